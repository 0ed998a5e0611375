/*
 * Runs a renewal center screen that first asks the backend whether to hold the user in a
 * rate-limit wait, and shows a waiting overlay with a countdown if so; after the wait, or right
 * away, it loads the renewable course list. The list response picks one of three screens: an empty
 * page linking to the course tab, a pre-sale countdown page with a retry button, or a RecyclerView
 * of courses. That list holds the server rows, plus an optional tip row (sale type 11) at index 0
 * and a closing row (sale type 10) at the end. Row delegates report check changes through one
 * shared listener, which updates a position-keyed map of selected rows. That map drives the
 * add-to-cart button count, the select-all state and the cart request built on click. A result
 * from the course swap screen replaces one row and keeps the tip row and the map keys aligned.
 */
package com.evrirex.parentsmeeting.modules.xesmall.activity.renew;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.RelativeSizeSpan;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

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
import com.evrirex.parentsmeeting.modules.xesmall.course.ui.activity.CourseDetailMallActivity;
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

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

import pl.droidsonroids.gif.GifDrawable;
import pl.droidsonroids.gif.GifImageView;

@Deprecated
public class RenewCenter3Activity extends XesActivity {

    private static final String TAG = "RenewCenter3Activity";
    private static final Logger LOGGER = LoggerFactory.getLogger(TAG);

    public static final int SELECTED_COURSE_MAX_COUNT = 16;

    /**
     * Only a result carrying this request code, RESULT_OK and a non-null Intent replaces a course
     * row in onActivityResult.
     */
    public static final int REQUEST_CODE_TO_RECOMMEND_MOD = 1;

    //全屏布局的View，头部，等待中文案+图片，课程，空页面
    private View vHead, vCourseMain, vPreHot, vMall;
    private RecyclerView rcyInSaleCourseList;
    /**
     * dataLoadEntity is bound to the rl_renewal_loading container and is used for the rate-limit
     * and list requests; checkDataLoadEntity is built from the activity and is passed to the cart
     * requests and to every course row delegate.
     */
    private DataLoadEntity checkDataLoadEntity, dataLoadEntity;
    //已选课程集合
    private Map<Integer, RenewEntity.RenewalItemEntity> hashMap = new HashMap<>();
    //这个字段暂不处理逻辑只负责页面埋点，后面有问题先找埋点是否有将数据传错
    //1：预热页，2：空页面，3：含有课程页面
    private String buryState = "1";

    /**
     * tvDate, tvHour, tvMinute and tvSecond are the four cells of the pre-sale countdown that
     * refreshTime writes into.
     */
    private TextView tvTitle, tvRight, tvSelectAll, tvDate, tvHour, tvMinute, tvSecond, tvToMall;
    private TextView tvCartCount, tvAddCart;
    private ImageButton ibBack;
    /**
     * vSubmit is the retry button that the pre-sale timer reveals when it finishes, and vLimit is
     * the rate-limit waiting overlay.
     */
    private View vCart, vSubmit, vLimit;
    private GifImageView gifLimitLoading;
    private ImageView ivPreHotBg;

    //预热页等待时间计时器
    private SafeTimer preHotSafeTimer;

    /**
     * Rebuilt on every rate-limit response that asks for a wait, after any running one is
     * cancelled; onDestroy cancels it and sets it to null.
     */
    private SafeTimer rateLimitSafeTimer;
    private TextView tvLimitTip;
    /**
     * Created on the first fillInSale call and reused after that through updateData, so its
     * delegates are registered only once.
     */
    private RCommonAdapter<RenewEntity.RenewalItemEntity> rInSaleCommonAdapter;

    /**
     * The list object taken from the latest response, changed in place: the tip and closing rows
     * are added to it, and swapped rows are written back into it.
     */
    private List<RenewEntity.RenewalItemEntity> inSaleRenewalItemEntityList;

    /**
     * Latest course list response; a null value sends fillData to the empty page.
     */
    private RenewEntity renewalCenterEntity;

    /**
     * Created in initData; every request wrapper below does nothing while its business object is
     * still null.
     */
    private CourseDetailBll courseDetailBll;

