/*
 * Drives the course tab of a search result page: it loads course results page by page for a fixed
 * keyword and search id, keeps the filter choices made in a lazily built filter popup, and sends
 * click and exposure analytics. getMoreData passes the keyword, page number and filter map to
 * SearchResultCourseViewModel, and its callback stores the merged result, refills the filter popup
 * and hands the course list to the view. A lock plus atomicBoolean allow one request in flight at
 * a time. Filter changes made during a request set pendingFilterSearch and are rerun from the
 * success or failure callback. Results reach the screen only after setView; destory drops the
 * view, context and activity callback.
 */
package com.evrirex.parentsmeeting.modules.contentcenter.search.page.result.mvp.course;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;

import com.synevex.bury.xrsbury.XrsBury;
import com.evrirex.common.base.AbstractBusinessDataCallBack;
import com.evrirex.common.base.BaseApplication;
import com.evrirex.common.business.UserBll;
import com.evrirex.common.sharedata.ShareDataManager;
import com.evrirex.lib.frameutils.screen.XesDensityUtils;
import com.evrirex.lib.frameutils.toast.XesToastUtils;
import com.evrirex.lib.log.LoggerFactory;
import com.evrirex.lib.log.logger.Logger;
import com.evrirex.parentsmeeting.modules.contentcenter.R;
import com.evrirex.parentsmeeting.modules.xesmall.entity.CourseFilterSetEntity;
import com.evrirex.parentsmeeting.modules.contentcenter.search.page.CourseMultiFilterPager;
import com.evrirex.parentsmeeting.modules.contentcenter.search.page.http.CourseSearchHttpParser;
import com.evrirex.parentsmeeting.modules.contentcenter.search.page.http.SearchHotWordHttpManager;
import com.evrirex.parentsmeeting.modules.contentcenter.search.page.result.mode.SearchResultMergeEntity;
import com.evrirex.parentsmeeting.modules.contentcenter.search.page.result.mvp.SearchResultCommonUtils;
import com.evrirex.parentsmeeting.modules.contentcenter.search.page.result.mvp.SearchResultContract;
import com.evrirex.common.util.BuryUtil;
import com.evrirex.ui.dataload.DataLoadEntity;
import com.evrirex.ui.entity.coursecard.CourseListItemEntity;
import com.evrirex.ui.entity.coursecard.OrderFilterItemEntity;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicInteger;

import org.json.JSONObject;

/**
 * 课程搜索结果页
 */
public class SearchResultCoursePresenter implements SearchResultContract.ISearchResultCoursePresenter {

    /**
     * 排序方式的参数名
     */
    private static final String SORT_TYPE = "sortType";
    /**
     * Set by setView and cleared by destory; every use in this class checks it for null first.
     */
    SearchResultContract.ISearchResultCourseView mView;
    private String TAG = "SearchResultCoursePresenter";

    private Context mContext;
    String keyWord;
    protected SearchResultContract.IActivityCallBack iActivityCallBack;
    SearchHotWordHttpManager searchHotWordHttpManager;
    CourseSearchHttpParser courseSearchHttpParser;
    SearchResultCourseViewModel searchResultCourseViewModel;
    /**
     * Fixed at construction and sent with every search request and every analytics event.
     */
    private final String searchId;
    /**
     * 筛选项视图
     */
    private CourseMultiFilterPager courseMultiFilterPager;
    private SearchResultMergeEntity oldEntity;

    public SearchResultCoursePresenter(Context context, String keyWord, SearchResultContract.IActivityCallBack iActivityCallBack, String searchId) {
        mContext = context;
        // The http manager and parser are handed to the view model that getMoreData builds on its
        // first call.
        searchHotWordHttpManager = new SearchHotWordHttpManager(context);
        courseSearchHttpParser = new CourseSearchHttpParser();
        this.keyWord = keyWord;
        this.iActivityCallBack = iActivityCallBack;
        this.searchId = searchId;
    }

    @Override
    public void clickBack(View v) {
        if (iActivityCallBack != null) {
            iActivityCallBack.clickBack(v);
        }

    }

    protected BaseApplication mBaseApplication;

    protected ShareDataManager mShareDataManager;

