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

/**
 * Course detail page for live courses. It must be hosted by CourseDetailMallActivity, because
 * onCreate casts the host activity to that type.
 */
public class CourseDetailLiveFragment extends XrsBaseFragment {
    private static final String TAG = "CourseDetailLiveFragmen";
    private static final Logger LOGGER = LoggerFactory.getLogger(TAG);
    public static final int REQUEST_CODE = 16;
    private final Logger logger = LoggerFactory.getLogger("CourseDetailLiveFragment");
    private Activity mActivity;
    private View mView;
    private Handler handler;
    private CourseDetailBll courseDetailBll;
    private CourseDetailMallActivity mDetailActivity;
    private OnCourseDetailListener mOnCourseDetailListener;
    private CourseDetailEntity mCourseDetailEntity;
    public static final int DIALOG_ORIGIN_ADD_CART = 1;
    public static final int DIALOG_ORIGIN_PAY = 2;
    private int tabHeight, titleHeight, statusBarHeight;
    private String clickId;
    private String prePageUid;
    private boolean isLandscape;//是否横屏
    private boolean isSyncCourse;//是否是同步课
    //banner的集合，里面存放控件类型pager
    private List<BasePager> bannerBasePagers;
    // 刚进入页面的时候定位到banner的位置
    private int curBannerPagerPos = -1;
    // 第一个banner视频的位置
    private int firstBannerVideoPos = -1;
    // 第一个banner图片的位置
    private int firstBannerImagePos = -1;
    private CourseDetailGrouponJoinPager grouponJoinPager;
    private ShoppingCartNumEntity mCartNumEntity;
    protected ShareDataManager mShareDataManager;//共享数据的管理类
    private ScollChangeListenerScrollView sclMain;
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
    private ActivityBeltLayout mBeltLayout;
    private ImageButton imgbtnAudition;
    private LinearLayout llDifficultyImgs;
    private LinearLayout llForeignScheduling;
    private TextView tvForeignSchedulingOption;
    private Drawable schedulingDraw;
    private Drawable unschedulingDraw;
    private boolean isAuditionImgLoaded;

    private ScrollViewPager bvpViewPager;
    private CouponItemView couponItemView;
    private FrameLayout flGrouponJoinContainer;
    private FrameLayout flGrouponPriceContainer;
    private FrameLayout flGrouponTipContainer;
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
    private LinearLayout llCourseServiceMain;
    private LinearLayout llMallPrice;
    private LinearLayout llOutline;
    private LinearLayout llTeacherTitleMain;
    private View rlCourseAssistantDifficult;
    private AutohListview rlCourseDetailsTools;
    private RelativeLayout rlRecommendCourseContainer;
    private RelativeLayout rlTheOutlineMain;
    private RelativeLayout rootMain;
    private RecyclerView rvTeacherInfos;
    private XesSafeTimer safeTimer;
    private ShoppingCartMethods shoppingCartMethods;
    private ViewStub stubCourseGeneral;
    private ViewStub stubOutline;
    private ViewStub stubProcessMain;
    private TextView tvAddCartBtn;
    private TextView tvAddCartBtnTips;
    private TextView tvAuditionHint;
    private TextView tvBannerIndicator;
    private TextView tvBuyDesc;
    private TextView tvCourseAssistant;
    private TextView tvCourseDeclareContent;
    private TextView tvCourseName;
    private TextView tvCourseNumber;
    private TextView tvCourseService;
    private TextView tvCourseServiceName;
    private TextView tvCurrentPrice;
    private TextView tvForeignScheduling;
    private TextView tvGrouponTipContent;
    private TextView tvOriginPrice;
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
    private View vCourseDeclareMain;
    private View vCourseInfoMain;
    private View vForeignScheduling;
    private RelativeLayout vProcessMain;
    private View vSignupAction;
    private XesWebView webViewOutLine;
    private XesWebView wvCourseDescription;
    private XesWebView wvProcessContent;

    /**
     * Shows the next barrage entry once, since it is removed from the list, then schedules
     * HIDE_BARRAGE. Together with hideBarrage this forms a loop: fade in 500 ms, stay about 3 s,
     * fade out 500 ms, wait 3 s, next entry.
     */
    public void showBarrage() {
        // An empty or null list ends the loop, because nothing schedules another message.
        if (XesEmptyUtils.isEmpty(barrageList)) {
            return;
        }
        // A null head is not removed, and no message is scheduled, so the loop also stops here.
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
        // Rises from 0 to -16 here, and hideBarrage continues from -16 to -32, so the box keeps
        // drifting upward instead of jumping back.
        translationY = ObjectAnimator.ofFloat(mLlBarrage, "translationY", 0, -16f);
        // Six evenly spaced keyframes over 500 ms, about 100 ms between steps from 0 to 1.
        ObjectAnimator alpha = ObjectAnimator.ofFloat(mLlBarrage, "alpha", 0, 0.2f, 0.4f, 0.6f, 0.8f, 1.0f);
        animatorSet.setDuration(500);//动画的持续时间
        animatorSet.playTogether(translationY, alpha);//两个动画同时开始
        animatorSet.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                // The next hide is only posted after the fade-in has finished, so the 3 s display
                // time starts when the box is fully visible.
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

        String show02_08_089 = getResources().getString(R.string.show_02_09_089);
        XrsBury.showBury(show02_08_089, mCourseDetailEntity != null ? mCourseDetailEntity.getCourseID() : "");

    }

