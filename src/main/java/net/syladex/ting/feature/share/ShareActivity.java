/*
 * Shows the current scene on a ShareView card and lets the user save or share a picture of it.
 * Both buttons first request storage permission. The action runs at once through onGranted, or
 * later in onRequestPermissionsResult, which reads pendingShare to pick save or share. Export runs
 * on an AsyncTask that captures the card at 1120x1600 and writes it to ShareHelper.fileName.
 * ShareTask then opens the share chooser with that file.
 */
package net.syladex.ting.feature.share;

import android.arch.lifecycle.Observer;
import android.arch.lifecycle.ViewModelProviders;
import android.content.pm.PackageManager;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import java.io.File;

import net.syladex.base.util.PermissionHelper;
import net.syladex.ting.R;
import net.syladex.ting.data.scene.Scene;
import net.syladex.ting.data.scene.SceneList;
import net.syladex.ting.ui.bluractivity.BlurActivity;
import net.syladex.ting.util.ToastHelper;
import net.syladex.ting.util.image.ScreenshotUtils;

public class ShareActivity extends BlurActivity {

    /**
     * Each field keeps the last task of its kind; starting a new one cancels the previous one
     * first.
     */
    private AsyncTask saveTask = null;
    private AsyncTask shareTask = null;
    private ShareView shareView = null;
    /**
     * Records which action is waiting on the permission result: true for share, false for save.
     */
    private boolean pendingShare = true;

    private void showScene(Scene scene) {
        shareView = findViewById(R.id.share_share_view);
        shareView.bindScene(scene);
        // Posted so it runs after layout, when getHeight is measured. Example: height 800 gives
        // width 800*28/40 = 560.
        shareView.post(new Runnable() {
            @Override
            public void run() {
                // keep a 28:40 width to height ratio
                int height = shareView.getHeight();
                int width = height * 28 / 40;
                shareView.setLayoutParams(new LinearLayout.LayoutParams(width, height));
            }
        });
        ImageView shareIv = findViewById(R.id.share_iv_share_action);
        shareIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Set before the request, so onRequestPermissionsResult knows to share.
                pendingShare = true;
                PermissionHelper.requestStoragePermission(ShareActivity.this, new PermissionHelper.PermissionCallback() {
                    @Override
                    public void onGranted() {
                        shareImage();
                    }

                    // Left empty; when the system dialog is shown, the work resumes in
                    // onRequestPermissionsResult instead.
                    @Override
                    public void onRequestSent() {
                    }
                });
            }
        });

        ImageView saveIv = findViewById(R.id.share_iv_save_action);
        saveIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Set to false before the request, so a granted result leads to saveImage.
                pendingShare = false;
                PermissionHelper.requestStoragePermission(ShareActivity.this, new PermissionHelper.PermissionCallback() {
                    @Override
                    public void onGranted() {
                        saveImage();
                    }

                    @Override
                    public void onRequestSent() {
                    }
                });
            }
        });
    }

    private void observeScenes() {
        ShareActivityViewModel viewModel = ViewModelProviders.of(this).get(ShareActivityViewModel.class);
        viewModel.getScenesLiveData().observe(this, new Observer<SceneList>() {
            @Override
            public void onChanged(@Nullable SceneList sceneList) {
                if (sceneList != null) {
                    // Each non-null update rebinds the card and its listeners; the list must be
                    // non-null and the index within range.
                    Scene scene = sceneList.getScenes().get(sceneList.getIndex());
                    showScene(scene);
                }
            }
        });
    }

    private void saveImage() {
        if (saveTask != null) {
            saveTask.cancel(true);
        }
        saveTask = new SaveTask();
        saveTask.execute();
    }

    private void shareImage() {
        if (shareTask != null) {
            shareTask.cancel(true);
        }
        shareTask = new ShareTask();
        shareTask.execute();
    }

    /**
     * Called from doInBackground. 1120x1600 keeps the same 28:40 ratio the card is laid out with
     * (1120*40 = 1600*28).
     */
    @NonNull
    private File exportImage() {
        return ScreenshotUtils.saveToFile(ScreenshotUtils.captureView(shareView, 1120, 1600, null),
                ShareHelper.fileName);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.feature_share_activity);
        initBlurBackground();
        observeScenes();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        switch (requestCode) {
            // Only request code 100 is handled, and only the first grant result is checked. A
            // denial shows the save-failed toast for both share and save.
            case 100:
                boolean allGranted = grantResults.length > 0
                        && grantResults[0] == PackageManager.PERMISSION_GRANTED;
                if (allGranted) {
                    if (pendingShare) {
                        shareImage();
                    } else {
                        saveImage();
                    }
                } else {
                    ToastHelper.showToast(R.string.feature_share_save_img_fail);
                }
                break;

            default:
                break;
        }
    }

    /**
     * Discards the exported file. The success toast shows in onPostExecute, which AsyncTask skips
     * for a cancelled task.
     */
    private class SaveTask extends AsyncTask {
        @Override
        protected Object doInBackground(Object[] params) {
            exportImage();
            return null;
        }

        @Override
        protected void onPostExecute(Object o) {
            super.onPostExecute(o);
            ToastHelper.showToast(R.string.feature_share_save_img_success);
        }
    }

    private class ShareTask extends AsyncTask {
        @Override
        protected Object doInBackground(Object[] params) {
            return exportImage();
        }

        @Override
        protected void onPostExecute(Object o) {
            super.onPostExecute(o);
            // The instanceof check also screens out a null result, so the chooser opens only when
            // a File came back.
            if (o instanceof File) {
                File file = (File) o;
                ShareHelper.shareImage(ShareActivity.this, file);
            }
        }
    }
}
