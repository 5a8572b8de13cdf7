/*
 * Opens a mail composer addressed to the feedback mailbox, with a subject built from a string
 * resource filled in with the app name; a null activity does nothing.
 */
package net.syladex.ting.share;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import net.syladex.base.util.ActivityLauncher;
import net.syladex.ting.R;

public class FeedbackHelper {
    public static void sendFeedbackEmail(Activity activity){
        if(null != activity){
            // ACTION_SENDTO with a mailto URI is offered to email apps, and the launch goes
            // through ActivityLauncher.startActivitySafely.
            Intent intent = new Intent(Intent.ACTION_SENDTO);
            intent.setData(Uri.parse("mailto:feedback@app.example"));
            String appName = activity.getResources().getString(R.string.app_name);
            intent.putExtra(Intent.EXTRA_SUBJECT, activity.getString(R.string.feature_feedback_email_title, appName));
            ActivityLauncher.startActivitySafely(activity, intent);
        }
    }
}
