/*
 * Shows a scrollable list of template cards loaded through LiteracyHomePresenter, and manages the
 * title bar look, a background gradient that moves with scrolling, and a video that can float over
 * the list. onCreate reads channel, grade, province and subject ids from a JSON intent extra,
 * builds the views, then creates the presenter, attaches this view and starts the first load. The
 * SubjectHomeView callbacks switch between the loading view, the list and an error view. A running
 * scrollY from the scroll listener drives the gradient offset and, when the first card is a
 * banner, the title bar style. A LiteracyVideoCardController received in onBindVideoCard reports
 * progress and, through onSwitchScreen, moves its CardPlayVideoView between its card and the
 * floating container; videoStyle records where that view currently is.
 */
package com.evrirex.parentsmeeting.modules.contentcenter.Literacy;

import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.evrirex.common.base.ContextInstance;
import com.evrirex.common.base.XrsBaseFragmentActivity;
import com.evrirex.common.base.XrsUiManagerInterface;
import com.evrirex.common.pad.WindowAdaptionUtil;
import com.evrirex.common.util.GSONUtil;
import com.evrirex.lib.frameutils.listener.OnUnDoubleClickListener;
import com.evrirex.lib.frameutils.screen.XesBarUtils;
import com.evrirex.lib.frameutils.screen.XesDensityUtils;
import com.evrirex.lib.frameutils.thread.XesMainHandlerUtils;
import com.evrirex.lib.frameutils.toast.XesToastUtils;
import com.evrirex.lib.framework.AppConfig;
import com.evrirex.lib.framework.UIData;
import com.evrirex.parentsmeeting.modules.contentcenter.R;
import com.evrirex.parentsmeeting.modules.contentcenter.subject.EditionBean;
import com.evrirex.parentsmeeting.modules.contentcenter.subject.SubjectHomeView;
import com.evrirex.parentsmeeting.modules.contentcenter.subject.adapter.SubjectHomeAdapter;
import com.evrirex.parentsmeeting.modules.contentcenter.template.adapter.MultiTemplateAdapter;
import com.evrirex.parentsmeeting.modules.contentcenter.template.core.TemplateEntity;
import com.evrirex.parentsmeeting.modules.contentcenter.template.videocard.LiteracyVideoCardController;
import com.evrirex.parentsmeeting.modules.contentcenter.widget.CardPlayVideoView;
import com.evrirex.parentsmeeting.modules.contentcenter.widget.FreeLayout;
import com.evrirex.ui.dataload.DataLoadView;
import com.evrirex.ui.smartrefresh.SmartRefreshLayout;
import com.evrirex.ui.smartrefresh.api.RefreshLayout;
import com.evrirex.ui.smartrefresh.listener.OnRefreshListener;
import com.evrirex.ui.widget.AppTitleBar;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

