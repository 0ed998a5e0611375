/*
 * One-method callback that receives a file path and a long value.
 */
package com.evrirex.parentsmeeting.module.browser.Utils.msgjs;

public interface InputStreamClose {
    void onClose(String filePath,long times);
}
