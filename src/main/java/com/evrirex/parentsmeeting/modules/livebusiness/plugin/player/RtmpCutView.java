package com.evrirex.parentsmeeting.modules.livebusiness.plugin.player;

import android.view.TextureView;

import com.evrirex.parentsmeeting.modules.livebusiness.plugin.player.rtcplaybase.LiveRtmpTextureCall;
import com.evrirex.parentsmeeting.modules.livebusiness.plugin.player.view.RtcLivePlayView;

/**
 * One cut of the player's picture shown in its own room region: the room view, the texture view
 * inside it and the callback that draws into that texture.
 */
public class RtmpCutView {
    private final String regionType;
    private final RtcLivePlayView mRootView;
    private String viewLevelKey;
    private TextureView currentView;
    private LiveRtmpTextureCall callback;

    public RtmpCutView(String regionType, RtcLivePlayView rootView) {
        this.regionType = regionType;
        this.mRootView = rootView;
    }

    public String getRegionType() {
        return regionType;
    }

    public RtcLivePlayView getmRootView() {
        return mRootView;
    }

    public String getViewLevelKey() {
        return viewLevelKey;
    }

    public void setViewLevelKey(String viewLevelKey) {
        this.viewLevelKey = viewLevelKey;
    }

    public TextureView getCurrentView() {
        return currentView;
    }

    public void setCurrentView(TextureView currentView) {
        this.currentView = currentView;
    }

    public LiveRtmpTextureCall getCallback() {
        return callback;
    }

    public void setCallback(LiveRtmpTextureCall callback) {
        this.callback = callback;
    }

    public void addView(TextureView textureView) {
        mRootView.addView(textureView);
    }

    public void removeView(TextureView textureView) {
        mRootView.removeView(textureView);
    }
}
