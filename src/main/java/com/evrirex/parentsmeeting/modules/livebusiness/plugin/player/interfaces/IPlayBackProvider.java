package com.evrirex.parentsmeeting.modules.livebusiness.plugin.player.interfaces;

import com.evrirex.base.live.framework.live.bean.LiveViewRegion;
import com.evrirex.base.live.framework.plugin.pluginview.BaseLivePluginView;
import com.evrirex.parentsmeeting.module.videoplayer.ps.MediaErrorInfo;

/**
 * What a player controller reports to its owner, and the room views it asks the owner to add or
 * remove (the replay view). Times are in milliseconds.
 */
public interface IPlayBackProvider {
    void onOpenStart();

    void onPrepared();

    void onRenderingStart();

    void onOpenSuccess();

    void onOpenFailed(MediaErrorInfo mediaErrorInfo);

    void onPlayError();

    void onAccuratePause(long position);

    void onPlaybackComplete();

    void onStopPlay();

    /** The position the controller seeked to, and the duration of the stream. */
    void doSeek(long position, long duration);

    /** About once a second while playing. */
    void doPlaying(long currentPosition, long duration);

    /** The SEI time stamp of the frame shown now. */
    void doSeiCurrent(long seiTime);

    void addView(BaseLivePluginView view, String viewLevelKey, LiveViewRegion liveViewRegion);

    void removeView(BaseLivePluginView view);
}
