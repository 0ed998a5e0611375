package com.evrirex.parentsmeeting.modules.xesmall.fragment;

import android.app.Activity;
import android.content.res.Configuration;
import android.os.Handler;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.synevex.bury.xrsbury.XrsBury;
import com.evrirex.common.MainEnter;
import com.evrirex.common.base.BasePager;
import com.evrirex.common.base.XrsBaseFragment;
import com.evrirex.common.logerhelper.MobAppTrack;
import com.evrirex.common.route.EvriRexRouter;
import com.evrirex.lib.framework.utils.Log;
import com.evrirex.lib.framework.utils.ScreenUtils;
import com.evrirex.lib.framework.utils.SizeUtils;
import com.evrirex.lib.framework.utils.XESToastUtils;
import com.evrirex.lib.log.LoggerFactory;
import com.evrirex.lib.log.logger.Logger;
import com.evrirex.parentsmeeting.module.videoplayer.media.AppAloneVideoActivity;
import com.evrirex.parentsmeeting.modules.xesmall.R;
import com.evrirex.parentsmeeting.modules.xesmall.activity.OrderConfirmActivity;
import com.evrirex.parentsmeeting.modules.xesmall.activity.page.CourseDetailBannerVideo3Pager;
import com.evrirex.parentsmeeting.modules.xesmall.activity.page.CourseDetailGrouponJoinPager;
import com.evrirex.parentsmeeting.modules.xesmall.business.CourseDetailBll;
import com.evrirex.parentsmeeting.modules.xesmall.business.FunnelMallLoger;
import com.evrirex.parentsmeeting.modules.xesmall.business.SafeTimer;
import com.evrirex.parentsmeeting.modules.xesmall.dialog.AuditionsDialog;
import com.evrirex.parentsmeeting.modules.xesmall.dialog.CourseJoinReportDialog;
import com.evrirex.parentsmeeting.modules.xesmall.dialog.FreeBillDialog;
import com.evrirex.parentsmeeting.modules.xesmall.dialog.HaveGiftCardDialog;
import com.evrirex.parentsmeeting.modules.xesmall.dialog.RenewCourseDialog;
import com.evrirex.parentsmeeting.modules.xesmall.entity.CourseDetailAuditionEntity;
import com.evrirex.parentsmeeting.modules.xesmall.entity.CourseDetailBannerEntity;
import com.evrirex.parentsmeeting.modules.xesmall.entity.CourseDetailEntity;
import com.evrirex.parentsmeeting.modules.xesmall.entity.CourseMallEntity;
import com.evrirex.parentsmeeting.modules.xesmall.entity.CourseMallTeacherEntity;
import com.evrirex.parentsmeeting.modules.xesmall.entity.OrderPayEntity;
import com.evrirex.parentsmeeting.modules.xesmall.utils.BuryUtil;
import com.evrirex.parentsmeeting.modules.xesmall.widget.ScollChangeListenerScrollView;
import com.evrirex.parentsmeeting.modules.xesmall.widget.ScrollViewPager;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONObject;

public class CourseDetailLiveFragment extends XrsBaseFragment {

    private static final Logger LOGGER = LoggerFactory.getLogger("CourseDetailLiveFragmen");
    private Activity mActivity;
    private CourseDetailEntity mCourseDetailEntity;
    private CourseDetailGrouponJoinPager grouponJoinPager;
    private SafeTimer safeTimer;
    private Handler handler;

    private WebView wvProcessContent;
    private WebView webViewOutLine;
    private WebView wvCourseDescription;


    private RelativeLayout rootMain;
    private ScollChangeListenerScrollView sclMain;
    private View vBottomPriceMain;
    private FrameLayout vBannerMain;
    private boolean isLandscape;
    private ScrollViewPager bvpViewPager;
    private List<BasePager> bannerBasePagers;
    private int curBannerPagerPos = -1;
    private boolean isAuditionImgLoaded;
    private boolean isSyncCourse;

