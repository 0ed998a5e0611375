/*
 * Shows one course's detail as a ViewPager holding one LiveCoursePager, with a popup menu of
 * course actions opened from the title menu icon. Course ids, title, source and type come from
 * intent extras, and a JSON extra overwrites them when present. Menu item visibility is set from
 * two asynchronous sources: the StudyCourseTaskEntity that the pager hands back through
 * onLoadDataSuccess, and the cross-difficulty check started at the end of initData. EventBus
 * events and push messages of business type "4" update planId and make the first page reload. Red
 * dots on the menu are driven by two shared-preference flags that are cleared by clicking the
 * matching items.
 */
package com.evrirex.parentsmeeting.modules.studycenter.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.synevex.bury.xrsbury.XrsBury;
import com.evrirex.common.base.BasePager;
import com.evrirex.common.base.XesBaseActivity;
import com.evrirex.common.dialog.DialogProductController;
import com.evrirex.common.event.AppEvent;
import com.evrirex.common.http.HttpCallBack;
import com.evrirex.common.http.ResponseEntity;
import com.evrirex.common.logerhelper.XesMobAgent;
import com.evrirex.common.push.XesPushManager;
import com.evrirex.common.push.event.PushEvent;
import com.evrirex.lib.analytics.umsagent.UmsAgentManager;
import com.evrirex.lib.frameutils.screen.XesDensityUtils;
import com.evrirex.lib.frameutils.toast.XesToastUtils;
import com.evrirex.lib.xesrouter.route.EvriRexRouter;
import com.evrirex.parentsmeeting.modules.studycenter.OtherModuleEnter;
import com.evrirex.parentsmeeting.modules.studycenter.R;
import com.evrirex.parentsmeeting.modules.studycenter.activity.page.LiveCoursePager;
import com.evrirex.parentsmeeting.modules.studycenter.business.CourseInfoBll;
import com.evrirex.parentsmeeting.modules.studycenter.dialog.AdjustNoticeDialog;
import com.evrirex.parentsmeeting.modules.studycenter.entity.StudyCourseTaskEntity;
import com.evrirex.parentsmeeting.modules.studycenter.event.CourseInfoEvent;
import com.evrirex.parentsmeeting.modules.studycenter.http.CourseHttpManager;
import com.evrirex.ui.widget.AppTitleBar;
import com.evrirex.ui.widget.PagerSlidingTabStrip;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 课程详情
 */
public class CourseDetailActivity extends XesBaseActivity implements LiveCoursePager.LoadDataSuccessListener {
    /**
     * Pages come from mLstPager through MyPagerAdapter; the tab strip is bound to this pager in
     * setPagerSlidingTabStrip, after the adapter is set.
     */
    private ViewPager mViewPager;
    private PagerSlidingTabStrip mPsTab;
    /**
     * 标题字符串
     */
    private String mTitle;
    /**
     * 学生课程id
     */
    private String mStuCouID;
    /**
     * 课程ID
     */
    private String mCourseID;
    /**
     * 来源，过期课程不显示菜单
     */
    private String from;
    /**
     * 环节ID
     */
    private String planId;

    /**
     * Assigned only in onLoadDataSuccess. Every menu click handler that needs it returns early
     * while it is null, so those items do nothing until the first page has loaded.
     */
    private StudyCourseTaskEntity mStudyCourseTaskEntity;

    /**
     * 菜单项
     */
    private LinearLayout llRecordCourse, llDownLoadCourse, llDelayCourse, llAdjustCourse, llChangePlanCourse, llJoinQgroupRootCourse;
    /**
     * Shown only when the cross-difficulty check returns acrossCourseStatus 1. It is hidden when
     * that check reports an error or a failure.
     */
    public LinearLayout llCrossDifficulty;
    /**
     * 换班分割线
     */
    public View vDividerPlan;
    /**
     * 直播详情页适配器
     */
    private MyPagerAdapter mPageAdapter;
    /**
     * 页面List
     */
    private List<BasePager> mLstPager = new ArrayList<>();
    /**
     * 菜单
     */
    public RelativeLayout mMenuGroup;
    /**
     * Anchor view for showAsDropDown when the popup menu opens.
     */
    private ImageView menuView;
    /**
     * 菜单弹框
     */
    private PopupWindow popupWindow;
    /**
     * Inflated once in initView; all menu item views are looked up from it and keep their
     * listeners for the life of the activity.
     */
    private View popupWindowLayout;
    /**
     * 学习资料
     */
    private RelativeLayout rlStudyResource;
    /**
     * vMenuRedpoint sits on the title menu icon, and the other two sit on the study-resource and
     * cross-difficulty items inside the popup.
     */
    private View vMenuRedpoint, vStudyResRedpoint, vCrossdifficultyRedpoint;


