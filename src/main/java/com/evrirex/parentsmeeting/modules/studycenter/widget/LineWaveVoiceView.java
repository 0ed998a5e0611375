package com.evrirex.parentsmeeting.modules.studycenter.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import java.util.LinkedList;

/**
 * The microphone of the answer-practice speech view: the record image in the middle and, while
 * recording, a row of vertical lines on each side whose heights follow the recent volumes
 * (0-100) and move outwards as new volumes come in.
 */
public class LineWaveVoiceView extends View {
    /** Lines on each side of the image. */
    private static final int LINE_COUNT = 8;
    private static final long FRAME_MS = 60;

    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final LinkedList<Integer> mVolumes = new LinkedList<>();
    private Bitmap mImage;
    private boolean mRecording;
    private int mVolume;

    private final Runnable mFrame = new Runnable() {
        @Override
        public void run() {
            if (!mRecording) {
                return;
            }
            mVolumes.addFirst(mVolume);
            while (mVolumes.size() > LINE_COUNT) {
                mVolumes.removeLast();
            }
            invalidate();
            postDelayed(this, FRAME_MS);
        }
    };

    public LineWaveVoiceView(Context context) {
        this(context, null);
    }

    public LineWaveVoiceView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public LineWaveVoiceView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mPaint.setColor(Color.WHITE);
        mPaint.setStrokeCap(Paint.Cap.ROUND);
    }

    /** The image in the middle, as a drawable resource. */
    public void setImage(int resId) {
        mImage = BitmapFactory.decodeResource(getResources(), resId);
        invalidate();
    }

    /** The latest volume, 0 to 100. */
    public void setVolume(int volume) {
        mVolume = Math.max(0, Math.min(100, volume));
    }

    public void startRecord() {
        if (mRecording) {
            return;
        }
        mRecording = true;
        mVolumes.clear();
        post(mFrame);
    }

    public void stopRecord() {
        mRecording = false;
        removeCallbacks(mFrame);
        mVolumes.clear();
        invalidate();
    }

    /** Stops the waves and lets go of the image. */
    public void destroy() {
        stopRecord();
        mImage = null;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int width = getWidth();
        int height = getHeight();
        float centerX = width / 2f;
        float centerY = height / 2f;
        float imageHalf = 0;
        if (mImage != null) {
            imageHalf = mImage.getWidth() / 2f;
            canvas.drawBitmap(mImage, centerX - imageHalf, centerY - mImage.getHeight() / 2f, null);
        }
        if (!mRecording || mVolumes.isEmpty()) {
            return;
        }
        float sideWidth = centerX - imageHalf;
        float step = sideWidth / (LINE_COUNT + 1);
        mPaint.setStrokeWidth(Math.max(2f, step / 3f));
        float minHeight = height * 0.1f;
        for (int i = 0; i < mVolumes.size(); i++) {
            float lineHeight = minHeight + (height * 0.8f - minHeight) * mVolumes.get(i) / 100f;
            float offset = imageHalf + step * (i + 1);
            canvas.drawLine(centerX - offset, centerY - lineHeight / 2, centerX - offset, centerY + lineHeight / 2, mPaint);
            canvas.drawLine(centerX + offset, centerY - lineHeight / 2, centerX + offset, centerY + lineHeight / 2, mPaint);
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (mRecording) {
            removeCallbacks(mFrame);
            post(mFrame);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        removeCallbacks(mFrame);
        super.onDetachedFromWindow();
    }
}
