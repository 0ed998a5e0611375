/*
 * Runs the course tab of a search result page. It turns filter clicks, resets and load-more
 * requests into paged search calls through SearchResultCourseViewModel, then passes each result to
 * the view and to a CourseMultiFilterPager that is built on first need. The filter selections live
 * in searchFilterParams, which the request, the filter bar style and the analytics events all
 * share. Requests are serialised by mLock together with atomicBoolean. A filter change that
 * arrives while a request is in flight sets pendingFilterSearch and is sent again once that
 * request's callback finishes. atomicPage tracks the current page and is rolled back when a
 * load-more fails.
 */
package com.evrirex.parentsmeeting.modules.xesmall.activity.search.page.result.mvp.course;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;

import com.synevex.bury.xrsbury.XrsBury;
import com.evrirex.common.base.AbstractBusinessDataCallBack;
import com.evrirex.common.base.BaseApplication;
import com.evrirex.common.business.UserBll;
import com.evrirex.common.sharedata.ShareDataManager;
import com.evrirex.lib.framework.utils.XESToastUtils;
import com.evrirex.lib.log.LoggerFactory;
import com.evrirex.lib.log.logger.Logger;
import com.evrirex.parentsmeeting.modules.xesmall.R;
import com.evrirex.parentsmeeting.modules.xesmall.activity.search.page.CourseMultiFilterPager;
import com.evrirex.parentsmeeting.modules.xesmall.activity.search.page.http.CourseSearchHttpParser;
import com.evrirex.parentsmeeting.modules.xesmall.activity.search.page.http.SearchHotWordHttpManager;
import com.evrirex.parentsmeeting.modules.xesmall.activity.search.page.result.mode.SearchResultMergeEntity;
import com.evrirex.parentsmeeting.modules.xesmall.activity.search.page.result.mvp.SearchResultCommonUtils;
import com.evrirex.parentsmeeting.modules.xesmall.activity.search.page.result.mvp.SearchResultContract;
import com.evrirex.parentsmeeting.modules.xesmall.entity.CourseFilterSetEntity;
import com.evrirex.ui.entity.coursecard.OrderFilterItemEntity;
import com.evrirex.parentsmeeting.modules.xesmall.entity.list.CourseListItemEntity;
import com.evrirex.parentsmeeting.modules.xesmall.utils.BuryUtil;
import com.evrirex.ui.dataload.DataLoadEntity;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicInteger;

import org.json.JSONObject;

public class SearchResultCoursePresenter implements SearchResultContract.ISearchResultCoursePresenter {
    SearchHotWordHttpManager searchHotWordHttpManager;
    CourseSearchHttpParser courseSearchHttpParser;
    private Context mContext;
    protected BaseApplication mBaseApplication;
    String keyWord;
    /**
     * Current page number, starting at 1; every load resets it to 1 except a load-more (what ==
     * 2), which advances it and rolls it back on failure.
     */
    AtomicInteger atomicPage = new AtomicInteger(1);
    protected SearchResultContract.IActivityCallBack iActivityCallBack;
    SearchResultContract.ISearchResultCourseView mView;
    private CourseMultiFilterPager courseMultiFilterPager;
    private static final String SORT_TYPE = "sortType";
    /**
     * Created on the first getMoreData call from the two HTTP helpers built in the constructor,
     * then reused for every request.
     */
    SearchResultCourseViewModel searchResultCourseViewModel;

    /**
     * Latest successful result, replaced on each response; the analytics helpers read filter names
     * and the exp tag from it, and it is null until the first response arrives.
     */
    SearchResultMergeEntity searchResultMergeEntity;
    private DataLoadEntity mDataLoadEntity;
    private Object mLock = new Object();
    /**
     * This flag is true while a request is pending. It is set under mLock and cleared in each
     * callback, so a load started while it is true is dropped, except a filter search, which runs
     * once the pending request ends.
     */
    private AtomicBoolean atomicBoolean = new AtomicBoolean(false);
    /**
     * One flag covers any number of refused filter searches, so several clicks during one request
     * collapse into a single rerun that reads the searchFilterParams of that moment.
     */
    private volatile boolean pendingFilterSearch = false;
    private String TAG = "SearchResultCoursePresenter";

