/*
 * Shows a short text toast centred on screen, from any thread, using a custom layout. showToast
 * moves the work onto the main thread when needed. show builds the toast with the app context from
 * ContextManager. On the API levels it checks, hook then swaps the toast's internal handler for
 * SafelyHandlerWarpper, so exceptions thrown while the toast is displayed go to XrsCrashReport
 * instead of propagating. Each call builds a new toast and nothing here keeps or cancels earlier
 * ones.
 */
package com.evrirex.common.toast;

import android.content.Context;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.evrirex.common.base.XrsCrashReport;
import com.evrirex.lib.framework.are.ContextManager;
import com.evrirex.lib.framework.utils.AppMainHandler;
import com.evrirex.parentsmeeting.base.R;

import java.lang.reflect.Field;

public class XesCenterToast extends Toast {

    private XesCenterToast(Context context) {
        super(context);
    }

    /**
     * Inflates the centre-toast layout with no parent and puts the text into its TextView. It
     * returns the toast without showing it, so hook can patch it before show.
     */
    private static Toast initToast(Context context, CharSequence text, int isDuration) {
        XesCenterToast toast = new XesCenterToast(context);
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View view = inflater.inflate(R.layout.common_center_toast_layout, null);
        TextView tvToast = view.findViewById(R.id.tv_common_toast);
        tvToast.setText(text);
        toast.setView(view);
        toast.setGravity(Gravity.CENTER, 0, 0);
        // Only LENGTH_SHORT keeps the short duration; any other value, such as 5, is clamped to
        // LENGTH_LONG.
        toast.setDuration(isDuration == Toast.LENGTH_SHORT ? Toast.LENGTH_SHORT : Toast.LENGTH_LONG);
        return toast;
    }

    public static void showToast(final String text) {
        Looper looper = Looper.myLooper();
        // A thread without a looper gets null from myLooper, which also differs from the main
        // looper, so background threads always take the posting branch.
        if (looper != Looper.getMainLooper()) {
            AppMainHandler.post(new Runnable() {
                @Override
                public void run() {
                    show(text);
                }
            });
        } else {
            show(text);
        }
    }

    private static void show(String text) {
        Toast toast = initToast(ContextManager.getContext(), text, Toast.LENGTH_SHORT);
        hook(toast);
        if(null!=toast){
            toast.show();
        }
    }

    /**
     * Reaches Toast's private mTN object and its mHandler field by reflection, then replaces that
     * handler with a wrapper around the original. Any reflection failure lands in the catch, and
     * the toast is then shown without the wrapper.
     */
    private static void hook(Toast toast) {
        try {
            boolean needHook = Build.VERSION.SDK_INT >  Build.VERSION_CODES.M&&Build.VERSION.SDK_INT<Build.VERSION_CODES.O;//android 7.x 上替换TN中的handler，捕获显示toast时的异常
            if (needHook) {
                Field field = Toast.class.getDeclaredField("mTN");
                field.setAccessible(true);
                Field mHandlerField = field.getType().getDeclaredField("mHandler");
                mHandlerField.setAccessible(true);
                if (field != null) {
                    Object tn = field.get(toast);
                    Handler mHandler = (Handler) mHandlerField.get(tn);
                    mHandlerField.set(tn, new SafelyHandlerWarpper(mHandler));
                }
            }
        } catch (Exception e) {
        }
    }

    /**
     * Handler installed into the toast's internal object. It keeps the original handler's
     * behaviour but reports exceptions instead of letting them crash the thread.
     */
    public static class SafelyHandlerWarpper extends Handler {

        private Handler impl;

        /**
         * The no-argument Handler constructor binds the wrapper to the current thread's looper,
         * which is the main looper when show runs through showToast.
         */
        public SafelyHandlerWarpper(Handler impl) {
            this.impl = impl;
        }

        /**
         * Every message sent to the wrapper passes through here. super.dispatchMessage runs a
         * posted Runnable directly or calls the handleMessage override below, so both paths sit
         * inside this try.
         */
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
                impl.handleMessage(msg);//需要委托给原Handler执行
            } catch (Exception e) {
                XrsCrashReport.postCatchedException(e);
            }
        }
    }
}
