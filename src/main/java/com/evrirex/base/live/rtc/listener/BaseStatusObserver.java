/*
 * Default handler for RTC engine events: join, first-frame and offline callbacks update the
 * matching UserRTCStatus in the room, the local join also records the local uid and can set it as
 * the room's own student id, and kick and local-join events go to the unified live log. It also
 * runs per-uid silence detection: startSilenceDetection posts a timeout on the main handler, and
 * either a volume report for that uid or the timeout tells the listeners. Many callbacks have
 * empty bodies; release() cancels pending timeouts.
 */
package com.evrirex.base.live.rtc.listener;

import android.graphics.Bitmap;

import com.midatec.omni.RTCEngine;
import com.midatec.omni.listener.RTCConnectionStateType;
import com.evrirex.base.live.framework.utils.LiveMainHandler;
import com.evrirex.base.live.rtc.core.room.IRtcRoom;
import com.evrirex.base.live.rtc.core.room.RtcRoom;
import com.evrirex.base.live.rtc.core.user.UserRTCStatus;
import com.evrirex.lib.log.XesLog;
import com.evrirex.lib.unifylog.UnifyLog;

import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

public class BaseStatusObserver implements RtcEventListenerObserver {
    /**
     * When true, localUserJoinedWithUid copies the local uid into the room; set through
     * enableAutoLocalUid.
     */
    protected boolean enableAutoLocalUid = true;
    /**
     * Both maps are keyed by stream uid, created lazily by startSilenceDetection and set back to
     * null by release().
     */
    protected Map<Long, SilenceListenerHandler> silenceListenerMap;
    /**
     * Holds every timeout posted for a uid, so all of them can be cancelled when a volume report
     * arrives.
     */
    protected Map<Long, List<SilenceTimeOutRunnable>> timeOutMap;
    protected RtcRoom rtcRoom;
    private String TAG = BaseStatusObserver.class.getSimpleName();
    /**
     * Last uid passed to localUserJoinedWithUid, 0 before that; only used in the local video log
     * line.
     */
    long uid;

    public BaseStatusObserver(IRtcRoom rtcRoom) {
        // The cast requires the room to be a RtcRoom; any other IRtcRoom implementation throws
        // ClassCastException here.
        this.rtcRoom = (RtcRoom) rtcRoom;
    }

    /**
     * 启动静默监听
     */
    public void startSilenceDetection(long streamUid, long timeout, SilenceListener silenceListener) {
        // Both maps are created together, including again after release(). Each call adds its own
        // timer and listener, so two calls for one uid leave two pending timeouts.
        if (silenceListenerMap == null || timeOutMap == null) {
            silenceListenerMap = new ConcurrentHashMap<>();
            timeOutMap = new ConcurrentHashMap<>();
        }
        SilenceTimeOutRunnable mRunnable = new SilenceTimeOutRunnable(streamUid, silenceListener);
        List<SilenceTimeOutRunnable> runnables = timeOutMap.get(streamUid);
        if (runnables == null) {
            runnables = new CopyOnWriteArrayList<>();
            timeOutMap.put(streamUid, runnables);
        }
        runnables.add(mRunnable);
        LiveMainHandler.postDelayed(mRunnable, timeout);
        SilenceListenerHandler listenerHandler = silenceListenerMap.get(streamUid);
        if (listenerHandler == null) {
            listenerHandler = new SilenceListenerHandler();
            silenceListenerMap.put(streamUid, listenerHandler);
        }
        listenerHandler.addListener(silenceListener);
    }

    /**
     * The channel argument is ignored; the status comes from the room by uid alone, and each
     * callback below that writes a user status goes through this method.
     */
    public UserRTCStatus getUserRTCStatus(String rtcChannel, long uid) {
        return rtcRoom.getUserStatus(uid);
    }

    @Override
    public void connectionChangedToState(String rtcChannel, RTCConnectionStateType connection, String errorCode) {
    }

