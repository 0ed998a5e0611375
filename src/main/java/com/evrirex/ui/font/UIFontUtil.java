package com.evrirex.ui.font;

import android.content.Context;
import android.graphics.Typeface;

import java.util.HashMap;
import java.util.Map;

/**
 * 组件库用到的 assets 字体，按文件名缓存
 */
public class UIFontUtil {

    public static final String DIN_MEDIUM = "fonts/DIN-Medium.otf";
    public static final String DIN_BOLD = "fonts/DIN-Bold.otf";
    public static final String QANELAS_SOFT = "fonts/QanelasSoftDEMO-Medium.otf";

    private static final Map<String, Typeface> CACHE = new HashMap<>();

    /**
     * 读取失败时返回 null，下次再读
     */
    public static synchronized Typeface getTypeface(Context context, String path) {
        Typeface typeface = CACHE.get(path);
        if (typeface == null) {
            try {
                typeface = Typeface.createFromAsset(context.getApplicationContext().getAssets(), path);
            } catch (RuntimeException e) {
                return null;
            }
            CACHE.put(path, typeface);
        }
        return typeface;
    }

    /**
     * DIN Medium 字体的文字 Span
     */
    public static TypefaceSpanCompat getDinMedium(Context context) {
        return TypefaceSpanCompat.getTypefaceSpan(getTypeface(context, DIN_MEDIUM));
    }
}
