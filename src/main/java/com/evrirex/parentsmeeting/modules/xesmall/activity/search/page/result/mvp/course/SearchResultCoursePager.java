/*
 * A search-results page for courses that inflates its layout, registers itself as the presenter's
 * view, and shows courses through SearchResultCourseAdapter. Pull-to-refresh is off; loading more
 * asks the presenter for module 2 data, and the presenter replies through setData. A module 2
 * reply with an adapter already in place is appended, and any other reply replaces the adapter.
 * After each reply, the course total is compared with the list size to decide whether the footer
 * shows that no more data remains.
 */
package com.evrirex.parentsmeeting.modules.xesmall.activity.search.page.result.mvp.course;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.evrirex.parentsmeeting.modules.xesmall.R;
import com.evrirex.parentsmeeting.modules.xesmall.activity.search.page.result.mode.SearchResultMergeEntity;
import com.evrirex.parentsmeeting.modules.xesmall.activity.search.page.result.mvp.SearchResultContract;
import com.evrirex.parentsmeeting.modules.xesmall.activity.search.page.result.mvp.merge.SearchResultMergeAdapter;
import com.evrirex.parentsmeeting.modules.xesmall.entity.list.CourseListItemEntity;
import com.evrirex.ui.smartrefresh.SmartRefreshLayout;

import java.util.List;

public class SearchResultCoursePager implements SearchResultContract.ISearchResultCourseView<CourseListItemEntity> {
    private View mView;
    RecyclerView recyclerView;
    TextView tvFilter;
    SmartRefreshLayout smartRefreshLayout;
    private Context mContext;
    SearchResultContract.ISearchResultCoursePresenter presenter;
    private SearchResultCourseAdapter searchResultCourseAdapter;
    private String keyWord;

    public SearchResultCoursePager(Context context, SearchResultContract.ISearchResultCoursePresenter presenter, String keyWord) {
        this.mContext = context;
        this.presenter = presenter;
        this.keyWord = keyWord;
        // The pager is registered before its views exist, so any presenter callback made inside
        // setView runs before initView.
        if (presenter != null) {
            presenter.setView(this);
        }
        // initView must run before initListener, because the listeners are attached to the views
        // it finds.
        initView();
        initListener();
    }

    void initView() {
        mView = View.inflate(mContext, R.layout.page_search_result_course, null);
        recyclerView = mView.findViewById(R.id.recyclerview_search_result_course);
        tvFilter = mView.findViewById(R.id.tv_course_search_filter_multi_select_bar);
        smartRefreshLayout = mView.findViewById(R.id.smartrefresh_search_result_course);
    }

    void initListener() {
        tvFilter.setOnClickListener(v -> {
            if (presenter != null) {
                presenter.clickFilter(v);
            }
            // Stops any running fling before the filter bar is highlighted.
            recyclerView.stopScroll();

            setFilterBarStyle(true);

        });

        smartRefreshLayout.setEnableRefresh(false);
        smartRefreshLayout.setOnLoadMoreListener(refreshLayout -> {
            if (presenter != null) {
                // Module 2 matches the append branch in setData; the second argument is null.
                presenter.getMoreData(2, null);
            }
        });
    }

    @Override
    public void setFilterBarStyle(boolean open) {
        // Open uses the red text color and red icon, and closed uses the dark text and gray icon,
        // with the icon placed on the right.
        tvFilter.setTextColor(open ? mContext.getResources().getColor(R.color.COLOR_FF5E50) : mContext.getResources().getColor(R.color.COLOR_212831));
        tvFilter.setCompoundDrawablesWithIntrinsicBounds(0, 0, open ?
                R.drawable.ic_course_filter_red : R.drawable.ic_course_filter_gray, 0);
    }

    @Override
    public View getView() {
        return mView;
    }

    @Override
    public void setData(SearchResultMergeEntity searchResultMergeEntity, List<CourseListItemEntity> courseList, int module) {
        // Appending needs an existing adapter; the first reply, or one from any other module,
        // takes the rebuild branch.
        if (searchResultCourseAdapter != null && module == 2) {
            int currentSize = searchResultCourseAdapter.getListSize();
            // The adapter keeps the entity it was built with, so the new items go into that
            // entity's list and the entity passed here is used only for the total check below.
            searchResultCourseAdapter.addList(courseList);
            // For example, 10 rows with 10 more added notifies an insert at index 10 with count
            // 10.
            recyclerView.getAdapter().notifyItemRangeInserted(currentSize, searchResultCourseAdapter.getListSize() - currentSize);
        } else {
            recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
            // The click listener looks up the clicked course in this call's entity by position.
            searchResultCourseAdapter = new SearchResultCourseAdapter(mContext, searchResultMergeEntity, new SearchResultMergeAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                    if (presenter != null) {
                        presenter.clickCourseItem(view, (CourseListItemEntity) searchResultMergeEntity.getCourseList().get(position), position);
                    }
                }
            }, presenter, keyWord);
            recyclerView.setAdapter(searchResultCourseAdapter);
        }

        // The footer shows no more data only when the list size exactly equals the reported total;
        // otherwise loading can be triggered again.
        if (searchResultMergeEntity.getSearchResultCourseEntity().getTotal() == searchResultCourseAdapter.getListSize()) {
            smartRefreshLayout.finishLoadMoreWithNoMoreData();
        } else {
            smartRefreshLayout.finishLoadMore();
        }
    }

    @Override
    public void finishLoadMore() {
        // Guarded so it does nothing if the refresh layout was not found.
        if (smartRefreshLayout != null)
            smartRefreshLayout.finishLoadMore();

    }

    @Override
    public void setPresenter(SearchResultContract.ISearchResultCoursePresenter presenter) {
        this.presenter = presenter;
    }
}
