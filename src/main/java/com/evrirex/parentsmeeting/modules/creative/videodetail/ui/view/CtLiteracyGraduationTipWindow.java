/*
 * Tip popup that closes when tapped, measures its layout at construction so callers can read its
 * height before showing it, and closes itself 3000 ms after being shown. showPopWindow anchors it
 * below a view and stores a listener. Every dismiss, whether from a tap on the text, a touch
 * outside or the timer, notifies that listener and clears pending work on the main-thread handler.
 */
package com.evrirex.parentsmeeting.modules.creative.videodetail.ui.view;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.evrirex.parentsmeeting.modules.creative.R;

public class CtLiteracyGraduationTipWindow extends PopupWindow {
    private Handler handler;
    private int windowHeight;
    private TipDismissListener dismissListener;
    private TextView tipTv;

    public CtLiteracyGraduationTipWindow(Context context) {
        // Bound to the main looper, so the auto-dismiss runs on the UI thread whichever thread
        // shows the window.
        handler = new Handler(Looper.getMainLooper());
        View contentView = LayoutInflater.from(context).inflate(R.layout.ct_video_item_graduation_window, null);
        // The text view is looked up and the layout measured in the constructor, so
        // getWindowHeight is valid before the first show.
        initView(contentView);
        setContentView(contentView);
        initWindow(contentView);
    }

    private void initView(View contentView) {
        tipTv = contentView.findViewById(R.id.pop_window_tip_tv);
        tipTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });
    }

    private void initWindow(View contentView) {
        setWidth(LinearLayout.LayoutParams.WRAP_CONTENT);
        setHeight(LinearLayout.LayoutParams.WRAP_CONTENT);
        // Focusable and outside-touchable together with a non-null transparent background let a
        // touch outside the window dismiss it.
        setFocusable(true);
        setOutsideTouchable(true);
        setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        //获取布局的高度
        contentView.measure(0, 0);
        // measure(0, 0) passes UNSPECIFIED specs, so this is the layout's natural height, fixed
        // once at construction.
        windowHeight = contentView.getMeasuredHeight();
    }

    public int getWindowHeight() {
        return windowHeight;
    }

    public void showPopWindow(View parent, int xOff, int yOff, TipDismissListener listener) {
        showAsDropDown(parent, xOff, yOff);
        // The listener is stored after showing and replaces any listener set through
        // setDismissListener, even when the new one is null.
        this.dismissListener = listener;
        // Auto-dismiss after 3000 ms; an earlier dismiss removes this pending task.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                CtLiteracyGraduationTipWindow.this.dismiss();
            }
        }, 3000);
    }

    @Override
    public void dismiss() {
        super.dismiss();
        // The listener runs on each call to dismiss, so a second call notifies it again.
        if (dismissListener != null) {
            dismissListener.onDismissEvent();
        }
        // Passing null removes all callbacks and messages on this handler, which cancels the
        // auto-dismiss timer.
        handler.removeCallbacksAndMessages(null);
    }

    public void setDismissListener(TipDismissListener dismissListener) {
        this.dismissListener = dismissListener;
    }

    /**
     * Package-private, so only classes in this package can implement it.
     */
    interface TipDismissListener {
        void onDismissEvent();
    }
}
