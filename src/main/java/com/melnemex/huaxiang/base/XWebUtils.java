/*
 * Configures an X5 WebSettings object much like X5WebUtils, differing in cache-mode calls and the
 * API-level check on the mixed-content value. A separate method only toggles zoom support from the Boolean it is given.
 */
package com.melnemex.huaxiang.base;

import android.annotation.SuppressLint;
import android.os.Build;

import com.tencent.smtt.sdk.WebSettings;

public class XWebUtils {

  @SuppressLint("SetJavaScriptEnabled")
  public static void webSetting(WebSettings webSettings) {
    webSettings.setJavaScriptEnabled(true);
    webSettings.setCacheMode(WebSettings.LOAD_DEFAULT);
    webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
    webSettings.setDomStorageEnabled(true);
    // This later call replaces the LOAD_DEFAULT set above, so the effective cache mode is
    // LOAD_NO_CACHE.
    webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);
    webSettings.setBlockNetworkImage(false);
    // The mixed-content mode is set to a raw 1 only on Lollipop and later, and older devices keep
    // their default.
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
      webSettings.setMixedContentMode(1);
    }
    //优先加载可视部分
    webSettings.setRenderPriority(WebSettings.RenderPriority.HIGH);
    //设置允许加载本地文件html  file协议
    webSettings.setAllowFileAccess(true);
    webSettings.setLoadWithOverviewMode(true);
    webSettings.setUseWideViewPort(true);
    webSettings.setDefaultTextEncodingName("utf-8");//设置默认为utf-8
    webSettings.setSupportMultipleWindows(true);
  }

  /**
   * 支持缩放
   */
  public static void webSetttingZoom(WebSettings webSettings, Boolean mSupportZoom) {
    // 支持缩放
    webSettings.setSupportZoom(mSupportZoom);
  }
}
