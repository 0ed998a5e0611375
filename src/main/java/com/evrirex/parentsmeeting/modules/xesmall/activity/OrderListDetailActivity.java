/*
 * Shows the detail of one mall order. It reads the order number from the launching intent, which a
 * JSON extra may override, and asks OrderDetailBll for the order; orderDetailCallBack then stores
 * the OrderDetailEntity and fills status, delivery promise, shipping address, products, group-buy,
 * price and the bottom buttons in a fixed sequence. The stored entity is the shared state that
 * click handlers, analytics parameters and reloads all read. Changing the address goes through the
 * address manager for a result, then a confirm dialog, then a server edit; a successful edit
 * updates both the views and the entity's address history. Cancels, refund checks and results from
 * other screens request the detail again through the same callback, and an EventBus subscription
 * rewrites the status text when a group-buy event arrives.
 */
package com.evrirex.parentsmeeting.modules.xesmall.activity;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.widget.NestedScrollView;
import android.text.ClipboardManager;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.TypeReference;
import com.synevex.bury.xrsbury.XrsBury;
import com.evrirex.common.abtest.ABTestManager;
import com.evrirex.common.base.AbstractBusinessDataCallBack;
import com.evrirex.common.base.BaseApplication;
import com.evrirex.common.base.XesActivity;
import com.evrirex.common.permission.XesPermission;
import com.evrirex.common.route.ReflexCenter;
import com.evrirex.common.route.EvriRexRouter;
import com.evrirex.common.sharedata.ShareDataManager;
import com.evrirex.lib.analytics.umsagent.UmsAgentManager;
import com.evrirex.lib.framework.utils.ListUtil;
import com.evrirex.lib.framework.utils.XESToastUtils;
import com.evrirex.lib.framework.utils.string.StringUtils;
import com.evrirex.lib.log.LoggerFactory;
import com.evrirex.lib.log.logger.Logger;
import com.evrirex.parentsmeeting.modules.xesmall.OtherModuleEnter;
import com.evrirex.parentsmeeting.modules.xesmall.R;
import com.evrirex.parentsmeeting.modules.xesmall.activity.item.OrderDetailAddressItem;
import com.evrirex.parentsmeeting.modules.xesmall.activity.item.OrderListDetailProductItem;
import com.evrirex.parentsmeeting.modules.xesmall.activity.page.CourseDetailGrouponInviteNewPager;
import com.evrirex.parentsmeeting.modules.xesmall.activity.page.CourseDetailGrouponInvitePager;
import com.evrirex.parentsmeeting.modules.xesmall.activity.page.OrderDetailPricePager;
import com.evrirex.parentsmeeting.modules.xesmall.activity.page.OrderPayAddressAdjustPager;
import com.evrirex.parentsmeeting.modules.xesmall.business.OrderDetailBll;
import com.evrirex.parentsmeeting.modules.xesmall.entity.AddressAdjustEntity;
import com.evrirex.parentsmeeting.modules.xesmall.entity.AddressEntity;
import com.evrirex.parentsmeeting.modules.xesmall.entity.OrderDetailEntity;
import com.evrirex.parentsmeeting.modules.xesmall.entity.OrderDetailGrouponEntity;
import com.evrirex.parentsmeeting.modules.xesmall.entity.OrderPayEntity;
import com.evrirex.parentsmeeting.modules.xesmall.entity.OrderPayInfoEntity;
import com.evrirex.parentsmeeting.modules.xesmall.entity.OrderProductEntity;
import com.evrirex.parentsmeeting.modules.xesmall.entity.RefundCheckEntity;
import com.evrirex.parentsmeeting.modules.xesmall.entity.SendInfo;
import com.evrirex.parentsmeeting.modules.xesmall.event.OrderDetailEvent;
import com.evrirex.parentsmeeting.modules.xesmall.utils.BuryUtil;
import com.evrirex.parentsmeeting.modules.xesmall.widget.LinearLayoutForListView;
import com.evrirex.ui.adapter.AdapterItemInterface;
import com.evrirex.ui.adapter.CommonAdapter;
import com.evrirex.ui.dataload.DataLoadEntity;
import com.evrirex.ui.dialog.ConfirmAlertDialog;
import com.evrirex.ui.widget.AppTitleBar;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONObject;
import org.xutils.common.util.DensityUtil;

/**
 * 订单详情页面
 */
@Route(path = "/xesmallOrderDetail/xrsmodule")
public class OrderListDetailActivity extends XesActivity {
    private static final String TAG = "OrderListDetailActivity";
    private static final Logger logger = LoggerFactory.getLogger(TAG);
    /**
     * Request code for the address manager started by editAddress. onActivityResult sends every
     * result with this code to setAddressInfo, whatever the result code is.
     */
    public static final int REQUEST_CODE = 0x09;
    /**
     * For this request the detail is reloaded only when the result code is 0x0A and the order has
     * at least one electronic card.
     */
    public static final int REQUEST_CODE_SELECT_COURSE = 0x0B;
    /**
     * Set after a successful cancel, with isRefresh true in the extras, so the screen that started
     * this one for a result can refresh.
     */
    public static final int RESULT_CODE = 0x12;
    /**
     * Comma-separated ids from the cardId extra. orderDetailCallBack uses them, by position, for
     * numbered-card entries whose product id is empty.
     */
    private String cardId;
    /**
     * A result for this request with result code 0x01 reloads the detail and shows the
     * refund-success toast.
     */
    int REQUEST_CODE_DROP_COURSE = 0x0A;
    NestedScrollView svOrderContent;
    TextView tvOrderStatus;
    TextView tvUserName;
    TextView tvUserPhone;
    TextView tvUserAddress;
    TextView tvAddressProvince;
    TextView tvOrderId;
    LinearLayoutForListView agvOrderCourseContent;
    /**
     * Last order detail delivered by orderDetailCallBack, replaced on every reload. It is null
     * until the first response; onResume, onPause, getUmsParam and the customer-service click test
     * for that case.
     */
    OrderDetailEntity detailEntity;
    /**
     * Send id recorded when address editing starts. It is cleared when the confirm dialog is
     * cancelled and as soon as the edit request is sent.
     */
    String mSendId = "";
    private View vLogisticsPackageStatusInfo;
    private TextView tvLogisticsPackageStatusSign;
    private TextView tvLogisticsPackageStatusDesc;
    View vAddressInfoMain;
    TextView tvExpressSearch;
    View vExpressSearchLine;
    ImageView tvCustomerService;
    RelativeLayout rlPayInfo;
    private View vMenuPlaceHolder;
    TextView tvOrderAutoCancelTitle;
    RelativeLayout rlOrderListDetailPayType;
    //地址相关
    ImageView ivAddressArrows;
    private TextView tvModifyAddress;
    private TextView tvExpandAddress;
    private LinearLayoutForListView llAdressList;

    /**
     * Kept across reloads so setAddressInfo can tell whether the entity's address list is the same
     * list object the adapter was built on.
     */
    private CommonAdapter<AddressAdjustEntity> mAddressAdapter;
    private CommonAdapter<OrderPayInfoEntity> mPayInfoAdapter;

