/*
 * Shared constants for group speech: operation codes, speech-type codes, active-speaking
 * thresholds, and the speech-type enum the drivers pass around.
 */
package com.evrirex.parentsmeeting.modules.livebusiness.group3v3.business.groupspeech.config;

public class GroupSpeechConfig {

    /**
     * 操作信息
     * */
//    1-摄像头；2-麦克风；3-金币；
    public static final int OPERATION_VIDEO = 1;
    public static final int OPERATION_AUDIO = 2;
    public static final int OPERATION_GOLD = 3;

    public static final int GROUP_SPEECH_TYPE_TOGETHER = 1;
    public static final int GROUP_SPEECH_TYPE_ROLE = 2;

    public static final int ACTIVE_SPEAK_VOLUME = 30;
    public static final int ACTIVE_SPEAK_TIMES = 3;

    /**
     * NONE tells closeGroupSpeech to close whatever session is active, without matching its type.
     */
    public enum GroupSpeechType {
        TOGETHER,
        ROLL,
        NONE
    }
}
