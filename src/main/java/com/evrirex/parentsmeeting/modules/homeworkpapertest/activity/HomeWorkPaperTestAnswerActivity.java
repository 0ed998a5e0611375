/*
 * Runs the answering screen for a homework or in-class practice paper, with one
 * CombinationTopicPager per question in a CustomViewPager. The launch extras are read first.
 * Questions then come either from PaperTestObjectiveBll's large-bundle store or from a presenter
 * request, and fillData builds the pages. Each page change updates the title counter, the status
 * badge, the photo bar and the SwitchQuestionManager. That switcher moves the pager or opens the
 * answer-sheet dialog, whose submit button runs submitControl: it checks image formats and
 * completion, uploads through PaperTestObjectiveBll and hands the updated launch JSON to
 * SchoolworkDispatcherMgr. Photo answers go through HomeWorkCaptureActivity and return in
 * onActivityResult, and the page index and image path survive recreation through the saved state.
 * Many methods index mQuestionEntityList and mLstPager by the pager's current item, so the two
 * lists are kept in the same order.
 */
package com.evrirex.parentsmeeting.modules.homeworkpapertest.activity;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.alibaba.fastjson.JSON;
import com.synevex.bury.xrsbury.XrsBury;
import com.evrirex.common.base.AbstractBusinessDataCallBack;
import com.evrirex.common.business.UserBll;
import com.evrirex.common.event.AppEvent;
import com.evrirex.common.sharedata.ShareDataManager;
import com.evrirex.common.util.BuryUtil;
import com.evrirex.lib.analytics.umsagent.UmsAgentManager;
import com.evrirex.lib.frameutils.file.XesFileUtils;
import com.evrirex.lib.frameutils.listener.OnUnDoubleClickListener;
import com.evrirex.lib.frameutils.screen.XesBarUtils;
import com.evrirex.lib.frameutils.screen.XesDensityUtils;
import com.evrirex.lib.frameutils.string.XesEmptyUtils;
import com.evrirex.lib.frameutils.string.XesStringUtils;
import com.evrirex.lib.frameutils.toast.XesToastUtils;
import com.evrirex.lib.framework.are.ContextManager;
import com.evrirex.lib.framework.utils.JsonUtil;
import com.evrirex.lib.framework.utils.KeyboardUtils;
import com.evrirex.lib.xespermission.XesPermission;
import com.evrirex.parentsmeeting.modules.studycenter.mvp.entity.Action;
import com.evrirex.parentsmeeting.modules.studycenter.mvp.entity.JsonParamAction;
import com.evrirex.parentsmeeting.modules.dispatcher.SchoolworkDispatcherMgr;
import com.evrirex.parentsmeeting.modules.dispatcher.SchoolworkEntity;
import com.evrirex.parentsmeeting.modules.homeworkpapertest.HomeworkInterceptor;
import com.evrirex.parentsmeeting.modules.homeworkpapertest.R;
import com.evrirex.parentsmeeting.modules.homeworkpapertest.activity.page.CombinationTopicPager;
import com.evrirex.parentsmeeting.modules.homeworkpapertest.activity.page.CorrectVoiceTopicPager;
import com.evrirex.parentsmeeting.modules.homeworkpapertest.activity.page.MaterialTopicPager;
import com.evrirex.parentsmeeting.modules.homeworkpapertest.activity.page.VoiceTestTopicPager;
import com.evrirex.parentsmeeting.modules.homeworkpapertest.base.BridgeActivity;
import com.evrirex.parentsmeeting.modules.homeworkpapertest.bussiness.GoLiveViewHelper;
import com.evrirex.parentsmeeting.modules.homeworkpapertest.bussiness.PaperTestObjectiveBll;
import com.evrirex.parentsmeeting.modules.homeworkpapertest.bussiness.PostLogControllerImp;
import com.evrirex.parentsmeeting.modules.homeworkpapertest.bussiness.SwitchQuestionManager;
import com.evrirex.parentsmeeting.modules.homeworkpapertest.constant.HomeworkConfig;
import com.evrirex.parentsmeeting.modules.homeworkpapertest.contract.HomeworkPaperTestAnswerContract;
import com.evrirex.parentsmeeting.modules.homeworkpapertest.customwidget.CustomViewPager;
import com.evrirex.parentsmeeting.modules.homeworkpapertest.customwidget.HomeAnswerSheetDialog;
import com.evrirex.parentsmeeting.modules.homeworkpapertest.customwidget.HomeWorkGuidanceDialog;
import com.evrirex.parentsmeeting.modules.homeworkpapertest.customwidget.HomeworkDirectionDialog;
import com.evrirex.parentsmeeting.modules.homeworkpapertest.entity.CorrectSubmitSuccessEntity;
import com.evrirex.parentsmeeting.modules.homeworkpapertest.entity.HomeworkInfoEntity;
import com.evrirex.parentsmeeting.modules.homeworkpapertest.entity.HomeworkPublicParams;
import com.evrirex.parentsmeeting.modules.homeworkpapertest.entity.SubmitSuccessEntity;
import com.evrirex.parentsmeeting.modules.homeworkpapertest.event.QuestionEvent;
import com.evrirex.parentsmeeting.modules.homeworkpapertest.http.HomeWorkApis;
import com.evrirex.parentsmeeting.modules.homeworkpapertest.presenter.HomeworkPaperTestAnswerPresenter;
import com.evrirex.parentsmeeting.modules.homeworkpapertest.utils.PreGradeUtil;
import com.evrirex.parentsmeeting.modules.homeworkpapertest.utils.SnoUtils;
import com.evrirex.parentsmeeting.modules.homeworkpapertest.utils.keyboard.GlobalLayoutListener;
import com.evrirex.parentsmeeting.modules.homeworkpapertest.utils.keyboard.OnKeyboardChangedListener;
import com.evrirex.parentsmeeting.modules.homeworkpapertest.widget.GoLiveView;
import com.evrirex.parentsmeeting.modules.homeworkpapertest.widget.NewFillQuestionPager;
import com.evrirex.parentsmeeting.modules.homeworkpapertest.widget.NewSelectQuestionPager;
import com.evrirex.parentsmeeting.modules.homeworkpapertest.widget.entity.QuestionEntity;
import com.evrirex.parentsmeeting.modules.homeworkpapertest.widget.entity.TaskShareEnity;
import com.evrirex.parentsmeeting.modules.homeworkpapertest.widget.textview.span.QuestionAudioBusiness;
import com.evrirex.ui.dataload.DataLoadEntity;
import com.evrirex.ui.dialog.ConfirmAlertDialog;
import com.evrirex.ui.dialog.VerifyCancelAlertDialog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Acts as the click listener for the back, completed and answer-sheet buttons. It also receives
 * the answer sheet's item, submit, share-agreement and visibility callbacks, the presenter's load
 * results through the contract View, and log requests through PostLogControllerImp.
 */
