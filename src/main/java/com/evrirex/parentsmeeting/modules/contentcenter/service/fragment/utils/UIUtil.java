/*
 * Static shortcuts that resolve drawables, colours and strings by resource id through
 * ContextCompat and the context returned by ContextUtil.getContext().
 */
package com.evrirex.parentsmeeting.modules.contentcenter.service.fragment.utils;

import android.graphics.drawable.Drawable;

import androidx.core.content.ContextCompat;

import com.evrirex.parentsmeeting.modules.contentcenter.utils.ContextUtil;

public class UIUtil {

    /**
     * The private constructor stops instantiation, so the class is used only through its static
     * methods.
     */
    private UIUtil() {
    }

    public static Drawable getDrawable(int reId) {
        return ContextCompat.getDrawable(ContextUtil.getContext(), reId);
    }

    public static int getColor(int reId) {
        return ContextCompat.getColor(ContextUtil.getContext(), reId);
    }

    public static String getString(int reId) {
        return ContextUtil.getContext().getString(reId);
    }
}
