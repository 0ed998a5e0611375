/*
 * Supplies key and value pairs for speech features such as collective speech, pinyin evaluation
 * and role play. They come from one of three SpeechConfig maps, chosen by business line. Keys are
 * looked up as written, with no business line suffix, because the choice of map is what separates
 * the business lines. Getters mostly come in pairs for one feature, e.g. getAqKey reads aqKey and
 * getAqValue reads aqValue.
 */
package com.evrirex.lib.framework.config;

import com.evrirex.lib.framework.config.speech.SpeechConfig;

public class AppSpeechInfo {


    public static String getDebugAppId() {
        return getIdByKey("debug_app_id");
    }

    /**
     * Reads debug_secretkey. The debug app id and secret are plain keys in the same
     * per-business-line map, not a switch on a debug flag.
     */
    public static String getDebugSecretId() {
        return getIdByKey("debug_secretkey");
    }

    public static String getDebugId() {
        return getIdByKey("debugId");
    }

    /**
     * debugId and releaseId are both read from the same map, so the caller picks between them.
     */
    public static String getReleaseId() {
        return getIdByKey("releaseId");
    }

    public static String getCollectiveSpeechKey() {
        return getIdByKey("collectiveSpeechKey");
    }
    public static String getCollectiveSpeechValue() {
        return getIdByKey("collectiveSpeechValue");
    }

    public static String getAqKey() {
        return getIdByKey("aqKey");
    }
    public static String getAqValue() {
        return getIdByKey("aqValue");
    }
    public static String getCommonKey() {
        return getIdByKey("commonKey");
    }

    public static String getCommonValue() {
        return getIdByKey("commonValue");
    }

    /**
     * The getter names differ from the keys here: getPhoneticAnswerKeyKey reads phoneticAnswerKey
     * and getPhoneticAnswerKeyValue reads phoneticAnswerValue.
     */
    public static String getPhoneticAnswerKeyKey() {
        return getIdByKey("phoneticAnswerKey");
    }
    public static String getPhoneticAnswerKeyValue() {
        return getIdByKey("phoneticAnswerValue");
    }

    public static String getSpeechAssessmentKey() {
        return getIdByKey("speechAssessmentKey");
    }
    public static String getSpeechAssessmentValue() {
        return getIdByKey("speechAssessmentValue");
    }

    public static String getVoiceBarrageKey() {
        return getIdByKey("voiceBarrageKey");
    }
    public static String getVoiceBarrageValue() {
        return getIdByKey("voiceBarrageValue");
    }


    public static String getChaAreaInputKey() {
        return getIdByKey("chaAreaInputKey");
    }
    public static String getChaAreaInputValue() {
        return getIdByKey("chaAreaInputValue");
    }

    public static String getPinyinEvaluationKey() {
        return getIdByKey("pinyinEvaluationKey");
    }
    public static String getPinyinEvaluationValue() {
        return getIdByKey("pinyinEvaluationValue");
    }

    public static String getrolePlayKey() {
        return getIdByKey("rolePlayKey");
    }
    public static String getRolePlayValue() {
        return getIdByKey("rolePlayValue");
    }

    public static String getLittleSpeakerKey() {
        return getIdByKey("littleSpeakerKey");
    }
    public static String getLittleSpeakerValue() {
        return getIdByKey("littleSpeakerValue");
    }
    public static String getVoiceReaderKey() {
        return getIdByKey("voiceReaderKey");
    }
    public static String getVoiceReaderValue() {
        return getIdByKey("voiceReaderValue");
    }

    public static String getAIMateFeedbackKey() {
        return getIdByKey("aiMateFeedbackKey");
    }

    public static String getAIMateFeedbackValue() {
        return getIdByKey("aiMateFeedbackValue");
    }

    public static String getXesAppCommonKey() {
        return getIdByKey("xesAppCommonKey");
    }

    public static String getXesAppCommonValue() {
        return getIdByKey("xesAppCommonValue");
    }
    /**
     * The WX, high school and subject business lines read map, map20 and map30 respectively. Any
     * other business line id skips every map and gets the initial empty string instead of null.
     */
    private static String getIdByKey(String key) {
        String value = "";
        if (APPInfoConfig.WX_APPID.equals(SDKInfo.businessLineId)) {
            value = SpeechConfig.map.get(key);
        }else if(APPInfoConfig.HIGHSCHOOL_APPID.equals(SDKInfo.businessLineId)){
            value = SpeechConfig.map20.get(key);
        }else if(APPInfoConfig.SUBJECT_APPID.equals(SDKInfo.businessLineId)){
            value = SpeechConfig.map30.get(key);
        }
        return value;
    }


}
