/*
 * Renders the live-course detail page inside CourseDetailMallActivity and wires its buttons and
 * scroll behaviour. Once a course entity is supplied, fillData spreads it over banner, price,
 * teacher, outline, evaluation, cart and sign-up sections, and initEvent attaches the click and
 * scroll listeners. Scrolling does two jobs: it switches the activity's title tab as section tops
 * cross a line just below the title bar, and past 335 px it moves a playing banner video into a
 * floating window and back again. A private Handler times the barrage, feedback-hint and
 * service-tip overlays with delayed message codes, and per-day counters in ShareDataManager decide
 * whether the hint and the tip appear. Sign-up and add-to-cart both ask CourseDetailBll for a
 * pre-check result first, then branch to order confirmation, the cart, a scheme jump or a register
 * sheet.
 */
package com.evrirex.parentsmeeting.modules.xesmall.course.ui.activity;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.app.Activity;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.LayoutInflater;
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
import com.synevex.bury.xrsbury.XrsBury;
import com.evrirex.common.base.AbstractBusinessDataCallBack;
import com.evrirex.common.base.BasePager;
import com.evrirex.common.base.XrsBaseFragment;
import com.evrirex.common.sharedata.ShareDataManager;
import com.evrirex.lib.corebrowser.view.XesWebView;
import com.evrirex.lib.frameutils.string.XesEmptyUtils;
import com.evrirex.lib.frameutils.time.XesSafeTimer;
import com.evrirex.lib.frameutils.toast.XesToastUtils;
import com.evrirex.lib.imageloader.ImageLoader;
import com.evrirex.lib.log.LoggerFactory;
import com.evrirex.lib.log.logger.Logger;
import com.evrirex.parentsmeeting.modules.xesmall.R;
import com.evrirex.parentsmeeting.modules.xesmall.activity.page.CourseDetailBannerVideo3Pager;
import com.evrirex.parentsmeeting.modules.xesmall.activity.page.CourseDetailGrouponJoinPager;
import com.evrirex.parentsmeeting.modules.xesmall.activity.page.CourseDetailRegisterPager;
import com.evrirex.parentsmeeting.modules.xesmall.business.CourseDetailBll;
import com.evrirex.parentsmeeting.modules.xesmall.business.FunnelMallLoger;
import com.evrirex.parentsmeeting.modules.xesmall.business.interfaces.OnTeacherClickListener;
import com.evrirex.parentsmeeting.modules.xesmall.course.OnCourseDetailListener;
import com.evrirex.parentsmeeting.modules.xesmall.course.VideoProcessInterface;
import com.evrirex.parentsmeeting.modules.xesmall.entity.CourseDetailEntity;
import com.evrirex.parentsmeeting.modules.xesmall.entity.CourseMallTeacherEntity;
import com.evrirex.parentsmeeting.modules.xesmall.entity.GiftCardInfoEntity;
import com.evrirex.parentsmeeting.modules.xesmall.entity.ShoppingCartNumEntity;
import com.evrirex.parentsmeeting.modules.xesmall.utils.SchemeUtils;
import com.evrirex.parentsmeeting.modules.xesmall.utils.ShoppingCartMethods;
import com.evrirex.parentsmeeting.modules.xesmall.widget.ActivityBeltLayout;
import com.evrirex.parentsmeeting.modules.xesmall.widget.AdditionalItemView;
import com.evrirex.parentsmeeting.modules.xesmall.widget.CouponItemView;
import com.evrirex.parentsmeeting.modules.xesmall.widget.EnterToolsIndicatorView;
import com.evrirex.parentsmeeting.modules.xesmall.widget.ScollChangeListenerScrollView;
import com.evrirex.parentsmeeting.modules.xesmall.widget.ScrollViewPager;
import com.evrirex.ui.widget.AutohListview;
import java.util.List;
import android.view.MotionEvent;
import com.evrirex.lib.frameutils.screen.XesBarUtils;
import com.evrirex.lib.frameutils.screen.XesDensityUtils;
import java.text.SimpleDateFormat;
import java.util.Date;
import com.evrirex.common.config.AppConfig;
import com.evrirex.common.util.LoginClickListener;
import com.evrirex.lib.analytics.umsagent.UmsAgentManager;
import com.evrirex.lib.frameutils.listener.OnUnDoubleClickListener;
import com.evrirex.lib.log.Loger;
import com.evrirex.lib.xesrouter.route.EvriRexRouter;
import com.evrirex.parentsmeeting.module.videoplayer.media.AppAloneVideoActivity;
import com.evrirex.parentsmeeting.modules.xesmall.activity.page.CourseDetailBlurWebViewPager;
import com.evrirex.parentsmeeting.modules.xesmall.entity.CourseDialogEntity;
import com.evrirex.parentsmeeting.modules.xesmall.utils.FastDoubleClick;
import android.view.ViewTreeObserver;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import com.evrirex.parentsmeeting.modules.xesmall.OtherModuleEnter;
import com.evrirex.parentsmeeting.modules.xesmall.entity.ActivityBeltEntity;
import com.evrirex.parentsmeeting.modules.xesmall.entity.CourseGroupingTipsEntity;
import com.evrirex.parentsmeeting.modules.xesmall.entity.newhome.OperationMatrixEntity;
import com.evrirex.parentsmeeting.modules.xesmall.home.adapter.CourseDetailsOperationAdapter;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import androidx.viewpager.widget.ViewPager;
import com.tencent.smtt.sdk.WebSettings;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;
import com.evrirex.common.base.BaseApplication;
import com.evrirex.common.util.BuryUtil;
import com.evrirex.lib.corebrowser.view.XesWebChromeClient;
import com.evrirex.lib.corebrowser.view.XesWebViewClient;
import com.evrirex.lib.framework.config.AppSDkInfo;
import com.evrirex.lib.imageloader.SingleConfig;
import com.evrirex.lib.share.entity.ShareEntity;
import com.evrirex.parentsmeeting.modules.xesmall.activity.adapter.BasePagerAdapter;
import com.evrirex.parentsmeeting.modules.xesmall.activity.page.CourseDetailBannerImagePager;
import com.evrirex.parentsmeeting.modules.xesmall.activity.page.IBasePagerLifeCycle;
import com.evrirex.parentsmeeting.modules.xesmall.entity.CourseDetailAuditionEntity;
import com.evrirex.parentsmeeting.modules.xesmall.entity.CourseDetailBannerEntity;
import java.util.ArrayList;
import android.graphics.drawable.ColorDrawable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.text.style.ImageSpan;
import android.text.style.RelativeSizeSpan;
import android.text.style.StrikethroughSpan;
import androidx.recyclerview.widget.LinearLayoutManager;
import com.evrirex.common.util.BusinessUtils;
import com.evrirex.lib.frameutils.image.configfile.VericalImageSpan;
import com.evrirex.parentsmeeting.modules.xesmall.activity.item.CourseDetailForeignVideoListItem;
import com.evrirex.parentsmeeting.modules.xesmall.activity.item.CourseDetailTeacherListItem;
import com.evrirex.parentsmeeting.modules.xesmall.activity.page.CourseDetailEvaluationPager;
import com.evrirex.parentsmeeting.modules.xesmall.activity.page.CourseDetailGrouponPricePager;
import com.evrirex.parentsmeeting.modules.xesmall.entity.CourseGrouponInfoEntity;
import com.evrirex.parentsmeeting.modules.xesmall.entity.CourseMallEntity;
import com.evrirex.parentsmeeting.modules.xesmall.entity.CourseServiceEntity;
import com.evrirex.parentsmeeting.modules.xesmall.entity.DiscountPriceDescEntity;
import com.evrirex.parentsmeeting.modules.xesmall.entity.ForeignVideoEntity;
import com.evrirex.parentsmeeting.modules.xesmall.widget.CenterAlignImageSpan;
import com.evrirex.parentsmeeting.modules.xesmall.utils.DrawUtil;
import com.evrirex.ui.adapter.AdapterItemInterface;
import com.evrirex.ui.adapter.CommonAdapter;
import com.evrirex.ui.adapter.RCommonAdapter;
import android.view.Gravity;
import com.evrirex.common.MainEnter;
import com.evrirex.common.business.AppBll;
import com.evrirex.common.business.UserBll;
import com.evrirex.common.logerhelper.MobAppTrack;
import com.evrirex.parentsmeeting.modules.xesmall.activity.RecommendDiscountActivity;
import com.evrirex.parentsmeeting.modules.xesmall.activity.page.CourseDetailRecommendCoursePager;
import com.evrirex.parentsmeeting.modules.xesmall.biz.order.list.OrderListActivity;
import com.evrirex.parentsmeeting.modules.xesmall.biz.trade.OrderConfirmActivity;
import com.evrirex.parentsmeeting.modules.xesmall.entity.OrderPayEntity;
import com.evrirex.parentsmeeting.modules.xesmall.entity.RecommendParamsEntity;
import com.evrirex.parentsmeeting.modules.xesmall.entity.ShoppingAddCartEntity;
import com.evrirex.parentsmeeting.modules.xesmall.entity.ShoppingCartParamEntity;
import com.evrirex.parentsmeeting.modules.xesmall.event.CourseDetailsRecommendEvent;
import com.evrirex.parentsmeeting.modules.xesmall.utils.anim.CartAnimUtils;
import com.evrirex.ui.dialog.ConfirmAlertDialog;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;
import android.content.res.Configuration;
import android.view.Window;
import android.view.WindowManager;
import com.evrirex.lib.frameutils.screen.XesScreenUtils;
import com.evrirex.lib.log.XesLog;
import com.evrirex.parentsmeeting.modules.xesmall.dialog.CourseJoinReportDialog;
import com.evrirex.parentsmeeting.modules.xesmall.dialog.FreeBillDialog;
import com.evrirex.parentsmeeting.modules.xesmall.dialog.HaveGiftCardDialog;
import com.evrirex.parentsmeeting.modules.xesmall.dialog.RenewCourseDialog;
import com.evrirex.parentsmeeting.modules.xesmall.utils.CourseTypeConvert;
import org.greenrobot.eventbus.EventBus;
import com.evrirex.parentsmeeting.modules.xesmall.widget.MallPlayVideoView;
import android.graphics.Color;
import com.evrirex.common.base.XrsCrashReport;
import com.evrirex.common.base.XrsUiManagerInterface;
import com.evrirex.parentsmeeting.modules.xesmall.utils.PromotionButtonUtils;

/**
 * Fragment for one live course's detail page. onCreate casts the host activity to
 * CourseDetailMallActivity, so this fragment can only be attached to that activity. Almost every
 * section setter dereferences mCourseDetailEntity without a null check, so fillData and initEvent
 * must not run before setCourseDetailEntity has supplied a course.
 */
public class CourseDetailLiveFragment extends XrsBaseFragment {
    private static final String TAG = "CourseDetailLiveFragmen";
    private static final Logger LOGGER = LoggerFactory.getLogger(TAG);
    /**
     * Request code passed when register-sheet items open a scheme for a result; the exam browser,
     * the single-service jump and process pages pass the literal 16 instead of this constant.
     */
    public static final int REQUEST_CODE = 16;
    /**
     * Instance logger for WebView creation and colour-parsing errors, while the static LOGGER
     * carries the debug traces of scrolling and banner state.
     */
    private final Logger logger = LoggerFactory.getLogger("CourseDetailLiveFragment");

    private Activity mActivity;
    private View mView;
    /**
     * Plain Handler for the delayed title-tab corrections and the delayed video pause.
     * scrollToView and videoComplete create it on first use, and onDestroy clears its queue and
     * nulls it.
     */
    private Handler handler;
    private CourseDetailBll courseDetailBll;
    /**
     * Same object as mActivity, cast once in onCreate. The scroll listener and scrollToView read
     * and set the title tab through getCurrentTitleType and initTitleType on it.
     */
    private CourseDetailMallActivity mDetailActivity;

    private OnCourseDetailListener mOnCourseDetailListener;


    /**
     * Course shown on this page. It is set through setCourseDetailEntity, and each set* section
     * method reads it directly, so it has to be non-null whenever fillData or initEvent runs.
     */
    private CourseDetailEntity mCourseDetailEntity;
    /**
     * Origin codes 1 and 2 match the literal mFrom values that preAddCart (1) and preSignUpCheck
     * (2) pass to showNewRegisterDialog; registerPagerListener branches on those same values.
     */
    public static final int DIALOG_ORIGIN_ADD_CART = 1;
    public static final int DIALOG_ORIGIN_PAY = 2;
    /**
     * Pixel heights filled in by initSize: title and tab are 44 dp each, plus the status bar.
     * Scroll thresholds, scrollToView targets and the floating-video top margin are all built from
     * them.
     */
    private int tabHeight, titleHeight, statusBarHeight;
    private String clickId;
    /**
     * Forwarded unchanged as prepageuid_hfive in the page-end event that buryPageEnd records.
     */
    private String prePageUid;
    /**
     * Recomputed from the current orientation in onConfigurationChanged. When true, the banner
     * pager moves into rootMain at full screen height, swiping is disabled, and the scroll view
     * and bottom price bar are hidden.
     */
    private boolean isLandscape;//是否是兑换礼品卡
    /**
     * Read only in the renew dialog: together with getHaveFreeCard() == 1 it sends the apply
     * button to the gift-card request instead of order confirmation.
     */
    private boolean isSyncCourse;//是否是同步课
    //banner的集合，里面存放控件类型pager
    private List<BasePager> bannerBasePagers;
    // 刚进入页面的时候定位到banner的位置
    private int curBannerPagerPos = -1;
    // 第一个banner视频的位置
    private int firstBannerVideoPos = -1;
    // 第一个banner图片的位置
    private int firstBannerImagePos = -1;

    /**
     * Its countdown timer is stopped in setGroupon and in onDestroy, where the field is also
     * cleared.
     */
    private CourseDetailGrouponJoinPager grouponJoinPager;

    /**
     * Kept so a later setCourseBanner can remove the previous listener before adding a new one;
     * otherwise each rebuild would stack another listener on the pager.
     */
    private ViewPager.OnPageChangeListener bannerPageChangeListener;

    /**
     * Last non-null cart-count response. Its num is attached to the cart-icon click event, and an
     * empty string is sent before the first response arrives.
     */
    private ShoppingCartNumEntity mCartNumEntity;

    protected ShareDataManager mShareDataManager;//共享数据的管理类
    private ScollChangeListenerScrollView sclMain;

    /**
     * Floating container for the banner video while the page is scrolled down. initSize places it
     * below the title, the tab and an 8 dp gap, and onVideoViewControl shows or hides it.
     */
    RelativeLayout rlFloatVideo;
    private View llNoSignRightLayout;
    private TextView tvNoSignRightTip;
    private TextView tvNoSignSelectCourse;

    private View llAddCartBtnLayout;

