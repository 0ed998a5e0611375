/*
 * Shows a paged list of exchange records fetched through GoldShopBll in a pull-to-refresh list,
 * where each result either replaces the list or is appended to it. getExchangeList requests the
 * page in the shared curPage field. shopGiftCallBack merges the result into lstGiftEntity,
 * advances curPage and calls fillData, which binds the adapter and turns pull-up loading on or
 * off. A row can report a card id through magicCardUseCall, which asks for confirmation before
 * useGiftCard sends the use request; on success the list reloads from page one. The activity
 * registers with EventBus in onCreate and unregisters in onDestroy.
 */
package com.evrirex.parentsmeeting.modules.goldshop.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ListView;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.evrirex.common.base.AbstractBusinessDataCallBack;
import com.evrirex.common.base.XesActivity;
import com.evrirex.common.toast.XesToast;
import com.evrirex.parentsmeeting.modules.goldshop.R;
import com.evrirex.parentsmeeting.modules.goldshop.activity.item.GiftExchangeRecordItem;
import com.evrirex.parentsmeeting.modules.goldshop.business.GoldShopBll;
import com.evrirex.parentsmeeting.modules.goldshop.entity.GiftEntity;
import com.evrirex.parentsmeeting.modules.goldshop.entity.GoldShopEntity;
import com.evrirex.ui.adapter.AdapterItemInterface;
import com.evrirex.ui.adapter.CommonAdapter;
import com.evrirex.ui.dataload.DataLoadEntity;
import com.evrirex.ui.dialog.VerifyCancelAlertDialog;
import com.evrirex.ui.pulltorefresh.PullToRefreshBase;
import com.evrirex.ui.pulltorefresh.PullToRefreshListView;
import com.evrirex.ui.widget.AppTitleBar;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class ExchangeRecordActivity extends XesActivity {

    PullToRefreshListView mPullListView;
    CommonAdapter<GiftEntity> giftListCommonAdapter;
    List<GiftEntity> lstGiftEntity;
    GoldShopEntity mGoldShopEntity;
    /**
     * Next page to request: it starts at 1, is reset to 1 on pull-down refresh and after a card is
     * used, and goes up by one after every successful page load.
     */
    int curPage = 1;
    GoldShopBll mGoldShopBll;
    DataLoadEntity mDataLoadEntity;
    int greenColor;
    int blackColor;
    /**
     * Loading state for the card-use request, separate from mDataLoadEntity, which is tied to the
     * record list container.
     */
    DataLoadEntity loadEntity;
    /**
     * Card id stored when a row asks to use a card, and read back when the confirm button is
     * clicked.
     */
    String giftId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_exchange_record);
        EventBus.getDefault().register(this);
        initView();
        initData();
        initListener();
    }

    private void initView() {
        mPullListView = (PullToRefreshListView) findViewById(R.id.lv_exchange_record_list_content);
    }

    private void initData() {
        mTitleBar = new AppTitleBar(this,"兑换记录");
        mGoldShopBll = new GoldShopBll(mContext);
        // Ties the loading, network-error and empty-data tips to the record list container view.
        if (mDataLoadEntity == null)
            mDataLoadEntity = new DataLoadEntity(R.id.rl_exchange_record_list_content, 1)
                    .setWebErrorTip(R.string.web_error_tip_study_center)
                    .setOverrideBackgroundColor()
                    .setDataIsEmptyTip(R.string.gold_shop_exchange_data_empty);
        greenColor = getResources().getColor(R.color.COLOR_F13232);
        blackColor = getResources().getColor(R.color.COLOR_333333);
        // Only the first load passes isEmpty true, so the container's loading state is shown while
        // it runs.
        getExchangeList(false,true);
    }

    /**
     * 获取兑换记录
     */
    private void getExchangeList( boolean showLoading,boolean isEmpty) {
        if(isEmpty){
            mGoldShopBll.postDataLoadEvent(mDataLoadEntity.beginLoading());
            mGoldShopBll.exChangeGiftRecord(curPage, showLoading, mDataLoadEntity, shopGiftCallBack);
        }else {
            mGoldShopBll.exChangeGiftRecord(curPage,showLoading,null,shopGiftCallBack);
        }
    }

    private void initListener() {
        mPullListView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                // Refresh starts again at page one; pull-up keeps curPage, which already points at
                // the next page.
                curPage = 1;
                getExchangeList(false,false);
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                getExchangeList(true,false);
            }


        });
    }

    /**
     * objData[0] is the page result and objData[1] says whether it is a load-more result.
     */
    AbstractBusinessDataCallBack shopGiftCallBack = new AbstractBusinessDataCallBack() {
        @Override
        public void onDataSucess(Object... objData) {
            mGoldShopEntity = (GoldShopEntity) objData[0];
            boolean isLoadMore = (boolean) objData[1];
            // A load-more result is appended only when a list already exists; otherwise the new
            // page replaces the list.
            if (isLoadMore && (lstGiftEntity != null)) {
                //当上拉加载时，给加到原始数据的后面
                lstGiftEntity.addAll(mGoldShopEntity.getMaterialList());
            } else {
                //当下拉刷新时，被覆盖
                curPage = 1;
                lstGiftEntity = mGoldShopEntity.getMaterialList();
            }
            // Runs on both paths. Example: a refresh sets curPage to 1, and it becomes 2 here, so
            // the next pull-up asks for page 2 and leaves curPage at 3.
            curPage++;
            fillData();
        }
        @Override
        public void onDataFail(int errStatus, String failMsg) {
            super.onDataFail(errStatus, failMsg);
            // Ends the pull indicator so the list does not stay in its refreshing state after a
            // failed request.
            mPullListView.onRefreshComplete();
        }

    };



    private void fillData() {
        // The adapter is built on the first result only; later results just swap its data.
        if (giftListCommonAdapter == null) {
            giftListCommonAdapter = new CommonAdapter<GiftEntity>(lstGiftEntity) {
                @Override
                public AdapterItemInterface<GiftEntity> getItemView(Object type) {
                    return new GiftExchangeRecordItem(mContext, magicCardUseCall);
                }
            };
            mPullListView.setAdapter(giftListCommonAdapter);
        } else {
            giftListCommonAdapter.updateData(lstGiftEntity);
        }
        mPullListView.onRefreshComplete();
        // When the loaded rows reach the server total, only pull-down stays enabled. Example: a
        // total of 25 with 20 rows loaded keeps both directions, while 25 rows loaded allows only
        // pull-down.
        if (mGoldShopEntity.getTotalCount() <= lstGiftEntity.size()) {
            mPullListView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
        } else {
            mPullListView.setMode(PullToRefreshBase.Mode.BOTH);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Matches the register call in onCreate.
        EventBus.getDefault().unregister(this);
    }

    public static void openActivity(Context mContext){
        Intent intent = new Intent();
        intent.setClass(mContext, ExchangeRecordActivity.class);
        mContext.startActivity(intent);

    }

    /**
     * Given to every row item; the confirm click reads the card id from the activity field set
     * here, not from the parameter.
     */
    public MagicCardUse magicCardUseCall = new MagicCardUse() {
        @Override
        public void onUse(String giftId) {
            ExchangeRecordActivity.this.giftId = giftId;
            VerifyCancelAlertDialog verifyCancelAlertDialog = new VerifyCancelAlertDialog(mContext, mBaseApplication, false, 1);
            verifyCancelAlertDialog.initInfo("您确定使用这张卡片吗？");
            verifyCancelAlertDialog.showDialog();
            verifyCancelAlertDialog.setVerifyBtnListener(new View.OnClickListener() {
                @Override
                @SensorsDataInstrumented
                public void onClick(View v) {
                    useGiftCard(ExchangeRecordActivity.this.giftId);
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                }
            });
        }
    };

    private void useGiftCard(String giftId) {
        // Built on the first card use and reused for later ones.
        if (loadEntity == null) {
            loadEntity = new DataLoadEntity(mContext);
            loadEntity.setLoadingTip(R.string.loading_tip_default);
        }
        mGoldShopBll.postDataLoadEvent(loadEntity.beginLoading());
        mGoldShopBll.useGiftCard(giftId,loadEntity,useGiftCallBack);
    }

    AbstractBusinessDataCallBack useGiftCallBack = new AbstractBusinessDataCallBack() {
        @Override
        public void onDataSucess(Object... objData) {
            // The server message from objData[0] is shown as a toast after the reload starts.
            String msg = (String) objData[0];
            //使用成功后刷新数据
            curPage = 1;
            getExchangeList(false,false);
            new XesToast(ExchangeRecordActivity.this).show(msg);
        }

        @Override
        public void onDataFail(int errStatus, String failMsg) {
            super.onDataFail(errStatus, failMsg);
            // Shows the failure message after the base class handles the failure.
            new XesToast(ExchangeRecordActivity.this).show(failMsg);
        }
    };

    /**
     * Lets a row item send the activity the id of the card to use.
     */
    public interface MagicCardUse {
        /**
         * 使用卡片
         */
        void onUse(String giftCardId);
    }

}
