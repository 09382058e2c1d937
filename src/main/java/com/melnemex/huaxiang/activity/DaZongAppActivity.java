/*
 * Hosts a single H5 app in the Tencent X5 WebView. It loads the URL from the intent, can overlay a
 * nickname-plus-phone watermark, and exposes itself to page script as mCustomJS so the page can
 * close the screen or recolour the top bar. Whenever a page finishes loading with the same scheme,
 * host and port as the start URL, it queries the user's main group. It then pushes the team id,
 * token and user id into the page through appSetUserData. Links that are not http(s) go to other
 * apps through ACTION_VIEW, and SSL errors cancel the load. The back key steps through web history
 * before the activity handles it.
 */
package com.melnemex.huaxiang.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.view.KeyEvent;
import android.webkit.JavascriptInterface;
import android.widget.LinearLayout;

import butterknife.BindView;

import com.alibaba.fastjson.JSONObject;
import com.melnemex.huaxiang.R;
import com.melnemex.huaxiang.base.BaseActivity;
import com.melnemex.huaxiang.base.X5WebUtils;
import com.melnemex.huaxiang.config.AppConfig;
import com.melnemex.huaxiang.fragment.bean.GroupBean;
import com.melnemex.huaxiang.fragment.bean.UserInfoBean;
import com.melnemex.huaxiang.im.bean.EventRedNumBean;
import com.melnemex.huaxiang.net.OkGoStringCallBack;
import com.melnemex.huaxiang.net.urls.GroupMapper;
import com.melnemex.huaxiang.utils.DarkWaterMark;
import com.melnemex.huaxiang.utils.Loads;
import com.melnemex.huaxiang.utils.SoftHideKeyBoardUtil;
import com.melnemex.huaxiang.utils.StringUtil;
import com.tencent.smtt.export.external.interfaces.SslError;
import com.tencent.smtt.export.external.interfaces.SslErrorHandler;
import com.tencent.smtt.sdk.CacheManager;
import com.tencent.smtt.sdk.WebSettings;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;

import java.io.File;

import org.greenrobot.eventbus.EventBus;

/**
 * 单页面H5应用   大宗销售
 */
public class DaZongAppActivity extends BaseActivity {
    @BindView(R.id.webView)
    WebView mWebView;
    @BindView(R.id.top_status)
    LinearLayout mTopStatus;
    private Loads mLoads;
    public static final int FILECHOOSER_RESULTCODE = 5173;
    private String mUrl;
    /**
     * Stays empty until the group query returns a main team.
     */
    private String mDefaultGroupId = "";

    /**
     * 清理网页数据
     */
    private void clearWebView() {
        File file = CacheManager.getCacheFileBaseDir();
        if (file != null && file.exists() && file.isDirectory()) {
            for (File item : file.listFiles()) {
                item.delete();
            }
            file.delete();
        }

        deleteDatabase("webview.db");
        deleteDatabase("webviewCache.db");
    }

