/*
 * Builds bitmaps: a QR code from text, and a composite card that draws a scaled book cover, a
 * small QR code and the book name onto a copy of a background image. mixBitmap chains the pieces
 * by creating a 37dp QR code with createQRCode and handing it to drawTextToBitmap, which uses
 * imageScale for the cover. All positions are fixed fractions of the background size, so the
 * layout scales with any background.
 */
package com.garrora.publish.common.utils;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.garrora.publish.framework.utils.ScreenUtil;

import java.util.HashMap;
import java.util.Map;

public class CreateQRCode {
    /**
     * 生成二维码
     *
     * @param content   二维码内容
     * @param widthPix  生成图片的宽
     * @param heightPix 生成图片的高
     * @return bitmap
     * @throws WriterException
     */
    public static Bitmap createQRCode(String content, int widthPix, int heightPix) throws WriterException {
        // The WriterException is logged and then rethrown, so callers still have to handle
        // encoding failure.
        try {
            QRCodeWriter writer = new QRCodeWriter();
            Map<EncodeHintType, String> hints = new HashMap<>();
            //设置字符集编码类型
            hints.put(EncodeHintType.CHARACTER_SET, "UTF-8");
            // A zero margin means the code fills the whole bitmap with no blank border.
            hints.put(EncodeHintType.MARGIN, "0");     //设置二维码边的空度，非负数
            // Error correction level L is the lowest, giving the fewest modules for a given text.
            hints.put(EncodeHintType.ERROR_CORRECTION, "L");
            // The writer scales the code's modules up to the requested width and height, so the
            // matrix dimensions match the pixel array.
            BitMatrix bitMatrix = writer.encode(content, BarcodeFormat.QR_CODE, widthPix,
                    heightPix, hints);

            // Pixels are stored row by row at index y * widthPix + x; for a width of 100, point
            // (3, 2) lands at index 203.
            int[] pixels = new int[widthPix * heightPix];
            for (int y = 0; y < heightPix; y++) {
                for (int x = 0; x < widthPix; x++) {
                    if (bitMatrix.get(x, y)) {
                        // A set module becomes opaque black and an unset one opaque white, so the
                        // result has no transparency.
                        pixels[y * widthPix + x] = 0xff000000;
                    } else {
                        pixels[y * widthPix + x] = 0xffffffff;
                    }
                }
            }

            Bitmap bitmap = Bitmap.createBitmap(widthPix, heightPix, Bitmap.Config.ARGB_8888);
            bitmap.setPixels(pixels, 0, widthPix, 0, 0, widthPix, heightPix);
            return bitmap;
        } catch (WriterException e) {
            e.printStackTrace();
            throw e;
        }
    }

    public static Bitmap mixBitmap(Bitmap backGround, String rewakeQCode,Bitmap coverBitmap, String bookName) throws WriterException {
        // The QR code is a square 37dp wide, converted to pixels for the current screen density.
        Bitmap bitmap = createQRCode(rewakeQCode, ScreenUtil.dip2px(37), ScreenUtil.dip2px(37));

        return drawTextToBitmap(backGround, bitmap, coverBitmap, bookName);
    }


    /**
     * 缩放图片
     *
     * @param bitmap
     * @param dstWidth
     * @param dstHeight
     * @return
     */
    public static Bitmap imageScale(Bitmap bitmap, int dstWidth, int dstHeight) {
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        
        Matrix m = new Matrix();
        // Separate x and y factors let the image stretch to the exact target; for example, 340x482
        // to 170x241 gives factors of 0.5 and 0.5.
        m.postScale((float) dstWidth / width, (float) dstHeight / height);//长和宽放大。缩放
        return Bitmap.createBitmap(bitmap, 0, 0, width, height, m, true);
    }

    /**
     * bitmap 上绘制二维码和书名
     * @param backGround
     * @param scanCode
     * @param cover
     * @param bookName
     * @return
     */
    private static Bitmap drawTextToBitmap(Bitmap backGround, Bitmap scanCode,Bitmap cover, String bookName) {
        Bitmap.Config bitmapConfig = backGround.getConfig();
        Paint paint = new Paint();
        paint.setDither(true);
        paint.setFilterBitmap(true);
        if (bitmapConfig == null) {
            bitmapConfig = Bitmap.Config.ARGB_8888;
        }
        // Drawing needs a mutable bitmap, so a mutable copy is drawn on and returned while the
        // passed background stays unchanged.
        backGround = backGround.copy(bitmapConfig, true);

        int bitmapWidth = backGround.getWidth();
        int bitmapHeight = backGround.getHeight();

        Canvas canvas = new Canvas(backGround);
        // The layout follows a 260x404 reference: a 45 margin on each side of a 170-wide cover and
        // a 23 top margin above a 241-tall cover, all scaled by the real background size.
        int left =  bitmapWidth * 45 / 260; // 170+45+45=260
        int top = bitmapHeight * 23 / 404;  //241+23+140=404
        int width = bitmapWidth * 170 / 260; // 170
        int height = bitmapHeight * 241 / 404; // 241
        //缩放大小
        cover = imageScale(cover, width, height);

        //课本贴图
        canvas.drawBitmap(cover, left, top, paint);
        //qcode扫描绘制方向
        left = bitmapWidth * 208 / 260; // 170+45+45=260
        // This works out to height * 362 / 404; on a 260x404 background the QR code's top-left
        // corner sits at (208, 362).
        top = bitmapHeight *(241 + 23 + 140 - 42)  / (241 + 23 + 140); // 241+23+140=404 42=二维码高+20
        canvas.drawBitmap(scanCode, left, top, paint);

        // 文字绘制
        paint.setTextAlign(Paint.Align.CENTER);
        paint.setTextSize(ScreenUtil.dip2px(18));
        paint.setColor(Color.BLACK);
        paint.setAntiAlias(true);

        int locationX = backGround.getWidth() / 2;
        // drawText takes the baseline, so 18dp is added to the 284/404 line (23 + 241 + 20) to
        // bring the 18dp text fully below the cover.
        int locationY = bitmapHeight * 284 / 404 + ScreenUtil.dip2px(18);
        canvas.drawText(bookName, locationX, locationY, paint);
        return backGround;
    }



}
