/*
 * Judges four bitmaps on four threads and reports through SignListener whether exactly one of them
 * is graded as a page. judge resets the shared status array, and each SignRunnable fits its bitmap
 * into 160 by 160, runs judgeBmp and stores the grade under the array's lock. judgeBmp keeps
 * round, compact regions of the binarized image and grades the largest by the mean value of its
 * central half. The last thread to store a grade sends the single callback, on that worker thread.
 */
package com.evravio;

import android.graphics.Bitmap;
import android.util.Log;

import com.evravio.BasicPro.BPRegion;

import java.util.ArrayList;
import java.util.HashMap;

public class Sign {

	public static String TAG = "Sign";
	static int sJudgeNum = 0;
	/**
	 * 1000 marks an index whose grade is not stored yet; judgeBmp only returns 1, 0 or -1.
	 */
	static int[] sStatuses = { 1000, 1000, 1000, 1000 };
	static int ZOOM_SIZE = 160;
	static int SIGN_OK = 1;
	static int SIGN_PAGE = 0;
	static int SIGN_NO = -1;

	public interface SignListener {
		public void onChecked(boolean success, int setPosition, int[] checkOutcome);
	}

	/**
	 * Without a listener, bad input returns with no callback; otherwise it is reported at once as
	 * failure with all outcomes -1.
	 */
	public static void judge(Bitmap[] bitmaps, SignListener signListener) {
		try {
			if (bitmaps == null || bitmaps.length != 4 || signListener == null) {
				if (signListener != null)
					signListener.onChecked(false, -1, new int[] { -1, -1, -1, -1 });
				return;
			}
			sJudgeNum = 0;
			// Replaced before the runnables are built, so their field initializer captures this
			// call's array.
			sStatuses = new int[] { 1000, 1000, 1000, 1000 };
			// A one-element array lets all four runnables share one mutable count of finished
			// grades.
			int[] judgeCount = { 0 };
			for (int i = 0; i < 4; i++) {
				SignRunnable sr = new SignRunnable(bitmaps[i], i, signListener);
				sr.sJudgeCount = judgeCount;
				Thread thread = new Thread(sr);
				thread.start();
			}

		} catch (Exception e) {
			Log.i(TAG, "judge exception: " + e.toString());
			if (signListener != null)
				signListener.onChecked(false, -1, new int[] { -1, -1, -1, -1 });
		}
	}

	private static class SignRunnable implements Runnable {
		Bitmap sBmp;
		int sBmpIndex;
		SignListener sSignListener;
		// State of one judge call, captured when judge builds the runnable.
		int[] sStatuses = Sign.sStatuses;
		int[] sJudgeCount;

		public SignRunnable(Bitmap bitmap, int index, SignListener signListener) {
			sBmp = BasicPro.zoomFit(bitmap, ZOOM_SIZE, ZOOM_SIZE);
			sBmpIndex = index;
			sSignListener = signListener;
		}

		public void run() {
			try {
				int status = judgeBmp(sBmp, sBmpIndex);
				// Storing, counting and the unset check share one lock, so only the thread that
				// fills the last slot gets past this block.
				synchronized (sStatuses) {
					sStatuses[sBmpIndex] = status;
					sJudgeCount[0]++;
					if (sStatuses[0] == 1000 || sStatuses[1] == 1000 || sStatuses[2] == 1000 || sStatuses[3] == 1000) {
						if (sJudgeCount[0] == 4 && sSignListener != null) {
							sSignListener.onChecked(false, -1, new int[] { -1, -1, -1, -1 });
						}
						return;
					}
				}

				if (sSignListener != null) {
					int setPosition = -1, num = 0, numOk = 0;
					boolean success = false;
					// For {1, 0, 1, 1}, num is 4 and numOk is 1, so success is true with the
					// one-based setPosition 2; {0, 0, 1, 1} or any -1 gives failure with -1.
					for (int i = 0; i < 4; i++) {
						if (sStatuses[i] == 0) {
							setPosition = i + 1;
							num++;
							numOk++;
						}
						if (sStatuses[i] == 1) {
							num++;
						}
					}
					if (num == 4 && numOk == 1) {
						success = true;
					} else {
						setPosition = -1;
					}
					sSignListener.onChecked(success, setPosition, sStatuses);
				}
			} catch (Exception e) {
				if (sSignListener != null)
					sSignListener.onChecked(false, -1, new int[] { -1, -1, -1, -1 });
			}
		}
	}

