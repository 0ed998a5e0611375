/*
 * Static toast helpers that mostly pass straight through to XesToastUtils, plus private code that
 * builds a centred custom toast from an inflated layout. initToast inflates
 * live_business_toast_primary_layout, sets the text, centres the toast and picks its length. On
 * API 24 and 25, hook reaches into Toast's private mTN object and swaps its mHandler for
 * SafelyHandlerWarpper, so exceptions raised while the toast's messages are handled are reported
 * through XrsCrashReport instead of propagating.
 */
package com.evrirex.parentsmeeting.modules.livebusiness.widget;

import android.content.Context;
import android.os.Build;
import android.os.Handler;
import android.os.Message;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.evrirex.common.base.XrsCrashReport;
import com.evrirex.lib.frameutils.toast.XesToast;
import com.evrirex.lib.frameutils.toast.XesToastUtils;
import com.evrirex.lib.framework.are.ContextManager;
import com.evrirex.parentsmeeting.modules.livebasics.R;

import java.lang.reflect.Field;

/**
 * Toast,封装 XesToastUtils
 *
 */
public class BigLiveToast extends XesToast {

    private BigLiveToast(Context context) {
        super(context);
    }

    private static XesToast initToast(Context context, CharSequence text, int duration, boolean isWhite) {
        BigLiveToast result = new BigLiveToast(context);
        LayoutInflater inflate = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View view = inflate.inflate(R.layout.live_business_toast_primary_layout, null);
        TextView tv = (TextView) view.findViewById(R.id.tv_live_business_toast);
        // Runs before the toast is shown so that the wrapped handler is in place when its messages
        // are posted.
        hook(result);
        tv.setText(text);
        result.setView(view);
        result.setGravity(Gravity.CENTER, 0, 0);
        // Any non-zero value means long: LENGTH_SHORT (0) stays short, while LENGTH_LONG (1) or,
        // say, 3500 becomes LENGTH_LONG.
        result.setDuration(duration != 0 ? Toast.LENGTH_LONG : Toast.LENGTH_SHORT);
        return result;
    }

    @Deprecated
    public static void showToast(final String text) {
        showToast(text, true);
    }

    @Deprecated
    public static void showToast(final String text, final boolean isWhite) {
        XesToastUtils.showToast(text, isWhite);
    }

    @Deprecated
    public static void showBlackToast(final String text) {
        showToast(text, false);
    }

    public static void showTopToast(final String text) {
        showTopToast(text, true);
    }

    public static void showTopToast(final String text, final boolean isWhite) {
        XesToastUtils.showTopToast(text, isWhite);
    }

    public static void showTopToastLong(final String text, final boolean isWhite) {
        XesToastUtils.showTopToastLong(text, isWhite);
    }

    private static void show(String text, boolean isWhite) {
        XesToast toast = initToast(ContextManager.getContext(), text, Toast.LENGTH_SHORT, isWhite);
        hook(toast);
        if (toast != null) {
            toast.show();
        }
    }

    private static void show(String text, boolean isWhite, int length) {
        XesToast toast = initToast(ContextManager.getContext(), text, length, isWhite);
        hook(toast);
        if (toast != null) {
            toast.show();
        }
    }

    /**
     * 用捕获异常的 Handler 包装 Toast 内部的 mHandler（仅 API 24、25）
     */
    private static void hook(XesToast xesToast) {
        try {
            Field field;
            // M is 23 and O is 26, so this holds only for API 24 and 25.
            boolean foundHandlerField = Build.VERSION.SDK_INT > Build.VERSION_CODES.M && Build.VERSION.SDK_INT < Build.VERSION_CODES.O;
            if (foundHandlerField) {
                field = Toast.class.getDeclaredField("mTN");
                field.setAccessible(true);
                // mHandler is looked up on the declared type of mTN, Toast's inner TN class, not
                // on Toast itself.
                Field filedHandler = field.getType().getDeclaredField("mHandler");
                filedHandler.setAccessible(true);

                if (field != null) {
                    Object mTN = field.get(xesToast);
                    Handler handler = (Handler) filedHandler.get(mTN);
                    // The wrapper keeps the original handler and forwards handleMessage to it, so
                    // TN's show and hide logic still runs.
                    filedHandler.set(mTN, new SafelyHandlerWarpper(handler));
                }
            }
        } catch (Exception e) {

        }
    }

    /**
     * dispatchMessage wraps the base dispatch, which runs the message's callback or handleMessage,
     * in a catch. handleMessage delegates to the wrapped handler inside its own catch, so an
     * exception on either path is reported rather than thrown.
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
                XrsCrashReport.postCatchedException(e);
            }

        }

        @Override
        public void handleMessage(Message msg) {
            try {
                impl.handleMessage(msg);
            } catch (Exception e) {
                XrsCrashReport.postCatchedException(e);
            }

        }

    }
}
