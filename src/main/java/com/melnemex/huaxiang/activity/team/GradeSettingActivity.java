/*
 * Shows a grade-settings web page inside a Tencent X5 WebView and feeds it the signed-in user's
 * session. initData takes the team id from the intent, loads the grade URL from the app config,
 * and installs the clients. Each finished page load on the grade URL's origin calls sendH5Data, which calls the page's
 * appSetUserData with the token, user id and team id. The page can call closeWebView through the
 * mCustomJS bridge to end the activity, and the back key steps back through web history before
 * leaving.
 */
package com.melnemex.huaxiang.activity.team;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.net.Uri;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.alibaba.fastjson.JSONObject;
import com.melnemex.huaxiang.R;
import com.melnemex.huaxiang.base.BaseActivity;
import com.melnemex.huaxiang.base.X5WebUtils;
import com.melnemex.huaxiang.bean.H5UrlBean;
import com.melnemex.huaxiang.config.AppConfig;
import com.melnemex.huaxiang.utils.StringUtil;
import com.tencent.smtt.export.external.interfaces.JsResult;
import com.tencent.smtt.export.external.interfaces.SslError;
import com.tencent.smtt.export.external.interfaces.SslErrorHandler;
import com.tencent.smtt.sdk.WebChromeClient;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;

public class GradeSettingActivity extends BaseActivity {


    @BindView(R.id.backs_toolBar)
    RelativeLayout backsToolBar;
    @BindView(R.id.title_toolBar)
    TextView titleToolBar;
    @BindView(R.id.webView)
    WebView mWebView;
    private String mGroupId;

    @Override
    public int bindLayout() {
        return R.layout.activity_label_grade_setting;
    }


    @SuppressLint({"JavascriptInterface", "SetJavaScriptEnabled", "WrongConstant"})
    @Override
    public void initData() {
        titleToolBar.setText(getString(R.string.gradle_setting));
        backsToolBar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        final H5UrlBean configInfo = AppConfig.getConfigInfo(mContext);

        // 获取上个界面传过来的数据
        Intent intent = getIntent();
        mGroupId = intent.getStringExtra("groupId");



        X5WebUtils.webSetting(mWebView.getSettings());
        // Exposes this activity to page scripts as mCustomJS; only methods marked
        // @JavascriptInterface, here closeWebView, can be called from the page.
        mWebView.addJavascriptInterface(this, "mCustomJS");
        // When the config has no grade URL, nothing is loaded and the page stays blank.
        if (!StringUtil.isSpace(configInfo.getData().getGradeUrl())) {
            mWebView.loadUrl(configInfo.getData().getGradeUrl());
        }

        mWebView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                if (url == null) return false;

                // Any non-http(s) scheme, such as tel: or a custom app scheme, is handed to the
                // system as a VIEW intent and never loaded in the WebView.
                if (!(url.startsWith("http:") || url.startsWith("https:"))) {
                    try {
                        Intent intent = new Intent(Intent.ACTION_VIEW);
                        intent.setData(Uri.parse(url));
                        mContext.startActivity(intent);
                    } catch (Exception e) {
                        // 没有可处理该链接的应用时忽略
                    }
                    return true;
                }
                // http(s) links are loaded into this same view, so navigation stays inside the
                // screen.
                view.loadUrl(url);
                return true;

            }

            @Override
            public void onReceivedSslError(WebView webView, SslErrorHandler handler, SslError sslError) {
                // 证书校验失败时中止加载
                handler.cancel();
            }

            @Override
            public void onReceivedError(WebView webView, int errorCode, String s, String s1) {
                super.onReceivedError(webView, errorCode, s, s1);
            }


            // Runs after every finished page, including later navigations; only pages on the
            // grade URL's origin receive the user data.
            @Override
            public void onPageFinished(WebView webView, String s) {
                super.onPageFinished(webView, s);
                if (isGradePage(s, configInfo.getData().getGradeUrl())) {
                    sendH5Data();
                }
            }
        });
        mWebView.setWebChromeClient(new WebChromeClient() {
            @Override
            public boolean onJsAlert(WebView webView, String s, String s1, JsResult jsResult) {

                return super.onJsAlert(webView, s, s1, jsResult);
            }
        });
    }

    private boolean isGradePage(String url, String gradeUrl) {
        if (url == null || StringUtil.isSpace(gradeUrl)) return false;
        Uri page = Uri.parse(url);
        Uri grade = Uri.parse(gradeUrl);
        return page.getHost() != null && page.getHost().equalsIgnoreCase(grade.getHost())
                && page.getScheme() != null && page.getScheme().equalsIgnoreCase(grade.getScheme())
                && page.getPort() == grade.getPort();
    }

    private void sendH5Data() {
        JSONObject jsonObject=new JSONObject();
        jsonObject.put("token",AppConfig.getToken(mContext));
        jsonObject.put("userId",AppConfig.getUserInfo(mContext).getData().getUserId());
        jsonObject.put("teamId",mGroupId);
        // 转义后放入 JS 单引号字符串
        String data = jsonObject.toString().replace("\\", "\\\\").replace("'", "\\'");
        mWebView.loadUrl("JavaScript:appSetUserData('" + data + "')");
    }
    /**
     * Page scripts call this on a background thread, so finish is posted to the UI thread.
     */
    @JavascriptInterface
    public void closeWebView() {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                finish();
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        mWebView.destroy();
    }

    // 按键事件
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back moves through web history while any is left; only when none is left does the
        // activity handle the key.
        if ((keyCode == KeyEvent.KEYCODE_BACK) && mWebView.canGoBack()) {
            mWebView.goBack();   //后退
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Keeps the WebView's pause state in step with the activity's.
        mWebView.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        mWebView.onResume();
    }
}
