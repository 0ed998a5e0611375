/*
 * Shows one content channel as a vertical list of templates, loaded through FreePresenter on the
 * first resume and drawn from its success, empty and failure callbacks. A scroll listener adds
 * each scroll step to scrollY. Once the first item is a banner, that sum drives the host's status
 * bar style, the fade of its top background, and pausing or resuming the bound video card. The
 * host passes in an IFreeZoneController through setFreeController; until it does, status bar and
 * fade changes are skipped. EventBus filter and preview events go on to the presenter; the
 * fragment registers in onCreateView and unregisters in onDestroy.
 */
package com.evrirex.parentsmeeting.modules.contentcenter.subject.fragment;

import android.app.Activity;
import android.content.Context;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.graphics.Rect;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.MainThread;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.synevex.bury.xrsbury.XrsBury;
import com.evrirex.common.base.AbstractBusinessDataCallBack;
import com.evrirex.common.base.ContextInstance;
import com.evrirex.common.business.grade.XesGradeUtils;
import com.evrirex.common.business.province.XesProvinceUtils;
import com.evrirex.common.pad.WindowAdaptionUtil;
import com.evrirex.common.util.GSONUtil;
import com.evrirex.lib.frameutils.screen.XesBarUtils;
import com.evrirex.lib.frameutils.screen.XesDensityUtils;
import com.evrirex.lib.frameutils.screen.XesScreenUtils;
import com.evrirex.lib.frameutils.thread.XesMainHandlerUtils;
import com.evrirex.lib.frameutils.toast.XesToastUtils;
import com.evrirex.lib.xesmonitor.XesMonitor;
import com.evrirex.lib.xesmonitor.XesMonitorConfig;
import com.evrirex.parentsmeeting.module.videoplayer.media.AppAloneVideoActivity;
import com.evrirex.parentsmeeting.modules.contentcenter.R;
import com.evrirex.parentsmeeting.modules.contentcenter.subject.EditionBean;
import com.evrirex.parentsmeeting.modules.contentcenter.subject.SubjectHomeView;
import com.evrirex.parentsmeeting.modules.contentcenter.subject.adapter.SubjectHomeAdapter;
import com.evrirex.parentsmeeting.modules.contentcenter.subject.model.PreviewBean;
import com.evrirex.parentsmeeting.modules.contentcenter.subject.model.PreviewEvent;
import com.evrirex.parentsmeeting.modules.contentcenter.subject.presenter.FreePresenter;
import com.evrirex.parentsmeeting.modules.contentcenter.template.adapter.MultiTemplateAdapter;
import com.evrirex.parentsmeeting.modules.contentcenter.template.core.TemplateEntity;
import com.evrirex.parentsmeeting.modules.contentcenter.template.subject.fineteacher.FineTeacherEvent;
import com.evrirex.parentsmeeting.modules.contentcenter.template.syncclass2.SyncClassEvent;
import com.evrirex.parentsmeeting.modules.contentcenter.template.videocard.LiteracyVideoCardController;
import com.evrirex.parentsmeeting.modules.contentcenter.widget.CardPlayVideoView;
import com.evrirex.ui.dataload.DataLoadView;
import com.evrirex.ui.smartrefresh.SmartRefreshLayout;
import com.evrirex.ui.smartrefresh.api.RefreshLayout;
import com.evrirex.ui.smartrefresh.listener.OnRefreshListener;

