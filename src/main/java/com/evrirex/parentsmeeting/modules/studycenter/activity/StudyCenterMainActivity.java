/*
 * Hosts the study center in one of two layouts, picked by login state: a ViewPager with course and
 * lecture tabs when logged in, or a guest login prompt. The minAction field holds a LoginAction or
 * TouristAction, and initView and initData just delegate to it. onResume rebuilds layout and
 * action when the login state differs from haveLogin. Tab changes track mCurName and mPreName so
 * lecture-page start and end analytics stay paired across tab switches, pause and resume.
 * Chapter-refresh events, pushes of business type "4" and results for request code 100 all refresh
 * the CoursePager kept at index 0.
 */
package com.evrirex.parentsmeeting.modules.studycenter.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.synevex.bury.xrsbury.XrsBury;
import com.evrirex.common.base.BasePager;
import com.evrirex.common.base.XesBaseActivity;
import com.evrirex.common.business.AppBll;
import com.evrirex.common.event.AppEvent;
import com.evrirex.common.push.event.PushEvent;
import com.evrirex.common.sharedata.ShareDataManager;
import com.evrirex.common.util.LoginClickListener;
import com.evrirex.lib.analytics.umsagent.UmsAgentManager;
import com.evrirex.lib.frameutils.screen.XesDensityUtils;
import com.evrirex.lib.frameutils.screen.XesScreenUtils;
import com.evrirex.lib.frameutils.toast.XesToastUtils;
import com.evrirex.lib.framework.utils.EventBusUtil;
import com.evrirex.parentsmeeting.modules.studycenter.R;
import com.evrirex.parentsmeeting.modules.studycenter.activity.adapter.StudyCenterMainPagerAdapter;
import com.evrirex.parentsmeeting.modules.studycenter.activity.page.CoursePager;
import com.evrirex.parentsmeeting.modules.studycenter.activity.page.LecturesPager;
import com.evrirex.parentsmeeting.modules.studycenter.config.StudyCenterConfig;
import com.evrirex.parentsmeeting.modules.studycenter.mvp.utils.UIUtil;
import com.evrirex.ui.widget.PagerSlidingTabStrip;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 学习中心，包含课程、讲座两个tab
 */
public class StudyCenterMainActivity extends XesBaseActivity {

    /**
     * 存放全部pager
     */
    private List<BasePager> mLstPager = new ArrayList<>();

    /**
     * Assigned by LoginAction.initView from the logged-in layout; stays null for guests.
     */
    private View imRedView;

    /**
     * Current strategy for the shown layout; replaced whenever the login state changes.
     */
    MinAction minAction;

