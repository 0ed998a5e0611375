/*
 * Confirmation dialog anchored at the bottom, with cancel and confirm texts. initDialogLayout
 * inflates the layout, binds the two texts, plays a slide-in and makes a tap on the root play a
 * slide-out that cancels the dialog when it ends. The owner sets the actions later through
 * setCancelClickListener and setConfirmClickListener, which use the views bound in initView, wrap
 * each action in OnUnDoubleClickListener and skip null actions.
 */
package com.evrirex.parentsmeeting.modules.personals.widget.dialog;

import android.app.Application;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.TextView;

import com.evrirex.lib.frameutils.listener.OnUnDoubleClickListener;
import com.evrirex.parentsmeeting.modules.personals.R;
import com.evrirex.ui.dialog.BaseAlertDialog;

public class WithdrawAlertDialog extends BaseAlertDialog {

    private TextView tvCancel;
    private TextView tvConfirm;

    public WithdrawAlertDialog(Context context, Application application, boolean isSystem) {
        super(context, application, isSystem);
    }

    @Override
    protected void createDialog(View alertView, boolean isSystem) {
        // 两边宽度
        mDialogWidth = 1f;
        super.createDialog(alertView, isSystem, Gravity.BOTTOM);
    }

    @Override
    protected View initDialogLayout(int theme) {
        View inflate = mInflater.inflate(R.layout.dialog_person_withdraw, null);
        // Views are bound before the events and the animation are set, and the setters rely on
        // these same views.
        initView(inflate);
        initEvent(inflate);
        startAnim(inflate);
        return inflate;
    }

    private void initView(View inflate) {
        tvCancel = (TextView) inflate.findViewById(R.id.tv_msg_revert_cancel);
        tvConfirm = (TextView) inflate.findViewById(R.id.tv_msg_revert_confirm);
    }

    private void initEvent(View inflate) {
        // A click on the root does not close the dialog at once; it starts the slide-out, and the
        // cancel follows when that animation ends.
        inflate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 点任意地方收回dialog
                hideAnim(inflate);
            }
        });

    }

    private void startAnim(View inflate) {
        // 打开动画
        Animation animation = AnimationUtils.loadAnimation(mContext, R.anim.anim_slide_from_bottom);
        // The 200 ms here overrides the duration in the resource, so the slide-in and the
        // slide-out take the same time.
        animation.setDuration(200);
        inflate.setAnimation(animation);
        animation.start();
        // The view is made visible after the animation is attached and started.
        inflate.setVisibility(View.VISIBLE);

    }

    private void hideAnim(View inflate) {
        // 收回动画
        Animation animation = AnimationUtils.loadAnimation(mContext, R.anim.slide_out_to_bottom);
        animation.setDuration(200);
        animation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            // The cancel waits for this end callback, so the 200 ms slide-out finishes before the
            // dialog goes.
            @Override
            public void onAnimationEnd(Animation animation) {
                // 动画执行完毕后取消dialog
                cancelDialog();
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
        inflate.startAnimation(animation);
    }

    public void setCancelClickListener(View.OnClickListener onClickListener) {
        // Each call replaces the earlier listener on tvCancel, and a null action leaves a tap
        // doing nothing.
        tvCancel.setOnClickListener(new OnUnDoubleClickListener() {
            @Override
            public void onUnDoubleClick(View view) {
                if (onClickListener != null) {
                    onClickListener.onClick(view);
                }
            }
        });
    }

    public void setConfirmClickListener(View.OnClickListener onClickListener) {
        // Same wrapping as the cancel setter, applied to tvConfirm.
        tvConfirm.setOnClickListener(new OnUnDoubleClickListener() {
            @Override
            public void onUnDoubleClick(View view) {
                if (onClickListener != null) {
                    onClickListener.onClick(view);
                }
            }
        });
    }
}
