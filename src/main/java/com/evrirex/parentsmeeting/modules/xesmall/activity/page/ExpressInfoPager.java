/*
 * Shows one tab of a package-tracking list. It loads pages of ten packages of a given type from
 * OrderDetailBll into a RecyclerView that has pull-to-refresh and load-more. initData fetches the
 * page held in currentPage, merges the result into mPackageItemList and hands that list to an
 * RCommonAdapter, which fillData builds once and then only updates. Item clicks either open a
 * scheme or start the address picker; the picker's result returns through onActivityResult, is
 * confirmed in a dialog and is sent to reviseExpressAddress with the order number kept from the
 * click. Page-view analytics start on resume and end on pause, and the end event carries the page
 * name plus the course ids and origins of every listed entry.
 */
package com.evrirex.parentsmeeting.modules.xesmall.activity.page;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.TypeReference;
import com.synevex.bury.xrsbury.XrsBury;
import com.evrirex.common.base.AbstractBusinessDataCallBack;
import com.evrirex.common.base.BasePager;
import com.evrirex.lib.frameutils.listener.OnUnDoubleClickListener;
import com.evrirex.lib.frameutils.string.XesEmptyUtils;
import com.evrirex.lib.frameutils.string.XesStringUtils;
import com.evrirex.lib.frameutils.toast.XesToastUtils;
import com.evrirex.lib.framework.are.ContextManager;
import com.evrirex.lib.xesrouter.route.EvriRexRouter;
import com.evrirex.parentsmeeting.modules.xesmall.R;
import com.evrirex.parentsmeeting.modules.xesmall.activity.item.ExpressInfoEmptyItem;
import com.evrirex.parentsmeeting.modules.xesmall.activity.item.ExpressInfoFooterItem;
import com.evrirex.parentsmeeting.modules.xesmall.activity.item.ExpressInfoItem;
import com.evrirex.parentsmeeting.modules.xesmall.biz.express.ExpressInfomationActivity;
import com.evrirex.parentsmeeting.modules.xesmall.business.OrderDetailBll;
import com.evrirex.parentsmeeting.modules.xesmall.entity.AddressEntity;
import com.evrirex.parentsmeeting.modules.xesmall.entity.ExpressPackageEntity;
import com.evrirex.parentsmeeting.modules.xesmall.entity.LogisticsPackageEntity;
import com.evrirex.parentsmeeting.modules.xesmall.entity.PackageItemEntity;
import com.evrirex.parentsmeeting.modules.xesmall.utils.SchemeUtils;
import com.evrirex.ui.adapter.RCommonAdapter;
import com.evrirex.ui.dataload.DataLoadView;
import com.evrirex.ui.dialog.ConfirmAlertDialog;
import com.evrirex.ui.smartrefresh.SmartRefreshLayout;
import com.evrirex.ui.smartrefresh.api.RefreshLayout;
import com.evrirex.ui.smartrefresh.listener.OnRefreshLoadMoreListener;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class ExpressInfoPager extends BasePager<LogisticsPackageEntity> implements ExpressInfoItem.OnExpressItemClickListener {


    /**
     * Business object used both for the package list request and for the address change request.
     */
    private OrderDetailBll mOrderDetailBll;
    /**
     * 是否为首个分栏，首栏在创建时即加载数据
     */
    boolean mIsFirstPage;
    /**
     * 附加分页
     */
    private SmartRefreshLayout mSmartRefresh;
    /**
     * 显示列表的RecycleView
     */
    private RecyclerView mRecycleView;

    /**
     * 物流信息RecyclerView的适配器
     */
    private RCommonAdapter mRCommonAdapter;

    private DataLoadView mDataLoadView;
    /**
     * Backing list shared with the adapter: fillData passes this same list at creation and on
     * every update, and each load rewrites it in place.
     */
    private List<PackageItemEntity> mPackageItemList = new ArrayList<>();

    /**
     * 1-based number of the page last requested; onLoadMore raises it before the request, an empty
     * later page steps it back by one, and a failure resets it to 1.
     */
    private int currentPage = 1;
    /**
     * 快递包裹信息 左侧标题对应的类型
     */
    private int pageType;
    /**
     * 修改快递收货信息请求码
     */
    private int pageRequestCode;

    /** item的类型 */
    final int ITEM_PRODUCT = 0;
    final int ITEM_EXPRESS = 1;
    final int ITEM_PROMISE = 3;
    //全部
    public static final int ALL_TYPE = 1;
    //待发货
    public static final int UN_SEND_TYPE = 2;
    //流转中
    public static final int ON_THE_WAY_TYPE = 3;
    //已签收
    public static final int END_TYPE = 4;

    /**
     * Order number and course id of the most recently clicked package; the address change
     * confirmed later in the dialog uses these, so they refer to whichever item was clicked last.
     */
    private String mOrderNum;
    private String mCourseId;

    /**
     * Only the first tab loads data and opens its page-view event at construction; other tabs keep
     * an empty list until initPageData is called.
     */
    public ExpressInfoPager(Context context, int pageType, boolean isFirstPager) {
        super(context);
        mOrderDetailBll = new OrderDetailBll(context);
        this.pageType = pageType;
        // Each type gets its own request code, e.g. ON_THE_WAY_TYPE (3) gives 1003, so
        // onActivityResult ignores results that carry any other code.
        pageRequestCode = pageType + 1000;
        mIsFirstPage = isFirstPager;
        if (isFirstPager) {
            initPageData();
            buryPVStart();
        }
    }

    @Override
    public View initView() {
        mView = LayoutInflater.from(mContext).inflate(R.layout.pager_express_package, null);
        mSmartRefresh = mView.findViewById(R.id.srl_express_package_pull_refresh);
        mSmartRefresh.setEnableOverScrollBounce(false);
        // Load-more stays off until a successful response shows that fewer entries are listed than
        // totalCount.
        mSmartRefresh.setEnableLoadMore(false);
        mRecycleView = mView.findViewById(R.id.rv_page_express_package_information);
        mDataLoadView = mView.findViewById(R.id.dlv_express_infomation_loading_view);
        initListener();
        return mView;
    }

    /**
     * 开始加载数据动画
     */
    private void beginLoading() {
        // Used for the first load and for the error retry: a white view with no loading background
        // covers the list while data is fetched.
        mDataLoadView.setBackgroundColor(mContext.getResources().getColor(R.color.white));
        mDataLoadView.setShowLoadingBackground(false);
        mDataLoadView.showLoadingView();
    }

    /**
     * 开始加载数据动画
     */
    private void beginLoadingWithBackground() {
        mDataLoadView.setBackgroundColor(mContext.getResources().getColor(R.color.transparent));
        mDataLoadView.setShowLoadingBackground(true);
        mDataLoadView.showLoadingView();
    }

    /**
     * 销毁加载的动画
     */
    private void stopLoading() {
        mDataLoadView.hideLoadingView();
    }

    /**
     * 设置加载数据出现的异常
     *
     * @param errorMsg errorMsg
     */
    private void setLoadingError(final String errorMsg) {
        mDataLoadView.setDataIsEmptyTipResource(errorMsg);
        mDataLoadView.showErrorView(4, 2);
        RelativeLayout relativeLayout = mDataLoadView.findViewById(R.id.rl_error_center_main);
        // Tapping the error area retries with the current currentPage, which a failure resets to 1.
        relativeLayout.setOnClickListener(new OnUnDoubleClickListener() {
            @Override
            public void onUnDoubleClick(View v) {
                beginLoading();
                initData();
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        // Each resume opens a page-view event that the matching onPause closes through buryPvEnd.
        buryPVStart();
    }

    @Override
    public void onPause() {
        super.onPause();
        buryPvEnd();
    }

    @Override
    public void initListener() {
        mSmartRefresh.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // The page number is raised before the request; if that page comes back empty,
                // onDataSucess steps it back, so the next load-more asks for the same page again.
                currentPage++;
                initData();
            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                currentPage = 1;
                initData();
            }
        });
    }

    @Override
    public void initData() {
        // Requests page currentPage of pageType with a page size of 10; the same callback serves
        // the first load, refresh, load-more and the error retry.
        mOrderDetailBll.getExpressPackagesInfo(pageType, currentPage, 10, new AbstractBusinessDataCallBack() {
            @Override
            public void onDataSucess(Object... objData) {
                // Both finish calls run on every success because it is not tracked whether a
                // refresh or a load-more started the request.
                mSmartRefresh.finishRefresh();
                mSmartRefresh.finishLoadMore();
                stopLoading();
                // objData[0] is cast without a check, so the business layer must pass an
                // ExpressPackageEntity as the first value.
                ExpressPackageEntity expressPackageEntity = (ExpressPackageEntity) objData[0];
                // On page 1, a null or empty package list replaces everything shown with one item of
                // type 2. On a later page the list is kept and currentPage steps back.
                if (null == expressPackageEntity.getPackageItemEntityList()
                        || expressPackageEntity.getPackageItemEntityList().size() <= 0) {
                    if (currentPage == 1) {
                        mPackageItemList.clear();
                        PackageItemEntity packageItemEntity = new PackageItemEntity();
                        packageItemEntity.setItemType(2);
                        mPackageItemList.add(packageItemEntity);
                    } else {
                        currentPage--;
                    }
                } else {
                    //items
                    PackageItemEntity emptyItem = new PackageItemEntity();
                    emptyItem.setItemType(1);
                    if (currentPage == 1) {
                        mPackageItemList.clear();
                        mPackageItemList.addAll(expressPackageEntity.getPackageItemEntityList());
                        mPackageItemList.add(emptyItem);
                    } else {
                        mPackageItemList.remove(emptyItem);
                        mPackageItemList.addAll(expressPackageEntity.getPackageItemEntityList());
                        mPackageItemList.add(emptyItem);
                    }
                    // Footer example with totalCount 25: page 1 gives 10 entries and no footer, so
                    // load-more stays on; page 2 reaches 20, still with no footer; page 3 adds 5
                    // for 25, the footer makes 26 and load-more turns off.
                    mPackageItemList.remove(emptyItem);
                    if (XesEmptyUtils.size(mPackageItemList) >= expressPackageEntity.getTotalCount()) {
                        mPackageItemList.add(emptyItem);
                    }
                }
                // Once the list holds totalCount or more entries it always gets the footer, so any
                // full list switches load-more off; on page 1 the single type-2 item of an empty
                // result also counts toward the size.
                if (XesEmptyUtils.size(mPackageItemList) < expressPackageEntity.getTotalCount()) {
                    mSmartRefresh.setEnableLoadMore(true);
                } else {
                    mSmartRefresh.setEnableLoadMore(false);
                }
                // The title refresh that follows casts mContext to ExpressInfomationActivity, so
                // this pager works only inside that activity.
                fillData();
                ((ExpressInfomationActivity) mContext).initPagerTitleData();
            }

            @Override
            public void onDataFail(int errStatus, String failMsg) {
                super.onDataFail(errStatus, failMsg);
                // On failure the error view covers the list, the list is emptied and paging
                // restarts at 1, so both the tap-to-retry and a later initPageData load page 1
                // again.
                setLoadingError(failMsg);
                mPackageItemList.clear();
                currentPage = 1;
                mSmartRefresh.finishRefresh();
                mSmartRefresh.finishLoadMore();
            }
        });
    }

    /**
     * 初始化数据
     */
    public void initPageData() {
        /**  进度条加载数据  */
        if (null == mPackageItemList || mPackageItemList.size() == 0) {
            // Loads only when nothing is held yet, so calling initPageData again for a tab that
            // already has data does not fetch again.
            beginLoading();
            initData();
        }
    }

    /**
     * 填充数据
     */
    private void fillData() {
        // The first call creates the adapter, registers the three row delegates and sets up the
        // RecyclerView; later calls only pass the same list back through updateData.
        if (null == mRCommonAdapter) {
            /**
             * 初始化物流信息适配器
             */
            mRCommonAdapter = new RCommonAdapter<>(mContext, mPackageItemList);
            // ExpressInfoItem receives pageType and this pager, and reports clicks back through
            // onExpressItemClick.
            ExpressInfoItem expressInfoItem = new ExpressInfoItem(pageType, mContext, this);
            ExpressInfoFooterItem expressInfoFooterItem = new ExpressInfoFooterItem(mContext);
            // empty view
            ExpressInfoEmptyItem expressInfoEmptyItem = new ExpressInfoEmptyItem(mContext);

            mRCommonAdapter.addItemViewDelegate(expressInfoItem);
            mRCommonAdapter.addItemViewDelegate(expressInfoFooterItem);
            mRCommonAdapter.addItemViewDelegate(expressInfoEmptyItem);

            mRecycleView.setLayoutManager(new LinearLayoutManager(mContext));
            mRecycleView.setAdapter(mRCommonAdapter);
        } else {
            mRCommonAdapter.updateData(mPackageItemList);
        }
    }

    @Override
    public void onExpressItemClick(int resId, int position, String schemeUrl, String courseId, String orderNum) {
        // Stored before the branch so that the address dialog and its failure event can still use
        // them after the picker returns.
        mOrderNum = orderNum;
        mCourseId = courseId;
        // The arrival-time id leads to no action, and any id other than the three checked does
        // nothing either. The comment id opens the given scheme URL. The revise id opens the
        // address picker with this tab's request code and sends a click event with the clicked
        // entry's origins and the tab's page name.
        if (resId == R.id.tv_expected_arrive_time) {
            //查看物流信息
        } else if (resId == R.id.tv_comment_package) {
            //点评订单,直接跳入收货后的评价页

            SchemeUtils.openScheme((Activity) mContext, schemeUrl);
        } else if (resId == R.id.tv_revise_package_address) {
            //修改快递到的地址

            intentToSelectAddr(pageRequestCode);
            /**
             * bury*/
            XrsBury.clickBury(mContext.getResources().getString(R.string.click_05_85_005),
                    getOriginString(position), courseId, getPageName(pageType));
        }
    }

    /**
     * Maps the tab type to its analytics page name; END_TYPE and any unknown type both give
     * "yiqianshou".
     */
    private String getPageName(int pageType) {
        String pageName = "";
        switch (pageType) {
            case ALL_TYPE:
                pageName = "quanbu";
                break;
            case UN_SEND_TYPE:
                pageName = "daifahuo";
                break;
            case ON_THE_WAY_TYPE:
                pageName = "daishouhuo";
                break;
            case END_TYPE:
            default:
                pageName = "yiqianshou";
                break;
        }
        return pageName;
    }

    /**
     * Returns "" for an out-of-range position or a null entry; statuses 1, 9 and 10 have their own
     * names, and every other status maps to "daishouhuo".
     */
    private String getDeliveryStatus(int position) {
        String pageName = "";
        if (null == mPackageItemList || mPackageItemList.size() <= 0
                || position < 0 || position >= mPackageItemList.size()) {
            return pageName;
        }
        PackageItemEntity packageItemEntity = mPackageItemList.get(position);
        if (null == packageItemEntity) {
            return pageName;
        }
        int deliverStatus = packageItemEntity.getDeliveryStatus();
        switch (deliverStatus) {
            case 1:
                pageName = "daifahuo";
                break;
            case 9:
                pageName = "yiqianshou";
                break;
            case 10:
                pageName = "yijushou";
                break;
            default:
                pageName = "daishouhuo";
                break;
        }
        return pageName;
    }

    /**
     * Joins each entry's product-id string with "_" and skips entries that yield none; entries
     * with products [A, B] and [C] give "A_B_C", and an empty list gives "".
     */
    private String getTotalCourseId() {
        StringBuilder sb = new StringBuilder();
        if (null == mPackageItemList || mPackageItemList.size() <= 0) {
            return sb.toString();
        }
        int size = mPackageItemList.size();
        for (int i = 0; i < size; i++) {
            if (TextUtils.isEmpty(getCourseId(i))) {
                continue;
            }
            if (sb.length() > 0) {
                sb.append("_");
            }
            sb.append(getCourseId(i));
        }
        String id = sb.toString();
        if (!TextUtils.isEmpty(id)) {
            return id;
        }
        return "";
    }

    /**
     * Same joining over getOriginString, e.g. entries with origins "dingdan" and "jinbi_huodong"
     * give "dingdan_jinbi_huodong".
     */
    private String getTotalOrigin() {
        StringBuilder sb = new StringBuilder();
        if (null == mPackageItemList || mPackageItemList.size() <= 0) {
            return sb.toString();
        }
        int size = mPackageItemList.size();
        for (int i = 0; i < size; i++) {
            String origin = getOriginString(i);
            if (TextUtils.isEmpty(origin)) {
                continue;
            }
            if (sb.length() > 0) {
                sb.append("_");
            }
            sb.append(origin);
        }
        String ori = sb.toString();
        if (!TextUtils.isEmpty(ori)) {
            return ori;
        }
        return "";
    }

    /**
     * Joins the non-empty product ids of one entry's goods with "_" and skips null goods; returns
     * "" when the position is out of range or the entry has no goods.
     */
    private String getCourseId(int position) {
        String pageName = "";
        if (null == mPackageItemList || mPackageItemList.size() <= 0
                || position < 0 || position >= mPackageItemList.size()) {
            return pageName;
        }
        PackageItemEntity packageItemEntity = mPackageItemList.get(position);
        if (null == packageItemEntity) {
            return pageName;
        }
        List<PackageItemEntity.GoodsInfo> goodsInfoList = packageItemEntity.getGoodsInfoList();
        if (null == goodsInfoList || goodsInfoList.size() <= 0) {
            return pageName;
        }
        StringBuilder sb = new StringBuilder();
        int size = goodsInfoList.size();
        for (int i = 0; i < size; i++) {
            PackageItemEntity.GoodsInfo goodsInfo = goodsInfoList.get(i);
            if (null == goodsInfo) {
                continue;
            }
            String id = goodsInfo.getProductId();
            if (TextUtils.isEmpty(id)) {
                continue;
            }
            if (sb.length() > 0) {
                sb.append("_");
            }
            sb.append(id);
        }
        return sb.toString();
    }

    /**
     * Maps each goods item's sourceType through getOriginName and joins the non-empty names with
     * "_": source types 1, 2 and 4 give "dingdan_jinbi", because 2 has no name.
     */
    private String getOriginString(int position) {
        String pageName = "";
        if (null == mPackageItemList || mPackageItemList.size() <= 0
                || position < 0 || position >= mPackageItemList.size()) {
            return pageName;
        }
        PackageItemEntity packageItemEntity = mPackageItemList.get(position);
        if (null == packageItemEntity) {
            return pageName;
        }
        List<PackageItemEntity.GoodsInfo> goodsInfoList = packageItemEntity.getGoodsInfoList();
        StringBuilder sb = new StringBuilder();
        if (null != goodsInfoList && goodsInfoList.size() > 0) {
            int size = goodsInfoList.size();
            for (int i = 0; i < size; i++) {
                PackageItemEntity.GoodsInfo goodsInfo = goodsInfoList.get(i);
                if (null == goodsInfo) {
                    continue;
                }
                String os = getOriginName(goodsInfo.getSourceType());
                if (TextUtils.isEmpty(os)) {
                    continue;
                }
                if (sb.length() > 0) {
                    sb.append("_");
                }
                sb.append(os);
            }
        }
        pageName = sb.toString();

        if (!TextUtils.isEmpty(pageName)) {
            return pageName;
        }
        return "";
    }

    /**
     * 打开修改地址选择页面
     */
    private void intentToSelectAddr(int requestCode) {
        // Opens the picker through the router with useType 1 and a fixed addressID value;
        // requestCode carries pageRequestCode so that the result can be matched in
        // onActivityResult.
        Bundle bundle = new Bundle();

        bundle.putString("addressID", "expressAddrId");
        bundle.putInt("useType", 1);
        EvriRexRouter.startModuleForResult((Activity) mContext, "/addressmanager/Manager/xrsmodule",
                null, requestCode, bundle);

    }

    /**
     * This is a plain public method, not an override, so results reach it only when the host calls
     * it. It acts only on pageRequestCode with non-null data and expects the picked address as a
     * JSON string under "addressEntity", which fastjson parses. At the first missing piece it
     * shows a toast and stops.
     */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode != pageRequestCode || data == null) {
            return;
        }
        Bundle bundle = data.getExtras();
        if (null == bundle) {
            XesToastUtils.showToast("修改地址页面返回数据为空，无法修改订单收货地址");
            return;
        }
        String addressEntityStr = bundle.getString("addressEntity");
        if (TextUtils.isEmpty(addressEntityStr)) {
            XesToastUtils.showToast("返回数据为空，无法修改订单收货地址");
            return;
        }
        AddressEntity addressEntity = JSON.parseObject(addressEntityStr, new TypeReference<AddressEntity>() {
        });
        if (null == addressEntity) {
            XesToastUtils.showToast("地址数据为空，无法修改订单收货地址");
            return;
        }
        showReviseAddressDialog(addressEntity);
    }

    /**
     * 自定义弹出框 显示地址信息 显示取消和确认按钮
     *
     * @param addressEntity
     */
    private void showReviseAddressDialog(AddressEntity addressEntity) {
        // The message has two lines: the recipient name with a formatted phone number, then
        // province, city, town and address detail joined with no separators.
        ConfirmAlertDialog dialog = new ConfirmAlertDialog(mContext,
                ContextManager.getApplication(), false, 2);

        SpannableStringBuilder sb = new SpannableStringBuilder();
        sb.append("收件人：").append(addressEntity.getName()).
                append(" ").append(XesStringUtils.getPhoneFormat(addressEntity.getPhone())
        ).append("\n");
        sb.append("地址：").append(addressEntity.getProvinceName()).
                append(addressEntity.getCityName()).append(addressEntity.getTownName()).
                append(addressEntity.getAddressDetail());

        dialog.initInfo("确认选择该地址？", sb.toString());
        dialog.showDialog();
        // The cancel listener runs no code of its own.
        dialog.setCancelBtnListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });
        // The address id is read once here and captured by the confirm listener below.
        String addrId = addressEntity.getAddressId();
        // Confirming sends the order number from the last item click together with the chosen
        // address id. Success has no handling here. On failure the server message is shown, and a
        // show event is sent with the stored course id, with null replaced by "".
        dialog.setVerifyBtnListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //修改地址
                mOrderDetailBll.reviseExpressAddress(mOrderNum, addrId, new AbstractBusinessDataCallBack() {
                    @Override
                    public void onDataSucess(Object... objData) {
                    }

                    @Override
                    public void onDataFail(int errStatus, String failMsg) {
                        super.onDataFail(errStatus, failMsg);
                        XesToastUtils.showToast(failMsg);
                        if (TextUtils.isEmpty(mCourseId)) {
                            mCourseId = "";
                        }
                        XrsBury.showBury(mContext.getResources().getString(R.string.show_05_85_001), mCourseId);
                    }
                });
            }
        });
    }

    /**
     * Starts the page-view event keyed by the activity class; buryPvEnd closes it.
     */
    private void buryPVStart() {
        XrsBury.onFragmentPvStart(ExpressInfomationActivity.class);
    }

    private void buryPvEnd() {
        // The end event holds the page name and the joined course ids and origins of all listed
        // entries; a JSONException is only printed, and the event is still sent with whatever
        // fields were set.
        JSONObject buryObject = new JSONObject();
        try {
            buryObject.put("page", getPageName(pageType));
            buryObject.put("course_id", getTotalCourseId());
            buryObject.put("origin", getTotalOrigin());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        XrsBury.onFragmentPvEnd(ExpressInfomationActivity.class, buryObject);
    }

    /**
     * Unmapped source types give "", which getOriginString skips.
     */
    private String getOriginName(int sourceType) {
        String name = "";
        switch (sourceType) {
            case 1:
                name = "dingdan";
                break;
            case 3:
                name = "xuexika";
                break;
            case 4:
                name = "jinbi";
                break;
            case 10:
                name = "bufa";
                break;
            case 14:
                name = "huodong";
                break;
            default:
                break;
        }
        return name;
    }
}
