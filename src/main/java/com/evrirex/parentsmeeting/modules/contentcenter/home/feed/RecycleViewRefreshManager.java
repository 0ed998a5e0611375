/*
 * Runs paged loading for a RecyclerView. Pull-to-refresh through IRefreshLayout and scrolling near
 * the bottom both lead to readyData, which raises a page counter and asks IRequestListener for
 * that page. The caller must answer every request with backFillSuccessDataToList or
 * backFillFailStatusToList, because they clear the in-flight flag and turn the refresh layout back
 * on. Page 1, or below, replaces the list and later pages are appended. mCurrentListDataStatus
 * gates further requests, and 1 is the only value that lets one through. Subclasses change how
 * data and status are applied by overriding firstAddDataToTop, addDataToBottom and
 * setNextPageStatus.
 */
package com.evrirex.parentsmeeting.modules.contentcenter.home.feed;

import android.content.Context;

import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

/**
 * 处理一般的并且属性的下拉刷新、上拉加载换页
 */
public class RecycleViewRefreshManager implements IRefreshLayout.OnRefreshListener {
    public static final int START_PAGE = 1;//开始页码是1
    public static final int EVERY_PAGE_COUNT = 12;//默认每页12个
    protected IDataOption mDataOption;
    protected IRefreshLayout mRefreshLayout;//刷新布局
    protected RecyclerView.Adapter mRecycleViewAdapter;
    protected Context mContext;
    /**
     * With 30 items and a value of 5, scrolling down with the last visible position at 25 or more
     * starts a request.
     */
    private int refreshItemPosition = 5;// 向下滑动到什么位置时，开始请求更多数据， 一般为倒数第几个item
    private int perPageSize = EVERY_PAGE_COUNT;//每次请求的数据条数,这个值和后台请求数据时每次请求数据条数一致
    /**
     * This is the last page filled in successfully. On failure the request counter is rolled back
     * to it.
     */
    private int mHaveRequestPage = 0;
    /**
     * This is the page number of the most recent request. It goes up by one before each request
     * and is reset to 0 by a refresh.
     */
    private int mRequestingTempPage = 0;
    private boolean mRequestingData = false;//是否在请求数据过程中，如果在请求过程中不发数据请求

    private IRequestListener mIRequestListener;

    /**
     * This starts at 1 so the very first load is allowed.
     */
    private int mCurrentListDataStatus = 1;
    private IOnScrollListener mOnScrollListener;
    private RecyclerView mRecyclerView;
    private IListDataListener mListDataListener;

    public RecycleViewRefreshManager(Context context, RecyclerView recycleView, IDataOption dataOption,
                                     RecyclerView.Adapter adapter, IRefreshLayout refreshLayout, IRequestListener callBack) {
        this.mContext = context;
        this.mRecyclerView = recycleView;
        this.mRefreshLayout = refreshLayout;
        // The refresh layout may be null, and every later use checks for that.
        if (refreshLayout != null) {
            refreshLayout.setRefreshListener(this);
        }
        this.mDataOption = dataOption;
        this.mRecycleViewAdapter = adapter;
        this.mIRequestListener = callBack;
        // The scroll listener is attached here, so recycleView must not be null.
        initListener();
    }

    private void initListener() {
        mRecyclerView.addOnScrollListener(new RVScrollListener() {
            @Override
            public void onScrollStatus(boolean isScrollDown, int firstVisibleItemPosition, int lastVisibleItemPosition, int newState) {
                if (mOnScrollListener != null) {
                    mOnScrollListener.onScrollStatus(isScrollDown, firstVisibleItemPosition, lastVisibleItemPosition, newState);
                }
                RecyclerView.LayoutManager layoutManager = mRecyclerView.getLayoutManager();
                if (layoutManager != null) {
                    // Only downward scrolls are checked, and readyData still ignores them unless
                    // the status is 1 and no request is running.
                    if (isScrollDown) {
                        int totalItemCount = layoutManager.getItemCount();
                        if (totalItemCount - refreshItemPosition <= lastVisibleItemPosition) {
                            readyData();
                        }
                    }
                }
            }

            @Override
            public void onScroll(RecyclerView recyclerView, int dx, int dy) {
                if (mOnScrollListener != null) {
                    mOnScrollListener.onScroll(recyclerView, dx, dy);
                }
            }
        });
    }

    /**
     * 下拉刷新时调用
     *
     * @param isRefresh 是否显示下拉刷新状态
     */
    @Override
    public void onRefresh(boolean isRefresh) {
        // A refresh is ignored while a request is running, so a page already in flight is not
        // overlapped.
        if (!mRequestingData) {
            if (mRefreshLayout != null) {
                if (isRefresh) {
                    mRefreshLayout.setRefreshing(true);
                }
                // The layout stays disabled until stopListRequestStatus runs on success or
                // failure.
                mRefreshLayout.setEnabled(false);
            }
            // The status is reset to 1 and the page counter to 0 so readyData asks for page 1. The
            // old items stay until the new first page replaces them.
            setNextPageStatus(1);
            mRequestingTempPage = 0;
            readyData();
        }
    }

