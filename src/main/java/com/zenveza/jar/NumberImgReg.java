/*
 * Recognizes a handwritten answer image digit by digit against an expected answer string and
 * reports the outcome through RegListener. reg first normalizes the bitmap: it thresholds it,
 * crops it to the bright stroke pixels and rescales it. For an answer containing "/", cutFSBitmap
 * splits the image into the parts above and below a wide flat bar and each part is cut; any other
 * answer is cut directly, with cut trying connected regions, then blank columns, then equal
 * widths. Each digit bitmap gets its own RegTask, whose callbacks count completions in shared
 * fields until finishReg hands status, answer and bitmaps to the listener. cut reads mCutRegionHM
 * right after getRegions fills it, and cutFSBitmap reads mRegionFH right after deleteFH sets it.
 */
package com.zenveza.jar;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Matrix;
import android.util.Log;

import com.zenveza.jar.mnist.RegTask;
import com.zenveza.jar.tools.MatrixArray;
import com.zenveza.jar.tools.RegionFlag;
import com.zenveza.jar.tools.TimeUtil;
import com.zenveza.jar.tools.Zoom;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;

public class NumberImgReg {
	static final String TAG = "NumberImgReg";
	
	/**
	 * Matrix values used throughout: 255 marks a stroke pixel and 0 the background, so crops and
	 * region searches look for GRAY_WHITE.
	 */
	static final int GRAY_WHITE = 255;
	static final int GRAY_BLACK = 0;
	static final int GRAY_MAX = 256;
	/**
	 * Side length of a normalized digit image; cut also uses it as the number of rows it reads
	 * from the normalized bitmap.
	 */
	static final int NORMAL_SIZE = 28;
	static final int GRAYT = 64;//二值化阈值
	
	/**
	 * Timestamp taken at the start of each reg call; it names the folder that cut writes fraction
	 * part images into, so images from one call share a folder.
	 */
	String mTimeStr;
	/**
	 * Caller's image index, passed back unchanged in onFinish and used as the prefix of saved
	 * image file names.
	 */
	int mBmpIndex;
	String mAnswer;
	/**
	 * Regions found by the latest getRegions call, keyed 0..n-1, or null when that call kept none.
	 * reg resets it to an empty map, and each getRegions call replaces it.
	 */
	HashMap<Integer, RegionFlag> mCutRegionHM;
	/**
	 * Digit bitmaps handed to the listener in onFinish; for a fraction it holds the upper part's
	 * digits followed by the lower part's.
	 */
	ArrayList<Bitmap> mCutBmpAL;
	Context mContext;
	/**
	 * Assigned only by deleteFH. cutFSBitmap clears it before calling deleteFH, so afterwards it
	 * is non-null only if this image contained a bar-shaped region.
	 */
	RegionFlag mRegionFH;//分数线所在区域
	//
	RegListener mRegListener;
	/**
	 * Receives a single result per reg call: the same bmpIndex, a status code (1, 0 or -1, as in
	 * mRegStatus), the answer string built from the digit results, and the cut bitmaps.
	 */
	public interface RegListener {
		void onFinish(int bmpIndex, int goodCode, String regAnwer, ArrayList<Bitmap> cutBmpAL);
	}
	/**
	 * Per-digit result strings and tasks. The plain and FZ/FM sets are filled by recognition and
	 * recognitionFS, and each callback writes its slot by the task's order index.
	 */
	String[] mRegStrs;
	RegTask[] mRegTasks;
	String[] mRegStrsFZ;
	RegTask[] mRegTasksFZ;
	String[] mRegStrsFM;
	RegTask[] mRegTasksFM;
	/**
	 * Completion counters updated from task callbacks. The Reg... counters count tasks that
	 * reported success, the End... counters count tasks that ended at all, and each set is reset
	 * to zero before its tasks start.
	 */
	int mRegLength = 0, mEndLength = 0;
	int mRegLengthFZ = 0, mEndLengthFZ = 0;
	int mRegLengthFM = 0, mEndLengthFM = 0;
	DecimalFormat mDecimalFormat = new DecimalFormat("0.00");//小数格式化
	//1：全部识别正确，0：识别完成但与答案不符，-1：无法识别
	int mRegStatus = -1;
	/**
	 * Answer reported to the listener: the expected answer on full success, the joined per-digit
	 * results otherwise, "?" when any digit or the cutting failed, and an empty string when the
	 * input was missing or the fraction split failed.
	 */
	String mRegAnswer = "";

	/**
	 * Sets the model file on MathJar before delegating, so all later RegTasks run with that model.
	 */
	public void reg(Context context, int bmpIndex, Bitmap bitmap, String answer, String modelFile, RegListener regListener) {//识别单张图片及其答案
		MathJar.setModelFile(modelFile);
		reg(context, bmpIndex, bitmap, answer, regListener);
	}

	/**
	 * Ends with exactly one finishReg call on every early-exit path; otherwise recognition or
	 * recognitionFS make that call once their tasks end. Per-call state is reset first, so an
	 * early exit still reports this call's index and an empty bitmap list.
	 */
	public void reg(Context context, int bmpIndex, Bitmap bitmap, String answer, RegListener regListener) {//识别单张图片及其答案
		mTimeStr = TimeUtil.getTimeYMDMS();
		mBmpIndex = bmpIndex;
		mRegListener = regListener;
		mCutRegionHM = new HashMap<Integer, RegionFlag>();
		mCutBmpAL = new ArrayList<Bitmap>();
		// A missing bitmap or answer reports -1 with an empty answer, without touching mContext or
		// mAnswer.
		if(bitmap == null || answer == null || answer.isEmpty()) {
			mRegStatus = -1;
			mRegAnswer = "";
			finishReg();
			return;
		} 
		// May return null. Without "/" the null reaches cut, whose try block then returns null, so
		// recognition reports -1 with "?".
		Bitmap normalBitmap = normalSrcBmp(bitmap, answer);
		
		mContext = context;
		mAnswer = answer;
		
		if(answer.contains("/")) {
			//分开逐一分割和识别
			int index = answer.indexOf("/");
			String fzAnswer = answer.substring(0, index);
			String fmAnswer = answer.substring(index+1);
			Log.i(TAG, "fzAnswer = " + fzAnswer + ", fmAnswer = " + fmAnswer);

			// cutFSBitmap must yield exactly three images: index 0 is cut against the upper string
			// and index 2 against the lower one, and index 1 is never read.
			ArrayList<Bitmap> cutBmpAL = normalBitmap == null ? null : cutFSBitmap(normalBitmap);
			if(cutBmpAL == null || cutBmpAL.size() != 3) {
				mRegStatus = -1;
				mRegAnswer = "";
				finishReg();
			} else {
				// The true flag makes cut save the thresholded image of each part before cutting
				// it.
				ArrayList<Bitmap> fzCutBmpAL = cut(cutBmpAL.get(0), fzAnswer, true);
				if(fzCutBmpAL == null || fzCutBmpAL.isEmpty()) {
					mRegStatus = -1;
					mRegAnswer = "?";
					finishReg();
					return;
				}
				ArrayList<Bitmap> fmCutBmpAL = cut(cutBmpAL.get(2), fmAnswer, true);
				if(fmCutBmpAL == null || fmCutBmpAL.isEmpty()) {
					mRegStatus = -1;
					mRegAnswer = "?";
					finishReg();
					return;
				}
				// The upper part's digits go in first, so the listener gets bitmaps in the same
				// order as the characters of the full answer, without the "/".
				for (int i = 0; i < fzCutBmpAL.size(); i++) {
					mCutBmpAL.add(fzCutBmpAL.get(i));
				}
				for (int i = 0; i < fmCutBmpAL.size(); i++) {
					mCutBmpAL.add(fmCutBmpAL.get(i));
				}
				// recognitionFS re-checks both lists for emptiness, although both were already
				// rejected above when empty.
				recognitionFS(fzCutBmpAL, fzAnswer, fmCutBmpAL, fmAnswer);
			}
		} else {
			// cut returns at most one bitmap per answer character on every path, which keeps the
			// per-digit substring calls in recognition in range.
			mCutBmpAL = cut(normalBitmap, answer, false);
			recognition(mCutBmpAL);
		}
	}
	
	/**
	 * Does nothing when no listener was given; the status and answer fields still hold the result.
	 */
	private void finishReg() {
		if(mRegListener != null) {
			Log.i(TAG, "mRegAnswer = " + mRegAnswer);
			mRegListener.onFinish(mBmpIndex, mRegStatus, mRegAnswer, mCutBmpAL);
		}
	}
	
	/**
	 * Returns null when either argument is null or any step throws, for example when the cropped
	 * matrix has no rows.
	 */
	public Bitmap normalSrcBmp(Bitmap srcBitmap, String answer) {
		if(answer == null)return null;
		if(srcBitmap == null)return null;
		try {
			//高度超过120的先缩小到120
			if(srcBitmap.getHeight() > 120) {
				// Keeps the aspect ratio, so a 300x150 image becomes 240x120 before thresholding.
				srcBitmap = zoomBmp(srcBitmap, 120);
				
			}
			
			int height = srcBitmap.getHeight();
			int width = srcBitmap.getWidth();
			int[][] binary = new int[height][width];//根据临界点变为二值化
			for (int i = 0; i < height; i++) {
				for (int j = 0; j < width; j++) {
					int pixel = srcBitmap.getPixel(j, i);
					int red = Color.red(pixel);
					int green = Color.green(pixel);
					int blue = Color.blue(pixel);
					// A pixel counts as background only when all three channels are at most GRAYT;
					// any brighter channel makes it a stroke. This differs from cut and
					// cutFSBitmap, which threshold the weighted gray value instead.
					if(red <= GRAYT && green <= GRAYT && blue <= GRAYT) {
						binary[i][j] = GRAY_BLACK;
					} else {
						binary[i][j] = GRAY_WHITE;
					}
				}
			}
			//截取白点所在的最小矩形
			int top, bottom, left, right;
			// Transposing the matrix lets the same first/last row search find the leftmost and
			// rightmost stroke columns.
			int[][] copyMatrix = MatrixArray.copyMatrix(binary);
			top = MatrixArray.getFirstValuePos(copyMatrix, GRAY_WHITE)[0];
			bottom = MatrixArray.getLastValuePos(copyMatrix, GRAY_WHITE)[0];
			copyMatrix = MatrixArray.transposition(copyMatrix);
			left = MatrixArray.getFirstValuePos(copyMatrix, GRAY_WHITE)[0];
			right = MatrixArray.getLastValuePos(copyMatrix, GRAY_WHITE)[0];
			// Inclusive bounds: strokes spanning rows 5..40 give 36 rows.
			int rows = bottom - top + 1; int cols = right - left + 1;
			int[][] subMatrix = new int[rows][cols];
			for(int i = 0; i < rows; i++) {
				for(int j = 0; j < cols; j++) {
					subMatrix[i][j] = binary[i+top][j+left];
				}
			}
			//
			if(answer.contains("/")) {
				Bitmap bitmap = pixels2Bitmap(subMatrix);
				bitmap = Zoom.zoomBmp2(bitmap, NORMAL_SIZE);
				return bitmap;
			} else {
				Bitmap bitmap = pixels2Bitmap(subMatrix);
				bitmap = Zoom.zoomBmp(bitmap, NORMAL_SIZE);
				return bitmap;
			}
		} catch (Exception e) {
			Log.i(TAG, "normalSrcBmp error is " + e.toString());
			return null;
		}
	}

