package com.melnemex.huaxiang.activity;

import android.content.Intent;

import com.melnemex.huaxiang.R;
import com.melnemex.huaxiang.activity.login.LoginActivity;
import com.melnemex.huaxiang.base.BaseActivity;
import com.melnemex.huaxiang.config.AppConfig;
import com.melnemex.huaxiang.utils.StringUtil;

/**
 * The launcher: a signed-in user (a stored token) goes on to the main screen, anyone else to the
 * login screen.
 */
public class SplashActivity extends BaseActivity {

    @Override
    public int bindLayout() {
        return R.layout.activity_splash;
    }

    @Override
    public void initData() {
        if (StringUtil.isSpace(AppConfig.getToken(mContext))) {
            startActivity(new Intent(mContext, LoginActivity.class));
        } else {
            startActivity(new Intent(mContext, MainActivity.class));
        }
        finish();
    }
}