    /**
     * 下拉刷新时或者加载更多时都在 adapter 中得到数据，并判断是否可以请求数据
     */
    private void readyData() {
        if (mCurrentListDataStatus == 1 && !mRequestingData) {
            // The counter is pre-incremented: after a refresh it asks for page 1, then 2, 3 and so
            // on as the user scrolls.
            int page = ++mRequestingTempPage;
            // The flag is set before the call so a callback that arrives synchronously inside
            // requestData can clear it again.
            mRequestingData = true;
            mIRequestListener.requestData(page, perPageSize);
        }
    }

    /***
     * 请求到数据时，将数据回填到 adapter 的集合中
     *
     * @param dataList 下页数据集合
     * @param dataState 这页数据之后的加载状态
     */
    public void backFillSuccessDataToList(List dataList, int dataState) {
        // The requested page counts as loaded only once its data has arrived.
        mHaveRequestPage = mRequestingTempPage;
        stopListRequestStatus();
        // A value of 0, meaning a callback with no request sent, is also treated as a first page.
        if (mHaveRequestPage <= 1) {
            firstAddDataToTop(dataList, dataState);
            if (mListDataListener != null) {
                mListDataListener.onFirstPageSuccess(dataList.size());
            }
        } else {
            addDataToBottom(dataList, dataState);
            // Only later pages set their status here, because firstAddDataToTop already applies it
            // for the first page.
            setNextPageStatus(dataState);
        }
    }

    /**
     * By default the failure is treated as a first-page failure and the current data is kept.
     */
    public void backFillFailStatusToList() {
        backFillFailStatusToList(RecycleViewRefreshManager.START_PAGE, false);
    }

    /***
     * 数据加载失败时调用，回填失败标记
     *
     * @param requestPageIndex 请求 api 时的页码，
     * @param isClearData 是否清空已有数据
     */
    public void backFillFailStatusToList(int requestPageIndex, boolean isClearData) {
        // Both failure statuses differ from 1, so scrolling sends no more requests until a refresh
        // or a status reset.
        if (requestPageIndex == RecycleViewRefreshManager.START_PAGE) {
            setNextPageStatus(2);
        } else {
            setNextPageStatus(3);
        }
        // The counter is rolled back so the same page is asked for again. For example, if 2 pages
        // are loaded and page 3 fails, the counter returns to 2 and the next request asks for 3.
        mRequestingTempPage = mHaveRequestPage;
        stopListRequestStatus();
        // Clearing also resets both counters, so the next request starts again from page 1.
        if (isClearData) {
            mHaveRequestPage = 0;
            mRequestingTempPage = 0;
            mDataOption.clearData();
        }
        // This is reported only when at most one page has been loaded and the adapter shows
        // nothing.
        if (isInitStatus()) {
            if (mListDataListener != null) {
                mListDataListener.onFirstPageFirstLoadFail();
            }
        }
    }

    private void stopListRequestStatus() {
        mRequestingData = false;
        if (mRefreshLayout != null) {
            mRefreshLayout.setRefreshing(false);
            mRefreshLayout.setEnabled(true);
        }
    }

    public boolean isInitStatus() {
        // Both conditions must hold, for example after a first page that failed or came back
        // empty.
        return mHaveRequestPage <= START_PAGE && mRecycleViewAdapter.getItemCount() == 0;
    }

    protected void firstAddDataToTop(List dataList, int dataState) {
        mDataOption.setDataListNotify(dataList);
        // An empty first page forces status 0, which stops scroll-triggered requests.
        if (dataList.size() == 0) {
            dataState = 0;
            setNextPageStatus(dataState);
        } else {
            setNextPageStatus(dataState);
        }
    }

    protected void addDataToBottom(List dataList, int dataState) {
        mDataOption.addDataListNotify(dataList);
    }

    protected void setNextPageStatus(int dataState) {
        // The base class only records the status. The footer subclass also redraws its row.
        mCurrentListDataStatus = dataState;
    }

    public void addOnScrollListener(IOnScrollListener onScrollListener) {
        this.mOnScrollListener = onScrollListener;
    }

    public boolean isRequest() {
        return mRequestingData;
    }

    /**
     * 每页需要显示的数量
     */
    public void setPerPageSize(int perPageSize) {
        // This value is passed as the second argument of every later requestData call.
        this.perPageSize = perPageSize;
    }

    /**
     * 业务需要主动触发底部刷新时调用
     */
    public void performBottomRefresh() {
        // This is still subject to the same status and in-flight checks as scroll loading.
        readyData();
    }

    public int getCurrentRefreshStatus() {
        return mCurrentListDataStatus;
    }

    /**
     * 首页数据加载结果回调
     */
    public void setListDataListener(IListDataListener listDataListener) {
        mListDataListener = listDataListener;
    }

    /**
     * 发送网络请求的回调
     */
    public interface IRequestListener {
        /**
         * 静默请求数据
         */
        void requestDataBySilent();

        /**
         * 加载数据
         *
         * @param requestPage 请求 api 时的页数
         * @param perPageSize 请求 api 一页的结果数
         */
        void requestData(int requestPage, int perPageSize);
    }
}
