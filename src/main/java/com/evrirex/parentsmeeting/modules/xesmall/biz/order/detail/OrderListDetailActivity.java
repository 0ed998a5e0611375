/*
 * Shows the detail page for one order. The order number comes from the intent, OrderDetailBll
 * loads the order, and fillData spreads the returned entity over the status header, logistics
 * promise, shipping address, product list, group-buy pager, price pager, base info and bottom
 * action bar. Most user actions (cancel, confirm receipt, refund, address change) call back into
 * OrderDetailBll and on success ask for the same detail again, so the page is redrawn from fresh
 * data. Most click listeners read the shared detailEntity field, so they expect a load to have
 * succeeded first. A pay broadcast receiver and an EventBus subscription are set up during
 * creation and released in onDestroy.
 */
package com.evrirex.parentsmeeting.modules.xesmall.biz.order.detail;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.os.Bundle;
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

import androidx.core.content.ContextCompat;
import androidx.core.widget.NestedScrollView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.TypeReference;
import com.synevex.bury.xrsbury.XrsBury;
import com.evrirex.common.base.AbstractBusinessDataCallBack;
import com.evrirex.common.base.BaseApplication;
import com.evrirex.common.base.XesBaseActivity;
import com.evrirex.common.base.XrsCrashReport;
import com.evrirex.common.util.BuryUtil;
import com.evrirex.lib.analytics.umsagent.UmsAgentManager;
import com.evrirex.lib.frameutils.screen.XesBarUtils;
import com.evrirex.lib.frameutils.screen.XesDensityUtils;
import com.evrirex.lib.frameutils.string.XesEmptyUtils;
import com.evrirex.lib.frameutils.string.XesStringUtils;
import com.evrirex.lib.frameutils.toast.XesToastUtils;
import com.evrirex.lib.framework.are.ContextManager;
import com.evrirex.lib.framework.utils.AppMainHandler;
import com.evrirex.lib.log.LoggerFactory;
import com.evrirex.lib.log.logger.Logger;
import com.evrirex.lib.xespermission.PermissionCallback;
import com.evrirex.lib.xespermission.XesPermission;
import com.evrirex.lib.xesrouter.route.CustomServiceProvider;
import com.evrirex.lib.xesrouter.route.EvriRexRouter;
import com.evrirex.parentsmeeting.modules.xesmall.OtherModuleEnter;
import com.evrirex.parentsmeeting.modules.xesmall.R;
import com.evrirex.parentsmeeting.modules.xesmall.activity.item.OrderListCourseMuteItem;
import com.evrirex.parentsmeeting.modules.xesmall.activity.page.CourseDetailGrouponInviteNewPager;
import com.evrirex.parentsmeeting.modules.xesmall.activity.page.CourseDetailGrouponInvitePager;
import com.evrirex.parentsmeeting.modules.xesmall.activity.page.OrderDetailPricePager;
import com.evrirex.parentsmeeting.modules.xesmall.activity.page.OrderPayAddressAdjustPager;
import com.evrirex.parentsmeeting.modules.xesmall.biz.express.LogisticsInformationActivity;
import com.evrirex.parentsmeeting.modules.xesmall.biz.order.detail.entity.RefundEntity;
import com.evrirex.parentsmeeting.modules.xesmall.biz.order.detail.item.OrderDetailAddressItem;
import com.evrirex.parentsmeeting.modules.xesmall.biz.order.detail.item.OrderListDetailProductItem;
import com.evrirex.parentsmeeting.modules.xesmall.biz.order.list.OrderListActivity;
import com.evrirex.parentsmeeting.modules.xesmall.biz.order.refund.apply.RefundApplyMuteActivity;
import com.evrirex.parentsmeeting.modules.xesmall.biz.order.refund.entity.RefundInfoEntity;
import com.evrirex.parentsmeeting.modules.xesmall.biz.trade.OrderConfirmActivity;
import com.evrirex.parentsmeeting.modules.xesmall.biz.trade.OrderPayActivity;
import com.evrirex.parentsmeeting.modules.xesmall.biz.trade.PayBroadcastReceiver;
import com.evrirex.parentsmeeting.modules.xesmall.business.OrderDetailBll;
import com.evrirex.parentsmeeting.modules.xesmall.business.OrderPayBll;
import com.evrirex.parentsmeeting.modules.xesmall.course.ui.activity.CourseDetailMallActivity;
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
import com.evrirex.parentsmeeting.modules.xesmall.http.OrderPayHttpResponseParser;
import com.evrirex.parentsmeeting.modules.xesmall.widget.LinearLayoutForListView;
import com.evrirex.parentsmeeting.modules.xesmall.widget.RefundFailedTips;
import com.evrirex.ui.adapter.AdapterItemInterface;
import com.evrirex.ui.adapter.CommonAdapter;
import com.evrirex.ui.dataload.DataLoadEntity;
import com.evrirex.ui.dialog.ConfirmAlertDialog;
import com.evrirex.ui.widget.AppTitleBar;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONObject;
import org.xutils.common.util.DensityUtil;

/**
 * 订单详情页
 */
public class OrderListDetailActivity extends XesBaseActivity {
    private static final String TAG = "OrderListDetailActivity";
    private static final Logger logger = LoggerFactory.getLogger(TAG);
    /**
     * Request code for the address manager module opened by editAddress; onActivityResult sends
     * results carrying this code to setAddressInfo(Intent).
     */
    public static final int REQUEST_CODE = 9;
    /**
     * Result code set after a successful cancel, together with an isRefresh extra, so a caller
     * that opened this page for a result can reload its own list.
     */
    public static final int RESULT_CODE = 18;
    public static final int REQUEST_CODE_SELECT_COURSE = 11;
    /**
     * Recreated on every initData call, so each load from onCreate or onNewIntent uses a fresh
     * business object bound to this activity.
     */
    OrderDetailBll orderDetailBll;
    /**
     * Taken from the "orderNum" extra, then replaced by the orderNumber field of the JSON extra
     * when that field is non-empty; every reload and action request uses this value.
     */
    String orderNum;
    TextView tvOrderStatus, tvUserName, tvUserPhone, tvUserPhoneNew, tvUserAddress, tvAddressProvince;
    TextView tvOrderId, tvExpressSearch, tvOrderAutoCancelTitle;
    TextView tvOrderCancel, tvPayOrder, tvUserAddressNew, tvAddressProvinceNew, tvUserNameNew;
    RelativeLayout rlPayInfo, rlOrderListDetailPayType, vOrderLogisticsLocation;
    LinearLayout statusLayout;
    LinearLayoutForListView agvOrderCourseContent;
    View vStatusLayoutIn;
    /**
     * Null until the first successful load; each later load replaces it. The fill methods and most
     * click listeners read it directly.
     */
    OrderDetailEntity detailEntity;
    TextView tvOrderTime;
    TextView tvOrderCopy;
    TextView tvPayType;
    NestedScrollView svOrderContent;
    ImageView tvCustomerService;
    private FrameLayout flPricePagerContainer;
    private LinearLayout llGrouponContainer;
    private CourseDetailGrouponInviteNewPager grouponpager;
    private TextView tvLogisticsPackageStatusSign, tvLogisticsPackageStatusSignNew, tvLogisticsPackageStatusDescNew;
    private TextView tvLogisticsPackageStatusDesc;
    private View vOrderOpMain;
    private View vLogisticsPackageStatusInfo;
    private RelativeLayout vOrderAddressProgress;
    private LinearLayout vOrderGoodsProgress;
    private TextView vOrderDetailedInformation;
    private ImageView vIvOrderAddressLocation;
    /**
     * 点击修改收货地址
     */
    private TextView tvModifyAddress, tvExpandAddress, tvExpandAddressNew;
    private LinearLayoutForListView llAdressList;
    /**
     * Kept across reloads so that setAddressInfo can reuse it when the entity still holds the same
     * list object.
     */
    private CommonAdapter<AddressAdjustEntity> mAddressAdapter;
    /**
     * 收货地址
     */
    AddressEntity mAddressEntity;
    /**
     * sendId  -- 收货地址id
     */
    String mSendId = "";
    View vAddressInfoMain;
    private String cardId;
    /**
     * Created lazily the first time an address is picked and reused for later address edits, so
     * the loading tips are set only once.
     */
    DataLoadEntity loadEntity;
    private ImageButton ibTitleBarBack;
    private TextView tvTitleBarContent;
    private View titleBarLayout;
    private ImageView ivHeaderBg;
    private ViewGroup llHeaderStatus;
    /**
     * Comma-joined product ids, rebuilt from the current entity at the end of every fillData.
     */
    private StringBuffer sbCourses;
    /**
     * Kept in a field so onDestroy can unregister the same instance that initEvent registered.
     */
    private PayBroadcastReceiver receiver;