	/**
	 * Splits a normalized image into one 28x28 digit bitmap per answer character. Returns null
	 * when the image cannot be read or when a repeated-digit answer such as "111" or "22" comes
	 * out as a single region; otherwise it returns the first of three strategies that produces a
	 * non-empty list.
	 */
	private ArrayList<Bitmap> cut(Bitmap srcBitmap, String answer, boolean isFS) {
		//根据界限点将图片切成与答案位数相符的若干张图
		int length;
		int height;
		int width;
		int[][] binary;
		// Only the first NORMAL_SIZE rows are read, so the bitmap must be at least that tall; a
		// shorter one throws here and cut returns null. Rows beyond 28 are ignored here but
		// counted in height.
		try {
			length = answer.length();
			height = srcBitmap.getHeight();
			width = srcBitmap.getWidth();
			Log.i(TAG, "proBmp: height = " + height + ", width = " + width);
			int[][] gray256 = getGray256(srcBitmap);
			binary = new int[NORMAL_SIZE][width];
			
			for (int i = 0; i < NORMAL_SIZE; i++) {
				for (int j = 0; j < width; j++) {
					if(gray256[i][j] > GRAYT) {
						binary[i][j] = GRAY_WHITE;
					} else {
						binary[i][j] = GRAY_BLACK;
					}
				}
			}
		} catch (Exception e) {
			return null;
		}
		//
		if(isFS) {
			try {
				ByteArrayOutputStream baos = new ByteArrayOutputStream();
				Bitmap bmp = pixels2Bitmap(binary);
				bmp.compress(Bitmap.CompressFormat.JPEG, 100, baos);
				byte[] baByte = baos.toByteArray();
				if(baByte != null) {
					File file = new File("/sdcard/Pictures/Susuan/" + mTimeStr + "/");
					if (!file.exists()) {
						file.mkdirs();
					}
					
					File imageFile = new File("/sdcard/Pictures/Susuan/" + mTimeStr + "/" + mBmpIndex + "_" + answer + ".jpg");
					if(imageFile.exists()){
						imageFile.delete();
					}
					OutputStream os = new FileOutputStream(imageFile);
					try {
						os.write(baByte);
					} finally {
						os.close();
					}
				}
				baos.close();
			} catch (Exception e) {
				Log.i(TAG, "save pathBitmap error is " + e.toString());
			}
		}
		
		// Filled by the region strategy, then recreated empty for each later strategy, so a
		// partial list from one strategy never mixes with another.
		ArrayList<Bitmap> resultBmpAL = new ArrayList<Bitmap>();
		//答案只有一位时，直接取整张图
		if(length == 1) {
			Bitmap subBitmap = getSubBitmap(binary);
			resultBmpAL.add(subBitmap);
			return resultBmpAL;
		} 
		// getRegions works on a copy and, as a side effect, replaces mCutRegionHM with the regions
		// it keeps. regionMatrix then holds only those regions' pixels, or the unchanged input
		// when none were kept; the column strategies below use it too.
		int[][] copyBinary = MatrixArray.copyMatrix(binary);
		int[][] regionMatrix = getRegions(copyBinary);
		
		//第一种方案：按连通域切割
		boolean result1 = false;
		try {
			if(mCutRegionHM != null) {
				//多个“1”连带时，切割出来的区域比实际需要的少，图片无效。
				if(answer.equals("11") || answer.equals("111") || answer.equals("1111") || answer.equals("11111")) {
					if(mCutRegionHM.size() <= 1) {
						return null;
					}
				}
				//有的2和3连成一体的
				if(answer.equals("22") || answer.equals("33")) {
					try {
						if(mCutRegionHM.size() <= 1) {
							if(mCutRegionHM.get(0).getHeight() > mCutRegionHM.get(0).getWidth()) {
								return null;
							}
						}
					} catch (Exception e) {
						return null;
					}
				}
				if(answer.equals("222") || answer.equals("333")) {
					try {
						if(mCutRegionHM.size() <= 1) {
							if(mCutRegionHM.get(0).getHeight() > mCutRegionHM.get(0).getWidth()) {
								return null;
							}
						}
					} catch (Exception e) {
						return null;
					}
				}
			
				// With one region per character no splitting is needed. The order of the map keys
				// follows region discovery, not left to right, so the regions are sorted by the
				// column of their center first.
				if(mCutRegionHM.size() == length) {
					//将切割开的区域分别取出来。
					//先用冒泡排序法把这些区域按中心点的x坐标由小到大排列。
					int[] centerPointXArr = new int[mCutRegionHM.size()];
					int[] sortedIndexAX = new int[mCutRegionHM.size()];
					for (int m = 0; m < mCutRegionHM.size(); m++) {
						sortedIndexAX[m] = m;
						// Index 1 of the center point is the column; index 0 is the row, which
						// getRegions compares with the row count. Centers at columns 15, 3 and 9
						// sort to the index order 1, 2, 0.
						centerPointXArr[m] = (int)mCutRegionHM.get(m).getCenterPoint()[1];
					}
					//
					for (int m = 0; m < centerPointXArr.length-1; m++) {
						boolean existSwap = false;
						for (int n = 0; n < centerPointXArr.length-m-1; n++) {
							if(centerPointXArr[n] > centerPointXArr[n+1]){
								existSwap = true;
								int temp = centerPointXArr[n+1];
								centerPointXArr[n+1] = centerPointXArr[n];
								centerPointXArr[n] = temp;
								temp = sortedIndexAX[n+1];
								sortedIndexAX[n+1] = sortedIndexAX[n];
								sortedIndexAX[n] = temp;
							}
						}
						if(!existSwap){
							break;
						}
					}
					// Re-keys the regions 0..n-1 in left-to-right order so the i-th bitmap lines
					// up with the i-th answer character.
					HashMap<Integer, RegionFlag> sortedCutRegionHM = new HashMap<Integer, RegionFlag>();
					for (int m = 0; m < mCutRegionHM.size(); m++) {
						sortedCutRegionHM.put(m, mCutRegionHM.get(sortedIndexAX[m]));
					}
					//
					for(int i = 0; i < sortedCutRegionHM.size(); i++) {
						RegionFlag cutRegionFlag = sortedCutRegionHM.get(i);
						// End points give the bounding box: row 0 of [0] and [1] are the top and
						// bottom rows, and column 1 of [2] and [3] are the leftmost and rightmost
						// columns.
						int[][] endPoints = cutRegionFlag.getEndPoints();
						int oneStartRow = endPoints[0][0];
						int oneStartCol = endPoints[2][1];
						int oneEndRow = endPoints[1][0];
						int oneEndCol = endPoints[3][1];
						int subHeight = oneEndRow - oneStartRow + 1;
						int subWidth = oneEndCol - oneStartCol + 1;
						//把区域的像素点放入其外接矩形对应的矩阵
						int[][] baseMatrix = MatrixArray.getInitMatrix(subHeight, subWidth, GRAY_BLACK);
						ArrayList<int[]> pixelAL = cutRegionFlag.getPixelAL();
						for(int j = 0; j < pixelAL.size(); j++) {
							int[] point = pixelAL.get(j);
							if((point[0] >= oneStartRow) && (point[1] >= oneStartCol)) {
								baseMatrix[point[0]-oneStartRow][point[1]-oneStartCol] = GRAY_WHITE;
							}
						}
						
						Bitmap bitmap = getSubBitmap(baseMatrix);
						resultBmpAL.add(bitmap);
					}
				} else if(mCutRegionHM.size() == length - 1) {
					//区域比答案位数少一个时，
					int[] centerPointXArr = new int[mCutRegionHM.size()];
					int[] sortedIndexAX = new int[mCutRegionHM.size()];
					for (int m = 0; m < mCutRegionHM.size(); m++) {
						sortedIndexAX[m] = m;
						centerPointXArr[m] = (int)mCutRegionHM.get(m).getCenterPoint()[1];
					}
					//
					for (int m = 0; m < centerPointXArr.length-1; m++) {
						boolean existSwap = false;
						for (int n = 0; n < centerPointXArr.length-m-1; n++) {
							if(centerPointXArr[n] > centerPointXArr[n+1]){
								existSwap = true;
								int temp = centerPointXArr[n+1];
								centerPointXArr[n+1] = centerPointXArr[n];
								centerPointXArr[n] = temp;
								temp = sortedIndexAX[n+1];
								sortedIndexAX[n+1] = sortedIndexAX[n];
								sortedIndexAX[n] = temp;
							}
						}
						if(!existSwap){
							break;
						}
					}
					HashMap<Integer, RegionFlag> sortedCutRegionHM = new HashMap<Integer, RegionFlag>();
					for (int m = 0; m < mCutRegionHM.size(); m++) {
						sortedCutRegionHM.put(m, mCutRegionHM.get(sortedIndexAX[m]));
					}
					//宽度不小于其余每块1.5倍的那块切成两半
					int num = sortedCutRegionHM.size();
					int[] widthAX = new int[num];
					for(int i = 0; i < num; i++) {
						int width2 = sortedCutRegionHM.get(i).getWidth();
						widthAX[i] = width2;
					}
					int splitIndex = -1;
					for(int i = 0; i < num; i++) {
						int width2 = widthAX[i];
						boolean isLarge = true;
						for(int j = 0; j < num; j++) {
							// Integer arithmetic: widths 10 and 7 give 7*3/2 = 10, so 10 counts as
							// large. The first region that passes against all others is split; if
							// none passes, this strategy yields nothing.
							if(i != j && width2 < widthAX[j]*3/2) {
								isLarge = false;
								break;
							}
						}
						if(isLarge) {
							splitIndex = i;
							break;
						}
					}
					if(splitIndex != -1) {
						for(int i = 0; i < sortedCutRegionHM.size(); i++) {
							RegionFlag cutRegionFlag = sortedCutRegionHM.get(i);
							int[][] endPoints = cutRegionFlag.getEndPoints();
							int oneStartRow = endPoints[0][0];
							int oneStartCol = endPoints[2][1];
							int oneEndRow = endPoints[1][0];
							int oneEndCol = endPoints[3][1];
							int subHeight = oneEndRow - oneStartRow + 1;
							int subWidth = oneEndCol - oneStartCol + 1;
							//把区域的像素点放入其外接矩形对应的矩阵
							int[][] baseMatrix = MatrixArray.getInitMatrix(subHeight, subWidth, GRAY_BLACK);
							ArrayList<int[]> pixelAL = cutRegionFlag.getPixelAL();
							if(i != splitIndex) {
								for(int j = 0; j < pixelAL.size(); j++) {
									int[] point = pixelAL.get(j);
									int row = point[0];
									int col = point[1];
									if((row >= oneStartRow) && (col >= oneStartCol)) {
										baseMatrix[row-oneStartRow][col-oneStartCol] = GRAY_WHITE;
									}
								}
								Bitmap bitmap = getSubBitmap(baseMatrix);
								resultBmpAL.add(bitmap);
							} else {
								for(int n = 0; n < 2; n++) {//把宽区域切成左右两个区域
									// For a region 20 wide starting at column 50, the halves are
									// columns 50..59 and 60..69. When a half would end within two
									// columns of the image's right edge, it takes all remaining
									// columns instead.
									int splitWidth = subWidth/2 * n;
									int startCol = oneStartCol + splitWidth;
									int restWidth = width - startCol;//剩余宽度
									if(restWidth-subWidth/2 < 2) {//剩余宽度比半宽多出不到两个像素点时全部取完
										splitWidth = restWidth;
									} else {
										splitWidth = subWidth/2;
									}
									baseMatrix = MatrixArray.getInitMatrix(subHeight, splitWidth, GRAY_BLACK);
									pixelAL = cutRegionFlag.getPixelAL();
									for(int j = 0; j < pixelAL.size(); j++) {
										int[] point = pixelAL.get(j);
										int row = point[0];
										int col = point[1];
										if((row >= oneStartRow) && (col >= startCol)) {
											col -= startCol;
											if(col < splitWidth) {
												baseMatrix[row-oneStartRow][col] = GRAY_WHITE;
											}
										}
									}
									Bitmap bitmap = getSubBitmap(baseMatrix);
									resultBmpAL.add(bitmap);
								}
							}
						}
					}
				}
			}
			// An empty list falls through to the column strategy; an exception here does as well.
			if(resultBmpAL != null && !resultBmpAL.isEmpty() && resultBmpAL.size() != 0) {
				result1 = true;
			}
		} catch (Exception e) {
			Log.i(TAG, "region error is " + e.toString());
			result1 = false;
		}
		if(result1) {
			return resultBmpAL;
		}
		//第二种方案：按竖直投影的空白列切割
		boolean result2 = false;
		resultBmpAL = new ArrayList<Bitmap>();
		// Vertical projection of regionMatrix: a column counts as blank when it has fewer than
		// MathJar.VALID_NUM stroke pixels in the first 28 rows.
		int[] ax = new int[width];
		for (int a = 0; a < width; a++) {
			ax[a] = 0;
			for (int b = 0; b < NORMAL_SIZE; b++) {
				if(regionMatrix[b][a] == GRAY_WHITE) {
					ax[a]++;
				}
			}
			if(ax[a] < MathJar.VALID_NUM) {
				ax[a] = 0;
			} else {
				ax[a] = 1;
			}
		}
		ArrayList<Integer> al1 = new ArrayList<Integer>();
		// Each run of blank columns adds its midpoint as a cut position: blank columns 10..13 give
		// num1 = 4 and position 12. Advancing a past the run, plus the loop step, skips the stroke
		// column that ended it. Columns 0 and width-1 are never a run's start.
		for (int a = 1; a < width - 1; a++) {
			if(ax[a] == 0) {
				int num1 = 1;
				for (int b = a + 1; b < width; b++) {
					if(ax[b] == 0) {
						num1++;
					} else {
						b = width;
					}
				}
				a = a + num1;
				al1.add((num1/2)+a-num1);
			}
		}
		int splitNum1 = al1.size();
		ArrayList<Integer> splitPos1AL = new ArrayList<Integer>();
		// The image edges bound the first and last segments, so k gaps give k+1 segments.
		// Neighbouring segments share their boundary column.
		splitPos1AL.add(0);
		for (int i = 0; i < splitNum1; i++) {
			splitPos1AL.add(al1.get(i));
		}
		splitPos1AL.add(width - 1);
		//
		int[] cutPoses = new int[splitPos1AL.size()];
		for (int i = 0; i < splitPos1AL.size(); i++) {
			cutPoses[i] = splitPos1AL.get(i);
		}
		Log.i(TAG, "cutPoses = " + Arrays.toString(cutPoses));
		try {
			// Segments with fewer than VALID_NUM stroke pixels are dropped. The list can therefore
			// be shorter than the answer and is still accepted when it is non-empty.
			if((cutPoses.length - 1) == length) {
				for (int i = 0; i < length; i++) {
					int start = cutPoses[i];
					int end = cutPoses[i+1];
					int photoWidth = end-start+1;
					int[][] baseMatrix = null;
					
					int numPos = 0;
					if(photoWidth <= NORMAL_SIZE) {//宽度不超过28的居中放入28x28
						baseMatrix = new int[NORMAL_SIZE][NORMAL_SIZE];
						// A segment 10 wide lands in columns 9..18 of the 28x28 matrix. Columns
						// past the image edge are filled with background.
						int startPos = (NORMAL_SIZE-photoWidth)/2;
						int endPos = startPos + photoWidth - 1;
						for (int m = 0; m < NORMAL_SIZE; m++) {
							for (int n = 0; n < NORMAL_SIZE; n++) {
								if((n >= startPos) && (n <= endPos)) {
									int realN = n - startPos + start;
									if(realN < width) {
										baseMatrix[m][n] = regionMatrix[m][realN];
									} else {
										baseMatrix[m][n] = GRAY_BLACK;
									}
									
								} else {
									baseMatrix[m][n] = GRAY_BLACK;
								}
								if(baseMatrix[m][n] == GRAY_WHITE) numPos++;
							}
						}
						if(numPos >= MathJar.VALID_NUM) {
							Bitmap bitmap = getSubBitmap(baseMatrix);
							if(bitmap != null)
								resultBmpAL.add(bitmap);
						}
						continue;
					}
					double zoomRatio = NORMAL_SIZE * 1.0 / photoWidth;//等比例缩放
					baseMatrix = new int[NORMAL_SIZE][NORMAL_SIZE];
					for (int m = 0; m < NORMAL_SIZE; m++) {
						for (int n = 0; n < NORMAL_SIZE; n++) {
							// Only columns are scaled; rows are copied one to one. A segment 56
							// wide has ratio 0.5, so output column 27 samples input column
							// start+54.
							int realN = (int) Math.round(n / zoomRatio + start);
							baseMatrix[m][n] = regionMatrix[m][realN];
							if(baseMatrix[m][n] == GRAY_WHITE) numPos++;
						}
					}
					if(numPos < MathJar.VALID_NUM)continue;
					Bitmap bitmap = getSubBitmap(baseMatrix);
					if(bitmap != null)
						resultBmpAL.add(bitmap);
				}
			} else if((cutPoses.length - 1) == length - 1 && length > 2) {
				//分割段比答案位数少一个时，把最宽的一段切成两半
				int splitNum2 = cutPoses.length - 1;
				int[] widthAX = new int[splitNum2];
				for(int i = 0; i < splitNum2; i++) {
					int start = cutPoses[i];
					int end = cutPoses[i+1];
					int photoWidth = end-start+1;
					widthAX[i] = photoWidth;
				}
				//宽度不小于其余每段1.5倍的那段切成两半
				int splitIndex2 = -1;
				for(int i = 0; i < splitNum2; i++) {
					int width2 = widthAX[i];
					boolean isLarge = true;
					for(int j = 0; j < splitNum2; j++) {
						if(i == j) {}
						else if(width2 < widthAX[j]*3/2) {
							isLarge = false;
							break;
						}
					}
					if(isLarge) {
						splitIndex2 = i;
						break;
					}
				}
				if(splitIndex2 != -1) {
					for (int i = 0; i < splitNum2; i++) {
						int start = cutPoses[i];
						int end = cutPoses[i+1];
						int photoWidth = end-start+1;
						int[][] baseMatrix = null;
						if(i == splitIndex2) {
							for(int n = 0; n < 2; n++) {//把宽区域切成左右两个区域
								int splitWidth = photoWidth/2 * n;
								int startCol = start + splitWidth;
								int restWidth = width - startCol;//剩余宽度
								if(restWidth-photoWidth/2 < 2) {//剩余宽度比半宽多出不到两个像素点时全部取完
									splitWidth = restWidth;
								} else {
									splitWidth = photoWidth/2;
								}
								// Split halves are copied at their own width with all 28 rows, and
								// getSubBitmap then fits them into the 20x20 box. Unlike the other
								// segments, halves are not checked against VALID_NUM.
								baseMatrix = new int[NORMAL_SIZE][splitWidth];
								for (int m = 0; m < NORMAL_SIZE; m++) {
									for (int n2 = 0; n2 < splitWidth; n2++) {
										if(n2+startCol < width) {
											baseMatrix[m][n2] = regionMatrix[m][n2+startCol];
										}
									}
								}
								Bitmap bitmap = getSubBitmap(baseMatrix);
								resultBmpAL.add(bitmap);
							}
						} else {
							// Segments that are not split are centered or column-scaled as in the
							// equal-count case, and dropped when their stroke pixels fall below
							// VALID_NUM.
							if(photoWidth > NORMAL_SIZE) {//宽度超过28的等比例缩小
								double zoomRatio = NORMAL_SIZE * 1.0 / photoWidth;//等比例缩放
								baseMatrix = new int[NORMAL_SIZE][NORMAL_SIZE];
								int numPos = 0;
								for (int m = 0; m < NORMAL_SIZE; m++) {
									for (int n = 0; n < NORMAL_SIZE; n++) {
										int realN = (int) Math.round(n / zoomRatio + start);
										baseMatrix[m][n] = regionMatrix[m][realN];
										if(baseMatrix[m][n] == GRAY_WHITE) {
											numPos++;
										}
									}
								}
								if(numPos >= MathJar.VALID_NUM) {
									Bitmap bitmap = getSubBitmap(baseMatrix);
									if(bitmap != null)
										resultBmpAL.add(bitmap);
								}
							} else {
								int startPos = (NORMAL_SIZE-photoWidth)/2;
								int endPos = startPos + photoWidth - 1;
								baseMatrix = new int[NORMAL_SIZE][NORMAL_SIZE];
								int numPos = 0;
								for (int m = 0; m < NORMAL_SIZE; m++) {
									for (int n = 0; n < NORMAL_SIZE; n++) {
										if((n >= startPos) && (n <= endPos)) {
											int realN = n - startPos + start;
											if(realN < width) {
												baseMatrix[m][n] = regionMatrix[m][realN];
											} else {
												baseMatrix[m][n] = GRAY_BLACK;
											}
										} else {
											baseMatrix[m][n] = GRAY_BLACK;
										}
										if(baseMatrix[m][n] == GRAY_WHITE) {
											numPos++;
										}
									}
								}
								if(numPos >= MathJar.VALID_NUM) {
									Bitmap bitmap = getSubBitmap(baseMatrix);
									if(bitmap != null)
										resultBmpAL.add(bitmap);
								}
							}
						}
						
					}
				}
			}
			
			if(resultBmpAL != null && !resultBmpAL.isEmpty() && resultBmpAL.size() != 0) {
				result2 = true;
			}
		} catch (Exception e) {
			Log.i(TAG, "cut pos error is " + e.toString());
			result2 = false;
		}
		if(result2) {
			return resultBmpAL;
		}
		//第三种方案：按位数平均切割
		int average = width/length;
		resultBmpAL = new ArrayList<Bitmap>();
		for(int i = 0; i < length; i++) {
			int startWidth = i*average;
			int avgWidth = 0;
			int restWidth = width - startWidth;//剩余宽度
			// A piece takes all remaining columns once fewer than length columns would be left
			// after it, so the final columns are never dropped.
			if(restWidth-average >= length) {
				avgWidth = average;
			} else {//剩余不多时全部取完
				avgWidth = restWidth;
			}
			// Copies height rows of regionMatrix, which has NORMAL_SIZE rows.
			int[][] baseMatrix = new int[height][avgWidth];
			for (int m = 0; m < height; m++) {
				for (int n = 0; n < avgWidth; n++) {
					baseMatrix[m][n] = regionMatrix[m][n + startWidth];
				}
			}
			Bitmap bitmap = getSubBitmap(baseMatrix);
			resultBmpAL.add(bitmap);
		}
		return resultBmpAL;
	}
	
