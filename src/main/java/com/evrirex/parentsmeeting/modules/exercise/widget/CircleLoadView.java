/*
 * Draws a filled pie slice that grows clockwise from the top over scanDuration milliseconds and
 * then restarts, with an optional drawable laid over the same square. showLoadEffect resets the
 * start time and sets the flag that makes computeScroll request a redraw on every frame.
 * stopLoadEffect clears the flag, so the redraws stop.
 */
package com.evrirex.parentsmeeting.modules.exercise.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.AnimationUtils;

import com.evrirex.parentsmeeting.modules.exercise.R;

/**
 * 圆形渐变加载动画
 */
public class CircleLoadView extends View
{
    private Drawable borderEffect;
    private Paint circlePaint;
    private RectF circleBound;
    //赋值
    private int circleRadius;
    private int circleColor;
    /**
     * Length of one full sweep in milliseconds. onDraw uses it as a divisor, so it must be
     * positive.
     */
    private int scanDuration;
    //开关
    private boolean showEffect;
    //缓存
    private long startMillis;

    public CircleLoadView(Context context)
    {
        this(context, null);
    }

    public CircleLoadView(Context context, @Nullable AttributeSet attrs)
    {
        this(context, attrs, 0);
    }

    public CircleLoadView(Context context, @Nullable AttributeSet attrs, int defStyleAttr)
    {
        super(context, attrs, defStyleAttr);
        TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.CircleLoadView);
        borderEffect = ta.getDrawable(R.styleable.CircleLoadView_border_effect);
        circleRadius = ta.getDimensionPixelSize(R.styleable.CircleLoadView_circle_radius, 0);
        circleColor = ta.getColor(R.styleable.CircleLoadView_circle_color, 0xFF000000);
        scanDuration = ta.getInt(R.styleable.CircleLoadView_scanDuration, 2000);
        ta.recycle();

        //初始化
        circlePaint = new Paint();
        circlePaint.setStyle(Paint.Style.FILL);
        circlePaint.setColor(circleColor);
        circlePaint.setAntiAlias(true);
        circleBound = new RectF();
        startMillis = 0;
    }

    /**
     * 使用Load效果，自动开启刷新
     */
    public CircleLoadView showLoadEffect()
    {
        startMillis = AnimationUtils.currentAnimationTimeMillis();
        showEffect = true;
        invalidate();
        return this;
    }

    /**
     * 停止Load效果
     */
    public CircleLoadView stopLoadEffect()
    {
        showEffect = false;
        invalidate();
        return this;
    }

    @Override
    public void onDraw(Canvas canvas)
    {
        super.onDraw(canvas);
        long spaceMillis = AnimationUtils.currentAnimationTimeMillis() - startMillis;
        // Fraction of the current cycle. Example: duration 2000 and 2500 ms elapsed give 500 /
        // 2000 = 0.25, a 90 degree slice.
        float anglePercent = (float) (spaceMillis % scanDuration) / scanDuration;
        int maxwidth = getMeasuredWidth() - getPaddingLeft() - getPaddingRight();
        int maxHeight = getMeasuredHeight() - getPaddingTop() - getPaddingBottom();
        // The center lies in the padded content area, while the circle keeps its configured radius
        // whatever the view size.
        int centerX = getPaddingLeft() + maxwidth / 2;
        int centerY = getPaddingTop() + maxHeight / 2;
        circleBound.left = centerX - circleRadius;
        circleBound.right = centerX + circleRadius;
        circleBound.top = centerY - circleRadius;
        circleBound.bottom = centerY + circleRadius;
        // 270 degrees is the top in Android's clockwise angle system. useCenter true closes the
        // arc into a pie slice.
        canvas.drawArc(circleBound, 270, anglePercent * 360, true, circlePaint);
        if (borderEffect != null)
        {
            // Drawn after the arc so the border drawable sits on top, sized to the circle's
            // bounding square.
            borderEffect.setBounds(centerX - circleRadius, centerY - circleRadius,
                    centerX + circleRadius, centerY + circleRadius);
            borderEffect.draw(canvas);
        }
    }

    @Override
    public void computeScroll()
    {
        if (showEffect)
        {
            // Each draw invalidates again while the effect is on, which keeps the animation
            // running frame after frame.
            invalidate();
        }
    }
}
