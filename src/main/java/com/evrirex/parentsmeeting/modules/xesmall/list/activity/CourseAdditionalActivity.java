/*
 * Shows the add-on courses that can be bought together with one main course under a promotion, and
 * lets the user check at most one of them before adding both to the cart or going to payment.
 * onCreate reads the main course, the promotion and the course detail from the intent extras, then
 * wires the views and builds bodyParamMap. The filter request, the paged list request, the filter
 * pager listeners and the adapter all read and change that one map. Payment runs a promotion
 * check, then either opens order confirmation for both courses or goes through preSignUpCheck and
 * onSignUpClick for the main course alone.
 */
package com.evrirex.parentsmeeting.modules.xesmall.list.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.RelativeSizeSpan;
import android.view.Gravity;
import android.view.View;
import android.view.ViewOutlineProvider;
import android.view.Window;
import android.view.WindowManager;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.appbar.AppBarLayout;
import com.synevex.bury.xrsbury.XrsBury;
import com.evrirex.common.MainEnter;
import com.evrirex.common.base.AbstractBusinessDataCallBack;
import com.evrirex.common.base.XesBaseActivity;
import com.evrirex.common.business.province.XesProvinceUtils;
import com.evrirex.common.config.AppConfig;
import com.evrirex.common.event.AppEvent;
import com.evrirex.common.logerhelper.MobAppTrack;
import com.evrirex.lib.analytics.umsagent.UmsAgentManager;
import com.evrirex.lib.frameutils.screen.XesDensityUtils;
import com.evrirex.lib.frameutils.toast.XesToastUtils;
import com.evrirex.lib.framework.are.ContextManager;
import com.evrirex.lib.framework.config.AppSDkInfo;
import com.evrirex.lib.share.XesShare;
import com.evrirex.lib.share.entity.ShareEntity;
import com.evrirex.lib.xesrouter.route.EvriRexRouter;
import com.evrirex.parentsmeeting.modules.xesmall.R;
import com.evrirex.parentsmeeting.modules.xesmall.activity.search.page.CourseMultiFilterPager;
import com.evrirex.parentsmeeting.modules.xesmall.biz.trade.OrderConfirmActivity;
import com.evrirex.parentsmeeting.modules.xesmall.business.CourseDetailBll;
import com.evrirex.parentsmeeting.modules.xesmall.business.FunnelMallLoger;
import com.evrirex.parentsmeeting.modules.xesmall.business.interfaces.OnItemSelectedListener;
import com.evrirex.parentsmeeting.modules.xesmall.course.ui.activity.CourseDetailMallActivity;
import com.evrirex.parentsmeeting.modules.xesmall.course.ui.activity.template.entity.CourseDetailBottomMsg;
import com.evrirex.parentsmeeting.modules.xesmall.course.ui.activity.template.entity.CourseDetailCourseMsg;
import com.evrirex.parentsmeeting.modules.xesmall.course.ui.activity.template.entity.CourseDetailMallEntity;
import com.evrirex.parentsmeeting.modules.xesmall.course.ui.activity.template.entity.introduction.RepurchaseCourseEntity;
import com.evrirex.parentsmeeting.modules.xesmall.dialog.CourseJoinReportDialog;
import com.evrirex.parentsmeeting.modules.xesmall.entity.CourseDialogEntity;
import com.evrirex.parentsmeeting.modules.xesmall.entity.CourseFilterSetEntity;
import com.evrirex.parentsmeeting.modules.xesmall.entity.OrderPayEntity;
import com.evrirex.parentsmeeting.modules.xesmall.entity.ShoppingAddCartEntity;
import com.evrirex.parentsmeeting.modules.xesmall.entity.ShoppingCartParamEntity;
import com.evrirex.parentsmeeting.modules.xesmall.entity.list.CourseListEntity;
import com.evrirex.parentsmeeting.modules.xesmall.entity.list.PromotionCheckEntity;
import com.evrirex.parentsmeeting.modules.xesmall.list.adapter.CourseAdditionalAdapter;
import com.evrirex.parentsmeeting.modules.xesmall.list.business.AdditionalBll;
import com.evrirex.parentsmeeting.modules.xesmall.list.http.AdditionalHttpManager;
import com.evrirex.parentsmeeting.modules.xesmall.list.item.CourseAdditionalListItem;
import com.evrirex.parentsmeeting.modules.xesmall.utils.CourseTypeConvert;
import com.evrirex.parentsmeeting.modules.xesmall.utils.FastDoubleClick;
import com.evrirex.parentsmeeting.modules.xesmall.utils.ShoppingCartMethods;
import com.evrirex.ui.dataload.DataLoadEntity;
import com.evrirex.ui.dialog.ConfirmAlertDialog;
import com.evrirex.ui.entity.coursecard.ClassInfo;
import com.evrirex.ui.entity.coursecard.CourseListItemEntity;
import com.evrirex.ui.entity.coursecard.OrderFilterItemEntity;
import com.evrirex.ui.entity.coursecard.PriceEntity;
import com.evrirex.ui.entity.coursecard.SaleStausEntity;
import com.evrirex.ui.entity.coursecard.TeacherEntity;
import com.evrirex.ui.smartrefresh.SmartRefreshLayout;
import com.evrirex.ui.smartrefresh.api.RefreshLayout;
import com.evrirex.ui.smartrefresh.listener.OnLoadMoreListener;
import com.evrirex.ui.smartrefresh.listener.OnRefreshListener;
import com.evrirex.ui.widget.AppTitleBar;
import com.evrirex.ui.widget.QanelasSoftTextView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * @Description 加购列表页
 */
public class CourseAdditionalActivity extends XesBaseActivity implements View.OnClickListener, OnItemSelectedListener, AddShoppingErrorDialogDeal.ICallBack {

    /**
     * Request code for the browser page opened from a type 3 promotion dialog. When any result
     * arrives for it, onActivityResult closes this page with RESULT_OK, whatever the resultCode
     * is.
     */
    private final static int REQUEST_CODE = 10010;

    /**
     * promotionId, subType and ruleId come from the "repurchase" extra, and courseId comes from
     * the "additional" extra. They keep their defaults (0 or null) when those extras are absent,
     * and initParamMap then sends "0" and null values.
     */
    private int promotionId;
    private int subType;
    private String courseId;
    private String ruleId;

    private AppBarLayout appBarLayout;
    /**
     * iconFilter is the highlighted filter icon and iconFilterNormal is the plain one. initViews
     * gives them bounds because setCompoundDrawables draws a drawable only within the bounds
     * already set on it.
     */
    private Drawable iconFilter;
    private Drawable iconFilterNormal;
    private RelativeLayout rlFilterLinear;
    private Drawable iconSubjectTop;
    private Drawable iconSubjectBottom;
    private Drawable iconSubjectNormal;
    private CheckBox cbFilterFilter;
    private DataLoadEntity dataLoadEntity;
    /**
     * Filter popup. It is created in initViews but gets its option groups only when siftCallBack
     * delivers them.
     */
    private CourseMultiFilterPager courseFilterPager;
    private QanelasSoftTextView qstvTotalPrice;
    private TextView tvRightBtn;
    private LinearLayout llAddiBtnBgLayout;
    /**
     * Promotion description passed in by the caller. It is the only source of promotionId, ruleId
     * and subType.
     */
    private RepurchaseCourseEntity repurchaseCourseEntity;
    /**
     * Main course. Its resale price is always part of the displayed total, and it is the parent
     * product when the checked add-on is sent to the cart.
     */
    private CourseListItemEntity entity;
    private TextView tvRepurchaseTips;
    private TextView tvTitleActivityTips;
    private View llAddCartLayout;
    private TextView tvAddCartBtn;
    private TextView tvAddCartTips;

