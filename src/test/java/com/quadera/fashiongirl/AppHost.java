package com.quadera.fashiongirl;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.ActivityGroup;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;

import java.time.Duration;
import java.util.function.BooleanSupplier;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/**
 * The host's part, as Android does it: Robolectric has created AnnaApplication from the manifest;
 * this starts the launcher activity that the manifest names and opens the screens the app asks
 * for.
 */
public final class AppHost {
    private AppHost() {
    }

    /** Starts the launcher activity, lets the splash run to its end and opens the next screen. */
    public static Activity launch() {
        Application app = RuntimeEnvironment.getApplication();
        open(app.getPackageManager().getLaunchIntentForPackage(app.getPackageName()));
        idle(7000);
        return follow();
    }

    /** From the app's start: taps the home icon and returns the screen of the tab that it opens. */
    public static Activity openTab(int homeIcon) {
        launch().findViewById(homeIcon).performClick();
        return ((ActivityGroup) follow()).getCurrentActivity();
    }

    /** Opens the screen that the app asked for last among those not opened yet. */
    public static Activity follow() {
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        if (intent == null) {
            throw new AssertionError("the app opened no screen");
        }
        return open(intent);
    }

    public static Activity open(Intent intent) {
        try {
            Class<? extends Activity> screen = Class.forName(intent.getComponent().getClassName())
                    .asSubclass(Activity.class);
            return Robolectric.buildActivity(screen, intent).setup().get();
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    /**
     * Runs the main thread, as the clock goes on, until the condition holds: other threads of the
     * app (image loads, sending) run meanwhile.
     */
    public static void waitFor(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 30000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("waited 30 s in vain");
            }
            idle(10);
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    /** Lets the main thread run what is due within the next ms milliseconds. */
    public static void idle(long ms) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }
}
