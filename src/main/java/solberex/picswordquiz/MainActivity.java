/*
 * Runs the quiz's main menu. It shows what share of the photos is already guessed, opens the game
 * screen, switches the app language, toggles and saves sound, resets progress after a confirmation
 * dialog, opens the store page and loads a banner ad. onCreate binds every button to this
 * activity's single onClick, which dispatches by view id. onResume rereads the "picswordquiz"
 * preferences and redraws the score and sound icon, and setLanguage and resetProgress call it
 * directly to refresh the screen. The prefs field must be set in onCreate before onResume first
 * runs.
 */
package solberex.picswordquiz;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

import java.util.List;
import java.util.Locale;

public class MainActivity extends Activity implements View.OnClickListener{
    //zmienne ze strefy globalnej
    Typeface comicTypeface;
    SharedPreferences prefs;
    /**
     * Divisor for the score percentage and upper bound for play: the game opens only while
     * photoCount is below it.
     */
    final int totalPhotos = 80; // Total number of photos available to guess
    /**
     * Copied from the "fotki" preference on every onResume, so it can lag behind writes made
     * elsewhere until the next resume.
     */
    int photoCount =0; //Number of photos guessed so far
    float scorePercent=0;
    /**
     * Mirror of the "sound" preference, reloaded in onResume and written back by saveSoundSetting.
     */
    Boolean soundOn = true;

    TextView scoreView; // Widoki to przekazanych elementy layoutu xml
    Button playButton;
    Button resetButton;
    Button rateButton;
    Button soundButton;
    Button englishButton;
    Button polishButton;
    Button frenchButton;
    Button italianButton;
    Button spanishButton;

    /** AdMob ad view */
    private AdView adView;

    /**
     * apply() stores the value asynchronously, so a quick onResume still reads it back from the
     * in-memory preferences.
     */
    private void saveSoundSetting() {
        SharedPreferences.Editor editor = prefs.edit();
        editor.putBoolean( "sound", soundOn );
        editor.apply();
    }

    public void startGame(){
        Intent newGameIntent = new Intent(this, GrajActivity.class);
        startActivity(newGameIntent);

        //animacja przejscia do nowej aktywnosci
        overridePendingTransition(R.anim.animacja1,R.anim.animacja2);
    }

    /**
     * Changes the locale on the shared Configuration and pushes it with updateConfiguration, so
     * later string and drawable lookups resolve for the new language. The three button backgrounds
     * are reloaded because views already showing drawables keep the old ones. The direct onResume
     * call then redraws the score text with the translated label.
     */
    public void setLanguage(String jezyk) {
        Resources r = getResources();
        DisplayMetrics d = r.getDisplayMetrics();
        Configuration conf = r.getConfiguration();
        conf.locale = new Locale(jezyk);
        r.updateConfiguration(conf, d);
        playButton.setBackgroundDrawable(getResources().getDrawable(R.drawable.case_btn_graj));
        resetButton.setBackgroundDrawable(getResources().getDrawable(R.drawable.case_btn_reset));
        rateButton.setBackgroundDrawable(getResources().getDrawable(R.drawable.case_btn_ocen));
        onResume();
    }

