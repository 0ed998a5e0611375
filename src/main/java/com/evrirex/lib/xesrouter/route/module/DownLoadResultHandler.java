/*
 * Extends ResultHandler<String> with a cancel flag and progress reporting. Progress arrives either
 * as a MESSAGE_PERCENT message or through notifyProgressChange, and both end in onProgressChange.
 */
package com.evrirex.lib.xesrouter.route.module;

import android.os.Message;

import com.evrirex.lib.framework.ResultHandler;

/**
 * 下载模块的Result处理
 * 
 */
public abstract class DownLoadResultHandler extends ResultHandler<String> {
	/**
	 * 进度信息
	 */
	protected static final int MESSAGE_PERCENT = 0x7D;
	/** 是否已取消 */
	private volatile boolean mInterrupt = false;

	/**
	 * 是否已取消
	 * 
	 * @return
	 */
	public boolean isInterrupt() {
		// Volatile, so a cancel set on one thread is seen by another thread that reads this.
		return mInterrupt;
	}

	@Override
	public void onCancel(int type) {
		super.onCancel(type);
		// 标记为已取消
		mInterrupt = true;
	}

	@Override
	protected void handleExternalMessage(Message msg) {
		if (msg.what == MESSAGE_PERCENT) {
			// obj must be an Object[] holding two Long values: the current length first, then the
			// total.
			Object[] obj = (Object[]) msg.obj;
			onProgressChange((Long) obj[0], (Long) obj[1]);
		}
	}

	protected abstract void onProgressChange(long currentLength, long totalLength);

	/**
	 * 通过回调模式发送进度
	 * @param currentLength
	 * @param totalLength
	 */
	public final void notifyProgressChange(long currentLength, long totalLength) {
		// Calls the hook directly on the calling thread, without going through the message path.
		onProgressChange(currentLength, totalLength);
	}
}
