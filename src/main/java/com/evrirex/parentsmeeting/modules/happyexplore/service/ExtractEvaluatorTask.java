/*
 * Extracts a video's audio as 16 kHz mono PCM into a new file in the external cache. It feeds that
 * file to AISpeechFacade with the configured aiContent and aiInfo, and turns the returned
 * probabilities into 0–100 scores for OnExtractEvaluatorMixedTaskListener. A 60-second timeout on
 * the main looper runs alongside and is cancelled by a result or a speech error. Set the video
 * path, aiContent, aiInfo and listener before start(); destroy() drops the listener and releases
 * the speech facade.
 */
package com.evrirex.parentsmeeting.modules.happyexplore.service;

import android.content.Context;
import android.os.Looper;
import android.os.Message;
import android.util.Log;

import androidx.lifecycle.LifecycleOwner;

import com.garrora.media.PSPCMExtractor;
import com.garrora.speechonline.speechrecognizer.ResultOnlineEntity;
import com.evrirex.common.handler.XesSafeHandler;
import com.evrirex.lib.framework.are.ContextManager;
import com.evrirex.lib.log.LoggerFactory;
import com.evrirex.lib.log.logger.Logger;
import com.evrirex.parentsmeeting.modules.happyexplore.aispeech.AISpeechFacade;
import com.evrirex.parentsmeeting.modules.happyexplore.entity.ExploreBaseConfig;
import com.evrirex.parentsmeeting.modules.happyexplore.entity.SubmitAnswerRequest;
import com.evrirex.parentsmeeting.modules.happyexplore.mediaextracter.XesVideoExtractor;

/**
 * 抽取pcm数据并进行语音测评
 */
public class ExtractEvaluatorTask {
    protected Logger logger = LoggerFactory.getLogger("ExtractEvaluatorTask");
    OnExtractEvaluatorMixedTaskListener listener;
    private XesVideoExtractor xesVideoExtractor;
    AISpeechFacade aiSpeechFacade;
    private String videoPath;
    private TimeoutHandler timeoutHandler;
    /**
     * Set after the first accepted result, so any later onResult calls are ignored.
     */
    private boolean inEvaluatedCompleted = false;

    private String aiContent;
    private ExploreBaseConfig.AiInfo aiInfo;
    private String stuId;

    public static final int MSG_TIMEOUT = 100;
    private Context context;

    public ExtractEvaluatorTask(Context context, String stuId) {
        this.context = context;
        this.stuId = stuId;
        // The cast requires the context to be a LifecycleOwner, or construction throws
        // ClassCastException. The handler runs on the main looper.
        timeoutHandler = new TimeoutHandler(Looper.getMainLooper(), (LifecycleOwner) context);
    }

    public String getAiContent() {
        return aiContent;
    }

    public void setAiContent(String aiContent) {
        this.aiContent = aiContent;
    }

    public ExploreBaseConfig.AiInfo getAiInfo() {
        return aiInfo;
    }

    public void setAiInfo(ExploreBaseConfig.AiInfo aiInfo) {
        this.aiInfo = aiInfo;
    }

    public String getStuId() {
        return stuId;
    }

    public void setStuId(String stuId) {
        this.stuId = stuId;
    }

    public String getVideoPath() {
        return videoPath;
    }

    public void setVideoPath(String videoPath) {
        this.videoPath = videoPath;
    }

    public OnExtractEvaluatorMixedTaskListener getListener() {
        return listener;
    }

    public void setListener(OnExtractEvaluatorMixedTaskListener listener) {
        this.listener = listener;
    }

    public class TimeoutHandler extends XesSafeHandler {

        public TimeoutHandler(Looper mainLooper, LifecycleOwner owner) {
            super(mainLooper, owner);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // The timeout is reported only while a listener is set, so a timeout that fires after
            // destroy() does nothing visible. Speech is stopped before onTimeOut so the evaluation
            // does not go on.
            if (msg.what == MSG_TIMEOUT && listener != null) {
                if (aiSpeechFacade != null) {
                    aiSpeechFacade.stopSpeech();
                }
                listener.onTimeOut();
                logger.i(">>>语音测评超时<<<");
            }

        }

        public void start() {
            // Fires 60 000 ms after start() unless removeMessages cancels it first.
            sendEmptyMessageDelayed(MSG_TIMEOUT, 60 * 1000);
        }
    }

