package com.evrirex.ui.widget.helper;

/**
 * Told by a {@link RefreshHeader} when the user releases it open, or when it is opened by
 * autoRefresh; the listener loads and then calls {@link RefreshHeader#onRequestFinish()}.
 */
public interface OnRefreshListener {
    void onRefresh();
}
