/*
 * Checks four corner patches of each camera preview frame and reports when exactly one patch reads
 * as page and the other three as OK. The caller sets the display aspect and the four corner
 * positions, as fractions of the visible area. The preview pipeline then calls previewBackThread
 * on a background thread and previewMainThread on the main thread. previewBackThread crops the
 * patches into reusable square bitmaps, passes them to Sign.judge and waits until onChecked copies
 * in the results. previewMainThread reads those results, reports status per corner and, on a
 * match, reports the OCR crop rectangle.
 */
package com.evrirex.parentsmeeting.modules.iwriter.helper;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.os.SystemClock;

import com.evravio.Sign;

public class CircleFocusHelper implements CameraPreviewHelper, Sign.SignListener {
    /**
     * The patch side is the shorter visible dimension divided by CIRCLE_DEVIDE.
     */
    static final int CIRCLE_DEVIDE = 10;
    static final int CIRCLE_NUMBER = 4;

    private float viewAspect;

    private int circleWidth;
    private Bitmap[] circleArray = new Bitmap[CIRCLE_NUMBER];
    private Canvas[] canvasArray = new Canvas[CIRCLE_NUMBER];
    private PaperPoint[] paperPoints = new PaperPoint[CIRCLE_NUMBER];
    private CircleFocusListener focusListener;
    private Paint mPaint;
    private Rect srcRect;
    private Rect dstRect;

    static final int SIGN_NO = -1;
    static final int SIGN_PAGE = 0;
    static final int SIGN_OK = 1;

    /**
     * Latest result per corner, in the order left-up, right-up, right-down, left-down; each entry
     * stays SIGN_NO until the first check.
     */
    private int[] results = {SIGN_NO, SIGN_NO, SIGN_NO, SIGN_NO};
    /**
     * Set before judging and cleared by onChecked. It is volatile so the polling loop sees a
     * change made on another thread.
     */
    private volatile boolean waiteResult;

