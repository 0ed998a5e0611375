/*
 * Decides whether a photo shows a bright enough scene holding a dark, grey, hollow frame that is
 * taller than wide, closed around its centre and not dominated by dim grey patches, and reports
 * the outcome as an int status code. interactStatus checks the source size and downsizes it with
 * zoomFit. It then checks overall brightness and hands the pixels to statusOfFrame, which
 * binarises them and asks getMaxRegion for the best frame-like blob. The bounding box of that blob
 * is cropped and passed to statusOfLightDark. The factor from zoomFit is passed down so that
 * window sizes and pixel-count thresholds given in full-resolution pixels shrink with the image.
 * statusOfPass is a separate slope check on an int matrix and shares only the static limits and
 * codes.
 */
package com.bramerel.interact;

import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.util.Log;

import com.bramerel.interact.tool.BmpSave;
import com.bramerel.interact.tool.MatrixArray;
import com.bramerel.interact.tool.RegionFlag;

import java.util.ArrayList;
import java.util.HashMap;

/** Interact类的作用是对图片进行一些抽象的计算处理，是一个对外开放的公用模块。 */
public class Interact {
    /**
     * Log tag used by every Log.i call in this class.
     */
    static final String TAG = "Interact";

    /**
     * Opaque black, written into crop cells that fall outside the zoomed image.
     */
    static final int ARGB_BLACK = 0xff000000;

    /**
     * Approximation of pi, used only to turn the 2-degree steps of the closure test into radians.
     */
    static final double PI = 3.1415926;

    // 参数无效(等于0)
    static int IASC0 = 0;
    // 理想的处理结果(等于1)
    static int IASC1 = 1;

    /**
     * Returned when the whole image averages below luminance 96, or when too many crop windows are
     * dim and grey.
     */
    static int IASC_1 = -1;
    /**
     * Returned when no frame-like region is found, or when its bounding box covers less than a
     * third of the zoomed image.
     */
    static int IASC_2 = -2;
    /**
     * Returned when too many lines through the frame's centre miss the frame on one side.
     */
    static int IASC_3 = -3;
    /**
     * Returned when the frame's bounding box is wider than it is tall.
     */
    static int IASC_4 = -4;
    /**
     * Returned for a source that is too small; statusOfPass also returns a literal -7 that has no
     * constant here.
     */
    static int IASC_5 = -5;

    /**
     * Minimum pixel count of 960 * 1280 = 1,228,800 for both interactStatus and statusOfPass.
     */
    static int REQW = 960;
    static int REQH = 1280;

    /**
     * zoomFit targets a long side of 480 and a short side of 360, whatever the orientation.
     */
    static int ZOOM_REQW = 360;
    static int ZOOM_REQH = 480;

    /**
     * Window step and window side in full-resolution pixels; with a factor of 0.1875 they become
     * 12 and 24.
     */
    static int MOVE_SIZE = 64;
    static int SUB_SIZE = 128;

