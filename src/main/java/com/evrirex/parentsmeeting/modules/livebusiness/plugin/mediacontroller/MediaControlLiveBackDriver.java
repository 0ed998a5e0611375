package com.evrirex.parentsmeeting.modules.livebusiness.plugin.mediacontroller;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;

import androidx.lifecycle.Observer;

import com.evrirex.base.live.framework.callback.PlayerTimeCallBack;
import com.evrirex.base.live.framework.event.PluginEventBus;
import com.evrirex.base.live.framework.event.PluginEventData;
import com.evrirex.base.live.framework.interfaces.ILiveRoomProvider;
import com.evrirex.base.live.framework.interfaces.IplaybackVideoProvider;
import com.evrirex.base.live.framework.live.bean.LiveViewRegion;
import com.evrirex.base.live.framework.plugin.BaseLivePluginDriver;
import com.evrirex.base.live.framework.utils.LiveMainHandler;
import com.evrirex.parentsmeeting.modules.livebusiness.eventkeys.player.PlayerActionBridge;
import com.evrirex.parentsmeeting.modules.livebusiness.plugin.mediacontroller.base.BaseGestureView;
import com.evrirex.parentsmeeting.modules.livebusiness.plugin.mediacontroller.base.IPlayerControl;
import com.evrirex.parentsmeeting.modules.livebusiness.plugin.mediacontroller.view.BaseMediaControlView;

/**
 * Media controller plugin of a playback room: the control bar (getMediaView) with the gesture
 * layer (createBaseGestureView) under it, following the player's time and "player_notice"
 * events; its play/pause/seek go to the player as "player_action" events. Other plugins show,
 * hide or take it over with "media_control_bar".
 */
public abstract class MediaControlLiveBackDriver extends BaseLivePluginDriver implements IPlayerControl, PlayerTimeCallBack {
    protected Context mContext;
    protected BaseMediaControlView mediaView;
    protected BaseGestureView gestureView;
    /** The key points of the current video are on the bar. */
    protected boolean isInitPointView;
    private boolean isPlaying;
    private final Observer<PluginEventData> mediaBarObserver = new Observer<PluginEventData>() {
        @Override
        public void onChanged(PluginEventData data) {
            if (mediaView == null) {
                return;
            }
            switch (data.getOperation()) {
                case "media_control_intercept":
                    mediaView.setIntercept(data.getBoolean("media_control_intercept"));
                    break;
                case "media_control_screen_shot_status":
                    mediaView.setScreenShotVisible(data.getBoolean("media_control_screen_shot_status"));
                    break;
                case "media_control_show":
                    if (data.getBoolean("media_control_show")) {
                        mediaView.show();
                    } else {
                        mediaView.hide();
                    }
                    break;
                default:
                    break;
            }
        }
    };
    private final Observer<PluginEventData> playerNoticeObserver = new Observer<PluginEventData>() {
        @Override
        public void onChanged(PluginEventData data) {
            switch (data.getOperation()) {
                case "player_notice_play":
                    setPlaying(true);
                    break;
                case "player_notice_pause":
                case "player_notice_complete":
                    setPlaying(false);
                    break;
                default:
                    break;
            }
        }
    };

    public MediaControlLiveBackDriver(ILiveRoomProvider liveRoomProvider, Bundle bundle) {
        super(liveRoomProvider, bundle);
        mContext = liveRoomProvider.getWeakRefContext().get();
        PluginEventBus.register(this, "media_control_bar", mediaBarObserver);
        PluginEventBus.register(this, "player_notice", playerNoticeObserver);
        init();
    }

    @Override
    public void onMessage(String ircTypeKey, String message) {
        // a playback room gets no live messages
    }

    /** Builds the bar and the gesture layer and puts them into the room. */
    protected void init() {
        mediaView = getMediaView();
        gestureView = createBaseGestureView();
        if (gestureView != null) {
            gestureView.bindMediaControl(mediaView);
            gestureView.bindPlayerControl(this);
            mediaView.addView(gestureView, 0);
            mediaView.setGestureLayer(gestureView);
        }
        mLiveRoomProvider.addView(this, mediaView, "mediacontroller", getMediaLiveViewRegion());
        IplaybackVideoProvider playbackProvider = mLiveRoomProvider.getPlaybackProvider();
        if (playbackProvider != null) {
            playbackProvider.registerPlayerTimeCallback(this);
        }
        mediaView.show();
    }

    protected abstract BaseGestureView createBaseGestureView();

    protected abstract BaseMediaControlView getMediaView();

    protected LiveViewRegion getMediaLiveViewRegion() {
        return new LiveViewRegion("live_video");
    }

    /** The room's metadata (key points of the video) has come: the bar shows again. */
    public void onMetaDataRequestSuccess() {
        isInitPointView = true;
        if (mediaView != null) {
            mediaView.show();
        }
    }

    public void hide() {
        if (mediaView != null) {
            mediaView.hide();
        }
    }

    /** Back on the bar: the subclass logs it, then the screen goes back. */
    public void onBackClick() {
        onBackBtnClick();
        if (mContext instanceof Activity) {
            ((Activity) mContext).onBackPressed();
        }
    }

    protected void onBackBtnClick() {
    }

    private void setPlaying(boolean playing) {
        isPlaying = playing;
        if (mediaView != null) {
            mediaView.updatePausePlay(playing);
        }
    }

    @Override
    public void onPlaying(final long currentPosition, final long duration) {
        LiveMainHandler.post(new Runnable() {
            @Override
            public void run() {
                if (mediaView != null) {
                    mediaView.setPlayTime(currentPosition, duration);
                }
            }
        });
    }

    @Override
    public void onSeiCurrent(long currentSei) {
    }

    @Override
    public void pause() {
        PlayerActionBridge.pause(getClass());
        setPlaying(false);
    }

    @Override
    public void play() {
        PlayerActionBridge.replay(getClass());
        setPlaying(true);
    }

    @Override
    public void seekTo(long timeMs) {
        PlayerActionBridge.seekTo(getClass(), timeMs);
    }

    @Override
    public void togglePlayer() {
        if (isPlaying) {
            pause();
        } else {
            play();
        }
    }

    @Override
    public void stop() {
        pause();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        PluginEventBus.unregister("media_control_bar", mediaBarObserver);
        PluginEventBus.unregister("player_notice", playerNoticeObserver);
        IplaybackVideoProvider playbackProvider = mLiveRoomProvider.getPlaybackProvider();
        if (playbackProvider != null) {
            playbackProvider.unRegisterPlayerTimeCallback(this);
        }
        if (mediaView != null) {
            mLiveRoomProvider.removeView(mediaView);
        }
    }
}
