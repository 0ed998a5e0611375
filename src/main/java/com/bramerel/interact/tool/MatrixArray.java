/*
 * Handles images held as int[row][column] matrices: building, copying, flattening in row-major
 * order and back, mirroring, transposing and rotating them, and finding positions, counts,
 * averages and extremes. The two cut methods count dark cells per row or column, clear weak
 * counts, and turn runs of nonzero counts into flat arrays of start/end pairs, through
 * cutArraySeries for rows and the merging cutArraySeriesNoDelete for columns. calculateMOI sums
 * squared distances of black cells from a line. Methods reading a matrix take the width of row 0
 * for every row.
 */
package com.bramerel.interact.tool;

import android.util.Log;

import java.util.ArrayList;
import java.util.Arrays;

public class MatrixArray {
	
	static final String TAG = "MatrixArray";
	
	/**
	 * 获取一个初始图像二维数组矩阵
	 * 行数、列数均大于0
	 * 
	 * @param height 行数
	 * @param width 列数
	 * @param color - flag white(255) black(0)
	 * @return 图像二维数组矩阵
	 */
	public static int[][] getInitMatrix(int height, int width, int color) {
		// Non-positive sizes give null rather than an empty matrix, so callers must check the
		// result.
		if (height <= 0 || width <= 0) {
			return null;
		}
		int pixel[][] = new int[height][width];
		for (int i = 0; i < height; i++) {
			for (int j = 0; j < width; j++) {
				pixel[i][j] = color;
			}
		}
		return pixel;
	}
	
	/**
	 * 产生一个新的矩阵，该数组同原数组,一般用于备份
	 * 
	 * @param old 原数组
	 * @return	新数组，额外开辟了空间
	 */
	public static int[][] copyMatrix(int[][] old) {
		if (old == null || old.length == 0) {
			return null;
		}
		// The width of row 0 is used for every row, so the input must be rectangular; the copy
		// gets its own row arrays.
		int newMat[][] = new int[old.length][old[0].length];
		for (int i = 0; i < newMat.length; i++) {
			for (int j = 0; j < newMat[0].length; j++) {
				newMat[i][j] = old[i][j];
			}
		}
		return newMat;
	}
	
	/**
	 * 旋转图像
	 * 以矩阵中心为原点，用极坐标旋转值为0的像素点
	 * 
	 * @param src 原图
	 * @param offset - 旋转角度（度）
	 * @return 新图像像素二维数组
	 */
	public static int[][] rotateMatrix(int[][] src, int offset) {
		if (src == null) {
			return null;
		}
		double radianOffset = Math.toRadians(offset);
		// Only an offset of exactly 0 degrees takes this path, and it returns src itself, not a
		// copy.
		if (radianOffset == 0) {
			return src;
		}
		// 由于原、新数组大小一样，此时以数组中心为原点用极坐标矫正即可
		final int m = src.length;
		final int n = src[0].length;
		// 初始化白底图
		int[][] des = getInitMatrix(m, n, 255);
		for (int i = 0; i < m; i++) {
			for (int j = 0; j < n; j++) {
				// Only cells equal to 0 are moved; every other destination cell stays 255, so any
				// non-black source value is dropped.
				if (src[i][j] == 0) {
					double y = i - m / (double)2;// y为矩阵中向下的方向，符合极坐标
					double x = j - n / (double)2;//
					double r = Math.sqrt(Math.pow(y, 2) + Math.pow(x, 2));
					// 保证和原极坐标角度在[0, 2*PI]之间
					double radian = 0;
					if (r == 0) {
						radian = 0;
					}
					else if (y >= 0) {
						// The angle is measured from the downward row axis toward the column axis;
						// adding PI for cells above the centre extends atan's half-circle range to
						// the full circle.
						radian = Math.atan(x / y);
					}
					else {
						radian = Math.atan(x / y) + Math.PI;
					}
					radian += radianOffset;
					final double vMid = r * Math.cos(radian);
					final double hMid = r * Math.sin(radian);
					final int v = (int)(vMid + m / (double)2);
					// Positions are truncated to ints. With m = n = 4, cell (3, 2) has y = 1, x =
					// 0 and angle 0; a 90 degree offset gives vMid about 0 and hMid 1, so it lands
					// at (2, 3).
					final int h = (int)(hMid + n / (double)2);
					// Cells rotated past the matrix edges are dropped.
					if (v >= 0 && v <= m - 1 && h >= 0 && h <= n - 1) {
						if (des[v][h] == 255) {
							des[v][h] = src[i][j];
						}
					}
					
				}
			}
		}
		return des;
	}
	
