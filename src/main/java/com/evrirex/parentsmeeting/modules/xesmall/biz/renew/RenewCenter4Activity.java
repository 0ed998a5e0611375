/*
 * Drives a renewal screen that first asks the server whether access is rate limited, then loads a
 * renewal list and shows one of three states: an empty view that links to the course tab, a
 * pre-sale countdown, or a RecyclerView of tip, course and footer rows. onCreate runs initView,
 * initEvent and initData in that order, and initData starts a chain: requestNetRateLimit, its
 * callback (possibly after a wait timer), requestNetCourseList, courseListDataCallBack, then
 * fillData. Course rows report add-to-cart and sign-up taps through onCheckSelectedListener, which
 * forwards them to the cart helper. The helper's callbacks show toasts or dialogs, open order
 * pages, and refresh the cart badge, sometimes with a fly-in animation. Per-fill fields such as
 * buryState, buryCourseCollection and enableBuryOutSaleScan are reset on each fill and feed the
 * page-view tracking in onResume and onPause.
 */
package com.evrirex.parentsmeeting.modules.xesmall.biz.renew;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.RelativeSizeSpan;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.evrirex.common.MainEnter;
import com.evrirex.common.base.AbstractBusinessDataCallBack;
import com.evrirex.common.base.BaseApplication;
import com.evrirex.common.base.XesBaseActivity;
import com.evrirex.common.util.BuryUtil;
import com.evrirex.common.util.StatusBarConfig;
import com.evrirex.lib.frameutils.screen.XesBarUtils;
import com.evrirex.lib.frameutils.time.XesSafeTimer;
import com.evrirex.lib.frameutils.toast.XesToastUtils;
import com.evrirex.lib.framework.utils.JsonUtil;
import com.evrirex.lib.imageloader.ImageLoader;
import com.evrirex.lib.log.LoggerFactory;
import com.evrirex.lib.log.logger.Logger;
import com.evrirex.lib.xesrouter.route.EvriRexRouter;
import com.evrirex.parentsmeeting.modules.xesmall.OtherModuleEnter;
import com.evrirex.parentsmeeting.modules.xesmall.R;
import com.evrirex.parentsmeeting.modules.xesmall.activity.RecommendDiscountActivity;
import com.evrirex.parentsmeeting.modules.xesmall.biz.renew.item.RenewCourseFullGiftRecItem;
import com.evrirex.parentsmeeting.modules.xesmall.biz.renew.item.RenewCourseItem;
import com.evrirex.parentsmeeting.modules.xesmall.biz.renew.item.RenewCourseLabelItem;
import com.evrirex.parentsmeeting.modules.xesmall.biz.renew.item.RenewCourseRecItem;
import com.evrirex.parentsmeeting.modules.xesmall.biz.renew.item.RenewCourseUnionItem;
import com.evrirex.parentsmeeting.modules.xesmall.biz.renew.item.extra.RenewCourseHeaderItem;
import com.evrirex.parentsmeeting.modules.xesmall.biz.renew.item.extra.RenewCourseHeaderTipItem;
import com.evrirex.parentsmeeting.modules.xesmall.biz.renew.item.extra.RenewCourseNoMoreItem;
import com.evrirex.parentsmeeting.modules.xesmall.biz.trade.OrderConfirmActivity;
import com.evrirex.parentsmeeting.modules.xesmall.business.CourseCartBll;
import com.evrirex.parentsmeeting.modules.xesmall.business.CourseDetailBll;
import com.evrirex.parentsmeeting.modules.xesmall.course.ui.activity.CourseDetailMallActivity;
import com.evrirex.parentsmeeting.modules.xesmall.dialog.RenewCenterCheckDialog;
import com.evrirex.parentsmeeting.modules.xesmall.entity.CartResultEntity;
import com.evrirex.parentsmeeting.modules.xesmall.entity.OrderPayEntity;
import com.evrirex.parentsmeeting.modules.xesmall.entity.RenewAddCartEntity;
import com.evrirex.parentsmeeting.modules.xesmall.entity.RenewEntity;
import com.evrirex.parentsmeeting.modules.xesmall.entity.RenewalRateLimitEntity;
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
 * 續費中心
 */
public class RenewCenter4Activity extends XesBaseActivity
{
    /**
     * Request code checked in onActivityResult; a list row is replaced only for a result with this
     * code, RESULT_OK and non-null data.
     */
    public static final int REQUEST_CODE_TO_RECOMMEND_MOD = 1;
    private static final String TAG = "RenewCenter4Activity";
    private static final Logger LOGGER = LoggerFactory.getLogger(TAG);


    private TextView tvTitle;
    private ImageButton ibBack;
    private TextView tvRight;


    private CourseDetailBll courseDetailBll;
    private RenewCenterCheckDialog renewCenterCheckDialog;
    private DataLoadEntity dataLoadEntity;
    private DataLoadEntity checkDataLoadEntity;


    private RecyclerView rcyInSaleCourseList;
    private RCommonAdapter<RenewEntity.RenewalItemEntity> rInSaleCommonAdapter;
    /**
     * Backing list of the adapter. It is created once, cleared in place by resetRenewAll and
     * refilled by fillInSale, so the adapter and insteadCourseByPosition keep working on the same
     * list object.
     */
    private List<RenewEntity.RenewalItemEntity> gInSaleRenewalItemEntityList;
    /**
     * Set when an add-to-cart succeeds and consumed by the next cart-count result, which then
     * plays the fly-to-cart animation once.
     */
    private boolean enableAddAnim = false;
    /**
     * Row view that was last tapped for add-to-cart; the fly-to-cart animation starts from it.
     */
    private View vProxyAdd;


    /**
     * Retry button shown when the pre-sale countdown finishes; clicking it reloads the list.
     */
    private View vSubmit;

    /**
     * Course list container; dataLoadEntity is bound to this same view id for its loading display.
     */
    private View vCourseMain;

    private ImageView ivPreHotBg;

    private TextView tvDate;
    private TextView tvHour;
    private TextView tvMinute;
    private TextView tvSecond;

