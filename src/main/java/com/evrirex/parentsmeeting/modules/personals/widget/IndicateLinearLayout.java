/*
 * Draws a small rounded bar under a horizontal row of equally weighted children to mark the
 * selected one. onLayout keeps a count of the children only when every child has width 0 and the
 * same positive weight; otherwise the count is reset to 0 and onDraw draws nothing. onDraw splits
 * the width into that many equal sections and centers the bar on the bottom edge of the section
 * set through setIndicateCount.
 */
package com.evrirex.parentsmeeting.modules.personals.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import com.evrirex.lib.frameutils.screen.XesDensityUtils;

public class IndicateLinearLayout extends LinearLayout {
    private int indicateHeight;
    private int indicateWidth;
    private int indicateCount;
    private int radius;
    private Paint indicatePaint;
    /**
     * Index of the section that gets the bar. It is not checked against indicateCount.
     */
    private int pos;
    private RectF rectF;

    public IndicateLinearLayout(Context context) {
        super(context);
        init();
    }

    public IndicateLinearLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public IndicateLinearLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        indicateHeight = XesDensityUtils.dp2px(4);
        indicateWidth = XesDensityUtils.dp2px(12);
        radius = XesDensityUtils.dp2px(2);
        indicatePaint = new Paint();
        indicatePaint.setColor(Color.parseColor("#EB002A"));
        // LinearLayout skips onDraw by default, so without this the bar would never be drawn.
        setWillNotDraw(false);
    }


    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
        // A vertical layout returns before counting, which leaves indicateCount as the last
        // horizontal pass set it (0 initially).
        if (getOrientation() != HORIZONTAL) {
            return;
        }
        // 每次布局重新统计等权重子 View 的数量
        indicateCount = 0;
        int childCount = getChildCount();
        float weight = 0;
        for (int i = 0; i < childCount; i++) {
            View child = getChildAt(i);
            LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) child.getLayoutParams();
            // Only children with width 0 and a positive weight are counted. Any other child leaves
            // the count short of childCount, and the check below clears it.
            if (lp != null && lp.weight > 0 && lp.width == 0) {
                if (weight == 0) {
                    weight = lp.weight;
                    indicateCount++;
                } else {
                    // Weights are compared exactly: 1 and 2 end the scan at once with no bar.
                    if (weight != lp.weight) {
                        indicateCount = 0;
                        return;
                    } else {
                        indicateCount++;
                    }
                }
            }
        }
        // Example: three children of weight 1 give 3. With a fourth child of wrap_content width,
        // the count stays 3 against childCount 4 and is cleared.
        if (indicateCount != childCount) {
            indicateCount = 0;
        }
    }


    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (indicateCount > 1) {
            int layoutWidth = getWidth();
            int layoutHeight = getHeight();
            // Example: width 300 and 3 sections give section 100. With pos 1 and a 36 px bar (12
            // dp at 3x density), left is 100 + 50 − 18 = 132 and right is 168. Integer division
            // drops any remainder.
            int section = layoutWidth / indicateCount;
            float left = pos * (float) section + section * 0.5f - indicateWidth / 2f;
            float right = pos * (float) section + section * 0.5f + indicateWidth / 2f;
            float top = layoutHeight - indicateHeight;
            float bottom = layoutHeight;
            if (rectF == null) {
                rectF = new RectF();
            }
            rectF.set(left, top, right, bottom);
            canvas.drawRoundRect(rectF, radius, radius, indicatePaint);
        }
    }

    /**
     * Despite the name, this sets the selected section, not the count. postInvalidate lets it be
     * called off the UI thread.
     */
    public void setIndicateCount(int index) {
        pos = index;
        postInvalidate();
    }
}
