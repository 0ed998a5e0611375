/*
 * Drives the order-confirmation screen: it reads the order parameters from the launching Intent or
 * a JSON extra, asks OrderConfirmBll for the confirm data, and renders the price, address, coupon,
 * presale and contract sections once an OnConfirmOrderEvent arrives. Most of the state lives in
 * mOrderPayEntity, which fillData installs and which the address, coupon and pay flows then read
 * and update. Tapping pay checks the contract box and submits through orderNumCallBack, which
 * opens the pay screen for a result. Address choice and payment results come back through
 * onActivityResult, coupon choice and order-state changes through EventBus subscribers, and
 * analytics "bury" calls are made along the way.
 */
package com.evrirex.parentsmeeting.modules.xesmall.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import androidx.annotation.NonNull;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.TypeReference;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.evrirex.common.base.AbstractBusinessDataCallBack;
import com.evrirex.common.base.BaseCacheData;
import com.evrirex.common.base.XesActivity;
import com.evrirex.common.base.XrsCrashReport;
import com.evrirex.common.business.UserBll;
import com.evrirex.common.event.AppEvent;
import com.evrirex.common.event.MiniEvent;
import com.evrirex.common.logerhelper.XesMobAgent;
import com.evrirex.common.route.EvriRexRouter;
import com.evrirex.lib.analytics.umsagent.UmsAgentManager;
import com.evrirex.lib.framework.utils.JsonUtil;
import com.evrirex.lib.framework.utils.ListUtil;
import com.evrirex.lib.framework.utils.XESToastUtils;
import com.evrirex.parentsmeeting.modules.xesmall.R;
import com.evrirex.parentsmeeting.modules.xesmall.activity.item.OrderConfirmCourseGroupItem;
import com.evrirex.parentsmeeting.modules.xesmall.activity.item.OrderConfirmPayInfoItem;
import com.evrirex.parentsmeeting.modules.xesmall.business.FunnelMallLoger;
import com.evrirex.parentsmeeting.modules.xesmall.business.OrderConfirmBll;
import com.evrirex.parentsmeeting.modules.xesmall.coursecart.entity.CartVerifyResultEntity;
import com.evrirex.parentsmeeting.modules.xesmall.coursecart.utils.CartAlertDialogUtil;
import com.evrirex.parentsmeeting.modules.xesmall.entity.AddressEntity;
import com.evrirex.parentsmeeting.modules.xesmall.entity.CouponEntity;
import com.evrirex.parentsmeeting.modules.xesmall.entity.CourseGrouponInfoEntity;
import com.evrirex.parentsmeeting.modules.xesmall.entity.CourseMallEntity;
import com.evrirex.parentsmeeting.modules.xesmall.entity.CourseMallTeacherEntity;
import com.evrirex.parentsmeeting.modules.xesmall.entity.OrderConfirmBuryEntity;
import com.evrirex.parentsmeeting.modules.xesmall.entity.OrderConfirmItemEntity;
import com.evrirex.parentsmeeting.modules.xesmall.entity.OrderPayContractEntity;
import com.evrirex.parentsmeeting.modules.xesmall.entity.OrderPayEntity;
import com.evrirex.parentsmeeting.modules.xesmall.entity.OrderPayInfoEntity;
import com.evrirex.parentsmeeting.modules.xesmall.entity.PreSaleEntity;
import com.evrirex.parentsmeeting.modules.xesmall.event.CouponEvent;
import com.evrirex.parentsmeeting.modules.xesmall.event.OrderPayEvent;
import com.evrirex.parentsmeeting.modules.xesmall.utils.BuryUtil;
import com.evrirex.ui.adapter.AdapterItemInterface;
import com.evrirex.ui.adapter.CommonAdapter;
import com.evrirex.ui.adapter.RCommonAdapter;
import com.evrirex.ui.dataload.DataLoadEntity;
import com.evrirex.ui.widget.AppTitleBar;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONObject;
import org.xutils.common.util.DensityUtil;

/**
 * 确认订单
 */
@Route(path = "/xesmallOrderConfirm/xrsmodule")
public class OrderConfirmActivity extends XesActivity {
    /**
     * Presale rows: fillData's presale helpers show, fill and colour these according to the stage
     * reported by PreSaleEntity.
     */
    RelativeLayout rlPreOneInfo;
    RelativeLayout rlPreTwoInfo;
    TextView tvPreProductPrice;
    TextView tvPreOneHint;
    TextView tvPreOnePrice;
    TextView tvPreTwoHint;
    TextView tvPreTwoPrice;
    RelativeLayout rlPreProductPrice;
    ViewGroup preSaleLayout;
    TextView tvPreTwoDate;
    TextView tvOneSaleHint;
    /**
     * Presale order number from the launch data. When it is non-empty, onOrderPay does not
     * shortcut to the order detail screen and onActivityResult does not auto-finish after
     * payStatus 4.
     */
    String presaleOrderNum;
    TextView tvAgreement;
    View vAgreementTop;
    View vAgreementBottom;
    TextView tvContractDesc;
    TextView tvContractBtn;
    ImageView ivContractSelect;
    View vProductLine;
    View vContractMain;
    /**
     * Resolved once in initData; setStepOneInfo and setStepTwoInfo use them to mark the current
     * presale stage in red and the other stage in grey.
     */
    int redColor;
    int greColor;
    Drawable bgGrey;
    int bgWhite;
    Button btnPay;
    View llShowPayInfo;
    private TextView tvOrderLastTotalPrice;
    TextView tvCopePriceTip;
    /**
     * Request code for the address manager started from the two address rows; onActivityResult
     * matches it to parse the chosen address.
     */
    int REQUEST_CODE = 10;
    /**
     * Request code passed to OrderPayActivity by orderNumCallBack; onActivityResult matches it to
     * read "payStatus".
     */
    private int REQUEST_CODE_PAY = 11;

    private NestedScrollView svOrderConfirm;
    private RelativeLayout rlAddressInfoMain;
    private RelativeLayout rlCouponMain;
    TextView tvAddressOrderHint;
    TextView tvPayHint;
    private RelativeLayout rlToOldOrderPayMain;
    private RelativeLayout rlOrderConfirmMain;
    private Button btnToOrderDetail;
    private LinearLayout rlAddressInfoAdd;
    private LinearLayout rlAddressInfoDefault;
    private TextView tvAddressName;
    private TextView tvAddressDetail;
    private TextView tvAddressProvince;
    private TextView tvCouponTip;
    private TextView tvCouponMessage;
    private TextView tvCouponNumber;
    private ListView alvOrderCourse;
    private TextView tvTotalPriceInfo;
    private RecyclerView lvPayInfo;

    private OrderConfirmBll mOrderPayBll;
    /**
     * Confirm data currently shown. It is null until fillData runs, and the click handlers and
     * onActivityResult check it before use. orderNumCallBack writes the created order number into
     * it.
     */
    private OrderPayEntity mOrderPayEntity;
    /**
     * Comma-separated "courseId-priceId" pairs, for example "12-34,56-78"; getCourseId,
     * getBuryCourseId and getBuryCardId strip the price part.
     */
    private String mCourseIds;
    private String mWhereFrom;
    private DataLoadEntity mOrderConfirmLoadData;
    /**
     * Existing order number delivered by OnConfirmOrderOldOrderNumEvent; btnToOrderDetail opens
     * it.
     */
    private String oldOrderNum;

