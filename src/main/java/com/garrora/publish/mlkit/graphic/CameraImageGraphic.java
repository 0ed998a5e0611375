package com.garrora.publish.mlkit.graphic;

import android.graphics.Bitmap;
import android.graphics.Canvas;

/**
 * 把相机帧作为结果背景绘制，按 overlay 的换算矩阵铺满视图。
 */
public class CameraImageGraphic extends GraphicOverlay.Graphic {

    private final Bitmap bitmap;

    public CameraImageGraphic(GraphicOverlay overlay, Bitmap bitmap) {
        super(overlay);
        this.bitmap = bitmap;
    }

    @Override
    public void draw(Canvas canvas) {
        if (bitmap != null && !bitmap.isRecycled()) {
            canvas.drawBitmap(bitmap, getTransformationMatrix(), null);
        }
    }
}
