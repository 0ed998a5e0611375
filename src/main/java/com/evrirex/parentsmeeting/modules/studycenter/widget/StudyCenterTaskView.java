/*
 * Draws a dashed quadratic curve between two fixed end points that peaks at a point between them,
 * and centres up to three pairs of bitmaps on the left end, the peak and the right end. The
 * constructor computes all the geometry once from dp constants. onMeasure reports that fixed size,
 * and setImage swaps the bitmaps and requests a redraw.
 */
package com.evrirex.parentsmeeting.modules.studycenter.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Point;
import android.util.AttributeSet;
import android.view.View;

import com.evrirex.lib.frameutils.screen.XesDensityUtils;
import com.evrirex.parentsmeeting.modules.studycenter.R;
import com.evrirex.parentsmeeting.modules.studycenter.mvp.utils.UIUtil;

public class StudyCenterTaskView extends View {

    private Bitmap mLeftBitmapBack;

    private Bitmap mLeftBitmapFont;

    private Bitmap mMiddleBitmapBack;

    private Bitmap mMiddleBitmaFont;

    private Bitmap mRightBitmapBack;

    private Bitmap mRightBitmapFont;

    private Context mContext;

    private int mViewWidth;

    private int mViewHeight;

    private Paint mPaint;

    private Point mStartPoint; //起始点
    private Point mEndPoint;   //结束点
    private Point mMiddlePoint;//锚点
    private Point mAssistPoint;//辅助点

    private Path mPath;

    /**
     * Horizontal gap in dp between the start and end points. With mHeight 48 and margins of 20,
     * the curve runs from 20dp to 233dp across, and the view is 253dp wide by 93dp tall.
     */
    private float mDistance = 213;
    private float mHeight = 48;

    private float mMarginLeft = 20;
    private float mMarginTop = 20;


    public StudyCenterTaskView(Context context) {
        this(context, null);
    }

    public StudyCenterTaskView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public StudyCenterTaskView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.mContext = context;
        mPaint = new Paint();
        mPaint.setAntiAlias(true);
        mPaint.setStyle(Paint.Style.STROKE);
        mStartPoint = new Point(XesDensityUtils.dp2px(mMarginLeft), XesDensityUtils.dp2px(mMarginTop) + XesDensityUtils.dp2px(mHeight));
        mEndPoint = new Point(mStartPoint.x + XesDensityUtils.dp2px(mDistance), mStartPoint.y);
        mMiddlePoint = new Point(mStartPoint.x + (mEndPoint.x - mStartPoint.x) / 2, XesDensityUtils.dp2px(mMarginTop));
        // The control point sits mHeight above the peak, at 20 − 48 = −28dp, outside the view. A
        // quadratic curve's midpoint is a quarter of each end plus half the control point, so y =
        // 0.25·68 + 0.5·(−28) + 0.25·68 = 20dp. This makes the curve pass through mMiddlePoint, up
        // to pixel rounding.
        mAssistPoint = new Point(mMiddlePoint.x, XesDensityUtils.dp2px(mMarginTop - mHeight));
        mViewWidth = XesDensityUtils.dp2px(mDistance + mMarginLeft + mMarginLeft);
        mViewHeight = XesDensityUtils.dp2px(mHeight + mMarginTop + mMarginTop + 5);
        float[] styles = {5, 3};
        DashPathEffect effect = new DashPathEffect(styles, 1);
        mPaint.setAntiAlias(true);
        mPaint.setColor(UIUtil.getColor(R.color.study_center_xuzian));
        mPaint.setStrokeWidth(2);
        mPaint.setStyle(Paint.Style.STROKE);
        mPaint.setPathEffect(effect);
        mPaint.setAntiAlias(true);
        mPath = new Path();
    }

    public void setImage(Bitmap left, Bitmap fontLeft, Bitmap middle, Bitmap fontMiddle, Bitmap right, Bitmap fontRight) {
        this.mLeftBitmapBack = left;
        this.mLeftBitmapFont = fontLeft;
        this.mMiddleBitmapBack = middle;
        this.mMiddleBitmaFont = fontMiddle;
        this.mRightBitmapBack = right;
        this.mRightBitmapFont = fontRight;
        invalidate();
    }


    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Resetting the path on every draw stops segments from earlier frames from piling up.
        mPath.reset();
        mPath.moveTo(mStartPoint.x, mStartPoint.y);
        mPath.quadTo(mAssistPoint.x, mAssistPoint.y, mEndPoint.x, mEndPoint.y);
        canvas.drawPath(mPath, mPaint);
        canvas.drawPoint(mAssistPoint.x, mAssistPoint.y, mPaint);
        // Each background bitmap is drawn before its paired bitmap so the second one appears on
        // top. Null entries are skipped, so setImage may be given any subset.
        drawBitmapLocation(mLeftBitmapBack, mStartPoint, canvas);
        drawBitmapLocation(mLeftBitmapFont, mStartPoint, canvas);
        drawBitmapLocation(mMiddleBitmapBack, mMiddlePoint, canvas);
        drawBitmapLocation(mMiddleBitmaFont, mMiddlePoint, canvas);
        drawBitmapLocation(mRightBitmapBack, mEndPoint, canvas);
        drawBitmapLocation(mRightBitmapFont, mEndPoint, canvas);
        super.onDraw(canvas);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The parent's measure specs are ignored; the size is always the one fixed in the
        // constructor.
        setMeasuredDimension(mViewWidth, mViewHeight);
    }

    /**
     * Centres the bitmap on the point by offsetting it by half its size. A 40×30 bitmap at (100,
     * 50) is drawn with its top-left corner at (80, 35).
     */
    private void drawBitmapLocation(Bitmap bitmap, Point bitmapPoint, Canvas canvas) {
        if (bitmap != null) {
            canvas.drawBitmap(bitmap, bitmapPoint.x - (bitmap.getWidth() / 2), bitmapPoint.y - (bitmap.getHeight() / 2), null);
        }
    }
}
