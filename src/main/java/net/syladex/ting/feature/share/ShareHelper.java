/*
 * Turns an exported image file into a share chooser. On Android N and later it gives a
 * FileProvider content URI, and earlier it gives a plain file URI. A null or missing file shows an
 * error toast instead.
 */
package net.syladex.ting.feature.share;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.support.v4.content.FileProvider;

import java.io.File;

import net.syladex.ting.R;
import net.syladex.ting.app.MyApplication;
import net.syladex.ting.util.ToastHelper;

public class ShareHelper {

    /**
     * Built once when the class is initialised, so every export in the same process reuses this
     * name.
     */
    public static final String fileName = "ting_daily_share_" + System.currentTimeMillis() + ".jpg";

    private static Uri toShareUri(File shareFile) {
        // From Android N, FileProvider needs a provider declared for this authority string to
        // produce a content URI.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            return FileProvider.getUriForFile(MyApplication.getAppContext(), "net.syladex.ting.fileProvider", shareFile);
        } else {
            return Uri.fromFile(shareFile);
        }
    }

    public static void shareImage(Context context, File file) {
        // A null or absent file skips the chooser and shows the image-error toast.
        if (file != null && file.exists()) {
            Uri uri = toShareUri(file);

            Intent shareIntent = new Intent();
            shareIntent.setAction(Intent.ACTION_SEND);
            shareIntent.setType("image/*");
            shareIntent.putExtra(Intent.EXTRA_STREAM, uri);
            context.startActivity(Intent.createChooser(shareIntent, MyApplication.getAppContext().getString(R.string.feature_share_app_title)));
        } else {
            ToastHelper.showToast(R.string.feature_share_img_error);
        }
    }

}
