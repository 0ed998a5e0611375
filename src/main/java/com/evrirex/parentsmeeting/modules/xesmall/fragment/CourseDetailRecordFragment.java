/*
 * Fills a recorded course's detail screen inside CourseDetailMallActivity: the course name and
 * validity text, a study-process web block, a web summary with a trial-video button, an outline
 * pager, and the price and sign-up bar. The host hands in a CourseDetailEntity through
 * setCourseDetailEntity before the view exists, or through onDataRefresh afterwards. Either path
 * runs initListener and then fillData against the views that initView looked up. Scroll events
 * turn the on-screen positions of the outline and summary into the activity's title type (1, 3 or
 * 4), and scrollToView does the reverse for tab taps. Tapping sign-up first asks CourseDetailBll
 * for a pre-check dialog, which decides whether onSignUpClick opens the order flow.
 */
package com.evrirex.parentsmeeting.modules.xesmall.fragment;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.RelativeSizeSpan;
import android.text.style.StrikethroughSpan;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.evrirex.common.MainEnter;
import com.evrirex.common.base.AbstractBusinessDataCallBack;
import com.evrirex.common.base.BaseFragment;
import com.evrirex.lib.analytics.umsagent.UmsAgentManager;
import com.evrirex.lib.framework.utils.SizeUtils;
import com.evrirex.lib.framework.utils.XESToastUtils;
import com.evrirex.lib.log.Loger;
import com.evrirex.parentsmeeting.module.videoplayer.media.AppAloneVideoActivity;
import com.evrirex.parentsmeeting.modules.xesmall.R;
import com.evrirex.parentsmeeting.modules.xesmall.activity.CourseDetailMallActivity;
import com.evrirex.parentsmeeting.modules.xesmall.activity.OrderConfirmActivity;
import com.evrirex.parentsmeeting.modules.xesmall.activity.page.CourseDetailBlurWebViewPager;
import com.evrirex.parentsmeeting.modules.xesmall.activity.page.CourseDetailGrouponJoinPager;
import com.evrirex.parentsmeeting.modules.xesmall.activity.page.CourseDetailMallPager;
import com.evrirex.parentsmeeting.modules.xesmall.business.CourseDetailBll;
import com.evrirex.parentsmeeting.modules.xesmall.business.FunnelMallLoger;
import com.evrirex.parentsmeeting.modules.xesmall.dialog.CourseDetailSignUpPreCheckDialog;
import com.evrirex.parentsmeeting.modules.xesmall.dialog.CourseJoinReportDialog;
import com.evrirex.parentsmeeting.modules.xesmall.dialog.RenewCourseDialog;
import com.evrirex.parentsmeeting.modules.xesmall.entity.CourseDetailEntity;
import com.evrirex.parentsmeeting.modules.xesmall.entity.CourseDialogEntity;
import com.evrirex.parentsmeeting.modules.xesmall.entity.CourseGrouponInfoEntity;
import com.evrirex.parentsmeeting.modules.xesmall.entity.CourseMallEntity;
import com.evrirex.parentsmeeting.modules.xesmall.entity.OrderPayEntity;
import com.evrirex.parentsmeeting.modules.xesmall.widget.ScollChangeListenerScrollView;

/**
 * onCreate casts the host activity to CourseDetailMallActivity, so this fragment only works inside
 * that activity; any other host throws ClassCastException on creation.
 */
public class CourseDetailRecordFragment extends BaseFragment {
    private Activity        mActivity;
    private CourseDetailMallActivity mDetailActivity;
    private ScollChangeListenerScrollView sclMain;
    //课程大纲
    private RelativeLayout  rlTheOutlineMain;
    private TextView        tvOutDate;
    //学习流程的主容器
    private View vProcessMain;
    //学习流程的html
    private WebView wvProcessContent;
    //学习流程的查看
    private TextView tvProcessAction;
    //课程简介的主容器
    private LinearLayout    llCourseDescriptionMain;
    //通识教育课的容器
    private LinearLayout    llCourseGeneral;
    //通识教育课的试听播放图标(用于播放网页的课程视频)
    private ImageButton     imgbtnAudition;
    //通识教育课的课程介绍
    private WebView         wvCourseDescription;
    //课程名称
    private TextView        tvCourseName;
    /**
     * 课程老师列表
     */
    private ListView        lvTeacherMain;

