/*
 * Scales Android bitmaps and turns them into int or double arrays indexed [row][column], then runs
 * greyscale image operations on those arrays. A typical path runs from a Bitmap through gray or
 * argb into threshold, contrast, morphology or background removal, and back through pixels2Bitmap
 * or pixels2BitmapRGB. noiseAndRegion labels connected areas of one target value, drops areas
 * outside a pixel-count range, and returns a cleaned image plus BPRegion objects. Their geometry
 * (bounding box, centre, axis, eccentricity, density) only holds after the calculate methods have
 * run. No state is shared between calls.
 */
package com.evravio;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Matrix;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.lang.reflect.Array;
import java.util.ArrayList;
import java.util.HashMap;

/**
 * Every method is static except equalize and the two noiseAndRegion overloads. Those two must be
 * instance methods because they construct BPRegion, an inner class that needs an enclosing
 * BasicPro.
 */
public class BasicPro {
    static final String TAG = "BasicPro";
    /**
     * Default inclusive upper bound on a region's pixel count in noiseAndRegion. sRegionMinT below
     * is the lower bound.
     */
    static final int sRegionMaxT = 65536;
    static final int sRegionMinT = 8;

    /**
     * Stretches width and height independently to exactly newWidth by newHeight, so the aspect
     * ratio is not kept. A null source returns null. The other zoom methods have no null check
     * here and throw on null.
     */
    public static Bitmap zoomFitHW(Bitmap bm, int newWidth, int newHeight) {
        if (bm == null) {
            return null;
        }

        int width = bm.getWidth();
        int height = bm.getHeight();
        // The ratios are old over new and the matrix uses their inverse. For 400x200 into 100x100
        // the ratios are 4 and 2, so the matrix scales by 0.25 and 0.5.
        float scaleWidth = ((float) width / newWidth);
        float scaleHeight = ((float) height / newHeight);
        Matrix matrix = new Matrix();
        matrix.postScale(1 / scaleWidth, 1 / scaleHeight);
        // With filter set to true, bilinear filtering smooths the result. When the matrix is the
        // identity, Android may hand back the source bitmap itself rather than a new one.
        Bitmap bitmap = Bitmap.createBitmap(
                bm,
                0,
                0,
                bm.getWidth(),
                bm.getHeight(),
                matrix,
                true
        );

        int w = bitmap.getWidth();
        int h = bitmap.getHeight();
        int pixels[] = new int[w * h];
        bitmap.getPixels(pixels, 0, w, 0, 0, w, h);
        return bitmap;
    }

    /**
     * Shrinks or enlarges uniformly so the whole image fits inside newWidth by newHeight. The
     * larger of the two ratios decides the scale.
     */
    public static Bitmap zoomMaxFit(Bitmap bm, int newWidth, int newHeight) {
        int width = bm.getWidth();
        int height = bm.getHeight();
        float scaleWidth = ((float) width / newWidth);
        float scaleHeight = ((float) height / newHeight);
        // For 400x200 into 100x100 the ratios are 4 and 2. The scale is 4, so the result is
        // 100x50. For 50x50 into 100x100 the scale is 0.5, so this method enlarges.
        float scale = Math.max(scaleWidth, scaleHeight);
        Matrix matrix = new Matrix();
        matrix.postScale(1 / scale, 1 / scale);
        Bitmap bitmap = Bitmap.createBitmap(
                bm,
                0,
                0,
                bm.getWidth(),
                bm.getHeight(),
                matrix,
                true
        );

        int w = bitmap.getWidth();
        int h = bitmap.getHeight();
        int pixels[] = new int[w * h];
        bitmap.getPixels(pixels, 0, w, 0, 0, w, h);
        return bitmap;
    }

    /**
     * Fits the image into the box without caring about orientation. The long side is compared with
     * the long target side and the short side with the short target side. The image is only ever
     * shrunk, never enlarged.
     */
    public static Bitmap zoomFit(Bitmap bm, int newWidth, int newHeight) {
        int width = bm.getWidth();
        int height = bm.getHeight();
        int maxLength = Math.max(width, height);
        int minLength = Math.min(width, height);
        int newMaxLength = Math.max(newWidth, newHeight);
        int newMinLength = Math.min(newWidth, newHeight);
        float scale;
        // For 1000x500 into 400x800 the long sides give 1000/800 = 1.25 and the short sides give
        // 500/400 = 1.25, so the result is 800x400. A 300x600 image into the same box already
        // fits, and scale stays 1.
        if (maxLength > newMaxLength || minLength > newMinLength) {
            float scale1 = ((float) maxLength / newMaxLength);
            float scale2 = ((float) minLength / newMinLength);
            scale = Math.max(scale1, scale2);
        } else {
            scale = 1;
        }
        Matrix matrix = new Matrix();
        matrix.postScale(1 / scale, 1 / scale);
        Bitmap bitmap = Bitmap.createBitmap(
                bm,
                0,
                0,
                bm.getWidth(),
                bm.getHeight(),
                matrix,
                true
        );

        int w = bitmap.getWidth();
        int h = bitmap.getHeight();
        int pixels[] = new int[w * h];
        bitmap.getPixels(pixels, 0, w, 0, 0, w, h);
        return bitmap;
    }

    /**
     * Scales uniformly so the height becomes newHeight. The width follows the same factor, so for
     * 200x100 with newHeight 50 the result is 100x50.
     */
    public static Bitmap zoomHeight(Bitmap bm, int newHeight) {
        if (bm == null) {
            return null;
        }

        int height = bm.getHeight();
        float scaleHeight = ((float) height / newHeight);
        float scale = scaleHeight;
        Matrix matrix = new Matrix();
        matrix.postScale(1 / scale, 1 / scale);
        Bitmap bitmap = Bitmap.createBitmap(
                bm,
                0,
                0,
                bm.getWidth(),
                bm.getHeight(),
                matrix,
                true
        );

        int w = bitmap.getWidth();
        int h = bitmap.getHeight();
        int pixels[] = new int[w * h];
        bitmap.getPixels(pixels, 0, w, 0, 0, w, h);
        return bitmap;
    }

    /**
     * Scales uniformly so the width becomes newWidth, with the height following. For 200x100 with
     * newWidth 50 the result is 50x25.
     */
    public static Bitmap zoomWidth(Bitmap bm, int newWidth) {
        if (bm == null) {
            return null;
        }

        int width = bm.getWidth();
        float scaleWidth = ((float) width / newWidth);
        float scale = scaleWidth;
        Matrix matrix = new Matrix();
        matrix.postScale(1 / scale, 1 / scale);
        Bitmap bitmap = Bitmap.createBitmap(
                bm,
                0,
                0,
                bm.getWidth(),
                bm.getHeight(),
                matrix,
                true
        );

        int w = bitmap.getWidth();
        int h = bitmap.getHeight();
        int pixels[] = new int[w * h];
        bitmap.getPixels(pixels, 0, w, 0, 0, w, h);
        return bitmap;
    }

