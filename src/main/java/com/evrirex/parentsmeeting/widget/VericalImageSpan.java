package com.evrirex.parentsmeeting.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

/**
 * 与文字竖直居中对齐的图片 span（与 frameutils 中的同名 span 同一实现）
 */
public class VericalImageSpan extends com.evrirex.lib.frameutils.image.configfile.VericalImageSpan {

    public VericalImageSpan(Drawable drawable) {
        super(drawable);
    }

    public VericalImageSpan(Context context, Bitmap bitmap) {
        super(context, bitmap);
    }
}
