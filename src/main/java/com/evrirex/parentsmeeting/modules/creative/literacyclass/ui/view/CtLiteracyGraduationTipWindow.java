/*
 * A wrap-content PopupWindow that holds one tip text and closes on a tap, on an outside touch, or
 * after three seconds. The content is measured once at construction, so callers can offset by
 * getWindowHeight before showing it. showPopWindow stores the dismiss listener and starts the
 * timer; each dismiss notifies that listener, if one is set, and cancels the pending timer.
 */
package com.evrirex.parentsmeeting.modules.creative.literacyclass.ui.view;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.evrirex.parentsmeeting.modules.creative.R;

public class CtLiteracyGraduationTipWindow extends PopupWindow {

    private int windowHeight;
    private TextView tipTv;
    private TipDismissListener dismissListener;

    private Handler handler;

    public CtLiteracyGraduationTipWindow(Context context) {
        // Main-thread handler that runs the auto-dismiss timer.
        handler = new Handler(Looper.getMainLooper());
        View view = LayoutInflater.from(context).inflate(R.layout.ct_literacy_item_graduation_window, null);
        initView(view);
        setContentView(view);
        initWindow(view);
    }

    private void initView(View view) {
        tipTv = view.findViewById(R.id.pop_window_tip_tv);
        tipTv.setOnClickListener(v -> dismiss());
    }

    private void initWindow(View view) {
        setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        setFocusable(true);
        setOutsideTouchable(true);
        setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // Measuring with 0, 0 (unspecified) gives the content's natural height before the window
        // is ever shown.
        view.measure(0, 0);
        windowHeight = view.getMeasuredHeight();
    }

    public int getWindowHeight() {
        return windowHeight;
    }

    public void showPopWindow(View view, int offsetX, int offsetY, TipDismissListener listener) {
        showAsDropDown(view, offsetX, offsetY);
        dismissListener = listener;
        // The listener is stored before the timer starts, so a timed dismiss reaches it.
        handler.postDelayed(() -> dismiss(), 3000);//三秒后自动 消失
    }

    @Override
    public void dismiss() {
        // The window closes first, then the listener runs, then the timer is cleared, so a tap
        // before three seconds cancels the later timed call.
        super.dismiss();
        if (dismissListener != null) {
            dismissListener.onDismissEvent();
        }
        handler.removeCallbacksAndMessages(null);
    }

    /**
     * A later showPopWindow call replaces the listener set here.
     */
    public void setDismissListener(TipDismissListener dismissListener) {
        this.dismissListener = dismissListener;
    }

    interface TipDismissListener {

        void onDismissEvent();
    }
}
