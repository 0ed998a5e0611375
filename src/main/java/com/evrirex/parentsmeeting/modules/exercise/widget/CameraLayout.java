/*
 * Draws a scanning overlay on top of the layout's children: a band of horizontal lines with graded
 * opacity plus short vertical lines shaded by a gradient, sweeping down and then back up across
 * the view. showScanEffect records a start time and sets the scanning flag. While the flag is set,
 * dispatchDraw paints the band after the children, and computeScroll keeps requesting redraws. The
 * band position is recomputed from elapsed time on every frame. stopScanEffect clears the flag,
 * which ends both the drawing and the redraw loop.
 */
package com.evrirex.parentsmeeting.modules.exercise.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Shader;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;

import com.evrirex.parentsmeeting.modules.exercise.R;

/**
 * Camera显示层：网格画布
 */
public class CameraLayout extends FrameLayout {
    //竖线颜色渐变
    private LinearGradient gradient1;
    /**
     * gradient1 fades from transparent at its top to the line color at its bottom, for downward
     * sweeps. gradient2 is the reverse, for upward sweeps. Both span the band height lineSpaceSize
     * * (verticalLines - 1).
     */
    private LinearGradient gradient2;
    //扫描状态
    private boolean scanningPicture;
    /**
     * Animation clock reading taken when scanning starts; drawEffect measures elapsed time from
     * it.
     */
    private long startTimeStamp;

    //扫描时长,线的间隔大小,线的颜色,竖线数量
    private int scanDuration;
    private int lineSpaceSize;
    private int lineDrawColor;
    /**
     * Used as the number of horizontal lines in the band. Through (verticalLines - 1) *
     * lineSpaceSize it also sets the band height, so values below 2 give a zero or negative band
     * height.
     */
    private int verticalLines;
    //绘制的线的粗细
    private float drawStrokeWidth;
    //画笔设置
    private Paint rowsDrawPaint;
    private Paint colsDrawPaint;


    public CameraLayout(@NonNull Context context) {
        this(context, null);
    }

    public CameraLayout(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CameraLayout(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        TypedArray array = context.obtainStyledAttributes(attrs, R.styleable.CameraLayout);
        scanDuration = array.getInt(R.styleable.CameraLayout_scan_duration, 2000);
        lineSpaceSize = array.getDimensionPixelSize(R.styleable.CameraLayout_lineSpaceSize, 20);
        lineDrawColor = array.getColor(R.styleable.CameraLayout_lineDrawColor, 0xffff0000);
        verticalLines = array.getInt(R.styleable.CameraLayout_verticalLines, 10);
        drawStrokeWidth = array.getDimension(R.styleable.CameraLayout_drawStrokeWidth, 2f);
        array.recycle();
        //横竖线画笔
        rowsDrawPaint = new Paint();
        rowsDrawPaint.setStyle(Paint.Style.STROKE);
        rowsDrawPaint.setStrokeWidth(drawStrokeWidth);
        rowsDrawPaint.setColor(lineDrawColor);
        colsDrawPaint = new Paint();
        colsDrawPaint.setStyle(Paint.Style.STROKE);
        // Vertical lines use twice the configured stroke width.
        colsDrawPaint.setStrokeWidth(drawStrokeWidth * 2);
        colsDrawPaint.setColor(lineDrawColor);
        //设置渐变shader
        int tmpColor = Color.argb(0, Color.red(lineDrawColor), Color.green(lineDrawColor), Color.blue(lineDrawColor));
        float[] shaderRate = new float[]{0f, 1f};
        gradient1 = new LinearGradient(0, 0, 0,
                lineSpaceSize * (verticalLines - 1), new int[]{tmpColor, lineDrawColor}, shaderRate, Shader.TileMode.REPEAT);
        gradient2 = new LinearGradient(0, 0, 0,
                lineSpaceSize * (verticalLines - 1), new int[]{lineDrawColor, tmpColor}, shaderRate, Shader.TileMode.REPEAT);
    }

    /**
     * 显示扫描效果
     */
    public void showScanEffect() {
        startTimeStamp = AnimationUtils.currentAnimationTimeMillis();
        scanningPicture = true;
        invalidate();
    }

    /**
     * 取消扫描效果
     */
    public void stopScanEffect() {
        scanningPicture = false;
        invalidate();
    }

    @Override
    public void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        if (scanningPicture) {
            drawEffect(canvas);
        }
    }

    /**
     * 扫描动画
     *
     * @param canvas
     */
    public void drawEffect(Canvas canvas) {
        long animMs = AnimationUtils.currentAnimationTimeMillis() - startTimeStamp;
        // scanDuration is a divisor here and must be positive. Even animTimes sweep downward from
        // just above the view (-scanRate) to its bottom; odd ones sweep back up. Example: duration
        // 2000, 2500 ms elapsed, spacing 20, 10 lines, height 1000 gives animTimes 1, animRate
        // 0.25 and scanRate 180, so drawStartY = 1000 + 0.25 * (-1180) = 705.
        long animTimes = animMs / scanDuration;
        float animRate = (float) (animMs % scanDuration) / scanDuration;
        int scanRate = lineSpaceSize * (verticalLines - 1);
        int scanStartY = (animTimes % 2 == 0) ? 0 - scanRate : getMeasuredHeight();
        int scanEndY = (animTimes % 2 == 0) ? getMeasuredHeight() : 0 - scanRate;
        float drawStartY = scanStartY + animRate * (scanEndY - scanStartY);
        for (int i = 0; i < verticalLines; i++) {
            float drawy = i * lineSpaceSize + drawStartY;
            // Opacity rises with i, from 255/verticalLines (25 for 10 lines) at the top to 255 at
            // the bottom. On upward sweeps it is inverted, so the opaque edge always leads in the
            // direction of travel.
            int ALPHA = 255 * (i + 1) / verticalLines;
            if (animTimes % 2 != 0) {
                ALPHA = 255 - ALPHA;
            }
            rowsDrawPaint.setAlpha(ALPHA);
            canvas.drawLine(0, drawy, getMeasuredWidth(), drawy, rowsDrawPaint);
        }
        //竖线从中间绘制
        Shader tmpShader = (animTimes % 2 == 0) ? gradient1 : gradient2;
        colsDrawPaint.setShader(tmpShader);
        // Translating to the band's top puts the vertical lines in the gradients' 0..scanRate
        // coordinate space, so the shading moves with the band. restoreToCount undoes the
        // translation so later drawing is unaffected.
        int saveCount = canvas.save();
        canvas.translate(0, drawStartY);
        // Example: width 1005 and spacing 20 give 51 lines and a leftover of 5, split as a 2 px
        // left margin, so lines sit at x = 2, 22, ..., 1002.
        int LineSum = 1 + getMeasuredWidth() / lineSpaceSize;
        int leftSpace = (getMeasuredWidth() % lineSpaceSize) / 2;
        for (int i = 0; i < LineSum; i++) {
            float linex = i * lineSpaceSize + leftSpace;
            canvas.drawLine(linex, scanRate, linex, 0, colsDrawPaint);
        }
        canvas.restoreToCount(saveCount);
    }

    @Override
    public void computeScroll() {
        super.computeScroll();
        if (scanningPicture) {
            // Requests another frame each time the view draws while scanning, which drives the
            // animation without an animator.
            postInvalidate();
        }
    }

}
