// Stand-in for the lelink microphone/playback audio encoder (com.hpplay.component.screencapture.encode.MicAudioEncoder): records nothing.
package com.hpplay.component.screencapture.encode;

import android.content.Context;
import android.media.projection.MediaProjection;

public class MicAudioEncoder extends AudioEncoder {

    private final Context context;
    private final boolean submixAuth;
    private final boolean submix;
    private final int mode;
    private MediaProjection mediaProjection;

    public MicAudioEncoder(Context context, boolean submixAuth, boolean submix) {
        this(context, submixAuth, submix, 0);
    }

    public MicAudioEncoder(Context context, boolean submixAuth, boolean submix, int mode) {
        this.context = context;
        this.submixAuth = submixAuth;
        this.submix = submix;
        this.mode = mode;
    }

    public void setMediaProjection(MediaProjection mediaProjection) {
        this.mediaProjection = mediaProjection;
    }
}
