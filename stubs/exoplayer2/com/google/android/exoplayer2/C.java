// Stand-in for ExoPlayer 2 (com.google.android.exoplayer2): C, the constants the callers use.
package com.google.android.exoplayer2;

import java.lang.annotation.Documented;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public final class C {
    public static final long TIME_UNSET = Long.MIN_VALUE + 1;
    public static final int INDEX_UNSET = -1;
    public static final int LENGTH_UNSET = -1;
    public static final int VIDEO_SCALING_MODE_SCALE_TO_FIT = 1;
    public static final int CONTENT_TYPE_MUSIC = 2;
    public static final int USAGE_MEDIA = 1;
    public static final int TRACK_TYPE_UNKNOWN = -1;

    @Documented
    @Retention(RetentionPolicy.SOURCE)
    public @interface TrackType {
    }

    private C() {
    }
}
