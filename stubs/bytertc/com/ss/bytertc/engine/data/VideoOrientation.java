// Stand-in for the byte RTC engine SDK enum com.ss.bytertc.engine.data.VideoOrientation (offline stand-in).
package com.ss.bytertc.engine.data;

public enum VideoOrientation {
    ADAPTIVE,
    PORTRAIT
}