import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class FreeZoneFragment extends LazyFragment implements SubjectHomeView,
        OnRefreshListener, LiteracyVideoCardController.OnVideoCardControlListener {

    private DataLoadView dataLoadView;
    private SmartRefreshLayout srlRefreshLayout;
    private RecyclerView rvContent;
    private MultiTemplateAdapter adapter;

    private FreePresenter mPresenter;
    private String channelId;
    private String channelName;
    private String provinceId;
    private String gradeId;
    private String divisionId;
    private String legaoSubjectId;
    private Activity mActivity;
    private LiteracyVideoCardController mVideoCardController;

    private IFreeZoneController freeController;
    /**
     * Running sum of vertical scroll deltas, kept at 0 or more. It is counted only once hasBanner
     * is true, and reset to 0 by onScrollToTop and on return to portrait.
     */
    private int scrollY;
    /**
     * Set when the first loaded template has id 102 or 212. It gates the whole scroll listener and
     * the first item's negative offset.
     */
    boolean hasBanner = false;
    private float alpha;

    /**
     * Set only for a first template of id 212; it turns off the 32dp overlap in the item
     * decoration.
     */
    private boolean isTopVideo;
    /**
     * Once true, scrolling no longer pauses or resumes the video card; onStartPlay clears it
     * again.
     */
    private boolean isPlayCompleted;

    private int VIDEO_STYLE_FLOAT = 1;
    private int VIDEO_STYLE_PAGE = 2;
    /**
     * onPlayComplete acts only when this equals VIDEO_STYLE_FLOAT, and videoComplete sets it back
     * to VIDEO_STYLE_PAGE.
     */
    private int videoStyle = VIDEO_STYLE_PAGE;

    private boolean isStatusBarDark;

    /**
     * Runs the delayed tasks posted by videoComplete and onLoadDataSucceed; onDestroy drops all of
     * its pending tasks.
     */
    private Handler uiHandler = new Handler();
    private boolean mIsLand;
    private int video_height;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        mActivity = (Activity) context;
    }

    public void initView() {

    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.fragment_free_layout, container, false);
        // Height of a 16:9 area as wide as the screen, using integer division: a width of 1080
        // gives 1080 * 9 / 16 = 607. Scrolling past it pauses the video.
        video_height = XesScreenUtils.getScreenWidth() * 9 / 16;
        // Must run before the presenter is built, because the presenter takes channelId. Grade and
        // province are read once, here.
        parseParam();
        mPresenter = new FreePresenter(mContext, channelId, XesGradeUtils.getSelectGradeId(),
                XesProvinceUtils.getSelectProvinceId(), "", "");
        mPresenter.attachView(this);
        // Views must be bound before initData, initListener and initStatusBar, which all use
        // rvContent, dataLoadView or srlRefreshLayout.
        initView2(view);
        initData();
        initListener();
        initStatusBar();
        EventBus.getDefault().register(this);
        return view;
    }

    /**
     * LazyFragment.onResume calls this once per created view. It passes true, as the retry click
     * does; pull-to-refresh passes false.
     */
    @Override
    public void lazyLoad() {
        mPresenter.refreshData(true);
    }

    protected void initData(Bundle savedInstanceState) {

    }

    /**
     * If there are no arguments, the NullPointerException is caught and the host activity is
     * finished. Both fields then stay null.
     */
    private void parseParam() {
        Bundle bundle = getArguments();
        try {
            channelId = bundle.getString("channelId");
            channelName = bundle.getString("channelName");
        } catch (Exception e) {
            e.printStackTrace();
            ((Activity) mContext).finish();
        }

    }

    public void initView2(View rootView) {
        dataLoadView = rootView.findViewById(R.id.dlv_subject_home);
        srlRefreshLayout = rootView.findViewById(R.id.srl_refresh_layout);
        // Both pull-to-refresh and load-more are turned off here.
        srlRefreshLayout.setEnableRefresh(false);
        srlRefreshLayout.setEnableLoadMore(false);
        rvContent = rootView.findViewById(R.id.rv_content);
        dataLoadView.setShowLoadingBackground(false);
    }

    private void initStatusBar() {
        rvContent.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                // Without a banner nothing is counted, so scrollY only sums scrolling done after a
                // banner load.
                if (!hasBanner) {
                    return;
                }
                super.onScrolled(recyclerView, dx, dy);
                scrollY += dy;
                if (scrollY < 0) {
                    scrollY = 0;
                }
                // In landscape, scrollY keeps counting, but the status bar, video and fade are
                // left as they are.
                if (mIsLand) {
                    return;
                }
                Log.d("yyyyyy", "scrollY===" + scrollY + "==video_height==" + video_height);
                if (freeController != null) {
                    // The style is switched only when the host's current state differs from the
                    // wanted one. This avoids repeated calls on every scroll step.
                    if (scrollY > freeController.getTitleBarHeight()) {
                        if (!freeController.getStatusState()) {
                            setStatusBarStyle(true);
                        }
                    } else {
                        if (freeController.getStatusState()) {
                            setStatusBarStyle(false);
                        }
                    }
                }
                if (!isPlayCompleted) {
                    // The video pauses once the video area's height has scrolled past, and plays
                    // again on return, if it has not yet finished.
                    if (scrollY >= video_height) {
                        if (mVideoCardController != null && mVideoCardController.isPlaying()) {
                            mVideoCardController.pause();
                            Log.d("yyyyyy", "pause===");
                        }
                    } else {
                        if (mVideoCardController != null && !mVideoCardController.isPlaying()) {
                            mVideoCardController.play();
                            Log.d("yyyyyy", "play===");
                        }
                    }
                }


                // Fade in proportion to scroll over the title bar plus the status bar. With 44dp =
                // 132px and a 72px status bar, scrolling 102px gives 102 / 204 = 0.5. The value is
                // not capped, so further scrolling goes past 1.
                alpha = (float) ((scrollY * 1.0) / (XesDensityUtils.dp2px(44) + XesBarUtils.getStatusBarHeight(mContext)));
                if (freeController != null) {
                    freeController.setTopBgAlpha(alpha);
                }
            }
        });
    }

    /**
     * isStatusBarDark is recorded only when a controller is present, so getSubBarStyle returns the
     * last style actually applied.
     */
    private void setStatusBarStyle(boolean isDarkFont) {
        if (freeController != null) {
            freeController.setStatusBarStyle(isDarkFont);
            isStatusBarDark = isDarkFont;
        }
    }

    public boolean getSubBarStyle() {
        return isStatusBarDark;
    }


    private void initData() {
        initRecycleView();
        mIsLand = getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE;
    }

    private void initListener() {
        dataLoadView.setOnClickListener(new DataLoadView.OnClickLoadListener() {
            @Override
            public void onClick(View view) {
                mPresenter.refreshData(true);
            }
        });
        srlRefreshLayout.setOnRefreshListener(this);
    }

    private void initRecycleView() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(mContext);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        rvContent.setLayoutManager(layoutManager);
        adapter = new SubjectHomeAdapter();
        rvContent.setAdapter(adapter);
        rvContent.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, RecyclerView parent, @NonNull RecyclerView.State state) {
                super.getItemOffsets(outRect, view, parent, state);
                // Under a plain banner, the negative bottom offset pulls the second item up 32dp
                // so that it overlaps the banner.
                if (parent.getChildAdapterPosition(view) == 0 && hasBanner && !isTopVideo) {
                    outRect.bottom = -XesDensityUtils.dp2px(32);
                }
            }
        });
    }


    /**
     * For a normal load, the loading view gets an opaque white background. For isClickMore, the
     * list is hidden instead.
     */
    @MainThread
    @Override
    public void showLoading(boolean isClickMore) {
        if (dataLoadView != null) {
            if (!isClickMore) {
                dataLoadView.setBackGroundColor(0xFFFFFFFF);
                dataLoadView.setShowLoadingBackground(true);
            }
            dataLoadView.bringToFront();
            dataLoadView.showLoadingView();
        }
        if (srlRefreshLayout != null && isClickMore) {
            srlRefreshLayout.setVisibility(View.INVISIBLE);
        }
    }

    @Override
    public void hideLoading() {
        if (dataLoadView != null) {
            dataLoadView.hideLoadingView();
            dataLoadView.setShowLoadingBackground(false);
        }
        if (srlRefreshLayout != null) {
            srlRefreshLayout.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Guards delayed tasks against running after the host activity is destroyed.
     */
    private boolean isAlive() {
        return !mActivity.isDestroyed();
    }

    /**
     * Waits 800ms after completion before asking the card to pause as a page video.
     */
    private void videoComplete() {
        videoStyle = VIDEO_STYLE_PAGE;
        if (mVideoCardController == null) {
            return;
        }
        uiHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (isAlive()) {
                    mVideoCardController.onPageVideoPause();
                }
            }
        }, 800);
    }

    @MainThread
    @Override
    public void onLoadDataSucceed(List<TemplateEntity> result) {
        if (dataLoadView != null) {
            dataLoadView.hideLoadingView();
        }
        if (srlRefreshLayout != null) {
            srlRefreshLayout.setVisibility(View.VISIBLE);
        }

        // The first template's id chooses the header mode, and this line needs result to hold at
        // least one item. Id 102 is a banner and 212 a banner with a top video. Any other id
        // pushes the list down by 50dp plus the status bar height and uses dark status bar text.
        if (result.get(0).getTemplateId() == 102) {
            hasBanner = true;
            setStatusBarStyle(false);
        } else if (result.get(0).getTemplateId() == 212) {
            hasBanner = true;
            isTopVideo = true;
            setStatusBarStyle(false);
        } else {
            if (srlRefreshLayout != null) {
                RelativeLayout.LayoutParams param = (RelativeLayout.LayoutParams) srlRefreshLayout.getLayoutParams();
                param.topMargin = XesDensityUtils.dp2px(50) + XesBarUtils.getStatusBarHeight(mContext);
                srlRefreshLayout.setLayoutParams(param);
            }
            setStatusBarStyle(true);
        }
        if (adapter != null) {
            adapter.setNewData(result);
        }

        if (srlRefreshLayout != null) {
            srlRefreshLayout.finishRefresh();
        }
        if (rvContent != null) {
            // Each load starts at the top of the list.
            rvContent.scrollToPosition(0);
        }
        // After 150ms of layout, if the list can scroll or is already scrolled, a template of id 1
        // is added at the end. A list that fits on screen gets none.
        uiHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (isAlive() && (rvContent.canScrollVertically(1) || rvContent.computeVerticalScrollOffset() > 0)) {
                    TemplateEntity templateEntity = new TemplateEntity();
                    templateEntity.setTemplateId(1);
                    adapter.addData(templateEntity);
                }
            }
        }, 150);
    }

    /**
     * Clears the list, shows the empty tip, hides the list and sets dark status bar text.
     */
    @MainThread
    @Override
    public void onDataIsEmpty() {
        if (adapter != null) {
            adapter.setNewData(null);
        }
        if (dataLoadView != null) {
            dataLoadView.setDataIsEmptyTipResource(getResources().getString(R.string.data_is_empty_tip_default));
            dataLoadView.showErrorView(1, 2);
        }
        if (srlRefreshLayout != null) {
            srlRefreshLayout.setVisibility(View.INVISIBLE);
        }
        setStatusBarStyle(true);
    }

    @MainThread
    @Override
    public void onLoadTitleSucceed(String result) {

    }

    @Override
    public void onLoadEditionSucceed(EditionBean result) {

    }

    @MainThread
    @Override
    public void onLoadDataFailure(String message) {
        if (srlRefreshLayout != null) {
            srlRefreshLayout.finishRefresh();
        }
        // If content is already shown, a failed reload only shows a toast and keeps the old list.
        // Otherwise the full error view with the message replaces it.
        if (adapter != null && adapter.getItemCount() > 0) {
            XesToastUtils.showToast(getString(com.evrirex.parentsmeeting.base.R.string.error_net_exception));
            return;
        }
        if (dataLoadView != null) {
            dataLoadView.setWebErrorTipResource(message);
            dataLoadView.showErrorView(1, 1);
        }
        if (srlRefreshLayout != null) {
            srlRefreshLayout.setVisibility(View.INVISIBLE);
        }
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        mPresenter.refreshData(false);
    }

    @Override
    public void onBindVideoCard(LiteracyVideoCardController videoCardController) {
        mVideoCardController = videoCardController;
        mVideoCardController.setVideoProcessInterface(new LiteracyVideoCardController.VideoProcessInterface() {
            @Override
            public void onStartPlay() {
                isPlayCompleted = false;
                setStatusBarStyle(false);
            }

            @Override
            public void onPlayComplete() {
                isPlayCompleted = true;
                setStatusBarStyle(false);
            }

            @Override
            public void onPlayError(int type) {

            }

            @Override
            public void onProcess(long progress, long total) {

            }

            @Override
            public void onScrollToTop() {
                // Resets scrollY together with the list position, so the fade and pause checks
                // start again from 0.
                rvContent.scrollToPosition(0);
                scrollY = 0;
            }
        });
    }

    @Override
    public void onSwitchScreen(boolean isFullScreen, LiteracyVideoCardController videoCardController, CardPlayVideoView playVideoView) {

    }


    /**
     * Put in place by the host that owns the title bar. getStatusState is compared before each
     * style change, and getTitleBarHeight is the scroll point at which text turns dark.
     */
    public interface IFreeZoneController {
        void setStatusBarStyle(boolean isDark);

        void setTopBgAlpha(float alpha);

        boolean getStatusState();

        int getTitleBarHeight();
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Orientation is tracked here only while a video card is bound. On return to portrait,
        // scrollY is reset and the scroll to the top is posted so that it runs after the new
        // layout.
        if (mVideoCardController != null) {
            mVideoCardController.onConfigurationChanged(newConfig);
            mIsLand = getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE;
            if (!mIsLand) {
                scrollY = 0;
                if (rvContent != null) {
                    rvContent.post(new Runnable() {
                        @Override
                        public void run() {
                            if (FreeZoneFragment.this.rvContent != null && FreeZoneFragment.this.rvContent.getChildCount() > 0) {
                                FreeZoneFragment.this.rvContent.scrollToPosition(0);
                            }
                            Log.d("ssssssssss", "rvContent.scrollToPosition");
                        }
                    });
                }
            }
        }
    }


    public boolean onBackPressed() {
        // In landscape on a device the pad rules do not support, Back rotates to portrait and
        // returns false. Otherwise it defers to the base class.
        if (mIsLand && !WindowAdaptionUtil.getPadAdapterRules().isSupportPad(mActivity)) {
            mActivity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
            return false;
        } else {
            return super.onBackPressed();
        }
    }

    /**
     * Handled only in the floating style.
     */
    @Override
    public void onPlayComplete() {
        if (videoStyle == VIDEO_STYLE_FLOAT && mVideoCardController != null) {
            videoComplete();
        }
    }


    @Override
    public void onResume() {
        // super.onResume sets isVisibleToUser and runs lazyLoad on the first resume. After that,
        // the saved fade is applied to the host again.
        super.onResume();
        if (mVideoCardController != null) {
            mVideoCardController.resume();
        }
        if (adapter != null) {
            adapter.onResume();
        }
        if (freeController != null) {
            freeController.setTopBgAlpha(alpha);
        }
        // Started and ended under the same key in onResume and onPause.
        XesMonitor.startMonitor("subjectChannelPage", new XesMonitorConfig().addFps(this));

        XrsBury.onPvStart();
    }

    @Override
    public void onPause() {
        super.onPause();
        if (mVideoCardController != null) {
            mVideoCardController.pause();
        }
        if (adapter != null) {
            adapter.onPause();
        }

        MultiTemplateAdapter adapter = this.adapter;

        if (adapter != null && adapter.getAudioZoneController() != null) {
            adapter.getAudioZoneController().onPause();
        }

        XesMonitor.endMonitor("subjectChannelPage", new XesMonitorConfig().addFps(this));

        // Ends the page view with channelid and channelname as a JSON string.
        XrsBury.onPvEnd(getPvBuryParams());
    }

    protected Object getPvBuryParams() {
        HashMap<String, String> params = new HashMap<>();
        params.put("channelid", channelId);
        params.put("channelname", channelName);
        return GSONUtil.GsonString(params);
    }

    /**
     * The card is destroyed and pending delayed tasks are dropped before unregistering, so no
     * posted task touches a released controller.
     */
    @Override
    public void onDestroy() {
        if (mVideoCardController != null) {
            mVideoCardController.destroy();
            mVideoCardController = null;
        }

        if (uiHandler != null) {
            uiHandler.removeCallbacksAndMessages(null);
        }

        EventBus.getDefault().unregister(this);

        super.onDestroy();
        // Clearing the context instance for this activity is posted to the main thread after
        // super.onDestroy.
        XesMainHandlerUtils.post(new Runnable() {
            @Override
            public void run() {
                ContextInstance.getInstance().clear(mActivity);
            }
        });
    }

    /**
     * 教研内刷新增筛选
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onFilterSyncClass(SyncClassEvent event) {
        String filterId = event.getId();
        int position = event.getPosition();
        // The event's is605 flag chooses between sifting and refreshing the list at that position.
        if (event.getIs605()) {
            mPresenter.siftDifficultyList(filterId, position);
        } else {
            mPresenter.refreshDifficultyList(filterId, position);
        }
    }

    /**
     * 名师点拨刷新
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onFilterFineTeacher(FineTeacherEvent event) {
        // Only the fragment the user can see acts on it, and only when both id and siftName are
        // non-empty.
        if (isVisibleToUser && !TextUtils.isEmpty(event.id) && !TextUtils.isEmpty(event.siftName)) {
            mPresenter.filterTeacher(event.id, event.siftName, event.position);
        }
    }

    /**
     * 刷新数据
     */
    @Override
    public void onDataUpdate(int position) {
        if (adapter != null) {
            adapter.notifyItemChanged(position);
        }
    }

    public void setFreeController(IFreeZoneController freeController) {
        this.freeController = freeController;
    }

    @Override
    public void endTimeBury() {

    }

    /**
     * The bundle should hold the channelId and channelName keys that parseParam reads.
     */
    public static FreeZoneFragment newInstance(Bundle bundle) {
        FreeZoneFragment fragment = new FreeZoneFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void requestPreview(PreviewEvent event) {
        // Only the fragment the user can see acts on it. On success, the first callback value is
        // cast to PreviewBean and its URL is opened in the player.
        if (!isVisibleToUser) {
            return;
        }
        mPresenter.getPreview(event.planId, new AbstractBusinessDataCallBack() {
            @Override
            public void onDataSucess(Object... objData) {
                PreviewBean bean = (PreviewBean) objData[0];
                AppAloneVideoActivity.openPlayerFromCourseDetail(mContext,
                        bean.getUrl(), true, "免费试听", "", "");
            }
        });
    }

}
