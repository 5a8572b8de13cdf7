/*
 * Lets a screen put the blurred snapshot that BlurActivityViewModel holds behind its own content.
 */
package net.syladex.ting.ui.bluractivity;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;

import net.syladex.ting.ui.BaseActivity;

/**
 * A screen shown over the blurred snapshot of the home screen.
 */
public class BlurActivity extends BaseActivity {

    /**
     * Uses the snapshot that BlurActivityViewModel took as the window's background, when there is
     * one.
     */
    protected void initBlurBackground() {
        Bitmap background = BlurActivityViewModel.getBlurredBackground();
        // When no snapshot has been taken yet in this process, the window keeps the background its
        // theme gives it.
        if (background != null) {
            getWindow().setBackgroundDrawable(new BitmapDrawable(getResources(), background));
        }
    }
}
