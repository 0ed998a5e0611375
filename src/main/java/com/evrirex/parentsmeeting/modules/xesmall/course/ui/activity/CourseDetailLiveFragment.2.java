package com.evrirex.parentsmeeting.modules.xesmall.course.ui.activity;

import android.app.Activity;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.Space;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import com.evrirex.common.base.XrsBaseFragment;
import com.evrirex.common.sharedata.ShareDataManager;
import com.evrirex.lib.frameutils.screen.XesBarUtils;
import com.evrirex.lib.frameutils.screen.XesDensityUtils;
import com.evrirex.parentsmeeting.modules.xesmall.R;
import com.evrirex.parentsmeeting.modules.xesmall.business.CourseDetailBll;
import com.evrirex.parentsmeeting.modules.xesmall.utils.ShoppingCartMethods;
import com.evrirex.parentsmeeting.modules.xesmall.widget.ActivityBeltLayout;
import com.evrirex.parentsmeeting.modules.xesmall.widget.AdditionalItemView;
import com.evrirex.parentsmeeting.modules.xesmall.widget.CouponItemView;
import com.evrirex.parentsmeeting.modules.xesmall.widget.EnterToolsIndicatorView;
import com.evrirex.parentsmeeting.modules.xesmall.widget.ScollChangeListenerScrollView;
import com.evrirex.parentsmeeting.modules.xesmall.widget.ScrollViewPager;
import com.evrirex.ui.widget.AutohListview;

import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * 直播课详情
 */
public class CourseDetailLiveFragment extends XrsBaseFragment {

    private Activity mActivity;
    private CourseDetailBll courseDetailBll;
    private ShoppingCartMethods shoppingCartMethods;
    private CourseDetailHandler courseDetailHandler;

    /**
     * These are pixel sizes filled in by initSize.
     */
    private int statusBarHeight;
    private int titleHeight;
    private int tabHeight;

    private RelativeLayout rootMain;
    private ScollChangeListenerScrollView sclMain;
    RelativeLayout rlFloatVideo;
    SeekBar videoProcess;

    private LinearLayout llMallPrice;
    private View vAuditionMain;
    private LinearLayout llCourseDescriptionAudition;
    private LinearLayout llForeignVideo;
    private ImageButton imgBtnForeignVideo;
    ImageButton videoClose;
    private AutohListview rlCourseDetailsTools;
    private LinearLayout llForeignScheduling;

    private LinearLayout llTeacherTitleMain;
    private LinearLayout llSummaryMain;
    private RelativeLayout rlTheOutlineMain;
    private ViewStub stubOutline;
    private View vForeignScheduling;
    private TextView tvForeignScheduling;//跨课时选课
    private TextView tvForeignSchedulingOption;
    private ImageView ivForeignScheduling;
    private ImageButton imgbtnAudition;//试听按钮
    private TextView tvAuditionHint;//试听标识
    private RecyclerView rvTeacherInfos;
    private ViewStub stubCourseGeneral;

    private RelativeLayout rlEvaluationMain;//学生评价
    private FrameLayout flMessageMain;//游客回帖
    private View vCourseInfoMain;
    private TextView tvCourseName;
    private TextView tvCourseSchedul;
    private View rlCourseAssistantDifficult;
    private TextView tvCourseAssistant;
    private TextView tvValidDay;
    private ViewStub stubProcessMain;

    private TextView tvBuyDesc; //已有多少人购买
    private Space viewTitleSpace;
    private LinearLayout llCourseServiceMain;//课程服务
    private TextView tvCourseService;

    private LinearLayout llForeignVideoHint;
    private TextView tvForeignVideoTitle;//提示什么的
    private ListView lvForeignVideoHint;//提示什么的


    TextView tvFloatVideoTips;

    private View vCourseDeclareMain;//课程声明

    private TextView tvCourseDeclareContent;
    private TextView tvCourseDeclareContentName;

    private LinearLayout llDifficultyImgs;
    private LinearLayout llActivityMain;//活动
    private TextView tvActivityName;
    private TextView tvActivityInfo;
    private Drawable schedulingDraw;//选中
    private Drawable unschedulingDraw;//未选中

    private FrameLayout flGrouponPriceContainer;
    private TextView tvCurrentPrice;//现价
    private TextView tvOriginPrice;//原价
    private TextView tvPersonCount;//拼团人数
    private FrameLayout flGrouponTipContainer;
    private TextView tvGrouponTipContent;
    private FrameLayout flGrouponJoinContainer;

