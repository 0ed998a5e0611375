// Stand-in for the byte RTC engine SDK enum com.ss.bytertc.engine.data.MirrorType (offline stand-in).
package com.ss.bytertc.engine.data;

public enum MirrorType {
    MIRROR_TYPE_NONE,
    MIRROR_TYPE_RENDER_AND_ENCODER
}
