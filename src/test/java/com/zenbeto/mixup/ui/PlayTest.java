/*
 * Robolectric tests that drive the play flow from the main screen through the lesson grid, a game,
 * the results screen and the next-step dialog, and check tiles, scores, stored levels and how
 * lessons unlock. The helpers chain together: lessons opens the grid, row builds one grid cell,
 * open clicks a cell's view and returns the started PlayGame, and type, play and results feed
 * input to it. The static word list in PlayService is shared state that word() and play() read, so
 * indexes always refer to the game opened last. Delayed game steps run only when a test idles the
 * main looper, which is why most actions are followed by a three-second idle.
 */
package com.zenbeto.mixup.ui;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.media.MediaPlayer;
import android.view.KeyEvent;
import android.view.View;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import com.zenbeto.mixup.AppHost;
import com.zenbeto.mixup.DB.ScoreDBService;
import com.zenbeto.mixup.Util.Utility;
import com.zenbeto.mixup.model.Lesson;
import com.zenbeto.mixup.model.Level;
import com.zenbeto.mixup.model.PlayWord;
import com.zenbeto.mixup.model.User;
import com.zenbeto.mixup.model.Word;
import com.zenbeto.mixup.service.LessonLevelService;
import com.zenbeto.mixup.service.LessonService;
import com.zenbeto.mixup.service.LevelService;
import com.zenbeto.mixup.service.PlayService;
import com.zenbeto.mixup.service.ScoreService;
import com.zenbeto.mixup.service.WordService;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.concurrent.TimeUnit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class PlayTest {

    /**
     * Tile ids in scan order; type and tiles walk them first to last, so the "first free tile" for
     * a letter is the one with the lowest index here.
     */
    private static final int[] TILES = {R.id.txt_p1, R.id.txt_p2, R.id.txt_p3, R.id.txt_p4,
            R.id.txt_p5, R.id.txt_p6, R.id.txt_p7, R.id.txt_p8, R.id.txt_p9, R.id.txt_p10,
            R.id.txt_p11, R.id.txt_p12};
    /**
     * One status marker per word of a ten-word level; STATUS[i] belongs to word i.
     */
    private static final int[] STATUS = {R.id.txt_status1, R.id.txt_status2, R.id.txt_status3,
            R.id.txt_status4, R.id.txt_status5, R.id.txt_status6, R.id.txt_status7,
            R.id.txt_status8, R.id.txt_status9, R.id.txt_status10};
    /**
     * The four level buttons of a lesson row; assertLevels checks as many of them as backgrounds
     * are passed.
     */
    private static final int[] LEVELS = {R.id.level0, R.id.level1, R.id.level2, R.id.level3};

    private static PlayLessonList lessons(MainActivity main) {
        // Returns the lesson grid that AppHost.next reports as started from main after the play
        // button is clicked.
        main.findViewById(R.id.btn_play).performClick();
        return AppHost.next(main, PlayLessonList.class);
    }

    private static View row(PlayLessonList list, int position) {
        GridView grid = list.findViewById(R.id.gridView1);
        // Asks the adapter for a fresh view with no recycled one, so the row reflects current
        // stored scores and carries the listeners the adapter sets.
        return grid.getAdapter().getView(position, null, grid);
    }

    private static PlayGame open(PlayLessonList list, int position, int view) {
        // Clicks the given view inside the row, for example a level button, the lesson name or the
        // whole row layout, and returns the game it starts.
        row(list, position).findViewById(view).performClick();
        return AppHost.next(list, PlayGame.class);
    }

    private static int bg(View view) {
        // Resource id the background drawable was built from, via the Robolectric shadow; the
        // tests compare it against drawable ids.
        return shadowOf(view.getBackground()).getCreatedFromResId();
    }

    private static String text(Activity screen, int id) {
        return text(screen.getWindow().getDecorView(), id);
    }

    private static String text(View parent, int id) {
        return ((TextView) parent.findViewById(id)).getText().toString();
    }

    /** Presses, for each letter, the first tile still free that shows it. */
    private static List<TextView> type(PlayGame game, String letters) {
        // A tile qualifies only while visible, still clickable and showing exactly the letter;
        // pressed tiles lose their listener, so a repeated letter moves on to the next matching
        // tile. A letter with no matching tile is skipped silently, so the list can be shorter
        // than the letters given.
        List<TextView> pressed = new ArrayList<>();
        for (char letter : letters.toCharArray()) {
            for (int id : TILES) {
                TextView tile = game.findViewById(id);
                if (tile.getVisibility() == View.VISIBLE && tile.hasOnClickListeners()
                        && tile.getText().toString().equals(String.valueOf(letter))) {
                    tile.performClick();
                    pressed.add(tile);
                    break;
                }
            }
        }
        return pressed;
    }

    private static String tiles(PlayGame game) {
        // Joins the visible tiles in order, so tiles hidden for a shorter word drop out and the
        // result can be compared with the shuffled word.
        StringBuilder shown = new StringBuilder();
        for (int id : TILES) {
            TextView tile = game.findViewById(id);
            if (tile.getVisibility() == View.VISIBLE) {
                shown.append(tile.getText());
            }
        }
        return shown.toString();
    }

    private static String word(int index) {
        // Reads the static list of the game opened last, in play order, which may differ from the
        // stored order of the level's words.
        return PlayService.getPlayWordsListToPlay().get(index).getOriginalWord();
    }

    /** Answers the first words right and has the rest shown, then opens the results. */
    private static ResultScreen play(PlayGame game, int right) {
        // For each word in the level, answers it right while i < right and otherwise presses show;
        // the three-second idle lets the game move on to the next word. For example play(game, 3)
        // on a ten-word level gives a mark of 30.
        int count = PlayService.getPlayWordsListToPlay().size();
        for (int i = 0; i < count; i++) {
            if (i < right) {
                type(game, word(i));
            } else {
                game.findViewById(R.id.btn_show).performClick();
            }
            ShadowLooper.idleMainLooper(3, TimeUnit.SECONDS);
        }
        return results(game);
    }

    private static ResultScreen results(PlayGame game) {
        // One more second lets the game start the results screen before AppHost.next looks for it.
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        return AppHost.next(game, ResultScreen.class);
    }

    /** The next-step dialog, which the results screen opens after three seconds. */
    private static Dialog nextStep() {
        ShadowLooper.idleMainLooper(3, TimeUnit.SECONDS);
        // The latest dialog may be an older one if none opened; the early-exit test relies on
        // that.
        return ShadowDialog.getLatestDialog();
    }

    private static Level storedLevel(Context context, Lesson lesson) {
        // Exactly one stored level row is expected, so a replay that added a second row instead of
        // updating the first would fail here.
        User user = ((Utility) context.getApplicationContext()).getUser_2();
        ArrayList<Level> rows = new ScoreDBService().getScoreByUserAndTopic(context, user, lesson).getLevels();
        assertEquals(1, rows.size());
        return rows.get(0);
    }

    private static Set<String> levelWords(Context context, Lesson lesson, int levelId) {
        // A copy carrying only the lesson id and a level with the given id is enough for
        // WordService to load that level's words; a set is returned so shuffled play order does
        // not matter.
        Lesson copy = new Lesson();
        copy.setID(lesson.getID());
        Level level = new Level();
        level.setId(levelId);
        copy.setCurrentLevel(level);
        Set<String> words = new HashSet<>();
        for (Word word : new WordService().getAll(context, copy)) {
            words.add(word.getWord());
        }
        return words;
    }

    @Test
    public void aLevelIsPlayedToTheEndScoredStoredAndOpensTheNext() throws Throwable {
        MainActivity main = AppHost.startAs("ANN", false);
        PlayLessonList list = lessons(main);
        // The first grid row holds the lesson the rest of this test plays.
        assertEquals("ANIMALS", text(row(list, 0), R.id.item_text));
        PlayGame game = open(list, 0, R.id.level0);
        Lesson lesson = ((Utility) game.getApplication()).getCurrentLessonAndLevel();
        Set<String> played = new HashSet<>();
        // The play words stored for the game must match the static list word by word and in the
        // same order.
        List<PlayWord> kept = new PlayService().getAll(game);
        for (int i = 0; i < kept.size(); i++) {
            assertEquals(word(i), kept.get(i).getOriginalWord());
            played.add(word(i));
        }
        assertEquals(levelWords(game, lesson, 0), played);
        assertEquals("1", text(game, R.id.txt_play_level));
        assertEquals(PlayService.getPlayWordsListToPlay().get(0).getShuffledWord(), tiles(game));

        // Letters go into the answer and grey their tiles; delete, skip and clear work on them.
        TextView answer = game.findViewById(R.id.txt_result);
        String w0 = word(0);
        // At most two letters and always at least one fewer than the word, so the answer is never
        // complete; a three-letter word gives two letters, a two-letter word gives one.
        String part = w0.substring(0, Math.min(2, w0.length() - 1));
        List<TextView> used = type(game, part);
        TextView last = used.get(used.size() - 1);
        assertEquals(part, answer.getText().toString());
        assertEquals(R.drawable.plypinkselected, bg(last));
        assertFalse(last.hasOnClickListeners());
        // Delete drops the last letter and restores that tile's colour and listener.
        game.findViewById(R.id.btn_delete).performClick();
        assertEquals(part.substring(0, part.length() - 1), answer.getText().toString());
        assertEquals(R.drawable.plypink, bg(last));
        assertTrue(last.hasOnClickListeners());
        type(game, part.substring(part.length() - 1));
        // Next with an unfinished answer only warns and leaves the typed letters in place.
        game.findViewById(R.id.btn_next).performClick();
        assertEquals(game.getString(R.string.str_play_all), AppHost.toastText());
        assertEquals(part, answer.getText().toString());
        game.findViewById(R.id.btn_clear_all).performClick();
        assertEquals("", answer.getText().toString());
        assertTrue(used.get(0).hasOnClickListeners());
        // Lets pending delayed work run out before the hint is requested.
        ShadowLooper.idleMainLooper(3, TimeUnit.SECONDS);

        game.findViewById(R.id.btn_hint).performClick();
        String hint = null;
        // Looks up the first word's hint among the lesson's words; with duplicates the last match
        // wins.
        for (Word word : new WordService().getAll(game, lesson)) {
            if (word.getWord().equals(w0)) {
                hint = word.getHint();
            }
        }
        assertEquals("Hint : " + hint, text(ShadowToast.getLatestToast().getView(), R.id.txt_hint));
        ShadowLooper.idleMainLooper(3, TimeUnit.SECONDS);

        // Six right answers, one wrong then skipped, one shown, one skipped blank, one more right.
        for (int i = 0; i < 6; i++) {
            // Each right answer adds 10, so after word i the score reads 10 times (i + 1) and its
            // marker turns green.
            type(game, word(i));
            assertEquals(game.getString(R.string.str_correct), AppHost.toastText());
            assertEquals(String.valueOf(10 * (i + 1)), text(game, R.id.txt_play_score));
            assertEquals(R.drawable.green_ans, bg(game.findViewById(STATUS[i])));
            ShadowLooper.idleMainLooper(3, TimeUnit.SECONDS);
        }
        // The reversed word is typed and judged wrong; next after a wrong answer marks the word
        // skipped in blue.
        type(game, new StringBuilder(word(6)).reverse().toString());
        assertEquals(game.getString(R.string.str_wrong), AppHost.toastText());
        game.findViewById(R.id.btn_next).performClick();
        assertEquals(R.drawable.blue_ans, bg(game.findViewById(STATUS[6])));
        // Show fills in the whole word and marks it red.
        game.findViewById(R.id.btn_show).performClick();
        assertEquals(word(7), answer.getText().toString());
        assertEquals(R.drawable.red_ans, bg(game.findViewById(STATUS[7])));
        ShadowLooper.idleMainLooper(3, TimeUnit.SECONDS);
        // Next on a blank answer skips word 8 in blue; word 9 right then brings the score to 70,
        // six plus one right answers.
        game.findViewById(R.id.btn_next).performClick();
        assertEquals(R.drawable.blue_ans, bg(game.findViewById(STATUS[8])));
        type(game, word(9));
        ShadowLooper.idleMainLooper(3, TimeUnit.SECONDS);
        assertEquals("70", text(game, R.id.txt_play_score));

        // Yes replays the skipped words; skipping one again asks again, and no ends the level.
        Dialog ask = ShadowDialog.getLatestDialog();
        ask.findViewById(R.id.save_dialog).performClick();
        assertFalse(ask.isShowing());
        type(game, word(6));
        ShadowLooper.idleMainLooper(3, TimeUnit.SECONDS);
        assertEquals("80", text(game, R.id.txt_play_score));
        // Skipping word 8 a second time brings the dialog back, and cancel ends the level.
        game.findViewById(R.id.btn_next).performClick();
        ask = ShadowDialog.getLatestDialog();
        assertTrue(ask.isShowing());
        ask.findViewById(R.id.cancel_dialog).performClick();
        ResultScreen result = results(game);

        assertEquals("80", text(result, R.id.taken_mark));
        // The total is ten words at 10 points each; on this user's first play the toast shows 80
        // for both the score and the running total.
        assertEquals("100", text(result, R.id.total_mark));
        View toast = ShadowToast.getLatestToast().getView();
        assertEquals("ANN", text(toast, R.id.txt_toast_user_name));
        assertEquals("80", text(toast, R.id.txt_toast_score));
        assertEquals("80", text(toast, R.id.txt_toast_total_score));
        ListView rows = result.findViewById(R.id.listView1);
        assertEquals(10, rows.getAdapter().getCount());
        for (int i = 0; i < 10; i++) {
            View line = rows.getAdapter().getView(i, null, rows);
            // Word 7 was shown and word 8 never answered, so only those lines show "-" and the
            // wrong mark; word 6, answered on the replay, counts as right.
            boolean right = i != 7 && i != 8;
            assertEquals(word(i), text(line, R.id.txt_org_word));
            assertEquals(right ? word(i) : "-", text(line, R.id.txt_ans_word));
            assertEquals(right ? R.drawable.correct : R.drawable.wrong, bg(line.findViewById(R.id.txt_res)));
        }
        Level stored = storedLevel(result, lesson);
        assertEquals(0, stored.getId());
        assertEquals(80, stored.getScore());

        Dialog next = nextStep();
        // With a mark of 80 the dialog offers the next lesson and the next level but not a replay.
        assertEquals(View.VISIBLE, next.findViewById(R.id.btn_nextlesson).getVisibility());
        assertEquals(View.VISIBLE, next.findViewById(R.id.btn_nextlevel).getVisibility());
        assertEquals(View.GONE, next.findViewById(R.id.btn_play_again).getVisibility());
        next.findViewById(R.id.btn_nxt_home).performClick();
        main = AppHost.next(result, MainActivity.class);
        // Back on the main screen the user's total score now ends with the 80 just earned.
        assertTrue(text(main, R.id.txt_score).endsWith(" 80"));
        View first = row(lessons(main), 0);
        // Level 0 turns green, level 1 becomes yellow and clickable, and level 2 still shows the
        // locked look.
        assertEquals(R.drawable.lesson_list_one_green_selector, bg(first.findViewById(R.id.level0)));
        assertEquals(R.drawable.lesson_list_two_yellow_selector, bg(first.findViewById(R.id.level1)));
        assertTrue(first.findViewById(R.id.level1).hasOnClickListeners());
        assertEquals(R.drawable.three_b, bg(first.findViewById(R.id.level2)));
    }

    @Test
    public void aReplayUpdatesTheScoreAndACompletedLevelLeadsToTheNext() throws Throwable {
        PlayLessonList list = lessons(AppHost.startAs("BEA", false));
        PlayGame game = open(list, 1, R.id.level0);
        Lesson lesson = ((Utility) game.getApplication()).getCurrentLessonAndLevel();
        // Three right answers give 30, and with that mark the dialog offers a replay instead of
        // the next level.
        ResultScreen result = play(game, 3);
        assertEquals(30, storedLevel(result, lesson).getScore());
        Dialog next = nextStep();
        assertEquals(View.VISIBLE, next.findViewById(R.id.btn_play_again).getVisibility());
        assertEquals(View.GONE, next.findViewById(R.id.btn_nextlevel).getVisibility());

        next.findViewById(R.id.btn_play_again).performClick();
        // The replay reopens the same level, shown as "1".
        game = AppHost.next(result, PlayGame.class);
        assertEquals("1", text(game, R.id.txt_play_level));
        result = play(game, 6);
        assertEquals("60", text(result, R.id.taken_mark));
        // The second run replaces the stored score with 60 in a single row, and 60 now offers the
        // next level instead of a replay.
        assertEquals(60, storedLevel(result, lesson).getScore());
        next = nextStep();
        assertEquals(View.GONE, next.findViewById(R.id.btn_play_again).getVisibility());
        assertEquals(View.VISIBLE, next.findViewById(R.id.btn_nextlevel).getVisibility());

        next.findViewById(R.id.btn_nextlevel).performClick();
        game = AppHost.next(result, PlayGame.class);
        // The next level shows as "2" and plays the words stored for level id 1.
        assertEquals("2", text(game, R.id.txt_play_level));
        Set<String> played = new HashSet<>();
        for (PlayWord word : PlayService.getPlayWordsListToPlay()) {
            played.add(word.getOriginalWord());
        }
        assertEquals(levelWords(game, lesson, 1), played);
        // The back key in a game returns to the lesson grid.
        game.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        AppHost.next(game, PlayLessonList.class);
    }

    private static void score(Context context, Lesson lesson, int... scores) {
        User user = ((Utility) context.getApplicationContext()).getUser_2();
        // Stores one score per level id in order from 0; the lesson's current level is overwritten
        // each time and ends on the last one.
        for (int id = 0; id < scores.length; id++) {
            Level level = new Level();
            level.setId(id);
            level.setScore(scores[id]);
            lesson.setCurrentLevel(level);
            new ScoreService().setScoreForLevel(context, user, lesson);
        }
    }

    private static Lesson addLesson(Context context, String name, int preload, String... words) throws Throwable {
        Lesson lesson = new Lesson();
        lesson.setLessonName(name);
        lesson.setPreloadLesson(preload);
        lesson = new LessonService().addLesson(context, lesson);
        // Creates one level per word, but always at least level 0, which stays without words when
        // none are given. For "SUN", "MOON" level 0 gets SUN and level 1 gets MOON, each with the
        // hint "HINT"; every level is stored before its words, which are saved through the
        // lesson's current level.
        for (int id = 0; id < Math.max(1, words.length); id++) {
            Level level = new Level();
            level.setId(id);
            level.setName("LEVEL" + id);
            ArrayList<Word> levelWords = new ArrayList<>();
            if (words.length > 0) {
                Word word = new Word(words[id]);
                word.setHint("HINT");
                levelWords.add(word);
            }
            level.setWords(levelWords);
            lesson.setCurrentLevel(level);
            new LessonLevelService().addLesson(context, lesson);
            new WordService().addWords(context, lesson);
        }
        return lesson;
    }

    private static void assertLevels(View row, int... backgrounds) {
        for (int i = 0; i < backgrounds.length; i++) {
            View button = row.findViewById(LEVELS[i]);
            assertEquals("level " + i, backgrounds[i], bg(button));
            // The three locked looks must come with no click listener, and every other background
            // must come with one.
            boolean locked = backgrounds[i] == R.drawable.two_b || backgrounds[i] == R.drawable.three_b
                    || backgrounds[i] == R.drawable.four_b;
            assertEquals("level " + i, !locked, button.hasOnClickListeners());
        }
    }

    @Test
    public void theLessonListUnlocksAndColoursLevelsByTheStoredScores() throws Throwable {
        MainActivity main = AppHost.startAs("CAL", false);
        ArrayList<Lesson> stored = new LessonService().getAllLesson(main);
        // By the asserts below, 100, 70 and 60 show green, 50 red, an unscored level after a
        // passed one yellow, and a level after a 0 stays locked.
        score(main, stored.get(0), 100, 100, 100, 60);
        score(main, stored.get(1), 60);
        score(main, stored.get(2), 50, 0, 70);
        addLesson(main, "EMPTY", 1);
        Lesson cloud = addLesson(main, "CLOUD", 2, "SUN", "MOON");
        score(main, cloud, 10);
        PlayLessonList list = lessons(main);

        View row = row(list, 0);
        assertLevels(row, R.drawable.lesson_list_one_green_selector, R.drawable.lesson_list_two_green_selector,
                R.drawable.lesson_list_three_green_selector, R.drawable.lesson_list_four_green_selector);
        assertEquals(R.drawable.cup_completed, bg(row.findViewById(R.id.level_cup)));
        assertLevels(row(list, 1), R.drawable.lesson_list_one_green_selector,
                R.drawable.lesson_list_two_yellow_selector, R.drawable.three_b, R.drawable.four_b);
        assertLevels(row(list, 2), R.drawable.lesson_list_one_red_selector, R.drawable.two_b,
                R.drawable.lesson_list_three_green_selector, R.drawable.lesson_list_four_yellow_selector);
        row = row(list, 3);
        assertLevels(row, R.drawable.lesson_list_one_yellow_selector, R.drawable.two_b,
                R.drawable.three_b, R.drawable.four_b);
        assertNotEquals(R.drawable.cup_completed, bg(row.findViewById(R.id.level_cup)));

        // The lesson's name or row opens the level below the lowest locked one, else the last.
        assertEquals("4", text(open(list, 0, R.id.item_text), R.id.txt_play_level));
        assertEquals("1", text(open(list, 2, R.id.linear_layout_row), R.id.txt_play_level));

        // Position 11 is the EMPTY lesson added above, whose only level has no words, so the click
        // just warns and starts nothing.
        row(list, 11).findViewById(R.id.level0).performClick();
        assertEquals(list.getString(R.string.str_no_word), AppHost.toastText());
        assertNull(shadowOf(list).getNextStartedActivity());

        // A downloaded lesson opens its highest open level; finishing the last level offers no next.
        PlayGame game = open(list, 12, R.id.item_text);
        // Row 12 is CLOUD, where level 0 holds a score of 10, and it opens its second level with
        // MOON as the only word.
        assertEquals("2", text(game, R.id.txt_play_level));
        assertEquals("MOON", word(0));
        ResultScreen result = play(game, 1);
        assertEquals("10", text(result, R.id.taken_mark));
        Dialog next = nextStep();
        // Finishing that last level must not show the next-level button, and the low mark still
        // brings no replay.
        assertNotEquals(View.VISIBLE, next.findViewById(R.id.btn_nextlevel).getVisibility());
        assertEquals(View.GONE, next.findViewById(R.id.btn_play_again).getVisibility());
    }

    @Test
    public void aShownAnswerIsNotClearedAndResultsLeftEarlyOfferNothing() throws Throwable {
        PlayGame game = open(lessons(AppHost.startAs("EVE", false)), 0, R.id.level0);
        TextView answer = game.findViewById(R.id.txt_result);
        // A shown answer survives clear all even after a letter was typed first.
        type(game, word(0).substring(0, 1));
        game.findViewById(R.id.btn_show).performClick();
        game.findViewById(R.id.btn_clear_all).performClick();
        assertEquals(word(0), answer.getText().toString());
        ShadowLooper.idleMainLooper(3, TimeUnit.SECONDS);

        ResultScreen result = play(game, 0);
        // Leaving the results with back before the three-second delay returns to the main screen;
        // the latest dialog staying the same proves no next-step dialog opened afterwards.
        result.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        Dialog before = ShadowDialog.getLatestDialog();
        AppHost.next(result, MainActivity.class);
        assertSame(before, nextStep());
    }

    private static MediaPlayer tempo(PlayGame game, String name) throws Exception {
        // Reads the private timerUtility field of the game and then the named MediaPlayer field on
        // that object by reflection.
        Field timer = PlayGame.class.getDeclaredField("timerUtility");
        timer.setAccessible(true);
        Object utility = timer.get(game);
        Field music = utility.getClass().getDeclaredField(name);
        music.setAccessible(true);
        return (MediaPlayer) music.get(utility);
    }

    @Test
    public void aPausedGameResumesItsTimeAndMusic() throws Throwable {
        PlayLessonList list = lessons(AppHost.startAs("FAY", false));
        row(list, 0).findViewById(R.id.level0).performClick();
        // The activity is built from the intent the grid started, so the controller can pause and
        // resume it.
        ActivityController<PlayGame> controller =
                Robolectric.buildActivity(PlayGame.class, shadowOf(list).getNextStartedActivity()).setup();
        PlayGame game = controller.get();
        // Past half of the level's two minutes the first tempo plays.
        ShadowLooper.idleMainLooper(65, TimeUnit.SECONDS);
        assertTrue(tempo(game, "startingTempoMusic").isPlaying());
        controller.pause();
        assertFalse(tempo(game, "startingTempoMusic").isPlaying());
        String left = text(game, R.id.timerTextSeconds);
        // While paused the remaining seconds do not move.
        ShadowLooper.idleMainLooper(5, TimeUnit.SECONDS);
        assertEquals(left, text(game, R.id.timerTextSeconds));

        controller.resume();
        assertTrue(tempo(game, "startingTempoMusic").isPlaying());
        ShadowLooper.idleMainLooper(5, TimeUnit.SECONDS);
        assertNotEquals(left, text(game, R.id.timerTextSeconds));
        // After about 90 running seconds, past the 70 percent mark where the timer look changes in
        // the time-out test, the second tempo plays.
        ShadowLooper.idleMainLooper(20, TimeUnit.SECONDS);
        assertTrue(tempo(game, "fewMileToGoMusic").isPlaying());
    }

    @Test
    public void theHighestOpenLevelIsTheLastOneWhenNoneIsLocked() {
        ArrayList<Level> levels = new ArrayList<>();
        for (int id = 0; id < 5; id++) {
            Level level = new Level();
            level.setId(id);
            level.setLevelStatus(LevelService.LEVEL_NOT_PLAYED);
            levels.add(level);
        }
        // With nothing locked, the last level, id 4, is the highest open one; locking id 2 makes
        // id 1, the level below it, the highest.
        assertEquals(4, new LevelService().getHighestLevel(levels).getId());
        levels.get(2).setLevelStatus(LevelService.LEVEL_LOCKED);
        assertEquals(1, new LevelService().getHighestLevel(levels).getId());
        // Trimming the list to ids 0 and 1 leaves nothing locked, so the last one, id 1, is
        // returned again.
        levels.subList(2, 5).clear();
        assertEquals(1, new LevelService().getHighestLevel(levels).getId());
    }

    @Test
    public void whenTheLevelTimeRunsOutTheResultsShowWhatWasAnswered() throws Throwable {
        // Row 4's level 0 is played, and only its first word is answered before the time runs out.
        PlayGame game = open(lessons(AppHost.startAs("DAN", false)), 4, R.id.level0);
        Lesson lesson = ((Utility) game.getApplication()).getCurrentLessonAndLevel();
        type(game, word(0));
        // The mark compares each word with its letters as left, so a word whose shuffle came back
        // unchanged counts as right although it was never answered.
        int mark = 10;
        for (PlayWord word : PlayService.getPlayWordsListToPlay().subList(1, 10)) {
            mark += word.getShuffledWord().equals(word.getOriginalWord()) ? 10 : 0;
        }
        // Samples the timer look once a second for up to 200 seconds or until the game finishes,
        // recording each new look with the time left in seconds when it appeared.
        View loop = game.findViewById(R.id.timer_loop);
        List<Integer> looks = new ArrayList<>();
        List<Integer> changedAt = new ArrayList<>();
        for (int i = 0; i < 200 && !game.isFinishing(); i++) {
            if (looks.isEmpty() || looks.get(looks.size() - 1) != bg(loop)) {
                looks.add(bg(loop));
                changedAt.add(60 * Integer.parseInt(text(game, R.id.timerTextMinutes).trim())
                        + Integer.parseInt(text(game, R.id.timerTextSeconds).trim()));
            }
            ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        }
        // Level 0 of a preloaded lesson lasts two minutes; the look changes at 50, 70 and 90 percent.
        assertEquals(Arrays.asList(R.drawable.timer_loop_start, R.drawable.timer_loop_middle,
                R.drawable.timer_loop_end, R.drawable.timer_loop_final), looks);
        // The first look is recorded at the start, within ten seconds of the full 120; 50, 70 and
        // 90 percent of 120 seconds leave 60, 36 and 12, each allowed one second of slack.
        assertTrue(changedAt.get(0) > 110 && changedAt.get(0) <= 120);
        assertEquals(60, changedAt.get(1), 1);
        assertEquals(36, changedAt.get(2), 1);
        assertEquals(12, changedAt.get(3), 1);
        assertEquals("Time Over", AppHost.toastText());
        ResultScreen result = results(game);
        // The mark counts word 0 plus any unanswered word whose shuffle matched the original, out
        // of 100, and the same value is stored for the level.
        assertEquals(String.valueOf(mark), text(result, R.id.taken_mark));
        assertEquals("100", text(result, R.id.total_mark));
        assertEquals(mark, storedLevel(result, lesson).getScore());
        ListView rows = result.findViewById(R.id.listView1);
        View line = rows.getAdapter().getView(0, null, rows);
        assertEquals(word(0), text(line, R.id.txt_ans_word));
        assertEquals(R.drawable.correct, bg(line.findViewById(R.id.txt_res)));
    }
}
