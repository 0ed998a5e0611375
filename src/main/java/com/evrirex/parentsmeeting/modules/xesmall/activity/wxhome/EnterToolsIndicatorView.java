/*
 * Draws a row of equal-sized dots with the current one in white and the rest in a translucent
 * colour, as a page indicator. Dots have a 3dp radius and are spaced 6dp apart. setIndicatorCount
 * changes the measured size and triggers a redraw; setCurrentIndicator changes only the colours.
 */
package com.evrirex.parentsmeeting.modules.xesmall.activity.wxhome;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.View;

import com.evrirex.lib.framework.utils.SizeUtils;
import com.evrirex.parentsmeeting.modules.xesmall.R;

public class EnterToolsIndicatorView extends View {
    private int indicatorCount;
    private Paint paint;

    private int curColor;
    private int defColor;
    private int radius;
    private int curWidth;
    private int margin;
    private int cursorX;
    private int cursorY;
    private RectF indicatorRect;
    private int currentIndicator;

    public EnterToolsIndicatorView(Context context) {
        super(context);
        init(context);
    }

    public EnterToolsIndicatorView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public EnterToolsIndicatorView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }
    private void init(Context context) {
        paint        = new Paint();
        paint.setAntiAlias(true);
        curColor = context.getResources().getColor(R.color.white);
        defColor = context.getResources().getColor(R.color.COLOR_50000000);
        paint.setColor(curColor);
        radius  = SizeUtils.Dp2Px(context, 3);
        curWidth  = radius * 2 * 3;
        margin  = SizeUtils.Dp2Px(context, 6);
        cursorX = 0;
        cursorY = radius;
    }
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // Width is every dot diameter plus one margin between each pair. For example, with a 6px
        // radius, 12px margin and three dots, 36 + 24 = 60px. With zero dots the formula gives
        // minus one margin, so Math.max clamps it to 0. Height is one diameter, and the requested
        // specs are overridden.
        int width = Math.max(0, radius * 2 * indicatorCount + margin * (indicatorCount - 1));
        int height = radius * 2;
        setMeasuredDimension(width, height);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        // Reset on each pass because drawing advances the cursor; without the reset, dots would
        // drift right on every redraw.
        cursorX = 0;
        for (int i = 0; i < indicatorCount; i++) {
            if(currentIndicator == i) {
                paint.setColor(curColor);
                canvas.drawCircle(cursorX + radius, cursorY, radius, paint);
                cursorX = cursorX + radius * 2;
            } else {
                paint.setColor(defColor);
                canvas.drawCircle(cursorX + radius, cursorY, radius, paint);
                cursorX = cursorX + radius * 2;
            }
            // No margin is added after the last dot, matching the width measured in onMeasure.
            if(i != indicatorCount - 1) {
                cursorX = cursorX + margin;
            }
        }
    }

    public void setIndicatorCount(int count) {
        this.indicatorCount = count;
        // The count changes the width, so layout is requested as well as a redraw. postInvalidate
        // can also be called off the UI thread.
        requestLayout();
        postInvalidate();
    }

    public void setCurrentIndicator(int current) {
        this.currentIndicator = current;
        // The size does not change, so only a redraw is needed. An index outside the dot range
        // leaves every dot in the default colour.
        postInvalidate();
    }
}
