/*
 * Draws bitmaps as bubbles that rise from the bottom-right of the view, drift left, spin, and fade
 * out near the top. start() stores the bitmaps and starts an endlessly repeating animator whose
 * every update invalidates the view. Each onDraw may then spawn new BubblePoints and redraws all
 * of them at positions worked out from their age. stop() only halts spawning; once the last bubble
 * leaves the top, drawing calls clear(), which cancels the animator and drops both lists. All
 * three control methods must be called on the main thread.
 */
package com.evrirex.parentsmeeting.modules.contentcenter.widget.rain;

import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.os.Looper;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.View;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Random;

public class BubbleView extends View {

    @Status
    private int mRunStatus;

    private Random mRandom;
    private Matrix matrix;
    private Paint mPaint;

    private long mLastProduceTime;
    private List<Bitmap> mBitmapList;
    private List<BubblePoint> mBubblePointList;
    private ObjectAnimator mObjectAnimator;
    /**
     * Set from visibility changes. While it is false no bubbles are spawned, but bubbles already
     * on screen keep moving.
     */
    private boolean mIsAbleProduceNew;

    private final static int MAX_COUNT = 80;
    private final static int PRODUCE_INTERVAL = 500;
    private final static float MOVE_TOTAL_TIME = 5000;

    private int mDensity = 1;
    private float mSpeed = 1;

    public BubbleView(Context context) {
        this(context, null);
    }

