/*
 * Runs a landscape recording screen: a rounded camera preview, a courseware page in an X5 web view
 * and a record controller whose buttons drive LandRecordPresenter. As the contract's view, the
 * fragment receives time, volume and control-state updates from the presenter and sends back
 * controller actions, plan info and the screen-capture projection. Setup has a fixed order:
 * onViewCreated finds views and builds the preview option, then onActivityCreated reads params
 * from the host intent, observes the plan from the OratorPageState stored in the arguments,
 * creates the presenter and checks the X5 core. When no X5 extension is available the presenter is
 * switched to screen recording. Consent for that comes back in onActivityResult, which on Android
 * O and later starts ScreenRecordService and otherwise takes the MediaProjection directly.
 */
package com.evrirex.parentsmeeting.modules.newinstantvideo.mvp.ui.fragment;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.SurfaceTexture;
import android.media.projection.MediaProjection;
import android.media.projection.MediaProjectionManager;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.IdRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Observer;

import com.garrora.screencast.opengl.CameraPreviewView;
import com.garrora.screencast.sdk.ScreenRecorder;
import com.garrora.screencast.sdk.preview.options.PreviewOption;
import com.tencent.smtt.sdk.QbSdk;
import com.tencent.smtt.sdk.TbsListener;
import com.tencent.smtt.sdk.WebView;
import com.evrirex.lib.analytics.umsagent.UmsAgentManager;
import com.evrirex.lib.corebrowser.view.XesWebChromeClient;
import com.evrirex.lib.corebrowser.view.XesWebViewClient;
import com.evrirex.lib.frameutils.listener.OnUnDoubleClickListener;
import com.evrirex.lib.frameutils.screen.XesDensityUtils;
import com.evrirex.lib.frameutils.time.XesTimerUtils;
import com.evrirex.lib.frameutils.toast.XesToastUtils;
import com.evrirex.lib.framework.utils.JsonUtil;
import com.evrirex.lib.log.Loger;
import com.evrirex.lib.log.XesLog;
import com.evrirex.lib.xespermission.XesPermission;
import com.evrirex.parentsmeeting.modules.newinstantvideo.R;
import com.evrirex.parentsmeeting.modules.newinstantvideo.entity.OrationPlanEntity;
import com.evrirex.parentsmeeting.modules.newinstantvideo.mvp.contract.LandRecordContract;
import com.evrirex.parentsmeeting.modules.newinstantvideo.mvp.paramentity.OratorParams;
import com.evrirex.parentsmeeting.modules.newinstantvideo.mvp.paramentity.PreviewParams;
import com.evrirex.parentsmeeting.modules.newinstantvideo.mvp.presenter.LandRecordPresenter;
import com.evrirex.parentsmeeting.modules.newinstantvideo.mvp.presenter.state.OratorPageState;
import com.evrirex.parentsmeeting.modules.newinstantvideo.mvp.ui.RoundRectOutlineProvider;
import com.evrirex.parentsmeeting.modules.newinstantvideo.mvp.ui.activity.OratorVideoPreviewActivity;
import com.evrirex.parentsmeeting.modules.newinstantvideo.mvp.ui.helper.OratorDialogFactory;
import com.evrirex.parentsmeeting.modules.newinstantvideo.service.ScreenRecordService;
import com.evrirex.parentsmeeting.modules.newinstantvideo.utils.OratorBuryUtil;
import com.evrirex.parentsmeeting.modules.newinstantvideo.utils.OratorUploadCacheUtils;
import com.evrirex.parentsmeeting.modules.newinstantvideo.utils.OratorVersionUtils;
import com.evrirex.parentsmeeting.modules.newinstantvideo.utils.ScreenRecordManager;
import com.evrirex.parentsmeeting.modules.newinstantvideo.view.CoursewareWebView;
import com.evrirex.parentsmeeting.modules.newinstantvideo.view.TextProgressBar;
import com.evrirex.parentsmeeting.modules.newinstantvideo.view.VolumeView;
import com.evrirex.parentsmeeting.modules.newinstantvideo.widget.OratorRecordTipDialog;
import com.evrirex.parentsmeeting.modules.newinstantvideo.widget.OratorTipAlertDialog;
import com.evrirex.parentsmeeting.modules.newinstantvideo.widget.recordview.controller.ControllerView;

