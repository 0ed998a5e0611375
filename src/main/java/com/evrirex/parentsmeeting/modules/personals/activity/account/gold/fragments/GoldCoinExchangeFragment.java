/*
 * Shows the user's gift-exchange records from PersonalBll in a paged pull-to-refresh RecyclerView.
 * Paging follows the same pattern as the detail list: curPage, the isLoadMore flag read by one
 * shared callback, and a lazily created list that the adapter reads. Tapping a record with a
 * detail URL resolves that URL through PersonalBll.getExchangeDetailUrl and opens the result in a
 * browser. When GoldCoinHelper requires it, that step runs behind a privacy dialog that receives
 * the protocol string taken from the fragment arguments. Each such tap also sends two click events
 * through BuryUtil.
 */
package com.evrirex.parentsmeeting.modules.personals.activity.account.gold.fragments;

import android.app.Activity;
import android.os.Bundle;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.evrirex.common.base.AbstractBusinessDataCallBack;
import com.evrirex.parentsmeeting.modules.personals.OtherModuleEnter;
import com.evrirex.parentsmeeting.modules.personals.R;
import com.evrirex.parentsmeeting.modules.personals.activity.account.gold.items.GoldCoinExchangeItem;
import com.evrirex.parentsmeeting.modules.personals.business.PersonalBll;
import com.evrirex.parentsmeeting.modules.personals.entity.gold.GiftEntity;
import com.evrirex.parentsmeeting.modules.personals.entity.gold.GoldShopEntity;
import com.evrirex.parentsmeeting.modules.personals.utils.BuryUtil;
import com.evrirex.parentsmeeting.modules.personals.utils.GoldCoinHelper;
import com.evrirex.ui.adapter.RCommonAdapter;
import com.evrirex.ui.dataload.DataLoadEntity;
import com.evrirex.ui.smartrefresh.SmartRefreshLayout;
import com.evrirex.ui.smartrefresh.api.RefreshLayout;
import com.evrirex.ui.smartrefresh.listener.OnLoadMoreListener;
import com.evrirex.ui.smartrefresh.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

public class GoldCoinExchangeFragment extends GoldCoinBaseFragment {

    /**
     * Argument key for the protocol string that initData reads and fillData's click handler passes
     * to the privacy dialog.
     */
    public static final String KEY_PROTOCOL = "PROTOCOL";

    private static final int INIT_PAGE = 1;

    private RecyclerView rcyGoldCoinList;

    private SmartRefreshLayout srlGoldCoinRefresh;

    private PersonalBll personalBll;

    private RCommonAdapter<GiftEntity> rCommonAdapter;

    private DataLoadEntity dataLoadEntity;

    /**
     * Last page loaded successfully; it changes only in the success callback, never when a request
     * is sent.
     */
    private int curPage = INIT_PAGE;

    /**
     * Mode of the latest request, read by the shared callback to decide between append and
     * replace, and which layout state to close.
     */
    private boolean isLoadMore;

    /**
     * Holds exchange records despite its name; created on the first non-empty page and shared with
     * the adapter and the click handler.
     */
    private List<GiftEntity> myGoldEntityList;

    /**
     * Set in initData; an empty string when the arguments lack KEY_PROTOCOL.
     */
    private String protocol;

    private AbstractBusinessDataCallBack dataCallBack = new AbstractBusinessDataCallBack() {

        @Override
        public void onDataSucess(Object... objects) {

            // The first callback argument must be a GoldShopEntity or null; any other type throws
            // ClassCastException.
            GoldShopEntity myGoldEntity = (GoldShopEntity) objects[0];
            // A missing or empty material list only stops the spinner and keeps the current rows
            // and curPage.
            if (myGoldEntity == null || myGoldEntity.getMaterialList() == null ||
                    myGoldEntity.getMaterialList().isEmpty()) {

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

                final List<GiftEntity> entityList = myGoldEntity.getMaterialList();

                // Example: curPage 1 plus a load-more reply makes curPage 2 and appends; a refresh
                // reply resets to 1 and replaces all rows.
                if (isLoadMore) {

                    curPage += 1;
                } else {
                    myGoldEntityList.isEmpty();
                    curPage = INIT_PAGE;
                    myGoldEntityList.clear();
                }


                myGoldEntityList.addAll(entityList);

                fillData();

                if (!isLoadMore) {

                    srlGoldCoinRefresh.finishRefresh();
                }

                // Example: totalCount 12 with 10 rows keeps load-more open; at 12 rows the footer
                // is set to show no more data. This also runs after a refresh.
                if (myGoldEntity.getTotalCount() > myGoldEntityList.size()) {

                    srlGoldCoinRefresh.finishLoadMore();
                    srlGoldCoinRefresh.setNoMoreData(false);
                } else {

                    // 没有更多数据
                    srlGoldCoinRefresh.finishLoadMoreWithNoMoreData();
                }
            }
        }

        // On failure, rows and curPage stay as they were, so the next pull requests the same page.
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
        // Inflated without a parent, so layout attributes on the layout's root are not resolved
        // against a container.
        return View.inflate(getActivity(), R.layout.fragment_gold_coin_exchange, null);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // initUI must come first because the request in initData and the listeners in initEvent
        // use the bound views.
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

        dataLoadEntity = new DataLoadEntity(R.id.rl_gold_coin_exchange_loading_root, 1)
                .setShowLoadingBackground(false).setOverrideBackgroundColor(R.color.COLOR_FDFDFF);

        final Bundle arguments = getArguments();
        // Read before the first request so that protocol is set before any row can be tapped.
        if (arguments != null && arguments.containsKey(KEY_PROTOCOL)) {

            protocol = arguments.getString(KEY_PROTOCOL);
        } else {

            protocol = "";
        }
        personalBll = new PersonalBll(getActivity());

        requestGoldList(false, true);
    }

