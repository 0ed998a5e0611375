/*
 * Shows the recommendation page used when a search has no results: a loading and error view plus a
 * list of recommended words and courses. A presenter drives it. It passes in the keyword with
 * setKeyWord and calls showLoading, then calls either addData with a merge entity or
 * onLoadDataFailure with a message; a tap on the error view asks it to search again. addData fills
 * or refreshes the course adapter and then reports an exposure event with comma-joined recommended
 * course ids and words.
 */
package com.evrirex.parentsmeeting.modules.xesmall.activity.search.page.result.mvp.recommond;

import android.content.Context;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.evrirex.common.base.BasePager;
import com.evrirex.parentsmeeting.modules.xesmall.R;
import com.evrirex.parentsmeeting.modules.xesmall.activity.search.page.result.mode.SearchResultMergeEntity;
import com.evrirex.parentsmeeting.modules.xesmall.activity.search.page.result.mvp.SearchResultContract;
import com.evrirex.parentsmeeting.modules.xesmall.business.CourseSearchBll;
import com.evrirex.parentsmeeting.modules.xesmall.entity.list.CourseListItemEntity;
import com.evrirex.ui.dataload.DataLoadView;
import com.evrirex.ui.smartrefresh.footer.ClassicsFooter;

public class NewSearchResultRecmdPager extends BasePager implements SearchResultContract.ISearchResultRecmdView<SearchResultMergeEntity> {
    private RecyclerView rcyRecommendCourses;
    private SearchResultRecmdCourseAdapter courseAdapter;
    private CourseSearchBll courseSearchBll;
    private SearchResultMergeEntity mergeEntity;
    private DataLoadView dataLoadView;
    private SearchResultContract.ISearchResultRecmdPresenter searchResultRecmdPresenter;
    private String keyword;

    public NewSearchResultRecmdPager(Context containerContext, SearchResultContract.ISearchResultRecmdPresenter presenter) {
        super(containerContext);
        initEvent();
        searchResultRecmdPresenter = presenter;
        if (searchResultRecmdPresenter != null) {
            searchResultRecmdPresenter.setView(this);
        }
        initData();
        initListener();
    }

    @Override
    public View initView() {
        mView = View.inflate(mContext, R.layout.page_course_search_no_result_recmd, null);
        rcyRecommendCourses = mView.findViewById(R.id.rcy_course_search_no_result_recommend_courses);
        rcyRecommendCourses.setNestedScrollingEnabled(true);
        // REFRESH_FOOTER_NOTHING is a static field, so this text applies to every ClassicsFooter
        // that reads it after this page is built, not just this page.
        ClassicsFooter.REFRESH_FOOTER_NOTHING = "没有更多课程了";
        dataLoadView = mView.findViewById(R.id.dlv_search_result_merge);
        dataLoadView.setShowLoadingBackground(false);
        return mView;
    }

    @Override
    public void initData() {

    }

