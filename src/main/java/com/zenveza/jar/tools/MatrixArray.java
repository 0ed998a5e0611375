/*
 * Static helpers for int matrices indexed [row][col] and for plain arrays: building, copying,
 * rotating, flipping, transposing, flattening, searching, averaging, and splitting an image into
 * text rows and columns by projection. Most methods take the column count from the first row, so
 * they expect rectangular input. Pixels equal to 0 count as foreground in rotateMatrix and
 * calculateMOI, while the two cut methods count pixels not above a caller-given bv.
 * getMatrixCutRowPositions feeds its row counts to cutArraySeries, which uses calculateAVG(int[]);
 * getMatrixCutColumnPositions feeds its column counts to cutArraySeriesNoDelete. Caught exceptions
 * are logged under TAG and turned into null, 0 or -1, depending on the method.
 */
package com.zenveza.jar.tools;

import android.util.Log;

import java.lang.reflect.Array;
import java.util.ArrayList;
import java.util.Arrays;

/**
 * 对矩阵以及数组的一些操作集合
 *
 */
public class MatrixArray {
 
	/**
	 * Log tag shared by every catch block and by the two info logs in getMatrixCutRowPositions.
	 */
	static final String TAG="MatrixArray";
	

	/**
	 * 生成指定大小、指定数值初始化的矩阵
	 * @param row
	 * @param colum
	 * @param initValue
	 * @return 保存图像某个区域的像素数据(矩阵)，方便处理
	 */
	static public int[][] getInitMatrix(int row,int colum,int initValue){
		try{
			// A zero or negative dimension returns null rather than an empty matrix.
			if(row<=0||colum<=0)
				return null;
			
			int[][] image=new int[row][colum];
			
			for(int i=0;i<row;i++){
				for(int j=0;j<colum;j++){
					// Java fills new int arrays with 0, so this loop matters only for a non-zero
					// initValue, such as the 255 background used by rotateMatrix.
					image[i][j]=initValue;
				}
			}
			
			return image;
			
		}catch(Exception e){
			Log.i(TAG, "getInitMatrix exception is "+e.toString());
			return null;
		}
	}


	/**
	 * 深拷贝一个int型的矩阵数据m
	 * 
	 * @param m
	 * @return
	 */
	static public int[][] copyMatrix(int[][] m) {
		// Null or an outer array of length 0 gives null. Otherwise the result is a new set of row
		// arrays, so later writes to it do not reach m.
		try {
			// 正确性检查
			if (m == null || m.length == 0) {
				return null;
			}

			// 行数、列数
			int row = m.length;
			// Every row is copied with the width of row 0. A shorter row throws, and the catch
			// returns null; a longer row is cut to that width.
			int col = m[0].length;

			int[][] im = new int[row][col];

			// 深拷贝矩阵m
			for (int r = 0; r < row; r++) {
				for (int c = 0; c < col; c++) {
					im[r][c] = m[r][c];
				}
			}

			return im;
		} catch (Exception e) {
			Log.i(TAG, "copyMatrix exception is " + e.toString());
			return null;
		}
	}

	/**
	 * 以图像中心为轴，将图像旋转指定角度(角度制)
	 * 
	 * @param im
	 * @param degree
	 * @return
	 */
	static public int[][] rotateMatrix(int[][] im, int degree) {
		// Rotates foreground pixels about the image centre by a forward mapping. A degree whose
		// radians are exactly 0 returns im itself, not a copy. A value such as 360 is not 0 in
		// radians, so it runs the full mapping.
		try {
			// 正确性检测
			if (im == null) {
				return null;
			}

			// 将角度制转化为弧度制
			double radian = Math.toRadians(degree);

			// 执行旋转的图像角度为0时，直接返回原始图像
			if (radian == 0)
				return im;

			// 图像的行数
			int row = im.length;
			// 图像的列数
			int col = im[0].length;

			// 旋转后的图像(以背景值255初始化)
			int[][] rim = MatrixArray.getInitMatrix(row, col, 255);

			// tc starts as the row offset from the centre and is then reused to hold the polar
			// angle. tr holds the column offset, and c0 holds each half size in turn.
			double r0, tr; // 半径、列偏移
			double c0, tc; // 中心坐标、行偏移(之后为角度)
			double sinvalue, cosvalue;
			double angle;
			int nr, nc;
			// Each source pixel equal to 0 is sent to one target cell. Target cells that no pixel
			// reaches stay 255, so the output can show gaps. Source values other than 0 are not
			// carried over.
			for (int r = 0; r < row; r++) {
				for (int c = 0; c < col; c++) {

					// 只对前景点(黑点)进行处理
					if (im[r][c] == 0) {
						// 计算黑点相对图像中心的偏移
						c0 = (double) row / 2.0;
						// Offsets are taken from row/2 and col/2 as doubles. For a 4x6 image,
						// pixel (3,3) gives tc = 1 and tr = 0, so r0 = 1. The angle is measured
						// from the row axis toward the column axis: atan(tr/tc), plus PI when tc <
						// 0. When tc is 0, tr/tc is plus or minus infinity and atan gives plus or
						// minus PI/2.
						tc = r - c0;
						c0 = (double) col / 2.0;
						tr = c - c0;

						// 半径
						r0 = Math.sqrt(Math.pow(tc, 2) + Math.pow(tr, 2));

						// 圆的缺口的位置 (角度在（0,PI/2)和(3PI/2,PI/2)时，直接取反切值，
						// (PI/2,3PI/2)范围时加PI后取反切值)
						if (r0 == 0)
							tc = 0;
						else if (tc >= 0)
							tc = Math.atan(tr / tc);
						else
							tc = Math.PI + Math.atan(tr / tc);
						// 旋转后的角度： 原角度+旋转角度
						angle = tc + radian;

						// 黑点在旋转后的图像中的位置(行、列)
						sinvalue = Math.sin(angle);
						// The polar form is turned back into a position: row = centre + r0*cos,
						// column = centre + r0*sin. For the (3,3) example at 90 degrees, the angle
						// becomes PI/2, giving row (int)(2 + ~0) = 2 and column (int)(3 + 1) = 4.
						cosvalue = Math.cos(angle);
						// The int cast truncates toward zero, so a position just below 0 (for
						// example -0.4) lands on row or column 0 instead of being dropped.
						nr = (int) ((double) row / 2 + r0 * cosvalue);
						nc = (int) ((double) col / 2 + r0 * sinvalue);

						// 将原图像的黑点映射到新图像中（面对屏幕时，屏幕左上角坐标为（0,0）,只赋值在图形界面内且尚未赋值的点）
						if (nr >= 0 && nr <= row - 1 && nc >= 0
								&& nc <= col - 1 && rim[nr][nc] == 255) {
							// Only in-bounds cells still holding 255 are written. When two pixels
							// map to the same cell, the first one in scan order is kept.
							rim[nr][nc] = im[r][c];
						}
					}
				}
			}

			return rim;

		} catch (Exception e) {
			Log.i(TAG, "rotateMatrix exception is " + e.toString());
			return null;
		}
	}

