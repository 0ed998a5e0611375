package com.garrora.publish.video.player.listener;

import com.garrora.publish.video.player.bean.BookVpErrorInfo;

/**
 * @类说明：播放错误布局的状态回调
 */
public interface BookVpErrorViewListener {

    /**
     * 发生错误
     */
    void onError(BookVpErrorInfo errorInfo);

    /**
     * 发生错误点击事件
     */
    void onErrorClick();

    /**
     * 重试
     */
    void onReTry();
}
