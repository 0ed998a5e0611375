/*
 * ImageSpan that draws its drawable vertically centred on the text line instead of on the
 * baseline. It overrides only draw; sizing is left to ImageSpan.
 */
package com.evrirex.parentsmeeting.modules.xesmall.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.support.annotation.NonNull;
import android.text.style.ImageSpan;

public class CenterAlignImageSpan extends ImageSpan {

    public CenterAlignImageSpan(Drawable b) {
        super(b);
    }


    public CenterAlignImageSpan(Context context, Bitmap b) {
        super(context, b);
    }

    /**
     * transY is the middle of the glyph box minus half the drawable height. Example: baseline
     * y=100, ascent -30, descent 8 gives (108+70)/2 = 89; a drawable with bottom 20 is drawn from
     * 79 to 99, centred on 89.
     */
    @Override
    public void draw(@NonNull Canvas canvas, CharSequence text, int start, int end,
                     float x, int t, int y, int textViewHeightSize, @NonNull Paint paint) {
        //拿到drawable
        Drawable drawable = getDrawable();

        Paint.FontMetricsInt fontMetricsInt = paint.getFontMetricsInt();
        //中线位置计算，然后根据文字部分的中线位置计算出图片的绘制位置
        int transY = (y + fontMetricsInt.descent + y + fontMetricsInt.ascent) / 2 - drawable.getBounds().bottom / 2;
        //开始绘制，保存画布状态
        canvas.save();
        //平移画布，使图片可以按照上边计算的transY位置开始绘制
        canvas.translate(x, transY);
        // Drawing happens at the translated origin, so the drawable's own bounds are offset by (x,
        // transY); save and restore keep that shift from leaking into later drawing.
        drawable.draw(canvas);
        //恢复画布状态
        canvas.restore();
    }

}
