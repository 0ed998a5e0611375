/*
 * Chooses camera preview and picture sizes from the sizes a Camera.Parameters reports, and checks
 * whether a focus mode or picture format is supported. Both size paths sort the reported list in
 * place by ascending width and then call getSupportSize. getSupportSize keeps sizes whose
 * height/width ratio lies within 0.1 of the target and falls back to the closest ratio. The
 * preview path targets the screen width against getPhotoHeight, and it discards picks below
 * 1280x720 until one passes or only one size remains. The picture path targets the chosen preview
 * size.
 */
package com.garrora.photo.camera.manager;

import android.app.Activity;
import android.content.Context;
import android.graphics.Point;
import android.hardware.Camera;

import com.garrora.photo.QZPhotoService;
import com.garrora.photo.R;
import com.garrora.photo.util.CommonUtil;

import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/**
 * 相机参数的类
 */
public class CameraParamUtil {
    //预览尺寸的最小宽
    private static final int PREVIEW_MIN_WIDTH = 1280;
    //预览尺寸的最小高
    private static final int PREVIEW_MIN_HEIGHT = 720;
    /**
     * Lazily created shared instance; the class has no instance fields, so every caller gets the
     * same stateless helper.
     */
    private static CameraParamUtil cameraParamUtil = null;

    private CameraParamUtil() {
    }

    public static CameraParamUtil getInstance() {
        if (cameraParamUtil == null) {
            cameraParamUtil = new CameraParamUtil();
            return cameraParamUtil;
        } else {
            return cameraParamUtil;
        }
    }


    /**
     * Linear scan using focusMode.equals, so a null focusMode or focusList throws
     * NullPointerException; an empty list gives false.
     */
    public boolean isSupportedFocusMode(List<String> focusList, String focusMode) {

        for (int i = 0; i < focusList.size(); i++) {
            if (focusMode.equals(focusList.get(i))) {
                return true;
            }
        }
        return false;
    }

    /**
     * Each Integer in the list is unboxed before the comparison, so a null entry throws
     * NullPointerException.
     */
    public boolean isSupportedPictureFormats(List<Integer> supportedPictureFormats, int jpeg) {
        for (int i = 0; i < supportedPictureFormats.size(); i++) {
            if (jpeg == supportedPictureFormats.get(i)) {
                return true;
            }
        }
        return false;
    }


    /**
     * Returns null when either argument is null or no sizes are reported, and returns the only
     * size when there is one. Passing Double.MAX_VALUE to getSupportSize means the height-gap
     * branch never wins. Among sizes within the ratio tolerance, the one closest in ratio to the
     * preview is taken, and the wider one on ties, because the list is sorted by width and the
     * test uses <=.
     */
    public Camera.Size getPictureSizeNew(Camera.Parameters camPara, Camera.Size previewSize) {
        if (previewSize == null || camPara == null) {
            return null;
        } else {

            List<Camera.Size> list = camPara.getSupportedPictureSizes();
            if (list.size() <= 0) {
                return null;
            } else if (list.size() == 1) {
                return list.get(0);
            } else {

                Point screenP = new Point();
                screenP.x = previewSize.width;
                screenP.y = previewSize.height;
                // Sorting reorders the list returned by getSupportedPictureSizes in place,
                // ascending by width; equal widths keep their relative order.
                Collections.sort(list, new Comparator<Camera.Size>() {
                    @Override
                    public int compare(Camera.Size o1, Camera.Size o2) {
                        return o1.width == o2.width ? 0 : (o1.width > o2.width ? 1 : -1);
                    }
                });

                return getSupportSize(list, screenP, Double.MAX_VALUE);

            }
        }
    }

    /**
     * Returns null when no preview sizes are reported and the only size when there is one;
     * otherwise it sorts ascending by width and lets getBestSize pick. camPara must not be null.
     */
    public Camera.Size getPreviewSizeNew(Camera.Parameters camPara, Context context) {

        List<Camera.Size> localSupportPrevewSize = camPara.getSupportedPreviewSizes();

        if (localSupportPrevewSize != null && localSupportPrevewSize.size() > 0) {
            if (localSupportPrevewSize.size() == 1) {
                return localSupportPrevewSize.get(0);
            }
            Collections.sort(localSupportPrevewSize, new Comparator<Camera.Size>() {
                @Override
                public int compare(Camera.Size o1, Camera.Size o2) {
                    //数字大的往后排
                    return o1.width == o2.width ? 0 : (o1.width > o2.width ? 1 : -1);
                }
            });

            return getBestSize(localSupportPrevewSize, context);
        }
        return null;
    }

