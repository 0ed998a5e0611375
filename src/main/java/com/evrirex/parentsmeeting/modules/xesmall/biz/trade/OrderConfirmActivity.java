/*
 * Runs the order confirmation screen. It reads launch parameters from intent extras or a JSON
 * string, asks OrderConfirmBll to load the order, and fills the address, course list, price
 * breakdown, coupon, prepaid card and contract rows when the loaded order arrives over EventBus.
 * The coupon, discount-detail and prepaid-card pagers report choices through listeners, and each
 * coupon or card change triggers a price recalculation whose callback updates the totals.
 * Submitting sends the order through the same business object and, on success, opens the payment
 * screen for a result. Three showing flags let a pager open only while the other two are closed.
 */
package com.evrirex.parentsmeeting.modules.xesmall.biz.trade;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.TypeReference;
import com.synevex.bury.xrsbury.XrsBury;
import com.evrirex.common.base.AbstractBusinessDataCallBack;
import com.evrirex.common.base.BaseApplication;
import com.evrirex.common.base.BaseCacheData;
import com.evrirex.common.base.XesBaseActivity;
import com.evrirex.common.base.XrsCrashReport;
import com.evrirex.common.business.AppBll;
import com.evrirex.common.business.UserBll;
import com.evrirex.common.event.AppEvent;
import com.evrirex.common.event.MiniEvent;
import com.evrirex.common.logerhelper.XesMobAgent;
import com.evrirex.common.util.BuryUtil;
import com.evrirex.common.util.FontUtil;
import com.evrirex.common.util.PriceUtil;
import com.evrirex.common.util.StatusBarConfig;
import com.evrirex.lib.analytics.umsagent.UmsAgentManager;
import com.evrirex.lib.frameutils.listener.OnUnDoubleClickListener;
import com.evrirex.lib.frameutils.screen.XesDensityUtils;
import com.evrirex.lib.frameutils.string.XesEmptyUtils;
import com.evrirex.lib.frameutils.toast.XesToastUtils;
import com.evrirex.lib.framework.are.ContextManager;
import com.evrirex.lib.framework.config.SDKInfo;
import com.evrirex.lib.xesmonitor.XesMonitor;
import com.evrirex.lib.xesmonitor.XesMonitorConfig;
import com.evrirex.lib.xesrouter.route.EvriRexRouter;
import com.evrirex.parentsmeeting.modules.xesmall.R;
import com.evrirex.parentsmeeting.modules.xesmall.activity.item.OrderConfirmCourseGroupItem;
import com.evrirex.parentsmeeting.modules.xesmall.activity.item.OrderConfirmPayInfoItem;
import com.evrirex.parentsmeeting.modules.xesmall.activity.page.PrePaidCardPager;
import com.evrirex.parentsmeeting.modules.xesmall.coursecart.entity.CartVerifyResultEntity;
import com.evrirex.parentsmeeting.modules.xesmall.biz.cart.utils.CartAlertDialogUtil;
import com.evrirex.parentsmeeting.modules.xesmall.biz.order.detail.OrderListDetailActivity;
import com.evrirex.parentsmeeting.modules.xesmall.biz.order.list.OrderListActivity;
import com.evrirex.parentsmeeting.modules.xesmall.biz.trade.pager.ConfirmCouponPager;
import com.evrirex.parentsmeeting.modules.xesmall.biz.trade.pager.ConfirmDiscountDetailPager;
import com.evrirex.parentsmeeting.modules.xesmall.business.FunnelMallLoger;
import com.evrirex.parentsmeeting.modules.xesmall.business.OrderConfirmBll;
import com.evrirex.parentsmeeting.modules.xesmall.entity.AddressEntity;
import com.evrirex.parentsmeeting.modules.xesmall.entity.CouponInfoEntity;
import com.evrirex.parentsmeeting.modules.xesmall.entity.CouponPayEntity;
import com.evrirex.parentsmeeting.modules.xesmall.entity.CourseGrouponInfoEntity;
import com.evrirex.parentsmeeting.modules.xesmall.entity.CourseMallEntity;
import com.evrirex.parentsmeeting.modules.xesmall.entity.DiscountDetailEntity;
import com.evrirex.parentsmeeting.modules.xesmall.entity.ExpandCouponEntity;
import com.evrirex.parentsmeeting.modules.xesmall.entity.OrderConfirmCourseEntity;
import com.evrirex.parentsmeeting.modules.xesmall.entity.OrderConfirmItemEntity;
import com.evrirex.parentsmeeting.modules.xesmall.entity.OrderConfirmSingleCourseEntity;
import com.evrirex.parentsmeeting.modules.xesmall.entity.OrderPayContractEntity;
import com.evrirex.parentsmeeting.modules.xesmall.entity.OrderPayEntity;
import com.evrirex.parentsmeeting.modules.xesmall.entity.OrderPayInfoEntity;
import com.evrirex.parentsmeeting.modules.xesmall.entity.OrderPrePaidCardEntity;
import com.evrirex.parentsmeeting.modules.xesmall.entity.PrePaidCardEntity;
import com.evrirex.parentsmeeting.modules.xesmall.entity.PrePainCardSetEntity;
import com.evrirex.parentsmeeting.modules.xesmall.entity.UserCheckedCouponEntity;
import com.evrirex.parentsmeeting.modules.xesmall.event.OrderPayEvent;
import com.evrirex.parentsmeeting.modules.xesmall.utils.CourseTypeConvert;
import com.evrirex.ui.adapter.AdapterItemInterface;
import com.evrirex.ui.adapter.CommonAdapter;
import com.evrirex.ui.adapter.RCommonAdapter;
import com.evrirex.ui.dataload.DataLoadEntity;
import com.evrirex.ui.dialog.ConfirmAlertDialog;
import com.evrirex.ui.widget.AppTitleBar;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 订单确认页（更新订单）
 *
 */
public class OrderConfirmActivity extends XesBaseActivity {

    /**
     * Request code for the payment screen; onActivityResult matches it to handle the payment
     * status that screen returns.
     */
    private static final int REQUEST_CODE_PAY = 11;
    private ImageView ivHeader;
    //礼品卡
    private RelativeLayout rlPrepaidCardContainer;
    private RelativeLayout rlCouponMain;
    /**
     * Loaded from the app assets in onCreate before any view is filled.
     */
    private Typeface xesTypeface;
    /**
     * Colour and drawable values resolved once from resources in initData.
     */
    int redColor;
    int greColor;
    Drawable bgGrey;
    int bgWhite;

    private RelativeLayout rlToOldOrderPayMain;
    /**
     * Set only by onOldOrderNumEvent; the old-order button opens the order detail for this number
     * and does nothing while it is empty.
     */
    private String oldOrderNum;
    private ConstraintLayout rlAddressInfoMain;
    private ConstraintLayout rlAddressInfoAdd;
    private ConstraintLayout rlAddressInfoDefault;
    private TextView tvAddressName;
    private TextView tvAddressProvince;
    TextView tvAddressOrderHint;
    private TextView tvCouponMessage;
    private TextView tvCouponNumber;
    private ListView alvOrderCourse;
    private TextView tvTotalPriceInfo;
    private TextView tvOrderLastTotalPrice;
    private TextView tvDiscountList;
    private RecyclerView lvPayInfo;
    private Button btnToOrderDetail;
    private RelativeLayout rlOrderConfirmMain;
    /**
     * Business object that issues every network request of this page; created in initData, so the
     * click handlers and callbacks that use it rely on initData having run.
     */
    private OrderConfirmBll mOrderPayBll;
    /**
     * Order currently on screen; null until the first OnConfirmOrderEvent reaches fillData, which
     * is why the click handlers and bury methods test it first.
     */
    private OrderPayEntity mOrderPayEntity;

    private String mCourseIds;
    private String mWhereFrom;
    private DataLoadEntity mOrderConfirmLoadData;
    /**
     * Defaults to 100 from extras and to 0 from the JSON parameter; 201 hides the coupon row and
     * 230 makes isTimesCard true.
     */
    private int productType;
    /**
     * -1 when neither extras nor the JSON parameter supply a groupon id.
     */
    private int grouponId;
    private String grouponOrderNum;
    private View vAppTitleBarWrap;
    private String courseType;
    /**
     * Passed to each new coupon pager; setCouponInfo and resetCheckedCouponInfo set it to true,
     * and the pager's close callback overwrites it.
     */
    private boolean mIsUseRecommendCoupon;
    private TextView tvPayHint;
    private ConfirmCouponPager confirmCouponPager;
    /**
     * Showing flags for the three pagers; each click handler opens its pager only when the other
     * two flags are false, and each pager's dismiss callback clears its own flag.
     */
    private boolean isCouponPagerShowing;
    private ConfirmDiscountDetailPager discountDetailPager;
    private boolean isDiscountPagerShowing;
    private String promotionId;
    private int promotionType;
    private TextView tvPrepaidCard;
    /**
     * Course price entries from the current order; the coupon row refuses to open its pager with a
     * toast while this list is null or empty.
     */
    private List<OrderConfirmSingleCourseEntity> mMallCousrseEntityList;
    /**
     * 课程标签
     */
    private String timeCardTags;

    private LinearLayout llBalanceAndAgreementContainer;
    private TextView tvPrepaidCardStatus;

    TextView tvAgreement;

    /**
     * Request code for the address manager module; onActivityResult routes results with this code
     * to setAddressInfo(Intent).
     */
    int REQUEST_CODE = 10;
    int USE_TYPE = 1;
    /**
     * -1 when the launch supplies no value.
     */
    int isNewStuTye = -1;

    /**
     * Coupons sent with each recalculation and with the order submit; replaced by each fillData
     * and by the coupon pager's close callback, and cleared in place by resetCheckedCouponInfo.
     */
    private List<UserCheckedCouponEntity> checkedCouponList = new ArrayList<>();
    /**
     * Selected prepaid card id sent with the submit; empty means no card, and it is reset to empty
     * after a card or coupon error.
     */
    private String prePaidCardId = "";
    /**
     * Number of cards in the last card-info fetch; when the recalculated reduction is not positive
     * and this is above zero, the status row shows the card count instead.
     */
    private int paidCardTotalCount;
    /**
     * Cards chosen in the prepaid pager; handed to each new pager, replaced by the set the pager
     * returns, and sent with each recalculation.
     */
    private Set<PrePaidCardEntity> prePaidCardSet = new HashSet<>();
    private PrePaidCardPager prePaidCardPager;
    private OrderPrePaidCardEntity mPrePaidCardEntity;
    /**
     * Prepaid reduction from the last recalculation, parsed from a string; 0 when the string is
     * empty, unchanged when it does not parse.
     */
    private float prepaidReducedAmount;
    /**
     * Pay amount after reductions, taken from the loaded order and from each recalculation; used
     * to size the prepaid pager.
     */
    private int realPayPriceNum;
    RCommonAdapter<OrderPayInfoEntity> payInfoAdapter;
    TextView payTv;
    View llShowPayInfo;
    /**
     * Read only from the JSON parameter; any value other than 0 keeps the page from jumping to the
     * order detail after payment status 4.
     */
    private int exitOp;
    /**
     * When non-empty, submitting goes to the server even if the order already carries an order
     * number.
     */
    String presaleOrderNum;

    /**
     * Total reported by the prepaid pager; cleared to 0 with the card selection.
     */
    private int cardTotalPrice;
    TextView tvCopePriceTip;

    View vContractMain;
    ImageView ivContractSelect;
    TextView tvContractDesc;
    TextView tvContractBtn;

