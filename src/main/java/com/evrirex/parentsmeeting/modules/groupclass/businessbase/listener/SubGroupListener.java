package com.evrirex.parentsmeeting.modules.groupclass.businessbase.listener;

/**
 * Told by the group-class countdown pager when its loading has finished and when the grouping
 * (the grouping animation, or its confirm button) has finished.
 */
public interface SubGroupListener {
    void loadingComplete();

    void groupingComplete();
}
