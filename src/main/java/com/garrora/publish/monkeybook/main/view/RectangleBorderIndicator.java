/*
 * Draws a row of rounded-rectangle banner indicators, one per page, each with a thin translucent
 * outline and a fill in the selected or normal color. Sizes, colors and the current page come from
 * the inherited config. onMeasure sizes the view to fit exactly the shapes that onDraw lays out
 * from left to right.
 */
package com.garrora.publish.monkeybook.main.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;

import com.youth.banner.indicator.BaseIndicator;

public class RectangleBorderIndicator extends BaseIndicator {

    public RectangleBorderIndicator(Context context) {
        this(context, null);
    }

    public RectangleBorderIndicator(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RectangleBorderIndicator(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // With three pages, selected width 20, normal width 10 and spacing 5, the width is 20 +
        // 10*2 + 5*2 = 50. With one page or none, the size set by super is kept.
        int count = config.getIndicatorSize();
        if (count <= 1) {
            return;
        }
        int w = config.getSelectedWidth() + config.getNormalWidth() * (count - 1) + config.getIndicatorSpace() * (count - 1);
        int h = config.getHeight();
        setMeasuredDimension(w, h);
    }

    /**
     * One RectF is reused for every rectangle, so drawing allocates nothing per item.
     */
    RectF rectF = new RectF();

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int count = config.getIndicatorSize();

        if (count <= 1) {
            return;
        }

        float lastX = 0;
        for (int i = 0; i < count; i++) {
            mPaint.setColor(config.getCurrentPosition() == i ? config.getSelectedColor()
                    : config.getNormalColor());
            int width = config.getCurrentPosition() == i ? config.getSelectedWidth() : config.getNormalWidth();
            mPaint.setStyle(Paint.Style.STROKE);
            mPaint.setStrokeWidth(2);
            mPaint.setColor(Color.parseColor("#1A000000"));
            // The outline is drawn first with a 2-pixel stroke. The fill after it is inset by 1
            // pixel on each side, so the outline stays visible around it.
            rectF.set(lastX, 0, lastX + width, config.getHeight());
            canvas.drawRoundRect(rectF, config.getRadius(), config.getRadius(), mPaint);

            mPaint.setStyle(Paint.Style.FILL);
            mPaint.setColor(config.getCurrentPosition() == i ? config.getSelectedColor()
                    : config.getNormalColor());
            rectF.set(lastX + 1, 1, lastX + width -1, config.getHeight()-1);
            canvas.drawRoundRect(rectF,config.getRadius(),config.getRadius(),mPaint);

            // Advancing by width plus spacing matches the sum in onMeasure, so the last shape ends
            // at the measured width: in the example above, at x 50.
            lastX += width + config.getIndicatorSpace();
        }
    }
}