    private SearchResultMergeEntity oldEntity;

    protected ShareDataManager mShareDataManager;

    @Override
    public void clickBack(View v) {
        if (iActivityCallBack != null) {
            iActivityCallBack.clickBack(v);
        }
    }

    public SearchResultCoursePresenter(Context context, String keyWord, SearchResultContract.IActivityCallBack iActivityCallBack) {
        // Only stores collaborators and builds the HTTP helpers; the filter pager and the view
        // model are created later, on demand.
        mContext = context;
        searchHotWordHttpManager = new SearchHotWordHttpManager(context);
        courseSearchHttpParser = new CourseSearchHttpParser();
        this.keyWord = keyWord;
        this.iActivityCallBack = iActivityCallBack;
    }
    /**
     * @description 创建过滤器
     */
    void createFilterIfEmpty() {
        // Builds the pager once and wires its three listeners; both clickFilter and the success
        // callback call this, so filter data can be stored before the user ever opens the panel.
        if (courseMultiFilterPager == null) {
            courseMultiFilterPager = new CourseMultiFilterPager(mContext);
            courseMultiFilterPager.setOnFilterClickListener(onFilterClickListener);
            courseMultiFilterPager.setOnFilterResetListener(onFilterResetListener);
            courseMultiFilterPager.setOnFilterDismissListener(onFilterDismissListener);
        }
    }

    private CourseMultiFilterPager.OnFilterDismissListener onFilterDismissListener = new CourseMultiFilterPager.OnFilterDismissListener() {
        @Override
        public void onPopDismiss() {
            // When the panel closes, the filter bar is restyled from the current selections and
            // any spinner left by a filter search is stopped.
            setFilterBar();
            if (courseMultiFilterPager != null) {
                courseMultiFilterPager.stopLoading();
            }
        }
    };

    /**
     * @description 设置过滤bar 的style
     */
    private void setFilterBar() {
        Set<String> keySet = searchFilterParams.keySet();
        //sortType默认存在，默读存在此参数
        //如果参数为1，则有选中的过滤条件
        boolean hasFilterMark = false;
        // sortType is kept even by reset, so it alone does not count as a chosen filter:
        // {sortType=1} gives false, {sortType=1} plus one more key gives true; without sortType
        // any single key counts.
        if (searchFilterParams.containsKey(SORT_TYPE)) {
            hasFilterMark = keySet.size() > 1;
        } else {
            hasFilterMark = keySet.size() > 0;
        }
        if (mView != null) {
            mView.setFilterBarStyle(hasFilterMark);
        }
    }


    /**
     * @description 过滤重置事件
     */
    private CourseMultiFilterPager.OnFilterResetListener onFilterResetListener = new CourseMultiFilterPager.OnFilterResetListener() {
        @Override
        public void onReset() {
            // Reset keeps only the sort order; if no sortType was set, a sortType key with a null
            // value is stored, which containsKey still reports, so setFilterBar then sees one key
            // and shows no mark.
            String sortType = searchFilterParams.get("sortType");
            searchFilterParams.clear();
            searchFilterParams.put("sortType", sortType);
            // The panel shows its loading state and scrolls to the top before the page-1 search;
            // stopLoading later runs in the success callback or on dismiss.
            courseMultiFilterPager.startLoading();
            courseMultiFilterPager.scrollTop();
            searchInternal(4);
            buryClickFilterReset();
        }
    };
    /**
     * Request parameters, mapping each filter item's param key name to its id; the same map object
     * is handed to every request and read by every analytics event.
     */
    private Map<String, String> searchFilterParams = new HashMap<String, String>();