    /**
     * Copies a sub-rectangle of a [row][col] array. rect is {left, right, top, bottom}, all
     * inclusive, with left and right as columns and top and bottom as rows. This is the same order
     * as BPRegion.getRect. Out-of-range or inverted bounds, a wrongly sized rect, or any exception
     * gives null.
     */
    public static int[][] cutArea(int[][] pixels, int[] rect) {
        if (pixels == null || rect == null || rect.length != 4)
            return null;
        int[][] cuted;
        try {
            int h = pixels.length;
            int w = pixels[0].length;
            int left = rect[0];
            int right = rect[1];
            int top = rect[2];
            int bottom = rect[3];
            // 检查rect是否超出宽高
            if (left < 0 || left >= w || right < 0 || right >= w || top < 0
                    || top >= h || bottom < 0 || bottom >= h
                    || right < left || bottom < top)
                return null;

            // Inclusive bounds add one. rect {2, 4, 1, 1} yields 1 row by 3 columns, taken from
            // columns 2 to 4 of row 1.
            int newH = bottom - top + 1;
            int newW = right - left + 1;
            cuted = new int[newH][newW];
            for (int y = 0; y < newH; y++) {
                for (int x = 0; x < newW; x++) {
                    cuted[y][x] = pixels[y + top][x + left];
                }
            }
        } catch (Exception e) {
            cuted = null;
        }
        return cuted;
    }

    /**
     * Same crop applied to every plane of a [plane][row][col] array, for example the output of
     * argb4. Width and height are read from plane 0 only, and at least three planes are required.
     */
    public static int[][][] cutArea(int[][][] pixels, int[] rect) {
        if (pixels == null || pixels.length < 3 || rect == null
                || rect.length != 4)
            return null;
        int[][][] cuted;
        try {
            int a = pixels.length;
            int h = pixels[0].length;
            int w = pixels[0][0].length;
            int left = rect[0];
            int right = rect[1];
            int top = rect[2];
            int bottom = rect[3];
            // 检查rect是否超出宽高
            if (left < 0 || left >= w || right < 0 || right >= w || top < 0
                    || top >= h || bottom < 0 || bottom >= h
                    || right < left || bottom < top)
                return null;
            int newH = bottom - top + 1;
            int newW = right - left + 1;
            cuted = new int[a][newH][newW];
            for (int y = 0; y < newH; y++) {
                for (int x = 0; x < newW; x++) {
                    for (int n = 0; n < a; n++) {
                        cuted[n][y][x] = pixels[n][y + top][x + left];
                    }
                }
            }
        } catch (Exception e) {
            cuted = null;
        }
        return cuted;

    }

    /**
     * Converts each pixel to hue in degrees [0, 360), and saturation and value in [0, 1]. The
     * results go into planes 0, 1 and 2 of a [3][h][w] array. Alpha is ignored, and any exception,
     * including a null bitmap, returns null.
     */
    public static double[][][] hsv(Bitmap bm) {
        double[][][] hsv = null;
        try {
            int h = bm.getHeight();
            int w = bm.getWidth();
            hsv = new double[3][h][w];
            int rColor = 0, gColor = 0, bColor = 0;
            double H, h_, S, V;
            for (int y = 0; y < h; y++) {
                for (int x = 0; x < w; x++) {
                    int pixel = bm.getPixel(x, y);
                    rColor = Color.red(pixel);
                    gColor = Color.green(pixel);
                    bColor = Color.blue(pixel);

                    int maxC = Math.max(rColor, Math.max(gColor, bColor));
                    int minC = Math.min(rColor, Math.min(gColor, bColor));

                    V = maxC / 255.0;
                    // Saturation is (max - min) / max. Black has max 0 and is forced to saturation
                    // 0 so nothing is divided by zero.
                    S = maxC == 0 ? 0 : 1.0 - minC / (maxC * 1.0);

                    // Grey pixels, where max equals min, get hue 0. The branches choose the hue
                    // sector by which channel is largest. Red-dominant pixels with g < b add 360
                    // so the hue stays non-negative. Pure green (0, 255, 0) gives 120 + 60 * 0 /
                    // 255 = 120.
                    if (maxC == minC) {
                        H = 0;
                    } else if (maxC == rColor && gColor >= bColor) {
                        // g >= b
                        H = 60.0 * (gColor - bColor) / (maxC - minC);
                    } else if (maxC == rColor && gColor < bColor) {
                        // g < b
                        H = 360.0 + 60.0 * (gColor - bColor) / (maxC - minC);

                    } else if (maxC == gColor) {
                        H = 120.0 + 60.0 * (bColor - rColor) / (maxC - minC);
                    } else {
                        H = 240 + 60.0 * (rColor - gColor) / (maxC - minC);
                    }
                    h_ = H;
                    hsv[0][y][x] = h_;
                    hsv[1][y][x] = S;
                    hsv[2][y][x] = V;
                }
            }
        } catch (Exception e) {
            hsv = null;
        }
        return hsv;
    }

    /**
     * Converts each pixel to hue in degrees, and saturation and lightness in [0, 1], stored as
     * planes 0, 1 and 2. The hue is computed exactly as in hsv, and any exception returns null.
     */
    public static double[][][] hsl(Bitmap bm) {
        double[][][] hsl = null;
        try {
            int h = bm.getHeight();
            int w = bm.getWidth();
            hsl = new double[3][h][w];
            int rColor = 0, gColor = 0, bColor = 0;
            double H, h_, S, L;
            for (int y = 0; y < h; y++) {
                for (int x = 0; x < w; x++) {
                    int pixel = bm.getPixel(x, y);
                    rColor = Color.red(pixel);
                    gColor = Color.green(pixel);
                    bColor = Color.blue(pixel);

                    int maxC = Math.max(rColor, Math.max(gColor, bColor));
                    int minC = Math.min(rColor, Math.min(gColor, bColor));

                    // Lightness is (max + min) / 2 rescaled from 0..255 to 0..1, hence the
                    // division by 510.
                    double l = (maxC + minC) / 510.0;
                    // Saturation is (max - min) / (max + min) in the darker half and (max - min) /
                    // (510 - max - min) in the lighter half. For (200, 100, 0), l = 200 / 510 ≈
                    // 0.39, so S = 200 / 200 = 1 and H = 60 * 100 / 200 = 30.
                    if (maxC == minC || maxC + minC == 0) {
                        S = 0.0;
                    } else {
                        if (maxC + minC > 0 && l <= 0.5) {
                            S = 1.0 * (maxC - minC) / (maxC + minC);
                        } else {
                            S = 1.0 * (maxC - minC) / (510 - maxC - minC);
                        }
                    }
                    L = l;
                    if (maxC == minC) {
                        H = 0;
                    } else if (maxC == rColor && gColor >= bColor) {
                        // g >= b
                        H = 60.0 * (gColor - bColor) / (maxC - minC);
                    } else if (maxC == rColor && gColor < bColor) {
                        // g < b
                        H = 360.0 + 60.0 * (gColor - bColor) / (maxC - minC);

                    } else if (maxC == gColor) {
                        H = 120.0 + 60.0 * (bColor - rColor) / (maxC - minC);
                    } else {
                        H = 240 + 60.0 * (rColor - gColor) / (maxC - minC);
                    }
                    h_ = H;
                    hsl[0][y][x] = h_;
                    hsl[1][y][x] = S;
                    hsl[2][y][x] = L;
                }
            }
        } catch (Exception e) {
            hsl = null;
        }
        return hsl;
    }

