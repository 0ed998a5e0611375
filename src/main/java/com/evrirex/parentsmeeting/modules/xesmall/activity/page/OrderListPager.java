/*
 * Shows one order-type tab of the mall's order list: a RecyclerView inside a SmartRefreshLayout,
 * filled page by page through OrderListBll and updated in orderListCallBack. The constructor uses
 * the type entity's own order list as the backing list, builds the load-state entity, sets the
 * type on pageEntity, loads at once only for the first tab, then wires the adapter and the
 * refresh, load-more and click listeners. initData reads mRlRefreshBackGround and initAdapter uses
 * mRvOrder, so the views from initView must exist before the constructor reaches them. curPage and
 * filterNum are shared by every request, and a successful cancel reloads from page one.
 */
package com.evrirex.parentsmeeting.modules.xesmall.activity.page;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.synevex.bury.xrsbury.XrsBury;
import com.evrirex.common.base.AbstractBusinessDataCallBack;
import com.evrirex.common.base.BasePager;
import com.evrirex.lib.analytics.umsagent.UmsAgentManager;
import com.evrirex.lib.frameutils.screen.XesDensityUtils;
import com.evrirex.lib.frameutils.string.XesEmptyUtils;
import com.evrirex.parentsmeeting.modules.xesmall.R;
import com.evrirex.parentsmeeting.modules.xesmall.activity.item.OrderListItem;
import com.evrirex.parentsmeeting.modules.xesmall.biz.order.detail.OrderListDetailActivity;
import com.evrirex.parentsmeeting.modules.xesmall.biz.order.list.OrderListActivity;
import com.evrirex.parentsmeeting.modules.xesmall.business.OrderListBll;
import com.evrirex.parentsmeeting.modules.xesmall.course.ui.activity.widget.RecyclerViewSpacesItemDecoration;
import com.evrirex.parentsmeeting.modules.xesmall.dialog.XesSmallDownloadDialog;
import com.evrirex.parentsmeeting.modules.xesmall.entity.HotspotJumpCardEntity;
import com.evrirex.parentsmeeting.modules.xesmall.entity.MallSubjectEntity;
import com.evrirex.parentsmeeting.modules.xesmall.entity.OrderEntity;
import com.evrirex.parentsmeeting.modules.xesmall.entity.OrderPageEntity;
import com.evrirex.parentsmeeting.modules.xesmall.entity.OrderTypeEntity;
import com.evrirex.parentsmeeting.modules.xesmall.entity.SwitchYearEntity;
import com.evrirex.ui.adapter.RCommonAdapter;
import com.evrirex.ui.dataload.PageDataLoadEntity;
import com.evrirex.ui.smartrefresh.SmartRefreshLayout;
import com.evrirex.ui.smartrefresh.api.RefreshLayout;
import com.evrirex.ui.smartrefresh.footer.ClassicsFooter;
import com.evrirex.ui.smartrefresh.listener.OnRefreshLoadMoreListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * {商城业务}
 * 订单列表Pager
 *
 */
public class OrderListPager extends BasePager<MallSubjectEntity> {

    private RecyclerView mRvOrder;
    private ClassicsFooter mClassicsFooter;
    private SmartRefreshLayout lvOrderList;
    private PageDataLoadEntity mDataLoadEntity;

    private OrderListItem mMSwitchYearItem;
    /**
     * The constructor replaces this with the type entity's list, so the adapter, getOrderListData
     * and the entity all see the same list that the callback clears and appends to.
     */
    ArrayList<OrderEntity> orderEntityList = new ArrayList<>();
    private RCommonAdapter<OrderEntity> subjectAdapter;
    OrderListBll orderListBll;

    private OrderTypeEntity mEntity;
    private OrderPageEntity pageEntity = new OrderPageEntity();

    protected RelativeLayout mRlRefreshBackGround;

    private OrderListActivity.EditAddress editAddress;

    /**
     * Page to request next: reset to 1 on refresh and advanced to the server's next page after a
     * success that leaves the list non-empty.
     */
    private int curPage = 1;

    private String mPageName;

