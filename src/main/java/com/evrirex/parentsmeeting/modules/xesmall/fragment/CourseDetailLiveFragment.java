package com.evrirex.parentsmeeting.modules.xesmall.fragment;

import android.app.Activity;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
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

/**
 * Live course detail page that shows the banner video, pricing, outline and group-buy sections of
 * a CourseDetailMallActivity.
 */
public class CourseDetailLiveFragment extends XrsBaseFragment{
    /**
     * The tag is cut to 23 characters, the length Android log tags were limited to on older
     * platform versions.
     */
    private static final String TAG = "CourseDetailLiveFragmen";
    private final static Logger LOGGER = LoggerFactory.getLogger(TAG);

    /*******************************宏定义********************************/
    public static final int REQUEST_CODE = 16;

    /**
     * These codes are passed to onPlayError. Values 1 and 2 are loading states rather than
     * failures.
     */
    public static final int FLOAT_VIDEO_LOADING = 1;
    public static final int FLOAT_VIDEO_LOADING_FINISH = 2;
    public static final int FLOAT_VIDEO_ERROR = 3;
    public static final int FLOAT_VIDEO_ERROR_NET = 4;

    /*******************************一般静态参数*****************************/

    private int curBannerPagerPos = -1;
    /**
     * A value of -1 means no banner page of that kind has been found.
     */
    private int firstBannerVideoPos = -1;
    private int firstBannerImagePos = -1;

    /*******************************组件*****************************/
    private View mView;
    private Activity mActivity;

    private CourseDetailBll courseDetailBll;
    private ShoppingCartMethods shoppingCartMethods;
    private ScollChangeListenerScrollView sclMain;
    private FrameLayout vBannerMain;
    private LinearLayout llSummaryMain;
    private RelativeLayout rlTheOutlineMain;
    private View vCourseDeclareMain;
    private Handler handler;
    private RelativeLayout rootMain;
    private View llNoSignRightLayout;
    private TextView tvNoSignSelectCourse;
    private TextView tvNoSignRightTip;
    private FrameLayout flMessageMain;
    private FrameLayout flGrouponTipContainer;
    private ImageView ivGrouponProcessContent;
    private TextView tvGrouponTipContent;
    private FrameLayout flGrouponPriceContainer;
    private FrameLayout flGrouponJoinContainer;
    private RelativeLayout vProcessMain;
    private View vGrouponProcessMain;
    private ViewStub stubProcessMain;
    private WebView webViewOutLine;
    private View vSignupAction;
    private WebView wvCourseDescription;
    private TextView tvCourseNumber;
    private TextView tvShoppingCartCount;
    private View vGrouponProcessRule;
    private LinearLayout llForeignScheduling;
    private AutohListview rlCourseDetailsTools;
    private TextView tvPreSalePrice;
    private ListView lvForeignVideoHint;
    private TextView tvActivityInfo;
    private EnterToolsIndicatorView ivBannerIndicator;
    private TextView tvBannerIndicator;
    private ImageButton imgBtnForeignVideo;
    private View ll_xesmall_detail_discount;
    private LinearLayout llOutline;
    private TextView tv_xesmall_detail_discount_desc;
    private ViewStub stubOutline;
    private ScrollViewPager bvpViewPager;

    private ViewStub stubCourseGeneral;
    RelativeLayout rlFloatVideo;
    TextView tvFloatVideoTips;
    ImageButton videoClose;
    SeekBar videoProcess;

    /*******************************参数*************************/

    private List<BasePager> bannerBasePagers;
    private RelativeLayout rlEvaluationMain;

    /*******************************适配器************************/
    private CourseDetailMallActivity mDetailActivity;
    private CourseDetailGrouponJoinPager grouponJoinPager;

    /*******************************数据*******************************/
    private ShoppingCartNumEntity mCartNumEntity;
    private CourseDetailEntity mCourseDetailEntity;
    private String mCourseName;
    private CouponItemView couponItemView;
    private AdditionalItemView additionalItemView;
    private boolean isAuditionImgLoaded;
    private Drawable schedulingDraw;
    private Drawable unschedulingDraw;
    private ImageButton imgbtnAudition;
    private CourseDetailMallActivity.OnCourseDetailListener mOnCourseDetailListener;
    private SafeTimer safeTimer;
    private boolean isSyncCourse;
    private RecyclerView rvTeacherInfos;
    private View rlCourseAssistantDifficult;
    private TextView tvCourseAssistant;
    private  ImageView ivForeignScheduling;
    private TextView tvForeignScheduling;
    private View vAuditionMain;
    private LinearLayout llCourseDescriptionAudition;
    private ImageView ivShoppingCartIcon;
    private TextView tvAddCartBtnTips;
    private TextView tvAddCartBtn;
    private View llAddCartBtnLayout;
    private View rlShoppingCartLayout;
    private TextView tvForeignSchedulingOption;
    private TextView tvCourseName;
    private TextView tvValidDay;
    private TextView tvPersonCount;
    private TextView tvSignupPrice;
    private TextView tvSignupTip;
    private TextView tvProcessAction;
    private TextView tvService;
    private TextView tvCurrentPrice;
    private TextView tv_xesmall_detail_discount_lable;
    private TextView tv_xesmall_detail_discount_price;
    private View vCourseInfoMain;
    private View vBottomPriceMain;
    private TextView tvCourseDeclareContentName;
    private boolean isExchange;
    private TextView tvOriginPrice;
    private LinearLayout llCourseServiceMain;
    private TextView tvActivityName;
    private TextView tvCourseServiceName;
    private LinearLayout llForeignVideo;
    private TextView tvForeignVideoTitle;
    private LinearLayout llForeignVideoHint;
    private TextView tvBuyDesc;
    private LinearLayout llCourseGeneral;
    private boolean isLandscape;
    private TextView tvCourseService;
    private LinearLayout llDifficultyImgs;
    private TextView tvAuditionHint;
    private TextView tvGrouponProcessTime;