    private TextView tvCourseServiceName;
    private TextView tvPreSalePrice;
    private TextView tvNoSignRightTip;
    private View llNoSignRightLayout;
    private TextView tvNoSignSelectCourse;
    private View vBottomPriceMain;
    private TextView tvCourseNumber;

    private RelativeLayout rlRecommendCourseContainer;

    private View llAddCartBtnLayout;
    private TextView tvAddCartBtn;
    private TextView tvAddCartBtnTips;
    private AdditionalItemView additionalItemView;
    private View rlShoppingCartLayout;
    private ImageView ivShoppingCartIcon;
    private TextView tvShoppingCartCount;
    private TextView tvSignupTip;
    private TextView tvService;
    private TextView tvSignupPrice;
    private TextView tvSignupActivityPrice;
    private View vSignupAction;
    private View ll_xesmall_detail_discount;
    private TextView tv_xesmall_detail_discount_lable;
    private TextView tv_xesmall_detail_discount_price;
    private TextView tv_xesmall_detail_discount_desc;
    private CouponItemView couponItemView;

    private TextView tvBannerIndicator;
    private EnterToolsIndicatorView ivBannerIndicator;

    private ScrollViewPager bvpViewPager;
    private FrameLayout vBannerMain;

    private FrameLayout groupingContainer;
    private TextView groupingTipsTitle, groupingTipsDesc;
    private View groupingTipsBtn;
    private LinearLayout groupingTipsHolder;
    private ActivityBeltLayout mBeltLayout;

    private RelativeLayout mRlFeedbackAndSetupContainer;
    private LinearLayout mLlFeedback;
    private ImageView mIvSetTop;
    protected ShareDataManager mShareDataManager;
    private String mServiceTipScoreKey;
    private int mOpenPageTimes;
    private int mShowServiceTipTimes;
    private TextView mTvFeedBack;
    private LinearLayout mLlServiceTipsContainer;
    private TextView mTvServiceTip;
    private LinearLayout mLlBarrage;
    private ImageView mIvBarrage;
    private TextView mTvBarrageContent;

    /**
     * Places the floating video below the status bar, title bar and tab bar, plus an 8dp gap.
     * Example at density 2 with a 48px status bar: 88 + 88 + 48 + 16 = 240px. This needs mActivity
     * and rlFloatVideo to be set, and the cast requires the video's parent to be a RelativeLayout.
     * The params are changed in place without setLayoutParams, so the margin only applies at the
     * next layout pass.
     */
    private void initSize() {
        final int distance = XesDensityUtils.dp2px(8f);
        statusBarHeight = XesBarUtils.getStatusBarHeight(mActivity);
        titleHeight = XesDensityUtils.dp2px(44f);
        tabHeight = XesDensityUtils.dp2px(44f);
        ((RelativeLayout.LayoutParams) rlFloatVideo.getLayoutParams()).topMargin = titleHeight + tabHeight + statusBarHeight + distance;
    }

