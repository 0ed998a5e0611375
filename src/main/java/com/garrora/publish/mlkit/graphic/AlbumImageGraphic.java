package com.garrora.publish.mlkit.graphic;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;

/**
 * 相册图片作为结果背景：先涂黑，再按 overlay 的换算矩阵绘制图片。
 */
public class AlbumImageGraphic extends GraphicOverlay.Graphic {

    private final Bitmap bitmap;

    public AlbumImageGraphic(GraphicOverlay overlay, Bitmap bitmap) {
        super(overlay);
        this.bitmap = bitmap;
    }

    @Override
    public void draw(Canvas canvas) {
        canvas.drawColor(Color.BLACK);
        if (bitmap != null && !bitmap.isRecycled()) {
            canvas.drawBitmap(bitmap, getTransformationMatrix(), null);
        }
    }
}
