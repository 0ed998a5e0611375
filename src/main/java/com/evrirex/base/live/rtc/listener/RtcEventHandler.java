/*
 * Relays callbacks from the RTC engine to one optional observer and to a set of adapter listeners.
 * The engine side is rtcEngineEventListener, which getRtcEngineEventListener also returns. Each of
 * its overrides first reports the event to mObserver, in most cases prefixed with this handler's
 * tag, then calls the same method with the same arguments on every registered adapter. The tag and
 * the observer are read when each event arrives, so setTag and setObserver affect the events that
 * follow. Listeners are managed through addEventHandler, removeEventHandler and removeAll.
 */
package com.evrirex.base.live.rtc.listener;

import android.graphics.Bitmap;
import android.util.Log;

import com.midatec.omni.RTCEngine;
import com.midatec.omni.listener.RTCConnectionStateType;

import java.util.Iterator;
import java.util.concurrent.ConcurrentHashMap;

public class RtcEventHandler {
    /**
     * Optional. Every callback checks it for null before use, so events still reach the listener
     * set when no observer is set.
     */
    private RtcEventListenerObserver mObserver;
    /**
     * Acts as a set of listeners: every Integer value is 0, so adding the same adapter again keeps
     * a single entry. Keys are walked with the map's weakly consistent iterator. A listener may
     * therefore add or remove handlers while an event is being delivered without a
     * ConcurrentModificationException, and that delivery may or may not see the change. The order
     * in which listeners are called is not defined.
     */
    private final ConcurrentHashMap<RtcEventListenerAdapter, Integer> mEventHandlerList = new ConcurrentHashMap<>();
    /**
     * Passed as the first argument of most observer calls. It is not final, so setTag can relabel
     * the handler after construction.
     */
    private String tag;