    /**
     * Copies packed ARGB ints into [row][col] order. The result can be passed back to
     * pixels2BitmapRGB, and any exception gives null.
     */
    public static int[][] argb(Bitmap bm) {
        int [][] argb = null;
        try {
            int h = bm.getHeight();
            int w = bm.getWidth();
            argb = new int[h][w];
            for (int y = 0; y < h; y++) {
                for (int x = 0; x < w; x++) {
                    int pixel = bm.getPixel(x, y);
                    argb[y][x] = pixel;
                }
            }
        } catch (Exception e) {
            argb = null;
        }
        return argb;
    }

    /**
     * Splits each pixel into four 0..255 planes in the order alpha, red, green and blue.
     */
    public static int[][][] argb4(Bitmap bm) {
        int [][][] argb = null;
        try {
            int h = bm.getHeight();
            int w = bm.getWidth();
            argb = new int[4][h][w];
            for (int y = 0; y < h; y++) {
                for (int x = 0; x < w; x++) {
                    int pixel = bm.getPixel(x, y);
                    argb[0][y][x] = Color.alpha(pixel);
                    argb[1][y][x] = Color.red(pixel);
                    argb[2][y][x] = Color.green(pixel);
                    argb[3][y][x] = Color.blue(pixel);
                }
            }
        } catch (Exception e) {
            argb = null;
        }
        return argb;
    }

    /**
     * Converts to 0..255 luma with integer weights of 30%, 59% and 11%. Adding 50 before dividing
     * by 100 rounds to the nearest value. Pure red gives (7650 + 50) / 100 = 77.
     */
    public static int[][] gray(Bitmap bm) {
        int [][]  gray = null;
        try {
            int h = bm.getHeight();
            int w = bm.getWidth();
            gray = new int[h][w];
            for (int y = 0; y < h; y++) {
                for (int x = 0; x < w; x++) {
                    int pixel = bm.getPixel(x, y);
                    int r = Color.red(pixel);
                    int g = Color.green(pixel);
                    int b = Color.blue(pixel);
                    gray[y][x] = (r * 30 + g * 59 + b * 11 + 50)/100;
                }
            }
        } catch (Exception e) {
            gray = null;
        }
        return gray;
    }

    /**
     * 使用Otsu进行二值化
     * @param pixels
     * @return
     */
    public static int[][] binary(int[][] pixels){
        // Thresholds with the Otsu value from otsu. Pixels at or above the threshold become 255
        // and the rest become 0. An exception, such as null or an empty outer array, returns null.
        int [][] binaried = null;
        try {
            int h = pixels.length;
            int w = pixels[0].length;
            binaried = new int[h][w];
            int threshold = otsu(pixels);
            for (int y = 0; y < h; y++) {
                for (int x = 0; x < w; x++) {
                    binaried[y][x] = (pixels[y][x] >= threshold)? 255:0;
                }
            }
        } catch (Exception e) {
            binaried = null;
        }
        return binaried;
    }

    /**
     * 实现otsu分割阈值算法
     * <p>
     * 注意：输入图像为灰度图像，([0, 255])
     * <p>
     * 使用方法：
     * <p>
     * int threshold = (int)otsu(pixelsData);
     *
     * @param pixels
     * @return
     */
    public static int otsu(int[][] pixels) {

        // Builds a 256-bin histogram and returns the gray level j that maximises the between-class
        // variance. The lower class holds every pixel with value at most j. Because of the mask,
        // values outside 0..255 are binned by their low 8 bits.
        int height = pixels.length;
        int width = pixels[0].length;
        int size = width * height;
        int[] hisogram = new int[256];
        // 灰度级数
        int G = 256;
        // 计算灰度直方图
        for (int i = 0; i < height; i++) {
            for (int j = 0; j < width; j++) {
                hisogram[pixels[i][j] & 0xFF]++;
            }
        }

        // 子程序1，求取最大的方差值和最佳门限的取值
        float maxVariance = 0.0f;
        float w0 = 0, avgValue0 = 0;
        int threshValue = 0;
        int pixelSum0 = 0;

        // u is the sum of all gray values. (u - w0) is therefore the sum of the upper class
        // without a second pass over the histogram.
        float u = 0;
        for (int i = 0; i < 256; i++) {
            u += (float) (hisogram[i] * i);
        }

        for (int j = 0; j < G; j++) {
            pixelSum0 += hisogram[j];
            // Levels before the first non-empty bin are skipped. The loop stops once no pixels
            // remain above j, so neither class is ever empty when a mean is taken.
            if (pixelSum0 == 0)
                continue;
            int pixelSum1 = size - pixelSum0;
            if (pixelSum1 == 0)
                break;
            w0 += (float) (j * (hisogram[j]));// 前景中心灰度
            // 前景的平均灰度
            float w = pixelSum0;
            avgValue0 = w0 / w;
            // 背景的平均灰度
            float avgValue1 = (u - w0) / pixelSum1;
            // The variance uses raw pixel counts rather than fractions, which scales every
            // candidate by the same factor. The comparison is strict, so the first maximum wins.
            // For pixels {10, 10, 200, 200}, j = 10 gives 2 * 2 * 190² = 144400. Later j values up
            // to 199 only tie, and j = 200 breaks, so 10 is returned.
            float variance = w * pixelSum1 * (avgValue0 - avgValue1)
                    * (avgValue0 - avgValue1);
            if (variance > maxVariance) {
                maxVariance = variance;
                threshValue = j;
            }
        }
        return threshValue;

    }


    /**
     * Stretches contrast linearly so the smallest value maps to 0 and the largest to 255, using
     * integer division. A min of 50 and max of 150 maps 100 to 50 * 255 / 100 = 127.
     */
    public static int[][] linearDraw(int[][] pixels) {
        try {
            int h = pixels.length;
            int w = pixels[0].length;
            // Starting max at 0 and min at 255 still finds the true extremes for 0..255 input.
            int maxGray = 0;
            int minGray = 255;

            int pixel;
            for (int y = 0; y < h; y++) {
                for (int x = 0; x < w; x++) {
                    pixel = pixels[y][x];
                    if (pixel > maxGray) {
                        maxGray = pixel;
                    }
                    if (pixel < minGray) {
                        minGray = pixel;
                    }
                }
            }

            // A constant image, or any exception, returns the input array itself rather than a
            // copy, so callers must not assume a new array.
            if (maxGray != minGray) {
                int[][] newPixels = new int[h][w];
                for (int y = 0; y < h; y++) {
                    for (int x = 0; x < w; x++) {
                        newPixels[y][x] = (pixels[y][x] - minGray) * 255 / (maxGray - minGray);
                    }
                }
                return newPixels;
            }
        } catch (Exception e) {
        }
        return pixels;
    }

    /**
     * 直方图均衡化
     * @param pixels
     * @return
     */
    public int[][] equalize(int[][] pixels){
        // Histogram equalisation maps each gray level through the cumulative distribution scaled
        // to 0..255. Values outside 0..255 index off the histogram, and the resulting exception
        // returns the input array unchanged.
        try {
            int h = pixels.length;
            int w = pixels[0].length;
            int newPixels[][] = new int[h][w];
            int size = w * h;
            int[] gray = new int[256];
            // 直方图
            for (int y = 0; y < h; y++) {
                for (int x = 0; x < w; x++) {
                    gray[pixels[y][x]]++;
                }
            }
            // Calculate each cell value of cdf
            double scale = 255.0 / size;
            double[] cdf = new double[256];
            cdf[0] = gray[0] * scale;
            for (int gp = 1; gp < 256; gp++) {
                cdf[gp] = cdf[gp - 1] + gray[gp] * scale;
            }
            for (int y = 0; y < h; y++) {
                for (int x = 0; x < w; x++) {
                    newPixels[y][x] = (int)Math.round(cdf[pixels[y][x]]);
                }
            }
            return newPixels;
        } catch (Exception e) {

        }
        return pixels;
    }

