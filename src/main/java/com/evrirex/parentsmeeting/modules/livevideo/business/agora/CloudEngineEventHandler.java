package com.evrirex.parentsmeeting.modules.livevideo.business.agora;

import android.content.Context;

import com.midatec.omni.RTCEngine;
import com.midatec.omni.listener.RTCConnectionStateType;

import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Fans the engine's events out to every listener added: the engine gets {@link #rtcEngineEventListener}
 * and each callback reaches the listeners in the order they were added.
 */
public class CloudEngineEventHandler {
    private final Context mContext;
    private final CopyOnWriteArrayList<RTCEngine.IRtcEngineEventListener> mHandlers = new CopyOnWriteArrayList<>();

    public CloudEngineEventHandler(Context context) {
        mContext = context;
    }

    public void addEventHandler(RTCEngine.IRtcEngineEventListener handler) {
        if (handler != null && !mHandlers.contains(handler)) {
            mHandlers.add(handler);
        }
    }

    public void removeEventHandler(RTCEngine.IRtcEngineEventListener handler) {
        mHandlers.remove(handler);
    }

    public void removeAll() {
        mHandlers.clear();
    }

    public final RTCEngine.IRtcEngineEventListener rtcEngineEventListener = new RTCEngine.IRtcEngineEventListener() {
        @Override
        public void localUserJoindWithUid(long uid) {
            for (RTCEngine.IRtcEngineEventListener h : mHandlers) {
                h.localUserJoindWithUid(uid);
            }
        }

        @Override
        public void remotefirstVideoRecvWithUid(long uid) {
            for (RTCEngine.IRtcEngineEventListener h : mHandlers) {
                h.remotefirstVideoRecvWithUid(uid);
            }
        }

        @Override
        public void remotefirstAudioRecvWithUid(long uid) {
            for (RTCEngine.IRtcEngineEventListener h : mHandlers) {
                h.remotefirstAudioRecvWithUid(uid);
            }
        }

        @Override
        public void remoteUserJoinWitnUid(long uid) {
            for (RTCEngine.IRtcEngineEventListener h : mHandlers) {
                h.remoteUserJoinWitnUid(uid);
            }
        }

        @Override
        public void didOfflineOfUid(long uid) {
            for (RTCEngine.IRtcEngineEventListener h : mHandlers) {
                h.didOfflineOfUid(uid);
            }
        }

        @Override
        public void didAudioMuted(long uid, boolean muted) {
            for (RTCEngine.IRtcEngineEventListener h : mHandlers) {
                h.didAudioMuted(uid, muted);
            }
        }

        @Override
        public void didVideoMuted(long uid, boolean muted) {
            for (RTCEngine.IRtcEngineEventListener h : mHandlers) {
                h.didVideoMuted(uid, muted);
            }
        }

        @Override
        public void didOccurError(RTCEngine.RTCEngineErrorCode errorCode) {
            for (RTCEngine.IRtcEngineEventListener h : mHandlers) {
                h.didOccurError(errorCode);
            }
        }

        @Override
        public void connectionChangedToState(RTCConnectionStateType state, String reason) {
            for (RTCEngine.IRtcEngineEventListener h : mHandlers) {
                h.connectionChangedToState(state, reason);
            }
        }

        @Override
        public void reportAudioVolumeOfSpeaker(long uid, int volume) {
            for (RTCEngine.IRtcEngineEventListener h : mHandlers) {
                h.reportAudioVolumeOfSpeaker(uid, volume);
            }
        }

        @Override
        public void onRemoteVideoStateChanged(long uid, int state) {
            for (RTCEngine.IRtcEngineEventListener h : mHandlers) {
                h.onRemoteVideoStateChanged(uid, state);
            }
        }

        @Override
        public void onOnceLastMileQuality(RTCEngine.RTC_LASTMILE_QUALITY quality) {
            for (RTCEngine.IRtcEngineEventListener h : mHandlers) {
                h.onOnceLastMileQuality(quality);
            }
        }

        @Override
        public void reportRtcStats(RTCEngine.ReportRtcStats stats) {
            for (RTCEngine.IRtcEngineEventListener h : mHandlers) {
                h.reportRtcStats(stats);
            }
        }
    };
}
