/*
 * Writes image loading and selection events to TLog, each under its own key, with argument names
 * and values in pairs. For example, loadImageFail(reason) logs key_load_image_fail with reason.
 */
package com.garrora.kit_imageselector;

import com.garrora.log.TLog;

import java.util.List;

public class IsLogUtil {
    /**
     * Each key names one event. The methods read these fields at call time, so reassigning a field
     * changes what later logs use.
     */
    public static String key_handle_image_fail = "key_handle_image_fail";
    public static String key_load_image_success = "key_load_image_success";
    public static String key_set_result = "key_set_result";
    public static String key_load_image_fail = "key_load_image_fail";
    public static String key_load_image_page = "key_load_image_page";
    public static String key_on_select_image = "key_on_select_image";

    public static void setResult(String type, List<String> list) {
        // A null list is logged as the text null.
        TLog.getInstance().logInfo(key_set_result, "type", type, "path", list == null ? "null" : list.toString());
    }

    public static void loadImagePage(int page, int count, boolean hasMore) {
        TLog.getInstance().logInfo(key_load_image_page, "page", page, "count", count, "hasMore", hasMore);
    }

    public static void handleImageFail(String reason, int page) {
        TLog.getInstance().logInfo(key_handle_image_fail, "reason", reason, "page", page);
    }

    public static void loadImageSuccess(int imageCount, int folderCount) {
        TLog.getInstance().logInfo(key_load_image_success, "imageCount", imageCount, "folderCount", folderCount);
    }

    public static void selectImage(boolean isIntercept, String reason) {
        TLog.getInstance().logInfo(key_on_select_image, "isIntercept", isIntercept, "reason", reason);

    }

    /**
     * ImageLoadManager calls this for an empty cursor, a finishing activity and errors while
     * grouping.
     */
    public static void loadImageFail(String reason) {
        TLog.getInstance().logInfo(key_load_image_fail, "reason", reason);
    }
}
