package com.melnemex.huaxiang.activity.login;

import android.webkit.WebView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.melnemex.huaxiang.R;
import com.melnemex.huaxiang.base.BaseActivity;

/**
 * Shows the privacy policy.
 */
public class Privacy_PolicyActivity extends BaseActivity {

    @BindView(R.id.backs_tool_bar)
    RelativeLayout backsToolBar;
    @BindView(R.id.title_tool_bar)
    TextView titleToolBar;
    @BindView(R.id.privacy_webView)
    WebView mWebView;

    @Override
    public int bindLayout() {
        return R.layout.activity_privacy_policy;
    }

    @Override
    public void initData() {
        titleToolBar.setText("隐私政策");
        // The page must be named privacy_policy.html at the top of the assets folder, or the
        // WebView shows a load error.
        mWebView.loadUrl("file:///android_asset/privacy_policy.html");
    }
}
