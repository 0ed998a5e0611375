/*
 * Relays SilenceListener detections to all registered listeners through innerListener, keeping the
 * listeners as keys of a concurrent map used as a set. Null registrations are ignored, and
 * registering a listener twice leaves one entry.
 */
package com.evrirex.base.live.rtc.listener;

import java.util.concurrent.ConcurrentHashMap;

public class SilenceListenerHandler {
    private final ConcurrentHashMap<SilenceListener, Integer> mEventHandlerList;

    public SilenceListenerHandler() {
        mEventHandlerList = new ConcurrentHashMap<>();
    }

    public void addListener(SilenceListener handler) {
        if (handler == null) {
            return;
        }
        mEventHandlerList.put(handler, 0);
    }

    public void removeListener(SilenceListener handler) {
        if (handler == null) {
            return;
        }
        mEventHandlerList.remove(handler);
    }

    /**
     * Counts distinct listeners, because duplicate adds collapse into one key.
     */
    public int size() {
        return mEventHandlerList.size();
    }

    public void removeAll() {
        mEventHandlerList.clear();
    }

    public final SilenceListener innerListener = new SilenceListener() {
        @Override
        public void onDetection(long uid, boolean isSilence) {
            // Each registered listener receives the same uid and flag. A listener removed while
            // the loop is running may still get this call.
            for (SilenceListener listener : mEventHandlerList.keySet()) {
                listener.onDetection(uid, isSilence);
            }
        }
    };
}
