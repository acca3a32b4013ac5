/*
 * Robolectric tests for moving a player's own lessons between devices as a JSON text file, plus
 * the score board. Export writes the ticked lessons to a file on external storage and offers it
 * through a chooser; import reads a file placed in a bluetooth folder, stores the ticked lessons
 * and deletes the file. Helpers create files on Robolectric's external storage, tick grid rows by
 * name and read stored lessons back through LessonService and LessonLevelService into a sorted
 * name-to-text map that two runs can compare. Other tests cover the score board and sharing its
 * picture, a file that cannot be imported, and TransferUtil's Base64 round trip. Dialogs are taken
 * from ShadowDialog after their button is clicked, with the looper idled so grid rows exist before
 * they are read.
 */
package com.zenbeto.mixup.ui;

import android.app.Application;
import android.app.Dialog;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.os.Environment;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.TextView;

import com.zenbeto.mixup.AppHost;
import com.zenbeto.mixup.filetransfer.FileReaderHelper;
import com.zenbeto.mixup.filetransfer.TransferUtil;
import com.zenbeto.mixup.model.Lesson;
import com.zenbeto.mixup.model.Level;
import com.zenbeto.mixup.model.Word;
import com.zenbeto.mixup.service.LessonLevelService;
import com.zenbeto.mixup.service.LessonService;
import com.zenbeto.mixup.test.TestData;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowPackageManager;

