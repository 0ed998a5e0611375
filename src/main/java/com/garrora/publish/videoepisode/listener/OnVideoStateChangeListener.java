package com.garrora.publish.videoepisode.listener;

import com.garrora.publish.videoepisode.bean.VideoInfo;

/**
 * Reports of a video list view: the item that became the playing one, and the video size of the
 * item being played.
 */
public interface OnVideoStateChangeListener {

    void onStateChanged(int position, VideoInfo info);

    void onSizeChanged(int position, int width, int height);
}