	private static int judgeBmp(Bitmap bitmap, int index) {
		try {
			if (bitmap == null)
				return SIGN_NO;

			// gray
			int[][] grayBitmap = BasicPro.gray(bitmap);

			// binary
			int[][] binarys = BasicPro.binary(grayBitmap);

			// noise and region
			BasicPro bp = new BasicPro();
			// Index 0 is the binary matrix, 1 the regions keyed by number, 2 an object only
			// checked for null.
			Object[] obj = bp.noiseAndRegion(binarys, 0);

			binarys = (int[][]) obj[0];
			HashMap<Integer, BPRegion> hashMap = (HashMap<Integer, BPRegion>) obj[1];
			Object bp_hashMap = obj[2];

			if (binarys == null || hashMap == null || bp_hashMap == null) {
				Log.i(TAG, "region null");
				return SIGN_NO;
			}

			if (hashMap.size() > 16)
				return SIGN_NO;

			int height = bitmap.getHeight();
			int width = bitmap.getWidth();

			// region select
			HashMap<Integer, BPRegion> hashMapB = new HashMap<Integer, BasicPro.BPRegion>();
			int size = hashMap.size();
			int setNum = 0;
			// Keys 0 to size-1 are assumed; a missing key makes region null, and the exception
			// ends in SIGN_NO.
			for (int n = 0; n < size; n++) {
				BPRegion region = hashMap.get(n);
				region.calculateEndPoints();
				int bpHeight = region.getHeight();
				int bpWidth = region.getWidth();
				// Regions under an eighth of the bitmap in either side are erased to 255; for 160
				// by 160 that is under 20 pixels.
				if (bpHeight < height / 8 || bpWidth < width / 8) {
					ArrayList<int[]> listArrayList = region.getPixelAL();
					for (int i = 0; i < listArrayList.size(); i++) {
						int[] point = listArrayList.get(i);
						int x = point[0];
						int y = point[1];
						binarys[x][y] = 255;
					}
					hashMap.remove(n);
					continue;
				}

				region.calculateEccentricity();

				double density = region.getDensity();
				double eccentricity = region.getEccentricity();
				double dotWhRatio = region.getWhRatio();
				double dotAccount = region.getAccount();

				// Survivors must be dense, near circular, nearly square and at least 64 pixels;
				// they are renumbered from 0 in hashMapB.
				if (density < 0.5 || eccentricity > 1.5 || dotWhRatio < 0.8 || dotWhRatio > 1.25 || dotAccount < 64) {
					ArrayList<int[]> listArrayList = region.getPixelAL();
					for (int i = 0; i < listArrayList.size(); i++) {
						int[] point = listArrayList.get(i);
						int x = point[0];
						int y = point[1];
						binarys[x][y] = 255;
					}
					hashMap.remove(n);
					continue;
				}

				hashMapB.put(setNum, region);
				setNum++;
			}

			if (setNum < 1)
				return SIGN_NO;

			// max region
			int wh = 0;
			BPRegion regionB = null;
			for (int i = 0; i < setNum; i++) {
				BPRegion region = hashMapB.get(i);
				region.calculateEndPoints();
				int bpHeight = region.getHeight();
				int bpWidth = region.getWidth();
				int bpWh = bpHeight * bpWidth;
				// Largest bounding box area wins; on a tie the earlier region stays.
				if (bpWh > wh) {
					wh = bpWh;
					regionB = region;
				}
			}

			if (regionB == null)
				return SIGN_NO;

			// cut
			regionB.calculateEndPoints();
			int[] sPoints = regionB.getRect();
			int left = sPoints[0];
			int right = sPoints[1];
			int up = sPoints[2];
			int down = sPoints[3];
			int cutW = right - left;
			int cutH = down - up;

			// Keeps the central half, e.g. left 20 and right 100 become 40 and 80.
			sPoints[0] = left + cutW / 4;
			sPoints[1] = right - cutW / 4;
			sPoints[2] = up + cutH / 4;
			sPoints[3] = down - cutH / 4;

			int[][] result = BasicPro.cutArea(binarys, sPoints);
			int h = result.length;
			int w = result[0].length;
			int n = 0;
			for (int x = 0; x < h; x++) {
				for (int y = 0; y < w; y++) {
					n += result[x][y];
				}
			}
			// Integer mean of the cut; an empty cut throws and is caught as SIGN_NO. A mean of 96
			// or more gives SIGN_PAGE.
			n = n / (h * w);
			if (n >= 96)
				return SIGN_PAGE;
			else
				return SIGN_OK;

		} catch (Exception e) {
			Log.i(TAG, "judgeBmp exception is " + e.toString());
			return SIGN_NO;
		}
	}

}
