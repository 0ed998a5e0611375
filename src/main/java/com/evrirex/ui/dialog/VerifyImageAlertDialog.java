/*
 * Variant of the confirm/cancel dialog whose regular layout adds a top image view and highlights
 * the verify button as white text on red. initLayout replaces the parent's builder and binds the
 * same views plus ivDialogTip. The system-themed path is inherited unchanged, so on that path
 * ivDialogTip stays null and setImageResource does nothing.
 */
package com.evrirex.ui.dialog;

import android.app.Application;
import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.evrirex.lib.frameutils.listener.OnUnDoubleClickListener;
import com.evrirex.ui.component.R;

/**
 * 主要用于VCbtn Diaolg
 * 有选中按钮分为确认和取消, 带顶部图片
 */
public class VerifyImageAlertDialog extends VerifyCancelAlertDialog{

    /**
     * Set only by this class's initLayout; null when the system layout was chosen.
     */
    ImageView ivDialogTip;

    public VerifyImageAlertDialog(Context context, Application app, boolean isSystem, int type) {
        super(context, app, isSystem, type);
    }

    public VerifyImageAlertDialog(Context context, Application app, boolean isSystem) {
        super(context, app, isSystem);
    }


    @Override
    protected View initLayout() {
        // Must keep the parent's view ids, because inherited methods such as setLayoutStyle and
        // setAlertStyle use these fields directly.
        final View view = mInflater.inflate(R.layout.dialog_title_msg_verify_cancle_image_main, null);

        tvTitle = view.findViewById(R.id.tv_vcdialog_title);
        rlContent = view.findViewById(R.id.rl_vcdialog_content);
        tvMessage = view.findViewById(R.id.tv_vcdialog_message);
        tvVerify = view.findViewById(R.id.tv_vcdialog_verify);
        tvCancel = view.findViewById(R.id.tv_vcdialog_cancel);
        ivDialogTip = view.findViewById(R.id.iv_dialog_tip);
        rlVerifyLayout = view.findViewById(R.id.rl_vcdialog_verify);
        rlCancelLayout = view.findViewById(R.id.rl_vcdialog_cancel);

        // Same dismiss-then-notify order as the parent's handlers.
        tvCancel.setOnClickListener(new OnUnDoubleClickListener() {
            @Override
            public void onUnDoubleClick(View v) {
                cancelDialog();
                if (cancelClickListener != null) {
                    cancelClickListener.onClick(v);
                }
            }
        });

        tvVerify.setOnClickListener(new OnUnDoubleClickListener() {
            @Override
            public void onUnDoubleClick(View v) {
                //当前已点击了確定事件
                cancelDialog();
                if (verifhClickListener != null) {
                    verifhClickListener.onClick(v);
                }
            }
        });

        setAlertStyle();
        return view;
    }

    /**
     * 高亮显示选中的按钮
     */
    @Override
    protected void selectVerifyOrCancelEnable() {
        // Only the verify-visible branch differs from the parent. The overload that takes an
        // explicit selection is not overridden, so initInfo with VERIFY_SELECTED still uses the
        // parent's red-text colouring.
        if (tvVerify.getVisibility() == View.VISIBLE) {
            //白色字体
            tvVerify.setTextColor(mContext.getResources().getColor(R.color.white));
            //红色边框
            tvVerify.setBackgroundResource(R.drawable.shape_red_rightbottom_corners);

            //黑色字体
            tvCancel.setTextColor(mContext.getResources().getColor(R.color.COLOR_666666));
            //白色边框
            tvCancel.setBackgroundResource(R.drawable.shape_white_leftbottom_corners);

        } else if (tvCancel.getVisibility() == View.VISIBLE) {
            //黑色字体
            tvVerify.setTextColor(mContext.getResources().getColor(R.color.COLOR_666666));
            //蓝色边框
            tvVerify.setBackgroundResource(R.drawable.shape_blue_rightbottom_corners);

            //红色字体
            tvCancel.setTextColor(mContext.getResources().getColor(R.color.COLOR_E02727));
            //白色边框
            tvCancel.setBackgroundResource(R.drawable.shape_white_leftbottom_corners);
        }
    }

    /**
     * 设置顶部图片
     */
    public void setImageResource(int resId){
        // The null check is needed because ivDialogTip is never bound when the system layout was
        // inflated.
        if (ivDialogTip!=null)
            ivDialogTip.setImageResource(resId);
    }



}