    private void initUI() {

        final View view = getView();
        if (view != null) {
            rcyGoldCoinList = (RecyclerView) view.findViewById(R.id.rcy_gold_coin_exchange_list);
            srlGoldCoinRefresh = (SmartRefreshLayout) view.findViewById(R.id.srl_gold_coin_exchange_refresh);

            srlGoldCoinRefresh.setEnableFooterFollowWhenLoadFinished(true);
            srlGoldCoinRefresh.setDisableContentWhenLoading(true);
            srlGoldCoinRefresh.setDisableContentWhenRefresh(true);
        }
    }

    /**
     * Calls only super, so the base class still reloads on show when its refresh flag is set.
     */
    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);

    }

    /**
     * fragment列表刷新
     */
    @Override
    public void refreshing() {
        // Clears the base flag, then reloads page 1 with the loading view.
        super.refreshing();
        requestGoldList(false, true);
    }

    /**
     * 请求兑换记录列表
     *
     * @param isLoadMore     是否加载下一页
     * @param isShowProgress 是否显示加载视图
     */
    private void requestGoldList(boolean isLoadMore, boolean isShowProgress) {

        int pageNum = curPage;

        this.isLoadMore = isLoadMore;

        if (isLoadMore) {

            pageNum += 1;
        } else {

            pageNum = INIT_PAGE;
        }


        // Unlike the detail list, this request also passes the load-more flag along with the page
        // number.
        personalBll.exChangeGiftRecord(pageNum, this.isLoadMore, isShowProgress ? dataLoadEntity : null, dataCallBack);
    }

    private void fillData() {

        if (rCommonAdapter == null) {

            rCommonAdapter = new RCommonAdapter<>(getActivity(), myGoldEntityList);
            rCommonAdapter.addItemViewDelegate(new GoldCoinExchangeItem());

            rcyGoldCoinList.setLayoutManager(new LinearLayoutManager(getActivity()));

            rcyGoldCoinList.setAdapter(rCommonAdapter);

            // Registered once, when the adapter is created. It reads myGoldEntityList at click
            // time, so rows added by later pages are clickable too.
            rCommonAdapter.setOnItemClickListener(new RCommonAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {

                    // The bounds check skips any position that the current list no longer holds,
                    // for example after a refresh returned fewer rows.
                    if (myGoldEntityList != null && !myGoldEntityList.isEmpty() &&
                            myGoldEntityList.size() > position) {

                        final GiftEntity giftEntity = myGoldEntityList.get(position);
                        final String url = giftEntity.getThirdDetailUrl();

                        // Rows without a third-party detail URL do nothing, and no click is
                        // tracked for them.
                        if (!TextUtils.isEmpty(url)) {
                            final Activity activity = getActivity();

                            // With the privacy dialog, the detail request runs only from the click
                            // listener handed to the dialog, along with the protocol and the
                            // literal "4".
                            if (GoldCoinHelper.isShowPrivacy()) {
                                GoldCoinHelper.showPrivacyDialog(activity,
                                        null, new View.OnClickListener() {
                                            @Override
                                            @SensorsDataInstrumented
                                            public void onClick(View v) {

                                                requestToDetail(url, activity);
                                                // Reports the dialog button click to the Sensors
                                                // Data tracker after the detail request has started.
                                                SensorsDataAutoTrackHelper.trackViewOnClick(v);
                                            }
                                        }, protocol, "4");
                            } else {

                                requestToDetail(url, activity);
                            }

                            // 客户端点击
                            BuryUtil.click(R.string.me_click_05_38_005);

                            // Both events fire as soon as a row with a URL is tapped, before and
                            // regardless of the dialog's outcome.
                            BuryUtil.click(R.string.click_05_84_004);
                        }
                    }
                }

                @Override
                public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                    return false;
                }
            });
        } else {

            rCommonAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Needs its own PersonalBll when none exists yet, built from the passed activity. Only success
     * is handled: an empty detail URL opens nothing, and failure falls to the base callback.
     */
    private void requestToDetail(String url, final Activity activity) {

        if (personalBll == null) {

            personalBll = new PersonalBll(activity);
        }

        personalBll.getExchangeDetailUrl(url, new AbstractBusinessDataCallBack() {
            @Override
            public void onDataSucess(Object... objects) {

                // The first callback argument must be a String; it is the detail address that the
                // browser opens.
                final String detailUrl = (String) objects[0];
                if (!TextUtils.isEmpty(detailUrl)) {

                    OtherModuleEnter.startBrowser(activity, detailUrl);
                }
            }
        });
    }
}
