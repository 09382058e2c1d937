/*
 * Stand-in for MNZXingCode (com.google.zxing.client.android.MNScanManager), a camera QR scanner.
 * There is no camera: startScan returns the text set with setNextResult, as the scanner screen
 * would on closing, posted to the main thread: resultCode RESULT_SUCCESS with the text in the
 * extra INTENT_KEY_RESULT_SUCCESS, or RESULT_CANCEL (and no data) when no text is set.
 */
package com.google.zxing.client.android;

import android.app.Activity;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

import com.google.zxing.client.android.model.MNScanConfig;
import com.google.zxing.client.android.other.MNScanCallback;

public final class MNScanManager {

    public static final int RESULT_SUCCESS = 0;
    public static final int RESULT_CANCEL = 2;
    public static final String INTENT_KEY_RESULT_SUCCESS = "INTENT_KEY_RESULT_SUCCESS";

    private static volatile String nextResult;

    private MNScanManager() {
    }

    /** The text every following scan reads, until set again; null makes scans cancel. */
    public static void setNextResult(String text) {
        nextResult = text;
    }

    public static void startScan(Activity activity, MNScanConfig config, final MNScanCallback callback) {
        final String text = nextResult;
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (text == null) {
                    callback.onActivityResult(RESULT_CANCEL, null);
                } else {
                    Intent data = new Intent();
                    data.putExtra(INTENT_KEY_RESULT_SUCCESS, text);
                    callback.onActivityResult(RESULT_SUCCESS, data);
                }
            }
        });
    }
}