    /**
     * Methods exposed to JavaScript are called off the UI thread, so finish is posted to the UI
     * thread.
     */
    @JavascriptInterface//关闭H5
    public void closeWebView() {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                finish();
            }
        });
    }

    @JavascriptInterface
    public void modifyColor(final String startColor, final String endColor) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {

            }
        });
    }

    @JavascriptInterface//修改头部渐变色,调用3个颜色
    public void modifyColor(final String startColor, final String endColor, final float radius) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                try {
                    int color[] = {Color.parseColor(startColor), Color.parseColor(endColor)};//分别为开始颜色，结束颜色

                    GradientDrawable drawable = new GradientDrawable();//创建drawable

                    drawable.setColors(color);
                    drawable.setOrientation(GradientDrawable.Orientation.LEFT_RIGHT);
                    drawable.setGradientRadius(radius);
                    drawable.setStroke(0, mContext.getResources().getColor(R.color.transparent));//边框
                    mTopStatus.setBackgroundDrawable(drawable);
                } catch (Exception ignored) {
                }
            }
        });
    }

    @JavascriptInterface
    public void modifyColor(final String startColor) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
            }
        });
    }

    /**
     * 获取默认群,并把群id传给H5
     */
    private void getDefaultGroup() {
        // Nothing is sent to the page when the user has no main team.
        GroupMapper.query_group(new OkGoStringCallBack<GroupBean>(mContext, GroupBean.class, false) {
            @Override
            protected void onSuccess2Bean(GroupBean bean) {
                if (bean.getData().getMainTeam() != null) {
                    mDefaultGroupId = bean.getData().getMainTeam().getTeamId();
                    sendH5Data(mDefaultGroupId);
                }
            }
        });
    }

    /**
     * 数据传送给h5
     */
    private void sendH5Data(String mDefaultGroupId) {
        JSONObject object = new JSONObject();
        object.put("teamId", mDefaultGroupId);
        object.put("token", AppConfig.getToken(mContext));
        // Assumes AppConfig holds user info with data; otherwise this throws a
        // NullPointerException.
        object.put("userId", AppConfig.getUserInfo(mContext).getData().getUserId());
        // 转义后放入单引号字符串,避免破坏JS语句
        String json = object.toString().replace("\\", "\\\\").replace("'", "\\'");
        // A javascript URL runs appSetUserData in the current page instead of navigating away.
        mWebView.loadUrl("JavaScript:appSetUserData('" + json + "')");
    }

    /**
     * 判断页面地址与初始地址是否同源
     */
    private boolean isSameOrigin(String url) {
        Uri page = Uri.parse(url == null ? "" : url);
        Uri base = Uri.parse(mUrl);
        return page.getHost() != null && page.getHost().equalsIgnoreCase(base.getHost())
                && page.getScheme().equalsIgnoreCase(base.getScheme()) && page.getPort() == base.getPort();
    }

    /************************
     * 主界面水印设置
     *********************/
    private void showMainWaterMark() {
        // The watermark is shown only for an 11-character phone number: its last four characters
        // are appended to the nickname, e.g. nickname Li with phone ending 5678 gives Li5678,
        // drawn in translucent light grey and rotated -30 degrees.
        if (AppConfig.getUserInfo(this) != null) {
            UserInfoBean userInfo = AppConfig.getUserInfo(this);
            if (userInfo.getData() != null) {
                String username = userInfo.getData().getNickName();
                String phone = userInfo.getData().getPhone();
                if (phone.length() == 11) {
                    String endPhone = phone.substring(phone.length() - 4);
                    DarkWaterMark.getInstance().setText(username + endPhone, mContext)
                            .setTextColor(0x33E7E7E7)
                            .setTextSize(12.0f).setRotation(-30.0f)
                            .show(this);
                }
            }
        }
    }

    @SuppressLint({"JavascriptInterface", "SetJavaScriptEnabled", "WrongConstant"})
    @Override
    public void initData() {
        mUrl = getIntent().getStringExtra("url");


        // The watermark shows when the stored setting is blank or exactly "yes"; any other value
        // hides it.
        if (StringUtil.isSpace(AppConfig.getWatermark(this))) {
            showMainWaterMark();
        }
        else {
            if (AppConfig.getWatermark(this).equals("yes")) {
                showMainWaterMark();
            }
        }
        Intent intent1 = new Intent();
        // Result code 2 is set at once, so the caller receives it however this screen closes.
        setResult(2, intent1);
        mLoads = new Loads(mContext);
        mLoads.show();
        WebSettings webSettings = mWebView.getSettings();
        X5WebUtils.webSetting(webSettings);
        // Replaces the whole user agent with appClient, which the page can read to detect that it
        // runs inside the app.
        webSettings.setUserAgentString("appClient");
        // The bridge is added before the first load, so the first page can already call mCustomJS.
        mWebView.addJavascriptInterface(this, "mCustomJS");//native调js方法,h5调用固定注解方法.

        mWebView.loadUrl(mUrl);
        mWebView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView webView, String s) {
                super.onPageFinished(webView, s);
                // Only the first finished page dismisses the loading dialog; later navigations
                // never show it again.
                if (mLoads.isShowing()) {
                    mLoads.dismiss();
                }
                // Runs after every same-origin page finishes, so the group query and data push
                // repeat on each navigation and never reach a page from another origin.
                if (isSameOrigin(s)) {
                    getDefaultGroup();
                }
            }

            @Override
            public void onReceivedError(WebView webView, int i, String s, String s1) {
                super.onReceivedError(webView, i, s, s1);
            }

            @Override
            public void onReceivedSslError(WebView webView, SslErrorHandler sslErrorHandler, SslError sslError) {
                // Any certificate error aborts that load.
                sslErrorHandler.cancel();
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView webView, String url) {
                if (url == null) {
                    return false;
                }

                // Schemes such as tel: open through the system. If no app can handle the link, the
                // exception is swallowed and the tap does nothing. Returning true keeps the
                // WebView itself from loading the link.
                if (!url.startsWith("http:") && !url.startsWith("https:")) {
                    try {
                        final Intent intent = new Intent(Intent.ACTION_VIEW);
                        intent.setData(Uri.parse(url));
                        mContext.startActivity(intent);
                    } catch (Exception ignored) {
                    }
                    return true;
                }
                // http and https links load in this same WebView, so they stay in its back
                // history.
                webView.loadUrl(url);
                return true;
            }
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        SoftHideKeyBoardUtil.assistActivity(this);
    }

    @Override
    public int bindLayout() {
        return R.layout.activity_dazong_app;
    }


    //物理键控制
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key first walks the page history and only closes the activity when there is
        // nothing left to go back to.
        if ((keyCode == KeyEvent.KEYCODE_BACK)
                && mWebView.canGoBack()) {
            mWebView.goBack();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Subscribers of EventRedNumBean are notified whenever this screen is destroyed.
        EventBus.getDefault().post(new EventRedNumBean());
        mWebView.destroy();
    }

    @Override
    protected void onPause() {
        super.onPause();
        mWebView.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        mWebView.onResume();
    }

    protected boolean isSwipeBackEnabled() {
        return false;
    }

    @Override
    protected boolean isNeedStatusImmersion() {
        return true;
    }
}
