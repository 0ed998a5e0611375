/*
 * Draws a dashed line through the middle of the view, either horizontal or vertical. The
 * constructor reads gap, dash length, thickness, colour and orientation from the DividerView XML
 * attributes into one stroke Paint with a DashPathEffect. onDraw then uses that paint to draw a
 * single line across the full width or height.
 */
package com.evrirex.parentsmeeting.modules.xesmall.widget;

import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import com.evrirex.parentsmeeting.modules.xesmall.R;

public class DividerView extends View {

    private int orientation;

    /**
     * Only the XML-inflation constructor is defined. Missing attributes fall back to 5px gaps, 5px
     * dashes, 3px thickness, black and orientation 0.
     */
    public DividerView(Context context, AttributeSet attrs) {
        super(context, attrs);

        int dashGap;
        int dashLength;
        int dashThickness;
        int color;

        Resources.Theme theme = context.getTheme();
        TypedArray typedArray = theme.obtainStyledAttributes(attrs, R.styleable.DividerView, 0, 0);
        try {
            dashGap = typedArray.getDimensionPixelSize(R.styleable.DividerView_dashGap, 5);
            dashLength = typedArray.getDimensionPixelSize(R.styleable.DividerView_dashLength, 5);
            dashThickness = typedArray.getDimensionPixelSize(R.styleable.DividerView_dashThickness, 3);
            color = typedArray.getColor(R.styleable.DividerView_divider_line_color, Color.BLACK);
            orientation = typedArray.getInt(R.styleable.DividerView_divider_orientation, 0);
        } finally {
            // Recycled in finally, so the TypedArray is released even if reading an attribute
            // throws.
            typedArray.recycle();
        }

        mPaint = new Paint();
        mPaint.setAntiAlias(true);
        mPaint.setColor(color);
        mPaint.setStyle(Paint.Style.STROKE);
        mPaint.setStrokeWidth(dashThickness);
        // The interval array alternates on and off lengths: dashLength pixels are drawn, then
        // dashGap pixels are skipped, repeating along the line.
        mPaint.setPathEffect(new DashPathEffect(new float[]{dashLength, dashGap}, 0));
    }

    private Paint mPaint;

    @Override
    protected void onDraw(Canvas canvas) {

        // Orientation 0 gives a horizontal line at half the height. Any other value gives a
        // vertical line at half the width.
        if (orientation == 0) {
            // 横向
            float startX = 0;
            float startY = getHeight() * 0.5f;
            canvas.drawLine(startX, startY, getWidth(), startY, mPaint);

        } else {
            float startX = getWidth() * 0.5f;
            float startY = 0;
            canvas.drawLine(startX, startY, startX, getHeight(), mPaint);
        }
    }
}
