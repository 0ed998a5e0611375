/*
 * Broadcasts user state changes: innerListener forwards each onUserForwardlyChange call to every
 * registered UserStateChangeListener. Listeners are stored as keys of a concurrent map, so
 * duplicates collapse into one entry and null registrations are ignored.
 */
package com.evrirex.base.live.rtc.listener;

import java.util.concurrent.ConcurrentHashMap;

public class UserStateChangeListenerHandler {
    private final ConcurrentHashMap<UserStateChangeListener, Integer> mEventHandlerList;

    public UserStateChangeListenerHandler() {
        mEventHandlerList = new ConcurrentHashMap<>();
    }

    public void addListener(UserStateChangeListener handler) {
        if (handler == null) {
            return;
        }
        mEventHandlerList.put(handler, 0);
    }

    public void removeListener(UserStateChangeListener handler) {
        if (handler == null) {
            return;
        }
        mEventHandlerList.remove(handler);
    }

    /**
     * Returns the number of distinct registered listeners.
     */
    public int size() {
        return mEventHandlerList.size();
    }

    public void removeAll() {
        mEventHandlerList.clear();
    }

    public final UserStateChangeListener innerListener = new UserStateChangeListener() {
        @Override
        public void onUserForwardlyChange(long uid, String forwardlyRoomId, boolean isForwardly) {
            // The loop runs on the caller's thread and stops if any listener throws, so listeners
            // later in the iteration would then miss the event.
            for (UserStateChangeListener listener : mEventHandlerList.keySet()) {
                listener.onUserForwardlyChange(uid, forwardlyRoomId, isForwardly);
            }
        }
    };
}
