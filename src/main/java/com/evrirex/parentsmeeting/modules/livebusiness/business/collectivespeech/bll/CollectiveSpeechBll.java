/*
 * Runs one collective-speech session inside a live class, from the teacher's start signal to its
 * end. start() first checks a saved per-user record of a session the user already closed, then
 * posts a system tip, adds the pager view and, once microphone permission is granted, fetches an
 * RTC token. With a usable token it probes the network, joins an RTC channel and unmutes local
 * audio before recognition starts; otherwise recognition starts directly. Recognizer results reach
 * recognizeSuccess, which uploads the text over HTTP and restarts the recognizer, while
 * main-handler timers restart a stalled recognizer and show hint bubbles. stop() tears everything
 * down, and the start, isStop, isRecord and isPause flags keep restarts from running once a
 * session is stopped or paused.
 */
package com.evrirex.parentsmeeting.modules.livebusiness.business.collectivespeech.bll;

import android.content.Context;
import android.media.AudioFormat;
import android.media.AudioRecord;
import android.media.MediaRecorder;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;

import com.garrora.speech.speechrecognizer.EvaluatorListener;
import com.garrora.speech.speechrecognizer.ResultEntity;
import com.garrora.speech.speechrecognizer.SpeechParamEntity;
import com.garrora.speech.utils.SpeechEvaluatorUtils;
import com.garrora.speech.utils.SpeechUtils;
import com.midatec.omni.RTCEngine;
import com.midatec.omni.listener.RTCConnectionStateType;
import com.evrirex.common.base.AbstractBusinessDataCallBack;
import com.evrirex.common.http.HttpCallBack;
import com.evrirex.common.http.ResponseEntity;
import com.evrirex.common.permission.XesPermission;
import com.evrirex.common.sharedata.ShareDataManager;
import com.evrirex.lib.framework.are.ContextManager;
import com.evrirex.lib.framework.utils.XESToastUtils;
import com.evrirex.lib.log.LoggerFactory;
import com.evrirex.lib.log.logger.Logger;
import com.evrirex.parentsmeeting.modules.livebusiness.business.collectivespeech.config.CollectiveSpeechLog;
import com.evrirex.parentsmeeting.modules.livebusiness.business.collectivespeech.http.CollectiveSpeechHttp;
import com.evrirex.parentsmeeting.modules.livebusiness.business.collectivespeech.presenter.CollectiveSpeechPresenter;
import com.evrirex.parentsmeeting.modules.livebusiness.business.collectivespeech.view.CollSpeechStartDialog;
import com.evrirex.parentsmeeting.modules.livebusiness.business.collectivespeech.view.CollectiveSpeechPager;
import com.evrirex.parentsmeeting.modules.livebusiness.business.collectivespeech.view.CollectiveSpeechView;
import com.evrirex.parentsmeeting.modules.livevideo.goldmicrophone.widget.SoundWaveView;
import com.evrirex.parentsmeeting.modules.livebusiness.widget.BigLiveToast;
import com.evrirex.parentsmeeting.modules.livevideo.business.BaseLiveMessagePager;
import com.evrirex.parentsmeeting.modules.livevideo.business.LiveAndBackDebug;
import com.evrirex.parentsmeeting.modules.livevideo.business.LiveViewAction;
import com.evrirex.parentsmeeting.modules.livevideo.business.LogToFile;
import com.evrirex.parentsmeeting.modules.livevideo.business.agora.AgoraUpload;
import com.evrirex.parentsmeeting.modules.livevideo.business.agora.CloudWorkerThreadPool;
import com.evrirex.parentsmeeting.modules.livevideo.business.agora.MyEngineEventHandler;
import com.evrirex.parentsmeeting.modules.livevideo.config.LiveVideoLevel;
import com.evrirex.parentsmeeting.modules.livevideo.core.LiveCrashReport;
import com.evrirex.parentsmeeting.modules.livevideo.core.LiveException;
import com.evrirex.parentsmeeting.modules.livevideo.entity.LiveGetInfo;
import com.evrirex.parentsmeeting.modules.livevideo.entity.LiveVideoPoint;
import com.evrirex.parentsmeeting.modules.livevideo.message.business.LiveMessageSend;
import com.evrirex.parentsmeeting.modules.livevideo.page.LiveBasePager;
import com.evrirex.parentsmeeting.modules.livevideo.speechcollective.config.SpeechCollectiveConfig;
import com.evrirex.parentsmeeting.modules.livevideo.util.LiveActivityPermissionCallback;
import com.evrirex.parentsmeeting.modules.livevideo.util.LiveCacheFile;
import com.evrirex.base.live.framework.utils.LiveMainHandler;
import com.evrirex.parentsmeeting.modules.livevideo.util.ProxUtil;
import com.evrirex.parentsmeeting.modules.livevideo.widget.BasePlayerFragment;
import com.evrirex.ui.dialog.VerifyCancelAlertDialog;

import java.io.File;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

import org.json.JSONObject;

/**
 * 集体发言 业务逻辑层
 */
public class CollectiveSpeechBll {

    private String TAG = "CollectiveSpeechBll";
    private Logger logger = LoggerFactory.getLogger(TAG);
    /**
     * RTC worker, created lazily by enableLastmileTest or startRTC; it is exited and set to null
     * when the network probe quits, and again in stopRTC.
     */
    private CloudWorkerThreadPool mWorkerThread;
    /**
     * Container handed to each new pager in addView; set through setBottomContent before start().
     */
    private RelativeLayout mRootView;
    private Context context;
    private LiveViewAction liveViewAction;
    /**
     * Pager currently on screen; assigned in addView and cleared on the main thread by stop() when
     * it is still attached. Most callers null-check it because recognizer callbacks can arrive
     * after removal.
     */
    CollectiveSpeechView speechCollectiveView;
    private CollSpeechStartDialog speechStartDialog;
    long bigVolumeTime;
    long startTime;
    /**
     * 是否加能量
     */
    private boolean addEnergy = false;

