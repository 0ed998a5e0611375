/*
 * Drives one RTC session for a browser page, from fetching a token over HTTP through joining a
 * room and pushing externally supplied video frames, while optionally batching captured microphone
 * PCM for a background encoding thread. The join path is strictly ordered: initRTCRoom requests a
 * token, the success callback stores roomId and the control parameters, the microphone permission
 * is checked, and only then is the engine built and the room joined. Every outcome, including the
 * later start and stop recording requests, reaches the caller as a numeric code through the single
 * RTCJoinListener. Captured audio arrives on the engine's callback and is gated by two atomic
 * flags that setSpeechState flips. lookVideo is a separate audience-only path that joins with a
 * fixed token and attaches a remote renderer.
 */
package com.evrirex.parentsmeeting.module.browser.Utils.rtc;

import android.Manifest;
import android.content.Context;
import android.text.TextUtils;
import android.view.SurfaceView;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.czt.mp3recorder.util.LameUtil;
import com.midatec.omni.RTCEngine;
import com.midatec.omni.gson.JsonObject;
import com.midatec.omni.listener.RTCConnectionStateType;
import com.evrirex.common.http.HttpCallBack;
import com.evrirex.common.http.ResponseEntity;
import com.evrirex.lib.analytics.umsagent.UmsAgentManager;
import com.evrirex.lib.framework.are.RunningEnvironment;
import com.evrirex.lib.framework.utils.AppMainHandler;
import com.evrirex.lib.xespermission.PermissionCallback;
import com.evrirex.lib.xespermission.XesPermission;
import com.evrirex.parentsmeeting.module.browser.Utils.CheckDeviceLowHighUtil;

import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicBoolean;

import org.json.JSONObject;

/**
 * rtc处理类
 */
public class BrowserRTCManager {

    private static final String TAG = "BrowserRTCManager";

    RTCEngine rtcEngine;
    OptionHttpManager httpManager;
    Context mContext;

    /**
     * Stays empty until a token request succeeds, and is cleared again at the start of each
     * request and in onDestroy, so failure codes report an empty room.
     */
    String roomId = "";
    String token = "";
    int recordWidth = 0;
    int recordHeight = 0;

    /**
     * These four defaults are also restored by requestToken when the response has no ctlParams
     * object, so a second join never inherits values from an earlier response.
     */
    boolean enableContentInspect = true;
    int timeInterval = 10;
    int fps = 12;
    int bitrate = 1000;
    int bizId = 3;
    int planId = 0;
    int classId = 0;

    /**
     * Written by setSpeechState on the caller's thread and read inside the engine's audio
     * callback, which is why these flags are atomic rather than plain booleans.
     */
    AtomicBoolean saveAudioData = new AtomicBoolean(false);
    /**
     * One-shot request: set when saving is switched off, then cleared by the next captured frame,
     * which is queued as the final chunk.
     */
    AtomicBoolean stopRecordData = new AtomicBoolean(false);
    PcmDataEncodeThread pcmDataEncodeThread;
    /**
     * Growing buffer of captured PCM not yet handed off as a task; null between flushes, which
     * concat treats as empty.
     */
    byte[] mPcmData;
    String savePath = "";

    private FileOutputStream mOutputStream;
    private final Object mEncodeLock = new Object();
    /**
     * Shared with the encoding thread together with mEncodeLock; producers add a task and then
     * notify on the lock.
     */
    private List<EncodeTask> mTasks = Collections.synchronizedList(new ArrayList<>());

    /**
     * Timestamp of the last logged video frame, used only to throttle logging; zero means the next
     * frame is logged.
     */
    private long sendCustomVideoDataTime = 0;
    private long sendAudioDataTime = 0;

    public BrowserRTCManager(Context context) {
        mContext = context;
    }