    /**
     * @description 图层点击事件
     */
    private CourseMultiFilterPager.OnFilterClickListener onFilterClickListener = new CourseMultiFilterPager.OnFilterClickListener() {
        @Override
        public void onClick(OrderFilterItemEntity orderFilterItemEntity, int type) {
            if (orderFilterItemEntity != null) {
                // A checked item adds or overwrites its key, so only one value per key survives;
                // unchecking removes the key entirely. Each click starts a page-1 search at once,
                // without waiting for onSure.
                if (orderFilterItemEntity.isChecked()) {
                    searchFilterParams.put(orderFilterItemEntity.getParamKeyName(), orderFilterItemEntity.getId());
                } else {
                    searchFilterParams.remove(orderFilterItemEntity.getParamKeyName());
                }
                courseMultiFilterPager.startLoading();
                searchInternal(4);
            }
        }

        @Override
        public void onSure(List<OrderFilterItemEntity> orderFilterItemEntities) {
            // Confirm only reports analytics, because the search already ran on each click.
            buryClickFilterConfirm();
        }
    };


    /**
     * @description 延迟显示过滤弹窗
     */
    private class FilterShowRuuable implements Runnable {
        private View view;

        public FilterShowRuuable(View view) {
            this.view = view;
        }

        @Override
        public void run() {
            // Checks again because the pager, context or anchor view may be gone when the delayed
            // post finally runs.
            if (courseMultiFilterPager != null && mContext != null && view != null) {
                courseMultiFilterPager.show(view, mContext, 98);
            }
        }
    }

    @Override
    public void clickFilter(View view) {
        createFilterIfEmpty();
        if (courseMultiFilterPager == null || view == null) {
            return;
        }
        buryClickFilter("", 0);
        // The panel is shown 200 ms after the click, posted on the anchor view, rather than at
        // once.
        view.postDelayed(new FilterShowRuuable(view), 200);
    }

    /**
     * 过滤
     */
    private void buryClickFilter(String dictId, int type) {
        //findId按类filter query choose_value exp_tag
        BuryUtil.click(R.string.click_02_23_007, getBurySortType(), getSetUserGradeId(), getCurUserGradeId(),
                keyWord, dictId, type, getMergeEntityExpTag());
    }


    @Override
    public void clickCourseItem(View view, CourseListItemEntity courseListItemEntity, int position) {
        // nonewkey 查询用户输入的关键字 set_grade_id 设置年级id cur_grade_id 当前年级id type 搜索类型 0课程 1机构视频 position 位置 courseId 课程id exp_tag 实验标签
        buryClickCourseItem(keyWord, getSetUserGradeId(), getCurUserGradeId(), atomicPage.get() + "", position + ""
                , courseListItemEntity.getCourseId(), "1"
                , searchResultMergeEntity.getExpTag()
        );
    }

    /**
     * @param what
     * @description 内部查询
     */
    private void searchInternal(int what) {
        // Entry point for filter searches (what == 4): if a request is in flight, the search is
        // deferred instead of dropped. getMoreData takes mLock again, which a Java monitor allows
        // for the same thread.
        synchronized (mLock) {
            if (atomicBoolean.get()) {
                pendingFilterSearch = true;
                return;
            }
            getMoreData(what, null);
        }
    }

    private void runPendingFilterSearch() {
        // Called at the end of every callback after atomicBoolean is cleared, so the deferred
        // search can start. The flag is cleared first, so if this rerun is itself refused it is
        // set again and not lost.
        if (pendingFilterSearch) {
            pendingFilterSearch = false;
            if (courseMultiFilterPager != null) {
                courseMultiFilterPager.startLoading();
            }
            searchInternal(4);
        }
    }

