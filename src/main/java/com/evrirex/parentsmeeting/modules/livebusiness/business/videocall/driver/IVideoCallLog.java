package com.evrirex.parentsmeeting.modules.livebusiness.business.videocall.driver;

/**
 * Log of the video call, written by its driver.
 */
public interface IVideoCallLog {
    void log(String msg);

    void loge(String msg, Throwable throwable);
}
