/*
 * Main screen for a speech-practice course: it waits for preloaded resources, then fills a
 * two-column list with a task header, a video title row and pages of student videos, and lets the
 * user play, record, refresh, page and follow a background upload. Data runs preload → initAqiu
 * and getData → presenter task request → updateTasks → first video page → updateVideo, and
 * pull-to-refresh and load-more re-enter the same presenter calls. A mascot view speaks through
 * AudioPlayManager, and which clips play is gated by behavior flags kept locally in aqiuBehaviors
 * and resynced from the server after each submit. Upload events arrive through EventBus on the
 * main thread and drive a banner, and a successful upload schedules a score fetch two minutes
 * later. Player results for request codes 1004 and 1005 patch the task header and the video list
 * in place.
 */
package com.evrirex.parentsmeeting.modules.newinstantvideo.mvp.ui.activity;

import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.evrirex.common.business.UserBll;
import com.evrirex.common.sharedata.ShareDataManager;
import com.evrirex.lib.frameutils.listener.OnUnDoubleClickListener;
import com.evrirex.lib.frameutils.screen.XesBarUtils;
import com.evrirex.lib.frameutils.screen.XesDensityUtils;
import com.evrirex.lib.frameutils.toast.XesToastUtils;
import com.evrirex.lib.framework.utils.JsonUtil;
import com.evrirex.lib.imageloader.ImageLoader;
import com.evrirex.parentsmeeting.modules.newinstantvideo.R;
import com.evrirex.parentsmeeting.modules.newinstantvideo.entity.HeadMagicState;
import com.evrirex.parentsmeeting.modules.newinstantvideo.entity.HeadTasksState;
import com.evrirex.parentsmeeting.modules.newinstantvideo.entity.HeadVTitleState;
import com.evrirex.parentsmeeting.modules.newinstantvideo.entity.OrationLoadPlace;
import com.evrirex.parentsmeeting.modules.newinstantvideo.entity.OrationPreloadRes;
import com.evrirex.parentsmeeting.modules.newinstantvideo.entity.OrationScore;
import com.evrirex.parentsmeeting.modules.newinstantvideo.entity.OrationTask;
import com.evrirex.parentsmeeting.modules.newinstantvideo.entity.OrationTaskTopic;
import com.evrirex.parentsmeeting.modules.newinstantvideo.entity.OrationTasks;
import com.evrirex.parentsmeeting.modules.newinstantvideo.entity.OrationTreasure;
import com.evrirex.parentsmeeting.modules.newinstantvideo.entity.OrationTreasureInfo;
import com.evrirex.parentsmeeting.modules.newinstantvideo.entity.OrationVideo;
import com.evrirex.parentsmeeting.modules.newinstantvideo.entity.OrationVideos;
import com.evrirex.parentsmeeting.modules.newinstantvideo.entity.OratorAqiuBehavior;
import com.evrirex.parentsmeeting.modules.newinstantvideo.entity.OratorAqiuBehaviors;
import com.evrirex.parentsmeeting.modules.newinstantvideo.entity.OratorUploadParam;
import com.evrirex.parentsmeeting.modules.newinstantvideo.entity.event.uploadevent.OratorUploadFailureEvent;
import com.evrirex.parentsmeeting.modules.newinstantvideo.entity.event.uploadevent.OratorUploadProgressEvent;
import com.evrirex.parentsmeeting.modules.newinstantvideo.entity.event.uploadevent.OratorUploadStartEvent;
import com.evrirex.parentsmeeting.modules.newinstantvideo.entity.event.uploadevent.OratorUploadSuccessEvent;
import com.evrirex.parentsmeeting.modules.newinstantvideo.listcomponent.adapter.OrationRVAdapter;
import com.evrirex.parentsmeeting.modules.newinstantvideo.listcomponent.callback.ClickCallback;
import com.evrirex.parentsmeeting.modules.newinstantvideo.listcomponent.decoration.VideoDecoration;
import com.evrirex.parentsmeeting.modules.newinstantvideo.listcomponent.itemview.ItemMainHeadTask;
import com.evrirex.parentsmeeting.modules.newinstantvideo.listcomponent.itemview.ItemMainMagicSpace;
import com.evrirex.parentsmeeting.modules.newinstantvideo.listcomponent.itemview.ItemMainNonePlace;
import com.evrirex.parentsmeeting.modules.newinstantvideo.listcomponent.itemview.ItemMainVideoTitle;
import com.evrirex.parentsmeeting.modules.newinstantvideo.listcomponent.itemview.ItemOrationVideo;
import com.evrirex.parentsmeeting.modules.newinstantvideo.listcomponent.spanlookup.LectureSpanLookup;
import com.evrirex.parentsmeeting.modules.newinstantvideo.mvp.contract.OratorMainContract;
import com.evrirex.parentsmeeting.modules.newinstantvideo.mvp.model.audioprocessor.AudioPlayCallback;
import com.evrirex.parentsmeeting.modules.newinstantvideo.mvp.model.audioprocessor.AudioPlayManager;
import com.evrirex.parentsmeeting.modules.newinstantvideo.mvp.model.audioprocessor.AudioPlayTask;
import com.evrirex.parentsmeeting.modules.newinstantvideo.mvp.model.preload.PreloadManager;
import com.evrirex.parentsmeeting.modules.newinstantvideo.mvp.model.uploadmanager.OratorUploadService;
import com.evrirex.parentsmeeting.modules.newinstantvideo.mvp.paramentity.OratorParams;
import com.evrirex.parentsmeeting.modules.newinstantvideo.mvp.paramentity.PlayParams;
import com.evrirex.parentsmeeting.modules.newinstantvideo.mvp.paramentity.RecordParams;
import com.evrirex.parentsmeeting.modules.newinstantvideo.mvp.presenter.OratorMainPresenter;
import com.evrirex.parentsmeeting.modules.newinstantvideo.utils.OratorFileUtils;
import com.evrirex.parentsmeeting.modules.newinstantvideo.utils.OratorUploadCacheUtils;
import com.evrirex.parentsmeeting.modules.newinstantvideo.widget.OrationTaskDialog;
import com.evrirex.parentsmeeting.modules.newinstantvideo.widget.OratorAqiuProcessor;
import com.evrirex.parentsmeeting.modules.newinstantvideo.widget.OratorMainGuideDialog;
import com.evrirex.parentsmeeting.modules.newinstantvideo.widget.OratorRVScrollDistanceCallback;
import com.evrirex.parentsmeeting.modules.newinstantvideo.widget.OratorTipAlertDialog;
import com.evrirex.parentsmeeting.modules.newinstantvideo.widget.OratorVisibilityCallback;
import com.evrirex.parentsmeeting.modules.newinstantvideo.widget.preloadview.OratorPreloadView;
import com.evrirex.ui.dataload.DataLoadEntity;
import com.evrirex.ui.smartrefresh.SmartRefreshLayout;
import com.evrirex.ui.smartrefresh.api.RefreshLayout;
import com.evrirex.ui.smartrefresh.footer.ClassicsFooter;
import com.evrirex.ui.smartrefresh.listener.OnRefreshLoadMoreListener;
import com.evrirex.ui.widget.unity.UnityControler;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Acts at once as presenter view, list click target, audio player callback, scroll-position
 * callback and dialog visibility callback, so each of those sources calls back into this one
 * instance.
 */