    /**
     * 形态学开运算
     *
     * @param pixels
     * @return
     */
    public static int[][] morphologyOpen(int[][] pixels, int backgroundColor) {
        // Opening with a radius of 1 in both directions, which is a 3x3 window. Erosion runs
        // first, then dilation, which removes target specks smaller than the window.
        return morphologyOpen(pixels,new int[]{1,1}, new int[]{1,1}, backgroundColor);
    }

    /**
     * 形态学开运算
     *
     * @param pixels
     * @param sizeExpand
     * @param sizeCorrosion
     * @return
     */
    public static int[][] morphologyOpen(int[][] pixels, int[] sizeExpand, int[] sizeCorrosion, int backgroundColor) {
        // The order matters. Opening erodes first with sizeCorrosion and then dilates with
        // sizeExpand, and swapping them would give closing.
        return expand(corrode(pixels, sizeCorrosion, backgroundColor), sizeExpand, backgroundColor);
    }

    /**
     * 形态学闭运算
     *
     * @param pixels
     * @return
     */
    public static int[][] morphologyClose(int[][] pixels, int backgroundColor) {
        // Closing with a 3x3 window fills small gaps in the target value.
        return morphologyClose(pixels, new int[]{1,1}, new int[]{1,1}, backgroundColor);
    }

    /**
     * 形态学闭运算
     *
     * @param pixels
     * @param sizeExpand
     * @param sizeCorrosion
     * @return
     */
    public static int[][] morphologyClose(int[][] pixels, int[] sizeExpand, int[] sizeCorrosion, int backgroundColor) {
        // Closing dilates first and then erodes, the reverse of morphologyOpen.
        return corrode(expand(pixels, sizeExpand, backgroundColor), sizeCorrosion, backgroundColor);
    }

    /**
     * 腐蚀
     *
     * @param pixels     0-255
     * @param size       {纵向半径, 横向半径}
     * @param background 前景（区域）为0 （255） 则 background = 0 （255）
     */
    public static int[][] corrode(int[][] pixels, int[] size, int background) {
        // Erosion of the pixels equal to the target value. The target is 0 when background is 0
        // and 255 for any other background value. The output is strictly two-valued, and input
        // values that are neither 0 nor 255 count as non-target. size is {row radius, column
        // radius}, and a missing or wrongly sized size falls back to {1, 1}.
        if (pixels == null)
            return null;
        if (size == null || size.length != 2) {
            return corrode(pixels, new int[]{1,1}, background);
        }
        int size_left = size[0];
        int size_right = size[1];
        int h = pixels.length;
        int w = pixels[0].length;
        boolean isCorroded;
        int rPixels, oPixels;
        int[][] newPixels;
        if (background == 0) {
            rPixels = 0;
            oPixels = 255;
        } else {
            rPixels = 255;
            oPixels = 0;
        }
        newPixels = new int[h][w];
        for (int y = 0, x, m, n; y < h; y++) {
            for (x = 0; x < w; x++) {
                // Every output pixel starts as the non-target value. Only a target pixel whose
                // whole window is target is kept.
                newPixels[y][x] = oPixels;
                if(pixels[y][x] != rPixels)// 不是前景
                    continue;
                isCorroded = true;
                for (n = -size_left; n <= size_left && isCorroded; n++) {
                    // Window positions outside the image are skipped rather than treated as
                    // non-target, so the image border does not erode target pixels beside it.
                    if (y + n < 0 || y + n >= h)
                        continue;
                    for (m = -size_right; m <= size_right && isCorroded; m++) {
                        // The first non-target neighbour clears isCorroded. The break ends the
                        // column loop, and the loop conditions end the row loop.
                        if (x + m >= 0 && x + m < w && pixels[y + n][x + m] != rPixels) {
                            isCorroded = false;
                            break;
                        }
                    }
                }
                if (isCorroded) {
                    newPixels[y][x] = rPixels;
                }
            }
        }
        return newPixels;
    }

    /**
     * 膨胀
     *
     * @param pixels     0-255
     * @param size       {纵向半径, 横向半径}
     * @param background 前景（区域）为0 （255） 则 background = 0 （255）
     */
    public static int[][] expand(int[][] pixels, int[] size, int background) {

        // Dilation, which is the dual of corrode. A pixel becomes the target value if any in-image
        // pixel within the window {row radius, column radius} is the target. The same mapping of
        // background to target and the same {1, 1} fallback apply.
        if (pixels == null)
            return null;
        if (size == null || size.length != 2) {
            return expand(pixels, new int[]{1,1}, background);
        }
        int size_left = size[0];
        int size_right = size[1];
        int h = pixels.length;
        int w = pixels[0].length;
        boolean isExpanded = false;
        int rPixels, oPixels;
        int[][] newPixels;
        if (background == 0) {
            rPixels = 0;
            oPixels = 255;
        } else {
            rPixels = 255;
            oPixels = 0;
        }
        newPixels = new int[h][w];
        for (int y = 0, x, m, n; y < h; y++) {// Y
            for (x = 0; x < w; x++) {// X
                newPixels[y][x] = oPixels;
                // isExpanded must be reset for each pixel. Otherwise one hit would stop the window
                // search for every later pixel.
                isExpanded = false;
                // 向周围扩展
                for (n = -size_left; n <= size_left && !isExpanded; n++) {// N
                    if (y + n < 0 || y + n >= h)
                        continue;
                    for (m = -size_right; m <= size_right && !isExpanded; m++) {// M
                        if (x + m >= 0 && x + m < w
                                && pixels[y + n][x + m] == rPixels) {
                            isExpanded = true;
                            newPixels[y][x] = rPixels;
                            break;
                        }
                    }
                }
            }
        }
        return newPixels;
    }

    /**
     * 消除背景噪声
     *
     * @param pixels
     * @param size
     * @return
     */
    public static int[][] deleteBackground(int[][] pixels,int size){
        // Flattens an uneven background. A max filter of radius size estimates the local
        // background, and a mean filter smooths that estimate. The output is 255 - |pixel -
        // smoothed background|, so pixels close to the background become near white. A size of 0
        // or less returns the input unchanged.
        if (pixels == null)
            return null;
        if(size <= 0)
            return pixels;
        int max = 0;
        int h = pixels.length;
        int w = pixels[0].length;
        int [][] maxed = new int[h][w];
        int [][] meaned = new int[h][w];
        int [][] newPixels = new int[h][w];
        for(int y = 0; y < h; y++){
            for(int x = 0; x < w; x++){
                max = 0;
                // The max window is the (2 * size + 1)² square, clipped to the image.
                for(int j = -size; j <= size; j++){
                    for(int i = -size; i <= size; i++){
                        if(y + j >= 0 && y + j < h && x + i >= 0 && x + i < w){
                            if(pixels[y + j][x + i] > max) {
                                max = pixels[y + j][x + i];
                            }
                        }
                    }
                }
                maxed[y][x] = max;
            }
        }
        int sum = 0;
        // 求均值
        int n = (2 * size + 1) * (2 * size + 1);
        for(int y = 0; y < h; y++){
            for(int x = 0; x < w; x++){
                sum = 0;
                for(int j = -size; j <= size; j++){
                    for(int i = -size; i <= size; i++){
                        if(y + j >= 0 && y + j < h && x + i >= 0 && x + i < w){
                            sum += maxed[y + j][x + i];
                        } else {
                            sum += maxed[y][x];
                        }
                    }
                }
                meaned[y][x] = Math.round(sum/(float) n);
                // Dark text on a light background keeps contrast. A pixel of 40 with a smoothed
                // background of 200 becomes 255 - 160 = 95, while a pixel equal to its background
                // becomes 255.
                sum = pixels[y][x] - meaned[y][x];
                newPixels[y][x] = 255 - Math.abs(sum);
            }
        }
        return newPixels;
    }

