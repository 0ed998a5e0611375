package com.evrirex.parentsmeeting.module.videoplayer.media;

/**
 * The bottom bar of a controller that shows none: every call is taken and nothing is shown.
 */
public class EmptyControllerBottomInter implements ControllerBottomInter {
    @Override
    public void setVideoStatus(int code, int status, String values) {
    }

    @Override
    public void setProgress(long duration, long position) {
    }

    @Override
    public void setAutoOrientation(boolean autoOrientation) {
    }

    @Override
    public void setPlayNextVisable(boolean playNextVisable) {
    }

    @Override
    public void setSetSpeedVisable(boolean setSpeedVisable) {
    }

    @Override
    public void updatePausePlay(boolean isPlaying) {
    }

    @Override
    public void onShow() {
    }

    @Override
    public void onHide() {
    }
}