	/**
	 * 以图像原点(左上方)为轴，将一个像素点的作旋转
	 * 
	 * @param x
	 * @param y
	 * @param degree
	 * @return
	 */
	static public int[] rotatePixel(int x, int y, int degree) {
		// Rotates point (x, y) about the origin by degree, using the same polar method as
		// rotateMatrix, with x as the first axis. A degree of exactly 0 in radians returns the
		// point unchanged.
		try {
			// 待旋转点的坐标
			int[] p = { x, y };

			// 将角度制转化为弧度制
			double radian = Math.toRadians(degree);

			if (radian == 0)
				return p;

			double r0, tr; // 半径
			double c0, tc; // 角度
			double sinvalue, cosvalue;

			// 计算像素点在原图像中的角度值
			tc = x;
			// For x = 0, y / x is plus or minus infinity and atan gives plus or minus PI/2. For
			// (0,0), 0/0 is NaN, the angle stays NaN, and the int casts below turn it into (0,0).
			tr = y;

			// 半径
			r0 = Math.sqrt(Math.pow(tc, 2) + Math.pow(tr, 2));

			// 圆的缺口的位置 (角度在（0,PI/2)和(3PI/2,PI/2)时，直接取反切值，
			// (PI/2,3PI/2)范围时加PI后取反切值)
			if (tc >= 0)
				tc = Math.atan(tr / tc);
			else
				tc = Math.PI + Math.atan(tr / tc);
			// 旋转后的角度： 原角度+旋转角度
			radian = tc + radian;

			// 像素点旋转后的位置
			sinvalue = Math.sin(radian);
			cosvalue = Math.cos(radian);
			// The shuffle ends with c0 = r0*cos (new x) and r0 = r0*sin (new y). For example,
			// (2,0) at 90 degrees gives (int)(~0) = 0 and (int)2 = 2, so (0,2); at 180 degrees it
			// gives (-2,0).
			c0 = r0 * cosvalue;
			tc = c0;
			c0 = r0 * sinvalue;
			tr = c0;
			c0 = tc;
			r0 = tr;

			// 获取映射到新图像中的坐标点
			p[0] = (int) c0;
			p[1] = (int) r0;

			return p;
		} catch (Exception e) {
			Log.i(TAG, "rotatePixel exception is " + e.toString());
			return null;
		}

	}

	/**
	 * 将一个数组按行分割为宽^高的矩阵
	 * 
	 * @param a
	 * @param width
	 * @param height
	 * @return
	 */
	static public int[][] transferArrayToMatrix(int[] a, int width, int height) {
		// The height x width result is made before the length check. A mismatched length therefore
		// returns an all-zero matrix, not null. A null array, or a negative size, ends in the
		// catch and returns null.
		try {
			// 创建指定规格的矩阵
			int[][] m = new int[height][width];

			// 正确性检测
			if (a.length != width * height)
				return m;

			// 按行用数值对矩阵进行赋值
			for (int r = 0; r < height; r++) {
				for (int c = 0; c < width; c++) {
					// Row-major split: with width 3, a[4] goes to row 1, column 1.
					m[r][c] = a[r * width + c];
				}
			}

			return m;

		} catch (Exception e) {
			Log.i(TAG, "transferArrayToMatrix exception is " + e.toString());
			return null;
		}
	}

