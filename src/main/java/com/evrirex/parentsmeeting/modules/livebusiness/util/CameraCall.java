/*
 * Contract between the camera feature and a business module: the module decides whether the camera
 * may open, receives camera, mode and message events, and supplies per-student RTC status and a
 * video-frame listener.
 */
package com.evrirex.parentsmeeting.modules.livebusiness.util;

import com.cyranor.camera.render.GLVideoReader;
import com.evrirex.base.live.rtc.core.user.UserRTCStatus;

public interface CameraCall {
    boolean canOpen();

    void onCameraOpen();

    void destory();

    void changeMode(boolean liveMode);

    void onMessage(String businessKey, String info);

    UserRTCStatus getUserRTCStatus(long studentLiveId);

    GLVideoReader.VideoReceiveListener createVideoReceiveListener();
}