public class HomeWorkPaperTestAnswerActivity extends BridgeActivity implements View.OnClickListener,
        HomeAnswerSheetDialog.OnAnswerSheetCallback, PostLogControllerImp, HomeworkPaperTestAnswerContract.View, HomeAnswerSheetDialog.OnVisibilityCallback {


    /**
     * 整个布局的父容器
     */
    private FrameLayout fl_root;
    /**
     * 答题内容根布局
     */
    private View rootView;
    /**
     * 主标题左上角返回按钮
     */
    private TextView tvBack;

    /**
     * 提交答案
     */
    private ImageView ivComplete;
    /**
     * 主标题中央问题序号 1/8
     */
    private TextView tvTitleNum;
    /**
     * 问题状态显示
     */
    private TextView tvQuestionStatus;
    /**
     * 分页控件
     */
    private CustomViewPager vpPager;

    /**
     * 拍照布局父控件
     */
    private LinearLayout llTakePicture;
    /**
     * 拍照布局
     */
    private RelativeLayout rlTakePicture;
    /**
     * 拍照布局 中的 tv
     */
    private TextView tvTakePicture;
    /**
     * 重新拍照的提示文本
     */
    private TextView tvCaptureTip;
    /**
     * 主标题 root
     */
    private RelativeLayout rl_titleBar;
    /**
     * 主标题右侧的按钮
     */
    private TextView tvRight;
    /**
     * 所有的分页的布局集合
     */
    private final List<CombinationTopicPager> mLstPager = new ArrayList<>();
    /**
     * 数据加载父控件
     */
    private DataLoadEntity mDataLoadEntityMain;

    /**
     * Loading state for uploads, built in initData. Both the success and the failure callbacks
     * move it to webDataSuccess, so the overlay is dismissed whatever the outcome.
     */
    private DataLoadEntity submitLoadEntity;
    /**
     * 当前模块所有题目的包含数据的实体类集合
     */
    private List<QuestionEntity> mQuestionEntityList;
    /**
     * Share settings, parsed from the taskShareData extra or delivered with the loaded questions.
     * The agree flag is reset to 0 whenever the settings are loaded, and after a successful upload
     * it is set to the submitted isShare value when getIsTaskSupportShare() is 1.
     */
    private TaskShareEnity mTaskShareEnity;
    /**
     * From the commitFlag extra. Together with isReCommit it selects the commit mode: back asks
     * for confirmation, the answer-sheet button is shown, showBottomControl judges answers and
     * page changes are traced.
     */
    private boolean commitFlag = false;
    /**
     * 标记订正
     */
    private boolean isReCommit;

    /**
     * 用于标记是否从我的答案进入提交页面或者从结果页面点击题目进入答案页面
     */
    private boolean isMyAnswerFlag;

    /**
     * Launch ids read in initBuddleParams, null when an extra is absent. They are forwarded to the
     * load request, the uploads, the bury events and the MyAnswer screen.
     */
    public String commitId;
    public String courseId;
    public String stuCourseId;
    public String homeWorkId;
    public String classId;
    public String catalogId;
    public String outlineId;
    public String planId;
    private String nowPlanId;
    public String subjectId;
    public String termId;
    public String gradeId;
    public String originPlanId;
    /**
     * One-based question number from the extras, -1 when absent. In plain homework mode fillData
     * opens page currentQuestionId - 1. Any value of 0 or more makes the exit dialog post a
     * refresh event before closing.
     */
    private int currentQuestionId;

    /**
     * Compared in submitControl with HomeworkConfig.HOMEWORK_STATUS[1] and [3] to choose between
     * the normal upload and the corrected-answer upload.
     */
    private int homeWorkStatus;
    /**
     * Sent with both uploads; after success it is compared with HomeworkConfig.TYPE_TEST[1] to
     * pick the exam or the chapter refresh event.
     */
    private int isTest;

    private String mTeacherImageUrl;

    /**
     * Given to every CombinationTopicPager, with null replaced by an empty string in the adapter.
     * The start-answer trace sets showtype to 1 when it equals "uncommit".
     */
    public String source;

    /**
     * Page index opened in my-answer mode (isMyAnswerFlag), defaulting to 0 when the extra is
     * absent.
     */
    private int mIsMyAnswerCurrent;

    private String homeworkName;
    private int multidimensional;
    private String originParam;
    private int imgCompression;

    /**
     * 去直播入口
     */
    private GoLiveView glvLive;
    private int windowWidth;
    private int windowHeight;
    /**
     * One argument map reused for every CombinationTopicPager the adapter builds. It is cleared
     * and refilled per question, so after construction it holds only the last question's values.
     */
    private final Map<String, Object> transfer = new HashMap<>();
    /**
     * The only tag postLogController acts on; openMyAnswerPage passes it with its parameter map.
     */
    private final int LOG_SYS_EVENT_ARGS_MYANSWER = 1;

    /**
     * From the FROM_RESULT_ANSWER_CARD extra. In this review mode the switcher runs in mode 3, the
     * saved page index is not overwritten, the photo bar stays hidden, direction tips are skipped
     * and the pv_03_65 page key is used.
     */
    private boolean fromResultCard = false;
    /**
     * Preference keys for one-time guidance flags, read and written through ShareDataManager with
     * mode 1.
     */
    private final String HOMEWORK_REVIEW_SHOW_GUIDANCE = "HOMEWORK_REVIEW_GUIDANCE_SHOW";
    private final String HOMEWORK_ANSWER_SHOW_GUIDANCE = "HOMEWORK_GUIDANCE_SHOW_ANSWER";
    private final String HOMEWORK_RE_ANSWER_SHOW_GUIDANCE = "HOMEWORK_GUIDANCE_SHOW_RE_ANSWER";

    /**
     * 答题卡按钮
     */
    private View ivAnswerSheet;

    /**
     * Answer-sheet dialog, built in initData and rebuilt in onConfigurationChanged. It is opened
     * by both toolbar buttons and by the switcher's submit, and cancelled in onPause and before an
     * upload starts.
     */
    private HomeAnswerSheetDialog answerSheetDialog;

    /**
     * A new instance is built on every showExitDialog call, so its texts always follow the current
     * grade.
     */
    private ConfirmAlertDialog homeWorkExitAlertDialog;

    /**
     * Created lazily and shared by both direction methods. Each call replaces the cancel listener,
     * so the flags written on dismissal match the tip that was last shown.
     */
    private HomeworkDirectionDialog directionDialog;
    /**
     * Persistent keys recording that a direction tip was dismissed, one per combination of normal
     * or photo question and first answer or re-commit.
     */
    private final String DIRECTION_FLAG_NORMAL_KEY = "DIRECTION_FLAG_NORMAL";
    private final String DIRECTION_FLAG_NORMAL_RECOMMIT_KEY = "DIRECTION_FLAG_NORMAL_RECOMMIT";
    private final String DIRECTION_FLAG_CAPTURE_KEY = "DIRECTION_FLAG_CAPTURE";
    private final String DIRECTION_FLAG_CAPTURE_RECOMMIT_KEY = "DIRECTION_FLAG_CAPTURE_RECOMMIT";
    /**
     * In-memory copies of the four persisted flags. initDirection loads them and the dialog cancel
     * listeners set them to true.
     */
    private boolean directionNormalFlag = false;
    private boolean directionNormalRecommitFlag = false;
    private boolean directionCaptureFlag = false;
    private boolean directionCaptureRecommitFlag = false;
    private final boolean directionKeyVisible = false;
    private boolean directionFillQuestionReady = false;

    /**
     * 中间层类的
     */
    private HomeworkPaperTestAnswerContract.Presenter mPresenter;

    /**
     * Token from the extras. It is sent with the load request and both uploads, and handed on to
     * the result flow and the my-answer screen.
     */
    private String mTokenId;

    /**
     * Built on the first upload failure and reused afterwards; later failures only replace its
     * message.
     */
    private ConfirmAlertDialog netWorkRetryDialog;

    /**
     * Message last passed by the answer sheet, kept so the retry button can resubmit the same
     * text.
     */
    private String submitMessage;

    /**
     * 页码，用于重建Activity时恢复页
     */
    private int currentPageIndex = -1;
    /**
     * 拍照返回时图片路径，用于重建Activity时恢复图片
     */
    private String capturedImagePath = null;

    /**
     * Set by onShowShareAgreement so the next onPause leaves the answer sheet open while the share
     * agreement page is in front. onPause clears it again at its end.
     */
    private boolean showShareAgreementPager = false;

    /**
     * 页面滑动状态标志位，true为正在滑动，false为非滑动状态，非滑动状态的时候才能进行拍照
     */
    private boolean scrolled = false;

    /**
     * Shared ids built in initBuddleParams: course, plan, class, subject, work, trace, origin
     * plan, catalog, term and grade. It is null when the activity starts without extras; bury
     * calls then send empty strings, and showPage does nothing.
     */
    private HomeworkPublicParams publicParams;
    /**
     * From the extras, defaulting to an empty string; used as the trace key in SnoUtils logs.
     */
    private String traceId;
    /**
     * From the extras; passed unchanged to both upload calls.
     */
    private String planType;

    @Override
    protected void initView() {
        // Paints the status bar white and puts it in light mode, so the system draws dark icons on
        // it.
        XesBarUtils.setColor(this, Color.WHITE, 0);
        XesBarUtils.setLightStatusBar(this);
        rootView = findViewById(R.id.rl_paper_content_homeworkpapertest);
        tvRight = findViewById(R.id.tv_activity_homework_papertest_answer_sheet);
        tvTitleNum = findViewById(R.id.tv_activity_homework_papertest_answer_title);
        vpPager = findViewById(R.id.vp_activity_homework_papertest_answer);
        tvBack = findViewById(R.id.tv_activity_homework_papertest_answer_back);
        tvQuestionStatus = findViewById(R.id.tv_question_status_tip);
        rl_titleBar = findViewById(R.id.rl_activity_homework_papertest_answer_top);
        llTakePicture = findViewById(R.id.ll_activity_homework_combination_take_picture);
        rlTakePicture = findViewById(R.id.rl_activity_homework_combination_take_picture);
        tvTakePicture =
                findViewById(R.id.tv_activity_homework_combination_take_picture);
        tvCaptureTip = findViewById(R.id.tv_activity_homework_papertest_capture_tip);
        ivComplete = findViewById(R.id.tv_activity_homework_papertest_completed);
        ivAnswerSheet = findViewById(R.id.iv_activity_homework_papertest_answer_sheet);
        glvLive = (GoLiveView) findViewById(R.id.glv_go_live);
        // Watches the soft keyboard. While it is open, the content gets bottom padding of the
        // keyboard height minus 64dp: an 800px keyboard at density 3 gives 800 - 192 = 608px.
        // Closing it resets the padding to 0. onDestroy removes this listener.
        globalLayoutListener = new GlobalLayoutListener(rootView, new OnKeyboardChangedListener() {
            @Override
            public void onChange(boolean isShow, int keyboardHeight, int screenWidth, int screenHeight) {
                Log.e("KEYBOARD", "onChange() called with: isShow = [" + isShow + "], keyboardHeight = [" + keyboardHeight + "], screenWidth = [" + screenWidth + "], screenHeight = [" + screenHeight + "]");
                // The tag "show" marks the go-live view as wanted. It is visible only when that
                // tag is set and the keyboard is closed, so hiding it for the keyboard does not
                // lose the wanted state.
                final boolean show = "show".equals(glvLive.getTag());
                if (isShow) {
                    rootView.setPadding(0, 0, 0, keyboardHeight - XesDensityUtils.dp2px(64));
                } else {
                    rootView.setPadding(0, 0, 0, 0);
                }
                glvLive.setVisibility(show && !isShow ? View.VISIBLE : View.GONE);
            }
        });
        rootView.getViewTreeObserver().addOnGlobalLayoutListener(globalLayoutListener);

        // Picks switcher mode 3 for review and 1 otherwise. fromResultCard is only assigned in
        // initBuddleParams, so that method must already have run for mode 3 to be chosen. The
        // switcher stays hidden until fillData shows it.
        switchQuestionManager = SwitchQuestionManager.getInstance(rootView, fromResultCard ? 3 : 1);
        switchQuestionManager.setCallback(switchCallback);
        switchQuestionManager.show(false);
    }

    /**
     * Restores the page index and photo path written by onSaveInstanceState. When both are
     * present, fillData hands them to setPageImage to put the photo back on its page.
     */
    @Override
    public void initBundle(Bundle bundle) {
        super.initBundle(bundle);
        if (bundle != null) {
            currentPageIndex = bundle.getInt("currentPageIndex", -1);
            capturedImagePath = bundle.getString("capturedImagePath");
        }
    }

    /**
     * Kept in a field so onDestroy can remove the same listener instance from the view tree.
     */
    private GlobalLayoutListener globalLayoutListener;

    /**
     * Creates the presenter and both loading states. Questions already taken from the large-bundle
     * store are shown at once; otherwise a load request starts, and the contract View callbacks
     * further down handle its success, empty and failure outcomes. The permission check and the
     * answer-sheet dialog are set up on both paths.
     */
    @Override
    protected void initData() {
        initViewParams();
        mPresenter = new HomeworkPaperTestAnswerPresenter(HomeWorkPaperTestAnswerActivity.this);
        mDataLoadEntityMain = new DataLoadEntity(R.id.rl_activity_homework_papertest_answer, 1)
                .setWebErrorTip(R.string.web_error_tip_homework)
                .setOverrideBackgroundColor();
        submitLoadEntity = new DataLoadEntity(this)
                .setDataIsEmptyTip(R.string.web_error_tip_homework)
                .setLoadingTip(R.string.upload_loading_tip).setOverrideBackgroundColor();
        if (mQuestionEntityList == null || mQuestionEntityList.size() == 0) {
            Map<String, Object> initParams = new HashMap<>();
            initParams.put("commitId", commitId);
            initParams.put("homeworkId", homeWorkId);
            initParams.put("planId", planId);
            initParams.put("homeworkStatus", homeWorkStatus);
            initParams.put("isTest", isTest);
            initParams.put("tokenId", mTokenId);
            initParams.put("courseId", courseId);
            // The main overlay starts loading before the request. Success, empty and failure
            // callbacks move it to webDataSuccess, dataIsEmpty and webDataError respectively.
            postDataLoadEvent(mDataLoadEntityMain.beginLoading());
            mPresenter.getHomeWorkObjectiveHttpManager(this, mDataLoadEntityMain, initParams);
        } else {
            fillData();
        }
        checkPermisions();
        answerSheetDialog = new HomeAnswerSheetDialog(this);
        answerSheetDialog.setGradeId(gradeId);
        answerSheetDialog.setVisibilityCallback(this);
        answerSheetDialog.setCallback(this);
    }

    /**
     * Saves the visible page and any photo path not yet attached, so initBundle can restore them
     * after recreation. An empty path is not written and restores as null.
     */
    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        if (vpPager != null) {
            outState.putInt("currentPageIndex", vpPager.getCurrentItem());
        }
        if (!TextUtils.isEmpty(capturedImagePath)) {
            outState.putString("capturedImagePath", capturedImagePath);
        }
    }

    /**
     * Runs when the activity handles a configuration change itself. It re-checks the permission
     * and builds a new answer-sheet dialog with the same grade and callbacks, replacing the
     * previous instance.
     */
    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        checkPermisions();
        answerSheetDialog = new HomeAnswerSheetDialog(this);
        answerSheetDialog.setGradeId(gradeId);
        answerSheetDialog.setVisibilityCallback(this);
        answerSheetDialog.setCallback(this);
    }

    private SwitchQuestionManager switchQuestionManager;
    /**
     * Receives the switcher's previous, next and submit actions. takePicture detaches it while the
     * camera is open, and onActivityResult or setPageImage attach it again, so questions cannot be
     * switched mid-capture.
     */
    private final SwitchQuestionManager.Callback switchCallback = new SwitchQuestionManager.Callback() {
        @Override
        public void onNext(int index, boolean showSwitchQuestion, String tip) {
            // The switcher supplies the target index, and paging happens only when
            // showSwitchQuestion is true. The page change listener then refreshes the title, the
            // status badge and the photo bar.
            if (showSwitchQuestion) {
                vpPager.setCurrentItem(index);
                // 随堂练习 -- 8.题目已完成，查看下一题（点击下一题）
                if (publicParams != null) {
                    XrsBury.clickBury(
                            getResources().getString(R.string.click_03_65_008), publicParams.getClassId(),
                            publicParams.getSubjectId(),
                            publicParams.getCourseId(), publicParams.getPlanId(), publicParams.getWorkId());
                }
            }
        }

        @Override
        public void onPre(int index, boolean showSwitchQuestion, String tip) {
            if (showSwitchQuestion) {
                vpPager.setCurrentItem(index);
                //随堂练习 -- 31.点击上一题按钮
                if (publicParams != null) {
                    XrsBury.clickBury(
                            getResources().getString(R.string.click_03_65_031), publicParams.getClassId(),
                            publicParams.getSubjectId(),
                            publicParams.getCourseId(), publicParams.getPlanId(), publicParams.getWorkId());
                }
            }
        }

        // Submit opens the answer sheet rather than uploading; the upload starts only when the
        // sheet calls onSubmitButtonClicked.
        @Override
        public void onSubmit(boolean showSwitchQuestion, String tip) {
            answerSheetDialog.showAnswerSheet(false, homeWorkId, planId, mQuestionEntityList, mTaskShareEnity);
            if (publicParams != null) {
                //随堂练习 -- 13.点击提交答案
                XrsBury.clickBury(
                        getResources().getString(R.string.click_03_65_013), publicParams.getClassId(),
                        publicParams.getSubjectId(),
                        publicParams.getCourseId(), publicParams.getPlanId(), publicParams.getWorkId());
            }
        }
    };

    @Override
    public void initListener() {
        tvBack.setOnClickListener(this);
        // Uses a double-click-filtering listener, and refuses to open the camera while scrolled is
        // true, that is until the pager reports the idle scroll state again. The question passed
        // is the one at the pager's current item.
        llTakePicture.setOnClickListener(new OnUnDoubleClickListener() {
            @Override
            public void onUnDoubleClick(View view) {
                if (!scrolled) {
                    QuestionEntity questionEntity = mQuestionEntityList.get(vpPager.getCurrentItem());
                    takePicture(questionEntity);
                } else {
                    XesToastUtils.showToast("滑动过程无法进行拍照哦");
                }
            }
        });
        ivComplete.setOnClickListener(this);
        ivAnswerSheet.setOnClickListener(this);
    }

    /**
     * Freezes paging and detaches the switcher callback. It records the page index so the returned
     * photo, or a recreated activity, targets the same question, then opens the capture screen
     * with the question's ids. onActivityResult or setPageImage undo the freeze.
     */
    public void takePicture(QuestionEntity questionEntity) {
        vpPager.setPagingEnabled(false);
        switchQuestionManager.setCallback(null);
        currentPageIndex = vpPager.getCurrentItem();
        HomeWorkCaptureActivity.openCapture(HomeWorkPaperTestAnswerActivity.this, publicParams, questionEntity.getQuestionId(), questionEntity.getId());
    }

    /**
     * 显示退出弹窗
     *
     * @param questionId
     */
    private void showExitDialog(final int questionId) {
        if (publicParams != null) {
            //随堂练习 -- 17.进入退出弹框
            XrsBury.clickBury(
                    getResources().getString(R.string.click_03_65_017), publicParams.getClassId(), publicParams.getSubjectId(),
                    publicParams.getCourseId(), publicParams.getPlanId());
        } else {
            XrsBury.clickBury(getResources().getString(R.string.click_03_65_017), "", "", "", "");
        }
        homeWorkExitAlertDialog = new ConfirmAlertDialog(HomeWorkPaperTestAnswerActivity.this, getApplication(), false,
                2);
        String cancelStr = PreGradeUtil.isPreGrade(gradeId) ?
                "继续挑战" : "继续作答";

        homeWorkExitAlertDialog.setCancelShowText(cancelStr);
        homeWorkExitAlertDialog.setVerifyShowText(getResources().getString(R.string.quite_homework));
        String verifyShowTip = PreGradeUtil.isPreGrade(gradeId) ?
                "退出后挑战记录将自动保存" : "退出后作答记录将自动保存";
        homeWorkExitAlertDialog.setVerifyBtnListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (publicParams != null) {
                    // Counts questions accepted by PaperTestObjectiveBll.checkAnswer: 3 of 5
                    // answered logs "3". The count stays 0 when the list is null.
                    int finishCount = 0;
                    if (mQuestionEntityList != null) {
                        for (QuestionEntity questionEntity : mQuestionEntityList) {
                            if (PaperTestObjectiveBll.getInstance(HomeWorkPaperTestAnswerActivity.this).checkAnswer(planId, homeWorkId, questionEntity)) {
                                finishCount++;
                            }
                        }
                    }
                    //随堂练习 -- 27.作业中退出确定退出
                    XrsBury.clickBury(
                            getResources().getString(R.string.click_03_65_027), publicParams.getClassId(), publicParams.getSubjectId(),
                            publicParams.getCourseId(), publicParams.getPlanId(), publicParams.getWorkId(), finishCount + "");
                } else {
                    XrsBury.clickBury(
                            getResources().getString(R.string.click_03_65_027), "", "", "", "", "", "");
                }
                // For a question id of 0 or more, the current list is posted in a refresh event
                // before closing; with the default -1 the screen just closes.
                if (questionId >= 0) {
                    EventBus.getDefault().post(new QuestionEvent.OnCloseQuestionRefreshMyAnswerEvent(mQuestionEntityList));
                    finish();
                } else {
                    finish();
                }
            }
        });
        homeWorkExitAlertDialog.setCancelBtnListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (publicParams != null) {
                    XrsBury.clickBury(
                            getResources().getString(R.string.click_03_65_018), publicParams.getClassId(), publicParams.getSubjectId(),
                            publicParams.getCourseId(), publicParams.getPlanId(), "");
                } else {
                    //随堂练习 -- 28.作业中退出取消退出
                    XrsBury.clickBury(
                            getResources().getString(R.string.click_03_65_028), "", "", "", "");
                }
            }
        });
        homeWorkExitAlertDialog.initInfo("确定要退出吗？", verifyShowTip, 2);
        homeWorkExitAlertDialog.showDialog();
        // Guarded by size because back can be pressed before the load finishes, while mLstPager is
        // still empty.
        if (mLstPager.size() > vpPager.getCurrentItem()) {
            mLstPager.get(vpPager.getCurrentItem()).getOnPause();
        }
    }

    /**
     * 填充数据
     */
    private void fillData() {
        switchQuestionManager.show(true);
        tvTitleNum.setVisibility(View.VISIBLE);
        // The adapter constructor appends exactly one pager per question, in list order, so the
        // code below can index mQuestionEntityList and mLstPager with the same current item.
        MyPagerAdapter mPagerAdaptor = new MyPagerAdapter(mQuestionEntityList);
        vpPager.setAdapter(mPagerAdaptor);
        vpPager.setOnPageChangeListener(new GuidePageChangeListener());
        vpPager.setPagingEnabled(true);
        snoTraceStartAnswer();

        showTipsDialog();

        // Sets up the go-live entry for nowPlanId. Its click handler only records a bury event
        // with the class, course, grade, plan and subject ids.
        GoLiveViewHelper.setGoLiveView(this, glvLive, nowPlanId, stuCourseId, false, new GoLiveViewHelper.OnGoLiveClickListener() {
            @Override
            public void onGoLiveClick() {
                Map<String, String> map = new HashMap<>();
                map.put("class_id", classId);
                map.put("course_id", courseId);
                map.put("grade_id", gradeId);
                map.put("plan_id", nowPlanId);
                map.put("subject_id", subjectId);
                BuryUtil.click4("click_03_65_033", map);
            }
        });
        // Toolbar and photo-bar wording switch to the pre-grade variants when
        // PreGradeUtil.isPreGrade(gradeId) is true.
        tvRight.setText(PreGradeUtil.isPreGrade(gradeId) ? "挑战卡" : "答题卡");
        tvTakePicture.setText(PreGradeUtil.isPreGrade(gradeId) ? "拍照上传" : "拍照答题");
        tvCaptureTip.setText(PreGradeUtil.isPreGrade(gradeId) ? "请您在讲义（或纸上）书写，并点击“拍照上传”完成上传" : "请您在讲义（或纸上）书写作答，并点击“拍照答题”完成上传");

        if (isMyAnswerFlag) {
            tvBack.setText("");
            Drawable drawable = getResources().getDrawable(R.drawable.back_homework);
            drawable.setBounds(0, 0, XesDensityUtils.dp2px(20), XesDensityUtils.dp2px(20));
            tvBack.setCompoundDrawables(drawable, null, null, null);
            // renderTitleBar makes the title bar visible, and titleTextChange right after replaces
            // its text with the one-based page number: index 2 of 6 questions reads "3/6".
            vpPager.setCurrentItem(mIsMyAnswerCurrent);
            hiddenStatus(true);
            renderTitleBar(0);
            titleTextChange(vpPager.getCurrentItem() + 1, mQuestionEntityList.size());
            // The opening page's select hook is called directly; the other two branches do the
            // same.
            mLstPager.get(vpPager.getCurrentItem()).getQuestionOnPageSelect();
            ivAnswerSheet.setVisibility(View.VISIBLE);
            ivComplete.setVisibility(View.VISIBLE);
        } else {
            // Commit and re-commit mode resumes from the saved page. changeBottomNext(true) lets
            // the switcher offer submit once every question is finished.
            if (isReCommit || commitFlag) {
                initStartPage();
                hiddenStatus(true);
                tvBack.setText("");
                Drawable drawable = getResources().getDrawable(R.drawable.homework_list_nav_back_icon);
                //这一步必须要做,否则不会显示.
                drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                tvBack.setCompoundDrawables(drawable, null, null, null);
                ivAnswerSheet.setVisibility(View.VISIBLE);
                changeBottomNext(true);
            } else {
                tvBack.setText("");
                Drawable drawable = getResources().getDrawable(R.drawable.homework_list_nav_back_icon);
                //这一步必须要做,否则不会显示.
                drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                tvBack.setCompoundDrawables(drawable, null, null, null);
                showStatus();
                // currentQuestionId is one-based, so question 3 opens index 2, and the switcher
                // and title are set for that index.
                vpPager.setCurrentItem(currentQuestionId - 1);
                switchQuestionManager.onPageSelected(currentQuestionId - 1, mQuestionEntityList.size(), false);
                titleTextChange(vpPager.getCurrentItem() + 1, mQuestionEntityList.size());
                mLstPager.get(vpPager.getCurrentItem()).getQuestionOnPageSelect();
                ivAnswerSheet.setVisibility(View.GONE);
                ivComplete.setVisibility(View.GONE);
            }
        }
        // Both renderers read the entry at the current item, so they run only when the list is
        // non-empty.
        if (mQuestionEntityList != null && mQuestionEntityList.size() != 0) {
            showBottomControl();
            renderCameraView();
        }
        // Restores a photo that came back while the questions were not ready, or before the
        // activity was recreated. currentPageIndex, recorded in takePicture or restored from the
        // saved state, selects its page.
        if (!TextUtils.isEmpty(capturedImagePath) && currentPageIndex != -1) {
            setPageImage(capturedImagePath, currentPageIndex);
        }
    }


    /**
     * 页面重建后恢复拍照图片
     *
     * @param path
     * @param position
     */
    private void setPageImage(String path, int position) {
        vpPager.setCurrentItem(position);
        mLstPager.get(position).addTakePicture(path);
        tvTakePicture.setText(TextUtils.isEmpty(path) ? (PreGradeUtil.isPreGrade(gradeId) ? "拍照上传" : "拍照答题") : "重新拍照");
        rlTakePicture.setVisibility(TextUtils.isEmpty(path) ? View.VISIBLE : View.GONE);
        tvCaptureTip.setVisibility(View.GONE);
        isTakePhoto();
        vpPager.setPagingEnabled(true);
        switchQuestionManager.setCallback(switchCallback);
    }

    /**
     * 低年级首次进入时提示家长
     */
    private void showTipsDialog() {
        if (("1".equals(UserBll.getInstance().getMyUserInfoEntity().getGradeCode())
                || "24".equals(UserBll.getInstance().getMyUserInfoEntity().getGradeCode())
                || "25".equals(UserBll.getInstance().getMyUserInfoEntity().getGradeCode()))
                && !ShareDataManager.getInstance().getBoolean("homework_low_grade_tips", false,
                1)) {
            VerifyCancelAlertDialog re = new VerifyCancelAlertDialog(mContext,
                    ContextManager.getApplication(), false, 3);
            re.initInfo("家长可以先让小朋友做完题，再一起上传照片哦").setVerifyShowText("我知道了").showDialog();
            ShareDataManager.getInstance().put("homework_low_grade_tips", true, 1);
        }
    }

    /**
     * Shows the review guidance once, only in review mode and with at least two questions. The
     * flag is stored before the dialog opens.
     */
    private void showGuidance() {
        if (fromResultCard && mQuestionEntityList.size() >= 2
                && !mShareDataManager.getBoolean(HOMEWORK_REVIEW_SHOW_GUIDANCE, false, 1)) {
            mShareDataManager.put(HOMEWORK_REVIEW_SHOW_GUIDANCE, true, 1);
            HomeWorkGuidanceDialog dialog = new HomeWorkGuidanceDialog(HomeWorkPaperTestAnswerActivity.this, getApplication());
            dialog.showDialog();
        }
    }

    /**
     * Loads the four dismissal flags from ShareDataManager. Each defaults to false, so a tip keeps
     * appearing until it has been dismissed once.
     */
    private void initDirection() {

        directionNormalFlag = ShareDataManager.getInstance().getBoolean(DIRECTION_FLAG_NORMAL_KEY, false, 1);
        directionNormalRecommitFlag = ShareDataManager.getInstance().getBoolean(DIRECTION_FLAG_NORMAL_RECOMMIT_KEY, false, 1);
        directionCaptureFlag = ShareDataManager.getInstance().getBoolean(DIRECTION_FLAG_CAPTURE_KEY, false, 1);
        directionCaptureRecommitFlag = ShareDataManager.getInstance().getBoolean(DIRECTION_FLAG_CAPTURE_RECOMMIT_KEY, false, 1);
    }

    /**
     * Shows the direction dialog unless the pager is on the last page or the tip for the current
     * mode (first answer or re-commit) was already dismissed. Cancelling sets only that mode's
     * normal flag, in memory and in storage.
     */
    private void showNormalDirection() {
        if (vpPager.getCurrentItem() == mLstPager.size() - 1) {
            //最后一题不显示
            return;
        }
        if (isReCommit && directionNormalRecommitFlag) {
            return;
        }
        if (!isReCommit && directionNormalFlag) {
            return;
        }
        if (directionDialog == null) {
            directionDialog = new HomeworkDirectionDialog(HomeWorkPaperTestAnswerActivity.this);
        }
        directionDialog.setDialogCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialog) {
                String key;
                if (isReCommit) {
                    directionNormalRecommitFlag = true;
                    key = DIRECTION_FLAG_NORMAL_RECOMMIT_KEY;
                } else {
                    directionNormalFlag = true;
                    key = DIRECTION_FLAG_NORMAL_KEY;
                }
                ShareDataManager.getInstance().put(key, true, 1);
            }
        });
        directionDialog.showDialog();
    }

    /**
     * Applies the same checks with the photo flags. Cancelling sets both the photo and the normal
     * flag of the mode, so after the photo tip has been dismissed the normal tip is not shown
     * either.
     */
    private void showCaptureDirection() {
        if (vpPager.getCurrentItem() == mLstPager.size() - 1) {
            //最后一题不显示
            return;
        }
        if (isReCommit && directionCaptureRecommitFlag) {
            return;
        }
        if (!isReCommit && directionCaptureFlag) {
            return;
        }
        if (directionDialog == null) {
            directionDialog = new HomeworkDirectionDialog(HomeWorkPaperTestAnswerActivity.this);
        }
        directionDialog.setDialogCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialog) {
                String key, captureKey;
                if (isReCommit) {
                    directionCaptureRecommitFlag = true;
                    directionNormalRecommitFlag = true;
                    key = DIRECTION_FLAG_NORMAL_RECOMMIT_KEY;
                    captureKey = DIRECTION_FLAG_CAPTURE_RECOMMIT_KEY;
                } else {
                    directionCaptureFlag = true;
                    directionNormalFlag = true;
                    key = DIRECTION_FLAG_NORMAL_KEY;
                    captureKey = DIRECTION_FLAG_CAPTURE_KEY;
                }
                ShareDataManager.getInstance().put(key, true, 1);
                ShareDataManager.getInstance().put(captureKey, true, 1);
            }
        });
        directionDialog.showDialog();
    }

    /**
     * 初始化显示页
     */
    private void initStartPage() {
        int currentPage = PaperTestObjectiveBll.getInstance(this).getHomeWorkIndexPage(planId, homeWorkId);
        if (mQuestionEntityList == null || mQuestionEntityList.size() == 0) {
            vpPager.setCurrentItem(0);
            titleTextChange(0, 0);
            switchQuestionManager.show(false);
        } else {
            // Clamps the saved index to the last question: a saved 7 with 5 questions opens index
            // 4.
            if (currentPage > (mQuestionEntityList.size() - 1)) {
                currentPage = mQuestionEntityList.size() - 1;
            }
            vpPager.setCurrentItem(currentPage);
            switchQuestionManager.onPageSelected(currentPage, mQuestionEntityList.size(), false);
            mLstPager.get(vpPager.getCurrentItem()).getQuestionOnPageSelect();
            titleTextChange(vpPager.getCurrentItem() + 1, mQuestionEntityList.size());
        }
    }

    /**
     * 展示底部栏
     */
    private void showBottomControl() {
        if ("0".equals(mQuestionEntityList.get(vpPager.getCurrentItem()).getIs_correct())) {
            if (isMyAnswerFlag) {
                //我的答案，不处理
            } else if (isReCommit || commitFlag) {
                //是订正或者需要直接结算的题目
                if (mQuestionEntityList.get(vpPager.getCurrentItem()).getType() == 1) {
                    isFillAnswer();
                } else if (mQuestionEntityList.get(vpPager.getCurrentItem()).getType() == 2) {
                    isSelectAnswer();
                }
            }
        } else if ("1".equals(mQuestionEntityList.get(vpPager.getCurrentItem()).getIs_correct())) {
            if (isMyAnswerFlag) {
                //我的答案，不处理
            } else if (isReCommit || commitFlag) {
                //订正或者从结算进入的提交按钮
                isTakePhoto();
            }
        }
    }

    /**
     * 拍照题
     */
    private void isTakePhoto() {
        // Photo questions count as ready here, but changeBottomNext(true) still checks
        // allQuestionFinished before offering submit.
        changeBottomNext(true);
    }

    /**
     * 选择题
     */
    private void isSelectAnswer() {
        if (mQuestionEntityList.get(vpPager.getCurrentItem()).getUserAnswer().size() > 0) {
            for (int i = 0; i < mQuestionEntityList.get(vpPager.getCurrentItem()).getUserAnswer().size(); i++) {
                if (!XesStringUtils.isSpace(mQuestionEntityList.get(vpPager.getCurrentItem()).getUserAnswer().get(i))) {
                    changeBottomNext(true);
                } else {
                    changeBottomNext(false);
                }
            }
        } else {
            changeBottomNext(false);
        }
    }

    /**
     * 填充题
     */
    private void isFillAnswer() {
        if (mQuestionEntityList.get(vpPager.getCurrentItem()).getUserFillBlankAnswer() != null) {
            if (mQuestionEntityList.get(vpPager.getCurrentItem()).getUserFillBlankAnswer().size() > 0) {
                for (Map.Entry<String, String> entry : mQuestionEntityList.get(vpPager.getCurrentItem()).getUserFillBlankAnswer().entrySet()) {
                    if (XesStringUtils.isSpace(entry.getValue())) {
                        changeBottomNext(false);
                    }
                }
                changeBottomNext(true);
            } else {
                changeBottomNext(false);
            }
        } else {
            changeBottomNext(false);
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    @Override
    protected void onResume() {
        super.onResume();
        showPage(true);

    }


    @Override
    protected void onDestroy() {
        rootView.getViewTreeObserver().removeOnGlobalLayoutListener(globalLayoutListener);
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        PaperTestObjectiveBll.release();
        QuestionAudioBusiness.getInstance(mContext).release();
        if (mLstPager != null) {
            for (CombinationTopicPager combinationTopicPager : mLstPager) {
                if (combinationTopicPager != null) {
                    combinationTopicPager.onDestroy();
                }
            }
        }
        HomeworkInterceptor.getRunningMap().remove(getClass().getSimpleName());
    }

    @Override
    protected void onPause() {
        // The answer sheet is dismissed whenever the screen leaves the foreground, except when it
        // opened the share agreement page.
        if (!showShareAgreementPager && answerSheetDialog != null) {
            answerSheetDialog.cancelDialog();
        }
        super.onPause();
        // Calls the current page's pause and voice-cancel hooks; the size check covers a pause
        // before the questions have loaded.
        if (mLstPager.size() > 0) {
            mLstPager.get(vpPager.getCurrentItem()).getOnPause();
            mLstPager.get(vpPager.getCurrentItem()).getCancelVoice();
        }
        showPage(false);
        showShareAgreementPager = false;
    }

    @Override
    protected int getContentView() {
        initBuddleParams();
        EventBus.getDefault().register(this);
        return R.layout.activity_homework_papertest_answer;
    }

    @Override
    protected boolean needAutoPvBury() {
        return false;
    }

    private void initViewParams() {
    }

    /**
     * Formats "current/total": (3, 8) gives "3/8". Callers pass the one-based page number.
     */
    private void titleTextChange(int current, int position) {
        tvTitleNum.setText(String.format("%s/%s", current, position));
    }

    @Override
    public void onHide() {
    }

    @Override
    public void onShow() {
        int position = vpPager.getCurrentItem();
        if (position < mLstPager.size()) {
            mLstPager.get(position).getOnPause();
        }
    }

    @Override
    public void onClick(View v) {
        int ivId = v.getId();
        // The back button has three behaviors. My-answer mode closes and posts the current list in
        // a refresh event. Commit and re-commit modes ask for confirmation. Plain homework closes
        // at once.
        if (ivId == R.id.tv_activity_homework_papertest_answer_back) {
            //  回退
            UmsAgentManager.umsAgentCustomerBusiness(mContext, getResources().getString(R.string.homeworkpapertest_1107002));
            if (isMyAnswerFlag) {
                // 从我的答案进入的答题页，点击返回退出该页面
                finish();
                EventBus.getDefault().post(new QuestionEvent.OnCloseQuestionRefreshMyAnswerEvent(mQuestionEntityList));
            } else if (isReCommit || commitFlag) {
                // 订正,需要直接结算的为对话框
                showExitDialog(currentQuestionId);
            } else {
                // 作业模式， 直接退出页面
                finish();
            }
        } else if (ivId == R.id.tv_activity_homework_papertest_completed) {
            // Both toolbar buttons hide the soft keyboard and open the same answer sheet; they
            // differ only in the bury event they send.
            if (publicParams != null) {
                //随堂练习 -- 25.点击弹出答题卡按钮
                XrsBury.clickBury(
                        getResources().getString(R.string.click_03_65_025), publicParams.getClassId(), publicParams.getSubjectId(),
                        publicParams.getCourseId(), publicParams.getPlanId());
            } else {
                XrsBury.clickBury(getResources().getString(R.string.click_03_65_025), "", "", "",
                        "");
            }
            KeyboardUtils.hideSoftInput(this);
            answerSheetDialog.showAnswerSheet(false, homeWorkId, planId, mQuestionEntityList, mTaskShareEnity);
        } else if (ivId == R.id.iv_activity_homework_papertest_answer_sheet) {
            KeyboardUtils.hideSoftInput(this);
            answerSheetDialog.showAnswerSheet(false, homeWorkId, planId, mQuestionEntityList, mTaskShareEnity);
            if (publicParams != null) {
                //随堂练习 -- 32.点击答题卡按钮
                XrsBury.clickBury(
                        getResources().getString(R.string.click_03_65_032), publicParams.getClassId(), publicParams.getSubjectId(),
                        publicParams.getCourseId(), publicParams.getPlanId(), publicParams.getWorkId());
            }
        }
    }

    @Override
    public void postLogController(int arg, Object obj) {
        // Logs the map through UmsAgentManager only for the my-answer tag, and only when the
        // object is a Map; anything else is ignored.
        if (arg == LOG_SYS_EVENT_ARGS_MYANSWER) {
            if (obj instanceof Map) {
                Map<String, String> tag = (Map<String, String>) obj;
                UmsAgentManager.umsAgentDebug(mContext, "post_server_tomyanswer_params", tag);
            }
        }
    }


    @Override
    public void showToast(String toastTxt) {
        // Null or empty text shows no toast.
        if (!TextUtils.isEmpty(toastTxt)) {
            XesToastUtils.showToast(toastTxt);
        }
    }

    /**
     * Blocks a second upload while one is running. It is set once the image check passes, cleared
     * when questions are unfinished, and cleared again in both upload callbacks.
     */
    private boolean submitting = false;
    /**
     * Filled by allQuestionFinished with the one-based numbers of unanswered questions, each
     * followed by "、": questions 2 and 5 give "2、5、".
     */
    private StringBuilder submitTips;

    /**
     * Refuses repeated calls, then rejects heic images, then requires every question to pass
     * checkAnswer. Only after that does it close the sheet, start the overlay and upload through
     * one of two PaperTestObjectiveBll calls chosen by homeWorkStatus. Both success paths refresh
     * chapter data and hand the updated launch JSON to SchoolworkDispatcherMgr; both failure paths
     * may offer a retry.
     */
    private void submitControl(String message, final int isShare) {
        if (submitting) {
            snoTraceSubmitResult(false, "正在请求网络，重复发起提交");
            return;
        }
        // Collects the one-based numbers of questions with any local image whose extension is
        // heic, in any letter case. getLocalImageUrl may hold several comma-separated paths, and
        // one match is enough for a question.
        List<Integer> invalids = new ArrayList<>();
        for (int i = 0; i < mQuestionEntityList.size(); i++) {
            String localImgUrl = mQuestionEntityList.get(i).getLocalImageUrl();
            if (!TextUtils.isEmpty(localImgUrl)) {
                String heics[] = localImgUrl.split(",");
                for (int j = 0; j < heics.length; j++) {
                    String path = heics[j];
                    if (!TextUtils.isEmpty(path)) {
                        String sub[] = path.split("\\.");
                        String type = sub[sub.length - 1].toLowerCase();
                        if (sub.length > 0 && "heic".equals(type)) {
                            invalids.add(i + 1);
                            break;
                        }
                    }
                }
            }
        }
        // Lists the numbers in the refusal toast: questions 2 and 5 give "2、5". More than three
        // numbers get "..." after the last one. No upload starts.
        if (invalids.size() > 0) {
            StringBuilder msg = new StringBuilder("随堂练习暂不支持heic格式，请更换第");
            for (int i = 0; i < invalids.size() - 1; i++) {
                msg.append(invalids.get(i) + "、");
            }
            msg.append(invalids.get(invalids.size() - 1));
            if (invalids.size() > 3) {
                msg.append("...");
            }
            msg.append("题图片");
            XesToastUtils.showToast(msg.toString());
            return;
        }

        submitting = true;
        if (publicParams != null) {
            //随堂练习 -- 30.确定弹出点击提交按钮
            XrsBury.clickBury(
                    getResources().getString(R.string.click_03_65_030), publicParams.getClassId(), publicParams.getSubjectId(),
                    publicParams.getCourseId(), publicParams.getPlanId());
        } else {
            XrsBury.clickBury(getResources().getString(R.string.click_03_65_030), "", "", "", "");
        }
        // allQuestionFinished refills submitTips, and substring drops the trailing separator, so
        // "2、5、" becomes "2、5" in the toast.
        if (!allQuestionFinished()) {
            snoTraceStartSubmit(false, "未完成所有题目");
            XesToastUtils.showToast("第" + submitTips.toString().substring(0, submitTips.length() - 1) + "题未完成，无法提交");
            submitting = false;
            return;
        } else {
            snoTraceStartSubmit(true, "");
        }

        answerSheetDialog.cancelDialog();
        postDataLoadEvent(submitLoadEntity.beginLoading());
        // Every status except HOMEWORK_STATUS[1] and [3] goes to the corrected-answer upload,
        // which does not send the sheet message; those two statuses use the normal upload.
        if (homeWorkStatus != HomeworkConfig.HOMEWORK_STATUS[1] && homeWorkStatus != HomeworkConfig.HOMEWORK_STATUS[3]) {
            PaperTestObjectiveBll.getInstance(mContext)
                    .uploadRevisalHomeWorkCorrectedObjectiveHttpManager(submitLoadEntity, stuCourseId, planId,
                            commitId, homeWorkId, mQuestionEntityList, isTest, mTokenId, planType, isShare, new AbstractBusinessDataCallBack() {
                                @Override
                                public void onDataSucess(Object... objData) {
                                    snoTraceSubmitResult(true, "");
                                    CorrectSubmitSuccessEntity entity = null;
                                    // The response entity is optional. Without it the reward flag
                                    // is false, the status sent on is 0 and the schoolwork data
                                    // stays unchanged.
                                    if (objData != null && objData[0] instanceof CorrectSubmitSuccessEntity) {
                                        entity = (CorrectSubmitSuccessEntity) objData[0];
                                        multidimensional = entity.multidimensional;
                                    }
                                    if (mTaskShareEnity != null) {
                                        if (mTaskShareEnity.getIsTaskSupportShare() == 1) {
                                            mTaskShareEnity.setIsStuAgreeShare(isShare);
                                        }
                                    }

                                    // A test posts the exam refresh event and anything else the
                                    // chapter refresh. A chapter refresh is then posted in every
                                    // case, followed by OnCloseQuestionPage.
                                    if (isTest == HomeworkConfig.TYPE_TEST[1]) {
                                        AppEvent.OnCourseChapterInfoExamRefreshEvent model = new AppEvent.OnCourseChapterInfoExamRefreshEvent(stuCourseId, planId);
                                        EventBus.getDefault().post(model);
                                    } else {
                                        AppEvent.OnCourseChapterInfoRefreshEvent model = new AppEvent.OnCourseChapterInfoRefreshEvent(stuCourseId, planId);
                                        EventBus.getDefault().post(model);
                                    }
                                    AppEvent.OnCourseChapterInfoRefreshEvent homeWorkEvent = new AppEvent.OnCourseChapterInfoRefreshEvent(stuCourseId, planId);
                                    EventBus.getDefault().post(homeWorkEvent);
                                    // This activity also subscribes to OnCloseQuestionPage with
                                    // POSTING mode, so finish() runs synchronously here, and the
                                    // rest of the callback still builds and dispatches the result.
                                    EventBus.getDefault().post(new QuestionEvent.OnCloseQuestionPage());
                                    overridePendingTransition(R.anim.dialog_top_enter, R.anim.dialog_top_exit);
                                    Bundle bundle = new Bundle();
                                    bundle.putInt("isTest", isTest);
                                    bundle.putString("homeWorkName", homeworkName);
                                    bundle.putString("commitId", commitId);
                                    bundle.putString("tokenId", mTokenId);
                                    bundle.putBoolean("hasReward", entity == null ? false : entity.gold_num == 0 ? false : true);
                                    bundle.putInt("multidimensional", multidimensional);
                                    bundle.putString("originParam", originParam);
                                    bundle.putString("gradeId", gradeId);
                                    // Reparses the launch JSON and sets the submit status and
                                    // grade. Its dataInfo, parsed as SchoolworkEntity, gets the
                                    // commit id, gold, status and objective status from the
                                    // response, and is written back before dispatching.
                                    JsonParamAction jsonParamAction = JsonUtil.jsonToObject(originParam, JsonParamAction.class);
                                    jsonParamAction.setStatus((entity == null ? 0 : entity.status) + "");
                                    jsonParamAction.setGradeId(gradeId);
                                    SchoolworkEntity schoolworkEntity = JsonUtil.jsonToObject(jsonParamAction.getDataInfo(), SchoolworkEntity.class);
                                    if (entity != null) {
                                        schoolworkEntity.setCommitId(entity.commit_id);
                                        schoolworkEntity.setGoldNum(entity.gold_num);
                                        schoolworkEntity.setStatus(entity.status);
                                        schoolworkEntity.setObjectiveStatus(entity.objective_status);
                                        // A response status below 1 ends here: the overlay is
                                        // cleared and the screen closes without starting the
                                        // result flow.
                                        if (entity.status < 1) {
                                            postDataLoadEvent(submitLoadEntity.webDataSuccess());
                                            finish();
                                            return;
                                        }
                                    }
                                    jsonParamAction.setDataInfo(JsonUtil.toJson(schoolworkEntity));
                                    // The action "1", "homework", "1" is handed, with the updated
                                    // JSON, to SchoolworkDispatcherMgr.start.
                                    Action action = new Action();
                                    action.setAct("1");
                                    action.setTarget("homework");
                                    action.setVariety("1");
                                    postDataLoadEvent(submitLoadEntity.webDataSuccess());
                                    SchoolworkDispatcherMgr.start(action, HomeWorkPaperTestAnswerActivity.this, JsonUtil.objectToJson(jsonParamAction));
                                    if (publicParams != null) {
                                        //随堂练习 -- 4.点击提交结果按钮
                                        XrsBury.clickBury(
                                                getResources().getString(R.string.click_03_66_004), publicParams.getClassId(), publicParams.getSubjectId(),
                                                publicParams.getCourseId(), publicParams.getPlanId(), publicParams.getWorkId());
                                    }
                                    submitting = false;
                                }

                                @Override
                                public void onDataFail(int errStatus, String failMsg) {
                                    // Clears the overlay, logs the failure and toasts any reason.
                                    // Every error status other than -100 also opens the retry
                                    // dialog.
                                    postDataLoadEvent(submitLoadEntity.webDataSuccess());
                                    snoTraceSubmitResult(false, failMsg);
                                    if (!TextUtils.isEmpty(failMsg)) {
                                        XesToastUtils.showToast(failMsg);
                                    }
                                    if (errStatus != -100) {
                                        showRetryDialog(failMsg, isShare);
                                    }
                                    submitting = false;
                                }
                            });
        } else {
            // The normal upload also sends courseId, outlineId and the answer-sheet message, which
            // the corrected-answer upload does not.
            PaperTestObjectiveBll.getInstance(mContext)
                    .uploadHomeWorkObjectiveHttpManager(submitLoadEntity, stuCourseId, courseId, outlineId,
                            planId, commitId, homeWorkId, message, mQuestionEntityList, isTest, mTokenId, planType, isShare,
                            new AbstractBusinessDataCallBack() {
                                @Override
                                public void onDataSucess(Object... objData) {
                                    snoTraceSubmitResult(true, "");
                                    SubmitSuccessEntity entity = null;
                                    if (objData != null && objData[0] instanceof SubmitSuccessEntity) {
                                        entity = (SubmitSuccessEntity) objData[0];
                                        multidimensional = entity.multidimensional;
                                    }
                                    if (mTaskShareEnity != null) {
                                        if (mTaskShareEnity.getIsTaskSupportShare() == 1) {
                                            mTaskShareEnity.setIsStuAgreeShare(isShare);
                                        }
                                    }
                                    if (isTest == HomeworkConfig.TYPE_TEST[1]) {
                                        AppEvent.OnCourseChapterInfoExamRefreshEvent model = new AppEvent.OnCourseChapterInfoExamRefreshEvent(stuCourseId, planId);
                                        EventBus.getDefault().post(model);
                                    } else {
                                        AppEvent.OnCourseChapterInfoRefreshEvent model = new AppEvent.OnCourseChapterInfoRefreshEvent(stuCourseId, planId);
                                        EventBus.getDefault().post(model);
                                    }
                                    // Deletes the local photo directory on the UI thread after a
                                    // normal upload, but only when XesPermission reports
                                    // permission 205 as granted.
                                    runOnUiThread(new Runnable() {
                                        @Override
                                        public void run() {
                                            if (XesPermission.checkPermission(mContext, new int[]{205})) {
                                                XesFileUtils.deleteDir(HomeWorkApis.getInstance(mContext).getTakePhotoSaveDir());
                                            }
                                        }
                                    });
                                    JsonParamAction jsonParamAction = JsonUtil.jsonToObject(originParam, JsonParamAction.class);
                                    jsonParamAction.setStatus((entity == null ? 0 : entity.status) + "");
                                    SchoolworkEntity schoolworkEntity = JsonUtil.jsonToObject(jsonParamAction.getDataInfo(), SchoolworkEntity.class);
                                    if (entity != null) {
                                        schoolworkEntity.setCommitId(entity.commit_id);
                                        // Gold here is read from gold.total_gold, whereas the
                                        // corrected-answer path reads gold_num.
                                        schoolworkEntity.setGoldNum(entity.gold.total_gold);
                                        schoolworkEntity.setStatus(entity.status);
                                        schoolworkEntity.setObjectiveStatus(entity.objective_status);
                                        if (entity.status < 1) {
                                            postDataLoadEvent(submitLoadEntity.webDataSuccess());
                                            finish();
                                            return;
                                        }
                                    }
                                    jsonParamAction.setDataInfo(JsonUtil.toJson(schoolworkEntity));
                                    Action action = new Action();
                                    action.setAct("1");
                                    action.setTarget("homework");
                                    action.setVariety("1");
                                    SchoolworkDispatcherMgr.start(action, HomeWorkPaperTestAnswerActivity.this, JsonUtil.objectToJson(jsonParamAction));
                                    postDataLoadEvent(submitLoadEntity.webDataSuccess());
                                    if (publicParams != null) {
                                        //随堂练习 -- 4.点击提交结果按钮
                                        XrsBury.clickBury(
                                                getResources().getString(R.string.click_03_66_004), publicParams.getClassId(), publicParams.getSubjectId(),
                                                publicParams.getCourseId(), publicParams.getPlanId(), publicParams.getWorkId());
                                    }
                                    submitting = false;
                                    // This path posts the close event after dispatching, while the
                                    // corrected-answer path posts it before building the result.
                                    EventBus.getDefault().post(new QuestionEvent.OnCloseQuestionPage());
                                }

                                @Override
                                public void onDataFail(int errStatus, String failMsg) {
                                    postDataLoadEvent(submitLoadEntity.webDataSuccess());
                                    if (!TextUtils.isEmpty(failMsg)) {
                                        XesToastUtils.showToast(failMsg);
                                    }
                                    snoTraceSubmitResult(false, failMsg);
                                    if (errStatus != -100) {
                                        showRetryDialog(failMsg, isShare);
                                    }
                                    submitting = false;
                                }
                            });
        }
    }

    /**
     * The dialog is created once, and later calls only replace its message. Retry reruns
     * submitControl with the stored submitMessage. For the failure text "图片损坏" the message is
     * updated but the dialog is not shown.
     */
    private void showRetryDialog(String failMsg, final int isShare) {
        if (netWorkRetryDialog == null) {
            //创建对话框
            netWorkRetryDialog = new ConfirmAlertDialog(HomeWorkPaperTestAnswerActivity.this, getApplication(),
                    false, 1);
            netWorkRetryDialog.setCancelShowText("取消").setVerifyShowText("重试")
                    .setVerifyBtnListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            submitControl(submitMessage, isShare);
                        }
                    });
        }
        netWorkRetryDialog.initInfo(failMsg, 6);
        if ("图片损坏".equals(failMsg)) {
            return;
        }
        netWorkRetryDialog.showDialog();
    }

    @Override
    public void onQuestionItemClicked(QuestionEntity entity, int pos) {
        // Jumps to the tapped question without animation; the page change listener refreshes
        // everything else.
        vpPager.setCurrentItem(pos, false);
    }

    @Override
    public void onSubmitButtonClicked(String message, final int isShare) {
        // Stores the message for the retry dialog before submitting.
        submitMessage = message;
        submitControl(message, isShare);
    }

    @Override
    public void onShowShareAgreement() {
        showShareAgreementPager = true;
    }

    /**
     * 填充数据
     *
     * @param listData
     */
    @Override
    public void getHomeWorkObjectiveHttpManagerSuccess(List<QuestionEntity> listData, TaskShareEnity taskShareEnity) {
        // Clears the main overlay, stores the list and the share settings, resets the agree flag
        // to 0, then builds the pages through fillData.
        postDataLoadEvent(mDataLoadEntityMain.webDataSuccess());
        mQuestionEntityList = listData;
        mTaskShareEnity = taskShareEnity;
        if (mTaskShareEnity != null) {
            mTaskShareEnity.setIsStuAgreeShare(0);
        }
        fillData();
    }

    @Override
    public void getHomeWorkObjectiveHttpManagerEmpty() {
        postDataLoadEvent(mDataLoadEntityMain.dataIsEmpty());
    }

    @Override
    public void getHomeWorkObjectiveHttpManagerSuccessFailure() {
        postDataLoadEvent(mDataLoadEntityMain.webDataError());
    }


    @Subscribe(threadMode = ThreadMode.POSTING)
    public void OnCloseQuestionPage(QuestionEvent.OnCloseQuestionPage event) {
        finish();
    }

    /**
     * 获取当前的页面的 position
     *
     * @return 页面的 position
     */
    public int getCurrentItemPage() {
        return vpPager.getCurrentItem();
    }

    /**
     * 当前页面是否为最后一页
     *
     * @return true 是, false 否
     */
    public boolean isLastPage() {
        // True when the pager is on the last question. With an empty list, size - 1 is -1, so the
        // result is false.
        return vpPager.getCurrentItem() == mQuestionEntityList.size() - 1;
    }

    /**
     * 下一页操作
     *
     * @param currentScore 返回当前评测
     */
    public void voiceNextPage(int currentScore) {
        // Called from voice pages. If isNextPageControl allows moving on, a non-zero score saves
        // the next index and animates to it, while a zero score only shows a toast. When moving on
        // is not allowed, the my-answer page opens.
        UmsAgentManager.umsAgentCustomerBusiness(mContext, getResources().getString(R.string.homeworkpapertest_1107001));
        if (PaperTestObjectiveBll.getInstance(mContext).isNextPageControl(mQuestionEntityList,
                vpPager.getCurrentItem(),
                mQuestionEntityList.get(vpPager.getCurrentItem()).getType())) {
            if (currentScore != 0) {
                PaperTestObjectiveBll.getInstance(mContext)
                        .saveHomeWorkIndexPage(planId, homeWorkId, vpPager.getCurrentItem() + 1);
                vpPager.setCurrentItem(vpPager.getCurrentItem() + 1, true);
            } else {
                XesToastUtils.showToast("没有测评哦，不能进入下一题");
            }
        } else {
            openMyAnswerPage();
        }
    }

    /**
     * 返回到主页
     */
    public void finishedVoiceEvent() {
        // finish() does not end the method, so the refresh event with the current list is still
        // posted.
        finish();
        EventBus.getDefault().post(new QuestionEvent.OnCloseQuestionRefreshMyAnswerEvent(mQuestionEntityList));
    }

    public void finishedVoiceEvent(QuestionEntity answer) {
        finish();
        // Replaces the current entry with the given answer before posting, so the refresh event
        // carries it.
        mQuestionEntityList.set(vpPager.getCurrentItem(), answer);
        EventBus.getDefault().post(new QuestionEvent.OnCloseQuestionRefreshMyAnswerEvent(mQuestionEntityList));
    }

    public void changeBottomNext(boolean show) {
        // With show false the switcher gets false as its finished flag. With show true it gets
        // allQuestionFinished(), so submit is offered only once every question passes checkAnswer.
        // Both refresh the switcher for the current page.
        if (!show) {
            switchQuestionManager.onPageSelected(vpPager.getCurrentItem(), mQuestionEntityList.size(), false);
            return;
        } else {
            switchQuestionManager.onPageSelected(vpPager.getCurrentItem(), mQuestionEntityList.size(), allQuestionFinished());
        }
    }

    private void checkShowDirection() {
        // Skipped in review mode and for questions that fail checkAnswer. Photo questions
        // (is_correct "1" and not type 4) get the photo tip; all others get the normal tip.
        // directionFillQuestionReady is cleared except for type 1.
        if (fromResultCard) {
            return;
        }
        QuestionEntity questionEntity = mQuestionEntityList.get(vpPager.getCurrentItem());
        if (!PaperTestObjectiveBll.getInstance(HomeWorkPaperTestAnswerActivity.this).checkAnswer(planId, homeWorkId, questionEntity)) {
            return;
        }
        if ("1".equals(questionEntity.getIs_correct()) && 4 != questionEntity.getType()) {
            showCaptureDirection();
            directionFillQuestionReady = false;
        } else if (questionEntity.getType() == 1) {
            showNormalDirection();
        } else {
            directionFillQuestionReady = false;
            showNormalDirection();
        }
    }

    private boolean allQuestionFinished() {
        // Rebuilds submitTips on every call and returns true when no question failed checkAnswer;
        // an empty list counts as finished.
        submitTips = new StringBuilder();
        for (int i = 0; i < mQuestionEntityList.size(); i++) {
            QuestionEntity entity = mQuestionEntityList.get(i);
            boolean isShow = PaperTestObjectiveBll.getInstance(HomeWorkPaperTestAnswerActivity.this).checkAnswer(planId, homeWorkId, entity);
            if (!isShow) {
                submitTips.append((i + 1) + "、");
            }
        }
        return TextUtils.isEmpty(submitTips.toString());
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, final Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Handles only the capture request code. A cancelled capture or a missing intent skips to
        // the end, which still re-enables paging and the switcher.
        if (requestCode == HomeWorkCaptureActivity.REQUEST_CODE) {
            if (resultCode == Activity.RESULT_OK && data != null) {
                String path = data.getStringExtra("path");
                // An empty path means no photo; the freeze is undone and nothing is attached.
                if (TextUtils.isEmpty(path)) {
                    vpPager.setPagingEnabled(true);
                    switchQuestionManager.setCallback(switchCallback);
                    return;
                }
                // When the current item has no matching question or pager, the path is kept in
                // capturedImagePath and paging stays frozen. It is released when fillData later
                // restores the photo through setPageImage.
                if (vpPager.getCurrentItem() < 0 || mQuestionEntityList == null || mLstPager == null ||
                        vpPager.getCurrentItem() > mLstPager.size() - 1 || vpPager.getCurrentItem() > mQuestionEntityList.size() - 1) {
                    // 题目未就绪，保存图片路径待恢复后再设置
                    XesToastUtils.showToast("发生了点小意外，题目不见了");
                    SnoUtils.homeworkLog(traceId, homeWorkId, planId, "2", "QuizPhotograph", "0", "0", "0",
                            "题目匹配失败");
                    capturedImagePath = path;
                    return;
                } else {
                    // Clears the pending path so fillData does not apply it again after a later
                    // recreation.
                    capturedImagePath = null;
                    mLstPager.get(vpPager.getCurrentItem()).addTakePicture(path);
                    tvTakePicture.setText(TextUtils.isEmpty(path) ? (PreGradeUtil.isPreGrade(gradeId) ? "拍照上传" : "拍照答题") : "重新拍照");
                    rlTakePicture.setVisibility(TextUtils.isEmpty(path) ? View.VISIBLE : View.GONE);
                    tvCaptureTip.setVisibility(View.GONE);
                    isTakePhoto();
                }
            }
            vpPager.setPagingEnabled(true);
            switchQuestionManager.setCallback(switchCallback);
        }
    }


    @Override
    public void onBackPressed() {
        // Plain homework closes; commit and re-commit modes ask for confirmation. Unlike the
        // toolbar back button, no refresh event is posted here in my-answer mode.
        if (!isReCommit && !commitFlag) {
            finish();
        } else
            showExitDialog(currentQuestionId);
    }

    public void showCaptureTip() {
        // Public so pages can show the photo tip; the null check covers calls made before
        // initView.
        if (tvCaptureTip != null)
            tvCaptureTip.setVisibility(View.VISIBLE);
    }

    private void showStatus() {
        QuestionEntity questionEntity = mQuestionEntityList.get(vpPager.getCurrentItem());
        // Maps the status to a badge color: 1, 12 and 13 red; 0 and 3 green; 2 and 11 yellow. 10
        // hides the badge, and any other value leaves it unchanged.
        switch (questionEntity.getStatus()) {
            case 1:
                showRedStyle(questionEntity.getStatusName());
                break;
            case 0:
                showGreenStyle(questionEntity.getStatusName());
                break;
            case 2:
                showYellowStyle(questionEntity.getStatusName());
                break;
            case 11:
                showYellowStyle(questionEntity.getStatusName());
                break;
            case 12:
                showRedStyle(questionEntity.getStatusName());
                break;
            case 13:
                showRedStyle(questionEntity.getStatusName());
                break;
            case 3:
                showGreenStyle(questionEntity.getStatusName());
                break;

            case 10:
                hiddenStatus(true);
                break;
        }
    }

    /**
     * Each style helper makes the badge visible, then sets its text, text color and border
     * drawable.
     */
    private void showRedStyle(String str) {
        hiddenStatus(false);
        tvQuestionStatus.setText(str);
        tvQuestionStatus.setTextColor(getResources().getColor(R.color.COLOR_FF0021));
        tvQuestionStatus.setBackgroundResource(R.drawable.shape_status_redcolor_border);
    }

    private void showGreenStyle(String str) {
        hiddenStatus(false);
        tvQuestionStatus.setText(str);
        tvQuestionStatus.setTextColor(getResources().getColor(R.color.COLOR_49C235));
        tvQuestionStatus.setBackgroundResource(R.drawable.shape_status_greencolor_border);
    }

    private void showYellowStyle(String str) {
        hiddenStatus(false);
        tvQuestionStatus.setText(str);
        tvQuestionStatus.setTextColor(getResources().getColor(R.color.COLOR_FF6E1A));
        tvQuestionStatus.setBackgroundResource(R.drawable.shape_status_yellowcolor_border);
    }

    /**
     * Shows the photo controls only for questions that take photos and only outside review mode.
     * With no stored photo, the capture wording and the tip are shown and the page hides its
     * picture area. With stored photos, the retake wording is shown and the page is given the
     * URLs. rlTakePicture is hidden in every branch.
     */
    private void renderCameraView() {
        if (hasCameraView() && !fromResultCard) {
            final List<String> urls = getLocalImgUrl();
            if (XesEmptyUtils.isEmpty(urls)) {
                //需要拍照，未拍
                rlTakePicture.setVisibility(View.GONE);
                tvTakePicture.setText(PreGradeUtil.isPreGrade(gradeId) ? "拍照上传" : "拍照答题");
                tvCaptureTip.setVisibility(View.VISIBLE);
                mLstPager.get(vpPager.getCurrentItem()).hideTakePicture();
            } else {
                //需要拍照，已拍
                rlTakePicture.setVisibility(View.GONE);
                tvTakePicture.setText("重新拍照");
                tvCaptureTip.setVisibility(View.GONE);
                mLstPager.get(vpPager.getCurrentItem()).setTakePicture(this.getLocalImgUrl());
            }
        } else {
            rlTakePicture.setVisibility(View.GONE);
            tvTakePicture.setText(PreGradeUtil.isPreGrade(gradeId) ? "拍照上传" : "拍照答题");
            tvCaptureTip.setVisibility(View.GONE);
            mLstPager.get(vpPager.getCurrentItem()).hideTakePicture();
        }
    }

    private boolean hasCameraView() {
        // A question takes photos when it has sub-questions, or when is_correct is not "0" and its
        // type is not 4.
        return mQuestionEntityList.get(vpPager.getCurrentItem()).getQuestionList().size() > 0
                || (!"0".equals(
                mQuestionEntityList.get(vpPager.getCurrentItem()).getIs_correct())
                && mQuestionEntityList.get(vpPager.getCurrentItem()).getType() != 4);
    }

    private void renderTitleBar(int status) {
        // Status 0 shows the title bar, the back button and the counter. The counter shows the
        // entry's question id over the count: id 4 of 10 reads "4/10".
        if (status == 0) {
            rl_titleBar.setVisibility(View.VISIBLE);
            tvBack.setVisibility(View.VISIBLE);
            tvTitleNum.setVisibility(View.VISIBLE);
        }
        tvTitleNum.setText(String.format("%s/%s", mQuestionEntityList.get(vpPager.getCurrentItem()).getQuestionId(), mQuestionEntityList.size()));
    }

    private void initBuddleParams() {
        // Reads every launch extra into fields, builds publicParams, registers the plan in the
        // running map and takes any preloaded question list. Nothing is set when the intent has no
        // extras.
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            bundle.getBoolean("isShowUserTime", false);
            currentQuestionId = bundle.getInt("currentQuestionId", -1);
            homeWorkId = bundle.getString("homeworkId");
            stuCourseId = bundle.getString("stuCourseId");
            courseId = bundle.getString("courseId");
            outlineId = bundle.getString("outlineId");
            planId = bundle.getString("planId");
            nowPlanId = bundle.getString("nowPlanId");
            commitId = bundle.getString("commitId");
            homeWorkStatus = bundle.getInt("homeworkStatus", 0);
            commitFlag = bundle.getBoolean("commitFlag", false);
            isTest = bundle.getInt("isTest", 0);
            isReCommit = bundle.getBoolean("isReCommit", false);
            isMyAnswerFlag = bundle.getBoolean("isMyAnswerFlag", false);
            mTeacherImageUrl = bundle.getString("teacherImage");
            mIsMyAnswerCurrent = bundle.getInt("isMyAnswerCurrent", 0);
            mTokenId = bundle.getString("tokenId");
            source = bundle.getString("source");
            homeworkName = bundle.getString("homeWorkName");
            multidimensional = bundle.getInt("multidimensional");
            originParam = bundle.getString("originParam", "");
            imgCompression = bundle.getInt("imgCompression", 0);
            subjectId = bundle.getString("subjectId");
            classId = bundle.getString("classId");
            traceId = bundle.getString("traceId", "");
            originPlanId = bundle.getString("originPlanId");
            catalogId = bundle.getString("catalogId");
            termId = bundle.getString("termId");
            gradeId = bundle.getString("gradeId");
            planType = bundle.getString("planType");

            fromResultCard = bundle.getBoolean("FROM_RESULT_ANSWER_CARD", false);

            // publicParams prefers the class and subject ids from the originParam JSON, and falls
            // back to the separate extras when parsing returns null.
            JsonParamAction jsonParamAction = JsonUtil.jsonToObject(originParam, JsonParamAction.class);
            publicParams = new HomeworkPublicParams(courseId, planId, jsonParamAction != null ? jsonParamAction.getClassId() : classId, jsonParamAction != null ? jsonParamAction.getSubjectId() : subjectId, homeWorkId, traceId, originPlanId, catalogId, termId, gradeId);
            // Records this screen's plan in HomeworkInterceptor's running map under the class's
            // simple name; onDestroy removes it.
            HomeworkInterceptor.getRunningMap().put(getClass().getSimpleName(), planId);

            // Takes a question list stored in the large-bundle store under this course, plan and
            // homework, and parses it when its data is non-empty. The store is cleared at the end
            // of this method whether or not data was found.
            Object o = PaperTestObjectiveBll.getInstance(this).getLargeBundleData(new HomeworkInfoEntity(courseId, planId, homeWorkId, ""));
            if (o != null) {
                HomeworkInfoEntity homeworkInfoEntity = (HomeworkInfoEntity) o;
                if (!TextUtils.isEmpty(homeworkInfoEntity.data)) {
                    mQuestionEntityList = JSON.parseArray(homeworkInfoEntity.data, QuestionEntity.class);
                }
            }
            // Malformed share data is caught and logged, leaving mTaskShareEnity unset; a later
            // load can still supply it.
            try {
                String taskShareData = bundle.getString("taskShareData");
                if (!TextUtils.isEmpty(taskShareData)) {
                    mTaskShareEnity = TaskShareEnity.parseShareEnityData(taskShareData);
                    if (mTaskShareEnity != null) {
                        mTaskShareEnity.setIsStuAgreeShare(0);
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }


            PaperTestObjectiveBll.getInstance(this).removeLargeBundleData();
        }
    }

    private void showPage(boolean isStart) {
        // Sends page start or end for the review page key when fromResultCard is true, and for the
        // answer page key otherwise. Nothing is sent without publicParams.
        if (publicParams == null) {
            return;
        }
        if (fromResultCard) {
            if (isStart) {
                XrsBury.pageStartBury(
                        getResources().getString(R.string.pv_03_65), publicParams.getClassId(), publicParams.getSubjectId(),
                        publicParams.getCourseId(), publicParams.getPlanId());
            } else {
                XrsBury.pageEndBury(
                        getResources().getString(R.string.pv_03_65), publicParams.getClassId(), publicParams.getSubjectId(),
                        publicParams.getCourseId(), publicParams.getPlanId());
            }
        } else {
            if (isStart) {
                XrsBury.pageStartBury(
                        getResources().getString(R.string.pv_03_64), publicParams.getClassId(), publicParams.getSubjectId(),
                        publicParams.getCourseId(), publicParams.getPlanId());
            } else {
                XrsBury.pageEndBury(
                        getResources().getString(R.string.pv_03_64), publicParams.getClassId(), publicParams.getSubjectId(),
                        publicParams.getCourseId(), publicParams.getPlanId());
            }
        }
    }

    private List<String> getLocalImgUrl() {
        // Asks PaperTestObjectiveBll for the stored photo URLs of the current question under this
        // plan and homework.
        return PaperTestObjectiveBll.getInstance(mContext).getTakePhotoUrl(planId, homeWorkId, mQuestionEntityList.get(vpPager.getCurrentItem()));
    }

    private void hiddenStatus(boolean gray) {
        // true hides the status badge and false shows it.
        tvQuestionStatus.setVisibility(gray ? View.GONE : View.VISIBLE);
    }

    private void checkPermisions() {
        // Checks permission 205 with no callback; the photo cleanup after upload checks the same
        // code.
        XesPermission.checkPermission(this, null, new int[]{205});
    }


    /**
     * Copies the given bundle into the launch intent unchanged, so keys must match what
     * initBuddleParams reads.
     */
    public static void openHomeWorkPaperTestAnswerActivity(Context context, Bundle bundle) {
        Intent intent = new Intent(context, HomeWorkPaperTestAnswerActivity.class);
        intent.putExtras(bundle);
        context.startActivity(intent);
    }

    /**
     * Copies only the listed keys; unknown keys are ignored. Each value must have the type its
     * case casts to (Boolean, String or Integer), otherwise the cast throws ClassCastException.
     */
    public static void startActivity(Context ctx, final Map<String, Object> transfer) {
        Intent intent = new Intent(ctx, HomeWorkPaperTestAnswerActivity.class);
        for (String key : transfer.keySet()) {
            switch (key) {
                case "isReCommit":
                    intent.putExtra(key, (Boolean) transfer.get(key));
                    break;
                case "commitFlag":
                    intent.putExtra(key, (Boolean) transfer.get(key));
                    break;
                case "homeWorkName":
                case "stuCourseId":
                case "homeworkId":
                case "courseId":
                case "outlineId":
                case "source":
                case "planId":
                case "commitId":
                case "tokenId":
                case "teacherImage":
                case "traceId":
                case "originParam":
                case "originPlanId":
                case "catalogId":
                case "termId":
                case "nowPlanId":
                case "gradeId":
                case "taskShareData":
                case "subjectId":
                case "classId":
                    intent.putExtra(key, (String) transfer.get(key));
                    break;
                case "homeworkStatus":
                case "isTest":
                case "currentQuestionId":
                    intent.putExtra(key, (Integer) transfer.get(key));
                    break;
            }
        }
        ctx.startActivity(intent);
    }

    /**
     * 跳转我的答案界面
     */
    public void openMyAnswerPage() {
        // Opens the my-answer screen for a result. The question list goes through the same
        // large-bundle store that initBuddleParams reads and clears, while the ids and flags go as
        // extras. The same parameters, plus the user's id and name, are logged first.
        Intent intent = new Intent(HomeWorkPaperTestAnswerActivity.this, MyAnswerActivity.class);
        HomeworkInfoEntity entity = new HomeworkInfoEntity(courseId, planId, homeWorkId, JSON.toJSONString(mQuestionEntityList));
        PaperTestObjectiveBll.getInstance(this).saveLargeBundleData(entity);
        intent.putExtra("homeworkId", homeWorkId);
        intent.putExtra("stuCourseId", stuCourseId);
        intent.putExtra("courseId", courseId);
        intent.putExtra("outlineId", outlineId);
        intent.putExtra("planId", planId);
        intent.putExtra("commitId", commitId);
        intent.putExtra("homeworkStatus", homeWorkStatus);
        intent.putExtra("commitFlag", commitFlag);
        intent.putExtra("isTest", isTest);
        intent.putExtra("currentItem", vpPager.getCurrentItem());
        intent.putExtra("tokenId", mTokenId);
        intent.putExtra("homeWorkName", homeworkName);
        intent.putExtra("multidimensional", multidimensional);
        intent.putExtra("originParam", originParam);
        Map<String, String> map = new HashMap<String, String>();
        map.put("homeworkId", homeWorkId);
        map.put("stuCourseId", stuCourseId);
        map.put("courseId", courseId);
        map.put("outlineId", outlineId);
        map.put("planId", planId);
        map.put("commitId", commitId);
        map.put("homeworkStatus", String.valueOf(homeWorkStatus));
        map.put("commitFlag", String.valueOf(commitFlag));
        map.put("isTest", String.valueOf(isTest));
        map.put("currentItem", String.valueOf(vpPager.getCurrentItem()));
        map.put("tokenId", mTokenId);
        map.put("stuId", UserBll.getInstance().getMyUserInfoEntity().getStuId());
        map.put("username", UserBll.getInstance().getMyUserInfoEntity().getUserName());
        map.put("multidimensional", String.valueOf(multidimensional));
        postLogController(LOG_SYS_EVENT_ARGS_MYANSWER, map);
        // Started for a result, but onActivityResult here only handles the capture request code.
        startActivityForResult(intent, 10086);
    }

    private void snoTraceStartAnswer() {
        // Logs the start of answering; the last text tells review from answering by
        // fromResultCard.
        Map<String, String> extra = new HashMap<>();
        extra.put("logtype", "startAnswer");
        extra.put("showtype", "uncommit".equals(source) ? "1" : "0");
        SnoUtils.homeworkLog(traceId, homeWorkId, planId, "2", "QuizMainThread",
                "", "", "1", fromResultCard ? "review question" : "answer question", extra);
    }

    private void snoTraceSwitchQuestion(QuestionEntity questionEntity) {
        // Logs a question switch with the question's ids. It is called only in commit or re-commit
        // mode.
        Map<String, String> extra = new HashMap<>();
        extra.put("logtype", "switchQuestion");
        SnoUtils.homeworkLog(traceId, homeWorkId, planId, "3", "QuizMainThread",
                questionEntity.getId(), questionEntity.getQuestionId(), "1", "", extra);
    }

    private void snoTraceLoadQuestionFail(QuestionEntity questionEntity, int type) {
        // Logs a question type the adapter could not build a page for.
        Map<String, String> extra = new HashMap<>();
        extra.put("logtype", "enterQuiz");
        SnoUtils.homeworkLog(traceId, homeWorkId, planId, "1", "QuizMainThread",
                questionEntity.getId(), questionEntity.getQuestionId(), "0", "unknown question type:" + type, extra);
    }

    private void snoTraceStartSubmit(boolean result, String reason) {
        // Wrapped in try/catch so a logging failure, such as a null publicParams or an empty list,
        // never stops the submit flow.
        try {
            Map<String, String> extra = new HashMap<>();
            extra.put("logtype", "clickCommitButton");
            SnoUtils.homeworkLog(publicParams.getTraceId(), publicParams.getWorkId(), publicParams.getPlanId(), "4", "QuizMainThread",
                    mQuestionEntityList.get(vpPager.getCurrentItem()).getId(), mQuestionEntityList.get(vpPager.getCurrentItem()).getQuestionId(), result ? "1" : "0", reason, extra);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void snoTraceSubmitResult(boolean result, String reason) {
        try {
            Map<String, String> extra = new HashMap<>();
            extra.put("logtype", "commitResult");
            SnoUtils.homeworkLog(publicParams.getTraceId(), publicParams.getWorkId(), publicParams.getPlanId(), "5", "QuizMainThread",
                    mQuestionEntityList.get(vpPager.getCurrentItem()).getId(), mQuestionEntityList.get(vpPager.getCurrentItem()).getQuestionId(), result ? "1" : "0", reason, extra);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 分页器Adapter
     */
    class MyPagerAdapter extends PagerAdapter {
        private int mChildCount = 0;
        List<QuestionEntity> mQuestionEntityList;

        MyPagerAdapter(List<QuestionEntity> questionEntityList) {
            mQuestionEntityList = questionEntityList;
            /*
             * 获取所有的view添加到mLstPager中
             */
            for (int i = 0; i < mQuestionEntityList.size(); i++) {
                CombinationTopicPager combinationTopicPager = null;
                QuestionEntity questionEntity = mQuestionEntityList.get(i);
                // The shared transfer map is cleared and refilled for each question, including the
                // mode flags and publicParams, before the shell is built.
                transfer.clear();
                transfer.put("questionEntity", questionEntity);
                transfer.put("homeworkId", homeWorkId);
                transfer.put("isReCommit", isReCommit);
                transfer.put("currentQuestionId", currentQuestionId);
                transfer.put("isFromAnswer", isMyAnswerFlag);
                transfer.put("questionSize", mQuestionEntityList.size());
                transfer.put("publicParams", publicParams);
                transfer.put("FROM_RESULT_ANSWER_CARD", fromResultCard);
                source = source == null ? "" : source;
                //创建一个空的壳子
                combinationTopicPager = new CombinationTopicPager(mContext, HomeWorkPaperTestAnswerActivity.this, transfer, source);
                // A question with sub-questions becomes one page holding one view per
                // sub-question. Unknown sub-types are only logged, and the page is still added
                // once after the loop.
                if (mQuestionEntityList.get(i).getQuestionList().size() > 0) {
                    //拆题，判断子试题
                    for (int j = 0; j < mQuestionEntityList.get(i).getQuestionList().size(); j++) {
                        QuestionEntity questionEntity1 = mQuestionEntityList.get(i).getQuestionList().get(j);
                        switch (questionEntity1.getType()) {
                            case 1:
                                NewFillQuestionPager fillQuestionPager =
                                        new NewFillQuestionPager(mContext,
                                                mQuestionEntityList.get(i).getQuestionList().get(j),
                                                combinationTopicPager.mSv);
                                fillQuestionPager.setPublicParams(publicParams);
                                combinationTopicPager.addView(fillQuestionPager);
                                break;
                            case 2:
                                NewSelectQuestionPager selectQuestionTopicPager =
                                        new NewSelectQuestionPager(mContext,
                                                mQuestionEntityList.get(i).getQuestionList().get(j),
                                                combinationTopicPager.mSv);
                                selectQuestionTopicPager.setPublicParams(publicParams);
                                combinationTopicPager.addView(selectQuestionTopicPager);
                                break;
                            // 材料题
                            case 3:
                                MaterialTopicPager materialTopicPager =
                                        new MaterialTopicPager(mContext,
                                                questionEntity1);
                                materialTopicPager.setPublicParams(publicParams);
                                combinationTopicPager.addView(materialTopicPager);
                                break;
                            default:
                                snoTraceLoadQuestionFail(questionEntity, questionEntity1.getType());
                                break;
                        }
                    }
                    // Composite pages turn on event interception in their scroll view.
                    combinationTopicPager.mSv.setInterceptEvent(true);
                    mLstPager.add(combinationTopicPager);
                } else {
                    switch (questionEntity.getType()) {
                        case 1:
                            NewFillQuestionPager fillQuestionPager = new NewFillQuestionPager(mContext, questionEntity, combinationTopicPager.mSv);
                            fillQuestionPager.setPublicParams(publicParams);
                            combinationTopicPager.addView(fillQuestionPager);
                            mLstPager.add(combinationTopicPager);
                            break;
                        case 2:
                            NewSelectQuestionPager selectQuestionTopicPager =
                                    new NewSelectQuestionPager(mContext, questionEntity,
                                            combinationTopicPager.mSv);
                            selectQuestionTopicPager.setPublicParams(publicParams);
                            combinationTopicPager.addView(selectQuestionTopicPager);
                            mLstPager.add(combinationTopicPager);
                            break;
                        // 材料题
                        case 3:
                            MaterialTopicPager materialTopicPager =
                                    new MaterialTopicPager(mContext, questionEntity);
                            materialTopicPager.setPublicParams(publicParams);
                            combinationTopicPager.addView(materialTopicPager);
                            mLstPager.add(combinationTopicPager);
                            break;
                        // Type 99 builds a voice test page and sets intercept on its scroll view.
                        case 99:
                            VoiceTestTopicPager voiceTestTopicPager =
                                    new VoiceTestTopicPager(mContext,
                                            HomeWorkPaperTestAnswerActivity.this,
                                            homeWorkId, questionEntity, publicParams, currentQuestionId, combinationTopicPager.mSv, isMyAnswerFlag);
                            combinationTopicPager.addView(voiceTestTopicPager);
                            mLstPager.add(combinationTopicPager);
                            voiceTestTopicPager.setScrollViewIntercept(true);
                            break;
                        // Type 4 builds a correct-voice page, given the teacher image and the
                        // commit, re-commit and my-answer flags.
                        case 4:
                            CorrectVoiceTopicPager topicTestPager =
                                    new CorrectVoiceTopicPager(mContext,
                                            publicParams,
                                            mTeacherImageUrl,
                                            HomeWorkPaperTestAnswerActivity.this,
                                            homeWorkId,
                                            questionEntity, isReCommit,
                                            currentQuestionId, commitFlag, isMyAnswerFlag,
                                            combinationTopicPager.mSv);
                            combinationTopicPager.addView(topicTestPager);
                            mLstPager.add(combinationTopicPager);
                            break;
                        // An unknown type shows a toast and logs the failure, but still adds the
                        // empty shell, so page indexes stay aligned with question indexes.
                        default:
                            XesToastUtils.showToast("试题类型错误");
                            mLstPager.add(combinationTopicPager);
                            snoTraceLoadQuestionFail(questionEntity, questionEntity.getType());
                            break;
                    }
                }
            }
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return (CharSequence) mQuestionEntityList.get(position);
        }

        @Override
        public int getItemPosition(Object object) {
            // Returns POSITION_NONE while mChildCount is positive, counting it down, and otherwise
            // the default.
            if (mChildCount > 0) {
                mChildCount--;
                return POSITION_NONE;
            }
            return super.getItemPosition(object);
        }

        @Override
        public int getCount() {
            return mQuestionEntityList.size();
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            // Returns null for a position with no prebuilt page.
            if (position > mLstPager.size() - 1) {
                return null;
            }
            // A reused page view may still be attached to its old parent, and adding a view that
            // already has a parent throws, so it is detached first.
            if (mLstPager.get(position).getRootView().getParent() != null) {
                ((ViewGroup) mLstPager.get(position).getRootView()
                        .getParent()).removeView(mLstPager.get(position).getRootView());
            }
            container.addView(mLstPager.get(position).getRootView());
            return mLstPager.get(position).getRootView();
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            // Only detaches the view; the page object stays in mLstPager for reuse.
            container.removeView((View) object);
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }
    }

    /**
     * 页面改变监听器
     */
    private final class GuidePageChangeListener implements ViewPager.OnPageChangeListener {
        /**
         * Index of the previously selected page, starting at 0, so the first selection pauses page
         * 0.
         */
        int lastPager = 0;

        @Override
        public void onPageScrollStateChanged(int state) {
            // 0 is ViewPager's idle state, so scrolled is true while dragging or settling.
            scrolled = state != 0;
        }

        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            KeyboardUtils.hideSoftInput(HomeWorkPaperTestAnswerActivity.this);
        }

        @Override
        public void onPageSelected(int pos) {

            if (!fromResultCard) {
                // Saves the page for resuming later, except in review mode; the value read is the
                // pager's current item.
                PaperTestObjectiveBll.getInstance(mContext).saveHomeWorkIndexPage(planId, homeWorkId, vpPager.getCurrentItem());
            }

            titleTextChange(pos + 1, mQuestionEntityList.size());
            switchQuestionManager.onPageSelected(pos, mQuestionEntityList.size(), false);
            showBottomControl();

            // Pauses the page being left, then selects the new one and calls its pause hook as
            // well, before the photo bar is rendered for it.
            mLstPager.get(lastPager).getOnPause();
            lastPager = pos;
            mLstPager.get(pos).getQuestionOnPageSelect();
            mLstPager.get(pos).getOnPause();
            renderCameraView();

            // The status badge stays hidden in my-answer, commit and re-commit modes, and only
            // commit modes log the switch; plain homework shows the badge.
            if (isMyAnswerFlag) {
                //如果是从我的答案传过来的，默认不显示状态提示栏
                hiddenStatus(true);
            } else {
                if (isReCommit || commitFlag) {
                    hiddenStatus(true);
                    snoTraceSwitchQuestion(mQuestionEntityList.get(pos));
                } else {
                    showStatus();
                }
            }
        }
    }
}