	/**
	 * 将一个矩阵整理为一个维数组，通常用于后期的处理
	 * 
	 * @param m
	 * @return
	 */
	static public int[] transferMatrixToArray(int[][] m) {
		// Flattens row by row into an array of row*col values. Null or an outer length of 0
		// returns null.
		try {

			// 正确性检测
			if (m == null || m.length == 0) {
				return null;
			}

			// 图像的行数
			int row = m.length;
			// 图像的列数
			int col = m[0].length;

			// 创建一个数组用于保存矩阵数值
			int[] a = new int[row * col];

			// 按行将矩阵数值拷贝到数组
			for (int r = 0; r < row; r++) {
				for (int c = 0; c < col; c++) {
					// Inverse of transferArrayToMatrix: with col 3, m[1][1] goes to a[4].
					a[r * col + c] = m[r][c];
				}
			}

			return a;

		} catch (Exception e) {
			Log.i(TAG, "transferArrayToMatrix exception is " + e.toString());
			return null;
		}
	}

	/**
	 * 计算数组的平均值
	 * 
	 * @param a
	 * @return
	 */
	static public int calculateAVG(int[] a) {
		// 均值
		int avg = 0;
		
		// Null is reported as Integer.MIN_VALUE, which sets it apart from the 0 returned by the
		// catch.
		if(a==null)
			return Integer.MIN_VALUE;

		try {
			// 数组的长度
			int l = a.length;

			// 计算这些数的总和
			for (int i = 0; i < l; i++) {
				// The sum is kept in an int and divided with integer truncation toward zero:
				// {1,2,2} gives 5/3 = 1, and {-1,-2} gives -1. An empty array divides by zero, and
				// the catch returns 0.
				avg += a[i];
			}

			// 均值
			avg = avg / l;

		} catch (Exception e) {
			Log.i(TAG, "calculateAVG exception is " + e.toString());
			return 0;
		}

		return avg;
	}

	/**
	 * 计算矩阵的平均值
	 * 
	 * @param m
	 * @return
	 */
	static public int calculateAVG(int[][] m) {
		// 均值
		int avg = 0;
		
		// Null returns Integer.MIN_VALUE. An outer array of length 0 fails at m[0], so it returns
		// 0 through the catch.
		if(m==null)
			return Integer.MIN_VALUE;

		try {
			// 行数
			int row = m.length;

			// 列数
			int col = m[0].length;
			
			// This check is reached with row > 0, so in practice it handles an empty first row.
			if(row==0||col==0){
				return Integer.MIN_VALUE;
			}

			// 计算这些数的总和
			for (int r = 0; r < row; r++) {
				for (int c = 0; c < col; c++) {
					avg += m[r][c];
				}
			}

			// 该矩阵的均值
			avg = avg / (row * col);

		} catch (Exception e) {
			Log.i(TAG, "calculateAVG exception is " + e.toString());
			return 0;
		}

		return avg;
	}

	/**
	 * ********************************************************************************
	 * method group for calculate matrix: transposition balanceTransH
	 * balanceTransV ********************************
	 * ****************
	 * *******************************
	 */

	/**
	 * 矩阵转置
	 * 
	 * @param m
	 * @return
	 */
	static public int[][] transposition(int[][] m) {
		// Null, an empty first row, or a failure such as an empty outer array gives null.
		// Otherwise the result is a new col x row matrix.
		try {
			// 检测参数合法性
			if (m == null) {
				return null;
			}

			// 矩阵的列数和行数
			int row = m.length;
			int col = m[0].length;

			if (row == 0 || col == 0) {
				return null;
			}

			// 创建一个存储转置矩阵
			int[][] mtr = new int[col][row];

			// 将矩阵数据填入存放矩阵中
			for (int r = 0; r < row; r++) {
				for (int c = 0; c < col; c++) {
					// Element (r,c) moves to (c,r), so a 2x3 input becomes 3x2.
					mtr[c][r] = m[r][c];
				}
			}

			return mtr;
		} catch (Exception e) {
			Log.i(TAG, "transposition exception is " + e.toString());
			return null;
		}
	}

	/**
	 * 矩阵水平翻转(左右翻转)
	 * 
	 * @param im
	 * @return
	 */
	static public int[][] balanceTransH(int[][] im) {
		// Left-right mirror into a new matrix. Null and empty input return null.
		try {
			// 正确性检测
			if (im == null)
				return null;

			// 行数
			int row = im.length;

			// 列数
			int col = im[0].length;

			if (row == 0 || col == 0) {
				return null;
			}

			int[][] imt = new int[row][col];

			// 将(i,j)位置映射到(i,col-j-1)位置
			for (int r = 0; r < row; r++) {
				for (int c = 0; c < col; c++) {
					// With col 4, output column 0 reads input column 3, and column 3 reads column
					// 0.
					imt[r][c] = im[r][col - 1 - c];
				}
			}

			return imt;

		} catch (Exception e) {
			Log.i(TAG, "balanceTransH exception is " + e.toString());
			return null;
		}
	}

