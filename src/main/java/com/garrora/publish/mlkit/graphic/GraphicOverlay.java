package com.garrora.publish.mlkit.graphic;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.google.mlkit.vision.barcode.common.Barcode;

import java.util.ArrayList;
import java.util.List;

/**
 * 扫码结果的绘制层：盖在相机预览上，按图像尺寸到视图尺寸的比例绘制 Graphic。
 * 扫描中显示一条上下移动的扫描线；识别出码后停止扫描线，点击码的区域回调 GraphicClickListener。
 */
public class GraphicOverlay extends View {

    public interface GraphicClickListener {
        void onGraphicClick(Barcode barcode);
    }

    /**
     * 绘制在 GraphicOverlay 上的一个元素，坐标为图像坐标，由 overlay 换算成视图坐标。
     */
    public abstract static class Graphic {
        private final GraphicOverlay overlay;

        public Graphic(GraphicOverlay overlay) {
            this.overlay = overlay;
        }

        public abstract void draw(Canvas canvas);

        public GraphicOverlay getOverlay() {
            return overlay;
        }

        public Context getApplicationContext() {
            return overlay.getContext().getApplicationContext();
        }

        /** 图像长度换算为视图长度 */
        public float scale(float imagePixel) {
            return imagePixel * overlay.scaleFactor;
        }

        /** 图像 x 坐标换算为视图 x 坐标（镜像时左右翻转） */
        public float translateX(float x) {
            if (overlay.isImageFlipped) {
                return overlay.getWidth() - (scale(x) - overlay.postScaleWidthOffset);
            }
            return scale(x) - overlay.postScaleWidthOffset;
        }

        /** 图像 y 坐标换算为视图 y 坐标 */
        public float translateY(float y) {
            return scale(y) - overlay.postScaleHeightOffset;
        }

        /** 图像到视图的变换矩阵，用于整图绘制 */
        public Matrix getTransformationMatrix() {
            return overlay.transformationMatrix;
        }

        public void postInvalidate() {
            overlay.postInvalidate();
        }
    }

    private static final long SCAN_LINE_DURATION = 2000L;

    private final Object lock = new Object();
    private final List<Graphic> graphics = new ArrayList<>();
    private final Matrix transformationMatrix = new Matrix();
    private final Paint scanLinePaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    private int imageWidth;
    private int imageHeight;
    private float scaleFactor = 1.0f;
    private float postScaleWidthOffset;
    private float postScaleHeightOffset;
    private boolean isImageFlipped;
    private boolean needUpdateTransformation = true;
    private boolean fromAlbum;
    private boolean scanning;
    private long scanStartTime;
    private GraphicClickListener listener;

    public GraphicOverlay(Context context) {
        this(context, null);
    }

    public GraphicOverlay(Context context, AttributeSet attrs) {
        super(context, attrs);
        scanLinePaint.setColor(Color.GREEN);
        scanLinePaint.setStrokeWidth(4f);
        addOnLayoutChangeListener(
                (view, left, top, right, bottom, oldLeft, oldTop, oldRight, oldBottom) ->
                        needUpdateTransformation = true);
    }

    public void setListener(GraphicClickListener listener) {
        this.listener = listener;
    }

    public void clearAll() {
        synchronized (lock) {
            graphics.clear();
        }
        postInvalidate();
    }

    public void add(Graphic graphic) {
        synchronized (lock) {
            graphics.add(graphic);
        }
    }

    public void remove(Graphic graphic) {
        synchronized (lock) {
            graphics.remove(graphic);
        }
        postInvalidate();
    }

    /**
     * 设置图像尺寸（已按旋转换算）与是否镜像，决定图像坐标到视图坐标的换算
     */
    public void setImageSourceInfo(int imageWidth, int imageHeight, boolean isFlipped) {
        if (imageWidth <= 0 || imageHeight <= 0) {
            throw new IllegalStateException("image width and height should be positive");
        }
        synchronized (lock) {
            this.imageWidth = imageWidth;
            this.imageHeight = imageHeight;
            this.isImageFlipped = isFlipped;
            needUpdateTransformation = true;
        }
        postInvalidate();
    }

    public int getImageWidth() {
        return imageWidth;
    }

    public int getImageHeight() {
        return imageHeight;
    }

    public void setFromAlbum(boolean fromAlbum) {
        this.fromAlbum = fromAlbum;
    }

    public boolean isFromAlbum() {
        return fromAlbum;
    }

    /** 开始显示扫描线 */
    public void startScanner() {
        scanning = true;
        scanStartTime = System.currentTimeMillis();
        postInvalidate();
    }

    /** 停止扫描线（已识别出码） */
    public void stopScanner() {
        scanning = false;
        postInvalidate();
    }

    public boolean isScanning() {
        return scanning;
    }

    /** 清空结果并回到扫描状态 */
    public void reset() {
        synchronized (lock) {
            graphics.clear();
        }
        fromAlbum = false;
        startScanner();
    }

    private void updateTransformationIfNeeded() {
        if (!needUpdateTransformation || imageWidth <= 0 || imageHeight <= 0 || getWidth() <= 0 || getHeight() <= 0) {
            return;
        }
        float viewAspectRatio = (float) getWidth() / getHeight();
        float imageAspectRatio = (float) imageWidth / imageHeight;
        postScaleWidthOffset = 0;
        postScaleHeightOffset = 0;
        if (viewAspectRatio > imageAspectRatio) {
            // The image needs to be vertically cropped to be displayed in this view.
            scaleFactor = (float) getWidth() / imageWidth;
            postScaleHeightOffset = ((float) getWidth() / imageAspectRatio - getHeight()) / 2;
        } else {
            // The image needs to be horizontally cropped to be displayed in this view.
            scaleFactor = (float) getHeight() / imageHeight;
            postScaleWidthOffset = ((float) getHeight() * imageAspectRatio - getWidth()) / 2;
        }
        transformationMatrix.reset();
        transformationMatrix.setScale(scaleFactor, scaleFactor);
        transformationMatrix.postTranslate(-postScaleWidthOffset, -postScaleHeightOffset);
        if (isImageFlipped) {
            transformationMatrix.postScale(-1f, 1f, getWidth() / 2f, getHeight() / 2f);
        }
        needUpdateTransformation = false;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        synchronized (lock) {
            updateTransformationIfNeeded();
            for (Graphic graphic : graphics) {
                graphic.draw(canvas);
            }
        }
        if (scanning && getHeight() > 0) {
            long elapsed = (System.currentTimeMillis() - scanStartTime) % SCAN_LINE_DURATION;
            float y = getHeight() * elapsed / (float) SCAN_LINE_DURATION;
            canvas.drawLine(0, y, getWidth(), y, scanLinePaint);
            postInvalidateOnAnimation();
        }
    }

    /**
     * 点击落在某个码的区域内时回调该码
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_UP && listener != null) {
            Barcode clicked = null;
            synchronized (lock) {
                for (Graphic graphic : graphics) {
                    if (graphic instanceof QRCodeGraphic
                            && ((QRCodeGraphic) graphic).contains(event.getX(), event.getY())) {
                        clicked = ((QRCodeGraphic) graphic).getBarcode();
                        break;
                    }
                }
            }
            if (clicked != null) {
                listener.onGraphicClick(clicked);
                return true;
            }
        }
        return event.getAction() == MotionEvent.ACTION_DOWN && listener != null || super.onTouchEvent(event);
    }
}