    /**
     * The single object handed out for the engine. Each override does observer then listeners, and
     * only onLeaveChannel catches anything. A throw from the observer or from one listener keeps
     * the event from any listeners not yet reached and propagates to the caller.
     */
    public final RtcEventListenerAdapter rtcEngineEventListener = new RtcEventListenerAdapter() {


        @Override
        public void remotefirstVideoRecvWithUid(final long uid) {
            if (mObserver != null) {
                mObserver.remoteFirstVideoReceiveWithUid(tag, uid);
            }
            // The iterator is created after the observer call, so a listener the observer
            // registers here may be reached by this same loop, though the weakly consistent
            // iterator does not promise it.
            Iterator<RtcEventListenerAdapter> iterator = mEventHandlerList.
                    keySet().iterator();
            while (iterator.hasNext()) {
                RtcEventListenerAdapter listener = iterator.next();
                listener.remotefirstVideoRecvWithUid(uid);
            }
        }

        @Override
        public void remoteUserJoinWitnUid(final long uid) {
            if (mObserver != null) {
                mObserver.remoteUserJoinWithUid(tag, uid);
            }
            Iterator<RtcEventListenerAdapter> iterator = mEventHandlerList.
                    keySet().iterator();
            while (iterator.hasNext()) {
                RtcEventListenerAdapter listener = iterator.next();
                listener.remoteUserJoinWitnUid(uid);
            }
        }

        @Override
        public void didOfflineOfUid(final long uid) {
            if (mObserver != null) {
                mObserver.didOfflineOfUid(tag, uid);
            }
            Iterator<RtcEventListenerAdapter> iterator = mEventHandlerList.
                    keySet().iterator();
            while (iterator.hasNext()) {
                RtcEventListenerAdapter listener = iterator.next();
                listener.didOfflineOfUid(uid);
            }
        }

        // No filtering by uid happens here, so every listener receives mute events for all users
        // and must pick out the ones it cares about.
        @Override
        public void didAudioMuted(final long uid, final boolean muted) {
            if (mObserver != null) {
                mObserver.didAudioMuted(tag, uid, muted);
            }
            Iterator<RtcEventListenerAdapter> iterator = mEventHandlerList.
                    keySet().iterator();
            while (iterator.hasNext()) {
                RtcEventListenerAdapter listener = iterator.next();
                listener.didAudioMuted(uid, muted);
            }
        }

        @Override
        public void didVideoMuted(final long uid, final boolean muted) {
            if (mObserver != null) {
                mObserver.didVideoMuted(tag, uid,  muted);
            }
            Iterator<RtcEventListenerAdapter> iterator = mEventHandlerList.
                    keySet().iterator();
            while (iterator.hasNext()) {
                RtcEventListenerAdapter listener = iterator.next();
                listener.didVideoMuted(uid, muted);
            }
        }


        @Override
        public void reportRtcStats(final RTCEngine.ReportRtcStats stats) {
            if (mObserver != null) {
                mObserver.reportRtcStats(tag, stats);
            }
            Iterator<RtcEventListenerAdapter> iterator = mEventHandlerList.
                    keySet().iterator();
            while (iterator.hasNext()) {
                RtcEventListenerAdapter listener = iterator.next();
                listener.reportRtcStats(stats);
            }
        }

        @Override
        public void didOccurError(RTCEngine.RTCEngineErrorCode error) {
            if (mObserver != null) {
                mObserver.didOccurError(tag, error);
            }
            Iterator<RtcEventListenerAdapter> iterator = mEventHandlerList.
                    keySet().iterator();
            while (iterator.hasNext()) {
                RtcEventListenerAdapter listener = iterator.next();
                listener.didOccurError(error);
            }
        }

        @Override
        public void connectionChangedToState(RTCConnectionStateType state, String reason) {
            if (mObserver != null) {
                mObserver.connectionChangedToState(tag, state, reason);
            }
            Iterator<RtcEventListenerAdapter> iterator = mEventHandlerList.
                    keySet().iterator();
            while (iterator.hasNext()) {
                RtcEventListenerAdapter listener = iterator.next();
                listener.connectionChangedToState(state, reason);
            }
        }

        @Override
        public void localUserJoindWithUid(long uid) {
            if (mObserver != null) {
                mObserver.localUserJoinedWithUid(tag, uid);
            }
            Iterator<RtcEventListenerAdapter> iterator = mEventHandlerList.
                    keySet().iterator();
            while (iterator.hasNext()) {
                RtcEventListenerAdapter listener = iterator.next();
                listener.localUserJoindWithUid(uid);
            }
        }

        // volumeLevel is forwarded without scaling or clamping.
        @Override
        public void reportAudioVolumeOfSpeaker(long uid, int volumeLevel) {
            if (mObserver != null) {
                mObserver.reportAudioVolumeOfSpeaker(tag, uid, volumeLevel);
            }
            Iterator<RtcEventListenerAdapter> iterator = mEventHandlerList.
                    keySet().iterator();
            while (iterator.hasNext()) {
                RtcEventListenerAdapter listener = iterator.next();
                listener.reportAudioVolumeOfSpeaker(uid, volumeLevel);
            }
        }

        @Override
        public void remotefirstAudioRecvWithUid(final long uid) {
            if (mObserver != null) {
                mObserver.remoteFirstAudioReceiveWithUid(tag, uid);
            }
            Iterator<RtcEventListenerAdapter> iterator = mEventHandlerList.
                    keySet().iterator();
            while (iterator.hasNext()) {
                RtcEventListenerAdapter listener = iterator.next();
                listener.remotefirstAudioRecvWithUid(uid);
            }
        }

        @Override
        public void onRemoteVideoStateChanged( long uid, int state) {
            if (mObserver != null) {
                mObserver.onRemoteVideoStateChanged(tag, uid,state);
            }
            Iterator<RtcEventListenerAdapter> iterator = mEventHandlerList.
                    keySet().iterator();
            while (iterator.hasNext()) {
                RtcEventListenerAdapter listener = iterator.next();
                listener.onRemoteVideoStateChanged(uid, state);
            }
        }

        @Override
        public void onOnceLastMileQuality(RTCEngine.RTC_LASTMILE_QUALITY quality) {
            if (mObserver != null) {
                mObserver.onOnceLastMileQuality(tag, quality);
            }
            Iterator<RtcEventListenerAdapter> iterator = mEventHandlerList.
                    keySet().iterator();
            while (iterator.hasNext()) {
                RtcEventListenerAdapter listener = iterator.next();
                listener.onOnceLastMileQuality(quality);
            }
        }

        @Override
        public void onHttpMetadataStateStateChanged(String metadata,
                                                    int type, int state, int errorCode) {
            if (mObserver != null) {
                mObserver.onHttpMetadataStateStateChanged(tag, metadata, type, state, errorCode);
            }
            Iterator<RtcEventListenerAdapter> iterator = mEventHandlerList.
                    keySet().iterator();
            while (iterator.hasNext()) {
                RtcEventListenerAdapter listener = iterator.next();
                listener.onHttpMetadataStateStateChanged(metadata, type, state, errorCode);
            }
        }

        // Creation errors take the same path as every other event; nothing here retries or clears
        // the listener set.
        @Override
        public void onEngineCreateError(int errorCodeType, String resion) {
            if (mObserver != null) {
                mObserver.onEngineCreateError(tag, errorCodeType, resion);
            }
            Iterator<RtcEventListenerAdapter> iterator = mEventHandlerList.
                    keySet().iterator();
            while (iterator.hasNext()) {
                RtcEventListenerAdapter listener = iterator.next();
                listener.onEngineCreateError(errorCodeType, resion);
            }
        }

        // url, state and errCode pass through as received; this class keeps no streaming state.
        @Override
        public void onRtmpStreamingStateChanged(String url, int state, int errCode) {
            if (mObserver != null) {
                mObserver.onRtmpStreamingStateChanged(tag, url, state, errCode);
            }
            Iterator<RtcEventListenerAdapter> iterator = mEventHandlerList.
                    keySet().iterator();
            while (iterator.hasNext()) {
                RtcEventListenerAdapter listener = iterator.next();
                listener.onRtmpStreamingStateChanged(url, state, errCode);
            }
        }

        @Override
        public void onPlayMusicSateChanged(int state ,int errCode) {
            if (mObserver != null) {
                mObserver.onPlayMusicSateChanged(tag, state, errCode);
            }
            Iterator<RtcEventListenerAdapter> iterator = mEventHandlerList.
                    keySet().iterator();
            while (iterator.hasNext()) {
                RtcEventListenerAdapter listener = iterator.next();
                listener.onPlayMusicSateChanged(state,errCode);
            }
        }



        @Override
        public void onAudioStats(RTCEngine.RTCAudioStats audioStats) {
            if (mObserver != null) {
                mObserver.onAudioStats( tag,audioStats);
            }
            Iterator<RtcEventListenerAdapter> iterator = mEventHandlerList.
                    keySet().iterator();
            while (iterator.hasNext()) {
                RtcEventListenerAdapter listener = iterator.next();
                listener.onAudioStats(audioStats);
            }
        }

        @Override
        public void onNetworkQuality(long uid, int txQuality, int rxQuality) {
            if (mObserver != null) {
                mObserver.onNetworkQuality( tag,uid, txQuality, rxQuality);
            }
            Iterator<RtcEventListenerAdapter> iterator = mEventHandlerList.
                    keySet().iterator();
            while (iterator.hasNext()) {
                RtcEventListenerAdapter listener = iterator.next();
                listener.onNetworkQuality(uid, txQuality, rxQuality);
            }
        }

        // error is passed on as an int without being inspected, so success and failure take the
        // same path here.
        @Override
        public void onStreamPublished(String url, int error) {
            if (mObserver != null) {
                mObserver.onStreamPublished( tag,url, error);
            }
            Iterator<RtcEventListenerAdapter> iterator = mEventHandlerList.
                    keySet().iterator();
            while (iterator.hasNext()) {
                RtcEventListenerAdapter listener = iterator.next();
                listener.onStreamPublished(url, error);
            }
        }

        @Override
        public void onStreamUnpublished(String url) {
            if (mObserver != null) {
                mObserver.onStreamUnpublished( tag,url);
            }
            Iterator<RtcEventListenerAdapter> iterator = mEventHandlerList.
                    keySet().iterator();
            while (iterator.hasNext()) {
                RtcEventListenerAdapter listener = iterator.next();
                listener.onStreamUnpublished(url);
            }
        }

        // Carries no arguments, so the observer receives only the tag.
        @Override
        public void onEngineChangeNotify() {
            if (mObserver != null) {
                mObserver.onEngineChangeNotify(tag);
            }
            Iterator<RtcEventListenerAdapter> iterator = mEventHandlerList.
                    keySet().iterator();
            while (iterator.hasNext()) {
                RtcEventListenerAdapter listener = iterator.next();
                listener.onEngineChangeNotify();
            }
        }

        // Unlike most callbacks, the observer receives only reason and no tag, so from this call
        // alone it cannot tell which handler reported the kick.
        @Override
        public void onKick(int reason) {
            if (mObserver != null) {
                mObserver.onKick(reason);
            }
            Iterator<RtcEventListenerAdapter> iterator = mEventHandlerList.
                    keySet().iterator();
            while (iterator.hasNext()) {
                RtcEventListenerAdapter listener = iterator.next();
                listener.onKick(reason);
            }
        }

        // duration is forwarded as a long without unit conversion.
        @Override
        public void onVideoBufferingStateChanged(long uid, int state, long duration) {
            if (mObserver != null) {
                mObserver.onVideoBufferingStateChanged(tag,uid, state, duration);
            }
            Iterator<RtcEventListenerAdapter> iterator = mEventHandlerList.
                    keySet().iterator();
            while (iterator.hasNext()) {
                RtcEventListenerAdapter listener = iterator.next();
                listener.onVideoBufferingStateChanged(uid, state, duration);
            }
        }



        // The only callback that guards its observer call: an exception from the observer is
        // logged and swallowed so the listener loop still runs. Exceptions thrown by listeners are
        // not caught and still propagate.
        @Override
        public void onLeaveChannel() {
            try{
                if (mObserver != null) {
                    mObserver.onLeaveChannel(tag);
                }
            }catch (Exception e){
                // Writes the exception's message at error level under the class name, falling back
                // to a fixed text only when e is null.
                Log.e("RtcEventHandler",e!=null?e.getMessage():"error");
            }

            Iterator<RtcEventListenerAdapter> iterator = mEventHandlerList.
                    keySet().iterator();
            while (iterator.hasNext()) {
                RtcEventListenerAdapter listener = iterator.next();
              listener.  onLeaveChannel();
            }

        }


        // The same byte array is handed to the observer and then to each listener, so any
        // recipient that writes into it changes what the later ones see.
        @Override
        public void onStreamMessage(long uid, byte[] data) {
            if (mObserver != null) {
                mObserver.onStreamMessage(tag,uid,data);
            }
            Iterator<RtcEventListenerAdapter> iterator = mEventHandlerList.
                    keySet().iterator();
            while (iterator.hasNext()) {
                RtcEventListenerAdapter listener = iterator.next();
                listener.onStreamMessage(uid,data);
            }
        }

        @Override
        public void onLocalVideoStateChanged(int localVideoState, int error) {
            if (mObserver != null) {
                mObserver.onLocalVideoStateChanged(tag,localVideoState, error);
            }
            Iterator<RtcEventListenerAdapter> iterator = mEventHandlerList.
                    keySet().iterator();
            while (iterator.hasNext()) {
                RtcEventListenerAdapter listener = iterator.next();
                listener.onLocalVideoStateChanged(localVideoState,error);
            }
        }

        @Override
        public void onLocalAudioStateChanged(int state, int error) {
            if (mObserver != null) {
                mObserver.onLocalAudioStateChanged(tag,state, error);
            }
            Iterator<RtcEventListenerAdapter> iterator = mEventHandlerList.
                    keySet().iterator();
            while (iterator.hasNext()) {
                RtcEventListenerAdapter listener = iterator.next();
                listener.onLocalAudioStateChanged(state,error);
            }
        }

        // Calls the adapter's own implementation first, then the observer without the tag, as
        // onKick does, then the listeners. This and the two snapshot callbacks below are the only
        // overrides that call super.
        @Override
        public void onRemoteVideoStats(RTCEngine.RemoteVideoStats remoteVideoStats) {
            super.onRemoteVideoStats(remoteVideoStats);
            if (mObserver != null) {
                mObserver.onRemoteVideoStats(remoteVideoStats);
            }
            Iterator<RtcEventListenerAdapter> iterator = mEventHandlerList.
                    keySet().iterator();
            while (iterator.hasNext()) {
                RtcEventListenerAdapter listener = iterator.next();
                listener.onRemoteVideoStats(remoteVideoStats);
            }
        }

        // Same order as onRemoteVideoStats. The one Bitmap reaches every recipient, and this
        // method itself neither copies nor recycles it.
        @Override
        public void onTakeLocalViewSnapshot(Bitmap rotateBmp) {
            super.onTakeLocalViewSnapshot(rotateBmp);
            if (mObserver != null) {
                mObserver.onTakeLocalViewSnapshot(rotateBmp);
            }
            Iterator<RtcEventListenerAdapter> iterator = mEventHandlerList.
                    keySet().iterator();
            while (iterator.hasNext()) {
                RtcEventListenerAdapter listener = iterator.next();
                listener.onTakeLocalViewSnapshot(rotateBmp);
            }
        }

        // userId and bmp go to the observer without the tag, after the adapter's own
        // implementation has run.
        @Override
        public void onTakeRemoteViewSnapshot(long userId, Bitmap bmp) {
            super.onTakeRemoteViewSnapshot(userId,bmp);
            if (mObserver != null) {
                mObserver.onTakeRemoteViewSnapshot(userId,bmp);
            }
            Iterator<RtcEventListenerAdapter> iterator = mEventHandlerList.
                    keySet().iterator();
            while (iterator.hasNext()) {
                RtcEventListenerAdapter listener = iterator.next();
                listener.onTakeRemoteViewSnapshot(userId,bmp);
            }
        }


    };

