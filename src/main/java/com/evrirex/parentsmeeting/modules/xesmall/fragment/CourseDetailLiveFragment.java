/*
 * Shows the detail page of one live course from a CourseDetailEntity and drives its purchase
 * actions. A caller hands the entity in through setCourseDetailEntity. If the view already exists,
 * fillData and initEvent run at once; otherwise onCreateView runs them after initView has bound
 * every view. fillData calls one setter per page section, and these toggle visibility, build the
 * banner ViewPager, inflate ViewStubs holding WebViews and start countdown timers. initEvent wires
 * sign-up, cart, service and pop-up pager clicks, plus a scroll listener that selects the host
 * activity's title tab and moves a playing banner video into a floating frame. Sign-up goes
 * through a server pre-check before order confirmation, and most steps also send analytics through
 * the bury helpers at the end of the class.
 */
package com.evrirex.parentsmeeting.modules.xesmall.fragment;

import android.app.Activity;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.evrirex.common.base.AbstractBusinessDataCallBack;
import com.evrirex.common.base.BasePager;
import com.evrirex.common.base.XrsBaseFragment;
import com.evrirex.lib.framework.utils.XESToastUtils;
import com.evrirex.lib.log.LoggerFactory;
import com.evrirex.lib.log.logger.Logger;
import com.evrirex.parentsmeeting.modules.xesmall.R;
import com.evrirex.parentsmeeting.modules.xesmall.activity.CourseDetailMallActivity;
import com.evrirex.parentsmeeting.modules.xesmall.activity.page.CourseDetailBannerVideo3Pager;
import com.evrirex.parentsmeeting.modules.xesmall.activity.page.CourseDetailGrouponJoinPager;
import com.evrirex.parentsmeeting.modules.xesmall.activity.wxhome.EnterToolsIndicatorView;
import com.evrirex.parentsmeeting.modules.xesmall.business.CourseDetailBll;
import com.evrirex.parentsmeeting.modules.xesmall.business.FunnelMallLoger;
import com.evrirex.parentsmeeting.modules.xesmall.business.OnTeacherClickListener;
import com.evrirex.parentsmeeting.modules.xesmall.business.SafeTimer;
import com.evrirex.parentsmeeting.modules.xesmall.entity.CourseDetailEntity;
import com.evrirex.parentsmeeting.modules.xesmall.entity.CourseMallTeacherEntity;
import com.evrirex.parentsmeeting.modules.xesmall.entity.GiftCardInfoEntity;
import com.evrirex.parentsmeeting.modules.xesmall.entity.ShoppingCartNumEntity;
import com.evrirex.parentsmeeting.modules.xesmall.utils.ShoppingCartMethods;
import com.evrirex.parentsmeeting.modules.xesmall.widget.AdditionalItemView;
import com.evrirex.parentsmeeting.modules.xesmall.widget.CouponItemView;
import com.evrirex.parentsmeeting.modules.xesmall.widget.ScollChangeListenerScrollView;
import com.evrirex.parentsmeeting.modules.xesmall.widget.ScrollViewPager;
import com.evrirex.ui.widget.AutohListview;
import java.util.List;
import android.content.Context;
import android.text.TextUtils;
import com.synevex.bury.xrsbury.XrsBury;
import com.evrirex.common.config.AppConfig;
import com.evrirex.common.route.ReflexCenter;
import com.evrirex.common.util.LoginClickListener;
import com.evrirex.lib.analytics.umsagent.UmsAgentManager;
import com.evrirex.lib.framework.utils.SizeUtils;
import com.evrirex.lib.framework.utils.listener.OnUnDoubleClickListener;
import com.evrirex.lib.log.Loger;
import com.evrirex.parentsmeeting.module.videoplayer.media.AppAloneVideoActivity;
import com.evrirex.parentsmeeting.modules.xesmall.activity.page.CourseDetailActivitiesPager;
import com.evrirex.parentsmeeting.modules.xesmall.activity.page.CourseDetailBlurWebViewPager;
import com.evrirex.parentsmeeting.modules.xesmall.activity.page.CourseDetailServicePager;
import com.evrirex.parentsmeeting.modules.xesmall.entity.CourseMallEntity;
import com.evrirex.parentsmeeting.modules.xesmall.utils.BuryUtil;
import com.evrirex.parentsmeeting.modules.xesmall.utils.FastDoubleClick;
import com.evrirex.parentsmeeting.modules.xesmall.utils.SchemeUtils;
import java.util.ArrayList;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.viewpager.widget.ViewPager;
import android.view.ViewTreeObserver;
import com.evrirex.lib.share.entity.ShareEntity;
import com.evrirex.parentsmeeting.modules.xesmall.OtherModuleEnter;
import com.evrirex.parentsmeeting.modules.xesmall.activity.adapter.BasePagerAdapter;
import com.evrirex.parentsmeeting.modules.xesmall.activity.page.CourseDetailBannerImagePager;
import com.evrirex.parentsmeeting.modules.xesmall.activity.page.IBasePagerLifeCycle;
import com.evrirex.parentsmeeting.modules.xesmall.entity.CourseDetailBannerEntity;
import com.evrirex.parentsmeeting.modules.xesmall.entity.newhome.OperationMatrixEntity;
import com.evrirex.parentsmeeting.modules.xesmall.home.adapter.CourseDetailsOperationAdapter;
import android.graphics.Bitmap;
import android.os.Build;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.RelativeSizeSpan;
import android.text.style.StrikethroughSpan;
import android.webkit.RenderProcessGoneDetail;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebViewClient;
import com.evrirex.common.base.XrsCrashReport;
import com.evrirex.lib.framework.utils.DateUtil;
import com.evrirex.lib.framework.utils.TimeUtils;
import com.evrirex.lib.imageloader.ImageLoader;
import com.evrirex.lib.imageloader.SingleConfig;
import com.evrirex.parentsmeeting.modules.xesmall.activity.page.CourseDetailEvaluationPager;
import com.evrirex.parentsmeeting.modules.xesmall.activity.page.CourseDetailMallPager;
import com.evrirex.parentsmeeting.modules.xesmall.entity.CourseDetailAuditionEntity;
import java.text.ParseException;
import java.util.Date;
import androidx.recyclerview.widget.LinearLayoutManager;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import com.evrirex.common.business.UserBll;
import com.evrirex.common.util.BusinessUtils;
import com.evrirex.parentsmeeting.modules.xesmall.activity.item.CourseDetailForeignVideoListItem;
import com.evrirex.parentsmeeting.modules.xesmall.activity.item.CourseDetailTeacherListItem;
import com.evrirex.parentsmeeting.modules.xesmall.activity.page.CourseDetailGrouponPricePager;
import com.evrirex.parentsmeeting.modules.xesmall.activity.page.CourseDetailRecommendCoursePager;
import com.evrirex.parentsmeeting.modules.xesmall.entity.CourseGrouponInfoEntity;
import com.evrirex.parentsmeeting.modules.xesmall.entity.CourseServiceEntity;
import com.evrirex.parentsmeeting.modules.xesmall.entity.DiscountPriceDescEntity;
import com.evrirex.parentsmeeting.modules.xesmall.entity.ForeignVideoEntity;
import com.evrirex.parentsmeeting.modules.xesmall.entity.RecommendParamsEntity;
import com.evrirex.parentsmeeting.modules.xesmall.event.CourseDetailsRecommendEvent;
import com.evrirex.parentsmeeting.modules.xesmall.utils.DrawUtil;
import com.evrirex.parentsmeeting.modules.xesmall.widget.CenterAlignImageSpan;
import com.evrirex.parentsmeeting.widget.VericalImageSpan;
import com.evrirex.ui.adapter.AdapterItemInterface;
import com.evrirex.ui.adapter.CommonAdapter;
import com.evrirex.ui.adapter.RCommonAdapter;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import android.view.Gravity;
import com.evrirex.common.MainEnter;
import com.evrirex.common.logerhelper.MobAppTrack;
import com.evrirex.common.route.EvriRexRouter;
import com.evrirex.parentsmeeting.modules.xesmall.activity.OrderConfirmActivity;
import com.evrirex.parentsmeeting.modules.xesmall.activity.OrderListActivity;
import com.evrirex.parentsmeeting.modules.xesmall.activity.RecommendDiscountActivity;
import com.evrirex.parentsmeeting.modules.xesmall.entity.CourseDialogEntity;
import com.evrirex.parentsmeeting.modules.xesmall.entity.OrderPayEntity;
import com.evrirex.parentsmeeting.modules.xesmall.entity.ShoppingAddCartEntity;
import com.evrirex.parentsmeeting.modules.xesmall.entity.ShoppingCartParamEntity;
import com.evrirex.parentsmeeting.modules.xesmall.utils.anim.CartAnimUtils;
import com.evrirex.ui.dialog.ConfirmAlertDialog;
import org.json.JSONException;
import org.json.JSONObject;
import android.content.res.Configuration;
import android.view.Window;
import android.view.WindowManager;
import com.evrirex.lib.framework.utils.Log;
import com.evrirex.lib.framework.utils.ScreenUtils;
import com.evrirex.parentsmeeting.modules.xesmall.dialog.AuditionsDialog;
import com.evrirex.parentsmeeting.modules.xesmall.dialog.CourseJoinReportDialog;
import com.evrirex.parentsmeeting.modules.xesmall.dialog.FreeBillDialog;
import com.evrirex.parentsmeeting.modules.xesmall.dialog.HaveGiftCardDialog;
import com.evrirex.parentsmeeting.modules.xesmall.dialog.RenewCourseDialog;
import org.greenrobot.eventbus.EventBus;
import com.evrirex.common.base.XrsUiManagerInterface;
import com.evrirex.parentsmeeting.modules.xesmall.widget.MallPlayVideoView;

/**
 * Extends XrsBaseFragment, which supplies mContext, mBaseApplication, mLstPager and the initData,
 * initView and initUi hooks used below, since none of them is declared in this class.
 */
public class CourseDetailLiveFragment extends XrsBaseFragment{
    private static final String TAG = "CourseDetailLiveFragmen";
    private final static Logger LOGGER = LoggerFactory.getLogger(TAG);

    /*******************************宏定义********************************/
    public static final int REQUEST_CODE = 16;

    /**
     * These four codes arrive through VideoProcessInterface.onPlayError. They only change the tip
     * text over rlFloatVideo, and only while the video is in the floating style and that frame is
     * visible.
     */
    public static final int FLOAT_VIDEO_LOADING = 1;
    public static final int FLOAT_VIDEO_LOADING_FINISH = 2;
    public static final int FLOAT_VIDEO_ERROR = 3;
    public static final int FLOAT_VIDEO_ERROR_NET = 4;

    /*******************************一般静态参数*****************************/

    private int curBannerPagerPos = -1;
    /**
     * Page index of the first video banner. Every assignment is guarded by a check for less than
     * zero, so a rebuilt banner keeps the first value ever set.
     */
    private int firstBannerVideoPos = -1;

    /**
     * Page index of the first image banner page, assigned under the same guard for less than zero.
     * With a video plus images it becomes 1, because the first image is used up as the video's
     * background.
     */
    private int firstBannerImagePos = -1;

    /*******************************组件*****************************/
    private View mView;

    /**
     * Captured in onCreate and cast straight to CourseDetailMallActivity there, so this fragment
     * must be hosted by that activity.
     */
    private Activity mActivity;

    // 课程详情mall化 控制器
    private CourseDetailBll courseDetailBll;
    /** 购物车Methods */
    private ShoppingCartMethods shoppingCartMethods;

    /***
     * 滚动区域
     */
    private ScollChangeListenerScrollView sclMain;        // banner 指示器
    /**
     * Frame that holds the banner ViewPager and its indicators. setCourseBanner hides it when
     * there are no banner entries. In landscape its height becomes the screen height and the pager
     * is moved out of it into rootMain.
     */
    private FrameLayout vBannerMain;

    /**
     * Summary section. The scroll listener maps it to title type 5, and scrollToView(5) scrolls to
     * it.
     */
    private LinearLayout llSummaryMain;

    /**
     * Receives the outline pager's root view in setCourseOutline. The scroll listener maps it to
     * title type 4.
     */
    private RelativeLayout rlTheOutlineMain;
    /***
     * 课程声明
     */
    private View vCourseDeclareMain;

    /**
     * Created lazily by scrollToView and videoComplete. onDestroy removes its pending runnables
     * and clears it, so delayed title updates and video pauses do not run after destruction.
     */
    private Handler handler;


    /**
     * Non-null only after initView has run. setCourseDetailEntity uses it to tell whether the view
     * exists and can be filled right away.
     */
    private RelativeLayout rootMain;

    /**
     * setNoSignRight shows this row only when the sale status carries non-empty tips text.
     */
    private View llNoSignRightLayout;//没有开课或者组团权益
    private TextView tvNoSignSelectCourse;
    private TextView tvNoSignRightTip;//辅导难度容器
    /**
     * Container that receives the message-board child fragment in showCartAndMessage. Its
     * visibility also decides whether the scroll listener checks it for title type 6.
     */
    private FrameLayout flMessageMain;
    /**
     * Shown by setGroupon only when getGrouponTips returns non-empty text.
     */
    private FrameLayout flGrouponTipContainer;
    private ImageView ivGrouponProcessContent;
    private TextView tvGrouponTipContent;
    /**
     * When a groupon applies, setGroupon fills this with the groupon price pager and hides
     * vSignupAction, so this takes the place of the normal sign-up button.
     */
    private FrameLayout flGrouponPriceContainer;
    /**
     * Holds grouponJoinPager's root view. The pager's timer-end callback hides this container.
     */
    private FrameLayout flGrouponJoinContainer;
    /**
     * Built lazily by inflating stubProcessMain in setProcessMain. While it is null, no pre-sale
     * process block has been built yet.
     */
    private RelativeLayout vProcessMain;

    //预售拼团
    private View vGrouponProcessMain;
    /**
     * ViewStub.inflate detaches the stub from its parent, so a stub with a null parent has already
     * been inflated and must not be inflated again.
     */
    private ViewStub stubProcessMain;
    /**
     * Created in setOutline and placed straight into llOutline. onDestroy releases it and sets it
     * to null.
     */
    private WebView webViewOutLine;
    /***
     * 报名
     */
    private View vSignupAction;
    /**
     * Created when stubCourseGeneral is inflated in setCourseGeneral. onDestroy releases and
     * clears it.
     */
    private WebView wvCourseDescription;

    /**
     * Shows the dead time and the number description joined by a middle dot; see setPricePay.
     */
    private TextView tvCourseNumber;
    /** 加入购物车数量 */
    private TextView tvShoppingCartCount;
    /**
     * Tapping it opens the groupon rule page in a blurred WebView pager, which is registered for
     * cleanup in mLstPager.
     */
    private View vGrouponProcessRule;
    private LinearLayout llForeignScheduling;//加入购物车提示语
    /**
     * Operations list. showOperationTools sets an adapter on it only when the entity has at least
     * one operation entry.
     */
    private AutohListview rlCourseDetailsTools;
    /**
     * Pre-sale line: the status description followed by the deposit in yuan, shown only for a
     * pre-sale earnest status with a pre-sale promotion.
     */
    private TextView tvPreSalePrice;
    /** 外教指导教案-Hint list */
    private ListView lvForeignVideoHint;
    /**
     * Receives one drawn label per activity as an image span; setCourseExtraInfo clears it before
     * appending.
     */
    private TextView tvActivityInfo;        // banner 文字指示器
    private EnterToolsIndicatorView ivBannerIndicator;

    /**
     * Shows "current/total", such as "2/3". It appears when the banner has more than one page, and
     * also whenever onPageSelected runs.
     */
    private TextView tvBannerIndicator;
    private ImageButton imgBtnForeignVideo;
    /**
     * Promotion notice row. It is shown only when getHavePromotionAdvanceNotice() is 1, and that
     * same flag hides llActivityMain.
     */
    private View ll_xesmall_detail_discount;
    /**
     * Built lazily from stubOutline. It holds webViewOutLine directly and has no separate holder
     * frame.
     */
    private LinearLayout llOutline;
    private TextView tv_xesmall_detail_discount_desc;

    private ViewStub stubOutline;
    /**
     * Banner pager. Swiping is turned off in landscape and turned back on in portrait through
     * setScrollEnable.
     */
    private ScrollViewPager bvpViewPager;

    private ViewStub stubCourseGeneral;

    
    /**
     * Floating frame. When the page scrolls past the threshold, it receives the banner's
     * MallPlayVideoView at child index 0. onVideoViewControl and videoComplete read child 0 back,
     * so the video view must stay first.
     */
    RelativeLayout rlFloatVideo;
    TextView tvFloatVideoTips;
    /**
     * Tapping it runs videoComplete, which puts the video back into its banner page.
     */
    ImageButton videoClose;
    /**
     * Display-only progress bar. initView disables clicking, input and focus on it, and
     * processInterface.onProcess sets its progress.
     */
    SeekBar videoProcess;

    /*******************************参数*************************/

    private List<BasePager> bannerBasePagers;

    /**
     * Evaluation section, mapped to title type 7 in both scroll tracking and scrollToView.
     */
    private RelativeLayout rlEvaluationMain;

    /*******************************适配器************************/
    private CourseDetailMallActivity mDetailActivity;
    /** 拼团列表 */
    private CourseDetailGrouponJoinPager grouponJoinPager;

    /*******************************数据*******************************/
    private ShoppingCartNumEntity mCartNumEntity;
    // 课程详情实体 - 主要数据都在此实体内
    private CourseDetailEntity mCourseDetailEntity;

    private String mCourseName;

    /**
     * Bound to the whole entity in fillData through onBind.
     */
    private CouponItemView couponItemView;


    /**
     * Receives the whole entity in fillData.
     */
    private AdditionalItemView additionalItemView;

    /**
     * Set by the cover preload in initAuditionImg. playAudition passes the cover URL to the player
     * only after that load has succeeded.
     */
    private boolean isAuditionImgLoaded;
    /**
     * Arrow drawn on the foreign schedule toggle while the schedule image is collapsed.
     */
    private Drawable schedulingDraw;
    /**
     * Arrow drawn on the same toggle while the schedule image is expanded.
     */
    private Drawable unschedulingDraw;//课程大纲，评价
    private ImageButton imgbtnAudition;
    // 课程详情监听
    private CourseDetailMallActivity.OnCourseDetailListener mOnCourseDetailListener;

    //计时器
    private SafeTimer safeTimer;
    /**
     * Read together with getHaveFreeCard() in renewCourseDialog to decide whether to request a
     * gift card instead of ordering.
     */
    private boolean isSyncCourse;
    /**
     * Horizontal list of the main teachers, built in setCourseTeacherInfo.
     */
    private RecyclerView rvTeacherInfos;

    /** 课程标签和难度 */
    private View rlCourseAssistantDifficult;
    private TextView tvCourseAssistant;
    private  ImageView ivForeignScheduling;
    private TextView tvForeignScheduling;

    /**
     * Audition entry. A tap opens the audition chooser, or plays at once when there is exactly one
     * audition.
     */
    private View vAuditionMain;//课程介绍、讲义下载等容器
    /**
     * Shown in the summary only when the entity has a non-empty audition URL.
     */
    private LinearLayout llCourseDescriptionAudition;
    /** 加入购物车图标 */
    private ImageView ivShoppingCartIcon;
    /**
     * Promotion hint under the cart button, hidden when the entity has no promotion text.
     */
    private TextView tvAddCartBtnTips;
    // 加入购物车按钮
    private TextView tvAddCartBtn;
    /**
     * 底部导航栏、单个添加购物车
     */
    private View llAddCartBtnLayout;
    /** 加入购物车布局 */
    private View rlShoppingCartLayout;
    /**
     * Toggle that expands or collapses the foreign schedule image. Its text and arrow follow the
     * image's visibility.
     */
    private TextView tvForeignSchedulingOption;

    /**
     * Filled by appending: optional groupon and pre-sale badges come first, then the course name.
     * It is cleared first so a re-render does not duplicate them.
     */
    private TextView tvCourseName;
    private TextView tvValidDay;

    private TextView tvPersonCount;
    private TextView tvSignupPrice;
    /**
     * Sign-up button text. setPricePay sets its text and colour from the sale status.
     */
    private TextView tvSignupTip;
    private TextView tvProcessAction;
    private TextView tvService;

