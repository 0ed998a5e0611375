package com.evrirex.parentsmeeting.module.videoplayer.media;

import android.view.View;

/**
 * 播放控制条显示、隐藏时的回调，参数为控制条本身。
 */
public interface MediaControllerVisibleListener {
    void onMediaControllerShow(View mediaControllerView);

    void onMediaControllerHide(View mediaControllerView);
}
