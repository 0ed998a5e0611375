package com.midatec.omni.log;

import com.midatec.omni.log.bean.LogAudioRemoteStatistics;
import com.midatec.omni.log.bean.LogMemoryStatistics;
import com.midatec.omni.log.bean.LogVideoRemoteStatistics;
import com.midatec.omni.logger.Logger;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.HashSet;
import java.util.Set;

/**
 * The engine's event log: room, publish/play, device, statistics and error entries. Each entry is
 * one JSON line (event name, the entry's fields and the session's common fields: session id,
 * room id, user id, role, publish state) written to the engine log. The session fields are kept
 * here as the engine reports them.
 */
public class LogReport {
    private static final String TAG = "LogReport";

    private String mSessionId;
    private String mRoomid;
    private long mUserid;
    private int mRole;
    private boolean mVideoPublished;
    private boolean mAudioPublished;
    private int mGateWayRtt;
    private int mAppCpu;
    private final Set<Long> mUsers = new HashSet<>();

    public long getmUserid() {
        return mUserid;
    }

    public void setSessionId(String sessionId) {
        mSessionId = sessionId;
    }

    public void setRoomid(String roomid) {
        mRoomid = roomid;
    }

    public void setRole(int role) {
        mRole = role;
        report("setRole", "role", role);
    }

    public void setVideoPublished(boolean published) {
        mVideoPublished = published;
    }

    public void setAudioPublished(boolean published) {
        mAudioPublished = published;
    }

    public void setGateWayRttAndAppCpu(int rtt, int appCpu) {
        mGateWayRtt = rtt;
        mAppCpu = appCpu;
    }

    public void joinRoom(int elapsed, long uid, int code, String msg, long delay) {
        if (code == LOGErrorCode.LOG_Success.value) {
            mUserid = uid;
        }
        report("joinRoom", "elapsed", elapsed, "uid", uid, "code", code, "msg", msg, "delay", delay);
    }

    public void leaveRoom(String roomId, long uid, int code, String msg, long duration) {
        report("leaveRoom", "roomId", roomId, "uid", uid, "code", code, "msg", msg, "duration", duration);
        mUsers.clear();
    }

    public void roomDisconnect(String roomId, long uid, int code, String reason) {
        report("roomDisconnect", "roomId", roomId, "uid", uid, "code", code, "reason", reason);
    }

    public void roomReconnect(String roomId, long uid, int code, long startTime, long endTime, int count) {
        report("roomReconnect", "roomId", roomId, "uid", uid, "code", code, "startTime", startTime,
                "endTime", endTime, "duration", endTime - startTime, "count", count);
    }

    public void deleteUser(long uid) {
        mUsers.remove(uid);
        report("deleteUser", "uid", uid);
    }

    public void appStateChanged(int state) {
        report("appStateChanged", "state", state);
    }

    public void sendCommonError(String type, String roomId, String code, String msg) {
        report("commonError", "type", type, "roomId", roomId, "code", code, "msg", msg);
    }

    /** type: 1 connection, 2 first remote frame, 3 local/remote media switch; uid -1 for none. */
    public void addImportantEvents(String type, String code, String msg, long uid) {
        report("importantEvent", "type", type, "code", code, "msg", msg, "uid", uid);
    }

    /** device: 1 camera, 2 microphone; state: 1 ok, 2 stopped, 3 failed. */
    public void addDeviceInfo(String device, String state, String msg) {
        report("deviceInfo", "device", device, "state", state, "msg", msg);
    }

    public void pushRtmpState(String url, String code, String result) {
        report("pushRtmp", "url", url, "code", code, "result", result);
    }

    public void LogStartPublish(int mediaType) {
        report("startPublish", "mediaType", mediaType);
    }

    public void LogStopPublish(long uid, int mediaType) {
        report("stopPublish", "uid", uid, "mediaType", mediaType);
    }

    public void LogStopPlay(long uid, int mediaType) {
        report("stopPlay", "uid", uid, "mediaType", mediaType);
    }

    public void LogStaticLocalVideoIn(int delay, int width, int height) {
        report("localVideoIn", "delay", delay, "width", width, "height", height);
    }

