/*
 * Callback base where subclasses must handle failure and success, while progress and cancel
 * default to doing nothing.
 */
package com.evrirex.common.resources;

/**
 *
 * 下载回调
 *
 *
 */

public abstract class DownloadListener {
	public abstract void onFailure(String hint);

	public void onProgress(float progress) {

	}

	public void onCancled() {

	}

	public abstract void onSuccess();
}
