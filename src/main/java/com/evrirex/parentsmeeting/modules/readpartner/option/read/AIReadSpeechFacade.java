/*
 * Wraps a shared speech-assessment delegate so a screen can record a child reading Chinese text
 * aloud and get it scored online. The constructor picks the "readAssets" cache directory and runs
 * initSpeechManager(true). startSpeechLib builds a SpeechParam with a new timestamped .wav path in
 * that directory and starts the delegate. It then turns the delegate's numeric events into calls
 * on OnAISpeechCallback. lastTime is shared by startSpeechLib and the volume branch to throttle
 * volume updates. stopSpeech ends a recording; after destroySpeech nulls the delegate, stopSpeech
 * does nothing and startSpeechLib returns without calling back.
 */
package com.evrirex.parentsmeeting.modules.readpartner.option.read;

import android.content.Context;

import com.garrora.speech.delegate.ResultEntityDelegate;
import com.garrora.speech.delegate.SimpleEvaluatorDelegateListener;
import com.garrora.speech.delegate.SpeechInitParam;
import com.garrora.speech.delegate.SpeechManagerDelegate;
import com.garrora.speech.delegate.SpeechParam;
import com.evrirex.common.base.XrsCrashReport;
import com.evrirex.common.config.AppConfig;
import com.evrirex.common.util.LoadFileUtils;
import com.evrirex.lib.framework.utils.JsonUtil;
import com.evrirex.lib.log.XesLog;

import java.io.File;
import java.lang.ref.WeakReference;

import org.json.JSONObject;

/**
 * @describe 人机拓展说明
 */
public class AIReadSpeechFacade {
    /**
     * Held weakly so the facade does not keep the Context alive; destroySpeech clears it and sets
     * it to null.
     */
    private WeakReference<Context> contextWeakReference;
    private final boolean isPlayback;
    private SpeechManagerDelegate speechManagerDelegate;
    // 业务类型
    private String businessType;
    /**
     * Set when a session starts and each time a volume value is forwarded, so onVolumeUpdate fires
     * at most about once per second.
     */
    private long lastTime = 0;
    /**
     * Cache directory where every recording file is created.
     */
    private final File mDir;
    /**
     * Replaced on each accepted startSpeechLib call, so it points at the latest recording; null
     * before the first one.
     */
    private File outputFile;

    public AIReadSpeechFacade(Context context, String businessType, boolean isPlayback) {
        contextWeakReference = new WeakReference<>(context);
        this.businessType = businessType;
        mDir = LoadFileUtils.geCacheFile(context, "readAssets");
        this.isPlayback = isPlayback;
        initSpeechManager(true);
    }

    /**
     * 初始化人机
     *
     * @param isOnline 是否是在线语音人机。 true为在线语音人机，false为离线语音人机
     */
    public void initSpeechManager(boolean isOnline) {
        // The delegate is fetched only once, so calling initSpeechManager again re-initialises the
        // same instance.
        if (speechManagerDelegate == null) {
            speechManagerDelegate = SpeechManagerDelegate.getInstance(contextWeakReference.get());
        }
        // businessType is read at this moment; a later setBusinessType reaches the delegate only
        // through the next startSpeechLib or re-init.
        SpeechInitParam param = new SpeechInitParam(businessType, false, AppConfig.DEBUG);
        // 强制使用在线评测
        param.setForceOnline(true);
        // forceOnline is already set above, but isOnline still decides which init method of the
        // delegate is called.
        if (isOnline) {
            speechManagerDelegate.initSpeechAssessOnline(param, null);
        } else {
            speechManagerDelegate.initSpeechAssessOffline(param, null);
        }
    }

    /**
     * @description 结束录音
     */
    public void stopSpeech() {
        if (speechManagerDelegate != null) {
            speechManagerDelegate.stop();
        }
    }

    /**
     * @description 销毁人机资源
     */
    public void destroySpeech() {
        // Cancel runs before release, then the field is nulled so the null checks in stopSpeech
        // and startSpeechLib turn those calls into no-ops.
        if (speechManagerDelegate != null) {
            speechManagerDelegate.cancel();
            speechManagerDelegate.release();
            speechManagerDelegate = null;
        }
        if (contextWeakReference != null) {
            contextWeakReference.clear();
            contextWeakReference = null;
        }
    }

    /**
     * Gives the path of the most recent recording, even while that recording may still be in
     * progress.
     */
    public File getOutputFile() {
        return outputFile;
    }

    public void setBusinessType(String businessType) {
        this.businessType = businessType;
    }

