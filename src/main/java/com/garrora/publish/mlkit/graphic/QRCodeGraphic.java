package com.garrora.publish.mlkit.graphic;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;

import com.google.mlkit.vision.barcode.common.Barcode;

/**
 * 在识别出的二维码位置画出边框，并记录换算后的区域供点击判断。
 */
public class QRCodeGraphic extends GraphicOverlay.Graphic {

    private final Barcode barcode;
    private final Paint rectPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF viewRect = new RectF();

    public QRCodeGraphic(GraphicOverlay overlay, Barcode barcode) {
        super(overlay);
        this.barcode = barcode;
        rectPaint.setColor(Color.GREEN);
        rectPaint.setStyle(Paint.Style.STROKE);
        rectPaint.setStrokeWidth(4f);
    }

    public Barcode getBarcode() {
        return barcode;
    }

    /** 视图坐标是否落在码的区域内 */
    public boolean contains(float x, float y) {
        return viewRect.contains(x, y);
    }

    @Override
    public void draw(Canvas canvas) {
        Rect box = barcode == null ? null : barcode.getBoundingBox();
        if (box == null) {
            return;
        }
        float x0 = translateX(box.left);
        float x1 = translateX(box.right);
        viewRect.set(Math.min(x0, x1), translateY(box.top), Math.max(x0, x1), translateY(box.bottom));
        canvas.drawRect(viewRect, rectPaint);
    }
}
