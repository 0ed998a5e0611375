// Stand-in for the byte RTC engine SDK enum com.ss.bytertc.engine.data.SEICountPerFrame (offline stand-in).
package com.ss.bytertc.engine.data;

public enum SEICountPerFrame {
    SEI_COUNT_PER_FRAME_SINGLE
}