    /**
     * Handles the add-cart response and chooses one outcome: success, a buy prompt for an expired
     * course, a check dialog, or a plain message toast.
     */
    private AbstractBusinessDataCallBack addCartDataCallBack = new AbstractBusinessDataCallBack() {
        @Override
        public void onDataSucess(Object... objects) {
            // The result is read from the first callback argument; a null result produces no UI
            // change at all.
            CartResultEntity.AddCartResultEntity addCartResultEntity = (CartResultEntity.AddCartResultEntity) objects[0];
            if (addCartResultEntity != null) {
                int status = addCartResultEntity.getStatus();
                // These two status codes only record an exposure event; they do not stop the
                // branch chain below, which still runs for the same result.
                if (status == 20002) {
                    BuryUtil.show(R.string.renew_show_05_28_003);
                } else if (status == 10003) {
                    BuryUtil.show(R.string.renew_show_05_28_002);
                }
                // On success the badge is refetched with the refresh flag set, and select-all is
                // cleared both in style and in data, so every sale row is unchecked and removed
                // from the map.
                if (addCartResultEntity.isSuccess()) {
                    BuryUtil.show(R.string.renew_show_05_28_004);
                    Activity activity = RenewCenter3Activity.this;
                    String str = activity.getString(R.string.xesmall_renew_add_cart_success);
                    XESToastUtils.showToast(str);
                    requestCartCount(true);

                    setSelectAllStyle(false);
                    setSelectAllData(false);
                } else if (status == 10004 && addCartResultEntity.getExpMsgEntities() != null && addCartResultEntity.getExpMsgEntities().size() > 0) {
                    ConfirmAlertDialog confirmAlertDialog = new ConfirmAlertDialog(mContext, mBaseApplication, false, 2);
                    confirmAlertDialog.setCancelShowText("取消");
                    confirmAlertDialog.setVerifyShowText("去购买").setVerifyBtnListener(new View.OnClickListener() {
                        @Override
                        @SensorsDataInstrumented
                        public void onClick(View v) {
                            CourseDetailMallActivity.intentTo(mContext, "" + addCartResultEntity.getExpMsgEntities().get(0).getCourseId(), "", "", "");
                            SensorsDataAutoTrackHelper.trackViewOnClick(v);
                        }
                    });
                    confirmAlertDialog.initInfo(addCartResultEntity.getMsg(), addCartResultEntity.getExpMsg());
                    confirmAlertDialog.showDialog();
                } else if (addCartResultEntity.hasExpMsg()) {
                    if (renewCenterCheckDialog == null) {
                        renewCenterCheckDialog = new RenewCenterCheckDialog(RenewCenter3Activity.this, (BaseApplication) BaseApplication.getContext(), false);
                        renewCenterCheckDialog.setConfirmListener(new View.OnClickListener() {
                            @Override
                            @SensorsDataInstrumented
                            public void onClick(View v) {
                                requestNetCourseList();
                                SensorsDataAutoTrackHelper.trackViewOnClick(v);
                            }
                        });
                    }
                    renewCenterCheckDialog.initInfo(addCartResultEntity.getMsg(), addCartResultEntity.getExpMsg());
                    renewCenterCheckDialog.showDialog();
                } else if (!TextUtils.isEmpty(addCartResultEntity.getMsg())) {
                    XESToastUtils.showToast(addCartResultEntity.getMsg());
                }
            }
        }
    };

    /**
     * Shows the cart badge only when the result is non-null and says the count should be shown; in
     * any other case the badge is hidden.
     */
    private AbstractBusinessDataCallBack cartCountDataCallBack = new AbstractBusinessDataCallBack() {
        @Override
        public void onDataSucess(Object... objects) {
            CartResultEntity.AddCartCountEntity addCartCountEntity = (CartResultEntity.AddCartCountEntity) objects[0];
            if (addCartCountEntity != null && addCartCountEntity.showCount()) {
                tvCartCount.setText(addCartCountEntity.getCountStr());
                tvCartCount.setVisibility(View.VISIBLE);
            } else {
                tvCartCount.setVisibility(View.GONE);
            }
        }
    };

    private GifDrawable gifLimitDrawable;

    /**
     * Stores the response, then rebuilds the whole screen from it; fillData copes with a null
     * response by showing the empty page.
     */
    private AbstractBusinessDataCallBack courseListDataCallBack = new AbstractBusinessDataCallBack() {
        @Override
        public void onDataSucess(Object... objects) {
            renewalCenterEntity = (RenewEntity) objects[0];
            fillData();
        }
    };

