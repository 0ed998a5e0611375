/*
 * Draws a row of small rounded bars as a page indicator. There are indicatorCount bars of a fixed
 * width, separated by a margin; the bar at currentIndicator uses the current color and the rest
 * use the default color. setIndicatorCount re-measures and redraws the view, while
 * setCurrentIndicator only redraws it. All sizes are fixed in dp in init and are not read from
 * attributes.
 */
package com.evrirex.parentsmeeting.modules.personals.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import com.evrirex.lib.frameutils.screen.XesDensityUtils;
import com.evrirex.parentsmeeting.modules.personals.R;

public class RoundRectIndicatorView extends View {

    //圆角半径
    private int radius;
    //圆点间的间隔
    private int margin;
    //当前index
    private int currentIndicator;
    private int defColor;
    private int curColor;
    private Paint paint;
    private RectF rectF;
    //当前的宽度
    private int curWidth;
    private int indicatorCount;
    //高度
    private int curHeight;

    public RoundRectIndicatorView(Context context) {
        super(context);
        init(context);
    }

    public RoundRectIndicatorView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public RoundRectIndicatorView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        curColor = context.getResources().getColor(R.color.COLOR_F93834);
        defColor = context.getResources().getColor(R.color.COLOR_F3F3F4);
        paint = new Paint();
        paint.setAntiAlias(true);
        paint.setColor(curColor);
        paint.setStyle(Paint.Style.FILL);
        rectF = new RectF();
        radius = XesDensityUtils.dp2px(2);
        curWidth = XesDensityUtils.dp2px(8);
        // The bar height equals the corner radius (2 dp), so each bar is a thin rounded strip.
        curHeight = radius;
        margin = XesDensityUtils.dp2px(4);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // Example: 3 bars of 8 dp with 4 dp gaps give 3×8 + 4×2 = 32 dp. With 0 bars the formula
        // gives −4 dp, which Math.max clamps to 0.
        setMeasuredDimension(Math.max(0, indicatorCount * curWidth + margin * (indicatorCount-1)), curHeight);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (rectF == null) {
            rectF = new RectF();
        }
        for (int i = 0; i < indicatorCount; i++) {
            // A currentIndicator outside 0 to count−1 leaves every bar in the default color.
            if (currentIndicator == i) {
                paint.setColor(curColor);
            } else {
                paint.setColor(defColor);
            }
            // The left edge is i × (width + margin); for example, bar 2 starts at 2×8 + 2×4 = 24
            // dp.
            int left = i * curWidth;
            if (i != 0){
                left += margin * i;
            }
            rectF.set(left, 0, left + curWidth, curHeight);
            canvas.drawRoundRect(rectF, radius, radius, paint);
        }
    }

    public void setIndicatorCount(int indicatorCount) {
        this.indicatorCount = indicatorCount;
        // requestLayout is needed because the measured width depends on the count. A redraw alone
        // would keep the old size.
        requestLayout();
        postInvalidate();
    }

    public void setCurrentIndicator(int currentIndicator) {
        this.currentIndicator = currentIndicator;
        // The width does not depend on the index, so only a redraw is requested.
        postInvalidate();
    }

}
