// Stand-in for the byte RTC engine SDK enum com.ss.bytertc.engine.type.PauseResumeControlMediaType (offline stand-in).
package com.ss.bytertc.engine.type;

public enum PauseResumeControlMediaType {
    AUDIO,
    VIDEO
}