    private TextView tvCurrentPrice;
    private TextView tv_xesmall_detail_discount_lable;
    private TextView tv_xesmall_detail_discount_price;
    /***
     * 课程/试听/拼团规则
     */
    private View vCourseInfoMain;
    /**
     * Bottom price and action bar, hidden in landscape by onConfigurationChanged.
     */
    private View vBottomPriceMain;
    private TextView tvCourseDeclareContentName;
    // 是否是积分兑换
    private boolean isExchange;
    private TextView tvOriginPrice;
    /***
     * 课程服务
     */
    private LinearLayout llCourseServiceMain;
    private TextView tvActivityName;
    private TextView tvCourseServiceName;
    /** 外教指导教案 */
    private LinearLayout llForeignVideo;
    /** 外教指导教案 - Title */
    private TextView tvForeignVideoTitle;
    /** 外教指导教案-提示 */
    private LinearLayout llForeignVideoHint;
    private TextView tvBuyDesc;
    private LinearLayout llCourseGeneral;
    /**
     * True after a landscape configuration change. It decides where the banner pager sits and
     * which sections are visible.
     */
    private boolean isLandscape;
    private TextView tvCourseService;
    /** 难度 */
    private LinearLayout llDifficultyImgs;
    /**
     * Shown only when the entity has foreign video info; see setForeignVideoInfo.
     */
    private TextView tvAuditionHint;
    /**
     * Groupon countdown text, rewritten on every tick of safeTimer.
     */
    private TextView tvGrouponProcessTime;
    /***
     * 外教试听
     */
    private View vForeignScheduling;
    private TextView tvCourseSchedul;

    /**
     * Pre-sale process WebView. It follows the fragment through onResume and onPause, and
     * onDestroy releases and clears it.
     */
    private WebView wvProcessContent;
    /**
     * 直接就跳转有赠卡逻辑
     */

   AbstractBusinessDataCallBack getGiftCardCallBack = new AbstractBusinessDataCallBack() {
        // Gift-card result handler used by renewCourseDialog.
        @Override
        public void onDataSucess(Object... objData) {
            // objData[0] must be a GiftCardInfoEntity. Type 0 shows its content as a toast. Types
            // 1 and 2 open freeBillDialog or haveGiftCardDialog, but only when the content is
            // non-null. Other types do nothing.
            GiftCardInfoEntity cardInfoEntity = (GiftCardInfoEntity) objData[0];
            if (cardInfoEntity.getType() == 0) {
                XESToastUtils.showToast(mActivity, cardInfoEntity.getContent());
            } else {
                if (cardInfoEntity.getContent() != null) {
                    if (cardInfoEntity.getType() == 1) {
                        freeBillDialog(cardInfoEntity.getContent());
                    } else if (cardInfoEntity.getType() == 2) {
                        haveGiftCardDialog(cardInfoEntity.getContent());
                    }
                }
            }
        }

        @Override
        public void onDataFail(int errStatus, String failMsg) {
            // Only the base class handling runs on failure; no message is shown here.
            super.onDataFail(errStatus, failMsg);
        }

    };

    private LinearLayout llTeacherTitleMain;
    private RelativeLayout rlRecommendCourseContainer;
    /***
     * 活动
     */
    private LinearLayout llActivityMain;
    private TextView tvCourseDeclareContent;

    /**
     * Passed to each teacher list item. A teacher tap only records analytics through
     * buryClickTeacher.
     */
    private OnTeacherClickListener onTeacherClickListener = new OnTeacherClickListener() {
        @Override
        public void onClick(CourseMallTeacherEntity entity) {
            buryClickTeacher(entity);
        }
    };

    /**
     * The banner video lives either in its banner page (VIDEO_STYLE_PAGE, the start state) or in
     * rlFloatVideo (VIDEO_STYLE_FLOAT). onVideoViewControl switches between the two, and
     * videoComplete always goes back to PAGE.
     */
    int VIDEO_STYLE_FLOAT = 1;
    int VIDEO_STYLE_PAGE = 2;
    int videoStyle = VIDEO_STYLE_PAGE;

    /**
     * 目的地
     */
    int destination = 0;

    /**
     * Most recently built video banner pager. createVideo overwrites it on every call, so when
     * several videos get pagers it points at the last one. The float logic only moves this pager's
     * video view.
     */
    CourseDetailBannerVideo3Pager video3Pager;
    /**
     * Given to the outline pager. A tap on its load-more entry sends the click and pop-up
     * analytics events and nothing else.
     */
    private View.OnClickListener onOutlineClickListener = new View.OnClickListener() {
        @SensorsDataInstrumented
        @Override
        public void onClick(View v) {
            buryClickOutlineLoadMore();
            buryShowOutlinePop();
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        }
    };

    /**
     * Callbacks that the video banner pager reports through. createVideo hands processInterface to
     * every video pager it builds.
     */
    public interface VideoProcessInterface {
        /**
         * 播放进行中
         * @param current
         * @param total
         */
        void onProcess(long current,long total);

        /**
         * 播放完成
         */
        void onPlayComplete();

        /**
         * 滚动到顶部
         */
        void onScrollToTop();

        /**
         * 播放异常
         * @param error
         */
        void onPlayError(int error);
    }

    /**
     * Routes video callbacks to the seek bar, the scroll view and the floating-video tip.
     */
    VideoProcessInterface processInterface=new VideoProcessInterface() {
        @Override
        public void onProcess(long current, long total) {
            // Maps elapsed time onto the seek bar's maximum. For example, current 30000 of total
            // 120000 with max 100 gives 0.25 × 100 = 25. A current of zero or less leaves the bar
            // unchanged.
            if(current>0){
                int progress=(int)((current*1.0/total*videoProcess.getMax()));
                videoProcess.setProgress(progress);
            }
        }

        @Override
        public void onPlayComplete() {
            // Completion only matters while the video floats: videoComplete moves the view back
            // into its pager and schedules a pause.
            if(videoStyle==VIDEO_STYLE_FLOAT){
                if(video3Pager!=null) {
                    videoComplete();
                }
            }

        }

        @Override
        public void onScrollToTop() {
            if(sclMain!=null) {
                // Jumps straight to the top with no animation.
                sclMain.scrollTo(0,0);
            }
        }

        @Override
        public void onPlayError(int error) {
            // In page style every error code is ignored here. In float style, each code only
            // touches the tip while rlFloatVideo is visible.
            if(sclMain!=null) {
                if (videoStyle == VIDEO_STYLE_FLOAT) {
                    if(error==FLOAT_VIDEO_ERROR){
                        if (rlFloatVideo.getVisibility() == View.VISIBLE) {
                            tvFloatVideoTips.setVisibility(View.VISIBLE);
                            tvFloatVideoTips.setText("加载失败，请重试");
                        }
                    }else if(error==FLOAT_VIDEO_ERROR_NET){
                        if (rlFloatVideo.getVisibility() == View.VISIBLE) {
                            tvFloatVideoTips.setVisibility(View.VISIBLE);
                            tvFloatVideoTips.setText("网络异常，请重试");
                        }
                    }else if(error==FLOAT_VIDEO_LOADING){
                        if (rlFloatVideo.getVisibility() == View.VISIBLE) {
                            tvFloatVideoTips.setVisibility(View.VISIBLE);
                            tvFloatVideoTips.setText("加载中...");
                        }
                    }else if(error==FLOAT_VIDEO_LOADING_FINISH){
                        // LOADING_FINISH hides the tip instead of setting any text.
                        if (rlFloatVideo.getVisibility() == View.VISIBLE) {
                            tvFloatVideoTips.setVisibility(View.GONE);
                        }
                    }
                }
            }
        }
    };

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Stored so later code can use the activity without calling getActivity again.
        this.mActivity = getActivity();
        // Keeps a typed handle for the title-tab calls: getCurrentTitleType and initTitleType.
        mDetailActivity = (CourseDetailMallActivity) mActivity;

