package com.garrora.publish.video.player.listener;

import com.garrora.publish.video.player.bean.BookAudioTrackFidBean;

/**
 * @类说明：切换音轨状态回调
 */

public interface PlayerChangeAudioTrackListener {

    // 切换成功
    void changeTrackSucceed(BookAudioTrackFidBean audioTrackBean);

    // 切换失败
    void changeTrackFailed();
}
