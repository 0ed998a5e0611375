/*
 * Builds the study center screen in one of two modes, chosen by the current login state: a tourist
 * layout with a login button, or a logged-in layout with a tab host that holds a task fragment and
 * a course fragment. The activity keeps one StudyCenterAction in mAction and forwards its own
 * create, resume, pause and destroy calls to it. On each resume it checks the login state again;
 * if the state has changed, it tears down the old mode and builds the other one. The logged-in
 * mode registers itself on EventBus, and the events it receives refresh the course fragment or
 * show a guide popup.
 */
package com.evrirex.parentsmeeting.modules.studycenter.mvp.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TabHost;
import android.widget.TextView;

import com.jakewharton.rxbinding2.view.RxView;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.evrirex.common.business.AppBll;
import com.evrirex.common.business.UserBll;
import com.evrirex.common.sharedata.ShareDataManager;
import com.evrirex.common.util.LoginClickListener;
import com.evrirex.lib.framework.utils.ScreenUtils;
import com.evrirex.parentsmeeting.modules.studycenter.R;
import com.evrirex.parentsmeeting.modules.studycenter.activity.StudyCenterAction;
import com.evrirex.parentsmeeting.modules.studycenter.databinding.ActivityStudyCenterBinding;
import com.evrirex.parentsmeeting.modules.studycenter.mvp.interf.FragmentEventListener;
import com.evrirex.parentsmeeting.modules.studycenter.mvp.presenter.BasePresenter;
import com.evrirex.parentsmeeting.modules.studycenter.mvp.ui.MVPBaseActivity;
import com.evrirex.parentsmeeting.modules.studycenter.mvp.ui.custom.GuidePop;
import com.evrirex.parentsmeeting.modules.studycenter.mvp.ui.fragment.CourseFragment;
import com.evrirex.parentsmeeting.modules.studycenter.mvp.ui.fragment.StudyTaskFragment;
import com.evrirex.parentsmeeting.modules.studycenter.mvp.utils.BuryUtil;
import com.evrirex.parentsmeeting.modules.studycenter.widget.FragmentStateTabHost;
import com.evrirex.parentsmeeting.share.business.login.LoginActionEvent;

import io.reactivex.functions.Consumer;

import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 学习中心
 */
public class StudyCenterActivity extends MVPBaseActivity {
    /**
     * 已登录交给LoginAction处理，未登录交给TouristAction处理
     */
    private StudyCenterAction mAction;
    /**
     * 是否已经登录，标志变化
     */
    private boolean haveLogin;