    public void start() {
        logger.d("1、提取pcm数据");
        // The output is a new .pcm file in the app's external cache directory, named by the
        // current time in milliseconds.
        final String out = ContextManager.getApplication().getExternalCacheDir() + "/" + System.currentTimeMillis() + ".pcm";

        final PSPCMExtractor pspcmExtractor = new PSPCMExtractor();
        // 16000 Hz with one channel; the same path out is later handed to the speech evaluator.
        pspcmExtractor.setFormat(2);
        pspcmExtractor.setSampleRate(16000);
        pspcmExtractor.setChannels(1);

        // The timeout starts before extraction, so it covers both extraction and evaluation.
        timeoutHandler.start();

        pspcmExtractor.setOnExtractListener(new PSPCMExtractor.OnExtractListener() {
            @Override
            public void onProgress(int progress) {
                Log.e("pcmtest", "onProgress " + progress);
            }

            @Override
            public void onSuccess() {
                logger.d("pcmtest 2、开始测评");
                // 停止转码过程, 释放资源.
                pspcmExtractor.stop();
                pspcmExtractor.release();
                // out 即提取处理以后的 pcm 数据文件.
                startAiSpeech(out, aiInfo, new AISpeechFacade.OnAISpeechCallback() {
                    @Override
                    public void onResult(int type, ResultOnlineEntity result) {
                        if (inEvaluatedCompleted) {
                            return;
                        }
                        // Only type 0 with a non-null result counts; any other callback leaves the
                        // timeout running.
                        if (type == 0 && result != null) {
                            timeoutHandler.removeMessages(MSG_TIMEOUT);

                            logger.d("语音测评回调成功：result = " + result);
                            SubmitAnswerRequest.AIScoreEntity aiScore = new SubmitAnswerRequest.AIScoreEntity();
                            // Each probability is scaled to a whole percent, e.g. 0.873 becomes
                            // Math.round(87.3) = 87.
                            aiScore.setFluency(Math.round(result.getFluentProbabilityH() * 100));
                            aiScore.setEmotion(Math.round(result.getEmotionProbabilityH() * 100));
                            aiScore.setLogicality(Math.round(result.getLogicProbabilityH() * 100));
                            aiScore.setIntegrity(Math.round(result.getWordUseScoreH() * 100));
                            aiScore.setRelevance(Math.round(result.getContentProbabilityH() * 100));
                            if (listener != null) {
                                listener.onSucceed(aiScore);
                            }
                            inEvaluatedCompleted = true;
                        }
                    }

                    @Override
                    public void onError() {
                        // A speech error cancels the timeout and reports onFailed without setting
                        // inEvaluatedCompleted.
                        timeoutHandler.removeMessages(MSG_TIMEOUT);
                        logger.e("语音测评回调失败");
                        if (listener != null) {
                            listener.onFailed();
                        }
                    }
                });
            }

            @Override
            public void onError(int code, String message) {
                // An extraction error is logged and the extractor released; the pending timeout
                // is what eventually reports it, as onTimeOut.
                Log.e("pcmtest", "onError code: " + code + " message: " + message);
                pspcmExtractor.stop();
                pspcmExtractor.release();
            }
        });
        // Extracts from the path set by setVideoPath into out; on success the flow continues in
        // startAiSpeech.
        pspcmExtractor.extract(getVideoPath(), out);
    }

    public void destroy() {
        // The listener is cleared first, so callbacks that arrive later do not reach it.
        listener = null;
        if (xesVideoExtractor != null) {
            xesVideoExtractor.release();
            xesVideoExtractor = null;
        }
        if (aiSpeechFacade != null) {
            aiSpeechFacade.destroy();
            aiSpeechFacade = null;
        }
    }

    public interface OnExtractEvaluatorMixedTaskListener {
        void onSucceed(SubmitAnswerRequest.AIScoreEntity aiScore);

        void onTimeOut();

        void onFailed();
    }

    private void startAiSpeech(String audiofilepath, ExploreBaseConfig.AiInfo aiInfo,
                               AISpeechFacade.OnAISpeechCallback onAISpeechCallback) {
        logger.d(">>>[Step2]:开启语音测评<<<");
        // The facade is created once and reused on later calls until destroy() clears it.
        if (aiSpeechFacade == null) {
            aiSpeechFacade = new AISpeechFacade(context, "SPEECH_SHOW", stuId);
        }
        aiSpeechFacade.startSpeechLib(aiContent, audiofilepath, aiInfo, onAISpeechCallback);
    }
}
