/*
 * Plays enter and exit animations on a Dialog's decor view with androidx spring physics. Enter
 * methods scale or slide the view into place. Exit methods hand one animation to
 * setUpDialogDimAndDismiss, whose listeners lower the window dim as progress grows and then call
 * executeOnEnd at the end. executeOnEnd runs the caller's callback or, when there is none,
 * dismisses the dialog. The get* methods return fresh SpringForce instances that differ only in
 * stiffness and damping ratio.
 */
package com.evrirex.ui.util;

import android.app.Dialog;
import android.view.View;
import android.view.ViewGroup;

import androidx.dynamicanimation.animation.DynamicAnimation;
import androidx.dynamicanimation.animation.SpringAnimation;
import androidx.dynamicanimation.animation.SpringForce;

/**
 * 物理弹簧动画库封装
 */
public class SpringAnimUtils {

    //进入动画
    public static void playDialogEnterNormalAnim(Dialog dialog) {

        if (dialog == null || dialog.getWindow() == null) {
            return;
        }

        // One SpringForce drives scale and alpha, so all three settle at 1 together; damping 0.81
        // lets them overshoot slightly first.
        SpringForce spring = getSpringLight();
        spring.setFinalPosition(1f);

        SpringAnimation animationScaleX = new SpringAnimation(dialog.getWindow().getDecorView(), SpringAnimation.SCALE_X);
        animationScaleX.setSpring(spring);
        SpringAnimation animationScaleY = new SpringAnimation(dialog.getWindow().getDecorView(), SpringAnimation.SCALE_Y);
        animationScaleY.setSpring(spring);
        SpringAnimation animationAlpha = new SpringAnimation(dialog.getWindow().getDecorView(), SpringAnimation.ALPHA);
        animationAlpha.setSpring(spring);

        animationScaleX.setStartValue(0);
        animationScaleY.setStartValue(0);
        animationAlpha.setStartValue(0);
        animationScaleX.start();
        animationScaleY.start();
        animationAlpha.start();
    }

    //打开警示弹窗 临时动画
    public static void playDialogEnterWarningAnim(Dialog dialog) {

        if (dialog == null || dialog.getWindow() == null) {
            return;
        }

        SpringForce spring = getSpringLight();
        spring.setFinalPosition(1f);

        ViewGroup decorView = (ViewGroup) dialog.getWindow().getDecorView();
        SpringAnimation animationScaleX = new SpringAnimation(decorView, SpringAnimation.SCALE_X);
        animationScaleX.setSpring(spring);
        SpringAnimation animationScaleY = new SpringAnimation(decorView, SpringAnimation.SCALE_Y);
        animationScaleY.setSpring(spring);

        // Starting at 1.1 and springing to 1 shrinks the dialog into place; alpha is not animated
        // here.
        animationScaleX.setStartValue(1.1f);
        animationScaleY.setStartValue(1.1f);
        animationScaleX.start();
        animationScaleY.start();
    }

    //底部弹起动画
    public static void playDialogEnterBottomAnim(Dialog dialog) {

        if (dialog == null || dialog.getWindow() == null) {
            return;
        }

        ViewGroup decorView = (ViewGroup) dialog.getWindow().getDecorView();

        // Posting defers the work through the view's message queue, so the content height is read
        // after layout has had a chance to run rather than as 0.
        decorView.post(new Runnable() {

            @Override
            public void run() {

                View innerTargetView = decorView.findViewById(android.R.id.content);

                if (innerTargetView instanceof ViewGroup) {
                    // The content container is made visible, and its first child's height becomes
                    // the start offset: a 600 px sheet starts 600 px down and springs to
                    // translationY 0.
                    innerTargetView.setVisibility(View.VISIBLE);
                    innerTargetView = ((ViewGroup) innerTargetView).getChildAt(0);
                }

                if (innerTargetView == null) return;

                SpringAnimation animationTransY = new SpringAnimation(decorView, SpringAnimation.TRANSLATION_Y);
                SpringForce spring = getSpringDefault();
                animationTransY.setSpring(spring);
                spring.setFinalPosition(0f);
                animationTransY.setStartValue(innerTargetView.getHeight());
                animationTransY.start();
            }
        });
    }


