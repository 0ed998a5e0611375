package com.evrirex.parentsmeeting.modules.livebusiness.business.livevote.view;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.text.TextUtils;

/**
 * Bitmaps drawn for the vote result animation (the lottie image replaced by a text).
 */
public class CustomBitmapFactory {

    /**
     * A width x height bitmap with msg drawn centred in it, textSize px, in textColor; null for an
     * empty msg.
     */
    public static Bitmap createMsgBitmap(int width, int height, String msg, int textSize, int textColor) {
        if (TextUtils.isEmpty(msg)) {
            return null;
        }
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        Paint textPaint = new Paint();
        textPaint.setAntiAlias(true);
        textPaint.setColor(textColor);
        textPaint.setTextSize(textSize);
        textPaint.setTextAlign(Paint.Align.CENTER);
        Paint.FontMetricsInt fontMetricsInt = textPaint.getFontMetricsInt();
        int baseline = (height - (fontMetricsInt.descent - fontMetricsInt.ascent)) / 2 - fontMetricsInt.ascent;
        canvas.drawText(msg, width / 2f, baseline, textPaint);
        return bitmap;
    }
}
