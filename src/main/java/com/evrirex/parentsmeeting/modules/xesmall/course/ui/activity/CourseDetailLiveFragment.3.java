package com.evrirex.parentsmeeting.modules.xesmall.course.ui.activity;
import android.app.Activity;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import com.synevex.bury.xrsbury.XrsBury;
import com.evrirex.common.base.XrsBaseFragment;
import com.evrirex.common.config.AppConfig;
import com.evrirex.common.util.LoginClickListener;
import com.evrirex.lib.analytics.umsagent.UmsAgentManager;
import com.evrirex.lib.frameutils.listener.OnUnDoubleClickListener;
import com.evrirex.lib.frameutils.screen.XesDensityUtils;
import com.evrirex.lib.frameutils.string.XesEmptyUtils;
import com.evrirex.lib.frameutils.toast.XesToastUtils;
import com.evrirex.lib.log.Loger;
import com.evrirex.lib.log.LoggerFactory;
import com.evrirex.lib.log.logger.Logger;
import com.evrirex.lib.xesrouter.route.EvriRexRouter;
import com.evrirex.parentsmeeting.module.videoplayer.media.AppAloneVideoActivity;
import com.evrirex.parentsmeeting.modules.xesmall.R;
import com.evrirex.parentsmeeting.modules.xesmall.activity.page.CourseDetailBlurWebViewPager;
import com.evrirex.parentsmeeting.modules.xesmall.business.FunnelMallLoger;
import com.evrirex.parentsmeeting.modules.xesmall.course.OnCourseDetailListener;
import com.evrirex.parentsmeeting.modules.xesmall.entity.CourseDetailEntity;
import com.evrirex.parentsmeeting.modules.xesmall.entity.CourseDialogEntity;
import com.evrirex.parentsmeeting.modules.xesmall.utils.FastDoubleClick;
import com.evrirex.parentsmeeting.modules.xesmall.utils.SchemeUtils;
import com.evrirex.parentsmeeting.modules.xesmall.widget.ScollChangeListenerScrollView;

/**
 * 围绕直播课课程详细页面
 *
 */
public class CourseDetailLiveFragment extends XrsBaseFragment {
    private static final Logger LOGGER = LoggerFactory.getLogger("CourseDetailLiveFragmen");
    private Activity mActivity;
    private CourseDetailMallActivity mDetailActivity;
    private OnCourseDetailListener mOnCourseDetailListener;


    private CourseDetailEntity mCourseDetailEntity;

    private ScollChangeListenerScrollView sclMain;

    ImageButton videoClose;
    private View llAddCartBtnLayout;
    private View vSignupAction;
    private FrameLayout flMessageMain;
    private ImageButton imgBtnForeignVideo;
    private TextView tvNoSignSelectCourse;
    private TextView tvService;
    private LinearLayout llSummaryMain;
    private LinearLayout mLlFeedback;
    private ImageView mIvSetTop;
    private RelativeLayout rlRecommendCourseContainer;
    private RelativeLayout rlTheOutlineMain;
    private RelativeLayout rlEvaluationMain;
    private View vAuditionMain;
    private View vCourseDeclareMain;
    private View vForeignScheduling;
    private TextView tvForeignSchedulingOption;
    private ImageView ivForeignScheduling;
    private View groupingTipsBtn;

    private int titleHeight;
    private int statusBarHeight;
    private int tabHeight;
    private Drawable schedulingDraw;
    private Drawable unschedulingDraw;