    public BubbleView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BubbleView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        mPaint = new Paint();
        mPaint.setAntiAlias(true);
        mPaint.setFilterBitmap(true);
        mPaint.setDither(true);
        matrix = new Matrix();
        mRandom = new Random();
        mRunStatus = Status.IDLE;
        mObjectAnimator = ObjectAnimator.ofFloat(this, "run", 0, 10);
        // -1 is ValueAnimator.INFINITE, so frames keep coming until clear() cancels the animator.
        mObjectAnimator.setRepeatCount(-1);
        mObjectAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                invalidate();
            }
        });
        setLayerType(LAYER_TYPE_SOFTWARE, null);
    }

    public @interface Status {
        int IDLE = 0;
        int RUNNING = 1;
        int STOPPING = 2;
    }

    /**
     * The bitmap list must not be empty, because tryProduceContent picks one with time % size.
     */
    public void start(List<Bitmap> bitmaps) {
        checkIsMainThread();
        mBitmapList = bitmaps;
        mBubblePointList = new ArrayList<>();
        mRunStatus = Status.RUNNING;
        mObjectAnimator.start();
    }

    public void stop() {
        checkIsMainThread();
        // Bubbles already on screen keep animating, and drawOnceView calls clear() once the list
        // is empty.
        mRunStatus = Status.STOPPING;
    }

    public void clear() {
        checkIsMainThread();
        mRunStatus = Status.IDLE;
        mObjectAnimator.cancel();
        mBitmapList = null;
        if (mBubblePointList != null) {
            mBubblePointList.clear();
            mBubblePointList = null;
        }
        invalidate();
    }

    private void setRun(float run) {
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        drawOnceView(canvas);
    }

    private void drawOnceView(Canvas canvas) {
        if (mRunStatus == Status.IDLE) {
            return;
        }

        if (mRunStatus == Status.RUNNING) {
            tryProduceContent();
        } else if (mRunStatus == Status.STOPPING) {
            // This also covers stop() called before any start(), when the list is null, so the
            // iterator below never sees null.
            if (mBubblePointList == null || mBubblePointList.size() <= 0) {
                clear();
                return;
            }
        }

        long curTime = System.currentTimeMillis();
        int defaultHeight = getHeight();
        int alpha;
        float scalePercent;
        float bitDrawX;
        float bitDrawY;
        float betweenTime;
        Iterator<BubblePoint> iterator = mBubblePointList.iterator();
        double transparencyHeight = defaultHeight * 0.25;
        while (iterator.hasNext()) {
            BubblePoint point = iterator.next();
            // This is the fraction of the 5000 ms move time that has passed. A bubble 2500 ms old
            // gives 0.5, so with startY 900 and offsetTotalY -1500 it is drawn at y 150.
            betweenTime = (curTime - point.getStartTime()) / MOVE_TOTAL_TIME;
            bitDrawX = point.getStartX() + point.getOffsetTotalX() * betweenTime;
            bitDrawY = point.getStartY() + point.getOffsetTotalY() * betweenTime;
            // Rotation grows 2 degrees per drawn frame, so spin speed follows the frame rate
            // rather than elapsed time.
            point.setCurRotate(point.getCurRotate() + 2.0f);
            matrix.reset();

            scalePercent = point.getScale();
            matrix.setScale(scalePercent, scalePercent);
            Bitmap bitmap = point.getBitmap();
            // The matrix scales first, then rotates about half the bitmap's own width and height,
            // then moves to the computed position.
            matrix.postRotate(point.getCurRotate(), bitmap.getWidth() / 2f, bitmap.getHeight() / 2f);
            matrix.postTranslate(bitDrawX, bitDrawY);
            // Alpha fades linearly across the top quarter of the view. With a 1000 px view the
            // band is 250 px, and y 125 gives alpha 127.
            if (bitDrawY <= transparencyHeight) {
                alpha = (int) (255 * bitDrawY / transparencyHeight);
            } else {
                alpha = 255;
            }
            if (alpha < 0) {
                alpha = 0;
            }
            mPaint.setAlpha(alpha);
            if (!bitmap.isRecycled()) {
                canvas.drawBitmap(bitmap, matrix, mPaint);
            }

            // A bubble is removed after its last draw once it reaches the top. Every offsetTotalY
            // is at least the view height and every startY is at most that height, so this happens
            // within the move time.
            if (bitDrawY <= 0) {
                iterator.remove();
            }
        }
    }

    protected void tryProduceContent() {
        long time = System.currentTimeMillis();
        if (time - mLastProduceTime < PRODUCE_INTERVAL) {
            return;
        }
        // The timestamp is stored before the remaining checks, so a batch skipped for any reason
        // still waits the full 500 ms.
        mLastProduceTime = time;

        if (mRunStatus != Status.RUNNING || mBitmapList == null || !mIsAbleProduceNew) {
            return;
        }

        // The count is checked before adding, so the list can go past MAX_COUNT by up to mDensity
        // points.
        if (mBubblePointList.size() > MAX_COUNT) {
            return;
        }

        if (getHeight() <= 0 || getWidth() <= 0) {
            return;
        }
        int defaultHeight = getHeight();
        int defaultWidth = getWidth();

        // With mDensity 1, each call adds zero or one bubble.
        int count = mRandom.nextInt(mDensity + 1);
        int random = 120;
        int curTime;
        int size = mBitmapList.size();
        for (int i = 0; i < count; i++) {
            // The bitmap index comes from the clock, so every bubble in one batch uses the same
            // bitmap.
            curTime = (int) (time % size);
            BubblePoint point = new BubblePoint(mBitmapList.get(curTime));
            // Bubbles start in the rightmost quarter. nextInt needs a bound of at least 1, so the
            // view must be at least 4 px wide, and at least 5 px high for the startY line.
            point.setStartX(defaultWidth - mRandom.nextInt(defaultWidth / 4));

            // Each bubble drifts left by up to twice the view width over the move time.
            point.setOffsetTotalX(-mRandom.nextInt(defaultWidth) * 2);
            point.setStartY(defaultHeight - mRandom.nextInt(defaultHeight / 5));
            // Each bubble rises between one and two view heights over the move time.
            point.setOffsetTotalY(-defaultHeight - mRandom.nextInt(defaultHeight));
            int begin = 80;
            int tLeft = begin;
            int tRight = mRandom.nextInt(random - begin);
            // Scale ranges from 0.80 to 1.19, since tRight is 0 to 39 and is added to 80.
            point.setScale((tRight + tLeft) / 100f);
            mBubblePointList.add(point);
        }
    }

    @Override
    protected void onVisibilityChanged(@NonNull View changedView, int visibility) {
        super.onVisibilityChanged(changedView, visibility);
        mIsAbleProduceNew = visibility == View.VISIBLE;
    }

    private void checkIsMainThread() {
        if (Looper.getMainLooper() != Looper.myLooper()) {
            throw new IllegalStateException("must running main Thread");
        }
    }
}
