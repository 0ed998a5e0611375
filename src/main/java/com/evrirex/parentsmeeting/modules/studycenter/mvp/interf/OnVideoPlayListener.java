package com.evrirex.parentsmeeting.modules.studycenter.mvp.interf;

/**
 * Told by the video player controller when the video has played to its end.
 */
public interface OnVideoPlayListener {
    void onPlayComplete();
}
