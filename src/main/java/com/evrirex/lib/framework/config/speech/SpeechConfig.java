package com.evrirex.lib.framework.config.speech;

import java.util.HashMap;
import java.util.Map;

/**
 * 语音评测服务的 appid/key 表：map 网校(10)、map20 高中、map30 学科。
 * 外部服务的 key 不随源码提供，均为空串：该服务因此不开启。
 */
public class SpeechConfig {

    private static final String[] KEYS = {"debug_app_id", "debug_secretkey", "debugId", "releaseId",
            "collectiveSpeechKey", "collectiveSpeechValue", "aqKey", "aqValue", "commonKey", "commonValue",
            "phoneticAnswerKey", "phoneticAnswerValue", "speechAssessmentKey", "speechAssessmentValue",
            "voiceBarrageKey", "voiceBarrageValue", "chaAreaInputKey", "chaAreaInputValue",
            "pinyinEvaluationKey", "pinyinEvaluationValue", "rolePlayKey", "rolePlayValue",
            "littleSpeakerKey", "littleSpeakerValue", "voiceReaderKey", "voiceReaderValue",
            "aiMateFeedbackKey", "aiMateFeedbackValue", "xesAppCommonKey", "xesAppCommonValue"};

    public static final Map<String, String> map = new HashMap<>();
    public static final Map<String, String> map20 = new HashMap<>();
    public static final Map<String, String> map30 = new HashMap<>();

    static {
        for (String key : KEYS) {
            map.put(key, "");
            map20.put(key, "");
            map30.put(key, "");
        }
    }
}
