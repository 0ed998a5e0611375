/*
 * Runs one preview or word-practice session: it reads module parameters from a JSON string in the
 * launching intent, asks the presenter to load the preview document and local resources, then
 * steps through a sorted list of topic steps. Each step is built as a page by TopicFactory and
 * swapped into the shared topic container, while a horizontal step bar marks progress.
 * currentTopicIndex and isClickNext together track the position; next() and last() move it, and
 * once the steps run out, next() requests statistics, which are shown as a ResultReportTopic page.
 * An optional intro plays a large Unity view with narration, then shrinks it onto the small
 * controller before the first topic. Presenter callbacks drive the loading mask and the progress
 * and error overlays, and the back key opens a confirm dialog that pauses pages and audio.
 */
package com.evrirex.parentsmeeting.modules.chinesepreview.mvp.view.activity;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.res.ResourcesCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.garrora.speech.delegate.SpeechManagerDelegate;
import com.tencent.tauth.Tencent;
import com.tencent.tauth.UiError;
import com.synevex.bury.xrsbury.XrsBury;
import com.evrirex.common.base.AbstractBusinessDataCallBack;
import com.evrirex.common.sharedata.ShareDataManager;
import com.evrirex.lib.analytics.umsagent.UmsAgentManager;
import com.evrirex.lib.frameutils.listener.OnUnDoubleClickListener;
import com.evrirex.lib.frameutils.screen.XesDensityUtils;
import com.evrirex.lib.frameutils.string.XesEmptyUtils;
import com.evrirex.lib.frameutils.toast.XesToastUtils;
import com.evrirex.lib.framework.utils.DeviceUtils;
import com.evrirex.lib.framework.utils.JsonUtil;
import com.evrirex.lib.log.LoggerFactory;
import com.evrirex.lib.share.business.SimpleUiListener;
import com.evrirex.parentsmeeting.module.audio.safeaudioplayer.AudioPlayerManager;
import com.evrirex.parentsmeeting.module.audio.safeaudioplayer.PlayerCallback;
import com.evrirex.parentsmeeting.modules.chinesepreview.R;
import com.evrirex.parentsmeeting.modules.chinesepreview.mvp.contract.ChiPreviewMainContract;
import com.evrirex.parentsmeeting.modules.chinesepreview.mvp.model.ModuleParams;
import com.evrirex.parentsmeeting.modules.chinesepreview.mvp.model.PreviewContent;
import com.evrirex.parentsmeeting.modules.chinesepreview.mvp.model.StatisticsResult;
import com.evrirex.parentsmeeting.modules.chinesepreview.mvp.model.StepProgress;
import com.evrirex.parentsmeeting.modules.chinesepreview.mvp.model.TopicConclusion;
import com.evrirex.parentsmeeting.modules.chinesepreview.mvp.model.TopicContent;
import com.evrirex.parentsmeeting.modules.chinesepreview.mvp.model.TopicStep;
import com.evrirex.parentsmeeting.modules.chinesepreview.mvp.model.TopicSteps;
import com.evrirex.parentsmeeting.modules.chinesepreview.mvp.model.TopicSubmitData;
import com.evrirex.parentsmeeting.modules.chinesepreview.mvp.model.TopicSubmitResult;
import com.evrirex.parentsmeeting.modules.chinesepaterner.object.TopicTypeInfo;
import com.evrirex.parentsmeeting.modules.chinesepreview.mvp.presenter.ChiPreviewMainPresenter;
import com.evrirex.parentsmeeting.modules.chinesepreview.mvp.view.ChiPreviewContainer;
import com.evrirex.parentsmeeting.modules.chinesepreview.mvp.view.page.BaseTopicPage;
import com.evrirex.parentsmeeting.modules.chinesepreview.mvp.view.page.ResultReportTopic;
import com.evrirex.parentsmeeting.modules.chinesepreview.mvp.view.page.TopicFactory;
import com.evrirex.parentsmeeting.modules.chinesepreview.utils.ChipvEffectInfo;
import com.evrirex.parentsmeeting.modules.chinesepreview.utils.LocalResMap;
import com.evrirex.parentsmeeting.modules.chinesepreview.widget.ChiPreviewDialog;
import com.evrirex.parentsmeeting.modules.chinesepreview.widget.EasyProgressBar;
import com.evrirex.parentsmeeting.modules.chinesepreview.widget.EasyProgressTip;
import com.evrirex.parentsmeeting.modules.chinesepreview.widget.topicprogress.TopicStepAdapter;
import com.evrirex.ui.dataload.DataLoadEntity;
import com.evrirex.ui.widget.ZoomerLayout;
import com.evrirex.ui.widget.unity.UnityControlerPreview;

