/*
 * Draws a circular progress indicator: a filled disc, a full background ring around it, a progress
 * arc that starts at 12 o'clock, and centred "progress / max" text. Sizes and colours are read
 * once from XML attributes in the constructor, which then builds every paint from them, so
 * initAttrs must run before initVariable. onDraw recomputes the centre from the current view size
 * on each pass, and setProgress triggers a redraw.
 */
package com.evrirex.ui.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import com.evrirex.ui.component.R;

public class CommonCircleProgressView extends View {

    private int mCircleColor; //整个圆的背景色
    private int mRingColor; //圆环的颜色
    private int mRingBgColor; //圆环的背景色
    private int mTotalTextColor; //总数字的颜色
    private float mRadius; //半径
    private float mRingRadius; //圆环的半径
    private float mStrokeWidth; //圆环的宽度
    private float mAllStrokeWidth; //全部圆环的宽度
    /**
     * Sweep angle is mProgress / mTotalProgress * 360, so values above the max draw more than a
     * full circle.
     */
    private int mProgress;  //进度
    private int mTotalProgress = 100;  //总进度
    private Paint mCirclePaint;    //整个圆形的画笔
    private Paint mRingPaint;    //圆环的画笔
    private Paint mRingPaintBg;    //圆环颜色背景
    private Paint mTextPaint;   //写字用的画笔
    /**
     * Line height of the text paint, rounded up; used only to shift the text baseline down so the
     * text sits roughly on the centre line.
     */
    private float mTxtHeight;
    private float mTxtWidth;
    private int mXCenter;
    private int mYCenter;

