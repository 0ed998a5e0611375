/*
 * Shows a course detail page as a RecyclerView of template sections taken from a
 * CourseDetailMallEntity, with a bottom bar for add-to-cart, sign-up, customer service and the
 * cart count. Data arrives through setCourseDetailMallEntity, either before or after the view
 * exists. fillData then builds the adapter and starts the timed tips. getFilterData responses,
 * triggered by choices in the filter popup, rewrite the course and class ids, the outline
 * chapters, the select-course text and the bottom buttons. Bottom-button clicks first pass the
 * filter gate in isInterrupt and then a server pre-check, which routes to a dialog, a cart add or
 * order confirmation. One Handler drives the delayed tips, a per-second stay timer and the scroll
 * follow-ups, while ShareDataManager keeps per-day counters and the timestamp that limits the "for
 * you" popup to once per 24 hours.
 */
package com.evrirex.parentsmeeting.modules.xesmall.course.suyang;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Color;
import android.graphics.PointF;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.RelativeSizeSpan;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.LinearSmoothScroller;
import androidx.recyclerview.widget.RecyclerView;

import com.synevex.bury.xrsbury.XrsBury;
import com.evrirex.common.MainEnter;
import com.evrirex.common.base.AbstractBusinessDataCallBack;
import com.evrirex.common.base.BaseApplication;
import com.evrirex.common.base.XrsBaseFragment;
import com.evrirex.common.business.AppBll;
import com.evrirex.common.config.AppConfig;
import com.evrirex.common.sharedata.ShareDataManager;
import com.evrirex.common.util.GSONUtil;
import com.evrirex.common.util.LoginClickListener;
import com.evrirex.lib.frameutils.listener.OnUnDoubleClickListener;
import com.evrirex.lib.frameutils.screen.XesBarUtils;
import com.evrirex.lib.frameutils.screen.XesDensityUtils;
import com.evrirex.lib.frameutils.screen.XesScreenUtils;
import com.evrirex.lib.frameutils.string.XesEmptyUtils;
import com.evrirex.lib.frameutils.toast.XesToastUtils;
import com.evrirex.lib.imageloader.ImageLoader;
import com.evrirex.lib.xesrouter.route.StartPath;
import com.evrirex.lib.xesrouter.route.EvriRexRouter;
import com.evrirex.parentsmeeting.module.videoplayer.media.AppAloneVideoActivity;
import com.evrirex.parentsmeeting.modules.xesmall.R;
import com.evrirex.parentsmeeting.modules.xesmall.activity.RecommendDiscountActivity;
import com.evrirex.parentsmeeting.modules.xesmall.activity.page.CourseDetailNewRegisterPager;
import com.evrirex.parentsmeeting.modules.xesmall.activity.page.SuYangDetailBottomServicePager;
import com.evrirex.parentsmeeting.modules.xesmall.biz.order.list.OrderListActivity;
import com.evrirex.parentsmeeting.modules.xesmall.biz.trade.OrderConfirmActivity;
import com.evrirex.parentsmeeting.modules.xesmall.business.CourseDetailBll;
import com.evrirex.parentsmeeting.modules.xesmall.course.OnCourseDetailScrollListener;
import com.evrirex.parentsmeeting.modules.xesmall.course.VideoProcessInterface;
import com.evrirex.parentsmeeting.modules.xesmall.course.suyang.base.IMallVideoHelper;
import com.evrirex.parentsmeeting.modules.xesmall.course.suyang.bean.SelectCourseEntity;
import com.evrirex.parentsmeeting.modules.xesmall.course.suyang.bean.SuYangFilterBean;
import com.evrirex.parentsmeeting.modules.xesmall.course.suyang.bean.SuYangPreviewBean;
import com.evrirex.parentsmeeting.modules.xesmall.course.suyang.controller.event.GuidViewEvent;
import com.evrirex.parentsmeeting.modules.xesmall.course.suyang.controller.event.SuYangPreviewEvent;
import com.evrirex.parentsmeeting.modules.xesmall.course.suyang.controller.event.SuYangSelectCourseEvent;
import com.evrirex.parentsmeeting.modules.xesmall.course.suyang.controller.event.SuYangUpdateBtnEvent;
import com.evrirex.parentsmeeting.modules.xesmall.course.suyang.filter.CartFilterView;
import com.evrirex.parentsmeeting.modules.xesmall.course.suyang.widget.SuYangDetailBannerVideoPager;
import com.evrirex.parentsmeeting.modules.xesmall.course.ui.activity.template.base.TemplateEntity;
import com.evrirex.parentsmeeting.modules.xesmall.course.ui.activity.template.entity.CourseDetailBottomMsg;
import com.evrirex.parentsmeeting.modules.xesmall.course.ui.activity.template.entity.CourseDetailCourseMsg;
import com.evrirex.parentsmeeting.modules.xesmall.course.ui.activity.template.entity.CourseDetailMallEntity;
import com.evrirex.parentsmeeting.modules.xesmall.course.ui.activity.template.entity.CourseOutlineEntity;
import com.evrirex.parentsmeeting.modules.xesmall.course.ui.activity.template.entity.PopConfigBean;
import com.evrirex.parentsmeeting.modules.xesmall.entity.CourseDialogEntity;
import com.evrirex.parentsmeeting.modules.xesmall.entity.ShoppingAddCartEntity;
import com.evrirex.parentsmeeting.modules.xesmall.entity.ShoppingCartNumEntity;
import com.evrirex.parentsmeeting.modules.xesmall.entity.ShoppingCartParamEntity;
import com.evrirex.parentsmeeting.modules.xesmall.utils.CourseTypeConvert;
import com.evrirex.parentsmeeting.modules.xesmall.utils.FastDoubleClick;
import com.evrirex.parentsmeeting.modules.xesmall.utils.PromotionButtonUtils;
import com.evrirex.parentsmeeting.modules.xesmall.utils.SchemeUtils;
import com.evrirex.parentsmeeting.modules.xesmall.utils.ShoppingCartMethods;
import com.evrirex.parentsmeeting.modules.xesmall.utils.anim.CartAnimUtils;
import com.evrirex.parentsmeeting.modules.xesmall.widget.MallPlayVideoView;
import com.evrirex.parentsmeeting.modules.xesmall.widget.ScrollViewPager;
import com.evrirex.parentsmeeting.widget.blurpopupwindow.BlurPopupWindow;
import com.evrirex.ui.dialog.ConfirmAlertDialog;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Pattern;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Implements IMallVideoHelper, so the adapter's banner code hands the fragment its video pager,
 * banner pager and banner frame through the setters. The fragment then moves those views between
 * containers on orientation changes and when a floating video ends.
 */
public class SuYangMallFragment extends XrsBaseFragment implements IMallVideoHelper {
    private RelativeLayout rootMain;
    RelativeLayout rlFloatVideo;
    private CourseDetailHandler courseDetailHandler;
    TextView tvFloatVideoTips;
    ImageButton videoClose;
    SuYangDetailBannerVideoPager videoPager;
    /**
     * videoStyle compares against these two values. Only the FLOAT style makes the lifecycle
     * methods forward pager states and lets play completion or errors touch the floating video
     * box.
     */
    int VIDEO_STYLE_FLOAT = 1;
    int VIDEO_STYLE_PAGE = 2;
    int videoStyle = VIDEO_STYLE_PAGE;
    /**
     * 进度条
     */
    SeekBar videoProcess;
    public static final String TAG = "SuYangMallFragment";
    /**
     * These are message "what" codes handled by CourseDetailHandler, which maps each one to the
     * matching show or hide animation of the feedback hint.
     */
    public final static int SHOW_FEED_BACK_HINT = 101;
    public final static int HIDE_FEED_BACK_HINT = 102;
    /**
     * These are error codes received by processInterface.onPlayError. Each one picks the tip text
     * shown over the floating video box, or hides the tip once loading finishes.
     */
    public final static int FLOAT_VIDEO_LOADING = 1;
    public final static int FLOAT_VIDEO_LOADING_FINISH = 2;
    public final static int FLOAT_VIDEO_ERROR = 3;
    public final static int FLOAT_VIDEO_ERROR_NET = 4;

    /**
     * These are preference keys holding the day key ("prefix/yyyy/MM/dd") last used by each daily
     * counter. The methods compare them with today's key to decide whether to continue the count
     * or reset it and delete yesterday's entry.
     */
    public final static String LAST_SHOW_FEED_BACK_DAY = "LAST_SHOW_COURSE_DETAIL_FBD";

    public final static String LAST_SHOW_SERVICE_TIP_DAY = "LAST_SHOW_COURSE_DETAIL_SERVICE_DAY";

    public final static String LAST_OPEN_PAGE_DAY = "LAST_OPEN_COURSE_DETAIL_DAY";

    public final static int SHOW_SERVICE_INSTRUCT_TIP = 201;
    public final static int HIDE_SERVICE_INSTRUCT_TIP = 202;

    /**
     * These values are passed as the origin of the register dialog and come back in
     * registerPagerListener. ADD_CART resumes with realAddCart and PAY resumes with onSignUpClick.
     */
    public final static int DIALOG_ORIGIN_ADD_CART = 1;
    public final static int DIALOG_ORIGIN_PAY = 2;
    private RelativeLayout mRlBottom;
    private LinearLayout mLlServiceTipsContainer;
    private TextView mTvServiceTip;
    private RelativeLayout mRlFeedbackAndSetupContainer;
    private ImageView mIvSetTop;
    private LinearLayout mLlFeedback;
    private TextView mTvFeedBack;
    private ImageView mIvFeedBack;
    private TextView tvService;

    /**
     * Set to true only while scrollToView handles titleType 5, and cleared by the follow-up posted
     * 200 ms later.
     */
    public boolean isSpecifyScrolling = false;
    private boolean isFeedBackExpand;
    /**
     * This is today's open count, set by getOpenPageTime, and counts the current open. fillData
     * compares it with the service tip's showNum threshold.
     */
    private int mOpenPageTimes;
    private String mServiceTipScoreKey;
    private int mShowServiceTipTimes;
    /**
     * Stored dot state: 0 means the dot has never been shown, 1 means it was shown and still shows
     * on later opens, and 2 means the user reached service and the dot stays hidden for good.
     */
    private static final String KEY_SU_YANG_SERVICE_DOT = "KEY_SU_YANG_SERVICE_DOT";
    /**
     * Holds the last time in milliseconds that the "for you" popup was shown. isPopEnable refuses
     * to show it again until more than 24 hours have passed.
     */
    private static final String KEY_FOR_YOU_POP = "selectForYouPop";
    /**
     * This request code is used for the exam browser page and for scheme jumps started for a
     * result. onActivityResult reacts only to CODE_JUMP_TO_OUTLINE, not to this code.
     */
    public static final int REQUEST_CODE = 0x10;
    protected CourseDetailMallEntity mCourseDetailMallEntity;
    private List<TemplateEntity> mDataList;
    private RecyclerView mRecyclerView;
    private SuYangDetailMallActivity mDetailActivity;
    private View mView;
    private CourseDetailBottomMsg mBottomMsg;
    private CourseDetailCourseMsg mCourseMsg;
    /**
     * True while a popup is scheduled after returning from the outline. It stops onActivityResult
     * from queuing a second one, and endBackFromOutlineTimer uses it to cancel the scheduled
     * popup.
     */
    private boolean isBackFromOutlineTiming;

    private SuYangDetailAdapter adapter;
    protected ShareDataManager mShareDataManager;
    private long enterTime;
    private ImageView ivShoppingCartIcon;
    private TextView tvShoppingCartCount;
    private View rlShoppingCartLayout;
    private View llAddCartBtnLayout;
    private TextView tvAddCartBtn;
    private TextView tvAddCartBtnTips;
    private View vSignupAction;
    private TextView tvSignupTip;
    private TextView tvSignupActivityPrice;
    /**
     * Tracks whether the fragment is between onResume and onPause. showForYouPop uses it to defer
     * the popup instead of showing it on a hidden page.
     */
    private boolean isActive;
    private TextView tvForYouPop;
    /**
     * Set when showForYouPop was called while the fragment was inactive, so that onResume can
     * replay the popup.
     */
    private boolean forYouPopDelayed;
    private Runnable hidePopRunnable;
    private ShoppingCartMethods shoppingCartMethods;
    private View view_service_dot;
    private Runnable showDotRunnable;
    private ScrollViewPager vpBannerViewPager;
    private FrameLayout flBannerMain;
    /**
     * Holds the popup settings read from the bottom message. Its strings are parsed as numbers in
     * several places, and any parse failure is caught where it happens.
     */
    private PopConfigBean popupConfig;
    private boolean isEnableForYouPop = true;
    private TextView tvNoSignRightTip;
    private Runnable showForRunnable;
    private TextView tvNoSignSelectCourse;
    private View llNoSignRightLayout;
    /**
     * The first filter response only stores defaults. Later responses also rewrite the bottom
     * buttons and notify the select-course item.
     */
    private boolean isFirstRequestFilter = true;
    //详情页大纲数据
    private List<CourseOutlineEntity.OutlineChapterEntity> detailChapters = new ArrayList<>();
    //详情页选课提示
    SelectCourseEntity.ItemBeanEntity.ItemMsgDTO.ChooseDTO selectCourseDesc = new SelectCourseEntity.ItemBeanEntity.ItemMsgDTO.ChooseDTO();

    @Override
    public void setVideoPager(SuYangDetailBannerVideoPager videoPager) {
        this.videoPager = videoPager;
    }

    /**
     * This is the stay time in milliseconds before the stay timer shows the popup. It stays 0,
     * which disables the timer, unless detailseconds parses.
     */
    private int stayDuration;
    /**
     * Set true as soon as the filter window is requested, even if it has nothing to show, and
     * reset when the popup is dismissed. isInterrupt reads it to decide whether a button click
     * must open the filter first.
     */
    private boolean isFilterShowing;
    private BlurPopupWindow.Builder mPopup;
    private SuYangFilterBean filterBean;
    private CartFilterView filterView;
    private CourseDetailBll courseDetailBll;
    /**
     * Maps each filter title to its selected value. An empty selection removes the key, so the key
     * count equals the number of active choices, which the dismiss listener compares with the
     * popup config's num.
     */
    private HashMap<String, String> filterMap = new HashMap<>();
    private String filterTipStr;
    private String courseId;
    private String classId;
    /**
     * Controls how long the popup stays visible and how long showForYouPop waits before showing
     * the service dot. The default is 6 s, and setCourseDetailMallEntity replaces it when
     * popseconds parses.
     */
    private int forYouPopDuration = 6 * 1000;
    private boolean courseIdsOneFlag;
    private int titleHeight;
    private int statusBarHeight;
    private int tabHeight;
    /**
     * Set when a successful cart add closes the filter popup, so that this dismissal does not
     * trigger the "for you" popup. The dismiss listener clears it again.
     */
    private boolean isClickCartDismiss;

    public final static int STAY_DURATION_TIMER = 5;

    private SuYangDetailMallActivity.OnVideoOrientation onOrientationListener;

