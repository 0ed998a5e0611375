/*
 * Draws a round shutter button: a gradient-filled inner disc inside a white ring, both centred on
 * the view's pivot. A press shrinks the inner disc over 50 ms, and the stored click listener fires
 * once both the press has ended and the shrink has finished, whichever comes last, with the radius
 * snapping back at that moment. The flags isActionDown and isAnimation, shared between
 * onTouchEvent and the animator listener, decide which of the two delivers the click.
 * setOnClickListener is overridden to keep the listener here, so clicks come only from this touch
 * logic.
 */
package com.garrora.ssw.lib.search.views;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.garrora.tiku.utils.DensityUtil;

public class ShutterView extends View {
    //内部渐变色
    private Paint innerPaint;
    //外部的圈
    private Paint outerPaint;
    /**
     * True from the shrink animator's start until its end.
     */
    private boolean isAnimation = false;
    /**
     * True while a finger is down on the view.
     */
    private boolean isActionDown = false;

    //内部圆的半径
    private int innerRadius;

    private int innerOriginalRadius;
    //外部圆的半径
    private int outerRadius;
    private ValueAnimator animator;
    private OnClickListener onClickListener;
    //外圆的宽度
    private int outPaintWidth = 0;

    public ShutterView(Context context) {
        this(context, null);
    }

    public ShutterView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ShutterView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Kept apart from innerRadius so the animation can always restore the full size.
        innerOriginalRadius = (int) DensityUtil.dip2px(context, 30f);
        innerRadius = innerOriginalRadius;
        outerRadius = (int) DensityUtil.dip2px(context, 37f);
        outPaintWidth = (int) DensityUtil.dip2px(getContext(), 4f);
        // The gradient spans x from 0 to twice the radius in canvas coordinates and clamps to the
        // end colour beyond that.
        innerPaint = initPaint(0xFFFECF96, 0xFFFFE4BF);
        outerPaint = initOuterPaint(0xFFFFFFFF);
    }

    private Paint initPaint(int centerColor, int endColor) {
        Paint paint = new Paint();
        LinearGradient mShader = new LinearGradient(0, 0, innerRadius * 2, 0, centerColor, endColor, Shader.TileMode.CLAMP);
        paint.setAntiAlias(true);
        paint.setShader(mShader);
        return paint;
    }

    private Paint initPaint(int color) {
        Paint paint = new Paint();
        paint.setAntiAlias(true);
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(color);
        return paint;
    }

    private Paint initOuterPaint(int color) {
        Paint paint = new Paint();
        paint.setAntiAlias(true);
        paint.setStyle(Paint.Style.STROKE);
        paint.setColor(color);
        paint.setStrokeWidth(outPaintWidth);
        return paint;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                isActionDown = true;
                startAnimation();
                // Returning true claims the gesture so the matching up or cancel event arrives
                // here.
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                isActionDown = false;
                // If the shrink is still running, the click is left to onAnimationEnd. A cancel is
                // handled like an up, so it also clicks.
                if (!isAnimation) {
                    innerRadius = innerOriginalRadius;
                    invalidate();
                    if (onClickListener != null) {
                        onClickListener.onClick(this);
                    }
                }
                return true;

        }
        // Other actions such as moves go to the default handling.
        return super.onTouchEvent(event);
    }

    private void startAnimation() {
        // A press during a running shrink does not restart it; otherwise a fresh animator is built
        // on each press.
        if (isAnimation) {
            return;
        }
        // Shrinks to five-sixths: with a 90 px original radius the disc goes from 90 to 75 px.
        animator = ValueAnimator.ofInt(innerOriginalRadius, innerOriginalRadius * 5 / 6);
        animator.setDuration(50);
        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationStart(Animator animation) {
                super.onAnimationStart(animation);
                isAnimation = true;
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                isAnimation = false;
                // The finger was lifted mid-shrink, so the deferred click is delivered here.
                if (!isActionDown) {
                    innerRadius = innerOriginalRadius;
                    invalidate();
                    if (onClickListener != null) {
                        onClickListener.onClick(ShutterView.this);
                    }
                }
            }
        });
        // Each frame stores the animated radius and redraws.
        animator.addUpdateListener(animation -> {
            innerRadius = (int) animation.getAnimatedValue();
            invalidate();
        });

        animator.start();

    }


    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        canvas.drawCircle(getPivotX(), getPivotY(), innerRadius, innerPaint);
        // Half the stroke is subtracted so the ring's outer edge lands on outerRadius: with a 37
        // dp radius and 4 dp stroke the stroke is centred at 35 dp and spans 33 to 37 dp.
        canvas.drawCircle(getPivotX(), getPivotY(), outerRadius - outPaintWidth / 2, outerPaint);
    }


    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Cancelling also runs onAnimationEnd, so if the finger was already up the click listener
        // still fires.
        if (animator != null) {
            animator.cancel();
        }
    }

    @Override
    public void setOnClickListener(OnClickListener onClickListener) {
        this.onClickListener = onClickListener;
    }
}
