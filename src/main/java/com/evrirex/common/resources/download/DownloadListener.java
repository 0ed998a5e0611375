/*
 * Download callback base: success and failure must be implemented; progress and cancel default to
 * doing nothing.
 */
package com.evrirex.common.resources.download;

public abstract class DownloadListener {

    public abstract void onSuccess();

    public abstract void onFailure(String error);

    public void onProgress(float progress) {

    }

    public void onCancled() {

    }

}
