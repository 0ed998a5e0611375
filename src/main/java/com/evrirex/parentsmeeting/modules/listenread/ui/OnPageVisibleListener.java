package com.evrirex.parentsmeeting.modules.listenread.ui;

/**
 * Told by a question page when it becomes the page the user sees.
 */
public interface OnPageVisibleListener {
    void onPageVisible();
}
