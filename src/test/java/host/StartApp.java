/*
 * Walks through the app's first screens. Starting from the launcher intent, it builds each
 * activity, lets the main looper run, draws the window's decor view into a PNG named by step and
 * class, and then moves on to whatever that activity started. Each turn takes the intent the
 * previous activity started, so the walk ends after three screens or as soon as an activity starts
 * nothing.
 */
package host;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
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
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowEnvironment;

/**
 * The start command (not part of the test run): Robolectric plays the Android host. It launches the
 * manifest's launcher activity with the app's own Application, lets each screen's clock run, follows
 * the activities it starts, prints each one and saves a PNG of its screen into -Dscreens (target/screens).
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {
    @Test
    public void start() throws Exception {
        ShadowEnvironment.addExternalDir("storage"); // the device's shared storage
        Context context = RuntimeEnvironment.getApplication();
        File dir = new File(System.getProperty("screens", "target/screens"));
        dir.mkdirs();
        Intent intent = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        // The walk also stops when the started intent has no component, since only a named class
        // can be built here.
        for (int screen = 1; intent != null && intent.getComponent() != null && screen <= 3; screen++) {
            Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
            Activity activity = Robolectric.buildActivity(type, intent).setup().get();
            // A short idle runs the work posted during setup before the screen is drawn.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            File png = new File(dir, screen + "-" + type.getSimpleName() + ".png");
            save(activity.getWindow().getDecorView(), png);
            System.out.println("Reached " + type.getName() + " (screen: " + png + ")");
            // The longer wait lets delayed work fire, so getNextStartedActivity also sees an
            // activity that is started after a delay.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
            intent = shadowOf(activity).getNextStartedActivity();
        }
    }

    private static void save(View view, File png) throws Exception {
        // createBitmap throws for a width or height of zero, so a decor view that was never laid
        // out stops the run here.
        Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        try (FileOutputStream out = new FileOutputStream(png)) {
            // PNG is lossless, so compress ignores the quality of 100.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }
}
