package com.evrirex.parentsmeeting.modules.contentcenter.home.feed;

/**
 * Told how loading the first page of a list went.
 */
public interface IListDataListener {
    void onFirstPageSuccess(int count);

    void onFirstPageFirstLoadFail();
}