    /**
     * Starting creates and starts a new encoding thread only when saving is not already on, so
     * repeated start calls keep the first thread and its savePath.
     */
    public void setSpeechState(boolean transferDataAudio, String savePath){
        addLogToFile("setSpeechState transferDataAudio = " + transferDataAudio + " ,transferData = " + saveAudioData.get()
                + (transferDataAudio ? " 开始转推音频" : "结束转推音频"));
        if (transferDataAudio && !saveAudioData.get()) {
            this.savePath = savePath;
            pcmDataEncodeThread = new PcmDataEncodeThread(savePath, mTasks, mEncodeLock, null, 320);
            pcmDataEncodeThread.start();
        }

        // A true-to-false transition asks the audio callback to queue one last chunk flagged as
        // final before the thread is stopped.
        if (saveAudioData.get() && !transferDataAudio) {
            stopRecordData.set(true);
        }
        saveAudioData.set(transferDataAudio);
        if (!transferDataAudio) {
            // The field is cleared at once so a quick restart gets a fresh thread, while this
            // captured reference lets the delayed stop reach the old one.
            final PcmDataEncodeThread stoppingThread = pcmDataEncodeThread;
            pcmDataEncodeThread = null;
            // The 200 ms delay gives the audio callback time to queue the final chunk before
            // stopEncode and release run; when nothing was running the reference is null and
            // nothing happens.
            AppMainHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (stoppingThread != null) {
                        stoppingThread.stopEncode();
                        stoppingThread.release();
                    }
                }
            },200);
        }
    }


    /**
     * createRTCEngine copies these IDs into the content inspection extra JSON, so they must be set
     * before the engine is created.
     */
    public void setPlanInfo(int bizId, int planId, int classId) {
        this.bizId = bizId;
        this.planId = planId;
        this.classId = classId;
        addLogToFile("setPlanInfo bizId = " + bizId + " ,planId = " + planId + " ,classId = " + classId);
    }

    /**
     * 设置录制范围宽高
     * @param recordWidth
     * @param recordHeight
     */
    public void setRecordWH(int recordWidth, int recordHeight) {
        // Passed unchanged to setVideoEncoderConfiguration and to onCtlParams, so call this before
        // initRTCRoom; with the initial zeros the encoder is configured with 0x0.
        this.recordWidth = recordWidth;
        this.recordHeight = recordHeight;
        addLogToFile("setRecordWH recordWidth = " + recordWidth + " ,recordHeight = " + recordHeight);
    }

    /**
     * 初始化并加入rtc房间
     * @param requestEntry
     */
    public void initRTCRoom(RtcTokenRequestEntry requestEntry) {
        // Only starts the asynchronous chain; the join outcome arrives later through onJoinResult.
        requestToken(RTCHttpConfig.URL_GET_TOKEN, requestEntry);
    }

    /**
     * 从服务器获取rtc token
     * @param url
     * @param requestEntry
     */
    private void requestToken(String url, RtcTokenRequestEntry requestEntry) {
        // Reset first so that if the request fails, result 3 carries an empty room rather than the
        // previous session's ID.
        roomId = "";
        if (httpManager == null) {
            httpManager = new OptionHttpManager(mContext);
        }
        addLogToFile("requestToken 获取rtc token");
        httpManager.getRtcToken(url, requestEntry, new HttpCallBack(false) {
            @Override
            public void onPmSuccess(ResponseEntity responseEntity) throws Exception {
                addLogToFile("获取rtc token成功 responseEntity = " + responseEntity.getJsonObject());
                // The cast assumes the response body is a JSONObject; any exception thrown here is
                // left to HttpCallBack to handle.
                JSONObject jsonObject = (JSONObject) responseEntity.getJsonObject();
                token = jsonObject.optString("token");
                roomId = jsonObject.optString("roomId", "");
                // Each missing key falls back to the same default as its field; for example
                // ctlParams holding only fps 15 keeps inspection on with a 10 interval and 1000
                // bitrate.
                JSONObject ctlJSONObject = jsonObject.optJSONObject("ctlParams");
                if (ctlJSONObject != null) {
                    enableContentInspect = ctlJSONObject.optBoolean("enableContentInspect", true);
                    timeInterval = ctlJSONObject.optInt("timeInterval", 10);
                    fps = ctlJSONObject.optInt("fps", 12);
                    bitrate = ctlJSONObject.optInt("bitrate", 1000);
                } else {
                    enableContentInspect = true;
                    timeInterval = 10;
                    fps = 12;
                    bitrate = 1000;
                }
                //低端机fps最大10
                if (!CheckDeviceLowHighUtil.isHighEndDevice(mContext) && fps > 10) {
                    // For example a response fps of 15 becomes 10 on a device that is not high
                    // end, and that clamped value is what onCtlParams and the encoder receive.
                    fps = 10;
                }
                // Reported before the permission check, so the listener learns the final size and
                // fps even when the join later fails with code 2.
                if (mRTCJoinListener != null) {
                    mRTCJoinListener.onCtlParams(recordWidth, recordHeight, fps);
                }
                checkAudioPermission();
            }

            @Override
            public void onPmError(ResponseEntity responseEntity) {
                super.onPmError(responseEntity);
                addLogToFile("获取rtc token失败 ErrorMsg = " + responseEntity.getErrorMsg());
                if (mRTCJoinListener != null) {
                    mRTCJoinListener.onJoinResult(3, roomId);
                }
            }

            @Override
            public void onPmFailure(Throwable error, String msg) {
                super.onPmFailure(error, msg);
                addLogToFile("获取rtc token失败 msg = " + msg);
                if (mRTCJoinListener != null) {
                    mRTCJoinListener.onJoinResult(3, roomId);
                }
            }
        });
    }

    /**
     * When checkPermission returns true the engine is created directly; otherwise the onFinish
     * callback decides. The empty onDeny and onGuarantee leave that decision to onFinish alone.
     */
    private void checkAudioPermission() {
        boolean checkResult = XesPermission.checkPermission(mContext, new PermissionCallback() {
            @Override
            public void onFinish() {
                // Re-reads the actual RECORD_AUDIO grant instead of trusting the dialog outcome;
                // without it the listener gets 2 and no engine is created.
                boolean hasMic = XesPermission.hasSelfPermission(mContext, Manifest.permission.RECORD_AUDIO);
                addLogToFile("checkAudioPermission hasMic = " + hasMic);
                if (!hasMic) {
                    if (mRTCJoinListener != null) {
                        mRTCJoinListener.onJoinResult(2, roomId);
                    }
                } else {
                    createRTCEngine(token);
                }
            }

            @Override
            public void onDeny(String s, int i) {

            }

            @Override
            public void onGuarantee(String s, int i) {

            }
        }, new int[]{202});
        if (checkResult) {
            createRTCEngine(token);
        }
    }

    /**
     * Builds a new engine from the stored control parameters; the previous rtcEngine reference is
     * overwritten, not destroyed, so call onDestroy first when rejoining.
     */
    public void createRTCEngine(String token) {
        sendCustomVideoDataTime = 0;
        // Cleared so that localUserJoindWithUid reports success once for this engine.
        isJoinRoom = false;
        rtcEngine = new RTCEngine(mContext, iRtcEngineEventListener);
        rtcEngine.initWithToken(token);
        rtcEngine.setMediaAudioProcessListener(irtcMediaAudioProcess);
        rtcEngine.enableExternalVideo(true);
        // The engine starts with local audio off; callers switch it on later through
        // enableLocalAudio.
        rtcEngine.enableLocalAudio(false);
        rtcEngine.setAudioMode(RTCEngine.RTCAudioMode.Mode_Music);
        //根据ctl参数设置视频编码配置
        rtcEngine.setVideoEncoderConfiguration(recordWidth, recordHeight, fps, bitrate, RTCEngine.RTC_ORIENTATION_MODE.RTC_ORIENTATION_MODE_ADAPTIVE);
        // Captured audio is requested at 16000 Hz, one channel, which is the PCM the audio
        // callback forwards and batches.
        rtcEngine.setRecordingAudioParameters(16000, 1);
        //1纯音频   2 内容审核
        if (enableContentInspect) {
            rtcEngine.enableContentInspect(enableContentInspect, timeInterval);
            RTCEngine.InspectMode[] inspectModes = new RTCEngine.InspectMode[2];
            inspectModes[0] = new RTCEngine.InspectMode();
            inspectModes[0].mode = 1;
            inspectModes[0].rate = 1;
            inspectModes[1] = new RTCEngine.InspectMode();
            inspectModes[1].mode = 2;
            inspectModes[1].rate = 1;
            // The inspection extra carries bizId, planId and classId as a JSON string, so
            // setPlanInfo has to run before this point.
            JsonObject jsonObject = new JsonObject();
            jsonObject.addProperty("bizId", bizId);
            jsonObject.addProperty("planId", planId);
            jsonObject.addProperty("classId", classId);
            rtcEngine.contentInspectExtra(jsonObject.toString(), inspectModes);
        }
        // A zero return only means the request was accepted; success is reported asynchronously
        // through localUserJoindWithUid with code 0, while a nonzero return gives code 4 at once.
        int ret = rtcEngine.joinRoom();
        addLogToFile("joinRoom result = " + ret);
        if (ret != 0) {
            if (mRTCJoinListener != null) {
                mRTCJoinListener.onJoinResult(4, roomId);
            }
        }

    }

    /**
     * Appends each frame to mPcmData and hands the batch off once more than 8000 bytes are pending
     * or the frame is final. For example, with 640-byte frames the 13th frame brings pcmLength to
     * 8320 and is queued as one task.
     */
    private void saveAudioData(byte[] buffer, int readSize, boolean isLastData) {

        // savePath is set only when saving starts, so with an empty path frames are dropped and no
        // task is queued.
        if (!TextUtils.isEmpty(savePath)) {
            mPcmData = concat(mPcmData, buffer);
            pcmLength += readSize;
            if (pcmLength > 8000 || isLastData) {
                EncodeTask task = new EncodeTask(mPcmData, pcmLength, isLastData);
                mTasks.add(task);
                // notifyAll must run while holding mEncodeLock; the task is already in the list,
                // so a thread that wakes finds it.
                synchronized (mEncodeLock) {
                    mEncodeLock.notifyAll();
                }
                // The buffer reference passes to the task, so a new accumulation starts from null
                // instead of reusing the array.
                mPcmData = null;
                pcmLength = 0;
            }
        }
    }

    private void writeDataToFile(byte[] buffer, int readSize, boolean isLastData) {
        try {
            short[] shortdata = bytesToShort(buffer);

            byte[] mp3buf = new byte[8000];
            if (shortdata == null) {
                return;
            }
            int encodedSize = LameUtil.encode(shortdata, shortdata,
                    readSize / 2, mp3buf);// 编码转mp3
            try {
                if (mOutputStream != null && encodedSize > 0) {
                    mOutputStream.write(mp3buf, 0, encodedSize);
                }
            } catch (IOException e) {
                e.printStackTrace();
            } finally {
                if (isLastData) {
                    if (mOutputStream != null) {
                        try {
                            LameUtil.flush(mp3buf);
                            LameUtil.close();
                            mOutputStream.close();
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    }
                }
            }
        }catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Returns the other argument itself when one is null, so the result may be the same array as
     * an input rather than a copy; only when both are non-null is a new array allocated.
     */
    public static <T> byte[] concat(byte[] first, byte[] second) {
        if (first == null) {
            return second;
        }
        if (second == null) {
            return first;
        }
        byte[] result = Arrays.copyOf(first, first.length + second.length);
        System.arraycopy(second, 0, result, first.length, second.length);
        return result;
    }

    /**
     * Reads pairs of bytes as little-endian 16-bit values; an odd trailing byte is ignored, as
     * length is halved with integer division, and null input gives null.
     */
    public static short[] bytesToShort(byte[] bytes){
        short[] shorts;
        if (bytes == null) return null;
        shorts = new short[bytes.length/2];
        ByteBuffer.wrap(bytes).order(ByteOrder.LITTLE_ENDIAN).asShortBuffer().get(shorts);

        return shorts;
    }

    public short[] byteArrayToShortArray(byte[] byteArray) {
        short[] shortArray = new short[byteArray.length / 2];
        ByteBuffer.wrap(byteArray).order(ByteOrder.LITTLE_ENDIAN).asShortBuffer().get(shortArray);
        return shortArray;
    }

    /**
     * 传入h5的数据给rtc
     * @param buffer
     * @param format
     * @param w
     * @param h
     * @param rotation
     */
    public void sendCustomVideoData(byte[] buffer, int format, int w, int h, int rotation) {
        if (rtcEngine != null) {
            rtcEngine.sendCustomVideoData(buffer, format, w, h, rotation);
            // Sends every frame but logs at most once every 40000 ms; the first frame after
            // createRTCEngine is always logged because the timestamp was reset to zero.
            if (sendCustomVideoDataTime <= 0 || System.currentTimeMillis() - sendCustomVideoDataTime >= 40000) {
                sendCustomVideoDataTime = System.currentTimeMillis();
                addLogToFile("sendCustomVideoData buffer.length = " + buffer.length + " ,format = " + format +
                        " ,w = " + w + " ,h = " + h + " ,rotation = " + rotation);
            }
        }
    }

    /**
     * 设置本地是否发流
     * @param enable
     */
    public void enableLocalAudio(boolean enable) {
        addLogToFile("rtc enableLocalAudio enable = " + enable + " ,rtcEngine is " + (rtcEngine != null ? "not null" : "null"));
        // Calls before the engine exists, or after onDestroy, are logged and otherwise ignored.
        if (rtcEngine != null) {
            rtcEngine.enableLocalAudio(enable);
        }
    }

    /**
     * A single listener is kept; setting a new one replaces the old, and null silences all result
     * and audio callbacks.
     */
    public void setRTCJoinListener(RTCJoinListener rtcJoinListener) {
        this.mRTCJoinListener = rtcJoinListener;
    }

    private RTCJoinListener mRTCJoinListener;

    /**
     * 加入rtc结果状态
     */
    public interface RTCJoinListener {

        /**
         * 加入rtc房间结果
         * @param result 0:成功   1：开始录制接口成功  2：无麦克风权限   3：获取token失败  4：加入房间失败  5：开启录制接口失败  6：结束录制接口成功  7：结束录制接口失败
         */
        void onJoinResult(int result, String roomId);

        /**
         * rtc 房间声音变化
         * @param uid
         * @param vol
         */
        void onAudioVolume(long uid, int vol);

        /**
         * 音频数据回调
         * @param audioData
         */
        void onDidCapturedAuidoData(RTCEngine.RTCAudioData audioData);

        /**
         * 拿到ctl参数
         * @param recordWidth
         * @param recordHeight
         * @param setVideoEncoderFPS
         */
        void onCtlParams(int recordWidth, int recordHeight, int setVideoEncoderFPS);
    }

    /**
     * Unlike setSpeechState, the encoding thread is stopped immediately here, so no final chunk is
     * queued for it.
     */
    public void onDestroy() {
        addLogToFile("rtc onDestroy");
        if (rtcEngine != null) {
            rtcEngine.leaveRoom();
            rtcEngine.destroy();
            rtcEngine = null;
        }
        if (pcmDataEncodeThread != null) {
            pcmDataEncodeThread.stopEncode();
            pcmDataEncodeThread.release();
            pcmDataEncodeThread = null;
        }
        isJoinRoom = false;
        roomId = "";
    }

    /**
     * Also true before any engine has been created, not only after leaving.
     */
    public boolean isUserLeaveRoom() {

        return rtcEngine == null;
    }

    /**
     * 观看直播
     * @param parnetView
     */
    public void lookVideo(ConstraintLayout parnetView) {
        token = "RTC_TOKEN_PLACEHOLDER";
        // Audience path: no token request, no microphone check and no encoder setup, only the role
        // is set before joining.
        rtcEngine = new RTCEngine(mContext, iRtcEngineEventListener);
        rtcEngine.initWithToken(token);
        rtcEngine.setMediaAudioProcessListener(irtcMediaAudioProcess);
        rtcEngine.setRole(RTCEngine.RTCRole.RTCRoleAudience);
        int ret = rtcEngine.joinRoom();
        if (ret != 0) {
            if (mRTCJoinListener != null) {
                mRTCJoinListener.onJoinResult(4, roomId);
            }
        }
        // Renderer setup waits 10 seconds after joining; if onDestroy ran in the meantime
        // rtcEngine is null and the view is not added.
        parnetView.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (rtcEngine == null) {
                    return;
                }
                SurfaceView surfaceView = rtcEngine.createRendererView();
                ConstraintLayout.LayoutParams layoutParams = new ConstraintLayout.LayoutParams(
                        ConstraintLayout.LayoutParams.MATCH_PARENT, ConstraintLayout.LayoutParams.MATCH_PARENT);
                parnetView.addView(surfaceView, layoutParams);
                surfaceView.setVisibility(View.VISIBLE);
                rtcEngine.setupRemoteVideo(surfaceView, 2100052389);
                rtcEngine.setRemoteRenderMode(2100052389, RTCEngine.RTCVideoRenderMode.RTCVideoRenderModeFit);
                rtcEngine.setRemoteVolume(2100052389, 100);
                rtcEngine.muteRemoteVideo(2100052389, false);
            }
        }, 10000);
    }

    /**
     * Reset on each createRTCEngine and in onDestroy.
     */
    private boolean isJoinRoom = false;//防止多次回调
    private RTCEngine.IRtcEngineEventListener iRtcEngineEventListener = new RTCEngine.IRtcEngineEventListener() {

        @Override
        public void connectionChangedToState(RTCConnectionStateType rtcConnectionStateType, String s) {

        }

        @Override
        public void didOfflineOfUid(long l) {

        }

        @Override
        public void didOccurError(RTCEngine.RTCEngineErrorCode rtcEngineErrorCode) {

        }

        @Override
        public void reportAudioVolumeOfSpeaker(long l, int i) {
            // Forwarded unchanged on whatever thread the engine uses for callbacks.
            if (mRTCJoinListener != null) {
                mRTCJoinListener.onAudioVolume(l, i);
            }
        }

        @Override
        public void reportRtcStats(RTCEngine.ReportRtcStats reportRtcStats) {

        }

        @Override
        public void remoteUserJoinWitnUid(long l) {

        }

        @Override
        public void remotefirstAudioRecvWithUid(long l) {

        }

        @Override
        public void remotefirstVideoRecvWithUid(long l) {

        }

        @Override
        public void didAudioMuted(long l, boolean b) {

        }

        @Override
        public void didVideoMuted(long l, boolean b) {

        }

        @Override
        public void localUserJoindWithUid(long l) {
            addLogToFile("localUserJoindWithUid uid = " + l + " ,isJoinRoom = " + isJoinRoom);
            // The engine may report the local join more than once, and only the first report per
            // engine is turned into code 0.
            if (!isJoinRoom && mRTCJoinListener != null) {
                isJoinRoom = true;
                mRTCJoinListener.onJoinResult(0, roomId);
            }
        }

        @Override
        public void onOnceLastMileQuality(RTCEngine.RTC_LASTMILE_QUALITY rtc_lastmile_quality) {

        }

        @Override
        public void onRemoteVideoStateChanged(long l, int i) {

        }
    };

    private RTCEngine.IRTCMediaAudioProcess irtcMediaAudioProcess = new RTCEngine.IRTCMediaAudioProcess() {
        @Override
        public void didCapturedAuidoData(RTCEngine.RTCAudioData rtcAudioData) {
            if (mRTCJoinListener != null) {
                mRTCJoinListener.onDidCapturedAuidoData(rtcAudioData);
            }
            // When saving stops, the frame that sees stopRecordData true skips this normal branch
            // because saveAudioData is already false, so it enters the batch only once, flagged as
            // final.
            if (saveAudioData.get()) {
                saveAudioData(rtcAudioData.buffer, rtcAudioData.bufferLength, false);
            }
            // The flag is cleared before queueing so a frame arriving during the call cannot
            // trigger a second final chunk.
            if (stopRecordData.get()) {
                stopRecordData.set(false);
                saveAudioData(rtcAudioData.buffer, rtcAudioData.bufferLength, true);
            }
        }

        @Override
        public void didRenderAudioData(long uid, RTCEngine.RTCAudioData rtcAudioData) {

        }

    };

    /**
     * Wraps the message in a single-entry map under the key message and passes it to the analytics
     * agent's debug call with TAG; nothing here writes a file directly.
     */
    private void addLogToFile(String message) {
        Map<String, String> umsAgentDebugData = new HashMap<>();
        umsAgentDebugData.put("message", message);
        UmsAgentManager.umsAgentDebug(RunningEnvironment.sAppContext, TAG, umsAgentDebugData);
    }
    /**
     * Returns the value after the low-end clamp, or 12 before any token response.
     */
    public int getFps(){
        return fps;
    }

    /**
     * Byte count accumulated in mPcmData since the last task was queued; summed from readSize
     * rather than from buffer lengths.
     */
    int pcmLength = 0;


    /**
     * 请求录制状态
     * @param isStart
     * @param recordStateRequestEntry
     */
    public void startOrStopRTCRecord(boolean isStart, RecordStateRequestEntry recordStateRequestEntry) {
        // Created lazily here too, so recording requests work even if initRTCRoom was never
        // called.
        if (httpManager == null) {
            httpManager = new OptionHttpManager(mContext);
        }
        // The room ID from the last token response is written in; before a successful join it is
        // empty. A null entry is passed through unchanged.
        if (recordStateRequestEntry != null) {
            recordStateRequestEntry.setRoomId(roomId);
        }
        String url = isStart ? RTCHttpConfig.URL_RTC_START : RTCHttpConfig.URL_RTC_STOP;
        httpManager.requestRecordState(url, recordStateRequestEntry, new HttpCallBack(false) {
            @Override
            public void onPmSuccess(ResponseEntity responseEntity) throws Exception {
                addLogToFile(isStart ? "开始录制接口成功" : "结束录制接口成功");
                if (mRTCJoinListener != null) {
                    // Codes 1 and 6 report start and stop success; both failure callbacks map to 5
                    // or 7 in the same way.
                    mRTCJoinListener.onJoinResult(isStart ? 1 : 6, roomId);
                }
            }

            @Override
            public void onPmError(ResponseEntity responseEntity) {
                super.onPmError(responseEntity);
                addLogToFile((isStart ? "开始录制接口失败:" : "结束录制接口失败:") + responseEntity.getErrorMsg());
                if (mRTCJoinListener != null) {
                    mRTCJoinListener.onJoinResult(isStart ? 5 : 7, roomId);
                }
            }

            @Override
            public void onPmFailure(Throwable error, String msg) {
                super.onPmFailure(error, msg);
                addLogToFile((isStart ? "开始录制接口失败:" : "结束录制接口失败:") + msg);
                if (mRTCJoinListener != null) {
                    mRTCJoinListener.onJoinResult(isStart ? 5 : 7, roomId);
                }
            }
        }, isStart);
    }
}