    /**
     * 埋点相关
     */
    private String source;
    private String literPath;
    private String promotionInfos;
    private String couponSource;
    /**
     * Coupon state for analytics: 1 when a checked or recommended coupon is shown, 2 when the user
     * picked coupons, 3 when coupons exist but none is chosen, 4 when none is available or none is
     * checked.
     */
    private int buryCouponChoice;
    private int orderType;
    /**
     * Coupon discount for analytics as a string, "0" whenever no coupon discount is shown.
     */
    private String buryCouponAmt;
    /**
     * Raw "buryMap" string from the JSON parameter, copied into page-view and sign-up analytics
     * when non-empty.
     */
    private String buryMapJson;
    private String cartPreaction;
    private String orderPreaction;
    private String batchIds;
    private String extraData;

    /**
     * Order matters: initView binds the views, initEvent attaches listeners to them and registers
     * with EventBus, and initData starts the request whose result arrives as an event, so
     * registration must already be in place.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_order_confirm);
        xesTypeface = Typeface.createFromAsset(BaseApplication.getContext().getAssets(), "font/DIN-Medium.otf");
        initView();
        initEvent();
        initData();
    }

    /**
     * Asks the base activity for status bar handling in full-screen stable layout mode.
     */
    @Override
    public void onStatusBarConfig(StatusBarConfig config) {
        super.onStatusBarConfig(config);

        config.setEnableStatusBar(true);
        config.setFullScreenStable(true);
    }

    /**
     * Returning to this activity while the prepaid pager is still open reloads the card list into
     * that pager.
     */
    @Override
    protected void onRestart() {
        super.onRestart();
        refreshPrePaidCardInfo();
    }

    /**
     * Does nothing unless the pager exists and is showing; on success the open pager is refreshed
     * in place, and on failure the server message is shown as a toast.
     */
    private void refreshPrePaidCardInfo() {
        if (prePaidCardPager != null && prePaidCardPager.isShowing()) {
            mOrderPayBll.getPrePaidCardInfo(getFirstCourseId(), new AbstractBusinessDataCallBack() {
                @Override
                public void onDataSucess(Object... objData) {
                    PrePainCardSetEntity data = (PrePainCardSetEntity) objData[0];
                    prePaidCardPager.refreshData(data);
                }

                @Override
                public void onDataFail(int errStatus, String failMsg) {
                    super.onDataFail(errStatus, failMsg);
                    XesToastUtils.showToast(failMsg);
                }
            });
        }
    }

    /**
     * Resolves resources, creates the business object and the loading state, parses the launch
     * parameters, stops the page when no logged-in student id exists, and only then requests the
     * order and writes funnel logs.
     */
    private void initData() {
        redColor = getColor(R.color.COLOR_E02727);
        greColor = getColor(R.color.COLOR_999999);
        bgGrey = getDrawable(R.drawable.shpe_xesmall_left_line_2dp_red);
        bgWhite = getColor(R.color.COLOR_FFFFFF);
        mOrderPayBll = new OrderConfirmBll(mContext);
        // Loading state bound to the main content container with a replaced background;
        // intercepting touches blocks input on the page while it loads.
        mOrderConfirmLoadData = new DataLoadEntity(R.id.rl_orderconfirm_main, 4).setOverrideBackgroundColor(R.color.COLOR_FDFDFF);
        mOrderConfirmLoadData.setInterceptTouchEvent(true);
        parserIntentData();

        // An empty login student id shows a toast, logs the device id and finishes the activity
        // before any order request is made.
        if (TextUtils.isEmpty(UserBll.getInstance().getMyUserInfoEntity().getStuIdLogin())) {
            XesToastUtils.showToast("登陆异常");
            UmsAgentManager.systemLog(OrderConfirmActivity.this, "OrderConfirmActivity", "stuId_empty"
                    + ", deviceId = " + AppBll.getInstance().getAppInfoEntity().getAppUUID());
            finish();
            return;
        }
        // No callback is passed here; the page is filled only when an OnConfirmOrderEvent reaches
        // onOrderConfirmData.
        requestOrderConfirmInfo();
        // A path ending in "cardCenter" restarts the funnel logger and gets "_mallOrder" appended,
        // so "home_cardCenter" is logged as "home_cardCenter_mallOrder".
        if (!TextUtils.isEmpty(literPath) && literPath.endsWith("cardCenter")) {
            FunnelMallLoger.getInstance().init();
            literPath = literPath + "_mallOrder";
            FunnelMallLoger.getInstance().funnelShowLog(literPath);
        }
        //时间卡数据统计
        if (!isTheMaticTimesCard()) {
            FunnelMallLoger.getInstance().funnelShowLog(FunnelMallLoger.FUNNEL_GORDER);
        }
        UmsAgentManager.umsAgentCustomerBusiness(this, getResources().getString(R.string.xesmall_1004003),
                getCourseId(), "", FunnelMallLoger.getInstance().getFunelId(), FunnelMallLoger.getInstance
                        ().getPath(), FunnelMallLoger.FUNNEL_FLAG, mWhereFrom, timeCardTags , getCourseId());
    }

    /**
     * Sends every launch parameter parsed by parserIntentData, so it must run after parsing; the
     * caller name is stored on the business object after the request is issued.
     */
    private void requestOrderConfirmInfo() {
        mOrderPayBll.getOrderConfirm(source, promotionInfos, mCourseIds, orderType, productType, grouponId, grouponOrderNum, isNewStuTye,
                presaleOrderNum, promotionType, promotionId, mOrderConfirmLoadData);
        mOrderPayBll.setWhereFrom(mWhereFrom);
    }

    /**
     * Reads launch parameters in two passes: typed intent extras first, then the JSON string under
     * "extrakey_jsonparam", which, when present, replaces the values from the first pass.
     */
    private void parserIntentData() {
        String jsonparamStr = getIntent().getStringExtra("extrakey_jsonparam");

        Intent intent = getIntent();
        if (intent != null) {
            mCourseIds = intent.getStringExtra("courseIds");
            mWhereFrom = intent.getStringExtra("whereFrom");
            // Defaults when an extra is missing: productType 100, grouponId -1, isNewStuTye -1,
            // promotionType 0, orderType 0.
            productType = intent.getIntExtra("productType", 100);
            grouponId = intent.getIntExtra("grouponId", -1);
            grouponOrderNum = intent.getStringExtra("grouponOrderNum");
            isNewStuTye = intent.getIntExtra("isNewStuType", -1);
            presaleOrderNum = intent.getStringExtra("presaleOrderNum");
            source = intent.getStringExtra("source");
            promotionType = intent.getIntExtra("promotionType", 0);
            orderPreaction = intent.getStringExtra("orderPreaction");
            cartPreaction = intent.getStringExtra("cartPreaction");
            batchIds = intent.getStringExtra("batchIds");
            orderType = intent.getIntExtra("orderType", 0);
            extraData = intent.getStringExtra("extradata");
            couponSource = intent.getStringExtra("coupon_source");
        }
        // getIntExtra returns the default when the extra was stored as a String, as start() does,
        // so a 0 here falls back to parsing the String extra; "3" becomes 3, and a non-numeric
        // value is logged and leaves 0.
        if (promotionType == 0) {
            String promotionTypeStr = getIntent().getStringExtra("promotionType");
            if (!TextUtils.isEmpty(promotionTypeStr)) {
                try {
                    promotionType = Integer.parseInt(promotionTypeStr);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
        // A positive int extra wins, so 12 becomes "12"; otherwise the String extra is used, which
        // is null when neither form was supplied.
        int promotionIntId = getIntent().getIntExtra("promotionId", 0);
        if (promotionIntId > 0) {
            promotionId = String.valueOf(promotionIntId);
        } else {
            promotionId = getIntent().getStringExtra("promotionId");
        }

        courseType = getIntent().getStringExtra("courseType");
        promotionInfos = getIntent().getStringExtra("promotionInfos");

        // Records the course ids from the extras for analytics before the JSON parameter can
        // replace them.
        BaseCacheData.addUmsData("course_id", mCourseIds);

        // optString returns "" for a missing key, so when the JSON parameter exists, fields such
        // as mCourseIds, mWhereFrom and source become empty if their keys are absent rather than
        // keeping the extra values.
        if (!TextUtils.isEmpty(jsonparamStr)) {
            try {
                JSONObject jsonObject = new JSONObject(jsonparamStr);
                mCourseIds = jsonObject.optString("courseIds");
                productType = jsonObject.optInt("productType");
                grouponId = jsonObject.optInt("grouponId", -1);
                grouponOrderNum = jsonObject.optString("grouponOrderNum", "");
                literPath = jsonObject.optString("literpath1", "");
                isNewStuTye = jsonObject.optInt("isNewStuTye", -1);
                mWhereFrom = jsonObject.optString("whereFrom");
                timeCardTags = jsonObject.optString("tag");

                presaleOrderNum = jsonObject.optString("presaleOrderNum");
                promotionId = jsonObject.optString("promotionId");

                promotionType = jsonObject.optInt("promotionType", 0);
                exitOp = jsonObject.optInt("exitOp", 0);
                orderPreaction = jsonObject.optString("orderPreaction");
                source = jsonObject.optString("source");
                // An empty "orderPreaction" falls back to the "bury_id" key.
                if (TextUtils.isEmpty(orderPreaction)) {
                    orderPreaction = jsonObject.optString("bury_id");
                }
                cartPreaction = jsonObject.optString("cartPreaction");
                batchIds = jsonObject.optString("batchIds");
                extraData = jsonObject.optString("extradata");
                orderType = jsonObject.optInt("orderType", 0);
                couponSource = jsonObject.optString("coupon_source");
                // Same fallback as for the extras: a promotionType stored as a string is parsed,
                // and one that does not parse is logged and leaves 0.
                if (promotionType == 0) {
                    String promotionTypeStr = jsonObject.optString("promotionType");
                    if (!TextUtils.isEmpty(promotionTypeStr)) {
                        try {
                            promotionType = Integer.parseInt(promotionTypeStr);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }
                promotionInfos = jsonObject.optString("promotionInfos");
                buryMapJson = jsonObject.optString("buryMap");

            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Registers with EventBus before any listener can fire; onDestroy unregisters.
     */
    private void initEvent() {
        EventBus.getDefault().register(this);
        payTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onOrderPay();
            }
        });

        rlCouponMain.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A new coupon pager is built on every tap from the current course list, coupon
                // selection and recommendation flag, so it always reflects the latest state.
                if (XesEmptyUtils.isEmpty(mMallCousrseEntityList)) {
                    XesToastUtils.showToast("课程id为空");
                    return;
                }
                confirmCouponPager = new ConfirmCouponPager(OrderConfirmActivity.this.mContext,
                        getOrderTotalCourseId(), rlCouponMain, mMallCousrseEntityList, mIsUseRecommendCoupon, checkedCouponList, onSelectedCouponCloseListener);
                // When another pager is open the new one is created but not shown and no click is
                // recorded.
                if (!isDiscountPagerShowing && !isPaidCardPagerShowing) {
                    confirmCouponPager.show(rlCouponMain);
                    isCouponPagerShowing = true;
                    buryClickCoupon();
                }
            }
        });

        // Opens the address manager for a result; the address id is "0" when the order has no
        // address and "" when no order is loaded yet.
        rlAddressInfoAdd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Bundle mytBundle = new Bundle();
                String addressId = "";
                if (mOrderPayEntity != null) {
                    if (mOrderPayEntity.getAddressEntity() == null) {
                        addressId = "0";
                    } else {
                        addressId = mOrderPayEntity.getAddressEntity().getAddressId();
                    }
                }
                mytBundle.putInt("useType", USE_TYPE);
                mytBundle.putString("addressID", addressId);
                mytBundle.putString("fromType", "orderListDetail");
                EvriRexRouter.startModuleForResult(OrderConfirmActivity.this, "/addressmanager/Manager/xrsmodule", null, REQUEST_CODE, mytBundle);
                buryClickAddress();
            }
        });

