package com.evrirex.parentsmeeting.module.videoplayer.media;

/**
 * 播放器向页面回报的事件（打开、缓冲、失败、跳转、关闭等）与页面级操作。
 */
public interface PlayerListener {
    /** 横竖屏切换 */
    void changeLOrP();

    /** 播放失败 */
    void resultFailed(int errorCode, int arg2);

    void onPlayOpenStart();

    void onPlayOpenSuccess();

    void onBufferProgress();

    void onCloseStart();

    /** 跳到 id（毫秒）处 */
    void onSeekTo(long id);

    void removeLoadingView();

    void onUserBackPressed();

    void onShare();
}
