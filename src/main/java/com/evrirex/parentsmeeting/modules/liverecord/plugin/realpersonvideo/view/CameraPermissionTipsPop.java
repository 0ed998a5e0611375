/*
 * Shows a small popup with a one-line hint whose trailing characters are painted red (#EE264A) and
 * passes taps on the hint to a click listener supplied by the caller. Each initData variant sets
 * the text and measures the content view, so callers can read its size before calling
 * showAtLocation. dismiss() closes the popup only after enableDismiss(true); forceDismiss() always
 * closes it. isShow is kept in step with show and dismiss, but isShowing reports the PopupWindow
 * state.
 */
package com.evrirex.parentsmeeting.modules.liverecord.plugin.realpersonvideo.view;

import android.content.Context;
import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.evrirex.parentsmeeting.modules.liverecord.R;

public class CameraPermissionTipsPop extends PopupWindow {
    private TextView tvPermissionHint;
    private View view;
    /**
     * Defaults to false, so plain dismiss() calls, including those PopupWindow makes for outside
     * touches, are ignored until enableDismiss(true).
     */
    boolean dismissWithTouch = false;
    private boolean isShow = false;
    private View.OnClickListener listener;
    private Context mContext;

    /**
     * 初始化UI
     */
    public CameraPermissionTipsPop(Context context) {
        super(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        this.mContext = context;
        setContentView(initView());
        setFocusable(false);
        // Outside touches reach the gated dismiss() below, so they close the popup only when
        // dismissal is enabled.
        setOutsideTouchable(true);
        isShow = false;
    }

    /**
     * 初始化view 控件
     */
    private View initView() {
        view = View.inflate(mContext, R.layout.pop_real_person_video_camera_permission_tip, null);
        tvPermissionHint = view.findViewById(R.id.tv_livebusiness_permission_hint);
        // Field initializers run before the constructor body, so mListener is already set here.
        // Routing through it lets setOnClickListener be called after construction.
        tvPermissionHint.setOnClickListener(mListener);
        return view;
    }

    private View.OnClickListener mListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if (listener != null) {
                listener.onClick(v);
            }
        }
    };

    public void initData(String title) {
        // The three-character suffix is appended and then coloured. For example, a 4-character
        // title becomes 7 characters and the span covers 4..7.
        title += "去开启";
        SpannableStringBuilder spannableString = new SpannableStringBuilder(title);
        spannableString.setSpan(new ForegroundColorSpan(Color.parseColor("#EE264A")), title.length() - 3, title.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        tvPermissionHint.setText(spannableString);
        // measure(0, 0) passes UNSPECIFIED specs, so the measured width and height are the
        // content's natural size.
        view.measure(0, 0);
    }

    public void initDataV2(String title) {
        SpannableStringBuilder spannableString = new SpannableStringBuilder(title);
        // Colours the last five characters, so the title must be at least five characters long or
        // setSpan throws.
        spannableString.setSpan(new ForegroundColorSpan(Color.parseColor("#EE264A")), title.length() - 5, title
                .length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        tvPermissionHint.setText(spannableString);
        view.measure(0, 0);
    }

    public void initDataV3(String title) {
        // Like initData, but the caller supplies the suffix; the last three characters are
        // coloured.
        SpannableStringBuilder spannableString = new SpannableStringBuilder(title);
        spannableString.setSpan(new ForegroundColorSpan(Color.parseColor("#EE264A")), title.length() - 3, title
                .length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        tvPermissionHint.setText(spannableString);
        view.measure(0, 0);
    }

    public void setOnClickListener(View.OnClickListener listener) {
        this.listener = listener;
    }

    public void enableDismiss(boolean dismiss) {
        this.dismissWithTouch = dismiss;
    }

    /**
     * Ignored unless enableDismiss(true) was called.
     */
    public void dismiss() {
        if (dismissWithTouch) {
            super.dismiss();
            isShow = false;
        }
    }

    /**
     * Closes the popup whatever dismissWithTouch is set to.
     */
    public void forceDismiss() {
        super.dismiss();
        isShow = false;
    }

    public void showAtLocation(View parent, int gravity, int x, int y) {
        super.showAtLocation(parent, gravity, x, y);
        isShow = true;
    }

    public boolean isShowing() {
        return super.isShowing();
    }

    public void setOnDismissListener(PopupWindow.OnDismissListener onDismissListener) {
        super.setOnDismissListener(onDismissListener);
    }
}
