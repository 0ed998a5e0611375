/*
 * Builds and starts view animations for swapping two views and for showing or hiding a message
 * bubble. interMsgAnim pairs a shrink with a grow on two views, while msgBubbleEnterAnim and
 * msgBubbleExitAnim combine a scale with a fade on one view. All three use the shared show and
 * exit durations, keep the end state through fillAfter, and attach the caller's listener. A null
 * view makes each method return without animating.
 */
package com.evrirex.common.redpoint;

import android.content.Context;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.AnimationUtils;
import android.view.animation.Interpolator;
import android.view.animation.ScaleAnimation;

public class MsgScaleAnimation {
    //入场动画时间
    private long animShowTime = 600;
    //出场动画时间
    private long animExitTime = 600;
    private Context mContext;

    public MsgScaleAnimation(Context context) {
        mContext = context;
    }

    /**
     * 页面切换动画
     *
     * @param isRightIn
     * @param startMoveView
     * @param endMoveView
     * @param interpolator
     * @param animationListener
     */
    public void interMsgAnim(boolean isRightIn, View startMoveView,
                             View endMoveView,
                             Interpolator interpolator,
                             Animation.AnimationListener animationListener) {
        if (startMoveView == null || endMoveView == null) {
            return;
        }
        long nowTime = AnimationUtils.currentAnimationTimeMillis();
        long duration;
        // Right-in uses the show duration and left-in uses the exit duration, and both animations
        // of the pair share it so they end together.
        if (isRightIn) {
            duration = animShowTime;
        } else {
            duration = animExitTime;
        }

        // A pivot of 0.5/0.5 relative to self scales around the view's centre, and fillAfter keeps
        // the grown view at full size once the animation ends.
        Animation scaleAnimationIn = new ScaleAnimation(0.0f, 1.0f, 0.0f, 1.0f, ScaleAnimation.RELATIVE_TO_SELF, 0.5f, ScaleAnimation.RELATIVE_TO_SELF, 0.5f);//从小到大
        scaleAnimationIn.setDuration(duration);
        scaleAnimationIn.setRepeatCount(0);
        scaleAnimationIn.setInterpolator(interpolator);
        scaleAnimationIn.setFillAfter(true);
        scaleAnimationIn.setStartTime(nowTime);


        // The mirror shrink ends at scale 0, and fillAfter keeps the view collapsed even though
        // its visibility is not changed.
        Animation scaleAnimationOut = new ScaleAnimation(1.0f, 0.0f, 1.0f, 0.0f, ScaleAnimation.RELATIVE_TO_SELF, 0.5f, ScaleAnimation.RELATIVE_TO_SELF,
                0.5f);//从大到小
        scaleAnimationOut.setDuration(duration);
        scaleAnimationOut.setRepeatCount(0);
        scaleAnimationOut.setInterpolator(interpolator);
        scaleAnimationOut.setFillAfter(true);
        scaleAnimationOut.setStartTime(nowTime);

        // Only the growing animation carries the listener, so the callbacks report on the view
        // that appears.
        scaleAnimationIn.setAnimationListener(animationListener);

        // Right-in shrinks startMoveView and grows endMoveView, and left-in swaps the two roles.
        if (isRightIn) {
            //right in
            startMoveView.startAnimation(scaleAnimationOut);
            endMoveView.startAnimation(scaleAnimationIn);
        } else {
            //left in
            endMoveView.startAnimation(scaleAnimationOut);
            startMoveView.startAnimation(scaleAnimationIn);
        }
    }

    /**
     * @Description: 消息气泡出现动画
     */
    public void msgBubbleEnterAnim(View fullScreenAdParentViewGroup, float scaleAnimPivotX, Animation.AnimationListener animationListener) {
        if (fullScreenAdParentViewGroup == null) {
            return;
        }
        // The pivot sits at scaleAnimPivotX of the width and 90% of the height, so a pivotX of 1.0
        // grows the bubble out of a point near its bottom-right corner.
        ScaleAnimation scaleAnimation = new ScaleAnimation(0f, 1.0f, 0, 1.0f, Animation.RELATIVE_TO_SELF, scaleAnimPivotX, Animation.RELATIVE_TO_SELF, 0.9f);
        AlphaAnimation alphaAnimation = new AlphaAnimation(0.0f, 1.0f);
        // Passing true makes both children share the set's interpolator, and the duration set
        // below is applied to the scale and the fade alike.
        AnimationSet animationSet = new AnimationSet(true);
        animationSet.setAnimationListener(animationListener);

        animationSet.addAnimation(scaleAnimation);
        animationSet.addAnimation(alphaAnimation);

        animationSet.setDuration(animShowTime);
        animationSet.setRepeatCount(0);
        animationSet.setFillAfter(true);
        fullScreenAdParentViewGroup.startAnimation(animationSet);
    }

    /**
     * @Description: 消息气泡消失动画
     */
    public void msgBubbleExitAnim(View fullScreenAdParentViewGroup, float scaleAnimPivotX, Animation.AnimationListener animationListener) {
        if (fullScreenAdParentViewGroup == null) {
            return;
        }

        // Reverses the enter animation around the same pivot, shrinking and fading over the exit
        // duration, and fillAfter leaves the view at scale 0 and fully transparent.
        ScaleAnimation scaleAnimationOut = new ScaleAnimation(1.0f, 0, 1.0f, 0, Animation.RELATIVE_TO_SELF, scaleAnimPivotX, Animation.RELATIVE_TO_SELF, 0.9f);
        AlphaAnimation alphaAnimation = new AlphaAnimation(1.0f, 0);
        AnimationSet animationSet = new AnimationSet(true);
        animationSet.setAnimationListener(animationListener);

        animationSet.addAnimation(scaleAnimationOut);
        animationSet.addAnimation(alphaAnimation);

        animationSet.setDuration(animExitTime);
        animationSet.setRepeatCount(0);
        animationSet.setFillAfter(true);
        fullScreenAdParentViewGroup.startAnimation(animationSet);
    }
}
