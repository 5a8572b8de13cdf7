/*
 * Covers saving and sharing the share card with storage set up and permissions granted. It also
 * checks the blurred home-screen background, the failure toast when storage is refused, and toasts
 * sent from a worker thread.
 */
package net.syladex.ting.feature.share;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Environment;

import java.io.File;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

import net.syladex.ting.R;
import net.syladex.ting.Wait;
import net.syladex.ting.home.HomeActivity;
import net.syladex.ting.util.ToastHelper;

@RunWith(RobolectricTestRunner.class)
public class ShareActivityTest {

    private static ShareActivity startWithStorage() {
        // On a phone the public Pictures folder lies in external storage; Robolectric keeps the two
        // apart unless told.
        ShadowEnvironment.setExternalStorageDirectory(
                Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES).getParentFile().toPath());
        // Granting both permissions up front lets save and share go ahead without a permission
        // request.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        return Robolectric.setupActivity(ShareActivity.class);
    }

    @Test
    public void saveWritesAJpegToPictures() throws Exception {
        ShareActivity activity = startWithStorage();
        activity.findViewById(R.id.share_iv_save_action).performClick();

        // Saving finishes on another thread, so the test waits for the confirmation toast before
        // reading the file.
        Wait.until(() -> "Saved to Pictures".equals(ShadowToast.getTextOfLatestToast()));
        File file = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES),
                ShareHelper.fileName);
        byte[] head = java.nio.file.Files.readAllBytes(file.toPath());
        // 0xFF 0xD8 is the start-of-image marker that every JPEG file begins with.
        assertEquals((byte) 0xFF, head[0]);
        assertEquals((byte) 0xD8, head[1]);
    }

    @Test
    public void shareOffersTheCardThroughTheFileProvider() throws Exception {
        ShareActivity activity = startWithStorage();
        activity.findViewById(R.id.share_iv_share_action).performClick();

        // The chooser is started only after the card has been made off the main thread.
        Wait.until(() -> shadowOf(activity).peekNextStartedActivity() != null);
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        // The shared intent sits inside the chooser's EXTRA_INTENT, and its stream is a content
        // URI from the app's FileProvider.
        Uri uri = ((Intent) chooser.getParcelableExtra(Intent.EXTRA_INTENT)).getParcelableExtra(Intent.EXTRA_STREAM);
        assertEquals("content", uri.getScheme());
        assertEquals("net.syladex.ting.fileProvider", uri.getAuthority());
        assertTrue(uri.getPath().endsWith(ShareHelper.fileName));
    }

    @Test
    public void theShareScreenShowsTheBlurredHomeScreen() {
        // The home screen is paused before the share screen starts, as leaving it would.
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().pause().get();
        ShareActivity activity = Robolectric.setupActivity(ShareActivity.class);

        Drawable background = activity.getWindow().getDecorView().getBackground();
        assertTrue(background instanceof BitmapDrawable);
        // The snapshot was scaled back to the full width of the home container, so the background
        // bitmap is as wide as that view.
        assertEquals(home.findViewById(R.id.container_view).getWidth(),
                ((BitmapDrawable) background).getBitmap().getWidth());
    }

    @Test
    public void refusedStorageShowsTheFailureToast() {
        ShareActivity activity = Robolectric.setupActivity(ShareActivity.class);
        // Without granted permissions the save click asks for them. The test then delivers denied
        // results under request code 100.
        activity.findViewById(R.id.share_iv_save_action).performClick();
        activity.onRequestPermissionsResult(100, new String[]{Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE}, new int[]{PackageManager.PERMISSION_DENIED,
                PackageManager.PERMISSION_DENIED});

        assertEquals("Saving needs the storage permission", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void aToastFromAWorkerThreadShowsOnTheUiThread() throws Exception {
        // showToast is called from a thread that is not the main thread and has no looper.
        Thread worker = new Thread(() -> ToastHelper.showToast(R.string.feature_share_img_error));
        worker.start();
        worker.join();

        // The toast shows only after the main looper runs the posted work, so the test waits for
        // it.
        Wait.until(() -> "The picture could not be made".equals(ShadowToast.getTextOfLatestToast()));
    }
}
