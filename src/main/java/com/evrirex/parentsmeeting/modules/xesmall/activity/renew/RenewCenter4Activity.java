/*
 * Drives a renewal screen that first asks the server whether to wait because of rate limiting,
 * then loads a renewal course list and shows one of three states: an empty page linking to the
 * home course tab, a pre-sale countdown, or a list of course rows with a cart entry. All server
 * replies come back through AbstractBusinessDataCallBack fields, which update shared activity
 * state. That state includes the row list and its adapter, the two SafeTimer countdowns, the
 * cart-count and animation flags, and the page-tracking values that onResume and onPause report.
 * Course rows report add-to-cart and sign-up taps through onCheckSelectedListener. Add-to-cart
 * posts a cart request whose result can show a dialog, refresh the cart badge or reload the list.
 * Sign-up runs a sign check whose nextPageNo picks a toast, a dialog, order confirmation or the
 * discount screen.
 */
package com.evrirex.parentsmeeting.modules.xesmall.activity.renew;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Bundle;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.RelativeSizeSpan;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.evrirex.common.MainEnter;
import com.evrirex.common.base.AbstractBusinessDataCallBack;
import com.evrirex.common.base.BaseApplication;
import com.evrirex.common.base.XesActivity;
import com.evrirex.common.route.EvriRexRouter;
import com.evrirex.lib.framework.utils.JsonUtil;
import com.evrirex.lib.framework.utils.XESToastUtils;
import com.evrirex.lib.imageloader.ImageLoader;
import com.evrirex.lib.log.LoggerFactory;
import com.evrirex.lib.log.logger.Logger;
import com.evrirex.parentsmeeting.modules.xesmall.OtherModuleEnter;
import com.evrirex.parentsmeeting.modules.xesmall.R;
import com.evrirex.parentsmeeting.modules.xesmall.activity.CourseDetailMallActivity;
import com.evrirex.parentsmeeting.modules.xesmall.activity.OrderConfirmActivity;
import com.evrirex.parentsmeeting.modules.xesmall.activity.RecommendDiscountActivity;
import com.evrirex.parentsmeeting.modules.xesmall.activity.renew.items.RenewCourseFullGiftRecItem;
import com.evrirex.parentsmeeting.modules.xesmall.biz.renew.item.RenewCourseItem;
import com.evrirex.parentsmeeting.modules.xesmall.activity.renew.items.RenewCourseLabelItem;
import com.evrirex.parentsmeeting.modules.xesmall.biz.renew.item.RenewCourseRecItem;
import com.evrirex.parentsmeeting.modules.xesmall.activity.renew.items.RenewCourseUnionItem;
import com.evrirex.parentsmeeting.modules.xesmall.activity.renew.items.extra.RenewCourseHeaderItem;
import com.evrirex.parentsmeeting.modules.xesmall.activity.renew.items.extra.RenewCourseHeaderTipItem;
import com.evrirex.parentsmeeting.modules.xesmall.activity.renew.items.extra.RenewCourseNoMoreItem;
import com.evrirex.parentsmeeting.modules.xesmall.business.CourseCartBll;
import com.evrirex.parentsmeeting.modules.xesmall.business.CourseDetailBll;
import com.evrirex.parentsmeeting.modules.xesmall.business.SafeTimer;
import com.evrirex.parentsmeeting.modules.xesmall.dialog.RenewCenterCheckDialog;
import com.evrirex.parentsmeeting.modules.xesmall.entity.AddCartEntity;
import com.evrirex.parentsmeeting.modules.xesmall.entity.CartResultEntity;
import com.evrirex.parentsmeeting.modules.xesmall.entity.OrderPayEntity;
import com.evrirex.parentsmeeting.modules.xesmall.entity.RenewEntity;
import com.evrirex.parentsmeeting.modules.xesmall.entity.RenewalRateLimitEntity;
import com.evrirex.parentsmeeting.modules.xesmall.utils.BuryUtil;
import com.evrirex.parentsmeeting.modules.xesmall.utils.XesMallUtils;
import com.evrirex.parentsmeeting.modules.xesmall.utils.anim.CartAnimUtils;
import com.evrirex.ui.adapter.RCommonAdapter;
import com.evrirex.ui.dataload.DataLoadEntity;
import com.evrirex.ui.dialog.ConfirmAlertDialog;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONObject;

import pl.droidsonroids.gif.GifDrawable;
import pl.droidsonroids.gif.GifImageView;

/**
 * Registered under this route path so the router can open the screen by path; start() opens it
 * directly by class instead.
 */
@Route(path = "/continueremind/xrsmodule")
public class RenewCenter4Activity extends XesActivity {
    private static final String TAG = RenewCenter4Activity.class.getSimpleName();
    private static final Logger LOGGER = LoggerFactory.getLogger(RenewCenter4Activity.class.getSimpleName());

    /**
     * Header bar whose background is set to white for the list, empty and retry states and to
     * transparent for the pre-sale countdown.
     */
    private View vHead;
    private TextView tvTitle;
    private TextView tvRight;
    private ImageButton ibBack;
    /**
     * Container of the course list; its resource id is also the one dataLoadEntity is built with,
     * so list and rate-limit loading show inside it.
     */
    private View vCourseMain;
    private RecyclerView rcyInSaleCourseList;
    private View vCart;

    private TextView tvCartCount;

    private View vMall;
    private TextView tvToMall;

    /**
     * Pre-sale countdown panel: four unit cells filled by refreshTime, a retry view that only
     * appears when the countdown ends, and a background image loaded in setPreHotUI.
     */
    private View vPreHot;
    private TextView tvDate;
    private TextView tvHour;
    private TextView tvMinute;
    private TextView tvSecond;
    private View vSubmit;
    private ImageView ivPreHotBg;

    /**
     * Rate-limit overlay, shown only while rateLimitSafeTimer runs; the GIF drawable is read from
     * the image view each time the overlay opens.
     */
    private View vLimit;
    private GifImageView gifLimitLoading;
    private GifDrawable gifLimitDrawable;
    private TextView tvLimitTip;

    /**
     * Used for the list and rate-limit requests, while checkDataLoadEntity below is passed to the
     * cart, sign-check and count requests and to the row delegates.
     */
    private DataLoadEntity dataLoadEntity;
    private CourseDetailBll courseDetailBll;
    private RenewEntity renewalCenterEntity;               //续报中心实体类
    private SafeTimer preHotSafeTimer;                     //预热倒计时
    private SafeTimer rateLimitSafeTimer;                  //限流倒计时