    /**
     * Handed to each product row built in setCourseInfo, so refund actions on one product are
     * routed back into this activity's request and callback chain.
     */
    private OrderListDetailProductItem.IOrderOpListener iOrderOpListener = new OrderListDetailProductItem.IOrderOpListener() {
        //去退款
        @Override
        public void onRefund(String orderProductId) {
            // Skips the refund check and goes straight to the refund-info request for this
            // product.
            refundMaterial(orderProductId);
        }

        //退款查询
        @Override
        public void checkRefund(String stuProductId, String productId, String orderProductId, int productType) {
            if (orderDetailBll != null) {
                // The result goes to checkRefundCallback, which either continues into the refund
                // flow or shows a dialog described by the server.
                orderDetailBll.checkRefund(stuProductId, productId, orderProductId, productType,
                        checkRefundCallback);
            }
        }

        //取消退款
        @Override
        public void cancelRefund(String stuProductId, String productType) {
            if (orderDetailBll != null) {
                // The result goes to refundCallback, which shows any server message and reloads
                // the detail so the product's refund state is redrawn.
                orderDetailBll.cancelRefund(stuProductId, productType, refundCallback);
            }
        }
    };


    /**
     * Address-change hook used by the modify-address button. It remembers the send id and opens
     * the address manager module for a result, which comes back through onActivityResult with
     * REQUEST_CODE.
     */
    public OrderListActivity.EditAddress editAddress = new OrderListActivity.EditAddress() {

        @Override
        public void onEdit(String sendId, String orderNum) {
            // Cleared again in setAlert when the user cancels the confirmation or confirms it.
            mSendId = sendId;
            Bundle bundleArgs = new Bundle();
            // The route arguments are passed as fixed values; the picked address returns as JSON
            // under the "addressEntity" extra.
            bundleArgs.putString("addressID", "-1");
            bundleArgs.putString("from", "orderList");
            bundleArgs.putInt("useType", 1);
            EvriRexRouter.startModuleForResult(OrderListDetailActivity.this, "/addressmanager/Manager/xrsmodule", null,
                    REQUEST_CODE, bundleArgs);
        }
    };

