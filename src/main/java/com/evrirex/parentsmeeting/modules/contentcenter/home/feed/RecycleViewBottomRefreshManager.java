/*
 * Adds a footer status item to the paging behaviour of RecycleViewRefreshManager, so the list
 * always ends with a row that shows the current load state. Each status change is written into
 * mFooterStatusBean and the last adapter position is redrawn. Later pages are inserted just before
 * that footer. setBottomControl registers this manager for the footer's retry click, which sets
 * the status back to 1 and requests the next page again.
 */
package com.evrirex.parentsmeeting.modules.contentcenter.home.feed;

import android.content.Context;

import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

public class RecycleViewBottomRefreshManager extends RecycleViewRefreshManager implements IFooterListener {
    /***尾部用的 item 状态*/
    private IFooterStatusBean mFooterStatusBean;//尾部状态
    public RecycleViewBottomRefreshManager(Context context, RecyclerView recycleView, IDataOption dataOption,
                                           RecyclerView.Adapter adapter, IRefreshLayout refreshLayout, RecycleViewRefreshManager.IRequestListener callBack,
                                           IFooterStatusBean footerStatusBean) {
        super(context, recycleView, dataOption, adapter, refreshLayout, callBack);
        mFooterStatusBean = footerStatusBean;
    }

    /**
     * 设置底部下拉刷新控制
     */
    public void setBottomControl(IBottomControl bottomControl) {
        bottomControl.addFooterListener(this);
    }

    @Override
    protected void setNextPageStatus(int dataState) {
        super.setNextPageStatus(dataState);
        // The status is copied into the footer bean so the footer row can render it. The last
        // adapter position is then refreshed, because firstAddDataToTop put the footer there.
        mFooterStatusBean.setStatus(dataState);
        int i = mRecycleViewAdapter.getItemCount() - 1;// 尾部最后一个Item的位置
        // This guard is for an empty adapter, where getItemCount() - 1 is -1.
        if (i >= 0) {
            mRecycleViewAdapter.notifyItemChanged(i);//刷新尾部Item
        }
    }

    @Override
    protected void firstAddDataToTop(List dataList, int dataState) {
        mDataOption.setDataListNotify(dataList);
        // The footer is appended after the first page, so it sits at the end of the list, and
        // addDataToBottom depends on that.
        mDataOption.addDataNotify(mFooterStatusBean);
        // An empty first page forces status 0, so readyData sends no more requests.
        if (dataList.size() == 0) {
            dataState = 0;
        }
        mFooterStatusBean.setStatus(dataState);
        setNextPageStatus(dataState);
    }

    @Override
    protected void addDataToBottom(List dataList, int dataState) {
        // The new page goes in at the footer's position and pushes the footer down. For example,
        // with 12 items plus the footer (13 items), the new data goes in at position 12.
        mDataOption.addDataListByPositionNotify(mRecycleViewAdapter.getItemCount() - 1, dataList);
    }

    /**
     * 点击加载更多重试时调用
     */
    @Override
    public void onClickErrorTry() {
        // The status must be 1 first, because readyData refuses any other status, such as the 3
        // left by a failed later page.
        setNextPageStatus(1);
        performBottomRefresh();
    }
}
