/*
 * Computes statistics from the gray-level histogram of a pixel matrix, and clears cells of a
 * binarised image that lie outside rows and columns with enough black cells. getEigenvalue only
 * reads its matrix. deleteLittleShadow counts BLACK cells per row and per column, zeroes weak
 * counts against floating thresholds, then overwrites every cell outside the surviving rows and
 * columns with WHITE in the caller's own array.
 */
package com.bramerel.interact.tool;

import android.util.Log;

/* 
 * 灰度相关功能，包括灰度矩阵处理等
*/
public class Gray {
	
	static final String TAG = "Gray";
	
	public static final int MAX = 256;
	public static final int BLACK = 0;
	public static final int WHITE = 255;
	
	/**
	 * 获取图像灰度特征数据：
	 * 均值/标准差/方差/能量/熵/峭度/偏度
	 * 
	 * @param pixels 灰度图像处理后的像素二维矩阵
	 * @return 长度为7的double数组
	 */
	public static double[] getEigenvalue(int pixels[][]) {
		if (pixels == null) {
			return null;
		}
		// 各色度对应的个数
		int[] color = new int[MAX];
		// 各像素点色度分布频率
		double[] pixel = new double[MAX];
		// Every cell value indexes the 256-entry histogram, so values outside 0..255 throw
		// ArrayIndexOutOfBoundsException; all rows are read with the width of row 0.
		final int w = pixels.length;
		final int h = pixels[0].length;
		// 统计各色度对应的个数
		for (int i = 0; i < w; i++) {
			for (int j = 0; j < h; j++) {
				// pixels的数值即代表了灰度值
				color[pixels[i][j]]++;
			}
		}

		// 各像素点色度分布频率
		for (int i = 0; i < MAX; i++) {
			pixel[i] = (double)color[i] / (double)(w * h);
		}
		// 均值
		double mean = 0;
		// 熵
		double entropy = 0;
		// 能量
		double energy = 0;
		for (int i = 0; i < MAX; i++) {
			mean += i * pixel[i];
			energy += pixel[i] * pixel[i];
			// Empty bins are skipped because log(0) is negative infinity and 0 times it gives NaN;
			// dividing by log 2 gives the entropy in bits.
			if (Math.abs(pixel[i] - 0) > 1 * Math.pow(10, -30)) {
				double d = Math.log(pixel[i]) / Math.log(2);
				entropy -= pixel[i] * d;
			}
		}
		// 方差
		double variance = 0;
		for (int i = 0; i < MAX; i++) {
			variance += (i - mean) * (i - mean) * pixel[i];
		}
		// 标准差
		double std = Math.sqrt(variance);
		// 偏度，反映非对称情况
		// 偏度为负，表示数据分布形态右偏，即数据右端有较多的极端值，
		// 此时平均值小于中位数小于众数，易出现负偏差，因此计算时应充分重视偏度较大的数量对平均数的影响
		// 反之，偏度为正
		// 偏度的绝对值越大，表示偏斜程度越大，即分布越不对称
		// 当分布为对称时，偏度为0
		double skewness = 0;
		for (int i = 0; i < MAX; i++) {
			skewness += Math.pow(i - mean, 3) * pixel[i];
		}
		// The third and fourth moments are normalised by powers of the standard deviation; an
		// image of one single gray level has std 0, so skewness and kurtosis come out NaN.
		skewness /= Math.pow(std, 3);
		// 峭度，反映分布的陡峭程度，大峭度为尖顶峰，小峭度为平顶峰
		// 正态分布，峭度为3
		double kurtosis = 0;
		for (int i = 0; i < MAX; i++) {
			kurtosis += Math.pow(i - mean, 4) * pixel[i];
		}
		kurtosis /= Math.pow(std, 4);
		// Callers index the result by position: mean, std, variance, energy, entropy, kurtosis,
		// skewness.
		double results[] = new double[]{mean, std, variance, energy, entropy, kurtosis, skewness};
		return results;
	}
	
	/**
	 * 如果车牌有前/后车灯遮挡，删除其母图像中图像的部分<br>
	 * 实际传入的img应该是已经初步二值化并且得到了校正的图，该图大部分为车牌所占区域<br>
	 * 此时图像表示为二维整型数组，0(黑)是目标图，255(白)为背景<br>
	 * (0,0) (0,M) (N,0) (N,M)<br>
	 * 二维数组最右下角索引为length-1<br>
	 * <br>
	 * 默认白色背景<br>
	 * 
	 * @param pixel 二维图像
	 * @return 删除阴影后的图
	 */
	public static int[][] deleteLittleShadow(int pixel[][]) {
		if (pixel == null) {
			return null;
		}
		final int h = pixel.length;
		final int w = pixel[0].length;
		// 计算行投影 长度为行数
		int rowShadow[] = new int[h];
		for (int i = 0; i < h; i++) {
			rowShadow[i] = 0;
			for (int j = 0; j < w; j++) {
				if (pixel[i][j] == BLACK) {
					rowShadow[i]++;
				}
			}
		}
		// 计算列投影 长度为列数
		int columnShadow[] = new int[w];
		for (int i = 0; i < w; i++) {
			columnShadow[i] = 0;
			for (int j = 0; j < h; j++) {
				if (pixel[j][i] == BLACK) {
					columnShadow[i]++;
				}
			}
		}
		
		// 自定义阈值去除阴影
		// 阈值要进行浮动
		int sum = 0;
		int num = 0;
		for (int i = 0; i < rowShadow.length; i++) {
			if (rowShadow[i] != 0 && rowShadow[i] >= 10) {
				num++;
				sum += rowShadow[i];
			}
		}
		// 行阈值取均值的 1/5，如此浮动值较大，有利于去灯光
		final int hLossValue = num == 0 ? 10 : Math.max(sum / (num * 5), 10);
		Log.i(TAG, "行投影阈值为：" + hLossValue);
		for (int i = 0; i < rowShadow.length; i++) {
			if (rowShadow[i] < hLossValue) {
				rowShadow[i] = 0;
			}
		}
		
		sum = 0;
		num = 0;
		for (int i = 0; i < columnShadow.length; i++) {
			if (columnShadow[i] >= 1) {
				num++;
				sum += columnShadow[i];
			}
		}
		// Columns follow the same rule, but every column with any black cell enters the mean and
		// the floor is 1.
		final int wLossValue = num == 0 ? 1 : Math.max(sum / (num * 5), 1);
		Log.i(TAG, "列投影阈值为：" + wLossValue);
		for (int i = 0; i < columnShadow.length; i++) {
			if (columnShadow[i] < wLossValue) {
				columnShadow[i] = 0;
			}
		}
		
		// 去除前后灯阴影区域，其余为白色
		for (int i = 0; i < h; i++) {
			for (int j = 0; j < w; j++) {
				// A cell survives only where both its row and its column kept a nonzero count;
				// every other cell, black or not, becomes WHITE, and the input array itself is
				// changed and returned.
				if (rowShadow[i] != 0 && columnShadow[j] != 0) {
					continue;
				}
				pixel[i][j] = WHITE;
			}
		}
		
		return pixel;
	}
	
}