	private Bitmap cutSrcBmp(Bitmap srcBitmap) {
		if(srcBitmap == null)return null;
		//将原二值化图片找到界限点，并切图
		int[][] gray256 = getGray256(srcBitmap);
		int[][] binary = getBinary(gray256);
		if(binary == null) return null;
		//
		int top, bottom, left, right;
		top = MatrixArray.getFirstValuePos(binary, GRAY_WHITE)[0];
		bottom = MatrixArray.getLastValuePos(binary, GRAY_WHITE)[0];
		int[][] copyMatrix = MatrixArray.transposition(binary);
		left = MatrixArray.getFirstValuePos(copyMatrix, GRAY_WHITE)[0];
		right = MatrixArray.getLastValuePos(copyMatrix, GRAY_WHITE)[0];
		if(top != -1 && bottom != -1 && left != -1 && right != -1) {
			int rows = bottom - top + 1; int cols = right - left + 1;
			if(rows < 1 || cols < 1) {
				Log.i(TAG, "cutCacheBmp error2");
				return null;
			}
			int[][] subMatrix = new int[rows][cols];
			for(int i = 0; i < rows; i++) {
				for(int j = 0; j < cols; j++) {
					subMatrix[i][j] = binary[i+top][j+left];
				}
			}
			//
			Bitmap bitmap = pixels2Bitmap(subMatrix);
			bitmap = Zoom.zoomBmp(bitmap, NORMAL_SIZE);
			return bitmap;
		} else {
			Log.i(TAG, "cutCacheBmp error1");
			return null;
		}
	}
	
