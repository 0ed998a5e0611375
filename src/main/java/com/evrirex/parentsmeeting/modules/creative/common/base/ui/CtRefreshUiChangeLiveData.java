package com.evrirex.parentsmeeting.modules.creative.common.base.ui;

import com.evrirex.parentsmeeting.modules.creative.common.base.vmode.CtSingleLiveEvent;

/**
 * Events a load ViewModel sends to the refresh layout of its page: refresh now, refresh finished (with
 * success), load-more finished (more to come or not, success or failure) and the no-more flag.
 */
public class CtRefreshUiChangeLiveData {
    public CtSingleLiveEvent<Void> mAutoRefreshLiveEvent = new CtSingleLiveEvent<>();
    public CtSingleLiveEvent<Boolean> mFinishRefreshLiveEvent = new CtSingleLiveEvent<>();
    public CtSingleLiveEvent<Void> mFinishLoadMoreWithHasMoreAndSuccessLiveEvent = new CtSingleLiveEvent<>();
    public CtSingleLiveEvent<Void> mFinishLoadMoreWithHasMoreAndFailLiveEvent = new CtSingleLiveEvent<>();
    public CtSingleLiveEvent<Void> mFinishLoadMoreWithNoMoreAndSuccessLiveEvent = new CtSingleLiveEvent<>();
    public CtSingleLiveEvent<Boolean> mNoMoreDataLiveEvent = new CtSingleLiveEvent<>();
}
