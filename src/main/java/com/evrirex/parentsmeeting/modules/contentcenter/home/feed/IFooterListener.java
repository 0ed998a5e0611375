package com.evrirex.parentsmeeting.modules.contentcenter.home.feed;

/**
 * Told when the footer's "load failed" row is tapped.
 */
public interface IFooterListener {
    void onClickErrorTry();
}
