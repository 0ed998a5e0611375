/*
 * Loads paged data over the network for a ViewModel. loadData sends one request with graId, the
 * student id and any subclass parameters to the subclass URL. Its callback parses the JSON into
 * the subclass result class, updates the paging fields and posts UI events. refreshData goes back
 * to the first page, loadMoreData moves to the next page only after a successful load, and
 * isLoading drops any call made while a request is running. Normal loads drive the page's loading,
 * empty and error states, while refresh and load-more only finish their own list gestures.
 */
package com.evrirex.parentsmeeting.modules.listenread.base.viewModel;

import android.app.Application;

import com.alibaba.fastjson.JSON;
import com.google.gson.JsonParseException;
import com.evrirex.common.business.UserBll;
import com.evrirex.common.http.HttpCallBack;
import com.evrirex.common.http.HttpRequestParams;
import com.evrirex.common.http.ResponseEntity;
import com.evrirex.lib.framework.utils.NetWorkHelper;
import com.evrirex.parentsmeeting.modules.listenread.base.LrLoadReturnData;
import com.evrirex.parentsmeeting.modules.listenread.base.dataModel.LrLoadDataModel;
import com.evrirex.parentsmeeting.modules.listenread.base.uiChangeLiveData.LrIUIChangeLiveData;
import com.evrirex.parentsmeeting.modules.listenread.base.uiChangeLiveData.LrLoadUiChangeLiveData;
import com.evrirex.parentsmeeting.modules.listenread.base.uiChangeLiveData.SingleLiveEvent;
import com.evrirex.parentsmeeting.modules.listenread.widget.pageState.LrPageError;

/**
 * LrLoadViewModel
 * 加载通用配置事件：分页
 */