    /**
     * Must be set before start(): getUserRTCToken and recognizeSuccess call the HTTP object
     * without a null check.
     */
    public void setCollectiveHttp(CollectiveSpeechHttp collectiveHttp) {
        this.collectiveHttp = collectiveHttp;
    }
    CollectiveSpeechHttp collectiveHttp;
    /**
     * 提示气泡是否正在显示
     */
    private boolean tipIsShow = false;
    /**
     * File logger; start() adds interactId and from as common fields so every later line carries
     * them.
     */
    private LogToFile mLogtf;
    private String from;
    private String interactId;
    private LiveGetInfo liveGetInfo;
    /**
     * Parameter object reused across recognition starts. The online and offline paths both mutate
     * it, so a field set by one path, such as the offline VAD settings, stays set for the other
     * unless overwritten.
     */
    private SpeechParamEntity param;
    /**
     * Shared recognizer instance obtained from the application context.
     */
    private SpeechUtils mSpeechEvaluatorUtils;
    /**
     * Cache directory for the per-attempt recording files; created in the constructor if missing.
     */
    private File dir;
    /**
     * 第一次说话时开始计时弹出提示
     */
    private boolean isFirstSpeech = true;
    private boolean hasShowTip = false;
    /**
     * Set true by the first non-empty result and never reset in this class, so afterwards both
     * hint runnables return at once.
     */
    private boolean recognizeSuccess = false;
    /**
     * 识别结果，发送后需要重置
     */
    private String recognizeStr = "";
    /**
     * 多次识别结果，发送后需要重置
     */
    private StringBuilder ansStr = new StringBuilder();
    /**
     * True while a recognition is expected to be running; every cancel path clears it.
     * recognizeSuccess uploads only while it is true, so a final result arriving after a cancel is
     * dropped.
     */
    private AtomicBoolean isRecord = new AtomicBoolean(false);
    /**
     * lottie上次播放的时间
     */
    private long lottieLastPlayTime = -1;
    /**
     * 最后音量变化的时间
     */
    private long lastVolumeTime = -1;
    /**
     * 是否已经停止集体发言，停止后不再开启新的识别
     */
    private AtomicBoolean isStop = new AtomicBoolean(false);
    /**
     * 是否在进行集体发言
     */
    private boolean start = false;
    /**
     * true为用户点击关闭
     */
    private boolean userClose = false;
    /**
     * 拒绝语音权限关闭
     */
    private boolean denyAudioClose = false;
    /**
     * Last times a ripple of gear 1, 2 and 3 was added; performVolume throttles each gear by its
     * own interval from SpeechCollectiveConfig.
     */
    private long lastOneLevelTime = -1;
    private long lastTwoLevelTime = -1;
    private long lastThreeLevelTime = -1;
    /**
     * Uploads the RTC engine log file in stopRTC.
     */
    private AgoraUpload agoraUpload;
    /**
     * Offline engine preparation runs only on the first offline start of a session; stop() sets it
     * back to true.
     */
    boolean isFirstEngInit = true;
    /**
     * Guards the one-time prepar() call in the non-RTC online path, which only happens for
     * English-only lives; stop() resets it.
     */
    boolean isFirstChInit = true;
    /**
     * Main-thread handler; every timer, delayed restart and view removal in this class is posted
     * here.
     */
    Handler handler = LiveMainHandler.getMainHandler();
    /**
     * 切换前的模式
     */
    private String oldMode = "";
    /**
     * 切换后的模式
     */
    private String newMode = "";
    /**
     * Engine log path reported by onEngineCreate and uploaded by stopRTC.
     */
    private String agoraLogFilePath;
    /**
     * Token passed to CloudWorkerThreadPool; stop() clears it so the next session fetches a fresh
     * one.
     */
    private String mRTCToken;
    /**
     * 为1且有token时使用RTC
     */
    private int getRTCStatus;
    /**
     * Consecutive token requests; reset to 0 on success or after the third transport failure.
     */
    private int getTokenCount = 0;
    /**
     * While true, startEvaluator returns without starting, so timer-driven restarts do nothing
     * until onResume.
     */
    private boolean isPause = false;

    /**
     * Obtains the shared recognizer, an RTC log uploader and the recording cache directory.
     */
    public CollectiveSpeechBll(Context context) {
        this.context = context;
        mLogtf = new LogToFile(context, TAG);
        if (mSpeechEvaluatorUtils == null) {
            mSpeechEvaluatorUtils = SpeechUtils.getInstance(context.getApplicationContext());
        }
        agoraUpload = new AgoraUpload(context);
        dir = LiveCacheFile.geCacheFile(context, "speechCollective");
        if (!dir.exists()) {
            dir.mkdirs();
        }
    }

    public void setLiveAndBackDebug(LiveAndBackDebug liveAndBackDebug) {
        this.liveAndBackDebug = liveAndBackDebug;
    }

    LiveAndBackDebug liveAndBackDebug;

    private LiveAndBackDebug getLiveAndBackDebug() {
        return liveAndBackDebug;
    }

    /**
     * When the pager reports a denied microphone, denyAudioClose makes stop() skip the closing
     * system tip and the teacher-ended toast; stop() clears the flag afterwards.
     */
    private CollectiveSpeechPager.SpeechPagerListener speechPagerListener = new CollectiveSpeechPager.SpeechPagerListener() {


        @Override
        public void onDenyAudioClose() {
            denyAudioClose = true;
            stop("denyAudioClose");
        }
    };

    /**
     * Required before start(): start(), the pager close handler, onTeacherLevel, addEnergy and
     * stopRTC read it without a null check.
     */
    public void setLiveGetInfo(LiveGetInfo liveGetInfo) {
        this.liveGetInfo = liveGetInfo;
    }

    public void setInteractId(String interactId) {
        this.interactId = interactId;
    }

    /**
     * Returns the interaction id of the current or last session.
     */
    public String getVoiceId() {
        return interactId;
    }

    public String getFrom() {
        return from;
    }

    /**
     * 当前直播的学科是否全部为英语
     *
     * @return
     */
    public boolean useEnglishRecognization() {
        // Returns true only when there is at least one subject id and each one is "3" or "24"; an
        // empty array returns false because isEnglish stays false. Example: {"3","24"} gives true,
        // while {"3","2"} returns false at the second id.
        if (liveGetInfo != null) {
            String[] subjectIds = liveGetInfo.getSubjectIds();
            boolean isEnglish = false;
            for (String subjectId : subjectIds) {
                if (!"3".equals(subjectId) && !"24".equals(subjectId)) {
                    return false;
                }
                isEnglish = true;
            }
            return isEnglish;
        }
        return false;
    }

    /**
     * 大班半身直播时的右边距
     *
     * @return
     */
    private int getRigtMargin() {
        // In half-body in-class mode, or after the in-training to in-class switch, the pager ends
        // at x4, so the margin is screen width minus x4, clamped at 0; e.g. width 1920 and x4 1600
        // give 320. Other lives keep the standard right margin.
        int rigtMargin = LiveVideoPoint.getInstance().getRightMargin();
        if (isHalfBodyLive() && "in-class".equals(liveGetInfo.getMode()) || isNewHalfBodyMode()) {
            rigtMargin = LiveVideoPoint.getInstance().screenWidth - LiveVideoPoint.getInstance().x4;
            if (rigtMargin <= 0) {
                rigtMargin = 0;
            }
        }
        mLogtf.d(TAG + " getRigtMargin rightMargin=" + rigtMargin + ", isHalfBodyLive()=" + isHalfBodyLive());
        return rigtMargin;
    }

    private int getLeftMargin() {
        // The pager starts at the x2 video coordinate.
        return LiveVideoPoint.getInstance().x2;
    }

    private boolean isHalfBodyLive() {
        return liveGetInfo != null && liveGetInfo.isBigliveHalfBodyLive();
    }

    public boolean isNewHalfBodyMode() {
        // True only for a half-body live whose mode switched from in-training to in-class, as last
        // recorded by setModeState.
        return isHalfBodyLive() && "in-training".equals(oldMode) && "in-class".equals(newMode);
    }

