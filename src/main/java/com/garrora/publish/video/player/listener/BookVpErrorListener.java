/*
 * Error callback receiving a BookVpErrorInfo, matching the onError of BookVpCommCallBackListener.
 */
package com.garrora.publish.video.player.listener;

import com.garrora.publish.video.player.bean.BookVpErrorInfo;

public interface BookVpErrorListener {
    /**
     * 播放出现错误的时候回调
     */
    void onError(BookVpErrorInfo errorInfo);
}
