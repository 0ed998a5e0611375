/*
 * Base view model for paged list loading over HTTP. A subclass supplies the store, URL, parameters
 * and result class, and callers start a first load, a refresh or a load-more. Each goes through
 * the four-argument loadData, which allows one request at a time, selects the UI helper for the
 * load source and sends the request through the store. The reply is parsed, two known response
 * shapes are repaired, and the result is routed to error, empty or data handling. curPage, hasMore
 * and isLastLoadSuccess carry paging state between calls.
 */
package com.evrirex.parentsmeeting.modules.creative.common.base.vmode;

import android.app.Application;
import android.util.Log;

import com.google.gson.JsonParseException;
import com.evrirex.common.business.XesBusinessUtils;
import com.evrirex.common.http.HttpCallBack;
import com.evrirex.common.http.HttpRequestParams;
import com.evrirex.common.http.ResponseEntity;
import com.evrirex.lib.framework.utils.NetWorkHelper;
import com.evrirex.lib.log.LoggerFactory;
import com.evrirex.lib.log.logger.Logger;
import com.evrirex.parentsmeeting.modules.creative.common.base.entity.CtLoadReturnData;
import com.evrirex.parentsmeeting.modules.creative.common.base.ui.CtRefreshUiChangeLiveData;
import com.evrirex.parentsmeeting.modules.creative.common.base.ui.helper.LoadWrapperUIHelper;
import com.evrirex.parentsmeeting.modules.creative.common.store.CtLoadDataStore;
import com.evrirex.parentsmeeting.modules.creative.common.utils.CtContextUtil;
import com.evrirex.parentsmeeting.modules.creative.common.utils.CtGsonUtil;
import com.evrirex.parentsmeeting.modules.creative.common.widget.pageState.CtPageError;
import com.evrirex.parentsmeeting.modules.creative.literacyclass.entity.CommentListReturnData;
import com.evrirex.parentsmeeting.modules.creative.literacyclass.entity.CtLiteracyDetailHeadReturnData;

import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Description :分页加载继承该ViewModel
 */

public abstract class CtLoadViewModel<DM extends CtLoadDataStore, LRD extends CtLoadReturnData> extends CtMVVMPageViewModel<DM> {


    protected Logger logger = LoggerFactory.getLogger(getClass().getSimpleName());

    /**
     * {@link #vmucFinishRefresh(boolean)}
     */      //加载初始数据
    public static final int LOAD_DATA_FROM_NORMAL = 1;

    /**
     * {@link #vmucFinishRefresh(boolean)}
     */   //只有包含加载更多的页面才有用，针对加载更多的模块传递“刷新”（刷新将其重置为初始的数据）
    public static final int LOAD_DATA_FROM_REFRESH = 2;

    /**
     * {@link #vmucFinishLoadMoreWithNoMoreAndSuccess()}
     * {@link #vmucFinishLoadMoreWithHasMoreAndSuccess()}
     * {@link #vmucFinishLoadMoreWithHasMoreAndFail()}
     * {@link #vmucSetNoMoreData(boolean)}
     */  //有加载更多的模块的“加载更多”
    public static final int LOAD_DATA_FROM_LOADMORE = 3;

    /**
     * Model层数据
     */

    /**
     * 当前页
     */
    protected int curPage = 1;

    /**
     * 是否有更多数据
     */
    protected boolean hasMore;

    /**
     * 是否可以加载更多
     */
    protected boolean canLoadMore;

    /**
     * 上次加载是否成功，成功后加载更多时才会增加curPage，可以用于错误重试
     */
    protected boolean isLastLoadSuccess = true;


    /**
     * 是否正在加载
     */
    protected boolean isLoading;

    /**
     * 成功后的基础事件
     */
    public CtSingleLiveEvent<LRD> resultSuccessUiEvent = new CtSingleLiveEvent<>();

    /**
     * 自己需要的请求加载数据参数加入进来
     *
     * @param baseParamsMap
     */
    protected abstract void initHttpParams(HttpRequestParams baseParamsMap);

    /**
     * @return 请求加载的url，结合参数，用于显示和网络请求
     */
    protected abstract String getUrl();

    /**
     * Called from the constructor only when the parent left mBaseStore null, so it runs before the
     * subclass's own fields are initialized.
     */
    protected abstract DM initLoadDataStore();