    public void setModeState(String oldMode, String newMode) {
        this.oldMode = oldMode;
        this.newMode = newMode;
    }

    public void start(final String from, String interactId, String method) {
        // Logged before the start check, so duplicate start signals are still recorded.
        CollectiveSpeechLog.snoReceive(context, getLiveAndBackDebug(), interactId, method, start);
        // interactId and from are overwritten even when a session is already running.
        this.interactId = interactId;
        this.from = from;
        // A repeated start while a session runs only updates the ids above.
        if (start) {
            return;
        }
        start = true;
        // Cleared so delayed restarts scheduled by this session are allowed to run again.
        isStop.set(false);
        try {
            mLogtf.addCommon("interactId", interactId);
            mLogtf.addCommon("from", from);
            mLogtf.d("start:interactId=" + interactId + ",from=" + from + ",method=" + method);
        } catch (Exception e) {
            LiveCrashReport.postCatchedException(new LiveException(TAG, e));
        }
        try {
            userClose = false;
            // The stored record holds the liveid and interactId of a session the user closed or
            // the teacher left, written by the pager close handler and onTeacherLevel. If both
            // match, the session is skipped without showing anything.
            String string = ShareDataManager.getInstance().getString("sp_livevideo_collection", "{}",
                    ShareDataManager.SHAREDATA_USER);
            logger.d("start:string=" + string);
            JSONObject jsonObject = new JSONObject(string);
            if (jsonObject.has("liveid")) {
                String liveid = jsonObject.getString("liveid");
                if (liveGetInfo.getId().equals(liveid)) {
                    if (interactId.equals(jsonObject.getString("interactId"))) {
                        userClose = true;
                        return;
                    }
                }
            }
        } catch (Exception e) {
            // Any failure while reading the record resets it to an empty object and lets the
            // session continue.
            ShareDataManager.getInstance().put("sp_livevideo_collection", "{}",
                    ShareDataManager.SHAREDATA_USER);
            LiveCrashReport.postCatchedException(new LiveException(TAG, e));
        }
        // Posts the opening system tip, then shows the pager before asking for permission so the
        // view can reflect a denial.
        addSysTip(true);
        addView();
        // With microphone permission the token is fetched at once; otherwise request code 202 is
        // used and getCallBack's onGuarantee fetches the token after the grant.
        if (XesPermission.hasSelfPermission(context, "android.permission.RECORD_AUDIO")) {
            getUserRTCToken();
        } else {
            XesPermission.checkPermissionUnPerList(context, getCallBack(), 202);
        }

    }

