/*
 * Fans out the RTC engine's video frame callbacks to a set of registered video-process listeners.
 * The engine side calls innerListener, whose two callbacks walk the concurrent map's keys and
 * forward the same frame to each listener. The add, remove and clear methods edit that map. The
 * first captured frame also writes one live-bus log entry with the listener count, guarded by a
 * flag that is never reset.
 */
package com.evrirex.base.live.rtc.listener;

import com.midatec.omni.RTCEngine;
import com.evrirex.lib.unifylog.UnifyLog;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class RTCVideoProcessHandler {
    public static final String TAG = "RTCVideoProcessHandler";
    String eventtype = "rtc_log";
    /**
     * Used as a set: every value is 0, so adding the same listener twice keeps one entry. Its
     * weakly consistent iterator lets listeners be added or removed during dispatch without a
     * ConcurrentModificationException.
     */
    private final ConcurrentHashMap<RTCEngine.IRTCMediaVideoProcess, Integer> mEventHandlerList = new ConcurrentHashMap<>();

    private boolean didCaptured =false;
    public final RTCEngine.IRTCMediaVideoProcess innerListener = new RTCEngine.IRTCMediaVideoProcess() {

        @Override
        public void didCapturedVideoData(RTCEngine.RTCVideoData videoData) {
            Iterator<RTCEngine.IRTCMediaVideoProcess> iterator = mEventHandlerList.
                    keySet().iterator();
            // Logs only on the first captured frame seen by this instance. removeAll does not
            // reset the flag, so later sessions on the same instance log nothing.
            if(!didCaptured){
                didCaptured=true;
                try {

                    Map<String, String> logMap = new HashMap<>();
                    logMap.put("type", "didCapturedVideoData");
                    logMap.put("eventsize", "" + mEventHandlerList.size());
                    logMap.put("eventtype",eventtype);
                    UnifyLog.writeLiveBusLog(-1, logMap, "1001829", true);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            while (iterator.hasNext()) {
                RTCEngine.IRTCMediaVideoProcess listener = iterator.next();
                listener.didCapturedVideoData(videoData);
            }
        }

        @Override
        public void didRenderVideoData(long uid, RTCEngine.RTCVideoData videoData) {
            Iterator<RTCEngine.IRTCMediaVideoProcess> iterator = mEventHandlerList.
                    keySet().iterator();
            while (iterator.hasNext()) {
                RTCEngine.IRTCMediaVideoProcess listener = iterator.next();
                listener.didRenderVideoData(uid,videoData);
            }
        }
    };

    public void addEventHandler(RTCEngine.IRTCMediaVideoProcess handler) {
        // ConcurrentHashMap rejects null keys, so a null handler is ignored here instead of
        // throwing.
        if (handler != null) {
            mEventHandlerList.put(handler, 0);
        }
    }

    public void removeEventHandler(RTCEngine.IRTCMediaVideoProcess handler) {
        if (handler != null) {
            mEventHandlerList.remove(handler);
        }
    }

    public void removeAll() {
        mEventHandlerList.clear();
    }

    public void didCapturedVideoData(RTCEngine.RTCVideoData videoData) {
        innerListener.didCapturedVideoData(videoData);
    }
}