    private RecyclerView rvAdditionalList;
    private SmartRefreshLayout smartRefreshLayout;
    /**
     * Detail of the main course. It decides the state of the right button, and dealExamResult
     * replaces it after a passed exam.
     */
    private CourseDetailMallEntity mCourseDetailMallEntity;

    private CourseAdditionalListItem courseTitleView;
    private CourseAdditionalAdapter courseAdditionalAdapter;

    private List<CourseFilterSetEntity> addFilterList;
    /**
     * Request parameters shared with the adapter. Filter keys are added and removed by the filter
     * listener, and "curpage" holds the current page number as a decimal string that the refresh,
     * load-more and failure paths rewrite.
     */
    private HashMap<String, String> bodyParamMap;
    /**
     * Last list response. While it is null the list has not loaded yet, and showShare refuses to
     * share.
     */
    private CourseListEntity additionalListEntity;
    private CourseDetailCourseMsg mCourseMsg;
    /**
     * Set just before the exam page opens. onResume consumes it once to reload the course detail.
     */
    private boolean isNeedRefreshCourseDetail = false;
    private AdditionalBll additionalBll;

    /**
     * 拿到筛选的数据
     */
    AbstractBusinessDataCallBack siftCallBack = new AbstractBusinessDataCallBack() {
        @Override
        public void onDataSucess(Object... objData) {
            // Expects the first argument to be the list of filter groups.
            addFilterList = (List<CourseFilterSetEntity>) objData[0];
            courseFilterPager.setFilterData(addFilterList, true, XesDensityUtils.dp2px(16));
        }
    };

    /**
     * 拿到加购列表的回调
     */
    AbstractBusinessDataCallBack courseListCallBack = new AbstractBusinessDataCallBack() {
        @Override
        public void onDataSucess(Object... objects) {
            try {
                additionalListEntity = (CourseListEntity) objects[0];
                // Page "1" means a fresh result, so old rows are dropped here. Pull-to-refresh
                // calls getCourseList(false) and does not clear the list itself, so without this
                // step a refresh would duplicate the rows.
                if ("1".equals(bodyParamMap.get("curpage"))) {
                    courseAdditionalAdapter.clearDataList();
                }
                courseAdditionalAdapter.addAdditionalListEntity(additionalListEntity);
                smartRefreshLayout.finishRefresh();
                smartRefreshLayout.finishLoadMore();
                // Load-more stays enabled while fewer rows are loaded than the server total.
                // Example with a total of 25 and pages of 10: 10 and 20 rows keep it on, and 25
                // rows turn it off.
                if (courseAdditionalAdapter.getCourseList().size() < additionalListEntity.getTotal()) {
                    smartRefreshLayout.setEnableLoadMore(true);
                } else {
                    smartRefreshLayout.setEnableLoadMore(false);
                }
                if (additionalListEntity != null) {
                    String discountContent = additionalListEntity.getDiscountContent();
                    // An empty discount text keeps the text already shown.
                    if (!TextUtils.isEmpty(discountContent)) {
                        tvRepurchaseTips.setText(discountContent);
                    }
                    String headerTips = additionalListEntity.getHeaderTips();
                    // Showing or hiding this banner also changes the popup offset that
                    // getPopupTopHeight returns.
                    if (!TextUtils.isEmpty(headerTips)) {
                        tvTitleActivityTips.setVisibility(View.VISIBLE);
                        tvTitleActivityTips.setText(headerTips);
                    } else {
                        tvTitleActivityTips.setVisibility(View.GONE);
                    }
                    // 加购按钮
                    if (additionalListEntity.getShowCartButton() == 1) {
                        llAddCartLayout.setVisibility(View.VISIBLE);
                        String cartButtonText = additionalListEntity.getCartButtonText();
                        // The literal string "null" is treated like an empty value, and the
                        // default label is used instead.
                        if (TextUtils.isEmpty(cartButtonText) || "null".equals(cartButtonText)) {
                            cartButtonText = "加入购物车";
                        }
                        tvAddCartBtn.setText(cartButtonText);
                        String cartButtonPromotionText = additionalListEntity.getCartButtonPromotionText();
                        // The promotion hint under the cart button is hidden for empty or "null"
                        // text.
                        if (TextUtils.isEmpty(cartButtonPromotionText) || "null".equals(cartButtonPromotionText)) {
                            tvAddCartTips.setVisibility(View.GONE);
                        } else {
                            tvAddCartTips.setVisibility(View.VISIBLE);
                            tvAddCartTips.setText(cartButtonPromotionText);
                        }
                    } else {
                        llAddCartLayout.setVisibility(View.GONE);
                    }
                }
                // The checked add-on can survive load-more pages, so the total is recomputed after
                // every page. An unchecked item, an item without a price or no item at all adds
                // "0".
                CourseListItemEntity checkedItem = courseAdditionalAdapter.getCheckedItem();
                if (checkedItem != null) {
                    String resale = "0";
                    if (checkedItem.isChecked()) {
                        PriceEntity price = checkedItem.getPrice();
                        if (price != null) {
                            resale = price.getResale();
                        }
                    }
                    qstvTotalPrice(resale);
                } else {
                    qstvTotalPrice("0");
                }
            } catch (Exception e) {

            }
        }

        // Ends both refresh animations. For a failed page above 1 it also steps "curpage" back.
        @Override
        public void onDataFail(int errStatus, String failMsg) {
            super.onDataFail(errStatus, failMsg);
            try {
                smartRefreshLayout.finishRefresh();
                smartRefreshLayout.finishLoadMore();
                // A failed load-more steps the page back, so the next pull asks for it again.
                int page = Integer.parseInt(bodyParamMap.get("curpage"));
                // Example: a load-more for page 3 fails and "curpage" goes back to "2", so the
                // next pull increments it to 3 again. A failure on page 1 leaves it at "1".
                if (page > 1) {
                    bodyParamMap.put("curpage", String.valueOf(page - 1));
                }
            } catch (Exception e) {

            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_course_additional_list);
        EventBus.getDefault().register(this);
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            repurchaseCourseEntity = (RepurchaseCourseEntity) extras.getSerializable("repurchase");
            entity = (CourseListItemEntity) extras.getSerializable("additional");
            mCourseDetailMallEntity = (CourseDetailMallEntity) extras.getSerializable("courseDetails");
            // mCourseMsg stays null without a detail extra. dealExamResult reads it only after
            // dealBtnStatus has set the flag, and that path needs the detail entity.
            mCourseMsg = mCourseDetailMallEntity != null ? mCourseDetailMallEntity.getCourseMsg() : null;

            if (repurchaseCourseEntity != null) {
                promotionId = repurchaseCourseEntity.getPromotionId();
                ruleId = repurchaseCourseEntity.getRuleId();
                subType = repurchaseCourseEntity.getSubType();
            }
            if (entity != null) {
                courseId = entity.getCourseId();
            }
        }
        dataLoadEntity = new DataLoadEntity(mContext);
        additionalBll = new AdditionalBll(mContext);
        initViews();
        initDatas();
    }

