/*
 * Collects in one interface the common player events, most of which also exist as single-method
 * listeners in this package: loading, info, preparation, completion, errors, seeking, snapshots,
 * size changes, playing info, release, quality and audio-track switches, rendering, state and
 * stalls.
 */
package com.garrora.publish.video.player.listener;

import android.graphics.Bitmap;

import com.garrora.publish.video.player.bean.BookAudioTrackFidBean;
import com.garrora.publish.video.player.bean.BookDefinitionFidBean;
import com.garrora.publish.video.player.bean.BookVpErrorInfo;
import com.garrora.publish.video.player.bean.BookVpInfoBean;

/**
 * @类说明：播放器常用回调监听
 */
public interface BookVpCommCallBackListener {
    void onLoadingBegin();//loading开始

    void onLoadingEnd();//loading结束

    /**
     * Adds a speed beside the percent that BookVpLoadingProgressListener reports alone.
     */
    void onLoadingProgress(int percent/*百分比*/, float speed /*kb/s*/);

    void onInfo(BookVpInfoBean infoBean);

    /**
     * Unlike BookVpPreparedListener.onPrepared, this variant receives no media info.
     */
    void onPrepared();

    void onCompletion(long acId, long duration, int dropFrames, int decodeFrames);//播放完成后调用

    /**
     * 播放出现错误的时候回调
     */

    void onError(BookVpErrorInfo errorInfo);


    void onSeekStart(long l);//seek开始拖动

    void onSeekComplete();//seek完成拖动

    void onGetSnapShot(Bitmap bmp, int width, int height);//快照结束

    void onVideoSizeChanged(int width, int height, int num, int den);

    void onPlayingInfo(String playingInfo);//视频播放中返回的质量信息,输出内容信息为json format


    void beforePlayerRelease(String fid);//播放器释放前回调

    void changeQualitySuccess(BookDefinitionFidBean fidInfoBean);// 清晰度切换成功

    void changeAudioTrackSucceed(BookAudioTrackFidBean audioTrackBean);//切换音轨

    void onRenderingStart();

    void onStateChanged(int action);

    void onRecordLoadingCaton();
}
