/*
 * Shows course search results for one keyword: a collapsible teacher list inside an app bar, a
 * sort bar, a multi-condition filter popup, and a paged course list with load-more. search()
 * resets the filters and calls searchInternal, which picks the page number from the load type and
 * asks courseSearchBll for data. The shared searchCourseCallBack hands each response to fillData,
 * which rebuilds the teacher list, sort views and filter data, then merges courses into
 * gCourseMallEntities, the list backing the adapter. Sort clicks, filter clicks and filter reset
 * all write into searchFilterParams and search again. The resume and pause hooks send page
 * analytics built from the last response.
 */
package com.evrirex.parentsmeeting.modules.xesmall.activity.search.page.result.mvp;

import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import androidx.annotation.NonNull;
import com.google.android.material.appbar.AppBarLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewOutlineProvider;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.synevex.bury.xrsbury.XrsBury;
import com.evrirex.common.base.AbstractBusinessDataCallBack;
import com.evrirex.common.base.BasePager;
import com.evrirex.common.business.UserBll;
import com.evrirex.common.route.EvriRexRouter;
import com.evrirex.lib.framework.utils.BarUtils;
import com.evrirex.lib.framework.utils.SizeUtils;
import com.evrirex.lib.framework.utils.XESToastUtils;
import com.evrirex.lib.log.LoggerFactory;
import com.evrirex.lib.log.logger.Logger;
import com.evrirex.parentsmeeting.modules.xesmall.R;
import com.evrirex.parentsmeeting.modules.xesmall.course.ui.activity.CourseDetailMallActivity;
import com.evrirex.parentsmeeting.modules.xesmall.activity.search.ISearchIndexCallback;
import com.evrirex.parentsmeeting.modules.xesmall.activity.search.item.SearchResultCourseItem;
import com.evrirex.parentsmeeting.modules.xesmall.activity.search.item.SearchResultOpItem;
import com.evrirex.parentsmeeting.modules.xesmall.activity.search.item.SearchResultRecommendItem;
import com.evrirex.parentsmeeting.modules.xesmall.activity.search.item.SearchResultTeacherItem;
import com.evrirex.parentsmeeting.modules.xesmall.activity.search.page.CourseMultiFilterPager;
import com.evrirex.parentsmeeting.modules.xesmall.business.CourseSearchBll;
import com.evrirex.parentsmeeting.modules.xesmall.entity.CourseFilterSetEntity;
import com.evrirex.parentsmeeting.modules.xesmall.entity.CourseMallEntity;
import com.evrirex.parentsmeeting.modules.xesmall.entity.CourseSearchEntity;
import com.evrirex.parentsmeeting.modules.xesmall.entity.SearchTeacherEntity;
import com.evrirex.ui.entity.coursecard.OrderFilterItemEntity;
import com.evrirex.parentsmeeting.modules.xesmall.utils.BuryUtil;
import com.evrirex.ui.adapter.AdapterItemInterface;
import com.evrirex.ui.adapter.CommonAdapter;
import com.evrirex.ui.adapter.RCommonAdapter;
import com.evrirex.ui.dataload.DataLoadEntity;
import com.evrirex.ui.smartrefresh.SmartRefreshLayout;
import com.evrirex.ui.smartrefresh.api.RefreshLayout;
import com.evrirex.ui.smartrefresh.footer.ClassicsFooter;
import com.evrirex.ui.smartrefresh.listener.OnLoadMoreListener;
import com.evrirex.ui.widget.tagview.Tag;
import com.evrirex.ui.widget.tagview.TagListView;
import com.evrirex.ui.widget.tagview.TagView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

