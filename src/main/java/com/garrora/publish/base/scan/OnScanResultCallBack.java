/*
 * Receives the decoded text of a scan from a scan task.
 */
package com.garrora.publish.base.scan;

public interface OnScanResultCallBack {
    void onScanResult(String result);
}
