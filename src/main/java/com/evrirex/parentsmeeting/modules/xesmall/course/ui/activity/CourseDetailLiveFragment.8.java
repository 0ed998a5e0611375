package com.evrirex.parentsmeeting.modules.xesmall.course.ui.activity;
import android.app.Activity;
import android.content.res.Configuration;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import com.tencent.smtt.sdk.WebView;
import com.synevex.bury.xrsbury.XrsBury;
import com.evrirex.common.MainEnter;
import com.evrirex.common.base.AbstractBusinessDataCallBack;
import com.evrirex.common.base.BasePager;
import com.evrirex.common.base.XrsBaseFragment;
import com.evrirex.common.logerhelper.MobAppTrack;
import com.evrirex.lib.corebrowser.view.XesWebView;
import com.evrirex.lib.frameutils.screen.XesDensityUtils;
import com.evrirex.lib.frameutils.screen.XesScreenUtils;
import com.evrirex.lib.frameutils.time.XesSafeTimer;
import com.evrirex.lib.frameutils.toast.XesToastUtils;
import com.evrirex.lib.log.LoggerFactory;
import com.evrirex.lib.log.XesLog;
import com.evrirex.lib.log.logger.Logger;
import com.evrirex.lib.xesrouter.route.EvriRexRouter;
import com.evrirex.parentsmeeting.module.videoplayer.media.AppAloneVideoActivity;
import com.evrirex.parentsmeeting.modules.xesmall.R;
import com.evrirex.parentsmeeting.modules.xesmall.activity.page.CourseDetailBannerVideo3Pager;
import com.evrirex.parentsmeeting.modules.xesmall.activity.page.CourseDetailGrouponJoinPager;
import com.evrirex.parentsmeeting.modules.xesmall.biz.trade.OrderConfirmActivity;
import com.evrirex.parentsmeeting.modules.xesmall.business.CourseDetailBll;
import com.evrirex.parentsmeeting.modules.xesmall.business.FunnelMallLoger;
import com.evrirex.parentsmeeting.modules.xesmall.dialog.CourseJoinReportDialog;
import com.evrirex.parentsmeeting.modules.xesmall.dialog.FreeBillDialog;
import com.evrirex.parentsmeeting.modules.xesmall.dialog.HaveGiftCardDialog;
import com.evrirex.parentsmeeting.modules.xesmall.dialog.RenewCourseDialog;
import com.evrirex.parentsmeeting.modules.xesmall.entity.CourseDetailAuditionEntity;
import com.evrirex.parentsmeeting.modules.xesmall.entity.CourseDetailEntity;
import com.evrirex.parentsmeeting.modules.xesmall.entity.CourseDialogEntity;
import com.evrirex.parentsmeeting.modules.xesmall.entity.CourseMallEntity;
import com.evrirex.parentsmeeting.modules.xesmall.entity.CourseMallTeacherEntity;
import com.evrirex.parentsmeeting.modules.xesmall.entity.OrderPayEntity;
import com.evrirex.parentsmeeting.modules.xesmall.utils.CourseTypeConvert;
import com.evrirex.parentsmeeting.modules.xesmall.widget.ScollChangeListenerScrollView;
import com.evrirex.parentsmeeting.modules.xesmall.widget.ScrollViewPager;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONObject;

public class CourseDetailLiveFragment extends XrsBaseFragment {

    private Activity mActivity;
    private FrameLayout vBannerMain;
    private RelativeLayout rootMain;
    private ScrollViewPager bvpViewPager;
    private List<BasePager> bannerBasePagers;
    private int curBannerPagerPos = -1;
    private ScollChangeListenerScrollView sclMain;
    private View vBottomPriceMain;
    private CourseDetailEntity mCourseDetailEntity;
    private boolean isLandscape;
    private boolean isSyncCourse;
    private String prePageUid;
    private CourseDetailBll courseDetailBll;
    private Handler handler;
    private CourseDetailHandler courseDetailHandler;
    private XesSafeTimer safeTimer;
    private CourseDetailGrouponJoinPager grouponJoinPager;
    private boolean isAuditionImgLoaded;
    private static final Logger LOGGER = LoggerFactory.getLogger("CourseDetailLiveFragmen");
    private XesWebView webViewOutLine, wvCourseDescription, wvProcessContent;

    private class CourseDetailHandler extends Handler {

        public CourseDetailHandler() {
        }

