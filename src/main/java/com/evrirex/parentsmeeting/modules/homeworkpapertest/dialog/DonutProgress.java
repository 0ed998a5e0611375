package com.evrirex.parentsmeeting.modules.homeworkpapertest.dialog;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;

/**
 * 作业上传进度圆环：外圈按 progress / max 画出已完成的弧，中间上方显示百分比（满 100% 时只在 show100 为真时显示），
 * 下方显示一行说明文字（fText）；完成（done）且显示 100% 时，百分比处改为显示完成图片
 */
public class DonutProgress extends View {

    private final Paint finishedPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint unfinishedPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint fTextPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF oval = new RectF();

    private float progress;
    private float max = 100;
    private boolean show100;
    private boolean done;
    private String fTextContext;
    private int fImageResource;
    private Bitmap fImage;
    private DonutProgressListener progressListener;

    public DonutProgress(Context context) {
        this(context, null);
    }

    public DonutProgress(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public DonutProgress(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        finishedPaint.setStyle(Paint.Style.STROKE);
        unfinishedPaint.setStyle(Paint.Style.STROKE);
        unfinishedPaint.setColor(Color.parseColor("#EEEEEE"));
        textPaint.setTextAlign(Paint.Align.CENTER);
        fTextPaint.setTextAlign(Paint.Align.CENTER);
    }

    public void setProgressListener(DonutProgressListener progressListener) {
        this.progressListener = progressListener;
    }

    public float getMax() {
        return max;
    }

    public void setMax(float max) {
        if (max > 0) {
            this.max = max;
            invalidate();
        }
    }

    public float getProgress() {
        return progress;
    }

    public void setProgress(float progress) {
        this.progress = Math.min(progress, max);
        invalidate();
    }

    public void setTextColor(int color) {
        textPaint.setColor(color);
        invalidate();
    }

    public void setTextSize(float textSizePx) {
        textPaint.setTextSize(textSizePx);
        invalidate();
    }

    public void setfTextSzie(float textSizePx) {
        fTextPaint.setTextSize(textSizePx);
        invalidate();
    }

    public void setfTextColor(int color) {
        fTextPaint.setColor(color);
        invalidate();
    }

    public void setfTextContext(String text) {
        this.fTextContext = text;
        invalidate();
    }

    public void setfImageRecouse(int drawableRes) {
        this.fImageResource = drawableRes;
        this.fImage = null;
        invalidate();
    }

    public void setFinishedStrokeColor(int color) {
        finishedPaint.setColor(color);
        invalidate();
    }

    public void setFinishedStrokeWidth(float widthPx) {
        finishedPaint.setStrokeWidth(widthPx);
        invalidate();
    }

    public void setUnfinishedStrokeWidth(float widthPx) {
        unfinishedPaint.setStrokeWidth(widthPx);
        invalidate();
    }

    public void setShow100(boolean show100) {
        this.show100 = show100;
        invalidate();
    }

    public void setDone(boolean done) {
        this.done = done;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float stroke = Math.max(finishedPaint.getStrokeWidth(), unfinishedPaint.getStrokeWidth());
        oval.set(stroke / 2, stroke / 2, getWidth() - stroke / 2, getHeight() - stroke / 2);
        canvas.drawArc(oval, 0, 360, false, unfinishedPaint);
        canvas.drawArc(oval, -90, 360f * progress / max, false, finishedPaint);

        float centerX = getWidth() / 2f;
        float centerY = getHeight() / 2f;
        boolean full = progress >= max;
        if (done && show100 && fImageResource != 0) {
            if (fImage == null) {
                fImage = BitmapFactory.decodeResource(getResources(), fImageResource);
            }
            if (fImage != null) {
                canvas.drawBitmap(fImage, centerX - fImage.getWidth() / 2f, centerY - fImage.getHeight(), null);
            }
        } else if (!full || show100) {
            canvas.drawText((int) (progress * 100 / max) + "%", centerX, centerY, textPaint);
        }
        if (!TextUtils.isEmpty(fTextContext)) {
            canvas.drawText(fTextContext, centerX, centerY + fTextPaint.getTextSize() * 1.5f, fTextPaint);
        }
    }
}
