/*
 * Lists the user's balance entries in a pull-to-refresh list, loaded page by page from
 * PersonalBll.getMyBalanceList. Pull-down reloads page 1 and replaces the held
 * MyBalanceTotalEntity. Pull-up sets flag and asks for the next page, whose entries are appended
 * to that same entity's list. Every response goes through fillData, which rebuilds or updates the
 * multi-type adapter, sets the pull mode and shows the notice text. The held entity's balance also
 * feeds the page-view events in onResume and onPause, and the EventBus registration in onCreate is
 * paired with the unregistration in onDestroy.
 */
package com.evrirex.parentsmeeting.modules.personals.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.synevex.bury.xrsbury.XrsBury;
import com.evrirex.common.base.AbstractBusinessDataCallBack;
import com.evrirex.common.base.XesBaseActivity;
import com.evrirex.common.util.StatusBarConfig;
import com.evrirex.parentsmeeting.modules.personals.R;
import com.evrirex.parentsmeeting.modules.personals.activity.item.MyBalanceItem;
import com.evrirex.parentsmeeting.modules.personals.activity.item.MyBalancePrePaidCardItem;
import com.evrirex.parentsmeeting.modules.personals.activity.item.MyBalanceTitleItem;
import com.evrirex.parentsmeeting.modules.personals.business.PersonalBll;
import com.evrirex.parentsmeeting.modules.personals.entity.MyBalanceEntity;
import com.evrirex.parentsmeeting.modules.personals.entity.MyBalanceTotalEntity;
import com.evrirex.ui.adapter.AdapterItemInterface;
import com.evrirex.ui.adapter.CommonAdapter;
import com.evrirex.ui.dataload.DataLoadEntity;
import com.evrirex.ui.pulltorefresh.PullToRefreshBase;
import com.evrirex.ui.pulltorefresh.PullToRefreshListView;
import com.evrirex.ui.widget.AppTitleBar;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONObject;

/**
 * module : 个人中心
 * <p>
 * description : 我的余额
 */

public class MineBalanceActivity extends XesBaseActivity {

