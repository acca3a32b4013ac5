package com.zenbeto.mixup;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.AsyncTask;
import android.view.View;

import android.widget.TextView;
import android.widget.Toast;

import com.zenbeto.mixup.ui.HomeScreen;
import com.zenbeto.mixup.ui.SplashScreen;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import static org.robolectric.Shadows.shadowOf;

/**
 * The host's part of a run: what a device gives the app (sound data, passing time, the next
 * screen started) and pictures of what the user sees.
 */
public final class AppHost {

    private AppHost() {
    }

    /**
     * Robolectric decodes no audio; this tells it what each sound holds. Each sound lasts an hour:
     * Robolectric doubles a looping player's pending events every time it wraps, so the game's
     * looping music must not wrap while a test lets minutes pass.
     */
    public static void allowSound() {
        ShadowMediaPlayer.setMediaInfoProvider(ds -> new ShadowMediaPlayer.MediaInfo(3_600_000, 0));
    }

    /** Starts the launcher activity, waits for its preload and lets the splash time run out. */
    public static SplashScreen startSplash() throws InterruptedException {
        allowSound();
        SplashScreen splash = Robolectric.buildActivity(SplashScreen.class).setup().get();
        waitForBackgroundWork();
        return splash;
    }

    /** Starts the app as a user would and returns the screen behind the player picker. */
    public static HomeScreen startHome() throws InterruptedException {
        SplashScreen splash = startSplash();
        ShadowLooper.idleMainLooper(7, TimeUnit.SECONDS);
        return next(splash, HomeScreen.class);
    }

    /** The text of the latest of the app's own toasts, or null when none showed. */
    public static String toastText() {
        Toast toast = ShadowToast.getLatestToast();
        if (toast == null) {
            return null;
        }
        TextView text = toast.getView().findViewById(R.id.textToShow);
        return text.getText().toString();
    }

    /** Waits for AsyncTask work, which runs on a real thread, then runs what it posted back. */
    public static void waitForBackgroundWork() throws InterruptedException {
        CountDownLatch latch = new CountDownLatch(1);
        AsyncTask.SERIAL_EXECUTOR.execute(latch::countDown);
        latch.await(60, TimeUnit.SECONDS);
        ShadowLooper.idleMainLooper();
    }

    /** Opens the activity that the given one started last, as the system would. */
    public static <T extends Activity> T next(Activity from, Class<T> type) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        if (intent == null || !type.getName().equals(intent.getComponent().getClassName())) {
            throw new AssertionError("expected " + type.getSimpleName() + " to start, got " + intent);
        }
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    public static void save(Activity activity, String name) {
        save(activity.getWindow().getDecorView(), name);
    }

    public static void save(Dialog dialog, String name) {
        save(dialog.getWindow().getDecorView(), name);
    }

    /** Draws the view into target/screens/NAME.png. */
    public static void save(View view, String name) {
        try {
            int width = view.getWidth() > 0 ? view.getWidth() : 480;
            int height = view.getHeight() > 0 ? view.getHeight() : 800;
            Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
            view.draw(new Canvas(bitmap));
            File dir = new File("target/screens");
            dir.mkdirs();
            try (FileOutputStream out = new FileOutputStream(new File(dir, name + ".png"))) {
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            }
        } catch (Exception e) {
            throw new AssertionError("could not save " + name, e);
        }
    }
}
