/*
 * Two play states that the control views map onto the play button's selected flag.
 */
package com.garrora.publish.video.player.control;

public enum  BookConPlayState {
    /**
     * 播放中的状态
     * */
    Playing,

    /**非播放状态*/
    NotPlaying

}