    private void initEvent() {

        videoClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                videoComplete();
            }
        });
        vSignupAction.setOnClickListener(new LoginClickListener(AppConfig.START_LOGIN_REG) {

            @Override
            public void onLoginClick(View view) {
                LOGGER.d("立即支付 ");
                if (FastDoubleClick.isFastDoubleClick()) {
                    return;
                }
                // mCourseDetailEntity is dereferenced without a null check here, so it must be set
                // before this view can be clicked.
                UmsAgentManager.umsAgentCustomerBusiness(mContext, getResources().getString(R.string.xesmall_1003010), mCourseDetailEntity.getCourseID(), mCourseDetailEntity.getGradeId(), mCourseDetailEntity.getSubjectId(), FunnelMallLoger.getInstance().getFunelId(), FunnelMallLoger.getInstance().getPath(), FunnelMallLoger.FUNNEL_FLAG);
                CourseDetailEntity.SaleStatusEntity saleStatusEntity = mCourseDetailEntity.getSaleStatusEntity();
                // The presale-deposit event is logged before the unable check, so it is sent even
                // when signing up is blocked.
                if (saleStatusEntity != null && saleStatusEntity.isPreSaleEarnest())
                    UmsAgentManager.umsAgentCustomerBusiness(mContext, getResources().getString(R.string.xesmall_1003026), mCourseDetailEntity.getCourseID());

                if (saleStatusEntity != null) {
                    // Unable returns quietly. The page-view event above has already been sent, but
                    // the signup bury below is not.
                    if (saleStatusEntity.isUnable()) {
                        return;
                    } else if (saleStatusEntity.isPreExam()) {
                        // The pre-exam state opens the exam page in the browser module with
                        // request code 16 and returns. preSignUpCheck is not run in this case.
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
                // The super call comes first, before the double-click guard, so whatever the base
                // class does still runs on rapid taps.
                super.onLoginClick(v);
                boolean fastDoubleClick = FastDoubleClick.isFastDoubleClick();
                LOGGER.d("加入购物车 " + fastDoubleClick);
                if (fastDoubleClick) {
                    return;
                }
                preAddCart();
                // Every field falls back to an empty string when mCourseDetailEntity is null, so
                // this bury still fires.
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

                // This always fires, whether or not a scheme was opened.
                XrsBury.clickBury(getResources().getString(R.string.course_click_02_03_046), mCourseDetailEntity.getGradeId(),
                        String.valueOf(mCourseDetailEntity.getSubjectId()), mCourseDetailEntity.getCourseID(),
                        getPromotionId());
            }
        });
        tvService.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //只有一项时直接跳转，否则弹框
                if (mCourseDetailEntity != null && mCourseDetailEntity.getServiceDialogEntity() != null) {
                    // An empty or null item list does nothing, and nothing is buried.
                    if (XesEmptyUtils.isEmpty(mCourseDetailEntity.getServiceDialogEntity().getItemList())) {
                        return;
                    }
                    // With exactly one item, it is opened with request code 16 and no dialog is
                    // shown. A null item does nothing, and an empty url shows a toast. The
                    // service-button bury fires only on the dialog path.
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
                    // Two or more items show the dialog with type 11.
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
        sclMain.setScrollViewListener(new ScollChangeListenerScrollView.ScrollChangeListener() {
            @Override
            public void onScrollChanged(ScollChangeListenerScrollView scrollView, int x, int y, int oldx, int oldy) {
                //按坐标处理播放视频
                onVideoViewControl(y);

                //获取 sclMain 的位置
                int[] scLocation = new int[2];
                // Section positions are measured on screen and then made relative to this scroll
                // view's top, so the result does not depend on where the fragment sits.
                sclMain.getLocationOnScreen(scLocation);
                LOGGER.d("scLocation, x:" + scLocation[0] + ", y:" + scLocation[1]);
                if (mOnCourseDetailListener != null) {
                    mOnCourseDetailListener.onScroll(x, y);
                }

                // dpOffset is the height covered by the status bar and title (plus the tab strip
                // when a detail banner is shown), less 5dp. A section counts as reached once its
                // top comes within 5dp of that covered area. Example: title 150, tab 120 and
                // status 60 with 5dp = 15 gives an offset of 315.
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
                // Sections are checked in this fixed order: recommend (2), summary (5), message
                // board (6), outline (4), evaluation (7). The first one that switches the title
                // type returns, so later sections are not looked at during that scroll event.
                if (rlRecommendCourseContainer.getVisibility() == View.VISIBLE) {
                    int[] location = new int[2];
                    rlRecommendCourseContainer.getLocationOnScreen(location);
                    int teaResult = location[1] - scLocation[1] - dpOffset;
                    LOGGER.d("推荐, x:" + location[0] + ", y:" + location[1] + ", teaResult:" + teaResult + ", oldRangeY:" + preRangeY);
                    // Unlike the later blocks, preRangeY is stored before the check, and this
                    // section switches without needing a positive preRangeY.
                    preRangeY = teaResult;
                    // Skipping the call when the type is already current keeps initTitleType and
                    // the analytics event from firing on every scroll frame.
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
                    if (mDetailActivity.getCurrentTitleType() != 5
                            && rangeY <= 0) {
                        // A later section takes over only while the section checked before it
                        // still has a positive offset.
                        if (preRangeY > 0) {
                            Loger.i("FragmentDemoTest", "简介" + rangeY);
                            mDetailActivity.initTitleType(5, true);
                            return;
                        }
                    }
                    // This is updated only when this section did not switch, so the next section
                    // is compared against it.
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
                // This is reached when no section switched. It falls back to type 3 when the last
                // measured offset is still at or below the covered area, or when no section is
                // visible.
                if (mDetailActivity.getCurrentTitleType() != 3
                        && preRangeY >= 0) {
                    Loger.i("FragmentDemoTest", "默认"+preRangeY);
                    mDetailActivity.initTitleType(3, true);
                }

            }

        });

        sclMain.setScanScrollChangedListener(new ScollChangeListenerScrollView.ISmartScrollChangedListener() {
            @Override
            public void onScrolledToBottom() {
                // Reaching the bottom overrides the position-based choice, because the last
                // sections may never scroll up to the header.
                mDetailActivity.initTitleType(CourseDetailMallActivity.LAST_CARRENT_TITYLE_TYPE, true);
            }

            @Override
            public void onScrolledToTop() {
            }
        });

        tvForeignSchedulingOption.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The visibility of ivForeignScheduling is the only expand state. Both views, the
                // label and the arrow drawable must change together to keep them consistent.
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

        imgBtnForeignVideo.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // A missing info object and an empty video url are treated the same way: a toast
                // is shown instead of the player.
                if (mCourseDetailEntity.getForeignAEInfo() != null && !TextUtils.isEmpty(mCourseDetailEntity.getForeignAEInfo().getVideoUrl())) {
                    AppAloneVideoActivity.openPlayerFromCourseDetail(mContext, mCourseDetailEntity.getForeignAEInfo().getVideoUrl(), true, "免费试听", "", mCourseDetailEntity.getCourseID());
                } else {
                    XesToastUtils.showToast(mContext, "还未录制外教体验课哦~");
                }
            }
        });

        vAuditionMain.setOnClickListener(new OnUnDoubleClickListener() {
            @Override
            public void onUnDoubleClick(View v) {
                showAuditionDialog(mCourseDetailEntity.getCourseAuditionEntities());
            }
        });
        groupingTipsBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Nothing happens without group copy. Otherwise the pager is shown from the tapped
                // view and added to mLstPager.
                if (mCourseDetailEntity == null || mCourseDetailEntity.getGroupCopy() == null)
                    return;
                CourseDetailBlurWebViewPager pager = new CourseDetailBlurWebViewPager(mActivity, mCourseDetailEntity.getGroupCopy().getHref());
                pager.show(v);
                mLstPager.add(pager);
                buryClickGrouponRule();
            }
        });

        mLlFeedback.setOnClickListener(new OnUnDoubleClickListener() {
            @Override
            public void onUnDoubleClick(View v) {
                if (mCourseDetailEntity != null && !TextUtils.isEmpty(mCourseDetailEntity.getSurveyUrl())) {
                    // mContext is cast to Activity, so this fragment must be hosted where mContext
                    // is an Activity.
                    SchemeUtils.openScheme((Activity) mContext, mCourseDetailEntity.getSurveyUrl());
                } else {
                    XesToastUtils.showToast("链接为空，无法跳转");
                }
                // This is buried even when the link is empty.
                buryClickFeedBack();
            }
        });

        mIvSetTop.setOnClickListener(new OnUnDoubleClickListener() {
            @Override
            public void onUnDoubleClick(View v) {
                // 3 is the same type the scroll handler uses as the default section.
                scrollToView(3);
                buryClickSetTop();
            }
        });
    }
}