    /**
     * Mirror of showBarrage. It only posts SHOW_BARRAGE again while entries remain, which is how
     * the loop ends once the list is drained.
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
    }

    private Space viewTitleSpace;

    private List<CourseDetailEntity.BarrageInfoEntity> barrageList;
    private int mOpenPageTimes;
    private int mShowServiceTipTimes;
    private String mCourseName;
    private String mServiceTipScoreKey;

    public static final String LAST_OPEN_PAGE_DAY = "LAST_OPEN_COURSE_DETAIL_DAY";//打开页面的天数
    public static final String LAST_SHOW_FEED_BACK_DAY = "LAST_SHOW_COURSE_DETAIL_FBD";//最近一次显示反馈和置顶的天数
    public static final String LAST_SHOW_SERVICE_TIP_DAY = "LAST_SHOW_COURSE_DETAIL_SERVICE_DAY";//最近一次显示服务提示的天数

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
     * Created without a Looper in onCreate, so it uses the main thread's Looper and every show and
     * hide runs on the UI thread.
     */
    private class CourseDetailHandler extends Handler {

        @Override
        public void handleMessage(Message msg) {
            // The what codes 1, 2, 101, 102, 201 and 202 must stay distinct. The FLOAT_VIDEO_*
            // values reuse 1 to 4 but are never sent to this handler.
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

    private CourseDetailHandler courseDetailHandler;
    private RelativeLayout rlEvaluationMain;
    AbstractBusinessDataCallBack getGiftCardCallBack = new AbstractBusinessDataCallBack() {
        @Override
        public void onDataSucess(Object... objData) {
            // Expects at least one element, a GiftCardInfoEntity.
            GiftCardInfoEntity infoEntity = (GiftCardInfoEntity) objData[0];
            // Type 0 toasts the content without a null check. Types 1 and 2 open a dialog only
            // when the content is non-null. Any other type does nothing.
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
    public static final int FLOAT_VIDEO_ERROR_NET = 4;
    public static final int FLOAT_VIDEO_ERROR = 3;
    public static final int FLOAT_VIDEO_LOADING_FINISH = 2;
    public static final int FLOAT_VIDEO_LOADING = 1;
    CourseDetailBannerVideo3Pager video3Pager;
    ImageButton videoClose;
    SeekBar videoProcess;
    TextView tvFloatVideoTips;
    int VIDEO_STYLE_FLOAT = 1;
    int VIDEO_STYLE_PAGE = 2;
    int videoStyle = VIDEO_STYLE_PAGE;
    int destination = 0;

    VideoProcessInterface processInterface = new VideoProcessInterface() {
        @Override
        public void onProcess(long cur, long total) {
            // Skips cur of 0 or less, so the bar is never reset backward to zero by this callback.
            if (cur > 0) {
                // Computed in double so the ratio is not truncated to 0 by integer division. For
                // example, cur 30000, total 120000 and max 100 give 25.
                int progress = (int) (cur * 1.0 / total * videoProcess.getMax());
                videoProcess.setProgress(progress);
            }
        }

        @Override
        public void onPlayComplete() {
            // Completion is only handled for the floating player. In page style the banner pager
            // handles its own end.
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
            // Error codes match FLOAT_VIDEO_* by value: 1 loading, 2 loading finished, 3 error, 4
            // network error. The tip only changes while the floating container is visible.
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
                        // Code 2 means loading has finished, so the tip is hidden rather than
                        // given text.
                        tvFloatVideoTips.setVisibility(View.GONE);
                    }
                }
            }

        }
    };
    private final CourseDetailRegisterPager.OnItemClickListener registerPagerListener = new CourseDetailRegisterPager.OnItemClickListener() {
        @Override
        public void onClick(int origin, String schemeUri) {
            // A non-empty scheme takes precedence over origin. The scheme is opened for a result
            // with REQUEST_CODE 16, and origin 11 is buried as action 11, every other origin as
            // action 3.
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
                // Falls back to an empty id when the entity is not yet set.
                String courseId = "";
                if (CourseDetailLiveFragment.this.mCourseDetailEntity != null) {
                    courseId = CourseDetailLiveFragment.this.mCourseDetailEntity.getCourseID();
                }

                if (action == 5) {
                    XrsBury.clickBury4id("click_02_09_098", courseId);
                } else {
                    XrsBury.clickBury4id("click_02_09_096", courseId);
                }
                // Origin 11 has its own bury ids, so it returns before the generic register dialog
                // bury.
                return;
            }

            buryClickRegisterDialog(action);
        }
    };
    private LinearLayout llForeignVideo;
    private ListView lvForeignVideoHint;
    private TextView tvForeignVideoTitle;
    private ImageView ivForeignScheduling;
    private ImageButton imgBtnForeignVideo;
    private TextView tvCourseSchedul;
    private LinearLayout llSummaryMain;
    private LinearLayout llActivityMain;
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
     * Order matters. The host activity and the handler are set here, before onCreateView. initView
     * and the barrage loop depend on them.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mActivity = getActivity();
        //获取Activity实例
        mDetailActivity = (CourseDetailMallActivity) mActivity;

        mShareDataManager = ShareDataManager.getInstance();

        // Must exist before any show or hide call, since the animation listeners only post to it
        // when it is non-null.
        courseDetailHandler = new CourseDetailHandler();
        //漏斗监测日志
        FunnelMallLoger.getInstance().funnelShowLog(FunnelMallLoger.FUNNEL_LDETAIL);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        mView = inflater.inflate(R.layout.fragment_course_detail_live_new, container, false);

        initView(mView);

        // Events and data are only bound when the entity was already set before the view was
        // created. Otherwise the inflated layout stays unfilled here.
        if (mCourseDetailEntity != null) {
            initEvent();
            fillData();
        }
        return mView;
    }
}
