/*
 * Process-wide mutable static state for photo search: a server control entity, intent and event
 * key strings, compression quality settings and a focus flag. None of these fields is final, so
 * any caller can change them for the whole process. The quality getters fall back to 0.8 whenever
 * the stored value is unset or not positive.
 */
package com.garrora.ssw.lib.search.utils;

import android.text.TextUtils;

import com.garrora.ssw.lib.search.take.bean.PSearchControlEntity;

public class SearchGlobal {

    /**
     * Stays null until assigned elsewhere, so getBtnTxt checks it before reading.
     */
    public static PSearchControlEntity pSearchControlEntity;

    public static String INTENT_RESULT = "INTENT_RESULT";
    public static String KEY_SSW = "ssw_paisou";
    public static String KEY_T_FULL = "k_full";
    public static String KEY_VIDEO_MARK = "ssw_mark";
    public static String welcomeTips;

    //keys
    public static String key_isFromAlum = "isFromAlum";
    public static String key_mode = "mode";
    public static String key_pic_size = "pic_size";
    public static String key_camera_action = "camera_action";


    //相机逻辑埋点
    public static String event_cameraInit = "cameraInit";
    public static String event_cameraResult = "cameraResult";
    public static String event_cameraLaunch = "cameraLaunch";
    public static String event_cameraAutoFocus = "cameraAutoFocus";
    public static String event_click_focus = "click_focus";

    public static String event_cameraPreview = "cameraPreview";
    public static String event_psearch_click = "psearch_click";
    public static String event_rotate_pic = "rotate_pic";
    public static String event_clip_pic = "clip_pic";
    public static String event_result_retake_photo = "result_retake_photo";
    public static String event_retake_photo = "retake_photo";
    public static String event_cameraCreateTextureView = "cameraCreateTextureView";

    public static String event_pSearchPath = "pSearchPath";
    public static String event_pSearchApiDuration = "pSearchApiDuration";
    public static String event_render_duration = "render_duration";

    /**
     * 0 means unset. Any value at or below 0 makes the getter return the default.
     */
    private static double imageCompressQuality = 0d;
    //是否使用鲁班压缩
    public static boolean isLuban = true;

    /**
     * Defaults to false until set.
     */
    public static boolean isContinuousFocus;

    private static double full_quality = 0d;

    public static double getImageCompressQuality() {
        // The fallback is the float literal 0.8f widened to double, so it is about
        // 0.800000011920929, not exactly 0.8.
        return imageCompressQuality <= 0 ? 0.8f : imageCompressQuality;
    }

    public static void setImageCompressQuality(double imageCompressQuality) {
        SearchGlobal.imageCompressQuality = imageCompressQuality;
    }

    public static double getFullQuality() {
        // Same rule and the same widened 0.8f fallback as getImageCompressQuality.
        return full_quality <= 0 ? 0.8f : full_quality;
    }

    public static void setFullQuality(double quality) {
        SearchGlobal.full_quality = quality;
    }

    public static String getBtnTxt() {
        String content = "不是原题视频，发起提问";
        // Uses the server text only when the entity exists and btn_text is non-empty. Otherwise it
        // keeps the built-in default.
        if (pSearchControlEntity != null &&
                !TextUtils.isEmpty(pSearchControlEntity.btn_text)) {
            content = pSearchControlEntity.btn_text;
        }
        return content;
    }
}