    /**
     * Runs the checks in order and returns the first failing code, or IASC1. A null bitmap gives
     * 0, and each later step relies on the ones before it: the crop needs the frame's bounding
     * box, which needs the zoomed pixels.
     */
    public static int interactStatus(Bitmap srcImg) {
        int width = 0;
        int height = 0;

        if (srcImg != null) {
            // 获取位图的宽度和高度
            width = srcImg.getWidth();
            height = srcImg.getHeight();
        } else {
            return IASC0;
        }

        // 检查位图边界最大值和像素数量
        if (Math.max(height, width) < 100 || height * width < REQW * REQH) {
            // For example, 1000x1200 is 1,200,000 pixels, below 1,228,800, so it is rejected
            // before any scaling.
            return IASC_5;
        }
        
        // Element 1 is the reciprocal of zoomFit's shrink ratio, so despite its name sampleSize
        // here is at most 1, for example 0.1875 for a 1920x2560 source.
        Object[] objects = zoomFit(srcImg, ZOOM_REQW, ZOOM_REQH);
        Bitmap zoomImg = (Bitmap) objects[0];
        double sampleSize = (Double) objects[1];
        int zoomWidth = zoomImg.getWidth();
        int zoomHeight = zoomImg.getHeight();
        // The zoomed pixels are copied once so statusOfFrame and the crop below read the array
        // rather than the bitmap.
        int tmp_rgb[][] = new int[zoomHeight][zoomWidth];
        int total_luminance = 0;
        int avg_luminance = 0;
        int pix = 0;
        int r = 0;
        int g = 0;
        int b = 0;

        for (int i = 0; i < zoomHeight; i++) {
            for (int j = 0; j < zoomWidth; j++) {
                pix = zoomImg.getPixel(j, i);
                tmp_rgb[i][j] = pix;
                
                r = (pix&0x00ff0000) >> 16;
                g = (pix&0x0000ff00) >> 8;
                b = (pix&0x000000ff);
                // Weighted grey value rounded to the nearest integer; r=g=b=100 gives
                // (3000+5900+1100+50)/100 = 100.
                avg_luminance = (r * 30 + g * 59 + b * 11 + 50) / 100;
                total_luminance += avg_luminance;
            }
        }

        // 求整幅图的灰度平均值
        avg_luminance = total_luminance / (zoomHeight * zoomWidth);
        // Images that are dark overall are rejected before the more costly frame search.
        if (avg_luminance < 96) {
            return IASC_1;
        }
        
        // The result holds status, row offset, column offset, height and width, in that order; on
        // failure the offsets are 0 and the size is the full zoomed image.
        int[] tmp_int = statusOfFrame(tmp_rgb, sampleSize);
        if (tmp_int[0] != IASC1) {
            return tmp_int[0];
        }
        
        int offsetY = tmp_int[1];
        int offsetX = tmp_int[2];
        int CAIMG_H = tmp_int[3];
        int CAIMG_W = tmp_int[4];
        // The crop is the frame's bounding rectangle in zoomed coordinates.
        int cropImg[][] = new int[CAIMG_H][CAIMG_W];

        for (int i = 0; i < CAIMG_H; i++) {
            for (int j = 0; j < CAIMG_W; j++) {
                int gx = j + offsetX;
                int gy = i + offsetY;

                // Indices are bounds-checked; any cell outside the zoomed image becomes opaque
                // black instead of throwing.
                if (gy >= 0 && gy < zoomHeight && gx >= 0 && gx < zoomWidth) {
                    cropImg[i][j] = tmp_rgb[gy][gx];
                } else {
                    cropImg[i][j] = ARGB_BLACK;
                }
            }
        }
        
        // Once the frame passes, the outcome rests only on the dim-grey window count.
        return statusOfLightDark(cropImg, sampleSize);
    }