	/**
	 * 绕坐标原点旋转point
	 * @param x 点x
	 * @param y 点y
	 * @param offset 旋转角度（度）
	 * @return 旋转后的坐标数组
	 */
	public static int[] rotatePixel(int x, int y, int offset) {
		int result[] = new int[]{x, y};
		double radianOffset = Math.toRadians(offset);
		if (radianOffset == 0) {
			return result;
		}
		final double r = Math.sqrt(Math.pow(x, 2) + Math.pow(y, 2));
		// 保证和原极坐标角度在[0, 2*PI]之间
		double radian = 0;
		if (x >= 0) {
			// With x = 0 the division yields an infinity, so atan gives plus or minus PI/2; at the
			// origin it yields NaN, which the int casts turn into (0, 0).
			radian = Math.atan((double) y / x);
		}
		else {
			radian = Math.atan((double) y / x) + Math.PI;
		}
		radian += radianOffset;
		final double xMid = r * Math.cos(radian);
		final double yMid = r * Math.sin(radian);
		result[0] = (int)xMid;
		// Coordinates are truncated toward zero, so rotating (1, 0) by 90 degrees gives (0, 1)
		// even though the cosine is not exactly 0.
		result[1] = (int)yMid;
		return result;
	}
	
	/**
	 * 由一维数组来生成二维数组矩阵
	 * 
	 * @param array
	 * @param w 宽度
	 * @param h 高度
	 * @return h行w列的二维数组
	 */
	public static int[][] transferArrayToMatrix(int[] array, int w, int h) {
		int[][] pixel = new int[h][w];
		// A length other than w * h leaves the matrix all zeros, with no error raised.
		if (array.length == w * h) {
			for (int i = 0; i < h; i++) {
				for (int j = 0; j < w; j++) {
					pixel[i][j] = array[i * w + j];
				}
			}
		}
		return pixel;
	}
	
	/**
	 * 由二维数组矩阵转为一维数组，这样的话多用于Bitmap的构造等<br>
	 * 此处数组是以矩阵的左上到右下当做数组两端<br>
	 * 即再转为Bitmap的时候，其最终Bitmap矩阵的宽和高分别是刚开始二维数组的宽和高<br>
	 * 
	 * @param pixel 原二值化数组
	 * @return
	 */
	public static int[] transferMatrixToArray(int[][] pixel) {
		if (pixel == null || pixel.length == 0) {
			return null;
		}
		int h = pixel.length;
		int w = pixel[0].length;
		int[] array = new int[w * h];
		for (int i = 0; i < h; i++) {
			for (int j = 0; j < w; j++) {
				// Row-major order with stride w matches Bitmap.setPixels, so the resulting bitmap
				// is w wide and h tall.
				array[i * w + j] = pixel[i][j];
			}
		}
		return array;
	}
	
	/**
	 * 计算数组的平均值
	 * 
	 * @param array
	 * @return 数组平均值
	 */
	public static int calculateAVG(int[] array) {
		if (array == null) {
			return Integer.MIN_VALUE;
		}
		int sum = 0;
		int length = array.length;
		for (int i = 0; i < length; i++) {
			sum += array[i];
		}
		// Integer division truncates; an empty array divides by zero and throws
		// ArithmeticException, and the int sum wraps if the values add up past Integer.MAX_VALUE.
		return sum / length;
	}
	
