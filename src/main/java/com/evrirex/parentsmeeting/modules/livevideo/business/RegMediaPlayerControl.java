package com.evrirex.parentsmeeting.modules.livevideo.business;

import com.evrirex.parentsmeeting.module.videoplayer.media.LiveMediaController;

/**
 * Lets parts of the live room listen to the media controller (title shown/hidden, play state...).
 */
public interface RegMediaPlayerControl {
    void addMediaPlayerControl(LiveMediaController.MediaPlayerControl mediaPlayerControl);
}
