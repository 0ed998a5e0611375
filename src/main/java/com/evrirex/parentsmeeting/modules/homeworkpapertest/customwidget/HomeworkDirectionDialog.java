/*
 * Shows a full-screen guide dialog that loops a Lottie animation until its confirm button is
 * tapped. The base dialog gets its content from initDialogLayout, which binds the animation and
 * the button. createDialog sets full width and height before handing over to the base class.
 * showDialog and cancelDialog start and stop the animation together with the dialog.
 */
package com.evrirex.parentsmeeting.modules.homeworkpapertest.customwidget;

import android.animation.ValueAnimator;
import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;

import com.airbnb.lottie.LottieAnimationView;
import com.evrirex.lib.frameutils.listener.OnUnDoubleClickListener;
import com.evrirex.parentsmeeting.modules.homeworkpapertest.R;
import com.evrirex.ui.dialog.BaseAlertDialog;

public class HomeworkDirectionDialog extends BaseAlertDialog {

    private LottieAnimationView lottieAnim;
    private View btnConfirm;

    public HomeworkDirectionDialog(Activity activity) {
        super(activity, activity.getApplication(), false);
    }

    @Override
    protected View initDialogLayout(int type) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.view_homework_operational_direction, null);
        bindView(view);
        return view;
    }

    private void bindView(View contentView) {
        lottieAnim = (LottieAnimationView) contentView.findViewById(R.id.lt_homework_direction_anim);
        btnConfirm = contentView.findViewById(R.id.tv_homework_direction_confirm);
        // Loops forever from the first frame, so cancelDialog has to stop it.
        lottieAnim.setRepeatCount(ValueAnimator.INFINITE);
        lottieAnim.setRepeatMode(ValueAnimator.RESTART);
        btnConfirm.setOnClickListener(new OnUnDoubleClickListener() {
            @Override
            public void onUnDoubleClick(View v) {
                // Goes through the overridden cancelDialog, so the animation is stopped as well.
                cancelDialog();
            }
        });
    }

    @Override
    protected void createDialog(View alertView, boolean isXML) {
        // Set before super.createDialog so these values are already in place when the base builds
        // the dialog.
        mDialogWidth = 1f;
        mIsFillHeight = true;
        super.createDialog(alertView, isXML);
    }

    @Override
    public void showDialog() {
        // lottieAnim is assigned only in initDialogLayout, so the layout must already be bound
        // when this runs.
        lottieAnim.playAnimation();
        super.showDialog();
    }

    @Override
    public void cancelDialog() {
        lottieAnim.cancelAnimation();
        super.cancelDialog();
    }
}
