/*
 * Hosts the recommendation area of the follow page: a tab strip over a ViewPager whose tabs come
 * from a presenter that this fragment drives through the FollowView callbacks. Lifecycle,
 * visibility-hint and ancestor-selection signals all funnel into enter(), which starts page-view
 * tracking, applies any pending tab switch and decides whether to trigger a first, login-driven or
 * grade-driven refresh. Tab switches requested by events are parked in pendingTabId until both the
 * view is visible and tab data has arrived. Page-view start and end are paired through the
 * isPvStart flag so repeated signals do not double-report.
 */
package com.evrirex.parentsmeeting.modules.contentcenter.follow.fragment;

import android.content.Context;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.synevex.bury.xrsbury.XrsBury;
import com.evrirex.common.base.XrsCrashReport;
import com.evrirex.common.business.AppBll;
import com.evrirex.common.business.grade.XesGradeUtils;
import com.evrirex.common.event.AppEvent;
import com.evrirex.parentsmeeting.share.business.login.LoginActionEvent;
import com.evrirex.common.util.memory.MemoryUtil;
import com.evrirex.common.util.memory.RamInfo;
import com.evrirex.lib.analytics.umsagent.UmsAgentManager;
import com.evrirex.lib.frameutils.string.XesEmptyUtils;
import com.evrirex.lib.framework.are.ContextManager;
import com.evrirex.lib.framework.utils.EventBusUtil;
import com.evrirex.lib.log.logger.Logger;
import com.evrirex.parentsmeeting.modules.contentcenter.R;
import com.evrirex.parentsmeeting.modules.contentcenter.follow.adapter.FollowRecommendationAdapter;
import com.evrirex.parentsmeeting.modules.contentcenter.follow.dialog.BeginnerGuideDialogManager;
import com.evrirex.parentsmeeting.modules.contentcenter.follow.mvp.FollowContact;
import com.evrirex.parentsmeeting.modules.contentcenter.follow.presenter.FollowRecommendationPresenter;
import com.evrirex.parentsmeeting.modules.contentcenter.follow.presenter.RecommendationListPresenter;
import com.evrirex.parentsmeeting.modules.contentcenter.template.tablayout.TabLayoutEntity;
import com.evrirex.common.util.BuryUtil;
import com.evrirex.ui.dataload.DataLoadView;

import java.lang.reflect.Field;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * description: 关注-推荐
 */

