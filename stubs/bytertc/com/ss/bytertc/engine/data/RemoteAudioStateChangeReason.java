// Stand-in for the byte RTC engine SDK enum com.ss.bytertc.engine.data.RemoteAudioStateChangeReason (offline stand-in).
package com.ss.bytertc.engine.data;

public enum RemoteAudioStateChangeReason {
    
}