        FunnelMallLoger.getInstance().funnelShowLog(FunnelMallLoger.FUNNEL_LDETAIL);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
                             Bundle savedInstanceState) {
        // mView is kept so fillData can register a one-shot layout listener on the whole tree.
        View view = inflater.inflate(R.layout.fragment_course_detail_live_new, container, false);
        mView = view;
        initView(view);
        // If the entity arrived before the view existed, setCourseDetailEntity could not render
        // because rootMain was still null, so render here. Otherwise a later setCourseDetailEntity
        // call does it.
        if(mCourseDetailEntity!=null){
            initEvent();
            fillData();
        }
        return view;
    }

    /**
     * Looks up every view field used later. It must run before fillData and initEvent, which use
     * these fields without null checks.
     */
    public void initView(View view){
        videoProcess = (SeekBar) view.findViewById(R.id.sbar_detail_video_mediacontroller_controls_seekbar);
        // The bar only reflects progress, so user input on it is fully disabled.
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

        vAuditionMain = view.findViewById(R.id.tv_xesmall_detail_audition);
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
        stubOutline = (ViewStub) view.findViewById(R.id.stub_xesmall_detail_outline);
        tvForeignVideoTitle = (TextView) view.findViewById(R.id.tv_xesamll_detail_foreign_live_video_title);
        lvForeignVideoHint = (ListView)view.findViewById(R.id.lv_xesamll_detail_foreign_live_video_hint);
        llForeignVideoHint = (LinearLayout)view.findViewById(R.id.ll_xesamll_detail_foreign_live_video_hint);
        // Both toggle arrows are loaded once here and swapped by the foreign schedule toggle
        // listener.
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
        // The badge stays hidden until a cart count request reports a count that is neither empty
        // nor "0".
        tvShoppingCartCount.setVisibility(View.GONE);

        couponItemView = (CouponItemView) view.findViewById(R.id.civ_xesmall_detail_coupon);
        ll_xesmall_detail_discount= view.findViewById(R.id.ll_xesmall_detail_discount);
        tv_xesmall_detail_discount_lable = (TextView) view.findViewById(R.id.tv_xesmall_detail_discount_lable);
        tv_xesmall_detail_discount_price = (TextView) view.findViewById(R.id.tv_xesmall_detail_discount_price);
        tv_xesmall_detail_discount_desc = (TextView) view.findViewById(R.id.tv_xesmall_detail_discount_desc);
    }
    /**
     * Creates the business helpers. requestRecommendCourse adds the recommend pager only if the
     * entity is already set at this point.
     */
    @Override
    public void initData(Bundle bundle){
        // Used by preSignUpCheck to fetch the pre-sign-up dialog from the server.
        courseDetailBll = new CourseDetailBll(mActivity);
        shoppingCartMethods = new ShoppingCartMethods(mActivity);

        requestRecommendCourse();
    }

    /**
     * Attaches every click and scroll listener. The listeners read mCourseDetailEntity when they
     * fire, so it must stay non-null. onCreateView calls this before fillData, and
     * setCourseDetailEntity calls it after.
     */
    private void initEvent() {
        videoClose.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                // Closing the floating video returns it to the banner page exactly as playback
                // completion does.
                videoComplete();
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
        vSignupAction.setOnClickListener(new LoginClickListener(AppConfig.START_LOGIN_REG) {

            @Override
            public void onLoginClick(View view) {
                // A tap that FastDoubleClick reports as too quick is dropped, so one burst of taps
                // sends at most one pre-check request.
                boolean fastClick = com.evrirex.parentsmeeting.modules.xesmall.utils.FastDoubleClick.isFastDoubleClick();
                LOGGER.d("立即支付 " + fastClick);
                if (fastClick) {
                    return;
                }
                UmsAgentManager.umsAgentCustomerBusiness(mContext, getResources().getString(R.string.xesmall_1003010),
                        mCourseDetailEntity.getCourseID(), mCourseDetailEntity.getGradeId(), mCourseDetailEntity.getSubjectId(),
                        FunnelMallLoger.getInstance().getFunelId(), FunnelMallLoger.getInstance().getPath(), FunnelMallLoger.FUNNEL_FLAG);
                CourseDetailEntity.SaleStatusEntity saleStatusEntity = mCourseDetailEntity.getSaleStatusEntity();
                // Pre-sale earnest taps send an extra event. An unable status then stops here
                // after analytics, as a second guard next to setPricePay disabling the button.
                if (saleStatusEntity != null) {
                    if (saleStatusEntity.isPreSaleEarnest()) {
                        UmsAgentManager.umsAgentCustomerBusiness(mContext, getResources().getString(R.string.xesmall_1003026),
                                mCourseDetailEntity.getCourseID());
                    }
                }
                if (saleStatusEntity != null) {
                    if (saleStatusEntity.isUnable()) {
                        return;
                    }
                }
                // All sign-up paths start with the server pre-check; it may show a dialog, open
                // the discount page or call onSignUpClick.
                preSignUpCheck();
            }
        });
        llAddCartBtnLayout.setOnClickListener(new LoginClickListener() {
            @Override
            public void onLoginClick(View view) {
                super.onLoginClick(view);
                // The same fast-tap filter as the sign-up button, so one burst adds to the cart at
                // most once.
                boolean fastClick = com.evrirex.parentsmeeting.modules.xesmall.utils.FastDoubleClick.isFastDoubleClick();
                LOGGER.d("加入购物车 " + fastClick);
                if (fastClick) {
                    return;
                }
                // A union course opens the course selection dialog in cart mode. Otherwise the
                // current course is added on its own as a one-item list.
                if (mCourseDetailEntity.getIsUnionCourse()) {
                    unionCourseDialog(true);
                } else {
                    ArrayList<CourseMallEntity> addShop = new ArrayList<CourseMallEntity>();
                    addShop.add(mCourseDetailEntity);
                    addShoppingCart(addShop);
                    XrsBury.clickBury(getResources().getString(R.string.course_click_02_03_041), mCourseDetailEntity != null ? mCourseDetailEntity.getGradeId() : "", mCourseDetailEntity != null ? mCourseDetailEntity.getCourseID() : "", mCourseDetailEntity != null ? mCourseDetailEntity.getSubjectId() : "", getMainTeacherId(), getCounselorId(), getExclusiveId(), mCourseDetailEntity != null ? mCourseDetailEntity.getLiveShowTime() : "", mCourseDetailEntity != null ? mCourseDetailEntity.getDifficultySift() : "", getBizType(), getIsLive());
                }
            }
        });
        tvNoSignSelectCourse.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View view) {
                // Opens the status's button scheme when it is non-empty. The click event is sent
                // either way.
                CourseDetailEntity.SaleStatusEntity saleStatusEntity = mCourseDetailEntity.getSaleStatusEntity();
                if (saleStatusEntity != null) {
                    String tipBtnGo = saleStatusEntity.getTipBtnGo();
                    if (!TextUtils.isEmpty(tipBtnGo)) {
                        SchemeUtils.openScheme(getActivity(), tipBtnGo);
                    }
                }
                XrsBury.clickBury(getResources().getString(R.string.course_click_02_03_046), mCourseDetailEntity.getGradeId(), String.valueOf(mCourseDetailEntity.getSubjectId()), mCourseDetailEntity.getCourseID(), getPromotionId());
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
            }
        });
        tvService.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View view) {
                // With no entity the handler still reports the tap to the auto-track helper before
                // returning. Each instrumented onClick here ends with that call.
                if (mCourseDetailEntity == null) {
                    SensorsDataAutoTrackHelper.trackViewOnClick(view);
                    return;
                }
                // The customer service page is reached by reflection, so the target class and its
                // (Context, String) method must keep exactly these names. The course name plus a
                // fixed suffix is passed as the source text.
                ReflexCenter.invokeMethodWithParams("com.evrirex.parentsmeeting.modules.personals.PersonalsEnter", "openCustomServiceBackActivity", new Class[]{Context.class, String.class}, new Object[]{mContext, mCourseDetailEntity.getCourseName() + " 购买课程详情页"});
                CourseDetailEntity.SaleStatusEntity saleStatusEntity = mCourseDetailEntity.getSaleStatusEntity();
                CourseMallEntity.PromotionEntity promotionEntity = mCourseDetailEntity.getPromotionEntity();
                // Sellable groupon courses send the groupon service event; every other case sends
                // the general service event with teacher and course fields.
                if (saleStatusEntity != null && !saleStatusEntity.isUnable() && promotionEntity != null && promotionEntity.isGroupOn()) {
                    BuryUtil.click(R.string.xesmall_click_02_06_025, mCourseDetailEntity.getCourseID(),
                            getGrouponId(), getBizType(), getIsLive());
                } else {
                    BuryUtil.click(R.string.course_click_02_03_043, mCourseDetailEntity.getGradeId(),
                            mCourseDetailEntity.getCourseID(),
                            mCourseDetailEntity.getSubjectId(), getMainTeacherId(), getCounselorId(),
                            getExclusiveId(), mCourseDetailEntity.getLiveShowTime(), mCourseDetailEntity.getDifficultySift(),
                            getBizType(), getIsLive());
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
            }
        });
        llActivityMain.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                // Lists the course activities in a pop-up pager anchored to the tapped row, then
                // sends show and click events.
                CourseDetailActivitiesPager servicePager = new CourseDetailActivitiesPager(mActivity, mCourseDetailEntity.getActivityEntities());
                servicePager.setCourseTitle("课程活动");
                servicePager.show(v);
                buryShowActivityPop();
                buryClickActivity();
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
        llCourseServiceMain.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                UmsAgentManager.umsAgentCustomerBusiness(mContext, getResources().getString(R.string.xesmall_1003004), mCourseDetailEntity.getCourseID());
                // Lists the course services in the same pop-up pager type as the course
                // declarations.
                CourseDetailServicePager servicePager = new CourseDetailServicePager(mActivity, mCourseDetailEntity.getLstCourseService());
                servicePager.setCourseTitle("课程服务");
                servicePager.show(v);
                buryShowServicePop();
                buryClickService();
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
        vCourseDeclareMain.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                // Declarations reuse the service pager, because both lists hold
                // CourseServiceEntity items.
                CourseDetailServicePager servicePager = new CourseDetailServicePager(mActivity, mCourseDetailEntity.getLstDeclareInfos());
                servicePager.setCourseTitle("课程声明");
                servicePager.show(v);
                buryShowDeclarePop();
                buryClickDeclare();
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
        vGrouponProcessRule.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                CourseDetailBlurWebViewPager servicePager = new CourseDetailBlurWebViewPager(mActivity, mCourseDetailEntity.getGrouponRule());
                servicePager.setCourseTitle("拼团规则");
                servicePager.show(v);
                // Added to mLstPager so onDestroy calls this pager's onDestroy.
                mLstPager.add(servicePager);
                buryClickGrouponRule();
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });

        // 根据各模块滚动到的位置切换标题栏的选中项，每次最多切换一次
        sclMain.setScrollViewListener(new ScollChangeListenerScrollView.ScrollChangeListener() {
            @Override
            public void onScrollChanged(ScollChangeListenerScrollView scrollView, int x, int y, int oldx, int oldy) {
                // The floating-video check runs first, before any early return below, so the video
                // placement follows every scroll event.
                onVideoViewControl(y);
                int[] scLocation = new int[2];
                // The scroll view's own screen position is the reference point; each section
                // distance below is measured from it.
                sclMain.getLocationOnScreen(scLocation);
                LOGGER.d("scLocation, x:" + scLocation[0] + ", y:" + scLocation[1]);
                if (mOnCourseDetailListener != null) {
                    mOnCourseDetailListener.onScroll(x, y);
                }
                // Header offset a section must pass before its tab is selected: 88dp with a detail
                // banner, otherwise 44dp, minus 5dp in both cases. At density 3 that is 264 − 15 =
                // 249 px, or 132 − 15 = 117 px.
                int dp50 = (mCourseDetailEntity.hasDetailBanner() ? SizeUtils.Dp2Px(mActivity, 88.0F) : SizeUtils.Dp2Px(mActivity, 44.0F)) - SizeUtils.Dp2Px(mActivity, 5.0F);
                LOGGER.d("x :" + x + ", y:" + y + ", oldx:" + oldx + ", oldy:" + oldy + ", dp50:" + dp50);
                // Distance of the previously checked section. It starts at 1 so the first visible
                // section can switch. Sections are checked in a fixed order: recommend 2, summary
                // 5, message 6, outline 4, evaluation 7, course info 3. Each one except recommend
                // wins only if its own distance is ≤ 0 while the one checked before it is still >
                // 0, and the first winner returns.
                int oldRangeY = 1;
                if (rlRecommendCourseContainer.getVisibility() == View.VISIBLE) {
                    int[] locationRecommendMain = new int[2];
                    rlRecommendCourseContainer.getLocationOnScreen(locationRecommendMain);
                    int TeaResult = locationRecommendMain[1] - scLocation[1] - dp50;
                    LOGGER.d("推荐, x:" + locationRecommendMain[0] + ", y:" + locationRecommendMain[1] + ", teaResult:" + TeaResult + ", oldRangeY:" + oldRangeY);
                    // The recommend section switches to title 2 as soon as it reaches the header,
                    // without looking at any earlier distance.
                    if (mDetailActivity.getCurrentTitleType() != 2) {
                        if (TeaResult <= 0) {
                            Loger.i("FragmentDemoTest", "老师" + TeaResult);
                            UmsAgentManager.umsAgentCustomerBusiness(mContext, getResources().getString(R.string.xesmall_1003006), mCourseDetailEntity.getCourseID());
                            mDetailActivity.initTitleType(2, true);
                            return;
                        }
                    }
                    // If the title was already 2, or the section has not reached the header, its
                    // distance becomes the reference for the summary check.
                    oldRangeY = TeaResult;
                }
                if (llSummaryMain.getVisibility() == View.VISIBLE) {
                    int[] locationInfomain = new int[2];
                    llSummaryMain.getLocationOnScreen(locationInfomain);
                    int rangeY = locationInfomain[1] - scLocation[1] - dp50;
                    LOGGER.d("详情, x:" + locationInfomain[0] + ", y:" + locationInfomain[1] + ", rangeY:" + rangeY + ", oldRangeY:" + oldRangeY);
                    if (mDetailActivity.getCurrentTitleType() != 5) {
                        // Example: with the title at 2, recommend at +300 and summary at −20, the
                        // condition holds (−20 ≤ 0 and 300 > 0), so title 5 is selected.
                        if (rangeY <= 0 && oldRangeY > 0) {
                            Loger.i("FragmentDemoTest", "简介" + rangeY);
                            mDetailActivity.initTitleType(5, true);
                            return;
                        }
                    }
                    oldRangeY = rangeY;
                }

                if (flMessageMain.getVisibility() == View.VISIBLE) {
                    int[] locationAuditionmain = new int[2];
                    flMessageMain.getLocationOnScreen(locationAuditionmain);
                    int auditionResult = locationAuditionmain[1] - scLocation[1] - dp50;
                    LOGGER.d("留言板, x:" + locationAuditionmain[0] + ", y:" + locationAuditionmain[1] + ", auditionResult:" + auditionResult + ", oldRangeY:" + oldRangeY);
                    if (mDetailActivity.getCurrentTitleType() != 6) {
                        if (auditionResult <= 0 && oldRangeY > 0) {
                            mDetailActivity.initTitleType(6, true);
                            return;
                        }
                    }
                    oldRangeY = auditionResult;
                }

                if (rlTheOutlineMain.getVisibility() == View.VISIBLE) {
                    int[] locationoutlinemain = new int[2];
                    rlTheOutlineMain.getLocationOnScreen(locationoutlinemain);
                    int rangeY = locationoutlinemain[1] - scLocation[1] - dp50;
                    LOGGER.d("大纲, x:" + locationoutlinemain[0] + ", y:" + locationoutlinemain[1] + ", rangeY:" + rangeY + ", oldRangeY:" + oldRangeY);
                    if (mDetailActivity.getCurrentTitleType() != 4) {
                        if (rangeY <= 0 && oldRangeY > 0) {
                            mDetailActivity.initTitleType(4, true);
                            // Reaching the outline also sends the outline exposure event, unlike
                            // the other sections.
                            buryShowOutline();
                            return;
                        }
                    }
                    oldRangeY = rangeY;
                }
                if (rlEvaluationMain.getVisibility() == View.VISIBLE) {
                    int[] locationInfomain = new int[2];
                    rlEvaluationMain.getLocationOnScreen(locationInfomain);
                    int courseInfoResult = locationInfomain[1] - scLocation[1] - dp50;
                    LOGGER.d("课程, x:" + locationInfomain[0] + ", y:" + locationInfomain[1] + ", courseInfoResult:" + courseInfoResult + ", oldRangeY:" + oldRangeY);
                    if (mDetailActivity.getCurrentTitleType() != 7) {
                        if (courseInfoResult <= 0 && oldRangeY > 0) {
                            mDetailActivity.initTitleType(7, true);
                            return;
                        }
                    }
                    oldRangeY = courseInfoResult;
                }
                if (vCourseInfoMain.getVisibility() == View.VISIBLE) {
                    int[] locationInfomain = new int[2];
                    vCourseInfoMain.getLocationOnScreen(locationInfomain);
                    int courseInfoResult = locationInfomain[1] - scLocation[1] - dp50;
                    LOGGER.d("课程, x:" + locationInfomain[0] + ", y:" + locationInfomain[1] + ", courseInfoResult:" + courseInfoResult + ", oldRangeY:" + oldRangeY);
                    if (mDetailActivity.getCurrentTitleType() != 3) {
                        if (courseInfoResult <= 0 && oldRangeY > 0) {
                            mDetailActivity.initTitleType(3, true);
                            return;
                        }
                    }
                    oldRangeY = courseInfoResult;
                }

                // If no section switched and the last measured distance is not negative, title 1
                // is selected. With no sections visible the distance stays 1, so title 1 is
                // selected then too.
                if (mDetailActivity.getCurrentTitleType() != 1) {
                    if (oldRangeY >= 0) {
                        Loger.i("FragmentDemoTest", "默认" + oldRangeY);
                        mDetailActivity.initTitleType(1, true);
                    }
                }
            }
        });
        sclMain.setScanScrollChangedListener(new ScollChangeListenerScrollView.ISmartScrollChangedListener() {
            @Override
            public void onScrolledToBottom() {
                // At the bottom, the title type held in the activity's LAST_CARRENT_TITYLE_TYPE is
                // selected, whatever the section distances are.
                mDetailActivity.initTitleType(CourseDetailMallActivity.LAST_CARRENT_TITYLE_TYPE, true);
            }

            @Override
            public void onScrolledToTop() {
            }
        });
        tvForeignSchedulingOption.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View view) {
                // The image's visibility is the toggle state: hidden means expand. Text and arrow
                // then change with it.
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
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
            }
        });
        imgBtnForeignVideo.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View view) {
                // Plays the foreign experience video when its URL is present; otherwise shows a
                // toast.
                if (mCourseDetailEntity.getForeignAEInfo() != null
                        && !TextUtils.isEmpty(mCourseDetailEntity.getForeignAEInfo().getVideoUrl())) {
                    AppAloneVideoActivity.openAppAloneVideoActivity(mContext, mCourseDetailEntity.getForeignAEInfo().getVideoUrl(), true);
                } else {
                    XESToastUtils.showToast(mContext, "还未录制外教体验课哦~");
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
            }
        });
        ll_xesmall_detail_discount.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                // Opens the same activities pager as llActivityMain, but sends no analytics.
                CourseDetailActivitiesPager servicePager = new CourseDetailActivitiesPager(mActivity, mCourseDetailEntity.getActivityEntities());
                servicePager.setCourseTitle("课程活动");
                servicePager.show(v);
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
        vAuditionMain.setOnClickListener(new OnUnDoubleClickListener() {

            @Override
            public void onUnDoubleClick(View v) {
                // Hands over the whole audition list; showAuditionDialog decides between a chooser
                // and direct play.
                showAuditionDialog(mCourseDetailEntity.getCourseAuditionEntities());
            }
        });
    }

    /**
     * Smooth-scrolls to a section by title type and selects that tab 400 ms later if the scroll
     * listener has not already done so. Types map as 3 course info, 7 evaluation, 6 message, 2
     * recommend, 5 summary, 4 outline; any other value only computes the offsets.
     */
    public void scrollToView(int index) {
        final int scrollHeight;

        // Header height in pixels, matching the banner and no-banner offsets used by the scroll
        // listener.
        if (mCourseDetailEntity.hasDetailBanner())
            scrollHeight = SizeUtils.Dp2Px(mContext, 88);
        else
            scrollHeight = SizeUtils.Dp2Px(mContext, 44);

        // scrollHeight is in pixels and 20 is raw pixels. At density 3 with a banner, 264 − 20 =
        // 244 px stays above the section's top.
        final int marginTop = scrollHeight - 20;
        if (handler == null) {
            handler = new Handler();
        }
        // getTop is relative to the scroll content, so it is only meaningful after layout;
        // fillData delays its own call until the first global layout.
        if (index == 3) {
            if (vCourseInfoMain != null) {
                sclMain.smoothScrollTo(0, vCourseInfoMain.getTop() - marginTop);
                // The delayed check avoids reselecting a tab that the scroll listener has already
                // set during the smooth scroll.
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (mDetailActivity.getCurrentTitleType() != 3) {
                            mDetailActivity.initTitleType(3, true);
                        }
                    }
                }, 400);
            }
            buryClickCourseTab();
        } else if (index == 7) {
            if (rlEvaluationMain != null) {
                sclMain.smoothScrollTo(0, rlEvaluationMain.getTop() - marginTop);
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (mDetailActivity.getCurrentTitleType() != 7) {
                            mDetailActivity.initTitleType(7, true);
                        }
                    }
                }, 400);
            }
        } else if (index == 6) {
            if (flMessageMain != null) {
                sclMain.smoothScrollTo(0, flMessageMain.getTop() - marginTop);
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (mDetailActivity.getCurrentTitleType() != 6) {
                            mDetailActivity.initTitleType(6, true);
                        }
                    }
                }, 400);
            }
        } else if (index == 2) {
            if (rlRecommendCourseContainer != null) {
                sclMain.smoothScrollTo(0, rlRecommendCourseContainer.getTop() - marginTop);
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (mDetailActivity.getCurrentTitleType() != 2) {
                            mDetailActivity.initTitleType(2, true);
                        }
                    }
                }, 400);
                // Only the recommend target sends its tab event after a non-null check; the course
                // tab event is sent even without a view.
                buryClickTeacherTab();
            }
        } else if (index == 5) {
            if (llSummaryMain != null) {
                sclMain.smoothScrollTo(0, llSummaryMain.getTop() - marginTop);
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // Unlike the other targets, the summary tab is set even when it is already
                        // the current title.
                        mDetailActivity.initTitleType(5, true);
                    }
                }, 400);
            }
        } else if (index == 4) {
            // The outline tab event is sent before the null check, so it is sent even when no
            // scroll happens.
            buryClickOutlineTab();
            if (rlTheOutlineMain != null) {
                sclMain.smoothScrollTo(0, rlTheOutlineMain.getTop() - marginTop);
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
     * Renders every section from mCourseDetailEntity. setCourseBanner sets mCourseName before
     * createVideo reads it, and setPrice runs setPricePay before setGroupon, which can then hide
     * the sign-up button it just styled.
     */
    private void fillData() {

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
        // The extra info and coupon views take the whole entity and render themselves.
        additionalItemView.setCourseDetailEntity(mCourseDetailEntity);
        couponItemView.onBind(mCourseDetailEntity);
        setPrice();
        showCartAndMessage();
        showOperationTools();
        // The layout listener removes itself on its first call, so it runs once per fillData. With
        // destination 1 it scrolls to the outline (type 4) 50 ms after layout, when section tops
        // are known.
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

    }

    /**
     * 购物车和留言板渲染
     */
    private void showCartAndMessage() {
        // Renders the cart button and the message board; returns early with no entity.
        if (mCourseDetailEntity == null) {
            return;
        }
        //购物车
        if (1 == mCourseDetailEntity.getShowCartButton()) {
            // The cart button shows only when getShowCartButton() is 1. Empty button text falls
            // back to the default label.
            llAddCartBtnLayout.setVisibility(View.VISIBLE);
            String cartButtonText = mCourseDetailEntity.getCartButtonText();
            if (TextUtils.isEmpty(cartButtonText)) {
                cartButtonText = "加入购物车";
            }
            tvAddCartBtn.setText(cartButtonText);
            //加入购物车提示语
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
        if (1 == mCourseDetailEntity.getIsMessageBoard()) {
            // The message board exposure event is sent whenever the board is enabled, before the
            // child fragment is even resolved.
            XrsBury.showBury(getResources().getString(R.string.course_show_02_03_036), mCourseDetailEntity.getCourseID(), getBizType(), "");
            flMessageMain.setVisibility(View.VISIBLE);
            // The fragment comes from another module. When it is null the container is still
            // shown, but stays empty.
            Fragment messageFragment = OtherModuleEnter.getSelectMessageFragment(mCourseDetailEntity.getCourseID(), getBizType());
            if (messageFragment != null) {
                FragmentManager fm = getChildFragmentManager();
                FragmentTransaction ft = fm.beginTransaction();
                // replace with the tag "message" means a re-render swaps the board fragment
                // instead of stacking a second one.
                ft.replace(R.id.fl_xesmall_detail_liuyanban, messageFragment, "message");
                ft.commit();
            }
        } else {
            flMessageMain.setVisibility(View.GONE);
        }
    }

    /**
     * 没有开课权益渲染
     */
    private void setNoSignRight() {
        // Returns early if the views are not bound yet. Otherwise the whole row depends on the
        // status having tips text.
        if (null == tvNoSignRightTip) {
            return;
        }
        CourseDetailEntity.SaleStatusEntity saleStatusEntity = mCourseDetailEntity.getSaleStatusEntity();
        if (null != saleStatusEntity && !TextUtils.isEmpty(saleStatusEntity.getTips())) {
            String nosignTips = saleStatusEntity.getTips();
            tvNoSignRightTip.setText(nosignTips);
            if (!TextUtils.isEmpty(saleStatusEntity.getTipBtnContent())) {
                // The button label gets " >" appended, so content "X" shows as "X >".
                tvNoSignSelectCourse.setText(saleStatusEntity.getTipBtnContent() + " >");
                tvNoSignSelectCourse.setVisibility(View.VISIBLE);
            } else {
                tvNoSignSelectCourse.setVisibility(View.GONE);
            }
            tvNoSignRightTip.setVisibility(View.VISIBLE);
            llNoSignRightLayout.setVisibility(View.VISIBLE);
        } else {
            tvNoSignRightTip.setVisibility(View.GONE);
            llNoSignRightLayout.setVisibility(View.GONE);
        }
    }

    /**
     * 课程详情运营工具渲染
     */
    private void showOperationTools() {
        // Shows the operations list and attaches an adapter with the entity when operation entries
        // exist.
        if (mCourseDetailEntity == null) {
            return;
        }
        rlCourseDetailsTools.setVisibility(View.VISIBLE);
        List<OperationMatrixEntity> operateLocation = mCourseDetailEntity.getOperateLocation();
        if (operateLocation == null || operateLocation.size() == 0) {
            return;
        }
        CourseDetailsOperationAdapter mCourseDetailsOperationAdapter = new CourseDetailsOperationAdapter(mContext, operateLocation);
        mCourseDetailsOperationAdapter.setmCourseDetailEntity(mCourseDetailEntity);
        rlCourseDetailsTools.setAdapter(mCourseDetailsOperationAdapter);
    }

    /**
     * Turns banner entries into pager pages. One entry gives one video or image page. With several
     * entries and any video, only the first video is used: with images, the first image becomes
     * that video's background and the other images follow as pages; with videos only, every video
     * gets a page. With no videos, every image gets a page.
     */
    private void setCourseBanner() {
        ivBannerIndicator.setVisibility(View.GONE);
        tvBannerIndicator.setVisibility(View.GONE);
        // The course name must be set here, before any createVideo call below reads it.
        mCourseName = mCourseDetailEntity.getCourseName();
        final List<CourseDetailBannerEntity> courseDetailBannerEntities = mCourseDetailEntity.getCourseDetailBannerEntities();
        if (courseDetailBannerEntities == null || courseDetailBannerEntities.isEmpty()) {
            // With no banners the frame is hidden and bannerBasePagers is not rebuilt.
            vBannerMain.setVisibility(View.GONE);
            return;
        }
        vBannerMain.setVisibility(View.VISIBLE);
        bannerBasePagers = new ArrayList<>();
        final int realBannerSize = courseDetailBannerEntities.size();
        CourseDetailBannerEntity bannerEntity;
        List<CourseDetailBannerEntity> videoList = new ArrayList<>();
        List<CourseDetailBannerEntity> imageList = new ArrayList<>();
        for (int i = 0; i < realBannerSize; i++) {
            bannerEntity = courseDetailBannerEntities.get(i);
            // Every banner entity is stamped with the groupon id, course id, course type, live
            // flag and category, so its pager can report analytics on its own.
            bannerEntity.setGroupId(String.valueOf(getGrouponId()));
            bannerEntity.setCourseId(mCourseDetailEntity.getCourseID());
            bannerEntity.setGroupon(getIsGroupon());
            bannerEntity.setCourseType(getBizType());
            bannerEntity.setIsLive(getIsLive());
            bannerEntity.setBackgroundUrl(mCourseDetailEntity.getBackgroundUrl());
            bannerEntity.setCategory("" + mCourseDetailEntity.getCourseType());

            if(bannerEntity.isVideo()){
                videoList.add(bannerEntity);
            } else {
                imageList.add(bannerEntity);
            }
        }

        BasePager basePager = null;
        // Exactly one entry: only one of the two lists can be non-empty, so exactly one page is
        // added.
        if (realBannerSize == 1) {
            // 图和视频只有一个的情况
            if(videoList.size() > 0){
                if(firstBannerVideoPos < 0){firstBannerVideoPos = 0;}
                createVideo(videoList.get(0));
                basePager = video3Pager;
            }
            if(imageList.size() > 0){
                if(firstBannerImagePos < 0){firstBannerImagePos = 0;}
                basePager = new CourseDetailBannerImagePager(mActivity, imageList.get(0));
            }
            bannerBasePagers.add(basePager);

        } else if(videoList.size() > 0){
            // 有视频的情况，只取第一个视频
            bannerEntity = videoList.get(0);
            // Example: [video A, video B, img1, img2, img3] gives pages A (with img1 as
            // background), img2 and img3, so three pages in all. B gets no page, and
            // firstBannerImagePos becomes 1.
            if(imageList.size() > 0){
                // 第一张图作为视频的背景，其余图片单独轮播
               for(int i=0; i<imageList.size(); i++){
                   CourseDetailBannerEntity entity = imageList.get(i);
                   if(i == 0){
                       // The first image's URL only becomes the video background and is not added
                       // as a page of its own.
                       bannerEntity.setBackground(entity.getUrl());
                       if(firstBannerVideoPos < 0){
                           firstBannerVideoPos = 0;
                       }
                       createVideo(bannerEntity);
                       basePager = video3Pager;
                   }  else {
                       // Here i is the image index, and it matches the page index because the
                       // video occupies page 0.
                       if(firstBannerImagePos < 0) {firstBannerImagePos = i;}
                       basePager = new CourseDetailBannerImagePager(mActivity, entity);
                   }
                   bannerBasePagers.add(basePager);
               }

            } else {
                // 有多个视频的情况
                for(int i=0; i<videoList.size(); i++){
                    // Each video gets its own pager. createVideo replaces video3Pager on every
                    // call, so after the loop it refers to the last video.
                    if(firstBannerVideoPos < 0){firstBannerVideoPos = 0;}
                    createVideo(videoList.get(i));
                    bannerBasePagers.add(video3Pager);
                }
            }
        } else if(imageList.size() > 0){
            // 只有多张图的情况
            for(int i=0; i<imageList.size(); i++) {
                CourseDetailBannerEntity entity = imageList.get(i);
                // Image-only banners start at page 0, so the first iteration sets the position to
                // 0.
                if(firstBannerImagePos < 0) {firstBannerImagePos = i;}
                CourseDetailBannerImagePager imagePager = new CourseDetailBannerImagePager(mActivity, entity);
                bannerBasePagers.add(imagePager);
            }
        }

        final int size = bannerBasePagers.size();

        // The indicator count follows the pages actually built, not the raw number of entries.
        ivBannerIndicator.setIndicatorCount(size);

        BasePagerAdapter pagerAdapter = new BasePagerAdapter(bannerBasePagers);
        bvpViewPager.setAdapter(pagerAdapter);
        // An offscreen limit equal to the page count keeps every page alive, so video pages are
        // never torn down while swiping.
        bvpViewPager.setOffscreenPageLimit(size);
        // Clearing first keeps re-renders from stacking page listeners.
        bvpViewPager.clearOnPageChangeListeners();
        bvpViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                // The outgoing page index is kept so it can receive the not-visible state.
                int lastBannerPagerPos = curBannerPagerPos;
                curBannerPagerPos = position;
                ivBannerIndicator.setCurrentIndicator(curBannerPagerPos);
                tvBannerIndicator.setVisibility(View.VISIBLE);
                tvBannerIndicator.setText((curBannerPagerPos + 1) + "/" + size);

                // The raw entity list is indexed by page position with a bounds check, because it
                // can differ in length from the pager list.
                if(courseDetailBannerEntities.size() > position && position >= 0) {
                    CourseDetailBannerEntity bannerEntity = courseDetailBannerEntities.get(position);
                    buryShowGrouponVideoBanner(bannerEntity);
                }
                // 1：当前页可见，前一页不可见
                handleBannerLifecycle(position, lastBannerPagerPos, 1);


            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });

        // Reset without an onPageSelected call, so no lifecycle state is sent here; onResume later
        // sends state 1 to this index.
        curBannerPagerPos = 0;

        if (size > 1) {
            tvBannerIndicator.setVisibility(View.VISIBLE);
            tvBannerIndicator.setText((curBannerPagerPos + 1) + "/" + size);
        } else {
            tvBannerIndicator.setVisibility(View.GONE);
        }
        buryShowBanner();
        // get(0) is safe here because an empty list returned earlier.
        buryShowGrouponVideoBanner(courseDetailBannerEntities.get(0));
    }

    /**
     * Builds a video banner pager wired to processInterface, attaches a share entity built from
     * the course, and stores the pager in video3Pager.
     */
    private void createVideo(CourseDetailBannerEntity bannerEntity) {
        CourseDetailBannerVideo3Pager courseDetailBannerPager;
        courseDetailBannerPager = new CourseDetailBannerVideo3Pager(mActivity, bannerEntity, processInterface, mCourseName);

        ShareEntity shareEntity = new ShareEntity();
        shareEntity.setTitle(mCourseDetailEntity.getCourseName());
        if (TextUtils.isEmpty(mCourseDetailEntity.getShareUrl())) {
            // A fixed default URL is used when the entity has no share URL.
            shareEntity.setUrl("https://touch.evrirex.com");
        } else {
            shareEntity.setUrl(mCourseDetailEntity.getShareUrl());
        }
        CourseMallEntity.PromotionEntity promotionEntity = mCourseDetailEntity.getPromotionEntity();
        if (promotionEntity != null && promotionEntity.isGroupOn()) {
            // The groupon share scene is set only for groupon promotions; otherwise the
            // ShareEntity default stays.
            shareEntity.setShareScene(29);
        }
        shareEntity.setDescription("在线学习更有效");
        shareEntity.setTip("课程分享");
        shareEntity.setShareType(1);
        shareEntity.setAgentKey("courseDetailVideo");
        shareEntity.setBusinessId(4);
        courseDetailBannerPager.setShareEntity(shareEntity);
        video3Pager = courseDetailBannerPager;
    }

    /**
     * State 3 goes to every page that implements IBasePagerLifeCycle; onDestroy uses this.
     * Otherwise `current` gets pagerState, and `nextCurrent` gets it too, except that state 1
     * becomes 2. Example: a swipe from page 0 to page 2 calls (2, 0, 1), so page 2 gets 1 and page
     * 0 gets 2. Out-of-range indexes such as −1 are skipped.
     */
    private void handleBannerLifecycle(int current, int nextCurrent, int pagerState) {
        LOGGER.d("CourseDetailBannerVideo current:" + current);
        if (bannerBasePagers != null) {
            // 3：分发给所有页
            if (pagerState == 3) {
                // Pages that do not implement the interface get nothing.
                for (int i = 0, size = bannerBasePagers.size(); i < size; i++) {
                    BasePager basePager = bannerBasePagers.get(i);
                    if (basePager instanceof IBasePagerLifeCycle) {
                        ((IBasePagerLifeCycle) basePager).dispatchPagerState(pagerState);
                    }
                }
            } else {
                int size = bannerBasePagers.size();
                if (current >= 0 && current < size) {
                    BasePager basePager = bannerBasePagers.get(current);
                    if (basePager instanceof IBasePagerLifeCycle) {
                        ((IBasePagerLifeCycle) basePager).dispatchPagerState(pagerState);
                    }
                }
                if (nextCurrent >= 0 && nextCurrent < size) {
                    BasePager basePager = bannerBasePagers.get(nextCurrent);
                    if (basePager instanceof IBasePagerLifeCycle) {
                        // 当前页为 1 时，另一页为 2
                        if (pagerState == 1) {
                            // Only the local copy changes, and only after `current` has already
                            // received the original state.
                            pagerState = 2;
                        }
                        ((IBasePagerLifeCycle) basePager).dispatchPagerState(pagerState);
                    }
                }
            }
        }
    }

    /**
     * Builds the pre-sale process block first, then the groupon process block with its countdown
     * and process image.
     */
    private void setProcessInfo() {
        setProcessMain();

        if (mCourseDetailEntity.isShowGrouponProcess()) {
            vGrouponProcessMain.setVisibility(View.VISIBLE);

            try {
                // A time that cannot be parsed goes to the catch block, which shows the
                // description with no countdown.
                Date endTimeDate = DateUtil.parse(mCourseDetailEntity.getGrouponEndTime());
                Date currentTimeDate = TimeUtils.getDate();

                // Remaining milliseconds until the groupon ends, measured against TimeUtils'
                // current date.
                long ms = endTimeDate.getTime() - currentTimeDate.getTime();

                // Any earlier timer is cancelled, so a re-render never runs two countdowns on the
                // same text.
                if (safeTimer != null) {
                    safeTimer.cancel();
                }

                // A groupon that has already ended hides the time text but keeps the block shown.
                if (ms <= 0) {
                    tvGrouponProcessTime.setVisibility(View.GONE);
                } else {
                    tvGrouponProcessTime.setVisibility(View.VISIBLE);
                    // Counts down the remaining time, with a callback every 1000 ms.
                    safeTimer = new SafeTimer(ms, 1000);
                    safeTimer.setCallback(new SafeTimer.Callback() {
                        @Override
                        public void onDate(long day, long hour, long minute, long second) {
                            if (tvGrouponProcessTime != null) {
                                StringBuilder stringBuilder = new StringBuilder();

                                String processDesc = mCourseDetailEntity.getGrouponDesc();
                                if (!TextUtils.isEmpty(processDesc)) {
                                    stringBuilder.append(processDesc);
                                }

                                // The text is the description followed by the parts. Example: day
                                // 1, hour 2, minute 3, second 4 gives "…1天2时3分4秒". With day 0 the
                                // day part is left out, as in "2时3分4秒".
                                if (day > 0) {
                                    stringBuilder.append(String.format("%d天", day));
                                }

                                stringBuilder.append(String.format("%d时%d分%d秒",
                                        hour, minute, second));

                                tvGrouponProcessTime.setText(stringBuilder.toString());
                            }
                        }

                        @Override
                        public void onTick(long l) {

                        }

                        @Override
                        public void onFinish() {
                            // At the end of the countdown the whole groupon process block is
                            // hidden.
                            if (vGrouponProcessMain != null) {
                                vGrouponProcessMain.setVisibility(View.GONE);
                            }
                        }
                    });
                    safeTimer.start();
                }
            } catch (ParseException e) {
                e.printStackTrace();
                // Without a usable end time, only the description is shown, or empty text when
                // there is none.
                tvGrouponProcessTime.setVisibility(View.VISIBLE);
                tvGrouponProcessTime.setText(mCourseDetailEntity != null
                        && !TextUtils.isEmpty(mCourseDetailEntity.getGrouponDesc())
                        ? mCourseDetailEntity.getGrouponDesc() : "");
            }

            // The process image is loaded for every groupon course. If it fails, the whole block
            // is hidden, even when the countdown is running.
            ImageLoader.with(mContext)
                    .load(mCourseDetailEntity.getGrouponProcess())
                    .into(ivGrouponProcessContent, new SingleConfig.BitmapListener() {
                        @Override
                        public void onSuccess(Drawable drawable) {
                        }

                        @Override
                        public void onFail() {
                            if (vGrouponProcessMain != null) {
                                vGrouponProcessMain.setVisibility(View.GONE);
                            }
                        }
                    });
        } else {
            vGrouponProcessMain.setVisibility(View.GONE);
        }
    }

    /**
     * Inflates the stub once, puts a WebView built in code into its holder, wires the rules
     * button, then loads the first process entry's content.
     */
    private void setProcessMain() {
        if (mCourseDetailEntity.getProcessInfoEntities() == null
                || mCourseDetailEntity.getProcessInfoEntities().isEmpty()) {
            // With no process entries, a block that was built earlier is hidden. A stub that was
            // never inflated stays untouched.
            if (vProcessMain != null) {
                vProcessMain.setVisibility(View.GONE);
            }

            return;
        }

        if (vProcessMain == null && stubProcessMain != null) {
            // If the stub was already inflated outside this path, nothing is built and the method
            // returns.
            if (stubProcessMain.getParent() == null) {
                return;
            }

            vProcessMain = (RelativeLayout) stubProcessMain.inflate();

            FrameLayout flWebViewHolder = (FrameLayout) vProcessMain.findViewById(R.id.fl_xesmall_detail_courseinfo_process_content_holder);
            // getWebView can return null when construction throws; the null check below then skips
            // the rest.
            wvProcessContent = getWebView();
            addWebViewToParent(flWebViewHolder, wvProcessContent);

            tvProcessAction = (TextView) vProcessMain.findViewById(R.id.tv_xesmall_detail_courseinfo_process_action);
        }

        // The listener is set again on every call. It opens the first process entry's URL in a
        // pop-up WebView and registers it in mLstPager.
        tvProcessAction.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View view) {
                if (mCourseDetailEntity.getProcessInfoEntities() != null && mCourseDetailEntity.getProcessInfoEntities().size() > 0) {
                    CourseDetailEntity.ProcessInfoEntity entity = mCourseDetailEntity.getProcessInfoEntities().get(0);
                    CourseDetailBlurWebViewPager pager = new CourseDetailBlurWebViewPager(mActivity, entity.getUrl());
                    pager.setCourseTitle("预售规则");
                    pager.show(view);
                    mLstPager.add(pager);
                    //预售规则弹层曝光
                    buryShowGrouponProcess();
                }

                UmsAgentManager.umsAgentCustomerBusiness(mActivity, getResources().getString(R.string.xesmall_1003025), mCourseDetailEntity.getCourseID());
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
            }
        });

        if (vProcessMain == null || wvProcessContent == null) {
            return;
        }

        vProcessMain.setVisibility(View.VISIBLE);

        // The first entry's content is loaded as a URL, while its url field is only used by the
        // rules pop-up.
        CourseDetailEntity.ProcessInfoEntity entity = mCourseDetailEntity.getProcessInfoEntities().get(0);
        // Clients and settings are applied again each time, so the WebView gets fresh client
        // instances on every render.
        initWebView(wvProcessContent);
        wvProcessContent.loadUrl(entity.getContent());
        //拼团规则曝光
        BuryUtil.show(R.string.course_show_10_03_030,mCourseDetailEntity.getCourseID(),getPromotionId(),getBizType());
    }

    /**
     * The audition entry shows only when hasAudition() is true and the list is non-empty; the
     * cover is preloaded first.
     */
    private void setAudition() {
        if (mCourseDetailEntity.hasAudition()) {
            List<CourseDetailAuditionEntity> auditionEntities = mCourseDetailEntity.getCourseAuditionEntities();
            if (auditionEntities == null || auditionEntities.size() == 0) {
                vAuditionMain.setVisibility(View.GONE);
                return;
            }

            initAuditionImg(auditionEntities);
            vAuditionMain.setVisibility(View.VISIBLE);
            //课程试听弹层曝光
            buryShowAuditionVideo();
        } else {
            vAuditionMain.setVisibility(View.GONE);
        }
    }

    /**
     * Only the first entry's cover is loaded, as a bitmap. The result is kept as a flag, so
     * playAudition passes the cover URL only after a successful load. An empty list would fail on
     * get(0); setAudition rules that out.
     */
    private void initAuditionImg(List<CourseDetailAuditionEntity> cd) {
        if (cd.get(0) == null)
            return;

        ImageLoader.with(getContext()).load(cd.get(0).getImgUrl())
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
     * Without a summary the whole block, including its three sub-sections, is hidden, and those
     * sub-sections are not rendered.
     */
    private void setSummary() {
        if (!mCourseDetailEntity.hasSummary()) {
            llSummaryMain.setVisibility(View.GONE);
            return;
        }

        llSummaryMain.setVisibility(View.VISIBLE);
        //课程介绍底部曝光
        buryShowSummary();

        if (!TextUtils.isEmpty(mCourseDetailEntity.getAuditionUrl())) {
            llCourseDescriptionAudition.setVisibility(View.VISIBLE);
            buryShowAudition();

            // Replaced on every render. It rechecks the URL when tapped, because the entity may
            // have changed since.
            imgbtnAudition.setOnClickListener(new View.OnClickListener() {
                @Override
                @SensorsDataInstrumented
                public void onClick(View view) {

                    if (TextUtils.isEmpty(mCourseDetailEntity.getAuditionUrl())) {
                        XESToastUtils.showToast(mContext, "老师还未录制试听课程哦！");
                        SensorsDataAutoTrackHelper.trackViewOnClick(view);
                        return;
                    }

                    UmsAgentManager.umsAgentCustomerBusiness(mContext, getResources().getString(R.string.xesmall_1003009), mCourseDetailEntity.getCourseID());
                    //点击试听
                    AppAloneVideoActivity.openAppAloneVideoActivity(mContext, mCourseDetailEntity.getAuditionUrl(), true);
                    SensorsDataAutoTrackHelper.trackViewOnClick(view);
                }
            });
        } else {
            llCourseDescriptionAudition.setVisibility(View.GONE);
        }

        // These three sub-sections only render while the summary is shown.
        setCourseGeneral();
        setOutline();
        setForeignVideoInfo();
    }

    /**
     * Inflates the description stub once and puts a WebView built in code into its holder, then
     * loads the description.
     */
    private void setCourseGeneral() {
        String url = mCourseDetailEntity.getCourseWebDetailUrl();
        if (TextUtils.isEmpty(url)) {
            // An empty URL hides a block built earlier; a never-inflated stub stays as it is.
            if (llCourseGeneral != null) {
                llCourseGeneral.setVisibility(View.GONE);
            }

            return;
        }

        if (llCourseGeneral == null && stubCourseGeneral != null) {
            if (stubCourseGeneral.getParent() == null) {
                return;
            }

            llCourseGeneral = (LinearLayout) stubCourseGeneral.inflate();

            FrameLayout flWebViewHolder = (FrameLayout) llCourseGeneral.findViewById(R.id.fl_xesmall_detail_description_holder);
            wvCourseDescription = getWebView();
            addWebViewToParent(flWebViewHolder, wvCourseDescription);
        }

        if (llCourseGeneral == null || wvCourseDescription == null) {
            return;
        }

        llCourseGeneral.setVisibility(View.VISIBLE);
        // A value starting with "http" is loaded as a page. Any other value is treated as inline
        // HTML: it is loaded as a URL and then as HTML text with an empty base URL, and the second
        // load takes over.
        if (url.startsWith("http")) {
            wvCourseDescription.loadUrl(url);
        } else {
            wvCourseDescription.loadUrl(url);
            wvCourseDescription.loadDataWithBaseURL("", url, "text/html", "UTF-8", "");
        }
    }

    /**
     * Builds the outline WebView directly inside the inflated stub and loads the timetable URL.
     */
    private void setOutline() {
        String url = mCourseDetailEntity.getCourseTimeTableUrl();
        if (TextUtils.isEmpty(url)) {
            if (llOutline != null) {
                llOutline.setVisibility(View.GONE);
            }
            return;
        }

        if (llOutline == null && stubOutline != null) {
            if (stubOutline.getParent() == null) {
                return;
            }

            llOutline = (LinearLayout) stubOutline.inflate();

            webViewOutLine = getWebView();
            // addWebViewToParent clears the inflated layout first, so the WebView becomes its only
            // child.
            addWebViewToParent(llOutline, webViewOutLine);
        }

        if (llOutline == null || webViewOutLine == null) {
            return;
        }

        llOutline.setVisibility(View.VISIBLE);
        initWebView(webViewOutLine);
        webViewOutLine.loadUrl(url);
    }

    /**
     * Shared setup for every page WebView: the link-blocking client, the blank-poster chrome
     * client, no zoom and JavaScript on. A null WebView is ignored.
     */
    private void initWebView(WebView webView) {
        if (webView == null) {
            return;
        }

        webView.setWebViewClient(new CourseDetailWebViewClient());
        webView.setWebChromeClient(new CourseDetailChromeClient());
        WebSettings webSettings = webView.getSettings();
        webSettings.setSupportZoom(false);
        webSettings.setJavaScriptEnabled(true);

        // These three interface names are removed so pages cannot call them, in case the platform
        // has registered them.
        webView.removeJavascriptInterface("searchBoxJavaBridge_");
        webView.removeJavascriptInterface("accessibility");
        webView.removeJavascriptInterface("accessibilityTraversal");
    }

    /**
     * Client shared by the page WebViews. Load errors are ignored, and a renderer crash is
     * reported instead of taking the app down.
     */
    public static class CourseDetailWebViewClient extends WebViewClient {
        @Override
        public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {

        }


        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            // Returning true for every URL means the WebView never follows a navigation itself,
            // and nothing else opens it, so links inside these pages do nothing.
            return true;
        }

        @Override
        public boolean onRenderProcessGone(WebView view, RenderProcessGoneDetail detail) {
            // A report is sent when the SDK is below O or the renderer crashed. Returning true
            // tells the system the app handled the loss, so the app process is not killed.
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O || (detail != null && detail.didCrash())) {
                XrsCrashReport.postCatchedException(new Throwable("Handle CourseDetailFragment WebView init crash."));
            }

            return true;
        }
    }

    /**
     * Replaces the default video poster of a page's <video> element with a blank 1×1 bitmap.
     */
    public static class CourseDetailChromeClient extends WebChromeClient {
        @Override
        @Nullable
        public Bitmap getDefaultVideoPoster() {
            Bitmap bmp = Bitmap.createBitmap(1, 1, Bitmap.Config.ARGB_8888);
            return bmp;
        }
    }


    /**
     * Renders the outline pager in mode 1 with the outline click listener. removeAllViews keeps a
     * re-render from adding a second copy.
     */
    private void setCourseOutline() {
        if (mCourseDetailEntity.hasOutlineChapter()) {
            CourseDetailMallPager pager = new CourseDetailMallPager(mActivity, mCourseDetailEntity,
                    1, onOutlineClickListener);
            rlTheOutlineMain.removeAllViews();
            rlTheOutlineMain.addView(pager.getRootView());
            rlTheOutlineMain.setVisibility(View.VISIBLE);
        } else {
            rlTheOutlineMain.setVisibility(View.GONE);
        }
    }

    /**
     * Renders the evaluation pager at full width and wrapped height. The exposure event carries
     * the evaluation entity's teacher ids when that entity is present.
     */
    private void setEvaluation() {
        if (mCourseDetailEntity.hasEvaluation()) {
            CourseDetailEvaluationPager pager = new CourseDetailEvaluationPager(mActivity, mCourseDetailEntity);
            rlEvaluationMain.removeAllViews();
            ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            rlEvaluationMain.addView(pager.getRootView(), layoutParams);
            rlEvaluationMain.setVisibility(View.VISIBLE);
            //课程评价区域曝光
            if (mCourseDetailEntity.getCourseDetailEvaluationEntity() != null) {
                buryShowEvaluation(mCourseDetailEntity.getCourseDetailEvaluationEntity().getTeacherIds());
            }
        } else {
            rlEvaluationMain.setVisibility(View.GONE);
        }
    }

    /**
     * Sets the bottom bar: current and original price, pre-sale line, course number, sign-up
     * button style and the signed-up count.
     */
    private void setPricePay() {
        CourseDetailEntity.PriceEntity priceEntity = mCourseDetailEntity.getPriceEntity();
        CourseDetailEntity.SaleStatusEntity statusEntity = mCourseDetailEntity.getSaleStatusEntity();
        CourseMallEntity.PromotionEntity promotionEntity = mCourseDetailEntity.getPromotionEntity();

        if (priceEntity != null) {
            int resale = priceEntity.getResale();
            int originalPrice = priceEntity.getOriginalPrice();

            // The currency sign, the first character, is drawn at 0.7 size. For example, resale
            // 1999 shows "¥1999" with a smaller "¥".
            SpannableString ssCurrentPrice = new SpannableString("¥" + resale);
            ssCurrentPrice.setSpan(new RelativeSizeSpan(0.7f), 0, 1,
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

            tvCurrentPrice.setText(ssCurrentPrice);

            // The original price is struck through and shown only when it is higher than the
            // resale price. For example, 1999 against 2999 shows both.
            if (resale < originalPrice) {
                SpannableString ssOriginalPrice = new SpannableString("¥" + priceEntity.getOriginalPrice());
                ssOriginalPrice.setSpan(new StrikethroughSpan(), 0, ssOriginalPrice.length(),
                        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

                tvOriginPrice.setVisibility(View.VISIBLE);
                tvOriginPrice.setText(ssOriginalPrice);
            } else {
                tvOriginPrice.setVisibility(View.GONE);
            }
        }

        if (statusEntity != null) {
            if (statusEntity.isUnable()) {
                tvPreSalePrice.setVisibility(View.GONE);
            } else if (statusEntity.isPreSaleEarnest() && promotionEntity != null && promotionEntity.isPreSale()) {
                StringBuilder stringBuilder = new StringBuilder();

                String statusDesc = statusEntity.getStatusDesc();
                if (!TextUtils.isEmpty(statusDesc)) {
                    stringBuilder.append(statusDesc);
                }

                // A deposit above zero adds "¥" and the amount after the status text. For example,
                // deposit 100 appends "¥100", and 0 appends nothing.
                int deposit = promotionEntity.getDeposit();
                if (deposit > 0) {
                    stringBuilder.append("¥");
                    stringBuilder.append(String.valueOf(deposit));
                }

                tvPreSalePrice.setVisibility(View.VISIBLE);
                tvPreSalePrice.setText(stringBuilder);
            } else {
                tvPreSalePrice.setVisibility(View.GONE);
            }
        }

        // Example: dead time "A" and number text "B" give "A·B". Either one alone is shown without
        // the dot, and when both are empty the view is hidden.
        StringBuilder courseNumberStringBuilder = new StringBuilder();

        if (!TextUtils.isEmpty(mCourseDetailEntity.getDeadTime())) {
            courseNumberStringBuilder.append(mCourseDetailEntity.getDeadTime());
        }

        String numDesc = mCourseDetailEntity.getNumDesc();
        if (!TextUtils.isEmpty(numDesc)) {
            if (!TextUtils.isEmpty(courseNumberStringBuilder)) {
                courseNumberStringBuilder.append("·");
            }

            courseNumberStringBuilder.append(numDesc);
        }

        if (TextUtils.isEmpty(courseNumberStringBuilder)) {
            tvCourseNumber.setVisibility(View.GONE);
        } else {
            tvCourseNumber.setVisibility(View.VISIBLE);
            tvCourseNumber.setText(courseNumberStringBuilder);
        }

        if (statusEntity != null) {
            if (statusEntity.isUnable()) {
                // An unable status disables the button, greys its background and text, shows the
                // status text and hides the price.
                vSignupAction.setEnabled(false);
                vSignupAction.setBackgroundResource(R.drawable.shape_corners_20_solid_f9f9fc);
                tvSignupTip.setTextColor(getResources().getColor(R.color.COLOR_999999));
                tvSignupTip.setText(statusEntity.getStatusDesc());

                tvSignupPrice.setVisibility(View.GONE);
            } else {
                vSignupAction.setEnabled(true);

                // Pre-sale earnest with a pre-sale promotion: active style with white text, and
                // the deposit shown when it is above zero.
                if (statusEntity.isPreSaleEarnest() && promotionEntity != null && promotionEntity.isPreSale()) {
                    vSignupAction.setBackgroundResource(R.drawable.shape_corners_20_solid_eb002a);
                    tvSignupTip.setTextColor(getResources().getColor(R.color.COLOR_FFFFFF));
                    tvSignupPrice.setTextColor(getResources().getColor(R.color.COLOR_FFFFFF));

                    tvSignupTip.setText(statusEntity.getStatusDesc());

                    int deposit = promotionEntity.getDeposit();
                    if (deposit > 0) {
                        tvSignupPrice.setText("¥" + deposit);
                        tvSignupPrice.setVisibility(View.VISIBLE);
                    } else {
                        tvSignupPrice.setVisibility(View.GONE);
                    }
                } else {
                    // Any other sellable status: active style, status text, no price.
                    vSignupAction.setBackgroundResource(R.drawable.shape_corners_20_solid_eb002a);
                    tvSignupTip.setTextColor(getResources().getColor(R.color.COLOR_FFFFFF));
                    tvSignupTip.setText(statusEntity.getStatusDesc());

                    tvSignupPrice.setVisibility(View.GONE);
                }
            }
        }

        if (!TextUtils.isEmpty(mCourseDetailEntity.getSaleCount())) {
            // The count text is used as given, followed by the signed-up suffix.
            tvPersonCount.setText(mCourseDetailEntity.getSaleCount() + "人已报名");
            tvPersonCount.setVisibility(View.VISIBLE);
        } else {
            tvPersonCount.setVisibility(View.GONE);
        }
    }


    /** 教师团队 */
    private void setCourseTeacherInfo() {
        // Shows the main teachers in a horizontal list, then the foreign teacher tip and schedule
        // image. The whole block is hidden when there is no main teacher.
        List<CourseMallTeacherEntity> lstChairTeacher = mCourseDetailEntity.getLstMainTeacher();
        if (lstChairTeacher == null || lstChairTeacher.isEmpty()) {
            llTeacherTitleMain.setVisibility(View.GONE);
        } else {
            buryShowTeacher();
            llTeacherTitleMain.setVisibility(View.VISIBLE);
            LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mContext);
            linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
            rvTeacherInfos.setLayoutManager(linearLayoutManager);
            RCommonAdapter<CourseMallTeacherEntity> teacherAdapter = new RCommonAdapter<>(mContext, mCourseDetailEntity.getLstMainTeacher());
            CourseDetailTeacherListItem courseTeacherListItem = new CourseDetailTeacherListItem(mContext, mCourseDetailEntity);
            courseTeacherListItem.setOnTeacherClickListener(onTeacherClickListener);
            teacherAdapter.addItemViewDelegate(courseTeacherListItem);
            rvTeacherInfos.setAdapter(teacherAdapter);

            //外教安排tip标签
            String foreignSchedulingTips = mCourseDetailEntity.getForeignSchedulingTips();
            // Parts split on "#" alternate plain and highlighted. For example, "A#B#C#D" gives A
            // plain, B red, C plain, D red. A string with no "#" is shown plain.
            if(TextUtils.isEmpty(foreignSchedulingTips)){
                tvForeignScheduling.setVisibility(View.GONE);
            }else{
                tvForeignScheduling.setVisibility(View.VISIBLE);
                String[] split = foreignSchedulingTips.split("#");
                SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder();
                spannableStringBuilder.append(split[0]);
                if(split.length>1){
                    for(int i = 1;i<split.length;i++){
                        if(i%2==0){
                            spannableStringBuilder.append(split[i]);
                        }else {
                            SpannableString spanString = new SpannableString(split[i]);
                            int foregroundColor = getResources().getColor(R.color.COLOR_F13232);
                            ForegroundColorSpan foregroundColorSpan = new ForegroundColorSpan(foregroundColor);
                            spanString.setSpan(foregroundColorSpan, 0, spanString.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                            spannableStringBuilder.append(spanString);
                        }
                    }
                }
                tvForeignScheduling.setText(spannableStringBuilder);
            }
            // The schedule row appears only with a schedule image URL; the image starts collapsed
            // or expanded as its view already is.
            if (TextUtils.isEmpty(mCourseDetailEntity.getForeignSchedulingUrl())) {
                llForeignScheduling.setVisibility(View.GONE);
            } else {
                llForeignScheduling.setVisibility(View.VISIBLE);
                ImageLoader.with(mContext).load(mCourseDetailEntity.getForeignSchedulingUrl()).into(ivForeignScheduling);
            }
        }
    }

    /** 课程附加信息 */
    private void setCourseExtraInfo() {
        /** 活动 */
        List<CourseDetailEntity.ActivityEntity> activityEntities = mCourseDetailEntity.getActivityEntities();
        // Activity labels are hidden when the list is empty or the promotion notice flag is 1; in
        // that second case the discount row below shows instead.
        if (activityEntities == null || activityEntities.size() <= 0 || mCourseDetailEntity.getHavePromotionAdvanceNotice() == 1) {
            llActivityMain.setVisibility(View.GONE);
        } else {
            llActivityMain.setVisibility(View.VISIBLE);
            // Cleared first, because each label is appended.
            tvActivityInfo.setText("");
            int labelColor = getResources().getColor(R.color.COLOR_FE9B43);
            int backgroundColor = getResources().getColor(R.color.COLOR_1AFE9B43);
            // One DrawProperty is reused for every label. Each loop sets all the label fields
            // before createDrawable, so values do not carry over between labels.
            DrawUtil.DrawProperty drawProperty = DrawUtil.createDrawProperty();
            for (CourseDetailEntity.ActivityEntity activityEntity : activityEntities) {
                String labelDesc = activityEntity.getName();
                drawProperty.setLabelText(labelDesc);
                drawProperty.setLabelBackgroundColor(backgroundColor);
                drawProperty.setLabelTextColor(labelColor);
                drawProperty.setLabelStrokeColor(labelColor);
                drawProperty.setLabelAutoMeasureWidth(true);
                drawProperty.setLabelMeasureExtraWidth(9);
                drawProperty.setLabelTextSize(10);
                drawProperty.setLabelStrokeWidth(SizeUtils.Dp2Px(mContext, 0.4f));
                drawProperty.setLabelCornerRadius(SizeUtils.Dp2Px(mContext, 8));
                Drawable labelDrawable = DrawUtil.createDrawable(drawProperty);
                // The image span covers only the name's characters; the extra trailing space stays
                // plain text as a gap between labels.
                String labelText = labelDesc + " ";
                SpannableString spannableString = new SpannableString(labelText);
                VericalImageSpan imageSpan = new VericalImageSpan(labelDrawable);
                spannableString.setSpan(imageSpan, 0, labelDesc.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                tvActivityInfo.append(spannableString);
            }
            String courseActivityName = mCourseDetailEntity.getCourseActivityName();
            tvActivityName.setText(TextUtils.isEmpty(courseActivityName)?"活动":courseActivityName);
        }

        /** 服务 */
        List<CourseServiceEntity> lstCourseService = mCourseDetailEntity.getLstCourseService();
        if (lstCourseService == null || lstCourseService.size() <= 0) {
            llCourseServiceMain.setVisibility(View.GONE);
        } else {
            llCourseServiceMain.setVisibility(View.VISIBLE);
            StringBuilder serviceBuilder = new StringBuilder();
            int size = lstCourseService.size();
            // At most four services are listed. With six services, only the first four names
            // appear, joined by the text_str_dot string.
            int length = Math.min(4, size);
            for (int i = 0; i < length; i++) {
                CourseServiceEntity courseServiceEntity = lstCourseService.get(i);
                if (!TextUtils.isEmpty(serviceBuilder)) {
                    // The separator goes only between names, never before the first one.
                    serviceBuilder.append(getString(R.string.text_str_dot));
                }
                serviceBuilder.append(courseServiceEntity.getServiceName());
            }
            tvCourseService.setText(serviceBuilder);
            String courseServiceName = mCourseDetailEntity.getCourseServiceName();
            tvCourseServiceName.setText(TextUtils.isEmpty(courseServiceName)?"服务":courseServiceName);
        }
        setCourseDeclare();
        // The promotion notice row replaces the activity row when the flag is 1.
        if (mCourseDetailEntity.getHavePromotionAdvanceNotice()==1) {
            ll_xesmall_detail_discount.setVisibility(View.VISIBLE);
            DiscountPriceDescEntity discountPriceDescEntity = mCourseDetailEntity.getDiscountPriceDescEntity();
            if (discountPriceDescEntity != null) {
                tv_xesmall_detail_discount_lable.setText(discountPriceDescEntity.getDesc());
                tv_xesmall_detail_discount_price.setText(discountPriceDescEntity.getPrice());
            } else {
                // Without a discount description, only the label and price views are hidden; the
                // row itself stays.
                tv_xesmall_detail_discount_lable.setVisibility(View.GONE);
                tv_xesmall_detail_discount_price.setVisibility(View.GONE);
            }
            List<CourseDetailEntity.ActivityEntity> mActivityEntities = mCourseDetailEntity.getActivityEntities();
            if (mActivityEntities != null && mActivityEntities.size() > 0) {
                String activityName = "";
                // Activity names are joined with "·": ["A", "B", "C"] gives "A·B·C".
                for (int i = 0; i < mActivityEntities.size(); i++) {
                    activityName += mActivityEntities.get(i).getName();
                    if (i != mActivityEntities.size() - 1) {
                        activityName += "·";
                    }
                }
                tv_xesmall_detail_discount_desc.setText(activityName);
            }else{
                tv_xesmall_detail_discount_desc.setVisibility(View.GONE);
            }
        } else {
            ll_xesmall_detail_discount.setVisibility(View.GONE);
        }
    }

    /** 课程基本信息 */
    private void setCourseBaseInfo() {
        // Cleared first, because the badges and name are appended below.
        tvCourseName.setText("");
        /** 拼团 */
        if (mCourseDetailEntity.getPromotionEntity() != null && mCourseDetailEntity.getPromotionEntity().isGroupOn()) {
            // The groupon badge is drawn over the first three characters of "go  " ("g", "o" and a
            // space); the fourth character, a space, separates it from the next text.
            Drawable pintuanImageSpan = BusinessUtils.createDrawable("拼团", getResources().getColor(R.color.COLOR_FF5E50),
                    getResources().getColor(R.color.COLOR_FFFFFF));
            if(pintuanImageSpan != null){
                CenterAlignImageSpan centerAlignImageSpan = new CenterAlignImageSpan(pintuanImageSpan);
                SpannableString spannableString = new SpannableString("go  ");
                spannableString.setSpan(centerAlignImageSpan, 0, 3, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                tvCourseName.append(spannableString);
            }
        }

        /** 预售 */
        if (mCourseDetailEntity.getPromotionEntity() != null && mCourseDetailEntity.getPromotionEntity().isPreSale()) {
            // The pre-sale badge uses the same four-character pattern, so a course with both
            // promotions shows two badges before its name.
            Drawable shouDrawable = BusinessUtils.createDrawable("预售", getResources().getColor(R.color.COLOR_FF5E50),
                    getResources().getColor(R.color.COLOR_FFFFFF));
            CenterAlignImageSpan centerAlignImageSpan = new CenterAlignImageSpan(shouDrawable);
            SpannableString spannableString = new SpannableString("sl  ");
            spannableString.setSpan(centerAlignImageSpan, 0, 3, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            tvCourseName.append(spannableString);
        }
        tvCourseName.append(mCourseDetailEntity.getCourseName());

        /** 直播时间 */
        tvCourseSchedul.setVisibility(View.GONE);

        /** 难度和副标题 */
        rlCourseAssistantDifficult.setVisibility(View.GONE);
        // Every optional line is hidden first, then shown again only when its data is present.
        tvCourseAssistant.setVisibility(View.GONE);
        /** 已报名多少人 */
        tvBuyDesc.setVisibility(View.GONE);
        /** 课程有效时间 */
        tvValidDay.setVisibility(View.GONE);

        /** 直播时间 */
        if (!TextUtils.isEmpty(mCourseDetailEntity.getLiveShowTime())) {
            // The live time text is shown exactly as given.
            tvCourseSchedul.setVisibility(View.VISIBLE);
            tvCourseSchedul.setText(mCourseDetailEntity.getLiveShowTime());
        }
        /** 课程副标题 */
        if (!TextUtils.isEmpty(mCourseDetailEntity.getSecondTitle())) {
            // A subtitle shows the shared subtitle and difficulty row.
            tvCourseAssistant.setText(mCourseDetailEntity.getSecondTitle());
            tvCourseAssistant.setVisibility(View.VISIBLE);
            rlCourseAssistantDifficult.setVisibility(View.VISIBLE);
        }

        /** 课程难度 */
        if (mCourseDetailEntity.getCourseDifficulity() > 0) {
            // Each difficulty level adds one 12dp star with a 2dp left margin, so difficulty 3
            // draws three stars. Old stars are removed first.
            rlCourseAssistantDifficult.setVisibility(View.VISIBLE);
            llDifficultyImgs.removeAllViews();
            for (int i = 0; i < mCourseDetailEntity.getCourseDifficulity(); i++) {
                ImageView ivDifficulity = new ImageView(mContext);
                ivDifficulity.setImageResource(R.drawable.icon_xesmall_difficulty_star);
                ViewGroup.MarginLayoutParams when = new ViewGroup.MarginLayoutParams(SizeUtils.Dp2Px(mContext,12f), SizeUtils.Dp2Px(mContext,12f));
                when.leftMargin = SizeUtils.Dp2Px(mContext,2f);
                llDifficultyImgs.addView(ivDifficulity, when);
            }
        }
        /** 购票人数 */
        if (!TextUtils.isEmpty(mCourseDetailEntity.getBuyNumDesc())) {
            tvBuyDesc.setText(mCourseDetailEntity.getBuyNumDesc());
            tvBuyDesc.setVisibility(View.VISIBLE);
        }
        /** 课程有效时间 */
        if (!TextUtils.isEmpty(mCourseDetailEntity.getValidDay())) {
            tvValidDay.setText(mCourseDetailEntity.getValidDay());
            tvValidDay.setVisibility(View.VISIBLE);
        }
    }

    /** 外教指导教案 */
    private void setForeignVideoInfo() {
        // Shows the foreign lesson video button, title and hint list only when the entity has
        // foreign video info.
        ForeignVideoEntity foreignVideoEntity = mCourseDetailEntity.getForeignAEInfo();
        if (foreignVideoEntity != null) {
            tvAuditionHint.setVisibility(View.VISIBLE);
            // 外教指导教案的播放按钮
            if (TextUtils.isEmpty(foreignVideoEntity.getVideoUrl())) {
                llForeignVideo.setVisibility(View.GONE);
            } else {
                llForeignVideo.setVisibility(View.VISIBLE);
            }
            // 外教指导教案 Title
            String foreignVideoTitle = foreignVideoEntity.getTitle();
            if (TextUtils.isEmpty(foreignVideoTitle)) {
                tvForeignVideoTitle.setVisibility(View.GONE);
            } else {
                tvForeignVideoTitle.setVisibility(View.VISIBLE);
                tvForeignVideoTitle.setText(foreignVideoTitle);
            }
            // 外教指导教案 Hint List
            List<String> foreignVideoHints = foreignVideoEntity.getHintList();
            // An empty hint list hides only the list view; its surrounding layout is left as it
            // is.
            if (foreignVideoHints != null && foreignVideoHints.size() > 0) {
                CommonAdapter<String> courseDetailForeignVideoHintAdapter = new CommonAdapter<String>(foreignVideoHints) {
                    @Override
                    public AdapterItemInterface<String> getItemView(Object type) {
                        CourseDetailForeignVideoListItem courseDetailForeignVideoListItem = new CourseDetailForeignVideoListItem(mContext);
                        return courseDetailForeignVideoListItem;
                    }
                };
                lvForeignVideoHint.setAdapter(courseDetailForeignVideoHintAdapter);
            } else {
                lvForeignVideoHint.setVisibility(View.GONE);
            }
        } else {
            // Without foreign info the video button, hint block and audition hint are all hidden.
            llForeignVideo.setVisibility(View.GONE);
            llForeignVideoHint.setVisibility(View.GONE);
            tvAuditionHint.setVisibility(View.GONE);
        }
    }

    /** 拼团、价格信息 */
    private void setPrice() {
        // Prices are always set. Groupon views are added only when the status exists, is not
        // unable and not pre-exam, and the promotion is a groupon.
        setPricePay();
        CourseDetailEntity.SaleStatusEntity saleStatusEntity = mCourseDetailEntity.getSaleStatusEntity();
        CourseMallEntity.PromotionEntity promotionEntity = mCourseDetailEntity.getPromotionEntity();
        if (saleStatusEntity != null && !saleStatusEntity.isUnable() && !saleStatusEntity.isPreExam() && promotionEntity != null && promotionEntity.isGroupOn()) {
            // 可售且有拼团活动时展示拼团信息
            setGroupon();
        }
    }

    /** 拼团价格 */
    private void setGroupon() {
        // Also requires groupon info, so a groupon promotion without info leaves the normal
        // sign-up button in place.
        CourseGrouponInfoEntity grouponInfoEntity = mCourseDetailEntity.getGrouponInfo();
        CourseMallEntity.PromotionEntity promotionEntity = mCourseDetailEntity.getPromotionEntity();
        if (promotionEntity != null && promotionEntity.isGroupOn() && grouponInfoEntity != null) {
            // 1、拼团价格
            CourseDetailGrouponPricePager grouponPricePager = new CourseDetailGrouponPricePager(getActivity(), mCourseDetailEntity);
            flGrouponPriceContainer.removeAllViews();
            flGrouponPriceContainer.addView(grouponPricePager.getRootView());
            // The groupon price pager takes the sign-up button's place.
            vSignupAction.setVisibility(View.GONE);
            flGrouponPriceContainer.setVisibility(View.VISIBLE);

            // 拼团提示
            String grouponDesc = getGrouponTips(grouponInfoEntity);
            if (!TextUtils.isEmpty(grouponDesc)) {
                tvGrouponTipContent.setText(grouponDesc);
                flGrouponTipContainer.setVisibility(View.VISIBLE);
            }
            // The previous join pager's timer is stopped before it is replaced, so an old
            // countdown cannot hide the new container.
            if(grouponJoinPager!= null){
                grouponJoinPager.stopTimer();
            }
            // 2、拼团列表Item
            List<CourseGrouponInfoEntity.RelateGrouponInfo> relateGrouponInfoList = grouponInfoEntity.getRelateGrouponInfos();
            // Related groupons fill the join list. Without any, the container is hidden.
            if (relateGrouponInfoList != null && !relateGrouponInfoList.isEmpty()) {
                flGrouponJoinContainer.removeAllViews();
                grouponJoinPager = new CourseDetailGrouponJoinPager(getActivity(), relateGrouponInfoList, mCourseDetailEntity.getCourseID(),
                        mCourseDetailEntity.getClassID(), getGrouponTips(grouponInfoEntity), getBizType(), getIsLive());
                // When the join pager's countdown ends, the whole join container is hidden.
                grouponJoinPager.setOnTimerDownOverListener(new CourseDetailGrouponJoinPager.OnTimerDownOverListener() {
                    @Override
                    public void onRemoveView() {
                        if (flGrouponJoinContainer != null) {
                            flGrouponJoinContainer.setVisibility(View.GONE);
                        }
                    }
                });
                flGrouponJoinContainer.addView(grouponJoinPager.getRootView());
                flGrouponJoinContainer.setVisibility(View.VISIBLE);
            }else{
                flGrouponJoinContainer.setVisibility(View.GONE);
            }
        }
    }

    /** 拼团上面的提示 */
    private String getGrouponTips(CourseGrouponInfoEntity grouponInfoEntity){
        // Each instruction line is followed by "\n": ["a", "b"] gives "a\nb\n". A null array gives
        // "".
        StringBuffer buffer = new StringBuffer();
        String[] grouponInstruction = grouponInfoEntity.getGrouponInstruction();
        if (grouponInstruction != null) {
            for (String grouponInstruct : grouponInstruction) {
                buffer.append(grouponInstruct);
                buffer.append("\n");
            }
        }
        return buffer.toString();
    }


    /** 推荐课程 */
    private void requestRecommendCourse() {
        // Adds the recommend pager only when an entity exists. The container's visibility is
        // decided later by onEventRecommendCourse.
        if (mCourseDetailEntity != null) {
            RecommendParamsEntity recommendParamsEntity = new RecommendParamsEntity();
            recommendParamsEntity.setStuId(UserBll.getInstance().getMyUserInfoEntity().getStuId());
            recommendParamsEntity.setCourseId(mCourseDetailEntity.getCourseID());
            recommendParamsEntity.setGradeId(mCourseDetailEntity.getGradeId());
            recommendParamsEntity.setMainTeacherList(mCourseDetailEntity.getLstMainTeacher());
            recommendParamsEntity.setSubjectId(mCourseDetailEntity.getSubjectId());
            CourseDetailRecommendCoursePager recommendCourseMultiPager = new CourseDetailRecommendCoursePager(mContext, recommendParamsEntity, mCourseDetailEntity);
            // Old content is removed so the container holds a single recommend pager.
            if (rlRecommendCourseContainer.getChildCount() > 0) {
                rlRecommendCourseContainer.removeAllViews();
            }
            rlRecommendCourseContainer.addView(recommendCourseMultiPager.getRootView());
        }
    }

    /** 推荐课程事件回调 */
    @Subscribe(threadMode= ThreadMode.MAIN)
    public void onEventRecommendCourse(CourseDetailsRecommendEvent courseDetailsRecommendEvent) {
        // EventBus delivers this on the main thread, and only while the fragment is registered,
        // which is between onResume and onPause. A null event hides the container.
        if (courseDetailsRecommendEvent != null && courseDetailsRecommendEvent.isHasRecommendCourse()) {
            rlRecommendCourseContainer.setVisibility(View.VISIBLE);
        } else {
            rlRecommendCourseContainer.setVisibility(View.GONE);
        }
    }

    /** 购物车加入数量 */
    private void requestShoppingCartCount(boolean isAddShopping) {
        // The flag is passed on as isClearMode to the overload taking views.
        if (shoppingCartMethods == null) {
            shoppingCartMethods = new ShoppingCartMethods(mContext);
        }
        requestShoppingCartCount(rlShoppingCartLayout, tvShoppingCartCount, ivShoppingCartIcon, isAddShopping);
    }

    /**
     * With isClearMode the cart layout is hidden before the request. The listener set here
     * replaces any earlier one and then asks for the count; the layout is shown again only if the
     * response says showCart is 1.
     */
    public void requestShoppingCartCount(final View rlShoppingCart, final TextView tvShoppingCartCount, final ImageView ivShoppingCartIcon, boolean isClearMode)
    {
        if (isClearMode)
        {
            rlShoppingCart.setVisibility(View.GONE);
        }
        shoppingCartMethods.setOnShoppingCartNumListener(new ShoppingCartMethods.OnShoppingCartNumListener()
        {

            @Override
            public void onShoppingCartNum(ShoppingCartNumEntity shoppingCartNumEntity)
            {
                // A null response leaves the layout and badge as they are.
                if (shoppingCartNumEntity == null)
                {
                    return;
                }
                // Stored so the cart click event can report the current count.
                mCartNumEntity = shoppingCartNumEntity;
                int showCart = shoppingCartNumEntity.getShowCart();
                if (showCart == 1)
                {
                    rlShoppingCart.setVisibility(View.VISIBLE);
                    String num = shoppingCartNumEntity.getNum();
                    // The badge hides for an empty count or "0" and shows any other value as it
                    // is.
                    if (TextUtils.isEmpty(num) || "0".equals(num))
                    {
                        tvShoppingCartCount.setVisibility(View.GONE);
                    }
                    else
                    {
                        tvShoppingCartCount.setText(num);
                        tvShoppingCartCount.setVisibility(View.VISIBLE);
                    }

                    // The cart icon comes from the response; the default cart icon is shown while
                    // it loads and if it fails.
                    ImageLoader.with(mContext).load(shoppingCartNumEntity.getCartIcon()).placeHolder(R.drawable.coursedetails_shoppingcart_icon_normal).error(R.drawable.coursedetails_shoppingcart_icon_normal).into(ivShoppingCartIcon);
                }
                else
                {
                    rlShoppingCart.setVisibility(View.GONE);
                }
            }
        });
        shoppingCartMethods.getCartCount();
        rlShoppingCart.setOnClickListener(new LoginClickListener()
        {
            @Override
            public void onLoginClick(View view)
            {
                super.onLoginClick(view);
                //跳转购物车
                Bundle bundle = new Bundle();
                // Opens the cart list with from set to "1".
                bundle.putString("from", "1");
                EvriRexRouter.startModule(mContext, "/mall/shoppingCartList/xrsmodule", bundle);

                XrsBury.clickBury(getResources().getString(R.string.course_click_02_03_042), mCourseDetailEntity != null ? mCourseDetailEntity.getGradeId() : "", mCourseDetailEntity != null ? mCourseDetailEntity.getCourseID() : "", mCourseDetailEntity != null ? mCourseDetailEntity.getSubjectId() : "", getMainTeacherId(), getCounselorId(), getExclusiveId(), mCourseDetailEntity != null ? mCourseDetailEntity.getLiveShowTime() : "", mCourseDetailEntity != null ? mCourseDetailEntity.getDifficultySift() : "", getBizType(), getIsLive(), mCartNumEntity != null ? mCartNumEntity.getNum() : "");
            }
        });

    }

    /**
     * 添加到购物车
     *
     * @param mXesMallEntitiesList
     */
    private void addShoppingCart(List<CourseMallEntity> mXesMallEntitiesList)
    {
        // Builds at most two cart entries. The first item's promotion id and type are used for
        // both. Example: [A with promotion 7 and type 2, B] gives two entries both carrying 7 and
        // 2. Items after the second are ignored, and an empty list does nothing.
        if (mXesMallEntitiesList == null || mXesMallEntitiesList.size() == 0)
        {
            return;
        }
        if (shoppingCartMethods == null)
        {
            shoppingCartMethods = new ShoppingCartMethods(mActivity);
        }
        // The listener is replaced on each call. After a successful add it refreshes the cart
        // count and, when both the button and icon are visible, animates a small badge from the
        // button to the cart icon.
        shoppingCartMethods.setAddShoppingCartListener(new ShoppingCartMethods.AddShoppingCartListener()
        {
            @Override
            public void onAddShoppingCart(ShoppingAddCartEntity entity)
            {
                requestShoppingCartCount(false);
                if (tvAddCartBtn.getVisibility() == View.VISIBLE && ivShoppingCartIcon.getVisibility() == View.VISIBLE)
                {
                    TextView view = new TextView(mContext);
                    view.setText("购");
                    view.setTextSize(10);
                    view.setGravity(Gravity.CENTER);
                    view.setIncludeFontPadding(false);
                    view.setTextColor(getResources().getColor(R.color.white));
                    view.setBackgroundResource(R.drawable.shape_cart_icon_bg);
                    CartAnimUtils cartAnimUtils = new CartAnimUtils(mContext);
                    cartAnimUtils.addGoodsToCart(view, tvAddCartBtn, ivShoppingCartIcon);
                }
            }
        });

        List<ShoppingCartParamEntity> cartParams = new ArrayList<>();
        int size = mXesMallEntitiesList.size();
        String promotionId = null;
        String promotionType = null;
        if (size > 0)
        {
            // 第一个商品
            CourseMallEntity mainEntity = mXesMallEntitiesList.get(0);
            // A null first item adds nothing, and promotion id and type stay null for the second
            // item.
            if (mainEntity != null)
            {
                CourseMallEntity.PromotionEntity promotionEntity = mainEntity.getPromotionEntity();
                if (promotionEntity != null)
                {
                    promotionId = String.valueOf(promotionEntity.getId());
                    promotionType = String.valueOf(promotionEntity.getType());
                }
                ShoppingCartParamEntity mainCartEntity = new ShoppingCartParamEntity();
                mainCartEntity.setProductId(mainEntity.getCourseID()).setClassId(mainEntity.getClassID()).setPromotionId(promotionId).setPromotionType(promotionType);
                cartParams.add(mainCartEntity);
            }
        }

        if (size > 1)
        {
            // 第二个商品，沿用第一个商品的促销信息
            CourseMallEntity secondEntity = mXesMallEntitiesList.get(1);
            // The second item is added only when the page entity is also set.
            if (secondEntity != null && mCourseDetailEntity != null)
            {
                ShoppingCartParamEntity secondCartEntity = new ShoppingCartParamEntity();
                secondCartEntity.setProductId(secondEntity.getCourseID()).setClassId(secondEntity.getClassID()).setPromotionId(promotionId).setPromotionType(promotionType);
                cartParams.add(secondCartEntity);
            }
        }

        if (cartParams.size() == 0)
        {
            return;
        }

        // The page course name is passed along with the entries, even when the entries come from
        // the union dialog.
        shoppingCartMethods.addShoppingCart(cartParams, true, mCourseDetailEntity.getCourseName());

    }

    /**
     * Shows at most four declaration names, each followed by two spaces. The title falls back to
     * the default text when the entity has none.
     */
    public void setCourseDeclare()
    {
        List<CourseServiceEntity> lstDeclareInfos = mCourseDetailEntity.getLstDeclareInfos();
        if (lstDeclareInfos == null || lstDeclareInfos.isEmpty())
        {
            vCourseDeclareMain.setVisibility(View.GONE);
            return;
        }
        vCourseDeclareMain.setVisibility(View.VISIBLE);

        StringBuilder sb = new StringBuilder();
        // 最多展示4条声明
        int size = Math.min(4, lstDeclareInfos.size());

        for (int i = 0; i < size; i++)
        {
            CourseServiceEntity courseServiceEntity = lstDeclareInfos.get(i);
            sb.append(courseServiceEntity.getServiceName());
            sb.append("  ");
        }
        tvCourseDeclareContent.setText(sb);

        String courseDeclareName = mCourseDetailEntity.getCourseDeclareName();
        tvCourseDeclareContentName.setText(TextUtils.isEmpty(courseDeclareName) ? "声明" : courseDeclareName);

    }

    /**
     * 设置 课程详情实体
     *
     * @param courseDetailEntity 课程详情实体对象
     */
    public void setCourseDetailEntity(CourseDetailEntity courseDetailEntity)
    {
        // Stores the entity and renders now if the view exists. Otherwise onCreateView renders it
        // after initView.
        mCourseDetailEntity = courseDetailEntity;
        if (rootMain != null)
        {
            fillData();
            initEvent();
        }
    }

    /**
     * 设置是否是积分兑换页面
     */
    public void setExchangeGiftCard(boolean isExchange)
    {
        // Stored and returned as it is; nothing else in this class reads it.
        this.isExchange = isExchange;
    }

    public boolean isExchangeGiftCard()
    {
        return this.isExchange;
    }

    public boolean isSyncCourse()
    {
        return isSyncCourse;
    }

    public void setSyncCourse(boolean syncCourse)
    {
        isSyncCourse = syncCourse;
    }

    /**
     * A value of 1 makes the one-shot layout listener in fillData scroll to the outline. It is
     * read when the first layout after fillData happens, so it must be set before that.
     */
    public void setDestination(int mDestination)
    {
        destination = mDestination;
    }


    /**
     * 设置课程详情监听
     */
    public void setOnCourseDetailListener(CourseDetailMallActivity.OnCourseDetailListener listener)
    {
        // Receives every raw scroll offset from the scroll listener.
        mOnCourseDetailListener = listener;
    }

    /**
     * Checks the dialog flags in a fixed order and the first true one wins: bought, then earnest
     * paid, tail price, renewal. None of them gives "".
     */
    private String getDialogUmType(CourseDialogEntity dialogEntity) {
        String umsType = "";
        if (dialogEntity.isHavenBought()) {
            // 已购弹窗
            umsType = "paid";
        } else if (dialogEntity.isPreSalePaidEarnest()) {
            // 预售付过定金弹窗
            umsType = "deposit";
        } else if (dialogEntity.isPreSalePayTailPrice()) {
            // 预售待付尾款弹窗
            umsType = "remaining";
        } else if (dialogEntity.isRenewCourse()) {
            // 续报弹窗
            umsType = "renewal";
        }
        return umsType;
    }

    /**
     * 报名前检查
     */
    private void preSignUpCheck() {

        // The server decides, from course id, class id and check type, whether a dialog is shown
        // before sign-up. The success path either shows the dialog or goes on to the discount page
        // or onSignUpClick.
        courseDetailBll.getSignUpDialog2(mCourseDetailEntity.getCourseID(), mCourseDetailEntity.getClassID(), mCourseDetailEntity.getCheckType(), new AbstractBusinessDataCallBack() {

            @Override
            public void onDataSucess(final Object... objects) {
                // objects[0] must be a CourseDialogEntity.
                final CourseDialogEntity dialogEntity = (CourseDialogEntity) objects[0];

                if (dialogEntity.isShowDialog()) {
                    final ConfirmAlertDialog signUpPreCheckDialog = new ConfirmAlertDialog(mActivity, mActivity.getApplication(), false, 2);
                    String verifyTextShow = dialogEntity.getDescription();
                    String common = "确定";
                    // The confirm button uses the server description, or the default "确定" text
                    // when that is empty.
                    signUpPreCheckDialog.setVerifyShowText(TextUtils.isEmpty(verifyTextShow) ? common : verifyTextShow);
                    // 续报时取消按钮用于报名此课
                    if (dialogEntity.isRenewCourse()) {
                        // For a renewal dialog the cancel button reads "报名此课", and its listener
                        // signs up for this course.
                        signUpPreCheckDialog.setCancelShowText("报名此课");
                    }

                    // Worked out once so the show event, confirm event and renewal cancel event
                    // all carry the same reason.
                    final String umsType = getDialogUmType(dialogEntity);

                    signUpPreCheckDialog.initInfo(dialogEntity.getTitle(), dialogEntity.getContent());
                    signUpPreCheckDialog.setVerifyBtnListener(new View.OnClickListener() {
                        @SensorsDataInstrumented
                        @Override
                        public void onClick(View v) {
                            // Confirm actions: pay the tail price through order confirmation with
                            // the pre-sale order number; go to the study tab when bought or
                            // renewing; open the order list when the earnest is paid.
                            signUpPreCheckDialog.cancelDialog();
                            if (dialogEntity.isPreSalePayTailPrice()) {
                                // 支付尾款
                                JSONObject jsonObject = new OrderConfirmActivity.Builder()
                                        .setCourseIds(OrderPayEntity.getRequestOrderCourseIds(mCourseDetailEntity))
                                        .setProductType("100")
                                        .setPresaleOrderNum(dialogEntity.getPreSaleOrderNum())
                                        .setWhereFrom("coursedetail")
                                        .setSource("7")
                                        .setCourseType(getBizType())
                                        .build();
                                OrderConfirmActivity.start(getActivity(), jsonObject);
                            } else if (dialogEntity.isHavenBought() || dialogEntity.isRenewCourse()) {
                                // 去学习
                                MainEnter.gotoHomeStudyTab(mActivity);
                            } else if (dialogEntity.isPreSalePaidEarnest()) {
                                // 查看订单
                                OrderListActivity.intentTo(mActivity);
                            }

                            // The button type follows the same flag order as getDialogUmType.
                            // Renewal maps to "studyCenter" here and to "renewal" there.
                            String btnType = "";
                            if (dialogEntity.isHavenBought()) {
                                // 已购弹窗
                                btnType = "course";
                            } else if (dialogEntity.isPreSalePaidEarnest()) {
                                // 预售付过定金弹窗
                                btnType = "deposit";
                            } else if (dialogEntity.isPreSalePayTailPrice()) {
                                // 预售待付尾款弹窗
                                btnType = "remaining";
                            } else if (dialogEntity.isRenewCourse()) {
                                // 续报弹窗
                                btnType = "studyCenter";
                            }

                            buryClickSignupPopBtn(umsType, btnType);
                            UmsAgentManager.umsAgentCustomerBusiness(mContext, getResources().getString(R.string.xesmall_1003028), mCourseDetailEntity.getCourseID(), umsType, btnType);

                            SensorsDataAutoTrackHelper.trackViewOnClick(v);
                        }
                    });
                    signUpPreCheckDialog.setCancelBtnListener(new View.OnClickListener() {
                        @SensorsDataInstrumented
                        @Override
                        public void onClick(View v) {
                            // Cancel only closes the dialog, except for a renewal, where it also
                            // signs up.
                            signUpPreCheckDialog.cancelDialog();
                            // 续报单独使用
                            if (dialogEntity.isRenewCourse()) {
                                UmsAgentManager.umsAgentCustomerBusiness(mContext, getResources().getString(R.string.xesmall_1003028), mCourseDetailEntity.getCourseID(), umsType, "enroll");
                                // 报名此课
                                onSignUpClick();
                            }

                            SensorsDataAutoTrackHelper.trackViewOnClick(v);
                        }
                    });
                    signUpPreCheckDialog.showDialog();
                    UmsAgentManager.umsAgentCustomerBusiness(mContext, getResources().getString(R.string.xesmall_1003027), mCourseDetailEntity.getCourseID(), umsType);
                    buryShowSignupPop(umsType);
                } else {
                    // With no dialog, type 8 opens the recommend discount page, unless the status
                    // is pre-exam, which goes to onSignUpClick. Every other type signs up
                    // directly.
                    if (dialogEntity.getType() == 8) {
                        CourseDetailEntity.SaleStatusEntity statusEntity = mCourseDetailEntity.getSaleStatusEntity();
                        if (statusEntity != null && statusEntity.isPreExam()) {
                            onSignUpClick();
                            return;
                        }
                        try {
                            JSONObject jsonObject = new JSONObject();
                            jsonObject.put("courseIds", OrderPayEntity.getRequestOrderCourseIds(mCourseDetailEntity));
                            jsonObject.put("productType", "100");
                            jsonObject.put("whereFrom", "coursedetail");
                            jsonObject.put("courseType", getBizType());
                            jsonObject.put("courseId", mCourseDetailEntity.getCourseID());
                            RecommendDiscountActivity.start(mContext, jsonObject);
                        } catch (JSONException e) {
                            // If the JSON cannot be built, the stack trace is printed and no page
                            // opens.
                            e.printStackTrace();
                        }
                    } else {
                        onSignUpClick();
                    }
                }
            }

            @Override
            public void onDataFail(int errStatus, String failMsg) {
                super.onDataFail(errStatus, failMsg);

                // An empty server message is replaced by a default retry text.
                String toastMsg = TextUtils.isEmpty(failMsg) ? "服务开小差啦，再试一次~" : failMsg;
                XESToastUtils.showToast(mActivity, toastMsg);
            }
        });

    }

    /**
     * 直接报名
     */
    private void onSignUpClick() {
        // Sends the union and sign-up events first. Then an unable status shows its tips; no
        // status, sign-up-now or pre-sale earnest goes to order confirmation, or the union dialog
        // for union courses; pre-exam opens the online exam; any other status shows tips.
        if (mCourseDetailEntity == null)
            return;
        buryShowUnion();
        buryClickSignup();
        CourseDetailEntity.SaleStatusEntity saleStatusEntity = mCourseDetailEntity.getSaleStatusEntity();
        if (saleStatusEntity != null && saleStatusEntity.isUnable()) {  // 不可报名
            String tips = saleStatusEntity.getTips();

            if (!TextUtils.isEmpty(tips))
                XESToastUtils.showToast(getActivity(), tips);

        } else if (saleStatusEntity == null || saleStatusEntity.isSignUpNow() || saleStatusEntity.isPreSaleEarnest()) { // 立即报名
            // Reached with no status at all, or when the status allows signing up now or paying
            // the pre-sale earnest.
            if (mCourseDetailEntity.getIsUnionCourse()) {
                // 联报课程弹出确认框
                unionCourseDialog(false);
                return;
            }
            // The add-to-cart tracking event runs before the order confirmation page opens.
            MobAppTrack.addCartTrack(getActivity(), mCourseDetailEntity.getCourseID(), String.valueOf(mCourseDetailEntity.getCoursePrice()));
            JSONObject jsonObject = new OrderConfirmActivity.Builder()
                    .setCourseIds(OrderPayEntity.getRequestOrderCourseIds(mCourseDetailEntity))
                    .setProductType("100")
                    .setWhereFrom("coursedetail")
                    .setSource("7")
                    .setCourseType(getBizType())
                    .build();
            OrderConfirmActivity.start(getActivity(), jsonObject);
        } else if (saleStatusEntity.isPreExam()) {

            buryClickSignupExam();
            UmsAgentManager.umsAgentCustomerBusiness(mContext, mContext.getResources().getString(R.string.xesmall_1003013), mCourseDetailEntity.getCourseID(), FunnelMallLoger.getInstance().getFunelId(), FunnelMallLoger.getInstance().getPath(), FunnelMallLoger.FUNNEL_FLAG);
            // 打开在线模考页面
            Bundle bundle = new Bundle();
            // The exam page gets the exam URL, isToken set to true and the courseOnlineExam
            // marker.
            bundle.putString("url", mCourseDetailEntity.getExamUrl());
            bundle.putBoolean("isToken", true);
            bundle.putString("whichActivity", "courseOnlineExam");
            EvriRexRouter.startModuleForResult(getActivity(), "/module/Browser", null,
                    16, bundle);

        } else {
            // Any remaining status only shows its tips. Course status 9 also sends one extra
            // event.
            if (!TextUtils.isEmpty(saleStatusEntity.getTips())) {
                XESToastUtils.showToast(getActivity(), saleStatusEntity.getTips());
            }
            if (9 == mCourseDetailEntity.getCourseStatus()) {

                UmsAgentManager.umsAgentCustomerBusiness(mContext, mContext.getResources().getString(R.string.xesmall_1003014));

            }
        }
    }

    /**
     * Shows the union course selection as a full-width, full-height sheet at the bottom with slide
     * animations. addCart chooses cart mode or sign-up mode in the dialog.
     */
    private void unionCourseDialog(boolean addCart) {
        final CourseJoinReportDialog dialog = new CourseJoinReportDialog(mContext, mBaseApplication, false);
        dialog.setAddCart(addCart);
        Window window = dialog.getAlertDialog().getWindow();
        // Removing the decor padding together with MATCH_PARENT width and height lets the dialog
        // fill the whole window.
        window.getDecorView().setPadding(0, 0, 0, 0);
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.MATCH_PARENT;
        window.setAttributes(lp);
        window.setGravity(Gravity.BOTTOM);
        dialog.getAlertDialog().setCanceledOnTouchOutside(true);
        // The selected courses go to addShoppingCart, so only the first two of them become cart
        // entries.
        dialog.setOnAddShoppingCartListener(new CourseJoinReportDialog.OnAddShoppingCartListener() {
            @Override
            public void addCartListener(List<CourseMallEntity> selectedCourseEntity) {
                addShoppingCart(selectedCourseEntity);
            }
        });
        window.setWindowAnimations(R.style.anim_slide_from_out_bottom);
        dialog.initInfo(mCourseDetailEntity);
        dialog.showDialog(true, false);
        CourseDetailEntity unionEntity = mCourseDetailEntity.getUnionCourse();
        XrsBury.showBury(getResources().getString(R.string.course_show_02_03_034),
                mCourseDetailEntity != null ? mCourseDetailEntity.getGradeId() : "",
                mCourseDetailEntity != null ? mCourseDetailEntity.getSubjectId() : "",
                mCourseDetailEntity != null ? mCourseDetailEntity.getCourseID() : "",
                getPromotionId(), unionEntity != null ? unionEntity.getCourseID() : "",
                getState(), getBizType());
    }

    /**
     * Shows a fixed-size centred renewal dialog (271 × 200 dp). Its apply button requests a gift
     * card when a free card exists and isSyncCourse is set; otherwise it opens the union dialog or
     * order confirmation.
     */
    private void renewCourseDialog() {
        RenewCourseDialog renewCourseDialog = new RenewCourseDialog(mContext, mBaseApplication, false);
        Window window = renewCourseDialog.getAlertDialog().getWindow();
        window.setGravity(Gravity.CENTER);
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.width = SizeUtils.Dp2Px(mContext, 271);
        lp.height = SizeUtils.Dp2Px(mContext, 200);
        window.setAttributes(lp);
        if (mCourseDetailEntity.getDialogContent() != null) {
            renewCourseDialog.initInfo(mCourseDetailEntity.getDialogContent());
        }
        renewCourseDialog.setGoApplyBtnListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mCourseDetailEntity.getHaveFreeCard() == 1 && isSyncCourse()) {
                    CourseDetailBll courseDetailBll = new CourseDetailBll(mContext);
                    String courseId = mCourseDetailEntity.getCourseID();
                    // The result goes to getGiftCardCallBack, which chooses a toast, the free-bill
                    // dialog or the gift-card dialog.
                    courseDetailBll.getGiftCard(courseId, getGiftCardCallBack);
                } else {
                    if (mCourseDetailEntity.getIsUnionCourse()) {
                        unionCourseDialog(false);
                    } else {
                        MobAppTrack.addCartTrack(getActivity(), mCourseDetailEntity.getCourseID(), String.valueOf(mCourseDetailEntity.getCoursePrice()));
                        // Passes the same product type, source page and source values that the
                        // order Builder uses elsewhere, here through the older opener.
                        OrderConfirmActivity.openOrderConfirmSourceActivity(getActivity(), OrderPayEntity.getRequestOrderCourseIds(mCourseDetailEntity), 100, "coursedetail", "7");
                    }
                }
            }
        });
        renewCourseDialog.setGoStudyCenterBtnListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MainEnter.gotoHomeStudyTab(mContext);
            }
        });
        renewCourseDialog.showDialog();
    }

    /**
     * Fixed-size centred dialog (271 × 240 dp) showing the given text. Confirming opens the gift
     * card list page.
     */
    private void freeBillDialog(String str) {
        FreeBillDialog freeBillDialog = new FreeBillDialog(mContext, mBaseApplication, false);
        Window window = freeBillDialog.getAlertDialog().getWindow();
        window.setGravity(Gravity.CENTER);
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.width = SizeUtils.Dp2Px(mContext, 271);
        lp.height = SizeUtils.Dp2Px(mContext, 240);
        window.setAttributes(lp);
        freeBillDialog.initInfo(str);
        freeBillDialog.setVerifyBtnListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                EvriRexRouter.startModule(mContext, "/pager_personals/GiftCardListActivity");
            }
        });
        freeBillDialog.showDialog();
    }

    /**
     * Exactly one entry plays at once. Null or any other count opens the chooser dialog with the
     * list as it is, and each choice plays through playAudition.
     */
    private void showAuditionDialog(List<CourseDetailAuditionEntity> entities) {
        if (entities == null || entities.size() != 1) {
            new AuditionsDialog(mContext, mBaseApplication, false, entities,
                    new AuditionsDialog.OnAuditionItemClickListener() {
                        @Override
                        public void onAuditionItemClick(CourseDetailAuditionEntity entity) {
                            playAudition(entity);
                        }
                    })
                    .showDialog();
        } else {
            CourseDetailAuditionEntity entity = entities.get(0);
            playAudition(entity);
        }
    }

    /**
     * The click event is sent before the URL check, so a missing recording is also counted.
     */
    private void playAudition(CourseDetailAuditionEntity entity) {
        //试听点击埋点
        buryClickAuditionVideo(entity.getAuditionUrl());
        if (TextUtils.isEmpty(entity.getAuditionUrl())) {
            XESToastUtils.showToast(mActivity, "老师还未录制试听课程哦！");
        } else {
            // The cover URL is passed only after its preload succeeded; otherwise the player gets
            // an empty string.
            String fees = isAuditionImgLoaded ? entity.getImgUrl() : "";
            AppAloneVideoActivity.openAppAloneVideoActivity(mActivity,
                    entity.getAuditionUrl(), true, fees);
        }
    }

    /**
     * Fixed-size centred dialog (271 × 190 dp) showing the given text. Confirming opens the gift
     * card list page.
     */
    private void haveGiftCardDialog(String str) {
        HaveGiftCardDialog haveGiftCardDialog = new HaveGiftCardDialog(mContext, mBaseApplication, false);
        Window window = haveGiftCardDialog.getAlertDialog().getWindow();
        window.setGravity(Gravity.CENTER);
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.width = SizeUtils.Dp2Px(mContext, 271);
        lp.height = SizeUtils.Dp2Px(mContext, 190);
        window.setAttributes(lp);
        haveGiftCardDialog.initInfo(str);
        haveGiftCardDialog.setVerifyBtnListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                EvriRexRouter.startModule(mContext, "/pager_personals/GiftCardListActivity");
            }
        });
        haveGiftCardDialog.showDialog();
    }

    /**
     * WebViews are released before the base onDestroy. The rest runs inside one try block, so if
     * one step throws, the error is logged and the remaining steps are skipped.
     */
    @Override
    public void onDestroy() {
        releaseWebView(wvProcessContent);
        releaseWebView(webViewOutLine);
        releaseWebView(wvCourseDescription);
        wvProcessContent = null;
        webViewOutLine = null;
        wvCourseDescription = null;
        super.onDestroy();
        try {
            if (handler != null) {
                // Removes any pending delayed title updates and video pauses so they cannot run
                // after destruction.
                handler.removeCallbacksAndMessages(null);
                handler = null;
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
                for (BasePager basePager : mLstPager) {
                    if (basePager != null) {
                        basePager.onDestroy();
                    }
                }
            }
            // State 3 goes to every banner page that implements the lifecycle interface.
            handleBannerLifecycle(0, 0, 3);
            // Also unregisters here, in case onPause did not run after the last onResume.
            EventBus.getDefault().unregister(this);
        } catch (Exception e) {
            Log.e("onDestroy", e);
        }
    }

    /**
     * Stops loading, empties its container, drops all child views and clients, then destroys it in
     * finally, so destroy runs even if an earlier step throws.
     */
    private void releaseWebView(WebView webView) {
        if (null != webView) {
            try {
                webView.stopLoading();
                // The holder contains only this WebView, so clearing the parent detaches it.
                if (null != webView.getParent()) {
                    ((ViewGroup) webView.getParent()).removeAllViews();
                }
                webView.removeAllViews();
                webView.setWebChromeClient(null);
                webView.setWebViewClient(null);
            } catch (Exception e) {
                Log.e("releaseWebView", e);
            } finally {
                webView.destroy();
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Registration follows visibility: on in onResume, off in onPause, so recommend events
        // arrive only while the fragment is resumed.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        FunnelMallLoger.getInstance().funnelBackShowLog(FunnelMallLoger.FUNNEL_LDETAIL);

        // The visible banner page gets state 1. The −1 leaves every other page alone.
        handleBannerLifecycle(curBannerPagerPos, -1, 1);
        buryPageStart();
        // Refreshes the cart badge on each resume without hiding the layout first.
        requestShoppingCartCount(false);
        if (null != wvProcessContent) {
            wvProcessContent.onResume();
        }

    }

    @Override
    public void onPause() {
        super.onPause();
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }

        // The visible banner page gets state 2 when the fragment pauses.
        handleBannerLifecycle(curBannerPagerPos, -1, 2);
        buryPageEnd();

        if (null != wvProcessContent) {
            wvProcessContent.onPause();
        }
    }

    /**
     * Acts only when the course has a detail banner. Landscape moves the pager into rootMain at
     * full screen height and hides the scroll view and bottom bar; portrait restores the height
     * and puts the pager back into the banner frame. Any exception is only logged.
     */
    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        try {
            if (null != mCourseDetailEntity && mCourseDetailEntity.hasDetailBanner()) {
                isLandscape = getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE;
                if (isLandscape) {
                    // Casting to LinearLayout.LayoutParams requires the banner frame's parent to
                    // be a LinearLayout.
                    LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) vBannerMain.getLayoutParams();
                    params.height = ScreenUtils.getScreenHeight();
                    vBannerMain.setLayoutParams(params);
                    vBannerMain.removeView(bvpViewPager);
                    rootMain.addView(bvpViewPager);
                } else {
                    LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) vBannerMain.getLayoutParams();
                    params.height = getResources().getDimensionPixelSize(R.dimen.dimen_xesmall_course_details_video_height);
                    vBannerMain.setLayoutParams(params);
                    rootMain.removeView(bvpViewPager);
                    // Index 0 puts the pager beneath the frame's other children, since a
                    // FrameLayout draws later children on top, so the indicators stay visible over
                    // it.
                    vBannerMain.addView(bvpViewPager, 0);
                }
                bvpViewPager.setScrollEnable(!isLandscape);
                vBottomPriceMain.setVisibility(isLandscape ? View.GONE : View.VISIBLE);
                sclMain.setVisibility(isLandscape ? View.GONE : View.VISIBLE);
                // Only a video pager shown at the current index is told about the new orientation.
                if (curBannerPagerPos >= 0 && bannerBasePagers != null && curBannerPagerPos < bannerBasePagers.size()) {
                    BasePager curPager = bannerBasePagers.get(curBannerPagerPos);
                    if (curPager instanceof CourseDetailBannerVideo3Pager) {
                        ((CourseDetailBannerVideo3Pager) curPager).setOrientation(isLandscape);
                    }
                }
                // Posted so the scroll reset happens after the next layout pass has sized the
                // restored views.
                sclMain.post(new Runnable() {
                    @Override
                    public void run() {
                        if (sclMain != null) {
                            sclMain.scrollTo(0, 0);
                        }
                    }
                });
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
     * Maps the entity's business course type to a name through BuryUtil; with no entity the lookup
     * gets an empty string.
     */
    private String getBizType() {
        return BuryUtil.getCourseTypeNameByCourseType("" + (mCourseDetailEntity != null ? mCourseDetailEntity.getBizCourseType() : ""));
    }

    /**
     * Sends the page-end event with course, price, state, groupon, promotion and cart fields.
     * Missing values are sent as empty strings, and any failure is printed.
     */
    void buryPageEnd() {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("grade_id", mCourseDetailEntity != null ? mCourseDetailEntity.getGradeId() : "");
            jsonObject.put("course_id", mCourseDetailEntity != null ? mCourseDetailEntity.getCourseID() : "");
            jsonObject.put("subject_id", mCourseDetailEntity != null ? mCourseDetailEntity.getSubjectId() : "");
            jsonObject.put("teacher_id", getMainTeacherId());
            jsonObject.put("price", mCourseDetailEntity != null ? mCourseDetailEntity.getCoursePrice() : "");
            jsonObject.put("original_price", mCourseDetailEntity != null ? mCourseDetailEntity.getCourseOrignPrice() : "");
            jsonObject.put("btnstate", getState());
            jsonObject.put("if_groupon", getGroupon());
            jsonObject.put("course_type", getBizType());
            jsonObject.put("promotion_type", getPromotionType());
            jsonObject.put("promotion_id", getPromotionId());
            jsonObject.put("category", getIsLive());//是否直播，1：是
            jsonObject.put("if_shopcar", mCourseDetailEntity != null ? mCourseDetailEntity.getShowCartButton() + "" : "");
            XrsBury.onFragmentPvEnd(CourseDetailLiveFragment.class, jsonObject.toString());
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Id of the first main teacher, or "" when there is no entity or no main teacher.
     */
    private String getMainTeacherId() {
        List<CourseMallTeacherEntity> teacherList = null;
        if (mCourseDetailEntity != null) {
            teacherList = mCourseDetailEntity.getLstMainTeacher();
        }
        if (teacherList != null && teacherList.size() > 0) {
            return teacherList.get(0).getTeacherId();
        }
        return "";
    }

    /**
     * Id of the first coach teacher, or "".
     */
    private String getCounselorId() {
        List<CourseMallTeacherEntity> teacherList = null;
        if (mCourseDetailEntity != null) {
            teacherList = mCourseDetailEntity.getLstCoachTeacher();
        }
        if (teacherList != null && teacherList.size() > 0) {
            return teacherList.get(0).getTeacherId();
        }
        return "";
    }

    /**
     * The same first coach teacher, but only when the course is an exclusive teacher course;
     * otherwise "".
     */
    private String getExclusiveId() {
        List<CourseMallTeacherEntity> teacherList = null;
        if (mCourseDetailEntity != null) {
            teacherList = mCourseDetailEntity.getLstCoachTeacher();
        }
        if (teacherList != null && teacherList.size() > 0 && mCourseDetailEntity.isExcTeacherCourse()) {
            return teacherList.get(0).getTeacherId();
        }
        return "";
    }

    /**
     * "1" for a live course; "0" for anything else, including a missing entity.
     */
    private String getIsLive() {
        return mCourseDetailEntity != null && mCourseDetailEntity.isLiveCourse() ? "1" : "0";
    }

    //获取课程按钮状态
    private String getState() {
        // Status description of the sale state, or "" when the entity or status is missing.
        return mCourseDetailEntity != null && mCourseDetailEntity.getSaleStatusEntity() != null ? mCourseDetailEntity.getSaleStatusEntity().getStatusDesc() : "";
    }

    private String getGroupon() {
        return mCourseDetailEntity != null && getIsGroupon() ? "1" : "0";
    }

    /**
     * Requires a non-null entity. getGroupon checks that before calling, and setCourseBanner runs
     * with the entity already set.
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

    /**
     * Promotion id as text, or "" when the entity or promotion is missing.
     */
    private String getPromotionId() {
        if (mCourseDetailEntity == null) {
            return "";
        }
        CourseMallEntity.PromotionEntity promotionEntity = mCourseDetailEntity.getPromotionEntity();
        return promotionEntity != null ? String.valueOf(promotionEntity.getId()) : "";
    }

    /**
     * Groupon courses skip this event and use buryShowGrouponVideoBanner instead. Image and video
     * URLs are collected separately, each followed by a comma; two images give "u1,u2,".
     */
    private void buryShowBanner() {
        if (mCourseDetailEntity == null) {
            return;
        }
        if (mCourseDetailEntity.getPromotionEntity() != null && mCourseDetailEntity.getPromotionEntity().isGroupOn()) {
            return;
        }
        List<CourseDetailBannerEntity> bannerEntities = mCourseDetailEntity.getCourseDetailBannerEntities();
        String detailBanner = "";
        String courseVideouUrl = "";
        if (null != bannerEntities) {
            for (CourseDetailBannerEntity bannerEntity : bannerEntities) {
                if (bannerEntity.isImage()) {
                    detailBanner += bannerEntity.getUrl() + ",";
                } else {
                    courseVideouUrl += bannerEntity.getUrl() + ",";
                }
            }
        }
        BuryUtil.show(R.string.xesmall_show_02_06_001, detailBanner, courseVideouUrl,
                mCourseDetailEntity.getCourseID(), getBizType(), getIsLive());
    }

    /**
     * Only for groupon promotions. Video pages report their background and URL; image pages report
     * their URL with an empty second field.
     */
    private void buryShowGrouponVideoBanner(CourseDetailBannerEntity bannerEntity) {
        if (mCourseDetailEntity == null) {
            return;
        }
        if (mCourseDetailEntity.getPromotionEntity() == null) {
            return;
        }
        if (!mCourseDetailEntity.getPromotionEntity().isGroupOn()) {
            return;
        }
        if (bannerEntity.isVideo()) {
            BuryUtil.show(R.string.xesmall_show_02_06_002,
                    bannerEntity.getBackground(), bannerEntity.getUrl(), mCourseDetailEntity.getCourseID(),
                    getGrouponId(), getBizType(), getIsLive());
        } else {
            BuryUtil.show(R.string.xesmall_show_02_06_003,
                    bannerEntity.getUrl(), "", mCourseDetailEntity.getCourseID(),
                    getGrouponId(), getBizType(), getIsLive());
        }
    }

    /**
     * Every audition URL is joined with a trailing comma, and an empty string is sent when there
     * is no list.
     */
    private void buryShowAuditionVideo() {
        if (mCourseDetailEntity == null) {
            return;
        }
        List<CourseDetailAuditionEntity> courseAuditionEntities = mCourseDetailEntity.getCourseAuditionEntities();
        String auditionVideos = "";
        if (courseAuditionEntities != null) {
            for (CourseDetailAuditionEntity courseAuditionEntity : courseAuditionEntities) {
                auditionVideos += courseAuditionEntity.getAuditionUrl() + ",";
            }
        }
        BuryUtil.show(R.string.xesmall_show_02_06_004,
                auditionVideos, mCourseDetailEntity.getCourseID(), getBizType(), getIsLive());
    }

    private void buryShowGrouponProcess() {
        if (mCourseDetailEntity == null) {
            return;
        }
        BuryUtil.show(R.string.xesmall_show_02_06_005,
                mCourseDetailEntity.getCourseID(), getGrouponId(), getBizType(), getIsLive());
    }

    /**
     * 0 when there is no entity or no groupon info.
     */
    private int getGrouponId() {
        if (mCourseDetailEntity == null) {
            return 0;
        }
        return mCourseDetailEntity.getGrouponInfo() == null ? 0 :
                mCourseDetailEntity.getGrouponInfo().getGrouponId();
    }

    private void buryShowEvaluation(String evaluateId) {
        if (mCourseDetailEntity == null) {
            return;
        }
        BuryUtil.show(R.string.xesmall_show_02_09_080,
                mCourseDetailEntity.getCourseID(), evaluateId);
    }

    private void buryShowTeacher() {
        if (mCourseDetailEntity == null) {
            return;
        }
        BuryUtil.show(R.string.xesmall_show_02_06_007,
                mCourseDetailEntity.getCourseID(), getBizType(), getIsLive());
    }

    private void buryShowAudition() {
        if (mCourseDetailEntity == null) {
            return;
        }
        BuryUtil.show(R.string.xesmall_show_02_06_008,
                mCourseDetailEntity.getCourseID(), getBizType(), getIsLive());
    }

    private void buryShowSummary() {
        if (mCourseDetailEntity == null) {
            return;
        }
        BuryUtil.show(R.string.xesmall_show_02_06_009,
                mCourseDetailEntity.getCourseID(), getBizType(), getIsLive());
    }

    private void buryShowOutline() {
        if (mCourseDetailEntity == null) {
            return;
        }
        BuryUtil.show(R.string.xesmall_show_02_06_010,
                mCourseDetailEntity.getCourseID(), getBizType(), getIsLive());
    }

    private void buryShowOutlinePop() {
        if (mCourseDetailEntity == null) {
            return;
        }
        BuryUtil.show(R.string.xesmall_show_02_06_011,
                mCourseDetailEntity.getCourseID(), getBizType(), getIsLive());
    }

    private void buryShowActivityPop() {
        if (mCourseDetailEntity == null) {
            return;
        }
        BuryUtil.show(R.string.xesmall_show_02_06_014,
                mCourseDetailEntity.getCourseID(), getBizType(), getGrouponId(), getIsLive(),
                getPromotionType(), getPromotionId());
    }

    private void buryShowServicePop() {
        if (mCourseDetailEntity == null) {
            return;
        }
        BuryUtil.show(R.string.xesmall_show_02_06_015,
                mCourseDetailEntity.getCourseID(), getBizType(), getGrouponId(), getIsLive());
    }

    private void buryShowDeclarePop() {
        if (mCourseDetailEntity == null) {
            return;
        }
        BuryUtil.show(R.string.xesmall_show_02_06_016,
                mCourseDetailEntity.getCourseID(), getBizType(), getGrouponId(), getIsLive());
    }

    /**
     * reasonId is the dialog type text from getDialogUmType.
     */
    private void buryShowSignupPop(String reasonId) {
        if (mCourseDetailEntity == null) {
            return;
        }
        BuryUtil.show(R.string.xesmall_show_02_06_018,
                mCourseDetailEntity.getCourseID(), reasonId, getBizType(), getIsLive());
    }

    /**
     * Reports "1" or "0" for the union flag, plus the union course id or "" when there is none.
     */
    private void buryShowUnion() {
        if (mCourseDetailEntity == null) {
            return;
        }
        String isUnionCourse = mCourseDetailEntity.getIsUnionCourse() ? "1" : "0";
        String unionCourseId = mCourseDetailEntity.getUnionCourse() == null ? "" :
                mCourseDetailEntity.getUnionCourse().getCourseID();
        BuryUtil.show(R.string.xesmall_show_02_06_019,
                isUnionCourse, mCourseDetailEntity.getCourseID(), unionCourseId, getBizType(), getIsLive());
    }

    private void buryClickBanner(String id, String title, String url) {
        BuryUtil.click(R.string.xesmall_click_02_06_020, id, title, url);
    }

    private void buryClickGrouponRule() {
        if (mCourseDetailEntity == null) {
            return;
        }
        BuryUtil.click(R.string.xesmall_click_02_06_024,
                mCourseDetailEntity.getCourseID(), getGrouponId(), getBizType(), getIsLive());
    }

    /**
     * Besides the shared teacher and course fields, sends the raw promotion id, the groupon id,
     * and promotion type and id as text.
     */
    private void buryClickActivity() {
        if (mCourseDetailEntity == null) {
            return;
        }
        BuryUtil.click(R.string.xesmall_click_02_06_001, mCourseDetailEntity.getGradeId(),
                mCourseDetailEntity.getCourseID(), mCourseDetailEntity.getSubjectId(),
                getMainTeacherId(), getCounselorId(), getExclusiveId(),
                mCourseDetailEntity.getLiveShowTime(), mCourseDetailEntity.getDifficultySift(),
                mCourseDetailEntity.getPromotionEntity() == null ? "" : mCourseDetailEntity.getPromotionEntity().getId(),
                getBizType(), getGrouponId(), getIsLive(),
                getPromotionType(), getPromotionId());
    }

    private void buryClickService() {
        if (mCourseDetailEntity == null) {
            return;
        }
        BuryUtil.click(R.string.xesmall_click_02_06_002, mCourseDetailEntity.getGradeId(),
                mCourseDetailEntity.getCourseID(), mCourseDetailEntity.getSubjectId(),
                getMainTeacherId(), getCounselorId(), getExclusiveId(),
                mCourseDetailEntity.getLiveShowTime(), mCourseDetailEntity.getDifficultySift(),
                mCourseDetailEntity.getPromotionEntity() == null ? "" : mCourseDetailEntity.getPromotionEntity().getId(),
                getBizType(), getGrouponId());
    }

    private void buryClickDeclare() {
        if (mCourseDetailEntity == null) {
            return;
        }
        BuryUtil.click(R.string.xesmall_click_02_06_003, mCourseDetailEntity.getGradeId(),
                mCourseDetailEntity.getCourseID(), mCourseDetailEntity.getSubjectId(),
                getMainTeacherId(), getCounselorId(), getExclusiveId(),
                mCourseDetailEntity.getLiveShowTime(), mCourseDetailEntity.getDifficultySift(),
                mCourseDetailEntity.getPromotionEntity() == null ? "" : mCourseDetailEntity.getPromotionEntity().getId(),
                getBizType(), getGrouponId(), getIsLive());
    }

    private void buryClickTeacherTab() {
        if (mCourseDetailEntity == null) {
            return;
        }
        BuryUtil.click(R.string.xesmall_click_02_06_004, mCourseDetailEntity.getGradeId(),
                mCourseDetailEntity.getCourseID(), mCourseDetailEntity.getSubjectId(),
                getMainTeacherId(), getCounselorId(), getExclusiveId(),
                mCourseDetailEntity.getLiveShowTime(), mCourseDetailEntity.getDifficultySift(),
                getBizType(), getIsLive());
    }

    private void buryClickCourseTab() {
        if (mCourseDetailEntity == null) {
            return;
        }
        BuryUtil.click(R.string.xesmall_click_02_06_005, mCourseDetailEntity.getGradeId(),
                mCourseDetailEntity.getCourseID(), mCourseDetailEntity.getSubjectId(),
                getMainTeacherId(), getCounselorId(), getExclusiveId(),
                mCourseDetailEntity.getLiveShowTime(), mCourseDetailEntity.getDifficultySift(),
                getBizType(), getIsLive());
    }

    private void buryClickOutlineTab() {
        if (mCourseDetailEntity == null) {
            return;
        }
        BuryUtil.click(R.string.xesmall_click_02_06_006, mCourseDetailEntity.getGradeId(),
                mCourseDetailEntity.getCourseID(), mCourseDetailEntity.getSubjectId(),
                getMainTeacherId(), getCounselorId(), getExclusiveId(),
                mCourseDetailEntity.getLiveShowTime(), mCourseDetailEntity.getDifficultySift(),
                getBizType(), getIsLive());
    }

    private void buryClickShare() {
        if (mCourseDetailEntity == null) {
            return;
        }
        BuryUtil.click(R.string.xesmall_click_02_06_005, mCourseDetailEntity.getGradeId(),
                mCourseDetailEntity.getCourseID(), mCourseDetailEntity.getSubjectId(),
                getMainTeacherId(), getCounselorId(), getExclusiveId(),
                mCourseDetailEntity.getLiveShowTime(), mCourseDetailEntity.getDifficultySift(),
                mCourseDetailEntity.getPromotionEntity() == null ? "" : mCourseDetailEntity.getPromotionEntity().getId(),
                getBizType(), getGrouponId(), getIsLive());
    }

    /**
     * Only the three teacher types below produce an event; each fills its own id field and leaves
     * the other two empty.
     */
    private void buryClickTeacher(CourseMallTeacherEntity tabEntity) {
        if (mCourseDetailEntity == null || tabEntity == null) {
            return;
        }
        String mainTeacherId = "";
        String counselorId = "";
        String exclusiveId = "";
        int resId = -1;
        // teacher types: 1 main teacher, 7 exclusive teacher, 5 counselor
        if (tabEntity.getType() == 1) {
            mainTeacherId = tabEntity.getTeacherId();
            resId = R.string.xesmall_click_02_06_011;
        } else if (tabEntity.getType() == 7) {
            exclusiveId = tabEntity.getTeacherId();
            resId = R.string.xesmall_click_02_06_010;
        } else if (tabEntity.getType() == 5) {
            counselorId = tabEntity.getTeacherId();
            resId = R.string.xesmall_click_02_06_009;
        }

        // Any other teacher type leaves resId at −1 and records nothing.
        if (resId > -1) {
            BuryUtil.click(resId, mCourseDetailEntity.getGradeId(),
                    mCourseDetailEntity.getCourseID(), mCourseDetailEntity.getSubjectId(),
                    mainTeacherId, counselorId, exclusiveId,
                    mCourseDetailEntity.getLiveShowTime(), mCourseDetailEntity.getDifficultySift(),
                    getBizType(), getIsLive());
        }
    }

    private void buryClickAuditionVideo(String url) {
        if (mCourseDetailEntity == null) {
            return;
        }
        BuryUtil.click(R.string.xesmall_click_02_06_012,
                mCourseDetailEntity.getGradeId(), mCourseDetailEntity.getCourseID(),
                mCourseDetailEntity.getSubjectId(), getMainTeacherId(), getCounselorId(),
                getExclusiveId(), mCourseDetailEntity.getLiveShowTime(),
                mCourseDetailEntity.getDifficultySift(), url, getBizType(), getIsLive());
    }

    private void buryClickOutlineLoadMore() {
        if (mCourseDetailEntity == null) {
            return;
        }
        // The subject id is turned into a string by concatenation before it is sent.
        BuryUtil.click(R.string.xesmall_click_02_06_013,
                mCourseDetailEntity.getGradeId(), mCourseDetailEntity.getCourseID(),
                mCourseDetailEntity.getSubjectId() + "", getMainTeacherId(), getCounselorId(),
                getExclusiveId(), mCourseDetailEntity.getLiveShowTime(),
                mCourseDetailEntity.getDifficultySift(), getBizType(), getIsLive());
    }

    private void buryClickSignup() {
        if (mCourseDetailEntity == null) {
            return;
        }
        BuryUtil.click(R.string.xesmall_click_02_06_014,
                mCourseDetailEntity.getGradeId(), mCourseDetailEntity.getCourseID(),
                mCourseDetailEntity.getSubjectId(), getMainTeacherId(), getCounselorId(),
                getExclusiveId(), mCourseDetailEntity.getLiveShowTime(),
                mCourseDetailEntity.getDifficultySift(), getState(), getBizType(), getIsLive());
    }

    private void buryClickSignupExam() {
        if (mCourseDetailEntity == null) {
            return;
        }
        BuryUtil.click(R.string.xesmall_click_02_06_016,
                mCourseDetailEntity.getGradeId(), mCourseDetailEntity.getCourseID(),
                mCourseDetailEntity.getSubjectId(), getMainTeacherId(), getCounselorId(),
                getExclusiveId(), mCourseDetailEntity.getLiveShowTime(),
                mCourseDetailEntity.getDifficultySift(), getBizType(), getIsLive());
    }

    /**
     * reasonButtonType is the btnType chosen in the pre-check dialog's confirm listener.
     */
    private void buryClickSignupPopBtn(String reasonId, String reasonButtonType) {
        if (mCourseDetailEntity == null) {
            return;
        }
        BuryUtil.click(R.string.xesmall_click_02_06_017,
                mCourseDetailEntity.getCourseID(), reasonId, reasonButtonType, getBizType(),
                getIsLive());
    }

    /**
     * The threshold is a scroll offset of 335 px. Example: scrolling to 400 while the video plays
     * in page style moves it into the float, and scrolling back to 300 returns it. An offset of
     * exactly 335 changes nothing.
     */
    private void onVideoViewControl(int dy) {
        if (dy > 335 && videoStyle == VIDEO_STYLE_PAGE && video3Pager != null
                && video3Pager.isPlaying()) {
            LOGGER.d("onVideoViewControl:" + "VIDEO_STYLE_FLOAT");
            videoStyle = VIDEO_STYLE_FLOAT;
            rlFloatVideo.setVisibility(View.VISIBLE);
            tvFloatVideoTips.setText("加载中...");
            tvFloatVideoTips.setVisibility(View.GONE);
            MallPlayVideoView videoView = video3Pager.getXesVideoView();
            // A view can have only one parent, so it is removed from its page container before it
            // is added to the float frame.
            ViewGroup oldParent = (ViewGroup) video3Pager.getXesVideoView().getParent();
            oldParent.removeView(videoView);
            videoView.setFlow(true);
            // Index 0 keeps the video under the close button and tip, and it is where the reverse
            // path reads it back.
            rlFloatVideo.addView(videoView, 0);
            // Sends the float exposure event with the pager's entity and current playback
            // position.
            buryShow(video3Pager.getBannerEntity(), video3Pager.getBannerCurrentPosition());
        } else if (dy < 335 && videoStyle == VIDEO_STYLE_FLOAT && video3Pager != null) {
            LOGGER.d("onVideoViewControl:" + "VIDEO_STYLE_PAGE");
            videoStyle = VIDEO_STYLE_PAGE;
            rlFloatVideo.setVisibility(View.GONE);
            // Reads the video back from the float frame's first child and returns it to the pager.
            MallPlayVideoView videoView = (MallPlayVideoView) rlFloatVideo.getChildAt(0);
            ViewGroup oldParent = (ViewGroup) videoView.getParent();
            oldParent.removeView(videoView);

            videoView.setFlow(false);
            video3Pager.addVideoView(videoView);
        }
    }

    private void buryShow(CourseDetailBannerEntity entity, long position) {
        if (entity != null) {
            XrsBury.showBury(getResources().getString(R.string.show_02_09_083),
                    entity.getUrl(), entity.getCourseId(), entity.getBackgroundUrl(),
                    entity.getCategory(), position);
        }
    }

    /**
     * Sets the page style first. It then moves the view back from the float frame right away and
     * pauses the pager 800 ms later. The float frame must hold the video view at index 0.
     */
    private void videoComplete() {
        videoStyle = VIDEO_STYLE_PAGE;
        if (video3Pager == null) {
            return;
        }
        if (handler ==null){
            handler =  new Handler();
        }

        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                video3Pager.onPageVideoPause();
            }
        },800);


        rlFloatVideo.setVisibility(View.GONE);

        MallPlayVideoView videoView = (MallPlayVideoView) rlFloatVideo.getChildAt(0);
        ViewGroup oldParent = (ViewGroup) videoView.getParent();
        oldParent.removeView(videoView);

        videoView.setFlow(false);
        video3Pager.addVideoView(videoView);
    }

    /**
     * Returns null after reporting if the WebView constructor or its setup throws; every caller
     * checks for null before using it.
     */
    private WebView getWebView() {
        WebView webView = null;
        try {
            webView = new WebView(getContext());
            initWebView(webView);
        } catch (Exception e) {
            XrsCrashReport.postCatchedException(new Throwable("Handle CourseDetailFragment WebView init crash."));
        }
        return webView;
    }

    /**
     * Detaches the WebView from any earlier parent by clearing that parent, then clears the target
     * and adds the WebView as its only child.
     */
    private void addWebViewToParent(ViewGroup parent, WebView webView) {
        if (webView != null && webView.getParent() != null) {
            ((ViewGroup) webView.getParent()).removeAllViews();
        }
        if (parent != null) {
            parent.removeAllViews();
            parent.addView(webView);
        }
    }

    @Override
    public XrsUiManagerInterface initUi() {
        return null;
    }

    @Override
    public void initView() {

    }

    @Override
    public boolean onBackPressed() {
        return false;
    }
}
