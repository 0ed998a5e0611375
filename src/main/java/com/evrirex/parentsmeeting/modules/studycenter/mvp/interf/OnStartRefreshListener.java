package com.evrirex.parentsmeeting.modules.studycenter.mvp.interf;

/**
 * Told when the course list adapter wants the list loaded again.
 */
public interface OnStartRefreshListener {
    void onStartRefresh();
}
