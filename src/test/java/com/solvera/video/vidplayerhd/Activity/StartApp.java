/*
 * Launches the app under Robolectric the way the launcher would and saves a PNG of each screen it
 * reaches. The splash is built from the package's launch intent. The main looper is then advanced
 * past the splash's wait, and the permissions the splash last requested are granted. A pause and
 * resume lets the splash see the grant. The activity the splash then starts is built from that
 * intent and captured. save draws the decor view into a bitmap, so it has to run after setup has
 * laid the window out.
 */
package com.solvera.video.vidplayerhd.Activity;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;

/**
 * Starts the app from its launcher intent as a user would: the splash's wait passes, the user
 * allows what it asks for, and Home opens. Each screen reached is saved as a PNG under
 * target/screens/. Run: mvn -B test -Dtest=StartApp -Dsurefire.failIfNoSpecifiedTests=false
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {

    static void save(Activity activity, String name) throws Exception {
        View root = activity.getWindow().getDecorView();
        // NATIVE graphics mode makes draw produce real pixels. A root that has not been laid out
        // has zero width, and createBitmap throws on that.
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        File dir = new File("target/screens");
        // The result of mkdirs is ignored, so an existing directory is fine. If the directory
        // cannot be made, the FileOutputStream below throws instead.
        dir.mkdirs();
        try (FileOutputStream out = new FileOutputStream(new File(dir, name + ".png"))) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }

    @Test
    public void start() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        Intent launcher = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        ActivityController<SplashActivity> splash = Robolectric.buildActivity(SplashActivity.class, launcher).setup();
        save(splash.get(), "1-splash");
        // This gives four seconds of simulated main-looper time. The splash's delayed request must
        // fire within it, or getLastRequestedPermission returns null and the next line fails.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4));
        shadowOf(app).grantPermissions(shadowOf(splash.get()).getLastRequestedPermission().requestedPermissions);
        splash.pause().resume();
        shadowOf(Looper.getMainLooper()).idle();
        Intent home = shadowOf(splash.get()).getNextStartedActivity();
        Activity screen = Robolectric.buildActivity(Class.forName(home.getComponent().getClassName()).asSubclass(Activity.class), home).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        save(screen, "2-home");
    }
}
