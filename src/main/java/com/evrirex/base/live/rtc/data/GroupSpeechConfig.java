/*
 * Holds int constants for active-speaker notices, operation codes and group speech types, plus a
 * GroupSpeechType enum with four values; nothing here reads them, so their callers decide the
 * meaning.
 */
package com.evrirex.base.live.rtc.data;

public class GroupSpeechConfig {

    //活跃用户通知最大时长
    public static final int ACTIVE_SPEAK_TIMES = 3;
    public static final int ACTIVE_SPEAK_VOLUME = 30;

    //活跃用户状态通知
    public static final int OPERATION_VIDEO = 1;
    public static final int OPERATION_AUDIO = 2;
    public static final int OPERATION_STACK = 3;
    //编辑辨论完成
    public static final int OPERATION_EDIT_DEBATE_COMPLETE = 4;

    public static final int GROUP_SPEECH_TYPE_TOGETHER = 1;
    public static final int GROUP_SPEECH_TYPE_ROLE = 2;

    public enum GroupSpeechType {
        TOGETHER,
        ROLL,
        //辨论
        AUDIO,
        NONE
    }
}
