package com.evrirex.parentsmeeting.modules.xesmall.fragment;

import android.app.Activity;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewStub;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import com.evrirex.common.base.XrsBaseFragment;
import com.evrirex.parentsmeeting.modules.xesmall.R;
import com.evrirex.parentsmeeting.modules.xesmall.activity.wxhome.EnterToolsIndicatorView;
import com.evrirex.parentsmeeting.modules.xesmall.business.CourseDetailBll;
import com.evrirex.parentsmeeting.modules.xesmall.utils.ShoppingCartMethods;
import com.evrirex.parentsmeeting.modules.xesmall.widget.AdditionalItemView;
import com.evrirex.parentsmeeting.modules.xesmall.widget.CouponItemView;
import com.evrirex.parentsmeeting.modules.xesmall.widget.ScollChangeListenerScrollView;
import com.evrirex.parentsmeeting.modules.xesmall.widget.ScrollViewPager;
import com.evrirex.ui.widget.AutohListview;

/**
 * Fragment for a live course detail page. initView binds the layout's views to fields, and
 * initData builds the business helpers. Fields without an access modifier can also be reached from
 * other classes in this package.
 */
public class CourseDetailLiveFragment extends XrsBaseFragment {
    private Activity mActivity;
    private RelativeLayout rootMain;
    RelativeLayout rlFloatVideo;
    private ScollChangeListenerScrollView sclMain;

    private View rlCourseAssistantDifficult;
    private LinearLayout llDifficultyImgs;//辅导难度容器
    private FrameLayout flMessageMain;
    private LinearLayout  llForeignVideoHint;
    private LinearLayout llForeignScheduling;
    private LinearLayout llActivityMain;
    private LinearLayout llTeacherTitleMain;
    private LinearLayout llForeignVideo;
    private LinearLayout llSummaryMain;//课程介绍、讲义下载等容器
    private LinearLayout llCourseDescriptionAudition; // 课程介绍
    private LinearLayout llCourseServiceMain;//服务、附加材料等容器
    private FrameLayout vBannerMain;
    private ScrollViewPager bvpViewPager;//banner
    private RelativeLayout rlTheOutlineMain,rlEvaluationMain;//课程大纲，评价
    private ImageButton imgbtnAudition;
    private ImageButton imgBtnForeignVideo;
    private ViewStub stubCourseGeneral, stubProcessMain, stubOutline;
    private TextView tvCourseName, tvCourseSchedul, tvCourseAssistant, tvValidDay, tvBuyDesc;
    private TextView tvActivityName, tvActivityInfo, tvCourseService, tvCourseServiceName, tvCourseDeclareContent, tvCourseDeclareContentName;
    private RecyclerView rvTeacherInfos;
    private EnterToolsIndicatorView ivBannerIndicator;
    private TextView tvBannerIndicator;
    TextView tvFloatVideoTips;
    /**
     * Held as plain Views, so only View-level calls such as visibility and click listeners are
     * available without a cast.
     */
    private View vAuditionMain, vCourseInfoMain, vForeignScheduling, vSignupAction, vCourseDeclareMain, vGrouponProcessMain;
    private TextView tvAuditionHint, tvForeignScheduling, tvForeignSchedulingOption, tvForeignVideoTitle;
    private TextView tvCurrentPrice, tvOriginPrice, tvPersonCount, tvSignupPrice, tvAddCartBtn, tvSignupTip, tvAddCartBtnTips, tvCourseNumber, tvService;
    private TextView tvPreSalePrice, tvGrouponProcessTime, tvGrouponTipContent;
    private View vGrouponProcessRule;
    private ListView lvForeignVideoHint;
    private View vBottomPriceMain;
    private CourseDetailBll courseDetailBll;
    private ImageView ivForeignScheduling, ivGrouponProcessContent;
    private FrameLayout flGrouponJoinContainer, flGrouponPriceContainer, flGrouponTipContainer;
    private Drawable schedulingDraw, unschedulingDraw;
    private RelativeLayout rlRecommendCourseContainer;
    private TextView tvNoSignRightTip, tvNoSignSelectCourse;
    private View llNoSignRightLayout;
    private View rlShoppingCartLayout;
    private ShoppingCartMethods shoppingCartMethods;
    private ImageView ivShoppingCartIcon;
    private TextView tvShoppingCartCount;
    private AdditionalItemView additionalItemView;
    /**
     * These names are used as they are. ll_xesmall_detail_discount and llAddCartBtnLayout are
     * plain Views like the group above.
     */
    private View ll_xesmall_detail_discount, llAddCartBtnLayout;
    private TextView tv_xesmall_detail_discount_lable, tv_xesmall_detail_discount_price, tv_xesmall_detail_discount_desc;

