package com.evrirex.parentsmeeting.modules.personals.msg.biz.interaction.video;

/**
 * Told by {@link VideoPlayerController} when the video has played to the end.
 */
public interface VCOnVideoPlayListener {
    void onPlayComplete();
}