    /**
     * Sent with each request and used to pick the empty and end-of-list texts; 1 selects the
     * filter-specific texts except on type 2.
     */
    private int filterNum = 1;//筛选条件编号

    public OrderListPager(Context context, OrderTypeEntity entity , boolean isFirst) {
        super(context);
        mEntity = entity;
        orderEntityList = entity.getOrderEntitys();
        initData();
        pageEntity.setType(mEntity.getType());
        // Only the first tab loads here; other tabs load when onPageSelected finds them empty or
        // with a new filter.
        if (isFirst){
            initPageData(true, true);
        }
        // Maps type codes 0 to 3 to analytics page names, and any other code to "unfinished"; the
        // name goes to the list item and to every tracking call.
        if (mEntity.getType() == 0){
            mPageName = "all";
        }else if (mEntity.getType() == 1){
            mPageName = "paid";
        }else if (mEntity.getType() == 2){
            mPageName = "unpaid";
        }else if (mEntity.getType() == 3){
            mPageName = "canceled";
        }else {
            mPageName = "unfinished";
        }
        initAdapter();
        initListener();
    }

    public void setFilterNum(int filterNum){
        this.filterNum = filterNum;
    }

    @Override
    public View initView() {
        mView = LayoutInflater.from(mContext).inflate(R.layout.pager_order_list, null);
        mRvOrder = (RecyclerView) mView.findViewById(R.id.plv_order_list);
        RecyclerView.LayoutManager layoutManager = new LinearLayoutManager(mContext,LinearLayoutManager.VERTICAL,false);
        mRvOrder.setLayoutManager(layoutManager);

        HashMap<String, Integer> itemDecorationSpacingMap = new HashMap<>();
        itemDecorationSpacingMap.put("top_decoration", XesDensityUtils.dp2px(8));//条目顶部间距
        mRvOrder.addItemDecoration(new RecyclerViewSpacesItemDecoration(itemDecorationSpacingMap));

        mClassicsFooter = (ClassicsFooter) mView.findViewById(R.id.refresh_footer);

        lvOrderList = (SmartRefreshLayout) mView.findViewById(R.id.plv_order_list_content);
        mRlRefreshBackGround = (RelativeLayout) mView.findViewById(R.id.rl_order_list_content);
        // Lets load-more fire even when a short first page does not fill the screen.
        lvOrderList.setEnableLoadMoreWhenContentNotFull(true);
        lvOrderList.setEnableFooterFollowWhenLoadFinished(true);

        return mView;
    }

    public void onPageSelected(int filterNum) {
        //筛选条件未变且已有数据时不刷新
        if (this.filterNum != filterNum){
            this.filterNum = filterNum;
        }else {
            if (getOrderListData() != null && getOrderListData().size() != 0){
                return;
            }
        }
        // Ends any running header or footer animation before the fresh load starts.
        lvOrderList.closeHeaderOrFooter();
        initPageData(true, true);
    }

    private void initAdapter() {
        subjectAdapter = new RCommonAdapter<OrderEntity>(mContext, orderEntityList);
        mRvOrder.setAdapter(subjectAdapter);
        mMSwitchYearItem = new OrderListItem(mPageName);
        // Toggles the tapped order's expanded flag and redraws only that row.
        mMSwitchYearItem.setOnClickExpand(new OrderListItem.OnExpandOrderListener() {
            @Override
            public void onExpandOrder(final int position) {
                if (orderEntityList != null && !orderEntityList.isEmpty()) {
                    OrderEntity entity = orderEntityList.get(position);
                    if (entity.isExpanded()){
                        entity.setExpanded(false);
                    }else {
                        entity.setExpanded(true);
                    }
                    subjectAdapter.notifyItemChanged(position);
                }
            }
        });
        subjectAdapter.addItemViewDelegate(mMSwitchYearItem);
    }

