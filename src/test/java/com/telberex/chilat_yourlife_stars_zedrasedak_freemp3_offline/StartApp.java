/*
 * Draws the launcher activity's whole window into a bitmap and saves it as a PNG, so the splash
 * screen can be seen without a device.
 */
package com.telberex.chilat_yourlife_stars_zedrasedak_freemp3_offline;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.FileOutputStream;

/** Starts the app's launcher activity under Robolectric and saves a picture of its screen as target/splash.png. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {
    /**
     * Native graphics mode makes draw() render real pixels into the bitmap; without it the saved
     * picture would not show the screen.
     */
    @Test
    public void start() throws Exception {
        // setupActivity goes through resume, so the decor view has been laid out and has a nonzero
        // size for the bitmap.
        View screen = Robolectric.setupActivity(SplashActivity.class).getWindow().getDecorView();
        Bitmap picture = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
        screen.draw(new Canvas(picture));
        // The path is relative to the working directory, and the target folder must already exist
        // or FileOutputStream throws.
        try (FileOutputStream out = new FileOutputStream("target/splash.png")) {
            // PNG is lossless, so the quality value of 100 is ignored.
            picture.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }
}
