package com.evrirex.parentsmeeting.modules.livevideo.business;

/**
 * 告诉播放页：接下来的 onPause 是打开了别的页面（视频进了悬浮窗），不要停播放。
 * 播放页用 ProxUtil 以本接口为 key 放出实现。
 */
public interface PauseNotStopVideoInter {
    /** true：下一次 onPause 不停视频 */
    void setPause(boolean pause);

    boolean getPause();
}
