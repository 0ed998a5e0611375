/*
 * A horizontal progress bar that draws a label in its center: one of three configurable texts, or
 * a percentage while downloading. Where the label lies over the filled part of the bar, that part
 * of the text turns white. onDraw paints the label in red on the canvas, redraws it on an
 * offscreen bitmap, then fills the progressed width with white under SRC_IN. Only the text pixels
 * inside that width change color before the bitmap is composited over the canvas. Progress and
 * maximum are kept as longs next to the int values handed to ProgressBar, and the label and
 * overlay are computed from the longs.
 */
package com.evrirex.ui.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.ProgressBar;

import androidx.core.content.ContextCompat;

import com.evrirex.ui.component.R;

import java.text.DecimalFormat;

public class TextProgressBar extends ProgressBar {
    private Context mContext;

    private Paint mPaint;

    private PorterDuffXfermode mPorterDuffXfermode;

    private long mProgress = 0;
    /**
     * Acts as the divisor in the overlay and percentage until setMaxProgress changes it.
     */
    private long mMaxProgress = Integer.MAX_VALUE;

    //default text
    private String mDefaultText = "下载";
    private String mPauseText = "继续";
    private String mFinishText = "打开";

    /**
     * setState picks the label using these values; any other value falls back to the default text.
     */
    public final static int STATE_DEFAULT = 101;
    public final static int STATE_DOWNLOADING = 102;
    public final static int STATE_PAUSE = 103;
    public final static int STATE_DOWNLOAD_FINISH = 104;

    private int mState = STATE_DEFAULT;

    public TextProgressBar(Context context) {
        // Only this constructor forces the horizontal style; the others take their style from XML
        // attributes or defStyle.
        super(context, null, android.R.attr.progressBarStyleHorizontal);
        mContext = context;
        init();
    }

    public TextProgressBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        mContext = context;
        init();
    }

    public TextProgressBar(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        mContext = context;
        init();
    }

    private void init() {
        setIndeterminate(false);
        setIndeterminateDrawable(ContextCompat.getDrawable(mContext, android.R.drawable.progress_indeterminate_horizontal));
        setProgressDrawable(ContextCompat.getDrawable(mContext, R.drawable.tpb_shape_bg));

        mPaint = new Paint();
        mPaint.setDither(true);
        mPaint.setAntiAlias(true);
        mPaint.setStyle(Paint.Style.FILL_AND_STROKE);
        mPaint.setTextAlign(Paint.Align.LEFT);
        mPaint.setTextSize(mContext.getResources().getDimensionPixelSize(R.dimen.xes_dp_value_13));
        mPaint.setColor(ContextCompat.getColor(mContext, R.color.COLOR_E02727));
        mPaint.setTypeface(Typeface.MONOSPACE);

        mPorterDuffXfermode = new PorterDuffXfermode(PorterDuff.Mode.SRC_IN);
    }

    public void setState(int state) {
        this.mState = state;
        invalidate();
    }

    public int getState() {
        return mState;
    }

    public void setProgress(long progress) {
        // ProgressBar receives a truncated int, while the long copy keeps the full value for the
        // label and the white overlay.
        super.setProgress((int) progress);
        mProgress = progress;
    }

    /**
     * 获取当前进度值
     *
     * @return 当前进度值
     */
    public long getCurrentProgress() {
        // A negative stored value is clamped to 0 on read and written back.
        if (mProgress < 0) {
            mProgress = 0;
        }
        return mProgress;
    }

    public void setPaintColor(int color) {
        // Takes a color resource id, which is resolved to a color here.
        mPaint.setColor(ContextCompat.getColor(mContext, color));
    }

    public void setMaxProgress(long progress) {
        // An unchanged maximum skips setMax.
        if (mMaxProgress == progress) {
            return;
        }
        // As with progress, setMax gets the truncated int and the long field keeps the real
        // maximum.
        setMax((int) progress);
        mMaxProgress = progress;
    }

    public void setProgressDrawable(int resId) {
        setProgressDrawable(ContextCompat.getDrawable(mContext, resId));
        invalidate();
    }

    public void setDefaultText(String text) {
        // A null or empty text is stored as the empty string.
        if (TextUtils.isEmpty(text)) {
            text = "";
        }
        mDefaultText = text;
        invalidate();
    }

    public void setPauseText(String text) {
        mPauseText = text;
        invalidate();
    }

    public void setFinishText(String text) {
        mFinishText = text;
        invalidate();
    }

    @Override
    protected synchronized void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        // The paint is reset to red each frame because the previous frame left it white.
        mPaint.setColor(ContextCompat.getColor(mContext, R.color.COLOR_E02727));
        final String text = getText();
        Rect textBound = new Rect();
        mPaint.getTextBounds(text, 0, text.length(), textBound);
        // The text box is centered on the view. For width 200 with bounds 0 to 60, centerX is 30,
        // so x is 70. For height 40 with bounds top -14 and bottom 2, centerY is -6, so y is 26.
        float x = getWidth() / 2 - textBound.centerX();
        float y = getHeight() / 2 - textBound.centerY();
        canvas.drawText(text, x, y, mPaint);

        // A full-size bitmap is allocated every frame and recycled at the end of onDraw.
        Bitmap bmp = Bitmap.createBitmap(getWidth(), getHeight(), Bitmap.Config.ARGB_8888);
        Canvas bmpCanvas = new Canvas(bmp);
        //draw red text
        bmpCanvas.drawText(text, x, y, mPaint);
        // SRC_IN keeps the bitmap's existing alpha, which is only the text pixels, and takes the
        // white color from the rectangle.
        mPaint.setXfermode(mPorterDuffXfermode);
        //draw white text over the progressed part
        mPaint.setColor(Color.WHITE);
        // The filled width is computed in long arithmetic: width 200, progress 30 and max 100 give
        // a rectangle 60 pixels wide.
        bmpCanvas.drawRect(new RectF(0, 0, getWidth() * mProgress / mMaxProgress, getHeight()), mPaint);
        //draw bmp
        canvas.drawBitmap(bmp, 0, 0, null);
        // Clearing the xfermode keeps the next frame's red text from being drawn in SRC_IN mode.
        mPaint.setXfermode(null);
        if (!bmp.isRecycled()) {
            bmp.recycle();
        }
    }

    private String getText() {
        String text = "";
        switch (mState) {
            case STATE_DEFAULT:
                text = mDefaultText;
                break;
            case STATE_DOWNLOADING:
                // The percentage has one decimal: progress 1 of max 3 gives "33.3%", and 0 gives
                // "0.0%".
                DecimalFormat df = new DecimalFormat("#0.0");
                text = df.format(mProgress * 100.0 / mMaxProgress) + "%";
                break;
            case STATE_PAUSE:
                text = mPauseText;
                break;
            case STATE_DOWNLOAD_FINISH:
                text = mFinishText;
                break;
            default:
                text = mDefaultText;
        }
        return text;
    }
}
