/*
 * Finds straight segments within 30 degrees of horizontal in a black-and-white edge image and
 * returns a version of it with those segments blanked out. houghTransform first lets every nonzero
 * pixel in the middle half of the rows vote into a 61-by-(2*mright) accumulator of angle and
 * offset. It then keeps the accumulator cells holding the peak vote and rebuilds the full image
 * line for each one. It walks the points of that line with a sliding window over the source pixels
 * equal to 255. Runs that are dense enough and have few enough gaps are erased, together with the
 * rows just above and below them, in a separate output matrix, while the source is only read. The
 * static tuning fields are read on every call, so changing them alters the next run.
 */
package com.zenveza.jar;

import android.util.Log;

import com.zenveza.jar.tools.MatrixArray;

import java.util.ArrayList;

/**
 * @Description: Hough变换检测线段
 */
public class HoughFS {

    final static String TAG = "Hough";

    /** PI */
    final static double PI = Math.PI;

    ////////////////////////////////////////////////////////////////
    /**
     * 累加矩阵阈值相对最大值的比例
     */
    final static double sThreshold = 1;

    /**
     * 角度最大值
     */
    final static int sAngleMax = 30;

    /** 每角度对应的弧度值 */
    final static double sDeltaTheta = Math.PI / 180;

    /** 判断线段是否为直线段的长度阈值，adjustable */
    static int sLengthMin = 20;

    /** 直线线段判断阈值，adjustable */
    static double sLineRatio1 = 0.9;

    /** 直线线段判断阈值，adjustable */
    static double sLineRatio2 = 0.85;

    /** 标识直线线段是否结束的阈值，adjustable */
    static int sLineEndValue = 10000;

    /** 窗口内允许的最大跳变次数，adjustable */
    static int sJumpTimeT = 3;

    ////////////////////////////////////////////////////////////////