import java.util.Map;

import rx.Single;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

public class LandRecordFragment extends Fragment implements LandRecordContract.View, ControllerView.ActionCallback {

    private static final String TAG = "LandRecordFragment";
    private static final String ARGS_ORATOR_PAGE_STATE = "OratorPageState";
    /**
     * Request code handed to OratorVideoPreviewActivity in openPreviewPage; onActivityResult here
     * reacts only to SEND_RECORD_INTENT_CODE, so results under this code fall through untouched.
     */
    private static final int ACTIVITY_START_PREVIEW_REQUEST_CODE = 1003;
    /**
     * Request code for the system screen-capture consent intent; onActivityResult acts only when
     * it arrives together with RESULT_OK.
     */
    private static final int SEND_RECORD_INTENT_CODE = 1000;
    private OratorParams mOratorParams;
    private OrationPlanEntity mOrationPlan;
    /**
     * presenter
     */
    private LandRecordPresenter mRecordPresenter;
    /**
     * view
     */
    private View mView;
    private RoundRectOutlineProvider mRoundProvider;
    /**
     * 截屏
     */
    private ImageView mSnapshotIv;
    private ConstraintLayout cl_student_layout;
    // 录屏相关
    private boolean isScreenRecord = false;
    private MediaProjectionManager projectionManager;
    /**
     * True only after this fragment started ScreenRecordService on O and later; onDestroyView uses
     * it to decide whether to stop the service and release the shared manager.
     */
    private boolean isStartRecordService = false;
    private ConstraintLayout mContentContainerRl;
    private CameraPreviewView mPreviewView;
    private VolumeView mVolumeView;
    private TextView mReloadTv;
    private ControllerView mRecordCv;
    private TextView mTimeTv;
    private TextView mStudentNameTv;
    private TextView mSolveTipsTv;
    private TextView mRecordTipsTv;
    /**
     * html
     */
    private CoursewareWebView mWebView;
    private RelativeLayout mCoursewareContainerRl;
    /**
     * X5内核下载
     */
    private View mX5DownloadView;
    private ProgressBar mX5DownloadPb;
    private TextProgressBar mProgressContainer;
    private TextView mX5DownloadTv;
    /**
     * dialog
     */
    private OratorTipAlertDialog mX5ErrorDialog;
    private OratorRecordTipDialog mRecordTipDialog;
    private OratorTipAlertDialog mSolveTipsDialog;
    private OratorTipAlertDialog mRedoAlertDialog;
    private OratorTipAlertDialog mUploadFailDialog;
    /**
     * 摄像头预览
     */
    private PreviewOption mPreviewOption;
    /**
     * True while the X5 core is not yet initialised or a download reports progress; while set,
     * showCoursewareWebView does not fall back to screen recording.
     */
    private boolean mIsDownloadX5;

    /**
     * 容器中没有fragment时放入新的录制页面
     *
     * @param containerId 容器id
     * @return 容器中的fragment
     */
    @NonNull
    public static Fragment replace(OratorPageState oratorPageState, FragmentManager fragmentManager, @IdRes int containerId) {
        // Adds a new instance only when the container is empty, so an already attached fragment is
        // kept and returned, and that fragment need not be a LandRecordFragment.
        Fragment fragment = fragmentManager.findFragmentById(containerId);
        if (fragment == null) {
            fragment = newInstance(oratorPageState);
            // commit() schedules the transaction rather than running it, so a findFragmentById on
            // the same container straight after this call can still return null.
            fragmentManager.beginTransaction().replace(containerId, fragment).commit();
        }
        return fragment;
    }

    /**
     * Does nothing when the container holds no fragment.
     */
    public static void remove(FragmentManager fragmentManager, @IdRes int containerId) {
        Fragment fragment = fragmentManager.findFragmentById(containerId);
        if (fragment != null) {
            fragmentManager.beginTransaction().remove(fragment).commit();
        }
    }

