/*
 * Runs a renewal screen that first asks the server whether to throttle, then loads a course list
 * and shows one of three states: an empty view linking to the mall, a pre-sale countdown, or the
 * in-sale and pre-sale lists. initView binds views, initEvent wires the clicks, and initData
 * starts the chain requestNetRateLimit, then requestNetCourseList, then fillData. Item clicks in
 * the in-sale list go through onCheckSelectedListener into hashMap, which holds the selected
 * courses. The order and add-to-cart buttons read hashMap to build course id strings or cart
 * bodies. Results from the recommendation screen swap a row in place and keep hashMap's keys lined
 * up with list positions.
 */
package com.evrirex.parentsmeeting.modules.xesmall.activity.renew;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.RelativeSizeSpan;
import android.text.style.StyleSpan;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.evrirex.common.MainEnter;
import com.evrirex.common.base.AbstractBusinessDataCallBack;
import com.evrirex.common.base.BaseApplication;
import com.evrirex.common.base.XesActivity;
import com.evrirex.common.route.EvriRexRouter;
import com.evrirex.lib.framework.utils.JsonUtil;
import com.evrirex.lib.framework.utils.SizeUtils;
import com.evrirex.lib.framework.utils.XESToastUtils;
import com.evrirex.lib.imageloader.ImageLoader;
import com.evrirex.lib.log.LoggerFactory;
import com.evrirex.lib.log.logger.Logger;
import com.evrirex.parentsmeeting.modules.xesmall.OtherModuleEnter;
import com.evrirex.parentsmeeting.modules.xesmall.R;
import com.evrirex.parentsmeeting.modules.xesmall.biz.trade.OrderConfirmActivity;
import com.evrirex.parentsmeeting.modules.xesmall.biz.renew.item.RenewCourseItem;
import com.evrirex.parentsmeeting.modules.xesmall.activity.renew.items.RenewCourseLabelItem;
import com.evrirex.parentsmeeting.modules.xesmall.biz.renew.item.RenewCourseRecItem;
import com.evrirex.parentsmeeting.modules.xesmall.biz.renew.item.RenewCourseUnionItem;
import com.evrirex.parentsmeeting.modules.xesmall.activity.renew.items.extra.RenewCourseHeaderItem;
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
import com.evrirex.ui.adapter.RCommonAdapter;
import com.evrirex.ui.dataload.DataLoadEntity;
import com.evrirex.ui.dialog.ConfirmAlertDialog;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONObject;

import pl.droidsonroids.gif.GifDrawable;
import pl.droidsonroids.gif.GifImageView;

/**
 * Screen controller whose state lives in renewalCenterEntity, in hashMap and in the two adapters.
 * Each course-list load rebuilds that state through fillData, which first clears the selection.
 */
@Deprecated
public class RenewCenter2Activity extends XesActivity {

    private static final String TAG = "RenewCenter2Activity";

    private static final Logger LOGGER = LoggerFactory.getLogger(TAG);

    /**
     * Request code for the recommendation screen; onActivityResult handles only results that carry
     * this code.
     */
    public static final int REQUEST_CODE_TO_RECOMMEND_MOD = 1;

    /**
     * Upper bound on selected courses, where main and union courses each count as one;
     * onInterceptorSelected enforces it.
     */
    public static final int SELECTED_COURSE_MAX_COUNT = 16;

    private TextView tvTitle;

    private TextView tvRight;

    private ImageButton ibBack;

    /**
     * 续报课程主显示
     */
    private View vCourseMain;
    private RecyclerView rcyInSaleCourseList;
    private View vInSaleCourseMain;
    private TextView tvInSale;
    private TextView tvPreSale;
    private RecyclerView rcyPreSaleCourseList;
    private TextView vAddCart;
    private View vCart;
    private View vPreHot;
    private View vSubmit;
    private ImageView ivPreHotBg;
    private View vRenewTabs;
    private View vOrder;
    private View vHead;

    private View vMall;
    private TextView tvToMall;
    private View vLimit;
    private GifImageView gifLimitLoading;
    private GifDrawable gifLimitDrawable;
    private TextView tvLimitTip;

    /**
     * 加载视图状态
     */
    private DataLoadEntity dataLoadEntity;
    /**
     * Loading state passed to cart requests and to the item delegates, so they do not use the main
     * list's loading view.
     */
    private DataLoadEntity checkDataLoadEntity;

    /**
     * 限流时间计时，防止加载多个
     */
    private SafeTimer rateLimitSafeTimer;

    /**
     * 开售时间计时，防止加载多个
     */
    private SafeTimer preHotSafeTimer;
    private TextView tvDate;
    private TextView tvHour;
    private TextView tvSecond;
    private TextView tvMinute;
    private TextView tvCartCount;
    private LinearLayout llTotalPrice;
    private TextView tvTotalPrice;
    private TextView tvCourseCount;

    /**
     * 在售课程列表
     */
    private List<RenewEntity.RenewalItemEntity> inSaleRenewalItemEntityList;

    /**
     * 已选中的课程
     */
    private Map<Integer, RenewEntity.RenewalItemEntity> hashMap = new HashMap<>();

    /**
     * 续报中心数据
     */
    private RenewEntity renewalCenterEntity;

    /**
     * 在售和即将在售
     */
    private RCommonAdapter<RenewEntity.RenewalItemEntity> rInSaleCommonAdapter;
    private RCommonAdapter<RenewEntity.RenewalItemEntity> rPreSaleCommonAdapter;
    private CourseDetailBll courseDetailBll;

    private CourseCartBll courseCartBll;

    /**
     * Number of in-sale main and union courses that have full-reduction info; it decides which
     * remark text heads the in-sale list.
     */
    private int fullReductionInfoCount;

    /**
     * Mirrors isEnableAddCart from the last load and gates cart-count requests and the coupon
     * prompt before ordering; resetRenewAll sets it back to false.
     */
    private boolean enableRequestCartCount = false;

