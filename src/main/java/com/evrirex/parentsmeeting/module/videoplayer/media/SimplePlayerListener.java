/*
 * Gives PlayerListener's methods empty bodies, so a caller can subclass it and override only the
 * events it needs.
 */
package com.evrirex.parentsmeeting.module.videoplayer.media;

/**
 * Not abstract, so it can also be used directly as a listener that ignores events.
 */
public class SimplePlayerListener implements PlayerListener {
    @Override
    public void changeLOrP() {

    }

    @Override
    public void resultFailed(int errorCode, int arg2) {

    }

    @Override
    public void onPlayOpenStart() {

    }

    @Override
    public void onPlayOpenSuccess() {

    }

    @Override
    public void onBufferProgress() {

    }

    @Override
    public void onCloseStart() {

    }

    @Override
    public void onSeekTo(long id) {

    }

    @Override
    public void removeLoadingView() {

    }

    @Override
    public void onUserBackPressed() {

    }

    @Override
    public void onShare() {

    }
}
