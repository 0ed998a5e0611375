/*
 * Holds string keys for camera and album events, with helpers that send camera sleep, wake-up and
 * preview-success events to TLog's logInfo. The keys are public static and not final, so any code
 * can reassign them, and the helpers read whatever value is current.
 */
package com.garrora.ssw.lib.search.utils;

import com.garrora.log.TLog;

public class PsLogUtil {

    /**
     * This key alone lacks the key_ prefix. No helper here uses it.
     */
    public static String camera_preview_data_null = "camera_preview_data_null";
    public static String key_flash_light_action = "flash_light_action";
    public static String key_click_take_photo = "click_take_photo";
    public static String key_click_album = "click_album";
    public static String key_camera_permission_granted = "camera_permission_granted";
    public static String key_camera_permission_deny = "camera_permission_deny";
    public static String key_camera_init_error = "camera_init_error";
    public static String key_camera_preview_success = "camera_preview_success";
    public static String key_on_album_result = "key_on_album_result";
    public static String key_home_launch = "home_launch";
    public static String key_home_launch_end = "home_launch_end";
    public static String key_camera_sleep = "camera_sleep";
    public static String key_camera_wakeup = "camera_wakeup";


    public static void cameraSleep() {
        TLog.getInstance().logInfo(key_camera_sleep);
    }

    public static void cameraWakeUp() {
        TLog.getInstance().logInfo(key_camera_wakeup);
    }

    public static void cameraPreviewSuccess(int width, int height) {
        // Extra details follow the key as alternating name and value arguments.
        TLog.getInstance().logInfo(key_camera_preview_success, "width", width, "height", height);
    }


}
