package com.evrirex.lib.imageprocessor.customcropimage;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.RectF;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;

/**
 * 显示一张图片和其上可拖动、可缩放的裁剪框；可旋转图片，按裁剪框取出图片中对应的部分。
 */
public class CropImageView extends View {

    /** 裁剪框形状 */
    public enum CropShape {
        RECTANGLE,
        OVAL
    }

    /** 裁剪完成的回调 */
    public interface OnGetCroppedImageCompleteListener {
        /**
         * @param bitmap 裁剪结果，出错时为 null
         * @param error  出错时的异常，成功时为 null
         */
        void onGetCroppedImageComplete(CropImageView view, Bitmap bitmap, Exception error);
    }

    /** 拖动裁剪框边角时的触摸范围（dp） */
    private static final float TOUCH_SLOP_DP = 24;
    /** 裁剪框最小边长（dp） */
    private static final float MIN_CROP_DP = 40;

    private Bitmap mBitmap;
    private final Matrix mImageMatrix = new Matrix();
    /** 图片在视图中显示的区域 */
    private final RectF mImageRect = new RectF();
    /** 裁剪框在视图中的区域 */
    private final RectF mCropRect = new RectF();
    private CropShape mCropShape = CropShape.RECTANGLE;
    private boolean mResetCropOnLayout = true;
    private OnGetCroppedImageCompleteListener mOnGetCroppedImageCompleteListener;

    private final Paint mBorderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mShadePaint = new Paint();
    private final float mTouchSlop;
    private final float mMinCrop;
    /** 当前拖动：0 无，1 移动，其余为边角标志位组合 */
    private int mDragMode;
    private float mLastX;
    private float mLastY;

    private static final int EDGE_LEFT = 2;
    private static final int EDGE_TOP = 4;
    private static final int EDGE_RIGHT = 8;
    private static final int EDGE_BOTTOM = 16;

    public CropImageView(Context context) {
        this(context, null);
    }

