package com.garrora.speech.utils;

import com.evrirex.lib.framework.are.ContextManager;
import com.garrora.speech.speechrecognizer.EvaluatorListener;
import com.garrora.speech.speechrecognizer.SpeechParamEntity;

/**
 * 语音识别工具：把一次在线识别（录音保存到给定路径）交给 SpeechUtils 执行。
 */
public class SpeechEvaluatorUtils {

    /** 离线识别资源是否可用，保存在 ShareDataManager（用户级）中的键 */
    public static final String RECOG_RESULT = "speech_recog_result";

    /** 识别类型：中文识别 */
    public static final int RECOGNIZE_CHINESE = 1;

    /**
     * 模型/资源准备的回调
     */
    public interface OnFileSuccess {

        void onFileInit(int status);

        void onFileSuccess();

        void onFileFail();
    }

    private final boolean isOffline;
    private SpeechUtils speechUtils;

    public SpeechEvaluatorUtils(boolean isOffline) {
        this.isOffline = isOffline;
    }

    public boolean isOffline() {
        return isOffline;
    }

    private SpeechUtils speechUtils() {
        if (speechUtils == null) {
            speechUtils = SpeechUtils.getInstance(ContextManager.getContext());
        }
        return speechUtils;
    }

    /**
     * 开始识别，录音保存在 localSavePath
     *
     * @param recogType 识别类型，如 {@link #RECOGNIZE_CHINESE}
     */
    public void startOnlineRecognize(String localSavePath, int recogType, EvaluatorListener listener) {
        SpeechParamEntity param = new SpeechParamEntity();
        param.setLocalSavePath(localSavePath);
        param.setRecogType(recogType);
        param.setLang(recogType == RECOGNIZE_CHINESE ? 0 : 1);
        speechUtils().startRecog(param, listener);
    }

    public void stop() {
        if (speechUtils != null) {
            speechUtils.stop();
        }
    }

    public void cancel() {
        if (speechUtils != null) {
            speechUtils.cancel();
        }
    }
}
