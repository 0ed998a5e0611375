/*
 * Shows a course's sales detail page inside a host CourseDetailMallActivity. The page has a
 * RecyclerView of template sections, a bottom bar with service, cart, add-to-cart and sign-up
 * buttons, a feedback and back-to-top corner, and a banner video that can float or go full screen.
 * Data arrives through setCourseDetailMallEntity, either before the view exists (then onCreateView
 * renders it) or afterwards (then the call renders it itself); fillData builds the adapter and the
 * bottom bar from the entity's section list, bottom message and course message. Buy actions first
 * ask CourseDetailBll for a pre-check result, then branch to a confirm dialog, a register pop-up,
 * the order confirm page or the cart. Per-day counters in ShareDataManager limit how often the
 * feedback hint and service tip appear, and CourseDetailHandler runs their delayed show and hide
 * steps.
 */
package com.evrirex.parentsmeeting.modules.xesmall.course.ui.activity;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.app.Activity;
import android.content.Context;
import android.content.res.Configuration;
import android.graphics.Color;
import android.graphics.PointF;
import android.graphics.Typeface;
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
import com.evrirex.lib.analytics.umsagent.UmsAgent;
import com.evrirex.lib.frameutils.listener.OnUnDoubleClickListener;
import com.evrirex.lib.frameutils.screen.XesBarUtils;
import com.evrirex.lib.frameutils.screen.XesDensityUtils;
import com.evrirex.lib.frameutils.screen.XesScreenUtils;
import com.evrirex.lib.frameutils.string.XesEmptyUtils;
import com.evrirex.lib.frameutils.toast.XesToastUtils;
import com.evrirex.lib.imageloader.ImageLoader;
import com.evrirex.lib.xesrouter.route.EvriRexRouter;
import com.evrirex.parentsmeeting.modules.xesmall.R;
import com.evrirex.parentsmeeting.modules.xesmall.activity.RecommendDiscountActivity;
import com.evrirex.parentsmeeting.modules.xesmall.activity.page.CourseDetailBottomServicePager;
import com.evrirex.parentsmeeting.modules.xesmall.activity.page.CourseDetailNewRegisterPager;
import com.evrirex.parentsmeeting.modules.xesmall.biz.order.list.OrderListActivity;
import com.evrirex.parentsmeeting.modules.xesmall.biz.trade.OrderConfirmActivity;
import com.evrirex.parentsmeeting.modules.xesmall.business.CourseDetailBll;
import com.evrirex.parentsmeeting.modules.xesmall.course.OnCourseDetailScrollListener;
import com.evrirex.parentsmeeting.modules.xesmall.course.VideoProcessInterface;
import com.evrirex.parentsmeeting.modules.xesmall.course.suyang.base.IMallVideoHelper;
import com.evrirex.parentsmeeting.modules.xesmall.course.suyang.widget.SuYangDetailBannerVideoPager;
import com.evrirex.parentsmeeting.modules.xesmall.course.ui.activity.adapter.CourseDetailAdapter;
import com.evrirex.parentsmeeting.modules.xesmall.course.ui.activity.template.base.TemplateEntity;
import com.evrirex.parentsmeeting.modules.xesmall.course.ui.activity.template.entity.CourseDetailBottomMsg;
import com.evrirex.parentsmeeting.modules.xesmall.course.ui.activity.template.entity.CourseDetailCourseMsg;
import com.evrirex.parentsmeeting.modules.xesmall.course.ui.activity.template.entity.CourseDetailMallEntity;
import com.evrirex.parentsmeeting.modules.xesmall.course.ui.activity.template.entity.UnitEntity;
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
import com.evrirex.ui.dialog.ConfirmAlertDialog;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Pattern;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class CourseDetailMallFragment extends XrsBaseFragment implements IMallVideoHelper {
    /**
     * Log tag used by the video scroll control and by the orientation-change failure message.
     */
    public static final String TAG = "CourseDetailMallFragment";

    /**
     * Request code for the exam browser page and for scheme jumps opened from the register pop-up,
     * so results returned to the host can be matched to this page.
     */
    public static final int REQUEST_CODE = 0X10;

    /**
     * 最新一次打开页面的天数，超过一天重置打开页次数
     */
    public static final String LAST_OPEN_PAGE_DAY = "LAST_OPEN_COURSE_DETAIL_DAY";

    /**
     * 最新一次弹出反馈询问的时间
     */
    public static final String LAST_SHOW_FEED_BACK_DAY = "LAST_SHOW_COURSE_DETAIL_FBD";
    /**
     * 上次弹出服务提示窗的时间
     */
    public static final String LAST_SHOW_SERVICE_TIP_DAY = "LAST_SHOW_COURSE_DETAIL_SERVICE_DAY";

    /**
     * Handler message codes. CourseDetailHandler maps each code to its animation method, and the
     * sender picks the delay.
     */
    public static final int SHOW_FEED_BACK_HINT = 101;
    public static final int HIDE_FEED_BACK_HINT = 102;

    /**
     * Service tip codes: fillData posts SHOW 1000 ms after rendering, and the end of the fade-in
     * posts HIDE 3000 ms later.
     */
    public static final int SHOW_SERVICE_INSTRUCT_TIP = 201;
    public static final int HIDE_SERVICE_INSTRUCT_TIP = 202;
    /**
     * Whole page payload. It is null until setCourseDetailMallEntity runs, and every render step
     * reads the course and bottom messages cached from it.
     */
    protected CourseDetailMallEntity mCourseDetailMallEntity;
    protected ShareDataManager mShareDataManager;
    /**
     * Both are re-read from mCourseDetailMallEntity each time an entity is set. Most click
     * handlers and render steps return early or skip work while they are null.
     */
    private CourseDetailCourseMsg mCourseMsg;
    private CourseDetailBottomMsg mBottomMsg;
    /**
     * Created in onCreate and nulled in onDestroy. Senders check for null, so delayed tips are
     * dropped after destruction; videoComplete is the one place that builds a new handler.
     */
    private CourseDetailHandler courseDetailHandler;

    /**
     * Section list of the current entity. scrollToView searches it by template id, so it must be
     * the same list, in the same order, that the adapter shows.
     */
    private List<TemplateEntity> mDataList;
    private RecyclerView mRecyclerView;
    private RelativeLayout rootMain;

    private CourseDetailAdapter adapter;
    private View llNoSignRightLayout;
    private TextView tvNoSignRightTip;
    private TextView tvNoSignSelectCourse;
    /**
     * Pixel heights computed in initSize. scrollToView and the float video margin use them to
     * place content below the status bar, the title bar and, when there is a banner, the tab bar.
     */
    private int titleHeight;
    private int tabHeight;
    private int statusBarHeight;

    private View mView;
    /**
     * Read once in onCreate and attached as sourceId to the add-to-cart and sign-up tracking
     * events.
     */
    private String mSourceId;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mActivity = getActivity();
        // The cast requires the host to be CourseDetailMallActivity; any other host throws
        // ClassCastException here.
        mDetailActivity = (CourseDetailMallActivity) mActivity;
        // The handler binds to the looper of the thread running onCreate, normally the main
        // thread, so its messages may touch views directly.
        courseDetailHandler = new CourseDetailHandler();
        mShareDataManager = ShareDataManager.getInstance();
        mSourceId = UmsAgent.getUmsSourceId(mContext);
        // The font is loaded here because initView, which runs later in onCreateView, applies it
        // to the sign-up title.
        xesTypeface = Typeface.createFromAsset(mContext.getAssets(), "font/DIN-Medium.otf");
    }

    /**
     * Set only by onConfigurationChanged on banner pages. It drives the bottom bar visibility,
     * nested scrolling and banner swiping.
     */
    private boolean mIsLandscape;

    @Override
    protected void initData(Bundle savedInstanceState) {
        // Both helpers are built once per fragment. addShoppingCart and requestShoppingCartCount
        // create a new cart helper only if this one is still null.
        courseDetailBll = new CourseDetailBll(mActivity);
        shoppingCartMethods = new ShoppingCartMethods(mActivity);

    }

    private CourseDetailMallActivity mDetailActivity;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_course_detail_mall, container, false);
        mView = view;
        initView(view);
        // If the entity was set before the view existed, it is rendered now. Otherwise
        // setCourseDetailMallEntity renders it later, because that method calls fillData only once
        // rootMain has been found.
        if (mCourseDetailMallEntity != null) {
            mBottomMsg = mCourseDetailMallEntity.getBottomMsg();
            mCourseMsg = mCourseDetailMallEntity.getCourseMsg();
            initEvent();
            fillData();
        }
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        // The cart badge is refreshed on every resume so changes made on other pages show here.
        // Passing false keeps the cart area visible while the request is in flight.
        requestShoppingCartCount(false);
        if (adapter != null) {
            adapter.onResume();
            // In float style the pager receives state 1 here; onPause sends 2 while playing and
            // onDestroy sends 3.
            if (videoStyle == VIDEO_STYLE_FLOAT && videoPager != null) {
                videoPager.dispatchPagerState(1);
            }
        }

    }

    /**
     * Box holding the floating video player. initSize sets its top margin, and videoComplete hides
     * it and moves the player back into the banner.
     */
    RelativeLayout rlFloatVideo;

    public void initView(View view) {

        rootMain = view.findViewById(R.id.rl_xesmall_detaill_mall_main_root);
        mRecyclerView = view.findViewById(R.id.rv_xesmall_detail_mall_main);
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
        // The badge stays hidden until a count response arrives with a non-zero number.
        tvShoppingCartCount.setVisibility(View.GONE);
        vSignupAction = view.findViewById(R.id.rl_xesmall_detail_bottom_sign_up);
        llAddCartBtnLayout = view.findViewById(R.id.ll_xesmall_detail_add_cart_layout);
        tvAddCartBtn = view.findViewById(R.id.tv_xesmall_detail_bottom_add_cart);
        tvAddCartBtnTips = view.findViewById(R.id.tv_xesmall_detail_bottom_add_cart_tips);
        tvSignupTip = view.findViewById(R.id.tv_xesmall_detail_bottom_sign_up_tip);
        tvSignupTip.setTypeface(xesTypeface);
        tvSignupActivityPrice = view.findViewById(R.id.tv_xesmall_detail_bottom_activity_price);
        // The bar only mirrors playback progress pushed through processInterface.onProcess, so
        // click, focus and drag input are switched off.
        videoProcess = (SeekBar) view.findViewById(R.id.sbar_detail_video_mediacontroller_controls_seekbar);
        videoProcess.setClickable(false);
        videoProcess.setEnabled(false);
        videoProcess.setFocusable(false);
        rlFloatVideo = view.findViewById(R.id.rl_course_detailfloat_video_close_icon);

        tvFloatVideoTips = view.findViewById(R.id.tv_course_detail_banner_video_error_title);
        videoClose = view.findViewById(R.id.imgbtn_course_detailfloat_video_close_icon);
        // These per-day counters are read and written on every view creation, so a recreated view
        // counts as another page open. The open and tip counts must be loaded before fillData
        // compares them with the server limits.
        isExpandFeedBack();
        getOpenPageTime();
        initSize();
        getShowInstructTipsTime();
    }

    private void initSize() {
        int padding = XesDensityUtils.dp2px(8);
        statusBarHeight = XesBarUtils.getStatusBarHeight(mActivity);
        titleHeight = XesDensityUtils.dp2px(44);
        tabHeight = XesDensityUtils.dp2px(44);
        // The float video sits below the status bar, a 44dp title, a 44dp tab and an 8dp gap. For
        // example, with density 3 and a 72px status bar the margin is 72 + 132 + 132 + 24 = 360px.
        // The params object is changed in place before the first layout pass reads it.
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) rlFloatVideo.getLayoutParams();

        layoutParams.topMargin = statusBarHeight + titleHeight + tabHeight + padding;
    }

    private void fillData() {
        // mDataList is replaced by the new entity's list, so scrollToView always searches the list
        // that is currently shown.
        mDataList = mCourseDetailMallEntity.getSectionList();
        if (mDataList != null && mDataList.size() > 0) {
            for (int i = 0; i < mDataList.size(); i++) {
                TemplateEntity templateEntity = mDataList.get(i);
                // Template 806 sections must be UnitEntity instances or the cast throws. Each one
                // receives the course id from the course message before the adapter binds it.
                if (templateEntity.getTemplateId() == 806) {
                    //给素养单元设置课程id
                    ((UnitEntity) templateEntity).suYangCourseId =mCourseDetailMallEntity.getCourseMsg().getCourseId();
                }
            }
        }

        // The adapter is built with the first data list. Later deliveries replace it, so the new
        // entity and list are shown.
        if (adapter == null) {
            adapter = new CourseDetailAdapter(mCourseDetailMallEntity, mDetailActivity, this, onCourseDetailScrollListener);
            adapter.setNewData(mDataList);
            // The custom manager snaps smooth scrolls to the item top and estimates the scroll
            // offset from stored child heights.
            mRecyclerView.setLayoutManager(new LinearLayoutManagerWithSmoothScroller(mContext));
            mRecyclerView.setAdapter(adapter);
        } else {
            // The previous adapter is told to release its resources before the replacement is
            // installed. The layout manager from the first build stays in place.
            adapter.onDestory();
            adapter = new CourseDetailAdapter(mCourseDetailMallEntity, mDetailActivity, this, onCourseDetailScrollListener);
            adapter.setNewData(mDataList);
            mRecyclerView.setAdapter(adapter);
        }

        // Bottom tip, service tip, cart and sign-up button state are all re-rendered from the new
        // bottom message on every fillData call.
        setNoSignRight();
        // Waits for the first layout after this render so the target section exists before
        // jumping. The listener removes itself, so it fires once per fillData call; the scroll
        // itself then waits a further 50 ms.
        mView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                mView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                // destination comes from setDestination. The value 1 opens the page at the section
                // that titleType 4 targets in scrollToView; any other value leaves the page at the
                // top.
                if (destination == 1) {
                    mView.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            //滑到大纲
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
        // Example: with showNum 2 and maxNum 1, the first open of the day (count 1) hides the tip.
        // The second open (count 2, shown 0) shows it and stores 1. The third hides it again
        // because 1 is not below 1.
        if (serviceTipInfo != null && mOpenPageTimes >= serviceTipInfo.getShowNum() && mShowServiceTipTimes < serviceTipInfo.getMaxNum()) {
            //已经过了可以显示的次数，且没到当天最大显示时间，显示
            mTvServiceTip.setText(serviceTipInfo.getText());
            if (courseDetailHandler != null) {
                // Posted with a 1000 ms delay so the fade-in starts after the page renders.
                // Nothing is posted if the handler is already gone.
                courseDetailHandler.sendEmptyMessageDelayed(SHOW_SERVICE_INSTRUCT_TIP, 1000);
            }
            //显示次数计数增加
            mShowServiceTipTimes++;
            if (!TextUtils.isEmpty(mServiceTipScoreKey)) {
                // Stores the new count under today's key, with the same trailing argument 2 used
                // by the other counter reads and writes, so later opens on the same day see it.
                mShareDataManager.put(mServiceTipScoreKey, mShowServiceTipTimes, 2);
            }
        } else {
            //隐藏服务提示
            mLlServiceTipsContainer.setVisibility(View.GONE);
        }
        // Order matters: setCartAndSignButtonBg reads the add-to-cart layout visibility that
        // showCartAndMessage has just set.
        showCartAndMessage();
        showSignUpMessage();
        setCartAndSignButtonBg();
    }

    /**
     * May be called before or after the view exists, and more than once. Every call made after
     * initView re-renders the page and registers the click listeners again, replacing the earlier
     * ones.
     */
    public void setCourseDetailMallEntity(CourseDetailMallEntity courseDetailMallEntity) {
        this.mCourseDetailMallEntity = courseDetailMallEntity;
        if (courseDetailMallEntity != null) {
            mCourseMsg = mCourseDetailMallEntity.getCourseMsg();
            mBottomMsg = mCourseDetailMallEntity.getBottomMsg();
        }
        // rootMain is non-null only after initView has run, so this check is the signal that the
        // views exist.
        if (rootMain != null) {
            fillData();
            initEvent();
        }
    }

    /**
     * Binds the bottom-bar and corner click handlers. They read mBottomMsg and mCourseMsg when
     * tapped, so they act on the latest entity and not on the one present at binding time.
     */
    private void initEvent() {

        videoClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Closing the floating video runs the same path as a finished float playback: page
                // style, box hidden, player moved back to the banner.
                videoComplete();
            }
        });

        tvNoSignSelectCourse.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the bottom tip jump link only when both the bottom message and a non-empty
                // link exist; otherwise the tap does nothing.
                if (mBottomMsg != null && mContext != null) {
                    CourseDetailBottomMsg.BottomTipInfo bottomTipInfo = mBottomMsg.getBottomTipInfo();
                    if (bottomTipInfo != null && !TextUtils.isEmpty(bottomTipInfo.getJumpUrl())) {
                        SchemeUtils.openScheme((Activity) mContext, bottomTipInfo.getJumpUrl());
                    }
                }
            }
        });

        mLlFeedback.setOnClickListener(new OnUnDoubleClickListener() {
            @Override
            public void onUnDoubleClick(View v) {
                // A missing survey info or empty link shows a toast instead of navigating.
                if (mBottomMsg != null && mBottomMsg.getSurveyInfo() != null &&
                        !TextUtils.isEmpty(mBottomMsg.getSurveyInfo().getJumpUrl())) {
                    SchemeUtils.openScheme((Activity) mContext, mBottomMsg.getSurveyInfo().getJumpUrl());
                } else {
                    XesToastUtils.showToast("链接为空，无法跳转");
                }
            }
        });

        mIvSetTop.setOnClickListener(new OnUnDoubleClickListener() {
            @Override
            public void onUnDoubleClick(View v) {
                // scrollToView(3) jumps to position 0 and marks title type 3, but only when the
                // list contains a template 803 section.
                scrollToView(3);//置顶
                buryClickSetup();
            }
        });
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
                // A single service entry opens its link directly, and two or more open the service
                // sheet with source 11. Tracking is sent in both cases; a missing bottom message
                // or an empty list returns before any tracking.
                if (serviceInfoList.size() == 1) {
                    CourseDetailBottomMsg.ServiceInfo serviceInfo = serviceInfoList.get(0);
                    if (serviceInfo != null) {
                        String jumpUrl = serviceInfo.getJumpUrl();
                        if (!TextUtils.isEmpty(jumpUrl)) {
                            SchemeUtils.openScheme(getActivity(), jumpUrl);
                        } else {
                            XesToastUtils.showToast("链接为空，无法跳转");
                        }
                    }
                    buryClickBottomService();
                    return;
                }
                //显示服务弹窗
                if (mCourseDetailMallEntity != null) {
                    showBottomServiceDialog(serviceInfoList, mCourseDetailMallEntity.getOutPublicBuryParam(), 11);
                    buryClickBottomService();
                }
            }
        });

        //加入购物车
        llAddCartBtnLayout.setOnClickListener(new LoginClickListener() {
            @Override
            public void onLoginClick(View v) {
                super.onLoginClick(v);
                if (FastDoubleClick.isFastDoubleClick()) {
                    return;
                }
                // For a group course the left button acts as a group sign-up. An exam path opens
                // the exam page; otherwise the sign-up pre-check runs with group id -1. Non-group
                // courses go through preAddCart.
                if (mBottomMsg != null && mBottomMsg.getBtnTitleInfo() != null &&
                        mBottomMsg.getBtnTitleInfo().isGroup()) {
                    String examPath = "";
                    if (mCourseMsg != null) {
                        examPath = mCourseMsg.getExamPath();
                    }
                    if (!TextUtils.isEmpty(examPath)) {
                        Bundle bundle = new Bundle();
                        bundle.putString("url", examPath);
                        bundle.putBoolean("isToken", true);
                        bundle.putString("whichActivity", "courseOnlineExam");
                        EvriRexRouter.startModuleForResult(getActivity(), "/module/Browser", null, REQUEST_CODE, bundle);
                    } else {
                        // With -1, onSignUpClick later takes the non-group order path, because
                        // only ids above 0 select group checkout.
                        preSignUpCheck(-1);
                    }
                } else {
                    preAddCart();
                }
                // The add-to-cart tracking event is sent for every branch once the double-click
                // filter has passed.
                buryClickAddShoppingCart();
            }
        });
        //报名
        vSignupAction.setOnClickListener(new LoginClickListener(AppConfig.START_LOGIN_REG) {
            @Override
            public void onLoginClick(View v) {
                // Taps are ignored on a rapid repeat, without a course message, or when the course
                // is flagged unable; no tracking is sent in those cases.
                if (FastDoubleClick.isFastDoubleClick()) {
                    return;
                }
                if (mCourseMsg == null) {
                    return;
                }
                if (mCourseMsg.isUnable()) {
                    //不可报名
                    return;
                }

                // An exam path takes priority over every purchase route. The browser module opens
                // it with a token flag and the courseOnlineExam marker, and its result returns
                // under REQUEST_CODE.
                String examPath = mCourseMsg.getExamPath();
                if (!TextUtils.isEmpty(examPath)) {
                    Bundle bundle = new Bundle();
                    bundle.putString("url", examPath);
                    bundle.putBoolean("isToken", true);
                    bundle.putString("whichActivity", "courseOnlineExam");
                    EvriRexRouter.startModuleForResult(getActivity(), "/module/Browser", null, REQUEST_CODE, bundle);
                } else {
                    boolean group = false;
                    if (mBottomMsg != null && mBottomMsg.getBtnTitleInfo() != null &&
                            mBottomMsg.getBtnTitleInfo().isGroup()) {
                        group = true;
                    }
                    // groupId stays -1 unless the button info marks a group course; then the
                    // course message's group id is used, and an id above 0 selects group checkout.
                    int groupId = -1;
                    if (group) {
                        groupId = mCourseMsg.getGroupId();
                    }
                    preSignUpCheck(groupId);
                }
                buryClickSingnUp();
            }
        });

    }


    private TextView mTvFeedBack;
    private ImageView mIvFeedBack;
    private ImageView mIvSetTop;
    private LinearLayout mLlFeedback;
    private LinearLayout mLlServiceTipsContainer;
    private TextView mTvServiceTip;
    private RelativeLayout mRlBottom;
    private TextView tvService;
    private View rlShoppingCartLayout;
    private ImageView ivShoppingCartIcon;
    private TextView tvShoppingCartCount;
    private View vSignupAction;
    private View llAddCartBtnLayout;
    private TextView tvAddCartBtn;
    private TextView tvAddCartBtnTips;
    private TextView tvSignupTip;
    private TextView tvSignupActivityPrice;
    SeekBar videoProcess;

    /**
     * Landing target set from outside; only the value 1 has an effect, read in the first layout
     * callback of fillData.
     */
    int destination = 0;

    /**
     * Must be called before the data renders, because fillData reads the value only once, when its
     * first layout callback fires.
     */
    public void setDestination(int destination) {
        this.destination = destination;
    }

    /**
     * Receives the landscape flag after each banner orientation change handled in
     * onConfigurationChanged.
     */
    private CourseDetailMallActivity.OnVideoOrientation onOrientationListener;

    public void setOnOrientationListener(CourseDetailMallActivity.OnVideoOrientation onOrientationListener) {
        this.onOrientationListener = onOrientationListener;
    }

    /**
     * Source values that tell the register pop-up and its listener whether the pop-up came from
     * add-to-cart or sign-up. Tracking labels any value other than DIALOG_ORIGIN_ADD_CART as
     * sign-up.
     */
    public static final int DIALOG_ORIGIN_ADD_CART = 0X01;
    public static final int DIALOG_ORIGIN_PAY = 0X02;

    /**
     * Values passed to onPlayError. Text is shown for them only in float style and only while the
     * float box is visible.
     */
    public static final int FLOAT_VIDEO_LOADING = 1;
    public static final int FLOAT_VIDEO_LOADING_FINISH = 2;
    public static final int FLOAT_VIDEO_ERROR = 3;
    public static final int FLOAT_VIDEO_ERROR_NET = 4;

    /**
     * 滚动到指定的模块
     *
     * @param titleType
     */
    public void scrollToView(int titleType) {
        // Maps a title type to the first section with a given template id: 3 needs an 803 section
        // but always scrolls to position 0, 7 goes to 805, 6 to 807, 5 to 808 and 4 to 806.
        // Unknown types and missing sections do nothing, as do an empty list and a destroyed
        // handler.
        if (XesEmptyUtils.isEmpty(mDataList)) {
            return;
        }
        if (courseDetailHandler == null) {
            return;
        }
        int size = mDataList.size();
        int position = -1;
        int position805 = -1;
        int position803 = -1;
        int position807 = -1;
        int position808 = -1;
        // Only the first index of each template id is kept, so when a template appears more than
        // once the scroll goes to the earliest copy.
        for (int i = 0; i < size; i++) {
            TemplateEntity templateEntity = mDataList.get(i);
            int templateId = templateEntity.getTemplateId();
            if (templateId == 806) {
                if (position == -1) {
                    position = i;
                }
            } else if (templateId == 805) {
                if (position805 == -1) {
                    position805 = i;
                }
            } else if (templateId == 803) {
                if (position803 == -1) {
                    position803 = i;
                }
            } else if (templateId == 807) {
                if (position807 == -1) {
                    position807 = i;
                }
            } else if (templateId == 808) {
                if (position808 == -1) {
                    position808 = i;
                }
            }
        }
        int offset = 0;
        // Example: with a banner, density 3 and a 72px status bar, offset = 132 + 132 + 72 - 15 =
        // 321px; without a banner it is 189px. Subtracting 5dp places the section top slightly
        // under the bars.
        if (mCourseDetailMallEntity.isHaveBanner()) {
            offset = titleHeight + this.tabHeight + this.statusBarHeight;
        } else {
            offset = titleHeight + this.statusBarHeight;
        }
        offset -= XesDensityUtils.dp2px(5);
        if (titleType == 3) {
            // The cast assumes fillData has already installed
            // LinearLayoutManagerWithSmoothScroller on the list.
            if (position803 >= 0) {
                ((LinearLayoutManagerWithSmoothScroller) mRecyclerView.getLayoutManager()).scrollToPositionWithOffset(0, 0);

                // After 200 ms the host title bar switches to the target type unless it already
                // shows it, so the highlighted title matches where the list landed.
                courseDetailHandler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (mDetailActivity.getCurrentTitleType() != 3)
                            mDetailActivity.initTitleType(3, true);
                    }
                }, 200);
            }
        } else if (titleType == 7) {
            if (position805 >= 0) {
                ((LinearLayoutManagerWithSmoothScroller) mRecyclerView.getLayoutManager()).scrollToPositionWithOffset(position805, offset);
                courseDetailHandler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (mDetailActivity.getCurrentTitleType() != 7)
                            mDetailActivity.initTitleType(7, true);
                    }
                }, 200);
            }
        } else if (titleType == 6) {
            if (position807 >= 0) {
                ((LinearLayoutManagerWithSmoothScroller) mRecyclerView.getLayoutManager()).scrollToPositionWithOffset(position807, offset);
                courseDetailHandler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (mDetailActivity.getCurrentTitleType() != 6)
                            mDetailActivity.initTitleType(6, true);
                    }
                }, 200);
            }
        } else if (titleType == 5) {
            if (position808 >= 0) {
                ((LinearLayoutManagerWithSmoothScroller) mRecyclerView.getLayoutManager()).scrollToPositionWithOffset(position808, offset);
                // Unlike the other types, type 5 calls initTitleType without first checking the
                // current title type.
                courseDetailHandler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        mDetailActivity.initTitleType(5, true);
                    }
                }, 200);
            }

        } else if (titleType == 4) {
            if (position >= 0) {
                ((LinearLayoutManagerWithSmoothScroller) mRecyclerView.getLayoutManager()).scrollToPositionWithOffset(position, offset);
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
        }
    }

    /**
     * 设置反馈和置顶按钮的可见性
     */
    public void setFeedbackAndSetupVisibility(boolean isVisibility) {
        // Showing the corner sends the show tracking event each time it is called with true.
        if (isVisibility) {
            mRlFeedbackAndSetupContainer.setVisibility(View.VISIBLE);
            buryShowSetup();
        } else {
            if (courseDetailHandler != null) {
                // Hiding also cancels any pending feedback-hint expansion, so the hint cannot
                // animate while the corner is gone.
                courseDetailHandler.removeMessages(SHOW_FEED_BACK_HINT);
            }
            mRlFeedbackAndSetupContainer.setVisibility(View.GONE);
        }
    }

    /**
     * true lets showFeedBackHint expand once. showFeedBackHint and showServiceTip both set it
     * false, so the hint expands at most once per page and not after the service tip has shown.
     */
    private boolean isFeedBackExpand;

    /**
     * 判断反馈是否可以展开
     */
    private void isExpandFeedBack() {
        // Counts today's page opens under a dated key and allows expansion on the first three.
        // Example: the first open writes 1 and expands; the second and third read 1 and 2, store 2
        // and 3, and expand; the fourth stores 4 and does not.
        String lastDay = mShareDataManager.getString(LAST_SHOW_FEED_BACK_DAY, "", 2);
        String key = "CourseDetail/" + new SimpleDateFormat("yyyy/MM/dd").format(new Date(System.currentTimeMillis()));
        boolean expand = false;
        if (key.equals(lastDay)) {
            //当前展示记录中
            int times = mShareDataManager.getInt(key, 1, 2);
            mShareDataManager.put(key, ++times, 2);
            expand = times <= 3 ? true : false;
            setIsFeedBackExpand(expand);
        } else {
            //当前展示今日同一个页面第一次展现，清除掉key日期，展现
            mShareDataManager.put(LAST_SHOW_FEED_BACK_DAY, key, 2);
            mShareDataManager.put(key, 1, 2);
            // On a new day the previous dated counter is removed, so only one day's key stays
            // stored. An empty lastDay means no earlier key exists.
            if (!TextUtils.isEmpty(lastDay)) {
                //初始化lastkey会为空
                mShareDataManager.remove(2, lastDay);
            }
            expand = true;
            setIsFeedBackExpand(expand);
        }

    }

    private int mOpenPageTimes;

    /**
     * 获取当天打开页面次数
     */
    private void getOpenPageTime() {
        // Example: the count is 1 on the first open of a day, then 2, 3 and so on; the first open
        // on a new day resets it to 1 and removes the old day's key.
        String lastDay = mShareDataManager.getString(LAST_OPEN_PAGE_DAY, "", 2);
        String key = "CourseDetailOPT/" + new SimpleDateFormat("yyyy/MM/dd").format(new Date(System.currentTimeMillis()));
        if (key.equals(lastDay)) {
            //当前打开页面记录记录中
            mOpenPageTimes = mShareDataManager.getInt(key, 0, 2) + 1;
            mShareDataManager.put(key, mOpenPageTimes, 2);
        } else {
            //今日第一次打开，清除掉lastDay key日期，展现
            mOpenPageTimes = 1;
            mShareDataManager.put(LAST_OPEN_PAGE_DAY, key, 2);
            mShareDataManager.put(key, 1, 2);
            if (!TextUtils.isEmpty(lastDay)) {
                //初始化lastkey会为空
                mShareDataManager.remove(2, lastDay);
            }
        }
    }

    private String mServiceTipScoreKey;
    private int mShowServiceTipTimes;

    /**
     * 获取当天提示次数
     */
    private void getShowInstructTipsTime() {
        String lastDay = mShareDataManager.getString(LAST_SHOW_SERVICE_TIP_DAY, "", 2);
        // The key is kept in a field because fillData writes the updated show count under it after
        // showing the tip.
        mServiceTipScoreKey = "CourseDetailSIT/" + new SimpleDateFormat("yyyy/MM/dd").format(new Date(System.currentTimeMillis()));
        if (mServiceTipScoreKey.equals(lastDay)) {
            //上次展现就是今天，继续展现
            mShowServiceTipTimes = mShareDataManager.getInt(mServiceTipScoreKey, 0, 2);
        } else {
            //当前展示今日同一个页面第一次展现，清除掉key日期，展现
            mShowServiceTipTimes = 0;
            mShareDataManager.put(LAST_SHOW_SERVICE_TIP_DAY, mServiceTipScoreKey, 2);
            mShareDataManager.put(mServiceTipScoreKey, 0, 2);
            if (!TextUtils.isEmpty(lastDay)) {
                //初始化lastkey会为空
                mShareDataManager.remove(2, lastDay);
            }
        }
    }

    /**
     * 设置没有购买课程的右方提示
     */
    private void setNoSignRight() {
        // Without a title, both the tip and its container are hidden. With a title, the jump
        // button shows its label followed by " >", or is hidden when the label is empty.
        if (tvNoSignRightTip == null || mBottomMsg == null) {
            return;
        }
        CourseDetailBottomMsg.BottomTipInfo bottomTipInfo = mBottomMsg.getBottomTipInfo();
        if (bottomTipInfo == null || TextUtils.isEmpty(bottomTipInfo.getTitle())) {
            tvNoSignRightTip.setVisibility(View.GONE);
            llNoSignRightLayout.setVisibility(View.GONE);
        } else {
            String noSignTitle = bottomTipInfo.getTitle();
            tvNoSignRightTip.setText(noSignTitle);
            if (!TextUtils.isEmpty(bottomTipInfo.getJumpBtnTitle())) {
                tvNoSignSelectCourse.setText(bottomTipInfo.getJumpBtnTitle() + " >");
            } else {
                tvNoSignSelectCourse.setVisibility(View.GONE);
            }
            tvNoSignRightTip.setVisibility(View.VISIBLE);
            llNoSignRightLayout.setVisibility(View.VISIBLE);
        }
    }

    /**
     * 展示反馈意见提醒
     */
    private void showFeedBackHint() {
        // Runs only while expansion is allowed and the survey title is non-empty. It reads the
        // survey info without a null check, so mBottomMsg and its survey info must both be
        // present.
        if (!isFeedBackExpand) {
            return;
        }
        String content = mBottomMsg.getSurveyInfo().getTitle();
        if (TextUtils.isEmpty(content)) {
            return;
        }
        // The width grows 13dp per character plus 20dp; for example, a 6-character title gives
        // dp2px(98).
        int width = XesDensityUtils.dp2px(content.length() * 13 + 20);
        ObjectAnimator objectAnimator = ObjectAnimator.ofInt(mTvFeedBack, "width", width);
        objectAnimator.setDuration(500);
        objectAnimator.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {

            }

            @Override
            public void onAnimationEnd(Animator animation) {
                // Text and arrow are set only after the width animation ends, and the hint then
                // collapses 4000 ms later through HIDE_FEED_BACK_HINT.
                mTvFeedBack.setText(content);
                mTvFeedBack.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_xesmall_course_detail_feedback_arrow, 0);
                if (courseDetailHandler != null) {
                    courseDetailHandler.sendEmptyMessageDelayed(HIDE_FEED_BACK_HINT, 4000);
                }
            }

            @Override
            public void onAnimationCancel(Animator animation) {
                // A cancelled expansion also drops any pending collapse message.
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
        // The flag is cleared before the animation starts, so a second call during the animation
        // returns early.
        setIsFeedBackExpand(false);
        objectAnimator.start();
    }

    /**
     * 服务提示栏显示
     */
    private void showServiceTip() {
        // Turning off feedback expansion here keeps the two hints from showing together.
        setIsFeedBackExpand(false);
        // Fades the tip from alpha 0 to 1 over 500 ms. Whether the fade ends or is cancelled, the
        // hide is scheduled 3000 ms later.
        ObjectAnimator objectAnimator = ObjectAnimator.ofFloat(mLlServiceTipsContainer, "alpha", 0, 0.2f, 0.4f, 0.6f, 0.8f, 1);
        objectAnimator.setDuration(500);
        objectAnimator.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animator) {

            }

            @Override
            public void onAnimationEnd(Animator animator) {
                if (courseDetailHandler != null) {
                    courseDetailHandler.sendEmptyMessageDelayed(HIDE_SERVICE_INSTRUCT_TIP, 3000);
                }
            }

            @Override
            public void onAnimationCancel(Animator animator) {
                if (courseDetailHandler != null) {
                    courseDetailHandler.sendEmptyMessageDelayed(HIDE_SERVICE_INSTRUCT_TIP, 3000);
                }
            }

            @Override
            public void onAnimationRepeat(Animator animator) {

            }
        });
        objectAnimator.start();
        buryShowServiceTip();
    }

    /**
     * 服务立即提示隐藏
     */
    private void hideServiceTip() {
        // Fades the tip from 1 to 0 over 500 ms, then sets it GONE on end or cancel so the hidden
        // tip takes no space or taps.
        ObjectAnimator objectAnimator = ObjectAnimator.ofFloat(mLlServiceTipsContainer, "alpha", 1, 0.8f, 0.6f, 0.4f, 0.2f, 0);
        objectAnimator.setDuration(500);
        objectAnimator.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animator) {

            }

            @Override
            public void onAnimationEnd(Animator animator) {
                if (mLlServiceTipsContainer != null) {
                    mLlServiceTipsContainer.setVisibility(View.GONE);
                }
            }

            @Override
            public void onAnimationCancel(Animator animator) {
                if (mLlServiceTipsContainer != null) {
                    mLlServiceTipsContainer.setVisibility(View.GONE);
                }
            }

            @Override
            public void onAnimationRepeat(Animator animator) {

            }
        });
        objectAnimator.start();
    }

    //底部服务弹窗
    private void showBottomServiceDialog(List<CourseDetailBottomMsg.ServiceInfo> data,
                                         Map<String, Object> outBuryParam, int source) {
        // The source value goes both to the pager's constructor and to setDataAndShow; the
        // tracking map is passed through unchanged.
        CourseDetailBottomServicePager pager = new CourseDetailBottomServicePager(getContext(), source);
        pager.setDataAndShow(data, source, outBuryParam);
    }

    /**
     * 显示新的弹窗
     */
    private void showNewRegisterDialog(List<CourseDialogEntity.PopInfoEntity> data,
                                       Map<String, Object> outBuryParam, int source,int groupId) {
        CourseDetailNewRegisterPager pager = new CourseDetailNewRegisterPager(getContext(), source);
        // Builds a fresh map so the entity's shared tracking params are not changed. The map
        // copies them, then adds promotion_id when a course message exists and from_type derived
        // from the source.
        Map<String, Object> param = new HashMap<>();
        if (!XesEmptyUtils.isEmpty(outBuryParam)) {
            param.putAll(outBuryParam);
        }
        if(mCourseMsg != null) {
            param.put("promotion_id", mCourseMsg.getPromotionId());
        }
        param.put("from_type", source == DIALOG_ORIGIN_ADD_CART ? "加入购物车" : "立即报名");
        // groupId is carried into the pop-up and handed back in the item click, so a pay-source
        // item can start group checkout.
        pager.setDataAndShow(data, source,groupId, param, registerPagerListener);
    }

    //新的加入购物车弹窗的item点击监听
    private final CourseDetailNewRegisterPager.OnItemClickListener registerPagerListener = new CourseDetailNewRegisterPager.OnItemClickListener() {
        // A non-empty jump link wins and opens for a result under REQUEST_CODE. With no link the
        // source decides: add-cart adds the course, pay goes to checkout with the pop-up's group
        // id, and other sources only send tracking.
        @Override
        public void onClick(String title, int source, String jumpUrl,int groupId) {
            if (!TextUtils.isEmpty(jumpUrl)) {
                SchemeUtils.openSchemeForResult(CourseDetailMallFragment.this.getActivity(), null, 0, jumpUrl, REQUEST_CODE);
            } else {
                //跳转链接为空
                if (source == DIALOG_ORIGIN_ADD_CART) {
                    realAddCart();
                } else if (source == DIALOG_ORIGIN_PAY) {
                    onSignUpClick(groupId);
                }
            }
            //埋点
            buryClickNewRegisterDialogItem(title, source);
        }

        // Dismissing the pop-up sends the same tracking event as an item click, carrying the title
        // the pop-up reports.
        @Override
        public void onDismiss(String title, int source, int way) {
            //弹窗取消
            buryClickNewRegisterDialogItem(title, source);
        }
    };

    /**
     * 真实的加入购物车
     */
    private void realAddCart() {
        // Always passes a one-item list holding the current entity, so addShoppingCart builds one
        // parameter entry.
        ArrayList<CourseDetailMallEntity> data = new ArrayList<>();
        data.add(mCourseDetailMallEntity);
        addShoppingCart(data);
    }

    private CourseDetailBll courseDetailBll;

    /**
     * 加入购物车
     *
     * @param payCourseList 商品列表
     */
    private void addShoppingCart(final List<CourseDetailMallEntity> payCourseList) {
        // A null or empty list returns before any listener is set or request sent.
        if (payCourseList == null || payCourseList.size() == 0) {
            return;
        }
        if (shoppingCartMethods == null) {
            shoppingCartMethods = new ShoppingCartMethods(mActivity);
        }
        // The listener is set again on each call, so the callbacks use this call's views and
        // refresh.
        shoppingCartMethods.setAddShoppingCartListener(new ShoppingCartMethods.AddShoppingCartListener() {
            @Override
            public void onAddShoppingCart(ShoppingAddCartEntity data) {
                requestShoppingCartCount(false);
                // The badge count is refreshed after every successful add. The fly-to-cart
                // animation runs only when both the add button and the cart icon are visible.
                if (tvAddCartBtn.getVisibility() == View.VISIBLE && ivShoppingCartIcon.getVisibility() == View.VISIBLE) {
                    //有加购按钮并且有购物车按钮
                    TextView textView = new TextView(mContext);
                    textView.setText("购");
                    textView.setTextSize(10);
                    textView.setGravity(Gravity.CENTER);
                    textView.setIncludeFontPadding(false);
                    textView.setTextColor(getResources().getColor(R.color.white));
                    textView.setBackgroundResource(R.drawable.shape_cart_icon_bg);
                    new CartAnimUtils(mContext).addGoodsToCart(
                            textView,
                            tvAddCartBtn,
                            ivShoppingCartIcon);
                }

            }

            @Override
            public void onAddShoppingCartFail(ShoppingAddCartEntity data) {
                buryShowAddShoppingCartFail(data.getTitle());
            }
        });
        List<ShoppingCartParamEntity> shoppingCartParamList = new ArrayList<>();
        String productId = "";
        if (mCourseMsg != null) {
            productId = mCourseMsg.getCourseId();
        }
        String classId = "";
        if (mCourseMsg != null) {
            classId = mCourseMsg.getClassId();
        }
        int size = payCourseList.size();
        String promotionId = null;
        String promotionType = null;
        // Promotion id and type come from the course message, but only when the first entity's
        // bottom message has promotion info; otherwise both stay null in the request.
        if (size > 0) {
            CourseDetailMallEntity data0 = payCourseList.get(0);
            if (data0 != null) {
                if (data0.getBottomMsg().getPromotionInfo() != null
                        && mCourseMsg != null) {
                    promotionId = String.valueOf(mCourseMsg.getPromotionId());
                    promotionType = String.valueOf(mCourseMsg.getPromotionType());
                }
                ShoppingCartParamEntity shoppingCartParamEntity = new ShoppingCartParamEntity();
                shoppingCartParamEntity.setProductId(productId)
                        .setClassId(classId)
                        .setPromotionId(promotionId)
                        .setPromotionType(promotionType);
                shoppingCartParamList.add(shoppingCartParamEntity);
            }
        }
        // A second list item adds another entry built from the same course message ids, not from
        // that item's own data.
        if (size > 1) {
            CourseDetailMallEntity data1 = payCourseList.get(1);
            if (data1 != null && mCourseMsg != null) {
                ShoppingCartParamEntity shoppingCartParamEntity = new ShoppingCartParamEntity();
                shoppingCartParamEntity.setProductId(productId)
                        .setClassId(classId)
                        .setPromotionId(promotionId)
                        .setPromotionType(promotionType);
                shoppingCartParamList.add(shoppingCartParamEntity);
            }
        }
        // No request is sent when no entry was built, and none without a course message, since the
        // call passes the course title.
        if (shoppingCartParamList.size() == 0) {
            return;
        }
        if (mCourseMsg != null) {
            shoppingCartMethods.addShoppingCart(shoppingCartParamList, true, mCourseMsg.getCourseTitle());
        }
    }

    private void preAddCart() {
        // Asks the server, with the trailing argument 1, whether a pop-up should come first. Type
        // 10 shows the register pop-up with add-cart source and group -1; any other type adds to
        // the cart directly. mCourseMsg must be non-null here.
        courseDetailBll.getSignUpDialog2(mCourseMsg.getCourseId(), mCourseMsg.getClassId(), mCourseMsg.getCheckType(), 1,
                new AbstractBusinessDataCallBack() {
                    @Override
                    public void onDataSucess(Object... objData) {
                        CourseDialogEntity courseDialogEntity = (CourseDialogEntity) objData[0];
                        if (courseDialogEntity.getType() == 10){
                            showNewRegisterDialog(courseDialogEntity.getPopInfo(), mCourseDetailMallEntity.getOutPublicBuryParam(), DIALOG_ORIGIN_ADD_CART,-1);
                            return;
                        }

                        realAddCart();
                    }

                    @Override
                    public void onDataFail(int errStatus, String failMsg) {
                        super.onDataFail(errStatus, failMsg);
                        // An empty server message falls back to a generic retry text.
                        if (TextUtils.isEmpty(failMsg)) {
                            failMsg = "服务开小差啦，再试一次~";
                        }
                        XesToastUtils.showToast(mActivity, failMsg);
                    }
                });
    }

    private ShoppingCartMethods shoppingCartMethods;

    /**
     * Makes sure the cart helper exists, then passes this page's own cart views to the public
     * overload.
     */
    private void requestShoppingCartCount(boolean hintShoppingCart) {
        if (shoppingCartMethods == null) {
            shoppingCartMethods = new ShoppingCartMethods(mContext);
        }
        requestShoppingCartCount(rlShoppingCartLayout, tvShoppingCartCount, ivShoppingCartIcon, hintShoppingCart);
    }

    /**
     * 查询购物车数量
     * UI布局中加载
     * 需要ID一致
     */
    public void requestShoppingCartCount(final View rlShoppingCart, final TextView tvShoppingCartCount, final ImageView ivShoppingCartIcon, boolean hintShoppingCart) {
        // When hintShoppingCart is true, the cart area is hidden until the count response decides.
        // The listener is set before the fetch so the response reaches it. Logged-out users get no
        // fetch, so the cart keeps its current visibility.
        if (hintShoppingCart) {
            rlShoppingCart.setVisibility(View.GONE);
        }
        shoppingCartMethods.setOnShoppingCartNumListener(new ShoppingCartMethods.OnShoppingCartNumListener() {
            @Override
            public void onShoppingCartNum(ShoppingCartNumEntity data) {
                if (data == null) {
                    return;
                }
                //显示购物车
                if (data.getShowCart() == 1) {
                    rlShoppingCart.setVisibility(View.VISIBLE);
                    String shoppingCartNum = data.getNum();
                    // The badge is hidden for an empty or "0" count; for example, "3" shows 3.
                    if (!TextUtils.isEmpty(shoppingCartNum) && !"0".equals(shoppingCartNum)) {
                        tvShoppingCartCount.setText(shoppingCartNum);
                        tvShoppingCartCount.setVisibility(View.VISIBLE);
                    } else {
                        tvShoppingCartCount.setVisibility(View.GONE);
                    }
                    //购物车图标
                    ImageLoader.with(mContext)
                            .load(data.getCartIcon())
                            .placeHolder(R.drawable.icon_mall_suyang_cart)
                            .error(R.drawable.icon_mall_suyang_cart)
                            .into(ivShoppingCartIcon);
                } else {
                    //隐藏
                    rlShoppingCart.setVisibility(View.GONE);
                }
            }
        });
        if (AppBll.getInstance().isAlreadyLogin()) {
            shoppingCartMethods.getCartCount();
        }
        // Tapping the cart opens the cart list module with from set to "1" and sends click
        // tracking.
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

    private RelativeLayout mRlFeedbackAndSetupContainer;

    /**
     * 注册前检测接口
     */
    private void preSignUpCheck(final int groupId) {
        // Same pre-check as preAddCart, with the trailing argument 2. Branches in order: a confirm
        // dialog when isShowDialog, type 8 to the promotion choice page, type 10 to the register
        // pop-up only when the course can be bought now, type 11 to a direct jump, otherwise
        // straight to checkout. A server toast follows whichever branch ran.
        courseDetailBll.getSignUpDialog2(mCourseMsg.getCourseId(), mCourseMsg.getClassId(), mCourseMsg.getCheckType(), 2, new AbstractBusinessDataCallBack() {
            @Override
            public void onDataSucess(Object... objData) {
                final CourseDialogEntity dialogEntity = (CourseDialogEntity) objData[0];
                if (dialogEntity.isShowDialog()) {
                    final ConfirmAlertDialog mConfirmAlertDialog = new ConfirmAlertDialog(mActivity, mActivity.getApplication(), false, 2);
                    String description = dialogEntity.getDescription();
                    // An empty description falls back to the default confirm text.
                    if (TextUtils.isEmpty(description)) {
                        description = "确定";
                    }
                    mConfirmAlertDialog.setVerifyShowText(description);
                    // For a renew course the cancel button is relabelled, and its listener below
                    // leads to sign-up instead of only closing.
                    if (dialogEntity.isRenewCourse()) {
                        mConfirmAlertDialog.setCancelShowText("报名此课");
                    }
                    mConfirmAlertDialog.initInfo(dialogEntity.getTitle(), dialogEntity.getContent());
                    mConfirmAlertDialog.setVerifyBtnListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // The dialog closes before branching. Presale tail payment goes to
                            // order confirm, using group checkout when groupId is above 0. Bought
                            // or renew goes to the study tab, a paid deposit goes to the order
                            // list, and can-not-buy opens its jump link if present; other flags
                            // only close the dialog.
                            mConfirmAlertDialog.cancelDialog();
                            //确定
                            if (dialogEntity.isPreSalePayTailPrice()) {
                                //预售支付尾款，去确认订单
                                if (groupId > 0) {
                                    //支持拼团
                                    OrderConfirmActivity.openGroupOnOrderConfirmWithBatchIds(getActivity(),
                                            getRequestOrderCourseIds(mCourseMsg),
                                            100, groupId, "",
                                            -1, "coursedetail", generateBExtra(mCourseMsg.getBatchIds()));

                                } else {

                                    // The non-group tail-payment path is the only checkout that
                                    // carries the presale order number from the pre-check result.
                                    JSONObject objectOrderConfirm = new OrderConfirmActivity.Builder()
                                            .setCourseIds(getRequestOrderCourseIds(mCourseMsg))
                                            .setProductType("100")
                                            .setPresaleOrderNum(dialogEntity.getPreSaleOrderNum())
                                            .setWhereFrom("coursedetail")
                                            .setSource("7")
                                            .setCourseType(getBizType())
                                            .setBatchIds(generateBExtra(mCourseMsg.getBatchIds()))
                                            .build();

                                    OrderConfirmActivity.start(getActivity(), objectOrderConfirm);
                                }
                            } else if (dialogEntity.isHavenBought() || dialogEntity.isRenewCourse()) {
                                //已购买或续报课程，回到学习页
                                MainEnter.gotoHomeStudyTab(mActivity);
                            } else if (dialogEntity.isPreSalePaidEarnest()) {
                                //预售支付定金，去订单列表支付尾款
                                OrderListActivity.intentTo(mActivity);
                            } else if (dialogEntity.canNotBuy()) {
                                if (!TextUtils.isEmpty(dialogEntity.getJump())) {
                                    SchemeUtils.openScheme(getActivity(), dialogEntity.getJump());
                                }
                            }
                        }
                    });
                    mConfirmAlertDialog.setCancelBtnListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            mConfirmAlertDialog.cancelDialog();
                            if (dialogEntity.isRenewCourse()) {
                                //报名此课
                                onSignUpClick(groupId);
                            }
                        }
                    });
                    mConfirmAlertDialog.showDialog();
                } else if (dialogEntity.getType() == 8) {
                    //商品多种促销
                    try {
                        // Passes course ids, product type, origin, business type and course id as
                        // JSON to the promotion choice page. A JSONException is only printed, and
                        // the page is not opened.
                        JSONObject jsonObject = new JSONObject();
                        jsonObject.put("courseIds", getRequestOrderCourseIds(mCourseMsg));
                        jsonObject.put("productType", "100");
                        jsonObject.put("whereFrom", "coursedetail");
                        jsonObject.put("courseType", getBizType());
                        jsonObject.put("courseId", mCourseMsg.getCourseId());
                        RecommendDiscountActivity.start(mContext, jsonObject);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                } else if (dialogEntity.getType() == 10 && mCourseMsg != null && mCourseMsg.isSignUpNow()) {
                    //新的立即报名弹框逻辑
                    showNewRegisterDialog(dialogEntity.getPopInfo(), mCourseDetailMallEntity.getOutPublicBuryParam(), DIALOG_ORIGIN_PAY, groupId);
                } else if (dialogEntity.getType() == 11){
                    // Type 11 opens the server-provided jump directly, with no further checks
                    // here.
                    SchemeUtils.openScheme(getActivity(), dialogEntity.getJump());
                }  else {
                    // Every other result, including type 10 when the course cannot be bought now,
                    // goes straight to checkout.
                    onSignUpClick(groupId);
                }
                // The toast is shown regardless of which branch ran above.
                if (!TextUtils.isEmpty(dialogEntity.getToast())) {
                    XesToastUtils.showToastLong(dialogEntity.getToast());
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
     * 报名去支付
     */
    private void onSignUpClick(int groupId) {
        // Checkout runs only when the course is not flagged unable and is either on sale now or in
        // presale deposit. Otherwise the bottom tip title, or the default text, is shown as a
        // toast. groupId above 0 uses group checkout; -1 or 0 uses the normal order builder with
        // source 7.
        if (mCourseMsg == null) {
            return;
        }
        String title = "无法支付";
        if (mBottomMsg != null && mBottomMsg.getBottomTipInfo() != null && !TextUtils.isEmpty(mBottomMsg.getBottomTipInfo().getTitle())) {
            title = mBottomMsg.getBottomTipInfo().getTitle();
        }
        if (!mCourseMsg.isUnable()) {
            if (mCourseMsg.isSignUpNow() || mCourseMsg.isPreSaleEarnest()) {
                //可抢购类型 可以支付
                if (groupId > 0) {
                    //支持拼团
                    OrderConfirmActivity.openGroupOnOrderConfirmWithBatchIds(getActivity(),
                            getRequestOrderCourseIds(mCourseMsg),
                            100, groupId, "", -1,
                            "coursedetail", generateBExtra(mCourseMsg.getBatchIds()));
                } else {

                    JSONObject objectOrderConfirm = new OrderConfirmActivity.Builder()
                            .setCourseIds(getRequestOrderCourseIds(mCourseMsg))
                            .setProductType("100")
                            .setWhereFrom("coursedetail")
                            .setSource("7")
                            .setCourseType(getBizType())
                            .setBatchIds(generateBExtra(mCourseMsg.getBatchIds()))
                            .build();

                    OrderConfirmActivity.start(getActivity(), objectOrderConfirm);
                }
            } else {
                if (!TextUtils.isEmpty(title)) {
                    XesToastUtils.showToast(getActivity(), title);
                }
            }
        } else {
            if (!TextUtils.isEmpty(title)) {
                XesToastUtils.showToast(getActivity(), title);
            }
        }
    }
    /**
     * Wraps the batch id in a one-element JSON array; for example, course 123 with batch 9 gives
     * [{"bxtra_type":11,"bxtra_info":{"batch_ids":{"123":"9"}}}], and field order may vary. An
     * empty batch id or no course message returns an empty string.
     */
    public String generateBExtra(String batchId){
        if(TextUtils.isEmpty(batchId) || mCourseMsg == null){
            return "";
        }

        JSONArray jsonArray = new JSONArray();
        JSONObject objExtra = new JSONObject();
        // The object is added to the array before it is filled; the array keeps the reference, so
        // the later puts still appear in the output.
        jsonArray.put(objExtra);
        try {
            objExtra.put("bxtra_type", 11);
            JSONObject objInfo = new JSONObject();
            JSONObject objBatch = new JSONObject();
            objBatch.put(mCourseMsg.getCourseId(),batchId);
            objInfo.put("batch_ids", objBatch );
            objExtra.put("bxtra_info", objInfo);
        }catch (JSONException e){
            e.printStackTrace();
        }
        return jsonArray.toString();
    }


    /**
     * 隐藏反馈意见提醒
     */
    private void hideFeedBackHint() {
        // Text and arrow are cleared at once, then the margins reset and the width animates to 0
        // over 250 ms.
        int width = 0;
        ObjectAnimator objectAnimator = ObjectAnimator.ofInt(mTvFeedBack, "width", width);
        objectAnimator.setDuration(250);
        mTvFeedBack.setText("");
        mTvFeedBack.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) mTvFeedBack.getLayoutParams();
        layoutParams.leftMargin = XesDensityUtils.dp2px(0);
        layoutParams.rightMargin = XesDensityUtils.dp2px(0);
        mTvFeedBack.setLayoutParams(layoutParams);
        objectAnimator.start();
    }

    private Typeface xesTypeface;

    /**
     * 设置是否可以展开反馈意见
     *
     * @param expand
     */
    private void setIsFeedBackExpand(boolean expand) {
        isFeedBackExpand = expand;
    }


    /**
     * 显示底部的购物车和加入购物车的提醒
     */
    private void showCartAndMessage() {
        // Shows or hides the whole add-to-cart layout from the bottom message. Its visibility
        // later decides the sign-up button's background shape.
        if (mBottomMsg == null) {
            return;
        }
        if (mBottomMsg.isShowShoppingCart()) {
            llAddCartBtnLayout.setVisibility(View.VISIBLE);
            CourseDetailBottomMsg.BtnTitleInfo btnTitleInfo = mBottomMsg.getBtnTitleInfo();
            String leftBtnTitle = "";
            if (btnTitleInfo != null) {
                leftBtnTitle = btnTitleInfo.getLeftBtnTitle();
            }
            if (btnTitleInfo != null && btnTitleInfo.isGroup() ) {
                // For group courses a numeric title is shown as a price, for example "99" becomes
                // "¥99". Non-group courses get the default label when the title is empty.
                if (isNumeric(leftBtnTitle)) {
                    tvAddCartBtn.setText(getPriceSpan(leftBtnTitle));
                } else {
                    tvAddCartBtn.setText(leftBtnTitle);
                }
            } else {
                if (TextUtils.isEmpty(leftBtnTitle)) {
                    leftBtnTitle = "加入购物车";
                }
                tvAddCartBtn.setText(leftBtnTitle);
            }
            String leftBtnSubTitle = "";
            if (btnTitleInfo != null) {
                leftBtnSubTitle = btnTitleInfo.getLeftBtnSubTitle();
            }
            // The subtitle line is shown only when the server sends one.
            if (TextUtils.isEmpty(leftBtnSubTitle)) {
                tvAddCartBtnTips.setVisibility(View.GONE);
            } else {
                tvAddCartBtnTips.setVisibility(View.VISIBLE);
                tvAddCartBtnTips.setText(leftBtnSubTitle);
            }
            // The show event is sent on every render in which the add-to-cart layout is visible.
            buryShowAddShoppingCart();
        } else {
            llAddCartBtnLayout.setVisibility(View.GONE);
        }
    }

    /**
     * 展示报名的消息
     */
    private void showSignUpMessage() {
        // Needs both the bottom message and its button info; without them the sign-up button keeps
        // its previous text and state.
        if (mBottomMsg == null || mBottomMsg.getBtnTitleInfo() == null) {
            return;
        }
        CourseDetailBottomMsg.BtnTitleInfo btnTitleInfo = mBottomMsg.getBtnTitleInfo();
        // A disabled right button keeps its server title, hides the price line and ignores taps
        // through setEnabled(false).
        if (!mBottomMsg.isRightBtnEnable()) {
            //右按钮不可用
            vSignupAction.setEnabled(false);
            tvSignupTip.setTextColor(getResources().getColor(R.color.COLOR_FFFFFF));
            tvSignupTip.setText(btnTitleInfo.getRightBtnTitle());
            tvSignupActivityPrice.setVisibility(View.GONE);
        } else {
            vSignupAction.setEnabled(true);
            tvSignupTip.setTextColor(getResources().getColor(R.color.COLOR_FFFFFF));
            CourseDetailBottomMsg.PromotionInfo promotionInfo = mBottomMsg.getPromotionInfo();
            // Active promotions replace the normal titles. For example, subtitle "X" with price 49
            // and the price flag gives "X¥49"; without the flag only "X" is shown.
            if (promotionInfo != null && promotionInfo.isInPromotion()) {
                tvSignupTip.setText(promotionInfo.getButtonPromotionTitle());
                StringBuilder priceSb = new StringBuilder();
                if (promotionInfo.isButtonPromotionWithPrice()) {
                    priceSb.append(promotionInfo.getButtonPromotionSubTitle());
                    priceSb.append("¥");
                    priceSb.append(promotionInfo.getPromotionSalePrice());
                } else {
                    priceSb.append(promotionInfo.getButtonPromotionSubTitle());
                }
                tvSignupActivityPrice.setText(priceSb.toString());
                tvSignupActivityPrice.setVisibility(View.VISIBLE);
            } else {
                String rightBtnTitle = btnTitleInfo.getRightBtnTitle();
                String rightBtnSubTitle = btnTitleInfo.getRightBtnSubTitle();
                // Group courses show the title as a price span and prefix a numeric subtitle with
                // ¥; non-group courses show both texts as given.
                if (btnTitleInfo.isGroup() ) {
                    String price;
                    mContext.getString(R.string.xesmall_groupon_x_stu_ft);
                    tvSignupTip.setText(getPriceSpan(rightBtnTitle));
                    if (isNumeric(rightBtnSubTitle)) {
                        price = "¥" + rightBtnSubTitle;
                        tvSignupActivityPrice.setText(price);
                    } else {
                        tvSignupActivityPrice.setText(rightBtnSubTitle);
                    }
                } else {
                    tvSignupTip.setText(rightBtnTitle);
                    tvSignupActivityPrice.setText(rightBtnSubTitle);
                }
                //没有活动价的情况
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
     * Prefixes the value with ¥. The span's scale factor of 1 leaves the symbol at the same size
     * as the digits.
     */
    private SpannableString getPriceSpan(String price) {
        SpannableString priceSpan = new SpannableString("¥" + price);
        RelativeSizeSpan relativeSizeSpan = new RelativeSizeSpan(1f);
        priceSpan.setSpan(relativeSizeSpan, 0, 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return priceSpan;
    }

    /**
     * 设置底部按钮的背景颜色
     */
    private void setCartAndSignButtonBg() {
        setCartButtonBg();
        setSignButtonBg();
    }

    /**
     * 设置报名按钮背景
     */
    private void setSignButtonBg() {
        // Uses one default color for both ends. Custom colors apply only when the right color
        // field is set, and if parsing throws, any color already parsed is kept. A disabled button
        // gets a fixed grey shape; an enabled one gets the gradient, whose last flag is true when
        // the add-to-cart layout is hidden.
        if (mBottomMsg == null || mBottomMsg.getBtnColorInfo() == null) {
            return;
        }
        CourseDetailBottomMsg.BtnColorInfo btnColorInfo = mBottomMsg.getBtnColorInfo();
        int rightColor = BaseApplication.getContext().getColor(R.color.COLOR_F93834);
        int rightColorEnd = rightColor;
        if (!TextUtils.isEmpty(btnColorInfo.getSignColorRight())) {
            try {
                rightColor = Color.parseColor(btnColorInfo.getSignColorLeft());
                rightColorEnd = Color.parseColor(btnColorInfo.getSignColorRight());
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        if (!mBottomMsg.isRightBtnEnable()) {
            vSignupAction.setBackgroundResource(R.drawable.shape_corners_20_e6e7eb_d6d8db);
        } else {
            View view = vSignupAction;
            setBackgroundButton(view, rightColor, rightColorEnd, PromotionButtonUtils.Corner.ALL, llAddCartBtnLayout.getVisibility() == View.GONE);
        }

    }

    /**
     * 设置加入购物车按钮背景
     */
    private void setCartButtonBg() {
        // Orange default gradient, replaced only when the server sends a right color; a parse
        // failure keeps whatever was parsed before it. The add-to-cart button always rounds only
        // its left corners.
        if (mBottomMsg == null || mBottomMsg.getBtnColorInfo() == null) {
            return;
        }
        CourseDetailBottomMsg.BtnColorInfo btnColorInfo = mBottomMsg.getBtnColorInfo();
        int leftColor = BaseApplication.getContext().getColor(R.color.COLOR_FF8A00);
        int rightColor = BaseApplication.getContext().getColor(R.color.COLOR_FFB930);
        if (!TextUtils.isEmpty(btnColorInfo.getCartColorRight())) {
            try {
                leftColor = Color.parseColor(btnColorInfo.getCartColorLeft());
                rightColor = Color.parseColor(btnColorInfo.getCartColorRight());
            } catch (Exception e) {

            }
        }
        View view = llAddCartBtnLayout;
        setBackgroundButton(view, leftColor, rightColor, PromotionButtonUtils.Corner.LEFT, true);
    }

    private void setBackgroundButton(View view, int leftColor, int rightColor, PromotionButtonUtils.Corner corner, boolean hasCart) {
        view.setBackground(PromotionButtonUtils.getStateDrawable(leftColor, rightColor, corner, hasCart));
    }

    /**
     * Converts the numeric course type to its name through CourseTypeConvert. Without a course
     * message an empty string is converted.
     */
    private String getBizType() {
        String mCourseType = "";
        if (mCourseMsg != null) {
            mCourseType = mCourseMsg.getCourseType() + "";
        }
        return CourseTypeConvert.getCourseTypeNameByCourseType(mCourseType);
    }

    /**
     * 构建订单的课程id
     *
     * @param entity 得到商品id 和班级id
     * @return 返回 商品id-班级id
     */
    public static String getRequestOrderCourseIds(CourseDetailCourseMsg entity) {
        // Example: course "123" with class "45" gives "123-45"; an empty class gives "123", and a
        // null entity gives "".
        String toBuyCourseIds = "";
        if (entity == null) {
            return toBuyCourseIds;
        }
        String productId = entity.getCourseId();
        String classId = entity.getClassId();
        toBuyCourseIds = productId;
        if (!TextUtils.isEmpty(classId)) {
            toBuyCourseIds = toBuyCourseIds + "-" + classId;
        }
        return toBuyCourseIds;
    }

    /**
     * Called by the code that builds the banner, so this fragment can move and resize the banner
     * on orientation and full-screen changes.
     */
    @Override
    public void setVpBannerViewPager(ScrollViewPager vpBannerViewPager) {
        this.vpBannerViewPager = vpBannerViewPager;
    }

    @Override
    public void setFlBannerMain(FrameLayout flBannerMain) {
        this.flBannerMain = flBannerMain;
    }

    @Override
    public void setVideoPager(SuYangDetailBannerVideoPager videoPager) {
        this.videoPager = videoPager;
    }

    private ScrollViewPager vpBannerViewPager;
    private FrameLayout flBannerMain;
    SuYangDetailBannerVideoPager videoPager;
    /**
     * videoStyle starts in page style. Float-only branches in the lifecycle methods and video
     * callbacks run only when it equals VIDEO_STYLE_FLOAT, and videoComplete resets it to page
     * style.
     */
    int VIDEO_STYLE_FLOAT = 1;
    int VIDEO_STYLE_PAGE = 2;
    int videoStyle = VIDEO_STYLE_PAGE;


    /**
     * Receives the dy from onCourseDetailScrollListener. Above 488, a playing banner video pauses
     * and is marked as paused by scrolling. Below 488, only a video paused by scrolling resumes,
     * so one the user paused stays paused. Exactly 488 changes nothing.
     */
    private void onVideoViewControl(int scrollY) {
        if (scrollY > 488) {
            if (videoPager != null && videoPager.isPlaying()) {
                Log.d(TAG, "=============onPageVideoPause");
                videoPager.onPageVideoPause();
                isScrollPause = true;
            }
        } else if (scrollY < 488) {
            if (videoPager != null && isScrollPause) {
                Log.d(TAG, "================onPlayVideo");
                videoPager.onPlayVideo();
                isScrollPause = false;
            }
        }
    }

    private boolean isScrollPause;

    /**
     * The view's layout params must be FrameLayout params. The top margin is either the status bar
     * height or 0.
     */
    private void setVideViewTopMargin(MallPlayVideoView floatVideoPager, boolean topMargin) {
        FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) floatVideoPager.getLayoutParams();
        layoutParams.topMargin = topMargin ? XesBarUtils.getStatusBarHeight(mContext) : 0;
        floatVideoPager.setLayoutParams(layoutParams);
    }

    /**
     * Moves the first MallPlayVideoView found in the float box back into the banner pager, sets
     * its flow flag and offsets it by the status bar height; only one player is moved.
     */
    private void moveVideoViewToHeader(boolean fullScreen) {
        if (rlFloatVideo == null) {
            return;
        }
        if (videoPager == null) {
            return;
        }
        for (int i = 0; i < rlFloatVideo.getChildCount(); i++) {
            if (rlFloatVideo.getChildAt(i) instanceof MallPlayVideoView) {
                MallPlayVideoView view = (MallPlayVideoView) rlFloatVideo.getChildAt(i);
                // The player must leave its current parent before the pager can add it, because a
                // view can have only one parent.
                ViewGroup vPager = (ViewGroup) view.getParent();
                vPager.removeView(view);
                view.setFlow(fullScreen);
                videoPager.addVideoView(view);
                setVideViewTopMargin(view, true);
                return;
            }
        }
    }


    /**
     * Callbacks the banner video uses to report progress, completion and errors, and to ask for a
     * jump to the top.
     */
    VideoProcessInterface processInterface = new VideoProcessInterface() {
        @Override
        public void onProcess(long currentPosition, long duration) {
            if (currentPosition > 0) {
                // Example: position 30000 of 120000 on a bar with max 100 gives progress 25. A
                // position of 0 leaves the bar unchanged.
                double vProcess = currentPosition * 1.0 / duration;
                int process = (int) (vProcess * videoProcess.getMax());
                videoProcess.setProgress(process);
            }
        }

        @Override
        public void onPlayComplete() {
            if (videoStyle == VIDEO_STYLE_FLOAT) {
                if (videoPager != null) {
                    videoComplete();
                }
            }
        }

        @Override
        public void onScrollToTop() {
            // Requests from the video to go to the top reuse the corner button's jump.
            scrollToView(3);
        }

        @Override
        public void onPlayError(int errorType) {
            // Error text is shown only in float style and only while the float box is visible;
            // loading-finished hides the text again.
            if (mRecyclerView == null) {
                return;
            }
            if (videoStyle == VIDEO_STYLE_FLOAT) {
                if (errorType == FLOAT_VIDEO_ERROR) {
                    if (rlFloatVideo.getVisibility() == View.VISIBLE) {
                        tvFloatVideoTips.setVisibility(View.VISIBLE);
                        tvFloatVideoTips.setText("加载失败，请重试");
                    }
                } else if (errorType == FLOAT_VIDEO_ERROR_NET) {
                    if (rlFloatVideo.getVisibility() == View.VISIBLE) {
                        tvFloatVideoTips.setVisibility(View.VISIBLE);
                        tvFloatVideoTips.setText("网络异常，请重试");
                    }
                } else if (errorType == FLOAT_VIDEO_LOADING) {
                    if (rlFloatVideo.getVisibility() == View.VISIBLE) {
                        tvFloatVideoTips.setVisibility(View.VISIBLE);
                        tvFloatVideoTips.setText("加载中...");
                    }
                } else if (errorType == FLOAT_VIDEO_LOADING_FINISH) {
                    if (rlFloatVideo.getVisibility() == View.VISIBLE) {
                        tvFloatVideoTips.setVisibility(View.GONE);
                    }
                }
            }
        }
    };


    @Override
    public VideoProcessInterface getVideoProcessInterface() {
        return processInterface;
    }

    /**
     * Switches to page style first so the float-only lifecycle code stops, then hides the float
     * box and moves the player back into the banner. Playback pauses 800 ms later.
     */
    private void videoComplete() {
        videoStyle = VIDEO_STYLE_PAGE;
        if (videoPager == null) {
            return;
        }
        if (courseDetailHandler == null) {
            courseDetailHandler = new CourseDetailHandler();
        }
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
     * Forwards each list scroll delta to onVideoViewControl for the 488 pause and resume rule.
     */
    OnCourseDetailScrollListener onCourseDetailScrollListener = new OnCourseDetailScrollListener() {
        @Override
        public void onScroll(int dx, int dy) {
            onVideoViewControl(dy);
        }
    };
    ImageButton videoClose;
    TextView tvFloatVideoTips;

    /**
     * Lifecycle calls are forwarded to the adapter once it exists.
     */
    @Override
    public void onStart() {
        super.onStart();
        if (adapter != null) {
            adapter.onStart();

        }
    }

    /**
     * In float style a playing video receives state 2 on pause.
     */
    @Override
    public void onPause() {
        super.onPause();
        if (adapter != null) {
            adapter.onPause();
            if (videoStyle == VIDEO_STYLE_FLOAT) {
                if (videoPager != null) {
                    //暂停播放
                    if (videoPager.isPlaying()) {
                        videoPager.dispatchPagerState(2);
                    }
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

    /**
     * Acts only on pages with a banner. Landscape hides the bottom bar, gives the banner frame the
     * screen height and moves the pager onto the root layout. Portrait restores the height and
     * moves the pager back. The listener, nested scrolling, banner swiping and the video pager are
     * then updated to match.
     */
    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        try {

            if (mCourseDetailMallEntity != null && mCourseDetailMallEntity.isHaveBanner()) {
                if ((getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE)) {
                    mIsLandscape = true;
                } else {
                    mIsLandscape = false;
                }
                mRlBottom.setVisibility(mIsLandscape ? View.GONE : View.VISIBLE);
                if (mIsLandscape) {
                    //转为横屏
                    ViewGroup.LayoutParams layoutParams = flBannerMain.getLayoutParams();
                    layoutParams.height = XesScreenUtils.getScreenHeight();
                    flBannerMain.setLayoutParams(layoutParams);
                    // The pager is detached from the frame before being added to the root, because
                    // a view can have only one parent.
                    flBannerMain.removeView(vpBannerViewPager);
                    rootMain.addView(vpBannerViewPager);
                } else {
                    //转为竖屏
                    ViewGroup.LayoutParams layoutParams = flBannerMain.getLayoutParams();
                    layoutParams.height = getResources().getDimensionPixelSize(R.dimen.dimen_xesmall_course_details_video_height);
                    flBannerMain.setLayoutParams(layoutParams);
                    rootMain.removeView(vpBannerViewPager);
                    // Index 0 puts the pager back as the frame's first child, beneath the frame's
                    // other children.
                    flBannerMain.addView(vpBannerViewPager, 0);
                    // After 100 ms the list returns to the top so the restored banner is in view.
                    mRecyclerView.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            if (mRecyclerView != null) {
                                mRecyclerView.scrollToPosition(0);
                            }
                        }
                    }, 100);
                }
                if (onOrientationListener != null) {
                    onOrientationListener.onOrientation(mIsLandscape);
                }
                if (mRecyclerView != null) {
                    mRecyclerView.setNestedScrollingEnabled(!mIsLandscape);
                }
                if (vpBannerViewPager != null) {
                    vpBannerViewPager.setScrollEnable(!mIsLandscape);
                }
                if (videoPager != null) {
                    videoPager.setOrientation(mIsLandscape);
                }
            }
        } catch (Exception e) {
            // Any failure during the swap is logged and swallowed, so views stay as they were at
            // the point of failure.
            Log.i(TAG, "CourseDetailBannerVideo 横竖屏切换失败");
        }
    }


    /**
     * Full-screen toggle for tablets, mirroring the orientation swap but driven by the flag. The
     * host activity is told first, and the video title bar follows the flag.
     */
    @Override
    public void onPadFullScreenClick(boolean fullScreen) {

        if (mCourseDetailMallEntity == null || !mCourseDetailMallEntity.isHaveBanner()) {
            return;
        }
        if (mDetailActivity != null) {
            mDetailActivity.onPadFullScreenClick(fullScreen);
        }
        if (flBannerMain != null && rootMain != null) {
            if (fullScreen) {
                //转为全屏
                ViewGroup.LayoutParams layoutParams = flBannerMain.getLayoutParams();
                layoutParams.height = XesScreenUtils.getScreenHeight();
                flBannerMain.setLayoutParams(layoutParams);
                // The pager is removed from both possible parents before it is added to the root,
                // so the add does not fail whichever parent holds it.
                flBannerMain.removeView(vpBannerViewPager);
                rootMain.removeView(vpBannerViewPager);
                rootMain.addView(vpBannerViewPager);
            } else {
                //转为半屏
                ViewGroup.LayoutParams layoutParams = flBannerMain.getLayoutParams();
                layoutParams.height = getResources().getDimensionPixelSize(R.dimen.dimen_xesmall_course_details_video_height);
                flBannerMain.setLayoutParams(layoutParams);
                rootMain.removeView(vpBannerViewPager);
                flBannerMain.removeView(vpBannerViewPager);
                flBannerMain.addView(vpBannerViewPager, 0);
                mRecyclerView.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (mRecyclerView != null) {
                            mRecyclerView.scrollToPosition(0);
                        }
                    }
                }, 100);
            }
        }
        if (mRecyclerView != null) {
            mRecyclerView.setNestedScrollingEnabled(!fullScreen);
        }
        if (vpBannerViewPager != null) {
            vpBannerViewPager.setScrollEnable(!fullScreen);
        }
        if (videoPager != null) {
            videoPager.setOrientation(fullScreen);
            videoPager.setVideoViewTitleBarVisibility(fullScreen);
        }


    }


    /**
     * The adapter is told to release its resources, and in float style the pager receives state 3.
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
            // Pending tip messages and delayed runnables are dropped and the handler is nulled, so
            // the null checks elsewhere skip later posts.
            courseDetailHandler.removeCallbacksAndMessages(null);
            courseDetailHandler = null;
        }

    }

    /**
     * Each tracking method sends only when the entity has non-empty public tracking params,
     * serialised with GSONUtil.
     */
    private void buryClickSetup() {
        if (mCourseDetailMallEntity != null && !XesEmptyUtils.isEmpty(mCourseDetailMallEntity.getOutPublicBuryParam())) {
            XrsBury.clickBury4id("click_08_56_017", GSONUtil.GsonString(mCourseDetailMallEntity.getOutPublicBuryParam()));
        }
    }

    private void buryShowSetup() {
        if (mCourseDetailMallEntity != null && !XesEmptyUtils.isEmpty(mCourseDetailMallEntity.getOutPublicBuryParam())) {
            XrsBury.clickBury4id("show_08_56_017", GSONUtil.GsonString(mCourseDetailMallEntity.getOutPublicBuryParam()));
        }
    }

    private void buryShowServiceTip() {
        if (mCourseDetailMallEntity != null && !XesEmptyUtils.isEmpty(mCourseDetailMallEntity.getOutPublicBuryParam())) {
            XrsBury.clickBury4id("show_08_56_051", GSONUtil.GsonString(mCourseDetailMallEntity.getOutPublicBuryParam()));
        }
    }

    private void buryClickBottomService() {
        if (mCourseDetailMallEntity != null && !XesEmptyUtils.isEmpty(mCourseDetailMallEntity.getOutPublicBuryParam())) {
            XrsBury.clickBury4id("click_08_56_052", GSONUtil.GsonString(mCourseDetailMallEntity.getOutPublicBuryParam()));
        }
    }

    private void buryClickNewRegisterDialogItem(String name, int source) {
        // Skipped once the fragment is detached. The public params are copied into a new map
        // before promotion_id, the item name and from_type are added.
        if (!isDetached() && mCourseDetailMallEntity != null) {
            Map<String, Object> param = new HashMap<>();
            if (!XesEmptyUtils.isEmpty(mCourseDetailMallEntity.getOutPublicBuryParam())) {
                param.putAll(mCourseDetailMallEntity.getOutPublicBuryParam());
            }
            if(mCourseMsg != null) {
                param.put("promotion_id", mCourseMsg.getPromotionId());
            }
            param.put("lianbaotanchuang", name);
            param.put("from_type", source == DIALOG_ORIGIN_ADD_CART ? "加入购物车" : "立即报名");
            XrsBury.clickBury4id("click_08_56_019", GSONUtil.GsonString(param));
        }
    }

    private void buryClickShoppingCart() {
        if (mCourseDetailMallEntity != null && !XesEmptyUtils.isEmpty(mCourseDetailMallEntity.getOutPublicBuryParam())) {
            XrsBury.clickBury4id("click_08_56_055", GSONUtil.GsonString(mCourseDetailMallEntity.getOutPublicBuryParam()));
        }
    }

    private void buryClickAddShoppingCart() {
        if (mCourseDetailMallEntity != null && !XesEmptyUtils.isEmpty(mCourseDetailMallEntity.getOutPublicBuryParam())) {
            // The public params are copied so adding sourceId does not change the entity's own
            // map.
            Map<String, Object> dataMap = new HashMap<>();
            dataMap.putAll(mCourseDetailMallEntity.getOutPublicBuryParam());
            dataMap.put("sourceId", mSourceId);
            XrsBury.clickBury4id("click_08_56_054", GSONUtil.GsonString(dataMap));
        }
    }

    private void buryShowAddShoppingCart() {
        if (mCourseDetailMallEntity != null && !XesEmptyUtils.isEmpty(mCourseDetailMallEntity.getOutPublicBuryParam())) {
            Map<String, Object> dataMap = new HashMap<>();
            dataMap.putAll(mCourseDetailMallEntity.getOutPublicBuryParam());
            dataMap.put("sourceId", mSourceId);
            XrsBury.showBury4id("show_08_56_054", GSONUtil.GsonString(dataMap));
        }
    }

    /**
     * Records the failure pop-up type reported by the cart helper, under a fixed click type.
     */
    private void buryShowAddShoppingCartFail(String posType) {
        if (mCourseDetailMallEntity != null && !XesEmptyUtils.isEmpty(mCourseDetailMallEntity.getOutPublicBuryParam())) {
            Map<String, Object> dataMap = new HashMap<>();
            dataMap.putAll(mCourseDetailMallEntity.getOutPublicBuryParam());
            dataMap.put("click_type", "加入购物车");
            dataMap.put("pop_type", posType);
            XrsBury.showBury4id("show_08_56_059", GSONUtil.GsonString(dataMap));
        }
    }

    private void buryClickSingnUp() {
        // Sent whenever the entity exists, even without public params, with the button status,
        // group id and sourceId added.
        if (mCourseDetailMallEntity != null) {
            Map<String, Object> dataMap = new HashMap<>();
            if (!XesEmptyUtils.isEmpty(mCourseDetailMallEntity.getOutPublicBuryParam())) {
                dataMap.putAll(mCourseDetailMallEntity.getOutPublicBuryParam());
            }
            if (mBottomMsg != null && mBottomMsg.getBtnTitleInfo() != null) {
                dataMap.put("signup_status", mBottomMsg.getBtnTitleInfo().getRightBtnTitle());//按钮状态
            }
            if (mCourseMsg != null) {
                dataMap.put("groupon_id", mCourseMsg.getGroupId());
            }
            dataMap.put("sourceId", mSourceId);
            XrsBury.clickBury4id("click_08_56_056", GSONUtil.GsonString(dataMap));
        }
    }

    /**
     * Trims the input, then accepts only digits; for example, "99" and " 99 " pass, while "9.9"
     * and "" fail. A whitespace-only string passes, because after trimming it is empty and the
     * pattern allows zero digits.
     */
    public static boolean isNumeric(String str) {
        if (TextUtils.isEmpty(str)) {
            return false;
        }
        str = str.trim();
        Pattern pattern = Pattern.compile("[0-9]*");
        if (pattern.matcher(str).matches()) {
            return true;
        }
        return false;
    }

    /**
     * Dispatches the four tip message codes to their animation methods; any other code is ignored.
     */
    private class CourseDetailHandler extends Handler {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case SHOW_SERVICE_INSTRUCT_TIP:
                    showServiceTip();
                    break;
                case HIDE_SERVICE_INSTRUCT_TIP:
                    hideServiceTip();
                    break;
                case SHOW_FEED_BACK_HINT:
                    showFeedBackHint();
                    break;
                case HIDE_FEED_BACK_HINT:
                    hideFeedBackHint();
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * Layout manager that smooth-scrolls targets to the top edge and estimates the total scroll
     * offset from stored child heights.
     */
    public static class LinearLayoutManagerWithSmoothScroller extends LinearLayoutManager {
        public LinearLayoutManagerWithSmoothScroller(Context context) {
            super(context);
        }

        /**
         * Every smooth scroll uses the snap-to-start scroller, so the target item aligns with the
         * list's top.
         */
        @Override
        public void smoothScrollToPosition(RecyclerView recyclerView, RecyclerView.State state, int position) {
            RecyclerView.SmoothScroller smoothScroller = new TopSnappedSmoothScroller(recyclerView.getContext());
            smoothScroller.setTargetPosition(position);
            startSmoothScroll(smoothScroller);
        }

        private Map<Integer, Integer> heightMap = new HashMap<>();

        @Override
        public boolean canScrollVertically() {
            return super.canScrollVertically();
        }

        //保存不同位置的高度
        @Override
        public void onLayoutCompleted(RecyclerView.State state) {
            // Stores each attached child's height, keyed by its index among the children just laid
            // out.
            super.onLayoutCompleted(state);
            int count = getChildCount();
            for (int i = 0; i < count; i++) {
                View view = getChildAt(i);
                int height = view.getHeight();
                    heightMap.put(i, height);
            }
        }

        //滚动到顶部的距离
        @Override
        public int computeVerticalScrollOffset(RecyclerView.State state) {
            // Offset is the first visible item's hidden top plus the stored heights of indices
            // before it. For example, first visible position 2 at y = -40 with stored heights 300
            // and 200 gives 540. Missing heights count as 0, and any exception returns 0.
            if (getChildCount() == 0) {
                return 0;
            }
            try {
                int pos1 = findFirstVisibleItemPosition();
                int offset = (int) -findViewByPosition(pos1).getY();
                for (int i = 0; i < pos1; i++) {
                    offset += heightMap.get(i) == null ? 0 : heightMap.get(i);
                }
                return offset;
            } catch (Exception e) {
                return 0;
            }
        }

        /**
         * Smooth scroller whose snap preference aligns the target with the start of the list. It
         * asks the outer manager for the scroll direction.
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
    }

}