    /**
     * Pre-sale countdown. A new one replaces it on each fillPreHot, and onDestroy cancels it.
     */
    private XesSafeTimer preHotSafeTimer;

    private View vPreHot;

    private View vCart;

    private TextView tvCartCount;

    private CourseCartBll courseCartBll;

    /**
     * Page state passed to page-view tracking. fillData sets it to 1 for the pre-sale wait, 2 for
     * the empty view and 3 for the course list.
     */
    private String buryState = "1";

    /**
     * True only while the cart entry is shown after a course fill. It gates the cart-count refresh
     * in onResume and the refresh after a successful add.
     */
    private boolean enableRequestCartCount = false;

    /**
     * Lets getBuryOutSale scan the list once after each fill; the scan clears it again.
     */
    private boolean enableBuryOutSaleScan = false;

    /**
     * Records which sections were filled. resetRenewAll sets -1, the full-gift branch sets 1, and
     * the in-sale branch adds one. So nothing gives -1, full-gift only gives 1, in-sale only gives
     * 0, and both give 2.
     */
    private int buryCourseCollection = -1;

    /**
     * Latest list result from the server. It is null until courseListDataCallBack runs, and the
     * title-bar right button reads its url.
     */
    private RenewEntity renewalCenterEntity;


    private View vLimit;
    private GifImageView gifLimitLoading;
    private TextView tvLimitTip;
    /**
     * Countdown used while the server asks the user to wait; it is cancelled before a new one
     * starts and in onDestroy.
     */
    private XesSafeTimer rateLimitSafeTimer;
    private GifDrawable gifLimitDrawable;


    private View vMall;
    private TextView tvToMall;


    @Override
    protected void onCreate(Bundle saveInstanceState)
    {
        super.onCreate(saveInstanceState);
        setContentView(R.layout.activity_renewal_center4);
        // The layout must be set before initView looks up views. initEvent attaches listeners to
        // those views, and initData starts the network chain that fills them.
        initView();
        initEvent();
        initData();
    }

    @Override
    public void onStatusBarConfig(StatusBarConfig statusBarConfig)
    {
        super.onStatusBarConfig(statusBarConfig);
        statusBarConfig.setEnableStatusBar(true);
        statusBarConfig.setStatusBarColor(R.color.COLOR_FFFFFF);
    }

    private void initView()
    {
        tvTitle = findViewById(R.id.tv_title_bar_content);
        ibBack = findViewById(R.id.imgbtn_title_bar_back);
        tvRight = findViewById(R.id.tv_title_bar_right);
        vCourseMain = findViewById(R.id.rl_renewal_loading);
        rcyInSaleCourseList = findViewById(R.id.rcy_renewal_center_list);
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


        vMall = findViewById(R.id.ll_renew_empty_course);
        tvToMall = findViewById(R.id.tv_renewal_to_mall);


        tvRight.setVisibility(View.GONE);
        // Loading state bound to the course container and shared by the rate-limit and list
        // requests; the cart and sign-up requests use checkDataLoadEntity instead.
        dataLoadEntity = new DataLoadEntity(R.id.rl_renewal_loading, 1)
                .setOverrideBackgroundColor()
                .setShowLoadingBackground(false);
    }

