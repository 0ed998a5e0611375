package com.evrirex.base.live.rtc.constants;

import androidx.annotation.IntDef;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * Switch of the audio and video streams in a group room, as bits: 1 my audio, 2 my video,
 * 4 the others' audio, 8 the others' video.
 */
@IntDef(flag = true, value = {RtcCommand.NONE, RtcCommand.SELF_AUDIO, RtcCommand.SELF_VIDEO,
        RtcCommand.OTHER_AUDIO, RtcCommand.OTHER_VIDEO, RtcCommand.AUDIO, RtcCommand.VIDEO, RtcCommand.AUDIO_VIDEO})
@Retention(RetentionPolicy.SOURCE)
public @interface RtcCommand {
    int NONE = 0;
    int SELF_AUDIO = 1;
    int SELF_VIDEO = 2;
    int OTHER_AUDIO = 4;
    int OTHER_VIDEO = 8;
    /**
     * Audio of everyone.
     */
    int AUDIO = 5;
    /**
     * Video of everyone.
     */
    int VIDEO = 10;
    int AUDIO_VIDEO = 15;
}