    /**
     * The host is cast to SuYangDetailMallActivity, so the fragment can only be attached to that
     * activity. A different host makes the cast throw ClassCastException.
     */
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mActivity = getActivity();
        mDetailActivity = (SuYangDetailMallActivity) mActivity;
        courseDetailHandler = new CourseDetailHandler();
        mShareDataManager = ShareDataManager.getInstance();
        // An optional JSON extra from the launching intent can override the default projectId
        // before any filter request is made.
        String paramJson = mActivity.getIntent().getStringExtra("extrakey_jsonparam");
        if (!TextUtils.isEmpty(paramJson)) {
            parseH5Param(paramJson);
        }
        // The stay timer in CourseDetailHandler measures elapsed time from this moment, so the
        // stay duration counts from fragment creation rather than from when the data arrives.
        enterTime = System.currentTimeMillis();
    }

    /**
     * 为1时页面布局完成后滚动到大纲
     */
    int destination = 0;

    /**
     * optString keeps the current proId when "projectId" is missing. Malformed JSON makes the
     * JSONObject constructor throw, which shows a toast and finishes the host activity.
     */
    private void parseH5Param(String h5param) {
        try {
            JSONObject jsonObject = new JSONObject(h5param);
            proId = jsonObject.optString("projectId", proId);
        } catch (Exception e) {
            e.printStackTrace();
            XesToastUtils.showToast(mContext, "课程类型错误");
            mActivity.finish();
        }
    }

    /**
     * This is the project id used for filter requests and checkForYou when no H5 parameter
     * overrides it. fillData also copies it into the entity before building the adapter.
     */
    private String proId = "14177";

    /**
     * The filter request goes out here. Its callback reads filterView, mCourseMsg, mBottomMsg and
     * the adapter, so it relies on the view and the entity being in place when the response
     * arrives.
     */
    @Override
    protected void initData(@Nullable Bundle savedInstanceState) {
        courseDetailBll = new CourseDetailBll(mActivity, true);
        shoppingCartMethods = new ShoppingCartMethods(mActivity);
        getFilterData(proId, filterMap);
    }

    /**
     * If the entity was set before the view existed, it is applied here. Otherwise
     * setCourseDetailMallEntity applies it later, once rootMain is non-null.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mView = inflater.inflate(R.layout.fragment_suyang_detail_mall, container, false);
        initView(mView);
        if (mCourseDetailMallEntity != null) {
            mBottomMsg = mCourseDetailMallEntity.getBottomMsg();
            mCourseMsg = mCourseDetailMallEntity.getCourseMsg();
            initEvent();
            fillData();
        }
        // Registration is tied to the view and matched by unregister in onDestroyView. Registering
        // the same subscriber twice would make EventBus throw.
        EventBus.getDefault().register(this);
        return mView;
    }

    /**
     * Resuming replays a deferred popup if it is still allowed and refreshes the cart badge
     * without hiding it first. It also forwards state 1 to the video pager when the floating style
     * is active.
     */
    @Override
    public void onResume() {
        super.onResume();
        isActive = true;
        if (isPopEnable() && forYouPopDelayed) {
            showForYouPop();
        }
        requestShoppingCartCount(false);
        if (adapter != null) {
            adapter.onResume();
            if (videoStyle == VIDEO_STYLE_FLOAT && videoPager != null) {
                videoPager.dispatchPagerState(1);
            }
        }
    }

    /**
     * On return from the outline page, it schedules the popup after secseconds seconds, but only
     * if no such popup is already pending. A missing config or a non-numeric value throws and is
     * caught, so nothing is scheduled. For example, "5" gives a delay of 5000 ms.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == CODE_JUMP_TO_OUTLINE) {
            if (isPopEnable() && !isBackFromOutlineTiming) {
                try {
                    int popseconds = Integer.parseInt(popupConfig.getSecseconds());
                    // The runnable is created once and reused, so endBackFromOutlineTimer can
                    // remove it by identity.
                    if (showForRunnable == null) {
                        showForRunnable = () -> {
                            showForYouPop();
                            isBackFromOutlineTiming = false;
                        };
                    }
                    courseDetailHandler.postDelayed(showForRunnable, popseconds * 1000);
                    isBackFromOutlineTiming = true;
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * 初始化控件
     */
    public void initView(View view) {
        // Binds the views and wires the filter popup. It also updates the three daily counters,
        // which must run before fillData reads mOpenPageTimes and mShowServiceTipTimes.
        rootMain = view.findViewById(R.id.rl_xesmall_detaill_mall_main_root);
        mRecyclerView = view.findViewById(R.id.rv_xesmall_detail_mall_main);
        tvForYouPop = view.findViewById(R.id.tv_select_help_pop);
        view_service_dot = view.findViewById(R.id.view_service_dot);
        tvNoSignRightTip = view.findViewById(R.id.tv_course_no_sign_right);
        llNoSignRightLayout = view.findViewById(R.id.ll_course_details_no_sign);
        tvNoSignSelectCourse = view.findViewById(R.id.tv_course_to_select_course);
        mRlFeedbackAndSetupContainer = view.findViewById(R.id.rl_xesmall_detail_feedback_and_set_up);
        mLlFeedback = view.findViewById(R.id.ll_xesmall_detail_bottom_feedback);
        mTvFeedBack = view.findViewById(R.id.tv_xesmall_detail_bottom_feedback_hint);
        mIvFeedBack = view.findViewById(R.id.iv_xesmall_detail_bottom_feedback);
        mIvSetTop = view.findViewById(R.id.iv_xesmall_detail_bottom_setup);
        mLlServiceTipsContainer = view.findViewById(R.id.ll_xesmall_detail_service_instruct_tip_container);
        mTvServiceTip = view.findViewById(R.id.tv_xesmall_detail_service_instruct_tip);
        mRlBottom = view.findViewById(R.id.rl_xesmall_detail_bottom_control_main);
        tvService = view.findViewById(R.id.tv_xesmall_detail_groupon_online_service);
        rlShoppingCartLayout = view.findViewById(R.id.rl_course_shopping_cart);
        ivShoppingCartIcon = view.findViewById(R.id.iv_course_shopping_cart_icon);
        tvShoppingCartCount = view.findViewById(R.id.tv_shopping_cart_num);
        tvShoppingCartCount.setVisibility(View.GONE);
        vSignupAction = view.findViewById(R.id.rl_xesmall_detail_bottom_sign_up);
        llAddCartBtnLayout = view.findViewById(R.id.ll_xesmall_detail_add_cart_layout);
        tvAddCartBtn = view.findViewById(R.id.tv_xesmall_detail_bottom_add_cart);
        tvAddCartBtnTips = view.findViewById(R.id.tv_xesmall_detail_bottom_add_cart_tips);
        tvSignupTip = view.findViewById(R.id.tv_xesmall_detail_bottom_sign_up_tip);
        tvSignupActivityPrice = view.findViewById(R.id.tv_xesmall_detail_bottom_activity_price);
        videoProcess =
                view.findViewById(R.id.sbar_detail_video_mediacontroller_controls_seekbar);
        // The seek bar only displays video progress. It is disabled so the user cannot drag it,
        // and processInterface.onProcess moves it.
        videoProcess.setClickable(false);
        videoProcess.setEnabled(false);
        videoProcess.setFocusable(false);
        rlFloatVideo = (RelativeLayout) view.findViewById(R.id.rl_course_detailfloat_video_close_icon);
        tvFloatVideoTips = (TextView) view.findViewById(R.id.tv_course_detail_banner_video_error_title);

        videoClose =
                view.findViewById(R.id.imgbtn_course_detailfloat_video_close_icon);
        // The filter view is created once and reused each time showFilterWindow opens the popup.
        // getFilterData refills it with every response.
        filterView = new CartFilterView(mContext);
        filterView.setListener(new CartFilterView.OnItemSelectListener() {
            @Override
            public void onItemSelect(String title, String value) {
                // Each selection changes filterMap and immediately requests new filter data. The
                // response then updates ids, the outline and the buttons.
                if (!TextUtils.isEmpty(value)) {
                    filterMap.put(title, value);
                } else {
                    filterMap.remove(title);
                }
                getFilterData(proId, filterMap);

                // The bury parameters are copied into a new map so that adding the selected title
                // and value does not change the entity's shared map.
                if (mCourseDetailMallEntity != null && !XesEmptyUtils.isEmpty(mCourseDetailMallEntity.getOutPublicBuryParam())) {
                    Map<String, Object> fBuryParam = new HashMap<>();
                    fBuryParam.putAll(mCourseDetailMallEntity.getOutPublicBuryParam());
                    fBuryParam.put(title, value);
                    XrsBury.clickBury4id(
                            mContext.getResources().getString(R.string.click_cCbpLqCa), GSONUtil.GsonString(fBuryParam));
                }
            }

            @Override
            public void cancelPop() {
                if (mPopup != null) {
                    mPopup.dismiss();
                }
            }
        });
        //判断悬浮窗
        isExpandFeedBack();
        // Each of these calls reads and writes a per-day counter in ShareDataManager, so every
        // time the view is created one more open counts toward today's limits.
        getOpenPageTime();
        initSize();
        getShowInstructTipsTime();
        buryShowService();
    }

    /**
     * Places the floating video box below the title bar, the tab bar and the status bar, plus 8
     * dp. For example, at density 3 with a 72 px status bar, the top margin is 132 + 132 + 72 + 24
     * = 360 px.
     */
    private void initSize() {
        int margin31 = XesDensityUtils.dp2px(8);
        statusBarHeight = XesBarUtils.getStatusBarHeight(mActivity);
        titleHeight = XesDensityUtils.dp2px(44);
        tabHeight = XesDensityUtils.dp2px(44);
        RelativeLayout.LayoutParams floatVideolayoutParams = (RelativeLayout.LayoutParams) rlFloatVideo.getLayoutParams();
        floatVideolayoutParams.topMargin = titleHeight + tabHeight + statusBarHeight + margin31;
    }

    /**
     * 组装数据
     */
    private void fillData() {
        // The stay timer starts only when a positive stayDuration was parsed. Its first check runs
        // one second later and then repeats every second in CourseDetailHandler.
        mDataList = mCourseDetailMallEntity.getSectionList();
        if (stayDuration > 0) {
            courseDetailHandler.sendEmptyMessageDelayed(STAY_DURATION_TIMER, 1000);
        }
        for (int i = 0; i < mDataList.size(); i++) {
            TemplateEntity entity = mDataList.get(i);
            //课程大纲模块
            if (entity.getTemplateId() == 10806) {
                // This keeps a copy of the page's own outline chapters, so a later filter response
                // with an empty syllabus can put them back.
                CourseOutlineEntity courseOutlineEntity = (CourseOutlineEntity) entity;
                detailChapters.clear();
                if (courseOutlineEntity.getChapterList() != null && courseOutlineEntity.getChapterList().size() > 0) {
                    detailChapters.addAll(courseOutlineEntity.getChapterList());
                }
                Log.d(TAG, "保存详情页大纲数据:");
            }

            //选课模块
            if (entity.getTemplateId() == 10811) {
                // Saves the first item's choose text as the default wording. getFilterData
                // restores it whenever a response has no course schedule.
                SelectCourseEntity selectCourseEntity = (SelectCourseEntity) entity;
                //获取选课描述
                if (selectCourseEntity.getItemList() != null && selectCourseEntity.getItemList().size() > 0) {
                    SelectCourseEntity.ItemBeanEntity.ItemMsgDTO itemMsgDTO = selectCourseEntity.getItemList().get(0).getItemMsg();
                    if (itemMsgDTO != null) {
                        SelectCourseEntity.ItemBeanEntity.ItemMsgDTO.ChooseDTO chooseDTO = itemMsgDTO.getChoose();
                        if (chooseDTO != null) {
                            selectCourseDesc.setTimeDesc(chooseDTO.getTimeDesc());
                            selectCourseDesc.setText(chooseDTO.getText());
                            selectCourseDesc.setChooseText(chooseDTO.getChooseText());
                            selectCourseDesc.setHighlighted(chooseDTO.getHighlighted());
                            selectCourseDesc.setTitle(chooseDTO.getTitle());
                        }
                    }
                }
                Log.d(TAG, "保存详情页大纲数据:");
            }
        }
        // Each call builds a new adapter. An existing one is destroyed first so its lifecycle work
        // stops, and only the first call installs the smooth-scrolling layout manager.
        if (adapter == null) {
            mCourseDetailMallEntity.setProjectId(proId);
            adapter = new SuYangDetailAdapter(mCourseDetailMallEntity, mDetailActivity, this, onCourseDetailScrollListener);
            adapter.setNewData(mDataList);
            mRecyclerView.setLayoutManager(new LinearLayoutManagerWithSmoothScroller(mContext));
            mRecyclerView.setAdapter(adapter);
        } else {
            mCourseDetailMallEntity.setProjectId(proId);
            adapter.onDestory();
            adapter = new SuYangDetailAdapter(mCourseDetailMallEntity, mDetailActivity, this, onCourseDetailScrollListener);
            adapter.setNewData(mDataList);
            mRecyclerView.setAdapter(adapter);
        }
        setNoSignRight();
        // The listener removes itself on the first layout pass, so the jump runs once. When
        // destination is 1, it waits another 50 ms and then scrolls to the outline section (type
        // 4).
        mView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                mView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                if (destination == 1) {
                    mView.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            scrollToView(4);
                        }
                    }, 50);

                }
            }
        });
        CourseDetailBottomMsg.ServiceTipInfo serviceTipInfo = null;
        if (mBottomMsg != null) {
            serviceTipInfo = mBottomMsg.getServiceTipInfo();
        }
        // The service tip shows only when today's opens have reached showNum and today's shows are
        // still below maxNum. For example, with showNum 2 and maxNum 1, the first open hides it,
        // the second open shows it and saves 1, and the third open hides it.
        if (serviceTipInfo == null || mOpenPageTimes < serviceTipInfo.getShowNum() || mShowServiceTipTimes >= serviceTipInfo.getMaxNum()) {
            mLlServiceTipsContainer.setVisibility(View.GONE);
        } else {
            mTvServiceTip.setText(serviceTipInfo.getText());
            if (courseDetailHandler != null) {
                courseDetailHandler.sendEmptyMessageDelayed(SHOW_SERVICE_INSTRUCT_TIP, 1 * 1000);
            }
            mShowServiceTipTimes++;
            if (!TextUtils.isEmpty(mServiceTipScoreKey)) {
                mShareDataManager.put(mServiceTipScoreKey, mShowServiceTipTimes, 2);
            }
        }
        // State 1 means the dot was shown earlier and not yet cleared, so it appears again on each
        // later open.
        if (ShareDataManager.getInstance().getInt(KEY_SU_YANG_SERVICE_DOT, 0, 2) == 1) {
            view_service_dot.setVisibility(View.VISIBLE);
        }
        refreshBottomButtonState();
        BuryShowSignUp();
    }

    /**
     * This is the target of hidePopRunnable, which showForYouPop posts for forYouPopDuration
     * milliseconds after the popup appears.
     */
    private void hideForYouPop() {
        if (tvForYouPop.getVisibility() == View.VISIBLE) {
            tvForYouPop.setVisibility(View.GONE);
        }
    }

    /**
     * Any exception inside this method, such as a missing popupConfig, is caught and ends it
     * early. Code after the failing step does not run.
     */
    private void showForYouPop() {
        try {
            // When the fragment is inactive, it only records the request. onResume calls back here
            // if isPopEnable still allows the popup.
            if (!isActive) {
                forYouPopDelayed = true;
                return;
            }
            forYouPopDelayed = false;
            buryShowForYouPop();
            tvForYouPop.setText(popupConfig.getText());
            tvForYouPop.setVisibility(View.VISIBLE);
            if (hidePopRunnable == null) {
                hidePopRunnable = () -> hideForYouPop();
            }
            // Removing the pending hide first restarts the countdown when the popup is shown again
            // while already visible.
            courseDetailHandler.removeCallbacks(hidePopRunnable);
            courseDetailHandler.postDelayed(hidePopRunnable, forYouPopDuration);
            // Saving the show time here makes isPopEnable return false for the next 24 hours. This
            // limits the popup to once per day.
            ShareDataManager.getInstance().put(KEY_FOR_YOU_POP, System.currentTimeMillis(), 2);
            // A tap opens the configured jump URL and hides the popup. It also cancels the pending
            // service dot and marks the dot as cleared for good before telling the server.
            tvForYouPop.setOnClickListener(new com.evrirex.common.util.LoginClickListener() {
                @Override
                public void onLoginClick(View v) {
                    super.onLoginClick(v);
                    StartPath.start(getActivity(), popupConfig.getJumpUrl());
                    tvForYouPop.setVisibility(View.GONE);
                    stopShowDot();
                    showServiceDot(false);
                    buryClickForYouPop();
                    courseDetailBll.checkForYou(proId);
                }
            });
            //配置不是数字时不显示客服红点
            Integer.parseInt(popupConfig.getSecseconds());
            if (showDotRunnable == null) {
                showDotRunnable = new Runnable() {
                    @Override
                    public void run() {
                        showServiceDot(true);
                    }
                };
            }
            // The dot appears forYouPopDuration milliseconds after the popup unless the user
            // reaches service first. showServiceDot(true) does nothing once the stored state is no
            // longer 0.
            courseDetailHandler.postDelayed(showDotRunnable, forYouPopDuration);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Cancels the delayed service-dot reveal posted by showForYouPop. This is called whenever the
     * user reaches service through the popup or the service dialog.
     */
    private void stopShowDot() {
        if (courseDetailHandler != null && showDotRunnable != null) {
            courseDetailHandler.removeCallbacks(showDotRunnable);
        }
    }

    /**
     * The order matters: showCartAndMessage sets the cart button's visibility before
     * setCartAndSignButtonBg reads it to shape the sign-up background.
     */
    private void refreshBottomButtonState() {
        showCartAndMessage();
        showSignUpMessage();
        setCartAndSignButtonBg();
    }

    /**
     * Sends the project id and current selections, then spreads the response over the page. It
     * updates the course and class ids, the share URL, the outline chapters, the select-course
     * text and, after the first response, the bottom buttons.
     */
    private void getFilterData(String proId, HashMap<String, String> paramsMap) {
        courseDetailBll.getSuYangFilter(proId, paramsMap, new AbstractBusinessDataCallBack() {
            @Override
            public void onDataSucess(Object... objects) {
                // The response bean becomes the current filterBean. showFilterWindow and
                // refreshBottomBtnTxt read it later, and its toast text feeds the isInterrupt
                // check.
                filterBean = (SuYangFilterBean) objects[0];
                filterView.setData(filterBean);
                filterTipStr = filterBean.getToast();
                SuYangFilterBean.ButtonModuleDTO buttonModule = filterBean.getButtonModule();
                if (buttonModule != null) {
                    // These ids override the ones in mCourseMsg, so cart, preview and order
                    // requests made after this point use the filtered course. preSignUpCheck reads
                    // these fields directly.
                    courseId = buttonModule.getCourseId();
                    classId = buttonModule.getClassId();
                    mCourseMsg.setCourseId(courseId);
                    mCourseMsg.setClassId(classId);
                    if (mCourseDetailMallEntity != null) {
                        Map<String, Object> outPublicBuryParam = mCourseDetailMallEntity.getOutPublicBuryParam();
                        if (outPublicBuryParam != null) {
                            outPublicBuryParam.put("course_id", courseId);
                        }
                    }
                    mCourseMsg.setSaleStatus(buttonModule.getSaleStatus());
                    //更新底部信息,
                    CourseDetailBottomMsg.BottomTipInfo tipInfo = mBottomMsg.getBottomTipInfo();
                    // The button module's tips replace the bottom tip title. setNoSignRight then
                    // shows or hides the hint row based on the new text.
                    if (tipInfo != null) {
                        tipInfo.setTitle(buttonModule.getTips());
                        setNoSignRight();
                    }
                    ((SuYangDetailMallActivity) mContext).updateShareUrl(buttonModule.getCourseTouchUrl());
                }
                //更新大纲信息
                if (mDataList != null && mDataList.size() > 0) {
                    // If more than one outline section exists, the loop ends on the last one. Only
                    // that section gets the new chapters and the notify call.
                    int outlineIndex = 0;
                    CourseOutlineEntity courseOutlineEntity = null;
                    for (int j = 0; j < mDataList.size(); j++) {
                        TemplateEntity entity = mDataList.get(j);
                        if (entity.getTemplateId() == 10806) {
                            courseOutlineEntity = (CourseOutlineEntity) entity;
                            outlineIndex = j;
                            if (buttonModule != null) {
                                courseIdsOneFlag = buttonModule.isCourseIdsOneFlag();
                                courseOutlineEntity.courseIdsOneFlag = buttonModule.isCourseIdsOneFlag();
                                courseOutlineEntity.suYangCourseId = buttonModule.getCourseId();
                            }
                        }
                    }
                    // An empty syllabus from the filter puts back the page's saved chapters. A
                    // non-empty one replaces them, and both paths keep the section's header and
                    // footer rows.
                    if (courseOutlineEntity != null) {
                        List<CourseOutlineEntity.OutlineChapterEntity> syllabusModule = filterBean.getSyllabusModule();
                        if (syllabusModule == null || syllabusModule.size() <= 0) {
                            replaceChapterList(detailChapters, courseOutlineEntity);
                            Log.d(TAG, "替换为详情页大纲数据:");
                        } else {
                            //替换大纲数据
                            replaceChapterList(syllabusModule, courseOutlineEntity);
                            Log.d(TAG, "替换为筛选大纲数据:");
                        }
                        adapter.notifyItemChanged(outlineIndex);
                    }
                }
                // Skipped on the first response, so the values the page loaded with stay in place.
                // After that, each response rewrites the cart visibility, the enabled state and
                // the titles of the right button, then redraws the buttons.
                if (!isFirstRequestFilter) {
                    if (buttonModule != null && mBottomMsg != null) {
                        mBottomMsg.setShowShoppingCart(buttonModule.getIsShowShoppingCart());
                        mBottomMsg.setRightBtnEnable(buttonModule.getRightBtnEnable());
                        CourseDetailBottomMsg.BtnTitleInfo btnTitleInfo = mBottomMsg.getBtnTitleInfo();
                        if (btnTitleInfo != null) {
                            btnTitleInfo.setRightBtnTitle(buttonModule.getRightBtnTitle());
                            btnTitleInfo.setRightBtnSubTitle(buttonModule.getRightBtnSubTitle());
                        }
                        refreshBottomButtonState();
                    }
                }
                // A non-empty schedule marks the course as chosen and shows that schedule. An
                // empty one puts back the default wording saved in fillData.
                String courseSchedule = filterBean.getCourseSchedule();
                //刷新选课描述
                if (mDataList != null && mDataList.size() > 0) {
                    for (int j = 0; j < mDataList.size(); j++) {
                        TemplateEntity entity = mDataList.get(j);
                        // Only the first select-course section is updated, because of the break
                        // below. It is changed only if it has at least one item with a choose
                        // block.
                        if (entity.getTemplateId() == 10811) {
                            if (entity.getItemList() != null && entity.getItemList().size() > 0) {
                                SelectCourseEntity selectCourseEntity = (SelectCourseEntity) entity;
                                if (selectCourseEntity.getItemList() != null && selectCourseEntity.getItemList().size() > 0) {
                                    SelectCourseEntity.ItemBeanEntity.ItemMsgDTO itemMsgDTO = selectCourseEntity.getItemList().get(0).getItemMsg();
                                    if (itemMsgDTO != null) {
                                        SelectCourseEntity.ItemBeanEntity.ItemMsgDTO.ChooseDTO chooseDTO = itemMsgDTO.getChoose();
                                        if (chooseDTO != null) {
                                            if (!TextUtils.isEmpty(courseSchedule)) {
                                                //选课提示
                                                chooseDTO.setHasSelected(true);
                                                chooseDTO.setTimeDesc(courseSchedule);
                                            } else {
                                                //固定话术
                                                chooseDTO.setTimeDesc(selectCourseDesc.getTimeDesc());
                                                chooseDTO.setText(selectCourseDesc.getText());
                                                chooseDTO.setChooseText(selectCourseDesc.getChooseText());
                                                chooseDTO.setHighlighted(selectCourseDesc.getHighlighted());
                                                chooseDTO.setTitle(selectCourseDesc.getTitle());
                                                chooseDTO.setHasSelected(false);
                                            }
                                            // On the first response the adapter has just bound
                                            // this data, so only later responses notify the item.
                                            if (!isFirstRequestFilter)
                                                adapter.notifyItemChanged(j);
                                        }
                                    }
                                }
                            }
                            // The break runs as soon as the first select-course section is found,
                            // whether or not its data could be updated.
                            break;
                        }
                    }
                }
                // Cleared at the end of every response. Filter requests that fail never clear it.
                isFirstRequestFilter = false;
            }
        });

    }

    /**
     * 用新的大纲替换原大纲，并保留原大纲的标题和尾部
     *
     * @param syllabusModule
     * @param courseOutlineEntity
     */
    private void replaceChapterList(List<CourseOutlineEntity.OutlineChapterEntity> syllabusModule, CourseOutlineEntity courseOutlineEntity) {
        // Installs syllabusModule as the section's chapter list, after marking each chapter that
        // has an id as item type 1. Header (type 2) and footer (type 3) rows are copied from the
        // old list when the new list lacks them at its ends. The passed list itself is changed,
        // and get(0) is read, so it must not be empty. Example: old [H2, a, b, F3] and new [x, y]
        // become [H2, x, y, F3].
        List<CourseOutlineEntity.OutlineChapterEntity> replaceList = courseOutlineEntity.getChapterList();
        if (replaceList == null || replaceList.size() <= 0 || syllabusModule == null) {
            return;
        } else {
            // Inside this loop, the local filterBean is a chapter entry and hides the field of the
            // same name.
            for (int i = 0; i < syllabusModule.size(); i++) {
                CourseOutlineEntity.OutlineChapterEntity filterBean = syllabusModule.get(i);
                if (!TextUtils.isEmpty(filterBean.getId())) {
                    filterBean.setItemType(1);
                }
            }
        }
        // Each check looks at the current ends of the growing list. Once a header is inserted at
        // index 0 or a footer is appended, later entries of that type are not copied again.
        for (int i = 0; i < replaceList.size(); i++) {
            CourseOutlineEntity.OutlineChapterEntity entity = replaceList.get(i);
            //说明没有标题，添加标题
            if (syllabusModule.get(0).getItemType() != 2 && entity.getItemType() == 2) {
                syllabusModule.add(0, entity);
            }
            //说明没有标题，添加尾巴
            if (syllabusModule.get(syllabusModule.size() - 1).getItemType() != 3 && entity.getItemType() == 3) {
                syllabusModule.add(entity);
            }
        }
        // The returned section now points to the passed list, so later changes to that list also
        // show in the section.
        courseOutlineEntity.setChapterList(syllabusModule);
    }

    /**
     * Can be called before or after the view exists. It also reads the popup settings, and a parse
     * failure keeps the previous values. Because both parses share one try, a bad detailseconds
     * also skips popseconds. For example, "8" gives a stay of 8000 ms.
     */
    public void setCourseDetailMallEntity(CourseDetailMallEntity courseDetailMallEntity) {
        mCourseDetailMallEntity = courseDetailMallEntity;
        if (courseDetailMallEntity != null) {
            mCourseMsg = courseDetailMallEntity.getCourseMsg();
            mBottomMsg = mCourseDetailMallEntity.getBottomMsg();
            if (mBottomMsg != null) {
                popupConfig = mBottomMsg.getPopupConfig();
                try {
                    if (!TextUtils.isEmpty(mBottomMsg.getPopupConfig().getDetailseconds())) {
                        stayDuration = Integer.parseInt(mBottomMsg.getPopupConfig().getDetailseconds()) * 1000;
                    }
                    if (!TextUtils.isEmpty(mBottomMsg.getPopupConfig().getPopseconds())) {
                        forYouPopDuration = Integer.parseInt(mBottomMsg.getPopupConfig().getPopseconds()) * 1000;
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
        //视图已创建时直接刷新
        if (rootMain != null) {
            // fillData runs before initEvent here, the reverse of the order in onCreateView.
            // Calling this again re-attaches every click listener.
            fillData();
            initEvent();
        }
    }

    /**
     * Attaches every bottom-bar and overlay click handler. The handlers read mBottomMsg and
     * mCourseMsg at click time, so they always see the data from the latest filter response.
     */
    private void initEvent() {
        videoClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                videoComplete();
            }
        });
        tvNoSignSelectCourse.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mBottomMsg != null && mContext != null) {
                    CourseDetailBottomMsg.BottomTipInfo tipInfo = mBottomMsg.getBottomTipInfo();
                    if (tipInfo != null && !TextUtils.isEmpty(tipInfo.getJumpUrl())) {
                        SchemeUtils.openScheme((Activity) mContext, tipInfo.getJumpUrl());
                    }
                }
            }
        });
        // Opens the survey link from the bottom message. When the link is missing it shows a toast
        // instead.
        mLlFeedback.setOnClickListener(new OnUnDoubleClickListener() {
            @Override
            public void onUnDoubleClick(View v) {
                if (mBottomMsg != null && mBottomMsg.getSurveyInfo() != null && !TextUtils.isEmpty(mBottomMsg.getSurveyInfo().getJumpUrl())) {
                    SchemeUtils.openScheme((Activity) mContext, mBottomMsg.getSurveyInfo().getJumpUrl());
                } else {
                    XesToastUtils.showToast("链接为空，无法跳转");
                }
            }
        });
        // The top button scrolls to position 0 through scrollToView(3), which also highlights
        // title type 3.
        mIvSetTop.setOnClickListener(new OnUnDoubleClickListener() {
            @Override
            public void onUnDoubleClick(View v) {
                scrollToView(3);
                buryClickSetup();
            }
        });
        // After login, a single service entry opens its link directly. Two or more entries open
        // the bottom service dialog, passing a hot value of 11.
        tvService.setOnClickListener(new LoginClickListener() {
            @Override
            public void onLoginClick(View v) {
                super.onLoginClick(v);
                if (mBottomMsg == null) {
                    return;
                }
                List<CourseDetailBottomMsg.ServiceInfo> serviceInfoList = mBottomMsg.getServiceInfoList();
                if (XesEmptyUtils.isEmpty(serviceInfoList)) {
                    return;
                }
                //只有一个客服入口时直接跳转
                if (serviceInfoList.size() == 1) {
                    buryClickService();
                    CourseDetailBottomMsg.ServiceInfo serviceInfo = serviceInfoList.get(0);
                    if (serviceInfo != null) {
                        String jumpUrl = serviceInfo.getJumpUrl();
                        if (!TextUtils.isEmpty(jumpUrl)) {
                            SchemeUtils.openScheme(getActivity(), jumpUrl);
                        } else {
                            XesToastUtils.showToast("链接为空，无法跳转");
                        }
                    }
                    return;
                }
                // The service dialog is shown only when the entity exists, because the dialog
                // needs its bury parameters.
                if (mCourseDetailMallEntity != null) {
                    showBottomServiceDialog(serviceInfoList, mCourseDetailMallEntity.getOutPublicBuryParam(), 11);
                    buryShowServiceDialog();
                }
            }
        });
        // The click is reported before the filter gate, so a click that only opens the filter is
        // also counted.
        llAddCartBtnLayout.setOnClickListener(new LoginClickListener() {
            @Override
            public void onLoginClick(View v) {
                super.onLoginClick(v);
                // FastDoubleClick drops rapid repeat taps before any request is made.
                if (FastDoubleClick.isFastDoubleClick()) {
                    return;
                }
                buryClickAddShoppingCart();
                // The first click only opens the filter popup. Later clicks stop with a toast
                // while the filter response carries a tip.
                if (isInterrupt()) {
                    return;
                }
                // In group mode the left button acts as a sign-up without a group id. It opens the
                // exam page when an exam path exists and otherwise runs preSignUpCheck(-1). The
                // normal mode adds the course to the cart.
                if (mBottomMsg != null && mBottomMsg.getBtnTitleInfo() != null && mBottomMsg.getBtnTitleInfo().isGroup()) {
                    String examPath = mCourseMsg != null ? mCourseMsg.getExamPath() : "";
                    if (!TextUtils.isEmpty(examPath)) {
                        Bundle bundle = new Bundle();
                        bundle.putString("url", examPath);
                        bundle.putBoolean("isToken", true);
                        bundle.putString("whichActivity", "courseOnlineExam");
                        EvriRexRouter.startModuleForResult(getActivity(), "/module/Browser", null, REQUEST_CODE, bundle);
                    } else {
                        preSignUpCheck(-1);
                    }
                } else {
                    preAddCart();
                }
            }
        });
        // The constructor argument passed to LoginClickListener differs from the other listeners.
        // Unlike them, this override does not call super.onLoginClick.
        vSignupAction.setOnClickListener(new LoginClickListener(AppConfig.START_LOGIN_REG) {
            @Override
            public void onLoginClick(View v) {
                if (FastDoubleClick.isFastDoubleClick()) {
                    return;
                }
                if (mCourseMsg == null) {
                    return;
                }
                // A course marked unable ignores the tap without any message. onSignUpClick shows
                // a toast for the same state.
                if (mCourseMsg.isUnable()) {
                    return;
                }
                // Any tap on sign-up cancels the popup scheduled after returning from the outline.
                endBackFromOutlineTimer();
                buryClickSignUp();
                if (isInterrupt()) {
                    return;
                }
                // An exam path sends the user to the exam browser page for a result. Otherwise the
                // pre-check runs with the group id in group mode and with -1 otherwise.
                String examPath = mCourseMsg.getExamPath();
                if (!TextUtils.isEmpty(examPath)) {
                    Bundle bundle = new Bundle();
                    bundle.putString("url", examPath);
                    bundle.putBoolean("isToken", true);
                    bundle.putString("whichActivity", "courseOnlineExam");
                    EvriRexRouter.startModuleForResult(getActivity(), "/module/Browser", null, REQUEST_CODE, bundle);
                } else {
                    // The group id is used only in group mode. Any other case passes -1, which
                    // onSignUpClick and the pre-check dialog treat as the normal order path.
                    boolean isGroup = mBottomMsg != null && mBottomMsg.getBtnTitleInfo() != null && mBottomMsg.getBtnTitleInfo().isGroup();
                    preSignUpCheck(isGroup ? mCourseMsg.getGroupId() : -1);
                }
            }
        });
    }

    /**
     * Cancels the post-outline popup only if one is pending, and clears the flag so
     * onActivityResult can schedule one again.
     */
    private void endBackFromOutlineTimer() {
        if (isBackFromOutlineTiming) {
            courseDetailHandler.removeCallbacks(showForRunnable);
            isBackFromOutlineTiming = false;
        }
    }

    /**
     * 筛选弹窗未展示时先展示筛选弹窗，有筛选提示时给出提示
     */
    private boolean isInterrupt() {
        // Returning true stops the calling click handler. Because showFilterWindow sets
        // isFilterShowing even when there are no filter options, a second click can pass this gate
        // on a page without options.
        if (!isFilterShowing) {
            showFilterWindow();
            return true;
        }
        // filterTipStr comes from the latest filter response, so the toast keeps showing until a
        // response arrives with an empty toast field.
        if (!TextUtils.isEmpty(filterTipStr)) {
            XesToastUtils.showToast(filterTipStr);
            return true;
        }
        return false;
    }

    /**
     * Lets other parts of the page open the same filter popup through a posted event. Delivery
     * happens on the main thread.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onShowFilter(SuYangSelectCourseEvent event) {
        if (event == null) {
            return;
        }
        showFilterWindow();
    }

    /**
     * On this event the filter data is fetched again only when the button module reports a
     * not-yet-fetched state.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onUpdateBtn(SuYangUpdateBtnEvent event) {
        if (event == null) {
            return;
        }
        refreshBottomBtnTxt();
    }

    /**
     * Also called after each pre-check. A new filter response can then change the bottom buttons,
     * since the first response has already passed by this point.
     */
    private void refreshBottomBtnTxt() {
        if (filterBean != null && filterBean.getButtonModule() != null && filterBean.getButtonModule().isHasNotGet()) {
            getFilterData(proId, filterMap);
        }
    }

    /**
     * Fetches the preview for a plan id and opens the standalone player with the returned URL. The
     * courseId field, set by the filter response, is passed along.
     */
    private void requestPreview(String id) {
        courseDetailBll.getSuYangPreview(id, new AbstractBusinessDataCallBack() {
            @Override
            public void onDataSucess(Object... objects) {
                SuYangPreviewBean bean = (SuYangPreviewBean) objects[0];
                AppAloneVideoActivity.openPlayerFromCourseDetail(mContext, bean.getUrl(), true, "免费试听", "", courseId);
            }
        });
    }

    /**
     * Preview requests arrive as events carrying a plan id, and requestPreview handles each one on
     * the main thread.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onPreview(SuYangPreviewEvent event) {
        if (event == null) {
            return;
        }
        requestPreview(event.planId);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onGuideView(GuidViewEvent event) {
        if (event == null) {
            return;
        }
        View view = event.view;
        int[] f = event.location;
        if (view == null || f == null) {
            return;
        }
    }

    /**
     * The title is set even when the popup then returns early, so the next opening shows the
     * current course title.
     */
    private void showFilterWindow() {
        if (mCourseMsg != null && !TextUtils.isEmpty(mCourseMsg.getCourseTitle())) {
            filterView.setTitle(mCourseMsg.getCourseTitle());
        }
        // Marked as showing before the empty check. A page with no filter options still passes
        // isInterrupt on the next click.
        isFilterShowing = true;
        if (filterBean == null || filterBean.getSiftModule() == null || filterBean.getSiftModule().size() == 0) {
            return;
        }
        RelativeLayout.LayoutParams layoutParams =
                new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        // The popup is placed above the bottom bar by offsetting it by minus the bar's height, and
        // setFocus(false) is applied to it.
        mPopup =
                new BlurPopupWindow.Builder(mContext, (Activity) mContext).setShowAtLocationType(1, -mRlBottom.getHeight()).setLayoutParams(layoutParams).setFocus(false).setContentView(filterView);
        // show() returns the window; mPopup keeps the Builder, which dismisses it and holds the listener.
        mPopup.show(mRlBottom);
        // The listener is attached after show(), so any dismissal after this point runs the popup
        // check.
        mPopup.setOnPopupDismissListener(new BlurPopupWindow.OnPopupDismissListener() {
            @Override
            public void onDismiss() {
                isFilterShowing = false;
                int num = 0;
                try {
                    // num is the selection count required before the popup appears. A missing or
                    // non-numeric config leaves it at 0, so any number of selections is enough.
                    num = Integer.parseInt(popupConfig.getNum());
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // Dismissal shows the "for you" popup only if the user selected at least num
                // filters and the dismissal did not come from a successful cart add. For example,
                // with num "2" and one selection, nothing is shown.
                if (!isClickCartDismiss && isPopEnable()) {
                    if (filterMap.keySet().size() >= num)
                        showForYouPop();
                }
                // Reset after every dismissal, so only the dismissal caused by the cart add is
                // skipped.
                isClickCartDismiss = false;
            }
        });

        buryShowFilter();
    }

    /**
     * A value of 1 makes the first layout after fillData scroll to the outline. Set it before the
     * entity is applied.
     */
    public void setDestination(int destination) {
        this.destination = destination;
    }

    public void setOnOrientationListener(SuYangDetailMallActivity.OnVideoOrientation onOrientationListener) {
        this.onOrientationListener = onOrientationListener;
    }

    /**
     * 点击标题，滚动制定模块
     */
    public void scrollToView(int titleType) {
        // Finds the first section of each known template id and scrolls the chosen one to just
        // under the header bars. After 200 ms it tells the activity which title tab to highlight.
        // A type whose section is missing does nothing.
        if (XesEmptyUtils.isEmpty(mDataList) || courseDetailHandler == null) {
            return;
        }
        //获取数据的size
        int dataSize = mDataList.size();
        //各个模块的位置
        int outlineIndex = -1;
        int scheduleIndex = -1;
        int introIndex = -1;
        int teacherIndex = -1;
        int commentIndex = -1;
        int couponIndex = -1;
        // Only the first occurrence of each template id is kept, because each index is set only
        // while it is still -1.
        for (int j = 0; j < dataSize; j++) {
            TemplateEntity entity = mDataList.get(j);
            int templateId = entity.getTemplateId();
            if (templateId == 10806) {
                if (outlineIndex == -1) {
                    outlineIndex = j;
                }
            } else if (templateId == 10805) {
                if (scheduleIndex == -1) {
                    scheduleIndex = j;
                }
            } else if (templateId == 10803) {
                if (introIndex == -1) {
                    //课程详情recycleView 找位置
                    introIndex = j;
                }
            } else if (templateId == 10807) {
                if (teacherIndex == -1) {
                    teacherIndex = j;
                }
            } else if (templateId == 10808) {
                if (commentIndex == -1) {
                    commentIndex = j;
                }
            } else if (templateId == 10812) {
                if (couponIndex == -1) {
                    couponIndex = j;
                }
            }
        }
        // The offset leaves room for the fixed bars, minus 5 dp. For example, with a banner at
        // density 3 and a 72 px status bar: 132 + 132 + 72 - 15 = 321 px.
        int dis = 0;
        if (mCourseDetailMallEntity.isHaveBanner()) {
            dis = titleHeight + tabHeight + statusBarHeight;
        } else {
            dis = titleHeight + statusBarHeight;
        }
        //新增作为一个误差值
        dis = dis - XesDensityUtils.dp2px(5);

        if (titleType == 3) {
            if (introIndex >= 0) {
                ((LinearLayoutManagerWithSmoothScroller) mRecyclerView.getLayoutManager()).scrollToPositionWithOffset(0, 0);
                // The delay lets the jump settle before the title tab is switched. Types 3, 4, 6
                // and 7 switch only if another tab is current.
                courseDetailHandler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (mDetailActivity.getCurrentTitleType() != 3) {
                            mDetailActivity.initTitleType(3, true);
                        }

                    }
                }, 200);

            }
        } else if (titleType == 7) {
            if (scheduleIndex >= 0) {
                ((LinearLayoutManagerWithSmoothScroller) mRecyclerView.getLayoutManager()).scrollToPositionWithOffset(scheduleIndex, dis);
                courseDetailHandler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (mDetailActivity.getCurrentTitleType() != 7) {
                            mDetailActivity.initTitleType(7, true);
                        }
                    }
                }, 200);

            }
        } else if (titleType == 6) {
            if (teacherIndex >= 0) {
                ((LinearLayoutManagerWithSmoothScroller) mRecyclerView.getLayoutManager()).scrollToPositionWithOffset(teacherIndex, dis);
                courseDetailHandler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (mDetailActivity.getCurrentTitleType() != 6) {
                            mDetailActivity.initTitleType(6, true);
                        }
                    }
                }, 200);
            }
        } else if (titleType == 5) {
            if (commentIndex >= 0) {
                // The flag is held for the 200 ms window and cleared by the posted runnable. Type
                // 5 always reinitialises its tab, even if it is already current.
                isSpecifyScrolling = true;
                ((LinearLayoutManagerWithSmoothScroller) mRecyclerView.getLayoutManager()).scrollToPositionWithOffset(commentIndex, dis);
                courseDetailHandler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        mDetailActivity.initTitleType(5, true);
                        isSpecifyScrolling = false;
                    }
                }, 200);

            }
        } else if (titleType == 4) {
            if (outlineIndex >= 0) {
                ((LinearLayoutManagerWithSmoothScroller) mRecyclerView.getLayoutManager()).scrollToPositionWithOffset(outlineIndex, dis);
                courseDetailHandler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (mDetailActivity.getCurrentTitleType() != 4) {
                            Log.i("FragmentDemoTest", "大纲");
                            mDetailActivity.initTitleType(4, true);
                        }
                    }
                }, 200);

            }
        } else if (titleType == 8) {
            // Type 8 also switches its tab unconditionally after the delay, like type 5.
            if (couponIndex >= 0) {
                ((LinearLayoutManagerWithSmoothScroller) mRecyclerView.getLayoutManager()).scrollToPositionWithOffset(couponIndex, dis);
                courseDetailHandler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        mDetailActivity.initTitleType(8, true);
                    }
                }, 200);

            }
        }
    }


    /**
     * Makes smoothScrollToPosition snap the target to the top. It also estimates the vertical
     * scroll offset from heights recorded after each layout.
     */
    public static class LinearLayoutManagerWithSmoothScroller extends LinearLayoutManager {
        /**
         * Maps a child index, as attached at the last layout, to that child's height in pixels. It
         * is overwritten after every completed layout.
         */
        private Map<Integer, Integer> heightMap = new HashMap<>();

        public LinearLayoutManagerWithSmoothScroller(Context context) {
            super(context);
        }

        /**
         * A smooth scroller that takes its direction from the enclosing manager and ends with the
         * target's top aligned to the list's top.
         */
        private class TopSnappedSmoothScroller extends LinearSmoothScroller {
            public TopSnappedSmoothScroller(Context context) {
                super(context);
            }

            @Override
            public PointF computeScrollVectorForPosition(int targetPosition) {
                return LinearLayoutManagerWithSmoothScroller.this.computeScrollVectorForPosition(targetPosition);
            }

            @Override
            protected int getVerticalSnapPreference() {
                return SNAP_TO_START;
            }
        }

        /**
         * After each layout, the height of every attached child is stored under its child index.
         * Entries for indexes beyond the current child count stay from earlier layouts.
         */
        @Override
        public void onLayoutCompleted(RecyclerView.State state) {
            super.onLayoutCompleted(state);
            //onLayoutCompleted在onLayoutChildren之后调用
            int count = getChildCount();
            for (int i = 0; i < count; i++) {
                View child = getChildAt(i);
                heightMap.put(i, child.getHeight());
            }
        }

        /**
         * Offset equals how far the first visible item has moved above the top, plus the stored
         * heights for keys below its position. For example, first visible position 2 at y = -30
         * with heights 100 and 120 gives 30 + 220 = 250. Any exception gives 0.
         */
        @Override
        public int computeVerticalScrollOffset(RecyclerView.State state) {
            //第一个可见view的位置

            if (getChildCount() == 0) {
                return 0;
            }
            try {
                int firstPosition = findFirstVisibleItemPosition();
                View viewAtPosition = findViewByPosition(firstPosition);
                int offset = -(int) viewAtPosition.getY();
                for (int i = 0; i < firstPosition; i++) {
                    offset += heightMap.get(i) == null ? 0 : heightMap.get(i);
                }
                return offset;
            } catch (Exception e) {
                return 0;
            }
        }

        /**
         * Replaces the default smooth scroll, so every smoothScrollToPosition call on this list
         * lands with the item at the top.
         */
        @Override
        public void smoothScrollToPosition(RecyclerView recyclerView,
                                           RecyclerView.State state, int position) {
            TopSnappedSmoothScroller smoothScroller =
                    new TopSnappedSmoothScroller(recyclerView.getContext());
            smoothScroller.setTargetPosition(position);
            startSmoothScroll(smoothScroller);
        }

        @Override
        public boolean canScrollVertically() {
            return super.canScrollVertically();
        }
    }


    /**
     * Hiding the container also drops any pending SHOW_FEED_BACK_HINT message, so the hint cannot
     * expand while it is hidden.
     */
    public void setFeedbackAndSetupVisibility(boolean isVisibility) {
        if (isVisibility) {
            mRlFeedbackAndSetupContainer.setVisibility(View.VISIBLE);
            buryShowSetup();
        } else {
            if (courseDetailHandler != null) {
                courseDetailHandler.removeMessages(SHOW_FEED_BACK_HINT);
            }
            mRlFeedbackAndSetupContainer.setVisibility(View.GONE);
        }
    }

    /**
     * Allows the feedback hint to expand on the first three opens of each day. The first open
     * writes 1, and later opens read the count, add one and test the result. The second open gives
     * 2 and the fourth gives 4, which no longer expands.
     */
    private void isExpandFeedBack() {
        String lastShowDay = mShareDataManager.getString(LAST_SHOW_FEED_BACK_DAY, "", 2);
        // The day key includes the date, so each day counts under a fresh preference key. The
        // previous day's key is deleted when the day changes.
        String currentDayKey = "CourseDetail/" + new SimpleDateFormat("yyyy/MM/dd").format(new Date(System.currentTimeMillis()));
        if (currentDayKey.equals(lastShowDay)) {
            //当天
            int showTimes = mShareDataManager.getInt(currentDayKey, 1, 2);
            showTimes += 1;
            mShareDataManager.put(currentDayKey, showTimes, 2);
            setIsFeedBackExpand(showTimes <= 3);
        } else {
            //新的一天
            mShareDataManager.put(LAST_SHOW_FEED_BACK_DAY, currentDayKey, 2);
            // A new day stores the new key and starts the count at 1, then removes yesterday's
            // counter so at most one day's entry remains.
            mShareDataManager.put(currentDayKey, 1, 2);
            if (!TextUtils.isEmpty(lastShowDay)) {
                mShareDataManager.remove(2, lastShowDay);
            }
            setIsFeedBackExpand(true);
        }
    }

    /**
     * Counts opens per day: the first open of a day gives 1 and each later open adds one. fillData
     * compares the result with the service tip's showNum.
     */
    private void getOpenPageTime() {
        String lastOpenDay = mShareDataManager.getString(LAST_OPEN_PAGE_DAY, "", 2);

        String currentDayKey = "CourseDetailOPT/" + new SimpleDateFormat("yyyy/MM/dd").format(new Date(System.currentTimeMillis()));
        if (currentDayKey.equals(lastOpenDay)) {
            //当天
            int openPageTimes = mShareDataManager.getInt(currentDayKey, 0, 2);
            // The incremented value is both kept in memory and saved, so the current open is
            // already included when fillData reads it.
            openPageTimes += 1;
            this.mOpenPageTimes = openPageTimes;
            mShareDataManager.put(currentDayKey, openPageTimes, 2);
        } else {
            //新的一天
            mOpenPageTimes = 1;
            // Starting a new day resets the stored count to 1 and deletes the previous day's
            // counter key.
            mShareDataManager.put(LAST_OPEN_PAGE_DAY, currentDayKey, 2);
            mShareDataManager.put(currentDayKey, 1, 2);
            if (!TextUtils.isEmpty(lastOpenDay)) {
                mShareDataManager.remove(2, lastOpenDay);
            }
        }
    }

    /**
     * Only reads today's count of service-tip shows. fillData adds one and saves it through
     * mServiceTipScoreKey when it actually shows the tip.
     */
    private void getShowInstructTipsTime() {
        String lastOpenDay = mShareDataManager.getString(LAST_SHOW_SERVICE_TIP_DAY, "", 2);

        String currentDayKey = "CourseDetailSIT/" + new SimpleDateFormat("yyyy/MM/dd").format(new Date(System.currentTimeMillis()));
        // fillData saves its incremented show count under this key, so the count stays tied to
        // today's entry.
        mServiceTipScoreKey = currentDayKey;
        if (currentDayKey.equals(lastOpenDay)) {
            //当天
            int serviceInstructTimes = mShareDataManager.getInt(currentDayKey, 0, 2);
            this.mShowServiceTipTimes = serviceInstructTimes;
        } else {
            //新的一天
            mShowServiceTipTimes = 0;
            mShareDataManager.put(LAST_SHOW_SERVICE_TIP_DAY, currentDayKey, 2);
            mShareDataManager.put(currentDayKey, 0, 2);
            if (!TextUtils.isEmpty(lastOpenDay)) {
                mShareDataManager.remove(2, lastOpenDay);
            }
        }
    }

    /**
     * mBottomMsg must be set before this runs, because it is read without a null check. Without a
     * tip title, both the hint and its row are hidden.
     */
    private void setNoSignRight() {
        if (tvNoSignRightTip == null) return;
        CourseDetailBottomMsg.BottomTipInfo tipInfo = mBottomMsg.getBottomTipInfo();
        if (tipInfo == null || TextUtils.isEmpty(tipInfo.getTitle())) {
            tvNoSignRightTip.setVisibility(View.GONE);
            llNoSignRightLayout.setVisibility(View.GONE);
        } else {
            tvNoSignRightTip.setText(tipInfo.getTitle());
            if (!TextUtils.isEmpty(tipInfo.getJumpBtnTitle())) {
                // The jump button shows the configured title followed by " >". Without a title the
                // button is hidden.
                tvNoSignSelectCourse.setText(tipInfo.getJumpBtnTitle() + " >");
            } else {
                tvNoSignSelectCourse.setVisibility(View.GONE);
            }
            tvNoSignRightTip.setVisibility(View.VISIBLE);
            llNoSignRightLayout.setVisibility(View.VISIBLE);
        }
    }

    /**
     * 展开FeedBack提示
     */
    private void showFeedBackHint() {
        // Runs at most once per page, because the flag is cleared before the animation starts.
        // showServiceTip also clears it, so once the service tip has shown, this hint no longer
        // expands.
        if (!isFeedBackExpand) {
            return;
        }
        final String content = mBottomMsg.getSurveyInfo().getTitle();
        if (TextUtils.isEmpty(content)) {
            return;
        }
        // For example, a 5-character title gives 5 × 13 + 20 = 85 dp, converted to pixels.
        int feedBackHintWidth = XesDensityUtils.dp2px(content.length() * 13 + 20);//content.length() * 13为文字宽度，20dp为左右margin
        ObjectAnimator animator = ObjectAnimator.ofInt(mTvFeedBack, "width", feedBackHintWidth);
        animator.setDuration(500);
        animator.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {

            }

            @Override
            public void onAnimationEnd(Animator animation) {
                // Text and the arrow icon appear only after the width animation ends. The hint
                // then collapses 4 s later through HIDE_FEED_BACK_HINT.
                mTvFeedBack.setText(content);
                mTvFeedBack.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_xesmall_course_detail_feedback_arrow, 0);
                if (courseDetailHandler != null) {
                    courseDetailHandler.sendEmptyMessageDelayed(HIDE_FEED_BACK_HINT, 4 * 1000);
                }
            }

            @Override
            public void onAnimationCancel(Animator animation) {
                // A cancelled expansion drops the pending collapse message. Without that, the hint
                // would collapse after an expansion that never finished.
                if (courseDetailHandler != null) {
                    courseDetailHandler.removeMessages(HIDE_FEED_BACK_HINT);
                }
            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }
        });

        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) mTvFeedBack.getLayoutParams();
        layoutParams.leftMargin = XesDensityUtils.dp2px(4);
        layoutParams.rightMargin = XesDensityUtils.dp2px(12);
        mTvFeedBack.setLayoutParams(layoutParams);
        // Cleared before start, so the hint cannot start again while this one is running.
        setIsFeedBackExpand(false);
        animator.start();
    }

    /**
     * Fades the service tip in over 500 ms and queues its fade-out 3 s after the animation ends or
     * is cancelled. It also stops the feedback hint from expanding later.
     */
    private void showServiceTip() {
        setIsFeedBackExpand(false);
        ObjectAnimator animator = ObjectAnimator.ofFloat(mLlServiceTipsContainer, "alpha", 0.0f, 0.2f, 0.4f, 0.6f, 0.8f, 1.0f);
        animator.setDuration(500);
        animator.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                if (courseDetailHandler != null) {
                    courseDetailHandler.sendEmptyMessageDelayed(HIDE_SERVICE_INSTRUCT_TIP, 3 * 1000);
                }
            }

            @Override
            public void onAnimationCancel(Animator animation) {
                if (courseDetailHandler != null) {
                    courseDetailHandler.sendEmptyMessageDelayed(HIDE_SERVICE_INSTRUCT_TIP, 3 * 1000);
                }
            }

            @Override
            public void onAnimationRepeat(Animator animation) {
            }
        });
        animator.start();
        buryShowServiceTip();
    }

    /**
     * Fades the tip out over 500 ms and then sets it to GONE. A cancelled fade also ends in GONE,
     * so the tip never stays half visible.
     */
    private void hideServiceTip() {
        ObjectAnimator animator = ObjectAnimator.ofFloat(mLlServiceTipsContainer, "alpha", 1.0f, 0.8f, 0.6f, 0.4f, 0.2f, 0.0f);
        animator.setDuration(500);
        animator.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                if (mLlServiceTipsContainer != null) {
                    mLlServiceTipsContainer.setVisibility(View.GONE);
                }
            }

            @Override
            public void onAnimationCancel(Animator animation) {
                if (mLlServiceTipsContainer != null) {
                    mLlServiceTipsContainer.setVisibility(View.GONE);
                }
            }

            @Override
            public void onAnimationRepeat(Animator animation) {
            }
        });
        animator.start();
    }

    /**
     * Opens the service sheet. A tap on any entry clears the service dot for good, and an entry of
     * type 1 also notifies the server through checkForYou.
     */
    private void showBottomServiceDialog(List<CourseDetailBottomMsg.ServiceInfo> serviceInfoList, Map<String, Object> outPublicBuryParam, int hot) {
        SuYangDetailBottomServicePager serviceBottomCourseDetailBottomPager = new
                SuYangDetailBottomServicePager(getContext(), hot,
                (title, type) -> {
                    stopShowDot();
                    showServiceDot(false);
                    buryClickServiceDialog(title);
                    if (type == 1) {
                        courseDetailBll.checkForYou(proId);
                    }
                });
        serviceBottomCourseDetailBottomPager.setDataAndShow(serviceInfoList, hot, outPublicBuryParam);
    }

    /**
     * The dialog gets a copy of the bury parameters plus the promotion id and a from_type label.
     * The label is based on whether origin is DIALOG_ORIGIN_ADD_CART.
     */
    private void showNewRegisterDialog(List<CourseDialogEntity.PopInfoEntity> popInfo,
                                       Map<String, Object> outPublicBuryParam, int origin, int grouponType) {
        CourseDetailNewRegisterPager newRegisterPager = new CourseDetailNewRegisterPager(getContext(), origin);
        Map<String, Object> buryParams = new HashMap<>();
        if (!XesEmptyUtils.isEmpty(outPublicBuryParam)) {
            buryParams.putAll(outPublicBuryParam);
        }
        if (mCourseMsg != null) {
            buryParams.put("promotion_id", mCourseMsg.getPromotionId());
        }
        buryParams.put("from_type", origin == 1 ? "加入购物车" : "立即报名");
        newRegisterPager.setDataAndShow(popInfo, origin, grouponType, buryParams, registerPagerListener);
    }

    /**
     * A tapped item with a path opens it for a result. Without a path, the action that opened the
     * dialog continues: a cart add, or a sign-up with the group id. Clicks and dismissals are both
     * reported with the item title.
     */
    private final CourseDetailNewRegisterPager.OnItemClickListener registerPagerListener = new CourseDetailNewRegisterPager.OnItemClickListener() {
        @Override
        public void onClick(String title, int origin, String path, int grouponId) {
            if (!TextUtils.isEmpty(path)) {
                SchemeUtils.openSchemeForResult(getActivity(), null, 0, path, REQUEST_CODE);
            } else {
                if (origin == DIALOG_ORIGIN_ADD_CART) {
                    realAddCart();
                } else if (origin == DIALOG_ORIGIN_PAY) {
                    onSignUpClick(grouponId);
                }
            }
            buryClickNewRegisterDialogItem(title, origin);
        }

        @Override
        public void onDismiss(String title, int origin, int type) {
            buryClickNewRegisterDialogItem(title, origin);
        }
    };

    /**
     * Wraps the current page entity in a one-element list, so addShoppingCart builds exactly one
     * cart entry for it.
     */
    private void realAddCart() {
        List<CourseDetailMallEntity> payCourseList = new ArrayList<>();
        payCourseList.add(mCourseDetailMallEntity);
        addShoppingCart(payCourseList);
    }

    /**
     * 添加课程到购物车
     */
    private void addShoppingCart(List<CourseDetailMallEntity> payCourseList) {
        // Builds at most two cart entries, one for each of the first two entities. Both take their
        // product and class ids from mCourseMsg, so they carry the filtered course. Nothing is
        // sent without mCourseMsg.
        if (payCourseList == null || payCourseList.size() == 0) return;
        if (shoppingCartMethods == null) {
            shoppingCartMethods = new ShoppingCartMethods(mActivity);
        }
        // The listener is replaced on every call, so only the latest add reacts to the result. A
        // failed add does nothing.
        shoppingCartMethods.setAddShoppingCartListener(new ShoppingCartMethods.AddShoppingCartListener() {
            @Override
            public void onAddShoppingCart(ShoppingAddCartEntity addCartEntity) {
                // Closing the filter popup from here sets isClickCartDismiss, which stops that
                // dismissal from showing the "for you" popup.
                if (mPopup != null) {
                    mPopup.dismiss();
                    isClickCartDismiss = true;
                }
                XesToastUtils.showToast("加入购物车成功");
                requestShoppingCartCount(false);
                // The flying-badge animation runs only when both the add button text and the cart
                // icon are visible, because it moves from one to the other.
                if (tvAddCartBtn.getVisibility() == View.VISIBLE && ivShoppingCartIcon.getVisibility() == View.VISIBLE) {
                    TextView discountView = new TextView(mContext);
                    discountView.setText("购");
                    discountView.setTextSize(10);
                    discountView.setGravity(Gravity.CENTER);
                    discountView.setIncludeFontPadding(false);
                    discountView.setTextColor(getResources().getColor(R.color.white));
                    discountView.setBackgroundResource(R.drawable.shape_cart_icon_bg);
                    CartAnimUtils cartAnimUtils = new CartAnimUtils(mContext);
                    cartAnimUtils.addGoodsToCart(discountView, tvAddCartBtn, ivShoppingCartIcon);
                }
            }

            @Override
            public void onAddShoppingCartFail(ShoppingAddCartEntity addCartEntity) {
            }
        });
        List<ShoppingCartParamEntity> shoppingCartParamEntityList = new ArrayList<>();
        String productId = mCourseMsg != null ? mCourseMsg.getCourseId() : "";
        String classId = mCourseMsg != null ? mCourseMsg.getClassId() : "";

        int size = payCourseList.size();
        String promotionType = null, promotionId = null;
        if (size > 0) {
            CourseDetailMallEntity courseDetailMallEntity0 = payCourseList.get(0);
            if (courseDetailMallEntity0 != null) {
                // Promotion id and type are sent only when the first entity's bottom message has
                // promotion info. Otherwise both stay null.
                if (courseDetailMallEntity0.getBottomMsg().getPromotionInfo() != null && mCourseMsg != null) {
                    promotionId = String.valueOf(mCourseMsg.getPromotionId());
                    promotionType = String.valueOf(mCourseMsg.getPromotionType());
                }
                ShoppingCartParamEntity shoppingCartParamEntity0 = new ShoppingCartParamEntity();
                shoppingCartParamEntity0
                        .setProductId(productId)
                        .setClassId(classId)
                        .setPromotionId(promotionId)
                        .setPromotionType(promotionType);
                shoppingCartParamEntityList.add(shoppingCartParamEntity0);
            }
            if (size > 1) {
                CourseDetailMallEntity courseDetailMallEntity1 = payCourseList.get(1);
                if (courseDetailMallEntity1 != null && mCourseMsg != null) {
                    ShoppingCartParamEntity shoppingCartParamEntity1 = new ShoppingCartParamEntity();
                    shoppingCartParamEntity1
                            .setProductId(productId)
                            .setClassId(classId)
                            .setPromotionId(promotionId)
                            .setPromotionType(promotionType);
                    shoppingCartParamEntityList.add(shoppingCartParamEntity1);
                }
            }
        }
        // No entry is built when the first entity is null and no second one exists. The request is
        // then skipped.
        if (shoppingCartParamEntityList.size() == 0) return;
        if (mCourseMsg != null)
            shoppingCartMethods.addShoppingCart(shoppingCartParamEntityList, true, mCourseMsg.getCourseTitle());
    }

    /**
     * 检测是否可以添加购物车
     */
    private void preAddCart() {
        // Asks the server for the cart pre-check dialog, with 1 as the request's fourth argument.
        // A result of type 10 opens the register dialog, and any other result adds to the cart
        // directly.
        courseDetailBll.getSignUpDialog2(mCourseMsg.getCourseId(), mCourseMsg.getClassId(),
                mCourseMsg.getCheckType(), 1, new AbstractBusinessDataCallBack() {
                    @Override
                    public void onDataSucess(Object... objData) {
                        CourseDialogEntity courseDialogEntity = (CourseDialogEntity) objData[0];
                        if (courseDialogEntity.getType() == 10) {
                            showNewRegisterDialog(courseDialogEntity.getPopInfo(),
                                    mCourseDetailMallEntity.getOutPublicBuryParam(), DIALOG_ORIGIN_ADD_CART, -1);
                        } else {
                            realAddCart();
                        }
                        // Runs after either path, so the filter data is fetched again when the
                        // button module reports a not-yet-fetched state.
                        refreshBottomBtnTxt();
                    }

                    @Override
                    public void onDataFail(int errStatus, String failMsg) {
                        super.onDataFail(errStatus, failMsg);
                        // An empty failure message falls back to a default retry message before
                        // the toast.
                        if (TextUtils.isEmpty(failMsg)) {
                            failMsg = "服务开小差啦，再试一次~";
                        }
                        XesToastUtils.showToast(mActivity, failMsg);
                    }
                });
    }

    /**
     * A cart helper is created when missing, because onResume can call this before initData has
     * run.
     */
    private void requestShoppingCartCount(boolean type) {
        if (shoppingCartMethods == null) {
            shoppingCartMethods = new ShoppingCartMethods(mContext);
        }
        requestShoppingCartCount(rlShoppingCartLayout, tvShoppingCartCount, ivShoppingCartIcon, type);
    }

    /**
     * 请求购物车数量
     */
    public void requestShoppingCartCount(final View rlShoppingCart, final TextView tvShoppingCartCount,
                                         final ImageView ivShoppingCartIcon, boolean type) {
        // Passing true hides the cart entry until the count response decides its visibility.
        // onResume and the add-success path pass false and keep it as it is.
        if (type) {
            rlShoppingCart.setVisibility(View.GONE);
        }
        shoppingCartMethods.setOnShoppingCartNumListener(new ShoppingCartMethods.OnShoppingCartNumListener() {
            @Override
            public void onShoppingCartNum(ShoppingCartNumEntity shoppingCartNumEntity) {
                if (shoppingCartNumEntity == null) {
                    return;
                }
                // The server decides whether the cart is shown. A count that is empty or "0" shows
                // the cart without a badge.
                if (shoppingCartNumEntity.getShowCart() == 1) {
                    rlShoppingCart.setVisibility(View.VISIBLE);
                    String num = shoppingCartNumEntity.getNum();
                    if (TextUtils.isEmpty(num) || "0".equals(num)) {
                        tvShoppingCartCount.setVisibility(View.GONE);
                    } else {
                        tvShoppingCartCount.setText(num);
                        tvShoppingCartCount.setVisibility(View.VISIBLE);
                    }
                    ImageLoader.with(mContext)
                            .load(shoppingCartNumEntity.getCartIcon())
                            .placeHolder(R.drawable.icon_mall_suyang_cart)
                            .error(R.drawable.icon_mall_suyang_cart)
                            .into(ivShoppingCartIcon);
                    buryShowShoppingCart();
                } else {
                    rlShoppingCart.setVisibility(View.GONE);
                }
            }
        });
        // The count is requested only for logged-in users. For others the entry keeps its current
        // visibility and badge.
        if (AppBll.getInstance().isAlreadyLogin()) {
            shoppingCartMethods.getCartCount();
        }
        // The click listener is set on every request. Opening the cart list goes through the login
        // check and passes from = "1".
        rlShoppingCart.setOnClickListener(new LoginClickListener() {
            @Override
            public void onLoginClick(View v) {
                super.onLoginClick(v);
                Bundle bundle = new Bundle();
                bundle.putString("from", "1");
                EvriRexRouter.startModule(mContext, "/mall/shoppingCartList/xrsmodule", bundle);
                buryClickShoppingCart();
            }
        });
    }

    /**
     * Uses the courseId and classId fields from the filter response, not mCourseMsg. The server's
     * answer decides between a confirm dialog, the discount page, the register dialog, a scheme
     * jump or a direct sign-up, tested in that order.
     */
    private void preSignUpCheck(int grouponId) {
        courseDetailBll.getSignUpDialog2(courseId, classId,
                mCourseMsg.getCheckType(), 2, new AbstractBusinessDataCallBack() {
                    @Override
                    public void onDataSucess(Object... objData) {
                        final CourseDialogEntity courseDialogEntity = (CourseDialogEntity) objData[0];
                        // Any open filter popup is closed first, so it does not cover the dialog
                        // or the page that follows.
                        if (mPopup != null) {
                            mPopup.dismiss();
                        }
                        // A confirm dialog takes priority over the type checks below. Its confirm
                        // button routes by order state, and for a renew course its cancel button
                        // still signs up.
                        if (courseDialogEntity.isShowDialog()) {
                            final ConfirmAlertDialog signUpPreCheckDialog = new
                                    ConfirmAlertDialog(mActivity, mActivity.getApplication(), false, 2);
                            String verifyShowText = courseDialogEntity.getDescription();
                            signUpPreCheckDialog.setVerifyShowText(TextUtils.isEmpty(verifyShowText) ? "确定" : verifyShowText);
                            // For renew courses the cancel button gets its own label, and its
                            // listener below signs up instead of only closing.
                            if (courseDialogEntity.isRenewCourse()) {
                                signUpPreCheckDialog.setCancelShowText("报名此课");
                            }
                            signUpPreCheckDialog.initInfo(courseDialogEntity.getTitle(), courseDialogEntity.getContent());
                            signUpPreCheckDialog.setVerifyBtnListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    signUpPreCheckDialog.cancelDialog();
                                    // Paying the rest of a pre-sale goes to order confirmation:
                                    // the group variant when a group id is positive, otherwise the
                                    // builder with the pre-sale order number.
                                    if (courseDialogEntity.isPreSalePayTailPrice()) {
                                        if (grouponId > 0) {
                                            OrderConfirmActivity.openGroupOnOrderConfirmActivity(getActivity(),
                                                    getRequestOrderCourseIds(mCourseMsg), 100, grouponId,
                                                    "", -1, "coursedetail");
                                        } else {
                                            JSONObject object = new OrderConfirmActivity.Builder()
                                                    .setCourseIds(getRequestOrderCourseIds(mCourseMsg))
                                                    .setProductType("100")
                                                    .setPresaleOrderNum(courseDialogEntity.getPreSaleOrderNum())
                                                    .setWhereFrom("coursedetail")
                                                    .setSource("75")
                                                    .setCourseType(getBizType())
                                                    .build();
                                            OrderConfirmActivity.start(getActivity(), object);
                                        }
                                    } else if (courseDialogEntity.isHavenBought() || courseDialogEntity.isRenewCourse()) {
                                        // Already bought or renew courses send the user to the
                                        // home study tab instead of ordering again.
                                        MainEnter.gotoHomeStudyTab(mActivity);
                                    } else if (courseDialogEntity.isPreSalePaidEarnest()) {
                                        OrderListActivity.intentTo(mActivity);
                                    } else if (courseDialogEntity.canNotBuy()) {
                                        if (!TextUtils.isEmpty(courseDialogEntity.getJump())) {
                                            SchemeUtils.openScheme(getActivity(), courseDialogEntity.getJump());
                                        }
                                    }
                                }
                            });
                            signUpPreCheckDialog.setCancelBtnListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    signUpPreCheckDialog.cancelDialog();
                                    if (courseDialogEntity.isRenewCourse()) {
                                        onSignUpClick(grouponId);
                                    }
                                }
                            });
                            signUpPreCheckDialog.showDialog();
                        } else if (courseDialogEntity.getType() == 8) {
                            // Type 8 opens the discount recommendation page with the same course
                            // ids and type used for an order.
                            try {
                                JSONObject object = new JSONObject();
                                object.put("courseIds", getRequestOrderCourseIds(mCourseMsg));
                                object.put("productType", "100");
                                object.put("whereFrom", "coursedetail");
                                object.put("courseType", getBizType());
                                object.put("courseId", mCourseMsg.getCourseId());
                                RecommendDiscountActivity.start(mContext, object);
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        } else if (courseDialogEntity.getType() == 10 && mCourseMsg != null && mCourseMsg.isSignUpNow()) {
                            // The register dialog is used only for type 10 while sign-up is open.
                            // A type 10 result without sign-up open falls through to
                            // onSignUpClick.
                            showNewRegisterDialog(courseDialogEntity.getPopInfo(),
                                    mCourseDetailMallEntity.getOutPublicBuryParam(), DIALOG_ORIGIN_PAY, grouponId);
                        } else if (courseDialogEntity.getType() == 11) {
                            SchemeUtils.openScheme(getActivity(), courseDialogEntity.getJump());
                        } else {
                            // Any other result goes straight to onSignUpClick. That method still
                            // shows a toast for courses that cannot be bought.
                            onSignUpClick(grouponId);
                        }
                        // Runs for every successful answer, after the chosen action has started,
                        // so the button texts can follow server-side changes.
                        refreshBottomBtnTxt();
                        if (!TextUtils.isEmpty(courseDialogEntity.getToast())) {
                            XesToastUtils.showToastLong(courseDialogEntity.getToast());
                        }
                    }

                    @Override
                    public void onDataFail(int errStatus, String failMsg) {
                        super.onDataFail(errStatus, failMsg);
                        if (TextUtils.isEmpty(failMsg)) {
                            failMsg = "服务开小差啦，再试一次~";
                        }
                        XesToastUtils.showToast(mActivity, failMsg);
                    }
                });
    }

    /**
     * Courses that are unable or not on sale show the bottom tip title, or a default text when
     * there is none. Sign-up or earnest pre-sale opens order confirmation, using the group variant
     * only when grouponId is positive.
     */
    private void onSignUpClick(int grouponId) {
        if (mCourseMsg == null) {
            return;
        }
        // The default text is replaced only by a non-empty bottom tip title, so it is never empty
        // here.
        String rightBtnTitle = "无法支付";
        if (mBottomMsg != null) {
            CourseDetailBottomMsg.BottomTipInfo tipInfo = mBottomMsg.getBottomTipInfo();
            if (tipInfo != null && !TextUtils.isEmpty(tipInfo.getTitle())) {
                rightBtnTitle = mBottomMsg.getBottomTipInfo().getTitle();
            }
        }
        if (mCourseMsg.isUnable()) {
            if (!TextUtils.isEmpty(rightBtnTitle)) {
                XesToastUtils.showToast(getActivity(), rightBtnTitle);
            }
        } else if (mCourseMsg.isSignUpNow() || mCourseMsg.isPreSaleEarnest()) {//立即报名
            if (grouponId > 0) {
                OrderConfirmActivity.openGroupOnOrderConfirmActivity(getActivity(),
                        getRequestOrderCourseIds(mCourseMsg), 100, grouponId,
                        "", -1, "coursedetail");
            } else {
                JSONObject object = new OrderConfirmActivity.Builder()
                        .setCourseIds(getRequestOrderCourseIds(mCourseMsg))
                        .setProductType("100")
                        .setWhereFrom("coursedetail")
                        .setSource("75")
                        .setCourseType(getBizType())
                        .build();
                OrderConfirmActivity.start(getActivity(), object);
            }
        } else {//不可报名，提示文案
            if (!TextUtils.isEmpty(rightBtnTitle)) {
                XesToastUtils.showToast(getActivity(), rightBtnTitle);
            }
        }
    }


    /**
     * Clears the text, icon and margins before shrinking the width to 0 over 250 ms, so nothing is
     * drawn while the width shrinks.
     */
    private void hideFeedBackHint() {
        ObjectAnimator animator = ObjectAnimator.ofInt(mTvFeedBack, "width", 0);
        animator.setDuration(250);
        mTvFeedBack.setText("");
        mTvFeedBack.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) mTvFeedBack.getLayoutParams();
        layoutParams.leftMargin = XesDensityUtils.dp2px(0);
        layoutParams.rightMargin = XesDensityUtils.dp2px(0);
        mTvFeedBack.setLayoutParams(layoutParams);
        animator.start();
    }

    /**
     * Only showFeedBackHint reads this flag. isExpandFeedBack sets it from the daily count, and
     * each show path clears it.
     */
    private void setIsFeedBackExpand(boolean isFeedBackExpand) {
        this.isFeedBackExpand = isFeedBackExpand;
    }

    /**
     * The adapter's start, pause, stop and destroy calls follow the fragment's lifecycle, but only
     * after fillData has created the adapter.
     */
    @Override
    public void onStart() {
        super.onStart();
        if (adapter != null) {
            adapter.onStart();
        }
    }

    /**
     * Pausing marks the fragment inactive, so showForYouPop defers. A playing floating video also
     * receives state 2.
     */
    @Override
    public void onPause() {
        super.onPause();
        isActive = false;
        if (adapter != null) {
            adapter.onPause();
            if (videoStyle == VIDEO_STYLE_FLOAT) {
                if (videoPager != null && videoPager.isPlaying()) {
                    videoPager.dispatchPagerState(2);
                }
            }
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        if (adapter != null) {
            adapter.onStop();
        }
    }

    private boolean mIsLandscape;

    /**
     * Any open filter popup is closed first. For pages with a banner, landscape hides the bottom
     * bar and moves the banner pager into the root at full screen height, and portrait puts it
     * back at index 0 of the banner frame. Any failure is caught and only logged.
     */
    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        if (mPopup != null) {
            mPopup.dismiss();
        }
        try {
            if (mCourseDetailMallEntity != null && mCourseDetailMallEntity.isHaveBanner()) {
                mIsLandscape = (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE);

                mRlBottom.setVisibility(mIsLandscape ? View.GONE : View.VISIBLE);
                if (mIsLandscape) {
                    // 横屏
                    ViewGroup.LayoutParams layoutParams = flBannerMain.getLayoutParams();
                    layoutParams.height = XesScreenUtils.getScreenHeight();
                    flBannerMain.setLayoutParams(layoutParams);
                    // The pager is removed from its parent before being added to the other one,
                    // because Android throws when a view that already has a parent is added
                    // elsewhere.
                    flBannerMain.removeView(vpBannerViewPager);
                    rootMain.addView(vpBannerViewPager);
                } else {
                    // 竖屏
                    ViewGroup.LayoutParams layoutParams = flBannerMain.getLayoutParams();
                    layoutParams.height = getResources().getDimensionPixelSize(R.dimen.dimen_xesmall_course_details_video_height);
                    flBannerMain.setLayoutParams(layoutParams);
                    rootMain.removeView(vpBannerViewPager);
                    flBannerMain.addView(vpBannerViewPager, 0);
                }
                if (onOrientationListener != null) {
                    onOrientationListener.onOrientation(mIsLandscape);
                }
                // The list is reset to the top, and nested scrolling and pager swipes are switched
                // off in landscape so only the full-screen banner reacts.
                mRecyclerView.scrollTo(0, 0);
                mRecyclerView.setNestedScrollingEnabled(!mIsLandscape);
                vpBannerViewPager.setScrollEnable(!mIsLandscape);
                if (videoPager != null)
                    videoPager.setOrientation(mIsLandscape);
            }
        } catch (Exception e) {
            Log.i("CourseDetailMallFragment", "CourseDetailBannerVideo 横竖屏切换失败");
        }
    }

    /**
     * The pad full-screen toggle does the same moves as a rotation, but from the button's flag
     * instead of the configuration. It also toggles the video title bar.
     */
    @Override
    public void onPadFullScreenClick(boolean isLandscape) {
        if (mCourseDetailMallEntity != null && mCourseDetailMallEntity.isHaveBanner()) {
            if (mDetailActivity != null) {
                mDetailActivity.onPadFullScreenClick(isLandscape);
            }
            if (flBannerMain != null && rootMain != null) {
                if (isLandscape) {
                    // 横屏
                    ViewGroup.LayoutParams layoutParams = flBannerMain.getLayoutParams();
                    layoutParams.height = XesScreenUtils.getScreenHeight();
                    flBannerMain.setLayoutParams(layoutParams);
                    // It detaches from both possible parents first, so the add is valid wherever
                    // the pager currently is.
                    flBannerMain.removeView(vpBannerViewPager);
                    rootMain.removeView(vpBannerViewPager);
                    rootMain.addView(vpBannerViewPager);
                } else {
                    // 竖屏
                    ViewGroup.LayoutParams layoutParams = flBannerMain.getLayoutParams();
                    layoutParams.height = getResources().getDimensionPixelSize(R.dimen.dimen_xesmall_course_details_video_height);
                    flBannerMain.setLayoutParams(layoutParams);
                    rootMain.removeView(vpBannerViewPager);
                    flBannerMain.removeView(vpBannerViewPager);
                    flBannerMain.addView(vpBannerViewPager, 0);
                }
            }
            if (mRecyclerView != null) {
                mRecyclerView.scrollTo(0, 0);
                mRecyclerView.setNestedScrollingEnabled(!isLandscape);
            }
            if (vpBannerViewPager != null)
                vpBannerViewPager.setScrollEnable(!isLandscape);
            if (videoPager != null) {
                videoPager.setOrientation(isLandscape);
                videoPager.setVideoViewTitleBarVisibility(isLandscape);
            }
        }
    }

    /**
     * Unregistering here matches the register in onCreateView, so no events are delivered after
     * the view is destroyed.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Every pending message and runnable is cleared and the handler is dropped. Later code that
     * checks for null skips its delayed work, and videoComplete creates a new handler if needed.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        if (adapter != null) {
            adapter.onDestory();
            if (videoStyle == VIDEO_STYLE_FLOAT) {
                if (videoPager != null) {
                    videoPager.dispatchPagerState(3);
                }
            }
        }
        if (courseDetailHandler != null) {
            courseDetailHandler.removeCallbacksAndMessages(null);
            courseDetailHandler = null;
        }
    }


    /**
     * Handler for all of the fragment's delayed UI work. It is built with the no-argument
     * constructor in onCreate and so uses the looper of the thread that created it.
     */
    private class CourseDetailHandler extends Handler {

        public CourseDetailHandler() {
        }

        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case SHOW_FEED_BACK_HINT:
                    showFeedBackHint();
                    break;
                case HIDE_FEED_BACK_HINT:
                    hideFeedBackHint();
                    break;
                case SHOW_SERVICE_INSTRUCT_TIP:
                    showServiceTip();
                    break;
                case HIDE_SERVICE_INSTRUCT_TIP:
                    hideServiceTip();
                    break;
                // Polls once per second while the popup is allowed, and stops polling for good
                // once isPopEnable returns false. For example, with stayDuration 10000 the popup
                // appears on the first check after more than 10 s.
                case STAY_DURATION_TIMER:
                    if (!isPopEnable()) {
                        return;
                    }
                    // Elapsed time is measured from enterTime, set in onCreate. The repeat is
                    // cancelled after the popup shows.
                    if (System.currentTimeMillis() - enterTime > stayDuration) {
                        showForYouPop();
                        courseDetailHandler.removeMessages(STAY_DURATION_TIMER);
                    } else {
                        courseDetailHandler.sendEmptyMessageDelayed(STAY_DURATION_TIMER, 1000);
                    }
                    break;
            }
        }
    }

    /**
     * Each bury helper is skipped when the entity or its public parameters are missing, and
     * reports with the public parameters serialised by GSON. This one first copies them and adds
     * the tapped title.
     */
    private void buryClickServiceDialog(String tilte) {
        if (mCourseDetailMallEntity != null && !XesEmptyUtils.isEmpty(mCourseDetailMallEntity.getOutPublicBuryParam())) {
            Map<String, Object> fBuryParam = new HashMap<>();
            fBuryParam.putAll(mCourseDetailMallEntity.getOutPublicBuryParam());
            fBuryParam.put("title", tilte);
            XrsBury.clickBury4id("click_hD63Js9B", GSONUtil.GsonString(fBuryParam));
        }
    }

    private void buryClickService() {
        if (mCourseDetailMallEntity != null && !XesEmptyUtils.isEmpty(mCourseDetailMallEntity.getOutPublicBuryParam())) {
            XrsBury.clickBury4id("click_7Kwoqa6S",
                    GSONUtil.GsonString(mCourseDetailMallEntity.getOutPublicBuryParam()));
        }
    }

    private void buryShowServiceDialog() {
        if (mCourseDetailMallEntity != null && !XesEmptyUtils.isEmpty(mCourseDetailMallEntity.getOutPublicBuryParam())) {
            XrsBury.showBury4id("show_PUxsxQtl",
                    GSONUtil.GsonString(mCourseDetailMallEntity.getOutPublicBuryParam()));
        }
    }


    private void buryClickForYouPop() {
        if (mCourseDetailMallEntity != null && !XesEmptyUtils.isEmpty(mCourseDetailMallEntity.getOutPublicBuryParam())) {
            XrsBury.clickBury4id("click_MskxlK34",
                    GSONUtil.GsonString(mCourseDetailMallEntity.getOutPublicBuryParam()));
        }
    }


    private void buryShowForYouPop() {
        if (mCourseDetailMallEntity != null && !XesEmptyUtils.isEmpty(mCourseDetailMallEntity.getOutPublicBuryParam())) {
            XrsBury.showBury4id("show_tls5X5dC",
                    GSONUtil.GsonString(mCourseDetailMallEntity.getOutPublicBuryParam()));
        }
    }

    private void buryClickSetup() {
        if (mCourseDetailMallEntity != null && !XesEmptyUtils.isEmpty(mCourseDetailMallEntity.getOutPublicBuryParam())) {
            XrsBury.clickBury4id("click_08_56_017",
                    GSONUtil.GsonString(mCourseDetailMallEntity.getOutPublicBuryParam()));
        }
    }


    private void buryShowSetup() {
        if (mCourseDetailMallEntity != null && !XesEmptyUtils.isEmpty(mCourseDetailMallEntity.getOutPublicBuryParam())) {
            XrsBury.clickBury4id("show_08_56_017",
                    GSONUtil.GsonString(mCourseDetailMallEntity.getOutPublicBuryParam()));
        }
    }

    /**
     * Called at the end of fillData, so it reports once per data application.
     */
    public void BuryShowSignUp() {
        if (mCourseDetailMallEntity != null && !XesEmptyUtils.isEmpty(mCourseDetailMallEntity.getOutPublicBuryParam())) {
            XrsBury.showBury4id(mContext.getResources().getString(R.string.show_fzO3lyUn),
                    GSONUtil.GsonString(mCourseDetailMallEntity.getOutPublicBuryParam()));
        }
    }


    private void buryShowFilter() {
        if (mCourseDetailMallEntity != null && !XesEmptyUtils.isEmpty(mCourseDetailMallEntity.getOutPublicBuryParam())) {
            XrsBury.showBury4id(mContext.getResources().getString(R.string.show_YGV0RzKO),
                    GSONUtil.GsonString(mCourseDetailMallEntity.getOutPublicBuryParam()));
        }
    }

    private void buryShowService() {
        if (mCourseDetailMallEntity != null && !XesEmptyUtils.isEmpty(mCourseDetailMallEntity.getOutPublicBuryParam())) {
            XrsBury.clickBury4id("show_T5LNbkAP",
                    GSONUtil.GsonString(mCourseDetailMallEntity.getOutPublicBuryParam()));
        }
    }

    private void buryShowServiceTip() {
        if (mCourseDetailMallEntity != null && !XesEmptyUtils.isEmpty(mCourseDetailMallEntity.getOutPublicBuryParam())) {
            XrsBury.clickBury4id("show_08_56_051",
                    GSONUtil.GsonString(mCourseDetailMallEntity.getOutPublicBuryParam()));
        }
    }

    /**
     * Skipped once the fragment is detached. The parameters are copied so the promotion id, the
     * dialog title and from_type do not change the entity's map.
     */
    private void buryClickNewRegisterDialogItem(String title, int origin) {
        if (isDetached() || mCourseDetailMallEntity == null) return;
        Map<String, Object> fBuryParam = new HashMap<>();
        if (!XesEmptyUtils.isEmpty(mCourseDetailMallEntity.getOutPublicBuryParam())) {
            fBuryParam.putAll(mCourseDetailMallEntity.getOutPublicBuryParam());
        }
        if (mCourseMsg != null) {
            fBuryParam.put("promotion_id", mCourseMsg.getPromotionId());
        }
        fBuryParam.put("lianbaotanchuang", title);
        fBuryParam.put("from_type", origin == 1 ? "加入购物车" : "立即报名");
        XrsBury.clickBury4id("click_08_56_019", GSONUtil.GsonString(fBuryParam));
    }

    private void buryShowShoppingCart() {
        if (mCourseDetailMallEntity != null && !XesEmptyUtils.isEmpty(mCourseDetailMallEntity.getOutPublicBuryParam())) {
            XrsBury.clickBury4id("show_r7zV3EK5",
                    GSONUtil.GsonString(mCourseDetailMallEntity.getOutPublicBuryParam()));
        }
    }

    private void buryClickShoppingCart() {
        if (mCourseDetailMallEntity != null && !XesEmptyUtils.isEmpty(mCourseDetailMallEntity.getOutPublicBuryParam())) {
            XrsBury.clickBury4id("click_08_56_055",
                    GSONUtil.GsonString(mCourseDetailMallEntity.getOutPublicBuryParam()));
        }
    }

    private void buryClickAddShoppingCart() {
        if (mCourseDetailMallEntity != null && !XesEmptyUtils.isEmpty(mCourseDetailMallEntity.getOutPublicBuryParam())) {
            Map<String, Object> fBuryParam = new HashMap<>();
            fBuryParam.putAll(mCourseDetailMallEntity.getOutPublicBuryParam());
            XrsBury.clickBury4id(
                    mContext.getResources().getString(R.string.click_ZKpOJAgj), GSONUtil.GsonString(fBuryParam));
        }
    }

    private void buryClickSignUp() {
        if (mCourseDetailMallEntity != null && !XesEmptyUtils.isEmpty(mCourseDetailMallEntity.getOutPublicBuryParam())) {
            Map<String, Object> fBuryParam = new HashMap<>();
            fBuryParam.putAll(mCourseDetailMallEntity.getOutPublicBuryParam());
            XrsBury.clickBury4id(
                    mContext.getResources().getString(R.string.click_tQvdLIKT), GSONUtil.GsonString(fBuryParam));
        }
    }

    private void buryShowAddShoppingCart() {
        if (mCourseDetailMallEntity != null && !XesEmptyUtils.isEmpty(mCourseDetailMallEntity.getOutPublicBuryParam())) {
            Map<String, Object> fBuryParam = new HashMap<>();
            fBuryParam.putAll(mCourseDetailMallEntity.getOutPublicBuryParam());
            XrsBury.showBury4id(
                    mContext.getResources().getString(R.string.show_rEbxPRxy), GSONUtil.GsonString(fBuryParam));
        }
    }

    /**
     * onActivityResult compares requestCode with this value before scheduling the post-outline
     * popup.
     */
    public final static int CODE_JUMP_TO_OUTLINE = 100;

    /**
     * Accepts only whole strings of ASCII digits after trimming. For example, "99" gives true and
     * "12.5" or "¥99" give false. A string of only spaces passes the empty check, trims to "", and
     * is accepted by the pattern.
     */
    public static boolean isNumeric(String str) {
        if (TextUtils.isEmpty(str)) return false;
        str = str.trim();
        Pattern pattern = Pattern.compile("[0-9]*");

        return pattern.matcher(str).matches();
    }

    /**
     * Shows or hides the cart button from the bottom message. In group mode a numeric left title
     * becomes a price with "¥" in front, and in normal mode an empty title falls back to a default
     * label. The subtitle row shows only when non-empty.
     */
    private void showCartAndMessage() {
        if (mBottomMsg == null) return;
        if (!mBottomMsg.isShowShoppingCart()) {
            llAddCartBtnLayout.setVisibility(View.GONE);
        } else {
            llAddCartBtnLayout.setVisibility(View.VISIBLE);
            CourseDetailBottomMsg.BtnTitleInfo btnTitleInfo = mBottomMsg.getBtnTitleInfo();
            String leftTitle = btnTitleInfo != null ? btnTitleInfo.getLeftBtnTitle() : "";
            if (btnTitleInfo != null && btnTitleInfo.isGroup()) {
                if (isNumeric(leftTitle)) {
                    tvAddCartBtn.setText(getPriceSpan(leftTitle));
                } else {
                    tvAddCartBtn.setText(leftTitle);
                }
            } else {
                if (TextUtils.isEmpty(leftTitle)) {
                    leftTitle = "加入购物车";
                }
                tvAddCartBtn.setText(leftTitle);
            }
            String leftSubTitle = btnTitleInfo != null ? btnTitleInfo.getLeftBtnSubTitle() : "";
            if (TextUtils.isEmpty(leftSubTitle)) {
                tvAddCartBtnTips.setVisibility(View.GONE);
            } else {
                tvAddCartBtnTips.setVisibility(View.VISIBLE);
                tvAddCartBtnTips.setText(leftSubTitle);
            }
            buryShowAddShoppingCart();
        }
    }

    /**
     * A disabled right button shows its title alone. An active promotion shows the promotion title
     * with a subtitle and, when configured, "¥" and the sale price. Otherwise the title and
     * subtitle are shown, with prices in group mode.
     */
    private void showSignUpMessage() {
        if (mBottomMsg == null || mBottomMsg.getBtnTitleInfo() == null) return;
        CourseDetailBottomMsg.BtnTitleInfo btnTitleInfo = mBottomMsg.getBtnTitleInfo();
        if (!mBottomMsg.isRightBtnEnable()) {
            vSignupAction.setEnabled(false);
            tvSignupTip.setTextColor(getResources().getColor(R.color.COLOR_FFFFFF));
            tvSignupTip.setText(btnTitleInfo.getRightBtnTitle());
            tvSignupActivityPrice.setVisibility(View.GONE);
        } else {
            vSignupAction.setEnabled(true);
            tvSignupTip.setTextColor(getResources().getColor(R.color.COLOR_FFFFFF));
            CourseDetailBottomMsg.PromotionInfo promotionInfo = mBottomMsg.getPromotionInfo();
            // Example with a price: subtitle "到手价" and sale price 199 give "到手价¥199".
            if (promotionInfo != null && promotionInfo.isInPromotion()) {
                tvSignupTip.setText(promotionInfo.getButtonPromotionTitle());
                StringBuilder activityBuilder = new StringBuilder();
                if (promotionInfo.isButtonPromotionWithPrice()) {
                    activityBuilder.append(promotionInfo.getButtonPromotionSubTitle()).append("¥").append(promotionInfo.getPromotionSalePrice());
                } else {
                    activityBuilder.append(promotionInfo.getButtonPromotionSubTitle());
                }
                tvSignupActivityPrice.setText(activityBuilder.toString());
                tvSignupActivityPrice.setVisibility(View.VISIBLE);
            } else {
                String rightBtnTitle = btnTitleInfo.getRightBtnTitle();
                String rightBtnSubTitle = btnTitleInfo.getRightBtnSubTitle();
                // In group mode the title always gets the "¥" prefix, while the subtitle gets it
                // only when isNumeric accepts it. For example, "59" becomes "¥59".
                if (btnTitleInfo.isGroup()) {
                    mContext.getString(R.string.xesmall_groupon_x_stu_ft);
                    tvSignupTip.setText(getPriceSpan(rightBtnTitle));
                    if (isNumeric(rightBtnSubTitle)) {
                        tvSignupActivityPrice.setText("¥" + rightBtnSubTitle);
                    } else {
                        tvSignupActivityPrice.setText(rightBtnSubTitle);
                    }
                } else {
                    tvSignupTip.setText(rightBtnTitle);
                    tvSignupActivityPrice.setText(rightBtnSubTitle);
                }
                // The price line is visible only when the subtitle is non-empty, whatever text was
                // set above.
                if (!TextUtils.isEmpty(rightBtnSubTitle)) {
                    tvSignupActivityPrice.setTextColor(getResources().getColor(R.color.COLOR_FFFFFF));
                    tvSignupActivityPrice.setVisibility(View.VISIBLE);
                } else {
                    tvSignupActivityPrice.setVisibility(View.GONE);
                }
            }
        }
    }

    /**
     * @param strFromServer 拼团金额，前面加上¥
     */
    private SpannableString getPriceSpan(String strFromServer) {
        // Example: "99" becomes "¥99". The relative-size span with factor 1 covers only the "¥"
        // and keeps its size.
        String priceForShow = "¥" + strFromServer;
        SpannableString spanString = new SpannableString(priceForShow);
        RelativeSizeSpan span = new RelativeSizeSpan(1f);
        spanString.setSpan(span, 0, 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return spanString;
    }


    /**
     * Called after the visibility has been set, because the sign-up background shape depends on
     * whether the cart button is GONE.
     */
    private void setCartAndSignButtonBg() {
        setCartButtonBg();
        setSignButtonBg();
    }

    /**
     * mBottomMsg is read here before the null check below, so it must be set. When color info
     * exists, its gradient replaces the background set first, whether or not the button is
     * enabled.
     */
    private void setSignButtonBg() {
        if (!mBottomMsg.isRightBtnEnable()) {
            vSignupAction.setBackgroundResource(R.drawable.shape_corners_20_d7d8db);
        } else {
            int defaultStartColor = BaseApplication.getContext().getColor(R.color.COLOR_F93834);
            int defaultEndColor = BaseApplication.getContext().getColor(R.color.COLOR_F93834);
            vSignupAction.setBackground(PromotionButtonUtils.getStateDrawable(defaultStartColor, defaultEndColor, PromotionButtonUtils.Corner.ALL, llAddCartBtnLayout.getVisibility() == View.GONE));
        }

        if (mBottomMsg != null && mBottomMsg.getBtnColorInfo() != null) {
            CourseDetailBottomMsg.BtnColorInfo btnColorInfo = mBottomMsg.getBtnColorInfo();
            int defaultStartColor = BaseApplication.getContext().getColor(R.color.COLOR_EB002A);
            int defaultEndColor = BaseApplication.getContext().getColor(R.color.COLOR_EB002A);
            // Only the right color is checked for emptiness. If parsing fails midway, the start
            // color may already have changed while the end color keeps its default.
            if (!TextUtils.isEmpty(btnColorInfo.getSignColorRight())) {
                try {
                    defaultStartColor = Color.parseColor(btnColorInfo.getSignColorLeft());
                    defaultEndColor = Color.parseColor(btnColorInfo.getSignColorRight());
                } catch (Exception exception) {

                }
            }
            vSignupAction.setBackground(PromotionButtonUtils.getStateDrawable(defaultStartColor, defaultEndColor, PromotionButtonUtils.Corner.ALL, llAddCartBtnLayout.getVisibility() == View.GONE));
        }
    }

    /**
     * The cart button's gradient is applied only when color info exists. A non-empty right color
     * lets the configured colors replace the orange defaults.
     */
    private void setCartButtonBg() {
        if (mBottomMsg == null || mBottomMsg.getBtnColorInfo() == null) return;
        CourseDetailBottomMsg.BtnColorInfo btnColorInfo = mBottomMsg.getBtnColorInfo();
        int defaultStartColor = BaseApplication.getContext().getColor(R.color.COLOR_FFB930);
        int defaultEndColor = BaseApplication.getContext().getColor(R.color.COLOR_FF8A00);
        if (!TextUtils.isEmpty(btnColorInfo.getCartColorRight())) {
            try {
                defaultStartColor = Color.parseColor(btnColorInfo.getCartColorLeft());
                defaultEndColor = Color.parseColor(btnColorInfo.getCartColorRight());
            } catch (Exception exception) {
            }
        }
        llAddCartBtnLayout.setBackground(PromotionButtonUtils.getStateDrawable(defaultStartColor, defaultEndColor, PromotionButtonUtils.Corner.LEFT, true));
    }


    /**
     * The numeric course type is turned into a string and mapped to a type name for the order
     * payload. Without a course message an empty type is mapped.
     */
    private String getBizType() {
        String courseType = mCourseMsg != null ? mCourseMsg.getCourseType() + "" : "";
        return CourseTypeConvert.getCourseTypeNameByCourseType(courseType);
    }

    /**
     * Joins the course id and class id with a dash when a class exists. For example, "123" with
     * class "45" gives "123-45", and no class gives "123".
     */
    public static String getRequestOrderCourseIds(CourseDetailCourseMsg courseMsg) {
        if (courseMsg == null) {
            return "";
        }
        String rawCourseId = courseMsg.getCourseId();
        return TextUtils.isEmpty(courseMsg.getClassId()) ? rawCourseId : rawCourseId + "-" + courseMsg.getClassId();
    }

    /**
     * Marks a pause caused by scrolling, so scrolling back up only resumes a video that scrolling
     * stopped.
     */
    private boolean isScrollPause = false;

    /**
     * 滑动时，控制播放
     */
    private void onVideoViewControl(int h) {
        // Scrolling past 488 pauses a playing video and scrolling back below it resumes one. A
        // position of exactly 488 changes nothing.
        if (h > 488) {
            if (videoPager != null && videoPager.isPlaying()) {
                Log.d(TAG, "=============onPageVideoPause");
                videoPager.onPageVideoPause();
                isScrollPause = true;
            }
        } else if (h < 488) {
            if (videoPager != null && isScrollPause) {
                Log.d(TAG, "================onPlayVideo");
                videoPager.onPlayVideo();
                isScrollPause = false;
            }
        }
    }

    /**
     * Pass true to push the video below the status bar by its height, or false to clear the top
     * margin.
     */
    private void setVideViewTopMargin(MallPlayVideoView mVideoView, boolean b) {
        //设置顶部margin
        FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) mVideoView.getLayoutParams();
        int vh = b ? XesBarUtils.getStatusBarHeight(mContext) : 0;
        layoutParams.topMargin = vh;
        mVideoView.setLayoutParams(layoutParams);
    }

    /***
     * 把视频View从悬浮窗移回头部
     */
    private void moveVideoViewToHeader(boolean b) {
        // Moves the first video view found in the floating box back into the banner pager. It does
        // nothing when either container is missing.
        if (rlFloatVideo == null || videoPager == null) {
            return;
        }
        MallPlayVideoView mVideoView;
        // The view is detached from its current parent before the pager adds it, because a view
        // cannot have two parents.
        for (int i = 0; i < rlFloatVideo.getChildCount(); i++) {
            if (rlFloatVideo.getChildAt(i) instanceof MallPlayVideoView) {
                mVideoView = (MallPlayVideoView) rlFloatVideo.getChildAt(i);
                // 从悬浮窗中移走
                ViewGroup parent = (ViewGroup) mVideoView.getParent();
                parent.removeView(mVideoView);
                mVideoView.setFlow(b);
                videoPager.addVideoView(mVideoView);
                setVideViewTopMargin(mVideoView, true);
                break;
            }
        }
    }

    /**
     * The adapter's video code receives this callback, which drives the progress bar and the
     * floating box and can scroll the list to the top.
     */
    @Override
    public VideoProcessInterface getVideoProcessInterface() {
        return processInterface;
    }

    VideoProcessInterface processInterface = new VideoProcessInterface() {
        @Override
        public void onProcess(long current, long total) {
            // For example, current 30000 of total 120000 with a max of 100 gives progress 25. A
            // total of 0 makes the division Infinity, which the int cast turns into
            // Integer.MAX_VALUE, and the progress bar clamps that to its max.
            if (current > 0) {
                int process = (int) ((current * 1.0 / total) * videoProcess.getMax());
                videoProcess.setProgress(process);
            }
        }

        // When the floating video ends, the box closes and the video moves back to the header.
        @Override
        public void onPlayComplete() {
            if (videoStyle == VIDEO_STYLE_FLOAT && videoPager != null) {
                videoComplete();
            }
        }

        @Override
        public void onScrollToTop() {
            scrollToView(3);
        }

        // Tips change only while the floating style is active and the box is visible. Loading and
        // error codes show a text, and LOADING_FINISH hides it.
        @Override
        public void onPlayError(int error) {
            if (mRecyclerView != null && videoStyle == VIDEO_STYLE_FLOAT) {
                if (error == FLOAT_VIDEO_ERROR) {
                    if (rlFloatVideo.getVisibility() == View.VISIBLE) {
                        tvFloatVideoTips.setVisibility(View.VISIBLE);
                        tvFloatVideoTips.setText("加载失败，请重试");
                    }
                } else if (error == FLOAT_VIDEO_ERROR_NET) {
                    if (rlFloatVideo.getVisibility() == View.VISIBLE) {
                        tvFloatVideoTips.setVisibility(View.VISIBLE);
                        tvFloatVideoTips.setText("网络异常，请重试");
                    }
                } else if (error == FLOAT_VIDEO_LOADING) {
                    if (rlFloatVideo.getVisibility() == View.VISIBLE) {
                        tvFloatVideoTips.setVisibility(View.VISIBLE);
                        tvFloatVideoTips.setText("加载中...");
                    }
                } else if (error == FLOAT_VIDEO_LOADING_FINISH) {
                    if (rlFloatVideo.getVisibility() == View.VISIBLE) {
                        tvFloatVideoTips.setVisibility(View.GONE);
                    }
                }
            }
        }
    };
    /**
     * Every reported scroll position goes to onVideoViewControl, which pauses or resumes the
     * banner video around its threshold.
     */
    OnCourseDetailScrollListener onCourseDetailScrollListener = new OnCourseDetailScrollListener() {
        @Override
        public void onScroll(int currentMaxHeight, int currentScrollY) {
            onVideoViewControl(currentScrollY);
        }
    };

    /**
     * Switches back to the page style first, so later lifecycle calls stop treating the video as
     * floating. It hides the box, moves the video back, and pauses it 800 ms later.
     */
    private void videoComplete() {
        videoStyle = VIDEO_STYLE_PAGE;
        if (videoPager == null) {
            return;
        }
        // The handler may be null after onDestroy, so a new one is created to run the delayed
        // pause.
        if (courseDetailHandler == null)
            courseDetailHandler = new CourseDetailHandler();
        courseDetailHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                videoPager.onPageVideoPause();
            }
        }, 800);
        rlFloatVideo.setVisibility(View.GONE);
        moveVideoViewToHeader(true);
    }

    /**
     * A callback for service list items, receiving the tapped content and its item type.
     */
    public interface OnServiceItemClickListener {
        /**
         * 点击某个item
         *
         * @param content 点击的item内容
         * @param type    item类型
         */
        void onClick(String content, int type);
    }

    /**
     * Called by the banner code, and needed before any orientation change, because the rotation
     * code moves this pager.
     */
    @Override
    public void setVpBannerViewPager(ScrollViewPager vpBannerViewPager) {
        this.vpBannerViewPager = vpBannerViewPager;
    }

    @Override
    public void setFlBannerMain(FrameLayout flBannerMain) {
        this.flBannerMain = flBannerMain;
    }

    /**
     * Returns the course id from the latest filter response, or null before the first response
     * arrives.
     */
    public String getCourseId() {
        return courseId;
    }

    /**
     * Returns the button module's courseIdsOneFlag from the latest filter response. It stays false
     * until a response sets it.
     */
    public boolean isAllSelected() {
        return courseIdsOneFlag;
    }

    /**
     * Uses a one-way stored state: showing works only from state 0 and moves it to 1, and clearing
     * moves it to 2 and hides the dot. Once cleared, the dot never shows again.
     */
    private void showServiceDot(boolean b) {
        if (b) {
            if (ShareDataManager.getInstance().getInt(KEY_SU_YANG_SERVICE_DOT, 0, 2) == 0) {
                view_service_dot.setVisibility(View.VISIBLE);
                ShareDataManager.getInstance().put(KEY_SU_YANG_SERVICE_DOT, 1, 2);
            }
        } else {
            ShareDataManager.getInstance().put(KEY_SU_YANG_SERVICE_DOT, 2, 2);
            view_service_dot.setVisibility(View.GONE);
        }
    }

    private boolean isPopEnable() {
        if (popupConfig != null) {
            // The config switch replaces the default on every call. Without a config the field
            // keeps its last value, starting as true.
            // The switch is a "1"/"0" string, read as MixtureDetailsMallViewModel reads it.
            isEnableForYouPop = TextUtils.equals("1", popupConfig.getSwitchX());
        }
        // A missing timestamp reads as 0, so the popup is allowed the first time.
        long lastTime = ShareDataManager.getInstance().getLong(KEY_FOR_YOU_POP, 0, 2);
        long now = System.currentTimeMillis();
        long marginTime = now - lastTime;
        // 60 × 60 × 1000 × 24 = 86,400,000 ms (24 hours), which fits in an int. The popup is
        // allowed only when more time than that has passed and the switch is on.
        return marginTime > 60 * 60 * 1000 * 24 && isEnableForYouPop;
    }
}