	/**
	 * Returns null when the bitmap cannot be read, and callers index the result directly.
	 */
	private int[][] getGray256(Bitmap srcBitmap) {
		try {
			int height = srcBitmap.getHeight();
			int width = srcBitmap.getWidth();
			int[][] gray256 = new int[height][width];
			for (int i = 0; i < height; i++) {
				for (int j = 0; j < width; j++) {
					int pixel = srcBitmap.getPixel(j, i);
					int red = Color.red(pixel);
					int green = Color.green(pixel);
					int blue = Color.blue(pixel);
					// Weighted gray value with 30/59/11 percent weights for red, green and blue;
					// adding 50 before dividing by 100 rounds to the nearest integer.
					gray256[i][j] = (red*30 + green*59 + blue*11 + 50) / 100;
				}
			}
			return gray256;
		} catch (Exception e) {
			Log.i(TAG, "getGray256 error is " + e.toString());
			return null;
		}
	}
	
	private int[][] getBinary(int[][] gray256) {
		try {
			int rows = gray256.length;
			int cols = gray256[0].length;
			int[][] binary = MatrixArray.getInitMatrix(rows, cols, GRAY_BLACK);
			for (int i = 0; i < rows; i++) {
				for (int j = 0; j < cols; j++) {
					if(gray256[i][j] > GRAYT) {
						binary[i][j] = GRAY_WHITE;
					} else {
						binary[i][j] = GRAY_BLACK;
					}
				}
			}
			return binary;
		} catch (Exception e) {
			Log.i(TAG, "getBinary error is " + e.toString());
			return gray256;
		}
	}
	
	/**
	 * Labels 8-connected stroke regions and keeps the ones large enough to be digit parts. It
	 * returns a matrix containing only the kept regions, or the input when none are kept, and it
	 * always replaces mCutRegionHM: with the kept regions keyed 0..n-1, or with null.
	 */
	private int[][] getRegions(int[][] binary) {
		int rows = binary.length;
		int cols = binary[0].length;
		
		//只在有白点的行范围内标记连通域
		int[][] binary2 = MatrixArray.copyMatrix(binary);
		int top, bottom;
		top = MatrixArray.getFirstValuePos(binary2, GRAY_WHITE)[0];
		bottom = MatrixArray.getLastValuePos(binary2, GRAY_WHITE)[0];
		if(top != -1 && bottom != -1) {
			//每个白点先给一个不同的标号
			int[][] rotateMatrix = MatrixArray.getInitMatrix(rows, cols, GRAY_BLACK);
			int count = 0;
		    for(int i = top; i <= bottom; i++) {
		        for(int j = 0; j < cols; j++) {
		        	if(binary2[i][j] == GRAY_WHITE) {
		        		rotateMatrix[i][j] = ++count;
		        	} else {
		        		rotateMatrix[i][j] = GRAY_BLACK;
		        	}
		        }
		    }
			//从上往下、从左往右遍历，把周围八点中的标号改成其中最小的正值
		    for(int i = top; i <= bottom; i++) {
		        for(int j = 0; j < cols; j++) {
					// Each labeled pixel finds the smallest positive label in its 3x3
					// neighbourhood, itself included, and lowers larger neighbours to it.
					// Background stays 0 because it is never greater than that minimum. Neighbours
					// outside the matrix throw, and the empty catch skips them.
					if(rotateMatrix[i][j] > 0) {
						int minValue = Integer.MAX_VALUE;
						//先找出周围最小的标号
						for(int k = -1; k <= 1; k++) {
							for(int l = -1; l <= 1; l++) {
								try {
									int value = rotateMatrix[i+k][j+l];
									if(value < minValue && value > GRAY_BLACK) {
										minValue = value;
									}
								} catch (Exception e) {}
							}
						}
						//然后比它大的改成最小值
						for(int k = -1; k <= 1; k++) {
							for(int l = -1; l <= 1; l++) {
								try {
									if(rotateMatrix[i+k][j+l] > minValue) {
										rotateMatrix[i+k][j+l] = minValue;
									}
								} catch (Exception e) {}
							}
						}
					}
		        }
		    }
			//然后从下往上、从右往左遍历
		    for(int i = bottom; i >= top; i--) {
		        for(int j = cols - 1; j >= 0; j--) {
					// The reverse scan carries small labels back up and to the left, which the
					// first pass cannot do in a single sweep.
					if(rotateMatrix[i][j] > 0) {
						int minValue = Integer.MAX_VALUE;
						//先找出周围最小的标号
						for(int k = 1; k >= -1; k--) {
							for(int l = 1; l >= -1; l--) {
								try {
									int value = rotateMatrix[i+k][j+l];
									if(value < minValue && value > GRAY_BLACK) {
										minValue = value;
									}
								} catch (Exception e) {}
							}
						}
						//然后比它大的改成最小值
						for(int k = 1; k >= -1; k--) {
							for(int l = 1; l >= -1; l--) {
								try {
									if(rotateMatrix[i+k][j+l] > minValue) {
										rotateMatrix[i+k][j+l] = minValue;
									}
								} catch (Exception e) {}
							}
						}
					}
		        }
		    }
			//然后从上往下、从右往左遍历
		    for(int i = top; i <= bottom; i++) {
		        for(int j = cols - 1; j >= 0; j--) {
					// The pass count is fixed at four; deleteFH instead repeats its passes until
					// the number of regions stops changing.
					if(rotateMatrix[i][j] > 0) {
						int minValue = Integer.MAX_VALUE;
						//先找出周围最小的标号
						for(int k = 1; k >= -1; k--) {
							for(int l = 1; l >= -1; l--) {
								try {
									int value = rotateMatrix[i+k][j+l];
									if(value < minValue && value > GRAY_BLACK) {
										minValue = value;
									}
								} catch (Exception e) {}
							}
						}
						//然后比它大的改成最小值
						for(int k = 1; k >= -1; k--) {
							for(int l = 1; l >= -1; l--) {
								try {
									if(rotateMatrix[i+k][j+l] > minValue) {
										rotateMatrix[i+k][j+l] = minValue;
									}
								} catch (Exception e) {}
							}
						}
					}
		        }
		    }
			//然后从下往上、从左往右遍历
		    for(int i = bottom; i >= top; i--) {
		        for(int j = 0; j < cols; j++) {
					if(rotateMatrix[i][j] > 0) {
						int minValue = Integer.MAX_VALUE;
						//先找出周围最小的标号
						for(int k = 1; k >= -1; k--) {
							for(int l = 1; l >= -1; l--) {
								try {
									int value = rotateMatrix[i+k][j+l];
									if(value < minValue && value > GRAY_BLACK) {
										minValue = value;
									}
								} catch (Exception e) {}
							}
						}
						//然后比它大的改成最小值
						for(int k = 1; k >= -1; k--) {
							for(int l = 1; l >= -1; l--) {
								try {
									if(rotateMatrix[i+k][j+l] > minValue) {
										rotateMatrix[i+k][j+l] = minValue;
									}
								} catch (Exception e) {}
							}
						}
					}
		        }
		    }
			// Pixels are grouped by their final label, so each map entry holds every pixel of one
			// connected region.
			HashMap<Integer, RegionFlag> tempRegionHM = new HashMap<Integer, RegionFlag>();
		    //遍历完四遍之后，将相同标号的点统计在一起。
			for(int i = top; i <= bottom; i++) {
		        for(int j = 0; j < cols; j++) {
		        	int pixel = rotateMatrix[i][j];
		        	if(pixel > 0) {
		        		RegionFlag regionFlag = tempRegionHM.get(pixel);
		        		if(regionFlag == null) {
		        			regionFlag = new RegionFlag(pixel);
		        		}
	        			regionFlag.addPixel(i, j);
		        		tempRegionHM.put(pixel, regionFlag);
		        	}
		        }
			}
			//去除像素点太少的区域和贴近底部的扁平区域，其余按序号存入mCutRegionHM
			int[][] blackAndWhiteMartrix = MatrixArray.getInitMatrix(rows, cols, GRAY_BLACK);
			mCutRegionHM = new HashMap<Integer, RegionFlag>();
			int num = 0;
			// Walks labels 1..count in order, so kept regions are numbered by their smallest
			// surviving label, which roughly follows the row-major order of their first pixel.
			for (int i = 1; i <= count; i++) {
				RegionFlag regionFlag = tempRegionHM.get(i);
				if(regionFlag != null) {
					// Regions with fewer than VALID_NUM pixels are dropped as noise.
					if(regionFlag.getAccount() < MathJar.VALID_NUM) {
						tempRegionHM.remove(i);
					} else {
						regionFlag.calculateEccentricity();
						double wdivhRatio = regionFlag.getWhRatio();
						int centerX = (int) regionFlag.getCenterPoint()[0];
						// Drops regions whose getWhRatio is at most 0.2 and whose center row lies
						// within two rows of the bottom. With 28 rows, that means a center row of
						// 26 or more.
						if(wdivhRatio <= 0.2 && rows - centerX <= 2) {
							tempRegionHM.remove(i);
						} else {
							regionFlag.setFlag(count);
							mCutRegionHM.put(num, regionFlag);
							num++;
						}
					}
				}
			}
			// Only kept regions are painted white, so the column strategies in cut never see the
			// dropped noise.
			for(int i = 0; i < num; i++) {
				RegionFlag regionFlag = mCutRegionHM.get(i);
				int account = regionFlag.getAccount();
				ArrayList<int[]> pixelAL = regionFlag.getPixelAL();
				for (int j = 0; j < account; j++) {
					int[] xy = pixelAL.get(j);
					blackAndWhiteMartrix[xy[0]][xy[1]] = GRAY_WHITE;
				}
				regionFlag.calculateEccentricity();
				mCutRegionHM.put(i, regionFlag);
			}
			// With nothing kept, the caller gets the original matrix back and finds mCutRegionHM
			// null, which skips the region strategy.
			if(num == 0) {
				mCutRegionHM = null;
				return binary;
			}
			return blackAndWhiteMartrix;
		}
		mCutRegionHM = null;
		return binary;
	}
	