    private int curLoadType = 3;
    private Logger logger = LoggerFactory.getLogger(TAG);
    /**
     * @description 获取数据
     */
    @Override
    public void getMoreData(int what, DataLoadEntity dataLoadEntity) {
        if (searchResultCourseViewModel == null) {
            searchResultCourseViewModel = new SearchResultCourseViewModel(searchHotWordHttpManager, courseSearchHttpParser);
        }
        synchronized (mLock) {
            // A call while a request is in flight returns here silently; only searchInternal
            // records a deferral.
            if (atomicBoolean.get()) {
                return;
            }
            atomicBoolean.set(true);
            // what == 2 is a load-more, so page 3 becomes 4; any other value restarts at page 1,
            // so a filter change while on page 4 requests page 1.
            if (2 == what) {
                atomicPage.getAndIncrement();
            } else {
                atomicPage.set(1);
            }
            searchResultCourseViewModel.getSearResult(keyWord, atomicPage.get(),searchFilterParams,dataLoadEntity,new AbstractBusinessDataCallBack(){
                @Override
                public void onDataSucess(Object... objData) {
                    if (iActivityCallBack != null) {
                        iActivityCallBack.hideLoading();
                    }
                    // Cleared before the UI work so that runPendingFilterSearch at the end of this
                    // callback can start a new request.
                    atomicBoolean.set(false);
                    searchResultMergeEntity = (SearchResultMergeEntity) objData[0];
                    createFilterIfEmpty();
                    // Filter options come back with every response, so the panel is refreshed from
                    // each one, load-more pages included.
                    courseMultiFilterPager.setFilterData(searchResultMergeEntity.getCourseFilterSetEntities());
                    courseMultiFilterPager.stopLoading();
                    if (mView != null) {
                        mView.setData(searchResultMergeEntity, searchResultMergeEntity.getCourseList(), what);
                    }
                    runPendingFilterSearch();
                }

                @Override
                public void onDataFail(int errStatus, String failMsg) {
                    if (iActivityCallBack != null) {
                        iActivityCallBack.onLoadDataFailure(failMsg);
                    }
                    // Undoes the increment made for this load-more, so a retry asks for the same
                    // page: a failed page 4 returns the counter to 3, and the next load-more asks
                    // for 4 again.
                    if (2 == what) {
                        atomicPage.decrementAndGet();
                    }
                    atomicBoolean.set(false);
                    super.onDataFail(errStatus, failMsg);
                    XESToastUtils.showToast(mContext, failMsg);
                    if (courseMultiFilterPager != null) {
                        // Gives the panel's error state a retry action that runs the filter search
                        // again through searchInternal, so the in-flight rule still holds.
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
                    if (mView.getView() != null) {
                        mView.finishLoadMore();
                    }
                    runPendingFilterSearch();
                }

                @Override
                public void onDataFail(int errStatus, String failMsg, int type) {
                    if (iActivityCallBack != null) {
                        iActivityCallBack.onLoadDataFailure(failMsg);
                    }
                    if (2 == what) {
                        atomicPage.decrementAndGet();
                    }
                    atomicBoolean.set(false);
                    super.onDataFail(errStatus, failMsg, type);
                    if (courseMultiFilterPager != null) {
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
                    if (mView.getView() != null) {
                        mView.finishLoadMore();
                    }
                    runPendingFilterSearch();
                }
            });
        }
    }

    /**
     * 搜索点击事件
     *
     * @param nonewkey         查询用户输入的关键字
     * @param set_grade_id     设置年级id
     * @param cur_grade_id     当前年级id
     * @param type             搜索类型 0课程 1机构视频
     * @param position         位置
     * @param result_course_id 课程id
     * @param exp_tag          实验标签
     */
    private void buryClickCourseItem(String nonewkey, String set_grade_id, String cur_grade_id,
                                     String type, String position, String result_course_id, String exp_tag
            , String choose_value) {
        BuryUtil.click(R.string.click_02_92_001, nonewkey, set_grade_id, cur_grade_id, type, position,
                result_course_id, exp_tag, getMergeEntityExpTag(),
                getBurySortType());
    }

    @Override
    public void setView(SearchResultContract.ISearchResultCourseView iView) {
        mView = iView;
    }

    private String getSetUserGradeId() {
        return UserBll.getInstance().getMyUserInfoEntity().getGradeCode();
    }


    private String getCurUserGradeId() {
        return SearchResultCommonUtils.getCurGradeId();
    }

    /**
     * 重置按钮点击
     */
    private void buryClickFilterReset() {
        //findId按类filter query choose_value exp_tag
        String[] choose_name_choose_value = getFilterStrArr();
        BuryUtil.click(R.string.click_02_23_009, getBurySortType(), getSetUserGradeId(), getCurUserGradeId(),
                keyWord, choose_name_choose_value[0]
                , choose_name_choose_value[1], getMergeEntityExpTag());
    }

    /**
     * 排序类型
     *
     * @return
     */
    public String getBurySortType() {
        // Returns an empty string when no sort is set or the value is empty, so analytics never
        // receive null for the sort type.
        return searchFilterParams != null && !TextUtils.isEmpty(searchFilterParams.get(SORT_TYPE)) ? searchFilterParams.get(SORT_TYPE) : "";
    }

    /**
     * 筛选确定事件
     */
    private void buryClickFilterConfirm() {
        String[] strs = getFilterStrArr();
        // Nothing is reported when there are no parameters at all.
        if (searchFilterParams == null || searchFilterParams.size() == 0) {
            return;
        }
        //findId按类filter query choose_value exp_tag
        Map<String, String> map = new HashMap<>();
        JSONObject jsonObject = new JSONObject();
        try {
            // choose_value carries every current parameter, sortType included, as one flat JSON
            // object; if put throws, the error is printed and the event is still sent with
            // whatever was added.
            for (String key : searchFilterParams.keySet()) {
                jsonObject.put(key, searchFilterParams.get(key));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        map.put("sort_type", getBurySortType());
        map.put("set_grade_id", getSetUserGradeId());
        map.put("cur_grade_id", getCurUserGradeId());
        map.put("query", keyWord);
        map.put("choose_value", jsonObject.toString());
        map.put("exp_tag", getMergeEntityExpTag());
        XrsBury.clickBury4id("click_02_23_008", map);
    }

    /**
     * 获取条件数组
     *
     * @return 有效值都
     */
    private String[] getFilterStrArr() {
        // Lists every filter item of the last result, not only the chosen ones. Index 0 holds the
        // names and index 1 holds 1 for checked or 2 for unchecked, each followed by a comma: two
        // items A and B with only A checked give "A,B," and "1,2,". Both are empty strings before
        // any result arrives.
        String[] choose_name_choose_value = new String[2];
        StringBuilder choose_name = new StringBuilder();
        StringBuilder choose_value = new StringBuilder();
        if (searchResultMergeEntity != null && searchResultMergeEntity.getCourseFilterSetEntities() != null) {
            for (CourseFilterSetEntity courseFilterSetEntity : searchResultMergeEntity.getCourseFilterSetEntities()) {
                List<OrderFilterItemEntity> orderFilterItemEntities = courseFilterSetEntity.getOrderFilterItemEntities();
                if (orderFilterItemEntities != null) {
                    for (OrderFilterItemEntity orderFilterItemEntity : orderFilterItemEntities) {
                        choose_name.append(orderFilterItemEntity.getName());
                        choose_name.append(",");
                        choose_value.append(orderFilterItemEntity.isChecked() ? 1 : 2);
                        choose_value.append(",");
                    }
                }
            }
        }
        choose_name_choose_value[0] = choose_name.toString();
        choose_name_choose_value[1] = choose_value.toString();
        return choose_name_choose_value;
    }
    public String getMergeEntityExpTag() {
        return SearchResultCommonUtils.getMergeEntityExpTag(searchResultMergeEntity);
    }

    /**
     * 课程曝光
     * @param nonmid
     * @param set_grade_id    设置年级id
     * @param cur_grade_id    当前年级id
     * @param type            搜索类型 0课程 1机构视频
     * @param pag
     * @param position        位置
     */
    @Override
    public void buryShowCourse(String nonmid, String set_grade_id, String cur_grade_id,
                               String type, String pag, String position) {
        BuryUtil.show(R.string.show_02_92_001, getSetUserGradeId(), getCurUserGradeId(),
                nonmid, set_grade_id, cur_grade_id,
                atomicPage.get(), getMergeEntityExpTag(), position,
                getBurySortType());
    }

}
