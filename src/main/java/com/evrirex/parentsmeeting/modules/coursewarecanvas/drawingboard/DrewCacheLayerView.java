/*
 * Keeps all finished strokes rasterized in one off-screen ARGB bitmap, and onDraw simply copies
 * that bitmap to the screen. The bitmap is built and updated on a private HandlerThread. The
 * thread lives from attach to detach, and add, remove, clear and resize requests are posted to it,
 * so the base shape list, the bitmap and its Canvas are used in FIFO order on that one thread.
 * Eraser painters also register this view as their EventCallback, so each of their down, move and
 * up events is redrawn onto the bitmap while they are dragged. Every change ends with
 * postInvalidate, which the UI thread answers by drawing the bitmap.
 */
package com.evrirex.parentsmeeting.modules.coursewarecanvas.drawingboard;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Handler;
import android.os.HandlerThread;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.util.Log;

/**
 * 描述:在工作线程将线条缓存为一幅整图,onsizechanged的时候在工作线程初始化背景,随后通过callback接口收到回调在缓存图上实时绘制
 */

public class DrewCacheLayerView extends BaseLayerView implements GraphicsPainter.EventCallback {
    /**
     * Written on the worker thread and read in onDraw on the UI thread, hence volatile; null until
     * the first posted resize task has run.
     */
    private volatile Bitmap mBitmap;
    /**
     * Canvas over mBitmap, used only from tasks on the worker thread.
     */
    private Canvas mWorkCanvas;
    private Paint mBitmapPaint;
    /**
     * Null while detached; every entry point returns early then, so requests made before attach or
     * after detach are dropped.
     */
    private Handler mWorkThreadHandler;

    public DrewCacheLayerView(Context context) {
        this(context, null);
    }

    public DrewCacheLayerView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public DrewCacheLayerView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    private void initWorkHandler() {
        // Urgent display priority is the platform level for display work, ranking these redraws
        // above ordinary background threads.
        HandlerThread mHandlerThread = new HandlerThread("DrewCacheLayerThread", android.os.Process.THREAD_PRIORITY_URGENT_DISPLAY);
        mHandlerThread.start();
        mWorkThreadHandler = new Handler(mHandlerThread.getLooper());
    }

    @Override
    public void removeGraphics(final GraphicsPainter graphicsPainter) {
        if (mWorkThreadHandler == null) {
            return;
        }

        // The list removal and the redraw run in one worker task, so they cannot interleave with
        // an add or resize task.
        mWorkThreadHandler.post(new Runnable() {
            @Override
            public void run() {
                DrewCacheLayerView.super.removeGraphics(graphicsPainter);
                onRemoveShape(graphicsPainter);
            }
        });
    }

    /**
     * Pixels of a stroke cannot be subtracted, so removal clears the whole bitmap to transparent
     * and then has drawAllShape paint what remains; the elapsed time of that full redraw is
     * logged.
     */
    private void onRemoveShape(GraphicsPainter graphicsPainter) {
        if (mBitmap != null) {
            mBitmap.eraseColor(Color.TRANSPARENT);
        }
        long start = System.currentTimeMillis();

        drawAllShape(mWorkCanvas, Layer.CacheLayer);

        Log.d("DrewCacheLayerView", "drawAllTimeMillis: currentTimeMillis" + (System.currentTimeMillis() - start));

        invalidateSafe();
    }

    /**
     * Runs on the worker after the base class has recorded the shape; if the resize task has not
     * created the canvas yet, nothing is painted and the shape is only recorded.
     */
    private void onAddShape(GraphicsPainter graphicsPainter) {
        if (graphicsPainter == null) {
            return;
        }
        //橡皮擦图形需要注册回调,以便在缓存图上实时擦除
        if (graphicsPainter instanceof EraseGraphicsPainter) {
            // An eraser is painted once now and then keeps reporting its later events through the
            // callback, because its clearing path grows after it is added.
            if (mWorkCanvas != null) {
                graphicsPainter.onDraw(mWorkCanvas, Layer.CacheLayer);
            }
            graphicsPainter.setCallBack(this);
        } else if (mWorkCanvas != null) {
            graphicsPainter.onDraw(mWorkCanvas, Layer.CacheLayer);
            invalidateSafe();
        }
    }

