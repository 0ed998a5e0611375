/*
 * Shows the home screen's study center tab, switching between a guest page and a logged-in course
 * page according to login state. The fragment owns a RelativeLayout container and passes
 * lifecycle, view creation and reloads to whichever StudyCenterAction is current. A
 * LoginActionEvent replaces that action and its view when the login state flips. The logged-in
 * action puts two course list pages, live and record, in a ViewPager, each with its own presenter
 * and callback. Those pages share one pull-to-refresh layout, loading overlay, headline bar and
 * pair of filter popups, mostly acting on the page held in currentCourseView. EventBus
 * registration spans onCreate to onDestroy, and a main-thread handler schedules hiding of the home
 * tab's live-notice clock.
 */
package com.evrirex.parentsmeeting.modules.studycenter.mvp.ui.fragment;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import com.google.android.material.appbar.AppBarLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;
import androidx.recyclerview.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewOutlineProvider;
import android.view.ViewParent;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.synevex.bury.xrsbury.XrsBury;
import com.evrirex.common.business.AppBll;
import com.evrirex.parentsmeeting.share.business.login.LoginActionEvent;
import com.evrirex.common.util.LoginClickListener;
import com.evrirex.lib.framework.are.ContextManager;
import com.evrirex.lib.framework.utils.BarUtils;
import com.evrirex.lib.framework.utils.NetWorkHelper;
import com.evrirex.lib.framework.utils.ScreenUtils;
import com.evrirex.lib.framework.utils.SizeUtils;
import com.evrirex.lib.framework.utils.XESToastUtils;
import com.evrirex.lib.framework.utils.listener.OnUnDoubleClickListener;
import com.evrirex.lib.log.LoggerFactory;
import com.evrirex.lib.log.logger.Logger;
import com.evrirex.parentsmeeting.modules.studycenter.R;
import com.evrirex.parentsmeeting.modules.studycenter.activity.StudyCenterAction;
import com.evrirex.parentsmeeting.modules.studycenter.event.ShowClockEvent;
import com.evrirex.parentsmeeting.modules.studycenter.mvp.adapter.MyCoursePagerAdapter;
import com.evrirex.parentsmeeting.modules.studycenter.mvp.contract.StudyCenterContract;
import com.evrirex.parentsmeeting.modules.studycenter.mvp.entity.Action;
import com.evrirex.parentsmeeting.modules.studycenter.mvp.entity.Card;
import com.evrirex.parentsmeeting.modules.studycenter.mvp.entity.CourseInfo;
import com.evrirex.parentsmeeting.modules.studycenter.mvp.entity.HeaderInfo;
import com.evrirex.parentsmeeting.modules.studycenter.mvp.entity.Headline;
import com.evrirex.parentsmeeting.modules.studycenter.mvp.entity.JsonParamAction;
import com.evrirex.parentsmeeting.modules.studycenter.mvp.entity.StudyCenterResponse;
import com.evrirex.parentsmeeting.modules.studycenter.mvp.manager.MoudleActionMgr;
import com.evrirex.parentsmeeting.modules.studycenter.mvp.presenter.StudyCenterPresenter;
import com.evrirex.parentsmeeting.modules.studycenter.mvp.ui.activity.MyClassScheduleActivity;
import com.evrirex.parentsmeeting.modules.studycenter.mvp.ui.custom.FilterCourseView;
import com.evrirex.parentsmeeting.modules.studycenter.mvp.ui.view.MyCourseListView;
import com.evrirex.parentsmeeting.modules.studycenter.mvp.utils.BuryUtil;
import com.evrirex.parentsmeeting.modules.studycenter.mvp.utils.GsonUtil;
import com.evrirex.parentsmeeting.modules.studycenter.widget.LiveNoticeWrap;
import com.evrirex.parentsmeeting.modules.studycenter.widget.StudyTaskTitleView;
import com.evrirex.parentsmeeting.share.business.home.HomeAction;
import com.evrirex.parentsmeeting.share.business.home.HomeEnvironment;
import com.evrirex.parentsmeeting.share.business.home.HomeTab;
import com.evrirex.parentsmeeting.share.business.home.HomeTip;
import com.evrirex.parentsmeeting.share.business.practice.entity.RefreshLiveNoticeEvent;
import com.evrirex.ui.dataload.DataLoadView;
import com.evrirex.ui.smartrefresh.SmartRefreshLayout;
import com.evrirex.ui.smartrefresh.api.RefreshLayout;
import com.evrirex.ui.smartrefresh.constant.RefreshState;
import com.evrirex.ui.smartrefresh.listener.OnRefreshLoadMoreListener;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * The ARouter route lets the fragment be looked up by path. As a HomeTab it receives tab
 * selection, tab clicks and the home environment from its host.
 */
@Route(path = "/studycenter/center_fragment")
public class StudyCenterFragment extends Fragment implements HomeTab {

    private Logger logger = LoggerFactory.getLogger("StudyCenterFragment");

    /**
     * Holds the current login-dependent behaviour. onEvent(LoginActionEvent) replaces it outright
     * when the login state changes, so it should not be cached elsewhere.
     */
    private StudyCenterAction mAction;

    /**
     * Login state seen at the last check. Each login event compares it with a fresh value, so the
     * page is rebuilt only on an actual change.
     */
    private boolean haveLogin;

    /**
     * Root view handed to the framework. The action's view lives inside it, and a login change
     * swaps views in it, so it must exist before a login event arrives.
     */
    private ViewGroup mContainer;

    /**
     * Injected by the host through setHomeEnvironment, which may run before or after onCreateView.
     * It stays null until then.
     */
    private HomeEnvironment homeEnvironment;

    private HomeAction homeAction;

    /**
     * Bound to the main looper, so the delayed clock-hiding runnable runs on the UI thread.
     */
    private Handler mHandler = new Handler(Looper.getMainLooper());

    private LiveNoticeWrap mLiveNoticeInstance;

    /**
     * Created on the first ShowClockEvent and reused afterwards. Keeping it lets removeCallbacks
     * cancel a pending run before a new one is posted, and lets onDestroy cancel it.
     */
    private LiveNoticeDelayRun liveNoticeDelayRun;

