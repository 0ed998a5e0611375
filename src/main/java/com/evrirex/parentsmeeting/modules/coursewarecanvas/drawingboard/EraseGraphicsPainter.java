/*
 * Eraser stroke: on the cache layer its smoothed path is drawn with a CLEAR transfer mode, wiping
 * pixels, and on the real-time layer only a circle at the eraser's current position is shown.
 */
package com.evrirex.parentsmeeting.modules.coursewarecanvas.drawingboard;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;

/**
 * 描述:橡皮擦效果
 */

public class EraseGraphicsPainter extends SmoothCurveGraphicsPainter {
    Paint paint = new Paint();

    public EraseGraphicsPainter() {
        super();
        if (mPaint != null) {
            // CLEAR makes every pixel under the stroke transparent regardless of the paint color.
            mPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));
        }
        paint.setAntiAlias(true);
        paint.setDither(true);
        paint.setColor(Color.parseColor("#cc000000"));
    }

    @Override
    void onDraw(Canvas canvas, @Layer int layerType) {
        //如果是缓存图层,用清除模式的path擦除
        if (layerType == Layer.CacheLayer) {
            super.onDraw(canvas, layerType);
        } else {
            //如果是实时图层，每次都重新画一个橡皮擦 这样可以实时观察到最后画笔
            if (mLineWidth > 0) {
                canvas.drawCircle(mX, mY, mLineWidth, paint);
            }
        }
    }
}
