/*
 * Shows the gold-coin records returned by PersonalBll in a pull-to-refresh RecyclerView, one page
 * at a time. onViewCreated binds the views, builds the loading view and requests page 1, then
 * wires pull-down to reload page 1 and pull-up to fetch the next page. Both gestures share one
 * callback. It reads the isLoadMore field set by the latest request to choose between replacing or
 * appending rows in the shared list, and which refresh-layout state to close. curPage moves only
 * when a non-empty page arrives, so a failed or empty load leaves the next request for the same
 * page.
 */
package com.evrirex.parentsmeeting.modules.personals.activity.account.gold.fragments;

import android.os.Bundle;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.evrirex.common.base.AbstractBusinessDataCallBack;
import com.evrirex.parentsmeeting.modules.personals.R;
import com.evrirex.parentsmeeting.modules.personals.activity.account.gold.items.GoldCoinDetailItem;
import com.evrirex.parentsmeeting.modules.personals.business.PersonalBll;
import com.evrirex.parentsmeeting.modules.personals.entity.MyGoldEntity;
import com.evrirex.parentsmeeting.modules.personals.entity.MyGoldTotalEntity;
import com.evrirex.ui.adapter.RCommonAdapter;
import com.evrirex.ui.dataload.DataLoadEntity;
import com.evrirex.ui.smartrefresh.SmartRefreshLayout;
import com.evrirex.ui.smartrefresh.api.RefreshLayout;
import com.evrirex.ui.smartrefresh.listener.OnLoadMoreListener;
import com.evrirex.ui.smartrefresh.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

public class GoldCoinDetailFragment extends GoldCoinBaseFragment {

    private static final int INIT_PAGE = 1;

    private RecyclerView rcyGoldCoinList;

    private SmartRefreshLayout srlGoldCoinRefresh;

    private PersonalBll personalBll;

    private RCommonAdapter<MyGoldEntity> rCommonAdapter;

    private DataLoadEntity dataLoadEntity;

    /**
     * Last page loaded successfully; requestGoldList derives the page to ask for from it, but only
     * the success callback changes it.
     */
    private int curPage = INIT_PAGE;

    /**
     * Mode of the most recent request, set before the call so the shared callback can tell whether
     * its reply is a refresh or a next page.
     */
    private boolean isLoadMore;

    /**
     * Created on the first non-empty page and handed to the adapter, which keeps reading it; later
     * clears and appends become visible through notifyDataSetChanged.
     */
    private List<MyGoldEntity> myGoldEntityList;

