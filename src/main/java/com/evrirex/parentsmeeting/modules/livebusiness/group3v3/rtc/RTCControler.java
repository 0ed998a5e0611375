/*
 * Keeps one process-wide controller that creates an RTC engine for a token, joins its room and
 * fans out each captured audio frame to three places: a speech preprocessor, an optional external
 * audio listener and an MP3 recorder. joinChannel builds a new RTCWorkerThreadPool, stored in a
 * static field, whenever the token changes or a rebuild is forced. The pool reports back through
 * onEngineCreate, which installs the media callbacks and joins the room. Recording runs from
 * startRecord to stopRecord: frames are encoded into a cache file, a main-looper handler ends the
 * recording after 300 seconds, and the file is uploaded through Group3v3Upload, whose success
 * callback hands the path to GroupSpeechAction. Mute and setup calls do nothing until an engine
 * exists, so they only take effect after onEngineCreate has run.
 */
package com.evrirex.parentsmeeting.modules.livebusiness.group3v3.rtc;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.os.RemoteException;
import android.text.TextUtils;
import android.util.LongSparseArray;
import android.view.SurfaceView;

import com.czt.mp3recorder.util.LameUtil;
import com.garrora.speech.utils.SpeechUtils;
import com.midatec.omni.RTCEngine;
import com.evrirex.lib.framework.are.ContextManager;
import com.evrirex.lib.framework.utils.file.FileUtils;
import com.evrirex.parentsmeeting.modules.livebusiness.group3v3.business.groupspeech.bll.GroupSpeechAction;
import com.evrirex.parentsmeeting.modules.livebusiness.group3v3.business.mainclass.Item.UserRTCStatus;
import com.evrirex.parentsmeeting.modules.livebusiness.group3v3.business.mainclass.entity.GroupHonorGroups3v3;
import com.evrirex.base.live.framework.live.entity.GroupHonorStudent;
import com.evrirex.parentsmeeting.modules.livebusiness.group3v3.cloud.Group3v3Upload;
import com.evrirex.parentsmeeting.modules.livebusiness.group3v3.rtc.data.RTCDatePreprocessor;
import com.evrirex.parentsmeeting.modules.livebusiness.group3v3.rtc.listener.Group3v3RTCUserStatusObserver;
import com.evrirex.base.live.rtc.listener.PreprocessorListener;
import com.evrirex.parentsmeeting.modules.livebusiness.group3v3.rtc.listener.RTCListenerHandler;
import com.evrirex.parentsmeeting.modules.livebusiness.group3v3.util.Helpler;
import com.evrirex.parentsmeeting.modules.livevideo.business.LogToFile;
import com.evrirex.parentsmeeting.modules.livevideo.business.agora.CloudEngineEventHandler;
import com.evrirex.parentsmeeting.modules.livevideo.util.LiveCacheFile;
import com.evrirex.base.live.framework.utils.LiveMainHandler;
import com.evrirex.parentsmeeting.modules.livevideo.util.ProxUtil;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

/**
 * rtc控制类
 */
public class RTCControler implements Group3v3Upload.UploadVoiceToCloudListener, PreprocessorListener {
    private static final String TAG = "RTCControler";
    /**
     * Used only to retry joinChannel after 500 ms while an engine is still being created.
     */
    protected Handler mainHandler = LiveMainHandler.getMainHandler();
    /**
     * 角色类型
     */
    public static class ActionType {
        /**
         * 互动
         */
        public static final String TYPE_INTERACTIVE = "interactive";

        /**
         * 滚播
         */
        public static final String TYPE_ROLLSPEECH = "rollspeech";

        /**
         * 小组讨论
         */
        public static final String TYPE_GROUPSPEECH = "groupspeech";

        /**
         * 空闲
         */
        public static final String TYPE_IDLE = "idle";
    }

    /**
     * Length of the last recording in milliseconds, set in stopRecord and passed to the upload.
     */
    private long recodeTime;
    /**
     * Wall-clock milliseconds when recording began; the timeout handler measures elapsed seconds
     * from it.
     */
    private long startTime;
    /**
     * 录音开始标识
     */
    private boolean startRecord = false;
    /**
     * 录音超时检查消息
     */
    protected static final int MSG_STOP_RECORD = 1;
    private LogToFile mLogtf;