	/**
	 * 计算矩阵的平均值
	 * 
	 * @param pixel 数组矩阵
	 * @return 数组平均值
	 */
	public static int calculateAVG(int[][] pixel) {
		if (pixel == null) {
			return Integer.MIN_VALUE;
		}
		int m = pixel.length;
		int n = pixel[0].length;
		if (m == 0 || n == 0) {
			// Integer.MIN_VALUE serves as the error value for null or zero-width input, so callers
			// must test for it before using the average.
			return Integer.MIN_VALUE;
		}
		int sum = 0;
		for (int i = 0; i < m; i++) {
			for (int j = 0; j < n; j++) {
				sum += pixel[i][j];
			}
		}
		return sum / (m * n);
	}
	
	/**
	 * 转置
	 * 行变成列，列变成行
	 * 
	 * @param pixels 原像素二维矩阵
	 */
	public static int[][] transposition(int pixels[][]) {
		if (pixels == null) {
			return null;
		}
		final int myRow = pixels.length; 	// 原数组的行
		final int myCol = pixels[0].length; 	// 原数组的列
		if (myRow == 0 || myCol == 0) {
			return null;
		}
		// An m by n input yields an n by m result, with cell (i, j) moved to (j, i).
		int[][] myTraArray = new int[myCol][myRow]; 	// 转置数组的行列
		for (int i = 0; i < myRow; i++) {
		  for (int j = 0; j < myCol; j++) {
			  myTraArray[j][i] = pixels[i][j];
		  }
	  }
	  return myTraArray; // 输出结果
	}
	
	/**
	 * 水平镜面变换
	 * 
	 * @param pixel
	 * @return
	 */
	public static int[][] balanceTransH(int[][] pixel) {
		if (pixel == null) {
			return null;
		}
		final int h = pixel.length;
		final int w = pixel[0].length;
		if (h == 0 || w == 0) {
			return null;
		}
		int[][] result = new int[h][w];
		// Columns are mirrored left to right: for w = 5, column 0 takes column 4 and column 2
		// stays in place.
		for (int i = 0; i < h; i++) {
			for (int j = 0; j < w; j++) {
				// 对应对称位置的
				result[i][j] = pixel[i][w - 1 - j];
			}
		}
		return result;
	}
	
	/**
	 * 垂直镜面变换
	 * 
	 * @param pixel
	 * @return
	 */
	public static int[][] balanceTransV(int[][] pixel) {
		if (pixel == null) {
			return null;
		}
		final int h = pixel.length;
		final int w = pixel[0].length;
		if (h == 0 || w == 0) {
			return null;
		}
		int[][] result = new int[h][w];
		// Rows are flipped top to bottom, so row 0 takes the last row.
		for (int i = 0; i < h; i++) {
			for (int j = 0; j < w; j++) {
				// 对应对称位置的
				result[i][j] = pixel[h - 1 - i][j];
			}
		}
		return result;
	}
	