    public CircleFocusHelper() {
        for (int i = 0; i < CIRCLE_NUMBER; i++) {
            paperPoints[i] = new PaperPoint();
        }
        mPaint = new Paint();
        mPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));
        srcRect = new Rect();
        dstRect = new Rect();
    }

    public CircleFocusHelper setFocusListener(CircleFocusListener focusListener) {
        this.focusListener = focusListener;
        return this;
    }

    public CircleFocusHelper setDisplayAspect(float displayAspect) {
        viewAspect = displayAspect;
        return this;
    }

    /**
     * Each value is a fraction of the visible width or height; for example, 0.1 marks a point one
     * tenth of the way across.
     */
    public CircleFocusHelper setCornerLocation(float leftUpX, float leftUpY, float rightUpX, float rightUpY,
                                               float rightDownX, float rightDownY, float leftDownX, float leftDownY) {
        paperPoints[0].xpercent = leftUpX;
        paperPoints[0].ypercent = leftUpY;
        paperPoints[1].xpercent = rightUpX;
        paperPoints[1].ypercent = rightUpY;
        paperPoints[2].xpercent = rightDownX;
        paperPoints[2].ypercent = rightDownY;
        paperPoints[3].xpercent = leftDownX;
        paperPoints[3].ypercent = leftDownY;
        return this;
    }

    @Override
    public boolean previewBackThread(Bitmap bitmap) {
        // The visible area is the largest centred region of the frame that has the display aspect.
        // A 1920 x 1080 frame with aspect 0.75 gives 810 x 1080. With aspect 2.0 the width would
        // need to be 2160, so the area becomes 1920 x 960.
        if (viewAspect <= 0) {
            return false;
        }
        int bitmapHeight = bitmap.getHeight();
        int viewWidth = (int) (bitmapHeight * viewAspect);
        int viewHeight = bitmapHeight;
        if (viewWidth > bitmap.getWidth()) {
            viewWidth = bitmap.getWidth();
            viewHeight = (int) (viewWidth / viewAspect);
        }
        if (viewWidth <= 0 || viewHeight <= 0) {
            return false;
        }
        int minResize = Math.min(viewWidth, viewHeight);
        // With a shorter side of 810 the patch is 81 pixels. When this size changes, the old patch
        // bitmaps are recycled and then recreated below at the new size.
        int currentCircle = minResize / CIRCLE_DEVIDE;
        if (circleWidth != currentCircle) {
            for (int i = 0; i < CIRCLE_NUMBER; i++) {
                if (circleArray[i] != null) {
                    circleArray[i].recycle();
                    circleArray[i] = null;
                }
            }
            circleWidth = currentCircle;
        }
        dstRect.right = circleWidth;
        dstRect.bottom = circleWidth;
        for (int i = 0; i < CIRCLE_NUMBER; i++) {
            if (circleArray[i] == null) {
                Bitmap circle = Bitmap.createBitmap(circleWidth, circleWidth, Bitmap.Config.ARGB_8888);
                canvasArray[i] = new Canvas(circle);
                circleArray[i] = circle;
            }
        }
        for (int i = 0; i < CIRCLE_NUMBER; i++) {
            drawSmall(bitmap, canvasArray[i], viewWidth, viewHeight,
                    paperPoints[i].xpercent, paperPoints[i].ypercent);
        }
        // The flag is raised before judge is called, so a callback that arrives immediately cannot
        // be missed.
        synchronized (this) {
            waiteResult = true;

        }
        Sign.judge(circleArray, this);
        // Blocks this background thread, checking every 50 ms, until onChecked clears the flag.
        // Under the interface contract, returning false means no further processing.
        while (waiteResult) {
            SystemClock.sleep(50);
        }
        return false;
    }

    @Override
    public boolean previewMainThread(Bitmap bitmap) {
        if (focusListener == null) {
            return false;
        }
        // A corner counts as in focus when its result is SIGN_PAGE or SIGN_OK.
        boolean focus_0 = results[0] >= 0;
        boolean focus_1 = results[1] >= 0;
        boolean focus_2 = results[2] >= 0;
        boolean focus_3 = results[3] >= 0;
        focusListener.onFocusStatus(focus_0, focus_1, focus_2, focus_3);

        // focusIndex is the one corner reading SIGN_PAGE while the other three read SIGN_OK.
        // Results (1, 1, 0, 1) give index 2; any other mix leaves it at -1.
        int focusIndex = -1;
        if (results[0] == SIGN_PAGE && results[1] == SIGN_OK && results[2] == SIGN_OK && results[3] == SIGN_OK) {
            focusIndex = 0;
        } else if (results[0] == SIGN_OK && results[1] == SIGN_PAGE && results[2] == SIGN_OK && results[3] == SIGN_OK) {
            focusIndex = 1;
        } else if (results[0] == SIGN_OK && results[1] == SIGN_OK && results[2] == SIGN_PAGE && results[3] == SIGN_OK) {
            focusIndex = 2;
        } else if (results[0] == SIGN_OK && results[1] == SIGN_OK && results[2] == SIGN_OK && results[3] == SIGN_PAGE) {
            focusIndex = 3;
        }
        if (focusIndex >= 0) {
            Rect ocrBounds = ocrBounds(bitmap);
            focusListener.onFocusSuccess(bitmap, focusIndex, ocrBounds);
        }
        // Under the interface contract, true ends preview handling, and it is returned only after
        // onFocusSuccess has been called.
        return focusIndex >= 0;
    }

    /**
     * 截取圆角
     *
     * @param bitmap
     * @param canvas
     * @param viewWidth
     * @param viewHeight
     * @param xpercent
     * @param ypercent
     */
    private void drawSmall(Bitmap bitmap, Canvas canvas, int viewWidth, int viewHeight,
                           float xpercent, float ypercent) {
        // The offsets centre the visible area in the frame. With a 1920-wide frame and an 810-wide
        // area, startX is 555, so xpercent 0.1 maps to x = 81 + 555 = 636.
        int startX = (bitmap.getWidth() - viewWidth) / 2;
        int startY = (bitmap.getHeight() - viewHeight) / 2;
        int x = (int) (viewWidth * xpercent) + startX;
        int y = (int) (viewHeight * ypercent) + startY;
        // The CLEAR paint wipes the reused patch first, so pixels from the previous frame do not
        // remain where the new draw leaves the patch untouched.
        canvas.drawPaint(mPaint);
        // The source square is centred on the corner point. With circleWidth 81 the half-width is
        // 40, so x = 636 gives a span of 596 to 676, scaled into the 81-pixel destination.
        srcRect.left = x - circleWidth / 2;
        srcRect.right = x + circleWidth / 2;
        srcRect.top = y - circleWidth / 2;
        srcRect.bottom = y + circleWidth / 2;
        canvas.drawBitmap(bitmap, srcRect, dstRect, null);


    }

    /**
     * 计算OCR截取区域
     *
     * @param bitmap
     */
    private Rect ocrBounds(Bitmap bitmap) {
        int bitmapWidth = bitmap.getWidth();
        int bitmapHeight = bitmap.getHeight();
        int viewWidth = (int) (bitmapHeight * viewAspect);
        int viewHeight = bitmapHeight;
        if (viewWidth > bitmapWidth) {
            viewWidth = bitmapWidth;
            viewHeight = (int) (viewWidth / viewAspect);
        }
        int minResize = Math.min(viewWidth, viewHeight);
        // Recomputes the visible area and patch size the same way previewBackThread does.
        int circleWidth = minResize / CIRCLE_DEVIDE;

        int startX = (bitmapWidth - viewWidth) / 2;
        int startY = (bitmapHeight - viewHeight) / 2;


        // The rectangle runs from the left-up point's x and y to the right-down point's x and the
        // left-down point's y, widened by half a patch on each side.
        float fx1 = paperPoints[0].xpercent;
        float fy1 = paperPoints[0].ypercent;
        float fx2 = paperPoints[2].xpercent;
        float fy2 = paperPoints[3].ypercent;
        int x1 = (int) (viewWidth * fx1) + startX;
        int y1 = (int) (viewHeight * fy1) + startY;
        int x2 = (int) (viewWidth * fx2) + startX;
        int y2 = (int) (viewHeight * fy2) + startY;
        final Rect dst = new Rect();
        dst.left = x1 - circleWidth / 2;
        dst.right = x2 + circleWidth / 2;
        dst.top = y1 - circleWidth / 2;
        dst.bottom = y2 + circleWidth / 2;
        return dst;
    }

    @Override
    public void onChecked(boolean isPage, int page, int[] results) {
        synchronized (this) {
            System.arraycopy(results, 0, this.results, 0, this.results.length);
            waiteResult = false;
        }
    }

    /**
     * One corner position, as fractions of the visible width and height.
     */
    static class PaperPoint {
        public float xpercent;
        public float ypercent;
    }
}
