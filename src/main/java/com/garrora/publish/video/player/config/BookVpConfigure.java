/*
 * Holds player-wide settings: a mutable static scale mode that defaults to aspect-fit, and the
 * SharedPreferences key for the saved audio track.
 */
package com.garrora.publish.video.player.config;

import com.garrora.publish.video.player.mode.BookVpScaleMode;

public class BookVpConfigure {

    /**
     * 视频缩放模式
     */
    public static BookVpScaleMode scaleMode = BookVpScaleMode.SCALE_ASPECT_FIT;

    /**
     * audioTrack 在 SharedPreferences 中的 key
     */
    public static final String SP_VIDEO_PLAYER_AUDIO_TRACK = "video_player_audio_track";
}