    /**
     * 成功之后的逻辑，子类可以复写
     */
    protected void handCustomSuccessResult(LRD loadReturnData) {

    }

    /**
     * loadData, refreshData, resetPage and isCurPageFirst all reset curPage to this value or
     * compare it with it, so overriding it, for example to 0, shifts the first page of every
     * request.
     */
    public int getFirstPage() {
        return 1;
    }

    /**
     * 是否截获接口返回值，返回true则不再继续处理
     *
     * @param url
     * @param responseEntity
     * @return
     */
    protected boolean intercept(String url, final ResponseEntity responseEntity) {
        // Returning true stops onPmSuccess right after the sourceId is recorded, so no parsing, UI
        // helper call or success event follows. isLoading is already cleared by then.
        return false;
    }

    /**
     * 成功之后的逻辑
     *
     * @param loadReturnData
     */
    public void handResultSuccess(LRD loadReturnData) {
        // Marking success lets the next loadNextNetData advance curPage instead of repeating this
        // page.
        isLastLoadSuccess = true;
        hasMore = loadReturnData.hasMore();
        loadReturnData.setDataPage(curPage);
        handCustomSuccessResult(loadReturnData);
        resultSuccessUiEvent.setValue(loadReturnData);
    }

    protected void handResultError(CtPageError ctBaseError) {
        vmucShowError(ctBaseError);
    }

    protected void handResultEmpty() {
        vmucShowEmpty();
    }

    /**
     * 加载下一页：还有更多时加载，否则直接结束加载更多
     *
     * @param pageLoadingStyle
     * @param pageLoadingType
     */
    protected void loadNextNetData(int pageLoadingStyle, int pageLoadingType) {
        // A call made while a request runs is ignored, and no finish call is made for it.
        if (isLoading) {//正在加载中
            return;
        }
        if (hasMore) {
            // Trace: page 2 fails, so isLastLoadSuccess stays false. The next load-more skips the
            // increment and asks for page 2 again, and only after that succeeds does the following
            // call move to page 3.
            if (isLastLoadSuccess) {
                curPage++;
            }
            loadData(pageLoadingStyle, pageLoadingType, LOAD_DATA_FROM_LOADMORE);
        } else {
            // With no more data, no request is sent and the load-more is finished at once as a
            // success.
            vmucFinishLoadMoreWithNoMoreAndSuccess();
        }

    }

    /**
     * 是否是当前加载更多的第一页
     *
     * @return
     */
    protected boolean isCurPageFirst() {
        return curPage == getFirstPage();
    }

    /**
     * 合理的{@link #loadData(int, int, int, List)}逻辑使用方式
     */

    /**
     * 初次的情况，直接调用下面即可
     */
    public void loadData(int pageLoadingStyle, int pageLoadingType) {
        curPage = getFirstPage();
        loadData(pageLoadingStyle, pageLoadingType, LOAD_DATA_FROM_NORMAL);
    }

    /**
     * 刷新：从第一页重新加载
     * @param pageLoadingStyle
     * @param pageLoadingType
     */
    public void refreshData(int pageLoadingStyle, int pageLoadingType) {
        if (isLoading) {
            return;
        }
        curPage = getFirstPage();
        // These resets let a refresh run after a failed load or past the last page, and they
        // restore hasMore to what setCanLoadMore allowed until the new result replaces it.
        isLastLoadSuccess = true;
        hasMore = canLoadMore;
        loadData(pageLoadingStyle, pageLoadingType, LOAD_DATA_FROM_REFRESH);
    }

    public void loadMoreData(int pageLoadingStyle, int pageLoadingType) {
        loadNextNetData(pageLoadingStyle, pageLoadingType);
    }

    public void loadData(int pageLoadingStyle, int pageLoadingType, final int loadDataFromType) {
        loadData(pageLoadingStyle, pageLoadingType, loadDataFromType, null);
    }

