// Stand-in for the byte RTC engine SDK enum com.ss.bytertc.engine.data.LocalLogLevel (offline stand-in).
package com.ss.bytertc.engine.data;

public enum LocalLogLevel {
    INFO,
    WARNING,
    ERROR,
    NONE
}
