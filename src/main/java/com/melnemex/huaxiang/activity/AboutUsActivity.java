/*
 * Shows the app name with its installed version and opens VersionRecordActivity from the
 * version-record row; the toolbar back button closes the screen.
 */
package com.melnemex.huaxiang.activity;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.widget.TextView;

import com.melnemex.huaxiang.R;
import com.melnemex.huaxiang.base.BaseActivity;

/**
 * 关于我们: the app and its version, and the way to its version records.
 */
public class AboutUsActivity extends BaseActivity {

    @Override
    public int bindLayout() {
        return R.layout.activity_about_us;
    }

    @Override
    public void initData() {
        findViewById(R.id.backs_tool_bar).setOnClickListener(v -> finish());
        try {
            // The version name comes from the package manager's entry for this app. If that lookup
            // throws NameNotFoundException, the label keeps its layout text and only the stack
            // trace is printed.
            String version = getPackageManager().getPackageInfo(getPackageName(), 0).versionName;
            ((TextView) findViewById(R.id.tv_version)).setText(getString(R.string.app_name) + " V" + version);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        findViewById(R.id.rl_version_record).setOnClickListener(v ->
                startActivity(new Intent(mContext, VersionRecordActivity.class)));
    }
}