    /**
     * Model 和Ui都要补充相关逻辑
     *
     * @param pageLoadingStyle
     * @param pageLoadingType
     * @param objectList
     */
    public void loadData(int pageLoadingStyle, int pageLoadingType, final int loadDataFromType, final List<Object> objectList) {
        // A second call while one request is in flight returns before touching the UI helper or
        // the paging state.
        if (isLoading) {
            return;
        }
        isLoading = true;
        // The helper must be switched before handUIWhenRequest, since every later callback for
        // this request goes to the helper picked here.
        loadStateUiHelper.switchUiHelperByLoadDataFromType(loadDataFromType);
        loadStateUiHelper.handUIWhenRequest(pageLoadingStyle, pageLoadingType);

        // Stays false until handResultSuccess sets it, so a failure, server error, empty,
        // intercepted or unparsed reply leaves the next load-more on the same page.
        isLastLoadSuccess = false;
        HttpCallBack httpCallBack = new HttpCallBack(false) {
            @Override
            public void onPmSuccess(final ResponseEntity responseEntity) throws Exception {
                // Cleared first, so every exit path below, the early returns included, allows the
                // next request.
                isLoading = false;
                if (responseEntity == null) {
                    return;
                }
                JSONObject jsonObject = (JSONObject) responseEntity.getJsonObject();
                if (jsonObject != null) {
                    // 记录sourceId
                    XesBusinessUtils.setXesFunnelSourceID(jsonObject.optString("sourceId"));
                }

                if (intercept(url, responseEntity)) {
                    return;
                }
                LRD loadReturnData = null;
                try {
                    // Some responses carry list as a JSON object rather than an array. For
                    // comment-list results it is replaced by an empty array before parsing, so
                    // {"list":{}} becomes {"list":[]}.
                    if (getLoadDataClass() == CommentListReturnData.class) {
                        JSONObject jsonObject1 = (JSONObject) responseEntity.getJsonObject();
                        if (jsonObject1 != null && jsonObject1.opt("list") instanceof JSONObject) {
                            jsonObject1.put("list", new JSONArray());
                        }
                    } else if (getLoadDataClass() == CtLiteracyDetailHeadReturnData.class) {
                        //评论列表的list 为 {} 时无法解析，移除
                        try {
                            // Any exception here, such as the one JSONObject.get throws for a
                            // missing list key, is swallowed, and parsing goes ahead with the
                            // object as it is.
                            JSONObject jsonObject1 = (JSONObject) responseEntity.getJsonObject();
                            JSONObject commentList = jsonObject1.optJSONObject("commentList");
                            if (null != commentList) {
                                Object list = commentList.get("list");
                                if (list instanceof JSONObject) {
                                    commentList.remove("list");
                                }
                            }
                        } catch (Exception e) {
                        }

                    }
                    // Only JsonParseException is caught. It leaves loadReturnData null, which the
                    // check below reports as a result error.
                    loadReturnData = CtGsonUtil.fromJson(getLoadDataClass(), responseEntity);
                } catch (JsonParseException e) {
                    e.printStackTrace();
                    CtLoadViewModel.this.logger.e(Log.getStackTraceString(e));
                }
                if (loadReturnData != null) {
                    loadReturnData.setExtraObjects(objectList);
                }

                // A null parse and a non-null checkResultError both become a result error built
                // with CtPageError(2), and resultSuccessUiEvent gets no value on this path.
                if (loadReturnData == null || loadReturnData.checkResultError() != null) {
                    CtPageError ctPageError = new CtPageError(2);
                    loadStateUiHelper.handUIWhenResponseSuccessResultError(ctPageError);
                } else {
                    // Empty is checked before success. If neither checkResultEmpty nor
                    // checkResultSuccess holds, no UI helper method or event runs.
                    if (loadReturnData.checkResultEmpty()) {
                        loadStateUiHelper.handUIWhenResponseSuccessResultEmpty();
                    } else if (loadReturnData.checkResultSuccess()) {
                        // The stage helper runs before handResultSuccess, so the finish or no-more
                        // signal is posted before hasMore and the page number are updated and
                        // observers receive the data.
                        loadStateUiHelper.handUIWhenResponseSuccessResultNotEmpty(loadReturnData);
                        handResultSuccess(loadReturnData);
                    }
                }
            }

            @Override
            public void onPmFailure(Throwable error, String msg) {
                isLoading = false;
                resultSuccessUiEvent.setValue(null);
                // The error is built with 2 when NetWorkHelper reports a network at the moment of
                // failure, and with 1 when it reports none.
                loadStateUiHelper.handUIWhenResponseError(new CtPageError(
                        NetWorkHelper.isNetworkAvailable(CtContextUtil.getContext()) ?
                                2 :
                                1));
            }

            @Override
            public void onPmError(ResponseEntity responseEntity) {
                isLoading = false;
                if (ctPageStateLayout != null) {
                    ctPageStateLayout.setErrorServerHint(responseEntity.getErrorMsg());
                }
                resultSuccessUiEvent.setValue(null);
                loadStateUiHelper.handUIWhenResponseError(
                        new CtPageError(2));
            }

        };
        HttpRequestParams requestParams = new HttpRequestParams();
        initHttpParams(requestParams);
        // getUrl is read twice: once for the callback's url, which intercept receives, and once
        // for the request itself.
        httpCallBack.url = getUrl();
        mBaseStore.obtainNetData(getUrl(), requestParams, httpCallBack);
    }


