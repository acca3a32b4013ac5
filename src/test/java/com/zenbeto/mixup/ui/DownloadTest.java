/*
 * Drives the lesson download from the main menu against a local HTTP server started from a Python
 * script, against an address where nothing answers, and with no network, then checks what reaches
 * the database and the screens. A test that needs the server starts it itself, and the @After
 * method kills it and clears the system property; ConnectionService reads that property each time
 * one is built, so a leftover value would redirect later tests. Each download is the same three
 * steps: the menu button, the dialog's save button, then a wait for the AsyncTask.
 */
package com.zenbeto.mixup.ui;

import android.content.Context;
import android.net.ConnectivityManager;
import android.view.View;
import android.widget.GridView;
import android.widget.TextView;

import com.zenbeto.mixup.AppHost;
import com.zenbeto.mixup.cloud.ConnectionService;
import com.zenbeto.mixup.cloud.TopicParserService;
import com.zenbeto.mixup.model.Lesson;
import com.zenbeto.mixup.model.Level;
import com.zenbeto.mixup.service.LessonLevelService;
import com.zenbeto.mixup.service.LessonService;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.util.ArrayList;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class DownloadTest {

    /**
     * Null in tests that never start a server, which is why stopServer checks it first.
     */
    private Process server;

    /** Starts the stand-in lesson server on loopback and points the app at it. */
    private void startServer() throws Exception {
        // Standard error is merged into the stream read below, so any error text the script prints
        // first becomes the line parsed for the port.
        server = new ProcessBuilder("python3", "stubs/lesson_server.py", "0").redirectErrorStream(true).start();
        // readLine blocks until the script prints its first line; the third space-separated word
        // of that line is taken as the port, so "serving on 54321" would give 54321.
        String line = new BufferedReader(new InputStreamReader(server.getInputStream())).readLine();
        System.setProperty(ConnectionService.SERVER_PROPERTY,
                "http://127.0.0.1:" + line.split(" ")[2] + "/data/Getallnewtopicsformixup");
    }

    @After
    public void stopServer() {
        if (server != null) {
            server.destroy();
        }
        System.clearProperty(ConnectionService.SERVER_PROPERTY);
    }
    private static void download(MainActivity main) throws InterruptedException {
        main.findViewById(R.id.topic_download).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.save_dialog).performClick();
        // Waits for the AsyncTask that posts and stores the reply, then runs what it posted to the
        // main thread, such as the toast checked next.
        AppHost.waitForBackgroundWork();
    }

    private static ArrayList<Lesson> downloadedLessons() {
        Context context = RuntimeEnvironment.getApplication();
        // Reads every cloud lesson and fills its levels with their words, so level and word counts
        // can be checked.
        return new LessonLevelService().fillLevelWithWords(context, new LessonService().getAllCloudLesson(context));
    }

    @Test
    public void newLessonsAreDownloadedListedAndPlayable() throws Throwable {
        startServer();
        MainActivity main = AppHost.startAs("ANN", false);
        download(main);
        assertEquals("Lessons Added Successfully!!!", ShadowToast.getTextOfLatestToast());

        ArrayList<Lesson> lessons = downloadedLessons();
        assertEquals(2, lessons.size());
        assertEquals("SPACE", lessons.get(1).getLessonName());
        assertEquals(3, lessons.get(1).getLevels().size());
        for (Level level : lessons.get(1).getLevels()) {
            assertEquals(3, level.getWords().size());
        }

        // A successful download opens the downloaded-topics screen; the SPACE row shows level2 but
        // hides level3, matching its three stored levels.
        DownloadCLoudTopics topics = AppHost.next(main, DownloadCLoudTopics.class);
        GridView grid = topics.findViewById(R.id.downloaded_lesson_gridview);
        View space = grid.getAdapter().getView(1, null, grid);
        assertEquals(View.VISIBLE, space.findViewById(R.id.level2).getVisibility());
        assertEquals(View.GONE, space.findViewById(R.id.level3).getVisibility());
        topics.findViewById(R.id.buttonplay).performClick();
        PlayLessonList list = AppHost.next(topics, PlayLessonList.class);
        GridView lessonGrid = list.findViewById(R.id.gridView1);
        // SPACE is expected at position 12 of the play list.
        View row = lessonGrid.getAdapter().getView(12, null, lessonGrid);
        assertEquals("SPACE", ((TextView) row.findViewById(R.id.item_text)).getText().toString());
        row.findViewById(R.id.level0).performClick();
        // next throws unless PlayGame was started, so this checks that level 0 of a downloaded
        // lesson opens a game.
        AppHost.next(list, PlayGame.class);

        // A server that cannot be reached after a download adds nothing, whatever it said before.
        main = AppHost.startAs("BOB", false);
        // Kept so the working address can be put back for the third download.
        String address = System.getProperty(ConnectionService.SERVER_PROPERTY);
        // ConnectionService clears its shared static response before each post and leaves it null
        // on failure, so this download cannot reuse the reply stored earlier.
        System.setProperty(ConnectionService.SERVER_PROPERTY, "http://127.0.0.1:9/data/Getallnewtopicsformixup");
        download(main);
        assertEquals("No New Lesson available to download!!!", ShadowToast.getTextOfLatestToast());
        // Nothing new means no screen is started.
        assertNull(shadowOf(main).getNextStartedActivity());

        System.setProperty(ConnectionService.SERVER_PROPERTY, address);
        // The same server again: lessons already stored count as nothing new, no screen opens and
        // no duplicate lessons are stored.
        download(main);
        assertEquals("No New Lesson available to download!!!", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(main).getNextStartedActivity());
        assertEquals(2, downloadedLessons().size());
    }

    @Test
    public void withoutNetworkOrServerNothingIsStored() throws Throwable {
        MainActivity main = AppHost.startAs("ANN", false);
        ConnectivityManager connectivity = (ConnectivityManager) main.getSystemService(Context.CONNECTIVITY_SERVICE);
        android.net.NetworkInfo network = connectivity.getActiveNetworkInfo();
        // With no active network the app refuses before any request; the saved info is restored
        // afterwards.
        shadowOf(connectivity).setActiveNetworkInfo(null);
        download(main);
        assertEquals(main.getString(R.string.toast_internet_warning), ShadowToast.getTextOfLatestToast());

        shadowOf(connectivity).setActiveNetworkInfo(network);
        // Network back but no server answering: the failed post ends in the no-new-lesson toast
        // and an empty cloud table.
        System.setProperty(ConnectionService.SERVER_PROPERTY, "http://127.0.0.1:9/data/Getallnewtopicsformixup");
        download(main);
        assertEquals("No New Lesson available to download!!!", ShadowToast.getTextOfLatestToast());
        assertEquals(0, downloadedLessons().size());
    }

    @Test
    public void aReplyWithNothingNewStoresNothing() throws Throwable {
        MainActivity main = AppHost.startAs("ANN", false);
        // Feeds a reply straight to the parser with no connection; Flag false with an empty topic
        // list leaves the application's flag false and stores no lesson.
        new TopicParserService(main).buildModelAndUpdateDB("{\"cloud\":[{\"Flag\":false,\"topics\":[]}]}");
        assertFalse(((com.zenbeto.mixup.Util.Utility) main.getApplication()).isFlag());
        assertEquals(0, downloadedLessons().size());
    }
}
