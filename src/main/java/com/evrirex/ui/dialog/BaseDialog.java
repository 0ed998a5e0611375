/*
 * Dialog that moves show, dismiss and cancel onto the main thread and turns their failures into
 * reported DialogExceptions instead of crashes. A call from another thread records an Exception to
 * capture the caller's stack, then reposts itself to the main looper. The reposted call attaches
 * that stack to any report. show also logs the host context and waits 100 ms before the real show.
 */
package com.evrirex.ui.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AndroidRuntimeException;
import android.util.Log;

import com.evrirex.lib.analytics.umsagent.UmsAgentManager;
import com.evrirex.lib.framework.utils.FrameCrashReport;

/**
 * 自定义dialog实现类
 */
public class BaseDialog extends Dialog {
    /**
     * Bound to the main looper, so every repost and the delayed show run on the UI thread.
     */
    Handler handler = new Handler(Looper.getMainLooper());

    Context mContext;

    public BaseDialog(Context context, int themeResId) {
        super(context, themeResId);
        this.mContext = context;
    }

    @Override
    public void show() {
        // Example: a worker thread calls show(); showException records its stack, the posted
        // show() copies it into callerException, and the real show runs about 100 ms after that.
        if (Thread.currentThread() != Looper.getMainLooper().getThread()) {
            showException = new Exception("show");
            handler.post(new Runnable() {
                @Override
                public void run() {
                    show();
                }
            });
            return;
        }
        // Copied into a local before the field is cleared below, so the delayed runnable keeps the
        // caller's stack.
        final Exception callerException = showException;
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                Exception error = null;
                // If logging throws, that error is reported. The real show is skipped only when
                // the report itself also throws.
                try {
                    if (mContext instanceof Activity) {
                        Activity activity = ((Activity) mContext);
                        FrameCrashReport.d("BaseDialog", "show:activity=" + activity + ",Finish=" + activity.isFinishing());
                    } else {
                        FrameCrashReport.d("BaseDialog", "show:context=" + mContext);
                    }
                } catch (Exception e) {
                    try {
                        FrameCrashReport.postCatchedException(e);
                    } catch (Exception e1) {
                        error = e1;
                    }
                }
                if (error == null) {
                    try {
                        BaseDialog.super.show();
                        return;
                    } catch (Exception e) {
                        error = e;
                    }
                }
                // Reached only when the show did not happen; the report includes the caller's
                // stack when the call came from another thread.
                if (callerException != null) {
                    DialogException dialogException = new DialogException("show:mContext=" + mContext + ",e=" + Log.getStackTraceString(callerException), error);
                    UmsAgentManager.umsAgentException(mContext, "DialogException", dialogException);
                } else {
                    DialogException dialogException = new DialogException("show:mContext=" + mContext, error);
                    UmsAgentManager.umsAgentException(mContext, "DialogException", dialogException);
                }
            }
        }, 100);
        showException = null;
    }

    @Override
    public void dismiss() {
        // Unlike show, dismiss runs immediately on the main thread; an exception from the platform
        // dismiss is reported, not rethrown.
        if (Thread.currentThread() != Looper.getMainLooper().getThread()) {
            dismissException = new Exception("dismiss");
            handler.post(new Runnable() {
                @Override
                public void run() {
                    dismiss();
                }
            });
            return;
        }
        FrameCrashReport.d("BaseDialog", "dismiss");
        try {
            super.dismiss();
        } catch (Exception e) {
            if (dismissException != null) {
                DialogException dialogException = new DialogException("dismiss-" + Log.getStackTraceString(dismissException), e);
                UmsAgentManager.umsAgentException(mContext, "DialogException", dialogException);
            } else {
                DialogException dialogException = new DialogException("dismiss", e);
                UmsAgentManager.umsAgentException(mContext, "DialogException", dialogException);
            }
        }
        FrameCrashReport.d("BaseDialog", "dismiss2");
        dismissException = null;
    }

    /**
     * Unchecked. Here it is only built as a report payload and handed to UmsAgentManager, never
     * thrown.
     */
    static public class DialogException extends AndroidRuntimeException {
        public DialogException(Exception cause) {
            super(cause);
        }

        public DialogException(String name, Throwable cause) {
            super(name, cause);
        }

        public DialogException(String name) {
            super(name);
        }
    }

    Exception showException = null;
    Exception dismissException = null;

    @Override
    public void cancel() {
        // An off-thread cancel is reported at once as a DialogException and then reposted, with no
        // caller stack kept as show and dismiss do.
        if (Thread.currentThread() != Looper.getMainLooper().getThread()) {
            DialogException dialogException = new DialogException("cancel");
            UmsAgentManager.umsAgentException(mContext, "DialogException", dialogException);
            handler.post(new Runnable() {
                @Override
                public void run() {
                    cancel();
                }
            });
            return;
        }
        FrameCrashReport.d("BaseDialog", "cancel");
        super.cancel();
    }
}
