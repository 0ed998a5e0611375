package com.evrirex.parentsmeeting.modules.contentcenter.home.feed;

/**
 * An adapter with a footer row that reports taps on it.
 */
public interface IBottomControl {
    void addFooterListener(IFooterListener listener);
}