    /**
     * 去噪并提取PixelData数据中的连通域
     * <p>
     * 连通域的左上角为起点，查找右下角，构建的矩形，即roi
     *
     * @param pixels     前景（区域）为0 （255） 则 background = 0 （255）
     * @param background 前景（区域）为0 （255） 则 background = 0 （255）
     */
    public Object[] noiseAndRegion(int[][] pixels, int background) {
        // Uses the default size limits, which keep regions of 8 to 65536 pixels inclusive.
        return noiseAndRegion(pixels, background, sRegionMinT, sRegionMaxT);
    }

    /**
     * 去噪并提取PixelData数据中的连通域
     * <p>
     * 连通域的左上角为起点，查找右下角，构建的矩形，即roi
     *
     * @param pixels     前景（区域）为0 （255） 则 background = 0 （255）
     * @param background 前景（区域）为0 （255） 则 background = 0 （255）
     */
    public Object[] noiseAndRegion(int[][] pixels, int background,
                              int regionMinSize, int regionMaxSize) {
        // Returns {image, HashMap of kept regions keyed 0..count-1, region with the largest
        // bounding box}. When nothing qualifies, it returns {the input array, null, null}. The
        // target value is 0 when background is 0 and 255 otherwise, and the output paints kept
        // regions as the target on a non-target field.
        if (pixels == null) {
            return new Object[]{pixels, null, null};
        }
        // 噪声和目标的颜色
        int oPixels, rPixels;
        if (background == 0) {
            rPixels = 0;
            oPixels = 255;
        } else {
            rPixels = 255;
            oPixels = 0;
        }
        int h = pixels.length;
        int w = pixels[0].length;
        int[][] rawPixels = new int[h][w];
        // 复制数组，用于限制区域
        for (int y = 0; y < h; y++) {// Y
            for (int x = 0; x < w; x++) {// X
                rawPixels[y][x] = pixels[y][x];
            }
        }
        // 目标区域
        int val;
        // minW and maxW are row bounds and minH and maxH are column bounds. The column bounds come
        // from the transposed copy. getLastValuePos returns one past the last target row or
        // column, clamped to the edge, so the scan box can extend by one on the high side.
        int minW = getFirstValuePos(rawPixels, rPixels)[0];
        int maxW = getLastValuePos(rawPixels, rPixels)[0];
        int[][] transposed = transposition(rawPixels);
        int minH = getFirstValuePos(transposed, rPixels)[0];
        int maxH = getLastValuePos(transposed, rPixels)[0];
        if (minW == -1 || maxW == -1) {
            return new Object[]{pixels, null, null};
        }
        int p90 = 0;
        int label = 0;
        int[][] labelPixels = new int[h][w];

        // 像素按0~label递增，形成label值相等或邻域label值相等的邻域
        for (int y = minW; y <= maxW; y++) {// Y
            for (int x = minH; x <= maxH; x++) {// X

                if (rawPixels[y][x] == rPixels) {// 标记每个目标的label值
                    label++;
                    labelPixels[y][x] = label;
                } else {// 噪声
                    labelPixels[y][x] = 0;
                }
            }
        }
        // p90 starts above any possible label count, so the first round never matches it and at
        // least one full round of sweeps runs.
        p90 = h * w + 1;
        // 递归标记，直到稳定，则递归若干次后，labelPixels数组区域值应该保持不变，故上一次递归获得的label数量==此次递归获得的为label数量，则说明递归完成
        while (true) {
            // Each sweep lowers labels in every 3x3 neighbourhood to the smallest positive label
            // present, which merges 8-connected pixels. Four sweeps in different row and column
            // directions spread the minimum across a region faster than one direction alone.
            for (int y = minW, m, n; y <= maxW; y++) {// Y
                for (int x = minH; x <= maxH; x++) {// X
                    if (labelPixels[y][x] > 0) {// 非0
                        // 查找周围3*3内Label值的最小值
                        int min3 = Integer.MAX_VALUE;
                        for (n = -1; n <= 1; n++) {// N
                            for (m = -1; m <= 1; m++) {// M
                                // Neighbours off the array edge throw and are ignored by the empty
                                // catch. Neighbours inside the array but outside the box stay 0
                                // and are excluded by the positive-label test.
                                try {
                                    val = labelPixels[y + n][x + m];
                                    if (val < min3 && val > 0) {
                                        min3 = val;
                                    }
                                } catch (Exception e) {
                                }
                            }
                        }
                        // 设置3*3的Label值
                        for (n = -1; n <= 1; n++) {// N
                            for (m = -1; m <= 1; m++) {// M
                                try {
                                    // Only labels larger than the minimum are rewritten. Zeros are
                                    // never greater than a positive min3, so background pixels are
                                    // never given a label.
                                    if (labelPixels[y + n][x + m] > min3) {// 将其周围大于该值的位置改为该值
                                        labelPixels[y + n][x + m] = min3;
                                    }
                                } catch (Exception e) {
                                }
                            }
                        }
                    }
                }
            }
            for (int y = maxW, m, n; y >= minW; y--) {// Y
                for (int x = maxH; x >= minH; x--) {// X
                    if (labelPixels[y][x] > 0) {// 非0
                        // 查找周围3*3内Label值的最小值
                        int min3 = Integer.MAX_VALUE;
                        for (n = 1; n >= -1; n--) {// N
                            for (m = 1; m >= -1; m--) {// M
                                try {
                                    val = labelPixels[y + n][x + m];
                                    if (val < min3 && val > 0) {
                                        min3 = val;
                                    }
                                } catch (Exception e) {
                                }
                            }
                        }
                        // 设置3*3的Label值
                        for (n = 1; n >= -1; n--) {// N
                            for (m = 1; m >= -1; m--) {// M
                                try {
                                    if (labelPixels[y + n][x + m] > min3) {// 将其周围大于该值的位置改为该值
                                        labelPixels[y + n][x + m] = min3;
                                    }
                                } catch (Exception e) {
                                }
                            }
                        }
                    }
                }
            }

            for (int y = minW, m, n; y <= maxW; y++) {// Y
                for (int x = maxH; x >= minH; x--) {// X
                    if (labelPixels[y][x] > 0) {// 非0
                        // 查找周围3*3内Label值的最小值
                        int min3 = Integer.MAX_VALUE;
                        for (n = 1; n >= -1; n--) {// N
                            for (m = 1; m >= -1; m--) {// M
                                try {
                                    val = labelPixels[y + n][x + m];
                                    if (val < min3 && val > 0) {
                                        min3 = val;
                                    }
                                } catch (Exception e) {
                                }
                            }
                        }
                        // 设置3*3的Label值
                        for (n = 1; n >= -1; n--) {// N
                            for (m = 1; m >= -1; m--) {// M
                                try {
                                    if (labelPixels[y + n][x + m] > min3) {// 将其周围大于该值的位置改为该值
                                        labelPixels[y + n][x + m] = min3;
                                    }
                                } catch (Exception e) {
                                }
                            }
                        }
                    }
                }
            }
            for (int y = maxW, m, n; y >= minW; y--) {// Y
                for (int x = minH; x <= maxH; x++) {// X
                    if (labelPixels[y][x] > 0) {// 非0
                        // 查找周围3*3内Label值的最小值
                        int min3 = Integer.MAX_VALUE;
                        for (n = 1; n >= -1; n--) {// N
                            for (m = 1; m >= -1; m--) {// M
                                try {
                                    val = labelPixels[y + n][x + m];
                                    if (val < min3 && val > 0) {
                                        min3 = val;
                                    }
                                } catch (Exception e) {
                                }
                            }
                        }
                        // 设置3*3的Label值
                        for (n = 1; n >= -1; n--) {// N
                            for (m = 1; m >= -1; m--) {// M
                                try {
                                    if (labelPixels[y + n][x + m] > min3) {// 将其周围大于该值的位置改为该值
                                        labelPixels[y + n][x + m] = min3;
                                    }
                                } catch (Exception e) {
                                }
                            }
                        }
                    }
                }
            }

            // 统计label的数量，满足条件即退出循环
            int n90 = 0; // Label=0~n90,共n90+1个不同的值
            // label值，可以看做是颜色值
            int[] labelNum = new int[label + 1];// label值对应的数量，相当于颜色的统计量
            // Counts how many distinct labels survive the round. The loop ends as soon as a round
            // leaves that count the same as in the previous round.
            for (int y = minW; y <= maxW; y++) {// Y
                for (int x = minH; x <= maxH; x++) {// X
                    if (labelPixels[y][x] > 0) {// 非0
                        labelNum[labelPixels[y][x]]++;
                    }
                }
            }
            for (int j = 1; j < label + 1; j++) {
                if (labelNum[j] >= 1) {
                    n90++;
                }
            }
            if (n90 == p90) {// label的种类不在变化时为止，即递归完毕
                break;
            } else {
                p90 = n90;// 刷新label的种类
            }
        }
        // 每个目标像素所在的区域
        HashMap<Integer, BPRegion> objs = new HashMap<Integer, BPRegion>();
        int objLabel;
        // 每个label构造一个新的PRegion
        for (int y = minW; y <= maxW; y++) {// Y
            for (int x = minH; x <= maxH; x++) {// X
                objLabel = labelPixels[y][x];// 一个像素点
                if (objLabel > 0) {
                    BPRegion obj = objs.get(objLabel);
                    if (obj == null) {
                        obj = new BPRegion(objLabel);
                    }
                    obj.addPixel(y, x);
                    objs.put(objLabel, obj);
                }
            }
        }

        int[][] newPixels = new int[h][w];
        for (int y = 0; y < h; y++) {// Y
            for (int x = 0; x < w; x++) {// X
                newPixels[y][x] = oPixels;
            }
        }
        int numRegions = 0;
        HashMap<Integer, BPRegion> effectiveReagins = new HashMap();
        BPRegion maxRegion = null;
        int maxRegionArea = 0;
        // Labels are visited in increasing order, which fixes the key order in effectiveReagins.
        // Regions whose size is outside [regionMinSize, regionMaxSize] are removed from objs.
        // Those in range but covering at least a quarter of the image are treated as background
        // and left unpainted.
        for (int k = 1; k <= label; k++) {
            BPRegion obj = objs.get(k);
            if (obj != null) {
                int size = obj.getAccount();// 区域内的像素数量
                if (size >= regionMinSize && size <= regionMaxSize) {
                    obj.calculatePoints();
                    int areaW = obj.getWidth();
                    int areaH = obj.getHeight();
                    // h * w / 4 uses integer division. For a 10x10 image, a region must have fewer
                    // than 25 pixels to be kept.
                    if (size < h * w / 4) {// 面积大于1/4也认为是背景
                        int areaSize = areaW * areaH;
                        // The largest region is chosen by bounding-box area, not pixel count. The
                        // comparison is strict, so the first region wins a tie.
                        if (areaSize > maxRegionArea) {
                            maxRegion = obj;
                            maxRegionArea = areaSize;
                        }
                        ArrayList<int []> regionPixels = obj.getPixelAL();
                        for (int i = 0; i < size; i++) {
                            int[] pixel = regionPixels.get(i);
                            newPixels[pixel[0]][pixel[1]] = rPixels;
                        }
                        // calculateEccentricity also recomputes the centre, end points and
                        // density. setFlag then overwrites the region's label with the highest
                        // initial label number.
                        obj.calculateEccentricity();
                        obj.setFlag(label);
                        effectiveReagins.put(numRegions, obj);
                        numRegions++;
                    }
                } else {
                    objs.remove(k);// 移除噪声
                }
            }
        }
        if (numRegions == 0 || maxRegion == null) {
            return new Object[]{pixels, null, null};
        }
        return new Object[]{newPixels, effectiveReagins, maxRegion};
    }

