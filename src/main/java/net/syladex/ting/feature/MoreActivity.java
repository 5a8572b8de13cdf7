/*
 * Presents a menu of five rows, all routed through one onClick that compares view ids. Countdown,
 * share and about open their activities. Rate shows a store tip for this package, and feedback
 * starts the feedback email. Whatever is tapped, the menu then closes itself.
 */
package net.syladex.ting.feature;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;

import net.syladex.base.ui.TipToast;
import net.syladex.base.util.ActivityLauncher;
import net.syladex.ting.R;
import net.syladex.ting.feature.countdown.CountdownActivity;
import net.syladex.ting.feature.share.ShareActivity;
import net.syladex.ting.share.FeedbackHelper;
import net.syladex.ting.ui.bluractivity.BlurActivity;
import net.syladex.ting.util.AppInfo;

public class MoreActivity extends BlurActivity implements View.OnClickListener {

    private void setupClickListeners() {
        findViewById(R.id.countdown).setOnClickListener(this);
        findViewById(R.id.rate).setOnClickListener(this);
        findViewById(R.id.share).setOnClickListener(this);
        findViewById(R.id.feedback).setOnClickListener(this);
        findViewById(R.id.about).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // A single listener serves every row, so the id decides the action. An id with no branch
        // does nothing before finish().
        int id = v.getId();
        if (id == R.id.countdown) {
            ActivityLauncher.startActivitySafely(this, new Intent(this, CountdownActivity.class));

        } else if (id == R.id.rate) {
            TipToast.showPlayStoreTip(this, AppInfo.getPackageName());

        } else if (id == R.id.share) {
            ActivityLauncher.startActivitySafely(this, new Intent(this, ShareActivity.class));

        } else if (id == R.id.feedback) {
            FeedbackHelper.sendFeedbackEmail(this);

        } else if (id == R.id.about) {
            ActivityLauncher.startActivitySafely(this, new Intent(this, AboutActivity.class));
        }
        // Runs after every branch, so the menu is gone when the user returns from the screen it
        // opened.
        finish();
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.feature_more_activity);
        // Listeners are attached only after the layout is set, since findViewById needs the
        // inflated views.
        setupClickListeners();
    }
}
