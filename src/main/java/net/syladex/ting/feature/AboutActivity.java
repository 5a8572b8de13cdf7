/*
 * Shows the about screen over the blurred base activity and fills its version label with the app
 * name and version name, joined by one space.
 */
package net.syladex.ting.feature;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.widget.TextView;

import net.syladex.ting.R;
import net.syladex.ting.ui.bluractivity.BlurActivity;
import net.syladex.ting.util.AppInfo;

public class AboutActivity extends BlurActivity {
    private void showVersion() {
        TextView tvVersion = findViewById(R.id.version);
        String version = getResources().getText(R.string.app_name) + " " + AppInfo.getVersionName();
        tvVersion.setText(version);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.feature_about_activity);
        // Runs after setContentView, because findViewById needs the inflated layout.
        showVersion();
    }
}