    /**
     * Set true only after a successful add while cart counting is on, and cleared by
     * cartCountDataCallBack before it plays the fly-to-cart animation, so each add plays at most
     * one animation.
     */
    private boolean enableAddAnim = false;                 //是否允许添加动画
    /**
     * Remembered in onAddCart as the start point of the fly-to-cart animation; it keeps the last
     * tapped view until the next add.
     */
    private View vProxyAdd;                                //代理添加按钮

    /**
     * Created on the first fillInSale and reused afterwards, so the delegates and the layout
     * manager are set up only once.
     */
    private RCommonAdapter<RenewEntity.RenewalItemEntity> rInSaleCommonAdapter;
    /**
     * Row list built by fillInSale from header tips, grouped course rows and a closing row; it is
     * cleared in resetRenewAll and updated in place by insteadCourseByPosition.
     */
    private List<RenewEntity.RenewalItemEntity> gInSaleRenewalItemEntityList;
    /**
     * Page state sent with page tracking: fillData sets "2" for empty, "1" for the countdown and
     * "3" for the course list; "1" is also the value before any data arrives.
     */
    private String buryState = "1";
    /**
     * True only after setCartOpt finds the cart entry visible; it gates cart-count refreshes in
     * onResume and after a successful add, and resetRenewAll clears it on every fill.
     */
    private boolean enableRequestCartCount = false;
    private boolean enableBuryOutSaleScan = false; //是否允许扫描非卖课程
    /**
     * Built lazily on the first failed add that carries extra messages, then reused for later
     * ones.
     */
    private RenewCenterCheckDialog renewalCenterCheckDialog;
    private CourseCartBll courseCartBll;
    private DataLoadEntity checkDataLoadEntity;

    /**
     * Tracking value derived in fillInSale: starts at -1, becomes 1 when the full-gift group
     * exists, then the in-sale group adds one, giving -1, 0, 1 or 2.
     */
    private int buryCourseCollection = -1;