	/**
	 * 矩阵垂直翻转(上下翻转)
	 * 
	 * @param im
	 * @return
	 */
	static public int[][] balanceTransV(int[][] im) {
		// Top-bottom mirror into a new matrix, with the same null and empty handling as
		// balanceTransH.
		try {
			// 正确性检测
			if (im == null)
				return null;

			// 行数
			int row = im.length;

			// 列数
			int col = im[0].length;

			if (row == 0 || col == 0) {
				return null;
			}

			int[][] imt = new int[row][col];

			// 将(i,j)位置映射到(row-1-i,j)位置
			for (int r = 0; r < row; r++) {
				for (int c = 0; c < col; c++) {
					// With row 5, output row 0 reads input row 4.
					imt[r][c] = im[row - 1 - r][c];
				}
			}

			return imt;

		} catch (Exception e) {
			Log.i(TAG, "balanceTransV exception is " + e.toString());
			return null;
		}
	}

	/**
	 * 获取给定数值在给定矩阵中第一次出现的位置
	 * 
	 * @param m
	 * @param num
	 * @return 数组中保存了该数值出现的位置(行数、列数)
	 */
	static public int[] getFirstValuePos(int[][] m, int num) {
		// Scans row by row and returns {row, col} of the first match, or {-1,-1} when none
		// matches. A null or empty m ends in the catch, which returns null.
		try {
			// 行数与列数
			int row = m.length;
			int col = m[0].length;

			// 保存矩阵中第一次出现该数的位置
			int[] name = new int[] { -1, -1 };

			// 获取该矩阵中第一次出现该数的位置
			for (int r = 0; r < row; r++) {
				for (int c = 0; c < col; c++) {
					if (m[r][c] == num) {
						name[0] = r;
						name[1] = c;
						// Setting both counters to their limits ends the inner loop, and the outer
						// r++ then ends the outer loop.
						r = row;
						c = col;// break the for cicle
					}
				}
			}

			return name;
		} catch (Exception e) {
			Log.i(TAG, "getFirstValuePos exception is " + e.toString());
			return null;
		}
	}

	/**
	 * 获取给定数值在给定矩阵中最后一次出现的位置
	 * 
	 * @param m
	 * @param num
	 * @return
	 */
	static public int[] getLastValuePos(int[][] m, int num) {
		// Scans backward from the last cell, so the first hit found is the last match in row-major
		// order. No match returns {-1,-1}, and null input returns null.
		try {
			// 行数与列数
			int row = m.length;
			int col = m[0].length;

			// 保存矩阵中最后一次出现该数的位置【也是没有找到该数时的初始值】
			int[] name = new int[] { -1, -1 };
			// 由于row、col是数量值，不能和位置索引框混淆
			int r = row - 1;

			// 获取该矩阵中最后一次出现该数的位置
			for (; r >= 0; r--) {
				for (int c = col - 1; c >= 0; c--) {
					// The stored row is the match row plus one, capped at row-1. In a 5-row
					// matrix, a hit on row 2 reports 3, and a hit on row 4 reports 4. The column
					// is reported as found.
					if (m[r][c] == num) {
						// 找到则记录该数的位置并退出循环
						// （行加一，且该索引值不能超出矩阵行数的索引范围）
						name[0] = Math.min(r + 1, row - 1);
						name[1] = c;
						// Setting both counters to -1 ends the inner loop, and r-- then ends the
						// outer loop.
						r = -1;
						c = -1;// break the for cicle
					}
				}
			}

			return name;
		} catch (Exception e) {
			Log.i(TAG, "getLastValuePos exception is " + e.toString());
			return null;
		}
	}

	/**
	 * 查找矩阵中特定数值的数量
	 * 
	 * @param m
	 * @param num
	 * @return
	 */
	static public int calculateNumOfFlag(int[][] m, int num) {
		// 保存该数的数量
		int nf = 0;

		try {
			// Null or empty input counts as 0 matches rather than being an error.
			if (m == null || m.length == 0 || m[0].length == 0) {
				return nf;
			}

			// 矩阵的行列
			int row = m.length;
			int col = m[0].length;

			for (int r = 0; r < row; r++) {
				for (int c = 0; c < col; c++) {
					if (m[r][c] == num) {
						nf++;
					}
				}
			}
		} catch (Exception e) {
			Log.i(TAG, "calculateNumOfFlag exception is " + e.toString());
			return 0;
		}

		return nf;
	}

	/**
	 * ********************************************************************************
	 * method group for rank in a list or array methods: getMaxMinAndPos
	 * getMaxMinAndPosF getMaxMinAndPosD ************************************
	 * *************************************************
	 */