    //关闭弹窗 -- 确定取消
    public static void exitAndPlayDialogConfirmAnim(Dialog dialog, OnAnimEndListener callBack) {
        if (dialog == null || dialog.getWindow() == null) {
            return;
        }

        SpringForce spring = getSpringDefault();
        spring.setFinalPosition(0f);

        SpringAnimation animationScaleX = new SpringAnimation(dialog.getWindow().getDecorView(), SpringAnimation.SCALE_X);
        animationScaleX.setSpring(spring);
        SpringAnimation animationScaleY = new SpringAnimation(dialog.getWindow().getDecorView(), SpringAnimation.SCALE_Y);
        animationScaleY.setSpring(spring);
        SpringAnimation animationAlpha = new SpringAnimation(dialog.getWindow().getDecorView(), SpringAnimation.ALPHA);
        animationAlpha.setSpring(spring);

        animationScaleX.setStartValue(1f);
        animationScaleY.setStartValue(1f);
        animationAlpha.setStartValue(1f);
        // Listeners go on the alpha animation before it starts, so the dim follows alpha from 1 to
        // 0 and its end triggers dismissal or the callback.
        setUpDialogDimAndDismiss(dialog, animationAlpha, 1f, 0f, callBack);
        animationScaleX.start();
        animationScaleY.start();
        animationAlpha.start();
    }


    //关闭弹窗 --  点击 返回按钮 或 蒙层
    public static void exitAndPlayDialogCancelAnim(Dialog dialog, OnAnimEndListener callBack) {
        if (dialog == null || dialog.getWindow() == null) {
            return;
        }

        SpringForce spring = getSpringDefault();
        spring.setFinalPosition(0f);

        // Only alpha fades; the view keeps its size.
        SpringAnimation animationAlpha = new SpringAnimation(dialog.getWindow().getDecorView(), SpringAnimation.ALPHA);
        animationAlpha.setSpring(spring);
        animationAlpha.setStartValue(1f);

        setUpDialogDimAndDismiss(dialog, animationAlpha, 1f, 0f, callBack);
        animationAlpha.start();
    }

    //关闭弹窗 --  底部滑出
    public static void exitAndPlayBottomAnim(Dialog dialog, OnAnimEndListener callBack) {

        if (dialog == null || dialog.getWindow() == null) {
            return;
        }

        ViewGroup decorView = (ViewGroup) dialog.getWindow().getDecorView();

        decorView.post(new Runnable() {

            @Override
            public void run() {

                View innerTargetView = decorView.findViewById(android.R.id.content);

                if (innerTargetView instanceof ViewGroup) {
                    innerTargetView = ((ViewGroup) innerTargetView).getChildAt(0);
                }

                if (innerTargetView == null) return;

                SpringAnimation animationTransY = new SpringAnimation(decorView, SpringAnimation.TRANSLATION_Y);
                SpringForce spring = getSpringDefault();
                animationTransY.setSpring(spring);
                spring.setFinalPosition(innerTargetView.getHeight());
                animationTransY.setStartValue(0);

                // Progress runs in pixels from 0 to the content height, so the dim tracks the
                // slide distance.
                setUpDialogDimAndDismiss(dialog, animationTransY, 0f, innerTargetView.getHeight(), callBack);
                animationTransY.start();
            }
        });
    }


