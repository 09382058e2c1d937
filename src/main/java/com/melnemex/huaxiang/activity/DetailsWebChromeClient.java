package com.melnemex.huaxiang.activity;

import android.webkit.WebChromeClient;

/**
 * The chrome client of the study document page: the system's default handling.
 */
public class DetailsWebChromeClient extends WebChromeClient {
}