    /**
     * Whether the host has this tab selected. onResume and onPause check it, so page-view tracking
     * runs only while the tab is selected.
     */
    boolean select = false;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registered here and unregistered in onDestroy, so the @Subscribe methods below receive
        // events for the whole life of the instance.
        EventBus.getDefault().register(this);
        // Picks the action from the login state at creation. haveLogin keeps this value for
        // comparison on later login events.
        if (AppBll.getInstance().isAlreadyLogin()) {
            haveLogin = true;
            mAction = new LoginAction(getActivity());
            mAction.onCreate();
        } else {
            // 未登录/游客模式
            mAction = new TouristAction();
            mAction.onCreate();
        }
        // initTip needs both the home environment and the container. It is attempted here, in
        // onCreateView and in setHomeEnvironment, so whichever of these arrives last builds the
        // tip.
        if (homeEnvironment != null && mContainer != null) {
            initTip();
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        // A new RelativeLayout wraps the action's view, so the login-change handler can later swap
        // views inside it.
        mContainer = new RelativeLayout(getContext());
        // The action inflates with attachToRoot false, so its view is added to the container here.
        View view = mAction.onCreateView(inflater, container, savedInstanceState);
        mContainer.addView(view);
        // Logs the environment and this instance's hash, which helps trace the order of
        // onCreateView and setHomeEnvironment.
        logger.d("onCreateView:homeEnvironment=" + homeEnvironment + ",this=" + this.hashCode());
        // When a home environment is present and BarUtils reports status bar support, padding by
        // the status bar height pushes the content below the status bar. Otherwise no padding is
        // applied.
        if (homeEnvironment != null) {
            if (BarUtils.supportStatusBar()) {
                int statusBarHeight = BarUtils.getStatusBarHeight(view.getContext());
                mContainer.setPadding(0, statusBarHeight, 0, 0);
            }
            initTip();
        }
        return mContainer;
    }

    @Override
    public void onTabSelect(boolean isSelect) {
        // Page-view tracking follows tab selection: it starts on select and ends on deselect. The
        // flag lets onResume and onPause repeat the matching call.
        select = isSelect;
        if (isSelect) {
            XrsBury.onFragmentPvStart(StudyCenterFragment.class);
        } else {
            XrsBury.onFragmentPvEnd(StudyCenterFragment.class);
        }
    }

    /**
     * Re-clicking the tab does nothing.
     */
    @Override
    public void onTabClick() {

    }

    @Override
    public void setHomeEnvironment(HomeEnvironment homeEnvironment) {
        this.homeEnvironment = homeEnvironment;
        // The home action is cached for initTip, which passes it to the live-notice wrapper.
        homeAction = homeEnvironment.getHomeAction();
        logger.d("setHomeEnvironment:mContainer=" + mContainer + ",this=" + this.hashCode());
        // If the view already exists, this applies the same status bar padding as onCreateView and
        // builds the tip now. Otherwise onCreateView does both later.
        if (mContainer != null) {
            if (BarUtils.supportStatusBar()) {
                int statusBarHeight = BarUtils.getStatusBarHeight(mContainer.getContext());
                mContainer.setPadding(0, statusBarHeight, 0, 0);
            }
            initTip();
        }
    }

    private void initTip() {
        //直播提示
        HomeTip homeTip = homeEnvironment.get(HomeTip.class);
        // A live-notice wrapper is created only when the environment provides a HomeTip. Without
        // one, no wrapper is made here and refreshLiveNoticeData has nothing to forward to.
        if (homeTip != null) {
            mLiveNoticeInstance = new LiveNoticeWrap();
            mLiveNoticeInstance.init(getContext(), homeAction);
        }
    }