    private void initViews() {
        // Creates the title bar, binds every view and click listener, and sets up the list, the
        // filter icons and the popup. It ends by attaching the refresh and filter listeners and
        // styling the right button.
        mTitleBar = new AppTitleBar(this, getString(R.string.xesmall_addintonal_str));
        mTitleBar.setBtnBackDrawable(R.drawable.xesmall_list_nav_back_icon);
        mTitleBar.setTitleBackGroundColor(R.color.COLOR_FDFDFF);
        smartRefreshLayout = (SmartRefreshLayout) findViewById(R.id.srl_mall_additional_refresh);
        appBarLayout = (AppBarLayout) findViewById(R.id.apl_mall_appbarlayout);
        CoordinatorLayout coordinatorLayout = (CoordinatorLayout) findViewById(R.id.cl_mall_clayout);
        courseTitleView = findViewById(R.id.aiv_mall_course_title);
        courseTitleView.setIsBold(true);
        tvRepurchaseTips = findViewById(R.id.tv_mall_repurchase_tips);
        tvTitleActivityTips = findViewById(R.id.tv_addit_activity_tips);
        tvTitleActivityTips.setOnClickListener(this);
        llAddCartLayout = findViewById(R.id.ll_addit_add_cart_layout);
        tvAddCartBtn = findViewById(R.id.tv_addit_bottom_add_cart);
        tvAddCartTips = findViewById(R.id.tv_addit_bottom_add_cart_tips);
        llAddCartLayout.setOnClickListener(this);
        rvAdditionalList = (RecyclerView) findViewById(R.id.rv_additional_list);
        LinearLayoutManager layoutManager = new LinearLayoutManager(mContext);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        rvAdditionalList.setLayoutManager(layoutManager);
        courseAdditionalAdapter = new CourseAdditionalAdapter(mContext);
        rvAdditionalList.setAdapter(courseAdditionalAdapter);
        // Checkbox taps and card taps on rows come back to onSelected and onClickCard.
        courseAdditionalAdapter.setOnItemSelectedListener(this);
        llAddiBtnBgLayout = findViewById(R.id.ll_addit_btn_bg_layout);
        tvRightBtn = findViewById(R.id.tv_additional_right_btn);
        tvRightBtn.setOnClickListener(this);
        qstvTotalPrice = (QanelasSoftTextView) findViewById(R.id.qstv_mall_addi_total_price);
        findViewById(R.id.imgbtn_mall_additional_share).setOnClickListener(this);
        // From Lollipop on, removing the app bar's outline provider drops its elevation shadow,
        // while the coordinator layout keeps a bounds outline.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            appBarLayout.setOutlineProvider(null);
            coordinatorLayout.setOutlineProvider(ViewOutlineProvider.BOUNDS);
        }
        //设置筛选相关按钮
        iconFilter = mContext.getResources().getDrawable(R.drawable.list_screen_icon_foucse);
        // Explicit bounds at the intrinsic minimum size, needed by the setCompoundDrawables calls
        // in setFilterTextColor and clickFilter.
        iconFilter.setBounds(0, 0, iconFilter.getMinimumWidth(), iconFilter.getMinimumHeight());
        iconFilterNormal = mContext.getResources().getDrawable(R.drawable.list_screen_icon);
        iconFilterNormal.setBounds(0, 0, iconFilterNormal.getMinimumWidth(), iconFilterNormal.getMinimumHeight());

        iconSubjectTop = mContext.getResources().getDrawable(R.drawable.list_subject_arrow_icon_focsed);
        iconSubjectTop.setBounds(0, 0, iconSubjectTop.getMinimumWidth(), iconSubjectTop.getMinimumHeight());
        iconSubjectBottom = mContext.getResources().getDrawable(R.drawable.tongbuke_list_subject_arrow_icon2_focsed);
        iconSubjectBottom.setBounds(0, 0, iconSubjectBottom.getMinimumWidth(), iconSubjectBottom.getMinimumHeight());
        iconSubjectNormal = mContext.getResources().getDrawable(R.drawable.list_subject_arrow_icon);
        iconSubjectNormal.setBounds(0, 0, iconSubjectNormal.getMinimumWidth(), iconSubjectNormal.getMinimumHeight());
        rlFilterLinear = (RelativeLayout) findViewById(R.id.cfnv_sync_course_navigation);
        findViewById(R.id.ll_mall_filter_filter_linear).setOnClickListener(this);
        cbFilterFilter = (CheckBox) findViewById(R.id.cb_mall_filter_filter);
        // 设置筛选弹窗
        courseFilterPager = new CourseMultiFilterPager(mContext);

