/*
 * Keeps speech recognition running continuously through the shared SpeechManager2 instance,
 * starting a new session whenever one ends, fails or stalls. startRecogSpeech stops any running
 * session and posts startSpeechRunnable on the main handler, and startSpeech then configures
 * paramEntity and starts recognition with evaluatorOnlineListener. That listener passes volume,
 * text and begin-of-speech events to OnSpeechToTextListener and, while isRecording is true, calls
 * startRecogSpeech again; on failures it counts down and switches allowUseHwAsr between online and
 * local recognition. A Timer restarts recognition when no session has started for 10 s, and stop,
 * cancel and release clear isRecording so that callbacks stop restarting.
 */
package com.evrirex.parentsmeeting.modules.livebusiness.utils;

import android.content.Context;
import android.media.MediaRecorder;
import android.text.TextUtils;

import com.garrora.speechonline.recognizer2.SpeechManager2;
import com.garrora.speechonline.speechrecognizer.EvaluatorOnlineListener;
import com.garrora.speechonline.speechrecognizer.ResultOnlineEntity;
import com.garrora.speechonline.speechrecognizer.SpeechOnlineParamEntity;
import com.evrirex.base.live.framework.utils.LiveMainHandler;

import java.util.Timer;
import java.util.TimerTask;

/**
 * 该类是自定义开中更新SDK中的语音识别模块
 */
public class XesLocalSpeechToTextProvider {

    //本地识别出错后，再重试的次数
    private static final int RETRY_COUNT = 1;

    /**
     * 上下文
     */
    private Context mContext;

    /**
     * SDK内置的语音识别管理类
     */
    private SpeechManager2 mSpeechManager;

    /**
     * SDK内置的语音识别参数
     */
    SpeechOnlineParamEntity paramEntity;

    /**
     * 是否正在识别
     */
    boolean isRecording = false;

    /**
     * 识别的类型
     */
    private int recogType = -1;

    /**
     * 是否使用本地的语音识别
     */
    private boolean allowUseHwAsr = false;

    /**
     * 上一次识别的时间
     */
    private long lastSpeechTime = 0;

    /**
     * 使用本地识别时，识别失败后重新尝试识别的次数
     */
    private int failRetryCount = RETRY_COUNT;

    /**
     * 使用在线识别时，识别失败后重新尝试识别的次数
     */
    private int onLinefailRetryCount = 3;

    private String[] keyWords;

    private String[] defaultKeyWords = new String[]{"还有", "并且", "再加上", "以及", "不仅", "不只"};

    OnSpeechToTextListener listener;

    public XesLocalSpeechToTextProvider(Context mContext) {
        this.mContext = mContext;
    }

    private Timer checkSpeechTimer;

    /**
     * 开始录音
     */
    public void startRecogSpeech() {
        //超过10s没有开始新的识别时，重新开始识别
        if (checkSpeechTimer == null) {
            checkSpeechTimer = new Timer();
            // The first check runs after 11 s and then every 6 s; with the 10 s threshold in
            // checkSpeechTask, a stalled session is restarted roughly 10 to 16 s after it started.
            checkSpeechTimer.schedule(checkSpeechTask, 10000 + 1000, 6000);
        }
        // Dropping any pending start first means several calls in a row lead to a single
        // startSpeech.
        LiveMainHandler.removeCallbacks(startSpeechRunnable);
        long l = 0;
        // When a session may be running, it is stopped and cancelled and the new start is posted
        // 50 ms later; otherwise it is posted with no delay.
        if (mSpeechManager != null) {
            mSpeechManager.stop();
            mSpeechManager.cancel();
            l = 50;
        }
        LiveMainHandler.postDelayed(startSpeechRunnable, l);
    }

    /**
     * 内部调用开始录音
     */
    private Runnable startSpeechRunnable = new Runnable() {
        @Override
        public void run() {
            startSpeech();
        }
    };

    /**
     * @description 开始识别
     */
    private void startSpeech() {
        // Setting this before starting lets the listener and the timeout check restart recognition
        // until stop, cancel or release clears it.
        isRecording = true;
        if (mSpeechManager == null) {
            //单例
            mSpeechManager = SpeechManager2.getInstance(mContext.getApplicationContext());
        }
        if (paramEntity == null) {
            // 新建一个参数配置类
            paramEntity = new SpeechOnlineParamEntity();
        }
        paramEntity.setRecogType(3);
        paramEntity.setEventType("VoiceBarrage");
        paramEntity.setVad_max_sec("60");
        paramEntity.setVad_pause_sec("60");
        paramEntity.setVad_st_sil_sec("60");
        paramEntity.setSuffix_penal_quick("60");
        paramEntity.setStrEvaluator("语音实时识别");
        paramEntity.setEnglish(false);
        // 是否保存识别出来的音频
        paramEntity.setIsNeedRecord(0);
        //设置麦克风类型
        paramEntity.setAudioSource(MediaRecorder.AudioSource.VOICE_COMMUNICATION);
        // On the first call this captures the 3 set just above, and later calls keep that stored
        // value.
        if (recogType == -1) {
            recogType = paramEntity.getRecogType();
        }
        paramEntity.setAllowUseHwAsr(allowUseHwAsr);//是否使用本地的语音识别
        // The flag is set both on the parameters and on SpeechManager2 itself.
        SpeechManager2.setAllowUseHwAsr(allowUseHwAsr);
        SpeechManager2.setIsDebug(false);
        //allowUseHwAsr=false表示在线
        //allowUseHwAsr=true表示本地，本地识别时RecogType设置为3
        if (allowUseHwAsr) {
            paramEntity.setRecogType(3);
        } else {
            paramEntity.setRecogType(recogType);
        }
        //保存开始的时间
        lastSpeechTime = System.currentTimeMillis();
        //开始识别
        mSpeechManager.startRecog(paramEntity, evaluatorOnlineListener);
    }