    /**
     * 上拉加载更多时记录当前页码
     */
    AtomicInteger atomicPage = new AtomicInteger(1);
    /**
     * Guards the check and set of atomicBoolean together with starting the request, in both
     * searchInternal and getMoreData.
     */
    private Object mLock = new Object();
    /**
     * True from the moment getMoreData starts a request until onDataSucess or either onDataFail
     * overload clears it.
     */
    private AtomicBoolean atomicBoolean = new AtomicBoolean(false);
    /**
     * Several filter changes made during one request collapse into a single rerun, which reads
     * searchFilterParams as they are when it starts.
     */
    private volatile boolean pendingFilterSearch = false;


    /**
     * 隐藏筛选项
     */
    private CourseMultiFilterPager.OnFilterDismissListener onFilterDismissListener = new CourseMultiFilterPager.OnFilterDismissListener() {
        @Override
        public void onPopDismiss() {
            // 设置筛选项上的状态
            setFilterBar();
            if (courseMultiFilterPager != null) {
                courseMultiFilterPager.stopLoading();
            }

        }
    };

    /**
     * 重置筛选项
     */
    private CourseMultiFilterPager.OnFilterResetListener onFilterResetListener = new CourseMultiFilterPager.OnFilterResetListener() {
        @Override
        public void onReset() {

            // Sort order is not a filter, so a reset keeps its value and drops every other key.
            String sortType = searchFilterParams.get(SORT_TYPE);
            searchFilterParams.clear();
            searchFilterParams.put(SORT_TYPE, sortType);

            courseMultiFilterPager.startLoading();
            courseMultiFilterPager.scrollTop();
            // Type 4 is not 2, so the search restarts from page 1.
            searchInternal(4);
            // The reset event reads item names and checked states from the last loaded result,
            // because searchResultMergeEntity is replaced only when the new reply arrives.
            buryClickFilterReset();
        }
    };

    /**
     * The bar is active when any key other than the sort key is present. Example: {sortType,
     * grade} has size 2, so it is active; {sortType} alone is inactive; {grade} alone is active.
     */
    private void setFilterBar() {
        Set<String> set = searchFilterParams.keySet();

        boolean sort_type = searchFilterParams.containsKey(SORT_TYPE);
        boolean isActive = false;
        int size = set.size();
        if (sort_type) {
            isActive = size > 1;
        } else {
            isActive = size > 0;
        }
        if (mView != null) {
            mView.setFilterBarStyle(isActive);
        }
    }

    /**
     * 点击筛选项发送请求后台的参数
     */
    private Map<String, String> searchFilterParams = new HashMap<>();
    /**
     * 筛选项点击事件
     */
    private CourseMultiFilterPager.OnFilterClickListener onFilterClickListener = new CourseMultiFilterPager.OnFilterClickListener() {
        @Override
        public void onClick(OrderFilterItemEntity itemEntity, int listPosition) {

            if (itemEntity != null) {
                // A checked item stores its id under its parameter key, replacing any earlier
                // value for that key, so each key holds one value; unchecking removes the key
                // whatever value it held.
                if (itemEntity.isChecked()) {
                    String paramActiveName = itemEntity.getParamKeyName();
                    String paramActiveId = itemEntity.getId();
                    searchFilterParams.put(paramActiveName, paramActiveId);
                } else {
                    String paramActiveName = itemEntity.getParamKeyName();
                    searchFilterParams.remove(paramActiveName);
                }

                courseMultiFilterPager.startLoading();
                // Every single click reloads from page 1 and does not wait for confirm.
                searchInternal(4);
            }
        }

        @Override
        public void onSure(List<OrderFilterItemEntity> entityList) {
            // Confirm only sends analytics, because each click has already started its own search.
            buryClickFilterConfirm();
        }
    };

    /**
     * 创建筛选项视图
     */
    void createFilterIfEmpty() {
        // Called from clickFilter and from onDataSucess, so a result can fill the popup before the
        // user first opens it.
        if (courseMultiFilterPager == null) {
            courseMultiFilterPager = new CourseMultiFilterPager(mContext);
            courseMultiFilterPager.setOnFilterClickListener(onFilterClickListener);
            courseMultiFilterPager.setOnFilterResetListener(onFilterResetListener);
            courseMultiFilterPager.setOnFilterDismissListener(onFilterDismissListener);
        }

    }