import java.io.File;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ChiPreviewMainActivity extends BaseTopicActivity<ChiPreviewMainContract.View, ChiPreviewMainPresenter> implements ChiPreviewMainContract.View {

    private FrameLayout flFullScreen;

    private FrameLayout flMainContent;

    private FrameLayout flTopFullScreen;

    private FrameLayout flController;

    private FrameLayout flLoding;

    private ImageView ivBigScene;

    private UnityControlerPreview bigUnity;

    private View vLoadingMask;

    /**
     * Created only in onReloadResSuccess from the subject id and the resource directory, so
     * next(), showBigScene() and the statistics page all depend on resources having loaded first.
     */
    private LocalResMap mResMap;

    private EasyProgressBar progressBar;

    private TextView tvProgressTip;

    private View vProgressRoot;

    private View loadingRoot;

    private View vErrorRoot;

    private TextView tvErrorTip;

    private View vReTry;

    private View vBack;

    private View vSkip;

    /**
     * Built lazily on the first back press and reused after that.
     */
    private ChiPreviewDialog existDialog;

    private String gradeId;

    private RecyclerView rvTopicStepView;

    private TopicStepAdapter topicStepAdapter;

    private ChipvEffectInfo boxOpenEffect;

    /**
     * Set by onSyncTopicProgress with its step list sorted by step number; currentTopicIndex
     * indexes this list and the matching step-adapter positions.
     */
    private TopicSteps topicSteps;

    /**
     * Cleared by countDown and set by removeCallback; the delayed loading runnable checks it so a
     * reply that arrives within 500 ms never shows the mask.
     */
    private boolean isFinished;

    /**
     * True only when the exit dialog itself paused playing audio, so cancelling the dialog resumes
     * just that case.
     */
    private boolean audioPause;

    private ViewGroup.LayoutParams bigUnityLayout;

    /**
     * Main-looper handler created by countDown for the delayed loading mask and dropped by
     * removeCallback.
     */
    private Handler mHandler;

    private ModuleParams params;

    private List<TopicTypeInfo> topicTypeInfos;

    private PreviewContent mPreviewContent;

    private String unityResDir;

    /**
     * When true, onBackPressed returns at once without asking the page or showing the dialog.
     */
    private boolean interceptBack;

    private StatisticsResult.PkEntity pkEntity;

    /**
     * Starts as "1"; studyWrong sets "2" and studyAgain sets "3". It is sent to the presenter and
     * decides whether progress resumes at the server's current step or at 0, and whether the intro
     * scene plays.
     */
    private String stepType = "1";

    /**
     * After next() shows a step this points one past it, but after last() it points at the step
     * itself; isClickNext records which of the two holds.
     */
    int currentTopicIndex = 0;

    private PreviewContent previewContent;

    private String stuCouId;

    private String catId;

    private String planId;

    private String taskId;

    private String courseId;

    /**
     * 原始年级id
     */
    private String exGradleId;

    /**
     * 学科类型，1，随堂预习；2，背单词
     */
    private String subType;

    /**
     * True after next(), false after last(). Example: next() shows step 3 and leaves index 4;
     * last() subtracts 2, giving 2, and shows step 2; a following next() first adds 1, giving 3,
     * shows step 3 and leaves 4.
     */
    boolean isClickNext = true;

    /**
     * Bound to the root view; loading begin, success and error events are posted through it with
     * postDataLoadEvent.
     */
    private DataLoadEntity mDataLoadEntity;

    /**
     * The JSON goes under "extrakey_jsonparam", the same key initData reads it back from.
     */
    public static void start(Context mContext, String jsonStrInfo) {
        Intent intent = new Intent(mContext, ChiPreviewMainActivity.class);
        intent.putExtra("extrakey_jsonparam", jsonStrInfo);
        mContext.startActivity(intent);
    }

    @Override
    protected void initView() {
        super.initView();
        /**
         * 设置导航区域的背景色为全透明
         */
        getWindow().setNavigationBarColor(0);
        // ORs hide-navigation and fullscreen into the current flags so any flags already set are
        // kept.
        getWindow().getDecorView().setSystemUiVisibility(getWindow().getDecorView().getSystemUiVisibility()
                | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_FULLSCREEN);


        bigUnity = findViewById(R.id.unity_big_scene);
        ivBigScene = findViewById(R.id.iv_big_scene_bg);
        flLoding = findViewById(R.id.frLoadLayout);
        progressBar = findViewById(R.id.progressBar);
        vLoadingMask = findViewById(R.id.fr_activity_chipv_loading_mask);

        Drawable drawable = ResourcesCompat.getDrawable(getResources(), R.drawable.chipv_loading_tip, null);
        EasyProgressTip easyProgressTip = new EasyProgressTip(24, 0xFF455241, 0, drawable);

        progressBar = findViewById(R.id.progressBar);

        // One tip object supplies both the size and the drawing callbacks of the progress bar.
        progressBar.setSizeInterface(easyProgressTip).setDrawInterface(easyProgressTip);

        tvProgressTip = findViewById(R.id.progressTip);

        vProgressRoot = findViewById(R.id.fl_chii_preview_progress_root);
        loadingRoot = findViewById(R.id.progress_root);
        vErrorRoot = findViewById(R.id.v_error_root);
        tvErrorTip = findViewById(R.id.tv_error_text);
        vReTry = findViewById(R.id.iv_error_retry);

        rvTopicStepView = findViewById(R.id.rv_topic_step);

        vBack = findViewById(R.id.ivReturnBack);
        vSkip = findViewById(R.id.ivSkip);

        vBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        // Skip goes straight to the shrink animation, whose closing audio then calls next().
        vSkip.setOnClickListener(new OnUnDoubleClickListener() {
            @Override
            public void onUnDoubleClick(View v) {
                hideBigScene();
            }
        });
        mDataLoadEntity = new DataLoadEntity(R.id.fl_activity_chi_preview_root, 1);
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        // A missing or unparsable parameter string leaves params null; the activity toasts and
        // finishes, because later code reads params without checking.
        params = JsonUtil.jsonToObject(getIntent().getStringExtra("extrakey_jsonparam"), ModuleParams.class);
        if (params == null) {
            XesToastUtils.showToast("数据异常，请重试");
            finish();
            return;
        }

        // Paired with the "load_success" log in onReloadResSuccess.
        Map<String, String> map = new HashMap<>();
        map.put("type", "load_start");
        UmsAgentManager.systemLog(mContext, "preview_exp", map);

        stuCouId = params.getStuCouId();
        catId = params.getCatalog();
        planId = params.getPlanId();
        taskId = params.getMid();
        courseId = params.getCourseId();
        gradeId = params.getGradeId();

        subType = params.getSubType();
        // Starts resource loading; results come back through view callbacks such as
        // onReloadResSuccess and the progress and error methods below.
        mPresenter.getReloadDocument(courseId, stuCouId, catId, planId, taskId, params.getOriginPlanId(), subType);
    }

    /**
     * Groups the full-screen, main, controller and top full-screen layouts into the container that
     * topic pages attach to.
     */
    @Override
    protected ChiPreviewContainer bindTopicContainer() {
        flFullScreen = findViewById(R.id.frFullLayout);
        flMainContent = findViewById(R.id.frMainLayout);
        flController = findViewById(R.id.frControl);
        flTopFullScreen = findViewById(R.id.fr_top_full_screen);
        return new ChiPreviewContainer(flFullScreen, flMainContent, flController, flTopFullScreen);
    }

    @Override
    protected UnityControlerPreview bindUnityController() {
        // Stores the controller in the inherited field and returns the same view.
        mUnityControlerPreview = findViewById(R.id.unityControler);
        return findViewById(R.id.unityControler);
    }

    @Override
    public Object getLayoutResource() {
        return R.layout.activity_chi_preivew_main;
    }

    @Override
    public ChiPreviewMainPresenter createPresenter() {
        return new ChiPreviewMainPresenter();
    }

    @Override
    public void studyWrong() {
        // Switches to the wrong-answer pass and refetches progress; onSyncTopicProgress then
        // restarts from index 0 and starts the first step itself.
        stepType = "2";
        mPresenter.getTopicProgress(stepType, stuCouId, catId, planId, taskId, params.getOriginPlanId(), true, subType);
    }

    @Override
    public void studyAgain() {
        // Switches to the repeat pass; onSyncTopicProgress restarts from index 0 and replays the
        // intro scene when the catalog has resources.
        stepType = "3";
        mPresenter.getTopicProgress(stepType, stuCouId, catId, planId, taskId, params.getOriginPlanId(), true, subType);
    }

    /**
     * 提交答案
     *
     * @param type                提交类型
     * @param submitData          提交的数据
     * @param topicSubmitCallBack 提交回调
     */
    @Override
    public void submitAnswer(int type, TopicSubmitData submitData, BaseTopicPage.TopicSubmitCallback topicSubmitCallBack) {
        // Starts the 500 ms timer before sending, so the mask only appears for slow replies.
        countDown();
        // Wraps the page callback: both outcomes cancel the timer and hide the mask before the
        // page hears of them, and a failure also opens the retry dialog, which reuses this wrapper
        // so each retry keeps the same handling.
        BaseTopicPage.TopicSubmitCallback callback = new BaseTopicPage.TopicSubmitCallback() {
            @Override
            public void onSuccess(TopicSubmitResult data) {
                removeCallback();
                hideLoading();
                if (topicSubmitCallBack != null) {
                    topicSubmitCallBack.onSuccess(data);
                }
            }

            @Override
            public void onFailure(String errorMessage) {
                removeCallback();
                hideLoading();
                showSubmitRetry(type, submitData, this);
                if (topicSubmitCallBack != null) {
                    topicSubmitCallBack.onFailure(errorMessage);
                }
            }
        };

        // Overwrites these fields with the module parameters, whatever the page put there.
        submitData.setPlanId(params.getPlanId());
        submitData.setStuCouId(params.getStuCouId());
        submitData.setCatalogId(params.getCatalog());
        submitData.setCourseId(params.getCourseId());
        submitData.setType(params.getType());
        submitData.setOriginPlanId(params.getOriginPlanId());
        submitData.setClassId(params.getClassId());
        mPresenter.submitTopic(submitData, subType, callback);
    }

    /**
     * Removes any pending loading runnable and marks the request finished, so a timer that already
     * fired but is still queued does nothing.
     */
    protected void removeCallback() {
        if (mHandler != null) {
            mHandler.removeCallbacksAndMessages(null);
            mHandler = null;
        }
        isFinished = true;
    }


    @Override
    public ModuleParams getModuleParam() {
        return params;
    }

    /**
     * Example: a reply at 300 ms removes the runnable before it runs; a reply at 700 ms lets the
     * mask show at 500 ms and hideLoading then removes it.
     */
    private void countDown() {
        if (mHandler == null) {
            mHandler = new Handler(Looper.getMainLooper());
        }
        isFinished = false;
        mHandler.postDelayed(() -> {
            if (isFinished) {
                return;
            }
            showLoading();
        }, 500);
    }

    private void showSubmitRetry(int type, TopicSubmitData submitData, BaseTopicPage.TopicSubmitCallback callback) {

        ChiPreviewDialog chiPreviewDialog = new ChiPreviewDialog(this, 1);
        String title;
        // Type 0 uses the submit-error string resource; every other type gets the generic network
        // message.
        if (type == 0) {
            title = getResources().getString(R.string.chipv_submit_error_text);
        } else {
            title = "加载失败，请检查网络并重试";
        }
        chiPreviewDialog.initInfo(title);
        // Cancel rebuilds the current topic: after next() the index is one past it, so stepping
        // back one and calling next() without an increment shows it again; after last() the
        // decrement is undone by next()'s own increment.
        chiPreviewDialog.setCancelBtnListener(v -> {
            currentTopicIndex--;
            next();
        });

        // Retry shows the mask right away, with no delay, and resubmits the same data; a further
        // failure opens a new dialog through the same callback.
        chiPreviewDialog.setVerifyBtnListener(v -> {
            showLoading();
            mPresenter.submitTopic(submitData, subType, callback);
        });
        chiPreviewDialog.setCancelDrawable(R.drawable.selector_chi_preview_cancel);
        chiPreviewDialog.setVerifyDrawable(R.drawable.selector_chi_preview_retry);
        chiPreviewDialog.showDialog();
    }

    @Override
    public void last() {
        super.last();
        if (isClickNext) {
            // Coming from next() the index is one past the shown page, so it steps back two to
            // reach the previous one; coming from last() it already points at the shown page, so
            // one step is enough.
            currentTopicIndex = currentTopicIndex - 2;
        } else {
            currentTopicIndex -= 1;
        }
        isClickNext = false;
        vProgressRoot.setVisibility(View.VISIBLE);
        // When the index falls below zero or no steps are loaded, nothing is rebuilt and the
        // current page stays.
        if (currentTopicIndex >= 0 && topicSteps != null && topicSteps.getStepMessage() != null) {
            int count = topicSteps.getStepMessage().size();
            if (currentTopicIndex < count) {
                // The step at index + 1 is the page being left; it moves from status -1 to 15 on
                // the step bar.
                TopicStep topicStep = topicSteps.getStepMessage().get(currentTopicIndex + 1);
                if (topicStep.getStatus() == -1) {
                    topicStep.setStatus(15);
                    topicStepAdapter.notifyItemChanged(currentTopicIndex + 1);
                }
            }
            TopicStep topicStep = topicSteps.getStepMessage().get(currentTopicIndex);
            TopicContent topicContent = mPreviewContent.getContentByStep(topicStep);
            // A step with no matching content is skipped by moving back again recursively;
            // isClickNext is already false, so each call subtracts just one.
            if (topicContent == null) {
                last();
                return;
            }
            // Marks the step now shown with status -1 and scrolls the bar to it; next() later
            // moves it to 15 when it is left.
            topicStep.setStatus(-1);
            topicStepAdapter.notifyItemChanged(currentTopicIndex);
            rvTopicStepView.scrollToPosition(currentTopicIndex);

            topicContent.setGradeId(gradeId);
            //切换上一页的时候，  topicContainer  要先detach  掉   当前题
            detachTopic(currentTopicPage);
            BaseTopicPage topicPage = TopicFactory.newInstance().createTopic(this, topicContainer, topicContent, mUnityControlerPreview, this, mResMap);
            attachTopic(topicPage);
        }
    }

    @Override
    public void next() {
        super.next();
        // Undoes last()'s convention so the index again points at the step to show.
        if (!isClickNext) {
            currentTopicIndex++;
        }
        isClickNext = true;
        vProgressRoot.setVisibility(View.VISIBLE);

        // With no topic content or no steps the session goes straight to the statistics report.
        if (mPreviewContent == null || mPreviewContent.getTopicContents() == null || mPreviewContent.getTopicContents().isEmpty()) {
            mPresenter.getStatistics(params.getStuCouId(), params.getPlanId(), params.getCatalog(), params.getOriginPlanId(), params.getPlanNum(), subType);
            return;
        }

        if (topicSteps == null || topicSteps.getStepMessage() == null || topicSteps.getStepMessage().isEmpty() || currentTopicIndex == -1) {
            mPresenter.getStatistics(params.getStuCouId(), params.getPlanId(), params.getCatalog(), params.getOriginPlanId(), params.getPlanNum(), subType);
            return;
        }

        int count = topicSteps.getStepMessage().size();

        // An index past the end means the session has already finished, so nothing more happens.
        if (currentTopicIndex > count) {
            //全部结束
            return;
        }

        //当前题目进度状态更新
        if (topicSteps != null && topicSteps.getStepMessage() != null) {
            // Marks the page being left, at index - 1, from -1 to 15, mirroring last().
            if (currentTopicIndex >= 1) {
                TopicStep topicStep = topicSteps.getStepMessage().get(currentTopicIndex - 1);
                if (topicStep.getStatus() == -1) {
                    topicStep.setStatus(15);
                    topicStepAdapter.notifyItemChanged(currentTopicIndex - 1);
                }
            }
        }


        // Index equal to the step count means every step was shown, so the report is requested.
        if (currentTopicIndex == count) {
            //全部结束
            if (TextUtils.equals(subType, "2")) {
                mUnityControlerPreview.playAction("A_YW_DOG_ZKZB2", true);
                String finishUrl = mResMap.getAudioPath("JJJSY");

                List<TopicConclusion> topicConclusions = mPreviewContent.getTopicConclusions();
                if (XesEmptyUtils.isNotEmpty(topicConclusions)) {
                    TopicConclusion topicConclusion = topicConclusions.get(0);
                    if (topicConclusion != null && XesEmptyUtils.isNotEmpty(topicConclusion.getContent())) {
                        TopicConclusion.Content content = topicConclusion.getContent().get(0);
                        String url = content.getAudioUrl();
                        if (!TextUtils.isEmpty(url)) {
                            finishUrl = url;
                        }
                    }
                }
                AudioPlayerManager.get(mContext).start(finishUrl, new PlayerCallback() {
                    @Override
                    public void onCompletion(Object dataSource, AudioPlayerManager player) {
                        mPresenter.getStatistics(params.getStuCouId(), params.getPlanId(), params.getCatalog(), params.getOriginPlanId(), params.getPlanNum(), subType);
                    }
                });
            } else {
                mPresenter.getStatistics(params.getStuCouId(), params.getPlanId(), params.getCatalog(), params.getOriginPlanId(), params.getPlanNum(), subType);
            }

        } else {
            //下一题的进度状态更新
            TopicStep topicStep = topicSteps.getStepMessage().get(currentTopicIndex);
            TopicContent topicContent = mPreviewContent.getContentByStep(topicStep);
            // A step without content is skipped: the index moves on one and next() runs again
            // without adding, since isClickNext is true.
            if (topicContent == null) {
                currentTopicIndex++;
                next();
                return;
            }
            // When the page being left has isStudy set and the next content does not, an audio
            // plays between them and the next step is shown only on its completion.
            if (currentTopicPage != null && currentTopicPage.getDataInfo() != null && currentTopicPage.getDataInfo().isStudy() && !topicContent.isStudy()) {
                mUnityControlerPreview.playAction("A_YW_DOG_ZKZB2", true);
                String finishUrl = mResMap.getAudioPath("JJJSY");
                AudioPlayerManager.get(mContext).start(finishUrl, new PlayerCallback() {
                    @Override
                    public void onCompletion(Object dataSource, AudioPlayerManager player) {
                        showNextStep(topicStep, topicContent);
                    }
                });
            } else {
                showNextStep(topicStep, topicContent);
            }
        }
    }

    /**
     * Marks the step with status -1, scrolls the bar to it, swaps pages, then advances the index
     * past it, which is the convention next() and last() expect.
     */
    private void showNextStep(TopicStep topicStep, TopicContent topicContent) {
        topicStep.setStatus(-1);
        topicStepAdapter.notifyItemChanged(currentTopicIndex);
        rvTopicStepView.scrollToPosition(currentTopicIndex);

        topicContent.setGradeId(gradeId);
        //切换下一页的时候，  topicContainer  要先detach  掉   上一道题
        detachTopic(currentTopicPage);
        BaseTopicPage topicPage = TopicFactory.newInstance().createTopic(this, topicContainer, topicContent, mUnityControlerPreview, this, mResMap);
        attachTopic(topicPage);
        currentTopicIndex++;
    }

    @Override
    public void onReloadResSuccess(PreviewContent previewContent, String unityResourceDir) {
        // Ignores a load result that arrives while the activity is finishing.
        if (isFinishing()) return;
        Map<String, String> map = new HashMap<>();
        map.put("type", "load_success");
        UmsAgentManager.systemLog(mContext, "preview_exp", map);
        // On phones the step bar is laid out by content type: type "2" gets a 281 dp wide bar at a
        // 271 dp margin, others 390 dp at 215 dp, both 76 dp tall.
        if (!DeviceUtils.isTablet(this)) {
            ZoomerLayout.LayoutParams layoutParams = new ZoomerLayout.LayoutParams(0, 0);
            if ("2".equals(previewContent.getType())) {
                layoutParams.width = XesDensityUtils.dp2px(281f);
                layoutParams.height = XesDensityUtils.dp2px(76f);
                layoutParams.leftMargin = XesDensityUtils.dp2px(271f);
            } else {
                layoutParams.width = XesDensityUtils.dp2px(390f);
                layoutParams.height = XesDensityUtils.dp2px(76f);
                layoutParams.leftMargin = XesDensityUtils.dp2px(215f);
            }
            vProgressRoot.setLayoutParams(layoutParams);
        }
        this.mPreviewContent = previewContent;
        if (previewContent.getExGrade() != null) {
            this.exGradleId = mPreviewContent.getExGrade().getGradeId();
        }
        // Both the small controller and the large intro view load their actions from the "unity"
        // folder inside the resource directory.
        mUnityControlerPreview.loadActions(unityResourceDir + "/unity");
        this.unityResDir = unityResourceDir;
        mResMap = new LocalResMap(this.params.getSubjectId());
        mResMap.setLocalResDir(unityResDir);
        // The first H5 step is worked out from the loaded content and kept in the resource map.
        mResMap.setFirstH5Step(mResMap.cacFirstH5Step(previewContent));
        bigUnity.loadActions(unityResourceDir + "/unity");

        // The intro plays only when the first catalog has resources and this is a fresh run at
        // index 0 in step type "1" or "3"; in every other case the first topic starts at once.
        if (mPreviewContent.getPreviewCatalogs() != null && mPreviewContent.getPreviewCatalogs().size() > 0 && mPreviewContent.getPreviewCatalogs().get(0).getCatalogResource().size() > 0) {
            if (("1".equals(stepType) || "3".equals(stepType)) && currentTopicIndex == 0) {
                showBigScene();
            } else {
                next();
            }
        } else {
            next();
        }
        // Removes the download overlay once loading has finished.
        hideProgress();
    }

    @Override
    public void onStatisticsSuccess(StatisticsResult data) {
        // Hides the step bar while the report is shown.
        vProgressRoot.setVisibility(View.GONE);

        pkEntity = data.getPkEntity();
        // The report takes the preview type, forced to "2" when H5Play is 1, and the grade id from
        // the content's ex-grade.
        data.setType(mPreviewContent.getType());
        if (mPreviewContent.getH5Play() == 1) {
            data.setType("2");
        }
        data.setGradeId(exGradleId);
        final BaseTopicPage page = new ResultReportTopic(this, topicContainer, data, mUnityControlerPreview, this);
        page.setLocalResMap(mResMap);
        // Key under which the gold count is saved for this course, catalog and plan.
        String tag = "goldNum_" + stuCouId + "_" + catId + "_" + planId;
        PlayerCallback callback = new PlayerCallback() {
            @Override
            public void onPlaying(Object dataSource, AudioPlayerManager player) {
                mUnityControlerPreview.playAction("A_YW_DOG_ZKZB2");
            }

            @Override
            public void onCompletion(Object dataSource, AudioPlayerManager player) {
                // A nonzero gold action saves the new gold count and plays "QBX"; otherwise "QBX"
                // plays only if a count above 0 was saved earlier.
                if (data.getGoldAction() != 0) {
                    ShareDataManager.getInstance().put(tag, data.getGetGoldNum(), 1);
                    AudioPlayerManager.get(mContext).start(mResMap.getAudioPath("QBX"));
                } else {
                    int good = ShareDataManager.getInstance().getInt(tag, 0, 1);
                    if (good > 0) {
                        AudioPlayerManager.get(mContext).start(mResMap.getAudioPath("QBX"));
                    }

                }
            }
        };
        // When a topic page was showing, "JLWC" plays first and the gold logic runs on its
        // completion; with no page, the logic runs at once with null arguments and onPlaying never
        // fires.
        detachTopic(currentTopicPage);
        if (currentTopicPage != null) {
            AudioPlayerManager.get(mContext).start(mResMap.getAudioPath("JLWC"), callback);
        } else {
            callback.onCompletion(null, null);
        }
        attachTopic(page);
    }

    @Override
    public void onSummitTopicSuccess(TopicSubmitResult data) {
    }

    @Override
    public void onSyncTopicProgress(final TopicSteps topicSteps) {
        // Drops the page from any earlier pass before the new progress replaces the steps.
        if (currentTopicPage != null) {
            detachTopic(currentTopicPage);
            currentTopicPage = null;
        }
        this.topicSteps = topicSteps;

        hideLoading();
        if (topicSteps.getStepMessage() != null)
            Collections.sort(topicSteps.getStepMessage(), new Comparator<TopicStep>() {
                @Override
                public int compare(TopicStep o1, TopicStep o2) {
                    return o1.getStep() - o2.getStep();
                }
            });

        // Passes "2" and "3" always start at the first step; pass "1" resumes at the position of
        // the server's current step.
        if (!"1".equals(stepType)) {
            currentTopicIndex = 0;
        } else {
            currentTopicIndex = topicSteps.getStepIndex(topicSteps.getCurrentStep());
        }
        // A new adapter is built for each progress sync, bound to the freshly sorted list.
        topicStepAdapter = new TopicStepAdapter(topicSteps.getStepMessage());
        rvTopicStepView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        rvTopicStepView.setAdapter(topicStepAdapter);
        topicContainer.clear();

        //如果进行错题反馈，再次练习 && 无开场白则跳转到第一题
        if (!"1".equals(stepType)) {
            if (mPreviewContent.getPreviewCatalogs() != null && mPreviewContent.getPreviewCatalogs().size() > 0 && mPreviewContent.getPreviewCatalogs().get(0).getCatalogResource().size() > 0) {
                if ("3".equals(stepType)) {
                    //再来一遍显示大场景
                    showBigScene();
                } else {
                    next();
                }
            } else {
                next();
            }
        }
    }

    /**
     * Callers check first that the first catalog has a resource, which every get(0) here depends
     * on.
     */
    private void showBigScene() {
        boolean isPlayed = ShareDataManager.getInstance().getBoolean("sp_has_play_preview_introduce_" + stuCouId, false, 1);
        // Once the intro has been heard, or when there is no local "KCJS" audio, the scene is
        // skipped for grade ids "1", "24" and "25", an empty catalog URL, or a URL that is not
        // http and is not an existing file.
        if (isPlayed || TextUtils.isEmpty(mResMap.getAudioPath("KCJS"))) {
            String url = mPreviewContent.getPreviewCatalogs().get(0).getCatalogResource().get(0).getAudioUrl();
            if (TextUtils.equals(gradeId, "1")
                    || TextUtils.equals(gradeId, "24")
                    || TextUtils.equals(gradeId, "25")
                    || TextUtils.isEmpty(url)
                    || (!url.startsWith("http") && (!new File(url).exists() || !new File(url).isFile()))) {
                next();
                return;
            }
        }
        // The skip button appears only in pass "3".
        vSkip.setVisibility("3".equals(stepType) ? View.VISIBLE : View.GONE);
        bigUnity.setVisibility(View.VISIBLE);
        bigUnity.playAction("onTheMouth", true);
        LoggerFactory.getLogger("chi").i("play audio:" + mPreviewContent.getPreviewCatalogs().get(0).getCatalogResource().get(0).getAudioUrl());
        // On the first visit with a "KCJS" audio, the flag is saved before playback, so an
        // interrupted intro is not replayed; "KCJS" plays first, then the catalog audio, then the
        // scene shrinks.
        if (!ShareDataManager.getInstance().getBoolean("sp_has_play_preview_introduce_" + stuCouId, false, 1) && !TextUtils.isEmpty(mResMap.getAudioPath("KCJS"))) {
            ShareDataManager.getInstance().put("sp_has_play_preview_introduce_" + stuCouId, true, 1);
            AudioPlayerManager.get(mContext).start(mResMap.getAudioPath("KCJS"), new PlayerCallback() {
                @Override
                public void onCompletion(Object dataSource, AudioPlayerManager player) {
                    AudioPlayerManager.get(mContext).start(mPreviewContent.getPreviewCatalogs().get(0).getCatalogResource().get(0).getAudioUrl(), new PlayerCallback() {
                        @Override
                        public void onCompletion(Object dataSource, AudioPlayerManager player) {
                            hideBigScene();
                        }
                    });
                }
            });
        } else {
            AudioPlayerManager.get(mContext).start(mPreviewContent.getPreviewCatalogs().get(0).getCatalogResource().get(0).getAudioUrl(), new PlayerCallback() {
                @Override
                public void onCompletion(Object dataSource, AudioPlayerManager player) {
                    hideBigScene();
                }
            });
        }
        // The enlarged background appears along with the big view; hideBigScene scales it back.
        ivBigScene.setVisibility(View.VISIBLE);
    }

    private void hideBigScene() {
        float f;
        // The scale that makes the big view match the small controller's width; a zero width gives
        // 1 rather than dividing by zero. Example: 200 px over 800 px gives 0.25.
        if (bigUnity.getWidth() == 0) {
            f = 1f;
        } else {
            f = ((float) mUnityControlerPreview.getWidth()) / bigUnity.getWidth() * 1f;
        }
        int[] location = new int[2];
        mUnityControlerPreview.getLocationOnScreen(location);
        ObjectAnimator animator = ObjectAnimator.ofFloat(bigUnity, "scaleX", 1f, f);
        ObjectAnimator animator1 = ObjectAnimator.ofFloat(bigUnity, "scaleY", 1f, f);
        // Scaling is about the view's centre, so the move subtracts half the size gap. Example:
        // big view at x 0 and 800 wide, controller at screen x 1000 and 200 wide: 1000 - 0 - 300 =
        // 700, which puts both centres at 1100.
        float targetX = location[0] - bigUnity.getX() - ((bigUnity.getWidth() - mUnityControlerPreview.getWidth()) / 2);
        float targetY = location[1] - bigUnity.getY() - ((bigUnity.getHeight() - mUnityControlerPreview.getHeight()) / 2);
        ObjectAnimator animation = ObjectAnimator.ofFloat(bigUnity, "translationX", 0f, targetX);
        ObjectAnimator animation1 = ObjectAnimator.ofFloat(bigUnity, "translationY", 0f, targetY);
        // The background shrinks from 2 back to 1 in the same 2000 ms set.
        ObjectAnimator animator2 = ObjectAnimator.ofFloat(ivBigScene, "scaleX", 2f, 1f);
        ObjectAnimator animator3 = ObjectAnimator.ofFloat(ivBigScene, "scaleY", 2f, 1f);
        AnimatorSet animatorSet = new AnimatorSet();
        animatorSet.setDuration(2000);
        AnimatorSet.Builder builder = animatorSet.play(animator).with(animator1);
        builder.with(animation).with(animation1)
                .with(animator2).with(animator3);
        animatorSet.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {

            }

            @Override
            public void onAnimationEnd(Animator animation) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // Hides both views and resets their transforms to the starting values, so
                        // the next showBigScene starts full size with the background at 2.
                        bigUnity.setVisibility(View.GONE);
                        ivBigScene.setVisibility(View.GONE);
                        bigUnity.setScaleX(1f);
                        bigUnity.setScaleY(1f);
                        bigUnity.setTranslationX(0f);
                        bigUnity.setTranslationY(0f);
                        ivBigScene.setScaleX(2f);
                        ivBigScene.setScaleY(2f);
                    }
                });

            }

            @Override
            public void onAnimationCancel(Animator animation) {

            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }
        });
        animatorSet.start();
        // The closing audio is started alongside the animation, and next() runs when the audio
        // completes, not when the animation ends.
        mUnityControlerPreview.playAction("A_YW_DOG_ZKZB2", true);
        AudioPlayerManager.get(mContext).start(mResMap.getAudioPath("CJGD"), new PlayerCallback() {
            @Override
            public void onCompletion(Object dataSource, AudioPlayerManager player) {
                next();
            }
        });

        vSkip.setVisibility(View.GONE);
    }

    @Override
    public void showLoading(boolean loading) {
        if (loading) {
            showLoading();
        } else {
            hideLoading();
        }
    }

    @Override
    public void showLoading() {
        // Hides the download overlay and shows the mask over the content.
        hideProgress();
        postDataLoadEvent(mDataLoadEntity.beginLoading());
        vLoadingMask.setVisibility(View.VISIBLE);
    }

    @Override
    public void showProgress(int progress, String message) {
        // Makes the download overlay and its progress part visible and hides any earlier error; a
        // negative progress leaves the bar as it is but still updates the text.
        if (flLoding.getVisibility() == View.GONE) {
            flLoding.setVisibility(View.VISIBLE);
        }
        if (loadingRoot.getVisibility() == View.GONE) {
            loadingRoot.setVisibility(View.VISIBLE);
        }
        if (vErrorRoot.getVisibility() == View.VISIBLE) {
            vErrorRoot.setVisibility(View.GONE);
        }
        if (progress >= 0)
            progressBar.setProgress(progress);
        tvProgressTip.setText(message);
    }

    @Override
    public void hideLoading() {
        postDataLoadEvent(mDataLoadEntity.webDataSuccess());
        vLoadingMask.setVisibility(View.GONE);
    }

    @Override
    public void hideProgress() {
        flLoding.setVisibility(View.GONE);
    }

    @Override
    public void showProgressError(final String throwable) {
        // Swaps the progress part for the error part; retry reloads the whole document.
        hideLoading();
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (loadingRoot.getVisibility() == View.VISIBLE) {
                    loadingRoot.setVisibility(View.GONE);
                }
                if (vErrorRoot.getVisibility() == View.GONE) {
                    vErrorRoot.setVisibility(View.VISIBLE);
                }
                tvErrorTip.setText(throwable);
                // The listener is replaced on every call, so only the latest retry action applies.
                vReTry.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        mPresenter.getReloadDocument(courseId, stuCouId, catId, planId, taskId, params.getOriginPlanId(), subType);
                    }
                });
            }
        });
    }

    @Override
    public void showProgressError(final String throwable, final Runnable again) {
        // Like the one-argument form, but also brings back the overlay if hidden, and retry runs
        // the given action, falling back to reloading the document when it is null.
        hideLoading();
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (loadingRoot.getVisibility() == View.VISIBLE) {
                    loadingRoot.setVisibility(View.GONE);
                }
                if (vErrorRoot.getVisibility() == View.GONE) {
                    vErrorRoot.setVisibility(View.VISIBLE);
                }
                if (flLoding.getVisibility() == View.GONE) {
                    flLoding.setVisibility(View.VISIBLE);
                }
                tvErrorTip.setText(throwable);
                vReTry.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (again == null) {
                            mPresenter.getReloadDocument(courseId, stuCouId, catId, planId, taskId, params.getOriginPlanId(), subType);
                        } else {
                            again.run();
                        }
                    }
                });
            }
        });
    }

    @Override
    public void showLoadingError(String message) {
        // Posts an error event to the load view and removes the mask.
        postDataLoadEvent(mDataLoadEntity.webDataError(message));
        vLoadingMask.setVisibility(View.GONE);
    }

    @Override
    public void onReleaseRewardSuccess(String data) {
    }

    @Override
    public void onReloadDocSuccess(List<String> previewContent) {
    }

    @Override
    public void onBackPressed() {
        // Checks run in order: the activity flag, then the current page's own handling, and only
        // then the exit dialog.
        if (interceptBack) return;
        if (currentTopicPage != null && currentTopicPage.interceptBack()) return;
        String tip;
        if (TextUtils.equals(subType, "2")) {
            tip = "你还没有完成背单词哦";
        } else {
            tip = "你还没有完成随堂预习哦";
        }
        // The tip is chosen once, when the dialog is first built.
        if (existDialog == null) {
            existDialog = new ChiPreviewDialog(mContext, 2);
            existDialog.initInfo("确定要退出吗？", tip);
            existDialog.setCancelDrawable(R.drawable.selector_chi_preview_cancel).setVerifyDrawable(R.drawable.selector_chi_preview_queding);

            existDialog.setVerifyBtnListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    XrsBury.clickBury(mContext.getResources().getString(R.string.click_03_80_003));
                    finish();
                }
            });
            existDialog.setCancelBtnListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    XrsBury.clickBury(mContext.getResources().getString(R.string.click_03_80_002));
                    dispatchResume();
                    // 5: 播放器处于暂停状态
                    if (audioPause && AudioPlayerManager.get(mContext).getState() == 5) {
                        AudioPlayerManager.get(mContext).resume();
                        audioPause = false;
                    }
                }
            });
        }
        existDialog.showDialog();
        XrsBury.clickBury(mContext.getResources().getString(R.string.click_03_80_001));
        // Pages are paused after the dialog shows; playing audio is paused too and flagged so
        // cancel can resume it.
        dispatchPause();
        // 4: 播放器正在播放
        if (AudioPlayerManager.get(mContext).getState() == 4) {
            AudioPlayerManager.get(mContext).pause();
            audioPause = true;
        }
    }

    @Override
    protected void dispatchResume() {
        // Does nothing while the exit dialog is up, so pages and audio stay paused behind it.
        if (existDialog != null && existDialog.isDialogShow()) return;
        AudioPlayerManager.get(mContext).resume();
        super.dispatchResume();
    }

    @Override
    protected void onDestroy() {
        // Audio and speech are released before the base class tears down.
        AudioPlayerManager.get(mContext).releaseEveryThing();
        SpeechManagerDelegate.getInstance(mContext).cancel();
        SpeechManagerDelegate.getInstance(mContext).release();
        super.onDestroy();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Passes the result to the Tencent SDK; a completed share tells the report page, if it is
        // the current page.
        Tencent.onActivityResultData(requestCode, resultCode, data, new SimpleUiListener() {
            @Override
            public void onWarning(int i) {

            }

            @Override
            public void onComplete(Object arg0) {
                XesToastUtils.showToast("分享成功");
                if (currentTopicPage instanceof ResultReportTopic) {
                    ((ResultReportTopic) currentTopicPage).onShareSuccess();
                }
            }

            @Override
            public void onError(UiError arg0) {
                XesToastUtils.showToast("分享失败");
                UmsAgentManager.umsAgentDebug(ChiPreviewMainActivity.this.mContext, "qqShareListenerCheck", arg0.errorMessage);

            }

            @Override
            public void onCancel() {
                XesToastUtils.showToast("分享取消");
            }
        });
    }

    @Override
    public StepProgress getStepProgress() {
        // Reports the raw index with the total step count, so after next() the index is one past
        // the shown step.
        return new StepProgress(currentTopicIndex, topicSteps.getStepMessage().size());
    }

    @Override
    public void getShareGold(AbstractBusinessDataCallBack abstractBusinessDataCallBack) {
        // The share-gold request passes a fixed "1" with the session ids; the result goes to the
        // caller's callback.
        mPresenter.getShareGold(stuCouId, params.getPlanId(), params.getOriginPlanId(), params.getCatalog(), "1", subType, abstractBusinessDataCallBack);
    }

    @Override
    public String getStepType() {
        return stepType;
    }

    @Override
    public int getCurrentIndex() {
        // Returns the raw index, under whichever convention last() or next() left it in.
        return currentTopicIndex;
    }

    @Override
    protected boolean needAutoPvBury() {
        return false;
    }
}