    /**
     * 中间推荐
     */
    private RelativeLayout rlRecommendCourseContainer;
    /**
     * 拼团相关
     * 第一个容器用于团相关标识
     * fl_xesmall_detail_join_groupon_container 入口标识
     * fl_xesmall_detail_groupon_price_container 正常价格团标识
     * 第二个容器用于制定团价格
     * 第三个容器用于团提示
     * fl_xesmall_detail_groupon_tip_container  团提示容器
     */
    private FrameLayout flGrouponJoinContainer;
    private FrameLayout flGrouponPriceContainer;
    private FrameLayout flGrouponTipContainer;
    private View vNormalPriceContainer;
    //团购提示
    private TextView tvGrouponTipContent;
    //拼团独立的view
    private CourseDetailGrouponJoinPager grouponJoinPager;
    //续费的状态文字
    private TextView tvContinueType;
    //课程当前的价格
    private TextView tvCurrentPrice;
    //课程的原价
    private TextView tvOriginPrice;
    //课程有多少人报名
    private TextView tvPersonCount;
    //课程立减
    private TextView tvPriceOff;
    //中间的提示文案
    private TextView tvSignupTip;
    //中间的预约金价格
    private TextView tvSignupPrice;
    //中间的预约金倍数
    private TextView tvSignupDesc;
    //中间的立即报名按钮
    private View vSignupAction;

    private CourseDetailBll courseDetailBll;

    int REQUEST_CODE = 0x10;

    /**
     * Almost every method here dereferences this entity without a null check, so fillData, the
     * listeners and the scroll logic all require it to be set first.
     */
    private CourseDetailEntity mCourseDetailEntity;

    private boolean isExchange;


