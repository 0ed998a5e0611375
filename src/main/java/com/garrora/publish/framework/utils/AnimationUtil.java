/*
 * Builds and starts animations on Android views. It covers view animations (translate, alpha,
 * scale, rotate), property animators, spring physics and frame-by-frame drawables. Most helpers
 * create one animation, configure it and either start it on the given view or return it so the
 * caller can set more and start it. View-animation builders that only return an animation set
 * fill-after, so the view keeps its final transform. Touch-driven scaling works differently: it
 * installs a listener on each view and plays enlarge and shrink resources as the finger goes down
 * and up. No state is kept between calls.
 */
package com.garrora.publish.framework.utils;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.Drawable;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.AnimationUtils;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.LayoutAnimationController;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.view.animation.ScaleAnimation;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;

import androidx.core.content.ContextCompat;
import androidx.dynamicanimation.animation.DynamicAnimation;
import androidx.dynamicanimation.animation.SpringAnimation;
import androidx.dynamicanimation.animation.SpringForce;

import com.garrora.publish.framework.R;

/**
 * 动画工具类
 */
public class AnimationUtil {

    /**
     * 停止View的动画
     * 
     * @param view
     */
    public static void stopViewAnim(final View view) {
        // Cancelling alone does not detach the animation, so clearAnimation also runs to drop it
        // from the view and stop it being drawn.
        Animation animation = view.getAnimation();
        if (animation != null) {
            animation.cancel();
            view.clearAnimation();
        }

        // A frame animation on the background is separate from any view animation and needs its
        // own stop; one-shot is set first so the drawable does not loop again.
        if (view.getBackground() instanceof AnimationDrawable) {
            AnimationDrawable animationDrawable = (AnimationDrawable) view
                    .getBackground();
            if (animationDrawable != null) {
                animationDrawable.setOneShot(true);
                animationDrawable.stop();
            }
        }
    }

    /**
     * 设置动画时长
     */
    public static void setAnimationDuration(Animation animation, long duration) {
        animation.setDuration(duration);
    }

    /**
     * 设置动画的开始时间,基于动画之间的时间同步
     */
    public static void setAnimationStartTime(Animation animation,
            long duration) {
        // The value is passed as the start time in milliseconds, whatever the parameter name says.
        animation.setStartTime(duration);
    }
    
    /*************  TranslateAnimation  **************/

    /**
     * 平移动画效果
     * 
     * @param form_starSpan
     * @param form_endSpan
     * @param to_starSpan
     * @param to_endSpan
     * @return
     */
    public static TranslateAnimation setTrainsAnimation(float form_starSpan,
            float form_endSpan, float to_starSpan, float to_endSpan) {
        // The first pair of arguments is the X start and end, the second pair the Y start and end,
        // all absolute pixel offsets. No duration is set here, so callers supply one, for example
        // through setAnimationDuration.
        TranslateAnimation transAnima = new TranslateAnimation(form_starSpan,
                form_endSpan, to_starSpan, to_endSpan);

        // Fill-after keeps the view at the end offset instead of snapping back when the animation
        // ends.
        transAnima.setFillAfter(true);
        return transAnima;
    }

    /*************  AlphaAnimation  **************/

    /**
     * alpha渐变
     * 
     * @param starAlpha
     * @param endAlpha
     * @return
     */
    public static AlphaAnimation setAlphaAnimation(float starAlpha,
            float endAlpha) {
        AlphaAnimation alpha = new AlphaAnimation(starAlpha, endAlpha);
        alpha.setFillAfter(true);
        return alpha;
    }

    /***************
     * ScaleAnimation
     ***************/

    /**
     * 缩放渐变动画
     * 
     * @param fromX
     * @param toX
     * @param fromY
     * @param toY
     * @return
     */
    public static ScaleAnimation setScaleAnimation(float fromX, float toX,
            float fromY, float toY) {
        // Without a pivot the scale is anchored at the view's top-left corner.
        ScaleAnimation scaleAnimation = new ScaleAnimation(fromX, toX, fromY, toY);
        scaleAnimation.setFillAfter(true);
        return scaleAnimation;
    }

