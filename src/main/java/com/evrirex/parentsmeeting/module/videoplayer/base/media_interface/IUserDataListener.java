package com.evrirex.parentsmeeting.module.videoplayer.base.media_interface;

/**
 * 视频流里带的自定义数据（如直播中的互动指令）到达时的回调。
 */
public interface IUserDataListener {
    void onUserData(String data);
}
