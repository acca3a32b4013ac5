/*
 * Drives lesson creation, the draft kept when Create is left, the category buttons of Add lessons,
 * and editing and deleting a lesson through the screens as a super user, then checks the database
 * through the services. Each test begins with AppHost.startAs and moves between screens with
 * AppHost.next, which fails unless the screen being left started the expected activity. Text goes
 * in through the app's own keyboard buttons, and stored state is read back through stored(), which
 * fixes level 0 as the current level, with words() and levels() built on it.
 */
package com.zenbeto.mixup.ui;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.zenbeto.mixup.AppHost;
import com.zenbeto.mixup.Util.Utility;
import com.zenbeto.mixup.model.Lesson;
import com.zenbeto.mixup.model.Level;
import com.zenbeto.mixup.model.Word;
import com.zenbeto.mixup.service.LessonLevelService;
import com.zenbeto.mixup.service.LessonService;
import com.zenbeto.mixup.service.ScoreService;
import com.zenbeto.mixup.service.WordService;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.TimeUnit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Lessons of the player's own: Create, the unsaved draft, Add lessons and Edit. */
@RunWith(RobolectricTestRunner.class)
public class OwnLessonsTest {

    private static Context app() {
        return RuntimeEnvironment.getApplication();
    }
    private static void press(Activity screen, int id) {
        screen.findViewById(id).performClick();
    }

    /**
     * Calls the screen's onKeyDown directly with a Back key-down event; the screens here answer by
     * starting the previous activity, which the tests then pick up with AppHost.next.
     */
    private static void back(Activity screen) {
        screen.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
    }

    /** Taps the field, then the letters and the space of the in-app keyboard. */
    private static void type(Activity screen, EditText field, String text) throws Exception {
        // Focus is requested first because the keys act on the field being typed into; keys
        // append, so C then A gives CA.
        field.requestFocus();
        for (char c : text.toCharArray()) {
            // Space maps to R.id.space and any other character to the R.id field named by its
            // lowercase letter, so A PET clicks a, space, p, e, t; a digit has no such field and
            // getField throws, which is why C4T is set with setText instead.
            int key = c == ' ' ? R.id.space : R.id.class.getField(String.valueOf(c).toLowerCase()).getInt(null);
            screen.findViewById(key).performClick();
        }
    }

    private static void retype(Activity screen, EditText field, String text) throws Exception {
        // Keys append, so the field is emptied before typing.
        field.setText("");
        type(screen, field, text);
    }

    private static String text(View view) {
        return ((TextView) view).getText().toString();
    }

    private static String error(EditText field) {
        // Null when the field shows no error.
        return field.getError() == null ? null : field.getError().toString();
    }

    private static List<String> toasts() {
        List<String> texts = new ArrayList<>();
        // Every toast shown so far, oldest first, read from the textToShow view of the app's own
        // toast layout; a press that shows two toasts is checked through the last two entries.
        for (Toast toast : shadowOf(RuntimeEnvironment.getApplication()).getShownToasts()) {
            texts.add(((TextView) toast.getView().findViewById(R.id.textToShow)).getText().toString());
        }
        return texts;
    }

    private static List<String> rows(LessonList list) {
        GridView grid = list.findViewById(R.id.gridView1);
        List<String> names = new ArrayList<>();
        // Each row is built through the adapter, so the list covers every position whether or not
        // the grid has laid it out.
        for (int i = 0; i < grid.getAdapter().getCount(); i++) {
            View row = grid.getAdapter().getView(i, null, grid);
            names.add(((TextView) row.findViewById(R.id.item_text)).getText().toString());
        }
        return names;
    }

    private static void openRow(LessonList list, String name) {
        GridView grid = list.findViewById(R.id.gridView1);
        // The position comes from rows(), which reads the same adapter, so it matches the row
        // being clicked.
        int position = rows(list).indexOf(name);
        assertTrue(name + " listed", position >= 0);
        // Clicks the label of a freshly built row view for that position.
        grid.getAdapter().getView(position, null, grid).findViewById(R.id.item_text).performClick();
    }

    private static List<String> listed(Dialog dialog) {
        // The save and draft dialogs both list their word strings in list_word.
        ListAdapter adapter = ((ListView) dialog.findViewById(R.id.list_word)).getAdapter();
        List<String> words = new ArrayList<>();
        for (int i = 0; i < adapter.getCount(); i++) {
            words.add((String) adapter.getItem(i));
        }
        return words;
    }

