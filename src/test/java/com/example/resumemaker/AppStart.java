/*
 * Follows the app from its launcher intent through each activity it starts, then reports the last
 * one. The loop builds each started activity and advances the main looper by five seconds so that
 * delayed handlers run. It then takes the next intent that activity started, passing over ones
 * with no component, and stops when none remain. The decor view of the activity in front is walked
 * for visible, non-empty texts and drawn into a bitmap, which is saved as a PNG. Native graphics
 * mode makes that drawing produce real pixels.
 */
package com.example.resumemaker;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.test.core.app.ApplicationProvider;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;

/**
 * The app's start under its host (README: the start command). Starts the launcher intent from the
 * manifest, runs out the splash's delay, follows each activity started, then prints the activity in
 * front with the texts it shows and writes a PNG of its window to target/start-screen.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppStart {

    @Test
    public void start() throws Exception {
        Context context = ApplicationProvider.getApplicationContext();
        Intent intent = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        Activity front = null;
        while (intent != null) {
            // Resolves the class named by the intent's component; asSubclass throws
            // ClassCastException if it is not an Activity.
            Class<? extends Activity> cls =
                    Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
            // setup runs create, start and resume and makes the window visible, so the decor view
            // has a laid-out size before it is measured and drawn.
            front = Robolectric.buildActivity(cls, intent).setup().get();
            // Five seconds of looper time lets a splash that posts its move onward with a delay
            // start the next screen; with too short a span the loop would end on the splash.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
            // the next activity started; a permission request names no component
            do {
                // Each read removes the intent from this activity's queue. When the activity
                // started nothing the loop ends and front stays the last activity built.
                intent = shadowOf(front).getNextStartedActivity();
            } while (intent != null && intent.getComponent() == null);
        }
        View window = front.getWindow().getDecorView();
        System.out.println("In front: " + front.getClass().getName());
        printTexts(window);

        // The bitmap takes the decor view's laid-out size; createBitmap throws if either side is
        // zero.
        Bitmap bitmap = Bitmap.createBitmap(window.getWidth(), window.getHeight(), Bitmap.Config.ARGB_8888);
        window.draw(new Canvas(bitmap));
        File png = new File("target", "start-screen.png");
        // Creates target relative to the working directory when it is absent, so the stream can
        // open.
        png.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(png)) {
            // PNG is lossless, so the quality argument of 100 is ignored.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Window: " + png.getAbsolutePath());
    }

    private static void printTexts(View view) {
        // A hidden or gone view is skipped along with its whole subtree, so only what the screen
        // shows is printed.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        // Buttons and edit fields are TextViews too, so their labels print as well; empty texts
        // are skipped.
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println("  " + ((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                printTexts(group.getChildAt(i));
            }
        }
    }
}
