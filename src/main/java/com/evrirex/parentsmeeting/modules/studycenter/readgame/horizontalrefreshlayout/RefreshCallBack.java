package com.evrirex.parentsmeeting.modules.studycenter.readgame.horizontalrefreshlayout;

/**
 * Told when a HorizontalRefreshLayout starts refreshing at its left or right end.
 */
public interface RefreshCallBack {
    void onLeftRefreshing();

    void onRightRefreshing();
}