    public void LogStaticLocalAudioIn(int delay) {
        report("localAudioIn", "delay", delay);
    }

    /** delay: ms from joining (or from the last subscribe change) to the first frame; 0 on stop. */
    public void LogStaticRemoteVideoIn(long uid, int delay) {
        mUsers.add(uid);
        report("remoteVideoIn", "uid", uid, "delay", delay);
    }

    public void LogStaticRemoteAudioIn(long uid, int delay) {
        mUsers.add(uid);
        report("remoteAudioIn", "uid", uid, "delay", delay);
    }

    public void LogStaticUserAudioVolume(long uid, int volume) {
        report("audioVolume", "uid", uid, "volume", volume);
    }

    public void LogLocalAudioSentBps(int kbps) {
        report("localAudioSent", "kbps", kbps);
    }

    public void LogStaticRemoteVideoStats(LogVideoRemoteStatistics s) {
        report("remoteVideoStats", "uid", s.uid, "width", s.width, "height", s.height,
                "decoderOutputFrameRate", s.decoderOutputFrameRate, "rendererOutputFrameRate", s.rendererOutputFrameRate,
                "receivedBitrate", s.receivedBitrate, "packetLossRate", s.packetLossRate, "avDiff", s.avDiff,
                "vDecodeDur", s.vDecodeDur);
    }

    public void LogStaticRemoteVideoTransportStats(LogVideoRemoteStatistics s) {
        report("remoteVideoTransport", "uid", s.uid, "latency", s.latency, "delay", s.delay,
                "vJitter", s.vJitter, "vRtt", s.vRtt);
    }

    public void LogStaticRemoteAudioStats(LogAudioRemoteStatistics s) {
        report("remoteAudioStats", "uid", s.uid, "receivedBitrate", s.receivedBitrate,
                "audioLossRate", s.audioLossRate, "audioDecFps", s.audioDecFps, "aJitter", s.aJitter,
                "aDecodeDur", s.aDecodeDur, "aRtt", s.aRtt, "jitterBufferDelay", s.jitterBufferDelay);
    }

    public void LogStatisticsMemoryStats(LogMemoryStatistics s) {
        report("memoryStats", "memoryAppUsageInKbytes", s.memoryAppUsageInKbytes,
                "memoryAppUsageRatio", s.memoryAppUsageRatio, "memoryTotalUsageRatio", s.memoryTotalUsageRatio);
    }

    public void jitterRenderDelayStart(long timestamp, long uid, String roomId) {
        report("videoRenderDelayStart", "timestamp", timestamp, "uid", uid, "roomId", roomId);
    }

    public void jitterRenderDelayEnd(long timestamp, long uid, String roomId, long duration) {
        report("videoRenderDelayEnd", "timestamp", timestamp, "uid", uid, "roomId", roomId, "duration", duration);
    }

    public void audioJitterRenderDelayStart(long timestamp, long uid, String roomId) {
        report("audioRenderDelayStart", "timestamp", timestamp, "uid", uid, "roomId", roomId);
    }

    public void audioJitterRenderDelayEnd(long timestamp, long uid, String roomId, long duration) {
        report("audioRenderDelayEnd", "timestamp", timestamp, "uid", uid, "roomId", roomId, "duration", duration);
    }

    private void report(String event, Object... keyValues) {
        JSONObject entry = new JSONObject();
        try {
            entry.put("event", event);
            entry.put("time", System.currentTimeMillis());
            entry.put("sessionId", mSessionId);
            entry.put("roomId", mRoomid);
            entry.put("userId", mUserid);
            entry.put("role", mRole);
            entry.put("videoPublished", mVideoPublished);
            entry.put("audioPublished", mAudioPublished);
            entry.put("gatewayRtt", mGateWayRtt);
            entry.put("appCpu", mAppCpu);
            entry.put("remoteUsers", mUsers.size());
            for (int i = 0; i + 1 < keyValues.length; i += 2) {
                entry.put(String.valueOf(keyValues[i]), keyValues[i + 1]);
            }
        } catch (JSONException e) {
            Logger.e(TAG, "report " + event + " failed: " + e);
            return;
        }
        Logger.i(TAG, entry.toString());
    }
}
