package com.quadera.fashiongirl;

import android.app.Activity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The app's start, not a test (surefire's default patterns skip it):
 * `mvn -q test -Dtest=AppLauncher` starts the app under Robolectric and prints the screen it lands
 * on.
 */
@RunWith(RobolectricTestRunner.class)
public class AppLauncher {
    @Test
    public void start() {
        Activity screen = AppHost.launch();
        System.out.println(screen.getClass().getSimpleName() + " is showing");
    }
}
