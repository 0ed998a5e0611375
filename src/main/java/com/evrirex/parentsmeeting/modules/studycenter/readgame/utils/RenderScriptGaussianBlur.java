/*
 * Blurs a bitmap by passing it, with the given radius, to FastBlur.fastBlur and returning its
 * result.
 */
package com.evrirex.parentsmeeting.modules.studycenter.readgame.utils;

import android.content.Context;
import android.graphics.Bitmap;

import com.evrirex.parentsmeeting.widget.blurpopupwindow.FastBlur;

/**
 * function:高斯模糊工具类
 */
public class RenderScriptGaussianBlur {

    public RenderScriptGaussianBlur(Context context) {
    }

    public Bitmap gaussianBlur(int blurRadius, Bitmap bitmap) {
        // The arguments are passed to FastBlur in the opposite order: bitmap first, then radius.
        return FastBlur.fastBlur(bitmap,blurRadius);
    }
}