    private void initBarrageView() {
        // mLlBarrage must already be found, and the cast requires a parent whose layout params
        // carry margins.
        ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) mLlBarrage.getLayoutParams();
        // The barrage sits 50dp below the status bar.
        layoutParams.topMargin = XesBarUtils.getStatusBarHeight(mContext) + XesDensityUtils.dp2px(50f);
        mLlBarrage.setLayoutParams(layoutParams);
        mLlBarrage.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Returning false leaves the touch unconsumed, so it continues to the view's own
                // touch handling.
                return false;
            }
        });
    }

    //统计当天打开详情页的次数
    private void getOpenPageTime() {
        // The marker stores the whole per-day key, not the bare date, so one string comparison
        // tells whether the stored counter belongs to today. Every read, write and remove here
        // passes the same 2, so a value is only found when it is looked up with the mode it was
        // written with.
        String openDayKey = "LAST_OPEN_COURSE_DETAIL_DAY";
        String lastOpenDay = mShareDataManager.getString(openDayKey, "", 2);
        // The day is formatted in the device's default time zone, so the count restarts at local
        // midnight. The "/" separators become part of the stored key.
        String curOpenDay = new SimpleDateFormat("yyyy/MM/dd").format(new Date(System.currentTimeMillis()));
        String key = "CourseDetailOPT/" + curOpenDay;
        // On first run the marker reads as empty, which never equals the key, so that case takes
        // the reset branch.
        if (key.equals(lastOpenDay)) {
            mOpenPageTimes = mShareDataManager.getInt(key, 0, 2);
            // On the same day the stored count goes up by one. For example, a stored 2 becomes 3
            // on the third open that day.
            mOpenPageTimes++;
            mShareDataManager.put(key, mOpenPageTimes, 2);
        } else {
            mOpenPageTimes = 1;
            // The new marker is written before the old counter is removed. Only today's counter
            // key is kept, so earlier days do not pile up.
            mShareDataManager.put(openDayKey, key, 2);
            mShareDataManager.put(key, mOpenPageTimes, 2);
            // The remove is skipped when there was no earlier day. Because the marker holds a full
            // counter key, removing it deletes exactly that day's counter.
            if (!TextUtils.isEmpty(lastOpenDay)) {
                mShareDataManager.remove(2, lastOpenDay);
            }
        }
    }

    //初始化服务指引的显示次数
    private void getShowInstructTipsTime() {
        // This uses the same day-rollover scheme as the open counter, but with its own marker and
        // the "CourseDetailSIT/" prefix, so the two counts reset independently.
        String strKeyOne = "LAST_SHOW_COURSE_DETAIL_SERVICE_DAY";
        String oldDay = mShareDataManager.getString(strKeyOne, "", 2);
        String newDay = new SimpleDateFormat("yyyy/MM/dd").format(new Date(System.currentTimeMillis()));
        // The key is kept in a field so this day's count can be read and written under the same
        // key after this method returns.
        mServiceTipScoreKey = "CourseDetailSIT/" + newDay;
        if (mServiceTipScoreKey.equals(oldDay)) {
            // This only reads the count; nothing here increments it. A missing value reads as 0.
            mShowServiceTipTimes = mShareDataManager.getInt(mServiceTipScoreKey, 0, 2);
        } else {
            // A new day starts the count at 0 and stores it, so a later read on the same day finds
            // an entry.
            mShowServiceTipTimes = 0;
            mShareDataManager.put(strKeyOne, mServiceTipScoreKey, 2);
            mShareDataManager.put(mServiceTipScoreKey, mShowServiceTipTimes, 2);
            if (!TextUtils.isEmpty(oldDay)) {
                mShareDataManager.remove(2, oldDay);
            }
        }
    }

    //当天前三次进入时展开反馈入口
    private void isExpandFeedBack() {
        // This is a third day-rollover counter, with its own marker and the "CourseDetail/"
        // prefix. Unlike the others, the first visit of a day writes 1 rather than 0.
        String oldDay = mShareDataManager.getString("LAST_SHOW_COURSE_DETAIL_FBD", "", 2);
        String newDay = new SimpleDateFormat("yyyy/MM/dd").format(new Date(System.currentTimeMillis()));
        newDay = "CourseDetail/" + newDay;
        if (newDay.equals(oldDay)) {
            // The default of 1 matches what the first visit stores, so after the increment the
            // count equals the visit number for the day.
            int showTimes = mShareDataManager.getInt(newDay, 1, 2);
            showTimes++;
            mShareDataManager.put(newDay, showTimes, 2);
            // Visits 1 to 3 expand and later visits collapse. The fourth visit reads 3, stores 4,
            // and 4 <= 3 is false.
            boolean isExpand = showTimes <= 3;
            setIsFeedBackExpand(isExpand);
        } else {
            mShareDataManager.put("LAST_SHOW_COURSE_DETAIL_FBD", newDay, 2);
            mShareDataManager.put(newDay, 1, 2);
            if (!TextUtils.isEmpty(oldDay)) {
                mShareDataManager.remove(2, oldDay);
            }
            // The first visit of a day always expands.
            setIsFeedBackExpand(true);
        }

    }

    //  学生反馈和调置顶
    public void setFeedbackAndSetupVisibility(boolean isVisibility) {
        // Showing the container also sets up the feedback entry and records show events for both
        // feedback and set-top.
        if (isVisibility) {
            mRlFeedbackAndSetupContainer.setVisibility(View.VISIBLE);
            setFeedBack();
            buryShowFeedBack();
            buryShowSetTop();

        } else {
            // Hiding drops any pending message 101, so it is not handled after the container is
            // gone. The null check covers calls made before the handler exists.
            if (courseDetailHandler != null) {
                courseDetailHandler.removeMessages(101);
            }
            mRlFeedbackAndSetupContainer.setVisibility(View.GONE);
        }

    }

    /**
     * Looks up every view from the inflated layout; each field below stays null until this runs.
     * It ends with the day counters and the size and expand setup, which depend on the views found
     * here.
     */
    public void initView(View view) {

        mLlBarrage = (LinearLayout) view.findViewById(R.id.ll_xesmall_detail_banner_barrage);
        // This runs right after mLlBarrage is found, because it reads that view's layout params.
        initBarrageView();
        mIvBarrage = (ImageView) view.findViewById(R.id.iv_xesmall_detail_banner_barrage);
        mTvBarrageContent = (TextView) view.findViewById(R.id.tv_xesmall_detail_banner_barrage_content);
        videoProcess = (SeekBar) view.findViewById(R.id.sbar_detail_video_mediacontroller_controls_seekbar);
        // The seek bar only shows progress. Disabling click, enable and focus keeps the user from
        // dragging or selecting it.
        videoProcess.setClickable(false);
        videoProcess.setEnabled(false);
        videoProcess.setFocusable(false);

        rlFloatVideo = (RelativeLayout) view.findViewById(R.id.rl_course_detailfloat_video_close_icon);
        tvFloatVideoTips = (TextView) view.findViewById(R.id.tv_course_detail_banner_video_error_title);
        rootMain = (RelativeLayout) view.findViewById(R.id.rl_xesmall_detaill_live_main_root);
        sclMain = (ScollChangeListenerScrollView) view.findViewById(R.id.scll_xesmall_detaill_live_main);
        videoClose = (ImageButton) view.findViewById(R.id.imgbtn_course_detailfloat_video_close_icon);
        vBannerMain = (FrameLayout) view.findViewById(R.id.fl_xesmall_detail_courseinfo_banner_main);

        bvpViewPager = (ScrollViewPager) view.findViewById(R.id.bvp_xesmall_detail_courseinfo_banner_video);
        ivBannerIndicator = (EnterToolsIndicatorView) view.findViewById(R.id.iv_course_details_banner_indicator);
        tvBannerIndicator = (TextView) view.findViewById(R.id.tv_course_details_banner_indicator);

        vCourseInfoMain = view.findViewById(R.id.rl_xesmall_detail_courseinfo_main);
        tvCourseName = (TextView) view.findViewById(R.id.tv_xesmall_detail_courseinfo_coursename);
        tvCourseSchedul = (TextView) view.findViewById(R.id.tv_xesmall_detail_courseinfo_schedule);
        rlCourseAssistantDifficult = view.findViewById(R.id.rl_xesmall_detail_courseinfo_diffitly);
        llDifficultyImgs = (LinearLayout) view.findViewById(R.id.ll_xesmall_detail_diffitly_imgs);
        tvCourseAssistant = (TextView) view.findViewById(R.id.tv_xesmall_detail_courseinfo_assistant);
        tvValidDay = (TextView) view.findViewById(R.id.tv_xesmall_detail_course_satisfaction);
        tvBuyDesc = (TextView) view.findViewById(R.id.tv_xesmall_detail_courseinfo_buy_num);
        vAuditionMain = view.findViewById(R.id.tv_xesmall_detail_audition);
        viewTitleSpace = (Space) view.findViewById(R.id.tv_xesmall_detail_course_title_space);
        stubProcessMain = (ViewStub) view.findViewById(R.id.stub_xesmall_detail_courseinfo_process_main);
        llActivityMain = (LinearLayout) view.findViewById(R.id.ll_xesmall_detail_courseinfo_activity);
        tvActivityName = (TextView) view.findViewById(R.id.tv_xesmall_detail_courseinfo_activity_tip);
        tvActivityInfo = (TextView) view.findViewById(R.id.tv_xesmall_detail_courseinfo_activity_info);
        llCourseServiceMain = (LinearLayout) view.findViewById(R.id.rl_xesmall_detail_courseinfo_service);
        tvCourseService = (TextView) view.findViewById(R.id.tv_xesmall_detail_courseinfo_serviceinfo);
        tvCourseServiceName = (TextView) view.findViewById(R.id.tv_xesmall_service_name_text);
        llTeacherTitleMain = (LinearLayout) view.findViewById(R.id.ll_xesmall_detail_teacher_title_main);
        rvTeacherInfos = (RecyclerView) view.findViewById(R.id.rv_xesmall_detail_teacher_infos);
        llSummaryMain = (LinearLayout) view.findViewById(R.id.ll_xesmall_detail_summary_main);
        llCourseDescriptionAudition = (LinearLayout) view.findViewById(R.id.ll_xesmall_detail_description_audition);
        imgbtnAudition = (ImageButton) view.findViewById(R.id.imgbtn_xesamll_detail_description_audition);
        stubCourseGeneral = (ViewStub) view.findViewById(R.id.stub_xesmall_detail_description_general);
        rlTheOutlineMain = (RelativeLayout) view.findViewById(R.id.rl_xesmall_detail_theoutline_main);
        tvAuditionHint = (TextView) view.findViewById(R.id.tv_xesamll_detail_description_audition_hint);
        rlEvaluationMain = (RelativeLayout) view.findViewById(R.id.rl_xesmall_detail_evaluation_main);
        flMessageMain = (FrameLayout) view.findViewById(R.id.fl_xesmall_detail_liuyanban);

        vCourseDeclareMain = view.findViewById(R.id.ll_xesmall_detail_course_declare_main);
        tvCourseDeclareContent = (TextView) view.findViewById(R.id.tv_xesmall_detail_course_declare);
        tvCourseDeclareContentName = (TextView) view.findViewById(R.id.tv_xesmall_course_details_declare_name);
        rlCourseDetailsTools = (AutohListview) view.findViewById(R.id.rl_course_details_opera_tools);
        ivForeignScheduling = (ImageView) view.findViewById(R.id.iv_course_detail_live_foreign_scheduling);
        tvForeignScheduling = (TextView) view.findViewById(R.id.tv_course_detail_live_foreign_scheduling);//跨课时选课
        tvForeignSchedulingOption = (TextView) view.findViewById(R.id.tv_course_detail_live_foreign_scheduling_option);
        llForeignScheduling = (LinearLayout) view.findViewById(R.id.ll_course_detail_live_foreign_scheduling);

        vForeignScheduling = view.findViewById(R.id.v_course_detail_live_foreign_scheduling);
        llForeignVideo = (LinearLayout) view.findViewById(R.id.ll_xesamll_detail_foreign_live_video);
        imgBtnForeignVideo = (ImageButton) view.findViewById(R.id.imgbtn_xesamll_detail_foreign_live_video);
        stubOutline = (ViewStub) view.findViewById(R.id.stub_xesmall_detail_outline);
        tvForeignVideoTitle = (TextView) view.findViewById(R.id.tv_xesamll_detail_foreign_live_video_title);
        lvForeignVideoHint = (ListView) view.findViewById(R.id.lv_xesamll_detail_foreign_live_video_hint);
        llForeignVideoHint = (LinearLayout) view.findViewById(R.id.ll_xesamll_detail_foreign_live_video_hint);
        schedulingDraw = getResources().getDrawable(R.drawable.ic_course_select_index_grade);
        unschedulingDraw = getResources().getDrawable(R.drawable.ic_course_un_select_index_grade);
        flGrouponJoinContainer = (FrameLayout) view.findViewById(R.id.fl_xesmall_detail_join_groupon_container);
        flGrouponPriceContainer = (FrameLayout) view.findViewById(R.id.fl_xesmall_detail_groupon_price_container);
        flGrouponTipContainer = (FrameLayout) view.findViewById(R.id.fl_xesmall_detail_groupon_tip_container);
        tvGrouponTipContent = (TextView) view.findViewById(R.id.tv_xesmall_detail_groupon_tip_content);
        rlRecommendCourseContainer = (RelativeLayout) view.findViewById(R.id.rl_xesmall_detail_recommend_course_container);
        tvNoSignRightTip = (TextView) view.findViewById(R.id.tv_course_no_sign_right);
        llNoSignRightLayout = view.findViewById(R.id.ll_course_details_no_sign);
        tvNoSignSelectCourse = (TextView) view.findViewById(R.id.tv_course_to_select_course);
        vBottomPriceMain = view.findViewById(R.id.rl_xesmall_detail_bottom_control_main);
        llMallPrice = (LinearLayout) view.findViewById(R.id.ll_xesmall_detail_top_price);
        tvCurrentPrice = (TextView) view.findViewById(R.id.tv_xesmall_detail_bottom_current_price);
        tvOriginPrice = (TextView) view.findViewById(R.id.tv_xesmall_detail_bottom_origin_price);
        tvPersonCount = (TextView) view.findViewById(R.id.tv_xesmall_detail_bottom_applyperson);
        tvSignupTip = (TextView) view.findViewById(R.id.tv_xesmall_detail_bottom_sign_up_tip);
        tvSignupPrice = (TextView) view.findViewById(R.id.tv_xesmall_detail_bottom_sign_up_price);
        tvSignupActivityPrice = (TextView) view.findViewById(R.id.tv_xesmall_detail_bottom_activity_price);
        vSignupAction = view.findViewById(R.id.rl_xesmall_detail_bottom_sign_up);
        tvPreSalePrice = (TextView) view.findViewById(R.id.tv_pre_sale_price_text);
        tvCourseNumber=(TextView) view.findViewById(R.id.tv_course_details_course_number);
        tvService=(TextView) view.findViewById(R.id.tv_xesmall_detail_groupon_online_service);
        llAddCartBtnLayout=view.findViewById(R.id.ll_xesmall_detail_add_cart_layout);
        tvAddCartBtn=(TextView) view.findViewById(R.id.tv_xesmall_detail_bottom_add_cart);
        tvAddCartBtnTips=(TextView) view.findViewById(R.id.tv_xesmall_detail_bottom_add_cart_tips);
        additionalItemView=(AdditionalItemView) view.findViewById(R.id.wv_xesmall_detail_additional_view);
        rlShoppingCartLayout=view.findViewById(R.id.rl_course_shopping_cart);
        ivShoppingCartIcon=(ImageView) view.findViewById(R.id.iv_course_shopping_cart_icon);
        tvShoppingCartCount=(TextView) view.findViewById(R.id.tv_shopping_cart_num);
        // The cart count starts hidden.
        tvShoppingCartCount.setVisibility(View.GONE);

        couponItemView = (CouponItemView) view.findViewById(R.id.civ_xesmall_detail_coupon);
        ll_xesmall_detail_discount = view.findViewById(R.id.ll_xesmall_detail_discount);
        tv_xesmall_detail_discount_lable = (TextView) view.findViewById(R.id.tv_xesmall_detail_discount_lable);
        tv_xesmall_detail_discount_price = (TextView) view.findViewById(R.id.tv_xesmall_detail_discount_price);
        tv_xesmall_detail_discount_desc = (TextView) view.findViewById(R.id.tv_xesmall_detail_discount_desc);


        groupingContainer = (FrameLayout) view.findViewById(R.id.fl_xesmall_detail_grouping_container);
        groupingTipsTitle = (TextView) view.findViewById(R.id.tv_xesmall_detail_grouping_tips_title);
        groupingTipsDesc = (TextView) view.findViewById(R.id.tv_xesmall_detail_grouping_tips_desc);
        groupingTipsBtn = view.findViewById(R.id.iv_xesmall_detail_grouping_tips_more);
        groupingTipsHolder = (LinearLayout) view.findViewById(R.id.ll_xesmall_detail_grouping_tips_holder);
        mBeltLayout = (ActivityBeltLayout) view.findViewById(R.id.layout_activity_belt);

        mRlFeedbackAndSetupContainer = (RelativeLayout) view.findViewById(R.id.rl_xesmall_detail_feedback_and_set_up);
        mLlFeedback = (LinearLayout) view.findViewById(R.id.ll_xesmall_detail_bottom_feedback);
        mTvFeedBack = (TextView) view.findViewById(R.id.tv_xesmall_detail_bottom_feedback_hint);
        mIvSetTop = (ImageView) view.findViewById(R.id.iv_xesmall_detail_bottom_setup);

        mLlServiceTipsContainer = (LinearLayout) view.findViewById(R.id.ll_xesmall_detail_service_instruct_tip_container);
        mTvServiceTip = (TextView) view.findViewById(R.id.tv_xesmall_detail_service_instruct_tip);


        // The counters read and write mShareDataManager, which must be non-null by the time
        // initView runs. Each call of initView counts as one open for the day.
        getOpenPageTime();
        getShowInstructTipsTime();

        // initSize needs rlFloatVideo, which is found above.
        initSize();
        // This counts one more feedback visit for the day on each call, so calling initView twice
        // would collapse the entry one visit early.
        isExpandFeedBack();
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // The business and cart helpers are built from mActivity before the recommended-course
        // request, so mActivity must already be set when initData runs.
        courseDetailBll = new CourseDetailBll(mActivity);
        shoppingCartMethods = new ShoppingCartMethods(mActivity);
        requestRecommendCourse();
    }


}
