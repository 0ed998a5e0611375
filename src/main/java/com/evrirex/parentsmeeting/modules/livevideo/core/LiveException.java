package com.evrirex.parentsmeeting.modules.livevideo.core;

/**
 * 直播模块里捕获后上报的异常：消息为发生处的 tag，cause 为原异常。
 */
public class LiveException extends Exception {

    public LiveException(String tag) {
        super(tag);
    }

    public LiveException(String tag, Throwable cause) {
        super(tag, cause);
    }
}