public class FollowRecommendationFragment extends BaseDiscoverFragment implements FollowContact.FollowView {
    Logger logger = new Logger("FollowRecommendationFragment") {
    };
    /**
     * Set once the initial refresh has been issued; until then enter() ignores login and grade
     * changes.
     */
    boolean hasFirstRefresh = false;
    /**
     * Guards getMemory() so the memory statistic is reported at most once per fragment instance.
     */
    boolean memoryFlag = false;
    /**
     * 状态切换展示的父 View
     */
    protected LinearLayout llContent;
    /**
     * Tab strip; its visibility follows the entity's isShowTab flag and its tabs are rebuilt from
     * the ViewPager on every successful load.
     */
    protected TabLayout tabLayout;
    protected ViewPager viewPager;
    /**
     * 顶部 Tab 数据
     */
    private List<TabLayoutEntity.ItemListBean> tabItems;
    /**
     * 顶部 Tab Adapter
     */
    private FollowRecommendationAdapter viewPagerAdapter;
    /**
     * Tab 切换监听
     */
    private final TabLayout.OnTabSelectedListener onTabSelectedListener = new TabLayout.OnTabSelectedListener() {
        @Override
        public void onTabSelected(TabLayout.Tab tab) {
            // Guard against a selection arriving before tab data exists or after the list shrank,
            // which would make get(index) throw.
            int index = tab.getPosition();
            if (!XesEmptyUtils.isNotEmpty(tabItems) || index >= tabItems.size()) {
                return;
            }

            // Remembered so a later reload can reselect tab 7777 for a logged-in user in
            // setTabDefaultPosition().
            currentTabId = tabItems.get(index).getItemMsg().getTabId();
            // 埋点
            BuryUtil.click(R.string.click_12_01_002, currentTabId,
                    XesGradeUtils.getSelectGradeId());
        }

        @Override
        public void onTabUnselected(TabLayout.Tab tab) {

        }

        @Override
        public void onTabReselected(TabLayout.Tab tab) {

        }
    };
    /**
     * 记录当前点击的 Tab Id
     */
    private int currentTabId = -1;
    private DataLoadView dataLoadView;
    /**
     * Created and attached in onCreateView, so every call made before the view exists goes through
     * null checks or would fail.
     */
    private FollowContact.FollowPresenter followPresenter;
    /**
     * One-shot flag raised by any login event and consumed by isLoginStateChanged().
     */
    private boolean isLoginStateChanged;
    /**
     * True between onPvStart() and onPvEnd(); makes both calls idempotent so overlapping
     * visibility signals send one start and one end.
     */
    boolean isPvStart = false;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        logger.i("onAttach()");
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        logger.i("onCreate()");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        logger.i("onCreateView()");
        View rootView = inflater.inflate(R.layout.fragment_follow_recommendation, container, false);
        // A new presenter is built for each view; it reports back through the FollowView callbacks
        // of this fragment.
        followPresenter = new FollowRecommendationPresenter(getActivity());
        followPresenter.attachView(this);
        initView(rootView);
        initListener();
        // Registration is tied to the view lifecycle and undone in onDestroyView, so events are
        // only handled while the views they touch exist.
        EventBusUtil.register(this);
        return rootView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        EventBusUtil.unregister(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        // Only a visible page had a page view started, so only then is it ended here; onPvEnd()
        // itself also returns early if none is open.
        if (isRealVisible()) {
            onPvEnd();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Resuming may be the moment the page becomes visible, so the same entry checks as for a
        // visibility change run here.
        enter();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser) {
            enter();
        } else {
            onPvEnd();
        }
    }

    /**
     * 初始化布局
     */
    private void initView(View view) {
        llContent = view.findViewById(R.id.ll_content);
        tabLayout = view.findViewById(R.id.tab_layout);
        viewPager = view.findViewById(R.id.view_pager);

        dataLoadView = view.findViewById(R.id.dlv_follow_home);
        // The layout type and later the showErrorView codes are passed as plain numbers that
        // DataLoadView interprets.
        dataLoadView.setLayoutType(1);
        dataLoadView.setShowLoadingBackground(false);
    }

    /**
     * 初始化监听器
     */
    private void initListener() {
        dataLoadView.setOnClickListener(new DataLoadView.OnClickLoadListener() {
            @Override
            public void onClick(View view) {
                // Retry after an error or empty state performs a full refresh, the same argument
                // as the first refresh.
                followPresenter.refreshData(true);
            }
        });
    }

