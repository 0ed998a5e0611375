/*
 * Static helpers that show toasts on the main thread, posting there when called from another
 * thread. One shared mToast serves the default-styled toast and the black or white centered custom
 * layouts, while toast2 is rebuilt for every custom centered view. The showToast and showToastLong
 * variants share a wall-clock throttle that drops a request while the previous toast should still
 * be visible. showToastWhite instead compares the last main-looper log line with the one seen at
 * its last show, together with a one-second gap. On API 24 and 25, hook swaps the toast's internal
 * handler for a wrapper that logs and reports exceptions instead of letting them propagate.
 */
package com.evrirex.parentsmeeting.modules.contentcenter.toast;

import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.os.SystemClock;
import android.util.Log;
import android.util.Printer;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import com.evrirex.lib.frameutils.FrameUtilsContext;
import com.evrirex.lib.frameutils.os.XesCrashReport;
import com.evrirex.lib.frameutils.screen.XesScreenUtils;
import com.evrirex.lib.frameutils.thread.XesMainHandlerUtils;
import com.evrirex.parentsmeeting.modules.contentcenter.R;

import java.lang.reflect.Field;

public class XesToastUtilsLive {
    private static Field sField_TN;
    private static Field sField_TN_Handler;
    /**
     * Set once the default gravity and offsets of the shared toast have been captured;
     * showToastWhite restores them only when this is true.
     */
    private static boolean saveDefaultGravity;
    /**
     * The -1 values are placeholders until saveDefaultToastGravity reads the real ones from
     * mToast.
     */
    private static int mDefaultGravity = -1;
    private static int mDefaultXOffset = -1;
    private static int mDefaultYOffset = -1;

    static {
        // The printer stores every line it receives in last, so last holds the most recent message
        // log text. showToastWhite treats an unchanged line as the same dispatch and may skip
        // showing.
        XesMainHandlerUtils.addMessageLogging(new Printer() {

            @Override
            public void println(String x) {
                last = x;
            }
        });
    }

    /**
     * Used by hook in place of a Toast's internal handler; impl is that original handler.
     */
    public static class SafelyHandlerWarpper extends Handler {

        private Handler impl;

        public SafelyHandlerWarpper(Handler impl) {
            this.impl = impl;
        }

        @Override
        public void dispatchMessage(Message msg) {
            try {
                // super.dispatchMessage ends in handleMessage below, which forwards to impl, so a
                // failure at either level is caught, logged and reported rather than thrown on the
                // main thread.
                super.dispatchMessage(msg);
            } catch (Exception e) {
                Log.d("XESToastUtils", "dispatchMessage", e);
                XesCrashReport.postCatchedException(e);
            }
        }

        @Override
        public void handleMessage(Message msg) {
            try {
                impl.handleMessage(msg);
            } catch (Exception e) {
                Log.d("XESToastUtils", "handleMessage", e);
                XesCrashReport.postCatchedException(e);
            }
        }
    }

    /**
     * Captures the position only on the first call made while mToast exists, so the value kept is
     * the one makeText set, before initToast re-centres the toast.
     */
    private static void saveDefaultToastGravity() {
        if (!saveDefaultGravity) {
            Toast toast = mToast;
            if (toast != null) {
                mDefaultGravity = toast.getGravity();
                mDefaultXOffset = mToast.getXOffset();
                mDefaultYOffset = mToast.getYOffset();
                saveDefaultGravity = true;
            }
        }
    }

    /**
     * Shared by showToastWhite and initToast; a custom view set by initToast makes a later setText
     * on this toast throw, which showToastWhite handles by making a new one.
     */
    private static Toast mToast;

    /**
     * @param content 这里没用
     */
    @Deprecated
    public static void showToast(final Context content, final String text) {
        // The Context argument is ignored; the call goes through the throttled showToast path.
        showToast(text);
    }

    private static String last = "";

    private static String showlast = null;

    /**
     * elapsedRealtime of the last show in showToastWhite, used for its one-second repeat window.
     */
    private static long before;