    /**
     * 开始录音语音评测
     *
     * @param text              识别文字
     * @param onAISpeechCallback 录音结果回调
     */
    public void startSpeechLib(String text, OnAISpeechCallback onAISpeechCallback) {
        // Once destroySpeech has run, this returns without invoking the callback at all.
        if (speechManagerDelegate == null) {
            return;
        }
        // Empty or null text is reported as onResult(-100, null). This uses onResult rather than
        // onError, and -100 is also the number the delegate uses for its error event.
        if (text == null || text.isEmpty()) {
            if (onAISpeechCallback != null) {
                onAISpeechCallback.onResult(-100, null);
            }
            return;
        }
        // Resetting lastTime here means the first volume value is forwarded only after more than
        // 1000 ms of this session.
        lastTime = System.currentTimeMillis();
        SpeechParam param = new SpeechParam();
        // 录音存放路径，文件名带时间戳
        outputFile = new File(mDir, "speechbul" + System.currentTimeMillis() + ".wav");
        param.setLocalPath(outputFile.getPath());
        // 是否是英文评测
        param.setEnglish(false);
        // 题目的内容
        param.setStrEvaluator(text);
        // 中文评测：打分并展示分数  "cn.pred.score"
        param.setEvaluator_core_type("cn.pred.score");
        // 设置业务类型
        param.setBusinessType(businessType);
        param.setPid("1103802");
        // 首句静音超时时间
        param.setVad_st_sil_sec("-1");
        // 中途静音超时时间
        param.setVad_pause_sec("-1");
        // 是否需要录音
        param.setNeedRecord(true);

        // The anonymous listener keeps a reference to onAISpeechCallback, and each branch checks
        // it for null before calling it.
        speechManagerDelegate.startSpeechLib(param, new SimpleEvaluatorDelegateListener() {

            @Override
            public void onBeginOfSpeech() {
                if (onAISpeechCallback != null) {
                    onAISpeechCallback.onBeginOfSpeech();
                }
            }

            // Final scores arrive through onSpeechResult with event 0, so this override does
            // nothing.
            @Override
            public void onResult(String res) {

            }

            /**
             * 录音回调
             * @param event 状态类型
             * @param res 结果数据
             */
            @Override
            public void onSpeechResult(int event, String res) {
                XesLog.d("Speech WebSocketManager", "speech res is " + res);
                // Event 0 is the final result: the JSON is mapped to ResultEntityDelegate and
                // passed on with code 0.
                if (event == 0) {
                    if (onAISpeechCallback != null) {
                        ResultEntityDelegate resultEntity = JsonUtil.jsonToObject(res, ResultEntityDelegate.class);
                        onAISpeechCallback.onResult(0, resultEntity);
                    }
                } else if (event == 1) {
                    // A parse failure is sent to the crash report, and that volume value is
                    // dropped.
                    try {
                        if (onAISpeechCallback != null) {
                            // Example: a session starts at t; a volume event at t+600 is skipped;
                            // one at t+1200 is forwarded and moves lastTime to t+1200.
                            if (System.currentTimeMillis() - lastTime > 1000) {
                                lastTime = System.currentTimeMillis();
                                JSONObject jsonObject = new JSONObject(res);
                                int volume = jsonObject.optInt("volume");
                                onAISpeechCallback.onVolumeUpdate(volume);
                            }
                        }
                    } catch (Exception e) {
                        XrsCrashReport.postCatchedException(e);
                    }
                } else if (event == -100) {
                    // Event -100 is an error; if the JSON does not map to an entity, nothing is
                    // reported.
                    ResultEntityDelegate resultEntity = JsonUtil.jsonToObject(res, ResultEntityDelegate.class);
                    if (resultEntity != null) {
                        int errorNo = resultEntity.getErrorNo();
                        // 将该错误码映射为 24
                        if (resultEntity.getErrorNo() == 300701706) {
                            errorNo = 24;
                        }
                        if (onAISpeechCallback != null) {
                            onAISpeechCallback.onError(errorNo);
                        }
                    }
                }
            }

            // Volume values come through onSpeechResult event 1, so this override does nothing.
            @Override
            public void onVolumeUpdate(int volume) {

            }
        });
    }

    /**
     * @description 人机状态
     */
    public enum AiReadSpeechStatue {
        /**
         * getStatue returns the numbers 0 to 3, in the order the states are declared.
         */
        STATUE_IDLE(0), // 空闲
        STATUE_PREPAREING(1), // 准备中
        STATUE_WORKING(2), // 录音或者评测中
        STATUE_STOP(3); // 停止

        private final int statue;

        AiReadSpeechStatue(int statue) {
            this.statue = statue;
        }
        public int getStatue() {
            return statue;
        }
    }

    /**
     * For onResult, errorNo is 0 with a parsed entity, or -100 with null when the text was empty;
     * onError gets the delegate's error number after the 24 remapping.
     */
    public interface OnAISpeechCallback {
        /**
         * 开始回调
         */
        void onBeginOfSpeech();

        /**
         * 封装结果
         */
        void onResult(int errorNo, ResultEntityDelegate resultEntity);

        /**
         * 音频分贝大小
         */
        void onVolumeUpdate(int volume);

        /**
         * @description 录音异常
         */
        void onError(int errorNo);
    }
}
