/*
 * Shows the merged search results in a RecyclerView inside a SmartRefreshLayout that allows
 * load-more only, with a DataLoadView covering the loading, error and empty states. The presenter
 * drives the page: each search calls setKeyWord, may call clear, and then calls addData or
 * onLoadDataFailure. The first addData after a clear builds the adapter, and later calls append
 * rows to it. The retry click and the load-more footer both call back into the presenter's search
 * with the stored keyWord. The constructor registers the pager as the presenter's view before
 * wiring listeners, so the presenter can reach the pager from the first callback.
 */
package com.evrirex.parentsmeeting.modules.xesmall.activity.search.page.result.mvp.merge;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.evrirex.common.base.BasePager;
import com.evrirex.parentsmeeting.modules.xesmall.R;
import com.evrirex.parentsmeeting.modules.xesmall.activity.search.ISearchIndexCallback;
import com.evrirex.parentsmeeting.modules.xesmall.activity.search.page.result.mode.SearchResultCreatorEntity;
import com.evrirex.parentsmeeting.modules.xesmall.activity.search.page.result.mode.SearchResultMergeEntity;
import com.evrirex.parentsmeeting.modules.xesmall.activity.search.page.result.mvp.SearchResultContract;
import com.evrirex.parentsmeeting.modules.xesmall.entity.list.CourseListItemEntity;
import com.evrirex.ui.dataload.DataLoadView;
import com.evrirex.ui.smartrefresh.SmartRefreshLayout;
import com.evrirex.ui.smartrefresh.api.RefreshLayout;
import com.evrirex.ui.smartrefresh.listener.OnLoadMoreListener;

/**
 * @info 搜索 mvp 聚合结果页面
 */
public class SearchResultMergePager extends BasePager implements SearchResultContract.ISearchResultMergeView<SearchResultMergeEntity>{

    /**
     * Null until initView runs; clear() detaches its adapter without discarding the view.
     */
    RecyclerView recyMerge;
    SearchResultContract.ISearchResultMergePresenter mPresenter;
    /**
     * Null means the next addData builds a fresh adapter; a non-null adapter means later pages are
     * appended.
     */
    SearchResultMergeAdapter mergeAdapter;
    private SmartRefreshLayout smartRefreshLayout;
    private DataLoadView dataLoadView;
    /**
     * Pushed in by the presenter on every search and reused for retry, load-more and the adapter's
     * keyword.
     */
    private String keyWord;
    /**
     * Holds the data that built the adapter; appended pages do not replace it, and clear() resets
     * it to null.
     */
    private SearchResultMergeEntity entity;
    private ISearchIndexCallback iSearchIndex;

    /**
     * The presenter is given this pager before initData and initListener run. initListener reads
     * the views found in initView, so those views must exist by the time the constructor reaches
     * it.
     */
    public SearchResultMergePager(Context context,SearchResultContract.ISearchResultMergePresenter<SearchResultMergePager> mergePresenter) {
        super(context);
        this.mPresenter = mergePresenter;
        if(mPresenter != null){
            mPresenter.setView(this);
        }
        initData();
        initListener();
    }
    @Override
    public View initView() {
        // Pull-to-refresh is turned off below, so only the load-more footer can start a request
        // from the list.
        mView = View.inflate(mContext, R.layout.page_search_result_merge,null);
        recyMerge = (RecyclerView)mView.findViewById(R.id.recyclerView_search_result_merge);
        smartRefreshLayout = (SmartRefreshLayout)mView.findViewById(R.id.smart_refresh_layout_recyclerview_search_result);
        smartRefreshLayout.setEnableRefresh(false);
        dataLoadView = (DataLoadView)mView.findViewById(R.id.dlv_search_result_merge);
        dataLoadView.setShowLoadingBackground(false);
        return mView;
    }

    @Override
    public void initData() {

    }