    /**
     * 用系统样式显示toast
     *
     * @param text
     */
    public static void showToastWhite(final String text) {
        final Context content = FrameUtilsContext.getContext();
        // Computed on the calling thread before any posting; the posted branch below does not use
        // it.
        final boolean equals = last.equals(showlast);
        Log.d("XESToastUtils", "showToast:last=" + last + "," + equals);
        if (Looper.myLooper() != Looper.getMainLooper()) {
            XesMainHandlerUtils.post(new Runnable() {

                @Override
                public void run() {
                    if (mToast == null) {
                        if (content != null) {
                            mToast = Toast.makeText(content, text, Toast.LENGTH_SHORT);
                            hook(mToast);
                            saveDefaultToastGravity();
                        }
                    } else {
                        // Toast.setText throws a RuntimeException when the toast carries a custom
                        // view rather than one made by makeText, for example after initToast. In
                        // that case a fresh default toast replaces it.
                        try {
                            mToast.setText(text);
                        } catch (RuntimeException e) {
                            if (content != null) {
                                mToast = Toast.makeText(content, text, Toast.LENGTH_SHORT);
                                hook(mToast);
                                saveDefaultToastGravity();
                            }
                        }
                        mToast.setDuration(Toast.LENGTH_SHORT);
                        // Puts the toast back at its captured default position, because initToast
                        // may have moved the shared toast to the centre.
                        if (saveDefaultGravity) {
                            mToast.setGravity(mDefaultGravity, mDefaultXOffset, mDefaultYOffset);
                        }
                    }
                    // The posted path always shows, without the repeat or timing check that the
                    // main-thread path applies.
                    if (mToast != null) {
                        mToast.show();
                    }
                }
            });
        } else {
            if (mToast == null) {
                if (content != null) {
                    mToast = Toast.makeText(content, text, Toast.LENGTH_SHORT);
                    hook(mToast);
                    saveDefaultToastGravity();
                }
            } else {
                try {
                    mToast.setText(text);
                } catch (RuntimeException e) {
                    if (content != null) {
                        mToast = Toast.makeText(content, text, Toast.LENGTH_SHORT);
                        hook(mToast);
                        saveDefaultToastGravity();
                    }
                }
                mToast.setDuration(Toast.LENGTH_SHORT);
                if (saveDefaultGravity) {
                    mToast.setGravity(mDefaultGravity, mDefaultXOffset, mDefaultYOffset);
                }
            }
            // Shows when the log line differs from the one at the last show, or when more than
            // 1000 ms have passed. For example, a second call in the same dispatch 300 ms later is
            // skipped.
            if (!equals || SystemClock.elapsedRealtime() - before > 1000) {
                showlast = last;
                if (mToast != null) {
                    try {
                        mToast.show();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    Log.d("XESToastUtils", "showToast:mToast1=" + mToast);
                    // On API 26 and later, the reference is dropped after showing so the next call
                    // builds a new Toast instead of reusing this one.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                        mToast = null;
                    }
                }
                before = SystemClock.elapsedRealtime();
            } else {
                Log.d("XESToastUtils", "showToast:mToast2=" + mToast);
            }
        }
    }

    /**
     * The Context argument is ignored.
     */
    public static void showToastLong(Context context, String text) {
        showToastLong(text);
    }
    /**
     * Centring comes from initToast, reached through showToast.
     */
    public static void showToastAtCenter(String text) {
        showToast(text);
    }

    /**
     * Makes a new Toast on every call, bypassing the shared toast, the throttle and the
     * main-thread posting.
     */
    public static void showToastCustomDuration(String text, int duration) {
        Toast.makeText(FrameUtilsContext.getContext(), text, duration).show();
    }

    /**
     * Cancels only the shared mToast; toast2 is left as it is.
     */
    public static void onBackPressed() {
        cancelToast();
    }

    private static void cancelToast() {
        if (mToast != null) {
            mToast.cancel();
        }
    }

    /**
     * Replaced on every showToastCenter or showToastCenterWithDuration call by reInitToast2.
     */
    protected static volatile Toast toast2;

    /**
     * 显示toast 使自定义控件，并居于屏幕中
     */
    public static Toast showToastCenter(final String tvStr, final int resId, final int tvId) {
        // Cancels any previous centered toast and creates a new empty Toast that gets the inflated
        // layout.
        reInitToast2();

        LayoutInflater layoutInflater = LayoutInflater.from(FrameUtilsContext.getContext());
        View view = layoutInflater.inflate(resId, null);
        View tv = view.findViewById(tvId);
        // The text is set only if tvId resolves to a TextView; otherwise the layout is shown as
        // inflated.
        if (tv instanceof TextView) {
            ((TextView) tv).setText(tvStr);
        }
        toast2.setView(view);
        toast2.setGravity(Gravity.CENTER, 0, 0);

        toast2.show();
        return toast2;
    }