    @Override
    public void didAudioMuted(String rtcChannel, long uid, boolean muted) {
    }

    @Override
    public void didOccurError(String rtcChannel, RTCEngine.RTCEngineErrorCode errorCode) {

    }

    @Override
    public void didOfflineOfUid(String rtcChannel, long uid) {
        // Offline clears joined and video-prepared state; the audio-prepared flag is left as it
        // is.
        getUserRTCStatus(rtcChannel, uid).setJoined(false);
        getUserRTCStatus(rtcChannel, uid).setVideoPrepared(false);
    }

    @Override
    public void didVideoMuted(String rtcChannel, long uid, boolean muted) {
        XesLog.dt(TAG, "didVideoMuted:uid=" + uid + ",muted=" + muted);
    }

    @Override
    public void onAudioStats(String rtcChannel, RTCEngine.RTCAudioStats stats) {

    }

    @Override
    public void onEngineChangeNotify(String rtcChannel) {

    }

    @Override
    public void onEngineCreateError(String rtcChannel, int error, String msg) {

    }

    @Override
    public void onNetworkQuality(String rtcChannel, long uid, int txQuality, int rxQuality) {

    }

    @Override
    public void onOnceLastMileQuality(String rtcChannel, RTCEngine.RTC_LASTMILE_QUALITY quality) {
    }

    @Override
    public void onVideoBufferingStateChanged(String channelName, long uid, int reasonCode, long duration) {

    }

    @Override
    public void onPlayMusicSateChanged(String rtcChannel, int status, int error) {

    }

    @Override
    public void remoteFirstAudioReceiveWithUid(String rtcChannel, long uid) {
        getUserRTCStatus(rtcChannel, uid).setAudioPrepared(true);
    }

    @Override
    public void remoteFirstVideoReceiveWithUid(String rtcChannel, long uid) {
        getUserRTCStatus(rtcChannel, uid).setVideoPrepared(true);
    }

    @Override
    public void remoteUserJoinWithUid(String rtcChannel, long uid) {
        getUserRTCStatus(rtcChannel, uid).setJoined(true);
    }

