/*
 * Shows a course unit's detail screen as a ViewPager holding one ExcellentDetailPager per tab
 * title, with a drop-down popup menu of course actions. onCreate reads the intent extras, builds
 * the views and popup in initView, then initData creates a CourseInfoBll that it shares with every
 * pager and with the change-plan flow. When a pager reports a loaded UnitDetailEntity through
 * onLoadDataSuccess, the activity stores it, retitles the bar and shows or hides menu items. Every
 * popup item handler does nothing until that entity has arrived. EventBus registration and a push
 * filter are added in onCreate and removed in onDestroy.
 */
package com.evrirex.parentsmeeting.modules.studycenter.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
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

import com.evrirex.common.base.AbstractBusinessDataCallBack;
import com.evrirex.common.base.BasePager;
import com.evrirex.common.base.XesBaseActivity;
import com.evrirex.common.logerhelper.XesMobAgent;
import com.evrirex.common.push.XesPushManager;
import com.evrirex.lib.analytics.umsagent.UmsAgentManager;
import com.evrirex.lib.frameutils.screen.XesDensityUtils;
import com.evrirex.lib.frameutils.toast.XesToastUtils;
import com.evrirex.lib.xesrouter.route.ReflexCenter;
import com.evrirex.lib.xesrouter.route.EvriRexRouter;
import com.evrirex.parentsmeeting.modules.studycenter.OtherModuleEnter;
import com.evrirex.parentsmeeting.modules.studycenter.R;
import com.evrirex.parentsmeeting.modules.studycenter.activity.page.ExcellentDetailPager;
import com.evrirex.parentsmeeting.modules.studycenter.business.CourseInfoBll;
import com.evrirex.parentsmeeting.modules.studycenter.config.StudyCenterConfig;
import com.evrirex.parentsmeeting.modules.studycenter.dialog.CourseChangePlanDialog;
import com.evrirex.parentsmeeting.modules.studycenter.entity.UnitDetailEntity;
import com.evrirex.ui.dialog.VerifyCancelAlertDialog;
import com.evrirex.ui.widget.AppTitleBar;
import com.evrirex.ui.widget.PagerSlidingTabStrip;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * 课程单元详情页
 *
 */

public class ExcellentDetailActivity extends XesBaseActivity implements ExcellentDetailPager.LoadDataSuccessListener {
    //类成员变量
    private UnitDetailEntity mExcellentEntity;
    /**
     * Built in initData; its page count is read from mLstPager, while its titles come from the
     * list passed to it.
     */
    private MyPagerAdapter mPageAdapter;

    /**
     * Created in initData and handed to each pager; the change-plan click also uses it, so that
     * click relies on initData having run.
     */
    private CourseInfoBll mCourseInfoBll;
    /**
     * planId, unitId and nonInx are passed unchanged into every ExcellentDetailPager; nonInx
     * defaults to 0 when the extra is absent.
     */
    private String planId;
    private String unitId;
    private int nonInx;

    /**
     * Inflated once in initView; building it also fills the ll* item fields below.
     */
    private View popupWindowLayout;
    private PopupWindow popupWindow;
    /**
     * These item views are assigned only inside popupWindowLayout(), so they stay null until
     * initView has run.
     */
    private LinearLayout llChangePlanCourse;
    private LinearLayout llAdjustCourse;
    private LinearLayout llReturnRootCourse;
    private LinearLayout llRecordCourse;
    private LinearLayout llDownLoadCourse;
    private LinearLayout llDelayCourse;

    private RelativeLayout mMenuGroup;
    private RelativeLayout rlStudyResource;
    /**
     * vMenuRedpoint and vStudyResRedpoint are both driven by the same stored
     * "sp_has_click_study_res" flag and are hidden together once study resources are opened.
     */
    private View vMenuRedpoint;
    private View vStudyResRedpoint;

