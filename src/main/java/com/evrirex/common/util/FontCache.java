package com.evrirex.common.util;

import android.content.Context;
import android.graphics.Typeface;

import java.util.HashMap;

/**
 * assets 字体缓存。只给文件名时从 assets/fonts/ 下读取
 */
public class FontCache {
    private static final String FONT_DIR = "fonts/";
    private static final HashMap<String, Typeface> CACHE = new HashMap<>();

    /**
     * 读取失败返回 null，且不缓存，下次再试
     */
    public static synchronized Typeface getTypeface(Context context, String fontName) {
        Typeface typeface = CACHE.get(fontName);
        if (typeface == null) {
            String path = fontName.contains("/") ? fontName : FONT_DIR + fontName;
            try {
                typeface = Typeface.createFromAsset(context.getAssets(), path);
            } catch (Exception e) {
                return null;
            }
            CACHE.put(fontName, typeface);
        }
        return typeface;
    }
}
