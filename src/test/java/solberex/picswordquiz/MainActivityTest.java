/*
 * Tests the main menu and holds static helpers that GrajActivityTest shares: access to the
 * preferences file, starting the menu with a saved solved count and sound flag, and pressing a
 * dialog button. State is set in preferences before the activity is built, because the tests
 * expect the menu to read it when it is created. Results are checked through the score text,
 * button backgrounds, started intents and toasts.
 */
package solberex.picswordquiz;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Looper;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

/** The main menu. MainActivity is never finished here: its onDestroy then ends the JVM. */
@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    /**
     * The tests read back fotki, coins and sound from this file, so it has to be the file the app
     * writes.
     */
    static SharedPreferences prefs() {
        return RuntimeEnvironment.getApplication().getSharedPreferences("picswordquiz", Context.MODE_PRIVATE);
    }

    /**
     * commit writes synchronously, so the values are in place before the activity is created and
     * reads them.
     */
    static MainActivity start(int solved, boolean sound) {
        prefs().edit().putInt("fotki", solved).putBoolean("sound", sound).commit();
        return Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    static String score(MainActivity main) {
        return ((TextView) main.findViewById(R.id.tvTwojWynik)).getText().toString();
    }

    /**
     * Gives the drawable resource a view's background was inflated from, which is how the sound
     * on/off state is told apart.
     */
    static int background(MainActivity main, int id) {
        return shadowOf(main.findViewById(id).getBackground()).getCreatedFromResId();
    }

    /**
     * Clicks a button of the newest alert dialog and runs what it posts. It fails if no dialog has
     * been shown.
     */
    static void answer(int button) {
        ShadowAlertDialog.getLatestAlertDialog().getButton(button).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void startShowsSavedScoreAndSound() {
        MainActivity main = start(41, false);
        // 41 of 80 would be 51.25 percent, yet the text shows 51.0, so the score is expected as a
        // whole percent printed with one decimal place.
        assertEquals("Your score: 51.0%", score(main));
        assertEquals(R.drawable.case_sound_off, background(main, R.id.btnSound));
    }

    @Test
    public void playStartsTheQuizUntilAllAreSolved() {
        // 79 solved still leaves a question, so Play opens the quiz. At 80 it starts nothing and
        // only shows s100.
        MainActivity main = start(79, true);
        main.findViewById(R.id.btnGraj).performClick();
        assertEquals(GrajActivity.class.getName(),
                shadowOf(main).getNextStartedActivity().getComponent().getClassName());

        main = start(80, true);
        main.findViewById(R.id.btnGraj).performClick();
        assertNull(shadowOf(main).getNextStartedActivity());
        assertEquals(main.getString(R.string.s100), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void rotatingKeepsTheMenu() {
        prefs().edit().putInt("fotki", 40).commit();
        // With 40 solved the score must still read 50.0% after the activity is recreated.
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().recreate().get();
        assertEquals("Your score: 50.0%", score(main));
    }

    @Test
    public void resetAsksAndClearsProgress() {
        MainActivity main = start(40, true);
        prefs().edit().putInt("coins", 7).commit();
        main.findViewById(R.id.btnReset).performClick();
        // The negative answer must leave both fotki (40) and coins (7) as they were.
        answer(AlertDialog.BUTTON_NEGATIVE);
        assertEquals(40, prefs().getInt("fotki", -1));
        assertEquals(7, prefs().getInt("coins", -1));

        main.findViewById(R.id.btnReset).performClick();
        answer(AlertDialog.BUTTON_POSITIVE);
        // A confirmed reset sets fotki to 0 and coins to 100, and updates the score text at once.
        assertEquals(0, prefs().getInt("fotki", -1));
        assertEquals(100, prefs().getInt("coins", -1));
        assertEquals(main.getString(R.string.sZresetowano), ShadowToast.getTextOfLatestToast());
        assertEquals("Your score: 0.0%", score(main));
    }

    @Test
    public void rateOpensTheMarketOnlyWhenAnAppTakesIt() {
        MainActivity main = start(0, true);
        // Nothing resolves the market link yet, so rating must start no activity.
        main.findViewById(R.id.btnOcen).performClick();
        assertNull(shadowOf(main).getNextStartedActivity());

        Intent market = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=solberex.picswordquiz"));
        // The resolve info needs a package and activity name so the shadow package manager can
        // offer it for the intent.
        ResolveInfo store = new ResolveInfo();
        store.activityInfo = new ActivityInfo();
        store.activityInfo.packageName = "store";
        store.activityInfo.name = "store.Details";
        shadowOf(main.getPackageManager()).addResolveInfoForIntent(market, store);
        main.findViewById(R.id.btnOcen).performClick();
        Intent started = shadowOf(main).getNextStartedActivity();
        assertEquals(market.getData(), started.getData());
        assertEquals(Intent.ACTION_VIEW, started.getAction());
    }

    @Test
    public void soundTapFlipsTheSetting() {
        MainActivity main = start(0, true);
        main.findViewById(R.id.btnSound).performClick();
        assertFalse(prefs().getBoolean("sound", true));
        assertEquals(R.drawable.case_sound_off, background(main, R.id.btnSound));
        main.findViewById(R.id.btnSound).performClick();
        assertTrue(prefs().getBoolean("sound", false));
        assertEquals(R.drawable.case_sound_on, background(main, R.id.btnSound));
    }

    @Test
    public void languageButtonsChangeTheTexts() {
        MainActivity main = start(8, true);
        // After the language changes, the texts already on screen and those of dialogs opened
        // later must both follow it. With 8 solved the score reads 10.0% in each language.
        main.findViewById(R.id.btnPolski).performClick();
        assertEquals("Twój wynik: 10.0%", score(main));
        main.findViewById(R.id.btnReset).performClick();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("Wyzerować cały postęp?", shadowOf(dialog).getMessage().toString());
        assertEquals("Tak", dialog.getButton(AlertDialog.BUTTON_POSITIVE).getText().toString());
        answer(AlertDialog.BUTTON_NEGATIVE);

        main.findViewById(R.id.btnHiszpanski).performClick();
        assertEquals("Tu puntuación: 10.0%", score(main));
        main.findViewById(R.id.btnAngielski).performClick();
        assertEquals("Your score: 10.0%", score(main));
    }
}
