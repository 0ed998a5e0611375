package com.evrirex.parentsmeeting.modules.livevideo.fragment;

/**
 * The playback page's media controller, for the businesses (found through ProxUtil): a business
 * that covered the video puts the controller back, or takes it away.
 */
public interface MediaControllerAction {
    /** Makes the controller anew and shows it over the video. */
    void attachMediaController();

    void release();
}
