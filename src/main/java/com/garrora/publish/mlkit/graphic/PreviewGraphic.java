package com.garrora.publish.mlkit.graphic;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;

/**
 * 识别出码时的预览截图（已是视图尺寸），铺满整个 overlay，使画面停在识别的那一帧。
 */
public class PreviewGraphic extends GraphicOverlay.Graphic {

    private final Bitmap bitmap;
    private final Rect dst = new Rect();

    public PreviewGraphic(GraphicOverlay overlay, Bitmap bitmap) {
        super(overlay);
        this.bitmap = bitmap;
    }

    @Override
    public void draw(Canvas canvas) {
        if (bitmap == null || bitmap.isRecycled()) {
            return;
        }
        dst.set(0, 0, canvas.getWidth(), canvas.getHeight());
        canvas.drawBitmap(bitmap, null, dst, null);
    }
}
