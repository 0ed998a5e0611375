/*
 * Runs one RTC session for the feedback module: a token request configures the session, a
 * microphone permission check gates engine creation, and the engine joins a room under a
 * five-second join timeout, with outcomes reported to RTCJoinListener.onJoinResult as integer
 * codes. Callers push video frames through sendCustomVideoData. Captured microphone audio goes to
 * LocalAudioSpeechProvider and, while a save path is set, is batched into EncodeTask objects on
 * mTasks for a PcmDataEncodeThread woken through mEncodeLock. setSpeechState switches that audio
 * path, and onDestroy, also run by the join timeout, tears down the engine and the encode thread.
 */
package com.evrirex.parentsmeeting.modules.feedback.option.rtc;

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
import com.evrirex.lib.framework.utils.AppMainHandler;
import com.evrirex.lib.xespermission.PermissionCallback;
import com.evrirex.lib.xespermission.XesPermission;
import com.evrirex.parentsmeeting.modules.feedback.entity.RecordStateRequestEntry;
import com.evrirex.parentsmeeting.modules.feedback.entity.RtcTokenRequestEntry;
import com.evrirex.parentsmeeting.modules.feedback.log.FeedbackLog;
import com.evrirex.parentsmeeting.modules.feedback.log.FeedbackSnoLog;
import com.evrirex.parentsmeeting.modules.feedback.option.base.OptionHttpManager;
import com.evrirex.parentsmeeting.modules.feedback.widget.CheckDeviceTypeUtil;

import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

import org.json.JSONObject;

/**
 * Holds one engine at a time in rtcEngine; createRTCEngine and lookVideo replace it, and onDestroy
 * nulls it, which is what isUserLeaveRoom reports.
 */
public class RTCManager {
    private static final String TAG = "RTCManager";
    Context mContext;
    RTCEngine rtcEngine;

    OptionHttpManager httpManager;

    String roomId = "";

    String token = "";

    private FileOutputStream mOutputStream;

    int recordWidth = 0;

    int recordHeight = 0;

    /**
     * Session control values; requestToken overwrites all four from the server's ctlParams or
     * resets them to these same defaults, so values from an earlier session never carry over.
     */
    boolean enableContentInspect = true;

    int timeInterval = 10;

    int fps = 12;

    int bitrate = 1000;

    int bizId = 3;

    int planId = 0;

    int classId = 0;

    /**
     * True while captured audio is being forwarded and saved; read on the engine's audio callback
     * and written by setSpeechState, hence atomic.
     */
    AtomicBoolean transferData = new AtomicBoolean(false);

    /**
     * One-shot flag raised when forwarding turns off; the next audio callback clears it and queues
     * the last batch with isFinish set.
     */
    AtomicBoolean stopRecordData = new AtomicBoolean(false);

    String savePath = "";

    PcmDataEncodeThread pcmDataEncodeThread;

    private final Object mEncodeLock = new Object();
    /**
     * Shared with PcmDataEncodeThread: saveAudioData appends tasks here and notifies mEncodeLock
     * so the thread can drain them.
     */
    private List<EncodeTask> mTasks = Collections.synchronizedList(new ArrayList<>());

    LocalAudioSpeechProvider localAudioSpeechProvider;

    /**
     * Timestamps of the last throttled log line for video and audio; zero means nothing has been
     * logged yet, so the first call always logs.
     */
    private long sendCustomVideoDataTime = 0;

    private long sendAudioDataTime = 0;

    /**
     * 是否加入房间成功
     */
    private boolean isJoinRoom = false;

    public RTCManager(Context context) {
        this.mContext = context;
    }

    public void setLocalAudioSpeechProvider(LocalAudioSpeechProvider localAudioSpeechProvider) {
        this.localAudioSpeechProvider = localAudioSpeechProvider;
    }

