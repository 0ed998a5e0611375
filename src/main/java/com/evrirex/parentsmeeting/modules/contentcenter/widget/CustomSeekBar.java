/*
 * Replaces the seek bar's track with its own drawing: a half-transparent white background bar with
 * an opaque red progress bar over it, both centred vertically. While a finger is down, the bar
 * thickens and a thumb drawable appears. init clears the stock background and progress drawable,
 * so only these rectangles and the base class's thumb are painted. onTouchEvent sets the touch
 * flags before the base class handles each event, and setProgress drops calls while the dragging
 * flag is set.
 */
package com.evrirex.parentsmeeting.modules.contentcenter.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.drawable.ColorDrawable;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.appcompat.widget.AppCompatSeekBar;

import com.evrirex.parentsmeeting.modules.contentcenter.R;

public class CustomSeekBar extends AppCompatSeekBar {
    private boolean isTouched = false;
    private Paint backgroundPaint;
    private Paint progressPaint;
    private RectF rectF;
    /**
     * Bar thicknesses in raw pixels; they are used directly as canvas coordinates without density
     * scaling.
     */
    private int defaultHeight = 5;
    private int expandedHeight = 15;

    public CustomSeekBar(Context context) {
        super(context);
        init();
    }

    public CustomSeekBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public CustomSeekBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private boolean isDragging= false;

    private void init() {
        backgroundPaint = new Paint();
        // ARGB colours: alpha 0x80 makes the background white half-transparent, and the progress
        // red is fully opaque.
        backgroundPaint.setColor(0x80FFFFFF);
        backgroundPaint.setStyle(Paint.Style.FILL);

        progressPaint = new Paint();
        progressPaint.setColor(0xFFFF0000);
        progressPaint.setStyle(Paint.Style.FILL);

        rectF = new RectF();
        setBackground(null);
        setProgressDrawable(new ColorDrawable(Color.TRANSPARENT));
    }

    @Override
    protected synchronized void onDraw(Canvas canvas) {
        int width = getWidth();
        int height = getHeight();
        int progress = getProgress();
        float max = getMax();
        // Converts progress to a pixel width. For example, progress 30 of max 120 on a 400 px view
        // fills 100 px.
        float progressWidth = (progress / max) * width;

        // 计算进度条当前高度
        int currentHeight = isTouched ? expandedHeight : defaultHeight;

        // 根据手指是否按下，切换滑块的显示
        if (isTouched) {
            setThumb(getResources().getDrawable(R.drawable.shape_seekbar_thumb));
        } else {
            setThumb(null);
        }

        // Centres the bar vertically. For example, height 40 with the touched thickness of 15
        // spans y = 12.5 to 27.5.
        rectF.set(0, (height - currentHeight) / 2f, width, (height + currentHeight) / 2f);
        canvas.drawRect(rectF, backgroundPaint);
        rectF.set(0, (height - currentHeight) / 2f, progressWidth, (height + currentHeight) / 2f);
        canvas.drawRect(rectF, progressPaint);

        // Called after the custom bars so the thumb painted by the base class sits on top of them.
        super.onDraw(canvas);
    }

    @Override
    public synchronized void setProgress(int progress) {
        // Updates arriving while a finger is down are dropped here and not deferred, so the next
        // call after the gesture ends decides the shown value.
        if(!isDragging) {
            super.setProgress(progress);
            invalidate(); // Ensure the view is redrawn
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Flags are set before super.onTouchEvent, so any setProgress call made during the base
        // class's handling of a DOWN or MOVE is already blocked. UP and CANCEL clear both flags,
        // which thins the bar and hides the thumb. Other actions leave the flags unchanged.
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                isTouched = true;
                isDragging = true;
                break;
            case MotionEvent.ACTION_MOVE:
                isTouched = true;
                isDragging = true;
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                isTouched = false;
                isDragging = false;
                break;
        }
        boolean result = super.onTouchEvent(event);
        if (isDragging) {
            setProgress(getProgress());
        }
        return result;
    }
}