    private void invalidateSafe() {
        // postInvalidate may be called from the worker thread; the resulting onDraw runs later on
        // the UI thread.
        postInvalidate();
    }

    @Override
    public void addGraphics(final GraphicsPainter graphicsPainter) {
        if (mWorkThreadHandler == null) {
            return;
        }

        mWorkThreadHandler.post(new Runnable() {
            @Override
            public void run() {
                DrewCacheLayerView.super.addGraphics(graphicsPainter);
                onAddShape(graphicsPainter);
            }
        });

    }

    @Override
    protected void onSizeChanged(final int w, final int h, final int oldw, final int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);

        if (mWorkThreadHandler == null) {
            return;
        }

        // The new bitmap matches the new view size and starts fully transparent; the previous
        // bitmap is replaced, not copied.
        mWorkThreadHandler.post(new Runnable() {
            @Override
            public void run() {
                mBitmapPaint = new Paint();
                mBitmapPaint.setAntiAlias(true);
                mBitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);//Bitmap.Config.ALPHA_8 内存虽然小 但显示会变灰
                mWorkCanvas = new Canvas(mBitmap);
            }
        });

    }

    @Override
    public void onDraw(Canvas canvas) {
        Log.d("StableLayer", "onDraw");
        if (mBitmap != null) {
            canvas.drawBitmap(mBitmap, 0, 0, mBitmapPaint);
        }
    }

    @Override
    public void onActionDown(GraphicsPainter graphicsPainter) {
        onDrawShape(graphicsPainter);
    }

    @Override
    public void onActionMove(GraphicsPainter graphicsPainter) {
        onDrawShape(graphicsPainter);
    }

    @Override
    public void onActionUp(final GraphicsPainter graphicsPainter) {
        // The final draw and the callback removal are posted in that order to the same FIFO
        // looper, so the last segment reaches the bitmap before the eraser is detached, and
        // removal stays serialized with the setCallBack in onAddShape.
        onDrawShape(graphicsPainter);

        if (mWorkThreadHandler == null) {
            return;
        }
        mWorkThreadHandler.post(new Runnable() {
            @Override
            public void run() {
                graphicsPainter.removeCallBack(DrewCacheLayerView.this);
            }
        });
    }

    /**
     * Repaints the painter's whole current path rather than only the new segment; for an eraser
     * the CLEAR mode makes clearing the same pixels again harmless.
     */
    private void onDrawShape(final GraphicsPainter graphicsPainter) {
        if (mWorkThreadHandler == null) {
            return;
        }
        mWorkThreadHandler.post(new Runnable() {
            @Override
            public void run() {
                // Checked on the worker because the resize task that creates the canvas may not
                // have run yet.
                if (mWorkCanvas == null || graphicsPainter == null) {
                    return;
                }
                graphicsPainter.onDraw(mWorkCanvas, Layer.CacheLayer);
                invalidateSafe();
            }
        });
    }

    @Override
    public void removeAllShape() {
        if (mWorkThreadHandler == null) {
            return;
        }

        // The list and the pixels are cleared in one task, so no other worker task can run between
        // them.
        mWorkThreadHandler.post(new Runnable() {
            @Override
            public void run() {
                DrewCacheLayerView.super.removeAllShape();
                if (mBitmap != null) {
                    mBitmap.eraseColor(Color.TRANSPARENT);
                }
                invalidateSafe();
            }
        });
    }


    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if (mWorkThreadHandler != null) {
            // Quitting the looper discards tasks still queued, so work posted just before detach
            // never runs; the field is nulled so the next attach builds a fresh thread.
            mWorkThreadHandler.getLooper().quit();
            mWorkThreadHandler = null;
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (mWorkThreadHandler == null) {
            initWorkHandler();
        }
    }
}