    private static Lesson stored(String name) throws Throwable {
        Lesson lesson = new LessonService().getLessonByName(app(), new Lesson(name));
        Level level = new Level();
        // Created and added lessons keep their words in level 0, so words() reads that level.
        level.setId(0);
        lesson.setCurrentLevel(level);
        return lesson;
    }

    /** The level-0 words of the lesson, each as WORD:hint. */
    private static List<String> words(Lesson lesson) {
        List<String> words = new ArrayList<>();
        for (Word word : new WordService().getAll(app(), lesson)) {
            // A null hint reads as null here, for example CAT:null.
            words.add(word.getWord() + ":" + word.getHint());
        }
        return words;
    }

    private static List<Level> levels(Lesson lesson) {
        // The query gets a new lesson built from just the id, with an empty level list, and the
        // first entry of its result is read; a lesson object kept from before a delete still
        // queries by its old id.
        Lesson byId = new Lesson("", lesson.getID());
        byId.setLevels(new ArrayList<>());
        return new LessonLevelService().getAllLevelForLesson(app(), new ArrayList<>(Collections.singletonList(byId)))
                .get(0).getLevels();
    }

    private static EditLessonWords editLesson(MainActivity main, String name) {
        // Walks Edit, the lesson row, then the word screen, failing if any step does not start the
        // next screen.
        press(main, R.id.btn_edit);
        EditLessonList list = AppHost.next(main, EditLessonList.class);
        openRow(list, name);
        return AppHost.next(list, EditLessonWords.class);
    }

    private static MainActivity addVegetables(MainActivity main) {
        press(main, R.id.addlesson);
        AddLesson add = AppHost.next(main, AddLesson.class);
        // lesson_3 is the VEGETABLES button, as the table in addLessonsStoresEachCategoryOnce
        // shows; Back then returns to the main menu.
        press(add, R.id.lesson_3);
        back(add);
        return AppHost.next(add, MainActivity.class);
    }

    @Test
    public void createdLessonIsSavedAsTheUsersOwnAndPlays() throws Throwable {
        MainActivity main = AppHost.startAs("ANN", true);
        // Create and the five letter buttons each start CreateLesson while no draft is pending;
        // getNextStartedActivity removes the intent it returns, so each check sees only that
        // press.
        for (int key : new int[] {R.id.btn_create, R.id.btn_c, R.id.btn_r, R.id.btn_e, R.id.btn_a, R.id.btn_t}) {
            press(main, key);
            assertEquals(CreateLesson.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        }
        // The last letter button's CreateLesson is the one opened.
        press(main, R.id.btn_ee);
        CreateLesson create = AppHost.next(main, CreateLesson.class);
        EditText name = create.findViewById(R.id.edit_lesson);
        EditText word = create.findViewById(R.id.editword);
        EditText hint = create.findViewById(R.id.edithint);
        type(create, name, "ZOO");
        press(create, R.id.btn_addwords);
        assertEquals(View.VISIBLE, create.findViewById(R.id.llWordHint).getVisibility());
        assertEquals("ZOO", text(create.findViewById(R.id.text_lessonname)));
        type(create, word, "CAT");
        type(create, hint, "A PET");
        // Next commits CAT and moves to slot 2, where partial save appears.
        press(create, R.id.btn_next);
        assertEquals("2", text(create.findViewById(R.id.word_num)));
        assertEquals(View.VISIBLE, create.findViewById(R.id.btn_partial_save).getVisibility());
        type(create, word, "COW");
        type(create, hint, "GIVES MILK");
        // COW is only in the fields and was never committed by Next, yet the dialog lists it, so a
        // partial save takes the current slot too.
        press(create, R.id.btn_partial_save);

        Dialog save = ShadowDialog.getLatestDialog();
        assertEquals("ZOO", text(save.findViewById(R.id.dialog_lesson_name)));
        assertEquals(Arrays.asList("CAT", "COW"), listed(save));
        save.findViewById(R.id.save_dialog).performClick();
        // Two seconds of main-looper time run before the main menu is looked for.
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);
        main = AppHost.next(create, MainActivity.class);
        Lesson zoo = stored("ZOO");
        // A lesson made here is stored with preloadLesson 1, in one level with id 0, its words in
        // entry order.
        assertEquals(1, zoo.getPreloadLesson());
        assertEquals(1, levels(zoo).size());
        assertEquals(0, levels(zoo).get(0).getId());
        assertEquals(Arrays.asList("CAT:A PET", "COW:GIVES MILK"), words(zoo));

        press(main, R.id.btn_edit);
        EditLessonList edit = AppHost.next(main, EditLessonList.class);
        // Edit lists only ZOO; lessons present from the start, such as ANIMALS, are not offered.
        assertEquals(Collections.singletonList("ZOO"), rows(edit));
        back(edit);
        main = AppHost.next(edit, MainActivity.class);
        press(main, R.id.btn_play);
        PlayLessonList play = AppHost.next(main, PlayLessonList.class);
        openRow(play, "ZOO");
        PlayGame game = AppHost.next(play, PlayGame.class);
        // The game for this one-level lesson shows status 2 and hides status 3.
        assertEquals(View.VISIBLE, game.findViewById(R.id.txt_status2).getVisibility());
        assertEquals(View.GONE, game.findViewById(R.id.txt_status3).getVisibility());
    }