    private LinearLayout llGrouponContainer;

    /**
     * Address picked in the address manager and parsed from its result. It is held only from the
     * pick until the confirm dialog ends: cleared on cancel or after a successful edit.
     */
    AddressEntity mAddressEntity;
    /**
     * Comma-joined product ids, rebuilt by getCourseIds at the end of every fillData.
     */
    private StringBuffer sbCourses;//课程ID
    TextView tvOrderTime;
    TextView tvOrderCopy;
    TextView tvPayType;
    TextView tvOrderCancel;
    TextView tvPayOrder;
    /**
     * Loading-state holder, created on the first setAlert call and reused for every later address
     * edit request.
     */
    DataLoadEntity loadEntity;
    String orderNum;
    /**
     * Business layer for every request on this page; each initData call replaces it with a new
     * instance.
     */
    OrderDetailBll orderDetailBll;
    private View vOrderOpMain;
    private FrameLayout flPricePagerContainer;

    private View titleBarLayout;
    private ImageButton ibTitleBarBack;
    private TextView tvTitleBarContent;
    private ImageView ivHeaderBg;
    private ViewGroup llHeaderStatus;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The layout is set before super.onCreate, so the content view already exists while the
        // base class's onCreate runs.
        setContentView(R.layout.activity_order_list_detail);
        super.onCreate(savedInstanceState);
        // Registration is needed for grouponFailEvent to receive events; onDestroy undoes it.
        EventBus.getDefault().register(this);
        // initEvent and initData both use views found by initView, so initView must run first.
        initView();
        initEvent();
        initData();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // The intent is replaced first so that initData reads the new orderNum, JSON and cardId
        // extras. Any exception from the reload is caught and ignored, leaving the current page as
        // it is.
        try {
            setIntent(intent);
            logger.d("onNewIntent");
            initData();
        } catch (Exception e) {

        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Page-view start analytics keyed by order number, which is empty before the detail loads.
        // Each of the three getUmsParam calls rebuilds its array from the current entity.
        XrsBury.pageStartBury(mContext.getResources().getString(R.string.me_pv_058), detailEntity == null ? "" : detailEntity.getOrderNum(),
                getUmsParam()[0], getUmsParam()[1], getUmsParam()[2]);
        // The permission check runs on every resume, with the single code 205.
        setPermission();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Page-view end analytics, matching the start event sent in onResume, with the same order
        // number and parameters.
        XrsBury.pageEndBury(mContext.getResources().getString(R.string.me_pv_058), detailEntity == null ? "" : detailEntity.getOrderNum()
                , getUmsParam()[0], getUmsParam()[1], getUmsParam()[2]);
    }

    private void initView() {
        // The title text is fixed here; the scroll listener and setGroupon show or hide it through
        // the alpha of tvTitleBarContent.
        mTitleBar = new AppTitleBar(this, "订单详情");
        svOrderContent = (NestedScrollView) findViewById(R.id.sv_order_list_detail_content);
        tvOrderStatus = (TextView) findViewById(R.id.tv_order_list_detail_order_status);
        tvUserName = (TextView) findViewById(R.id.tv_order_address_user_name);
        tvUserPhone = (TextView) findViewById(R.id.tv_order_list_detail_address_name_phone);
        tvUserAddress = (TextView) findViewById(R.id.tv_order_list_detail_address_detail);
        tvAddressProvince = (TextView) findViewById(R.id.tv_order_address_province);
        tvOrderId = (TextView) findViewById(R.id.tv_order_list_order_number);
        agvOrderCourseContent = (LinearLayoutForListView) findViewById(R.id.lv_order_list_order_course_content);
        vLogisticsPackageStatusInfo = findViewById(R.id.ll_order_list_detail_logistics_package_status_info);
        tvLogisticsPackageStatusSign = (TextView) findViewById(R.id.tv_order_list_detail_logistics_package_sign);
        tvLogisticsPackageStatusDesc = (TextView) findViewById(R.id.tv_order_list_detail_logistics_package_desc);
        vAddressInfoMain = findViewById(R.id.ll_order_list_detail_address_main);
        tvExpressSearch = (TextView) findViewById(R.id.tv_order_list_detail_express_search);
        vExpressSearchLine = findViewById(R.id.v_order_list_detail_express_search_line);
        tvCustomerService = (ImageView) findViewById(R.id.tv_order_list_order_online_service);
        rlPayInfo = (RelativeLayout) findViewById(R.id.rl_order_list_detail_pay_info);
        vMenuPlaceHolder = findViewById(R.id.v_order_detail_menu_place_holder);
        tvOrderAutoCancelTitle = (TextView) findViewById(R.id.tv_order_list_detail_auto_cancel);
        rlOrderListDetailPayType = (RelativeLayout) findViewById(R.id.rl_order_list_detail_pay_type_visible);
        ivAddressArrows = (ImageView) findViewById(R.id.iv_order_item_address_arrows);
        tvModifyAddress = (TextView) findViewById(R.id.tv_order_detail_adjust_address);
        tvExpandAddress = (TextView) findViewById(R.id.tv_order_detail_expand_address);
        llAdressList = (LinearLayoutForListView) findViewById(R.id.ll_order_detail_address_list);
        llGrouponContainer = (LinearLayout) findViewById(R.id.ll_order_list_detail_groupon_container);
        tvOrderTime = (TextView) findViewById(R.id.tv_order_list_order_create_time);
        tvOrderCopy = (TextView) findViewById(R.id.tv_order_list_order_copy);
        tvPayType = (TextView) findViewById(R.id.tv_order_list_order_pay_type);
        tvOrderCancel = (TextView) findViewById(R.id.tv_order_list_detail_cancel_order);
        tvPayOrder = (TextView) findViewById(R.id.tv_order_list_detail_immediate_payment);
        vOrderOpMain = findViewById(R.id.rl_order_detail_operation);
        flPricePagerContainer = (FrameLayout) findViewById(R.id.fl_order_detail_price_container);
        titleBarLayout = findViewById(R.id.rl_app_title_main);
        ibTitleBarBack = (ImageButton) findViewById(R.id.imgbtn_title_bar_back);
        tvTitleBarContent = (TextView) findViewById(R.id.tv_title_bar_content);
        ivHeaderBg = (ImageView) findViewById(R.id.iv_order_detail_header_bg);
        llHeaderStatus = (ViewGroup) findViewById(R.id.ll_order_detail_header_status);
    }

