// Stand-in for the byte RTC engine SDK enum com.ss.bytertc.engine.SubscribeState (offline stand-in).
package com.ss.bytertc.engine;

public enum SubscribeState {
    SUBSCRIBE_STATE_SUCCESS
}
