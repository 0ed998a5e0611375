/*
 * Shows creator search results as a growing list that only loads more by pulling up at the bottom,
 * since pull-to-refresh is turned off. The presenter is injected through setPresenter, and each
 * pull-up gesture asks it for the next page. The presenter then returns each page through addData.
 * The first non-empty page creates the layout manager and adapter. Later pages are appended and
 * announced as an inserted range, so RecyclerView animates only the new rows. After each batch the
 * load-more footer is closed, and it is locked once the list reaches the reported total or a batch
 * comes back empty.
 */
package com.evrirex.parentsmeeting.modules.contentcenter.search.page.result.mvp.creator;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.evrirex.lib.frameutils.string.XesEmptyUtils;
import com.evrirex.parentsmeeting.modules.contentcenter.R;
import com.evrirex.parentsmeeting.modules.contentcenter.search.page.result.mode.SearchResultCreatorEntity;
import com.evrirex.parentsmeeting.modules.contentcenter.search.page.result.mode.SearchResultMergeEntity;
import com.evrirex.parentsmeeting.modules.contentcenter.search.page.result.mvp.SearchResultContract;
import com.evrirex.parentsmeeting.modules.contentcenter.search.page.result.mvp.creator.item.SearchResultCreaorAdapter;
import com.evrirex.parentsmeeting.modules.contentcenter.search.page.result.mvp.merge.SearchResultMergeAdapter;
import com.evrirex.ui.smartrefresh.SmartRefreshLayout;
import com.evrirex.ui.smartrefresh.api.RefreshLayout;
import com.evrirex.ui.smartrefresh.listener.OnLoadMoreListener;

import java.util.List;

public class SearchResultCreatorPager
        implements SearchResultContract.ISearchResultCreatorView<SearchResultMergeEntity, SearchResultCreatorEntity.ItemEntity> {

    Context mContext;
    RecyclerView recyclerView;
    SmartRefreshLayout smartRefreshLayout;
    private View mView;
    private SearchResultCreaorAdapter searchCreatorAdapter;

    ImageView ivBack;

    SearchResultContract.ISearchResultCreatorPresenter presenter;

    String keyWord;

    /**
     * With a non-null container, View.inflate attaches the layout to it and returns the container,
     * so mView and the lookups in initView cover the whole container; keyWord is only read later,
     * when addData builds the adapter.
     */
    public SearchResultCreatorPager(Context context, ViewGroup container, String keyWord) {
        this.mContext = context;
        this.mView = View.inflate(context, R.layout.layout_search_result_creator, container);
        initView();
        this.keyWord = keyWord;
    }

    void initView() {
        recyclerView = mView.findViewById(R.id.recyclerView_search_result_creator);
        smartRefreshLayout = mView.findViewById(R.id.srl_search_result_creator);
        // Only load-more is used; the list is never reloaded from the top.
        smartRefreshLayout.setEnableRefresh(false);
        initListener();
    }

    void initListener() {
        smartRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // Before setPresenter has run, the gesture does nothing here.
                if (presenter != null)
                    presenter.getMoreData();
            }
        });
    }


    @Override
    public void setPresenter(SearchResultContract.ISearchResultCreatorPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public View getView() {
        return mView;
    }

    @Override
    public void addData(final SearchResultMergeEntity mergeEntity, List<SearchResultCreatorEntity.ItemEntity> results, int page) {
        if (results != null && results.size() > 0) {
            // The adapter is created lazily on the first non-empty batch and keeps the merge
            // entity, keyword and presenter from that moment.
            if (searchCreatorAdapter == null) {
                recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
                searchCreatorAdapter = new SearchResultCreaorAdapter(mContext,
                        mergeEntity, new SearchResultMergeAdapter.OnItemClickListener() {
                    @Override
                    public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                        if (presenter != null) {
                            // The clicked item is looked up by adapter position in the creator
                            // list of the merge entity captured from this first call.
                            SearchResultCreatorEntity.ItemEntity itemEntity = mergeEntity.getSearchResultCreatorEntity()
                                    .getList().get(position);
                            // The position becomes the order id, e.g. position 3 is sent as "3";
                            // classify id and subtitle are empty.
                            presenter.clickCreatorItem(view, itemEntity.getCreatorId(),
                                    itemEntity.getCreatorName(), "",
                                    "", position + "");
                        }
                    }
                }, keyWord, presenter);
                recyclerView.setAdapter(searchCreatorAdapter);
            } else {
//                初始数据的size
                int startPosition = searchCreatorAdapter.getListSize();
                if (XesEmptyUtils.isNotEmpty(results)) {
                    searchCreatorAdapter.addEntity(results);
                    // 根据原始的最后一个位置，通知更多的数据插入，带有动画效果
                    recyclerView.getAdapter().notifyItemRangeInserted(startPosition, results.size());
                }
            }
            // Stops the footer's loading state for this batch.
            smartRefreshLayout.finishLoadMore();
            if (mergeEntity != null && mergeEntity.getSearchResultCreatorEntity() != null) {
                // Exact equality with the server total, e.g. total 23 and 23 rows held locks
                // further loading; any other count re-enables it.
                if (mergeEntity.getSearchResultCreatorEntity().getTotal() == searchCreatorAdapter.getListSize()) {
                    smartRefreshLayout.finishLoadMoreWithNoMoreData();
                } else {
                    smartRefreshLayout.setNoMoreData(false);
                }
            }
        } else {
            // A null or empty batch, including an empty first page, permanently marks the list as
            // having no more data.
            smartRefreshLayout.finishLoadMoreWithNoMoreData();
        }
    }


    @Override
    public void destory() {

    }

    /**
     * Callback shape for reporting a finished asynchronous inflation with the view, an int and the
     * parent.
     */
    public interface AsyncInflateCallBack {

//        异步加载结束
        void onInflateFinished(View view, int i, ViewGroup viewGroup);
    }

}
