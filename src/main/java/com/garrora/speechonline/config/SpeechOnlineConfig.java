/*
 * Holds constant codes for online speech recognition and evaluation: int engine or mode codes,
 * string core-type codes for Chinese and English, and default evaluation parameters kept as
 * strings. The int codes are not unique. The English oral online and English offline codes are
 * both 5, and the Chinese oral online and Chinese offline codes are both 4, so a comparison on the
 * number alone cannot tell those pairs apart.
 */
package com.garrora.speechonline.config;

/**
 * 在线语音识别配置信息
 */

public class SpeechOnlineConfig {
    //在线语音识别
    public final static int SPEECH_RECOGNIZER_ONLINE = 3;

    //在线语音识别newUI
    public final static int SPEECH_RECOGNIZER_ONLINE_33 = 33;

    // 高拍仪在线评测
    public final static int SPEECH_CHINESE_EVALUATOR_COMMON = 7;

    //在线语音评测 中文
    public final static int SPEECH_CHINESE_EVALUATOR_ONLINE = 1;
    //在线语音评测 中文
    public final static int SPEECH_CHINESE_ORAL_EVALUATOR_ONLINE = 4;
    //在线语音评测 中文-开心熊
    public final static int SPEECH_CHINESE_ORAL_EVALUATOR_ONLINE_HAPPY = 9;

    //在线语音评测 英文
    public final static int SPEECH_ENGLISH_EVALUATOR_ONLINE = 2;

    //在线语音评测英文 oral
    public final static int SPEECH_ENGLISH_ORAL_EVALUATOR_ONLINE = 5;

    //离线引擎
    public final static int SPEECH_ENGLISH_EVALUATOR_OFFLINE = 5;

    //离线引擎
    public final static int SPEECH_CHINESE_EVALUATOR_OFFLINE = 4;

    //中文在线语音评测类型
    public static final String SPEECH_CHINESE_EVALUATOR_CORE_TYPE_SNT = "1";
    /**
     * Counting SNT above, the Chinese core types run "1" to "5" as strings.
     */
    public static final String SPEECH_CHINESE_EVALUATOR_CORE_TYPE_WORD = "2";
    public static final String SPEECH_CHINESE_EVALUATOR_CORE_TYPE_REC = "3";
    public static final String SPEECH_CHINESE_EVALUATOR_CORE_TYPE_PRED = "4";
    public static final String SPEECH_CHINESE_EVALUATOR_CORE_TYPE_MULTI_REC = "5";

    //英文在线语音评测类型
    public static final String SPEECH_ENGLISH_EVALUATOR_CORE_TYPE_SNT = "1";
    /**
     * These repeat the Chinese codes value for value, from "1" to "5", so a core-type string alone
     * does not say which language it belongs to.
     */
    public static final String SPEECH_ENGLISH_EVALUATOR_CORE_TYPE_WORD = "2";
    public static final String SPEECH_ENGLISH_EVALUATOR_CORE_TYPE_REC = "3";
    public static final String SPEECH_ENGLISH_EVALUATOR_CORE_TYPE_PRED = "4";
    public static final String SPEECH_ENGLISH_EVALUATOR_CORE_TYPE_MULTI_REC = "5";

    //评测参数
    public static final String PARAM_VOICELESS = "0";
    /**
     * PARAM_MULTIPCLE and PARAM_VOICELESS share the value "0".
     */
    public static final String PARAM_MULTIPCLE = "0";
    /**
     * The stage default is the string "-1", not a number.
     */
    public static final String PARAM_LEARNING_STAGE = "-1";
    public static final String PARAM_ISRCT = "0";
    /**
     * The early-return and VAD-pause defaults are both "5".
     */
    public static final String PARAM_EARLY_RETURN_SEC = "5";
    public static final String PARAM_VAD_PAUSE_SEC = "5";
    public static final String PARAM_VAD_MAX_SEC = "30"; //最长录音时间
    //AI Mate 在线语音识别
    public final static int SPEECH_RECOGNIZER_AI_MATE_ONLINE = 6;

    //诗词
    public static final String EXTRA_PID_CHINESE_POETRY = "82";

}
