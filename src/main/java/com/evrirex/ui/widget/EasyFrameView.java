package com.evrirex.ui.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

/**
 * 逐帧播放一组图片文件：在 duration 毫秒内依次显示，按比例居中绘制，可循环播放
 */
public class EasyFrameView extends View {

    private final Paint paint = new Paint(Paint.FILTER_BITMAP_FLAG);
    private final Rect src = new Rect();
    private final RectF dst = new RectF();
    private final List<String> frames = new ArrayList<>();
    private boolean repeatLoop;
    private long frameInterval;
    private int frameIndex;
    private Bitmap current;
    private boolean playing;

    private final Runnable nextFrame = new Runnable() {
        @Override
        public void run() {
            if (!playing) {
                return;
            }
            frameIndex++;
            if (frameIndex >= frames.size()) {
                if (!repeatLoop) {
                    playing = false;
                    return;
                }
                frameIndex = 0;
            }
            showFrame(frameIndex);
            postDelayed(this, frameInterval);
        }
    };

    public EasyFrameView(Context context) {
        super(context);
    }

    public EasyFrameView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public EasyFrameView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * 播完最后一帧后是否从头循环
     */
    public void setRepeatLoop(boolean repeatLoop) {
        this.repeatLoop = repeatLoop;
    }

    /**
     * @param duration 播完一遍的总时长（毫秒）
     * @param pathList 各帧图片的文件路径
     */
    public void playFileList(int duration, List<String> pathList) {
        cancelPlay();
        frames.clear();
        if (pathList == null || pathList.isEmpty()) {
            return;
        }
        frames.addAll(pathList);
        frameInterval = Math.max(16, duration / frames.size());
        frameIndex = 0;
        playing = true;
        showFrame(0);
        postDelayed(nextFrame, frameInterval);
    }

    /**
     * 停止播放，保留当前帧
     */
    public void cancelPlay() {
        playing = false;
        removeCallbacks(nextFrame);
    }

    private void showFrame(int index) {
        Bitmap bitmap = BitmapFactory.decodeFile(frames.get(index));
        if (bitmap != null) {
            if (current != null && current != bitmap) {
                current.recycle();
            }
            current = bitmap;
            invalidate();
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        cancelPlay();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (current == null || current.isRecycled()) {
            return;
        }
        src.set(0, 0, current.getWidth(), current.getHeight());
        float scale = Math.min((float) getWidth() / current.getWidth(), (float) getHeight() / current.getHeight());
        float w = current.getWidth() * scale;
        float h = current.getHeight() * scale;
        dst.set((getWidth() - w) / 2f, (getHeight() - h) / 2f, (getWidth() + w) / 2f, (getHeight() + h) / 2f);
        canvas.drawBitmap(current, src, dst, paint);
    }
}
