/*
 * Static helpers for grayscale images held as int[row][column] arrays of values 0 to 255.
 * getEigenvalue turns a 256-bin histogram of the image into a seven-number feature vector.
 * deleteLittleShadow counts black pixels per row and per column, derives a threshold from each
 * projection, and whitens rows and columns whose counts fall below it. Both methods catch any
 * exception and return null, as they do for null input.
 */
package com.zenveza.jar.tools;

import android.util.Log;

public class Gray {
    static final String TAG = "Gray";
    // 0 gray color
    public static final int BLACK = 0;
    // 255 gray color
    public static final int WHITE = 255;
    //  the number of gray
    public static final int MAX = 256;

    /**
     * Returns {mean, standard deviation, variance, energy, entropy, kurtosis, skewness}, with
     * kurtosis before skewness; an empty array or a pixel value outside 0..255 throws inside the
     * try and yields null.
     */
    public static double[] getEigenvalue(int[][] grayArr) {
        if (grayArr == null) {
            return null;
        }
        try {
            int[] hist = new int[MAX];// 灰度直方图
            double[] pHist = new double[MAX];// 归一化灰度直方图
            int height = grayArr.length;
            // Every row is read up to the width of row 0, so a shorter row throws and the method
            // returns null.
            int width = grayArr[0].length;

            // 获取灰度直方图
            for (int i = 0; i < height; i++) {
                for (int j = 0; j < width; j++) {
                    hist[grayArr[i][j]]++;
                }
            }
            // 计算归一化灰度直方图
            int n = height * width;
            for (int i = 0; i < MAX; i++) {
                // Normalized bins sum to 1, e.g. four pixels, three at 0 and one at 255, give
                // pHist[0] = 0.75 and pHist[255] = 0.25.
                pHist[i] = (double) hist[i] / n;
            }
            double mean = 0;// 灰度平均值
            double energy = 0;// 能量
            double skewness = 0;
            double kurtosis = 0;
            double entropy = 0;// 熵

            // 根据归一化灰度直方图求均值、能量、熵
            for (int i = 0; i < MAX; i++) {
                mean = mean + i * pHist[i];
                energy += pHist[i] * pHist[i];
                // 避免取0
                if (Math.abs(pHist[i] - 0) > 1 * Math.pow(10, -30)) {
                    // Change of base gives log2, so entropy is in bits; the four-pixel example
                    // gives about 0.811.
                    double log = Math.log(pHist[i]) / Math.log(2);
                    entropy = entropy - pHist[i] * log;
                }
            }

            double cv = 0;// 标准差
            for (int i = 0; i < MAX; i++) {
                cv += (i - mean) * (i - mean) * pHist[i];
            }
            double value = cv;// 方差
            cv = Math.sqrt(cv);

            // 图像偏度
            for (int i = 0; i < MAX; i++) {
                skewness = skewness + Math.pow(i - mean, 3) * pHist[i];
            }
            // An image of a single gray level has cv 0, so 0/0 makes skewness and kurtosis NaN
            // rather than throwing.
            skewness = skewness / Math.pow(cv, 3);
            // 图像峰度
            for (int i = 0; i < MAX; i++) {
                kurtosis = kurtosis + Math.pow(i - mean, 4) * pHist[i];
            }
            kurtosis = kurtosis / Math.pow(cv, 4);

            return new double[]{mean, cv, value, energy, entropy, kurtosis, skewness};
        } catch (Exception e) {
            Log.i(TAG, "getEigenvalue exception is " + e.toString());
        }
        return null;
    }

    /**
     * Whitens the passed array in place and returns that same array.
     */
    public static int[][] deleteLittleShadow(int[][] grayArr) {
        try {
            if (grayArr == null)
                return null;
            int height = grayArr.length;
            int width = grayArr[0].length;

            // 图像投影，白化空白行列
            // get the numbers of black pixels in every row and col
            int[] hPj = new int[height];
            for (int i = 0; i < height; i++) {
                hPj[i] = 0;
                for (int j = 0; j < width; j++) {
                    if (grayArr[i][j] == BLACK) {
                        hPj[i]++;
                    }
                }
            }

            int[] vPj = new int[width];
            for (int i = 0; i < width; i++) {
                vPj[i] = 0;
                for (int j = 0; j < height; j++) {
                    if (grayArr[j][i] == BLACK) {
                        vPj[i]++;
                    }
                }
            }
            // get white row and col
            int avgHPj = 0;
            int avgHPjIndex = 0;
            for (int i = 0; i < hPj.length; i++) {
                if (hPj[i] == 0)
                    continue;
                // Only rows with at least 10 black pixels feed the row average.
                if (hPj[i] >= 10) {
                    avgHPjIndex += 1;
                    avgHPj += hPj[i];
                }
            }
            // The threshold is one fifth of those rows' mean count, floored at 10, e.g. rows of 40
            // and 60 give 100/(2*5) = 10; with no such row the integer division by zero makes the
            // method return null.
            avgHPj = avgHPj / (avgHPjIndex * 5);
            avgHPj = Math.max(avgHPj, 10);
            Log.i(TAG, "行投影阈值为：" + avgHPj);

            for (int i = 0; i < hPj.length; i++) {
                if (hPj[i] < avgHPj)
                    hPj[i] = 0;
            }

            int avgVPj = 0;
            int avgVPjIndex = 0;
            for (int i = 0; i < vPj.length; i++) {
                // Every column with any black pixel feeds the average, e.g. counts 3 and 7 give
                // 10/(2*5) = 1, floored at 1; an image with no black pixel divides by zero and
                // returns null.
                if (vPj[i] >= 1) {
                    avgVPj += vPj[i];
                    avgVPjIndex += 1;
                }
            }
            avgVPj = avgVPj / (avgVPjIndex * 5);
            avgVPj = Math.max(avgVPj, 1);
            Log.i(TAG, "列投影阈值为：" + avgVPj);

            for (int i = 0; i < vPj.length; i++) {
                if (vPj[i] < avgVPj)
                    vPj[i] = 0;
            }

            //投影图
            for (int i = 0; i < height; i++) {
                // Both projections were fixed before this loop, so whitening cannot shift them; a
                // weak row is blanked whole, while a kept row loses only the cells in weak
                // columns.
                if (hPj[i] == 0) {
                    for (int j = 0; j < width; j++)
                        grayArr[i][j] = WHITE;
                    continue;
                }
                for (int j = 0; j < width; j++) {
                    if (vPj[j] == 0)
                        grayArr[i][j] = WHITE;
                }
            }
            return grayArr;
        } catch (Exception e) {
            Log.i(TAG, "deleteLittleShadow exception is " + e.toString());
            return null;
        }
    }

}
