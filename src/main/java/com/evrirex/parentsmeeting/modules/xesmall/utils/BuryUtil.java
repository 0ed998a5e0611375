/*
 * Static helpers that report show, page-start, page-end and click tracking events through XrsBury,
 * plus two lookups that turn type codes into report labels. Each reporting method follows the same
 * path: it takes the cached home activity, reads the string resource given by resId, and passes
 * that string with the extra arguments to the matching XrsBury call. If no home activity is
 * cached, nothing is reported. Any exception, such as a missing resource, is printed and
 * swallowed, so reporting never interrupts the caller.
 */
package com.evrirex.parentsmeeting.modules.xesmall.utils;

import android.app.Activity;

import com.synevex.bury.xrsbury.XrsBury;
import com.evrirex.common.data.AppCacheData;

public class BuryUtil {

    /**
     * Single-object overload: a call with exactly one non-array argument resolves here rather than
     * to the varargs version below.
     */
    public static void show(int resId, Object data) {
        Activity activity = AppCacheData.getHomeActivity();
        if (activity != null) {
            try {
                // The resource lookup needs a Context, which is why the home activity must be
                // present.
                String json = activity.getResources().getString(resId);
                XrsBury.showBury(json, data);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    public static void show(int resId, Object... data) {
        Activity activity = AppCacheData.getHomeActivity();
        if (activity != null) {
            try {
                String json = activity.getResources().getString(resId);
                XrsBury.showBury(json, data);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Reports the start of a page; pageEndBury is the matching call when the page is left.
     */
    public static void pageStartBury(int resId, Object... data) {
        Activity activity = AppCacheData.getHomeActivity();
        if (activity != null) {
            try {
                String json = activity.getResources().getString(resId);
                XrsBury.pageStartBury(json, data);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    public static void pageEndBury(int resId, Object... data) {
        Activity activity = AppCacheData.getHomeActivity();
        if (activity != null) {
            try {
                String json = activity.getResources().getString(resId);
                XrsBury.pageEndBury(json, data);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * 点击事件-独立的
     */
    public static void click(int resId, Object... dataStr) {
        Activity activity = AppCacheData.getHomeActivity();
        if (activity != null) {
            try {
                String json = activity.getResources().getString(resId);
                XrsBury.clickBury(json, dataStr);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Several course type codes can share a label: the first three codes all give "1". A null or
     * unlisted code gives the empty string, so callers always receive a non-null value.
     */
    public static String getCourseTypeNameByCourseType(String courseType) {
        String courseTypeName = "";
        if (courseType != null) {

            if (courseType.equals("649")) {
                courseTypeName = "1";
            } else if (courseType.equals("1425")) {
                courseTypeName = "1";
            } else if (courseType.equals("1485")) {
                courseTypeName = "1";
            } else if (courseType.equals("650")) {
                courseTypeName = "2";
            } else if (courseType.equals("1980")) {
                courseTypeName = "3";
            } else if (courseType.equals("1988")) {
                courseTypeName = "4";
            }

        }


        return courseTypeName;
    }

    /**
     * Same lookup pattern as above: "230" gives "card", "100" gives "course", and null or any
     * other code gives "".
     */
    public static String getProductTypeNameByProductType(String productType) {
        String productTypeName = "";
        if (productType != null) {
            if (productType.equals("230")) {
                productTypeName = "card";
            } else if (productType.equals("100")) {
                productTypeName = "course";
            }

        }


        return productTypeName;
    }


}