    /**
     * 点击筛选按钮
     */
    @Override
    public void clickFilter(View v) {
        createFilterIfEmpty();
        if (courseMultiFilterPager != null && v != null) {
            // 打开筛选项埋点
            buryClickFilter("", 0);
            // The popup opens 200 ms later through the view's message queue; the runnable checks
            // for null again because destory may have cleared mContext in the meantime.
            v.postDelayed(new FilterShowRuuable(v), 200);
        }
    }

    @Override
    public void clickCourseItem(View v, CourseListItemEntity itemEntity, int itemPosition) {
        // 列表点击埋点


        buryClickCourseItem(keyWord,
                getSetUserGradeId(),
                getCurUserGradeId(),
                atomicPage.get() + "",
                itemPosition + "",
                itemEntity.getCourseId(),
                "1",
                searchResultMergeEntity.getExpTag());
    }

    private class FilterShowRuuable implements Runnable {

        private View view;

        public FilterShowRuuable(View v) {
            view = v;
        }

        @Override
        public void run() {
            if (courseMultiFilterPager != null && mContext != null && view != null) {
                courseMultiFilterPager.show(view, mContext, 70);
            }
        }
    }

    /**
     * @param curRequestType 请求类型，2 为上拉加载下一页，其余从第一页重新加载
     */
    private void searchInternal(int curRequestType) {
        // Uses the same lock and flag as getMoreData, but while a request is in flight it records
        // the request instead of dropping it.
        synchronized (mLock) {
            if (atomicBoolean.get()) {
                pendingFilterSearch = true;
                return;
            }
            getMoreData(curRequestType, null);
        }
    }

    /**
     * Called from the callbacks only after atomicBoolean is cleared, so the rerun passes the busy
     * check. The flag is cleared before searching so the rerun happens once.
     */
    private void runPendingFilterSearch() {
        if (pendingFilterSearch) {
            pendingFilterSearch = false;
            if (courseMultiFilterPager != null) {
                // The success path has just stopped the popup's loading state, so the rerun starts
                // it again.
                courseMultiFilterPager.startLoading();
            }
            searchInternal(4);
        }
    }

    private void buryClickCourseItem(String query, String set_gradeid, String curgrade_id, String page_id, String order_id, String course_id, String search_cardtype, String exp_tag) {
        BuryUtil.click(R.string.click_02_92_001, query,
                set_gradeid,
                curgrade_id,
                page_id,
                order_id,
                course_id,
                search_cardtype,
                getMergeEntityExpTag(),
                getBurySortType(),
                getTraceId(),
                getSearchId());
    }

    private void buryClickFilter(String op, int opValue) {

        BuryUtil.click(R.string.click_02_23_007,
                getBurySortType(),
                getSetUserGradeId(),
                getCurUserGradeId(),
                keyWord,
                op,
                opValue,
                getMergeEntityExpTag(),
                getTraceId(),
                getSearchId());
    }

    /**
     * Reads the grade code stored in the current user's info.
     */
    private String getSetUserGradeId() {
        return UserBll.getInstance().getMyUserInfoEntity().getGradeCode();
    }

    private int curLoadType = 3;
    private DataLoadEntity mDataLoadEntity;
    private Logger logger = LoggerFactory.getLogger(TAG);


    /**
     * Null until the first success, replaced on each later success and kept on failure;
     * getTraceId, getFilterStrArr and getMergeEntityExpTag all read it.
     */
    SearchResultMergeEntity searchResultMergeEntity;

