package com.zenbeto.mixup;

import android.app.Dialog;

import com.zenbeto.mixup.ui.HomeScreen;
import com.zenbeto.mixup.ui.SplashScreen;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

/**
 * Starts the app as a device would and saves a picture of each screen and shown dialog under
 * target/screens/. Run it with the README's start command; the test run leaves it out.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {

    @Test
    public void start() throws Exception {
        SplashScreen splash = AppHost.startSplash();
        AppHost.save(splash, "1-splash");
        // Lets the splash delay pass, so the splash starts HomeScreen.
        ShadowLooper.idleMainLooper(7, TimeUnit.SECONDS);
        HomeScreen home = AppHost.next(splash, HomeScreen.class);
        AppHost.save(home, "2-home");
        // Pictures 1 and 2 are the two screens, so dialogs are numbered from 3 in the order they
        // were shown.
        int n = 3;
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            AppHost.save(dialog, n++ + "-dialog");
        }
    }
}