    /**
     * Only a false-to-true change starts a new encode thread and only a true-to-false change
     * raises stopRecordData, so repeated calls with the same value create no second thread; on
     * every false call the current thread is detached and stopped 200 ms later on the main
     * handler.
     */
    public void setSpeechState(boolean transferData,String path){
        addLogToFile("setSpeechState transferDataAudio = " + transferData + " ,transferData = " + this.transferData.get() + (transferData ? " 开始转推音频" :"结束转推音频"));
        if(transferData && !this.transferData.get()){
            savePath = path;
            pcmDataEncodeThread = new PcmDataEncodeThread(path, mTasks, mEncodeLock, null, 320);
            pcmDataEncodeThread.start();
        }

        if(this.transferData.get() && !transferData){
            stopRecordData.set(true);
        }

        this.transferData.set(transferData);

        if(!transferData){
            final PcmDataEncodeThread stoppingThread = pcmDataEncodeThread;
            pcmDataEncodeThread = null;
            // The delay leaves time for the next capture callback to see stopRecordData and queue
            // the final task before stopEncode runs; if forwarding was already off, stoppingThread
            // is null and nothing happens.
            AppMainHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    if(stoppingThread != null){
                        stoppingThread.stopEncode();
                        stoppingThread.release();
                    }
                }
            },200);
        }
    }

    public void setPlanInfo(int bizId,int planId,int classId){
        this.bizId = bizId;
        this.planId = planId;
        this.classId = classId;
        addLogToFile("setPlanInfo bizId = " + bizId + " ,planId = " + planId + " ,classId = " + classId);
    }

    /**
     * These dimensions feed both onCtlParams and setVideoEncoderConfiguration, so they must be set
     * before initRTCRoom or the encoder is configured with 0 by 0.
     */
    public void setRecordWH(int recordWidth, int recordHeight){
        this.recordWidth = recordWidth;
        this.recordHeight = recordHeight;
        addLogToFile("setRecordWH recordWidth = " + recordWidth + " ,recordHeight = " + recordHeight);
    }

    /**
     * Starts the join chain: token request, then permission check, then createRTCEngine, then the
     * join callback or the timeout.
     */
    public void initRTCRoom(RtcTokenRequestEntry rtcTokenRequestEntry){
        requestToken(rtcTokenRequestEntry);
    }

    /**
     * 请求token
     */
    private void requestToken(RtcTokenRequestEntry rtcTokenRequestEntry){
        // Cancels any pending join timeout and clears roomId first, so a failure reported before a
        // new token arrives carries an empty room id.
        AppMainHandler.getHandler().removeCallbacks(joinRoomTimeoutRunnable);
        roomId = "";
        if(httpManager == null){
            httpManager = new OptionHttpManager(mContext);
        }

        FeedbackSnoLog.sno_100_6();
        addLogToFile("requestToken 获取rtc token");

        httpManager.getRtcToken(rtcTokenRequestEntry, new HttpCallBack(false) {
            @Override
            public void onPmSuccess(ResponseEntity responseEntity) throws Exception {
                FeedbackSnoLog.sno_100_7(true);
                addLogToFile("获取rtc token成功");

                JSONObject jsonObject = (JSONObject) responseEntity.getJsonObject();
                token = jsonObject.optString("token");
                roomId = jsonObject.optString("roomId", "");

                JSONObject ctlParamsJsonObject = jsonObject.optJSONObject("ctlParams");

                if (ctlParamsJsonObject != null) {
                    enableContentInspect = ctlParamsJsonObject.optBoolean("enableContentInspect", true);
                    timeInterval = ctlParamsJsonObject.optInt("timeInterval", 10);
                    fps = ctlParamsJsonObject.optInt("fps",12);
                    bitrate = ctlParamsJsonObject.optInt("bitrate", 1000);
                }else{
                    enableContentInspect = true;
                    timeInterval = 10;
                    fps = 12;
                    bitrate = 1000;
                }

                //非高端设备fps大于10帧则限制为10帧
                if(!CheckDeviceTypeUtil.isHighEndDevice(mContext) && fps > 10){
                    fps = 10;
                }

                if(mRTCJoinListener != null){
                    mRTCJoinListener.onCtlParams(recordWidth,recordHeight,getFps());
                }

                // Engine creation waits on the permission outcome, so a token success alone never
                // reports a join result.
                checkAudioPermission();
            }

            @Override
            public void onPmError(ResponseEntity responseEntity) {
                super.onPmError(responseEntity);
                FeedbackSnoLog.sno_100_7(false);
                addLogToFile("获取rtc token失败 ErrorMsg = " + responseEntity.getErrorMsg());
                if(mRTCJoinListener != null){
                    mRTCJoinListener.onJoinResult(3,roomId);
                }
            }

            @Override
            public void onPmFailure(Throwable error, String msg) {
                super.onPmFailure(error, msg);
                FeedbackSnoLog.sno_100_7(false);
                addLogToFile("获取rtc token失败 msg = " + msg);
               if(mRTCJoinListener != null){
                   mRTCJoinListener.onJoinResult(3,roomId);
               }
            }
        });
    }


    /**
     * 检查录音权限
     */
    private void checkAudioPermission(){
        // checkPermission returns whether the microphone is already granted; if so the engine is
        // created at once, otherwise onFinish rechecks after the request and reports code 2 when
        // it is still missing.
        boolean hasMic = XesPermission.checkPermission(mContext, new PermissionCallback() {
            @Override
            public void onFinish() {
                boolean hasMic = XesPermission.hasSelfPermission(mContext,
                        Manifest.permission.RECORD_AUDIO);
                addLogToFile("checkAudioPermission hasMic = " + hasMic);
                if(!hasMic){
                    if(mRTCJoinListener != null){
                        mRTCJoinListener.onJoinResult(2,roomId);
                    }
                }else{
                    createRTCEngine(token);
                }

            }

            @Override
            public void onDeny(String permission, int position) {

            }

            @Override
            public void onGuarantee(String permission, int position) {

            }
        }, new int[]{202});

        if(hasMic){
            createRTCEngine(token);
        }
    }

    /**
     * Resets isJoinRoom and the video log timer so the new engine logs its first frame and can
     * report one join success.
     */
    public void createRTCEngine(String token){
        sendCustomVideoDataTime = 0;
        isJoinRoom = false;
        rtcEngine = new RTCEngine(mContext, iRtcEngineEventListener);
        rtcEngine.initWithToken(token);
        rtcEngine.setMediaAudioProcessListener(irtcMediaAudioProcess);
        rtcEngine.enableExternalVideo(true);
        // Local audio starts disabled; enableLocalAudio turns capture on, and with it the
        // didCapturedAuidoData callbacks that feed forwarding and saving.
        rtcEngine.enableLocalAudio(false);
        rtcEngine.setAudioMode(RTCEngine.RTCAudioMode.Mode_Music);
        // Capture is set to 16000 Hz with one channel on the next line, which is the PCM that
        // saveAudioData batches.
        rtcEngine.setVideoEncoderConfiguration(recordWidth,recordHeight,fps,bitrate, RTCEngine.RTC_ORIENTATION_MODE.RTC_ORIENTATION_MODE_ADAPTIVE);
        //设置录制音频参数
        rtcEngine.setRecordingAudioParameters(16000,1);
        //启用内容检测
        if(enableContentInspect) {
            // Content inspection gets two modes, each at rate 1, plus a JSON string carrying
            // bizId, planId and classId, so setPlanInfo must run before this point for those ids
            // to be sent.
            rtcEngine.enableContentInspect(enableContentInspect, timeInterval);
            RTCEngine.InspectMode[] modes = new RTCEngine.InspectMode[2];
            modes[0] = new RTCEngine.InspectMode();
            modes[0].mode = 1;
            modes[0].rate = 1;
            modes[1] = new RTCEngine.InspectMode();
            modes[1].mode = 2;
            modes[1].rate = 1;
            JsonObject jsonObject = new JsonObject();
            jsonObject.addProperty("bizId",bizId);
            jsonObject.addProperty("planId",planId);
            jsonObject.addProperty("classId",classId);
            String str_ins_parms=jsonObject.toString();
            rtcEngine.contentInspectExtra(str_ins_parms, modes);
        }

        // A non-zero return fails at once with code 4; zero only means the request was accepted,
        // so the five-second timeout is armed and cleared later by localUserJoindWithUid.
        int result = rtcEngine.joinRoom();
        addLogToFile("joinRoom result = " + result);
        if(result != 0){
            addLogToFile("rtc房间创建失败了");
            FeedbackSnoLog.sno_100_8(false,roomId);
            if(mRTCJoinListener != null){
                mRTCJoinListener.onJoinResult(4,roomId);
            }
        }else{
            AppMainHandler.getHandler().removeCallbacks(joinRoomTimeoutRunnable);
            AppMainHandler.postDelayed(joinRoomTimeoutRunnable,5 * 1000);
        }

    }

    /**
     * Accumulates PCM only while savePath is non-empty; the byte count comes from readSize while
     * the array grows by the whole buffer, and a batch is queued once the count passes 8000 or
     * isFinish is set.
     */
    private void saveAudioData(byte[] buffer,int readSize,boolean isFinish) {
        if(!TextUtils.isEmpty(savePath)){
            mPcmData = concat(mPcmData,buffer);
            pcmLength = pcmLength + readSize;
            // At 16-bit mono 16000 Hz, 32000 bytes per second, so 8000 bytes is a quarter second;
            // with 640-byte reads the thirteenth read brings pcmLength to 8320 and queues a task.
            if(pcmLength > 8000 || isFinish){
                EncodeTask task = new EncodeTask(mPcmData,pcmLength,isFinish);
                mTasks.add(task);
                synchronized (mEncodeLock) {
                    mEncodeLock.notifyAll();
                }
                // Clearing after queuing hands the array to the task; the next call starts a fresh
                // one through concat's null case.
                mPcmData = null;
                pcmLength = 0;
            }
        }
    }

    /**
     * Converts the bytes to little-endian 16-bit samples, passes the same array as both channels
     * to LameUtil.encode with readSize / 2 samples, and writes output only when mOutputStream is
     * set.
     */
    private void writeDataToFile(byte[] bufferData,int readSize,boolean isFinish) {
        try {
            short[] buffer = bytesToShort(bufferData);
            byte[] mp3 = new byte[8000];
            if(buffer == null){
                return;
            }
            int encodedSize = LameUtil.encode(buffer, buffer, readSize / 2, mp3);
            try {
                if (mOutputStream != null && encodedSize > 0) {
                    mOutputStream.write(mp3, 0, encodedSize);
                }
            } catch (IOException e) {
                e.printStackTrace();
            } finally {
                // On the final chunk the encoder is flushed and closed and the stream is closed,
                // whether or not the write above threw.
                if (isFinish && mOutputStream != null) {
                    try {
                        LameUtil.flush(mp3);
                        LameUtil.close();
                        mOutputStream.close();

                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    byte[] mPcmData;
    int pcmLength = 0;

    /**
     * When either side is null the other array is returned as is, not copied; otherwise the result
     * holds first followed by second, e.g. 3 and 2 bytes give a 5-byte array.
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
     * Reads pairs of bytes as little-endian shorts; an odd trailing byte is dropped, so 5 bytes
     * give 2 samples.
     */
    public static short[] bytesToShort(byte[] bata){

        if(bata == null){
            return null;
        }
        short[] shortArr = new short[bata.length/2];
        ByteBuffer.wrap(bata)
                .order(ByteOrder.LITTLE_ENDIAN)
                .asShortBuffer()
                .get(shortArr);
        return shortArr;
    }

    public short[] byteArrayToShortArray(byte[] byteArray) {

        short[] shortArray = new short[byteArray.length / 2];
        ByteBuffer.wrap(byteArray)
                .order(ByteOrder.LITTLE_ENDIAN)
                .asShortBuffer()
                .get(shortArray);

        return shortArray;
    }

    public void sendCustomVideoData(byte[] buffer, int format, int w, int h, int rotation){
        if(rtcEngine != null){
            rtcEngine.sendCustomVideoData(buffer,format,w, h,rotation);
            // Every frame is sent, but the log line is written on the first frame and then at most
            // once per 40 seconds.
            if (sendCustomVideoDataTime <= 0 || System.currentTimeMillis() - sendCustomVideoDataTime >= 40 * 1000) {
                sendCustomVideoDataTime = System.currentTimeMillis();
                addLogToFile("sendCustomVideoData buffer.length = " + buffer.length + " ,format = " + format + " ,w = " + w + " ,h = " + h + " ,rotation = " + rotation);
            }
        }
    }

    /**
     * Safe to call before or after the engine exists; with no engine it only logs.
     */
    public void enableLocalAudio(boolean enableAudio){
        addLogToFile("rtc enableLocalAudio enable = " + enableAudio + " ,rtcEngine is " + (rtcEngine != null ? "not null" : "null"));
        if(rtcEngine != null){
            rtcEngine.enableLocalAudio(enableAudio);
        }
    }

    private RTCEngine.IRtcEngineEventListener iRtcEngineEventListener = new RTCEngine.IRtcEngineEventListener() {

        @Override
        public void connectionChangedToState(RTCConnectionStateType state, String reason) {

        }

        @Override
        public void didOccurError(RTCEngine.RTCEngineErrorCode errorCode) {

        }

        @Override
        public void remoteUserJoinWitnUid(long uid) {

        }

        // Any local join cancels the timeout, but isJoinRoom makes code 0 fire once per engine;
        // with no listener set the flag stays false and a later join callback can still report.
        @Override
        public void localUserJoindWithUid(long uid) {
            AppMainHandler.getHandler().removeCallbacks(joinRoomTimeoutRunnable);
            addLogToFile("用户加入rtc房间成功 uid = " + uid + " ,isJoinRoom = " + isJoinRoom);
            if(!isJoinRoom && mRTCJoinListener != null){
                FeedbackSnoLog.sno_100_8(true,roomId);
                isJoinRoom = true;
                mRTCJoinListener.onJoinResult(0,roomId);
            }
        }

        @Override
        public void didOfflineOfUid(long uid) {

        }

        @Override
        public void didVideoMuted(long uid, boolean muted) {

        }

        @Override
        public void didAudioMuted(long uid, boolean muted) {

        }

        @Override
        public void remotefirstVideoRecvWithUid(long uid) {

        }

        @Override
        public void remotefirstAudioRecvWithUid(long uid) {

        }

        // Passes speaker volume straight through to the listener.
        @Override
        public void reportAudioVolumeOfSpeaker(long uid, int volumeLevel) {
            if(mRTCJoinListener != null){
                mRTCJoinListener.onAudioVolume(uid,volumeLevel);
            }
        }

        @Override
        public void onRemoteVideoStateChanged(long uid, int state) {

        }

        @Override
        public void reportRtcStats(RTCEngine.ReportRtcStats reportRtcStats) {

        }

        @Override
        public void onOnceLastMileQuality(RTCEngine.RTC_LASTMILE_QUALITY quality) {

        }
    };

    private RTCEngine.IRTCMediaAudioProcess irtcMediaAudioProcess = new RTCEngine.IRTCMediaAudioProcess() {
        @Override
        public void didCapturedAuidoData(RTCEngine.RTCAudioData audioData) {
            // Audio is saved and forwarded only when a provider is set; without one, transferData
            // alone does nothing.
            if(transferData.get()){
                if(localAudioSpeechProvider != null){
                    saveAudioData(audioData.buffer,audioData.bufferLength,false);
                    localAudioSpeechProvider.transferData(audioData.buffer,audioData.bufferLength);
                    // Logs at most once every five seconds while forwarding.
                    if (sendAudioDataTime <= 0 || System.currentTimeMillis() - sendAudioDataTime >= 5 * 1000) {
                        sendAudioDataTime = System.currentTimeMillis();
                        addLogToFile("localAudioSpeechProvider transferData buffer.length = " + audioData.buffer.length + " ,bufferLength = " + audioData.bufferLength);
                    }
                }
            }

            // Checked after the forwarding block, so a frame that arrives after forwarding stops
            // is not forwarded but is still appended as the final batch, flushing whatever
            // remained buffered.
            if(stopRecordData.get()){
                stopRecordData.set(false);
                saveAudioData(audioData.buffer,audioData.bufferLength,true);
            }

        }

        @Override
        public void didRenderAudioData(long uid, RTCEngine.RTCAudioData audioData) {
        }
    };


    private RTCJoinListener mRTCJoinListener;

    public void setRTCJoinListener(RTCJoinListener rtcJoinListener){
        mRTCJoinListener = rtcJoinListener;
    }

    /**
     * Also run by the join timeout; the encode thread here is stopped at once, unlike the 200 ms
     * delay in setSpeechState.
     */
    public void onDestroy(){
        AppMainHandler.getHandler().removeCallbacks(joinRoomTimeoutRunnable);
        addLogToFile("rtc onDestroy");
        if(rtcEngine != null) {
            rtcEngine.leaveRoom();
            rtcEngine.destroy();
            rtcEngine = null;
        }

        if(pcmDataEncodeThread != null){
            pcmDataEncodeThread.stopEncode();
            pcmDataEncodeThread.release();
            pcmDataEncodeThread = null;
        }

        isJoinRoom = false;
        roomId = "";

    }

    /**
     * True both before the first engine is created and after onDestroy.
     */
    public boolean isUserLeaveRoom(){
        return rtcEngine == null;
    }

    /**
     * Joins as an audience member with a fixed token instead of the server token; a join failure
     * reports code 4 with the current roomId.
     */
    public void lookVideo(ConstraintLayout parnetView){
        token = "YOUR_RTC_TOKEN";
        rtcEngine = new RTCEngine(mContext, iRtcEngineEventListener);
        rtcEngine.initWithToken(token);
        rtcEngine.setMediaAudioProcessListener(irtcMediaAudioProcess);

        rtcEngine.setRole(RTCEngine.RTCRole.RTCRoleAudience);
        int result = rtcEngine.joinRoom();
        //房间创建失败了
        if(result != 0){
           if(mRTCJoinListener != null){
               mRTCJoinListener.onJoinResult(4,roomId);
           }
        }

        // The renderer view is created 10 seconds later and reads rtcEngine at that time; if the
        // engine is gone by then, nothing is added.
        parnetView.postDelayed(new Runnable() {
            @Override
            public void run() {
                if(rtcEngine == null){
                    return;
                }
                SurfaceView mRemoteSurfaceView = rtcEngine.createRendererView();
                ConstraintLayout.LayoutParams mLayoutParams = new ConstraintLayout.LayoutParams(
                        ConstraintLayout.LayoutParams.MATCH_PARENT,
                        ConstraintLayout.LayoutParams.MATCH_PARENT);

                parnetView.addView(mRemoteSurfaceView, mLayoutParams);
                mRemoteSurfaceView.setVisibility(View.VISIBLE);
                // The same numeric uid is used for the renderer, render mode, volume and unmute
                // calls, so all four target one remote stream.
                rtcEngine.setupRemoteVideo(mRemoteSurfaceView, 2100052389);
                rtcEngine.setRemoteRenderMode(2100052389, RTCEngine.RTCVideoRenderMode.RTCVideoRenderModeFit);
                rtcEngine.setRemoteVolume(2100052389, 100);
                rtcEngine.muteRemoteVideo(2100052389, false);
            }
        },10 * 1000);

    }

    /**
     * 开始录制/停止录制
     */
    public void startOrStopRTCRecord(boolean startRTC,RecordStateRequestEntry recordStateRequestEntry){
        // Uses roomId from the last token response, so after onDestroy or before a token arrives
        // the request carries an empty room id.
        if(httpManager == null){
            httpManager = new OptionHttpManager(mContext);
        }
        if(recordStateRequestEntry != null) {
            recordStateRequestEntry.setRoomId(roomId);
        }

        if(startRTC){
            FeedbackSnoLog.sno_100_9();
        }else{
            FeedbackSnoLog.sno_100_13();
        }
        // startRTC is forwarded to requestRecordState and picks the codes: success reports 1 for
        // start and 6 for stop.
        httpManager.requestRecordState(recordStateRequestEntry, new HttpCallBack(false) {
            @Override
            public void onPmSuccess(ResponseEntity responseEntity) throws Exception {
                if(startRTC){
                    FeedbackSnoLog.sno_100_10(true);
                }else{
                    FeedbackSnoLog.sno_100_14(true);
                }
                addLogToFile(startRTC ? "开始录制接口成功" : "结束录制接口成功");
                if(mRTCJoinListener != null){
                    mRTCJoinListener.onJoinResult(startRTC ? 1 : 6,roomId);
                }
            }

            @Override
            public void onPmError(ResponseEntity responseEntity) {
                super.onPmError(responseEntity);
                if(startRTC){
                    FeedbackSnoLog.sno_100_10(false);
                }else{
                    FeedbackSnoLog.sno_100_14(false);
                }
                addLogToFile(startRTC ? "开始录制接口失败:" + responseEntity.getErrorMsg() : "结束录制接口失败:" + responseEntity.getErrorMsg());

                if(mRTCJoinListener != null){
                    // Both server errors and transport failures report 5 for start and 7 for stop.
                    mRTCJoinListener.onJoinResult(startRTC ? 5 : 7,roomId);
                }
            }

            @Override
            public void onPmFailure(Throwable error, String msg) {
                super.onPmFailure(error, msg);
                if(startRTC){
                    FeedbackSnoLog.sno_100_10(false);
                }else{
                    FeedbackSnoLog.sno_100_14(false);
                }
                addLogToFile(startRTC ? "开始录制接口失败:" + msg : "结束录制接口失败:" + msg);
                if(mRTCJoinListener != null){
                    mRTCJoinListener.onJoinResult(startRTC ? 5 : 7,roomId);
                }
            }
        },startRTC);
    }

    /**
     * Returns fps after any clamp in requestToken.
     */
    public int getFps() {
        return fps;
    }

    /**
     * 加入房间超时
     */
    private Runnable joinRoomTimeoutRunnable = new Runnable() {
        @Override
        public void run() {
            // Fires five seconds after a join request that the engine accepted, unless
            // localUserJoindWithUid or a new requestToken cancelled it first.
            addLogToFile("用户加入rtc超时，失败了，让用户切换网络后退出重进重试 isJoinRoom = " + isJoinRoom + " ,roomId = " + roomId);
            AppMainHandler.getHandler().removeCallbacks(joinRoomTimeoutRunnable);
            FeedbackSnoLog.sno_100_8(false,roomId);
            // Code 8 is sent only if no join was reported, yet the session is torn down either
            // way, leaving rtcEngine null.
            if(!isJoinRoom){
                if(mRTCJoinListener != null){
                    mRTCJoinListener.onJoinResult(8,roomId);
                }
            }
            onDestroy();
        }
    };
    
    /**
     * The result codes below are the only values this class passes to onJoinResult.
     */
    public interface RTCJoinListener {
        /**
         * 
         * @param result 0rtc加入房间成功 1开始录制接口成功 2麦克风权限不够 3获取rtc token失败 4rtc房间创建失败了 5开始录制接口失败 6结束录制接口成功 7结束录制接口失败 8rtc加入房间超时
         */
        void onJoinResult(int result,String roomId);

        /**
         * Called once per successful token response, before the permission check, with the clamped
         * fps.
         */
        void onCtlParams(int recordWidth,int recordHeight,int fps);

        void onAudioVolume(long uid, int volume);
    }

    /**
     * Writes every trace line under the RTCManager tag through FeedbackLog.
     */
    private void addLogToFile(String text){
        FeedbackLog.addLog(TAG, text);
    }

}
