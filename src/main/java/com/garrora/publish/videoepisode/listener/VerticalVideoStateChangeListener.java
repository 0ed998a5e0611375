package com.garrora.publish.videoepisode.listener;

import com.garrora.publish.videoepisode.bean.VideoInfo;

/**
 * What the vertical video fragments pass on to their host.
 */
public interface VerticalVideoStateChangeListener {

    void onStateChanged(int position, VideoInfo info);

    void onSizeChanged(int position, int width, int height);
}
