/*
 * Shows creator search results as a vertical list that only supports load-more. Pulling up asks
 * the presenter for the next page, and each page that comes back goes to addData. addData builds
 * the adapter on the first page and appends rows on later ones. The adapter is built around the
 * first merge entity it receives and uses that entity's creator list as its data, so later pages
 * are added into that same list. The presenter arrives later through setPresenter, so every call
 * into it is guarded against null.
 */
package com.evrirex.parentsmeeting.modules.xesmall.activity.search.page.result.mvp.creator;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.evrirex.parentsmeeting.modules.xesmall.R;
import com.evrirex.parentsmeeting.modules.xesmall.activity.search.page.result.mode.SearchResultCreatorEntity;
import com.evrirex.parentsmeeting.modules.xesmall.activity.search.page.result.mode.SearchResultMergeEntity;
import com.evrirex.parentsmeeting.modules.xesmall.activity.search.page.result.mvp.SearchResultContract;
import com.evrirex.parentsmeeting.modules.xesmall.activity.search.page.result.mvp.creator.item.SearchResultCreaorAdapter;
import com.evrirex.parentsmeeting.modules.xesmall.activity.search.page.result.mvp.merge.SearchResultMergeAdapter;
import com.evrirex.ui.smartrefresh.SmartRefreshLayout;
import com.evrirex.ui.smartrefresh.api.RefreshLayout;
import com.evrirex.ui.smartrefresh.listener.OnLoadMoreListener;

import java.util.List;

public class SearchResultCreatorPager implements SearchResultContract.ISearchResultCreatorView<SearchResultMergeEntity, SearchResultCreatorEntity.ItemEntity> {


    Context mContext;
    private View mView;

    RecyclerView recyclerView;
    SmartRefreshLayout smartRefreshLayout;
    SearchResultContract.ISearchResultCreatorPresenter presenter;

    ImageView ivBack;
    String keyWord;

    public SearchResultCreatorPager(Context mContext, ViewGroup viewGroup, String keyWord) {
        this.mContext = mContext;
        // With viewGroup as root, the layout is attached to it and inflate returns viewGroup
        // itself, so mView is that parent rather than the layout's own top view.
        mView = View.inflate(mContext, R.layout.layout_search_result_creator, viewGroup);
        initView();
        // keyWord is set after initView because initView does not read it; it is first needed when
        // addData builds the adapter.
        this.keyWord = keyWord;
    }


    void initView() {
        recyclerView = mView.findViewById(R.id.recyclerView_search_result_creator);
        smartRefreshLayout = mView.findViewById(R.id.srl_search_result_creator);
        // Pull-to-refresh is switched off, so only loading more at the bottom is active.
        smartRefreshLayout.setEnableRefresh(false);
        initListener();
    }


    void initListener() {
        smartRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                if (presenter != null) {
                    presenter.getMoreData();
                }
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

    private SearchResultCreaorAdapter searchCreatorAdapter;

    @Override
    public void addData(SearchResultMergeEntity mergeEntity, List<SearchResultCreatorEntity.ItemEntity> list, int page) {
        // A null or empty page ends paging at once, so the footer stops asking for more; if the
        // first page is empty, no adapter is ever built.
        if (list == null || list.size() <= 0) {
            smartRefreshLayout.finishLoadMoreWithNoMoreData();
            return;
        }
        // On the first page the rows come from mergeEntity's creator list, not from list, which
        // here only decides the empty case.
        if (searchCreatorAdapter == null) {
            LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mContext);
            recyclerView.setLayoutManager(linearLayoutManager);
            searchCreatorAdapter = new SearchResultCreaorAdapter(mContext, mergeEntity, new SearchResultMergeAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(View view, RecyclerView.ViewHolder holder, int pos) {
                    if (presenter != null) {
                        // The clicked row is read from the first merge entity, whose list is the
                        // one the adapter appends to, so pos matches the row shown.
                        SearchResultCreatorEntity.ItemEntity data = mergeEntity.getSearchResultCreatorEntity().
                                getList().get(pos);
                        presenter.clickCreatorItem(view, data.getCreatorId(), data.getCreatorName(), "", ""
                                , "" + pos);
                    }
                }
            }, keyWord, presenter);
            recyclerView.setAdapter(searchCreatorAdapter);
        } else {
            // oldSize is read before appending so the insert notification covers just the new
            // rows; with 10 rows shown and 10 more arriving, the insert starts at 10 and spans 10
            // items.
            int oldSize = searchCreatorAdapter.getListSize();
            searchCreatorAdapter.addEntity(list);
            recyclerView.getAdapter().notifyItemRangeInserted(oldSize, list.size());
        }
        if (mergeEntity != null && mergeEntity.getSearchResultCreatorEntity() != null) {
            // Paging stops once the adapter holds exactly as many rows as the latest total; with a
            // total of 25 and pages of 10, the sizes go 10, 20, 25 and only the third call ends
            // with no more data. When mergeEntity or its creator part is null, neither finish call
            // runs.
            if (mergeEntity.getSearchResultCreatorEntity().getTotal() == searchCreatorAdapter.getListSize()) {
                smartRefreshLayout.finishLoadMoreWithNoMoreData();
            } else {
                smartRefreshLayout.finishLoadMore();
            }
        }


    }

    /**
     * Callback that receives an inflated view together with its layout resource id and the parent
     * it was inflated for, which may be null.
     */
    public interface AsyncInflateCallBack {
        void onInflateFinished(@NonNull View view,
                               int resid, @Nullable ViewGroup parent);
    }

}
