package com.evrirex.parentsmeeting.modules.livevideo.business;

/**
 * The playback page's orientation, for the businesses (found through ProxUtil): they turn the
 * page or stop it turning with the sensor.
 */
public interface ActivityChangeLand {
    void setRequestedOrientation(int requestedOrientation);

    /** Turns the page between landscape and portrait. */
    void changeLOrP();

    void setAutoOrientation(boolean isAutoOrientation);
}