    //view
    private PagerSlidingTabStrip mPsTab;
    private ViewPager mViewPager;
    //data
    private List<BasePager> mLstPager = new ArrayList();
    private String mTitle;// 标题
    private String mStuCourseID;
    private String from;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_excellent_detail);
        // Registered here and unregistered in onDestroy; the two calls must stay paired for this
        // instance.
        EventBus.getDefault().register(this);
        XesPushManager.getInstance(mContext).registerPushFilter("4", ExcellentDetailActivity.class.getSimpleName());
        //intent
        mTitle = getIntent().getStringExtra("title");
        mStuCourseID = getIntent().getStringExtra("vStuCourseID");
        planId = getIntent().getStringExtra("planId");
        unitId = getIntent().getStringExtra("unitId");
        nonInx = getIntent().getIntExtra("nonInx", 0);
        from = getIntent().getStringExtra("from");


        //view
        initView();
        initListener();
        //data
        initData();
    }


    @SuppressWarnings("ResourceType")
    private void initView() {
        mViewPager = findViewById(R.id.vp_detail_course_pager);
        mPsTab = findViewById(R.id.pts_detail_list_indicator);
        mPsTab.setIndicatorTextSize(14);
        mPsTab.setTextSize(14);

        // The title bar starts with the intent title and is replaced by the unit name once data
        // loads.
        mTitleBar = new AppTitleBar(this, mTitle);

        //menu
        mMenuGroup = findViewById(R.id.rl_activity_detail_menu_group);
        final ImageView menuView = findViewById(R.id.iv_activity_detail_menu);
        //menu(popView)
        popupWindowLayout = popupWindowLayout();
        vMenuRedpoint = findViewById(R.id.iv_activity_detail_menu_redpoint);
        // The menu red dot stays visible until the user has opened study resources at least once;
        // the flag is written in the study-resource click handler.
        boolean has_click = mShareDataManager.getBoolean("sp_has_click_study_res", false, 1);
        if (!has_click) {
            vMenuRedpoint.setVisibility(View.VISIBLE);
        }
        // Fixed width of 124dp, height wrapping the menu items.
        popupWindow = new PopupWindow(popupWindowLayout, XesDensityUtils.dp2px(124), LinearLayout.LayoutParams.WRAP_CONTENT);
        popupWindow.setAnimationStyle(R.style.popwin_anim_style);
        // 设置焦点
        popupWindow.setFocusable(true);
        popupWindow.setOutsideTouchable(true);
        popupWindow.setBackgroundDrawable(new BitmapDrawable());
        mMenuGroup.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The menu group toggles the popup: a tap while it is showing closes it, otherwise
                // it logs an event and opens it.
                if (popupWindow == null) {
                    return;
                }
                if (popupWindow.isShowing()) {
                    popupWindow.dismiss();
                } else {
                    UmsAgentManager.umsAgentCustomerBusiness(mContext, mContext.getString(R.string.studycenter_1103009));
                    // Offsets shift the popup 100dp left of the menu icon and, since the y value
                    // is the negation of -5dp, 5dp below it.
                    popupWindow.showAsDropDown(menuView, -XesDensityUtils.dp2px(100), -XesDensityUtils.dp2px(-5));
                }
            }
        });
    }

    @Override
    public void onLoadDataSuccess(UnitDetailEntity excellentEntity) {
        // A null entity is ignored, so the previous entity and menu state remain in place.
        if (excellentEntity == null) {
            return;
        }
        mTitleBar.setTitle(excellentEntity.getUnitName());
        mExcellentEntity = excellentEntity;
        //根据菜单显示控制 显示与隐藏
        if (mExcellentEntity != null) {
            // The adjust and change-plan items are visible only when their status is exactly 1;
            // any other value hides them.
            if (mExcellentEntity.getAdjustStatus() == 1) {
                llAdjustCourse.setVisibility(View.VISIBLE);
            } else {
                llAdjustCourse.setVisibility(View.GONE);
            }
            if (mExcellentEntity.getChangePlanStatus() == 1) {
                llChangePlanCourse.setVisibility(View.VISIBLE);
            } else {
                llChangePlanCourse.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Inflates the popup with no parent so its size comes from the PopupWindow, binds every item
     * view into fields, and wires each item's click handler.
     */
    private View popupWindowLayout() {
        LayoutInflater layoutInflater = (LayoutInflater) getSystemService(
                Context.LAYOUT_INFLATER_SERVICE);
        View popupWindowLayout = layoutInflater.inflate(R.layout.pop_coursedetail_live_menu, null);
        llRecordCourse = popupWindowLayout.findViewById(R.id.ll_course_detail_menu_record_root);
        llDownLoadCourse = popupWindowLayout.findViewById(R.id.ll_course_detail_menu_download_root);
        llDelayCourse = popupWindowLayout.findViewById(R.id.ll_course_detail_menu_delay_root);
        llAdjustCourse = popupWindowLayout.findViewById(R.id.ll_course_detail_menu_adjust_root);
        llChangePlanCourse = popupWindowLayout.findViewById(R.id.ll_course_detail_menu_change_plan_root);
        llReturnRootCourse = popupWindowLayout.findViewById(R.id.ll_course_detail_menu_return_root);
        vStudyResRedpoint = popupWindowLayout.findViewById(R.id.iv_course_detail_menu_study_resource_redpoint);
        // Same stored flag as the menu red dot, so both dots appear or disappear together.
        boolean has_click = mShareDataManager.getBoolean("sp_has_click_study_res", false, 1);
        if (!has_click) {
            vStudyResRedpoint.setVisibility(View.VISIBLE);
        }
        rlStudyResource = popupWindowLayout.findViewById(R.id.rl_course_detail_menu_study_resource);
        rlStudyResource.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Each item handler below returns early until onLoadDataSuccess has supplied an
                // entity.
                if (mExcellentEntity == null) {
                    return;
                }
                // Persisting the flag keeps both red dots hidden the next time the screen is
                // built, not only for this instance.
                mShareDataManager.put("sp_has_click_study_res", true, 1);
                vMenuRedpoint.setVisibility(View.GONE);
                vStudyResRedpoint.setVisibility(View.GONE);
                DatumActivity.openDatumActivity(ExcellentDetailActivity.this, mExcellentEntity.getCourseId(), mExcellentEntity.getStuCourseId(), 1);
                UmsAgentManager.umsAgentCustomerBusiness(mContext, getResources().getString(R.string.studycenter_1103042),mExcellentEntity.getCourseId() );

                if (popupWindow != null) {
                    popupWindow.dismiss();
                }
            }
        });
        // Opens the recorded-course screen with the unit name, student course id and old course
        // id.
        llRecordCourse.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mExcellentEntity == null) {
                    return;
                }
                UmsAgentManager.umsAgentCustomerBusiness(mContext, mContext.getString(R.string.studycenter_1103010), mExcellentEntity.getCourseId());
                XesMobAgent.userMarkVideoPage();
                RecordCourseDetailActivity.openRecordCourseDetailActivity(ExcellentDetailActivity.this, mExcellentEntity.getUnitName(),
                        mExcellentEntity.getStuCourseId(), mExcellentEntity.getOldCourseId(), 3);

                if (popupWindow != null) {
                    popupWindow.dismiss();
                }
            }
        });
        // 下载讲义
        llDownLoadCourse.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mExcellentEntity == null) {
                    return;
                }
                UmsAgentManager.umsAgentCustomerBusiness(mContext, mContext.getString(R.string.studycenter_1103011));
                OtherModuleEnter.intentToDownLoadLivePlayBackActivityLive((Activity) mContext, mExcellentEntity.getUnitName(), mExcellentEntity.getCourseId(), 1, mExcellentEntity.getStuCourseId(), null);

                if (popupWindow != null) {
                    popupWindow.dismiss();
                }
            }
        });
        // 调课
        llAdjustCourse.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mExcellentEntity == null) {
                    return;
                }
                UmsAgentManager.umsAgentCustomerBusiness(mContext, mContext.getString(R.string.studycenter_1103016));

                XesMobAgent.courseInfoLiveMobAgent("Adjustlesson");
                // Status 1 with an empty message routes to the adjust-course module with courseId
                // and stuCourseId; a non-empty message is shown as a toast instead. Statuses 2 to
                // 4 each show a fixed toast, and any other value shows nothing, though the popup
                // is still dismissed.
                switch (mExcellentEntity.getAdjustStatus()) {
                    case 1:
                        if (TextUtils.isEmpty(mExcellentEntity.getMsgInfo())) {
                            Bundle bundle = new Bundle();
                            bundle.putString("courseId", mExcellentEntity.getCourseId());
                            bundle.putString("stuCourseId", mExcellentEntity.getStuCourseId());
                            EvriRexRouter.startModule("/xesmall/adjustCourse/xrsmodule", bundle);
                        } else {
                            XesToastUtils.showToast(mExcellentEntity.getMsgInfo());
                        }
                        break;
                    case 2:
                        XesToastUtils.showToast("续报期不允许调课");
                        break;
                    case 3:
                        XesToastUtils.showToast("系统延期时间内不可调课");
                        break;
                    case 4:
                        XesToastUtils.showToast("课程已上完，不可调课");
                        break;
                }
                popupWindow.dismiss();
            }
        });
        // 退课
        llReturnRootCourse.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mExcellentEntity == null) {
                    return;
                }
                XesMobAgent.courseInfoLiveMobAgent("Dropcourse");
                // Only a return status of 1 shows the dialog; otherwise the click just closes the
                // popup.
                if (mExcellentEntity.getReturnCourseStatus() == 1) {
                    VerifyCancelAlertDialog mReturnCourseDialogDialog = new VerifyCancelAlertDialog(mContext, mBaseApplication.getApplication(), false, 2);
                    mReturnCourseDialogDialog.setVerifyShowText("去退课")
                            .initInfo("退课", "退课功能已搬家，“我-我的订单”，点击相应的订单详情进行退费").setVerifyBtnListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Opens the order list by reflection, calling
                            // openMyOrderActivity(Activity) on XesMallEnter with this activity as
                            // the argument.
                            ReflexCenter.invokeMethodWithParams("com.evrirex.parentsmeeting.modules.xesmall.XesMallEnter",
                                    "openMyOrderActivity",
                                    new Class[] {Activity.class},
                                    new Object[] {(Activity) mContext});
                        }
                    });
                    mReturnCourseDialogDialog.showDialog();
                }
                popupWindow.dismiss();
            }
        });

        //更换课程计划
        llChangePlanCourse.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mExcellentEntity == null) {
                    return;
                }
                UmsAgentManager.umsAgentCustomerBusiness(mContext, mContext.getString(R.string.studycenter_1103019));
                // times is static, so the counter is shared across instances and survives this
                // activity; starting at -1, the first click makes it 0.
                times++;
                // Click timestamp handed to the dialog along with the click count.
                final long before = System.currentTimeMillis();
                // Asynchronous: objData[0] is the list of available plans and objData[1] a
                // StringBuilder tip, both read only in this callback.
                mCourseInfoBll.changePlanList(mExcellentEntity.getStuCourseId(), new AbstractBusinessDataCallBack() {
                    @Override
                    public void onDataSucess(Object... objData) {
                        final List list = (List) objData[0];
                        // With no plans the user gets a toast and a statistics record such as
                        // "times=0,vStuCourseID=<id>,isEmpty" on a first click; the popup is left
                        // open on this path.
                        if (list.isEmpty()) {
                            XesToastUtils.showToast("没有可调场次");
                            UmsAgentManager.umsAgentStatistics(mContext, StudyCenterConfig.STUDY_CENTER_CHANGE_PLAN, "times=" + times + ",vStuCourseID=" + mExcellentEntity.getStuCourseId() + ",isEmpty");
                            return;
                        }
                        StringBuilder planModifyGoldTip = (StringBuilder) objData[1];
                        // The dialog gets the shared CourseInfoBll plus the click count and
                        // timestamp, then receives the plan list and tip before being shown.
                        CourseChangePlanDialog courseChangePlanDialog = new CourseChangePlanDialog(ExcellentDetailActivity.this, getApplication(), mCourseInfoBll, times, before);
                        courseChangePlanDialog.initData();
                        courseChangePlanDialog.setLstCaptureEntity(mExcellentEntity.getStuCourseId(), list, planModifyGoldTip);
                        courseChangePlanDialog.showDialog(true, false);
                        // The popup is dismissed only after the dialog has been shown.
                        popupWindow.dismiss();
                    }
                });
            }
        });
        return popupWindowLayout;
    }

    /**
     * Click counter for the change-plan item; starts at -1 and is only incremented.
     */
    private static int times = -1;

    private void initListener() {

    }

    private void initData() {
        // Must be created before the pagers, which receive it in their constructor.
        mCourseInfoBll = new CourseInfoBll(mContext);
        //添加主要课程
        mLstPager.clear();
        ArrayList<String> lstTitle = getTitles();
        // One pager per title; getTitles returns a single title, so exactly one page is built.
        for (int i = 0; i < lstTitle.size(); i++) {
            ExcellentDetailPager excellentDetailPager = new ExcellentDetailPager(this, planId, mStuCourseID, unitId, nonInx, mCourseInfoBll);
            excellentDetailPager.setLoadDataSuccessListener(this);
            mLstPager.add(excellentDetailPager);
        }
        // Titles and pages line up by index because both lists are built from the same loop
        // bounds.
        mPageAdapter = new MyPagerAdapter(lstTitle);
        mViewPager.setAdapter(mPageAdapter);
        //设置滑动条
        setPagerSlidingTabStrip();
    }


    //设置滑动条
    private void setPagerSlidingTabStrip() {
        // Attaching the strip to the pager builds its tabs from getPageTitle and getCount.
        mPsTab.setViewPager(mViewPager);
        mPsTab.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                // Selecting a tab reloads that page's data, in addition to the load done in
                // instantiateItem.
                mLstPager.get(position).initData();
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
        // Starts on the first and, with one title, only tab.
        mViewPager.setCurrentItem(0);
    }

    /**
     * Maps positions to the outer mLstPager pages, using each page's root view as the item key.
     */
    class MyPagerAdapter extends PagerAdapter {
        List<String> lstSubject;
        /**
         * Number of upcoming getItemPosition calls that should report POSITION_NONE after a data
         * change.
         */
        private int mChildCount = 0;

        public MyPagerAdapter(List<String> subjectList) {
            lstSubject = subjectList;
        }

        public void setList(List<String> subjectList) {
            lstSubject = subjectList;
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return lstSubject.get(position);
        }

        //List<BasePager>中的下标从0开始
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
            // For example, with one page the first call after notifyDataSetChanged returns
            // POSITION_NONE and drops the counter to 0, making ViewPager destroy and re-create
            // that page; later calls fall back to the base result.
            if (mChildCount > 0) {
                mChildCount--;
                return POSITION_NONE;
            }
            return super.getItemPosition(object);
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            // Each time a page is created its data is loaded again, then its root view is added
            // and returned as the key.
            mLstPager.get(position).initData();
            container.addView(mLstPager.get(position).getRootView());
            return mLstPager.get(position).getRootView();
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            // The key is the root view returned by instantiateItem, so it can be removed directly.
            container.removeView((View) object);
        }

        @Override
        public boolean isViewFromObject(View arg0, Object arg1) {
            // Matches by identity because instantiateItem uses the view itself as the key object.
            return arg0 == arg1;
        }
    }

    /**
     * Builds the tab titles; the single entry means "main course".
     */
    private ArrayList<String> getTitles() {
        ArrayList<String> lstTitle = new ArrayList<>();
        lstTitle.add("主要课程");
        return lstTitle;
    }

    /**
     * Launch helper; the extras it sets are the ones onCreate reads, except planId and from.
     */
    public static void openExcellentDetailActivity(Context context, String courseName, String stuCourseID, String unitId, int nonInx) {
        Intent intent = new Intent(context, ExcellentDetailActivity.class);
        intent.putExtra("title", courseName);
        intent.putExtra("vStuCourseID", stuCourseID);
        intent.putExtra("unitId", unitId);
        intent.putExtra("nonInx", nonInx);
        context.startActivity(intent);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Mirrors the registrations made in onCreate, using the same "4" code and class-name tag.
        EventBus.getDefault().unregister(this);
        XesPushManager.getInstance(mContext).unRegisterPushFilter("4", ExcellentDetailActivity.class.getSimpleName());
    }
}
