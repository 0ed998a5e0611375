/*
 * Shows a paged, filterable list of gold-shop gifts. initData builds two filter panels from
 * locally defined data: one for category (physical gifts or magic cards) and one for the chosen
 * category's sort options. It then requests the first page behind a loading view. Choosing a
 * filter or pulling down resets curPage to 1 and reloads. Pulling up fetches the next page, and
 * shopGiftCallBack either appends or replaces the list, advances curPage and rebinds the adapter
 * through fillData.
 */
package com.evrirex.parentsmeeting.modules.goldshop.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ListView;

import com.evrirex.common.base.AbstractBusinessDataCallBack;
import com.evrirex.common.base.XesActivity;
import com.evrirex.lib.analytics.umsagent.UmsAgentManager;
import com.evrirex.parentsmeeting.modules.goldshop.R;
import com.evrirex.parentsmeeting.modules.goldshop.activity.item.GiftListItem;
import com.evrirex.parentsmeeting.modules.goldshop.business.GoldShopBll;
import com.evrirex.parentsmeeting.modules.goldshop.entity.GiftAdapterEntity;
import com.evrirex.parentsmeeting.modules.goldshop.entity.GiftSortEntity;
import com.evrirex.parentsmeeting.modules.goldshop.entity.GoldShopEntity;
import com.evrirex.ui.adapter.AdapterItemInterface;
import com.evrirex.ui.adapter.CommonAdapter;
import com.evrirex.ui.dataload.DataLoadEntity;
import com.evrirex.ui.pulltorefresh.PullToRefreshBase;
import com.evrirex.ui.pulltorefresh.PullToRefreshListView;
import com.evrirex.ui.widget.AppTitleBar;
import com.evrirex.ui.widget.expandlayout.DataFilterEntity;
import com.evrirex.ui.widget.expandlayout.DataFilterImpl;
import com.evrirex.ui.widget.expandlayout.FilterExpandTabView;
import com.evrirex.ui.widget.expandlayout.ViewCommon;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class GiftListActivity extends XesActivity {
    // 筛选栏
    private FilterExpandTabView llFilterExpandView;
    // 商品列表
    private PullToRefreshListView mGiftListView;
    /**
     * Category panel; its current filter value is the first argument of every getGift call.
     */
    private ViewCommon mViewGiftType;
    /**
     * Sort panel; it is re-initialised with the new category's options whenever the category
     * changes.
     */
    private ViewCommon mViewGiftSort;
    private List<DataFilterEntity> filterList = new ArrayList<>();
    /**
     * Filter panels in tab order; an index into this list is the tab position passed to the filter
     * view's setTitle and getTitle.
     */
    private ArrayList<View> mViewFilterArray = new ArrayList<>();
    /**
     * 页码（起始页为1）
     */
    int curPage = 1;
    /**
     * 金币商城数据实体
     */
    GoldShopEntity mGoldShopEntity;
    /**
     * 商品列表数据
     */
    List<GiftAdapterEntity> lstGiftAdapterEntity;
    /**
     * Item count summed over all loaded pages; fillData compares it with the total count to decide
     * whether pull-up paging stays enabled.
     */
    int showCount = 0;
    /**
     * 商品列表适配器
     */
    CommonAdapter<GiftAdapterEntity> giftListCommonAdapter;

    /**
     * Holder for the full-page loading, error and empty state; getGift sets it to null for
     * pull-to-refresh requests.
     */
    DataLoadEntity mDataLoadEntity;

    GoldShopBll mGoldShopBll;



    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_gift);
        // Paired with the unregister in onDestroy, so the activity is subscribed only while it
        // exists.
        EventBus.getDefault().register(this);
        initView();
        initData();

    }

    private void initView(){
        llFilterExpandView = (FilterExpandTabView)findViewById(R.id.fet_gift_filter_expand_view);
        mGiftListView = (PullToRefreshListView)findViewById(R.id.lv_gift_list_content);
    }

    private void initData(){
        mTitleBar = new AppTitleBar(GiftListActivity.this, "商城礼品");
        setFilterData();
        mGoldShopBll = new GoldShopBll(mContext);
        ArrayList<String> mTitles = new ArrayList<>();
        //初始化的时候，第几项打开
        int initIndex = getIntent().getIntExtra("giftType",1)== 2 ? 1 : 0 ;
        // Becomes true only when a panel is created here; the tab bar is given titles and panels
        // only in that case.
        boolean isFirst = false;
        if (mViewGiftType == null) {
            isFirst = true;
            // initIndex maps the giftType extra: 2 opens the magic card entry (index 1), while any
            // other value or a missing extra (default 1) opens physical gifts (index 0). On first
            // creation the panel starts on that entry's title.
            mViewGiftType = new ViewCommon(mContext,filterList,filterList.get(initIndex).getTitle());
            mViewFilterArray.add(mViewGiftType);
            mTitles.add(mViewGiftType.getmCurrentFilter().getTitle());
        }else{
            mViewGiftType.init(mContext,filterList);
            mTitles.add(filterList.get(initIndex).getTitle());
        }

        if (mViewGiftSort == null) {
            // The sort panel is created only if the chosen category has sort options;
            // setFilterData gives both categories two, so it is always built here.
            if(filterList.get(initIndex).getLstFilterEntity().size() > 0) {
                isFirst = true;
                mViewGiftSort = new ViewCommon(mContext, filterList.get(initIndex).getLstFilterEntity());
                mViewFilterArray.add(mViewGiftSort);
                mTitles.add(filterList.get(initIndex).getLstFilterEntity().get(0).getTitle());
            }
        }else{
            if(filterList.get(initIndex).getLstFilterEntity().size() > 0){
                mViewGiftSort.init(mContext,filterList.get(initIndex).getLstFilterEntity());
                mTitles.add(filterList.get(initIndex).getLstFilterEntity().get(0).getTitle());
            }
        }

        if(isFirst){
            llFilterExpandView.setValue(mTitles, mViewFilterArray);
        }
        // Listeners and the first load need both panels, because every request reads the current
        // value of each.
        if(mViewGiftType != null && mViewGiftSort != null ){
            initListener();
            getGift(mViewGiftType.getmCurrentFilter().getValue(),mViewGiftSort.getmCurrentFilter().getValue(),false,true);

        }

    }

    /**
     * With isShowDialog true, the list is hidden and a loading event is posted before the request.
     * With it false, the loading entity is cleared, so the pull-to-refresh indicator is the only
     * feedback.
     */
    public void getGift(String ProductTypeCid,String ProductSortId,final boolean isLoadMore,boolean isShowDialog){
        if(isShowDialog){
            mGiftListView.setVisibility(View.GONE);
            if(mDataLoadEntity == null){
                mDataLoadEntity = new DataLoadEntity(R.id.rl_gift_content, 1)
                        .setWebErrorTip(R.string.web_error_tip_study_center)
                        .setDataIsEmptyTip(R.string.data_is_empty_tip_study_center);
            }
            GoldShopBll.postDataLoadEvent(mDataLoadEntity.beginLoading());
        }else{
            mDataLoadEntity = null;
        }
        // Callers reset curPage to 1 before a fresh load and leave it as is for load-more, so this
        // sends the page to fetch.
        mGoldShopBll.getGoldShopGiftByType(ProductTypeCid, ProductSortId, curPage, isLoadMore, mDataLoadEntity,
                shopGiftCallBack);
    }


    /**
     * 商城商品列表回调
     */
    AbstractBusinessDataCallBack shopGiftCallBack = new AbstractBusinessDataCallBack() {
        @Override
        public void onDataSucess(Object... objData) {
            mGoldShopEntity = (GoldShopEntity) objData[0];
            mGiftListView.setVisibility(View.VISIBLE);
            // Appends only when the second callback value is true and a list already exists;
            // otherwise the page replaces the list and showCount restarts from that page's count.
            if ((boolean) objData[1] && lstGiftAdapterEntity != null) {
                lstGiftAdapterEntity.addAll(mGoldShopEntity.getGiftAdapterList());
                showCount += mGoldShopEntity.getShowCount();
            } else {
                lstGiftAdapterEntity = mGoldShopEntity.getGiftAdapterList();
                showCount = mGoldShopEntity.getShowCount();
            }
            // Incremented after replacing too, so a refresh that fetched page 1 leaves curPage at
            // 2, ready for the next pull-up.
            curPage++;
            fillData();
        }

        @Override
        public void onDataFail(int errStatus, String failMsg) {
            // Only stops the refresh indicator; curPage and the list stay unchanged, so pulling
            // again retries the same page.
            mGiftListView.onRefreshComplete();
        }
    };


    /**
     * 刷新页面
     */
    private void fillData() {
        // The adapter is created once and bound to the list; later responses pass the current list
        // to updateData.
        if (giftListCommonAdapter == null) {
            giftListCommonAdapter = new CommonAdapter<GiftAdapterEntity>(lstGiftAdapterEntity) {
                @Override
                public AdapterItemInterface<GiftAdapterEntity> getItemView(Object type) {
                    return new GiftListItem(GiftListActivity.this.mContext, 0);
                }
            };
            mGiftListView.setAdapter(giftListCommonAdapter);
        } else {
            giftListCommonAdapter.updateData(lstGiftAdapterEntity);
        }
        mGiftListView.onRefreshComplete();
        // Example: total 25 and showCount 20 leave BOTH, so pull-up still works; after the next
        // page brings showCount to 25, only pull-down remains.
        if (mGoldShopEntity.getTotalCount() <= showCount) {
            mGiftListView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
        } else {
            mGiftListView.setMode(PullToRefreshBase.Mode.BOTH);
        }
    }

    private void initListener() {
        mViewGiftType.setOnSelectListener(new ViewCommon.OnSelectListener() {

            @Override
            public void getValue(DataFilterImpl dataFilterImpl) {
                UmsAgentManager.umsAgentCustomerBusiness(mContext,
                        getResources().getString(R.string.personal_1313001));
                // Collapses the panel and shows the picked category as the tab title before the
                // sort panel is rebuilt.
                onFilterRefresh(mViewGiftType, dataFilterImpl.getTitle());
                // Reloads the sort panel with the picked category's options and writes its current
                // option into tab 1. Without this, the sort tab would still show the previous
                // category's selection.
                mViewGiftSort.init(mContext, ((DataFilterEntity)dataFilterImpl).getLstFilterEntity());
                llFilterExpandView.setTitle(mViewGiftSort.getmCurrentFilter().getTitle(), 1);
                curPage = 1;
                getGift(mViewGiftType.getmCurrentFilter().getValue() ,
                        mViewGiftSort.getmCurrentFilter().getValue(),
                        false,true);
            }
        });
        mViewGiftSort.setOnSelectListener(new ViewCommon.OnSelectListener() {

            @Override
            public void getValue(DataFilterImpl dataFilterImpl) {
                UmsAgentManager.umsAgentCustomerBusiness(mContext,
                        getResources().getString(R.string.personal_1313002));
                onFilterRefresh(mViewGiftSort, dataFilterImpl.getTitle());
                curPage = 1;
                getGift(mViewGiftType.getmCurrentFilter().getValue() ,
                        mViewGiftSort.getmCurrentFilter().getValue(),
                        false,true);
            }
        });

        // Pull-down resets to page 1 without the loading view. Pull-up keeps curPage and passes
        // true, so the callback appends the next page.
        mGiftListView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                curPage = 1;
                getGift(mViewGiftType.getmCurrentFilter().getValue() ,
                        mViewGiftSort.getmCurrentFilter().getValue(),
                        false,false);
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                getGift(mViewGiftType.getmCurrentFilter().getValue() ,
                        mViewGiftSort.getmCurrentFilter().getValue(),
                        true,false);
            }
        });

    }

    /**
     * 筛选条件匹配
     */
    private void onFilterRefresh(View view, String strTitle) {
        // Closes the open panel, then rewrites the tab title only if it changed; a view not found
        // in mViewFilterArray gets no title update.
        llFilterExpandView.onPressBack();
        int position = getFilterExpandTabViewPosition(view);
        if (position >= 0 && !llFilterExpandView.getTitle(position).equals(strTitle)) {
            llFilterExpandView.setTitle(strTitle, position);
        }

    }


    private int getFilterExpandTabViewPosition(View tadView) {
        for (int i = 0; i < mViewFilterArray.size(); i++) {
            // Compares by identity, since the panels are stored as View references; returns -1
            // when the view is not a filter panel.
            if (mViewFilterArray.get(i) == tadView) {
                return i;
            }
        }
        return -1;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }
    /**
     * Starts without the giftType extra, so the list opens on physical gifts.
     */
    public static void openActivity(Context context) {
        Intent intent = new Intent();
        intent.setClass(context, GiftListActivity.class);
        context.startActivity(intent);
    }
    public static void openActivity(Context context,int giftType) {
        Intent intent = new Intent();
        // Value 2 opens the magic card category; any other value opens physical gifts.
        intent.putExtra("giftType",giftType);
        intent.setClass(context, GiftListActivity.class);
        context.startActivity(intent);
    }

    private void setFilterData() {
        // Both categories receive these same two sort entity objects, with sort ids "-1" and "-2",
        // sent as the second argument of getGift.
        List<GiftSortEntity> lstFilerData = new ArrayList<>();
        GiftSortEntity giftSortEntity = new GiftSortEntity();
        giftSortEntity.setSortId("-1");
        giftSortEntity.setName("最新");
        lstFilerData.add(giftSortEntity);
        giftSortEntity = new GiftSortEntity();
        giftSortEntity.setSortId("-2");
        giftSortEntity.setName("金币");
        lstFilerData.add(giftSortEntity);

        DataFilterEntity filterItemEntity = new DataFilterEntity();
        filterItemEntity.setTitle("实物礼品");
        // The category value "1" or "2" is what getGift sends as ProductTypeCid.
        filterItemEntity.setValue("1");
        filterItemEntity.getLstFilterEntity().addAll(lstFilerData);

        DataFilterEntity filterItemEntity2 = new DataFilterEntity();
        filterItemEntity2.setTitle("魔法卡");
        filterItemEntity2.setValue("2");

        filterItemEntity2.getLstFilterEntity().addAll(lstFilerData);
        filterList.add(filterItemEntity);
        filterList.add(filterItemEntity2);

    }
}