public class LiteracyHomeActivity extends XrsBaseFragmentActivity implements SubjectHomeView, OnRefreshListener, LiteracyVideoCardController.OnVideoCardControlListener {
    /**
     * Set to true when the first loaded card is template 102 or 212; while true, the scroll
     * listener chooses the title style from the scroll offset.
     */
    boolean hasBanner = false;
    private String channelId, gradeId, provinceId, legaoSubjectId;
    /**
     * Sum of every dy passed to onScrolled, that is, the list offset in pixels as seen by the
     * listener; only onScrollToTop resets it.
     */
    private int scrollY;
    private int VIDEO_STYLE_FLOAT = 1;
    private int VIDEO_STYLE_PAGE = 2;
    /**
     * VIDEO_STYLE_PAGE means the video view sits in its card; VIDEO_STYLE_FLOAT means it has been
     * moved into rlFloatVideo.
     */
    private int videoStyle = VIDEO_STYLE_PAGE;
    private DataLoadView dataLoadView;
    private SmartRefreshLayout srlRefreshLayout;
    private RecyclerView rvContent;
    private LiteracyHomePresenter mPresenter;
    private MultiTemplateAdapter adapter;
    private LiteracyVideoCardController mVideoCardController;
    private SeekBar videoProcess;
    private FreeLayout rlFloatVideo;
    private ImageButton videoClose;
    private View statusBarPlaceholder, bgGradient;
    /**
     * Read in initData and refreshed in onConfigurationChanged only while a video controller is
     * bound; onBackPressed decides on it.
     */
    private boolean mIsLand;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_literacy_home);
        // Order matters: the ids must be parsed before the presenter is built from them, initView2
        // must assign the views before initData and initListener use them, and initStatusBar needs
        // mTitleBar from initView2.
        parseH5Param();
        initView2();
        initData();
        initListener();
        initStatusBar();
        mPresenter = new LiteracyHomePresenter(mContext, gradeId, provinceId, channelId, legaoSubjectId);
        mPresenter.attachView(this);
        // The first load passes true, which the retry click repeats; pull-to-refresh passes false.
        mPresenter.refreshData(true);
    }

    private void parseH5Param() {
        String param = getIntent().getStringExtra("extrakey_jsonparam");
        // Without the extra, all four ids stay null.
        if (!TextUtils.isEmpty(param)) {
            try {
                JSONObject jsonObject = new JSONObject(param);
                // optString returns an empty string for a missing key, so absent keys become ""
                // rather than null.
                channelId = jsonObject.optString("channelId");
                gradeId = jsonObject.optString("gradeId");
                provinceId = jsonObject.optString("provinceId");
                legaoSubjectId = jsonObject.optString("legaoSubjectId");
            } catch (Exception e) {
                e.printStackTrace();
                // finish() does not stop onCreate, so the remaining setup and the first load still
                // run.
                finish();
            }
        }
    }


    public void initView2() {
        // mTitleBar is inherited; the title text set here is replaced when onLoadTitleSucceed
        // arrives.
        mTitleBar = new AppTitleBar(this, "素养课");
        statusBarPlaceholder = new View(mContext);
        dataLoadView = findViewById(R.id.dlv_subject_home);
        srlRefreshLayout = findViewById(R.id.srl_refresh_layout);
        rvContent = findViewById(R.id.rv_content);
        videoProcess = (SeekBar) findViewById(R.id.sbar_detail_video_mediacontroller_controls_seekbar);
        // The seek bar only displays video progress, so every kind of user input on it is turned
        // off.
        videoProcess.setClickable(false);
        videoProcess.setEnabled(false);
        videoProcess.setFocusable(false);
        rlFloatVideo = findViewById(R.id.rl_course_detailfloat_video_close_icon);
        videoClose = (ImageButton) findViewById(R.id.imgbtn_course_detailfloat_video_close_icon);
        bgGradient = findViewById(R.id.bg_gradient);
        dataLoadView.setShowLoadingBackground(false);
    }


    private void initStatusBar() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            XesBarUtils.setTransparentForImageView(this, null);
            XesBarUtils.setLightStatusBar(this, false);
            // The placeholder, sized to the status bar height, goes at index 0 of the title bar's
            // root so the title sits below the status bar; setStatusBarStyle sets its colour.
            LinearLayout llRoot = ((LinearLayout) mTitleBar.getRootView());
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, XesBarUtils.getStatusBarHeight(mContext));
            llRoot.addView(statusBarPlaceholder, 0, layoutParams);
            setStatusBarStyle(true);
        }
        rvContent.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                // For example, scroll events of dy=40 and then dy=-10 leave scrollY at 30.
                scrollY += dy;
                // The gradient moves for every list; only the style switch below depends on a
                // banner.
                setBgGradient(scrollY);
                if (!hasBanner) {
                    return;
                }
                super.onScrolled(recyclerView, dx, dy);
                // For example, with a 150 px title bar, scrollY 100 keeps the transparent style
                // over the banner and scrollY 200 switches to the opaque style.
                if (scrollY > mTitleBar.getRootView().getHeight()) {
                    setStatusBarStyle(true);
                } else {
                    setStatusBarStyle(false);
                }
            }
        });
    }

    private void setStatusBarStyle(boolean isTop) {
        // true gives near-white title and placeholder backgrounds, black title text and the light
        // status bar flag; false gives white title text and back icon over a transparent bar.
        if (isTop) {
            mTitleBar.setBtnBackDrawable(R.drawable.cy_bars_bock_icon_normal);
            mTitleBar.setTitleTextColor(getResources().getColor(R.color.COLOR_000000));
            mTitleBar.setTitleBackGround(getResources().getColor(R.color.COLOR_FDFDFF));
            statusBarPlaceholder.setBackgroundColor(getResources().getColor(R.color.COLOR_FDFDFF));
            XesBarUtils.setLightStatusBar(this, true);
        } else {
            mTitleBar.setBtnBackDrawable(R.drawable.cy_bars_bockwite_icon_normal);
            mTitleBar.setTitleTextColor(getResources().getColor(R.color.COLOR_FFFFFF));
            mTitleBar.setTitleBackGround(getResources().getColor(R.color.transparent));
            statusBarPlaceholder.setBackgroundColor(getResources().getColor(R.color.transparent));
            XesBarUtils.setLightStatusBar(this, false);
        }
    }

    private void initData() {
        initRecycleView();
        mIsLand = (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE);
    }

    private void initListener() {
        dataLoadView.setOnClickListener(new DataLoadView.OnClickLoadListener() {
            @Override
            public void onClick(View clickView) {
                // Tapping the load view from its error or empty state restarts a full load with
                // the loading view.
                mPresenter.refreshData(true);
            }
        });
        srlRefreshLayout.setOnRefreshListener(this);
        // Closing the floating video returns it to its card, just as playback completion does.
        videoClose.setOnClickListener(new OnUnDoubleClickListener(AppConfig.getClickDelay()) {
            @Override
            public void onUnDoubleClick(View v) {
                videoComplete();
            }
        });
    }


    @Override
    protected void initData(Bundle savedInstanceState) {

    }

    @Override
    protected UIData initUIData() {
        return null;
    }

    @Override
    protected XrsUiManagerInterface initUi() {
        return null;
    }

    private void initRecycleView() {
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mContext);
        linearLayoutManager.setOrientation(RecyclerView.VERTICAL);
        rvContent.setLayoutManager(linearLayoutManager);
        // The field is typed MultiTemplateAdapter, but the instance is a SubjectHomeAdapter.
        adapter = new SubjectHomeAdapter();
        rvContent.setAdapter(adapter);
    }

    @Override
    public void initView() {

    }

    private void videoComplete() {
        // videoStyle is reset before the null check, so without a controller the activity still
        // treats the video as back in the page.
        videoStyle = VIDEO_STYLE_PAGE;
        if (mVideoCardController == null) {
            return;
        }
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                // The controller is checked again because onDestroy may set it to null during the
                // 800 ms delay.
                if (mVideoCardController != null) {
                    mVideoCardController.onPageVideoPause();
                }
            }
        }, 800);
        rlFloatVideo.setVisibility(View.GONE);
        // onSwitchScreen inserts the video view at index 0; it must be detached from that parent
        // before addVideoView, since Android rejects adding a view that still has a parent.
        CardPlayVideoView videoView = (CardPlayVideoView) rlFloatVideo.getChildAt(0);
        ((ViewGroup) videoView.getParent()).removeView(videoView);
        mVideoCardController.addVideoView(videoView);
    }

    @Override
    public void showLoading(boolean showRefreshList) {
        if (dataLoadView != null) {
            dataLoadView.showLoadingView();
        }
        if (srlRefreshLayout != null) {
            // INVISIBLE rather than GONE keeps the refresh layout's size while the loading view
            // shows.
            srlRefreshLayout.setVisibility(View.INVISIBLE);
        }
    }

    @Override
    public void hideLoading() {
        if (dataLoadView != null) {
            dataLoadView.hideLoadingView();
        }
        if (srlRefreshLayout != null) {
            srlRefreshLayout.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onLoadEditionSucceed(EditionBean editionBean) {

    }

    @Override
    public void onLoadDataSucceed(List<TemplateEntity> data) {
        if (dataLoadView != null) {
            dataLoadView.hideLoadingView();
        }
        if (srlRefreshLayout != null) {
            srlRefreshLayout.setVisibility(View.VISIBLE);
        }
        // && binds tighter than ||, so this tests for a non-null list whose first item is template
        // 102 or 212.
        if (data != null && data.get(0) != null && data.get(0).getTemplateId() == 102 || data != null && data.get(0) != null && data.get(0).getTemplateId() == 212) {
            hasBanner = true;
            // In banner mode the list stays under a transparent title bar so the banner shows
            // through it.
            setStatusBarStyle(false);
        } else {
            if (srlRefreshLayout != null) {
                RelativeLayout.LayoutParams relativeLayoutParams = (RelativeLayout.LayoutParams) srlRefreshLayout.getLayoutParams();
                // Without a banner, the list is pushed below the title bar; for example, dp2px(50)
                // = 150 px on a 3x screen plus a 72 px status bar gives topMargin 222.
                relativeLayoutParams.topMargin = XesDensityUtils.dp2px(50) + XesBarUtils.getStatusBarHeight(mContext);
                srlRefreshLayout.setLayoutParams(relativeLayoutParams);
            }
            setStatusBarStyle(true);
        }
        if (adapter != null) {
            adapter.setNewData(data);
        }
        if (srlRefreshLayout != null) {
            srlRefreshLayout.finishRefresh();
        }
        // The 150 ms delay lets the RecyclerView lay out the new data before asking whether it
        // overflows; setNewData replaces the list, so each load adds at most one footer.
        rvContent.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (rvContent.canScrollVertically(1) || rvContent.computeVerticalScrollOffset() > 0) {
                    // Bottom tips item when the list is scrollable
                    TemplateEntity templateEntity = new TemplateEntity();
                    templateEntity.setTemplateId(1);
                    adapter.addData(templateEntity);
                }
            }
        }, 150);
    }

    @Override
    public void onLoadTitleSucceed(String title) {
        mTitleBar.setTitle(title);
    }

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
        // No banner sits behind the bar in the empty state, so the opaque style is used.
        setStatusBarStyle(true);
    }

    @Override
    public void endTimeBury() {

    }

    @Override
    public void onLoadDataFailure(String msg) {
        if (srlRefreshLayout != null) {
            srlRefreshLayout.finishRefresh();
        }
        // If items are already shown, they stay and only a toast reports the failure; with nothing
        // shown, the error view replaces the list and shows msg.
        if (adapter != null && adapter.getItemCount() > 0) {
            XesToastUtils.showToast(getString(com.evrirex.parentsmeeting.base.R.string.error_net_exception));
        } else {
            if (dataLoadView != null) {
                dataLoadView.setWebErrorTipResource(msg);
                dataLoadView.showErrorView(1, 1);
            }
            if (srlRefreshLayout != null) {
                srlRefreshLayout.setVisibility(View.INVISIBLE);
            }
        }
    }

    @Override
    public void onDataUpdate(int formerCount) {

    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        mPresenter.refreshData(false);
    }

    @Override
    public void onBindVideoCard(LiteracyVideoCardController videoCardController) {
        mVideoCardController = videoCardController;
        mVideoCardController.setVideoProcessInterface(new LiteracyVideoCardController.VideoProcessInterface() {
            @Override
            public void onStartPlay() {

            }

            @Override
            public void onProcess(long prosess, long total) {
                if (prosess > 0) {
                    // For example, prosess 30000 of total 120000 with max 100 gives 0.25 * 100 =
                    // 25; multiplying by 1.0 forces floating-point division, where integer
                    // division would give 0 for any prosess below total.
                    int progress = (int) ((prosess * 1.0 / total) * videoProcess.getMax());
                    videoProcess.setProgress(progress);
                }
            }

            @Override
            public void onScrollToTop() {
                // scrollY is built only from dy deltas, so it is set to 0 here to match the jump
                // to the top.
                rvContent.scrollToPosition(0);
                scrollY = 0;
            }

            @Override
            public void onPlayComplete() {

            }

            @Override
            public void onPlayError(int errType) {

            }
        });
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // With no controller bound, all orientation handling is skipped and mIsLand keeps its
        // earlier value.
        if (mVideoCardController != null) {
            mVideoCardController.onConfigurationChanged(newConfig);
            mIsLand = getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE;
            // setFlags(flags, mask) with mask FLAG_FULLSCREEN sets fullscreen when passed
            // FLAG_FULLSCREEN and clears it when passed 0.
            if (mIsLand) {
                //显示为横屏时的样式
                getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                        WindowManager.LayoutParams.FLAG_FULLSCREEN);
            } else {
                //显示为竖屏时的样式
                getWindow().setFlags(0,
                        WindowManager.LayoutParams.FLAG_FULLSCREEN);
            }
        }
    }

    @Override
    public void onBackPressed() {
        // On devices where isSupportPad is true, back closes the activity even in landscape.
        if (mIsLand && !WindowAdaptionUtil.getPadAdapterRules().isSupportPad(this)) {//如果在横屏，将其设置为竖屏
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        } else {//如果在竖屏，则显示正常的返回事件
            super.onBackPressed();
        }
    }


    @Override
    public void onSwitchScreen(boolean isFloat, LiteracyVideoCardController videoCardController, CardPlayVideoView videoView) {
        // Only a video that is playing and still in its card is moved into the floating container,
        // inserted at index 0.
        if (isFloat && videoStyle == VIDEO_STYLE_PAGE && videoView != null && videoView.isPlaying()) {
            videoStyle = VIDEO_STYLE_FLOAT;
            rlFloatVideo.setVisibility(View.VISIBLE);
            ViewGroup parent = (ViewGroup) videoView.getParent();
            parent.removeView(videoView);
            videoView.setFlow(true);
            rlFloatVideo.addView(videoView, 0);
        } else if (!isFloat && videoStyle == VIDEO_STYLE_FLOAT && videoView != null) {
            videoStyle = VIDEO_STYLE_PAGE;
            rlFloatVideo.setVisibility(View.GONE);
            CardPlayVideoView videoViewTemp = (CardPlayVideoView) rlFloatVideo.getChildAt(0);
            ((ViewGroup) videoViewTemp.getParent()).removeView(videoViewTemp);
            videoCardController.addVideoView(videoViewTemp);
        }
    }

    @Override
    public void onPlayComplete() {
        // Completion in page mode leaves the view in its card.
        if (videoStyle == VIDEO_STYLE_FLOAT && mVideoCardController != null) {
            videoComplete();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (mVideoCardController != null) {
            // The resume and pause calls forward the activity lifecycle to the video controller
            // and the adapter.
            mVideoCardController.resume();
        }
        if (adapter != null) {
            adapter.onResume();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (mVideoCardController != null) {
            mVideoCardController.pause();
        }
        if (adapter != null) {
            adapter.onPause();
        }
    }

    @Override
    protected void onDestroy() {
        // The controller is destroyed and set to null before super, so a pending delayed pause
        // from videoComplete finds null and does nothing.
        if (mVideoCardController != null) {
            mVideoCardController.destroy();
            mVideoCardController = null;
        }
        super.onDestroy();
        // Clearing this activity from ContextInstance is posted, so it runs after onDestroy has
        // returned.
        XesMainHandlerUtils.post(new Runnable() {
            @Override
            public void run() {
                ContextInstance.getInstance().clear(LiteracyHomeActivity.this);
            }
        });
    }

    @Override
    protected Object getPvBuryParams() {
        Map<String, Object> map;
        // Public params are copied into a new map and then pv params are added, so on a duplicate
        // key the pv value wins; the merged map is returned as a JSON string.
        if (mPresenter.getPublicParam() != null) {
            map = new HashMap<>(mPresenter.getPublicParam());
        } else {
            map = new HashMap<>();
        }
        if (mPresenter.getPvParam() != null) {
            map.putAll(mPresenter.getPvParam());
        }
        return GSONUtil.GsonString(map);
    }

    private void setBgGradient(int scrollY) {
        if (bgGradient == null) {
            return;
        }
        int gradientHeight = bgGradient.getHeight();
        // For example, with a 300 px gradient, scrollY 120 gives translationY -120, and scrollY
        // 500 is clamped to -300, the gradient's full height.
        if (scrollY <= gradientHeight) {
            bgGradient.setTranslationY(-scrollY);
        } else {
            bgGradient.setTranslationY(-gradientHeight);
        }
    }
}