	/**
	 * 获取某一特定数值相匹配的首个元素的位置
	 * 
	 * @param matrix
	 * @param value
	 * @return [h, w]  int[0]中为行(高)，int[1]中为列(宽)
	 */
	public static int[] getFirstValuePos(final int[][] matrix, int value) {
		final int h = matrix.length;
		final int w = matrix[0].length;
		int pos[] = new int[]{-1, -1};
		for (int i = 0; i < h; i++) {
			for (int j = 0; j < w; j++) {
				if (matrix[i][j] == value) {
					pos[0] = i;
					pos[1] = j;
					// Setting both indices to their limits ends both loops at the first match in
					// row-major order; {-1, -1} stays when the value is absent.
					i = h;
					j = w;
				}
			}
		}
		return pos;
	}
	/**
	 * 获取某一特定数值相匹配的最后一个元素的位置
	 * 
	 * @param matrix
	 * @param value
	 * @return [h, w]  int[0]中为行(高)，int[1]中为列(宽)
	 */
	public static int[] getLastValuePos(int[][] matrix, int value) {
		final int h = matrix.length;
		final int w = matrix[0].length;
		// 如果不存在，就返回 -1 -1
		int pos[] = new int[]{-1, -1};
		for (int i = h - 1; i >= 0; i--) {
			for (int j = w - 1; j >= 0; j--) {
				if (matrix[i][j] == value) {
					pos[0] = i;
					pos[1] = j;
					// Scanning backwards from the bottom-right corner, the first hit is the last
					// match in row-major order; setting -1 ends both loops.
					i = -1;
					j = -1;
				}
			}
		}
		return pos;
	}
	
	/**
	 * 计算包含在二维数组中某flag的数目
	 * @param matrix
	 * @param flag
	 * @return flag个数
	 */
	public static int calculateNumOfFlag(int[][] matrix, int flag) {
		// Null or empty input counts as zero occurrences.
		if (matrix == null || matrix.length == 0 || matrix[0].length == 0) {
			return 0;
		}
		int m = matrix.length;
		int n = matrix[0].length;
		int num = 0;
		for (int i = 0; i < m; i++) {
			for (int j = 0; j < n; j++) {
				if (matrix[i][j] == flag) {
					num++;
				}
			}
		}
		return num;
	}
	
	/**
	 * 求数组中的最大值、最小值和各自的位置index
	 * @param array 一维数组
	 * @return int[]{最大值，最大值位置，最小值，最小值位置}
	 */
	public static int[] getMaxMinAndPos(int[] array) {
		int max = Integer.MIN_VALUE;
		int maxPos = -1;
		int min = Integer.MAX_VALUE;
		int minPos = -1;
		for (int i = 0; i < array.length; i++) {
			// Strict comparisons keep the first index of a repeated maximum or minimum; an empty
			// array returns {MIN_VALUE, -1, MAX_VALUE, -1}.
			if (array[i] > max) {
				max = array[i];
				maxPos = i;
			}
			if (array[i] < min) {
				min = array[i];
				minPos = i;
			}
		}
		int result[] = new int[]{max, maxPos, min, minPos};
		return result;
	}
	
	/**
	 * 求数组中的最大值、最小值和各自的位置index
	 * @param array 一维数组
	 * @return double[]{最大值，最大值位置，最小值，最小值位置}
	 */
	public static double[] getMaxMinAndPosD(double[] array) {
		// -Double.MAX_VALUE is the lowest finite double, whereas Double.MIN_VALUE is the smallest
		// positive one; positions come back as doubles.
		double max = -Double.MAX_VALUE;
		double maxPos = -1;
		double min = Double.MAX_VALUE;
		double minPos = -1;
		for (int i = 0; i < array.length; i++) {
			if (array[i] > max) {
				max = array[i];
				maxPos = i;
			}
			if (array[i] < min) {
				min = array[i];
				minPos = i;
			}
		}
		double result[] = new double[]{max, maxPos, min, minPos};
		return result;
	}
	
	/**
	 * 求数组中的最大值、最小值和各自的位置index
	 * @param array 一维数组
	 * @return float[]{最大值，最大值位置，最小值，最小值位置}
	 */
	public static float[] getMaxMinAndPosF(float[] array) {
		// Same rule as the double version, with positions stored as floats.
		float max = -Float.MAX_VALUE;
		float maxPos = -1;
		float min = Float.MAX_VALUE;
		float minPos = -1;
		for (int i = 0; i < array.length; i++) {
			if (array[i] > max) {
				max = array[i];
				maxPos = i;
			}
			if (array[i] < min) {
				min = array[i];
				minPos = i;
			}
		}
		float result[] = new float[]{max, maxPos, min, minPos};
		return result;
	}
	
