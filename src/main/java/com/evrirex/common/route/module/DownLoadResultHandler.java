/*
 * Download result handler that adds a cancel flag and progress reporting. onCancel sets the
 * volatile mInterrupt, which a worker can poll through isInterrupt. Progress reaches
 * onProgressChange either through a MESSAGE_PERCENT message or directly on the calling thread
 * through notifyProgressChange.
 */
package com.evrirex.common.route.module;

import android.os.Message;

import com.evrirex.lib.framework.ResultHandler;

public abstract class DownLoadResultHandler extends ResultHandler<String> {
    
    protected static final int MESSAGE_PERCENT = 0x7d;//进度消息
	
	private volatile boolean mInterrupt = false;
	
	public boolean isInterrupt() {
		return mInterrupt;
	}

	
	@Override
	public void onCancel(int cancelIdentifier) {
		super.onCancel(cancelIdentifier);
		mInterrupt = true;
	}

	@SuppressWarnings("unchecked")
	@Override
	protected void handleExternalMessage(Message message) {
		if (message.what == MESSAGE_PERCENT) {
			// obj must be an Object[] holding two Longs, current then total, or the casts throw.
			Object[] result = (Object[]) message.obj;
			onProgressChange((Long)result[0], (Long)result[1]);
		}
	}

	protected abstract void onProgressChange(long current, long total);//进度回调
	
	public final void notifyProgressChange(long current, long total) {
		onProgressChange(current, total);
	}
}
