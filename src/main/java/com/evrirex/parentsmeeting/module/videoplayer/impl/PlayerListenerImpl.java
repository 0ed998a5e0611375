/*
 * Implements PlayerListener with an empty body for every callback, so no event reaches any
 * behaviour here. A subclass can override only the callbacks it cares about and leave the rest as
 * no-ops.
 */
package com.evrirex.parentsmeeting.module.videoplayer.impl;

import com.evrirex.parentsmeeting.module.videoplayer.media.PlayerListener;

/**
 * 播放器监听实现
 **/
public class PlayerListenerImpl implements PlayerListener {

    @Override
    public void changeLOrP() {
    }

    @Override
    public void onBufferProgress() {
    }

    @Override
    public void onCloseStart() {
    }

    @Override
    public void onPlayOpenStart() {
    }

    @Override
    public void onPlayOpenSuccess() {
    }

    @Override
    public void onSeekTo(long time) {
    }

    @Override
    public void onShare() {
    }

    @Override
    public void onUserBackPressed() {
    }

    @Override
    public void removeLoadingView() {
    }

    @Override
    public void resultFailed(int errorType, int errorCode) {
    }
}
