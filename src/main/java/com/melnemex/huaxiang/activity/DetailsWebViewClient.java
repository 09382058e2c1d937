package com.melnemex.huaxiang.activity;

import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.alibaba.fastjson.JSON;

/**
 * Puts a study document's HTML body into the page frame (assets/index.html) once the frame has
 * loaded, through the frame's setContent function.
 */
public class DetailsWebViewClient extends WebViewClient {

    private final String mContent;

    public DetailsWebViewClient(String content) {
        mContent = content == null ? "" : content;
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        super.onPageFinished(view, url);
        view.evaluateJavascript("setContent(" + JSON.toJSONString(mContent) + ")", null);
    }
}
