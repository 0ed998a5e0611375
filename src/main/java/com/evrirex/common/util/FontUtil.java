package com.evrirex.common.util;

import android.graphics.Typeface;

import com.evrirex.lib.framework.are.ContextManager;

/**
 * 数字字体（DIN）
 */
public class FontUtil {

    public static Typeface getDinMedium() {
        return FontCache.getTypeface(ContextManager.getContext(), "DIN-Medium.otf");
    }

    public static Typeface getDinBold() {
        return FontCache.getTypeface(ContextManager.getContext(), "DIN-Bold.otf");
    }

    public static Typeface getDinCondBold() {
        return FontCache.getTypeface(ContextManager.getContext(), "DINCond-Bold.otf");
    }
}
