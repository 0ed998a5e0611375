/*
 * A home-screen tab fragment for the study center. It builds a pull-to-refresh page from a
 * collapsing header, a filter bar, a notification tip bar and a ViewPager of course lists. The
 * data work is delegated to a StudyCenterFragmentLogic, which is recreated on each onCreateView.
 * That logic reports back through the IStudyCenterFragmentCallBack field, and those callbacks end
 * refreshes, show login, error or loading pages, and update the filter and tip bar. Tab changes
 * can start from the pager or from the filter bar, and both paths meet in onPageSelected. Data
 * loads are requested only when the user is logged in and the fragment is visible.
 */
package com.evrirex.parentsmeeting.modules.studycenter.main;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewOutlineProvider;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.appbar.AppBarLayout;
import com.synevex.bury.xrsbury.XrsBury;
import com.evrirex.common.business.NotificationHelper;
import com.evrirex.common.business.UserBll;
import com.evrirex.common.entity.MyUserInfoEntity;
import com.evrirex.common.pad.WindowAdaptionUtil;
import com.evrirex.common.sharedata.ShareDataManager;
import com.evrirex.common.util.BuryUtil;
import com.evrirex.lib.frameutils.listener.OnUnDoubleClickListener;
import com.evrirex.lib.frameutils.screen.XesBarUtils;
import com.evrirex.lib.frameutils.screen.XesDensityUtils;
import com.evrirex.lib.frameutils.string.XesEmptyUtils;
import com.evrirex.lib.framework.config.SDKInfo;
import com.evrirex.lib.log.LoggerFactory;
import com.evrirex.lib.log.logger.Logger;
import com.evrirex.lib.xesrouter.route.EvriRexRouter;
import com.evrirex.parentsmeeting.modules.studycenter.R;
import com.evrirex.parentsmeeting.modules.studycenter.common.LiveNoticeManager;
import com.evrirex.parentsmeeting.modules.studycenter.entity.StudyConfigEntity;
import com.evrirex.parentsmeeting.modules.studycenter.mvp.entity.GeneralPageConfig;
import com.evrirex.parentsmeeting.modules.studycenter.mvp.entity.OpFunctionEntity;
import com.evrirex.parentsmeeting.modules.studycenter.mvp.entity.StudyCenterResponse;
import com.evrirex.parentsmeeting.modules.studycenter.mvp.interf.GeneralPageClickCallBack;
import com.evrirex.parentsmeeting.modules.studycenter.mvp.interf.PopMenuListener;
import com.evrirex.parentsmeeting.modules.studycenter.mvp.ui.activity.HidedCourseActivity;
import com.evrirex.parentsmeeting.modules.studycenter.mvp.ui.activity.MyClassScheduleActivity;
import com.evrirex.parentsmeeting.modules.studycenter.mvp.ui.custom.PopupMenu;
import com.evrirex.parentsmeeting.modules.studycenter.mvp.ui.view.StudyCenterGeneralPageView;
import com.evrirex.parentsmeeting.modules.studycenter.mvp.ui.view.filterview.FilterViewItem;
import com.evrirex.parentsmeeting.modules.studycenter.mvp.ui.view.filterview.StudyCenterFilterView;
import com.evrirex.parentsmeeting.modules.studycenter.mvp.utils.ActivityUtils;
import com.evrirex.parentsmeeting.modules.studycenter.test.AutoLiveTestStudy;
import com.evrirex.parentsmeeting.share.business.home.HomeAction;
import com.evrirex.parentsmeeting.share.business.home.HomeEnvironment;
import com.evrirex.parentsmeeting.share.business.home.HomeTab;
import com.evrirex.parentsmeeting.widget.NotificationTipsView;
import com.evrirex.ui.smartrefresh.SmartRefreshLayout;
import com.evrirex.ui.smartrefresh.api.RefreshLayout;
import com.evrirex.ui.smartrefresh.listener.OnRefreshLoadMoreListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class StudyCenterFragmentV2 extends Fragment implements HomeTab {
    //是否显示推送小黄条
    private static final String SHOW_PUSH_BAR = "study_center_show_push_bar";
    private final Logger logger = LoggerFactory.getLogger("StudyCenterFragmentV2");
    /**
     * Its adapter comes from the logic object, and setAdapter runs again whenever the logic asks
     * for reInitList.
     */
    private ViewPager mVpStudyParentView;//课程列表父布局
    private View mContainer;
    /**
     * Tracks the HomeTab selection. onResume and onPause use it so that page-view start and end
     * events are sent only while this tab is the selected one.
     */
    private boolean onSelect;
    private StudyCenterFragmentLogic mStudyCenterFragmentLogic;
    private StudyCenterGeneralPageView mGeneralPageView;
    private SmartRefreshLayout mSmartRefreshLayout;
    private StudyCenterFilterView mStudyCenterFilterView;
    private View mTopMenu;
    private PopupMenu mPopupMenu;

    private NotificationTipsView notifyTipsView;

    private AppBarLayout mAppBarLayout;
    /**
     * homeEnvironment and homeAction are set by setHomeEnvironment. Both may still be null when
     * onCreateView runs if the host has not yet called it.
     */
    private HomeEnvironment homeEnvironment;
    private HomeAction homeAction;
    private View rlCourseList;
    private View rlUnfinishedTask;


    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    private final boolean showTopCourse = true;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The order below matters. Views must be looked up (initView) before initListener attaches
        // callbacks to them, and initViewPager creates the logic object before initData asks it to
        // refresh.
        mContainer = inflater.inflate(R.layout.fragment_study_center_v2, container, false);
        logger.d("onCreateView:" + "homeEnvironment=" + homeEnvironment + ",this=" + hashCode());
        // Pads the root by the status bar height so the content starts below a translucent status
        // bar. setHomeEnvironment does the same again if it is called after the view exists.
        if (XesBarUtils.supportStatusBar()) {
            int statusBarHeight = XesBarUtils.getStatusBarHeight(getContext());
            mContainer.setPadding(0, statusBarHeight, 0, 0);
        }
        logger.d("businessLineId = " + SDKInfo.businessLineId);
        // Passes the current homeAction, which is null if setHomeEnvironment has not run yet.
        // onDestroyView undoes this init.
        initGlobalMoodle();
        initView();
        initListener();
        initData();
        return mContainer;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }

    @Override
    public void onResume() {
        super.onResume();
        logger.d("onResume");
        // setFragmentVisible has an empty body, so this call and the ones in onHiddenChanged and
        // onPause have no effect.
        setFragmentVisible(true);
        if (onSelect) {
            sendPVmsg(true);
        }
        // Refreshes each time the fragment resumes, subject to the login and visibility checks in
        // tryRefreshCurrentTabData.
        tryRefreshCurrentTabData();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        logger.d("onHiddenChanged:" + "hidden=" + hidden);
        setFragmentVisible(!hidden);
    }

    @Override
    public void onPause() {
        super.onPause();
        logger.d("onPause");
        setFragmentVisible(false);
        // Ends the page-view event started in onResume, but only for the selected tab, so that
        // start and end events stay paired.
        if (onSelect) {
            sendPVmsg(false);
        }
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Pairs with initGlobalMoodle, which runs in onCreateView. The logic object is released
        // in onDestroy, or when initLogic replaces it.
        LiveNoticeManager.getInstance().unInit();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Releases the logic object created in initLogic. The field keeps its reference
        // afterwards.
        unInitLogic();
    }

    @Override
    public void onTabSelect(boolean select) {
        // The flag is stored before sending page-view events, so later onResume and onPause calls
        // follow the new state. Only selecting the tab triggers a refresh; deselecting only ends
        // the page-view event.
        onSelect = select;
        sendPVmsg(select);
        if (select) {
            tryRefreshCurrentTabData();
        }
    }

    @Override
    public void onTabClick() {

    }

    /**
     * Fragment.isVisible is true only when the fragment is added, not hidden and its view is
     * attached and visible. Data requests are skipped otherwise.
     */
    private boolean isFragmentVisible() {
        return isVisible();
    }


    public void setFragmentVisible(boolean b) {

    }

    public StudyCenterFragmentLogic getStudyCenterFragmentLogic() {
        return mStudyCenterFragmentLogic;
    }

    public StudyCenterFilterView getStudyCenterFilterView() {
        return mStudyCenterFilterView;
    }

    /**
     * Start and end events use the same page name, so each start must be matched by an end from
     * onPause or onTabSelect(false).
     */
    private void sendPVmsg(boolean start) {
        if (start) {
            XrsBury.onFragmentPvStart("pv_oldLearningCenter");
        } else {
            XrsBury.onFragmentPvEnd("pv_oldLearningCenter");
        }
    }


    @Override
    public void setHomeEnvironment(HomeEnvironment homeEnvironment) {
        this.homeEnvironment = homeEnvironment;
        // The argument is dereferenced right away, so it must not be null.
        this.homeAction = homeEnvironment.getHomeAction();
        logger.d("setHomeEnvironment:mContainer=" + mContainer + ",this=" + hashCode());
        // Covers the case where the environment arrives after onCreateView: the padding is
        // reapplied using the view's own context.
        if (mContainer != null) {
            if (XesBarUtils.supportStatusBar()) {
                int statusBarHeight = XesBarUtils.getStatusBarHeight(mContainer.getContext());
                mContainer.setPadding(0, statusBarHeight, 0, 0);
            }
        }
    }

    private void initData() {
        tryRefreshCurrentTabData();
    }

    /**
     * initViewPager runs last because it creates the logic object. Its constructor receives
     * homeEnvironment and the callback field, and the callback may touch the views looked up
     * before it.
     */
    private void initView() {
        initTitle();
        initContainView();
        initOperation();
        initFilter();
        initNotification();
        initViewPager();
    }

    private void initFilter() {
        mStudyCenterFilterView = mContainer.findViewById(R.id.ll_study_filter);
    }

    private void initNotification() {
        notifyTipsView = mContainer.findViewById(R.id.rl_push_setting);
    }

    private void initTitle() {
        mTopMenu = mContainer.findViewById(R.id.iv_top_menu);
        // isMoreMenuVisible is set to true in its field initializer, which runs at construction,
        // so the menu icon is shown unless the field is changed before onCreateView.
        mTopMenu.setVisibility(isMoreMenuVisible ? View.VISIBLE : View.GONE);
        mPopupMenu = new PopupMenu(mContainer.getContext(),new PopMenuListener(){
            // The menu holds a single entry, so every click opens the hidden-courses screen no
            // matter which position was tapped. The activity check keeps it from starting on a
            // finishing or detached host.
            @Override
            public void onMenuClick(int position, OpFunctionEntity opFunctionEntity) {
                BuryUtil.click(R.string.click_03_01_015);
                if (mContainer != null && ActivityUtils.isActiveted(getActivity())) {
                    HidedCourseActivity.start(getActivity());
                }
            }
        });
        // Builds the menu's one item in code. The numeric code is passed through as given and is
        // not read anywhere in this class.
        List<OpFunctionEntity> opFunctionEntities = new ArrayList<>();
        OpFunctionEntity opFunctionEntity = new OpFunctionEntity();
        opFunctionEntity.setCode(53);
        opFunctionEntity.setName("已隐藏课程");
        opFunctionEntities.add(opFunctionEntity);
        mPopupMenu.updateData(opFunctionEntities);
    }

    private void initOperation() {
        // Sends two exposure events when the view is built. The first carries the user's grade
        // code and reads getMyUserInfoEntity without a null check.
        BuryUtil.show(R.string.show_03_92_006, "", "", UserBll.getInstance().getMyUserInfoEntity().getGradeCode());
        BuryUtil.show(R.string.show_03_92_013);
        rlCourseList = mContainer.findViewById(R.id.rl_course_list);
        rlUnfinishedTask = mContainer.findViewById(R.id.rl_unfinished_task);
        // The top course group, holding the course-list and unfinished-task entries, is forced
        // visible on every view creation.
        mContainer.findViewById(R.id.ll_top_course_group).setVisibility(View.VISIBLE);
    }

    private void initContainView() {
        mGeneralPageView = mContainer.findViewById(R.id.view_study_center_general);
        mSmartRefreshLayout = mContainer.findViewById(R.id.srl_study_center_refresh);
        // Nested scrolling lets the refresh layout work together with the collapsing AppBarLayout.
        // Load-more is turned off because the page only supports pull-down refresh.
        mSmartRefreshLayout.setEnableNestedScroll(true);
        mSmartRefreshLayout.setEnableLoadMore(false);
        CoordinatorLayout coll = (CoordinatorLayout) mContainer.findViewById(R.id.apl_study_coordinatorlayout);
        coll.setOutlineProvider(ViewOutlineProvider.BOUNDS);
        mAppBarLayout = (AppBarLayout) mContainer.findViewById(R.id.apl_study_appbarlayout);
        // With a null outline provider the app bar casts no elevation shadow, while the
        // coordinator layout keeps a bounds-shaped outline.
        mAppBarLayout.setOutlineProvider(null);
    }

    private void initViewPager() {
        // initLogic first releases any earlier logic object, then creates and initializes a new
        // one. The adapter is taken from that new object, so pager pages belong to the current
        // logic instance.
        initLogic();
        mVpStudyParentView =  mContainer.findViewById(R.id.vp_study_center_parent);
        if (getStudyCenterFragmentLogic() != null) {
            mVpStudyParentView.setAdapter(getStudyCenterFragmentLogic().getMyCoursePagerAdapter());
        }
    }

    private void initListener() {
        initMenuListener();
        initSmartRefreshViewListener();
        initOperationListener();
        initViewPagerListener();
        initGeneralViewListener();
        initEditorListener();
        initFilterListener();

        // The test hook is wrapped in a catch-all, so any failure in the test check or in finding
        // the title view is only printed and never stops listener setup.
        try {
            if (AutoLiveTestStudy.testStu()) {
            View viewById = mContainer.findViewById(R.id.tv_study_title);
            viewById.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    AutoLiveTestStudy.testJumpLiveVideo();
                }
            });
        }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void initMenuListener() {
        // Returns early when the menu button is hidden, so no click listener is attached to it.
        if (!isMoreMenuVisible) {
            return;
        }
        mTopMenu.setOnClickListener(new OnUnDoubleClickListener() {
            @Override
            public void onUnDoubleClick(View v) {
                // Each click toggles the popup. The click event is recorded only when the popup
                // opens, not when it is dismissed.
                if (mPopupMenu != null) {
                    if (mPopupMenu.isShowing()) {
                        mPopupMenu.dismiss();
                    } else {
                        // On pads the dropdown is moved 140dp to the left of the menu icon. On
                        // phones it is anchored at the icon's left edge with no offset.
                        if(WindowAdaptionUtil.getPadAdapterRules().isSupportPad(getActivity())){
                            mPopupMenu.showAsDropDown(mTopMenu,-XesDensityUtils.dp2px(140),0);
                        }else {
                            mPopupMenu.showAsDropDown(mTopMenu,0,0);
                        }
                        BuryUtil.click(R.string.click_03_01_014);
                    }
                }
            }
        });
    }

    private void initSmartRefreshViewListener() {
        mSmartRefreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                BuryUtil.show(R.string.show_oldPullDownRefresh);
                // Content input is blocked during the refresh and unblocked again in
                // finishRefreshView, which every success or failure callback reaches.
                mSmartRefreshLayout.setDisableContentWhenRefresh(true);
                if (getStudyCenterFragmentLogic() != null) {
                    // Tag config is reloaded first, then the current tab is refreshed. This goes
                    // straight to the logic and skips the login and visibility checks in
                    // tryRefreshCurrentTabData.
                    getStudyCenterFragmentLogic().loadingGlobalConfigForUpdateTag();
                    getStudyCenterFragmentLogic().RefreshCurrentTabData();
                }
            }

            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {

            }
        });
    }

    private void initEditorListener() {
    }

    private void initOperationListener() {
        rlCourseList.setOnClickListener(new OnUnDoubleClickListener() {
            @Override
            public void onUnDoubleClick(View v) {
                // The schedule screen opens only when the host activity is still usable, and the
                // click event is recorded only in that case.
                if (ActivityUtils.isActiveted(getActivity())) {
                    MyClassScheduleActivity.start(getActivity());
                    BuryUtil.click(R.string.click_03_92_006);
                }
            }
        });
        rlUnfinishedTask.setOnClickListener(new OnUnDoubleClickListener() {
            @Override
            public void onUnDoubleClick(View v) {
                // Unlike the course-list entry, this records the click and starts the route with
                // no activity check.
                BuryUtil.click(R.string.click_03_92_013);
                EvriRexRouter.startModule("/studycenterUnfinishedTaskActivity/xrsmodule");
            }
        });
    }

    private void initGeneralViewListener() {
        mGeneralPageView.setGeneralPageClickCallback(new GeneralPageClickCallBack() {

            @Override
            public void onErrorRetryClick() {
                // Retry from the error page reloads the global config rather than only the current
                // tab, because the failure may have come from the config load.
                if (getStudyCenterFragmentLogic() != null) {
                    getStudyCenterFragmentLogic().loadingGlobalConfigData();
                }
            }

            @Override
            public void onAdvertisementClick(StudyCenterResponse.Advert ad) {

            }

            @Override
            public void showViewCallback(View view, int showViewType, Object obj) {
            }

            @Override
            public void onHasCourseClick() {

            }
        });
    }

    private void initViewPagerListener() {
        mVpStudyParentView.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                // Re-enables pull-to-refresh on each page change, then syncs the logic and the
                // filter bar before refreshing the new tab.
                mSmartRefreshLayout.setEnableRefresh(true);
                //切换tab
                switchTab(position);

                //切换列表时刷新数据
                tryRefreshCurrentTabData();
                //进行埋点
                doBury(position);
            }

            private void doBury(int position) {
                // A position with no filter tab item yields no events. Otherwise the tab's type is
                // sent both as a click event and as a list exposure event.
                FilterViewItem tabItem = mStudyCenterFilterView.getTabItem(position);
                if (tabItem == null) {
                    return;
                }
                String type = tabItem.getType();
                //点击切换课程列表
                Map<String, String> params = new HashMap<>(1);
                params.put("tab_name", type);
                BuryUtil.click4("click_03_92_018", params);
                //课程列表曝光
                Map<String, String> params22 = new HashMap<>();
                params22.put("type", type);
                XrsBury.showBury4id("show_ahgcpZCk", params22);

            }
        });
    }

    /**
     * 刷新当前tab数据
     */
    private void tryRefreshCurrentTabData() {
        // The guards run in a fixed order: with no logic nothing happens; when logged out the
        // login page is shown even if the fragment is hidden; when not visible the request is
        // skipped and a later resume or tab select retries it.
        if (getStudyCenterFragmentLogic() == null) {
            return;
        }
        if (!getStudyCenterFragmentLogic().isHasLogin()) {
            showLoginView();
            return;
        }
        //当前Fragment显示时才去请求数据
        if(!isFragmentVisible()){
            return;
        }
        getStudyCenterFragmentLogic().tryRefreshCurrentTabData();
    }

    /**
     * 切换tab（同步tab选中态）
     */
    private void switchTab(int position) {
        logger.d("switchTab " + " position:" + position);
        // The logic is told about the switch first, so the adapter's current tab is already the
        // new one when its data is read for the filter bar below.
        if (getStudyCenterFragmentLogic() != null) {
            getStudyCenterFragmentLogic().switchTab(position);
        }

        //切换tab
        if (getStudyCenterFilterView() != null) {
            StudyCenterResponse tabData =null;
            // Any exception while walking the adapter, tab and data chain is swallowed. The filter
            // bar is then switched with null data but still gets the position.
            try {
                if (getStudyCenterFragmentLogic() != null) {
                    tabData = getStudyCenterFragmentLogic().getMyCoursePagerAdapter().getCurrentTab().getData();
                }
            }catch (Exception e){

            }
            getStudyCenterFilterView().switchTab(tabData, position);
        }
    }

    /**
     * Runs on each onCreateView. Releasing the old object first means only one logic instance is
     * active at a time for this fragment.
     */
    private void initLogic() {
        unInitLogic();
        mStudyCenterFragmentLogic =
                new StudyCenterFragmentLogic(mStudyCenterFragmentCallBack, getActivity(), homeEnvironment);
        getStudyCenterFragmentLogic().init();
    }

    private void unInitLogic() {
        if (getStudyCenterFragmentLogic() != null) {
            getStudyCenterFragmentLogic().unInit();
        }
    }

    private void initFilterListener() {
        if (getStudyCenterFilterView() == null) {
            return;
        }
        getStudyCenterFilterView().setFilterCallBack(new StudyCenterFilterView.FilterCallBack() {

            @Override
            public void onSwitchTab(int position) {
                // Moving the pager fires onPageSelected only when the position actually changes,
                // and that listener does the tab sync, refresh and events. Tapping the current tab
                // does none of these.
                mVpStudyParentView.setCurrentItem(position);
            }

            @Override
            public void onFilterItemClick(int type, String pos) {
                if (getStudyCenterFragmentLogic() != null) {
                    // Each filter choice is sent to the logic as a two-entry map: the integer type
                    // under "type" and the selected value under "id".
                    HashMap<String, Object> map = new HashMap<>();
                    map.put("type", type);
                    map.put("id", pos);
                    getStudyCenterFragmentLogic().getFilterCourseList(map);
                }
            }
        });
    }

    private void initGlobalMoodle() {
        LiveNoticeManager.getInstance().init(getContext(),homeAction);
    }

    /**
     * 更新筛选视图
     */
    private void updateFilterView(StudyCenterResponse data, int position) {
        // Null data leaves the filter bar showing its previous contents.
        if (data == null) {
            return;
        }
        if (getStudyCenterFilterView() != null) {
            getStudyCenterFilterView().setData(data, position);
        }
    }

    /**
     * 更新通知提示
     */
    public void updateCurrentTabNotificationTips(StudyCenterResponse data) {
        // The tip bar is set up in one of three modes: a parent-role tip, a push-permission tip,
        // or hidden. It is hidden when the context is not active, and when neither tip applies.
        if (!ActivityUtils.isActiveted(getContext())) {
            notifyTipsView.setVisibility(View.GONE);
            return;
        }
        //家长角色
        if (isParentRole()) {
            // The parent-role tip has no close button, so it stays as long as the user has that
            // role. Tapping either the bar or its link opens the role-switch route.
            notifyTipsView.setTvTipsText(getContext().getString(R.string.parents_mode_tip))
                .setTvTipsTextColor(R.color.COLOR_E02727)
                .setTvClickText(getContext().getString(R.string.parents_mode_switch))
                .setTvClickTextColor(R.color.COLOR_E02727)
                .setVClickLineColor(R.color.COLOR_E02727)
                .setNotificationTipBackgroundColor(R.color.COLOR_F7E5E5)
                .setBtnCloseVisibility(View.GONE)
                .setVisibility(View.VISIBLE);

            notifyTipsView.setOnNotificationTipsListener(new NotificationTipsView.OnNotificationTipsListenerEx() {
                @Override
                public void onClickContainer() {
                    Bundle bundle = new Bundle();
                    bundle.putString("from", "studycenter");
                    if (ActivityUtils.isActiveted(getContext())) {
                        EvriRexRouter.startModule(getContext(), "/fusionlogin/changerole", bundle);
                        BuryUtil.click4("click_03_01_019");
                    }
                }

                @Override
                public void onClickOpen() {
                    onClickContainer();
                }

                @Override
                public void onClickClose() {

                }
            });

        } else if (ShareDataManager.getInstance().getBoolean(SHOW_PUSH_BAR, true, 2)
            && !NotificationHelper.isEnableNotification(getContext())) {
            //推送提示 && 开关曝光
            if(!isBannerEmpty(data) && isTargetTab("1")) {
                notifyTipsView.setVisibility(View.GONE);
                return;
            }
            notifyTipsView.setTvTipsText("开启消息通知，及时获取课程信息")
            .setTvTipsTextColor(R.color.studycenter_color_e29a09)
            .setTvClickText("点击开启")
            .setTvClickTextColor(R.color.studycenter_color_e29a09)
            .setBtnCloseVisibility(View.VISIBLE)
            .setVClickLineColor(R.color.studycenter_color_e29a09)
            .setNotificationTipBackgroundColor(R.color.studycenter_color_FFF5E0)
            .setVisibility(View.VISIBLE);

            notifyTipsView.setOnNotificationTipsListener(new NotificationTipsView.OnNotificationTipsListener() {
                @Override
                public void onClickOpen() {
                    //消息推送提示条点击
                    BuryUtil.click(R.string.click_03_131_001, "1");
                    // Both open and close save the same false flag, so the bar does not come back
                    // on later loads. The only difference is the "1" or "2" argument sent with the
                    // click event.
                    ShareDataManager.getInstance().put(SHOW_PUSH_BAR, false, 2);
                    notifyTipsView.setVisibility(View.GONE);
                }

                @Override
                public void onClickClose() {
                    //消息推送提示条点击
                    BuryUtil.click(R.string.click_03_131_001, "2");
                    ShareDataManager.getInstance().put(SHOW_PUSH_BAR, false, 2);
                    notifyTipsView.setVisibility(View.GONE);
                }
            });

            //消息推送提示条曝光
            BuryUtil.show(R.string.show_03_131_001);

        } else {
            notifyTipsView.setVisibility(View.GONE);

        }
    }

    private boolean isBannerEmpty(StudyCenterResponse data) {
        // Null data, a missing header or an empty banner list all count as empty.
        return data == null
            || data.getHeadInfo() == null
            || XesEmptyUtils.isEmpty(data.getHeadInfo().getBanners());
    }

    /**
     * 是否是家长角色
     */
    private boolean isParentRole() {
        // A missing user info entity is treated as not being the parent role.
        MyUserInfoEntity mMyUserInfoEntity = UserBll.getInstance().getMyUserInfoEntity();
        return mMyUserInfoEntity != null && mMyUserInfoEntity.isParentRole();
    }

    private boolean isTargetTab(String type) {
        // Returns false when the logic, its adapter or the current tab is missing, so the push-tip
        // banner check treats it as a non-target tab.
        if (getStudyCenterFragmentLogic() != null
            && getStudyCenterFragmentLogic().getMyCoursePagerAdapter() != null
            && getStudyCenterFragmentLogic().getMyCoursePagerAdapter().getCurrentTab() != null) {
            return getStudyCenterFragmentLogic().getMyCoursePagerAdapter().getCurrentTab().isTargetTabType(type);
        }
        return false;
    }

    /**
     * 展示登录界面
     */
    private void showLoginView() {
        // The integer passed to the general page view selects which page it shows. Login, error
        // and loading pages each use their own value in the methods here.
        mGeneralPageView.showView(1);
    }

    /**
     * 课程列表错误界面
     */
    private void showErrorView(String info) {
        // The failure message from the logic becomes the tip text on the error page.
        GeneralPageConfig networkErrorConfig = new GeneralPageConfig().setTipText(info);
        mGeneralPageView.showView(2, networkErrorConfig);
    }

    /**
     * 展示loading效果
     */
    private void onStartLoading() {
        mGeneralPageView.showView(6);
    }

    /**
     * The logic object's only way back into this fragment. It is passed to
     * StudyCenterFragmentLogic in initLogic and implemented by the field below.
     */
    public interface IStudyCenterFragmentCallBack {
        void startLoading();//开始加载

        void finishRefreshView();//结束刷新

        void postMsgSwitchDefaultTab(int tabModel);

        void showLoginView();//显示登录界面

        boolean isFragmentVisible();//当前Fragment是否显示

        boolean isGeneralVisible();//通用view是否显示

        void onStudySuccess(StudyCenterResponse data, int position);

        void onStudyFailure(int code, String msg);

        void hideGeneralView();

        void updateTab(StudyConfigEntity occupationEntityList, int position);

        void reInitTab();

        void reInitList();
    }

    /**
     * A field initializer, so it exists before onCreateView calls initLogic. It reads the
     * fragment's view fields when called, so callbacks expect onCreateView to have set them.
     */
    private final IStudyCenterFragmentCallBack mStudyCenterFragmentCallBack = new IStudyCenterFragmentCallBack() {
        @Override
        public void startLoading() {
            onStartLoading();
        }

        @Override
        public void finishRefreshView() {
            // Ends the pull-to-refresh and lifts the content lock set in onRefresh. It also hides
            // the general page, so any login, error or loading page is cleared.
            mSmartRefreshLayout.setDisableContentWhenRefresh(false);
            mSmartRefreshLayout.finishRefresh();
            mGeneralPageView.hideView();
        }

        @Override
        public void postMsgSwitchDefaultTab(int newTabModel) {
            // If the pager is not on the configured tab, setCurrentItem triggers onPageSelected to
            // switch and refresh. When it is already there, no page event fires, so the same two
            // steps run here directly. Example: current item 0 and tab model 2 takes the first
            // path; current item 2 takes the second.
            finishRefreshView();
            //当前tab与配置不一致时，调转到对应tab
            if (mVpStudyParentView != null
                && mVpStudyParentView.getCurrentItem() != newTabModel) {
                mVpStudyParentView.setCurrentItem(newTabModel);
            } else {
                switchTab(newTabModel);
                tryRefreshCurrentTabData();
            }
        }

        @Override
        public void showLoginView() {
            StudyCenterFragmentV2.this.showLoginView();
        }

        @Override
        public boolean isFragmentVisible() {
            return StudyCenterFragmentV2.this.isFragmentVisible();
        }

        @Override
        public boolean isGeneralVisible() {
            return mGeneralPageView.isVisibility();
        }

        @Override
        public void onStudySuccess(StudyCenterResponse data, int position) {
            // Runs before the null check, so a null success still ends the refresh and updates the
            // tip bar.
            finishRefreshView();
            //更新通知提示
            updateCurrentTabNotificationTips(data);
            if (data == null) {
                return;
            }
            //更新筛选器
            updateFilterView(data, position);
        }

        @Override
        public void onStudyFailure(int status, String msg) {
            // A zero status is treated as a hard failure. finishRefreshView must run before
            // showErrorView, because it hides the general page and would otherwise remove the
            // error page again. Other statuses keep the current content and only refresh the tip
            // bar with no data.
            if (status == 0) {
                //加载失败，显示错误界面
                finishRefreshView();
                showErrorView(msg);
            } else {//更新小黄条状态
                //更新通知提示
                updateCurrentTabNotificationTips(null);
                finishRefreshView();
            }
        }

        @Override
        public void hideGeneralView() {
            if (mGeneralPageView != null) {
                mGeneralPageView.hideView();
            }
        }

        @Override
        public void updateTab(StudyConfigEntity occupationEntityList, int tabModel) {
            // A null config leaves the filter tags unchanged.
            if (occupationEntityList == null) {
                return;
            }
            if (getStudyCenterFilterView() != null) {
                getStudyCenterFilterView().updateTags(occupationEntityList, tabModel);
            }
        }

        @Override
        public void reInitTab() {
            getStudyCenterFilterView().reInitTab();
        }

        @Override
        public void reInitList() {
            // Sets a fresh adapter from the logic so the pager rebuilds its pages.
            mVpStudyParentView.setAdapter(getStudyCenterFragmentLogic().getMyCoursePagerAdapter());
        }
    };
    //是否显示右上角更多按钮
    boolean isMoreMenuVisible = true;
}