    private void initEvent()
    {
        // Paired with the unregister in onDestroy.
        EventBus.getDefault().register(this);
        ibBack.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                finish();
            }
        });


        tvRight.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                // The right button acts only once a list result with a non-empty url has arrived;
                // before that a click does nothing.
                if (renewalCenterEntity != null && !TextUtils.isEmpty(renewalCenterEntity.getUrl()))
                {
                    String url = renewalCenterEntity.getUrl();
                    OtherModuleEnter.startBrowser(RenewCenter4Activity.this, url);
                    BuryUtil.click(R.string.renew_click_05_35_003);
                }
            }
        });

        vSubmit.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                // Shows the course container again and hides the countdown before reloading;
                // fillData then picks the state from the new result.
                vCourseMain.setVisibility(View.VISIBLE);
                vPreHot.setVisibility(View.GONE);
                requestNetCourseList();
                BuryUtil.click(R.string.renew_click_05_35_002);
            }
        });


        tvToMall.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                MainEnter.gotoHomeCourseTab(RenewCenter4Activity.this);
            }
        });

        vCart.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                Bundle bundle = new Bundle();
                // Opens the cart module through the router, with a from value of 2 in the bundle.
                bundle.putString("from", "2");
                EvriRexRouter.startModule("/mall/shoppingCartList/xrsmodule", bundle);
                BuryUtil.click(R.string.renew_click_05_35_008);
            }
        });
    }

    private void setBarStatus(boolean isLight)
    {
        XesBarUtils.setLightStatusBar(this, isLight);
    }

    private void initData()
    {
        courseDetailBll = new CourseDetailBll(this);
        checkDataLoadEntity = new DataLoadEntity(this);
        courseCartBll = new CourseCartBll(this);
        // Only the rate-limit check is requested here. The course list is requested from its
        // callback, so the helpers created above must exist before this call.
        requestNetRateLimit();
    }

    private void requestNetCourseList()
    {
        // The null guard covers a call made before initData has run; the result arrives in
        // courseListDataCallBack and goes on to fillData.
        if (courseDetailBll != null)
        {
            courseDetailBll.getRenewCenterList3(dataLoadEntity, courseListDataCallBack);
        }
    }


    public void requestNetRateLimit()
    {
        if (courseDetailBll != null)
        {
            courseDetailBll.getRateLimitTime(dataLoadEntity, rateLimitDataCallBack);
        }
    }


    public void requestAddCart(String productId, List<RenewAddCartEntity.AddCartBodyEntity> addCartEntityList, int position)
    {
        // Sends the cart bodies built in onAddCart. addCartDataCallBack reads the result from the
        // first callback value and a product id string from the second.
        if (courseCartBll != null)
        {
            courseCartBll.addCart(productId, addCartEntityList, checkDataLoadEntity, addCartDataCallBack);
        }
    }


    public void requestSignCheck(String courseId, String classId, int position)
    {
        // The result is handled in signCheckDataCallBack, which reads the course and class ids
        // back from the callback values.
        if (courseCartBll != null)
        {
            courseCartBll.signCheck(courseId, classId, checkDataLoadEntity, signCheckDataCallBack);
        }
    }

    public void requestCartCount(boolean showLoading)
    {
        // showLoading is true only for the refresh after a successful add; the refreshes from
        // onResume and setCartOpt pass false.
        if (courseCartBll != null)
        {
            courseCartBll.getCartCount(showLoading, checkDataLoadEntity, cartCountDataCallBack);
        }
    }

    @Override
    protected void onResume()
    {
        super.onResume();
        // The cart badge is refreshed on each return to the page, but only after a course list
        // with a visible cart entry has been filled.
        if (enableRequestCartCount)
        {
            requestCartCount(false);
        }
        // Page-start tracking takes the page state, the section record and the out-of-sale flag.
        // Calling getBuryOutSale here can use up its one-time scan.
        BuryUtil.pageStartBury(R.string.renew_pv_143, buryState,
                "" + buryCourseCollection,
                getBuryOutSale());
    }

    /**
     * Returns 1 when any row in the current list is marked out of sale, else 0. The scan runs only
     * while enableBuryOutSaleScan is set, and it clears the flag. So after one fill, only the
     * first tracking call can report 1, and later calls return 0 until the next fill. Null rows
     * and rows without extra info are skipped.
     */
    private String getBuryOutSale()
    {
        String state = "0";
        if (gInSaleRenewalItemEntityList != null && gInSaleRenewalItemEntityList.size() > 0 && enableBuryOutSaleScan)
        {
            for (RenewEntity.RenewalItemEntity itemEntity : gInSaleRenewalItemEntityList)
            {
                if (itemEntity == null)
                    continue;
                RenewEntity.CouOtherMsg couOtherMsg = itemEntity.getCouOtherMsg();
                if (couOtherMsg == null)
                    continue;
                if (couOtherMsg.isOutSale())
                {
                    state = "1";
                    break;
                }
            }
            enableBuryOutSaleScan = false;
        }
        return state;
    }

    @Override
    protected void onPause()
    {
        super.onPause();
        // Page-end tracking uses the same three values as page start; the out-of-sale value is 0
        // here unless a fill happened after the last tracking call.
        BuryUtil.pageEndBury(R.string.renew_pv_143, buryState,
                "" + buryCourseCollection,
                getBuryOutSale());
    }

    @Override
    protected void onDestroy()
    {
        super.onDestroy();
        // Matches the register in initEvent.
        EventBus.getDefault().unregister(this);
        // Both countdowns are stopped and dropped so their callbacks no longer drive this screen's
        // views.
        if (preHotSafeTimer != null)
        {
            preHotSafeTimer.cancel();
            preHotSafeTimer = null;
        }

        if (rateLimitSafeTimer != null)
        {
            rateLimitSafeTimer.cancel();
            rateLimitSafeTimer = null;
        }
    }

    public static void start(Activity activity)
    {
        // Plain explicit intent with no extras; the screen loads everything itself from initData.
        Intent intent = new Intent(activity, RenewCenter4Activity.class);
        activity.startActivity(intent);
    }

    /**
     * Builds the order-confirm params with the builder, then adds the promotion info and a source
     * of 3. If any step throws, the error is printed and no page is opened.
     */
    private void goConfirm(String courseIds, String promotionInfos)
    {
        try
        {
            OrderConfirmActivity.Builder builder = new OrderConfirmActivity.Builder();
            builder.setCourseIds(courseIds);
            builder.setProductType("100");
            JSONObject jsonObject = builder.build();
            jsonObject.put("promotionInfos", promotionInfos);
            jsonObject.put("source", "3");
            OrderConfirmActivity.start(RenewCenter4Activity.this, jsonObject);
        } catch (Exception e)
        {
            e.printStackTrace();
        }
    }

    /**
     * Reads the course id, class id and check result from positions 0 to 2 of the callback values;
     * a missing result shows a toast. nextPageNo picks the action: 0 only toasts the message, 1
     * shows a dialog whose confirm opens the study tab, 2 goes straight to order confirmation, and
     * 3 opens the recommend-discount page. Any other value does nothing.
     */
    private AbstractBusinessDataCallBack signCheckDataCallBack = new AbstractBusinessDataCallBack()
    {
        @Override
        public void onDataSucess(Object... objData)
        {
            String courseId = (String) XesMallUtils.convertObjIndex(objData, 0);
            String classId = (String) XesMallUtils.convertObjIndex(objData, 1);
            CartResultEntity.SignCheckEntity signCheckEntity = (CartResultEntity.SignCheckEntity) XesMallUtils.convertObjIndex(objData, 2);
            if (signCheckEntity == null)
            {
                XesToastUtils.showToast("数据异常");
                return;
            }
            // Declared final so the dialog listeners below can pass it to buryClick.
            final int nextPageNo = signCheckEntity.getNextPageNo();
            if (nextPageNo == 0)
            {
                String toastText = signCheckEntity.getMsg();
                // With nextPageNo 0 and an empty message, the tap ends silently.
                if (!TextUtils.isEmpty(toastText))
                {
                    XesToastUtils.showToast(toastText);
                }
            } else if (nextPageNo == 1)
            {
                String courseName = signCheckEntity.getCourseName();
                String msg = signCheckEntity.getMsg();
                ConfirmAlertDialog dialog = new ConfirmAlertDialog(mContext, (Application) BaseApplication.getContext(), false, 2);
                dialog.initInfo(msg, courseName);
                dialog.setVerifyShowText("查看课程").setVerifyBtnListener(new View.OnClickListener()
                {
                    @Override
                    public void onClick(View v)
                    {
                        MainEnter.gotoHomeStudyTab(mContext);
                        // Tracking for confirm: status 1 and type 1 mark the sign-up path, with
                        // nextPageNo as the last value.
                        buryClick(courseId, "1", "1", nextPageNo);
                    }
                });
                dialog.setCancelShowText("取消").setCancelBtnListener(new View.OnClickListener()
                {
                    @Override
                    public void onClick(View v)
                    {
                        buryClick(courseId, "0", "1", nextPageNo);
                    }
                });
                dialog.showDialog();
                // The show event is recorded when the dialog opens, with type 1 marking the
                // sign-up path.
                BuryUtil.show(R.string.show_05_35_017, nextPageNo, courseId, "1");
            } else if (nextPageNo == 2)
            {
                // Builds the course id string from course and class, with empty promotion info.
                String mCourseIds = OrderPayEntity.getRequestOrderCourseIds(courseId, classId);
                goConfirm(mCourseIds, "");
            } else if (nextPageNo == 3)
            {
                try
                {
                    // Same course id string, plus the course id and fixed productType, whereFrom
                    // and source values for the recommend page. A JSON error is printed and the
                    // page is not opened.
                    JSONObject jsonObject = new JSONObject();
                    String mCourseIds = OrderPayEntity.getRequestOrderCourseIds(courseId, classId);
                    jsonObject.put("courseIds", mCourseIds);
                    jsonObject.put("courseId", courseId);
                    jsonObject.put("productType", "100");
                    jsonObject.put("whereFrom", "continuereport");
                    jsonObject.put("source", "2");
                    RecommendDiscountActivity.start(RenewCenter4Activity.this.mContext, jsonObject);
                } catch (Exception e)
                {
                    e.printStackTrace();
                }
            }
        }
    };

    /**
     * Reads the result and the product id from the first two callback values. Two status values
     * only record a show event before any other handling. After that, the first matching branch
     * wins: success toasts and refreshes the cart, status 10003 offers the study tab, status 10004
     * offers the course page, a result with an extra message reuses the check dialog, and any
     * remaining message is toasted. A successful result therefore never opens a dialog.
     */
    private AbstractBusinessDataCallBack addCartDataCallBack = new AbstractBusinessDataCallBack()
    {
        @Override
        public void onDataSucess(Object... objData)
        {
            CartResultEntity.AddCartResultEntity addCartResultEntity = (CartResultEntity.AddCartResultEntity) objData[0];
            final String productId = (String) objData[1];
            if (addCartResultEntity != null)
            {
                // Declared final so the dialog listeners can pass it to buryClick.
                final int status = addCartResultEntity.getStatus();
                if (status == 20002)
                {
                    BuryUtil.show(R.string.renew_show_05_28_003);
                } else if (status == 10003)
                {
                    BuryUtil.show(R.string.renew_show_05_28_002);
                }
                if (addCartResultEntity.isSuccess())
                {
                    BuryUtil.show(R.string.renew_show_05_28_004);
                    XesToastUtils.showToast(RenewCenter4Activity.this.getString(R.string.xesmall_renew_add_cart_success));
                    // The count refresh and animation run only while the cart entry is showing.
                    // Setting enableAddAnim first makes the next count result animate.
                    if (RenewCenter4Activity.this.enableRequestCartCount)
                    {
                        RenewCenter4Activity.this.enableAddAnim = true;
                        RenewCenter4Activity.this.requestCartCount(true);
                    }
                } else if (status == 10003)
                {
                    String msg = addCartResultEntity.getMsg();
                    String expMsg = addCartResultEntity.getExpMsg();
                    ConfirmAlertDialog confirmAlertDialog = new ConfirmAlertDialog(mContext, (Application) BaseApplication.getContext(), false, 2);
                    confirmAlertDialog.initInfo(msg, expMsg);
                    confirmAlertDialog.setVerifyShowText("查看课程").setVerifyBtnListener(new View.OnClickListener()
                    {
                        @Override
                        public void onClick(View v)
                        {
                            MainEnter.gotoHomeStudyTab(mContext);
                            // Tracking for the add-to-cart path: type 0, with the cart status in
                            // place of a page number.
                            buryClick(productId, "1", "0", status);
                        }
                    });
                    confirmAlertDialog.setCancelShowText("取消").setCancelBtnListener(new View.OnClickListener()
                    {
                        @Override
                        public void onClick(View v)
                        {
                            buryClick(productId, "0", "0", status);
                        }
                    });
                    confirmAlertDialog.showDialog();
                    BuryUtil.show(R.string.show_05_35_017, status, productId, "0");
                } else if (status == 10004)
                {
                    String msg = addCartResultEntity.getMsg();
                    String expMsg = addCartResultEntity.getExpMsg();
                    ConfirmAlertDialog confirmAlertDialog = new ConfirmAlertDialog(mContext, (Application) BaseApplication.getContext(), false, 2);
                    confirmAlertDialog.initInfo(msg, expMsg);
                    confirmAlertDialog.setVerifyShowText("去购买").setVerifyBtnListener(new View.OnClickListener()
                    {
                        @Override
                        public void onClick(View v)
                        {
                            // Picks the course to open: the course id of the first extra-message
                            // entry if that list is non-empty, else the part before the first dash
                            // of productId, else productId itself. Example: productId 100-200 with
                            // no extra list opens course 100.
                            String verifyProductId = productId;
                            List<CartResultEntity.ExpMsgEntity> expList = addCartResultEntity.getExpMsgEntities();
                            if (expList != null && expList.size() > 0)
                            {
                                CartResultEntity.ExpMsgEntity expMsgEntity = expList.get(0);
                                if (expMsgEntity != null)
                                {
                                    verifyProductId = "" + expMsgEntity.getCourseId();
                                }
                            } else if (productId != null && productId.contains("-"))
                            {
                                String[] productIds = productId.split("-");
                                if (productIds.length > 0)
                                {
                                    verifyProductId = productIds[0];
                                }
                            }
                            CourseDetailMallActivity.intentTo(mContext, verifyProductId, "", "", "");
                            buryClick(productId, "1", "0", status);
                        }
                    });
                    confirmAlertDialog.setCancelShowText("取消").setCancelBtnListener(new View.OnClickListener()
                    {
                        @Override
                        public void onClick(View v)
                        {
                            buryClick(productId, "0", "0", status);
                        }
                    });
                    confirmAlertDialog.showDialog();
                    BuryUtil.show(R.string.show_05_35_017, status, productId, "0");
                } else if (addCartResultEntity.hasExpMsg())
                {
                    String msg = addCartResultEntity.getMsg();
                    String expMsg = addCartResultEntity.getExpMsg();
                    // The check dialog is created once and reused. Its text and its confirm
                    // listener are refreshed on each call, so confirming buries this call's
                    // product id and status.
                    if (renewCenterCheckDialog == null)
                    {
                        renewCenterCheckDialog = new RenewCenterCheckDialog(RenewCenter4Activity.this, BaseApplication.getInstance(), false);
                    }
                    renewCenterCheckDialog.setConfirmListener(new View.OnClickListener()
                    {
                        @Override
                        public void onClick(View v)
                        {
                            // Confirming the check dialog reloads the whole list through the same
                            // course-list callback and fillData.
                            requestNetCourseList();
                            buryClick(productId, "0", "0", status);
                        }
                    });
                    renewCenterCheckDialog.initInfo(msg, expMsg);
                    renewCenterCheckDialog.showDialog();
                    BuryUtil.show(R.string.show_05_35_017, status, productId, "0");
                } else if (!TextUtils.isEmpty(addCartResultEntity.getMsg()))
                {
                    XesToastUtils.showToast(addCartResultEntity.getMsg());
                }
            }
        }
    };


    /**
     * When an add has just succeeded and a tapped row view exists, a small badge view is animated
     * from that row to the cart icon, and the count is set when the animation ends. Otherwise the
     * count is set at once. enableAddAnim is cleared first so only one animation runs per add.
     */
    private AbstractBusinessDataCallBack cartCountDataCallBack = new AbstractBusinessDataCallBack()
    {
        @Override
        public void onDataSucess(final Object... objData)
        {
            if (vProxyAdd != null && enableAddAnim)
            {
                enableAddAnim = false;
                TextView needAnim = new TextView(mContext);
                needAnim.setText("购");
                needAnim.setTextSize(10);
                needAnim.setGravity(Gravity.CENTER);
                needAnim.setIncludeFontPadding(false);
                // With transparent text, only the drawable background is visible during the
                // flight.
                needAnim.setTextColor(getResources().getColor(R.color.transparent));
                needAnim.setBackgroundResource(R.drawable.shape_rc_ff5e50_30dp);
                CartAnimUtils cartAnimUtils = new CartAnimUtils(mContext);
                cartAnimUtils.setOnAnimationEndListener(new CartAnimUtils.OnAnimationEndListener()
                {
                    @Override
                    public void onEnd()
                    {
                        setCartCount(objData);
                    }
                });
                cartAnimUtils.addGoodsToCart(needAnim, vProxyAdd, vCart);
            } else
            {
                setCartCount(objData);
            }
        }
    };

    private AbstractBusinessDataCallBack courseListDataCallBack = new AbstractBusinessDataCallBack()
    {
        @Override
        public void onDataSucess(Object... objData)
        {
            // Stored for later reads by the title button and fillData, which then chooses the
            // screen state.
            renewalCenterEntity = (RenewEntity) objData[0];
            fillData();
        }
    };


    /**
     * When degrading is allowed and a positive wait is given, shows the waiting panel and counts
     * down before loading the list. Otherwise the list is loaded at once. Either way the list
     * request comes only from here or from the retry paths.
     */
    private AbstractBusinessDataCallBack rateLimitDataCallBack = new AbstractBusinessDataCallBack()
    {
        @Override
        public void onDataSucess(Object... objData)
        {
            RenewalRateLimitEntity rateLimitEntity = (RenewalRateLimitEntity) objData[0];
            if (rateLimitEntity.isAbleDegrade() && rateLimitEntity.getWaitTime() > 0)
            {
                vLimit.setVisibility(View.VISIBLE);
                gifLimitDrawable = (GifDrawable) gifLimitLoading.getDrawable();
                // Cancels any earlier wait so only one timer can reach requestNetCourseList.
                if (rateLimitSafeTimer != null)
                {
                    rateLimitSafeTimer.cancel();
                }
                if (gifLimitDrawable != null)
                {
                    gifLimitDrawable.start();
                }
                // One extra second is added: a wait of 5 gives (5+1)*1000 = 6000, ticking every
                // 1000.
                long milli = (rateLimitEntity.getWaitTime() + 1) * 1000;
                rateLimitSafeTimer = new XesSafeTimer(milli, 1000);
                rateLimitSafeTimer.setCallback(new XesSafeTimer.Callback()
                {
                    @Override
                    public void onTick(long l)
                    {

                    }

                    @Override
                    public void onDate(long d, long h, long m, long s)
                    {
                        if (tvLimitTip != null)
                        {
                            // Only the seconds value from the callback reaches the tip text.
                            tvLimitTip.setText("抱歉，由于访问人数太多请你耐心等候" + s + "秒");
                        }
                    }

                    @Override
                    public void onFinish()
                    {
                        // On finish, the gif is stopped and the panel hidden before the list is
                        // requested.
                        if (gifLimitDrawable != null)
                        {
                            gifLimitDrawable.stop();
                        }
                        if (vLimit != null)
                        {
                            vLimit.setVisibility(View.GONE);
                        }
                        requestNetCourseList();
                    }
                });
                rateLimitSafeTimer.start();
            } else
            {
                requestNetCourseList();
            }
        }
    };

    /**
     * Shared by the four course-row delegates built in fillInSale; only add-to-cart and sign-up
     * act, and the selection callbacks do nothing.
     */
    RenewCourseItem.OnCheckSelectedListener onCheckSelectedListener = new RenewCourseItem.OnCheckSelectedListener()
    {
        @Override
        public void onAddCart(View view, RenewEntity.RenewalItemEntity itemEntity, int position)
        {
            // Builds one cart body for the main course. When its union course is selected and
            // yields a non-empty course id string, a second body is added and tied to the main one
            // by parent id. If that union course has a promotion, its id and type are set on both
            // bodies. product_id collects the dash-joined course ids, and bury_state_out_sale
            // collects id-flag pairs. Example: main 100 in sale and selected union 200 out of sale
            // give 100-200 and 100-0,200-1,.
            StringBuilder bury_state_out_sale = new StringBuilder();
            StringBuilder product_id = new StringBuilder();
            // Kept as the start point of the fly-to-cart animation triggered by the count result.
            vProxyAdd = view;


            RenewAddCartEntity addCartEntity = new RenewAddCartEntity();
            String mainCourseIds = OrderPayEntity.getRequestOrderCourseIds(itemEntity.getCntCourseId(), itemEntity.getCntClassId());
            RenewAddCartEntity.AddCartBodyEntity body = RenewAddCartEntity.newCartBody()
                    .setProductId(mainCourseIds);
            addCartEntity.addCart(body);

            product_id.append(itemEntity.getCntCourseId());

            bury_state_out_sale.append(itemEntity.getCntCourseId()).append("-").
                    append(itemEntity.getCouOtherMsg() != null
                            && itemEntity.getCouOtherMsg().isOutSale() ? 1 : 0).append(",");

            if (itemEntity.hasUnionCourse())
            {
                RenewEntity.RenewalItemEntity unionItemEntity = itemEntity.getRenewalUnionItemEntity();
                if (unionItemEntity.isSelected())
                {
                    RenewAddCartEntity.AddCartBodyEntity unionBody = RenewAddCartEntity.newCartBody();
                    String mCourseIds = OrderPayEntity.getRequestOrderCourseIds(unionItemEntity.getCntCourseId(), unionItemEntity.getCntClassId());
                    if (!TextUtils.isEmpty(mCourseIds))
                    {
                        unionBody.setProductId(mCourseIds);
                        unionBody.setParentProductId(itemEntity.getCntCourseId());
                        addCartEntity.addCart(unionBody);
                        RenewEntity.UnionPromotion unionPromotion = unionItemEntity.getUnionPromotion();
                        if (unionPromotion != null)
                        {
                            unionBody.setPromotionType(unionPromotion.getPromotionType());
                            unionBody.setPromotionId(unionPromotion.getPromotionId());
                            body.setPromotionId(unionPromotion.getPromotionId());
                            body.setPromotionType(unionPromotion.getPromotionType());
                        }
                    }

                    // The union course is added to the tracking string even when its course id
                    // string came out empty and no body was added.
                    bury_state_out_sale.append(unionItemEntity.getCntCourseId()).append("-").
                            append(unionItemEntity.getCouOtherMsg() != null && unionItemEntity.getCouOtherMsg().isOutSale() ? 1 : 0).
                            append(",");


                    product_id.append("-").append(unionItemEntity.getCntCourseId());
                }
            }
            BuryUtil.click(R.string.renew_click_05_35_007, bury_state_out_sale.toString());
            requestAddCart(product_id.toString(), addCartEntity.getAddCartEntityList(), position);
        }

        @Override
        public void onSign(RenewEntity.RenewalItemEntity itemEntity, int position)
        {
            // Sign-up passes only the row's course and class ids; the check result decides the
            // next page.
            requestSignCheck(itemEntity.getCntCourseId(), itemEntity.getCntClassId(), position);
        }

        @Override
        public boolean onInterceptorSelected(boolean isChecked, RenewEntity.RenewalItemEntity itemEntity, int position)
        {
            return false;
        }

        @Override
        public void onSelected(boolean isChecked, RenewEntity.RenewalItemEntity itemEntity, int position)
        {

        }
    };

    /**
     * Shows the count text only when the result says to show it; a null result hides the badge.
     */
    private void setCartCount(Object[] objData)
    {
        CartResultEntity.AddCartCountEntity addCartCountEntity = (CartResultEntity.AddCartCountEntity) objData[0];
        if (addCartCountEntity != null && addCartCountEntity.showCount())
        {
            tvCartCount.setText(addCartCountEntity.getCountStr());
            tvCartCount.setVisibility(View.VISIBLE);
        } else
        {
            tvCartCount.setVisibility(View.GONE);
        }
    }

    /**
     * Clears the previous fill, then picks exactly one view: empty when isEmptyToMall holds, the
     * countdown when the result asks to wait, otherwise the course list. The tracking state
     * follows that choice.
     */
    private void fillData()
    {
        resetRenewAll();
        if (isEmptyToMall())
        {
            buryState = "2";
            fillEmpty();
        } else if (renewalCenterEntity.needWait())
        {
            buryState = "1";
            fillPreHot();
        } else
        {
            buryState = "3";
            fillCourse();
        }
    }

    private void fillEmpty()
    {
        vMall.setVisibility(View.VISIBLE);
        vCourseMain.setVisibility(View.GONE);
        vPreHot.setVisibility(View.GONE);
    }

    private void resetRenewAll()
    {
        // Resets per-fill state. The list is cleared in place so the adapter's reference stays
        // valid, and the out-of-sale scan is re-armed.
        enableRequestCartCount = false;
        if (gInSaleRenewalItemEntityList != null)
        {
            gInSaleRenewalItemEntityList.clear();
        }
        vMall.setVisibility(View.GONE);
        enableBuryOutSaleScan = true;
        buryCourseCollection = -1;
    }

    private boolean isEmptyToMall()
    {
        // A null result counts as empty. A result that asks to wait is never treated as empty, so
        // the countdown takes priority over the empty view.
        return renewalCenterEntity == null || (!renewalCenterEntity.needWait() && renewalCenterEntity.isTwoListEmpty2());
    }

    private void fillCourse()
    {
        setRenewHeader();
        fillInSale();
    }

    /**
     * Appends rows in a fixed order: optional top tip, the full-gift section with its optional tip
     * first, the in-sale section with its optional tip first, then a footer row.
     */
    private void fillInSale()
    {
        if (gInSaleRenewalItemEntityList == null)
        {
            gInSaleRenewalItemEntityList = new ArrayList<>();
        }
        String topRem = renewalCenterEntity.getTopRem();
        if (!TextUtils.isEmpty(topRem))
        {
            RenewEntity.RenewalItemEntity renewalItemEntity = new RenewEntity.RenewalItemEntity();
            // top tip row
            renewalItemEntity.setSaleType(11);
            renewalItemEntity.setTip(topRem);
            gInSaleRenewalItemEntityList.add(renewalItemEntity);
        }
        List<RenewEntity.RenewalItemEntity> fullGiftRenewItemEntities = renewalCenterEntity.getFullGiftRenewItemEntities();
        if (fullGiftRenewItemEntities != null && !fullGiftRenewItemEntities.isEmpty())
        {
            if (!TextUtils.isEmpty(renewalCenterEntity.getFullGiftRem()))
            {
                RenewEntity.RenewalItemEntity renewalItemEntity = new RenewEntity.RenewalItemEntity();
                // section tip row
                renewalItemEntity.setSaleType(13);
                renewalItemEntity.setTip(renewalCenterEntity.getFullGiftRem());
                // Inserting at index 0 puts the tip above the section's rows; this changes the
                // list held by renewalCenterEntity.
                fullGiftRenewItemEntities.add(0, renewalItemEntity);
            }
            gInSaleRenewalItemEntityList.addAll(fullGiftRenewItemEntities);
            buryCourseCollection = 1;
        }
        List<RenewEntity.RenewalItemEntity> inSaleRenewalItemEntityList = renewalCenterEntity.getInSaleRenewItemEntities();
        if (inSaleRenewalItemEntityList != null && !inSaleRenewalItemEntityList.isEmpty())
        {
            if (!TextUtils.isEmpty(renewalCenterEntity.getCommonRem()))
            {
                RenewEntity.RenewalItemEntity renewalItemEntity = new RenewEntity.RenewalItemEntity();
                renewalItemEntity.setSaleType(13);
                renewalItemEntity.setTip(renewalCenterEntity.getCommonRem());
                inSaleRenewalItemEntityList.add(0, renewalItemEntity);
            }
            gInSaleRenewalItemEntityList.addAll(inSaleRenewalItemEntityList);
            // The cart entry is shown only when in-sale rows exist; setCartOpt reads this
            // visibility afterwards.
            vCart.setVisibility(View.VISIBLE);
            BuryUtil.show(R.string.show_05_35_008);
            buryCourseCollection++;
        } else
        {
            vCart.setVisibility(View.GONE);
        }
        RenewEntity.RenewalItemEntity renewalItemEntity = new RenewEntity.RenewalItemEntity();
        // "no more" footer row
        renewalItemEntity.setSaleType(10);
        gInSaleRenewalItemEntityList.add(renewalItemEntity);

        // The adapter and its seven row delegates are created on the first fill only. Later fills
        // pass the same refilled list to updateData.
        if (rInSaleCommonAdapter == null)
        {
            rInSaleCommonAdapter = new RCommonAdapter<>(this, gInSaleRenewalItemEntityList);
            RenewCourseLabelItem renewCourseLabelItem = new RenewCourseLabelItem(this, courseDetailBll, checkDataLoadEntity);
            RenewCourseRecItem renewCourseRecItem = new RenewCourseRecItem(this, courseDetailBll, checkDataLoadEntity);
            RenewCourseUnionItem renewCourseUnionItem = new RenewCourseUnionItem(this, courseDetailBll, checkDataLoadEntity);
            RenewCourseFullGiftRecItem renewCourseFullGiftRecItem = new RenewCourseFullGiftRecItem(this, courseDetailBll, checkDataLoadEntity);
            renewCourseLabelItem.setSelectedListener(onCheckSelectedListener);
            renewCourseRecItem.setSelectedListener(onCheckSelectedListener);
            renewCourseUnionItem.setSelectedListener(onCheckSelectedListener);
            renewCourseFullGiftRecItem.setSelectedListener(onCheckSelectedListener);
            rInSaleCommonAdapter.addItemViewDelegate(new RenewCourseHeaderItem());
            rInSaleCommonAdapter.addItemViewDelegate(new RenewCourseHeaderTipItem());
            rInSaleCommonAdapter.addItemViewDelegate(renewCourseFullGiftRecItem);
            rInSaleCommonAdapter.addItemViewDelegate(renewCourseLabelItem);
            rInSaleCommonAdapter.addItemViewDelegate(renewCourseRecItem);
            rInSaleCommonAdapter.addItemViewDelegate(renewCourseUnionItem);
            rInSaleCommonAdapter.addItemViewDelegate(new RenewCourseNoMoreItem());
            rcyInSaleCourseList.setLayoutManager(new LinearLayoutManager(this));
            rcyInSaleCourseList.setAdapter(rInSaleCommonAdapter);
        } else
        {
            rInSaleCommonAdapter.updateData(gInSaleRenewalItemEntityList);
        }
        // Each fill starts at the top of the list.
        rcyInSaleCourseList.scrollToPosition(0);
        setCartOpt();
    }

    /**
     * Turns on cart-count refreshes and fetches the count, only when fillInSale left the cart
     * entry visible.
     */
    private void setCartOpt()
    {
        if (vCart.getVisibility() == View.VISIBLE)
        {
            enableRequestCartCount = true;
            requestCartCount(false);
        }
    }

    /**
     * Shows the list container and the title bar items that setPreHotUI hides.
     */
    private void setRenewHeader()
    {
        vPreHot.setVisibility(View.GONE);
        vCourseMain.setVisibility(View.VISIBLE);
        tvTitle.setVisibility(View.VISIBLE);
        tvRight.setVisibility(View.VISIBLE);
        BuryUtil.show(R.string.show_05_35_003);
    }

    private void fillPreHot()
    {
        startPreHotDownCount();
        setPreHotUI();
    }

    /**
     * The remaining time is the sale time minus the current time, both taken from the same server
     * result, so the device clock plays no part. A difference of 90 gives 90*1000+1000 = 91000,
     * ticking every 1000. Any running countdown is cancelled first.
     */
    private void startPreHotDownCount()
    {
        long recentSaleTime = renewalCenterEntity.getRecentSaleTime();
        long currentTime = renewalCenterEntity.getCurrentTime();
        long time = (recentSaleTime - currentTime);
        if (preHotSafeTimer != null)
        {
            preHotSafeTimer.cancel();
        }
        preHotSafeTimer = new XesSafeTimer(time * 1000 + 1000, 1000);
        preHotSafeTimer.setCallback(new XesSafeTimer.Callback()
        {
            @Override
            public void onTick(long l)
            {

            }

            @Override
            public void onDate(long d, long h, long m, long s)
            {
                refreshTime(d, h, m, s);
            }

            @Override
            public void onFinish()
            {
                // On finish, the boxes are forced to zero and the retry button is revealed.
                refreshTime(0, 0, 0, 0);
                if (vSubmit != null)
                {
                    vSubmit.setVisibility(View.VISIBLE);
                }
            }
        });
        preHotSafeTimer.start();
    }

    private void setPreHotUI()
    {
        // The countdown view replaces the list and hides the title bar items until the next list
        // fill.
        vPreHot.setVisibility(View.VISIBLE);
        vCourseMain.setVisibility(View.GONE);
        tvRight.setVisibility(View.GONE);
        tvTitle.setVisibility(View.GONE);
        ImageLoader.with(this).load(R.drawable.xesmall_renewal_pre_bg).into(ivPreHotBg);
    }

    /**
     * Each box shows a two-digit value, a line break, and a unit character shrunk to 0.4 size.
     * Example: d = 5 gives 05, a newline, then 天, with the span on the last character only. Boxes
     * whose views are missing are skipped.
     */
    private void refreshTime(long d, long h, long m, long s)
    {
        if (tvDate != null)
        {
            String date = String.format("%02d", d) + "\n" + "天";
            SpannableString spannableString1 = new SpannableString(date);
            spannableString1.setSpan(new RelativeSizeSpan(0.4f), date.length() - 1, date.length(), Spanned.SPAN_INCLUSIVE_INCLUSIVE);
            tvDate.setText(spannableString1);
        }
        if (tvHour != null)
        {
            String hour = String.format("%02d", h) + "\n" + "时";
            SpannableString spannableString2 = new SpannableString(hour);
            spannableString2.setSpan(new RelativeSizeSpan(0.4f), hour.length() - 1, hour.length(), Spanned.SPAN_INCLUSIVE_INCLUSIVE);
            tvHour.setText(spannableString2);
        }
        if (tvMinute != null)
        {
            String minute = String.format("%02d", m) + "\n" + "分";
            SpannableString spannableString3 = new SpannableString(minute);
            spannableString3.setSpan(new RelativeSizeSpan(0.4f), minute.length() - 1, minute.length(), Spanned.SPAN_INCLUSIVE_INCLUSIVE);
            tvMinute.setText(spannableString3);
        }
        if (tvSecond != null)
        {
            String second = String.format("%02d", s) + "\n" + "秒";
            SpannableString spannableString4 = new SpannableString(second);
            spannableString4.setSpan(new RelativeSizeSpan(0.4f), second.length() - 1, second.length(), Spanned.SPAN_INCLUSIVE_INCLUSIVE);
            tvSecond.setText(spannableString4);
        }

    }

    /**
     * status is 1 for confirm and 0 for cancel. type is 1 for the sign-up path and 0 for the cart
     * path. The int is the page number or cart status of that path.
     */
    private void buryClick(String productId, String status, String type, int nextPageNo)
    {
        BuryUtil.click(R.string.click_05_35_017, status, type, nextPageNo, productId);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data)
    {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_CODE_TO_RECOMMEND_MOD && resultCode == Activity.RESULT_OK && data != null)
        {
            insteadCourseByPosition(data);
        }
    }

    /**
     * Replaces the row at the returned position with the entity parsed from the mod JSON. Sale
     * type, selection, search ids and union item are copied over from the old row, so the row
     * keeps its look and its pairing. The tip string depends on whether the new course id equals
     * the originally searched one. An out-of-range position, an empty mod or a failed parse
     * changes nothing, and position defaults to 0 when absent.
     */
    private void insteadCourseByPosition(Intent data)
    {
        int position = data.getIntExtra("position", 0);
        String mod = data.getStringExtra("mod");
        if (gInSaleRenewalItemEntityList != null && position >= 0 && position < gInSaleRenewalItemEntityList.size())
        {
            if (!TextUtils.isEmpty(mod))
            {
                RenewEntity.RenewalItemEntity modItemEntity = JsonUtil.getEntityFromJson(mod, RenewEntity.RenewalItemEntity.class);
                RenewEntity.RenewalItemEntity oldRenewItemEntity = gInSaleRenewalItemEntityList.get(position);
                if (oldRenewItemEntity != null && modItemEntity != null)
                {
                    modItemEntity.setSaleType(oldRenewItemEntity.getSaleType());
                    modItemEntity.setSelected(oldRenewItemEntity.isSelected());
                    modItemEntity.setSearchCourseId(oldRenewItemEntity.getSearchCourseId());
                    modItemEntity.setSearchClassId(oldRenewItemEntity.getSearchClassId());
                    if (modItemEntity.getCntCourseId().equals(modItemEntity.getSearchCourseId()))
                    {
                        modItemEntity.setRecommendCnt(getString(R.string.xesmall_renew_mod_raw_tip));
                    } else
                    {
                        modItemEntity.setRecommendCnt(getString(R.string.xesmall_renew_mod_tip));
                    }
                    modItemEntity.setRenewalUnionItemEntity(oldRenewItemEntity.getRenewalUnionItemEntity());
                    // Remove then add at the same index keeps the list size; notifyItemChanged
                    // redraws only that row.
                    gInSaleRenewalItemEntityList.remove(position);
                    gInSaleRenewalItemEntityList.add(position, modItemEntity);
                    rInSaleCommonAdapter.notifyItemChanged(position);
                }
            }
        }
    }

}