    /**
     * Slides square windows over the crop, leaving a margin on every side, and counts windows
     * whose mean colour is a mid-dark neutral grey. If more than a tenth of the windows are like
     * that it returns IASC_1, otherwise IASC1.
     */
    private static int statusOfLightDark(int[][] cropImg, double sampleSize) {
        // 变量初始化
        int cropHeight = cropImg.length;
        int cropWidth = cropImg[0].length;
        // Window side and step follow the zoom factor: round(128*0.1875)=24 and
        // round(64*0.1875)=12.
        int SUB_REGION_SIZE = (int)Math.round(SUB_SIZE * sampleSize);
        int SUB_REGION_MOVE_SIZE = (int)Math.round(MOVE_SIZE * sampleSize);

        // 满足条件的子块数
        int subRegionTotal = 0;
        // A margin of one twelfth on each side keeps the windows off the frame itself.
        int h_canvas = cropHeight / 12;
        int w_canvas = cropWidth / 12;
        int subRegionSize = SUB_REGION_SIZE;
        int subRegionMoveSize = SUB_REGION_MOVE_SIZE;

        int iterationCounter = 0;
        // The bound keeps each window inside the crop minus the margin. A 400x300 crop with
        // 24-pixel windows and a step of 12 gives 26 rows by 19 columns, 494 windows.
        for (int i = h_canvas; i < cropHeight - subRegionSize - h_canvas;
                i += subRegionMoveSize) { // 在垂直方向取截取图像
            for (int j = w_canvas; j < cropWidth - subRegionSize - w_canvas;
                    j += subRegionMoveSize) { // 在水平方向取截取图像
                // Counts windows visited, which is the denominator of the final ratio.
                iterationCounter++;

                int[][] imageGray = new int[subRegionSize][subRegionSize];
                int[][] imageR = new int[subRegionSize][subRegionSize];
                int[][] imageG = new int[subRegionSize][subRegionSize];
                int[][] imageB = new int[subRegionSize][subRegionSize];

                int pix = 0;
                int r = 0;
                int g = 0;
                int b = 0;
                int luminance = 0;
                int avgGray = 0;
                int avgR = 0;
                int avgG = 0;
                int avgB = 0;
                int maxValue = 0;
                int minValue = 0;

                for (int m = 0; m < subRegionSize; m++) {
                    for (int n = 0; n < subRegionSize; n++) {
                        int _i = i + m;
                        int _j = j + n;

                        pix = cropImg[_i][_j];
                        r = (pix&0x00ff0000) >> 16;
                        g = (pix&0x0000ff00) >> 8;
                        b = (pix&0x000000ff);
                        luminance = (r * 30 + g * 59 + b * 11 + 50) / 100;

                        imageR[m][n] = r;
                        imageG[m][n] = g;
                        imageB[m][n] = b;
                        imageGray[m][n] = luminance;
                    }
                }

                // 计算子块各通道及灰度的平均值
                avgR = calculateAVG(imageR);
                avgG = calculateAVG(imageG);
                avgB = calculateAVG(imageB);
                avgGray = calculateAVG(imageGray);
                // The spread between the largest and smallest channel mean measures how far the
                // window is from neutral grey.
                minValue = 255;

                if (avgR < minValue) {
                    minValue = avgR;
                }
                if (avgG < minValue) {
                    minValue = avgG;
                }
                if (avgB < minValue) {
                    minValue = avgB;
                }

                maxValue = 0;
                if (avgR > maxValue) {
                    maxValue = avgR;
                }
                if (avgG > maxValue) {
                    maxValue = avgG;
                }
                if (avgB > maxValue) {
                    maxValue = avgB;
                }

                // A window counts when grey and all three channel means lie strictly between 32
                // and 128 and the channel spread is under 32. Means of (60,64,70) pass;
                // (60,64,100) fail on spread.
                if (avgGray > 32 && avgGray < 128 && avgR > 32 && avgG > 32
                        && avgB > 32 && avgR < 128 && avgG < 128
                        && avgB < 128) {
                    if (maxValue - minValue < 32) {
                        subRegionTotal++;
                    }
                }
            }
        }

        // With 494 windows the limit is (int)49.4 = 49, so 50 or more grey windows give IASC_1.
        // With no windows the limit and the count are both 0, so the result is IASC1.
        if (subRegionTotal > (int)(iterationCounter * 0.1)) {
            return IASC_1;
        } else {
            return IASC1;
        }
    }

