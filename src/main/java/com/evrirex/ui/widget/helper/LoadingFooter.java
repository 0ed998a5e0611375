package com.evrirex.ui.widget.helper;

/**
 * The load-more side of a footer.
 */
public interface LoadingFooter {

    void setOnLoadMoreListener(OnLoadMoreListener l);

    void setMorePreLoader(MorePreLoader morePreLoader);

    /** No load may start until {@link #onRequestComplete(boolean)}. */
    void waiteForNetwork();

    /** The load request ended; hasMoreData false means the last page was reached. */
    void onRequestComplete(boolean hasMoreData);
}