        @Override
        public void handleMessage(Message msg) {
            // Message codes come in show/hide pairs: 101/102 feedback hint, 1/2 barrage, 201/202
            // service tip. Unknown codes are ignored. Pending messages are dropped in onDestroy,
            // so none arrive after teardown.
            switch (msg.what) {
                case 101:
                    showFeedBackHint();
                    break;
                case 102:
                    hideFeedBackHint();
                    break;
                case 1:
                    showBarrage();
                    break;
                case 2:
                    hideBarrage();
                    break;
                case 201:
                    showServiceTip();
                    break;
                case 202:
                    hideServiceTip();
                    break;

                default:
                    break;
            }

        }
    }

    private void preAddCart() {
        // Before adding to the cart, the server decides whether a sign-up popup must come first.
        // The fourth argument 1 is also passed on to showNewRegisterDialog when the popup appears.
        courseDetailBll.getSignUpDialog2(mCourseDetailEntity.getCourseID(), mCourseDetailEntity.getClassID(), mCourseDetailEntity.getCheckType(), 1, new AbstractBusinessDataCallBack() {
            @Override
            public void onDataSucess(Object... objData) {
                CourseDialogEntity courseDialogEntity = (CourseDialogEntity) objData[0];
                // Only type 10 interrupts with the register dialog. Every other type adds the
                // course to the cart directly.
                if (courseDialogEntity.getType() == 10) {
                    showNewRegisterDialog(courseDialogEntity.getPopInfo(), 1);
                } else {
                    realAddCart();
                }
            }

            @Override
            public void onDataFail(int errStatus, String failMsg) {
                super.onDataFail(errStatus, failMsg);
                // An empty failure message is replaced by a fixed fallback, so the toast is never
                // blank.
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
        // A single course goes through the same list-based addShoppingCart as the union dialog,
        // wrapped in a one-element list.
        List<CourseMallEntity> payCourseList = new ArrayList<>();
        payCourseList.add(mCourseDetailEntity);
        addShoppingCart(payCourseList);
    }

    /*
    ** 联报课程弹框
     */
    private void unionCourseDialog(boolean isAddCart) {
        CourseJoinReportDialog dialog = new CourseJoinReportDialog(mContext, mBaseApplication, false);
        dialog.setAddCart(isAddCart);
        // Zero decor padding together with MATCH_PARENT width and height lets the sheet fill the
        // screen edge to edge, anchored at the bottom.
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
        // The window animation is set before showDialog so it applies to the opening slide.
        window.setWindowAnimations(R.style.anim_slide_from_out_bottom);  //添加动画
        dialog.initInfo(mCourseDetailEntity);
        dialog.showDialog(true, false);
        // The union course may be absent. Its slot in the bury data then becomes an empty string.
        CourseDetailEntity unionCourseEntity = mCourseDetailEntity.getUnionCourse();
        String courseType = getResources().getString(R.string.course_show_02_03_034);
        // The seven slots are positional: grade, subject, course id, promotion id, union course
        // id, button state, business type. Reordering changes which value lands where.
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
        RenewCourseDialog dialog = new RenewCourseDialog(mContext, mBaseApplication, false);
        Window window = dialog.getAlertDialog().getWindow();
        window.setGravity(Gravity.CENTER);
        WindowManager.LayoutParams lp = window.getAttributes();
        // Renew, free-bill and gift-card dialogs share the 271dp width and differ only in height
        // (200, 240, 190dp).
        lp.width = XesDensityUtils.dp2px(271);
        lp.height = XesDensityUtils.dp2px(200);
        window.setAttributes(lp);
        // Without dialog content, initInfo is skipped and the dialog shows its defaults.
        if (mCourseDetailEntity.getDialogContent() != null) {
            dialog.initInfo(mCourseDetailEntity.getDialogContent());
        }

        dialog.setGoApplyBtnListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Checked in order. A free card on a sync course requests the gift card. Otherwise
                // a union course opens the union dialog in purchase mode (false). Otherwise it
                // goes straight to order confirmation with request code 100.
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
        // Plays only when there is exactly one audition. A null, empty or multi-item list does
        // nothing.
        if (auditionList != null && auditionList.size() == 1) {
            CourseDetailAuditionEntity auditionEntity = auditionList.get(0);
            playAudition(auditionEntity);
        }
    }

    private void playAudition(CourseDetailAuditionEntity auditionEntity) {
        // The click is buried before the URL check, so attempts without a recorded lesson are
        // counted too.
        buryClickAuditionVideo(auditionEntity.getAuditionUrl());
        if (TextUtils.isEmpty(auditionEntity.getAuditionUrl())) {
            XesToastUtils.showToast(mActivity, "老师还未录制试听课程哦！");
            return;
        }
        String imgUrl = "";
        // The cover image is handed to the player only after it has loaded; otherwise an empty
        // string is passed.
        if (isAuditionImgLoaded) {
            imgUrl = auditionEntity.getImgUrl();
        }
        AppAloneVideoActivity.openPlayerFromCourseDetail(mActivity, auditionEntity.getAuditionUrl(), true, "免费试听", imgUrl, mCourseDetailEntity.getCourseID());
    }

    private void haveGiftCardDialog(String content) {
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

    private void removeSelectFragment() {
        FragmentManager fragmentManager = getChildFragmentManager();
        Fragment fragment = fragmentManager.findFragmentByTag("message");
        if (fragment != null) {
            // commitAllowingStateLoss is used because this runs from onDestroy, possibly after
            // state was saved, where a plain commit would throw.
            fragmentManager.beginTransaction().remove(fragment).commitAllowingStateLoss();
        }
    }

    @Override
    public void onDestroy() {
        // The web views are released and their fields cleared before super.onDestroy.
        releaseWebView(wvProcessContent);
        releaseWebView(webViewOutLine);
        releaseWebView(wvCourseDescription);
        wvProcessContent = null;
        webViewOutLine = null;
        wvCourseDescription = null;
        removeSelectFragment();
        super.onDestroy();
        // All remaining cleanup shares one try block. A failure in any step skips the later ones,
        // including the EventBus unregister, and is only logged.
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
            // The banner lifecycle codes used here are 1 on resume, 2 on pause and 3 on destroy.
            handleBannerLifecycle(0, 0, 3);
            EventBus.getDefault().unregister(this);
        } catch (Exception e) {
            XesLog.e("onDestroy", e);
        }
    }

    /**
     * Stops loading, detaches from the parent and pauses. destroy sits in finally so it runs even
     * when an earlier step throws.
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

    @Override
    public void onResume() {
        super.onResume();
        // The check is needed because onResume repeats while onPause unregisters. Events are
        // therefore delivered only while the fragment is resumed.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        FunnelMallLoger.getInstance().funnelBackShowLog(FunnelMallLoger.FUNNEL_LDETAIL);
        handleBannerLifecycle(curBannerPagerPos, -1, 1);
        buryPageStart();
        requestShoppingCartCount(false);
        // Only the process-content web view follows resume and pause. The other two are touched
        // only in onDestroy.
        if (wvProcessContent != null) {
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
        if (wvProcessContent != null) {
            wvProcessContent.onPause();
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        try {
            if (mCourseDetailEntity != null) {
                if (mCourseDetailEntity.hasDetailBanner()) {
                    // The orientation is read from the current resources rather than newConfig.
                    int orientation = getResources().getConfiguration().orientation;
                    isLandscape = orientation == Configuration.ORIENTATION_LANDSCAPE;
                    // In landscape the banner pager moves from vBannerMain to rootMain, and the
                    // banner is stretched to screen height. The portrait branch reverses this.
                    if (isLandscape) {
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
                        // Index 0 puts the pager back as the first child of the banner container.
                        vBannerMain.addView(bvpViewPager, 0);
                    }
                    // In landscape, paging swipes are disabled and the price bar and scroll
                    // content are hidden, leaving only the banner.
                    bvpViewPager.setScrollEnable(!isLandscape);
                    vBottomPriceMain.setVisibility(isLandscape ? View.GONE : View.VISIBLE);
                    sclMain.setVisibility(isLandscape ? View.GONE : View.VISIBLE);
                    // curBannerPagerPos starts at -1 (no page selected), so it is bounds-checked
                    // before use.
                    if (curBannerPagerPos >= 0 && bannerBasePagers != null && curBannerPagerPos < bannerBasePagers.size()) {
                        BasePager basePager = bannerBasePagers.get(curBannerPagerPos);
                        if (basePager instanceof CourseDetailBannerVideo3Pager) {
                            ((CourseDetailBannerVideo3Pager) basePager).setOrientation(isLandscape);
                        }
                    }
                    // The scroll reset is posted so it runs after the layout pass triggered by
                    // moving the pager.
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
            // A failed orientation switch is only logged; the layout may stay half-switched.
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
        // The numeric business type is turned into a string before conversion. A null entity
        // passes an empty string.
        return CourseTypeConvert.getCourseTypeNameByCourseType(mCourseDetailEntity != null ? mCourseDetailEntity.getBizCourseType() + "" : "");
    }


    /**
     * Every field falls back to an empty string when the entity is null. If prePageUid is null,
     * JSONObject.put removes that key, so it is left out.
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

    private String getMainTeacherId() {
        List<CourseMallTeacherEntity> lstTeachers = mCourseDetailEntity != null ? mCourseDetailEntity.getLstMainTeacher() : null;
        // Only the first main teacher is reported. A null or empty list yields an empty string.
        String teacherId = lstTeachers != null && lstTeachers.size() > 0 ? lstTeachers.get(0).getTeacherId() : "";
        return teacherId;
    }
}
