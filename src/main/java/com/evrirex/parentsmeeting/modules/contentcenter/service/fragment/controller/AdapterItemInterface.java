package com.evrirex.parentsmeeting.modules.contentcenter.service.fragment.controller;

/**
 * What the work list adapter asks of its host: open a work or topic, play the star animation at
 * a point of the screen, and load the next page ahead of time.
 */
public interface AdapterItemInterface {
    void itemClick(String id, int position);

    boolean itemStarClick(int pointX, int pointY);

    void loadMore();
}
