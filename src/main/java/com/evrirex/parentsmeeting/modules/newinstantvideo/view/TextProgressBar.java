/*
 * Overlays a progress label, and optionally an indicator image behind it, on a single ProgressBar
 * child. The label sits above the bar at the horizontal point that matches the current progress.
 * onLayout picks up the child, setProgress forwards values to it and requests a redraw, and onDraw
 * reads the child's progress back each frame. Until the first layout pass progressBar is null, so
 * setProgress has no effect before then. The drawn text is whatever setText last stored, starting
 * as "0%", and neither setText nor setTextSize redraws on its own.
 */
package com.evrirex.parentsmeeting.modules.newinstantvideo.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.os.Build;
import android.util.AttributeSet;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

/**
 * 新视频播放 --> 进度条
 */

public class TextProgressBar extends FrameLayout {

    /**
     * Reused by onDraw to hold the measured text bounds, so no Rect is allocated per frame.
     */
    private Rect textRect;
    private ProgressBar progressBar;
    private Paint paint;
    private Bitmap bitmap;
    private int textSize = 28;
    private int progress;
    private String text;
    /**
     * Gap in pixels between the bar's top and the indicator: 6 dp rounded to the nearest pixel,
     * which is 12 at density 2.
     */
    private int indicatorMargin;
    private int proWidth;
    private int proHeight;

    public TextProgressBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initText();
    }

    public TextProgressBar(Context context) {
        this(context, null);
    }

    public TextProgressBar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
        // Runs on every layout, so the reference follows the current first child; anything other
        // than a ProgressBar there aborts with an exception.
        if (getChildCount() == 0) {
            throw new RuntimeException("TextProgressBar child is null");
        } else {
            if (getChildAt(0) instanceof ProgressBar) {
                progressBar = (ProgressBar) getChildAt(0);
            } else {
                throw new RuntimeException("TextProgressBar's child must be ProgressBar");
            }
        }
    }

    @Override
    protected synchronized void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        progress = progressBar.getProgress();

        // No label is drawn at either end, so an empty or full bar shows only the bar itself.
        if (progress == 0 || progress == progressBar.getMax()) {
            return;
        } else {
            paint.getTextBounds(text, 0, text.length(), textRect);
            proWidth = progressBar.getWidth();
            proHeight = progressBar.getHeight();
            if (bitmap != null) {
                // The image is centred on the progress point: with left 20, width 400 and progress
                // 25 of 100 the point is 120, and a 40 px wide image starts at 100.
                int bitmapX = (int) (progressBar.getLeft() + (proWidth * (progress * 1F / progressBar.getMax()))) - bitmap.getWidth() / 2;   //图片的X坐标
                int bitmapY = progressBar.getTop() - bitmap.getHeight() - indicatorMargin;                          //图片的Y坐标

                // These two clamps keep the image inside the bar's left and right edges when
                // progress is near either end.
                if (bitmapX < progressBar.getLeft()) {
                    bitmapX = progressBar.getLeft(); //最左端
                }
                if ((bitmapX > (progressBar.getRight() - bitmap.getWidth()))) {
                    bitmapX = progressBar.getRight() - bitmap.getWidth();
                }
                canvas.drawBitmap(bitmap, bitmapX, bitmapY, paint);
            }

            int textX = (int) (progressBar.getLeft() + proWidth * (progress * 1F / progressBar.getMax())) - textRect.centerX();
            // textY is a text baseline; with an image it moves so the text sits inside the image,
            // e.g. a 64 px image and 20 px text put the baseline 30 px plus the margin above the
            // bar.
            int textY = progressBar.getTop() - textRect.height() / 2 - indicatorMargin;
            if (bitmap != null) {
                textY = progressBar.getTop() - (bitmap.getHeight() - textRect.height()) / 2 - indicatorMargin - bitmap.getHeight() / 8;
            }
            if (textX < progressBar.getLeft()) {
                textX = progressBar.getLeft(); //最左端
            }
            if (textX >= (progressBar.getRight() - textRect.width())) {
                textX = progressBar.getRight() - textRect.width();
            }
            canvas.drawText(text, textX, textY, paint);

        }
    }

    private void initText() {
        // ViewGroups skip onDraw by default, so without this the label would never appear.
        setWillNotDraw(false);
        paint = new Paint();
        paint.setColor(Color.WHITE);
        paint.setTextSize(textSize);
        indicatorMargin = (int) (getResources().getDisplayMetrics().density * 6 + 0.5f);
        textRect = new Rect();
        text = "0%";
    }

    public void setIndicatorImageResource(int id) {
        bitmap = BitmapFactory.decodeResource(getResources(), id);
    }

    public void setProgress(int progress) {

        if (progressBar != null) {
            // The animated overload exists from API 24 onward; earlier versions jump straight to
            // the new value.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                progressBar.setProgress(progress, true);
            } else {
                progressBar.setProgress(progress);
            }
            invalidate();
        }
    }

    public void setText(String text) {
        this.text = text;
    }

    public void setTextSize(int textSize) {
        this.textSize = textSize;
        paint.setTextSize(textSize);
    }
}