	/**
	 * 图片按照行投影值切割（不存在左右灯影分别切割情况，直接重合即可）<br>
	 * 并确定所切割的各段行数的开始结束位置
	 * 默认图底色是白色
	 * @param pixel 二维图像矩阵
	 * @param value 二值化阈值 backColor is white 判断条件为小于等于 threshold
	 * @return 切割点数组，int[0]为切割段行间隔点起始，int[1]为间隔结束位置
	 */
	public static int[] getMatrixCutRowPositions(int[][] pixel, int value) {
		if (pixel == null) {
			return null;
		}
		final int h = pixel.length;
		final int w = pixel[0].length;
		// 统计每行含有的黑点的数目(积累)
		int[] shadow = new int[h];
		for (int i = 0; i < h; i++) {
			shadow[i] = 0;
			for (int j = 0; j < w; j++) {
				// Cells at or below value count as dark, so with a 255 background and value 0 only
				// black cells count.
				if (pixel[i][j] <= value) {
					shadow[i]++;
				}
			}
		}
		Log.i(TAG, "cut row1 = " + Arrays.toString(shadow));
		
		// 自定义阈值去除阴影

		int sum = 0;
		int num = 0;
		for (int i = 0; i < shadow.length; i++) {
			if (shadow[i] != 0 && shadow[i] >= 10) {
				num++;
				sum += shadow[i];
			}
		}
		// 阈值取均值的 1/5，如此浮动值较大，有利于划分行间隔
		final int loss = num == 0 ? 10 : Math.max(sum / (num * 5), 10);
		Log.i(TAG, "行投影阈值为：" + loss);
		for (int i = 0; i < shadow.length; i++) {
			if (shadow[i] < loss) {
				shadow[i] = 0;
			}
		}
		
		// 计算shadow中非0值出现的段落，得到各段的起止位置
		int cutPos[] = cutArraySeries(shadow);
		return cutPos;
	}
	
	/**
	 * 取数组中各非零数列段的起止位置，并去掉长度过短的段
	 * @param array
	 * @return 各段起止位置的数组
	 */
	public static int[] cutArraySeries(int[] array) {
		if (array == null || array.length == 0) {
			return null;
		}
		// 条件：0 0 x x x 0 0 -> {2, 4}
		ArrayList<Integer> list = new ArrayList<Integer>();
		// 是否遇到段的开始结点
		boolean firstOK = false;
		// 是否找到段的尾结点
		boolean endOK = false;
		int pos1 = -1;
		int pos2 = -1;
		for (int i = 0; i < array.length; i++) {
			// 寻找段的开始结点
			if (!firstOK) {
				// A segment starts at index 0 if that value is nonzero, otherwise only at three
				// nonzero values in a row, so shorter runs never open a segment.
				if (i == 0 && array[0] != 0) {
					firstOK = true;
					pos1 = 0;
				}
				else if (array[i] != 0 && i + 1 < array.length && array[i + 1] != 0 &&
						i + 2 < array.length && array[i + 2] != 0) {
					pos1 = i;
					firstOK = true;
				}
			}
			// 已经遇到段的开始结点，寻找该段的尾结点
			else if (!endOK) {
				// 找到尾结点
				if (i == array.length - 1) {
					pos2 = array.length - 1;
					endOK = true;
				} else if (array[i] != 0 && i + 1 < array.length && array[i + 1] == 0 &&
						i + 2 < array.length && array[i + 2] == 0) {
					// A segment ends at a nonzero value followed by two zeros, so single-zero gaps
					// are bridged: for 3 3 0 3 3 0 0 the whole span 0..4 is one segment. The last
					// index also closes an open segment, and the end is only checked on iterations
					// after the start.
					pos2 = i;
					endOK = true;
				}
			}
			if (firstOK && endOK) {
				// 找到了尾结点
				if (pos2 - pos1 >= 1) {
					list.add(pos1);
					list.add(pos2);
				}
				pos1 = -1;
				pos2 = -1;
				firstOK = false;
				endOK = false;
			}
		}
		final int m = list.size();
		if (m != 0) {
			int[] array2 = new int[m];
			int length[] = new int[m / 2];	// list中每两个数算一组，得出来的每一组的数间隔长度
			for (int i = 0; i < m; i++) {
				array2[i] = list.get(i);
			}
			// 长度数组
			for (int i = 0; i < m; i += 2) {
				length[i / 2] = list.get(i + 1) - list.get(i);
			}
			int avg = calculateAVG(length);
			// 去掉长度小于平均长度1/3的段
			int size = array2.length;
			for (int i = 0; i < length.length; i++) {
				// Segments shorter than a third of the mean length are marked -1, which no real
				// position can hold. For {2,4}, {10,30}, {40,60} the lengths 2, 20, 20 average 14,
				// 14 / 3 is 4, so {10,30,40,60} is returned.
				if (length[i] < avg / 3) {
					size -= 2;
					array2[2 * i] = -1;
					array2[2 * i + 1] = -1;
				}
			}
			// 将新数组复制
			int index = 0;
			int[] array3 = new int[size];
			for (int i = 0; i < array2.length; i++) {
				if (array2[i] != -1) {
					array3[index] = array2[i];
					index++;
				}
			}
			return array3;
		}
		// null means no segment was found.
		return null;
	}
	
