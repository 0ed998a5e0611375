/*
 * Shows the course "more" page: a filter bar over a list that loads more pages on pull-up but
 * cannot be refreshed. The constructor binds the presenter, inflates the layout and then attaches
 * listeners. The presenter answers through setData, where type 2 appends a page to the current
 * adapter and any other type builds a new adapter. After each setData call the load-more state is
 * recomputed from the held count and the total in the course entity. destory clears the presenter,
 * and every listener checks for null before calling it.
 */
package com.evrirex.parentsmeeting.modules.contentcenter.search.page.result.mvp.course;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.evrirex.lib.frameutils.string.XesEmptyUtils;
import com.evrirex.parentsmeeting.modules.contentcenter.R;
import com.evrirex.parentsmeeting.modules.contentcenter.search.page.result.mode.SearchResultMergeEntity;
import com.evrirex.parentsmeeting.modules.contentcenter.search.page.result.mvp.SearchResultContract;
import com.evrirex.parentsmeeting.modules.contentcenter.search.page.result.mvp.merge.SearchResultMergeAdapter;
import com.evrirex.ui.entity.coursecard.CourseListItemEntity;
import com.evrirex.ui.smartrefresh.SmartRefreshLayout;
import com.evrirex.ui.smartrefresh.api.RefreshLayout;
import com.evrirex.ui.smartrefresh.listener.OnLoadMoreListener;

import java.util.List;

/**
 * 搜索结果课程更多Pager
 */
public class SearchResultCoursePager implements SearchResultContract.ISearchResultCourseView<CourseListItemEntity> {

    /**
     * Stays null until initView inflates the layout.
     */
    private View mView;

    /**
     * 搜索结果课程筛选条
     */
    TextView tvFilter;

    /**
     * 搜索结果课程列表
     */
    RecyclerView recyclerView;

    /**
     * 搜索结果课程列表刷新
     */
    SmartRefreshLayout smartRefreshLayout;

    SearchResultContract.ISearchResultCoursePresenter presenter;

    /**
     * Created by the first setData that is not an append, and replaced by each later one.
     */
    private SearchResultCourseAdapter searchResultCourseAdapter;

    private Context mContext;

    private String keyWord;

    public SearchResultCoursePager(Context context, SearchResultContract.ISearchResultCoursePresenter presenter, String keyWord) {
        this.mContext = context;
        this.presenter = presenter;
        this.keyWord = keyWord;
        // The presenter is bound before inflation, so getView returns null if the presenter asks
        // for it inside setView.
        if (null != presenter) {
            presenter.setView(this);
        }
        // initView must run before initListener, because the listeners attach to the views it
        // finds.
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
        tvFilter.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The presenter is told first; then the scroll is stopped and the bar switches to
                // its highlighted style.
                if (null != presenter) {
                    presenter.clickFilter(v);
                }
                recyclerView.stopScroll();
                setFilterBarStyle(true);
            }
        });
        // Only the load-more gesture is active on this list.
        smartRefreshLayout.setEnableRefresh(false);
        smartRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                if (null != presenter) {
                    // Page requests carry type 2 and no DataLoadEntity, which routes the reply
                    // into the append branch of setData.
                    presenter.getMoreData(2, null);
                }
            }
        });
    }

    /**
     * 设置筛选条的样式
     */
    @Override
    public void setFilterBarStyle(boolean style) {
        // true gives COLOR_FF5E50 text with the red filter icon; false gives COLOR_333333 text
        // with the gray icon.
        tvFilter.setTextColor(mContext.getResources().getColor(style ? R.color.COLOR_FF5E50 : R.color.COLOR_333333));
        tvFilter.setCompoundDrawablesWithIntrinsicBounds(0, 0, style ? R.drawable.ic_course_filter_red : R.drawable.ic_course_filter_gray, 0);
    }

    @Override
    public View getView() {
        return mView;
    }

    @Override
    public void setData(final SearchResultMergeEntity data, List<CourseListItemEntity> list, int type) {
        // The append path needs an existing adapter and type 2. A first load or any other type
        // rebuilds the layout manager and adapter and drops the old rows.
        if (null != searchResultCourseAdapter && type == 2) {
            // The size is taken before addList, so with 10 rows held and 5 new ones the range
            // inserted starts at 10 with count 5.
            int startPosition = searchResultCourseAdapter.getListSize();
            if (XesEmptyUtils.isNotEmpty(list)) {
                searchResultCourseAdapter.addList(list);
                recyclerView.getAdapter().notifyItemRangeInserted(startPosition, list.size());
            }
        } else {
            recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
            // The new adapter keeps the same keyword and presenter as this pager.
            recyclerView.setAdapter(searchResultCourseAdapter = new SearchResultCourseAdapter(mContext, data, new SearchResultMergeAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                    if (null != presenter) {
                        // data is the entity the adapter appends to, so clicks on rows from later
                        // pages still find their course here.
                        presenter.clickCourseItem(view, data.getCourseList().get(position), position);
                    }
                }

            }, presenter, keyWord));

        }

        // The running load-more animation is ended on both paths before the no-more state is
        // decided.
        smartRefreshLayout.finishLoadMore();
        if (null != data && null != data.getSearchResultCourseEntity()) {
            // Load-more stops when the held count reaches or passes the server total, for
            // example a total of 30 with 30 loaded, or when a load-more page comes back empty.
            // A smaller count otherwise re-enables it.
            if (searchResultCourseAdapter.getListSize() >= data.getSearchResultCourseEntity().getTotal()
                    || (type == 2 && XesEmptyUtils.isEmpty(list))) {
                smartRefreshLayout.finishLoadMoreWithNoMoreData();
            } else {
                smartRefreshLayout.setNoMoreData(false);
            }
        }
    }


    @Override
    public void finishLoadMore() {
        // Guarded in case this is called before the layout is inflated.
        if (null != smartRefreshLayout) {
            smartRefreshLayout.finishLoadMore();
        }
    }

    @Override
    public void setPresenter(SearchResultContract.ISearchResultCoursePresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void destory() {
        // Afterwards, presenter calls in the click and load-more listeners are skipped, but the
        // filter bar still stops scrolling and changes style.
        this.presenter = null;
    }

}
