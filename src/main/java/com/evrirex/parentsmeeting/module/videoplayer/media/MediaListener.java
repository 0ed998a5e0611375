package com.evrirex.parentsmeeting.module.videoplayer.media;

import android.view.Surface;

import java.util.List;

/**
 * 播放内核（XESMediaPlayer 的实现）向播放服务回报的事件。onError、onInfo 返回是否已处理。
 */
public interface MediaListener {
    void onPrepared(XESMediaPlayer mp);

    void onCompletion(XESMediaPlayer mp);

    boolean onError(XESMediaPlayer mp, int what, int extra);

    boolean onInfo(XESMediaPlayer mp, int what, int extra);

    void onSeekComplete(XESMediaPlayer mp);

    void onVideoSizeChanged(XESMediaPlayer mp, int width, int height);

    /** 可用的播放线路：当前第几条、共几条、各线路地址 */
    void serverList(int index, int total, List<String> addrLists);

    /** 播放画面的 Surface 换了（如页面重建） */
    void setSurface(Surface surface);
}
