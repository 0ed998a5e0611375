/*
 * Callbacks from the audio-track dialog: selectTrack receives the chosen track and its index, and
 * close follows.
 */
package com.garrora.publish.video.player.views.listener;

import com.garrora.publish.video.player.bean.BookAudioTrackFidBean;

public interface AudioTrackListInterface {

    void selectTrack(BookAudioTrackFidBean fidBean, int position);

    void close();
}
