/*
 * Draws a horizontal strip for answer progress: a faint line with one dot per topic, where the
 * current topic's dot is larger. Callers pass the topic count and current index to update(), which
 * stores them and requests a redraw. onDraw then centres the row in the view and spaces the dots
 * evenly, with the spacing capped. Nothing is drawn while there are fewer than two topics.
 */
package com.evrirex.parentsmeeting.modules.chinesepaterner.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.View;

/**
 * 答题进度条
 */
public class TopicPointView extends View {
    /**
     * 题目数目
     */
    private int topicCount;
    /**
     * 当前题目
     */
    private int topicIndex;
    /**
     * 当前题目的点半径
     */
    private float largeSize;
    /**
     * 其他题目的点半径
     */
    private float smallSize;
    /**
     * 直线画笔
     */
    private Paint paint1;
    /**
     * 圆点画笔
     */
    private Paint paint2;
    /**
     * 圆点最大间距
     */
    private int dividerGap;

    public TopicPointView(Context context) {
        this(context, null);
    }

    public TopicPointView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TopicPointView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        float density = context.getResources().getDisplayMetrics().density;
        // All sizes are dp values multiplied by screen density, so at density 2 the spacing cap is
        // 20px, the current dot's radius is 6px and the other radii are 3px.
        dividerGap = (int) (10 * density);
        largeSize = 3 * density;
        smallSize = 1.5f * density;
        paint1 = new Paint();
        paint1.setAntiAlias(true);
        paint1.setColor(0x9000FFFF);
        paint1.setStyle(Paint.Style.FILL_AND_STROKE);
        paint1.setStrokeWidth(1 * density);
        paint2 = new Paint();
        paint2.setAntiAlias(true);
        paint2.setStyle(Paint.Style.FILL);
        paint2.setColor(0xFF00FFFF);
    }

    /**
     * An index outside 0 to topicCount-1 matches no dot, so every dot is drawn small.
     */
    public void update(int topicCount, int topicIndex) {
        this.topicCount = topicCount;
        this.topicIndex = topicIndex;
        invalidate();
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Returning here also keeps totalGap from being zero in the division below when there is
        // exactly one topic.
        if (topicCount <= 1) {
            return;
        }
        int measuredWidth = getMeasuredWidth();
        int measuredHeight = getMeasuredHeight();
        int totalGap = this.topicCount - 1;
        // Spread the dots over the width minus one large diameter, then cap the spacing at
        // dividerGap. For example, width 300px, largeSize 6 and 5 topics give 288 / 4 = 72,
        // which is capped to 20 at density 2.
        float gapPx = (measuredWidth - 2 * largeSize) / totalGap;
        if (gapPx > dividerGap) {
            gapPx = dividerGap;
        }
        float totalLength = totalGap * gapPx;
        // Centres the line: width 300px with 4 gaps of 20px gives a length of 80, so x1 is 110 and
        // x2 is 190.
        float x1 = (measuredWidth - totalLength) / 2;
        float x2 = (measuredWidth + totalLength) / 2;
        canvas.drawLine(x1, measuredHeight / 2, x2, measuredHeight / 2, paint1);
        // Dots are drawn after the line so they sit on top of it, at x1, x1+gap and so on up to
        // x2.
        for (int i = 0; i < topicCount; i++) {
            canvas.drawCircle(x1 + i * gapPx, measuredHeight / 2, i == topicIndex ? largeSize : smallSize, paint2);
        }
    }
}
