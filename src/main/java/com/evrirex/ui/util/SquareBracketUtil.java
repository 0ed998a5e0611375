/*
 * Builds title text in which the first 【 and the first 】 are drawn in the icon font loaded from
 * the asset fonts/evrirex.ttf, by placing a one-character TypefaceSpan on each bracket. Every
 * variant returns an empty result for empty text or a null context, and leaves text that lacks
 * either bracket unstyled. Three variants add spans only on Android P or later, because the
 * TypefaceSpan(Typeface) constructor exists from API 28; on older versions the text comes back
 * without spans. The colour variant also tints the bracketed range, and the Compat variant builds
 * its spans through TypefaceSpanCompat with no version check. The font is loaded from assets again
 * on each call.
 */
package com.evrirex.ui.util;

import android.content.Context;
import android.graphics.Typeface;
import android.os.Build;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.text.style.TypefaceSpan;

import com.evrirex.ui.font.TypefaceSpanCompat;

/**
 * 【】自定义字体工具类
 */

public class SquareBracketUtil {
    /**
     * Get Custom Square Bracket String
     * @param context
     * @param titleStr
     * @return
     */
    public static String getCustomSquareBracketString(Context context, String titleStr) {
        if (TextUtils.isEmpty(titleStr) || context == null) {
            return "";
        }
        // Both brackets must be present; with only one of them the text is returned as given.
        if (titleStr.contains("【") && titleStr.contains("】")) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                //图标字体
                Typeface evrirexTypeface = Typeface.createFromAsset(context.getAssets(), "fonts/evrirex.ttf");
                int firstIndex = titleStr.indexOf("【");
                // indexOf finds only the first occurrence of each bracket, so for "【a】【b】" only
                // indexes 0 and 2 are styled and the second pair keeps the default font.
                int lastIndex = titleStr.indexOf("】");

                TypefaceSpan evrirexTypefaceSpanc = new TypefaceSpan(evrirexTypeface);
                SpannableString sp = new SpannableString(titleStr);
                sp.setSpan(evrirexTypefaceSpanc, firstIndex, firstIndex + 1, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                sp.setSpan(new TypefaceSpan(evrirexTypeface), lastIndex, lastIndex + 1, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                return sp.toString();
            }
        }
        return titleStr;

    }


    /**
     * Get Custom Square Bracket String
     * @param context
     * @param titleStr
     * @return
     */
    public static SpannableString getCustomSquareBracketSpannableString(Context context, String titleStr) {
        if (TextUtils.isEmpty(titleStr) || context == null) {
            // An empty SpannableString is returned rather than null, so callers can pass the
            // result straight to setText.
            return new SpannableString("");
        }
        SpannableString sp = new SpannableString(titleStr);
        if (titleStr.contains("【") && titleStr.contains("】")) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                //图标字体
                Typeface evrirexTypeface = Typeface.createFromAsset(context.getAssets(), "fonts/evrirex.ttf");
                int firstIndex = titleStr.indexOf("【");
                int lastIndex = titleStr.indexOf("】");
                // Each span covers one character, [index, index + 1), so only the bracket glyph
                // switches font and the text between the brackets keeps the view's own font.
                sp.setSpan(new TypefaceSpan(evrirexTypeface), firstIndex, firstIndex + 1, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                sp.setSpan(new TypefaceSpan(evrirexTypeface), lastIndex, lastIndex + 1, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);

            }
        }
        return sp;

    }

    /**
     * Get Custom Square Bracket String
     * @param context
     * @param titleStr
     * @param color
     * @return
     */
    public static SpannableString getCustomSquareBracketSpannableString(Context context, String titleStr, int color) {
        if (TextUtils.isEmpty(titleStr) || context == null) {
            return new SpannableString("");
        }
        SpannableString sp = new SpannableString(titleStr);
        if (titleStr.contains("【") && titleStr.contains("】")) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                //图标字体
                Typeface evrirexTypeface = Typeface.createFromAsset(context.getAssets(), "fonts/evrirex.ttf");
                int firstIndex = titleStr.indexOf("【");
                int lastIndex = titleStr.indexOf("】");

                TypefaceSpan evrirexTypefaceSpanColor = new TypefaceSpan(evrirexTypeface);
                ForegroundColorSpan colorSpan = new ForegroundColorSpan(color);
                sp.setSpan(evrirexTypefaceSpanColor, firstIndex, firstIndex + 1, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                sp.setSpan(new TypefaceSpan(evrirexTypeface), lastIndex, lastIndex + 1, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                // The colour span runs from the opening bracket through the closing one: for
                // "【VIP】name" firstIndex is 0 and lastIndex is 4, so characters 0 to 4 are tinted.
                // When the first 】 comes before the first 【, as in "】x【", lastIndex is smaller and
                // no colour is applied, though both brackets still get the font.
                if (lastIndex > firstIndex) {
                    sp.setSpan(colorSpan, firstIndex, lastIndex + 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                }
            }
        }

        return sp;
    }


    /**
     * Get Custom Square Bracket String 该代码会兼容低版本
     * @param context
     * @param titleStr
     * @return
     */
    public static SpannableString getCustomSquareBracketSpannableStringCompat(Context context, String titleStr) {
        if (TextUtils.isEmpty(titleStr) || context == null) {
            return new SpannableString("");
        }
        SpannableString sp = new SpannableString(titleStr);
        if (titleStr.contains("【") && titleStr.contains("】")) {
            //图标字体
            Typeface evrirexTypeface = Typeface.createFromAsset(context.getAssets(), "fonts/evrirex.ttf");
            int firstIndex = titleStr.indexOf("【");
            int lastIndex = titleStr.indexOf("】");
            // Applied at every API level; how the span is built on older versions is up to
            // TypefaceSpanCompat.
            sp.setSpan(TypefaceSpanCompat.getTypefaceSpan(evrirexTypeface), firstIndex, firstIndex + 1, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
            sp.setSpan(TypefaceSpanCompat.getTypefaceSpan(evrirexTypeface), lastIndex, lastIndex + 1, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        }

        return sp;
    }
}