    private View rlShoppingCartLayout;
    private final View.OnClickListener onOutlineClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            //大纲点击加载更多
            buryClickOutlineLoadMore();
            //点击-查看课程大纲_浮层
            buryShowOutlinePop();
        }
    };
    /**
     * Activity belt that replaces the plain price row when the belt type is positive. onStart and
     * onStop are forwarded to it only while it is visible.
     */
    private ActivityBeltLayout mBeltLayout;
    private ImageButton imgbtnAudition;

    private LinearLayout llDifficultyImgs;
    private LinearLayout llForeignScheduling;//跨课时选课
    private TextView tvForeignSchedulingOption;
    private Drawable schedulingDraw;//选中
    private Drawable unschedulingDraw;

    /**
     * Set by the cover-image preload in initAuditionImg. playAudition passes the cover URL to the
     * player only when this is true and passes an empty string otherwise.
     */
    private boolean isAuditionImgLoaded;

    /**
     * Banner pager. onConfigurationChanged moves it between vBannerMain (portrait, at index 0) and
     * rootMain (landscape).
     */
    private ScrollViewPager bvpViewPager;
    private CouponItemView couponItemView;//团队人数，存在时间
    private FrameLayout flGrouponJoinContainer;//未选中

    private FrameLayout flGrouponPriceContainer;//拼团人数
    private FrameLayout flGrouponTipContainer;//学生评价
    private FrameLayout flMessageMain;

    private FrameLayout groupingContainer;
    private View groupingTipsBtn;
    private TextView groupingTipsDesc;
    private LinearLayout groupingTipsHolder;
    private TextView groupingTipsTitle;
    private boolean isExchange;
    private boolean isFeedBackExpand;
    private EnterToolsIndicatorView ivBannerIndicator;
    private ImageView ivShoppingCartIcon;
    private LinearLayout llCourseDescriptionAudition;
    private LinearLayout llCourseGeneral;
    /** the container for course service */
    private LinearLayout llCourseServiceMain;

    private LinearLayout llMallPrice;
    private LinearLayout llOutline;

    /** the container for course main teacher */
    private LinearLayout llTeacherTitleMain;
    private View rlCourseAssistantDifficult;
    private AutohListview rlCourseDetailsTools;

    private RelativeLayout rlRecommendCourseContainer;

    private RelativeLayout rlTheOutlineMain;

    private RelativeLayout rootMain;
    /** the recycler view for course main teacher */
    private RecyclerView rvTeacherInfos;
    private XesSafeTimer safeTimer;

    private ShoppingCartMethods shoppingCartMethods;

    private ViewStub stubCourseGeneral;

    private ViewStub stubOutline;

    private ViewStub stubProcessMain;
    private TextView tvAddCartBtn;
    private TextView tvAddCartBtnTips;//试听按钮
    private TextView tvAuditionHint;

    private TextView tvBannerIndicator;

    private TextView tvBuyDesc;
    /** the course assistant */
    private TextView tvCourseAssistant;//课程声明

    private TextView tvCourseDeclareContent;

    /** the course name */
    private TextView tvCourseName;
    private TextView tvCourseNumber;//课程服务
    private TextView tvCourseService;

    private TextView tvCourseServiceName;
    private TextView tvCurrentPrice;
    private TextView tvForeignScheduling;//团队人数，存在时间
    private TextView tvGrouponTipContent;//现价
    private TextView tvOriginPrice;//原价
    private TextView tvPersonCount;
    private TextView tvPreSalePrice;
    private TextView tvProcessAction;
    private TextView tvService;
    private TextView tvShoppingCartCount;
    private TextView tvSignupActivityPrice;
    private TextView tvSignupPrice;
    private TextView tvSignupTip;
    private TextView tvValidDay;

    private View vAuditionMain;

    private FrameLayout vBannerMain;
    private View vBottomPriceMain;

    private View vCourseDeclareMain;//游客回帖
    private View vCourseInfoMain;
    private View vForeignScheduling;
    private RelativeLayout vProcessMain;
    /** 马上报名 */
    private View vSignupAction;
    private XesWebView webViewOutLine;
    private XesWebView wvCourseDescription;
    private XesWebView wvProcessContent;

    /**
     * Shows the next barrage bubble. It removes the head of barrageList, binds its avatar and
     * text, and slides the bubble from 0 to -16 px while fading it in over 500 ms. When that
     * animation ends, HIDE_BARRAGE is posted 3 s later, so show and hide keep alternating through
     * the handler until the list is used up.
     */
    public void showBarrage() {
        if (XesEmptyUtils.isEmpty(barrageList)) {
            return;
        }
        // A null head ends the cycle: nothing is removed and no HIDE_BARRAGE is posted, so no
        // later show gets scheduled either.
        if (barrageList.get(0) == null) {
            return;
        }
        CourseDetailEntity.BarrageInfoEntity barrageInfoEntity = barrageList.remove(0);
        String avatarUrl = barrageInfoEntity.getAvatarUrl();
        String content = barrageInfoEntity.getContent();
        ImageLoader.with(mActivity)
                .placeHolder(R.drawable.personal_default_head_img)
                .error(R.drawable.personal_default_head_img)
                .rectRoundCorner(100)
                .load(avatarUrl)
                .into(mIvBarrage);
        mTvBarrageContent.setText(content);

        AnimatorSet animatorSet = new AnimatorSet();//组合动画
        ObjectAnimator translationY = new ObjectAnimator();
        translationY = ObjectAnimator.ofFloat(mLlBarrage, "translationY", 0, -16f);
        // Alpha keyframes rise from 0 to 1 in steps of 0.2 across the 500 ms run, played together
        // with the upward slide.
        ObjectAnimator alpha = ObjectAnimator.ofFloat(mLlBarrage, "alpha", 0, 0.2f, 0.4f, 0.6f, 0.8f, 1.0f);
        animatorSet.setDuration(500);//动画的持续时间
        animatorSet.playTogether(translationY, alpha);//两个动画同时开始
        animatorSet.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                // onDestroy nulls courseDetailHandler, and this animation can finish after that
                // point, so the hide is posted only while the handler still exists.
                if (null != courseDetailHandler)
                    courseDetailHandler.sendEmptyMessageDelayed(HIDE_BARRAGE, 3000);
            }

            @Override
            public void onAnimationCancel(Animator animation) {
            }

            @Override
            public void onAnimationRepeat(Animator animation) {
            }
        });// 给动画加上监听事件
        animatorSet.start();

        // Records a barrage impression against the course id, or an empty id when no course is
        // set.
        String show02_08_089 = getResources().getString(R.string.show_02_09_089);
        XrsBury.showBury(show02_08_089, mCourseDetailEntity != null ? mCourseDetailEntity.getCourseID() : "");

    }

    /**
     * Pushes the bubble on from -16 to -32 px while fading it out over 500 ms. The next
     * SHOW_BARRAGE is posted 3 s after the end only while items remain. With two items: show at 1
     * s, hide at 4.5 s, show at 8 s, hide at 11.5 s; the list is then empty, so the cycle stops.
     */
    public void hideBarrage() {
        AnimatorSet animatorSet = new AnimatorSet();//组合动画
        ObjectAnimator translationY = new ObjectAnimator();
        translationY = ObjectAnimator.ofFloat(mLlBarrage, "translationY", -16f, -32f);
        ObjectAnimator alpha = ObjectAnimator.ofFloat(mLlBarrage, "alpha", 1.0f, 0.8f, 0.6f, 0.4f, 0.2f, 0);
        animatorSet.setDuration(500);//动画的持续时间
        animatorSet.playTogether(translationY, alpha);//两个动画同时开始
        animatorSet.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                // An empty or null list stops the loop here, and a destroyed handler also ends it.
                if (!XesEmptyUtils.isEmpty(barrageList) && null != courseDetailHandler) {
                    courseDetailHandler.sendEmptyMessageDelayed(SHOW_BARRAGE, 3000);
                }
            }

            @Override
            public void onAnimationCancel(Animator animation) {
            }

            @Override
            public void onAnimationRepeat(Animator animation) {
            }
        });// 给动画加上监听事件
        animatorSet.start();
    } //已有多少人购买
    /**
     * Made visible when the activity belt takes the place of the price row.
     */
    private Space viewTitleSpace;

    /**
     * Barrage queue taken from the entity in setBarrageInfo; showBarrage removes one item per
     * show.
     */
    private List<CourseDetailEntity.BarrageInfoEntity> barrageList;
    /**
     * Number of times the page has been opened today, from getOpenPageTime. fillData compares it
     * with the service tip's minimum open count.
     */
    private int mOpenPageTimes;
    /**
     * Number of times the service tip has been shown today. fillData increments it and stores it
     * under mServiceTipScoreKey each time it schedules the tip.
     */
    private int mShowServiceTipTimes;

    private String mCourseName;
    /**
     * Today's storage key for the service-tip count, built as "CourseDetailSIT/" plus the date in
     * yyyy/MM/dd form.
     */
    private String mServiceTipScoreKey;

    /**
     * These three key names are also written out as string literals inside getOpenPageTime,
     * getShowInstructTipsTime and isExpandFeedBack, so changing a constant here does not change
     * the key those methods store under.
     */
    public static final String LAST_OPEN_PAGE_DAY = "LAST_OPEN_COURSE_DETAIL_DAY";//打开页面的天数
    public static final String LAST_SHOW_FEED_BACK_DAY = "LAST_SHOW_COURSE_DETAIL_FBD";//最近一次显示反馈和置顶的天数
    public static final String LAST_SHOW_SERVICE_TIP_DAY = "LAST_SHOW_COURSE_DETAIL_SERVICE_DAY";//最近一次显示服务提示的天数

    /**
     * Handler message codes: 1 and 2 for the barrage, 101 and 102 for the feedback hint, 201 and
     * 202 for the service tip; the remaining codes are declared further down.
     */
    public static final int SHOW_BARRAGE = 1; //显示弹幕
    private LinearLayout mLlFeedback;//意见反馈按钮
    private ImageView mIvSetTop;//置顶按钮
    private RelativeLayout mRlFeedbackAndSetupContainer;//意见反馈、置顶的外层容器(有显示的判断，因此单独出来获取)
    private ImageView mIvBarrage; //弹幕头像
    private TextView mTvFeedBack; //反馈
    private LinearLayout mLlBarrage; // 弹幕的框
    private TextView mTvBarrageContent; // 弹幕里面的文字内容
    private LinearLayout mLlServiceTipsContainer;//服务提示的外层容器(有显示的判断，因此单独出来获取)
    private TextView mTvServiceTip;//服务提示展开文字提示

    /**
     * Maps each message code to its show or hide method. It is built with the no-argument Handler
     * constructor in onCreate, so it uses the looper of the thread that runs onCreate. Each show
     * method posts its own hide when its animation ends, which makes every overlay a chain of
     * delayed messages.
     */
    private class CourseDetailHandler extends Handler {

        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case SHOW_BARRAGE: //有数据的话一直显示
                    showBarrage();
                    break;
                case HIDE_BARRAGE:
                    hideBarrage();
                    break;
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
            }

        }
    }

    /**
     * Created in onCreate and nulled in onDestroy; every post site checks it for null because
     * animation callbacks can fire after destroy.
     */
    private CourseDetailHandler courseDetailHandler;
    /** the container for evaluation */
    private RelativeLayout rlEvaluationMain;
    /**
     * Handles the gift-card request made by the renew dialog. Type 0 shows the content as a toast.
     * Otherwise, when content is non-null, type 1 opens the free-bill dialog and type 2 the
     * have-gift-card dialog. Any other type, or null content, does nothing.
     */
    AbstractBusinessDataCallBack getGiftCardCallBack = new AbstractBusinessDataCallBack() {
        @Override
        public void onDataSucess(Object... objData) {
            // The result is cast straight from the first callback argument; a missing or
            // differently typed result would throw here.
            GiftCardInfoEntity infoEntity = (GiftCardInfoEntity) objData[0];
            if (infoEntity.getType() == 0) {
                XesToastUtils.showToast(mActivity, infoEntity.getContent());
            } else if (infoEntity.getContent() != null) {
                if (infoEntity.getType() == 1) {
                    freeBillDialog(infoEntity.getContent());
                } else if (infoEntity.getType() == 2) {
                    haveGiftCardDialog(infoEntity.getContent());
                }
            }
        }

        @Override
        public void onDataFail(int errStatus, String failMsg) {
            super.onDataFail(errStatus, failMsg);
        }
    };

    private AdditionalItemView additionalItemView;
    /**
     * Teacher-list clicks only record an event, chosen from the teacher's type in
     * buryClickTeacher.
     */
    private final OnTeacherClickListener onTeacherClickListener = new OnTeacherClickListener() {
        @Override
        public void onClick(CourseMallTeacherEntity ctn) {
            buryClickTeacher(ctn);
        }
    };

    public static final int SHOW_SERVICE_INSTRUCT_TIP = 201; //显示服务提示的提示
    public static final int HIDE_FEED_BACK_HINT = 102; //隐藏反馈和置顶的提示
    public static final int HIDE_BARRAGE = 2; //隐藏弹幕
    public static final int HIDE_SERVICE_INSTRUCT_TIP = 202; //隐藏服务提示的提示
    public static final int SHOW_FEED_BACK_HINT = 101; //显示反馈和置顶的提示
    /**
     * Codes 1 to 4 match the literal values that onPlayError branches on: 1 loading, 2 loading
     * finished, 3 load error and 4 network error.
     */
    public static final int FLOAT_VIDEO_ERROR_NET = 4;
    public static final int FLOAT_VIDEO_ERROR = 3;
    public static final int FLOAT_VIDEO_LOADING_FINISH = 2;
    public static final int FLOAT_VIDEO_LOADING = 1;
    /**
     * Banner video pager. The floating and in-page moves, the playback-complete handling and
     * onStart/onStop all go through it, and every use checks it for null first.
     */
    CourseDetailBannerVideo3Pager video3Pager;

    /**
     * Close button on the floating video; clicking it runs videoComplete, which returns the video
     * to the header.
     */
    ImageButton videoClose;
    /**
     * initView makes this bar non-clickable, disabled and non-focusable, so it only displays
     * playback progress.
     */
    SeekBar videoProcess;//提示什么的


    TextView tvFloatVideoTips;
    /**
     * The two values of videoStyle; onVideoViewControl switches between them as the scroll
     * position crosses 335 px.
     */
    int VIDEO_STYLE_FLOAT = 1;
    int VIDEO_STYLE_PAGE = 2;
    /**
     * Current placement of the banner video: VIDEO_STYLE_FLOAT (floating window) or VIDEO_STYLE_PAGE (in the header).
     */
    int videoStyle = VIDEO_STYLE_PAGE;
    /**
     * When this is 1, fillData scrolls to the outline section (tab 4) once the first layout pass
     * is done.
     */
    int destination = 0;

    /**
     * Callbacks from the banner video. Progress and errors only change the floating window's seek
     * bar and tip text, and completion moves the video back only while it is floating.
     */
    VideoProcessInterface processInterface = new VideoProcessInterface() {
        @Override
        public void onProcess(long cur, long total) {
            // Progress is the played fraction scaled to the bar maximum: cur 30000, total 120000
            // and max 100 give (int)(0.25 × 100) = 25. Reports with cur at or below 0 are ignored.
            if (cur > 0) {
                int progress = (int) (cur * 1.0 / total * videoProcess.getMax());
                videoProcess.setProgress(progress);
            }
        }

        @Override
        public void onPlayComplete() {
            // Completion matters only while floating; in the header the pager handles its own end
            // of playback.
            if (videoStyle == VIDEO_STYLE_FLOAT && video3Pager != null) {
                videoComplete();
            }
        }

        @Override
        public void onScrollToTop() {
            if (sclMain != null) {
                sclMain.scrollTo(0, 0);
            }
        }

        @Override
        public void onPlayError(int error) {
            // Tips are changed only in floating style and only while the floating container is
            // visible: 3 and 4 show retry messages, 1 shows a loading message, and 2 hides the
            // tip.
            if (sclMain != null && videoStyle == VIDEO_STYLE_FLOAT) {
                if (error == 3) {
                    if (rlFloatVideo.getVisibility() == View.VISIBLE) {
                        tvFloatVideoTips.setVisibility(View.VISIBLE);
                        tvFloatVideoTips.setText("加载失败，请重试");
                    }
                } else if (error == 4) {
                    if (rlFloatVideo.getVisibility() == View.VISIBLE) {
                        tvFloatVideoTips.setVisibility(View.VISIBLE);
                        tvFloatVideoTips.setText("网络异常，请重试");
                    }
                } else if (error == 1) {
                    if (rlFloatVideo.getVisibility() == View.VISIBLE) {
                        tvFloatVideoTips.setVisibility(View.VISIBLE);
                        tvFloatVideoTips.setText("加载中...");
                    }
                } else if (error == 2) {
                    if (rlFloatVideo.getVisibility() == View.VISIBLE) {
                        tvFloatVideoTips.setVisibility(View.GONE);
                    }
                }
            }

        }
    };
    /**
     * Button handler for the register sheet opened by showNewRegisterDialog. A non-empty scheme
     * opens that page for a result and records action 3, or 11 when the sheet came from the
     * service button. With no scheme, origin 1 continues the add-to-cart and origin 2 continues
     * the sign-up, each recording the origin.
     */
    private final CourseDetailRegisterPager.OnItemClickListener registerPagerListener = new CourseDetailRegisterPager.OnItemClickListener() {
        @Override
        public void onClick(int origin, String schemeUri) {
            if (!TextUtils.isEmpty(schemeUri)) {
                SchemeUtils.openSchemeForResult(getActivity(), null, 0, schemeUri, REQUEST_CODE);
                int action = 3;
                if (origin == 11) {
                    action = 11;
                }
                buryClickRegisterDialog(action);
            } else if (origin == 1) {
                realAddCart();
                buryClickRegisterDialog(origin);
            } else if (origin == 2) {
                onSignUpClick();
                buryClickRegisterDialog(origin);
            }

        }

        @Override
        public void onDismiss(int origin, int action) {
            //打点
            if (origin == 11) {
                String courseId = "";
                if (CourseDetailLiveFragment.this.mCourseDetailEntity != null) {
                    courseId = CourseDetailLiveFragment.this.mCourseDetailEntity.getCourseID();
                }

                if (action == 5) {
                    XrsBury.clickBury4id("click_02_09_098", courseId);
                } else {
                    XrsBury.clickBury4id("click_02_09_096", courseId);
                }
                return;
            }

            buryClickRegisterDialog(action);
        }
    };

    private LinearLayout llForeignVideo;//提示什么的
    private ListView lvForeignVideoHint;
    private TextView tvForeignVideoTitle;
    private ImageView ivForeignScheduling;
    private ImageButton imgBtnForeignVideo;

    /** the course time show*/
    private TextView tvCourseSchedul;

    private LinearLayout llSummaryMain;

    /** the container for course activity */
    private LinearLayout llActivityMain;//活动
    private TextView tvActivityName;
    private TextView tvActivityInfo;

    private LinearLayout llForeignVideoHint;
    /**
     * 活动Banner相关
     */
    private TextView tv_xesmall_detail_discount_price;
    private TextView tv_xesmall_detail_discount_desc;
    private TextView tv_xesmall_detail_discount_lable;

    private View ll_xesmall_detail_discount;
    private TextView tvCourseDeclareContentName;

    /**
     * Runs before onCreateView, so courseDetailHandler and mShareDataManager already exist when
     * initView reads the day counters and when fillData posts overlay messages.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mActivity = getActivity();
        //获取Activity实例
        mDetailActivity = (CourseDetailMallActivity) mActivity;

        mShareDataManager = ShareDataManager.getInstance();

        // The handler is created here rather than in onCreateView, so messages posted during view
        // setup have a target.
        courseDetailHandler = new CourseDetailHandler();
        //漏斗监测日志
        FunnelMallLoger.getInstance().funnelShowLog(FunnelMallLoger.FUNNEL_LDETAIL);
    }

    /**
     * The view is always inflated and bound. Data and listeners are applied here only when a
     * course arrived before the view existed; otherwise setCourseDetailEntity applies them later,
     * after rootMain has been bound.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mView = inflater.inflate(R.layout.fragment_course_detail_live_new, container, false);

        initView(mView);

        if (mCourseDetailEntity != null) {
            initEvent();
            fillData();
        }
        return mView;
    }

    /**
     * Floating-video top margin = title 44 dp + tab 44 dp + status bar + 8 dp. At density 3 with a
     * 72 px status bar: 132 + 132 + 72 + 24 = 360 px. rlFloatVideo must already be bound when this
     * runs.
     */
    private void initSize() {
        final int distance = XesDensityUtils.dp2px(8f);
        statusBarHeight = XesBarUtils.getStatusBarHeight(mActivity);
        titleHeight = XesDensityUtils.dp2px(44f);
        tabHeight = XesDensityUtils.dp2px(44f);
        ((RelativeLayout.LayoutParams) rlFloatVideo.getLayoutParams()).topMargin = titleHeight + tabHeight + statusBarHeight + distance;
    }

    /**
     * Places the barrage bubble 50 dp below the status bar. Its touch listener returns false, so
     * touches on the bubble are not consumed and reach the views underneath.
     */
    private void initBarrageView() {
        ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) mLlBarrage.getLayoutParams();
        layoutParams.topMargin = XesBarUtils.getStatusBarHeight(mContext) + XesDensityUtils.dp2px(50f);
        mLlBarrage.setLayoutParams(layoutParams);
        mLlBarrage.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return false;
            }
        });
    }

    //统计当天打开详情页的次数
    private void getOpenPageTime() {
        // Counts today's opens using two keys: an index key that holds today's counter key, and
        // the counter itself. When the index already names today, the counter is incremented;
        // otherwise today's counter starts at 1, the index is repointed, and yesterday's counter
        // key is deleted. A third open on one day therefore yields 3.
        String openDayKey = "LAST_OPEN_COURSE_DETAIL_DAY";
        String lastOpenDay = mShareDataManager.getString(openDayKey, "", 2);
        // The date comes from the device clock in the default locale, so a day change or a clock
        // change starts a new counter.
        String curOpenDay = new SimpleDateFormat("yyyy/MM/dd").format(new Date(System.currentTimeMillis()));
        String key = "CourseDetailOPT/" + curOpenDay;
        if (key.equals(lastOpenDay)) {
            mOpenPageTimes = mShareDataManager.getInt(key, 0, 2);
            mOpenPageTimes++;
            mShareDataManager.put(key, mOpenPageTimes, 2);
        } else {
            mOpenPageTimes = 1;
            mShareDataManager.put(openDayKey, key, 2);
            mShareDataManager.put(key, mOpenPageTimes, 2);
            if (!TextUtils.isEmpty(lastOpenDay)) {
                mShareDataManager.remove(2, lastOpenDay);
            }
        }
    }

    //初始化服务指引的显示次数
    private void getShowInstructTipsTime() {
        // Same day-keyed scheme as getOpenPageTime, but only reading: the count starts at 0 on a
        // new day and is incremented later by fillData when the tip is actually scheduled.
        String strKeyOne = "LAST_SHOW_COURSE_DETAIL_SERVICE_DAY";
        String oldDay = mShareDataManager.getString(strKeyOne, "", 2);
        String newDay = new SimpleDateFormat("yyyy/MM/dd").format(new Date(System.currentTimeMillis()));
        mServiceTipScoreKey = "CourseDetailSIT/" + newDay;
        if (mServiceTipScoreKey.equals(oldDay)) {
            mShowServiceTipTimes = mShareDataManager.getInt(mServiceTipScoreKey, 0, 2);
        } else {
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
        // The feedback hint expands on the first three opens of each day. The first open stores 1
        // and expands; later opens read the stored count (default 1) and add one, so the second
        // open stores 2 and expands, and the fourth stores 4 and does not.
        String oldDay = mShareDataManager.getString("LAST_SHOW_COURSE_DETAIL_FBD", "", 2);
        String newDay = new SimpleDateFormat("yyyy/MM/dd").format(new Date(System.currentTimeMillis()));
        newDay = "CourseDetail/" + newDay;
        if (newDay.equals(oldDay)) {
            int showTimes = mShareDataManager.getInt(newDay, 1, 2);
            showTimes++;
            mShareDataManager.put(newDay, showTimes, 2);
            boolean isExpand = showTimes <= 3;
            setIsFeedBackExpand(isExpand);
        } else {
            mShareDataManager.put("LAST_SHOW_COURSE_DETAIL_FBD", newDay, 2);
            mShareDataManager.put(newDay, 1, 2);
            if (!TextUtils.isEmpty(oldDay)) {
                mShareDataManager.remove(2, oldDay);
            }
            setIsFeedBackExpand(true);
        }

    }

    //  学生反馈和调置顶
    public void setFeedbackAndSetupVisibility(boolean isVisibility) {
        // Called from outside the fragment. Showing the container schedules the hint (if the daily
        // flag allows) and records two impressions. Hiding it removes a pending show-hint message,
        // but a hide that is already queued still runs.
        if (isVisibility) {
            mRlFeedbackAndSetupContainer.setVisibility(View.VISIBLE);
            setFeedBack();
            buryShowFeedBack();
            buryShowSetTop();

        } else {
            if (courseDetailHandler != null) {
                courseDetailHandler.removeMessages(SHOW_FEED_BACK_HINT);
            }
            mRlFeedbackAndSetupContainer.setVisibility(View.GONE);
        }

    }

    /**
     * Binds every view by id. initBarrageView has to run right after mLlBarrage is found because
     * it edits that view's layout params. The day counters and initSize run last, after
     * rlFloatVideo and the other views they touch are bound.
     */
    public void initView(View view) {

        mLlBarrage = (LinearLayout) view.findViewById(R.id.ll_xesmall_detail_banner_barrage);
        initBarrageView();
        mIvBarrage = (ImageView) view.findViewById(R.id.iv_xesmall_detail_banner_barrage);
        mTvBarrageContent = (TextView) view.findViewById(R.id.tv_xesmall_detail_banner_barrage_content);
        videoProcess = (SeekBar) view.findViewById(R.id.sbar_detail_video_mediacontroller_controls_seekbar);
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
        // The badge stays hidden until a cart-count response reports a non-zero number.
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


        // These counters are read before fillData, which uses them to decide whether the service
        // tip and the feedback hint appear.
        getOpenPageTime();
        getShowInstructTipsTime();

        initSize();
        isExpandFeedBack();
    }

    /**
     * Creates the business and cart helpers. requestRecommendCourse does nothing unless
     * mCourseDetailEntity is already set at this point.
     */
    @Override
    public void initData(Bundle savedInstanceState) {
        courseDetailBll = new CourseDetailBll(mActivity);
        shoppingCartMethods = new ShoppingCartMethods(mActivity);
        requestRecommendCourse();
    }


    /**
     * Attaches all click and scroll listeners. Both call sites run it after mCourseDetailEntity
     * has been assigned, and calling it again replaces the existing listeners instead of adding
     * more.
     */
    private void initEvent() {

        videoClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                videoComplete();
            }
        });
        // Sign-up button. A fast double tap is dropped. An unable status stops here, and a
        // pre-exam status opens the exam URL in the browser module (request 16, with a token)
        // instead of signing up. Every other status goes through preSignUpCheck.
        vSignupAction.setOnClickListener(new LoginClickListener(AppConfig.START_LOGIN_REG) {

            @Override
            public void onLoginClick(View view) {
                LOGGER.d("立即支付 ");
                if (FastDoubleClick.isFastDoubleClick()) {
                    return;
                }
                UmsAgentManager.umsAgentCustomerBusiness(mContext, getResources().getString(R.string.xesmall_1003010), mCourseDetailEntity.getCourseID(), mCourseDetailEntity.getGradeId(), mCourseDetailEntity.getSubjectId(), FunnelMallLoger.getInstance().getFunelId(), FunnelMallLoger.getInstance().getPath(), FunnelMallLoger.FUNNEL_FLAG);
                CourseDetailEntity.SaleStatusEntity saleStatusEntity = mCourseDetailEntity.getSaleStatusEntity();
                // A presale-deposit status records one extra event before the status branches run.
                if (saleStatusEntity != null && saleStatusEntity.isPreSaleEarnest())
                    UmsAgentManager.umsAgentCustomerBusiness(mContext, getResources().getString(R.string.xesmall_1003026), mCourseDetailEntity.getCourseID());

                if (saleStatusEntity != null) {
                    if (saleStatusEntity.isUnable()) {
                        return;
                    } else if (saleStatusEntity.isPreExam()) {
                        buryClickSignupExam();
                        UmsAgentManager.umsAgentCustomerBusiness(mContext, mContext.getResources().getString(R.string.xesmall_1003013), mCourseDetailEntity.getCourseID(), FunnelMallLoger.getInstance().getFunelId(), FunnelMallLoger.getInstance().getPath(), FunnelMallLoger.FUNNEL_FLAG);
                        Bundle bundle = new Bundle();
                        bundle.putString("url", mCourseDetailEntity.getExamUrl());
                        bundle.putBoolean("isToken", true);
                        bundle.putString("whichActivity", "courseOnlineExam");
                        EvriRexRouter.startModuleForResult(getActivity(), "/module/Browser", null,
                                16, bundle);
                        return;
                    }
                }
                preSignUpCheck();
                buryClickSignup();
            }
        });
        //加入购物车
        llAddCartBtnLayout.setOnClickListener(new LoginClickListener() {

            @Override
            public void onLoginClick(View v) {
                super.onLoginClick(v);
                boolean fastDoubleClick = FastDoubleClick.isFastDoubleClick();
                LOGGER.d("加入购物车 " + fastDoubleClick);
                if (fastDoubleClick) {
                    return;
                }
                preAddCart();
                XrsBury.clickBury(getResources().getString(R.string.course_click_02_03_041), mCourseDetailEntity != null ? mCourseDetailEntity.getGradeId() : "",
                        mCourseDetailEntity != null ? mCourseDetailEntity.getCourseID() : "",
                        mCourseDetailEntity != null ? mCourseDetailEntity.getSubjectId() : "",
                        getMainTeacherId(),
                        getCounselorId(), getExclusiveId(),
                        mCourseDetailEntity != null ? mCourseDetailEntity.getLiveShowTime() : "",
                        mCourseDetailEntity != null ? mCourseDetailEntity.getDifficultySift() : "",
                        getBizType(), getIsLive());
            }
        });
        // Opens the status's button scheme when present, and records the click whether or not a
        // scheme was opened.
        tvNoSignSelectCourse.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CourseDetailEntity.SaleStatusEntity saleStatusEntity = mCourseDetailEntity.getSaleStatusEntity();
                if (saleStatusEntity != null) {
                    String tipBtnGo = saleStatusEntity.getTipBtnGo();
                    if (!TextUtils.isEmpty(tipBtnGo)) {
                        SchemeUtils.openScheme(getActivity(), tipBtnGo);
                    }
                }

                XrsBury.clickBury(getResources().getString(R.string.course_click_02_03_046), mCourseDetailEntity.getGradeId(),
                        String.valueOf(mCourseDetailEntity.getSubjectId()), mCourseDetailEntity.getCourseID(),
                        getPromotionId());
            }
        });
        // An empty item list does nothing. A single item jumps straight to its URL, or shows a
        // toast when the URL is empty, and records no event. Two or more items open the register
        // sheet with origin 11, which registerPagerListener handles separately.
        tvService.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //只有一项时直接跳转，否则弹框
                if (mCourseDetailEntity != null && mCourseDetailEntity.getServiceDialogEntity() != null) {
                    if (XesEmptyUtils.isEmpty(mCourseDetailEntity.getServiceDialogEntity().getItemList())) {
                        return;
                    }
                    if (mCourseDetailEntity.getServiceDialogEntity().getItemList().size() == 1) {
                        CourseDialogEntity.PopInfoEntity entity = mCourseDetailEntity.getServiceDialogEntity().getItemList().get(0);
                        if (entity != null) {
                            String url = entity.getUrl();
                            if (!TextUtils.isEmpty(url)) {
                                SchemeUtils.openSchemeForResult(getActivity(), null, 0, url, 16);
                            } else {
                                XesToastUtils.showToast("链接为空，无法跳转");
                            }
                        }
                        return;
                    }
                    showNewRegisterDialog(mCourseDetailEntity.getServiceDialogEntity().getItemList(), 11);
                    buryClickBottomServiceButton();
                }
            }
        });
        vCourseDeclareMain.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //do nothing 避免事件穿透
            }
        });
        // Drives two things on every scroll: video floating through onVideoViewControl, and the
        // title tab. Each visible section's distance below an offset line is measured, and the
        // sections are checked in this order: recommend (2), summary (5), message board (6),
        // outline (4), evaluation (7). The first switch made returns at once.
        sclMain.setScrollViewListener(new ScollChangeListenerScrollView.ScrollChangeListener() {
            @Override
            public void onScrollChanged(ScollChangeListenerScrollView scrollView, int x, int y, int oldx, int oldy) {
                //按坐标处理播放视频
                onVideoViewControl(y);

                //获取 sclMain 的位置
                int[] scLocation = new int[2];
                // The scroll view's own screen y is subtracted from each section's screen y, so
                // every distance is relative to the top edge of the scroll view rather than the
                // screen.
                sclMain.getLocationOnScreen(scLocation);
                LOGGER.d("scLocation, x:" + scLocation[0] + ", y:" + scLocation[1]);
                if (mOnCourseDetailListener != null) {
                    mOnCourseDetailListener.onScroll(x, y);
                }

                // The offset line sits 5 dp above the title bottom, plus the tab height when the
                // course has a detail banner. At density 3 with a 72 px status bar: 132 + 132 + 72
                // − 15 = 321 px; a summary top 300 px below the scroll view gives −21, which
                // counts as crossed.
                int dpOffset;
                //上一个区块的相对位置
                int preRangeY = 1;
                int dp50;
                if (mCourseDetailEntity.hasDetailBanner()) {
                    dpOffset = titleHeight + tabHeight + statusBarHeight - XesDensityUtils.dp2px(5);
                    dp50 = dpOffset;
                } else {
                    dpOffset = titleHeight + statusBarHeight - XesDensityUtils.dp2px(5);
                    dp50 = dpOffset;
                }
                LOGGER.d("x :" + x + ", y:" + y + ", oldx:" + oldx + ", oldy:" + oldy + ", dp50:" + dp50);
                if (rlRecommendCourseContainer.getVisibility() == View.VISIBLE) {
                    int[] location = new int[2];
                    rlRecommendCourseContainer.getLocationOnScreen(location);
                    int teaResult = location[1] - scLocation[1] - dpOffset;
                    LOGGER.d("推荐, x:" + location[0] + ", y:" + location[1] + ", teaResult:" + teaResult + ", oldRangeY:" + preRangeY);
                    preRangeY = teaResult;
                    // The recommend section switches to tab 2 on its own crossing alone; no
                    // earlier section has to be uncrossed.
                    if (mDetailActivity.getCurrentTitleType() != 2
                            && teaResult <= 0) {
                        Loger.i("FragmentDemoTest", "老师" + teaResult);
                        UmsAgentManager.umsAgentCustomerBusiness(mContext, getResources().getString(R.string.xesmall_1003006), mCourseDetailEntity.getCourseID());
                        mDetailActivity.initTitleType(2, true);
                        return;
                    }
                }
                if (llSummaryMain.getVisibility() == View.VISIBLE) {
                    int[] location = new int[2];
                    llSummaryMain.getLocationOnScreen(location);
                    int rangeY = location[1] - scLocation[1] - dpOffset;
                    LOGGER.d("详情, x:" + location[0] + ", y:" + location[1] + ", rangeY:" + rangeY + ", oldRangeY:" + preRangeY);
                    // Every later section switches only when its distance is at or below 0 and the
                    // previously measured visible section is still below the line (preRangeY > 0).
                    if (mDetailActivity.getCurrentTitleType() != 5
                            && rangeY <= 0) {
                        if (preRangeY > 0) {
                            Loger.i("FragmentDemoTest", "简介" + rangeY);
                            mDetailActivity.initTitleType(5, true);
                            return;
                        }
                    }
                    preRangeY = rangeY;
                }

                if (flMessageMain.getVisibility() == View.VISIBLE) {
                    int[] location = new int[2];
                    flMessageMain.getLocationOnScreen(location);
                    int auditionResult = location[1] - scLocation[1] - dpOffset;
                    LOGGER.d("留言板, x:" + location[0] + ", y:" + location[1] + ", auditionResult:" + auditionResult + ", oldRangeY:" + preRangeY);
                    if (mDetailActivity.getCurrentTitleType() != 6
                            && auditionResult <= 0) {
                        if (preRangeY > 0) {
                            mDetailActivity.initTitleType(6, true);
                            return;
                        }
                    }
                    preRangeY = auditionResult;
                }


                if (rlTheOutlineMain.getVisibility() == View.VISIBLE) {
                    int[] location = new int[2];
                    rlTheOutlineMain.getLocationOnScreen(location);
                    int rangeY = location[1] - scLocation[1] - dpOffset;
                    LOGGER.d("大纲, x:" + location[0] + ", y:" + location[1] + ", rangeY:" + rangeY + ", oldRangeY:" + preRangeY);
                    if (mDetailActivity.getCurrentTitleType() != 4
                            && rangeY <= 0) {
                        if (preRangeY > 0) {
                            mDetailActivity.initTitleType(4, true);
                            buryShowOutline();
                            return;
                        }
                    }
                    preRangeY = rangeY;
                }
                if (rlEvaluationMain.getVisibility() == View.VISIBLE) {
                    int[] location = new int[2];
                    rlEvaluationMain.getLocationOnScreen(location);
                    int courseInfoResult = location[1] - scLocation[1] - dpOffset;
                    LOGGER.d("学员评价, x:" + location[0] + ", y:" + location[1] + ", courseInfoResult:" + courseInfoResult + ", oldRangeY:" + preRangeY);
                    if (mDetailActivity.getCurrentTitleType() != 7
                            && courseInfoResult <= 0) {
                        if (preRangeY > 0) {
                            mDetailActivity.initTitleType(7, true);
                            return;
                        }
                    }
                    preRangeY = courseInfoResult;
                }
                // When no section switched and the last measured distance is not negative, the
                // page counts as being at the top and tab 3 is selected.
                if (mDetailActivity.getCurrentTitleType() != 3
                        && preRangeY >= 0) {
                    Loger.i("FragmentDemoTest", "默认"+preRangeY);
                    mDetailActivity.initTitleType(3, true);
                }

            }

        });

        // Reaching the bottom selects the activity's last title type, whatever the section
        // distances are.
        sclMain.setScanScrollChangedListener(new ScollChangeListenerScrollView.ISmartScrollChangedListener() {
            @Override
            public void onScrolledToBottom() {
                mDetailActivity.initTitleType(CourseDetailMallActivity.LAST_CARRENT_TITYLE_TYPE, true);
            }

            @Override
            public void onScrolledToTop() {
            }
        });

        // Toggles the timetable image and its divider, and swaps the label and the arrow drawable
        // between the expanded and collapsed states.
        tvForeignSchedulingOption.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (ivForeignScheduling.getVisibility() == View.GONE) {
                    ivForeignScheduling.setVisibility(View.VISIBLE);
                    vForeignScheduling.setVisibility(View.VISIBLE);
                    tvForeignSchedulingOption.setText("收起");
                    tvForeignSchedulingOption.setCompoundDrawablesWithIntrinsicBounds(null, null, unschedulingDraw, null);
                } else {
                    ivForeignScheduling.setVisibility(View.GONE);
                    vForeignScheduling.setVisibility(View.GONE);
                    tvForeignSchedulingOption.setText("查看时间表");
                    tvForeignSchedulingOption.setCompoundDrawablesWithIntrinsicBounds(null, null, schedulingDraw, null);
                }
            }
        });

        // Plays the foreign teacher's trial video when it has a URL; otherwise shows a toast.
        imgBtnForeignVideo.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                if (mCourseDetailEntity.getForeignAEInfo() != null && !TextUtils.isEmpty(mCourseDetailEntity.getForeignAEInfo().getVideoUrl())) {
                    AppAloneVideoActivity.openPlayerFromCourseDetail(mContext, mCourseDetailEntity.getForeignAEInfo().getVideoUrl(), true, "免费试听", "", mCourseDetailEntity.getCourseID());
                } else {
                    XesToastUtils.showToast(mContext, "还未录制外教体验课哦~");
                }
            }
        });

        // OnUnDoubleClickListener drops repeated taps. Playback starts only when exactly one
        // audition entry exists.
        vAuditionMain.setOnClickListener(new OnUnDoubleClickListener() {
            @Override
            public void onUnDoubleClick(View v) {
                showAuditionDialog(mCourseDetailEntity.getCourseAuditionEntities());
            }
        });
        // The blur pager is added to mLstPager so that onDestroy calls onDestroy on it.
        groupingTipsBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mCourseDetailEntity == null || mCourseDetailEntity.getGroupCopy() == null)
                    return;
                CourseDetailBlurWebViewPager pager = new CourseDetailBlurWebViewPager(mActivity, mCourseDetailEntity.getGroupCopy().getHref());
                pager.show(v);
                mLstPager.add(pager);
                buryClickGrouponRule();
            }
        });

        // Opens the survey scheme when a URL exists and otherwise shows a toast; the click is
        // recorded in both cases.
        mLlFeedback.setOnClickListener(new OnUnDoubleClickListener() {
            @Override
            public void onUnDoubleClick(View v) {
                if (mCourseDetailEntity != null && !TextUtils.isEmpty(mCourseDetailEntity.getSurveyUrl())) {
                    SchemeUtils.openScheme((Activity) mContext, mCourseDetailEntity.getSurveyUrl());
                } else {
                    XesToastUtils.showToast("链接为空，无法跳转");
                }
                buryClickFeedBack();
            }
        });

        mIvSetTop.setOnClickListener(new OnUnDoubleClickListener() {
            @Override
            public void onUnDoubleClick(View v) {
                scrollToView(3);
                buryClickSetTop();
            }
        });
    }


    /**
     * Smooth-scrolls to a section so its top lands under the title: target = section top − (title
     * + tab + status − 8 dp). At density 3: 132 + 132 + 72 − 24 = 312, so a top of 1500 scrolls to
     * 1188. After 400 ms the tab is set to the target if the scroll listener left a different one.
     * Tab values other than 2 to 7 do nothing.
     */
    public void scrollToView(int titleType) {
        int scollY = titleHeight + tabHeight + statusBarHeight - XesDensityUtils.dp2px(8);
        if (handler == null) {
            handler = new Handler();
        }
        if (titleType == 3) {
            //顶部
            if (vCourseInfoMain != null) {
                sclMain.smoothScrollTo(0, 0);
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (mDetailActivity.getCurrentTitleType() != 3) {
                            mDetailActivity.initTitleType(3, true);
                        }
                    }
                }, 400);
            }

            // Only the top tab (3) records its tab click here; tabs 2 and 4 record theirs inside
            // their own branches.
            buryClickCourseTab();
        } else if (titleType == 7) {
            //评论
            if (rlEvaluationMain != null) {
                sclMain.smoothScrollTo(0, rlEvaluationMain.getTop() - scollY);
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (mDetailActivity.getCurrentTitleType() != 7) {
                            mDetailActivity.initTitleType(7, true);
                        }
                    }
                }, 400);
            }
        } else if (titleType == 6) {
            //留言板
            if (flMessageMain != null) {
                sclMain.smoothScrollTo(0, flMessageMain.getTop() - scollY);
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (mDetailActivity.getCurrentTitleType() != 6) {
                            mDetailActivity.initTitleType(6, true);
                        }
                    }
                }, 400);
            }
        } else if (titleType == 2) {
            //老师
            if (rlRecommendCourseContainer != null) {
                sclMain.smoothScrollTo(0, rlRecommendCourseContainer.getTop() - scollY);
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (mDetailActivity.getCurrentTitleType() != 2) {
                            mDetailActivity.initTitleType(2, true);
                        }
                    }
                }, 400);

                buryClickTeacherTab();
            }
        } else if (titleType == 5) {
            //本课学到
            if (llSummaryMain != null) {
                sclMain.smoothScrollTo(0, llSummaryMain.getTop() - scollY);
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // Unlike the other branches, tab 5 is re-applied without first checking
                        // the current tab.
                        mDetailActivity.initTitleType(5, true);
                    }
                }, 400);
            }
        } else if (titleType == 4) {
            //大纲
            buryClickOutlineTab();
            if (rlTheOutlineMain != null) {
                sclMain.smoothScrollTo(0, rlTheOutlineMain.getTop() - scollY);
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (mDetailActivity.getCurrentTitleType() != 4) {
                            Loger.i("FragmentDemoTest", "大纲");
                            mDetailActivity.initTitleType(4, true);
                        }
                    }
                }, 400);
            }
        }


    }

    /**
     * 需要展开时，延迟展示反馈提示
     */
    private void setFeedBack() {
        // Posts the hint 3 s later only while the daily expand flag is still set.
        if (isFeedBackExpand){
            courseDetailHandler.sendEmptyMessageDelayed(SHOW_FEED_BACK_HINT, 3000);
        }

    }

    private void setIsFeedBackExpand(boolean isNeed) {
        isFeedBackExpand = isNeed;
    }


    /**
     * Expands the feedback label's width to fit the survey title: (20 + 13 per character) dp, so a
     * 4-character title gives 72 dp, or 216 px at density 3. The text and arrow are set when the
     * animation ends, and the hide is posted 4 s after that. Clearing the flag first means the
     * hint can show only once per fragment.
     */
    private void showFeedBackHint() {
        if (!isFeedBackExpand){
            return;
        }
        // mCourseDetailEntity is read without a null check; an empty title cancels the hint and
        // leaves the flag set.
        String surveyTitle = mCourseDetailEntity.getSurveyTitle();
        if (TextUtils.isEmpty(surveyTitle)) return;
        int width = 20 + surveyTitle.length() * 13;
        int width2 = XesDensityUtils.dp2px(width);
        ObjectAnimator objectAnimator = ObjectAnimator.ofInt(mTvFeedBack, "width", width2);
        objectAnimator.setDuration(500);
        objectAnimator.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {

            }

            @Override
            public void onAnimationEnd(Animator animation) {
                mTvFeedBack.setText(mCourseDetailEntity.getSurveyTitle());
                mTvFeedBack.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_xesmall_course_detail_feedback_arrow, 0);
                if (courseDetailHandler != null) {
                    courseDetailHandler.sendEmptyMessageDelayed(HIDE_FEED_BACK_HINT, 4000);
                }
            }

            @Override
            public void onAnimationCancel(Animator animation) {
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
        setIsFeedBackExpand(false);
        objectAnimator.start();
    }

    /**
     * Fades the service tip in over 500 ms and posts its hide 3 s after the animation ends or is
     * cancelled. Clearing the feedback flag first makes a pending feedback hint return early, so
     * the tip, scheduled 1 s into fillData, wins over a hint posted 3 s after visibility.
     */
    private void showServiceTip() {
        setIsFeedBackExpand(false);
        ObjectAnimator objectAnimator = ObjectAnimator.ofFloat(mLlServiceTipsContainer, "alpha", 0, 0.2f, 0.4f, 0.6f, 0.8f, 1f);
        objectAnimator.setDuration(500);

        objectAnimator.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {

            }

            @Override
            public void onAnimationEnd(Animator animation) {
                if (courseDetailHandler != null) {
                    courseDetailHandler.sendEmptyMessageDelayed(HIDE_SERVICE_INSTRUCT_TIP, 3000);
                }
            }

            @Override
            public void onAnimationCancel(Animator animation) {
                if (courseDetailHandler != null) {
                    courseDetailHandler.sendEmptyMessageDelayed(HIDE_SERVICE_INSTRUCT_TIP, 3000);
                }
            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }
        });
        objectAnimator.start();

        if (mCourseDetailEntity != null) {
            XrsBury.showBury4id("show_02_09_097", mCourseDetailEntity.getCourseID());
        }
    }

    /**
     * Fades the tip out and then sets it GONE; showServiceTip changes only alpha, so a tip that is
     * GONE stays hidden afterwards.
     */
    private void hideServiceTip() {
        ObjectAnimator objectAnimator = ObjectAnimator.ofFloat(mLlServiceTipsContainer, "alpha", 1f, 0.8f, 0.6f, 0.4f, 0.2f, 0);
        objectAnimator.setDuration(500);

        objectAnimator.addListener(new Animator.AnimatorListener() {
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
        objectAnimator.start();
    }

    /**
     * Shrinks the label to width 0 over 250 ms. The text, the arrow and both margins are cleared
     * right away rather than when the animation ends.
     */
    private void hideFeedBackHint() {
        ObjectAnimator objectAnimator = ObjectAnimator.ofInt(mTvFeedBack, "width", 0);
        objectAnimator.setDuration(250);
        mTvFeedBack.setText("");
        mTvFeedBack.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) mTvFeedBack.getLayoutParams();
        layoutParams.leftMargin = XesDensityUtils.dp2px(0);
        layoutParams.rightMargin = XesDensityUtils.dp2px(0);
        mTvFeedBack.setLayoutParams(layoutParams);

        objectAnimator.start();
    }

    /**
     * Must run before the first SHOW_BARRAGE message, which fillData posts at the end.
     */
    private void setBarrageInfo() {
        if (mCourseDetailEntity != null) {
            barrageList = mCourseDetailEntity.getLstBarrageInfo();
        } else {
            barrageList = null;
        }
    }


    /**
     * Applies the whole course to the page. The order matters: showCartAndMessage must precede
     * setCartAndSignButtonBg, because the sign-up background reads the cart button's visibility.
     * setPrice may hide the sign-up button in favour of the groupon price pager.
     */
    private void fillData() {
        setBarrageInfo();
        setCourseBanner();
        setCourseBaseInfo();
        setProcessInfo();
        setCourseExtraInfo();
        setCourseTeacherInfo();
        setAudition();
        setSummary();
        setCourseOutline();
        setEvaluation();
        setNoSignRight();

        //附加项目
        additionalItemView.setCourseDetailEntity(mCourseDetailEntity);

        //优惠券
        couponItemView.onBind(mCourseDetailEntity);

        setActivityBelt();

        //设置价格
        setPrice();
        //设置留言板和购物车
        showCartAndMessage();
        //设置按钮背景
        setCartAndSignButtonBg();

        //工具
        showOperationTools();

        setGrouping();

        setGroupingTips();

        // One-shot listener, removed on its first call. When destination is 1 it scrolls to the
        // outline 50 ms later, once section tops have been measured.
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

        CourseDetailEntity.ServiceTipsEntity serviceTipsEntity = null;
        if (mCourseDetailEntity != null) {
            serviceTipsEntity = mCourseDetailEntity.getServiceTipsEntity();
        }
        // The tip shows only with tip data, at least minOpenTime opens today and fewer than
        // maxShowTime shows today. With min 2 and max 1: the first open is skipped, the second
        // schedules the tip and stores 1, and later opens skip it. The count rises when the tip is
        // scheduled, not when it appears.
        if (serviceTipsEntity == null || mOpenPageTimes < serviceTipsEntity.getMinOpenTime() || mShowServiceTipTimes >= serviceTipsEntity.getMaxShowTime()) {
            mLlServiceTipsContainer.setVisibility(View.GONE);
        } else {
            mTvServiceTip.setText(serviceTipsEntity.getContent());
            if (courseDetailHandler != null) {
                courseDetailHandler.sendEmptyMessageDelayed(SHOW_SERVICE_INSTRUCT_TIP, 1000);
            }
            mShowServiceTipTimes++;
            if (!TextUtils.isEmpty(mServiceTipScoreKey)) {
                mShareDataManager.put(mServiceTipScoreKey, mShowServiceTipTimes, 2);
            }
        }

        if (courseDetailHandler != null) {
            // The first barrage bubble appears 1 s after data is applied; after that, showBarrage
            // and hideBarrage chain each other.
            courseDetailHandler.sendEmptyMessageDelayed(SHOW_BARRAGE, 1000);
        }

    }

    private void setActivityBelt() {
        // A belt type above 0 replaces the price row with the belt. Types above 1 also hide the
        // coupon row and send the belt's coupon tap to the coupon list instead. The sign-up button
        // shows "text¥resale" when button-promotion-with-price is 1 and a price exists.
        ActivityBeltEntity activityBeltEntity = mCourseDetailEntity.getActivityBeltEntity();
        CourseDetailEntity.PriceEntity priceEntity = mCourseDetailEntity.getPriceEntity();
        if (activityBeltEntity != null && activityBeltEntity.getType() > 0) {
            llMallPrice.setVisibility(View.GONE);
            viewTitleSpace.setVisibility(View.VISIBLE);
            mBeltLayout.setActivityData(mCourseDetailEntity);
            mBeltLayout.setVisibility(View.VISIBLE);
            int type = activityBeltEntity.getType();
            buryShowActivityBelt(String.valueOf(type));
            if (type > 1) {
                couponItemView.setVisibility(View.GONE);
                mBeltLayout.setCouponClickListener(new ActivityBeltLayout.OnShowCouponClickListener() {
                    @Override
                    public void onShowCouponClick() {
                        couponItemView.showCouponListPager();
                    }
                });
            }
            if (mCourseDetailEntity.getButtonPromotionWithPrice() == 1 && priceEntity != null) {
                tvSignupActivityPrice.setVisibility(View.VISIBLE);
                tvSignupActivityPrice.setText(mCourseDetailEntity.getButtonPromotionText() + "¥" + priceEntity.getResale());
            } else {
                tvSignupActivityPrice.setVisibility(View.GONE);
            }
        } else {
            llMallPrice.setVisibility(View.VISIBLE);
            tvSignupActivityPrice.setVisibility(View.GONE);
        }
    }


    /**
     * 分组拼团的容器
     */
    private void setGrouping() {
        // With no grouping title the container is emptied and hidden; with a title it is only
        // emptied, and its visibility is left as it was.
        if (mCourseDetailEntity == null || (mCourseDetailEntity.getGroupingModule() == null || TextUtils.isEmpty(mCourseDetailEntity.getGroupingModule().getTitle()))) {
            if (groupingContainer != null) {
                groupingContainer.removeAllViews();
                groupingContainer.setVisibility(View.GONE);
            }
            return;
        }
        if (groupingContainer != null) {
            groupingContainer.removeAllViews();
        }
    }


    private void setGroupingTips() {
        // The tips row is shown only when a grouping copy with a non-empty title exists, and it
        // shows that title and text.
        CourseGroupingTipsEntity groupingTips = mCourseDetailEntity.getGroupCopy();
        if (mCourseDetailEntity == null || (groupingTips == null || TextUtils.isEmpty(groupingTips.getTitle()))) {
            groupingTipsHolder.setVisibility(View.GONE);
            return;
        }
        groupingTipsHolder.setVisibility(View.VISIBLE);
        groupingTipsTitle.setText(groupingTips.getTitle());
        groupingTipsDesc.setText(groupingTips.getText());
    }


    private void showCartAndMessage() {
        // The cart button shows when getShowCartButton() is 1 and falls back to a default label
        // when the text is empty; the promotion line under it appears only when its text is
        // non-empty.
        if (mCourseDetailEntity == null) return;
        //  展示购物车按钮的内容，状态
        if (mCourseDetailEntity.getShowCartButton() == 1) {
            llAddCartBtnLayout.setVisibility(View.VISIBLE);
            String cartButtonText = mCourseDetailEntity.getCartButtonText();
            if (TextUtils.isEmpty(cartButtonText)) {
                cartButtonText = "加入购物车";
            }

            tvAddCartBtn.setText(cartButtonText);

            String cartButtonPromotionText = mCourseDetailEntity.getCartButtonPromotionText();
            if (TextUtils.isEmpty(cartButtonPromotionText)) {
                tvAddCartBtnTips.setVisibility(View.GONE);
            } else {
                tvAddCartBtnTips.setVisibility(View.VISIBLE);
                tvAddCartBtnTips.setText(cartButtonPromotionText);
            }
        } else {
            llAddCartBtnLayout.setVisibility(View.GONE);
        }

        //留言板
        if (mCourseDetailEntity.getIsMessageBoard() == 1) {
            XrsBury.showBury(getResources().getString(R.string.course_show_02_03_036), mCourseDetailEntity.getCourseID(), getBizType(), "");
            flMessageMain.setVisibility(View.VISIBLE);
            // The message-board fragment is replaced under the tag "message", which
            // removeSelectFragment later looks up in onDestroy. If no fragment is returned, the
            // container stays visible and empty.
            Fragment messageFragment = OtherModuleEnter.getSelectMessageFragment(mCourseDetailEntity.getCourseID(), getBizType());
            if (messageFragment != null) {
                FragmentManager fragmentManager = getChildFragmentManager();
                FragmentTransaction transaction = fragmentManager.beginTransaction();
                transaction.replace(R.id.fl_xesmall_detail_liuyanban, messageFragment, "message");
                transaction.commit();
            }
        } else {
            flMessageMain.setVisibility(View.GONE);
        }
    }


    /**
     * 设置不可购买的原因
     */
    private void setNoSignRight() {
        // Shows why the course cannot be bought. Without tips, both the text and its layout are
        // hidden. The optional button gets " >" appended, so "Select" becomes "Select >".
        if (tvNoSignRightTip == null) return;

        CourseDetailEntity.SaleStatusEntity saleStatusEntity = mCourseDetailEntity.getSaleStatusEntity();
        if (saleStatusEntity == null || TextUtils.isEmpty(saleStatusEntity.getTips())) {
            tvNoSignRightTip.setVisibility(View.GONE);
            llNoSignRightLayout.setVisibility(View.GONE);
            return;
        }

        tvNoSignRightTip.setText(saleStatusEntity.getTips());
        if (!TextUtils.isEmpty(saleStatusEntity.getTipBtnContent())) {
            String str = saleStatusEntity.getTipBtnContent() + " >";
            tvNoSignSelectCourse.setText(str);
            tvNoSignSelectCourse.setVisibility(View.VISIBLE);
        } else {
            tvNoSignSelectCourse.setVisibility(View.GONE);
        }
        tvNoSignRightTip.setVisibility(View.VISIBLE);
        llNoSignRightLayout.setVisibility(View.VISIBLE);
    }


    private void showOperationTools() {
        if (mCourseDetailEntity == null) return;
        // The tools list is made visible before its data is checked, so it stays visible with no
        // adapter when the list is empty.
        rlCourseDetailsTools.setVisibility(View.VISIBLE);

        List<OperationMatrixEntity> operateLocation = mCourseDetailEntity.getOperateLocation();
        if (operateLocation == null || operateLocation.size() == 0) return;

        CourseDetailsOperationAdapter adapter = new CourseDetailsOperationAdapter(mContext, operateLocation);
        adapter.setmCourseDetailEntity(mCourseDetailEntity);
        rlCourseDetailsTools.setAdapter(adapter);
    }

    private void setCourseBanner() {
        // Builds one pager per banner slot. Each entity is first stamped with the groupon, course,
        // type and category fields that its pager and the impression events read. A single entity
        // becomes one video or one image pager. With both kinds present, only the first video is
        // kept, followed by every image. With no video, each image gets its own pager.
        ivBannerIndicator.setVisibility(View.GONE);
        tvBannerIndicator.setVisibility(View.GONE);
        mCourseName = mCourseDetailEntity.getCourseName();
        List<CourseDetailBannerEntity> courseDetailBannerEntities = mCourseDetailEntity.getCourseDetailBannerEntities();
        if (courseDetailBannerEntities != null && !courseDetailBannerEntities.isEmpty()) {
            vBannerMain.setVisibility(View.VISIBLE);
            bannerBasePagers = new ArrayList<>();
            int size = courseDetailBannerEntities.size();

            List<CourseDetailBannerEntity> listBannerVideo = new ArrayList<>();
            List<CourseDetailBannerEntity> listBannerImage = new ArrayList<>();

            for (int i = 0; i < size; i++) {
                CourseDetailBannerEntity courseDetailBannerEntity = courseDetailBannerEntities.get(i);
                courseDetailBannerEntity.setGroupId(String.valueOf(getGrouponId()));
                courseDetailBannerEntity.setCourseId(mCourseDetailEntity.getCourseID());
                courseDetailBannerEntity.setGroupon(getIsGroupon());
                courseDetailBannerEntity.setCourseType(getBizType());
                courseDetailBannerEntity.setIsLive(getIsLive());
                courseDetailBannerEntity.setBackgroundUrl(mCourseDetailEntity.getBackgroundUrl());
                courseDetailBannerEntity.setCategory(mCourseDetailEntity.getCourseType() + "");
                if (courseDetailBannerEntity.isVideo()) {
                    listBannerVideo.add(courseDetailBannerEntity);
                } else {
                    listBannerImage.add(courseDetailBannerEntity);
                }
            }

            // 就有一张图片或者视频的时候，有视频优先视频，没有视频就用图片
            if (size == 1) {
                BasePager tempBasePager = null;
                if (listBannerVideo.size() > 0) {
                    if (firstBannerVideoPos < 0) {
                        firstBannerVideoPos = 0;
                    }
                    createVideo(listBannerVideo.get(0));
                    tempBasePager = video3Pager;
                }
                if (listBannerImage.size() > 0) {
                    if (firstBannerImagePos < 0) {
                        firstBannerImagePos = 0;
                    }
                    tempBasePager = new CourseDetailBannerImagePager(mActivity, listBannerImage.get(0), vBannerMain);
                }
                bannerBasePagers.add(tempBasePager);
            } else {
                if (listBannerVideo.size() > 0) { // 只要有视频的时候
                    if (listBannerImage.size() > 0) { // 当视频图片都有时,视频只取一个,图片多个
                        CourseDetailBannerEntity courseDetailBannerEntity = listBannerVideo.get(0);
                        if (firstBannerVideoPos < 0) {
                            firstBannerVideoPos = 0;
                        }
                        createVideo(courseDetailBannerEntity);
                        // 只取第一个视频, 加入Page中
                        bannerBasePagers.add(video3Pager);
                        for (int i = 0; i < listBannerImage.size(); i++) {
                            CourseDetailBannerEntity courseDetailBannerEntity2 = listBannerImage.get(i);
                            if (firstBannerImagePos < 0) {
                                // firstBannerImagePos stores an index within the image list, not
                                // the pager position, and is set only while it is still negative.
                                firstBannerImagePos = i;
                            }
                            CourseDetailBannerImagePager courseDetailBannerImagePager = new CourseDetailBannerImagePager
                                    (mActivity, courseDetailBannerEntity2, vBannerMain);
                            bannerBasePagers.add(courseDetailBannerImagePager);
                        }
                    } else {
                        for (int i = 0; i < listBannerVideo.size(); i++) {
                            CourseDetailBannerEntity courseDetailBannerEntity1 = listBannerVideo.get(i);
                            if (firstBannerVideoPos < 0) {
                                firstBannerVideoPos = 0;
                            }
                            createVideo(courseDetailBannerEntity1);
                            bannerBasePagers.add(video3Pager);
                        }
                    }
                } else {
                    for (int i = 0; i < listBannerImage.size(); i++) {
                        CourseDetailBannerEntity courseDetailBannerEntity = listBannerImage.get(i);
                        if (firstBannerImagePos < 0) {
                            firstBannerImagePos = i;
                        }
                        CourseDetailBannerImagePager courseDetailBannerImagePager = new CourseDetailBannerImagePager
                                (mActivity, courseDetailBannerEntity, vBannerMain);
                        bannerBasePagers.add(courseDetailBannerImagePager);
                    }
                }
            }
            // The offscreen page limit equals the pager count, so every banner pager stays alive
            // instead of being recreated while swiping.
            final int realBannerSize = bannerBasePagers.size();
            ivBannerIndicator.setIndicatorCount(realBannerSize);
            bvpViewPager.setAdapter(new BasePagerAdapter(bannerBasePagers));
            bvpViewPager.setOffscreenPageLimit(realBannerSize);

            // Removes the listener left by an earlier call so that page changes are not handled
            // twice.
            if (bannerPageChangeListener != null) {
                bvpViewPager.removeOnPageChangeListener(bannerPageChangeListener);
            }
            bannerPageChangeListener = new ViewPager.OnPageChangeListener() {
                @Override
                public void onPageScrolled(int i, float v, int i2) {

                }

                @Override
                public void onPageSelected(int i) {
                    // Saves the old position before updating it, so handleBannerLifecycle can send
                    // the page being left its own state.
                    int lastBannerPagerPos = curBannerPagerPos;
                    curBannerPagerPos = i;
                    ivBannerIndicator.setCurrentIndicator(curBannerPagerPos);
                    tvBannerIndicator.setVisibility(View.VISIBLE);
                    tvBannerIndicator.setText((curBannerPagerPos + 1) + "/" + realBannerSize);
                    // The impression uses the entity at the same index in the raw list, and only
                    // when the index is in range.
                    if (courseDetailBannerEntities.size() > i && i >= 0) {
                        CourseDetailBannerEntity courseDetailBannerEntity = courseDetailBannerEntities.get(i);
                        buryShowGrouponVideoBanner(courseDetailBannerEntity);
                    }
                    // The selected page gets state 1 and the previously selected page gets
                    // state 2.
                    handleBannerLifecycle(i, lastBannerPagerPos, 1);
                    buryShowImageBanner(i);
                }

                @Override
                public void onPageScrollStateChanged(int i) {

                }
            };
            bvpViewPager.addOnPageChangeListener(bannerPageChangeListener);
            // Starts at page 0. The "n/total" label is shown only when there are at least two
            // pagers; page selection shows it again later.
            curBannerPagerPos = 0;
            if (realBannerSize > 1) {
                tvBannerIndicator.setVisibility(View.VISIBLE);
                tvBannerIndicator.setText((curBannerPagerPos + 1) + "/" + realBannerSize);
            } else {
                tvBannerIndicator.setVisibility(View.GONE);
            }
            buryShowBanner();
            // get(0) cannot fail here because the non-empty check above guards this whole branch.
            buryShowGrouponVideoBanner(courseDetailBannerEntities.get(0)); // 初始化第一张图片为视频时的埋点
            buryShowImageBanner(0);
        } else {
            vBannerMain.setVisibility(View.GONE);
        }
    }

    private void createVideo(CourseDetailBannerEntity bean) {
        // Builds the share data the video pager offers: course name as title, the course share URL
        // or AppConfig.HOST_TOUCH when it is empty, the app's share line as description, type 1
        // and business 4.
        ShareEntity shareEntity = new ShareEntity();
        shareEntity.setTitle(mCourseDetailEntity.getCourseName()); //课程名
        if (TextUtils.isEmpty(mCourseDetailEntity.getShareUrl())) {
            shareEntity.setUrl(AppConfig.HOST_TOUCH);
        } else {
            shareEntity.setUrl(mCourseDetailEntity.getShareUrl());//分享的详情页连接
        }
        shareEntity.setDescription(AppSDkInfo.getSogLen());  //分享语
        shareEntity.setTip("课程分享");
        shareEntity.setShareType(1);
        shareEntity.setAgentKey("courseDetailVideo");
        shareEntity.setBusinessId(4);
        video3Pager.setShareEntity(shareEntity);
    }


    // 轮播图广告生命周期
    private void handleBannerLifecycle(final int current, final int last, int curState) {
        // Passes pager states down to banner pagers that implement IBasePagerLifeCycle. The values
        // used in this class: 1 on resume and on select, 2 on pause and for the page being left, 3
        // on destroy, which goes to every pager. Out-of-range indices are skipped, such as -1 for
        // "no previous page".
        LOGGER.d("CourseDetailBannerVideo current:" + current);

        if (bannerBasePagers == null) {
            return;
        }
        // 状态3分发给所有页
        if (curState == 3) {
            for (BasePager base : bannerBasePagers) {
                if (base instanceof IBasePagerLifeCycle) {
                    ((IBasePagerLifeCycle) base).dispatchPagerState(curState);
                }
            }
        } else {
            // 正常切换页面
            int size = bannerBasePagers.size();
            BasePager basePager;
            if (current >= 0 && current < size) {
                basePager = bannerBasePagers.get(current);
                if (basePager instanceof IBasePagerLifeCycle) {
                    ((IBasePagerLifeCycle) basePager).dispatchPagerState(curState);
                }
            }
            if (last >= 0 && last < size) {
                basePager = bannerBasePagers.get(last);
                if (basePager instanceof IBasePagerLifeCycle) {
                    if (curState == 1) {
                        curState = 2;
                    }
                    ((IBasePagerLifeCycle) basePager).dispatchPagerState(curState);
                }
            }
        }
    }

    private void setProcessInfo() {
        setProcessMain();
    }

    /**
     * The process section appears only when process entries exist. The ViewStub is inflated on
     * first use and a WebView is created in code for it; a stub without a parent has already been
     * inflated and is left alone. Only the first entry is used: its content is loaded as a URL and
     * its url opens in a blur pager.
     */
    private void setProcessMain() {
        if (mCourseDetailEntity.getProcessInfoEntities() == null || mCourseDetailEntity.getProcessInfoEntities().isEmpty()) {
            if (vProcessMain != null) {
                vProcessMain.setVisibility(View.GONE);
            }
            return;
        }
        if (vProcessMain == null) {
            if (stubProcessMain != null) {
                if (stubProcessMain.getParent() == null) {
                    return;
                }
                vProcessMain = (RelativeLayout) stubProcessMain.inflate();
                FrameLayout flHolder = vProcessMain.findViewById(R.id.fl_xesmall_detail_courseinfo_process_content_holder);
                wvProcessContent = getWebView();
                addWebViewToParent(flHolder, wvProcessContent);
                tvProcessAction = vProcessMain.findViewById(R.id.tv_xesmall_detail_courseinfo_process_action);
            }
        }
        // The click listener is reattached on each call, so a repeated fillData keeps a single
        // handler that reads the current entity.
        tvProcessAction.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mCourseDetailEntity.getProcessInfoEntities() != null && mCourseDetailEntity.getProcessInfoEntities().size() > 0) {
                    CourseDetailEntity.ProcessInfoEntity processInfoEntity = mCourseDetailEntity.getProcessInfoEntities().get(0);
                    CourseDetailBlurWebViewPager blurPager = new CourseDetailBlurWebViewPager(mActivity, processInfoEntity.getUrl());
                    blurPager.show(v);
                    mLstPager.add(blurPager);
                    buryShowGrouponProcess();
                }
                UmsAgentManager.umsAgentCustomerBusiness(mActivity, getResources().getString(R.string.xesmall_1003025), mCourseDetailEntity.getCourseID());
            }
        });
        // getWebView returns null when WebView creation throws, so the section stays hidden in
        // that case.
        if (vProcessMain == null || wvProcessContent == null) {
            return;
        }
        vProcessMain.setVisibility(View.VISIBLE);
        CourseDetailEntity.ProcessInfoEntity processInfoEntity = mCourseDetailEntity.getProcessInfoEntities().get(0);
        initWebView(wvProcessContent);
        wvProcessContent.loadUrl(processInfoEntity.getContent());
        BuryUtil.show(R.string.course_show_10_03_030, mCourseDetailEntity.getCourseID(), getPromotionId(), getBizType());
    }


    private void setAudition() {
        // The audition entry shows only when the course reports auditions and the list is
        // non-empty; the cover is preloaded at that point.
        if (mCourseDetailEntity.hasAudition()) {
            List<CourseDetailAuditionEntity> courseAudintionEntities = mCourseDetailEntity.getCourseAuditionEntities();
            if (courseAudintionEntities == null || courseAudintionEntities.size() == 0) {
                vAuditionMain.setVisibility(View.GONE);
                return;
            } else {
                initAuditionImg(courseAudintionEntities);
                vAuditionMain.setVisibility(View.VISIBLE);
                buryShowAuditionVideo();
            }
        } else {
            vAuditionMain.setVisibility(View.GONE);
        }

    }

    private void initAuditionImg(List<CourseDetailAuditionEntity> courseAudintionEntities) {
        // Preloads the first cover and records whether it succeeded; a null first entry leaves the
        // flag false.
        if (courseAudintionEntities.get(0) == null) {
            return;
        }
        ImageLoader.with(getContext())
                .load(courseAudintionEntities.get(0).getImgUrl())
                .asBitmap(new SingleConfig.BitmapListener() {
                    @Override
                    public void onSuccess(Drawable drawable) {
                        isAuditionImgLoaded = true;
                    }

                    @Override
                    public void onFail() {
                        isAuditionImgLoaded = false;
                    }
                });
    }

    /**
     * 课程简介和课程大纲
     */
    private void setSummary() {
        // When a summary exists, this section also drives the audition button, the description
        // WebView, the outline WebView and the foreign-video block; without one, none of them are
        // touched.
        if (!mCourseDetailEntity.hasSummary()) {
            llSummaryMain.setVisibility(View.GONE);
        } else {
            llSummaryMain.setVisibility(View.VISIBLE);
            buryShowSummary();
            if (!TextUtils.isEmpty(mCourseDetailEntity.getAuditionUrl())) {
                llCourseDescriptionAudition.setVisibility(View.VISIBLE);
                buryShowAudition();
                imgbtnAudition.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View view) {

                        if (TextUtils.isEmpty(mCourseDetailEntity.getAuditionUrl())) {
                            XesToastUtils.showToast(mContext, "老师还未录制试听课程哦！");
                        } else {
                            UmsAgentManager.umsAgentCustomerBusiness(mContext, getResources().getString(R.string.xesmall_1003009), mCourseDetailEntity.getCourseID());
                            AppAloneVideoActivity.openPlayerFromCourseDetail(mContext, mCourseDetailEntity.getAuditionUrl(), true, "免费试听", "", mCourseDetailEntity.getCourseID());
                        }
                    }
                });
            } else {
                llCourseDescriptionAudition.setVisibility(View.GONE);
            }
            setCourseGeneral();
            setOutline();
            setForeignVideoInfo();
        }
    }


    private void setCourseGeneral() {
        // Text starting with "http" is loaded as a URL. Anything else is treated as HTML, and when
        // it has no "style" at all, an inline style is inserted after the first "img". So <p><img
        // src="a.png"> becomes <p><img style=" width:100%; object-fit: cover"  src="a.png">. Only
        // the first occurrence changes, and that "img" can be anywhere in the text.
        String webDetailUrl = mCourseDetailEntity.getCourseWebDetailUrl();
        if (TextUtils.isEmpty(webDetailUrl)) {
            if (llCourseGeneral != null) {
                llCourseGeneral.setVisibility(View.GONE);
            }
            return;
        }

        if (llCourseGeneral == null) {
            if (stubCourseGeneral != null) {
                if (stubCourseGeneral.getParent() == null) {
                    return;
                }
                llCourseGeneral = (LinearLayout) stubCourseGeneral.inflate();
                FrameLayout flHolder = llCourseGeneral.findViewById(R.id.fl_xesmall_detail_description_holder);
                wvCourseDescription = getWebView();
                addWebViewToParent(flHolder, wvCourseDescription);
            }
        }
        if (llCourseGeneral == null || wvCourseDescription == null) {
            return;
        }
        llCourseGeneral.setVisibility(View.VISIBLE);

        if (webDetailUrl.startsWith("http")) {
            wvCourseDescription.loadUrl(webDetailUrl);
        } else {
            final String pfix = "img";
            /***
             * 由于webview的原因 有时候图片会超出屏幕范围，所以在图片的标签上加上这一属性，防止图片超出屏幕范围
             */
            if (webDetailUrl != null && webDetailUrl.contains(pfix)) {
                if (!webDetailUrl.contains("style")) {
                    try {
                        webDetailUrl = webDetailUrl.substring(0, webDetailUrl.indexOf(pfix) + pfix.length()) + " style=\" width:100%; object-fit: cover\" " + webDetailUrl.substring(webDetailUrl.indexOf(pfix) + pfix.length());
                    } catch (Exception e) {
                        logger.e("", e);
                    }
                }
            }
            // The HTML is loaded with an empty base URL, so relative links in it have no base to
            // resolve against.
            wvCourseDescription.loadDataWithBaseURL("", webDetailUrl, "text/html", "UTF-8", "");
        }
    }

    private void setOutline() {

        String tableUrl = mCourseDetailEntity.getCourseTimeTableUrl();
        if (TextUtils.isEmpty(tableUrl)) {
            if (llOutline != null) {
                llOutline.setVisibility(View.GONE);
            }
            return;
        }

        if (llOutline == null) {
            if (stubOutline != null) {
                if (stubOutline.getParent() == null) {
                    return;
                }
                llOutline = (LinearLayout) stubOutline.inflate();
                webViewOutLine = getWebView();
                addWebViewToParent(llOutline, webViewOutLine);
            }
        }

        if (llOutline == null || webViewOutLine == null) {
            return;
        }
        llOutline.setVisibility(View.VISIBLE);
        initWebView(webViewOutLine);
        webViewOutLine.loadUrl(tableUrl);
    }

    /**
     * Installs the page's WebView and Chrome clients, turns zoom off, enables JavaScript and
     * removes the three named JavaScript interfaces. Any WebView this class displays passes
     * through here, either in getWebView or again before loading.
     */
    private void initWebView(XesWebView webView) {
        if (webView != null) {
            webView.setWebViewClient(new CourseDetailWebViewClient());
            webView.setWebChromeClient(new CourseDetailChromeClient());
            WebSettings web = webView.getSettings();
            web.setSupportZoom(false);
            web.setJavaScriptEnabled(true);
            webView.removeJavascriptInterface("searchBoxJavaBridge_");
            webView.removeJavascriptInterface("accessibility");
            webView.removeJavascriptInterface("accessibilityTraversal");
        }
    }

    private void setCourseOutline() {

        // Only the visibility of this container changes here; the scroll listener and scrollToView
        // use it as the anchor for tab 4.
        if (mCourseDetailEntity.hasOutlineChapter()) {
            rlTheOutlineMain.setVisibility(View.VISIBLE);
        } else {
            rlTheOutlineMain.setVisibility(View.GONE);
        }

    }

    /**
     * Every URL load requested from inside the page returns true, so links never navigate these
     * WebViews away from the content loaded by the fragment, and load errors are ignored.
     */
    public static class CourseDetailWebViewClient extends XesWebViewClient {

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            return true;
        }

        @Override
        public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
        }

        @Override
        public boolean onRenderProcessGone(WebView view, WebViewClient.RenderProcessGoneDetail a) {
            return super.onRenderProcessGone(view, a);
        }
    }


    public static class CourseDetailChromeClient extends XesWebChromeClient {
        @Override
        public Bitmap getDefaultVideoPoster() {
            // Falls back to a bundled play icon when the parent supplies no default video poster.
            if (super.getDefaultVideoPoster() == null) {
                return BitmapFactory.decodeResource(BaseApplication.getContext().getResources(), R.drawable.ic_video_play);
            } else {
                return super.getDefaultVideoPoster();
            }
        }
    }


    private void setEvaluation() {
        // A fresh evaluation pager replaces whatever the container held before, full width and
        // wrapping its content height.
        if (mCourseDetailEntity.hasEvaluation()) {
            CourseDetailEvaluationPager evaluationPager = new CourseDetailEvaluationPager(mActivity, mCourseDetailEntity);
            rlEvaluationMain.removeAllViews();
            rlEvaluationMain.addView(evaluationPager.getRootView(), new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            rlEvaluationMain.setVisibility(View.VISIBLE);
            if (mCourseDetailEntity.getCourseDetailEvaluationEntity() != null) {
                buryShowEvaluation(mCourseDetailEntity.getCourseDetailEvaluationEntity().getTeacherIds());
            }
        } else {
            rlEvaluationMain.setVisibility(View.GONE);
        }
    }

    /** 设置价格和报名信息 */
    private void setPricePay() {
        // A group price above 0 becomes the current price, and the resale price is shown after the
        // original-price label without a strike-through. Otherwise resale is current, and the
        // original price is shown struck through only when it is higher: resale 199 and original
        // 299 give "¥199" and "¥299" struck through. The 0.7 span shrinks just the leading
        // currency sign.
        CourseDetailEntity.PriceEntity priceEntity = mCourseDetailEntity.getPriceEntity();
        CourseDetailEntity.SaleStatusEntity saleStatusEntity = mCourseDetailEntity.getSaleStatusEntity();
        CourseMallEntity.PromotionEntity promotionEntity = mCourseDetailEntity.getPromotionEntity();
        if (priceEntity != null) {
            int resale = priceEntity.getResale();
            int originalPrice = priceEntity.getOriginalPrice();
            int groupPrice = priceEntity.getGroupPrice();
            String originalText = priceEntity.getOriginalText();
            if (groupPrice > 0) {
                SpannableString spannableString = new SpannableString("¥" + groupPrice);
                spannableString.setSpan(new RelativeSizeSpan(0.7f), 0, 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                tvCurrentPrice.setText(spannableString);

                tvOriginPrice.setVisibility(View.VISIBLE);
                tvOriginPrice.setText(originalText + "￥" + resale);
            } else {
                SpannableString spannableString = new SpannableString("¥" + resale);
                spannableString.setSpan(new RelativeSizeSpan(0.7f), 0, 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                tvCurrentPrice.setText(spannableString);
                if (resale < originalPrice) {
                    SpannableString ss1 = new SpannableString("¥" + priceEntity.getOriginalPrice());// 原始价格
                    ss1.setSpan(new StrikethroughSpan(), 0, ss1.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                    tvOriginPrice.setVisibility(View.VISIBLE);
                    tvOriginPrice.setText(ss1);
                } else {
                    tvOriginPrice.setVisibility(View.GONE);
                }
            }
        }
        if (saleStatusEntity != null) {
            if (saleStatusEntity.isUnable()) {// 活动已结束/售罄
                tvPreSalePrice.setVisibility(View.GONE);
            } else {
                // The presale line appears only for a presale-deposit status on a presale
                // promotion: status text plus "¥deposit" when the deposit is above 0. An unable
                // status hides it.
                if (saleStatusEntity.isPreSaleEarnest() && promotionEntity != null && promotionEntity.isPreSale()) {
                    StringBuilder sb = new StringBuilder();
                    String statusDesc = saleStatusEntity.getStatusDesc();
                    if (!TextUtils.isEmpty(statusDesc)) {
                        sb.append(statusDesc);
                    }
                    int deposit = promotionEntity.getDeposit();
                    if (deposit > 0) {
                        sb.append("¥").append(deposit);
                    }
                    tvPreSalePrice.setVisibility(View.VISIBLE);
                    tvPreSalePrice.setText(sb);
                } else {
                    tvPreSalePrice.setVisibility(View.GONE);
                }
            }
        }

        //课程课件数量
        StringBuilder sb = new StringBuilder();
        // Joins the deadline and count text with a middle dot: "A" and "B" give "A·B", one of them
        // alone shows by itself, and neither hides the line.
        String deadTime = mCourseDetailEntity.getDeadTime();
        if (!TextUtils.isEmpty(deadTime)) {
            sb.append(deadTime);
        }
        String numDesc = mCourseDetailEntity.getNumDesc();
        if (!TextUtils.isEmpty(numDesc)) {
            if (!TextUtils.isEmpty(sb)) {
                sb.append("·");
            }
            sb.append(numDesc);
        }
        if (TextUtils.isEmpty(sb)) {
            tvCourseNumber.setVisibility(View.GONE);
        } else {
            tvCourseNumber.setVisibility(View.VISIBLE);
            tvCourseNumber.setText(sb);
        }

        if (saleStatusEntity != null) {
            // An unable status disables the sign-up button, greys the label and hides the price.
            // Any other status enables it, and a presale deposit above 0 shows "¥deposit" on the
            // button.
            if (saleStatusEntity.isUnable()) {// 活动已结束/售罄
                vSignupAction.setEnabled(false);
                tvSignupTip.setTextColor(getResources().getColor(R.color.COLOR_999999));
                tvSignupTip.setText(saleStatusEntity.getStatusDesc());
                tvSignupPrice.setVisibility(View.GONE);
            } else {
                vSignupAction.setEnabled(true);
                tvSignupTip.setTextColor(getResources().getColor(R.color.COLOR_FFFFFF));
                tvSignupTip.setText(saleStatusEntity.getStatusDesc());

                if (saleStatusEntity.isPreSaleEarnest() && promotionEntity != null && promotionEntity.isPreSale()) {
                    tvSignupPrice.setTextColor(getResources().getColor(R.color.COLOR_FFFFFF));
                    int deposit = promotionEntity.getDeposit();
                    if (deposit > 0) {
                        tvSignupPrice.setText("¥" + deposit);
                        tvSignupPrice.setVisibility(View.VISIBLE);
                    } else {
                        tvSignupPrice.setVisibility(View.GONE);
                    }
                } else {
                    tvSignupPrice.setVisibility(View.GONE);
                }
            }
        }

        if (!TextUtils.isEmpty(mCourseDetailEntity.getSaleCount())) {
            tvPersonCount.setText(mCourseDetailEntity.getSaleCount() + "人已报名");
            tvPersonCount.setVisibility(View.VISIBLE);
        } else {
            tvPersonCount.setVisibility(View.GONE);
        }
    }

    /** the section for course main teacher */
    private void setCourseTeacherInfo() {
        // Lists main teachers horizontally. The foreign scheduling tip and the timetable image are
        // handled only inside this branch, so they keep their previous state when there are no
        // main teachers.
        List<CourseMallTeacherEntity> teacherEntityList = mCourseDetailEntity.getLstMainTeacher();
        if (teacherEntityList == null || teacherEntityList.isEmpty()) {
            llTeacherTitleMain.setVisibility(View.GONE);
            return;
        } else {
            buryShowTeacher();
            llTeacherTitleMain.setVisibility(View.VISIBLE);
            LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mContext);
            linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
            rvTeacherInfos.setLayoutManager(linearLayoutManager);

            RCommonAdapter teacherListAdapter = new RCommonAdapter<CourseMallTeacherEntity>(mContext, mCourseDetailEntity.getLstMainTeacher());
            CourseDetailTeacherListItem courseDetailTeacherListItem = new CourseDetailTeacherListItem(mContext, mCourseDetailEntity);
            courseDetailTeacherListItem.setOnTeacherClickListener(onTeacherClickListener);
            teacherListAdapter.addItemViewDelegate(courseDetailTeacherListItem);
            rvTeacherInfos.setAdapter(teacherListAdapter);
            //外教排课提示，奇数段高亮
            String foreignSchedulingTips = mCourseDetailEntity.getForeignSchedulingTips();
            // Segments split on "#" are highlighted by position: odd-indexed parts are red and
            // even-indexed parts are plain, so "a#b#c#d" shows a and c plain and b and d red.
            if (!TextUtils.isEmpty(foreignSchedulingTips)) {
                tvForeignScheduling.setVisibility(View.VISIBLE);
                String[] tipsArray = foreignSchedulingTips.split("#");
                SpannableStringBuilder ssb = new SpannableStringBuilder();
                ssb.append(tipsArray[0]);
                if (tipsArray.length > 1) {
                    for (int i = 1; i < tipsArray.length; i++) {
                        if (i % 2 == 0) {
                            ssb.append(tipsArray[i]);

                        } else {
                            SpannableString spannableString = new SpannableString(tipsArray[i]);
                            int color = getResources().getColor(R.color.COLOR_F13232);
                            spannableString.setSpan(new ForegroundColorSpan(color), 0, spannableString.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                            ssb.append(spannableString);
                        }

                    }
                }
                tvForeignScheduling.setText(ssb);

            } else {
                tvForeignScheduling.setVisibility(View.GONE);
            }


            if (TextUtils.isEmpty(mCourseDetailEntity.getForeignSchedulingUrl())) {
                llForeignScheduling.setVisibility(View.GONE);
            } else {
                llForeignScheduling.setVisibility(View.VISIBLE);
                ImageLoader.with(mContext).load(mCourseDetailEntity.getForeignSchedulingUrl()).into(ivForeignScheduling);
            }


        }

    }


    /**
     * the section for course activity, service and discount
     */
    private void setCourseExtraInfo() {
        // Activity labels appear only when the advance-notice flag is not 1; in that mode the
        // discount strip below shows them instead. Each name is drawn as a rounded label drawable
        // through DrawUtil and spanned over the name's characters.
        List<CourseDetailEntity.ActivityEntity> activityEntities = mCourseDetailEntity.getActivityEntities();
        if (activityEntities != null && activityEntities.size() > 0 && mCourseDetailEntity.getHavePromotionAdvanceNotice() != 1) {
            llActivityMain.setVisibility(View.VISIBLE);
            tvActivityInfo.setText("");
            int bgColor = getResources().getColor(R.color.COLOR_FE9B43);
            int strokeColor = getResources().getColor(R.color.COLOR_1AFE9B43);
            DrawUtil.DrawProperty drawProperty = DrawUtil.createDrawProperty();
            for (CourseDetailEntity.ActivityEntity activityEntity : activityEntities) {
                // From the second label onward, a 10 dp-wide blank drawable span goes in before
                // the label as a gap.
                if (tvActivityInfo.length() > 0) {
                    ColorDrawable drawable = new ColorDrawable();
                    drawable.setBounds(0, 0, XesDensityUtils.dp2px(10), 0);
                    SpannableString spannableString = new SpannableString(" ");
                    spannableString.setSpan(new ImageSpan(drawable), 0, 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    tvActivityInfo.append(spannableString);
                }
                String name = activityEntity.getName();
                drawProperty.setLabelText(name);
                drawProperty.setLabelBackgroundColor(strokeColor);
                drawProperty.setLabelTextColor(bgColor);
                drawProperty.setLabelStrokeColor(bgColor);
                drawProperty.setLabelAutoMeasureWidth(true);
                drawProperty.setLabelMeasureExtraWidth(9);
                drawProperty.setLabelTextSize(10);
                drawProperty.setLabelStrokeWidth(XesDensityUtils.dp2px(.4F));
                drawProperty.setLabelCornerRadius(XesDensityUtils.dp2px(8));
                Drawable drawable = DrawUtil.createDrawable(drawProperty);
                String text = name + " ";
                SpannableString spannableString = new SpannableString(text);
                spannableString.setSpan(new VericalImageSpan(drawable), 0, name.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                tvActivityInfo.append(spannableString);
            }
            String courseActivityName = mCourseDetailEntity.getCourseActivityName();
            tvActivityName.setText(TextUtils.isEmpty(courseActivityName) ? "活动" : courseActivityName);


        } else {
            llActivityMain.setVisibility(View.GONE);
        }

        List<CourseServiceEntity> lstCourseService = mCourseDetailEntity.getLstCourseService();
        if (lstCourseService != null && lstCourseService.size() > 0) {
            llCourseServiceMain.setVisibility(View.VISIBLE);
            StringBuilder sb = new StringBuilder();
            // At most four services are shown: six services give the first four joined by the dot
            // string resource.
            int count = Math.min(4, lstCourseService.size());
            for (int i = 0; i < count; i++) {
                CourseServiceEntity courseServiceEntity = lstCourseService.get(i);
                if (!TextUtils.isEmpty(sb)) {
                    sb.append(getString(R.string.text_str_dot));
                }
                sb.append(courseServiceEntity.getServiceName());

            }
            tvCourseService.setText(sb);
            String serviceName = mCourseDetailEntity.getCourseServiceName();
            tvCourseServiceName.setText(TextUtils.isEmpty(serviceName) ? "服务" : serviceName);
        } else {
            llCourseServiceMain.setVisibility(View.GONE);
        }
        setCourseDeclare();
        //有活动 开课提醒
        if (mCourseDetailEntity.getHavePromotionAdvanceNotice() == 1) {
            // The discount strip shows the description and price from the discount entity, or
            // hides both when it is missing, and joins the activity names with "·" (["A","B"]
            // gives "A·B").
            ll_xesmall_detail_discount.setVisibility(View.VISIBLE);
            DiscountPriceDescEntity discountPriceDescEntity = mCourseDetailEntity.getDiscountPriceDescEntity();
            if (discountPriceDescEntity == null) {
                tv_xesmall_detail_discount_lable.setVisibility(View.GONE);
                tv_xesmall_detail_discount_price.setVisibility(View.GONE);
            } else {
                tv_xesmall_detail_discount_lable.setText(discountPriceDescEntity.getDesc());
                tv_xesmall_detail_discount_price.setText(discountPriceDescEntity.getPrice());
            }
            List<CourseDetailEntity.ActivityEntity> activityList = mCourseDetailEntity.getActivityEntities();
            if (activityList != null && activityList.size() > 0) {
                String tmp = "";
                for (int i = 0; i < activityList.size(); i++) {
                    tmp += activityList.get(i).getName();
                    if (i != activityList.size() - 1) {
                        tmp += "·";
                    }
                }
                tv_xesmall_detail_discount_desc.setText(tmp);
            } else {
                tv_xesmall_detail_discount_desc.setVisibility(View.GONE);
            }
        } else {
            ll_xesmall_detail_discount.setVisibility(View.GONE);
        }
    }

    private void setCourseBaseInfo() {
        // The name is rebuilt from empty. For groupon promotions a tag drawable covers the first
        // three characters of "go  ", which leaves one space before the name. Schedule, subtitle,
        // stars, buyer count and valid days each show only when their value is present.
        tvCourseName.setText("");
        if (mCourseDetailEntity.getPromotionEntity() != null && mCourseDetailEntity.getPromotionEntity().isGroupOn()) {
            Drawable drawable = BusinessUtils.createDrawable("拼团", getResources().getColor(R.color.COLOR_EB002A), getResources().getColor(R.color.COLOR_FFFFFF));
            if (drawable != null) {
                CenterAlignImageSpan imgSpan = new CenterAlignImageSpan(drawable);
                String text = "go  ";
                SpannableString sp = new SpannableString(text);
                sp.setSpan(imgSpan, 0, 3, SpannableString.SPAN_EXCLUSIVE_EXCLUSIVE);
                tvCourseName.append(sp);
            }
        }
        tvCourseName.append(mCourseDetailEntity.getCourseName());
        tvCourseSchedul.setVisibility(View.GONE);
        rlCourseAssistantDifficult.setVisibility(View.GONE);
        tvCourseAssistant.setVisibility(View.GONE);
        tvBuyDesc.setVisibility(View.GONE);
        tvValidDay.setVisibility(View.GONE);
        if (!TextUtils.isEmpty(mCourseDetailEntity.getLiveShowTime())) {
            tvCourseSchedul.setVisibility(View.VISIBLE);
            tvCourseSchedul.setText(mCourseDetailEntity.getLiveShowTime());
        }
        if (!TextUtils.isEmpty(mCourseDetailEntity.getSecondTitle())) {
            tvCourseAssistant.setText(mCourseDetailEntity.getSecondTitle());
            tvCourseAssistant.setVisibility(View.VISIBLE);
            rlCourseAssistantDifficult.setVisibility(View.VISIBLE);
        }
        if (mCourseDetailEntity.getCourseDifficulity() > 0) {
            rlCourseAssistantDifficult.setVisibility(View.VISIBLE);
            llDifficultyImgs.removeAllViews();
            // One 12 dp star per difficulty point, each with a 2 dp left margin; a difficulty of 3
            // draws 3 stars.
            for (int i = 0; i < mCourseDetailEntity.getCourseDifficulity(); i++) {
                ImageView imageView = new ImageView(mContext);
                imageView.setImageResource(R.drawable.icon_xesmall_difficulty_star);
                ViewGroup.MarginLayoutParams lp = new ViewGroup.MarginLayoutParams(XesDensityUtils.dp2px(12), XesDensityUtils.dp2px(12));
                lp.leftMargin = XesDensityUtils.dp2px(2);
                llDifficultyImgs.addView(imageView, lp);
            }
        }

        if (!TextUtils.isEmpty(mCourseDetailEntity.getBuyNumDesc())) {
            tvBuyDesc.setText(mCourseDetailEntity.getBuyNumDesc());
            tvBuyDesc.setVisibility(View.VISIBLE);
        }
        if (!TextUtils.isEmpty(mCourseDetailEntity.getValidDay())) {
            tvValidDay.setText(mCourseDetailEntity.getValidDay());
            tvValidDay.setVisibility(View.VISIBLE);
        }
    }

    private void setForeignVideoInfo() {
        // With foreign AE data, the audition hint shows and the video row follows whether a URL
        // exists. An empty hint list hides only the ListView; its outer hint container is hidden
        // only when the foreign data is absent.
        ForeignVideoEntity foreignVideoEntity = mCourseDetailEntity.getForeignAEInfo();
        if (foreignVideoEntity != null) {
            //显示外教ae视频模块
            tvAuditionHint.setVisibility(View.VISIBLE);
            if (TextUtils.isEmpty(foreignVideoEntity.getVideoUrl())) {
                llForeignVideo.setVisibility(View.GONE);
            } else {
                llForeignVideo.setVisibility(View.VISIBLE);
            }

            if (TextUtils.isEmpty(foreignVideoEntity.getTitle())) {
                tvForeignVideoTitle.setVisibility(View.GONE);
            } else {
                tvForeignVideoTitle.setVisibility(View.VISIBLE);
                tvForeignVideoTitle.setText(foreignVideoEntity.getTitle());
            }
            if (foreignVideoEntity.getHintList() != null && foreignVideoEntity.getHintList().size() > 0) {
                CommonAdapter commonAdapter = new CommonAdapter<String>(foreignVideoEntity.getHintList()) {

                    @Override
                    public AdapterItemInterface<String> getItemView(Object type) {
                        return new CourseDetailForeignVideoListItem(mContext);
                    }
                };
                lvForeignVideoHint.setAdapter(commonAdapter);
            } else {
                lvForeignVideoHint.setVisibility(View.GONE);
            }
        } else {
            llForeignVideo.setVisibility(View.GONE);
            llForeignVideoHint.setVisibility(View.GONE);
            tvAuditionHint.setVisibility(View.GONE);

        }
    }

    private void setPrice() {
        setPricePay();

        CourseDetailEntity.SaleStatusEntity saleStatusEntity = mCourseDetailEntity.getSaleStatusEntity();
        CourseMallEntity.PromotionEntity promotionVo = mCourseDetailEntity.getPromotionEntity();
        // The groupon layout is applied only for an open status that is neither unable nor
        // pre-exam on a groupon promotion; every other case keeps the normal sign-up button.
        if (saleStatusEntity != null && !saleStatusEntity.isUnable() && !saleStatusEntity.isPreExam()) {
            if (promotionVo != null && promotionVo.isGroupOn()) {
                setGroupon();
            }
        }
    }
//参与拼团用户列表

    private void setGroupon() {
        // A groupon pager replaces the sign-up button. The tips block is shown only when the
        // instructions are non-empty, and any running join-pager timer is stopped.
        CourseGrouponInfoEntity grouponInfo = mCourseDetailEntity.getGrouponInfo();
        CourseMallEntity.PromotionEntity promotionVo = mCourseDetailEntity.getPromotionEntity();
        if (promotionVo != null && promotionVo.isGroupOn()) {
            if (grouponInfo != null) {
                //单独的拼团价view
                CourseDetailGrouponPricePager grouponPricePager = new CourseDetailGrouponPricePager(getActivity(), mCourseDetailEntity);
                flGrouponPriceContainer.removeAllViews();
                flGrouponPriceContainer.addView(grouponPricePager.getRootView());
                vSignupAction.setVisibility(View.GONE);

                flGrouponPriceContainer.setVisibility(View.VISIBLE);


                String grouponTip = getGrouponTips(grouponInfo);
                if (!TextUtils.isEmpty(grouponTip)) {
                    tvGrouponTipContent.setText(grouponTip + "");
                    flGrouponTipContainer.setVisibility(View.VISIBLE);
                }

                if (grouponJoinPager != null) {
                    grouponJoinPager.stopTimer();
                }

                grouponInfo.getRelateGrouponInfos();
                flGrouponJoinContainer.setVisibility(View.GONE);
            }
        }


    }

    private String getGrouponTips(CourseGrouponInfoEntity grouponInfo) {
        // Each instruction ends with a newline, so ["a","b"] gives "a\nb\n" and a null array gives
        // "", which keeps the tip block hidden.
        StringBuffer sb = new StringBuffer();
        String[] grouponInstructions = grouponInfo.getGrouponInstruction();
        if (grouponInstructions != null) {
            for (String instruction : grouponInstructions) {
                sb.append(instruction).append("\n");
            }
        }
        return sb.toString();
    }

    private void requestRecommendCourse() {
        // The recommend pager is added here, but the container's visibility is set only by
        // onEventRecommendCourse.
        if (mCourseDetailEntity != null) {
            RecommendParamsEntity recommendParamsEntity = new RecommendParamsEntity();
            recommendParamsEntity.setStuId(UserBll.getInstance().getMyUserInfoEntity().getStuId());
            recommendParamsEntity.setCourseId(mCourseDetailEntity.getCourseID());
            recommendParamsEntity.setGradeId(mCourseDetailEntity.getGradeId());
            recommendParamsEntity.setMainTeacherList(mCourseDetailEntity.getLstMainTeacher());
            recommendParamsEntity.setSubjectId(mCourseDetailEntity.getSubjectId());
            CourseDetailRecommendCoursePager courseDetailRecommendCoursePager = new CourseDetailRecommendCoursePager(mContext, recommendParamsEntity, mCourseDetailEntity);
            if (rlRecommendCourseContainer.getChildCount() > 0) {
                rlRecommendCourseContainer.removeAllViews();
            }
            rlRecommendCourseContainer.addView(courseDetailRecommendCoursePager.getRootView());
        }
    }

    /**
     * The event decides whether recommendations exist. EventBus registration exists only between
     * onResume and onPause, so this runs only while the fragment is resumed.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventRecommendCourse(CourseDetailsRecommendEvent event) {
        if (event != null && event.isHasRecommendCourse()) {
            rlRecommendCourseContainer.setVisibility(View.VISIBLE);
        } else {
            rlRecommendCourseContainer.setVisibility(View.GONE);
        }
    }

    private void requestShoppingCartCount(boolean isGone) {
        if (null == shoppingCartMethods) {
            shoppingCartMethods = new ShoppingCartMethods(mContext);
        }
        requestShoppingCartCount(rlShoppingCartLayout, tvShoppingCartCount, ivShoppingCartIcon, isGone);
    }

    /**
     * The cart count is fetched only when logged in. showCart 1 shows the cart with its icon; a
     * num that is empty or "0" hides the badge. Clicking opens the cart list with from=1 and
     * records the current count.
     */
    public void requestShoppingCartCount(final View rlShoppingCart, final TextView tvShoppingCartCount,
                                         final ImageView ivShoppingCartIcon, boolean isGone) {
        if (isGone) {
            rlShoppingCart.setVisibility(View.GONE);
        }
        shoppingCartMethods.setOnShoppingCartNumListener(new ShoppingCartMethods.OnShoppingCartNumListener() {
            @Override
            public void onShoppingCartNum(ShoppingCartNumEntity shoppingCartNumEntity) {
                if (shoppingCartNumEntity == null) {
                    return;
                }
                mCartNumEntity = shoppingCartNumEntity;
                if (shoppingCartNumEntity.getShowCart() == 1) {
                    rlShoppingCart.setVisibility(View.VISIBLE);
                    String num = shoppingCartNumEntity.getNum();
                    if (!TextUtils.isEmpty(num) && !"0".equals(num)){
                        tvShoppingCartCount.setText(num);
                        tvShoppingCartCount.setVisibility(View.VISIBLE);
                    }else {
                        tvShoppingCartCount.setVisibility(View.GONE);
                    }
                    ImageLoader.with(mContext).load(shoppingCartNumEntity.getCartIcon())
                            .placeHolder(R.drawable.coursedetails_shoppingcart_icon_normal)
                            .error(R.drawable.coursedetails_shoppingcart_icon_normal)
                            .into(ivShoppingCartIcon);
                } else {
                    rlShoppingCart.setVisibility(View.GONE);
                }
            }
        });
        if (AppBll.getInstance().isAlreadyLogin()) {
            shoppingCartMethods.getCartCount();
        }
        rlShoppingCart.setOnClickListener(new LoginClickListener() {
            @Override
            public void onLoginClick(View v) {
                super.onLoginClick(v);
                Bundle bundle = new Bundle();
                bundle.putString("from","1");
                EvriRexRouter.startModule(mContext, "/mall/shoppingCartList/xrsmodule", bundle);
                XrsBury.clickBury(getResources().getString(R.string.course_click_02_03_042),
                        mCourseDetailEntity != null ? mCourseDetailEntity.getGradeId() : "",
                        mCourseDetailEntity != null ? mCourseDetailEntity.getCourseID() : "",
                        mCourseDetailEntity != null ? Integer.valueOf(mCourseDetailEntity.getSubjectId()) : "",
                        getMainTeacherId(), getCounselorId(), getExclusiveId(),
                        mCourseDetailEntity != null ? mCourseDetailEntity.getLiveShowTime() : "",
                        mCourseDetailEntity != null ? mCourseDetailEntity.getDifficultySift() : "",
                        getBizType(), getIsLive(), mCartNumEntity != null ? mCartNumEntity.getNum() : "");
            }
        });
    }

    /**
     * Builds at most two cart lines: the first course, and a second one when the list has one and
     * a course is set. Both lines carry the first course's promotion id and type. A successful add
     * refreshes the count and flies a small label to the cart icon when both the button and the
     * icon are visible.
     */
    private void addShoppingCart(List<CourseMallEntity> payCourseList) {
        if (payCourseList == null || payCourseList.size() == 0) {
            return;
        }
        if (shoppingCartMethods == null) {
            shoppingCartMethods = new ShoppingCartMethods(mActivity);
        }
        shoppingCartMethods.setAddShoppingCartListener(new ShoppingCartMethods.AddShoppingCartListener() {
            @Override
            public void onAddShoppingCart(ShoppingAddCartEntity cartEntity) {
                requestShoppingCartCount(false);
                if (tvAddCartBtn.getVisibility() == View.VISIBLE &&
                        ivShoppingCartIcon.getVisibility() == View.VISIBLE) {
                    TextView tvAddCart = new TextView(mContext);
                    tvAddCart.setText("购");
                    tvAddCart.setTextSize(10);
                    tvAddCart.setGravity(Gravity.CENTER);
                    tvAddCart.setIncludeFontPadding(false);
                    tvAddCart.setTextColor(getResources().getColor(R.color.white));
                    tvAddCart.setBackgroundResource(R.drawable.shape_cart_icon_bg);
                    new CartAnimUtils(mContext).addGoodsToCart(tvAddCart, tvAddCartBtn, ivShoppingCartIcon);
                }
            }

            @Override
            public void onAddShoppingCartFail(ShoppingAddCartEntity cartEntity) {

            }
        });
        List<ShoppingCartParamEntity> paramEntityList = new ArrayList<>();
        int size = payCourseList.size();
        String id = null;
        String type = null;
        CourseMallEntity courseMallEntity;
        if (size > 0 && (courseMallEntity = payCourseList.get(0)) != null) {
            CourseMallEntity.PromotionEntity promotionEntity = courseMallEntity.getPromotionEntity();
            if (promotionEntity != null) {
                id = String.valueOf(promotionEntity.getId());
                type = String.valueOf(promotionEntity.getType());
            }
            ShoppingCartParamEntity shoppingCartParamEntity = new ShoppingCartParamEntity();
            shoppingCartParamEntity
                    .setProductId(courseMallEntity.getCourseID())
                    .setClassId(courseMallEntity.getClassID())
                    .setPromotionId(id)
                    .setPromotionType(type);
            paramEntityList.add(shoppingCartParamEntity);
        }

        if (size > 1 && (courseMallEntity = payCourseList.get(1)) != null && mCourseDetailEntity != null) {
            ShoppingCartParamEntity shoppingCartParamEntity = new ShoppingCartParamEntity();
            shoppingCartParamEntity
                    .setProductId(courseMallEntity.getCourseID())
                    .setClassId(courseMallEntity.getClassID())
                    .setPromotionId(id)
                    .setPromotionType(type);
            paramEntityList.add(shoppingCartParamEntity);
        }
        // Nothing is sent when both lines were skipped, for example because the first entry is
        // null and there is no second entry.
        if (paramEntityList.size() == 0) {
            return;
        }
        if (mCourseDetailEntity != null) {
            shoppingCartMethods.addShoppingCart(paramEntityList, true, mCourseDetailEntity.getCourseName());
        }
    }

    public void setCourseDeclare() {
        // Joins the first four declaration names, each followed by two spaces, so the text also
        // ends with two spaces.
        List<CourseServiceEntity> declareInfos = mCourseDetailEntity.getLstDeclareInfos();
        if (!(declareInfos == null || declareInfos.isEmpty())) {
            vCourseDeclareMain.setVisibility(View.VISIBLE);
            StringBuilder courseDeclare = new StringBuilder();
            int size = Math.min(4, declareInfos.size());
            for (int index = 0; index < size; index++) {
                CourseServiceEntity declareInfo = declareInfos.get(index);
                courseDeclare.append(declareInfo.getServiceName()).append("  ");
            }
            tvCourseDeclareContent.setText(courseDeclare);
            String courseDeclareName = mCourseDetailEntity.getCourseDeclareName();
            tvCourseDeclareContentName.setText(TextUtils.isEmpty(courseDeclareName) ? "声明" : courseDeclareName);
        } else {
            vCourseDeclareMain.setVisibility(View.GONE);
        }
    }

    /**
     * Stores the course. When the view is already bound it re-applies all data and then the
     * listeners; otherwise onCreateView does both later.
     */
    public void setCourseDetailEntity(CourseDetailEntity courseDetailEntity) {
        this.mCourseDetailEntity = courseDetailEntity;
        if (rootMain != null) {
            fillData();
            initEvent();
        }
    }

    public void setExchangeGiftCard(boolean exchangeGiftCard) {
        isExchange = exchangeGiftCard;
    }

    public boolean isExchangeGiftCard() {
        return isExchange;
    }

    public boolean isSyncCourse() {
        return isSyncCourse;
    }

    public void setSyncCourse(boolean syncCourse) {
        isSyncCourse = syncCourse;
    }

    /**
     * Must be set before fillData runs, since only the layout pass after fillData reads it.
     */
    public void setDestination(int destination) {
        this.destination = destination;
    }

    public void setOnCourseDetailListener(OnCourseDetailListener onCourseDetailListener) {
        this.mOnCourseDetailListener = onCourseDetailListener;
    }

    /**
     * Priority order: bought, then deposit paid, then tail payment, then renewal; when none apply
     * it is "".
     */
    private String getDialogUmType(CourseDialogEntity dialogEntity) {
        return dialogEntity.isHavenBought() ? "paid" :
                (dialogEntity.isPreSalePaidEarnest() ? "deposit" :
                        (dialogEntity.isPreSalePayTailPrice() ? "remaining" :
                                (dialogEntity.isRenewCourse() ? "renewal" : "")));
    }

    /**
     * Asks the server whether sign-up needs a dialog. Without one: type 8 opens the discount
     * recommendation page, type 10 with a sign-up-now status opens the register sheet, type 11
     * jumps to the returned scheme, and everything else goes to onSignUpClick. A failure shows the
     * server message, or a fallback text when it is empty.
     */
    private void preSignUpCheck() {
        courseDetailBll.getSignUpDialog2(mCourseDetailEntity.getCourseID(), mCourseDetailEntity.getClassID(),
                mCourseDetailEntity.getCheckType(), 2, new AbstractBusinessDataCallBack() {
                    @Override
                    public void onDataSucess(Object... objData) {
                        final CourseDialogEntity dialogEntity = (CourseDialogEntity) objData[0];
                        if (dialogEntity.isShowDialog()) {
                            ConfirmAlertDialog signUpPreCheckDialog = new ConfirmAlertDialog(mActivity, mActivity.getApplication(), false,
                                    2);
                            String description = dialogEntity.getDescription();
                            signUpPreCheckDialog.setVerifyShowText(TextUtils.isEmpty(description) ? "确定" : description);
                            // Only renewal dialogs get a cancel label; their cancel still signs up
                            // for this course.
                            if (dialogEntity.isRenewCourse()) {
                                signUpPreCheckDialog.setCancelShowText("报名此课");
                            }
                            final String umsType = getDialogUmType(dialogEntity);
                            signUpPreCheckDialog.initInfo(dialogEntity.getTitle(), dialogEntity.getContent());
                            signUpPreCheckDialog.setVerifyBtnListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    signUpPreCheckDialog.cancelDialog();
                                    // Confirm actions: a tail payment opens order confirmation
                                    // with the presale order number, bought or renewal go to the
                                    // study tab, a paid deposit opens the order list, and a
                                    // cannot-buy status follows its jump when present.
                                    if (dialogEntity.isPreSalePayTailPrice()) {// 尾款
                                        JSONObject orderJson = new OrderConfirmActivity.Builder()
                                                .setCourseIds(OrderPayEntity.getRequestOrderCourseIds(mCourseDetailEntity))
                                                .setProductType("100")
                                                .setPresaleOrderNum(dialogEntity.getPreSaleOrderNum())
                                                .setWhereFrom("coursedetail")
                                                .setSource("7")
                                                .setCourseType(getBizType())
                                                .build();
                                        OrderConfirmActivity.start(getActivity(), orderJson);
                                    } else if (dialogEntity.isHavenBought() || dialogEntity.isRenewCourse()) {//已购买||续费课程，直接进入app首页课程tab
                                        MainEnter.gotoHomeStudyTab(mActivity);
                                    } else if (dialogEntity.isPreSalePaidEarnest()) {// 定金
                                        OrderListActivity.intentTo(mActivity);
                                    } else if (dialogEntity.canNotBuy()) {
                                        if (!TextUtils.isEmpty(dialogEntity.getJump())) {
                                            SchemeUtils.openScheme(getActivity(), dialogEntity.getJump());
                                        }
                                    }
                                    // buyType names where the confirm button leads, which differs
                                    // from umsType: a bought course logs "course" instead of
                                    // "paid", and a renewal logs "studyCenter" instead of
                                    // "renewal".
                                    String buyType = dialogEntity.isHavenBought() ? "course" :
                                            (dialogEntity.isPreSalePaidEarnest() ? "deposit" :
                                                    (dialogEntity.isPreSalePayTailPrice() ? "remaining" :
                                                            (dialogEntity.isRenewCourse() ? "studyCenter" : "")));
                                    buryClickSignupPopBtn(umsType, buyType);
                                    UmsAgentManager.umsAgentCustomerBusiness(mContext, getResources().getString(R.string.xesmall_1003028),
                                            mCourseDetailEntity.getCourseID(), umsType, buyType);
                                }
                            });
                            signUpPreCheckDialog.setCancelBtnListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    signUpPreCheckDialog.cancelDialog();
                                    if (dialogEntity.isRenewCourse()) {
                                        UmsAgentManager.umsAgentCustomerBusiness(mContext, getResources().getString(R.string.xesmall_1003028),
                                                mCourseDetailEntity.getCourseID(), umsType, "enroll");
                                        onSignUpClick();
                                    }
                                }
                            });
                            signUpPreCheckDialog.showDialog();
                            UmsAgentManager.umsAgentCustomerBusiness(mContext, getResources().getString(R.string.xesmall_1003027),
                                    mCourseDetailEntity.getCourseID(), umsType);
                            buryShowSignupPop(umsType);
                        } else {
                            if (dialogEntity.getType() == 8) {
                                try {
                                    JSONObject orderJson = new JSONObject();
                                    orderJson.put("courseIds", OrderPayEntity.getRequestOrderCourseIds(mCourseDetailEntity));
                                    orderJson.put("productType", "100");
                                    orderJson.put("whereFrom", "coursedetail");
                                    orderJson.put("courseType", getBizType());
                                    orderJson.put("courseId", mCourseDetailEntity.getCourseID());
                                    RecommendDiscountActivity.start(mContext, orderJson);
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }
                            } else if (dialogEntity.getType() == 10
                                    && mCourseDetailEntity != null
                                    && mCourseDetailEntity.getSaleStatusEntity() != null
                                    && mCourseDetailEntity.getSaleStatusEntity().isSignUpNow()) {
                                showNewRegisterDialog(dialogEntity.getPopInfo(), 2);
                            } else if (dialogEntity.getType() == 11) {
                                SchemeUtils.openScheme(getActivity(), dialogEntity.getJump());
                            } else {
                                onSignUpClick();
                            }
                        }
                    }

                    @Override
                    public void onDataFail(int errStatus, String failMsg) {
                        super.onDataFail(errStatus, failMsg);
                        String tips = TextUtils.isEmpty(failMsg) ? "服务开小差啦，再试一次~" : failMsg;
                        XesToastUtils.showToast(mActivity, tips);
                    }
                });
    }

    /**
     * Does nothing without a course entity. An unable status only shows its tip. Sign-up-now,
     * presale-deposit and a missing status open order confirmation.
     * Any other status shows the tip and records an extra event when the course status is 9.
     */
    private void onSignUpClick() {
        if (mCourseDetailEntity == null) {
            return;
        }
        buryShowUnion();
        CourseDetailEntity.SaleStatusEntity saleStatusEntity = mCourseDetailEntity.getSaleStatusEntity();
        if (saleStatusEntity != null && saleStatusEntity.isUnable()) {
            if (!TextUtils.isEmpty(saleStatusEntity.getTips())) {
                XesToastUtils.showToast(getActivity(), saleStatusEntity.getTips());
            }
        } else if (saleStatusEntity == null || saleStatusEntity.isSignUpNow() || saleStatusEntity.isPreSaleEarnest()) {
            //发起支付
            MobAppTrack.addCartTrack(getActivity(), mCourseDetailEntity.getCourseID(), String.valueOf(mCourseDetailEntity.getCoursePrice()));
            JSONObject orderJson = new OrderConfirmActivity.Builder()
                    .setCourseIds(OrderPayEntity.getRequestOrderCourseIds(mCourseDetailEntity))
                    .setProductType("100")
                    .setWhereFrom("coursedetail")
                    .setSource("7")
                    .setCourseType(getBizType())
                    .build();
            OrderConfirmActivity.start(getActivity(), orderJson);
        } else {
            if (!TextUtils.isEmpty(saleStatusEntity.getTips())) {
                XesToastUtils.showToast(getActivity(), saleStatusEntity.getTips());
            }
            if (9 == mCourseDetailEntity.getCourseStatus()) {
                UmsAgentManager.umsAgentCustomerBusiness(mContext, mContext.getResources().getString(R.string.xesmall_1003014));
            }
        }
    }

    /**
     * Pre-check for add-to-cart. Type 10 opens the register sheet with origin 1, whose click
     * continues the add; every other type adds to the cart straight away.
     */
    private void preAddCart() {
        courseDetailBll.getSignUpDialog2(mCourseDetailEntity.getCourseID(), mCourseDetailEntity.getClassID(), mCourseDetailEntity.getCheckType(), 1, new AbstractBusinessDataCallBack() {
            @Override
            public void onDataSucess(Object... objData) {
                CourseDialogEntity courseDialogEntity = (CourseDialogEntity) objData[0];
                if (courseDialogEntity.getType() == 10) {
                    showNewRegisterDialog(courseDialogEntity.getPopInfo(), 1);
                } else {
                    realAddCart();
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

    /*
** 添加购物车
*/
    private void realAddCart() {
        // The course entity itself becomes the single cart item, which requires CourseDetailEntity
        // to be a CourseMallEntity.
        List<CourseMallEntity> payCourseList = new ArrayList<>();
        payCourseList.add(mCourseDetailEntity);
        addShoppingCart(payCourseList);
    }

    /*
    ** 联报课程弹框
     */
    private void unionCourseDialog(boolean isAddCart) {
        // Full-screen dialog anchored at the bottom, slid in, and dismissed by tapping outside.
        // Its cart callback reuses addShoppingCart. The impression carries seven fields, including
        // the union course id and the button status.
        CourseJoinReportDialog dialog = new CourseJoinReportDialog(mContext, mBaseApplication, false);
        dialog.setAddCart(isAddCart);
        Window window = dialog.getAlertDialog().getWindow();
        window.getDecorView().setPadding(0, 0, 0, 0);
        WindowManager.LayoutParams wlp = window.getAttributes();
        wlp.width = WindowManager.LayoutParams.MATCH_PARENT;
        wlp.height = WindowManager.LayoutParams.MATCH_PARENT;
        window.setAttributes(wlp);
        window.setGravity(Gravity.BOTTOM); //可以在此设置显示的位置
        dialog.getAlertDialog().setCanceledOnTouchOutside(true);
        dialog.setOnAddShoppingCartListener(new CourseJoinReportDialog.OnAddShoppingCartListener() {
            @Override
            public void addCartListener(List<CourseMallEntity> payCourseList) {
                addShoppingCart(payCourseList);
            }
        });
        window.setWindowAnimations(R.style.anim_slide_from_out_bottom);  //添加动画
        dialog.initInfo(mCourseDetailEntity);
        dialog.showDialog(true, false);
        CourseDetailEntity unionCourseEntity = mCourseDetailEntity.getUnionCourse();
        String courseType = getResources().getString(R.string.course_show_02_03_034);
        Object[] objects = new Object[7];
        objects[0] = mCourseDetailEntity != null ? mCourseDetailEntity.getGradeId() : "";
        objects[1] = mCourseDetailEntity != null ? mCourseDetailEntity.getSubjectId() : "";
        objects[2] = mCourseDetailEntity != null ? mCourseDetailEntity.getCourseID() : "";
        objects[3] = CourseDetailLiveFragment.this.getPromotionId();
        objects[4] = unionCourseEntity != null ? unionCourseEntity.getCourseID() : "";
        objects[5] = getState();
        objects[6] = getBizType();
        XrsBury.showBury(courseType, objects);
    }


    /*
    ** 续费弹框
     */
    private void renewCourseDialog() {
        // 271×200 dp centered dialog. Apply requests a gift card when the course has a free card
        // and is a sync course, opens the union dialog without the cart for union courses, and
        // otherwise goes to order confirmation.
        RenewCourseDialog dialog = new RenewCourseDialog(mContext, mBaseApplication, false);
        Window window = dialog.getAlertDialog().getWindow();
        window.setGravity(Gravity.CENTER);
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.width = XesDensityUtils.dp2px(271);
        lp.height = XesDensityUtils.dp2px(200);
        window.setAttributes(lp);
        if (mCourseDetailEntity.getDialogContent() != null) {
            dialog.initInfo(mCourseDetailEntity.getDialogContent());
        }

        dialog.setGoApplyBtnListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mCourseDetailEntity.getHaveFreeCard() == 1 && CourseDetailLiveFragment.this.isSyncCourse()) {
                    new CourseDetailBll(mContext).getGiftCard(mCourseDetailEntity.getCourseID(), getGiftCardCallBack);
                } else if (mCourseDetailEntity.getIsUnionCourse()) {
                    unionCourseDialog(false);
                } else {
                    MobAppTrack.addCartTrack(getActivity(), mCourseDetailEntity.getCourseID(), String.valueOf(mCourseDetailEntity.getCoursePrice()));
                    OrderConfirmActivity.openOrderConfirmSourceActivity(getActivity(), OrderPayEntity.getRequestOrderCourseIds(mCourseDetailEntity), 100, "coursedetail", "7");
                }
            }
        });
        dialog.setGoStudyCenterBtnListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                MainEnter.gotoHomeStudyTab(mContext);
            }
        });
        dialog.showDialog();
    }

    private void freeBillDialog(String content) {
        // Shows the content in a 271×240 dp centered dialog whose confirm button opens the
        // gift-card list.
        FreeBillDialog dialog = new FreeBillDialog(mContext, mBaseApplication, false);
        Window window = dialog.getAlertDialog().getWindow();
        window.setGravity(Gravity.CENTER);
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.width = XesDensityUtils.dp2px(271);
        lp.height = XesDensityUtils.dp2px(240);
        window.setAttributes(lp);
        dialog.initInfo(content);
        dialog.setVerifyBtnListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                EvriRexRouter.startModule(mContext, "/pager_personals/GiftCardListActivity");
            }
        });
        dialog.showDialog();
    }

    /*
   * 体验课弹框
   * */
    private void showAuditionDialog(List<CourseDetailAuditionEntity> auditionList) {
        // Only a single-entry list plays; an empty or multi-entry list does nothing.
        if (auditionList != null && auditionList.size() == 1) {
            CourseDetailAuditionEntity auditionEntity = auditionList.get(0);
            playAudition(auditionEntity);
        }
    }

    private void playAudition(CourseDetailAuditionEntity auditionEntity) {
        // The click is recorded before the URL check, so taps with an empty URL are counted as
        // well.
        buryClickAuditionVideo(auditionEntity.getAuditionUrl());
        if (TextUtils.isEmpty(auditionEntity.getAuditionUrl())) {
            XesToastUtils.showToast(mActivity, "老师还未录制试听课程哦！");
            return;
        }
        String imgUrl = "";
        if (isAuditionImgLoaded) {
            imgUrl = auditionEntity.getImgUrl();
        }
        AppAloneVideoActivity.openPlayerFromCourseDetail(mActivity, auditionEntity.getAuditionUrl(), true, "免费试听", imgUrl, mCourseDetailEntity.getCourseID());
    }

    private void haveGiftCardDialog(String content) {
        // Same as freeBillDialog but 190 dp tall; confirm also opens the gift-card list.
        HaveGiftCardDialog dialog = new HaveGiftCardDialog(mContext, mBaseApplication, false);
        Window window = dialog.getAlertDialog().getWindow();
        window.setGravity(Gravity.CENTER);
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.width = XesDensityUtils.dp2px(271);
        lp.height = XesDensityUtils.dp2px(190);
        window.setAttributes(lp);
        dialog.initInfo(content);
        dialog.setVerifyBtnListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                EvriRexRouter.startModule(mContext, "/pager_personals/GiftCardListActivity");
            }
        });
        dialog.showDialog();
    }

    /**
     * Removes the message-board child fragment with commitAllowingStateLoss, because it runs from
     * onDestroy, which can come after state has been saved.
     */
    private void removeSelectFragment() {
        FragmentManager fragmentManager = getChildFragmentManager();
        Fragment fragment = fragmentManager.findFragmentByTag("message");
        if (fragment != null) {
            fragmentManager.beginTransaction().remove(fragment).commitAllowingStateLoss();
        }
    }

    /**
     * The WebViews are released and the message fragment removed before super.onDestroy. Handler
     * queues, the timer, the join pager, the blur pagers, the banner pagers (state 3) and the
     * EventBus registration follow inside one try, so an exception there skips the remaining
     * steps.
     */
    @Override
    public void onDestroy() {
        releaseWebView(wvProcessContent);
        releaseWebView(webViewOutLine);
        releaseWebView(wvCourseDescription);
        wvProcessContent = null;
        webViewOutLine = null;
        wvCourseDescription = null;
        removeSelectFragment();
        super.onDestroy();
        try {
            if (handler != null) {
                handler.removeCallbacksAndMessages(null);
                handler = null;
            }
            if (courseDetailHandler != null) {
                courseDetailHandler.removeCallbacksAndMessages(null);
                courseDetailHandler = null;
            }
            if (safeTimer != null) {
                safeTimer.cancel();
                safeTimer = null;
            }
            if (grouponJoinPager != null) {
                grouponJoinPager.stopTimer();
                grouponJoinPager = null;
            }
            if (mLstPager != null) {
                for (BasePager pager : mLstPager) {
                    if (pager != null) {
                        pager.onDestroy();
                    }
                }
            }
            handleBannerLifecycle(0, 0, 3);
            EventBus.getDefault().unregister(this);
        } catch (Exception e) {
            XesLog.e("onDestroy", e);
        }
    }

    /**
     * Removes every child of the WebView's parent holder, stops, pauses and hides it, and always
     * calls destroy in finally, even if the earlier cleanup throws.
     */
    private void releaseWebView(WebView webView) {
        if (webView != null) {
            try {
                webView.stopLoading();
                if (webView.getParent() != null) {
                    ((ViewGroup) webView.getParent()).removeAllViews();
                }
                webView.stopLoading();
                webView.onPause();
                webView.setVisibility(View.GONE);
                webView.removeAllViews();
                webView.destroyDrawingCache();
            } catch (Exception e) {
                XesLog.e("releaseWebView", e);
            } finally {
                webView.destroy();
            }
        }
    }

    /**
     * Registers for EventBus, resumes the current banner pager with state 1, refreshes the cart
     * count on every resume and resumes the process WebView.
     */
    @Override
    public void onResume() {
        super.onResume();
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        FunnelMallLoger.getInstance().funnelBackShowLog(FunnelMallLoger.FUNNEL_LDETAIL);
        handleBannerLifecycle(curBannerPagerPos, -1, 1);
        buryPageStart();
        requestShoppingCartCount(false);
        if (wvProcessContent != null) {
            wvProcessContent.onResume();
        }
    }

    /**
     * Mirrors onResume: unregisters from EventBus, sends state 2 to the current banner pager, ends
     * the page view and pauses the process WebView.
     */
    @Override
    public void onPause() {
        super.onPause();
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        handleBannerLifecycle(curBannerPagerPos, -1, 2);
        buryPageEnd();
        if (wvProcessContent != null) {
            wvProcessContent.onPause();
        }
    }

    /**
     * Acts only for courses with a detail banner. Landscape moves the banner pager into rootMain
     * at full screen height; portrait puts it back at index 0 of vBannerMain with the dimension
     * height. A video pager on the current page is told the orientation, and scrolling resets to
     * the top after layout. Any exception here is only logged.
     */
    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        try {
            if (mCourseDetailEntity != null) {
                if (mCourseDetailEntity.hasDetailBanner()) {
                    int orientation = getResources().getConfiguration().orientation;
                    isLandscape = orientation == Configuration.ORIENTATION_LANDSCAPE;
                    if (isLandscape) {
                        // vBannerMain's params are cast to LinearLayout.LayoutParams, so a
                        // different parent layout type would throw and end up in the catch below.
                        LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) vBannerMain.getLayoutParams();
                        lp.height = XesScreenUtils.getScreenHeight();
                        vBannerMain.setLayoutParams(lp);
                        vBannerMain.removeView(bvpViewPager);
                        rootMain.addView(bvpViewPager);
                    } else {
                        LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) vBannerMain.getLayoutParams();
                        lp.height = getResources().getDimensionPixelSize(R.dimen.dimen_xesmall_course_details_video_height);
                        vBannerMain.setLayoutParams(lp);
                        rootMain.removeView(bvpViewPager);
                        vBannerMain.addView(bvpViewPager, 0);
                    }
                    bvpViewPager.setScrollEnable(!isLandscape);
                    vBottomPriceMain.setVisibility(isLandscape ? View.GONE : View.VISIBLE);
                    sclMain.setVisibility(isLandscape ? View.GONE : View.VISIBLE);
                    if (curBannerPagerPos >= 0 && bannerBasePagers != null && curBannerPagerPos < bannerBasePagers.size()) {
                        BasePager basePager = bannerBasePagers.get(curBannerPagerPos);
                        if (basePager instanceof CourseDetailBannerVideo3Pager) {
                            ((CourseDetailBannerVideo3Pager) basePager).setOrientation(isLandscape);
                        }
                    }
                    sclMain.post(new Runnable() {
                        @Override
                        public void run() {
                            if (sclMain != null) {
                                sclMain.scrollTo(0, 0);
                            }
                        }
                    });
                }
            }
        } catch (Exception e) {
            LOGGER.d("CourseDetailBannerVideo 横竖屏切换失败");
        }

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        LOGGER.d("CourseDetailBannerVideo onDestroyView");
    }

    @Override
    public void onDetach() {
        super.onDetach();
        LOGGER.d("CourseDetailBannerVideo onDetach");
    }

    private void buryPageStart() {
        XrsBury.onFragmentPvStart(CourseDetailLiveFragment.class);
    }

    /**
     * Converts the course's biz type number to its name; with no course, an empty string is passed
     * to the converter.
     */
    private String getBizType() {
        return CourseTypeConvert.getCourseTypeNameByCourseType(mCourseDetailEntity != null ? mCourseDetailEntity.getBizCourseType() + "" : "");
    }


    /**
     * Sends the page-end event with course, price, status, groupon, promotion and cart fields as
     * JSON, using empty values when no course is set.
     */
    void buryPageEnd() {
        JSONObject object = new JSONObject();
        try {
            object.put("grade_id", mCourseDetailEntity != null ? mCourseDetailEntity.getGradeId() : "");
            object.put("course_id", mCourseDetailEntity != null ? mCourseDetailEntity.getCourseID() : "");
            object.put("subject_id", mCourseDetailEntity != null ? mCourseDetailEntity.getSubjectId() : "");
            object.put("teacher_id", getMainTeacherId());
            object.put("price", mCourseDetailEntity != null ? mCourseDetailEntity.getCoursePrice() : "");
            object.put("original_price", mCourseDetailEntity != null ? mCourseDetailEntity.getCourseOrignPrice() : "");
            object.put("btnstate", getState());
            object.put("if_groupon", getGroupon());
            object.put("course_type", getBizType());
            object.put("promotion_type", getPromotionType());
            object.put("promotion_id", getPromotionId());
            object.put("category", getIsLive());
            object.put("if_shopcar", mCourseDetailEntity != null ? mCourseDetailEntity.getShowCartButton() + "" : "");
            object.put("prepageuid_hfive", prePageUid);
            XrsBury.onFragmentPvEnd(CourseDetailLiveFragment.class, object.toString());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The first main teacher's id, or "" when the list is null or empty.
     */
    private String getMainTeacherId() {
        List<CourseMallTeacherEntity> lstTeachers = mCourseDetailEntity != null ? mCourseDetailEntity.getLstMainTeacher() : null;
        return lstTeachers != null && lstTeachers.size() > 0 ? lstTeachers.get(0).getTeacherId() : "";
    }


    private String getCounselorId() {
        List<CourseMallTeacherEntity> lstCoachTeacher = mCourseDetailEntity != null ? mCourseDetailEntity.getLstCoachTeacher() : null;
        return lstCoachTeacher != null && lstCoachTeacher.size() > 0 ? lstCoachTeacher.get(0).getTeacherId() : "";
    }

    /**
     * The same first coach id as getCounselorId, but only for exclusive-teacher courses; otherwise
     * "".
     */
    private String getExclusiveId() {
        List<CourseMallTeacherEntity> lstCoachTeacher = mCourseDetailEntity != null ? mCourseDetailEntity.getLstCoachTeacher() : null;
        return lstCoachTeacher != null && lstCoachTeacher.size() > 0 && mCourseDetailEntity.isExcTeacherCourse() ? lstCoachTeacher.get(0).getTeacherId() : "";
    }

    private String getIsLive() {
        return mCourseDetailEntity != null && mCourseDetailEntity.isLiveCourse() ? "1" : "0";
    }

    private String getState() {
        return mCourseDetailEntity != null && mCourseDetailEntity.getSaleStatusEntity() != null ? mCourseDetailEntity.getSaleStatusEntity().getStatusDesc() : "";
    }

    private String getGroupon() {
        return mCourseDetailEntity != null && getIsGroupon() ? "1" : "0";
    }

    /**
     * Reads the entity without a null check; getGroupon checks the entity before calling this.
     */
    private boolean getIsGroupon() {
        return mCourseDetailEntity.getPromotionEntity() != null && mCourseDetailEntity.getPromotionEntity().isGroupOn();
    }

    private String getPromotionType() {
        if (mCourseDetailEntity == null) {
            return "";
        }
        CourseMallEntity.PromotionEntity promotionEntity = mCourseDetailEntity.getPromotionEntity();
        return promotionEntity != null ? String.valueOf(promotionEntity.getType()) : "";
    }

    private String getPromotionId() {
        if (mCourseDetailEntity == null) {
            return "";
        }
        CourseMallEntity.PromotionEntity promotionEntity = mCourseDetailEntity.getPromotionEntity();
        return promotionEntity != null ? String.valueOf(promotionEntity.getId()) : "";
    }

    /**
     * Skipped for groupon courses, which record per-banner events instead. Image and video URLs
     * are joined with a trailing comma: one image a and one video v give "a," and "v,".
     */
    private void buryShowBanner() {
        if (mCourseDetailEntity == null) {
            return;
        }
        if (mCourseDetailEntity.getPromotionEntity() != null && mCourseDetailEntity.getPromotionEntity().isGroupOn()) {
            return;
        }
        List<CourseDetailBannerEntity> courseDetailBannerEntities = mCourseDetailEntity.getCourseDetailBannerEntities();
        String backgroundUrls = "";
        String videoUrls = "";
        if (courseDetailBannerEntities != null) {
            for (CourseDetailBannerEntity entity : courseDetailBannerEntities) {
                if (entity.isImage()) {
                    backgroundUrls += entity.getUrl() + ",";
                } else {
                    videoUrls += entity.getUrl() + ",";
                }
            }
        }
        BuryUtil.show(R.string.xesmall_show_02_06_001
                , backgroundUrls
                , videoUrls
                , mCourseDetailEntity.getCourseID()
                , getBizType()
                , getIsLive());
    }

    /**
     * Records only for groupon courses: the video event carries the background and URL, and the
     * image event carries the URL with an empty second field.
     */
    private void buryShowGrouponVideoBanner(CourseDetailBannerEntity entity) {
        if (mCourseDetailEntity == null) {
            return;
        }
        if (mCourseDetailEntity.getPromotionEntity() != null && mCourseDetailEntity.getPromotionEntity().isGroupOn()) {
            if (entity.isVideo()) {
                BuryUtil.show(R.string.xesmall_show_02_06_002
                        , entity.getBackground()
                        , entity.getUrl()
                        , mCourseDetailEntity.getCourseID()
                        , getGrouponId()
                        , getBizType()
                        , getIsLive());
            } else {
                BuryUtil.show(R.string.xesmall_show_02_06_003
                        , entity.getUrl()
                        , ""
                        , mCourseDetailEntity.getCourseID()
                        , getGrouponId()
                        , getBizType()
                        , getIsLive());
            }
        }

    }

    private void buryShowImageBanner(int position) {
        BuryUtil.show(R.string.show_02_09_088
                , mCourseDetailEntity != null ? mCourseDetailEntity.getCourseID() : ""
                , position);
    }

    private void buryShowFeedBack() {
        if (mCourseDetailEntity != null) {
            BuryUtil.show(R.string.show_02_09_090, mCourseDetailEntity.getCourseID());
        }
    }

    private void buryShowSetTop() {
        if (mCourseDetailEntity != null) {
            BuryUtil.show(R.string.show_02_09_091, mCourseDetailEntity.getCourseID());
        }
    }

    private void buryShowAuditionVideo() {
        if (mCourseDetailEntity == null) {
            return;
        }
        String audtions = "";
        List<CourseDetailAuditionEntity> courseAuditionEntities = mCourseDetailEntity.getCourseAuditionEntities();
        if (courseAuditionEntities != null) {
            for (CourseDetailAuditionEntity entity : courseAuditionEntities) {
                audtions += entity.getAuditionUrl() + ",";
            }
        }
        BuryUtil.show(R.string.xesmall_show_02_06_004
                , audtions
                , mCourseDetailEntity.getCourseID()
                , getBizType()
                , getIsLive());
    }

    private void buryShowActivityBelt(String umsType) {
        BuryUtil.show(R.string.xesmall_show_02_09_085, umsType);
    }

    private void buryShowGrouponProcess() {
        if (mCourseDetailEntity == null) {
            return;
        }
        BuryUtil.show(R.string.xesmall_show_02_06_005
                , mCourseDetailEntity.getCourseID()
                , getGrouponId()
                , getBizType()
                , getIsLive());
    }

    /**
     * Falls back to 0 when there is no course or no groupon info.
     */
    private int getGrouponId() {
        if (mCourseDetailEntity == null) {
            return 0;
        }
        return mCourseDetailEntity.getGrouponInfo() != null ? mCourseDetailEntity.getGrouponInfo().getGrouponId() : 0;
    }

    private void buryShowEvaluation(String teacherId) {
        if (mCourseDetailEntity == null) {
            return;
        }
        BuryUtil.show(R.string.xesmall_show_02_09_080
                , mCourseDetailEntity.getCourseID()
                , teacherId);
    }

    private void buryShowTeacher() {
        if (mCourseDetailEntity == null) {
            return;
        }
        BuryUtil.show(R.string.xesmall_show_02_06_007
                , mCourseDetailEntity.getCourseID()
                , getBizType()
                , getIsLive());
    }

    private void buryShowAudition() {
        if (mCourseDetailEntity == null) {
            return;
        }
        BuryUtil.show(R.string.xesmall_show_02_06_008
                , mCourseDetailEntity.getCourseID()
                , getBizType()
                , getIsLive());
    }

    private void buryShowSummary() {
        if (mCourseDetailEntity == null) {
            return;
        }
        BuryUtil.show(R.string.xesmall_show_02_06_009
                , mCourseDetailEntity.getCourseID()
                , getBizType()
                , getIsLive());
    }

    private void buryShowOutline() {
        if (mCourseDetailEntity == null) {
            return;
        }
        BuryUtil.show(R.string.xesmall_show_02_06_010
                , mCourseDetailEntity.getCourseID()
                , getBizType()
                , getIsLive());
    }

    private void buryShowOutlinePop() {
        if (mCourseDetailEntity == null) {
            return;
        }
        BuryUtil.show(R.string.xesmall_show_02_06_011
                , mCourseDetailEntity.getCourseID()
                , getBizType()
                , getIsLive());
    }

    private void buryShowActivityPop() {
        if (mCourseDetailEntity == null) {
            return;
        }
        BuryUtil.show(R.string.xesmall_show_02_06_014
                , mCourseDetailEntity.getCourseID()
                , getBizType()
                , getGrouponId()
                , getIsLive()
                , getPromotionType()
                , getPromotionId());
    }

    private void buryShowServicePop() {
        if (mCourseDetailEntity == null) {
            return;
        }
        BuryUtil.show(R.string.xesmall_show_02_06_015
                , mCourseDetailEntity.getCourseID()
                , getBizType()
                , getGrouponId()
                , getIsLive());
    }

    private void buryShowDeclarePop() {
        if (mCourseDetailEntity == null) {
            return;
        }
        BuryUtil.show(R.string.xesmall_show_02_06_016
                , mCourseDetailEntity.getCourseID()
                , getBizType()
                , getGrouponId()
                , getIsLive());
    }

    private void buryShowSignupPop(String categoryIds) {
        if (mCourseDetailEntity == null) {
            return;
        }
        BuryUtil.show(R.string.xesmall_show_02_06_018
                , mCourseDetailEntity.getCourseID()
                , categoryIds
                , getBizType()
                , getIsLive());
    }

    private void buryShowUnion() {
        if (mCourseDetailEntity == null) {
            return;
        }
        String isUnion = mCourseDetailEntity.getIsUnionCourse() ? "1" : "0";
        String relationCourseId = mCourseDetailEntity.getUnionCourse() != null ? mCourseDetailEntity.getUnionCourse().getCourseID() : "";
        BuryUtil.show(R.string.xesmall_show_02_06_019
                , isUnion
                , mCourseDetailEntity.getCourseID()
                , relationCourseId
                , getBizType()
                , getIsLive());
    }

    private void buryClickBanner(String videoId, String courseId, String picId) {
        BuryUtil.click(R.string.xesmall_click_02_06_020
                , videoId
                , courseId
                , picId);
    }

    private void buryClickGrouponRule() {
        if (mCourseDetailEntity == null) {
            return;
        }
        BuryUtil.click(R.string.xesmall_click_02_06_024
                , mCourseDetailEntity.getCourseID()
                , getGrouponId()
                , getBizType()
                , getIsLive());
    }

    private void buryClickActivity() {
        if (mCourseDetailEntity == null) {
            return;
        }
        BuryUtil.click(R.string.xesmall_click_02_06_001
                , mCourseDetailEntity.getGradeId()
                , mCourseDetailEntity.getCourseID()
                , mCourseDetailEntity.getSubjectId()
                , getMainTeacherId()
                , getCounselorId()
                , getExclusiveId()
                , mCourseDetailEntity.getLiveShowTime()
                , mCourseDetailEntity.getDifficultySift()
                , mCourseDetailEntity.getPromotionEntity() != null ? mCourseDetailEntity.getPromotionEntity().getId() : ""
                , getBizType()
                , getGrouponId()
                , getIsLive()
                , getPromotionType()
                , getPromotionId());
    }

    private void buryClickService() {
        if (mCourseDetailEntity == null) {
            return;
        }
        BuryUtil.click(R.string.xesmall_click_02_06_002
                , mCourseDetailEntity.getGradeId()
                , mCourseDetailEntity.getCourseID()
                , mCourseDetailEntity.getSubjectId()
                , getMainTeacherId()
                , getCounselorId()
                , getExclusiveId()
                , mCourseDetailEntity.getLiveShowTime()
                , mCourseDetailEntity.getDifficultySift()
                , mCourseDetailEntity.getPromotionEntity() != null ? mCourseDetailEntity.getPromotionEntity().getId() : ""
                , getBizType()
                , getGrouponId());
    }

    private void buryClickBottomServiceButton() {
        CourseDetailEntity.SaleStatusEntity saleStatusEntity = mCourseDetailEntity.getSaleStatusEntity();
        CourseMallEntity.PromotionEntity promotionEntity = mCourseDetailEntity.getPromotionEntity();
        if (saleStatusEntity != null && !saleStatusEntity.isUnable()
                && promotionEntity != null && promotionEntity.isGroupOn()) {
            BuryUtil.click(R.string.xesmall_click_02_06_025
                    , mCourseDetailEntity.getCourseID()
                    , getGrouponId()
                    , getBizType()
                    , getIsLive());
        } else {
            BuryUtil.click(R.string.course_click_02_03_043
                    , mCourseDetailEntity.getGradeId()
                    , mCourseDetailEntity.getCourseID()
                    , mCourseDetailEntity.getSubjectId()
                    , getMainTeacherId()
                    , getCounselorId()
                    , getExclusiveId()
                    , mCourseDetailEntity.getLiveShowTime()
                    , mCourseDetailEntity.getDifficultySift()
                    , getBizType()
                    , getIsLive());
        }
    }

    private void buryClickDeclare() {
        if (mCourseDetailEntity == null) {
            return;
        }
        BuryUtil.click(R.string.xesmall_click_02_06_003
                , mCourseDetailEntity.getGradeId()
                , mCourseDetailEntity.getCourseID()
                , mCourseDetailEntity.getSubjectId()
                , getMainTeacherId()
                , getCounselorId()
                , getExclusiveId()
                , mCourseDetailEntity.getLiveShowTime()
                , mCourseDetailEntity.getDifficultySift()
                , mCourseDetailEntity.getPromotionEntity() != null ? mCourseDetailEntity.getPromotionEntity().getId() : ""
                , getBizType()
                , getGrouponId()
                , getIsLive());
    }

    private void buryClickTeacherTab() {
        if (mCourseDetailEntity == null) {
            return;
        }
        BuryUtil.click(R.string.xesmall_click_02_06_004
                , mCourseDetailEntity.getGradeId()
                , mCourseDetailEntity.getCourseID()
                , mCourseDetailEntity.getSubjectId()
                , getMainTeacherId()
                , getCounselorId()
                , getExclusiveId()
                , mCourseDetailEntity.getLiveShowTime()
                , mCourseDetailEntity.getDifficultySift()
                , getBizType()
                , getIsLive());
    }

    private void buryClickCourseTab() {
        if (mCourseDetailEntity == null) {
            return;
        }
        BuryUtil.click(R.string.xesmall_click_02_06_005
                , mCourseDetailEntity.getGradeId()
                , mCourseDetailEntity.getCourseID()
                , mCourseDetailEntity.getSubjectId()
                , getMainTeacherId()
                , getCounselorId()
                , getExclusiveId()
                , mCourseDetailEntity.getLiveShowTime()
                , mCourseDetailEntity.getDifficultySift()
                , getBizType()
                , getIsLive());
    }

    private void buryClickOutlineTab() {
        if (mCourseDetailEntity == null) {
            return;
        }
        BuryUtil.click(R.string.xesmall_click_02_06_006
                , mCourseDetailEntity.getGradeId()
                , mCourseDetailEntity.getCourseID()
                , mCourseDetailEntity.getSubjectId()
                , getMainTeacherId()
                , getCounselorId()
                , getExclusiveId()
                , mCourseDetailEntity.getLiveShowTime()
                , mCourseDetailEntity.getDifficultySift()
                , getBizType()
                , getIsLive());
    }

    private void buryClickShare() {
        if (mCourseDetailEntity == null) {
            return;
        }
        BuryUtil.click(R.string.xesmall_click_02_06_005
                , mCourseDetailEntity.getGradeId()
                , mCourseDetailEntity.getCourseID()
                , mCourseDetailEntity.getSubjectId()
                , getMainTeacherId()
                , getCounselorId()
                , getExclusiveId()
                , mCourseDetailEntity.getLiveShowTime()
                , mCourseDetailEntity.getDifficultySift()
                , mCourseDetailEntity.getPromotionEntity() != null ? mCourseDetailEntity.getPromotionEntity().getId() : ""
                , getBizType()
                , getGrouponId()
                , getIsLive());
    }

    /**
     * Teacher types 1, 7 and 5 each pick their own event and fill only their own id slot; any
     * other type records nothing.
     */
    private void buryClickTeacher(CourseMallTeacherEntity teacherEntity) {
        if (mCourseDetailEntity == null || teacherEntity == null) {
            return;
        }
        int buryId = -1;
        String headTeacherId = "";
        String categoryTeacherId = "";
        String mathTeacherId = "";
        if (teacherEntity.getType() == 1) {
            headTeacherId = teacherEntity.getTeacherId();
            buryId = R.string.xesmall_click_02_06_011;
        } else if (teacherEntity.getType() == 7) {
            mathTeacherId = teacherEntity.getTeacherId();
            buryId = R.string.xesmall_click_02_06_010;
        } else if (teacherEntity.getType() == 5) {
            categoryTeacherId = teacherEntity.getTeacherId();
            buryId = R.string.xesmall_click_02_06_009;
        }
        if (buryId > -1) {
            BuryUtil.click(buryId
                    , mCourseDetailEntity.getGradeId()
                    , mCourseDetailEntity.getCourseID()
                    , mCourseDetailEntity.getSubjectId()
                    , headTeacherId
                    , categoryTeacherId
                    , mathTeacherId
                    , mCourseDetailEntity.getLiveShowTime()
                    , mCourseDetailEntity.getDifficultySift()
                    , getBizType()
                    , getIsLive());
        }
    }

    private void buryClickAuditionVideo(String videoId) {
        if (mCourseDetailEntity == null) {
            return;
        }
        BuryUtil.click(R.string.xesmall_click_02_06_012
                , mCourseDetailEntity.getGradeId()
                , mCourseDetailEntity.getCourseID()
                , mCourseDetailEntity.getSubjectId()
                , getMainTeacherId()
                , getCounselorId()
                , getExclusiveId()
                , mCourseDetailEntity.getLiveShowTime()
                , mCourseDetailEntity.getDifficultySift()
                , videoId
                , getBizType()
                , getIsLive());
    }

    private void buryClickOutlineLoadMore() {
        if (mCourseDetailEntity == null) {
            return;
        }
        BuryUtil.click(R.string.xesmall_click_02_06_013
                , mCourseDetailEntity.getGradeId()
                , mCourseDetailEntity.getCourseID()
                , mCourseDetailEntity.getSubjectId() + ""
                , getMainTeacherId()
                , getCounselorId()
                , getExclusiveId()
                , mCourseDetailEntity.getLiveShowTime()
                , mCourseDetailEntity.getDifficultySift()
                , getBizType()
                , getIsLive());
    }

    private void buryClickSetTop() {
        if (mCourseDetailEntity != null) {
            BuryUtil.click(R.string.click_02_09_091, mCourseDetailEntity.getCourseID());
        }
    }

    private void buryClickFeedBack() {
        if (mCourseDetailEntity != null) {
            BuryUtil.click(R.string.click_02_09_090, mCourseDetailEntity.getCourseID());
        }
    }

    private void buryClickSignup() {
        if (mCourseDetailEntity == null) {
            return;
        }
        BuryUtil.click(R.string.xesmall_click_02_06_014
                , mCourseDetailEntity.getGradeId()
                , mCourseDetailEntity.getCourseID()
                , mCourseDetailEntity.getSubjectId()
                , getMainTeacherId()
                , getCounselorId()
                , getExclusiveId()
                , mCourseDetailEntity.getLiveShowTime()
                , mCourseDetailEntity.getDifficultySift()
                , getState()
                , getBizType()
                , getIsLive());
    }

    private void buryClickSignupExam() {
        if (mCourseDetailEntity == null) {
            return;
        }
        BuryUtil.click(R.string.xesmall_click_02_06_016
                , mCourseDetailEntity.getGradeId()
                , mCourseDetailEntity.getCourseID()
                , mCourseDetailEntity.getSubjectId()
                , getMainTeacherId()
                , getCounselorId()
                , getExclusiveId()
                , mCourseDetailEntity.getLiveShowTime()
                , mCourseDetailEntity.getDifficultySift()
                , getBizType()
                , getIsLive());
    }

    private void buryClickSignupPopBtn(String categoryId, String btnName) {
        if (mCourseDetailEntity == null) {
            return;
        }
        BuryUtil.click(R.string.xesmall_click_02_06_017
                , mCourseDetailEntity.getCourseID()
                , categoryId
                , btnName
                , getBizType()
                , getIsLive());

    }

    // Moves the floating video view back into the banner pager header.
    private void moveVideoViewToHeader(boolean flow) {
        // Puts the first MallPlayVideoView found in the floating container back into the banner
        // pager, with a status-bar-high top margin.
        if (rlFloatVideo == null || video3Pager == null) {
            return;
        }
        for (int i = 0; i < rlFloatVideo.getChildCount(); i++) {
            if (rlFloatVideo.getChildAt(i) instanceof MallPlayVideoView) {
                MallPlayVideoView video = (MallPlayVideoView) rlFloatVideo.getChildAt(i);
                ((ViewGroup) video.getParent()).removeView(video);
                video.setFlow(flow);
                video3Pager.addVideoView(video);
                setVideViewTopMargin(video, true);
                break;
            }
        }
    }

    private void onVideoViewControl(int y) {
        // The video floats only when scrolled past 335 px while it is playing in the header. It
        // returns when scrolled above 335 px while floating, whether or not it is playing. At
        // exactly 335 px nothing changes.
        if (y > 335 && videoStyle == VIDEO_STYLE_PAGE && video3Pager != null && video3Pager.isPlaying()) {
            {
                LOGGER.d("onVideoViewControl:VIDEO_STYLE_FLOAT");
                videoStyle = VIDEO_STYLE_FLOAT;
                rlFloatVideo.setVisibility(View.VISIBLE);

                tvFloatVideoTips.setText("加载中...");
                tvFloatVideoTips.setVisibility(View.GONE);
                // move the playing video out of the banner into the floating window
                MallPlayVideoView xesVideoView = video3Pager.getXesVideoView();
                ViewGroup parent = (ViewGroup) video3Pager.getXesVideoView().getParent();
                parent.removeView(xesVideoView);
                xesVideoView.setFlow(true);
                setVideViewTopMargin(xesVideoView, false);
                // Added at index 0 so the floating container's other children, such as the close
                // button and the tip text, are drawn above the video.
                rlFloatVideo.addView(xesVideoView, 0);

                buryShow(video3Pager.getBannerEntity(), video3Pager.getBannerCurrentPosition());
            }
        } else if (y < 335 && videoStyle == VIDEO_STYLE_FLOAT && video3Pager != null) {
            LOGGER.d("onVideoViewControl:VIDEO_STYLE_PAGE");
            videoStyle = VIDEO_STYLE_PAGE;
            rlFloatVideo.setVisibility(View.GONE);

            moveVideoViewToHeader(false);
        }
    }

    /**
     * Requires FrameLayout params on the video view; the header placement adds the status-bar
     * height as top margin and the floating placement uses 0.
     */
    private void setVideViewTopMargin(MallPlayVideoView xesVideo, boolean isHaveTopMargin) {
        FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) xesVideo.getLayoutParams();
        layoutParams.topMargin = isHaveTopMargin ? XesBarUtils.getStatusBarHeight(mContext) : 0;
        xesVideo.setLayoutParams(layoutParams);
    }

    private void buryShow(CourseDetailBannerEntity bannerEntity, long bannerCurrentPosition) {
        if (null != bannerEntity) {
            XrsBury.showBury(getResources().getString(R.string.show_02_09_083), bannerEntity.getUrl(), bannerEntity.getCourseId(), bannerEntity.getBackground(), bannerEntity.getCategory(), bannerCurrentPosition);
        }
    }


    /**
     * Returns the video to the header and hides the floating window; the pause follows 800 ms
     * later. Without a video pager only the style is reset.
     */
    private void videoComplete() {
        videoStyle = VIDEO_STYLE_PAGE;
        if (video3Pager != null) {
            if (handler == null) {
                handler = new Handler();
            }
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    video3Pager.onPageVideoPause();
                }
            }, 800);
        } else {
            return;
        }
        rlFloatVideo.setVisibility(View.GONE);
        moveVideoViewToHeader(false);
    }


    /**
     * Forwards start to the video pager and, while it is visible, to the activity belt.
     */
    @Override
    public void onStart() {
        super.onStart();
        if (video3Pager != null) {
            video3Pager.onStart();
        }

        if (mBeltLayout != null && mBeltLayout.getVisibility() == View.VISIBLE) {
            mBeltLayout.onStart();
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        if (null != video3Pager) {
            video3Pager.onStop();
        }
        if (mBeltLayout != null && mBeltLayout.getVisibility() == View.VISIBLE) {
            mBeltLayout.onStop();
        }
    }

    /**
     * Empties the WebView's old parent completely, then empties the new parent and adds the
     * WebView as its only child.
     */
    private void addWebViewToParent(ViewGroup viewParent, WebView webView) {
        if (webView != null && webView.getParent() != null) {
            ((ViewGroup) webView.getParent()).removeAllViews();
        }
        if (viewParent != null && webView != null) {
            viewParent.removeAllViews();
            viewParent.addView(webView);
        }
    }

    /**
     * Returns null when construction or setup throws, after posting a caught-exception report;
     * every caller checks for null before using the result.
     */
    private XesWebView getWebView() {
        logger.e("sacowiw");
        XesWebView xesWebView = null;
        try {
            xesWebView = new XesWebView(getContext());
            initWebView(xesWebView);
        } catch (Exception e) {
            XrsCrashReport.postCatchedException(new Throwable("Handle CourseDetailFragment WebView init crash."));
        }

        return xesWebView;
    }

    private void setCartAndSignButtonBg() {
        setSignButtonBg();
        setCartButtonBg();
    }

    /**
     * Both colours default to the same red. A non-empty left colour makes the code parse left and
     * then right, so a valid left with an empty or invalid right keeps the new left and the
     * default right. The full-corner flag is true when the cart button is hidden.
     */
    private void setSignButtonBg() {
        if (mCourseDetailEntity == null) {
            return;
        }
        int color1 = BaseApplication.getContext().getColor(R.color.COLOR_EB002A);
        int color2 = BaseApplication.getContext().getColor(R.color.COLOR_EB002A);

        if (!TextUtils.isEmpty(mCourseDetailEntity.getSignColorLeft())) {
            try {
                color1 = Color.parseColor(mCourseDetailEntity.getSignColorLeft());
                color2 = Color.parseColor(mCourseDetailEntity.getSignColorRight());
            } catch (Exception e) {
                logger.e(e);
            }
        }
        vSignupAction.setBackground(PromotionButtonUtils.getStateDrawable(color1, color2, PromotionButtonUtils.Corner.ALL, llAddCartBtnLayout.getVisibility() == View.GONE));
    }

    /**
     * Same parsing as the sign-up button, with an amber-to-yellow default and rounding only on the
     * left corners.
     */
    private void setCartButtonBg() {
        if (mCourseDetailEntity == null) {
            return;
        }
        int color1 = BaseApplication.getContext().getColor(R.color.COLOR_F0AC3D);
        int color2 = BaseApplication.getContext().getColor(R.color.COLOR_EEBC45);

        if (!TextUtils.isEmpty(mCourseDetailEntity.getCartColorLeft())) {
            try {
                color1 = Color.parseColor(mCourseDetailEntity.getCartColorLeft());
                color2 = Color.parseColor(mCourseDetailEntity.getCartColorRight());
            } catch (Exception e) {
                logger.e(e);
            }
        }
        llAddCartBtnLayout.setBackground(PromotionButtonUtils.getStateDrawable(color1, color2, PromotionButtonUtils.Corner.LEFT, true));
    }

    public void setClickId(String clickId) {
        this.clickId = clickId;
    }

    public void setPrePageUid(String prePageUid) {
        this.prePageUid = prePageUid;
    }

    /**
     * Opens the register sheet for the given origin (1 cart, 2 sign-up, 11 service) and records
     * its impression.
     */
    private void showNewRegisterDialog(List<CourseDialogEntity.PopInfoEntity> mPopInfo, int mFrom) {
        CourseDetailRegisterPager registerPager = new CourseDetailRegisterPager(getContext(), mFrom);
        registerPager.setDataAndShow(mPopInfo, mFrom, registerPagerListener);
        buryShowRegisterDialog(mFrom);
    }

    private void buryShowRegisterDialog(int from) {

        // Events are skipped once the fragment is detached. Origin 11 has its own event id, and
        // other origins are logged as "origin_courseId".
        if (isDetached()) {
            return;
        }
        if (null != mCourseDetailEntity) {
            if (from == 11) {
                XrsBury.showBury4id("show_02_09_095", mCourseDetailEntity.getCourseID());
            } else {
                XrsBury.showBury(getResources().getString(R.string.show_02_09_084), from + "_" + mCourseDetailEntity.getCourseID());
            }
        }
    }

    private void buryClickRegisterDialog(int from) {
        if (isDetached()) {
            return;
        }
        if (null != mCourseDetailEntity) {
            if (from == 11) {
                XrsBury.clickBury4id("click_02_09_095", mCourseDetailEntity.getCourseID());
            } else {
                XrsBury.clickBury(getResources().getString(R.string.click_02_09_084), from + "_" + mCourseDetailEntity.getCourseID());
            }
        }
    }

    @Override
    public void initView() {

    }

    @Override
    public XrsUiManagerInterface initUi() {
        return null;
    }

    /**
     * Returns false, so this fragment does not handle the back press.
     */
    @Override
    public boolean onBackPressed() {
        return false;
    }
}
