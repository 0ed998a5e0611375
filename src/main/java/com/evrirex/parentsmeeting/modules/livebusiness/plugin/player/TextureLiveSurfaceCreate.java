package com.evrirex.parentsmeeting.modules.livebusiness.plugin.player;

import android.graphics.RectF;

import com.evrirex.base.live.framework.live.entity.LiveSurfaceCreate;

/**
 * The player plugin's name for the surface callback of a TextureView that shows one user's video
 * (the crop rectF, mirrored or not, rtc or rtmp); the work is the live framework's
 * LiveSurfaceCreate.
 */
public class TextureLiveSurfaceCreate extends LiveSurfaceCreate {

    public TextureLiveSurfaceCreate(long livePlayerId, RectF rectF, int isMirror, boolean isRtc) {
        super(livePlayerId, rectF, isMirror, isRtc);
    }

    @Override
    public TextureLiveSurfaceCreate setVideoTag(String videoTag) {
        super.setVideoTag(videoTag);
        return this;
    }
}
