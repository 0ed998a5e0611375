package com.evrirex.lib.analytics.umsagent;

import android.content.Context;
import android.util.Log;

/**
 * Catches uncaught exceptions: reports the stack trace through ErrorManager, then hands the
 * exception to the handler that was installed before, so the process ends as it would have.
 */
public class MyCrashHandler implements Thread.UncaughtExceptionHandler {
	private static final MyCrashHandler INSTANCE = new MyCrashHandler();

	private Context context;
	private Thread.UncaughtExceptionHandler defaultHandler;

	private MyCrashHandler() {
	}

	public static MyCrashHandler getInstance() {
		return INSTANCE;
	}

	/**
	 * Keeps the context and the handler installed now, unless that is this handler itself.
	 */
	public void init(Context context) {
		this.context = context;
		Thread.UncaughtExceptionHandler current = Thread.getDefaultUncaughtExceptionHandler();
		if (current != this) {
			defaultHandler = current;
		}
	}

	@Override
	public void uncaughtException(Thread thread, Throwable throwable) {
		try {
			if (context != null) {
				new ErrorManager(context).postErrorInfo("thread:" + thread.getName() + "\n" + Log.getStackTraceString(throwable));
			}
		} catch (Throwable ignored) {
		}
		if (defaultHandler != null) {
			defaultHandler.uncaughtException(thread, throwable);
		}
	}
}
