/*
 * Draws the image and then overlays up to eight translucent white bars, one per unit of progress,
 * starting near the bottom and going up. The bars are painted only where the image itself has
 * pixels.
 */
package com.evrirex.parentsmeeting.modules.homeworkpapertest.customwidget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Xfermode;
import android.util.AttributeSet;
import android.widget.ImageView;

public class LineProgress extends ImageView {
    int progress;
    String TAG = "LineProgress";
    Paint paint;

    public LineProgress(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint = new Paint();
    }

    public void setProgress(int progress) {
        this.progress = progress;
        invalidate();
    }

    @Override
    public void draw(Canvas canvas) {
        int wH = getWidth();
        int hH = getHeight();
        float wF = wH;
        // An offscreen layer holds the image so that SRC_ATOP below blends only with what
        // super.draw paints here.
        int saveCount = canvas.saveLayer(0, 0, wF, hH, null, Canvas.ALL_SAVE_FLAG);
        super.draw(canvas);
        // 高度分成20份，每份为一行
        int lineH = hH / 20;
        Xfermode mode = new PorterDuffXfermode(PorterDuff.Mode.SRC_ATOP);
        paint.setXfermode(mode);
        paint.setColor(0xFFFFFFFF);
        // Alpha 40 of 255 keeps the bars faint over the image.
        paint.setAlpha(40);
        // 从底部开始隔行绘制，最多绘制8条
        for (int line = 0; line < 16 && line < progress * 2; line += 2) {
            // Bars sit on every other row of 20, counting up from row 15. With height 200, lineH
            // is 10, and progress 3 gives tops at 150, 130 and 110, each 8 px tall. Progress 0 or
            // below draws nothing, and any value above 8 is capped at 8 bars.
            int top = (16 - line - 1) * lineH;
            canvas.drawRect(0, top, wF, top + 8, paint);
        }
        paint.setXfermode(null);
        canvas.restoreToCount(saveCount);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
    }
}