    @Override
    public void onKick(int type) {
        // Logging failures are caught and printed so a kick event does not throw into the caller.
        try {
            Map<String, String> map = new HashMap<>();
            map.put("eventid", "BaseStatusObserver");
            map.put("logtype", "onKick");
            map.put("reason", type + "");
            UnifyLog.writeLiveBusLog(-1, map, "1001829", true);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    @Override
    public void reportAudioVolumeOfSpeaker(String rtcChannel, long streamUid, int totalVolume) {
        // A stream uid of 0 is treated as the local user and replaced by the room's own student id
        // before the lookup.
        if (streamUid == 0 && rtcRoom != null) {
            streamUid = rtcRoom.getMyStuId();
        }
        // Any report for a watched uid ends its watch, whatever totalVolume is: the handler's
        // inner listener gets onDetection(uid, false), the listener entry is dropped and each
        // pending timeout for that uid is cancelled, so none of them fires later.
        if (silenceListenerMap != null && silenceListenerMap.containsKey(streamUid)) {
            SilenceListenerHandler listenerHandler = silenceListenerMap.get(streamUid);
            if (listenerHandler != null) {
                SilenceListener innerListener = listenerHandler.innerListener;
                innerListener.onDetection(streamUid, false);
            }
            silenceListenerMap.remove(streamUid);
            if (timeOutMap != null) {
                List<SilenceTimeOutRunnable> runnables = timeOutMap.get(streamUid);
                for (SilenceTimeOutRunnable runnable : runnables) {
                    LiveMainHandler.removeCallbacks(runnable);
                }
                timeOutMap.remove(streamUid);
            }
        }
    }

    @Override
    public void reportRtcStats(String rtcRoom, RTCEngine.ReportRtcStats stats) {

    }

    @Override
    public void onStreamPublished(String rtcChannel, String streamId, int streamType) {

    }

    @Override
    public void onStreamUnpublished(String rtcChannel, String streamId) {

    }

    @Override
    public void onRtmpStreamingStateChanged(String rtcChannel, String url, int state, int errorCode) {

    }

    @Override
    public void onStreamMessage(String rtcChannel, long streamId, byte[] data) {

    }

    @Override
    public void onHttpMetadataStateStateChanged(String rtcChannel, String streamId, int streamType, int errorCode, int metaDataType) {

    }

    @Override
    public void onLeaveChannel(String rtcChannel) {

    }

    @Override
    public void onLocalVideoStateChanged(String rtcChannel, int status, int error) {
        XesLog.dt(TAG, "onLocalVideoStateChanged:uid=" + uid + ",state=" + status);
    }

    @Override
    public void onRemoteVideoStateChanged(String rtcChannel, long uid, int status) {
        XesLog.dt(TAG, "onRemoteVideoStateChanged:uid=" + uid + ",state=" + status);
    }

    @Override
    public void onLocalAudioStateChanged(String rtcChannel, int state, int error) {

    }

    public void enableAutoLocalUid(boolean enable) {
        enableAutoLocalUid = enable;
    }

    @Override
    public void onTakeLocalViewSnapshot(Bitmap bitmap) {

    }

    @Override
    public void onTakeRemoteViewSnapshot(long uid, Bitmap bitmap) {

    }

    @Override
    public void onRemoteVideoStats(RTCEngine.RemoteVideoStats stats) {

    }

    @Override
    public void localUserJoinedWithUid(String rtcChannel, long uid) {
        this.uid = uid;
        // Setting the room's id is skipped after enableAutoLocalUid(false); the status is still
        // marked joined and video-prepared.
        if (enableAutoLocalUid) {
            if (rtcRoom != null) {
                rtcRoom.setMyStuId(uid);
            }
        }
        getUserRTCStatus(rtcChannel, uid).setJoined(true);
        getUserRTCStatus(rtcChannel, uid).setVideoPrepared(true);
        try {
            Map<String, String> map = new HashMap<>();
            map.put("eventid", "BaseStatusObserver");
            map.put("logtype", "localUserJoinedWithUid");
            map.put("tag", rtcChannel + "");
            UnifyLog.writeLiveBusLog(-1, map, "1001829", true);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The listener map is dropped first and then each pending timeout is removed from the main
     * handler; a later startSilenceDetection starts with fresh maps.
     */
    public void release() {
        silenceListenerMap = null;
        if (timeOutMap != null) {
            Collection<List<SilenceTimeOutRunnable>> values = timeOutMap.values();
            for (List<SilenceTimeOutRunnable> list : values) {
                for (SilenceTimeOutRunnable runnable : list) {
                    LiveMainHandler.removeCallbacks(runnable);
                }
            }
        }
        timeOutMap = null;
    }

    /**
     * One silence timeout for one uid and listener; run() reports silence, unregisters the
     * listener and drops the uid's handler once it has no listeners left.
     */
    private class SilenceTimeOutRunnable implements Runnable {
        private final long uid;
        private SilenceListener silenceListener;

        public SilenceTimeOutRunnable(long uid, SilenceListener silenceListener) {
            this.uid = uid;
            this.silenceListener = silenceListener;
        }

        @Override
        public void run() {
            // A uid of 0 or below never reports, and nulling the listener afterwards makes a
            // second run do nothing.
            if (silenceListener != null && uid > 0) {
                silenceListener.onDetection(uid, true);
                if (silenceListenerMap != null) {
                    SilenceListenerHandler listenerHandler = silenceListenerMap.get(uid);
                    if (listenerHandler != null) {
                        listenerHandler.removeListener(silenceListener);
                        if (listenerHandler.size() == 0) {
                            silenceListenerMap.remove(uid);
                        }
                    }
                }
                silenceListener = null;
            }
        }
    }
}