    /**
     * 重置为第一页，清理部分状态
     */
    protected void resetPage() {
        // Unlike refreshData, this sends no request. It only rewinds the paging state and posts
        // the no-more flag, so canLoadMore false posts a no-more value of true.
        curPage = getFirstPage();
        hasMore = canLoadMore;
        isLastLoadSuccess = true;
        vmucSetNoMoreData(hasMore);
    }

    /**
     * UI层数据
     */

    /**
     * UI变化的辅助类
     */
    protected LoadWrapperUIHelper<LRD> loadStateUiHelper = createLoadWrapperUIHelper();


    protected abstract Class<? extends LRD> getLoadDataClass();

    public void setCanLoadMore(boolean canLoadMore) {
        // hasMore follows at once, so a page that cannot load more makes loadNextNetData finish as
        // no more without sending a request.
        this.canLoadMore = canLoadMore;
        hasMore = canLoadMore;
    }

    /**
     * 子类可以覆盖创建自己的ui辅助类
     *
     * @return
     */
    protected LoadWrapperUIHelper<LRD> createLoadWrapperUIHelper() {
        // Called from a field initializer, so an override runs after the parent constructor but
        // before this class's constructor body and before any subclass field is set.
        return new LoadWrapperUIHelper<>(this);
    }

    public CtLoadViewModel(Application application) {
        super(application);
        // A store set by the parent constructor is kept; only a null one is replaced from
        // initLoadDataStore.
        if (mBaseStore == null) {
            mBaseStore = initLoadDataStore();
        }
        ctRefreshUiChangeLiveData = new CtRefreshUiChangeLiveData();
    }

    @Override
    public void onCleared() {
        super.onCleared();
    }

    private CtRefreshUiChangeLiveData ctRefreshUiChangeLiveData;

    public CtRefreshUiChangeLiveData getLoadUiChangeLiveData() {
        return ctRefreshUiChangeLiveData;
    }

    /**
     * 结束刷新，有刷新的前提
     *
     * @param success
     */
    public void vmucFinishRefresh(boolean success) {
        ctRefreshUiChangeLiveData.mFinishRefreshLiveEvent.setValue(success);
    }

    /**
     * 非刷新的加载更多的时候:
     * 加载更多成功，还有更多
     */
    public void vmucFinishLoadMoreWithHasMoreAndSuccess() {
        ctRefreshUiChangeLiveData.mFinishLoadMoreWithHasMoreAndSuccessLiveEvent.call();
    }

    /**
     * 非刷新的加载更多的时候:
     * 加载更多失败，还有更多
     */
    public void vmucFinishLoadMoreWithHasMoreAndFail() {
        ctRefreshUiChangeLiveData.mFinishLoadMoreWithHasMoreAndFailLiveEvent.call();
    }

    /**
     * 非刷新的加载更多的时候:
     * 加载更多成功，没有更多
     */
    public void vmucFinishLoadMoreWithNoMoreAndSuccess() {
        ctRefreshUiChangeLiveData.mFinishLoadMoreWithNoMoreAndSuccessLiveEvent.call();
    }

    /**
     * 设置是否拥有更多数据
     *
     * @param hasMore
     */
    public void vmucSetNoMoreData(boolean hasMore) {
        // Inverts its argument: hasMore true posts false to the no-more event, and hasMore false
        // posts true.
        ctRefreshUiChangeLiveData.mNoMoreDataLiveEvent.setValue(!hasMore);
    }


}
