/*
 * Shows the user agreement: bindLayout gives BaseActivity the layout, and initData titles the
 * toolbar and loads an HTML page bundled in the app's assets into the WebView.
 */
package com.melnemex.huaxiang.activity.login;

import android.webkit.WebView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.melnemex.huaxiang.R;
import com.melnemex.huaxiang.base.BaseActivity;

/**
 * Shows the user agreement.
 */
public class UserAgreementActivity extends BaseActivity {

    @BindView(R.id.backsToolBar)
    RelativeLayout backsToolBar;
    @BindView(R.id.titleToolBar)
    TextView titleToolBar;
    @BindView(R.id.user_webView)
    WebView mWebView;

    @Override
    public int bindLayout() {
        return R.layout.activity_user_agreement;
    }

    @Override
    public void initData() {
        titleToolBar.setText("用户协议");
        mWebView.loadUrl("file:///android_asset/user_agreement.html");
    }

    public void onClick() {
        finish();
    }
}