    /**
     * 缩放渐变动画
     * 
     * @param fromX
     * @param toX
     * @param fromY
     * @param toY
     * @param pivotx
     * @param pivoty
     * @return
     */
    public static ScaleAnimation setScaleAnimation(float fromX, float toX,
            float fromY, float toY, float pivotx, float pivoty) {
        // The pivot here is in absolute pixels from the view's top-left corner, not a fraction of
        // its size.
        ScaleAnimation scaleAnimation = new ScaleAnimation(fromX, toX, fromY, toY, pivotx, pivoty);
        scaleAnimation.setFillAfter(true);
        return scaleAnimation;
    }

    /**
     * 缩放渐变动画,由左下角开始
     * 
     * @param duration
     * @return
     */
    public static ScaleAnimation setScaleAnimationForLeftBottom(long duration) {
        // The pivot is relative to the view itself, at X 0 and Y 1, which is the bottom-left
        // corner. The view grows there from zero to full size.
        ScaleAnimation scaleAnimation = new ScaleAnimation(0.0f, 1.0f, 0.0f,
                1.0f, Animation.RELATIVE_TO_SELF, 0.0f,
                Animation.RELATIVE_TO_SELF, 1.0f);
        scaleAnimation.setDuration(duration);
        scaleAnimation.setFillAfter(true);
        return scaleAnimation;
    }

    // Rotate
    /**
     * 旋转动画
     * 
     * @param fromDegrees
     * @param toDegrees
     */
    public static RotateAnimation setRotaAnimation(float fromDegrees,
            float toDegrees) {
        // With no pivot, rotation happens around the view's top-left corner.
        RotateAnimation rotateAnim = new RotateAnimation(fromDegrees,
                toDegrees);
        rotateAnim.setFillAfter(true);
        return rotateAnim;
    }

    /**
     * Rotate转动
     * 
     * @param fromDegrees
     * @param toDegrees
     * @param pivotX
     * @param pivotY
     */
    public static RotateAnimation setRotaAnimation(float fromDegrees,
            float toDegrees, float pivotX, float pivotY) {
        // The pivot is given in absolute pixels relative to the view.
        RotateAnimation rotateAnim = new RotateAnimation(fromDegrees,
                toDegrees, pivotX, pivotY);
        rotateAnim.setFillAfter(true);
        return rotateAnim;
    }

    /**
     * Rotate
     * 
     * @param fromDegrees
     * @param toDegrees
     * @param pivotXType
     * @param pivotXValue
     * @param pivotYType
     * @param pivotYValue
     */
    public static RotateAnimation setRotaAnimation(float fromDegrees,
            float toDegrees, int pivotXType, float pivotXValue, int pivotYType,
            float pivotYValue) {
        // Each pivot type, such as Animation.RELATIVE_TO_SELF, decides how its value is read. For
        // example, RELATIVE_TO_SELF with 0.5 puts the pivot at the centre on that axis.
        RotateAnimation rotateAnim = new RotateAnimation(fromDegrees,
                toDegrees, pivotXType, pivotXValue, pivotYType, pivotYValue);
        rotateAnim.setFillAfter(true);
        return rotateAnim;
    }

    /**
     * 添加缩放动画，自动增大或缩小
     * 
     * @param mContext
     * @param views
     */
    public static void setScaleAnimation(final Context mContext,
            final View... views) {
        try {
            for (View view : views) {
                // This replaces any touch listener the view already had, because a view holds only
                // one.
                view.setOnTouchListener(new View.OnTouchListener() {
                    @Override
                    public boolean onTouch(View v, MotionEvent event) {
                        switch (event.getAction()) {
                            case MotionEvent.ACTION_DOWN: {
                                // Each press loads a fresh enlarge animation from resources and
                                // starts it, replacing whatever animation the view is running.
                                v.startAnimation(AnimationUtils.loadAnimation(
                                        mContext, R.anim.framework_scale_enlarge));
                            }
                            break;
                            case MotionEvent.ACTION_UP:
                            // Release or cancel plays the shrink. Other actions, ACTION_MOVE
                            // included, start nothing.
                            case MotionEvent.ACTION_CANCEL: {
                                v.startAnimation(AnimationUtils.loadAnimation(
                                        mContext,
                                        R.anim.framework_scale_narrow_down));
                            }
                            break;
                        }
                        // Returning false leaves the event unconsumed, so the view's normal click
                        // and press handling still runs after the animation starts.
                        return false;
                    }
                });
            }
        } catch (Exception e) {
            // A null entry in views throws here and ends the loop, so views before it keep their
            // listener and later ones get none.
            e.printStackTrace();
        }
    }