    @Test
    public void badNamesWordsAndHintsAreRefusedWithTheirMessages() throws Throwable {
        MainActivity main = AppHost.startAs("ANN", true);
        press(main, R.id.btn_create);
        CreateLesson create = AppHost.next(main, CreateLesson.class);
        EditText name = create.findViewById(R.id.edit_lesson);
        EditText word = create.findViewById(R.id.editword);
        EditText hint = create.findViewById(R.id.edithint);
        // The empty-name message reads as if for a word; then a one-letter name is refused for
        // length and ANIMALS, present from the start, for being taken, with the word panel kept
        // hidden.
        press(create, R.id.btn_addwords);
        assertEquals("Please Enter the Word.", error(name));
        type(create, name, "Z");
        press(create, R.id.btn_addwords);
        assertEquals("Minimum Length of Lesson should be 2", error(name));
        retype(create, name, "ANIMALS");
        press(create, R.id.btn_addwords);
        assertEquals(create.getString(R.string.str_lesson_exist), error(name));
        assertEquals(View.GONE, create.findViewById(R.id.llWordHint).getVisibility());
        // A space is allowed in a lesson name, unlike in a word.
        retype(create, name, "MY ZOO");
        press(create, R.id.btn_addwords);
        assertEquals(View.VISIBLE, create.findViewById(R.id.llWordHint).getVisibility());

        press(create, R.id.btn_next);
        assertEquals("Please Enter the Word.", error(word));
        type(create, word, "C");
        press(create, R.id.btn_next);
        assertEquals("Word min length 2", error(word));
        // The space key is refused in the word field: the error shows and the text stays CA.
        type(create, word, "A ");
        assertEquals("Space not allowed", error(word));
        assertEquals("CA", word.getText().toString());
        // The keyboard has no digits, so the text is set directly.
        word.setText("C4T");
        press(create, R.id.btn_next);
        assertEquals("Accept Alphabets Only.", error(word));
        // HIPPOPOTAMUS has 12 letters; reaching 12 shows the limit message, yet the word is
        // accepted, as Next goes on to check the hint.
        retype(create, word, "HIPPOPOTAMUS");
        assertEquals("You have reached maximum length allowed 12", error(word));
        press(create, R.id.btn_next);
        assertEquals("Please Enter the Hint.", error(hint));
        type(create, hint, "X");
        press(create, R.id.btn_next);
        assertEquals("Hint min length 2", error(hint));
        assertEquals("1", text(create.findViewById(R.id.word_num)));
        // Keys append, so the hint becomes XY and passes the two-letter minimum.
        type(create, hint, "Y");
        press(create, R.id.btn_next);
        assertEquals("2", text(create.findViewById(R.id.word_num)));

        // The same word again is refused at Next and the slot stays 2; with the error cleared,
        // partial save runs the same check, sets the error again and opens no dialog.
        type(create, word, "HIPPOPOTAMUS");
        type(create, hint, "BIG");
        press(create, R.id.btn_next);
        assertEquals(create.getString(R.string.str_word_exist), error(word));
        assertEquals("2", text(create.findViewById(R.id.word_num)));
        word.setError(null);
        Dialog shown = ShadowDialog.getLatestDialog();
        press(create, R.id.btn_partial_save);
        assertEquals(create.getString(R.string.str_word_exist), error(word));
        assertSame(shown, ShadowDialog.getLatestDialog());
    }