    @Override
    public void initData() {
        orderListBll = new OrderListBll(mContext);

        // Builds the load-state entity only once, with the background layout as its container and
        // the current empty tip.
        if (mDataLoadEntity == null) {
            mDataLoadEntity = new PageDataLoadEntity(mView, mRlRefreshBackGround.getId(), 1)
                    .setWebErrorTip(R.string.web_error_tip_default)
                    .setDataIsEmptyTip(formatCenterEmptyString());
            mDataLoadEntity.setOverrideBackgroundColor(R.color.white);
        }
    }

    /**
     * filterNum为1且不是未付款页时使用筛选空提示，否则使用默认空提示
     *
     * @return 提示文字资源id
     */
    private int formatCenterEmptyString() {
        // With filterNum 1 on type 0 the filter-specific empty text is used; on type 2 (or any
        // other filterNum) the default empty text is used.
        boolean isNeedchangeNoMoreDataString = filterNum == 1 && pageEntity != null && pageEntity.getType() != 2;
        return isNeedchangeNoMoreDataString ? R.string.xesmall_order_list_filter_empty : R.string.xesmall_order_list_empty;
    }

    /**
     * loading视图不存在时补一个占位View
     */
    private void fixNoLoadingWithAdd() {
        if (mDataLoadEntity != null) {
            // On a refresh without the full loading view, adds an empty placeholder carrying the
            // loading ID under the background layout when no such view exists yet.
            if (mRlRefreshBackGround.findViewById(mDataLoadEntity.getViewGroupLoadingID()) == null) {
                View noLoadingView = new View(mContext);
                noLoadingView.setId(mDataLoadEntity.getViewGroupLoadingID());
                mRlRefreshBackGround.addView(noLoadingView);
            }
        }
    }


    private String formatNoMoreDataString() {

        String noMoreDataStr = mContext.getString(R.string.xesmall_order_list_no_more_data);
        // Uses the same condition as formatCenterEmptyString, so the center tip and footer text
        // always switch together.
        boolean isNeedchangeNoMoreDataString = filterNum == 1 && pageEntity != null && (pageEntity.getType() != 2);
        if (isNeedchangeNoMoreDataString) {
            noMoreDataStr = mContext.getString(R.string.xesmall_order_list_filter_end_empty);
        }
        return noMoreDataStr;

    }

    private void updateEmptyString() {
        if (mDataLoadEntity != null) {
            mDataLoadEntity.setDataIsEmptyTip(formatCenterEmptyString());
        }
        if (mClassicsFooter != null) {
            // REFRESH_FOOTER_NOTHING is a static field, so this text applies to the class as a
            // whole, not just to this pager's footer.
            ClassicsFooter.REFRESH_FOOTER_NOTHING = formatNoMoreDataString();
        }
    }

    /**
     * 初始化页面数据
     *
     * @param isRefresh     是否刷新
     * @param isShowLoading 页面加载loading状态
     */
    public void initPageData(boolean isRefresh, boolean isShowLoading) {

        // A refresh restarts at page 1 and refreshes the tips before requesting; a load-more keeps
        // the curPage left by the last success.
        if (isRefresh) {
            curPage = 1;
            updateEmptyString();
            if (!isShowLoading) {
                fixNoLoadingWithAdd();
            }
        }

        // isRefresh is handed through and comes back to orderListCallBack as objData[1].
        orderListBll.getOrderList(pageEntity, curPage, filterNum, mDataLoadEntity, isRefresh, isShowLoading, orderListCallBack);
    }

    /**
     * Implemented by the hosting context, which receives the header image URL and the filter list
     * after each successful load.
     */
    public interface OrderListPageCallBack {
        void onHeadImgCallBack(String headUrl);

        void onGetFilterEntity(List<SwitchYearEntity> filterList);
    }

    public ArrayList<OrderEntity> getOrderListData(){
        return orderEntityList;
    }

    /**
     * 更换收货地址接口
     *
     * @param editAddress
     */
    public void setEditAddress(OrderListActivity.EditAddress editAddress) {
        this.editAddress = editAddress;
        if (mMSwitchYearItem != null) {
            mMSwitchYearItem.setEditAddress(editAddress);
        }
    }