    //设置蒙层透明度 并 dismiss Dialog
    private static void setUpDialogDimAndDismiss(final Dialog dialog, final SpringAnimation sa, final float startValue, final float finalValue, final OnAnimEndListener callBack) {

        // Without an animation there is nothing to wait for, so the end action runs at once.
        if (sa == null) {
            executeOnEnd(dialog, callBack);
            return;
        }

        // The dim amount is captured once here; every update scales from this value, not the
        // current one.
        float _dimAmount = 0f;

        if (dialog != null && dialog.getWindow() != null && dialog.getWindow().getAttributes() != null) {
            _dimAmount = dialog.getWindow().getAttributes().dimAmount;
        }

        final float defaultDimAmount = _dimAmount;
        final float total = Math.abs(finalValue - startValue);

        final DynamicAnimation.OnAnimationUpdateListener updateListener = new DynamicAnimation.OnAnimationUpdateListener() {
            @Override
            public void onAnimationUpdate(DynamicAnimation animation, float value, float velocity) {

                if (dialog == null || dialog.getWindow() == null) return;

                float current = Math.abs(value - startValue);
                // A zero-length range, such as a bottom exit over zero height, would divide by
                // zero, so the dim is left alone.
                if (total != 0.0f) {
                    // Dim falls linearly with progress. With a dim of 0.6 and alpha going from 1
                    // to 0, a value of 0.25 gives current 0.75 and a dim of 0.6 × 0.25 = 0.15.
                    dialog.getWindow().setDimAmount(defaultDimAmount * (1 - current / total));
                }
            }
        };

        DynamicAnimation.OnAnimationEndListener endListener = new DynamicAnimation.OnAnimationEndListener() {
            @Override
            public void onAnimationEnd(DynamicAnimation animation, boolean canceled, float value, float velocity) {
                // The end listener also fires on cancellation, and both listeners are removed
                // there before the end action runs.
                sa.removeEndListener(this);
                sa.removeUpdateListener(updateListener);

                executeOnEnd(dialog, callBack);
            }
        };

        sa.addUpdateListener(updateListener);
        sa.addEndListener(endListener);
    }

    //执行Callback 如果Callback为空 直接dismiss Dialog
    private static void executeOnEnd(final Dialog dialog, OnAnimEndListener callBack) {

        // With no callback the dialog is dismissed here. A supplied callback replaces this
        // dismissal, so it must dismiss the dialog itself if needed.
        if (callBack == null) {

            //兜底处理
            runSafely(new Runnable() {
                @Override
                public void run() {
                    dialog.dismiss();
                }
            });

        } else {
            callBack.onEnd();
        }
    }


    public interface OnAnimEndListener {
        void onEnd();
    }


    ///////////////////////////////////////////////////////////
    /////////////////////默认物理动画弹簧////////////////////////
    ///////////////////////////////////////////////////////////

    public static SpringForce getSpringDefault() {
        // A damping ratio of 1 reaches the target without overshoot; stiffness 256 is slower than
        // the 576 of the sharp and soft springs.
        SpringForce spring = new SpringForce();
        spring.setStiffness(256f);
        spring.setDampingRatio(1f);
        return spring;
    }

    /**
     * A damping ratio below 1 overshoots: 0.81 only slightly, while the gentle spring's 0.63
     * bounces more at the same stiffness.
     */
    public static SpringForce getSpringLight() {
        SpringForce spring = new SpringForce();
        spring.setStiffness(256f);
        spring.setDampingRatio(0.81f);
        return spring;
    }

    public static SpringForce getSpringSharp() {
        SpringForce spring = new SpringForce();
        spring.setStiffness(576f);
        spring.setDampingRatio(1f);
        return spring;
    }

    public static SpringForce getSpringSoft() {
        SpringForce spring = new SpringForce();
        spring.setStiffness(576f);
        spring.setDampingRatio(0.83f);
        return spring;
    }

    public static SpringForce getSpringGentle() {
        SpringForce spring = new SpringForce();
        spring.setStiffness(256f);
        spring.setDampingRatio(0.63f);
        return spring;
    }


    ///////////////////////////////////////////////////////////
    ///////////////////  容错保护(防崩溃)  ////////////////////////
    ///////////////////////////////////////////////////////////

    //防止偶发情况 Dialog 未显示或者Context被回收的异常处理
    private static void runSafely(Runnable runnable) {
        // Any Exception from the runnable is printed and swallowed instead of propagating into the
        // animation's end listener.
        try {
            runnable.run();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


}
