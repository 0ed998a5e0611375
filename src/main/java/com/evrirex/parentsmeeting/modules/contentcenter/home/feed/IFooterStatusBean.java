package com.evrirex.parentsmeeting.modules.contentcenter.home.feed;

/**
 * State of the list footer: 0 empty list, 1 loading more, 2 all data loaded, 3 loading failed
 * (tap to retry).
 */
public interface IFooterStatusBean {
    int getStatus();

    void setStatus(int status);
}
