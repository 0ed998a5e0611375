/*
 * Fans RTCControler.RTCListener events out to any number of registered listeners.
 * rtcEngineEventListener is the one listener handed to the event source, and each of its callbacks
 * forwards the same arguments to every key in mEventHandlerList.
 */
package com.evrirex.parentsmeeting.modules.livebusiness.group3v3.rtc.listener;

import android.content.Context;

import com.midatec.omni.RTCEngine;
import com.evrirex.lib.log.logger.Logger;
import com.evrirex.parentsmeeting.modules.livebusiness.group3v3.rtc.RTCControler;
import com.evrirex.parentsmeeting.modules.livevideo.util.LiveLoggerFactory;

import java.util.concurrent.ConcurrentHashMap;

public class RTCListenerHandler {
    protected Logger logger = LiveLoggerFactory.getLogger(getClass().getSimpleName());
    public static final String TAG = "RTCListener";

    /**
     * Used as a concurrent set: the Integer value is always 0 and is never read. Adding the same
     * listener twice registers it once, and dispatch order is unspecified.
     */
    private final ConcurrentHashMap<RTCControler.RTCListener, Integer> mEventHandlerList = new ConcurrentHashMap<>();
    private final Context mContext;

    public RTCListenerHandler(Context context) {
        this.mContext = context;
    }

    public void addEventHandler(RTCControler.RTCListener handler) {
        this.mEventHandlerList.put(handler, 0);
    }

    public void removeEventHandler(RTCControler.RTCListener handler) {
        this.mEventHandlerList.remove(handler);
    }

    public void removeAll() {
        mEventHandlerList.clear();
    }

    public final RTCControler.RTCListener rtcEngineEventListener = new RTCControler.RTCListener() {
        @Override
        public void onEngineCreate(RTCEngine rtcEngine, String info) {
            // ConcurrentHashMap iteration is weakly consistent. Listeners added or removed during
            // dispatch cause no exception, but may or may not receive that event.
            for (RTCControler.RTCListener listener : mEventHandlerList.keySet()) {
                listener.onEngineCreate(rtcEngine, info);
            }
        }

        @Override
        public void onJoinChannel(int what) {
            for (RTCControler.RTCListener listener : mEventHandlerList.keySet()) {
                listener.onJoinChannel(what);
            }
        }
    };
}