	/**
	 * 图片按照列投影值切割<br>
	 * 并确定所切割的各段列的开始结束位置
	 * 默认图底色是白色
	 * @param pixel 二维图像矩阵
	 * @param value 二值化阈值 backColor is white
	 * @return 切割点数组，int[0]为切割段列间隔点起始，int[1]为间隔结束位置
	 */
	public static int[] getMatrixCutColumnPositions(int[][] pixel, int value) {
		if (pixel == null) {
			return null;
		}
		final int h = pixel.length;
		final int w = pixel[0].length;
		// 统计每列含有的黑点的数目(积累)
		int[] shadow = new int[w];
		// Unlike the row version, no averaged threshold is applied, so any column with at least
		// one dark cell stays nonzero.
		for (int j = 0; j < w; j++) {
			// 先计算每列的黑点数
			shadow[j] = 0;
			for (int i = 0; i < h; i++) {
				// 当白点为255，黑点为0时
				// 如果是黑点 计数加一
				if (pixel[i][j] <= value) {
					shadow[j]++;
				}
			}
		}
		for (int i = 0; i < shadow.length; i++) {
			if (shadow[i] < 1) {
				shadow[i] = 0;
			}
		}
		
		// 计算shadow中非0值出现的段落，即分割点
		// 间隔过近的段会被合并，所以不用cutArraySeries()来做断点处理
		int cutPos[] = cutArraySeriesNoDelete(shadow);
		return cutPos;
	}
	