    /**
     * 指定居中显示toast
     */
    public static Toast showToastCenterWithDuration(final String tvStr, int bgDrawable, int duration) {
        reInitToast2();

        LayoutInflater layoutInflater = LayoutInflater.from(FrameUtilsContext.getContext());
        View view = layoutInflater.inflate(R.layout.custom_black_bg_toast, null);
        FrameLayout fl_toast = (FrameLayout) view.findViewById(R.id.fl_toast);
        TextView tvToast = (TextView) view.findViewById(R.id.tv_toast);

        // On a 1080-pixel-wide screen this gives 1080 * 4 / 5 = 864 pixels.
        fl_toast.getLayoutParams().width = XesScreenUtils.getScreenWidth() * 4 / 5;//toast的宽度为屏幕的4/5
        // Passing -1 keeps the background defined in the layout.
        if (bgDrawable != -1) {
            fl_toast.setBackgroundResource(bgDrawable);
        }

        tvToast.setText(tvStr);
        toast2.setView(view);
        toast2.setGravity(Gravity.CENTER, 0, 0);

        // The duration is handed to Toast as given, with no mapping to short or long.
        toast2.setDuration(duration);
        toast2.show();
        return toast2;
    }

    /**
     * Cancel errors are swallowed; a new Toast is always assigned afterwards, even when none
     * existed before.
     */
    private static Toast reInitToast2() {
        if (toast2 != null) {
            synchronized (XesToastUtilsLive.class) {
                if (toast2 != null) {
                    try {
                        toast2.cancel();
                    } catch (Exception e) {

                    }
                }
            }
        }
        toast2 = new Toast(FrameUtilsContext.getContext());
        return toast2;
    }

    /**
     * Throttle state shared by all showToast and showToastLong variants and compared against
     * System.currentTimeMillis.
     */
    private static long lastShowToastTime = 0L;
    private static long lastToastDuration = 0L;

    /**
     * 显示黑底白字、LENGTH_LONG的toast
     *
     * @param text
     */
    public static void showToastLong(final String text) {
        // For example, showToast at t=0 sets a 2000 ms window, so a showToastLong at t=1500 is
        // dropped and one at t=2100 goes through.
        if ((System.currentTimeMillis() - lastShowToastTime) < lastToastDuration) {// 上个toast未消失时，拦截
            return;
        }
        lastShowToastTime = System.currentTimeMillis();
        // 3500 ms and 2000 ms match the platform's long and short toast display times, so the
        // window ends when the toast would disappear.
        lastToastDuration = 3500;
        if (Looper.myLooper() != Looper.getMainLooper()) {
            XesMainHandlerUtils.post(new Runnable() {

                @Override
                public void run() {
                    show(text, Toast.LENGTH_LONG, false);
                }
            });
        } else {
            show(text, Toast.LENGTH_LONG, false);
        }
    }

    /**
     * 显示白底黑字、LENGTH_LONG的toast
     *
     * @param text
     * @param isWhite true：白底黑字，false:黑底白字
     */
    public static void showToastLong(final String text, boolean isWhite) {
        // The non-white branch defers to showToastLong(text), which applies the throttle itself.
        if (isWhite) {
            if ((System.currentTimeMillis() - lastShowToastTime) < lastToastDuration) {// 上个toast未消失时，拦截
                return;
            }
            lastShowToastTime = System.currentTimeMillis();
            lastToastDuration = 3500;
            if (Looper.myLooper() != Looper.getMainLooper()) {
                XesMainHandlerUtils.post(new Runnable() {

                    @Override
                    public void run() {
                        show(text, Toast.LENGTH_LONG, true);
                    }
                });
            } else {
                show(text, Toast.LENGTH_LONG, true);
            }
        } else {
            showToastLong(text);
        }

    }

    /**
     * 显示黑底白字、LENGTH_SHORT的toast
     *
     * @param text
     */
    public static void showToast(final String text) {
        if ((System.currentTimeMillis() - lastShowToastTime) < lastToastDuration) {// 上个toast未消失时，拦截
            return;
        }
        lastShowToastTime = System.currentTimeMillis();
        lastToastDuration = 2000;
        if (Looper.myLooper() != Looper.getMainLooper()) {
            XesMainHandlerUtils.post(new Runnable() {

                @Override
                public void run() {
                    show(text, Toast.LENGTH_SHORT, false);
                }
            });
        } else {
            show(text, Toast.LENGTH_SHORT, false);
        }
    }

    /**
     * 显示白底黑字、LENGTH_SHORT的toast
     *
     * @param text
     * @param isWhite true：白底黑字，false:黑底白字
     */
    public static void showToast(final String text, boolean isWhite) {
        // The non-white branch defers to showToast(text), which applies the throttle itself.
        if (isWhite) {
            if ((System.currentTimeMillis() - lastShowToastTime) < lastToastDuration) {// 上个toast未消失时，拦截
                return;
            }
            lastShowToastTime = System.currentTimeMillis();
            lastToastDuration = 2000;
            if (Looper.myLooper() != Looper.getMainLooper()) {
                XesMainHandlerUtils.post(new Runnable() {

                    @Override
                    public void run() {
                        show(text, Toast.LENGTH_SHORT, true);
                    }
                });
            } else {
                show(text, Toast.LENGTH_SHORT, true);
            }
        } else {
            showToast(text);
        }
    }

