/*
 * Turns a string into a SpannableString in which the first full-width 【 and the first 】 are drawn
 * in a typeface loaded from the font asset "fonts/evrirex.ttf". The span from 【 through 】 is also
 * drawn in the given color. The styling needs both brackets present and API 28 or newer; otherwise
 * the text comes back unstyled.
 */
package com.evrirex.parentsmeeting.modules.livebusiness.utils;

import android.content.Context;
import android.graphics.Typeface;
import android.os.Build;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.text.style.TypefaceSpan;

public class SquareBracketUtil {

    /**
     * 中括号特殊化 字体和颜色
     * @param context  root activity
     * @param str  输入
     * @param color 颜色

     * @return 返回输出
     */
    public static SpannableString getCustomSquareBracketSpannableString(Context context , String str, int color) {

        // Empty input or a null context gives an empty SpannableString rather than null, so
        // callers can always pass the result to a TextView.
        if (TextUtils.isEmpty(str) || context == null) {
            return new SpannableString("");
        }
        SpannableString ss = new SpannableString(str);

        if (str.contains("【") && str.contains("】")) {
            // The TypefaceSpan(Typeface) constructor exists only from API 28, so older devices get
            // the plain text.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                // 自定义字体
                Typeface typeface = Typeface.createFromAsset(context.getAssets(), "fonts/evrirex.ttf");
                // indexOf finds only the first of each bracket: for "【a】b【c】" only indices 0 to 2
                // are styled.
                int indexLeft = str.indexOf("【");
                int indexRight = str.indexOf("】");

                TypefaceSpan head_Span = new TypefaceSpan(typeface);
                ForegroundColorSpan colorSpan = new ForegroundColorSpan(color);

                ss.setSpan(head_Span, indexLeft, indexLeft + 1, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);

                TypefaceSpan end_Span = new TypefaceSpan(typeface);
                ss.setSpan(end_Span, indexRight, indexRight + 1, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);

                // For input like "】x【" both brackets still get the font, but nothing is colored.
                if (indexRight > indexLeft) {
                    ss.setSpan(colorSpan, indexLeft, indexRight + 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                }
            }
        }

        return ss;
    }
}
