package com.evrirex.parentsmeeting.module.play.ui.widget;

/**
 * An adapter of the controller's pop-up list that knows which row to bring into view when the
 * list is shown; -1 when none.
 */
public interface MediaShowAdapter {
    int getScrollToPosition();
}
