/*
 * Stand-in for the zbar scanner library (cn.bertsir.zbar): what a scan read.
 */
package cn.bertsir.zbar;

public class ScanResult {

    private final String content;

    ScanResult(String content) {
        this.content = content;
    }

    public String getContent() {
        return content;
    }
}
