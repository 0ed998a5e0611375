/*
 * Shows short, long or centered toasts through one shared Toast in a static field, reusing it by
 * resetting text, duration and position. The first toast created records its default gravity and
 * offsets, and later short and long calls restore them after a centered call has moved it. On API
 * 24 and 25, each new toast's internal handler is swapped by reflection for a wrapper that catches
 * and reports exceptions. A Printer registered with AppMainHandler keeps the latest logged string,
 * which showToast uses to skip repeats within one second.
 */
package com.evrirex.lib.framework.utils;

import android.content.Context;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.os.SystemClock;
import android.util.Log;
import android.util.Printer;
import android.view.Gravity;

import com.evrirex.lib.framework.are.ContextManager;

import java.lang.reflect.Field;

public class XESToastUtils {
    private static String last = "";
    /**
     * Value of last at the previous main-thread show; null until then, so the first comparison is
     * false.
     */
    private static String showlast;
    private static long before = 0;
    /**
     * Created lazily; on API 26 and above it is cleared after each main-thread show, so the next
     * call makes a fresh one.
     */
    private static android.widget.Toast mToast;
    static private int mDefaultGravity = -1;//用于显示在屏幕上的位置
    static private int mDefaultXOffset = -1;//用于显示在屏幕上的位置X
    static private int mDefaultYOffset = -1;//用于显示在屏幕上的位置Y
    /**
     * Makes sure the defaults are captured once, from the first toast created, and tells the show
     * methods whether there are defaults to restore.
     */
    static private boolean saveDefaultGravity = false;


    static {
        // Runs once at class load; the printer overwrites last with every string it receives.
        AppMainHandler.addMessageLogging(new Printer() {

            @Override
            public void println(String x) {
                last = x;
            }
        });

    }


    /**
     * 记录Toast默认的显示位置
     */
    private static void saveDefaultToastGravity() {
        // Must run before any setGravity call on a new toast, or the centered position would be
        // recorded as the default.
        if (!saveDefaultGravity && mToast != null) {

            mDefaultGravity = mToast.getGravity();
            mDefaultXOffset = mToast.getXOffset();
            mDefaultYOffset = mToast.getYOffset();
            saveDefaultGravity = true;
        }


    }

    @Deprecated
    public static void showToast(Context context, String text) {
        showToast(text);
    }

    /**
     * Off the main thread, the create-or-update and show are posted to the main handler without
     * the repeat check. On the main thread, the toast is skipped when last equals the value saved
     * at the previous show and at most 1000 ms have passed; for example, a call 400 ms after a
     * show with last unchanged only logs.
     */
    public static void showToast(final String text) {

        final Context context = ContextManager.getContext();
        // Computed on the calling thread before any posting, from the logger string rather than
        // from text.
        boolean sameAsLast = last.equals(showlast);
        Log.d("XESToastUtils", "showToast:last=" + last + "," + sameAsLast);
        if (Looper.myLooper() != Looper.getMainLooper()) {
            AppMainHandler.post(new Runnable() {
                @Override
                public void run() {
                    if (mToast == null) {
                        if (context != null) {
                            mToast = android.widget.Toast.makeText(context, text, android.widget.Toast.LENGTH_SHORT);
                            hook(mToast);
                            saveDefaultToastGravity();
                        }
                    } else {
                        mToast.setText(text);
                        mToast.setDuration(android.widget.Toast.LENGTH_SHORT);
                        if (saveDefaultGravity) {
                            // Restores the default position in case showToastAtCenter moved the
                            // shared toast.
                            mToast.setGravity(mDefaultGravity, mDefaultXOffset, mDefaultYOffset);
                        }
                    }
                    if (mToast != null) {
                        mToast.show();
                    }

                }
            });
        } else {
            if (mToast == null) {
                if (context != null) {
                    mToast = android.widget.Toast.makeText(context, text, android.widget.Toast.LENGTH_SHORT);
                    hook(mToast);
                    saveDefaultToastGravity();
                }
            } else {
                mToast.setText(text);
                mToast.setDuration(android.widget.Toast.LENGTH_SHORT);
                if (saveDefaultGravity) {
                    mToast.setGravity(mDefaultGravity, mDefaultXOffset, mDefaultYOffset);
                }
            }

            // 相同消息在1秒内不重复显示
            if (sameAsLast && (SystemClock.elapsedRealtime() - before <= 1000)) {
                Log.d("XESToastUtils", "showToast:mToast2=" + mToast);
            } else {
                showlast = last;
                if (mToast != null) {
                    try {
                        mToast.show();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    Log.d("XESToastUtils", "showToast:mToast1=" + mToast);
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                            // Dropping the reference makes the next call build a new Toast instead
                            // of reusing the one just shown.
                            mToast = null;
                        }
                }

                before = SystemClock.elapsedRealtime();
            }

        }
    }