	/**
	 * Normalizes one digit matrix: crops it to its strokes, scales it to fit 20x20 with the aspect
	 * kept, and centers it in a 28x28 frame, the MNIST digit layout. Returns null when the matrix
	 * has no stroke pixel.
	 */
	private Bitmap getSubBitmap(int[][] binary2) {
		int top, bottom, left, right;
		top = MatrixArray.getFirstValuePos(binary2, GRAY_WHITE)[0];
		bottom = MatrixArray.getLastValuePos(binary2, GRAY_WHITE)[0];
		int[][] copyMatrix = MatrixArray.transposition(binary2);
		left = MatrixArray.getFirstValuePos(copyMatrix, GRAY_WHITE)[0];
		right = MatrixArray.getLastValuePos(copyMatrix, GRAY_WHITE)[0];
		if(top != -1 && bottom != -1 && left != -1 && right != -1) {
			int rows = bottom - top + 1; int cols = right - left + 1;
			if(rows < 1 || cols < 1) {
				Log.i(TAG, "getSubBitmap error2");
				return null;
			}
			int[][] subMatrix = new int[rows][cols];
			for(int i = 0; i < rows; i++) {
				for(int j = 0; j < cols; j++) {
					subMatrix[i][j] = binary2[i+top][j+left];
				}
			}
			//先缩放到20x20以内，再居中放入28x28的矩阵
			Bitmap oriBmp = pixels2Bitmap(subMatrix);
			// Small crops are enlarged as well: a 40-row by 20-column crop scales by 1/2 to 20
			// rows by 10 columns.
			oriBmp = zoomBmp(oriBmp, 20, 20);
			int width = oriBmp.getWidth();
			int height = oriBmp.getHeight();
			int[][] gray256 = getGray256(oriBmp);
			// For the 10x20 case the digit occupies rows 4..23 and columns 9..18. Scaling filters
			// edges to gray, so each pixel is thresholded again at GRAYT.
			int yStart = (NORMAL_SIZE-height)/2, xStart = (NORMAL_SIZE-width)/2;
			int yEnd = (NORMAL_SIZE+height)/2, xEnd = (NORMAL_SIZE+width)/2;
			int[][] baseMatrix = new int[NORMAL_SIZE][NORMAL_SIZE];
			for(int i = 0; i < NORMAL_SIZE; i++) {
				for(int j = 0; j < NORMAL_SIZE; j++) {
					if(i >= yStart && i < yEnd && j >= xStart && j < xEnd) {
						int i2 = i-yStart, j2 = j-xStart;
						if(i2 >= 0 && i2 < height && j2 >= 0 && j2 < width) {
							if(gray256[i2][j2] <= GRAYT) {
								baseMatrix[i][j] = GRAY_BLACK;
							} else {
								baseMatrix[i][j] = GRAY_WHITE;
							}
						} else {
							baseMatrix[i][j] = GRAY_WHITE;
						}
					} else {
						baseMatrix[i][j] = GRAY_BLACK;
					}
				}
			}
			//
			return pixels2Bitmap(baseMatrix);
		} else {
			Log.i(TAG, "getSubBitmap error1");
			return null;
		}
	}

	/**
	 * Splits an image assumed to show a fraction into a list of three bitmaps: above the bar, the
	 * middle, and below the bar. reg rejects any list whose size is not exactly three.
	 */
	private ArrayList<Bitmap> cutFSBitmap(Bitmap srcBitmap) {
		//把分数图切成分子、分数线、分母三部分
		int height = srcBitmap.getHeight();
		int width = srcBitmap.getWidth();
		Log.i(TAG, "proBmp: height = " + height + ", width = " + width);
		int[][] gray256 = getGray256(srcBitmap);
		//
		int[][] binary = new int[height][width];
		for (int i = 0; i < height; i++) {
			for (int j = 0; j < width; j++) {
				if(gray256[i][j] > GRAYT) {
					binary[i][j] = GRAY_WHITE;
				} else {
					binary[i][j] = GRAY_BLACK;
				}
			}
		}
		
		// Must be cleared before deleteFH, which only ever assigns it, so a bar from an earlier
		// image cannot leak into this one.
		mRegionFH = null;
		// From here on, binary holds deleteFH's output: the strokes without the bar, or null when
		// there were no strokes.
		binary = deleteFH(MatrixArray.copyMatrix(binary));
		Log.i(TAG, "mRegionFH exist? "+(mRegionFH!=null));
		// With a bar found, the remaining strokes are split into the parts above and below it.
		// Without one, the Hough output is split by blank rows or fixed proportions instead.
		if(mRegionFH != null) {
			ArrayList<Bitmap> bitmapAL = fsCutByRegion(binary);
			if(bitmapAL != null && !bitmapAL.isEmpty() && bitmapAL.size() >= 2) {
				ArrayList<Bitmap> fsBitmapAL = new ArrayList<Bitmap>();
				fsBitmapAL.add(bitmapAL.get(0));
				// The source bitmap fills the middle slot; reg reads only indexes 0 and 2.
				fsBitmapAL.add(srcBitmap);
				fsBitmapAL.add(bitmapAL.get(1));
			return fsBitmapAL;
			} else {
				return null;
			}
		} else {
			int[][] houghMatrix = HoughFS.houghTransform(binary);
			return fsCutByShadow(houghMatrix);
		}
	}
	
	/**
	 * Unlike getSubBitmap, this only crops to the strokes and passes the crop to Zoom.zoomBmp with
	 * NORMAL_SIZE, with no 20x20 box and no re-thresholding.
	 */
	private Bitmap getSubBitmapFS(int[][] binary2) {
		int top, bottom, left, right;
		top = MatrixArray.getFirstValuePos(binary2, GRAY_WHITE)[0];
		bottom = MatrixArray.getLastValuePos(binary2, GRAY_WHITE)[0];
		int[][] copyMatrix = MatrixArray.transposition(binary2);
		left = MatrixArray.getFirstValuePos(copyMatrix, GRAY_WHITE)[0];
		right = MatrixArray.getLastValuePos(copyMatrix, GRAY_WHITE)[0];
		if(top != -1 && bottom != -1 && left != -1 && right != -1) {
			int rows = bottom - top + 1; int cols = right - left + 1;
			if(rows < 1 || cols < 1) {
				Log.i(TAG, "getSubBitmapFS error2");
				return null;
			}
			int[][] subMatrix = new int[rows][cols];
			for(int i = 0; i < rows; i++) {
				for(int j = 0; j < cols; j++) {
					subMatrix[i][j] = binary2[i+top][j+left];
				}
			}
			Bitmap oriBmp = pixels2Bitmap(subMatrix);
			oriBmp = Zoom.zoomBmp(oriBmp, NORMAL_SIZE);
			return oriBmp;
		} else {
			Log.i(TAG, "getSubBitmapFS error1");
			return null;
		}
	}
	