    /**
     * 将二维的灰度图像数据转换成Bitmap
     *
     * @param greyPixels
     * @return
     */
    public static Bitmap pixels2Bitmap(int[][] greyPixels) {
        // Turns a [row][col] gray array into an opaque ARGB_8888 bitmap by copying the value into
        // red, green and blue. Values must lie in 0..255, because each one is ORed into three
        // 8-bit channel slots without clamping. 128 becomes 0xFF808080.
        if (greyPixels == null)
            return null;
        int rows = greyPixels.length;
        int cols = greyPixels[0].length;
        Bitmap bm = Bitmap.createBitmap(cols, rows, Bitmap.Config.ARGB_8888);
        int[] colors = new int[rows * cols];
        int value, c;
        for (int y = 0, i; y < rows; y++) {
            for (int x = 0; x < cols; x++) {
                i = y * cols + x;
                value = greyPixels[y][x];
                // 转成不透明的RGB的Color值
                c = 0xFF000000 | value << 16 | value << 8 | value;
                colors[i] = c;
            }
        }
        bm.setPixels(colors, 0, cols, 0, 0, cols, rows);
        return bm;
    }


    /**
     * 将二维的彩色图像数据转换成Bitmap
     *
     * @param colorPixels
     * @return
     */
    public static Bitmap pixels2BitmapRGB(int[][] colorPixels) {
        // Builds a bitmap from packed ARGB ints in [row][col] order, such as the output of argb.
        // The array is flattened row by row to match setPixels with a stride of cols.
        if (colorPixels == null)
            return null;
        int rows = colorPixels.length;
        int cols = colorPixels[0].length;
        Bitmap bm = Bitmap.createBitmap(cols, rows, Bitmap.Config.ARGB_8888);
        bm.setPixels(transferMatrixToArray(colorPixels), 0, cols, 0, 0, cols, rows);
        return bm;
    }


