/*
 * Runs the middle-school plan list screen. onCreate gives the view model a repository and the
 * launch extras, and initViews wires the toolbar, tabs, pager, task view and loading overlay to
 * it. initData then observes three LiveData streams before starting the first load. Course info
 * fills the header, tabs, pages, task view and toolbar popup, and the load state drives the
 * overlay. A successful hide-course posts a message and closes the screen. Jump events arriving on
 * the EventBus cache a position and start an activity for result, and each onStart asks the view
 * model to refresh single items.
 */
package com.evrirex.parentsmeeting.modules.studycenter.activity;

import android.app.Activity;
import android.os.Bundle;
import android.os.Message;
import android.view.View;
import android.view.ViewGroup;

import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProviders;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.tabs.TabLayout;
import com.evrirex.common.base.XesBaseActivity;
import com.evrirex.common.config.AppConfig;
import com.evrirex.common.msg.MsgCenterManager;
import com.evrirex.common.util.StatusBarConfig;
import com.evrirex.lib.framework.utils.EventBusUtil;
import com.evrirex.lib.log.XesLog;
import com.evrirex.parentsmeeting.modules.studycenter.R;
import com.evrirex.parentsmeeting.modules.studycenter.activity.adapter.MiddleSchoolFragmentAdapter;
import com.evrirex.parentsmeeting.modules.studycenter.common.StudyCenterJumpHelper;
import com.evrirex.parentsmeeting.modules.studycenter.event.MiddleSchoolJumpEvent;
import com.evrirex.parentsmeeting.modules.studycenter.mvp.entity.GeneralPageConfig;
import com.evrirex.parentsmeeting.modules.studycenter.mvp.interf.SimpleGeneralPageClickCallBack;
import com.evrirex.parentsmeeting.modules.studycenter.mvp.ui.view.MiddleSchoolLoadingViewWrapper;
import com.evrirex.parentsmeeting.modules.studycenter.mvp.ui.view.StudyCenterGeneralPageView;
import com.evrirex.parentsmeeting.modules.studycenter.mvvm.middleschool.MiddleSchoolPlanListRepository;
import com.evrirex.parentsmeeting.modules.studycenter.mvvm.middleschool.MiddleSchoolPlanListViewModel;
import com.evrirex.parentsmeeting.modules.studycenter.widget.MiddleSchoolToolbar;
import com.evrirex.parentsmeeting.modules.studycenter.widget.middleschoolheader.MiddleSchoolHeaderView;
import com.evrirex.parentsmeeting.modules.studycenter.widget.middleschoolnavi.MiddleSchoolTaskView;
import com.evrirex.parentsmeeting.modules.studycenter.widget.middleschooltab.MiddleSchoolTabView;
import com.evrirex.ui.util.StatusBar2Util;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MiddleSchoolPlanListActivity extends XesBaseActivity {

    private MiddleSchoolPlanListViewModel viewModel;
    private MiddleSchoolPlanListRepository repository;

    private MiddleSchoolToolbar toolbar;
    private MiddleSchoolHeaderView headerView;
    private MiddleSchoolTabView tabView;
    private ViewPager2 viewPager;
    private AppBarLayout appBarLayout;
    private MiddleSchoolLoadingViewWrapper loadingViewWrapper;
    private MiddleSchoolTaskView taskView;

    private MiddleSchoolFragmentAdapter adapter;

    /**
     * Stays false until the first onTabSelected callback, so that first selection is not reported
     * as a tab click while every later one is.
     */
    private boolean hasTabSelected;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_study_center_middle_school_plan_list);

        // Scoped to this activity through ViewModelProviders, so the same instance survives
        // configuration changes; the repository is still rebuilt and handed over on each onCreate.
        viewModel = ViewModelProviders.of(this).get(MiddleSchoolPlanListViewModel.class);
        repository = new MiddleSchoolPlanListRepository(this);
        viewModel.setRepository(repository);
        // The extras may be null when the intent carries none; the view model receives them
        // unchanged.
        viewModel.setEnterBundle(getIntent().getExtras());

        // Views are set up only after the repository and extras are handed over, because initViews
        // reads the view model's bury helper and enter entity.
        initViews();

        initData();

        // Registered last, after the views and observers exist, because onJumpEvent works through
        // the view model.
        EventBusUtil.register(this);
    }

    private void initViews() {
        toolbar = findViewById(R.id.toolbar);
        headerView = findViewById(R.id.header_view);
        tabView = findViewById(R.id.tab_view);
        viewPager = findViewById(R.id.view_pager2);
        appBarLayout = findViewById(R.id.appbar_layout);
        // The loading_view layout child must be a StudyCenterGeneralPageView for this cast; the
        // wrapper then drives its states.
        loadingViewWrapper = new MiddleSchoolLoadingViewWrapper((StudyCenterGeneralPageView) findViewById(R.id.loading_view));
        taskView = findViewById(R.id.task_view);

        adapter = new MiddleSchoolFragmentAdapter(this);
        viewPager.setAdapter(adapter);
        // 禁止手势左右滑动切换页面
        viewPager.setUserInputEnabled(false);

        // With swiping disabled, tab selections made through this binding are how the shown page
        // changes.
        tabView.bindViewPager(viewPager);

        loadingViewWrapper.setGeneralPageClickCallback(new SimpleGeneralPageClickCallBack() {
            @Override
            public void onErrorRetryClick() {
                super.onErrorRetryClick();

                // Retry reruns the same load, and its states come back through the
                // course-info-state observer in initData.
                viewModel.loadCourseInfo();
            }
        });

        toolbar.setCallback(new MiddleSchoolToolbar.Callback() {
            @Override
            public void onBackClicked() {
                onBackPressed();
            }

            @Override
            public void onHideCourseClicked() {
                // The outcome of hiding is not returned here; it arrives through the
                // hide-course-state observer.
                viewModel.hideCourse();
            }

            @Override
            public void onToTopClicked() {
                viewModel.onToTopClicked();

                // Expands the collapsed header with animation alongside the view model's
                // scroll-to-top, so the screen shows from its very top again.
                appBarLayout.setExpanded(true, true);
            }
        });

        tabView.addOnTabSelectedListener(onTabSelectedListener);

        taskView.setBuryHelper(viewModel.getBuryHelper());
        taskView.setEnterEntity(viewModel.getEnterEntity());
        taskView.setRefer(getClass().getSimpleName());

        // Because the status bar config asks for a full-screen stable layout, the toolbar is
        // pushed down by the status bar height.
        setStatusBarSpace();
    }

    private void setStatusBarSpace() {
        ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) toolbar.getLayoutParams();
        // Assumes the toolbar's parent gives margin layout params; when none are set yet the
        // offset is skipped.
        if (layoutParams != null) {
            int statusBarHeight = StatusBar2Util.getStatusBarHeight(this);

            layoutParams.topMargin = statusBarHeight;

            toolbar.setLayoutParams(layoutParams);
        }
    }

    @Override
    public void onStatusBarConfig(StatusBarConfig statusBarConfig) {
        super.onStatusBarConfig(statusBarConfig);
        statusBarConfig.setEnableStatusBar(true);
        statusBarConfig.setStatusBarLight(true);
        statusBarConfig.setFullScreenStable(true);
    }

    private void initData() {
        viewModel.getCourseInfoState().observe(this, new Observer<MiddleSchoolPlanListViewModel.LoadDataStateEntity>() {
            @Override
            public void onChanged(MiddleSchoolPlanListViewModel.LoadDataStateEntity loadDataStateEntity) {
                // Successful hides the overlay, and loading, empty and every other state each show
                // their own page type.
                switch (loadDataStateEntity.getState()) {
                    case SUCCESSFUL:
                        loadingViewWrapper.hideView();
                        break;
                    case LOADING:
                        loadingViewWrapper.showView(6);
                        break;
                    case EMPTY:
                        GeneralPageConfig config = new GeneralPageConfig();

                        // The empty page is shown without its button, so an empty result offers no
                        // retry.
                        config.setHideButton(true);

                        loadingViewWrapper.showView(3, config);
                        break;
                    default:
                        loadingViewWrapper.showView(2);
                        break;
                }
            }
        });

        viewModel.getCourseInfo().observe(this, courseInfo -> {
            // A null value is ignored and leaves whatever the screen already shows.
            if (courseInfo == null) {
                return;
            }

            headerView.setVisibility(View.VISIBLE);
            headerView.setData(courseInfo);

            // The adapter and the tab view get the same tab list, so tab index N and page N stay
            // matched.
            adapter.setTabs(courseInfo.getTab());
            tabView.setupTabs(courseInfo.getTab());

            taskView.setTasksInfo(courseInfo);

            // The popup also receives the subject id from the view model's enter entity.
            toolbar.setupPopup(courseInfo, viewModel.getEnterEntity().getSubjectId());
        });

        viewModel.getHideCourseState().observe(this, new Observer<MiddleSchoolPlanListViewModel.LoadDataStateEntity>() {
            @Override
            public void onChanged(MiddleSchoolPlanListViewModel.LoadDataStateEntity loadDataStateEntity) {
                // The toolbar's loading indicator is cleared for any result; only a successful
                // hide goes on to post the message and close the screen.
                if (toolbar != null) {
                    toolbar.hideLoading();
                }

                if (loadDataStateEntity.getState() == MiddleSchoolPlanListViewModel.LoadDataState.SUCCESSFUL) {
                    postMsg();

                    finish();
                }
            }
        });

        // Started only once all observers are attached.
        viewModel.loadCourseInfo();
    }

    @Override
    protected void onDestroy() {
        setResult(Activity.RESULT_OK);

        super.onDestroy();

        EventBusUtil.unregister(this);

        tabView.removeOnTabSelectedListener(onTabSelectedListener);
    }

    private final TabLayout.OnTabSelectedListener onTabSelectedListener = new TabLayout.OnTabSelectedListener() {

        @Override
        public void onTabSelected(TabLayout.Tab tab) {
            // Every selection, the first included, passes its position to the view model.
            viewModel.onTabSelected(tab.getPosition());
            if (hasTabSelected) {
                viewModel.getBuryHelper().buryTabClicked();
            }
            hasTabSelected = true;
        }

        @Override
        public void onTabUnselected(TabLayout.Tab tab) {

        }

        @Override
        public void onTabReselected(TabLayout.Tab tab) {

        }
    };

    private void postMsg() {
        Message message = Message.obtain();

        message.what = 1004;
        // The message carries the enter entity's student course id under the STUDYCENTER channel.
        message.obj = viewModel.getEnterEntity().getStuCouId();

        MsgCenterManager.getInstance().postMsg("STUDYCENTER", message);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onJumpEvent(MiddleSchoolJumpEvent event) {
        if (event != null) {

            // Caches the target under the request code that the following startActivityForResult
            // uses.
            viewModel.setJumpPositionCache(event.getRequestCode(), event.getUnique());

            StudyCenterJumpHelper.startActivityForResult(this, event.getAction(), event.getRequestCode());

            if (AppConfig.DEBUG) {
                XesLog.i("middleSchoolBiz", "onJumpEvent " + event);
            }
        }
    }

    @Override
    protected void onStart() {
        super.onStart();

        // Runs on every return to the foreground, including when an activity started from a jump
        // event closes.
        viewModel.refreshKnowledgeVideoSingleItem();
        viewModel.refreshPlanListSingleItem();
    }
}