    @Override
    public void initListener() {
        // With the presenter in this document, the one-argument search shows loading, resets to
        // page 1 and clears the list, so a retry starts over.
        dataLoadView.setOnClickListener(new DataLoadView.OnClickLoadListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                if(mPresenter != null){
                    mPresenter.search(keyWord);
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
        smartRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // Only asks for the next page while the stored entity has contentIsBottom 0. With
                // no entity yet, load-more requests nothing, closes the footer and reports the click event.
                if(entity != null) {
                    if (entity.getContentIsBottom() == 0 && mPresenter != null) {
                        // Passing isLoadMore true with the same keyword keeps the presenter's page
                        // counter, so the next page is fetched rather than page 1; false
                        // suppresses the full-screen loading view.
                        mPresenter.search(keyWord, false, true);
                    }
                } else {
                    refreshLayout.finishLoadMore();
                }
                if(mPresenter != null){
                    mPresenter.buryClickLoadMore();
                }
            }
        });
    }

    @Override
    public void finishLoadMore() {
        if(smartRefreshLayout != null){
            smartRefreshLayout.finishLoadMore();
        }
    }

    @Override
    public void setPresenter(SearchResultContract.ISearchResultMergePresenter presenter) {
        this.mPresenter = presenter ;
    }

    public void setSearchIndexCallback(ISearchIndexCallback iSearchIndexCallback){
        this.iSearchIndex = iSearchIndexCallback ;
    }

    public SearchResultMergeEntity getEntity() {
        return entity;
    }

    @Override
    public void addData(SearchResultMergeEntity data) {
        hideLoading();
        if(mergeAdapter == null){
            this.entity = data;
            recyMerge.setLayoutManager(new LinearLayoutManager(mContext));
            // The three listeners handle creator rows, course rows and a third kind that does
            // nothing; the adapter also receives the presenter.
            SearchResultMergeAdapter adapter = new SearchResultMergeAdapter(mContext,data, keyWord, new SearchResultMergeAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                    if(mPresenter != null){
                        // The position indexes the creator list of the page that built the
                        // adapter, as captured in data.
                        SearchResultCreatorEntity.ItemEntity itemEntity = data.getSearchResultCreatorEntity().getList().get(position);
                        mPresenter.clickCreatorItem(view,itemEntity.getCreatorId(), itemEntity.getCreatorName(),"","",""+position);
                    }
                }
            }, new SearchResultMergeAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                    if(mPresenter != null){
                        CourseListItemEntity itemEntity  = (CourseListItemEntity) data.getCourseList().get(position);
                        mPresenter.clickCourseItem(view,""+position,itemEntity.getCourseId(),"");
                    }
                }
            }, new SearchResultMergeAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                }
            }, mPresenter);
            // An empty first page shows the empty tip and returns early, leaving mergeAdapter null
            // so the next addData tries the first-page path again. The footer update and the show
            // event are skipped in this case.
            if(adapter.getItemCount() == 0 ){
                onDataIsEmpty("抱歉，没有找到相关资源");
                return ;
            }
            mergeAdapter = adapter;
            recyMerge.setAdapter(mergeAdapter);
        }else{
            // Worked example: with 10 rows already shown, a page adding 5 rows gives
            // notifyItemRangeInserted(10, 5).
            int positionStart = mergeAdapter.getItemCount();
            mergeAdapter.addEntity(data);
            mergeAdapter.notifyItemRangeInserted(positionStart, mergeAdapter.getItemCount() - positionStart);
        }
        // A contentIsBottom of 1 ends the footer for good; any other value clears an earlier
        // no-more-data state, so paging can resume after a new search.
        if(data.getContentIsBottom() == 1){
            smartRefreshLayout.finishLoadMoreWithNoMoreData();
        }else{
            smartRefreshLayout.setNoMoreData(false);
            smartRefreshLayout.finishLoadMore();
        }
        // The id arrays are built from the stored first-page entity, not from data, and are empty
        // when its lists are null or empty.
        String [] creatorIds = null ;
        if(entity.getSearchResultCreatorEntity() != null
                && entity.getSearchResultCreatorEntity().getList() != null
                && entity.getSearchResultCreatorEntity().getList().size() > 0){
            creatorIds = new String[entity.getSearchResultCreatorEntity().getList().size()];
            for(int i = 0 ;i < entity.getSearchResultCreatorEntity().getList().size();i++){
                creatorIds[i] = entity.getSearchResultCreatorEntity().getList().get(i).getCreatorId();
            }
        }else{
            creatorIds = new String[0];
        }
        String [] courseIds = null ;
        if(entity.getCourseList() != null && entity.getCourseList().size() != 0){
            courseIds = new String[entity.getCourseList().size()];
            for(int i = 0 ;i < entity.getCourseList().size() ;i++){
                courseIds[i] = entity.getCourseList().get(i).getCourseId();
            }
        }else{
            courseIds = new String[0];
        }
        // mPresenter is dereferenced here without a null check, unlike the listener paths.
        mPresenter.buryShowResultMergePager("",keyWord,courseIds,creatorIds);
    }

    @Override
    public void setKeyWord(String keyWord) {
        this.keyWord = keyWord;
    }

    @Override
    public void showLoading() {
        // The view is made INVISIBLE rather than GONE, so the list keeps its layout space while
        // hidden.
        if (dataLoadView != null) {
            dataLoadView.showLoadingView();
        }
        if(recyMerge != null){
            recyMerge.setVisibility(View.INVISIBLE);
        }
    }

    @Override
    public void hideLoading() {
        if (dataLoadView != null) {
            dataLoadView.hideLoadingView();
        }
        if(recyMerge != null){
            recyMerge.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onLoadDataFailure(String msg) {
        hideLoading();
        if (dataLoadView != null) {
            dataLoadView.setWebErrorTipResource(msg);
            dataLoadView.showErrorView(1, 1);
        }
        if(recyMerge != null){
            recyMerge.setVisibility(View.INVISIBLE);
        }
    }

    @Override
    public void clear() {
        if(recyMerge != null){
            mergeAdapter = null;
            entity = null;
            recyMerge.setAdapter(null);
        }
    }

    /**
     * Shows the empty tip in place of the list; addData calls it when the first page yields no
     * rows.
     */
    public void onDataIsEmpty(String msg) {
        if (dataLoadView != null) {
            dataLoadView.setDataIsEmptyTipResource(msg);
            dataLoadView.showErrorView(1,2);
        }
        if(recyMerge != null){
            recyMerge.setVisibility(View.INVISIBLE);
        }
    }
}
