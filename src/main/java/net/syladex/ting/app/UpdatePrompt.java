/*
 * Shows an update dialog when the stored version limits call for one. checkUpdate reads the
 * current version code and the suggest and force thresholds from UpdateChecker, then picks a
 * forced dialog, a suggestion dialog or nothing. Each button either opens the market page or
 * closes the dialog, and each action is skipped once the activity is finishing.
 */
package net.syladex.ting.app;

import android.app.Dialog;
import android.content.DialogInterface;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.widget.Button;

import net.syladex.base.util.Logger;
import net.syladex.base.util.MarketLauncher;
import net.syladex.ting.R;
import net.syladex.ting.ui.BaseActivity;
import net.syladex.ting.update.UpdateChecker;
import net.syladex.ting.util.AppInfo;

public class UpdatePrompt {

    private BaseActivity activity = null;

    public UpdatePrompt(BaseActivity activity) {
        this.activity = activity;
    }

    /**
     * Cancels only while the activity is still alive, so a click that arrives after the activity
     * starts finishing leaves the dialog alone.
     */
    private static void dismissDialog(Dialog dialog, BaseActivity activity){
        if(dialog != null && activity != null && !activity.isFinishing()){
            dialog.cancel();
        }
    }

    private static void openUpdate(BaseActivity activity) {
        if (activity != null && !activity.isFinishing()) {
            MarketLauncher.openMarket(activity, AppInfo.getPackageName());
        }
    }

    /**
     * Both thresholds are inclusive. With current 10, force 10 gives the forced dialog; force 9
     * and suggest 12 give the suggestion; force 9 and suggest 9 show nothing.
     */
    public void checkUpdate() {
        if (activity != null && !activity.isFinishing()) {
            int versionCurrent = AppInfo.getVersionCode();
            int versionSuggest = UpdateChecker.getSuggestVersion(activity);
            int versionForce = UpdateChecker.getForceVersion(activity);
            Logger.verbose("UpdateLogic", "current version: " + versionCurrent);
            Logger.verbose("UpdateLogic", "version suggest: " + versionSuggest);
            Logger.verbose("UpdateLogic", "version force: " + versionForce);
            /*提示升级*/
            if (versionForce >= versionCurrent) {
                // Not cancelable and has no negative button, so the user cannot leave this dialog.
                AlertDialog forceDialog = new AlertDialog.Builder(activity)
                        .setCancelable(false)
                        .setTitle(R.string.app_version_update_force_title)
                        .setMessage(R.string.app_version_update_force_msg)
                        .setPositiveButton(R.string.app_version_update_now_positive_btn, null)
                        .show();

                // Buttons exist only after show(). Replacing the click listener here stops the
                // default handler from dismissing the dialog, so it stays up after the market
                // opens.
                Button forceConfirmBtn = forceDialog.getButton(DialogInterface.BUTTON_POSITIVE);
                forceConfirmBtn.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        openUpdate(activity);
                    }
                });
            } else if (versionSuggest >= versionCurrent) {
                final AlertDialog dialog = new AlertDialog.Builder(activity)
                        .setCancelable(false)//点了back能不能关闭对话框
                        .setTitle(R.string.app_version_update_suggest_title)
                        .setMessage(R.string.app_version_update_suggest_msg)
                        .setPositiveButton(R.string.app_version_update_now_positive_btn, null)
                        .setNegativeButton(R.string.app_version_update_negative_btn, null)
                        .show();

                Button confirmBtn = dialog.getButton(DialogInterface.BUTTON_POSITIVE);

                // Unlike the forced dialog, this one closes after opening the market.
                confirmBtn.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        openUpdate(activity);
                        dismissDialog(dialog, activity);
                    }
                });
                // Cancel just closes the dialog without opening the market.
                Button cancelBtn = dialog.getButton(DialogInterface.BUTTON_NEGATIVE);
                cancelBtn.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        dismissDialog(dialog, activity);
                    }
                });
            }
        }
    }
}