    /**
     * Shared by every detail load on this page. It stores the new entity, shows the scroll content
     * that initData hid, and redraws all sections.
     */
    AbstractBusinessDataCallBack orderDetailCallBack = new AbstractBusinessDataCallBack() {
        @Override
        public void onDataSucess(Object... objData) {
            detailEntity = (OrderDetailEntity) objData[0];
            svOrderContent.setVisibility(View.VISIBLE);
            // An exception thrown while filling is printed and swallowed, so sections drawn before
            // the failing one keep the new data and later ones keep the old.
            try {
                fillData();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    };



    /**
     * 收货回调
     */
    private AbstractBusinessDataCallBack receiveMaterialCallback = new AbstractBusinessDataCallBack() {
        // Confirm-receipt result: reloads the detail so the status and action button reflect the
        // received order. The success toast is shown without waiting for the reload.
        @Override
        public void onDataSucess(Object... objData) {
            if (orderDetailBll != null) {
                orderDetailBll.getOrderDetailData(orderNum, orderDetailCallBack);
            }
            XesToastUtils.showToast("收货成功");
        }

        @Override
        public void onDataFail(int errStatus, String failMsg) {
            super.onDataFail(errStatus, failMsg);
            XesToastUtils.showToast(failMsg);
        }
    };

    /**
     * 退款回调
     */
    private AbstractBusinessDataCallBack refundCallback = new AbstractBusinessDataCallBack() {
        // Cancel-refund result. The optional message is read from index 0; convertObjIndex yields
        // null when it is missing, and then no toast is shown.
        @Override
        public void onDataSucess(Object... objData) {
            String message = convertObjIndex(objData, 0);
            if (!TextUtils.isEmpty(message)) {
                XesToastUtils.showToast(message);
            }
            if (orderDetailBll != null) {
                orderDetailBll.getOrderDetailData(orderNum, orderDetailCallBack);
            }
        }

        @Override
        public void onDataFail(int errStatus, String failMsg) {
            super.onDataFail(errStatus, failMsg);
            XesToastUtils.showToast(failMsg);
        }
    };

    /**
     * 退款查询回调
     */
    private AbstractBusinessDataCallBack checkRefundCallback = new AbstractBusinessDataCallBack() {

        // Refund-check result. The callback data is laid out as entity, product id and
        // order-detail id. A null entity or status 1 continues into the refund flow. Status 10006
        // builds an operation dialog, and any other status does nothing.
        @Override
        public void onDataSucess(Object... objData) {
            RefundCheckEntity entity = convertObjIndex(objData, 0);
            String productId = convertObjIndex(objData, 1);
            String orderDetailId = convertObjIndex(objData, 2);
            if (entity == null || entity.getStatus() == 1) {
                // Posted with a 100 ms delay on the main handler instead of being called directly,
                // so the refund request starts after this callback has returned.
                AppMainHandler.postDelayed(() -> refundMaterial(orderDetailId), 100);
                return;
            }
            if (entity.getStatus() != 10006) {
                return;
            }
            List<RefundCheckEntity.OperateInfo> operateInfo = entity.getOperateInfo();
            int count = operateInfo == null ? 0 : operateInfo.size();
            // Example: with zero or one operation the dialog type is 4, with two or more it is 2;
            // an empty product info lowers it by one, so two operations and no product info give
            // type 1.
            int dialogType = count < 2 ? 4 : 2;
            RefundCheckEntity.OperateInfo leftOp = null;
            RefundCheckEntity.OperateInfo rightOp = null;
            if (operateInfo != null && operateInfo.size() > 0) {
                // At most the first two operations are used: index 0 becomes the left (cancel)
                // action and index 1 the right (verify) action.
                for (int index = 0; index < Math.min(2, count); index++) {
                    RefundCheckEntity.OperateInfo op = operateInfo.get(index);
                    if (index == 0) {
                        leftOp = op;
                    } else {
                        rightOp = op;
                    }
                }
            }
            // leftOp and rightOp are reassigned in the loop, so they are not effectively final;
            // these copies are what the anonymous click listeners below can capture.
            RefundCheckEntity.OperateInfo leftOpProxy = leftOp;
            RefundCheckEntity.OperateInfo rightOpProxy = rightOp;
            String productInfo = entity.getProductInfo();
            String msg = entity.getMsg();
            if (TextUtils.isEmpty(productInfo)) {
                dialogType--;
            }
            ConfirmAlertDialog dialog = new ConfirmAlertDialog(OrderListDetailActivity.this,
                    (Application) BaseApplication.getContext(), false, dialogType);
            // The verify button text prefers the right operation's name, then the left one's, and
            // falls back to the fixed text when there are no operations.
            String btnStr = "好的";
            if (rightOpProxy != null) {
                btnStr = rightOpProxy.getOpName();
            } else if (leftOpProxy != null) {
                btnStr = leftOpProxy.getOpName();
            }
            dialog.setVerifyShowText(btnStr)
                    .setVerifyBtnListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // A right operation with type 3 opens customer service with this
                            // order's id; any other verify click reloads the order detail.
                            if (rightOpProxy != null && rightOpProxy.getOpType() == 3) {
                                HashMap<String, String> dim = new HashMap<>();
                                dim.put("orderId", orderNum);
                                CustomServiceProvider.openCustomService(mContext, "15", "28",
                                        dim);
                            } else {
                                if (orderDetailBll != null) {
                                    orderDetailBll.getOrderDetailData(orderNum, orderDetailCallBack);
                                }
                            }
                        }
                    });
            // The cancel button text and handler are set only when both operations exist; its
            // click reloads the detail.
            if (leftOpProxy != null && rightOpProxy != null) {
                dialog.setCancelShowText(leftOpProxy.getOpName())
                        .setCancelBtnListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                if (orderDetailBll != null) {
                                    orderDetailBll.getOrderDetailData(orderNum, orderDetailCallBack);
                                }
                            }
                        });
            }
            // The text form chosen here matches the dialogType adjustment above: one text when
            // product info is empty, two otherwise.
            if (TextUtils.isEmpty(productInfo)) {
                dialog.initInfo(msg);
            } else {
                dialog.initInfo(msg, productInfo);
            }
            dialog.showDialog();
            // Exposure event for the dialog, carrying the order number, the product id from the
            // callback data and the check entity's type.
            BuryUtil.show(R.string.me_show_05_09_003, orderNum, productId, entity.getType());
        }
    };

    /**
     * 退款结果回调
     */
    private AbstractBusinessDataCallBack onMaterialRefund = new AbstractBusinessDataCallBack() {
        // Refund result. Status 1 asks the user to confirm again; otherwise a non-empty title is
        // shown in a dialog. Status 3 also reloads the page after one second and toasts success,
        // so a status 3 result with a title shows both the dialog and the toast.
        @Override
        public void onDataSucess(Object... objData) {
            RefundEntity entity = (RefundEntity) objData[0];
            if (entity.getReturnStatus() == 1) {
                showConfirmDialog(entity);
            } else if (!TextUtils.isEmpty(entity.getTitle())) {
                showRefundDialog(entity);
            }
            if (entity.getReturnStatus() == 3 && orderDetailBll != null) {
                AppMainHandler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        orderDetailBll.getOrderDetailData(orderNum, orderDetailCallBack);
                    }
                }, 1000);
                XesToastUtils.showToast("退款成功");
            }
        }

        @Override
        public void onDataFail(int errStatus, String failMsg) {
            super.onDataFail(errStatus, failMsg);
            XesToastUtils.showToast(failMsg);
        }
    };
    private CommonAdapter<OrderPayInfoEntity> mPayInfoAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The layout is set before super.onCreate, so the views already exist while the base
        // activity's onCreate runs.
        setContentView(R.layout.activity_order_list_detail);
        super.onCreate(savedInstanceState);
        // Registers grouponFailEvent with EventBus; onDestroy unregisters it.
        EventBus.getDefault().register(this);
        // initView must come first because initEvent attaches listeners to the views it finds;
        // initData then starts the first load.
        initView();
        initEvent();
        initData();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        try {
            // setIntent runs before initData so the reload reads the new intent's order number,
            // JSON extra and card id instead of the old ones.
            setIntent(intent);
            logger.d("onNewIntent");
            initData();
        } catch (Exception e) {
            // Any exception during the reload is reported to the crash service instead of stopping
            // the activity.
            XrsCrashReport.postCatchedException(e);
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
     * Builds the page-view parameters as a JSON string; before the first load this is the string
     * of an empty object.
     */
    @Override
    protected Object getPvBuryParams() {
        JSONObject jsonObject = new JSONObject();
        try {
            if(detailEntity!=null){
                // Orders of type "13" report coupon keys: the order number and the product ids
                // joined by commas. Example: ids 5 and 8 give "5,8," and the last comma is removed
                // to leave "5,8".
                if ("13".equals(detailEntity.getOrderType())) {
                    jsonObject.put("couponorder_number_id", detailEntity.getOrderNum());
                    List<OrderProductEntity> productInfoList = detailEntity.getProductInfoList();
                    if (productInfoList != null) {
                        StringBuilder sb = new StringBuilder();
                        for (OrderProductEntity productEntity : productInfoList) {
                            if (productEntity != null) {
                                sb.append(productEntity.getProductId()).append(",");
                            }
                        }
                        int length = sb.length();
                        if (length > 0) {
                            sb.setLength(length - 1);
                        }
                        jsonObject.put("coupon_ids", sb);
                    }
                } else {
                    jsonObject.put("ordernumberid", detailEntity.getOrderNum());
                    // Each getUmsParam call rebuilds the three strings from the product list, so
                    // the type, course ids and card ids here all come from the same entity.
                    jsonObject.put("type", getUmsParam()[0]);
                    jsonObject.put("courseid", getUmsParam()[1]);
                    jsonObject.put("cardid", getUmsParam()[2]);
                }
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
        return jsonObject.toString();
    }

    /**
     * 初始化视图
     */
    private void initView() {
        // mTitleBar belongs to the base activity; the title text is set at creation.
        mTitleBar = new AppTitleBar(this, "订单详情");
        svOrderContent = findViewById(R.id.sv_order_list_detail_content);
        statusLayout = findViewById(R.id.statusLayout);
        vStatusLayoutIn = findViewById(R.id.v_statusLayout_in);
        tvOrderStatus = findViewById(R.id.tv_order_list_detail_order_status);
        tvUserName = findViewById(R.id.tv_order_address_user_name);
        tvUserPhone = findViewById(R.id.tv_order_list_detail_address_name_phone);
        tvUserAddress = findViewById(R.id.tv_order_list_detail_address_detail);
        tvAddressProvince = findViewById(R.id.tv_order_address_province);
        tvOrderId = findViewById(R.id.tv_order_list_order_number);
        agvOrderCourseContent = findViewById(R.id.lv_order_list_order_course_content);
        vLogisticsPackageStatusInfo = findViewById(R.id.ll_order_list_detail_logistics_package_status_info);
        tvLogisticsPackageStatusSign = findViewById(R.id.tv_order_list_detail_logistics_package_sign);
        tvLogisticsPackageStatusDesc = findViewById(R.id.tv_order_list_detail_logistics_package_desc);
        vOrderAddressProgress = findViewById(R.id.rl_order_address_progress);
        vOrderGoodsProgress = findViewById(R.id.ll_order_goods_progress);
        vOrderDetailedInformation = findViewById(R.id.tv_order_detailed_information);
        vIvOrderAddressLocation = findViewById(R.id.iv_order_address_location);
        tvLogisticsPackageStatusSignNew = findViewById(R.id.tv_order_list_detail_logistics_package_sign_new);
        tvLogisticsPackageStatusDescNew = findViewById(R.id.tv_order_list_detail_logistics_package_desc_new);
        tvAddressProvinceNew = findViewById(R.id.tv_order_address_province_new);
        tvUserAddressNew = findViewById(R.id.tv_order_list_detail_address_detail_new);
        tvUserNameNew = findViewById(R.id.tv_order_address_user_name_new);
        tvUserPhoneNew = findViewById(R.id.tv_order_list_detail_address_name_phone_new);
        vOrderLogisticsLocation = findViewById(R.id.ll_order_logistics_location);
        vAddressInfoMain = findViewById(R.id.ll_order_list_detail_address_main);
        tvExpressSearch = findViewById(R.id.tv_order_list_detail_express_search);
        vExpressSearchLine = findViewById(R.id.v_order_list_detail_express_search_line);
        tvCustomerService = findViewById(R.id.tv_order_list_order_online_service);
        rlPayInfo = findViewById(R.id.rl_order_list_detail_pay_info);
        tvOrderAutoCancelTitle = findViewById(R.id.tv_order_list_detail_auto_cancel);
        rlOrderListDetailPayType = findViewById(R.id.rl_order_list_detail_pay_type_visible);
        tvModifyAddress = findViewById(R.id.tv_order_detail_adjust_address);
        tvExpandAddress = findViewById(R.id.tv_order_detail_expand_address);
        tvExpandAddressNew = findViewById(R.id.tv_order_detail_expand_address_new);
        llAdressList = findViewById(R.id.ll_order_detail_address_list);
        llGrouponContainer = findViewById(R.id.ll_order_list_detail_groupon_container);
        tvOrderTime = findViewById(R.id.tv_order_list_order_create_time);
        tvOrderCopy = findViewById(R.id.tv_order_list_order_copy);
        tvPayType = findViewById(R.id.tv_order_list_order_pay_type);
        // 取消订单
        tvOrderCancel = findViewById(R.id.tv_order_list_detail_cancel_order);
        tvPayOrder = findViewById(R.id.tv_order_list_detail_immediate_payment);
        vOrderOpMain = findViewById(R.id.rl_order_detail_operation);
        flPricePagerContainer = findViewById(R.id.fl_order_detail_price_container);
        titleBarLayout = findViewById(R.id.rl_app_title_main);

        ibTitleBarBack = findViewById(R.id.imgbtn_title_bar_back);
        tvTitleBarContent = findViewById(R.id.tv_title_bar_content);

        ivHeaderBg = findViewById(R.id.iv_order_detail_header_bg);
        llHeaderStatus = findViewById(R.id.ll_order_detail_header_status);

        // The title bar grows by the status bar height and gets that height as top padding, so its
        // 44dp content sits below the status bar. Example: a 72px status bar at 3x density gives
        // 132 + 72 = 204px.
        titleBarLayout.getLayoutParams().height = XesDensityUtils.dp2px(44) + XesBarUtils.getStatusBarHeight(this);
        titleBarLayout.setPadding(0, XesBarUtils.getStatusBarHeight(this), 0, 0);
        // Starts with light status bar mode off to suit the image header under the transparent
        // title bar; the scroll listener switches it once the bar turns mostly white.
        XesBarUtils.setLightStatusBar(this, false);
    }

    /**
     * 事件监听
     */
    private void initEvent() {
        // Listens for the "h5_pay_progress" broadcast, whose "event" extra says whether a payment
        // succeeded or failed.
        IntentFilter filter = new IntentFilter("h5_pay_progress");

        receiver = new PayBroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                if (intent != null) {
                    String event = intent.getStringExtra("event");
                    if (!TextUtils.isEmpty(event)) {
                        if ("success".equals(event)) {
                            // On success the order number comes from the broadcast itself, and the
                            // "entity" extra is parsed into the pay-success data passed to
                            // OrderPayBll.
                            String orderNum = intent.getStringExtra("orderNum");
                            if (!TextUtils.isEmpty(orderNum)) {
                                OrderPayBll orderPayBll = new OrderPayBll(mContext, orderNum);
                                orderPayBll.paySuccessEvent(new OrderPayHttpResponseParser()
                                        .parserOrderPaySuccess(intent.getStringExtra("entity")));
                            }
                        } else if ("failed".equals(event)) {
                            // On failure the activity's orderNum field is used, because the
                            // broadcast's order number is read only in the success branch.
                            OrderPayBll orderPayBll = new OrderPayBll(mContext, orderNum);
                            orderPayBll.payFailedEvent();
                        }
                    }
                }
            }
        };
        // Registered as not exported, so other apps cannot deliver this broadcast to it.
        ContextCompat.registerReceiver(this, receiver, filter, ContextCompat.RECEIVER_NOT_EXPORTED);

        // The title bar background starts white but fully transparent; the scroll listener raises
        // its alpha as the content scrolls.
        titleBarLayout.setBackgroundColor(Color.WHITE);
        titleBarLayout.getBackground().setAlpha(0);
        // Scroll distance over which the title bar fades in completely.
        float containerHeight = XesDensityUtils.dp2px(20);
        svOrderContent.setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener() {
            @Override
            public void onScrollChange(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                // per is scrollY divided by 20dp and clamped to 0..1. Example at 3x density
                // (60px): scrollY 30 gives 0.5 and alpha 127, still in the white-icon branch;
                // scrollY 45 gives 0.75, alpha 191 and dark icons at 0.75 opacity.
                float per = scrollY / containerHeight;
                if (per < 0) {
                    per = 0;
                }
                if (per > 1) {
                    per = 1;
                }
                int alpha = (int) (per * 255);
                if (alpha < 0) {
                    alpha = 0;
                }
                if (alpha > 255) {
                    alpha = 255;
                }
                titleBarLayout.getBackground().setAlpha(alpha);
                // Past the halfway point the icons switch to dark versions and fade in with per,
                // the title becomes visible and the status bar uses dark icons.
                if (per > 0.5) {
                    ibTitleBarBack.setImageResource(R.drawable.order_cy_bars_bock_icon_normal);
                    tvCustomerService.setImageResource(R.drawable.order_ic_xesmall_title_customer_service_black);
                    ibTitleBarBack.setAlpha(per);
                    tvCustomerService.setAlpha(per);
                    tvTitleBarContent.setAlpha(per);
                    XesBarUtils.setLightStatusBar(OrderListDetailActivity.this, true);
                } else {
                    // Below halfway the white icons fade out as 1 - per, the title stays hidden
                    // and light status bar mode is turned off.
                    ibTitleBarBack.setImageResource(R.drawable.order_cy_bars_bockwite_icon_normal);
                    tvCustomerService.setImageResource(R.drawable.order_ic_xesmall_title_customer_service_white);
                    ibTitleBarBack.setAlpha(1 - per);
                    tvCustomerService.setAlpha(1 - per);
                    tvTitleBarContent.setAlpha(0);
                    XesBarUtils.setLightStatusBar(OrderListDetailActivity.this, false);
                }

            }
        });
        /**
         * 查询物流信息
         */
        tvExpressSearch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                XrsBury.clickBury(mContext.getResources().getString(R.string.me_click_05_09_002),
                        detailEntity.getOrderNum(), getUmsParam()[0], getUmsParam()[1], getUmsParam()[2]);
                UmsAgentManager.umsAgentCustomerBusiness(OrderListDetailActivity.this,
                        getResources().getString(R.string.personal_1310004));
                // The logistics page opens only when seeExpress is 1; otherwise a toast says there
                // is no logistics information.
                if (detailEntity.getSeeExpress() == 1) {
                    LogisticsInformationActivity.start(mContext, detailEntity.getOrderNum());
                } else {
                    XesToastUtils.showToast(mContext, "没有物流信息");
                }
            }
        });

        tvPayOrder.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // One button stands for several actions. The entity flags are tested in a fixed
                // order: confirm receipt, pay deposit or pay now, pay the balance, reopen the
                // group buy or sign up again, then invite friends. The first flag that holds wins.
                if (detailEntity.isConfirmReceive()) {
                    //点击去收货
                    showReceiveDialog();
                } else if (detailEntity.isOpPayEarnest() || detailEntity.isOpPayNow()) {
                    //点击付订金 点击去支付
                    UmsAgentManager.umsAgentCustomerBusiness(OrderListDetailActivity.this, getResources().getString(R.string.personal_1309006));

                    OrderPayActivity.openOrderPayActivity(OrderListDetailActivity.this, detailEntity.getOrderNum(),
                            1);
                } else if (detailEntity.isOpPayTailAble()) {
                    //点击付尾款
                    List<OrderProductEntity> lstProducts = detailEntity.getProductInfoList();
                    // Course ids for the balance payment are built from the order's products and
                    // passed on to the order confirmation page with this order's number.
                    String courseIds = OrderPayEntity.getRequestCourseIds(lstProducts);
                    OrderConfirmActivity.openOrderConfirmActivity(OrderListDetailActivity.this, courseIds, 100,
                            detailEntity.getOrderNum(), "coursedetail");
                    XrsBury.clickBury(mContext.getResources().getString(R.string.me_click_05_09_010),
                            detailEntity.getOrderNum(), getUmsParam()[1]);
                } else if (detailEntity.isOpReOpenGroupOn() || detailEntity.isOpReSub()) {
                    //重新拼团或重新报名
                    if (detailEntity.isOpReSub()) {
                        XrsBury.clickBury(mContext.getResources().getString(R.string.me_click_05_09_007),
                                detailEntity.getOrderNum(), getUmsParam()[0], getUmsParam()[1], getUmsParam()[2]);
                    } else {
                        XrsBury.clickBury(mContext.getResources().getString(R.string.me_click_05_09_009),
                                detailEntity.getOrderNum(), getUmsParam()[1]);
                    }
                    // Time cards open the entity's operation params in the browser; other orders
                    // open the course detail page of the first product, or of an empty id when
                    // there are no products.
                    if (detailEntity.isTimesCard()) {
                        //课时卡
                        OtherModuleEnter.startBrowser(OrderListDetailActivity.this, detailEntity.getOperationParams());
                    } else {
                        String courseId = "";
                        if (detailEntity.getProductInfoList() != null && detailEntity.getProductInfoList().size() > 0) {
                            courseId = String.valueOf(detailEntity.getProductInfoList().get(0).getProductId());
                        }
                        CourseDetailMallActivity.intentTo(OrderListDetailActivity.this, courseId, "", "", OrderListDetailActivity.class.getSimpleName());
                    }
                } else if (detailEntity.isOpInviteFriends() && XesPermission.checkPermission(mContext, new PermissionCallback() {
                    @Override
                    public void onFinish() {

                    }

                    @Override
                    public void onDeny(String permission, int position) {

                    }

                    @Override
                    public void onGuarantee(String permission, int position) {
                        shareGrouponPost();
                    }
                }, new int[]{205})) {
                    shareGrouponPost();
                }
            }
        });
        tvModifyAddress.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                XrsBury.clickBury(mContext.getResources().getString(R.string.me_click_05_09_003),
                        detailEntity.getOrderNum(), getUmsParam()[0], getUmsParam()[1], getUmsParam()[2]);
                // Only a canModifyAddr value of 1 starts the address change, passing the order's
                // current send id; any other value shows a toast.
                if (detailEntity.getCanModifyAddr() == 1) {
                    editAddress.onEdit(detailEntity.getSendId(), "");
                } else {
                    XesToastUtils.showToast(mContext, "无法修改地址");
                }
            }
        });
        vOrderDetailedInformation.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the logistics page for the current order number and records a click event.
                LogisticsInformationActivity.start(mContext, detailEntity.getOrderNum());
                BuryUtil.click(R.string.me_click_05_09_019);

            }
        });

        tvCustomerService.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Unlike the other listeners this one guards against a missing entity, because the
                // customer-service icon is made visible in initData before the load returns.
                XrsBury.clickBury(mContext.getResources().getString(R.string.me_click_05_09_001),
                        detailEntity == null ? "" : detailEntity.getOrderNum(), getUmsParam()[0], getUmsParam()[1],
                        getUmsParam()[2]);
                HashMap<String, String> dim = new HashMap<>();
                dim.put("orderId", orderNum);
                CustomServiceProvider.openCustomService(mContext, "15", "28",
                        dim);
                // Stores true under the customer-service unread key in shared data once the entry
                // has been opened.
                mShareDataManager.put("user_un_reading_is_customer_service", true, 1);

            }
        });
        tvOrderCopy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                XrsBury.clickBury(mContext.getResources().getString(R.string.me_click_05_09_006),
                        detailEntity.getOrderNum(), getUmsParam()[0], getUmsParam()[1], getUmsParam()[2]);
                ClipboardManager clip = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE); // 获取剪贴板管理器
                // Copies the order number text that setOrderBase put into tvOrderId.
                clip.setText(tvOrderId.getText());
                XesToastUtils.showToast(mContext, "订单编号已经复制到粘贴板");
            }
        });
        tvOrderCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 取消订单前需确认
                ConfirmAlertDialog confirmAlertDialog = new ConfirmAlertDialog(OrderListDetailActivity.this,
                        (Application) BaseApplication.getContext(), false, 1);
                confirmAlertDialog.setCancelShowText("取消");
                confirmAlertDialog.setVerifyShowText("确定").setVerifyBtnListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        UmsAgentManager.umsAgentCustomerBusiness(OrderListDetailActivity.this,
                                getResources().getString(R.string.personal_1310003));
                        // The cancel result goes to cancelOrderDetailCallBack, which reloads the
                        // page and sets the refresh result.
                        orderDetailBll.cancelOrder(orderNum, cancelOrderDetailCallBack);
                    }
                });
                confirmAlertDialog.initInfo("您确定要取消订单吗?");
                confirmAlertDialog.showDialog();
            }
        });
        tvExpandAddressNew.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                XrsBury.clickBury(mContext.getResources().getString(R.string.me_click_05_09_004),
                        detailEntity.getOrderNum(), getUmsParam()[0], getUmsParam()[1], getUmsParam()[2]);
                // Shows the address history popup anchored to the expand button, filled from the
                // current entity, and records its exposure event.
                new OrderPayAddressAdjustPager(mContext).setAddressInfo(detailEntity).show(tvExpandAddressNew,
                        mContext);
                XrsBury.showBury(mContext.getResources().getString(R.string.me_show_05_09_002), orderNum, getUmsParam()[0],
                        getUmsParam()[1], getUmsParam()[2]);
            }
        });

    }

    /**
     * Shares only when the entity has group-buy data; the open flag and master flag come from that
     * data.
     */
    private void shareGrouponPost() {
        OrderDetailGrouponEntity groupOn = detailEntity.getGroupOn();
        if (groupOn != null) {
            CourseDetailGrouponInvitePager.requestSharePoster(null, groupOn.isOpenGroupon(), detailEntity.getOrderNum(), OrderListDetailActivity.this, groupOn.isMaster());
        }
    }

    /**
     * 拼装统计参数
     *
     * @return String[] type:”course”,”card”;
     * courseId：课程id;
     * cardId：卡id;
     */
    public String[] getUmsParam() {
        String type;
        String courseIds;
        String cardIds;
        String[] umsParam = new String[3];
        if (detailEntity == null) {
            return umsParam;
        }
        StringBuilder typeSb = new StringBuilder();
        StringBuilder courseIdSb = new StringBuilder();
        StringBuilder cardIdSb = new StringBuilder();
        if (XesEmptyUtils.isNotEmpty(detailEntity.getProductInfoList())) {
            // The type is decided by the first product alone: type 230 fills the card ids and
            // leaves the course ids empty. Example: card products with ids 7 and 9 give {"card",
            // "", "7,9"}.
            if (detailEntity.getProductInfoList().get(0).getProductType() == 230) {
                typeSb.append("card");
                for (int i = 0; i < detailEntity.getProductInfoList().size(); i++) {
                    if (i == 0) {
                        cardIdSb.append(detailEntity.getProductInfoList().get(i).getProductId());
                    } else {
                        cardIdSb.append(",").append(detailEntity.getProductInfoList().get(i).getProductId());
                    }
                }
            } else {
                typeSb.append("course");
                for (int i = 0; i < detailEntity.getProductInfoList().size(); i++) {
                    if (i == 0) {
                        courseIdSb.append(detailEntity.getProductInfoList().get(i).getProductId());
                    } else {
                        courseIdSb.append(",").append(detailEntity.getProductInfoList().get(i).getProductId());
                    }
                }
            }
        }
        type = typeSb.toString();
        courseIds = courseIdSb.toString();
        cardIds = cardIdSb.toString();
        umsParam[0] = type;
        umsParam[1] = courseIds;
        umsParam[2] = cardIds;
        return umsParam;
    }

    /**
     * Joins all product ids with commas and no trailing comma. Example: ids 1, 2 and 3 give
     * "1,2,3"; with no products the buffer stays empty.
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

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Address results are handled whatever the result code is; setAddressInfo does nothing
        // when no data comes back.
        if (requestCode == REQUEST_CODE) {
            setAddressInfo(data);
        } else if (requestCode == REQUEST_CODE_DROP_COURSE) {
            initData();
            if (resultCode == 1) {
                XesToastUtils.showToast("退费成功");
            } else if (resultCode == 2) {
                XesToastUtils.showToast("退费失败");
            }
        }

    }


    /**
     * 监听选择地址信息的返回
     *
     * @param data
     */
    private void setAddressInfo(Intent data) {
        if (data != null) {
            // The picked address arrives as a JSON string and is parsed with fastjson into an
            // AddressEntity before the confirmation dialog is shown.
            String addressEntityJson = data.getExtras().getString("addressEntity");
            if (!TextUtils.isEmpty(addressEntityJson)) {
                mAddressEntity = JSON.parseObject(addressEntityJson, new TypeReference<AddressEntity>() {
                });
                setAlert();
            }

        }

    }

    /**
     * 添加地址确认
     */
    private void setAlert() {
        // mAddressEntity is null when nothing was parsed or a previous choice was already
        // discarded, and then no dialog appears.
        if (mAddressEntity == null) {
            return;
        }
        //地址确认弹窗
        ConfirmAlertDialog confirmAlertDialog = new ConfirmAlertDialog(mContext,
                ContextManager.getApplication(), false, 5);
        // The confirmation text has two lines: recipient name with formatted phone, then province,
        // city, town and detail address joined without separators.
        SpannableStringBuilder addressSss = new SpannableStringBuilder();
        addressSss.append("收件人：").append(mAddressEntity.getName()).append(" ")
                .append(XesStringUtils.getPhoneFormat(mAddressEntity.getPhone())).append("\n");
        addressSss.append("地址：").append(mAddressEntity.getProvinceName())
                .append(mAddressEntity.getCityName())
                .append(mAddressEntity.getTownName()).append(mAddressEntity.getAddressDetail());
        confirmAlertDialog.initInfo("确认选择该地址？", "订单下所有待发货讲义将按修改后的地址配送：", addressSss.toString());
        confirmAlertDialog.showDialog();
        if (loadEntity == null) {
            loadEntity = new DataLoadEntity(mContext).setDataIsEmptyTip(R.string.study_no_order_form);
            loadEntity.setLoadingTip(R.string.loading_tip_default);
        }
        confirmAlertDialog.setCancelBtnListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Cancelling drops both the remembered send id and the picked address, so a later
                // confirmation cannot reuse them.
                mSendId = "";
                mAddressEntity = null;
            }
        });
        confirmAlertDialog.setVerifyBtnListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {


                // Posts the loading state first, then sends the new address id with the order
                // number and source type. The entity must still exist because the dialog is only
                // reachable after a load.
                if (mAddressEntity != null && orderDetailBll != null) {
                    //修改订单收货地址确认
                    OrderDetailBll.postDataLoadEvent(loadEntity.beginLoading());
                    String id = detailEntity.getOrderNum();
                    orderDetailBll.editOrderAddressInfo(mAddressEntity.getAddressId(), id, detailEntity.getSourceType(), loadEntity
                            , new AbstractBusinessDataCallBack() {
                                @Override
                                public void onDataSucess(Object... objData) {
                                    // updateUserAddress must run before mAddressEntity is cleared
                                    // a few steps later, since it reads the picked address.
                                    updateUserAddress();
                                    if (detailEntity.getLstAddress() == null) {
                                        detailEntity.setLstAddress(new ArrayList<>());
                                    }
                                    // The returned address record is inserted at index 0 so the
                                    // history list shows the newest change first, then the list is
                                    // redrawn.
                                    detailEntity.getLstAddress().add(0, (AddressAdjustEntity) objData[0]);
                                    setAddressInfo();
                                    mAddressEntity = null;
                                    XesToastUtils.showToast(mContext, "修改地址成功");
                                }
                            });
                    // The send id is cleared as soon as the request is sent, without waiting for
                    // its result.
                    mSendId = "";
                }
            }
        });
    }


    /**
     * Writes the picked address into both sets of address views; it needs mAddressEntity to be
     * non-null.
     */
    public void updateUserAddress() {
        tvUserName.setText(mAddressEntity.getName());
        tvUserNameNew.setText(mAddressEntity.getName());
        tvUserPhone.setText(mAddressEntity.getPhone());
        tvUserPhoneNew.setText(mAddressEntity.getPhone());
        // Province, city and town are joined with single spaces, the same layout setUserAddress
        // uses for server data.
        tvAddressProvince.setText(
                mAddressEntity.getProvinceName() + " " + mAddressEntity.getCityName() + " " + mAddressEntity.getTownName());
        tvAddressProvinceNew.setText(
                mAddressEntity.getProvinceName() + " " + mAddressEntity.getCityName() + " " + mAddressEntity.getTownName());
        tvUserAddress.setText(mAddressEntity.getAddressDetail());
        tvUserAddressNew.setText(mAddressEntity.getAddressDetail());

    }

    /**
     * 初始化数据显示数据
     */
    private void initData() {
        // The content stays hidden until orderDetailCallBack receives the entity, so a failed load
        // leaves an empty page.
        svOrderContent.setVisibility(View.GONE);
        orderDetailBll = new OrderDetailBll(this);
        orderNum = getIntent().getStringExtra("orderNum");
        //解析jsonParams参数
        parserJsonParams();
        logger.d("orderNum:" + orderNum);
        cardId = getIntent().getStringExtra("cardId");
        // Both the Bll and the order number are renewed before the request, so a reload from
        // onNewIntent asks for the new order.
        orderDetailBll.getOrderDetailData(orderNum, false, orderDetailCallBack);
        tvCustomerService.setVisibility(View.VISIBLE);
    }

    /**
     * 解析Jsonparams
     */
    private void parserJsonParams() {
        Intent intent = getIntent();
        try {
            // Reads the "extrakey_jsonparam" JSON extra. An empty value is ignored, and malformed
            // JSON is printed and skipped, keeping the order number from the plain extra.
            if (intent.hasExtra("extrakey_jsonparam")) {
                String jsonParamsStr = intent.getStringExtra("extrakey_jsonparam");
                if (TextUtils.isEmpty(jsonParamsStr)) {
                    return;
                }
                JSONObject jsonObj = new JSONObject(jsonParamsStr);
                String orderNumber = jsonObj.optString("orderNumber");
                if (!TextUtils.isEmpty(orderNumber)) {
                    orderNum = orderNumber;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 显示确认收货弹窗
     */
    private void showReceiveDialog() {
        // Dialog type 1 gives two buttons; confirming sends the receipt request with a fixed "105"
        // argument, and the result goes to receiveMaterialCallback.
        ConfirmAlertDialog confirmAlertDialog = new ConfirmAlertDialog(mContext,
                ContextManager.getApplication(), false, 1);
        confirmAlertDialog.initInfo("确认收货?", "确认收货?");
        confirmAlertDialog.showDialog();
        // Listeners are attached after showDialog; they take effect for the user's later click.
        confirmAlertDialog.setVerifyBtnListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (orderDetailBll != null) {
                    orderDetailBll.confirmReceiveMaterial(orderNum, "105", receiveMaterialCallback);
                }
            }
        });
        confirmAlertDialog.setCancelBtnListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                confirmAlertDialog.cancelDialog();
            }
        });
    }

    /**
     * Second confirmation for a refund; confirming goes back into refundMaterial with the entity's
     * product id.
     */
    private void showConfirmDialog(RefundEntity entity) {
        ConfirmAlertDialog confirmAlertDialog = new ConfirmAlertDialog(mContext,
                ContextManager.getApplication(), false, 1);
        confirmAlertDialog.initInfo("确认退款", "确认退款");
        confirmAlertDialog.showDialog();
        confirmAlertDialog.setVerifyBtnListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                refundMaterial(entity.getProductId());
            }
        });
        confirmAlertDialog.setCancelBtnListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                confirmAlertDialog.cancelDialog();
            }
        });
    }

    /**
     * Returns null for a null array or an index past its end. The cast to T is unchecked and
     * erased, so a wrong type does not fail here; it fails with ClassCastException where the
     * caller assigns the result.
     */
    private <T> T convertObjIndex(Object[] objData, int index) {
        T result = null;
        if (objData != null && objData.length > index) {
            try {
                result = (T) objData[index];
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return result;
    }


    /**
     * Asks for refund info for one order line. An empty id sends an empty id list for the order
     * number.
     */
    private void refundMaterial(String orderDetailId) {
        if (orderDetailBll != null) {
            ArrayList<String> ids = new ArrayList<>();
            if (!TextUtils.isEmpty(orderDetailId)) {
                ids.add(orderDetailId);
            }
            orderDetailBll.getRefundInfo(orderNum, ids,
                    new AbstractBusinessDataCallBack() {
                        @Override
                        public void onDataSucess(Object... objData) {
                            RefundInfoEntity infoEntity = convertObjIndex(objData, 0);
                            // A non-empty reason means the refund cannot go ahead, and the failure
                            // overlay is shown; otherwise the refund application page opens with
                            // the same id list.
                            if (infoEntity != null && !TextUtils.isEmpty(infoEntity.getReason())) {
                                addTipsView(infoEntity.getReason(), infoEntity.getTips());
                            } else {
                                Intent intent = new Intent();
                                intent.putStringArrayListExtra("orderDetailIds", ids);
                                intent.putExtra("orderNum", orderNum);
                                // Started with request code 10 so onActivityResult handles its
                                // result as REQUEST_CODE_DROP_COURSE.
                                intent.setClass(mContext, RefundApplyMuteActivity.class);
                                ((Activity) mContext).startActivityForResult(intent, 10);
                            }
                        }
                    });
        }
    }

    /**
     * Lays the failure tips full-screen over the page content through the window and tints the
     * status bar to match; its close callback does nothing.
     */
    private void addTipsView(String failMsg, String tips) {
        RefundFailedTips refundFailedTips = new RefundFailedTips(mContext, failMsg, tips, () -> {

        });
        FrameLayout.LayoutParams view = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        getWindow().addContentView(refundFailedTips, view);
        XesBarUtils.setStatusBarColor(this, Color.parseColor("#70000000"));
    }

    /**
     * 退款回调弹窗
     *
     * @param entity
     */
    private void showRefundDialog(RefundEntity entity) {
        // Dialog type 4 with a single button that only closes the dialog.
        ConfirmAlertDialog confirmAlertDialog = new ConfirmAlertDialog(mContext,
                ContextManager.getApplication(), false, 4);
        confirmAlertDialog.initInfo(entity.getTitle(), entity.getMessage());
        confirmAlertDialog.showDialog();
        confirmAlertDialog.setVerifyBtnListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                confirmAlertDialog.cancelDialog();
            }
        });
    }

    private void setPayOperations() {
        // The bottom action bar is hidden only when none of four things hold: address changeable,
        // logistics viewable, waiting for payment, or a clickable operation.
        boolean canModifyAddr = detailEntity.isCanModifyAddr();
        // Status 24 or 25 hides the modify-address button even when the entity allows address
        // changes. Example: canModifyAddr true with status 24 keeps the bar visible but hides that
        // button.
        boolean isBook = (detailEntity.getPayStatus() == 24)
                || (detailEntity.getPayStatus() == 25);
        boolean canOpenExpress = detailEntity.getSeeExpress() == 1;
        boolean isPayWait = detailEntity.isPayWait();
        OrderDetailEntity.OperationEntity operationInfo = detailEntity.getOperateInfo();
        // hasOperation already requires the operation to be clickable, so the button is always
        // enabled whenever it is shown.
        boolean hasOperation = operationInfo != null && operationInfo.isOpClickAble();

        if (!canModifyAddr && !canOpenExpress && !isPayWait && !hasOperation) {
            vOrderOpMain.setVisibility(View.GONE);
        } else {
            vOrderOpMain.setVisibility(View.VISIBLE);
        }

        if (hasOperation) {
            tvPayOrder.setVisibility(View.VISIBLE);
            int background = R.drawable.bg_corners_f93834_20dp;
            int textColor = getResources().getColor(R.color.white);
            String showText = operationInfo.getOperateText();
            tvPayOrder.setText(showText);
            tvPayOrder.setEnabled(operationInfo.isOpClickAble());
            tvPayOrder.setTextColor(textColor);
            tvPayOrder.setBackgroundResource(background);
        } else {
            tvPayOrder.setVisibility(View.GONE);
        }

        if (canModifyAddr && !isBook) {
            tvModifyAddress.setVisibility(View.VISIBLE);
        } else {
            tvModifyAddress.setVisibility(View.GONE);
        }
        if (canOpenExpress) {
            tvExpressSearch.setVisibility(View.VISIBLE);
        } else {
            tvExpressSearch.setVisibility(View.GONE);
        }
        if (isPayWait) {
            tvOrderCancel.setVisibility(View.VISIBLE);
        } else {
            tvOrderCancel.setVisibility(View.GONE);
        }
    }


    /**
     * 填充详情数据
     */
    private void fillData() {
        // Redraws every section from the current entity; setUserAddress also refreshes the address
        // history list, and getCourseIds runs last to rebuild the joined ids.
        setOrderStatus();
        setExpressPromise();
        setUserAddress();
        setCourseInfo();
        setGroupon();
        setPrice();
        setOrderBase();
        setPayOperations();
        getCourseIds();
    }

    //填入订单状态信息
    private void setOrderStatus() {
        tvOrderStatus.setText(detailEntity.getStatusDes());

        // Icon choice by pay status: below 3 or 6 is to be paid, 3 or 24 is paid, 21 awaits
        // shipment, 22 or 26 is not yet received, and any other value gets the closed icon.
        if (detailEntity.getPayStatus() < 3 || detailEntity.getPayStatus() == 6) {
            //待支付
            tvOrderStatus.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_order_tobepaid, 0, 0, 0);

        } else if (detailEntity.getPayStatus() == 3 || detailEntity.getPayStatus() == 24) {
            //已经支付
            tvOrderStatus.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_order_paymented, 0, 0, 0);
        } else if (detailEntity.getPayStatus() == 21) {
            //等待发货
            tvOrderStatus.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_order_un_post, 0, 0, 0);
        } else if (detailEntity.getPayStatus() == 22) {
            //未收货
            tvOrderStatus.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_order_un_receive, 0, 0, 0);
        } else if (detailEntity.getPayStatus() == 26) {
            //未收货
            tvOrderStatus.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_order_un_receive, 0, 0, 0);
        } else {
            //已关闭
            tvOrderStatus.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_order_cancelled, 0, 0, 0);

        }
        // The hint row appears only when the server sends a hint text.
        if (TextUtils.isEmpty(detailEntity.getOrderHint())) {
            tvOrderAutoCancelTitle.setVisibility(View.GONE);
        } else {
            tvOrderAutoCancelTitle.setText(detailEntity.getOrderHint());
            tvOrderAutoCancelTitle.setVisibility(View.VISIBLE);
        }
        // The header image height is the status bar height plus 160dp, and the status block is
        // padded by the status bar height on top and 64dp at the bottom.
        ivHeaderBg.getLayoutParams().height = XesBarUtils.getStatusBarHeight(this) + XesDensityUtils.dp2px(160);
        statusLayout.setPadding(0, XesBarUtils.getStatusBarHeight(this), 0, XesDensityUtils.dp2px(64));

        // Statuses 4, 5, 7 and 25 use the second header picture and all others the first. Example:
        // status 25 shows the closed icon together with that second picture.
        if (detailEntity.getPayStatus() == 4 || detailEntity.getPayStatus() == 5 ||
                detailEntity.getPayStatus() == 7 || detailEntity.getPayStatus() == 25) {
            ivHeaderBg.setImageResource(R.drawable.bg_order_detail_header_pic2);
        } else {
            ivHeaderBg.setImageResource(R.drawable.bg_order_detail_header_pic1);
        }
    }

    private void setOrderBase() {
        tvOrderId.setText(detailEntity.getOrderNum());
        tvOrderTime.setText(detailEntity.getCreateTime());
        // The pay type row is hidden when no pay type name is present.
        if (TextUtils.isEmpty(detailEntity.getPayTypeName())) {
            rlOrderListDetailPayType.setVisibility(View.GONE);
        } else {
            tvPayType.setText(detailEntity.getPayTypeName());
            rlOrderListDetailPayType.setVisibility(View.VISIBLE);
        }
    }

    /**
     * 设置地址信息
     */
    private void setAddressInfo() {
        // The adapter is built over the list of the current entity, and rebuilt when a reload brings
        // a different list. Later calls on the same list only notify it, and each item gets the
        // list size at creation time.
        List<AddressAdjustEntity> lstPayInfo = detailEntity.getLstAddress();
        // An empty or missing history hides the expand entry and leaves the existing adapter
        // untouched.
        if (lstPayInfo == null || lstPayInfo.isEmpty()) {
            tvExpandAddressNew.setVisibility(View.GONE);
            return;
        }
        if (mAddressAdapter == null || mAddressAdapter.getDataList() != lstPayInfo) {
            mAddressAdapter = new CommonAdapter<AddressAdjustEntity>(lstPayInfo) {
                @Override
                public AdapterItemInterface<AddressAdjustEntity> getItemView(Object type) {
                    return new OrderDetailAddressItem(lstPayInfo.size());
                }
            };
            llAdressList.setAdapter(mAddressAdapter);
        } else {
            mAddressAdapter.notifyDataSetChanged();
        }
        tvExpandAddressNew.setVisibility(View.VISIBLE);
    }

    /**
     * Set to true once a group-buy pager has been shown; later calls to setGroupon never set it
     * back to false.
     */
    private boolean mShowGroupOn = false;

    private void setGroupon() {
        // A pager is built only when group-buy data exists, the order has products and the group
        // is not open; the course id comes from the first product.
        if (detailEntity.getGroupOn() != null) {
            List<OrderProductEntity> productInfoList = detailEntity.getProductInfoList();
            if (productInfoList != null && !productInfoList.isEmpty()) {
                OrderDetailGrouponEntity grouponEntity = detailEntity.getGroupOn();
                if (grouponEntity != null && !grouponEntity.isGroupOpen()) {
                    grouponEntity.setOrderNum(detailEntity.getOrderNum());
                    String courseId = String.valueOf(productInfoList.get(0).getProductId());
                    // Batch and sub ids are passed to the pager as the fixed value 1.
                    String productBatchId = String.valueOf(1);
                    String productSubId = String.valueOf(1);
                    llGrouponContainer.removeAllViews();
                    // The old pager is freed and its views removed before a new one replaces it,
                    // so repeated loads keep at most one pager.
                    if (grouponpager != null) {
                        grouponpager.freePager();
                    }
                    grouponpager = new CourseDetailGrouponInviteNewPager(this, grouponEntity, courseId, productBatchId,
                            productSubId, 2);
                    View rootView = grouponpager.getRootView();
                    llGrouponContainer.addView(rootView);
                    llGrouponContainer.setVisibility(View.VISIBLE);
                    mShowGroupOn = true;
                }
            }
        }
        // Both branches set the inner status height to 56dp; only the group-buy branch also shows
        // the header image and hides the header status block.
        if (mShowGroupOn) {
            vStatusLayoutIn.getLayoutParams().height = DensityUtil.dip2px(56);
            ivHeaderBg.setVisibility(View.VISIBLE);
            llHeaderStatus.setVisibility(View.GONE);
        } else {
            vStatusLayoutIn.getLayoutParams().height = DensityUtil.dip2px(56);
        }
    }

    private void setPrice() {
        // Each fill discards the previous price view and builds a new pager from the current
        // entity.
        flPricePagerContainer.removeAllViews();
        OrderDetailPricePager pricePager = new OrderDetailPricePager(this, detailEntity);
        flPricePagerContainer.addView(pricePager.getRootView());
    }

    private void setUserAddress() {
        // Only the first send record is shown, and it fills both sets of address views; with no
        // records the logistics block is hidden, and the address history is refreshed in either
        // case.
        if (detailEntity.getSendInfos() != null && detailEntity.getSendInfos().size() > 0) {
            SendInfo sendInfo = detailEntity.getSendInfos().get(0);
            vOrderLogisticsLocation.setVisibility(View.VISIBLE);
            String phone = sendInfo.getRecipientPhone();
            tvUserName.setText(sendInfo.getRecipientName());
            tvUserNameNew.setText(sendInfo.getRecipientName());
            tvUserPhone.setText(phone);
            tvUserPhoneNew.setText(phone);
            tvAddressProvince.setText(sendInfo.getProvinceName()
                    + " " + sendInfo.getCityName() + " " + sendInfo.getCountyName());
            tvAddressProvinceNew.setText(sendInfo.getProvinceName()
                    + " " + sendInfo.getCityName() + " " + sendInfo.getCountyName());
            tvUserAddress.setText(sendInfo.getRecipientAdds());
            tvUserAddressNew.setText(sendInfo.getRecipientAdds());
        } else {
            vOrderLogisticsLocation.setVisibility(View.GONE);
        }
        setAddressInfo();
    }

    private void setExpressPromise() {
        OrderDetailEntity.PromiseInfo promiseInfo = detailEntity.getPromiseInfo();
        // With a promise text the progress views appear and the location icon is hidden; without
        // one, or with no promise info at all, the icon shows and the progress views are hidden.
        if (promiseInfo != null) {
            String expressDesc = promiseInfo.getExpressDesc();
            String promise = promiseInfo.getPromise();
            if (!TextUtils.isEmpty(expressDesc)) {
                tvLogisticsPackageStatusDesc.setText(expressDesc);
                tvLogisticsPackageStatusDesc.setVisibility(View.VISIBLE);
            } else {
                tvLogisticsPackageStatusDesc.setVisibility(View.GONE);
            }
            // The label "物流信息" and its view are shown whenever promise info exists, even when the
            // promise text itself is empty.
            tvLogisticsPackageStatusSignNew.setText("物流信息");
            tvLogisticsPackageStatusSignNew.setVisibility(View.VISIBLE);
            int promiseVisible = 0;
            if (!TextUtils.isEmpty(promise)) {
                promiseVisible++;
                tvLogisticsPackageStatusSign.setText(promise);
                tvLogisticsPackageStatusSign.setVisibility(View.VISIBLE);
                tvLogisticsPackageStatusDescNew.setText(promise);
                tvLogisticsPackageStatusDescNew.setVisibility(View.VISIBLE);
            } else {
                tvLogisticsPackageStatusSign.setVisibility(View.GONE);
                tvLogisticsPackageStatusDescNew.setVisibility(View.GONE);
            }
            vOrderAddressProgress.setVisibility(promiseVisible > 0 ? View.VISIBLE : View.GONE);
            vOrderGoodsProgress.setVisibility(promiseVisible > 0 ? View.VISIBLE : View.GONE);
            vIvOrderAddressLocation.setVisibility(promiseVisible > 0 ? View.GONE : View.VISIBLE);
        } else {
            vOrderAddressProgress.setVisibility(View.GONE);
            vOrderGoodsProgress.setVisibility(View.GONE);
            vIvOrderAddressLocation.setVisibility(View.VISIBLE);
        }
    }

    /**
     * 填入课程信息
     */
    private void setCourseInfo() {
        List<OrderProductEntity> productInfoList = detailEntity.getProductInfoList();
        // With an empty product list no new adapter is set, so rows from an earlier load stay on
        // screen.
        if (XesEmptyUtils.size(productInfoList) > 0) {
            CommonAdapter commonAdapter = new CommonAdapter<OrderProductEntity>(productInfoList) {
                @Override
                public AdapterItemInterface<OrderProductEntity> getItemView(Object type) {

                    // The item type is the product's getIsList value. Casting it to int unboxes an
                    // Integer; type 0 builds a refund-capable product row that also clears the
                    // list background, and any other type builds the mute course row.
                    if (((int) type) == 0) {
                        OrderListDetailProductItem item = new OrderListDetailProductItem(OrderListDetailActivity.this, detailEntity);
                        item.setOrderOpListener(iOrderOpListener);
                        agvOrderCourseContent.setBackground(null);
                        return item;
                    }
                    return new OrderListCourseMuteItem(mContext, true, true, true, true, detailEntity);
                }

                @Override
                public Object getItemViewType(OrderProductEntity object) {
                    return object.getIsList();
                }
            };
            try {
                // Any exception while setting the adapter is printed and skipped, leaving the list
                // as it was.
                agvOrderCourseContent.setDec(true);
                agvOrderCourseContent.setAdapter(commonAdapter);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Opens the page with only an order number.
     */
    public static void intentTo(Context context, String orderNum) {
        Intent intent = new Intent(context, OrderListDetailActivity.class);
        intent.putExtra("orderNum", orderNum);
        context.startActivity(intent);
    }

    /**
     * 打开订单详情
     *
     * @param context
     * @param orderNum
     * @param ver      非空时一并传入
     */
    public static void intentTo(Context context, String orderNum, String ver) {
        Intent intent = new Intent(context, OrderListDetailActivity.class);
        intent.putExtra("orderNum", orderNum);
        if (!TextUtils.isEmpty(ver)) {
            intent.putExtra("ver", ver);
        }
        context.startActivity(intent);
    }

    /**
     * 去订单详情，并带回调
     *
     * @param context
     * @param orderNum
     * @param requestCode
     */
    public static void intentToForResult(Activity context, String orderNum, int requestCode) {
        Intent intent = new Intent(context, OrderListDetailActivity.class);
        intent.putExtra("orderNum", orderNum);
        context.startActivityForResult(intent, requestCode);
    }

    /**
     * Also passes a card id, which initData reads into cardId.
     */
    public static void intentToForResult(Activity context, String orderNum, String cardId, int requestCode) {
        Intent intent = new Intent(context, OrderListDetailActivity.class);
        intent.putExtra("orderNum", orderNum);
        intent.putExtra("cardId", cardId);
        context.startActivityForResult(intent, requestCode);
    }

    /**
     * Equal to the request code refundMaterial uses, so the refund application's result takes the
     * reload branch of onActivityResult.
     */
    int REQUEST_CODE_DROP_COURSE = 10;

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the EventBus registration from onCreate and the pager that setGroupon built.
        EventBus.getDefault().unregister(this);
        if (grouponpager != null) {
            grouponpager.freePager();
            grouponpager = null;
        }
        if (receiver != null) {
            // Unregisters the same receiver instance that initEvent registered.
            unregisterReceiver(receiver);
        }
    }

    View vExpressSearchLine;

    /**
     * Cancel result: reloads the page and sets RESULT_CODE with isRefresh true for a caller that
     * is waiting for a result.
     */
    AbstractBusinessDataCallBack cancelOrderDetailCallBack = new AbstractBusinessDataCallBack() {

        @Override
        public void onDataSucess(Object... objects) {
            orderDetailBll.getOrderDetailData(orderNum, orderDetailCallBack);
            Intent intent = new Intent();
            intent.putExtra("isRefresh", true);
            setResult(RESULT_CODE, intent);
        }
    };

    /**
     * Runs on the main thread. Text depends on whether the group buy ended or failed, and only the
     * failed case also switches the header to the second picture.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void grouponFailEvent(OrderDetailEvent.GrouponFailEvent event) {
        if (tvOrderStatus != null) {
            if (event.isGrouponEnd()) {
                tvOrderStatus.setText(getString(R.string.xesmall_groupon_status_end));
            } else {
                tvOrderStatus.setText(getString(R.string.xesmall_groupon_fail_sim));
                ivHeaderBg.setImageResource(R.drawable.bg_order_detail_header_pic2);
            }
        }
    }
}