	/**
	 * 获取给定数组(int)中最大值和最小值及它们的位置索引
	 * 
	 * @param arr
	 * @return
	 */
	static public int[] getMaxMinAndPos(int[] arr) {
		// 存放最大全部及其位置索引，以及最小数值及其位置索引
		int mma[] = new int[4];

		// Returns {max, maxIndex, min, minIndex}. An empty array gives {Integer.MIN_VALUE, -1,
		// Integer.MAX_VALUE, -1}. Null ends in the catch, which returns null.
		try {
			// 数组长度
			int len = arr.length;

			// 保存最大数及其位置索引
			int max = Integer.MIN_VALUE;
			int maxpos = -1;
			// 保存最小数及其位置索引
			int min = Integer.MAX_VALUE;
			int minpos = -1;

			// 遍历数列获取最大数、最小数及其位置
			for (int i = 0; i < len; i++) {
				// The strict comparisons keep the first index on ties: {3,7,7,1} gives {7,1,1,3}.
				if (arr[i] > max) {
					max = arr[i];
					maxpos = i;
				}

				if (arr[i] < min) {
					min = arr[i];
					minpos = i;
				}
			}

			mma[0] = max;
			mma[1] = maxpos;
			mma[2] = min;
			mma[3] = minpos;

		} catch (Exception e) {
			Log.i(TAG, "getMaxMinAndPos exception is " + e.toString());
			return null;
		}

		return mma;
	}

	/**
	 * 获取给定数组(double)中最大值和最小值及它们的位置索引(最大值、最大值位置、最小值、最小值位置)
	 * 
	 * @param arr
	 * @return
	 */
	static public double[] getMaxMinAndPosD(double[] arr) {
		// 存放最大全部及其位置索引，以及最小数值及其位置索引
		double mma[] = new double[4];

		// Works like the int version with doubles, including the indexes. NaN fails both
		// comparisons, so NaN entries are skipped, and an all-NaN array gives {-Double.MAX_VALUE,
		// -1, Double.MAX_VALUE, -1}.
		try {
			// 数组长度
			int len = arr.length;

			// 保存最大数及其位置索引
			double max = -Double.MAX_VALUE;
			double maxpos = -1;
			// 保存最小数及其位置索引
			double min = Double.MAX_VALUE;
			double minpos = -1;

			// 遍历数列获取最大数、最小数及其位置
			for (int i = 0; i < len; i++) {
				if (arr[i] > max) {
					max = arr[i];
					maxpos = i;
				}

				if (arr[i] < min) {
					min = arr[i];
					minpos = i;
				}
			}

			mma[0] = max;
			mma[1] = maxpos;
			mma[2] = min;
			mma[3] = minpos;

		} catch (Exception e) {
			Log.i(TAG, "getMaxMinAndPosD exception is " + e.toString());
			return null;
		}

		return mma;
	}

	/**
	 * 获取给定数组(float型)中最大值和最小值及它们的位置索引(最大值、最大值位置、最小值、最小值位置)
	 * 
	 * @param arr
	 * @return
	 */
	static public float[] getMaxMinAndPosF(float[] arr) {
		// 存放最大全部及其位置索引，以及最小数值及其位置索引
		float mma[] = new float[4];

		// Works like the double version with floats. The indexes are held as floats, which are
		// exact up to 2^24.
		try {
			// 数组长度
			int len = arr.length;

			// 保存最大数及其位置索引
			float max = -Float.MAX_VALUE;
			float maxpos = -1;
			// 保存最小数及其位置索引
			float min = Float.MAX_VALUE;
			float minpos = -1;

			// 遍历数列获取最大数、最小数及其位置
			for (int i = 0; i < len; i++) {
				if (arr[i] > max) {
					max = arr[i];
					maxpos = i;
				}

				if (arr[i] < min) {
					min = arr[i];
					minpos = i;
				}
			}

			mma[0] = max;
			mma[1] = maxpos;
			mma[2] = min;
			mma[3] = minpos;

		} catch (Exception e) {
			Log.i(TAG, "getMaxMinAndPosF exception is " + e.toString());
			return null;
		}

		return mma;
	}

	/**
	 * ********************************************************************************
	 * method group for cut matrix: getMatrixCutRowPositions
	 * getMatrixCutColumnPositions cutArraySeries cutArraySeriesNoDelete *****
	 * *******************************************************************
	 */

