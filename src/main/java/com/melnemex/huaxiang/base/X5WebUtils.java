/*
 * Applies a fixed set of X5 WebView settings: JavaScript with automatic window opening, DOM
 * storage, no caching, file access, a wide viewport with overview layout, UTF-8 default encoding
 * and multiple windows.
 */
package com.melnemex.huaxiang.base;

import android.annotation.SuppressLint;

import com.tencent.smtt.sdk.WebSettings;

public class X5WebUtils {

  @SuppressLint("SetJavaScriptEnabled")
  public static void webSetting(WebSettings webSetting) {
    webSetting.setJavaScriptEnabled(true);
    webSetting.setCacheMode(WebSettings.LOAD_NO_CACHE);
    webSetting.setJavaScriptCanOpenWindowsAutomatically(true);
    webSetting.setDomStorageEnabled(true);
    webSetting.setBlockNetworkImage(false);

    // HTTPS pages are not allowed to load HTTP resources (1, as in XWebUtils).
    webSetting.setMixedContentMode(1);
    //优先加载可视部分
    webSetting.setRenderPriority(WebSettings.RenderPriority.HIGH);
    //设置允许加载本地文件html  file协议
    webSetting.setAllowFileAccess(true);
    webSetting.setLoadWithOverviewMode(true);
    webSetting.setUseWideViewPort(true);
    webSetting.setDefaultTextEncodingName("utf-8");//设置默认为utf-8
    webSetting.setSupportMultipleWindows(true);
  }
}
