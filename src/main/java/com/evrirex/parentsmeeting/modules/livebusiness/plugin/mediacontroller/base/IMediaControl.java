package com.evrirex.parentsmeeting.modules.livebusiness.plugin.mediacontroller.base;

/**
 * 手势层对播放控制栏的操作。
 */
public interface IMediaControl {
    /** 显示控制栏（到时自动收起） */
    void show();

    /** 显示控制栏，不自动收起 */
    void showLong();

    void hide();

    /** 显示则收起，收起则显示 */
    void toggleMediaVisible();

    /** 进度条移到 timeMs（只动进度条，不跳播放） */
    void seekSeekBarTo(long timeMs);

    boolean isShowing();
}