    /**
     * Reports true from the moment joinChannel starts a new engine until the pool's onEngineCreate
     * callback runs.
     */
    public boolean isCreating() {
        return isCreating;
    }

    /**
     * Callbacks from joinChannel: onEngineCreate arrives first, then onJoinChannel with the
     * joinRoom result, or onJoinChannel(-1) alone when no new engine was needed.
     */
    public interface RTCListener {
        void onJoinChannel(int result);

        void onEngineCreate(RTCEngine mRtcEngine, String rtcToken);
    }

    /**
     * Returns null until a pool exists and its engine has been created, and again after destroy;
     * every caller here checks for null.
     */
    public RTCEngine getRTCEngine() {
        RTCEngine rtcEngine = null;
        if (RTCWorkerThreadPool != null) {
            rtcEngine = RTCWorkerThreadPool.getRtcEngine();
        }
        return rtcEngine;
    }

    public static RTCWorkerThreadPool getRTCWorkerThreadPool() {
        return RTCWorkerThreadPool;
    }

    /**
     * Replaces the static pool that joinChannel and destroy otherwise manage, which also changes
     * what needCreate and getRTCEngine see.
     */
    public static void setRTCWorkerThreadPool(RTCWorkerThreadPool rtcWorkerThreadPool) {
        RTCWorkerThreadPool = rtcWorkerThreadPool;
    }

    /**
     * Per-student status, keyed by the student id written as a decimal string; getUserRTCStatus
     * adds entries lazily.
     */
    private HashMap<String, UserRTCStatus> itemDataHashMap = new HashMap<>();
    private Group3v3RTCUserStatusObserver statusObsever;
    /**
     * SurfaceViews cached by numeric key; cleared by clearVideoCache and destroy.
     */
    private LongSparseArray<SurfaceView> surfaceViewHashMap = new LongSparseArray<>();
    /**
     * rtc 视频事件
     */
    private final CloudEngineEventHandler mEngineEventHandler;
    /**
     * Its null check gates the wait-while-creating branch in joinChannel.
     */
    private final RTCListenerHandler listenerHandler;

    /**
     * volatile so the double-checked locking in getInstance publishes a fully constructed
     * instance.
     */
    private static volatile RTCControler INSTANCE = null;
    private static RTCWorkerThreadPool RTCWorkerThreadPool;
    /**
     * Token of the most recently created engine; needCreate compares incoming tokens against it.
     */
    private String mRtcToken;
    private boolean isCreating = false;
    /**
     * When true, each captured audio frame is also handed to mRTCDatePreprocessor.
     */
    private boolean transferDataAudio = false;

    /**
     * Only the first call's context reaches the constructor; later calls ignore their argument and
     * return the same instance.
     */
    public static RTCControler getInstance(Context context) {
        if (INSTANCE == null) {
            synchronized (RTCControler.class) {
                if (INSTANCE == null) {
                    INSTANCE = new RTCControler(context);
                }
            }
        }
        return INSTANCE;
    }

    private RTCDatePreprocessor mRTCDatePreprocessor;
    private boolean enableLocalAudio = true;
    private Group3v3Upload group3v3Upload;
    private Context mContext;

    /**
     * The stored mContext is the application context, while the passed context goes to the event
     * handler, status observer, preprocessor and uploader; registering itself as upload listener
     * is what routes finished uploads to uploadOnSuccess.
     */
    private RTCControler(Context context) {
        this.mContext = ContextManager.getApplication();

        mLogtf = new LogToFile(TAG);
        mEngineEventHandler = new CloudEngineEventHandler(context);
        if (itemDataHashMap == null) {
            itemDataHashMap = new HashMap<>();
        }
        statusObsever = new Group3v3RTCUserStatusObserver(context);
        mRTCDatePreprocessor = new RTCDatePreprocessor(context, this);
        listenerHandler = new RTCListenerHandler(context);
        group3v3Upload = new Group3v3Upload(context);
        group3v3Upload.setUploadToCloudListener(this);
    }

