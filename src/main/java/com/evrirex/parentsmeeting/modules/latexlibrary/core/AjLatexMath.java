package com.evrirex.parentsmeeting.modules.latexlibrary.core;

import android.content.Context;
import android.graphics.Paint;

import ru.noties.jlatexmath.JLatexMathAndroid;

/**
 * 公式排版的初始化与度量。排版本身交给 jlatexmath-android（org.scilab.forge.jlatexmath）。
 */
public final class AjLatexMath {

    private static final Paint PAINT = new Paint(Paint.ANTI_ALIAS_FLAG);

    private AjLatexMath() {
    }

    /**
     * 载入公式用的字体与符号表，画公式之前调用
     */
    public static void init(Context context) {
        JLatexMathAndroid.init(context.getApplicationContext());
    }

    /**
     * 给定字号（像素）下一行文字占的高度，用作公式内换行的行间距
     */
    public static synchronized float getLeading(float textSize) {
        PAINT.setTextSize(textSize);
        return PAINT.getFontSpacing();
    }
}