    /**
     * Hough变换检测线段
     *
     * @param src 边缘检测出来的图像像素点二维数组，黑底白线。即线段上点像素为255，背景为黑色，像素值为0.
     *            注意：边缘检测应该尽量精细，从而减小后续线段检测的难度。
     * @return 去除检测到的直线后的图像，异常时返回null
     */
    public static int[][] houghTransform(int[][] src)
    {
        try
        {
            // One accumulator row per whole degree from -sAngleMax to sAngleMax, so 61 rows; a
            // row's index is angle + sAngleMax.
            int houghHeight = 2 * sAngleMax + 1;
            int rows = src.length; // 图片高
            int cols = src[0].length; // 图片宽
            // |r*cos θ + c*sin θ| never exceeds the image diagonal, at most sqrt(2) times the
            // longer side, so adding mright shifts every rho to a non-negative column; e.g. a
            // 100x200 image gives mright 282 and 564 columns. An empty src makes src[0] throw, and
            // the catch returns null.
            int mright = (int) (Math.max(rows, cols) * Math.sqrt(2)); // rho的偏移量
            int houghWidth = 2 * mright;

            Log.i(TAG, "prepare hough done.");

            // hough变换后累加矩阵数组
            int houghValue[][] = null;

            // Erasures are written only to dst, and every later read below is of src.
            int dst[][] = MatrixArray.copyMatrix(src);

            // init hough
            houghValue = new int[houghHeight][houghWidth];
            for(int i = 0; i < houghHeight; ++i)
            {
                for(int j = 0; j < houghWidth; ++j)
                {
                    houghValue[i][j] = 0;
                }
            }

            Log.i(TAG, "init hough 2D done.");

            // hough transform
            for (int r = rows / 4; r < 3 * rows / 4; ++r)
            {
                for(int c = 0; c < cols; ++c)
                {
                    // Only rows from rows/4 up to but not including 3*rows/4 vote, across all
                    // columns, and any nonzero pixel votes, not only 255; each voting pixel adds
                    // one vote per degree from -30 to 30.
                    if(src[r][c] != 0)
                    {
                        for (int angle = -sAngleMax; angle <= sAngleMax; angle += 1)
                        {
                            double theta = sDeltaTheta * angle;
                            // rho = r*cos θ + c*sin θ in pixels, rounded; at θ = 0 rho is the row
                            // itself, so a horizontal line puts all its pixels into one cell.
                            int row = (int)(Math.round(r * Math.cos(theta) + c * Math.sin(theta)));
                            row = row + mright;
                            // 如果符合条件，给累加矩阵对应位置加一
                            if((row >= 0) && (row < houghWidth))
                            {
                                houghValue[angle + sAngleMax][row]++;
                            }
                        }
                    }
                }
            }

            Log.i(TAG, "hough transform done.");

            // 找出累加矩阵中最大值
            int maxHough = 0;
            // maxTheta and maxRho record the first cell reaching the peak, scanning by angle and
            // then by rho, and are only logged.
            int maxTheta = -1;
            int maxRho = -1;

            for(int i = 0; i < houghHeight; ++i)
            {
                for(int j = 0; j < houghWidth; ++j)
                {
                    if(houghValue[i][j] > maxHough)
                    {
                        maxHough = houghValue[i][j];
                        maxTheta = i - sAngleMax;
                        maxRho = j - mright;
                    }
                }
            }

            Log.i(TAG, "find max hough done.\nmax hough value = " + maxHough + ". maxTheta = " + maxTheta + ", maxRho = " + maxRho);

            // 找出累加矩阵中局部最大值
            ArrayList<int[]> lineCluster = new ArrayList<int[]>();
            // With sThreshold at 1 the threshold equals the peak, so only cells holding the global
            // maximum pass; such a cell can never have a larger neighbour, so every peak cell ends
            // up in lineCluster. If no pixel voted, the peak is 0 and every accumulator cell
            // passes and is turned into a line below.
            int threshold = (int)(sThreshold * maxHough);
            for(int i = 0; i < houghHeight; ++i)
            {
                loop1:
                for(int j = 0; j < houghWidth; ++j)
                {
                    if((houghValue[i][j] >= threshold))
                    {
                        int max = houghValue[i][j];
                        // 如果该点不小于周围8个点，就是局部最大值
                        for(int p = -1; p < 2; ++p)
                        {
                            loop2:
                            for(int q = -1; q < 2; ++q)
                            {
                                if(p==0&&q==0)
                                {
                                    continue loop2;
                                }
                                int pp = i + p;
                                int qq = j + q;
                                if((qq < 0)||(qq >= houghWidth)||(qq >= houghWidth))
                                {
                                    continue;
                                }
                                // Neighbours past either rho edge are skipped, but the angle index
                                // wraps around, so row 0 (-30 degrees) is compared with row 60
                                // (+30 degrees) as its neighbour.
                                if(pp<0)
                                {
                                    pp = pp + houghHeight;
                                }
                                if(pp>=houghHeight)
                                {
                                    pp = pp - houghHeight;
                                }
                                if(houghValue[pp][qq] > max)
                                {
                                    // Only a strictly larger neighbour rejects the cell, so a
                                    // plateau of equal votes keeps all its cells.
                                    continue loop1;
                                }
                            }
                        }
                        lineCluster.add(new int[]{i, j});
                    }
                }
            }

            Log.i(TAG, "check line finish.");

            // 若在累加矩阵中没有找到累加极大值，则返回src的副本
            if(lineCluster.isEmpty())
            {
                // Reached only when no cell qualified; dst then still holds src's pixel values.
                return dst;
            }

            int len = lineCluster.size();

            // 根据累加极大值矩阵里元素的坐标值画出对应直线
            for(int n = 0; n < len; ++n)
            {
                // a[0] is the angle row and a[1] the shifted rho column of the accumulator cell.
                int[] a = lineCluster.get(n);
                int p = a[0];
                int q = a[1];
                int s = p - sAngleMax;
                double n1 = s * sDeltaTheta;
                // 线上点的y方向跨度
                double g1 = Math.sin(n1);
                // 线上点的x方向跨度
                double g2 = Math.cos(n1);

                // 用于存储线上的点
                ArrayList<int[]> flist = new ArrayList<int[]>();

                // s is p - sAngleMax, so with sAngleMax 30 it lies in -30..30 and this branch is
                // always taken: each column j gets the row i that solves i*cos θ + j*sin θ = rho,
                // and flist is ordered by column. The other branch, which solves for the column in
                // each row, only runs if sAngleMax is raised to 45 or more.
                if(((s>-45)&&(s<45)))
                {
                    for(int j = 0; j < cols; ++j)
                    {
                        int nn = q - mright;
                        // Example: at θ = 0 and rho 50 every column maps to row 50; points whose
                        // row falls outside the image are dropped, so flist can be shorter than
                        // cols or empty.
                        int i = (int)(Math.round((nn-j*g1)/g2));
                        if((i>=rows)||(i<0))
                        {
                            continue;
                        }
                        flist.add(new int[]{i, j});
                    }
                }
                else
                {
                    for(int i = 0; i < rows; ++i)
                    {
                        int nn = q - mright;
                        int j = (int)(Math.round((nn-i*g2)/g1));
                        if((j>=cols)||(j<0))
                        {
                            continue;
                        }
                        flist.add(new int[]{i, j});
                    }
                }

                if(flist.isEmpty())
                {
                    continue;
                }

                int length = flist.size();
                int sx = flist.get(0)[0];
                int sy = flist.get(0)[1];
                int ex = flist.get(length - 1)[0];
                int ey = flist.get(length - 1)[1];
                int deltalen = (int)(Math.round(Math.sqrt((ex-sx)*(ex-sx) + (ey - sy)*(ey - sy))));
                // The part of the line inside the image must have at least sLengthMin (20) points
                // and span at least 20 pixels from its first to its last point; shorter lines are
                // skipped without erasing anything.
                if((deltalen<sLengthMin)||(length<sLengthMin))
                {
                    continue;
                }

                // 利用滑动窗思想判断线上的点是否在原图像中，并提取线段两端点
                // range为点在原图像上标志
                int[] range = new int[length];
                // range marks only source pixels exactly equal to 255, even though any nonzero
                // pixel voted.
                for(int i = 0; i < length; ++i)
                {
                    int row = flist.get(i)[0];
                    int col = flist.get(i)[1];
                    int pixel = src[row][col];
                    boolean hit = (pixel==255);
                    if(hit)
                    {
                        range[i] = 1;
                    }
                    else
                    {
                        range[i] = 0;
                    }
                }

                // 记录线段两端点坐标索引值
                int stp = 0, edp = 0;

                // Each start i must be a hit and leave room for a full first window of sLengthMin
                // points, so starts among the last 20 points are never tried.
                for(int i = 0; i < length - sLengthMin; ++i)
                {
                    if(range[i] != 1)
                    {
                        continue;
                    }
                    int windowLineCount = 0;
                    int windowjumpCount = 0;
                    for(int k = 0; k < sLengthMin; ++k)
                    {
                        boolean hit = (range[i+k]==1);
                        if(hit)
                        {
                            windowLineCount++;
                        }
                    }
                    // The first 20-point window must be at least sLineRatio1 full, i.e. at least
                    // 18 of 20 hits (0.9).
                    double linermdRatio = windowLineCount/(1.0*sLengthMin);
                    if(linermdRatio<sLineRatio1)
                    {
                        continue;
                    }
                    int windowLength = sLengthMin;
                    int leftj = 0, rightj = 0;
                    //向右扩展滑动窗，j为超出初始窗口的偏移量
                    int mEndTag = 1;
                    // Grows the window to the right one point at a time. When the fill ratio falls
                    // below sLineRatio2, j is set to sLineEndValue so the loop stops after this
                    // pass; the point that caused the drop stays in the window, and the gap check
                    // below still runs. Example: 18 of 20, then a miss gives 18/21 = 0.857 and
                    // growth goes on; a second miss gives 18/22 = 0.818 and growth stops. The stop
                    // only works while sLineEndValue exceeds length.
                    for(int j = 0; j + sLengthMin + i < length; ++j)
                    {
                        windowLength = windowLength + 1;
                        boolean hit = (range[j + sLengthMin + i]==1);
                        if(hit)
                        {
                            windowLineCount++;
                        }
                        double rmdRatio = windowLineCount/(1.0*windowLength);
                        if(rmdRatio<sLineRatio2)
                        {
                            j = sLineEndValue;
                        }
                        // 限定不越过线段两端
                        // 扩展后窗口左端点
                        leftj = 0;
                        // leftj and rightj become absolute indices into range of the first and
                        // last hit inside the window.
                        for(int m = 0; m < windowLength; ++m)
                        {
                            if(range[m+i]==1)
                            {
                                leftj = m + i; break;
                            }
                        }
                        // 扩展后窗口右端点
                        rightj = windowLength - 1;
                        for(int m = rightj; m >= 0; --m)
                        {
                            if(range[m+i]==1)
                            {
                                rightj = m + i; break;
                            }
                        }

                        windowjumpCount = 0;
                        // Counts hit-to-miss transitions between those two hits, i.e. the gaps
                        // inside the run; more than sJumpTimeT (3) gaps drops this start entirely
                        // through mEndTag.
                        for(int m = leftj; m <= rightj-1; ++m)
                        {
                            if((range[m]==1)&&((range[m+1])==0))
                            {
                                windowjumpCount = windowjumpCount + 1;
                            }
                            if(range[m]==1)
                            {
                            }
                            else
                            {
                            }
                        }

                        if(windowjumpCount>sJumpTimeT)
                        {
                            j = sLineEndValue;
                            mEndTag = 0;
                        }
                    }

                    if(mEndTag==0)
                    {
                        continue;
                    }
                    else
                    {
                        // 向右扩展成功，检查整个窗口
                        int rightJump = windowLength - 1;
                        // 扩展后窗口左端点
                        int leftJump = 0;
                        // Recomputes the first hit, the last hit and the gap count on the final
                        // window, since the last growth step may have changed them; a window with
                        // more than 3 gaps is dropped.
                        for(int m1 = 0; m1 < windowLength; ++m1)
                        {
                            if(range[m1+i]==1)
                            {
                                leftJump = m1 + i;
                                break;
                            }
                        }
                        // 扩展后窗口右端点
                        int rightEnd = rightJump;
                        for(int m1 = rightJump; m1 >= 0; --m1)
                        {
                            if(range[m1+i]==1)
                            {
                                rightEnd = m1 + i;
                                break;
                            }
                        }

                        windowjumpCount = 0;
                        for(int m1 = leftJump; m1 <= rightEnd-1; ++m1)
                        {
                            if(m1 < flist.size())
                            {
                                if((range[m1]==1)&&((range[m1+1])==0))
                                {
                                    windowjumpCount = windowjumpCount + 1;
                                }
                                if(range[m1]==1)
                                {
                                }
                                else
                                {
                                }
                            }
                        }
                        if(windowjumpCount>sJumpTimeT)
                        {
                            continue;
                        }
                        else
                        {
                            // The run that is kept goes from the window's first hit to its last
                            // hit. After the erase, i is moved so that, with the loop's ++i, the
                            // next start is the window's last point; e.g. i = 10 with windowLength
                            // 25 gives a next i of 34.
                            stp = leftJump;
                            edp = rightEnd;

                            int spi = flist.get(stp)[0];
                            int spj = flist.get(stp)[1];
                            int epi = flist.get(edp)[0];
                            int epj = flist.get(edp)[1];

                            // 消除直线点
                            int listSize = flist.size();
                            // Only points stp..edp of flist are cleared, in the three rows px-1
                            // to px+1. The empty catch skips rows outside the image at the top
                            // and bottom.
                            for(int n2 = stp; n2 <= edp && n2 < listSize; ++n2)
                            {
                                int[] mPoint = flist.get(n2);
                                int px = mPoint[0];
                                int py = mPoint[1];
                                for(int o = -1; o <= 1; ++o)
                                {
                                    try
                                    {
                                        dst[px + o][py] = 0;
                                    }
                                    catch (Exception e) { }
                                }
                            }
                            // 跳过整个窗口，循环末尾再加1
                            i = i + rightJump - 1;
                        }
                    }
                }
            }

            // dst is returned whether or not anything was erased.
            return dst;
        }
        catch (Exception e)
        {
            // Any runtime exception, such as a null or empty src or a row shorter than src[0],
            // ends the call with null.
            Log.i(TAG, "houghTransform exception is " + e.toString());
            return null;
        }
    }
}
