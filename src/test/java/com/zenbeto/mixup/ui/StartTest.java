/*
 * Robolectric test that starts the splash screen, checks the lesson list built from
 * LessonService's output by LessonLevelService, then advances the main looper, moves to HomeScreen
 * and expects a showing dialog that holds the user grid.
 */
package com.zenbeto.mixup.ui;

import android.app.Dialog;

import com.zenbeto.mixup.AppHost;
import com.zenbeto.mixup.model.Lesson;
import com.zenbeto.mixup.model.Level;
import com.zenbeto.mixup.service.LessonLevelService;
import com.zenbeto.mixup.service.LessonService;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.concurrent.TimeUnit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class StartTest {

    @Test
    public void splashStoresPreloadedLessonsAndOpensThePlayerPicker() throws Exception {
        SplashScreen splash = AppHost.startSplash();

        // The lesson list from LessonService is passed into LessonLevelService, and the list it
        // returns is what the counts below check.
        ArrayList<Lesson> lessons = new LessonLevelService().getAllLevelAndWord(
                RuntimeEnvironment.getApplication(), new LessonService().getAllLesson(RuntimeEnvironment.getApplication()));
        assertEquals(11, lessons.size());
        for (Lesson lesson : lessons) {
            assertEquals(0, lesson.getPreloadLesson());
            assertEquals(4, lesson.getLevels().size());
            for (Level level : lesson.getLevels()) {
                assertEquals(10, level.getWords().size());
            }
        }

        // Runs main-thread tasks queued within the next seven simulated seconds, so delayed posts
        // from the splash screen execute before the transition.
        ShadowLooper.idleMainLooper(7, TimeUnit.SECONDS);
        AppHost.next(splash, HomeScreen.class);
        // Robolectric reports the most recently created dialog.
        Dialog picker = ShadowDialog.getLatestDialog();
        assertTrue(picker.isShowing());
        assertNotNull(picker.findViewById(R.id.grid_user_list));
    }
}