    private PullToRefreshListView pullToRefreshListView;
    private CommonAdapter<MyBalanceEntity> mMyBalanceAdapter;
    private DataLoadEntity dataLoadEntity;
    private PersonalBll personalBll;
    private MyBalanceTotalEntity myBalanceTotalEntity;
    /**
     * Page last requested; raised before each load-more and stepped back if that request fails, so
     * the next pull-up asks for the same page again.
     */
    private int mCurPage = 1;
    /**
     * True while the latest request is a load-more, false for the first load and for pull-down; it
     * decides between appending and replacing, and between rebuilding and updating the adapter.
     */
    private boolean flag;
    private int totalSize;
    private String helpCenterSource;//跳转参数中的 helpCenterStatistics

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mybalance_list);
        EventBus.getDefault().register(this);
        parserJsonParams();
        initView();
        initData();
        initEvent();
    }

    /**
     * 解析跳转参数
     */
    private void parserJsonParams() {
        // Any JSON error is caught and printed, which leaves helpCenterSource null, as when the
        // extra is absent or empty; optString yields an empty string when the key is missing.
        Intent intent = getIntent();
        try {
            if (intent.hasExtra("extrakey_jsonparam")) {
                String jsonData = intent.getStringExtra("extrakey_jsonparam");
                if (TextUtils.isEmpty(jsonData)) {
                    return;
                }
                JSONObject jsonObject = new JSONObject(jsonData);
                helpCenterSource = jsonObject.optString("helpCenterStatistics");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The value may be null if no JSON parameter was passed, since HashMap accepts null values.
     */
    @Override
    protected Object getPvBuryParams() {
        Map<String, String> params = new HashMap<>();
        params.put("helpCenterSource",helpCenterSource);
        return params;
    }

    @Override
    public void onStatusBarConfig(StatusBarConfig statusBarConfig) {
        super.onStatusBarConfig(statusBarConfig);
        statusBarConfig.setEnableStatusBar(true);
        statusBarConfig.setStatusBarColor(R.color.COLOR_FFFFFF);
    }

    private void initView() {
        pullToRefreshListView = (PullToRefreshListView) findViewById(R.id.plv_mybalance_refresh_list);
    }

    private void initData() {
        // Both pull directions start enabled; fillData later narrows this once the data shows
        // there are no more pages.
        pullToRefreshListView.setMode(PullToRefreshBase.Mode.BOTH);
        mTitleBar = new AppTitleBar(this, "我的余额");
        mTitleBar.setHideBottomLine();

        dataLoadEntity = new DataLoadEntity(R.id.rl_activity_plv_mybalance_list, 1)
                .setWebErrorTip(R.string.web_error_tip_homework)
                .setDataIsEmptyTip(R.string.mine_no_detail_bll).setOverrideBackgroundColor(R.color.transparent);
        personalBll = new PersonalBll(mContext);
        // Only this first load passes dataLoadEntity; both refresh directions pass null.
        getNetData(1, dataLoadEntity);
    }

    private void getNetData(final int curPage, DataLoadEntity dataLoadEntity) {
        personalBll.getMyBalanceList(dataLoadEntity, curPage, new AbstractBusinessDataCallBack() {
            @Override
            public void onDataSucess(Object... objData) {
                MyBalanceTotalEntity respMyBalanceTotalEntity = (MyBalanceTotalEntity) objData[0];
                // On load-more the new page's entries join the held entity's list, so that
                // entity's other fields, such as the notice and the balance, stay as the first
                // page sent them; the null check covers a load-more before any success.
                if (flag && myBalanceTotalEntity != null) {
                    myBalanceTotalEntity.getMyBalanceEntityList().addAll(respMyBalanceTotalEntity.getMyBalanceEntityList());
                } else {
                    myBalanceTotalEntity = respMyBalanceTotalEntity;
                }
                fillData(myBalanceTotalEntity);
            }

            @Override
            public void onDataFail(int errStatus, String failMsg) {
                // onRefreshComplete stops the spinner on failure too; the list itself is left
                // unchanged.
                if (flag) {
                    mCurPage--;
                }
                pullToRefreshListView.onRefreshComplete();
            }
        });
    }

    private void initEvent() {
        pullToRefreshListView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                // A pull-down always starts over from page 1 and clears flag so that the result
                // replaces the held entity.
                flag = false;
                mCurPage = 1;
                getNetData(1, null);
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                flag = true;
                if (myBalanceTotalEntity != null && myBalanceTotalEntity.getMyBalanceEntityList() != null) {
                    // The total arrives as a string; a non-numeric value makes parseInt throw
                    // NumberFormatException.
                    totalSize = Integer.parseInt(myBalanceTotalEntity.getMyPrepaidTotalNum());
                    // More pages are requested until the list holds one entry beyond the total;
                    // for example, with a total of 10, 11 loaded entries stop paging, while 8
                    // entries ask for the next page.
                    if (totalSize != (myBalanceTotalEntity.getMyBalanceEntityList().size() - 1)) {
                        getNetData(++mCurPage, null);
                    } else {
                        pullToRefreshListView.onRefreshComplete();
                        // All pages are loaded. Stop the spinner, keep only pull-down and reset the
                        // page counter.
                        pullToRefreshListView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
                        mCurPage = 1;
                    }
                }
            }
        });
    }

    private void fillData(final MyBalanceTotalEntity myBalanceTotalEntity) {
        // The container given to dataLoadEntity is hidden once there is more than one entry and
        // shown otherwise, so a single entry leaves that container visible.
        if (myBalanceTotalEntity.getMyBalanceEntityList().size() > 1) {
            findViewById(R.id.rl_activity_plv_mybalance_list).setVisibility(View.GONE);
        } else {
            findViewById(R.id.rl_activity_plv_mybalance_list).setVisibility(View.VISIBLE);
        }
        if (mMyBalanceAdapter == null || !flag) {
            // The adapter is built again on every reload, as the title and prepaid-card rows keep
            // the values they were made with.
            // The adapter is built with 3 view types. Types 1 and 2 become the title and
            // prepaid-card rows, and any other type becomes a plain balance row.
            mMyBalanceAdapter = new CommonAdapter<MyBalanceEntity>(myBalanceTotalEntity.getMyBalanceEntityList(), 3) {
                @Override
                public AdapterItemInterface<MyBalanceEntity> getItemView(Object type) {
                    // The title row gets the balance and whether there is more than one entry; the
                    // prepaid-card row gets the card balance and its URL.
                    if (type.equals(1)) {
                        return new MyBalanceTitleItem(mContext, myBalanceTotalEntity.getMyBalanceNum(), myBalanceTotalEntity.getMyBalanceEntityList().size() > 1);
                    } else if (type.equals(2)) {
                        return new MyBalancePrePaidCardItem(mContext, myBalanceTotalEntity.getMyPrepaidCardBalance(), myBalanceTotalEntity.getMyPrepaidCardUrl());
                    } else {
                        return new MyBalanceItem(mContext);
                    }

                }

                @Override
                public Object getItemViewType(MyBalanceEntity myBalanceEntity) {
                    return myBalanceEntity.getItemType();
                }
            };
            pullToRefreshListView.setAdapter(mMyBalanceAdapter);
        } else {
            // Later pages reuse the adapter and only swap in the current entity's list.
            mMyBalanceAdapter.updateData(myBalanceTotalEntity.getMyBalanceEntityList());
        }
        // Called on every result, whether it comes from the first load, a reload or a load-more.
        pullToRefreshListView.onRefreshComplete();
        // A reload turns pull-up on again for its pages.
        if (!flag) {
            pullToRefreshListView.setMode(PullToRefreshBase.Mode.BOTH);
        }
        // A single entry turns off both pull directions, so it stays disabled for the rest of this
        // screen.
        if (myBalanceTotalEntity.getMyBalanceEntityList().size() == 1) {
            pullToRefreshListView.onRefreshComplete();
            pullToRefreshListView.setMode(PullToRefreshBase.Mode.DISABLED);
            mCurPage = 1;
        }

        //温馨提示
        View llMybalanceNotice = findViewById(R.id.ll_mybalance_notice);
        TextView tvMybalanceNotice = (TextView) findViewById(R.id.tv_mybalance_notice);
        // An empty or null notice hides the whole notice block.
        String notice = myBalanceTotalEntity.getNotice();
        if (TextUtils.isEmpty(notice)) {
            llMybalanceNotice.setVisibility(View.GONE);
        } else {
            llMybalanceNotice.setVisibility(View.VISIBLE);
            tvMybalanceNotice.setText(notice);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Before any data arrives the balance sent with the page events is "0"; onPause reads it
        // again, so after a refresh it may send a different value from the one sent here.
        XrsBury.pageStartBury(mContext.getResources().getString(R.string.me_pv_061), myBalanceTotalEntity == null ? "0" : myBalanceTotalEntity.getMyBalanceNum());
    }

    @Override
    protected void onPause() {
        super.onPause();
        XrsBury.pageEndBury(mContext.getResources().getString(R.string.me_pv_061), myBalanceTotalEntity == null ? "0" : myBalanceTotalEntity.getMyBalanceNum());
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }
}
