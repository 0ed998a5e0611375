// Stand-in for the byte RTC engine SDK (com.ss.bytertc.engine.data.ColorSpace): colour space of a video frame.
package com.ss.bytertc.engine.data;

public enum ColorSpace {
    UNKNOWN
}