    /**
     * 缩放动画
     * @param mContext
     * @param views
     */
    public static void scaleAnimation(final Context mContext, View views) {
        Animation scaleEnlarge = AnimationUtils.loadAnimation(mContext,
                R.anim.framework_scale_enlarge);
        Animation scaleNarrowDown = AnimationUtils.loadAnimation(mContext,
                R.anim.framework_scale_narrow_down);
        // Passing true makes the set impose its own interpolator on both child animations,
        // replacing those from the resources.
        AnimationSet scaleAnimation = new AnimationSet(true);
        scaleAnimation.addAnimation(scaleEnlarge);
        scaleAnimation.addAnimation(scaleNarrowDown);
        scaleAnimation.setInterpolator(new DecelerateInterpolator());
        // Both loaded animations run inside one set, so their timings come from their resource
        // definitions.
        views.startAnimation(scaleAnimation);
    }

    /**
     * @param mContext
     * @param views
     */
    public static void scaleAnimation100to90(final Context mContext, View views) {
        Animation scaleEnlarge = AnimationUtils.loadAnimation(mContext,
                R.anim.framework_scale_enlarge100);
        Animation scaleNarrowDown = AnimationUtils.loadAnimation(mContext,
                R.anim.framework_scale_narrow_down90);
        // Same pattern as scaleAnimation, but built from the 100 and 90 resource variants.
        AnimationSet scaleAnimation = new AnimationSet(true);
        scaleAnimation.addAnimation(scaleEnlarge);
        scaleAnimation.addAnimation(scaleNarrowDown);
        scaleAnimation.setInterpolator(new DecelerateInterpolator());
        views.startAnimation(scaleAnimation);
    }

    /**
     * 通过动画 达到缩放的效果
     * 
     * @param myView
     *            需要缩放的view
     * @param starScale
     *            开始缩放的大小
     * @param endScale
     *            结束大小
     * @param repeatMode
     *            重复模式
     * @param time
     *            动画执行时间
     * @param aniListener
     *            动画监听事件
     */
    public static void scaleAnim(final View myView, float starScale,
            float endScale, int repeatMode, int time,
            Animation.AnimationListener aniListener) {
        // Both axes use the same start and end scale, pivoting on the view's centre (0.5 of its
        // own width and height).
        ScaleAnimation scaleAnimation = new ScaleAnimation(starScale, endScale,
                starScale, endScale, Animation.RELATIVE_TO_SELF, 0.5f,
                Animation.RELATIVE_TO_SELF, 0.5f);
        scaleAnimation.setDuration(time);
        scaleAnimation.setAnimationListener(aniListener);
        scaleAnimation.setFillAfter(true);
        // 设置动画模式
        if (repeatMode == ValueAnimator.RESTART
                || repeatMode == ValueAnimator.REVERSE)
            scaleAnimation.setRepeatMode(repeatMode);

        // startAnimation replaces any view animation already running on the view.
        myView.startAnimation(scaleAnimation);
    }

