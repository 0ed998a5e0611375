package com.evrirex.parentsmeeting.modules.contentcenter.community.callback;

/**
 * Told when the video controller's bottom bar is shown or hidden.
 */
public interface VideoBottomListener {
    void onBottomShow();

    void onBottomHide();
}
