/*
 * Shows toasts built on the application context through two static Toast instances kept for reuse.
 * The show methods share one system text toast: they change its text and duration and show it
 * again, so a new message replaces the old one on screen. The two centered methods share a second
 * toast: each call inflates a new view for it, sets it and shows it in the middle of the screen.
 * Both toasts live for the process once created.
 */
package com.evrirex.parentsmeeting.widget;

import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.evrirex.common.base.BaseApplication;
import com.evrirex.lib.framework.utils.ScreenUtils;
import com.evrirex.parentsmeeting.base.R;

public class CenterToastUtils {

    private static Toast toast;
    private static Toast toast2;

    /**
     * Creates the text toast on first use only; later calls reuse the same object and just change
     * its text and duration.
     */
    private static Toast initToast(CharSequence text, int duration) {
        if (toast == null) {
            toast = Toast.makeText(BaseApplication.getContext(), text, duration);
        } else {
            toast.setText(text);
            toast.setDuration(duration);
        }
        return toast;
    }

    public static void showShort(CharSequence text) {
        initToast(text, Toast.LENGTH_SHORT).show();
    }

    public static void showShort(int resId) {
        // Looks up the resource text through the application context, so an unknown id throws from
        // getText before any toast is shown.
        initToast(BaseApplication.getContext().getResources().getText(resId), Toast.LENGTH_SHORT).show();
    }

    public static void showLong(CharSequence text) {
        initToast(text, Toast.LENGTH_LONG).show();
    }

    public static void showLong(int resId) {
        initToast(BaseApplication.getContext().getResources().getText(resId), Toast.LENGTH_LONG).show();
    }

    public static void show(CharSequence text, int duration) {
        initToast(text, duration).show();
    }

    public static void show(int resId, int duration) {
        initToast(BaseApplication.getContext().getResources().getText(resId), duration).show();
    }

    /**
     * Shares toast2 with showToastCenterWithDuration, so each call replaces the view the other one
     * set.
     */
    public static Toast showToastCenter(String text, int layoutId, int viewId) {
        if (toast2 == null) {
            toast2 = new Toast(BaseApplication.getContext());
        }
        View v = LayoutInflater.from(BaseApplication.getContext()).inflate(layoutId, null);
        // If viewId is missing or is not a TextView, the layout is shown as inflated and the text
        // is dropped.
        View toast_txt = v.findViewById(viewId);
        if (toast_txt instanceof TextView) {
            TextView toast_txt1 = (TextView) toast_txt;
            toast_txt1.setText(text);
        }
        // No duration is set here, so the toast keeps the duration last set on the shared toast2.
        toast2.setView(v);
        toast2.setGravity(Gravity.CENTER, 0, 0);
        toast2.show();
        return toast2;
    }

    public static Toast showToastCenterWithDuration(String text, int backgroundResourceId, int duration) {
        if (null == toast2) {
            toast2 = new Toast(BaseApplication.getContext());
        }

        View toastView = LayoutInflater.from(BaseApplication.getContext()).inflate(R.layout.custom_black_bg_toast, null);

        TextView textView = toastView.findViewById(R.id.tv_toast);
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) textView.getLayoutParams();
        // Makes the text three fifths of the screen width, for example 3 * 1080 / 5 = 648 pixels
        // on a 1080-pixel-wide screen.
        layoutParams.width = 3 * ScreenUtils.getScreenWidth() / 5;
        // A value of -1 keeps the background defined in the layout.
        if (-1 != backgroundResourceId) {
            textView.setBackgroundResource(backgroundResourceId);
        }

        textView.setText(text);

        toast2.setView(toastView);
        toast2.setGravity(Gravity.CENTER, 0, 0);
        toast2.setDuration(duration);
        toast2.show();

        return toast2;
    }
}
