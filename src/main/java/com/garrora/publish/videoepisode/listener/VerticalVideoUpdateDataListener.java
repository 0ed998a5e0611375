package com.garrora.publish.videoepisode.listener;

/**
 * Implemented by the host activity of a vertical video fragment: asked for the video list once
 * the fragment's list view exists.
 */
public interface VerticalVideoUpdateDataListener {

    void updateData();
}