    /**
     * If an engine is being created, the same call is reposted after 500 ms and retried until
     * isCreating clears. Otherwise a new engine is built when forced or when needCreate says so.
     * Example: joined with token "A", a call with "A" and finalReCreate false gets
     * onJoinChannel(-1), while a call with "B" tears down and rebuilds.
     */
    public synchronized void joinChannel(final String rtcToken, final RTCListener rtcListener,
                                         final boolean finalReCreate) {
        if (listenerHandler != null) {
            if (isCreating) {
                mLogtf.d("RTCControler rtc正在创建中，当前行为延后");
                mainHandler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        joinChannel(rtcToken, rtcListener, finalReCreate);
                    }
                }, 500);
                return;
            }
        }
        if (finalReCreate || needCreate(rtcToken)) {
            mRtcToken = rtcToken;
            // Set before the pool starts so concurrent calls wait; only the onEngineCreate
            // callback clears it.
            isCreating = true;
            // The previous engine leaves its room and is destroyed before the static pool field is
            // replaced.
            if (getRTCEngine() != null) {
                mLogtf.d("RTCControler 开始离开房间并销毁上一个rtc引擎");
                getRTCEngine().leaveRoom();
                getRTCEngine().destory();
                mLogtf.d("RTCControler 销毁rtc引擎完毕。");
            }
            RTCWorkerThreadPool = new RTCWorkerThreadPool(mContext, rtcToken);
            // The shared event handler is attached before start() is called, so engine events from
            // the new pool reach listeners added through addRtcEngineEventListener.
            RTCWorkerThreadPool.eventHandler().addEventHandler(mEngineEventHandler.rtcEngineEventListener);//rtc回调注册

            RTCWorkerThreadPool.setOnEngineCreate(new RTCWorkerThreadPool.OnEngineCreate() {
                @Override
                public void onEngineCreate(RTCEngine rtcEngine, String engineToken) {
                    // Cleared even when rtcEngine is null; in that case the listener still gets
                    // onEngineCreate, but no room is joined and onJoinChannel is never called.
                    isCreating = false;
                    // The status observer is registered on the shared handler each time an engine
                    // is created.
                    addRtcEngineEventListener(statusObsever.rtcEngineEventListener);
                    mLogtf.d("RTCControler onEngineCreate:mRtcEngine=" + (rtcEngine == null) +
                            ", RtcToken: " + rtcToken);
                    if (rtcListener != null) {
                        rtcListener.onEngineCreate(rtcEngine, engineToken);
                    }
                    if (rtcEngine != null) {
                        rtcEngine.setMediaVideoProcessListener(new RTCEngine.IRTCMediaVideoProcess() {
                            @Override
                            public void didCapturedVideoData(RTCEngine.RTCVideoData rtcVideoData) {

                            }

                            @Override
                            public void didRenderVideoData(long l, RTCEngine.RTCVideoData rtcVideoData) {

                            }
                        });
                        rtcEngine.setMediaAudioProcessListener(new RTCEngine.IRTCMediaAudioProcess() {
                            @Override
                            public void didCapturedAuidoData(RTCEngine.RTCAudioData rtcAudioData) {
                                // Each captured frame goes to up to three consumers in this order;
                                // the flags are read per frame, so toggling them affects the next
                                // frame.
                                if (transferDataAudio) {
                                    mRTCDatePreprocessor.handleData(rtcAudioData.buffer, rtcAudioData.bufferLength);
                                }
                                if (audioListener != null) {
                                    audioListener.didCapturedAuidoData(rtcAudioData);
                                }
                                if (startRecord) {
                                    // makeMp3 checks startRecord again under mp3Lock, so a frame
                                    // racing with stopRecord is not written after the file is
                                    // closed.
                                    makeMp3(rtcAudioData);
                                }
                            }

                            @Override
                            public void didRenderAudioData(long l, RTCEngine.RTCAudioData rtcAudioData) {
                                if (audioListener != null) {
                                    audioListener.didRenderAudioData(l, rtcAudioData);
                                }
                            }
                        });
                        // ret is logged and passed unchanged to onJoinChannel.
                        int ret = rtcEngine.joinRoom();
                        mLogtf.d("RTCControler onJoinChannel:joinChannel=" + ret);

                        if (rtcListener != null) {
                            // Remote audio and video are unmuted before the join result is
                            // reported.
                            getRTCEngine().muteAllRemoteAudio(false);
                            getRTCEngine().muteAllRemoteVideo(false);
                            rtcListener.onJoinChannel(ret);
                        }
                    }
                }
            });

            // Engine creation completes asynchronously; the rest of joining happens in the
            // onEngineCreate callback above.
            RTCWorkerThreadPool.start();
        } else {
            mLogtf.d("RTCControler onJoinChannel:已经加入过房间");
            if (rtcListener != null) {
                // -1 tells the caller that the current engine and token were kept and no join was
                // attempted.
                rtcListener.onJoinChannel(-1);
            }
        }
    }


    /**
     * True from the first encoded frame of a recording until closeMp3; read and written only under
     * mp3Lock.
     */
    boolean isInit = false;

    /**
     * Receives processed audio from mRTCDatePreprocessor and forwards it to SpeechUtils; on
     * RemoteException the chunk is dropped and only the stack trace is printed.
     */
    @Override
    public void onDatePrepare(byte[] bytes, int lenght) {
        try {
            SpeechUtils.getInstance(mContext.getApplicationContext()).transferData(bytes, lenght);
        } catch (RemoteException e) {
            e.printStackTrace();
        }
    }

    /**
     * Returns null when nothing is cached under the key.
     */
    public SurfaceView getCachedSurfaceView(long key) {
        return surfaceViewHashMap.get(key);
    }

    public void addVideoCache(long key, SurfaceView mLocalSurfaceView) {
        surfaceViewHashMap.put(key, mLocalSurfaceView);
    }

    public void removeVideoCache(long key) {
        surfaceViewHashMap.remove(key);
    }

    /**
     * Silently does nothing before an engine exists.
     */
    public void muteAudio(long stuId, boolean mute) {
        if (getRTCEngine() != null) {
            getRTCEngine().muteRemoteAudio(stuId, mute);
        }
    }

    /**
     * In the own group, every entry except the one marked isMe is muted or unmuted. Every rival entry is.
     */
    public void muteAll(GroupHonorGroups3v3 vStar, boolean mute) {
        // The engine is read once so both loops use the same instance.
        RTCEngine rtcEngine = getRTCEngine();
        if (getRTCEngine() == null) {
            return;
        }
        for (GroupHonorStudent groupHonorStudent : vStar.getSelfList()) {
            if (!groupHonorStudent.isMe()) {
                rtcEngine.muteRemoteAudio(groupHonorStudent.getStuId(), mute);
                rtcEngine.muteRemoteVideo(groupHonorStudent.getStuId(), mute);
            }
        }
        for (GroupHonorStudent groupHonorStudent : vStar.getRivalList()) {
            rtcEngine.muteRemoteAudio(groupHonorStudent.getStuId(), mute);
            rtcEngine.muteRemoteVideo(groupHonorStudent.getStuId(), mute);
        }
    }

    /**
     * moreGroup is passed straight through as the mute flag: true hides stuId's video, false shows
     * it.
     */
    public void muteVideo(boolean moreGroup, long stuId) {
        if (getRTCEngine() != null) {
            getRTCEngine().muteRemoteVideo(stuId, moreGroup);
        }
    }

    public void clearVideoCache() {
        surfaceViewHashMap.clear();
    }

    /**
     * Rejects a null status or a negative stuId. The mute flag is the inverse of isEnableAudio:
     * for example, a status with audio disabled and isLocal false results in
     * muteRemoteAudio(stuId, true).
     */
    public void setupAudio(UserRTCStatus rtcStatus, boolean isLocal) {
        if (rtcStatus == null || rtcStatus.getStuId() < 0) {
            mLogtf.d("setupAudio: 设置音频状态失败，用户信息无效");
            return;
        }
        if (getRTCEngine() == null) {
            mLogtf.d("setupAudio: 设置音频状态失败，rtc没有完成初始化，请确认已经创建并加入房间");
            return;
        }
        mLogtf.d("RTCControler setupAudio" + "isLocal：" + isLocal + ", enable：" + rtcStatus.isEnableAudio());
        if (isLocal) {
            getRTCEngine().muteLocalAudio(!rtcStatus.isEnableAudio());
        } else {
            getRTCEngine().muteRemoteAudio(rtcStatus.getStuId(), !rtcStatus.isEnableAudio());
        }
    }

    /**
     * Same checks and inversion as setupAudio, applied to video through isEnableVideo.
     */
    public void setupVideo(UserRTCStatus rtcStatus, boolean isLocal) {
        if (rtcStatus == null || rtcStatus.getStuId() < 0) {
            mLogtf.d("setupAudio: 设置视频状态失败，用户信息无效");
            return;
        }
        if (getRTCEngine() == null) {
            mLogtf.d("setupAudio: 设置视频状态失败，rtc没有完成初始化，请确认已经创建并加入房间");
            return;
        }
        mLogtf.d("RTCControler setupVideo" + "isLocal：" + isLocal + ", enable：" + rtcStatus.isEnableVideo());
        if (isLocal) {
            getRTCEngine().muteLocalVideo(!rtcStatus.isEnableVideo());
        } else {
            getRTCEngine().muteRemoteVideo(rtcStatus.getStuId(), !rtcStatus.isEnableVideo());
        }
    }

    public void resetVideoStatus() {
        // getInstance returns this same singleton, so this clears the choosed flag on every entry
        // in itemDataHashMap.
        Set<Map.Entry<String, UserRTCStatus>> entrySet = RTCControler.getInstance(mContext).getAllRTCStatus().entrySet();
        for (Iterator<Map.Entry<String, UserRTCStatus>> iterator = entrySet.iterator(); iterator.hasNext(); ) {
            Map.Entry<String, UserRTCStatus> entry = iterator.next();
            entry.getValue().setChoosed(false);
        }
    }

    /**
     * Never returns null: an unknown id gets a fresh default UserRTCStatus stored under its string
     * key, so for example stuId 42 creates the entry "42".
     */
    public UserRTCStatus getUserRTCStatus(long stuId) {
        if (!itemDataHashMap.containsKey(String.valueOf(stuId))) {
            UserRTCStatus vStarRTCStatus = new UserRTCStatus();
            itemDataHashMap.put(String.valueOf(stuId), vStarRTCStatus);
        }
        return itemDataHashMap.get(String.valueOf(stuId));
    }

    /**
     * Returns the live map itself, so callers' changes are seen by this class and are wiped by
     * destroy.
     */
    public HashMap<String, UserRTCStatus> getAllRTCStatus() {
        return itemDataHashMap;
    }

    /**
     * Points at the MP3 of the current or latest recording and stays set after stopRecord; while
     * it is still null, makeMp3 empties the cache directory before writing.
     */
    private File saveVideoFile;

    /**
     * Calling it again while recording does nothing. It replaces mContext with the caller's
     * context, later used for the cache directory and the GroupSpeechAction lookup. The file is
     * opened lazily by makeMp3 on the first frame, and the first timeout check is queued after
     * delayed ms.
     */
    public void startRecord(Context context) {
        if (startRecord) {
            return;
        }
        mContext = context;
        startRecord = true;
        startTime = System.currentTimeMillis();
        stopRecordHandler.sendMessageDelayed(stopRecordHandler.obtainMessage(MSG_STOP_RECORD), delayed);
    }

    public void stopRecord() {
        if (!startRecord) {
            return;
        }
        // The flag is cleared first so makeMp3 stops writing before the file is closed. Example:
        // started at 10,000 ms and stopped at 25,000 ms gives recodeTime 15,000.
        startRecord = false;
        recodeTime = System.currentTimeMillis() - startTime;
        stopRecordHandler.removeMessages(MSG_STOP_RECORD);
        closeMp3();
        if (saveVideoFile != null) {
            // Uploads whatever file saveVideoFile points to at this moment.
            group3v3Upload.uploadStuVoiceToCloud(saveVideoFile.getPath(), recodeTime);
        }
    }

    /**
     * Flushes the encoder's remaining frames into an 8000-byte buffer and writes them before
     * closing the stream; it does nothing unless a frame initialised the encoder during this
     * recording.
     */
    private void closeMp3() {
        synchronized (mp3Lock) {
            if (isInit) {
                if (mFileOutputStream != null) {
                    try {
                        byte[] mp3Buffer = new byte[8000];
                        int flushSize = LameUtil.flush(mp3Buffer);
                        if (flushSize > 0) {
                            mFileOutputStream.write(mp3Buffer, 0, flushSize);
                        }
                        mFileOutputStream.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                    mFileOutputStream = null;
                }
                LameUtil.close();
                isInit = false;
            }
        }
    }

    /**
     * Listeners are added to mEngineEventHandler, which each new pool forwards to through the
     * listener attached in joinChannel.
     */
    public void addRtcEngineEventListener(RTCEngine.IRtcEngineEventListener listener) {
        mEngineEventHandler.addEventHandler(listener);
    }

    public void removeRtcEngineEventListener(RTCEngine.IRtcEngineEventListener listener) {
        mEngineEventHandler.removeEventHandler(listener);
    }

    /**
     * 是否开启rtc声像数据传递
     */
    public void setTransferSpeech(boolean supportSpeech) {
        mLogtf.d("RTCControler setTransferSpeech = " + supportSpeech);
        // Takes effect on the next captured frame, since the audio callback reads the flag per
        // frame.
        if (transferDataAudio != supportSpeech) {
            transferDataAudio = supportSpeech;
        }
    }

    /**
     * 是否能切换
     */
    public boolean canTransferAudio() {
        // True only when an engine exists and enableLocalAudio is set.
        return RTCWorkerThreadPool != null && RTCWorkerThreadPool.getRtcEngine() != null && enableLocalAudio;
    }

    /**
     * Resets the static action type to idle, tears down the engine, drops all engine listeners,
     * releases the preprocessor and clears both caches. Nulling the static pool makes the next
     * joinChannel's needCreate return true even if the token is unchanged.
     */
    public void destroy() {
        setActionType(ActionType.TYPE_IDLE);
        mLogtf.d("RTCControler destroy RTCEngine = " + (getRTCEngine() == null));
        if (getRTCEngine() != null) {
            getRTCEngine().leaveRoom();
            getRTCEngine().destory();
        }
        mEngineEventHandler.removeAll();
        mRTCDatePreprocessor.release();
        clearVideoCache();
        itemDataHashMap.clear();
        RTCWorkerThreadPool = null;

        transferDataAudio = false;
        audioListener = null;
    }

    /**
     * Interval in milliseconds between recording timeout checks.
     */
    private long delayed = 2000L;
    private int outTime = 0;
    /**
     * Recording cap in whole seconds, compared against outTime.
     */
    private static final int STOP_RECORD_OUT_TIME = 300;

    /**
     * Runs on the main looper and re-arms itself every delayed ms while a recording is in
     * progress.
     */
    private Handler stopRecordHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case MSG_STOP_RECORD:
                    // Elapsed whole seconds since startRecord; for example, 4,700 ms gives 4.
                    outTime = (int) ((System.currentTimeMillis() - startTime) / 1000);
                    if (!startRecord) {
                        stopRecordHandler.removeMessages(MSG_STOP_RECORD);
                        return;
                    }
                    // Keeps polling while 0 < outTime < 300. Reaching 300 seconds, or an elapsed
                    // time that rounds down to 0, takes the stop branch instead. Example: at about
                    // 2 s it reschedules, and at 300 s it calls stopRecord.
                    if (outTime != 0 && outTime < STOP_RECORD_OUT_TIME && startRecord) {
                        stopRecordHandler.removeMessages(MSG_STOP_RECORD);
                        stopRecordHandler.sendMessageDelayed(stopRecordHandler.obtainMessage(MSG_STOP_RECORD), delayed);

                    } else {
                        outTime = 0;
                        stopRecord();
                    }
                    break;
            }
        }
    };

    /**
     * True when no pool or engine exists, when no token has been stored yet, or when the stored
     * token differs from the new one.
     */
    private boolean needCreate(String rtcToken) {
        if (RTCWorkerThreadPool == null || RTCWorkerThreadPool.getRtcEngine() == null) {
            return true;
        }
        return TextUtils.isEmpty(mRtcToken) || !mRtcToken.equals(rtcToken);
    }

    /**
     * totalTime arrives in milliseconds and is truncated to whole seconds, so 15,999 ms becomes
     * 15. The action is looked up for the current mContext, and nothing is sent when the lookup
     * returns null.
     */
    @Override
    public void uploadOnSuccess(String savePath, long totalTime) {
        GroupSpeechAction groupSpeechAction = ProxUtil.getProxUtil().get(mContext, GroupSpeechAction.class);
        if (groupSpeechAction != null) {
            mLogtf.d("RTCControler uploadOnSuccess ");
            groupSpeechAction.uploadStuVoice(savePath, (int) (totalTime / 1000));
        } else {
            mLogtf.d("RTCControler uploadOnSuccess false");
        }
    }

    /**
     * Receives the captured and rendered frames when non-null; destroy sets it back to null.
     */
    private RTCEngine.IRTCMediaAudioProcess audioListener;

    /**
     * Open between encoder setup in makeMp3 and closeMp3. If the file could not be created it
     * stays null, and frames are still encoded but not written.
     */
    FileOutputStream mFileOutputStream;
    /**
     * Serialises makeMp3, called from the capture callback, with closeMp3, called from stopRecord,
     * so the stream is never closed in the middle of a write.
     */
    private final Object mp3Lock = new Object();

    private void makeMp3(RTCEngine.RTCAudioData rtcAudioData) {
        synchronized (mp3Lock) {
            if (!startRecord) {
                return;
            }
            if (!isInit) {
                // The encoder and the output file are set up once a recording, guarded by isInit;
                // closeMp3 resets it when the recording stops.
                LameUtil.init(16000, 16, 16000, 128, 7);
                File recordDir = LiveCacheFile.geCacheFile(mContext, "groupAI");
                if (saveVideoFile == null) {
                    FileUtils.deleteDir(recordDir);
                }
                if (!recordDir.exists()) {
                    recordDir.mkdirs();
                }
                // A new timestamped file is made for each recording inside the groupAI cache
                // directory.
                saveVideoFile = new File(recordDir, "ise" + System.currentTimeMillis() + ".mp3");
                try {
                    mFileOutputStream = new FileOutputStream(saveVideoFile);
                } catch (FileNotFoundException e) {
                    e.printStackTrace();
                }
                isInit = true;
            }

            // The PCM bytes are converted to 16-bit samples, so the sample count is half the byte
            // length; for example, 640 bytes give 320 samples. The same array is passed as both
            // left and right input.
            short s[] = Helpler.bytesToShort(rtcAudioData.buffer);
            int lenght = rtcAudioData.bufferLength / 2;
            // Each frame is encoded into a fresh 8000-byte buffer, and only encodedSize bytes of
            // it are written.
            byte[] mp3Buffer = new byte[8000];
            int encodedSize = LameUtil.encode(s, s, lenght, mp3Buffer);
            //write to mp3 file
            try {
                if (mFileOutputStream != null && encodedSize > 0) {
                    mFileOutputStream.write(mp3Buffer, 0, encodedSize);
                }
            } catch (IOException e) {
                mLogtf.d("makeMp3 IOException");
                e.printStackTrace();
            }
        }
    }

    /**
     * Static, so it is shared by the whole process independently of INSTANCE; it starts as idle
     * and destroy sets it back to idle.
     */
    private static String actionType = ActionType.TYPE_IDLE;

    public static void setActionType(String actionType) {
        RTCControler.actionType = actionType;
    }

    public static String getActionType() {
        return actionType;
    }
}