	/**
	 * Splits the stroke matrix left after the bar was removed into exactly two images. It uses one
	 * blank row band when there is exactly one, and otherwise a line through the bar's center.
	 */
	private ArrayList<Bitmap> fsCutByRegion(int[][] binary2) {
		
		int height = binary2.length;
		int width = binary2[0].length;
		// Horizontal projection: a row is blank when it has fewer than VALID_NUM stroke pixels.
		// The gap midpoints are found the same way as the column gaps in cut, but the scan starts
		// at row 0.
		int[] ax = new int[height];
		for (int i = 0; i < height; i++) {
			ax[i] = 0;
			for (int j = 0; j < width; j++) {
				if(binary2[i][j] == GRAY_WHITE) {
					ax[i]++;
				}
			}
			if(ax[i] < MathJar.VALID_NUM) {
				ax[i] = 0;
			} else {
				ax[i] = 1;
			}
		}
		//
		ArrayList<Integer> al1 = new ArrayList<Integer>();
		for (int i = 0; i < height - 1; i++) {
			if(ax[i] == 0) {
				int num1 = 1;
				for (int j = i + 1; j < height; j++) {
					if(ax[j] == 0) {
						num1++;
					} else {
						j = height;
					}
				}
				i = i + num1;
				al1.add((num1/2)+i-num1);
			}
		}
		int num = al1.size();
		ArrayList<Integer> splitPos1AL = new ArrayList<Integer>();
		// Position 0 is added unless a gap midpoint already sits at 0. When al1 is empty, the
		// first test alone decides, so get(0) is never reached.
		if(!al1.contains(0) || al1.get(0) > 3) {
			splitPos1AL.add(0);
		}
		for (int i = 0; i < num; i++) {
			splitPos1AL.add(al1.get(i));
		}
		if(!al1.contains(height - 1)) {
			splitPos1AL.add(height - 1);
		}
		//
		int[] cutPoses = new int[splitPos1AL.size()];
		for (int i = 0; i < splitPos1AL.size(); i++) {
			cutPoses[i] = splitPos1AL.get(i);
		}
		Log.i(TAG, "cut by region: cutPoses = " + Arrays.toString(cutPoses));
		ArrayList<Bitmap> bitmapAL = new ArrayList<Bitmap>();
		
		// Exactly one gap gives two bands. A band at most 28 rows tall is centered vertically in a
		// 28-row matrix; a taller one has its rows sampled down to 28. Bands with too few stroke
		// pixels are dropped, so the result can end up with fewer than two images.
		if((cutPoses.length - 1) == 2) {
			Log.i(TAG, "cut by region: shadow.");
			for (int i = 0; i < cutPoses.length - 1; i++) {
				int start = cutPoses[i];
				int end = cutPoses[i+1];
				int photoWidth = end-start+1;
				int[][] baseMatrix = null;
				
				int numPos = 0;
				if(photoWidth <= NORMAL_SIZE) {//高度不超过28的居中放入
					baseMatrix = new int[NORMAL_SIZE][width];
					int startPos = (NORMAL_SIZE-photoWidth)/2;
					int endPos = startPos + photoWidth - 1;
					for (int m = 0; m < NORMAL_SIZE; m++) {
						for (int n = 0; n < width; n++) {
							if((m >= startPos) && (m <= endPos)) {
								int realN = m - startPos + start;
								if(realN < height) {
									baseMatrix[m][n] = binary2[realN][n];
								} else {
									baseMatrix[m][n] = GRAY_BLACK;
								}
							} else {
								baseMatrix[m][n] = GRAY_BLACK;
							}
							if(baseMatrix[m][n] == GRAY_WHITE) numPos++;
						}
					}
					if(numPos >= MathJar.VALID_NUM) {
						Bitmap bitmap = getSubBitmapFS(baseMatrix);
						if(bitmap != null)
							bitmapAL.add(bitmap);
					}
					continue;
				}
				double zoomRatio = NORMAL_SIZE * 1.0 / photoWidth;//等比例缩放
				baseMatrix = new int[NORMAL_SIZE][width];
				for (int m = 0; m < NORMAL_SIZE; m++) {
					for (int n = 0; n < width; n++) {
						// Only rows are scaled here: a band of 56 rows starting at row 10 has
						// ratio 0.5, so output row 27 reads input row 64.
						int realN = (int) Math.round(m / zoomRatio + start);
						baseMatrix[m][n] = binary2[realN][n];
						if(baseMatrix[m][n] == GRAY_WHITE) numPos++;
					}
				}
				if(numPos < MathJar.VALID_NUM) continue;//去除有效数据太少的
				Bitmap bitmap = getSubBitmapFS(baseMatrix);
				if(bitmap != null)
					bitmapAL.add(bitmap);
			}
		} else {
			// With no single gap, the strokes are divided by a line through the bar's center,
			// tilted by the angle from calculateAngleMOI, in degrees. Center index 0 is a row and
			// index 1 a column, so centerX holds a row and centerY a column.
			int angle = mRegionFH.calculateAngleMOI();
			Log.i(TAG, "cut by region: angle = " + angle);
			double[] XY = mRegionFH.getCenterPoint();
			int centerX = (int)XY[0];
			int centerY = (int)XY[1];
			ArrayList<int[]> oneAL = new ArrayList<int[]>();
			ArrayList<int[]> otherAL = new ArrayList<int[]>();
			//过分数线中心点、倾角为angle的直线把白点分到两侧
			double k = Math.tan(Math.toRadians(angle));
			int sign = (int) (-(double) centerX - centerY * k);
			for (int h = 0; h < height; h++) {
				for (int w = 0; w < width; w++) {
					if(binary2[h][w] == GRAY_WHITE) {
						int[] pointArr = {h, w};
						// The line expression is truncated to int before its sign is tested, so
						// points less than one unit from the line count as zero and go to oneAL.
						// Which list holds the upper part depends on the sign of sign.
						if((int) (h - centerX - (w - centerY) * k) * sign >= 0) {
							oneAL.add(pointArr);
						} else {
							otherAL.add(pointArr);
						}
					}
				}
			}
			// Each side's points are boxed into their own matrix and normalized; the first side
			// always comes first in the result.
			int[][] fs1 = getPixelsFromAL(oneAL);
			int[][] fs2 = getPixelsFromAL(otherAL);
			bitmapAL.add(getSubBitmapFS(fs1));
			bitmapAL.add(getSubBitmapFS(fs2));
		}
		return bitmapAL;
	}

	/**
	 * Splits the Hough-transformed fraction image into three bands. It uses blank row gaps when
	 * they give exactly three bands, and fixed 4:1:4 row proportions otherwise.
	 */
	private ArrayList<Bitmap> fsCutByShadow(int[][] binary3) {
		
		int height = binary3.length;
		int width = binary3[0].length;
		int[] ax = new int[height];
		for (int i = 0; i < height; i++) {
			ax[i] = 0;
			for (int j = 0; j < width; j++) {
				if(binary3[i][j] == GRAY_WHITE) {
					ax[i]++;
				}
			}
			if(ax[i] < MathJar.VALID_NUM) {
				ax[i] = 0;
			} else {
				ax[i] = 1;
			}
		}
		//
		ArrayList<Integer> al1 = new ArrayList<Integer>();
		for (int i = 0; i < height - 1; i++) {
			if(ax[i] == 0) {
				int num1 = 1;
				for (int j = i + 1; j < height; j++) {
					if(ax[j] == 0) {
						num1++;
					} else {
						j = height;
					}
				}
				i = i + num1;
				al1.add((num1/2)+i-num1);
			}
		}
		int num = al1.size();
		ArrayList<Integer> splitPos1AL = new ArrayList<Integer>();
		if(!al1.contains(0) || al1.get(0) > 3) {
			splitPos1AL.add(0);
		}
		for (int i = 0; i < num; i++) {
			splitPos1AL.add(al1.get(i));
		}
		if(!al1.contains(height - 1)) {
			splitPos1AL.add(height - 1);
		}
		//
		int[] cutPoses = new int[splitPos1AL.size()];
		for (int i = 0; i < splitPos1AL.size(); i++) {
			cutPoses[i] = splitPos1AL.get(i);
		}
		Log.i(TAG, "cutPoses = " + Arrays.toString(cutPoses));
		ArrayList<Bitmap> bitmapAL = new ArrayList<Bitmap>();
		
		// Bands are centered or row-sampled to 28 rows as in fsCutByRegion. A band dropped for too
		// few stroke pixels leaves fewer than three images, and reg then reports -1.
		if((cutPoses.length - 1) == 3) {
			Log.i(TAG, "cut by shadow3.");
			for (int i = 0; i < cutPoses.length - 1; i++) {
				int start = cutPoses[i];
				int end = cutPoses[i+1];
				int photoWidth = end-start+1;
				int[][] baseMatrix = null;
				
				int numPos = 0;
				if(photoWidth <= NORMAL_SIZE) {//高度不超过28的居中放入
					baseMatrix = new int[NORMAL_SIZE][width];
					int startPos = (NORMAL_SIZE-photoWidth)/2;
					int endPos = startPos + photoWidth - 1;
					for (int m = 0; m < NORMAL_SIZE; m++) {
						for (int n = 0; n < width; n++) {
							if((m >= startPos) && (m <= endPos)) {
								int realN = m - startPos + start;
								if(realN < height) {
									baseMatrix[m][n] = binary3[realN][n];
								} else {
									baseMatrix[m][n] = GRAY_BLACK;
								}
							} else {
								baseMatrix[m][n] = GRAY_BLACK;
							}
							if(baseMatrix[m][n] == GRAY_WHITE) numPos++;
						}
					}
					if(numPos >= MathJar.VALID_NUM) {
						Bitmap bitmap = getSubBitmapFS(baseMatrix);
						if(bitmap != null)
							bitmapAL.add(bitmap);
					}
					continue;
				}
				double zoomRatio = NORMAL_SIZE * 1.0 / photoWidth;//等比例缩放
				baseMatrix = new int[NORMAL_SIZE][width];
				for (int m = 0; m < NORMAL_SIZE; m++) {
					for (int n = 0; n < width; n++) {
						int realN = (int) Math.round(m / zoomRatio + start);
						baseMatrix[m][n] = binary3[realN][n];
						if(baseMatrix[m][n] == GRAY_WHITE) numPos++;
					}
				}
				if(numPos < MathJar.VALID_NUM) continue;//去除有效数据太少的
				Bitmap bitmap = getSubBitmapFS(baseMatrix);
				if(bitmap != null)
					bitmapAL.add(bitmap);
			}
		} else {
			//按4:1:4的高度比例切成分子、分数线、分母
			int unit = (height) / 9;
			for(int i = 0; i < 3; i++) {
				int[][] baseMatrix = null;
				if(i == 0) {
					baseMatrix = new int[unit*4][width];
					for(int j = 0; j < unit*4; j++) {
						for(int k = 0; k < width; k++) {
							baseMatrix[j][k] = binary3[j][k];
						}
					}
				} else if(i == 1) {
					baseMatrix = new int[unit][width];
					for(int j = 0; j < unit; j++) {
						for(int k = 0; k < width; k++) {
							baseMatrix[j][k] = binary3[j+unit*4][k];
						}
					}
				} else {
					baseMatrix = new int[height-unit*5][width];
					for(int j = 0; j < height-unit*5; j++) {
						for(int k = 0; k < width; k++) {
							baseMatrix[j][k] = binary3[j+unit*5][k];
						}
					}
				}
				Bitmap bitmap = getSubBitmapFS(baseMatrix);
				bitmapAL.add(bitmap);
			}
		}
		
		return bitmapAL;
	}
	
