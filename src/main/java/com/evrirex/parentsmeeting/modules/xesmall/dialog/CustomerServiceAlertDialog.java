/*
 * Shows a full-width customer service guide dialog whose image either opens the customer service
 * screen or, when closed, shrinks and flies toward a target point before the dialog cancels.
 * initInfo must be called before any click, because it sizes the content area, stores the target
 * position and size used by the animation, and installs both click listeners. Opening customer
 * service goes through a reflective call into the personals module, passing a title built from the
 * intent's "title" extra.
 */
package com.evrirex.parentsmeeting.modules.xesmall.dialog;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.evrirex.common.base.BaseApplication;
import com.evrirex.common.route.ReflexCenter;
import com.evrirex.common.sharedata.ShareDataManager;
import com.evrirex.parentsmeeting.modules.xesmall.R;
import com.evrirex.ui.dialog.BaseAlertDialog;

/**
 * <pre>
 *     desc : 客服弹框
 * </pre>
 */
public class CustomerServiceAlertDialog extends BaseAlertDialog {

    ImageButton imgBtnCustomerServiceClose;
    ImageView ivCustomerService;

    int[] endLocation;
    int mTop;
    int endWidth;
    int endHeight;
    LinearLayout llContent;

    public CustomerServiceAlertDialog(Context context, BaseApplication application, boolean cancelable) {
        super(context, application, cancelable);
    }

    @Override
    protected void createDialog(View dialogContainer, boolean needLoading) {
        // The width is set before the base dialog is built so the base uses this value when
        // creating the dialog.
        mDialogWidth = 1.0F;
        super.createDialog(dialogContainer, needLoading);
    }

    @Override
    protected View initDialogLayout(int type) {
        View root = mInflater.inflate(R.layout.dialog_custmoer_service_guide, null);

        imgBtnCustomerServiceClose = (ImageButton) root.findViewById(R.id.imgbtn_course_select_index_customer_service_close);
        ivCustomerService = (ImageView) root.findViewById(R.id.iv_course_select_index_customer_service);
        llContent = root.findViewById(R.id.ll_course_select_index_customer_service);
        return root;
    }

    public void initInfo(int[] endLocation, int top, int width, int height, int marginLeft, int marginBottom,
                         Intent sensorsData, ShareDataManager shareDataManager) {

        ViewGroup.LayoutParams params = llContent.getLayoutParams();
        // Content height is the gap between top and marginBottom: top 100 and marginBottom 900
        // give 800; width is marginLeft as given.
        params.height = marginBottom - top;
        params.width = marginLeft;
        llContent.setLayoutParams(params);

        this.endLocation = endLocation;
        mTop = top;
        endWidth = width;
        endHeight = height;

        imgBtnCustomerServiceClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //点击关闭
                customerServiceGuideAnimation();
                // The image stops taking clicks once the close animation starts, so it cannot open
                // customer service mid-flight.
                ivCustomerService.setClickable(false);
            }
        });
        ivCustomerService.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Any existing title extra gets a space and a fixed page suffix appended before it
                // is passed as the second reflective argument.
                String title = sensorsData.getStringExtra("title") + " ";
                title += "选课页弹框";
                ReflexCenter.invokeMethodWithParams("com.evrirex.parentsmeeting.modules.personals.PersonalsEnter",
                        "openCustomServicePreActivity",
                        new Class[]{Context.class, String.class}, new Object[]{mContext, title});

                serviceDialogClose();
            }
        });
    }

    private void customerServiceGuideAnimation() {

        View view = ivCustomerService;
        //获得View的坐标
        int[] location = new int[2];
        view.getLocationOnScreen(location);
        // All four animators start together: the image scales from full size to nothing while
        // moving to the target.
        ObjectAnimator scaleX = ObjectAnimator.ofFloat(view, "scaleX", 1f, 0f);
        ObjectAnimator scaleY = ObjectAnimator.ofFloat(view, "scaleY", 1f, 0f);
        // The horizontal end lines up the image centre with the target centre: target x 900, image
        // width 200 and target width 100 give 900 - 100 + 50 = 850.
        ObjectAnimator moveX = ObjectAnimator.ofFloat(view, "x", location[0],
                endLocation[0] - view.getWidth() / 2 + endWidth / 2);
        // The start subtracts mTop to turn the on-screen y into the dialog's coordinates; the end
        // puts the image's vertical centre on the target's y.
        ObjectAnimator moveY = ObjectAnimator.ofFloat(view, "y", location[1] - mTop,
                endLocation[1] - view.getHeight() / 2);

        AnimatorSet animatorSet = new AnimatorSet();
        animatorSet.play(scaleX).with(scaleY);
        animatorSet.play(moveX).with(moveY);
        // One 600 ms duration applies to every animator in the set.
        animatorSet.setDuration(600);
        animatorSet.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {

            }

            @Override
            public void onAnimationEnd(Animator animation) {
                //关闭
                serviceDialogClose();
            }

            @Override
            public void onAnimationCancel(Animator animation) {

            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }
        });
        animatorSet.start();
    }

    private void serviceDialogClose() {
        cancelDialog();
    }

}
