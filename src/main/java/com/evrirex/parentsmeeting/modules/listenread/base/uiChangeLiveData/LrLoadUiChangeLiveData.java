package com.evrirex.parentsmeeting.modules.listenread.base.uiChangeLiveData;

/**
 * 分页列表页面的事件：自动刷新，刷新结束（是否成功），加载更多结束（还有/没有更多、失败），以及是否已无更多数据
 */
public class LrLoadUiChangeLiveData extends LrPageUiChangeLiveData {

    public SingleLiveEvent<Void> mAutoRefreshLiveEvent = new SingleLiveEvent<>();
    public SingleLiveEvent<Boolean> mFinishRefreshLiveEvent = new SingleLiveEvent<>();
    public SingleLiveEvent<Void> mFinishLoadMoreWithHasMoreAndSuccessLiveEvent = new SingleLiveEvent<>();
    public SingleLiveEvent<Void> mFinishLoadMoreWithNoMoreAndSuccessLiveEvent = new SingleLiveEvent<>();
    public SingleLiveEvent<Void> mFinishLoadMoreWithHasMoreAndFailLiveEvent = new SingleLiveEvent<>();
    public SingleLiveEvent<Boolean> mNoMoreDataLiveEvent = new SingleLiveEvent<>();

    public LrLoadUiChangeLiveData() {
        super();
    }
}