	/**
	 * Builds the smallest matrix that holds all the listed (row, column) points, marking them
	 * white with everything else black. Returns null for a null or empty list.
	 */
	private int[][] getPixelsFromAL(ArrayList<int[]> AL) {
		if(AL == null || AL.isEmpty()) return null;
		int size = AL.size();
		int maxRow = 0, maxCol = 0, minRow = Integer.MAX_VALUE, minCol = Integer.MAX_VALUE;
		for (int i = 0; i < size; i++) {
			int[] pixelArr = AL.get(i);
			int row = pixelArr[0];
			int col = pixelArr[1];
			if(row < minRow) {
				minRow = row;
			}
			if(row > maxRow) {
				maxRow = row;
			}
			if(col < minCol) {
				minCol = col;
			}
			if(col > maxCol) {
				maxCol = col;
			}
		}
		if(minRow > maxRow || minCol > maxCol) {
			return null;
		}
		int[][] reserveZone = MatrixArray.getInitMatrix(maxRow-minRow+1, maxCol-minCol+1, GRAY_BLACK);
		for (int i = 0; i < size; i++) {
			int[] pixelArr = AL.get(i);
			int row2 = pixelArr[0];
			int col2 = pixelArr[1];
			reserveZone[row2-minRow][col2-minCol] = GRAY_WHITE;
		}
		return reserveZone;
	}
	
	/**
	 * Removes the fraction bar from a stroke matrix. It labels 8-connected regions, repeating the
	 * four directional passes until the region count stops changing, and stores any bar-shaped
	 * region in mRegionFH. It returns the other regions painted white, or null when there are no
	 * strokes or the bar was the only region.
	 */
	private int[][] deleteFH(int[][] binary4) {
		//找出并去除分数线区域，分数线保存在mRegionFH中
		int rows = binary4.length;
		int cols = binary4[0].length;
		int[][] binary5 = MatrixArray.copyMatrix(binary4);
		int top, bottom;
		top = MatrixArray.getFirstValuePos(binary5, GRAY_WHITE)[0];
		bottom = MatrixArray.getLastValuePos(binary5, GRAY_WHITE)[0];
		if(top != -1 && bottom != -1) {
			//每个白点先给一个不同的标号
			int[][] rotateMatrix = MatrixArray.getInitMatrix(rows, cols, GRAY_BLACK);
			int count = 0;
		    // Same unique row-major labeling as in getRegions; count is the largest label, which
		    // sizes the tally array below.
		    for(int i = top; i <= bottom; i++) {
		        for(int j = 0; j < cols; j++) {
		        	if(binary5[i][j] == GRAY_WHITE) {
		        		rotateMatrix[i][j] = ++count;
		        	} else {
		        		rotateMatrix[i][j] = GRAY_BLACK;
		        	}
		        }
		    }
		    int lastNum = rows*cols+1;//初始值大于可能的区域数，保证至少扫描两轮
		    int num = 1;
		    Log.i(TAG, "连通域-次数：" + num);
		    //反复扫描，直到区域个数不再变化
		    do {
				//从上往下、从左往右遍历，把周围八点中的标号改成其中最小的正值
			    for(int i = top; i <= bottom; i++) {
			        for(int j = 0; j < cols; j++) {
						if(rotateMatrix[i][j] > 0) {
							int minValue = Integer.MAX_VALUE;
							//先找出周围最小的标号
							for(int k = -1; k <= 1; k++) {
								for(int l = -1; l <= 1; l++) {
									try {
										int value = rotateMatrix[i+k][j+l];
										if(value < minValue && value > GRAY_BLACK) {
											minValue = value;
										}
									} catch (Exception e) {}
								}
							}
							//然后比它大的改成最小值
							for(int k = -1; k <= 1; k++) {
								for(int l = -1; l <= 1; l++) {
									try {
										if(rotateMatrix[i+k][j+l] > minValue) {
											rotateMatrix[i+k][j+l] = minValue;
										}
									} catch (Exception e) {}
								}
							}
						}
			        }
			    }
				//然后从下往上、从右往左遍历
			    for(int i = bottom; i >= top; i--) {
			        for(int j = cols - 1; j >= 0; j--) {
						if(rotateMatrix[i][j] > 0) {
							int minValue = Integer.MAX_VALUE;
							//先找出周围最小的标号
							for(int k = 1; k >= -1; k--) {
								for(int l = 1; l >= -1; l--) {
									try {
										int value = rotateMatrix[i+k][j+l];
										if(value < minValue && value > GRAY_BLACK) {
											minValue = value;
										}
									} catch (Exception e) {}
								}
							}
							//然后比它大的改成最小值
							for(int k = 1; k >= -1; k--) {
								for(int l = 1; l >= -1; l--) {
									try {
										if(rotateMatrix[i+k][j+l] > minValue) {
											rotateMatrix[i+k][j+l] = minValue;
										}
									} catch (Exception e) {}
								}
							}
						}
			        }
			    }
				//然后从上往下、从右往左遍历
			    for(int i = top; i <= bottom; i++) {
			        for(int j = cols - 1; j >= 0; j--) {
						if(rotateMatrix[i][j] > 0) {
							int minValue = Integer.MAX_VALUE;
							//先找出周围最小的标号
							for(int k = 1; k >= -1; k--) {
								for(int l = 1; l >= -1; l--) {
									try {
										int value = rotateMatrix[i+k][j+l];
										if(value < minValue && value > GRAY_BLACK) {
											minValue = value;
										}
									} catch (Exception e) {}
								}
							}
							//然后比它大的改成最小值
							for(int k = 1; k >= -1; k--) {
								for(int l = 1; l >= -1; l--) {
									try {
										if(rotateMatrix[i+k][j+l] > minValue) {
											rotateMatrix[i+k][j+l] = minValue;
										}
									} catch (Exception e) {}
								}
							}
						}
			        }
			    }
				//然后从下往上、从左往右遍历
			    for(int i = bottom; i >= top; i--) {
			        for(int j = 0; j < cols; j++) {
						if(rotateMatrix[i][j] > 0) {
							int minValue = Integer.MAX_VALUE;
							//先找出周围最小的标号
							for(int k = 1; k >= -1; k--) {
								for(int l = 1; l >= -1; l--) {
									try {
										int value = rotateMatrix[i+k][j+l];
										if(value < minValue && value > GRAY_BLACK) {
											minValue = value;
										}
									} catch (Exception e) {}
								}
							}
							//然后比它大的改成最小值
							for(int k = 1; k >= -1; k--) {
								for(int l = 1; l >= -1; l--) {
									try {
										if(rotateMatrix[i+k][j+l] > minValue) {
											rotateMatrix[i+k][j+l] = minValue;
										}
									} catch (Exception e) {}
								}
							}
						}
			        }
			    }
			    //统计每个标号的像素点个数
				int[] countAX = new int[count + 1];
				for(int i = top; i <= bottom; i++) {
			        for(int j = 0; j < cols; j++) {
			        	if(rotateMatrix[i][j] > 0) {
			        		countAX[rotateMatrix[i][j]] ++;
			        	}
			        }
				}
			    //统计区域个数
				int localFS = 0;
				for (int i = 1; i < countAX.length; i++) {
					if(countAX[i] >= 1) {
						localFS++;
					}
				}
			    // Stops once a full round of four passes leaves the region count unchanged; until
			    // then, the current count becomes the value to compare against.
			    if(localFS == lastNum) {
					int[][] blackAndWhiteMartrix = MatrixArray.getInitMatrix(rows, cols, GRAY_BLACK);
					HashMap<Integer, RegionFlag> tempRegionHM = new HashMap<Integer, RegionFlag>();
				    //将相同标号的点统计在一起。
					for(int i = top; i <= bottom; i++) {
				        for(int j = 0; j < cols; j++) {
				        	int pixel = rotateMatrix[i][j];
				        	if(pixel > 0) {
				        		RegionFlag regionFlag = tempRegionHM.get(pixel);
				        		if(regionFlag == null) {
				        			regionFlag = new RegionFlag(pixel);
				        		}
			        			regionFlag.addPixel(i, j);
				        		tempRegionHM.put(pixel, regionFlag);
				        	}
				        }
					}
					int num2 = 0;
					HashMap<Integer, RegionFlag> regionHM = new HashMap<Integer, RegionFlag>();
					// Regions are checked in label order, and every bar-shaped region is removed
					// from the output. If more than one matches, the last one checked is what
					// mRegionFH holds.
					for (int i = 1; i <= count; i++) {
						RegionFlag regionFlag = tempRegionHM.get(i);
				 			if(regionFlag != null) {
				 				int account = regionFlag.getAccount();
							if(account == 0) {
								tempRegionHM.remove(i);
								continue;
							}
							// End points are computed before getHeight and getWidth are read for
							// the bar test.
							regionFlag.calculateEndPoints();
							int height2 = regionFlag.getHeight();
							int width2 = regionFlag.getWidth();
							// A bar must be at least twice as wide as tall, at least half the
							// matrix width wide, and under 16 rows tall. With 100 columns, a
							// region 60 wide and 5 tall qualifies, but one 40 wide does not.
							if((double)width2/height2 >= 2 && width2 >= cols/2 && height2 < 16) {//分数线
								mRegionFH = regionFlag;
								//去除
								tempRegionHM.remove(i);
							} else {
								regionFlag.setFlag(count);
								regionHM.put(num2, regionFlag);
								num2 ++;
							}
						}
					}
					//
					for (int i = 0; i < num2; i++) {
						RegionFlag regionFlag = regionHM.get(i);
						int account = regionFlag.getAccount();
						ArrayList<int[]> pixelAL = regionFlag.getPixelAL();
						for (int j = 0; j < account; j++) {
							int[] pixel = pixelAL.get(j);
							blackAndWhiteMartrix[pixel[0]][pixel[1]] = GRAY_WHITE;
						}
						regionFlag.calculateEccentricity();
						regionHM.put(i, regionFlag);
					}
					//
					if(num2 == 0) {
						return null;
					} else {
						return blackAndWhiteMartrix;
					}
			    }
			    num ++;
			    Log.i(TAG, "连通域-次数：" + num);
				lastNum = localFS;
		    } while (true);
		}
		return null;
	}

