/*
 * Holds string constants shared by the assessment code: a log tag, MMKV store ids and key names, a
 * marker string for floating playback and a host prefix. The class has no behaviour of its own; it
 * only collects the values so that every caller uses the same text.
 */
package com.garrora.publish.monkeybook.assess;

public class SceneConstants {

    public static final String MUSIC_LOG_TAG = "MUSIC_LOG";

    public static final String COMMON_PRIVACY_SETTINGS = "common_privacy_settings";

    /**
     * 通用的存储 mmkv  存储微信的 AppID
     */
    public static final String COMMON_MMKV_WX_APP_ID = "common_wx_app_id";

    public static final String LOGIN_MMKV_ID = "setting";
    public static final String LOGIN_MMKV_PUSH_SWITCH = "push_switch";
    public static final String LOGIN_MMKV_EYES_PROTECT = "eyes_protect";
    public static final String LOGIN_MMKV_EYES_DISTANCE_WARN = "eyes_distance_warn";

    /**
     * 通用存储的 mmkv id
     */
    public static final String MMKV_ID = "common";

    /**
     * 音频缓存开关
     */
    public static final String AUDIO_CACHE_SWITCH = "audio_cache_switch";
    /**
     * NC + AGC 开关
     */
    public static final String NC_AGC_SWITCH = "nc_agc_switch";

    /**
     * 存储 高分评测配置
     */
    public static final String HIGH_SCORE_EVAL_CONFIG = "high_score_eval_config";

    public static final String FROM_FLOAT = "floatingplay";
    public static final String OSS_HOST = "https://assets-bucket.example/";


}
