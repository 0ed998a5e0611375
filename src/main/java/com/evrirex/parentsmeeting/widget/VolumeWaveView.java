package com.evrirex.parentsmeeting.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.View;

/**
 * 录音音量波形：每个颜色画一条正弦线（最后一个颜色在最上层），振幅随 setVolume 的音量（0～100）变化，
 * start 后波形持续流动，stop 后停住并回到平线。
 */
public class VolumeWaveView extends View {
    private static final int MAX_VOLUME = 100;
    private static final long FRAME_DELAY = 16;

    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path mPath = new Path();
    private int[] mColors = new int[]{0xFF999999};
    private int mBackColor;
    private LinearGradient mLinearGradient;
    private int mVolume;
    private float mDisplayVolume;
    private float mPhase;
    private boolean mRunning;

    private final Runnable mFrame = new Runnable() {
        @Override
        public void run() {
            if (!mRunning) {
                return;
            }
            mPhase += 0.15f;
            // 显示的音量逐帧向目标音量靠近，避免跳变
            mDisplayVolume += (mVolume - mDisplayVolume) * 0.3f;
            invalidate();
            postDelayed(this, FRAME_DELAY);
        }
    };

    public VolumeWaveView(Context context) {
        this(context, null);
    }

    public VolumeWaveView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public VolumeWaveView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mPaint.setStyle(Paint.Style.STROKE);
        setLineWidth(1);
    }

    public void setColors(int[] colors) {
        if (colors != null && colors.length > 0) {
            mColors = colors;
            invalidate();
        }
    }

    public void setBackColor(int backColor) {
        mBackColor = backColor;
        invalidate();
    }

    /** 线宽（dp） */
    public void setLineWidth(int lineWidth) {
        mPaint.setStrokeWidth(lineWidth * getResources().getDisplayMetrics().density);
        invalidate();
    }

    /** 最上层那条线改用渐变色 */
    public void setLinearGradient(LinearGradient linearGradient) {
        mLinearGradient = linearGradient;
        invalidate();
    }

    public void setVolume(int volume) {
        mVolume = Math.max(0, Math.min(MAX_VOLUME, volume));
    }

    public void start() {
        if (!mRunning) {
            mRunning = true;
            post(mFrame);
        }
    }

    public void stop() {
        mRunning = false;
        removeCallbacks(mFrame);
        mVolume = 0;
        mDisplayVolume = 0;
        invalidate();
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        removeCallbacks(mFrame);
        mRunning = false;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (mBackColor != 0) {
            canvas.drawColor(mBackColor);
        }
        int width = getWidth();
        int height = getHeight();
        if (width == 0 || height == 0) {
            return;
        }
        float centerY = height / 2f;
        float maxAmplitude = (height / 2f - mPaint.getStrokeWidth()) * mDisplayVolume / MAX_VOLUME;
        int count = mColors.length;
        for (int i = 0; i < count; i++) {
            boolean top = i == count - 1;
            // 下层的线振幅小、相位错开，叠出层次
            float amplitude = maxAmplitude * (i + 1) / count;
            float phase = mPhase + i * 0.6f;
            mPath.reset();
            for (int x = 0; x <= width; x += 2) {
                // 两端收窄为零，中间最高
                float edge = (float) Math.sin(Math.PI * x / width);
                float y = centerY + amplitude * edge * (float) Math.sin(2 * Math.PI * 1.5 * x / width + phase);
                if (x == 0) {
                    mPath.moveTo(x, y);
                } else {
                    mPath.lineTo(x, y);
                }
            }
            mPaint.setShader(top ? mLinearGradient : null);
            mPaint.setColor(mColors[i]);
            canvas.drawPath(mPath, mPaint);
        }
        mPaint.setShader(null);
    }
}
