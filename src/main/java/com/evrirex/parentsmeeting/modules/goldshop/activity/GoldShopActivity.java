/*
 * Shows the gold-coin shop screen: the user's gold balance, a pull-to-refresh gift list that pages
 * from the server, and a popup that re-sorts the list by newest or by price. Requests go through
 * GoldShopBll.getGoldShopGiftByType with the current sort pair and page, and results return to
 * shopGiftCallBack, which merges or replaces the list and hands it to fillData. Shared fields tie
 * the pieces together: curPage is the next page to ask for, showCount is the running count
 * compared with the server total, and sort_type and sort_cat hold the chosen sort. The header
 * links open exchange records, gold details and a help page, and each click sends an analytics
 * event with the current balance.
 */
package com.evrirex.parentsmeeting.modules.goldshop.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.synevex.bury.xrsbury.XrsBury;
import com.evrirex.common.base.AbstractBusinessDataCallBack;
import com.evrirex.common.base.XesActivity;
import com.evrirex.common.route.ReflexCenter;
import com.evrirex.common.route.EvriRexRouter;
import com.evrirex.lib.analytics.umsagent.UmsAgentManager;
import com.evrirex.lib.framework.utils.ListUtil;
import com.evrirex.lib.framework.utils.SizeUtils;
import com.evrirex.parentsmeeting.modules.goldshop.R;
import com.evrirex.parentsmeeting.modules.goldshop.activity.item.GiftListItem;
import com.evrirex.parentsmeeting.modules.goldshop.business.GoldShopBll;
import com.evrirex.parentsmeeting.modules.goldshop.entity.GiftAdapterEntity;
import com.evrirex.parentsmeeting.modules.goldshop.entity.GoldShopEntity;
import com.evrirex.ui.adapter.AdapterItemInterface;
import com.evrirex.ui.adapter.CommonAdapter;
import com.evrirex.ui.dataload.DataLoadEntity;
import com.evrirex.ui.pulltorefresh.PullToRefreshBase;
import com.evrirex.ui.pulltorefresh.PullToRefreshListView;
import com.evrirex.ui.widget.AppTitleBar;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

/**
 * Description : 金币商城
 */
@Route(path = "/goldShopIndex/xrsmodule")
public class GoldShopActivity extends XesActivity {

    /**
     * Loads gift pages and posts the loading-state events; created in initData, so getGift must
     * not run before that.
     */
    GoldShopBll mGoldShopBll;
    /**
     * 礼品选择内容
     */
    RelativeLayout rlGiftContent;
    /**
     * Declared but not assigned in initView, so it stays null.
     */
    RelativeLayout rlMaterialGift;
    /**
     * 材料礼品列表
     */
    TextView tvMaterialLoadMore;
    TextView tvMagicCardLoadMore;
    /**
     * 兑换记录
     */
    TextView tvExchangeRecord;
    /**
     * 金币明细
     */
    TextView tvGoldDetail;
    /**
     * 金币数量
     **/
    TextView tvGoldCount;
    /**
     * 金币说明
     */
    ImageButton imgBtnHelp;

    /**
     * Created lazily on the first successful load; later loads only swap its data.
     */
    CommonAdapter<GiftAdapterEntity> giftListCommonAdapter;

    PullToRefreshListView mGiftListView;
    /**
     * One-based page the next request asks for; reset to 1 on a fresh load and incremented after
     * each successful response.
     */
    int curPage = 1;


    /**
     * 列表加载
     */
    RelativeLayout rlLoading;
    /**
     * Loading/empty/error state for the list area; getGift sets it to null for pull-to-refresh
     * requests and rebuilds it for requests that show the loading view.
     */
    DataLoadEntity mDataLoadEntity;

    /**
     * Sum of the server's show counts for the pages held so far; fillData compares it with the
     * total count to decide whether pull-up paging stays on.
     */
    int showCount = 0;

    GoldShopEntity mGoldShopEntity;

    List<GiftAdapterEntity> lstGiftAdapterEntity;

