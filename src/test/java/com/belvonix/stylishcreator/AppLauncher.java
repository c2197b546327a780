/*
 * Launches the app end to end under Robolectric with the Screens helpers start, passSeconds and
 * follow, then records what the first real screen shows. Visible texts are collected by a
 * recursive walk of the view tree. The decor view is drawn into a fixed-size bitmap and saved as a
 * PNG.
 */
package com.belvonix.stylishcreator;

import static com.belvonix.stylishcreator.Screens.*;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.FileOutputStream;

/**
 * Starts the app as Android does, from the launcher intent, in Robolectric: Splash, its 3 s, then
 * the start screen. It prints the screen's name and visible texts and writes
 * target/start-screen.png. Run: mvn -B test -Dtest=AppLauncher
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppLauncher {

    @Test
    public void start() throws Exception {
        // The activity with the launcher category is resolved from the manifest, so the test
        // starts wherever the app really starts, not at a hardcoded class.
        Intent launch = context().getPackageManager().getLaunchIntentForPackage(context().getPackageName());
        Activity splash = Screens.start(launch);
        passSeconds(3);
        Activity screen = follow(splash);

        View root = screen.getWindow().getDecorView();
        System.out.println("Screen: " + screen.getClass().getSimpleName());
        printTexts(root);
        // layOut runs before drawing so that the views have sizes and positions to draw into.
        layOut(screen);
        // 1080 × 1920 pixels at 4 bytes each in ARGB_8888 is 8,294,400 bytes of bitmap.
        Bitmap bitmap = Bitmap.createBitmap(1080, 1920, Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        // FileOutputStream does not create directories, so target/ must already exist.
        // try-with-resources closes the stream even if compress throws.
        try (FileOutputStream out = new FileOutputStream("target/start-screen.png")) {
            // PNG is lossless, so the quality argument of 100 has no effect.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Picture: target/start-screen.png");
    }

    private static void printTexts(View view) {
        // isShown is false when this view or any ancestor is hidden, so a whole hidden subtree is
        // skipped at its root.
        if (!view.isShown()) {
            return;
        }
        // Buttons and edit fields are TextView subclasses, so their text prints too; empty texts
        // are skipped.
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println("  " + ((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                printTexts(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