    /**
     * Request code checked in onActivityResult; only results under it can replace a row.
     */
    public static final int REQUEST_CODE_TO_RECOMMEND_MOD = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_renewal_center4);
        initView();
        initEvent();
        initData();
    }

    /**
     * Binds every view field; the other methods use these fields without null checks, so this must
     * run before any of them.
     */
    private void initView() {
        vHead = findViewById(R.id.rl_app_title_main);
        tvTitle = findViewById(R.id.tv_title_bar_content);
        ibBack = findViewById(R.id.imgbtn_title_bar_back);
        tvRight = findViewById(R.id.tv_title_bar_right);
        vCourseMain = findViewById(R.id.rl_renewal_loading);
        rcyInSaleCourseList = findViewById(R.id.rcy_renewal_center_list);
        // Nested scrolling is disabled on the list, so it does not take part in nested scrolling
        // with a parent.
        rcyInSaleCourseList.setNestedScrollingEnabled(false);
        vCart = findViewById(R.id.fl_renew_to_cart_main);
        tvCartCount = findViewById(R.id.tv_renew_cart_count);

        vPreHot = findViewById(R.id.inc_renewal_center_pre);
        tvDate = findViewById(R.id.tv_renewal_pre_date);
        tvHour = findViewById(R.id.tv_renewal_pre_hour);
        tvMinute = findViewById(R.id.tv_renewal_pre_minute);
        tvSecond = findViewById(R.id.tv_renewal_pre_second);
        vSubmit = findViewById(R.id.iv_renewal_resubmit);
        ivPreHotBg = findViewById(R.id.iv_renew_pre_hot_bg);

        vLimit = findViewById(R.id.ll_renewal_limit_rate);
        gifLimitLoading = findViewById(R.id.giv_limit_loading);
        tvLimitTip = findViewById(R.id.tv_limit_loading_tip);
        /** 无课程时的空页面 start */
        vMall = findViewById(R.id.ll_renew_empty_course);
        tvToMall = findViewById(R.id.tv_renewal_to_mall);
        /** 无课程时的空页面 end */

        tvRight.setVisibility(View.GONE);
        // Loading state is tied to the course container's id; the 1 and the two setters are passed
        // through as they stand to the shared loading helper.
        dataLoadEntity = new DataLoadEntity(R.id.rl_renewal_loading, 1).setOverrideBackgroundColor().setShowLoadingBackground(false);
    }

    /**
     * Registers on the default EventBus, paired with the unregister in onDestroy, and wires the
     * header, retry, empty-page and cart clicks.
     */
    private void initEvent() {
        EventBus.getDefault().register(this);
        ibBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        tvRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The right header text does nothing until a list response with a non-empty URL
                // has arrived; setRenewHeader is the only shown place that makes it visible.
                if (renewalCenterEntity != null && !TextUtils.isEmpty(renewalCenterEntity.getUrl())) {
                    String url = renewalCenterEntity.getUrl();
                    OtherModuleEnter.startBrowser(RenewCenter4Activity.this, url);
                    BuryUtil.click(R.string.renew_click_05_35_003);
                }
            }
        });
        // Retry after the pre-sale countdown: the list container is shown and the countdown panel
        // hidden before the reload, so the loading state appears in the course area.
        vSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                vCourseMain.setVisibility(View.VISIBLE);
                vPreHot.setVisibility(View.GONE);
                vHead.setBackgroundColor(getResources().getColor(R.color.COLOR_FFFFFF));
                requestNetCourseList();
                BuryUtil.click(R.string.renew_click_05_35_002);
            }
        });
        tvToMall.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                /** 跳转到首页的课程 */
                MainEnter.gotoHomeCourseTab(RenewCenter4Activity.this);
            }
        });
        // Opens the shopping cart module by route, passing "from" as "2" in the bundle.
        vCart.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Bundle bundle = new Bundle();
                bundle.putString("from", "2");
                EvriRexRouter.startModule("/mall/shoppingCartList/xrsmodule", bundle);
                BuryUtil.click(R.string.renew_click_05_35_008);
            }
        });
    }

    /**
     * The business objects must exist before requestNetRateLimit, because every request method
     * skips its call when its business object is still null.
     */
    private void initData() {
        courseDetailBll = new CourseDetailBll(this);
        checkDataLoadEntity = new DataLoadEntity(this);
        courseCartBll = new CourseCartBll(this);
        requestNetRateLimit();
    }


    /**
     * Loads the renewal list; the reply goes to courseListDataCallBack, which rebuilds the whole
     * page through fillData.
     */
    private void requestNetCourseList() {
        if (courseDetailBll != null) {
            courseDetailBll.getRenewCenterList3(dataLoadEntity, courseListDataCallBack);
        }
    }

    /**
     * First request of the screen; its callback either starts the wait countdown or goes straight
     * to requestNetCourseList.
     */
    public void requestNetRateLimit() {
        if (courseDetailBll != null) {
            courseDetailBll.getRateLimitTime(dataLoadEntity, rateLimitDataCallBack);
        }
    }

    /**
     * Posts the add-to-cart bodies built in onAddCart, passing productIds through to the call; the
     * reply goes to addCartDataCallBack.
     */
    public void requestAddCart(String productIds, List<AddCartEntity.AddCartBodyEntity> addCartEntityList, int position) {
        if (courseCartBll != null) {
            courseCartBll.addCart(productIds, addCartEntityList, checkDataLoadEntity, addCartDataCallBack);
        }
    }

    /**
     * Runs the sign-up check for one course and class; signCheckDataCallBack decides the next page
     * from the reply.
     */
    public void requestSignCheck(String courseId, String classId, int position) {
        if (courseCartBll != null) {
            courseCartBll.signCheck(courseId, classId, checkDataLoadEntity, signCheckDataCallBack);
        }
    }

    /**
     * The flag is passed into the count request; the reply goes to cartCountDataCallBack, which
     * decides separately whether to animate by using enableAddAnim and vProxyAdd.
     */
    public void requestCartCount(boolean enableAddAnim) {
        if (courseCartBll != null) {
            courseCartBll.getCartCount(enableAddAnim, checkDataLoadEntity, cartCountDataCallBack);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The badge is refreshed on every return to the screen, but only once a fill has shown the
        // cart entry.
        if (enableRequestCartCount) {
            requestCartCount(false);
        }
        BuryUtil.pageStartBury(R.string.renew_pv_143, buryState, "" + buryCourseCollection, getBuryOutSale());
    }

    /**
     * Returns "1" only on the first call after a fill that sees a non-empty row list containing an
     * out-of-sale row; later calls return "0" until the next fill. For example, onResume after a
     * fill with one out-of-sale row reports "1", and the following onPause reports "0".
     */
    private String getBuryOutSale() {
        String isOutSale = "0";
        // With a null or empty list the scan is skipped and the flag stays set, so the first call
        // after rows arrive can still scan.
        if (gInSaleRenewalItemEntityList != null && gInSaleRenewalItemEntityList.size() > 0) {
            if (enableBuryOutSaleScan) {
                for (RenewEntity.RenewalItemEntity baseRenewalItemEntity : gInSaleRenewalItemEntityList) {
                    // Placeholder rows have no course data, so rows without out-of-sale info are
                    // passed over.
                    if (baseRenewalItemEntity == null) {
                        continue;
                    }
                    RenewEntity.CouOtherMsg baseCouOtherMsg = baseRenewalItemEntity.getCouOtherMsg();
                    if (baseCouOtherMsg != null && baseCouOtherMsg.isOutSale()) {
                        isOutSale = "1";
                        break;
                    }
                }
                // Cleared after one scan so a page view is counted as out-of-sale only once per
                // fill; resetRenewAll sets it again.
                enableBuryOutSaleScan = false;
            }
        }
        return isOutSale;
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Reports the same page id, state and group value as onResume so the start and end of a
        // page view match.
        BuryUtil.pageEndBury(R.string.renew_pv_143, buryState, "" + buryCourseCollection, getBuryOutSale());
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregisters before the timers are cancelled; setting both timers to null stops their
        // callbacks from touching views after the screen is gone.
        EventBus.getDefault().unregister(this);
        if (preHotSafeTimer != null) {
            preHotSafeTimer.cancel();
            preHotSafeTimer = null;
        }
        if (rateLimitSafeTimer != null) {
            rateLimitSafeTimer.cancel();
            rateLimitSafeTimer = null;
        }
    }

    /**
     * Handles the sign-check reply, whose values are read by index: course id, course ids, then
     * the check entity.
     */
    private AbstractBusinessDataCallBack signCheckDataCallBack = new AbstractBusinessDataCallBack() {
        @Override
        public void onDataSucess(Object... objData) {
            // Values are read through the index helper rather than direct array access, unlike the
            // other callbacks here.
            String courseId = (String) XesMallUtils.convertObjIndex(objData, 0);
            final String courseIds = (String) XesMallUtils.convertObjIndex(objData, 1);
            CartResultEntity.SignCheckEntity signCheckEntity = (CartResultEntity.SignCheckEntity) XesMallUtils.convertObjIndex(objData, 2);
            // A missing check entity shows a generic error toast and takes none of the branches.
            if (signCheckEntity == null) {
                XESToastUtils.showToast("数据异常");
            } else {
                // Values outside 0 to 3 fall through every branch and do nothing.
                final int nextPageNo = signCheckEntity.getNextPageNo();
                /**
                 * 0-提示信息
                 * 1-挑课
                 * 2-下单
                 * 3-特惠
                 */
                if (nextPageNo == 0) {
                    // Branch 0 shows the server message as a toast only when it is non-empty.
                    String msgStr = signCheckEntity.getMsg();
                    if (!TextUtils.isEmpty(msgStr)) {
                        XESToastUtils.showToast(msgStr);
                    }
                } else if (nextPageNo == 1) {
                    // Branch 1: a dialog whose confirm opens the home study tab; both buttons and
                    // the display are tracked with nextPageNo and rec "1".
                    String titleStr = signCheckEntity.getCourseName();
                    String msgStr = signCheckEntity.getMsg();

                    ConfirmAlertDialog confirmAlertDialog = new ConfirmAlertDialog(mContext, (Application) BaseApplication.getContext(), false, 2);
                    confirmAlertDialog.initInfo(msgStr, titleStr);
                    confirmAlertDialog.setVerifyShowText("查看课程").setVerifyBtnListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            MainEnter.gotoHomeStudyTab(mContext);
                            buryClick(courseId, "1", "1", nextPageNo);
                        }
                    });
                    confirmAlertDialog.setCancelShowText("取消").setCancelBtnListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            buryClick(courseId, "0", "1", nextPageNo);
                        }
                    });
                    confirmAlertDialog.showDialog();
                    BuryUtil.show(R.string.show_05_35_017, nextPageNo, courseId, "1");
                } else if (nextPageNo == 2) {
                    // Branch 2 goes straight to order confirmation with the combined id string and
                    // no promotion info.
                    goConfirm(OrderPayEntity.getRequestOrderCourseIds(courseId, courseIds), "");
                } else if (nextPageNo == 3) {
                    try {
                        // Branch 3 opens the discount screen with the same combined ids plus the
                        // single course id; a JSON error is only printed and nothing opens.
                        JSONObject jsonObject = new JSONObject();
                        jsonObject.put("courseIds", OrderPayEntity.getRequestOrderCourseIds(courseId, courseIds));
                        jsonObject.put("courseId", courseId);
                        jsonObject.put("productType", "100");
                        jsonObject.put("whereFrom", "continuereport");
                        jsonObject.put("source", "2");
                        RecommendDiscountActivity.start(mContext, jsonObject);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        }
    };
    /**
     * Handles the add-to-cart reply: tracking first, then either the success path or one of four
     * failure paths chosen by status and extra messages.
     */
    private AbstractBusinessDataCallBack addCartDataCallBack = new AbstractBusinessDataCallBack() {
        @Override
        public void onDataSucess(Object... objData) {
            // Reads index 0 as the result and index 1 as the product id string; a null result
            // skips everything.
            CartResultEntity.AddCartResultEntity addCartResultEntity = (CartResultEntity.AddCartResultEntity) objData[0];
            final String productId = (String) objData[1];
            if (addCartResultEntity != null) {
                int status = addCartResultEntity.getStatus();
                // These two statuses are tracked before the success check, so they are recorded
                // whether or not the add succeeded.
                if (status == 20002) {
                    BuryUtil.show(R.string.renew_show_05_28_003);
                } else if (status == 10003) {
                    BuryUtil.show(R.string.renew_show_05_28_002);
                }

                if (addCartResultEntity.isSuccess()) {
                    BuryUtil.show(R.string.renew_show_05_28_004);
                    XESToastUtils.showToast(getString(R.string.xesmall_renew_add_cart_success));
                    // The count refresh and its animation only run when cart counting is on;
                    // otherwise only the toast confirms the add.
                    if (enableRequestCartCount) {
                        enableAddAnim = true;
                        requestCartCount(true);
                    }
                } else {
                    if (status == 10003) {
                        // Status 10003: a dialog whose confirm opens the home study tab; clicks
                        // are tracked with the status as the code and rec "0".
                        ConfirmAlertDialog confirmAlertDialog = new ConfirmAlertDialog(mContext, (Application) BaseApplication.getContext(), false, 2);
                        confirmAlertDialog.initInfo(addCartResultEntity.getMsg(), addCartResultEntity.getExpMsg());
                        confirmAlertDialog.setVerifyShowText("查看课程").setVerifyBtnListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                MainEnter.gotoHomeStudyTab(mContext);
                                buryClick(productId, "1", "0", status);
                            }
                        });
                        confirmAlertDialog.setCancelShowText("取消").setCancelBtnListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                buryClick(productId, "0", "0", status);
                            }
                        });
                        confirmAlertDialog.showDialog();
                        BuryUtil.show(R.string.show_05_35_017, status, productId, "0");
                    } else if (status == 10004) {
                        // Status 10004: the dialog confirm opens a course detail page, choosing
                        // which course below.
                        final ConfirmAlertDialog confirmAlertDialog = new ConfirmAlertDialog(mContext, (Application) BaseApplication.getContext(), false, 2);
                        confirmAlertDialog.initInfo(addCartResultEntity.getMsg(), addCartResultEntity.getExpMsg());
                        confirmAlertDialog.setVerifyShowText("去购买").setVerifyBtnListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // The target course is the first extra-message entry's course id
                                // when that list is non-empty; otherwise the part of productId
                                // before its first dash, so "101-202" gives "101"; otherwise
                                // productId itself.
                                String gotoCourseId = productId;
                                List<CartResultEntity.ExpMsgEntity> expMsgEntities = addCartResultEntity.getExpMsgEntities();
                                if (expMsgEntities != null && expMsgEntities.size() > 0) {
                                    CartResultEntity.ExpMsgEntity expMsgEntity = expMsgEntities.get(0);
                                    if (expMsgEntity != null) {
                                        gotoCourseId = "" + expMsgEntity.getCourseId();
                                    }
                                } else {
                                    String productIds = productId;
                                    if (productIds != null && productIds.contains("-")) {
                                        String[] courseIds = productIds.split("-");
                                        if (courseIds.length > 0) {
                                            gotoCourseId = courseIds[0];
                                        }
                                    }
                                }

                                CourseDetailMallActivity.intentTo(mContext, gotoCourseId, "", "", "");
                                buryClick(productId, "1", "0", status);
                            }
                        });
                        confirmAlertDialog.setCancelShowText("取消").setCancelBtnListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                buryClick(productId, "0", "0", status);
                            }
                        });
                        confirmAlertDialog.showDialog();

                        BuryUtil.show(R.string.show_05_35_017, status, productId, "0");
                    } else if (addCartResultEntity.hasExpMsg()) {
                        // The dialog is built once and reused. Each failure refreshes its text
                        // and its confirm listener, and confirming reloads the course list.
                        if (renewalCenterCheckDialog == null) {
                            renewalCenterCheckDialog = new RenewCenterCheckDialog(RenewCenter4Activity.this, (BaseApplication) BaseApplication.getContext(), false);
                        }
                        renewalCenterCheckDialog.setConfirmListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                requestNetCourseList();
                                buryClick(productId, "0", "0", status);
                            }
                        });
                        renewalCenterCheckDialog.initInfo(addCartResultEntity.getMsg(), addCartResultEntity.getExpMsg());
                        renewalCenterCheckDialog.showDialog();
                        BuryUtil.show(R.string.show_05_35_017, status, productId, "0");
                    } else {
                        // Fallback when no status-specific dialog applies and there are no extra
                        // messages: only a non-empty message is toasted.
                        String failMsg = addCartResultEntity.getMsg();
                        if (!TextUtils.isEmpty(failMsg)) {
                            XESToastUtils.showToast(failMsg);
                        }
                    }
                }
            }

        }
    };
    /**
     * Updates the cart badge, first flying a marker into the cart when an add has just succeeded
     * and a start view is known.
     */
    private AbstractBusinessDataCallBack cartCountDataCallBack = new AbstractBusinessDataCallBack() {
        @Override
        public void onDataSucess(final Object... objData) {
            if (vProxyAdd != null && enableAddAnim) {
                // Cleared before the animation starts, so a later count refresh such as the one in
                // onResume updates the badge directly.
                enableAddAnim = false;
                // The marker is a small rounded-background view with transparent text, so only its
                // background shape is seen moving from vProxyAdd to vCart.
                TextView textView = new TextView(mContext);
                textView.setText("购");
                textView.setTextSize(10f);
                textView.setGravity(Gravity.CENTER);
                textView.setIncludeFontPadding(false);
                textView.setTextColor(getResources().getColor(R.color.transparent));
                textView.setBackgroundResource(R.drawable.shape_rc_ff5e50_30dp);
                CartAnimUtils cartAnimUtils = new CartAnimUtils(mContext);
                cartAnimUtils.setOnAnimationEndListener(new CartAnimUtils.OnAnimationEndListener() {
                    @Override
                    public void onEnd() {
                        // The badge is updated only when the animation ends, so the count changes
                        // as the marker arrives.
                        setCartCount(objData);
                    }
                });
                cartAnimUtils.addGoodsToCart(textView, vProxyAdd, vCart);
            } else {
                setCartCount(objData);
            }
        }
    };

    /**
     * Shared by all four course delegates; only onAddCart and onSign do work.
     */
    RenewCourseItem.OnCheckSelectedListener onCheckSelectedListener = new RenewCourseItem.OnCheckSelectedListener() {
        @Override
        public void onSelected(boolean isAdd, RenewEntity.RenewalItemEntity courseItemEntity, int position) {

        }

        @Override
        public boolean onInterceptorSelected(boolean isAdd, RenewEntity.RenewalItemEntity courseItemEntity, int position) {
            // Always returns false.
            return false;
        }

        @Override
        public void onAddCart(View view, RenewEntity.RenewalItemEntity courseItemEntity, int position) {
            // Builds one cart body for the course and, when a selected union course exists, a
            // second body linked to it by parent product id. It also builds two strings: a
            // tracking list and the id string sent with the request.
            StringBuilder cartCourseIds = new StringBuilder();
            StringBuilder replaceCourseIds = new StringBuilder();
            vProxyAdd = view;
            AddCartEntity addCartEntity = new AddCartEntity();
            // The product id combines course and class ids through the order helper, the same
            // helper used for sign-up and order ids.
            String requestOrderCourseIds = OrderPayEntity.getRequestOrderCourseIds(courseItemEntity.getCntCourseId(), courseItemEntity.getCntClassId());
            AddCartEntity.AddCartBodyEntity cartBodyEntity = AddCartEntity.newCartBody().setProductId(requestOrderCourseIds);
            addCartEntity.addCart(cartBodyEntity);
            // replaceCourseIds starts with the main course id and gains "-" plus the union course
            // id only when the union course is selected.
            replaceCourseIds.append(courseItemEntity.getCntCourseId());

            cartCourseIds.append(courseItemEntity.getCntCourseId());
            cartCourseIds.append("-");
            boolean isOutSale = false;
            RenewEntity.CouOtherMsg baseCouOtherMsg = courseItemEntity.getCouOtherMsg();
            if (baseCouOtherMsg != null && baseCouOtherMsg.isOutSale()) {
                isOutSale = true;
            }
            cartCourseIds.append(isOutSale == true ? 1 : 0);
            cartCourseIds.append(",");
            // A union course is added only when the user has selected it; an unselected union
            // course leaves a single body.
            if (courseItemEntity.hasUnionCourse()) {
                RenewEntity.RenewalItemEntity baseRenewalItemEntity = courseItemEntity.getRenewalUnionItemEntity();
                if (baseRenewalItemEntity.isSelected()) {
                    AddCartEntity.AddCartBodyEntity bodyEntity = AddCartEntity.newCartBody();
                    String uniontteos = OrderPayEntity.getRequestOrderCourseIds(baseRenewalItemEntity.getCntCourseId(), baseRenewalItemEntity.getCntClassId());
                    if (!TextUtils.isEmpty(uniontteos)) {
                        // A union body is added only when its combined id is non-empty, but the
                        // union ids below are appended to both strings either way.
                        bodyEntity.setProductId(uniontteos);
                        bodyEntity.setParentProductId(courseItemEntity.getCntCourseId());
                        addCartEntity.addCart(bodyEntity);
                        RenewEntity.UnionPromotion unionPromotion = baseRenewalItemEntity.getUnionPromotion();
                        if (unionPromotion != null) {
                            bodyEntity.setPromotionType(unionPromotion.getPromotionType());
                            bodyEntity.setPromotionId(unionPromotion.getPromotionId());
                            // A union promotion is copied onto both bodies, so the main course and
                            // its union course carry the same promotion id and type.
                            cartBodyEntity.setPromotionId(unionPromotion.getPromotionId());
                            cartBodyEntity.setPromotionType(unionPromotion.getPromotionType());
                        }
                    }
                    cartCourseIds.append(baseRenewalItemEntity.getCntCourseId());
                    cartCourseIds.append("-");
                    isOutSale = false;
                    RenewEntity.CouOtherMsg otherMsg = baseRenewalItemEntity.getCouOtherMsg();
                    if (otherMsg != null && otherMsg.isOutSale()) {
                        isOutSale = true;
                    }
                    cartCourseIds.append(isOutSale == true ? 1 : 0);
                    cartCourseIds.append(",");
                    replaceCourseIds.append("-");
                    replaceCourseIds.append(baseRenewalItemEntity.getCntCourseId());
                }
            }
            // Tracks courses as "id-flag," pairs, where flag is 1 for out-of-sale; main 101 in
            // sale with selected union 202 out of sale gives "101-0,202-1," and sends "101-202".
            BuryUtil.click(R.string.renew_click_05_35_007, cartCourseIds.toString());
            requestAddCart(replaceCourseIds.toString(), addCartEntity.getAddCartEntityList(), position);
        }

        @Override
        public void onSign(RenewEntity.RenewalItemEntity courseItemEntity, int position) {
            // Only course and class ids are sent; the position is passed on to requestSignCheck.
            requestSignCheck(courseItemEntity.getCntCourseId(), courseItemEntity.getCntClassId(), position);
        }
    };

    /**
     * Builds the order-confirm payload with product type "100", then adds promotion info and
     * source "3"; a JSON error is printed and no screen opens.
     */
    private void goConfirm(String productIds, String promotionInfos) {
        try {
            OrderConfirmActivity.Builder builder = new OrderConfirmActivity.Builder();
            builder.setCourseIds(productIds);
            builder.setProductType("100");
            JSONObject jsonObject = builder.build();
            jsonObject.put("promotionInfos", promotionInfos);
            jsonObject.put("source", "3");
            OrderConfirmActivity.start(this, jsonObject);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Order of tracked values: state ("1" confirm, "0" cancel), rec ("1" from sign check, "0" from
     * add-to-cart), the numeric code, then the product id.
     */
    private void buryClick(final String productId, String state, String rec, int ncode) {
        BuryUtil.click(R.string.click_05_35_017, state, rec, ncode, productId);
    }


    private void setCartCount(Object[] objData) {
        // The badge shows the count text only when the entity says to show it; a null entity or
        // showCount false hides the badge.
        CartResultEntity.AddCartCountEntity addCartCountEntity = (CartResultEntity.AddCartCountEntity) objData[0];
        if (addCartCountEntity != null && addCartCountEntity.showCount()) {
            tvCartCount.setText(addCartCountEntity.getCountStr());
            tvCartCount.setVisibility(View.VISIBLE);
        } else {
            tvCartCount.setVisibility(View.GONE);
        }
    }

    private AbstractBusinessDataCallBack courseListDataCallBack = new AbstractBusinessDataCallBack() {
        @Override
        public void onDataSucess(Object... objData) {
            // Stores the new entity, which may be null, before fillData reads it; every list reply
            // rebuilds the page from scratch.
            renewalCenterEntity = (RenewEntity) objData[0];
            //空页面 与 刷新预热
            fillData();
        }
    };

    private void fillData() {
        // Resetting first clears the previous rows, flags and group value, so the branch below
        // starts from a clean state.
        resetRenewAll();
        // The empty check runs first because it handles a null entity, which keeps the needWait
        // call below from running on null.
        if (isEmptyToMall()) {
            buryState = "2";
            fillEmpty();//空页面
        } else if (renewalCenterEntity.needWait()) {
            buryState = "1";
            fillPreHot();
        } else {
            buryState = "3";
            fillCourse();
        }
    }

    //空页面
    private void fillEmpty() {
        // Empty state: white header, mall link visible, list and countdown hidden.
        vHead.setBackgroundColor(getResources().getColor(R.color.COLOR_FFFFFF));
        vMall.setVisibility(View.VISIBLE);
        vCourseMain.setVisibility(View.GONE);
        vPreHot.setVisibility(View.GONE);
    }

    /**
     * Clears per-fill state only; the adapter and timers are left as they are, and the mall view
     * is hidden so the list or countdown branch starts without it.
     */
    private void resetRenewAll() {
        enableRequestCartCount = false;
        if (gInSaleRenewalItemEntityList != null) {
            gInSaleRenewalItemEntityList.clear();
        }
        vMall.setVisibility(View.GONE);
        enableBuryOutSaleScan = true;
        buryCourseCollection = -1;
    }

    //判断是否空页面
    private boolean isEmptyToMall() {
        // Empty means no entity, or no wait needed and the entity reports both lists empty; a
        // waiting entity is never treated as empty.
        return renewalCenterEntity == null || (!renewalCenterEntity.needWait() && renewalCenterEntity.isTwoListEmpty2());
    }

    /**
     * Counts rows with full-reduction info, including each row's union course; a row and its union
     * course both having info count as 2.
     */
    private int calcFullReductionInfoCount(List<RenewEntity.RenewalItemEntity> baseRenewalItemEntities) {
        int count = 0;
        if (baseRenewalItemEntities != null && !baseRenewalItemEntities.isEmpty()) {
            for (RenewEntity.RenewalItemEntity baseRenewalItemEntity : baseRenewalItemEntities) {
                if (baseRenewalItemEntity.hasFullReductionInfo()) {
                    count++;
                }
                if (baseRenewalItemEntity.hasUnionCourse()) {
                    RenewEntity.RenewalItemEntity baseRenewalUnionItemEntity = baseRenewalItemEntity.getRenewalUnionItemEntity();
                    if (baseRenewalUnionItemEntity.hasFullReductionInfo()) {
                        count++;
                    }
                }
            }
        }
        return count;
    }

    /**
     * Shows the list header first, then builds the rows; setCartOpt at the end of fillInSale
     * depends on the cart visibility that fillInSale sets.
     */
    private void fillCourse() {
        //刷新课程

        setRenewHeader();

        fillInSale();
    }

    /**
     * Row order: optional top tip, the full-gift group with its optional lead tip, the in-sale
     * group with its optional lead tip, then one closing row added on every fill.
     */
    private void fillInSale() {
        if (gInSaleRenewalItemEntityList == null) {
            gInSaleRenewalItemEntityList = new ArrayList<>();
        }
        //顶部提醒
        String topRem = renewalCenterEntity.getTopRem();
        if (!TextUtils.isEmpty(topRem)) {
            RenewEntity.RenewalItemEntity renewalFullGiftEntity = new RenewEntity.RenewalItemEntity();
            // Sale type values mark placeholder rows so the adapter picks a matching delegate: 11
            // for the top tip, 13 for group tips and 10 for the closing row.
            renewalFullGiftEntity.setSaleType(11);
            renewalFullGiftEntity.setTip(topRem);
            gInSaleRenewalItemEntityList.add(renewalFullGiftEntity);
        }
        //全场提醒
        List<RenewEntity.RenewalItemEntity> fullGiftRenewItemEntities = renewalCenterEntity.getFullGiftRenewItemEntities();
        if (fullGiftRenewItemEntities != null && !fullGiftRenewItemEntities.isEmpty()) {
            //全场提醒文案
            if (!TextUtils.isEmpty(renewalCenterEntity.getFullGiftRem())) {
                RenewEntity.RenewalItemEntity renewalFullGiftEntity = new RenewEntity.RenewalItemEntity();
                renewalFullGiftEntity.setSaleType(13);
                renewalFullGiftEntity.setTip(renewalCenterEntity.getFullGiftRem());
                // The group tip is inserted at index 0 of the list obtained from the entity, so it
                // comes first in its group.
                fullGiftRenewItemEntities.add(0, renewalFullGiftEntity);
            }
            gInSaleRenewalItemEntityList.addAll(fullGiftRenewItemEntities);
            // Assigned rather than incremented, so the full-gift group alone gives 1.
            buryCourseCollection = 1;
        }

        List<RenewEntity.RenewalItemEntity> inSaleRenewItemEntities = renewalCenterEntity.getInSaleRenewItemEntities();
        //会场
        if (inSaleRenewItemEntities != null && !inSaleRenewItemEntities.isEmpty()) {
            //会场间提醒
            if (!TextUtils.isEmpty(renewalCenterEntity.getCommonRem())) {
                RenewEntity.RenewalItemEntity renewalFullGiftEntity = new RenewEntity.RenewalItemEntity();
                renewalFullGiftEntity.setSaleType(13);
                renewalFullGiftEntity.setTip(renewalCenterEntity.getCommonRem());
                inSaleRenewItemEntities.add(0, renewalFullGiftEntity);
            }
            gInSaleRenewalItemEntityList.addAll(inSaleRenewItemEntities);
            // The cart entry follows the in-sale group: shown when that group has rows, hidden
            // otherwise, which also decides whether setCartOpt turns cart counting on.
            vCart.setVisibility(View.VISIBLE);
            BuryUtil.show(R.string.show_05_35_008);
            // Incremented from either -1 or 1, giving 0 for in-sale only and 2 when both groups
            // exist.
            buryCourseCollection++;
        } else {
            vCart.setVisibility(View.GONE);
        }
        //无更多
        RenewEntity.RenewalItemEntity integer = new RenewEntity.RenewalItemEntity();
        // Added even when both groups are empty, so the list always ends with this row.
        integer.setSaleType(10);
        gInSaleRenewalItemEntityList.add(integer);

        if (rInSaleCommonAdapter == null) {
            // The delegates share the business object and check loading entity, and all four
            // course delegates report to onCheckSelectedListener.
            rInSaleCommonAdapter = new RCommonAdapter<>(this, gInSaleRenewalItemEntityList);
            RenewCourseLabelItem courseLabelItem = new RenewCourseLabelItem(this, courseDetailBll, checkDataLoadEntity);
            RenewCourseRecItem courseRecItem = new RenewCourseRecItem(this, courseDetailBll, checkDataLoadEntity);
            RenewCourseUnionItem courseUnionItem = new RenewCourseUnionItem(this, courseDetailBll, checkDataLoadEntity);
            RenewCourseFullGiftRecItem courseFullGiftRecItem = new RenewCourseFullGiftRecItem(this, courseDetailBll, checkDataLoadEntity);

            courseLabelItem.setSelectedListener(onCheckSelectedListener);
            courseRecItem.setSelectedListener(onCheckSelectedListener);
            courseUnionItem.setSelectedListener(onCheckSelectedListener);
            courseFullGiftRecItem.setSelectedListener(onCheckSelectedListener);

            rInSaleCommonAdapter.addItemViewDelegate(new RenewCourseHeaderItem());
            rInSaleCommonAdapter.addItemViewDelegate(new RenewCourseHeaderTipItem());
            rInSaleCommonAdapter.addItemViewDelegate(courseFullGiftRecItem);
            rInSaleCommonAdapter.addItemViewDelegate(courseLabelItem);
            rInSaleCommonAdapter.addItemViewDelegate(courseRecItem);
            rInSaleCommonAdapter.addItemViewDelegate(courseUnionItem);

            rInSaleCommonAdapter.addItemViewDelegate(new RenewCourseNoMoreItem());
            rcyInSaleCourseList.setLayoutManager(new LinearLayoutManager(this));
            rcyInSaleCourseList.setAdapter(rInSaleCommonAdapter);
        } else {
            // Later fills pass the same list object to the existing adapter, which keeps the
            // delegates registered on first creation.
            rInSaleCommonAdapter.updateData(gInSaleRenewalItemEntityList);
        }

        // Each fill returns to the top, then checks whether cart counting should start.
        rcyInSaleCourseList.scrollToPosition(0);
        setCartOpt();
    }

    /**
     * 购物车设置
     */
    private void setCartOpt() {
        // Enables counting and fetches the badge right away only when fillInSale left the cart
        // entry visible.
        if (vCart.getVisibility() == View.VISIBLE) {
            enableRequestCartCount = true;
            requestCartCount(false);
        }
    }

    private void setRenewHeader() {
        // List state: white header, countdown hidden, list, title and right header text visible.
        vHead.setBackgroundColor(getResources().getColor(R.color.COLOR_FFFFFF));
        vPreHot.setVisibility(View.GONE);
        vCourseMain.setVisibility(View.VISIBLE);
        tvTitle.setVisibility(View.VISIBLE);
        tvRight.setVisibility(View.VISIBLE);

        BuryUtil.show(R.string.show_05_35_003);
    }

    /**
     * 预热
     */
    private void fillPreHot() {
        // The countdown starts before the panel is shown; setPreHotUI only switches views and
        // loads the background.
        startPreHotDownCount();//刷新预热倒计时
        setPreHotUI();//刷新预热设置
    }

    private void startPreHotDownCount() {
        // Wait length is the sale start time minus the server's current time, read from the list
        // entity.
        long l = renewalCenterEntity.getRecentSaleTime() - renewalCenterEntity.getCurrentTime();
        if (preHotSafeTimer != null) {
            preHotSafeTimer.cancel();
        }

        // Length is the gap times 1000 plus one more 1000 step, with 1000 per tick; a gap of 90
        // gives 91000.
        preHotSafeTimer = new SafeTimer(l * 1000 + 1000, 1000);
        preHotSafeTimer.setCallback(new SafeTimer.Callback() {
            @Override
            public void onDate(long dates, long onlyHours, long onlyMinutes, long onlySecond) {
                refreshTime(dates, onlyHours, onlyMinutes, onlySecond);
            }

            @Override
            public void onFinish() {
                // On finish all four cells show zero and the retry view appears, which is the only
                // way shown to reload after the countdown.
                refreshTime(0, 0, 0, 0);

                if (vSubmit != null) {
                    vSubmit.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onTick(long tick) {

            }
        });

        preHotSafeTimer.start();
    }

    private void setPreHotUI() {
        // Transparent header so the countdown background shows behind it, with list and title
        // hidden.
        vHead.setBackgroundColor(getResources().getColor(R.color.transparent));
        vPreHot.setVisibility(View.VISIBLE);
        vCourseMain.setVisibility(View.GONE);
        tvRight.setVisibility(View.GONE);
        tvTitle.setVisibility(View.GONE);

        ImageLoader.with(this).load(R.drawable.xesmall_renewal_pre_bg).into(ivPreHotBg);
    }


    /**
     * 倒计时刷新
     *
     * @param dates
     * @param onlyHours
     * @param onlyMinutes
     * @param onlySecond
     */
    private void refreshTime(long dates, long onlyHours, long onlyMinutes, long onlySecond) {
        // Each cell shows a two-digit number, a line break and a unit character; the span shrinks
        // only the last character to 40 percent. For example, 3 days gives "03" over a smaller
        // unit.
        if (tvDate != null) {
            String str = String.format("%02d", dates) + "\n" + "天";
            SpannableString spannableString = new SpannableString(str);
            spannableString.setSpan(new RelativeSizeSpan(0.4f), str.length() - 1, str.length(), Spanned.SPAN_INCLUSIVE_INCLUSIVE);
            tvDate.setText(spannableString);
        }
        if (tvHour != null) {
            String str = String.format("%02d", onlyHours) + "\n" + "时";
            SpannableString spannableString = new SpannableString(str);
            spannableString.setSpan(new RelativeSizeSpan(0.4f), str.length() - 1, str.length(), Spanned.SPAN_INCLUSIVE_INCLUSIVE);
            tvHour.setText(spannableString);
        }
        if (tvMinute != null) {
            String str = String.format("%02d", onlyMinutes) + "\n" + "分";
            SpannableString spannableString = new SpannableString(str);
            spannableString.setSpan(new RelativeSizeSpan(0.4f), str.length() - 1, str.length(), Spanned.SPAN_INCLUSIVE_INCLUSIVE);
            tvMinute.setText(spannableString);
        }
        if (tvSecond != null) {
            String str = String.format("%02d", onlySecond) + "\n" + "秒";
            SpannableString spannableString = new SpannableString(str);
            spannableString.setSpan(new RelativeSizeSpan(0.4f), str.length() - 1, str.length(), Spanned.SPAN_INCLUSIVE_INCLUSIVE);
            tvSecond.setText(spannableString);
        }
    }

    private AbstractBusinessDataCallBack rateLimitDataCallBack = new AbstractBusinessDataCallBack() {
        @Override
        public void onDataSucess(Object... objData) {
            // The rate-limit entity is read without a null check, then degrade is shown only when
            // enabled and the wait is above zero.
            RenewalRateLimitEntity rateLimitEntity = (RenewalRateLimitEntity) objData[0];
            if (rateLimitEntity.isAbleDegrade() && rateLimitEntity.getWaitTime() > 0) {
                vLimit.setVisibility(View.VISIBLE);
                // Any earlier wait timer is cancelled before a new one replaces it, so only one
                // countdown drives the overlay.
                gifLimitDrawable = (GifDrawable) gifLimitLoading.getDrawable();
                if (rateLimitSafeTimer != null) {
                    rateLimitSafeTimer.cancel();
                }
                if (gifLimitDrawable != null) {
                    gifLimitDrawable.start();
                }
                // Length is the wait plus one, times 1000, ticking every 1000; a wait of 5 gives
                // 6000.
                rateLimitSafeTimer = new SafeTimer((rateLimitEntity.getWaitTime() + 1) * 1000, 1000L);
                rateLimitSafeTimer.setCallback(new SafeTimer.Callback() {
                    @Override
                    public void onDate(long date, long onlyHour, long onlyMinute, long onlySecond) {
                        if (tvLimitTip != null) {
                            // The tip shows only the seconds part passed to onDate, refreshed on
                            // each step.
                            tvLimitTip.setText("抱歉，由于访问人数太多请你耐心等候" + onlySecond + "秒");
                        }
                    }

                    @Override
                    public void onFinish() {
                        if (gifLimitDrawable != null) {
                            gifLimitDrawable.stop();
                        }
                        if (vLimit != null) {
                            vLimit.setVisibility(View.GONE);
                        }
                        // When the wait ends, the GIF stops and the overlay hides before the list
                        // request, so loading shows in the course area.
                        requestNetCourseList();
                    }

                    @Override
                    public void onTick(long tick) {

                    }
                });
                rateLimitSafeTimer.start();
            } else {
                // No wait needed: load the list at once.
                requestNetCourseList();
            }
        }
    };

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only RESULT_OK with non-null data under the recommend request code changes the list;
        // other results are ignored.
        switch (requestCode) {
            case REQUEST_CODE_TO_RECOMMEND_MOD:
                if (resultCode == Activity.RESULT_OK) {
                    if (data != null) {
                        insteadCourseByPosition(data);
                    }
                }
                break;
            default:
        }
    }

    /**
     * 替换课程数据
     *
     * @param data
     */
    private void insteadCourseByPosition(Intent data) {
        // Missing position defaults to 0; the replacement row arrives as a JSON string under
        // "mod".
        int position = data.getIntExtra("position", 0);
        String modStr = data.getStringExtra("mod");
        // Out-of-range positions and an empty payload are ignored, as is a payload that parses to
        // null.
        if (gInSaleRenewalItemEntityList != null && position >= 0 && position < gInSaleRenewalItemEntityList.size()
                && !TextUtils.isEmpty(modStr)) {
            //数据
            RenewEntity.RenewalItemEntity target = JsonUtil.getEntityFromJson(modStr, RenewEntity.RenewalItemEntity.class);
            RenewEntity.RenewalItemEntity baseRenewalItemEntity = gInSaleRenewalItemEntityList.get(position);
            if (baseRenewalItemEntity == null || target == null) {
                return;
            }
            // The new row keeps the old row's sale type, selection, search ids and union course,
            // so the same delegate draws it and union selection survives.
            target.setSaleType(baseRenewalItemEntity.getSaleType());
            target.setSelected(baseRenewalItemEntity.isSelected());
            target.setSearchCourseId(baseRenewalItemEntity.getSearchCourseId());
            target.setSearchClassId(baseRenewalItemEntity.getSearchClassId());
            // The tip text depends on whether the new row's course id equals the search course id
            // copied just above.
            if (target.getCntCourseId().equals(target.getSearchCourseId())) {
                target.setRecommendCnt(getString(R.string.xesmall_renew_mod_raw_tip));
            } else {
                target.setRecommendCnt(getString(R.string.xesmall_renew_mod_tip));
            }
            target.setRenewalUnionItemEntity(baseRenewalItemEntity.getRenewalUnionItemEntity());

            // The list is changed in place and only that position is redrawn, leaving other rows
            // and scroll state as they are.
            gInSaleRenewalItemEntityList.remove(position);
            gInSaleRenewalItemEntityList.add(position, target);
            rInSaleCommonAdapter.notifyItemChanged(position);
        }
    }

    /**
     * Starts this screen by class from another activity, with no extras.
     */
    public static void start(Activity activity) {
        Intent intent = new Intent(activity, RenewCenter4Activity.class);
        activity.startActivity(intent);
    }

}