	/**
	 * Turns a matrix of 0..255 values into an opaque gray ARGB bitmap, using the first row's
	 * length as the width. Returns null for a null matrix.
	 */
	public static Bitmap pixels2Bitmap(int[][] martrix) {
		if(martrix == null)return null;
		int height = martrix.length;
		int width = martrix[0].length;
		Bitmap copyBitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
		int[] pixels = new int[width * height];
		for (int i = 0; i < height; i++) {
			for (int j = 0; j < width; j++) {
				int pixel = martrix[i][j];
				// The value is copied into the red, green and blue bytes with full alpha, so 255
				// becomes white and 0 black.
				int newPix = 0xff000000 | (pixel<<16) | (pixel<<8) | pixel;
				pixels[i * width + j] = newPix;
			}
		}
		copyBitmap.setPixels(pixels, 0, width, 0, 0, width, height);
		return copyBitmap;
	}
	
	/**
	 * 按比例缩放图片到指定高度
	 */
	public static Bitmap zoomBmp(Bitmap bitmap, int height) {
		if(bitmap == null) return null;
		int w = bitmap.getWidth();
		int h = bitmap.getHeight();
		// 缩放比
		float zoomUnits = (float) h / height;

		Matrix m = new Matrix();
		// Both axes are scaled by height/h, so the aspect ratio is kept; a 300x150 bitmap zoomed
		// to height 120 becomes 240x120. Filtering is on.
		m.postScale(1 / zoomUnits, 1 / zoomUnits);
		Bitmap bmp2 = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(),
				bitmap.getHeight(), m, true);
		//获取缩放后的新图片的宽高
		h = bmp2.getHeight();
		w = bmp2.getWidth();
		int[] pixels = new int[w*h];
		bmp2.getPixels(pixels, 0, w, 0, 0, w, h);
		
		return bmp2;

	}

	/**
	 * 按比例缩放图片，使其宽高都不超过指定值
	 */
	public static Bitmap zoomBmp(Bitmap bitmap, int width, int height) {

		int w = bitmap.getWidth();
		int h = bitmap.getHeight();
		// 缩放比
		float zoomUnits = Math.max((float) w / width, (float) h / height);

		Matrix m = new Matrix();
		// The larger ratio decides, so the result fits inside the box on both axes and small
		// images are enlarged: 10x5 into 20x20 uses ratio 0.5 and gives 20x10.
		m.postScale(1 / zoomUnits, 1 / zoomUnits);
		Bitmap bmp2 = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(),
				bitmap.getHeight(), m, true);
		//获取缩放后的新图片的宽高
		h = bmp2.getHeight();
		w = bmp2.getWidth();
		int[] pixels = new int[w*h];
		bmp2.getPixels(pixels, 0, w, 0, 0, w, h);
		
		return bmp2;

	}
	
	/**
	 * Starts one RegTask per digit bitmap and reports through finishReg once every task has called
	 * back. Empty input or an exception while creating or starting tasks reports -1 with "?".
	 */
	private void recognition(ArrayList<Bitmap> cutBitmapAL) {
		long startTime = System.currentTimeMillis();
		try {
			if(cutBitmapAL == null || cutBitmapAL.isEmpty()) {
				mRegStatus = -1;
				mRegAnswer = "?";
				finishReg();
				return;
			}
			// Digit i is checked against character i of the full answer, so the bitmaps must be in
			// left-to-right order.
			final String answer = mAnswer;
			final int size = cutBitmapAL.size();
			mRegTasks = new RegTask[size];
			mRegStrs = new String[size];
			for (int i = 0; i < size; i++) {
				mRegStrs[i] = "?";
			}
			mRegLength = 0;
			mEndLength = 0;
			for (int i = 0; i < size; i++) {
				String answerOne = answer.substring(i,i+1);
				mRegTasks[i] = new RegTask(mContext, i, cutBitmapAL.get(i), answerOne, answer, new RegTask.RegTaskListener() {
					@Override
					public void onEnd(boolean result, int order, String resultStr, String resultAnswer) {
						// Results are stored by the task's order index rather than by arrival, so
						// the joined answer keeps digit order whichever task ends first.
						mEndLength++;
						mRegStrs[order] = resultStr;
						if(result) {
							mRegLength++;
						}
						// The result is decided only once, by the callback that brings the end
						// count up to size.
						if(mEndLength == size) {
							long regTime = System.currentTimeMillis() - startTime;
							Log.i(TAG, "time: reg = " + mDecimalFormat.format((double)regTime/1000D) + "s");
							// Full success reports the expected answer itself. Otherwise the digit
							// results are joined, and any "?" among them turns the whole answer
							// into "?".
							if(mRegLength == size) {
								mRegAnswer = mAnswer;
								mRegStatus = 1;
							} else {
								mRegAnswer = "";
								for (int j = 0; j < size; j++) {
									mRegAnswer += mRegStrs[j];
								}
								int index = mRegAnswer.indexOf("?");
								if(index != -1) {
									mRegAnswer = "?";
								}
								mRegStatus = 0;
							}
							finishReg();
						}
					}
				});
				mRegTasks[i].start();
			}
		} catch (Exception e) {
			Log.i(TAG, "regcognition exception is " + e.toString());
			mRegStatus = -1;
			mRegAnswer = "?";
			finishReg();
		}
	}

	/**
	 * Runs the digit tasks for the part above the bar and the part below it as two groups with
	 * separate counters. Both groups share mRegStatus and mRegAnswer, and one finishReg call is
	 * made after every task in both groups has ended.
	 */
	private void recognitionFS(ArrayList<Bitmap> cutFZBitmapAL, String fzAnswer, ArrayList<Bitmap> cutFMBitmapAL, String fmAnswer) {
		if(cutFZBitmapAL == null || cutFZBitmapAL.isEmpty() || cutFMBitmapAL == null || cutFMBitmapAL.isEmpty()) {
			mRegStatus = -1;
			mRegAnswer = "?";
			finishReg();
			return;
		}
		// The sizes are captured as finals so both groups' callbacks can compare each counter
		// against the other group's size.
		final int sizeFZ = cutFZBitmapAL.size();
		final int sizeFM = cutFMBitmapAL.size();
		final long startTime = System.currentTimeMillis();
		try {
			mRegTasksFZ = new RegTask[sizeFZ];
			mRegStrsFZ = new String[sizeFZ];
			for (int i = 0; i < sizeFZ; i++) {
				mRegStrsFZ[i] = "?";
			}
			mRegLengthFZ = 0;
			mEndLengthFZ = 0;
			for (int i = 0; i < sizeFZ; i++) {
				String answerOne = fzAnswer.substring(i,i+1);
				mRegTasksFZ[i] = new RegTask(mContext, i, cutFZBitmapAL.get(i), answerOne, fzAnswer, new RegTask.RegTaskListener() {
					@Override
					public void onEnd(boolean result, int order, String resultStr, String resultAnswer) {
						mEndLengthFZ++;
						mRegStrsFZ[order] = resultStr;
						if(result) {
							mRegLengthFZ++;
						}
						// Each group decides status and answer when its own last task ends, using
						// the other group's current counters and strings. Status 1 needs every
						// task in both groups to succeed; otherwise the answer is the joined upper
						// results, "/", and the joined lower results, so "13/5" with no "?"
						// reports status 0.
						if(mEndLengthFZ == sizeFZ) {
							if(mRegLengthFZ == sizeFZ && mRegLengthFM == sizeFM) {
								mRegAnswer = mAnswer;
								mRegStatus = 1;
							} else {
								mRegAnswer = "";
								for (int j = 0; j < sizeFZ; j++) {
									mRegAnswer += mRegStrsFZ[j];
								}
								mRegAnswer += "/";
								for (int j = 0; j < sizeFM; j++) {
									mRegAnswer += mRegStrsFM[j];
								}
								int index = mRegAnswer.indexOf("?");
								if(index != -1) {
									mRegAnswer = "?";
								}
								mRegStatus = 0;
							}
						}
						// finishReg fires from whichever callback finds both end counts complete.
						if(mEndLengthFZ == sizeFZ && mEndLengthFM == sizeFM) {
							long regTime = System.currentTimeMillis() - startTime;
							Log.i(TAG, "time: reg = " + mDecimalFormat.format((double)regTime/1000D) + "s");
							finishReg();
						}
					}
				});
				mRegTasksFZ[i].start();
			}
		} catch (Exception e) {
			Log.i(TAG, "regcognition fz exception is " + e.toString());
			mRegStatus = -1;
			mRegAnswer = "?";
			finishReg();
		}
		// The lower group's arrays and counters are created after every upper task has been
		// started.
		try {
			mRegTasksFM = new RegTask[sizeFM];
			mRegStrsFM = new String[sizeFM];
			for (int i = 0; i < sizeFM; i++) {
				mRegStrsFM[i] = "?";
			}
			mRegLengthFM = 0;
			mEndLengthFM = 0;
			for (int i = 0; i < sizeFM; i++) {
				String answerOne = fmAnswer.substring(i,i+1);
				mRegTasksFM[i] = new RegTask(mContext, i, cutFMBitmapAL.get(i), answerOne, fmAnswer, new RegTask.RegTaskListener() {
					@Override
					public void onEnd(boolean result, int order, String resultStr, String resultAnswer) {
						mEndLengthFM++;
						mRegStrsFM[order] = resultStr;
						if(result) {
							mRegLengthFM++;
						}
						if(mEndLengthFM == sizeFM) {
							if(mRegLengthFM == sizeFM && mRegLengthFZ == sizeFZ) {
								mRegAnswer = mAnswer;
								mRegStatus = 1;
							} else {
								mRegAnswer = "";
								for (int j = 0; j < sizeFZ; j++) {
									mRegAnswer += mRegStrsFZ[j];
								}
								mRegAnswer += "/";
								for (int j = 0; j < sizeFM; j++) {
									mRegAnswer += mRegStrsFM[j];
								}
								int index = mRegAnswer.indexOf("?");
								if(index != -1) {
									mRegAnswer = "?";
								}
								mRegStatus = 0;
							}
						}
						if(mEndLengthFZ == sizeFZ && mEndLengthFM == sizeFM) {
							long regTime = System.currentTimeMillis() - startTime;
							Log.i(TAG, "time: reg = " + mDecimalFormat.format((double)regTime/1000D) + "s");
							finishReg();
						}
					}
				});
				mRegTasksFM[i].start();
			}
		} catch (Exception e) {
			Log.i(TAG, "regcognition fm exception is " + e.toString());
			mRegStatus = -1;
			mRegAnswer = "?";
			finishReg();
		}
		
	}

	private boolean ifNumber(String answer) {
		boolean flag = false;
		if(answer == null || answer.isEmpty()) return flag;
		if(answer.equals("0") || answer.equals("1") || answer.equals("2") || answer.equals("3") || answer.equals("4") || answer.equals("5")
				|| answer.equals("6") || answer.equals("7") || answer.equals("8") || answer.equals("9")) {
			flag = true;
		}
		return flag;
	}

}
