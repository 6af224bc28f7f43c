/*
 * Stand-in for the zbar QR scanner: the look of the scan screen. The stand-in has no screen (see QrManager), so
 * the settings are accepted and not kept.
 */
package cn.bertsir.zbar;

public class QrConfig {

    public static class Builder {

        public Builder setDesText(String value) {
            return this;
        }

        public Builder setShowDes(boolean value) {
            return this;
        }

        public Builder setShowLight(boolean value) {
            return this;
        }

        public Builder setShowTitle(boolean value) {
            return this;
        }

        public Builder setVisiblsLine(boolean value) {
            return this;
        }

        public Builder setShowAlbum(boolean value) {
            return this;
        }

        public Builder setNeedCrop(boolean value) {
            return this;
        }

        public Builder setCornerColor(int value) {
            return this;
        }

        public Builder setLineColor(int value) {
            return this;
        }

        public Builder setLineSpeed(int value) {
            return this;
        }

        public Builder setScanType(int value) {
            return this;
        }

        public Builder setScanViewType(int value) {
            return this;
        }

        public Builder setCustombarcodeformat(int value) {
            return this;
        }

        public Builder setPlaySound(boolean value) {
            return this;
        }

        public Builder setDingPath(int value) {
            return this;
        }

        public Builder setIsOnlyCenter(boolean value) {
            return this;
        }

        public Builder setTitleText(String value) {
            return this;
        }

        public Builder setTitleBackgroudColor(int value) {
            return this;
        }

        public Builder setTitleTextColor(int value) {
            return this;
        }

        public Builder setShowZoom(boolean value) {
            return this;
        }

        public Builder setAutoZoom(boolean value) {
            return this;
        }

        public Builder setFingerZoom(boolean value) {
            return this;
        }

        public Builder setDoubleEngine(boolean value) {
            return this;
        }

        public Builder setScreenOrientation(int value) {
            return this;
        }

        public Builder setOpenAlbumText(String value) {
            return this;
        }

        public Builder setLooperScan(boolean value) {
            return this;
        }

        public Builder setLooperWaitTime(int value) {
            return this;
        }

        public Builder setScanLineStyle(int value) {
            return this;
        }

        public Builder setAutoLight(boolean value) {
            return this;
        }

        public Builder setUnderDesText(String value) {
            return this;
        }

        public Builder setTranferBlockchianText(String value) {
            return this;
        }

        /**
         * Returns a new QrConfig holding none of the values passed to the setters above, whereas
         * the zbar library's builder carries them into the config it creates.
         */
        public QrConfig create() {
            return new QrConfig();
        }
    }
}
