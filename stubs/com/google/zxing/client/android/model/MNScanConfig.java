/*
 * Stand-in for MNZXingCode (com.google.zxing.client.android.model.MNScanConfig): the scanner
 * screen's options. The stand-in has no scanner screen (see MNScanManager), so the options are
 * accepted and not kept.
 */
package com.google.zxing.client.android.model;

public class MNScanConfig {

    private MNScanConfig() {
    }

    public static class Builder {

        public Builder isShowVibrate(boolean show) {
            return this;
        }

        public Builder isShowBeep(boolean show) {
            return this;
        }

        public Builder isShowPhotoAlbum(boolean show) {
            return this;
        }

        public Builder isShowLightController(boolean show) {
            return this;
        }

        public Builder isShowZoomController(boolean show) {
            return this;
        }

        public Builder setScanHintText(String text) {
            return this;
        }

        public Builder setFullScreenScan(boolean fullScreen) {
            return this;
        }

        public MNScanConfig builder() {
            return new MNScanConfig();
        }
    }
}