    /**
     * Records the login state in haveLogin when the mode is picked, so that onResume can later
     * compare against it and detect a login or logout that happened while the page was in the
     * background.
     */
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EventBus.getDefault().register(this);
        if (AppBll.getInstance().isAlreadyLogin()) {
            haveLogin = true;
            mAction = new LoginAction(this);
            mAction.onCreate();
        } else {
            mAction = new TouristAction();
            mAction.onCreate();
        }
    }

    /**
     * Returns an anonymous BasePresenter with no overrides, so the page logic lives in the two
     * mode classes instead.
     */
    @Override
    protected BasePresenter createPresenter() {
        return new BasePresenter() {
        };
    }

    /**
     * Destroys the current mode after unregistering the activity, so a LoginAction also removes
     * its own EventBus registration.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        // 游客模式生命周期由登录模式和游客模式自行处理
        if (mAction != null) {
            mAction.onDestroy();
        }
    }

    /**
     * Example: a tourist taps login and comes back logged in. lastLoginStatus is false and
     * haveLogin becomes true, so the tourist mode is destroyed (a no-op), a LoginAction replaces
     * the whole content view, and then its onResume runs below.
     */
    @Override
    protected void onResume() {
        super.onResume();
        // 游客模式生命周期由登录模式和游客模式自行处理
        boolean lastLoginStatus = haveLogin;
        haveLogin = AppBll.getInstance().isAlreadyLogin();
        if (lastLoginStatus != haveLogin) {
            // 释放旧模式的资源（如EventBus注册）
            if (mAction != null) {
                // The old mode must be destroyed before mAction is replaced; otherwise a replaced
                // LoginAction would stay registered on EventBus and keep handling events for views
                // that are no longer shown.
                mAction.onDestroy();
            }
            if (haveLogin) {
                mAction = new LoginAction(this);
                mAction.onCreate();
            } else {
                mAction = new TouristAction();
                mAction.onCreate();
            }
        }

        // Runs on every resume, including right after a mode swap, so a freshly created mode also
        // receives its resume call.
        if (mAction != null) {
            mAction.onResume();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // 游客模式生命周期由登录模式和游客模式自行处理
        if (mAction != null) {
            mAction.onPause();
        }
    }

    /**
     * 处理游客模式的页面逻辑
     */
    class TouristAction implements StudyCenterAction {
        @Override
        public void onCreate() {
            // Only initViews is called here, because the other tourist hooks are empty.
            setContentView(R.layout.activity_sc_main_tourist);

            initViews();
        }

        @Override
        public void onResume() {

        }

        @Override
        public void initViews() {
            TextView tvLogin = (TextView) StudyCenterActivity.this.findViewById(R.id.tv_study_center_tourist_login);
            tvLogin.setOnClickListener(new LoginClickListener());
            ImageView ivMonkey = (ImageView) StudyCenterActivity.this.findViewById(R.id.iv_study_center_tourist_monkey);
            // 动态设置大圣距头部高度
            RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) ivMonkey.getLayoutParams();
            // Places the image at a fixed fraction of the screen height; for example, a screen
            // 1116 px tall gives 1116 × 123 / 558 = 246 px of top margin.
            params.topMargin = (int) (ScreenUtils.getScreenHeight() * 123.0F / 558.0F);

            ivMonkey.setLayoutParams(params);
        }

        @Override
        public void initClicks() {

        }

        @Override
        public void initOthers() {

        }

        @Override
        public void onPause() {

        }

        @Override
        public void onDestroy() {

        }
    }

    /**
     * 处理登录模式的页面逻辑
     */
    class LoginAction implements StudyCenterAction {
        /**
         * The outer activity, used for the data-binding layout, the tab host setup, inflation and
         * starting the schedule page.
         */
        private Activity mActivity;

        private FragmentStateTabHost mTabHost;
        private ActivityStudyCenterBinding mBinding;
        /**
         * 学习中心页面的引导弹窗
         */
        private GuidePop mGuidePop;

        /**
         * 在页面打开之后再显示引导
         */
        private boolean isFront;

        /**
         * These values must match the strings passed to newTabSpec in initViews, because fragment
         * lookups and setCurrentTabByTag use them.
         */
        public static final String FRAGMENT_TAG_COURSE = "course";
        public static final String FRAGMENT_TAG_TASK = "studyTask";


        public LoginAction(Activity activity) {
            this.mActivity = activity;
        }

        @Override
        public void onCreate() {
            // Data binding replaces any previous content view and provides mBinding.rlDate, which
            // initClicks and showGuide depend on.
            mBinding = DataBindingUtil.setContentView(mActivity, R.layout.activity_study_center);

            // initViews must run first, since it creates mTabHost, which setCurrentTab and
            // changeTabTheme use later.
            initViews();
            initClicks();
            initOthers();
        }

        @Override
        public void onResume() {
            // Set before any guide event can arrive while the page is visible; showGuide does
            // nothing while this is false.
            isFront = true;

            setCurrentTab();
        }

        /**
         * 设置当前位置的tab
         */
        private void setCurrentTab() {
            // A tab is selected only when this activity has a parent activity whose intent carries
            // a "currentTab" extra equal to one of the two tags; the tab is switched only if it is
            // not already current.
            if (getParent() == null) {
                return;
            }
            Intent intent = getParent().getIntent();
            if (intent == null) {
                return;
            }
            String tag = intent.getStringExtra("currentTab");
            if (FRAGMENT_TAG_TASK.equals(tag) || FRAGMENT_TAG_COURSE.equals(tag)) {
                if (!(mTabHost.getCurrentTabTag().equals(tag))) {
                    mTabHost.setCurrentTabByTag(tag);
                }
            }
        }

        @Override
        public void initViews() {
            mTabHost = (FragmentStateTabHost) findViewById(R.id.fsth_sc_tabhost);
            // Fragments for the tabs are managed by this activity's support fragment manager and
            // shown inside fl_container.
            mTabHost.setup(mActivity, getSupportFragmentManager(), R.id.fl_container);

            LayoutInflater inflater = LayoutInflater.from(mActivity);
            // 任务
            TextView tvStudyTask =
                    (TextView) inflater.inflate(R.layout.view_studycenter_tab_indicator, null);
            tvStudyTask.setText("任务");
            // The task indicator starts with the selected style because changeTabTheme runs only
            // when the tab changes.
            tvStudyTask.setBackground(getResources().getDrawable(R.drawable.shape_corners_solid_ff5e50));
            tvStudyTask.setTextColor(getResources().getColor(R.color.white));
            // 课程
            TextView tvCourse =
                    (TextView) inflater.inflate(R.layout.view_studycenter_tab_indicator, null);
            tvCourse.setText("课程");

            mTabHost.addTab(mTabHost.newTabSpec("studyTask").setIndicator(tvStudyTask),
                    StudyTaskFragment.class, null);
            mTabHost.addTab(mTabHost.newTabSpec("course").setIndicator(tvCourse),
                    CourseFragment.class,
                    null);
            // On every tab switch, closes the course fragment's filter popup, restyles the
            // indicators and reports the tab id for analytics.
            mTabHost.setOnTabChangedListener(new TabHost.OnTabChangeListener() {
                @Override
                @SensorsDataInstrumented
                public void onTabChanged(String tabId) {
                    //tab切换关闭筛选pop
                    Fragment fragment = getSupportFragmentManager().findFragmentByTag(FRAGMENT_TAG_COURSE);
                    if (fragment instanceof FragmentEventListener) {
                        ((FragmentEventListener) fragment).dismissFilterPop();
                    }
                    changeTabTheme();

                    SensorsDataAutoTrackHelper.trackTabHost(tabId);
                }
            });

            // 不在读的用户默认展示course课程页面，在读用户默认展示task页面
            boolean hasClass = UserBll.getInstance().getMyUserInfoEntity()
                            .getIsReading() == 1;
            // Users whose isReading is not 1 are switched to the course tab. The switch fires the
            // listener above, which restyles the indicators.
            if (!hasClass) {
                mTabHost.setCurrentTabByTag(FRAGMENT_TAG_COURSE);
            }
        }

        @Override
        public void initClicks() {
            // 日历点击
            RxView.clicks(mBinding.rlDate).throttleFirst(500, TimeUnit.MILLISECONDS)
                    .subscribe(new Consumer<Object>() {
                        @Override
                        public void accept(Object o) {
                            //关闭筛选pop
                            Fragment fragment = getSupportFragmentManager().findFragmentByTag(FRAGMENT_TAG_COURSE);
                            if (fragment instanceof FragmentEventListener) {
                                ((FragmentEventListener) fragment).dismissFilterPop();
                            }
                            MyClassScheduleActivity.start(mActivity);

                            // 打点
                            BuryUtil.click(R.string.study_click_03_27_004);
                        }
                    });
        }

        @Override
        public void initOthers() {
            // Registers this LoginAction, not the activity, so its @Subscribe methods receive
            // events; onDestroy undoes this, and the mode swap in onResume depends on that
            // pairing.
            EventBus.getDefault().register(this);
        }

        @Override
        public void onPause() {
            // Clearing isFront makes guide events that arrive while the page is paused do nothing,
            // and the filter popup is closed so it does not stay over other screens.
            isFront = false;

            Fragment fragment = getSupportFragmentManager().findFragmentByTag(FRAGMENT_TAG_COURSE);
            if (fragment instanceof FragmentEventListener) {
                ((FragmentEventListener) fragment).dismissFilterPop();
            }
        }

        /**
         * Casts each tab view to TextView; this holds because every indicator is inflated as a
         * TextView in initViews. The current tab gets the filled background and white text, and
         * every other tab gets no background and colored text.
         */
        private void changeTabTheme() {
            int count = mTabHost.getTabWidget().getTabCount();
            for (int i = 0; i < count; i++) {
                TextView textView = (TextView) mTabHost.getTabWidget().getChildTabViewAt(i);
                if (i == mTabHost.getCurrentTab()) {
                    // 改变当前Tab的状态
                    textView.setBackground(getResources().getDrawable(R.drawable.shape_corners_solid_ff5e50));
                    textView.setTextColor(getResources().getColor(R.color.white));
                } else {
                    textView.setBackground(null);
                    textView.setTextColor(getResources().getColor(R.color.studycenter_color_ff5e50));
                }
            }
        }

        @Override
        public void onDestroy() {
            EventBus.getDefault().unregister(this);
        }

        /**
         * 接收到账号登录事件，刷新课程页数据
         */
        @Subscribe(threadMode = ThreadMode.MAIN)
        public void onEvent(LoginActionEvent loginActionEvent) {
            // Ignores null events and logout events; only a successful login refreshes the course
            // fragment's data.
            if (loginActionEvent != null && loginActionEvent.isAlreadyLogin()) {
                Fragment fragment = getSupportFragmentManager().findFragmentByTag(FRAGMENT_TAG_COURSE);
                if (fragment instanceof FragmentEventListener) {
                    // 登录状态变化，刷新课程页数据
                    ((FragmentEventListener) fragment).refershNetData();
                }
            }
        }

        @Subscribe(threadMode = ThreadMode.MAIN)
        public void onEvent(Message message) {
            // Code 1002 refreshes the course fragment and code 1004 asks for the guide; any other
            // code is ignored.
            switch (message.what) {
                case 1002:
                    Fragment fragment = getSupportFragmentManager().findFragmentByTag(FRAGMENT_TAG_COURSE);
                    if (fragment instanceof FragmentEventListener) {
                        ((FragmentEventListener) fragment).refershNetData();
                    }
                    break;
                case 1004:
                    showGuide();
                    break;
                default:
                    break;
            }
        }

        private void showGuide() {
            // The guide appears only when the stored flag is false, the page is in front and the
            // user's isReading equals 1.
            boolean hasClicked = mShareDataManager.getBoolean("sp_has_click_new_studycenter_guide",
                    false, ShareDataManager.SHAREDATA_NOT_CLEAR);
            boolean hasClass = UserBll.getInstance().getMyUserInfoEntity()
                            .getIsReading() == 1;

            if (hasClicked || !isFront || !hasClass) {
                return;
            }

            // The popup is created once and reused, and it is not shown again while already
            // visible.
            if (null == mGuidePop) {
                mGuidePop = new GuidePop(mActivity);
            }

            if (mBinding.rlDate != null && !mGuidePop.isShowing()) {
                mGuidePop.showAtLocation(mBinding.rlDate, Gravity.CENTER, 0, 0);
            }
        }
    }
}