    @Override
    public void initListener() {
        super.initListener();
        // dataLoadView is assigned only in initView, so initView must have run before this. A
        // retry tap runs a fresh search with the keyword last given to setKeyWord, which is still
        // null if none was set.
        dataLoadView.setOnClickListener(new DataLoadView.OnClickLoadListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                if (searchResultRecmdPresenter != null) {
                    searchResultRecmdPresenter.search(keyword);
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
    }

    public void initEvent() {

    }

    @Override
    public void setPresenter(SearchResultContract.ISearchResultRecmdPresenter presenter) {
        searchResultRecmdPresenter = presenter;
    }

    @Override
    public void addData(SearchResultMergeEntity entity) {
        // Hides the loader and makes the list visible before binding, so a list hidden by
        // showLoading or onLoadDataFailure reappears.
        hideLoading();
        // Kept so the item click handler below resolves positions against the latest entity.
        mergeEntity = entity;
        setRecommendCourses(entity);
        //无结果曝光

        //无结果召回课
        String courseRecmdCourseId = "";
        // Joins course ids with commas and no spaces: ids 101, 102, 103 give "101,102,103", and an
        // empty or missing list leaves "".
        if (noResultCourseEntityEmpty(entity)) {
            for (int i = 0; i < entity.getNoResultEntity().getCourseList().size(); i++) {
                CourseListItemEntity courseListItemEntity = entity.getNoResultEntity().getCourseList().get(i);
                if (i != 0) {
                    courseRecmdCourseId += ",";
                }
                courseRecmdCourseId += courseListItemEntity.getCourseId();
            }
        }
        //无结果召回词
        String wordRecmdWordsList = "";
        // Same joining for the recommended words, e.g. ["math", "english"] gives "math,english".
        boolean isHaveRecmdWord = noResultWordEntityEmpty(entity);
        if (isHaveRecmdWord) {
            for (int i = 0; i < entity.getNoResultEntity().getWords().size(); i++) {
                if (i != 0) {
                    wordRecmdWordsList += ",";

                }
                wordRecmdWordsList += entity.getNoResultEntity().getWords().get(i);

            }
        }
        String wordRecmdCourseId = "";
        // The word-course id argument is always sent as an empty string.
        searchResultRecmdPresenter.buryShowResultNoResultPager(keyword, wordRecmdWordsList, courseRecmdCourseId, wordRecmdCourseId);

    }

    /**
     * Returns true only when the entity, its no-result part and its course list are all non-null
     * and the list has at least one course; the loop in addData runs only in that case.
     */
    boolean noResultCourseEntityEmpty(SearchResultMergeEntity entity) {
        if (entity != null && entity.getNoResultEntity() != null && entity.getNoResultEntity().getCourseList() != null && entity.getNoResultEntity().getCourseList().size() != 0) {
            return true;
        }
        return false;
    }

    /**
     * Same check as the course version, applied to the recommended words list.
     */
    boolean noResultWordEntityEmpty(SearchResultMergeEntity entity) {
        if (entity != null && entity.getNoResultEntity() != null && entity.getNoResultEntity().getWords() != null && entity.getNoResultEntity().getWords().size() != 0) {
            return true;
        }
        return false;
    }

    public void setRecommendCourses(SearchResultMergeEntity entity) {
        setRecommendCourses(entity, false);
    }

    public void setRecommendCourses(SearchResultMergeEntity entity, boolean limit) {
        if (rcyRecommendCourses != null) {
            // recType 0 hides the list and returns before any adapter work, so the no-result part
            // is only touched for other types.
            if (entity.getRecType() == 0) {
                rcyRecommendCourses.setVisibility(View.GONE);
                return;
            }
            rcyRecommendCourses.setVisibility(View.VISIBLE);
            entity.getNoResultEntity().getCourseList();
            // The adapter, layout manager and divider are set up once. Later calls only swap the
            // entity and refresh, which keeps the divider decoration from being added a second
            // time.
            if (courseAdapter == null) {
                courseAdapter = new SearchResultRecmdCourseAdapter(mContext, entity, keyword, new SearchResultRecmdCourseAdapter.OnItemClickListener() {
                    @Override
                    public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                        if (searchResultRecmdPresenter != null) {
                            // Clamps to the last course: with 3 courses, a position of 3 or more
                            // becomes 2, so the get below stays in range for a non-empty list.
                            if (position >= mergeEntity.getNoResultEntity().getCourseList().size()) {
                                position = mergeEntity.getNoResultEntity().getCourseList().size() - 1;
                            }
                            // Reports the clicked course id; CourseRecmdVH already passes a course
                            // index rather than an adapter position.
                            searchResultRecmdPresenter.clickItem(view, position, mergeEntity.getNoResultEntity().getCourseList().get(position).getCourseId());
                        }
                    }

                    @Override
                    public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                        return false;
                    }
                }, searchResultRecmdPresenter);
                rcyRecommendCourses.setLayoutManager(new LinearLayoutManager(mContext));
                DividerItemDecoration dividerItemDecoration = new DividerItemDecoration(mContext, DividerItemDecoration.VERTICAL);
                dividerItemDecoration.setDrawable(mContext.getResources().getDrawable(R.drawable.shape_divider_h_1dp));
                rcyRecommendCourses.addItemDecoration(dividerItemDecoration);
                rcyRecommendCourses.setAdapter(courseAdapter);
            } else {
                courseAdapter.setSearchResultMergeEntity(entity);
                courseAdapter.notifyDataSetChanged();
            }
        }
    }

    @Override
    public void setKeyWord(String keyWord) {
        this.keyword = keyWord;
    }

    @Override
    public void showLoading() {
        // The list is made INVISIBLE rather than GONE, so it keeps its layout space while the
        // loader shows.
        if (dataLoadView != null) {
            dataLoadView.showLoadingView();
            dataLoadView.setVisibility(View.VISIBLE);
        }
        if (rcyRecommendCourses != null) {
            rcyRecommendCourses.setVisibility(View.INVISIBLE);
        }
    }

    @Override
    public void hideLoading() {
        if (dataLoadView != null) {
            dataLoadView.hideLoadingView();
            dataLoadView.setVisibility(View.GONE);
        }
        if (rcyRecommendCourses != null) {
            rcyRecommendCourses.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onLoadDataFailure(String msg) {
        // Resets the loading state first, then shows the error view with msg; the list stays
        // hidden until a later addData calls hideLoading.
        hideLoading();
        if (dataLoadView != null) {
            dataLoadView.setWebErrorTipResource(msg);
            dataLoadView.showErrorView(1, 1);
            dataLoadView.setVisibility(View.VISIBLE);
        }
        if (rcyRecommendCourses != null) {
            rcyRecommendCourses.setVisibility(View.INVISIBLE);
        }
    }
}
