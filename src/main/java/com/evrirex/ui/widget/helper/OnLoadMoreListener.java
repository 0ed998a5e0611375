package com.evrirex.ui.widget.helper;

/**
 * Told by a {@link LoadingFooter} when the next page is wanted; the listener loads and then calls
 * {@link LoadingFooter#onRequestComplete(boolean)}.
 */
public interface OnLoadMoreListener {
    void onLoadMore();
}
