/*
 * Supplies an empty implementation of the LiveVPlayerListener callbacks: open, close, seek,
 * buffering, errors, completion, video size, download rate, hardware rendering, progress and
 * server list. A caller subclasses it and overrides only the events it needs. Every method here
 * has an empty body, so it keeps no state and needs no particular call order.
 */
package com.evrirex.parentsmeeting.modules.livepublic.video;

/**
 * LiveVPlayerListener 的空实现，子类按需覆写
 */
public class SampleLiveVPlayerListener implements LiveVPlayerListener {
    /**
     * 开始打开播放地址
     */
    @Override
    public void onOpenStart() {

    }

    /**
     * 打开播放地址成功
     */
    @Override
    public void onOpenSuccess() {

    }

    /**
     * 打开播放地址失败
     */
    @Override
    public void onOpenFailed(int what, int extra) {

    }

    /**
     * 开始关闭
     */
    @Override
    public void onCloseStart() {

    }

    /**
     * 关闭完成
     */
    @Override
    public void onCloseComplete() {

    }

    /**
     * Seek结束
     */
    @Override
    public void onSeekComplete() {

    }

    /**
     * 缓冲开始
     */
    @Override
    public void onBufferStart() {

    }

    /**
     * 缓冲超时
     */
    @Override
    public void onBufferTimeOutRun() {

    }

    /**
     * 缓冲完成
     */
    @Override
    public void onBufferComplete() {

    }

    /**
     * 播放错误
     */
    @Override
    public void onPlayError() {

    }

    /**
     * 播放完成
     */
    @Override
    public void onPlaybackComplete() {

    }

    /**
     * 视频大小通知
     *
     * @param width  视频宽度
     * @param height 视频高度
     */
    @Override
    public void onVideoSizeChanged(int width, int height) {

    }

    /**
     * 实时码率更新
     *
     * @param rate 码率值
     */
    @Override
    public void onDownloadRateChanged(int rate) {

    }

    /**
     * 硬件渲染失败
     */
    @Override
    public void onHWRenderFailed() {

    }

    /**
     * 播放进度
     *
     * @param position 当前播放位置
     * @param duration 媒体时长
     */
    @Override
    public void onPlaying(long position, long duration) {

    }

    /**
     * Like the other callbacks, this has an empty body and returns nothing. Its index, serverNum
     * and isAll arguments are ignored unless a subclass overrides it.
     */
    @Override
    public void getPSServerList(int index, int serverNum, boolean isAll) {

    }
}
