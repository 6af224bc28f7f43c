/*
 * Stand-in for the zbar QR scanner: the text of a scanned code and its kind.
 */
package cn.bertsir.zbar.Qr;

public class ScanResult {

    public static final int CODE_QR = 1;

    private final String content;
    private final int type;

    public ScanResult(String content, int type) {
        this.content = content;
        this.type = type;
    }

    public String getContent() {
        return content;
    }

    public int getType() {
        return type;
    }

    @Override
    public String toString() {
        return "ScanResult{content='" + content + "', type=" + type + "}";
    }
}
