/*
 * Base listener whose callback does nothing; subclasses override it.
 */
package com.evrirex.base.live.rtc.listener;

public class UserStateChangeListener {
    public void onUserForwardlyChange(long uid, String forwardlyRoomId, boolean isForwardly) {

    }
}
