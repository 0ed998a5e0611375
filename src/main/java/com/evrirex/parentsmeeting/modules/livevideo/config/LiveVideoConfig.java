package com.evrirex.parentsmeeting.modules.livevideo.config;

/**
 * Live video settings shared by the live room and playback: log event ids, bundle keys, and the
 * subject flags of the room being entered.
 */
public class LiveVideoConfig {
    /** bundle key of the playback entity handed to the playback screens */
    public static final String videoliveplayback = "videoliveplayback";
    /** event id of the voice link (link mic) logs */
    public static final String LIVE_LINK_MIRCO = "live_link_micro";
    /** event id of the voice chat logs */
    public static final String LIVE_VOICE_CHAT = "live_voice_chat";
    /** event id of the voice volume logs */
    public static final String LIVE_VOICE_VOLUME = "live_voice_volume";
    /** event id of the stand-live resource update logs */
    public static final String LIVE_STAND_RES_UPDATE = "live_stand_res_update";
    /** event id of the playback speed statistics */
    public static final String LIVE_VIDEO_PLAYBACK_SPEED = "live_video_playback_speed";
    /** ad id of the lecture being watched */
    public static String LECTUREADID = "";
    /** the room is a primary school one */
    public static boolean isPrimary;
    /** the room is a small-class Chinese one */
    public static boolean isSmallChinese;
}