import java.io.File;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.Map;
import java.util.TreeMap;
import java.util.concurrent.TimeUnit;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class SharingTest {

    /**
     * A received-file sample: a lesson array of two lessons, each with lessonname and numbered
     * entries word0, word1 that hold word and hint.
     */
    private static final String CARS_AND_TOYS = "{\"lesson\":["
            + "{\"lessonname\":\"CARS\",\"word0\":{\"word\":\"AUDI\",\"hint\":\"GERMAN\"},"
            + "\"word1\":{\"word\":\"FIAT\",\"hint\":\"ITALIAN\"}},"
            + "{\"lessonname\":\"TOYS\",\"word0\":{\"word\":\"BALL\",\"hint\":\"ROUND\"}}]}";

    private static Application app() {
        return RuntimeEnvironment.getApplication();
    }

    /** The user's own lessons as name -> "WORD/HINT ..." per level. */
    private static Map<String, String> ownLessons() {
        // TreeMap keeps names sorted so maps compare and print in a fixed order; a lesson with one
        // level of id 0 holding BALL with hint ROUND becomes "L0: BALL/ROUND".
        Map<String, String> found = new TreeMap<>();
        for (Lesson lesson : new LessonLevelService().getAllLevelAndWord(app(),
                new LessonService().getAllCreatedLessonByUser(app()))) {
            StringBuilder text = new StringBuilder();
            for (Level level : lesson.getLevels()) {
                text.append("L").append(level.getId()).append(":");
                for (Word word : level.getWords()) {
                    text.append(" ").append(word.getWord()).append("/").append(word.getHint());
                }
            }
            found.put(lesson.getLessonName(), text.toString());
        }
        return found;
    }

    /** Opens the dialog a button shows and lets it lay out its rows. */
    private static Dialog open(MainActivity main, int button) {
        // Idles the main looper so the grid adds its row views; rowNames and tick read child
        // views, which exist only after layout.
        main.findViewById(button).performClick();
        ShadowLooper.idleMainLooper();
        return ShadowDialog.getLatestDialog();
    }

    private static String[] rowNames(Dialog dialog) {
        GridView grid = dialog.findViewById(R.id.gridView1);
        // Counts drawn children, not the adapter, so with many lessons it is smaller than the
        // total, as the select-all test checks; every drawn name must fit on one line.
        String[] names = new String[grid.getChildCount()];
        for (int i = 0; i < names.length; i++) {
            TextView name = grid.getChildAt(i).findViewById(R.id.tv);
            names[i] = name.getText().toString();
            assertEquals(names[i] + " on one line", 1, name.getLineCount());
        }
        return names;
    }

    private static void tick(Dialog dialog, String name) {
        GridView grid = dialog.findViewById(R.id.gridView1);
        for (int i = 0; i < grid.getChildCount(); i++) {
            ViewGroup row = (ViewGroup) grid.getChildAt(i);
            if (name.equals(((TextView) row.findViewById(R.id.tv)).getText().toString())) {
                // The row's first child is clicked as its tick control; a name not among the drawn
                // rows fails the test.
                row.getChildAt(0).performClick();
                return;
            }
        }
        throw new AssertionError("no row " + name);
    }

    private static File exported() {
        // Where export writes its file on external storage.
        return new File(Environment.getExternalStorageDirectory(), "mixUp/ZenbetoMixUp.txt");
    }

    private static File receive(String data) throws Exception {
        // Places data where import looks, a bluetooth folder on external storage under the
        // exported file's name; mkdirs creates the folder if needed.
        File dir = new File(Environment.getExternalStorageDirectory(), "bluetooth");
        dir.mkdirs();
        File file = new File(dir, "ZenbetoMixUp.txt");
        Files.writeString(file.toPath(), data);
        return file;
    }

    /** The share intent inside the chooser the activity started last. */
    private static Intent shared(MainActivity main) {
        // The chooser's EXTRA_INTENT holds the ACTION_SEND intent; the asserts fail at once if the
        // last started activity is anything else.
        Intent chooser = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        return send;
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void exportRefusesWithoutOwnLessonsAndSharesTheTickedOnes() throws Throwable {
        // A player without own lessons gets a toast and no dialog.
        MainActivity main = AppHost.startAs("ANN", true);
        main.findViewById(R.id.import_export).performClick();
        assertEquals("No lesson to export...", AppHost.toastText());
        assertFalse(ShadowDialog.getLatestDialog().isShowing());

        AppHost.addOwnLesson("CARS", "AUDI", "GERMAN", "FIAT", "ITALIAN");
        AppHost.addOwnLesson("THREE LETTERS", "BALL", "ROUND");
        Dialog export = open(main, R.id.import_export);
        assertArrayEquals(new String[]{"CARS", "THREE LETTERS"}, rowNames(export));
        // Sending with nothing ticked gives a toast and keeps the dialog open.
        export.findViewById(R.id.export_import).performClick();
        assertEquals("Select Lesson..", AppHost.toastText());
        assertTrue(export.isShowing());

        tick(export, "THREE LETTERS");
        export.findViewById(R.id.export_import).performClick();
        assertEquals("Turn on bluetooth in receiving device..", AppHost.toastText());
        assertFalse(export.isShowing());
        // Idles three seconds so the delayed write and share run; the file then holds only the
        // ticked lesson, in the same JSON shape as CARS_AND_TOYS.
        ShadowLooper.idleMainLooper(3, TimeUnit.SECONDS);
        assertEquals("{\"lesson\":[{\"lessonname\":\"THREE LETTERS\",\"word0\":{\"word\":\"BALL\",\"hint\":\"ROUND\"}}]}",
                Files.readString(exported().toPath()));
        Intent send = shared(main);
        assertEquals("text/plain", send.getType());
        assertEquals(Uri.fromFile(exported()), send.getParcelableExtra(Intent.EXTRA_STREAM));
    }

    @Test
    public void allLessonsExportedToTheSharingAppImportTheSameOnAnotherDevice() throws Throwable {
        // Registers an activity in the platform bluetooth package that accepts text/plain sends;
        // the share intent is then expected to name that package.
        ComponentName bluetooth = new ComponentName("com.android.bluetooth", "com.android.bluetooth.Share");
        ShadowPackageManager packages = shadowOf(app().getPackageManager());
        packages.addActivityIfNotPresent(bluetooth);
        IntentFilter filter = new IntentFilter(Intent.ACTION_SEND);
        filter.addDataType("text/plain");
        packages.addIntentFilterForActivity(bluetooth, filter);

        MainActivity main = AppHost.startAs("ANN", true);
        AppHost.addOwnLesson("CARS", "AUDI", "GERMAN", "FIAT", "ITALIAN");
        // More lessons than the grid shows at once: select all takes the rows not drawn too.
        String[] more = {"TOYS", "FISH", "TREES", "TOOLS", "SHOES", "HATS", "BOATS", "GAMES", "SHAPES", "PLANTS", "BOOKS"};
        for (String name : more) {
            AppHost.addOwnLesson(name, "BALL", "ROUND");
        }
        // Captures the stored lessons before export, to compare after import on an empty database.
        Map<String, String> sent = ownLessons();
        Dialog export = open(main, R.id.import_export);
        assertTrue(rowNames(export).length < 12);
        // Select all must include rows not drawn: the exported array holds all 12 lessons, one
        // plus the 11 added.
        export.findViewById(R.id.check_select_all).performClick();
        export.findViewById(R.id.export_import).performClick();
        ShadowLooper.idleMainLooper(3, TimeUnit.SECONDS);
        assertEquals("com.android.bluetooth", shared(main).getPackage());
        String data = Files.readString(exported().toPath());
        assertEquals(12, new JSONObject(data).getJSONArray("lesson").length());

        // Deleting the database and the exported file stands in for a second device; the same JSON
        // is then placed as a received file.
        app().deleteDatabase("mixUpDB");
        exported().delete();
        main = AppHost.startAs("BEN", true);
        File received = receive(data);
        Dialog imports = open(main, R.id.import_import);
        // The adapter lists all 12 lessons while fewer rows are drawn.
        assertEquals(12, ((GridView) imports.findViewById(R.id.gridView1)).getAdapter().getCount());
        assertTrue(rowNames(imports).length < 12);
        imports.findViewById(R.id.check_select_all).performClick();
        imports.findViewById(R.id.export_import).performClick();
        assertEquals("Lessons Imported...", AppHost.toastText());
        assertFalse(imports.isShowing());
        // A full import deletes the received file and restores the same lessons, levels, words and
        // hints that were exported.
        assertFalse(received.exists());
        assertEquals(sent, ownLessons());
    }

    @Test
    public void importRefusesEmptyReceiptsAndStoresTheTickedLessonUnderAFreeName() throws Throwable {
        // A missing file and a file with an empty lesson array both give the same toast and show
        // no dialog.
        MainActivity main = AppHost.startAs("ANN", true);
        main.findViewById(R.id.import_import).performClick();
        assertEquals("No lesson to import...", AppHost.toastText());
        receive("{\"lesson\":[]}");
        main.findViewById(R.id.import_import).performClick();
        assertEquals("No lesson to import...", AppHost.toastText());
        assertFalse(ShadowDialog.getLatestDialog().isShowing());

        // An own lesson named CARS already exists, so the imported CARS is stored as CARS(1) and
        // the existing one keeps its single word.
        AppHost.addOwnLesson("CARS", "BMW", "FAST");
        File received = receive(CARS_AND_TOYS);
        Dialog imports = open(main, R.id.import_import);
        assertArrayEquals(new String[]{"CARS", "TOYS"}, rowNames(imports));
        imports.findViewById(R.id.export_import).performClick();
        assertEquals("Select Lesson..", AppHost.toastText());
        assertTrue(imports.isShowing());

        tick(imports, "CARS");
        imports.findViewById(R.id.export_import).performClick();
        assertEquals("Lesson Imported...", AppHost.toastText());
        assertFalse(received.exists());
        Map<String, String> own = ownLessons();
        assertEquals("[CARS, CARS(1)]", own.keySet().toString());
        assertEquals("L0: BMW/FAST", own.get("CARS"));
        assertEquals("L0: AUDI/GERMAN FIAT/ITALIAN", own.get("CARS(1)"));
    }

    /**
     * Builds each adapter position in turn and returns the cell whose txt_score_user_name holds
     * the lesson name; an absent name fails the test.
     */
    private static View cell(GridView grid, String lessonName) {
        for (int i = 0; i < grid.getAdapter().getCount(); i++) {
            View cell = grid.getAdapter().getView(i, null, grid);
            if (lessonName.equals(((TextView) cell.findViewById(R.id.txt_score_user_name)).getText().toString())) {
                return cell;
            }
        }
        throw new AssertionError("no cell " + lessonName);
    }

    private static String played(View cell) {
        return ((TextView) cell.findViewById(R.id.txt_score)).getText().toString();
    }

    @Test
    public void scoreBoardShowsTheTestPlayersScoresAndSharesItsPicture() throws Throwable {
        // TestData seeds players and scores; layout_1 picks the player in the super-user slot.
        TestData testData = new TestData();
        testData.insertTestUsers(app());
        testData.insertScores(app());
        HomeScreen home = AppHost.startHome();
        ShadowDialog.getLatestDialog().findViewById(R.id.layout_1).performClick();
        MainActivity main = AppHost.next(home, MainActivity.class);

        Dialog board = open(main, R.id.showscore);
        // The leader's board shows the news icon and a total of 330 on a score_bant background
        // across 11 lessons. The test expects a 300 score with a visible cup, a 30 score with the
        // cup invisible, and Not Played with the idle cup shown.
        assertEquals("ROSA", ((TextView) board.findViewById(R.id.user_name)).getText().toString());
        assertEquals(R.drawable.news, shadowOf(board.findViewById(R.id.image_user).getBackground()).getCreatedFromResId());
        TextView total = board.findViewById(R.id.txt_toast_total_score);
        assertEquals("330", total.getText().toString());
        assertEquals(R.drawable.score_bant, shadowOf(total.getBackground()).getCreatedFromResId());
        GridView grid = board.findViewById(R.id.grid_score_list);
        assertEquals(11, grid.getAdapter().getCount());
        View allLevels = cell(grid, "ANIMALS");
        assertEquals("300", played(allLevels));
        assertEquals(View.VISIBLE, allLevels.findViewById(R.id.image_cup).getVisibility());
        View firstLevel = cell(grid, "MATHS");
        assertEquals("30", played(firstLevel));
        assertEquals(View.INVISIBLE, firstLevel.findViewById(R.id.image_cup).getVisibility());
        View none = cell(grid, "BIRDS");
        assertEquals("Not Played", played(none));
        assertEquals(View.VISIBLE, none.findViewById(R.id.linear_cup_idle).getVisibility());

        // A device has a Pictures folder on its external storage.
        File pictures = new File(Environment.getExternalStorageDirectory(), "Pictures");
        pictures.mkdirs();
        board.findViewById(R.id.btn_facebook).performClick();
        File png = new File(pictures, "scoreboard.png");
        byte[] head = Arrays.copyOf(Files.readAllBytes(png.toPath()), 4);
        assertArrayEquals(new byte[]{(byte) 0x89, 'P', 'N', 'G'}, head);
        Intent send = shared(main);
        assertEquals("image/*", send.getType());
        assertEquals(Uri.fromFile(png), send.getParcelableExtra(Intent.EXTRA_STREAM));
        board.findViewById(R.id.btn_keboard_cancel).performClick();
        assertFalse(board.isShowing());

        // Back leads home, where another player is picked from the grid by matching the row's
        // name, since the position is not fixed.
        main.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        home = AppHost.next(main, HomeScreen.class);
        GridView users = ShadowDialog.getLatestDialog().findViewById(R.id.grid_user_list);
        for (int i = 0; i < users.getAdapter().getCount(); i++) {
            View row = users.getAdapter().getView(i, null, users);
            if ("TIMO".equals(((TextView) row.findViewById(R.id.item_text)).getText().toString())) {
                users.performItemClick(row, i, 0);
            }
        }
        main = AppHost.next(home, MainActivity.class);
        board = open(main, R.id.showscore);
        // For that player the icon is newd and the 270 total has no background, while the 330
        // total had score_bant.
        assertEquals(R.drawable.newd, shadowOf(board.findViewById(R.id.image_user).getBackground()).getCreatedFromResId());
        total = board.findViewById(R.id.txt_toast_total_score);
        assertEquals("TIMO", ((TextView) board.findViewById(R.id.user_name)).getText().toString());
        assertEquals("270", total.getText().toString());
        assertNull(total.getBackground());
    }

    @Test
    public void aFileThatCannotBeReadIsKeptAndNotReportedImported() throws Throwable {
        MainActivity main = AppHost.startAs("ANN", true);
        // The only entry here is word1 with no word0; the lesson is still listed, but importing it
        // gives a failure toast, leaves the dialog open and keeps the file.
        File received = receive("{\"lesson\":[{\"lessonname\":\"CARS\",\"word1\":{\"word\":\"AUDI\",\"hint\":\"GERMAN\"}}]}");
        Dialog imports = open(main, R.id.import_import);
        imports.findViewById(R.id.check_select_all).performClick();
        imports.findViewById(R.id.export_import).performClick();
        assertEquals("Lessons could not be imported...", AppHost.toastText());
        assertTrue(imports.isShowing());
        assertTrue(received.exists());

        // Storage taken away while the dialog is open: nothing to list, nothing imported.
        File storage = Environment.getExternalStorageDirectory();
        // Removing the file, its folder and the storage root makes the bluetooth folder path come
        // back empty; the row drawn earlier can still be ticked, but import fails and nothing is
        // stored.
        received.delete();
        received.getParentFile().delete();
        storage.delete();
        assertEquals("", new FileReaderHelper().getBlueToothDirPath());
        tick(imports, "CARS");
        imports.findViewById(R.id.export_import).performClick();
        assertEquals("Lessons could not be imported...", AppHost.toastText());
        assertTrue(ownLessons().isEmpty());
    }

    @Test
    public void lessonTextGoesToBase64AndBack() {
        // The encoded text is compared after trim, so whitespace the encoder may add at the ends
        // is ignored; the accented round trip checks that letters outside ASCII survive encoding
        // and decoding.
        String encoded = TransferUtil.encode("CARS AUDI");
        assertEquals("Q0FSUyBBVURJ", encoded.trim());
        assertEquals("CARS AUDI", TransferUtil.decode(encoded));
        assertEquals("CAFÉ CRÈME", TransferUtil.decode(TransferUtil.encode("CAFÉ CRÈME")));
    }
}