    private void initEvent() {
        // The title bar starts white at alpha 0, so it stays transparent over the header image
        // until the user scrolls.
        titleBarLayout.setBackgroundColor(Color.WHITE);
        titleBarLayout.getBackground().setAlpha(0);
        // Scroll distance, in pixels, over which the title bar fades in completely: 116dp
        // converted for the screen density.
        final float dimension = DensityUtil.dip2px(116);
        svOrderContent.setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener() {
            @Override
            public void onScrollChange(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                // Once a group-buy pager is shown, setGroupon has fixed the bar as fully opaque,
                // and scrolling no longer changes it.
                if (mShowGroupOn) {
                    return;
                }
                // Alpha is the scroll ratio kept within 0 to 1. For example, on a 3x screen 116dp
                // is 348px: scrollY 174 gives 0.5 and an int alpha of 127, while scrollY 500 is
                // held at 1 and gives 255.
                float alphaFloat = scrollY / dimension;
                if (alphaFloat < 0) {
                    alphaFloat = 0;
                }
                if (alphaFloat > 1f) {
                    alphaFloat = 1f;
                }
                int alphaInt = (int) (255 * alphaFloat);
                if (alphaInt < 0) {
                    alphaInt = 0;
                }
                if (alphaInt > 255) {
                    alphaInt = 255;
                }
                titleBarLayout.getBackground().setAlpha(alphaInt);
                // Past halfway, the dark back and service icons fade in with the white bar and the
                // title appears. At or below halfway, the white icons fade out as the bar fills in
                // and the title stays hidden. At exactly 0.5 the white branch is used.
                if (alphaFloat > 0.5) {
                    ibTitleBarBack.setImageResource(R.drawable.cy_bars_bock_icon_normal);
                    tvCustomerService.setImageResource(R.drawable.ic_xesmall_title_customer_service_black);
                    ibTitleBarBack.setAlpha(alphaFloat);
                    tvCustomerService.setAlpha(alphaFloat);
                    tvTitleBarContent.setAlpha(alphaFloat);
                } else {
                    ibTitleBarBack.setImageResource(R.drawable.cy_bars_bockwite_icon_normal);
                    tvCustomerService.setImageResource(R.drawable.ic_xesmall_title_customer_service_white);
                    ibTitleBarBack.setAlpha(1 - alphaFloat);
                    tvCustomerService.setAlpha(1 - alphaFloat);
                    tvTitleBarContent.setAlpha(0);
                }
            }
        });
        // The click is recorded in analytics in every case, but logistics opens only when
        // seeExpress is 1, the same flag setPayOperations uses to show this button.
        tvExpressSearch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                XrsBury.clickBury(mContext.getResources().getString(R.string.me_click_05_09_002), detailEntity.getOrderNum(), getUmsParam()[0]
                        , getUmsParam()[1], getUmsParam()[2]);
                UmsAgentManager.umsAgentCustomerBusiness(OrderListDetailActivity.this, getResources().getString(R.string.personal_1310004));
                if (detailEntity.getSeeExpress() == 1) {
                    LogisticsInformationActivity.start(mContext, detailEntity.getOrderNum());
                } else {
                    XESToastUtils.showToast(mContext, "没有物流信息");
                }
            }
        });
        // One button serves several operations, and the first matching flag wins, in this order:
        // pay deposit or pay now, pay the balance, reopen a group-buy or resubscribe, invite
        // friends. If no flag is set the click has no effect.
        tvPayOrder.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View v) {
                if (detailEntity.isOpPayEarnest() || detailEntity.isOpPayNow()) {//立即支付
                    UmsAgentManager.umsAgentCustomerBusiness(OrderListDetailActivity.this, getResources().getString(R.string.personal_1309006));
                    OrderPayActivity.openOrderPayActivity(OrderListDetailActivity.this, detailEntity.getOrderNum(), 1);
                } else if (detailEntity.isOpPayTailAble()) {//补尾款
                    // Balance payment goes through order confirmation, with the product ids joined
                    // by OrderPayEntity.getRequestCourseIds, the value 100, the order number and
                    // the source tag coursedetail.
                    String requestCourseIds = OrderPayEntity.getRequestCourseIds(detailEntity.getProductInfoList());
                    OrderConfirmActivity.openOrderConfirmActivity(OrderListDetailActivity.this, requestCourseIds, 100, detailEntity.getOrderNum(), "coursedetail");
                    //订单详情-补尾款   订单编号
                    XrsBury.clickBury(mContext.getResources().getString(R.string.me_click_05_09_010), detailEntity.getOrderNum(), getUmsParam()[1]);
                } else if (detailEntity.isOpReOpenGroupOn() || detailEntity.isOpReSub()) {//重新开团、重新订阅
                    if (detailEntity.isOpReSub()) {//重新订阅
                        XrsBury.clickBury(mContext.getResources().getString(R.string.me_click_05_09_007), detailEntity.getOrderNum(), getUmsParam()[0], getUmsParam()[1], getUmsParam()[2]);
                    } else {//重新开团
                        //订单详情-重新开团  订单编号
                        XrsBury.clickBury(mContext.getResources().getString(R.string.me_click_05_09_009), detailEntity.getOrderNum(), getUmsParam()[1]);
                    }
                    // Times-card orders reopen in a browser with the server's operation params.
                    // Other orders open the mall course detail of the first product, or pass an
                    // empty id when the product list is empty.
                    if (detailEntity.isTimesCard()) {
                        OtherModuleEnter.startBrowser(OrderListDetailActivity.this, detailEntity.getOperationParams());
                    } else {
                        String productId = (detailEntity.getProductInfoList() != null && detailEntity.getProductInfoList().size() > 0) ? String.valueOf(detailEntity.getProductInfoList().get(0).getProductId()) : "";
                        CourseDetailMallActivity.intentTo(OrderListDetailActivity.this, productId, "", "", OrderListDetailActivity.class.getSimpleName());
                    }
                } else if (detailEntity.isOpInviteFriends()) {//邀请好友
                    // Without group-buy data the invite click does nothing; otherwise the share
                    // poster is requested with the group's open and master flags.
                    OrderDetailGrouponEntity groupOn = detailEntity.getGroupOn();
                    if (groupOn != null) {
                        CourseDetailGrouponInvitePager.requestSharePoster(null,
                                groupOn.isOpenGroupon(), detailEntity.getOrderNum(),
                                OrderListDetailActivity.this, groupOn.isMaster());
                    }
                }
            }
        });
        tvModifyAddress.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                XrsBury.clickBury(mContext.getResources().getString(R.string.me_click_05_09_003), detailEntity.getOrderNum(), getUmsParam()[0]
                        , getUmsParam()[1], getUmsParam()[2]);
                // The server flag canModifyAddr must be 1. editAddress then receives the send id
                // and an empty order id.
                if (detailEntity.getCanModifyAddr() == 1) {
                    editAddress.onEdit(detailEntity.getSendId(), "");
                } else {
                    XESToastUtils.showToast(mContext, "无法修改地址");
                }
            }
        });
        // Unlike tvExpressSearch, this row opens logistics without checking seeExpress.
        // setExpressPromise shows the row only when a promise time exists.
        vLogisticsPackageStatusInfo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                LogisticsInformationActivity.start(mContext, detailEntity.getOrderNum());
                BuryUtil.click(R.string.me_click_05_09_019);
            }
        });
        tvCustomerService.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                XrsBury.clickBury(mContext.getResources().getString(R.string.me_click_05_09_001), detailEntity == null ? "" : detailEntity.getOrderNum(), getUmsParam()[0]
                        , getUmsParam()[1], getUmsParam()[2]);
                // Customer service is opened by reflection into the personals module, passing a
                // Context and the source page name; afterwards true is stored under the
                // user-scoped shared-data key.
                ReflexCenter.invokeMethodWithParams("com.evrirex.parentsmeeting.modules.personals.PersonalsEnter", "openCustomServiceBackActivity", new Class[]{Context.class, String.class}, new Object[]{mContext, "订单详情页"});
                mShareDataManager.put("user_un_reading_is_customer_service", true, ShareDataManager.SHAREDATA_USER);
            }
        });

        tvOrderCopy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                XrsBury.clickBury(mContext.getResources().getString(R.string.me_click_05_09_006), detailEntity.getOrderNum(), getUmsParam()[0]
                        , getUmsParam()[1], getUmsParam()[2]);
                // Copies the order number that setOrderBase wrote into tvOrderId, using the
                // android.text ClipboardManager.
                ClipboardManager cmb = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
                cmb.setText(tvOrderId.getText());
                XESToastUtils.showToast(mContext, "订单编号已经复制到粘贴板");

            }
        });
        tvOrderCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Cancelling needs confirmation. Only the confirm button sends cancelOrder, and
                // its result arrives in cancelOrderDetailCallBack; the cancel button only closes
                // the dialog.
                ConfirmAlertDialog alertDialog = new ConfirmAlertDialog(OrderListDetailActivity.this, (Application) BaseApplication.getContext(), false, 1);
                alertDialog.setCancelShowText("取消");
                alertDialog.setVerifyShowText("确定").setVerifyBtnListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        UmsAgentManager.umsAgentCustomerBusiness(OrderListDetailActivity.this, getResources().getString(R.string.personal_1310003));
                        orderDetailBll.cancelOrder(orderNum, cancelOrderDetailCallBack);
                    }
                });
                alertDialog.initInfo("您确定要取消订单吗?");
                alertDialog.showDialog();
            }
        });

        tvExpandAddress.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                XrsBury.clickBury(mContext.getResources().getString(R.string.me_click_05_09_004), detailEntity.getOrderNum(), getUmsParam()[0]
                        , getUmsParam()[1], getUmsParam()[2]);
                // Opens the address-change history pager anchored to this button, built from the
                // current entity, then records the show event.
                new OrderPayAddressAdjustPager(mContext).setAddressInfo(detailEntity).show(tvExpandAddress, mContext);
                XrsBury.showBury(mContext.getResources().getString(R.string.me_show_05_09_002), orderNum, getUmsParam()[0], getUmsParam()[1], getUmsParam()[2]);
            }
        });
    }

    /**
     * 友盟统计参数
     */
    public String[] getUmsParam() {
        // Returns {type, course ids, card ids}. The type follows only the first product: if it has
        // product type 230, every product id goes to the card slot; otherwise every id goes to the
        // course slot, and the other slot stays empty. For example, products 11 and 12 with the
        // first of type 230 give {"card", "", "11,12"}. Before the entity loads, every element is
        // null; with an empty product list, every element is the empty string.
        String[] params = new String[3];
        if (detailEntity == null) {
            return params;
        }
        StringBuilder courseValues = new StringBuilder();
        StringBuilder courseIds = new StringBuilder();
        StringBuilder cardIds = new StringBuilder();
        if (ListUtil.isNotEmpty(detailEntity.getProductInfoList())) {
            if (detailEntity.getProductInfoList().get(0).getProductType() == 230) {
                courseValues.append("card");
                for (int i = 0; i < detailEntity.getProductInfoList().size(); i++) {
                    if (i != 0) {
                        cardIds.append(",");
                    }
                    cardIds.append(detailEntity.getProductInfoList().get(i).getProductId());
                }
            } else {
                courseValues.append("course");
                for (int i = 0; i < detailEntity.getProductInfoList().size(); i++) {
                    if (i != 0) {
                        courseIds.append(",");
                    }
                    courseIds.append(detailEntity.getProductInfoList().get(i).getProductId());
                }
            }

        }
        params[0] = courseValues.toString();
        params[1] = courseIds.toString();
        params[2] = cardIds.toString();
        return params;
    }

    /**
     * Joins product ids with commas and no trailing comma: ids 5, 6, 7 give "5,6,7". A null or
     * empty list leaves the buffer empty. detailEntity must be set, which holds because only
     * fillData calls this.
     */
    private void getCourseIds() {
        sbCourses = new StringBuffer();
        if (detailEntity.getProductInfoList() != null && detailEntity.getProductInfoList().size() > 0) {
            for (int i = 0; i < detailEntity.getProductInfoList().size(); i++) {
                if (i < detailEntity.getProductInfoList().size() - 1) {
                    sbCourses.append(detailEntity.getProductInfoList().get(i).getProductId() + ",");
                } else {
                    sbCourses.append(detailEntity.getProductInfoList().get(i).getProductId());
                }
            }
        }
    }

    /**
     * Opens the address manager for a result with REQUEST_CODE, passing addressID -1, from
     * orderList and useType 1. sendId is only stored in mSendId, and orderId is not used.
     */
    public OrderListActivity.EditAddress editAddress = new OrderListActivity.EditAddress() {
        @Override
        public void onEdit(String sendId, String orderId) {
            mSendId = sendId;
            Bundle bundle = new Bundle();
            bundle.putString("addressID", "-1");
            bundle.putString("from", "orderList");
            bundle.putInt("useType", 1);
            EvriRexRouter.startModuleForResult(OrderListDetailActivity.this,
                    "/addressmanager/Manager/xrsmodule",
                    null, REQUEST_CODE, bundle);
        }
    };

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        //请求修改地址的回调
        if (requestCode == REQUEST_CODE) {
            // A null data is ignored in setAddressInfo, so returning without a result changes
            // nothing.
            setAddressInfo(data);
        } else if (requestCode == REQUEST_CODE_DROP_COURSE && resultCode == 0x01) {//退课成功
            initData();
            XESToastUtils.showToast(mContext, "退费成功");
        }else if(requestCode==REQUEST_CODE_SELECT_COURSE&&resultCode==0x0A){//领取课程完成
            // After course selection, only orders that have electronic cards and a non-empty order
            // number are reloaded.
            if(!TextUtils.isEmpty(orderNum)&&detailEntity!=null&&detailEntity.getElectronicCardEntities()!=null&&detailEntity.getElectronicCardEntities().size()>0){
                orderDetailBll.getOrderDetailData(orderNum, orderDetailCallBack);
            }
        }
    }


    //设置地址
    private void setAddressInfo(Intent data) {
        if (data != null) {
            // data.getExtras() is read without a check, so a non-null result must carry extras.
            String addressInfoStr = data.getExtras().getString("addressEntity");
            if (!TextUtils.isEmpty(addressInfoStr)) {
                // The address arrives as a JSON string in the addressEntity extra and is parsed
                // with fastjson; an empty string shows no dialog.
                mAddressEntity = (AddressEntity) JSON.parseObject(addressInfoStr, new TypeReference<AddressEntity>() {
                });
                setAlert();
            }
        }
    }


    //弹出地址提示框
    private void setAlert() {
        if (mAddressEntity == null) {
            return;
        }
        // The confirm dialog, style 5, shows the recipient, the formatted phone, and the province,
        // city, town and detail joined with no separators.
        ConfirmAlertDialog alertDialog = new ConfirmAlertDialog(mContext, mBaseApplication, false, 5);
        SpannableStringBuilder builderAddress = new SpannableStringBuilder();
        builderAddress.append("收件人：").append(mAddressEntity.getName())
                .append(" ").append(StringUtils.getPhoneFormat(mAddressEntity.getPhone())).append("\n");
        builderAddress.append("地址：").append(mAddressEntity.getProvinceName())
                .append(mAddressEntity.getCityName()).append(mAddressEntity.getTownName())
                .append(mAddressEntity.getAddressDetail());
        alertDialog.initInfo("确认选择该地址？",
                "订单下所有待发货教材将按修改后的地址配送：", builderAddress.toString());
        alertDialog.showDialog();
        // Created on the first call only and reused for later edits.
        if (loadEntity == null) {
            loadEntity = new DataLoadEntity(mContext).setDataIsEmptyTip(R.string.study_no_order_form);
            loadEntity.setLoadingTip(R.string.loading_tip_default);
        }
        alertDialog.setCancelBtnListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Cancelling discards the pick, so a later edit always starts from a new address
                // manager result.
                mSendId = "";
                mAddressEntity = null;
            }
        });
        //编辑地址
        alertDialog.setVerifyBtnListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Loading starts before the id is chosen. An order whose source type is not "1"
                // needs at least one electronic card, because the first card's id is sent.
                orderDetailBll.postDataLoadEvent(loadEntity.beginLoading());
                //处理纸质修改地址传订单id，电子传卡id
                String id = "1".equals(detailEntity.getSourceType()) ? detailEntity.getOrderNum()
                        : detailEntity.getElectronicCardEntities().get(0).getCardId();
                orderDetailBll.editOrderAddressInfo(mAddressEntity.getAddressId(), id,
                        detailEntity.getSourceType(), loadEntity, new AbstractBusinessDataCallBack() {
                            @Override
                            public void onDataSucess(Object... objects) {
                                // On success the views show the picked address, and the new
                                // adjustment record, the first result, goes to the head of the
                                // history list, which is created if absent. setAddressInfo then
                                // notifies the same adapter, and only after that is the pick
                                // cleared.
                                updateUserAddress();
                                if (detailEntity.getLstAddress() == null) {
                                    detailEntity.setLstAddress(new ArrayList<>());
                                }
                                detailEntity.getLstAddress().add(0, (AddressAdjustEntity) objects[0]);
                                setAddressInfo();
                                mAddressEntity = null;
                                XESToastUtils.showToast(mContext, "修改地址成功");
                            }
                        });
                // The send id is cleared as soon as the request is sent, not when the response
                // arrives.
                mSendId = "";
            }
        });
    }


    /**
     * 修改地址更新页面
     */
    public void updateUserAddress() {
        // Reads mAddressEntity, so it must run before that field is cleared. Province, city and
        // town are joined with spaces, as in setUserAddress.
        tvUserName.setText(mAddressEntity.getName());
        tvUserPhone.setText(mAddressEntity.getPhone());
        tvAddressProvince.setText(mAddressEntity.getProvinceName()
                + " " + mAddressEntity.getCityName() + " " + mAddressEntity.getTownName());
        tvUserAddress.setText(mAddressEntity.getAddressDetail());
    }

    private void initData() {
        // The content stays hidden until orderDetailCallBack shows it, so the order-related
        // controls inside it cannot be used before a detail exists.
        svOrderContent.setVisibility(View.GONE);
        orderDetailBll = new OrderDetailBll(this);
        orderNum = getIntent().getStringExtra("orderNum");
        // Must follow reading orderNum, so that a non-empty orderNumber in the JSON extra replaces
        // the plain extra.
        parserJsonParams();
        logger.d("orderNum:" + orderNum);
        cardId = getIntent().getStringExtra("cardId");
        orderDetailBll.getOrderDetailData(orderNum, orderDetailCallBack);
        // An A/B test switch hides or shows the customer-service button on every load.
        if (ABTestManager.getIstance().isTestCloseConsult()) {
            tvCustomerService.setVisibility(View.GONE);
        } else {
            tvCustomerService.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Reads orderNumber from the JSON string in extrakey_jsonparam. A missing, empty or unparsable
     * value, or an empty orderNumber, leaves orderNum as it was, because optString returns an
     * empty string for a missing key.
     */
    private void parserJsonParams() {
        Intent intent = getIntent();
        try {
            if (intent.hasExtra("extrakey_jsonparam")) {
                String jsonParam = intent.getStringExtra("extrakey_jsonparam");
                if (TextUtils.isEmpty(jsonParam)) {
                    return;
                }
                JSONObject jsonObject = new JSONObject(jsonParam);
                String orderNumber = jsonObject.optString("orderNumber");
                if (!TextUtils.isEmpty(orderNumber)) {
                    orderNum = orderNumber;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void setPermission() {
        XesPermission.checkPermission(mBaseApplication, null, new int[]{205});
    }

    /**
     * Stores the entity, fills missing product ids of numbered-card entries from cardId by
     * position, shows the content and fills the page. For example, cardId "a,b" with three entries
     * whose ids are empty sets a and b on the first two and leaves the third. An entry that
     * already has an id keeps it but still uses up its position. An exception in fillData is
     * printed, and the page keeps whatever was filled before it.
     */
    AbstractBusinessDataCallBack orderDetailCallBack = new AbstractBusinessDataCallBack() {
        @Override
        public void onDataSucess(Object... objData) {
            detailEntity = (OrderDetailEntity) objData[0];
            if (ListUtil.isNotEmpty(detailEntity.getNumCardInfoEntities())) {
                // Without cardId the array has the right length but holds nulls, so each empty id
                // is set to null.
                String[] strTemp = new String[detailEntity.getNumCardInfoEntities().size()];
                if (cardId != null) {
                    strTemp = cardId.split(",");
                }
                for (int i = 0; i < detailEntity.getNumCardInfoEntities().size(); i++) {
                    if (TextUtils.isEmpty(detailEntity.getNumCardInfoEntities().get(i).getProductId())
                            && strTemp.length > i) {
                        detailEntity.getNumCardInfoEntities().get(i).setProductId(strTemp[i]);
                    }
                }
            }
            svOrderContent.setVisibility(View.VISIBLE);
            try {
                fillData();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    };

    /**
     * 取消订单结果回调
     */
    AbstractBusinessDataCallBack cancelOrderDetailCallBack = new AbstractBusinessDataCallBack() {
        @Override
        public void onDataSucess(Object... objData) {
            // The detail is requested again, and RESULT_CODE with isRefresh is set for the caller;
            // the caller receives it only when this activity finishes.
            orderDetailBll.getOrderDetailData(orderNum, orderDetailCallBack);
            Intent intent = new Intent();
            intent.putExtra("isRefresh", true);
            setResult(RESULT_CODE, intent);
        }
    };

    /**
     * 退款结果回调
     */
    private AbstractBusinessDataCallBack refundCallback = new AbstractBusinessDataCallBack() {
        @Override
        public void onDataSucess(Object... objData) {
            // Shows the server's message if there is one, then reloads the detail so the refund
            // state on the rows updates.
            String message = convertObjIndex(objData, 0);
            if (!TextUtils.isEmpty(message)) {
                XESToastUtils.showToast(message);
            }
            if (orderDetailBll != null) {
                orderDetailBll.getOrderDetailData(orderNum, orderDetailCallBack);
            }
        }
    };

    /**
     * 退款校验结果回调
     */
    private AbstractBusinessDataCallBack checkRefundCallback = new AbstractBusinessDataCallBack() {
        @Override
        public void onDataSucess(Object... objData) {
            // Result positions: 0 the check entity, 1 stuProductIds, 2 course schedule ids, 3
            // product type, 4 order number, 5 the can-return flag. A null entity or status 1 opens
            // the service chooser with these values; status 10006 shows a dialog built from up to
            // two operations; any other status does nothing.
            RefundCheckEntity refundCheckEntity = convertObjIndex(objData, 0);
            final String courseSchedulIDs = convertObjIndex(objData, 2);
            if (refundCheckEntity == null || refundCheckEntity.getStatus() == 1) {
                String stuProductIds = convertObjIndex(objData, 1);
                // Unboxing to int and boolean requires positions 3 and 5 to hold non-null values
                // in this branch.
                int productType = convertObjIndex(objData, 3);
                String orderNum = convertObjIndex(objData, 4);
                boolean iscanreturn = convertObjIndex(objData, 5);
                Intent intent = new Intent();
                intent.putExtra("stuProductIds", stuProductIds);
                intent.putExtra("courseids", courseSchedulIDs);
                intent.putExtra("productType", productType);
                intent.putExtra("iscanreturn", iscanreturn);
                intent.putExtra("orderNum", orderNum);
                intent.setClass(OrderListDetailActivity.this, OrderChooseServiceActivity.class);
                startActivity(intent);
            } else if (refundCheckEntity.getStatus() == 10006) {
                List<RefundCheckEntity.OperateInfo> operateInfos = refundCheckEntity.getOperateInfo();
                int size = operateInfos == null ? 0 : operateInfos.size();
                // The dialog's button style value is 2 when two or more operations exist and 4
                // otherwise, reduced by 1 when there is no product tip. For example, one operation
                // and no tip gives 3.
                int buttonNum = size >= 2 ? 2 : 4;
                RefundCheckEntity.OperateInfo rightBtnInfo = null;
                RefundCheckEntity.OperateInfo leftBtnInfo = null;
                // The first operation feeds the cancel button and the second the verify button;
                // any further operations are ignored.
                for (int i = 0; i < Math.min(2, size); i++) {
                    RefundCheckEntity.OperateInfo operateInfo = operateInfos.get(i);
                    if (i == 0) {
                        leftBtnInfo = operateInfo;
                    } else {
                        rightBtnInfo = operateInfo;
                    }
                }
                String tipsContent = refundCheckEntity.getProductInfo();
                String showContent = refundCheckEntity.getMsg();
                if (TextUtils.isEmpty(tipsContent)) {
                    buttonNum -= 1;
                }
                final ConfirmAlertDialog refundDialog = new ConfirmAlertDialog(OrderListDetailActivity.this, (Application)
                        BaseApplication.getContext(), false, buttonNum);
                // The verify text prefers the second operation's name, then the first's, then the
                // default. With a single operation its name goes on the verify button and no
                // cancel button text or listener is set.
                String verifyTxt = "好的";
                if (rightBtnInfo != null) {
                    verifyTxt = rightBtnInfo.getOpName();
                } else {
                    if (leftBtnInfo != null) {
                        verifyTxt = leftBtnInfo.getOpName();
                    }
                }
                final RefundCheckEntity.OperateInfo finalRightBtnInfo = rightBtnInfo;
                refundDialog.setVerifyShowText(verifyTxt).setVerifyBtnListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Only a second operation with op type 3 opens customer service. Every
                        // other verify click reloads the detail, including the single-operation
                        // case.
                        if (finalRightBtnInfo != null && finalRightBtnInfo.getOpType() == 3) {
                            ReflexCenter.invokeMethodWithParams("com.evrirex.parentsmeeting.modules.personals.PersonalsEnter", "openCustomServiceBackActivity", new Class[]{Context.class}, new Object[]{mContext});
                        } else {
                            if (orderDetailBll != null) {
                                orderDetailBll.getOrderDetailData(orderNum, orderDetailCallBack);
                            }
                        }
                    }
                });
                // The cancel button gets the first operation's name, and a listener that reloads
                // the detail, only when both operations exist.
                if (leftBtnInfo != null && rightBtnInfo != null) {
                    refundDialog.setCancelShowText(leftBtnInfo.getOpName()).setCancelBtnListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (orderDetailBll != null) {
                                orderDetailBll.getOrderDetailData(orderNum, orderDetailCallBack);
                            }
                        }
                    });
                }
                if (TextUtils.isEmpty(tipsContent)) {
                    refundDialog.initInfo(showContent);
                } else {
                    refundDialog.initInfo(showContent, tipsContent);
                }
                refundDialog.showDialog();
                // Show event with the order number field, not the local of the first branch, and
                // the schedule ids.
                BuryUtil.show(R.string.me_show_05_09_003, orderNum, courseSchedulIDs);
            }
        }
    };


    /**
     * 转换参数
     */
    private <T> T convertObjIndex(Object[] objData, int index) {
        // Returns null for a null array or an index past the end. The cast to T is unchecked, so a
        // value of the wrong type fails at the caller's assignment or unboxing, not inside this
        // method.
        if (objData == null || objData.length <= index) {
            return null;
        }
        T t = null;
        try {
            t = (T) objData[index];
        } catch (Exception e) {
            e.printStackTrace();
        }
        return t;
    }

    /**
     * 退课监听
     */
    private OrderListDetailProductItem.IOrderOpListener iOrderOpListener = new OrderListDetailProductItem.IOrderOpListener() {

        // Product rows report refund actions here. Both calls forward to the business layer only
        // when it exists; the refund callback always reloads the detail, and the check callback
        // reloads it only through its dialog buttons.
        @Override
        public void cancelRefund(String refundId, String refundNum) {
            if (orderDetailBll != null) {
                orderDetailBll.cancelRefund(refundId, refundNum, refundCallback);
            }
        }

        @Override
        public void checkRefund(String productId, String productName, int productType, String refundNum, boolean isCanReturn) {
            if (orderDetailBll != null) {
                orderDetailBll.checkRefund(productId, productName, productType, refundNum, isCanReturn, checkRefundCallback);
            }
        }
    };

    private void setPayOperations() {
        // The bar is shown when any of its four buttons applies, and each button's visibility then
        // follows its own flag.
        boolean modifyAddr = detailEntity.isCanModifyAddr();
        boolean expressAddr = detailEntity.getSeeExpress() == 1;
        boolean cancelOrder = detailEntity.isPayWait();
        OrderDetailEntity.OperationEntity operationEntity = detailEntity.getOperateInfo();
        boolean opOrderTool = operationEntity != null && operationEntity.isOpClickAble();
        if ((modifyAddr || expressAddr) || (cancelOrder || opOrderTool)) {
            vOrderOpMain.setVisibility(View.VISIBLE);
        } else {
            vOrderOpMain.setVisibility(View.GONE);
        }
        if (opOrderTool) {
            tvPayOrder.setVisibility(View.VISIBLE);
            int perDrawable = R.drawable.cs_btn_red_40dp;
            int perTextColor = getResources().getColor(R.color.white);
            if (!operationEntity.isOpClickAble()) {
                perDrawable = R.drawable.shape_corners_2_dbdbdb;
                perTextColor = getResources().getColor(R.color.COLOR_999999);
            }
            tvPayOrder.setText(operationEntity.getOperateText());
            tvPayOrder.setEnabled(operationEntity.isOpClickAble());
            tvPayOrder.setTextColor(perTextColor);
            tvPayOrder.setBackgroundResource(perDrawable);
        } else {
            tvPayOrder.setVisibility(View.GONE);
        }
        if (modifyAddr) {
            tvModifyAddress.setVisibility(View.VISIBLE);
        } else {
            tvModifyAddress.setVisibility(View.GONE);
        }
        if (expressAddr) {
            tvExpressSearch.setVisibility(View.VISIBLE);
        } else {
            tvExpressSearch.setVisibility(View.GONE);
        }
        //可以取消订单
        if (cancelOrder) {
            tvOrderCancel.setVisibility(View.VISIBLE);
        } else {
            tvOrderCancel.setVisibility(View.GONE);
        }
    }

    /**
     * 填充数据
     */
    private void fillData() {
        // Every section reads the current detailEntity. setGroupon runs after setOrderStatus, so
        // its hiding of the header overrides the background chosen there. setUserAddress also
        // refreshes the address history list, and getCourseIds runs last.
        setOrderStatus();//订单状态
        setExpressPromise();//物流预计到货时间
        setUserAddress();//用户地址
        setCourseInfo();//设置包课程信息
        setGroupon();//设置拼团信息
        setPrice();//设置价格详情
        setOrderBase();//设置订单基本信息
        setPayOperations();//设置支付操作
        getCourseIds();
    }

    /**
     * 订单状态
     */
    private void setOrderStatus() {
        tvOrderStatus.setText(detailEntity.getStatusDes());
        // Status icon: payStatus 3 gets the paymented icon; other values above 3, except 6, get
        // the cancelled icon; values below 3 and 6 get the to-be-paid icon. For example, 6 gives
        // to-be-paid and 7 gives cancelled.
        if (detailEntity.getPayStatus() >= 3
                && detailEntity.getPayStatus() != 6) {
            if (detailEntity.getPayStatus() == 3) {
                tvOrderStatus.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_order_paymented, 0, 0, 0);
            } else {
                tvOrderStatus.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_order_cancelled, 0, 0, 0);
            }
        } else {
            tvOrderStatus.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_order_tobepaid, 0, 0, 0);
        }
        if (TextUtils.isEmpty(detailEntity.getOrderHint())) {
            // INVISIBLE rather than GONE keeps the hint's space in the layout when there is no
            // hint.
            tvOrderAutoCancelTitle.setVisibility(View.INVISIBLE);
        } else {
            tvOrderAutoCancelTitle.setText(detailEntity.getOrderHint());
            tvOrderAutoCancelTitle.setVisibility(View.VISIBLE);
        }
        // Statuses 4, 5 and 7 use the second header background; every other status uses the first.
        if (detailEntity.getPayStatus() == 4 || detailEntity.getPayStatus() == 5 || detailEntity.getPayStatus() == 7) {
            ivHeaderBg.setImageResource(R.drawable.bg_order_detail_header_pic2);
        } else {
            ivHeaderBg.setImageResource(R.drawable.bg_order_detail_header_pic1);
        }
    }

    /**
     * 订单基本信息
     */
    private void setOrderBase() {
        tvOrderId.setText(detailEntity.getOrderNum());
        tvOrderTime.setText(detailEntity.getCreateTime());
        // The pay-type row is hidden when the order has no pay type name.
        if (TextUtils.isEmpty(detailEntity.getPayTypeName())) {
            rlOrderListDetailPayType.setVisibility(View.GONE);
        } else {
            tvPayType.setText(detailEntity.getPayTypeName());
            rlOrderListDetailPayType.setVisibility(View.VISIBLE);
        }
    }

    private void setAddressInfo() {
        final List<AddressAdjustEntity> lstAddress = detailEntity.getLstAddress();
        if (lstAddress != null && !lstAddress.isEmpty()) {
            // The adapter is built around the list from the current entity, and rebuilt when a
            // reload brings a different list. Later calls on the same list only notify it.
            if (mAddressAdapter == null || mAddressAdapter.getDataList() != lstAddress) {
                mAddressAdapter = new CommonAdapter<AddressAdjustEntity>(lstAddress) {
                    @Override
                    public AdapterItemInterface<AddressAdjustEntity> getItemView(Object item) {
                        // The size is read each time a row item is created, so rows created after
                        // an address is added see the new count.
                        return new OrderDetailAddressItem(lstAddress.size());
                    }
                };
                llAdressList.setAdapter(mAddressAdapter);
            } else {
                mAddressAdapter.notifyDataSetChanged();
            }
            tvExpandAddress.setVisibility(View.VISIBLE);
        } else {
            tvExpandAddress.setVisibility(View.GONE);
        }
    }

    /**
     * Current group-buy pager. It is freed before it is replaced and again in onDestroy.
     */
    private CourseDetailGrouponInviteNewPager grouponpager;
    /**
     * Set once a group-buy pager is shown and not reset anywhere here, so later reloads keep the
     * opaque title bar and the hidden header.
     */
    private boolean mShowGroupOn = false;

    private void setGroupon() {
        if (detailEntity.getGroupOn() != null) {
            List<OrderProductEntity> productInfoList = detailEntity.getProductInfoList();
            if (productInfoList != null && !productInfoList.isEmpty()) {
                OrderDetailGrouponEntity grouponEntity = detailEntity.getGroupOn();
                // A pager is built only when group-buy data exists, the product list is not empty
                // and isGroupOpen is false; it uses the first product's id.
                if (grouponEntity != null && !grouponEntity.isGroupOpen()) {
                    grouponEntity.setOrderNum(detailEntity.getOrderNum());
                    String productId = String.valueOf(productInfoList.get(0).getProductId());
                    //拼团时科目和年级固定为1
                    String subjectId = String.valueOf(1);
                    String gradeId = String.valueOf(1);
                    llGrouponContainer.removeAllViews();
                    // The container is emptied and the old pager freed first, so each reload
                    // leaves a single pager in the container.
                    if (grouponpager != null) {
                        grouponpager.freePager();
                    }
                    grouponpager = new CourseDetailGrouponInviteNewPager(this, grouponEntity, productId, subjectId, gradeId, 2);
                    llGrouponContainer.addView(grouponpager.getRootView());
                    llGrouponContainer.setVisibility(View.VISIBLE);
                    mShowGroupOn = true;
                }
            }
        }
        // With group-buy shown, the header is hidden and the title bar takes the fully scrolled
        // look, which the scroll listener then leaves alone.
        if (mShowGroupOn) {
            ivHeaderBg.setVisibility(View.GONE);
            llHeaderStatus.setVisibility(View.GONE);
            ibTitleBarBack.setImageResource(R.drawable.cy_bars_bock_icon_normal);
            tvCustomerService.setImageResource(R.drawable.ic_xesmall_title_customer_service_black);
            ibTitleBarBack.setAlpha(1f);
            tvCustomerService.setAlpha(1f);
            tvTitleBarContent.setAlpha(1f);
            titleBarLayout.getBackground().setAlpha(255);
        }
    }

    private void setPrice() {
        // The price pager is rebuilt from the entity on every fill; removeAllViews leaves only the
        // latest one in the container.
        flPricePagerContainer.removeAllViews();
        OrderDetailPricePager pricePager = new OrderDetailPricePager(this, detailEntity);
        flPricePagerContainer.addView(pricePager.getRootView());
    }

    private void setUserAddress() {
        // Only the first send info is shown; without any, the address block is hidden. The history
        // list is refreshed in both cases.
        if (detailEntity.getSendInfos() != null && detailEntity.getSendInfos().size() > 0) {
            SendInfo sendInfo = detailEntity.getSendInfos().get(0);
            vAddressInfoMain.setVisibility(View.VISIBLE);
            String phoneStr = sendInfo.getRecipientPhone();
            tvUserName.setText(sendInfo.getRecipientName());
            tvUserPhone.setText(phoneStr);
            tvAddressProvince.setText(sendInfo.getProvinceName() + " "
                    + sendInfo.getCityName() + " " + sendInfo.getCountyName());
            tvUserAddress.setText(sendInfo.getRecipientAdds());
        } else {
            vAddressInfoMain.setVisibility(View.GONE);
        }
        setAddressInfo();
    }

    /**
     * The package row is shown only when a promise time exists; a description alone shows its text
     * but keeps the row hidden.
     */
    private void setExpressPromise() {
        boolean isShowExpressPromise = false;
        OrderDetailEntity.PromiseInfo promiseInfo = detailEntity.getPromiseInfo();
        if (promiseInfo != null) {
            String expressDesc = promiseInfo.getExpressDesc();
            String promiseTime = promiseInfo.getPromise();
            if (TextUtils.isEmpty(expressDesc)) {
                tvLogisticsPackageStatusDesc.setVisibility(View.GONE);
            } else {
                tvLogisticsPackageStatusDesc.setText(expressDesc);
                tvLogisticsPackageStatusDesc.setVisibility(View.VISIBLE);
            }
            if (TextUtils.isEmpty(promiseTime)) {
                tvLogisticsPackageStatusSign.setVisibility(View.GONE);
            } else {
                tvLogisticsPackageStatusSign.setText(promiseTime);
                tvLogisticsPackageStatusSign.setVisibility(View.VISIBLE);
                isShowExpressPromise = true;
            }
            vLogisticsPackageStatusInfo.setVisibility(isShowExpressPromise ? View.VISIBLE : View.GONE);
        } else {
            vLogisticsPackageStatusInfo.setVisibility(View.GONE);
        }
    }

    /**
     * 设置下商品
     */
    private void setCourseInfo() {
        // A new product adapter is built on every fill, and each row gets the whole entity and the
        // refund listener. An empty list keeps the previous adapter.
        List<OrderProductEntity> productInfoList = detailEntity.getProductInfoList();
        if (ListUtil.size(productInfoList) > 0) {
            CommonAdapter productAdapter = new CommonAdapter<OrderProductEntity>(productInfoList) {
                @Override
                public AdapterItemInterface getItemView(Object type) {
                    OrderListDetailProductItem productItem = new OrderListDetailProductItem(OrderListDetailActivity.this, detailEntity);
                    productItem.setOrderOpListener(iOrderOpListener);
                    return productItem;
                }
            };
            try {
                agvOrderCourseContent.setAdapter(productAdapter);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Starts the page with the orderNum extra that initData reads.
     */
    public static void intentTo(Context context, String orderNum) {
        Intent intent = new Intent(context, OrderListDetailActivity.class);
        intent.putExtra("orderNum", orderNum);
        context.startActivity(intent);
    }

    public static void intentTo(Context context, String orderNum, String ver) {
        Intent intent = new Intent(context, OrderListDetailActivity.class);
        intent.putExtra("orderNum", orderNum);
        // The ver extra is added only when it is not empty.
        if (!TextUtils.isEmpty(ver)) {
            intent.putExtra("ver", ver);
        }
        context.startActivity(intent);
    }


    public static void intentToForResult(Activity context, String orderNum, int requestCode) {
        Intent intent = new Intent(context, OrderListDetailActivity.class);
        intent.putExtra("orderNum", orderNum);
        context.startActivityForResult(intent, requestCode);
    }

    /**
     * The cardId passed here supplies the product ids that orderDetailCallBack fills in for
     * numbered-card entries.
     */
    public static void intentToForResult(Activity context, String orderNum, String cardId, int requestCode) {
        Intent intent = new Intent(context, OrderListDetailActivity.class);
        intent.putExtra("orderNum", orderNum);
        intent.putExtra("cardId", cardId);
        context.startActivityForResult(intent, requestCode);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregistering matches the registration in onCreate; the group-buy pager is then freed
        // and its reference dropped.
        EventBus.getDefault().unregister(this);
        if (grouponpager != null) {
            grouponpager.freePager();
            grouponpager = null;
        }
    }

    /**
     * Runs on the main thread and, once the views exist, rewrites only the status text, leaving
     * the icon and header as fillData set them. The next reload restores the server's status text.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void grouponFailEvent(OrderDetailEvent.GrouponFailEvent event) {
        if (tvOrderStatus != null) {
            if (event.isGrouponEnd()) {
                tvOrderStatus.setText(getString(R.string.xesmall_groupon_status_end));
            } else {
                tvOrderStatus.setText(getString(R.string.xesmall_groupon_fail_sim));
            }
        }
    }
}