    /**
     * Runs on the calling thread, with no posting or repeat check.
     */
    public static void showToastLong(String text) {
        if (mToast == null) {
            mToast = android.widget.Toast.makeText(ContextManager.getContext(), text, android.widget.Toast.LENGTH_LONG);
            hook(mToast);
            saveDefaultToastGravity();
        } else {
            mToast.setText(text);
            mToast.setDuration(android.widget.Toast.LENGTH_LONG);
            if (saveDefaultGravity) {
                mToast.setGravity(mDefaultGravity, mDefaultXOffset, mDefaultYOffset);
            }
        }
        mToast.show();
    }

    public static void showToastLong(Context context, String text) {
        showToastLong(text);
    }

    public static void showToastAtCenter(String text) {
        if (mToast == null) {
            mToast = android.widget.Toast.makeText(ContextManager.getContext(), text, android.widget.Toast.LENGTH_SHORT);
            hook(mToast);
            saveDefaultToastGravity();
            // Set after saveDefaultToastGravity so the recorded default stays the toast's original
            // position.
            mToast.setGravity(Gravity.CENTER, 0, 0);
        } else {
            mToast.setText(text);
            mToast.setDuration(android.widget.Toast.LENGTH_SHORT);
            mToast.setGravity(Gravity.CENTER, 0, 0);
        }
        mToast.show();
    }

    public static void onBackPressed() {
        cancelToast();
    }

    private static void cancelToast() {
        if (mToast != null) {
            mToast.cancel();
        }
    }


    /******************************** hook field  ********************************/
    private static Field sField_TN;
    private static Field sField_TN_Handler;

    /**
     * Looks up Toast's private mTN field, then mHandler on its type, and makes both accessible; a
     * failure is reported and leaves any field not yet set null.
     */
    static void initField() {
        try {
            sField_TN = android.widget.Toast.class.getDeclaredField("mTN");
            sField_TN.setAccessible(true);
            sField_TN_Handler = sField_TN.getType().getDeclaredField("mHandler");
            sField_TN_Handler.setAccessible(true);
        } catch (Exception e) {
            FrameCrashReport.postCatchedException(e);
        }
    }

    public static void hook(android.widget.Toast toast) {
        try {
            // True only for API 24 and 25 (above M, below O); other versions leave the toast
            // untouched.
            boolean isBelowSdk26 = Build.VERSION.SDK_INT > Build.VERSION_CODES.M && Build.VERSION.SDK_INT < Build.VERSION_CODES.O;
            if (isBelowSdk26) {
                if (sField_TN == null) {
                    initField();
                }

                if (sField_TN != null) {
                    Object tn = sField_TN.get(toast);
                    Handler preHandler = (Handler) sField_TN_Handler.get(tn);
                    sField_TN_Handler.set(tn, new SafelyHandlerWarpper(preHandler));
                }
            }
        } catch (Exception e) {
            FrameCrashReport.postCatchedException(e);
        }
    }

    /**
     * dispatchMessage guards the whole dispatch, including message callbacks, and handleMessage
     * guards the call into the original handler.
     */
    public static class SafelyHandlerWarpper extends Handler {
        private Handler impl;

        public SafelyHandlerWarpper(Handler impl) {
            this.impl = impl;
        }

        @Override
        public void dispatchMessage(Message msg) {
            try {
                super.dispatchMessage(msg);
            } catch (Exception e) {
                Log.d("XESToastUtils", "dispatchMessage", e);
                FrameCrashReport.postCatchedException(e);
            }

        }

        @Override
        public void handleMessage(Message msg) {
            try {
                // Calls the original handleMessage directly, so that handler's own callback is
                // bypassed.
                impl.handleMessage(msg);  //需要委托给原Handler执行
            } catch (Exception e) {
                Log.d("XESToastUtils", "handleMessage", e);
                FrameCrashReport.postCatchedException(e);
            }
        }
    }


}
