/*
 * Shows a toast-like message as a focusable popup window, 50 dp above the bottom centre of an
 * Activity's decor view. A Handler counts it down and dismisses it. Each message 1, posted a
 * second apart, calls setCountDown, which lowers countDown and either posts the next tick or
 * dismisses the popup at zero. The handler holds the toast only weakly, so pending ticks do
 * nothing once the toast is collected. Tapping the text dismisses the popup early.
 */
package com.evrirex.ui.toast;

import android.app.Activity;
import android.graphics.drawable.BitmapDrawable;
import android.os.Handler;
import android.os.Message;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.evrirex.lib.frameutils.screen.XesDensityUtils;
import com.evrirex.ui.component.R;

import java.lang.ref.WeakReference;

public class XesToast {

    /**
     * Ticks left before dismissal. From 2, the first tick leaves 1 and reposts, and the second
     * reaches 0 and dismisses, about two seconds after show().
     */
    int countDown = 2;//全局计时
    Activity mActivity;
    XesCenterToastHandler mHandler;
    private FixedPopupWindow popupWindow;


    public XesToast(Activity activity) {
        this.mActivity = activity;
        if (popupWindow == null) {
            mHandler = new XesCenterToastHandler(this);
            // The countdown is restarted by show(), so a toast shown late still stays on screen for
            // two seconds.
            mHandler.sendEmptyMessageDelayed(1, 1000);
            View view = LayoutInflater.from(activity).inflate(R.layout.pop_xes_center_toast, null, false);
            popupWindow = new FixedPopupWindow(view, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            popupWindow.setBackgroundDrawable(new BitmapDrawable());
            popupWindow.setOutsideTouchable(true);
            popupWindow.setFocusable(true);
            popupWindow.setAnimationStyle(R.style.anim_style_pop_toast_in_out);
        }
    }

    /**
     * A missing or finishing Activity is ignored, so no popup is attached to a window that is
     * going away.
     */
    public void show(String message) {
        if (mActivity == null || mActivity.isFinishing())
            return;
        popupWindow.showAtLocation(mActivity.getWindow().getDecorView(), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, XesDensityUtils.dp2px(50));
        setText(message);
        // Removing pending ticks before the reset keeps a single countdown chain even when show()
        // is called repeatedly.
        mHandler.removeMessages(1);
        countDown = 2;
        mHandler.sendEmptyMessageDelayed(1, 1000);
    }

    private void setText(String message) {
        TextView tv = popupWindow.getContentView().findViewById(R.id.tv_pop_xes_center_toast_content);
        tv.setText(message);
        tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWindow.dismiss();
            }
        });
    }

    private void setCountDown() {
        countDown--;
        // At zero no further tick is posted, which ends the chain.
        if (countDown <= 0) {
            if (popupWindow != null) {
                try {
                    popupWindow.dismiss();
                } catch (Exception e) {
                    // 窗口可能已失效，忽略
                }
                return;
            }
        }
        mHandler.sendEmptyMessageDelayed(1, 1000);
    }

    private static class XesCenterToastHandler extends Handler {
        private WeakReference<XesToast> weakReference;

        public XesCenterToastHandler(XesToast xesToast) {
            super();
            this.weakReference = new WeakReference<>(xesToast);
        }

        @Override
        public void handleMessage(Message msg) {
            XesToast xesToast = weakReference.get();
            if (xesToast != null) {
                xesToast.setCountDown();
            }
        }
    }
}
