// Stand-in for the byte RTC engine SDK enum com.ss.bytertc.engine.data.PlayerState (offline stand-in).
package com.ss.bytertc.engine.data;

public enum PlayerState {
    IDLE,
    OPENED,
    PLAYING,
    PAUSED,
    STOPPED,
    FAILED
}
