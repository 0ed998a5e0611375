package com.evrirex.parentsmeeting.modules.quickhandwriting.widget.handwrite;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import com.evrirex.lib.framework.utils.file.SDCardUtils;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * Handwriting board of the quick arithmetic practice. The child writes with a finger; after each
 * stroke the board draws what was written so far into a bitmap, writes it to a file under
 * {@link MathConfig#IMAGE_PATH} and hands both to the listener (TYPE_STROKE), so it can be
 * recognised. When no stroke follows for FINISH_DELAY ms the board reports TYPE_FINISH.
 */
public class HandWriteView extends View {
    public static final int TYPE_STROKE = 1;
    public static final int TYPE_FINISH = 2;
    private static final long FINISH_DELAY = 800;
    /** A stroke shorter than this (px) is a dot. */
    private static final float DOT_SIZE = 6;

    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final List<Path> mPaths = new ArrayList<>();
    private Path mCurrentPath;
    private float mDownX, mDownY;
    private float mMaxMove;
    private int mPaintWidth = 20;
    /** The right answer holds a decimal point, so dots are kept as written. */
    private boolean mPointFlag;
    private MathDrawListener mSaveListener;
    private Bitmap mLastBitmap;
    private String mLastFilePath;

    private final Runnable mFinishRunnable = new Runnable() {
        @Override
        public void run() {
            if (mSaveListener != null && !mPaths.isEmpty()) {
                mSaveListener.onSave(mLastBitmap, TYPE_FINISH, mLastFilePath);
            }
        }
    };

    public HandWriteView(Context context) {
        this(context, null);
    }

    public HandWriteView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public HandWriteView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mPaint.setColor(Color.BLACK);
        mPaint.setStyle(Paint.Style.STROKE);
        mPaint.setStrokeCap(Paint.Cap.ROUND);
        mPaint.setStrokeJoin(Paint.Join.ROUND);
        mPaint.setStrokeWidth(mPaintWidth);
    }

    public void setmPaintWidth(int paintWidth) {
        mPaintWidth = paintWidth;
        mPaint.setStrokeWidth(paintWidth);
        invalidate();
    }

    public void setSaveListener(MathDrawListener saveListener) {
        mSaveListener = saveListener;
    }

    /** The right answer of the question now on the board; dots count only when it has a point. */
    public void setPointFlag(String rightAnswer) {
        mPointFlag = rightAnswer != null && rightAnswer.contains(".");
    }

    /** Wipes the board. */
    public void clear() {
        removeCallbacks(mFinishRunnable);
        mPaths.clear();
        mCurrentPath = null;
        mLastBitmap = null;
        mLastFilePath = null;
        invalidate();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        float x = event.getX();
        float y = event.getY();
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                removeCallbacks(mFinishRunnable);
                mCurrentPath = new Path();
                mCurrentPath.moveTo(x, y);
                mDownX = x;
                mDownY = y;
                mMaxMove = 0;
                mPaths.add(mCurrentPath);
                invalidate();
                return true;
            case MotionEvent.ACTION_MOVE:
                if (mCurrentPath != null) {
                    mCurrentPath.lineTo(x, y);
                    mMaxMove = Math.max(mMaxMove, Math.max(Math.abs(x - mDownX), Math.abs(y - mDownY)));
                    invalidate();
                }
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (mCurrentPath != null) {
                    if (mMaxMove < DOT_SIZE) {
                        if (mPointFlag) {
                            // a dot: draw it as a short line so the round cap shows it
                            mCurrentPath.lineTo(x + 0.5f, y + 0.5f);
                        } else {
                            mPaths.remove(mCurrentPath);
                        }
                    }
                    mCurrentPath = null;
                    invalidate();
                    if (!mPaths.isEmpty()) {
                        save();
                        postDelayed(mFinishRunnable, FINISH_DELAY);
                    }
                }
                return true;
            default:
                return super.onTouchEvent(event);
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        for (Path path : mPaths) {
            canvas.drawPath(path, mPaint);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        removeCallbacks(mFinishRunnable);
        super.onDetachedFromWindow();
    }

    private void save() {
        int width = getWidth();
        int height = getHeight();
        if (width <= 0 || height <= 0) {
            return;
        }
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        canvas.drawColor(Color.WHITE);
        for (Path path : mPaths) {
            canvas.drawPath(path, mPaint);
        }
        mLastBitmap = bitmap;
        mLastFilePath = writeFile(bitmap);
        if (mSaveListener != null) {
            mSaveListener.onSave(bitmap, TYPE_STROKE, mLastFilePath);
        }
    }

    /** Writes the image as PNG; the path, or null when it could not be written. */
    private String writeFile(Bitmap bitmap) {
        File dir = new File(SDCardUtils.getSDCardPath() + MathConfig.IMAGE_PATH);
        if (!dir.exists() && !dir.mkdirs()) {
            return null;
        }
        File file = new File(dir, System.currentTimeMillis() + ".png");
        FileOutputStream out = null;
        try {
            out = new FileOutputStream(file);
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            return file.getPath();
        } catch (IOException e) {
            return null;
        } finally {
            if (out != null) {
                try {
                    out.close();
                } catch (IOException ignored) {
                }
            }
        }
    }
}