    @Override
    public void initListener() {
        subjectAdapter.setOnItemClickListener(new RCommonAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                // Orders flagged for app re-download with card info open the download dialog; all
                // others are tracked and open the detail screen with request code 17.
                if (XesEmptyUtils.isEmpty(orderEntityList)) {
                    return;
                }
                OrderEntity entity = orderEntityList.get(position);
                if (entity.isOpReDownloadApp() && entity.getHotspotJumpCardInfo() != null) {
                    showDownloadDialog(mContext, entity.getHotspotJumpCardInfo());
                    return;
                }
                String orderNum = entity.getOrderNum();
                UmsAgentManager.umsAgentCustomerBusiness(mContext, mContext.getResources().getString(R.string.personal_1309005));
                ArrayList<OrderEntity> list = new ArrayList<>();
                list.add(entity);
                XrsBury.clickBury(mContext.getResources().getString(R.string.me_click_05_08_002),
                        mPageName, entity.getOrderNum(), getUmsParam(list)[1], getUmsParam(list)[2], getUmsParam(list)[3]);
                OrderListDetailActivity.intentToForResult((Activity) mContext, orderNum,getUmsParam(list)[3], 17);
            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                return false;
            }
        });
        lvOrderList.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Pull-to-refresh and load-more both skip the full-page loading view, relying on
                // the refresh layout's own header and footer.
                initPageData(true, false);
            }

            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                initPageData(false, false);
            }
        });
    }

    AbstractBusinessDataCallBack orderListCallBack = new AbstractBusinessDataCallBack() {
        @Override
        public void onDataSucess(Object... objData) {
            // objData[0] is the loaded page as an OrderTypeEntity and objData[1] the refresh flag
            // sent by initPageData.
            OrderTypeEntity entity = (OrderTypeEntity) objData[0];
            //刷新做初始化数据
            boolean isRefresh = (boolean) objData[1];
            if (isRefresh) {
                lvOrderList.finishRefresh();
                // A refresh replaces the list and hides the whole refresh layout when the first
                // page holds no orders.
                orderEntityList.clear();
                if (XesEmptyUtils.isEmpty(entity.getOrderEntitys())){
                    if (lvOrderList.getVisibility() != View.GONE){
                        lvOrderList.setVisibility(View.GONE);
                    }
                }else {
                    if (lvOrderList.getVisibility() != View.VISIBLE){
                        lvOrderList.setVisibility(View.VISIBLE);
                    }
                }
            }
            orderEntityList.addAll(entity.getOrderEntitys());
            // curPage only advances when the list has orders, so an empty first page keeps the
            // next request at page 1.
            if (!XesEmptyUtils.isEmpty(orderEntityList)) {
                curPage = entity.getNextPage();
            }

            // The context is only called back when it implements OrderListPageCallBack.
            if (mContext != null && mContext instanceof OrderListPageCallBack) {
                ((OrderListPageCallBack) mContext).onHeadImgCallBack(entity.getHeader3X());
                ((OrderListPageCallBack) mContext).onGetFilterEntity(entity.getOrderListFilter());
            }

            if (subjectAdapter != null) {
                subjectAdapter.notifyDataSetChanged();
            }
            // With total 25 and 25 orders loaded the footer shows no more data; with 20 loaded it
            // finishes normally and clears the no-more flag so load-more stays possible. An empty
            // list always takes the second branch.
            if (!XesEmptyUtils.isEmpty(orderEntityList) && entity.getTotal() <= orderEntityList.size()) {
                lvOrderList.finishLoadMoreWithNoMoreData();
            } else {
                lvOrderList.finishLoadMore();
                lvOrderList.setNoMoreData(false);
            }
        }

        @Override
        public void onDataFail(int errStatus, String failMsg) {
            super.onDataFail(errStatus, failMsg);

            //已有数据且错误状态不为1时继续展示当前数据
            if (XesEmptyUtils.isEmpty(orderEntityList) || errStatus == 1) {
                lvOrderList.setVisibility(View.GONE);
            }else {
                lvOrderList.setVisibility(View.VISIBLE);
            }

            // Both animations are ended and the no-more flag cleared so the user can retry either
            // way.
            lvOrderList.finishLoadMore();
            lvOrderList.finishRefresh();
            lvOrderList.setNoMoreData(false);
        }
    };

    public OrderTypeEntity getEntity() {
        return mEntity;
    }

    /**
     * Cancels through OrderListBll; on success cancelOrderCallBack reloads the first page with the
     * loading view.
     */
    public CancelOrderInterface cancelOrder = new CancelOrderInterface() {
        @Override
        public void cancelOrder(String orderNum) {
            orderListBll.cancelOrder(orderNum, cancelOrderCallBack);
        }
    };

    public interface CancelOrderInterface {
        void cancelOrder(String orderNum);
    }

    AbstractBusinessDataCallBack cancelOrderCallBack = new AbstractBusinessDataCallBack() {
        @Override
        public void onDataSucess(Object... objData) {
            curPage = 1;
            initPageData(true, true);
        }
    };


    private void showDownloadDialog(final Context context, HotspotJumpCardEntity cardEntity) {
        // Shows the dialog for any non-null context unless it is an Activity that is finishing.
        if (context != null && (!(context instanceof Activity) || !((Activity) context).isFinishing())) {
            XesSmallDownloadDialog dialog = new XesSmallDownloadDialog(context, cardEntity);
            dialog.show();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Page start and end events carry the joined order numbers, types, course IDs and card IDs
        // of the whole list; with an empty list all four are null.
        XrsBury.pageStartBury(mContext.getResources().getString(R.string.me_pv_057),
                mPageName, getUmsParam(orderEntityList)[0], getUmsParam(orderEntityList)[1], getUmsParam(orderEntityList)[2], getUmsParam(orderEntityList)[3]);
    }

    @Override
    public void onPause() {
        super.onPause();
        XrsBury.pageEndBury(mContext.getResources().getString(R.string.me_pv_057),
                mPageName, getUmsParam(orderEntityList)[0], getUmsParam(orderEntityList)[1], getUmsParam(orderEntityList)[2], getUmsParam(orderEntityList)[3]);
    }

    /**
     * Returns four comma-joined strings: order numbers, order types, course IDs and card IDs. An
     * empty or null list leaves every slot null.
     */
    private String[] getUmsParam(List<OrderEntity> list) {
        //订单id、订单类型、对应课程id/对应卡片id
        String[] str = new String[4];
        StringBuilder orderNums = new StringBuilder();
        StringBuilder types = new StringBuilder();
        StringBuilder courseIds = new StringBuilder();
        StringBuilder cardIds = new StringBuilder();
        if (XesEmptyUtils.isNotEmpty(list)){
            for (int i = 0; i < list.size(); i++) {
                // Every builder gets a separator per order, so two orders A (card products 5, 6)
                // and B (course product 7) give "A,B", "card,course", ",7" and "5,6,".
                if (i != 0){
                    orderNums.append(",");
                    types.append(",");
                    courseIds.append(",");
                    cardIds.append(",");
                }
                OrderEntity entity = list.get(i);
                orderNums.append(entity.getOrderNum());
                if (XesEmptyUtils.isNotEmpty(entity.getProductInfos())){
                    // The first product's type decides the whole order: 230 counts as card,
                    // anything else as course.
                    if (entity.getProductInfos().get(0).getProductType() == 230){
                        types.append("card");
                        for (int i1 = 0; i1 < entity.getProductInfos().size(); i1++) {
                            if (i1 != 0){
                                cardIds.append(",");
                            }
                            cardIds.append(entity.getProductInfos().get(i1).getProductId());
                        }
                    }else {
                        types.append("course");
                        for (int i1 = 0; i1 < entity.getProductInfos().size(); i1++) {
                            if (i1 != 0){
                                courseIds.append(",");
                            }
                            courseIds.append(entity.getProductInfos().get(i1).getProductId());
                        }
                    }
                }
            }
            str[0] = orderNums.toString();
            str[1] = types.toString();
            str[2] = courseIds.toString();
            str[3] = cardIds.toString();
        }
        return str;
    }
}
