/*
 * Robolectric tests that start the app from its launcher intent and drive it only through its
 * visible views, the back key and its dialogs. Each test seeds the preferences file with save(),
 * then calls start(), which fills the shared controller and activity fields. Tests then click by
 * visible label, type answers and advance the main looper to fire the level countdowns. The order
 * matters: save() must come before start(), because the activity reads its points and bought
 * levels from that file when it is created.
 */
package trainer.corporation.matsta;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Looper;
import android.os.Vibrator;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayList;

/**
 * Each job of the app, started as Android starts it and used through the views of its layouts.
 */
@RunWith(RobolectricTestRunner.class)
public class LevelsActivityTest {
    /**
     * Reassigned by every start(); tests use it to pause, resume and destroy the activity they are
     * driving.
     */
    private ActivityController<? extends Activity> controller;
    /**
     * The tests read the activity's fields directly (the jl, mp and buy players, punktint, the lv
     * flags, a and b).
     */
    private LevelsActivity activity;

    /** The host's part: Robolectric's MediaPlayer plays a source only once it knows it. */
    @Before
    public void host() {
        // Every source gets the same info, a 300 ms duration and no preparation delay, so every
        // player the activity starts can play at once.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(300, 0));
    }

    @Test
    public void launchShowsSplashPlaysMusicAndReadsMyFile() throws Exception {
        // Stores 42 points and two bought levels before launch, so the asserts below show what the
        // activity read from the file.
        save(42, "LV3", "LVEX");
        start();
        // view() also checks that exactly one visible view carries this text.
        assertEquals("Start", text(view("Start")));
        assertTrue(activity.jl.isPlaying());
        assertTrue(activity.jl.isLooping());
        assertEquals(42, activity.punktint);
        assertTrue(activity.lv3 && activity.lvex);
        assertFalse(activity.lv2 || activity.lv4 || activity.lv5 || activity.lv6 || activity.lv7);
    }

    @Test
    public void startShowsMenuWithPointsAndPausesMusic() throws Exception {
        save(7);
        start();
        click("Start");
        assertEquals("Points: 7", text(R.id.insgP));
        assertFalse(activity.jl.isPlaying());
    }

    @Test
    public void levelOneJudgesRightAndWrongAnswers() throws Exception {
        start();
        click("Start");
        click("Level 1");
        int a = number(R.id.zahl1);
        int b = number(R.id.zahl2);
        // Level 1 draws both factors from 2 to 6.
        assertTrue(a >= 2 && a <= 6 && b >= 2 && b <= 6);
        answer(a * b);
        assertEquals("Right", text(R.id.rf));
        assertEquals(Color.GREEN, ((TextView) activity.findViewById(R.id.rf)).getCurrentTextColor());
        // The label holds two spaces. A right answer adds one point, clears the answer field and
        // plays the mp sound.
        assertEquals("Points:  1", text(R.id.punkte));
        assertTrue(activity.mp.isPlaying());
        assertEquals("", text(R.id.erg));

        // The new product plus one can never be right.
        answer(number(R.id.zahl1) * number(R.id.zahl2) + 1);
        assertEquals("Wrong", text(R.id.rf));
        assertEquals(Color.RED, ((TextView) activity.findViewById(R.id.rf)).getCurrentTextColor());
        // A wrong answer on level 1 vibrates for 400 ms and takes no point, so the score stays at
        // 1.
        assertEquals(400, vibrated());
        assertEquals(1, activity.punktint);
    }

    @Test
    public void emptyAnswerShowsErrorAndIsNotJudged() throws Exception {
        start();
        click("Start");
        click("Level 1");
        int product = number(R.id.zahl1) * number(R.id.zahl2);
        answer(product);
        // The last answer now equals the new product: only the empty field may decide.
        activity.a = product;
        activity.b = 1;
        activity.findViewById(R.id.ok).performClick();
        // The answer field is still empty after the right answer cleared it, and an empty answer
        // shows "error".
        assertEquals("error", text(R.id.rf));
        assertEquals(1, activity.punktint);
        // a keeps the value set above, and the score is unchanged, so the empty click was not
        // judged.
        assertEquals(product, activity.a);
    }

    @Test
    public void boughtTimedLevelCountsDownRewardsAndTimesOut() throws Exception {
        save(0, "LV2");
        start();
        click("Start");
        click("Level 2");
        assertTrue(text(R.id.timer).endsWith(" Seconds left"));
        idle(4000);
        answer(number(R.id.zahl1) * number(R.id.zahl2));
        // A right answer on level 2 is worth 5 points.
        assertEquals("Points:  5", text(R.id.punkte));
        // A right answer starts the 6 s again.
        idle(4000);
        assertEquals("Right", text(R.id.rf));
        // 4000 + 2100 = 6100 ms since the right answer is past the 6 s limit.
        idle(2100);
        assertEquals("time has expired", text(R.id.rf));
        // A timeout costs 2 points (5 → 3), vibrates 100 ms and draws new factors from 5 to 9.
        assertEquals("Points:  3", text(R.id.punkte));
        assertEquals(100, vibrated());
        int a = number(R.id.zahl1);
        assertTrue(a >= 5 && a <= 9);
        // The countdown starts again by itself.
        idle(6100);
        // A second timeout, 6100 ms later, costs 2 more: 3 → 1.
        assertEquals(1, activity.punktint);
    }

