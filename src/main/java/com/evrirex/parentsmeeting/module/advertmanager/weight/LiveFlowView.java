/*
 * Draws one node of a vertical timeline: a small bordered circle 11dp from the top, with dashed
 * connector lines above and below it. setFirstItem drops the upper line and setLastItem drops the
 * lower one, so stacked rows join into one dotted line that starts and ends at a circle. Both
 * setters invalidate so the change is redrawn. The two Path objects are reused and reset on every
 * draw.
 */
package com.evrirex.parentsmeeting.module.advertmanager.weight;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.View;

import com.evrirex.lib.frameutils.os.XesDeviceInfoUtils;
import com.evrirex.lib.frameutils.screen.XesDensityUtils;

public class LiveFlowView extends View {

    private float radiusInPx;
    private Paint circlePaint;
    private Paint circleBorderPaint;
    private Paint linePaint;

    private boolean isFirstItem = false;
    private boolean isLastItem = false;

    private Path topPath;
    private Path bottomPath;

    public LiveFlowView(Context context) {
        super(context);
        init();
    }

    public LiveFlowView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() {

        // Radius of 3dp converted to pixels; it is also used to offset the centre and the line
        // ends.
        radiusInPx = XesDensityUtils.dp2px(3f);

        // 初始化填充圆的画笔
        circlePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        circlePaint.setStyle(Paint.Style.FILL);
        // 设置填充颜色
        circlePaint.setColor(0xFFFEE6C4);

        // 初始化圆边框画笔
        circleBorderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        circleBorderPaint.setStyle(Paint.Style.STROKE);
        // The 2dp border stroke is centred on the circle's edge, so half of it lies outside the
        // filled radius.
        circleBorderPaint.setStrokeWidth(XesDensityUtils.dp2px(2f));
        // 设置圆边框颜色
        circleBorderPaint.setColor(0xFFD87614);

        // 初始化线的画笔
        linePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        linePaint.setStyle(Paint.Style.STROKE);
        // Tablets get a 1-pixel line and other devices a 4-pixel line; these are raw pixels, not
        // dp.
        if(XesDeviceInfoUtils.isPad(getContext())){
            linePaint.setStrokeWidth(1);
        }else{
            linePaint.setStrokeWidth(4);
        }

        // 设置虚线颜色
        linePaint.setColor(0xFFD87614);
        // Set after setColor because setColor replaces the alpha with the colour's own 0xFF; 77
        // out of 255 is about 30% opacity.
        linePaint.setAlpha(77);
        // 设置虚线效果
        linePaint.setPathEffect(new DashPathEffect(new float[]{10, 10}, 0));

        topPath = new Path();
        bottomPath = new Path();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        // The centre is shifted left by one radius, so the circle's right edge sits at the
        // horizontal middle; a width of 100 px and a radius of 9 px give centreX = 41.
        float centerX = getWidth() / 2f - radiusInPx;
        float centerY = XesDensityUtils.dp2px(11f);

        // 绘制填充圆
        canvas.drawCircle(centerX, centerY, radiusInPx, circlePaint);
        // 绘制圆边框
        canvas.drawCircle(centerX, centerY, radiusInPx, circleBorderPaint);

        // Without the reset, segments from earlier frames would build up in the reused paths.
        topPath.reset();
        bottomPath.reset();

        // 绘制上虚线
        if (!isFirstItem) {
            topPath.moveTo(centerX, 0);
            // The upper line stops at the circle's top edge, so it never crosses the fill.
            topPath.lineTo(centerX, centerY - radiusInPx);
            canvas.drawPath(topPath, linePaint);
        }


        // 绘制下虚线
        if (!isLastItem) {
            // The lower line starts at the circle's bottom edge and runs to the full view height.
            bottomPath.moveTo(centerX, centerY + radiusInPx);
            bottomPath.lineTo(centerX, getHeight());
            canvas.drawPath(bottomPath, linePaint);
        }
    }


    public void setFirstItem(boolean firstItem) {
        isFirstItem = firstItem;
        // Triggers onDraw so the line is added or removed immediately.
        invalidate();
    }

    public void setLastItem(boolean lastItem) {
        isLastItem = lastItem;
        invalidate();
    }
}
