/*
 * Chooses the three collaborators of an online speech session from a string parameter map: the
 * audio source, the data provider and the manager that times data transfer. is_need_record picks
 * the audio source. recordType picks the provider and the manager, and business_type and
 * use_multi_engine_ASR narrow some cases. Each call builds new objects. The two recordType
 * switches return null for codes they do not list.
 */
package com.garrora.speechonline.recognizer2;

import android.text.TextUtils;

import com.evrirex.lib.log.Loger;

import java.util.Map;

public class SpeechOnlineRecognizerFactory {

    /**
     * 音频控制器
     */
    public static PcmMakeProvider getPcmMakeManager(Map<String, String> mParams) {
        // TextUtils.equals is null-safe, so a missing is_need_record counts as not "0" and leads
        // to recordType parsing.
        boolean isRecord = TextUtils.equals(mParams.get("is_need_record"), "0");
        Loger.d("Speech WebSocketManager","Speech 开始获取 音频 控制器");
        PcmMakeProvider pcmMakeManager;
        if (isRecord) {
            pcmMakeManager = new RecordSocketManager(mParams);
        } else {
            // In this branch a missing or non-numeric recordType makes Integer.parseInt throw
            // NumberFormatException. Code 9 selects the Happy variant, and any other code selects
            // RTCPcmTransformManager.
            if (Integer.parseInt(mParams.get("recordType")) == 9) {
                pcmMakeManager = new HappyRTCPcmTransformManager(mParams);
            } else {
                pcmMakeManager = new RTCPcmTransformManager(mParams);
            }
        }
        return pcmMakeManager;
    }

    /**
     * 数据提供者
     */
    public static WXPassOnlineDataSourceProvider getSpeechOnlineDataService(Map<String, String> mParams) {
        WXPassOnlineDataSourceProvider speechOnlineDataService;
        // Catches a missing or empty recordType before parsing, but a non-numeric value still
        // throws NumberFormatException at parseInt.
        if (TextUtils.isEmpty(mParams.get("recordType"))) {
            throw new IllegalArgumentException("评测或识别类型为空");
        }
        int mType = Integer.parseInt(mParams.get("recordType"));
        Loger.d("Speech WebSocketManager","Speech 开始获取 数据提供者");
        switch (mType) {
            case 1:
            case 2:
                // 普通评测
                if (TextUtils.equals("realtime_english_evaluation_common_new", mParams.get("business_type"))) {
                    speechOnlineDataService = new WXPassOnlineDataSourceVoiceNewEnglishCommonEvaluation(mParams);
                } else {
                    speechOnlineDataService = new WXPassOnlineDataSourceVoiceEvaluation(mParams);
                }
                break;
            case 3: // 语音识别- 支持多引擎
                // The multi-engine provider needs use_multi_engine_ASR to be exactly "1".
                if (TextUtils.equals(mParams.get("use_multi_engine_ASR"),"1")){
                    speechOnlineDataService = new WXPassOnlineDataSourceVoiceRecognitionMultiEngine(mParams);
                }else{
                    speechOnlineDataService = new WXPassOnlineDataSourceVoiceRecognition(mParams);
                }
                break;
            case 4:
            case 5:
            case 9:
                speechOnlineDataService = new WXPassOnlineDataSourceOralVoiceEvaluation(mParams);
                break;
            case 6:
                speechOnlineDataService = new WXPassOnlineDataSourceAIMateRecognition(mParams);
                break;
            case 7:
                speechOnlineDataService = new WXPassOnlineDataSourceChineseEvaluation(mParams);
                break;
            // Code 33 ignores use_multi_engine_ASR here, although getSpeechEvaluatorManager
            // applies it to 33.
            case 33:
                speechOnlineDataService = new WXTALPassOnlineDataSourceVoiceRecognition(mParams);
                break;
            default:
                // Unlisted codes such as 8 return null, and callers get no exception.
                speechOnlineDataService = null;
                break;
        }
        return speechOnlineDataService;
    }

    /**
     * 构建数据传输时序的处理
     */
    public static WxPassOnlineManager getSpeechEvaluatorManager(Map<String, String> mParams, int mBufferSize) {
        WxPassOnlineManager speechEvaluatorManager;
        if (TextUtils.isEmpty(mParams.get("recordType"))) {
            throw new IllegalArgumentException("评测或识别类型为空");
        }
        int mType = Integer.parseInt(mParams.get("recordType"));
        switch (mType) {
            case 1:
            case 2:
                speechEvaluatorManager = new SpeechEvaluatorManager(mParams, mBufferSize);
                break;
            case 3:
            // Codes 3 and 33 share one choice. For example, "33" without the flag yields
            // SpeechRecognitionManager, while its provider is
            // WXTALPassOnlineDataSourceVoiceRecognition.
            case 33:
                if (TextUtils.equals(mParams.get("use_multi_engine_ASR"),"1")){
                    speechEvaluatorManager = new SpeechRecognitionMultiEngineManager(mParams, mBufferSize);
                }else{
                    speechEvaluatorManager = new SpeechRecognitionManager(mParams, mBufferSize);
                }
                break;
            case 7:
                speechEvaluatorManager = new SpeechRecognitionChineseEvaluationManager(mParams, mBufferSize);
                break;
            case 6:
                speechEvaluatorManager = new SpeechRecognitionAIMateManager(mParams, mBufferSize);
                break;
            case 4:
            case 5:
            case 9:
                speechEvaluatorManager = new SpeechOralEvaluatorManager(mParams, mBufferSize);
                break;
            default:
                // Unlisted codes return null, matching the behaviour of
                // getSpeechOnlineDataService.
                speechEvaluatorManager = null;
                break;
        }
        return speechEvaluatorManager;
    }
}
