/*
 * Shows recommended courses on the page reached when a search has no direct results, and retries
 * the search when the load view is tapped. The constructor binds a presenter through setView.
 * addData then hides the loader, hands the entity to the presenter, fills or refreshes the course
 * list, and reports an exposure event listing the shown course ids and suggested words.
 * showLoading, hideLoading and onLoadDataFailure switch between the load view and the list.
 * initListener uses dataLoadView, so initView must have created the views before the constructor
 * reaches that call.
 */
package com.evrirex.parentsmeeting.modules.contentcenter.search.page.result.mvp.recommond;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.evrirex.common.base.BasePager;
import com.evrirex.parentsmeeting.modules.contentcenter.R;
import com.evrirex.parentsmeeting.modules.contentcenter.search.http.CourseSearchBll;
import com.evrirex.parentsmeeting.modules.contentcenter.search.page.result.mode.SearchResultMergeEntity;
import com.evrirex.parentsmeeting.modules.contentcenter.search.page.result.mvp.SearchResultContract;
import com.evrirex.ui.dataload.DataLoadView;
import com.evrirex.ui.entity.coursecard.CourseListItemEntity;
import com.evrirex.ui.smartrefresh.footer.ClassicsFooter;

public class NewSearchResultRecmdPager extends BasePager implements SearchResultContract.ISearchResultRecmdView<SearchResultMergeEntity> {

    private CourseSearchBll courseSearchBll;
    private SearchResultRecmdCourseAdapter courseAdapter;
    private DataLoadView dataLoadView;
    private RecyclerView rcyRecommendCourses;
    private SearchResultContract.ISearchResultRecmdPresenter searchResultRecmdPresenter;
    private String keyword;
    private SearchResultMergeEntity mergeEntity;

    public NewSearchResultRecmdPager(Context mContext, SearchResultContract.ISearchResultRecmdPresenter searchResultRecmdPresenter) {
        super(mContext);
        initEvent();
        this.searchResultRecmdPresenter = searchResultRecmdPresenter;
        if (searchResultRecmdPresenter != null) {
            this.searchResultRecmdPresenter.setView(this);
        }
        initData();
        initListener();
    }

    public void initEvent() {

    }

    @Override
    public View initView() {
        mView = View.inflate(mContext, R.layout.page_course_search_no_result_recmd, null);
        rcyRecommendCourses = mView.findViewById(R.id.rcy_course_search_no_result_recommend_courses);
        rcyRecommendCourses.setNestedScrollingEnabled(true);
        // REFRESH_FOOTER_NOTHING is a static field of ClassicsFooter, so this text applies to
        // every footer of that class, not just this page.
        ClassicsFooter.REFRESH_FOOTER_NOTHING = "没有更多课程了";
        dataLoadView = (DataLoadView) mView.findViewById(R.id.dlv_search_result_merge);
        dataLoadView.setShowLoadingBackground(false);
        return mView;
    }

    @Override
    public void initListener() {
        super.initListener();
        // The retry uses the keyword last passed to setKeyWord, which is null until that has been
        // called.
        dataLoadView.setOnClickListener(new DataLoadView.OnClickLoadListener() {
            @Override
            public void onClick(View v) {
                if (searchResultRecmdPresenter != null) {
                    searchResultRecmdPresenter.search(keyword);
                }
            }
        });
    }

    @Override
    public void initData() {
    }

    @Override
    public void setPresenter(SearchResultContract.ISearchResultRecmdPresenter presenter) {
        searchResultRecmdPresenter = presenter;
    }

    @Override
    public void destory() {
        searchResultRecmdPresenter = null;
        this.mContext = null;
    }

    @Override
    public void addData(SearchResultMergeEntity entity) {
        hideLoading();
        mergeEntity = entity;
        // The presenter is used here without a null check, so addData requires one to be attached.
        searchResultRecmdPresenter.setEntity(entity);
        setRecommendCourses(entity);
        StringBuilder coursesIdSb = new StringBuilder();
        // True only when a course list is present and non-empty. For course ids 11, 12 and 13 the
        // loop builds "11,12,13", with commas only between items; with no courses the string stays
        // empty.
        if (noResultCourseEntityEmpty(entity)) {
            for (int j = 0; j < entity.getNoResultEntity().getCourseList().size(); j++) {
                CourseListItemEntity item = entity.getNoResultEntity().getCourseList().get(j);
                if (j != 0) {
                    coursesIdSb.append(",");
                }
                coursesIdSb.append(item.getCourseId());
            }
        }



        //重新搜索词集合
        StringBuilder wordsSb = new StringBuilder();
        // The suggested words are joined the same way, so no words leaves an empty string.
        if (noResultWordEntityEmpty(entity)) {
            for (int j = 0; j < entity.getNoResultEntity().getWords().size(); j++) {
                String item = entity.getNoResultEntity().getWords().get(j);
                if (j != 0) {
                    wordsSb.append(",");
                }
                wordsSb.append(item);
            }
        }

        // Keyword, words and course ids are reported together, and the fourth argument is always
        // empty here.
        searchResultRecmdPresenter.buryShowResultNoResultPager(keyword,
                wordsSb.toString(),coursesIdSb.toString(),"");
    }

