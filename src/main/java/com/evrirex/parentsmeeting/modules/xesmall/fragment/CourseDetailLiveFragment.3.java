package com.evrirex.parentsmeeting.modules.xesmall.fragment;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.synevex.bury.xrsbury.XrsBury;
import com.evrirex.common.base.XrsBaseFragment;
import com.evrirex.common.config.AppConfig;
import com.evrirex.common.route.ReflexCenter;
import com.evrirex.common.util.LoginClickListener;
import com.evrirex.lib.analytics.umsagent.UmsAgentManager;
import com.evrirex.lib.framework.utils.SizeUtils;
import com.evrirex.lib.framework.utils.XESToastUtils;
import com.evrirex.lib.framework.utils.listener.OnUnDoubleClickListener;
import com.evrirex.lib.log.Loger;
import com.evrirex.lib.log.LoggerFactory;
import com.evrirex.lib.log.logger.Logger;
import com.evrirex.parentsmeeting.module.videoplayer.media.AppAloneVideoActivity;
import com.evrirex.parentsmeeting.modules.xesmall.R;
import com.evrirex.parentsmeeting.modules.xesmall.activity.CourseDetailMallActivity;
import com.evrirex.parentsmeeting.modules.xesmall.activity.page.CourseDetailActivitiesPager;
import com.evrirex.parentsmeeting.modules.xesmall.activity.page.CourseDetailBlurWebViewPager;
import com.evrirex.parentsmeeting.modules.xesmall.activity.page.CourseDetailServicePager;
import com.evrirex.parentsmeeting.modules.xesmall.business.FunnelMallLoger;
import com.evrirex.parentsmeeting.modules.xesmall.entity.CourseDetailEntity;
import com.evrirex.parentsmeeting.modules.xesmall.entity.CourseMallEntity;
import com.evrirex.parentsmeeting.modules.xesmall.utils.BuryUtil;
import com.evrirex.parentsmeeting.modules.xesmall.utils.FastDoubleClick;
import com.evrirex.parentsmeeting.modules.xesmall.utils.SchemeUtils;
import com.evrirex.parentsmeeting.modules.xesmall.widget.ScollChangeListenerScrollView;
import java.util.ArrayList;

/**
 * Course detail page fragment. initEvent wires the action buttons, the info popups and the scroll
 * listener that keeps the title bar's selected tab in step with the scrolled position.
 */
public class CourseDetailLiveFragment extends XrsBaseFragment {
    private final static Logger LOGGER = LoggerFactory.getLogger("CourseDetailLiveFragmen");
    private Activity mActivity;
    private CourseDetailMallActivity mDetailActivity;
    private CourseDetailEntity mCourseDetailEntity;
    private CourseDetailMallActivity.OnCourseDetailListener mOnCourseDetailListener;
    ImageButton videoClose;
    /***
     * 报名
     */
    private View vSignupAction;
    private View llAddCartBtnLayout;
    private TextView tvNoSignSelectCourse;
    private TextView tvService;
    /***
     * 活动
     */
    private LinearLayout llActivityMain;
    /***
     * 课程服务
     */
    private LinearLayout llCourseServiceMain;
    /***
     * 课程声明
     */
    private View vCourseDeclareMain;
    private RelativeLayout rlTheOutlineMain;
    private LinearLayout llSummaryMain;
    private FrameLayout flMessageMain;
    private RelativeLayout rlEvaluationMain;
    /***
     * 课程/试听/拼团规则
     */
    private View vCourseInfoMain;
    private View vAuditionMain;
    private View vGrouponProcessRule;

    /***
     * 滚动区域
     */
    private ScollChangeListenerScrollView sclMain;
    /***
     * 外教试听
     */
    private View vForeignScheduling;
    private TextView tvForeignSchedulingOption;
    private ImageView ivForeignScheduling;
    private ImageButton imgBtnForeignVideo;
    private Drawable schedulingDraw;
    private Drawable unschedulingDraw;
    private View ll_xesmall_detail_discount;
    private RelativeLayout rlRecommendCourseContainer;