    private AbstractBusinessDataCallBack rateLimitDataCallBack = new AbstractBusinessDataCallBack() {
        @Override
        public void onDataSucess(Object... objects) {
            RenewalRateLimitEntity renewalRateLimitEntity = (RenewalRateLimitEntity) objects[0];
            // The overlay appears only when degrading is allowed and the wait is positive; in any
            // other case the list is requested at once, in the else branch.
            if (renewalRateLimitEntity.isAbleDegrade() && renewalRateLimitEntity.getWaitTime() > 0) {
                vLimit.setVisibility(View.VISIBLE);
                gifLimitDrawable = (GifDrawable) gifLimitLoading.getDrawable();
                // Cancelling the previous timer stops two countdowns from racing to update the tip
                // and to fire two list requests.
                if (rateLimitSafeTimer != null) {
                    rateLimitSafeTimer.cancel();
                }
                if (gifLimitDrawable != null) {
                    gifLimitDrawable.start();
                }

                // One second is added to the wait: for example, a waitTime of 5 gives a 6000 ms
                // timer that ticks every 1000 ms.
                rateLimitSafeTimer = new SafeTimer((renewalRateLimitEntity.getWaitTime() + 1) * 1000, 1000L);
                rateLimitSafeTimer.setCallback(new SafeTimer.Callback() {
                    @Override
                    public void onTick(long millisUntilFinished) {

                    }

                    @Override
                    public void onDate(long day, long hour, long minute, long second) {
                        if (tvLimitTip != null) {
                            // Only the seconds part from the timer callback is put into the tip
                            // text.
                            tvLimitTip.setText("抱歉，由于访问人数太多请你耐心等候" + second + "秒");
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
                        requestNetCourseList();
                    }
                });
                rateLimitSafeTimer.start();
            } else {
                //不进行限流阻塞
                requestNetCourseList();
            }
        }
    };

    /**
     * Cache for calcInSaleCourseCount: the flag tells whether courseCircleCount is already
     * computed for the current list, and resetRenewAll clears both.
     */
    private boolean hasCircleCount = false;
    private int courseCircleCount = 0;

    /**
     * Lazily created by the add-cart callback and kept for later failures.
     */
    private RenewCenterCheckDialog renewCenterCheckDialog;

    /**
     * Order matters: views must be found before initEvent attaches listeners to them, and before
     * initData starts the requests whose callbacks write to those views.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_renewal_center3);
        initView();
        initEvent();
        initData();
    }

    private void initView() {
        vHead = findViewById(R.id.rl_app_title_main);
        tvTitle = findViewById(R.id.tv_title_bar_content);
        ibBack = (ImageButton) findViewById(R.id.imgbtn_title_bar_back);
        tvRight = (TextView) findViewById(R.id.tv_title_bar_right);

        vCourseMain = findViewById(R.id.rl_renewal_loading);

        rcyInSaleCourseList = findViewById(R.id.rcy_renewal_center_list);
        // Nested scrolling is turned off on the course list.
        rcyInSaleCourseList.setNestedScrollingEnabled(false);
        tvSelectAll = findViewById(R.id.tv_renewal_center_list_select_all);
        vCart = findViewById(R.id.fl_renew_to_cart_main);
        tvAddCart = findViewById(R.id.tv_renew_to_cart);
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

        // The right title button stays hidden until setRenewHeader shows the course screen.
        tvRight.setVisibility(View.GONE);

        // The loading state is drawn inside the course container, without the loading background.
        dataLoadEntity = new DataLoadEntity(R.id.rl_renewal_loading, 1).setOverrideBackgroundColor().setShowLoadingBackground(false);
    }

    private void initEvent() {
        // Paired with the unregister call in onDestroy.
        EventBus.getDefault().register(this);

        ibBack.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                finish();
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });

        tvRight.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                // Opens the rules link only when a response has been loaded and it has a non-empty
                // URL; otherwise the tap only records the click.
                if (renewalCenterEntity != null && !TextUtils.isEmpty(renewalCenterEntity.getUrl())) {
                    String url = renewalCenterEntity.getUrl();
                    OtherModuleEnter.startBrowser(RenewCenter3Activity.this, url);
                    BuryUtil.click(R.string.renew_click_05_35_003);
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });

        vSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                // Retry after the pre-sale countdown: switches back to the course container with a
                // white title bar, then reloads the list, which picks the screen again.
                vCourseMain.setVisibility(View.VISIBLE);
                vPreHot.setVisibility(View.GONE);
                vHead.setBackgroundColor(getResources().getColor(R.color.COLOR_FFFFFF));
                requestNetCourseList();

                BuryUtil.click(R.string.renew_click_05_35_002);
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });

        tvToMall.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                MainEnter.gotoHomeCourseTab(RenewCenter3Activity.this);
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });

        tvSelectAll.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                // The style is toggled first, so v.isSelected() on the next line already holds the
                // new state and select-all data follows the button.
                setSelectAllStyle(!v.isSelected());
                setSelectAllData(v.isSelected());
                //传递1是全选，传递0是全取消
                BuryUtil.click(R.string.click_05_28_011, tvSelectAll.isSelected() ? 1 : 0);
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });

        vCart.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                Bundle bundle = new Bundle();
                // Opens the shopping cart module, with "2" passed as the from value.
                bundle.putString("from", "2");
                EvriRexRouter.startModule("/mall/shoppingCartList/xrsmodule", bundle);

                BuryUtil.click(R.string.renew_click_05_35_008);
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });

        tvAddCart.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                // Builds one cart request from every entry in the selection map; with an empty map
                // it only shows the zero-course tip.
                if (hashMap.size() > 0) {
                    AddCartEntity addCartEntity = AddCartEntity.newInstance();
                    StringBuilder ulitvStringBuilder = new StringBuilder();
                    StringBuilder courseBuilder = new StringBuilder();
                    boolean isRepeat = false;
                    // HashMap iteration order is not list order, so the order of the cart bodies
                    // does not follow the row order on screen.
                    for (Map.Entry<Integer, RenewEntity.RenewalItemEntity> entry : hashMap.entrySet()) {
                        RenewEntity.RenewalItemEntity renewalItemEntity = entry.getValue();
                        // The product id is built from the row's course id and class id; a row
                        // whose id comes back empty is skipped without error.
                        String courseId = OrderPayEntity.getRequestOrderCourseIds(renewalItemEntity.getCntCourseId(), renewalItemEntity.getCntClassId());
                        if (!TextUtils.isEmpty(courseId)) {
                            // A repeat is any id that already appears as a whole entry in the
                            // comma-joined string of ids added so far on this click.
                            int index = ("," + ulitvStringBuilder).indexOf("," + courseId + ",");
                            // For example, after 12 and 34 are added the builder holds "12,34,",
                            // the search text is ",12,34,", and id 34 matches at index 3 while id
                            // 3 finds nothing.
                            if (index < 0) {
                                ulitvStringBuilder.append(courseId);
                                ulitvStringBuilder.append(",");

                                // Tracking text takes the form courseId-flag, where the flag is 1
                                // when the out-sale mark is set and 0 otherwise.
                                courseBuilder.append(renewalItemEntity.getCntCourseId());
                                courseBuilder.append("-");
                                courseBuilder.append(renewalItemEntity.getCouOtherMsg() != null && renewalItemEntity.getCouOtherMsg().isOutSale() ? "1" : "0");
                                courseBuilder.append(",");

                                AddCartEntity.AddCartBodyEntity addCartBodyEntity = AddCartEntity.newCartBody().setProductId(courseId);
                                addCartEntity.addCart(addCartBodyEntity);
                                // A union course is sent only when it is checked itself; its body
                                // names the main course as the parent product.
                                if (renewalItemEntity.hasUnionCourse()) {
                                    RenewEntity.RenewalItemEntity renewalUnionItemEntity = renewalItemEntity.getRenewalUnionItemEntity();
                                    if (renewalUnionItemEntity.isSelected()) {
                                        AddCartEntity.AddCartBodyEntity unionAddCartBodyEntity = AddCartEntity.newCartBody();
                                        courseId = OrderPayEntity.getRequestOrderCourseIds(renewalUnionItemEntity.getCntCourseId(), renewalUnionItemEntity.getCntClassId());
                                        if (!TextUtils.isEmpty(courseId)) {
                                            index = ("," + ulitvStringBuilder).indexOf("," + courseId + ",");
                                            if (index < 0) {
                                                ulitvStringBuilder.append(courseId);
                                                ulitvStringBuilder.append(",");

                                                unionAddCartBodyEntity.setProductId(courseId);
                                                unionAddCartBodyEntity.setParentProductId(renewalItemEntity.getCntCourseId());
                                                addCartEntity.addCart(unionAddCartBodyEntity);

                                                courseBuilder.append(renewalUnionItemEntity.getCntCourseId());
                                                courseBuilder.append("-");
                                                courseBuilder.append(renewalUnionItemEntity.getCouOtherMsg() != null && renewalUnionItemEntity.getCouOtherMsg().isOutSale() ? "1" : "0");
                                                courseBuilder.append(",");

                                                // The union course's promotion type and id are
                                                // copied onto both the union body and the main
                                                // course body.
                                                RenewEntity.UnionPromotion unionPromotion = renewalUnionItemEntity.getUnionPromotion();
                                                if (unionPromotion != null) {
                                                    unionAddCartBodyEntity.setPromotionType(unionPromotion.getPromotionType());
                                                    unionAddCartBodyEntity.setPromotionId(unionPromotion.getPromotionId());
                                                    addCartBodyEntity.setPromotionId(unionPromotion.getPromotionId());
                                                    addCartBodyEntity.setPromotionType(unionPromotion.getPromotionType());
                                                }
                                            } else {
                                                // A repeated id at any level stops the loop, and
                                                // nothing is sent for the whole click.
                                                isRepeat = true;
                                                break;
                                            }
                                        }
                                    }
                                }
                            } else {
                                isRepeat = true;
                                break;
                            }
                        }
                    }

                    // The click is recorded here before returning, because the return skips the
                    // tracking call at the end of the handler.
                    if (isRepeat) {
                        XESToastUtils.showToast(getString(R.string.xesmall_renew_submit_repeat_tip));
                        SensorsDataAutoTrackHelper.trackViewOnClick(v);
                        return;
                    }

                    // Drops the trailing comma from the joined id string.
                    if (ulitvStringBuilder.length() > 0) {
                        ulitvStringBuilder.setLength(ulitvStringBuilder.length() - 1);
                    }
                    // Records the click with the joined courseId-flag text before the request is
                    // sent.
                    BuryUtil.click(R.string.renew_click_05_35_007, courseBuilder.toString());
                    requestAddCart(addCartEntity.getAddCartEntityList());
                } else {
                    BuryUtil.show(R.string.renew_show_05_28_001);
                    XESToastUtils.showToast(getString(R.string.xesmall_renew_zero_course_tip));
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
    }


    /**
     * Builds the business objects, then starts the request chain: the rate-limit check comes
     * first, and the list follows from its callback.
     */
    private void initData() {
        courseDetailBll = new CourseDetailBll(RenewCenter3Activity.this);

        checkDataLoadEntity = new DataLoadEntity(RenewCenter3Activity.this);
        courseCartBll = new CourseCartBll(RenewCenter3Activity.this);

        requestNetRateLimit();
    }


    /**
     * Reached from the rate-limit callback, from the end of the wait timer, from the retry button
     * and from the check dialog's confirm button.
     */
    private void requestNetCourseList() {
        if (courseDetailBll != null) {
            courseDetailBll.getRenewCenterList3(dataLoadEntity, courseListDataCallBack);
        }
    }

    private CourseCartBll courseCartBll;

    /**
     * Starts the flow: its callback either waits on the overlay or requests the list directly.
     */
    public void requestNetRateLimit() {
        if (courseDetailBll != null) {
            courseDetailBll.getRateLimitTime(dataLoadEntity, rateLimitDataCallBack);
        }
    }

    public void requestAddCart(List<AddCartEntity.AddCartBodyEntity> addCartEntityList) {
        if (courseCartBll != null) {
            courseCartBll.addCart(addCartEntityList, checkDataLoadEntity, addCartDataCallBack);
        }
    }

    /**
     * The flag is passed straight through to getCartCount: true after a successful add, false on
     * resume and on the first course fill.
     */
    public void requestCartCount(boolean refreshCount) {
        if (courseCartBll != null) {
            courseCartBll.getCartCount(refreshCount, checkDataLoadEntity, cartCountDataCallBack);
        }
    }

    /**
     * Set only by setCartOpt, once the course list is shown, and cleared by resetRenewAll, so
     * onResume refetches the badge only while the course screen is up.
     */
    private boolean enableRequestCartCount = false;

    @Override
    protected void onResume() {
        super.onResume();
        if (enableRequestCartCount) {
            requestCartCount(false);
        }
        // Page start and end events carry buryState, which fillData sets to the screen that is
        // shown.
        BuryUtil.pageStartBury(R.string.renew_pv_143, buryState);
    }

    @Override
    protected void onPause() {
        super.onPause();
        BuryUtil.pageEndBury(R.string.renew_pv_143, buryState);
    }

    /**
     * Cancels both timers so that neither keeps counting, and the wait timer does not fire a list
     * request, after the activity is gone.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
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


    private void clearSaveSelectedHashMap() {
        hashMap.clear();
    }

    /**
     * Builds the shifted keys in a new map, because rewriting in place can clobber keys: with
     * delta 1, keys {1, 2} become {2, 3}, but putting 1 at 2 in place would overwrite the entry
     * still waiting at 2.
     */
    private void shiftSelectedMapKeys(int delta) {
        Map<Integer, RenewEntity.RenewalItemEntity> shifted = new HashMap<>();
        for (Map.Entry<Integer, RenewEntity.RenewalItemEntity> entry : hashMap.entrySet()) {
            shifted.put(entry.getKey() + delta, entry.getValue());
        }
        hashMap.clear();
        hashMap.putAll(shifted);
    }

    /**
     * 根据数据状态填充组件
     */
    private void fillData() {
        resetRenewAll();
        if (isEmptyToMall()) {
            //前往商城
            buryState = "2";
            fillEmpty();
        } else if (renewalCenterEntity.needWait()) {
            //页面预热
            buryState = "1";
            fillPreHot();
        } else {
            //正常填充ui
            buryState = "3";
            fillCourse();
        }
    }

    /**
     * 填充商城前往的组件
     */
    private void fillEmpty() {
        // The empty page hides both the course container and the pre-sale page.
        vHead.setBackgroundColor(getResources().getColor(R.color.COLOR_FFFFFF));
        vMall.setVisibility(View.VISIBLE);
        vCourseMain.setVisibility(View.GONE);
        vPreHot.setVisibility(View.GONE);
    }

    /**
     * 恢复数据状态及组件可见状态
     */
    private void resetRenewAll() {
        clearSaveSelectedHashMap();
        setCourseSelectedCount(0);
        fullReductionInfoCount = 0;
        hasCircleCount = false;
        courseCircleCount = 0;
        enableRequestCartCount = false;
        setSelectAllStyle(false);
        vMall.setVisibility(View.GONE);
    }

    /**
     * 根据renewCenterEntity判断是否显示前往商城的空页面
     */
    private boolean isEmptyToMall() {
        // && binds tighter than ||, so this reads: no response, or (not waiting and the in-sale
        // list is empty); a waiting page therefore wins over an empty list.
        return renewalCenterEntity == null || !renewalCenterEntity.needWait() && renewalCenterEntity.isInSaleListEmpty();
    }

    private int fullReductionInfoCount;

    /**
     * Counts main and union courses that carry full-reduction info: for example, one main course
     * with it plus the union course of another row gives 2.
     */
    private int calcFullReductionInfoCount(List<RenewEntity.RenewalItemEntity> entityList) {
        int count = 0;
        if (entityList != null && !entityList.isEmpty()) {
            for (RenewEntity.RenewalItemEntity itemEntity : entityList) {
                if (itemEntity.hasFullReductionInfo()) {
                    count++;
                }
                if (itemEntity.hasUnionCourse()) {
                    // When hasUnionCourse is true, the union entity is used without a null check.
                    RenewEntity.RenewalItemEntity unionCourseItemEntity = itemEntity.getRenewalUnionItemEntity();
                    if (unionCourseItemEntity.hasFullReductionInfo()) {
                        count++;
                    }
                }
            }
        }
        return count;
    }

    /***
     * 填充课程布局
     */
    private void fillCourse() {
        // The header is set first so the course container is visible before the list is filled.
        setRenewHeader();

        fillInSale();
    }

    /**
     * 填充可续费课程
     */
    private void fillInSale() {
        // The response's own list is taken and changed in place, so the added tip and closing rows
        // become part of the entity.
        inSaleRenewalItemEntityList = renewalCenterEntity.getInSaleRenewItemEntities();

        fullReductionInfoCount = calcFullReductionInfoCount(inSaleRenewalItemEntityList);

        String tip = renewalCenterEntity.getCommonRem();
        // Any full-reduction item switches the tip from the common text to the full-reduction
        // text.
        if (fullReductionInfoCount > 0) {
            tip = renewalCenterEntity.getFullReduRem();
        }
        // The tip row is added only when the chosen text is non-empty; with it, the first course
        // sits at index 1, and every map key is that index.
        if (!TextUtils.isEmpty(tip)) {
            //头部提示项
            RenewEntity.RenewalItemEntity headerEntity = new RenewEntity.RenewalItemEntity();
            headerEntity.setSaleType(11);
            headerEntity.setTip(tip);
            inSaleRenewalItemEntityList.add(0, headerEntity);
        }

        //底部“没有更多”项
        RenewEntity.RenewalItemEntity endLine = new RenewEntity.RenewalItemEntity();
        endLine.setSaleType(10);
        inSaleRenewalItemEntityList.add(endLine);

        // All three course delegates share onCheckSelectedListener, so every row check goes
        // through the same map and count logic.
        if (rInSaleCommonAdapter == null) {
            rInSaleCommonAdapter = new RCommonAdapter<>(RenewCenter3Activity.this, inSaleRenewalItemEntityList);
            RenewCourseLabelItem renewCourseLabelItem = new RenewCourseLabelItem(RenewCenter3Activity.this, courseDetailBll, checkDataLoadEntity);
            RenewCourseRecItem renewCourseRecItem = new RenewCourseRecItem(RenewCenter3Activity.this, courseDetailBll, checkDataLoadEntity);
            RenewCourseUnionItem renewCourseUnionItem = new RenewCourseUnionItem(RenewCenter3Activity.this, courseDetailBll, checkDataLoadEntity);

            renewCourseLabelItem.setSelectedListener(onCheckSelectedListener);
            renewCourseRecItem.setSelectedListener(onCheckSelectedListener);
            renewCourseUnionItem.setSelectedListener(onCheckSelectedListener);

            rInSaleCommonAdapter.addItemViewDelegate(new RenewCourseHeaderItem());
            rInSaleCommonAdapter.addItemViewDelegate(renewCourseLabelItem);
            rInSaleCommonAdapter.addItemViewDelegate(renewCourseRecItem);
            rInSaleCommonAdapter.addItemViewDelegate(renewCourseUnionItem);
            rInSaleCommonAdapter.addItemViewDelegate(new RenewCourseNoMoreItem());

            rcyInSaleCourseList.setLayoutManager(new LinearLayoutManager(RenewCenter3Activity.this));
            rcyInSaleCourseList.setAdapter(rInSaleCommonAdapter);
        } else {
            rInSaleCommonAdapter.updateData(inSaleRenewalItemEntityList);
        }
        // Jumps back to the top, because updateData reuses the adapter and would otherwise keep
        // the old scroll offset.
        rcyInSaleCourseList.scrollToPosition(0);

        setCartOpt();
    }

    /**
     * Turns on refetching in onResume and fetches the badge now.
     */
    private void setCartOpt() {
        enableRequestCartCount = true;
        requestCartCount(false);
    }

    /**
     * 设置续费中心的头部
     */
    private void setRenewHeader() {
        // Course mode uses a white title bar, with the title and the rules button visible and the
        // pre-sale page hidden.
        vHead.setBackgroundColor(getResources().getColor(R.color.COLOR_FFFFFF));
        vPreHot.setVisibility(View.GONE);
        vCourseMain.setVisibility(View.VISIBLE);
        tvTitle.setVisibility(View.VISIBLE);
        tvRight.setVisibility(View.VISIBLE);
    }

    /**
     * 填充预热组件
     */
    private void fillPreHot() {
        startPreHotDownCount();
        setPreHotUI();
    }

    /***
     * 设置预热计时
     */
    private void startPreHotDownCount() {
        // The difference is taken as seconds, given the 1000 factor below: a sale time of 1000 and
        // a current time of 940 give 60, which makes a 61000 ms timer.
        long leftTime = renewalCenterEntity.getRecentSaleTime() - renewalCenterEntity.getCurrentTime();

        if (preHotSafeTimer != null) {
            preHotSafeTimer.cancel();
        }
        preHotSafeTimer = new SafeTimer(leftTime * 1000L + 1000L, 1000L);
        preHotSafeTimer.setCallback(new SafeTimer.Callback() {
            @Override
            public void onTick(long millisUntilFinished) {

            }

            @Override
            public void onDate(long day, long hour, long minute, long second) {
                refreshTime(day, hour, minute, second);
            }

            @Override
            public void onFinish() {
                // When the countdown ends, all cells show 00 and the retry button appears; the
                // list is not reloaded until it is tapped.
                refreshTime(0, 0, 0, 0);

                if (vSubmit != null) {
                    vSubmit.setVisibility(View.VISIBLE);
                }
            }
        });
        preHotSafeTimer.start();
    }

    private void setPreHotUI() {
        // A transparent title bar lets the pre-sale background image show behind it.
        vHead.setBackgroundColor(getResources().getColor(R.color.transparent));
        vPreHot.setVisibility(View.VISIBLE);
        vCourseMain.setVisibility(View.GONE);

        tvRight.setVisibility(View.GONE);
        tvTitle.setVisibility(View.GONE);

        ImageLoader.with(this).load(R.drawable.xesmall_renewal_pre_bg).into(ivPreHotBg);
    }

    /**
     * Each cell shows two digits, a line break and a unit character drawn at 0.4 size: for
     * example, day 3 gives "03\n天", and the span covers index 3 to 4, which is just the unit.
     */
    private void refreshTime(long day, long hour, long minute, long second) {
        if (tvDate != null) {
            String dateString = String.format("%02d", day) + "\n天";
            SpannableString spannableString = new SpannableString(dateString);
            RelativeSizeSpan sizeSpan = new RelativeSizeSpan(0.4f);
            spannableString.setSpan(sizeSpan, dateString.length() - 1, dateString.length(), Spanned.SPAN_INCLUSIVE_INCLUSIVE);

            tvDate.setText(spannableString);
        }
        if (tvHour != null) {
            String hourString = String.format("%02d", hour) + "\n时";
            SpannableString spannableString = new SpannableString(hourString);
            RelativeSizeSpan sizeSpan = new RelativeSizeSpan(0.4f);
            spannableString.setSpan(sizeSpan, hourString.length() - 1, hourString.length(), Spanned.SPAN_INCLUSIVE_INCLUSIVE);

            tvHour.setText(spannableString);
        }

        if (tvMinute != null) {
            String minuteString = String.format("%02d", minute) + "\n分";
            SpannableString spannableString = new SpannableString(minuteString);
            RelativeSizeSpan sizeSpan = new RelativeSizeSpan(0.4f);
            spannableString.setSpan(sizeSpan, minuteString.length() - 1, minuteString.length(), Spanned.SPAN_INCLUSIVE_INCLUSIVE);

            tvMinute.setText(spannableString);
        }
        if (tvSecond != null) {
            String secondString = String.format("%02d", second) + "\n秒";
            SpannableString spannableString = new SpannableString(secondString);
            RelativeSizeSpan sizeSpan = new RelativeSizeSpan(0.4f);
            spannableString.setSpan(sizeSpan, secondString.length() - 1, secondString.length(), Spanned.SPAN_INCLUSIVE_INCLUSIVE);

            tvSecond.setText(spannableString);
        }
    }

    /**
     * Changes only the button's selected flag and its top icon; the rows and the map are left as
     * they are.
     */
    public void setSelectAllStyle(boolean select) {
        tvSelectAll.setSelected(select);
        int drawable = select ? R.drawable.ic_mall_xubao_icon_selested : R.drawable.ic_mall_xubao_icon_default;
        tvSelectAll.setCompoundDrawablesWithIntrinsicBounds(0, drawable, 0, 0);
    }


    /***
     * 计算可续费课程数量
     */
    private int calcInSaleCourseCount() {
        if (!hasCircleCount) {
            for (int i = 0; i < inSaleRenewalItemEntityList.size(); i++) {
                RenewEntity.RenewalItemEntity itemEntity = inSaleRenewalItemEntityList.get(i);

                if (itemEntity.isItemCourseInSale() || itemEntity.isItemCourseInSaleRec()) {
                    courseCircleCount++;

                    if (itemEntity.hasUnionCourse()) {
                        courseCircleCount++;
                    }
                }
            }
            hasCircleCount = true;
        }

        return courseCircleCount;
    }

    /**
     * 全选按钮的点击后设置对应数据
     */
    public void setSelectAllData(boolean select) {
        // Only rows for which isItemCourseInSale or isItemCourseInSaleRec holds are touched, and
        // each is keyed in the map by its list index, which is the same position the row delegates
        // report.
        if (inSaleRenewalItemEntityList == null || inSaleRenewalItemEntityList.isEmpty()) {
            return;
        }
        for (int i = 0; i < inSaleRenewalItemEntityList.size(); i++) {
            RenewEntity.RenewalItemEntity itemEntity = inSaleRenewalItemEntityList.get(i);
            if (itemEntity.isItemCourseInSale() || itemEntity.isItemCourseInSaleRec()) {
                itemEntity.setSelected(select);

                // A row's union course follows the select-all state together with its main course.
                if (itemEntity.hasUnionCourse()) {
                    RenewEntity.RenewalItemEntity unionItemEntity = itemEntity.getRenewalUnionItemEntity();
                    unionItemEntity.setSelected(select);
                }

                if (select) {
                    hashMap.put(i, itemEntity);
                } else {
                    hashMap.remove(i);
                }
            }
        }

        if(rInSaleCommonAdapter != null) {
            rInSaleCommonAdapter.notifyDataSetChanged();
        }

        // The count is taken again from the map, not from the number of rows changed, so selected
        // union courses are included.
        setCourseSelectedCount(calcSelectedCourseCount());
    }

    /**
     * For example, a count of 3 shows "加入购物车(3)", and a count of 0 shows the text with no number.
     */
    private void setCourseSelectedCount(int count) {
        String cartText;
        cartText = "加入购物车";
        if (count > 0) {
            cartText = cartText + "(" + count + ")";
        }
        tvAddCart.setText(cartText);
    }

    /**
     * Counts a selected main course plus its selected union course; an entry whose main course is
     * unchecked adds nothing, even when its union course is checked.
     */
    private int calcSelectedCourseCount() {
        int count = 0;
        for (Map.Entry<Integer, RenewEntity.RenewalItemEntity> entry : hashMap.entrySet()) {
            RenewEntity.RenewalItemEntity itemEntity = entry.getValue();
            if (itemEntity.isSelected()) {
                count++;
                RenewEntity.RenewalItemEntity unionItemEntity = itemEntity.getRenewalUnionItemEntity();
                if (unionItemEntity != null) {
                    if (unionItemEntity.isSelected()) {
                        count++;
                    }
                }
            }
        }
        return count;
    }

    private void setCalcSelectedCountAndPrice() {
        for (Map.Entry<Integer, RenewEntity.RenewalItemEntity> entry : hashMap.entrySet()) {
            RenewEntity.RenewalItemEntity itemEntity = entry.getValue();
            if (itemEntity.isSelected()) {
                int count = 0;
                if (itemEntity.getPriceinfo() != null && TextUtils.isDigitsOnly(itemEntity.getPriceinfo().getSalePrice())) {
                    count += Integer.parseInt(itemEntity.getPriceinfo().getSalePrice());
                }

                RenewEntity.RenewalItemEntity unionItemEntity = itemEntity.getRenewalUnionItemEntity();
                if (unionItemEntity != null && unionItemEntity.isSelected()) {
                    if (unionItemEntity.getPriceinfo() != null && TextUtils.isDigitsOnly(unionItemEntity.getPriceinfo().getSalePrice())) {
                        count += Integer.parseInt(unionItemEntity.getPriceinfo().getSalePrice());
                    }
                }

            }
        }
    }

    /***
     * 将数据保存到map中
     */
    private void saveSelectedCourseToMap(boolean select, RenewEntity.RenewalItemEntity itemEntity, int position) {
        //如果含关联课程，判断关联课程是否选中
        if (itemEntity.hasUnionCourse()) {
            // With a union course the select argument is ignored: the entry stays while either the
            // main or the union course is checked, and is removed only when both are clear.
            if (!itemEntity.isSelected() && !itemEntity.getRenewalUnionItemEntity().isSelected()) {
                hashMap.remove(position);
            } else {
                hashMap.put(position, itemEntity);
            }
        } else {
            // Without a union course, the reported state decides whether the position is added or
            // removed.
            if (select) {
                hashMap.put(position, itemEntity);
            } else {
                hashMap.remove(position);
            }
        }
    }

    /**
     * 项的选中状态回调
     */
    RenewCourseItem.OnCheckSelectedListener onCheckSelectedListener = new RenewCourseItem.OnCheckSelectedListener() {
        // After each check change, updates the map and the button count, then turns select-all on
        // only when the selected count equals the cached number of selectable courses: for
        // example, 4 of 4 turns it on, and 3 of 4 turns it off.
        @Override
        public void onSelected(boolean select, RenewEntity.RenewalItemEntity itemEntity, int position) {
            //处理缓存已选数据的map
            saveSelectedCourseToMap(select, itemEntity, position);

            //处理已选课程数量
            int selectedCount = calcSelectedCourseCount();
            int selectMaxCount = calcInSaleCourseCount();
            setCourseSelectedCount(selectedCount);

            boolean yesAll = (selectMaxCount == selectedCount);
            if (tvSelectAll.isSelected() != yesAll) {
                setSelectAllStyle(yesAll);
            }
        }

        // Returns false, so this listener does not intercept any selection.
        @Override
        public boolean onInterceptorSelected(boolean select, RenewEntity.RenewalItemEntity itemEntity, int position) {
            return false;
        }

        @Override
        public void onAddCart(View view, RenewEntity.RenewalItemEntity itemEntity, int position) {
        }

        @Override
        public void onSign(RenewEntity.RenewalItemEntity itemEntity, int position) {
        }
    };

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_CODE_TO_RECOMMEND_MOD && resultCode == RESULT_OK && data != null) {
            insteadCourseByPosition(data);
        }
    }

    /**
     * 根据返回值的下标mod替换对应的课程
     */
    private void insteadCourseByPosition(Intent data) {
        // A missing position defaults to 0; a bad index or empty JSON makes the method do nothing.
        int position = data.getIntExtra("position", 0);
        String modData = data.getStringExtra("mod");
        if (inSaleRenewalItemEntityList == null || position < 0 || position >= inSaleRenewalItemEntityList.size() || TextUtils.isEmpty(modData)) {
            return;
        }

        RenewEntity.RenewalItemEntity tempItemEntity = JsonUtil.getEntityFromJson(modData, RenewEntity.RenewalItemEntity.class);
        RenewEntity.RenewalItemEntity itemEntity = inSaleRenewalItemEntityList.get(position);
        if (itemEntity == null || tempItemEntity == null) {
            return;
        }

        // Adjusts the cached count by the difference: if the old row had full-reduction info and
        // the new one does not, a count of 2 becomes 1.
        fullReductionInfoCount = fullReductionInfoCount - (itemEntity.hasFullReductionInfo() ? 1 : 0) + (tempItemEntity.hasFullReductionInfo() ? 1 : 0);

        // The new row keeps the old row's sale type, checked state and search ids, so its delegate
        // and its selection carry over.
        tempItemEntity.setSaleType(itemEntity.getSaleType());
        tempItemEntity.setSelected(itemEntity.isSelected());
        tempItemEntity.setSearchCourseId(itemEntity.getSearchCourseId());
        tempItemEntity.setSearchClassId(itemEntity.getSearchClassId());

        // The label depends on whether the new course id equals the searched course id, which
        // marks the original course being chosen again.
        if (tempItemEntity.getCntCourseId().equals(tempItemEntity.getSearchCourseId())) {
            tempItemEntity.setRecommendCnt(getString(R.string.xesmall_renew_mod_raw_tip));
        } else {
            tempItemEntity.setRecommendCnt(getString(R.string.xesmall_renew_mod_tip));
        }

        // The old row's union course is carried over onto the new row.
        tempItemEntity.setRenewalUnionItemEntity(itemEntity.getRenewalUnionItemEntity());

        inSaleRenewalItemEntityList.remove(position);
        inSaleRenewalItemEntityList.add(position, tempItemEntity);
        rInSaleCommonAdapter.notifyItemChanged(position);

        // The tip is chosen again because the swap can change whether any full-reduction item
        // remains.
        String tip = renewalCenterEntity.getCommonRem();
        if (fullReductionInfoCount > 0) {
            tip = renewalCenterEntity.getFullReduRem();
        }

        RenewEntity.RenewalItemEntity topEntity = inSaleRenewalItemEntityList.get(0);
        // If a tip row exists and the tip text is now empty, the row is removed, so every later
        // index, map key and the swapped position move down by one.
        if (topEntity.getSaleType() == 11) {
            if (!TextUtils.isEmpty(tip)) {
                topEntity.setTip(tip);
                rInSaleCommonAdapter.notifyItemChanged(0);
            } else {
                inSaleRenewalItemEntityList.remove(0);
                shiftSelectedMapKeys(-1);
                position--;
                rInSaleCommonAdapter.notifyDataSetChanged();
            }
        } else {

            // If there was no tip row and a tip is now needed, one is inserted, so every index,
            // map key and the swapped position move up by one.
            if (!TextUtils.isEmpty(tip)) {
                RenewEntity.RenewalItemEntity headerEntity = new RenewEntity.RenewalItemEntity();
                headerEntity.setSaleType(11);
                headerEntity.setTip(tip);
                inSaleRenewalItemEntityList.add(0, headerEntity);
                shiftSelectedMapKeys(1);
                position++;
                rInSaleCommonAdapter.notifyDataSetChanged();
            }
        }

        // The new entity is written to the map only if its row was already selected, at the index
        // it holds after any shift.
        if (hashMap.containsKey(position)) {
            hashMap.put(position, tempItemEntity);
        }
    }

    /**
     * Starts this screen from the given activity with a plain Intent that carries no extras.
     */
    public static void start(Activity activity) {
        Intent intent = new Intent(activity, RenewCenter3Activity.class);
        activity.startActivity(intent);
    }
}