	/**
	 * 获取某幅图像(以矩阵形式给出）中行的切割位置
	 * 
	 * @param im
	 * @return 保存行切割位置的数组
	 */
	static public int[] getMatrixCutRowPositions(int[][] im, int bv) {
		// Finds row bands by horizontal projection. It counts pixels at or below bv per row,
		// zeroes weak rows against a threshold, then asks cutArraySeries for start/end pairs.
		if (im == null)
			return null;

		try {

			// 图像的行数
			int row = im.length;

			// 图像的列数
			int col = im[0].length;

			// 保存行切割位置信息的数组 【以行为单位，记录不大于bv的前景点出现的频率】
			int[] lineCut = new int[row];

			// 记录前景点在第r行出现的频率
			for (int r = 0; r < row; r++) {
				lineCut[r] = 0;

				for (int c = 0; c < col; c++) {
					// Any value not greater than bv counts as foreground, so bv sets the darkness
					// cut-off.
					if (im[r][c] <= bv)
						lineCut[r]++;
				}
			}
			Log.i(TAG, "cut row1 = " + Arrays.toString(lineCut));

			// 【行投影法计算阈值】
			// ******************************************************************************//
			// 计算行投影的阈值 【去除投影极小值的影响，有些情况下会将一条单独存在与一行的直线
			// 也将作为一个字符提取出来，在计算投影均值时，这些因素会被过滤掉】
			int l = 0;
			// 计算均值时不计入[0,MIN)范围内的投影值
			final int MIN = 10;
			// Threshold = one fifth of the mean of the row counts that are 10 or more, with a
			// floor of 10. For counts {0,12,40,50,3}: the sum is 102 over 3 rows, 102/15 = 6, and
			// the floor raises it to 10. If no row reaches 10, l is 0, the division throws, and
			// the method returns null.
			int avg = 0;
			// 计算不小于MIN的投影值的总和及个数
			for (int r = 0; r < lineCut.length; r++) {
				if (lineCut[r] != 0 && lineCut[r] >= MIN) {
					l++;
					avg += lineCut[r];
				}
			}
			// 取平均值的20%作为阈值
			avg = avg / (5 * l);
			// 保证阈值下限为MIN
			avg = Math.max(avg, MIN);
			Log.i(TAG, "行投影阈值为：" + avg);
			// 统计该大小以下的行投影
			for (int r = 0; r < lineCut.length; r++) {
				// In the example, the rows with 0 and 3 become 0, leaving {0,12,40,50,0}.
				if (lineCut[r] < avg) {
					lineCut[r] = 0;
				}
			}
			// ******************************************************************************//

			// 获取切割的位置[并去除过小的切割]
			lineCut = cutArraySeries(lineCut);

			// The result alternates start and end row indexes. It is null when cutArraySeries
			// finds no band.
			return lineCut;
		} catch (Exception e) {
			Log.i(TAG,
					"getMatrixCutRowPositions exception is " + e.toString());
			return null;
		}
	}

	/**
	 * 将数组中非0的一系列数值分割开来
	 * 
	 * @param arr
	 * @return
	 */
	static public int[] cutArraySeries(int[] arr) {
		// A small state machine over the array. A band opens at index 0 if that value is non-zero,
		// or else at the first index that starts three non-zero values. It closes at a non-zero
		// value followed by two zeros, or at the last index. A single zero inside a band does not
		// close it.
		try {
			if (arr == null || arr.length == 0)
				return null;

			// 保存某一判断周期内字符块起始位置的链表
			ArrayList<Integer> line = new ArrayList<Integer>();

			// 分割位置的下标(包括起始和结束位置)
			int start = -1, end = -1;
			// 标记是否已经准备好开始第一位获取一个新的周期
			boolean readyNewCir = false, // 表示可以开始进一轮新的判断周期
			readyContinue = false;// 表示当前系列还未结束，可以继续该判断周期

			// 遍历数组寻找非0数值系列，并保存其起始下标
			for (int r = 0; r < arr.length; r++) {
				// 待判断的周期还未开始
				if (!readyNewCir) {
					// 第一个数即不为0
					if (r == 0 && arr[0] != 0) {
						// An array of length 1 opens here and has no later index to close on, so
						// it yields no pair and the method returns null.
						start = 0;
						readyNewCir = true;
					} else if (arr[r] != 0 && r + 1 < arr.length
							&& arr[r + 1] != 0 && r + 2 < arr.length
							&& arr[r + 2] != 0) {
						// 这样来预处理由于杂质造成的粘附现象
						// 存放连续三个非0数值的起始位置
						start = r;
						readyNewCir = true;
					}
				} else if (readyNewCir && !readyContinue) {// 开始周期已经预备好，等待下一轮周期的启动
					// Because closing is checked only in iterations after the opening, end is
					// always greater than start. For {0,12,40,50,0,0}, the band opens at 1 and
					// closes at 3.
					if (r == arr.length - 1) {// 到达数组末尾时结束当前周期
						end = arr.length - 1;
						readyContinue = true;
					} else if (arr[r] != 0 && r + 1 < arr.length
							&& arr[r + 1] == 0 && r + 2 < arr.length
							&& arr[r + 2] == 0) {
						// 对于当前位置有字符而，后两个位置是空白的，则作为字符的末尾
						end = r;
						// 这一轮结束
						readyContinue = true;
					}
				}

				// 周期开始位置以及结束位置都确定好了
				if (readyNewCir && readyContinue) {
					// 过滤小切割(高度为1或是点状干扰)
					if (end - start >= 1) {
						// Pairs are stored flat as start, then end, so list indexes 2k and 2k+1
						// belong to band k.
						line.add(start);
						line.add(end);
					}

					// 开始下一轮判断
					readyNewCir = false;
					readyContinue = false;
				}
			}

			int num = line.size(); // 总的行数(也是数组中存在有效数值的项数)
			if (num == 0)
				return null; // 无效的切割

			// 根据之前保存的数据线，构造成一个一维数组
			int[] res = new int[num];
			// len[k] is end minus start for band k.
			int[] len = new int[num / 2];// 某一段数值的有效大小(窗口大小)
			// 将链表中各段的开始到结束位置的索引存放于数组,并计算该段的长度
			for (int r = 0; r < num; r++) {
				res[r] = line.get(r);
			}
			for (int r = 0; r < num; r += 2) {
				len[r / 2] = line.get(r + 1) - line.get(r);
			}

			// 根据平均窗口大小，去除小于平均值1/3的切割
			int avgSize = calculateAVG(len);
			// A band shorter than a third of the integer mean length is dropped. For lengths
			// {9,9,1}: the mean is 6 and 6/3 = 2, so the length-1 band is removed. Its two slots
			// are marked -1, which no index can equal, and num shrinks by 2.
			for (int r = 0; r < len.length; r++) {
				if (len[r] < avgSize / 3) {
					// 将其赋值为无效切割(-1)，在计算完成之后清除它们
					res[2 * r] = -1;
					res[2 * r + 1] = -1;
					// 有效数值的项数相应减少
					num -= 2;
				}
			}

			// 保存有效切割
			int[] lineCut = new int[num];
			// Copies the slots not marked -1 in order, so the result stays in start/end pairs.
			for (int r = 0, index = 0; r < res.length; r++) {
				if (res[r] != -1)
					lineCut[index++] = res[r];
			}

			return lineCut;

		} catch (Exception e) {
			Log.i(TAG, "cutArraySeries exception is " + e.toString());
			return null;
		}
	}