    public CommonCircleProgressView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initAttrs(context, attrs);
        initVariable();
    }


    private void initAttrs(Context context, AttributeSet attrs) {
        TypedArray typedArray = context.getTheme().obtainStyledAttributes(
                attrs, R.styleable.CommonCircleProgressView, 0, 0);
        mRadius = typedArray.getDimension(R.styleable.CommonCircleProgressView_circle_radius, 80);//半径
        mStrokeWidth = typedArray.getDimension(R.styleable.CommonCircleProgressView_circle_strokeWidth, 10);//圆环的宽度
        mAllStrokeWidth = typedArray.getDimension(R.styleable.CommonCircleProgressView_circle_allStrokeWidth, 0);
        mCircleColor = typedArray.getColor(R.styleable.CommonCircleProgressView_circleColor, Color.WHITE);//整个圆的颜色
        mRingColor = typedArray.getColor(R.styleable.CommonCircleProgressView_circle_ringColor, Color.WHITE);//圆环的颜色
        mRingBgColor = typedArray.getColor(R.styleable.CommonCircleProgressView_circle_ringBgColor, Color.WHITE);//圆环背景的颜色
        mTotalTextColor = typedArray.getColor(R.styleable.CommonCircleProgressView_circle_totalTextColor, Color.WHITE);//总数的字的颜色
        // The stroke is centred on its path, so a path radius of radius plus half the stroke puts
        // the ring just outside the disc: with the defaults 80 and 10 the path sits at 85 and the
        // ring covers 80 to 90.
        mRingRadius = mRadius + mStrokeWidth / 2;   //圆环的半径
        // An unset or zero background width makes the background ring as wide as the progress
        // ring.
        if (mAllStrokeWidth == 0) {
            mAllStrokeWidth = mStrokeWidth;
        }
        mProgress = typedArray.getInteger(R.styleable.CommonCircleProgressView_circle_progress, 0);//进度
        mTotalProgress = typedArray.getInteger(R.styleable.CommonCircleProgressView_circle_max, 100);


    }

    private void initVariable() {
        mCirclePaint = new Paint();
        mCirclePaint.setAntiAlias(true);
        mCirclePaint.setColor(mCircleColor);
        mCirclePaint.setStyle(Paint.Style.FILL);

        mRingPaintBg = new Paint();
        mRingPaintBg.setAntiAlias(true);
        mRingPaintBg.setColor(mRingBgColor);
        mRingPaintBg.setStyle(Paint.Style.STROKE);
        mRingPaintBg.setStrokeWidth(mAllStrokeWidth);

        mRingPaint = new Paint();
        mRingPaint.setAntiAlias(true);
        mRingPaint.setColor(mRingColor);
        mRingPaint.setStyle(Paint.Style.STROKE);
        mRingPaint.setStrokeWidth(mStrokeWidth);
        mRingPaint.setStrokeCap(Paint.Cap.ROUND);

        mTextPaint = new Paint();
        mTextPaint.setAntiAlias(true);//抗锯齿
        mTextPaint.setStyle(Paint.Style.FILL);
        mTextPaint.setColor(mRingColor);
        // Text size follows the radius, e.g. 40 for the default radius of 80, so the label scales
        // with the circle.
        mTextPaint.setTextSize(mRadius / 2);
        Paint.FontMetrics fm = mTextPaint.getFontMetrics();
        mTxtHeight = (int) Math.ceil(fm.descent - fm.ascent);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        //画整个圆形的背景色
        mXCenter = getWidth() / 2; //获取圆心的x坐标
        mYCenter = getHeight() / 2;
        canvas.drawCircle(mXCenter, mYCenter, mRadius, mCirclePaint);

        //画圆环的背景色
        RectF oval1 = new RectF();
        oval1.left = (mXCenter - mRingRadius);//左上角x
        oval1.top = (mYCenter - mRingRadius);//左上角y
        oval1.right = (mXCenter - mRingRadius) + mRingRadius * 2;//右下角x
        oval1.bottom = (mYCenter - mRingRadius) + mRingRadius * 2;//右下角y
        // Background ring uses mRingPaintBg, whose width may differ from the progress stroke,
        // behind the progress arc.
        canvas.drawArc(oval1, 0, 360, false, mRingPaintBg); //画完整的背景圆环

        //画圆环
        RectF oval = new RectF();
        oval.left = (mXCenter - mRingRadius);//左上角x
        oval.top = (mYCenter - mRingRadius);//左上角y
        oval.right = (mXCenter - mRingRadius) + mRingRadius * 2;//右下角x
        oval.bottom = (mYCenter - mRingRadius) + mRingRadius * 2;//右下角y
        // Starts at -90 degrees (top) and sweeps clockwise; e.g. progress 25 of 100 gives 90
        // degrees, ending at 3 o'clock. The float cast avoids integer division, which would
        // truncate to 0 below the max.
        canvas.drawArc(oval, -90, (float) mProgress / mTotalProgress * 360, false, mRingPaint); //根据进度画圆弧
        //画字
        String txt0 = "" + mProgress;
        String txt = " / " + mTotalProgress;

        // Both strings are measured so the two parts can be centred as one run: the first starts
        // at cx - (w0 + w1) / 2 and the second begins exactly w0 later.
        mTxtWidth = mTextPaint.measureText(txt0, 0, txt0.length());
        float txtWidth1 = mTextPaint.measureText(txt, 0, txt.length());
        // One paint draws both strings, so its colour is reset before each drawText; without this
        // the first string would take the total colour left from the previous frame.
        mTextPaint.setColor(mRingColor);
        canvas.drawText(txt0, mXCenter - mTxtWidth / 2 - txtWidth1 / 2, mYCenter + mTxtHeight / 4, mTextPaint);
        mTextPaint.setColor(mTotalTextColor);
        canvas.drawText(txt, mXCenter + mTxtWidth / 2 - txtWidth1 / 2, mYCenter + mTxtHeight / 4, mTextPaint);

    }

    public void setProgress(int mProgress) {
        this.mProgress = mProgress;
        // postInvalidate schedules the redraw and can also be called off the UI thread.
        postInvalidate();
    }

    public void setMax(int totalScore) {
        mTotalProgress = totalScore;
    }
}