    /**
     * Writes the bitmap as a JPEG at quality 100 to filePath/fileName, replacing any existing
     * file. mkdir creates only the last directory level. Failures are printed and swallowed, so
     * callers get no error signal.
     */
    public static void saveBmp(Bitmap bm, String filePath, String fileName) {
        try {
            File f = new File(filePath);
            if (!f.exists()) {
                f.mkdir();
            }
            ByteArrayOutputStream os = new ByteArrayOutputStream();
            bm.compress(Bitmap.CompressFormat.JPEG, 100, os);
            byte[] image = os.toByteArray();
            if (image != null) {
                File f1 = new File(f, fileName);
                if (f1.exists()) {
                    f1.delete();
                }
                // The finally block closes the file stream even when the write throws.
                FileOutputStream fout = new FileOutputStream(f1);
                try {
                    fout.write(image);
                } finally {
                    fout.close();
                }
            }
            os.close();
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Returns the [col][row] transpose, or null for null or zero-sized input. noiseAndRegion uses
     * it so the row scanners can find column bounds.
     */
    private static int[][] transposition(int[][] data) {
        if (data == null)
            return null;
        int h = data.length;
        int w = data[0].length;
        if (h == 0 || w == 0)
            return null;
        int[][] newData = new int[w][h];
        for (int y = 0, x; y < h; y++) {
            for (x = 0; x < w; x++) {
                newData[x][y] = data[y][x];
            }
        }
        return newData;
    }

    /**
     * Returns {row, column} of the first cell equal to value in raster order, or {-1, -1} if none
     * exists. Setting y to h before the break also ends the outer loop.
     */
    private static int[] getFirstValuePos(int[][] pixels, int value) {
        int h = pixels.length;
        int w = pixels[0].length;
        int[] pos = new int[]{-1, -1};
        for (int y = 0; y < h; y++) {
            for (int x = 0; x < w; x++) {
                if (pixels[y][x] == value) {
                    pos[0] = y;
                    pos[1] = x;
                    y = h;
                    break;
                }
            }
        }
        return pos;
    }

    /**
     * Scans backward from the last cell and returns {row + 1 clamped to h - 1, column} of the last
     * match, or {-1, -1}. With h = 10, a last match on row 4 returns 5, and one on row 9 returns
     * 9.
     */
    private static int[] getLastValuePos(int[][] pixels, int value) {
        int h = pixels.length;
        int w = pixels[0].length;
        int[] pos = new int[]{-1, -1};
        // Y
        for (int y = h - 1; y >= 0; y--) {
            for (int x = w - 1; x >= 0; x--) {
                if (pixels[y][x] == value) {
                    pos[0] = Math.min(y + 1, h - 1);
                    pos[1] = x;
                    y = x = -1;
                    break;
                }
            }
        }
        return pos;
    }


    /**
     * Flattens a [row][col] matrix row by row into index y * w + x. Null or empty input returns
     * null.
     */
    private static int[] transferMatrixToArray(int[][] colorMatrix) {
        if (colorMatrix == null || colorMatrix.length == 0)
            return null;
        int h = colorMatrix.length;
        int w = colorMatrix[0].length;
        int colorArray[] = new int[w * h];
        for (int y = 0; y < h; y++) {
            for (int x = 0; x < w; x++) {
                int pos = y * w + x;
                colorArray[pos] = colorMatrix[y][x];
            }
        }
        return colorArray;
    }


    /**
     * One connected region from noiseAndRegion, stored as a list of {row, column} pairs. Geometry
     * fields keep their defaults until calculatePoints or calculateEccentricity runs. Adding
     * pixels afterwards does not update them.
     */
    public class BPRegion {
        /**
         * left and right are column bounds and top and bottom are row bounds, all inclusive. They
         * are set by calculateEndPoints.
         */
        int left, right, top, bottom;
        int width, height;
        /**
         * Stays -1 until calculateEndPoints runs.
         */
        double mainAxis = -1;// 主轴长度
        double[] centerPoint = null;// 中心点
        int[][] endPoints = null;// 上下左右四个端点
        /**
         * Stays 1000 until calculateEccentricity runs. circularity stays 0 until
         * calculateCircularity runs.
         */
        double eccentricity = 1000;
        double circularity = 0;// 圆度
        double whRatio = 1;
        double density = 1; // 密度

        ArrayList<int[]> pixelAL;// 该区域内的PixelData

        int flag; // 自定义区分

        public BPRegion(int flag) {
            this.flag = flag;
            pixelAL = new ArrayList<int[]>();
        }

        /**
         * 全局标记
         *
         * @return
         */
        public int getFlag() {
            return flag;
        }

        public void setFlag(int flag) {
            this.flag = flag;
        }

        /**
         * 当前包含的点数量
         *
         * @return
         */
        public int getAccount() {
            return pixelAL.size();
        }

        /**
         * 包含的像素数据
         *
         * @return
         */
        public ArrayList<int[]> getPixelAL() {
            return pixelAL;
        }

        /**
         * PixelData中每一个非0的点
         *
         * @param x
         * @param y
         */
        public void addPixel(int x, int y) {
            int[] sp = new int[]{x, y};
            this.pixelAL.add(sp);
        }

        /**
         * 减除PixelData中每一个非0的点
         *
         * @param x
         * @param y
         */
        public void removePixel(int x, int y) {
            // Linear search that removes only the first entry matching the pair. The pair must be
            // in the same {row, column} order that addPixel stored.
            int[] sp = new int[]{x, y};
            for (int i = 0; i < this.pixelAL.size(); i++) {
                int[] p = this.pixelAL.get(i);
                if (p[0] == sp[0] && p[1] == sp[1]) {
                    this.pixelAL.remove(i);
                    break;
                }
            }
        }

        /**
         * 长轴
         *
         * @param mainAxisLen
         */
        private void setMainAxis(double mainAxisLen) {
            this.mainAxis = mainAxisLen;
        }

        /**
         * 长轴
         *
         * @return
         */
        public double getMainAxis() {
            return this.mainAxis;
        }

        /**
         * 中心点
         *
         * @param centerPoint
         */
        private void setCenterPoint(double[] centerPoint) {
            this.centerPoint = centerPoint;
        }

        /**
         * 中心点
         *
         * @return
         */
        public double[] getCenterPoint() {
            return this.centerPoint;
        }

        /**
         * 四个端点
         *
         * @param endPoints
         */
        private void setEndPoints(int[][] endPoints) {
            this.endPoints = endPoints;
        }

        /**
         * 四个端点
         *
         * @return
         */
        public int[][] getEndPoints() {
            return this.endPoints;
        }

        /**
         * Finds the topmost, bottommost, leftmost and rightmost pixels, with the first one found
         * winning ties. It sets the inclusive bounding box, width, height, main axis and
         * height/width ratio. The stored end points are the same arrays held in pixelAL, not
         * copies.
         */
        public void calculateEndPoints() {
            if (this.getAccount() == 0) {
                setMainAxis(-1);
                setEndPoints(null);
            }
            int tpy = Integer.MAX_VALUE;
            int bmy = Integer.MIN_VALUE;
            int lpx = Integer.MAX_VALUE;
            int rpx = Integer.MIN_VALUE;
            int[] PT = new int[]{-1, -1};
            int[] PB = PT;
            int[] PL = PT;
            int[] PR = PT;
            int[] spk;
            int xx, yy;

            for (int i = 0; i < this.getAccount(); i++) {
                spk = pixelAL.get(i);
                xx = spk[0];
                yy = spk[1];
                if (xx < tpy) {
                    tpy = xx;
                    PT = spk;
                }
                if (xx > bmy) {
                    bmy = xx;
                    PB = spk;
                }
                if (yy < lpx) {
                    lpx = yy;
                    PL = spk;
                }
                if (yy > rpx) {
                    rpx = yy;
                    PR = spk;
                }
            }
            this.top = tpy;
            this.bottom = bmy;
            this.left = lpx;
            this.right = rpx;
            // Despite their names, w here is the row span and h the column span, both without the
            // +1 used for width and height.
            double w = bmy - tpy;
            double h = rpx - lpx;
            double MA = 0;
            if (w == 0 && h == 0) {

            } else if (w == 0) {
                MA = h;
            } else if (h == 0) {
                MA = w;
            } else {
                double minA = Math.min(w, h);
                double maxA = Math.max(w, h);
                // A span ratio of 3 or more takes the longer span, otherwise the shorter. Spans of
                // 30 and 8 give a ratio of 3.75 and an axis of 30. Spans of 12 and 8 give 1.5 and
                // an axis of 8. A single-point region leaves MA at 0.
                if (!(maxA / minA < 3)) {
                    MA = maxA;
                } else {
                    MA = minA;
                }
            }
            setMainAxis(MA);
            int[][] endPoints = new int[4][2];
            endPoints[0] = PT;
            endPoints[1] = PB;
            endPoints[2] = PL;
            endPoints[3] = PR;
            setEndPoints(endPoints);
            this.width = rpx - lpx + 1;
            this.height = bmy - tpy + 1;
            // whRatio is rows over columns. A box 5 columns wide and 10 rows high gives 2.0.
            this.whRatio = height / (double) width;
        }

        /**
         * Centre is the mean {row, column} of all pixels. An empty region gets a null centre.
         */
        public void calculatePixelCenter() {
            if (this.getAccount() == 0) {
                setCenterPoint(null);
                return;
            }
            int n = this.getAccount();
            double nf = n;
            double xs = 0;
            double ys = 0;
            int[] spk;
            for (int i = 0; i < n; i++) {
                spk = pixelAL.get(i);
                xs += spk[0];
                ys += spk[1];
            }
            double[] center = new double[]{xs / nf, ys / nf};
            setCenterPoint(center);
        }

        /**
         * Computes the centre and then the bounding box. noiseAndRegion relies on this for width
         * and height before its area checks.
         */
        public void calculatePoints() {
            calculatePixelCenter();
            calculateEndPoints();
        }

        /**
         * Eccentricity is the square root of the ratio of the larger to the smaller eigenvalue of
         * the pixel coordinate covariance. Dividing the moments by n² instead of n scales both
         * eigenvalues equally, so the ratio is unchanged. A round, symmetric blob has equal
         * moments and zero cross moment, giving 1.
         */
        public void calculateEccentricity() {
            calculatePixelCenter();
            calculateEndPoints();
            double xc = getCenterPoint()[0];
            double yc = getCenterPoint()[1];
            int n = getAccount(), x, y;
            double Syy = 0, Sxx = 0, Sxy = 0;
            double nn = (double) n * n;
            int[] spk;
            for (int i = 0, m, t; i < n; i++) {
                spk = pixelAL.get(i);
                x = spk[0];
                y = spk[1];
                m = x;
                t = y;
                Syy = Syy + (m - xc) * (m - xc);
                Sxx = Sxx + (t - yc) * (t - yc);
                Sxy = Sxy + (m - xc) * (t - yc);
            }
            double mx, my, mxy;
            mx = Syy / nn;
            my = Sxx / nn;
            mxy = Sxy / nn;
            this.mainAxis = getMainAxis();
            // A main axis of zero or less, such as a single point, is reported as
            // Double.MAX_VALUE. Pixels lying on one row or one column make the denominator zero,
            // which in double arithmetic gives infinity.
            if (this.mainAxis <= 0) {
                this.eccentricity = Double.MAX_VALUE;
            } else {
                double denominator = (mx + my) - Math.sqrt((mx - my) * (mx - my) + (4 * mxy * mxy));
                double numerator = (mx + my) + Math.sqrt((mx - my) * (mx - my) + (4 * mxy * mxy));
                this.eccentricity = Math.sqrt(numerator / denominator);
            }
            // Density runs last because it needs the width and height set by calculateEndPoints.
            calculateDensity();
        }

        /**
         * 离心率
         *
         * @return
         */
        public double getEccentricity() {
            return this.eccentricity;
        }

        /**
         * Circularity is the mean distance of the pixels from the centre divided by the standard
         * deviation of those distances, so rings score higher. It reuses any stored centre and
         * computes one only when none exists. An empty region leaves circularity unchanged.
         */
        public void calculateCircularity() {
            ArrayList<int[]> pixels = getPixelAL();
            if (pixels.isEmpty())
                return;
            double cir = 0;
            double[] center = getCenterPoint();
            if (center == null) {
                calculatePixelCenter();
                center = getCenterPoint();
            }
            double centerX = center[0];
            double centerY = center[1];
            int size = pixels.size();
            double sumDistance = 0;
            for (int i = 0; i < size; i++) {
                int[] pixel = pixels.get(i);
                int x = pixel[0];
                int y = pixel[1];
                double distance = Math.sqrt((centerX - x) * (centerX - x) + (centerY - y) * (centerY - y));
                sumDistance += distance;
            }
            // 点距离均值
            double mean = sumDistance / size;
            double sumDistance1 = 0;
            for (int i = 0; i < size; i++) {
                int[] pixel = pixels.get(i);
                int x = pixel[0];
                int y = pixel[1];
                double distance = Math.sqrt((centerX - x) * (centerX - x) + (centerY - y) * (centerY - y)) - mean;
                sumDistance1 += distance * distance;
            }
            // 点距离方差平方根
            double circu = sumDistance1 / size;
            cir = mean / Math.sqrt(circu);
            circularity = cir;
        }

        /**
         * 圆度
         *
         * @return
         */
        public double getCircularity() {
            return this.circularity;
        }

        public void calculateDensity() {
            // The fraction of the bounding box that is filled, so 30 pixels in a 5x10 box gives
            // 0.6. width and height must already be set, since both are 0 before
            // calculateEndPoints.
            this.density = this.getAccount() / (double) (this.height * this.width);
        }

        public double getDensity() {
            return this.density;
        }

        public double getWhRatio() {
            return this.whRatio;
        }

        /**
         * 区域的高
         *
         * @return
         */
        public int getHeight() {
            return this.height;
        }

        /**
         * 区域的宽
         *
         * @return
         */
        public int getWidth() {
            return this.width;
        }

        /**
         * left,right,top,bottom
         *
         * @return
         */
        public int[] getRect() {
            // The order matches the rect argument of cutArea, so a region's box can be cropped
            // directly from the labelled image.
            return new int[]{left, right, top, bottom};
        }
    }

}
