/*
 * Receives start and stop notifications around a FileDown download.
 */
package com.evrirex.parentsmeeting.module.browser.Utils;

public interface FileDownListener {
    public void onStart();

    public void onStop();
}
