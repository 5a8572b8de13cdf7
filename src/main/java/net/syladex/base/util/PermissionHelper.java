package net.syladex.base.util;

import android.Manifest;
import android.app.Activity;
import android.content.pm.PackageManager;
import android.os.Build;
import android.support.v4.app.ActivityCompat;

public class PermissionHelper {
    private static String[] storagePermissions = {
            Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE
    };

    /**
     * callback must be non-null, since every path calls it. Below API 23 the install-time grant is
     * enough, so onGranted fires at once.
     */
    public static void requestStoragePermission(final Activity activity, final PermissionCallback callback) {
        if (needsPermissionRequest()) {
            // Only WRITE is checked, but when it is denied both storage permissions are requested
            // together.
            if (ActivityCompat.checkSelfPermission(activity, Manifest.permission
                    .WRITE_EXTERNAL_STORAGE) == PackageManager
                    .PERMISSION_DENIED) {
                // The user's answer arrives in the activity's onRequestPermissionsResult with
                // request code 100, never in this callback.
                ActivityCompat.requestPermissions(activity, storagePermissions, 100);
                callback.onRequestSent();
            } else {
                callback.onGranted();
            }
        } else {
            callback.onGranted();
        }
    }

    /**
     * <b>NOTE:</b> On Android 6.0 and above, the permission has to be requested at runtime.
     *
     * @return true if the system needed to request permission from the user, else return false.
     */
    private static boolean needsPermissionRequest() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.M;
    }

    /**
     * <b>NOTE:</b> the {@link #onGranted()} method will be invoked only if the permission
     * has been granted.
     */
    public interface PermissionCallback {
        /**
         * Has granted the permission.
         */
        void onGranted();

        /**
         * The permission request is sent, and you should wait for the result returned by user.
         */
        void onRequestSent();
    }
}