public class OratorOlderMainActivity extends OratorActivity<OratorMainContract.View, OratorMainPresenter>
        implements OratorMainContract.View, ClickCallback, AudioPlayCallback, ItemOrationVideo.PositionCallback, OratorVisibilityCallback {

    /**
     * Params travel as a JSON string under "ORATOR_JSON_ARGS_KEY"; getIntentData reads the same
     * key and parses it into OratorParams.
     */
    public static void startActivity(Context context, String params) {
        Intent intent = new Intent(context, OratorOlderMainActivity.class);
        intent.putExtra("ORATOR_JSON_ARGS_KEY", params);
        context.startActivity(intent);
    }

    private ViewGroup viewGroupContent;
    private SmartRefreshLayout smartRefreshLayout;
    private RecyclerView rvMainContent;
    private OrationRVAdapter<Object> mRvAdapter;

    private OratorParams mainParams;
    private OrationTasks orationTasks;
    private RelativeLayout rootArchive;
    private ItemMainHeadTask itemMainHeadTask;
    private ItemMainMagicSpace itemMainHeadMagic;
    private ItemMainVideoTitle itemMainHeadVTitle;
    private ItemOrationVideo itemOrationVideo;
    private ItemMainNonePlace itemNoneVideo;
    private VideoDecoration videoDecoration;
    private RelativeLayout rvTitle;

    private ImageView ivBackIcon;
    private ImageView ivTreasure;
    private RelativeLayout uploadRoot;
    private TextView tvUploadText;
    private ImageView ivUploadClose;
    private ImageView imgUploadAvatar;
    private ImageView ivUploadRedo;
    private ProgressBar pbUpload;
    private GridLayoutManager mLayoutManager;
    /**
     * 1-based number of the last video page shown; set back to 1 by refresh and getRemoteData, and
     * raised only after a load-more page that has items.
     */
    private int currentVideoPage = 1;
    private DataLoadEntity dataLoadEntity;
    private DataLoadEntity taskLoadEntity;
    private OratorPreloadView preloadView;
    private PreloadManager preloadManager;
    private OrationPreloadRes preloadRes;
    private UnityControler aqiuControler;
    private TextView tvTitle;
    private OratorTipAlertDialog cancelUploadAlert;
    private OratorTipAlertDialog fileNonentityAlert;
    private File nonentityVideoFile;
    private File nonentityImageFile;
    private OratorAqiuProcessor aqiuAnimprocessor;
    private OrationTaskDialog taskDialog;
    private Handler handler;
    /**
     * Delayed score-fetch runnables posted after successful uploads, kept so onDestroy can remove
     * any that have not run yet.
     */
    private List<Runnable> syncScoreRunnablePool = new ArrayList<>();
    private String shareSelf;
    private String shareElse;
    private int maxVideoPage;

    /**
     * Counts other students' videos opened in a row; opening one's own video (getMe() == 1) resets
     * it to 0, and playStatistics acts only when it is exactly 3.
     */
    private int watchVideoCount = 0;
    /**
     * Set when any list video is opened; from then on position() no longer triggers the
     * scroll-based mascot clip.
     */
    private boolean hasWatchVideo = false;
    private OratorAqiuBehaviors aqiuBehaviors = new OratorAqiuBehaviors();
    /**
     * Base of the scroll threshold in position(): the clip needs a position above this plus 4,
     * which is 14 with the default.
     */
    private int scorllVideoCount = 10;
    private String teachingVideo;
    /**
     * Whether the task for mainParams' plan id already has a recording; it makes playStatistics
     * choose behavior "3" instead of "2".
     */
    private boolean isCurrentTaskRecorded = false;
    /**
     * currentTask and currentVideo hold the item last handed to the player, so onActivityResult
     * patches that same object.
     */
    private OrationTask currentTask;
    private OrationVideo currentVideo;
    /**
     * True only between onResume and onPause; score clips are queued only while it is set, though
     * the score toast shows either way.
     */
    private boolean notifyScore = false;
    private Runnable cancelTaskDiloagRunnable;
    /**
     * Lets onUploadProgress load the cached thumbnail once per upload; success and failure clear
     * it so the next upload loads again.
     */
    private boolean showFirstFrame = false;

    @Override
    public Object getLayoutResource() {
        return R.layout.orator_activity_main;
    }

    @Override
    public OratorMainPresenter createPresenter() {
        return new OratorMainPresenter();
    }

    /**
     * EventBus registration here is undone in onDestroy. findView has to run first because the
     * later steps use the views it binds, and initRV creates itemMainHeadTask, which getIntentData
     * needs afterwards.
     */
    @Override
    protected void initView() {
        EventBus.getDefault().register(this);
        AudioPlayManager.getSingleton().init();
        findView();
        initStatusBar();
        initTitle();
        initRV();
        initSRL();
    }

    /**
     * The title bar is made taller by the status bar height and padded down by the same amount, so
     * its 48dp content sits below the translucent status bar; for example, with 48dp at 144px and
     * a 72px status bar, the height becomes 216px with 72px top padding.
     */
    private void initStatusBar() {
        XesBarUtils.setTranslucentForImageView(this, 0, null);
        XesBarUtils.StatusBarLightMode(this);
        ViewGroup.LayoutParams layoutParams = rvTitle.getLayoutParams();
        if (layoutParams == null) {
            layoutParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, XesDensityUtils.dp2px(48));
        }
        layoutParams.height = XesDensityUtils.dp2px(48) + XesBarUtils.getStatusBarHeight(this);
        rvTitle.setPadding(0, XesBarUtils.getStatusBarHeight(this), 0, 0);
    }

    /**
     * Returns the stored flag as it was before this call: on the first call it is false, the
     * sample screen opens and the flag is saved as true, so callers skip the guide and greeting
     * that time and run them on later calls. It also keeps teachingVideo for the sample button
     * handled in onClick.
     */
    private boolean showSampleVideo(String teachingVideo) {
        this.teachingVideo = teachingVideo;
        boolean showedSample = ShareDataManager.getInstance().getBoolean("orator_show_sample_video", false, 2);
        if (!showedSample) {
            OrationSampleActivity.startActivityAutoClose(this, teachingVideo);
            ShareDataManager.getInstance().put("orator_show_sample_video", true, 2);
        }
        return showedSample;
    }

    /**
     * preloadFinished is the only path into initAqiu and getData, so no task or video request is
     * made until resources are ready; callRetry restarts the same manager instance.
     */
    private void preload() {
        preloadManager = new PreloadManager(this, mainParams, preloadView);
        preloadView.setFinishCallback(new OratorPreloadView.PreloadCallback() {
            @Override
            public void preloadFinished(OrationPreloadRes res) {
                rootArchive.setVisibility(View.VISIBLE);
                preloadRes = res;
                initAqiu();
                getData();
            }

            @Override
            public void callRetry() {
                preloadManager.start();
            }
        });
        preloadManager.start();
    }

    /**
     * When the frame directory fails checkOratorSrc the method returns before loading actions and
     * setting the click listener, so the mascot gets no actions and taps on it queue nothing.
     */
    private void initAqiu() {
        String oratorResFile = OratorFileUtils.getPreloadFrameResPath(preloadRes.getBaseRes().baseResName());
        if (!checkOratorSrc(oratorResFile)) {
            return;
        }
        aqiuControler.loadActions(oratorResFile);
        aqiuAnimprocessor.stopSpeak();
        aqiuControler.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                addAqiuSpeakTask();
            }
        });
    }

    /**
     * The clip path joins the subject resource name with a randomly chosen touch clip; the queued
     * task then reaches onStart and onStop, which toggle the speaking animation.
     */
    private void addAqiuSpeakTask() {
        String speakTaskFile = OratorFileUtils.getPreloadResPath(preloadRes.getAudioRes().subjectResName(),
                preloadRes.getAudioRes().getTouchResRandom());
        AudioPlayTask playTask = new AudioPlayTask(speakTaskFile);
        AudioPlayManager.getSingleton().addTask(playTask);
    }

    /**
     * Accepts only an existing directory with at least one entry; a plain file or an empty folder
     * both count as unusable.
     */
    private boolean checkOratorSrc(String oratorResFile) {
        File directory = new File(oratorResFile);
        if (!directory.exists()) {
            return false;
        }
        if (!directory.isDirectory()) {
            return false;
        }
        if (directory.listFiles().length == 0) {
            return false;
        }
        return true;
    }

    /**
     * Refresh is on from the start, while load-more stays off until updateVideo receives a first
     * page with items.
     */
    private void initSRL() {
        smartRefreshLayout.setEnableRefresh(true);
        smartRefreshLayout.setEnableLoadMore(false);
        smartRefreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Refresh passes null instead of dataLoadEntity, so the pull header shows progress
                // rather than the full-screen load state; finishRefresh comes later from
                // updateTasks, updateVideo, updateTreasureState or refreshFail.
                currentVideoPage = 1;
                mPresenter.getOrationTasks(mainParams.getStuCouId(), mainParams.getCourseId(), UserBll.getInstance().getMyUserInfoEntity().getStuId(), null);
                mPresenter.syncAqiuBehaviors(mainParams.getCourseId(), mainParams.getStuCouId(), UserBll.getInstance().getMyUserInfoEntity().getStuId());
            }

            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // Asks for the page after currentVideoPage without advancing it; loadMoreVideo
                // advances it only when that page has items, so a failed or empty load asks for
                // the same page next time. This call passes getOriginPlanId, whereas updateTasks
                // passes getPlanId for the first page.
                mPresenter.getOrationVideos(mainParams.getCourseId(), mainParams.getStuCouId(), mainParams.getOriginPlanId(), currentVideoPage + 1, UserBll.getInstance().getMyUserInfoEntity().getStuId(), null);
            }
        });
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        getIntentData();
        preload();
    }

    private void getData() {
        // The upload banner for a cached unfinished upload is restored before the first remote
        // request.
        checkUnfinishedUploadTask();
        getRemoteData();
    }

    private void getRemoteData() {
        currentVideoPage = 1;
        // First load of the screen: passing dataLoadEntity shows the full-screen load state, and
        // its retry runnable calls back into this method.
        mPresenter.getOrationTasks(mainParams.getStuCouId(), mainParams.getCourseId(), UserBll.getInstance().getMyUserInfoEntity().getStuId(), dataLoadEntity);
    }

    private void getIntentData() {
        String args = getIntent().getStringExtra("ORATOR_JSON_ARGS_KEY");
        // The parsed params are stored in mainParams and in the two fields assigned alongside it;
        // when parsing gives null a toast is shown but the method goes on.
        oratorParams = mOratorParams = mainParams = JsonUtil.jsonToObject(args, OratorParams.class);
        if (mainParams == null) {
            XesToastUtils.showToast(getResources().getString(R.string.orator_param_is_null));
        }
        // planId must be integer text for Integer.valueOf, which throws otherwise; the value goes
        // to the head task item through setLockPlan.
        if (mainParams != null && !TextUtils.isEmpty(mainParams.getPlanId())) {
            itemMainHeadTask.setLockPlan(Integer.valueOf(mainParams.getPlanId()));
        }
    }

    /**
     * The adapter starts with three fixed rows: index 0 the task header, index 1 the video title
     * and index 2 a placeholder with empty text. updateTasks replaces index 0, and updateVideo
     * either replaces index 2 or rebuilds the list from indices 0 and 1 plus the videos.
     */
    private void initRV() {
        mRvAdapter = new OrationRVAdapter<>(this);
        itemMainHeadTask = new ItemMainHeadTask(this);
        itemMainHeadVTitle = new ItemMainVideoTitle();
        itemOrationVideo = new ItemOrationVideo();
        itemNoneVideo = new ItemMainNonePlace();

        itemOrationVideo.setClickCallback(this);
        itemOrationVideo.setPositionCallback(this);
        itemMainHeadVTitle.setClickCallback(this);
        itemMainHeadTask.setClickCallback(this);

        mRvAdapter.addItemViewDelegate(itemMainHeadTask);
        mRvAdapter.addItemViewDelegate(itemOrationVideo);
        mRvAdapter.addItemViewDelegate(itemMainHeadVTitle);
        mRvAdapter.addItemViewDelegate(itemNoneVideo);

        mRvAdapter.addData(new HeadTasksState());
        mRvAdapter.addData(new HeadVTitleState());

        mRvAdapter.addData(new OrationLoadPlace(""));

        videoDecoration = new VideoDecoration();
        // The 3 given to the decoration and span lookup matches the layout with the placeholder at
        // index 2; updateVideo switches both to 2 when videos follow the two head rows directly,
        // and back to 3 when there are none.
        videoDecoration.setStartIndex(3);
        rvMainContent.addItemDecoration(videoDecoration);

        mLayoutManager = new GridLayoutManager(this, 2);
        mLayoutManager.setSpanSizeLookup(new LectureSpanLookup(3));
        rvMainContent.setLayoutManager(mLayoutManager);
        rvMainContent.setAdapter(mRvAdapter);

        rvMainContent.addOnScrollListener(new OratorRVScrollDistanceCallback() {
            @Override
            public void onDistanceChange(int recyclerViewScrollY) {

                // The presenter turns scroll distance into one alpha used for both the title
                // background (argb with 0xf8, 0xd4, 0x86) and the title text; for example, alpha
                // 51 gives a text alpha of 0.2.
                int alpha = mPresenter.getTitleAlpha(recyclerViewScrollY);
                rvTitle.setBackgroundColor(Color.argb(alpha, 0xf8, 0xd4, 0x86));
                tvTitle.setAlpha(alpha / 255f);
            }
        });
    }

    private void initTitle() {
        rootArchive.setOnClickListener(new OnUnDoubleClickListener() {
            @Override
            public void onUnDoubleClick(View v) {
                // Until the first task response sets orationTasks, taps on the archive area do
                // nothing.
                if (orationTasks == null) {
                    return;
                }
                OratorGrowthArchiveActivity.startActivity(OratorOlderMainActivity.this, mainParams);
            }
        });

        ivBackIcon.setOnClickListener(new OnUnDoubleClickListener() {
            @Override
            public void onUnDoubleClick(View v) {
                back();
            }
        });
    }

    private void findView() {
        taskDialog = new OrationTaskDialog(this);
        viewGroupContent = (ViewGroup) findViewById(R.id.orator_activity_main_rl);
        smartRefreshLayout = (SmartRefreshLayout) findViewById(R.id.orator_main_srl);
        rvMainContent = (RecyclerView) findViewById(R.id.orator_main_rv);
        rvMainContent.setItemAnimator(null);

        rootArchive = (RelativeLayout) findViewById(R.id.orator_main_archive_root);
        ivBackIcon = (ImageView) findViewById(R.id.orator_main_back);
        ivTreasure = (ImageView) findViewById(R.id.orator_main_feature_iv);
        aqiuControler = (UnityControler) findViewById(R.id.orator_main_aqiu);
        uploadRoot = (RelativeLayout) findViewById(R.id.orator_main_head_upload);
        tvUploadText = (TextView) findViewById(R.id.orator_main_head_upload_text);
        ivUploadClose = (ImageView) findViewById(R.id.orator_main_head_upload_close);
        imgUploadAvatar = (ImageView) findViewById(R.id.orator_main_head_upload_img);
        ivUploadRedo = (ImageView) findViewById(R.id.orator_main_head_upload_redo);
        pbUpload = (ProgressBar) findViewById(R.id.orator_main_head_upload_progress);
        rvTitle = (RelativeLayout) findViewById(R.id.orator_activity_main_title);
        tvTitle = (TextView) findViewById(R.id.orator_main_title_tv);

        preloadView = (OratorPreloadView) findViewById(R.id.orator_main_preload);

        taskDialog.setClickCallback(this);
        taskDialog.setVisibilityCallback(this);

        // dataLoadEntity drives the full-screen state for the first task request, and its retry
        // reruns getRemoteData; taskLoadEntity is passed only with the plan topic request in
        // onClick.
        dataLoadEntity = new DataLoadEntity(R.id.orator_activity_main_rl, 1);
        taskLoadEntity = new DataLoadEntity(R.id.orator_activity_main_rl);

        dataLoadEntity.setRunableRefresh(new Runnable() {
            @Override
            public void run() {
                getRemoteData();
            }
        });
        ivUploadClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The confirm dialog is built once and reused; confirming clears the cached upload
                // and hides the banner.
                if (cancelUploadAlert == null) {
                    cancelUploadAlert = new OratorTipAlertDialog(OratorOlderMainActivity.this, getApplication());
                    cancelUploadAlert.setTitle("确定要退出上传吗").setSubtitle("已录制的内容将无法保存")
                            .setPositive("确定", new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    cancelUploadAlert.cancelDialog();
                                    cancelUpload();
                                }
                            })
                            .setNegative("取消", new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    cancelUploadAlert.cancelDialog();
                                }
                            });
                }
                cancelUploadAlert.showDialog();
            }
        });
        ivUploadRedo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The retry and close icons are hidden before reUpload starts the service, and
                // onUploadStart and onUploadProgress keep them hidden while it runs.
                ivUploadClose.setVisibility(View.GONE);
                ivUploadRedo.setVisibility(View.GONE);
                reUpload();
            }
        });
        // Registering this activity as the player callback lets onStart and onStop drive the
        // speaking state of aqiuAnimprocessor.
        AudioPlayManager.getSingleton().setCallback(this);

        aqiuAnimprocessor = new OratorAqiuProcessor(rvMainContent, aqiuControler);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key goes through back(), which finishes the activity, and the event is
        // consumed.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            back();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    private void back() {
        finish();
    }

    private void cancelUpload() {
        OratorUploadCacheUtils.clearCache();
        uploadRoot.setVisibility(View.GONE);
        uploadViewHide();
    }

    /**
     * Restarts OratorUploadService with the cached parameters re-serialized under the same extra
     * key that startActivity uses; an empty cache only shows a toast, and missing files stop it
     * inside fileExists.
     */
    private void reUpload() {
        OratorUploadParam uploadParam = OratorUploadCacheUtils.getCache();
        if (uploadParam != null) {
            if (!fileExists(uploadParam)) {
                return;
            }
            Intent intent = new Intent(this, OratorUploadService.class);
            intent.putExtra("ORATOR_JSON_ARGS_KEY", JsonUtil.toJson(uploadParam));
            startService(intent);
        } else {
            XesToastUtils.showToast("缓存文件信息错误");
        }
    }

    /**
     * The video file must exist, and the image file is required only when the video type is
     * "RECORD". On failure both File objects go into fields because the dialog and its confirm
     * listener are built once and reused, so confirming deletes the files from the latest failed
     * check.
     */
    private boolean fileExists(OratorUploadParam uploadParam) {
        File videoFile = new File(uploadParam.getVideoUrl());
        File imageFile = new File(uploadParam.getImgUrl());
        if (videoFile.exists() && (imageFile.exists() || !"RECORD".equals(uploadParam.getVideoType()))) {
            return true;
        }
        if (fileNonentityAlert == null) {
            fileNonentityAlert = new OratorTipAlertDialog(OratorOlderMainActivity.this, getApplication());
            fileNonentityAlert.setTitle("抱歉录制的视频已丢失，请重新录制")
                    .setPositive("确定", new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            nonentityVideoFile.delete();
                            nonentityImageFile.delete();
                            fileNonentityAlert.cancelDialog();
                        }
                    });
        }
        nonentityVideoFile = videoFile;
        nonentityImageFile = imageFile;
        fileNonentityAlert.showDialog();
        return false;
    }

    @Override
    public void loadMoreVideo(OrationVideos videos) {
        List<Object> dataAdd = new ArrayList<>();
        dataAdd.addAll(videos.getList());

        // The footer is released before the result is inspected, so both branches below leave it
        // idle.
        smartRefreshLayout.finishLoadMore();
        // When the page has no items the footer text is set on the shared static and the footer
        // switches to its no-more-data state; currentVideoPage stays unchanged.
        if (videos == null || dataAdd.size() == 0) {
            ClassicsFooter.REFRESH_FOOTER_NOTHING = "没有更多了";
            smartRefreshLayout.finishLoadMoreWithNoMoreData();
            return;
        }
        // For example, with page 1 shown, load-more asks for page 2, and a page with items moves
        // currentVideoPage to 2, so the next request is for page 3.
        currentVideoPage++;
        mRvAdapter.addDatum(dataAdd);
    }

    /**
     * Ends a pending refresh, updates the treasure icon and then asks for the task list again
     * without a load-state entity.
     */
    @Override
    public void updateTreasureState(OrationTreasureInfo treasureInfo) {
        smartRefreshLayout.finishRefresh();
        initTreasureStatus(treasureInfo);
        mPresenter.getOrationTasks(mainParams.getStuCouId(), mainParams.getCourseId(), UserBll.getInstance().getMyUserInfoEntity().getStuId(), null);
    }

    /**
     * Walks every box, and for status 0 and status 2 the last matching box wins. The icon is shown
     * only when both kinds were found, and then the status-2 box picks the image; if either kind
     * is missing the icon is hidden.
     */
    private void initTreasureStatus(OrationTreasureInfo treasureInfo) {
        OrationTreasure treasure;
        OrationTreasure needOpenTreasure = null;
        OrationTreasure needOpenWebTreasure = null;
        List<OrationTreasure> boxStusList = treasureInfo.getBoxDetails();
        for (int i = 0; i < boxStusList.size(); i++) {
            treasure = boxStusList.get(i);
            if (treasure.getBoxStatus() == 0) {
                needOpenTreasure = treasure;
            } else if (treasure.getBoxStatus() == 2) {
                needOpenWebTreasure = treasure;
            }
        }

        if (needOpenWebTreasure == null || needOpenTreasure == null) {
            ivTreasure.setVisibility(View.GONE);
        } else {
            if (needOpenWebTreasure != null) {
                ivTreasure.setVisibility(View.VISIBLE);
                setTreasureImage(needOpenWebTreasure);
            } else if (needOpenTreasure != null) {
                ivTreasure.setVisibility(View.VISIBLE);
                setTreasureImage(needOpenTreasure);
            } else {
                ivTreasure.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Levels 1 to 4 pick a drawable; any other level leaves the image already shown.
     */
    private void setTreasureImage(OrationTreasure treasure) {
        switch (treasure.getBoxLevel()) {
            case 1:
                ivTreasure.setImageResource(R.drawable.xxyjj_baoxiang1);
                break;
            case 2:
                ivTreasure.setImageResource(R.drawable.xxyjj_baoxiang2);
                break;
            case 3:
                ivTreasure.setImageResource(R.drawable.xxyjj_baoxiang3);
                break;
            case 4:
                ivTreasure.setImageResource(R.drawable.xxyjj_baoxiang4);
                break;
        }
    }

    /**
     * Only showBox == 1 shows the icon, and the level then picks the drawable as in
     * setTreasureImage.
     */
    private void setTreasureState(OrationTreasure treasureStatus) {
        if (treasureStatus.getShowBox() != 1) {//把宝藏图标的VISIBILITY设置为GONE
            ivTreasure.setVisibility(View.GONE);
        } else {//把宝藏图标的VISIBILITY设置为VISIBLE
            ivTreasure.setVisibility(View.VISIBLE);
            switch (treasureStatus.getBoxLevel()) {
                case 1:
                    ivTreasure.setImageResource(R.drawable.xxyjj_baoxiang1);
                    break;
                case 2:
                    ivTreasure.setImageResource(R.drawable.xxyjj_baoxiang2);
                    break;
                case 3:
                    ivTreasure.setImageResource(R.drawable.xxyjj_baoxiang3);
                    break;
                case 4:
                    ivTreasure.setImageResource(R.drawable.xxyjj_baoxiang4);
                    break;
            }
        }
    }

    @Override
    public void updateMagicSpaceState(HeadMagicState magicState) {
        smartRefreshLayout.finishRefresh();
    }

    /**
     * Runs after each task response. The response's course id and plan settings are copied into
     * mainParams, and behaviors are resynced for that course, before the empty check. With an
     * empty list the method stops there, so no video request is made and the list keeps its
     * previous rows.
     */
    @Override
    public void updateTasks(OrationTasks tasks, DataLoadEntity callBack) {
        mainParams.setCourseId(tasks.getCourseId() + "");
        mPresenter.syncAqiuBehaviors(mainParams.getCourseId(), mainParams.getStuCouId(), UserBll.getInstance().getMyUserInfoEntity().getStuId());
        smartRefreshLayout.finishRefresh();

        orationTasks = tasks;
        mainParams.setMaxPlanNum(tasks.getMaxPlanNum());
        mainParams.setPlayElementSwitch(tasks.getVideoElementSwitch());
        if (tasks == null || tasks.getList() == null || tasks.getList().size() == 0) {
            return;
        }
        // Index 0 always holds the task header, so the new header state replaces it in place; the
        // first video page is then requested with the load entity passed in, which is null after a
        // pull refresh.
        mRvAdapter.replaceData(0, new HeadTasksState(tasks.getList(), tasks.getTitleIndex()));
        setTreasureState(tasks.getBoxDetail());
        mPresenter.getOrationVideos(mainParams.getCourseId(), mainParams.getStuCouId(), mainParams.getPlanId(), currentVideoPage, UserBll.getInstance().getMyUserInfoEntity().getStuId(), callBack);
        if (!TextUtils.isEmpty(mainParams.getPlanId())) {
            // Uses the same numeric planId as getIntentData to decide whether playStatistics picks
            // clip "3" or clip "2".
            isCurrentTaskRecorded = orationTasks.isTaskHasRecorded(Integer.valueOf(mainParams.getPlanId()));
        }
    }

    /**
     * Handles the first video page, while load-more pages go to loadMoreVideo. In both branches
     * the guide and greeting run only when showSampleVideo reports that the sample was already
     * seen.
     */
    @Override
    public void updateVideo(OrationVideos videos) {
        List<Object> dataAdd = new ArrayList<>();
        if (videos != null) {
            dataAdd.addAll(videos.getList());
            shareSelf = videos.getShareSelf();
            shareElse = videos.getShareElse();
            tvTitle.setText(videos.getPageTitle() == null ? "" : videos.getPageTitle());
        }
        smartRefreshLayout.setEnableLoadMore(true);
        smartRefreshLayout.finishRefresh();
        // With no videos, the placeholder at index 2 takes the response's empty-list text, or "",
        // and load-more is turned off again.
        if (videos == null || dataAdd.size() == 0) {
            if (showSampleVideo(videos.getTeachingVideo())) {
                checkShowDirection();
                checkAqiuFirstBehavior();
            }
            videoDecoration.setStartIndex(3);
            mLayoutManager.setSpanSizeLookup(new LectureSpanLookup(3));
            mRvAdapter.replaceData(2, new OrationLoadPlace(videos.getNoneVideoDesc() != null ? videos.getNoneVideoDesc() : ""));
            smartRefreshLayout.setEnableLoadMore(false);
        } else {
            // With videos, the list is rebuilt as the two current head rows followed by the page,
            // which drops the placeholder; setNoMoreData(false) resets a footer left in the
            // no-more-data state by an earlier loadMoreVideo.
            List<Object> finalAdd = new ArrayList<>();
            finalAdd.add(mRvAdapter.getDatas().get(0));
            finalAdd.add(mRvAdapter.getDatas().get(1));
            videoDecoration.setStartIndex(2);
            mLayoutManager.setSpanSizeLookup(new LectureSpanLookup(2));
            finalAdd.addAll(dataAdd);
            mRvAdapter.updateData(finalAdd);
            smartRefreshLayout.setNoMoreData(false);
            if (showSampleVideo(videos.getTeachingVideo())) {
                checkShowDirection();
                checkAqiuFirstBehavior();
            }
        }
    }

    /**
     * The guide opens whenever the stored flag is false; this method itself never writes the flag.
     */
    private void checkShowDirection() {
        boolean showGuide = ShareDataManager.getInstance().getBoolean("orator_show_main_guide", false, 2);
        if (!showGuide) {
            new OratorMainGuideDialog(this).showDialog();
        }
    }

    /**
     * Greeting clip "1" plays only when getRecord() is not 1 and behavior "1" is exactly "0", so a
     * missing entry does not count. The local copy is marked "1" so that a second call before the
     * resync does not replay it.
     */
    private void checkAqiuFirstBehavior() {
        if (aqiuBehaviors.getRecord() != 1) {
            if ("0".equals(aqiuBehaviors.getBehaviorStateById("1"))) {
                String speakTaskFile = OratorFileUtils.getPreloadResPath(preloadRes.getAudioRes().subjectResName(),
                        preloadRes.getAudioRes().getBehaviorResById("1"));
                AudioPlayTask playTask = new AudioPlayTask(speakTaskFile);
                AudioPlayManager.getSingleton().addTask(playTask);
                updateLocalBehaviors("1");
                submitAiuBehavior("1");
            }
        }
    }

    /**
     * Restores the banner when an upload is cached for the logged-in student. While the service is
     * alive it shows the current progress without retry or close, and only when the banner is
     * hidden, so live progress events are not overwritten; otherwise the cached upload is shown as
     * failed, with retry and close.
     */
    private void checkUnfinishedUploadTask() {
        OratorUploadParam uploadParam = OratorUploadCacheUtils.getCache();
        if (uploadParam == null) {
            return;
        }
        String stuId = UserBll.getInstance().getMyUserInfoEntity().getStuId();
        if (OratorUploadService.isServiceAlive()) {//正在上传中
            if (uploadRoot.getVisibility() == View.GONE) {//当前不可见
                if (stuId.equals(uploadParam.getStuId())) {//判断上传人
                    uploadRoot.setVisibility(View.VISIBLE);
                    ivUploadRedo.setVisibility(View.GONE);
                    ivUploadClose.setVisibility(View.GONE);
                    tvUploadText.setText("上传中 " + OratorUploadService.getProgress() + "%...");
                    pbUpload.setProgress(OratorUploadService.getProgress());
                    ImageLoader.with(this).load(uploadParam.getImgUrl()).into(imgUploadAvatar);
                    uploadViewShow();
                }
            }
        } else {//上传完毕或者上传失败
            if (stuId.equals(uploadParam.getStuId())) {//判断上传人
                uploadRoot.setVisibility(View.VISIBLE);
                ivUploadRedo.setVisibility(View.VISIBLE);
                ivUploadClose.setVisibility(View.VISIBLE);
                tvUploadText.setText("上传失败");
                ImageLoader.with(this).load(uploadParam.getImgUrl()).into(imgUploadAvatar);
                uploadViewShow();
            }
        }
    }

    private boolean isServiceRunning() {
        ActivityManager manager = (ActivityManager) this.getSystemService(Context.ACTIVITY_SERVICE);
        for (ActivityManager.RunningServiceInfo service : manager.getRunningServices(Integer.MAX_VALUE)) {
            if (service.service.getClassName().equals(OratorUploadService.class.getSimpleName())) {
                Log.e("service", service.service.getClassName());
                return true;
            }
        }
        return false;
    }

    @Override
    public void loadMoreFail(String error) {
        // Passing false ends the load-more as failed, so the footer shows a failure instead of
        // success.
        smartRefreshLayout.finishLoadMore(false);
        XesToastUtils.showToast(error);
    }

    @Override
    public void refreshFail(String error) {
        // Passing false ends the refresh as failed; the rows already in the list stay.
        smartRefreshLayout.finishRefresh(false);
        XesToastUtils.showToast(error);
    }

    @Override
    public void getPlanTopicSuccess(OrationTaskTopic taskTopic) {
        // The topic request comes from the record button of a task with status 2, and success
        // fills the task dialog.
        taskDialog.showData(taskTopic);
    }

    @Override
    public void getPlanTopicFailure(String msg) {
        // On failure the task dialog closes after 1000 ms; the runnable and the main-looper
        // handler are made once and reused, and onDestroy removes the runnable.
        if (cancelTaskDiloagRunnable == null) {
            cancelTaskDiloagRunnable = new Runnable() {
                @Override
                public void run() {
                    taskDialog.cancelDialog();
                }
            };
        }
        if (handler == null) {
            handler = new Handler(getMainLooper());
        }
        handler.postDelayed(cancelTaskDiloagRunnable, 1000);
    }

    @Override
    public void onClick(View view, Object obj) {
        // Dispatches on view id from list items and the task dialog; obj is the item bound to that
        // view and is cast per id, so each id must arrive with the matching type.
        if (view.getId() == R.id.orator_layout_main_rv_item_video) {
            toPlayVideo((OrationVideo) obj);
        } else if (view.getId() == R.id.orator_main_task_all_tv) {
            toAllTask();
        } else if (view.getId() == R.id.orator_main_task_record
                || view.getId() == R.id.orator_main_task_state) {
            OrationTask task = (OrationTask) obj;
            int recordStatus = task.getRecordeStatus();
            // Status 1 means a recording exists and opens the player; status 2 means none, and the
            // plan topic is fetched first, which opens the task dialog; other values do nothing.
            switch (recordStatus) {
                case 1://去播放视频
                    toPlayVideo(task);
                    break;
                case 2://去录制视频
                    mPresenter.getPlanTopic(mainParams.getCourseId(), task, taskLoadEntity);
                    break;
                default:
                    break;
            }
        } else if (view.getId() == R.id.orator_main_head_rv_item_sample) {
            OrationSampleActivity.startActivity(this, teachingVideo);
        } else if (view.getId() == R.id.orator_task_dialog_record_btn
                || view.getId() == R.id.orator_layout_topic_dialog_action) {
            OrationTaskTopic topic = (OrationTaskTopic) obj;
            toRecordVideo(topic);
        } else if (view.getId() == R.id.orator_task_dialog_close_iv
                || view.getId() == R.id.orator_layout_topic_dialog_title) {
            OrationTaskTopic topic = (OrationTaskTopic) obj;
        }
    }

    /**
     * Blocked with a toast while OratorUploadCacheUtils reports an unfinished task. Plan fields
     * come from the topic's task and the comment from the topic, activity name and id go as empty
     * strings, and the dialog closes after the recorder starts.
     */
    private void toRecordVideo(OrationTaskTopic task) {
        if (OratorUploadCacheUtils.hasUnfinishedTask()) {
            XesToastUtils.showToast(getResources().getString(R.string.orator_upload_task_unfinished));
            return;
        }
        if (task == null) {
            return;
        }
        RecordParams recordParams = new RecordParams();
        recordParams.setPlanId(task.getTask().getPlanId() + "");
        recordParams.setPlanSortId(task.getTask().getPlanSort() + "");
        recordParams.setPlanName(task.getTask().getPlanName());
        recordParams.setTaskId(task.getTask().getTaskId() + "");

        recordParams.setActivityName("");
        recordParams.setActivityId("");

        recordParams.setRecordComment(task.getTopic().getRecord_comment());

        OratorVideoRecordActivity.startActivity(this, mainParams, JsonUtil.toJson(recordParams));
        taskDialog.cancelDialog();
    }

    /**
     * Same upload check as the topic version, but the record comment is one of four string
     * resources picked at random.
     */
    private void toRecordVideo(OrationTask task) {
        if (OratorUploadCacheUtils.hasUnfinishedTask()) {
            XesToastUtils.showToast(getResources().getString(R.string.orator_upload_task_unfinished));
            return;
        }
        RecordParams recordParams = new RecordParams();
        recordParams.setPlanId(task.getPlanId() + "");
        recordParams.setPlanSortId(task.getPlanSort() + "");
        recordParams.setPlanName(task.getPlanName());
        recordParams.setTaskId(task.getTaskId() + "");

        recordParams.setActivityName("");
        recordParams.setActivityId("");

        // Math.random() is in [0, 1), so the value times 4 plus 1 is in [1, 5) and the cast gives
        // 1 to 4; for example, 0.6 gives 3.4, then 3.
        int idx = (int) (Math.random() * 4 + 1);

        switch (idx) {
            case 1:
                recordParams.setRecordComment(getResources().getString(R.string.orator_record_comment_1));
                break;
            case 2:
                recordParams.setRecordComment(getResources().getString(R.string.orator_record_comment_2));
                break;
            case 3:
                recordParams.setRecordComment(getResources().getString(R.string.orator_record_comment_3));
                break;
            case 4:
                recordParams.setRecordComment(getResources().getString(R.string.orator_record_comment_4));
                break;
        }

        OratorVideoRecordActivity.startActivity(this, mainParams, JsonUtil.toJson(recordParams));
    }

    /**
     * Own-task playback: the student id comes from the logged-in user and me is fixed at 1.
     * Request code 1004 routes the result back to the currentTask branch of onActivityResult.
     */
    private void toPlayVideo(OrationTask task) {
        currentTask = task;
        PlayParams playParams = new PlayParams();
        playParams.setStuId(UserBll.getInstance().getMyUserInfoEntity().getStuId());
        playParams.setStuName(task.getStuName());
        playParams.setStuImg(task.getStuImg());
        playParams.setPlanId(task.getPlanId() + "");
        playParams.setPlanSortId(task.getPlanSort() + "");
        playParams.setPlanName(task.getPlanName());
        playParams.setPlanSortName(task.getPlanSortName());
        playParams.setTaskId(task.getTaskId() + "");
        playParams.setMe(1);
        playParams.setThumbUp(task.getThumbUp());
        playParams.setThumbUpNum(task.getThumbUpNum());
        playParams.setVideoUrl(task.getVideoUrl());
        playParams.setId(task.getVideoId() + "");
        playParams.setImgUrl(task.getImgUrl());
        OratorVideoPlayerActivity.startActivity4Result(this, mainParams, 1004, JsonUtil.objectToJson(playParams));
    }

    /**
     * Request code 1005 routes the result to the currentVideo branch and to playStatistics. For
     * example, opening three other students' videos in a row brings watchVideoCount to 3, while
     * one own video in between resets it to 0.
     */
    private void toPlayVideo(OrationVideo video) {
        currentVideo = video;
        PlayParams playParams = new PlayParams();
        playParams.setStuId(video.getStuId() + "");
        playParams.setStuName(video.getStuName());
        playParams.setStuImg(video.getStuImg());
        playParams.setPlanId(video.getPlanId() + "");
        playParams.setPlanSortId(video.getPlanSortId() + "");
        playParams.setPlanName(video.getPlanName());
        playParams.setPlanSortName(video.getPlanSortName());
        playParams.setTaskId(video.getTaskId() + "");
        playParams.setMe(video.getMe());
        playParams.setThumbUp(video.getThumbUp());
        playParams.setThumbUpNum(video.getThumbUpNum());
        playParams.setVideoUrl(video.getVideoUrl());
        playParams.setImgUrl(video.getImgUrl());
        playParams.setId(video.getId() + "");
        OratorVideoPlayerActivity.startActivity4Result(this, mainParams, 1005, JsonUtil.objectToJson(playParams));
        hasWatchVideo = true;
        if (video.getMe() == 1) {
            watchVideoCount = 0;
        } else {
            watchVideoCount++;
        }
    }

    private void toAllTask() {
        OrationTasksActivity.startActivity(this, mainParams);
    }

    @Override
    protected void onDestroy() {
        // Stops preloading, removes pending score fetches and the dialog-close runnable, releases
        // the shared player and leaves EventBus before the base teardown.
        preloadManager.stop();
        if (handler != null && syncScoreRunnablePool.size() != 0) {
            for (Runnable runnable :
                    syncScoreRunnablePool) {
                handler.removeCallbacks(runnable);
            }
            syncScoreRunnablePool.clear();
        }
        if (cancelTaskDiloagRunnable != null && handler != null) {
            handler.removeCallbacks(cancelTaskDiloagRunnable);
        }
        AudioPlayManager.getSingleton().release();
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // playStatistics runs for every 1005 return, before the RESULT_OK check, so a cancelled
        // return counts too; the branches below need RESULT_OK.
        if (requestCode == 1005) {
            playStatistics();
        }
        if (resultCode != RESULT_OK) {
            return;
        }
        if (requestCode == 1006) {
            checkShowDirection();
            checkAqiuFirstBehavior();
            return;
        }
        if (requestCode == 1004) {
            // A result_data of 0, or none at all, means nothing changed. 2002 clears the video url
            // and sets status 2, which onClick treats as needing a recording; 2001 marks a like
            // and adds one to the count. The matching video in the list is synced afterwards.
            int backType = data.getIntExtra("result_data", 0);
            if (backType == 0) {
                return;
            }
            if (currentTask == null) {
                return;
            }
            if (backType == 2002) {
                currentTask.setVideoUrl("");
                currentTask.setRecordeStatus(2);
                itemMainHeadTask.setTaskState(currentTask);
            } else if (backType == 2001) {
                currentTask.setThumbUp(1);
                currentTask.setThumbUpNum(currentTask.getThumbUpNum() + 1);
            }
            updateVideoList(currentTask);
        }
        if (requestCode == 1005) {
            int backType = data.getIntExtra("result_data", 0);
            if (backType == 0) {
                return;
            }
            if (currentVideo == null) {
                return;
            }
            // Same result codes for a list video; updateItem redraws that item and upTaskList
            // copies the change into the task header.
            if (backType == 2002) {
                currentVideo.setVideoUrl("");
            } else if (backType == 2001) {
                currentVideo.setThumbUp(1);
                currentVideo.setThumbUpNum(currentVideo.getThumbUpNum() + 1);
            }
            mRvAdapter.updateItem(currentVideo);
            upTaskList(currentVideo);
        }
    }

    /**
     * Finds the first task whose video id equals the video's id, copies the like flag, sets status
     * 2 when the url was cleared and redraws the header at index 0.
     */
    private void upTaskList(OrationVideo currentVideo) {
        List<OrationTask> tasks = orationTasks.getList();
        for (OrationTask task :
                tasks) {
            if (currentVideo.getId() != task.getVideoId()) {
                continue;
            }
            task.setThumbUp(currentVideo.getThumbUp());
            if (TextUtils.isEmpty(currentVideo.getVideoUrl())) {
                task.setRecordeStatus(2);
            }
            mRvAdapter.notifyItemChanged(0);
            break;
        }
    }

    /**
     * Finds the first list video with the task's video id, copies its url and like flag, and
     * redraws only that position.
     */
    private void updateVideoList(OrationTask currentTask) {
        List<Object> objects = mRvAdapter.getDatas();
        for (int idx = 0; idx < objects.size(); idx++) {
            Object object = objects.get(idx);
            if (object instanceof OrationVideo) {
                OrationVideo orationVideo = (OrationVideo) object;
                if (orationVideo.getId() == currentTask.getVideoId()) {
                    orationVideo.setVideoUrl(currentTask.getVideoUrl());
                    orationVideo.setThumbUp(currentTask.getThumbUp());
                    mRvAdapter.notifyItemChanged(idx);
                    return;
                }
            }
        }
    }

    /**
     * Acts only when exactly three videos of others were opened in a row. Clip "3" is chosen when
     * the current task is recorded and clip "2" otherwise; each plays unless its state is already
     * "1", so a missing entry still plays.
     */
    private void playStatistics() {
        if (watchVideoCount != 3) {
            return;
        }
        if (isCurrentTaskRecorded) {//当前任务已录制
            if ("1".equals(aqiuBehaviors.getBehaviorStateById("3"))) {
                return;
            }
            submitAiuBehavior("3");
            String speakTaskFile = OratorFileUtils.getPreloadResPath(preloadRes.getAudioRes().subjectResName(),
                    preloadRes.getAudioRes().getBehaviorResById("3"));
            AudioPlayTask playTask = new AudioPlayTask(speakTaskFile);
            AudioPlayManager.getSingleton().addTask(playTask);
            updateLocalBehaviors("3");
        } else {
            if ("1".equals(aqiuBehaviors.getBehaviorStateById("2"))) {
                return;
            }

            submitAiuBehavior("2");
            String speakTaskFile = OratorFileUtils.getPreloadResPath(preloadRes.getAudioRes().subjectResName(),
                    preloadRes.getAudioRes().getBehaviorResById("2"));
            AudioPlayTask playTask = new AudioPlayTask(speakTaskFile);
            AudioPlayManager.getSingleton().addTask(playTask);
            updateLocalBehaviors("2");
        }
    }

    @Override
    protected void onResume() {
        // Resuming opens the gate for score clips in syncVideoScore.
        super.onResume();
        notifyScore = true;
    }

    @Override
    protected void onPause() {
        // Closing the gate first means a score arriving while the screen is hidden only shows its
        // toast; removeTask is then called on the shared player.
        notifyScore = false;
        AudioPlayManager.getSingleton().removeTask();
        super.onPause();
    }

    /**
     * ThreadMode.MAIN delivers this on the UI thread; the banner restarts at 0% with retry and
     * close hidden.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onUploadStart(OratorUploadStartEvent event) {
        OratorUploadParam data = event.getData();
        ImageLoader.with(this).load(data.getImgUrl()).into(imgUploadAvatar);
        tvUploadText.setText("上传中 0%...");
        pbUpload.setProgress(0);

        ivUploadRedo.setVisibility(View.GONE);
        ivUploadClose.setVisibility(View.GONE);
        uploadRoot.setVisibility(View.VISIBLE);
        uploadViewShow();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onUploadProgress(OratorUploadProgressEvent event) {
        // Only the first progress event of an upload loads the cached thumbnail; later events
        // update just the bar and the text.
        if (!showFirstFrame) {
            showFirstFrame = true;
            OratorUploadParam uploadParam = OratorUploadCacheUtils.getCache();
            if (uploadParam != null) {
                ImageLoader.with(this).load(uploadParam.getImgUrl()).into(imgUploadAvatar);
            }
        }
        pbUpload.setProgress(event.getPencent());
        ivUploadClose.setVisibility(View.GONE);
        ivUploadRedo.setVisibility(View.GONE);
        uploadRoot.setVisibility(View.VISIBLE);
        tvUploadText.setText("上传中 " + event.getPencent() + "%...");
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onUploadSuccess(OratorUploadSuccessEvent event) {
        Log.e("upload event", "onUploadSuccess: " + event.getData().getPlanId());
        uploadRoot.setVisibility(View.GONE);
        uploadViewHide();
        XesToastUtils.showToast("演讲视频上传成功");
        smartRefreshLayout.autoRefresh();
        showFirstFrame = false;
        sendDelaySyncScore(event.getData());
    }

    /**
     * Posts a score fetch for the uploaded student, course and plan after 120000 ms, which is two
     * minutes; the handler is made lazily on the main looper and shared with the dialog-close
     * runnable.
     */
    private void sendDelaySyncScore(final OratorUploadParam uploadParam) {
        if (handler == null) {
            handler = new Handler(getMainLooper());
        }
        Runnable target = new Runnable() {
            @Override
            public void run() {
                Log.e("upload", "run: " + uploadParam.toString());
                mPresenter.getVideoScore(uploadParam.getStuId(), uploadParam.getCourseId(), uploadParam.getPlanId());
            }
        };
        handler.postDelayed(target, 120000);
        syncScoreRunnablePool.add(target);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onUploadFailure(OratorUploadFailureEvent event) {
        tvUploadText.setText("上传失败");
        ivUploadRedo.setVisibility(View.VISIBLE);
        ivUploadClose.setVisibility(View.VISIBLE);
        if (!TextUtils.isEmpty(event.getMessage())) {
            XesToastUtils.showToast(event.getMessage());
        }
        showFirstFrame = false;
    }

    private void uploadViewShow() {

    }

    private void uploadViewHide() {

    }

    @Override
    public void syncVideoScore(OrationScore orationScore) {
        if (orationScore.getAiReturn() == 1) {
            int type = 3;
            if (orationScore.getTotalScore() < 85) {
                type = 2;
            }
            if (orationScore.getTotalScore() < 65) {
                type--;
            }

            if (notifyScore) {
                AudioPlayTask playTask = new AudioPlayTask(2, OratorFileUtils.getOratorAqiuSpeakCommentSrc(type));
                AudioPlayManager.getSingleton().addTask(playTask);
            }
            XesToastUtils.showToast("演讲视频获得了" + orationScore.getTotalScore() + "分");
        }
    }

    @Override
    public void onSyncAqiuBehaviorSuccess(OratorAqiuBehaviors behaviors) {
        aqiuBehaviors = behaviors;
    }

    @Override
    public void onSyncAqiuBehaviorFailure(String message) {

    }

    @Override
    public void onSubmitAqiuBehaviorSuccess(String behaviorId) {
        mPresenter.syncAqiuBehaviors(mainParams.getCourseId(), mainParams.getStuCouId(), UserBll.getInstance().getMyUserInfoEntity().getStuId());
    }

    @Override
    public void onSubmitAqiuBehaviorFailure(String behaviorId) {

    }

    @Override
    public void onStart(AudioPlayTask task) {
        aqiuAnimprocessor.startSpeak();
    }

    @Override
    public void onStop(AudioPlayTask task) {
        aqiuAnimprocessor.stopSpeak();
    }

    @Override
    public void onHide() {

    }

    @Override
    public void onShow() {

    }

    @Override
    public void position(int position) {
        if (hasWatchVideo) {
            return;
        }
        if (position > scorllVideoCount + 4) {
            if ("0".equals(aqiuBehaviors.getBehaviorStateById("4"))) {
                submitAiuBehavior("4");
                AudioPlayTask playTask = new AudioPlayTask(OratorFileUtils.getOratorAqiuSpeakWatchSrc("4"));
                AudioPlayManager.getSingleton().addTask(playTask);
                updateLocalBehaviors("4");
            }
        }
    }

    /**
     * Marks a behavior as done locally, creating the entry and the list if needed, so checks
     * against "0" or "1" see it before the next resync.
     */
    private void updateLocalBehaviors(String behaviorId) {
        OratorAqiuBehavior behavior = aqiuBehaviors.getBehaviorById(behaviorId);
        if (behavior == null) {
            behavior = new OratorAqiuBehavior();
            behavior.setBehaviorId(behaviorId);
            if (aqiuBehaviors.getBehaviours() == null) {
                aqiuBehaviors.setBehaviours(new ArrayList<OratorAqiuBehavior>());
            }
            aqiuBehaviors.getBehaviours().add(behavior);
        }
        behavior.setValue("1");
    }

    /**
     * Reports the behavior with value "1" along with the course, student-course and student ids;
     * success leads to onSubmitAqiuBehaviorSuccess and a resync.
     */
    private void submitAiuBehavior(String behaviorId) {
        mPresenter.submitAqiuBehavior(mainParams.getCourseId(), mainParams.getStuCouId(),
                UserBll.getInstance().getMyUserInfoEntity().getStuId(),
                behaviorId, "1");
    }

    @Override
    protected Object getPvBuryParams() {
        Map<String, Object> map = new HashMap<>();
        map.put("plan_id", mainParams != null ? mainParams.getPlanId() : "");
        map.put("subject_id", mainParams != null ? mainParams.getSubjectId() : "");
        map.put("course_id", mainParams != null ? mainParams.getCourseId() : "");
        return map;
    }
}
