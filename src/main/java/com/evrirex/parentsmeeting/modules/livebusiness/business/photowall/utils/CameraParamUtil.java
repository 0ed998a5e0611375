/*
 * Chooses camera preview and picture sizes from the lists reported by `Camera.Parameters`, through
 * one shared lazily created instance. `getPreviewSizeNew` sorts the preview list and hands it to
 * `getBestSupportedSize`, which filters by a size range and matches the aspect ratio of the view
 * stored by `setPreviewViewSize`. That setter must be called first, or the largest size's own
 * ratio is used. `getPictureSizeNew` and the screen-based `getBestSize` both go through
 * `getSupportSize` and `getSize22`, which pick by aspect ratio within a 0.1 tolerance and
 * otherwise take the nearest ratio.
 */
package com.evrirex.parentsmeeting.modules.livebusiness.business.photowall.utils;

import android.app.Activity;
import android.content.Context;
import android.graphics.Point;
import android.hardware.Camera;
import android.hardware.Camera.Size;

import com.evrirex.lib.framework.utils.SizeUtils;

import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class CameraParamUtil {

    /**
     * 预览尺寸下限
     */
    private static final int PREVIEW_MIN_WIDTH = 1280;
    private static final int PREVIEW_MIN_HEIGHT = 720;

    /**
     * When set and matching a supported size exactly, that size is returned before any range or
     * ratio check.
     */
    private Point specificPreviewSize;

    /**
     * 可选预览尺寸的范围
     */
    private static final int MAX_PREVIEW_WIDTH = 2560;
    private static final int MAX_PREVIEW_HEIGHT = 2560;

    private static final int MIN_PREVIEW_WIDTH = 720;
    private static final int MIN_PREVIEW_HEIGHT = 720;

    private static CameraParamUtil cameraParamUtil;
    private Point previewViewSize;

    private CameraParamUtil() {}

    /**
     * Creates the instance on first call and returns the same one afterwards, so the view size set
     * earlier persists across callers.
     */
    public static CameraParamUtil getInstance() {
        if (cameraParamUtil == null) {
            cameraParamUtil = new CameraParamUtil();
            return cameraParamUtil;
        } else {
            return cameraParamUtil;
        }
    }

    /**
     * 判断是否支持某种对焦模式
     */
    public boolean isSupportedFocusMode(List<String> focusModes, String focusMode) {
        // Exact string match against the camera's reported focus modes.
        for (int i = 0; i < focusModes.size(); i++) {
            if (focusMode.equals(focusModes.get(i))) {
                return true;
            }
        }
        return false;
    }

    /**
     * 判断是否支持某种图片格式
     */
    public boolean isSupportedPictureFormats(List<Integer> pictureFormats, int reqPicuturFormat) {
        for (int i = 0; i < pictureFormats.size(); i++) {
            if (reqPicuturFormat == pictureFormats.get(i).intValue()) {
                return true;
            }
        }
        return false;
    }

    /**
     * Needs at least two picture sizes to choose; with one it returns that size and with none it
     * returns null. The preview size is the ratio target.
     */
    public Size getPictureSizeNew(Camera.Parameters params, Size previewSize) {
        if (previewSize == null || params == null) {
            return null;
        }
        Size mPictureSize = null;
        List<Size> sizes = params.getSupportedPictureSizes();
        if (sizes.size() <= 0) {
            return null;
        } else if (sizes.size() == 1) {
            return sizes.get(0);
        }
        Point pointNew = new Point();
        pointNew.x = previewSize.width;
        pointNew.y = previewSize.height;

        Collections.sort(sizes, new Comparator<Size>() {

            public int compare(final Size a, final Size b) {
                // Ascending by width, so among picture sizes with equal ratio fit,
                // `getSupportSize` keeps the later, wider one because it compares with `<=`.
                return a.width == b.width ? 0 : a.width > b.width ? 1 : -1;
            }
        });

        // `Double.MAX_VALUE` makes the high-resolution branch in `getSupportSize` unreachable, so
        // the choice is purely the closest ratio within 0.1.
        mPictureSize = getSupportSize(sizes, pointNew, Double.MAX_VALUE);
        return mPictureSize;
    }

    public Size getPreviewSizeNew(Camera.Parameters params, Context activity) {
        Size mPreSize = null;
        List<Size> prelist = params.getSupportedPreviewSizes();
        if (prelist == null || prelist.size() <= 0) {
            return null;
        } else if (prelist.size() == 1) {
            return prelist.get(0);
        }

        Collections.sort(prelist, new Comparator<Size>() {

            public int compare(final Size a, final Size b) {
                return a.width == b.width ? 0 : a.width > b.width ? 1 : -1;
            }
        });

        mPreSize = getBestSupportedSize(prelist);

        return mPreSize;
    }

    public void setPreviewViewSize(Point previewViewSize) {
        this.previewViewSize = previewViewSize;
    }

    /**
     * 选择尺寸范围内比例最接近预览view的size
     */
    private Size getBestSupportedSize(List<Size> sizeList) {
        // Sorts largest first, by width and then by height, and starts from the largest size. A
        // candidate within 720..2560 on both sides replaces the best when the best is out of range
        // or when its short/long ratio is closer to the view's.
        if (sizeList.size() < 1) {
            return null;
        }

        Size[] sizes = sizeList.toArray(new Size[0]);
        Arrays.sort(sizes, new Comparator<Size>() {
            public int compare(Size o1, Size o2) {
                if (o1.width > o2.width) {
                    return -1;
                } else if (o1.width == o2.width) {
                    return o1.height <= o2.height ? 1 : -1;
                } else {
                    return 1;
                }
            }
        });
        sizeList = Arrays.asList(sizes);

        Size bestSize = sizeList.get(0);
        float previewViewRatio;
        if (previewViewSize != null) {
            previewViewRatio = (float) previewViewSize.x / (float) previewViewSize.y;
        } else {
            previewViewRatio = (float) bestSize.width / (float) bestSize.height;
        }

        // The ratio is normalized to at most 1 because it is compared with height/width of
        // landscape camera sizes.
        if (previewViewRatio > 1) {
            previewViewRatio = 1 / previewViewRatio;
        }

        for (Size s : sizeList) {
            if (specificPreviewSize != null && specificPreviewSize.x == s.width && specificPreviewSize.y == s.height) {
                return s;
            }
            if (s.width > MAX_PREVIEW_WIDTH || s.height > MAX_PREVIEW_HEIGHT) {
                continue;
            }
            if (s.width >= MIN_PREVIEW_WIDTH && s.height >= MIN_PREVIEW_HEIGHT) {
                // For example, a 1080x1920 view gives 0.5625, so 1920x1080 (difference 0) beats
                // 1280x960 (0.75).
                if (bestSize.width > MAX_PREVIEW_WIDTH || bestSize.height > MAX_PREVIEW_HEIGHT
                        || Math.abs((s.height / (float) s.width) - previewViewRatio) < Math.abs(bestSize.height / (float) bestSize.width - previewViewRatio)) {
                    bestSize = s;
                }
            }
        }
        return bestSize;
    }

    /**
     * Removes sizes below 1280x720 from the passed list one at a time and retries, so the caller's
     * list is modified.
     */
    private Size getBestSize(List<Size> prelist, Context activity) {
        if (prelist.size() == 1) {
            return prelist.get(0);
        }

        Point point_ = getActivityPoint((Activity) activity);//获取屏幕尺寸

        Size borderSize = getSupportSize(prelist, point_, Double.MIN_VALUE);

        int index = prelist.indexOf(borderSize);

        boolean isOk = borderSize.height >= PREVIEW_MIN_HEIGHT && borderSize.width >= PREVIEW_MIN_WIDTH;

        if (!isOk) {
            prelist.remove(index);
            return getBestSize(prelist, activity);
        }
        return borderSize;
    }

    private Point getActivityPoint(Activity activity) {
        Point point = new Point();
        point.x = BitmapUtil.getScreenW(activity);

        //由于图片的尺寸是去除状态栏了的
        point.y = getPhotoHeight(activity);//减去状态栏高度;

        return point;
    }

    /**
     * Looks for an exact swapped match to the screen when the sentinel `Double.MIN_VALUE` is
     * passed. Otherwise, among sizes within 0.1 of the ratio, it prefers the smallest height
     * difference from the short side.
     */
    private Size getSupportSize(List<Size> list, Point point,
                                double bestSize) {

        Size size = null;
        float newSize = Float.MAX_VALUE;
        int ww = Math.min(point.x, point.y);
        int hh = Math.max(point.x, point.y);
        double rudio = (double) ww / hh;
        double differ = Double.MAX_VALUE;

        for (Size size2 : list) {

            if (bestSize == Double.MIN_VALUE) {
                if (size2.width == hh && size2.height == ww) {
                    size = size2;
                    break;
                }
            }

            double differ2 = Math.abs(rudio - (double) size2.height / size2.width);
            if (differ2 <= 0.1) {//比例不超过0.1

                float size2Size = Math.abs(size2.height - ww);

                if (size2Size >= bestSize) {//高清

                    if (size2Size < newSize) {
                        size = size2;
                        newSize = size2Size;
                    }

                } else if (differ2 <= differ) {//取最接近原来比例的尺寸
                    differ = differ2;
                    size = size2;
                    newSize = 0;
                }
            }
        }

        return getSize22(list, size, rudio);
    }

    /**
     * Fallback when no size passed the 0.1 ratio check: the nearest ratio wins, and the first list
     * entry is the last resort.
     */
    private Size getSize22(List<Size> list, Size size, double rudio) {

        if (size == null) {

            double differ = Double.MAX_VALUE;

            for (Size size2 : list) {

                double diff = rudio - ((double) size2.height / size2.width);

                if (Math.abs(diff) < differ) {
                    differ = Math.abs(diff);
                    size = size2;
                }
            }
        }

        return size == null ? list.get(0) : size;
    }

    /**
     * Screen height minus the status bar and a 50 dp strip, e.g. 1920 - 72 - 150 = 1698 px on a 3x
     * display with a 72 px status bar.
     */
    public static int getPhotoHeight(Context context) {
        return (BitmapUtil.getScreenH(context)
                - BitmapUtil.getStatusBarHeight(context)//状态栏高度
                - SizeUtils.Dp2Px(context, 50.0F));//预览区
    }
}
