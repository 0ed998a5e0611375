package com.evrirex.ui.widget;

import android.view.View;

/**
 * Told by {@link EasyScrollLayout} after its content moved: its own scroll, a scroll of a child
 * handed through its {@link ScrollDispatcher}, or a change of the content offset.
 */
public interface OnScrollListener {
    void onScrollChange(View view, int scrollX, int scrollY);
}
