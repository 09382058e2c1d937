/*
 * Applies one shared set of WebView settings: JavaScript and DOM storage on, no cache, file access
 * allowed, and pages fitted to the view width. A second helper turns zoom support on or off.
 */
package com.melnemex.huaxiang.base;

import android.annotation.SuppressLint;
import android.os.Build;
import android.webkit.WebSettings;

public class WebUtils {
    @SuppressLint("SetJavaScriptEnabled")
    public static void webSetting(WebSettings webSettings) {

        webSettings.setJavaScriptEnabled(true);
        webSettings.setCacheMode(WebSettings.LOAD_DEFAULT);
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
        webSettings.setDomStorageEnabled(true);

        // This overrides the LOAD_DEFAULT set above, so pages are always fetched from the network.
        webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        webSettings.setBlockNetworkImage(false);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // HTTPS pages are not allowed to load HTTP resources.
            webSettings.setMixedContentMode(WebSettings.MIXED_CONTENT_NEVER_ALLOW);
        }
        webSettings.setRenderPriority(WebSettings.RenderPriority.HIGH); //提高渲染的优先级
        webSettings.setAllowFileAccess(true);
        webSettings.setLoadWithOverviewMode(true);//调整到适合webview的大小
        webSettings.setUseWideViewPort(true);
        webSettings.setDefaultTextEncodingName("utf-8");//设置编码格式
    }

    /**
     * Only turns zoom support on or off; the built-in zoom controls are left as they are.
     */
    public static void webSetttingZoom(WebSettings webSettings,Boolean b) {
        webSettings.setSupportZoom(b);
    }

}
