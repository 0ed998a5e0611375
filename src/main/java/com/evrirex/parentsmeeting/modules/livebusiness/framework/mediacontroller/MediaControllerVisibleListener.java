package com.evrirex.parentsmeeting.modules.livebusiness.framework.mediacontroller;

/**
 * Told when the playback room's media controller (BackMediaCtr) shows or hides: the video
 * player's listener, under the name the playback bar uses.
 */
public interface MediaControllerVisibleListener extends com.evrirex.parentsmeeting.module.videoplayer.media.MediaControllerVisibleListener {
}
