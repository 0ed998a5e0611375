/*
 * Moves image data between OpenGL textures and Bitmaps, and composes, flips and saves bitmaps. A
 * texture is read back through a temporary framebuffer into an ARGB_8888 bitmap. Bitmaps can be
 * scaled with both axes mirrored, four bitmaps can be tiled into one 640x480 image, and a bitmap
 * can be written as PNG.
 */
package com.cyranor.camera.utils;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.opengl.GLES20;

import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.ByteBuffer;
import java.util.ArrayList;

public class STUtils {

    /**
     * 获得指定纹理的bitmap数据
     * @param texId 纹理ID
     * @param width  纹理宽
     * @param height 纹理高
     * @return
     */
    public static Bitmap getBitmap(int texId, int width, int height) {
        // -1 marks no texture. The GL calls below need a current GL context on the calling thread.
        if (texId == -1) {
            return null;
        }
        // Four bytes per pixel, matching the RGBA unsigned-byte read below.
        ByteBuffer buffer = ByteBuffer.allocate(width * height * 4);
        int[] fbo = new int[1];
        GLES20.glGenFramebuffers(1, fbo, 0);
        GLES20.glActiveTexture(GLES20.GL_TEXTURE0);
        GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, texId);
        GLES20.glBindFramebuffer(GLES20.GL_FRAMEBUFFER, fbo[0]);
        // Attaching the texture as the colour target makes glReadPixels read the texture's
        // contents. Rows come back bottom row first, as GL reads them.
        GLES20.glFramebufferTexture2D(GLES20.GL_FRAMEBUFFER, GLES20.GL_COLOR_ATTACHMENT0,
                GLES20.GL_TEXTURE_2D, texId, 0);
        GLES20.glReadPixels(0, 0, width, height, GLES20.GL_RGBA, GLES20.GL_UNSIGNED_BYTE, buffer);
        GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, GLES20.GL_NONE);
        GLES20.glBindFramebuffer(GLES20.GL_FRAMEBUFFER, GLES20.GL_NONE);

        // The temporary framebuffer is deleted, but the texture itself stays owned by the caller.
        GLES20.glDeleteFramebuffers(1, fbo, 0);
        GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, 0);
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        // Rewinds so the copy starts at the first pixel.
        buffer.position(0);
        bitmap.copyPixelsFromBuffer(buffer);
        return bitmap;
    }

    /**
     * 按目标尺寸缩放并翻转bitmap
     * @param src
     * @param dstWidth
     * @param dstHeight
     * @return
     */
    public static Bitmap createScaledBitmap(Bitmap src, int dstWidth, int dstHeight) {
        Matrix matrix = new Matrix();
        int width = src.getWidth();
        int height = src.getHeight();
        // Both factors are negative, which mirrors both axes (a half-turn) while scaling. Example:
        // scaling 320x240 to 640x480 gives factors -2 and -2.
        float scaleXFactor = -(float) dstWidth / width;
        float scaleYFactor = -(float) dstHeight / height;
        matrix.setScale(scaleXFactor, scaleYFactor);
        return Bitmap.createBitmap(src, 0, 0, width, height, matrix, false);
    }

    public static Bitmap createBig(ArrayList<Bitmap> maps){
        // Fixed 640x480 canvas drawn as a 2x2 grid of 320x240 cells in list order: top-left,
        // top-right, bottom-left, bottom-right. The list needs at least four bitmaps, and extras
        // are ignored. A bitmap larger than its cell overlaps the neighbouring cells.
        Bitmap bitmap = Bitmap.createBitmap(640, 480, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);

        canvas.drawBitmap(maps.get(0), 0, 0, null);
        canvas.drawBitmap(maps.get(1), 320, 0, null);
        canvas.drawBitmap(maps.get(2), 0, 240, null);
        canvas.drawBitmap(maps.get(3), 320, 240, null);

        return bitmap;
    }

    /**
     * Returns false when the file cannot be opened or compression fails. The stream is closed in finally on both
     * paths.
     */
    public static boolean saveImage(Bitmap bmp, String strFileName) {

        FileOutputStream fos = null;
        try {
            // Creates the file at strFileName, or truncates it if it exists.
            fos = new FileOutputStream(strFileName);
            // The return value is compress's own success flag.
            return bmp.compress(Bitmap.CompressFormat.PNG, 100, fos);
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } finally {
            if (fos != null) {
                try {
                    fos.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }

        return false;
    }
}
