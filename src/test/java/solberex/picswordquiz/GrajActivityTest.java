/*
 * Drives the quiz screen through Robolectric. Each test saves solved count, coins and sound into
 * shared preferences, opens the screen from the main menu's Play, then taps tiles and slots,
 * presses the help buttons and confirms their dialogs. It reads the results back from views,
 * preferences and the shadows of the screen's media players. The current question number is parsed
 * from the counter, and its answer is looked up as the string resource "odp1_<n>", so expectations
 * follow the resources rather than fixed words. The main looper is idled after each action so that
 * work the screen posts has run before anything is asserted.
 */
package solberex.picswordquiz;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.content.res.Resources;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

/** The quiz screen, opened from the main menu's Play as the app does. */
@RunWith(RobolectricTestRunner.class)
public class GrajActivityTest {

    /**
     * Replaced on every call to open(); tests that open the screen several times only check the
     * last one.
     */
    private GrajActivity quiz;

    /**
     * The provider gives every source 300 ms of duration and no preparation delay, so a started
     * sound can already have reached PLAYBACK_COMPLETED by the time it is checked.
     */
    @Before
    public void soundsPlay() {
        // Lets MediaPlayer.create give players for the app's sounds.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(300, 0));
    }

    /**
     * Coins are committed before the menu starts, because MainActivityTest.start only writes fotki
     * and sound. The quiz is built from the intent the menu itself fired, so it gets whatever the
     * menu puts into it.
     */
    private void open(int solved, int coins, boolean sound) {
        MainActivityTest.prefs().edit().putInt("coins", coins).commit();
        MainActivity main = MainActivityTest.start(solved, sound);
        main.findViewById(R.id.btnGraj).performClick();
        Intent play = shadowOf(main).getNextStartedActivity();
        quiz = Robolectric.buildActivity(GrajActivity.class, play).setup().get();
    }

    /**
     * The resource name is built from the number, as in "odp1_6". If no such string exists,
     * getIdentifier gives 0 and getString throws Resources.NotFoundException.
     */
    private static String answerOf(int question) {
        Resources res = RuntimeEnvironment.getApplication().getResources();
        return res.getString(res.getIdentifier("odp1_" + question, "string", "solberex.picswordquiz"));
    }

    /**
     * The counter reads like "6/80", and the part before the slash gives 6.
     */
    private int question() {
        return Integer.parseInt(text(R.id.tvLicznik).split("/")[0]);
    }

    /**
     * Answers may hold spaces between words, but slots and tiles take letters only, so "ab cd"
     * becomes "abcd".
     */
    private String word() {
        return answerOf(question()).replace(" ", "");
    }

    private String text(int id) {
        return ((TextView) quiz.findViewById(id)).getText().toString();
    }

    /**
     * Children are taken row by row in layout order, so the index follows reading order. A row
     * holding anything but buttons fails the cast.
     */
    private List<Button> buttons(int... rows) {
        List<Button> all = new ArrayList<>();
        for (int row : rows) {
            LinearLayout layout = quiz.findViewById(row);
            for (int i = 0; i < layout.getChildCount(); i++) {
                all.add((Button) layout.getChildAt(i));
            }
        }
        return all;
    }

    /**
     * Upper answer row first, so index 0 is the slot for the answer's first letter.
     */
    private List<Button> slots() {
        return buttons(R.id.llAnswerButton1, R.id.llAnswerButton2);
    }

    private List<Button> tiles() {
        return buttons(R.id.llLettersButton1, R.id.llLettersButton2);
    }

    /**
     * Emptied tiles add nothing, so the length counts tiles still holding a letter: 20 when all
     * are full, 19 after one is used or removed.
     */
    private String tileLetters() {
        StringBuilder letters = new StringBuilder();
        for (Button tile : tiles()) {
            letters.append(tile.getText());
        }
        return letters.toString();
    }

    /** Whether the tiles still hold every letter of the answer, as many times as it has them. */
    private boolean tilesHold(String word) {
        // Works on a multiset: each answer letter removes one matching tile letter. For "aab"
        // against tiles "abxa…", both a's and the b are found. For "aaa", the third a fails.
        String left = tileLetters();
        for (char c : word.toCharArray()) {
            if (left.indexOf(c) < 0) {
                return false;
            }
            left = left.replaceFirst(String.valueOf(c), "");
        }
        return true;
    }