    /**
     * Each level is checked before the next one is dereferenced, so a missing no-result entity or
     * course list yields false instead of throwing.
     */
    boolean noResultCourseEntityEmpty(SearchResultMergeEntity entity){
        return entity != null && entity.getNoResultEntity() != null
                && entity.getNoResultEntity().getCourseList() != null
                && entity.getNoResultEntity().getCourseList().size() != 0;
    }
    boolean noResultWordEntityEmpty(SearchResultMergeEntity entity){
        return entity != null && entity.getNoResultEntity() != null
                && entity.getNoResultEntity().getWords() != null
                && entity.getNoResultEntity().getWords().size() != 0;
    }

    /**
     * 设置推荐内容
     */
    public void setRecommendCourses(SearchResultMergeEntity _mergeEntity) {
        setRecommendCourses(_mergeEntity, false);
    }

    /**
     * 设置推荐内容
     */
    public void setRecommendCourses(final SearchResultMergeEntity _mergeEntity, boolean loadMore) {
        // Nothing is shown until initView has created the list.
        if (rcyRecommendCourses != null) {
                // With recType 0 the list is hidden, and the method returns before creating or
                // updating the adapter, so the adapter keeps its previous entity.
                if(_mergeEntity.getRecType() == 0){
                    rcyRecommendCourses.setVisibility(View.GONE);
                    return;
                }else{
                    rcyRecommendCourses.setVisibility(View.VISIBLE);
                }
            _mergeEntity.getNoResultEntity().getCourseList();
            // The click listener below reads this field at tap time, so clicks index the course
            // list of the most recently set entity.
            mergeEntity = _mergeEntity;
            // Adapter, layout manager and divider are set up only on the first call. Later calls
            // swap the entity and notify, so decorations do not stack.
            if (courseAdapter == null) {
                courseAdapter = new SearchResultRecmdCourseAdapter(mContext, _mergeEntity,
                        keyword, new SearchResultRecmdCourseAdapter.OnItemClickListener() {
                    @Override
                    public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                        if(searchResultRecmdPresenter != null){
                            int tempP = position;
                            // Positions past the end are clamped to the last course. With 3
                            // courses, position 3 maps to index 2.
                            if(position >= mergeEntity.getNoResultEntity().getCourseList().size()){
                                tempP = mergeEntity.getNoResultEntity().getCourseList().size() -1;
                            }
                            searchResultRecmdPresenter.clickItem(view,tempP, mergeEntity.getNoResultEntity().getCourseList().get(tempP).getCourseId());
                        }
                    }

                    @Override
                    public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                        return false;
                    }
                }, searchResultRecmdPresenter);
                rcyRecommendCourses.setLayoutManager(new LinearLayoutManager(mContext));
                // 添加分割线
                DividerItemDecoration dividerItemDecoration=new DividerItemDecoration(mContext, DividerItemDecoration.VERTICAL);
                Drawable divider = mContext.getResources().getDrawable(R.drawable.shape_divider_h_1dp);
                dividerItemDecoration.setDrawable(divider);
                rcyRecommendCourses.addItemDecoration(dividerItemDecoration);
                rcyRecommendCourses.setAdapter(courseAdapter);
            } else {
                courseAdapter.setSearchResultMergeEntity(_mergeEntity);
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
        if (dataLoadView != null) {
            dataLoadView.showLoadingView();
            dataLoadView.setVisibility(View.VISIBLE);
        }
        if (rcyRecommendCourses != null) {
            // INVISIBLE rather than GONE keeps the list's layout space while the loader shows.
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
        // hideLoading resets the views first, then the load view is shown again as an error. This
        // leaves the list hidden and the error view tappable for the retry set up in initListener.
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
