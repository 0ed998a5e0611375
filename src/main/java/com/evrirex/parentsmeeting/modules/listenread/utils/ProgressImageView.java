/*
 * An image view that, while progress mode is on, skips drawing its image and paints a circular
 * progress ring instead: a 22-pixel white band, a pale full circle, and a red arc sweeping
 * clockwise from the top in proportion to mProgress over mMaxProgress. startProgress turns the
 * mode on and resets progress to 0. setProgress stores a value and requests a redraw only while
 * the mode is on. closeProgress turns the mode off so the image returns on a later draw, and
 * setMaxProgress needs a non-zero value before any progress is drawn.
 */
package com.evrirex.parentsmeeting.modules.listenread.utils;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Typeface;
import androidx.appcompat.widget.AppCompatImageView;
import android.util.AttributeSet;

public class ProgressImageView extends AppCompatImageView {
    /**
     * 字体大小
     */
    public static final int FONT_SIZE = 14;

    /**
     * 圆环的宽度
     */
    public static final int ROUND_WIDTH = 55;
    /**
     * 圆环的宽度
     */
    public static final int STROKE_WIDTH = 7;
    private Context mContext;

    private static final String TAG = "ProgressImageView";

    private int mFontSize;//字体大小

    private int mRoundWidth;

    private int mRadius;

    private int mRadius_2;

    private int mStrokeWidth;

    private float mTextY;

    private int mCenterX = 0;

    private int mCenterY = 0;


    private long mProgress = 0;

    private long mMaxProgress;

    private boolean mShowProgress;


    private Paint mPaint;

    private RectF mOval,mOval_2;

    private void init() {
        final float density = mContext.getResources().getDisplayMetrics().density;

        // Sizes are given in dp and converted to pixels: at density 2.0 the font is 28 px, the
        // ring width 110 px and the stroke 14 px.
        mFontSize = (int) (FONT_SIZE * density);
        mRoundWidth = (int) (ROUND_WIDTH * density);
        mStrokeWidth = (int) (STROKE_WIDTH * density);

        mPaint = new Paint();
        mPaint.setAntiAlias(true);//消除锯齿
        mPaint.setTextSize(mFontSize);
        // Geometry comes from the current size, so init gives useful values only after layout: for
        // a 200-pixel-wide view the center x is 100, mRadius 95 and mRadius_2 94, so mOval spans x
        // from 5 to 195.
        mCenterX = getWidth() / 2;
        mCenterY = getHeight() / 2;
        mRadius = getWidth() / 2 - 5;//半径
        mRadius_2 = getWidth() / 2 - 6;//半径

        // Baseline for centered text sits 11/28 of the font size below the center, e.g. 11 px
        // lower for a 28 px font.
        mTextY = mCenterY + mFontSize * 11f / 28;

        mOval= new RectF(mCenterX - mRadius,
                mCenterY - mRadius,
                mCenterX + mRadius,
                mCenterY + mRadius);//用于定义的圆弧形状和大小的界限
        mOval_2= new RectF(mCenterX - mRadius_2,
                mCenterY - mRadius_2,
                mCenterX + mRadius_2,
                mCenterY + mRadius_2);//用于定义的圆弧形状和大小的界限
    }

    public ProgressImageView(Context context) {
        super(context);
        mContext = context;
    }

    public ProgressImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mContext = context;
    }


    @Override
    public void onDraw(Canvas canvas) {

        if (mShowProgress) {
            // Before layout the width and height are 0, so init re-runs on each draw until both
            // centers come out non-zero.
            if (mCenterX == 0 || mCenterY == 0) {
                init();
            }
            try {


                /**
                 * 画最外层的大圆环
                 */
                mPaint.setColor(Color.YELLOW); //设置圆环的颜色
                // The one Paint is reused across frames, so settings carry over; each arc below
                // sets its own color and stroke width just before it is drawn.
                mPaint.setStyle(Paint.Style.STROKE); //设置空心
                mPaint.setStrokeWidth(mStrokeWidth); //设置圆环的宽度
                mPaint.setStrokeWidth(1); //设置圆环的宽度
                mPaint.setColor(Color.BLUE);

                mPaint.setTypeface(Typeface.MONOSPACE); // 设置字体
                mPaint.setTextAlign(Paint.Align.CENTER); // 对齐方式
                String percent = mProgress + "%";

                mPaint.setColor(Color.WHITE);
                mPaint.setStrokeWidth(22);
                // The white band uses the radius one pixel smaller than the pale circle, and its
                // 22 px stroke spreads about 11 px to each side of that circle.
                canvas.drawArc(mOval_2, 0, 360, false, mPaint);
                mPaint.setARGB(255, 245, 245, 250);
                mPaint.setStrokeWidth(6);
                canvas.drawArc(mOval, 0, 360, false, mPaint);


                mPaint.setStrokeWidth(6);
                mPaint.setARGB(255, 255, 94, 80);
                // The sweep is computed in long arithmetic and truncates: progress 25 of 100 gives
                // 9000/100 = 90 degrees from -90 (the top), and 1 of 7 gives 51. A mMaxProgress of
                // 0 throws ArithmeticException, which the catch logs, so that frame has no red
                // arc.
                canvas.drawArc(mOval, -90, 360 * mProgress / mMaxProgress, false, mPaint);  //根据进度画圆弧


            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            super.onDraw(canvas);
        }
    }

    public void startProgress() {
        mShowProgress = true;
        // setProgress stores only while mShowProgress is true, which is why the flag is set first.
        setProgress(0);
    }

    public void setMaxProgress(long maxProgress) {
        this.mMaxProgress = maxProgress;
    }

    public void setProgress(long progress) {
        if (mShowProgress) {
            mProgress = progress;
            invalidate();
        }
    }

    public void closeProgress() {
        // There is no invalidate here, so the image shows again only when something else triggers
        // a redraw.
        mShowProgress = false;
    }
}
