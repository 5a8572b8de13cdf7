/*
 * Shrinks a view into a small bitmap and scales it back up, and keeps the result in a static field
 * for any later BlurActivity to read.
 */
package net.syladex.ting.ui.bluractivity;

import android.arch.lifecycle.ViewModel;
import android.graphics.Bitmap;
import android.view.View;

import net.syladex.ting.util.image.ScreenshotUtils;

/**
 * Takes the blurred snapshot that the other screens show behind them. It is held statically,
 * because the screen that takes it is not the one that shows it.
 */
public class BlurActivityViewModel extends ViewModel {
    /**
     * The snapshot is taken at 1/8 of the view's size and scaled back up with filtering, which
     * blurs it.
     */
    private static final int SCALE = 8;

    private static Bitmap blurredBackground = null;

    public static Bitmap getBlurredBackground() {
        return blurredBackground;
    }

    public void captureBlurredBackground(View view) {
        // Math.max(1, ...) stops a view that has not been laid out, with size 0, from asking for a
        // zero-size bitmap.
        int width = Math.max(1, view.getWidth());
        int height = Math.max(1, view.getHeight());
        // A 1080 x 1920 view is drawn into 135 x 240. A side shorter than 8 pixels still gets 1
        // pixel.
        Bitmap small = ScreenshotUtils.captureView(view, Math.max(1, width / SCALE),
                Math.max(1, height / SCALE), null);
        // Filtered scaling back to full size smooths the small image into the blur. The result
        // replaces the previous snapshot for every screen that reads it later.
        blurredBackground = Bitmap.createScaledBitmap(small, width, height, true);
    }
}
