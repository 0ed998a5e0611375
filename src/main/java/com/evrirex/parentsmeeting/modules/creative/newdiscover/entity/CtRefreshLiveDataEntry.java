/*
 * Carries one load result to observers: which kind of load produced it, how the response turned
 * out, whether more can be loaded, the payload of type T and the page's shared data. Refresh
 * states use -1 to 1 and response results use 2 to 5, so the two sets never share a value.
 */
package com.evrirex.parentsmeeting.modules.creative.newdiscover.entity;

/**
 * 业务刷新状态入口类
 */
public class CtRefreshLiveDataEntry<T> {

    //    首次加载
    public static final int REFRESH_STATE_FIRST_LOAD = -1;
    //    刷新
    public static final int REFRESH_STATE_REFRESH = 0;
    //    加载更多
    public static final int REFRESH_STATE_LOAD_MORE = 1;



    public static final int RESPONSE_DATA_RESULT_SUCCESS=2;

    public static final int RESPONSE_DATA_RESULT_ERROR=3;

    public static final int RESPONSE_DATA_RESULT_FAILURE=4;

    public static final int RESPONSE_DATA_RESULT_EMPTY=5;


    public CtRefreshLiveDataEntry(){

    }
    /**
     * Leaves canLoadMore false and data and shared null; these are set afterwards through the
     * setters.
     */
    public CtRefreshLiveDataEntry(boolean isFirstLoad,int refreshState,int respState){

        this.isFirstLoad=isFirstLoad;
        this.refreshState=refreshState;
        this.respState=respState;
    }

//    是不是第一次加载
    private boolean isFirstLoad=true;

    /**
     * Defaults for the no-arg constructor: isFirstLoad is true, refreshState is REFRESH (0) rather
     * than FIRST_LOAD (-1), and respState is SUCCESS (2).
     */
    private int refreshState=REFRESH_STATE_REFRESH;

    private int respState=RESPONSE_DATA_RESULT_SUCCESS;

//    是否支持加载更多
    private boolean canLoadMore=false;

    private T  data;


//    公共部分数据共享
    private CtDiscoverShared  mShared;


    public T getData() {
        return data;
    }

    public void setData(T data) {
        this.data = data;
    }

    public boolean isFirstLoad() {
        return isFirstLoad;
    }

    public void setFirstLoad(boolean firstLoad) {
        isFirstLoad = firstLoad;
    }

    public int getRefreshState() {
        return refreshState;
    }

    public void setRefreshState(int refreshState) {
        this.refreshState = refreshState;
    }

    public int getRespState() {
        return respState;
    }

    public void setRespState(int respState) {
        this.respState = respState;
    }

    public boolean isCanLoadMore() {
        return canLoadMore;
    }

    public void setCanLoadMore(boolean canLoadMore) {
        this.canLoadMore = canLoadMore;
    }

    public CtDiscoverShared getShared() {
        return mShared;
    }

    public void setShared(CtDiscoverShared shared) {
        mShared = shared;
    }
}
