/*
 * Wraps a DataLoadView in a live plugin view. The constructor shows the loading state at once with
 * no background, and each later method forwards to that single inner view. The error state comes
 * from showErrorView, and its refresh callback comes from setListener.
 */
package com.evrirex.parentsmeeting.modules.liverecord.view;

import android.content.Context;

import com.evrirex.base.live.framework.plugin.pluginview.EmptyLivePluginView;
import com.evrirex.ui.dataload.DataLoadView;

public class DataLoadPluginView extends EmptyLivePluginView {

    /**
     * 数据加载View
     */
    private DataLoadView mLoadingView;

    public DataLoadPluginView(Context context) {
        super(context);
        mLoadingView = new DataLoadView(context);
        mLoadingView.setShowLoadingBackground(false);
        mLoadingView.showLoadingView();
        addView(mLoadingView);
    }

    public void setListener(DataLoadView.OnClickLoadListener listener) {
        mLoadingView.setErrorRefreshListener(listener);
    }

    /**
     * Returns the inner DataLoadView so the caller can go on configuring it directly.
     */
    public DataLoadView setWebErrorTipResource(String endString) {
        return mLoadingView.setWebErrorTipResource(endString);
    }

    public void setShowLoadingBackground(boolean showLoadingBackground) {
        mLoadingView.setShowLoadingBackground(showLoadingBackground);
    }

    public void showLoadingView() {
        mLoadingView.showLoadingView();
    }

    public void showErrorView(int noticeImageId, int noticeTextId) {
        mLoadingView.showErrorView(noticeImageId, noticeTextId);
    }

    public void hideLoadingView() {
        mLoadingView.hideLoadingView();
    }
}