    public static LandRecordFragment newInstance(OratorPageState pageState) {
        Bundle bundle = new Bundle();
        // The page state travels in the arguments under this key; getPageState reads it back from
        // there on every call.
        bundle.putParcelable(ARGS_ORATOR_PAGE_STATE, pageState);
        LandRecordFragment fragment = new LandRecordFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The web view is detached from its container before being destroyed, so it is no longer
        // part of the view hierarchy at that point.
        if (mCoursewareContainerRl != null) {
            mCoursewareContainerRl.removeAllViews();
        }
        if (mWebView != null) {
            mWebView.destroy();
            mWebView = null;
        }
        // Only a service this fragment started is stopped, and the shared recording manager is
        // released together with it.
        if (isStartRecordService && getActivity() != null) {
            Intent intent = new Intent(getActivity(), ScreenRecordService.class);
            getActivity().stopService(intent);
            isStartRecordService = false;
            ScreenRecordManager.getInstance().release();
        }
        // The callback is registered only on O and later in onActivityCreated; clearing it stops
        // the singleton from calling into this fragment's destroyed views.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            ScreenRecordManager.getInstance().setCallback(null);
        }
        // Drops the QbSdk listener set in checkX5CoreInit, since that anonymous listener refers
        // back to this fragment.
        QbSdk.setTbsListener(null);
    }

    @Override
    public void onPause() {
        super.onPause();
        if (mPreviewOption != null) {
            mPreviewOption.stopPreview();
        }
        if (mWebView != null) {
            mWebView.onPause();
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        // Leaving the screen asks the presenter to reset the recording, and the camera preview and
        // web view are paused as in onPause.
        if (mRecordPresenter != null) {
            mRecordPresenter.resetRecord();
        }
        if (mPreviewOption != null) {
            mPreviewOption.stopPreview();
        }
        if (mWebView != null) {
            mWebView.onPause();
        }
        // The redo prompt is cancelled so it is not still open over a reset recording when the
        // user comes back.
        if (mRedoAlertDialog != null) {
            mRedoAlertDialog.cancelDialog();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Restarts the camera preview stopped in onPause or onStop.
        startPreview();
        if (mWebView != null) {
            mWebView.onResume();
            // Returning from the screen-capture consent screen keeps the current courseware page
            // for the recording about to begin; every other resume reloads the page.
            if (isScreenRecord) { // 如果是录屏，暂时不做任何操作
                isScreenRecord = false;
            } else {
                mWebView.reload();
            }
        }

        OratorPageState oratorPageState = getPageState();
        if (oratorPageState != null) {
            // Coming back to this screen always marks the shared page state as not recording.
            oratorPageState.setRecording(false);
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        mView = inflater.inflate(R.layout.orator_fragment_land_record, container, false);
        return mView;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // initView must run first because initEvent attaches listeners to the views it looks up.
        initView();
        initEvent();
    }

    private void initEvent() {
        mSolveTipsTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showSolveTipsAlert();
            }
        });
        mRecordTipsTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                OratorBuryUtil.clickBuryNew("click_03_124_002", mOratorParams);
                showRecordTipsAlert();
            }
        });
        // Preview starts once the surface is available, in addition to the call made from
        // onResume.
        mPreviewView.addCallback(new CameraPreviewView.CameraPreviewViewCallback() {
            @Override
            public void onStartPreview(SurfaceTexture surfaceTexture) {
                startPreview();
            }

            @Override
            public void onSizeChange() {

            }
        });
        mReloadTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mWebView != null) {
                    mWebView.reload();
                }
            }
        });
    }

    private void startPreview() {
        // The reset is posted through a view so it runs later on the main thread; the presenter is
        // null until onActivityCreated, hence the check.
        mReloadTv.post(new Runnable() {
            @Override
            public void run() {
                if (mRecordPresenter != null) {
                    mRecordPresenter.resetRecord();
                }
            }
        });
        if (mPreviewOption != null) {
            // Starting the preview is moved onto an IO scheduler thread so it does not block the
            // caller; the option is captured at the time of the call.
            Single.just(mPreviewOption).subscribeOn(Schedulers.io()).observeOn(Schedulers.io()).subscribe(new Action1<PreviewOption>() {
                @Override
                public void call(PreviewOption previewOption) {
                    if (previewOption != null) {
                        previewOption.startPreview();
                    }
                }
            });
        }
    }

    protected void initView() {
        // One provider instance rounds both the camera preview and the courseware web view created
        // later in getWebView.
        mRoundProvider = new RoundRectOutlineProvider(8);
        mSnapshotIv = (ImageView) mView.findViewById(R.id.iv_snapshot);
        cl_student_layout = (ConstraintLayout) mView.findViewById(R.id.cl_student_layout);
        mContentContainerRl = (ConstraintLayout) mView.findViewById(R.id.cl_content_container);
        mCoursewareContainerRl = mView.findViewById(R.id.fl_courseware_container);
        mPreviewView = (CameraPreviewView) mView.findViewById(R.id.view_preview);
        mPreviewView.setOutlineProvider(mRoundProvider);
        mPreviewView.setClipToOutline(true);
        mReloadTv = (TextView) mView.findViewById(R.id.tv_reload);

        mRecordCv = (ControllerView) mView.findViewById(R.id.cv_record);
        mRecordCv.setDarkStyle(true);
        // 180 * 1000 = 180000 is the progress range; setRecordTime feeds currentTime straight into
        // setProgress, so a currentTime of 90000 fills half the bar.
        mRecordCv.setMaxProgress(180 * 1000);
        mRecordCv.setActionCallback(this);
        // Called before the tip views are found, so the null checks in setDefaultControlState skip
        // them on this first call.
        setDefaultControlState();

        mTimeTv = (TextView) mView.findViewById(R.id.tv_time);
        mVolumeView = (VolumeView) mView.findViewById(R.id.view_volume);
        mVolumeView.setNormalColor(R.color.ORATOR_COLOR_4DFFFFFF);
        mStudentNameTv = (TextView) mView.findViewById(R.id.tv_student_name);
        mSolveTipsTv = (TextView) mView.findViewById(R.id.tv_solve_tips);
        // Stays hidden until the plan observer finds non-empty solving ideas.
        mSolveTipsTv.setVisibility(View.GONE);
        mRecordTipsTv = (TextView) mView.findViewById(R.id.tv_record_tips);
        // X5内核下载布局
        mX5DownloadView = mView.findViewById(R.id.view_x5_loading);
        mX5DownloadView.setBackgroundResource(R.color.ORATOR_COLOR_FFE9A0);
        mProgressContainer = mView.findViewById(R.id.container_progress);
        mProgressContainer.setIndicatorImageResource(R.drawable.orator_ic_download_progress_text_bubble);
        mProgressContainer.setTextSize(XesDensityUtils.sp2px(18));
        mX5DownloadPb = mView.findViewById(R.id.orator_layout_download_resource_progress);
        mX5DownloadTv = (TextView) mView.findViewById(R.id.orator_layout_download_resource_text);
        mX5DownloadTv.setText(R.string.orator_record_web_load_x5);
        // Built after mPreviewView is found, since the preview option is tied to that view;
        // startPreview and onPause use it later.
        mPreviewOption = ScreenRecorder.makePreview(mPreviewView, 320, 240, true);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Params are read first because initPresenter hands them to the presenter. The observer
        // registered next is only notified once the lifecycle reaches STARTED, which is after
        // initPresenter has created the presenter it calls.
        initIntentData();
        observerPlanInfo();

        initPresenter();
        // Runs after initPresenter because one branch switches the presenter to screen recording.
        checkX5CoreInit();

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // On O and later onActivityResult only starts ScreenRecordService, and the
            // MediaProjection reaches the presenter through this ScreenRecordManager callback
            // instead.
            ScreenRecordManager.getInstance().setCallback(new ScreenRecordManager.Callback() {
                @Override
                public void initMediaProjection(MediaProjection mediaProjection) {
                    if (mediaProjection == null) {
                        XesToastUtils.showToast("无法录制，请稍后重试");
                        return;
                    }
                    if (mRecordPresenter != null) {
                        // The capture uses the root view's current width and height and is handed
                        // the student layout as well.
                        mRecordPresenter.startScreenRecord(mediaProjection, mView.getWidth(), mView.getHeight(), cl_student_layout);
                    }
                }
            });
        }
    }

    private void initIntentData() {
        if (getActivity() != null) {
            // Params come from the host activity's intent as JSON; a missing or unparsable value
            // leaves them null, which is reported by toast here and blocks the Record action
            // later.
            String oratorJsonArgs = getActivity().getIntent().getStringExtra("ORATOR_JSON_ARGS_KEY");
            mOratorParams = JsonUtil.jsonToObject(oratorJsonArgs, OratorParams.class);
        }
        if (mOratorParams == null) {
            XesToastUtils.showToast(getResources().getString(R.string.orator_param_is_null));
        }
    }

    private void observerPlanInfo() {
        OratorPageState oratorPageState = getPageState();
        if (oratorPageState != null) {
            oratorPageState.getPlanInfo().observe(this, new Observer<OrationPlanEntity>() {
                @Override
                public void onChanged(OrationPlanEntity orationPlanEntity) {
                    if (orationPlanEntity != null) {
                        mOrationPlan = orationPlanEntity;
                        // Ideas count as absent when task info is null, so the solving-tips entry
                        // is shown only for a non-empty ideas string.
                        String ideas = mOrationPlan.getTaskInfo() == null ? null : mOrationPlan.getTaskInfo().getIdeas();
                        mSolveTipsTv.setVisibility(TextUtils.isEmpty(ideas) ? View.GONE : View.VISIBLE);
                        mRecordPresenter.setPlanInfo(orationPlanEntity);
                    }
                }
            });
        }
    }

    private void initPresenter() {
        // The AI speech flag is copied into the params only if a plan value already exists at this
        // point; a plan that arrives later reaches the presenter only through setPlanInfo.
        if (getPageState() != null && getPageState().getPlanInfo() != null) {
            MutableLiveData<OrationPlanEntity> oratorPlanInfo = getPageState().getPlanInfo();
            if (oratorPlanInfo != null && oratorPlanInfo.getValue() != null && mOratorParams != null) {
                mOratorParams.setAiOralSpeechEval(oratorPlanInfo.getValue().getAiOralSpeechEval());
            }
        }
        mRecordPresenter = new LandRecordPresenter(this, mOratorParams);
        mRecordPresenter.attachView(this);
    }

    private void checkX5CoreInit() {
        int coreVersion = QbSdk.getTbsVersion(getActivity());
        XesLog.dt(TAG, "x5 core version: " + coreVersion);
        XesLog.dt(TAG, "x5 core inited: " + QbSdk.isTbsCoreInited());
        // Three outcomes: a core that is not initialised marks a download in progress and listens
        // for it; an initialised core whose version is 0 or below switches to screen recording;
        // otherwise the decision is left to showCoursewareWebView and startRecord.
        if (!QbSdk.isTbsCoreInited()) {
            mIsDownloadX5 = true;
            QbSdk.setTbsListener(new TbsListener() {
                @Override
                public void onDownloadFinish(int i) {
                    XesLog.dt(TAG, "onDownloadFinish: " + i);
                    // Only a finished download clears the flag; any further progress callback sets
                    // it again.
                    mIsDownloadX5 = false;
                }

                @Override
                public void onInstallFinish(int i) {
                    XesLog.dt(TAG, "onInstallFinish: " + i);
                }

                @Override
                public void onDownloadProgress(int progress) {
                    XesLog.dt(TAG, "downloadProgress: " + progress);
                    mIsDownloadX5 = true;
                }
            });
        } else if (coreVersion <= 0) { // 使用录屏
            if (mRecordPresenter != null) {
                mRecordPresenter.setIsScreenRecord(true);
            }
        }
    }

    @Override
    public WebView getCoursewareWebView() {
        return mWebView;
    }

    @Override
    public View getRecordControlView() {
        return mContentContainerRl;
    }

    @Override
    public void setSnapshotImage(final Bitmap bitmap) {
    }

    @Override
    public void setRecordTime(long currentTime, long totalTime) {
        String totalTimeText = XesTimerUtils.generateTime(totalTime);
        String currentTimeText = XesTimerUtils.generateTime(currentTime);
        // Shows the elapsed and total time as text separated by a slash, for example elapsed text,
        // then "/", then total text.
        mTimeTv.setText(currentTimeText + "/" + totalTimeText);
        // currentTime is narrowed to int, which is enough for the 180000 maximum set in initView.
        mRecordCv.setProgress((int) currentTime);
    }

    @Override
    public void setDefaultControlState() {
        if (mRecordCv != null) {
            mRecordCv.setProgress(0);
            mRecordCv.setRecordState(ControllerView.RecordState.Default);
            // The icon visibility changes are posted so they run on a later main-thread pass,
            // after the state change above has been applied.
            mRecordCv.post(new Runnable() {
                @Override
                public void run() {
                    mRecordCv.setSwitchCamVisibility(false);
                    mRecordCv.setRightIconVisibility(false);
                }
            });
        }
        if (mSolveTipsTv != null) {
            mSolveTipsTv.setVisibility(View.VISIBLE);
        }
        if (mRecordTipsTv != null) {
            mRecordTipsTv.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void setRecordingControlState(int currentTime) {
        if (mRecordCv != null) {
            mRecordCv.setRecordState(ControllerView.RecordState.Recording);
        }
    }

    @Override
    public void setPauseControlState(boolean isTimeEnough) {
        if (mRecordCv != null) {
            mRecordCv.setRecordState(ControllerView.RecordState.Pause);
            // Preview stays disabled while paused until the presenter reports that enough time has
            // been recorded.
            mRecordCv.setPreviewEnable(isTimeEnough);
        }
    }

    @Override
    public void setPreviewControlState() {
        if (mRecordCv != null) {
            mRecordCv.setRecordState(ControllerView.RecordState.Submittable);
            mRecordCv.setPreviewEnable(true);
        }

    }

    @Override
    public void setVolume(float volume) {
        if (mVolumeView != null) {
            mVolumeView.setVolume(volume);
        }
    }

    @Override
    public void setStudentName(String name) {
        if (mStudentNameTv != null) {
            // A null or empty name clears the label instead of leaving the previous text.
            mStudentNameTv.setText(TextUtils.isEmpty(name) ? "" : name);
        }
    }

    @Override
    public void openPreviewPage(OratorParams oratorParams, PreviewParams recordVideoInfo) {
        OratorVideoPreviewActivity.startActivityForResult(getActivity(), oratorParams, ACTIVITY_START_PREVIEW_REQUEST_CODE,
                JsonUtil.toJson(recordVideoInfo));
    }

    private WebView getWebView(String coursewareUrl) {
        // The web view is created only once; later calls reuse it and only resume it and load the
        // new URL.
        if (mWebView == null) {
            mWebView = new CoursewareWebView(getContext());
            mWebView.setBackgroundColor(Color.WHITE);
            mWebView.setOutlineProvider(mRoundProvider);
            mWebView.setClipToOutline(true);
            mWebView.configLoadPage(R.id.fl_courseware_container);
            mWebView.setWebChromeClient(new XesWebChromeClient() {
                @Override
                public void onProgressChanged(WebView webView, int i) {
                    XesLog.dt(TAG, "web loading: " + i + "%");
                }
            });
            mWebView.setWebViewClient(new XesWebViewClient() {
                @Override
                public void onPageFinished(WebView webView, String s) {
                    super.onPageFinished(webView, s);
                    XesLog.dt(TAG, "--> onPageFinished");
                }
            });
        }
        mWebView.onResume();
        mWebView.loadUrl(coursewareUrl);
        return mWebView;
    }

    @Override
    public void showCoursewareWebView(String coursewareUrl) {
        WebView webView = getWebView(coursewareUrl);
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT);
        layoutParams.gravity = Gravity.CENTER;

        // A view that still has a parent cannot be added to another one, so any earlier parent is
        // removed first.
        if (webView.getParent() != null) {
            ((ViewGroup) webView.getParent()).removeView(webView);
        }
        mCoursewareContainerRl.addView(webView, layoutParams);

        // Without an X5 extension, and with no core download under way, the page runs without X5
        // and recording switches to screen capture.
        if (mWebView.getX5WebViewExtension() == null && !mIsDownloadX5) {
            // 使用录屏
            if (mRecordPresenter != null) {
                mRecordPresenter.setIsScreenRecord(true);
            }
        }

    }

    /**
     * 课件加载错误提示
     */
    private void showX5ErrorDialog() {
        // Built once and reused; its button logs the click and closes the host activity if it is
        // not already finishing.
        if (mX5ErrorDialog == null) {
            String msg = getResources().getString(R.string.orator_record_web_error_x5);
            mX5ErrorDialog = OratorDialogFactory.createX5ErrorDialog(getActivity(), msg, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    OratorBuryUtil.clickX5LoadAlert(mOratorParams);
                    if (getActivity() != null && !getActivity().isFinishing()) {
                        getActivity().finish();
                    }
                }
            });
        }
        OratorBuryUtil.showX5LoadAlert(mOratorParams);
        mX5ErrorDialog.showDialog();
    }

    /**
     * 录制提示
     */
    private void showRecordTipsAlert() {
        if (mOrationPlan != null && mOrationPlan.getRecordTip() != null) {
            // The dialog keeps the tip text from the plan at its first use; later plan updates do
            // not change an existing dialog.
            if (mRecordTipDialog == null) {
                String name = mOrationPlan.getRecordTip().getName();
                String content = mOrationPlan.getRecordTip().getContent();
                String postscript = mOrationPlan.getRecordTip().getPostscript();
                mRecordTipDialog = OratorDialogFactory.createRecordTipsDialog(getActivity(), name, content, postscript);
            }
            mRecordTipDialog.showDialog();
        } else {
            XesToastUtils.showToast(getString(R.string.orator_data_exception));
        }
    }

    /**
     * 解题思路提示dialog
     */
    private void showSolveTipsAlert() {
        if (mOrationPlan != null && mOrationPlan.getTaskInfo() != null) {
            String content = mOrationPlan.getTaskInfo().getIdeas();
            if (TextUtils.isEmpty(content)) {
                XesToastUtils.showToast(getString(R.string.orator_data_exception));
                return;
            }
            // As with the record tips, the dialog is cached with the first ideas text it was built
            // from.
            if (mSolveTipsDialog == null) {
                mSolveTipsDialog = OratorDialogFactory.createSolveTipsDialog(getActivity(), content);
            }
            mSolveTipsDialog.showDialog();
        } else {
            XesToastUtils.showToast(getString(R.string.orator_data_exception));
        }
    }


    @Override
    public void action(ControllerView.ActionType type) {
        // Rapid repeated taps are dropped before any action or click event is handled.
        if (OratorVersionUtils.isFastClick() || getActivity().isFinishing()) {
            return;
        }
        String event = "";
        switch (type) {
            case Back:
                onBack();
                event = "click_03_125_007";
                break;
            case Record:
                if (mOratorParams == null) {
                    XesToastUtils.showToast(getResources().getString(R.string.orator_param_is_null));
                    return;
                }
                // 检测是否有未完成的上传缓存
                if (OratorUploadCacheUtils.userHasUnfinishedTask(mOratorParams.getStuId())) {
                    showUploadFailDialog();
                    logUploadFail();
                    return;
                } else {
                    startRecord();
                }
                event = "click_03_125_001";
                break;
            case Pause:
                mRecordPresenter.pauseRecord();
                event = "click_03_125_003";
                break;
            case Redo:
                showRedoDialog();
                event = "click_03_125_005";
                break;
            case Preview:
                // Preview completes the recording through the presenter and marks the page state
                // as recording.
                mRecordPresenter.recordCompleted();
                OratorPageState oratorPageState = getPageState();
                if (oratorPageState != null) {
                    oratorPageState.setRecording(true);
                }
                event = "click_03_125_004";
                break;
        }
        // The Redo event is logged when the prompt opens, not when the user confirms it.
        if (!TextUtils.isEmpty(event)) {
            OratorBuryUtil.clickBuryNew(event, mOratorParams);
        }
    }

    private void onBack() {
        if (getActivity() != null && !getActivity().isFinishing()) {
            getActivity().onBackPressed();
        }
    }

    @Override
    public void setStartRecordStatus() {
        OratorPageState oratorPageState = getPageState();
        if (oratorPageState != null) {
            oratorPageState.setRecording(true);
        }

    }

    /**
     * 开始录制
     */
    private void startRecord() {
        // A web view that is missing or has no X5 extension forces screen recording before the
        // permission check.
        if (!hasX5Core()) {
            mRecordPresenter.setIsScreenRecord(true);
        }
        // Without the permissions only a toast appears; the presenter is not started and both tip
        // links stay visible.
        if (hasPermissions()) {
            mRecordPresenter.startRecord();
            mSolveTipsTv.setVisibility(View.GONE);
            mRecordTipsTv.setVisibility(View.GONE);
        }
    }

    private void showUploadFailDialog() {
        if (mUploadFailDialog == null) {
            mUploadFailDialog = OratorDialogFactory.createUploadVideoFailDialog(getActivity(), new OnUnDoubleClickListener() {
                @Override
                public void onUnDoubleClick(View v) {
                    // Confirming clears the upload cache before recording, so startRecord runs
                    // without the unfinished-upload check.
                    OratorUploadCacheUtils.clearCache();
                    startRecord();
                }
            });
        }
        mUploadFailDialog.showDialog();
    }

    private void showRedoDialog() {
        if (mRedoAlertDialog == null) {
            mRedoAlertDialog = OratorDialogFactory.createRedoAlertDialog(getActivity(), new OnUnDoubleClickListener() {
                @Override
                public void onUnDoubleClick(View v) {
                    // Confirming redo resets the recording, reloads the courseware and marks the
                    // page state as not recording.
                    mRecordPresenter.resetRecord();
                    if (mWebView != null) {
                        mWebView.reload();
                    }
                    OratorPageState oratorPageState = getPageState();
                    if (oratorPageState != null) {
                        oratorPageState.setRecording(false);
                    }
                }
            });
        }
        mRedoAlertDialog.showDialog();
    }

    private void logUploadFail() {
        // The upload cache is turned into JSON and then into a string map, tagged with this
        // class's simple name and sent as a debug event.
        String json = JsonUtil.toJson(OratorUploadCacheUtils.getCache());
        Map<String, String> stringStringMap = JsonUtil.jsonToMap(json);
        stringStringMap.put("RecordVideo", getClass().getSimpleName());
        UmsAgentManager.umsAgentDebug(getActivity(), "RecordVideo-Cache-land", stringStringMap);
    }

    private boolean hasPermissions() {
        // Checks the listed permission codes without showing a system prompt; a failed check only
        // shows a toast.
        boolean has = XesPermission.checkPermissionNoAlert(getActivity(), new int[]{205, 201, 202});
        if (!has) {
            XesToastUtils.showToast(getString(R.string.orator_alert_request_camera_and_record_permissions));
        }
        return has;
    }

    private boolean hasX5Core() {
        // False also when the web view has not been created yet.
        return mWebView != null && mWebView.getX5WebViewExtension() != null;
    }

    private OratorPageState getPageState() {
        // Returns null when the fragment has no arguments.
        return getArguments() == null ? null : (OratorPageState) getArguments().getParcelable(ARGS_ORATOR_PAGE_STATE);
    }

    @Override
    public void startSendRecordIntent() {
        if (getActivity() != null) {
            // The flag is set before the consent screen opens so that onResume on return skips the
            // courseware reload.
            isScreenRecord = true;
            projectionManager = (MediaProjectionManager) getActivity().getSystemService(Context.MEDIA_PROJECTION_SERVICE);
            // The intent is started from the activity with SEND_RECORD_INTENT_CODE, the code
            // onActivityResult matches.
            getActivity().startActivityForResult(projectionManager.createScreenCaptureIntent(), SEND_RECORD_INTENT_CODE);
        }

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled consent or any other request code is ignored here.
        if (requestCode == SEND_RECORD_INTENT_CODE && resultCode == Activity.RESULT_OK) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                if (getActivity() != null) {
                    // 开启服务
                    isStartRecordService = true;
                    Intent intent = new Intent(getActivity(), ScreenRecordService.class);
                    intent.putExtra("code", resultCode);
                    intent.putExtra("data", data);
                    getActivity().startService(intent);
                }
            } else {
                try {
                    // Below O the projection is obtained here directly and handed to the presenter
                    // without a service.
                    int code = data.getIntExtra("code", -1);
                    MediaProjection mediaProjection = projectionManager.getMediaProjection(code, data);
                    if (mediaProjection == null) {
                        XesToastUtils.showToast("无法录制，请稍后重试");
                        return;
                    }
                    if (mRecordPresenter != null) {
                        mRecordPresenter.startScreenRecord(mediaProjection, mView.getWidth(), mView.getHeight(), cl_student_layout);
                    }
                } catch (Exception e) {
                    Loger.e("获取 MediaProjection失败: ", e.getMessage());
                }

            }
        }
    }
}
