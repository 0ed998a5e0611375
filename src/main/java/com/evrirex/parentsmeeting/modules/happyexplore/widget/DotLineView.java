/*
 * Draws a dashed horizontal line. On each draw, onDraw lays filled rectangles in the paint colour
 * across the view's measured width, each dotWidth wide and dotHeight tall, with margin pixels
 * between them.
 */
package com.evrirex.parentsmeeting.modules.happyexplore.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import com.evrirex.lib.frameutils.screen.XesDensityUtils;
import com.evrirex.parentsmeeting.modules.happyexplore.R;

public class DotLineView extends View {

    private int margin = XesDensityUtils.dp2px(2);
    private int width;
    private int dotHeight = XesDensityUtils.dp2px(1);
    private int dotWidth = XesDensityUtils.dp2px(4);
    private int dp_2 = XesDensityUtils.dp2px(2);
    private int curX;

    private Paint mPaint;

    public DotLineView(Context context) {
        this(context,null);
    }

    public DotLineView(Context context, AttributeSet attrs) {
        this(context, attrs,0);
    }

    public DotLineView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mPaint = new Paint();
        mPaint.setColor(context.getResources().getColor(R.color.COLOR_EEEEEE));
        mPaint.setStyle(Paint.Style.FILL);
    }

    public void setWidth(int width) {
        this.width = width;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        width = getMeasuredWidth();
        // curX is a field, so it must be reset here or each redraw would continue from where the
        // last one stopped.
        curX = 0;
        // For example, with width 20, dotWidth 4 and margin 2, dashes start at 0, 6 and 12, and 18
        // is skipped because 18 + 4 passes 20.
        while(curX<= width - dotWidth){
            RectF rect = new RectF();
            rect.set(curX, 0, curX+dotWidth, dotHeight);
            canvas.drawRect(rect, mPaint);
            curX += dotWidth+margin;
        }
    }
}