    private View vForeignScheduling;
    private TextView tvCourseSchedul;
    private WebView wvProcessContent;
    /**
     * 直接就跳转有赠卡逻辑
     */

   AbstractBusinessDataCallBack getGiftCardCallBack = new AbstractBusinessDataCallBack() {
        @Override
        public void onDataSucess(Object... objData) {
            // The first callback argument must be a GiftCardInfoEntity. Any other type makes this
            // cast fail.
            GiftCardInfoEntity cardInfoEntity = (GiftCardInfoEntity) objData[0];
            // Type 0 shows the content as a toast, type 1 opens the free-bill dialog and type 2
            // the gift-card dialog. Any other type is silently ignored.
            if (cardInfoEntity.getType() == 0) {
                XESToastUtils.showToast(mActivity, cardInfoEntity.getContent());
            } else {
                // The null check guards only the dialog branches, not the type 0 toast.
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
            // Failures are left to the base callback, and no dialog or toast is shown here.
            super.onDataFail(errStatus, failMsg);
        }

    };

    private LinearLayout llTeacherTitleMain;
    private RelativeLayout rlRecommendCourseContainer;
    private LinearLayout llActivityMain;
    private TextView tvCourseDeclareContent;

    /**
     * Teacher clicks only feed analytics and do not navigate.
     */
    private OnTeacherClickListener onTeacherClickListener = new OnTeacherClickListener() {
        @Override
        public void onClick(CourseMallTeacherEntity entity) {
            buryClickTeacher(entity);
        }
    };

    /**
     * These are instance fields compared against videoStyle, which starts in page style.
     */
    int VIDEO_STYLE_FLOAT = 1;
    int VIDEO_STYLE_PAGE = 2;

    /**
     * 播放视频的类型
     */
    int videoStyle = VIDEO_STYLE_PAGE;

    /**
     * 目的地
     */
    int destination = 0;
    CourseDetailBannerVideo3Pager video3Pager;
    private View.OnClickListener onOutlineClickListener = new View.OnClickListener() {
        @SensorsDataInstrumented
        @Override
        public void onClick(View v) {
            buryClickOutlineLoadMore();
            buryShowOutlinePop();
            // The analytics helper is called after the outline events are recorded, so every click
            // is tracked once.
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        }
    };

    /**
     * Callbacks from the banner video used to drive the floating player's progress bar, tips and
     * scrolling.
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

    VideoProcessInterface processInterface=new VideoProcessInterface() {
        @Override
        public void onProcess(long current, long total) {
            // Positions of zero or less are ignored, so the bar keeps its last value until
            // playback actually advances.
            if(current>0){
                // Double arithmetic keeps the ratio from truncating to zero; e.g. current 30000,
                // total 120000 and a max of 100 give progress 25.
                int progress=(int)((current*1.0/total*videoProcess.getMax()));
                videoProcess.setProgress(progress);
            }
        }

        @Override
        public void onPlayComplete() {
            // Completion is acted on only in float style and only once a banner video pager has
            // been assigned.
            if(videoStyle==VIDEO_STYLE_FLOAT){
                if(video3Pager!=null) {
                    videoComplete();
                }
            }

        }

        @Override
        public void onScrollToTop() {
            if(sclMain!=null) {
                // This resets to the very top, so the banner is back in view.
                sclMain.scrollTo(0,0);
            }
        }

        @Override
        public void onPlayError(int error) {
            // Nothing happens before the view exists or while in page style. Loading and
            // loading-finished states also arrive here as error codes, and tips change only while
            // the float container is showing.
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
        // The activity is kept here because the gift card callback needs it for toasts.
        this.mActivity = getActivity();
        // The host must be a CourseDetailMallActivity, or this cast throws when the fragment is
        // created.
        mDetailActivity = (CourseDetailMallActivity) mActivity;

        // The funnel show event is logged on every creation, including recreation after a
        // configuration change.
        FunnelMallLoger.getInstance().funnelShowLog(FunnelMallLoger.FUNNEL_LDETAIL);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
                             Bundle savedInstanceState) {
        // The fragment manager attaches the view, so it is not attached to the container here.
        View view = inflater.inflate(R.layout.fragment_course_detail_live_new, container, false);
        mView = view;
        initView(view);
        // Events and data are bound only if the course entity was set before the view was
        // inflated. Otherwise the view is built empty.
        if(mCourseDetailEntity!=null){
            initEvent();
            fillData();
        }
        return view;
    }
}
