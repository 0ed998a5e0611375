/*
 * Puts a Handler.Callback into a Handler's private mCallback field by reflection, so that
 * exceptions from the handler's own handleMessage are caught, logged and passed to
 * FrameCrashReport.postCatchedException. hookCall installs XesHandlerCallback2 when the handler
 * has no callback, or XesHandlerCallback1 wrapping the existing one. A handler that already
 * carries either wrapper is left as it is. An optional OnHookError may claim an exception, and the
 * throwExce flag decides whether an unclaimed one is rethrown. The second wrapper also swallows a
 * fixed set of window and dead-object errors. Both wrappers return true, so Handler does not call
 * handleMessage again.
 */
package com.evrirex.lib.framework.utils;

import android.os.Build;
import android.os.DeadObjectException;
import android.os.Handler;
import android.os.Message;

import java.lang.reflect.Field;

/**
 * looper的全局hook的工具类
 */
public class LooperHook {
    private static String TAG = "LooperHook";
    /**
     * Looked up once and cached in this static field for every later call and every handler.
     */
    private static Field callbackField;//handler.callback的字段

    /**
     * hookCall
     *
     * @param throwExce 为true时，未被处理的异常继续抛出
     */
    public static boolean hookCall(final Handler handler, boolean throwExce) {
        // Same hook with no error handler attached.
        return hookCall(handler, null, throwExce);
    }

    /**
     * hookCall
     *
     * @param throwExce 为true时，未被处理的异常继续抛出
     */
    public static boolean hookCall(final Handler handler, OnHookError onHookError, boolean throwExce) {
        android.util.Log.d(TAG, "hookCall:hand=" + handler + ",throwExce=" + throwExce);
        try {
            if (callbackField == null) {
                // Any failure in the reflective lookup or access lands in the catch, and hookCall
                // returns false without setting the field.
                callbackField = Handler.class.getDeclaredField("mCallback");
                callbackField.setAccessible(true);
            }
            Handler.Callback callback = (Handler.Callback) callbackField.get(handler);
            if (callback == null) {
                XesHandlerCallback2 xesHandlerCallback2 = new XesHandlerCallback2(handler, throwExce);
                xesHandlerCallback2.onHookError = onHookError;
                callbackField.set(handler, xesHandlerCallback2);
            } else {
                // Checking for both wrapper types makes repeated calls harmless: the wrapper is
                // never wrapped again, and the onHookError and throwExce of the later call are not
                // applied.
                if (callback instanceof XesHandlerCallback1 || callback instanceof XesHandlerCallback2) {
                    // 已经hook了
                } else {
                    XesHandlerCallback1 xesHandlerCallback1 = new XesHandlerCallback1(handler, callback, throwExce);
                    xesHandlerCallback1.onHookError = onHookError;
                    callbackField.set(handler, xesHandlerCallback1);
                }
            }
            // Also true when the handler was already hooked.
            return true;
        } catch (Exception e) {
            FrameCrashReport.postCatchedException(e);
            android.util.Log.e(TAG, "hookCall", e);
            return false;
        }
    }

    /**
     * Return true from handleError to mark the exception as handled. The wrapper then returns true
     * and does not rethrow.
     */
    public interface OnHookError {
        /**
         * 如果自己捕捉了异常，返回true，否则都不需要处理
         */
        boolean handleError(Message msg, Exception e, Handler.Callback callback);
    }

    /**
     * 包装原来的callback，适合于有原来callback的case
     */
    static class XesHandlerCallback1 implements Handler.Callback {
        OnHookError onHookError;
        Handler handler;
        Handler.Callback callback;
        boolean throwExce;

        public XesHandlerCallback1(Handler handler, Handler.Callback callback, boolean throwExce) {
            this.handler = handler;
            this.callback = callback;
            this.throwExce = throwExce;
        }

        @Override
        public boolean handleMessage(Message msg) {
            // The original callback runs first, outside the try. Only when it returns false,
            // meaning it did not consume the message, does the wrapper call the handler's own
            // handleMessage, which keeps Handler's dispatch order.
            if (!callback.handleMessage(msg)) {
                try {
                    handler.handleMessage(msg);
                } catch (Exception e) {
                    android.util.Log.e(TAG, "hookCall_handleMessage", e);
                    FrameCrashReport.postCatchedException(e);
                    if (onHookError != null) {
                        // Here the error handler is consulted whether or not throwExce is set.
                        if (onHookError.handleError(msg, e, this)) {
                            return true;
                        }
                    }
                    if (throwExce) {
                        // handleMessage declares no checked exceptions, so Java's precise rethrow
                        // lets e, which can only be unchecked, be thrown again from this method.
                        throw e;
                    }
                }
            }
            return true;
        }
    }

    /**
     * 自己直接替换Callback，适合没有callback的情况
     */
    static class XesHandlerCallback2 implements Handler.Callback {
        OnHookError onHookError;
        Handler handler;
        boolean throwExce;

        public XesHandlerCallback2(Handler handler, boolean throwExce) {
            this.handler = handler;
            this.throwExce = throwExce;
        }

        @Override
        public boolean handleMessage(Message msg) {
            try {
                handler.handleMessage(msg);
            } catch (Exception e) {
                android.util.Log.e(TAG, "hookCall_handleMessage", e);
                FrameCrashReport.postCatchedException(e);
                // Unlike XesHandlerCallback1, the error handler and isWhiteExce are consulted only
                // when throwExce is true. With it false, every exception is swallowed after
                // logging.
                if (throwExce) {
                    if (onHookError != null) {
                        if (onHookError.handleError(msg, e, this)) {
                            return true;
                        }
                    }
                    // Exceptions matched by isWhiteExce are swallowed even when throwExce is true.
                    if (!isWhiteExce(e)) {
                        throw e;
                    }
                }
            }
            return true;
        }

        private boolean isWhiteExce(Exception e) {
            // A DeadObjectException, either directly or as the cause, is matched only on API 24
            // and above.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                if (e instanceof DeadObjectException || e.getCause() instanceof DeadObjectException) {
                    return true;
                }
            }
            // Matched by class name, so WindowManager.BadTokenException is recognised without a
            // reference to the class. Any class name containing that text also matches.
            if (e.getClass().getName().contains("WindowManager$BadTokenException")) {
                return true;
            }

            // An IllegalArgumentException matches only when its message contains one of these two
            // texts. A null message never matches.
            if (e instanceof IllegalArgumentException) {
                String msg = e.getMessage();
                if (msg != null && (msg.contains("not attached to window manager")
                        || msg.contains("Activity client record must not be null"))) {
                    return true;
                }
            }

            return false;
        }
    }
}