        // Same launch as the add row above; onActivityResult handles the result under
        // REQUEST_CODE.
        rlAddressInfoMain.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Bundle mytBundle = new Bundle();
                String addressId = "";
                if (mOrderPayEntity != null) {
                    if (mOrderPayEntity.getAddressEntity() == null) {
                        addressId = "0";
                    } else {
                        addressId = mOrderPayEntity.getAddressEntity().getAddressId();
                    }
                }

                mytBundle.putInt("useType", USE_TYPE);
                mytBundle.putString("addressID", addressId);
                mytBundle.putString("fromType", "orderListDetail");
                EvriRexRouter.startModuleForResult(OrderConfirmActivity.this, "/addressmanager/Manager/xrsmodule", null, REQUEST_CODE, mytBundle);
                buryClickAddress();
            }
        });
        // This button sits in the old-order panel that onOldOrderNumEvent reveals, so oldOrderNum
        // is normally set when it is tapped.
        btnToOrderDetail.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!TextUtils.isEmpty(oldOrderNum)) {
                    OrderListDetailActivity.intentTo(mContext, oldOrderNum);
                }
            }
        });


        // Builds the discount-detail pager from the current order on each tap; its dismiss
        // callback clears isDiscountPagerShowing.
        tvDiscountList.setOnClickListener(new OnUnDoubleClickListener() {
            @Override
            public void onUnDoubleClick(View v) {
                if (mOrderPayEntity == null) {
                    XesToastUtils.showToast("订单数据为空");
                    return;
                }
                discountDetailPager = new ConfirmDiscountDetailPager(mContext, mOrderPayEntity.getDiscountDetailEntity(), getOrderTotalCourseId(), 0, new ConfirmDiscountDetailPager.DiscountPagerListener() {
                    @Override
                    public void onDismiss() {
                        isDiscountPagerShowing = false;
                    }
                });
                if (!isCouponPagerShowing && !isPaidCardPagerShowing) {
                    discountDetailPager.show(tvDiscountList);
                    isDiscountPagerShowing = true;
                    buryClickDiscountDetail();
                }
            }
        });

        // The image is picked from the state before it flips, so a selected box gets the normal
        // icon and an unselected one the selected icon; onOrderPay reads the selected flag.
        ivContractSelect.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ivContractSelect.setImageResource(v.isSelected() ? R.drawable.mall_icon_confirm_select_nomal : R.drawable.mall_icon_confirm_select_selected);
                ivContractSelect.setSelected(!v.isSelected());
            }
        });

        // Opens the contract link in the browser module; nothing happens when the order has no
        // contract data.
        tvContractBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOrderPayEntity != null && mOrderPayEntity.getOrderPayContractEntity() != null) {
                    Bundle bundle = new Bundle();
                    bundle.putString("url", mOrderPayEntity.getOrderPayContractEntity().getConstractLink());
                    bundle.putBoolean("fromoutside", true);
                    EvriRexRouter.startModule(OrderConfirmActivity.this, "/module/Browser", bundle);
                }
            }
        });

        // Every tap fetches fresh card data through showPrePaidCard and records a click with the
        // preaction values.
        rlPrepaidCardContainer.setOnClickListener(new OnUnDoubleClickListener() {
            @Override
            public void onUnDoubleClick(View v) {
                showPrePaidCard();
                BuryUtil.click(R.string.click_02_07_014, cartPreaction, orderPreaction);
            }
        });
    }

    /**
     * Fetches the card list for the first course, stores its size, and opens a new pager sized by
     * the amount before the card reduction scaled by 100; with realPayPriceNum 50 and
     * prepaidReducedAmount 20.5 the pager gets 5000 + 2050 = 7050.
     */
    private void showPrePaidCard() {
        mOrderPayBll.getPrePaidCardInfo(getFirstCourseId(), new AbstractBusinessDataCallBack() {
            @Override
            public void onDataSucess(Object... objData) {
                PrePainCardSetEntity data = (PrePainCardSetEntity) objData[0];
                // The set is recreated only if null, so cards chosen earlier stay selected in the
                // new pager.
                if (prePaidCardSet == null) {
                    prePaidCardSet = new HashSet<>();
                }
                List<PrePaidCardEntity> cardList = data.getCardList();
                paidCardTotalCount = cardList != null ? cardList.size() : 0;
                prePaidCardPager = new PrePaidCardPager(mContext, data,
                        (int) ((realPayPriceNum * 100) + prepaidReducedAmount * 100),
                        prePaidCardSet, payCardListener);
                // The pager is shown only when the coupon and discount pagers are closed;
                // otherwise the fetched data is dropped.
                if (prePaidCardPager.isShowing()) {
                    prePaidCardPager.dismiss();
                } else {
                    if (!isCouponPagerShowing && !isDiscountPagerShowing) {
                        prePaidCardPager.show(rlPrepaidCardContainer);
                        isPaidCardPagerShowing = true;
                    }
                }
            }

            @Override
            public void onDataFail(int errStatus, String failMsg) {
                super.onDataFail(errStatus, failMsg);
                XesToastUtils.showToast(failMsg);
            }
        });
    }

    private boolean isPaidCardPagerShowing;

    /**
     * A null coupon result leaves the page unchanged; otherwise the recommendation flag is kept,
     * the coupon row is redrawn, the price is recalculated and the discount link's visibility is
     * reset.
     */
    ConfirmCouponPager.OnSelectedCouponCloseListener onSelectedCouponCloseListener = new ConfirmCouponPager.OnSelectedCouponCloseListener() {
        @Override
        public void onSelectedCouponClose(CouponPayEntity couponPayEntity, boolean isUseRecommendCoupon, List<UserCheckedCouponEntity> totalSelectCouponList, boolean isUpdatePageData) {
            if (couponPayEntity != null) {
                mIsUseRecommendCoupon = isUseRecommendCoupon;
                updateSelectedCouponInfo(couponPayEntity, totalSelectCouponList);
                updateDiscountDetailHint(totalSelectCouponList);
            }
        }

        @Override
        public void onDismiss() {
            isCouponPagerShowing = false;
        }
    };

    /**
     * Submits the order: records the click, diverts to the order detail when an order number
     * already exists, checks the contract box, then sends coupons, card id and extra data; the
     * result arrives in orderNumCallBack.
     */
    private void onOrderPay() {
        if (mOrderPayEntity == null) {
            return;
        }
        buryClickSignUp();
        //已生成订单的跳订单详情
        if (!TextUtils.isEmpty(mOrderPayEntity.getOrderNum()) && TextUtils.isEmpty(presaleOrderNum)) {
            OrderListDetailActivity.intentTo(mContext, mOrderPayEntity.getOrderNum());
            return;
        }

        //提交订单按钮打点统计
        if (mOrderPayEntity != null && mOrderPayEntity.getLstCourseEntity() != null && mOrderPayEntity.getLstCourseEntity().size() > 0) {

            UmsAgentManager.umsAgentCustomerBusiness(OrderConfirmActivity.this,
                    getResources().getString(R.string.xesmall_1004002), getCourseId(),
                    mOrderPayEntity.getLstCourseEntity().get(0).getSubjectID(), FunnelMallLoger.getInstance().getFunelId(), FunnelMallLoger.getInstance().getPath(),
                    FunnelMallLoger.FUNNEL_FLAG, mWhereFrom, timeCardTags, getCourseId());
        } else {
            // Without a course list the submit event is logged only for times cards.
            if (isTimesCard()) {
                UmsAgentManager.umsAgentCustomerBusiness(this,
                        getResources().getString(R.string.xesmall_1004002), getCourseId(),
                        "", FunnelMallLoger.getInstance().getFunelId(), FunnelMallLoger.getInstance().getPath(),
                        FunnelMallLoger.FUNNEL_FLAG, mWhereFrom, timeCardTags, getCourseId());
            }
        }
        // A visible contract that is not ticked blocks the submit with a toast.
        if (vContractMain.getVisibility() == View.VISIBLE && !ivContractSelect.isSelected()) {
            XesToastUtils.showToast("请阅读并同意" + SDKInfo.appName + "《培训服务协议》");
            return;
        }
        Map<String, String> map = new HashMap<>();
        map.put("type", "submit_order_start");
        UmsAgentManager.systemLog(mContext, "order_trade_confirm", map);
        // Non-empty batch ids replace the extra data for this submit and stay in extraData
        // afterwards.
        if (!TextUtils.isEmpty(batchIds)) {
            extraData = batchIds;
        }
        mOrderPayBll.confirmOrderPay(source, promotionInfos, productType, presaleOrderNum, promotionType, promotionId,
                prePaidCardId, 0, 0, checkedCouponList, extraData, orderNumCallBack);
        // Posted as soon as the request is issued, before its result is known.
        EventBus.getDefault().post(new MiniEvent("ConfirmClick", "", "", ""));
    }

    /**
     * Handles a price recalculation: redraws totals, shows the card reduction text, and stores the
     * reduction and pay amounts that size the next prepaid pager.
     */
    AbstractBusinessDataCallBack orderPriceCallBack = new AbstractBusinessDataCallBack() {
        @Override
        public void onDataSucess(Object... objData) {
            OrderPayEntity orderPayEntity = (OrderPayEntity) objData[0];
            if (orderPayEntity == null) {
                return;
            }
            setTotalPrice(orderPayEntity.getRealPrice());

            if (!TextUtils.isEmpty(orderPayEntity.getPrepaidReduced())) {
                tvPrepaidCardStatus.setText(orderPayEntity.getPrepaidReduced());
                tvPrepaidCardStatus.setTextColor(getColor(R.color._F93834));
                tvPrepaidCardStatus.setTypeface(FontUtil.getDinMedium());
            }
            // Parse failure keeps the previous reduction; an empty string resets it to 0.
            String prepaidReducedAmountStr = orderPayEntity.getPrepaidReducedAmount();
            if (!TextUtils.isEmpty(prepaidReducedAmountStr)) {
                try {
                    prepaidReducedAmount = Float.parseFloat(prepaidReducedAmountStr);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else {
                prepaidReducedAmount = 0;
            }
            // With no reduction but cards available, the selection is dropped and the status shows
            // the card count, so 3 cards read "共3张" with the 3 in red.
            if (prepaidReducedAmount <= 0 && paidCardTotalCount > 0) {
                prePaidCardSet.clear();
                tvPrepaidCard.setText("");
                SpannableStringBuilder builder = new SpannableStringBuilder("共");
                SpannableString s = new SpannableString(String.valueOf(paidCardTotalCount));
                s.setSpan(new ForegroundColorSpan(getColor(R.color._F93834)), 0, String.valueOf(paidCardTotalCount).length(), 17);
                tvPrepaidCardStatus.setText(builder.append(s).append("张"));
                tvPrepaidCardStatus.setTypeface(Typeface.SANS_SERIF);
            }
            // Stored last so the next prepaid pager opens with the recalculated amount.
            realPayPriceNum = orderPayEntity.getRealPayPriceNum();
        }

        @Override
        public void onDataFail(int errStatus, String failMsg) {
            // On failure a dialog shows the server message, and its confirm button retries with
            // the same coupon and card selection.
            ConfirmAlertDialog dialog = new ConfirmAlertDialog(mContext, ContextManager.getApplication(), false, 3);
            dialog.initInfo(failMsg);
            dialog.setVerifyShowText("好的");
            dialog.setVerifyBtnListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    requestRecalculateOrderPrice();
                }
            });
            dialog.showDialog();
        }
    };
    /**
     * Handles the submit result: status 1 opens payment, any other status logs the failure and
     * either resets coupons and cards or shows a cart verification dialog.
     */
    AbstractBusinessDataCallBack orderNumCallBack = new AbstractBusinessDataCallBack() {
        @Override
        public void onDataSucess(Object... objData) {
            //订单生成成功处理
            OrderPayEntity orderPayEntity = (OrderPayEntity) objData[0];

            if (orderPayEntity == null) {
                return;
            }

            // Failure analytics depend on the order type: orderType 13 sends the error message
            // under its own event, others send the status.
            if (orderPayEntity.getStatus() != 1) {

                //设置埋点信息
                if (orderType == 13) {
                    try {
                        JSONObject jsonObject = new JSONObject();
                        jsonObject.put("couponorder_creat_fail", orderPayEntity.getErrorMsg());
                        BuryUtil.show4("show_02_07_035", jsonObject.toString());
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                } else {
                    BuryUtil.show(R.string.show_02_07_009, orderPayEntity.getStatus());
                }
                // A card or coupon error shows the message, clears both selections, reloads the
                // order state, which refills the page through fillData, and logs the status.
                if (orderPayEntity.isPrePaidCardError() || orderPayEntity.isCouponError()) {
                    XesToastUtils.showToast(orderPayEntity.getErrorMsg());
                    resetCheckedCouponInfo();
                    resetCheckedPrePaidCardInfo();
                    updatePpcAndCouponState();
                    showPayFailBury(orderPayEntity.getStatus(), orderPayEntity.getErrorMsg());
                } else {
                    CartVerifyResultEntity cartVerifyResultEntity = orderPayEntity.getCartVerifyResultEntity();
                    // Status 84041 gets a dialog whose button opens the order list and closes this
                    // page; other results go to tryShowVerifyDialog with a button that does
                    // nothing more.
                    if (cartVerifyResultEntity != null && cartVerifyResultEntity.getStatus() == 84041) {
                        CartAlertDialogUtil.showPayVerifyDialog(mContext, cartVerifyResultEntity, new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                OrderListActivity.intentTo(mContext);
                                finish();
                            }
                        });
                    } else {
                        CartAlertDialogUtil.tryShowVerifyDialog(mContext, cartVerifyResultEntity, new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {

                            }
                        });
                    }

                }
                return;
            }

            Map<String, String> map = new HashMap<>();
            map.put("type", "submit_order_success");
            UmsAgentManager.systemLog(mContext, "order_trade_confirm", map);

            // Storing the number makes onOrderPay open the order detail on the next tap instead of
            // resubmitting.
            mOrderPayEntity.setOrderNum(orderPayEntity.getOrderNum());
            // Opened for a result with REQUEST_CODE_PAY; exitOp and courseType travel to the
            // payment screen.
            OrderPayActivity.openOrderPayActivity(OrderConfirmActivity.this, orderPayEntity.getOrderNum(), mWhereFrom, courseType, exitOp, REQUEST_CODE_PAY);
            XrsCrashReport.d("OrderConfirmActivity", "orderNumCallBack:onDataSucess");
        }
    };

    /**
     * Receives prepaid pager results: stores the returned set and total, redraws the card row,
     * records the card id and recalculates the price.
     */
    private PrePaidCardPager.PrePaidCardCloseListener payCardListener = new PrePaidCardPager.PrePaidCardCloseListener() {
        @Override
        public void onDismiss() {
            isPaidCardPagerShowing = false;
        }

        @Override
        public void onPrePaidCardClose(int selectCount, int cardTotalPrice, String cardId, Set<PrePaidCardEntity> set) {
            prePaidCardSet = set;
            OrderConfirmActivity.this.cardTotalPrice = cardTotalPrice;
            // With nothing chosen the full row is rebuilt from the order's card entity; otherwise
            // only the status and count change. mPrePaidCardEntity is non-null here because the
            // card row that opens the pager is visible only when that entity exists.
            if (selectCount == 0) {
                setPrepaidCardInfo(selectCount, mPrePaidCardEntity);
            } else {
                setPrepaidCardInfo(selectCount, mPrePaidCardEntity.getPrepaidCardStatus());
            }

            prePaidCardId = cardId;
            requestRecalculateOrderPrice();

        }
    };

    /**
     * The loaded order arrives here and is drawn by fillData on the main thread.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onOrderConfirmData(OrderPayEvent.OnConfirmOrderEvent orderPayEntity) {
        XesMobAgent.xesmallOrderConfirmEvent(mWhereFrom);
        fillData(orderPayEntity.orderPayEntity);
    }

    /**
     * Any non-null close event finishes this page.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onClosePage(CloseConfirmOrderEvent event) {
        if (event != null) {
            finish();
        }
    }

    /**
     * A payment success anywhere in the app finishes this page.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onOderPaySuccess(AppEvent.OnPaySuccessEvent event) {
        finish();
    }

    /**
     * Draws a loaded order, which must be non-null. Fields are set first because the setters read
     * them, setProductPrice must run before setPayInfo because it edits the price list, and the
     * card row is redrawn with nothing selected.
     */
    private void fillData(OrderPayEntity orderPayEntity) {
        XrsCrashReport.d("OrderConfirmActivity", "fillData:orderPayEntity=" + orderPayEntity);
        mOrderPayEntity = orderPayEntity;
        realPayPriceNum = mOrderPayEntity.getRealPayPriceNum();
        mPrePaidCardEntity = orderPayEntity.getOrderPrePaidCardEntity();

        // The course type from the launch parameters is copied onto the order entity.
        mOrderPayEntity.setCourseType(courseType);
        checkedCouponList = mOrderPayEntity.getUserCheckedCouponEntityList();
        mMallCousrseEntityList = mOrderPayEntity.getCoursePriceEntityList();

        setProductDiscountHint();
        setProductPrice();
        setAddressInfo();
        setGroupInfo();
        setProductInfo();
        setPayInfo(mOrderPayEntity.getLstPriceInfoEntity());
        setTotalPrice(mOrderPayEntity.getRealPrice());
        setCouponInfo(mOrderPayEntity.getCouponInfoEntity());
        setPayTextTheme();
        setIsShowDiscountDetail();
        setPrepaidCardInfo(0, mPrePaidCardEntity);
        setUserAgreementInfo(orderPayEntity);
        setBuyCourseProctol(orderPayEntity);
    }

    /**
     * Touches the contract section only when the order carries contract data; isDefault sets the
     * initial tick and icon, and without contract data the section keeps its previous visibility.
     */
    private void setBuyCourseProctol(OrderPayEntity orderPayEntity) {
        if (orderPayEntity != null && orderPayEntity.getOrderPayContractEntity() != null) {
            OrderPayContractEntity orderPayContractEntity = orderPayEntity.getOrderPayContractEntity();
            if (orderPayContractEntity.isShow()) {
                vContractMain.setVisibility(View.VISIBLE);
                ivContractSelect.setSelected(orderPayContractEntity.isDefault());
                ivContractSelect.setImageResource(orderPayContractEntity.isDefault() ? R.drawable.mall_icon_confirm_select_selected : R.drawable.mall_icon_confirm_select_nomal);
                tvContractDesc.setText(orderPayContractEntity.getConstractDesc());
                tvContractBtn.setText(orderPayContractEntity.getConstractBtn());
            } else {
                vContractMain.setVisibility(View.GONE);
            }
        }
    }

    /**
     * The agreement block shows only with a description and either a shipped order or productType
     * 201.
     */
    private void setUserAgreementInfo(OrderPayEntity orderPayEntity) {
        if (!TextUtils.isEmpty(orderPayEntity.getAgreementDescription()) && (orderPayEntity.isSend() || orderPayEntity.getProductType() == 201)) {
            tvAgreement.setText(orderPayEntity.getAgreementDescription());
            llBalanceAndAgreementContainer.setVisibility(View.VISIBLE);
        } else {
            llBalanceAndAgreementContainer.setVisibility(View.GONE);
        }
    }

    /**
     * Splits the price string at its first character, so "¥199.00" becomes "¥" and "199.00". It
     * reads mOrderPayEntity, which is set by fillData before any recalculation can call this. An
     * empty price keeps the previous text.
     */
    private void setTotalPrice(String realPrice) {
        if (!TextUtils.isEmpty(realPrice)) {
            String signStr = realPrice.substring(0, 1);
            String priceStr = realPrice.substring(1, realPrice.length());
            tvTotalPriceInfo.setText(signStr + priceStr);
            tvTotalPriceInfo.setTypeface(FontUtil.getDinMedium());
            PriceUtil.setPrice(tvOrderLastTotalPrice, signStr, priceStr, 1);
        }

        // orderType 5 uses a different bottom background and removes the price list's top margin.
        if (mOrderPayEntity.getOrderType() == 5) {
            llShowPayInfo.setBackgroundResource(R.drawable.bg_card_cs_bottom);
            ((ViewGroup.MarginLayoutParams) lvPayInfo.getLayoutParams()).topMargin = 0;
        }
        // More than one product shows a count, such as "共3项"; one or none hides the tip.
        if (mOrderPayEntity.getTotalProduct() > 1) {
            tvCopePriceTip.setVisibility(View.VISIBLE);
            tvCopePriceTip.setText("共" + mOrderPayEntity.getTotalProduct() + "项");
        } else {
            tvCopePriceTip.setVisibility(View.GONE);
        }
    }

    /**
     * The adapter is built once and then only given new data; a null list leaves the rows already
     * shown.
     */
    private void setPayInfo(List<OrderPayInfoEntity> litPayInfo) {
        if (litPayInfo == null) {
            return;
        }
        if (payInfoAdapter == null) {
            payInfoAdapter = new RCommonAdapter<>(mContext, litPayInfo);
            payInfoAdapter.addItemViewDelegate(1, new OrderConfirmPayInfoItem());
            lvPayInfo.setAdapter(payInfoAdapter);
        } else {
            payInfoAdapter.updateData(litPayInfo);
        }
    }

    /**
     * Each inner course list becomes one group row, and the adapter is rebuilt on each fill; an
     * empty list leaves the previous adapter, and productType 201 hides the empty divider.
     */
    private void setProductInfo() {
        List<List<CourseMallEntity>> productEntry = mOrderPayEntity.getOrderConfirmCourseList();
        if (XesEmptyUtils.size(productEntry) > 0) {
            if (mOrderPayEntity.getProductType() == 201) {
                findViewById(R.id.v_line_empty).setVisibility(View.GONE);
            }
            List<OrderConfirmItemEntity> list = new ArrayList<>();
            for (List<CourseMallEntity> entry : productEntry) {
                OrderConfirmItemEntity orderConfirmItemEntity = new OrderConfirmItemEntity();
                orderConfirmItemEntity.setCourseMallEntities(entry);
                list.add(orderConfirmItemEntity);
            }

            CommonAdapter<OrderConfirmItemEntity> adapter = new CommonAdapter<OrderConfirmItemEntity>(list, 1) {
                @Override
                public AdapterItemInterface<OrderConfirmItemEntity> getItemView(Object type) {
                    return new OrderConfirmCourseGroupItem(mContext);
                }
            };
            alvOrderCourse.setAdapter(adapter);
        }
    }

    /**
     * Writes the coupon tip, and for groupon orders gives each course a groupon record whose price
     * is that course's own price.
     */
    private void setGroupInfo() {
        tvCouponMessage.setText(mOrderPayEntity.getOrderCouponTip());
        List<CourseMallEntity> list = mOrderPayEntity.getLstCourseEntity();
        if (mOrderPayEntity.isGroupon() && list != null) {
            for (CourseMallEntity ce : list) {
                CourseGrouponInfoEntity grouponInfoEntity = new CourseGrouponInfoEntity();
                grouponInfoEntity.setGrouponId(mOrderPayEntity.getGrouponId());
                grouponInfoEntity.setGrouponPrice(ce.getCoursePrice());
                grouponInfoEntity.setGrouponNum(mOrderPayEntity.getGrouponId());
                ce.setGrouponInfo(grouponInfoEntity);
            }
        }
    }

    /**
     * The address section shows only for shipped orders: without an address the add row shows,
     * otherwise name, phone and address, with 17dp bottom padding when an order hint is shown and
     * 20dp when not.
     */
    private void setAddressInfo() {
        if (mOrderPayEntity != null && mOrderPayEntity.isSend()) {
            rlAddressInfoMain.setVisibility(View.VISIBLE);

            if (mOrderPayEntity.getAddressEntity() == null) {
                rlAddressInfoDefault.setVisibility(View.GONE);
                rlAddressInfoAdd.setVisibility(View.VISIBLE);
            } else {
                rlAddressInfoAdd.setVisibility(View.GONE);
                rlAddressInfoDefault.setVisibility(View.VISIBLE);
                AddressEntity addressEntity = mOrderPayEntity.getAddressEntity();
                tvAddressName.setText(addressEntity.getName() + "  " + addressEntity.getPhone());
                tvAddressProvince.setText(addressEntity.getCityAddress() + " " + addressEntity.getAddressDetail());
                if (!TextUtils.isEmpty(addressEntity.getOrderHint())) {
                    tvAddressOrderHint.setText(addressEntity.getOrderHint());
                    tvAddressOrderHint.setVisibility(View.VISIBLE);
                    rlAddressInfoDefault.setPadding(0, XesDensityUtils.dp2px(16), 0, XesDensityUtils.dp2px(17));
                } else {
                    rlAddressInfoDefault.setPadding(0, XesDensityUtils.dp2px(16), 0, XesDensityUtils.dp2px(20));
                    tvAddressOrderHint.setVisibility(View.GONE);
                }
            }
        } else {
            rlAddressInfoMain.setVisibility(View.GONE);
        }
    }

    /**
     * Keeps the part before "-" in each comma-separated entry, so "101-2,205-7" gives "101,205";
     * empty input gives "".
     */
    private String getCourseId() {
        if (TextUtils.isEmpty(mCourseIds)) {
            return "";
        }
        String[] courseIds = mCourseIds.split(",");
        StringBuilder courseIdList = new StringBuilder();
        for (int i = 0; i < courseIds.length; i++) {
            String[] split = courseIds[i].split("-");
            if (i != 0) {
                courseIdList.append(",");
            }
            courseIdList.append(split[0]);
        }
        return courseIdList.toString();
    }

    /**
     * A custom button colour is used only when the promote config has lock 1 and a colour string;
     * a string that Color.parseColor rejects falls back to the default rounded background.
     */
    private void setPayTextTheme() {
        if (mOrderPayEntity == null || mOrderPayEntity.getPromoteConfig() == null || mOrderPayEntity.getPromoteConfig().getLock() != 1 || mOrderPayEntity.getPromoteConfig().getPromotionBtnColor() == null) {
            payTv.setBackgroundResource(R.drawable.bg_corners_f93834_20dp);
            return;
        }
        try {
            GradientDrawable gradientDrawable = new GradientDrawable();
            gradientDrawable.setColor(Color.parseColor(mOrderPayEntity.getPromoteConfig().getPromotionBtnColor()));
            gradientDrawable.setCornerRadius(XesDensityUtils.dp2px(20));
            payTv.setBackground(gradientDrawable);
        } catch (Exception e) {
            payTv.setBackgroundResource(R.drawable.bg_corners_f93834_20dp);
        }
    }

    /**
     * The card row shows only when the order has card data with the switch on; otherwise it is
     * hidden and nothing else is drawn.
     */
    private void setPrepaidCardInfo(int selectCount, OrderPrePaidCardEntity prepaidCardEntity) {
        if (prepaidCardEntity != null && prepaidCardEntity.isPPCSwitchOn()) {
            rlPrepaidCardContainer.setVisibility(View.VISIBLE);
            setPrepaidCardInfo(selectCount, prepaidCardEntity.getPrepaidCardStatus(), prepaidCardEntity.getPrepaidCardDesc());
        } else {
            rlPrepaidCardContainer.setVisibility(View.GONE);
        }
    }

    /**
     * Used after a pager selection: draws with an empty description, then clears the status text.
     */
    private void setPrepaidCardInfo(int selectCount, int prepaidCardStatus) {
        setPrepaidCardInfo(selectCount, prepaidCardStatus, "");
        tvPrepaidCardStatus.setText("");
    }

    /**
     * A positive count shows "已选N张" in red. With none chosen, status 0 shows the description in
     * grey, and any other status turns it red and highlights its first run of digits.
     */
    private void setPrepaidCardInfo(int selectCount, int prepaidCardStatus, String prepaidCardDesc) {

        tvPrepaidCardStatus.setText(prepaidCardDesc);
        if (selectCount > 0) {
            setPayCardStatusRed();
            String selectCountInfo = "已选" + selectCount + "张";
            tvPrepaidCard.setText(selectCountInfo);
            tvPrepaidCardStatus.setTypeface(FontUtil.getDinMedium());
        } else {
            if (prepaidCardStatus == 0) {
                tvPrepaidCardStatus.setTextColor(getColor(R.color.COLOR_999999));
                tvPrepaidCardStatus.setTypeface(Typeface.SANS_SERIF, Typeface.NORMAL);
            } else {
                setPayCardStatusRed();

                // isNumeric returns the first non-digit index, so "12张可用" gives 2 and colours
                // "12"; "共3张" gives 0 and falls to findNum, which colours the "3"; an all-digit
                // "15" gives -1 and findNum colours the whole string.
                int numIndex = isNumeric(prepaidCardDesc);
                if (numIndex > 0) {
                    setSpan(prepaidCardDesc, 0, numIndex, tvPrepaidCardStatus);
                } else {
                    int[] ints = findNum(prepaidCardDesc);
                    if (ints != null) {
                        // An end of -1 means the digits reach the end of the text, so the span
                        // runs to the full length; a description with no digits keeps the plain
                        // red text.
                        setSpan(prepaidCardDesc, ints[0], ints[1] < 0 ? prepaidCardDesc.length() : ints[1], tvPrepaidCardStatus);

                        tvPrepaidCardStatus.setTypeface(Typeface.SANS_SERIF, Typeface.NORMAL);
                    }
                }
            }

            tvPrepaidCard.setText("");
        }
    }

    /**
     * The whole text turns dark grey, and only the range from starnum up to endnum is red.
     */
    private void setSpan(String prepaidCardDesc, int starnum, int endnum, TextView textView) {
        textView.setTextColor(getColor(R.color.COLOR_333333));
        SpannableString spannableString = new SpannableString(prepaidCardDesc);
        spannableString.setSpan(new ForegroundColorSpan(getColor(R.color._F93834)), starnum, endnum, 17);
        textView.setText(spannableString);
    }

    private void setPayCardStatusRed() {
        tvPrepaidCardStatus.setTextColor(getColor(R.color._F93834));
        tvPrepaidCardStatus.setTypeface(Typeface.SANS_SERIF);
    }

    /**
     * Returns the start and end of the first run of digits, with end -1 when the run reaches the
     * end, or null when there is no digit; "满100减20" gives {1, 4}.
     */
    private int[] findNum(String content) {
        int startNum = -1;
        int endNum = -1;
        if (!TextUtils.isEmpty(content)) {
            for (int i = 0; i < content.length(); i++) {
                if (Character.isDigit(content.charAt(i))) {
                    startNum = i;
                    break;
                }
            }

            if (startNum > -1) {
                for (int i = startNum; i < content.length(); i++) {
                    if (!Character.isDigit(content.charAt(i))) {
                        endNum = i;
                        break;
                    }
                }
            }
        }
        if (startNum > -1) {
            return new int[]{startNum, endNum};
        } else {
            return null;
        }
    }

    /**
     * Returns the index of the first non-digit character, or -1 for null, empty or all-digit text;
     * "3张" gives 1 and "abc" gives 0.
     */
    public int isNumeric(String str) {
        if (TextUtils.isEmpty(str)) {
            return -1;
        } else {
            for (int i = 0; i < str.length(); i++) {
                if (!Character.isDigit(str.charAt(i))) {
                    return i;
                }
            }
        }
        return -1;
    }

    /**
     * The discount link shows when the order-level reduction parses to a positive integer or the
     * user has picked coupons; "30" shows it, while "12.5" or null fail to parse and count as 0.
     */
    private void updateDiscountDetailHint(List<UserCheckedCouponEntity> userSelectCouponList) {
        DiscountDetailEntity discountDetailEntity = mOrderPayEntity.getDiscountDetailEntity();
        boolean canShow = false;
        if (discountDetailEntity != null) {
            DiscountDetailEntity.DimensionDetailEntity dimensionDetailEntity = discountDetailEntity.getOrderDetailEntity();
            if (dimensionDetailEntity != null && !TextUtils.isEmpty(dimensionDetailEntity.getPrice())) {
                String reduced = dimensionDetailEntity.getReduced();
                int amt = 0;
                try {
                    amt = Integer.parseInt(reduced);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                if (amt > 0) {
                    canShow = true;
                }
            }
        }
        boolean isCheckedCoupon = XesEmptyUtils.isNotEmpty(userSelectCouponList);
        if (canShow || isCheckedCoupon) {
            tvDiscountList.setVisibility(View.VISIBLE);
        } else {
            tvDiscountList.setVisibility(View.GONE);
        }
    }

    /**
     * Same reduction test as updateDiscountDetailHint, but the coupon half reads the server's
     * checked state instead of the user's list.
     */
    private void setIsShowDiscountDetail() {
        DiscountDetailEntity discountDetailEntity = mOrderPayEntity.getDiscountDetailEntity();
        boolean canShow = false;
        if (discountDetailEntity != null) {
            DiscountDetailEntity.DimensionDetailEntity dimensionDetailEntity = discountDetailEntity.getOrderDetailEntity();
            if (dimensionDetailEntity != null && !TextUtils.isEmpty(dimensionDetailEntity.getPrice())) {
                String reduced = dimensionDetailEntity.getReduced();
                int amt = 0;
                try {
                    amt = Integer.parseInt(reduced);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                if (amt > 0) {
                    canShow = true;
                }
            }
        }
        Boolean isCheckedCoupon = false;
        CouponInfoEntity couponInfoEntity = mOrderPayEntity.getCouponInfoEntity();
        if (couponInfoEntity != null && couponInfoEntity.getCheckedState() != 0) {
            isCheckedCoupon = true;
        }
        if (canShow || isCheckedCoupon) {
            tvDiscountList.setVisibility(View.VISIBLE);
        } else {
            tvDiscountList.setVisibility(View.GONE);
        }
    }

    /**
     * productType 201 hides the row and returns before the recommendation flag is set. Otherwise a
     * null entity shows "无可用", checked state 0 shows the coupon text in grey, and any other state
     * shows the discount, such as price 20 as "-¥20".
     */
    private void setCouponInfo(CouponInfoEntity couponInfoEntity) {
        if (productType == 201) {
            rlCouponMain.setVisibility(View.GONE);
            return;
        }
        mIsUseRecommendCoupon = true;
        if (couponInfoEntity == null) {
            tvCouponNumber.setText("无可用");
            tvCouponNumber.setTextColor(getColor(R.color.COLOR_999999));
            tvCouponNumber.setTypeface(Typeface.SANS_SERIF, Typeface.NORMAL);
            tvCouponMessage.setText("");
            buryCouponChoice = 4;
            buryCouponAmt = "0";
            return;
        }
        if (couponInfoEntity.getCheckedState() == 0) {
            tvCouponNumber.setText(couponInfoEntity.getCouponText());
            tvCouponNumber.setTextColor(getColor(R.color.COLOR_999999));
            tvCouponNumber.setTypeface(Typeface.SANS_SERIF, Typeface.NORMAL);
            tvCouponMessage.setText("");
            buryCouponChoice = 4;
            buryCouponAmt = "0";
        } else {
            String price = "-\u00A5" + couponInfoEntity.getPrice();
            buryCouponAmt = "" + couponInfoEntity.getPrice();
            tvCouponNumber.setText(price);
            tvCouponNumber.setTextColor(getColor(R.color._F93834));
            tvCouponNumber.setTypeface(FontUtil.getDinMedium());
            setCheckedCouponDesc(couponInfoEntity.getCouponText());
            buryCouponChoice = 1;
        }
    }

    private void setCheckedCouponDesc(String couponInfoEntity) {
        tvCouponMessage.setText(couponInfoEntity);
    }

    /**
     * Redraws the coupon row after the pager closes: no valid coupons shows "无可用", a recommended
     * choice or any picked coupon shows the total discount, and otherwise the valid count is
     * shown, so 5 reads "5 张可用" with the 5 in red.
     */
    private void setCheckedCouponInfoOnOp(CouponPayEntity couponPayEntity) {
        if (couponPayEntity == null || couponPayEntity.getTotalValidCouponCount() == 0) {
            //无可用
            tvCouponNumber.setText("无可用");
            tvCouponNumber.setTextColor(getColor(R.color.COLOR_999999));
            tvCouponNumber.setTypeface(Typeface.SANS_SERIF, Typeface.NORMAL);
            tvCouponMessage.setText("");
            buryCouponChoice = 4;
            buryCouponAmt = "0";
        } else {
            if (couponPayEntity.getIsRecommend()) {
                String price = "-\u00A5" + couponPayEntity.getTotalDiscountPrice();
                tvCouponNumber.setText(price);
                tvCouponNumber.setTextColor(getColor(R.color._F93834));
                tvCouponNumber.setTypeface(FontUtil.getDinMedium());
                if (mOrderPayEntity.getCouponInfoEntity() != null) {
                    setCheckedCouponDesc(mOrderPayEntity.getCouponInfoEntity().getCouponText());
                }
                buryCouponChoice = 1;
                buryCouponAmt = "" + couponPayEntity.getTotalDiscountPrice();
            } else if (couponPayEntity.getTotalCheckedCouponCount() > 0) {
                String price = "-\u00A5" + couponPayEntity.getTotalDiscountPrice();
                tvCouponNumber.setText(price);
                String couponSelectHint = "已选" + couponPayEntity.getTotalCheckedCouponCount() + "张";
                setCheckedCouponDesc(couponSelectHint);
                tvCouponNumber.setTextColor(getColor(R.color._F93834));
                tvCouponNumber.setTypeface(FontUtil.getDinMedium());
                buryCouponChoice = 2;
                buryCouponAmt = "" + couponPayEntity.getTotalDiscountPrice();
            } else {
                tvCouponNumber.setTextColor(getColor(R.color.COLOR_333333));
                String countStr = String.valueOf(couponPayEntity.getTotalValidCouponCount());
                String couponSelectHint = countStr
                        + " 张可用";
                setSpan(couponSelectHint, 0, countStr.length(), tvCouponNumber);
                tvCouponNumber.setTypeface(Typeface.SANS_SERIF);
                tvCouponMessage.setText("");
                buryCouponChoice = 3;
                buryCouponAmt = "0";

            }
        }
    }

    /**
     * Address results go to setAddressInfo(Intent). For payment results with data the toast is
     * always shown, and status 4 without a presale order and with exitOp 0 opens the order detail
     * and closes this page.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if (requestCode == REQUEST_CODE && resultCode == RESULT_OK) {
            setAddressInfo(data);
        } else if (requestCode == REQUEST_CODE_PAY && resultCode == RESULT_OK) {
            if (data != null) {
                int payStatus = data.getIntExtra("payStatus", 0);
                XesToastUtils.showToast(mContext, "支付已取消，请重新支付");
                if (4 == payStatus && TextUtils.isEmpty(presaleOrderNum) && exitOp == 0) {
                    if (mOrderPayEntity != null) {
                        OrderListDetailActivity.intentTo(mContext, mOrderPayEntity.getOrderNum());
                    }
                    finish();
                }
            }

        }
    }

    /**
     * Applies the address manager result: a JSON address is parsed with fastjson and stored,
     * delAction -1 clears the address on the order and the business object, and setAddressInfo()
     * then redraws from the order. A delete needs a loaded order.
     */
    private void setAddressInfo(Intent data) {
        if (data != null) {
            Bundle bundle = data.getExtras();

            String str = bundle.getString("addressEntity");

            if (!TextUtils.isEmpty(str)) {
                AddressEntity entity = JSON.parseObject(str, new TypeReference<AddressEntity>() {
                });
                showSelectedAddressDataInfo(entity);
            }

            int returnCode = bundle.getInt("delAction");
            if (returnCode == -1) {
                tvAddressName.setText("");
                tvAddressProvince.setText("");
                mOrderPayEntity.setAddressEntity(null);
                mOrderPayBll.selectedAddressEntity(null);
            }
            setAddressInfo();
        }
    }

    /**
     * When an order already exists, the confirm content is hidden and the old-order panel with its
     * detail button is shown instead.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onOldOrderNumEvent(OrderPayEvent.OnConfirmOrderOldOrderNumEvent event) {
        oldOrderNum = event.oldOrderNum;
        //已经有订单需跳转订单列表页
        rlOrderConfirmMain.setVisibility(View.GONE);
        rlToOldOrderPayMain.setVisibility(View.VISIBLE);
    }

    /**
     * Performance monitoring starts here under "orderConfirm" and stops under the same key in
     * onPause.
     */
    @Override
    protected void onResume() {
        super.onResume();

        //数据统计
        if (!isTimesCard()) {
            FunnelMallLoger.getInstance().funnelBackShowLog(FunnelMallLoger.FUNNEL_GORDER);
        }
        XesMonitor.startMonitor("orderConfirm", new XesMonitorConfig().addCpu().addMem().addFps(this));
    }

    @Override
    protected void onPause() {
        super.onPause();
        XesMonitor.endMonitor("orderConfirm", new XesMonitorConfig().addCpu().addMem().addFps(this));
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Must run before initEvent, which attaches listeners to these views; the title bar object is
     * stored in the base class field.
     */
    private void initView() {
        ivHeader = findViewById(R.id.iv_header);
        mTitleBar = new AppTitleBar(this, "确认订单");
        rlAddressInfoMain = findViewById(R.id.rl_orderconfirm_addressinfo_main);
        rlAddressInfoAdd = findViewById(R.id.rl_orderconfirm_addressinfo_add);
        rlAddressInfoDefault = findViewById(R.id.ll_orderconfirm_addressinfo_default);
        tvAddressName = findViewById(R.id.tv_orderconfirm_adddressinfo_username);
        tvAddressProvince = findViewById(R.id.tv_orderconfirm_adddressinfo_province);
        vAppTitleBarWrap = findViewById(R.id.icde_app_title_main_wrap);
        tvPayHint = findViewById(R.id.tv_xesmall_order_confirm_customer_service);
        rlCouponMain = findViewById(R.id.rl_orderconfirm_coupon_main);
        tvCouponMessage = findViewById(R.id.tv_orderconfirm_coupon_message);
        tvCouponNumber = findViewById(R.id.tv_orderconfirm_coupon_number);
        alvOrderCourse = findViewById(R.id.alv_orderconfirm_courselist_main);
        tvTotalPriceInfo = findViewById(R.id.tv_orderconfirm_totalprice_info);
        lvPayInfo = findViewById(R.id.lv_orderconfirm_payinfo);
        tvDiscountList = findViewById(R.id.tv_order_confirm_detail_discount);
        tvOrderLastTotalPrice = findViewById(R.id.tv_orderconfirm_order_last_totalprice);
        rlToOldOrderPayMain = findViewById(R.id.rl_order_confirm_oldordernum_main);
        rlOrderConfirmMain = findViewById(R.id.rl_orderconfirm_main);
        btnToOrderDetail = findViewById(R.id.btn_to_order_info);
        llBalanceAndAgreementContainer = findViewById(R.id.ll_order_balance_agreement_container);
        rlPrepaidCardContainer = findViewById(R.id.rl_gift_card_container);
        tvPrepaidCardStatus = findViewById(R.id.tv_pre_paid_card_status);
        tvPrepaidCard = findViewById(R.id.tv_selected_card_hint);
        tvAgreement = findViewById(R.id.tv_order_confirm_agreement);
        // The price list gets a vertical layout manager, and its nested scrolling is off so it
        // scrolls with the page.
        lvPayInfo.setLayoutManager(new LinearLayoutManager(mContext));
        lvPayInfo.setNestedScrollingEnabled(false);
        payTv = findViewById(R.id.tv_xesmall_order_confirm_pay);
        llShowPayInfo = findViewById(R.id.ll_show_payinfo);
        tvCopePriceTip = findViewById(R.id.tv_orderconfirm_cope_price_tip);
        tvAddressOrderHint = findViewById(R.id.tv_address_order_hint);
        tvContractBtn = findViewById(R.id.tv_orderconfirm_contract_btn);
        tvContractDesc = findViewById(R.id.tv_orderconfirm_contract_desc);
        ivContractSelect = findViewById(R.id.iv_orderconfirm_contract_select);
        vContractMain = findViewById(R.id.ll_orderconfirm_contract_main);

        mTitleBar.setBtnBackDrawable(R.drawable.mall_icon_back_black_28);
        mTitleBar.setTitleBackGround(getResources().getColor(R.color.COLOR_F7F7F8));
    }

    /**
     * The static launchers put only the extras they take; parserIntentData supplies defaults for
     * the rest, and int promotion values are read directly by getIntExtra.
     */
    public static void openOrderConfirmActivity(Context mContext, String courseId, int productType, int promotionType, int promotionId, String whereFrom) {
        Intent intent = new Intent();
        intent.putExtra("courseIds", courseId);
        intent.putExtra("whereFrom", whereFrom);
        intent.putExtra("productType", productType);
        intent.putExtra("promotionType", promotionType);
        intent.putExtra("promotionId", promotionId);
        intent.setClass(mContext, OrderConfirmActivity.class);
        mContext.startActivity(intent);
    }

    /**
     * Same as the launcher above, plus a source value for the order request and analytics.
     */
    public static void openOrderConfirmActivity(Context mContext, String courseId, int productType, int promotionType, int promotionId, String whereFrom, String source) {
        Intent intent = new Intent();
        intent.putExtra("courseIds", courseId);
        intent.putExtra("whereFrom", whereFrom);
        intent.putExtra("productType", productType);
        intent.putExtra("promotionType", promotionType);
        intent.putExtra("promotionId", promotionId);
        intent.putExtra("source", source);
        intent.setClass(mContext, OrderConfirmActivity.class);
        mContext.startActivity(intent);
    }

    /**
     * Plain launch without promotion data, so promotionType stays 0 and promotionId stays null.
     */
    public static void openOrderConfirmActivity(Context mContext, String courseId, int productType, String whereFrom) {
        Intent intent = new Intent();
        intent.putExtra("courseIds", courseId);
        intent.putExtra("whereFrom", whereFrom);
        intent.putExtra("productType", productType);
        intent.setClass(mContext, OrderConfirmActivity.class);
        mContext.startActivity(intent);
    }

    /**
     * Plain launch with a source value.
     */
    public static void openOrderConfirmSourceActivity(Context mContext, String courseId, int productType, String whereFrom, String source) {
        Intent intent = new Intent();
        intent.putExtra("courseIds", courseId);
        intent.putExtra("whereFrom", whereFrom);
        intent.putExtra("productType", productType);
        intent.putExtra("source", source);
        intent.setClass(mContext, OrderConfirmActivity.class);
        mContext.startActivity(intent);
    }

    /**
     * Presale launch: a non-empty presale number makes onOrderPay submit even when the order
     * already has a number.
     */
    public static void openOrderConfirmActivity(Context mContext, String courseId, int productType, String presaleOrderNum, String whereFrom) {
        Intent intent = new Intent();
        intent.putExtra("courseIds", courseId);
        intent.putExtra("whereFrom", whereFrom);
        intent.putExtra("productType", productType);
        intent.putExtra("presaleOrderNum", presaleOrderNum);
        intent.setClass(mContext, OrderConfirmActivity.class);
        mContext.startActivity(intent);
    }

    /**
     * Groupon launch carrying the groupon id, its order number and the student type for the order
     * request.
     */
    public static void openGroupOnOrderConfirmActivity(Context mContext, String courseId, int productType, int grouponId
            , String grouponOrderNum, int isNewStuType, String whereFrom) {
        Intent intent = new Intent();
        intent.putExtra("courseIds", courseId);
        intent.putExtra("whereFrom", whereFrom);
        intent.putExtra("productType", productType);
        intent.putExtra("grouponId", grouponId);
        intent.putExtra("grouponOrderNum", grouponOrderNum);
        intent.putExtra("isNewStuType", isNewStuType);
        intent.setClass(mContext, OrderConfirmActivity.class);
        mContext.startActivity(intent);
    }

    /**
     * Groupon launch whose batch ids replace the extra data sent at submit time.
     */
    public static void openGroupOnOrderConfirmWithBatchIds(Context mContext, String courseId, int productType, int grouponId
            , String grouponOrderNum, int isNewStuType, String whereFrom, String batchIds) {
        Intent intent = new Intent();
        intent.putExtra("courseIds", courseId);
        intent.putExtra("whereFrom", whereFrom);
        intent.putExtra("productType", productType);
        intent.putExtra("grouponId", grouponId);
        intent.putExtra("grouponOrderNum", grouponOrderNum);
        intent.putExtra("isNewStuType", isNewStuType);
        intent.putExtra("batchIds", batchIds);
        intent.setClass(mContext, OrderConfirmActivity.class);
        mContext.startActivity(intent);
    }

    /**
     * productType 230 marks a times card, which changes funnel logging and which bury id field
     * carries the ids.
     */
    private boolean isTimesCard() {
        return productType == 230;
    }

    private boolean isTheMaticTimesCard() {
        return isTimesCard() && !TextUtils.isEmpty(mWhereFrom) && mWhereFrom.equals("thematic");
    }

    private void setProductPrice() {
        List<OrderPayInfoEntity> orderPayInfoEntitys = mOrderPayEntity.getLstPriceInfoEntity();
        if (orderPayInfoEntitys != null && orderPayInfoEntitys.size() > 0) {
            for (int i = 0; i < orderPayInfoEntitys.size(); i++) {
                if (1 == orderPayInfoEntitys.get(i).getType()) {
                    break;
                }
            }
        }

        // Runs before setPayInfo in fillData, so for orderType 5 the first price row is removed
        // from the order's list before it is drawn.
        if (mOrderPayEntity.getOrderType() == 5) {
            mOrderPayEntity.getLstPriceInfoEntity().remove(0);
        }
    }

    /**
     * The coupon row's parent is made visible on every fill; setCouponInfo may still hide the row
     * itself.
     */
    private void setProductDiscountHint() {
        ((ViewGroup) rlCouponMain.getParent()).setVisibility(View.VISIBLE);
    }

    /**
     * Clears the card id, total and chosen set, reusing the set object when it exists.
     */
    private void resetCheckedPrePaidCardInfo() {
        prePaidCardId = "";
        cardTotalPrice = 0;
        if (prePaidCardSet == null) {
            prePaidCardSet = new HashSet<>();
        } else {
            prePaidCardSet.clear();
        }
    }

    /**
     * A null address shows the add row. Otherwise the new address keeps the previous address's
     * order hint and is stored on both the order and the business object; setAddressInfo() then
     * redraws the final text.
     */
    private void showSelectedAddressDataInfo(AddressEntity addressEntity) {
        if (addressEntity == null) {
            rlAddressInfoAdd.setVisibility(View.VISIBLE);
            rlAddressInfoDefault.setVisibility(View.GONE);
        } else {
            rlAddressInfoAdd.setVisibility(View.GONE);
            rlAddressInfoDefault.setVisibility(View.VISIBLE);
            tvAddressName.setText(addressEntity.getName() + " " + addressEntity.getPhone());
            if (mOrderPayEntity != null && mOrderPayEntity.getAddressEntity() != null) {
                addressEntity.setOrderHint(mOrderPayEntity.getAddressEntity().getOrderHint());
            }
            tvAddressProvince.setText(addressEntity.getCityAddress() + " " + addressEntity.getAddressDetail());
            if (mOrderPayEntity != null) {
                mOrderPayEntity.setAddressEntity(addressEntity);
            }

            mOrderPayBll.selectedAddressEntity(addressEntity);
        }
    }

    /**
     * Each listed status sends its own show event: 55150 to 55152 share one event with the code as
     * its value, the others send the message, and other codes send nothing.
     */
    private void showPayFailBury(int type, String msg) {
        switch (type) {
            case 55150:
            case 55151:
            case 55152:
                BuryUtil.show(R.string.show_02_07_026, "" + type);
                break;
            case 55302:
                BuryUtil.show(R.string.show_02_07_022, msg);
                break;
            case 55304:
                BuryUtil.show(R.string.show_02_07_019, msg);
                break;
            case 55308:
                BuryUtil.show(R.string.show_02_07_020, msg);
                break;
            case 55310:
                BuryUtil.show(R.string.show_02_07_021, msg);
                break;
            default:
                break;
        }
    }

    //统计页面来源
    @Override
    protected Object getPvBuryParams() {
        JSONObject jsonObject = new JSONObject();
        try {
            if (orderType == 13) {
                if (mOrderPayEntity != null && mOrderPayEntity.getOrderConfirmCourseList() != null) {
                    jsonObject.put("coupon_source_id", couponSource);
                    String stuId = UserBll.getInstance().getMyUserInfoEntity().getStuId();
                    jsonObject.put("stu_id", stuId);

                    StringBuilder sbCounponIds = new StringBuilder();

                    List<List<CourseMallEntity>> productEntry = mOrderPayEntity.getOrderConfirmCourseList();
                    for (List<CourseMallEntity> entry : productEntry) {
                        if (entry != null) {
                            for (CourseMallEntity orderConfirmSingleCourseEntity : entry) {

                                if (orderConfirmSingleCourseEntity instanceof ExpandCouponEntity) {
                                    sbCounponIds.append(((ExpandCouponEntity) orderConfirmSingleCourseEntity).getProductId());
                                    sbCounponIds.append(",");
                                }
                            }
                        }

                    }
                    // Drops the trailing comma left by the loop; with no coupon items the string
                    // stays empty.
                    int len = sbCounponIds.length();
                    if (len > 0) {
                        sbCounponIds.setLength(len - 1);
                    }
                    jsonObject.put("coupon_ids", sbCounponIds);
                }
            } else {

                if (mOrderPayEntity != null) {
                    if (mOrderPayEntity.getOrderConfirmCourseList() != null) {
                        JSONArray jsonArray = new JSONArray();
                        List<List<CourseMallEntity>> productEntry = mOrderPayEntity.getOrderConfirmCourseList();
                        for (List<CourseMallEntity> entry : productEntry) {
                            if (entry != null) {
                                for (CourseMallEntity course : entry) {
                                    if (course == null) {
                                        continue;
                                    }
                                    JSONObject courseData = new JSONObject();
                                    courseData.put("course_id", course.getCourseID());
                                    courseData.put("original_price", course.getCoursePrice());
                                    courseData.put("price", course.getRealPrice());
                                    if (course instanceof OrderConfirmCourseEntity) {
                                        courseData.put("source_id", ((OrderConfirmCourseEntity) course).getSourceId());
                                        courseData.put("details_promotion_type", ((OrderConfirmCourseEntity) course).getPromotionType());
                                        courseData.put("promotion_amt", ((OrderConfirmCourseEntity) course).getPromotionAmt());
                                    }

                                    jsonArray.put(courseData);
                                }
                            }
                            jsonObject.put("list", jsonArray);
                        }
                    }

                    jsonObject.put("order_source", mOrderPayEntity.getOrderSource());

                    jsonObject.put("coupon_choice", buryCouponChoice);
                    jsonObject.put("coupon_amt", buryCouponAmt);
                }
            }
            if (!TextUtils.isEmpty(buryMapJson)) {
                jsonObject.put("buryMap", buryMapJson);
            }
            if (!TextUtils.isEmpty(source)) {
                jsonObject.put("source", source);
            }
        } catch (Exception e) {
            XrsCrashReport.postCatchedException(e);
        }


        return jsonObject.toString();
    }

    /**
     * Sends the sign-up click with the same per-course data as the page view plus the preaction
     * values; "list" is always present, empty when no order is loaded.
     */
    void buryClickSignUp() {
        JSONObject jsonObject = new JSONObject();
        try {
            JSONArray jsonArray = new JSONArray();
            jsonObject.put("list", jsonArray);
            if (mOrderPayEntity != null) {
                if (mOrderPayEntity.getOrderConfirmCourseList() != null) {
                    List<List<CourseMallEntity>> productEntry = mOrderPayEntity.getOrderConfirmCourseList();
                    for (List<CourseMallEntity> entry : productEntry) {
                        if (entry != null) {

                            for (CourseMallEntity course : entry) {
                                if (course == null) {
                                    continue;
                                }
                                JSONObject courseData = new JSONObject();
                                courseData.put("course_id", course.getCourseID());
                                courseData.put("original_price", course.getCoursePrice());
                                courseData.put("price", course.getRealPrice());
                                if (course instanceof OrderConfirmCourseEntity) {
                                    courseData.put("source_id", ((OrderConfirmCourseEntity) course).getSourceId());
                                    courseData.put("details_promotion_type", ((OrderConfirmCourseEntity) course).getPromotionType());
                                    courseData.put("promotion_amt", ((OrderConfirmCourseEntity) course).getPromotionAmt());
                                }

                                jsonArray.put(courseData);
                            }
                        }
                    }
                }

                jsonObject.put("order_source", mOrderPayEntity.getOrderSource());

                jsonObject.put("coupon_choice", buryCouponChoice);
                jsonObject.put("coupon_amt", buryCouponAmt);

                jsonObject.put("cart-preaction", cartPreaction);
                jsonObject.put("order-preaction", orderPreaction);
            }
            if (!TextUtils.isEmpty(buryMapJson)) {
                jsonObject.put("buryMap", buryMapJson);
            }
            if (!TextUtils.isEmpty(source)) {
                jsonObject.put("source", source);
            }
        } catch (Exception e) {
            XrsCrashReport.postCatchedException(e);
        }

        XrsBury.clickBury4id("click_02_07_005", jsonObject.toString());
    }

    private String getBizType() {
        return courseType;

    }

    /**
     * Converts the numeric productType to its name through CourseTypeConvert.
     */
    private String getProductType() {
        return CourseTypeConvert.getProductTypeNameByProductType(productType + "");
    }

    void buryClickAddress() {
        BuryUtil.click(R.string.xesmall_click_02_07_001, getProductType(), getBuryCourseId(), getBuryCardId(), promotionId, getBizType());
    }

    /**
     * Card ids are sent only for times cards and course ids only for other orders; the regex
     * strips every "-digits" suffix, so "101-2,205-7" becomes "101,205".
     */
    private String getBuryCardId() {
        String courseIds = mCourseIds;
        return !isTimesCard() || TextUtils.isEmpty(courseIds) ? "" : courseIds.replaceAll("-\\d+", "");
    }

    private String getBuryCourseId() {
        String courseIds = mCourseIds;
        return isTimesCard() || TextUtils.isEmpty(courseIds) ? "" : courseIds.replaceAll("-\\d+", "");
    }

    /**
     * Uses the course ids from the launch parameters when available; otherwise, as for times
     * cards, it joins the non-empty course ids of every group in the loaded order, or returns "".
     */
    private String getOrderTotalCourseId() {
        String buryCourseId = getBuryCourseId();
        if (!TextUtils.isEmpty(buryCourseId)) {
            return buryCourseId;
        }
        if (mOrderPayEntity == null) {
            return "";
        }

        List<List<CourseMallEntity>> productEntry = mOrderPayEntity.getOrderConfirmCourseList();
        if(productEntry == null || productEntry.isEmpty()){
            return "";
        }
        StringBuilder sbCounponIds = new StringBuilder();

        for(int i =0;i<productEntry.size();i++){
            List<CourseMallEntity> orderConfirmSingleCourseEntityList = productEntry.get(i);
            if(XesEmptyUtils.isEmpty(orderConfirmSingleCourseEntityList)){
                continue;
            }
            for(int j =0;j<orderConfirmSingleCourseEntityList.size();j++){
                OrderConfirmSingleCourseEntity orderConfirmSingleCourseEntity = new OrderConfirmSingleCourseEntity();
                if(orderConfirmSingleCourseEntityList.get(j) == null || TextUtils.isEmpty(orderConfirmSingleCourseEntityList.get(j).getCourseID())){
                    continue;
                }
                if(sbCounponIds.length() > 0){
                    sbCounponIds.append(",");
                }
                sbCounponIds.append(orderConfirmSingleCourseEntityList.get(j).getCourseID());
            }
        }

        String mCourseIds = sbCounponIds.toString();
        if (TextUtils.isEmpty(mCourseIds)) {
            return "";
        }
        return mCourseIds;
    }

    void buryClickCoupon() {
        BuryUtil.click(R.string.click_02_07_027, getOrderTotalCourseId(), cartPreaction, orderPreaction);
    }

    void buryClickDiscountDetail() {
        BuryUtil.click(R.string.click_02_07_032, getOrderTotalCourseId(), cartPreaction, orderPreaction);
    }

    //计算拆满，刷新界面数据
    private void updateSelectedCouponInfo(CouponPayEntity couponPayEntity, List<UserCheckedCouponEntity> totalSelectCouponList) {
        setCheckedCouponInfoOnOp(couponPayEntity);
        checkedCouponList = totalSelectCouponList;

        requestRecalculateOrderPrice();
    }

    /**
     * Returns the id of the first course in the first group, or "" when no order or group is
     * present.
     */
    private String getFirstCourseId() {
        if (mOrderPayEntity == null) {
            return "";
        }

        List<List<CourseMallEntity>> productEntry = mOrderPayEntity.getOrderConfirmCourseList();
        if (productEntry == null || productEntry.isEmpty()) {
            return "";
        }
        String courseId = "";
        List<CourseMallEntity> orderConfirmSingleCourseEntityList = productEntry.get(0);
        if (!XesEmptyUtils.isEmpty(orderConfirmSingleCourseEntityList)) {
            CourseMallEntity orderConfirmSingleCourseEntity = orderConfirmSingleCourseEntityList.get(0);
            if (orderConfirmSingleCourseEntity != null) {
                courseId = orderConfirmSingleCourseEntity.getCourseID();
            }
        }
        return courseId;
    }

    //重新拉去订单，更新优惠券服务状态
    private void updatePpcAndCouponState() {
        if (mOrderPayBll != null) {
            mOrderPayBll.updatePpcAndCouponStatus(source, promotionInfos, mCourseIds, orderType, productType, grouponId, grouponOrderNum, isNewStuTye,
                    presaleOrderNum, promotionType, promotionId, new AbstractBusinessDataCallBack() {
                        @Override
                        public void onDataSucess(Object... objData) {
                            OrderPayEntity data = (OrderPayEntity) objData[0];
                            fillData(data);
                        }
                    });
        }
    }

    //礼品卡、优惠券变化后重新计算订单价格
    private void requestRecalculateOrderPrice() {
        String reduced = null;
        DiscountDetailEntity discountDetailEntity = mOrderPayEntity.getDiscountDetailEntity();
        if (discountDetailEntity != null && discountDetailEntity.getOrderDetailEntity() != null) {
            reduced = discountDetailEntity.getOrderDetailEntity().getReduced();
        }
        mOrderPayBll.recalculateOrderPrice(mOrderPayEntity.getUcProdInfo(), checkedCouponList, prePaidCardSet,
                0, reduced, orderPriceCallBack);
    }

    //优惠券重置
    private void resetCheckedCouponInfo() {
        if (checkedCouponList == null) {
            checkedCouponList = new ArrayList<>();
        } else {
            checkedCouponList.clear();
        }
        mIsUseRecommendCoupon = true;
    }

    /**
     * Collects launch parameters as strings and turns them into the JSON that start() reads;
     * source defaults to "1", and the other values default to "" apart from the preaction and
     * batch fields.
     */
    public static class Builder {
        String courseIds = "";
        String whereFrom = "";
        String productType = "";
        String grouponId = "";
        String grouponOrderNum = "";
        String isNewStuType = "";
        String courseType = "";
        String promotionId = "";
        String promotionType = "";
        String presaleOrderNum = "";
        String source = "1";

        String cartPreaction;
        String orderPreaction;
        String batchIds;

        public String getBatchIds() {
            return batchIds;
        }

        public Builder setBatchIds(String batchIds) {
            this.batchIds = batchIds;
            return this;
        }

        public String getCartPreaction() {
            return cartPreaction;
        }

        public Builder setCartPreaction(String cartPreaction) {
            this.cartPreaction = cartPreaction;
            return this;
        }

        public String getOrderPreaction() {
            return orderPreaction;
        }

        public Builder setOrderPreaction(String orderPreaction) {
            this.orderPreaction = orderPreaction;
            return this;
        }

        public String getCourseIds() {
            return courseIds;
        }

        public Builder setCourseIds(String courseIds) {
            this.courseIds = courseIds;
            return this;
        }

        public String getWhereFrom() {
            return whereFrom;
        }

        public Builder setWhereFrom(String whereFrom) {
            this.whereFrom = whereFrom;
            return this;
        }

        public String getProductType() {
            return productType;
        }

        public Builder setProductType(String productType) {
            this.productType = productType;
            return this;
        }

        public String getGrouponId() {
            return grouponId;
        }

        public Builder setGrouponId(String grouponId) {
            this.grouponId = grouponId;
            return this;
        }

        public String getGrouponOrderNum() {
            return grouponOrderNum;
        }

        public Builder setGrouponOrderNum(String grouponOrderNum) {
            this.grouponOrderNum = grouponOrderNum;
            return this;
        }

        public String getIsNewStuType() {
            return isNewStuType;
        }

        public Builder setIsNewStuType(String isNewStuType) {
            this.isNewStuType = isNewStuType;
            return this;
        }

        public String getCourseType() {
            return courseType;
        }

        public Builder setCourseType(String courseType) {
            this.courseType = courseType;
            return this;
        }

        public String getPromotionId() {
            return promotionId;
        }

        public Builder setPromotionId(String promotionId) {
            this.promotionId = promotionId;
            return this;
        }

        public String getPromotionType() {
            return promotionType;
        }

        public Builder setPromotionType(String promotionType) {
            this.promotionType = promotionType;
            return this;
        }

        public String getPresaleOrderNum() {
            return presaleOrderNum;
        }

        public Builder setPresaleOrderNum(String presaleOrderNum) {
            this.presaleOrderNum = presaleOrderNum;
            return this;
        }

        public String getSource() {
            return source;
        }

        public Builder setSource(String source) {
            this.source = source;
            return this;
        }

        /**
         * org.json drops a key whose value is null, so unset preaction and batch values are absent
         * from the result; a put failure is logged and the partial object is returned.
         */
        public JSONObject build() {
            JSONObject rst = new JSONObject();
            try {
                rst.put("courseIds", courseIds);
                rst.put("whereFrom", whereFrom);
                rst.put("productType", productType);
                rst.put("grouponId", grouponId);
                rst.put("grouponOrderNum", grouponOrderNum);
                rst.put("isNewStuType", isNewStuType);
                rst.put("courseType", courseType);
                rst.put("promotionId", promotionId);
                rst.put("promotionType", promotionType);
                rst.put("presaleOrderNum", presaleOrderNum);
                rst.put("cartPreaction", cartPreaction);
                rst.put("orderPreaction", orderPreaction);
                rst.put("batchIds", batchIds);
                rst.put("source", source);
            } catch (Exception e) {
                e.printStackTrace();
            }
            return rst;
        }
    }

    /**
     * Copies known keys from the JSON into String extras with "" defaults ("1" for source); a null
     * JSON object starts the page with no extras. parserIntentData re-parses promotionType and
     * reads promotionId from these strings.
     */
    public static void start(Context mContext, JSONObject jsonObject) {
        Intent intent = new Intent();
        if (jsonObject != null) {
            intent.putExtra("courseIds", jsonObject.optString("courseIds", ""));
            intent.putExtra("whereFrom", jsonObject.optString("whereFrom", ""));
            intent.putExtra("productType", jsonObject.optString("productType", ""));
            intent.putExtra("grouponId", jsonObject.optString("grouponId", ""));
            intent.putExtra("grouponOrderNum", jsonObject.optString("grouponOrderNum", ""));
            intent.putExtra("isNewStuType", jsonObject.optString("isNewStuType", ""));
            intent.putExtra("promotionType", jsonObject.optString("promotionType", ""));
            intent.putExtra("promotionId", jsonObject.optString("promotionId", ""));
            intent.putExtra("presaleOrderNum", jsonObject.optString("presaleOrderNum", ""));
            intent.putExtra("courseType", jsonObject.optString("courseType", ""));
            intent.putExtra("promotionInfos", jsonObject.optString("promotionInfos", ""));
            intent.putExtra("source", jsonObject.optString("source", "1"));
            intent.putExtra("cardburyParam" , jsonObject.optString("cardburyParam"));
            intent.putExtra("orderPreaction" , jsonObject.optString("orderPreaction"));
            intent.putExtra("cartPreaction" , jsonObject.optString("cartPreaction"));
            intent.putExtra("batchIds" , jsonObject.optString("batchIds"));
        }
        intent.setClass(mContext, OrderConfirmActivity.class);
        mContext.startActivity(intent);
    }
}
