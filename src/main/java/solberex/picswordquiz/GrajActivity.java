/*
 * Runs a picture quiz. Each question shows a picture, and the player spells its answer by tapping
 * letter tiles into answer slots. The answer is read from string resources by question number and
 * has its spaces removed. Slot buttons (ids from 0) are laid out in one or two rows, with wider
 * gaps where words start. Twenty tiles (ids 20 to 39) hold the answer's letters in random places,
 * plus random decoy letters. onClick routes every tap, moving letters between slots and tiles
 * through the shared arrays playerWord and letters, and judges the answer once every slot is
 * filled. Coins, the sound switch and the number of the last solved question are kept in
 * SharedPreferences. Hints and the bomb spend coins and a solve earns them. onCreate builds the
 * first question, and randomButtons rebuilds the screen for each later one when the Next button is
 * tapped.
 */
package solberex.picswordquiz;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Handler;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.LinearLayout.LayoutParams;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

import java.util.Random;

/**
 * Listens for clicks on its own generated slots and tiles as well as on fixed layout buttons, so
 * onClick has to tell them apart by view id alone.
 */
public class GrajActivity extends Activity implements View.OnClickListener {

	/**
	 * Number of the question on screen, counted from 1 up to total. It selects the resources
	 * pytanie1_N and odp1_N, and saveProgress stores it once that question is solved.
	 */
	private int questionNumber;
	private ImageView photoView;
	ImageView backImage;
	private AdView adView;	
	Button resetButton;
	Button literaButton;
	Button bombButton;
	Button soundButton;
	Button nextButton;
	/**
	 * Players for the right-answer and wrong-answer sounds. They are made in onCreate, rebuilt by
	 * playGoodSound and playWrongSound while still playing, and released in onDestroy.
	 */
	MediaPlayer goodSound;
	MediaPlayer wrongSound;
	private TextView counterView;
	private TextView coinsView;
	/**
	 * Store named picswordquiz holding the keys coins, sound and fotki, where fotki is the number
	 * of the last solved question.
	 */
	private SharedPreferences prefs;
	/**
	 * Rows for answer slots (1 and 2) and for tiles (1 and 2). Each row is emptied and refilled
	 * for every question.
	 */
	LinearLayout llAnswerButton1;
	LinearLayout llAnswerButton2;
	LinearLayout llLettersButton1;
	LinearLayout llLettersButton2;
	Typeface fontTf;

	/**
	 * Which of the nine answer layouts, "1" to "9", built the slots of the current question.
	 */
	String layoutCase = "";
	/**
	 * Letter placed in each answer slot, one character or "" for an empty slot. Entries past the
	 * answer length stay "", so joining all 20 gives exactly what the player has spelt so far.
	 */
	String[] playerWord = new String[20];
	/**
	 * Letter dealt to each of the 20 tiles. It keeps that value while the tile is empty, so a
	 * letter taken out of a slot can be matched back to a tile that was dealt it. removeWrong sets
	 * it to "" for a tile it removes.
	 */
	String[] letters = new String[20];
	/**
	 * Decoy letters in the order they were dealt, extraTotal of them. removeWrong overwrites a
	 * used one with a space.
	 */
	char[] extraLetters = new char[20];
	/**
	 * Slot buttons, where each index equals the view id. Only the first word.length() entries are
	 * built for the current question.
	 */
	Button[] btAnswer = new Button[20];
	/**
	 * Tile buttons, where the view id is index + 20. An empty tile has text "" and no click
	 * listener.
	 */
	Button[] btLetters = new Button[20];
	Random rand = new Random();
	/**
	 * Id of the view last passed to onClick. fillGap and wrongLetter read it instead of taking a
	 * parameter.
	 */
	int clickedId = 0;
	/**
	 * During the deal, temp is the tile index or character code being tried, and last is the tile
	 * the previous answer letter went to.
	 */
	int temp = 0;
	int last = 0;
	/**
	 * Number of decoy tiles, 20 minus the answer length. extraTotal keeps the same count so that
	 * removeWrong knows how many decoys to scan.
	 */
	int extraNumber = 0;
	/**
	 * Loop index shared by several methods. Each method resets it before use, so it carries
	 * nothing between calls.
	 */
	int i = 0;
	int extraTotal = 0;
	/**
	 * Index where the second and third words start in the answer once spaces are removed, or 0
	 * when there is no such word. Example: "AB CD EF" has spaces at 2 and 5, so pos1 is 2 and pos2
	 * is 5 - 1 = 4, the index of E in "ABCDEF".
	 */
	int pos1 = 0;
	int pos2 = 0;
	/**
	 * Number of answer slots in the first and the second row.
	 */
	int slotsInRow1 = 0;
	int slotsInRow2 = 0;
	/**
	 * Scratch flag shared by the deal loops, unveil, removeWrong and onClick. Each of them sets it
	 * before reading it.
	 */
	Boolean found = true;
	/**
	 * Answer of the current question, trimmed and with spaces removed. Every comparison with
	 * playerWord uses this form, so slot i lines up with word.charAt(i).
	 */
	private String word = "";
	/**
	 * Concatenation of all playerWord entries, rebuilt whenever the answer is checked.
	 */
	private String wrote = "";
	/**
	 * Coin balance. It starts at 100 when nothing is saved and is written back by saveCoins and
	 * saveProgress.
	 */
	private int coinsNumber = 0;
	/**
	 * Tile index used by the decoy scan in removeWrong.
	 */
	private int w = 0;
	/**
	 * Set by unveil when it reveals a letter. A solve then pays 8 coins instead of 10.
	 */
	private Boolean usedHint = false;
	/**
	 * Set once a hint or bomb is confirmed on this question, and cleared on a solve and on each
	 * new question. While it is true, back asks for confirmation before leaving.
	 */
	private Boolean steal = false;		
	/**
	 * Coin prices of a revealed letter (hintCost) and of a bomb (bombCost). onClick checks the
	 * balance against them before showing the dialogs.
	 */
	private final int hintCost = 5;	
	private final int bombCost = 3;
	/**
	 * Number of questions. A solve at this number shows the finish screen instead of loading
	 * another question.
	 */
	private final int total = 80;		
	/**
	 * Whether sounds play. It is toggled by the sound button and saved right away.
	 */
	private boolean sound = true;	
	
	/**Wczytaj ustawienia*/
	private void loadPrefs() {
		// When nothing is saved, the defaults are 100 coins, sound on and 0 solved questions;
		// onCreate turns 0 into question 1.
		coinsNumber = prefs.getInt("coins", 100);
        		
    	sound = prefs.getBoolean("sound", true);    	    	   
		questionNumber = prefs.getInt("fotki", 0);
	}
	
	/**Zapisz dźwięk*/
	private void saveSound() {
		// apply() updates the in-memory values at once and writes to disk in the background, so
		// saving does not block the UI thread.
		SharedPreferences.Editor editor = prefs.edit();
	    editor.putBoolean("sound",sound);
	    editor.apply();
	}

	/**Zapisz monety*/
	private void saveCoins() {
		// Saves only the balance. It is used when coins are spent, where the stored question
		// number must not move forward.
		SharedPreferences.Editor editor = prefs.edit();
	    editor.putInt("coins", coinsNumber);
	    editor.apply();
	}
	
	/**Zapisz klasyfikację*/
	private void saveProgress() {
		// Called only after a solve, so fotki then holds the number of the question just solved,
		// and the next onCreate opens the one after it.
		SharedPreferences.Editor editor = prefs.edit();
	    editor.putInt("coins", coinsNumber);
	    editor.putInt("fotki", questionNumber);
	    editor.apply();
	}
	
	/**Reset wpisanej odpowiedzi*/
	private void resetCountry() {
		// Sends every letter the player placed back to a tile. Slots filled by a hint have blue
		// text and are left in place. Each letter goes to the first empty tile, in index order,
		// that was dealt the same letter.
		for(int a=0; a<word.length(); a++)
		{					
			if  (btAnswer[a].getTextColors().getDefaultColor() != getResources().getColor(R.color.niebieski))
			{									
				if (!(btAnswer[a].getText().toString().equals("")))
				for(int b=0; b<20; b++)
				{	       	 
					// The last test fails once the slot has been cleared, so the scan over b stops
					// matching after the first tile takes the letter, and one letter never fills
					// two tiles.
					if  ((btAnswer[a].getText().toString().equals(letters[b])) && (btLetters[b].getText().toString().equals("")) && (!btAnswer[a].getText().toString().equals("")))
					{					
						btLetters[b].setText(btAnswer[a].getText().toString());
						if (!btLetters[b].getText().toString().equals("")) 
						{
							// Restoring the listener makes the tile tappable again, since an empty
							// tile has none.
							btLetters[b].setBackgroundDrawable(getResources().getDrawable(R.drawable.btn_literka));
							btLetters[b].setOnClickListener(this);
						}
						btAnswer[a].setText("");		    						    						
						btAnswer[a].setBackgroundDrawable(getResources().getDrawable(R.drawable.btn_haslo));						
						playerWord[a]="";
					}
				}							
			}											
		}
	}
	
