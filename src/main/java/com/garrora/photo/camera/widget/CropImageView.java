package com.garrora.photo.camera.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;

import com.garrora.photo.camera.callback.OnTouchCallback;

/**
 * Shows a photo fitted into the view with a crop window over it. The window starts inset from the
 * photo by the horizontal / vertical padding ratios (of the photo's shown width / height); its
 * corners and edges are dragged to resize it and its inside to move it, always within the photo.
 * Guidelines (thirds): 0 never, 1 while touching, 2 always.
 */
public class CropImageView extends View {
    private static final int GUIDELINES_OFF = 0;
    private static final int GUIDELINES_ON_TOUCH = 1;
    private static final int GUIDELINES_ON = 2;

    private static final int NONE = 0, LEFT = 1, TOP = 2, RIGHT = 4, BOTTOM = 8, MOVE = 16;

    private final Paint mBitmapPaint = new Paint(Paint.FILTER_BITMAP_FLAG);
    private final Paint mDimPaint = new Paint();
    private final Paint mBorderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mCornerPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mGuidelinePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF mImageRect = new RectF();
    private final RectF mCropRect = new RectF();
    private final float mTouchSlop;
    private final float mMinSize;
    private final float mCornerLength;

    private Bitmap mBitmap;
    private int mGuidelines = GUIDELINES_ON_TOUCH;
    private float mHorizontalPaddingRatio = 0f;
    private float mVerticalPaddingRatio = 0f;
    private OnTouchCallback mOnTouchCallback;
    private int mDragEdges = NONE;
    private float mLastX;
    private float mLastY;

    public CropImageView(Context context) {
        this(context, null);
    }