    /**
     * @param _type          请求类型，2 为上拉加载下一页，其余从第一页重新加载
     * @param dataLoadEntity
     */
    @Override
    public void getMoreData(final int _type, final DataLoadEntity dataLoadEntity) {
        // Built on the first call and reused by every later request.
        if (searchResultCourseViewModel == null){
            searchResultCourseViewModel = new SearchResultCourseViewModel(searchHotWordHttpManager, courseSearchHttpParser);
        }
        // The lock and flag let only one search run at a time. A call made while a request is
        // pending returns at once and is dropped, except a filter search, which runs once the
        // pending request ends. The flag is cleared only in the success and failure callbacks below.
        synchronized (mLock) {
            if (atomicBoolean.get() == true) {
                return;
            }
            atomicBoolean.set(true);
            if (2 == _type) {
                atomicPage.getAndIncrement();
            } else {
                atomicPage.set(1);
            }

            searchResultCourseViewModel.getSearResult(
                    keyWord, atomicPage.get(), searchFilterParams,dataLoadEntity, getSearchId(),
                    new AbstractBusinessDataCallBack() {

                        @Override
                        public void onDataSucess(Object... objData) {
                            if (iActivityCallBack != null) {
                                iActivityCallBack.hideLoading();
                            }
                            // Cleared before setData and runPendingFilterSearch, so a pending
                            // filter rerun or a later load-more is accepted.
                            atomicBoolean.set(false);
                            searchResultMergeEntity = (SearchResultMergeEntity) objData[0];
                            createFilterIfEmpty();
                            // Each successful result refills the filter popup with the filter sets
                            // it carries.
                            courseMultiFilterPager.setFilterData(searchResultMergeEntity.getCourseFilterSetEntities(),
                                    true, XesDensityUtils.dp2px(10.0F));
                            courseMultiFilterPager.stopLoading();
                            if (mView != null) {
                                mView.setData(searchResultMergeEntity, searchResultMergeEntity.getCourseList(), _type);
                            }
                            runPendingFilterSearch();
                        }

                        @Override
                        public void onDataFail(int errStatus, String failMsg) {
                            if (iActivityCallBack != null) {
                                iActivityCallBack.onLoadDataFailure(failMsg);
                            }
                            atomicBoolean.set(false);
                            // Only this overload shows failMsg as a toast; the three-argument
                            // overload does not.
                            super.onDataFail(errStatus, failMsg);
                            XesToastUtils.showToast(mContext, failMsg);
                            // 网络连接异常处理
                            commonHandle();
                        }

                        @Override
                        public void onDataFail(int errStatus, String failMsg, int code) {
                            if (iActivityCallBack != null) {
                                iActivityCallBack.onLoadDataFailure(failMsg);
                            }
                            atomicBoolean.set(false);
                            super.onDataFail(errStatus, failMsg, code);
                            commonHandle();
                        }

                        void commonHandle() {
                            // Undoes the increment made for this load-more request.
                            if (2 == _type) {
                                atomicPage.decrementAndGet();
                            }
                            // 网络连接异常处理
                            if (courseMultiFilterPager != null) {
                                // The popup's error state gets a retry action that reloads page 1
                                // through searchInternal, so it also respects the busy flag.
                                courseMultiFilterPager.setRunnableRefresh(new Runnable() {
                                    @Override
                                    public void run() {
                                        if (courseMultiFilterPager != null) {
                                            courseMultiFilterPager.startLoading();
                                            searchInternal(4);
                                        }
                                    }
                                });
                                courseMultiFilterPager.webError();
                            }
                            if (mView != null && mView.getView() != null) {
                                mView.finishLoadMore();
                            }
                            // A filter change queued during a failed request still runs
                            // afterwards.
                            runPendingFilterSearch();
                        }
                    });
        }
    }

    @Override
    public void setView(SearchResultContract.ISearchResultCourseView view) {
        mView = view;
    }

    @Override
    public void destory() {
        // Cancelling any pending rerun here stops a later callback from starting another search.
        mView = null;
        mContext = null;
        iActivityCallBack = null;
        searchHotWordHttpManager = null;
        pendingFilterSearch = false;
    }

    private String getCurUserGradeId() {
        return SearchResultCommonUtils.getCurGradeId();
    }


    /**
     * Returns an empty string when no sort type is set or its value is empty.
     */
    public String getBurySortType() {
        if (null != searchFilterParams && !TextUtils.isEmpty(searchFilterParams.get("sortType"))) {
            return searchFilterParams.get("sortType");
        } else {
            return "";
        }
    }

