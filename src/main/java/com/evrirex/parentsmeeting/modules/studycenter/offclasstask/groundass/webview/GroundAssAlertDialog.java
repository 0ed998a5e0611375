/*
 * Confirm dialog that inflates its own layout, binds the inherited view fields plus two extra
 * containers, and wires both buttons to close the dialog before calling the listener.
 * setLayoutRadioMode scales padding, text, margins and button sizes by a factor, and it needs
 * initLayout to have run first, because it uses the views bound there.
 */
package com.evrirex.parentsmeeting.modules.studycenter.offclasstask.groundass.webview;

import android.app.Application;
import android.content.Context;
import android.text.method.LinkMovementMethod;
import android.text.method.ScrollingMovementMethod;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.evrirex.lib.frameutils.listener.OnUnDoubleClickListener;
import com.evrirex.lib.frameutils.screen.XesDensityUtils;
import com.evrirex.parentsmeeting.modules.studycenter.R;
import com.evrirex.ui.dialog.ConfirmAlertDialog;

public class GroundAssAlertDialog extends ConfirmAlertDialog {

    /**
     * Used only by this subclass. They are bound in initLayout and resized in setLayoutRadioMode.
     */
    LinearLayout llContent;
    LinearLayout llBottom;

    public GroundAssAlertDialog(Context context, Application application, boolean isFullScreen) {
        super(context, application, isFullScreen);
    }

    public GroundAssAlertDialog(Context context, Application application, boolean isFullScreen, int themeusestyle) {
        super(context, application, isFullScreen, themeusestyle);
    }

    @Override
    protected View initLayout() {
        View contentView = mInflater.inflate(R.layout.dialog_confirm_alert_ground_ass, null);
        dialogContainer = contentView.findViewById(R.id.ll_dialog_corners_bg);
        tvTitle = contentView.findViewById(R.id.tv_vcdialog_title);
        tvSubtitle = contentView.findViewById(R.id.tv_vcdialog_subtitle);
        tvMessage = contentView.findViewById(R.id.tv_vcdialog_message);
        // The second call replaces the first. LinkMovementMethod extends ScrollingMovementMethod,
        // so the message still scrolls and its links can also be clicked.
        tvMessage.setMovementMethod(ScrollingMovementMethod.getInstance());
        tvMessage.setMovementMethod(LinkMovementMethod.getInstance());
        llContent = contentView.findViewById(R.id.ll_vcdialog_contents);
        llBottom = contentView.findViewById(R.id.ll_bottom);
        ivMessage = contentView.findViewById(R.id.iv_vcdialog_message);
        tvVerify = contentView.findViewById(R.id.tv_vcdialog_verify);
        tvCancel = contentView.findViewById(R.id.tv_vcdialog_cancel);
        buttonClose = contentView.findViewById(R.id.close_btn);
        rlVerifyLayout = contentView.findViewById(R.id.rl_vcdialog_verify);
        rlCancelLayout = contentView.findViewById(R.id.rl_vcdialog_cancel);

        // Both buttons close the dialog first and only then call the listener, so the listener
        // runs with the dialog already closed.
        tvCancel.setOnClickListener(new OnUnDoubleClickListener() {
            @Override
            public void onUnDoubleClick(View view) {
                cancelDialog();
                if (cancelClickListener != null) {
                    cancelClickListener.onClick(view);
                }
            }
        });
        tvVerify.setOnClickListener(new OnUnDoubleClickListener() {
            @Override
            public void onUnDoubleClick(View view) {
                cancelDialog();
                if (verifyClickListener != null) {
                    verifyClickListener.onClick(view);
                }
            }
        });
        setAlertStyle();
        return contentView;
    }

    /**
     * 控制布局
     */
    public void setLayoutRadioMode(float radius) {
        // Returns without changes for zero, negative or NaN factors (!(NaN > 0) is true), and for
        // exactly 1.0, which keeps the XML sizes. Factors between 0 and 1 shrink everything.
        if (!(radius > 0) || radius == 1.0f) {
            return;
        }
        // The 24dp-corner background, like the button backgrounds below, is applied only from a
        // factor of 1.5 upward.
        if (radius >= 1.5){
            dialogContainer.setBackgroundResource(R.drawable.shape_ground_ass_dialog_corners_24dp);
        }
        //1.最外框的边距间距 8dp
        int llContentPadding = XesDensityUtils.dp2px(mContext, 8 * radius);
        llContent.setPadding(llContentPadding, llContentPadding, llContentPadding, llContentPadding);
        //2.中间内容的字体大小
        tvTitle.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 17 * radius);
        tvSubtitle.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 15 * radius);
        tvMessage.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 15 * radius);
        //3.底部按钮区域的 marginTop, marginBottom
        int llBottomMarginTop = XesDensityUtils.dp2px(mContext, 12 * radius);
        int llBottomMarginBottom = XesDensityUtils.dp2px(mContext, 20 * radius);
        //4.底部按钮区域按钮宽高
        int buttonWidth = XesDensityUtils.dp2px(mContext, 126 * radius);
        int buttonHeight = XesDensityUtils.dp2px(mContext, 40 * radius);

        // This cast requires llBottom's parent to be a LinearLayout, otherwise it throws
        // ClassCastException.
        LinearLayout.LayoutParams bottomlp = (LinearLayout.LayoutParams) llBottom.getLayoutParams();
        bottomlp.topMargin = llBottomMarginTop;
        bottomlp.bottomMargin = llBottomMarginBottom;
        llBottom.setLayoutParams(bottomlp);

        ViewGroup.LayoutParams lp1 = tvCancel.getLayoutParams();
        lp1.width = buttonWidth;
        lp1.height = buttonHeight;
        tvCancel.setLayoutParams(lp1);
        tvCancel.setTextSize(TypedValue.COMPLEX_UNIT_DIP,15 * radius);
        if (radius >= 1.5){
            tvCancel.setBackgroundResource(R.drawable.shape_rc_1a878e9a_40dp);
        }

        ViewGroup.LayoutParams lp2 = tvVerify.getLayoutParams();
        lp2.width = buttonWidth;
        lp2.height = buttonHeight;
        tvVerify.setLayoutParams(lp2);
        tvVerify.setTextSize(TypedValue.COMPLEX_UNIT_DIP,15 * radius);
        if (radius >= 1.5){
            tvVerify.setBackgroundResource(R.drawable.dialog_shape_rc_f93834_40dp);
        }

        // Sides and top get the same 20*factor dp as the bottom margin. The bottom padding is 0
        // because llBottom's margin already gives the spacing there.
        dialogContainer.setPadding(llBottomMarginBottom, llBottomMarginBottom, llBottomMarginBottom, 0);
    }
}