    /**
     * Opens the union course dialog full width and height, anchored to the bottom with a slide-in
     * animation; a touch outside cancels it. The addCart flag is passed through to the dialog.
     */
    private void unionCourseDialog(boolean addCart) {
        final CourseJoinReportDialog dialog = new CourseJoinReportDialog(mContext, mBaseApplication, false);
        dialog.setAddCart(addCart);
        Window window = dialog.getAlertDialog().getWindow();
        window.getDecorView().setPadding(0, 0, 0, 0);
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.MATCH_PARENT;
        window.setAttributes(lp);
        window.setGravity(Gravity.BOTTOM);
        dialog.getAlertDialog().setCanceledOnTouchOutside(true);
        dialog.setOnAddShoppingCartListener(new CourseJoinReportDialog.OnAddShoppingCartListener() {
            @Override
            public void addCartListener(List<CourseMallEntity> selectedCourseEntity) {
                // The courses picked in the dialog go straight to the cart request.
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

    private void renewCourseDialog() {
        RenewCourseDialog renewCourseDialog = new RenewCourseDialog(mContext, mBaseApplication, false);
        Window window = renewCourseDialog.getAlertDialog().getWindow();
        window.setGravity(Gravity.CENTER);
        WindowManager.LayoutParams lp = window.getAttributes();
        // The renew, free-bill and gift-card dialogs share a width of 271dp and differ only in
        // height: 200, 240 and 190dp.
        lp.width = SizeUtils.Dp2Px(mContext, 271);
        lp.height = SizeUtils.Dp2Px(mContext, 200);
        window.setAttributes(lp);
        // The dialog text is set only when the entity supplies one.
        if (mCourseDetailEntity.getDialogContent() != null) {
            renewCourseDialog.initInfo(mCourseDetailEntity.getDialogContent());
        }
        renewCourseDialog.setGoApplyBtnListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The gift card is requested only when the free-card flag is 1 and the course is a
                // sync course. Otherwise union courses open the union dialog without adding to the
                // cart, and other courses go to order confirmation after an add-to-cart track.
                if (mCourseDetailEntity.getHaveFreeCard() == 1 && isSyncCourse()) {
                    CourseDetailBll courseDetailBll = new CourseDetailBll(mContext);
                    String courseId = mCourseDetailEntity.getCourseID();
                    courseDetailBll.getGiftCard(courseId, getGiftCardCallBack);
                } else {
                    if (mCourseDetailEntity.getIsUnionCourse()) {
                        unionCourseDialog(false);
                    } else {
                        MobAppTrack.addCartTrack(getActivity(), mCourseDetailEntity.getCourseID(), String.valueOf(mCourseDetailEntity.getCoursePrice()));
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
                // The free-bill and gift-card dialogs both confirm to the same gift card list
                // page.
                EvriRexRouter.startModule(mContext, "/pager_personals/GiftCardListActivity");
            }
        });
        freeBillDialog.showDialog();
    }

    private void showAuditionDialog(List<CourseDetailAuditionEntity> entities) {
        // A picker dialog is shown unless there is exactly one audition; a null list also goes to
        // the dialog, and a single entry plays at once without a chooser.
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

    private void playAudition(CourseDetailAuditionEntity entity) {
        //试听点击埋点
        buryClickAuditionVideo(entity.getAuditionUrl());
        if (TextUtils.isEmpty(entity.getAuditionUrl())) {
            XESToastUtils.showToast(mActivity, "老师还未录制试听课程哦！");
        } else {
            // The image URL is passed only after the audition image has loaded; before that the
            // player gets an empty string.
            String fees = isAuditionImgLoaded ? entity.getImgUrl() : "";
            AppAloneVideoActivity.openAppAloneVideoActivity(mActivity,
                    entity.getAuditionUrl(), true, fees);
        }
    }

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

    @Override
    public void onDestroy() {
        // The WebViews are released before super.onDestroy(). Their fields are then cleared so the
        // null checks in onResume and onPause never reach a destroyed view.
        releaseWebView(wvProcessContent);
        releaseWebView(webViewOutLine);
        releaseWebView(wvCourseDescription);
        wvProcessContent = null;
        webViewOutLine = null;
        wvCourseDescription = null;
        super.onDestroy();
        // The cleanup runs in order inside one try. An exception in any step skips every later
        // step, including the EventBus unregister, and is only logged.
        try {
            if (handler != null) {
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
            // The third argument follows the lifecycle: 1 from onResume, 2 from onPause, 3 here.
            handleBannerLifecycle(0, 0, 3);
            EventBus.getDefault().unregister(this);
        } catch (Exception e) {
            Log.e("onDestroy", e);
        }
    }

    /**
     * Stops loading, detaches from the parent, clears the clients, then destroys. destroy() sits
     * in finally so it runs even when an earlier step throws.
     */
    private void releaseWebView(WebView webView) {
        if (null != webView) {
            try {
                webView.stopLoading();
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
        // Registration is tied to onResume and onPause. The isRegistered check is needed because
        // EventBus throws when the same subscriber registers twice.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        FunnelMallLoger.getInstance().funnelBackShowLog(FunnelMallLoger.FUNNEL_LDETAIL);

        // Only the current banner page is resumed; -1 is passed as the second argument here and in
        // onPause.
        handleBannerLifecycle(curBannerPagerPos, -1, 1);
        buryPageStart();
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

        handleBannerLifecycle(curBannerPagerPos, -1, 2);
        buryPageEnd();

        if (null != wvProcessContent) {
            wvProcessContent.onPause();
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        try {
            if (null != mCourseDetailEntity && mCourseDetailEntity.hasDetailBanner()) {
                // The orientation comes from the current resources rather than newConfig. Nothing
                // changes unless the course has a detail banner.
                isLandscape = getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE;
                if (isLandscape) {
                    // The cast requires the banner container's layout params to be LinearLayout
                    // params; any other type throws and ends up in the catch below.
                    LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) vBannerMain.getLayoutParams();
                    params.height = ScreenUtils.getScreenHeight();
                    vBannerMain.setLayoutParams(params);
                    // In landscape the pager moves from the banner frame into the root layout, and
                    // the banner height is set to the screen height.
                    vBannerMain.removeView(bvpViewPager);
                    rootMain.addView(bvpViewPager);
                } else {
                    LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) vBannerMain.getLayoutParams();
                    params.height = getResources().getDimensionPixelSize(R.dimen.dimen_xesmall_course_details_video_height);
                    vBannerMain.setLayoutParams(params);
                    rootMain.removeView(bvpViewPager);
                    // Index 0 puts the pager back as the banner frame's first child, where it sits
                    // in portrait.
                    vBannerMain.addView(bvpViewPager, 0);
                }
                // In landscape, paging between banner items is off and the scroll view and bottom
                // price bar are hidden; portrait restores all three.
                bvpViewPager.setScrollEnable(!isLandscape);
                vBottomPriceMain.setVisibility(isLandscape ? View.GONE : View.VISIBLE);
                sclMain.setVisibility(isLandscape ? View.GONE : View.VISIBLE);
                // The position starts at -1 before any banner page is current, so it is
                // bounds-checked before indexing.
                if (curBannerPagerPos >= 0 && bannerBasePagers != null && curBannerPagerPos < bannerBasePagers.size()) {
                    BasePager curPager = bannerBasePagers.get(curBannerPagerPos);
                    if (curPager instanceof CourseDetailBannerVideo3Pager) {
                        ((CourseDetailBannerVideo3Pager) curPager).setOrientation(isLandscape);
                    }
                }
                // Posted so the reset to the top runs after the views have been moved and re-laid
                // out.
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

    private String getBizType() {
        // The course type is turned into a string before lookup; with no entity the lookup gets
        // "".
        return BuryUtil.getCourseTypeNameByCourseType("" + (mCourseDetailEntity != null ? mCourseDetailEntity.getBizCourseType() : ""));
    }

    void buryPageEnd() {
        // Every field falls back to "" when there is no course entity, so the page end is still
        // reported.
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
     * Only the first main teacher is reported; a null or empty list gives "".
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
     * Same rule as the main teacher, using the first coach teacher.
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
     * Uses the same coach list as getCounselorId, but returns an id only for exclusive-teacher
     * courses, else "".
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

    private String getIsLive() {
        return mCourseDetailEntity != null && mCourseDetailEntity.isLiveCourse() ? "1" : "0";
    }

    //获取课程按钮状态
    private String getState() {
        return mCourseDetailEntity != null && mCourseDetailEntity.getSaleStatusEntity() != null ? mCourseDetailEntity.getSaleStatusEntity().getStatusDesc() : "";
    }

    private String getGroupon() {
        return mCourseDetailEntity != null && getIsGroupon() ? "1" : "0";
    }

    /**
     * Does not check mCourseDetailEntity for null, so callers must check it first, as getGroupon
     * does.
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
     * Nothing is reported when there is no entity or the course has a groupon promotion.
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
                // Image URLs are appended with a trailing comma; two images "a" and "b" give
                // "a,b,".
                if (bannerEntity.isImage()) {
                    detailBanner += bannerEntity.getUrl() + ",";
                } else {
                    courseVideouUrl = bannerEntity.getUrl() + ",";
                }
            }
        }
        BuryUtil.show(R.string.xesmall_show_02_06_001, detailBanner, courseVideouUrl,
                mCourseDetailEntity.getCourseID(), getBizType(), getIsLive());
    }
}