    /**
     * Marks dark neutral pixels as 255 and takes the best hollow region from getMaxRegion. The
     * region must be big enough, taller than wide and closed around its centroid. On success it
     * returns the region's bounding box in the layout interactStatus reads.
     */
    private static int[] statusOfFrame(int[][] srcImg, double sampleSize) {
        int[] tmp_int = new int[5];
        int height = srcImg.length;
        int width = srcImg[0].length;
        int[][] binImage = new int[height][width];
        // getMaxRegion searches for the value 255, so frame candidates must be marked with exactly
        // that value.
        int valb = 255;
        int mh = 0;

        // 将原始图像像素二值化为白色或者黑色
        int pix = 0;
        int r = 0;
        int g = 0;
        int b = 0;
        int max = 0;
        int min = 0;
        
        for (int i = 0; i < height; i++) {
            for (int j = 0; j < width; j++) {
                pix = srcImg[i][j];
                r = (pix&0x00ff0000) >> 16;
                g = (pix&0x0000ff00) >> 8;
                b = (pix&0x000000ff);
                
                // Picks the largest channel; on ties the earlier branch wins, with the same value.
                if (r >= g && r >= b) {
                    max = r;
                } else if (g >= b && g >= r) {
                    max = g;
                } else {
                    max = b;
                }

                // Picks the smallest channel: if red is not the minimum, it is green or blue; for
                // (90,40,60) the min is 40, and for (90,60,40) it is 40.
                if (r > g || r > b) {
                    if (g <= b && g <= r) {
                        min = g;
                    } else {
                        min = b;
                    }
                } else {
                    min = r;
                }

                // A pixel is marked when it is nearly grey and dark: (60,62,70) has spread 10 and
                // max 70, so it is marked; (200,200,200) is too bright.
                if ((max - min) < 32 && max < 128) {
                    binImage[i][j] = valb;
                } else {
                    binImage[i][j] = mh;
                }
            }
        }

        // Each call hands the mask to BmpSave.saveBmp with a fixed picture directory and file
        // name, before the region search.
        Bitmap binImg = BmpSave.pixels2Bitmap(binImage);
        BmpSave.saveBmp(binImg, "/sdcard/Pictures/", "gb.jpg");
        // Null means there are no 255 pixels or no region that passes getMaxRegion's filters.
        RegionFlag mRegion = getMaxRegion(binImage, sampleSize);

        // 不存在图像边缘
        if (mRegion == null) {
            tmp_int[0] = IASC_2;
            tmp_int[1] = 0;
            tmp_int[2] = 0;
            tmp_int[3] = height;
            tmp_int[4] = width;
            
            return tmp_int;
        }

        // 图像边缘的高和宽
        int regionH = mRegion.getHeight();
        int regionW = mRegion.getWidth();
        Log.i(TAG, "regionH = " + regionH + ", regionW = " + regionW);

        // 图像边缘的矩形面积小于图像面积的三分之一，返回获取的边框图像无效处理
        if ((regionH * regionW) < (height * width / 3)) {
            // On a 360x480 zoom the box must cover at least 360*480/3 = 57,600 pixels.
            tmp_int[0] = IASC_2;
            tmp_int[1] = 0;
            tmp_int[2] = 0;
            tmp_int[3] = height;
            tmp_int[4] = width;
            
            return tmp_int;
        }

        // 图像边缘高度小于宽度
        if (regionH < regionW) {
            // The frame must be portrait, or the same height and width.
            tmp_int[0] = IASC_4;
            tmp_int[1] = 0;
            tmp_int[2] = 0;
            tmp_int[3] = height;
            tmp_int[4] = width;
            
            return tmp_int;
        }
        
        // 求出边缘块的边框旋转180度的直线上下点的个数
        int lineCount = 0;
        // 重心位置
        double[] center = mRegion.getCenterPoint();
        // The centroid is truncated to whole pixels before offsets are taken.
        int xc = (int) center[0];
        int yc = (int) center[1];
        // 边框像素队列
        ArrayList<int[]> orderRegion = mRegion.getPixelAL();
        int arrlen = orderRegion.size();
        
        int darr_temp[] = null;
        double douvalue = 0.0;
        double dx = 0.0;
        double dy = 0.0;
        int sx = 0;
        int sy = 0;
        int mut1 = 3;
        // The per-side pixel minimum scales with the zoom but never drops below 1; at 0.1875 it is
        // round(0.5625) = 1.
        int thresh = (int) Math.round(mut1 * sampleSize);
        thresh = thresh < 1 ? 1 : thresh;
        
        // Tests 90 directions from 0 to 178 degrees; a line and its reverse would repeat, so half
        // a turn is enough.
        for (int k = 0; k < 180; k += 2)
        {
            douvalue = k * PI / 180;
            dx = Math.sin(douvalue);
            dy = Math.cos(douvalue);
            
            int up_num = 0;
            int down_num = 0;
            
            for (int i = 0; i < arrlen; i++) {
                darr_temp = orderRegion.get(i);
                sx = darr_temp[0] - xc;
                sy = darr_temp[1] - yc;
                
                // cross2 is the dot product with (sin, cos), truncated, so it is 0 when the pixel
                // lies within one unit of the line through the centroid perpendicular to that
                // direction. cross1's sign says which side of the centroid it is on, and 0 counts
                // as up.
                int cross1 = (int) (dy * sx - dx * sy);
                int cross2 = (int) (sx * dx + sy * dy);
                
                if (cross2 == 0) {
                    if (cross1 > 0) {
                        down_num++;
                    } else {
                        up_num++;
                    }
                }
            }
            
            // A direction counts as a gap when either side of the centroid has too few frame
            // pixels on that line.
            if (up_num < thresh || down_num < thresh) {
                lineCount++;
            }
        }
        
        // More than 22 gaps out of 90 directions, about a quarter, marks the frame as not closed.
        if (lineCount > 22) {
            tmp_int[0] = IASC_3;
            tmp_int[1] = 0;
            tmp_int[2] = 0;
            tmp_int[3] = height;
            tmp_int[4] = width;
            
            return tmp_int;
        }
        
        // 边框的圆圈率特征系数
        mRegion.calculateCircularity();

        // 获取边框的矩形范围
        int[] p = mRegion.getRect();
        
        // getRect's elements 2 and 3 serve as the inclusive row bounds and 0 and 1 as the column
        // bounds; for example, rows 10 to 409 give offset 10 and height 400.
        tmp_int[0] = IASC1;
        tmp_int[1] = p[2];
        tmp_int[2] = p[0];
        tmp_int[3] = p[3] - p[2] + 1;
        tmp_int[4] = p[1] - p[0] + 1;
        
        return tmp_int;
    }