    public CropImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = context.getResources().getDisplayMetrics().density;
        mTouchSlop = TOUCH_SLOP_DP * density;
        mMinCrop = MIN_CROP_DP * density;
        mBorderPaint.setStyle(Paint.Style.STROKE);
        mBorderPaint.setColor(Color.WHITE);
        mBorderPaint.setStrokeWidth(2 * density);
        mShadePaint.setColor(0x99000000);
    }

    /**
     * 设置要裁剪的图片
     *
     * @param resetCropWindow 为 true 时裁剪框回到整张图片，否则尽量保留当前裁剪框
     */
    public void setImageBitmap(Bitmap bitmap, boolean resetCropWindow) {
        mBitmap = bitmap;
        mResetCropOnLayout = resetCropWindow || mCropRect.isEmpty();
        updateImageRect();
        invalidate();
    }

    public Bitmap getImageBitmap() {
        return mBitmap;
    }

    public CropShape getCropShape() {
        return mCropShape;
    }

    public void setCropShape(CropShape cropShape) {
        mCropShape = cropShape;
        invalidate();
    }

    public void setOnGetCroppedImageCompleteListener(OnGetCroppedImageCompleteListener listener) {
        mOnGetCroppedImageCompleteListener = listener;
    }

    /**
     * 把图片按顺时针旋转 degrees 度，裁剪框回到整张图片
     */
    public void rotateImage(int degrees) {
        if (mBitmap == null || degrees % 360 == 0) {
            return;
        }
        Matrix matrix = new Matrix();
        matrix.postRotate(degrees);
        mBitmap = Bitmap.createBitmap(mBitmap, 0, 0, mBitmap.getWidth(), mBitmap.getHeight(), matrix, true);
        mResetCropOnLayout = true;
        updateImageRect();
        invalidate();
    }

    /**
     * 取裁剪框内的图片（原图像素）
     */
    public Bitmap getCroppedImage() {
        if (mBitmap == null || mImageRect.isEmpty()) {
            return null;
        }
        float scale = mBitmap.getWidth() / mImageRect.width();
        int left = clamp(Math.round((mCropRect.left - mImageRect.left) * scale), 0, mBitmap.getWidth() - 1);
        int top = clamp(Math.round((mCropRect.top - mImageRect.top) * scale), 0, mBitmap.getHeight() - 1);
        int right = clamp(Math.round((mCropRect.right - mImageRect.left) * scale), left + 1, mBitmap.getWidth());
        int bottom = clamp(Math.round((mCropRect.bottom - mImageRect.top) * scale), top + 1, mBitmap.getHeight());
        return Bitmap.createBitmap(mBitmap, left, top, right - left, bottom - top);
    }

    /**
     * 裁剪图片，结果在主线程的下一轮交给发起时设置的监听
     */
    public void getCroppedImageAsync() {
        final OnGetCroppedImageCompleteListener listener = mOnGetCroppedImageCompleteListener;
        Bitmap result = null;
        Exception error = null;
        try {
            result = getCroppedImage();
            if (result == null) {
                error = new IllegalStateException("no image to crop");
            }
        } catch (Exception e) {
            error = e;
        }
        final Bitmap bitmap = result;
        final Exception exception = error;
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (listener != null) {
                    listener.onGetCroppedImageComplete(CropImageView.this, bitmap, exception);
                }
            }
        });
    }

    /**
     * 把图片以 JPEG 存到目录 dir 下
     *
     * @return 保存的文件路径，失败时为 null
     */
    public String saveToLocal(Bitmap bitmap, File dir) {
        if (bitmap == null || dir == null) {
            return null;
        }
        if (!dir.exists() && !dir.mkdirs()) {
            return null;
        }
        File file = new File(dir, "crop_" + System.currentTimeMillis() + ".jpg");
        OutputStream out = null;
        try {
            out = new FileOutputStream(file);
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
            out.flush();
            return file.getAbsolutePath();
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        } finally {
            if (out != null) {
                try {
                    out.close();
                } catch (Exception ignored) {
                }
            }
        }
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        mResetCropOnLayout = true;
        updateImageRect();
    }

    /** 图片按比例居中放进视图 */
    private void updateImageRect() {
        int width = getWidth();
        int height = getHeight();
        if (mBitmap == null || width == 0 || height == 0) {
            mImageRect.setEmpty();
            return;
        }
        float scale = Math.min((float) width / mBitmap.getWidth(), (float) height / mBitmap.getHeight());
        float dw = mBitmap.getWidth() * scale;
        float dh = mBitmap.getHeight() * scale;
        float left = (width - dw) / 2f;
        float top = (height - dh) / 2f;
        mImageMatrix.setScale(scale, scale);
        mImageMatrix.postTranslate(left, top);
        mImageRect.set(left, top, left + dw, top + dh);
        if (mResetCropOnLayout) {
            mCropRect.set(mImageRect);
            mResetCropOnLayout = false;
        } else {
            mCropRect.intersect(mImageRect);
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (mBitmap == null || mImageRect.isEmpty()) {
            return;
        }
        canvas.drawBitmap(mBitmap, mImageMatrix, null);
        canvas.drawRect(mImageRect.left, mImageRect.top, mImageRect.right, mCropRect.top, mShadePaint);
        canvas.drawRect(mImageRect.left, mCropRect.bottom, mImageRect.right, mImageRect.bottom, mShadePaint);
        canvas.drawRect(mImageRect.left, mCropRect.top, mCropRect.left, mCropRect.bottom, mShadePaint);
        canvas.drawRect(mCropRect.right, mCropRect.top, mImageRect.right, mCropRect.bottom, mShadePaint);
        if (mCropShape == CropShape.OVAL) {
            canvas.drawOval(mCropRect, mBorderPaint);
        } else {
            canvas.drawRect(mCropRect, mBorderPaint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (mBitmap == null || mImageRect.isEmpty()) {
            return false;
        }
        float x = event.getX();
        float y = event.getY();
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mDragMode = hitTest(x, y);
                mLastX = x;
                mLastY = y;
                return mDragMode != 0;
            case MotionEvent.ACTION_MOVE:
                if (mDragMode != 0) {
                    drag(x - mLastX, y - mLastY);
                    mLastX = x;
                    mLastY = y;
                    invalidate();
                }
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                mDragMode = 0;
                return true;
            default:
                return super.onTouchEvent(event);
        }
    }

    private int hitTest(float x, float y) {
        int mode = 0;
        boolean inY = y > mCropRect.top - mTouchSlop && y < mCropRect.bottom + mTouchSlop;
        boolean inX = x > mCropRect.left - mTouchSlop && x < mCropRect.right + mTouchSlop;
        if (inY && Math.abs(x - mCropRect.left) < mTouchSlop) {
            mode |= EDGE_LEFT;
        } else if (inY && Math.abs(x - mCropRect.right) < mTouchSlop) {
            mode |= EDGE_RIGHT;
        }
        if (inX && Math.abs(y - mCropRect.top) < mTouchSlop) {
            mode |= EDGE_TOP;
        } else if (inX && Math.abs(y - mCropRect.bottom) < mTouchSlop) {
            mode |= EDGE_BOTTOM;
        }
        if (mode == 0 && mCropRect.contains(x, y)) {
            mode = 1;
        }
        return mode;
    }

    private void drag(float dx, float dy) {
        if (mDragMode == 1) {
            dx = Math.max(mImageRect.left - mCropRect.left, Math.min(dx, mImageRect.right - mCropRect.right));
            dy = Math.max(mImageRect.top - mCropRect.top, Math.min(dy, mImageRect.bottom - mCropRect.bottom));
            mCropRect.offset(dx, dy);
            return;
        }
        if ((mDragMode & EDGE_LEFT) != 0) {
            mCropRect.left = Math.max(mImageRect.left, Math.min(mCropRect.left + dx, mCropRect.right - mMinCrop));
        }
        if ((mDragMode & EDGE_RIGHT) != 0) {
            mCropRect.right = Math.min(mImageRect.right, Math.max(mCropRect.right + dx, mCropRect.left + mMinCrop));
        }
        if ((mDragMode & EDGE_TOP) != 0) {
            mCropRect.top = Math.max(mImageRect.top, Math.min(mCropRect.top + dy, mCropRect.bottom - mMinCrop));
        }
        if ((mDragMode & EDGE_BOTTOM) != 0) {
            mCropRect.bottom = Math.min(mImageRect.bottom, Math.max(mCropRect.bottom + dy, mCropRect.top + mMinCrop));
        }
    }

    private static int clamp(int value, int min, int max) {
        return Math.max(min, Math.min(value, max));
    }
}
