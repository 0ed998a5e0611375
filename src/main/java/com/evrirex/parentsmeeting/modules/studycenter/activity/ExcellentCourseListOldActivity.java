/*
 * Shows one student course as a tabbed ViewPager of ExcellentListPager pages, with a top-right
 * popup menu of course actions: study resources, recorded lessons, download, adjust, postpone,
 * drop and change session. onCreate reads the intent extras and builds the views and popup, then
 * creates one pager per tab title. Each pager reports the loaded course entity through
 * onLoadDataSuccess, which stores it and shows or hides menu items. Every menu handler returns
 * early until that entity is stored. EventBus and a push filter are registered in onCreate and
 * released in onDestroy.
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
import com.evrirex.parentsmeeting.modules.studycenter.activity.page.ExcellentListPager;
import com.evrirex.parentsmeeting.modules.studycenter.business.CourseInfoBll;
import com.evrirex.parentsmeeting.modules.studycenter.config.StudyCenterConfig;
import com.evrirex.parentsmeeting.modules.studycenter.dialog.CourseChangePlanDialog;
import com.evrirex.parentsmeeting.modules.studycenter.entity.UnitListOldEntity;
import com.evrirex.ui.dialog.VerifyCancelAlertDialog;
import com.evrirex.ui.widget.AppTitleBar;
import com.evrirex.ui.widget.PagerSlidingTabStrip;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * Implements the pager's load listener so each ExcellentListPager can hand its loaded
 * UnitListOldEntity back to this activity.
 */
public class ExcellentCourseListOldActivity extends XesBaseActivity implements ExcellentListPager.LoadDataSuccessListener {
    private String mTitle;
    private LinearLayout llReturnRootCourse;//退课
    private LinearLayout llChangePlanCourse;//换场次
    private LinearLayout llAdjustCourse;//调课
    private LinearLayout llDelayCourse;//延期
    private LinearLayout llDownLoadCourse;//下载
    private LinearLayout llRecordCourse;//点播
    private ViewPager mViewPager;
    private MyPagerAdapter mPageAdapter;
    private PagerSlidingTabStrip mPsTab;//分类切换显示
    /**
     * Holds one pager per tab title. The adapter's getCount reads this list's size while
     * getPageTitle reads the title list, so both lists must stay the same length.
     */
    private List<BasePager> mLstPager = new ArrayList<>();
    private RelativeLayout mMenuGroup;//右上角菜单
    private CourseInfoBll mCourseInfoBll;

    private String mStuCourseID;//课程id
    private String planId;
    private String mStuId;
    private String from;//上个页面跳转
    /**
     * Stays null until the first non-null onLoadDataSuccess. Every popup click handler checks it
     * first and does nothing while it is null.
     */
    private UnitListOldEntity mExcellentlistEnty;
    private PopupWindow popupWindow;
    private View popupWindowLayout;
    private View vMenuRedpoint;//小红点
    private RelativeLayout rlStudyResource;
    private View vStudyResRedpoint;