    /**
     * Treats each matrix value directly as a grey level, finds the longest strictly falling run in
     * each row and averages the per-pixel change of those runs. An average below 4 gives -7; null
     * gives 0 and small input gives -5.
     */
    private int statusOfPass(int cropImg[][]) {
        if (cropImg == null) { // 参数无效
            return IASC0;
        }

        int cropHeight = cropImg.length;
        int CAIMG_W = cropImg[0].length;

        // A matrix whose longer side is under 100 fails; so does one under 1,228,800 cells,
        // checked next.
        if (Math.max(cropHeight, CAIMG_W) < 100) { // 边裁图长宽都小于100个像素无效
            return IASC_5;
        }

        if (cropHeight * CAIMG_W < REQH * REQW) { // 面积小于REQW*REQH无效
            return IASC_5;
        }

        // 边裁灰度平均值检测(-7)
        int gLen = cropHeight * CAIMG_W;
        // Rows are flattened in row-major order, so cell (iK, jK) sits at iK*CAIMG_W + jK.
        int[] grey = new int[gLen];
        int iK = 0;
        int jK = 0;

        for (iK = 0; iK < cropHeight; iK++) {
            for (jK = 0; jK < CAIMG_W; jK++) {
                grey[iK * CAIMG_W + jK] = cropImg[iK][jK];
            }
        }

        int peekCount = 0;
        int descLen = 0;
        int descIncr = 0;
        int longestDescLen = 0;
        double longestDescIncrPerPix = 0;
        double totalDescIncrPerPix = 0;
        int fMaxREq = 4;

        // Longest-run state is reset per row; peekCount and the running total span all rows.
        for (iK = 0; iK < cropHeight; iK++) {
            jK = 0;
            descIncr = 0;
            longestDescLen = 0;
            longestDescIncrPerPix = 0;
            int pix1 = 0;
            int pix2 = 0;

            while (jK < CAIMG_W - 1) {
                // 统计从jK开始连续下降的像素个数
                descLen = 0;
                int n = jK;
                // Counts strict drops from jK: for the row 9,7,5,6 starting at 0, descLen is 2.
                while (n < CAIMG_W - 1
                        && grey[iK * CAIMG_W + n + 1] < grey[iK * CAIMG_W + n]) {
                    descLen++;
                    n++;
                }

                if (descLen > 0) {
                    // jK jumps to the run's last pixel, which becomes pix1; pix2 is read descLen
                    // cells further along the flat array.
                    jK += descLen;
                    pix1 = grey[iK * CAIMG_W + jK];
                    pix2 = grey[iK * CAIMG_W + jK + descLen];

                    // Keeps the longest run per row; among equal lengths the larger difference
                    // wins.
                    if (descLen > longestDescLen) {
                        longestDescLen = descLen;
                        descIncr = pix2 - pix1;
                        longestDescIncrPerPix = (double) descIncr / descLen;
                    } else if (descLen == longestDescLen) {
                        int incr = pix2 - pix1;
                        if (incr > descIncr) {
                            //取最大值的平均梯度
                            longestDescIncrPerPix = (double) incr / descLen;
                            descIncr = incr;
                        }
                    }
                } else {
                    jK++;
                }
            }

            // 记录最长一段的斜率
            if (longestDescIncrPerPix > 0.0) {
                // Only rows whose best slope is positive are counted in the average.
                peekCount++;
                totalDescIncrPerPix += longestDescIncrPerPix;
            }
        }

        // 平均斜率小于4说明变化量太小不满足
        double avgIncrPerPix = peekCount > 0 ? totalDescIncrPerPix / peekCount : 0.0;
        // For example, counted slopes of 2, 5 and 8 average 5 and pass; with no counted rows the
        // average is 0 and the check fails.
        if (avgIncrPerPix < fMaxREq) {
            return -7;
        }

        return IASC1;
    }