    /**
     * setPayInfo calls updateData on this adapter when it is non-null, and otherwise binds a new
     * RCommonAdapter held in payInfoAdapter.
     */
    private CommonAdapter<OrderPayInfoEntity> mPayInfoAdapter;
    RCommonAdapter<OrderPayInfoEntity> payInfoAdapter;
    /**
     * Product type from the launch data; 230 switches the screen and analytics to the times-card
     * path (see isTimesCard).
     */
    private int productType;
    private String grouponOrderNum;
    private int grouponId;
    private String courseType;//课程类型
    private String promotionInfos;
    private String extra;
    /**
     * Funnel path read only from the JSON extra "literpath1"; initData appends "_mallOrder" when
     * it ends with "cardCenter".
     */
    private String literPath;
    private String timeCardTags;
    private String promotionId;
    private int promotionType;//活动类型
    /**
     * Read from the JSON extra; passed to OrderPayActivity, and only when it is 0 does a payStatus
     * 4 result open the order detail screen and finish.
     */
    private int exitOp;
    /**
     * Sent to the address manager as "useType" in both address click handlers.
     */
    int USE_TYPE = 1;
    /**
     * Read from "isNewStuType" (Intent) or "isNewStuTye" (JSON), with -1 when absent, and passed
     * to getOrderConfirm.
     */
    int isNewStuTye = -1;

    /**
     * Prebuilt analytics payload from "cardburyParam". When non-empty, the page and sign-up bury
     * calls send it as is instead of building an OrderConfirmBuryEntity.
     */
    private String cardBuryStr;
    /**
     * Entry source sent to both the confirm and pay requests and to every bury call; start() and
     * Builder default it to "1".
     */
    private String source;
    private String proDuctPrice = "";

    /**
     * Registers with EventBus before initData starts the request, so the confirm-data event is not
     * missed. initView must come first, because initListener and initData use the views it looks
     * up.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_order_confirm);
        EventBus.getDefault().register(this);
        initView();
        initListener();
        initData();
    }

    /**
     * 页面初始化初始化数据
     */
    private void initData() {
        // Colours and drawables are resolved once here and reused by the presale stage styling.
        redColor = getResources().getColor(R.color.COLOR_F13232);
        greColor = getResources().getColor(R.color.COLOR_999999);
        bgGrey = getResources().getDrawable(R.drawable.shpe_xesmall_left_line_2dp_red);
        bgWhite = getResources().getColor(R.color.COLOR_FFFFFF);
        // Loader state tied to the rl_orderconfirm_main container, passed into getOrderConfirm so
        // the Bll can drive the loading view.
        mOrderPayBll = new OrderConfirmBll(mContext);
        mOrderConfirmLoadData = new DataLoadEntity(R.id.rl_orderconfirm_main, 4)
                .setOverrideBackgroundColor();
        // Must run before the request, which uses every launch parameter that getIntentData
        // resolves.
        getIntentData();
        // Without a logged-in student ID the screen shows a toast and closes without requesting
        // any data.
        if (UserBll.getInstance().getMyUserInfoEntity().getStuIdLogin() == null) {
            XESToastUtils.showToast("登陆异常");
            finish();
            return;
        }
        // Starts the confirm-data load. Rendering happens later in onOrderConfirmData, not here.
        mOrderPayBll.getOrderConfirm(source, promotionInfos, mCourseIds, productType, grouponId, grouponOrderNum, isNewStuTye, presaleOrderNum, promotionType, promotionId, mOrderConfirmLoadData);
        mOrderPayBll.setWhereFrom(mWhereFrom);
        // Example: a literPath of "a_cardCenter" becomes "a_cardCenter_mallOrder" after the funnel
        // logger is re-initialised, and that path is logged as shown.
        if (!TextUtils.isEmpty(literPath)) {
            if (literPath.endsWith("cardCenter")) {
                FunnelMallLoger.getInstance().init();
                literPath += "_mallOrder";
                FunnelMallLoger.getInstance().funnelShowLog(literPath);
            }
        }
        // The generic order funnel step is logged for every case except a times card entered from
        // "thematic".
        if (!isTheMaticTimesCard()) {
            FunnelMallLoger.getInstance().funnelShowLog(FunnelMallLoger.FUNNEL_GORDER);
        }
        // Page-view analytics with the course IDs stripped of their price IDs. getCourseId() is
        // passed twice, as the call's argument list requires.
        UmsAgentManager.umsAgentCustomerBusiness(this, getResources().getString(R.string.xesmall_1004003),
                getCourseId(), "", FunnelMallLoger.getInstance().getFunelId(), FunnelMallLoger.getInstance().getPath(), FunnelMallLoger.FUNNEL_FLAG, mWhereFrom,
                timeCardTags,getCourseId());
    }

