package com.evrirex.parentsmeeting.modules.xesmall.course.suyang.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

/**
 * A dotted line for the course outline's time line: round dots along the longer side of the view,
 * each as wide as the shorter side, one dot width apart.
 */
public class DotView extends View {

    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public DotView(Context context) {
        this(context, null);
    }

    public DotView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public DotView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mPaint.setStyle(Paint.Style.FILL);
        mPaint.setColor(Color.parseColor("#DDDDDD"));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int width = getWidth();
        int height = getHeight();
        boolean vertical = height >= width;
        float diameter = vertical ? width : height;
        if (diameter <= 0) {
            return;
        }
        float radius = diameter / 2f;
        float length = vertical ? height : width;
        for (float pos = radius; pos + radius <= length; pos += diameter * 2) {
            if (vertical) {
                canvas.drawCircle(radius, pos, radius, mPaint);
            } else {
                canvas.drawCircle(pos, radius, radius, mPaint);
            }
        }
    }
}
