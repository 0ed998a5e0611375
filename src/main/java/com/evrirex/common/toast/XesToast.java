/*
 * Shows a text bubble in a PopupWindow near the bottom of one Activity and hides it after a short
 * countdown. A XesCenterToastHandler holds the instance only through a weak reference and, once
 * per second, calls setCountDown. setCountDown either posts the next tick or dismisses the popup
 * when the count reaches zero. show resets the count and drops any pending tick, so repeated calls
 * extend the display. The handler is created with no looper argument, so its ticks run on the
 * looper of the thread that built the XesToast.
 */
package com.evrirex.common.toast;

import android.app.Activity;
import android.graphics.drawable.BitmapDrawable;
import android.os.Handler;
import android.os.Message;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.evrirex.lib.framework.utils.SizeUtils;
import com.evrirex.parentsmeeting.base.R;
import com.evrirex.ui.toast.FixedPopupWindow;

import java.lang.ref.WeakReference;

public class XesToast {

    private FixedPopupWindow popupWindow;

    /**
     * Ticks use message code 1; show and setCountDown only add or remove that code, so at most one
     * countdown chain is pending at a time.
     */
    XesCenterToastHandler mHandler;

    /**
     * Number of one-second ticks left. The countdown is restarted by show(), so it measures about
     * 2 seconds from showing.
     */
    int countDown = 2;

    Activity mActivity;

    public XesToast(Activity activity) {
        this.mActivity = activity;
        if (popupWindow == null) {
            mHandler = new XesCenterToastHandler(this);
            // A tick chain starts here, before anything is shown; show removes it and starts a
            // fresh one.
            mHandler.sendEmptyMessageDelayed(1, 1 * 1000);

            View view = LayoutInflater.from(activity).inflate(R.layout.pop_xes_center_toast, null, false);
            popupWindow = new FixedPopupWindow(view, LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            // A background drawable is set so that outside-touchable takes effect and a tap
            // outside the bubble dismisses it; focusable also lets the back key close it.
            popupWindow.setBackgroundDrawable(new BitmapDrawable());
            popupWindow.setOutsideTouchable(true);
            popupWindow.setFocusable(true);
            popupWindow.setAnimationStyle(R.style.anim_style_pop_toast_in_out);
        }
    }

    public void show(String text){
        // A missing or finishing Activity is skipped, because showing a popup on its decor view
        // could fail once the window is going away.
        if(mActivity != null && !mActivity.isFinishing()){
            // Anchored on the decor view, centred horizontally and raised 50 dp from the bottom
            // edge.
            popupWindow.showAtLocation(mActivity.getWindow().getDecorView(), Gravity.BOTTOM | Gravity.CENTER, 0, SizeUtils.Dp2Px(mActivity,50));
            setText(text);
            mHandler.removeMessages(1);
            countDown = 2;
            mHandler.sendEmptyMessageDelayed(1, 1 * 1000);
        }
    }

    /**
     * A new click listener replaces the old one on each show; tapping the text dismisses the
     * bubble early.
     */
    private void setText(String content){
        TextView textView = popupWindow.getContentView().findViewById(R.id.tv_pop_xes_center_toast_content);
        textView.setText(content);
        textView.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                popupWindow.dismiss();
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
    }

    /**
     * Trace after show: count 2, tick at 1 s gives 1 and reposts, tick at 2 s gives 0 and
     * dismisses. No further tick is posted after dismissal, and any exception from dismiss is
     * ignored.
     */
    private void setCountDown() {
        countDown--;
        if (countDown <= 0 && popupWindow != null) {
            try {
                popupWindow.dismiss();
            } catch (Exception e) {
            }
        } else {
            mHandler.sendEmptyMessageDelayed(1, 1 * 1000);
        }
    }

    // 气泡 倒计时
    private static class XesCenterToastHandler extends Handler {
        private WeakReference<XesToast> mc;

        public XesCenterToastHandler(XesToast activity) {
            mc = new WeakReference<>(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            // A null referent means the XesToast was garbage collected, so the tick is dropped and
            // the chain ends.
            XesToast activity = mc.get();
            if (null != activity) {
                activity.setCountDown();

            }
        }
    };
}
