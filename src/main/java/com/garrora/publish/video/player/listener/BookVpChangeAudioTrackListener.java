package com.garrora.publish.video.player.listener;

import com.garrora.publish.video.player.bean.BookAudioTrackFidBean;

/**
 * @类说明：切换音轨状态回调
 */
public interface BookVpChangeAudioTrackListener {

    // 切换成功
    void changeAudioTrackSucceed(BookAudioTrackFidBean audioTrackBean);

    // 切换失败
    void changeAudioTrackFailed();
}