    private static int times = -1;
    /**
     * Created in initData and handed to every LiveCoursePager, so the pages share one instance.
     */
    private CourseInfoBll mCourseInfoBll;
    /**
     * 课程类型
     */
    private int courseType;

    /**
     * 1：可以跨越难度, 0：不可以跨越难度
     */
    public int crossStatus;

    /**
     * Filled from the cross-difficulty response and passed to both change-plan routes. It stays
     * null if the menu is used before that response arrives or when the response has no ruleId
     * key.
     */
    private String ruleId;
    /**
     * 是否可以跨难度
     */
    private boolean difficultyCrossable = false;
    /**
     * Popup widths in dp. popWidth starts at the default and switches to the wider value when the
     * cross-difficulty item is shown; it is re-read every time the menu opens.
     */
    private static final int POP_WIDTH_DIFFICULTY = 170;
    private static final int POP_WIDTH_DEFAULT = 124;
    private int popWidth = POP_WIDTH_DEFAULT;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setContentView(R.layout.sc_science_course_activity);
        super.onCreate(savedInstanceState);
        EventBus.getDefault().register(this);
        // Registers business type "4" under this class's simple name; the matching unregister is
        // in onDestroy, and OnPushReceivedEvent reacts to the same type.
        XesPushManager.getInstance(mContext).registerPushFilter("4", CourseDetailActivity.class.getSimpleName());
        Intent intent = getIntent();
        mTitle = intent.getStringExtra("title");
        mStuCouID = intent.getStringExtra("stuCouId");
        mCourseID = intent.getStringExtra("courseId");
        planId = intent.getStringExtra("planId");
        from = intent.getStringExtra("from");
        // Falls back to course type 3 when the extra is absent.
        courseType = intent.getIntExtra("courseType", 3);
        String pushParamsFromH5 = intent.getStringExtra("extrakey_jsonparam");
        // A non-empty JSON parameter replaces every value read from the extras above.
        if (!TextUtils.isEmpty(pushParamsFromH5)) {
            pareseH5Param(pushParamsFromH5);
        }

