/*
 * Fans engine audio callbacks out to many listeners: handlers are kept as keys of a concurrent
 * map, and innerListener forwards each captured or rendered audio frame to every handler
 * registered at that moment.
 */
package com.evrirex.base.live.rtc.listener;

import com.midatec.omni.RTCEngine;

import java.util.concurrent.ConcurrentHashMap;

public class RTCAudioProcessHandler {
    public static final String TAG = "RTCAudioProcessHandler";

    /**
     * Used as a set; the value 0 is a placeholder, so adding a handler twice keeps one entry.
     */
    private final ConcurrentHashMap<RTCEngine.IRTCMediaAudioProcess, Integer> mEventHandlerList;

    public RTCAudioProcessHandler() {
        mEventHandlerList = new ConcurrentHashMap<RTCEngine.IRTCMediaAudioProcess, Integer>();
    }

    public void addEventHandler(RTCEngine.IRTCMediaAudioProcess handler) {
        // Null handlers are ignored, since ConcurrentHashMap rejects null keys.
        if (handler != null) {
            mEventHandlerList.put(handler, 0);
        }
    }

    public void removeEventHandler(RTCEngine.IRTCMediaAudioProcess handler) {
        if (handler != null) {
            mEventHandlerList.remove(handler);
        }
    }

    public void removeAll() {
        mEventHandlerList.clear();
    }

    public final RTCEngine.IRTCMediaAudioProcess innerListener = new RTCEngine.IRTCMediaAudioProcess() {
        @Override
        public void didCapturedAuidoData(RTCEngine.RTCAudioData audioData) {
            // Iterating the key set of a ConcurrentHashMap does not throw if handlers are added or
            // removed during dispatch; the call order is not defined.
            for (RTCEngine.IRTCMediaAudioProcess handler : mEventHandlerList.keySet()) {
                handler.didCapturedAuidoData(audioData);
            }
        }

        @Override
        public void didRenderAudioData(long streamId, RTCEngine.RTCAudioData audioData) {
            for (RTCEngine.IRTCMediaAudioProcess handler : mEventHandlerList.keySet()) {
                handler.didRenderAudioData(streamId, audioData);
            }
        }
    };
}