    /**
     * Not cancelable, so Back or an outside tap cannot dismiss it, and only a button choice closes
     * it.
     */
    public void showResetDialog(){
        //Okno dialogowe
        final AlertDialog.Builder alert = new AlertDialog.Builder(this);
        alert.setTitle(getResources().getString(R.string.sUwaga))
                .setMessage(getResources().getString(R.string.sCzyReset))
                .setCancelable(false)
                .setPositiveButton(getResources().getString(R.string.sTak), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Reset runs only on the positive button, and the negative one just closes
                        // the dialog.
                        resetProgress();
                        dialog.cancel();
                    }
                })
                .setNegativeButton(getResources().getString(R.string.sNie), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.cancel();
                    }
                });
        AlertDialog dialog = alert.create();
        dialog.show();
    }

    //zerowanie postepu
    public void resetProgress(){
        //reset zapisu fotek
        prefs = getSharedPreferences("picswordquiz", MODE_PRIVATE);
        // Writes the starting state: coins back to 100 and the guessed count "fotki" to 0, which
        // onResume then reads to show 0.0%.
        SharedPreferences.Editor editor = prefs.edit();
        editor.putInt("coins",100);
        editor.putInt("fotki",0);
        editor.apply();

        Toast.makeText(getApplicationContext(), getResources().getString(R.string.sZresetowano),
                Toast.LENGTH_LONG).show();

        //odswiezenie wyniku
        onResume();

    }

    //link do reku w Google Play
    public void rateApp()
    {
        // The store URI is built from this app's own package name, so it always points at this
        // app's listing.
        Uri adres = Uri.parse("market://details?id=" + getApplicationContext().getPackageName());
        Intent otworzRynek = new Intent(Intent.ACTION_VIEW, adres);
        PackageManager menager = getPackageManager();
        // Checks that some installed activity handles the market URI before starting it. This
        // avoids an ActivityNotFoundException when no store app exists, in which case the click
        // does nothing.
        List<ResolveInfo> listaAplikacji = menager.queryIntentActivities(otworzRynek, 0);
        if (listaAplikacji.size() > 0){
            startActivity(otworzRynek);
        }
    }

    //reakcja na klikniecie
    @Override
    public void onClick(View v) {
        switch(v.getId()) {
            // Uses photoCount from the last onResume: with all 80 photos guessed the game does not
            // open and a toast is shown instead.
            case R.id.btnGraj:
                //sprawdzenie czy zostaly jeszcze fotki do odgadniecia
                if(photoCount<totalPhotos)
                    startGame();
                else{
                    Toast.makeText(getApplicationContext(), getResources().getString(R.string.s100), Toast.LENGTH_SHORT).show();
                }
                break;
            case R.id.btnOcen:
                rateApp();
                break;
            case R.id.btnAngielski:
                setLanguage("en");
                break;
            case R.id.btnPolski:
                setLanguage("pl");
                break;
            case R.id.btnFrancuski:
                setLanguage("fr");
                break;
            case R.id.btnWloski:
                setLanguage("it");
                break;
            case R.id.btnHiszpanski:
                setLanguage("es");
                break;
            case R.id.btnReset:
                showResetDialog();
                break;
            case R.id.btnSound:
                // Flips the flag, swaps the icon to match and saves at once, so the choice
                // survives a restart.
                if(soundOn) {
                    soundOn = false;
                    soundButton.setBackgroundDrawable(getResources().getDrawable(R.drawable.case_sound_off));
                }
                else {
                    soundOn = true;
                    soundButton.setBackgroundDrawable(getResources().getDrawable(R.drawable.case_sound_on));
                }
                saveSoundSetting();
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        //ekran zawsze jasny
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

        //Override font scalingu na Androidach
        Configuration configuration = getResources().getConfiguration();
        // Forces font scale to 1 and sets scaledDensity to plain density, so sp-sized text ignores
        // the user's system font size. It runs before setContentView so the inflated layout
        // already uses it.
        configuration.fontScale = 1f; //0.85 small size, 1 normal size, 1,15 big etc
        DisplayMetrics metrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(metrics);
        metrics.scaledDensity = configuration.fontScale * metrics.density;
        getBaseContext().getResources().updateConfiguration(configuration, metrics);

        //ustawienie layoutu
        setContentView(R.layout.activity_main);

        // Loaded from the assets folder and applied only to the score view.
        comicTypeface = Typeface.createFromAsset(getAssets(), "fonts/HVD_Comic_Serif_Pro.otf");
        // Must be assigned here, since onResume runs after onCreate and reads prefs straight away.
        prefs = getSharedPreferences("picswordquiz", MODE_PRIVATE);

        //pole z procentem odgadnietych fotek
        scoreView = (TextView)findViewById(R.id.tvTwojWynik);
        scoreView.setTypeface(comicTypeface);

        //inicjalizacja widoków
        playButton = (Button)findViewById(R.id.btnGraj);
        playButton.setOnClickListener(this);
        resetButton = (Button)findViewById(R.id.btnReset);
        resetButton.setOnClickListener(this);
        rateButton = (Button)findViewById(R.id.btnOcen);
        rateButton.setOnClickListener(this);
        soundButton = (Button)findViewById(R.id.btnSound);
        soundButton.setOnClickListener(this);
        englishButton = (Button)findViewById(R.id.btnAngielski);
        englishButton.setOnClickListener(this);
        polishButton = (Button)findViewById(R.id.btnPolski);
        polishButton.setOnClickListener(this);
        frenchButton = (Button)findViewById(R.id.btnFrancuski);
        frenchButton.setOnClickListener(this);
        italianButton = (Button)findViewById(R.id.btnWloski);
        italianButton.setOnClickListener(this);
        spanishButton = (Button)findViewById(R.id.btnHiszpanski);
        spanishButton.setOnClickListener(this);

        //reklamy AdMob
        adView = (AdView) findViewById(R.id.ad);
        adView.loadAd(new AdRequest.Builder().build());

    }


    @Override
    protected void onDestroy() {
        // The null checks guard the lifecycle calls in case the ad view was not bound.
        if (adView != null) {
            adView.destroy();
        }
        super.onDestroy();
        // Only when the activity is finishing for good, not when it is recreated, it ends the
        // whole process.
        if (isFinishing())
            System.exit(0);
    }

    @Override
    public void onPause() {
        if (adView != null) {
            adView.pause();
        }
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Defaults to sound on when nothing has been saved yet, such as on first launch.
        soundOn = prefs.getBoolean("sound", true);

        //get the number of photos
        photoCount = prefs.getInt("fotki",0);
        // Integer division runs before the float assignment, so the result is truncated. For
        // example, 41 photos gives 4100/80 = 51, displayed as "51.0%".
        scorePercent=photoCount*100/totalPhotos;
        //set text on screen
        String scoreText=getResources().getString(R.string.sTwojWynik)+" "+String.valueOf(scorePercent)+"%";
        scoreView.setText(scoreText);
        // Keeps the icon in step with the saved setting after a return from another screen or a
        // language change.
        if(!soundOn) soundButton.setBackgroundDrawable(getResources().getDrawable(R.drawable.case_sound_off));
        else
        if(soundOn) soundButton.setBackgroundDrawable(getResources().getDrawable(R.drawable.case_sound_on));
        if (adView != null) {
            adView.resume();
        }
    }

}
