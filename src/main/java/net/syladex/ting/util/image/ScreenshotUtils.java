/*
 * captureView draws a view's hierarchy into a new bitmap scaled to a requested size.
 * BlurActivityViewModel uses it to make its small snapshot. saveToFile writes a bitmap under a
 * given name into the public Pictures folder on external storage.
 */
package net.syladex.ting.util.image;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Environment;
import android.view.View;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Draws views into bitmaps and writes them to the public Pictures folder.
 */
public class ScreenshotUtils {

    /**
     * Draws the view scaled to width x height; a null config means ARGB_8888.
     */
    public static Bitmap captureView(View view, int width, int height, Bitmap.Config config) {
        Bitmap bitmap = Bitmap.createBitmap(width, height, config == null ? Bitmap.Config.ARGB_8888 : config);
        Canvas canvas = new Canvas(bitmap);
        // Scaling by target size over view size fits the whole view into the bitmap. A
        // 1080-pixel-wide view drawn into 135 pixels gives 0.125. Math.max(1, ...) avoids dividing
        // by a zero view size.
        canvas.scale((float) width / Math.max(1, view.getWidth()), (float) height / Math.max(1, view.getHeight()));
        // The view draws itself and its children onto the scaled canvas, not the window behind it.
        view.draw(canvas);
        return bitmap;
    }

    /**
     * Writes the bitmap as a JPEG into the public Pictures folder and returns the file.
     */
    public static File saveToFile(Bitmap bitmap, String fileName) {
        File dir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
        // mkdirs creates the folder and any missing parents before the file is opened.
        dir.mkdirs();
        File file = new File(dir, fileName);
        try (FileOutputStream out = new FileOutputStream(file)) {
            // The JPEG is written at quality 90 of 100. FileOutputStream truncates any existing
            // file with the same name, so that file is overwritten.
            bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
        } catch (IOException e) {
            e.printStackTrace();
        }
        return file;
    }
}
