/*
 * Adds video-course bridge methods on top of the inherited log and tracking ones. Each method logs
 * and forwards to the VideoWebJsCallBack given at construction. When that callback is null, the
 * call only logs. Page arguments are turned into strings or ignored.
 */
package com.garrora.publish.common.web.utils;

import android.webkit.JavascriptInterface;

import com.garrora.publish.common.views.dsweb.CompletionHandler;
import com.garrora.publish.common.web.callBackInterface.VideoWebJsCallBack;
import com.garrora.publish.framework.logger.BookLogger;

/**
 * 视频课特殊处理
 */
public class DsVideoJsInterface extends BaseDsJsInterface {

    private VideoWebJsCallBack videoWebJsCallBack;

    /**
     * The constructor is package-private, so only classes in this package can build the bridge.
     */
    DsVideoJsInterface(VideoWebJsCallBack videoWebJsCallBack) {
        this.videoWebJsCallBack = videoWebJsCallBack;
    }

    @JavascriptInterface
    public void dotWebReady(Object res, final CompletionHandler<String> handler) {
        BookLogger.i(TAG, "dotWebReady");
        if (videoWebJsCallBack != null) {
            videoWebJsCallBack.dotWebReady();
        }
    }


    @JavascriptInterface
    public void receiveDotAnswer(Object res, final CompletionHandler<String> handler) {
        // The raw argument is passed on unparsed, as its toString, so the callback must parse the
        // answer itself.
        BookLogger.i(TAG, "receiveDotAnswer res = " + res.toString());
        if (videoWebJsCallBack != null) {
            videoWebJsCallBack.receiveDotAnswer(res.toString());
        }
    }

    @JavascriptInterface
    public void resetCountTime(Object res, final CompletionHandler<String> handler) {
        BookLogger.i(TAG, "resetCountTime");
        if (videoWebJsCallBack != null) {
            videoWebJsCallBack.resetCountTime();
        }
    }

    @JavascriptInterface
    public void closeHalfView(Object res, final CompletionHandler<String> handler) {
        // Only this method guards the callback. An exception thrown while closing is logged with
        // the raw argument instead of reaching the bridge.
        try {
            if (videoWebJsCallBack != null) {
                videoWebJsCallBack.closeHalfView();
            }
        } catch (Exception e) {
            BookLogger.e(TAG, "closeHalfView error = " + res);
            e.printStackTrace();
        }
    }

}