    /**
     * 加载数据成功
     *
     * @param tabLayoutEntity 数据实体类
     */
    @Override
    public void onLoadDataSucceed(final TabLayoutEntity tabLayoutEntity) {
        if (tabLayoutEntity != null) {
            // Colours for unselected and selected tab text, applied as a state list and then
            // copied onto each custom tab view.
            int UnchosenColor = getContext().getResources().getColor
                    (R.color.COLOR_666666);
            int selectedColor = getContext().getResources().getColor(R.color.COLOR_E02727);
            tabItems = tabLayoutEntity.getItemList();
            tabLayout.setVisibility(tabLayoutEntity.getIsShowTab() == 1 ? View.VISIBLE : View.GONE);
            // Must run before setAdapter, because the position is written into the pager's
            // restored-item field, which the pager reads when an adapter is attached.
            setTabDefaultPosition(tabItems);
            viewPagerAdapter = new FollowRecommendationAdapter(getChildFragmentManager());
            viewPagerAdapter.setItemListBeanList(tabItems);
            viewPager.setAdapter(viewPagerAdapter);

            // Keeps one page on each side of the current one alive while swiping.
            viewPager.setOffscreenPageLimit(1);

            tabLayout.setTabTextColors(UnchosenColor, selectedColor);

            tabLayout.setupWithViewPager(viewPager);
            // setupWithViewPager recreates the tabs from the adapter, so the custom 14dp text
            // views are attached afterwards; tab i takes its text from tabItems at index i.
            for (int i = 0; i < tabLayout.getTabCount(); i++) {
                TextView textView = new TextView(getActivity());
                textView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14);
                textView.setText(tabItems.get(i).getItemMsg().getText());
                textView.setTextColor(tabLayout.getTabTextColors());
                TabLayout.Tab tabAt = tabLayout.getTabAt(i);
                if (tabAt == null) {
                    continue;
                }
                tabAt.setCustomView(textView);
            }
            // Removing before adding keeps exactly one listener registered when data is loaded
            // more than once.
            tabLayout.removeOnTabSelectedListener(onTabSelectedListener);
            tabLayout.addOnTabSelectedListener(onTabSelectedListener);
            // 由于 Tab 切换数据请求是异步的,所以做一层处理
            resolvePendingSwitchTab();
        }
        // Runs whether or not an entity was delivered.
        getMemory();
    }

    /**
     * 设置默认选中的 tab 下标，默认展示推荐tab页
     */
    private void setTabDefaultPosition(List<TabLayoutEntity.ItemListBean> itemListBeans) {
        // Chooses the tab shown after a reload: tab id 9999 by default, or 7777 if the user is
        // logged in and 7777 was the last selected tab; when no tab matches, position 0 is used.
        if (viewPager != null && XesEmptyUtils.isNotEmpty(itemListBeans)) {
            int defaultDisplayTabId = 9999;
            if (AppBll.getInstance().isAlreadyLogin() && currentTabId == 7777) {
                defaultDisplayTabId = 7777;
            }
            int position = 0;
            // Example: tab ids [7777, 9999, 5] with no login give position 1; the first match wins
            // and null items are skipped.
            for (int i = 0; i < itemListBeans.size(); i++) {
                if (itemListBeans.get(i) != null && itemListBeans.get(i).getItemMsg() != null) {
                    if (itemListBeans.get(i).getItemMsg().getTabId() == defaultDisplayTabId) {
                        position = i;
                        break;
                    }
                }
            }
            // ViewPager has no public setter for the starting page before an adapter exists, so
            // its private field is set by reflection; if that fails the exception is swallowed and
            // the pager opens at its usual default.
            try {
                Field field = viewPager.getClass().getDeclaredField("mRestoredCurItem");
                field.setAccessible(true);
                field.set(viewPager, position);
            } catch (Exception e) {

            }
        }

    }

    private void getMemory() {
        // Flag is set before the read, so even a null RamInfo counts as the one attempt.
        if (memoryFlag) {
            return;
        }
        memoryFlag = true;
        RamInfo ramInfo = MemoryUtil.getRamInfo(ContextManager.getContext());
        if (ramInfo != null) {
            long use_mem_mb = ramInfo.getUseMemMb();
            UmsAgentManager.systemLog(ContextManager.getContext(), "memory_contentpage", use_mem_mb + "");
        }
    }

    /**
     * 网络错误回调
     *
     * @param tipMessage 错误提示
     */
    @Override
    public void onLoadDataFailure(String tipMessage) {
        if (llContent != null) {
            // INVISIBLE rather than GONE keeps the content's layout space while the error view is
            // shown.
            llContent.setVisibility(View.INVISIBLE);
        }

        if (dataLoadView != null) {
            dataLoadView.setWebErrorTipResource(tipMessage);
            dataLoadView.showErrorView(1, 1);
        }
    }

    /**
     * 数据为空回调
     */
    @Override
    public void onDataIsEmpty() {
        if (llContent != null) {
            llContent.setVisibility(View.INVISIBLE);
        }

        if (dataLoadView != null) {
            dataLoadView.setDataIsEmptyTipResource(getResources().getString(R.string.data_is_empty_tip_contentcenter));
            dataLoadView.showErrorView(4, 2);
        }
    }

    public void onTabClick() {
        logger.i("onTabClick");
        if (viewPagerAdapter != null && viewPager != null) {
            // Only forwards the tap when the current page is a RecommendationListFragment; any
            // other page type is left untouched.
            Fragment fragment = viewPagerAdapter.getFragment(viewPager.getCurrentItem());
            if (fragment instanceof RecommendationListFragment) {
                ((RecommendationListFragment) fragment).onTabClick();
            }
        }
    }

    public void scrollToTop() {
        logger.i("onTabClick");
        if (viewPagerAdapter != null && viewPager != null) {
            Fragment fragment = viewPagerAdapter.getFragment(viewPager.getCurrentItem());
            if (fragment instanceof RecommendationListFragment) {
                ((RecommendationListFragment) fragment).scrollToTop();
            }
        }
    }

    @Override
    public void showLoading() {
        if (dataLoadView != null) {
            dataLoadView.showLoadingView();
        }

        if (llContent != null) {
            llContent.setVisibility(View.INVISIBLE);
        }
    }

    @Override
    public void hideLoading() {
        if (dataLoadView != null) {
            dataLoadView.hideLoadingView();
        }

        if (llContent != null) {
            llContent.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onAncestorsSelectChanged(boolean select) {
        super.onAncestorsSelectChanged(select);
        // Reads the stored ancestor state after the superclass has recorded the change, rather
        // than using the parameter directly.
        if (isAncestorsSelected()) {
            enter();
        } else {
            onPvEnd();
        }
    }

    boolean isGradeChanged() {
        // With no presenter or no stored grade the grade counts as changed, so enter() will
        // request a refresh.
        if (followPresenter == null || followPresenter.getGradeId() == null) {
            return true;
        }
        return !followPresenter.getGradeId().equals(XesGradeUtils.getSelectGradeId());
    }

    public void handleFirstRefresh() {
        logger.i("handleFirstRefresh");
        // Guarded so concurrent entry paths issue the full refresh only once.
        if (followPresenter != null && !hasFirstRefresh) {
            hasFirstRefresh = true;
            followPresenter.refreshData(true);
        }
    }

    public void handleLoginChanged() {
        // Marks the first refresh done too, so a login-driven reload also counts as the initial
        // load.
        hasFirstRefresh = true;
        followPresenter.refreshData(false);
    }

    protected void onPvStart() {
        if (isPvStart) {
            return;
        }
        isPvStart = true;
        logger.i("onPvStart()");
        XrsBury.pvStrByTag("FollowRecommendationFragment");
    }

    protected void onPvEnd() {
        if (!isPvStart) {
            return;
        }
        isPvStart = false;
        logger.i("onPvEnd()");
        // Collects grade, a fixed version value, the current page's channel id and, when that
        // channel has sub-tabs, the selected sub-tab id.
        Map params = new HashMap<>();
        try {
            String grade = XesGradeUtils.getSelectGradeId();
            params.put("grade_id", grade);
            params.put("f_v", "2");
            if (viewPagerAdapter != null && viewPager != null) {
                Fragment fragment = viewPagerAdapter.getFragment(viewPager.getCurrentItem());
                if (fragment instanceof RecommendationListFragment && ((RecommendationListFragment) fragment).getTabBean() != null) {
                    params.put("channelid", String.valueOf(((RecommendationListFragment) fragment).getTabBean().getTabId()));
                    if (XesEmptyUtils.isNotEmpty(((RecommendationListFragment) fragment).getTabBean().getSubTabList())) {
                        params.put("second_channel_id", String.valueOf(((RecommendationListFragment) fragment).getCurSubTabId()));
                    }
                }
            }
            // Without a channel id the end event is not sent at all, although isPvStart has
            // already been cleared so no end will follow for this start.
            if (!params.containsKey("channelid")) {
                return;
            }
        } catch (Exception e) {
            // On any exception the error is reported and the end event is still sent with whatever
            // parameters were gathered.
            XrsCrashReport.postCatchedException(e);
        }
        XrsBury.pvEndByTag("FollowRecommendationFragment", params);
    }

    // 底bar切换tab
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onFollowFragmentSelectTab(AppEvent.OnHomeActivitySelectTabEvent event) {
        // The bottom bar's "recommendation" request maps to tab id 9999, the same id
        // setTabDefaultPosition() uses as its default.
        if ("recommendation".equals(event.followFragmentTabTip)) {
            switchTabById(9999);
        }
    }

    private boolean isLoginStateChanged() {
        // Reading the flag clears it, so one login event triggers at most one reload.
        if (isLoginStateChanged) {
            isLoginStateChanged = false;
            return true;
        }
        return false;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLoginEvent(LoginActionEvent event) {
        // Any non-null login action, whatever its kind, marks the login state as changed.
        if (event != null) {
            isLoginStateChanged = true;
        }
    }

    @Override
    public void notifyTabChanged(int tabId) {
        switchTabById(tabId);
    }

    /**
     * Tab id waiting to be selected; -1 means none pending.
     */
    private int pendingTabId = -1;

    /**
     * 切换 tabId
     *
     * @param tabId tabId
     */
    private void switchTabById(int tabId) {
        logger.d("switchTabById " + tabId);
        // Always recorded first; if the page is not visible it is applied later by enter() or by
        // onLoadDataSucceed().
        pendingTabId = tabId;
        if (isRealVisible()) {
            resolvePendingSwitchTab();
        }
    }

    /**
     * 处理切换 tab (由于请求是异步的，所以需要该方法)
     */
    private void resolvePendingSwitchTab() {
        logger.d("resolvePendingSwitchTab " + pendingTabId);
        // With no tab data yet the request is kept for onLoadDataSucceed(); once data exists it is
        // cleared whether or not a tab matched.
        if (pendingTabId == -1 || tabItems == null) {
            return;
        }
        if (XesEmptyUtils.isNotEmpty(tabItems)) {
            for (int i = 0; i < tabItems.size(); i++) {
                // Example: pending id 9999 with tab ids [7777, 9999] selects page 1 and then
                // clears the pending id.
                if (tabItems.get(i).getItemMsg().getTabId() == pendingTabId) {
                    viewPager.setCurrentItem(i);
                    break;
                }
            }
        }
        pendingTabId = -1;
    }

    /**
     * 进入关注页面
     */
    public void enter() {
        logger.d("enter " + isResumed());
        // Both visibility and resumed state are required, because onResume, setUserVisibleHint and
        // ancestor changes can each arrive while the other condition is still false.
        if (!isRealVisible()) {
            return;
        }
        if (!isResumed()) {
            return;
        }

        showGuideDialog();

        onPvStart();
        // 处理切换 tab
        resolvePendingSwitchTab();
        // Branch priority: first load, then login change, then grade change; only one refresh is
        // issued per entry.
        if (!hasFirstRefresh) {
            // 首次刷新数据，屏蔽其他回调
            handleFirstRefresh();
        } else if (isLoginStateChanged()) {
            // 处理登录状态
            handleLoginChanged();
        } else if (isGradeChanged()) {
            // Static flag shared with RecommendationListPresenter, set before the refresh so the
            // list presenter can tell this reload comes from a grade switch.
            RecommendationListPresenter.isGradeChange = true;
            if (followPresenter != null) {
                followPresenter.refreshData(false);
            }
        }

    }

    /**
     * Measures the tab strip's vertical centre in window coordinates and passes it to the beginner
     * guide dialog; e.g. top at 200 and height 96 give centerY 248.
     */
    Runnable guideTask = new Runnable() {
        @Override
        public void run() {
            if (!isRealVisible()) {
                return;
            }
            if (isDetached()) {
                return;
            }
            int[] xy = new int[2];
            tabLayout.getLocationInWindow(xy);
            int centerY = xy[1] + tabLayout.getHeight() / 2;

            // Visibility is checked again, together with resumed state and non-empty tab data,
            // immediately before the dialog is shown.
            if (isRealVisible() && isResumed() && XesEmptyUtils.isNotEmpty(tabItems)) {
                BeginnerGuideDialogManager.getInstance().showDialog(getContext(), centerY);
            }
        }
    };

    private void showGuideDialog() {
    }

}
