/*
 * Stand-in for the zbar QR scanner, a camera device: there is no camera, so a scan reads the code text that a run
 * or test has put in front of it with setNextScanResult(text). startScan hands that text (type 1, a QR code) to
 * the callback on the main thread and uses it up; with no text set, the scan ends without a result (as if the
 * user backed out of the scan screen).
 */
package cn.bertsir.zbar;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import cn.bertsir.zbar.Qr.ScanResult;

public class QrManager {

    private static final QrManager INSTANCE = new QrManager();
    private static String nextScanResult;
    private static OnScanResultCallback scanScreen;

    public static QrManager getInstance() {
        return INSTANCE;
    }

    /** The code text the next scan reads (null: nothing to scan). */
    public static void setNextScanResult(String text) {
        nextScanResult = text;
    }

    public QrManager init(QrConfig config) {
        return this;
    }

    /** The open scan screen's links (onJump, jumpToBlockchain), which a run may tap instead of scanning. */
    public static OnScanResultCallback getScanScreen() {
        return scanScreen;
    }

    public void startScan(Activity activity, OnScanResultCallback callback) {
        scanScreen = callback;
        String text = nextScanResult;
        nextScanResult = null;
        if (text != null) {
            new Handler(Looper.getMainLooper()).post(() -> callback.onScanSuccess(new ScanResult(text, ScanResult.CODE_QR)));
        }
    }

    /** onJump and jumpToBlockchain are the scan screen's two extra links (under-description, transfer). */
    public interface OnScanResultCallback {
        void onScanSuccess(ScanResult result);

        void onJump();

        void jumpToBlockchain();
    }
}