    /**
     * 根据传参的不同，进行动画的显示
     * 
     * @param view
     *            需要进行动画显示的view
     * @param start
     *            开始的高度
     * @param end
     *            结束的高度
     * @param duration
     *            时长
     * @param listener
     *            动画的监听
     */
    public static void animationViewFormY(final View view, int start, int end,
            int duration, Animator.AnimatorListener listener) {
        // This animates an int from start to end, for example 0 to 300 over 200 ms, and each frame
        // writes that int into the view's layout height.
        ValueAnimator animator = ValueAnimator.ofInt(start, end);
        animator.setDuration(duration);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {

            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                int tempHeight = (Integer) animation.getAnimatedValue();
                // The view must already have layout params, or this throws. Setting them back
                // triggers a relayout so the new height shows.
                ViewGroup.LayoutParams lay = view.getLayoutParams();
                lay.height = tempHeight;
                view.setLayoutParams(lay);
            }
        });
        animator.addListener(listener);
        animator.start();
    }

    /**
     * 控件在屏幕中闪动
     * @param view
     */
    public static void flashing(final View view, int duration,
            int repeatCount, int repeMode) {
        // Alpha runs from fully transparent to opaque. With REVERSE as the repeat mode each repeat
        // fades back out, which gives the flashing effect; with RESTART the view jumps back to
        // transparent.
        AlphaAnimation animation = new AlphaAnimation(0.0f, 1.0f);
        animation.setDuration(duration);
        // The repeat count is repeats after the first run, so 2 plays three times, and
        // Animation.INFINITE never stops.
        animation.setRepeatCount(repeatCount);
        animation.setRepeatMode(repeMode);
        view.startAnimation(animation);
    }
    
    /**
     * 控件在屏幕中闪动
     * @param view
     */
    public static void flashing(final View view, float from, float to,
            int duration, int repeatCount, int repeMode) {
        AlphaAnimation animation = new AlphaAnimation(from, to);
        animation.setDuration(duration);
        animation.setRepeatCount(repeatCount);
        animation.setRepeatMode(repeMode);
        view.startAnimation(animation);
    }

    /**
     * 让控件以自己为中心旋转
     * @param view
     * @param duration
     *            动画效果一次的时间
     * @param repeat
     *            重复次数
     */
    public static void rotateView(final View view, int duration, int repeat) {
        // Rotation goes 0 to 360 degrees around the view's centre. A linear interpolator keeps the
        // speed constant, so repeats join without a slowdown between turns.
        RotateAnimation rotateAnimation = new RotateAnimation(0, 360,
                Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF,
                0.5f);
        rotateAnimation.setRepeatCount(repeat);
        rotateAnimation.setInterpolator(new LinearInterpolator());
        rotateAnimation.setDuration(duration);
        // The animation is attached with setAnimation and then started explicitly, instead of
        // through startAnimation.
        view.setAnimation(rotateAnimation);
        rotateAnimation.start();
    }

    /**
     * Same full-turn centre rotation as the three-argument version, but a REVERSE mode makes every
     * second turn run backwards.
     */
    public static void rotateView(final View view, int duration, int repeat,
            int repeatMode) {
        RotateAnimation animation = new RotateAnimation(0, 360,
                Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF,
                0.5f);
        animation.setRepeatCount(repeat);

        animation.setDuration(duration);
        animation.setInterpolator(new LinearInterpolator());
        animation.setRepeatMode(repeatMode);

        view.setAnimation(animation);
        animation.start();
    }

    /**
     * 根据资源文件动态播放帧动画
     * @param view
     * @param duration
     * @param isOne
     *            是否只播放一次
     * @param drawableIds
     */
    public static void animationViewByImgs(final View view, int duration,
            boolean isOne, int... drawableIds) {
        // Frames are added in the order of drawableIds, each shown for duration milliseconds. For
        // example, three ids with 100 give a 300 ms cycle.
        AnimationDrawable animationDrawable = new AnimationDrawable();
        for (int id : drawableIds) {
            Drawable d = ContextCompat.getDrawable(view.getContext(), id);
            animationDrawable.addFrame(d, duration);
        }

        // 设置是否只播放一次
        animationDrawable.setOneShot(isOne);
        // Setting the drawable as the background replaces the view's current background for good.
        // Stop it later with stopViewAnim.
        view.setBackground(animationDrawable);
        animationDrawable.start();
    }

    /**
     * 控件出现的动画效果
     * 
     * @param viewGroup
     */
    public static void layoutAnimation(ViewGroup viewGroup) {
        // Timings: the translate set runs 300 ms, so a 0.2 delay starts each child 60 ms after the
        // previous one.
        AlphaAnimation alphaAnimation = new AlphaAnimation(0.6f, 1.0f);
        // Each child slides up from 60 pixels below its place to its final position.
        TranslateAnimation translateAnimation = new TranslateAnimation(0.0f, 0.0f, 60.0f, 0.0f);
        ScaleAnimation scaleAnimation = new ScaleAnimation(1.0f, 1.0f, 0.7f, 1.0f,
                Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        scaleAnimation.setDuration(120L);
        alphaAnimation.setDuration(180L);
        translateAnimation.setDuration(300L);

        AnimationSet set = new AnimationSet(true);
        set.addAnimation(translateAnimation);
        set.setInterpolator(new DecelerateInterpolator());

        // The delay is a fraction of the animation duration, applied per child in order.
        LayoutAnimationController controller = new LayoutAnimationController(set, 0.2f);
        controller.setOrder(LayoutAnimationController.ORDER_NORMAL);
        // The controller only plays when the group next lays out its children, not at this call.
        viewGroup.setLayoutAnimation(controller);
    }
    
    /**
     * 弹性动画
     * @param view
     */
    public static void springAnimation(View view) {
        // The spring's final position is translationY 0, so the view springs back from its current
        // Y offset to its laid-out place.
        SpringAnimation springAnimation = new SpringAnimation(view, SpringAnimation.TRANSLATION_Y, 0);
        springAnimation.getSpring().setStiffness(130); // 硬度
        springAnimation.getSpring().setDampingRatio(0.3f); // 阻尼系数 有弹弹弹弹弹特效
        // A positive velocity in pixels per second pushes it downward first. With damping below 1
        // it overshoots and oscillates around 0 before settling.
        springAnimation.setStartVelocity(400); // 初始速度，松手后的速度
        springAnimation.start();
    }

    /**
     * 弹性动画
     * @param view
     */
    public static void springAnimation(View view, float stiffness,
            float dampingRatio, float velocity) {
        // Same spring as the fixed version, with stiffness, damping and start velocity supplied by
        // the caller. Damping must be non-negative and stiffness positive, or SpringForce throws.
        SpringAnimation springAnimation = new SpringAnimation(view, SpringAnimation.TRANSLATION_Y, 0);
        springAnimation.getSpring().setStiffness(stiffness); //硬度
        springAnimation.getSpring().setDampingRatio(dampingRatio); //阻尼系数 有弹弹弹弹弹特效
        springAnimation.setStartVelocity(velocity); //初始速度，松手后的速度
        springAnimation.start();
    }

    /**
     * 向两侧放大
     * @param view
     */
    public static void scaleAnimation(View view) {
        // Both axes go 1 to 1.05 and back to 1, a 5% pulse that ends at the original size.
        ObjectAnimator scaleY = ObjectAnimator.ofFloat(view, "scaleY", 1f, 1.05f, 1f);
        ObjectAnimator scaleX = ObjectAnimator.ofFloat(view, "scaleX", 1f, 1.05f, 1f);

        AnimatorSet animatorSet = new AnimatorSet();  //组合动画

        // The set's duration overrides each child's, so the whole pulse takes 50 ms. play().with()
        // starts both axes together.
        animatorSet.setDuration(50);
        animatorSet.setInterpolator(new DecelerateInterpolator());
        animatorSet.play(scaleY).with(scaleX);
        animatorSet.start();
    }
    
    /**
     * 向两侧放大
     * @param view
     * @param duration
     * @param values
     */
    public static void scaleAnimation(View view,int duration,float... values) {
    	// The values are keyframes shared by both axes. For example, 1f, 0.9f, 1f dips to 90% and
    	// returns.
    	ObjectAnimator scaleY = ObjectAnimator.ofFloat(view, "scaleY", values);
    	ObjectAnimator scaleX = ObjectAnimator.ofFloat(view, "scaleX", values);
    	
    	AnimatorSet animatorSet = new AnimatorSet();  //组合动画
    	
    	animatorSet.setDuration(duration);
    	animatorSet.setInterpolator(new DecelerateInterpolator());
    	animatorSet.play(scaleY).with(scaleX);
    	animatorSet.start();
    }


    /**
     * 向左或向右移动视图
     *
     * @param view
     * @param startValue
     * @param endValue
     * @param duration
     */
    public static void trainsAnimation(View view, float startValue, float endValue, long duration) {
        // The end is startValue plus endValue, so endValue is a distance. For example, start 100
        // and end -40 animates translationX from 100 to 60.
        ObjectAnimator objectAnimator = ObjectAnimator.ofFloat(view,"translationX", startValue, startValue + endValue);
        objectAnimator.setDuration(duration);
        objectAnimator.start();
    }

    /**
     * 向上或向下移动视图
     * @param view
     * @param startValue
     * @param endValue
     * @param duration
     */
    public static void trainsAnimationForY(View view, float startValue, float endValue, long duration) {
        // As with the X version, endValue is added to startValue: start 0 and end 50 moves from 0
        // to 50 pixels down.
        ObjectAnimator objectAnimator = ObjectAnimator.ofFloat(view,"translationY", startValue, startValue + endValue);
        objectAnimator.setDuration(duration);
        objectAnimator.start();
    }

    /**
     * 向左或向右移动视图
     * @param view
     * @param startValue
     * @param endValue
     * @param duration
     */
    public static void trainsAnimation(View view, float startValue, float endValue, long duration, AnimatorListenerAdapter adapter) {
        ObjectAnimator objectAnimator = ObjectAnimator.ofFloat(view, "translationX", startValue, startValue + endValue);
        objectAnimator.setDuration(duration);
        // A null adapter is allowed and skipped.
        if (adapter != null) {
            objectAnimator.addListener(adapter);
        }
        objectAnimator.start();
    }

    /**
     * 向上或向下移动视图
     * @param view
     * @param startValue
     * @param endValue
     * @param duration
     */
    public static void trainsAnimationForY(View view, float startValue, float endValue, long duration, AnimatorListenerAdapter adapter) {
        ObjectAnimator objectAnimator = ObjectAnimator.ofFloat(view, "translationY", startValue, startValue + endValue);
        objectAnimator.setDuration(duration);
        if (adapter != null) {
            objectAnimator.addListener(adapter);
        }
        objectAnimator.start();
    }

    /**
     * 拿到移动动画对象
     *
     * @param view
     * @param startValue
     * @param endValue
     * @param duration
     */
    public static ObjectAnimator getTrainsAnimation(View view, float startValue, float endValue, long duration) {
        // Unlike trainsAnimation, endValue here is the absolute target, not an offset. The
        // animator is not started, so the caller must start it.
        ObjectAnimator objectAnimator = ObjectAnimator.ofFloat(view,"translationX", startValue, endValue);
        objectAnimator.setDuration(duration);
        return objectAnimator;
    }

    /**
     * 由大变小 消失
     * @param view
     * @param duration
     */
    public static void scaleAnimationSmall(View view, long duration) {
        // Property animators keep their last value, so afterwards the view stays at scale 0,
        // invisible but still taking its layout space.
        ObjectAnimator scaleYSmall = ObjectAnimator.ofFloat(view, "scaleY", 1, 0);
        ObjectAnimator scaleXSmall = ObjectAnimator.ofFloat(view, "scaleX", 1, 0);

        AnimatorSet animatorSetSmall = new AnimatorSet();  //组合动画

        animatorSetSmall.setDuration(duration);
        animatorSetSmall.setInterpolator(new DecelerateInterpolator());
        animatorSetSmall.play(scaleYSmall).with(scaleXSmall);
        animatorSetSmall.start();

    }


    /**
     * 由小变大显示
     * @param view
     * @param duration
     */
    public static void scaleAnimationBig(View view, long duration) {
        // Starts from scale 0 whatever the current scale is. Pair it with scaleAnimationSmall to
        // reappear.
        ObjectAnimator scaleYBig = ObjectAnimator.ofFloat(view, "scaleY", 0, 1);
        ObjectAnimator scaleXBig = ObjectAnimator.ofFloat(view, "scaleX", 0, 1);

        AnimatorSet animatorSetBig = new AnimatorSet();  //组合动画

        animatorSetBig.setDuration(duration);
        animatorSetBig.setInterpolator(new DecelerateInterpolator());
        animatorSetBig.play(scaleYBig).with(scaleXBig);
        animatorSetBig.start();
    }

    /**
     * 沿Y轴往返移动，无限重复
     *
     * @param context    ：
     * @param view       ：要移动的视图
     * @param translateY ：起始的座标点
     * @param endY       ：移动的距离(dp)
     * @param duration   ：动画时长
     */
    public static ObjectAnimator translationYAnimation(Context context,View view, float translateY, int endY, long duration) {
        // Four keyframes: start, start plus the converted endY, start, start. The last pair holds
        // the view still, giving a pause before each repeat.
        ObjectAnimator objectAnimator = ObjectAnimator.ofFloat(view, "translationY",
                translateY,
                ScreenUtil.dip2px(context, endY) + translateY,
                translateY,
                translateY);
        objectAnimator.setDuration(duration);
        // The interpolator maps the whole cycle's time fraction, so the outward move is reached
        // sooner than an even third of the duration.
        objectAnimator.setInterpolator(new DecelerateInterpolator());
        // -1 is ValueAnimator.INFINITE. The returned animator is the only handle for cancelling
        // it.
        objectAnimator.setRepeatCount(-1);
        objectAnimator.start();
        return objectAnimator;
    }

    /**
     * 透明度动画
     */
    public static ObjectAnimator alphaAnimation(View view,float from,float to,long duration){
        ObjectAnimator objectAnimator;
        // The alpha property is animated directly, so the final value stays on the view after the
        // animator ends.
        objectAnimator = ObjectAnimator.ofFloat(view,"alpha",from,to);
        objectAnimator.setDuration(duration);
        objectAnimator.start();
        return objectAnimator;
    }
    /**
     * 透明度动画
     */
    public static ObjectAnimator alphaAnimation(View view,float from,float to,long duration,AnimatorListenerAdapter animatorListenerAdapter){
        ObjectAnimator objectAnimator;
        objectAnimator = ObjectAnimator.ofFloat(view,"alpha",from,to);
        objectAnimator.setDuration(duration);
        // A null listener is skipped, so this behaves like the four-argument version.
        if(animatorListenerAdapter != null){
            objectAnimator.addListener(animatorListenerAdapter);
        }
        objectAnimator.start();
        return objectAnimator;
    }

    /**
     * 弹性动画 Q弹动画
     * @param view
     */
    public static void qTanAnimation(ImageView view) {
        // A null view makes this a no-op.
        if(view != null){
            // The spring's final value is scale 1, and setStartValue(0) forces each run to begin
            // from nothing.
            SpringAnimation sx = new SpringAnimation(view,SpringAnimation.SCALE_X,1.0f);
            // The visible-change threshold uses the scale preset, so the spring stops when further
            // steps would be too small to see at scale level.
            sx.setMinimumVisibleChange(DynamicAnimation.MIN_VISIBLE_CHANGE_SCALE);
            // High-bouncy damping with very low stiffness gives a slow spring that overshoots many
            // times.
            sx.getSpring().setDampingRatio(SpringForce.DAMPING_RATIO_HIGH_BOUNCY);
            sx.getSpring().setStiffness(SpringForce.STIFFNESS_VERY_LOW);
            sx.setStartValue(0);

            SpringAnimation sy = new SpringAnimation(view,SpringAnimation.SCALE_Y,1.0f);
            sy.setMinimumVisibleChange(DynamicAnimation.MIN_VISIBLE_CHANGE_SCALE);
            sy.getSpring().setDampingRatio(SpringForce.DAMPING_RATIO_HIGH_BOUNCY);
            sy.getSpring().setStiffness(SpringForce.STIFFNESS_VERY_LOW);
            sy.setStartValue(0);
            // Both axes start back to back with identical settings, so they stay in step.
            sx.start();
            sy.start();
        }
    }
}