    private void initEvent() {
        videoClose.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                videoComplete();
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
        vSignupAction.setOnClickListener(new LoginClickListener(AppConfig.START_LOGIN_REG) {

            @Override
            public void onLoginClick(View view) {
                // Ignores repeated taps. This returns before any event is logged or a sign-up
                // starts.
                boolean fastClick = com.evrirex.parentsmeeting.modules.xesmall.utils.FastDoubleClick.isFastDoubleClick();
                LOGGER.d("立即支付 " + fastClick);
                if (fastClick) {
                    return;
                }
                // The sign-up event and the pre-sale deposit event are logged before the isUnable
                // check. Taps on a course that cannot be bought are still counted.
                UmsAgentManager.umsAgentCustomerBusiness(mContext, getResources().getString(R.string.xesmall_1003010),
                        mCourseDetailEntity.getCourseID(), mCourseDetailEntity.getGradeId(), mCourseDetailEntity.getSubjectId(),
                        FunnelMallLoger.getInstance().getFunelId(), FunnelMallLoger.getInstance().getPath(), FunnelMallLoger.FUNNEL_FLAG);
                CourseDetailEntity.SaleStatusEntity saleStatusEntity = mCourseDetailEntity.getSaleStatusEntity();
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
                // Reached when the sale status is missing or not unable.
                preSignUpCheck();
            }
        });
        llAddCartBtnLayout.setOnClickListener(new LoginClickListener() {
            @Override
            public void onLoginClick(View view) {
                super.onLoginClick(view);
                // Same repeated-tap guard as the sign-up button.
                boolean fastClick = com.evrirex.parentsmeeting.modules.xesmall.utils.FastDoubleClick.isFastDoubleClick();
                LOGGER.d("加入购物车 " + fastClick);
                if (fastClick) {
                    return;
                }
                // Union courses go through the dialog instead of the cart. The add-to-cart click
                // event is logged only for the non-union path.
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
                CourseDetailEntity.SaleStatusEntity saleStatusEntity = mCourseDetailEntity.getSaleStatusEntity();
                if (saleStatusEntity != null) {
                    String tipBtnGo = saleStatusEntity.getTipBtnGo();
                    if (!TextUtils.isEmpty(tipBtnGo)) {
                        // The scheme opens only when the status carries a non-empty target. The
                        // click event is logged either way.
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
                // With no course loaded, the click is still reported to Sensors before returning.
                // Every instrumented handler ends with trackViewOnClick.
                if (mCourseDetailEntity == null) {
                    SensorsDataAutoTrackHelper.trackViewOnClick(view);
                    return;
                }
                // Called by class and method name. The class name, method name and the
                // Context/String parameter types must match the target method exactly.
                ReflexCenter.invokeMethodWithParams("com.evrirex.parentsmeeting.modules.personals.PersonalsEnter", "openCustomServiceBackActivity", new Class[]{Context.class, String.class}, new Object[]{mContext, mCourseDetailEntity.getCourseName() + " 购买课程详情页"});
                CourseDetailEntity.SaleStatusEntity saleStatusEntity = mCourseDetailEntity.getSaleStatusEntity();
                CourseMallEntity.PromotionEntity promotionEntity = mCourseDetailEntity.getPromotionEntity();
                // The groupon event is logged only when the course is purchasable and the
                // promotion is a groupon. Every other case logs the generic service click.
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
                // Only the groupon rule pager is added to mLstPager. The other popups here are
                // not.
                mLstPager.add(servicePager);
                buryClickGrouponRule();
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });

        // 根据各模块滚动到的位置切换标题栏的选中项，每次最多切换一次
        sclMain.setScrollViewListener(new ScollChangeListenerScrollView.ScrollChangeListener() {
            @Override
            public void onScrollChanged(ScollChangeListenerScrollView scrollView, int x, int y, int oldx, int oldy) {
                // Runs on every scroll event, before any of the early returns below.
                onVideoViewControl(y);
                int[] scLocation = new int[2];
                sclMain.getLocationOnScreen(scLocation);
                LOGGER.d("scLocation, x:" + scLocation[0] + ", y:" + scLocation[1]);
                if (mOnCourseDetailListener != null) {
                    // Forwarded on every scroll event, whether or not the title changes.
                    mOnCourseDetailListener.onScroll(x, y);
                }
                // The trigger line sits this far below the scroll view's top: 88 dp with a detail
                // banner, otherwise 44 dp, minus 5 dp in both cases. That gives 83 dp or 39 dp,
                // despite the name. A section counts as reached once its top is at or above this
                // line.
                int dp50 = (mCourseDetailEntity.hasDetailBanner() ? SizeUtils.Dp2Px(mActivity, 88.0F) : SizeUtils.Dp2Px(mActivity, 44.0F)) - SizeUtils.Dp2Px(mActivity, 5.0F);
                LOGGER.d("x :" + x + ", y:" + y + ", oldx:" + oldx + ", oldy:" + oldy + ", dp50:" + dp50);
                // Holds the offset of the last visible section checked. It starts at 1 (positive)
                // so the first section checked can switch the title even when no section before it
                // is visible. If no section is visible, it stays at 1 and the title falls back to
                // type 1.
                int oldRangeY = 1;
                if (rlRecommendCourseContainer.getVisibility() == View.VISIBLE) {
                    int[] locationRecommendMain = new int[2];
                    rlRecommendCourseContainer.getLocationOnScreen(locationRecommendMain);
                    int TeaResult = locationRecommendMain[1] - scLocation[1] - dp50;
                    LOGGER.d("推荐, x:" + locationRecommendMain[0] + ", y:" + locationRecommendMain[1] + ", teaResult:" + TeaResult + ", oldRangeY:" + oldRangeY);
                    if (mDetailActivity.getCurrentTitleType() != 2) {
                        // This is the first check, so it skips the oldRangeY test. At this point
                        // oldRangeY can only be its starting value of 1.
                        if (TeaResult <= 0) {
                            Loger.i("FragmentDemoTest", "老师" + TeaResult);
                            // This event is logged only when the title actually switches to the
                            // recommend tab, not on every scroll past it.
                            UmsAgentManager.umsAgentCustomerBusiness(mContext, getResources().getString(R.string.xesmall_1003006), mCourseDetailEntity.getCourseID());
                            mDetailActivity.initTitleType(2, true);
                            // Each scroll event changes the title at most once. The returns stop
                            // the later sections and the default fallback from overriding the
                            // switch.
                            return;
                        }
                    }
                    // The offset is recorded even when the title is already type 2. A higher
                    // section then sees a non-positive oldRangeY and does not switch.
                    oldRangeY = TeaResult;
                }
                if (llSummaryMain.getVisibility() == View.VISIBLE) {
                    int[] locationInfomain = new int[2];
                    llSummaryMain.getLocationOnScreen(locationInfomain);
                    int rangeY = locationInfomain[1] - scLocation[1] - dp50;
                    LOGGER.d("详情, x:" + locationInfomain[0] + ", y:" + locationInfomain[1] + ", rangeY:" + rangeY + ", oldRangeY:" + oldRangeY);
                    if (mDetailActivity.getCurrentTitleType() != 5) {
                        // A section wins only when its top has passed the line and the previously
                        // checked visible section's top has not. So this picks the section under
                        // the title bar only if the sections are checked from the bottom of the
                        // page upward. Keep that order when adding or moving a section.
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
                            // The outline exposure is logged only on the switch to tab 4.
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

                // The title type numbers must match those used by CourseDetailMallActivity: 2
                // recommend, 5 summary, 6 message board, 4 outline, 7 evaluation, 3 course info, 1
                // default.
                if (mDetailActivity.getCurrentTitleType() != 1) {
                    // Reached when no section switched the title. oldRangeY is now the offset of
                    // the last visible section checked. If that section is still at or below the
                    // line, the title falls back to type 1.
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
                // At the bottom of the scroll view the title is set to LAST_CARRENT_TITYLE_TYPE,
                // whatever the section offsets say.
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
                // The arrow image's visibility serves as the expanded/collapsed state. The
                // schedule view, label and arrow drawable are switched together so they stay
                // consistent.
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
                // Without foreign AE info or with an empty video URL, a toast is shown instead of
                // opening the player.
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
                // Opens the same activities popup as llActivityMain, but logs no popup or click
                // events.
                CourseDetailActivitiesPager servicePager = new CourseDetailActivitiesPager(mActivity, mCourseDetailEntity.getActivityEntities());
                servicePager.setCourseTitle("课程活动");
                servicePager.show(v);
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
        // Repeated taps are filtered by OnUnDoubleClickListener here, not by FastDoubleClick.
        vAuditionMain.setOnClickListener(new OnUnDoubleClickListener() {

            @Override
            public void onUnDoubleClick(View v) {
                showAuditionDialog(mCourseDetailEntity.getCourseAuditionEntities());
            }
        });
    }
}
