/*
 * Draws a span's own text with a wavy underline made of quadratic Bézier segments. getSize
 * measures the text and stores the result in mWidth, and draw uses that stored width. The wave
 * count and the real wavelength are chosen so the wave roughly fills the text width.
 */
package com.evrirex.parentsmeeting.widget.richtext.span;

import android.content.res.Resources;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.drawable.Drawable;
import android.text.style.DynamicDrawableSpan;

import com.evrirex.lib.frameutils.screen.XesDensityUtils;
import com.evrirex.lib.framework.are.ContextManager;
import com.evrirex.parentsmeeting.base.R;

public class WavyLineSpan extends DynamicDrawableSpan {
    Path mPath = new Path();
    //波浪的高度
    int waveHeight = XesDensityUtils.dp2px(3);
    private int mWidth;
    Paint mPaint = new Paint();
    //波长(两个波峰的间隔)
    int mWaveLength = XesDensityUtils.dp2px(6);
    //查看当前TextView上共绘制多少个波
    int waves;
    //算出实际的波长(两个波峰间的间隔加起来)
    int realWaveLength;

    //这里操作的时候必须使用ALIGN_BASELINE
    WavyLineSpan(Resources res) {
        super(ALIGN_BASELINE);
        // Draws a fixed dark-grey, unfilled stroke 1px wide, whatever colour the text has.
        mPaint.setColor(0xFF333333);
        mPaint.setStyle(Paint.Style.STROKE); //设置不填充
        mPaint.setStrokeWidth(1.0f); //设置画笔宽度
        mPaint.setAntiAlias(true);
    }

    @Override
    public Drawable getDrawable() {
        return ContextManager.getApplication().getResources().getDrawable(R.drawable.rechtext_wave_line);
    }

    @Override
    public int getSize(Paint paint, CharSequence text, int start, int end, Paint.FontMetricsInt fm) {
        //设置宽度
        mWidth = (int) paint.measureText(text, start, end);
        // fm is not set, so the span does not change the line height.
        return mWidth;
    }


    @Override
    public void draw(Canvas canvas, CharSequence text, int start, int end, float x, int top, int y, int bottom, Paint paint) {
        canvas.save();
        // Moves the origin to the span's left edge, waveHeight above the line bottom, so the path
        // can be built from (0,0).
        canvas.translate(x, bottom - waveHeight);
        //Path起点重置
        mPath.reset();
        //控件宽度除以波长(两个波峰的间隔)查看控件宽度上现能容纳多少个波峰
        //这里之所以＋1是因为要让波长尽量接近mWaveLength,利用做下划线
        //宽度很容易超出一点点的现象,这会使波长远大于mWaveLength
        waves = mWidth / mWaveLength + 1;
        //翻译出更接近mWaveLength且基本满屏的实际波长
        realWaveLength = mWidth / waves;
        //基于实际波长和波峰数量画一条完整的二阶贝塞尔曲线
        for (int i = 0; i < waves; i++) {
            // Each segment has its control point waveHeight lower and its end one realWaveLength
            // to the right, so it sags by half of waveHeight. Example: mWidth 100 and mWaveLength
            // 18 give 6 waves of 16px each, covering 96px.
            mPath.rQuadTo(realWaveLength / 2, waveHeight, realWaveLength, 0);
        }
        //裁剪,使下划线与文字宽度对齐
        canvas.clipRect(-1, -1, mWidth, bottom);
        canvas.drawPath(mPath, mPaint);
        // Restores the canvas before drawing the text, so the translation and the clip do not
        // apply to it.
        canvas.restore();
        //绘制文字本身
        canvas.drawText(text.subSequence(start, end).toString(), x, y, paint);
    }
}