@Deprecated
public class SearchResultPager extends BasePager {
    private static final Logger LOGGER = LoggerFactory.getLogger("SearchResultPager");
    private static final String TAG = "SearchResultPager";
    /**
     * Key in searchFilterParams that holds the selected sort id; it survives a filter reset and is
     * ignored when deciding whether the filter button is highlighted.
     */
    private static final String SORT_TYPE = "sortType";
    private TextView tvSearchMultiFilter;
    private LinearLayout llSortTypeContainer;
    private RecyclerView rcySearchResult;
    private CourseSearchBll courseSearchBll;
    private String keyword;
    private SmartRefreshLayout srlSmartRefreshLayout;
    private ListView lvTeacherList;
    private CoordinatorLayout coordinatorLayout;
    private View vSearchLoading;
    /**
     * Passed to the search call only for full loads (type 3), so that the loading frame is driven
     * by it only then.
     */
    private DataLoadEntity mDataLoadEntity;
    private RCommonAdapter<CourseMallEntity> searchResultAdapter;
    private ISearchIndexCallback iSearchIndex;
    /**
     * 分页，从一开始
     */
    private int curPage = 1;
    /**
     * 当前加载类型，2 加载更多，3 加载完整数据，4 筛选加载
     */
    private int curLoadType = 3;
    private View vSortFilter;
    private CourseSearchEntity searchEntity;
    /**
     * Courses accumulated across pages. The adapter is built on this same list instance, so it is
     * only cleared and appended in place, never replaced.
     */
    private List<CourseMallEntity> gCourseMallEntities = new ArrayList<>();
    private AppBarLayout appBarLayout;
    private CourseMultiFilterPager courseMultiFilterPager;
    /**
     * Any exception thrown while filling the result is logged, and the loading view, load-more
     * footer and filter spinner are ended.
     */
    private AbstractBusinessDataCallBack searchCourseCallBack = new AbstractBusinessDataCallBack() {
        @Override
        public void onDataSucess(Object... objData) {
            try {
                fillData(objData);
            } catch (Exception e) {
                e.printStackTrace();
                vSearchLoading.setVisibility(View.GONE);
                rcySearchResult.setVisibility(View.VISIBLE);
                srlSmartRefreshLayout.finishLoadMore();
                if (courseMultiFilterPager != null) {
                    courseMultiFilterPager.stopLoading();
                }
            }
        }

        @Override
        public void onDataFail(int errStatus, final String failMsg) {
            super.onDataFail(errStatus, failMsg);
            // On a full load with an index callback set, no toast is shown; load-more and filter
            // loads always toast the failure message.
            if (iSearchIndex == null || curLoadType == 2 || curLoadType == 4) {
                XESToastUtils.showToast(mContext, failMsg);
            }
            if (courseMultiFilterPager != null) {
                // 失败重试刷新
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
            // Stops the footer spinner that a failed load-more would otherwise leave running.
            if (srlSmartRefreshLayout != null) {
                srlSmartRefreshLayout.finishLoadMore();
            }

        }
    };
    /**
     * Query parameters sent with every search, keyed by a filter's param key name and mapped to
     * the selected item id. A key holds one value, so checking a second item with the same key
     * replaces the first: checking grade id 3 and then grade id 5 leaves grade=5.
     */
    private Map<String, String> searchFilterParams = new HashMap<>();
    private CourseMultiFilterPager.OnFilterDismissListener onFilterDismissListener = new CourseMultiFilterPager.OnFilterDismissListener() {
        @Override
        public void onPopDismiss() {
            // Once the popup closes, the filter button is restyled by whether any non-sort filter
            // is still set, and any pending spinner is stopped.
            setFilterBar();
            if (courseMultiFilterPager != null) {
                courseMultiFilterPager.stopLoading();
            }
        }
    };
    private CourseMultiFilterPager.OnFilterResetListener onFilterResetListener = new CourseMultiFilterPager.OnFilterResetListener() {
        @Override
        public void onReset() {
            // The reset keeps only the sort choice and drops every other filter, then reloads from
            // page 1 as a filter load.
            String orderType = searchFilterParams.get(SORT_TYPE);
            searchFilterParams.clear();
            searchFilterParams.put(SORT_TYPE, orderType);
            courseMultiFilterPager.startLoading();
            courseMultiFilterPager.scrollTop();
            searchInternal(4);
            buryClickFilterReset();
        }
    };
    private CourseMultiFilterPager.OnFilterClickListener onFilterClickListener = new CourseMultiFilterPager.OnFilterClickListener() {
        @Override
        public void onClick(OrderFilterItemEntity orderFilterItemEntity, int filterGroupIndex) {
            // A checked item adds its key and id; an unchecked item removes the key; either way a
            // filter load from page 1 follows.
            if (orderFilterItemEntity != null) {
                if (orderFilterItemEntity.isChecked()) {
                    searchFilterParams.put(orderFilterItemEntity.getParamKeyName(), orderFilterItemEntity.getId())   ;
                } else {
                    searchFilterParams.remove(orderFilterItemEntity.getParamKeyName());
                }
                // Analytics code 1 marks a check and 2 marks an uncheck.
                buryClickFilter(orderFilterItemEntity.getName(), orderFilterItemEntity.isChecked() ? 1 : 2);
                courseMultiFilterPager.startLoading();
                searchInternal(4);
            }
        }

        @Override
        public void onSure(List<OrderFilterItemEntity> list) {
            buryClickFilterConfirm();
        }
    };
    private View.OnClickListener onSortClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            // The tag is the sort entity id set in addSortTypeViewInLayout. Clicking the sort that
            // is already selected does nothing, while an empty tag always goes ahead.
            String sortType = (String) view.getTag();
            String curSortType = searchFilterParams.get(SORT_TYPE);
            if (TextUtils.isEmpty(sortType) || !sortType.equals(curSortType)) {
                // Every child is cast to TextView, which holds because only genSortView adds views
                // to this container. The clicked view turns highlight red and the others turn dark
                // grey.
                int childCount = llSortTypeContainer.getChildCount();
                for (int i = 0; i < childCount; i++) {
                    TextView textView = (TextView) llSortTypeContainer.getChildAt(i);
                    if (textView == view) {
                        textView.setTextColor(mContext.getResources().getColor(R.color.COLOR_FE3D06));
                    } else {
                        textView.setTextColor(mContext.getResources().getColor(R.color.COLOR_333333));
                    }
                }
                searchFilterParams.put(SORT_TYPE, sortType);
                // A sort change is a full load: page 1, loading view shown, and the list scrolled
                // back to the top.
                searchInternal(3);
            }
        }
    };
    /**
     * Collapses the app bar by the teacher list's height, setting the behavior's offset to minus
     * that height, but only when the list is visible and the bar uses AppBarLayout.Behavior.
     */
    private Runnable topRunnable = new Runnable() {
        @Override
        public void run() {
            if (lvTeacherList != null && lvTeacherList.getVisibility() == View.VISIBLE) {
                LOGGER.d( "height:" + lvTeacherList.getHeight());
                if (appBarLayout != null) {
                    CoordinatorLayout.LayoutParams alp = (CoordinatorLayout.LayoutParams) appBarLayout.getLayoutParams();
                    CoordinatorLayout.Behavior behavior = alp.getBehavior();
                    if (behavior instanceof AppBarLayout.Behavior) {
                        ((AppBarLayout.Behavior) behavior).setTopAndBottomOffset(-lvTeacherList.getHeight());
                    }
                }

            }
        }
    };

    public SearchResultPager(Context context) {
        super(context);
        // initEvent dereferences views that initView assigns, so those views must already be set
        // by the time the constructor reaches this call.
        initEvent();
        initData();
    }

    /**
     * fillData asks this callback whether it handled a result. The callback is also given to the
     * recommend item and suppresses failure toasts on full loads.
     */
    public void setSearchIndexCallback(ISearchIndexCallback iSearchIndex) {
        this.iSearchIndex = iSearchIndex;
    }

    /**
     * Must be set before search() does anything, because search skips loading while this is null.
     */
    public void setCourseSearchBll(CourseSearchBll courseSearchBll) {
        this.courseSearchBll = courseSearchBll;
    }

    @Override
    public View initView() {
        View view = View.inflate(mContext, R.layout.include_course_search_result, null);
        llSortTypeContainer = view.findViewById(R.id.ll_search_result_sort_container);
        coordinatorLayout = view.findViewById(R.id.cl_search_result_main);
        vSearchLoading = view.findViewById(R.id.fl_search_result_loading);
        vSortFilter = view.findViewById(R.id.rl_search_result_sort_filter);
        appBarLayout = view.findViewById(R.id.abl_search_result_bar);
        srlSmartRefreshLayout = view.findViewById(R.id.srl_search_result_refresh);
        // Pull-to-refresh is off, so only load-more is used; content is disabled while a load is
        // running.
        srlSmartRefreshLayout.setDisableContentWhenLoading(true);
        srlSmartRefreshLayout.setEnableRefresh(false);
        lvTeacherList = view.findViewById(R.id.lv_search_result_teacher_list);
        tvSearchMultiFilter = view.findViewById(R.id.tv_course_search_filter_multi_select_bar);
        rcySearchResult = view.findViewById(R.id.rcy_course_search_result_content);
        lvTeacherList.setVisibility(View.GONE);
        // Sets the static no-more-data text of ClassicsFooter to "no more courses".
        ClassicsFooter.REFRESH_FOOTER_NOTHING = "没有更多课程了";
        // On API 21 and later the app bar gets no outline, so it casts no elevation shadow, and
        // the coordinator uses its bounds as its outline.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            appBarLayout.setOutlineProvider(null);
            coordinatorLayout.setOutlineProvider(ViewOutlineProvider.BOUNDS);
        }
        return view;
    }

    private void initEvent() {
        // Load-more requests the next page as load type 2.
        srlSmartRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                searchInternal(2);
                buryClickLoadMore();
            }
        });
        tvSearchMultiFilter.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The button does nothing until the first successful fillData has created the
                // filter pager. Otherwise it stops the list fling, collapses the app bar,
                // highlights the button and shows the popup 200 ms later.
                if (courseMultiFilterPager != null) {
                    scrollTop();
                    setFilterBarStyle(true);
                    tvSearchMultiFilter.postDelayed(filterRunnable, 200);
                }
            }
        });
    }

    @Override
    public void initData() {
        // Ties the data-load state to the loading frame inside the inflated layout.
        mDataLoadEntity = new DataLoadEntity(R.id.fl_search_result_loading, 1).setOverrideBackgroundColor();
    }

    public void search(String searchWord) {
        this.keyword = searchWord;
        // A new keyword clears every filter, including the sort, so the first sort option is
        // highlighted again on the next fill.
        searchFilterParams.clear();
        setFilterBar();
        if (courseMultiFilterPager != null) {
            courseMultiFilterPager.scrollTop();
        }
        // 重置显示老师列表
        if (lvTeacherList.getVisibility() == View.VISIBLE) {
            appBarLayout.setExpanded(true);
        }
        if (courseSearchBll != null) {
            // The app bar stays hidden until fillData decides from the response whether a teacher
            // list or sort bar needs it.
            appBarLayout.setVisibility(View.GONE);
            searchInternal(3);
        }
    }

    /**
     * Load type 2 requests curPage + 1, and every other type resets to page 1. For example, with
     * curPage 3 a load-more requests page 4, but curPage only becomes 4 in fillData if that page
     * returned courses, so a failed or empty load-more asks for page 4 again.
     */
    private void searchInternal(int loadType) {
        curLoadType = loadType;
        int p = curPage;
        // 分页
        if (2 == curLoadType) {
            p += 1;
        } else {
            p = 1;
            curPage = 1;
        }

        // Only full loads hide the list and show the loading frame. INVISIBLE keeps the list's
        // layout, and the frame's top margin is set first.
        if (curLoadType == 3) {
            setLoadingMarginTop();
            rcySearchResult.setVisibility(View.INVISIBLE);
            vSearchLoading.setVisibility(View.VISIBLE);
        }
        logger.d("keyword : " + keyword + ", filter: " + searchFilterParams.toString());
        courseSearchBll.courseSearchNew(keyword, p, searchFilterParams, searchCourseCallBack, loadType == 3 ? mDataLoadEntity : null);
    }

    /**
     * objData[0] is cast to CourseSearchEntity. A wrong type or an empty array throws, and the
     * callback catches that and hides the loading frame.
     */
    private void fillData(Object[] objData) {
        searchEntity = (CourseSearchEntity) objData[0];
        // 未设置回调或回调未处理结果时展示列表
        boolean showResult = true;
        if (iSearchIndex != null) {
            // If the index callback returns true it has handled the result, for example an empty
            // search shown with the given message, and the list is not filled.
            showResult = !iSearchIndex.searchResult(searchEntity, "抱歉，未找到相关课程");
        }
        if (showResult && searchEntity != null) {
            vSearchLoading.setVisibility(View.GONE);
            rcySearchResult.setVisibility(View.VISIBLE);
            // 老师列表
            final List<SearchTeacherEntity> courseMallTeacherEntities = searchEntity.getLstSearchTeacher();
            // When teachers exist, the SCROLL flag lets the teacher list collapse with the app
            // bar; otherwise the flag is cleared so the hidden list does not scroll. requestLayout
            // on the parent applies the changed flags.
            if (courseMallTeacherEntities != null && !courseMallTeacherEntities.isEmpty()) {
                AppBarLayout.LayoutParams ablParam = (AppBarLayout.LayoutParams) lvTeacherList.getLayoutParams();
                ablParam.setScrollFlags(ablParam.getScrollFlags() | AppBarLayout.LayoutParams.SCROLL_FLAG_SCROLL);
                lvTeacherList.setVisibility(View.VISIBLE);
                if (appBarLayout.getVisibility() == View.GONE) {
                    appBarLayout.setVisibility(View.VISIBLE);
                }
                lvTeacherList.getParent().requestLayout();
                lvTeacherList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                        // The listener captures this response's teacher list, and the bounds check
                        // guards against positions that list does not cover.
                        if (courseMallTeacherEntities.size() > position && position >= 0) {
                            final SearchTeacherEntity entity = courseMallTeacherEntities.get(position);
                            Bundle bundle = new Bundle();
                            bundle.putString("url", entity.getTouchUrl());
                            bundle.putBoolean("isToken", true);
                            bundle.putString("whichActivity", "SearchResult");
                            bundle.putString("teacherPinyin", entity.getSpell());
                            // Jump type 1 opens the teacher detail module; any other value opens
                            // the browser module with the teacher's URL.
                            if (entity.getJumpType() == 1) {
                                EvriRexRouter.startModule(mContext, "/mall/teacherdetail/xrsmodule", bundle);
                            } else {
                                EvriRexRouter.startModule(mContext, "/module/Browser", bundle);
                            }
                            buryClickTeacherItem(entity.getTeacherId(), entity.getTeacherName(), entity.getSubjectNames(), entity.getCourseCount());
                        }
                    }
                });
                lvTeacherList.setAdapter(new CommonAdapter<SearchTeacherEntity>(courseMallTeacherEntities) {
                    @Override
                    public AdapterItemInterface<SearchTeacherEntity> getItemView(Object type) {
                        return new SearchResultTeacherItem(mContext);
                    }
                });
            } else {
                lvTeacherList.setVisibility(View.GONE);
                AppBarLayout.LayoutParams ablParam = (AppBarLayout.LayoutParams) lvTeacherList.getLayoutParams();
                ablParam.setScrollFlags(ablParam.getScrollFlags() & ~AppBarLayout.LayoutParams.SCROLL_FLAG_SCROLL);
                lvTeacherList.getParent().requestLayout();
            }
            // 筛选的顶部排序条
            List<OrderFilterItemEntity> sortTypeEntities = searchEntity.getSortTypeEntities();
            // The sort bar is rebuilt from every response, so its highlight follows the current
            // sort parameter.
            addSortTypeViewInLayout(sortTypeEntities);
            List<CourseFilterSetEntity> filterSetEntities = searchEntity.getCourseFilterSetEntities();
            // The filter pager is created once, on the first fill, with its three listeners
            // attached. Each later response only stops its spinner and replaces its filter data.
            if (courseMultiFilterPager == null) {
                courseMultiFilterPager = new CourseMultiFilterPager(mContext);
                courseMultiFilterPager.setOnFilterClickListener(onFilterClickListener);
                courseMultiFilterPager.setOnFilterResetListener(onFilterResetListener);
                courseMultiFilterPager.setOnFilterDismissListener(onFilterDismissListener);
            }
            courseMultiFilterPager.stopLoading();
            courseMultiFilterPager.setFilterData(filterSetEntities);
            List<CourseMallEntity> lstCourseMall = searchEntity.getLstCourseMall();
            // A response with teachers but no courses hides the sort and filter bar. Any other
            // response shows that bar and makes sure the app bar is visible.
            if (courseMallTeacherEntities != null && courseMallTeacherEntities.size() > 0 && (lstCourseMall == null || lstCourseMall.size() == 0)) {
                vSortFilter.setVisibility(View.GONE);
            } else {
                if (appBarLayout.getVisibility() == View.GONE) {
                    appBarLayout.setVisibility(View.VISIBLE);
                }
                vSortFilter.setVisibility(View.VISIBLE);
            }
            // Only load-more keeps earlier pages; all other loads start the list over.
            if (curLoadType != 2) {
                gCourseMallEntities.clear();
            }
            if (lstCourseMall != null && !lstCourseMall.isEmpty()) {
                if (curLoadType == 2) {
                    curPage += 1;
                }
                gCourseMallEntities.addAll(lstCourseMall);
            }
            // Total is compared with the merged count. With a total of 25 and 10 courses,
            // load-more stays enabled; after pages adding up to 25, the footer switches to no more
            // data.
            if (searchEntity.getTotal() > gCourseMallEntities.size()) {
                srlSmartRefreshLayout.finishLoadMore();
                srlSmartRefreshLayout.setNoMoreData(false);
            } else {
                srlSmartRefreshLayout.finishLoadMoreWithNoMoreData();
            }
            // The adapter is built once, with three item delegates over the shared list; later
            // responses only notify it.
            if (searchResultAdapter == null) {
                searchResultAdapter = new RCommonAdapter<>(mContext, gCourseMallEntities);
                searchResultAdapter.addItemViewDelegate(new SearchResultCourseItem(mContext));
                SearchResultRecommendItem recommendItem = new SearchResultRecommendItem(mContext);
                recommendItem.setSearchIndexCallback(iSearchIndex);
                recommendItem.setOnBuryTagClickListener(onBuryTagClickListener);
                searchResultAdapter.addItemViewDelegate(recommendItem);
                SearchResultOpItem buryOpItem = new SearchResultOpItem(mContext);
                buryOpItem.setOnSearchRecommendOpListener(onSearchRecommendOpListener);
                searchResultAdapter.addItemViewDelegate(buryOpItem);
                rcySearchResult.setLayoutManager(new LinearLayoutManager(mContext));
                final DividerItemDecoration divider = new DividerItemDecoration(mContext, LinearLayoutManager.VERTICAL);
                divider.setDrawable(mContext.getResources().getDrawable(R.drawable.shape_divider_h_1dp));
                rcySearchResult.addItemDecoration(divider);
                rcySearchResult.setAdapter(searchResultAdapter);
                searchResultAdapter.setOnItemClickListener(new RCommonAdapter.OnItemClickListener() {
                    @Override
                    public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                        if (position >= 0 && position < gCourseMallEntities.size()) {
                            CourseMallEntity entity = gCourseMallEntities.get(position);
                            // Only entries with search type 1 open course detail. The click is
                            // reported with its position and the current page.
                            if (entity.getSearchType() == 1) {
                                CourseDetailMallActivity.intentTo(mContext, entity.getCourseID(), entity.getGroupID(), entity.getClassID(), null);
                                buryClickCourseItem("" + position, entity.getCourseID(), "" + curPage);
                            }
                        }
                    }

                    @Override
                    public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                        return false;
                    }
                });
            } else {
                searchResultAdapter.notifyDataSetChanged();
            }
            // New searches, sorts and filters scroll back to the first item, while load-more keeps
            // the scroll position.
            if (curLoadType != 2) {
                if (gCourseMallEntities.size() > 0) {
                    rcySearchResult.scrollToPosition(0);
                }
            }
        } else {
            // If the callback handled the result, or the entity is null, only the load-more footer
            // is finished; the loading frame and list visibility are left as they are.
            srlSmartRefreshLayout.finishLoadMore();
        }

    }

    /**
     * Rebuilds the sort options. A null list empties the container but leaves its visibility
     * unchanged, and null entries are skipped.
     */
    private void addSortTypeViewInLayout(List<OrderFilterItemEntity> sortTypeEntities) {
        llSortTypeContainer.removeAllViews();
        if (sortTypeEntities != null) {
            String curSortType = searchFilterParams.get(SORT_TYPE);
            for (OrderFilterItemEntity sortTypeEntity : sortTypeEntities) {
                if (sortTypeEntity == null) {
                    continue;
                }
                TextView tvSort = genSortView();
                tvSort.setTag(sortTypeEntity.getId());
                tvSort.setText(sortTypeEntity.getName());
                // The highlighted option is the one whose id equals the stored sort, or, when no
                // sort is stored, the one at position 0. For example, after a new search the first
                // option turns red.
                if (!TextUtils.isEmpty(curSortType) && curSortType.equals(sortTypeEntity.getId()) || TextUtils.isEmpty(curSortType) && sortTypeEntity.getPosition() == 0) {
                    tvSort.setTextColor(mContext.getResources().getColor(R.color.COLOR_FE3D06));
                } else {
                    tvSort.setTextColor(mContext.getResources().getColor(R.color.COLOR_333333));
                }
                llSortTypeContainer.addView(tvSort);
            }
            if (llSortTypeContainer.getChildCount() > 0) {
                llSortTypeContainer.setVisibility(View.VISIBLE);
            } else {
                llSortTypeContainer.setVisibility(View.GONE);
            }
        }
    }

    /**
     * 多条件筛选条目颜色
     */
    private void setFilterBarStyle(final boolean isSelect) {
        // Highlighted uses the red color and icon; otherwise the button uses dark text and the
        // gray icon.
        tvSearchMultiFilter.setTextColor(isSelect ? mContext.getResources().getColor(R.color.COLOR_FF5E50) : mContext.getResources().getColor(R.color.COLOR_212831));
        tvSearchMultiFilter.setCompoundDrawablesWithIntrinsicBounds(0, 0, isSelect ? R.drawable.ic_course_filter_red : R.drawable.ic_course_filter_gray, 0);
    }

    /**
     * 设置多条件筛选条
     */
    private void setFilterBar() {
        Set<String> filterKeys = searchFilterParams.keySet();
        // The sort key does not count as a filter. {sortType} alone gives a plain button, while
        // {sortType, grade} or {grade} alone gives a highlighted one.
        setFilterBarStyle(searchFilterParams.containsKey(SORT_TYPE) ? filterKeys.size() > 1 : filterKeys.size() > 0);
    }

    private TextView genSortView() {
        // The cast requires the root of the inflated item layout to be a TextView.
        View view = View.inflate(mContext, R.layout.item_xesmall_search_sort, null);
        TextView tvSort = (TextView) view;
        tvSort.setOnClickListener(onSortClickListener);
        return tvSort;
    }

    private void scrollTop() {
        // Stops any list fling and collapses the app bar.
        rcySearchResult.stopScroll();
        appBarLayout.setExpanded(false);
    }

    private void setLoadingMarginTop() {
        FrameLayout.LayoutParams lp = (FrameLayout.LayoutParams) vSearchLoading.getLayoutParams();
        // With the app bar visible, the loading frame starts 5 dp below the top of the refresh
        // layout so it covers only the list area. For example, a top of 300 px at density 3 gives
        // a margin of 315 px. The other two values are only logged.
        if (appBarLayout.getVisibility() == View.VISIBLE) {
            // 列表顶部距离
            int top = srlSmartRefreshLayout.getTop() + SizeUtils.Dp2Px(mContext, 5);
            int h = SizeUtils.Dp2Px(mContext, 1);
            LOGGER.d("setLoadingMarginTop top-h:" + top);
            LOGGER.d("setLoadingMarginTop 1dp-h:" + h);
            LOGGER.d("setLoadingMarginTop bar-h:" + BarUtils.getStatusBarHeight(mContext));
            lp.topMargin = top;
        } else {
            lp.topMargin = 0;
        }
        vSearchLoading.setLayoutParams(lp);
    }

    private Runnable filterRunnable = new Runnable() {
        @Override
        public void run() {
            // The popup is shown later, so the pager, context and button are each checked again
            // before showing.
            if (courseMultiFilterPager != null && mContext != null && tvSearchMultiFilter != null) {
                courseMultiFilterPager.show(tvSearchMultiFilter, mContext, 98);
            }
        }
    };

    @Override
    public void onResume() {
        super.onResume();
        // Resume and pause bracket the page-view analytics.
        buryPageStart();
    }

    @Override
    public void onPause() {
        super.onPause();
        buryPageEnd();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Drops the pending filter popup so it cannot show after destroy.
        if (tvSearchMultiFilter != null) {
            tvSearchMultiFilter.removeCallbacks(filterRunnable);
        }
    }

    /**
     * 获取当前设置年级
     */
    private String getSetUserGradeId() {
        // Grade code from the logged-in user's profile, sent with every analytics event.
        return UserBll.getInstance().getMyUserInfoEntity().getGradeCode();
    }

    /**
     * 获取当前选择的年级
     */
    private String getCurUserGradeId() {
        // Grade currently chosen in search, read from the shared search result helper.
        return SearchResultCommonUtils.getCurGradeId();
    }


    public String getBurySortType() {
        // Returns an empty string when no sort has been chosen.
        return searchFilterParams != null && !TextUtils.isEmpty(searchFilterParams.get(SORT_TYPE)) ? searchFilterParams.get(SORT_TYPE) : "";
    }

    public String getBuryPageIndex() {
        // The last page that loaded courses, starting at 1.
        return "" + curPage;
    }

    /**
     * Builds every page-view field from the last response and the accumulated list. Any exception
     * is caught and printed, so analytics cannot break onResume.
     */
    private void buryPageStart() {
        try {
            String courseJsonArrStr = getBuryCourseListStr();
            String teacherListStr = getBuryTeacherListStr();
            String sortType = getBurySortType();
            String buryKeyStr = getBuryKeyStr();
            String[] filterStrs = getFilterStrArr();
            String opId = "";
            if (searchEntity != null) {
                opId = searchEntity.getOpId();
            }
            BuryUtil.pageStartBury(R.string.xesmall_pv_102, sortType, getSetUserGradeId(), getCurUserGradeId(), keyword, filterStrs[0], filterStrs[1], courseJsonArrStr, teacherListStr, buryKeyStr, opId, "");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Same fields as the page start event, sent as the page end event.
     */
    private void buryPageEnd() {
        try {
            String courseJsonArrStr = getBuryCourseListStr();
            String teacherListStr = getBuryTeacherListStr();
            String sortType = getBurySortType();
            String buryKeyStr = getBuryKeyStr();
            String[] filterStrs = getFilterStrArr();
            String opId = "";
            if (searchEntity != null) {
                opId = searchEntity.getOpId();
            }
            BuryUtil.pageEndBury(R.string.xesmall_pv_102, sortType, getSetUserGradeId(), getCurUserGradeId(), keyword, filterStrs[0], filterStrs[1], courseJsonArrStr, teacherListStr, buryKeyStr, opId, "");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Serializes the last response's teachers. For example, one teacher with id t1 and 3 courses
     * gives [{"teacherid":"t1","salenum":"3"}]; with no teachers the result is "[]".
     */
    @NonNull
    private String getBuryTeacherListStr() throws JSONException {
        JSONArray teacherJsonArray = new JSONArray();
        List<SearchTeacherEntity> lstSearchTeacher = null;
        if (searchEntity != null) {
            lstSearchTeacher = searchEntity.getLstSearchTeacher();
        }
        if (lstSearchTeacher != null && !lstSearchTeacher.isEmpty()){
            for (int i = 0; i < lstSearchTeacher.size(); i++) {
                SearchTeacherEntity searchTeacherEntity = lstSearchTeacher.get(i);
                JSONObject teacherJo = new JSONObject();
                teacherJo.put("teacherid", searchTeacherEntity.getTeacherId());
                teacherJo.put("salenum", "" + searchTeacherEntity.getCourseCount());
                teacherJsonArray.put(teacherJo);
            }
        }
        return teacherJsonArray.toString();
    }

    /**
     * Returns two parallel, comma-terminated strings covering every filter item of the last
     * response: names, and 1 for checked or 2 for unchecked. Items A checked and B unchecked give
     * "A,B," and "1,2,".
     */
    private String[] getFilterStrArr() {
        String[] multiFilterStr = new String[2];
        StringBuilder chooseValue = new StringBuilder();
        StringBuilder chooseRange = new StringBuilder();
        if (searchEntity != null && searchEntity.getCourseFilterSetEntities() != null) {
            List<CourseFilterSetEntity> courseFilterSetEntities = searchEntity.getCourseFilterSetEntities();
            for (CourseFilterSetEntity courseFilterSetEntity : courseFilterSetEntities) {
                List<OrderFilterItemEntity> orderFilterItemEntities = courseFilterSetEntity.getOrderFilterItemEntities();
                if (orderFilterItemEntities != null) {
                    for (OrderFilterItemEntity orderFilterItemEntity : orderFilterItemEntities) {
                        chooseValue.append(orderFilterItemEntity.getName()).append(",");
                        chooseRange.append(orderFilterItemEntity.isChecked() ? 1 : 2).append(",");
                    }
                }
            }
        }
        multiFilterStr[0] = chooseValue.toString();
        multiFilterStr[1] = chooseRange.toString();
        return multiFilterStr;
    }

    /**
     * Joins the ids of every loaded course, each followed by a comma, for example "c1,c2,".
     */
    private String getBuryCourseListStr() {
        StringBuilder courseIdsJsonArrStr = new StringBuilder();
        if (gCourseMallEntities != null) {
            for (int i = 0; i < gCourseMallEntities.size(); i++) {
                CourseMallEntity courseMallEntity = gCourseMallEntities.get(i);
                String courseId = courseMallEntity.getCourseID();
                courseIdsJsonArrStr.append(courseId).append(",");
            }
        }
        return courseIdsJsonArrStr.toString();
    }

    /**
     * The last entry with search type 3 wins, and its recommended keywords are joined with
     * trailing commas; with no such entry the result is empty.
     */
    private String getBuryKeyStr() {
        List<String> keywords = null;
        CourseMallEntity keyOpEntity = null;
        for (CourseMallEntity courseMallEntity : gCourseMallEntities) {
            if (courseMallEntity.getSearchType() == 3) {
                keyOpEntity = courseMallEntity;
            }
        }
        if (keyOpEntity != null) {
            keywords = keyOpEntity.getSearchRecommendKeywords();
        }
        StringBuilder keywordStr = new StringBuilder();
        if (keywords != null) {
            for (String recommendKeyword : keywords) {
                keywordStr.append(recommendKeyword).append(",");
            }
        }
        return keywordStr.toString();
    }


    /*---------------------------------------------------------------------埋点-------------------------------------------------------------------------*/

    private void buryClickCourseItem(String courseIndex, String courseId, String pageIndex) {
        // Reports a course click with its list position, course id and page.
        BuryUtil.click(R.string.xesmall_click_02_26_001, getBurySortType(), getSetUserGradeId(), getCurUserGradeId(), keyword, courseIndex, courseId, pageIndex, "");
    }

    private void buryClickTeacherItem(String teacherIdStr, String teacherNameStr, String gradeSubName, String courseTotalStr) {
        // Reports a teacher click with the teacher's id, name, subjects and course count; the
        // keyword is passed twice.
        BuryUtil.click(R.string.xesmall_click_02_26_002, getSetUserGradeId(), getCurUserGradeId(), keyword, teacherIdStr, teacherNameStr, gradeSubName, courseTotalStr, keyword, "");
    }

    private void buryClickLoadMore() {
        // Reports the page index before the load-more request raises curPage.
        BuryUtil.click(R.string.click_02_23_006, getSetUserGradeId(), getCurUserGradeId(), keyword, getBuryPageIndex(), "");
    }

    private void buryClickFilterConfirm() {
        // Nothing is sent when no parameter is set.
        if (searchFilterParams == null || searchFilterParams.size() == 0) {
            return;
        }
        Map<String, String> pointValues = new HashMap<>();
        JSONObject filterValue = new JSONObject();
        // All parameters, including the sort, are copied into one JSON object. If a put fails, the
        // object built so far is still sent.
        try {
            for (String key : searchFilterParams.keySet()) {
                filterValue.put(key, searchFilterParams.get(key));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        pointValues.put("sort_type", getBurySortType());
        pointValues.put("set_grade_id", getSetUserGradeId());
        pointValues.put("cur_grade_id", getCurUserGradeId());
        pointValues.put("query", keyword);
        pointValues.put("choose_value", filterValue.toString());
        XrsBury.clickBury4id("click_02_23_008", pointValues);
    }

    private void buryClickFilter(String orderFilterItemName, int allSelect) {
    }

    private void buryClickFilterReset() {
        String[] filterStrs = getFilterStrArr();
        // Reports the reset with the filter names and check flags taken from the last response.
        BuryUtil.click(R.string.click_02_23_009, getBurySortType(), getSetUserGradeId(), getCurUserGradeId(), keyword, filterStrs[0], filterStrs[1], "");
    }

    /**
     * Given to the recommend item, and reports which recommended tag was tapped, with its id as a
     * string.
     */
    private TagListView.OnTagClickListener onBuryTagClickListener = new TagListView.OnTagClickListener() {
        @Override
        public void onTagClick(TagView tagView, Tag tag) {
            buryClickRecommendTag(tag.getTitle(), "" + tag.getId());
        }
    };

    private void buryClickRecommendTag(String tagName, String tagId) {
        getFilterStrArr();
        // Reports the tapped tag's id, then its name.
        BuryUtil.click(R.string.click_02_23_010, getBurySortType(), getSetUserGradeId(), getCurUserGradeId(), keyword, tagId, tagName, "");
    }

    /**
     * Given to the op item, and reports which recommended operation entry was tapped.
     */
    private SearchResultOpItem.OnSearchRecommendOpListener onSearchRecommendOpListener = new SearchResultOpItem.OnSearchRecommendOpListener() {
        @Override
        public void onClick(String opTitle, String sourceId) {
            buryClickRecommendOp(opTitle, sourceId);
        }
    };

    private void buryClickRecommendOp(String opTitle, String sourceId) {
        // Reports the operation's title and source id together with the sort and grade fields.
        BuryUtil.click(R.string.xesmall_click_02_26_011, getBurySortType(), getSetUserGradeId(), getCurUserGradeId(), keyword, opTitle, sourceId, "");
    }
}
