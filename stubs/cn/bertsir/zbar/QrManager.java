/*
 * Stand-in for the zbar scanner library (cn.bertsir.zbar.QrManager), a camera QR scanner. There
 * is no camera: startScan hands the text set with setNextResult to the callback, posted to the
 * main thread as the scanner screen would on closing. With no text set the scan counts as
 * cancelled and nothing is called (the callback has no cancel).
 */
package cn.bertsir.zbar;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

public final class QrManager {

    private static final QrManager INSTANCE = new QrManager();
    private static volatile String nextResult;

    private QrManager() {
    }

    public static QrManager getInstance() {
        return INSTANCE;
    }

    /** The text every following scan reads, until set again; null makes scans cancel. */
    public static void setNextResult(String text) {
        nextResult = text;
    }

    /** The options only shape the scanner screen, which the stand-in does not have. */
    public QrManager init(QrConfig config) {
        return this;
    }

    public void startScan(Activity activity, final OnScanResultCallback callback) {
        final String text = nextResult;
        if (text == null) {
            return;
        }
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                callback.onScanSuccess(new ScanResult(text));
            }
        });
    }

    public interface OnScanResultCallback {

        void onScanSuccess(ScanResult result);
    }
}
