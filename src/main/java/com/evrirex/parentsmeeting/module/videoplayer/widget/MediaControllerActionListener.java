/*
 * Callback contract for previous-video and next-video button clicks.
 */
package com.evrirex.parentsmeeting.module.videoplayer.widget;

public interface MediaControllerActionListener {

    void onPreVideoClick();

    void onNextVideoClick();
}