    private CouponItemView couponItemView;
    private AutohListview rlCourseDetailsTools;
    SeekBar videoProcess;
    ImageButton videoClose;

    /**
     * Expects the view inflated from this fragment's layout. Each cast assumes the id exists there
     * with that widget type. A wrong type throws ClassCastException. A missing id leaves the field
     * null, and the calls made here on videoProcess and tvShoppingCartCount would then throw
     * NullPointerException.
     */
    public void initView(View view){
        videoProcess = (SeekBar) view.findViewById(R.id.sbar_detail_video_mediacontroller_controls_seekbar);
        // Clickable, enabled and focusable are all turned off, so the bar only shows progress.
        // Touch, click and keyboard focus cannot move it; progress can only be changed from code.
        videoProcess.setClickable(false);
        videoProcess.setEnabled(false);
        videoProcess.setFocusable(false);
        rlFloatVideo = (RelativeLayout) view.findViewById(R.id.rl_course_detailfloat_video_close_icon);
        tvFloatVideoTips = (TextView) view.findViewById(R.id.tv_course_detail_banner_video_error_title);
        rootMain = (RelativeLayout)view.findViewById(R.id.rl_xesmall_detaill_live_main_root);
        sclMain = (ScollChangeListenerScrollView)view.findViewById(R.id.scll_xesmall_detaill_live_main);
        videoClose = (ImageButton)view.findViewById(R.id.imgbtn_course_detailfloat_video_close_icon);
        vBannerMain = (FrameLayout) view.findViewById(R.id.fl_xesmall_detail_courseinfo_banner_main);
        bvpViewPager = (ScrollViewPager)view.findViewById(R.id.bvp_xesmall_detail_courseinfo_banner_video);
        ivBannerIndicator = (EnterToolsIndicatorView) view.findViewById(R.id.iv_course_details_banner_indicator);
        tvBannerIndicator = (TextView) view.findViewById(R.id.tv_course_details_banner_indicator);
        vCourseInfoMain = view.findViewById(R.id.rl_xesmall_detail_courseinfo_main);

        tvCourseName = (TextView) view.findViewById(R.id.tv_xesmall_detail_courseinfo_coursename);
        tvCourseSchedul = (TextView) view.findViewById(R.id.tv_xesmall_detail_courseinfo_schedule);
        rlCourseAssistantDifficult = view.findViewById(R.id.rl_xesmall_detail_courseinfo_diffitly);
        llDifficultyImgs = (LinearLayout) view.findViewById(R.id.ll_xesmall_detail_diffitly_imgs);
        tvCourseAssistant = (TextView)view.findViewById(R.id.tv_xesmall_detail_courseinfo_assistant);
        tvValidDay = (TextView)view.findViewById(R.id.tv_xesmall_detail_course_satisfaction);
        tvBuyDesc = (TextView)view.findViewById(R.id.tv_xesmall_detail_courseinfo_buy_num);

        // Kept as a plain View although the id names a text view, so only View methods can be
        // called on it without a cast.
        vAuditionMain = view.findViewById(R.id.tv_xesmall_detail_audition);
        // Only the stub is kept here. Once inflated, a ViewStub leaves the hierarchy, so this
        // field never points at the inflated content. A second inflate() call throws
        // IllegalStateException.
        stubProcessMain = (ViewStub) view.findViewById(R.id.stub_xesmall_detail_courseinfo_process_main);

        vGrouponProcessMain = view.findViewById(R.id.rl_xesmall_detail_courseinfo_groupon_process_main);
        tvGrouponProcessTime = (TextView) view.findViewById(R.id.tv_xesmall_detail_courseinfo_groupon_process_time);
        vGrouponProcessRule = view.findViewById(R.id.tv_xesmall_detail_courseinfo_groupon_process_rule);
        ivGrouponProcessContent = (ImageView) view.findViewById(R.id.iv_xesmall_detail_courseinfo_groupon_process_content);
        llActivityMain = (LinearLayout)view.findViewById(R.id.ll_xesmall_detail_courseinfo_activity);
        tvActivityName = (TextView)view.findViewById(R.id.tv_xesmall_detail_courseinfo_activity_tip);
        tvActivityInfo = (TextView)view.findViewById(R.id.tv_xesmall_detail_courseinfo_activity_info);

        llCourseServiceMain = (LinearLayout) view.findViewById(R.id.rl_xesmall_detail_courseinfo_service);
        tvCourseService = (TextView)view.findViewById(R.id.tv_xesmall_detail_courseinfo_serviceinfo);
        tvCourseServiceName = (TextView)view.findViewById(R.id.tv_xesmall_service_name_text);
        llTeacherTitleMain = (LinearLayout) view.findViewById(R.id.ll_xesmall_detail_teacher_title_main);
        rvTeacherInfos = (RecyclerView)view.findViewById(R.id.rv_xesmall_detail_teacher_infos);
        llSummaryMain = (LinearLayout) view.findViewById(R.id.ll_xesmall_detail_summary_main);
        llCourseDescriptionAudition = (LinearLayout) view.findViewById(R.id.ll_xesmall_detail_description_audition);
        imgbtnAudition = (ImageButton)view.findViewById(R.id.imgbtn_xesamll_detail_description_audition);
        // Same stub rule as stubProcessMain: inflate once and keep the returned view, not this
        // field.
        stubCourseGeneral = (ViewStub) view.findViewById(R.id.stub_xesmall_detail_description_general);
        rlTheOutlineMain = (RelativeLayout) view.findViewById(R.id.rl_xesmall_detail_theoutline_main);
        tvAuditionHint = (TextView)view.findViewById(R.id.tv_xesamll_detail_description_audition_hint);
        rlEvaluationMain = (RelativeLayout)view.findViewById(R.id.rl_xesmall_detail_evaluation_main);

        flMessageMain = (FrameLayout) view.findViewById(R.id.fl_xesmall_detail_liuyanban);
        vCourseDeclareMain = view.findViewById(R.id.ll_xesmall_detail_course_declare_main);
        tvCourseDeclareContent = (TextView) view.findViewById(R.id.tv_xesmall_detail_course_declare);
        tvCourseDeclareContentName = (TextView) view.findViewById(R.id.tv_xesmall_course_details_declare_name);
        rlCourseDetailsTools = (AutohListview) view.findViewById(R.id.rl_course_details_opera_tools);
        //外教
        ivForeignScheduling = (ImageView) view.findViewById(R.id.iv_course_detail_live_foreign_scheduling);
        tvForeignScheduling = (TextView) view.findViewById(R.id.tv_course_detail_live_foreign_scheduling);
        tvForeignSchedulingOption = (TextView) view.findViewById(R.id.tv_course_detail_live_foreign_scheduling_option);
        llForeignScheduling = (LinearLayout) view.findViewById(R.id.ll_course_detail_live_foreign_scheduling);
        vForeignScheduling = view.findViewById(R.id.v_course_detail_live_foreign_scheduling);
        llForeignVideo = (LinearLayout) view.findViewById(R.id.ll_xesamll_detail_foreign_live_video);
        imgBtnForeignVideo = (ImageButton) view.findViewById(R.id.imgbtn_xesamll_detail_foreign_live_video);
        // Same stub rule as the other ViewStub fields.
        stubOutline = (ViewStub) view.findViewById(R.id.stub_xesmall_detail_outline);
        tvForeignVideoTitle = (TextView) view.findViewById(R.id.tv_xesamll_detail_foreign_live_video_title);
        lvForeignVideoHint = (ListView)view.findViewById(R.id.lv_xesamll_detail_foreign_live_video_hint);
        llForeignVideoHint = (LinearLayout)view.findViewById(R.id.ll_xesamll_detail_foreign_live_video_hint);
        // getResources() needs the fragment attached to a context, otherwise it throws
        // IllegalStateException. The two drawables are loaded once, for the selected and
        // unselected index-grade states, and kept in fields so they can be reused without another
        // resource lookup.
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
        tvCurrentPrice = (TextView)view.findViewById(R.id.tv_xesmall_detail_bottom_current_price);
        tvOriginPrice = (TextView) view.findViewById(R.id.tv_xesmall_detail_bottom_origin_price);
        tvPersonCount = (TextView) view.findViewById(R.id.tv_xesmall_detail_bottom_applyperson);
        tvSignupTip = (TextView) view.findViewById(R.id.tv_xesmall_detail_bottom_sign_up_tip);
        tvSignupPrice = (TextView) view.findViewById(R.id.tv_xesmall_detail_bottom_sign_up_price);
        vSignupAction = view.findViewById(R.id.rl_xesmall_detail_bottom_sign_up);
        tvPreSalePrice = (TextView) view.findViewById(R.id.tv_pre_sale_price_text);
        tvCourseNumber = (TextView) view.findViewById(R.id.tv_course_details_course_number); //课程编号
        tvService = (TextView) view.findViewById(R.id.tv_xesmall_detail_groupon_online_service);
        llAddCartBtnLayout = view.findViewById(R.id.ll_xesmall_detail_add_cart_layout);
        tvAddCartBtn = (TextView) view.findViewById(R.id.tv_xesmall_detail_bottom_add_cart);
        tvAddCartBtnTips = (TextView)view.findViewById(R.id.tv_xesmall_detail_bottom_add_cart_tips);
        additionalItemView = (AdditionalItemView) view.findViewById(R.id.wv_xesmall_detail_additional_view);
        rlShoppingCartLayout = view.findViewById(R.id.rl_course_shopping_cart);
        ivShoppingCartIcon = (ImageView) view.findViewById(R.id.iv_course_shopping_cart_icon);
        tvShoppingCartCount = (TextView) view.findViewById(R.id.tv_shopping_cart_num);
        // The cart count starts hidden, and nothing in this method shows it again.
        tvShoppingCartCount.setVisibility(View.GONE);

        couponItemView = (CouponItemView) view.findViewById(R.id.civ_xesmall_detail_coupon);
        // These discount views are looked up like the rest of the layout. The label, price and
        // description fields must come from the same layout as ll_xesmall_detail_discount.
        ll_xesmall_detail_discount= view.findViewById(R.id.ll_xesmall_detail_discount);
        tv_xesmall_detail_discount_lable = (TextView) view.findViewById(R.id.tv_xesmall_detail_discount_lable);
        tv_xesmall_detail_discount_price = (TextView) view.findViewById(R.id.tv_xesmall_detail_discount_price);
        tv_xesmall_detail_discount_desc = (TextView) view.findViewById(R.id.tv_xesmall_detail_discount_desc);
    }
    /**
     * Runs separately from initView and touches no view field, so it does not depend on initView
     * having run first.
     */
    @Override
    public void initData(Bundle bundle){
        // A new helper instance is built on every initData call, replacing any earlier one held in
        // the field. Both helpers receive the same mActivity reference.
        courseDetailBll = new CourseDetailBll(mActivity);
        shoppingCartMethods = new ShoppingCartMethods(mActivity);

        // Called only after both helpers are assigned, so courseDetailBll and shoppingCartMethods
        // are already set when it runs.
        requestRecommendCourse();
    }

}