    /**
     * Uses the merged result's trace id first, then the one on the nested course entity, and an
     * empty string when neither is set.
     */
    public String getTraceId() {

        if (searchResultMergeEntity != null
                && !TextUtils.isEmpty(searchResultMergeEntity.getTraceId())) {
            return searchResultMergeEntity.getTraceId();
        } else if (searchResultMergeEntity != null
                && searchResultMergeEntity.getSearchResultCourseEntity() != null
                && !TextUtils.isEmpty(searchResultMergeEntity.getSearchResultCourseEntity().getTraceId())) {
            return searchResultMergeEntity.getSearchResultCourseEntity().getTraceId();
        }
        return "";
    }

    public String getSearchId() {
        return searchId;
    }

    private void buryClickFilterConfirm() {

        String[] resultStr = getFilterStrArr();
        // Nothing is reported when no parameters are set.
        if (searchFilterParams == null || searchFilterParams.size() == 0) {
            return;
        }
        Map<String, String> renewCourseFilterClickConfirm = new HashMap<>();
        // 选中的筛选参数转为 JSON
        JSONObject jsonObject = new JSONObject();
        try {
            // Every parameter, the sort type included, goes into choose_value as one JSON object.
            for (String key : searchFilterParams.keySet()) {
                String value = searchFilterParams.get(key);
                jsonObject.put(key, value);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        renewCourseFilterClickConfirm.put("sort_type", getBurySortType());
        renewCourseFilterClickConfirm.put("set_grade_id", getSetUserGradeId());
        renewCourseFilterClickConfirm.put("cur_grade_id", getCurUserGradeId());
        renewCourseFilterClickConfirm.put("query", keyWord);
        renewCourseFilterClickConfirm.put("choose_value",  jsonObject.toString());
        renewCourseFilterClickConfirm.put("exp_tag", getMergeEntityExpTag());
        renewCourseFilterClickConfirm.put("trace_id",  getTraceId());
        renewCourseFilterClickConfirm.put("search_id", getSearchId());
        XrsBury.clickBury4id("click_02_23_008", renewCourseFilterClickConfirm);
    }

    private void buryClickFilterReset() {
        String[] params = getFilterStrArr();

        BuryUtil.click(R.string.click_02_23_009,
                getBurySortType(),
                getSetUserGradeId(),
                getCurUserGradeId(),
                keyWord,
                params[0],
                params[1],
                getMergeEntityExpTag(),
                getTraceId(),
                getSearchId());
    }

    /**
     * Builds two comma-terminated strings in filter-set order: the item names, and 1 for a checked
     * item or 2 for an unchecked one. Example: A checked and B unchecked give "A,B," and "1,2,".
     * Both strings are empty before the first result.
     */
    private String[] getFilterStrArr() {
        StringBuilder filterContent = new StringBuilder();
        StringBuilder filterLiGroup = new StringBuilder();
        if (searchResultMergeEntity != null && searchResultMergeEntity.getCourseFilterSetEntities() != null) {
            List<CourseFilterSetEntity> filterSetEntities = searchResultMergeEntity.getCourseFilterSetEntities();
            for (CourseFilterSetEntity courseFilterSetEntity : filterSetEntities) {
                List<OrderFilterItemEntity> orderFilterItemEntities = courseFilterSetEntity.getOrderFilterItemEntities();
                if (orderFilterItemEntities!=null ){
                    for (OrderFilterItemEntity orderFilterItemEntity : orderFilterItemEntities) {
                        filterContent.append(orderFilterItemEntity.getName()).append(",");
                        filterLiGroup.append(orderFilterItemEntity.isChecked() ? 1 : 2).append(",");
                    }
                }
            }
        }
        String[] params = new String[2];
        params[0] = filterContent.toString();
        params[1] = filterLiGroup.toString();
        return params;
    }


    public String getMergeEntityExpTag() {
        return SearchResultCommonUtils.getMergeEntityExpTag(searchResultMergeEntity);
    }

    /**
     * 卡片曝光埋点
     */
    @Override
    public void buryShowCourse(String query, String orderId, String courseId, String pageId, String exp_tag, String search_cardtype) {
        // The page value comes from atomicPage, and the experiment tag and sort type are read from
        // the presenter's own state.
        BuryUtil.show(R.string.show_02_92_001, getSetUserGradeId(), getCurUserGradeId(), query, orderId, courseId
                , atomicPage.get(), getMergeEntityExpTag(), search_cardtype, getBurySortType(), getTraceId(), getSearchId());
    }
}
