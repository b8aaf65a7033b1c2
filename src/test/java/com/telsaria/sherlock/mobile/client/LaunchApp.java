/*
 * Starts the app the way a device does and saves a picture of what ends up on screen. It resolves
 * the manifest's launcher activity, or the one named by -Dactivity, builds it, and runs the main
 * looper frame by frame. If that first screen starts another and no activity was named, it builds
 * the started one too. It then draws the decor view into a bitmap and writes it as a PNG to
 * -Dscreen or the default path. Both waits follow -Dwait when it is given.
 */
package com.telsaria.sherlock.mobile.client;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import java.io.File;
import java.io.FileOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLooper;

/**
 * Not a test: starts the app as a person would (the manifest's Application, the stand-in server, the launcher
 * activity) and writes a PNG of the screen.
 *   mvn -q test -Dtest=LaunchApp [-Dactivity=fully.qualified.Activity] [-Dscreen=target/screens/launch.png]
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class LaunchApp {

    @Test
    public void launch() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // The launcher intent supplies the default activity class and is reused as the starting
        // intent.
        Intent intent = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        String activity = System.getProperty("activity", intent.getComponent().getClassName());
        intent.setClassName(app, activity);
        // setup() takes the activity through create, start and resume; asSubclass fails at once if
        // the named class is not an Activity.
        Activity a = Robolectric.buildActivity(Class.forName(activity).asSubclass(Activity.class), intent).setup().get();
        ShadowLooper.idleMainLooper();
        // the splash screen hands over to the next screen after a pause
        play(Long.getLong("wait", 2000));
        Intent next = org.robolectric.Shadows.shadowOf(a).getNextStartedActivity();
        // A hand-over is followed only when no activity was named, so an explicit choice is the
        // screen that gets captured.
        if (next != null && System.getProperty("activity") == null) {
            a = Robolectric.buildActivity(Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class), next)
                    .setup().get();
        }
        // frames (layout, the screen's opening animations) run as the clock moves on
        play(Long.getLong("wait", 2000));
        View root = a.getWindow().getDecorView();
        // The size comes from the laid-out decor view; under w360dp-h640dp-xhdpi (density 2) a
        // full-screen window is 720 × 1280 pixels.
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        File png = new File(System.getProperty("screen", "target/screens/launch.png")).getAbsoluteFile();
        // Creates the output directory, so the default target/screens path need not exist
        // beforehand.
        png.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(png)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Started " + app.getClass().getName() + " and " + a.getClass().getName() + "; screen: " + png);
    }

    /** Moves the clock on frame by frame, as a device's display does. */
    static void play(long millis) {
        // 16 ms steps approximate 60 frames a second; the default 2000 ms makes 125 steps (t = 0 …
        // 1984).
        for (long t = 0; t < millis; t += 16) {
            ShadowLooper.idleMainLooper(16, java.util.concurrent.TimeUnit.MILLISECONDS);
        }
    }
}