	/**
	 * 获取某幅图像(以矩阵形式给出）中列的切割位置
	 * 
	 * @param im
	 * @return 保存列切割位置的数组
	 */
	static public int[] getMatrixCutColumnPositions(int[][] im, int bv) {
		// Finds column blocks by vertical projection. It counts pixels at or below bv per column
		// and passes the counts to cutArraySeriesNoDelete, which merges close blocks instead of
		// using a threshold based on the mean.
		if (im == null)
			return null;

		try {

			// 图像的行数
			int row = im.length;

			// 图像的列数
			int col = im[0].length;

			// 保存列切割位置信息的数组 【以列为单位，记录不大于bv的前景点出现的频率】
			int[] columnCut = new int[col];

			// 记录前景点在第c列出现的频率
			for (int c = 0; c < col; c++) {
				columnCut[c] = 0;

				for (int r = 0; r < row; r++) {
					// Same foreground rule as the row version, applied down each column.
					if (im[r][c] <= bv)
						columnCut[c]++;
				}
			}

			// 【切割可以不用投影法阈值判别,较小的切割会在之后合并到某个层中，如果阈值判断反而可能将粘附过于严重的去掉】
			// ******************************************************************************//
			// 计算列投影的阈值 【当列切割使用字符本身的宽度来作为参数时，存在类别为1和2的字符，提取字符时往往会造成错误】
			final int MIN = 1;
			// 统计该大小以下的列投影
			for (int r = 0; r < columnCut.length; r++) {
				if (columnCut[r] < MIN) {
					columnCut[r] = 0;
				}
			}
			// ******************************************************************************//

			// 获取切割的位置[并将相距过近的切割合并在一起]
			columnCut = cutArraySeriesNoDelete(columnCut);

			// The result alternates start and end column indexes, or is null when no block
			// qualifies.
			return columnCut;
		} catch (Exception e) {
			Log.i(TAG,
					"getMatrixCutColumnPositions exception is "
							+ e.toString());
			return null;
		}
	}

	/**
	 * 将数组中非0的一系列数值分割开来(只保留宽度不小于3的切割，并合并相距过近的切割)
	 * 
	 * @param arr
	 * @return
	 */
	static private int[] cutArraySeriesNoDelete(int[] arr) {
		// Uses the same open/close state machine as cutArraySeries. It keeps only blocks with end
		// - start of at least 3. A new block that starts fewer than 3 positions after the last
		// kept end is joined to it.
		try {
			if (arr == null || arr.length == 0)
				return null;

			// 保存某一判断周期内字符块起始位置的链表
			ArrayList<Integer> line = new ArrayList<Integer>();

			// 分割位置的下标(包括起始和结束位置)
			int start = -1, end = -1;
			// 标记是否已经准备好开始第一位获取一个新的周期
			boolean readyNewCir = false, // 表示可以开始进一轮新的判断周期
			readyContinue = false;// 表示当前系列还未结束，可以继续该判断周期

			// 遍历数组寻找非0数值系列，并保存其起始下标
			for (int r = 0; r < arr.length; r++) {
				// 待判断的周期还未开始
				if (!readyNewCir) {
					// 第一个数即不为0
					if (r == 0 && arr[0] != 0) {
						start = 0;
						readyNewCir = true;
					} else if (arr[r] != 0 && r + 1 < arr.length
							&& arr[r + 1] != 0 && r + 2 < arr.length
							&& arr[r + 2] != 0) {
						// 这样来预处理由于杂质造成的粘附现象
						// 存放连续三个非0数值的起始位置
						start = r;
						readyNewCir = true;
					}
				} else if (readyNewCir && !readyContinue) {// 开始周期已经预备好，等待下一轮周期的启动
					if (r == arr.length - 1) {// 到达数组末尾时结束当前周期
						end = arr.length - 1;
						readyContinue = true;
					} else if (arr[r] != 0 && r + 1 < arr.length
							&& arr[r + 1] == 0 && r + 2 < arr.length
							&& arr[r + 2] == 0) {
						// 对于当前位置有字符而，后两个位置是空白的，则作为字符的末尾
						end = r;
						// 这一轮结束
						readyContinue = true;
					}
				}

				// 周期开始位置以及结束位置都确定好了
				if (readyNewCir && readyContinue) {
					// 开始结束位置
					int num = line.size();
					// 周期过滤器：宽度不足3像素的切割会被去除
					if (num == 0 && end - start >= 3) {
						// The first block that passes the width filter is stored as a new pair.
						line.add(start);
						line.add(end);
					} else if (num != 0 && end - start >= 3) {
						// Joining: with kept block (2,8), a new block (10,15) has 10 - 8 = 2 < 3,
						// so the end 8 is replaced and the block becomes (2,15). A block such as
						// (20,22) has width 2 and is never stored.
						if (start - line.get(num - 1) < 3) {// 合并粘附的部分(去除空白)：将上一块的结束位置替换掉
							line.remove(num - 1);
							line.add(end);
						} else {// 作为新的切割保存
							line.add(start);
							line.add(end);
						}

					}

					// 开始下一轮判断
					readyNewCir = false;
					readyContinue = false;
				}
			}

			int num = line.size(); // 总的行数(也是数组中存在有效数值的项数)
			if (num == 0)
				return null; // 无效的切割

			// 根据之前保存的数据线，构造成一个一维数组
			int[] res = new int[num];
			// 将链表中各段的开始到结束位置的索引存放于数组
			for (int r = 0; r < num; r++) {
				res[r] = line.get(r);
			}

			// No filtering by mean size follows, unlike cutArraySeries; the pairs are returned as
			// stored.
			return res;

		} catch (Exception e) {
			Log.i(TAG,
					"cutArraySeriesNoDelete exception is "
							+ e.toString());
			return null;
		}
	}

