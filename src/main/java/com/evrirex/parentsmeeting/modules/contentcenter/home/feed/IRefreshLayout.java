package com.evrirex.parentsmeeting.modules.contentcenter.home.feed;

/**
 * The pull-to-refresh layout as the refresh manager sees it.
 */
public interface IRefreshLayout {
    void setRefreshing(boolean refresh);

    void setEnabled(boolean enabled);

    void setRefreshListener(OnRefreshListener listener);

    interface OnRefreshListener {
        /**
         * @param isRefresh whether the layout shows its refreshing state
         */
        void onRefresh(boolean isRefresh);
    }
}