	/**
	 * 取数组中各非零数列段的起止位置，并且不做段落删除处理
	 * 与上一段间隔过近的段合并到上一段
	 * @param array
	 * @return 各段起止位置的数组
	 */
	private static int[] cutArraySeriesNoDelete(int[] array) {
		if (array == null || array.length == 0) {
			return null;
		}
		// 条件：0 0 x x x x 0 0 -> {2, 5}
		ArrayList<Integer> list = new ArrayList<Integer>();
		// 是否遇到段的开始结点
		boolean firstOK = false;
		// 是否找到段的尾结点
		boolean endOK = false;
		int pos1 = -1;
		int pos2 = -1;
		for (int i = 0; i < array.length; i++) {
			// 寻找段的开始结点
			if (!firstOK) {
				if (i == 0 && array[0] != 0) {
					firstOK = true;
					pos1 = 0;
				}
				else if (array[i] != 0 && i + 1 < array.length && array[i + 1] != 0 &&
						i + 2 < array.length && array[i + 2] != 0) {
					pos1 = i;
					firstOK = true;
				}
			}
			// 已经遇到段的开始结点，寻找该段的尾结点
			else if (!endOK) {
				// 找到尾结点
				if (i == array.length - 1) {
					pos2 = array.length - 1;
					endOK = true;
				} else if (array[i] != 0 && i + 1 < array.length && array[i + 1] == 0 &&
						i + 2 < array.length && array[i + 2] == 0) {
					pos2 = i;
					endOK = true;
				}
			}
			if (firstOK && endOK) {
				// 找到了尾结点
				// 如果是第一次加，直接加
				int size = list.size();
				// Runs whose end is fewer than 3 indices past their start are discarded.
				if (size == 0 && pos2 - pos1 >= 3) {
					list.add(pos1);
					list.add(pos2);
				}
				else if (size != 0 && pos2 - pos1 >= 3) {
					// 如果待加结点的 开始结点 距离原尾结点的距离小于3，则上一尾结点置为这一尾结点
					if (pos1 - list.get(size - 1) < 3) {
						// 去掉原尾结点
						list.remove(size - 1);
						// A start less than 3 past the previous end merges the two runs: with {2,
						// 8} stored and a new run 10..15, 10 - 8 is 2, so the list becomes {2,
						// 15}.
						list.add(pos2);
					}
					else {
						// 否则正常添加
						list.add(pos1);
						list.add(pos2);
					}
				}
				
				pos1 = -1;
				pos2 = -1;
				firstOK = false;
				endOK = false;
			}
		}
		final int m = list.size();
		if (m != 0) {
			int[] array2 = new int[m];
			for (int i = 0; i < m; i++) {
				array2[i] = list.get(i);
			}
			// Pairs come back as found, with no average-length filtering; null means none.
			return array2;
		}
		return null;
	}
	
	/**
	 * 计算值为0的点相对于过点(a, b)、倾角为angle的直线的惯量矩
	 * @param pixels 灰度二维数组
	 * @param a one point x
	 * @param b one point y
	 * @param angle rotate angle
	 * @return sum 惯量矩, -1 if error
	 */
	public static double calculateMOI(int[][] pixels, double a, double b, double angle) {
		if (pixels == null) {
			return -1;
		}
		final int m = pixels.length;
		final int n = pixels[0].length;
		if (m == 0 || n == 0) {
			return -1;
		}
		double sum = 0;
		double line_A;
		double line_B = 1;
		double line_C;
		// (a, b) must lie inside the matrix, a checked against the row count and b against the
		// column count; -1 reports this or empty input.
		if (a < 0 || b < 0 || a >= m || b >= n) {
			return -1;
		}
		// Modulo 180 maps 180 to 0 and 270 to 90, as a line and its reverse coincide; the 90
		// degree case is handled apart because tan has no finite value there.
		angle %= 180;
		if (angle == 0) {
			line_A = 0;
			line_C = -b;
		}
		else if (angle == 90) {
			line_A = 1;
			line_B = 0;
			line_C = -a;
		}
		else {
			// 直线公式 将化为标准直线公式
			line_A = -Math.tan(Math.toRadians(angle));
			// This writes the line j = tan(angle) * (i - a) + b as A*i + B*j + C = 0 with B = 1.
			line_C = -(line_A * a + b * line_B);
		}
		for (int i = 0; i < m; i++) {
			for (int j = 0; j < n; j++) {
				if (pixels[i][j] == 0) {
					// Each 0-valued cell adds its squared perpendicular distance (A*i + B*j + C)^2
					// / (A^2 + B^2). With a = b = 0 and angle 45, A = -1 and C = 0, so cell (3, 5)
					// adds 2^2 / 2 = 2.
					sum += Math.pow(i * line_A + j * line_B + line_C, 2) / (line_A * line_A + line_B * line_B);
				}
			}
		}
		return sum;
	}
}
