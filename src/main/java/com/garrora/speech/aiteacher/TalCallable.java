/*
 * Builds one WebSocket message and sends it when run by the pool. The three constructors cover a
 * control message with a caller-given dialog status and script id, a role-play result with dialog
 * status 2, and an audio chunk with index, EOF flag and AAC bytes. call() serialises the fields to
 * JSON, frames the JSON and audio between three text boundaries, and passes the bytes to
 * WebSocketASR.sendMsg. Apart from the public startAudioTime, fields are set only in the
 * constructors.
 */
package com.garrora.speech.aiteacher;

import com.alibaba.fastjson.JSON;
import com.garrora.speech.aiteacher.entity.RolePlayerResultEntity;
import com.garrora.speech.aiteacher.entity.SocketParamsEntity;
import com.garrora.speech.asr.SpeechLog;
import com.garrora.speechonline.speechrecognizer.WebSocketASR;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.List;
import java.util.concurrent.Callable;

import org.json.JSONException;

/**
 * 网络请求类
 */

public class TalCallable implements Callable<String> {

    private String mSid;
    private WebSocketASR mWebSocket;
    private String mIdx;
    private long mBeginStamp;
    /**
     * Audio payload; only its first mAacSize bytes are sent.
     */
    private final byte[] mBlkData;
    private String mPid;
    private boolean isEof;
    private long mEndStamp;
    private int mUid;
    private String mAssesRef;
    private boolean mIsRepeat;
    private String mEvaluateCommandId;
    private int mParamType;
    /**
     * Stays 0 for both control constructors and for null audio, which leaves the audio part of the
     * message empty.
     */
    private int mAacSize = 0;
    private List<RolePlayerResultEntity> mRolePlayResult;
    private int mType;
    /**
     * Set by the caller; for the chunk with idx "1" the time elapsed since it is logged.
     */
    public long startAudioTime = 0;
    private String mScriptId;
    private String mDeviceId;



    public TalCallable(int paramType, String sid, String pid, int uid, String deivceId, String scriptId, WebSocketASR webSocket) {
        // No audio here: mAacSize stays 0, so the message carries JSON only.
        mBlkData = new byte[0];
        mSid = sid;
        this.mWebSocket = webSocket;
        mPid = pid;
        mUid = uid;
        mScriptId = scriptId;
        mParamType= paramType;
        mDeviceId = deivceId;
        mType = 0;
    }

    public TalCallable(String sid, String pid, int uid,String deviceId, WebSocketASR webSocket, List<RolePlayerResultEntity> list) {
        mBlkData = new byte[0];
        mSid = sid;
        this.mWebSocket = webSocket;
        mPid = pid;
        mUid = uid;
        mRolePlayResult = list;
        // Dialog status 2 marks a role-play result message.
        mParamType= 2;
        mDeviceId = deviceId;
        mType = 0;
    }




    /**
     * @param blkData  上传的数据
     */
    public TalCallable(byte[] blkData, WebSocketASR webSocket, String idx, String sid, String pid, int uid,
                       String deviceId, String assesRef, String evaluateCommandId, boolean eof, int length) {
        // Null audio becomes a one-byte array with size 0, so none of it is sent but the framing
        // still holds.
        if (blkData==null){
            mBlkData = new byte[1];
        }else {
            mBlkData = blkData;
            mAacSize = length;
        }
        mWebSocket = webSocket;
        mIdx = idx;
        mSid = sid;
        mPid = pid;
        isEof = eof;
        mAssesRef = assesRef;
        mEvaluateCommandId = evaluateCommandId;
        mUid = uid;
        mParamType = 0;
        mType = 0;
        mDeviceId = deviceId;
    }

    @Override
    public String call() throws Exception {
        try {
            SpeechLog.i("AiTeacherTal call","call ");
            if ("1".equals(mIdx)){
                long l = System.currentTimeMillis() - startAudioTime;
                SpeechLog.d("alexstartaudio", "sid :" + mSid + " idx :" + mIdx +" subtime :" + l);
            }
            mWebSocket.sendMsg(prepareRequest());
        } catch (Exception e) {
            e.printStackTrace();
            throw  e;
        }
        return null;
    }

    private byte[] prepareRequest(){
        byte[] data = null;
        try {
            String jsonParams = getJsonParams();
            Logger.i("AITC send",jsonParams);
            // JSON goes out as UTF-8; the boundary strings are plain ASCII.
            byte[] jsonData = jsonParams.getBytes("utf-8");
            byte[] boundryA = ("\r\n" + "--" + "PP**ASR**LIB_a" + "\r\n")
                    .getBytes();
            byte[] boundryB = ("\r\n" + "--" + "PP**ASR**LIB_b" + "\r\n")
                    .getBytes();
            byte[] boundryC = ("\r\n" + "--" + "PP**ASR**LIB_c" + "\r\n")
                    .getBytes();
            // Layout: boundary a, JSON, boundary b, the first mAacSize audio bytes, boundary c.
            // Each boundary is 20 bytes, so 10 bytes of JSON with 300 audio bytes give
            // 20+10+20+300+20 = 370 bytes.
            ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
            byteArrayOutputStream.write(boundryA);
            byteArrayOutputStream.write(jsonData);
            byteArrayOutputStream.write(boundryB);
            byteArrayOutputStream.write(getInfoBody(), 0, mAacSize);
            byteArrayOutputStream.write(boundryC);
            data = byteArrayOutputStream.toByteArray();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return data;
    }

    private String getJsonParams() {
        SocketParamsEntity socketParamsEntity = new SocketParamsEntity();
        String idx = mIdx;
        // The final chunk is marked by a leading minus: idx "7" becomes "-7".
        if (isEof){
            idx = "-" + idx;
        }
        socketParamsEntity.setIdx(idx);
        socketParamsEntity.setPid(mPid);
        socketParamsEntity.setAssess_ref(mAssesRef);
        socketParamsEntity.setStuid(mUid);
        // Taken when the message is built, in epoch milliseconds.
        socketParamsEntity.setSend_time(String.valueOf(System.currentTimeMillis()));
        socketParamsEntity.setSid(mSid);
        socketParamsEntity.setDialog_status(mParamType);
        socketParamsEntity.setmType(mType);
        socketParamsEntity.setRole_play_result(mRolePlayResult);
        socketParamsEntity.setEvaluate_command_id(mEvaluateCommandId);
        socketParamsEntity.setScript_id(mScriptId);
        socketParamsEntity.setDevice_id(mDeviceId);
        return JSON.toJSONString(socketParamsEntity);
    }

    /**
     * Returns the whole array; prepareRequest limits the write to mAacSize.
     */
    private byte[] getInfoBody() throws JSONException, IOException {
        int writeSize = mAacSize;
        SpeechLog.i("AiTeacherTal", "writeSize" + writeSize);
        return mBlkData;
    }

}