        // These run after the refresh layout and the pager exist, because both get listeners here.
        setRefreshLayoutListener();
        addFilterListener();
        initBottomRightBtnView();

    }

    /**
     * Enables the right button with the red background, or disables it with the grey one,
     * depending on bottomMsg. Without a detail entity the layout defaults stay. It runs again
     * after a passed exam brings a new detail.
     */
    private void initBottomRightBtnView() {
        if (mCourseDetailMallEntity == null) {
            return;
        }
        CourseDetailBottomMsg bottomMsg = mCourseDetailMallEntity.getBottomMsg();
        if (bottomMsg == null || !bottomMsg.isRightBtnEnable()) {
            tvRightBtn.setClickable(false);
            llAddiBtnBgLayout.setBackground(getResources().getDrawable(R.drawable.shape_corners_20_solid_adb4be));
        } else {
            tvRightBtn.setClickable(true);
            llAddiBtnBgLayout.setBackground(getResources().getDrawable(R.drawable.shape_corners_20_solid_eb002a));
        }
        // The server title replaces the button text only when it is non-empty.
        if (bottomMsg != null && bottomMsg.getBtnTitleInfo() != null && !TextUtils.isEmpty(bottomMsg.getBtnTitleInfo().getRightBtnTitle())) {
            tvRightBtn.setText(bottomMsg.getBtnTitleInfo().getRightBtnTitle());
        }
    }


    /**
     * 初始化数据，获取筛选和课程列表
     */
    private void initDatas() {
        initParamMap();
        getCourseSift();
        getCourseList(true);
        // Binds the main course card at the top.
        courseTitleView.onBind(entity);
        qstvTotalPrice("0");
    }

    /**
     * 初始化参数map,分页筛选请求使用
     */
    private void initParamMap() {
        // Clearing the map wipes every filter key and resets the page, which is what the filter
        // reset listener relies on. The fixed keys are then written again, and courseId and ruleId
        // may be stored as null values.
        if (bodyParamMap == null) {
            bodyParamMap = new HashMap<>();
        } else {
            bodyParamMap.clear();
        }
        bodyParamMap.put("promotionId", String.valueOf(promotionId));
        bodyParamMap.put("ruleId", ruleId);
        bodyParamMap.put("provinceId", XesProvinceUtils.getSelectProvinceId());
        bodyParamMap.put("courseId", courseId);
        bodyParamMap.put("curpage", "1");
        // Hands the map to the adapter again after every reset.
        courseAdditionalAdapter.setBodyParamMap(bodyParamMap);
    }

    /**
     * 获取当前分号的筛选集合
     */
    private void getCourseSift() {
        // Filter options depend on the current selections, so this runs again after each single
        // filter toggle and after a reset.
        logger.d(null != bodyParamMap ? bodyParamMap.toString() : "");
        additionalBll.getPromotionCourseSift(bodyParamMap, dataLoadEntity, siftCallBack);
    }

    /**
     * 获取加购课程列表
     *
     * @param refresh 是否刷新页面
     */
    private void getCourseList(boolean refresh) {
        if (refresh) {
            courseAdditionalAdapter.clearDataList();
            qstvTotalPrice("0");
        }
        logger.d(null != bodyParamMap ? bodyParamMap.toString() : "");
        additionalBll.getPromotionCourseList(bodyParamMap, dataLoadEntity, refresh, courseListCallBack);
    }


    /**
     * 刷新并加载更多监听
     */
    private void setRefreshLayoutListener() {
        // Load-more runs only on an explicit pull and never fires on its own at the end of the
        // list.
        smartRefreshLayout.setEnableAutoLoadMore(false);
        smartRefreshLayout.setEnableNestedScroll(true);
        smartRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Resets to page 1 but passes false. The rows stay on screen until
                // courseListCallBack sees "1" and clears them.
                bodyParamMap.put("curpage", "1");
                getCourseList(false);
            }
        });
        smartRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                try {
                    // The page is incremented before the request. If the request fails,
                    // courseListCallBack's onDataFail decrements it again.
                    int i = Integer.parseInt(bodyParamMap.get("curpage")) + 1;
                    bodyParamMap.put("curpage", String.valueOf(i));
                    getCourseList(false);
                } catch (Exception e) {

                }
            }
        });
    }

    /**
     * 筛选结果的监听
     */
    protected void addFilterListener() {
        courseFilterPager.setOnFilterClickListener(new CourseMultiFilterPager.OnFilterClickListener() {
            @Override
            public void onClick(OrderFilterItemEntity entity, int position) {
                // A checked option writes its id under its own key, and an unchecked one removes
                // that key. Each key holds one value, so a later checked option with the same key
                // replaces the earlier one.
                if (entity == null) {
                    return;
                }
                if (entity.isChecked()) {
                    bodyParamMap.put(entity.getParamKeyName(), entity.getId());
                } else {
                    bodyParamMap.remove(entity.getParamKeyName());
                }
                // Only the options are refetched here. The list itself waits for onSure.
                getCourseSift();
            }

            @Override
            public void onSure(List<OrderFilterItemEntity> entities) {
                // Confirmed filters always start again from page 1 and clear the current rows.
                bodyParamMap.put("curpage", "1");
                getCourseList(true);

                XrsBury.clickBury(getResources().getString(R.string.course_click_10_16_011), bodyParamMap.get("courseId"), bodyParamMap.get("subjectId"), bodyParamMap.get("gradeId"), bodyParamMap.get("difficultyId")
                        , bodyParamMap.get("termId"), bodyParamMap.get("timeId"), bodyParamMap.get("timeSlotId"));
            }
        });
        courseFilterPager.setOnFilterDismissListener(new CourseMultiFilterPager.OnFilterDismissListener() {
            @Override
            public void onPopDismiss() {
                // clickFilter highlights the button when the popup opens, so closing the popup
                // resets the color from the real selection.
                setFilterTextColor();
            }
        });
        courseFilterPager.setOnFilterResetListener(new CourseMultiFilterPager.OnFilterResetListener() {
            @Override
            public void onReset() {
                // Rebuilds the map without filter keys and refetches only the options. The list
                // keeps its rows until the next Sure.
                initParamMap();
                getCourseSift();
                XrsBury.clickBury(getResources().getString(R.string.course_click_10_16_012), bodyParamMap.get("courseId"), bodyParamMap.get("subjectId"), bodyParamMap.get("gradeId"), bodyParamMap.get("difficultyId")
                        , bodyParamMap.get("termId"), bodyParamMap.get("timeId"), bodyParamMap.get("timeSlotId"));
            }
        });
    }

    /**
     * 设置筛选按钮文字颜色及图标
     */
    protected void setFilterTextColor() {
        // Red text and the focus icon while any option is checked, dark text and the normal icon
        // otherwise.
        boolean hasSecondarySiftChecked = hasSecondarySiftChecked();
        if (hasSecondarySiftChecked) {
            cbFilterFilter.setTextColor(getResources().getColor(R.color.COLOR_EB002A));
            cbFilterFilter.setCompoundDrawables(null, null, iconFilter, null);
        } else {
            cbFilterFilter.setTextColor(getResources().getColor(R.color.COLOR_212831));
            cbFilterFilter.setCompoundDrawables(null, null, iconFilterNormal, null);
        }
    }

    /**
     * check是否有二级筛选的选中条目
     *
     * @return true:有，false:没有
     */
    private boolean hasSecondarySiftChecked() {
        if (addFilterList == null) {
            return false;
        }
        for (int i = 0; i < addFilterList.size(); i++) {
            CourseFilterSetEntity setEntity = addFilterList.get(i);
            if (setEntity != null) {
                List<OrderFilterItemEntity> orderFilterItemEntities = setEntity.getOrderFilterItemEntities();
                if (orderFilterItemEntities != null) {
                    for (int j = 0; j < orderFilterItemEntities.size(); j++) {
                        OrderFilterItemEntity itemEntity = orderFilterItemEntities.get(j);
                        if (itemEntity != null) {
                            if (itemEntity.isChecked()) {
                                return true;
                            }
                        }
                    }
                }
            }
        }
        return false;
    }

    @Override
    protected void onResume() {
        super.onResume();

        XrsBury.pageStartBury(this.getResources().getString(R.string.xesmall_pv_169), courseId, getOriginalSubjectId()
                , getOriginalGradeId(), promotionId, "", "", "", "");
        dealExamResult();
    }

    /**
     * The flag is cleared before the request, so later resumes do not reload again. A passed exam
     * replaces the detail and restyles the right button. A failed exam leaves the page through
     * onBackPressed, and a request error shows a toast.
     */
    private void dealExamResult() {
        if (isNeedRefreshCourseDetail) {
            isNeedRefreshCourseDetail = false;
            // groupId is turned into a string by concatenation with an empty string.
            additionalBll.getCourseDetail(dataLoadEntity, mCourseMsg.getCourseId(), "" + mCourseMsg.getGroupId(), mCourseMsg.getClassId(), new AdditionalHttpManager.ICallBack() {
                @Override
                public void onLoadCourseSuccess(CourseDetailMallEntity courseDetailMallEntity) {
                    if (courseDetailMallEntity.isPassExam()) {
                        mCourseDetailMallEntity = courseDetailMallEntity;
                        initBottomRightBtnView();
                    } else {
                        onBackPressed();
                    }
                }

                @Override
                public void onLoadCourseFail(String errorMsg) {
                    XesToastUtils.showToast(errorMsg);
                }
            });
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        pageEndBury();
    }

    /**
     * Builds underscore-joined fields from the loaded rows. The price field takes the first
     * non-empty resale found. Example: rows A (price 50, sale type 1) and B (no sale status) give
     * price "50", ids "A_B", indexes "0_1" and types "1_". A null row is skipped, but the indexes
     * still use list positions.
     */
    private void pageEndBury() {
        StringBuilder sbPrice = new StringBuilder();
        StringBuilder sbCourseIds = new StringBuilder();
        StringBuilder sbIndexs = new StringBuilder();
        StringBuilder sbSaleTypes = new StringBuilder();
        List<CourseListItemEntity> list = courseAdditionalAdapter.getCourseList();
        if (list != null && list.size() > 0) {
            for (int i = 0; i < list.size(); i++) {
                CourseListItemEntity entity = list.get(i);
                if (entity != null) {
                    if (TextUtils.isEmpty(sbPrice)) {
                        PriceEntity price = entity.getPrice();
                        sbPrice.append(null == price ? "" : price.getResale());
                    }
                    if (!TextUtils.isEmpty(sbCourseIds)) {
                        sbCourseIds.append("_");
                    }
                    sbCourseIds.append(entity.getCourseId());
                    if (!TextUtils.isEmpty(sbIndexs)) {
                        sbIndexs.append("_");
                    }
                    sbIndexs.append(i);
                    if (!TextUtils.isEmpty(sbSaleTypes)) {
                        sbSaleTypes.append("_");
                    }
                    SaleStausEntity saleStatus = entity.getSaleStatus();
                    sbSaleTypes.append(null == saleStatus ? "" : saleStatus.getType());
                }
            }
        }
        XrsBury.pageEndBury(this.getResources().getString(R.string.xesmall_pv_169), courseId, getOriginalSubjectId(), getOriginalGradeId(), promotionId, sbPrice, sbCourseIds, sbIndexs, sbSaleTypes);
    }

    /**
     * Id of the main course's first subject, or "" when the course, the list or that item is
     * missing.
     */
    private String getOriginalSubjectId() {
        if (null == entity) {
            return "";
        }
        List<OrderFilterItemEntity> subjectsList = entity.getSubjects();
        if (null == subjectsList || subjectsList.size() <= 0) {
            return "";
        }
        OrderFilterItemEntity subjectEntity = subjectsList.get(0);
        if (subjectEntity == null) {
            return "";
        }
        return subjectEntity.getId();
    }

    /**
     * Same rule for the first grade of the main course.
     */
    private String getOriginalGradeId() {
        if (null == entity) {
            return "";
        }
        List<OrderFilterItemEntity> gradesList = entity.getGrades();
        if (null == gradesList || gradesList.size() <= 0) {
            return "";
        }
        OrderFilterItemEntity gradeEntity = gradesList.get(0);
        if (gradeEntity == null) {
            return "";
        }
        return gradeEntity.getId();
    }

    /**
     * 复选框的点击回调
     *
     * @param courseListItemEntity
     */
    @Override
    public void onSelected(CourseListItemEntity courseListItemEntity) {
        List<CourseListItemEntity> courseList = courseAdditionalAdapter.getCourseList();
        if (courseList != null) {
            for (int i = 0; i < courseList.size(); i++) {
                CourseListItemEntity courseListItemEntityLocal = courseList.get(i);
                if (TextUtils.equals(courseListItemEntityLocal.getCourseId(), courseListItemEntity.getCourseId())) {
                    courseListItemEntityLocal.setChecked(!courseListItemEntityLocal.isChecked());
                } else {
                    courseListItemEntityLocal.setChecked(false);
                }

            }
            courseAdditionalAdapter.notifyDataSetChanged();
            String resale = "0";
            if (courseListItemEntity.isChecked()) {
                PriceEntity price = courseListItemEntity.getPrice();
                if (price != null) {
                    resale = price.getResale();
                }
            }
            qstvTotalPrice(resale);
        }
    }

    /**
     * 跳转课程详情
     *
     * @param courseListItemEntity
     */
    @Override
    public void onClickCard(CourseListItemEntity courseListItemEntity) {
        ClassInfo classInfo = courseListItemEntity.getClassInfo();
        CourseDetailMallActivity.intentTo(mContext, courseListItemEntity.getCourseId(), "", classInfo == null ? "" : classInfo.getId(), "");

        XrsBury.clickBury(this.getResources().getString(R.string.course_click_10_16_015), courseId, bodyParamMap.get("subjectId"), bodyParamMap.get("gradeId"), bodyParamMap.get("difficultyId")
                , bodyParamMap.get("termId"), bodyParamMap.get("timeId"), bodyParamMap.get("timeSlotId"));

    }

    /**
     * Sums the main course resale and the given add-on price as whole numbers. Example: "199" plus
     * "50" gives "¥249", and the leading currency sign is drawn at 0.6 size. A price that does not
     * parse as an int, such as "199.5", throws inside the try, so the old text stays.
     */
    private void qstvTotalPrice(String price) {
        try {
            int totalPrice = 0;
            if (entity != null) {
                PriceEntity priceEntity = entity.getPrice();
                if (priceEntity != null) {
                    totalPrice += Integer.parseInt(priceEntity.getResale());
                }
            }
            totalPrice += Integer.parseInt(price);
            String priceValue = "\u00a5" + totalPrice;
            SpannableString spannableString = new SpannableString(priceValue);
            RelativeSizeSpan relativeSizeSpan = new RelativeSizeSpan(0.6f);//比例
            spannableString.setSpan(relativeSizeSpan, 0, 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            qstvTotalPrice.setText(spannableString);
        } catch (Exception e) {

        }
    }

    @Override
    public void onClick(View v) {
        if (FastDoubleClick.isFastDoubleClick()) {
            return;
        }
        int id = v.getId();
        if (id == R.id.ll_mall_filter_filter_linear) {
            clickFilter();
        } else if (id == R.id.tv_additional_right_btn) {
            dealBtnStatus();
        } else if (id == R.id.imgbtn_mall_additional_share) {
            showShare();
        } else if (id == R.id.ll_addit_add_cart_layout) {
            addShoppingCart();
        }
    }

    /**
     * A course that needs an exam first sets the refresh flag and opens the exam page in the
     * browser module. Its result is handled in onResume and not in onActivityResult. Every other
     * case goes to the payment flow.
     */
    private void dealBtnStatus() {
        if (mCourseDetailMallEntity == null) {
            return;
        }
        CourseDetailCourseMsg courseMsg = mCourseDetailMallEntity.getCourseMsg();
        String examPath = courseMsg != null ? courseMsg.getExamPath() : "";

        // If courseMsg is missing, the else branch runs and goes to payment.
        if (courseMsg != null && courseMsg.isPreExamAllTime()) { //立即报考
            isNeedRefreshCourseDetail = true;
            //umeng
            UmsAgentManager.umsAgentCustomerBusiness(mContext, mContext.getResources().getString(R.string.xesmall_1003013), courseMsg.getCourseId(),
                    FunnelMallLoger.getInstance().getFunelId(), FunnelMallLoger.getInstance().getPath(), FunnelMallLoger.FUNNEL_FLAG);
            //跳转模考界面
            Bundle bundle = new Bundle();
            bundle.putString("url", examPath);
            bundle.putBoolean("isToken", true);
            bundle.putString("whichActivity", "courseOnlineExam");
            EvriRexRouter.startModuleForResult(this, "/module/Browser", null, 0x0010, bundle);
        } else {
            intentPay();
        }
    }

    /**
     * 加入购物车
     */
    private void addShoppingCart() {
        // Builds the cart request with the main course first. When an add-on is checked, it is
        // appended second with the main course as its parent product. Both items carry the
        // promotion id and subType.
        if (entity == null) {
            return;
        }

        ShoppingCartMethods shoppingCartMethods = new ShoppingCartMethods(this);
        shoppingCartMethods.setAddShoppingCartCallBack(new ShoppingCartMethods.AddShoppingCartCallBack() {
            @Override
            public void onAddShoppingCartSuccess(ShoppingAddCartEntity shoppingAddCartEntity) {
                // On success a dialog with the server title offers to open the cart list with
                // "from" set to "1".
                ConfirmAlertDialog confirmAlertDialog = new ConfirmAlertDialog(mContext, null, false, 1);
                confirmAlertDialog.initInfo(shoppingAddCartEntity.getTitle());
                confirmAlertDialog.setCancelShowText("取消");
                confirmAlertDialog.setVerifyShowText("查看购物车");
                confirmAlertDialog.setVerifyBtnListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Bundle bundle = new Bundle();
                        bundle.putString("from", "1");
                        EvriRexRouter.startModule(CourseAdditionalActivity.this, "/mall/shoppingCartList/xrsmodule", bundle);
                    }
                });
                confirmAlertDialog.showDialog();
            }

            @Override
            public void onAddShoppingCartFail(ShoppingAddCartEntity shoppingAddCartEntity) {
                // Failure handling is passed to AddShoppingErrorDialogDeal, with this activity as
                // its ICallBack.
                AddShoppingErrorDialogDeal.dealAddShopResult(CourseAdditionalActivity.this, shoppingAddCartEntity, CourseAdditionalActivity.this);
            }
        });
        List<ShoppingCartParamEntity> shoppingCartParamEntityList = new ArrayList<>();
        ClassInfo classInfo = entity.getClassInfo();
        String classId = classInfo != null ? classInfo.getId() : "";
        ShoppingCartParamEntity shoppingCartParamEntity = new ShoppingCartParamEntity();
        shoppingCartParamEntity.setProductId(entity.getCourseId()).setClassId(classId).setPromotionId(String.valueOf(promotionId))
                .setPromotionType(String.valueOf(subType));
        shoppingCartParamEntityList.add(shoppingCartParamEntity);
        CourseListItemEntity checkedItem = courseAdditionalAdapter.getCheckedItem();
        if (checkedItem != null) {
            ClassInfo classInfoChild = checkedItem.getClassInfo();
            String classIdChild = classInfoChild != null ? classInfoChild.getId() : "";
            ShoppingCartParamEntity shoppingCartParamEntityChild = new ShoppingCartParamEntity();
            shoppingCartParamEntityChild.setProductId(checkedItem.getCourseId()).setClassId(classIdChild).setParentProductId(entity.getCourseId())
                    .setPromotionId(String.valueOf(promotionId)).setPromotionType(String.valueOf(subType));
            shoppingCartParamEntityList.add(shoppingCartParamEntityChild);
        }
        if (shoppingCartParamEntityList.size() == 0) {
            return;
        }
        // The request is sent before the XrsBury event below is built, so a failure while building
        // the event does not stop the cart request.
        shoppingCartMethods.addShoppingCart(shoppingCartParamEntityList, false, "");

        //加入购物车打点
        String teacherId = "";
        // Reports the first Chinese teacher of the main course, or "" when there is none.
        List<TeacherEntity> teachers = entity.getChineseTeacher();
        if (teachers != null && teachers.size() > 0) {
            TeacherEntity teacherEntity = teachers.get(0);
            if (teacherEntity != null) {
                teacherId = teacherEntity.getId();
            }
        }
        String counselorsId = "";
        String counselorId = "";
        // The counselor id fills two separate event fields.
        ClassInfo classInfoAddCart = entity.getClassInfo();
        if (classInfoAddCart != null && classInfoAddCart.getCounselor() != null) {
            counselorsId = classInfoAddCart.getCounselor().getId();
            counselorId = counselorsId;
        }

        OrderFilterItemEntity difficulty = entity.getDifficulty();
        // The difficulty field carries the option id and not a display name.
        String difficultyName = difficulty != null ? difficulty.getId() : "";

        XrsBury.clickBury(this.getResources().getString(R.string.course_click_02_16_014), bodyParamMap.get("gradeId"), bodyParamMap.get("courseId")
                , (checkedItem != null ? checkedItem.getCourseId() : ""), bodyParamMap.get("subjectId"), teacherId, counselorsId
                , counselorId, "", difficultyName, getBizType(), "", "");
    }

    //筛选
    private void clickFilter() {

        if (addFilterList == null || addFilterList.size() <= 0) {
            XesToastUtils.showToast(mContext, "无筛选条件可选");
            return;
        }

        scrollToTop();
        cbFilterFilter.setTextColor(getResources().getColor(R.color.COLOR_EB002A));
        cbFilterFilter.setCompoundDrawables(null, null, iconFilter, null);
        courseFilterPager.setRecyclerPadding(12, 0, 12, 0);
        courseFilterPager.show(rlFilterLinear, mContext, getPopupTopHeight());

        usmAgentFilter();
    }

    /**
     * The popup offset is 130 while the header tips banner is visible and 94 when it is gone.
     */
    private int getPopupTopHeight() {
        return tvTitleActivityTips.getVisibility() == View.VISIBLE ? 130 : 94;
    }

    /**
     * Joins, per key, the ids of all offered options, checked or not, with "-". Example: term
     * options 1, 2 and 3 give "1-2-3". Keys other than the four listed are ignored. The result
     * feeds one click event and one show event.
     */
    private void usmAgentFilter() {
        if (addFilterList == null || addFilterList.size() == 0) {
            return;
        }
        String difficultyNames = "";
        String termNames = "";
        String timeNames = "";
        String timeSlotNames = "";
        for (CourseFilterSetEntity entity : addFilterList) {
            if (entity == null) {
                continue;
            }
            List<OrderFilterItemEntity> orderFilterItemEntities = entity.getOrderFilterItemEntities();
            for (OrderFilterItemEntity filterItem : orderFilterItemEntities) {
                switch (filterItem.getParamKeyName()) {
                    case "difficultyId":
                        if (!TextUtils.isEmpty(difficultyNames)) {
                            difficultyNames += "-";
                        }
                        difficultyNames += filterItem.getId();
                        break;
                    case "termId":
                        if (!TextUtils.isEmpty(termNames)) {
                            termNames += "-";
                        }
                        termNames += filterItem.getId();
                        break;
                    case "timeId":
                        if (!TextUtils.isEmpty(timeNames)) {
                            timeNames += "-";
                        }
                        timeNames += filterItem.getId();
                        break;
                    case "timeSlotId":
                        if (!TextUtils.isEmpty(timeSlotNames)) {
                            timeSlotNames += "-";
                        }
                        timeSlotNames += filterItem.getId();
                        break;
                }
            }
        }

        XrsBury.clickBury(this.getResources().getString(R.string.course_click_10_16_010), bodyParamMap.get("gradeId"),
                bodyParamMap.get("subjectId"), bodyParamMap.get("courseId"), difficultyNames,
                termNames, timeNames, timeSlotNames);
        XrsBury.showBury(this.getResources().getString(R.string.course_show_10_16_002), bodyParamMap.get("gradeId"),
                bodyParamMap.get("subjectId"), bodyParamMap.get("courseId"),
                bodyParamMap.get("promotionId"), difficultyNames,
                termNames, timeNames, timeSlotNames, getBizType());
    }

    /**
     * Converts the main course type to a name through CourseTypeConvert. Without mCourseMsg an
     * empty type is passed.
     */
    private String getBizType() {
        String courseTypeId = "";
        if (mCourseMsg != null) {
            int courseType = mCourseMsg.getCourseType();
            courseTypeId = courseType + "";
        }
        return CourseTypeConvert.getCourseTypeNameByCourseType(courseTypeId);
    }

    /**
     * 分享
     */
    private void showShare() {
        if (additionalListEntity != null) {
            ShareEntity shareEntity = new ShareEntity();
            //分享标题
            String shareTitle = additionalListEntity.getShareTitle();
            shareEntity.setTitle(TextUtils.isEmpty(shareTitle) ? (entity.getCourseName() + "-加价购活动") : shareTitle);
            //分享 Url
            String shareUrl = additionalListEntity.getShareUrl();
            if (TextUtils.isEmpty(shareUrl)) {
                shareEntity.setUrl(AppConfig.HOST_TOUCH);
            } else {
                shareEntity.setUrl(shareUrl);
            }
            shareEntity.setShareType(1);
            shareEntity.setBusinessId(4);
            XesShare.openXesShare(this, shareEntity, AppSDkInfo.getWxAppId(), AppSDkInfo.getQQAppId());
        } else {
            XesToastUtils.showToast(mContext, "信息还未加载完成，请稍后分享！");
        }
    }

    /**
     * 跳转支付
     */
    private void intentPay() {
        String mainClassId = null == entity ? null : null == entity.getClassInfo() ? null : entity.getClassInfo().getId();
        CourseListItemEntity checkedItem = courseAdditionalAdapter.getCheckedItem();
        String subClassId = null;
        String priceId = null;
        if (checkedItem != null) {
            subClassId = checkedItem.getClassInfo() == null ? null : checkedItem.getClassInfo().getId();
            priceId = checkedItem.getCourseId();
        }
        // subClassId is assigned twice, so it cannot be used inside the anonymous callback.
        // checkedItem and mainClassId are assigned once and can be used directly.
        final String finalSubClassId = subClassId;
        additionalBll.getPromotionCheck(courseId, mainClassId, priceId, subClassId, dataLoadEntity, new AbstractBusinessDataCallBack() {

            @Override
            public void onDataSucess(Object... objects) {
                try {
                    PromotionCheckEntity promotionCheckEntity = (PromotionCheckEntity) objects[0];
                    if (promotionCheckEntity.getIsCanBuy() == 1) {
                        if (checkedItem != null) {
                            // Two course entries joined with a comma, main course first, each
                            // built by OrderPayEntity.getRequestOrderCourseIds from a course id
                            // and a class id.
                            String requestOrderCourseIds = OrderPayEntity.getRequestOrderCourseIds(courseId, mainClassId);
                            requestOrderCourseIds += ",";
                            String requestOrderCourseIds1 = OrderPayEntity.getRequestOrderCourseIds(String.valueOf(checkedItem.getCourseId()), finalSubClassId);
                            requestOrderCourseIds += requestOrderCourseIds1;
                            OrderConfirmActivity.openOrderConfirmActivity(mContext,
                                    requestOrderCourseIds, 100, subType, promotionId, "coursedetail", "7");
                        } else {
                            preSignUpCheck(mainClassId);
                        }
                    } else {
                        showDialog(promotionCheckEntity);
                    }
                } catch (Exception e) {
                }
            }
        });

        // This event fires as soon as the check is sent, before its result is known.
        XrsBury.clickBury(this.getResources().getString(R.string.course_click_10_16_005), getOriginalGradeId(),getOriginalSubjectId(), courseId, priceId, promotionId, getTotalPrice(checkedItem));

    }

    /**
     * Same sum as qstvTotalPrice, returned as text for reporting. Example: "199" and "50" give
     * "249". It returns "" when a price does not parse.
     */
    private String getTotalPrice(CourseListItemEntity checkedItem) {
        try {
            int totalPrice = 0;
            if (entity != null) {
                PriceEntity priceEntity = entity.getPrice();
                if (priceEntity != null) {
                    totalPrice += Integer.parseInt(priceEntity.getResale());
                }
            }
            String price = "0";
            if (checkedItem != null) {
                PriceEntity priceEntity = checkedItem.getPrice();
                if (priceEntity != null) {
                    price = priceEntity.getResale();
                }
            }
            totalPrice += Integer.parseInt(price);
            return String.valueOf(totalPrice);
        } catch (Exception e) {

        }
        return "";
    }


    /**
     * The dialog style and the confirm action depend on the type. Type 2 opens the study tab and
     * type 3 opens the given url under REQUEST_CODE. Type 4 closes this page with RESULT_OK, and
     * any other type only shows the dialog. Without a description the confirm label falls back to
     * a default.
     */
    private void showDialog(PromotionCheckEntity promotionCheckEntity) {
        if (promotionCheckEntity == null) {
            return;
        }
        String title = promotionCheckEntity.getTitle();
        String content = promotionCheckEntity.getContent();
        String futureTitle = promotionCheckEntity.getDescription();
        String url = promotionCheckEntity.getUrl();
        int type = promotionCheckEntity.getType();
        if (TextUtils.isEmpty(futureTitle)) {
            futureTitle = "确定";
        }
        ConfirmAlertDialog confirmAlertDialog;
        if (type == 2) {
            confirmAlertDialog = new ConfirmAlertDialog(mContext, ContextManager.getApplication(), false, 2);
            confirmAlertDialog.setVerifyBtnListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    MainEnter.gotoHomeStudyTab(mContext);
                }
            });
        } else if (type == 3) {
            confirmAlertDialog = new ConfirmAlertDialog(mContext, ContextManager.getApplication(), false, 2);
            confirmAlertDialog.setVerifyBtnListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Bundle bundle = new Bundle();
                    bundle.putString("url", url);
                    bundle.putBoolean("isToken", true);
                    EvriRexRouter.startModuleForResult(CourseAdditionalActivity.this, "/module/Browser", REQUEST_CODE, bundle);
                }
            });
        } else if (type == 4) {
            confirmAlertDialog = new ConfirmAlertDialog(mContext, ContextManager.getApplication(), false, 3);
            confirmAlertDialog.setVerifyBtnListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    setResult(Activity.RESULT_OK);
                    finish();
                }
            });
        } else {
            confirmAlertDialog = new ConfirmAlertDialog(mContext, ContextManager.getApplication(), false, 4);
        }
        confirmAlertDialog.initInfo(title, content);
        confirmAlertDialog.setVerifyShowText(futureTitle);
        confirmAlertDialog.showDialog();
    }


    /**
     * Sets the app bar offset to minus the filter bar's y position, which scrolls the header away
     * until the filter bar reaches the top. This works only when the layout uses
     * AppBarLayout.Behavior.
     */
    public void scrollToTop() {
        CoordinatorLayout.LayoutParams params = (CoordinatorLayout.LayoutParams) appBarLayout.getLayoutParams();
        CoordinatorLayout.Behavior behavior = params.getBehavior();
        if (behavior instanceof AppBarLayout.Behavior) {
            ((AppBarLayout.Behavior) behavior).setTopAndBottomOffset((int) -rlFilterLinear.getY());
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_CODE) {
            setResult(Activity.RESULT_OK);
            finish();
        }
    }

    /**
     * Any pay-success event closes the page on the main thread. The isFinishing check skips a
     * second finish while the page is already closing.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onOderPaySuccess(AppEvent.OnPaySuccessEvent onPaySuccessEvent) {
        if (isFinishing()) {
            return;
        }
        finish();
    }

    @Override
    protected void onDestroy() {
        // Unregisters before super.onDestroy, so no event reaches a destroyed activity.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    /**
     * 首次报名时先判断
     */
    private void preSignUpCheck(String classId) {
        new CourseDetailBll(mContext).getSignUpDialog(courseId, classId, new AbstractBusinessDataCallBack() {
            @Override
            public void onDataSucess(Object... objData) {
                CourseDialogEntity entity = (CourseDialogEntity) objData[0];
                if (entity.isShowDialog()) {//下单提示
                    ConfirmAlertDialog signUpPreCheckDialog = new ConfirmAlertDialog(mContext, getApplication(), false, 2);
                    String futureTitle = entity.getDescription();
                    signUpPreCheckDialog.setVerifyShowText(TextUtils.isEmpty(futureTitle) ? "确定" : futureTitle);
                    if (entity.isRenewCourse()) {
                        signUpPreCheckDialog.setCancelShowText("报名此课");
                    }
                    String umType = getDialogUmType(entity);
                    signUpPreCheckDialog.initInfo(entity.getTitle(), entity.getContent());
                    signUpPreCheckDialog.setVerifyBtnListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            signUpPreCheckDialog.cancelDialog();

                            // A pending tail payment opens order confirmation for the main course.
                            // An already bought course, a paid deposit or a renewal goes to the
                            // study tab. Each click also reports a type chosen in the same order
                            // of flags.
                            if (entity.isPreSalePayTailPrice()) {
                                //去结算页支付尾款
                                String courseIds = OrderPayEntity.getRequestOrderCourseIds(courseId, classId);
                                OrderConfirmActivity.openOrderConfirmActivity(mContext,
                                        courseIds, 100, subType, promotionId, "coursedetail", "7");
                            } else {
                                if (entity.isHavenBought() || entity.isPreSalePaidEarnest() || entity.isRenewCourse()) {
                                    //跳学习中心
                                    MainEnter.gotoHomeStudyTab(mContext);
                                }
                            }
                            // The first true flag wins, so a course that is both bought and
                            // renewed reports "course".
                            String undateUmType = "";
                            if (entity.isHavenBought()) {
                                undateUmType = "course";
                            } else if (entity.isPreSalePaidEarnest()) {
                                undateUmType = "deposit";
                            } else if (entity.isPreSalePayTailPrice()) {
                                undateUmType = "remaining";
                            } else if (entity.isRenewCourse()) {
                                undateUmType = "studyCenter";
                            }
                            //约课弹窗：点击确定btn（立即支付or查看课程　or　我知道了）
                            UmsAgentManager.umsAgentCustomerBusiness(mContext, getResources().getString(R.string.xesmall_1003028), courseId, umType, undateUmType);
                        }
                    });

                    // Only a renewal makes the cancel button start sign-up. For other cases it
                    // just closes the dialog.
                    signUpPreCheckDialog.setCancelBtnListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            signUpPreCheckDialog.cancelDialog();
                            if (entity.isRenewCourse()) {
                                //续报 ,报名此课
                                UmsAgentManager.umsAgentCustomerBusiness(mContext, getResources().getString(R.string.xesmall_1003028), courseId, umType, "enroll");
                                onSignUpClick();
                            }
                        }
                    });
                    signUpPreCheckDialog.showDialog();
                    //约课弹窗：弹出展示
                    UmsAgentManager.umsAgentCustomerBusiness(mContext, getResources().getString(R.string.xesmall_1003027), courseId, umType);
                } else {
                    onSignUpClick();
                }
            }

            @Override
            public void onDataFail(int errStatus, String failMsg) {
                super.onDataFail(errStatus, failMsg);
                String s = TextUtils.isEmpty(failMsg) ? "服务开小差啦，再试一次~" : failMsg;
                XesToastUtils.showToast(mContext, s);
            }
        });
    }

    /**
     * Opens order confirmation when the course can be paid and is either open for sign-up or in
     * presale for a deposit. Otherwise it shows the bottom tip title, or a default text, as a
     * toast. A sale status of 9 also sends a report.
     */
    private void onSignUpClick() {
        if (mCourseDetailMallEntity == null) {
            return;
        }
        CourseDetailCourseMsg msg = mCourseDetailMallEntity.getCourseMsg();
        CourseDetailBottomMsg bottomMsg = mCourseDetailMallEntity.getBottomMsg();
        String titleMsg = "无法支付";

        if (bottomMsg != null && bottomMsg.getBottomTipInfo() != null && !TextUtils.isEmpty(bottomMsg.getBottomTipInfo().getTitle())) {
            titleMsg = bottomMsg.getBottomTipInfo().getTitle();
        }
        if (msg != null && !msg.isUnable()) {
            if (msg.isSignUpNow() || msg.isPreSaleEarnest()) {
                // The cart track reads the main course price from entity.
                MobAppTrack.addCartTrack(mContext, mCourseMsg.getCourseId(), String.valueOf(entity.getPrice().getResale()));
                OrderConfirmActivity.openOrderConfirmSourceActivity(mContext,
                        CourseDetailMallEntity.getRequestOrderCourseIds(mCourseDetailMallEntity), 100,
                        "coursedetail", "7");
            } else {
                if (!TextUtils.isEmpty(titleMsg)) {
                    XesToastUtils.showToast(mContext, titleMsg);
                }
                if (9 == mCourseMsg.getSaleStatus()) {
                    //umeng,
                    UmsAgentManager.umsAgentCustomerBusiness(mContext, mContext.getResources().getString(R.string.xesmall_1003014), new Object[0]);
                }
            }
        } else {
            if (!TextUtils.isEmpty(titleMsg)) {//不能支付
                XesToastUtils.showToast(mContext, titleMsg);
            }
        }
    }

    /**
     * Shows CourseJoinReportDialog as a full-screen window anchored at the bottom, with no decor
     * padding and a slide-in animation from the bottom.
     */
    private void unionCourseDialog() {
        CourseJoinReportDialog courseJoinReportDialog = new CourseJoinReportDialog(mContext, mBaseApplication, false);
        Window window = courseJoinReportDialog.getAlertDialog().getWindow();

        window.getDecorView().setPadding(0, 0, 0, 0);

        WindowManager.LayoutParams attributes = window.getAttributes();
        attributes.width = WindowManager.LayoutParams.MATCH_PARENT;
        attributes.height = WindowManager.LayoutParams.MATCH_PARENT;

        window.setAttributes(attributes);

        window.setGravity(Gravity.BOTTOM);
        // 设置显示动画
        window.setWindowAnimations(R.style.anim_slide_from_out_bottom);
        //下单提示
        courseJoinReportDialog.showDialog(true, false);
    }


    /**
     * Returns the report type from the first true flag in the order bought, deposit paid, tail
     * payment, renewal, or "" when none is set.
     */
    private String getDialogUmType(CourseDialogEntity entity) {
        String umType = "";
        if (entity.isHavenBought()) {
            umType = "paid";
        } else if (entity.isPreSalePaidEarnest()) {
            umType = "deposit";
        } else if (entity.isPreSalePayTailPrice()) {
            umType = "remaining";
        } else if (entity.isRenewCourse()) {
            umType = "renewal";
        }
        return umType;
    }

    /**
     * 支付错误信息回调
     *
     * @param courseId  课程id
     * @param errorType 错误类型
     */
    @Override
    public void onAddShoppingError(String courseId, int errorType) {
        if (mCourseMsg != null) {
            if (TextUtils.equals(mCourseMsg.getCourseId(), courseId)) { //主课
                if (errorType == 2) {//已报名
                    tvRightBtn.setText("已报名");
                } else if (errorType == 5) {
                    tvRightBtn.setText("已报满");
                } else if (errorType == 6) {
                    tvRightBtn.setText("已失效");
                }
                llAddCartLayout.setVisibility(View.GONE);
                tvRightBtn.setClickable(false);
                tvRightBtn.setBackground(getResources().getDrawable(R.drawable.shape_corners_20_solid_adb4be));
            } else {
                if (courseAdditionalAdapter != null) {
                    boolean removeCourse = courseAdditionalAdapter.removeCourse(courseId);
                    if (removeCourse) { //刷新价格数据
                        qstvTotalPrice("0");
                    }
                }
            }
        }
    }

}