    private AbstractBusinessDataCallBack dataCallBack = new AbstractBusinessDataCallBack() {

        @Override
        public void onDataSucess(Object... objects) {

            // The first callback argument must be a MyGoldTotalEntity or null; any other type
            // throws ClassCastException here.
            MyGoldTotalEntity myGoldEntity = (MyGoldTotalEntity) objects[0];
            // A missing or empty page only stops the spinner; rows, curPage and the adapter stay
            // as they were.
            if (myGoldEntity == null || myGoldEntity.getMyGoldEntityList() == null ||
                    myGoldEntity.getMyGoldEntityList().isEmpty()) {

                if (isLoadMore) {

                    srlGoldCoinRefresh.finishLoadMore();
                    srlGoldCoinRefresh.setNoMoreData(false);
                } else {

                    srlGoldCoinRefresh.finishRefresh();
                }
            } else {

                if (myGoldEntityList == null) {

                    myGoldEntityList = new ArrayList<>();
                }

                final List<MyGoldEntity> entityList = myGoldEntity.getMyGoldEntityList();

                // Example: with curPage 2, a load-more fetched page 3, so curPage becomes 3; a
                // refresh fetched page 1, so old rows are dropped before the new ones are added.
                if (isLoadMore) {

                    curPage += 1;
                } else {

                    curPage = INIT_PAGE;
                    myGoldEntityList.clear();
                }

                myGoldEntityList.addAll(entityList);

                fillData();
                if (!isLoadMore) {

                    srlGoldCoinRefresh.finishRefresh();
                }

                // Runs after refreshes too. Example: total 25 with 20 rows loaded keeps load-more
                // open; at 25 rows the footer shows that no more data is left.
                if (myGoldEntity.getMyGoldTotalNum() > myGoldEntityList.size()) {

                    srlGoldCoinRefresh.finishLoadMore();
                    srlGoldCoinRefresh.setNoMoreData(false);
                } else {

                    // 没有更多数据
                    srlGoldCoinRefresh.finishLoadMoreWithNoMoreData();
                }
            }
        }

        // Failure leaves the list and curPage untouched, so the next pull asks for the same page
        // again.
        @Override
        public void onDataFail(int errStatus, String failMsg) {
            super.onDataFail(errStatus, failMsg);
            if (isLoadMore) {

                srlGoldCoinRefresh.finishLoadMore();
                srlGoldCoinRefresh.setNoMoreData(false);
            } else {

                srlGoldCoinRefresh.finishRefresh();
            }
        }
    };

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_gold_coin_detail, container, false);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // initUI must run first because initData's request and initEvent's listeners use the views
        // it binds.
        initUI();
        initData();
        initEvent();

    }

    private void initEvent() {

        srlGoldCoinRefresh.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout layout) {

                requestGoldList(true, false);
            }
        });

        srlGoldCoinRefresh.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout layout) {

                requestGoldList(false, false);
            }
        });
    }

    private void initData() {

        // Tied to the loading root in this layout; it is passed to the request only when
        // isShowProgress is true.
        dataLoadEntity = new DataLoadEntity(R.id.rl_gold_coin_loading_root, 1)
                .setShowLoadingBackground(false).setOverrideBackgroundColor(R.color.COLOR_FDFDFF);

        personalBll = new PersonalBll(getActivity());

        // Only the first load and refreshing show the loading view; the pull gestures pass false.
        requestGoldList(false, true);
    }

    private void initUI() {

        final View view = getView();
        // The views are bound only when getView returns a view; every later use of
        // srlGoldCoinRefresh and rcyGoldCoinList depends on this.
        if (view != null) {
            rcyGoldCoinList = (RecyclerView) view.findViewById(R.id.rcy_gold_coin_list);
            srlGoldCoinRefresh = (SmartRefreshLayout) view.findViewById(R.id.srl_gold_coin_refresh);

            // While a page is loading, the content is disabled for both gestures; when loading
            // ends, the footer follows the content.
            srlGoldCoinRefresh.setEnableFooterFollowWhenLoadFinished(true);
            srlGoldCoinRefresh.setDisableContentWhenLoading(true);
            srlGoldCoinRefresh.setDisableContentWhenRefresh(true);
        }
    }

    /**
     * fragment列表刷新
     */
    @Override
    public void refreshing() {
        // super clears the base flag first, so being shown again does not reload until
        // setRefresh(true) is called again.
        super.refreshing();
        requestGoldList(false, true);
    }

    /**
     * 请求金币列表
     *
     * @param isLoadMore     是否加载下一页
     * @param isShowProgress 是否显示加载视图
     */
    private void requestGoldList(boolean isLoadMore, boolean isShowProgress) {

        // The page number is worked out locally: curPage + 1 for load-more, 1 otherwise. curPage
        // itself waits for a successful reply.
        int pageNum = curPage;

        this.isLoadMore = isLoadMore;

        if (isLoadMore) {

            pageNum += 1;
        } else {

            pageNum = INIT_PAGE;
        }

        personalBll.getMyGoldList(isShowProgress ? dataLoadEntity : null,
                pageNum, dataCallBack);
    }

    private void fillData() {

        // The first fill creates the adapter over the shared list and attaches the layout manager;
        // later fills only notify it.
        if (rCommonAdapter == null) {

            rCommonAdapter = new RCommonAdapter<>(getActivity(), myGoldEntityList);
            rCommonAdapter.addItemViewDelegate(new GoldCoinDetailItem());

            rcyGoldCoinList.setLayoutManager(new LinearLayoutManager(getActivity()));

            rcyGoldCoinList.setAdapter(rCommonAdapter);
        } else {

            rCommonAdapter.notifyDataSetChanged();
        }
    }
}
