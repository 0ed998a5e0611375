package com.evrirex.ui.widget.helper;

/**
 * The refresh side of a pull-down header.
 */
public interface RefreshHeader {

    /** Opens the header and starts a refresh as if the user had pulled it. */
    void autoRefresh();

    void setOnRefreshListener(OnRefreshListener onRefreshListener);

    /** No refresh may start until {@link #onRequestFinish()}. */
    void waiteForNetwork();

    /** The refresh request ended: the header closes. */
    void onRequestFinish();

    /** How far the header is pulled out, in pixels. */
    int getMoveOffset();
}