    /**
     * Page state passed to the page-view calls in onResume and onPause; fillData sets it to "1"
     * for the countdown, "2" for the empty view and "3" for the course lists.
     */
    private String buryState = "1";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before initView, because every findViewById reads from it.
        setContentView(R.layout.activity_renewal_center2);
        initView();
        initEvent();
        initData();
    }

    private void initView() {
        vHead = findViewById(R.id.rl_app_title_main);
        tvTitle = findViewById(R.id.tv_title_bar_content);
        ibBack = findViewById(R.id.imgbtn_title_bar_back);
        tvRight = findViewById(R.id.tv_title_bar_right);
        vCourseMain = findViewById(R.id.rl_renewal_loading);
        rcyInSaleCourseList = findViewById(R.id.rcy_renewal_center_list);
        vInSaleCourseMain = findViewById(R.id.rl_renew_insale_main);
        rcyPreSaleCourseList = findViewById(R.id.rcy_renewal_center_list_presale);
        // The in-sale list sits inside an outer scroll container, so its own nested scrolling is
        // turned off; fillInSale gives it a layout manager later.
        rcyInSaleCourseList.setNestedScrollingEnabled(false);
        rcyPreSaleCourseList.setLayoutManager(new LinearLayoutManager(this));
        vRenewTabs = findViewById(R.id.rl_renewal_tabs);
        tvInSale = findViewById(R.id.tv_renewal_tab_insale);
        tvPreSale = findViewById(R.id.tv_renewal_tab_presale);
        vCart = findViewById(R.id.fl_renew_to_cart_main);
        vAddCart = findViewById(R.id.tv_renew_to_cart);
        vOrder = findViewById(R.id.tv_renew_to_order);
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
        vMall = findViewById(R.id.ll_renew_empty_course);
        tvToMall = findViewById(R.id.tv_renewal_to_mall);
        llTotalPrice = findViewById(R.id.ll_renew_price_main);
        tvTotalPrice = findViewById(R.id.tv_renew_to_price);
        tvCourseCount = findViewById(R.id.tv_renew_course_count);
        tvCartCount = findViewById(R.id.tv_renew_cart_count);
        // The right title action stays hidden until a course list is shown, because its click
        // needs the URL from loaded data.
        tvRight.setVisibility(View.GONE);
        // Main loading state bound to the course area view; the rate-limit and course-list
        // requests both report through it.
        dataLoadEntity = new DataLoadEntity(R.id.rl_renewal_loading, 1).setOverrideBackgroundColor();
    }

    private void initEvent() {
        // Registered here and unregistered in onDestroy; the two calls must stay paired.
        EventBus.getDefault().register(this);
        ibBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        tvRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The right action opens a browser only when data has loaded and carries a
                // non-empty URL; otherwise the click does nothing.
                if (renewalCenterEntity != null && !TextUtils.isEmpty(renewalCenterEntity.getUrl())) {
                    String url = renewalCenterEntity.getUrl();
                    OtherModuleEnter.startBrowser(RenewCenter2Activity.this, url);
                    BuryUtil.click(R.string.renew_click_05_35_003);
                }
            }
        });
        vSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Shown after the countdown ends: it switches from the countdown view back to the
                // course area and reloads the list, which fillData then routes again.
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
                MainEnter.gotoHomeCourseTab(RenewCenter2Activity.this);
            }
        });

        tvPreSale.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Pre-sale tab: hides the in-sale block and fills or refreshes the pre-sale list
                // on every tap.
                vInSaleCourseMain.setVisibility(View.GONE);
                tvPreSale.setTextColor(getResources().getColor(R.color.COLOR_FF5E50));
                tvInSale.setTextColor(getResources().getColor(R.color.COLOR_212831));
                fillPreSale();
                BuryUtil.click(R.string.renew_click_05_35_005);
            }
        });

        tvInSale.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // In-sale tab only toggles visibility and colors; the in-sale list is not
                // reloaded, so the selections made earlier stay as they were.
                rcyPreSaleCourseList.setVisibility(View.GONE);
                vInSaleCourseMain.setVisibility(View.VISIBLE);
                tvInSale.setTextColor(getResources().getColor(R.color.COLOR_FF5E50));
                tvPreSale.setTextColor(getResources().getColor(R.color.COLOR_212831));
                BuryUtil.click(R.string.renew_click_05_35_004);
            }
        });

        vCart.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Bundle bundle = new Bundle();
                bundle.putString("from", "2");
                EvriRexRouter.startModule("/mall/shoppingCartList/xrsmodule", bundle);
                BuryUtil.click(R.string.renew_click_05_35_008);
            }
        });

        vAddCart.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Builds one cart body for each selected main course, plus one for its selected
                // union course. Entries come straight from the HashMap, so their order is not
                // fixed.
                if (hashMap.size() > 0) {
                    AddCartEntity addCartEntity = AddCartEntity.newInstance();
                    StringBuilder courseIdBuilder = new StringBuilder();
                    boolean mainRepeat = false;
                    for (Map.Entry<Integer, RenewEntity.RenewalItemEntity> entry : hashMap.entrySet()) {
                        RenewEntity.RenewalItemEntity renewalItemEntity = entry.getValue();
                        // An entry whose course and class ids give an empty string is skipped and
                        // adds nothing to the cart.
                        String courseClassIds = OrderPayEntity.getRequestOrderCourseIds(renewalItemEntity.getCntCourseId(), renewalItemEntity.getCntClassId());
                        if (TextUtils.isEmpty(courseClassIds)) {
                            continue;
                        }
                        // Duplicates are found as whole entries in the comma-joined id string
                        // built so far.
                        if (("," + courseIdBuilder).indexOf("," + courseClassIds + ",") < 0) {
                            courseIdBuilder.append(courseClassIds);
                            courseIdBuilder.append(",");
                        } else {
                            mainRepeat = true;
                            break;
                        }
                        // The main body is added to the cart only after the duplicate check
                        // passes, so a repeated id never reaches the request.
                        AddCartEntity.AddCartBodyEntity addCartBodyEntity = AddCartEntity.newCartBody().setProductId(courseClassIds);
                        addCartEntity.addCart(addCartBodyEntity);
                        // A union course goes in only when it is selected itself. An empty union
                        // id stops at the continue, and the main body already added stays in the
                        // request.
                        if (renewalItemEntity.hasUnionCourse()) {
                            RenewEntity.RenewalItemEntity unionItemEntity = renewalItemEntity.getRenewalUnionItemEntity();
                            if (unionItemEntity.isSelected()) {
                                AddCartEntity.AddCartBodyEntity unionCartBodyEntity = AddCartEntity.newCartBody();
                                String unionCourseClassIds = OrderPayEntity.getRequestOrderCourseIds(unionItemEntity.getCntCourseId(), unionItemEntity.getCntClassId());
                                if (TextUtils.isEmpty(unionCourseClassIds)) {
                                    continue;
                                }
                                if (("," + courseIdBuilder).indexOf("," + unionCourseClassIds + ",") < 0) {
                                    courseIdBuilder.append(unionCourseClassIds);
                                    courseIdBuilder.append(",");
                                } else {
                                    mainRepeat = true;
                                    break;
                                }
                                unionCartBodyEntity.setProductId(unionCourseClassIds);
                                // Links the union body to its main course through the main course
                                // id.
                                unionCartBodyEntity.setParentProductId(renewalItemEntity.getCntCourseId());
                                addCartEntity.addCart(unionCartBodyEntity);
                                RenewEntity.UnionPromotion unionPromotion = unionItemEntity.getUnionPromotion();
                                // A union promotion is copied onto both bodies, so the main and
                                // union products go to the cart under the same promotion id and
                                // type.
                                if (unionPromotion != null) {
                                    unionCartBodyEntity.setPromotionType(unionPromotion.getPromotionType());
                                    unionCartBodyEntity.setPromotionId(unionPromotion.getPromotionId());
                                    addCartBodyEntity.setPromotionId(unionPromotion.getPromotionId());
                                    addCartBodyEntity.setPromotionType(unionPromotion.getPromotionType());
                                }
                            }
                        }
                    }
                    // Any duplicate cancels the whole add: a toast is shown and no request is
                    // sent.
                    if (mainRepeat) {
                        XESToastUtils.showToast(getString(R.string.xesmall_renew_submit_repeat_tip));
                        return;
                    } else {
                        if (courseIdBuilder.length() > 0) {
                            // Drops the trailing comma. For example, "A,B," becomes "A,B".
                            courseIdBuilder.setLength(courseIdBuilder.length() - 1);
                        }
                        // The regex removes every dash followed by digits before logging. For
                        // example, "101-7,202-9" is logged as "101,202".
                        BuryUtil.click(R.string.renew_click_05_35_007, courseIdBuilder.toString().replaceAll("-\\d+", ""));
                    }
                    requestAddCart(addCartEntity.getAddCartEntityList());
                } else {
                    BuryUtil.show(R.string.renew_show_05_28_001);
                    XESToastUtils.showToast(getString(R.string.xesmall_renew_zero_course_tip));
                }
            }
        });

        vOrder.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Entries are sorted by key, so the course ids reach the order page in ascending
                // key order and not in HashMap order.
                if (hashMap.size() > 0) {
                    Set<Map.Entry<Integer, RenewEntity.RenewalItemEntity>> set = hashMap.entrySet();
                    List<Map.Entry<Integer, RenewEntity.RenewalItemEntity>> list = new ArrayList(set);
                    Collections.sort(list, new Comparator<Map.Entry<Integer, RenewEntity.RenewalItemEntity>>() {

                        @Override
                        public int compare(Map.Entry<Integer, RenewEntity.RenewalItemEntity> o1, Map.Entry<Integer, RenewEntity.RenewalItemEntity> o2) {
                            return o1.getKey().compareTo(o2.getKey());
                        }
                    });
                    boolean mainRepeat = false;
                    StringBuilder courseIdBuilder = new StringBuilder();
                    StringBuilder promotionIdBuilder = new StringBuilder();
                    boolean hasCouponCourse = false;// 是否有满减课程
                    for (Map.Entry<Integer, RenewEntity.RenewalItemEntity> entry : list) {
                        RenewEntity.RenewalItemEntity renewalItemEntity = entry.getValue();
                        String courseClassIds = OrderPayEntity.getRequestOrderCourseIds(renewalItemEntity.getCntCourseId(), renewalItemEntity.getCntClassId());
                        // The coupon flag is set before the empty-id check, so an item with
                        // full-reduction info counts even when its ids are empty.
                        if (renewalItemEntity.hasFullReductionInfo()) {
                            hasCouponCourse = true;
                        }
                        if (TextUtils.isEmpty(courseClassIds)) {
                            continue;
                        }
                        //多选重复
                        if (("," + courseIdBuilder).indexOf("," + courseClassIds + ",") < 0) {
                            courseIdBuilder.append(courseClassIds);
                            courseIdBuilder.append(",");
                        } else {
                            mainRepeat = true;
                            break;
                        }
                        if (renewalItemEntity.hasUnionCourse()) {
                            RenewEntity.RenewalItemEntity unionItemEntity = renewalItemEntity.getRenewalUnionItemEntity();
                            // A union course with full-reduction info sets the flag even when the
                            // union is not selected.
                            if (unionItemEntity.hasFullReductionInfo()) {
                                hasCouponCourse = true;
                            }
                            if (unionItemEntity.isSelected()) {
                                String unionCourseClassIds = OrderPayEntity.getRequestOrderCourseIds(unionItemEntity.getCntCourseId(), unionItemEntity.getCntClassId());
                                if (TextUtils.isEmpty(unionCourseClassIds)) {
                                    continue;
                                }
                                if (("," + courseIdBuilder).indexOf("," + unionCourseClassIds + ",") < 0) {
                                    courseIdBuilder.append(unionCourseClassIds);
                                    courseIdBuilder.append(",");
                                } else {
                                    mainRepeat = true;
                                    break;
                                }
                                // Each selected union adds a "mainCourseId-unionCourseId" pair to
                                // the promotion string. For example, main 10 with union 20 adds
                                // "10-20,".
                                promotionIdBuilder.append(renewalItemEntity.getCntCourseId());
                                promotionIdBuilder.append("-");
                                promotionIdBuilder.append(unionItemEntity.getCntCourseId());
                                promotionIdBuilder.append(",");
                            }
                        }
                    }
                    if (mainRepeat) {
                        XESToastUtils.showToast(getString(R.string.xesmall_renew_submit_repeat_tip));
                        return;
                    } else {
                        if (courseIdBuilder.length() > 0) {
                            courseIdBuilder.setLength(courseIdBuilder.length() - 1);
                        }
                        if (promotionIdBuilder.length() > 0) {
                            promotionIdBuilder.setLength(promotionIdBuilder.length() - 1);
                        }
                        BuryUtil.click(R.string.renew_click_05_35_006, courseIdBuilder.toString().replaceAll("-\\d+", ""));
                        // When a full-reduction course is involved and the cart is on, a
                        // confirmation dialog stands between the click and the order page. Only
                        // the confirm button continues; cancel just logs.
                        if (hasCouponCourse && enableRequestCartCount) {
                            ConfirmAlertDialog confirmAlertDialog = new ConfirmAlertDialog(RenewCenter2Activity.this, getApplication(), false, 1);
                            confirmAlertDialog.initInfo("\u5df2\u9009\u8bfe\u7a0b\u52a0\u5165\u8d2d\u7269\u8f66\uff0c\u53ef\u4eab\u53d7\u6ee1\u51cf\u4f18\u60e0\uff0c\u786e\u5b9a\u7ee7\u7eed\u7eed\u62a5\u5417\uff1f");
                            confirmAlertDialog.setCancelShowText("\u7a0d\u540e\u518d\u8bf4");
                            confirmAlertDialog.setVerifyShowText("\u7ee7\u7eed\u7eed\u62a5");
                            confirmAlertDialog.setCancelBtnListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    BuryUtil.click(R.string.renew_click_05_35_013);
                                }
                            });
                            confirmAlertDialog.setVerifyBtnListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    // The builders are read when the dialog is confirmed. Nothing
                                    // else in the class touches them after this point, so they
                                    // still hold the values built above.
                                    goConfirm(courseIdBuilder, promotionIdBuilder);
                                    BuryUtil.click(R.string.renew_click_05_35_014);
                                }
                            });
                            confirmAlertDialog.showDialog();
                            BuryUtil.show(R.string.renew_show_05_28_006);
                        } else {
                            // With no coupon course or with the cart disabled, the click goes
                            // straight to the order page.
                            goConfirm(courseIdBuilder, promotionIdBuilder);
                        }
                    }
                } else {
                    BuryUtil.show(R.string.renew_show_05_28_001);
                    XESToastUtils.showToast(getString(R.string.xesmall_renew_zero_course_tip));
                }
            }
        });
    }

    /**
     * Builds the order-page arguments from the comma-joined course ids with product type "100",
     * then adds the promotion pairs and source "3". Any exception from building or filling the
     * JSON is printed, and no navigation happens.
     */
    private void goConfirm(StringBuilder courseIdBuilder, StringBuilder promotionIdBuilder) {
        try {
            OrderConfirmActivity.Builder builder = new OrderConfirmActivity.Builder();
            builder.setCourseIds(courseIdBuilder.toString());
            builder.setProductType("100");
            JSONObject jsonObject = builder.build();
            jsonObject.put("promotionInfos", promotionIdBuilder.toString());
            jsonObject.put("source", "3");
            OrderConfirmActivity.start(this, jsonObject);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void initData() {
        // The business objects must exist before requestNetRateLimit, because every request method
        // checks for null first and silently does nothing without them.
        courseDetailBll = new CourseDetailBll(this);
        checkDataLoadEntity = new DataLoadEntity(this);
        courseCartBll = new CourseCartBll(this);
        requestNetRateLimit();
    }

    private void requestNetCourseList() {
        if (courseDetailBll != null) {
            courseDetailBll.getRenewCenterList2(dataLoadEntity, courseListDataCallBack);
        }
    }

    /**
     * Handles the add-to-cart reply. Two status codes only trigger a show event; after that, the
     * result has three outcomes: success, success with an explanation message, or a plain failure
     * message.
     */
    private AbstractBusinessDataCallBack addCartDataCallBack = new AbstractBusinessDataCallBack() {
        @Override
        public void onDataSucess(Object... objData) {
            CartResultEntity.AddCartResultEntity addCartResultEntity = (CartResultEntity.AddCartResultEntity) objData[0];
            if (addCartResultEntity != null) {
                int status = addCartResultEntity.getStatus();
                if (status == 20002) {
                    BuryUtil.show(R.string.renew_show_05_28_003);
                } else if (status == 10003) {
                    BuryUtil.show(R.string.renew_show_05_28_002);
                }
                if (addCartResultEntity.isSuccess()) {
                    BuryUtil.show(R.string.renew_show_05_28_004);
                    XESToastUtils.showToast(getString(R.string.xesmall_renew_add_cart_success));
                    // After a successful add, the badge count is requested again with update set
                    // to true.
                    requestCartCount(true);
                } else if (addCartResultEntity.hasExpMsg()) {
                    // The check dialog is created once and reused. Its confirm button reloads the
                    // course list, and that reload clears the current selection.
                    if (renewCenterCheckDialog == null) {
                        renewCenterCheckDialog = new RenewCenterCheckDialog(RenewCenter2Activity.this, (BaseApplication) BaseApplication.getContext(), false);
                        renewCenterCheckDialog.setConfirmListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                requestNetCourseList();
                            }
                        });
                    }
                    renewCenterCheckDialog.initInfo(addCartResultEntity.getMsg(), addCartResultEntity.getExpMsg());
                    renewCenterCheckDialog.showDialog();
                } else {
                    if (!TextUtils.isEmpty(addCartResultEntity.getMsg())) {
                        XESToastUtils.showToast(addCartResultEntity.getMsg());
                    }
                }
            }
        }
    };

    private AbstractBusinessDataCallBack cartCountDataCallBack = new AbstractBusinessDataCallBack() {

        @Override
        public void onDataSucess(Object... objData) {
            // The badge is shown only when the reply says to show a count; a null reply hides it.
            CartResultEntity.AddCartCountEntity addCartCountEntity = (CartResultEntity.AddCartCountEntity) objData[0];
            if (addCartCountEntity != null && addCartCountEntity.showCount()) {
                tvCartCount.setText(addCartCountEntity.getCountStr());
                tvCartCount.setVisibility(View.VISIBLE);
            } else {
                tvCartCount.setVisibility(View.GONE);
            }
        }
    };

    private AbstractBusinessDataCallBack courseListDataCallBack = new AbstractBusinessDataCallBack() {
        @Override
        public void onDataSucess(Object... objData) {
            // Takes the first callback argument as the new screen data and redraws everything from
            // it.
            renewalCenterEntity = (RenewEntity) objData[0];
            fillData();
        }
    };

    private AbstractBusinessDataCallBack rateLimitDataCallBack = new AbstractBusinessDataCallBack() {
        @Override
        public void onDataSucess(Object... objData) {
            RenewalRateLimitEntity rateLimitEntity = (RenewalRateLimitEntity) objData[0];
            // The limit view appears only when degrading is allowed and the wait is positive;
            // otherwise the course list loads at once. The reply is used without a null check.
            if (rateLimitEntity.isAbleDegrade() && rateLimitEntity.getWaitTime() > 0) {
                vLimit.setVisibility(View.VISIBLE);
                // The drawable is cast straight to GifDrawable, so the limit view's image must be
                // a GIF.
                gifLimitDrawable = (GifDrawable) gifLimitLoading.getDrawable();
                if (rateLimitSafeTimer != null) {
                    rateLimitSafeTimer.cancel();
                }
                if (gifLimitDrawable != null) {
                    gifLimitDrawable.start();
                }
                // The duration is the wait plus one, times 1000, with 1000 as the second argument.
                // For example, a wait of 5 gives 6000.
                rateLimitSafeTimer = new SafeTimer((rateLimitEntity.getWaitTime() + 1) * 1000, 1000);
                rateLimitSafeTimer.setCallback(new SafeTimer.Callback() {
                    @Override
                    public void onDate(long day, long hour, long minute, long second) {
                        if (tvLimitTip != null) {
                            // Only the seconds value goes into the tip text; the day, hour and
                            // minute values are ignored.
                            tvLimitTip.setText("\u62b1\u6b49\uff0c\u7531\u4e8e\u8bbf\u95ee\u4eba\u6570\u592a\u591a\u8bf7\u4f60\u8010\u5fc3\u7b49\u5019" + second + "\u79d2");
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
                        // When the throttle countdown ends, the animation stops, the limit view
                        // hides and the list request starts, which continues the normal load
                        // chain.
                        requestNetCourseList();
                    }

                    @Override
                    public void onTick(long millisUntilFinished) {

                    }
                });
                rateLimitSafeTimer.start();
            } else {
                requestNetCourseList();
            }
        }
    };

    public void requestNetRateLimit() {
        if (courseDetailBll != null) {
            courseDetailBll.getRateLimitTime(dataLoadEntity, rateLimitDataCallBack);
        }
    }


    /**
     * Sends the bodies built by the add-to-cart click. With no cart object the call is silently
     * dropped.
     */
    public void requestAddCart(List<AddCartEntity.AddCartBodyEntity> addCartBodyEntityList) {
        if (courseCartBll != null) {
            courseCartBll.addCart(addCartBodyEntityList, checkDataLoadEntity, addCartDataCallBack);
        }
    }

    /**
     * The update flag is passed straight through to the cart object. This class passes true after
     * a successful add and false on resume and after loading.
     */
    public void requestCartCount(boolean update) {
        if (courseCartBll != null) {
            courseCartBll.getCartCount(update, checkDataLoadEntity, cartCountDataCallBack);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Refreshes the badge on every return to the screen, but only when the loaded data allows
        // the cart.
        if (enableRequestCartCount) {
            requestCartCount(false);
        }
        BuryUtil.pageStartBury(R.string.renew_pv_143, buryState);
    }

    @Override
    protected void onPause() {
        super.onPause();
        BuryUtil.pageEndBury(R.string.renew_pv_143, buryState);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        // Both timers are cancelled and cleared so no countdown callback touches views after the
        // screen is destroyed.
        if (preHotSafeTimer != null) {
            preHotSafeTimer.cancel();
            preHotSafeTimer = null;
        }
        if (rateLimitSafeTimer != null) {
            rateLimitSafeTimer.cancel();
            rateLimitSafeTimer = null;
        }
    }

    /*******************************************************private*******************************************************/
    private RenewCenterCheckDialog renewCenterCheckDialog;

    private void fillData() {
        // Clears the selection, the totals and both lists before choosing a state, so nothing left
        // from an earlier load survives a reload.
        resetRenewAll();
        if (isEmptyToMall()) {
            buryState = "2";
            fillEmpty();
        } else if (renewalCenterEntity.needWait()) {
            buryState = "1";
            fillPreHot();
        } else {
            buryState = "3";
            fillCourse();
        }
    }

    private void fillEmpty() {
        vMall.setVisibility(View.VISIBLE);
    }

    private void resetRenewAll() {
        hashMap.clear();
        setCalcSelectedCountAndPrice();
        fullReductionInfoCount = 0;
        enableRequestCartCount = false;
        vMall.setVisibility(View.GONE);
        rcyPreSaleCourseList.setVisibility(View.GONE);
        vInSaleCourseMain.setVisibility(View.GONE);
        vRenewTabs.setVisibility(View.GONE);
    }

    private boolean isEmptyToMall() {
        // True when there is no data, or when the screen is not waiting and both lists are empty.
        return renewalCenterEntity == null || (!renewalCenterEntity.needWait() && renewalCenterEntity.isTwoListEmpty());
    }

    /**
     * Counts main and union items separately. For example, one main course with info plus another
     * main whose union has info gives 2. A null or empty list gives 0.
     */
    private int calcFullReductionInfoCount(List<RenewEntity.RenewalItemEntity> itemEntities) {
        int count = 0;
        if (itemEntities != null && !itemEntities.isEmpty()) {
            for (RenewEntity.RenewalItemEntity item : itemEntities) {
                if (item.hasFullReductionInfo()) {
                    count += 1;
                }
                if (item.hasUnionCourse()) {
                    if (item.getRenewalUnionItemEntity().hasFullReductionInfo()) {
                        count += 1;
                    }
                }
            }
        }
        return count;
    }

    private void fillCourse() {
        setRenewTabs();
        setRenewHeader();
        // In-sale content wins. Pre-sale is filled directly only when there is a single list; when
        // both lists exist but none is in sale, the tabs show and the pre-sale tab fills its list.
        if (renewalCenterEntity.hasInSaleCourse()) {
            fillInSale();
        } else if (!renewalCenterEntity.hasTwoList()) {
            fillPreSale();
        }
    }

    private void fillInSale() {
        inSaleRenewalItemEntityList = renewalCenterEntity.getInSaleRenewItemEntities();
        // The count is taken before the remark and end rows are inserted, so those rows never add
        // to it.
        fullReductionInfoCount = calcFullReductionInfoCount(inSaleRenewalItemEntityList);
        vInSaleCourseMain.setVisibility(View.VISIBLE);
        String remarkTxt = renewalCenterEntity.getCommonRem();
        if (fullReductionInfoCount > 0) {
            remarkTxt = renewalCenterEntity.getFullReduRem();
        }
        if (!TextUtils.isEmpty(remarkTxt)) {
            RenewEntity.RenewalItemEntity remarkItem = new RenewEntity.RenewalItemEntity();
            // Sale type 11 marks the remark row at index 0. Its text is the full-reduction remark
            // when any counted item has that info, and the common remark otherwise.
            remarkItem.setSaleType(11);
            remarkItem.setTip(remarkTxt);
            inSaleRenewalItemEntityList.add(0, remarkItem);
        }
        RenewEntity.RenewalItemEntity noMoreItem = new RenewEntity.RenewalItemEntity();
        // Sale type 10 marks the closing row at the end of the list.
        noMoreItem.setSaleType(10);
        inSaleRenewalItemEntityList.add(noMoreItem);
        // The adapter and its five delegates are created only once. Later loads only swap the
        // data, so the selection listener stays attached.
        if (rInSaleCommonAdapter == null) {
            rInSaleCommonAdapter = new RCommonAdapter<>(this, inSaleRenewalItemEntityList);
            RenewCourseLabelItem displayCourseItem = new RenewCourseLabelItem(this, courseDetailBll, checkDataLoadEntity);
            RenewCourseRecItem recommendCourseItem = new RenewCourseRecItem(this, courseDetailBll, checkDataLoadEntity);
            RenewCourseUnionItem unionItem = new RenewCourseUnionItem(this, courseDetailBll, checkDataLoadEntity);
            displayCourseItem.setSelectedListener(onCheckSelectedListener);
            recommendCourseItem.setSelectedListener(onCheckSelectedListener);
            unionItem.setSelectedListener(onCheckSelectedListener);
            rInSaleCommonAdapter.addItemViewDelegate(new RenewCourseHeaderItem());
            rInSaleCommonAdapter.addItemViewDelegate(displayCourseItem);
            rInSaleCommonAdapter.addItemViewDelegate(recommendCourseItem);
            rInSaleCommonAdapter.addItemViewDelegate(unionItem);
            rInSaleCommonAdapter.addItemViewDelegate(new RenewCourseNoMoreItem());
            rcyInSaleCourseList.setLayoutManager(new LinearLayoutManager(this));
            rcyInSaleCourseList.setAdapter(rInSaleCommonAdapter);
        } else {
            rInSaleCommonAdapter.updateData(inSaleRenewalItemEntityList);
        }
        rcyInSaleCourseList.scrollToPosition(0);
        setCartOpt();
    }

    private void setCartOpt() {
        // The cart flag comes from each load; when it is true, the badge count is requested right
        // away.
        enableRequestCartCount = renewalCenterEntity.isEnableAddCart();
        if (enableRequestCartCount) {
            requestCartCount(false);
        }
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) vOrder.getLayoutParams();
        if (enableRequestCartCount) {
            vCart.setVisibility(View.VISIBLE);
            String text = "\u52a0\u5165\u8d2d\u7269\u8f66\n\u4eab\u66f4\u591a\u4f18\u60e0";
            SpannableString spannableString = new SpannableString(text);
            // The text has 11 characters, and the line break is the sixth, so indexes 6 to 11 are
            // shrunk to 70% and indexes 0 to 6, line break included, are bold.
            spannableString.setSpan(new RelativeSizeSpan(0.7f), text.length() - 5, text.length(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
            spannableString.setSpan(new StyleSpan(Typeface.BOLD), 0, text.length() - 5, Spannable.SPAN_INCLUSIVE_INCLUSIVE);
            vAddCart.setText(spannableString);
            vAddCart.setVisibility(View.VISIBLE);
            vOrder.setBackgroundResource(R.drawable.shape_solid_ff5e50_right_corner_20);
            // With the cart shown the order button is 120 by 40 dp; without it, it is 110 by 44 dp
            // with another background.
            layoutParams.width = SizeUtils.Dp2Px(this, 120f);
            layoutParams.height = SizeUtils.Dp2Px(this, 40f);
        } else {
            vCart.setVisibility(View.GONE);
            vAddCart.setVisibility(View.GONE);
            vOrder.setBackgroundResource(R.drawable.ic_btn_big_normal);
            layoutParams.width = SizeUtils.Dp2Px(this, 110f);
            layoutParams.height = SizeUtils.Dp2Px(this, 44f);
        }
        vOrder.setLayoutParams(layoutParams);
    }

    private void setRenewHeader() {
        vHead.setBackgroundColor(getResources().getColor(R.color.COLOR_FFFFFF));
        vPreHot.setVisibility(View.GONE);
        vCourseMain.setVisibility(View.VISIBLE);
        tvTitle.setVisibility(View.VISIBLE);
        tvRight.setVisibility(View.VISIBLE);
    }

    private void setRenewTabs() {
        if (renewalCenterEntity.hasTwoList()) {
            vRenewTabs.setVisibility(View.VISIBLE);
        } else {
            vRenewTabs.setVisibility(View.GONE);
        }
    }

    private void fillPreSale() {
        // The list's last element is read directly, so at least one element must be present.
        List<RenewEntity.RenewalItemEntity> itemEntityList = renewalCenterEntity.getPreSaleRenewItemEntities();
        RenewEntity.RenewalItemEntity lastItemEntity = itemEntityList.get(itemEntityList.size() - 1);
        // A closing row is appended only when the last row is not already type 10, so the list
        // never ends with two closing rows.
        if (lastItemEntity.getSaleType() != 10) {
            RenewEntity.RenewalItemEntity noMoreItem = new RenewEntity.RenewalItemEntity();
            noMoreItem.setSaleType(10);
            itemEntityList.add(noMoreItem);
        }
        rcyPreSaleCourseList.setVisibility(View.VISIBLE);
        if (rPreSaleCommonAdapter == null) {
            rPreSaleCommonAdapter = new RCommonAdapter<>(this, itemEntityList);
            RenewCourseItem displayCourseItem = new RenewCourseItem(this, courseDetailBll, checkDataLoadEntity);
            // Pre-sale rows get no selection listener, so they never reach hashMap or the totals.
            displayCourseItem.setEnableCheckPass(false);
            displayCourseItem.setEnableCurPriceRed(true);
            rPreSaleCommonAdapter.addItemViewDelegate(displayCourseItem);
            rPreSaleCommonAdapter.addItemViewDelegate(new RenewCourseNoMoreItem());
            rcyPreSaleCourseList.setAdapter(rPreSaleCommonAdapter);
        } else {
            rPreSaleCommonAdapter.updateData(itemEntityList);
        }
    }

    private void fillPreHot() {
        startPreHotDownCount();
        setPreHotUI();
    }

    private void startPreHotDownCount() {
        // Seconds left until sale, as a difference between two server times. For example, 90 gives
        // a duration of 91000 and an interval of 1000.
        long downTime = renewalCenterEntity.getRecentSaleTime() - renewalCenterEntity.getCurrentTime();
        if (preHotSafeTimer != null) {
            preHotSafeTimer.cancel();
        }
        preHotSafeTimer = new SafeTimer(downTime * 1000 + 1000, 1000);
        preHotSafeTimer.setCallback(new SafeTimer.Callback() {
            @Override
            public void onDate(long day, long hour, long minute, long second) {
                refreshTime(day, hour, minute, second);
            }

            @Override
            public void onFinish() {
                // At the end the countdown shows all zeros, and the button that reloads the course
                // list appears.
                refreshTime(0, 0, 0, 0);
                if (vSubmit != null) {
                    vSubmit.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onTick(long millisUntilFinished) {

            }
        });
        preHotSafeTimer.start();
    }

    private void setPreHotUI() {
        // The countdown view draws under a transparent header, with the title and right action
        // hidden; setRenewHeader and the resubmit click restore the white header.
        vHead.setBackgroundColor(getResources().getColor(R.color.transparent));
        vPreHot.setVisibility(View.VISIBLE);
        vCourseMain.setVisibility(View.GONE);
        tvRight.setVisibility(View.GONE);
        tvTitle.setVisibility(View.GONE);
        ImageLoader.with(this).load(R.drawable.xesmall_renewal_pre_bg).into(ivPreHotBg);
    }

    private void refreshTime(long day, long hour, long minute, long second) {
        if (tvDate != null) {
            // Each unit is a two-digit value with its label below it. For example, 7 becomes "07",
            // then a line break and one label character, which is shrunk to 40%.
            String content = String.format("%02d", day) + "\n\u5929";
            SpannableString spannableString = new SpannableString(content);
            spannableString.setSpan(new RelativeSizeSpan(0.4f), content.length() - 1, content
                    .length(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
            tvDate.setText(spannableString);
        }
        if (tvHour != null) {
            String content = String.format("%02d", hour) + "\n\u65f6";
            SpannableString spannableString = new SpannableString(content);
            spannableString.setSpan(new RelativeSizeSpan(0.4f), content.length() - 1, content
                    .length(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
            tvHour.setText(spannableString);
        }
        if (tvMinute != null) {
            String content = String.format("%02d", minute) + "\n\u5206";
            SpannableString spannableString = new SpannableString(content);
            spannableString.setSpan(new RelativeSizeSpan(0.4f), content.length() - 1, content
                    .length(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
            tvMinute.setText(spannableString);
        }
        if (tvSecond != null) {
            String content = String.format("%02d", second) + "\n\u79d2";
            SpannableString ss = new SpannableString(content);
            ss.setSpan(new RelativeSizeSpan(0.4f), content.length() - 1, content.length(),
                    Spannable.SPAN_INCLUSIVE_INCLUSIVE);
            tvSecond.setText(ss);
        }
    }

    RenewCourseItem.OnCheckSelectedListener onCheckSelectedListener = new RenewCourseItem.OnCheckSelectedListener() {
        @Override
        public boolean onInterceptorSelected(boolean selected, RenewEntity.RenewalItemEntity itemEntity, int previousCourseId) {
            // Returning true blocks the change. Only calls where selected is false are checked;
            // the others pass.
            if (!selected) {
                int count = calcSelectedCourseCount();
                if (count > SELECTED_COURSE_MAX_COUNT) {
                    XESToastUtils.showToast(getString(R.string.xesmall_renew_submit_max_tip));
                    return true;
                }
                // Counts what this change would add: 1 if the item is not yet selected, plus 1 if
                // it has a union item. For example, 15 selected plus an unselected item with a
                // union gives 17, which is over 16, so the change is blocked.
                int insideCount = itemEntity.isSelected() ? 0 : 1;
                insideCount += itemEntity.getRenewalUnionItemEntity() != null ? 1 : 0;
                if (count + insideCount > SELECTED_COURSE_MAX_COUNT) {
                    BuryUtil.show(R.string.renew_show_05_28_005);
                    XESToastUtils.showToast(getString(R.string.xesmall_renew_submit_max_tip));
                    return true;
                }
            }
            return false;
        }

        @Override
        public void onSign(RenewEntity.RenewalItemEntity itemEntity, int previousCourseId) {
        }

        @Override
        public void onAddCart(View targetView, RenewEntity.RenewalItemEntity itemEntity, int previousCourseId) {
        }

        @Override
        public void onSelected(boolean selected, RenewEntity.RenewalItemEntity itemEntity, int previousCourseId) {
            // The map is updated first so the totals below count the new state.
            saveSelectedCourseToMap(selected, itemEntity, previousCourseId);
            setCalcSelectedCountAndPrice();
        }
    };

    /**
     * A union course counts only when its main course is also selected, so a map entry kept only
     * for its union adds nothing here.
     */
    private int calcSelectedCourseCount() {
        int count = 0;
        for (Map.Entry<Integer, RenewEntity.RenewalItemEntity> entry : hashMap.entrySet()) {
            RenewEntity.RenewalItemEntity entity = entry.getValue();
            if (entity.isSelected()) {
                count++;
                RenewEntity.RenewalItemEntity unionEntity = entity.getRenewalUnionItemEntity();
                if (unionEntity != null && unionEntity.isSelected()) {
                    count++;
                }
            }
        }
        return count;
    }

    private void setCalcSelectedCountAndPrice() {
        int count = 0;
        int price = 0;
        for (Map.Entry<Integer, RenewEntity.RenewalItemEntity> entry : hashMap.entrySet()) {
            RenewEntity.RenewalItemEntity entity = entry.getValue();
            if (entity.isSelected()) {
                // Only prices made of digits are added. For example, "199" and "299" sum to 498,
                // while "99.5" is skipped but still counts as a course.
                if (entity.getPriceinfo() != null && TextUtils.isDigitsOnly(entity.getPriceinfo().getSalePrice())) {
                    price += Integer.parseInt(entity.getPriceinfo().getSalePrice());
                }
                count++;
                RenewEntity.RenewalItemEntity unionEntity = entity.getRenewalUnionItemEntity();
                if (unionEntity != null && unionEntity.isSelected()) {
                    if (unionEntity.getPriceinfo() != null && TextUtils.isDigitsOnly(unionEntity.getPriceinfo().getSalePrice())) {
                        price += Integer.parseInt(unionEntity.getPriceinfo().getSalePrice());
                    }
                    count++;
                }
            }
        }
        if (count > 0) {
            tvCourseCount.setText("\u5df2\u9009\u62e9" + count + "\u4e2a");
            tvCourseCount.setVisibility(View.VISIBLE);
        } else {
            tvCourseCount.setVisibility(View.GONE);
        }
        tvTotalPrice.setText("¥" + price);
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) llTotalPrice.getLayoutParams();
        if (count > 0) {
            // With the count line visible, the price block moves up to a 9 dp top margin; when it
            // is hidden, it uses 18 dp.
            layoutParams.topMargin = SizeUtils.Dp2Px(this, 9f);
        } else {
            layoutParams.topMargin = SizeUtils.Dp2Px(this, 18f);
        }
        llTotalPrice.setLayoutParams(layoutParams);
    }

    private void saveSelectedCourseToMap(boolean selected, RenewEntity.RenewalItemEntity itemEntity, int previousCourseId) {
        // With a union item, the entry stays while either the main or the union course is
        // selected, whatever the selected flag says; without one, the flag alone decides.
        if (itemEntity.hasUnionCourse()) {
            RenewEntity.RenewalItemEntity unionEntity = itemEntity.getRenewalUnionItemEntity();
            if (itemEntity.isSelected() || unionEntity.isSelected()) {
                // Keys are the value the item delegates pass as previousCourseId;
                // insteadCourseByPosition treats them as positions in the in-sale list.
                hashMap.put(previousCourseId, itemEntity);
            } else {
                hashMap.remove(previousCourseId);
            }
        } else {
            if (selected) {
                hashMap.put(previousCourseId, itemEntity);
            } else {
                hashMap.remove(previousCourseId);
            }
        }
    }

    private void shiftSelectedMapKeys(int delta) {
        // A new map is filled first, so a shifted key never overwrites an entry that has not been
        // read yet. For example, keys {2, 5} with a delta of -1 become {1, 4}.
        Map<Integer, RenewEntity.RenewalItemEntity> shifted = new HashMap<>();
        for (Map.Entry<Integer, RenewEntity.RenewalItemEntity> entry : hashMap.entrySet()) {
            shifted.put(entry.getKey() + delta, entry.getValue());
        }
        hashMap.clear();
        hashMap.putAll(shifted);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only an OK result for the recommendation request code, with data attached, leads to a
        // swap.
        if (requestCode == REQUEST_CODE_TO_RECOMMEND_MOD && resultCode == RESULT_OK) {
            if (data != null) {
                insteadCourseByPosition(data);
            }
        }
    }


    private void insteadCourseByPosition(Intent data) {
        // Position defaults to 0 when missing. The bounds and empty checks below drop any result
        // that does not match the current list.
        int position = data.getIntExtra("position", 0);
        String modItem = data.getStringExtra("mod");
        if (inSaleRenewalItemEntityList != null && position >= 0 && position < inSaleRenewalItemEntityList.size() && !TextUtils.isEmpty(modItem)) {
            RenewEntity.RenewalItemEntity newItemEntity = JsonUtil.getEntityFromJson(modItem, RenewEntity.RenewalItemEntity.class);
            RenewEntity.RenewalItemEntity oldItemEntity = inSaleRenewalItemEntityList.get(position);
            if (oldItemEntity == null || newItemEntity == null) {
                return;
            }
            // The count changes by the difference between the old and new main items. The union
            // item carries over, so its share stays the same.
            fullReductionInfoCount -= oldItemEntity.hasFullReductionInfo() ? 1 : 0;
            fullReductionInfoCount += newItemEntity.hasFullReductionInfo() ? 1 : 0;
            // The replacement takes over the old row's type, selection, search ids and union item,
            // so the row keeps its place and selection state.
            newItemEntity.setSaleType(oldItemEntity.getSaleType());
            newItemEntity.setSelected(oldItemEntity.isSelected());
            newItemEntity.setSearchCourseId(oldItemEntity.getSearchCourseId());
            newItemEntity.setSearchClassId(oldItemEntity.getSearchClassId());
            // The recommendation text depends on whether the new course id matches the original
            // searched course id.
            if (newItemEntity.getCntCourseId().equals(newItemEntity.getSearchCourseId())) {
                newItemEntity.setRecommendCnt(getString(R.string.xesmall_renew_mod_raw_tip));
            } else {
                newItemEntity.setRecommendCnt(getString(R.string.xesmall_renew_mod_tip));
            }
            newItemEntity.setRenewalUnionItemEntity(oldItemEntity.getRenewalUnionItemEntity());
            inSaleRenewalItemEntityList.remove(position);
            inSaleRenewalItemEntityList.add(position, newItemEntity);
            rInSaleCommonAdapter.notifyItemChanged(position);
            String remarkTxt = renewalCenterEntity.getCommonRem();
            if (fullReductionInfoCount > 0) {
                remarkTxt = renewalCenterEntity.getFullReduRem();
            }
            // Index 0 is either the remark row (sale type 11) or a course. When the row is removed
            // or inserted, every position shifts, so the selection keys shift with it and the
            // whole list is refreshed.
            oldItemEntity = inSaleRenewalItemEntityList.get(0);
            if (oldItemEntity.getSaleType() == 11) {
                if (!TextUtils.isEmpty(remarkTxt)) {
                    oldItemEntity.setTip(remarkTxt);
                    rInSaleCommonAdapter.notifyItemChanged(0);
                } else {
                    inSaleRenewalItemEntityList.remove(0);
                    shiftSelectedMapKeys(-1);
                    position--;
                    rInSaleCommonAdapter.notifyDataSetChanged();
                }
            } else {
                if (!TextUtils.isEmpty(remarkTxt)) {
                    RenewEntity.RenewalItemEntity remarkItem = new RenewEntity.RenewalItemEntity();
                    remarkItem.setSaleType(11);
                    remarkItem.setTip(remarkTxt);
                    inSaleRenewalItemEntityList.add(0, remarkItem);
                    shiftSelectedMapKeys(1);
                    position++;
                    rInSaleCommonAdapter.notifyDataSetChanged();
                }
            }
            // After any shift, position points to the new row again; if that row was selected, its
            // map entry now holds the new item, so the totals and orders use the replacement.
            if (hashMap.containsKey(position)) {
                hashMap.put(position, newItemEntity);
            }
            setCalcSelectedCountAndPrice();
        }
    }

    /**
     * Starts the screen with no extras; all data comes from the network chain begun in onCreate.
     */
    public static void start(Activity context) {
        Intent intent = new Intent(context, RenewCenter2Activity.class);
        context.startActivity(intent);
    }
}
