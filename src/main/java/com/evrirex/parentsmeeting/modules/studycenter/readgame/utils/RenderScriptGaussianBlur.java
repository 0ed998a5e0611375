package com.evrirex.parentsmeeting.modules.studycenter.readgame.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.renderscript.RenderScript;

import com.evrirex.parentsmeeting.widget.blurpopupwindow.FastBlur;

/**
 * function:高斯模糊工具类
 */
public class RenderScriptGaussianBlur {

    private RenderScript renderScript;

    public RenderScriptGaussianBlur(Context context) {
        renderScript = RenderScript.create(context);
    }

    /**
     * Delegates to FastBlur, which takes its arguments as bitmap first and radius second.
     */
    public Bitmap gaussianBlur(int blurRadius, Bitmap bitmap) {
        return FastBlur.fastBlur(bitmap,blurRadius);
    }
}
