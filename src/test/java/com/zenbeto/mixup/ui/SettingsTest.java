/*
 * Robolectric tests for the settings dialog opened by btn_settings on several screens: its music
 * and sound toggles, the help and timer dialogs it leads to, and the credits and web links shown
 * on the main menu. Sound is observed by reading ZenbeToMusic's static MediaPlayer fields through
 * reflection, and stored choices through the default SharedPreferences keys mute, mutekey and
 * minutes. Game tests reach PlayGame by going from the main menu's play button to the lesson list
 * and level 0 of a named lesson, then answer with the visible letter tiles. After each click that
 * opens a dialog the tests take ShadowDialog's latest one, and they idle the main looper where
 * delayed work or layout must run first.
 */
package com.zenbeto.mixup.ui;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.media.MediaPlayer;
import android.preference.PreferenceManager;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.TextView;

import com.zenbeto.mixup.AppHost;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowMediaPlayer;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class SettingsTest {

    /**
     * Clicks the screen's settings button and returns the newest dialog, which the callers treat
     * as the settings dialog.
     */
    private static Dialog openSettings(Activity screen) {
        screen.findViewById(R.id.btn_settings).performClick();
        return ShadowDialog.getLatestDialog();
    }

    private static SharedPreferences prefs() {
        return PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication());
    }

    /**
     * Resource id the view's background drawable was created from, used to tell toggle icons
     * apart.
     */
    private static int background(Dialog dialog, int id) {
        return shadowOf(dialog.findViewById(id).getBackground()).getCreatedFromResId();
    }

    /**
     * ZenbeToMusic keeps its players in static fields, so get(null) reads one by its field name;
     * setAccessible lets it be read whatever its access modifier, and a wrong name throws
     * NoSuchFieldException.
     */
    private static MediaPlayer player(String sound) throws Exception {
        Field field = ZenbeToMusic.class.getDeclaredField(sound);
        field.setAccessible(true);
        return (MediaPlayer) field.get(null);
    }

    private static boolean playing(String sound) throws Exception {
        return player(sound).isPlaying();
    }

    /** Plays level 0 of the named lesson from the main menu's play button. */
    private static PlayGame play(Activity from, String lesson) {
        // Expects the play button to have started PlayLessonList. Every adapter position is built
        // as a row, and level0 is clicked in each row whose item_text equals the lesson name.
        PlayLessonList list = AppHost.next(from, PlayLessonList.class);
        GridView grid = list.findViewById(R.id.gridView1);
        for (int i = 0; i < grid.getAdapter().getCount(); i++) {
            View row = grid.getAdapter().getView(i, null, grid);
            if (((TextView) row.findViewById(R.id.item_text)).getText().toString().equals(lesson)) {
                row.findViewById(R.id.level0).performClick();
            }
        }
        PlayGame game = AppHost.next(list, PlayGame.class);
        // Advances the main looper one second so work the game posts on start has run before tiles
        // or timers are read.
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        return game;
    }

    /** Taps the word's tiles in letter order (the right answer for these words) or backwards. */
    private static void answer(PlayGame game, boolean right) {
        // At most four tiles exist; only visible ones are kept, so a two-letter word yields two.
        int[] ids = {R.id.txt_p1, R.id.txt_p2, R.id.txt_p3, R.id.txt_p4};
        List<TextView> tiles = new ArrayList<TextView>();
        for (int id : ids) {
            TextView tile = game.findViewById(id);
            if (tile.getVisibility() == View.VISIBLE) {
                tiles.add(tile);
            }
        }
        // Sorts by tile text, ascending when right and descending when wrong: with tiles showing B
        // and A, right taps A then B, wrong taps B then A. This spells the word only when its
        // letters are already in alphabetical order, as AB and CD are.
        tiles.sort((a, b) -> a.getText().toString().compareTo(b.getText().toString()) * (right ? 1 : -1));
        for (TextView tile : tiles) {
            tile.performClick();
        }
    }

    @Test
    public void musicFlipsMuteAndPausesOrPlaysTheGameMusic() throws Throwable {
        MainActivity main = AppHost.startAs("ANN", false);
        main.findViewById(R.id.btn_play).performClick();
        PlayGame game = play(main, "ANIMALS");
        assertTrue(playing("backgroundMusic"));

        Dialog settings = openSettings(game);
        assertEquals(View.GONE, settings.findViewById(R.id.btn_credits).getVisibility());
        assertEquals(View.GONE, settings.findViewById(R.id.btn_enquiry).getVisibility());
        // btn_back acts as the music toggle: it shows packmusic_play while music is on, and a tap
        // stores mute as true, closes the dialog and pauses the background music.
        assertEquals(R.drawable.packmusic_play, background(settings, R.id.btn_back));
        settings.findViewById(R.id.btn_back).performClick();
        assertFalse(settings.isShowing());
        assertTrue(prefs().getBoolean("mute", false));
        assertFalse(playing("backgroundMusic"));

        // Reopened, the toggle shows backmusic_pause; a second tap clears mute, resumes the music
        // and turns the icon back to play.
        settings = openSettings(game);
        assertEquals(R.drawable.backmusic_pause, background(settings, R.id.btn_back));
        settings.findViewById(R.id.btn_back).performClick();
        assertFalse(prefs().getBoolean("mute", true));
        assertTrue(playing("backgroundMusic"));
        assertEquals(R.drawable.packmusic_play, background(openSettings(game), R.id.btn_back));
    }

    @Test
    public void theMainMenuReleasesTheSoundsItReplaces() throws Throwable {
        MainActivity main = AppHost.startAs("ANN", false);
        main.findViewById(R.id.btn_play).performClick();
        PlayGame game = play(main, "ANIMALS");
        // Holds the game's background player; after going home it must be in the END state, which
        // a MediaPlayer reaches once released.
        MediaPlayer old = player("backgroundMusic");
        game.findViewById(R.id.btn_home).performClick();
        AppHost.next(game, MainActivity.class);
        assertEquals(ShadowMediaPlayer.State.END, shadowOf(old).getState());
    }

    @Test
    public void soundFlipsMutekeyAndTheKeyButtonRightAndWrongSoundsFollowIt() throws Throwable {
        // An own lesson of two two-letter words, so answer() can spell each word by sorting its
        // tiles.
        AppHost.addOwnLesson("OWN", "AB", "hint", "CD", "hint");
        MainActivity main = AppHost.startAs("ANN", false);
        main.findViewById(R.id.btn_play).performClick();
        assertTrue(playing("buttonClicksMusic"));
        PlayGame game = play(main, "OWN");
        // Tapping backwards plays the key click and wrong-answer sounds; clear_all resets the
        // tiles before the right order plays the correct-answer sound.
        answer(game, false);
        assertTrue(playing("keyButtonClick"));
        assertTrue(playing("wrongAnswerMusic"));
        game.findViewById(R.id.btn_clear_all).performClick();
        answer(game, true);
        assertTrue(playing("correctAnswerMusic"));

        Dialog settings = openSettings(game);
        assertEquals(R.drawable.button_play, background(settings, R.id.btn_sound));
        // The sound toggle stores mutekey, closes the dialog and flips its icon from button_play
        // to button_pause.
        settings.findViewById(R.id.btn_sound).performClick();
        assertFalse(settings.isShowing());
        assertTrue(prefs().getBoolean("mutekey", false));
        assertEquals(R.drawable.button_pause, background(openSettings(game), R.id.btn_sound));
        // Pauses all four players first, so the isPlaying checks below show that nothing started
        // again rather than a sound left over from earlier.
        for (String sound : new String[] {"buttonClicksMusic", "keyButtonClick", "wrongAnswerMusic", "correctAnswerMusic"}) {
            player(sound).pause();
        }
        // With mutekey set, the hint button's click, the key clicks and both answer sounds all
        // stay silent.
        game.findViewById(R.id.btn_hint).performClick();
        assertFalse(playing("buttonClicksMusic"));
        answer(game, false);
        assertFalse(playing("keyButtonClick"));
        assertFalse(playing("wrongAnswerMusic"));
        game.findViewById(R.id.btn_clear_all).performClick();
        answer(game, true);
        assertFalse(playing("correctAnswerMusic"));
    }

    /**
     * NATIVE graphics mode gives views real measured sizes, which the page width comparison needs.
     */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void helpOpensFromTheCreateScreenAndItsCloseButtonClosesIt() throws Throwable {
        MainActivity main = AppHost.startAs("ANN", false);
        main.findViewById(R.id.btn_create).performClick();
        CreateLesson create = AppHost.next(main, CreateLesson.class);
        Dialog settings = openSettings(create);
        // On the create screen the terms link is hidden; help replaces settings, closing it as the
        // help dialog opens.
        assertEquals(View.GONE, settings.findViewById(R.id.btn_terms).getVisibility());
        settings.findViewById(R.id.btn_help).performClick();
        Dialog help = ShadowDialog.getLatestDialog();
        assertFalse(settings.isShowing());
        assertTrue(help.isShowing());
        // Idles the looper so the help pages are laid out before widths are read.
        ShadowLooper.idleMainLooper();
        ViewGroup pages = help.findViewById(R.id.horiscroll);
        // The first page is the first child of the scroll view's single content child; it must fit
        // within the scroll view's width.
        View firstPage = ((ViewGroup) pages.getChildAt(0)).getChildAt(0);
        assertTrue("a help page shows whole", pages.getWidth() >= firstPage.getWidth());
        help.findViewById(R.id.btn_cancel).performClick();
        assertFalse(help.isShowing());
    }

    @Test
    public void theMainMenuShowsCreditsAndOpensTheWebPages() throws Throwable {
        MainActivity main = AppHost.startAs("ANN", false);
        Dialog settings = openSettings(main);
        settings.findViewById(R.id.btn_credits).performClick();
        assertEquals(main.getString(R.string.credits), AppHost.toastText());
        // Each link button must be visible and start an ACTION_VIEW intent carrying its page
        // address, and settings stays open through all three.
        int[] links = {R.id.btn_terms, R.id.btn_site, R.id.btn_enquiry};
        String[] pages = {"http://studio.example/termsandconditions.php",
                "http://studio.example/products.html", "http://studio.example/contacts.php"};
        for (int i = 0; i < links.length; i++) {
            assertEquals(View.VISIBLE, settings.findViewById(links[i]).getVisibility());
            settings.findViewById(links[i]).performClick();
            // getNextStartedActivity takes the intent off the queue, so each pass sees only the
            // one its own click started.
            Intent page = shadowOf(main).getNextStartedActivity();
            assertEquals(Intent.ACTION_VIEW, page.getAction());
            assertEquals(pages[i], page.getDataString());
        }
        assertTrue(settings.isShowing());
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void theTimerIconOpensTheTimerSettingsForASuperUserOnly() throws Throwable {
        // A super user gets the setting_set icon and its tap opens the timer dialog.
        MainActivity main = AppHost.startAs("ANN", true);
        Dialog settings = openSettings(main);
        assertEquals(R.drawable.setting_set, background(settings, R.id.btn_setting));
        settings.findViewById(R.id.btn_setting).performClick();
        Dialog timer = ShadowDialog.getLatestDialog();
        TextView minutes = timer.findViewById(R.id.btn_txt);
        // Idles the looper so the text is laid out; a line count of 1 means the default two-minute
        // value fits on one line.
        ShadowLooper.idleMainLooper();
        assertEquals("2 : 00", minutes.getText().toString());
        assertEquals(1, minutes.getLineCount());
        // Ten adds from the default 2 show 10 rather than 12, so adding stops at 10.
        for (int i = 0; i < 10; i++) {
            timer.findViewById(R.id.btn_add).performClick();
        }
        assertEquals("10 : 00", minutes.getText().toString());
        // Five deletes then cancel close the timer dialog without storing any minutes key.
        for (int i = 0; i < 5; i++) {
            timer.findViewById(R.id.btn_delete).performClick();
        }
        timer.findViewById(R.id.btn_cancel).performClick();
        assertFalse(timer.isShowing());
        assertFalse(prefs().contains("minutes"));

        settings.findViewById(R.id.btn_setting).performClick();
        timer = ShadowDialog.getLatestDialog();
        // Since cancel stored nothing, the reopened dialog starts at 2 again, and one delete
        // leaves 2, so 2 is the floor; one add then OK stores the string "3".
        timer.findViewById(R.id.btn_delete).performClick();
        assertEquals("2 : 00", ((TextView) timer.findViewById(R.id.btn_txt)).getText().toString());
        timer.findViewById(R.id.btn_add).performClick();
        timer.findViewById(R.id.btn_ok).performClick();
        assertEquals("3", prefs().getString("minutes", ""));
        settings.findViewById(R.id.btn_setting).performClick();
        assertEquals("3 : 00", ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.btn_txt)).getText().toString());

        // A plain user gets the seting_dis icon; its tap closes settings and opens no new dialog,
        // so the latest dialog is still settings.
        main = AppHost.startAs("BOB", false);
        settings = openSettings(main);
        assertEquals(R.drawable.seting_dis, background(settings, R.id.btn_setting));
        settings.findViewById(R.id.btn_setting).performClick();
        assertFalse(settings.isShowing());
        assertSame(settings, ShadowDialog.getLatestDialog());
    }

    @Test
    public void ownLessonsPlayWithTheStoredMinutesAndPreloadedOnesKeepTheirLevelTime() throws Throwable {
        AppHost.addOwnLesson("OWN", "AB", "hint");
        MainActivity main = AppHost.startAs("ANN", true);
        Dialog settings = openSettings(main);
        settings.findViewById(R.id.btn_setting).performClick();
        Dialog timer = ShadowDialog.getLatestDialog();
        // Three adds from the default 2 store 5 minutes; the own lesson's minute field then reads
        // 04 once play() has idled a second.
        for (int i = 0; i < 3; i++) {
            timer.findViewById(R.id.btn_add).performClick();
        }
        timer.findViewById(R.id.btn_ok).performClick();

        main.findViewById(R.id.btn_play).performClick();
        PlayGame game = play(main, "OWN");
        assertEquals(" 04", ((TextView) game.findViewById(R.id.timerTextMinutes)).getText().toString());
        // Back from the game leads to the lesson list, which play() picks up to start the
        // preloaded lesson.
        game.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        game = play(game, "ANIMALS");
        // The preloaded lesson shows 01, not the stored minutes.
        assertEquals(" 01", ((TextView) game.findViewById(R.id.timerTextMinutes)).getText().toString());
    }

    @Test
    public void theEditScreensLeaveOutTheMainMenuLinksEvenAfterTheMainMenuSettings() throws Throwable {
        AppHost.addOwnLesson("OWN", "AB", "hint");
        MainActivity main = AppHost.startAs("ANN", false);
        // Dismisses the main menu's settings first, so the edit screens are checked after it has
        // been shown once.
        openSettings(main).findViewById(R.id.btn_settings_alert).performClick();
        main.findViewById(R.id.btn_edit).performClick();
        EditLessonList list = AppHost.next(main, EditLessonList.class);
        GridView grid = list.findViewById(R.id.gridView1);
        // Tapping item_text on row 0, the only own lesson, opens its word list.
        grid.getAdapter().getView(0, null, grid).findViewById(R.id.item_text).performClick();
        EditLessonWords words = AppHost.next(list, EditLessonWords.class);
        Dialog settings = openSettings(words);
        assertEquals(View.GONE, settings.findViewById(R.id.btn_credits).getVisibility());
        assertEquals(View.GONE, settings.findViewById(R.id.btn_site).getVisibility());
        // EditLessonWords hides credits and site, EditLesson hides enquiry, and opening settings
        // there starts no activity.
        settings.findViewById(R.id.btn_settings_alert).performClick();
        words.findViewById(R.id.btn_add).performClick();
        EditLesson edit = AppHost.next(words, EditLesson.class);
        assertEquals(View.GONE, openSettings(edit).findViewById(R.id.btn_enquiry).getVisibility());
        assertNull(shadowOf(edit).getNextStartedActivity());
    }
}
