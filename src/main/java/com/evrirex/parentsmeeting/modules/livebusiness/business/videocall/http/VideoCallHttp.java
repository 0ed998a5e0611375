package com.evrirex.parentsmeeting.modules.livebusiness.business.videocall.http;

import com.evrirex.base.live.framework.http.LiveHttpAction;
import com.evrirex.common.http.HttpCallBack;
import com.evrirex.parentsmeeting.modules.livebusiness.business.videocall.entity.VideoCallRequestParams;
import com.evrirex.parentsmeeting.modules.livevideo.entity.LiveGetInfo;

/**
 * Requests of the video call (link mic). Each URL is read from the video call module's properties
 * (module 102, the same module the driver reads its CPU and quality limits from) under the request's
 * name, and the params are posted as JSON.
 */
public class VideoCallHttp {
    private static final int MODULE_ID = 102;
    private final LiveHttpAction mHttpAction;
    private final LiveGetInfo mGetInfo;

    public VideoCallHttp(LiveHttpAction httpAction, LiveGetInfo getInfo) {
        this.mHttpAction = httpAction;
        this.mGetInfo = getInfo;
    }

    /** Asks for (or gives up) the microphone. */
    public void linkMicRequest(VideoCallRequestParams params, HttpCallBack callBack) {
        mHttpAction.sendJsonPost(mGetInfo.getProperties(MODULE_ID, "linkMicRequest"), params, callBack);
    }

    /** Gets the token of the RTC room. */
    public void getRTCToken(VideoCallRequestParams params, HttpCallBack callBack) {
        mHttpAction.sendJsonPost(mGetInfo.getProperties(MODULE_ID, "getRTCToken"), params, callBack);
    }

    /** Starts the server-side recording of the call. */
    public void startRecord(VideoCallRequestParams params, HttpCallBack callBack) {
        mHttpAction.sendJsonPost(mGetInfo.getProperties(MODULE_ID, "startRecord"), params, callBack);
    }

    /** Stops the server-side recording of the call. */
    public void stopRecord(VideoCallRequestParams params, HttpCallBack callBack) {
        mHttpAction.sendJsonPost(mGetInfo.getProperties(MODULE_ID, "stopRecord"), params, callBack);
    }
}