    public CropImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mTouchSlop = dp(24);
        mMinSize = dp(40);
        mCornerLength = dp(16);
        mDimPaint.setColor(Color.argb(160, 0, 0, 0));
        mBorderPaint.setStyle(Paint.Style.STROKE);
        mBorderPaint.setColor(Color.WHITE);
        mBorderPaint.setStrokeWidth(dp(1));
        mCornerPaint.setStyle(Paint.Style.STROKE);
        mCornerPaint.setColor(Color.WHITE);
        mCornerPaint.setStrokeWidth(dp(3));
        mGuidelinePaint.setStyle(Paint.Style.STROKE);
        mGuidelinePaint.setColor(Color.argb(170, 255, 255, 255));
        mGuidelinePaint.setStrokeWidth(dp(1) / 2f);
    }

    public void setImageBitmap(Bitmap bitmap) {
        mBitmap = bitmap;
        resetWindow();
    }

    public void setGuidelines(int guidelines) {
        mGuidelines = guidelines;
        invalidate();
    }

    public void setHorizontalPaddingRatio(float ratio) {
        mHorizontalPaddingRatio = ratio;
        resetWindow();
    }

    public void setVerticalPaddingRatio(float ratio) {
        mVerticalPaddingRatio = ratio;
        resetWindow();
    }

    public void setOnTouchCallback(OnTouchCallback callback) {
        mOnTouchCallback = callback;
    }

    /**
     * Turns the photo clockwise by the given degrees and starts a new crop window.
     */
    public void rotateImage(int degrees) {
        if (mBitmap == null) {
            return;
        }
        Matrix matrix = new Matrix();
        matrix.postRotate(degrees);
        mBitmap = Bitmap.createBitmap(mBitmap, 0, 0, mBitmap.getWidth(), mBitmap.getHeight(), matrix, true);
        resetWindow();
    }

    /**
     * The part of the photo under the crop window, at the photo's own resolution; null without a
     * photo.
     */
    public Bitmap getCroppedImage() {
        if (mBitmap == null || mImageRect.width() <= 0 || mImageRect.height() <= 0) {
            return mBitmap;
        }
        float scale = mBitmap.getWidth() / mImageRect.width();
        int left = clamp(Math.round((mCropRect.left - mImageRect.left) * scale), 0, mBitmap.getWidth() - 1);
        int top = clamp(Math.round((mCropRect.top - mImageRect.top) * scale), 0, mBitmap.getHeight() - 1);
        int width = clamp(Math.round(mCropRect.width() * scale), 1, mBitmap.getWidth() - left);
        int height = clamp(Math.round(mCropRect.height() * scale), 1, mBitmap.getHeight() - top);
        return Bitmap.createBitmap(mBitmap, left, top, width, height);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        resetWindow();
    }

    private void resetWindow() {
        mImageRect.setEmpty();
        mCropRect.setEmpty();
        int viewW = getWidth() - getPaddingLeft() - getPaddingRight();
        int viewH = getHeight() - getPaddingTop() - getPaddingBottom();
        if (mBitmap != null && viewW > 0 && viewH > 0) {
            float scale = Math.min((float) viewW / mBitmap.getWidth(), (float) viewH / mBitmap.getHeight());
            float w = mBitmap.getWidth() * scale;
            float h = mBitmap.getHeight() * scale;
            float left = getPaddingLeft() + (viewW - w) / 2f;
            float top = getPaddingTop() + (viewH - h) / 2f;
            mImageRect.set(left, top, left + w, top + h);
            float dx = w * mHorizontalPaddingRatio;
            float dy = h * mVerticalPaddingRatio;
            mCropRect.set(mImageRect.left + dx, mImageRect.top + dy, mImageRect.right - dx, mImageRect.bottom - dy);
            if (mCropRect.width() < mMinSize || mCropRect.height() < mMinSize) {
                mCropRect.set(mImageRect);
            }
        }
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (mBitmap == null || mImageRect.isEmpty()) {
            return;
        }
        canvas.drawBitmap(mBitmap, null, mImageRect, mBitmapPaint);
        canvas.drawRect(mImageRect.left, mImageRect.top, mImageRect.right, mCropRect.top, mDimPaint);
        canvas.drawRect(mImageRect.left, mCropRect.bottom, mImageRect.right, mImageRect.bottom, mDimPaint);
        canvas.drawRect(mImageRect.left, mCropRect.top, mCropRect.left, mCropRect.bottom, mDimPaint);
        canvas.drawRect(mCropRect.right, mCropRect.top, mImageRect.right, mCropRect.bottom, mDimPaint);
        if (mGuidelines == GUIDELINES_ON || (mGuidelines == GUIDELINES_ON_TOUCH && mDragEdges != NONE)) {
            float thirdW = mCropRect.width() / 3f;
            float thirdH = mCropRect.height() / 3f;
            for (int i = 1; i < 3; i++) {
                canvas.drawLine(mCropRect.left + thirdW * i, mCropRect.top, mCropRect.left + thirdW * i, mCropRect.bottom, mGuidelinePaint);
                canvas.drawLine(mCropRect.left, mCropRect.top + thirdH * i, mCropRect.right, mCropRect.top + thirdH * i, mGuidelinePaint);
            }
        }
        canvas.drawRect(mCropRect, mBorderPaint);
        float l = mCornerLength;
        RectF r = mCropRect;
        canvas.drawLine(r.left, r.top, r.left + l, r.top, mCornerPaint);
        canvas.drawLine(r.left, r.top, r.left, r.top + l, mCornerPaint);
        canvas.drawLine(r.right, r.top, r.right - l, r.top, mCornerPaint);
        canvas.drawLine(r.right, r.top, r.right, r.top + l, mCornerPaint);
        canvas.drawLine(r.left, r.bottom, r.left + l, r.bottom, mCornerPaint);
        canvas.drawLine(r.left, r.bottom, r.left, r.bottom - l, mCornerPaint);
        canvas.drawLine(r.right, r.bottom, r.right - l, r.bottom, mCornerPaint);
        canvas.drawLine(r.right, r.bottom, r.right, r.bottom - l, mCornerPaint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (mBitmap == null || mCropRect.isEmpty()) {
            return false;
        }
        float x = event.getX();
        float y = event.getY();
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mDragEdges = edgesAt(x, y);
                mLastX = x;
                mLastY = y;
                if (mOnTouchCallback != null) {
                    mOnTouchCallback.callback();
                }
                if (mDragEdges == NONE) {
                    return false;
                }
                getParent().requestDisallowInterceptTouchEvent(true);
                invalidate();
                return true;
            case MotionEvent.ACTION_MOVE:
                if (mDragEdges != NONE) {
                    drag(x - mLastX, y - mLastY);
                    mLastX = x;
                    mLastY = y;
                    invalidate();
                }
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                mDragEdges = NONE;
                getParent().requestDisallowInterceptTouchEvent(false);
                invalidate();
                return true;
            default:
                return true;
        }
    }

    private int edgesAt(float x, float y) {
        RectF r = mCropRect;
        if (x < r.left - mTouchSlop || x > r.right + mTouchSlop || y < r.top - mTouchSlop || y > r.bottom + mTouchSlop) {
            return NONE;
        }
        int edges = NONE;
        if (Math.abs(x - r.left) <= mTouchSlop) {
            edges |= LEFT;
        } else if (Math.abs(x - r.right) <= mTouchSlop) {
            edges |= RIGHT;
        }
        if (Math.abs(y - r.top) <= mTouchSlop) {
            edges |= TOP;
        } else if (Math.abs(y - r.bottom) <= mTouchSlop) {
            edges |= BOTTOM;
        }
        if (edges == NONE && r.contains(x, y)) {
            edges = MOVE;
        }
        return edges;
    }

    private void drag(float dx, float dy) {
        RectF r = mCropRect;
        if (mDragEdges == MOVE) {
            dx = Math.max(mImageRect.left - r.left, Math.min(dx, mImageRect.right - r.right));
            dy = Math.max(mImageRect.top - r.top, Math.min(dy, mImageRect.bottom - r.bottom));
            r.offset(dx, dy);
            return;
        }
        if ((mDragEdges & LEFT) != 0) {
            r.left = Math.max(mImageRect.left, Math.min(r.left + dx, r.right - mMinSize));
        }
        if ((mDragEdges & RIGHT) != 0) {
            r.right = Math.min(mImageRect.right, Math.max(r.right + dx, r.left + mMinSize));
        }
        if ((mDragEdges & TOP) != 0) {
            r.top = Math.max(mImageRect.top, Math.min(r.top + dy, r.bottom - mMinSize));
        }
        if ((mDragEdges & BOTTOM) != 0) {
            r.bottom = Math.min(mImageRect.bottom, Math.max(r.bottom + dy, r.top + mMinSize));
        }
    }

    private float dp(float value) {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, getResources().getDisplayMetrics());
    }

    private static int clamp(int value, int min, int max) {
        return Math.max(min, Math.min(value, max));
    }
}
