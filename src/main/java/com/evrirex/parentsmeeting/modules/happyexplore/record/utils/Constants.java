/*
 * Shared constant values for the orator recording feature: file and directory flags, unzip-state
 * and cache keys, intent extra keys, activity request codes, recording and AI rating audio
 * parameters, upload field names and video types, upload progress states, orientation codes, play
 * action codes and behavior IDs. It holds no logic; each value matters only where other code
 * compares or passes it.
 */
package com.evrirex.parentsmeeting.modules.happyexplore.record.utils;

public final class Constants {

    public static final String ORATOR_FILE_FLAG = "orator";

    public static final String ORATOR_FILE_SO_FLAG = "so";
    public static final String ORATOR_SO_UNZIP_STATE = "orator_so_unzip_state";


    public static final String ORATOR_FILE_AQIU_FRAME_FLAG = "aqiu_frame";
    public static final String ORATOR_FILE_AQIU_AUDIO_FLAG = "audio_aqiu";
    public static final String ORATOR_RESOURCE_UNZIP_STATE = "orator_resource_unzip_state";
    public static final String ORATOR_SO_DIR = "OratorSo";

    public static final String ORATOR_DOWNLOAD_VIDEO_FILE_NAME = "OrationVideo";


    public static final String ORATOR_FILE_THEME_FLAG = "themeprop";
    public static final String ORATOR_FILE_FACE_FLAG = "faceprop";
    public static final String ORATOR_FILE_BASE_RES_FLAG = "base_resource";
    public static final String ORATOR_RESOURCE_FILE_NAME = "resource";


    public static final String ORATOR_RESOURCE_FACE_MODEL = "face_model";


    /**
     * A different key from ORATOR_ARGS_COMMON_PARAM, so an extra stored under one is not found
     * under the other.
     */
    public static final String ORATOR_ARGS_JSON_KEY = "ORATOR_JSON_ARGS_KEY";
    public static final String ORATOR_USED_STATE = "ORATOR_USED_STATE";
    public static final String ORATOR_HAS_SHOWN_CERTIFICATION_TIP = "HAS_SHOWN_CERTIFICATION_TIP";
    public static final String ORATOR_SHOW_MAIN_GUIDE = "orator_show_main_guide";
    public static final String ORATOR_SHOW_SAMPLE_VIDEO = "orator_show_sample_video";
    public static final String ORATOR_HAS_SHOWN_LISTEN_AUDIO_TIPS = "orator_has_shown_listen_audio_tips";
    public static final String ORATOR_SHOW_RECORD_TIP_DIALOG_CACHE_KEY = "ORATOR_SHOW_RECORD_TIP_DIALOG_CACHE_KEY";

    /**
     * Key under which OratorActivity reads its OratorParams extra; the starting intent must put
     * the params under this same key.
     */
    public static final String ORATOR_ARGS_COMMON_PARAM = "ORATOR_COMMON_ARGS_KEY";
    public static final String ACTIVITY_CLASS_NAME = "ACTIVITY_CLASS_NAME";
    /**
     * Request codes 1002 to 1006 are all distinct so onActivityResult can tell which started
     * screen returned; a new code must not reuse any of them.
     */
    public static final int START_ACTIVITY_CODE_PICK_VIDEO = 1002;

    public static final int START_ACTIVITY_CODE_PREVIEW = 1003;
    public static final int START_ACTIVITY_CODE_TASK2PLAY = 1004;
    public static final int START_ACTIVITY_CODE_VIDEO2PLAY = 1005;
    public static final int START_ACTIVITY_CODE_2SAMPLE_AUTO_CLOSE = 1006;

    public static final String START_ACTIVITY_RESULT_DATA_KEY = "result_data";  // intent携带参数
    public static final String START_ACTIVITY_RESULT_LIKE_NUM = "start_activity_result_like_num";  // intent携带参数

    /**
     * 录音参数
     * 1. 声道----1
     * 2. 采样率-----44100
     */
    public static final int ALIYUN_AUDIO_RATE = 44100;
    public static final int ALIYUN_CHANNEL_CONFIG = 1;

    public static final String UPLOAD_FILE_ID_VIDEO = "video_url";
    public static final String UPLOAD_FILE_ID_AUDIO = "voice_url";
    public static final String UPLOAD_FILE_ID_IMG = "img_url";

    /**
     * These are compared as exact strings, so a differently cased value such as "record" would not
     * match.
     */
    public static final String UPLOAD_VIDEO_TYPE_RECORD = "RECORD";
    public static final String UPLOAD_VIDEO_TYPE_GALLERY = "GALLERY";
    /**
     * Upload states rise from 1 to 4 in step order: processing, uploading, submitting, marking.
     */
    public static final int UPLOAD_VIDEO_STATE_PROCESSING = 0x01;
    public static final int UPLOAD_VIDEO_STATE_UPLOADING = 0x02;
    public static final int UPLOAD_VIDEO_STATE_SUBMITTING = 0x03;
    public static final int UPLOAD_VIDEO_STATE_MARKING = 0x04;

    /**
     * Orientation codes are strings, not ints: portrait is "0" and landscape "1".
     */
    public static final String PORT_ORI = "0";
    public static final String LAND_ORI = "1";
    public static final String INTENT_TYPE_VIDEO = "video/mp4";
    public static final String ORATOR_UPLOAD_PARAM_CACHE_KEY = "ORATOR_UPLOAD_PARAM_KEY";
    public static final String ORATOR_UPLOAD_USER_CACHE_KEY = "ORATOR_UPLOAD_USER_KEY";

    /** having play like action */
    public static final int ORATOR_PLAY_ACTION_LIKE = 0x7d1;

    /** having play delete video */
    public static final int ORATOR_PLAY_ACTION_DELETE = 0x7d2;

    /**
     * Behavior IDs are the strings "1" to "4", one for each recorded or watched case named by the
     * constant.
     */
    public static final String ORATOR_AQIU_BEHAVIOR_ID_RECORDED = "1";
    public static final String ORATOR_AQIU_BEHAVIOR_ID_WATCH3_UNRECORDED = "2";
    public static final String ORATOR_AQIU_BEHAVIOR_ID_WATCH3_RECORDED = "3";
    public static final String ORATOR_AQIU_BEHAVIOR_ID_WATCH10 = "4";
    /**
     * 少儿AI评级参数， 码率
     */
    public static final int XES_AI_AUDIO_BITRATE = 128;

    /**
     * 少儿AI评级参数， 采样率
     */
    public static final int XES_AI_AUDIO_TATE = 16000;

    /**
     * 少儿AI评级参数， MP3 quality
     */
    public static final int XES_AI_MP3_QUALITY = 7;
}