    @Test
    public void lockedLevelsToastAndLeaveTheMenuShowing() throws Exception {
        start();
        click("Start");
        String[] levels = {"2", "3", "4", "5", "6", "7"};
        for (String level : levels) {
            click("Level " + level);
            // trim() lets a message with trailing whitespace still match.
            assertEquals("You have to buy level " + level, ShadowToast.getTextOfLatestToast().trim());
        }
        click("Level EXTREME");
        assertEquals("You have to buy the level EXTREME", ShadowToast.getTextOfLatestToast());
        // The refusals left the menu showing, with the score unchanged.
        assertEquals("Points: 0", text(R.id.insgP));
    }

    @Test
    public void shopSellsLevelTwoForTenPoints() throws Exception {
        save(10);
        start();
        click("Start");
        click("Shop");
        assertEquals("Points: 10", text(R.id.PBuy));
        click("Level 2: 10 points");
        // The exact text, trailing space included, is checked.
        assertEquals("BOUGHT ", ShadowToast.getTextOfLatestToast());
        assertTrue(activity.buy.isPlaying());
        assertEquals("Points: 0", text(R.id.PBuy));
        // The bought level opens its countdown straight after the purchase.
        click("Back");
        click("Level 2");
        assertTrue(text(R.id.timer).endsWith(" Seconds left"));
    }

    @Test
    public void levelIsSoldOnlyWithEnoughPointsAndNeverTwice() throws Exception {
        save(100);
        start();
        click("Start");
        click("Shop");
        click("Level 4: 200 points");
        // 100 points are less than 200. This refusal ends with a space, and the one for level 3
        // does not.
        assertEquals("You need at least 200 points or you have already bought it ",
                ShadowToast.getTextOfLatestToast());
        click("Level 3: 50 points");
        assertEquals("Points: 50", text(R.id.PBuy));
        // 50 points would be enough, so the second refusal comes from level 3 having been bought
        // already.
        click("Level 3: 50 points");
        assertEquals("You need at least 50 points or you have already bought it",
                ShadowToast.getTextOfLatestToast());
        assertEquals("Points: 50", text(R.id.PBuy));
        assertFalse(activity.lv4);
    }