    private EvaluatorOnlineListener evaluatorOnlineListener = new EvaluatorOnlineListener() {

        @Override
        public void onVolumeUpdate(int i) {
            if (listener != null) {
                // In local mode any volume below 15 is reported as 0.
                if (allowUseHwAsr && i < 15) {
                    listener.onVolumeUpdate(0);
                } else {
                    listener.onVolumeUpdate(i);
                }
            }
        }

        @Override
        public void onResult(ResultOnlineEntity resultOnlineEntity) {
            // A -100 status counts as a failure: online mode allows 3 before switching to local,
            // and local mode allows RETRY_COUNT (1) before switching back to online; neither
            // counter is reset by the switch, only by a status 0 or 1 result.
            if (resultOnlineEntity.getStatus() == -100) {
                if (allowUseHwAsr) {
                    failRetryCount--;
                    if (failRetryCount < 1) {
                        allowUseHwAsr = false;
                    }
                } else {
                    onLinefailRetryCount--;
                    if (onLinefailRetryCount < 1) {
                        //切换到本地识别
                        allowUseHwAsr = true;
                    }
                }
                if (isRecording) {
                    startRecogSpeech();
                }
            } else if (resultOnlineEntity.getStatus() == 0 || resultOnlineEntity.getStatus() == 1) {
                // A usable result restores the failure budget of the current mode only.
                if (allowUseHwAsr) {
                    failRetryCount = RETRY_COUNT;
                } else {
                    onLinefailRetryCount = 3;
                }
                // Empty text is never passed to the listener, but the restart logic below still
                // runs.
                if (!TextUtils.isEmpty(resultOnlineEntity.getCurString())) {
                    if (listener != null) {
                        listener.onSpeechToText(resultOnlineEntity.getStatus(), resultOnlineEntity.getCurString());
                    }
                }
                if (isRecording) {
                    // Status 0 ends a session and starts a new one; for status 1 the session
                    // continues unless the text exceeds 100 characters, so 101 characters force a
                    // restart.
                    if (resultOnlineEntity.getStatus() == 0) {
                        startRecogSpeech();
                    } else {//识别没有结束。继续识别
                        if (!TextUtils.isEmpty(resultOnlineEntity.getCurString()) && resultOnlineEntity.getCurString().length() > 100) {
                            //字符串长度超过100。重新开始识别
                            startRecogSpeech();
                        }
                    }
                }
            } else if (resultOnlineEntity.getStatus() == 2) {
                if (isRecording) {
                    startRecogSpeech();
                }
            }
        }

        @Override
        public void onBeginOfSpeech() {
            if (listener != null) {
                listener.onBeginOfSpeech();
            }
        }
    };

    //检查超时
    private TimerTask checkSpeechTask = new TimerTask() {
        @Override
        public void run() {
            // This runs on the Timer's own thread, not the main thread, so the check is done on the main thread.
            LiveMainHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    // The check runs on the main thread, the same thread as the other calls to
                    // startRecogSpeech.
                    if ((isRecording && (System.currentTimeMillis() - lastSpeechTime) > 10000)) {
                        startRecogSpeech();
                    }
                }
            }, 0);
        }
    };

    /**
     * Clears isRecording so no callback restarts recognition, and stops the manager; in local mode
     * it also cancels it through cancel. The timer keeps running, but its check does nothing while
     * isRecording is false.
     */
    public void stop() {
        LiveMainHandler.removeCallbacks(startSpeechRunnable);
        isRecording = false;
        if (mSpeechManager != null) {
            mSpeechManager.stop();
            if (allowUseHwAsr) {
                cancel();
            }
        }
    }

    /**
     * Like stop, but it cancels the session instead of stopping it.
     */
    public void cancel() {
        LiveMainHandler.removeCallbacks(startSpeechRunnable);
        isRecording = false;
        if (mSpeechManager != null) {
            mSpeechManager.cancel();
        }
    }

    /**
     * Releases the manager and sets it to null, so a later startSpeech fetches the instance again,
     * and cancels both the timer and its task.
     */
    public void release() {
        LiveMainHandler.removeCallbacks(startSpeechRunnable);
        isRecording = false;
        if (mSpeechManager != null) {
            mSpeechManager.release();
            mSpeechManager = null;
        }
        if (checkSpeechTimer != null) {
            checkSpeechTimer.cancel();
            checkSpeechTimer = null;
        }
        if (checkSpeechTask != null) {
            checkSpeechTask.cancel();
            checkSpeechTask = null;
        }
    }

    public void setOnSpeechToTextListener(OnSpeechToTextListener listener) {
        this.listener = listener;
    }

    /**
     * onSpeechToText receives only statuses 0 or 1 with non-empty text; onVolumeUpdate receives
     * the raw level, or 0 for quiet input in local mode.
     */
    public interface OnSpeechToTextListener {
        void onBeginOfSpeech();

        void onSpeechToText(final int status, final String text);

        void onVolumeUpdate(final int i);
    }

}