    /**
     * Resolves launch parameters in two passes: plain Intent extras first, then the
     * "extrakey_jsonparam" JSON. When that JSON is present, each of its keys replaces the Intent
     * value, and a missing key yields "" or 0 rather than keeping the earlier value; productType,
     * for example, becomes 0 instead of the Intent default of 100. Failures in either parse are
     * only printed.
     */
    private void getIntentData() {
        String json = getIntent().getStringExtra("extrakey_jsonparam");
        Intent intent = getIntent();
        if (intent != null) {
            mCourseIds = intent.getStringExtra("courseIds");
            mWhereFrom = intent.getStringExtra("whereFrom");
            // getIntExtra returns the default (100 here, -1 for the group fields) when the extra
            // is absent or was stored as a String, as start() stores it.
            productType = intent.getIntExtra("productType", 100);
            grouponId = intent.getIntExtra("grouponId", -1);
            grouponOrderNum = intent.getStringExtra("grouponOrderNum");
            isNewStuTye = intent.getIntExtra("isNewStuType", -1);
            presaleOrderNum = intent.getStringExtra("presaleOrderNum");
            source = intent.getStringExtra("source");
            promotionType = intent.getIntExtra("promotionType", 0);
            cardBuryStr = intent.getStringExtra("cardburyParam");
        }
        // start() stores promotionType as a String, so getIntExtra returns 0 and the value is
        // parsed from the string extra instead. A non-numeric string keeps 0.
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
        // A positive int extra wins. Otherwise the String extra is used, which covers start() and
        // may be null.
        int intExtra = getIntent().getIntExtra("promotionId", 0);
        if (intExtra > 0) {
            promotionId = String.valueOf(intExtra);
        } else {
            promotionId = getIntent().getStringExtra("promotionId");
        }
        courseType = getIntent().getStringExtra("courseType");
        promotionInfos = getIntent().getStringExtra("promotionInfos");

        // Records the Intent value of the course IDs, before the JSON pass can replace it.
        BaseCacheData.addUmsData("course_id", mCourseIds);
        //------------json传值---------------
        if (!TextUtils.isEmpty(json)) {
            try {
                JSONObject jsonObject = new JSONObject(json);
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
                extra = jsonObject.optString("extra");
                exitOp = jsonObject.optInt("exitOp",0);
                // Same fallback as above, for a promotionType sent as a JSON string such as "3".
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
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

    }

    /**
     * 页面初始化点击事件
     */
    private void initListener() {
        // Both taps go through onOrderPay, which does nothing until confirm data has been loaded.
        btnPay.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                onOrderPay();
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
        // Opens the coupon list. The selection comes back as an OnCouponListSelectedEvent handled
        // by onCouponListSelect.
        rlCouponMain.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                mOrderPayBll.openCouponActivity(mContext,getBizType());
                buryClickCoupon();
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
        // The address ID sent is "" before confirm data exists, "0" when the order has no address,
        // and the current address ID otherwise. The result returns to onActivityResult under
        // REQUEST_CODE.
        rlAddressInfoAdd.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                UmsAgentManager.umsAgentCustomerBusiness(OrderConfirmActivity.this, getResources().getString(R.string.xesmall_1004001), mCourseIds);
                Bundle bundle = new Bundle();
                String addressId = "";
                if (mOrderPayEntity != null) {
                    addressId = mOrderPayEntity.getAddressEntity() == null ? "0" : mOrderPayEntity.getAddressEntity().getAddressId();
                }
                bundle.putInt("useType", USE_TYPE);
                bundle.putString("addressID", addressId);
                EvriRexRouter.startModuleForResult(OrderConfirmActivity.this, "/addressmanager/Manager/xrsmodule", null, REQUEST_CODE, bundle);
                buryClickAddress();
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
        // Same launch as the "add address" row, bound to the whole address section so that tapping
        // an existing address also opens the manager.
        rlAddressInfoMain.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                UmsAgentManager.umsAgentCustomerBusiness(OrderConfirmActivity.this, getResources().getString(R.string.xesmall_1004001), mCourseIds);
                Bundle bundle = new Bundle();
                String addressId = "";
                if (mOrderPayEntity != null) {
                    addressId = mOrderPayEntity.getAddressEntity() == null ? "0" : mOrderPayEntity.getAddressEntity().getAddressId();
                }
                bundle.putInt("useType", USE_TYPE);
                bundle.putString("addressID", addressId);
                EvriRexRouter.startModuleForResult(OrderConfirmActivity.this, "/addressmanager/Manager/xrsmodule", null, REQUEST_CODE, bundle);
                buryClickAddress();
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
        // Only acts after onOldOrderNumEvent has supplied an existing order number.
        btnToOrderDetail.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                if (!TextUtils.isEmpty(oldOrderNum)) {
                    OrderListDetailActivity.intentTo(mContext, oldOrderNum);
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
        // The image is picked from the state before the toggle, then the state is flipped, so
        // image and isSelected stay in step. onOrderPay reads isSelected.
        ivContractSelect.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                ivContractSelect.setImageResource(v.isSelected() ? R.drawable.ic_order_confirm_normal : R.drawable.ic_order_confirm_selected);
                ivContractSelect.setSelected(!v.isSelected());
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
        // Opens the contract link in the in-app browser, and only once confirm data with a
        // contract entity exists.
        tvContractBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                if (mOrderPayEntity != null && mOrderPayEntity.getOrderPayContractEntity() != null) {
                    Bundle bundle = new Bundle();
                    bundle.putString("url", mOrderPayEntity.getOrderPayContractEntity().getConstractLink());
                    bundle.putBoolean("fromoutside", true);
                    EvriRexRouter.startModule(OrderConfirmActivity.this, "/module/Browser", bundle);
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
    }

    /**
     * 确认订单
     */
    private void onOrderPay() {
        // Nothing can be submitted before fillData has supplied confirm data.
        if (mOrderPayEntity == null) {
            return;
        }
        buryClickSignUp();
        //如果orderNum 存在说明已经进行过订单生成确认步骤，直接调到订单详情界面
        if (!TextUtils.isEmpty(mOrderPayEntity.getOrderNum()) && TextUtils.isEmpty(presaleOrderNum)) {
            OrderListDetailActivity.intentTo(mContext, mOrderPayEntity.getOrderNum());
            return;
        }
        // The sign-up analytics event carries the first course's subject ID when courses exist. A
        // times card with no course list sends an empty subject, and any other case sends nothing.
        if (mOrderPayEntity != null && mOrderPayEntity.getLstCourseEntity() != null && mOrderPayEntity.getLstCourseEntity().size() > 0) {
            UmsAgentManager.umsAgentCustomerBusiness(this, getResources().getString(R.string.xesmall_1004002), getCourseId(), mOrderPayEntity.getLstCourseEntity().get(0).getSubjectID(),
                    FunnelMallLoger.getInstance().getFunelId(), FunnelMallLoger.getInstance().getPath(), FunnelMallLoger.FUNNEL_FLAG, mWhereFrom,
                    timeCardTags,getCourseId());
        } else if(isTimesCard()){
            UmsAgentManager.umsAgentCustomerBusiness(this, getResources().getString(R.string.xesmall_1004002), getCourseId(), "",
                    FunnelMallLoger.getInstance().getFunelId(), FunnelMallLoger.getInstance().getPath(), FunnelMallLoger.FUNNEL_FLAG, mWhereFrom,
                    timeCardTags,getCourseId());
        }
        // While the contract row is visible, the agreement box must be ticked or the submission
        // stops with a toast.
        if (vContractMain.getVisibility() == View.VISIBLE && !ivContractSelect.isSelected()) {            // 阅读并同意学而思网校《培训服务协议》
            XESToastUtils.showToast("请阅读并同意学而思网校《培训服务协议》");
            return;
        }
        // The result is handled in orderNumCallBack, which either opens the pay screen or shows a
        // verify dialog.
        mOrderPayBll.confirmOrderPay(source,promotionInfos,productType,presaleOrderNum, promotionType, promotionId,orderNumCallBack);
        // Posted as soon as the request is sent, whatever its outcome.
        EventBus.getDefault().post(new MiniEvent("ConfirmClick","","",""));
    }

    /**
     * 获取订单确认数据成功之后，填充到显示布局中
     *
     * @param orderPayEntity
     */
    private void fillData(OrderPayEntity orderPayEntity) {
        // Installs the confirm data and redraws every section. The field is set first because each
        // helper reads mOrderPayEntity rather than the parameter.
        XrsCrashReport.d("OrderConfirmActivity", "fillData:orderPayEntity=" + orderPayEntity);
        this.mOrderPayEntity = orderPayEntity;
        this.mOrderPayEntity.setCourseType(courseType);

        // Order matters: setProductPrice drops the first price entry for order type 5 before
        // setPayInfo builds the price list, and setGroupInfo writes the coupon tip before
        // showCouponDataInfo may hide or replace it.
        setProductDiscountHint();
        setPreInfo(orderPayEntity.getPreSaleEntity());
        setProductPrice();
        setAddressInfo();
        setGroupInfo();
        setProductInfo();
        setPayInfo(mOrderPayEntity.getLstPriceInfoEntity());
        setTotalPrice(mOrderPayEntity.getRealPrice());
        showCouponDataInfo(this.mOrderPayEntity.getCouponEntity());

        // The agreement text and its divider lines are shown only for orders that ship something
        // (isSend) and have a non-empty description.
        if (TextUtils.isEmpty(orderPayEntity.getAgreementDescription()) || !orderPayEntity.isSend()) {
            tvAgreement.setVisibility(View.GONE);
            vAgreementTop.setVisibility(View.GONE);
            vAgreementBottom.setVisibility(View.GONE);
        } else {
            tvAgreement.setVisibility(View.VISIBLE);
            vAgreementTop.setVisibility(View.VISIBLE);
            vAgreementBottom.setVisibility(View.VISIBLE);
            tvAgreement.setText(orderPayEntity.getAgreementDescription());
        }

        // When the entity has no contract object, the contract row keeps its current visibility.
        // Otherwise isDefault presets the checkbox.
        if (orderPayEntity != null && orderPayEntity.getOrderPayContractEntity() != null) {
            OrderPayContractEntity contractEntity = orderPayEntity.getOrderPayContractEntity();
            if (contractEntity.isShow()) {
                vContractMain.setVisibility(View.VISIBLE);
                ivContractSelect.setSelected(contractEntity.isDefault());
                ivContractSelect.setImageResource(contractEntity.isDefault() ? R.drawable.ic_order_confirm_selected : R.drawable.ic_order_confirm_normal);
                tvContractDesc.setText(contractEntity.getConstractDesc());
                tvContractBtn.setText(contractEntity.getConstractBtn());
            } else {
                vContractMain.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Shows the paid amount twice: as plain digits in tvTotalPriceInfo, and as "¥" at 14sp
     * (dip-scaled) followed by the digits in tvOrderLastTotalPrice. For example, 299 shows as
     * "¥299". For order type 5 it also switches the presale and price cards to their top and
     * bottom backgrounds and zeroes the list's top margin, then writes the item count into the
     * tip.
     */
    private void setTotalPrice(int realPrice2) {
        tvTotalPriceInfo.setText(realPrice2 + "");
        SpannableStringBuilder builder = new SpannableStringBuilder();
        SpannableString yuan = new SpannableString("\u00A5");//¥人民币
        //14sp
        AbsoluteSizeSpan realPriceSize = new AbsoluteSizeSpan(14, true);
        yuan.setSpan(realPriceSize, 0, yuan.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        builder.append(yuan);
        builder.append(realPrice2 + "");
        tvOrderLastTotalPrice.setText(builder);

        if (mOrderPayEntity.getOrderType() == 5) {
            preSaleLayout.setBackgroundResource(R.drawable.bg_card_cs_top);
            llShowPayInfo.setBackgroundResource(R.drawable.bg_card_cs_bottom);
            ((ViewGroup.MarginLayoutParams) lvPayInfo.getLayoutParams()).topMargin = DensityUtil.dip2px(0f);
        }
        tvCopePriceTip.setText("共" + mOrderPayEntity.getTotalProduct() + "项，实付款：");
    }

    // region 支付信息
    private void setPayInfo(List<OrderPayInfoEntity> lstPriceInfoEntity) {
        // A null price list leaves the current adapter and rows untouched.
        if (lstPriceInfoEntity == null) {
            return;
        }
        // For order type 5, entries of type 1 are left out. They go into a new list, so the
        // entity's own list keeps them.
        if (mOrderPayEntity.getOrderType() == 5) {
            List<OrderPayInfoEntity> list = new ArrayList<>();
            for (OrderPayInfoEntity entity : lstPriceInfoEntity) {
                if (entity.getType() != 1) {
                    list.add(entity);
                }
            }
            lstPriceInfoEntity = list;
        }
        // The single view type 1 maps to OrderConfirmPayInfoItem.
        if (mPayInfoAdapter == null) {
            payInfoAdapter = new RCommonAdapter<>(mContext, lstPriceInfoEntity);
            payInfoAdapter.addItemViewDelegate(1, new OrderConfirmPayInfoItem());
            lvPayInfo.setAdapter(payInfoAdapter);
        } else {
            mPayInfoAdapter.updateData(lstPriceInfoEntity);
        }
    }

    // endregion 支付信息

    // region 商品信息

    private void setProductInfo() {
        // Each inner list is one course group and becomes one OrderConfirmItemEntity row drawn by
        // OrderConfirmCourseGroupItem. With no groups, the list view keeps whatever adapter it
        // had.
        List<List<CourseMallEntity>> courseGroupMallEntities = mOrderPayEntity.getOrderConfirmCourseList();
        if (ListUtil.size(courseGroupMallEntities) > 0) {
            List<OrderConfirmItemEntity> list = new ArrayList<>();
            for (List<CourseMallEntity> courseEntities : courseGroupMallEntities) {
                OrderConfirmItemEntity orderConfirmItemEntity = new OrderConfirmItemEntity();
                orderConfirmItemEntity.setCourseMallEntities(courseEntities);
                list.add(orderConfirmItemEntity);
            }
            CommonAdapter<OrderConfirmItemEntity> alvAdapter = new CommonAdapter<OrderConfirmItemEntity>(list, 1) {
                @Override
                public AdapterItemInterface<OrderConfirmItemEntity> getItemView(Object type) {
                    return new OrderConfirmCourseGroupItem(mContext);
                }
            };
            alvOrderCourse.setAdapter(alvAdapter);
        }
    }

    // endregion 商品信息

    // region 显示拼团信息
    private void setGroupInfo() {
        // Sets the default coupon tip. showCouponDataInfo, called later in fillData, hides this
        // text when a coupon applies.
        tvCouponMessage.setText(mOrderPayEntity.getOrderCouponTip());
        // 拼团使用
        List<CourseMallEntity> courseList = mOrderPayEntity.getLstCourseEntity();
        // For group-buy orders, each course gets a CourseGrouponInfoEntity built from the order's
        // group ID and that course's own price.
        if (mOrderPayEntity.isGroupon() && courseList != null) {
            for (CourseMallEntity entity : courseList) {
                CourseGrouponInfoEntity groupInfoEntity = new CourseGrouponInfoEntity();
                groupInfoEntity.setGrouponId(mOrderPayEntity.getGrouponId());
                groupInfoEntity.setGrouponPrice(entity.getCoursePrice());
                groupInfoEntity.setGrouponNum(mOrderPayEntity.getGrouponId());
                entity.setGrouponInfo(groupInfoEntity);
            }
        }
    }
    // endregion 显示拼团信息

    // region 设置地址显示信息

    private void setAddressInfo() {
        // The whole address section is hidden for orders that ship nothing (isSend false), and the
        // other address views are left as they are.
        if (mOrderPayEntity == null || !mOrderPayEntity.isSend()) {
            rlAddressInfoMain.setVisibility(View.GONE);
            return;
        } else {
            rlAddressInfoMain.setVisibility(View.VISIBLE);
        }
        // Without an address the "add" prompt is shown. Otherwise the filled-in view, with name
        // and phone separated by two spaces.
        if (mOrderPayEntity.getAddressEntity() == null) {
            rlAddressInfoDefault.setVisibility(View.GONE);
            rlAddressInfoAdd.setVisibility(View.VISIBLE);
        } else {
            rlAddressInfoAdd.setVisibility(View.GONE);
            rlAddressInfoDefault.setVisibility(View.VISIBLE);
            AddressEntity address = mOrderPayEntity.getAddressEntity();
            tvAddressName.setText(address.getName() + "  " + address.getPhone());
            tvAddressProvince.setText(address.getCityAddress());
            tvAddressDetail.setText(address.getAddressDetail());

            // The order hint line only appears when the address carries a non-empty hint.
            if (!TextUtils.isEmpty(address.getOrderHint())) {
                tvAddressOrderHint.setText(address.getOrderHint());
                tvAddressOrderHint.setVisibility(View.VISIBLE);
            } else {
                tvAddressOrderHint.setVisibility(View.GONE);
            }
        }

    }

    // endregion 设置地址显示信息

    // region 课程id

    private String getCourseId() {
        // Strips the price ID from each pair while keeping the order. For example, "12-34,56-78"
        // gives "12,56", and a pair without "-" is kept whole. An empty or null value gives "".
        if (TextUtils.isEmpty(mCourseIds)) {
            return "";
        } else {
            String[] courseIds = mCourseIds.split(",");
            StringBuffer stringBuffer = new StringBuffer();
            for (int i = 0; i < courseIds.length; i++) {
                if (i != 0) {
                    stringBuffer.append(",");
                }
                stringBuffer.append(courseIds[i].split("-")[0]);
            }
            return stringBuffer.toString();
        }
    }

    // endregion 课程id


    //region 显示优惠券信息
    private void showCouponDataInfo(CouponEntity couponEntity) {
        // An enabled coupon shows its value and hides the tip text. Otherwise the tip from
        // mOrderPayEntity is shown, so that branch needs confirm data to be loaded.
        if (couponEntity != null && couponEntity.isEnableCoupon()) { //可用优惠券
            tvCouponTip.setText("使用优惠券");

            // A fixed-amount coupon, or one with no discount text, shows as "¥-" plus its price,
            // for example "¥-50". Otherwise the discount text is followed by "折", for example
            // "8.5折".
            if (couponEntity.getReduceType() == CouponEntity.REDUCE_TYPE_NUMBER || TextUtils.isEmpty(couponEntity.getDiscount())) {
                tvCouponNumber.setText("¥-" + couponEntity.getCouponPrice());
            } else {
                tvCouponNumber.setText(couponEntity.getDiscount() + "折");
            }
            tvCouponMessage.setVisibility(View.GONE);
            tvCouponNumber.setVisibility(View.VISIBLE);

        } else {
            tvCouponTip.setText("优惠券");
            tvCouponMessage.setText(mOrderPayEntity.getOrderCouponTip());
            tvCouponMessage.setVisibility(View.VISIBLE);
            tvCouponNumber.setVisibility(View.GONE);
        }
    }
    //endregion 显示优惠券

    /**
     * 地址选择后返回数据处理
     */
    private void showSelectedAddressDataInfo(AddressEntity addressEntity) {
        // A null address switches the section back to the "add" prompt and still tells the Bll, so
        // the next submission carries no address.
        if (addressEntity == null) {
            rlAddressInfoAdd.setVisibility(View.VISIBLE);
            rlAddressInfoDefault.setVisibility(View.GONE);
            mOrderPayBll.selectedAddressEntity(addressEntity);
        } else {
            rlAddressInfoAdd.setVisibility(View.GONE);
            rlAddressInfoDefault.setVisibility(View.VISIBLE);
            tvAddressName.setText(addressEntity.getName() + " " + addressEntity.getPhone());
            // The picked address carries no order hint of its own, so the hint from the loaded
            // confirm data is copied onto it before it replaces the order's address.
            if (mOrderPayEntity != null && mOrderPayEntity.getAddressEntity() != null) {//沿用订单确认数据中的提示文字
                addressEntity.setOrderHint(mOrderPayEntity.getAddressEntity().getOrderHint());
            }
            tvAddressProvince.setText(addressEntity.getCityAddress());
            tvAddressDetail.setText(addressEntity.getAddressDetail());
            if (mOrderPayEntity != null) {
                mOrderPayEntity.setAddressEntity(addressEntity);
            }

            // The Bll receives the same entity that the screen now shows.
            mOrderPayBll.selectedAddressEntity(addressEntity);
        }
    }

    /**
     * 更新优惠券后返回数据处理
     */
    private void showOrderPriceDataInfo(OrderPayEntity orderPayEntity) {
        // Refreshes only the price rows and the totals. The coupon row is redrawn separately by
        // the caller.
        setPayInfo(orderPayEntity.getLstPriceInfoEntity());
        setTotalPrice(orderPayEntity.getRealPrice());
    }

    /**
     * 获取订单确认数据
     *
     * @param orderConfirmEvent
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onOrderConfirmData(OrderPayEvent.OnConfirmOrderEvent orderConfirmEvent) {
        // Logs the entry source, then renders. Each new event replaces mOrderPayEntity as a whole.
        XesMobAgent.xesmallOrderConfirmEvent(mWhereFrom);
        fillData(orderConfirmEvent.orderPayEntity);
    }

    /**
     * 当支付成功的时候，关闭该界面
     *
     * @param paySuccess
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onOderPaySuccess(AppEvent.OnPaySuccessEvent paySuccess) {
        // Closes the confirm screen on any pay-success event while it is registered.
        finish();
    }

    /**
     * 获取优惠券选择结果数据、请求数据
     */

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onCouponListSelect(CouponEvent.OnCouponListSelectedEvent couponListSelected) {
        // Recalculates prices for the chosen coupon against the current price list. It
        // dereferences mOrderPayEntity, so it relies on confirm data already being loaded. The
        // result lands in ordrCouponCallback.
        mOrderPayBll.selectedCouponEntity(couponListSelected.couponEntity, mCourseIds, mOrderPayEntity.getLstPriceInfoEntity(),ordrCouponCallback);
    }

    /**
     * 获取地址选择、支付结果数据
     */

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only RESULT_OK results are handled, for either request code. Any other result is
        // ignored.
        if (requestCode == REQUEST_CODE && resultCode == Activity.RESULT_OK) {
            setAddressInfo(data);
        } else if (requestCode == REQUEST_CODE_PAY && resultCode == Activity.RESULT_OK) {
            // The pay screen's result needs extras. Without them the screen just stays open.
            if (data == null) {
                return;
            }
            // Missing "payStatus" reads as 0. The toast below is shown for every pay result that
            // has data.
            int pay_stat = data.getIntExtra("payStatus", 0);
            //支付取消
            XESToastUtils.showToast(mContext, "支付已取消，请重新支付");
            // Only payStatus 4, for an order that is not a presale order and was launched with
            // exitOp 0, opens the order detail and closes this screen. The detail is skipped when
            // no confirm data exists, but the screen still closes.
            if (4 == pay_stat && TextUtils.isEmpty(presaleOrderNum)&&exitOp==0) {
                if (mOrderPayEntity != null)
                OrderListDetailActivity.intentTo(mContext, mOrderPayEntity.getOrderNum());
                finish();
            }
        }
    }

    /**
     * Handles the address manager's result. It parses the picked address JSON with fastjson,
     * clears the address when the manager reports delAction -1, and then re-runs setAddressInfo()
     * so that the visibility follows mOrderPayEntity again.
     */
    private void setAddressInfo(Intent data) {
        if (data == null) {
            return;
        }
        Bundle bundle = data.getExtras();
        // A missing or empty "addressEntity" leaves the current address in place.
        String addressJson = bundle.getString("addressEntity");
        if (!TextUtils.isEmpty(addressJson)) {
            AddressEntity address = JSON.parseObject(addressJson, new TypeReference<AddressEntity>() {
            });
            showSelectedAddressDataInfo(address);
        }
        // A missing "delAction" reads as 0, which keeps the address. Clearing it dereferences
        // mOrderPayEntity.
        int delAction = bundle.getInt("delAction");
        if (delAction == -1) {
            tvAddressName.setText("");
            tvAddressDetail.setText("");
            tvAddressProvince.setText("");
            mOrderPayEntity.setAddressEntity(null);
            mOrderPayBll.selectedAddressEntity(null);
        }
        // Runs after the entity has been updated, so the add or filled-in view and the isSend rule
        // match the stored address.
        setAddressInfo();
    }

    /**
     * Switches to the "existing order" panel in place of the confirm form. btnToOrderDetail then
     * opens the order number given here.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onOldOrderNumEvent(OrderPayEvent.OnConfirmOrderOldOrderNumEvent event) {
        oldOrderNum = event.oldOrderNum;
        rlOrderConfirmMain.setVisibility(View.GONE);
        rlToOldOrderPayMain.setVisibility(View.VISIBLE);
    }

    /**
     * Each resume re-logs the order funnel step, except for times cards, and starts a page-view
     * bury that onPause closes.
     */
    @Override
    protected void onResume() {
        super.onResume();
        if (!isTimesCard()) {
            FunnelMallLoger.getInstance().funnelBackShowLog(FunnelMallLoger.FUNNEL_GORDER);
        }
        buryPageStart();
    }

    /**
     * Matches the register in onCreate, so events stop reaching a destroyed screen.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Ends the page-view bury opened in onResume.
     */
    @Override
    protected void onPause() {
        super.onPause();
        buryPageEnd();
    }

    /**
     * context 上下文对象
     * courses 课程ID（课程ID-价钱ID）
     * fromWhere 入口、来源
     */
    public static void openOrderConfirmActivity(Context context, String courses, int productType, int promotionType, int promotionId, String fromWhere) {
        // promotionType and promotionId are stored as ints, the form getIntentData reads first.
        Intent intent = new Intent();
        intent.putExtra("courseIds", courses);
        intent.putExtra("whereFrom", fromWhere);
        intent.putExtra("productType", productType);
        intent.putExtra("promotionType", promotionType);
        intent.putExtra("promotionId", promotionId);
        intent.setClass(context, OrderConfirmActivity.class);
        context.startActivity(intent);
    }
    /**
     * context 上下文对象
     * courses 课程ID（课程ID-价钱ID）
     * fromWhere 入口、来源
     */
    public static void openOrderConfirmActivity(Context context, String courses, int productType, int promotionType, int promotionId, String fromWhere,String source) {
        // Same as the launcher above, and additionally passes source, which the requests and bury
        // calls send.
        Intent intent = new Intent();
        intent.putExtra("courseIds", courses);
        intent.putExtra("whereFrom", fromWhere);
        intent.putExtra("productType", productType);
        intent.putExtra("promotionType", promotionType);
        intent.putExtra("promotionId", promotionId);
        intent.putExtra("source",source);
        intent.setClass(context, OrderConfirmActivity.class);
        context.startActivity(intent);
    }

    /**
     * Plain launch without promotion fields. getIntentData then sees promotionType 0 and a null
     * promotionId.
     */
    public static void openOrderConfirmActivity(Context context, String courses, int productType, String fromWhere) {
        Intent intent = new Intent();
        intent.putExtra("courseIds", courses);
        intent.putExtra("whereFrom", fromWhere);
        intent.putExtra("productType", productType);

        intent.setClass(context, OrderConfirmActivity.class);
        context.startActivity(intent);
    }
    /**
     * Plain launch that also sets source.
     */
    public static void openOrderConfirmSourceActivity(Context context, String courses, int productType, String fromWhere,String source) {
        Intent intent = new Intent();
        intent.putExtra("courseIds", courses);
        intent.putExtra("whereFrom", fromWhere);
        intent.putExtra("productType", productType);
        intent.putExtra("source", source);

        intent.setClass(context, OrderConfirmActivity.class);
        context.startActivity(intent);
    }

    // 预售跳转
    public static void openOrderConfirmActivity(Context context, String courses, int productType, String presaleOrderNum, String fromWhere) {
        // Presale launch. The non-empty presaleOrderNum changes how onOrderPay and
        // onActivityResult behave.
        Intent intent = new Intent();
        intent.putExtra("courseIds", courses);
        intent.putExtra("whereFrom", fromWhere);
        intent.putExtra("productType", productType);
        intent.putExtra("presaleOrderNum", presaleOrderNum);

        intent.setClass(context, OrderConfirmActivity.class);
        context.startActivity(intent);
    }

    // 拼团跳转
    public static void openGroupOnOrderConfirmActivity(Context context, String courses, int productType, int grouponId, String grouponOrderNum, int isNewStuTye, String fromWhere) {
        // Group-buy launch. Note the extra key is "isNewStuType", the key getIntentData reads from
        // Intents.
        Intent intent = new Intent();
        intent.putExtra("courseIds", courses);
        intent.putExtra("whereFrom", fromWhere);
        intent.putExtra("productType", productType);
        intent.putExtra("grouponId", grouponId);
        intent.putExtra("grouponOrderNum", grouponOrderNum);
        intent.putExtra("isNewStuType", isNewStuTye);

        intent.setClass(context, OrderConfirmActivity.class);
        context.startActivity(intent);
    }

    /**
     * Copies a JSON object, typically from Builder.build(), into String extras. Because every
     * value is a String, getIntentData falls back to its int defaults for productType, grouponId
     * and isNewStuType, and to the string paths for promotionType and promotionId. A null object
     * starts the screen with no extras at all.
     */
    public static void start(Context context, JSONObject jsonObj) {
        Intent intent = new Intent();
        if (jsonObj != null) {
            intent.putExtra("courseIds", jsonObj.optString("courseIds", ""));
            intent.putExtra("whereFrom", jsonObj.optString("whereFrom", ""));
            intent.putExtra("productType", jsonObj.optString("productType", ""));
            intent.putExtra("grouponId", jsonObj.optString("grouponId", ""));
            intent.putExtra("grouponOrderNum", jsonObj.optString("grouponOrderNum", ""));
            intent.putExtra("isNewStuType", jsonObj.optString("isNewStuType", ""));
            intent.putExtra("promotionType", jsonObj.optString("promotionType", ""));
            intent.putExtra("promotionId", jsonObj.optString("promotionId", ""));
            intent.putExtra("presaleOrderNum", jsonObj.optString("presaleOrderNum", ""));
            intent.putExtra("courseType", jsonObj.optString("courseType", ""));
            intent.putExtra("promotionInfos", jsonObj.optString("promotionInfos", ""));
            intent.putExtra("source", jsonObj.optString("source", "1"));
            intent.putExtra("cardburyParam", jsonObj.optString("cardburyParam"));
        }

        intent.setClass(context, OrderConfirmActivity.class);
        context.startActivity(intent);
    }

    /**
     * Collects launch values as strings for start(). Every field defaults to "" except source,
     * which defaults to "1", and each setter returns the builder for chaining.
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
         * Writes every field under the key that start() reads. promotionInfos and cardburyParam
         * are not written, so start() sets them to "".
         */
        public JSONObject build() {
            JSONObject jsonObj = new JSONObject();
            try {
                jsonObj.put("courseIds", this.courseIds);
                jsonObj.put("whereFrom", this.whereFrom);
                jsonObj.put("productType", this.productType);
                jsonObj.put("grouponId", this.grouponId);
                jsonObj.put("grouponOrderNum", this.grouponOrderNum);
                jsonObj.put("isNewStuType", this.isNewStuType);
                jsonObj.put("courseType", this.courseType);
                jsonObj.put("promotionId", this.promotionId);
                jsonObj.put("promotionType", this.promotionType);
                jsonObj.put("presaleOrderNum", this.presaleOrderNum);
                jsonObj.put("source", this.source);
            } catch (Exception e) {
                e.printStackTrace();
            }
            return jsonObj;
        }
    }

    /**
     * The times-card check used by the funnel, analytics and ID-splitting paths.
     */
    private boolean isTimesCard() {
        return productType == 230;
    }

    /**
     * True only for a times card whose whereFrom is exactly "thematic". initData then skips the
     * generic funnel log.
     */
    private boolean isTheMaticTimesCard() {
        return isTimesCard() && !TextUtils.isEmpty(mWhereFrom) && mWhereFrom.equals("thematic");
    }


    // 预售start

    /**
     * 设置预售产品的原价
     */
    private void setProductPrice() {
        // The scan over the price list stops at the first type 1 entry and changes nothing.
        List<OrderPayInfoEntity> list = mOrderPayEntity.getLstPriceInfoEntity();
        if (list != null && list.size() > 0) {
            for (int i = 0; i < list.size(); i++) {
                if (1 == list.get(i).getType()) {
                    break;
                }
            }

        }

        // For order type 5, the first price entry is removed from the entity's list, which
        // setPayInfo later renders, and the summed course price is shown in the presale price row.
        if (mOrderPayEntity.getOrderType() == 5) {
            mOrderPayEntity.getLstPriceInfoEntity().remove(0);
            tvPreProductPrice.setText("¥" + mOrderPayEntity.getSumCoursePrice());
        }
    }

    /**
     * Resets the presale hint, its divider and the coupon row's parent to their defaults first, so
     * that a new confirm result starts clean. Presale stage 1 then shows the hint and hides the
     * coupon row's parent.
     */
    private void setProductDiscountHint() {
        preSaleLayout.setVisibility(View.GONE);
        tvOneSaleHint.setVisibility(View.GONE);
        vProductLine.setVisibility(View.GONE);
        ((ViewGroup) rlCouponMain.getParent()).setVisibility(View.VISIBLE);

        PreSaleEntity entity = mOrderPayEntity.getPreSaleEntity();
        if (entity != null) {
            if (1 == entity.getCurrentStage()) {
                tvOneSaleHint.setVisibility(View.VISIBLE);
                vProductLine.setVisibility(View.VISIBLE);
                tvOneSaleHint.setText("如有优惠券等可在尾款使用");
                ((ViewGroup) rlCouponMain.getParent()).setVisibility(View.GONE);
            }
        }
    }

    /**
     * Without presale data the presale block and its rows are hidden. Otherwise setPreSaleInfo
     * fills them.
     */
    private void setPreInfo(PreSaleEntity preSaleEntity) {

        if (preSaleEntity == null) {
            preSaleLayout.setVisibility(View.GONE);
            rlPreOneInfo.setVisibility(View.GONE);
            rlPreProductPrice.setVisibility(View.GONE);
            rlPreOneInfo.setVisibility(View.GONE);
            rlPreTwoInfo.setVisibility(View.GONE);
        } else {
            setPreSaleInfo(preSaleEntity);
        }
    }

    /**
     * Shows both stage rows. The stage 1 price gets the earnest amount and the stage 2 price the
     * tail amount. Stage 1 shows the tail start time and stage 2 the tail end time, and each calls
     * its colour helper. Any other stage leaves tvPreOnePrice empty.
     */
    private void setPreSaleInfo(PreSaleEntity preSaleEntity) {

        preSaleLayout.setVisibility(View.VISIBLE);
        rlPreOneInfo.setVisibility(View.VISIBLE);
        rlPreProductPrice.setVisibility(View.VISIBLE);
        rlPreOneInfo.setVisibility(View.VISIBLE);
        rlPreTwoInfo.setVisibility(View.VISIBLE);

        tvPreOneHint.setText("阶段1:" + preSaleEntity.getOneStepHint());

        SpannableStringBuilder builder = new SpannableStringBuilder();
        SpannableString yuan = new SpannableString("");
        tvPreTwoHint.setText("阶段2:" + preSaleEntity.getTwoStepHint());
        tvPreTwoPrice.setText("¥" + preSaleEntity.getTailPrice());
        // The grey colour is applied only in stage 1. Stage 2 instead darkens the date text.
        if (1 == preSaleEntity.getCurrentStage()) {
            int color = mContext.getResources().getColor(R.color.COLOR_666666);
            yuan.setSpan(new ForegroundColorSpan(color), 0, yuan.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            builder.append(yuan);
            builder.append("¥" + preSaleEntity.getEarnestPrice());
            tvPreTwoDate.setText(preSaleEntity.getTailStartTime() + "开始支付尾款");

            setStepOneInfo();
        } else if (2 == preSaleEntity.getCurrentStage()) {
            // Stage 2 shows the same earnest amount as stage 1 but without the colour span.
            builder.append(yuan);
            builder.append("¥" + preSaleEntity.getEarnestPrice());
            tvPreTwoDate.setText(preSaleEntity.getTailEndTime() + "结束支付尾款");
            tvPreTwoDate.setTextColor(getResources().getColor(R.color.COLOR_333333));
            setStepTwoInfo();
        }
        tvPreOnePrice.setText(builder);
    }

    /**
     * Stage 1 also hides the price-detail list, and highlights stage 1 while greying stage 2.
     */
    private void setStepOneInfo() {
        lvPayInfo.setVisibility(View.GONE);
        tvPreOneHint.setTextColor(redColor);
        tvPreTwoHint.setTextColor(greColor);
        tvPreTwoPrice.setTextColor(greColor);
    }

    /**
     * Reverses the stage 1 colours: stage 1 goes grey and stage 2 red.
     */
    private void setStepTwoInfo() {
        tvPreOneHint.setTextColor(greColor);
        tvPreOnePrice.setTextColor(greColor);
        tvPreTwoHint.setTextColor(redColor);
        tvPreTwoPrice.setTextColor(redColor);
    }


    // 预售 end

    private void initView() {

        // Binds every view field. It must run before initListener and initData, which dereference
        // these fields.
        mTitleBar = new AppTitleBar(this, "确认订单");
        svOrderConfirm = (NestedScrollView) findViewById(R.id.sv_orderconfirm_main);
        rlAddressInfoMain = (RelativeLayout) findViewById(R.id.rl_orderconfirm_addressinfo_main);
        rlAddressInfoAdd = findViewById(R.id.rl_orderconfirm_addressinfo_add);
        rlAddressInfoDefault = findViewById(R.id.ll_orderconfirm_addressinfo_default);
        tvAddressName = findViewById(R.id.tv_orderconfirm_adddressinfo_username);
        tvAddressDetail = findViewById(R.id.tv_orderconfirm_addressinfo_addressdetail);
        tvAddressProvince = findViewById(R.id.tv_orderconfirm_adddressinfo_province);
        tvPayHint = findViewById(R.id.tv_xesmall_order_confirm_customer_service);
        rlCouponMain = findViewById(R.id.rl_orderconfirm_coupon_main);
        tvCouponTip = findViewById(R.id.tv_orderconfirm_coupon_tip);
        tvCouponMessage = findViewById(R.id.tv_orderconfirm_coupon_message);
        tvCouponNumber = findViewById(R.id.tv_orderconfirm_coupon_number);
        alvOrderCourse = findViewById(R.id.alv_orderconfirm_courselist_main);
        tvTotalPriceInfo = findViewById(R.id.tv_orderconfirm_totalprice_info);
        lvPayInfo = findViewById(R.id.lv_orderconfirm_payinfo);
        tvOrderLastTotalPrice = findViewById(R.id.tv_orderconfirm_order_last_totalprice);
        rlToOldOrderPayMain = findViewById(R.id.rl_order_confirm_oldordernum_main);
        rlOrderConfirmMain = findViewById(R.id.rl_orderconfirm_main);
        btnToOrderDetail = findViewById(R.id.btn_to_order_info);
        tvAgreement = findViewById(R.id.tv_order_confirm_agreement);
        vAgreementTop = findViewById(R.id.v_order_confirm_agreement_line_top);
        vAgreementBottom = findViewById(R.id.v_order_confirm_agreement_line_bottom);

        tvOneSaleHint = findViewById(R.id.tv_order_confirm_pre_sale_hint);

        preSaleLayout = findViewById(R.id.ll_pre_sale);
        rlPreProductPrice = findViewById(R.id.rl_order_confirm_pre_sale_product_step_one_info);
        tvPreProductPrice = findViewById(R.id.tv_order_confirm_pre_sale_product_price);
        rlPreOneInfo = findViewById(R.id.rl_order_confirm_step_one_info);
        tvPreOneHint = findViewById(R.id.tv_order_confirm_step_one_tip);
        tvPreOnePrice = findViewById(R.id.tv_order_confirm_step_one_price);

        rlPreTwoInfo = findViewById(R.id.rl_order_confirm_step_two_info);
        tvPreTwoHint = findViewById(R.id.tv_order_confirm_step_two_tip);
        tvPreTwoPrice = findViewById(R.id.tv_order_confirm_step_two_price);
        tvPreTwoDate = findViewById(R.id.tv_order_confirm_step_two_start_date);

        vProductLine = findViewById(R.id.tv_order_confirm_pre_sale_hint_line);

        // The RecyclerView needs its layout manager before setPayInfo attaches an adapter. Nested
        // scrolling is disabled so that it scrolls with the surrounding NestedScrollView.
        lvPayInfo.setLayoutManager(new LinearLayoutManager(mContext));
        lvPayInfo.setNestedScrollingEnabled(false);
        btnPay = findViewById(R.id.btn_xesmall_order_confirm_pay);
        llShowPayInfo = findViewById(R.id.ll_show_payinfo);

        tvCopePriceTip = findViewById(R.id.tv_orderconfirm_cope_price_tip);
        tvAddressOrderHint = findViewById(R.id.tv_address_order_hint);
        tvContractBtn = findViewById(R.id.tv_orderconfirm_contract_btn);
        tvContractDesc = findViewById(R.id.tv_orderconfirm_contract_desc);
        ivContractSelect = findViewById(R.id.iv_orderconfirm_contract_select);
        vContractMain = findViewById(R.id.ll_orderconfirm_contract_main);
    }

    /**
     * Starts the page-view bury. A non-empty cardBuryStr is sent as given. Otherwise a one-element
     * list describing the product, IDs, subjects, grade, promotion and course type is serialised
     * to JSON. Before confirm data arrives, the subject and grade fields are "".
     */
    void buryPageStart() {
        if (TextUtils.isEmpty(cardBuryStr)) {
            OrderConfirmBuryEntity entity = new OrderConfirmBuryEntity();
            entity.type = getProductType();
            entity.courseid = getBuryCourseId();
            entity.cardid = getBuryCardId();
            entity.subjectid = getSubjectIds();
            entity.gradeid = getGradeId();
            entity.promotiontypeid = promotionId;
            entity.coursetype = getBizType();

            List<OrderConfirmBuryEntity> buryEntities = new ArrayList<>();
            buryEntities.add(entity);
            BuryUtil.pageStartBury(R.string.xesmall_pv_010, source, JsonUtil.toJson(buryEntities));
        }else{
            BuryUtil.pageStartBury(R.string.xesmall_pv_010, source, cardBuryStr);
        }
    }

    /**
     * Joins the subject IDs of all courses with commas, without a trailing comma. For example,
     * subjects 3 and 5 give "3,5". Without confirm data or courses it gives "".
     */
    private String getSubjectIds() {
        List<CourseMallEntity> courseMallEntities = null;
        if (mOrderPayEntity != null)
            courseMallEntities = mOrderPayEntity.getLstCourseEntity();
        StringBuilder subjectId = new StringBuilder();
        if (courseMallEntities != null) {
            for (int i = 0; i < courseMallEntities.size(); i++) {
                subjectId.append(courseMallEntities.get(i).getSubjectID());
                if (i < courseMallEntities.size() - 1) {
                    subjectId.append(",");
                }
            }
        }
        return subjectId.toString();
    }

    /**
     * Uses only the first course's package grade, or "" when there are no courses.
     */
    private String getGradeId() {
        List<CourseMallEntity> courseMallEntities = null;
        if (mOrderPayEntity != null)
            courseMallEntities = mOrderPayEntity.getLstCourseEntity();
        return courseMallEntities == null || courseMallEntities.size() <= 0 ? "" : courseMallEntities.get(0).getPackageGradeId() + "";
    }

    /**
     * Appends every main teacher ID of every course, each followed by a comma. For example,
     * teachers 7 and 8 give "7,8,".
     */
    private String getTeacherIds() {
        List<CourseMallEntity> courseMallEntities = null;
        if (mOrderPayEntity != null)
            courseMallEntities = mOrderPayEntity.getLstCourseEntity();
        StringBuilder teacherIds = new StringBuilder();
        if (courseMallEntities != null) {
            for (int i = 0; i < courseMallEntities.size(); i++) {
                List<CourseMallTeacherEntity> courseMallTeacherEntities = courseMallEntities.get(i).getLstMainTeacher();
                if (courseMallTeacherEntities != null) {
                    for (CourseMallTeacherEntity entity : courseMallTeacherEntities) {
                        teacherIds.append(entity.getTeacherId());
                        teacherIds.append(",");
                    }
                }
            }
        }
        return teacherIds.toString();
    }

    /**
     * Mirror of buryPageStart for the page-end event. It builds the payload from the current
     * state, so after fillData it includes subjects and grade.
     */
    void buryPageEnd() {
        if (TextUtils.isEmpty(cardBuryStr)) {
            OrderConfirmBuryEntity entity = new OrderConfirmBuryEntity();
            entity.type = getProductType();
            entity.courseid = getBuryCourseId();
            entity.cardid = getBuryCardId();
            entity.subjectid = getSubjectIds();
            entity.gradeid = getGradeId();
            entity.promotiontypeid = promotionId;
            entity.coursetype = getBizType();
            List<OrderConfirmBuryEntity> buryEntities = new ArrayList<>();
            buryEntities.add(entity);
            BuryUtil.pageEndBury(R.string.xesmall_pv_010, source, JsonUtil.toJson(buryEntities));
        }else{
            BuryUtil.pageEndBury(R.string.xesmall_pv_010, source, cardBuryStr);
        }
    }

    /**
     * Show events carry product name, course IDs and card IDs, but not promotion or course type.
     */
    void buryShowWelfarePop() {
        BuryUtil.show(R.string.xesmall_show_02_07_001, getProductType(), getBuryCourseId(), getBuryCardId());
    }

    void buryShowPop() {
        BuryUtil.show(R.string.xesmall_show_02_07_002, getProductType(), getBuryCourseId(), getBuryCardId());
    }

    /**
     * Returns courseType unchanged. It is null when the launch data had no "courseType".
     */
    @NonNull
    private String getBizType() {
        return courseType;
    }

    /**
     * Maps the numeric product type, as a string, to the name used in analytics.
     */
    @NonNull
    private String getProductType() {
        return BuryUtil.getProductTypeNameByProductType("" + productType);
    }

    /**
     * Click bury for the address rows.
     */
    void buryClickAddress() {
        BuryUtil.click(R.string.xesmall_click_02_07_001, getProductType(), getBuryCourseId(), getBuryCardId(), promotionId, getBizType());
    }

    /**
     * For times cards, the IDs with every "-digits" run removed. For example, "12-34,56-78" gives
     * "12,56". For any other product type it gives "", so exactly one of card ID and course ID is
     * filled.
     */
    private String getBuryCardId() {
        String bizIds = mCourseIds;
        return isTimesCard() && !TextUtils.isEmpty(bizIds) ? bizIds.replaceAll("-\\d+", "") : "";
    }

    /**
     * The counterpart of getBuryCardId: it fills course IDs only when the product is not a times
     * card.
     */
    private String getBuryCourseId() {
        String bizIds = mCourseIds;
        return !isTimesCard() && !TextUtils.isEmpty(bizIds) ? bizIds.replaceAll("-\\d+", "") : "";
    }

    /**
     * Click bury for the coupon row.
     */
    void buryClickCoupon() {
        BuryUtil.click(R.string.xesmall_click_02_07_003, getProductType(), getBuryCourseId(), getBuryCardId(), promotionId, getBizType());
    }

    void buryClickGongbenfei() {
        BuryUtil.click(R.string.xesmall_click_02_07_004, getProductType(), getBuryCourseId(), getBuryCardId(), promotionId, getBizType());
    }

    /**
     * Sign-up click bury, sent from onOrderPay. Its built payload has no subject or grade fields,
     * unlike the page buries.
     */
    void buryClickSignUp() {
        if (TextUtils.isEmpty(cardBuryStr)) {
            OrderConfirmBuryEntity entity = new OrderConfirmBuryEntity();
            entity.type = getProductType();
            entity.courseid = getBuryCourseId();
            entity.cardid = getBuryCardId();
            entity.promotiontypeid = promotionId;
            entity.coursetype = getBizType();
            List<OrderConfirmBuryEntity> buryEntities = new ArrayList<>();
            buryEntities.add(entity);
            BuryUtil.click(R.string.xesmall_click_02_07_005, source, JsonUtil.toJson(buryEntities));
        }else{
            BuryUtil.click(R.string.xesmall_click_02_07_005, source, cardBuryStr);
        }
    }

    /**
     * Handles the submit result. Status 1 means the order was created: its number is saved on
     * mOrderPayEntity, so a later tap on pay goes straight to the order detail, and the pay screen
     * opens for REQUEST_CODE_PAY. Any other status hands the cart verify result to a dialog.
     */
    AbstractBusinessDataCallBack orderNumCallBack = new AbstractBusinessDataCallBack() {//订单生成
                @Override
                public void onDataSucess(Object... objData) {
                    // The Bll's first argument is expected to be an OrderPayEntity. A null one is
                    // ignored.
                    OrderPayEntity orderPayEntity = (OrderPayEntity) objData[0];
                    if(orderPayEntity == null){
                        return;
                    }
                    if (orderPayEntity.getStatus() == 1) {
                        //库存检查通过进入订单界面
                        mOrderPayEntity.setOrderNum(orderPayEntity.getOrderNum());
                        OrderPayActivity.openOrderPayActivity(OrderConfirmActivity.this,orderPayEntity.getOrderNum(),mWhereFrom,courseType,extra,exitOp,REQUEST_CODE_PAY);
                        XrsCrashReport.d("OrderConfirmActivity", "orderNumCallBack:onDataSucess");
                    }else {
                        // The dialog's click listener only records the tap, so dismissing it
                        // leaves the user on this screen.
                        CartVerifyResultEntity cartVerifyResultEntity = orderPayEntity.getCartVerifyResultEntity();
                        CartAlertDialogUtil.tryShowVerifyDialog(mContext, cartVerifyResultEntity, new View.OnClickListener() {
                            @Override
                            @SensorsDataInstrumented
                            public void onClick(View v) {
                                SensorsDataAutoTrackHelper.trackViewOnClick(v);
                            }
                        });
                    }
                }
            };

    /**
     * Coupon recalculation result: redraws the coupon row, then the price rows and totals, from
     * the returned entity. mOrderPayEntity itself is not replaced.
     */
    AbstractBusinessDataCallBack ordrCouponCallback = new AbstractBusinessDataCallBack() {//优惠券更新
                @Override
                public void onDataSucess(Object... objData) {
                    OrderPayEntity orderPayEntity = (OrderPayEntity) objData[0];
                    showCouponDataInfo(orderPayEntity.getCouponEntity());
                    showOrderPriceDataInfo(orderPayEntity);
                }

                // On failure only the server message is shown, and the previous coupon and prices
                // stay on screen.
                @Override
                public void onDataFail(int errStatus,String failMsg) {
                    XESToastUtils.showToast(mContext,failMsg);
                }
            };

}