    @Override
    @SensorsDataInstrumented
    public void onResume() {
        super.onResume();
        // Forwards to the action, so the logged-in presenters can recover their timers. The guest
        // action does nothing.
        if (mAction != null) {
            mAction.onResume();
        }
        // Restarts page-view tracking only if the tab is selected, matching the end call in
        // onPause.
        if (select) {
            XrsBury.onFragmentPvStart(StudyCenterFragment.class);
        }
        SensorsDataAutoTrackHelper.trackFragmentResume(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        if (mAction != null) {
            mAction.onPause();
        }
        // Ends page-view tracking only when it was started, which keeps start and end calls paired
        // across pause and resume.
        if (select) {
            XrsBury.onFragmentPvEnd(StudyCenterFragment.class);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (mAction != null) {
            mAction.onDestroy();
        }
        EventBus.getDefault().unregister(this);
        // Cancels a pending clock-hiding run so it does not fire after the fragment is destroyed.
        if (mHandler != null && liveNoticeDelayRun != null) {
            mHandler.removeCallbacks(liveNoticeDelayRun);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refreshLiveNoticeData(RefreshLiveNoticeEvent event) {
        // Forwards the event's item index to the live-notice wrapper. The event is ignored when no
        // wrapper exists.
        if (mLiveNoticeInstance != null)
            mLiveNoticeInstance.refreshLiveNoticeData(event.currentItem);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(Message msg) {
        // Only message codes 1002 and 1003 reload the current action. Every other Message is
        // ignored.
        switch (msg.what) {
            case 1002:
            case 1003:
                logger.d("StudyCenter refresh " + msg.what);
                if (mAction != null) {
                    mAction.refreshData();
                }
                break;
            default:
                break;
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(LoginActionEvent event) {
        // Keeps the previous state to detect a flip. Repeated events with no change leave the page
        // untouched.
        boolean lastHaveLogin = haveLogin;
        haveLogin = AppBll.getInstance().isAlreadyLogin();

        if (lastHaveLogin != haveLogin) {
            // 身份改变
            if (mAction != null) {
                // Detaches the old action's view from its parent before the new one is added, so
                // the old and new pages do not stack in the container.
                View oldView = mAction.getOldView();
                if (oldView != null) {
                    ViewParent parent = oldView.getParent();
                    if (parent != null) {
                        ((ViewGroup) parent).removeView(oldView);
                    }
                }
            }
            // 根据身份重新加载tab页面
            if (haveLogin) {
                // The new action goes through the same onCreate then onCreateView order as at
                // creation, and its view is added to fill the container.
                mAction = new LoginAction(getActivity());
            } else {
                mAction = new TouristAction();
            }
            mAction.onCreate();
            View view = mAction.onCreateView(getLayoutInflater(), mContainer, null);
            mContainer.addView(view, RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
        }
    }

    /**
     * Hides the live-notice clock when it runs after its delay. It holds the home environment only
     * weakly, so a pending run does not keep the environment alive. It does nothing if the
     * environment has been collected or offers no HomeTip.
     */
    public static class LiveNoticeDelayRun implements Runnable {
        WeakReference<HomeEnvironment> home;

        public LiveNoticeDelayRun(HomeEnvironment he) {
            home = new WeakReference<>(he);
        }

        @Override
        public void run() {
            if (home.get() != null) {
                HomeTip ht = home.get().get(HomeTip.class);
                if (ht != null) {
                    ht.showLiveNoticeClock(false);
                }
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void showHomeTabClock(ShowClockEvent showClockEvent) {
        // Cancels any pending hide before posting a new one, so only the latest event's timer
        // counts. The runnable is created once, with the environment known at that moment.
        if (liveNoticeDelayRun != null) {
            mHandler.removeCallbacks(liveNoticeDelayRun);
        } else {
            liveNoticeDelayRun = new LiveNoticeDelayRun(homeEnvironment);
        }
        // The delay is the event's end minus start, multiplied by 1000 to give milliseconds. For
        // example, startTime 100 and endTime 160 give 60 * 1000 = 60000 ms before the clock is
        // hidden.
        mHandler.postDelayed(liveNoticeDelayRun, (showClockEvent.endTime - showClockEvent
                .startTime) *
                1000L);
        // Shows the clock immediately. The posted runnable later passes false to hide it.
        HomeTip ht = homeEnvironment.get(HomeTip.class);
        if (ht != null) {
            ht.showLiveNoticeClock(true);
        }
    }

    @Override
    @SensorsDataInstrumented
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        SensorsDataAutoTrackHelper.trackOnHiddenChanged(this, hidden);
    }

    @Override
    @SensorsDataInstrumented
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        SensorsDataAutoTrackHelper.onFragmentViewCreated(this, view, savedInstanceState);
    }

    @Override
    @SensorsDataInstrumented
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        SensorsDataAutoTrackHelper.trackFragmentSetUserVisibleHint(this, isVisibleToUser);
    }

    ////////////////////////////////////////////////////////// 身份处理逻辑
    class TouristAction implements StudyCenterAction {

        /**
         * Holds the inflated guest page, so getOldView can hand it to the login-change handler for
         * removal.
         */
        View view;

        @Override
        public void onCreate() {
        }

        @Override
        public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
            logger.d("onCreateView:view=" + view);
            // Inflated without attaching, because the fragment adds the view itself.
            view = inflater.inflate(R.layout.activity_sc_main_tourist, container, false);
            initViews(view);

            return view;
        }

        @Override
        public View getOldView() {
            // Returns the inflated view, or null before onCreateView has run.
            if (view != null) {
                return view;
            } else {
                return null;
            }
        }

        @Override
        public void onResume() {
        }

        @Override
        public void initViews(View view) {
            TextView login = view.findViewById(R.id.tv_study_center_tourist_login);
            // Taps on the login text are handled by the shared LoginClickListener.
            login.setOnClickListener(new LoginClickListener());
            ImageView monkey = view.findViewById(R.id.iv_study_center_tourist_monkey);
            // The cast requires the image to sit in a RelativeLayout. Its top margin scales with
            // screen height by 123/558; a 1920 px tall screen gives 1920 * 123 / 558 ≈ 423 px
            // after the int cast.
            RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) monkey.getLayoutParams();
            params.topMargin = (int) (ScreenUtils.getScreenHeight() * 123F / 558F);
            monkey.setLayoutParams(params);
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

        /**
         * The guest page has no data to reload.
         */
        @Override
        public void refreshData() {
        }

        @Override
        public void onDestroy() {
        }
    }

    class LoginAction implements StudyCenterAction {

        /**
         * The activity taken at construction. It is used for the list views, animations, dp
         * conversion and screen navigation.
         */
        private Activity mActivity;

        private View mView;
        /** 直播、录播列表父布局 */
        private ViewPager mVpStudyParentView;
        /** 刷新布局 */
        private SmartRefreshLayout mSmartRefreshLayout;
        /** 课程表 */
        private View mCourseListBtn;
        /**
         * Headline bar above the lists. It is shown only when a response carries banner headlines.
         */
        private StudyTaskTitleView mStudyTaskTitleView;
        /** 学科筛选 */
        private TextView mTvSubjectFilter;
        /** 状态筛选 */
        private TextView mTvStatusFilter;
        /** pop */
        private View llFilterParent;
        /**
         * One popup per filter, built once in initViews and reused. Each opens below
         * llFilterParent.
         */
        private PopupWindow mSubjectPopupWindow, mStatusPopupWindow;
        /**
         * Option lists inside the popups. They are filled with the current response's cards each
         * time a popup opens.
         */
        private FilterCourseView mSubjectFilterView, mStatusFilterView;
        /** appbarlayout */
        private AppBarLayout mAppBarLayout;
        /** loading */
        private DataLoadView mDataLoadView;
        /**
         * Played on a filter view as its popup opens and closes.
         */
        private Animation mAnimSlideInTop, mAnimSlideOutTop;

        /**
         * Set when that page's last request failed and cleared on success. While set, the scroll
         * listener keeps pull-to-refresh off for that page.
         */
        private boolean mIsLiveNetError;
        private boolean mIsRecordNetError;
        /**
         * The pull-to-refresh permission the scroll listener last computed for each page.
         * onPageSelected restores it to the shared refresh layout.
         */
        private boolean mLiveRefreshEnable;
        private boolean mRecordRefreshEnable;

        /** 直播、回放 */
        private TextView mTvRecordBtn, mTvLiveBtn;
        private View mVLiveBottomIcon, mVRecordBottomIcon;
        /**
         * Dot on the record tab. It is shown only when a response for the live page reports new
         * records.
         */
        private View mVRecordTopNewIcon;

        /**
         * Mirrors the selected page: "1" for live, "2" for record. It is only passed to analytics
         * calls.
         */
        private String courseType = "1";// 1 直播 2 录播

        private MyCourseListView liveCourseView;
        private MyCourseListView recordCourseView;
        /**
         * The page the shared widgets act on. onPageSelected updates it, and getCurrentPresenter
         * picks its presenter from it.
         */
        private MyCourseListView currentCourseView;

        private MyCoursePagerAdapter myCoursePagerAdapter;

        /**
         * The live presenter loads first, in onCreateView. The record presenter loads only when
         * its page is first selected without data.
         */
        private StudyCenterPresenter mLiveCoursePresenter;
        private StudyCenterPresenter mRecordCoursePresenter;

        public LoginAction(Activity activity) {
            mActivity = activity;
        }

        @Override
        public void onCreate() {

        }

        @Override
        public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
            mView = inflater.inflate(R.layout.fragment_study_center_new, container, false);
            // initViews creates the presenters that initClicks and initOthers rely on. The live
            // list is then requested at once, while the record list waits until its page is shown.
            initViews(mView);
            initClicks();
            initOthers();
            mLiveCoursePresenter.getStuCourseList();

            return mView;
        }

        @Override
        public View getOldView() {
            return mView;
        }

        @Override
        public void onResume() {
            // Both presenters recover their timers, not just the visible one. onPause calls
            // jumpOut on both.
            if (mLiveCoursePresenter != null) {
                mLiveCoursePresenter.recoverTimer();
            }
            if (mRecordCoursePresenter != null) {
                mRecordCoursePresenter.recoverTimer();
            }
        }

        @Override
        public void initViews(View view) {
            // Reads from mView rather than the parameter, so it does nothing until onCreateView
            // has stored the inflated layout.
            if (mView == null) {
                return;
            }
            mVpStudyParentView = mView.findViewById(R.id.vp_study_center_parent);
            mSmartRefreshLayout = mView.findViewById(R.id.srl_study_center_refresh);
            mSmartRefreshLayout.setEnableNestedScroll(true);
            mCourseListBtn = mView.findViewById(R.id.tv_study_center_course_list);
            mStudyTaskTitleView = mView.findViewById(R.id.view_study_center_task_title);
            // The list order fixes page indices: live is 0 and record is 1. These match
            // setCurrentItem(0) and setCurrentItem(1) in the tab buttons.
            List<MyCourseListView> list = new ArrayList<>();
            liveCourseView = new MyCourseListView(mActivity);
            recordCourseView = new MyCourseListView(mActivity);
            list.add(liveCourseView);
            list.add(recordCourseView);

            // The live page starts as current, so the first presenter calls and filter reads go to
            // the live presenter.
            currentCourseView = liveCourseView;

            myCoursePagerAdapter = new MyCoursePagerAdapter(list);
            mVpStudyParentView.setAdapter(myCoursePagerAdapter);

            mTvRecordBtn = mView.findViewById(R.id.tv_study_record_btn);
            mTvLiveBtn = mView.findViewById(R.id.tv_study_liveing_btn);
            mVLiveBottomIcon = mView.findViewById(R.id.v_study_liveing_bottom_icon);
            mVRecordBottomIcon = mView.findViewById(R.id.v_study_record_bottom_icon);
            mVRecordTopNewIcon = mView.findViewById(R.id.v_study_record_topnew_icon);

            llFilterParent = mView.findViewById(R.id.ll_study_filter);
            mTvSubjectFilter = mView.findViewById(R.id.tv_subject_filter);
            mTvStatusFilter = mView.findViewById(R.id.tv_course_status);

            CoordinatorLayout coordinatorLayout = mView.findViewById(R.id.apl_study_coordinatorlayout);
            mAppBarLayout = mView.findViewById(R.id.apl_study_appbarlayout);
            // Clearing the app bar's outline removes its elevation shadow, while the coordinator
            // gets a bounds outline. The check is needed because outline providers require API 21.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                mAppBarLayout.setOutlineProvider(null);
                coordinatorLayout.setOutlineProvider(ViewOutlineProvider.BOUNDS);
            }

            mAnimSlideInTop = AnimationUtils.loadAnimation(mActivity,
                    com.evrirex.parentsmeeting.base.R.anim.anim_slide_in_top_blur);
            mAnimSlideOutTop = AnimationUtils.loadAnimation(mActivity,
                    com.evrirex.parentsmeeting.base.R.anim.anim_slide_out_top_blur);

            mDataLoadView = mView.findViewById(R.id.dlv_study_loading);
            mDataLoadView.setShowLoadingBackground(false);

            // Each presenter reports through its own callback bound to one list. Results therefore
            // land on the right page even if the user has switched pages.
            mLiveCoursePresenter = new StudyCenterPresenter(new CourseViewCallback(liveCourseView));
            mRecordCoursePresenter = new StudyCenterPresenter(new CourseViewCallback(recordCourseView));

            // Only the record presenter is set to type 2. setCheckLiveRecord reads this type to
            // style the tabs.
            mRecordCoursePresenter.setCouType(2);

            initFilterPopSubject();
            initFilterPopStatus();

            // Must run after the presenters exist, because it reads the current presenter's type.
            setCheckLiveRecord();

        }

        @Override
        public void initClicks() {

            // onLoadMore is empty because setEnableLoadMore always disables the refresh layout's
            // own load-more. Paging goes through the list view's onLoadMore listener instead.
            mSmartRefreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
                @Override
                public void onLoadMore(@NonNull RefreshLayout refreshLayout) {

                }

                @Override
                public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                    // Pull-to-refresh reloads only the visible page.
                    getCurrentPresenter().refreshData();
                }
            });

            // OnUnDoubleClickListener filters repeated taps. A tap opens the class schedule and
            // records a click.
            mCourseListBtn.setOnClickListener(new OnUnDoubleClickListener() {
                @Override
                public void onUnDoubleClick(View v) {
                    super.onUnDoubleClick(v);
                    MyClassScheduleActivity.start(mActivity);
                    BuryUtil.click(R.string.click_03_92_006);
                }
            });

            mTvSubjectFilter.setOnClickListener(new OnUnDoubleClickListener() {
                @Override
                public void onUnDoubleClick(View v) {
                    super.onUnDoubleClick(v);
                    // Filter taps are ignored while a refresh, a load-more or the loading overlay
                    // is active, so a popup cannot change filters mid-request.
                    if (listIsRefreshOrLoading()) {
                        return;
                    }

                    showSubjectFilterPop();
                    // The analytics click carries the filter label and the current courseType.
                    BuryUtil.click(R.string.click_03_92_007, "学科", courseType);
                }
            });

            mTvStatusFilter.setOnClickListener(new OnUnDoubleClickListener() {
                @Override
                public void onUnDoubleClick(View v) {
                    super.onUnDoubleClick(v);
                    if (listIsRefreshOrLoading()) {
                        return;
                    }
                    showStatusFilterPop();
                    BuryUtil.click(R.string.click_03_92_009, "状态", courseType);

                }
            });

            mTvLiveBtn.setOnClickListener(new OnUnDoubleClickListener() {
                @Override
                public void onUnDoubleClick(View v) {
                    super.onUnDoubleClick(v);
                    // The tab buttons move the pager with smooth scrolling and restyle the tabs at
                    // once. onPageSelected does the rest of the page switch.
                    mVpStudyParentView.setCurrentItem(0, true);
                    setCheckLiveRecord();
                    BuryUtil.click(R.string.click_03_92_003);
                }
            });

            mTvRecordBtn.setOnClickListener(new OnUnDoubleClickListener() {
                @Override
                public void onUnDoubleClick(View v) {
                    super.onUnDoubleClick(v);
                    mVpStudyParentView.setCurrentItem(1, true);
                    setCheckLiveRecord();
                    BuryUtil.click(R.string.click_03_92_004);
                }
            });

            // viewpager addlistener
            mVpStudyParentView.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                @Override
                public void onPageScrolled(int i, float v, int i1) {

                }

                @Override
                public void onPageSelected(int i) {

                    // Pages are matched by their adapter position. On selection the page becomes
                    // current, courseType and the tab styling follow, and the refresh layout takes
                    // that page's saved permission. A page without data shows loading and fetches.
                    // A page with data re-applies its cached response through setCurrentView, so
                    // the headline, paging and filters match it.
                    if (myCoursePagerAdapter.getItemPosition(liveCourseView) == i) {
                        BuryUtil.show(R.string.show_03_92_003);
                        currentCourseView = liveCourseView;
                        courseType = "1";
                        setCheckLiveRecord();
                        mSmartRefreshLayout.setEnableRefresh(mLiveRefreshEnable);
                        if (liveCourseView.getData() == null) {
                            startLoading();
                            mLiveCoursePresenter.refreshData();
                        } else {
                            setCurrentView(liveCourseView.getData());
                        }
                    } else if (myCoursePagerAdapter.getItemPosition(recordCourseView) == i) {
                        BuryUtil.show(R.string.show_03_92_004);
                        currentCourseView = recordCourseView;
                        courseType = "2";
                        setCheckLiveRecord();
                        mSmartRefreshLayout.setEnableRefresh(mRecordRefreshEnable);
                        if (recordCourseView.getData() == null) {
                            startLoading();
                            mRecordCoursePresenter.refreshData();
                        } else {
                            setCurrentView(recordCourseView.getData());
                        }
                    }

                }

                @Override
                public void onPageScrollStateChanged(int i) {

                }
            });

            // Both lists share one scroll listener, which tells them apart by RecyclerView
            // identity.
            liveCourseView.getRecyclerView().addOnScrollListener(rcvScrollListener);
            recordCourseView.getRecyclerView().addOnScrollListener(rcvScrollListener);

            // Both lists share one listener for has-course, retry, empty and load-more taps. Each
            // of these acts on the current page.
            liveCourseView.setOthersOnClickListener(otherClickListener);
            recordCourseView.setOthersOnClickListener(otherClickListener);

        }

        @Override
        public void initOthers() {
            // 初始化禁用任何滑动事件
            startLoading();
        }

        @Override
        public void onPause() {
            if (mLiveCoursePresenter != null) {
                mLiveCoursePresenter.jumpOut();
            }
            if (mRecordCoursePresenter != null) {
                mRecordCoursePresenter.jumpOut();
            }
        }

        @Override
        public void refreshData() {
            // Reloads the current page from scratch: shows loading, resets the presenter, requests
            // the list again and restyles the tabs. The fragment calls it for message codes 1002
            // and 1003.
            if (getCurrentPresenter() != null) {
                startLoading();
                getCurrentPresenter().resetData();
                getCurrentPresenter().getStuCourseList();
                setCheckLiveRecord();
            }
        }

        /**
         * 用已有数据刷新当前页的标题栏和筛选
         */
        private void setCurrentView(StudyCenterResponse response) {
            // Unlike onStudySuccess, this does not touch the list contents, which the page already
            // holds. It only ends pull and loading state and re-applies the headline, paging and
            // filter labels from the cached response.
            finishPullRefresh();
            stopLoading();
            // Without head info, the headline bar keeps whatever state the previous page left.
            HeaderInfo headerInfo = response.getHeadInfo();
            if (headerInfo != null) {
                List<Headline> headlines = headerInfo.getBanners();
                if (headlines != null && headlines.size() != 0) {
                    mStudyTaskTitleView.setVisibility(View.VISIBLE);
                    mStudyTaskTitleView.bindData(headlines);
                    mStudyTaskTitleView.setListener(new StudyTaskTitleView.IListener() {
                        @Override
                        public void onCLick(Action action) {
                            MoudleActionMgr.start(action, getActivity(), null);
                        }
                    });
                } else {
                    mStudyTaskTitleView.setVisibility(View.GONE);
                }
            }
            // Only the exact string "0" turns paging off. Null or any other value turns it on.
            if ("0".equals(response.getHasMore())) {
                setEnableLoadMore(false);
            } else {
                setEnableLoadMore(true);
            }
            setSubjectFilterText(getCheckCard(response.getSubjects()));
            setCouStatusFilterText(getCheckCard(response.getCouStatus()));
            setFilterVisible(response);
        }

        /**
         * 其他点击
         */
        MyCourseListView.onClickListener otherClickListener = new MyCourseListView.onClickListener() {

            @Override
            public void onHasCourseClick() {
                // Builds a JsonParamAction with code "37", serializes it with Gson and starts the
                // current page's header action with it. This relies on the current page already
                // holding a response with head info.
                JsonParamAction action = new JsonParamAction();
                action.setCode("37");
                String jsonParam = GsonUtil.getGson().toJson(action);
                MoudleActionMgr.start(currentCourseView.getData().getHeadInfo().getAction(), mActivity, jsonParam);
            }

            /** 状态页面点击事件 */
            @Override
            public void onErrorRetryClick() {
                // Retry shows loading and reloads the current page.
                startLoading();
                getCurrentPresenter().refreshData();
            }

            /** 空页面点击事件 */
            @Override
            public void onEmptyClick() {

            }

            /** 加载更多 */
            @Override
            public void onLoadMore() {
                // Sets direction 2 on the current presenter before requesting, unlike the plain
                // reload paths.
                getCurrentPresenter().setmDirection(2);
                getCurrentPresenter().getStuCourseList();
            }

        };

        /**
         * 滑动事件
         */
        RecyclerView.OnScrollListener rcvScrollListener = new RecyclerView.OnScrollListener() {

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);

                // An empty list counts as being at the top. Otherwise refresh is allowed only when
                // the first attached child's top is at or below the list's top edge; a child top
                // of -40 px after scrolling disables it.
                boolean canRefresh = true;
                if (recyclerView != null && recyclerView.getChildCount() != 0) {
                    canRefresh = recyclerView.getChildAt(0).getTop() >= 0;
                }
                boolean enable;
                // The result is saved for the matching page and blocked while that page's last
                // request failed. It is then applied to the shared layout immediately.
                if (liveCourseView.getRecyclerView() == recyclerView) {
                    enable = canRefresh && !mIsLiveNetError;
                    mLiveRefreshEnable = enable;
                } else {
                    enable = canRefresh && !mIsRecordNetError;
                    mRecordRefreshEnable = enable;
                }
                mSmartRefreshLayout.setEnableRefresh(enable);
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);

            }

        };

        /**
         * 状态
         */
        class CourseViewCallback implements StudyCenterContract.ViewCallBack {

            /**
             * The page this callback updates. It is compared by identity with liveCourseView and
             * currentCourseView to route error flags and filter updates.
             */
            MyCourseListView view;

            public CourseViewCallback(MyCourseListView view) {
                this.view = view;
            }

            @Override
            public void onStudySuccess(StudyCenterResponse response) {
                // Pull state and the loading overlay end before the null check, so a null response
                // still clears loading.
                finishPullRefresh();
                stopLoading();

                if (response == null) {
                    return;
                }

                HeaderInfo headerInfo = response.getHeadInfo();
                if (headerInfo != null) {

                    List<Headline> headlines = headerInfo.getBanners();
                    if (headlines != null && headlines.size() != 0) {
                        // 显示标题栏
                        mStudyTaskTitleView.setVisibility(View.VISIBLE);
                        mStudyTaskTitleView.bindData(headlines);
                        mStudyTaskTitleView.setListener(new StudyTaskTitleView.IListener() {
                            @Override
                            public void onCLick(Action action) {
                                MoudleActionMgr.start(action, getActivity(), null);
                            }
                        });
                    } else {
                        mStudyTaskTitleView.setVisibility(View.GONE);
                    }

                    // A head info with hasCourse "0" shows the no-course state instead of binding
                    // the list. Any other value, or a missing head info, binds the courses.
                    if ("0".equals(headerInfo.getHasCourse())) {// 没课
                        setNoCourse(view, headerInfo);
                    } else {
                        setCourseInfos(view, response);
                    }

                } else {
                    setCourseInfos(view, response);
                }

                setEnableLoadMore(false);
                // Paging follows hasMore: "0" disables it and anything else enables it.
                if ("0".equals(response.getHasMore())) {
                    setEnableLoadMore(false);
                } else {
                    setEnableLoadMore(true);
                }

                // Filter labels and visibility belong to the visible page. A response for the
                // other page therefore updates only its own list.
                if (currentCourseView == view) {
                    setSubjectFilterText(getCheckCard(response.getSubjects()));
                    setCouStatusFilterText(getCheckCard(response.getCouStatus()));
                    setFilterVisible(response);
                }
                // Success clears this page's error flag, so the scroll listener can enable refresh
                // again.
                if (view == liveCourseView) {
                    mIsLiveNetError = false;
                } else {
                    mIsRecordNetError = false;
                }
            }

            @Override
            public void onStudyFailure(String errorMessage) {

                // Failure flags this page, so the scroll listener keeps refresh disabled for it
                // until a later success.
                if (view == liveCourseView) {
                    mIsLiveNetError = true;
                } else {
                    mIsRecordNetError = true;
                }
                finishPullRefresh();
                stopLoading();

                setFailView(view, errorMessage);
            }

            @Override
            public void onStudyStartLoading() {
                // Loading requested by a presenter uses the default, which also hides the filters.
                startLoading();
            }

            @Override
            public void onStudyClearData() {
                view.clearData();
            }

            private void setCourseInfos(MyCourseListView view, StudyCenterResponse response) {
                // Clears any empty, no-course or error overlay before the list is bound.
                goneErrorPage(view);// 显示课程

                mSmartRefreshLayout.setVisibility(View.VISIBLE);
                // The record-tab dot follows live responses only. A response for the record page
                // always hides it.
                if ("1".equals(response.getHasNewRecord()) && view == liveCourseView) {
                    mVRecordTopNewIcon.setVisibility(View.VISIBLE);
                } else {
                    mVRecordTopNewIcon.setVisibility(View.GONE);
                }

                view.setData(response);

                List<CourseInfo> courseInfos = response.getCourseInfos();
                // For an empty course list, the empty state shows the server tip, or "暂无课程" when
                // that tip is blank. The choose area is shown only when the response has no
                // subject cards.
                if (courseInfos == null || courseInfos.size() == 0) {// 空页面
                    String noCourseTips = response.getNoCourseTips();
                    if (TextUtils.isEmpty(noCourseTips)) {
                        noCourseTips = "暂无课程";
                    }

                    List<Card> subjects = response.getSubjects();
                    boolean showSubject = subjects == null || subjects.size() == 0;
                    showEmptyView(view, noCourseTips, showSubject);
                }
            }

            private void setNoCourse(MyCourseListView view, HeaderInfo headerInfo) {
                // Type "1" shows the empty state with the tip and the choose area. Any other type
                // turns paging off and shows the has-course panel with the tip.
                if ("1".equals(headerInfo.getType())) {
                    showEmptyView(view, headerInfo.getTips(), true);
                } else {
                    setEnableLoadMore(false);
                    view.setHasCourseVisible(View.VISIBLE);
                    view.setHasCourseTip(headerInfo.getTips());
                }
            }

            private void showEmptyView(MyCourseListView view, String noCourseTips, boolean showSubject) {
                setEnableLoadMore(false);
                view.setEmptyVisibility(View.VISIBLE);
                view.setEmptyTip(noCourseTips);
                if (showSubject) {
                    view.setEmptyChooseVisible(View.VISIBLE);
                } else {
                    view.setEmptyChooseVisible(View.GONE);
                }
            }

            private void setFailView(MyCourseListView view, String errorMessage) {
                // With no items, a full-page error replaces the list and both refresh and paging
                // are turned off. With items already shown, the list stays, and a toast appears
                // only when NetWorkHelper reports no network.
                if (view.getItemCount() == 0) {
                    setEnableLoadMore(false);
                    mSmartRefreshLayout.setEnableRefresh(false);
                    view.setNetErroryVisibility(View.VISIBLE);
                    view.setErrorTip(errorMessage);
                } else {
                    view.setNetErroryVisibility(View.GONE);
                    if (!NetWorkHelper.isNetworkAvailable(getContext(), new StringBuilder())) {
                        XESToastUtils.showToast("网络异常，请重试");
                    }
                }
            }

        }

        /**
         * 当前是否有刷新加载
         */
        private boolean listIsRefreshOrLoading() {
            // Before initViews nothing counts as loading.
            if (mSmartRefreshLayout == null) {
                return false;
            }

            RefreshState state = mSmartRefreshLayout.getState();
            if (state == RefreshState.Refreshing || state == RefreshState.Loading) {
                return true;
            }

            // A visible loading overlay also counts as busy, which covers loads started by
            // startLoading.
            if (mDataLoadView.getVisibility() == View.VISIBLE) {
                return true;
            }

            return false;
        }

        /**
         * 结束上拉、下拉
         */
        private void finishPullRefresh() {
            if (currentCourseView != null) {
                // Ends both the current list's load-more indicator and the shared pull-to-refresh.
                currentCourseView.finishLoadMore(0);
            }
            mSmartRefreshLayout.finishRefresh();
        }

        private void startLoading() {
            startLoading(true);
        }

        /**
         * clearFilter false is used by filter choices, so their labels stay visible while the
         * filtered list loads. Other callers hide both filters until setFilterVisible runs with
         * the new response.
         */
        private void startLoading(boolean clearFilter) {
            if (clearFilter) {
                goneFilterView();
            }

            goneErrorPage(currentCourseView);

            // While loading, pull-to-refresh and paging are both off. stopLoading, the scroll
            // listener or onPageSelected turn them back on.
            mDataLoadView.showLoadingView();
            setEnableLoadMore(false);
            mSmartRefreshLayout.setEnableRefresh(false);
        }

        /**
         * 设置顶部学科，状态可见不可见
         */
        private void setFilterVisible(StudyCenterResponse response) {
            // Each filter is shown only when the response carries cards for it.
            List<Card> subjects = response.getSubjects();
            if (subjects == null || subjects.size() == 0) {
                mTvSubjectFilter.setVisibility(View.GONE);
            } else {
                mTvSubjectFilter.setVisibility(View.VISIBLE);
            }

            List<Card> couStatus = response.getCouStatus();
            if (couStatus == null || couStatus.size() == 0) {
                mTvStatusFilter.setVisibility(View.GONE);
            } else {
                mTvStatusFilter.setVisibility(View.VISIBLE);
            }

        }

        /**
         * 隐藏顶部筛选
         */
        private void goneFilterView() {
            mTvSubjectFilter.setVisibility(View.GONE);
            mTvStatusFilter.setVisibility(View.GONE);
        }

        private void setEnableLoadMore(boolean enable) {
            // The refresh layout's own load-more is always off. Only the current list's paging
            // takes the given value.
            mSmartRefreshLayout.setEnableLoadMore(false);
            if (currentCourseView != null) {
                currentCourseView.setEnableLoadMore(enable);
            }
        }

        private void stopLoading() {
            mDataLoadView.hideLoadingView();
            // Paging is re-enabled by default. Callers such as onStudySuccess then apply hasMore.
            setEnableLoadMore(true);
        }

        /**
         * 关闭错误、没课等页面
         */
        private void goneErrorPage(MyCourseListView currentView) {
            // A null view is skipped. Otherwise all three overlays are hidden, which reveals the
            // list.
            if (currentView != null) {
                currentView.setEmptyVisibility(View.GONE);
                currentView.setHasCourseVisible(View.GONE);
                currentView.setNetErroryVisibility(View.GONE);
            }
        }

        /**
         * 切换直播、录播选中状态
         */
        private void setCheckLiveRecord() {
            // Styling follows the current presenter's type: 2 highlights record, and any other
            // value highlights live.
            int courseType = getCurrentPresenter().getCouType();
            if (2 == courseType) {
                mTvLiveBtn.setTextColor(ContextManager.getApplication().getResources().getColor(R.color
                        .studycenter_color_87879a));
                mTvRecordBtn.setTextColor(ContextManager.getApplication().getResources().getColor(R.color
                        .studycenter_color_212831));

                mVLiveBottomIcon.setVisibility(View.GONE);
                mVRecordBottomIcon.setVisibility(View.VISIBLE);

            } else {
                mTvLiveBtn.setTextColor(ContextManager.getApplication().getResources().getColor(R.color
                        .studycenter_color_212831));
                mTvRecordBtn.setTextColor(ContextManager.getApplication().getResources().getColor(R.color
                        .studycenter_color_87879a));
                mVLiveBottomIcon.setVisibility(View.VISIBLE);
                mVRecordBottomIcon.setVisibility(View.GONE);
            }
        }

        private void initFilterPopSubject() {
            // The layout is inflated without a parent, so the header may have no layout params.
            // They are created, or adjusted, to a height of 0 dp.
            View view = LayoutInflater.from(getContext()).inflate(R.layout.view_pop_filter_course, null);
            mSubjectFilterView = view.findViewById(R.id.flv_container);
            mSubjectFilterView.setFilterBackground(R.color.white);
            View headerView = view.findViewById(R.id.view_header);
            ViewGroup.LayoutParams layoutParams = headerView.getLayoutParams();
            if (layoutParams == null) {
                layoutParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, SizeUtils.Dp2Px
                        (mActivity, 0));
            } else {
                layoutParams.height = SizeUtils.Dp2Px(mActivity, 0);
            }
            headerView.setLayoutParams(layoutParams);
            View emptyView = view.findViewById(R.id.view_empty);

            // Taps on the header or the empty area close the popup.
            headerView.setOnClickListener(new View.OnClickListener() {
                @Override
                @SensorsDataInstrumented
                public void onClick(View v) {
                    dismissSubjectFilterPop();
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                }
            });
            emptyView.setOnClickListener(new View.OnClickListener() {
                @Override
                @SensorsDataInstrumented
                public void onClick(View v) {
                    dismissSubjectFilterPop();
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                }
            });
            mSubjectFilterView.setFilterClickListener(new FilterCourseView.OnItemClickListener() {
                @Override
                public void onFilterClick(int position) {
                    StudyCenterPresenter centerPresenter = getCurrentPresenter();
                    // Checks run in order. With no presenter or response, the tap is ignored. An
                    // index outside the subject list, a null card, or the already active subject
                    // id only closes the popup. getSubjectId must not be null, since equals is
                    // called on it.
                    if (centerPresenter == null || centerPresenter.getDataResponse() == null) {
                        return;
                    }
                    List<Card> subjects = centerPresenter.getDataResponse().getSubjects();
                    if (subjects == null || position < 0 || position >= subjects.size()) {
                        dismissSubjectFilterPop();
                        return;
                    }
                    Card card = subjects.get(position);
                    if (card == null || centerPresenter.getSubjectId().equals(card.getId())) {
                        dismissSubjectFilterPop();
                        return;
                    }
                    // Loading keeps the filters visible, the presenter takes the new id and
                    // fetches again, and the label changes before the response arrives.
                    startLoading(false);
                    centerPresenter.setSubjectId(card.getId());
                    centerPresenter.getStuCourseList();
                    setSubjectFilterText(card);
                    BuryUtil.click(R.string.click_03_92_008, card.getName(), courseType, card.getId());
                    dismissSubjectFilterPop();
                }
            });
            // The isAttachedInDecor override only returns the default.
            mSubjectPopupWindow = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams
                    .WRAP_CONTENT) {
                @Override
                public boolean isAttachedInDecor() {
                    return super.isAttachedInDecor();
                }
            };

            // On dismiss the icon reverts to the open style for the current selection. The button,
            // disabled while the popup shows, is re-enabled after 400 ms on the calling thread's
            // looper.
            mSubjectPopupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
                @Override
                public void onDismiss() {
                    setSubjectFilterIcon();
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            mTvSubjectFilter.setEnabled(true);
                        }
                    }, 400);
                }
            });
            mSubjectPopupWindow.setAnimationStyle(R.style.study_center_popupAnimation);
            // Outside touch together with a background drawable lets taps outside the popup close
            // it.
            mSubjectPopupWindow.setOutsideTouchable(true);
            mSubjectPopupWindow.setBackgroundDrawable(new BitmapDrawable());
        }

        /**
         * Mirrors initFilterPopSubject for course status cards, storing the choice through
         * setCouStatus.
         */
        private void initFilterPopStatus() {
            View view = LayoutInflater.from(getContext()).inflate(R.layout.view_pop_filter_course, null);
            mStatusFilterView = view.findViewById(R.id.flv_container);
            mStatusFilterView.setFilterBackground(R.color.white);
            View headerView = view.findViewById(R.id.view_header);
            ViewGroup.LayoutParams layoutParams = headerView.getLayoutParams();
            if (layoutParams == null) {
                layoutParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, SizeUtils.Dp2Px
                        (mActivity, 0));
            } else {
                layoutParams.height = SizeUtils.Dp2Px(mActivity, 0);
            }
            headerView.setLayoutParams(layoutParams);
            View emptyView = view.findViewById(R.id.view_empty);

            headerView.setOnClickListener(new View.OnClickListener() {
                @Override
                @SensorsDataInstrumented
                public void onClick(View v) {
                    dismissStatusFilterPop();
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                }
            });
            emptyView.setOnClickListener(new View.OnClickListener() {
                @Override
                @SensorsDataInstrumented
                public void onClick(View v) {
                    dismissStatusFilterPop();
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                }
            });
            mStatusFilterView.setFilterClickListener(new FilterCourseView.OnItemClickListener() {
                @Override
                public void onFilterClick(int position) {
                    StudyCenterPresenter centerPresenter = getCurrentPresenter();
                    if (centerPresenter == null || centerPresenter.getDataResponse() == null) {
                        return;
                    }
                    List<Card> couStatus = centerPresenter.getDataResponse().getCouStatus();
                    if (couStatus == null || position < 0 || position >= couStatus.size()) {
                        dismissStatusFilterPop();
                        return;
                    }
                    Card card = couStatus.get(position);
                    // As with subjects, choosing the active status, or a null card, only closes
                    // the popup. getCouStatus must not be null, since equals is called on it.
                    if (card == null || centerPresenter.getCouStatus().equals(card.getId())) {
                        dismissStatusFilterPop();
                        return;
                    }
                    startLoading(false);
                    centerPresenter.setCouStatus(card.getId());
                    centerPresenter.getStuCourseList();
                    setCouStatusFilterText(card);
                    BuryUtil.click(R.string.click_03_92_010, card.getName(), courseType, card.getId());
                    dismissStatusFilterPop();
                }
            });
            mStatusPopupWindow = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams
                    .WRAP_CONTENT) {
                @Override
                public boolean isAttachedInDecor() {
                    return super.isAttachedInDecor();
                }
            };

            mStatusPopupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
                @Override
                public void onDismiss() {
                    setCouStatusFilterIcon();
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            mTvStatusFilter.setEnabled(true);
                        }
                    }, 400);

                }
            });
            mStatusPopupWindow.setAnimationStyle(R.style.study_center_popupAnimation);
            mStatusPopupWindow.setOutsideTouchable(true);
            mStatusPopupWindow.setBackgroundDrawable(new BitmapDrawable());
        }

        private void showSubjectFilterPop() {
            // Options come from the current presenter's last response, and nothing opens without
            // subject cards. While open, the label is highlighted, shows the retract icon and is
            // disabled.
            if (getCurrentPresenter() != null && getCurrentPresenter().getDataResponse() != null) {
                List<Card> subjects = getCurrentPresenter().getDataResponse().getSubjects();
                if (mSubjectPopupWindow != null && subjects != null && subjects.size() > 0) {
                    mSubjectFilterView.setData(subjects);
                    mSubjectPopupWindow.showAsDropDown(llFilterParent, 0, 0);
                    mSubjectFilterView.startAnimation(mAnimSlideInTop);
                    mTvSubjectFilter.setTextColor(ContextManager.getApplication().getResources().getColor(R.color
                            .studycenter_color_eb002a));
                    mTvSubjectFilter.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable
                            .subject_selection_retract_icon, 0);
                    mTvSubjectFilter.setEnabled(false);
                }
            }

        }

        private void dismissSubjectFilterPop() {
            if (mSubjectPopupWindow != null && mSubjectPopupWindow.isShowing()) {
                mSubjectFilterView.startAnimation(mAnimSlideOutTop);
                mSubjectPopupWindow.dismiss();
            }
        }

        private void showStatusFilterPop() {
            // Unlike the subject popup, the options come from the adapter's primary item data
            // rather than from the presenter.
            if (myCoursePagerAdapter.getPrimaryItem() != null && myCoursePagerAdapter.getPrimaryItem().getData() !=
                    null) {
                List<Card> couStatus = myCoursePagerAdapter.getPrimaryItem().getData().getCouStatus();

                if (mStatusPopupWindow != null && couStatus != null && couStatus.size() > 0) {
                    mStatusFilterView.setData(couStatus);
                    mStatusPopupWindow.showAsDropDown(llFilterParent, 0, 0);
                    mStatusFilterView.startAnimation(mAnimSlideInTop);
                    mTvStatusFilter.setTextColor(ContextManager.getApplication().getResources().getColor(R.color
                            .studycenter_color_eb002a));
                    mTvStatusFilter.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable
                            .subject_selection_retract_icon, 0);
                    mTvStatusFilter.setEnabled(false);
                }
            }

        }

        private void dismissStatusFilterPop() {
            // Only a showing popup is closed, so the header, empty area and click handlers can
            // call this freely. The slide-out animation plays on the option list.
            if (mStatusPopupWindow != null && mStatusPopupWindow.isShowing()) {
                mStatusFilterView.startAnimation(mAnimSlideOutTop);
                mStatusPopupWindow.dismiss();
            }
        }

        private void setSubjectFilterText(Card card) {
            if (card != null) {
                String name = "";
                // A card with id "0", or no card at all, shows the default label "学科". Any other
                // card shows its own name; for example, id "5" shows that card's name.
                if ("0".equals(card.getId())) {
                    name = "学科";
                } else {
                    name = card.getName();
                }
                mTvSubjectFilter.setText(name);
            } else {
                mTvSubjectFilter.setText("学科");
            }

            // The icon is driven by the presenter's subject id rather than by the card passed in.
            setSubjectFilterIcon();
        }

        private void setSubjectFilterIcon() {
            String subjectId = getCurrentPresenter().getSubjectId();
            // An empty or "0" subject id means no filter, shown with the unchecked icon and normal
            // text colour. Any other id gets the highlight colour and the selected icon.
            if (TextUtils.isEmpty(subjectId) || "0".equals(subjectId)) {
                mTvSubjectFilter.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable
                        .subject_unchecked_open_icon, 0);
                mTvSubjectFilter.setTextColor(ContextManager.getApplication().getResources().getColor(R.color
                        .COLOR_212831));
            } else {
                mTvSubjectFilter.setTextColor(ContextManager.getApplication().getResources().getColor(R.color
                        .studycenter_color_eb002a));
                mTvSubjectFilter.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable
                        .subject_selection_open_icon, 0);
            }
        }

        private void setCouStatusFilterText(Card card) {
            if (card != null) {
                String name = "";
                // Same rule as the subject label: id "0", or no card, shows the default "状态".
                if ("0".equals(card.getId())) {
                    name = "状态";
                } else {
                    name = card.getName();
                }
                mTvStatusFilter.setText(name);
            } else {
                mTvStatusFilter.setText("状态");
            }
            setCouStatusFilterIcon();
        }

        private void setCouStatusFilterIcon() {
            String couStatus = getCurrentPresenter().getCouStatus();
            // An empty or "0" status means no filter, shown as unchecked. Any other value is
            // highlighted.
            if ((TextUtils.isEmpty(couStatus)) || "0".equals(couStatus)) {
                mTvStatusFilter.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable
                        .subject_unchecked_open_icon, 0);
                mTvStatusFilter.setTextColor(ContextManager.getApplication().getResources().getColor(R.color
                        .COLOR_212831));
            } else {
                mTvStatusFilter.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable
                        .subject_selection_open_icon, 0);
                mTvStatusFilter.setTextColor(ContextManager.getApplication().getResources().getColor(R.color
                        .studycenter_color_eb002a));
            }
        }

        /**
         * Returns the first non-null card flagged isClick. It returns null for a null or empty
         * list, or when no card is flagged; callers then show the default label.
         */
        private Card getCheckCard(List<Card> cards) {
            if (cards == null || cards.size() == 0) {
                return null;
            }
            for (Card card : cards) {
                if (card != null && card.isClick()) {
                    return card;
                }
            }
            return null;
        }

        private StudyCenterPresenter getCurrentPresenter() {
            // Any page other than live maps to the record presenter, including a null current page
            // before initViews.
            if (currentCourseView == liveCourseView) {
                return mLiveCoursePresenter;
            }
            return mRecordCoursePresenter;
        }

        /**
         * Nothing is released here.
         */
        @Override
        public void onDestroy() {

        }
    }
}