    /**
     * The tag given here is what observer calls carry until setTag replaces it.
     */
    public RtcEventHandler(String tag) {
        this.tag = tag;
    }

    /**
     * Affects only observer calls made after this point; events already delivered keep the old
     * tag.
     */
    public void setTag(String tag) {
        this.tag = tag;
    }

    /**
     * Replaces any previous observer. Passing null stops observer reports while the listeners keep
     * receiving events.
     */
    public void setObserver(RtcEventListenerObserver observer) {
        this.mObserver = observer;
    }

    /**
     * ConcurrentHashMap rejects null keys, so a null handler makes this throw
     * NullPointerException. Adding a handler already present leaves a single entry.
     */
    public void addEventHandler(RtcEventListenerAdapter handler) {
        this.mEventHandlerList.put(handler, 0);
    }

    /**
     * Removing a handler that was never added does nothing, while a null handler throws
     * NullPointerException.
     */
    public void removeEventHandler(RtcEventListenerAdapter handler) {
        this.mEventHandlerList.remove(handler);
    }

    /**
     * Drops every listener but leaves the observer and the tag in place, so the observer still
     * receives events.
     */
    public void removeAll() {
        mEventHandlerList.clear();
    }

    /**
     * Returns the same final instance on every call.
     */
    public RtcEventListenerAdapter getRtcEngineEventListener() {
        return rtcEngineEventListener;
    }
}