    /**
     * Login state that the current layout was built for; onResume compares it with the live state.
     */
    boolean haveLogin = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Paired with the unregister call in onDestroy.
        EventBusUtil.register(this);
        if (AppBll.getInstance().isAlreadyLogin()) {
            haveLogin = true;
            setContentView(com.evrirex.parentsmeeting.modules.studycenter.R.layout.activity_sc_main);
            minAction = new LoginAction();
            // Logged-in views are initialised 300 ms later; until then mLstPager is empty, so
            // refreshCourse does nothing.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    initView();
                    initData();
                }
            }, 300);
        } else {
            setContentView(R.layout.activity_sc_main_tourist);
            minAction = new TouristAction();
            initView();
            initData();
        }

    }

    /**
     * "讲座" while the lecture tab is selected; cleared when the layout is rebuilt after a login
     * change.
     */
    private String mCurName = "";

    private String mPreName = "";

    @Override
    protected void onResume() {
        super.onResume();

        XrsBury.pageStartBury(getString(R.string.study_pv_029));
        boolean login = AppBll.getInstance().isAlreadyLogin();
        // The first onResume after onCreate finds no change; a rebuild here runs initView and
        // initData at once, without the startup delay.
        if (haveLogin != login) {
            haveLogin = login;
            mCurName = "";
            if (haveLogin) {
                setContentView(com.evrirex.parentsmeeting.modules.studycenter.R.layout.activity_sc_main);
                minAction = new LoginAction();
            } else {
                // Clearing the list keeps refreshCourse from casting a stale pager once the guest
                // layout replaces the tabs.
                mLstPager.clear();
                setContentView(R.layout.activity_sc_main_tourist);
                minAction = new TouristAction();
            }
            minAction.initView();
            minAction.initData();
        }
        // Restarts lecture-page timing if the lecture tab was showing when the screen was paused.
        if ("讲座".equals(mCurName)) {
            XrsBury.pageStartBury(getString(R.string.study_pv_050), "", "", "", "");
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        XrsBury.pageEndBury(getString(R.string.study_pv_029));
        // Closes the timing opened in onResume or onPageSelected.
        if ("讲座".equals(mCurName)) {
            XrsBury.pageEndBury(getString(R.string.study_pv_050), "", "", "", "");
        }
    }

    private void initView() {
        minAction.initView();
    }


    public void initData() {
        minAction.initData();
    }

    /**
     * 登录进入
     */
    class LoginAction implements MinAction {

        private StudyCenterMainPagerAdapter mPageAdapter;

        private ViewPager mViewPager;
        /**
         * mPSTab
         */
        private PagerSlidingTabStrip mPagerIndicator;

        @Override
        public void initView() {
            mPagerIndicator = findViewById(com.evrirex.parentsmeeting.modules.studycenter.R.id.study_center_course_page_indicator);
            mPagerIndicator.setIndicatorColor(UIUtil.getColor(com.evrirex.parentsmeeting.modules.studycenter.R.color.COLOR_333333));
            mPagerIndicator.setIndicatorTextSize(17);
            mPagerIndicator.setUnderlineHeight(0);
            mPagerIndicator.setIndicatorLineColorResource(com.evrirex.parentsmeeting.modules.studycenter.R.color.COLOR_FF0000);
            mPagerIndicator.setIndicatorWidth(XesDensityUtils.dp2px(15));
            mPagerIndicator.setTextSize(17);
            mPagerIndicator.setTextColorResource(com.evrirex.parentsmeeting.modules.studycenter.R.color.COLOR_666666);
            mViewPager = findViewById(com.evrirex.parentsmeeting.modules.studycenter.R.id.study_center_course_pager);
            imRedView = findViewById(com.evrirex.parentsmeeting.modules.studycenter.R.id.study_center_im_red);
        }

        @Override
        public void initData() {
            // CoursePager must stay at index 0 and LecturesPager at index 1; refreshCourse and
            // onPageSelected rely on that order.
            mLstPager.clear();
            ArrayList<String> subjects = new ArrayList<>();
            subjects.add("课程");
            subjects.add("讲座");
            CoursePager pager = new CoursePager(StudyCenterMainActivity.this);
            mLstPager.add(pager);
            LecturesPager pager1 = new LecturesPager(StudyCenterMainActivity.this);
            mLstPager.add(pager1);
            mPageAdapter = new StudyCenterMainPagerAdapter(mLstPager, subjects);
            mViewPager.setAdapter(mPageAdapter);
            setPagerSlidingTabStrip();
        }

        /**
         * 设置tab
         */
        private void setPagerSlidingTabStrip() {
            mPagerIndicator.setViewPager(mViewPager);
            mPagerIndicator.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {

                @Override
                public void onPageSelected(int arg0) {
                    // Keeps the previous tab so leaving the lecture tab can end its timing. For
                    // example, selecting 1 starts lecture timing; selecting 0 next finds mPreName
                    // "讲座" and ends it.
                    mPreName = mCurName;
                    if (arg0 == 1) {
                        XrsBury.clickBury(getString(R.string.study_click_03_01_002), "", "", "");
                        mCurName = "讲座";
                    } else {
                        XrsBury.clickBury(getString(R.string.study_click_03_01_003), "", "", "");
                        mCurName = "课程";
                    }
                    if ("讲座".equals(mCurName)) {
                        XrsBury.pageStartBury(getString(R.string.study_pv_050), "", "", "", "");
                    } else {
                        if ("讲座".equals(mPreName)) {
                            XrsBury.pageEndBury(getString(R.string.study_pv_050), "", "", "", "");
                        }
                    }
                    // The lecture tab also sends an extra business analytics event.
                    if (arg0 == 1) {
                        // 选择标签讲座
                        UmsAgentManager.umsAgentCustomerBusiness(mContext, mContext.getString(com.evrirex.parentsmeeting.modules.studycenter.R.string.studycenter_1101015));
                    }
                    // The selected page reloads its data on every selection.
                    mLstPager.get(arg0).initData();
                }

                @Override
                public void onPageScrolled(int arg0, float arg1, int arg2) {
                }

                @Override
                public void onPageScrollStateChanged(int arg0) {
                }
            });
            mViewPager.setCurrentItem(0);
        }
    }

    class TouristAction implements MinAction {

        @Override
        public void initView() {
            TextView tvLogin = (TextView) findViewById(R.id.tv_study_center_tourist_login);
            tvLogin.setOnClickListener(new LoginClickListener());
            ImageView ivMonkey = (ImageView) findViewById(R.id.iv_study_center_tourist_monkey);
            RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) ivMonkey.getLayoutParams();
            // Places the image proportionally to screen height: on a 1116 px screen the margin is
            // 1116 × 123 / 558 = 246 px.
            int top = (int) (XesScreenUtils.getScreenHeight() * 123f / 558f);
            lp.topMargin = top;
            ivMonkey.setLayoutParams(lp);
        }

        @Override
        public void initData() {

        }
    }

    /**
     * Delivered on the main thread, so refreshCourse can touch pager views.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void OnCourseChapterInfoRefreshEvent(AppEvent.OnCourseChapterInfoRefreshEvent event) {
        refreshCourse();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void OnPushReceivedEvent(PushEvent.OnPushReceivedEvent event) {
        // Only push messages of business type "4" trigger a course refresh.
        if ("4".equals(event.businessType)) {
            refreshCourse();
        }
    }

    /**
     * Does nothing when the list is empty, for guests or before the delayed init; otherwise index
     * 0 is the CoursePager.
     */
    private void refreshCourse() {
        if (mLstPager.size() > 0) {
            CoursePager coursePager = (CoursePager) mLstPager.get(0);
            coursePager.refreshData();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Cancelled results are ignored, even for request code 100.
        if (resultCode == RESULT_CANCELED) {
            return;
        }
        switch (requestCode) {
            // Any non-cancelled result for request 100 refreshes courses; result codes 100 to 104
            // also show the returned "msg" extra as a toast.
            case 100:
                refreshCourse();

                switch (resultCode) {
                    case 100:
                        String msg100 = data.getStringExtra("msg");
                        XesToastUtils.showToast(msg100);
                        break;
                    case 101:
                        String msg101 = data.getStringExtra("msg");
                        XesToastUtils.showToast(msg101);
                        break;
                    case 102:
                        String msg102 = data.getStringExtra("msg");
                        XesToastUtils.showToast(msg102);
                        break;
                    case 103:
                        String msg103 = data.getStringExtra("msg");
                        XesToastUtils.showToast(msg103);
                        break;
                    case 104:
                        String msg104 = data.getStringExtra("msg");
                        XesToastUtils.showToast(msg104);
                        break;
                }
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBusUtil.unregister(this);
        // Stores 0 under the course-continue report delay key when the screen is destroyed.
        ShareDataManager.getInstance().put(StudyCenterConfig.SC_COURSE_CONTINUE_REPORT_DELAY_TIME, 0, 1);
    }

}