    private void startAIAndShowView() {
        // Posted to the main handler because it is reached from HTTP and RTC callbacks.
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (speechCollectiveView != null) {
                    speechCollectiveView.start();
                }
                // Zeroing resultTime makes the first six-second check see a large gap, so the
                // recognizer is restarted unless a result arrived in the meantime.
                resultTime = 0;
                CollectiveSpeechBll.this.handler.postDelayed(sixSecondsRunnable, 6000);
                CollectiveSpeechBll.this.setAudioMode("startAIAndShowView", true);
                startEvaluator();
                // Lowers the live player volume to volumeValue times its saved level while
                // students speak.
                openRtmpVolume(false, CollectiveSpeechBll.this.volumeValue);
            }
        });
    }

    private void addSysTip(boolean open) {
        // Builds the tip text: a from value starting with "f" names the tutor teacher, any other
        // the lecturer, followed by opened or closed collective speech.
        String str = (from.startsWith("f") ? "辅导" : "主讲") + "老师" + (open ? "开启" : "关闭") + "了集体发言";
        LiveMessageSend liveMessageSend = ProxUtil.getProvide(context, LiveMessageSend.class);
        if (liveMessageSend != null) {
            liveMessageSend.addMessage(BaseLiveMessagePager.SYSTEM_TIP_STATIC, 3, str);
        }
    }

    /**
     * A new callback per request; a denial updates the view and toasts that the interaction needs
     * the microphone, a grant fetches the RTC token.
     */
    LiveActivityPermissionCallback getCallBack() {
        return new LiveActivityPermissionCallback() {

            @Override
            public void onFinish() {
                logger.i("onFinish()");
            }

            @Override
            public void onDeny(String permission, int position) {
                logger.i("onDeny()");
                if (speechCollectiveView != null) {
                    speechCollectiveView.onDeny();
                }
                showToast("不开启麦克风权限则无法参与互动");
            }

            @Override
            public void onGuarantee(String permission, int position) {
                logger.i("onGuarantee()");
                getUserRTCToken();
            }
        };
    }

    /**
     * Static recording settings used only by isHasAudioPermission: 16 kHz stereo 16-bit PCM from
     * the microphone.
     */
    public static int sampleRateInHz = 16000;
    /**
     * 声道 双声道
     */
    public static int channelConfig = AudioFormat.CHANNEL_IN_STEREO;
    /**
     * 量化位数
     */
    public static int audioFormat = AudioFormat.ENCODING_PCM_16BIT;
    /**
     * 音频源（麦克风）
     */
    public static int audioSource = MediaRecorder.AudioSource.MIC;
    /**
     * Recomputed on every isHasAudioPermission call.
     */
    public static int bufferSizeInBytes;

    /**
     * 通过实际开始录音判断是否有录音权限
     *
     * @param context
     * @return
     */
    public static boolean isHasAudioPermission(Context context) {
        // Probes permission by really recording: builds an AudioRecord with the minimum buffer for
        // these settings and checks whether it entered the recording state.
        bufferSizeInBytes = 0;
        bufferSizeInBytes = AudioRecord.getMinBufferSize(sampleRateInHz,
                channelConfig, audioFormat);
        AudioRecord audioRecord = new AudioRecord(audioSource, sampleRateInHz,
                channelConfig, audioFormat, bufferSizeInBytes);
        // An IllegalStateException is swallowed so the state check below decides the result.
        try {
            audioRecord.startRecording();
        } catch (IllegalStateException e) {
            e.printStackTrace();
        }
        // The recorder is released on both the failing and the succeeding path.
        if (audioRecord.getRecordingState() != AudioRecord.RECORDSTATE_RECORDING) {
            audioRecord.release();
            return false;
        }
        audioRecord.stop();
        audioRecord.release();
        return true;
    }

    private void addView() {
        // A new full-size pager is built for each session and placed at the control level with
        // side margins.
        CollectiveSpeechPager collectiveSpeechPager = new CollectiveSpeechPager(context, interactId, mRootView);
        collectiveSpeechPager.setOnPagerClose(new LiveBasePager.OnPagerClose() {
            @Override
            public void onClose(LiveBasePager pager) {
                // User close removes the view first, stops the session, then saves liveid and
                // interactId so a repeated start for this interaction is skipped.
                liveViewAction.removeView(pager.getRootView());
                userClose = true;
                stop("userClose");
                try {
                    JSONObject jsonObject = new JSONObject();
                    jsonObject.put("liveid", liveGetInfo.getId());
                    jsonObject.put("interactId", interactId);
                    ShareDataManager.getInstance().put("sp_livevideo_collection", "" + jsonObject,
                            ShareDataManager.SHAREDATA_USER);
                } catch (Exception e) {
                    LiveCrashReport.postCatchedException(new LiveException(TAG, e));
                }
            }
        });
        collectiveSpeechPager.setSpeechCollecPresenter(new CollectiveSpeechPresenter() {
            @Override
            public void onRequest() {
                // Retry from the pager rechecks permission without a system alert, reusing the
                // same grant and deny handling.
                XesPermission.checkPermissionNoAlert(context, getCallBack(),
                        new int[]{202});
            }
        });
        collectiveSpeechPager.setSpeechPagerListener(speechPagerListener);
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams
                .MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
        layoutParams.rightMargin = getRigtMargin();
        layoutParams.leftMargin = getLeftMargin();
        liveViewAction.addView(LiveVideoLevel.LEVEL_CTRl, collectiveSpeechPager.getRootView(), layoutParams);
        speechCollectiveView = collectiveSpeechPager;
        // The pager starts with its tip visible; the view calls hide() when it dismisses it.
        tipIsShow = true;
        speechCollectiveView.onHaveVolume(new CollectiveSpeechView.OnTipHide() {
            @Override
            public void hide() {
                tipIsShow = false;
            }
        });
        CollectiveSpeechLog.snoVisiableMIC(context, getLiveAndBackDebug(), interactId);

    }

    /**
     * 最后一次收到识别结果的时间
     */
    long resultTime;
    /**
     * 定时器，6秒内没有收到识别结果时，重启一次识别
     */
    private Runnable sixSecondsRunnable = new Runnable() {
        @Override
        public void run() {
            // Runs every 6 s only while start is true; stop() removes it and it stops rescheduling
            // once start is false.
            if (start) {
                long sixTime = System.currentTimeMillis();
                long time = sixTime - resultTime;
                // Example: last result at t=10 s and a check at t=17 s give 7000 ms, so the
                // recognizer is cancelled and restarted at t=18 s unless stopped by then.
                if (time >= 6000) {
                    if (mSpeechEvaluatorUtils != null) {
                        mSpeechEvaluatorUtils.cancel();
                        isRecord.set(false);
                        handler.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                if (!isStop.get()) {
                                    startEvaluator();
                                }
                            }
                        }, 1000);
                    }
                }
                handler.postDelayed(this, 6000L);
            }
        }
    };

    private void startEvaluator() {
        // Paused apps never start recognition; onResume calls this again.
        if (isPause) {
            return;
        }
        log(" startEvaluator:recognizeSuccess=" + recognizeSuccess + "---------------");
        logger.i(TAG + " startEvaluator:recognizeSuccess=" + recognizeSuccess + "---------------");
        isRecord.set(true);
        if (mSpeechEvaluatorUtils == null) {
            mSpeechEvaluatorUtils = SpeechUtils.getInstance(context.getApplicationContext());
        }
        // English-only lives try the offline engine, which itself falls back to the online path.
        if (useEnglishRecognization()) {
            startEvaluatorOffLine();
        } else {
            startEvaluatorOnLine();
        }
    }

    private void startEvaluatorOnLine() {
        // Each attempt records into a new timestamped file in the cache directory.
        File saveFile = new File(dir, "speechbul" + System.currentTimeMillis() + ".mp3");
        if (param == null) {
            param = new SpeechParamEntity();
        }
        // Once joined to the RTC channel the recognizer is prepared on every start and records
        // audio itself (setIsNeedRecord(1)); without RTC the record flag is 0.
        if (isJoinedRTC) {
            mSpeechEvaluatorUtils.prepar();
            param.setRecogType(14);
            param.setPid("1103818");
            param.setIsNeedRecord(1);
            param.setMultRef(false);
            param.setFrameCount("3200");
            param.setLocalSavePath(saveFile.getPath());
            param.setRealtime("2");
            mSpeechEvaluatorUtils.startRecog(param, evaluatorListener);
        } else {
            // In the non-RTC path prepar() runs once per session, and only when the English-only
            // offline path fell back here.
            if (useEnglishRecognization() && isFirstChInit) {
                isFirstChInit = false;
                mSpeechEvaluatorUtils.prepar();
            }
            param.setRecogType(14);
            param.setPid("1103818");
            param.setLocalSavePath(saveFile.getPath());
            param.setMultRef(false);
            param.setFrameCount("3200");
            param.setIsNeedRecord(0);
            param.setRealtime("2");
            mSpeechEvaluatorUtils.startRecog(param, evaluatorListener);
        }
    }

    private void startEvaluatorOffLine() {
        final File saveFile = new File(dir, "speechbul" + System.currentTimeMillis() + ".mp3");
        if (param == null) {
            param = new SpeechParamEntity();
        }
        // The offline engine is used only when the shared preference stored under RECOG_RESULT is
        // true; otherwise this goes straight to the online path.
        boolean recogBoolean = ShareDataManager.getInstance().getBoolean(com.garrora.speech.utils.SpeechEvaluatorUtils
                        .RECOG_RESULT,
                false, ShareDataManager.SHAREDATA_USER);
        if (!recogBoolean) {
            startEvaluatorOnLine();
            return;
        }
        // The first offline start of a session prepares the engine asynchronously and starts
        // recognition in onFileSuccess, or falls back to online recognition in onFileFail.
        if (isFirstEngInit) {
            isFirstEngInit = false;
            mSpeechEvaluatorUtils.prepar(1, new SpeechEvaluatorUtils.OnFileSuccess() {
                @Override
                public void onFileSuccess() {
                    param.setRecogType(1);
                    param.setLocalSavePath(saveFile.getPath());
                    // isJoinedRTC is read when preparation finishes, not when it was requested.
                    if (CollectiveSpeechBll.this.isJoinedRTC) {
                        param.setIsNeedRecord(1);
                    } else {
                        param.setIsNeedRecord(0);
                    }
                    // VAD settings are set once here and stay in the reused param for later
                    // starts.
                    param.setVad_pause_sec("1.2");
                    param.setVad_max_sec("30");
                    mSpeechEvaluatorUtils.startRecog(param, evaluatorListener);
                }

                @Override
                public void onFileFail() {
                    startEvaluatorOnLine();
                }

                @Override
                public void onFileInit(int status) {

                }
            });
        } else {
            // Later offline starts reuse the prepared engine and the recognition type and VAD
            // values already in param, refreshing only the record flag and the save path.
            if (isJoinedRTC) {
                param.setIsNeedRecord(1);
            } else {
                param.setIsNeedRecord(0);
            }
            param.setLocalSavePath(saveFile.getPath());
            mSpeechEvaluatorUtils.startRecog(param, evaluatorListener);
        }
    }

    private void log(final String msg) {
    }

    private void showToast(String msg) {
        // Primary-school lives use the big-live toast style; others use the common toast.
        if (isPrimary()) {
            BigLiveToast.showToast(msg, isPrimary());
        } else {
            XESToastUtils.showToast(msg);
        }
    }

    private boolean isPrimary() {
        boolean isPrimary = false;
        if (liveGetInfo != null) {
            isPrimary = liveGetInfo.isBigLivePrimarySchool();
        }
        return isPrimary;
    }

    public void onTeacherLevel() {
        // Saves the same record as a user close so a repeated start for this interaction is
        // skipped; userClose stays false, so stop() still posts the closing tip.
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("liveid", liveGetInfo.getId());
            jsonObject.put("interactId", interactId);
            ShareDataManager.getInstance().put("sp_livevideo_collection", "" + jsonObject,
                    ShareDataManager.SHAREDATA_USER);
        } catch (Exception e) {
            LiveCrashReport.postCatchedException(new LiveException(TAG, e));
        }
        stop("onTeacherLevel");
    }

    /**
     * 停止集体发言
     */
    public void stop(final String method) {
        // Logging runs even when no session is active, so repeated stop calls only log.
        mLogtf.d(TAG + " stop:from=" + from + ",method=" + method + ",interactId=" + interactId + ",userClose=" + userClose + ",start=" + start);
        CollectiveSpeechLog.snoReceiveOver(context, getLiveAndBackDebug(), interactId, method, userClose, start);
        if (!start) {
            return;
        }
        // The closing tip appears only when the teacher ended the session, not after a user close
        // or a microphone denial.
        if (!userClose && !denyAudioClose) {
            addSysTip(false);
        }
        mRTCToken = null;
        start = false;
        // Only the six-second watchdog is removed here; isStop below keeps one-second restarts
        // from starting.
        handler.removeCallbacks(sixSecondsRunnable);
        isPause = false;
        // Resets the ducking ratio and restores the player to the volumes saved by openRtmpVolume.
        volumeValue = 0.7f;
        openRtmpVolume(true, 1);
        mSpeechEvaluatorUtils.cancel();
        // Both first-init flags are reset so the next session prepares its engines again.
        isFirstChInit = true;
        isFirstEngInit = true;
        setAudioMode("startAIAndShowView", false);
        // Local audio is muted before the channel is left, and isJoinedRTC is cleared so the next
        // online start does not ask the recognizer to record.
        stopPushStream();
        stopRTC();
        isJoinedRTC = false;
        isStop.set(true);
        isRecord.set(false);
        // The teacher-ended toast is limited to the onNotice and onTopic stop methods.
        if (!userClose && !denyAudioClose
                && !TextUtils.isEmpty(method)
                && (method.equals("onNotice") || method.equals("onTopic"))) {
            showToast("老师结束了集体发言");
        }
        // View removal is posted to the main thread and done only if the pager is still attached.
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (speechCollectiveView != null) {
                    if (speechCollectiveView.getRootView().getParent() != null) {
                        liveViewAction.removeView(speechCollectiveView.getRootView());
                        speechCollectiveView = null;
                    }
                }
            }
        });
        // denyAudioClose applies to one stop only; userClose is instead reset by the next start().
        denyAudioClose = false;
    }

    /**
     * Unmutes RTC audio and restarts recognition if a session is active; clearing isPause first
     * lets startEvaluator proceed.
     */
    public void onResume() {
        isPause = false;
        CollectiveSpeechLog.snoAPPonResume(context, getLiveAndBackDebug(), interactId, start);
        if (mWorkerThread != null && mWorkerThread.getRtcEngine() != null) {
            mWorkerThread.getRtcEngine().muteLocalAudio(false);
        }
        if (start && mSpeechEvaluatorUtils != null) {
            startEvaluator();
        }
    }

    /**
     * Mutes RTC audio and cancels recognition; isPause keeps watchdog and error restarts from
     * starting a recognizer in the background.
     */
    public void onPause() {
        isPause = true;
        CollectiveSpeechLog.snoAPPonPause(context, getLiveAndBackDebug(), interactId, start);
        if (mWorkerThread != null && mWorkerThread.getRtcEngine() != null) {
            mWorkerThread.getRtcEngine().muteLocalAudio(true);
        }
        if (start && mSpeechEvaluatorUtils != null) {
            mSpeechEvaluatorUtils.cancel();
            isRecord.set(false);
        }
    }

    /**
     * 语音识别回调
     */
    private EvaluatorListener evaluatorListener = new NoVoice();

    /**
     * 没有识别结果时的提示
     */
    private Runnable threeSecondsRunnable = new Runnable() {
        @Override
        public void run() {
            if (recognizeSuccess) {
                return;
            }
            tipIsShow = true;
            if (speechCollectiveView != null) {
                speechCollectiveView.onNoVolume(new CollectiveSpeechView.OnTipHide() {
                    @Override
                    public void hide() {
                        tipIsShow = false;
                        logger.d("onNoVolume:hide");
                    }
                }, "大声说出你的答案吧");
            }
        }
    };
    /**
     * Same check 8 s after the first detected speech, with a hint that mistakes are fine.
     */
    private Runnable eightSecondsRunnable = new Runnable() {
        @Override
        public void run() {
            if (recognizeSuccess) {
                return;
            }
            tipIsShow = true;
            if (speechCollectiveView != null) {
                speechCollectiveView.onNoVolume(new CollectiveSpeechView.OnTipHide() {
                    @Override
                    public void hide() {
                        tipIsShow = false;
                        logger.d("onNoVolume:hide");
                    }
                }, "说错了没关系，勇敢尝试吧");
            }
        }
    };

    public void setBottomContent(RelativeLayout mRootView) {
        this.mRootView = mRootView;
    }

    public void setLiveViewAction(LiveViewAction liveViewAction) {
        this.liveViewAction = liveViewAction;
    }

    private void setAudioMode(String method, boolean isMode) {
    }

    private void recognizeSuccess(String curString, boolean continuous) {
        // For non-English lives curString is JSON and only its nbest field is used, with Chinese
        // full stops removed; a string without "nbest" counts as empty. English results are used
        // as they are.
        try {
            if (!useEnglishRecognization()) {
                if (!TextUtils.isEmpty(curString) && curString.contains("nbest")) {
                    JSONObject json = new JSONObject(curString);
                    String nbest = json.optString("nbest");
                    curString = nbest.replaceAll("。", "");
                } else {
                    curString = null;
                }
            }
            // Non-empty text becomes recognizeStr and cancels the pending hint timers.
            if (!TextUtils.isEmpty(curString)) {
                recognizeStr = curString;
                recognizeSuccess = true;
                handler.removeCallbacks(threeSecondsRunnable);
                handler.removeCallbacks(eightSecondsRunnable);
            }
            // On a final result while recording, the latest non-empty text since the last upload
            // is sent, e.g. partial "hello" then an empty final sends "hello". Buffers are reset,
            // the recognizer is cancelled and restarted at once; partial results only update
            // recognizeStr.
            if (continuous && isRecord.get()) {
                ansStr.append(recognizeStr);
                final String msg = ansStr.toString();
                ansStr = new StringBuilder();
                recognizeStr = "";
                logger.i("recognizeSuccess");
                mSpeechEvaluatorUtils.cancel();
                isRecord.set(false);
                collectiveHttp.uploadSpeechMsg(interactId, msg + "", new AbstractBusinessDataCallBack() {
                    @Override
                    public void onDataSucess(Object... objData) {
                        logger.i("onDataSucess:data=" + objData[0]);
                        CollectiveSpeechLog.snoSubmitMsg(context, getLiveAndBackDebug(), interactId, msg + "");
                        addEnergy();
                    }

                    @Override
                    public void onDataFail(int errStatus, String failMsg) {
                        super.onDataFail(errStatus, failMsg);
                        logger.i("onDataFail:errStatus=" + errStatus + ",failMsg=" + failMsg);
                    }
                });
                startEvaluator();
            }
        } catch (Exception e2) {
            logger.i("recognizeSuccess" + e2.getMessage());
            recognizeError(0);
        }
    }

    private void addEnergy() {
        logger.d("addEnergy:pk=" + liveGetInfo.getIsAllowTeamPk());
        // Energy is shown at most once per instance, only when team PK is allowed ("1"), on the
        // first successful upload; stop() does not reset it.
        if (!addEnergy && "1".equals(liveGetInfo.getIsAllowTeamPk())) {
            addEnergy = true;
            if (speechCollectiveView != null) {
                speechCollectiveView.showLottieView();
            }
        }
    }

    private void recognizeError(int errorCode) {
        logger.i("recognizeErrori:code=" + errorCode);
        CollectiveSpeechLog.snoRecognizeError(context, getLiveAndBackDebug(), interactId, errorCode);
        // Cancels unless stopped, then restarts after 1 s if the session is still running;
        // startEvaluator sets isRecord again.
        if (!isStop.get() && mSpeechEvaluatorUtils != null) {
            mSpeechEvaluatorUtils.cancel();
        }
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (!isStop.get()) {
                    startEvaluator();
                }
            }
        }, 1000);
    }

    /**
     * Player volumes saved by the first openRtmpVolume call; 0 on both sides means not saved yet.
     */
    float playerLeftVolume = 0.0f;
    float playerRightVolume = 0.0f;
    /**
     * 集体发言时播放器音量降低到的比例
     */
    float volumeValue = .7f;

    private void sendIsGoldMicroPhone(boolean isShow, boolean isGold, String why) {

    }

    /**
     * 根据音量设置显示效果
     */
    private synchronized void performVolume(int volume, boolean isSpeech) {
        // Ignores volume reports after stop or once the view or view host is gone; synchronized
        // because reports come through the recognizer callback.
        if (liveViewAction == null || isStop.get() || speechCollectiveView == null) {
            return;
        }
        int gear = 0;
        // Scales volume to a percentage of 16: volume 10 gives 62, which stops the star animation,
        // and volume 8 gives 50, which restarts it only while the lottie view is showing.
        int tVolume = volume * 100 / 16;
        if (tVolume >= 60) {
            speechCollectiveView.startOrStopStarAnimation(0, false);
        } else {
            if (speechCollectiveView.isLottieViewShowing()) {
                speechCollectiveView.startOrStopStarAnimation(0, true);
            }
        }
        int lastvolume = CollectiveSpeechBll.this.lastvolume;
        CollectiveSpeechBll.this.lastvolume = volume;
        long currentTimeMillis = System.currentTimeMillis();
        // lottieLastPlayTime is refreshed only by volumes above GOLD_MICROPHONE_VOLUME and at most
        // once per LOTTIE_VIEW_INTERVAL.
        if (currentTimeMillis - lottieLastPlayTime > SpeechCollectiveConfig.LOTTIE_VIEW_INTERVAL) {
            if (volume > SpeechCollectiveConfig.GOLD_MICROPHONE_VOLUME) {
                if (lottieLastPlayTime == -1) {
                    sendIsGoldMicroPhone(true, true, "");
                }
                lottieLastPlayTime = currentTimeMillis;
            }
        }
        // Ripples are considered only after VOLUME_INTERVAL has passed since lastVolumeTime, which
        // only gear 2 and gear 3 ripples update.
        if (currentTimeMillis - lastVolumeTime > SpeechCollectiveConfig.VOLUME_INTERVAL) {
            // Gear 1 covers ONE_GEAR_LEFT inclusive up to ONE_GEAR_RIGHT exclusive; it fires after
            // its own interval, or early when a gear 2 or 3 ripple came after the last gear 1 and
            // no ripples remain.
            if (volume < SpeechCollectiveConfig.ONE_GEAR_RIGHT && volume >= SpeechCollectiveConfig.ONE_GEAR_LEFT) {
                List<SoundWaveView.Circle> circleList = speechCollectiveView.getRipples();
                if (currentTimeMillis - lastOneLevelTime > SpeechCollectiveConfig.GOLD_ONE_LEVEL_INTEVAL) {
                    gear = 1;
                    lastOneLevelTime = currentTimeMillis;
                    speechCollectiveView.addRipple(1);
                } else if (lastVolumeTime > lastOneLevelTime) {
                    if (circleList.size() == 0) {
                        gear = 1;
                        lastOneLevelTime = currentTimeMillis;
                        speechCollectiveView.addRipple(1);
                    }
                }
            } else if (volume > SpeechCollectiveConfig.ONE_GEAR_RIGHT && volume < SpeechCollectiveConfig
                    .TWO_GEAR_RIGHT) {
                if (currentTimeMillis - lastTwoLevelTime > SpeechCollectiveConfig.GOLD_TWO_LEVEL_INTEVAL) {
                    gear = 2;
                    lastTwoLevelTime = currentTimeMillis;
                    lastVolumeTime = currentTimeMillis;
                    speechCollectiveView.addRipple(2);
                }
            } else {
                // Any volume outside the two ranges above falls through to gear 3.
                if (currentTimeMillis - lastThreeLevelTime > SpeechCollectiveConfig.GOLD_THREE_LEVEL_INTEVAL) {
                    gear = 3;
                    lastThreeLevelTime = currentTimeMillis;
                    lastVolumeTime = currentTimeMillis;
                    speechCollectiveView.addRipple(3);
                }
            }
            logger.i("performVolume:volume=" + volume + ",flastvolume=" + lastvolume + ",gear=" + gear);
        }
    }

    /**
     * Previous reported volume, kept only for the log line in performVolume.
     */
    int lastvolume;

    private void getUserRTCToken() {
        // Counted before the request, so the third consecutive transport failure skips the retry
        // dialog.
        getTokenCount++;
        collectiveHttp.getRTCToken(interactId, new HttpCallBack() {
            @Override
            public void onPmSuccess(ResponseEntity responseEntity) throws Exception {
                getTokenCount = 0;
                JSONObject json = (JSONObject) responseEntity.getJsonObject();
                logger.d(TAG + "====get rtc token, hasToken = " + json.has("rtcToken"));
                mRTCToken = json.optString("rtcToken");
                getRTCStatus = json.optInt("getRTCStatus");
                // RTC is used only when the token is non-empty and getRTCStatus is 1, and only
                // after a network probe; otherwise recognition starts without RTC.
                if (TextUtils.isEmpty(mRTCToken) || getRTCStatus != 1) {
                    startAIAndShowView();
                } else {
                    enableLastmileTest();
                }
            }

            @Override
            public void onPmError(ResponseEntity responseEntity) {
                super.onPmError(responseEntity);
                logger.i(TAG + "===onPmError errorMsg:" + responseEntity.getErrorMsg());
                // A server error falls back to recognition without RTC at once, without asking the
                // user.
                startAIAndShowView();
            }

            @Override
            public void onPmFailure(Throwable error, String msg) {
                super.onPmFailure(error, msg);
                logger.i(TAG + "===onPmFailure msg:" + msg);
                // Example: counts 1 and 2 show the retry dialog, count 3 resets the counter and
                // falls back to plain recognition.
                if (getTokenCount >= 3) {
                    getTokenCount = 0;
                    startAIAndShowView();
                } else {
                    showGetTokenFailDialog();
                }
            }
        });
    }

    private void showGetTokenFailDialog() {
        // Retry dialog: yes fetches the token again and raises the count, no stops the whole
        // session.
        VerifyCancelAlertDialog dialog = new VerifyCancelAlertDialog(context,
                ContextManager.getApplication(), false, 1);
        dialog.setVerifyBtnListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getUserRTCToken();
            }
        });
        dialog.setCancelBtnListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                stop("network week cancel");
            }
        });
        dialog.setVerifyShowText("是")
                .setCancelShowText("否")
                .initInfo("当前网络信号差，是否需要重连？")
                .showDialog();
    }

    /**
     * 是否已加入RTC频道，加入后识别时需要录音
     */
    private boolean isJoinedRTC = false;

    private void startRTC() {
        // Reuses the worker left by the probe if one exists; otherwise builds one with the current
        // token.
        if (mWorkerThread == null) {
            mWorkerThread = new CloudWorkerThreadPool(context.getApplicationContext(), mRTCToken);
        }
        mWorkerThread.eventHandler().addEventHandler(rtcEngineEventListener);
        // Local audio is enabled on the worker, but the engine is muted on creation, so nothing is
        // sent until startPushStream after the join.
        mWorkerThread.setEnableLocalAudio(true);
        mWorkerThread.setOnEngineCreate(new CloudWorkerThreadPool.OnEngineCreate() {
            @Override
            public void onEngineCreate(RTCEngine mRtcEngine, String filePath) {
                if (mRtcEngine != null) {
                    agoraLogFilePath = filePath;
                    mRtcEngine.muteLocalVideo(true);
                    mRtcEngine.muteLocalAudio(true);
                    // Local video is muted; the 320x240 fixed-landscape encoding is still
                    // configured on the engine.
                    mRtcEngine.setVideoEncoderConfiguration(320, 240, RTCEngine.RTCEngineVideoBitrate
                                    .VIDEO_BITRATE_100,
                            RTCEngine.RTC_ORIENTATION_MODE.RTC_ORIENTATION_MODE_FIXED_LANDSCAPE);
                    mRtcEngine.setRemoteMirror(true);
                }
                mWorkerThread.joinChannel(new CloudWorkerThreadPool.OnJoinChannel() {
                    @Override
                    public void onJoinChannel(int code) {
                        mLogtf.d("RTC onJoinChannel: " + code);
                        // A negative join code is only logged; recognition then starts only from
                        // the other token paths, not from here.
                        if (code < 0) {
                            CollectiveSpeechLog.snoJoinRTC(context, getLiveAndBackDebug(),
                                    interactId, false, "joinChannel=" + code);
                        }
                    }
                });
            }
        });

        mWorkerThread.start();
    }

    /**
     * Only localUserJoindWithUid changes state; every other callback only logs.
     */
    private RTCEngine.IRtcEngineEventListener rtcEngineEventListener = new
            RTCEngine.IRtcEngineEventListener() {

                @Override
                public void localUserJoindWithUid(final long uid) {
                    mLogtf.d("RTC localUserJoindWithUid: uid=" + uid + "， 所在线程 : " + Thread.currentThread().getName());
                    CollectiveSpeechLog.snoJoinRTC(context, getLiveAndBackDebug(), interactId, true, null);
                    // Joined first, so the recognizer started next is asked to record; pushing
                    // then unmutes local audio.
                    isJoinedRTC = true;
                    startAIAndShowView();
                    startPushStream();
                }

                @Override
                public void remotefirstVideoRecvWithUid(long uid) {
                    mLogtf.d("RTC remotefirstVideoRecvWithUid: uid=" + uid + "， 所在线程 : " + Thread.currentThread().getName());
                }

                @Override
                public void remotefirstAudioRecvWithUid(long uid) {
                    logger.d("RTC remotefirstAudioRecvWithUid: uid=" + uid);
                }

                @Override
                public void remoteUserJoinWitnUid(long uid) {
                    logger.d("RTC remoteUserJoinWitnUid: uid=" + uid);
                }

                @Override
                public void didOfflineOfUid(long uid) {
                    logger.d("RTC didOfflineOfUid: uid=" + uid);
                }

                @Override
                public void didAudioMuted(long uid, boolean muted) {
                    logger.d("RTC didAudioMuted: uid=" + uid + ", muted=" + muted);
                }

                @Override
                public void didVideoMuted(long uid, boolean muted) {
                    mLogtf.d("RTC didVideoMuted: uid=" + uid + ", muted=" + muted
                            + "， 所在线程 : " + Thread.currentThread().getName());
                }

                @Override
                public void didOccurError(RTCEngine.RTCEngineErrorCode errorCode) {
                    logger.d("RTC didOccurError: code=" + errorCode);
                }

                @Override
                public void connectionChangedToState(RTCConnectionStateType state, String reason) {
                    logger.d("RTC connectionChangedToState: state=" + state + ", reason=" + reason);
                }

                @Override
                public void reportAudioVolumeOfSpeaker(long uid, int volume) {
                    logger.d("RTC reportAudioVolumeOfSpeaker: uid=" + uid + ", volume=" + volume);
                }

                @Override
                public void onRemoteVideoStateChanged(long uid, int state) {
                    logger.d("RTC onRemoteVideoStateChanged: uid=" + uid + ", state=" + state);
                }

                @Override
                public void onOnceLastMileQuality(RTCEngine.RTC_LASTMILE_QUALITY lastmileQuality) {
                    logger.d("RTC onOnceLastMileQuality: lastmileQuality=" + lastmileQuality);
                }

                @Override
                public void reportRtcStats(RTCEngine.ReportRtcStats stats) {
                    logger.d("RTC reportRtcStats: stats=" + stats);
                }

            };

    /**
     * Reads little-endian 16-bit PCM; an odd trailing byte is dropped, e.g. 5 bytes give 2 shorts,
     * and null input returns null.
     */
    public static short[] bytesToShort(byte[] source) {
        if (source == null) {
            return null;
        }
        short[] destionation = new short[source.length / 2];
        ByteBuffer.wrap(source).order(ByteOrder.LITTLE_ENDIAN).asShortBuffer().get(destionation);
        return destionation;
    }

    private int calculateRealVolume(short[] buffer, int readSize) {
        double sum = 0;
        for (int i = 0; i < readSize; i++) {
            sum += buffer[i] * buffer[i];
        }
        if (readSize > 0) {
            double amplitude = sum / readSize;
            int mVolume = (int) Math.sqrt(amplitude);
            mVolume = mVolume * 30 / 10000;
            return mVolume > 30 ? 30 : mVolume;
        }
        return 0;
    }

    public void stopRTC() {
        // The leave is logged even when no worker exists.
        CollectiveSpeechLog.snoLeaveRTC(context, getLiveAndBackDebug(), interactId, "leaveChannel");
        if (mWorkerThread != null) {
            // Leaves, unregisters the listener and exits before dropping the worker; the engine
            // log is uploaded with the live id only when a worker existed.
            mWorkerThread.leaveChannel();
            mWorkerThread.eventHandler().removeEventHandler(rtcEngineEventListener);
            mWorkerThread.exit();
            mWorkerThread = null;
            if (agoraUpload != null) {
                agoraUpload.upload(agoraLogFilePath, liveGetInfo.getId());
            }
        }
    }

    private void startPushStream() {
        if (mWorkerThread != null && mWorkerThread.getRtcEngine() != null) {
            mLogtf.d("开始推流");
            // Unmutes local audio and all remote audio once the channel is joined.
            mWorkerThread.getRtcEngine().muteLocalAudio(false);
            mWorkerThread.getRtcEngine().muteAllRemoteAudio(false);
        }
    }

    private void stopPushStream() {
        if (mWorkerThread != null && mWorkerThread.getRtcEngine() != null) {
            mLogtf.d("停止推流");
            // Mutes local video and audio; stop() calls it before stopRTC leaves the channel.
            mWorkerThread.getRtcEngine().muteLocalVideo(true);
            mWorkerThread.getRtcEngine().muteLocalAudio(true);
        }
    }

    private void openRtmpVolume(boolean isOpen, float rate) {
        BasePlayerFragment basePlayerFragment = ProxUtil.getProxUtil().get(context, BasePlayerFragment.class);
        if (basePlayerFragment != null) {
            // Volumes are captured once and scaled from the saved values, so repeated ducking does
            // not compound: saved 1.0/1.0 with rate 0.7 gives 0.7, and isOpen restores 1.0
            // whatever rate is passed.
            if (playerLeftVolume == 0.0f && playerRightVolume == 0.0f) {
                playerLeftVolume = basePlayerFragment.getLeftVolume();
                playerRightVolume = basePlayerFragment.getRightVolume();
            }
            float v1 = isOpen ? playerLeftVolume : playerLeftVolume * rate;
            float v2 = isOpen ? playerRightVolume : playerRightVolume * rate;
            basePlayerFragment.setVolume(v1, v2);
            CollectiveSpeechLog.snoPlayerVolume(context, liveAndBackDebug, interactId, String.valueOf
                    (playerLeftVolume), String.valueOf(playerRightVolume), String.valueOf(v1));
        }
    }

    private void enableLastmileTest() {
        logger.d("开始RTC网络探测");
        // Creates the worker with the token if needed and runs a network probe before joining.
        if (mWorkerThread == null) {
            logger.d("CloudWorkerThreadPool初始化");
            mWorkerThread = new CloudWorkerThreadPool(context.getApplicationContext(), mRTCToken);
        }
        mWorkerThread.enableLastmileTest(new MyEngineEventHandler.OnLastmileQuality() {
            @Override
            public void onLastmileQuality(int quality) {
                // The first quality report is only logged and ends the probe.
                mLogtf.d("RTC网络探测：onLastmileQuality quality=" + quality);
                if (mWorkerThread != null) {
                    mWorkerThread.disableLastmileTest();
                }
            }

            @Override
            public void onQuit() {
                mLogtf.d("RTC网络探测结束：onQuit");
                // When the probe ends, the probing worker is exited and discarded so startRTC
                // builds a fresh one with the same token.
                mWorkerThread.exit();
                mWorkerThread = null;
                startRTC();
            }
        });

    }

    /**
     * Shared result handling for the recognizer; NoVoice adds the speech-start hints and volume
     * effects.
     */
    private abstract class BaseNoVoice implements EvaluatorListener {

        @Override
        public void onBeginOfSpeech() {
            logger.i(TAG + " onBeginOfSpeech");
        }

        @Override
        public void onResult(ResultEntity resultEntity) {
            log(" onResult:errorno=" + resultEntity.getErrorNo() + " curString:" + resultEntity.getCurString() + " " +
                    "status:" + resultEntity.getStatus());
            logger.i(TAG + " onResult:errorno=" + resultEntity.getErrorNo() + " curString:"
                    + resultEntity.getCurString() + " status:" + resultEntity.getStatus());
            // Every result refreshes the watchdog time, including errors and partial text.
            resultTime = System.currentTimeMillis();
            // Status 0 is handled as a final result: error number 0 or below, or exactly 12,
            // counts as success, while other positive codes go to recognizeError.
            if (resultEntity.getStatus() == 0) {
                if (resultEntity.getErrorNo() > 0) {
                    if (resultEntity.getErrorNo() == 12) {
                        recognizeSuccess(resultEntity.getCurString(), true);
                    } else {
                        recognizeError(resultEntity.getErrorNo());
                    }
                } else {
                    recognizeSuccess(resultEntity.getCurString(), true);
                }
            } else if (resultEntity.getStatus() == -100) {
                if (resultEntity.getErrorNo() == 1101) {
                    if (speechCollectiveView != null) {
                        speechCollectiveView.onDeny();
                    }
                } else {
                    if (!isStop.get() && mSpeechEvaluatorUtils != null) {
                        mSpeechEvaluatorUtils.cancel();
                    }
                    handler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            if (!isStop.get()) {
                                startEvaluator();
                            }
                        }
                    }, 1000);
                }
            } else if (resultEntity.getStatus() == 1) {
                recognizeSuccess(resultEntity.getCurString(), false);
            }
        }
    }

    private class NoVoice extends BaseNoVoice {

        @Override
        public void onBeginOfSpeech() {
            super.onBeginOfSpeech();
            logger.d(TAG + " onBeginOfSpeech:isFirstSpeech=" + isFirstSpeech);
            // isFirstSpeech is never reset, so the two hint timers are scheduled only on the first
            // detected speech of this instance.
            if (isFirstSpeech) {
                log(TAG + " onBeginOfSpeech:isFirstSpeech=" + isFirstSpeech);
                isFirstSpeech = false;
                handler.postDelayed(threeSecondsRunnable, 3000);
                handler.postDelayed(eightSecondsRunnable, 8000);
            }
        }

        @Override
        public void onVolumeUpdate(int volume) {
            logger.d(TAG + " NoVoice:onVolumeUpdate:volume=" + volume);
            // Each recognizer volume report drives the star animation and ripple gears.
            performVolume(volume, true);
        }
    }
}
