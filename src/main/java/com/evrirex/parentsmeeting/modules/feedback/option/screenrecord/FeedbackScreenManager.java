/*
 * Keeps one shared, lazily created instance that holds a MediaProjectionManager and a single
 * Callback, and forwards a granted MediaProjection or an error code and message to that callback
 * when one is set. release drops both references, after which forwarded calls do nothing until
 * setCallback is called again.
 */
package com.evrirex.parentsmeeting.modules.feedback.option.screenrecord;

import android.media.projection.MediaProjection;
import android.media.projection.MediaProjectionManager;

public class FeedbackScreenManager {

	/**
	 * Volatile so the double-checked lock in getInstance publishes a fully built instance to other
	 * threads.
	 */
	private static volatile FeedbackScreenManager screenRecordManager;
	/**
	 * 录屏权限请求
	 */
	private MediaProjectionManager projectionManager;
	private Callback callback;

	private FeedbackScreenManager() {
	}

	public static FeedbackScreenManager getInstance() {
		if (screenRecordManager == null) {
			synchronized (FeedbackScreenManager.class) {
				if (screenRecordManager == null) {
					screenRecordManager = new FeedbackScreenManager();
				}
			}
		}
		return screenRecordManager;
	}

	public void setProjectionManager(MediaProjectionManager projectionManager) {
		this.projectionManager = projectionManager;
	}

	public MediaProjectionManager getProjectionManager() {
		return projectionManager;
	}

	public void setCallback(Callback callback) {
		this.callback = callback;
	}

	public void initMediaProjection(MediaProjection mediaProjection) {
		// Read once into a local so a concurrent release cannot null the field between the check
		// and the call.
		Callback callback = this.callback;
		if (callback != null) {
			callback.initMediaProjection(mediaProjection);
		}
	}

	public void onError(int code, String msg) {
		Callback callback = this.callback;
		if (callback != null) {
			callback.onError(code, msg);
		}
	}

	public void release() {
		if (callback != null) {
			callback = null;
		}
		if (projectionManager != null) {
			projectionManager = null;
		}
	}

	public interface Callback {

		void initMediaProjection(MediaProjection mediaProjection);

		void onError(int code, String msg);

	}
}