    // 计算图像平均值
    private static int calculateAVG(int[][] mat) {
        // Returns the integer mean, truncated: {{1,2},{2,2}} gives 7/4 = 1. Null or zero width
        // gives Integer.MIN_VALUE.
        if (mat == null) {
            return Integer.MIN_VALUE;
        }
        int h = mat.length;
        int w = mat[0].length;
        int avg = 0;

        if (h == 0 || w == 0) {
            return Integer.MIN_VALUE;
        }

        for (int i = 0; i < h; ++i) {
            for (int j = 0; j < w; ++j) {
                avg += mat[i][j];
            }
        }
        avg = avg / (h * w);

        return avg;
    }
    
    /**
     * Labels the 8-connected blobs of 255 pixels and returns the blob whose bounding box is
     * largest among those with at least the minimum pixel count that fill less than a quarter of
     * their box. Returns null if there is none.
     */
    private static RegionFlag getMaxRegion(int[][] imgSrc, double sampleSize) {

        int height = imgSrc.length;
        int width = imgSrc[0].length;
        int[][] tempImg = MatrixArray.copyMatrix(imgSrc);
        int startR = 0;
        int endR = 0;
        
        // Element 0 of each position is taken as the row; -1 means no 255 pixel exists, and then
        // labelling is skipped.
        int tempImgStartPos[] = MatrixArray.getFirstValuePos(tempImg, 255);
        startR = tempImgStartPos[0];
        int tempImgEndPos[] = MatrixArray.getLastValuePos(tempImg, 255);
        endR = tempImgEndPos[0];
        
        if (startR == -1 || endR == -1) {
            return null;
        }

        int curFlag = 0;
        int[][] regionIndex = MatrixArray.getInitMatrix(height, width, 0);
        
        // Every marked pixel starts with its own label, increasing in row-major order, so curFlag
        // ends as the highest label.
        for (int r = startR; r <= endR; r++) {
            for (int c = 0; c < width; c++) {
                if (tempImg[r][c] == 255) {
                    curFlag++;
                    regionIndex[r][c] = curFlag;
                } else {
                    regionIndex[r][c] = 0;
                }
            }
        }

        // 从顶到底，从左到右扫描，取邻域最小标记
        for (int r = startR; r <= endR; r++) {
            // First sweep, top to bottom and left to right. Each labelled pixel takes the smallest
            // positive label in its 3x3 neighbourhood and pushes it onto neighbours holding larger
            // labels.
            int nr = 0;
            
            for (int c = 0; c < width; c++) {
                if (regionIndex[r][c] > 0) {
                    int minV = Integer.MAX_VALUE;
                    for (int j = -1; j <= 1; j++) {
                        nr = r + j;
                        for (int k = -1; k <= 1; k++) {
                            // 异常防止
                            try {
                                // Neighbours outside the array throw an index exception, which is
                                // caught and skipped; this is how the borders are handled.
                                int tmp = regionIndex[nr][c + k];
                                if (tmp < minV && tmp > 0) {
                                    minV = tmp;
                                }
                            } catch (Exception e) {
                                continue;
                            } 
                        }
                    }
                    
                    // 尝试赋值
                    for (int j = -1; j <= 1; j++) {
                        // Zero cells are never overwritten, because minV is always positive here.
                        nr = r + j;
                        for (int k = -1; k <= 1; k++) {
                            try {
                                // 若当前值大于临域内最小值，则赋值为当前的最小值
                                if (regionIndex[nr][c + k] > minV) {
                                    regionIndex[nr][c + k] = minV;
                                }
                            } catch (Exception e) {
                                continue;
                            }
                        }
                    }
                }
            }
        }

        // 从底到顶，从右到左扫描
        for (int r = endR; r >= startR; r--) {
            // The sweeps in other directions let small labels travel against the first sweep's
            // order.
            int nr = 0;
            for (int c = width - 1; c >= 0; c--) {
                if (regionIndex[r][c] > 0) {
                    int minV = Integer.MAX_VALUE;
                    for (int j = 1; j >= -1; j--) {
                        nr = r + j;
                        for (int k = 1; k >= -1; k--) {
                            try {
                                int tmp = regionIndex[nr][c + k];
                                if (tmp < minV && tmp > 0) {
                                    minV = tmp;
                                }
                            } catch (Exception e) {
                                continue;
                            }
                        }
                    }

                    // 尝试赋值
                    for (int j = 1; j >= -1; j--) {
                        nr = r + j;
                        for (int k = 1; k >= -1; k--) {
                            try {
                                if (regionIndex[nr][c + k] > minV) {
                                    regionIndex[nr][c + k] = minV;
                                }
                            } catch (Exception e) {
                                continue;
                            }
                        }
                    }
                }
            }
        }

        // 从顶到底，从右到左扫描
        for (int r = startR; r <= endR; r++) {
            // Third sweep, top to bottom and right to left, same rule.
            int nr = 0;
            for (int c = width - 1; c >= 0; c--) {
                if (regionIndex[r][c] > 0) {
                    int minV = Integer.MAX_VALUE;
                    for (int j = 1; j >= -1; j--) {
                        nr = r + j;
                        for (int k = 1; k >= -1; k--) {
                            try {
                                int tmp = regionIndex[nr][c + k];
                                if (tmp < minV && tmp > 0) {
                                    minV = tmp;
                                }
                            } catch (Exception e) {
                                continue;
                            }
                        }
                    }

                    // 尝试赋值
                    for (int j = 1; j >= -1; j--) {
                        nr = r + j;
                        for (int k = 1; k >= -1; k--) {
                            try {
                                if (regionIndex[nr][c + k] > minV) {
                                    regionIndex[nr][c + k] = minV;
                                }
                            } catch (Exception e) {
                                continue;
                            }
                        }
                    }
                }
            }
        }

        //从底到顶，从左到右扫描
        for (int r = endR; r >= startR; r--) {
            // Fourth sweep, bottom to top and left to right, same rule.
            int nr = 0;
            for (int c = 0; c < width; c++) {
                if (regionIndex[r][c] > 0) {
                    int minV = Integer.MAX_VALUE;
                    for (int j = 1; j >= -1; j--) {
                        nr = r + j;
                        for (int k = 1; k >= -1; k--) {
                            try {
                                int tmp = regionIndex[nr][c + k];
                                if (tmp < minV && tmp > 0) {
                                    minV = tmp;
                                }
                            } catch (Exception e) {
                                continue;
                            }
                        }
                    }

                    // 尝试赋值
                    for (int j = 1; j >= -1; j--) {
                        nr = r + j;
                        for (int k = 1; k >= -1; k--) {
                            try {
                                if (regionIndex[nr][c + k] > minV) {
                                    regionIndex[nr][c + k] = minV;
                                }
                            } catch (Exception e) {
                                continue;
                            }
                        }
                    }
                }
            }
        }

        // Groups pixels by their final label, one RegionFlag per surviving label.
        HashMap<Integer, RegionFlag> regionMap = new HashMap<Integer, RegionFlag>();

        // 添加区域信息到region类
        for (int r = startR; r <= endR; r++) {
            int curValue = 0;
            for (int c = 0; c < width; c++) {
                curValue = regionIndex[r][c];
                if (curValue > 0) {
                    RegionFlag regionTemp = regionMap.get(curValue);
                    // Creates the region the first time a label is met.
                    if (regionTemp == null) {
                        regionTemp = new RegionFlag(curValue);
                    }
                    // add pixel
                    regionTemp.addPixel(r, c);
                    // put back
                    regionMap.put(curValue, regionTemp);
                }
            }
        }

        RegionFlag tmpRegion = null;

        // The minimum pixel count scales with the square of the zoom: 1024*0.1875^2 = 36.
        int areaMin = (int) Math.round(1024.0 * sampleSize * sampleSize);
        
        int counts = 0;
        RegionFlag maxRegion = null;
        int areaMax = 0; // 外接矩形面积最大的候选区域的面积

        HashMap<Integer, RegionFlag> outMap = new HashMap<Integer, RegionFlag>();

        // 从所有区块中找出合适的区块
        for (int i = 1; i <= curFlag; i++) {
            // get the curent region
            tmpRegion = regionMap.get(i);

            if (tmpRegion != null) {

                // 边框的像素数量太小就排除该区域
                int areaTemp = tmpRegion.getAccount();
                // Blobs below the minimum are dropped before their geometry is computed.
                if (areaTemp < areaMin) {
                    regionMap.remove(i);
                    tmpRegion = null;
                    continue;
                }

                // check area
                tmpRegion.calculatePoints();
                // Width and height are read only after calculatePoints.
                int areaRect = tmpRegion.getWidth() * tmpRegion.getHeight();

                // 区域像素数小于外接矩形面积的1/4时作为候选
                if ((areaTemp<(areaRect/ 4) )) {
                    // check area--外接矩形面积最大的区域
                    if (maxRegion == null) {
                        // A 100x100 frame 3 pixels thick has about 1,164 pixels, below 2,500, so
                        // it qualifies; a filled blob of that box does not.
                        maxRegion = tmpRegion;
                        areaMax = areaRect;
                    } else if (areaRect > areaMax) {
                        // Strict comparison, so among equal box areas the lowest label is kept.
                        maxRegion = tmpRegion;
                        areaMax = areaRect;
                    }

                    // 记录筛选的区域--备选
                    tmpRegion.setFlag(curFlag);
                    outMap.put(counts++, tmpRegion);
                }

                tmpRegion = null;
            }
        }

        // Null when no blob was hollow enough.
        if (counts == 0 || maxRegion == null) {
            return null;
        }
        return maxRegion;
    }
    