    @Test
    public void tenSlotsEndInSaveAndPreviousKeepsTheirWords() throws Throwable {
        MainActivity main = AppHost.startAs("ANN", true);
        press(main, R.id.btn_create);
        CreateLesson create = AppHost.next(main, CreateLesson.class);
        EditText word = create.findViewById(R.id.editword);
        EditText hint = create.findViewById(R.id.edithint);
        type(create, create.findViewById(R.id.edit_lesson), "PETS");
        press(create, R.id.btn_addwords);
        String[] pets = {"CAT", "DOG", "COW", "HEN", "PIG", "OWL", "APE", "EEL", "ELK", "YAK"};
        // Nine Next presses fill slots 1 to 9 and land on slot 10, the last, where Next gives way
        // to Save.
        for (int slot = 0; slot < 9; slot++) {
            type(create, word, pets[slot]);
            type(create, hint, "A PET");
            press(create, R.id.btn_next);
        }
        assertEquals("10", text(create.findViewById(R.id.word_num)));
        assertEquals(View.GONE, create.findViewById(R.id.btn_next).getVisibility());
        assertEquals(View.VISIBLE, create.findViewById(R.id.btn_save).getVisibility());
        assertEquals(View.INVISIBLE, create.findViewById(R.id.btn_partial_save).getVisibility());

        // Previous brings back slot 9's committed word and hint, and Next from there accepts ELK
        // again without a duplicate error.
        press(create, R.id.btn_previous);
        assertEquals("9", text(create.findViewById(R.id.word_num)));
        assertEquals("ELK", word.getText().toString());
        assertEquals("A PET", hint.getText().toString());
        press(create, R.id.btn_next);
        assertEquals("10", text(create.findViewById(R.id.word_num)));
        type(create, word, "YAK");
        type(create, hint, "A PET");
        press(create, R.id.btn_save);
        Dialog save = ShadowDialog.getLatestDialog();
        // All ten words in slot order, including YAK typed into the last slot.
        assertEquals(Arrays.asList(pets), listed(save));
        save.findViewById(R.id.save_dialog).performClick();
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);
        AppHost.next(create, MainActivity.class);
        List<String> stored = words(stored("PETS"));
        assertEquals(10, stored.size());
        assertEquals("YAK:A PET", stored.get(9));
    }

    @Test
    public void anUnsavedDraftIsOfferedOnCreateThenStoredOrDropped() throws Throwable {
        MainActivity main = AppHost.startAs("ANN", true);
        press(main, R.id.btn_create);
        CreateLesson create = AppHost.next(main, CreateLesson.class);
        type(create, create.findViewById(R.id.edit_lesson), "ZOO");
        press(create, R.id.btn_addwords);
        type(create, create.findViewById(R.id.editword), "CAT");
        type(create, create.findViewById(R.id.edithint), "A PET");
        press(create, R.id.btn_next);
        // Back with a name and one committed word keeps them as a draft.
        back(create);
        main = AppHost.next(create, MainActivity.class);
        // Any create-letter button, here btn_c, now shows the draft dialog instead of starting
        // CreateLesson; it lists only the committed word.
        press(main, R.id.btn_c);
        assertNull(shadowOf(main).getNextStartedActivity());
        Dialog ask = ShadowDialog.getLatestDialog();
        assertEquals(main.getString(R.string.str_unsavedLesson), text(ask.findViewById(R.id.unsaved_lesson_name)));
        assertEquals("ZOO", text(ask.findViewById(R.id.dialog_lesson_name)));
        assertEquals(Collections.singletonList("CAT"), listed(ask));
        assertEquals(main.getString(R.string.yes), text(ask.findViewById(R.id.save_dialog)));
        // Yes stores the draft as an own lesson with preloadLesson 1 and then opens CreateLesson.
        ask.findViewById(R.id.save_dialog).performClick();
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);
        create = AppHost.next(main, CreateLesson.class);
        assertEquals(Collections.singletonList("CAT:A PET"), words(stored("ZOO")));
        assertEquals(1, stored("ZOO").getPreloadLesson());

        type(create, create.findViewById(R.id.edit_lesson), "FARM");
        press(create, R.id.btn_addwords);
        type(create, create.findViewById(R.id.editword), "HEN");
        type(create, create.findViewById(R.id.edithint), "LAYS EGGS");
        press(create, R.id.btn_next);
        back(create);
        main = AppHost.next(create, MainActivity.class);
        press(main, R.id.btn_create);
        // Cancel drops the draft: nothing named FARM is stored, and naming a lesson FARM again
        // starts from an empty word field.
        ShadowDialog.getLatestDialog().findViewById(R.id.cancel_dialog).performClick();
        create = AppHost.next(main, CreateLesson.class);
        assertFalse(new LessonService().isLessonExists(app(), "FARM"));
        type(create, create.findViewById(R.id.edit_lesson), "FARM");
        press(create, R.id.btn_addwords);
        assertEquals("", ((EditText) create.findViewById(R.id.editword)).getText().toString());
        back(create);
        main = AppHost.next(create, MainActivity.class);
        // A name with no committed word leaves nothing to offer, so Create opens directly; next
        // would fail if a dialog came up instead.
        press(main, R.id.btn_create);
        AppHost.next(main, CreateLesson.class);
    }

    @Test
    public void addLessonsStoresEachCategoryOnce() throws Throwable {
        MainActivity main = AppHost.startAs("ANN", true);
        press(main, R.id.addlesson);
        AddLesson add = AppHost.next(main, AddLesson.class);
        // Buttons and names match by position: lesson_1 adds ANIMALS, lesson_16 UNIVERSE.
        int[] buttons = {R.id.lesson_1, R.id.lesson_2, R.id.lesson_3, R.id.lesson_4, R.id.lesson_5, R.id.lesson_6,
                R.id.lesson_7, R.id.lesson_8, R.id.lesson_9, R.id.lesson_10, R.id.lesson_11, R.id.lesson_12,
                R.id.lesson_13, R.id.lesson_14, R.id.lesson_15, R.id.lesson_16};
        String[] names = {"ANIMALS", "BIRDS", "VEGETABLES", "FRUITS", "THREE LETTERS", "FOUR LETTERS", "OPPOSITES",
                "VOCABULARY", "COMPUTERS", "FINANCE", "OCCUPATION", "WORLD CITIES", "SPORTS", "ELECTRONICS",
                "TRANSPORT", "UNIVERSE"};
        // These three are already stored when the app starts.
        List<String> preloaded = Arrays.asList("ANIMALS", "BIRDS", "FINANCE");
        for (int i = 0; i < buttons.length; i++) {
            String name = names[i];
            // Their words are read before the press, to show that pressing leaves them unchanged.
            List<String> before = preloaded.contains(name) ? words(stored(name)) : null;
            press(add, buttons[i]);
            Lesson lesson = stored(name);
            if (before != null) {
                // An existing category shows two toasts, the exists message then the words-exist
                // message ending in -0, and keeps preloadLesson 0 and its words; a new one gets
                // ten words and preloadLesson 1.
                assertEquals(name + " already exist", toasts().get(toasts().size() - 2));
                assertEquals(" Words Exist for " + name + "-0", AppHost.toastText());
                assertEquals(0, lesson.getPreloadLesson());
                assertEquals(before, words(lesson));
            } else {
                assertEquals("Words Added for " + name, AppHost.toastText());
                assertEquals(1, lesson.getPreloadLesson());
                assertEquals(10, words(lesson).size());
            }
        }
        // Spot-checks content: the first FRUITS word and the tenth THREE LETTERS word.
        assertEquals("APPLE:Red Fruit", words(stored("FRUITS")).get(0));
        assertEquals("SEA:WATER", words(stored("THREE LETTERS")).get(9));

        // The lesson count is taken first so a second VEGETABLES press can be shown to add no
        // lesson and no words.
        int lessons = new LessonService().getAllLesson(app()).size();
        press(add, R.id.lesson_3);
        assertEquals("VEGETABLES already exist", toasts().get(toasts().size() - 2));
        assertEquals(" Words Exist for VEGETABLES-0", AppHost.toastText());
        assertEquals(lessons, new LessonService().getAllLesson(app()).size());
        assertEquals(10, words(stored("VEGETABLES")).size());
    }

    @Test
    public void editRenamesTheLessonWhereverItIsListed() throws Throwable {
        MainActivity main = addVegetables(AppHost.startAs("ANN", true));
        EditLessonWords words = editLesson(main, "VEGETABLES");
        // The word screen shows the lesson name in edit_lesson, and tapping it opens the name
        // editor.
        assertEquals("VEGETABLES", text(words.findViewById(R.id.edit_lesson)));
        press(words, R.id.edit_lesson);
        EditLesson edit = AppHost.next(words, EditLesson.class);
        EditText name = edit.findViewById(R.id.edit_lesson);
        assertEquals("VEGETABLES", name.getText().toString());
        // A taken name is refused and nothing starts; a free one returns to the word screen with
        // all ten words moved under it.
        retype(edit, name, "ANIMALS");
        press(edit, R.id.btn_save);
        assertEquals(edit.getString(R.string.str_lesson_exist), error(name));
        assertNull(shadowOf(edit).getNextStartedActivity());
        retype(edit, name, "GREENS");
        press(edit, R.id.btn_save);
        words = AppHost.next(edit, EditLessonWords.class);
        assertEquals("GREENS", text(words.findViewById(R.id.edit_lesson)));
        assertEquals(10, words(stored("GREENS")).size());

        back(words);
        EditLessonList list = AppHost.next(words, EditLessonList.class);
        // The edit list shows only the new name, and the play list shows it in place of the old
        // one.
        assertEquals(Collections.singletonList("GREENS"), rows(list));
        back(list);
        main = AppHost.next(list, MainActivity.class);
        press(main, R.id.btn_play);
        List<String> playable = rows(AppHost.next(main, PlayLessonList.class));
        assertTrue(playable.contains("GREENS"));
        assertFalse(playable.contains("VEGETABLES"));
    }

    @Test
    public void editChangesAddsAndDeletesWords() throws Throwable {
        MainActivity main = addVegetables(AppHost.startAs("ANN", true));
        EditLessonWords words = editLesson(main, "VEGETABLES");
        // VEGETABLES holds ten words, so all ten rows show and Add stays hidden.
        assertEquals("DRUMSTICK", text(words.findViewById(R.id.txt_edit_word1)));
        assertEquals(View.VISIBLE, words.findViewById(R.id.txt_ll_word10).getVisibility());
        assertEquals(View.INVISIBLE, words.findViewById(R.id.btn_add).getVisibility());

        press(words, R.id.txt_edit_word1);
        EditLesson edit = AppHost.next(words, EditLesson.class);
        EditText word = edit.findViewById(R.id.editword);
        EditText hint = edit.findViewById(R.id.edithint);
        assertEquals("DRUMSTICK", word.getText().toString());
        assertEquals("LIKE A STICK", hint.getText().toString());
        // CARROT is another word of the same lesson, so the edit is refused; DRUMSTICKS is
        // accepted and keeps its hint.
        retype(edit, word, "CARROT");
        press(edit, R.id.btn_save);
        assertEquals(edit.getString(R.string.str_word_exist), error(word));
        assertNull(shadowOf(edit).getNextStartedActivity());
        retype(edit, word, "DRUMSTICKS");
        press(edit, R.id.btn_save);
        words = AppHost.next(edit, EditLessonWords.class);
        assertEquals("DRUMSTICKS", text(words.findViewById(R.id.txt_edit_word1)));
        // The word at index 0 is changed in place.
        assertEquals("DRUMSTICKS:LIKE A STICK", words(stored("VEGETABLES")).get(0));

        press(words, R.id.btn_delete_word10);
        Dialog ask = ShadowDialog.getLatestDialog();
        assertEquals(words.getString(R.string.str_delete_word), text(ask.findViewById(R.id.txt_delete)));
        // Cancel keeps all ten words; confirming deletes PUMPKIN, the tenth, and restarts the word
        // screen with row ten hidden and Add shown.
        ask.findViewById(R.id.cancel_dialog).performClick();
        assertEquals(10, words(stored("VEGETABLES")).size());
        press(words, R.id.btn_delete_word10);
        ShadowDialog.getLatestDialog().findViewById(R.id.save_dialog).performClick();
        words = AppHost.next(words, EditLessonWords.class);
        assertFalse(words(stored("VEGETABLES")).contains("PUMPKIN:BIG ROUND YELLOW TO ORANGE COLOR"));
        assertEquals(View.INVISIBLE, words.findViewById(R.id.txt_ll_word10).getVisibility());
        assertEquals(View.VISIBLE, words.findViewById(R.id.btn_add).getVisibility());

        // Add opens the editor with the word panel already shown; the new word passes the same
        // duplicate check and then fills row ten, hiding Add again.
        press(words, R.id.btn_add);
        edit = AppHost.next(words, EditLesson.class);
        word = edit.findViewById(R.id.editword);
        hint = edit.findViewById(R.id.edithint);
        assertEquals(View.VISIBLE, edit.findViewById(R.id.llWordHint).getVisibility());
        type(edit, word, "CARROT");
        type(edit, hint, "LEAFY");
        press(edit, R.id.btn_save);
        assertEquals(edit.getString(R.string.str_word_exist), error(word));
        retype(edit, word, "KALE");
        press(edit, R.id.btn_save);
        words = AppHost.next(edit, EditLessonWords.class);
        assertEquals("KALE", text(words.findViewById(R.id.txt_edit_word10)));
        // KALE is stored last, at index 9, where PUMPKIN was.
        assertEquals("KALE:LEAFY", words(stored("VEGETABLES")).get(9));
        assertEquals(View.INVISIBLE, words.findViewById(R.id.btn_add).getVisibility());
    }

    @Test
    public void aWordStoredWithoutHintIsEditedToHaveOne() throws Throwable {
        MainActivity main = AppHost.startAs("ANN", true);
        // Stored through the services with a null hint, which the editor's hint field shows as
        // empty.
        AppHost.addOwnLesson("PETS", "CAT", null);
        EditLessonWords words = editLesson(main, "PETS");
        press(words, R.id.txt_edit_word1);
        EditLesson edit = AppHost.next(words, EditLesson.class);
        EditText hint = edit.findViewById(R.id.edithint);
        assertEquals("", hint.getText().toString());
        type(edit, hint, "MEOWS");
        press(edit, R.id.btn_save);
        AppHost.next(edit, EditLessonWords.class);
        assertEquals(Collections.singletonList("CAT:MEOWS"), words(stored("PETS")));
    }

    @Test
    public void deleteLessonAsksThenRemovesItsLevelsWordsAndScores() throws Throwable {
        MainActivity main = addVegetables(AppHost.startAs("ANN", true));
        Lesson vegetables = stored("VEGETABLES");
        // Gives level 0 a score of 30 and stores it for the current player, so the delete can be
        // seen to remove scores too.
        vegetables.getCurrentLevel().setScore(30);
        Utility utility = (Utility) main.getApplication();
        new ScoreService().setScoreForLevel(app(), utility.getUser_2(), vegetables);
        assertEquals(30, new ScoreService().getTotalScoreForUser(app(), utility.getUser_2()));

        EditLessonWords words = editLesson(main, "VEGETABLES");
        press(words, R.id.btn_deletelesson);
        Dialog ask = ShadowDialog.getLatestDialog();
        assertEquals(words.getString(R.string.str_delete_lesson), text(ask.findViewById(R.id.txt_delete)));
        // Cancel keeps the lesson; confirm shows the toast, and after two seconds of looper time
        // the edit list is started.
        ask.findViewById(R.id.cancel_dialog).performClick();
        assertTrue(new LessonService().isLessonExists(app(), "VEGETABLES"));
        press(words, R.id.btn_deletelesson);
        ShadowDialog.getLatestDialog().findViewById(R.id.save_dialog).performClick();
        assertEquals("Lesson deleted...", AppHost.toastText());
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);
        AppHost.next(words, EditLessonList.class);

        assertFalse(new LessonService().isLessonExists(app(), "VEGETABLES"));
        // The old object still holds the deleted lesson's id, so these look for leftovers by it:
        // no levels, no words, and the player's total back to 0.
        assertTrue(levels(vegetables).isEmpty());
        assertTrue(words(vegetables).isEmpty());
        assertEquals(0, new ScoreService().getTotalScoreForUser(app(), utility.getUser_2()));
    }
}