	/**
	 * ********************************************************************************
	 * method group for feature calculate: calculateMOI (计算惯量矩) ******************
	 * *******************************
	 * ********************************************************
	 */

	/**
	 * 计算某幅二值图像的惯量矩 H = pow(Fx,2)/(pow(m0,2)+pow(m1,2)),点到直线的距离
	 * 
	 * @param m
	 *            待计算的二值图像
	 * @param r0
	 *            直线过的特征点的行坐标
	 * @param c0
	 *            直线过的特征点的列坐标
	 * @param theda
	 *            惯量矩计算的不同角度参数(这里指的是角度制)
	 * @return H:该图像的惯量矩
	 */
	static public double calculateMOI(int[][] m, double r0, double c0,
			double theda) {
		// 某幅图像的惯量矩值
		double H = 0;

		// Sums, over pixels equal to 0, the squared distance to a line through (r0, c0) at angle
		// theda. Null returns -1. An empty or out-of-range point also returns -1, while a failure
		// in the catch, such as an empty outer array, returns 0.
		if (m == null)
			return -1;

		try {
			// 行数、列数
			int row = m.length;
			int col = m[0].length;

			// 保证计算过程正常执行
			if (row == 0 || col == 0 || r0 < 0 || c0 < 0 || r0 >= row
					|| c0 >= col)
				return -1;

			// Java's % keeps the sign of the dividend: 180 becomes 0, 270 becomes 90, and -190
			// becomes -10. The value -90 stays -90 and goes to the tangent branch, where the very
			// large tangent makes the line nearly horizontal.
			theda %= 180;// 将角度限制在(-180,180)范围内

			// 过特征点的直线方程m0*x+m1*y+f=0;(x为列坐标，y为行坐标)
			double m0 = 1, m1 = 1, f = 1;

			// 某些特殊的角度，直线方程可以直接写出来了
			if (theda == 0) {
				// Line x = c0, with x as the column: a vertical line through the point.
				m1 = 0;
				f = -c0;
			} else if (theda == 90) {
				// Line y = r0, with y as the row: a horizontal line through the point.
				m0 = 0;
				f = -r0;
			} else {
				// 利用斜率的定义，可以得到直线k的表达式:k是theda=[0,180]之间的数
				m0 = 1;
				// Gives c - c0 = tan(theda)*(r - r0). For theda 45 and r0 = c0 = 1, m1 is about -1
				// and f is about 0.
				m1 = -Math.tan(Math.toRadians(theda));
				f = -(m1 * r0 + m0 * c0);
			}

			for (int r = 0; r < row; r++) {
				for (int c = 0; c < col; c++) {
					// Each term is the squared point-to-line distance (m0*c + m1*r + f)^2/(m0^2 +
					// m1^2). In the 45-degree example, pixel (0,2) adds about (2 - 0)^2/2 = 2.
					// With no foreground pixels, H stays 0.
					if (m[r][c] == 0) {
						// 计算某一个点到该直线的距离的平方，然后再累加
						H += Math.pow((m0 * c + m1 * r + f), 2)
								/ (m0 * m0 + m1 * m1);
					}
				}
			}

		} catch (Exception e) {
			Log.i(TAG, "calculateMOI exception is " + e.toString());
			// Failures inside the loop return 0, which matches the result for an image with no
			// foreground.
			return 0;
		}

		return H;
	}

}