    /**
     * Configures the shared toast through initToast and then hooks it, on every call, before
     * showing it.
     */
    private static void show(String text, int time, boolean isWhite) {
        Toast toast = initToast(FrameUtilsContext.getContext(), text, time, isWhite);
        hook(toast);
        if (toast != null) {
            toast.show();
        }

    }

    public static void hook(Toast toast) {
        try {
            // True only for API 24 and 25.
            boolean is_ver_72or71_25 = Build.VERSION.SDK_INT > Build.VERSION_CODES.M
                    && Build.VERSION.SDK_INT < Build.VERSION_CODES.O;

            if (is_ver_72or71_25) {
                // Reads the private mTN field of Toast and the mHandler field of its type by
                // reflection. Any missing field or access failure is swallowed, and the toast then
                // shows with its original handler.
                Field tnField = Toast.class.getDeclaredField("mTN");
                tnField.setAccessible(true);

                Field handlerField = tnField.getType().getDeclaredField("mHandler");
                handlerField.setAccessible(true);

                if (tnField != null) {
                    Object tn = tnField.get(toast);
                    Handler originHandler = (Handler) handlerField.get(tn);
                    // The original handler becomes the wrapper's delegate, so messages still reach
                    // it.
                    handlerField.set(tn, new SafelyHandlerWarpper(originHandler));
                }
            }
        } catch (Exception e) {
        }
    }

    /**
     * Creates mToast only when it is null and then reuses it, replacing its view, gravity and
     * duration each time; the white or black layout depends on isWhite.
     */
    private static Toast initToast(Context context, CharSequence msg, int time, boolean isWhite) {
        if (mToast == null && context != null) {
            mToast = Toast.makeText(context, msg, Toast.LENGTH_SHORT);
        }
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View view;
        if (isWhite) {
            view = inflater.inflate(R.layout.common_center_white_toast_layout, null);

        } else {
            view = inflater.inflate(R.layout.common_toast_layout, null);

        }
        TextView textView = (TextView) view.findViewById(R.id.tv_common_toast);
        textView.setText(msg);
        mToast.setView(view);
        mToast.setGravity(Gravity.CENTER, 0, 0);

        // Toast.LENGTH_SHORT is 0, so 0 maps to short and any other value to long.
        mToast.setDuration(time == 0 ? Toast.LENGTH_SHORT : Toast.LENGTH_LONG);

        return mToast;
    }

    private static PopupWindow toastWindow;

    private static PopupWindow initShowPopupWindow(Context context, CharSequence msg, int time, boolean isWhite) {
        XesMainHandlerUtils.removeCallbacks(diamissRunnable);
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View view;
        if (isWhite) {
            view = inflater.inflate(R.layout.common_center_white_toast_layout, null);

        } else {
            view = inflater.inflate(R.layout.common_toast_layout, null);

        }
        TextView textView = (TextView) view.findViewById(R.id.tv_common_toast);
        textView.setText(msg);
        if (toastWindow == null) {
            toastWindow = new PopupWindow(view, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
            toastWindow.setBackgroundDrawable(new ColorDrawable(0));// 取消popwindow的背景
            toastWindow.setOutsideTouchable(false);
        }
        if (toastWindow.isShowing()) {
            toastWindow.dismiss();
        }
        toastWindow.setContentView(view);
        view.measure(0, 0);
        int screenWidth = Resources.getSystem().getDisplayMetrics().widthPixels;
        int screenHeight = Resources.getSystem().getDisplayMetrics().heightPixels;
        int popWidth = view.getMeasuredWidth();
        int popHeight = view.getMeasuredHeight();
        int posX = (screenWidth / 2) - (popWidth / 2);
        int posY = (screenHeight / 2) - (popHeight / 2);
        toastWindow.showAtLocation(((Activity) context).getWindow().getDecorView(), Gravity.NO_GRAVITY,

                posX, posY);

        int delayTime = time == Toast.LENGTH_SHORT ? 2000 : 3500;
        XesMainHandlerUtils.postDelayed(diamissRunnable, delayTime);
        return toastWindow;

    }

    private static Runnable diamissRunnable = new Runnable() {

        @Override

        public void run() {
            if (toastWindow != null) {
                if (toastWindow.isShowing()) {
                    toastWindow.dismiss();
                }
            }

        }
    };

}