    /**
     * Shrinks the bitmap so it fits within 480 on the long side and 360 on the short side. Returns
     * the new bitmap together with the scale factor that was applied.
     */
    private static Object[] zoomFit(Bitmap src, int reqWidth, int reqHeight) {
        int srcWidth = src.getWidth();
        int srcHeight = src.getHeight();
        Log.i(TAG, "reqWidth = " + reqWidth + ", reqHeight = " + reqHeight
                + ", srcWidth = " + srcWidth + ", srcHeight = " + srcHeight);
        // 计算压缩比率
        double sampleSize = 1.0;
        int srcMax = Math.max(srcHeight, srcWidth);
        int srcMin = Math.min(srcHeight, srcWidth);
        int reqMax = Math.max(reqHeight, reqWidth);
        int reqMin = Math.min(reqHeight, reqWidth);
        
        // For 1920x2560, 2560/480 and 1920/360 are both 5.333, so sampleSize is 5.333. A source
        // within both limits keeps 1.0 and is copied at the same size.
        if (srcMax > reqMax || srcMin > reqMin) {
            sampleSize = Math.max(srcMax / (double) reqMax, srcMin
                    / (double) reqMin);
        }
        Log.i(TAG, "sampleSize = " + sampleSize);

        // 如果大于1则进行缩小，否则不做缩小
        int zoomWidth = srcWidth;
        int zoomHeight = srcHeight;
        Matrix matrix = new Matrix();
        // The scale applied to the bitmap is the reciprocal, for example 0.1875.
        double scale = (1.0 / sampleSize);
        matrix.postScale((float) scale, (float) scale);
        // The final argument turns on filtering, so the pixels are smoothed while scaling rather
        // than simply picked.
        Bitmap retBitmap = Bitmap.createBitmap(src, 0, 0, src.getWidth(),
                src.getHeight(), matrix, true);
        zoomWidth = retBitmap.getWidth();
        zoomHeight = retBitmap.getHeight();
        Log.i(TAG, "zoomWidth = " + zoomWidth + ", zoomHeight = " + zoomHeight);

        int[] pixels = new int[zoomHeight * zoomWidth];
        retBitmap.getPixels(pixels, 0, zoomWidth, 0, 0, zoomWidth, zoomHeight);    
        // Element 1 is the scale, autoboxed to Double, which is what interactStatus casts it to.
        Object[] objects = {retBitmap, scale};
        return objects;
    }
}