    /**
     * 排序弹窗
     */
    PopupWindow mPopupWindow;
    /**
     * Sort popup content, inflated once in initData and reused each time the popup opens.
     */
    View mPopupWindowLayout;
    TextView tvSortNew;
    TextView tvSortPriceAsc;
    TextView tvSortPriceDesc;


    int colorRed;
    int colorBlack;
    /**
     * Sort pair sent to the server: "0"/"1" is newest, "0"/"2" is price descending, "1"/"2" is
     * price ascending.
     */
    String sort_type = "0";
    String sort_cat = "1";

    /**
     * The user's gold balance, taken from the intent and then from any response reporting more
     * than zero; passed to analytics, list items and the detail screen.
     */
    int totalNum = 0;

    /**
     * Sort-label arrow: img_on while the popup is open, img_off otherwise.
     */
    Drawable img_on;
    Drawable img_off;

    /**
     * The balance travels as a string extra under "goldCount", which initData reads back and
     * parses.
     */
    public static void openActivity(Context mContext, String goldCount) {
        Intent mIntent = new Intent();
        mIntent.putExtra("goldCount", goldCount);
        mIntent.setClass(mContext, GoldShopActivity.class);
        mContext.startActivity(mIntent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Views must be inflated before initView looks them up, and the list must be bound before
        // initData starts the first request.
        setContentView(R.layout.activity_gold_shop);
        // Registered here and unregistered in onDestroy, so the two calls stay paired over the
        // activity's lifetime.
        EventBus.getDefault().register(this);
        initView();
        initData();
        initListener();
    }

    private void initView() {
        rlGiftContent = findViewById(R.id.rl_gold_shop_gift_content);
        tvMaterialLoadMore = findViewById(R.id.tv_gold_shop_material_gift_load_more);
        tvMagicCardLoadMore = findViewById(R.id.tv_gold_shop_magic_card_gift_load_more);
        tvExchangeRecord = findViewById(R.id.tv_gold_shop_exchange_record);
        tvGoldDetail = findViewById(R.id.tv_gold_shop_gold_detail);
        tvGoldCount = findViewById(R.id.tv_gold_shop_my_gold_count);
        imgBtnHelp = findViewById(R.id.imgbtn_gold_shop_help);
        rlLoading = findViewById(R.id.rl_gold_shop_gift_content_load);
        mGiftListView = findViewById(R.id.lv_gift_list_content);
    }

    private void initData() {
        mTitleBar = new AppTitleBar(this, "金币商城");
        mPopupWindowLayout = popupWindowLayout();
        img_on = mContext.getResources().getDrawable(R.drawable.ic_gift_select_grey);
        img_off = mContext.getResources().getDrawable(R.drawable.ic_gift_unselect_grey);
        // An empty or missing extra leaves the balance text untouched and totalNum at 0; otherwise
        // the string must be a decimal integer for Integer.valueOf.
        String goldCount = getIntent().getStringExtra("goldCount");
        if (!TextUtils.isEmpty(goldCount)) {
            tvGoldCount.setText(goldCount);
            totalNum = Integer.valueOf(goldCount);
        }
        mGoldShopBll = new GoldShopBll(mContext);
        if (mDataLoadEntity == null) {
            mDataLoadEntity = new DataLoadEntity(R.id.rl_gold_shop_gift_content_load, 1)
                    .setWebErrorTip(R.string.web_error_tip_study_center)
                    .setDataIsEmptyTip(R.string.data_is_empty_tip_study_center);
        }
        // First load shows the loading view and asks for page 1.
        getGift(false, true);
    }

    private void initListener() {
        tvExchangeRecord.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                XrsBury.clickBury(mContext.getResources().getString(R.string.me_click_05_05_003), totalNum + "");
                UmsAgentManager.umsAgentCustomerBusiness(mContext, getResources().getString(R.string.personal_1311002));
                ExchangeRecordActivity.openActivity(mContext);
            }
        });
        tvGoldDetail.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                XrsBury.clickBury(mContext.getResources().getString(R.string.me_click_05_05_002), totalNum + "");
                UmsAgentManager.umsAgentCustomerBusiness(mContext, getResources().getString(R.string.personal_1311003));
                // Resolved by class and method name at run time, so this module needs no
                // compile-time link to the personal module; the target must keep a static
                // openMineGold(Context).
                ReflexCenter.invokeMethodWithParams("com.evrirex.parentsmeeting.modules.personals.PersonalsEnter",
                        "openMineGold", new Class[]{Context.class}, new Object[]{mContext});
            }
        });
        imgBtnHelp.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                XrsBury.clickBury(mContext.getResources().getString(R.string.me_click_05_05_001), totalNum + "");
                UmsAgentManager.umsAgentCustomerBusiness(mContext, getResources().getString(R.string.personal_1311001));
                Bundle bundle = new Bundle();
                // The browser module reads the help page address from "url" and the menu state
                // from "leftMenuStatus".
                bundle.putInt("leftMenuStatus", 0);
                bundle.putString("url", "https://help.example/article/detail/1898");
                EvriRexRouter.startModule(mContext, "/module/Browser", bundle);
            }
        });

        mGiftListView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                // Pull-down restarts from page 1 without the full loading view; the callback then
                // replaces the list instead of appending.
                curPage = 1;
                getGift(false, false);
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                // Pull-up asks for curPage, which the last success already advanced, e.g. page 1
                // loaded leaves curPage at 2, so this requests page 2.
                getGift(true, false);
            }
        });
        tvMaterialLoadMore.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Map<String, String> map = new HashMap<>();
                map.put("最新礼品", "new");
                map.put("价格升序", "up");
                map.put("价格降序", "down");
                // Maps the sort label currently shown to the analytics code "new", "up" or "down";
                // any other text gives null.
                XrsBury.clickBury(mContext.getResources().getString(R.string.me_click_05_05_004), map.get(tvMaterialLoadMore.getText().toString()));
                showWindow(v, mPopupWindowLayout);
                // The arrow icon switches to img_on while the popup is open; closing the popup
                // switches it back to img_off.
                if (mPopupWindow.isShowing()) {
                    tvMaterialLoadMore.setCompoundDrawablesWithIntrinsicBounds(null, null, img_on, null);
                }
            }
        });
    }

    /**
     * isLoadMore is carried through to the callback to choose append or replace; showDatadata
     * hides the list, shows the loading state, resets to page 1 and clears held items before the
     * request.
     */
    public void getGift(boolean isLoadMore, boolean showDatadata) {
        if (showDatadata) {
            mGiftListView.setVisibility(View.GONE);
            if (mDataLoadEntity == null) {
                // Rebuilt here because an earlier pull-to-refresh request may have set the entity
                // to null.
                mDataLoadEntity = new DataLoadEntity(R.id.rl_gold_shop_gift_content_load, 1)
                        .setWebErrorTip(R.string.web_error_tip_study_center)
                        .setDataIsEmptyTip(R.string.data_is_empty_tip_study_center);
            }
            mGoldShopBll.postDataLoadEvent(mDataLoadEntity.beginLoading());
            curPage = 1;
            if (lstGiftAdapterEntity != null) {
                lstGiftAdapterEntity.clear();
            }
        } else {
            // A null entity goes to the request for refresh and paging calls, which are not meant
            // to show the loading view.
            mDataLoadEntity = null;
        }
        mGoldShopBll.getGoldShopGiftByType(sort_type, sort_cat, curPage, isLoadMore, mDataLoadEntity, shopGiftCallBack);
    }

    private void openGift(int type) {
        GiftListActivity.openActivity(mContext, type);
    }

    AbstractBusinessDataCallBack shopGiftCallBack = new AbstractBusinessDataCallBack() {
        @Override
        public void onDataSucess(Object... objData) {
            // The callback receives the response entity first and the isLoadMore flag second.
            mGoldShopEntity = (GoldShopEntity) objData[0];
            // A zero balance in the response leaves the balance from the intent or an earlier
            // response on screen.
            if (mGoldShopEntity.getGoldTotalNum() > 0) {
                tvGoldCount.setText("" + mGoldShopEntity.getGoldTotalNum());
                totalNum = mGoldShopEntity.getGoldTotalNum();
            }
            mGiftListView.setVisibility(View.VISIBLE);
            boolean isLoadMore = (boolean) objData[1];
            // Appends only when a list already exists; otherwise even a load-more result replaces
            // the list and resets showCount.
            if (isLoadMore && lstGiftAdapterEntity != null) {
                lstGiftAdapterEntity.addAll(mGoldShopEntity.getGiftAdapterList());
                showCount = showCount + mGoldShopEntity.getShowCount();
            } else {
                lstGiftAdapterEntity = null;
                lstGiftAdapterEntity = mGoldShopEntity.getGiftAdapterList();
                showCount = mGoldShopEntity.getShowCount();
            }
            // Advanced after every success, so the next pull-up fetches the following page.
            curPage++;
            fillData();
            rlGiftContent.setVisibility(View.VISIBLE);
            if (!isLoadMore) {
                // Fresh loads and re-sorts go back to the first item; paging keeps the user's
                // scroll position.
                mGiftListView.smoothScrollToPosition(0, 0, 200);
            }
        }

        @Override
        public void onDataFail(int errStatus, String failMsg) {
            super.onDataFail(errStatus, failMsg);
            //异常关闭数据刷新
            mGiftListView.onRefreshComplete();
        }
    };

    /**
     * Binds lstGiftAdapterEntity to the list, ends the refresh indicator and decides whether more
     * pages can be pulled.
     */
    private void fillData() {
        if (giftListCommonAdapter == null) {
            giftListCommonAdapter = new CommonAdapter<GiftAdapterEntity>(lstGiftAdapterEntity) {
                @Override
                public AdapterItemInterface<GiftAdapterEntity> getItemView(Object o) {
                    // Each row gets the balance as it is when the row view is created.
                    GiftListItem giftListItem = new GiftListItem(mContext, totalNum);
                    giftListItem.setOnGiftClickLisener(new GiftListItem.onGiftClickLisener() {
                        @Override
                        public void onClick(String id) {
                            super.onClick(id);
                            Map<String, String> map = new HashMap<>();
                            map.put("最新礼品", "new");
                            map.put("价格升序", "up");
                            map.put("价格降序", "down");
                            UmsAgentManager.umsAgentCustomerBusiness(mContext, mContext.getResources().getString(R.string.personal_1313003));
                            // Reports the gift id with the current sort code, then opens the
                            // detail screen with that id and the balance.
                            XrsBury.clickBury(mContext.getResources().getString(R.string.me_click_05_05_006), id,
                                    map.get(tvMaterialLoadMore.getText().toString()));
                            GiftDetailActivity.openActivity(mContext, totalNum, id);
                        }
                    });
                    return giftListItem;
                }
            };
            mGiftListView.setAdapter(giftListCommonAdapter);
        } else {
            // Needed after replace loads, since the callback then holds a new list object rather
            // than the one the adapter was built with.
            giftListCommonAdapter.updateData(lstGiftAdapterEntity);
        }
        mGiftListView.onRefreshComplete();
        // Example: with a total of 25 and ten shown per page, showCount 10 or 20 keeps both
        // directions; 30 leaves only pull-down, so no further page is asked for.
        if (mGoldShopEntity.getTotalCount() <= showCount) {
            mGiftListView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
        } else {
            mGiftListView.setMode(PullToRefreshBase.Mode.BOTH);
        }
    }

    /**
     * Each option highlights itself in red, blacks out the other two, stores its sort pair and
     * hands its label to setSortText, which reloads the list.
     */
    private View popupWindowLayout() {
        LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View sortGiftView = inflater.inflate(R.layout.pop_gift_sort, null);
        tvSortNew = sortGiftView.findViewById(R.id.tv_pop_gift_sort_new);
        tvSortPriceDesc = sortGiftView.findViewById(R.id.tv_pop_gift_sort_price_desc);
        tvSortPriceAsc = sortGiftView.findViewById(R.id.tv_pop_gift_sort_price_asc);

        colorRed = getResources().getColor(R.color.COLOR_FF4343);
        colorBlack = getResources().getColor(R.color.COLOR_333333);

        tvSortNew.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                tvSortNew.setTextColor(colorRed);
                tvSortPriceDesc.setTextColor(colorBlack);
                tvSortPriceAsc.setTextColor(colorBlack);
                sort_type = "0";
                sort_cat = "1";
                curPage = 1;
                setSortText("最新礼品");
            }
        });
        tvSortPriceDesc.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                tvSortNew.setTextColor(colorBlack);
                tvSortPriceDesc.setTextColor(colorRed);
                tvSortPriceAsc.setTextColor(colorBlack);
                sort_type = "0";
                sort_cat = "2";
                curPage = 1;
                setSortText("价格降序");
            }
        });
        tvSortPriceAsc.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                tvSortNew.setTextColor(colorBlack);
                tvSortPriceDesc.setTextColor(colorBlack);
                tvSortPriceAsc.setTextColor(colorRed);
                sort_type = "1";
                sort_cat = "2";
                curPage = 1;
                setSortText("价格升序");
            }
        });
        return sortGiftView;
    }


    /**
     * Joins the id of the first gift in each adapter entry with commas, e.g. entries whose first
     * ids are "a" and "b" give "a,b"; any exception, such as an entry with no gifts, is printed
     * and the ids appended so far are returned.
     */
    private String getAwardId() {
        StringBuilder stringBuilder = new StringBuilder();
        try {
            if (mGoldShopEntity != null) {
                if (ListUtil.isNotEmpty(mGoldShopEntity.getGiftAdapterList())) {
                    stringBuilder = new StringBuilder();
                    for (int i = 0; i <
                            mGoldShopEntity.getGiftAdapterList().size(); i++) {
                        if (i != 0) {
                            stringBuilder.append(",");
                        }
                        stringBuilder.append(mGoldShopEntity.getGiftAdapterList().get(i).getLstGiftEntity().get(0).getId());
                    }
                }
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }

        return stringBuilder.toString();
    }

    /**
     * Returns the entity's total item count as text, or "0" before any response has arrived.
     */
    private String getGoldCount() {
        if (mGoldShopEntity != null) {
            return "" + mGoldShopEntity.getTotalCount();
        } else {
            return "0";
        }
    }

    /**
     * Applies a chosen sort: logs it, shows its label, resets the arrow, starts a full reload from
     * page 1 and closes the popup.
     */
    private void setSortText(String textSort) {
        Map<String, String> map = new HashMap<>();
        map.put("最新礼品", "new");
        map.put("价格升序", "up");
        map.put("价格降序", "down");
        XrsBury.clickBury(mContext.getResources().getString(R.string.me_click_05_05_005), map.get(textSort));
        tvMaterialLoadMore.setText(textSort);
        tvMaterialLoadMore.setCompoundDrawablesWithIntrinsicBounds(null, null, img_off, null);
        getGift(false, true);
        if (mPopupWindow != null) {
            if (mPopupWindow.isShowing()) {
                mPopupWindow.dismiss();
            }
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

    /**
     * Toggles the popup: a second tap while it is open only dismisses it, and the popup with its
     * dismiss listener is built once and then reused.
     */
    private void showWindow(View view, View contentView) {
        if (mPopupWindow != null) {
            if (mPopupWindow.isShowing()) {
                mPopupWindow.dismiss();
                return;
            }
        } else {
            mPopupWindow = new PopupWindow(contentView, SizeUtils.Dp2Px(this, 120), SizeUtils.Dp2Px(this, 160));
            mPopupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
                @Override
                public void onDismiss() {
                    // Every dismissal, whether by a sort choice, a toggle tap or an outside touch,
                    // puts the arrow back to img_off.
                    tvMaterialLoadMore.setCompoundDrawablesWithIntrinsicBounds(null, null, img_off, null);
                }
            });
        }
        mPopupWindow.setAnimationStyle(R.style.popwin_anim_style);
        mPopupWindow.setFocusable(true);
        mPopupWindow.setOutsideTouchable(true);
        // A non-null background lets the popup close on outside touches and the back key on older
        // Android versions.
        mPopupWindow.setBackgroundDrawable(new BitmapDrawable());
        // Drops the popup below the label, shifted 40 dp to the left.
        mPopupWindow.showAsDropDown(view, -SizeUtils.Dp2Px(this, 40), SizeUtils.Dp2Px(this, 0));
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }


}