    @Test
    public void resetYesClearsScoreAndLevelsAtOnce() throws Exception {
        save(30, "LV2", "LVEX");
        start();
        click("Start");
        click("Reset score");
        answerDialog(AlertDialog.BUTTON_POSITIVE);
        assertEquals("Points: 0", text(R.id.insgP));
        SharedPreferences saved = prefs();
        // The default -1 means the key must have been written, not removed.
        assertEquals(0, saved.getInt("Punkte", -1));
        // The defaults are true, so this passes only if both flags were stored as false.
        assertFalse(saved.getBoolean("LV2", true) || saved.getBoolean("LVEX", true));
        click("Level 2");
        assertEquals("You have to buy level 2", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void resetNoChangesNothing() throws Exception {
        save(30, "LV2");
        start();
        click("Start");
        click("Reset score");
        answerDialog(AlertDialog.BUTTON_NEGATIVE);
        assertEquals("Points: 30", text(R.id.insgP));
        assertEquals(30, prefs().getInt("Punkte", -1));
        click("Level 2");
        // The level bought before the cancelled reset still opens.
        assertTrue(text(R.id.timer).endsWith(" Seconds left"));
    }

    @Test
    public void backButtonAndBackKeyReturnToMenuAndStopTheCountdown() throws Exception {
        save(4, "LV2");
        start();
        click("Start");
        click("Level 2");
        click("Back");
        assertEquals("Points: 4", text(R.id.insgP));
        click("Level 2");
        backKey();
        assertEquals("Press back again to leave ", ShadowToast.getTextOfLatestToast());
        assertEquals("Points: 4", text(R.id.insgP));
        // 7000 ms is longer than the 6 s countdown. A running timer would have cut the score from
        // 4 to 2.
        idle(7000);
        assertEquals(4, activity.punktint);
        // The back key also returns from the shop to the menu.
        click("Shop");
        backKey();
        assertEquals("Points: 4", text(R.id.insgP));
    }

    @Test
    public void leftLevelDoesNotCountDownAgainOnResume() throws Exception {
        save(4, "LV2");
        start();
        click("Start");
        click("Level 2");
        click("Back");
        // Pausing and resuming on the menu must not start the countdown of the level that was
        // left.
        controller.pause().resume();
        idle(7000);
        click("Level 2");
        backKey();
        controller.pause().resume();
        idle(7000);
        assertEquals("Points: 4", text(R.id.insgP));
        assertEquals(4, activity.punktint);
    }

    @Test
    public void backKeyOnMenuAsksBeforeLeaving() throws Exception {
        start();
        click("Start");
        backKey();
        // The back key on the menu opens a confirmation dialog instead of closing the activity.
        assertEquals("Leave 1X1 Trainer", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle());
        answerDialog(AlertDialog.BUTTON_NEGATIVE);
        assertFalse(activity.isFinishing());
        backKey();
        answerDialog(AlertDialog.BUTTON_POSITIVE);
        assertTrue(activity.isFinishing());
    }

    @Test
    public void pauseSavesAndStopsWhatResumeRestarts() throws Exception {
        save(10);
        start();
        controller.pause();
        assertFalse(activity.jl.isPlaying());
        controller.resume();
        assertTrue(activity.jl.isPlaying());
        click("Start");
        click("Shop");
        click("Level 2: 10 points");
        click("Back");
        click("Level 2");
        answer(number(R.id.zahl1) * number(R.id.zahl2));
        controller.pause();
        // Pausing writes the 5 points and the bought level to the file.
        assertEquals(5, prefs().getInt("Punkte", -1));
        assertTrue(prefs().getBoolean("LV2", false));
        idle(7000);
        // The countdown stays stopped while paused, so 7000 ms cost nothing.
        assertEquals(5, activity.punktint);
        controller.resume();
        idle(6100);
        // Resuming starts the countdown again, and one timeout costs 2: 5 → 3.
        assertEquals(3, activity.punktint);

        controller.pause().stop().destroy();
        // A new activity reads the saved score and bought level back from the file.
        start();
        click("Start");
        assertEquals("Points: 3", text(R.id.insgP));
        click("Level 2");
        assertTrue(text(R.id.timer).endsWith(" Seconds left"));
    }

    private static SharedPreferences prefs() {
        // The same file, opened in the same mode, that the activity reads and writes.
        return RuntimeEnvironment.getApplication().getSharedPreferences(LevelsActivity.filename, Context.MODE_PRIVATE);
    }

    private static void save(int points, String... levels) {
        SharedPreferences.Editor editor = prefs().edit().putInt("Punkte", points);
        for (String level : levels) {
            editor.putBoolean(level, true);
        }
        // commit() writes synchronously, so the values are in the file before start() creates the
        // activity.
        editor.commit();
    }

    /** Starts the manifest's launcher activity, as Android does. */
    private void start() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        // The launcher intent comes from the manifest, so a test fails if the launcher changes.
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        Class<? extends Activity> launcher =
                Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class);
        // setup() runs the activity through create, start and resume and makes it visible.
        controller = Robolectric.buildActivity(launcher, launch).setup();
        // This cast requires the launcher to be LevelsActivity.
        activity = (LevelsActivity) controller.get();
    }

    private View view(String label) {
        ArrayList<View> found = new ArrayList<>();
        // Views are matched by the text they contain, without regard to case.
        activity.getWindow().getDecorView().findViewsWithText(found, label, View.FIND_VIEWS_WITH_TEXT);
        assertEquals(label, 1, found.size());
        return found.get(0);
    }

    private void click(String label) {
        // performClick returns false when the view has no click listener, so a dead button fails
        // the test.
        assertTrue(view(label).performClick());
        // Runs the tasks that are due now, such as toasts and dialogs, without moving the clock.
        idle(0);
    }

    private void answer(int value) {
        ((TextView) activity.findViewById(R.id.erg)).setText(String.valueOf(value));
        activity.findViewById(R.id.ok).performClick();
    }

    private void backKey() {
        View decor = activity.getWindow().getDecorView();
        // Both the down and the up event are sent, as from a real key press.
        decor.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        decor.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        idle(0);
    }

    private void answerDialog(int button) {
        // Always presses a button on the most recently shown dialog.
        ShadowAlertDialog.getLatestAlertDialog().getButton(button).performClick();
        idle(0);
    }

    private String text(int id) {
        return text(activity.findViewById(id));
    }

    private static String text(View view) {
        return ((TextView) view).getText().toString();
    }

    private int number(int id) {
        // Throws if the view does not hold a plain integer.
        return Integer.parseInt(text(id));
    }

    private long vibrated() {
        // Returns the length of the last vibration.
        return shadowOf((Vibrator) activity.getSystemService(Context.VIBRATOR_SERVICE)).getMilliseconds();
    }

    private static void idle(long millis) {
        // Moves the clock of the paused main looper forward and runs every task due in that span.
        // This is how the countdowns fire in these tests.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }
}
