/*
 * Stand-in for the zbar scanner library (cn.bertsir.zbar.QrConfig): the scanner screen's options.
 * The stand-in has no scanner screen (see QrManager), so the options are accepted and not kept.
 */
package cn.bertsir.zbar;

public class QrConfig {

    private QrConfig() {
    }

    public static class Builder {

        public Builder setShowLight(boolean show) {
            return this;
        }

        public Builder setTitleText(String text) {
            return this;
        }

        public Builder setShowTitle(boolean show) {
            return this;
        }

        public Builder setShowAlbum(boolean show) {
            return this;
        }

        public Builder setCornerColor(int color) {
            return this;
        }

        public Builder setLineColor(int color) {
            return this;
        }

        public Builder setLineSpeed(int speed) {
            return this;
        }

        public Builder setScanType(int type) {
            return this;
        }

        public Builder setAutoZoom(boolean autoZoom) {
            return this;
        }

        public Builder setTitleBackgroudColor(int color) {
            return this;
        }

        public Builder setPlaySound(boolean play) {
            return this;
        }

        public Builder setScanLineStyle(int style) {
            return this;
        }

        public QrConfig create() {
            return new QrConfig();
        }
    }
}
