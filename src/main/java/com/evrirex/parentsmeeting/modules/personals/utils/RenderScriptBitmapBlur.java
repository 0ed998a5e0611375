/*
 * Blurs a bitmap in place with RenderScript's intrinsic Gaussian blur. Each instance creates one
 * RenderScript context and reuses it for all calls. Each call copies the bitmap into an input
 * allocation and blurs it into an output allocation of the same type. It then copies the result
 * back over the original pixels and destroys the objects it created.
 */
package com.evrirex.parentsmeeting.modules.personals.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.renderscript.Allocation;
import android.renderscript.Element;
import android.renderscript.RenderScript;
import android.renderscript.ScriptIntrinsicBlur;

public class RenderScriptBitmapBlur {

    private RenderScript renderScript;

    public RenderScriptBitmapBlur(Context context) {
        renderScript = RenderScript.create(context);
    }

    /**
     * @param radius - 模糊范围
     * @param bitmap - 处理bitmap图片
     * @return 模糊后的同一个bitmap
     */
    public Bitmap getBlurBitmap(int radius, Bitmap bitmap) {
        Allocation input = Allocation.createFromBitmap(renderScript, bitmap);    //输入的bitmap
        Allocation output = Allocation.createTyped(renderScript, input.getType());    //输出处理后的bitmap

        // 构建高斯模糊器
        ScriptIntrinsicBlur scriptIntrinsicBlur = ScriptIntrinsicBlur.create(renderScript, Element.U8_4(renderScript));
        // ScriptIntrinsicBlur accepts radii above 0 and up to 25; other values make setRadius
        // throw.
        scriptIntrinsicBlur.setRadius(radius);
        scriptIntrinsicBlur.setInput(input);
        scriptIntrinsicBlur.forEach(output);
        // Overwrites the caller's bitmap, so it must be mutable; the returned reference is the
        // same object that was passed in.
        output.copyTo(bitmap);
        scriptIntrinsicBlur.destroy();
        input.destroy();
        output.destroy();
        return bitmap;
    }
}