public abstract class LrLoadViewModel<DM extends LrLoadDataModel, LRD extends LrLoadReturnData>
        extends LrPageViewModel<DM> {

    /**
     * Set when a request starts and cleared in every callback; while it is set, loadData and
     * loadNextNetData return at once.
     */
    protected boolean isLoading;
    protected int curPage = 1;
    protected boolean canLoadMore;//是否支持加载更多
    protected boolean hasMore;//是否还有下一页
    /**
     * Cleared when a request starts and set again only by handResultSuccess, so a failed load
     * keeps curPage where it is.
     */
    protected boolean isLastLoadSuccess = true;
    protected int graId;

    public static final int LOAD_DATA_FROM_NORMAL = 1;//从外部加载数据
    public static final int LOAD_DATA_FROM_REFRESH = 2;//刷新
    public static final int LOAD_DATA_FROM_LOADMORE = 3;//加载更多

    //请求返回成功通知UI事件
    public SingleLiveEvent<LRD> resultSuccessUiEvent = new SingleLiveEvent<>();

    public LrLoadViewModel(Application application) {
        super(application);
    }

    @Override
    public LrIUIChangeLiveData createUiChangeLiveData() {
        return new LrLoadUiChangeLiveData();
    }

    /**
     * Also resets hasMore, so turning load-more on assumes a next page until a response says
     * otherwise.
     */
    public void setCanLoadMore(boolean canLoadMore) {
        this.canLoadMore = canLoadMore;
        this.hasMore = canLoadMore;
    }

    /**
     * 刷新数据
     */
    public void refreshData(int pageState, int loadStyle) {
        // If a request is already running, the reset still applies but loadData returns without
        // sending a new request.
        curPage = getFirstPage();
        isLastLoadSuccess = true;
        this.hasMore = canLoadMore;
        loadData(pageState, loadStyle, LOAD_DATA_FROM_REFRESH);
    }

    public void loadMoreData(int pageState, int loadStyle) {
        loadNextNetData(pageState, loadStyle);
    }

    protected void loadNextNetData(int pageState, int loadStyle) {
        if (isLoading) {
            return;
        }
        // Example: from curPage 2 a load-more moves to 3. If that request fails, isLastLoadSuccess
        // stays false, so the next call keeps curPage at 3 instead of moving to 4.
        if (hasMore) {
            if (isLastLoadSuccess) {
                curPage++;//上次加载成功才翻页
            }
        } else {
            //没有更多数据
            vmucFinishLoadMoreWithNoMoreAndSuccess();
            return;
        }
        loadData(pageState, loadStyle, LOAD_DATA_FROM_LOADMORE);
    }

    /**
     * 加载数据:
     * pageState:页面状态
     * loadStyle:进度条类型
     */
    public void loadData(int pageState, int loadStyle) {
        loadData(pageState, loadStyle, LOAD_DATA_FROM_NORMAL);
    }

    /*获取数据*/
    public void loadData(int pageState, int loadStyle, final int loadDataFromType) {
        if (isLoading) {
            return;
        }
        isLoading = true;
        // Load-more has already raised curPage past the first page, so only first-page normal
        // loads show the loading state; refresh never does.
        if (isCurPageFirst() && (loadDataFromType != LOAD_DATA_FROM_REFRESH)) {
            vmucShowLoading(pageState, loadStyle);
        }
        // Cleared up front so that any outcome other than handResultSuccess leaves it false.
        isLastLoadSuccess = false;
        HttpCallBack callBack = new HttpCallBack(false) {
            @Override
            public void onPmSuccess(ResponseEntity responseInfo) throws Exception {
                isLoading = false;
                // A null response ends here, before the try block, so no refresh or load-more
                // finish event is posted.
                if (responseInfo == null) {
                    return;
                }
                boolean handResultInfo = false;
                try {
                    String result = responseInfo.getJsonObject().toString();
                    // The catch covers only Gson's JsonParseException; other exceptions still run
                    // the finally block and then propagate out of onPmSuccess.
                    LRD responseEntity = JSON.parseObject(result, getLoadDataClass());
                    handResultInfo = handResult(responseEntity, loadDataFromType);
                } catch (JsonParseException e) {
                    e.printStackTrace();
                } finally {
                    // handResultInfo is still false if parsing failed, so a refresh or load-more
                    // is finished as failed.
                    if (loadDataFromType == LOAD_DATA_FROM_REFRESH) {
                        vmucFinishRefresh(handResultInfo);
                        // hasMore is whatever handResultSuccess set, or its value from before the
                        // request if the response was not a success.
                        vmucSetNoMoreData(hasMore);
                    } else if (loadDataFromType == LOAD_DATA_FROM_LOADMORE) {
                        if (handResultInfo) {
                            if (hasMore) {
                                vmucFinishLoadMoreWithHasMoreAndSuccess();
                            } else {
                                vmucFinishLoadMoreWithNoMoreAndSuccess();
                            }
                        } else {
                            vmucFinishLoadMoreWithHasMoreAndFail();
                        }
                    } else {
                        // For a normal load, page states were already posted inside handResult, so
                        // only the no-more-data flag is updated here.
                        vmucSetNoMoreData(hasMore);
                    }
                }
            }

            @Override
            public void onPmFailure(Throwable error, String msg) {
                isLoading = false;
                // A normal load shows an error page built with 1 when no network is available and
                // with 2 otherwise.
                if (loadDataFromType == LOAD_DATA_FROM_REFRESH) {
                    vmucFinishRefresh(false);
                } else if (loadDataFromType == LOAD_DATA_FROM_LOADMORE) {
                    vmucFinishLoadMoreWithHasMoreAndFail();
                } else if (!NetWorkHelper.isNetworkAvailable(application.getApplicationContext())) {
                    handResultError(new LrPageError(application.getApplicationContext(), 1));
                } else {
                    handResultError(new LrPageError(application.getApplicationContext(), 2));
                }
            }

            @Override
            public void onPmError(ResponseEntity responseEntity) {
                isLoading = false;
                if (loadDataFromType == LOAD_DATA_FROM_REFRESH) {
                    vmucFinishRefresh(false);
                } else if (loadDataFromType == LOAD_DATA_FROM_LOADMORE) {
                    vmucFinishLoadMoreWithHasMoreAndFail();
                } else {
                    handResultError(new LrPageError(application.getApplicationContext(), 2));
                }
            }
        };
        HttpRequestParams httpRequestParams = new HttpRequestParams();
        httpRequestParams.addBodyParam("graId", graId + "");
        httpRequestParams.addBodyParam("stuId", UserBll.getInstance().getMyUserInfoEntity().getStuId());
        // Runs after graId and stuId are added, so a subclass adds its parameters after these two.
        initHttpParams(httpRequestParams);
        mDataModel.obtainNetData(getUrl(), httpRequestParams, callBack);
    }

    protected abstract String getUrl();

    protected abstract void initHttpParams(HttpRequestParams httpRequestParams);

    protected abstract Class<LRD> getLoadDataClass();

    /**
     * Returns false only when the response is null, reports an error, or is neither empty nor
     * successful; an empty result counts as handled. Example: an empty response on load-more
     * returns true with hasMore unchanged, so load-more finishes as successful based on the
     * previous hasMore. Empty and error pages are shown only for normal loads.
     */
    protected boolean handResult(LRD responseEntity, int loadDataFromType) {
        boolean ret = true;
        if (responseEntity != null && responseEntity.checkResultError() == null) {
            if (responseEntity.checkResultEmpty()) {
                if (loadDataFromType != LOAD_DATA_FROM_REFRESH
                        && loadDataFromType != LOAD_DATA_FROM_LOADMORE) {
                    handResultEmpty();
                }
            } else if (responseEntity.checkResultSuccess()) {
                handResultSuccess(responseEntity);
            } else {
                ret = false;
            }
        } else {
            ret = false;
            if (loadDataFromType != LOAD_DATA_FROM_REFRESH
                    && loadDataFromType != LOAD_DATA_FROM_LOADMORE) {
                handResultError(new LrPageError(application.getApplicationContext(), 2));
            }
        }
        return ret;
    }

    protected void handResultSuccess(LRD responseEntity) {
        // This is the only place isLastLoadSuccess becomes true again; subclass handling runs
        // before observers receive the value.
        isLastLoadSuccess = true;
        hasMore = responseEntity.hasMore();
        handCustomSuccessResult(responseEntity);

        //请求成功数据通知activity&fragment
        resultSuccessUiEvent.setValue(responseEntity);
    }

    /**
     * 这里需要子类进行自定义处理,自己的数据结果处理
     */
    protected void handCustomSuccessResult(LRD responseEntity) {
        //在子类做自己的数据拼接和处理

    }

    /**
     * 请求网络异常更新
     */
    protected void handResultError(LrPageError pageError) {
        vmucShowError(pageError);
    }

    /**
     * 获取的数据为Empty更新
     */
    protected void handResultEmpty() {
        vmucShowEmpty();
    }

    protected boolean isCurPageFirst() {
        return curPage == getFirstPage();
    }

    public int getFirstPage() {
        return 1;
    }

    /**
     * Unlike refreshData, this posts the no-more-data flag first and then loads as a normal load,
     * so the loading, empty and error pages apply.
     */
    protected void resetPage(int pageState, int loadStyle) {
        curPage = getFirstPage();
        hasMore = canLoadMore;
        vmucSetNoMoreData(hasMore);

        loadData(pageState, loadStyle);
    }

    @Override
    public void onCleared() {
        super.onCleared();
    }

    /**
     * 以下为Ui相关的事件
     */
    public void vmucAutoRefresh() {
        ((LrLoadUiChangeLiveData) this.mUiChangeLiveData).mAutoRefreshLiveEvent.call();
    }

    /**
     * Each vmuc method casts the UI holder to LrLoadUiChangeLiveData, which createUiChangeLiveData
     * supplies; a subclass override that returns another type makes these casts fail.
     */
    public void vmucFinishRefresh(boolean isSuccess) {
        ((LrLoadUiChangeLiveData) this.mUiChangeLiveData).mFinishRefreshLiveEvent.setValue(isSuccess);
    }

    public void vmucFinishLoadMoreWithHasMoreAndSuccess() {
        ((LrLoadUiChangeLiveData) this.mUiChangeLiveData).mFinishLoadMoreWithHasMoreAndSuccessLiveEvent.call();
    }

    public void vmucFinishLoadMoreWithHasMoreAndFail() {
        ((LrLoadUiChangeLiveData) this.mUiChangeLiveData).mFinishLoadMoreWithHasMoreAndFailLiveEvent.call();
    }

    public void vmucFinishLoadMoreWithNoMoreAndSuccess() {
        ((LrLoadUiChangeLiveData) this.mUiChangeLiveData).mFinishLoadMoreWithNoMoreAndSuccessLiveEvent.call();
    }

    /**
     * Posts the inverse, so true means there is no further data.
     */
    public void vmucSetNoMoreData(boolean hasMore) {
        ((LrLoadUiChangeLiveData) this.mUiChangeLiveData).mNoMoreDataLiveEvent.setValue(!hasMore);
    }

}
