/*
 * Draws a row of page dots, filling the dot at the current index white and the rest
 * semi-transparent. Callers set the count, which remeasures and redraws, and the current index,
 * which only redraws. onMeasure sizes the view to fit the dots and gaps exactly, and onDraw walks
 * the same layout from left to right. The two must stay in step whenever sizes change.
 */
package com.evrirex.parentsmeeting.modules.xesmall.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import com.evrirex.lib.frameutils.screen.XesDensityUtils;
import com.evrirex.parentsmeeting.modules.xesmall.R;

public class EnterToolsIndicatorView extends View {

    private Paint paint;
    private int indicatorCount;
    private int currentIndicator;
    private int radius;
    /**
     * Running x offset used while drawing. It is reset to 0 at the start of each onDraw.
     */
    private int fx;
    /**
     * Vertical centre of the dots. It equals the radius because the view is two radii tall.
     */
    private int fy;
    private int margin;
    private int curColor;
    private int defColor;
    private int curWidth;
    private RectF bounds;

    public EnterToolsIndicatorView(Context context) {
        super(context);
        init(context);
    }

    public EnterToolsIndicatorView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public EnterToolsIndicatorView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        paint = new Paint();
        paint.setAntiAlias(true);
        curColor = context.getResources().getColor(R.color.white);
        defColor = context.getResources().getColor(R.color.COLOR_50000000);
        paint.setColor(curColor);

        // Each dot is 3dp in radius, so 6dp across, with 6dp between dots.
        radius = XesDensityUtils.dp2px(3);
        margin = XesDensityUtils.dp2px(6);

        curWidth = radius * 6;

        fx = 0;
        fy = radius;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // Width is count dots plus count-1 gaps. With radius 3dp and margin 6dp, three dots need
        // 3*6 + 2*6 = 30dp. A count of 0 would make the formula negative, so it is clamped to 0.
        // The result replaces whatever super measured from the parent's specs.
        int width = Math.max(0, (radius * 2) * indicatorCount + margin * (indicatorCount - 1));
        int height = radius * 2;
        setMeasuredDimension(width, height);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        fx = 0;
        for (int i = 0; i < indicatorCount; i++) {
            // An index outside 0..count-1 leaves every dot in the default colour.
            if (currentIndicator == i) {
                paint.setColor(curColor);
                canvas.drawCircle(fx + radius, fy, radius, paint);
                fx += radius * 2;
            } else {
                paint.setColor(defColor);
                canvas.drawCircle(fx + radius, fy, radius, paint);
                fx += radius * 2;
            }

            // There is no gap after the last dot, which matches the width computed in onMeasure.
            if (i != indicatorCount - 1) {
                fx += margin;
            }
        }
    }

    public void setIndicatorCount(int indicatorCount) {
        this.indicatorCount = indicatorCount;
        // A new count changes the width, so a layout pass is requested as well as a redraw.
        requestLayout();
        postInvalidate();
    }

    public void setCurrentIndicator(int currentIndicator) {
        this.currentIndicator = currentIndicator;
        // The width does not change, so a redraw is enough.
        postInvalidate();
    }
}