    /**
     * Picks a size for the screen target; if that size is under 1280 wide or 720 high, removes it
     * from the list and tries again. The list shrinks by one each round, so the recursion ends, at
     * the latest returning the single remaining size even if it is below the minimum. The caller's
     * list is modified, and context must be an Activity or the cast throws ClassCastException.
     */
    private Camera.Size getBestSize(List<Camera.Size> localSupportPreviewSize, Context context) {
        if (localSupportPreviewSize.size() == 1) {
            return localSupportPreviewSize.get(0);
        }
        Point screenP = getActivityPoint((Activity) context);
        // Double.MIN_VALUE turns on the exact screen-size shortcut and makes any nonzero height
        // gap count as a gap, so within the ratio tolerance the size whose height is closest to
        // the screen's short side wins.
        Camera.Size size = getSupportSize(localSupportPreviewSize, screenP, Double.MIN_VALUE);
        int index = localSupportPreviewSize.indexOf(size);
        if (size.height < PREVIEW_MIN_HEIGHT || size.width < PREVIEW_MIN_WIDTH) {
            localSupportPreviewSize.remove(index);
            size = getBestSize(localSupportPreviewSize, context);
        }
        return size;
    }

    private Point getActivityPoint(Activity context) {
        Point point = new Point();
        point.x = CommonUtil.getScreenW(context);
        point.y = getPhotoHeight();
        return point;
    }

    /**
     * Example: a 1080x1800 target gives screenR 0.6. A 1280x720 size has ratio 0.5625, 0.0375 off,
     * so it passes with a height gap of 360; 1920x1080 also passes with gap 0. With
     * Double.MIN_VALUE the gap-0 size takes the else branch and sets jdValue to 0, so no later
     * size with a gap can replace it. With Double.MAX_VALUE every passing size takes the else
     * branch and only the ratio gap decides.
     */
    private Camera.Size getSupportSize(List<Camera.Size> list, Point screenP, double minDiffHeight) {
        int minScreen = Math.min(screenP.x, screenP.y);
        int maxScreen = Math.max(screenP.x, screenP.y);
        double screenR = (double) minScreen / maxScreen;

        float jdValue = Float.MAX_VALUE;
        double radioDiffMixNum = Double.MAX_VALUE;
        Camera.Size picCanSize = null;

        for (Camera.Size size : list) {

            if (minDiffHeight == Double.MIN_VALUE) {
//            与屏幕尺寸完全相同时停止查找
                if (size.width == maxScreen && size.height == minScreen) {
                    picCanSize = size;
                    break;
                }
            }

            // A size counts as matching when its height/width (720/1280 = 0.5625, for example)
            // lies within 0.1 of the screen's short-to-long ratio.
            double picR = Math.abs(screenR - (double) size.height / size.width);
            if (picR <= 0.1) {
                float deltaHeight = Math.abs(size.height - minScreen);


                if (deltaHeight >= minDiffHeight) {
                    //                再找屏宽差距最小
                    if (deltaHeight < jdValue) {
                        picCanSize = size;
                        jdValue = deltaHeight;
                    }

                } else {
                    //                再找比例最适合的
                    if (picR <= radioDiffMixNum) {
                        radioDiffMixNum = picR;
                        picCanSize = size;
                        jdValue = 0;
                    }

                }
            }
        }

        // If no size passed the 0.1 tolerance, picCanSize is still null here and
        // getClosestRatioSize picks one.
        picCanSize = getClosestRatioSize(list, picCanSize, screenR);
        return picCanSize;

    }


    /**
     * Searches only when no candidate was found, taking the smallest absolute ratio difference and
     * the first size on ties, since the test is strict. Falls back to the first entry if nothing
     * was picked, which needs a non-empty list.
     */
    private Camera.Size getClosestRatioSize(List<Camera.Size> list, Camera.Size picCanSize, double screenR) {
        if (picCanSize == null) {
            double radioDiffMax = Double.MAX_VALUE;
            for (Camera.Size size : list) {
                double picR = screenR - (double) size.height / size.width;
                if (Math.abs(picR) < radioDiffMax) {
                    radioDiffMax = Math.abs(picR);
                    picCanSize = size;
                }
            }
        }
        if (picCanSize == null) {
            return list.get(0);
        }
        return picCanSize;
    }


    /**
     * Height left for the photo area: screen height minus the status bar minus the
     * basic_core_105_dp dimension, using the context held by QZPhotoService. For example, a 2340
     * screen with a 90 status bar and a 315 dimension gives 1935.
     */
    public static int getPhotoHeight() {
        Context context = QZPhotoService.getInstance().getmContext();
        int statusBar = CommonUtil.getStatusBarHeight(context);
        return (CommonUtil.getScreenH(context) - statusBar) - context.getResources().getDimensionPixelSize(R.dimen.basic_core_105_dp);
    }


}
