package com.melnemex.huaxiang.activity;

import android.content.Intent;
import android.net.Uri;

import com.melnemex.huaxiang.R;
import com.melnemex.huaxiang.activity.login.LoginActivity;
import com.melnemex.huaxiang.base.BaseActivity;
import com.melnemex.huaxiang.config.AppConfig;
import com.melnemex.huaxiang.utils.ContentUriUtil;
import com.melnemex.huaxiang.utils.StringUtil;

/**
 * The launcher: a signed-in user (a stored token) goes on to the main screen, anyone else to the
 * login screen. It also takes the files other apps share (ACTION_SEND): a signed-in user picks the
 * chat to send the file to on the share screen, in its "external_file" mode.
 */
public class SplashActivity extends BaseActivity {

    @Override
    public int bindLayout() {
        return R.layout.activity_splash;
    }

    @Override
    public void initData() {
        Uri shared = getIntent().getParcelableExtra(Intent.EXTRA_STREAM);
        if (StringUtil.isSpace(AppConfig.getToken(mContext))) {
            startActivity(new Intent(mContext, LoginActivity.class));
        } else if (shared != null) {
            Intent intent = new Intent(mContext, StudyShareActivity.class);
            intent.putExtra("fromType", "external_file");
            intent.putExtra("title", ContentUriUtil.getFileAbsolutePath(mContext, shared));
            startActivity(intent);
        } else {
            startActivity(new Intent(mContext, MainActivity.class));
        }
        finish();
    }
}
