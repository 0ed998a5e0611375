/*
 * Event holding one flag, the play or pause state, fixed by the constructor.
 */
package com.evrirex.parentsmeeting.modules.contentcenter.event;

public class AudioPlayerListDialogEvent {

    public AudioPlayerListDialogEvent(boolean isPlaying) {
        this.isPlaying = isPlaying;
    }

    // 播放还是暂停
    public boolean isPlaying;
}