    /**
     * Static, so it counts change-session clicks across every instance of this activity in the
     * process. Starting at -1 makes the first click's value 0; that value goes to the statistics
     * event and to CourseChangePlanDialog.
     */
    private static int times = -1;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The layout is set before super.onCreate, so its views already exist while the base
        // class's onCreate runs.
        setContentView(R.layout.activity_excellentlist_old);
        super.onCreate(savedInstanceState);
        EventBus.getDefault().register(this);
        // Registers push filter "4" under this class's simple name; onDestroy unregisters the same
        // pair.
        XesPushManager.getInstance(mContext).registerPushFilter("4", ExcellentCourseListOldActivity.class.getSimpleName());
        mStuId = getIntent().getStringExtra("stuId");
        mStuCourseID = getIntent().getStringExtra("vStuCourseID");
        planId = getIntent().getStringExtra("planId");
        from = getIntent().getStringExtra("from");
        mTitle = getIntent().getStringExtra("title");
        // initView must run before initData. popupWindowLayout, called from initView, assigns the
        // menu item fields that onLoadDataSuccess changes once a pager reports its data.
        initView();
        initListener();
        initData();
    }

    private void initView() {
        mViewPager = (ViewPager) findViewById(R.id.vp_detail_course_pager);
        mPsTab = (PagerSlidingTabStrip) findViewById(R.id.pts_detail_list_indicator);
        mPsTab.setIndicatorTextSize(14);
        mPsTab.setTextSize(14);
        mTitleBar = new AppTitleBar(this, mTitle);
        mMenuGroup = (RelativeLayout) findViewById(R.id.rl_activity_detail_menu_group);//右上角按钮组,包括一个弹窗
        final ImageView menuView = (ImageView) findViewById(R.id.iv_activity_detail_menu);
        // Inflates the menu and assigns the ll* menu fields and their click handlers as a side
        // effect, so this must come before anything touches those fields.
        popupWindowLayout = popupWindowLayout();//获取子条目
        vMenuRedpoint = findViewById(R.id.iv_activity_detail_menu_redpoint);
        // The "sp_has_click_study_res" flag stays false until the study-resource entry is clicked.
        // Until then the red dot on the menu icon is shown.
        boolean hasShowResource = mShareDataManager.getBoolean("sp_has_click_study_res", false, 1);
        if (!hasShowResource) {
            vMenuRedpoint.setVisibility(View.VISIBLE);
        }
        // Fixed width of 124dp; the height wraps the inflated menu content.
        popupWindow = new PopupWindow(popupWindowLayout, XesDensityUtils.dp2px(124), ViewGroup.LayoutParams.WRAP_CONTENT);
        popupWindow.setAnimationStyle(R.style.popwin_anim_style);
        // 获取焦点
        popupWindow.setFocusable(true);
        // 设置允许在外点击消失
        popupWindow.setOutsideTouchable(true);
        // 这个是为了点击"返回Back"也能使其消失，并且并不会影响你的背景
        popupWindow.setBackgroundDrawable(new BitmapDrawable());
        mMenuGroup.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Toggles the popup: a click while it shows closes it, otherwise it logs the event
                // and opens it.
                if (popupWindow == null) {
                    return;
                }
                if (popupWindow.isShowing()) {
                    popupWindow.dismiss();
                } else {
                    UmsAgentManager.umsAgentCustomerBusiness(mContext, mContext.getString(R.string.studycenter_1103009));
                    // The x offset of minus dp2px(100) places the popup to the left of the icon's
                    // left edge. The y offset negates dp2px(-5).
                    popupWindow.showAsDropDown(menuView, -XesDensityUtils.dp2px(100), -XesDensityUtils.dp2px(-5));
                }
            }
        });

    }


    private void initData() {
        // One CourseInfoBll is created here and shared by every pager and by the postpone and
        // change-session handlers.
        mCourseInfoBll = new CourseInfoBll(mContext);
        mLstPager.clear();
        // getTitles returns a single title, so this loop builds exactly one pager.
        ArrayList<String> mLstSubject = getTitles();
        for (int i = 0; i < mLstSubject.size(); i++) {
            ExcellentListPager excellentListPager = new ExcellentListPager(this, mStuId, mStuCourseID, mCourseInfoBll);
            excellentListPager.setLoadDataSuccessListener(this);
            mLstPager.add(excellentListPager);
        }
        // The adapter takes the title list, but its page count comes from mLstPager.
        mPageAdapter = new MyPagerAdapter(mLstSubject);
        mViewPager.setAdapter(mPageAdapter);
        // Wires the tab strip to the pager only after the adapter is set, then selects page 0.
        setPagerSlidingTabStrip();
    }


    @Override
    public void onLoadDataSuccess(UnitListOldEntity excellentlistEnty) {
        // A null entity returns before anything changes, so the title, the stored entity and the
        // menu visibility keep their previous state.
        if (excellentlistEnty == null) {
            return;
        }
        // The title bar shows the course name from the loaded data instead of the title passed in
        // the intent.
        mTitleBar.setTitle(excellentlistEnty.getCourseName());
        this.mExcellentlistEnty = excellentlistEnty;
        if (excellentlistEnty != null) {
            //调课
            if (excellentlistEnty.getAdjustStatus() == 1) {
                // The adjust item is visible only for adjust status 1. Any other value hides it.
                llAdjustCourse.setVisibility(View.VISIBLE);
            } else {
                llAdjustCourse.setVisibility(View.GONE);
            }
            //换场次
            if (mExcellentlistEnty.getChangePlanStatus() == 1) {
                llChangePlanCourse.setVisibility(View.VISIBLE);
            } else {
                llChangePlanCourse.setVisibility(View.GONE);
            }
            // The recorded-lesson item shows only when getExistRecord returns 1. For example, 0 or
            // 2 leaves isRecord false and hides it.
            boolean isRecord = false;
            if (mExcellentlistEnty != null) {
                if (mExcellentlistEnty.getExistRecord() == 1) {
                    isRecord = true;
                }
            }
            if (isRecord) {
                llRecordCourse.setVisibility(View.VISIBLE);
            } else {
                llRecordCourse.setVisibility(View.GONE);
            }
        }
    }

    /**
     * 获取右上角弹窗内容
     */
    private View popupWindowLayout() {
        // Inflates the menu with a null parent. The PopupWindow built in initView then becomes its
        // container at the 124dp width.
        LayoutInflater mLayoutInflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        final View mView = mLayoutInflater.inflate(R.layout.pop_coursedetail_live_menu, null);
        llRecordCourse = (LinearLayout) mView.findViewById(R.id.ll_course_detail_menu_record_root);
        llDownLoadCourse = (LinearLayout) mView.findViewById(R.id.ll_course_detail_menu_download_root);
        llDelayCourse = (LinearLayout) mView.findViewById(R.id.ll_course_detail_menu_delay_root);
        llAdjustCourse = (LinearLayout) mView.findViewById(R.id.ll_course_detail_menu_adjust_root);
        llChangePlanCourse = (LinearLayout) mView.findViewById(R.id.ll_course_detail_menu_change_plan_root);
        llReturnRootCourse = (LinearLayout) mView.findViewById(R.id.ll_course_detail_menu_return_root);
        vStudyResRedpoint = mView.findViewById(R.id.iv_course_detail_menu_study_resource_redpoint);
        // Reads the same flag as initView, so the dot inside the menu and the dot on the icon show
        // and clear together.
        boolean hasShowResource = mShareDataManager.getBoolean("sp_has_click_study_res", false, 1);
        if (!hasShowResource) {
            vStudyResRedpoint.setVisibility(View.VISIBLE);
        }
        rlStudyResource = (RelativeLayout) mView.findViewById(R.id.rl_course_detail_menu_study_resource);
        rlStudyResource.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mExcellentlistEnty == null) {
                    return;
                }
                // Storing true and hiding both dots means neither dot appears on this or any later
                // launch.
                mShareDataManager.put("sp_has_click_study_res", true, 1);
                vMenuRedpoint.setVisibility(View.GONE);
                vStudyResRedpoint.setVisibility(View.GONE);

                // Opens DatumActivity with the course id, the student course id and the constant
                // 1, then logs the click with the course id.
                DatumActivity.openDatumActivity(ExcellentCourseListOldActivity.this, mExcellentlistEnty.getCourseId(), mExcellentlistEnty.getStuCourseId(), 1);
                UmsAgentManager.umsAgentCustomerBusiness(mContext, getResources().getString(R.string.studycenter_1103042), mExcellentlistEnty.getCourseId());
                if (popupWindow != null) {
                    popupWindow.dismiss();
                }
            }
        });

        /** 点击录播课 **/
        llRecordCourse.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mExcellentlistEnty == null) {
                    return;
                }
                UmsAgentManager.umsAgentCustomerBusiness(mContext, mContext.getString(R.string.studycenter_1103010), mExcellentlistEnty.getCourseId());
                XesMobAgent.userMarkVideoPage();
                // Passes the course name, the student course id, the old course id and the
                // constant 3 to the recorded-course screen.
                RecordCourseDetailActivity.openRecordCourseDetailActivity(ExcellentCourseListOldActivity.this, mExcellentlistEnty.getCourseName(), mExcellentlistEnty.getStuCourseId(), mExcellentlistEnty.getOldCourseId(), 3);
                if (popupWindow != null) {
                    popupWindow.dismiss();
                }
            }
        });

        /** 点击下载回放 **/
        llDownLoadCourse.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mExcellentlistEnty == null) {
                    return;
                }
                UmsAgentManager.umsAgentCustomerBusiness(mContext, mContext.getString(R.string.studycenter_1103015));
                // Casts mContext to Activity for the download screen, passing course name, course
                // id, constant 1, student course id and null.
                OtherModuleEnter.intentToDownLoadLivePlayBackActivityLive((Activity) mContext, mExcellentlistEnty.getCourseName(), mExcellentlistEnty.getCourseId(), 1, mExcellentlistEnty.getStuCourseId(), null);
                if (popupWindow != null) {
                    popupWindow.dismiss();
                }
            }
        });

        /** 调课 **/
        llAdjustCourse.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mExcellentlistEnty == null) {
                    return;
                }
                UmsAgentManager.umsAgentCustomerBusiness(mContext, mContext.getString(R.string.studycenter_1103016));
                XesMobAgent.courseInfoLiveMobAgent("Adjustlesson");

                // Adjust status 1 opens the same-outline course change module only when getMsgInfo
                // is empty; a non-empty message is shown as a toast instead. Statuses 2 to 4 show
                // fixed toasts, and any other value does nothing. Every path past the null check
                // dismisses the popup.
                switch (mExcellentlistEnty.getAdjustStatus()) {
                    case 1:
                        if (TextUtils.isEmpty(mExcellentlistEnty.getMsgInfo())) {
                            Bundle mBundle = new Bundle();
                            mBundle.putString("courseId", mExcellentlistEnty.getCourseId());
                            mBundle.putString("stuCourseId", mExcellentlistEnty.getStuCourseId());
                            EvriRexRouter.startModule("/xesmall/changeCourseSameOutline/xrsmodule", mBundle);
                        } else {
                            XesToastUtils.showToast(mExcellentlistEnty.getMsgInfo());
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
                    default:
                        break;
                }
                popupWindow.dismiss();
            }
        });

        /** 延期 **/
        llDelayCourse.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mExcellentlistEnty == null) {
                    return;
                }
                XesMobAgent.courseInfoLiveMobAgent("Postpone");
                // Status 1 opens a confirmation dialog showing the remaining days from
                // getCurrentLastendDate and the 45-day extension. Status 2 explains when
                // postponing is allowed, status 3 says it is already postponed, and other values
                // do nothing.
                switch (mExcellentlistEnty.getDelayCourseStatus()) {
                    case 1:
                        final VerifyCancelAlertDialog mVerifyCancelAlertDialog = new VerifyCancelAlertDialog(mContext,
                                ((Activity) mContext).getApplication(), false, 2);
                        mVerifyCancelAlertDialog.initInfo("确认要延期吗？",
                                "本课程剩余时间" + mExcellentlistEnty.getCurrentLastendDate() + "天，您可延长45天有效期").setVerifyBtnListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // The dialog itself is passed to requestDelayCourse together with
                                // the course ids and remaining days. The request code gets it this
                                // way, while the cancel button only closes it.
                                mCourseInfoBll.requestDelayCourse(mVerifyCancelAlertDialog, mExcellentlistEnty.getCourseId(), mExcellentlistEnty.getStuCourseId(), mExcellentlistEnty.getCurrentLastendDate());
                            }
                        });
                        mVerifyCancelAlertDialog.setCancelBtnListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                mVerifyCancelAlertDialog.cancelDialog();
                            }
                        });
                        mVerifyCancelAlertDialog.showDialog();
                        break;
                    case 2:
                        XesToastUtils.showToast("课程有效期大于1天小于31天时，您可以进行延期！（系统赠送时间内不可延期）");
                        break;
                    case 3:
                        XesToastUtils.showToast("课程已延期");
                        break;
                    default:
                        break;
                }
                popupWindow.dismiss();
            }
        });

        /** 退课 **/
        llReturnRootCourse.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mExcellentlistEnty == null) {
                    return;
                }
                XesMobAgent.courseInfoLiveMobAgent("Dropcourse");
                // Only return status 1 opens a dialog. Its confirm button points the user to their
                // orders.
                if (mExcellentlistEnty.getReturnCourseStatus() == 1) {
                    VerifyCancelAlertDialog mVerifyCancelAlertDialog = new VerifyCancelAlertDialog(mContext,
                            mBaseApplication.getApplication(), false, 2);
                    mVerifyCancelAlertDialog.setVerifyShowText("去退课").initInfo("退课",
                            "退课功能已搬家，“我-我的订单”，点击相应的订单详情进行退费").setVerifyBtnListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            // Calls XesMallEnter.openMyOrderActivity by reflection, using the
                            // class and method names as strings, so this module needs no
                            // compile-time reference to that class.
                            ReflexCenter.invokeMethodWithParams("com.evrirex.parentsmeeting.modules.xesmall.XesMallEnter", "openMyOrderActivity", new Class[]{Activity.class}, new Object[]{(Activity) mContext});
                        }
                    });
                    mVerifyCancelAlertDialog.showDialog();
                }
                popupWindow.dismiss();
            }
        });

        /** 换场次 **/
        llChangePlanCourse.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mExcellentlistEnty == null) {
                    return;
                }
                UmsAgentManager.umsAgentCustomerBusiness(mContext, mContext.getString(R.string.studycenter_1103019));
                // The counter is incremented before the request, and the start time is captured so
                // the dialog receives both the click count and when the click happened.
                times++;
                final long before = System.currentTimeMillis();
                mCourseInfoBll.changePlanList(mExcellentlistEnty.getStuCourseId(), new AbstractBusinessDataCallBack() {
                    @Override
                    public void onDataSucess(Object... objData) {

                        // The success callback carries the available plan list in objData[0] and a
                        // StringBuilder with the current plan in objData[1]. An empty list shows a
                        // toast and logs a statistics event containing times and the student
                        // course id.
                        List last = (List) objData[0];
                        if (last.isEmpty()) {
                            XesToastUtils.showToast("没有可调场次");
                            UmsAgentManager.umsAgentStatistics(mContext, StudyCenterConfig.STUDY_CENTER_CHANGE_PLAN,
                                    "times=" + times + ",vStuCourseID=" + mExcellentlistEnty.getStuCourseId() + ",isEmpty");
                            return;
                        }
                        StringBuilder planCurrent = ((StringBuilder) objData[1]);
                        // Builds the session dialog from the shared CourseInfoBll, the counter and
                        // the click start time. It then fills it with the plan list and current
                        // plan, shows it, and closes the popup.
                        CourseChangePlanDialog mCourseChangePlanDialog = new CourseChangePlanDialog(ExcellentCourseListOldActivity.this,
                                getApplication(), mCourseInfoBll, times, before);
                        mCourseChangePlanDialog.initData();
                        mCourseChangePlanDialog.setLstCaptureEntity(mExcellentlistEnty.getStuCourseId(), last, planCurrent);
                        mCourseChangePlanDialog.showDialog(true, false);
                        popupWindow.dismiss();
                    }
                });
            }
        });
        return mView;
    }

    private void initListener() {
    }

    private void setPagerSlidingTabStrip() {
        // The tab strip takes over the ViewPager, and page-change events come through the listener
        // set on the strip.
        mPsTab.setViewPager(mViewPager);
        mPsTab.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int arg0, float arg1, int arg2) {
            }

            @Override
            public void onPageSelected(int position) {
                // Each tab selection calls initData again on the selected pager.
                mLstPager.get(position).initData();
            }

            @Override
            public void onPageScrollStateChanged(int arg0) {
            }
        });
        mViewPager.setCurrentItem(0);
    }


    /**
     * Serves the pagers from the outer mLstPager as pages. Titles come from its own list, and each
     * page is keyed by its root view.
     */
    class MyPagerAdapter extends PagerAdapter {
        public MyPagerAdapter(List<String> lstSubject) {
            this.lstSubject = lstSubject;
        }

        public void setList(List<String> lst) {
            this.lstSubject = lst;
        }

        List<String> lstSubject;

        @Override
        public CharSequence getPageTitle(int position) {
            return lstSubject.get(position);
        }

        @Override
        public int getCount() {
            // The count follows mLstPager, not lstSubject, so a title list shorter than the pager
            // list would fail in getPageTitle.
            return mLstPager.size();
        }

        /**
         * Holds how many pages still have to be reported as changed after the last
         * notifyDataSetChanged.
         */
        private int mChildCount = 0;

        @Override
        public void notifyDataSetChanged() {
            // Records the current page count before the base class asks getItemPosition about each
            // existing page.
            mChildCount = getCount();
            super.notifyDataSetChanged();
        }

        @Override
        public int getItemPosition(Object object) {
            // Returns POSITION_NONE for as many calls as there were pages, so ViewPager destroys
            // and rebuilds each one. With one pager, mChildCount becomes 1, the first call returns
            // NONE and drops it to 0, and later calls use the base result.
            if (mChildCount > 0) {
                mChildCount--;
                return POSITION_NONE;
            }
            return super.getItemPosition(object);
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            // Loads the pager's data, then adds its root view. The same view is returned as the
            // page key that isViewFromObject compares by identity.
            mLstPager.get(position).initData();
            container.addView(mLstPager.get(position).getRootView());
            return mLstPager.get(position).getRootView();
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            // The key object is the root view added in instantiateItem, so it can be removed
            // directly.
            container.removeView((View) object);
        }

        @Override
        public boolean isViewFromObject(View arg0, Object arg1) {
            return arg0 == arg1;
        }
    }

    /**
     * Returns one fixed title, which sets the tab count and, through initData, the pager count.
     */
    private ArrayList<String> getTitles() {
        ArrayList<String> mLstSubject = new ArrayList<>();
        mLstSubject.add("主要课程");
        return mLstSubject;
    }

    /**
     * 跳转
     */
    public static void openExcellentListActivity(Context mContext, String stuCouId, String courseId, String title) {
        // Stores stuCouId under "stuId" and courseId under "vStuCourseID". "planId" and "from" are
        // not set, so onCreate reads null for them when the activity is started through this
        // method.
        Intent intent = new Intent(mContext, ExcellentCourseListOldActivity.class);
        intent.putExtra("stuId", stuCouId);
        intent.putExtra("vStuCourseID", courseId);
        intent.putExtra("title", title);
        mContext.startActivity(intent);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregisters from EventBus and removes push filter "4", undoing both registrations made
        // in onCreate.
        EventBus.getDefault().unregister(this);
        XesPushManager.getInstance(mContext).unRegisterPushFilter("4", ExcellentCourseListOldActivity.class.getSimpleName());
    }


}
