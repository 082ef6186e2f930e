package com.bf.astuteteacher;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import com.bf.astuteteacher.ui.activity.SplashScreen;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.time.Duration;

/**
 * The start command (README): starts the school server stand-in, launches the launcher screen
 * SplashScreen under Robolectric as the Android host does, and prints the screen it reached.
 * Run with `mvn -q test -Dtest=StartApp`; the plain test run leaves it out.
 */
public class StartApp extends StandInTestBase {

    @Test
    public void start() throws Exception {
        System.out.println("School server stand-in at " + server.url());
        Activity splash = Robolectric.buildActivity(SplashScreen.class).setup().get();
        System.out.println("Started " + splash.getLocalClassName());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        Intent next = shadowOf(splash).getNextStartedActivity();
        Class<? extends Activity> screen = Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class);
        Activity reached = Robolectric.buildActivity(screen, next).setup().get();
        System.out.println("Reached " + reached.getLocalClassName());
    }
}