	/**Trzęsiona wpisanej odpowiedzi*/
	private void wordShake() {
        // Called only when every slot is filled but the answer is wrong. It plays the wrong sound
        // when sound is on and shakes the slot rows.
        if(sound)
        playWrongSound();
		// load the animation
		Animation animShake = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.shake1);
		llAnswerButton1.startAnimation(animShake);
		// The second row is shaken only for answers longer than 10 letters.
		if (word.length()>10)
		llAnswerButton2.startAnimation(animShake);		
	}

	/**Odkrycie jednej litery*/
	private void unveil() {
		// Hint. It first sends every wrongly placed letter back to its tile. Then it puts the
		// right letter, in blue, into the first slot that is empty or wrong, locks that slot and
		// empties a tile showing that letter. Example: for CAT with slots C, T, empty, the T goes
		// back, slot 1 gets A, and an A tile is emptied.
		found = false;
		i = 0;
		// Clean-up pass, using the same matching as resetCountry: a filled slot whose text differs
		// from the answer letter at that index returns its letter. Revealed slots always hold the
		// right letter, so they stay.
		for(int l=0; l<word.length(); l++)
		{
			if (!btAnswer[l].getText().toString().equals(Character.toString(word.charAt(l)))) {
				if (!(btAnswer[l].getText().toString().equals("")))
				{
					for (int h=0; h<20; h++)
					{	       	 
						if  ((btAnswer[l].getText().toString().equals(letters[h])) && (btLetters[h].getText().toString().equals("")) && (!btAnswer[l].getText().toString().equals("")))
						{					
							btLetters[h].setText(btAnswer[l].getText().toString());
							btLetters[h].setBackgroundDrawable(getResources().getDrawable(R.drawable.btn_literka));
							btLetters[h].setOnClickListener(this);
							btAnswer[l].setText("");		    						    						
							btAnswer[l].setBackgroundDrawable(getResources().getDrawable(R.drawable.btn_haslo));						
							playerWord[l]="";
						}
					}
				}
			}
		}

		// Stops at the first slot it changes, and slots that are already right are skipped.
		// Repeated hints therefore fill the answer from the left.
		while ((i<word.length()) && (!found)) {
			// Handles a filled slot whose letter is still wrong. That happens only when the
			// clean-up found no empty tile that had been dealt that letter.
			if (!playerWord[i].isEmpty()) {
				if (!playerWord[i].equals(Character.toString(word.charAt(i))))
				{
					playerWord[i] = word.substring(i,i+1);
					if (i < 20) 
					{
						// Blue text marks the slot as revealed, and resetCountry skips blue slots.
						// setClickable(false) stops a tap from sending the letter back.
						btAnswer[i].setTextColor(getResources().getColor(R.color.niebieski));
						btAnswer[i].setBackgroundDrawable(getResources().getDrawable(R.drawable.btn_haslo_dodaj));
						btAnswer[i].setText(playerWord[i]);
						playerWord[i]=Character.toString(word.charAt(i));
						btAnswer[i].setClickable(false);
						// Empties the first tile, in index order, that shows the revealed letter,
						// so the tiles still offered match the letters still to be placed.
						for(int e=0; e<20; e++) {
							if (playerWord[i].equals(btLetters[e].getText().toString())) { 
								btLetters[e].setText("");
								btLetters[e].setBackgroundDrawable(getResources().getDrawable(R.drawable.literka_pusta));
								btLetters[e].setOnClickListener(null);
								break;
							}
						}
					}
					found = true;
				}
			}
			else {
				playerWord[i] = word.substring(i,i+1);
				if (i < 20)
				{
					btAnswer[i].setTextColor(getResources().getColor(R.color.niebieski));
					btAnswer[i].setBackgroundDrawable(getResources().getDrawable(R.drawable.btn_haslo_dodaj));
					btAnswer[i].setText(playerWord[i]);
					playerWord[i]=Character.toString(word.charAt(i));
					btAnswer[i].setClickable(false);
					for(int e=0; e<20; e++) {
						if (playerWord[i].equals(btLetters[e].getText().toString())) { 
							btLetters[e].setText("");
							btLetters[e].setBackgroundDrawable(getResources().getDrawable(R.drawable.literka_pusta));
							btLetters[e].setOnClickListener(null);
							break;
						}
					}
				}
				found = true;
			}
			i++;
		}

		// usedHint lowers this question's reward to 8 coins.
		if (found)
			usedHint = true;
		found = false;
		// A hint can complete the answer. No tile tap follows in that case, so the reward is paid
		// and the question ended here. Otherwise a full but still wrong answer shakes.
		if(!isProperWord()) {
			wrote = "";
			for (i=0;i<20;i++) {
				wrote = wrote.concat(playerWord[i]);
			}
			// Every filled slot holds one character, so equal lengths mean that no slot is empty.
			if (word.length()==wrote.length())
				wordShake();
		}
		else {
			if (usedHint)
				coinsNumber = coinsNumber + 8;
			else
				coinsNumber = coinsNumber + 10;
			saveProgress();
			onProperCountry();
		}
	}

	/**Usunięcie błędnej litery*/
	private void removeWrong() {
		// Bomb. It sends the first wrongly placed letter, in slot order, back to its tile, then
		// removes one tile showing a decoy letter. bombCost is charged only if a tile was removed.
		i = 0;
		w = 0;
		found = false;
		Boolean removed = false;

		// Returning a wrong letter first lets a decoy that sat in the answer come back onto a
		// tile, where the pass below can remove it.
		for (int b = 0; b < word.length(); b++) {
			if (!btAnswer[b].getText()
					.toString()
					.equals(Character.toString(word.charAt(b)))) {
				if (!(btAnswer[b].getText().toString().equals(""))) {
					for (int a = 0; a < 20; a++) {
						if (btAnswer[b].getText().toString().equals(letters[a])
								&& (btLetters[a].getText().toString().equals(""))
								&& (!btAnswer[b].getText().toString().equals(""))) {
							btLetters[a].setText(btAnswer[b].getText().toString());
							btLetters[a].setBackgroundDrawable(getResources().getDrawable(R.drawable.btn_literka));
							btLetters[a].setOnClickListener(this);
							btAnswer[b].setText("");
							btAnswer[b].setBackgroundDrawable(getResources().getDrawable(R.drawable.btn_haslo));
							playerWord[b] = "";
							removed = true;
							break;
						}
					}
				}
			}
			if (removed)
			break;
                	}
		
		// Walks the decoys in deal order and, for each one, all 20 tiles. The !found test limits
		// the whole pass to one tile. Example: decoys K, B, M, where K was spent by an earlier
		// bomb and B sits on tile 7. The K pass matches nothing, the B pass empties tile 7, and M
		// is left for the next bomb.
		for (i=0; i<extraTotal; i++) {
			w=0;
			do {
				if ((!found) && (btLetters[w].getText().toString().equals(Character.toString(extraLetters[i])))) {
					// A space marks this decoy as used. No tile shows a space, so a later bomb
					// skips it.
					extraLetters[i] = ' ';					
					btLetters[w].setBackgroundDrawable(getResources().getDrawable(R.drawable.literka_pusta));
					btLetters[w].setOnClickListener(null);
					btLetters[w].setText("");
					// Clearing the dealt letter keeps resetCountry, unveil and wrongLetter from
					// sending a letter back onto the removed tile.
					letters[w]="";
					found = true;

				}
				w++;
			} while (w<20);
		}
				    
		// When no tile was removed, the player is told and keeps the coins. A wrong letter may
		// still have been sent back by the first pass.
		if (!found) {		    	
			Toast.makeText(getApplicationContext(), getResources().getString(R.string.sZleLiterki), Toast.LENGTH_SHORT).show();        
		}
		else {
			if (found) {
			coinsNumber = coinsNumber - bombCost;
			saveCoins();
                	}
		}
	}

    /**Ekran gry zakończony*/
	private void showGameFinished() {
		// Shown after the last question is solved. It hides the header and the top buttons, shows
		// the game-over image and turns the Next button into one that closes the screen.
		findViewById(R.id.llLogo).setVisibility(View.GONE);
		findViewById(R.id.llButtonUp).setVisibility(View.GONE);
		findViewById(R.id.ivGameOver).setVisibility(View.VISIBLE);
		Animation animacja = AnimationUtils.loadAnimation(this, R.anim.button_anim);
		Button btDalej = (Button)findViewById(R.id.btnDalej);            
		btDalej.setBackgroundDrawable(getResources().getDrawable(R.drawable.case_zakoncz));
		btDalej.startAnimation(animacja);       
		btDalej.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				GrajActivity.this.finish();
			}
		});
        
	}
	
	/**Pobierz tekst zasobu po nazwie*/
    public String getStringByName(String name) {
        // Looks up a string resource by name at run time. getIdentifier returns 0 for an unknown
        // name, and getText then throws Resources.NotFoundException, so every pytanie1_N and
        // odp1_N from 1 to total must exist.
        Resources res = getResources();
        return (String) res.getText(res.getIdentifier(name, "string", getPackageName()));
    }
    
	/**Przejście do następnego pytania*/
	public void randomButtons() {  
		// Moves to the next question. It bumps questionNumber, clears the slot rows and the
		// per-question state, loads the picture and answer, builds the slots and deals the tiles.
		// It is reached only through the Next button after a solve.
		questionNumber = questionNumber + 1;
		counterView.setText(String.valueOf(questionNumber) + "/" + String.valueOf(total));		  		
		
	    llAnswerButton1 = (LinearLayout) findViewById(R.id.llAnswerButton1);
	    llAnswerButton1.removeAllViews();
	    llAnswerButton2= (LinearLayout) findViewById(R.id.llAnswerButton2);
	    llAnswerButton2.removeAllViews();	    
	    i=0;
	    temp=0;
	    layoutCase ="";
	    last=0;
	    extraNumber=0;
        pos1 = 0;
        pos2 = 0;
	    w=0;
	    extraTotal=0;
	    // A new question starts with no hint used and with no confirmation on back.
	    usedHint = false;
	    steal = false;	    	    
	    word = "";
	    wrote = "";
	    i = 0;
	    // Clears every slot entry, including those past the new answer's length, so isProperWord
	    // sees only this question's letters.
	    do {
	    	playerWord[i]="";
	    	i++;
	    } while (i < 20);
	    
	    i=0;
	    do {
	    	letters[i]="";
	    	i++;
	    } while (i < 20);
	    
	    slotsInRow1=0;
	    slotsInRow2=0;
	    findViewById(R.id.btnRight).setVisibility(View.VISIBLE);
		findViewById(R.id.llButtonDown).setVisibility(View.VISIBLE);
		nextButton = (Button) findViewById(R.id.btnDalej);
		nextButton.setVisibility(View.GONE);
	    photoView = (ImageView) findViewById(R.id.ivFoto);
	    photoView.setImageResource(0);
	    photoView.destroyDrawingCache();
	    // The string pytanie1_N holds the name of the question's drawable, which is then resolved
	    // as a drawable resource.
	    int resID = getResources().getIdentifier(getStringByName("pytanie1_"+ Integer.toString(questionNumber)), "drawable",  getPackageName());	    	    
	    Drawable image = getResources().getDrawable(resID);
	    photoView.setImageDrawable(image);
	    word = getStringByName("odp1_"+ Integer.toString(questionNumber));	    	
	    word = word.trim();		 //Metoda trim usuwa spacje z przodu i z tyłu odpowiedzi

	    // When there is no second space, indexOf returns -1, giving pos2 = -2, which the checks
	    // below turn into 0. After trim the first character is never a space, so the > 0 test
	    // catches any space.
	    if (word.indexOf(" ", 0)>0) {
	        pos1 = word.indexOf(" ", 0);
	        pos2 = word.indexOf(" ", pos1+1);
	        pos2 -= 1;
	    }

	    // pos1 and pos2 were reset to 0 above, so an answer with no space leaves both at 0.
	    if (pos1<0)
	    	pos1=0;
	    if (pos2<0)
	    	pos2=0;
	    // With the spaces gone, slot i lines up with word.charAt(i). The word breaks are shown as
	    // wider margins instead.
	    if (word.indexOf(" ")>0)
			word = word.replace(" ", "");
	    
	    //Dodajemy pola tekstowe  
	    if( (word.length()<=10) && (pos1<=0) && (pos2<=0)) {	    	
	    	// Case 1, one word of at most 10 letters: a single row. In every case a row holds at
	    	// most 10 slots. A slot gets mgr_literki on its left unless it starts a row, and gets
	    	// mgr_spacja instead when it starts a word.
	    	layoutCase = "1";
	    	llAnswerButton1 = (LinearLayout) findViewById(R.id.llAnswerButton1);    
            for(int a=0; a<word.length(); a++) {
                // Slot ids equal their indexes, so onClick can use a slot's id to index playerWord
                // and btAnswer. Ids from 20 up belong to tiles.
                btAnswer[a]= new Button(this);
		        btAnswer[a].setId(a);
				slotsInRow1 = slotsInRow1 + 1;
		        btAnswer[a].setTypeface(fontTf);
				btAnswer[a].setPadding(0, 0, 0, 0);
				btAnswer[a].setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.btn_font));
				btAnswer[a].setBackgroundDrawable(getResources().getDrawable(R.drawable.btn_haslo));				
				LayoutParams buttonsParams2 = new LayoutParams((int)getResources().getDimension(R.dimen.btn_width),(int)getResources().getDimension(R.dimen.btn_height));
				if (a>0) {
					buttonsParams2.setMargins((int)getResources().getDimension(R.dimen.mgr_literki), 0, 0, 0);
				}
            	btAnswer[a].setOnClickListener(this);
            	llAnswerButton1.addView(btAnswer[a], buttonsParams2);
             }           
	    }
	    else if ((word.length()<=10) && (pos1>0) && (pos1<10) && (pos2<=0)) {
	    	// Case 2, two words in at most 10 letters: one row, with the wider gap before slot
	    	// pos1, where the second word starts. Example: "AB CDE" gives ABCDE with the gap
	    	// before C.
	    	layoutCase = "2";
	    	llAnswerButton1 = (LinearLayout) findViewById(R.id.llAnswerButton1);    
            for(int a=0; a<word.length(); a++) {
                btAnswer[a]= new Button(this);
		        btAnswer[a].setId(a);
				slotsInRow1 = slotsInRow1 + 1;
			    btAnswer[a].setTypeface(fontTf);
			    btAnswer[a].setPadding(0, 0, 0, 0);
			    btAnswer[a].setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.btn_font));
				btAnswer[a].setBackgroundDrawable(getResources().getDrawable(R.drawable.btn_haslo));				
				LayoutParams buttonsParams2 = new LayoutParams((int)getResources().getDimension(R.dimen.btn_width),(int)getResources().getDimension(R.dimen.btn_height));
				if (a>0) {
					buttonsParams2.setMargins((int)getResources().getDimension(R.dimen.mgr_literki), 0, 0, 0);
				}
				// Set after the ordinary margin, so it replaces that margin.
				if (a==pos1){
					buttonsParams2.setMargins((int)getResources().getDimension(R.dimen.mgr_spacja), 0, 0, 0);
				}			
            	btAnswer[a].setOnClickListener(this);
            	llAnswerButton1.addView(btAnswer[a], buttonsParams2);
             }
	    }
	    else if ((word.length()>10) && (pos1>0) && (pos1<=10) && (word.length()-pos1>10) && (pos2<=0)) {
            // Case 3, two words in more than 10 letters, the first at most 10 and the rest more
            // than 10. Row 1 takes slots 0 to 9 with the word gap at pos1, and row 2 takes the
            // rest, so the second word wraps. Example: 3 + 12 letters gives row 1 of 10 slots with
            // a gap before slot 3, and row 2 of 5.
            layoutCase = "3";
	        llAnswerButton1 = (LinearLayout) findViewById(R.id.llAnswerButton1);    
            for(int a=0; a<10; a++) {
                btAnswer[a]= new Button(this);
		        btAnswer[a].setId(a); 
		        slotsInRow1 = slotsInRow1 + 1;
			    btAnswer[a].setTypeface(fontTf);
			    btAnswer[a].setPadding(0, 0, 0, 0);
			    btAnswer[a].setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.btn_font));
				btAnswer[a].setBackgroundDrawable(getResources().getDrawable(R.drawable.btn_haslo));				
				LayoutParams buttonsParams2 = new LayoutParams((int)getResources().getDimension(R.dimen.btn_width),(int)getResources().getDimension(R.dimen.btn_height));
				if ( a >0) {
					buttonsParams2.setMargins((int)getResources().getDimension(R.dimen.mgr_literki), 0, 0, 0);
				}
				if (a==pos1){
					buttonsParams2.setMargins((int)getResources().getDimension(R.dimen.mgr_spacja), 0, 0, 0);
				}				
            	btAnswer[a].setOnClickListener(this);
            	llAnswerButton1.addView(btAnswer[a], buttonsParams2);
             }

	        llAnswerButton2= (LinearLayout) findViewById(R.id.llAnswerButton2);    

            // Row 2 starts at slot 10, so only slots after 10 get a left margin.
            for(int a=10; a<word.length(); a++) {
                btAnswer[a]= new Button(this);
		        btAnswer[a].setId(a); 
		        slotsInRow2 = slotsInRow2 + 1;
			    btAnswer[a].setTypeface(fontTf);
			    btAnswer[a].setPadding(0, 0, 0, 0);
			    btAnswer[a].setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.btn_font));
				btAnswer[a].setBackgroundDrawable(getResources().getDrawable(R.drawable.btn_haslo));				
				LayoutParams buttonsParams2 = new LayoutParams((int)getResources().getDimension(R.dimen.btn_width),(int)getResources().getDimension(R.dimen.btn_height));
				if (a > 10) {
					buttonsParams2.setMargins((int)getResources().getDimension(R.dimen.mgr_literki), 0, 0, 0);
				}
            	btAnswer[a].setOnClickListener(this);
            	llAnswerButton2.addView(btAnswer[a], buttonsParams2);
             }
	    }
	    else if ((word.length()>10) && (pos1<=0) && (pos2<=0)) {
            // Case 4, one word of more than 10 letters: slots 0 to 9 in row 1 and the rest in row
            // 2, with no word gaps.
            layoutCase = "4";
	        llAnswerButton1 = (LinearLayout) findViewById(R.id.llAnswerButton1);    
            for(int a=0; a<10; a++) {
                btAnswer[a]= new Button(this);
	            btAnswer[a].setId(a); 
		        slotsInRow1 = slotsInRow1 + 1;
			    btAnswer[a].setTypeface(fontTf);
			    btAnswer[a].setPadding(0, 0, 0, 0);
			    btAnswer[a].setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.btn_font));				
				btAnswer[a].setBackgroundDrawable(getResources().getDrawable(R.drawable.btn_haslo));				
				LayoutParams buttonsParams = new LayoutParams((int)getResources().getDimension(R.dimen.btn_width),(int)getResources().getDimension(R.dimen.btn_height));
				if (a > 0) {
					buttonsParams.setMargins((int)getResources().getDimension(R.dimen.mgr_literki), 0, 0, 0);
				}
            	btAnswer[a].setOnClickListener(this);
            	llAnswerButton1.addView(btAnswer[a], buttonsParams);
             }

	        llAnswerButton2= (LinearLayout) findViewById(R.id.llAnswerButton2);    

	        for(int a=10; a<word.length(); a++) {
	            btAnswer[a]= new Button(this);
	            btAnswer[a].setId(a);
		        slotsInRow2 = slotsInRow2 + 1;
			    btAnswer[a].setTypeface(fontTf);
			    btAnswer[a].setPadding(0, 0, 0, 0);
			    btAnswer[a].setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.btn_font));				
				btAnswer[a].setBackgroundDrawable(getResources().getDrawable(R.drawable.btn_haslo));				
				LayoutParams buttonsParams2 = new LayoutParams((int)getResources().getDimension(R.dimen.btn_width),(int)getResources().getDimension(R.dimen.btn_height));
				if (a > 10) {
					buttonsParams2.setMargins((int)getResources().getDimension(R.dimen.mgr_literki), 0, 0, 0);
				}
            	btAnswer[a].setOnClickListener(this);
            	llAnswerButton2.addView(btAnswer[a], buttonsParams2);
             }
	    }
	    else if ((word.length()>10) && (pos1>10) && (pos2<=0)) {
            // Case 5, two words where the first is longer than 10 letters. Row 1 holds slots 0 to
            // 9 and row 2 the rest, with the word gap before slot pos1. Example: 12 + 4 letters
            // gives row 2 of 6 slots with a gap before its third slot.
            layoutCase = "5";
            llAnswerButton1 = (LinearLayout) findViewById(R.id.llAnswerButton1);    
            for(int a=0; a<10; a++) {					

                btAnswer[a]= new Button(this);
		        btAnswer[a].setId(a); 
		        slotsInRow1 = slotsInRow1 + 1;
			    btAnswer[a].setTypeface(fontTf);
			    btAnswer[a].setPadding(0, 0, 0, 0);
			    btAnswer[a].setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.btn_font));				
				btAnswer[a].setBackgroundDrawable(getResources().getDrawable(R.drawable.btn_haslo));				
				LayoutParams buttonsParams2 = new LayoutParams((int)getResources().getDimension(R.dimen.btn_width),(int)getResources().getDimension(R.dimen.btn_height));
				if (a > 0) {
					buttonsParams2.setMargins((int)getResources().getDimension(R.dimen.mgr_literki), 0, 0, 0);
				}
            	btAnswer[a].setOnClickListener(this);
            	llAnswerButton1.addView(btAnswer[a], buttonsParams2);
             }

	        llAnswerButton2= (LinearLayout) findViewById(R.id.llAnswerButton2);    

            for(int a=10; a<word.length(); a++) {
                btAnswer[a]= new Button(this);
		        btAnswer[a].setId(a); 
		        slotsInRow2 = slotsInRow2 + 1;
			    btAnswer[a].setTypeface(fontTf);
			    btAnswer[a].setPadding(0, 0, 0, 0);
			    btAnswer[a].setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.btn_font));				
				btAnswer[a].setBackgroundDrawable(getResources().getDrawable(R.drawable.btn_haslo));				
				LayoutParams buttonsParams2 = new LayoutParams((int)getResources().getDimension(R.dimen.btn_width),(int)getResources().getDimension(R.dimen.btn_height));
				if (a > 10) {
					buttonsParams2.setMargins((int)getResources().getDimension(R.dimen.mgr_literki), 0, 0, 0);
				}
				if (a==pos1){
					buttonsParams2.setMargins((int)getResources().getDimension(R.dimen.mgr_spacja), 0, 0, 0);
				}				
            	btAnswer[a].setOnClickListener(this);
            	llAnswerButton2.addView(btAnswer[a], buttonsParams2);
             }
	    }
	    else if ((word.length()>10) && (pos1>0) && (pos1<=10) && (word.length()-pos1<=10) && (pos2<=0)) {
            // Case 6, two words of at most 10 letters each, together more than 10: each word gets
            // its own row, and row 2 starts at slot pos1. Example: 7 + 6 letters, pos1 7, gives
            // row 1 of 7 slots and row 2 of 6.
            layoutCase = "6";
            llAnswerButton1 = (LinearLayout) findViewById(R.id.llAnswerButton1);    
            for(int a=0; a<pos1; a++) {					

                btAnswer[a]= new Button(this);
		        btAnswer[a].setId(a);
				slotsInRow1 = slotsInRow1 + 1;
			    btAnswer[a].setTypeface(fontTf);
			    btAnswer[a].setPadding(0, 0, 0, 0);
			    btAnswer[a].setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.btn_font));
				btAnswer[a].setBackgroundDrawable(getResources().getDrawable(R.drawable.btn_haslo));				
				LayoutParams buttonsParams2 = new LayoutParams((int)getResources().getDimension(R.dimen.btn_width),(int)getResources().getDimension(R.dimen.btn_height));
				if (a > 0) {
					buttonsParams2.setMargins((int)getResources().getDimension(R.dimen.mgr_literki), 0, 0, 0);
				}
				if (a==pos1){
					buttonsParams2.setMargins((int)getResources().getDimension(R.dimen.mgr_spacja), 0, 0, 0);
				}					
            	btAnswer[a].setOnClickListener(this);
            	llAnswerButton1.addView(btAnswer[a], buttonsParams2);
             }

	        llAnswerButton2= (LinearLayout) findViewById(R.id.llAnswerButton2);    
            for(int a=pos1; a<word.length(); a++) {
                btAnswer[a]= new Button(this);
		        btAnswer[a].setId(a); 
		        slotsInRow2 = slotsInRow2 + 1;
			    btAnswer[a].setTypeface(fontTf);
			    btAnswer[a].setPadding(0, 0, 0, 0);
			    btAnswer[a].setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.btn_font));
				btAnswer[a].setBackgroundDrawable(getResources().getDrawable(R.drawable.btn_haslo));				
				LayoutParams buttonsParams2 = new LayoutParams((int)getResources().getDimension(R.dimen.btn_width),(int)getResources().getDimension(R.dimen.btn_height));
				// Slot pos1 starts row 2, so it has no left margin.
				if (a > pos1) {
					buttonsParams2.setMargins((int)getResources().getDimension(R.dimen.mgr_literki), 0, 0, 0);
				}
            	btAnswer[a].setOnClickListener(this);
            	llAnswerButton2.addView(btAnswer[a], buttonsParams2);
             }
	    }
	    else if ((word.length()<=20) && (pos1>0) && (pos1<=10) && (pos2>0) && (pos2<=10)) {
            // Case 7, three words whose first two fit in 10 letters (pos2 at most 10). Row 1 holds
            // the first two words with a gap at pos1, and row 2 holds the third. Example: "AB CD
            // EF" gives row 1 ABCD with a gap before C, and row 2 EF.
            layoutCase = "7";
            llAnswerButton1 = (LinearLayout) findViewById(R.id.llAnswerButton1);    
            for(int a=0; a<pos2; a++) {					

                btAnswer[a]= new Button(this);
		        btAnswer[a].setId(a); 
		        slotsInRow1 = slotsInRow1 + 1;
			    btAnswer[a].setTypeface(fontTf);
			    btAnswer[a].setPadding(0, 0, 0, 0);
			    btAnswer[a].setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.btn_font));				
				btAnswer[a].setBackgroundDrawable(getResources().getDrawable(R.drawable.btn_haslo));				
				LayoutParams buttonsParams2 = new LayoutParams((int)getResources().getDimension(R.dimen.btn_width),(int)getResources().getDimension(R.dimen.btn_height));
				if (a > 0) {
					buttonsParams2.setMargins((int)getResources().getDimension(R.dimen.mgr_literki), 0, 0, 0);
				}
				if (a==pos1){
					buttonsParams2.setMargins((int)getResources().getDimension(R.dimen.mgr_spacja), 0, 0, 0);
				}				
				if (a==pos2){
					buttonsParams2.setMargins((int)getResources().getDimension(R.dimen.mgr_spacja), 0, 0, 0);
				}				
            	btAnswer[a].setOnClickListener(this);
            	llAnswerButton1.addView(btAnswer[a], buttonsParams2);
             }

	        llAnswerButton2= (LinearLayout) findViewById(R.id.llAnswerButton2);    
            // Row 2 starts at slot pos2, the first letter of the third word.
            for(int a=pos2; a<word.length(); a++) {
                btAnswer[a]= new Button(this);
		        btAnswer[a].setId(a); 
		        slotsInRow2 = slotsInRow2 + 1;
			    btAnswer[a].setTypeface(fontTf);
			    btAnswer[a].setPadding(0, 0, 0, 0);
			    btAnswer[a].setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.btn_font));
				btAnswer[a].setBackgroundDrawable(getResources().getDrawable(R.drawable.btn_haslo));				
				LayoutParams buttonsParams2 = new LayoutParams((int)getResources().getDimension(R.dimen.btn_width),(int)getResources().getDimension(R.dimen.btn_height));
				if (a > pos2) {
					buttonsParams2.setMargins((int)getResources().getDimension(R.dimen.mgr_literki), 0, 0, 0);
				}
            	btAnswer[a].setOnClickListener(this);
            	llAnswerButton2.addView(btAnswer[a], buttonsParams2);
             }
	    }
	    else if ((word.length()<=20) && (pos1>0) && (pos1<10) && (pos2>10) && (pos2<20)) {
            // Case 8, three words where the second starts before slot 10 and the third starts at
            // slot 11 to 19. Row 1 is slots 0 to 9 with a gap at pos1, and row 2 is the rest with
            // a gap at pos2. Example: 4 + 8 + 5 letters gives pos1 4 and pos2 12, so row 2 holds 7
            // slots with a gap before its third.
            layoutCase = "8";
            llAnswerButton1 = (LinearLayout) findViewById(R.id.llAnswerButton1);    
            for(int a=0; a<10; a++) {					

                btAnswer[a]= new Button(this);
		        btAnswer[a].setId(a); 
		        slotsInRow1 = slotsInRow1 + 1;
			    btAnswer[a].setTypeface(fontTf);
			    btAnswer[a].setPadding(0, 0, 0, 0);
			    btAnswer[a].setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.btn_font));
				btAnswer[a].setBackgroundDrawable(getResources().getDrawable(R.drawable.btn_haslo));				
				LayoutParams buttonsParams2 = new LayoutParams((int)getResources().getDimension(R.dimen.btn_width),(int)getResources().getDimension(R.dimen.btn_height));
				if (a > 0) {
					buttonsParams2.setMargins((int)getResources().getDimension(R.dimen.mgr_literki), 0, 0, 0);
				}
				if (a==pos1){
					buttonsParams2.setMargins((int)getResources().getDimension(R.dimen.mgr_spacja), 0, 0, 0);
				}				
            	btAnswer[a].setOnClickListener(this);
            	llAnswerButton1.addView(btAnswer[a], buttonsParams2);
             }

	        llAnswerButton2= (LinearLayout) findViewById(R.id.llAnswerButton2);    
            for(int a=10; a<word.length(); a++) {
                btAnswer[a]= new Button(this);
		        btAnswer[a].setId(a);
		        slotsInRow2 = slotsInRow2 + 1;
			    btAnswer[a].setTypeface(fontTf);
			    btAnswer[a].setPadding(0, 0, 0, 0);
			    btAnswer[a].setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.btn_font));
				btAnswer[a].setBackgroundDrawable(getResources().getDrawable(R.drawable.btn_haslo));				
				LayoutParams buttonsParams2 = new LayoutParams((int)getResources().getDimension(R.dimen.btn_width),(int)getResources().getDimension(R.dimen.btn_height));
				if (a > 10) {
					buttonsParams2.setMargins((int)getResources().getDimension(R.dimen.mgr_literki), 0, 0, 0);
				}
				if (a==pos2){
					buttonsParams2.setMargins((int)getResources().getDimension(R.dimen.mgr_spacja), 0, 0, 0);
				}
            	btAnswer[a].setOnClickListener(this);
            	llAnswerButton2.addView(btAnswer[a], buttonsParams2);
             }
	    }
	    else if ((word.length()<=20) && (pos1>=10) && (pos2>10) && (pos2<20)) {
            // Case 9, three words where the second starts at slot 10 or later. Row 1 is slots 0 to
            // 9 with no gap, and row 2 carries the gaps at pos1 and pos2.
            layoutCase = "9";
            llAnswerButton1 = (LinearLayout) findViewById(R.id.llAnswerButton1);    
            for(int a=0; a<10; a++) {					

                btAnswer[a]= new Button(this);
		        btAnswer[a].setId(a); 
		        slotsInRow1 = slotsInRow1 + 1;
			    btAnswer[a].setTypeface(fontTf);
			    btAnswer[a].setPadding(0, 0, 0, 0);
			    btAnswer[a].setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.btn_font));
				btAnswer[a].setBackgroundDrawable(getResources().getDrawable(R.drawable.btn_haslo));				
				LayoutParams buttonsParams2 = new LayoutParams((int)getResources().getDimension(R.dimen.btn_width),(int)getResources().getDimension(R.dimen.btn_height));
				if (a > 0) {
					buttonsParams2.setMargins((int)getResources().getDimension(R.dimen.mgr_literki), 0, 0, 0);
				}
            	btAnswer[a].setOnClickListener(this);
            	llAnswerButton1.addView(btAnswer[a], buttonsParams2);
             }

	        llAnswerButton2= (LinearLayout) findViewById(R.id.llAnswerButton2);    
            for(int a=10; a<word.length(); a++) {
                btAnswer[a]= new Button(this);
		        btAnswer[a].setId(a); 
		        slotsInRow2 = slotsInRow2 + 1;
			    btAnswer[a].setTypeface(fontTf);
			    btAnswer[a].setPadding(0, 0, 0, 0);
			    btAnswer[a].setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.btn_font));				
				btAnswer[a].setBackgroundDrawable(getResources().getDrawable(R.drawable.btn_haslo));				
				LayoutParams buttonsParams2 = new LayoutParams((int)getResources().getDimension(R.dimen.btn_width),(int)getResources().getDimension(R.dimen.btn_height));
				if (a > 10) {
					buttonsParams2.setMargins((int)getResources().getDimension(R.dimen.mgr_literki), 0, 0, 0);
				}
				// When pos1 is 10, that slot already starts row 2, so it gets no margin at all.
				if ((pos1!=10) && (a==pos1)){
					buttonsParams2.setMargins((int)getResources().getDimension(R.dimen.mgr_spacja), 0, 0, 0);
				}
				if (a==pos2){
					buttonsParams2.setMargins((int)getResources().getDimension(R.dimen.mgr_spacja), 0, 0, 0);
				}				
            	btAnswer[a].setOnClickListener(this);
            	llAnswerButton2.addView(btAnswer[a], buttonsParams2);
             }
	    }
	        			    	    	              	    	

	    last = 0;
	    temp = 0;
	    // Old tiles are removed before new ones are added. Every dealt letter is reset to "",
	    // because the deal below treats "" as a free tile.
	    llLettersButton1 = (LinearLayout) findViewById(R.id.llLettersButton1);
	    llLettersButton1.removeAllViews();
	    llLettersButton2 = (LinearLayout) findViewById(R.id.llLettersButton2);
	    llLettersButton2.removeAllViews();
	    i=0;
		do {
    	    letters[i]="";
    	    i++;
		} while (i < 20);
		i=0;
	    // Each answer letter goes to a random empty tile among the 20. It does not land directly
	    // next to the tile used for the previous letter, so consecutive answer letters are not
	    // shown side by side, unless fewer than three tiles are left empty and those may all be
	    // next to it. Because last starts at 0, the first letter cannot land on tile 1.
	    while (i < word.length()) {				
			// found stays true until a free tile is accepted, so tile numbers keep being drawn.
			// With at least three free tiles, at most two of them lie next to last, so one is
			// always acceptable; with fewer than three, any free tile is. The draw therefore ends
			// for answers of up to 20 letters.
			found = true;
			do {			        	
				temp = rand.nextInt(20);				   
				if (letters[temp].equals("") && ((temp!=last+1 && temp!=last-1) || 20-i<3)){
					letters[temp] = Character.toString(word.charAt(i));
					found=false;
					last = temp;
					i++;					
				}

		    } while (found);
		    			
		 }
		// The remaining tiles get decoys. Example: a 7-letter answer leaves 13 decoys.
		extraNumber = 20-word.length();

	    i=0;
	    temp = 0;
	    extraTotal = extraNumber;     

		// The length test skips decoys when the answer already fills all 20 tiles.
		if ((word.length()<=20) && (extraNumber>0) ){
		    i=0;
		    do {
		    	do {
		    		// Codes 65 to 90 are the ASCII capitals A to Z.
		    		temp = rand.nextInt(26) + 65;
		        } while ((temp==81) || (temp==88)); //Pomijamy litery Q i X
			    	// Each decoy is recorded so that removeWrong can find its tile later.
			    	extraLetters[i]=(char)(temp);
					    	found = true;
					    	int j=0;
				            // Puts the decoy on the first free tile in index order. Once it is
				            // placed, found is false and the remaining passes do nothing. The
				            // answer letters were placed at random, so the decoys fill the gaps
				            // between them.
				            do {
							    if ((j>=20) || (!found))
							    	found = false;
							    else if ((j<20) && (letters[j].equals(""))) {
							    	letters[j] = Character.toString((char)(temp));
							    	found = false;
							    }
							    j++;
						    } while ( j < 20);
		    	i++;
		    } while (i<extraNumber);
		}
		llLettersButton1 = (LinearLayout) findViewById(R.id.llLettersButton1);
        // Tiles 0 to 9 go in the upper tile row and 10 to 19 in the lower one. Each tile shows its
        // dealt letter and gets id index + 20, which onClick maps back to the index.
        for(int a=0; a<10; a++) {
            btLetters[a]= new Button(this);
            btLetters[a].setId(a + 20); 
		    btLetters[a].setTypeface(fontTf);
		    btLetters[a].setPadding(0, 0, 0, 0);
		    btLetters[a].setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.btn_font));
		    LayoutParams buttonsParams = new LayoutParams((int)getResources().getDimension(R.dimen.btn_width),(int)getResources().getDimension(R.dimen.btn_height));
		    btLetters[a].setBackgroundDrawable(getResources().getDrawable(R.drawable.btn_literka));
		    if (a > 0) {
		    	buttonsParams.setMargins((int)getResources().getDimension(R.dimen.mgr_literki_down), 0, 0, 0);
		    }
		    btLetters[a].setText(letters[a]);
		    btLetters[a].setOnClickListener(this);
            	llLettersButton1.addView(btLetters[a], buttonsParams);
        }		

        llLettersButton2 = (LinearLayout) findViewById(R.id.llLettersButton2);
         for(int a=10; a<20; a++) {
            btLetters[a]= new Button(this);
            btLetters[a].setId(a + 20); 
		    btLetters[a].setTypeface(fontTf);
		    btLetters[a].setPadding(0, 0, 0, 0);
		    btLetters[a].setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.btn_font));
		    LayoutParams buttonsParams = new LayoutParams((int)getResources().getDimension(R.dimen.btn_width),(int)getResources().getDimension(R.dimen.btn_height));
		    btLetters[a].setBackgroundDrawable(getResources().getDrawable(R.drawable.btn_literka));
		    // Only tiles after the first one in each row get the left margin.
		    if (a > 10) {
		    	buttonsParams.setMargins((int)getResources().getDimension(R.dimen.mgr_literki_down), 0, 0, 0);
		    }
		    btLetters[a].setText(letters[a]);
		    btLetters[a].setOnClickListener(this);
            llLettersButton2.addView(btLetters[a], buttonsParams);
      }
	}

    /**Jeśli odpowiedź właściwa*/
	public void rateCantry() {
		// Pays for a solved answer, 10 coins or 8 after a hint, and saves progress with the
		// current question number. It does nothing while the answer is not right.
		if (isProperWord()) {   
			if (usedHint)
				coinsNumber = coinsNumber + 8;
			else
				coinsNumber = coinsNumber + 10; 
			saveProgress();
		}
	
	}

	/**Czy wpisana odpowiedź jest właściwa*/
	public Boolean isProperWord() {
		  // Rebuilds wrote from all 20 entries. It equals word only when every slot holds its own
		  // letter, because an empty slot makes wrote shorter. Example: for CAT, slots C, empty, T
		  // give CT, which differs.
		  wrote="";
		  
		  for (int i=0;i<20;i++)
		  {
			  wrote = wrote.concat(playerWord[i]);
		  }
		 return word.equals(wrote);
	}

	/**Gdy właściwa odpowiedź*/
	public void onProperCountry() {	    
		// Ends a solved question. It plays the success sound, locks all slots, hides the hint and
		// bottom buttons, and shows the Next button. The reward is paid by the caller, rateCantry
		// or unveil, before this runs.
		if(sound)
		playGoodSound();
		
		i=0;
		while (i<word.length()) {
			// Locked slots ignore taps, so letters cannot be pulled out of a solved answer.
			btAnswer[i].setClickable(false);	
			i++;	
		}
	    // Once the question is solved, back leaves without asking.
	    steal = false;	   
		findViewById(R.id.btnRight).setVisibility(View.GONE);
		findViewById(R.id.llButtonDown).setVisibility(View.GONE);
		Animation animacja = AnimationUtils.loadAnimation(this, R.anim.button_anim);
		nextButton = (Button) findViewById(R.id.btnDalej);
		nextButton.setVisibility(View.VISIBLE);
		nextButton.setEnabled(false);
		nextButton.setTypeface(fontTf);
		nextButton.startAnimation(animacja);

		// Postpone enabling "Next" button
		final Handler handler = new Handler();
		// The button stays disabled until this runs 530 ms later, so a tap in that time does
		// nothing. Its click listener is attached only here.
		handler.postDelayed(new Runnable() {
			@Override
			public void run() {
				nextButton.setEnabled(true);

				nextButton.setOnClickListener(new View.OnClickListener() {
					public void onClick(View v) {
						// questionNumber is the question just solved. Below total another question
						// is loaded; at total the finish screen is shown.
						if (questionNumber < total) {
							randomButtons();
						} else {
							showGameFinished();
						}

					}
				});
			}
		}, 530);

		// Shows the balance after the caller has paid the reward.
		coinsView = (TextView) findViewById(R.id.tvCoins);    
		coinsView.setText(String.valueOf(coinsNumber));
	    }	

	/**Dialog reset odpowiedzi*/
	public void showResetDialog() {
		 // Asks before clearing the typed answer. Yes calls resetCountry and No closes the dialog.
		 // setCancelable(false) keeps back from dismissing it.
		 AlertDialog.Builder builder = new AlertDialog.Builder(this);
			builder.setTitle(getResources().getString(R.string.sUwaga))
			.setMessage(getResources().getString(R.string.sResetWpis))
			.setCancelable(false)
			.setPositiveButton(getResources().getString(R.string.sTak), new DialogInterface.OnClickListener() {
				public void onClick(DialogInterface dialog, int id) {
					resetCountry();
				}
			})
			.setNegativeButton(getResources().getString(R.string.sNie), new DialogInterface.OnClickListener() {
				public void onClick(DialogInterface dialog, int id) {
					dialog.cancel();
				}
			});
			AlertDialog alert = builder.create();
			alert.show();		
		}
	
	/**Dialog odkryj jedną literkę*/
	public void showHintDialog() {
		 // Confirms a hint. Yes takes hintCost coins, saves them, marks the question as helped and
		 // calls unveil. The caller has already checked that the balance covers the cost.
		 AlertDialog.Builder builder = new AlertDialog.Builder(this);
			builder.setTitle(getResources().getString(R.string.sUwaga))
			.setMessage(getResources().getString(R.string.sLiterka))
			.setCancelable(false)
			.setPositiveButton(getResources().getString(R.string.sTak), new DialogInterface.OnClickListener() {
				public void onClick(DialogInterface dialog, int id) {					
					coinsView = (TextView) findViewById(R.id.tvCoins);
					// Coins are taken before unveil runs, whether or not it finds a slot to fill.
					coinsNumber = coinsNumber - hintCost;
					steal = true;
					saveCoins();
					coinsView.setText(String.valueOf(coinsNumber));
					unveil();
				}
			})
			.setNegativeButton(getResources().getString(R.string.sNie), new DialogInterface.OnClickListener() {
				public void onClick(DialogInterface dialog, int id) {
					dialog.cancel();
				}
			});
			AlertDialog alert = builder.create();
			alert.show();		
		}
	
    /**Animacja zakończenia tego ekranu*/
	@Override
	public void finish() {
		// Every exit through finish(), including back and the finish screen, plays this
		// transition.
		super.finish();
	    overridePendingTransition(R.anim.animacja1, R.anim.animacja2);
	} 

	/**Dialog bomba*/
	public void showBombDialog() {
		 // Confirms the bomb. The charge is left to removeWrong, which takes bombCost only when it
		 // removes a tile.
		 AlertDialog.Builder builder = new AlertDialog.Builder(this);
			builder.setTitle(getResources().getString(R.string.sUwaga))
			.setMessage(getResources().getString(R.string.sCzyBomba))
			.setCancelable(false)
			.setPositiveButton(getResources().getString(R.string.sTak), new DialogInterface.OnClickListener() {
				public void onClick(DialogInterface dialog, int id) {					
					coinsView = (TextView) findViewById(R.id.tvCoins);
					removeWrong();
					// steal is set even when the bomb removed nothing.
					steal = true;
					coinsView.setText(String.valueOf(coinsNumber));
				}
			})
			.setNegativeButton(getResources().getString(R.string.sNie), new DialogInterface.OnClickListener() {
				public void onClick(DialogInterface dialog, int id) {
					dialog.cancel();
				}
			});
			AlertDialog alert = builder.create();
			alert.show();		
		}

    /**Dialog wyjdź z gry*/
	public void showExitDialog() {
		 // Shown when back is pressed after a hint or bomb on this question. Yes leaves the
		 // screen.
		 AlertDialog.Builder builder = new AlertDialog.Builder(this);
			builder.setTitle(getResources().getString(R.string.sWyjscie))
			.setMessage(getResources().getString(R.string.sCzwyjscieGra))
			.setCancelable(false)
			.setPositiveButton(getResources().getString(R.string.sTak), new DialogInterface.OnClickListener() {
				public void onClick(DialogInterface dialog, int id) {
					GrajActivity.this.finish();
				}
			})
			.setNegativeButton(getResources().getString(R.string.sNie), new DialogInterface.OnClickListener() {
				public void onClick(DialogInterface dialog, int id) {
					dialog.cancel();
				}
			});
			AlertDialog alert = builder.create();
			alert.show();		
		}

    /**Uruchomienie dźwięku złej odpowiedzi*/
	public void playWrongSound(){
		   // A player that is still playing is stopped, released and rebuilt, since a stopped
		   // MediaPlayer must be prepared again before start. Otherwise start() plays the clip
		   // again from its beginning. Any exception, including one from a null player left by a
		   // failed create(), is printed and ignored.
		   try {
		       if (wrongSound != null) {
		    	   if (wrongSound.isPlaying()) {
		    		   wrongSound.stop();
		    		   wrongSound.release();
		    		   wrongSound = MediaPlayer.create(GrajActivity.this, R.raw.zla);
		               }
		           wrongSound.start();
		       }
		   }
		   catch (Exception e) {
			   e.printStackTrace();
		   }
		}

    /**Uruchomienie dźwięku dobrej odpowiedzi*/
	public void playGoodSound(){
		   // Same restart logic as playWrongSound, applied to the success sound.
		   try {
		       if (goodSound != null) {
		    	   if (goodSound.isPlaying()) {
		    		   goodSound.stop();
		    		   goodSound.release();
		    		   goodSound = MediaPlayer.create(GrajActivity.this, R.raw.dobra);
		               }
		           goodSound.start();
		       }
		   }
		   catch (Exception e) {
			   e.printStackTrace();
		   }
		}

    /**Wstawienie wybranej litery w pierwsze puste pole odpowiedzi*/
	public void fillGap() {
	    // clickedId is the tile id, so clickedId - 20 is the tile index. If no slot is empty the
	    // tap does nothing and the tile keeps its letter.
	    int i=0;
        // Scans the slots left to right, so the letter goes to the lowest-numbered empty slot and
        // skips filled or revealed ones. Example: slots C, empty, T and a tap on an A tile put A
        // into slot 1.
        while (i<word.length()) {
	    	if (playerWord[i].equals("")){
	    		playerWord[i] = letters[clickedId-20];
    			btAnswer[i].setText(playerWord[i]);
    			btLetters[clickedId-20].setText("");
    			// The slot takes the tile look and the tile takes the empty look. Dropping the
    			// tile's listener keeps an empty tile from being tapped.
    			btAnswer[i].setBackgroundDrawable(getResources().getDrawable(R.drawable.btn_literka));
	    		btLetters[clickedId-20].setBackgroundDrawable(getResources().getDrawable(R.drawable.literka_pusta));
	    		btLetters[clickedId-20].setOnClickListener(null);
		    	break;
        	}						
	    	i = i + 1;
        }
	}
	
    /**Zwrot litery z odpowiedzi na stolik*/
	public void wrongLetter() {
	    // Sends the letter in slot clickedId back to the first tile, in index order, that was
	    // dealt that letter and is now empty. With a repeated letter it may land on a different
	    // tile than the one it came from, which shows the same letter either way. If no tile
	    // qualifies, the slot is still cleared.
	    int i=0;				    
	    do {
	    	if ((playerWord[clickedId].equals(letters[i])) && (btLetters[i].getText().toString().equals(""))) {	    				
					btLetters[i].setText(playerWord[clickedId]);
					btAnswer[clickedId].setBackgroundDrawable(getResources().getDrawable(R.drawable.btn_haslo));
					btLetters[i].setBackgroundDrawable(getResources().getDrawable(R.drawable.btn_literka));						
					btLetters[i].setOnClickListener(this);
	    			break;						
	    	}
			i = i + 1;
		} while (i<20);
	    playerWord[clickedId] = "";			
		btAnswer[clickedId].setText("");
	}

	/**Event cofnij*/
	@Override
	public void onBackPressed() {
		// Same rule as the back arrow in onClick: after a paid hint or bomb it asks first,
		// otherwise the screen closes at once.
		if (steal)
		showExitDialog();
		else
		GrajActivity.this.finish();	
	}
	
    /**Event onClick*/
	@Override
	public void onClick(View v) {
		// The switch handles the fixed layout buttons, and the range checks after it handle tiles
		// (ids 20 to 39) and slots (ids below 20). Resource ids from R are large positive values,
		// so layout clicks fall through both checks.
		found=false;
		clickedId = v.getId();
		switch (v.getId())
		{
			case R.id.btnResetLeft: showResetDialog();
			  break;

			case R.id.btnSound: {
				// Flips sound, swaps the button picture and saves the choice right away.
				if (sound) {
					sound = false;
					soundButton.setBackgroundDrawable(getResources().getDrawable(R.drawable.case_sound_off));
				} else {
					sound = true;
					soundButton.setBackgroundDrawable(getResources().getDrawable(R.drawable.case_sound_on));
				}
				saveSound();
			}
			break;
			  
			// The back arrow follows the same rule as onBackPressed.
			case R.id.ivBack: if (steal)
			   showExitDialog();
			else
				finish();
				break;
			case R.id.ivFoto: {
	    		// Opens the question's picture in a transparent dialog at the top of the screen.
	    		// Tapping the picture or outside it closes the dialog.
	    		final Dialog dialogZoom = new Dialog(this, R.style.styl_zooma);
	    		dialogZoom.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
	    		dialogZoom.getWindow().getAttributes().gravity = Gravity.TOP;    		
		    	dialogZoom.setContentView(R.layout.activity_zoom);
		        dialogZoom.setCanceledOnTouchOutside(true);
		        ImageView ivZoom = (ImageView) dialogZoom.findViewById(R.id.ivZoom);
		        ivZoom.setOnClickListener(new View.OnClickListener() {
					
					@Override
					public void onClick(View v) {
						dialogZoom.dismiss();						
					}
				});
			    // The drawable is resolved again from the same pytanie1_N string that the main
			    // picture used.
			    int resID = getResources().getIdentifier(getStringByName("pytanie1_"+ Integer.toString(questionNumber)), "drawable", getPackageName());
			    Drawable image = getResources().getDrawable(resID);
			    ivZoom.setImageDrawable(image);	        
		        dialogZoom.show();
			}
			break;
			// Needs at least hintCost coins. show() returns at once, so isProperWord and
			// rateCantry run before the player answers the dialog, on the answer as it stood
			// before the hint.
			case R.id.btnLiteraRight: if (coinsNumber>=hintCost)
			{		
				showHintDialog();						        	
					isProperWord();
					rateCantry();
			 }
			 else
				Toast.makeText(getApplicationContext(), getResources().getString(R.string.sBrakMonet), Toast.LENGTH_SHORT).show();
			 	break;
			// Needs at least bombCost coins; the charge itself happens in removeWrong.
			case R.id.btnBombaLeft: if (coinsNumber>=bombCost)
			{
				showBombDialog();
			 }
			 else
				Toast.makeText(getApplicationContext(), getResources().getString(R.string.sBrakMonet), Toast.LENGTH_SHORT).show();
			 	break;
		}
		/**
		 * Dodaj literę do odpowiedzi
		 */
		if ((clickedId>=20) && clickedId<=40){
				// Only a tile that still shows a letter is used. After the letter is placed, the
				// answer is judged once every slot is filled: a right one pays and ends the
				// question, and a wrong one shakes.
				if (!btLetters[clickedId-20].getText().toString().equals("")) {
				fillGap();
				wrote="";
				i=0;

				// wrote is rebuilt here only to compare lengths, and isProperWord rebuilds it
				// again.
				do {
				   wrote = wrote.concat(playerWord[i]);
				   i = i + 1;				    
				} while (i<20);
			    
			    				
				// The answer is judged only when the last empty slot has just been filled, so a
				// partial answer is never judged.
				if (word.length() == wrote.length()) {
					if (!isProperWord())				
					wordShake();
					else {
					rateCantry();
					onProperCountry();
					}
				}
			}
			}	   
			
			/**
			 * Usuń literę z odpowiedzi
			 */
			else if ((clickedId<20) && (!playerWord[clickedId].equals(""))) {
			// A tap on a filled slot sends its letter back. Revealed slots and the slots of a
			// solved answer are not clickable and never reach this point.
			wrongLetter();
			}		
	   
	 }
		

    /**Na starcie ekranu gry*/
	protected void onCreate(Bundle savedInstanceState) {
		// Builds the screen and loads the saved coins, sound and progress. It then sets up the
		// first question with the same steps randomButtons uses, without the question increment
		// and with the fixed buttons and the ad wired in.
		super.onCreate(savedInstanceState);
		Configuration config = getResources().getConfiguration(); //rozmiar czcionek niezależny od skali czcionek w ustawieniach
		config.fontScale = 1f;
		DisplayMetrics metrics = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(metrics);
		// A scaledDensity equal to density makes 1sp equal 1dp, whatever the system font-size
		// setting.
		metrics.scaledDensity = config.fontScale * metrics.density;
		getBaseContext().getResources().updateConfiguration(config, metrics);
		setContentView(R.layout.activity_graj);		
		// Typeface used for every generated slot and tile and for the counters.
		fontTf = Typeface.createFromAsset(getAssets(), "fonts/HVD_Comic_Serif_Pro.otf");
		backImage = (ImageView) findViewById(R.id.ivBack);
		backImage.setOnClickListener(this);
		soundButton = (Button)findViewById(R.id.btnSound);
		soundButton.setOnClickListener(this);
		// Both sound players are created up front, so the play methods only start or rebuild them.
		goodSound = MediaPlayer.create(this, R.raw.dobra);
	    wrongSound = MediaPlayer.create(this, R.raw.zla);
		literaButton = (Button)findViewById(R.id.btnLiteraRight);
		literaButton.setOnClickListener(this);             
		resetButton = (Button)findViewById(R.id.btnResetLeft);             
		bombButton = (Button)findViewById(R.id.btnBombaLeft);
		resetButton.setOnClickListener(this);
		bombButton.setOnClickListener(this);		
		// Private store read by loadPrefs. The save methods write back to it.
		prefs = getSharedPreferences("picswordquiz", Context.MODE_PRIVATE);
		loadPrefs();

		// The sound button picture matches the saved setting.
		if (sound==false)
			soundButton.setBackgroundDrawable(getResources().getDrawable(R.drawable.case_sound_off));
		else
		    soundButton.setBackgroundDrawable(getResources().getDrawable(R.drawable.case_sound_on));

		// The saved value is the last solved question, so play resumes at the next one, and a
		// fresh start (0) begins at question 1. Example: a saved 5 opens question 6. Once all are
		// solved, the last question opens again.
		if ((questionNumber>0) && (questionNumber<total))
			questionNumber = questionNumber+1;
		if (questionNumber==0)
			questionNumber = 1;
		
		counterView = (TextView) findViewById(R.id.tvLicznik);    
		counterView.setTypeface(fontTf);
		counterView.setText(String.valueOf(questionNumber) + "/" + String.valueOf(total));
		coinsView = (TextView) findViewById(R.id.tvCoins);
		coinsView.setTypeface(fontTf);
		coinsView.setText(String.valueOf(coinsNumber));
	    photoView = (ImageView) findViewById(R.id.ivFoto);
	    // Tapping the picture opens the zoom dialog in onClick.
	    photoView.setOnClickListener(this);	     
	    int resID = getResources().getIdentifier(getStringByName("pytanie1_"+ Integer.toString(questionNumber)), "drawable", getPackageName());	    	    
	    Drawable image = getResources().getDrawable(resID);
	    photoView.setImageDrawable(image);
	    word = getStringByName("odp1_"+ Integer.toString(questionNumber));	    	
	    word = word.trim();		 //Metoda trim usuwa spacje z przodu i z tyłu odpowiedzi

	    // Same word split as in randomButtons. Here pos1 and pos2 start from their field value of
	    // 0.
	    if (word.indexOf(" ", 0)>0) {
	        pos1 = word.indexOf(" ", 0);
	        pos2 = word.indexOf(" ", pos1+1);
	        pos2 -= 1;
	    }

	    if (pos1<0)
	    	pos1=0;
	    if (pos2<0)
	    	pos2=0;
	    if (word.indexOf(" ")>0)
			word = word.replace(" ", "");
	    
		// Clears every slot entry, including those past the answer length, so isProperWord sees
		// only this answer's letters.
		for (int a=0; a<20; a++) {
    	    playerWord[a]="";
		}
		
	    //Dodajemy pola tekstowe  
	    if( (word.length()<=10) && (pos1<=0) && (pos2<=0)) {	    	
	    	// The nine layouts below follow randomButtons case by case, with the same margins and
	    	// row splits.
	    	layoutCase = "1";
	    	llAnswerButton1 = (LinearLayout) findViewById(R.id.llAnswerButton1);    
            for(int a=0; a<word.length(); a++) {
                btAnswer[a]= new Button(this);
		        btAnswer[a].setId(a);
		        slotsInRow1 = slotsInRow1 + 1;
			    btAnswer[a].setTypeface(fontTf);
			    btAnswer[a].setPadding(0, 0, 0, 0);
			    btAnswer[a].setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.btn_font));
				btAnswer[a].setBackgroundDrawable(getResources().getDrawable(R.drawable.btn_haslo));				
				LayoutParams buttonsParams = new LayoutParams((int)getResources().getDimension(R.dimen.btn_width),(int)getResources().getDimension(R.dimen.btn_height));
				if (a > 0) {
					buttonsParams.setMargins((int)getResources().getDimension(R.dimen.mgr_literki), 0, 0, 0);
				}
            	btAnswer[a].setOnClickListener(this);
            	llAnswerButton1.addView(btAnswer[a], buttonsParams);
             }
	    }
	    else if ((word.length()<=10) && (pos1>0) && (pos1<10) && (pos2<=0)) {
	    	layoutCase = "2";
	    	llAnswerButton1 = (LinearLayout) findViewById(R.id.llAnswerButton1);    
            for(int a=0; a<word.length(); a++) {
                btAnswer[a]= new Button(this);
		        btAnswer[a].setId(a);
		        slotsInRow1 = slotsInRow1 + 1;
			    btAnswer[a].setTypeface(fontTf);
			    btAnswer[a].setPadding(0, 0, 0, 0);
			    btAnswer[a].setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.btn_font));
				btAnswer[a].setBackgroundDrawable(getResources().getDrawable(R.drawable.btn_haslo));				
				LayoutParams buttonsParams = new LayoutParams((int)getResources().getDimension(R.dimen.btn_width),(int)getResources().getDimension(R.dimen.btn_height));
				if (a > 0) {
					buttonsParams.setMargins((int)getResources().getDimension(R.dimen.mgr_literki), 0, 0, 0);
				}
				if (a==pos1){
					buttonsParams.setMargins((int)getResources().getDimension(R.dimen.mgr_spacja), 0, 0, 0);
				}			
            	btAnswer[a].setOnClickListener(this);
            	llAnswerButton1.addView(btAnswer[a], buttonsParams);
             }
	    }
	    else if ((word.length()>10) && (pos1>0) && (pos1<=10) && (word.length()-pos1>10) && (pos2<=0)) {
            layoutCase = "3";
	        llAnswerButton1 = (LinearLayout) findViewById(R.id.llAnswerButton1);    
            for(int a=0; a<10; a++) {
                btAnswer[a]= new Button(this);
		        btAnswer[a].setId(a);
		        slotsInRow1 = slotsInRow1 + 1;
			    btAnswer[a].setTypeface(fontTf);
			    btAnswer[a].setPadding(0, 0, 0, 0);
			    btAnswer[a].setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.btn_font));
				btAnswer[a].setBackgroundDrawable(getResources().getDrawable(R.drawable.btn_haslo));				
				LayoutParams buttonsParams = new LayoutParams((int)getResources().getDimension(R.dimen.btn_width),(int)getResources().getDimension(R.dimen.btn_height));
				if (a > 0) {
					buttonsParams.setMargins((int)getResources().getDimension(R.dimen.mgr_literki), 0, 0, 0);
				}
				if (a==pos1){
					buttonsParams.setMargins((int)getResources().getDimension(R.dimen.mgr_spacja), 0, 0, 0);
				}				
            	btAnswer[a].setOnClickListener(this);
            	llAnswerButton1.addView(btAnswer[a], buttonsParams);
             }

	        llAnswerButton2= (LinearLayout) findViewById(R.id.llAnswerButton2);    

            for(int a=10; a<word.length(); a++) {
                btAnswer[a]= new Button(this);
		        btAnswer[a].setId(a);
		        slotsInRow2 = slotsInRow2 + 1;
			    btAnswer[a].setTypeface(fontTf);
			    btAnswer[a].setPadding(0, 0, 0, 0);
			    btAnswer[a].setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.btn_font));
				btAnswer[a].setBackgroundDrawable(getResources().getDrawable(R.drawable.btn_haslo));				
				LayoutParams buttonsParams = new LayoutParams((int)getResources().getDimension(R.dimen.btn_width),(int)getResources().getDimension(R.dimen.btn_height));
				if (a > 10) {
					buttonsParams.setMargins((int)getResources().getDimension(R.dimen.mgr_literki), 0, 0, 0);
				}
            	btAnswer[a].setOnClickListener(this);
            	llAnswerButton2.addView(btAnswer[a], buttonsParams);
             }
	    }
	    else if ((word.length()>10) && (pos1<=0) && (pos2<=0)) {
            layoutCase = "4";
	        llAnswerButton1 = (LinearLayout) findViewById(R.id.llAnswerButton1);    
            for(int a=0; a<10; a++) {
                btAnswer[a]= new Button(this);
	            btAnswer[a].setId(a);
		        slotsInRow1 = slotsInRow1 + 1;
			    btAnswer[a].setTypeface(fontTf);
			    btAnswer[a].setPadding(0, 0, 0, 0);
			    btAnswer[a].setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.btn_font));
				btAnswer[a].setBackgroundDrawable(getResources().getDrawable(R.drawable.btn_haslo));				
				LayoutParams buttonsParams = new LayoutParams((int)getResources().getDimension(R.dimen.btn_width),(int)getResources().getDimension(R.dimen.btn_height));
				if (a > 0) {
					buttonsParams.setMargins((int)getResources().getDimension(R.dimen.mgr_literki), 0, 0, 0);
				}
            	btAnswer[a].setOnClickListener(this);
            	llAnswerButton1.addView(btAnswer[a], buttonsParams);
             }

	        llAnswerButton2= (LinearLayout) findViewById(R.id.llAnswerButton2);    

	        for(int a=10; a<word.length(); a++) {
	            btAnswer[a]= new Button(this);
	            btAnswer[a].setId(a); 
		        slotsInRow2 = slotsInRow2 + 1;
			    btAnswer[a].setTypeface(fontTf);
			    btAnswer[a].setPadding(0, 0, 0, 0);
			    btAnswer[a].setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.btn_font));
				btAnswer[a].setBackgroundDrawable(getResources().getDrawable(R.drawable.btn_haslo));				
				LayoutParams buttonsParams = new LayoutParams((int)getResources().getDimension(R.dimen.btn_width),(int)getResources().getDimension(R.dimen.btn_height));
				if (a > 10) {
					buttonsParams.setMargins((int)getResources().getDimension(R.dimen.mgr_literki), 0, 0, 0);
				}
            	btAnswer[a].setOnClickListener(this);
            	llAnswerButton2.addView(btAnswer[a], buttonsParams);
             }
	    }
	    else if ((word.length()>10) && (pos1>10) && (pos2<=0)) {
            layoutCase = "5";
            llAnswerButton1 = (LinearLayout) findViewById(R.id.llAnswerButton1);    
            for(int a=0; a<10; a++) {
                btAnswer[a]= new Button(this);
		        btAnswer[a].setId(a);
		        slotsInRow1 = slotsInRow1 + 1;
			    btAnswer[a].setTypeface(fontTf);
			    btAnswer[a].setPadding(0, 0, 0, 0);
			    btAnswer[a].setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.btn_font));				
				btAnswer[a].setBackgroundDrawable(getResources().getDrawable(R.drawable.btn_haslo));				
				LayoutParams buttonsParams = new LayoutParams((int)getResources().getDimension(R.dimen.btn_width),(int)getResources().getDimension(R.dimen.btn_height));
				if (a > 0) {
					buttonsParams.setMargins((int)getResources().getDimension(R.dimen.mgr_literki), 0, 0, 0);
				}
            	btAnswer[a].setOnClickListener(this);
            	llAnswerButton1.addView(btAnswer[a], buttonsParams);
             }

	        llAnswerButton2= (LinearLayout) findViewById(R.id.llAnswerButton2);    

            for(int a=10; a<word.length(); a++) {
                btAnswer[a]= new Button(this);
		        btAnswer[a].setId(a);
		        slotsInRow2 = slotsInRow2 + 1;
			    btAnswer[a].setTypeface(fontTf);
			    btAnswer[a].setPadding(0, 0, 0, 0);
			    btAnswer[a].setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.btn_font));				
				btAnswer[a].setBackgroundDrawable(getResources().getDrawable(R.drawable.btn_haslo));				
				LayoutParams buttonsParams = new LayoutParams((int)getResources().getDimension(R.dimen.btn_width),(int)getResources().getDimension(R.dimen.btn_height));
				if (a > 10) {
					buttonsParams.setMargins((int)getResources().getDimension(R.dimen.mgr_literki), 0, 0, 0);
				}
				if (a==pos1){
					buttonsParams.setMargins((int)getResources().getDimension(R.dimen.mgr_spacja), 0, 0, 0);
				}				
            	btAnswer[a].setOnClickListener(this);
            	llAnswerButton2.addView(btAnswer[a], buttonsParams);
             }
	    }
	    else if ((word.length()>10) && (pos1>0) && (pos1<=10) && (word.length()-pos1<=10) && (pos2<=0)) {
            layoutCase = "6";
            llAnswerButton1 = (LinearLayout) findViewById(R.id.llAnswerButton1);    
            for(int a=0; a<pos1; a++) {
                btAnswer[a]= new Button(this);
		        btAnswer[a].setId(a);
		        slotsInRow1 = slotsInRow1 + 1;
			    btAnswer[a].setTypeface(fontTf);
			    btAnswer[a].setPadding(0, 0, 0, 0);
			    btAnswer[a].setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.btn_font));
				btAnswer[a].setBackgroundDrawable(getResources().getDrawable(R.drawable.btn_haslo));				
				LayoutParams buttonsParams = new LayoutParams((int)getResources().getDimension(R.dimen.btn_width),(int)getResources().getDimension(R.dimen.btn_height));
				if (a > 0) {
					buttonsParams.setMargins((int)getResources().getDimension(R.dimen.mgr_literki), 0, 0, 0);
				}
				if (a==pos1){
					buttonsParams.setMargins((int)getResources().getDimension(R.dimen.mgr_spacja), 0, 0, 0);
				}					
            	btAnswer[a].setOnClickListener(this);
            	llAnswerButton1.addView(btAnswer[a], buttonsParams);
             }

	        llAnswerButton2= (LinearLayout) findViewById(R.id.llAnswerButton2);    
            for(int a=pos1; a<word.length(); a++) {
                btAnswer[a]= new Button(this);
		        btAnswer[a].setId(a);
		        slotsInRow2 = slotsInRow2 + 1;
			    btAnswer[a].setTypeface(fontTf);
			    btAnswer[a].setPadding(0, 0, 0, 0);
			    btAnswer[a].setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.btn_font));
				btAnswer[a].setBackgroundDrawable(getResources().getDrawable(R.drawable.btn_haslo));				
				LayoutParams buttonsParams = new LayoutParams((int)getResources().getDimension(R.dimen.btn_width),(int)getResources().getDimension(R.dimen.btn_height));
				if (a > pos1) {
					buttonsParams.setMargins((int)getResources().getDimension(R.dimen.mgr_literki), 0, 0, 0);
				}
            	btAnswer[a].setOnClickListener(this);
            	llAnswerButton2.addView(btAnswer[a], buttonsParams);
             }
	    }
	    else if ((word.length()<=20) && (pos1>0) && (pos1<=10) && (pos2>0) && (pos2<=10)) {
            layoutCase = "7";
            llAnswerButton1 = (LinearLayout) findViewById(R.id.llAnswerButton1);    
            for(int a=0; a<pos2; a++) {
                btAnswer[a]= new Button(this);
		        btAnswer[a].setId(a);
		        slotsInRow1 = slotsInRow1 + 1;
			    btAnswer[a].setTypeface(fontTf);
			    btAnswer[a].setPadding(0, 0, 0, 0);
			    btAnswer[a].setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.btn_font));
				btAnswer[a].setBackgroundDrawable(getResources().getDrawable(R.drawable.btn_haslo));				
				LayoutParams buttonsParams = new LayoutParams((int)getResources().getDimension(R.dimen.btn_width),(int)getResources().getDimension(R.dimen.btn_height));
				if (a > 0) {
					buttonsParams.setMargins((int)getResources().getDimension(R.dimen.mgr_literki), 0, 0, 0);
				}
				if (a==pos1){
					buttonsParams.setMargins((int)getResources().getDimension(R.dimen.mgr_spacja), 0, 0, 0);
				}				
				if (a==pos2){
					buttonsParams.setMargins((int)getResources().getDimension(R.dimen.mgr_spacja), 0, 0, 0);
				}				
            	btAnswer[a].setOnClickListener(this);
            	llAnswerButton1.addView(btAnswer[a], buttonsParams);
             }

	        llAnswerButton2= (LinearLayout) findViewById(R.id.llAnswerButton2);    
            for(int a=pos2; a<word.length(); a++) {
                btAnswer[a]= new Button(this);
		        btAnswer[a].setId(a);
		        slotsInRow2 = slotsInRow2 + 1;
			    btAnswer[a].setTypeface(fontTf);
			    btAnswer[a].setPadding(0, 0, 0, 0);
			    btAnswer[a].setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.btn_font));
				btAnswer[a].setBackgroundDrawable(getResources().getDrawable(R.drawable.btn_haslo));				
				LayoutParams buttonsParams = new LayoutParams((int)getResources().getDimension(R.dimen.btn_width),(int)getResources().getDimension(R.dimen.btn_height));
				if (a > pos2) {
					buttonsParams.setMargins((int)getResources().getDimension(R.dimen.mgr_literki), 0, 0, 0);
				}
            	btAnswer[a].setOnClickListener(this);
            	llAnswerButton2.addView(btAnswer[a], buttonsParams);
             }
	    }
	    else if ((word.length()<=20) && (pos1>0) && (pos1<10) && (pos2>10) && (pos2<20)) {
            layoutCase = "8";
            llAnswerButton1 = (LinearLayout) findViewById(R.id.llAnswerButton1);    
            for(int a=0; a<10; a++) {
                btAnswer[a]= new Button(this);
		        btAnswer[a].setId(a);
		        slotsInRow1 = slotsInRow1 + 1;
			    btAnswer[a].setTypeface(fontTf);
			    btAnswer[a].setPadding(0, 0, 0, 0);
			    btAnswer[a].setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.btn_font));
				btAnswer[a].setBackgroundDrawable(getResources().getDrawable(R.drawable.btn_haslo));				
				LayoutParams buttonsParams = new LayoutParams((int)getResources().getDimension(R.dimen.btn_width),(int)getResources().getDimension(R.dimen.btn_height));
				if (a > 0) {
					buttonsParams.setMargins((int)getResources().getDimension(R.dimen.mgr_literki), 0, 0, 0);
				}
				if (a==pos1){
					buttonsParams.setMargins((int)getResources().getDimension(R.dimen.mgr_spacja), 0, 0, 0);
				}				
            	btAnswer[a].setOnClickListener(this);
            	llAnswerButton1.addView(btAnswer[a], buttonsParams);
             }

	        llAnswerButton2= (LinearLayout) findViewById(R.id.llAnswerButton2);    
            for(int a=10; a<word.length(); a++) {
                btAnswer[a]= new Button(this);
		        btAnswer[a].setId(a);
		        slotsInRow2 = slotsInRow2 + 1;
			    btAnswer[a].setTypeface(fontTf);
			    btAnswer[a].setPadding(0, 0, 0, 0);
			    btAnswer[a].setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.btn_font));
				btAnswer[a].setBackgroundDrawable(getResources().getDrawable(R.drawable.btn_haslo));				
				LayoutParams buttonsParams = new LayoutParams((int)getResources().getDimension(R.dimen.btn_width),(int)getResources().getDimension(R.dimen.btn_height));
				if (a > 10) {
					buttonsParams.setMargins((int)getResources().getDimension(R.dimen.mgr_literki), 0, 0, 0);
				}
				if (a==pos2){
					buttonsParams.setMargins((int)getResources().getDimension(R.dimen.mgr_spacja), 0, 0, 0);
				}
            	btAnswer[a].setOnClickListener(this);
            	llAnswerButton2.addView(btAnswer[a], buttonsParams);
             }
	    }
	    else if ((word.length()<=20) && (pos1>=10) && (pos2>10) && (pos2<20)) {
            // As in randomButtons, case 9 adds no gap at pos1 when pos1 is 10, because that slot
            // already starts row 2.
            layoutCase = "9";
            llAnswerButton1 = (LinearLayout) findViewById(R.id.llAnswerButton1);    
            for(int a=0; a<10; a++) {
                btAnswer[a]= new Button(this);
		        btAnswer[a].setId(a);
		        slotsInRow1 = slotsInRow1 + 1;
			    btAnswer[a].setTypeface(fontTf);
			    btAnswer[a].setPadding(0, 0, 0, 0);
			    btAnswer[a].setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.btn_font));
				btAnswer[a].setBackgroundDrawable(getResources().getDrawable(R.drawable.btn_haslo));				
				LayoutParams buttonsParams = new LayoutParams((int)getResources().getDimension(R.dimen.btn_width),(int)getResources().getDimension(R.dimen.btn_height));
				if (a > 0) {
					buttonsParams.setMargins((int)getResources().getDimension(R.dimen.mgr_literki), 0, 0, 0);
				}
            	btAnswer[a].setOnClickListener(this);
            	llAnswerButton1.addView(btAnswer[a], buttonsParams);
             }

	        llAnswerButton2= (LinearLayout) findViewById(R.id.llAnswerButton2);    
            for(int a=10; a<word.length(); a++) {
                btAnswer[a]= new Button(this);
		        btAnswer[a].setId(a);
		        slotsInRow2 = slotsInRow2 + 1;
			    btAnswer[a].setTypeface(fontTf);
			    btAnswer[a].setPadding(0, 0, 0, 0);
			    btAnswer[a].setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.btn_font));
				btAnswer[a].setBackgroundDrawable(getResources().getDrawable(R.drawable.btn_haslo));				
				LayoutParams buttonsParams = new LayoutParams((int)getResources().getDimension(R.dimen.btn_width),(int)getResources().getDimension(R.dimen.btn_height));
				if (a > 10) {
					buttonsParams.setMargins((int)getResources().getDimension(R.dimen.mgr_literki), 0, 0, 0);
				}
				if ((pos1!=10) && (a==pos1)){
					buttonsParams.setMargins((int)getResources().getDimension(R.dimen.mgr_spacja), 0, 0, 0);
				}
				if (a==pos2){
					buttonsParams.setMargins((int)getResources().getDimension(R.dimen.mgr_spacja), 0, 0, 0);
				}				
            	btAnswer[a].setOnClickListener(this);
            	llAnswerButton2.addView(btAnswer[a], buttonsParams);
             }
	    }
	        			    	    	              	    	

	    // The deal repeats randomButtons. Answer letters go to random free tiles not next to the
	    // previous one, then decoys fill the remaining tiles in index order.
	    last = 0;
	    temp = 0;
		i=0;

	    do {
	    	letters[i]="";
    	    i++;
		} while (i < 20);
	    
	    i=0;
	    
	    while (i < word.length()) {				
			found = true;
			do {			        	
				temp = rand.nextInt(20);				   
				if (letters[temp].equals("") && ((temp!=last+1 && temp!=last-1) || 20-i<3)){					    					
					letters[temp] = Character.toString(word.charAt(i));
					found=false;
					last = temp;
					i++;					
				}

		    } while (found);
		    			
		 }
	    
	    // Example: a 12-letter answer leaves 8 decoy tiles.
	    extraNumber = 20-word.length();
	    
	    i=0;
	    temp = 0;
	    extraTotal = extraNumber; 	  
		if ((word.length()<=20) && (extraNumber>0)) {
			i=0;
			do {
				do {
					temp = rand.nextInt(26) + 65;
				} while ((temp==81) || (temp==88)); //Pomijamy litery Q i X
			    	extraLetters[i]=(char)(temp);
				    found = true;
				    int j=0;
				    do {
					    if ((j>=20) || (!found))
					    	found = false;
					    else if ((j<20) && (letters[j].equals(""))) {
					    	letters[j] = Character.toString((char)(temp));
					    	found = false;
					    }
					    j++;
				    } while ( j < 20);
				i++;
			} while (i<extraNumber);
		}

        // The tiles are built as in randomButtons, with upper row 0 to 9, lower row 10 to 19, and
        // ids index + 20.
        llLettersButton1 = (LinearLayout) findViewById(R.id.llLettersButton1);
        for(int a=0; a<10; a++) {
            btLetters[a]= new Button(this);
            btLetters[a].setId(a + 20); 
		    btLetters[a].setTypeface(fontTf);
		    btLetters[a].setPadding(0, 0, 0, 0);
		    btLetters[a].setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.btn_font));
		    LayoutParams buttonsParams = new LayoutParams((int)getResources().getDimension(R.dimen.btn_width),(int)getResources().getDimension(R.dimen.btn_height));
		    btLetters[a].setBackgroundDrawable(getResources().getDrawable(R.drawable.btn_literka));
		    if (a > 0) {
		    	buttonsParams.setMargins((int)getResources().getDimension(R.dimen.mgr_literki_down), 0, 0, 0);
		    }
		     btLetters[a].setText(letters[a]);
            btLetters[a].setOnClickListener(this);
            llLettersButton1.addView(btLetters[a], buttonsParams);
        }		
        llLettersButton2 = (LinearLayout) findViewById(R.id.llLettersButton2);
         for(int a=10; a<20; a++) {
            btLetters[a]= new Button(this);
            btLetters[a].setId(a + 20); 
		    btLetters[a].setTypeface(fontTf);
		    btLetters[a].setPadding(0, 0, 0, 0);
		    btLetters[a].setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.btn_font));
		    LayoutParams buttonsParams = new LayoutParams((int)getResources().getDimension(R.dimen.btn_width),(int)getResources().getDimension(R.dimen.btn_height));
		    btLetters[a].setBackgroundDrawable(getResources().getDrawable(R.drawable.btn_literka));
		    if (a > 10) {
		    	buttonsParams.setMargins((int)getResources().getDimension(R.dimen.mgr_literki_down), 0, 0, 0);
		    }
		     btLetters[a].setText(letters[a]);
            btLetters[a].setOnClickListener(this);
            llLettersButton2.addView(btLetters[a], buttonsParams);
         
         }        					  	
		
		// The banner ad is requested after the game views are built. onPause, onResume and
		// onDestroy pass lifecycle changes on to it.
		adView = (AdView) findViewById(R.id.ad);
		adView.loadAd(new AdRequest.Builder().build());
	}

	@Override
	public void onDestroy() {
		// Frees the ad view and whichever sound players are current, including any that the play
		// methods rebuilt.
		if (adView != null) {
			adView.destroy();
		}
		if (goodSound != null)
			goodSound.release();
		if (wrongSound != null)
			wrongSound.release();
		super.onDestroy();
	}

	@Override
	public void onPause() {
		// Pauses the ad while the screen is not in the foreground.
		if (adView != null) {
			adView.pause();
		}
		super.onPause();
	}

	@Override
	public void onResume() {
		// Resumes the ad after the activity itself has resumed.
		super.onResume();
		if (adView != null) {
			adView.resume();
		}
	}
}