    /** A finger's tap: a view that is not clickable ignores it. */
    private static void tap(View view) {
        // Real touch events are sent rather than calling performClick, because performClick runs
        // the listener whatever the view's clickable state. This lets a revealed hint slot that
        // refuses taps be seen doing so.
        long now = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 1, 1, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, 1, 1, 0));
        idle();
    }

    /**
     * Repeated letters work: a tapped tile is emptied, so the next search for the same letter
     * finds another tile.
     */
    private void type(String letters) {
        for (char c : letters.toCharArray()) {
            tap(tileWith(c));
        }
    }

    private Button tileWith(char letter) {
        for (Button tile : tiles()) {
            if (tile.getText().toString().equals(String.valueOf(letter))) {
                return tile;
            }
        }
        throw new AssertionError("no tile shows " + letter);
    }

    /**
     * Gives a tile whose letter is wrong for the next slot, so that slot can be filled with a
     * misplaced letter.
     */
    private Button tileOtherThan(char letter) {
        for (Button tile : tiles()) {
            if (tile.getText().length() > 0 && tile.getText().charAt(0) != letter) {
                return tile;
            }
        }
        throw new AssertionError("every tile shows " + letter);
    }

    /**
     * Runs only tasks due now; delayed work needs idleFor to move the clock.
     */
    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    private void click(int id) {
        quiz.findViewById(id).performClick();
        idle();
    }

    /**
     * Presses the positive button of the newest alert dialog, so a help button's dialog must have
     * opened first.
     */
    private static void yes() {
        MainActivityTest.answer(AlertDialog.BUTTON_POSITIVE);
    }

    /**
     * -1 when the key is missing, so an unsaved value is not mistaken for zero coins.
     */
    private static int coins() {
        return MainActivityTest.prefs().getInt("coins", -1);
    }

    /** Whether the sound was started: it may have played to its end already. */
    private static boolean played(android.media.MediaPlayer player) {
        ShadowMediaPlayer.State state = shadowOf(player).getState();
        return state == ShadowMediaPlayer.State.STARTED || state == ShadowMediaPlayer.State.PLAYBACK_COMPLETED;
    }

    /**
     * Letters revealed by the hint are told apart from typed ones by this text colour.
     */
    private int niebieski() {
        return quiz.getResources().getColor(R.color.niebieski);
    }

    @Test
    public void opensTheNextUnsolvedQuestion() {
        // Five solved means the screen opens question 6.
        open(5, 42, true);
        assertEquals("6/80", text(R.id.tvLicznik));
        assertEquals("42", text(R.id.tvCoins));
        assertNotNull(((ImageView) quiz.findViewById(R.id.ivFoto)).getDrawable());
        assertEquals(word().length(), slots().size());
        // Always 20 tiles: the answer's letters plus decoys.
        assertEquals(20, tiles().size());
        assertTrue(tilesHold(word()));
    }

    @Test
    public void tilesFillSlotsAndSlotsGiveLettersBack() {
        open(5, 42, true);
        Button tile = tileWith(word().charAt(0));
        tap(tile);
        assertEquals(String.valueOf(word().charAt(0)), slots().get(0).getText().toString());
        assertEquals("", tile.getText().toString());

        tap(slots().get(0));
        assertEquals("", slots().get(0).getText().toString());
        assertEquals(String.valueOf(word().charAt(0)), tile.getText().toString());
    }

    @Test
    public void onlyTheRightAnswerEarnsCoinsAndNextOpensTheNextQuestion() {
        open(5, 20, true);
        String word = word();
        // Moving the first letter to the end uses the same letters in the wrong order. Filling
        // every slot with it must earn nothing, keep fotki at 5 and start only the wrong sound.
        type(word.substring(1) + word.charAt(0));
        assertEquals(20, coins());
        assertEquals(5, MainActivityTest.prefs().getInt("fotki", -1));
        assertTrue(played(quiz.wrongSound));
        assertFalse(played(quiz.goodSound));

        // Emptying every slot returns all letters to the tiles, so the answer can be typed from
        // scratch.
        for (Button slot : slots()) {
            tap(slot);
        }
        type(word);
        // A right answer adds 10 coins (20 to 30) and raises fotki from 5 to 6.
        assertEquals(30, coins());
        assertEquals("30", text(R.id.tvCoins));
        assertEquals(6, MainActivityTest.prefs().getInt("fotki", -1));
        assertTrue(played(quiz.goodSound));
        Button next = quiz.findViewById(R.id.btnDalej);
        assertEquals(View.VISIBLE, next.getVisibility());
        assertEquals(View.GONE, quiz.findViewById(R.id.llButtonDown).getVisibility());
        // Next is disabled just after solving. The test moves the looper clock 530 ms before
        // clicking, so whatever enables it must be due within that time.
        assertFalse(next.isEnabled());

        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(530));
        next.performClick();
        assertEquals("7/80", text(R.id.tvLicznik));
        assertEquals(word().length(), slots().size());
        assertEquals(View.VISIBLE, quiz.findViewById(R.id.llButtonDown).getVisibility());
    }

    @Test
    public void afterTheLastQuestionTheGameIsFinishedAndSoundOffPlaysNothing() {
        // 79 solved opens question 80, the last one. Sound is off, so even the right answer must
        // not start goodSound.
        open(79, 0, false);
        type(word());
        assertEquals(80, MainActivityTest.prefs().getInt("fotki", -1));
        assertFalse(played(quiz.goodSound));

        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(530));
        Button exit = quiz.findViewById(R.id.btnDalej);
        // At the last question the first press of this button shows the game-over picture and
        // turns the button into an exit. The second press finishes the screen.
        exit.performClick();
        assertEquals(View.VISIBLE, quiz.findViewById(R.id.ivGameOver).getVisibility());
        assertEquals(View.GONE, quiz.findViewById(R.id.llLogo).getVisibility());
        assertEquals(View.GONE, quiz.findViewById(R.id.llButtonUp).getVisibility());
        assertEquals(R.drawable.case_zakoncz, shadowOf(exit.getBackground()).getCreatedFromResId());
        exit.performClick();
        assertTrue(quiz.isFinishing());

        // Opened again, as after a rotation, the screen shows the last question again.
        quiz = Robolectric.buildActivity(GrajActivity.class).setup().get();
        assertEquals("80/80", text(R.id.tvLicznik));
    }

    /** With fewer coins than the price, the button only says so, and no dialog opens. */
    private void onlyToastUnder(int coins, int button) {
        open(5, coins, true);
        click(button);
        assertEquals(quiz.getString(R.string.sBrakMonet), ShadowToast.getTextOfLatestToast());
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
    }

    @Test
    public void hintCostsFiveCoinsAndRevealsALetterForGood() {
        // 4 coins is one below the hint's price of 5.
        onlyToastUnder(4, R.id.btnLiteraRight);

        open(5, 20, true);
        String word = word();
        // The hint charges 5 (20 to 15) and reveals the first empty slot, which is slot 0 here.
        // The letter is shown in the hint colour and stays put when tapped.
        click(R.id.btnLiteraRight);
        yes();
        assertEquals(15, coins());
        assertEquals("15", text(R.id.tvCoins));
        Button revealed = slots().get(0);
        assertEquals(String.valueOf(word.charAt(0)), revealed.getText().toString());
        assertEquals(niebieski(), revealed.getCurrentTextColor());
        tap(revealed);
        assertEquals(String.valueOf(word.charAt(0)), revealed.getText().toString());

        // A hint that completes the answer earns 8 coins instead of 10.
        type(word.substring(1, word.length() - 1));
        click(R.id.btnLiteraRight);
        yes();
        // 15 coins, minus 5 for the second hint, plus 8 for completing the answer, gives 18.
        assertEquals(15 - 5 + 8, coins());
        assertEquals(6, MainActivityTest.prefs().getInt("fotki", -1));
        assertEquals(View.VISIBLE, quiz.findViewById(R.id.btnDalej).getVisibility());
    }

    @Test
    public void bombRemovesOneDecoyForThreeCoins() {
        // 2 coins is one below the bomb's price of 3.
        onlyToastUnder(2, R.id.btnBombaLeft);

        open(5, 20, true);
        click(R.id.btnBombaLeft);
        yes();
        // The bomb takes 3 coins (20 to 17) and empties one tile. Every answer letter must
        // survive, so only a decoy goes.
        assertEquals(17, coins());
        assertEquals(19, tileLetters().length());
        assertTrue(tilesHold(word()));

        // Finds the first question whose letters fill all 20 tiles, so there is no decoy to
        // remove. If no answer is that long, answerOf throws once past the last resource.
        int full = 1;
        while (answerOf(full).replace(" ", "").length() < 20) {
            full++;
        }
        // Solving one fewer opens exactly that question. The bomb must then only show sZleLiterki,
        // charge nothing and leave all 20 tiles.
        open(full - 1, 20, true);
        click(R.id.btnBombaLeft);
        yes();
        assertEquals(quiz.getString(R.string.sZleLiterki), ShadowToast.getTextOfLatestToast());
        assertEquals(20, coins());
        assertEquals(20, tileLetters().length());
    }

    @Test
    public void clearReturnsPlacedLettersAndKeepsHints() {
        open(5, 20, true);
        String word = word();
        click(R.id.btnLiteraRight);
        yes();
        // The hint fills slot 0 and uses a tile (19 left). Typing into slots 1 and 2 leaves 17.
        // Clear returns those two, back to 19, while the hinted letter stays.
        type(word.substring(1, 3));
        click(R.id.btnResetLeft);
        yes();
        assertEquals(String.valueOf(word.charAt(0)), slots().get(0).getText().toString());
        assertEquals("", slots().get(1).getText().toString());
        assertEquals("", slots().get(2).getText().toString());
        assertEquals(19, tileLetters().length());
    }

    @Test
    public void soundTapFlipsTheSetting() {
        open(5, 20, true);
        // Each tap flips the saved flag and swaps the button's background to match.
        click(R.id.btnSound);
        assertFalse(MainActivityTest.prefs().getBoolean("sound", true));
        assertEquals(R.drawable.case_sound_off,
                shadowOf(quiz.findViewById(R.id.btnSound).getBackground()).getCreatedFromResId());
        click(R.id.btnSound);
        assertTrue(MainActivityTest.prefs().getBoolean("sound", false));
        assertEquals(R.drawable.case_sound_on,
                shadowOf(quiz.findViewById(R.id.btnSound).getBackground()).getCreatedFromResId());
    }

    @Test
    public void pictureTapZoomsAndZoomTapCloses() {
        open(5, 20, true);
        click(R.id.ivFoto);
        Dialog zoom = ShadowDialog.getLatestDialog();
        assertTrue(zoom.isShowing());
        ImageView picture = zoom.findViewById(R.id.ivZoom);
        assertNotNull(picture.getDrawable());
        picture.performClick();
        idle();
        assertFalse(zoom.isShowing());
    }

    @Test
    public void leavingAsksOnlyAfterBuyingHelp() {
        open(5, 20, true);
        // With no help bought, back leaves at once without asking.
        quiz.onBackPressed();
        assertTrue(quiz.isFinishing());

        open(5, 20, true);
        // After buying a bomb, the screen's own back arrow asks sCzwyjscieGra first and only
        // leaves on yes. The system back does the same after a hint below.
        click(R.id.btnBombaLeft);
        yes();
        click(R.id.ivBack);
        assertFalse(quiz.isFinishing());
        assertEquals(quiz.getString(R.string.sCzwyjscieGra),
                shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
        yes();
        assertTrue(quiz.isFinishing());

        open(5, 20, true);
        click(R.id.btnLiteraRight);
        yes();
        quiz.onBackPressed();
        assertFalse(quiz.isFinishing());
        yes();
        assertTrue(quiz.isFinishing());
    }

    @Test
    public void zoomActivityShowsItsPicture() {
        // Built with no intent; only checks that its layout provides the zoom picture.
        ZoomActivity zoom = Robolectric.buildActivity(ZoomActivity.class).setup().get();
        assertNotNull(zoom.findViewById(R.id.ivZoom));
    }

    @Test
    public void everyQuestionOpensWithItsSlotsInTheirRows() {
        // open(n - 1, …) opens question n directly. For every question except the last, the next
        // one is also reached through Next, so both paths must lay out the slots the same way.
        // This opens 80 screens and is the slowest test here.
        for (int n = 1; n <= 80; n++) {
            open(n - 1, 0, false);
            checkSlots(n);
            if (n < 80) {
                // The same question again, reached by Next from the one before it.
                type(word());
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(530));
                quiz.findViewById(R.id.btnDalej).performClick();
                checkSlots(n + 1);
            }
        }
    }

    /** Slots in one row, or two rows split at a word break where the words fit, else after ten. */
    private void checkSlots(int n) {
        String answer = answerOf(n);
        String[] words = answer.split(" ");
        int all = answer.replace(" ", "").length();
        int first;
        if (words.length == 3 && words[0].length() + words[1].length() <= 10) {
            first = words[0].length() + words[1].length();
        } else if (all <= 10) {
            first = all;
        } else if (words.length == 2 && words[0].length() <= 10 && words[1].length() <= 10) {
            first = words[0].length();
        } else {
            first = 10;
        }
        // The answer is passed as the message, so a failure names the question that broke.
        assertEquals(answer, n, question());
        assertEquals(answer, first, buttons(R.id.llAnswerButton1).size());
        assertEquals(answer, all - first, buttons(R.id.llAnswerButton2).size());
        assertTrue(answer, tilesHold(word()));
    }

    @Test
    public void bombAndHintFirstTakeBackAMisplacedLetter() {
        open(5, 20, true);
        String word = word();
        // A wrong letter sits in slot 0 before the bomb. The bomb must return it and also remove a
        // decoy: 20 - 1 + 1 - 1 leaves 19.
        tap(tileOtherThan(word.charAt(0)));
        click(R.id.btnBombaLeft);
        yes();
        assertEquals("", slots().get(0).getText().toString());
        assertEquals(19, tileLetters().length());

        // The right first letter leaves 18 tiles and the wrong second letter 17. The hint returns
        // the wrong one (18) and reveals the right one from a tile (17), in the hint colour.
        type(word.substring(0, 1));
        tap(tileOtherThan(word.charAt(1)));
        click(R.id.btnLiteraRight);
        yes();
        assertEquals(word.substring(0, 2), slots().get(0).getText().toString() + slots().get(1).getText());
        assertEquals(niebieski(), slots().get(1).getCurrentTextColor());
        assertEquals(17, tileLetters().length());
    }
}
