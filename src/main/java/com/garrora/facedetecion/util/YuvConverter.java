/*
 * Converts a YUV frame held in a byte array into an ARGB_8888 Bitmap using RenderScript's built-in
 * YUV-to-RGB script. The constructor creates the RenderScript context and script. yuvToBitmap
 * copies the frame in, runs the script into an RGBA allocation, and copies that into a new Bitmap.
 */
package com.garrora.facedetecion.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.renderscript.Allocation;
import android.renderscript.Element;
import android.renderscript.RenderScript;
import android.renderscript.ScriptIntrinsicYuvToRGB;
import android.renderscript.Type;

public class YuvConverter {
    private RenderScript renderScript;
    private ScriptIntrinsicYuvToRGB yuvToRgb;
    private Allocation outputAllocation;
    private Allocation inputAllocation;
    private Type.Builder typeBuilder;

    public YuvConverter(Context context) {
        renderScript = RenderScript.create(context);
        yuvToRgb = ScriptIntrinsicYuvToRGB.create(renderScript,
                Element.U8_4(renderScript));
    }

    /**
     * A 640×480 call fills a 640×480 RGBA allocation of four bytes per pixel and returns a new
     * Bitmap of that size each time.
     */
    public Bitmap yuvToBitmap(byte[] data, int width, int height) {

        // 首次调用时按本次数据大小创建输入输出缓冲
        if (typeBuilder == null) {
            // The buffers are sized from the first call's byte count and dimensions and reused
            // after that, so every later frame must have the same length and size.
            typeBuilder = new Type.Builder(renderScript, Element.U8(renderScript))
                    .setX(data.length);
            inputAllocation = Allocation.createTyped(renderScript,
                    typeBuilder.create(), Allocation.USAGE_SCRIPT);
            Type.Builder rgbaType = new Type.Builder(renderScript, Element.RGBA_8888(renderScript))
                    .setX(width)
                    .setY(height);
            outputAllocation = Allocation.createTyped(renderScript,
                    rgbaType.create(), Allocation.USAGE_SCRIPT);
        }
        inputAllocation.copyFrom(data);
        yuvToRgb.setInput(inputAllocation);
        yuvToRgb.forEach(outputAllocation);
        // A fresh Bitmap is created per call, so the caller owns it and the allocations stay
        // reusable.
        Bitmap bmpout = Bitmap.createBitmap(width, height,
                Bitmap.Config.ARGB_8888);
        outputAllocation.copyTo(bmpout);
        return bmpout;
    }

}