    private CourseDetailMallActivity.OnCourseDetailListener mOnCourseDetailListener;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The cast copy is kept separately because the scroll handlers call its
        // getCurrentTitleType and initTitleType on every scroll change.
        mActivity = getActivity();
        mDetailActivity = (CourseDetailMallActivity) mActivity;
        // This show log uses the same FUNNEL_RDETAIL key as the back-show log in onResume; on
        // first display both run, because onResume follows onCreate.
        FunnelMallLoger.getInstance().funnelShowLog(FunnelMallLoger.FUNNEL_RDETAIL);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        View view = inflater.inflate(R.layout.fragment_course_detail_record, container, false);
        initView(view);
        // With no entity yet, the views keep their layout defaults and get no listeners; a later
        // onDataRefresh wires and fills them.
        if (mCourseDetailEntity != null) {
            initListener();
            fillData();
        }
        return view;
    }

    /**
     * Only looks views up and assigns the fields; it must run before initListener or fillData,
     * since both dereference these fields.
     */
    public void initView(View view) {


        tvCourseName = (TextView) view.findViewById(R.id.tv_xesmall_detail_courseinfo_coursename);
        lvTeacherMain = (ListView) view.findViewById(R.id.lv_xesmall_detail_teacher_main);

        llCourseDescriptionMain = (LinearLayout) view.findViewById(R.id.ll_xesmall_detail_summary_main);
        imgbtnAudition = (ImageButton) view.findViewById(R.id.imgbtn_xesamll_detail_description_audition);
        llCourseGeneral = (LinearLayout) view.findViewById(R.id.ll_xesmall_detail_description_general);
        wvCourseDescription = (WebView) view.findViewById(R.id.cwv_xesmall_detail_description);

        rlTheOutlineMain = (RelativeLayout) view.findViewById(R.id.rl_xesmall_detail_theoutline_main);
        tvOutDate = (TextView) view.findViewById(R.id.tv_xesmall_record_course_detail_outdate);
        tvCurrentPrice = (TextView) view.findViewById(R.id.tv_xesmall_detail_bottom_current_price);
        vProcessMain = view.findViewById(R.id.v_xesmall_detail_courseinfo_process_main);
        wvProcessContent = (WebView) view.findViewById(R.id.wv_xesmall_detail_courseinfo_process_content);
        tvProcessAction = (TextView) view.findViewById(R.id.tv_xesmall_detail_courseinfo_process_action);
        rlRecommendCourseContainer = (RelativeLayout) view.findViewById(R.id.rl_xesmall_detail_recommend_course_container);
        sclMain = (ScollChangeListenerScrollView) view.findViewById(R.id.scll_xesmall_detaill_live_main);
        //激活方案
        flGrouponJoinContainer = (FrameLayout) view.findViewById(R.id.fl_xesmall_detail_join_groupon_container);
        //价格方案
        flGrouponPriceContainer = (FrameLayout) view.findViewById(R.id.fl_xesmall_detail_groupon_price_container);
        //非团购的价格栏
        vNormalPriceContainer = view.findViewById(R.id.rl_course_detail_mall_bottom_content_english);
        //团提示header
        flGrouponTipContainer = (FrameLayout) view.findViewById(R.id.fl_xesmall_detail_groupon_tip_container);
        tvGrouponTipContent = (TextView) view.findViewById(R.id.tv_xesmall_detail_groupon_tip_content);
        tvContinueType = (TextView) view.findViewById(R.id.tv_xesmall_detail_bottom_continue_tip);
        tvCurrentPrice = (TextView) view.findViewById(R.id.tv_xesmall_detail_bottom_current_price);
        tvOriginPrice = (TextView) view.findViewById(R.id.tv_xesmall_detail_bottom_origin_price);
        tvPersonCount = (TextView) view.findViewById(R.id.tv_xesmall_detail_bottom_applyperson);
        tvPriceOff = (TextView) view.findViewById(R.id.tv_xesmall_detail_bottom_price_off);
        tvSignupTip = (TextView) view.findViewById(R.id.tv_xesmall_detail_bottom_sign_up_tip);
        tvSignupPrice = (TextView) view.findViewById(R.id.tv_xesmall_detail_bottom_sign_up_price);
        tvSignupDesc = (TextView) view.findViewById(R.id.tv_xesmall_detail_bottom_sign_up_price_desc);
        vSignupAction = view.findViewById(R.id.rl_xesmall_detail_bottom_sign_up);
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // preSignUpCheck calls this object, so it has to exist before the sign-up button can be
        // tapped.
        courseDetailBll = new CourseDetailBll(mActivity);
    }

    private void initListener() {
        // Setting a click listener replaces any earlier one, so calling initListener again from
        // onDataRefresh does not stack handlers.
        vSignupAction.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View view) {
                // Logs the sign-up tap with course, grade and subject ids plus the current funnel
                // id and path, before any server check runs.
                UmsAgentManager.umsAgentCustomerBusiness(mContext, getResources()
                        .getString(R.string.xesmall_1003010), mCourseDetailEntity.getCourseID(),
                        mCourseDetailEntity.getGradeId(), mCourseDetailEntity.getSubjectId(), FunnelMallLoger.getInstance().getFunelId(), FunnelMallLoger.getInstance().getPath(), FunnelMallLoger.FUNNEL_FLAG);
                //报名前做一下预检查
                preSignUpCheck();
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
            }
        });

        tvProcessAction.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View view) {
                // Only the first process entry is used; a null or empty list makes the tap do
                // nothing beyond click tracking.
                if (mCourseDetailEntity.getProcessInfoEntities() != null && mCourseDetailEntity.getProcessInfoEntities().size() > 0) {
                    CourseDetailEntity.ProcessInfoEntity entity = mCourseDetailEntity.getProcessInfoEntities().get(0);
                    CourseDetailBlurWebViewPager pager = new CourseDetailBlurWebViewPager(mActivity, entity.getUrl());
                    pager.show(view);
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
            }
        });

        // Maps scroll position to title type: 4 when the outline has reached the scroll view's
        // top, 3 when the summary has reached it but the outline has not, and 1 when the summary
        // is still below the top. Each branch first checks the current type, so initTitleType runs
        // only on a change.
        sclMain.setScrollViewListener(new ScollChangeListenerScrollView.ScrollChangeListener() {
            @Override
            public void onScrollChanged(ScollChangeListenerScrollView scrollView, int x, int y, int oldx, int oldy) {
                int[] scllLoc = new int[2];
                sclMain.getLocationOnScreen(scllLoc);

                //大纲相对当前页面距离顶部的距离
                int[] outlineLoc = new int[2];
                rlTheOutlineMain.getLocationOnScreen(outlineLoc);
                // Both tops are measured on screen and taken relative to the scroll view's own
                // top. Example: scroll view at screen y 200, outline at y 150, giving outlineTop
                // -50, so the outline tab is chosen.
                int outlineTop = outlineLoc[1] - scllLoc[1];


                if (mDetailActivity.getCurrentTitleType() != 4 && outlineTop <= 0) {
                    Loger.i("FragmentDemoTest", "大纲" + outlineTop);
                    mDetailActivity.initTitleType(4, false);
                } else {
                    //简介相对当前页面距离顶部的距离
                    int[] descriptionLoc = new int[2];
                    llCourseDescriptionMain.getLocationOnScreen(descriptionLoc);
                    int descriptionTop = descriptionLoc[1] - scllLoc[1];


                    if (mDetailActivity.getCurrentTitleType() != 3 && outlineTop > 0 && descriptionTop <= 0) {
                        //小于200表示大纲在可移动页面快铺满的时候就不再跳到简介处
                        if (mDetailActivity.getCurrentTitleType() == 4 && (sclMain.getHeight() - outlineTop) < 200) {
                            return;
                        }
                        Loger.i("FragmentDemoTest", "简介" + descriptionTop);
                        mDetailActivity.initTitleType(3, false);
                    } else {
                        if (mDetailActivity.getCurrentTitleType() != 1 && descriptionTop > 0) {
                            Loger.i("FragmentDemoTest", "默认");
                            mDetailActivity.initTitleType(1, false);
                        }
                    }
                }

            }
        });

        // Reaching the bottom forces title type 4 even when outlineTop is still positive, that is,
        // when the outline can never scroll up to the top edge.
        sclMain.setScanScrollChangedListener(new ScollChangeListenerScrollView.ISmartScrollChangedListener() {
            @Override
            public void onScrolledToBottom() {
                if (mDetailActivity.getCurrentTitleType() != 4) {
                    Loger.i("FragmentDemoTest", "大纲");
                    mDetailActivity.initTitleType(4, false);
                }
            }

            @Override
            public void onScrolledToTop() {

            }
        });
    }

    /**
     * 跳转到相应位置
     *
     * @param tabPosition
     */
    public void scrollToView(int tabPosition) {
        // Tab 3 scrolls to the summary and tab 4 to the outline, each 40 px above the section's
        // getTop so its heading stays just below the edge; any other tab value does nothing.
        if (tabPosition == 3) {//简介
            sclMain.smoothScrollTo(0, llCourseDescriptionMain.getTop()-40);
            return;
        }
        if (tabPosition == 4) {//大纲
            sclMain.smoothScrollTo(0, rlTheOutlineMain.getTop()-40);
            // The Handler binds to the calling thread's Looper, so this must be called on the main
            // thread. The 200 ms delay lets the smooth scroll settle before the title type is
            // forced to 4, covering an outline too short to reach the top.
            Handler handler = new Handler();
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (mDetailActivity.getCurrentTitleType() != 4) {
                        Loger.i("FragmentDemoTest", "大纲");
                        mDetailActivity.initTitleType(4,false);
                    }
                }
            },200);


        }
    }

    /**
     * Runs from onCreateView and from onDataRefresh and rewrites every section from the current
     * entity, so a refresh replaces what was shown before. setTeachers, setRecommendCourse and
     * setGroupon have empty bodies.
     */
    private void fillData() {

        setCourseBase();

        setTeachers();

        setProcessInfo();

        setSummary();

        setOutline();

        setRecommendCourse();

        setPricePay();

        setGroupon();
    }

    /**
     * 课程的主要信息
     */
    private void setCourseBase() {
        tvCourseName.setText(mCourseDetailEntity.getCourseName());
        // An empty validity string leaves the view's existing text in place, so on a refresh the
        // previous value stays visible.
        if (!TextUtils.isEmpty(mCourseDetailEntity.getValidDay())) {
            tvOutDate.setText(mCourseDetailEntity.getValidDay());
        }
    }

    private void setOutline() {
        CourseDetailMallPager mallPager = new CourseDetailMallPager(mActivity, mCourseDetailEntity, 0);
        // Clearing the container first means repeated fillData calls swap in a new outline pager
        // instead of adding one more each time.
        rlTheOutlineMain.removeAllViews();
        rlTheOutlineMain.addView(mallPager.getRootView());
    }

    /**
     * 简介
     */
    private void setSummary() {
        imgbtnAudition.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View view) {
                // With no trial-video path, the tap shows a toast and returns early, but it still
                // records the click for tracking.
                if (TextUtils.isEmpty(mCourseDetailEntity.getVideoWebPath())) {
                    XESToastUtils.showToast(mContext, "老师还未录制试听课程哦！");
                    SensorsDataAutoTrackHelper.trackViewOnClick(view);
                    return;
                }
                // Opens the standalone video screen with the web video path, then logs a
                // trial-play event carrying the course id.
                AppAloneVideoActivity.openAppAloneVideoActivity(mContext,
                        mCourseDetailEntity.getVideoWebPath(), true);

                UmsAgentManager.umsAgentCustomerBusiness(mContext, getResources()
                        .getString(R.string.xesmall_1003009), mCourseDetailEntity.getCourseID());
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
            }
        });

        WebSettings webSettings = wvCourseDescription.getSettings();
        //设置webview的客户端，处理标签中的链接跳转，不添加默认会跳到系统浏览器
        wvCourseDescription.setWebViewClient(new CourseDetailWebViewClient());
        // JavaScript on, a wide viewport, pinch zoom without on-screen zoom buttons, and a 100
        // percent starting scale; setProcessInfo applies the same settings to the process WebView.
        webSettings.setJavaScriptEnabled(true);
        webSettings.setUseWideViewPort(true);
        webSettings.setBuiltInZoomControls(true);
        webSettings.setDisplayZoomControls(false);

        wvCourseDescription.setInitialScale(100);

        if (!TextUtils.isEmpty(mCourseDetailEntity.getCourseWebDetailUrl())) {
            String contentStr = mCourseDetailEntity.getCourseWebDetailUrl();
            // The general-education block is shown only when there is description content to load;
            // otherwise it is hidden.
            llCourseGeneral.setVisibility(View.VISIBLE);

            if (contentStr.startsWith("https") || contentStr.startsWith("http")) {
                wvCourseDescription.loadUrl(contentStr);
            } else {
                wvCourseDescription.loadUrl(contentStr);
                // A string without an http prefix is rendered as inline text/html markup in UTF-8.
                wvCourseDescription.loadDataWithBaseURL("", contentStr, "text/html", "UTF-8", "");
            }
        } else {
            llCourseGeneral.setVisibility(View.GONE);
        }

    }

    private void setProcessInfo() {
        // The whole process section is hidden when the entity has no process entries.
        if (mCourseDetailEntity.getProcessInfoEntities() != null && !mCourseDetailEntity.getProcessInfoEntities().isEmpty()) {
            vProcessMain.setVisibility(View.VISIBLE);
            CourseDetailEntity.ProcessInfoEntity entity = mCourseDetailEntity.getProcessInfoEntities().get(0);
            WebSettings webSettings = wvProcessContent.getSettings();
            //设置webview的客户端，处理标签中的链接跳转，不添加默认会跳到系统浏览器
            wvProcessContent.setWebViewClient(new CourseDetailLiveFragment.CourseDetailWebViewClient());
            webSettings.setJavaScriptEnabled(true);
            webSettings.setUseWideViewPort(true);
            webSettings.setBuiltInZoomControls(true);
            webSettings.setDisplayZoomControls(false);

            wvProcessContent.setInitialScale(100);
            // The first entry's content field is loaded as a URL here, while the tap handler in
            // initListener opens the same entry's url field in a separate pager.
            wvProcessContent.loadUrl(entity.getContent());
        } else {
            vProcessMain.setVisibility(View.GONE);
        }
    }

    /**
     * Gives the analytics type of a pre-check dialog by priority: bought, then deposit paid, then
     * pay tail price, then renewal. It returns an empty string when no flag is set. Example:
     * bought and renewal both true give "paid".
     */
    private String getDialogUmType(CourseDialogEntity dialogEntity) {
        String umType = "";
        if (dialogEntity.isHavenBought()) {
            //已报名
            umType = "paid";
        } else if (dialogEntity.isPreSalePaidEarnest()) {
            //已交预约金
            umType = "deposit";
        } else if (dialogEntity.isPreSalePayTailPrice()) {
            //已预约支付尾款
            umType = "remaining";
        } else if (dialogEntity.isRenewCourse()) {
            //续费
            umType = "renewal";
        }
        return umType;
    }

    private void preSignUpCheck() {
        // The check is asynchronous; the callback receives a CourseDialogEntity as objData[0], and
        // everything that follows depends on its flags.
        courseDetailBll.getSignUpDialog(mCourseDetailEntity.getCourseID(),
                mCourseDetailEntity.getClassID(), new AbstractBusinessDataCallBack() {
                    @Override
                    public void onDataSucess(Object... objData) {
                        final CourseDialogEntity dialogEntity = (CourseDialogEntity) objData[0];
                        if (dialogEntity.isShowDialog()) {
                            final CourseDetailSignUpPreCheckDialog dialog = new CourseDetailSignUpPreCheckDialog(mActivity,
                                    mActivity.getApplication(), false);
                            String btnContent = dialogEntity.getDescription();
                            // The right button shows the server's description text, or a default
                            // label when that text is empty.
                            dialog.setRightBtnText(TextUtils.isEmpty(btnContent) ? "确定" : btnContent);
                            // Only renewal dialogs relabel the left button as an enroll action;
                            // its listener below acts only in that case.
                            if (dialogEntity.isRenewCourse()) {
                                //续费课程
                                dialog.setLeftBtnText("报名此课");
                            }
                            final String umsType = getDialogUmType(dialogEntity);
                            dialog.setContentText(dialogEntity.getContent());
                            dialog.setRightBtnListener(new View.OnClickListener() {
                                @Override
                                @SensorsDataInstrumented
                                public void onClick(View v) {
                                    dialog.cancelDialog();
                                    // The right button closes the dialog, then routes:
                                    // pay-tail-price opens order confirmation with the pre-sale
                                    // order number, while bought, deposit-paid or renewal go to
                                    // the home study tab. With none of these flags it only closes.
                                    if (dialogEntity.isPreSalePayTailPrice()) {
                                        //预约支付尾款
                                        OrderConfirmActivity.openOrderConfirmActivity(getActivity(),
                                                OrderPayEntity.getRequestOrderCourseIds(mCourseDetailEntity), 100,
                                                dialogEntity.getPreSaleOrderNum(), "coursedetail");
                                    } else if (dialogEntity.isHavenBought() || dialogEntity.isPreSalePaidEarnest() ||
                                            dialogEntity.isRenewCourse()) {
                                        //已报名，已交预约金，（已报名又一次出现该弹框,续费课程的时候）--跳转到学习中心
                                        MainEnter.gotoHomeStudyTab(mActivity);
                                    }

                                    // The click's object id differs from the dialog type for two
                                    // states: bought logs "course" rather than "paid", and renewal
                                    // logs "studyCenter" rather than "renewal".
                                    String objID = "";
                                    if (dialogEntity.isHavenBought()) {
                                        objID = "course";
                                    } else if (dialogEntity.isPreSalePaidEarnest()) {
                                        objID = "deposit";
                                    } else if (dialogEntity.isPreSalePayTailPrice()) {
                                        objID = "remaining";
                                    } else if (dialogEntity.isRenewCourse()) {
                                        objID = "studyCenter";
                                    }
                                    UmsAgentManager.umsAgentCustomerBusiness(mContext, getResources()
                                            .getString(R.string.xesmall_1003028), mCourseDetailEntity.getCourseID(), umsType, objID);
                                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                                }
                            });
                            dialog.setLeftBtnListener(new View.OnClickListener() {
                                @Override
                                @SensorsDataInstrumented
                                public void onClick(View v) {
                                    dialog.cancelDialog();
                                    // For a renewal, the left button logs an "enroll" click and
                                    // continues to onSignUpClick; for every other state it only
                                    // closes the dialog.
                                    if (dialogEntity.isRenewCourse()) {
                                        //续费课程--- 报名此课按钮
                                        UmsAgentManager.umsAgentCustomerBusiness(mContext, getResources()
                                                .getString(R.string.xesmall_1003028), mCourseDetailEntity.getCourseID(), umsType, "enroll");
                                        onSignUpClick();
                                    }
                                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                                }
                            });
                            dialog.showDialog();
                            // The dialog exposure event is logged right after the dialog is shown,
                            // carrying the same type string as the button clicks.
                            UmsAgentManager.umsAgentCustomerBusiness(mContext, getResources()
                                    .getString(R.string.xesmall_1003027), mCourseDetailEntity.getCourseID(), umsType);
                        } else {
                            // When the server asks for no dialog, sign-up proceeds straight away.
                            onSignUpClick();
                        }
                    }

                    @Override
                    public void onDataFail(int errStatus, String failMsg) {
                        super.onDataFail(errStatus, failMsg);
                        // Shows the server's failure message, or a default retry message when none
                        // is given.
                        String errorTips = TextUtils.isEmpty(failMsg) ? "服务开小差啦，再试一次~" : failMsg;
                        XESToastUtils.showToast(mActivity, errorTips);
                    }
                });
    }

    private void setPricePay() {
        CourseDetailEntity.PriceEntity priceEntity = mCourseDetailEntity.getPriceEntity();
        CourseDetailEntity.SaleStatusEntity saleStatusEntity = mCourseDetailEntity.getSaleStatusEntity();
        CourseMallEntity.PromotionEntity promotionEntity = mCourseDetailEntity.getPromotionEntity();
        // Price and sale status are applied only when the promotion is missing or not a group-on;
        // for group-on courses these views keep their earlier state.
        if (priceEntity != null && (promotionEntity == null || !promotionEntity.isGroupOn())) {
            int discountPrice = priceEntity.getResale();
            int originPrice = priceEntity.getOriginalPrice();

            SpannableString disCountStr = new SpannableString("¥" + discountPrice);
            // The currency sign alone, span 0 to 1, is drawn at half size. Example: resale 199
            // gives "¥199" with a smaller "¥".
            disCountStr.setSpan(new RelativeSizeSpan(0.5f), 0, 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            tvCurrentPrice.setText(disCountStr);

            // The struck-through original price shows only when it exceeds the resale. Example:
            // 199 against 299 shows "原价：¥299" with only "¥299" struck; equal prices hide it.
            if (discountPrice < originPrice) {
                SpannableString originStr = new SpannableString("¥" + priceEntity.getOriginalPrice());
                originStr.setSpan(new StrikethroughSpan(), 0, originStr.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                tvOriginPrice.setVisibility(View.VISIBLE);
                tvOriginPrice.setText("原价：");
                tvOriginPrice.append(originStr);
            } else {
                tvOriginPrice.setVisibility(View.GONE);
            }
        }

        if (saleStatusEntity != null && (promotionEntity == null || !promotionEntity.isGroupOn())) {
            // An unable sale status greys the button, shows the status text, and hides both the
            // deposit price and the multiplier text.
            if (saleStatusEntity.isUnable()) {
                //非报名状态
                vSignupAction.setBackgroundColor(getResources().getColor(R.color.COLOR_DCDCDC));
                tvSignupTip.setTextColor(getResources().getColor(R.color.COLOR_999999));
                tvSignupTip.setText(saleStatusEntity.getStatusDesc());
                tvSignupDesc.setVisibility(View.GONE);
                tvSignupPrice.setVisibility(View.GONE);
            } else {
                // The deposit style needs both the sale status's earnest flag and a pre-sale
                // promotion. The deposit shows only when above 0, and the multiplier only when its
                // text is non-empty.
                if (saleStatusEntity.isPreSaleEarnest() && (promotionEntity != null && promotionEntity.isPreSale())) {
                    //预约预交预约金
                    vSignupAction.setBackgroundColor(getResources().getColor(R.color.COLOR_F07737));
                    tvSignupTip.setTextColor(getResources().getColor(R.color.COLOR_FFFFFF));
                    tvSignupPrice.setTextColor(getResources().getColor(R.color.COLOR_FFFFFF));
                    tvSignupDesc.setTextColor(getResources().getColor(R.color.COLOR_FFFFFF));
                    tvSignupTip.setText(saleStatusEntity.getStatusDesc());
                    int deposit = promotionEntity.getDeposit();
                    if (deposit > 0) {
                        tvSignupPrice.setText("¥" + deposit);
                        tvSignupPrice.setVisibility(View.VISIBLE);
                    } else {
                        tvSignupPrice.setVisibility(View.GONE);
                    }

                    String expandPrice = promotionEntity.getExpandPrice();
                    if (TextUtils.isEmpty(expandPrice)) {
                        tvSignupDesc.setVisibility(View.GONE);
                    } else {
                        tvSignupDesc.setText(expandPrice);
                        tvSignupDesc.setVisibility(View.VISIBLE);
                    }
                } else {
                    // The normal sellable state uses the gradient background and shows only the
                    // status text.
                    vSignupAction.setBackgroundResource(R.drawable.shape_gradient_f13232_to_f0773c);
                    tvSignupTip.setTextColor(getResources().getColor(R.color.COLOR_FFFFFF));
                    tvSignupTip.setText(saleStatusEntity.getStatusDesc());
                    tvSignupDesc.setVisibility(View.GONE);
                    tvSignupPrice.setVisibility(View.GONE);
                }
            }
        }

        // The sale count is shown as given, followed by a signed-up suffix, and is hidden when
        // empty.
        if (!TextUtils.isEmpty(mCourseDetailEntity.getSaleCount())) {
            tvPersonCount.setText(mCourseDetailEntity.getSaleCount() + "人已报名");
            tvPersonCount.setVisibility(View.VISIBLE);
        } else {
            tvPersonCount.setVisibility(View.GONE);
        }

        // Any non-zero price-off amount is shown, negative ones included. Example: 50 gives
        // "（立减50元）" with "50" at 18 dp, since the span's second argument makes the size
        // density-independent.
        if (promotionEntity != null && promotionEntity.getPriceOff() != 0) {
            tvPriceOff.setVisibility(View.VISIBLE);
            SpannableStringBuilder priceOffStr = new SpannableStringBuilder("（立减");
            SpannableString priceOff = new SpannableString(String.valueOf(promotionEntity.getPriceOff()));
            priceOff.setSpan(new AbsoluteSizeSpan(18, true), 0, priceOff.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            priceOffStr.append(priceOff);
            priceOffStr.append("元）");
            tvPriceOff.setText(priceOffStr);
        } else {
            tvPriceOff.setVisibility(View.GONE);
        }
    }

    /**
     * Joins the instruction lines with a newline after each one, the last included. Example:
     * {"a","b"} gives "a\nb\n", and a null array gives an empty string.
     */
    private String getGrouponTips(CourseGrouponInfoEntity entity) {
        StringBuffer sb = new StringBuffer();
        String[] instructions = entity.getGrouponInstruction();
        if (instructions != null) {
            for (int i = 0; i < instructions.length; i++) {
                sb.append(instructions[i]);
                sb.append("\n");
            }
        }
        return sb.toString();
    }

    /**
     * 拼团的相关信息
     */
    private void setGroupon() {
    }

    /**
     * Call this before the view is created for the content to appear at creation; calling it
     * afterwards stores the entity but redraws nothing.
     */
    public void setCourseDetailEntity(CourseDetailEntity entity) {
        mCourseDetailEntity = entity;
    }

    public void setExchangeGiftCard(boolean exchange) {
        isExchange = exchange;
    }

    public boolean isExchangeGiftCard() {
        return isExchange;
    }

    /**
     * Needs the view to exist, because initListener and fillData dereference fields that initView
     * assigns; before onCreateView they are null and this throws.
     */
    public void onDataRefresh(CourseDetailEntity entity) {
        mCourseDetailEntity = entity;
        initListener();
        fillData();
    }

    /**
     * Returning true after loading the URL in the same view keeps link taps inside the WebView
     * instead of handing them to another app.
     */
    public class CourseDetailWebViewClient extends WebViewClient {
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            //  当打开新链接时，使用当前的 WebView，不会使用系统其他浏览器
            view.loadUrl(url);
            return true;
        }

        @Override
        public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {

        }
    }

    public void setOnCourseDetailListener(CourseDetailMallActivity.OnCourseDetailListener listener) {
        mOnCourseDetailListener = listener;
    }

    /**
     * 报名接口
     */
    private void onSignUpClick() {
        // Does nothing until the course entity is set.
        if (mCourseDetailEntity == null) {
            return;
        }
        // A missing sale status counts as sellable; only an explicit unable status blocks sign-up
        // and shows its tips text, if there is any.
        CourseDetailEntity.SaleStatusEntity saleStatusEntity = mCourseDetailEntity.getSaleStatusEntity();
        if (saleStatusEntity == null || !saleStatusEntity.isUnable()) {
            // Dialog type 1 shows the renewal dialog first; any other type opens order
            // confirmation directly with request code 100 and source "coursedetail".
            if (mCourseDetailEntity.getDialogType() == 1) {
                renewCourseDialog();
            } else {
                OrderConfirmActivity.openOrderConfirmActivity(getActivity(), OrderPayEntity.getRequestOrderCourseIds(mCourseDetailEntity), 100, "coursedetail");
            }
        } else {
            if (!TextUtils.isEmpty(saleStatusEntity.getTips())) {
                XESToastUtils.showToast(getActivity(), saleStatusEntity.getTips());
            }
        }


    }


    /**
     * 弹出联报推荐dialog
     */
    private void unionCourseDialog() {
        // Builds the joint-enrollment dialog as a full-screen window anchored to the bottom with a
        // slide-in animation.
        CourseJoinReportDialog joinReportDialog = new CourseJoinReportDialog(mContext, mBaseApplication, false);
        Window dialogWindow = joinReportDialog.getAlertDialog().getWindow();
        View decorView = dialogWindow.getDecorView();
        // Clearing the decor padding lets the dialog content reach the screen edges alongside the
        // MATCH_PARENT size.
        decorView.setPadding(0, 0, 0, 0);
        WindowManager.LayoutParams params = dialogWindow.getAttributes();
        params.width = ViewGroup.LayoutParams.MATCH_PARENT;
        params.height = ViewGroup.LayoutParams.MATCH_PARENT;
        dialogWindow.setAttributes(params);
        //底部动画
        dialogWindow.setGravity(Gravity.BOTTOM);
        dialogWindow.setWindowAnimations(R.style.anim_slide_from_out_bottom);
        joinReportDialog.initInfo(mCourseDetailEntity);
        joinReportDialog.showDialog(true,false);
    }

    /**
     * 续费弹框
     */
    private void renewCourseDialog() {
        // The renewal dialog is centered at 271 by 200 dp, converted to pixels for the current
        // screen density.
        RenewCourseDialog renewCourseDialog = new RenewCourseDialog(mContext, mBaseApplication, false);
        Window dialogWindow = renewCourseDialog.getAlertDialog().getWindow();
        dialogWindow.setGravity(Gravity.CENTER);
        WindowManager.LayoutParams params = dialogWindow.getAttributes();
        params.width = SizeUtils.Dp2Px(mContext, 271);
        params.height = SizeUtils.Dp2Px(mContext, 200);
        dialogWindow.setAttributes(params);
        renewCourseDialog.initInfo(mCourseDetailEntity.getDialogContent());
        // One button continues to order confirmation with the same arguments as onSignUpClick; the
        // other opens the home study tab.
        renewCourseDialog.setGoApplyBtnListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                OrderConfirmActivity.openOrderConfirmActivity(getActivity(), OrderPayEntity.getRequestOrderCourseIds(mCourseDetailEntity), 100, "coursedetail");
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
        renewCourseDialog.setGoStudyCenterBtnListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                MainEnter.gotoHomeStudyTab(mContext);
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
        renewCourseDialog.showDialog();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Logs a back-show funnel event on every resume, including the first one after onCreate.
        FunnelMallLoger.getInstance().funnelBackShowLog(FunnelMallLoger.FUNNEL_RDETAIL);
    }

    private void setRecommendCourse() {
    }

    private void setTeachers() {
    }

    /**
     * The no-argument override is empty; the view lookups happen in the overload that takes the
     * inflated View.
     */
    @Override
    public void initView() {
    }
}