        // initView must run before initData, because the cross-difficulty callback and
        // onLoadDataSuccess change menu views that initView creates through popupWindowLayout.
        initView();
        initListener();
        initData();
    }

    /**
     * optString gives "" and optInt gives 0 for missing keys, so every absent key overwrites the
     * extra read before. For example, {"stuCouId":"9"} leaves mCourseID "" and courseType 0. On a
     * parse error finish() only asks for the activity to close, and onCreate still goes on to
     * initView and initData.
     */
    private void pareseH5Param(String pushParamsFromH5) {
        try {
            JSONObject pushParamsJsonObj = new JSONObject(pushParamsFromH5);
            mTitle = pushParamsJsonObj.optString("title");
            mStuCouID = pushParamsJsonObj.optString("stuCouId");
            mCourseID = pushParamsJsonObj.optString("courseId");
            planId = pushParamsJsonObj.optString("planId");
            from = pushParamsJsonObj.optString("from");
            courseType = pushParamsJsonObj.optInt("courseType");
        } catch (Exception e) {
            e.printStackTrace();
            finish();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Starts page-view tracking for this course on each resume; onPause ends the same page
        // with the same course id.
        XrsBury.pageStartBury(getString(R.string.study_pv_043), mCourseID, "", "");
    }

    @Override
    protected void onPause() {
        super.onPause();
        XrsBury.pageEndBury(getString(R.string.study_pv_043), mCourseID, "", "");
    }

    private void initView() {
        mViewPager = findViewById(R.id.vp_detail_course_pager);
        mPsTab = findViewById(R.id.pts_detail_list_indicator);
        mPsTab.setIndicatorTextSize(14);
        mPsTab.setTextSize(14);
        mTitleBar = new AppTitleBar(this, mTitle);
        mMenuGroup = findViewById(R.id.rl_activity_detail_menu_group);
        // Courses opened with from "OutOfDate" get no menu at all, so none of the popup actions
        // can be reached.
        if ("OutOfDate".equals(from)) {
            mMenuGroup.setVisibility(View.GONE);
        } else {
            mMenuGroup.setVisibility(View.VISIBLE);
        }
        menuView = findViewById(R.id.iv_activity_detail_menu);
        vMenuRedpoint = findViewById(R.id.iv_activity_detail_menu_redpoint);
        // Runs before the cross-difficulty check, with crossStatus still 0, so at this point the
        // menu dot shows only when the study-resource flag is unset.
        setMenuRedViewVisibilty();
        popupWindowLayout = popupWindowLayout();
        // Initial width is the 124dp default; the click handler resets it before each show.
        popupWindow = new PopupWindow(popupWindowLayout, XesDensityUtils.dp2px(popWidth), ViewGroup.LayoutParams.WRAP_CONTENT);
        // 设置popWindow的显示和消失动画
        popupWindow.setAnimationStyle(R.style.popwin_anim_style);
        popupWindow.setFocusable(true);
        //点击空白处时，隐藏掉pop窗口
        popupWindow.setOutsideTouchable(true);
        // A background drawable is set because, on older Android versions, outside taps dismiss a
        // PopupWindow only when it has one.
        popupWindow.setBackgroundDrawable(new BitmapDrawable());
        // Toggles the popup: a tap while it is showing closes it, otherwise it is resized and
        // shown below the menu icon.
        mMenuGroup.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View view) {
                XrsBury.clickBury(getString(R.string.study_click_03_15_002), "", "", "", "", "");
                if (popupWindow == null) {
                    return;
                }
                if (popupWindow.isShowing()) {
                    popupWindow.dismiss();
                } else {
                    UmsAgentManager.umsAgentCustomerBusiness(mContext, mContext.getString(R.string.studycenter_1103009));
                    // Width is re-applied because the check may have raised popWidth to 170 after
                    // the popup was built.
                    popupWindow.setWidth(XesDensityUtils.dp2px(popWidth));
                    popupWindow.update();
                    // The x offset shifts the popup left by its width minus 25dp, so its right
                    // part lines up under the icon: width 170 gives -145dp and 124 gives -99dp.
                    // The double negation in y moves it roughly 5dp down.
                    popupWindow.showAsDropDown(menuView, -XesDensityUtils.dp2px((popWidth - 25)), -XesDensityUtils.dp2px(-5));
                }
            }
        });
    }

    /**
     * Builds one LiveCoursePager per tab title. getTitles returns one title, so there is one page.
     * Each page reports loaded data back to onLoadDataSuccess. The cross-difficulty request is
     * then started.
     */
    public void initData() {
        mCourseInfoBll = new CourseInfoBll(mContext);
        // Clearing first keeps a repeated call from adding duplicate pages.
        mLstPager.clear();
        ArrayList<String> lstCourseName = getTitles();
        for (int i = 0; i < lstCourseName.size(); i++) {
            LiveCoursePager liveCoursePager = new LiveCoursePager(this, planId, mStuCouID, mCourseID, courseType, mCourseInfoBll);
            liveCoursePager.setLoadDataSuccessListener(this);
            mLstPager.add(liveCoursePager);

        }
        mPageAdapter = new MyPagerAdapter(lstCourseName);
        // Called before setAdapter so that mChildCount equals the page count. The following
        // getItemPosition calls then return POSITION_NONE that many times.
        mPageAdapter.notifyDataSetChanged();
        mViewPager.setAdapter(mPageAdapter);
        //需要放在setAdapter后面执行
        setPagerSlidingTabStrip();
        // Asynchronous; its callback later changes crossStatus, the cross-difficulty item, the
        // divider, ruleId and popWidth.
        checkCourseDifficultyCrossable();
    }

    private View popupWindowLayout() {
        LayoutInflater inflater = (LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE);
        // Inflated with no parent, so the root's layout params are not applied; the popup size
        // comes from the PopupWindow constructor in initView.
        View layoutView = inflater.inflate(R.layout.pop_coursedetail_live_menu, null);
        rlStudyResource = layoutView.findViewById(R.id.rl_course_detail_menu_study_resource);
        vStudyResRedpoint = layoutView.findViewById(R.id.iv_course_detail_menu_study_resource_redpoint);
        vCrossdifficultyRedpoint = layoutView.findViewById(R.id.iv_crossdifficulty_studycenter_red_icon);
        llRecordCourse = layoutView.findViewById(R.id.ll_course_detail_menu_record_root);
        llDownLoadCourse = layoutView.findViewById(R.id.ll_course_detail_menu_download_root);
        llDelayCourse = layoutView.findViewById(R.id.ll_course_detail_menu_delay_root);
        llAdjustCourse = layoutView.findViewById(R.id.ll_course_detail_menu_adjust_root);
        llChangePlanCourse = layoutView.findViewById(R.id.ll_course_detail_menu_change_plan_root);
        llJoinQgroupRootCourse = layoutView.findViewById(R.id.ll_course_detail_menu_join_qqgroup_root);
        llCrossDifficulty = layoutView.findViewById(R.id.ll_crossdifficulty_studycenter);
        vDividerPlan = layoutView.findViewById(R.id.v_divider_changeplan_studycenter);

        // The study-resource dot shows until that item has been clicked once; the flag persists
        // through mShareDataManager.
        if (!mShareDataManager.getBoolean("sp_has_click_study_res", false, 1)) {
            vStudyResRedpoint.setVisibility(View.VISIBLE);
        }
        // This dot only tracks whether the cross-difficulty item was clicked; whether the item
        // itself is visible is decided by the check response.
        if (!mShareDataManager.getBoolean("sp_has_click_crossdifficulty_adjust", false, 1)) {
            vCrossdifficultyRedpoint.setVisibility(View.VISIBLE);
        } else {
            vCrossdifficultyRedpoint.setVisibility(View.GONE);
        }
        // Sets the study-resource flag, hides both affected dots through setMenuRedViewVisibilty,
        // opens DatumActivity with this course's ids and type, and closes the popup.
        rlStudyResource.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                XrsBury.clickBury(getString(R.string.study_click_03_15_006));
                mShareDataManager.put("sp_has_click_study_res", true, 1);
                vStudyResRedpoint.setVisibility(View.GONE);
                setMenuRedViewVisibilty();
                DatumActivity.openDatumActivity(CourseDetailActivity.this, mCourseID, mStuCouID, courseType);
                UmsAgentManager.umsAgentCustomerBusiness(mContext, getResources().getString(R.string.studycenter_1103042), mCourseID);
                if (popupWindow != null) {
                    popupWindow.dismiss();
                }
            }
        });
        // Opens the recorded-course detail using the loaded entity's name, student course id and
        // old course id, passing 3 as the last argument.
        llRecordCourse.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                if (mStudyCourseTaskEntity == null) {
                    return;
                }
                UmsAgentManager.umsAgentCustomerBusiness(mContext, mContext.getString(R.string.studycenter_1103010), mStudyCourseTaskEntity.getCourseId());
                XesMobAgent.userMarkVideoPage();
                RecordCourseDetailActivity.openRecordCourseDetailActivity(CourseDetailActivity.this, mStudyCourseTaskEntity.getCourseName(), mStudyCourseTaskEntity.getvStuCourseID(), mStudyCourseTaskEntity.getOldCourseId(), 3);
                if (popupWindow != null) {
                    popupWindow.dismiss();
                }
            }
        });
        // Opens the live playback download screen for the loaded course with its teacher data.
        llDownLoadCourse.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                XrsBury.clickBury(getString(R.string.study_click_03_15_003), "", "", "", "", "");
                if (mStudyCourseTaskEntity == null) {
                    return;
                }
                UmsAgentManager.umsAgentCustomerBusiness(mContext, mContext.getString(R.string.studycenter_1103011));
                OtherModuleEnter.intentToDownLoadLivePlayBackActivityLive((Activity) mContext, mStudyCourseTaskEntity.getCourseName(), mStudyCourseTaskEntity.getCourseId(), 1,
                        mStudyCourseTaskEntity.getvStuCourseID(), mStudyCourseTaskEntity.getvCourseTeacherData());
                if (popupWindow != null) {
                    popupWindow.dismiss();
                }
            }
        });
        // An empty adjust message means adjusting is allowed, and the user is routed to the
        // same-outline change screen with comeType -1. A non-empty message is shown as a toast
        // instead of routing.
        llAdjustCourse.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                XrsBury.clickBury(getString(R.string.study_click_03_15_004), "", "", "", "");
                if (mStudyCourseTaskEntity == null) {
                    return;
                }
                UmsAgentManager.umsAgentCustomerBusiness(mContext, mContext.getString(R.string.studycenter_1103016));
                XesMobAgent.courseInfoLiveMobAgent("Adjustlesson");
                String msg = mStudyCourseTaskEntity.getAdjustCourseMsg();
                if (TextUtils.isEmpty(msg)) {
                    Bundle bundle = new Bundle();
                    bundle.putString("courseId", mStudyCourseTaskEntity.getCourseId());
                    bundle.putString("stuCourseId", mStudyCourseTaskEntity.getvStuCourseID());
                    bundle.putInt("comeType", -1);
                    EvriRexRouter.startModule("/xesmall/changeCourseSameOutline/xrsmodule", bundle);
                } else {
                    XesToastUtils.showToast(msg);
                }
                // The popup closes in both the routed and the toast case.
                popupWindow.dismiss();
            }
        });
        // Routes to the adjust-plan module with the student course id, the check's ruleId and this
        // course's id, marked as not coming from the personal screen.
        llChangePlanCourse.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                XrsBury.clickBury(getString(R.string.study_click_03_15_005), "", "", "", "", "");
                if (mStudyCourseTaskEntity == null) {
                    return;
                }
                UmsAgentManager.umsAgentCustomerBusiness(mContext, mContext.getString(R.string.studycenter_1103019));
                times++;
                Bundle bundle = new Bundle();
                bundle.putString("v_stu_course_id", mStudyCourseTaskEntity.getvStuCourseID());
                bundle.putString("ruleId", ruleId);
                bundle.putString("courseId", mCourseID);
                bundle.putBoolean("isFromPersonal", false);
                EvriRexRouter.startModule("/xesmall/adjustCoursePlan/xrsmodule", bundle);
            }
        });
        //支持跨难度换班调课
        llCrossDifficulty.setOnClickListener(new View.OnClickListener() {

            // With crossStatus 1 it sets the clicked flag, updates the dots and routes to the new
            // change-course module. With any other status it shows an AdjustNoticeDialog that has
            // no click listener.
            @Override
            public void onClick(View v) {
                if (crossStatus == 1) {
                    if (mStudyCourseTaskEntity == null) {
                        return;
                    }
                    mShareDataManager.put("sp_has_click_crossdifficulty_adjust", true, 1);
                    vCrossdifficultyRedpoint.setVisibility(View.GONE);
                    setMenuRedViewVisibilty();
                    //新的换班调课入口
                    Bundle bundle = new Bundle();
                    bundle.putString("stuCouId", mStudyCourseTaskEntity.getvStuCourseID());
                    bundle.putString("ruleId", ruleId);
                    EvriRexRouter.startModule("/xesmall/changeCourse/xrsmodule", bundle);
                } else {
                    AdjustNoticeDialog adjustNoticeDialog = new AdjustNoticeDialog();
                    adjustNoticeDialog.setClickListener(null);
                    DialogProductController controller = new DialogProductController();
                    controller.construct(mContext, adjustNoticeDialog);
                }
                popupWindow.dismiss();
            }
        });
        // The popup closes first. The join link is opened only when a group key exists, and the
        // group number is used only in the failure toast.
        llJoinQgroupRootCourse.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mStudyCourseTaskEntity == null) {
                    return;
                }
                popupWindow.dismiss();
                String qqGroupNum = mStudyCourseTaskEntity.getQqGroupNum();
                String qqGroupKey = mStudyCourseTaskEntity.getQqGroupKey();
                if (!TextUtils.isEmpty(qqGroupKey)) {
                    joinQQGroup(qqGroupKey, qqGroupNum);
                }
            }
        });
        return layoutView;
    }

    /**
     * Menu dot rules: it shows while the study-resource flag is unset. Once that flag is set, it
     * shows only if the cross-difficulty flag is unset and crossStatus is 1. For example, study
     * clicked, cross not clicked and status 0 hides the dot, while the same flags with status 1
     * show it.
     */
    private void setMenuRedViewVisibilty() {
        boolean hasClickStudyRes = mShareDataManager.getBoolean("sp_has_click_study_res", false, 1);
        boolean hasClickCrossAdjust = mShareDataManager.getBoolean("sp_has_click_crossdifficulty_adjust", false, 1);
        if (!hasClickStudyRes) {
            vMenuRedpoint.setVisibility(View.VISIBLE);
        } else {
            if (hasClickCrossAdjust) {
                vMenuRedpoint.setVisibility(View.GONE);
            } else {
                if (crossStatus == 1) {
                    vMenuRedpoint.setVisibility(View.VISIBLE);
                } else {
                    vMenuRedpoint.setVisibility(View.GONE);
                }
            }
        }
    }

    /****************
     *
     * 发起手Q客户端申请加群
     *
     * @param key 群key
     * @param num 群号，调起失败时提示用
     *            该方法返回true如果调用成功,false,如果调用失败
     */
    public boolean joinQQGroup(String key, String num) {
        // The key is appended unchanged to the end of a fixed link. startActivity throws when no
        // installed app handles the scheme, and that exception turns into a toast with the number
        // formatted into the tip string.
        Intent intent = new Intent();
        intent.setData(Uri.parse("mqqopensdkapi://bizAgent/qm/qr?url=http%3A%2F%2Fqm.qq.com%2Fcgi-bin%2Fqm%2Fqr%3Ffrom%3Dapp%26p%3Dandroid%26k%3D" + key));
        try {
            startActivity(intent);
            return true;
        } catch (Exception e) {
            XesToastUtils.showToast(String.format(mContext.getString(R.string.sc_join_qqgroup_tip_ft), num));
            return false;
        }
    }

    public void initListener() {
    }

    /**
     * Binds tabs to the pager. Selecting a page calls that page's initData each time, in addition
     * to the call made in instantiateItem.
     */
    private void setPagerSlidingTabStrip() {
        mPsTab.setViewPager(mViewPager);
        mPsTab.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                mLstPager.get(position).initData();
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
        mViewPager.setCurrentItem(0);
    }

    /**
     * Pages follow this list: initData creates one LiveCoursePager per entry, so adding a title
     * adds a page.
     */
    private ArrayList<String> getTitles() {
        ArrayList<String> lstCourseName = new ArrayList<>();
        lstCourseName.add("主要课程");
        return lstCourseName;
    }

    /**
     * 检查当前课程是否可以跨难度进行换班调课
     */
    private void checkCourseDifficultyCrossable() {
        // Sends only the student course id. The response fills crossStatus and ruleId, which the
        // menu uses on its next open.
        CourseHttpManager httpManager = new CourseHttpManager(mContext);
        HashMap<String, String> params = new HashMap<>(3);
        params.put("stuCouId", mStuCouID);
        httpManager.checkAcrossStuCourse(params, new HttpCallBack(false) {
            @Override
            public void onPmSuccess(ResponseEntity responseEntity) throws Exception {
                // Each key is handled on its own. Without acrossCourseStatus, the visibility, dots
                // and width stay as they were, and ruleId is still read if it is present.
                JSONObject data = (JSONObject) responseEntity.getJsonObject();
                if (data != null) {
                    if (data.has("acrossCourseStatus")) {
                        crossStatus = data.optInt("acrossCourseStatus");
                        setMenuRedViewVisibilty();
                        if (crossStatus == 1) {
                            llCrossDifficulty.setVisibility(View.VISIBLE);
                            vDividerPlan.setVisibility(View.VISIBLE);
                            popWidth = POP_WIDTH_DIFFICULTY;
                        } else {
                            llCrossDifficulty.setVisibility(View.GONE);
                            // INVISIBLE keeps the divider's space in the layout, unlike the GONE
                            // used for the item.
                            vDividerPlan.setVisibility(View.INVISIBLE);
                            popWidth = POP_WIDTH_DEFAULT;
                        }
                    }
                    if (data.has("ruleId")) {
                        ruleId = data.optString("ruleId");
                    }
                }
            }

            // On error or failure only the item is hidden; crossStatus stays at its last value and
            // popWidth is not changed.
            @Override
            public void onPmError(ResponseEntity responseEntity) {
                super.onPmError(responseEntity);
                llCrossDifficulty.setVisibility(View.GONE);
            }

            @Override
            public void onPmFailure(Throwable error, String msg) {
                super.onPmFailure(error, msg);
                llCrossDifficulty.setVisibility(View.GONE);
            }
        });
    }

    /**
     * Each page gets its own onDestroy. The EventBus and push filter registrations made in
     * onCreate are released here.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mLstPager != null) {
            for (BasePager pager : mLstPager) {
                pager.onDestroy();
            }
        }
        EventBus.getDefault().unregister(this);
        XesPushManager.getInstance(mContext).unRegisterPushFilter("4", CourseDetailActivity.class.getSimpleName());
    }

    /**
     * Called by LiveCoursePager after it loads, and again by OnDelayCourseSuccessEvent to reapply
     * the menu state. It updates the title, keeps the entity for the click handlers and sets four
     * menu items' visibility from its flags.
     */
    @Override
    public void onLoadDataSuccess(StudyCourseTaskEntity studyCourseTaskEntity) {
        if (studyCourseTaskEntity == null) {
            return;
        }
        mTitleBar.setTitle(studyCourseTaskEntity.getCourseName());
        mStudyCourseTaskEntity = studyCourseTaskEntity;
        if (studyCourseTaskEntity != null) {
            if (studyCourseTaskEntity.getAdjustCourseStatus() == 1) {
                llAdjustCourse.setVisibility(View.VISIBLE);
            } else {
                llAdjustCourse.setVisibility(View.GONE);
            }
            if (studyCourseTaskEntity.getChangePlanStatus() == 1) {
                llChangePlanCourse.setVisibility(View.VISIBLE);
            } else {
                llChangePlanCourse.setVisibility(View.GONE);
            }
            if (studyCourseTaskEntity.isHaveLiveRecord()) {
                llRecordCourse.setVisibility(View.VISIBLE);
            } else {
                llRecordCourse.setVisibility(View.GONE);
            }
            String qqGroupKey = studyCourseTaskEntity.getQqGroupKey();
            // The join-group item needs both a senior-high course and a non-empty key; the click
            // handler checks the key again.
            if (studyCourseTaskEntity.isSeniorOfHighSchool() && !TextUtils.isEmpty(qqGroupKey)) {
                llJoinQgroupRootCourse.setVisibility(View.VISIBLE);
            } else {
                llJoinQgroupRootCourse.setVisibility(View.GONE);
            }
        }
    }

    /**
     * 更新章节信息
     *
     * @param event
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void OnCourseChapterInfoRefreshEvent(AppEvent.OnCourseChapterInfoRefreshEvent event) {
        // planId is updated before the first page reloads.
        planId = event.getChapterId();
        refreshData();
    }

    /**
     * 更新章节信息--考试
     *
     * @param event
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void OnCourseChapterInfoExamRefreshEvent(AppEvent.OnCourseChapterInfoExamRefreshEvent event) {
        planId = event.getChapterId();
        refreshData();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void OnDelayCourseSuccessEvent(CourseInfoEvent.OnDelayCourseSuccess event) {
        // Only applies when the delayed course's student course id matches the loaded entity. It
        // then sets delay status 3 and re-runs the menu update with the same entity.
        if (mStudyCourseTaskEntity != null && mStudyCourseTaskEntity.getvStuCourseID().equals(event.stuCourseId)) {
            mStudyCourseTaskEntity.setDelayCourseStatus(3);
            onLoadDataSuccess(mStudyCourseTaskEntity);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void OnPushReceivedEvent(PushEvent.OnPushReceivedEvent receivedEvent) throws JSONException {
        // Type "4" is the type registered in onCreate. The action content must be JSON, or
        // JSONException leaves this subscriber; a missing planId key becomes "".
        if ("4".equals(receivedEvent.businessType)) {
            JSONObject object = new JSONObject(receivedEvent.getPushEntity().getActionContent());
            planId = object.optString("planId");
            refreshData();
        }
    }

    /**
     * Reloads only the first page. The cast holds because initData fills mLstPager with
     * LiveCoursePager instances only.
     */
    public void refreshData() {
        if (!mLstPager.isEmpty()) {
            ((LiveCoursePager) mLstPager.get(0)).refreshData();
        }
    }

    /**
     * Page count comes from mLstPager, while titles come from lstSubject, so the title list must
     * have at least as many entries as there are pages. After each notifyDataSetChanged, the first
     * mChildCount getItemPosition calls return POSITION_NONE so ViewPager rebuilds those views.
     * With one page, the first call returns NONE and later calls fall back to the default.
     */
    class MyPagerAdapter extends PagerAdapter {
        private int mChildCount = 0;
        List<String> lstSubject;

        public MyPagerAdapter(List<String> lst) {
            this.lstSubject = lst;
        }

        /**
         * Replaces the titles without notifying, so the tabs change only on a later
         * notifyDataSetChanged.
         */
        public void setList(List<String> lst) {
            this.lstSubject = lst;
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return lstSubject.get(position);
        }

        @Override
        public int getCount() {
            return mLstPager.size();
        }

        @Override
        public void notifyDataSetChanged() {
            mChildCount = getCount();
            super.notifyDataSetChanged();
        }

        @Override
        public int getItemPosition(Object object) {
            if (mChildCount > 0) {
                mChildCount--;
                return POSITION_NONE;
            }
            return super.getItemPosition(object);
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            // Each instantiation reloads the page's data. Its root view is added to the container
            // and also returned as the key, which isViewFromObject matches by identity.
            mLstPager.get(position).initData();
            container.addView(mLstPager.get(position).getRootView());
            return mLstPager.get(position).getRootView();
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            // Only the view leaves the container; the pager object stays in mLstPager and is
            // reused when its position is instantiated again.
            container.removeView((View) object);
        }

        @Override
        public boolean isViewFromObject(View arg0, Object arg1) {
            return arg0 == arg1;
        }

    }

    /**
     * Extra keys match those read in onCreate. For from "push", CLEAR_TOP removes activities above
     * an existing instance, and NEW_TASK allows starting from a non-activity context.
     */
    public static void openCourseDetailActivity(Context context, String stuCouId, String courseID, String planId,
                                                String title, String from, int courseType) {
        Intent intent = new Intent(context, CourseDetailActivity.class);
        intent.putExtra("stuCouId", stuCouId);
        intent.putExtra("planId", planId);
        intent.putExtra("courseId", courseID);
        intent.putExtra("title", title);
        intent.putExtra("from", from);
        intent.putExtra("courseType", courseType);
        if ("push".equals(from)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Request 103 reloads whatever the result. For the other requests, result code 0
        // (canceled) ends here. Request 101 reloads only on result 102. Request 100 reloads and,
        // for results 100 to 104, shows the returned "msg" extra as a toast.
        if (requestCode == 103) {
            refreshData();
        } else if (resultCode == 0) {
            return;
        } else if (requestCode == 101) {
            if (resultCode == 102) {
                refreshData();
            }

        } else if (requestCode == 100) {
            refreshData();
            switch (resultCode) {
                case 100:
                    String msg = data.getStringExtra("msg");
                    XesToastUtils.showToast(msg);
                    break;
                case 101:
                    msg = data.getStringExtra("msg");
                    XesToastUtils.showToast(msg);
                    break;
                case 102:
                    msg = data.getStringExtra("msg");
                    XesToastUtils.showToast(msg);
                    break;
                case 103:
                    msg = data.getStringExtra("msg");
                    XesToastUtils.showToast(msg);
                    break;
                case 104:
                    msg = data.getStringExtra("msg");
                    XesToastUtils.showToast(msg);
                    break;
                default:
                    break;
            }
        }
    }
}
