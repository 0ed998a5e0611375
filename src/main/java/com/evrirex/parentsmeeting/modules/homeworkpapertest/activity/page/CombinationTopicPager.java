/*
 * Builds the page for one combined question: an inflated layout with a scrollable stem, child
 * QuestionPager views appended through addView, a row of explanation videos, and a photo-answer
 * area. The constructor reads its inputs from a map and inflates the views. initData then runs
 * once, on the first getQuestionOnPageSelect, and uses the entity's is_correct flag, type, status
 * and the source string to choose the visible sections and the status handler that fills the
 * submitted and history image lists. Child answers are saved through PaperTestObjectiveBll and
 * toggle the host activity's next button. Captured photo paths in pathList are joined into a
 * comma-separated string that is stored on the entity and saved; initViewObserver measures the
 * stem once after layout and folds it when it is taller than half the usable screen height.
 */
package com.evrirex.parentsmeeting.modules.homeworkpapertest.activity.page;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.synevex.bury.xrsbury.XrsBury;
import com.evrirex.common.base.BasePager;
import com.evrirex.common.entity.ImageGalleryEntity;
import com.evrirex.lib.frameutils.listener.OnUnDoubleClickListener;
import com.evrirex.lib.frameutils.screen.XesBarUtils;
import com.evrirex.lib.frameutils.screen.XesDensityUtils;
import com.evrirex.lib.frameutils.screen.XesScreenUtils;
import com.evrirex.lib.frameutils.string.XesStringUtils;
import com.evrirex.lib.log.LoggerFactory;
import com.evrirex.lib.log.logger.Logger;
import com.evrirex.parentsmeeting.module.videoplayer.media.AppAloneVideoActivity;
import com.evrirex.parentsmeeting.modules.homeworkpapertest.R;
import com.evrirex.parentsmeeting.modules.homeworkpapertest.activity.HomeWorkCaptureActivity;
import com.evrirex.parentsmeeting.modules.homeworkpapertest.activity.HomeWorkPaperImageDetailActivity;
import com.evrirex.parentsmeeting.modules.homeworkpapertest.activity.HomeWorkPaperTestAnswerActivity;
import com.evrirex.parentsmeeting.modules.homeworkpapertest.activity.adapter.HomeWorkPaperTestHistoryImgAdapter;
import com.evrirex.parentsmeeting.modules.homeworkpapertest.activity.adapter.PreviewImageAdapter;
import com.evrirex.parentsmeeting.modules.homeworkpapertest.activity.item.ExplainVideoItem;
import com.evrirex.parentsmeeting.modules.homeworkpapertest.bussiness.PaperTestObjectiveBll;
import com.evrirex.parentsmeeting.modules.homeworkpapertest.customwidget.NewMyScrollview;
import com.evrirex.parentsmeeting.modules.homeworkpapertest.entity.ExplainVideoEntity;
import com.evrirex.parentsmeeting.modules.homeworkpapertest.entity.HomeworkPublicParams;
import com.evrirex.parentsmeeting.modules.homeworkpapertest.utils.PreGradeUtil;
import com.evrirex.parentsmeeting.modules.homeworkpapertest.utils.SnoUtils;
import com.evrirex.parentsmeeting.modules.homeworkpapertest.widget.QuestionPager;
import com.evrirex.parentsmeeting.modules.homeworkpapertest.widget.SpaceItemDecoration;
import com.evrirex.parentsmeeting.modules.homeworkpapertest.widget.entity.QuestionEntity;
import com.evrirex.parentsmeeting.widget.imagepreview.ImagePreviewActivity;
import com.evrirex.ui.adapter.RCommonAdapter;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * 综合题页面
 */
public class CombinationTopicPager extends BasePager{

    /**
     * 答案历史记录布局
     */
    private RelativeLayout rlWaitCorrectStatus;
    /**
     * 题目信息实体类
     */
    private QuestionEntity questionEntity;
    /**
     * 内容实体布局
     */
    private LinearLayout linearLayout;
    /**
     * 题干滚动布局
     */
    public NewMyScrollview mSv;
    /**
     * 收起按钮
     */
    private LinearLayout llFolder;
    /**
     * 收起按钮加号图片
     */
    private ImageView ivFolder;
    /**
     * 最近提交时间
     */
    private TextView tvLatestSubmitTime;
    /**
     * 提交本地图像RecyclerView
     */
    private RecyclerView rvLatestSubmitImage;
    /**
     * 讲解视频提示
     */
    private TextView tvVideoHint;

    /**
     * PreviewImageAdapter
     */
    private BaseQuickAdapter<String,BaseViewHolder> pictureAnswerAdapter;
    /**
     * 上下文范围
     */
    private Context mContext;
    /**
     * HomeWorkPaperTestAnswerActivity
     */
    private HomeWorkPaperTestAnswerActivity mPaperTestAnswerActivity;

    /**
     * 是否重新提交
     */
    public boolean mIsReCommit;
    /**
     * 当前题目ID
     */
    private int mCurrentQuestionId;
    /**
     * 作业ID
     */
    private String mHomeWorkId;
    /**
     * 年级ID
     */
    private String gradeId;
    /**
     * 是否是我的作答
     */
    private final boolean isMyAnswerFlag;
    /**
     * 提交记录列表
     */
    private RecyclerView rvCorrectInfo;
    /**
     * 提交记录适配器
     */
    private HomeWorkPaperTestHistoryImgAdapter homeWorkPaperTestHistoryImgAdapter;
    /**
     * 视频adapter
     */
    RCommonAdapter contentAdapter;
    /**
     * Horizontal list of explanation videos. Its list comes from the entity and may be null; the
     * adapter and the click handler both read it, and the handler indexes it by adapter position.
     */
    RecyclerView rvVideo;
    List<ExplainVideoEntity> listExplanVideo;

    /**
     * Container for photos taken on this page. initAnsweringPicture shows it; hideTakePicture
     * hides it, and so does changeTakePhotoButton when the last photo is removed.
     */
    private LinearLayout llPictureAnswer;
    /**
     * Three-column grid bound to pictureAnswerAdapter, which displays pathList.
     */
    private RecyclerView rvPictureAnswer;

    /**
     * Area for submitted and history answers. initData makes it visible first, then several later
     * checks may hide it again.
     */
    private LinearLayout llPhotoContent;
    /**
     * The texts of both views are chosen in initView by PreGradeUtil.isPreGrade(gradeId).
     */
    private TextView tvCapture, tvHistoryAnswer;
    /**
     * Capture entry container. initData shows it unless the page was opened from the result card,
     * and changeTakePhotoButton hides it while photos exist.
     */
    private ViewGroup vgCapture;
    /**
     * Clickable view that opens HomeWorkCaptureActivity; initListener attaches the listener.
     */
    private View vCapture;
    private View vAnswerLine;
    /**
     * Child pagers in the order addView received them. Each one gets page-select, pause and
     * destroy calls forwarded from this page.
     */
    private List<QuestionPager> questionPager = new ArrayList<>();
    /**
     * Footer tile for taking another photo. changeTakePhotoButton inflates it once and then reuses
     * it.
     */
    private View vModifyAnswer;
    /**
     * When true, initView skips restoring local answers, initData leaves vgCapture untouched, and
     * the layout listener takes 18dp off maxStemHeight.
     */
    private boolean formResultCard = false;

    Logger logger = LoggerFactory.getLogger(getClass().getSimpleName());

    /**
     * Set at the end of initData so that later page selections skip the rebuild; nothing in this
     * class resets it.
     */
    private boolean hasVisibletoUser = false;

    /**
     * Read from the map and possibly null. Click reporting falls back to empty ids when it is
     * null, and videoSelect replaces a null value with a new instance.
     */
    private HomeworkPublicParams publicParams;
    /**
     * Fill-blank answers loaded from local storage by showUserAnswer, keyed by blank.
     */
    private Map<String, String> fillUserAnswer;
    /**
     * Choice answers loaded from local storage by showUserAnswer.
     */
    private List<String> selectUserAnswer;

    /**
     * The boolean and int map entries are unboxed directly, so the map must hold isReCommit,
     * currentQuestionId, isFromAnswer and FROM_RESULT_ANSWER_CARD; a missing key throws
     * NullPointerException.
     */
    public CombinationTopicPager(Context context, HomeWorkPaperTestAnswerActivity paperTestAnswerActivity, Map<String, Object> map, String source) {
        mContext = context;
        mPaperTestAnswerActivity = paperTestAnswerActivity;
        questionEntity = (QuestionEntity) map.get("questionEntity");
        if (questionEntity!=null){
            gradeId = questionEntity.getGradeId();
        }else{
            gradeId = "";
        }
        mHomeWorkId = (String) map.get("homeworkId");
        mIsReCommit = (boolean) map.get("isReCommit");
        mCurrentQuestionId = (int) map.get("currentQuestionId");
        listExplanVideo = questionEntity != null ? questionEntity.getListExplanVideo() : null;
        isMyAnswerFlag = (boolean) map.get("isFromAnswer");
        publicParams = (HomeworkPublicParams) map.get("publicParams");
        // formResultCard is assigned before initView runs, because initView reads it to decide
        // whether to restore local answers.
        formResultCard = (boolean) map.get("FROM_RESULT_ANSWER_CARD");
        // initData compares source against fixed screen names; only initView and initListener run
        // in between, and neither of them reads it.
        this.source = source;
        // initView must come first, because initListener attaches listeners to views that initView
        // finds.
        initView();
        initListener();
    }

    @Override
    public View initView() {
        // Inflating with a null parent means the root's own layout attributes are not applied
        // until a container attaches the view.
        mView = LayoutInflater.from(mContext).inflate(R.layout.activity_homework_combination_topic_pager, null);
        rvLatestSubmitImage = mView.findViewById(R.id.rv_activity_homework_combination_image);
        tvLatestSubmitTime = mView.findViewById(R.id.tv_activity_homework_combination_answer_time);
        linearLayout = mView.findViewById(R.id.ll_activity_homework_combination_add_pager_bottom);
        llPhotoContent = mView.findViewById(R.id.ll_activity_homework_combination_answer);
        rvCorrectInfo = mView.findViewById(R.id.rv_include_take_photo_topic_waitcorrect);
        rlWaitCorrectStatus = mView.findViewById(R.id.rl_activity_homework_combination_answer_history_record);


        mSv = mView.findViewById(R.id.sv_activity_homework_combination_stem);
        tvHistoryAnswer = mView.findViewById(R.id.tv_activity_homework_combination_answer_history);
        if (tvHistoryAnswer!=null){
            tvHistoryAnswer.setText(PreGradeUtil.isPreGrade(gradeId)?"历史挑战":"历史作答");
        }
        vAnswerLine = mView.findViewById(R.id.v_activity_homework_combination_answer_history_line);
        //讲解视频
        tvVideoHint = mView.findViewById(R.id.tv_homework_test_explain_content_hint);
        rvVideo = mView.findViewById(R.id.rv_homework_test_explain_content);
        // Videos scroll horizontally in their natural order.
        rvVideo.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.HORIZONTAL, false));

        llPictureAnswer = mView.findViewById(R.id.ll_activity_homework_combination_my_answer);
        rvPictureAnswer = mView.findViewById(R.id.rv_activity_homework_combination_my_answer);
        vgCapture = mView.findViewById(R.id.rl_activity_homework_combination_take_picture);
        vCapture = mView.findViewById(R.id.ll_activity_homework_combination_take_picture);
        tvCapture = mView.findViewById(R.id.tv_activity_homework_combination_take_picture);
        if (tvCapture!=null){
            tvCapture.setText(PreGradeUtil.isPreGrade(gradeId)?"拍照上传":"拍照答题");
        }
        //收起按钮
        llFolder = mView.findViewById(R.id.ll_activity_homework_combination_folder);
        ivFolder = mView.findViewById(R.id.iv_activity_homework_combination_folder_icon);

        // Restores locally saved objective answers into questionEntity only when is_correct is
        // "0", the status is 1 or 10, and the page was not opened from the result card.
        if ("0".equals(questionEntity.getIs_correct())) {
            if (questionEntity.getStatus() == 1 || questionEntity.getStatus() == 10) {
                if (!formResultCard) {
                    showUserAnswer();
                }
            }
        }
        return mView;
    }

    @Override
    public void initData() {
        // Guard that makes the section setup run only once per page instance.
        if (hasVisibletoUser) {
            return;
        }
        // 初始化讲解视频
        setExplanVideoData();
        //显示拍照答题布局
        llPhotoContent.setVisibility(View.VISIBLE);
        // For is_correct "0" the photo-answer area is not shown at all.
        if ("0".equals(questionEntity.getIs_correct())) {
            llPhotoContent.setVisibility(View.GONE);
        } else if ("1".equals(questionEntity.getIs_correct())) {
            // Type 4 hides both the answer area and the capture entry.
            if (questionEntity.getType() == 4) {
                llPhotoContent.setVisibility(View.GONE);
                vgCapture.setVisibility(View.GONE);
            } else {
                // Each status value picks a handler that fills the latest-submission and history
                // lists. Status 10 hides the area, and any value not listed leaves it visible and
                // empty.
                int status = questionEntity.getStatus();
                switch (status) {
                    case 0:
                        getRightStatus();
                        break;
                    case 1:
                        //待批改
                        getWaitCorrect();
                        break;
                    case 2:
                        //减分
                        getReducingStatus();
                        break;
                    case 3:
                        //减分
                        getReduceStatus();
                        break;
                    case 10:
                        showPhotoImage();
                        break;
                    case 11:
                        getCommitedStatus();
                        break;
                    case 12:
                        getRefusedStatus();
                        break;
                    case 13:
                        getReducedRefuseStatus();
                        break;
                    default:
                }
                // The capture entry is shown for every status in this branch.
                // changeTakePhotoButton hides it again once photos exist.
                if (!formResultCard) {
                    vgCapture.setVisibility(View.VISIBLE);
                }
            }
        }

        // 提交成功界面重做按钮进入
        if ("HomeWorkAreadySubmitPaperTestctivityRetry".equals(source)) {
            llPhotoContent.setVisibility(View.GONE);
        }
        if ("uncommit".equals(source) ||
                "CorrectFinishActivity".equals(source) ||
                "MyAnswerActivity".equals(source)) {
            llPhotoContent.setVisibility(View.GONE);
        }
        // Marks setup as done, which the guard at the top of the method checks.
        hasVisibletoUser = true;
    }


    /**
     * 初始化上次提交图片
     *
     * @param imgUrls 图片数组
     */
    public void initSubmittedPicture(final ArrayList<String> imgUrls) {
        // Builds a three-column preview grid with 12-pixel spacing for the given URLs and passes
        // the question's status name to the adapter.
        PreviewImageAdapter adapter = new PreviewImageAdapter(imgUrls, true, false,questionEntity.getStatusName());
        rvLatestSubmitImage.setLayoutManager(new GridLayoutManager(mContext, 3));
        rvLatestSubmitImage.setAdapter(adapter);
        rvLatestSubmitImage.addItemDecoration(new SpaceItemDecoration(12));
        // Only taps on the image view are handled. The click is reported, and the detail screen
        // opens at the tapped position.
        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                if (view.getId() == R.id.item_homework_preview_image_sheet_iv) {
                    if (publicParams != null) {
                        XrsBury.clickBury(mContext.getResources().getString(R.string.click_03_64_006), publicParams.getClassId(), publicParams.getSubjectId(), publicParams.getCourseId(), publicParams.getPlanId());
                    } else {
                        XrsBury.clickBury(mContext.getResources().getString(R.string.click_03_64_006), "", "", "", "");
                    }
                    // Both ids default to empty strings when the activity or entity has none.
                    String testId = "";

                    String homeworkId = "";
                    if (!TextUtils.isEmpty(mPaperTestAnswerActivity.homeWorkId)) {
                        homeworkId = mPaperTestAnswerActivity.homeWorkId;
                    }
                    if (questionEntity != null && !TextUtils.isEmpty(questionEntity.getQuestionId())) {
                        testId = questionEntity.getQuestionId();
                    }

                    // With correction records present, the detail screen gets the last record in
                    // the list; otherwise it gets the raw URL list.
                    if (questionEntity != null && questionEntity.getHomeWorkCorrectInfoEntityList() != null && questionEntity.getHomeWorkCorrectInfoEntityList().size() > 0) {
                        HomeWorkPaperImageDetailActivity.
                                openHomeWorkPaperTestCorrectImageDetailActivity(mContext, questionEntity.
                                        getHomeWorkCorrectInfoEntityList().get(questionEntity.getHomeWorkCorrectInfoEntityList().size() - 1), position, homeworkId, testId);
                    } else {
                        HomeWorkPaperImageDetailActivity.openHomeWorkPaperTestImageDetailActivity(mContext, imgUrls, homeworkId, testId, position);
                    }
                }
            }
        });
    }

    /**
     * Builds the history list from every correction record and the answer history times; the
     * adapter also receives the homework and question ids used by its detail screens. Nothing
     * happens when questionEntity is null.
     */
    public void initHistoryPicture() {
        if (questionEntity != null) {
            String homeworkId = "";

            if (!TextUtils.isEmpty(mPaperTestAnswerActivity.homeWorkId)) {
                homeworkId = mPaperTestAnswerActivity.homeWorkId;
            }
            String testId = "";
            if (!TextUtils.isEmpty(questionEntity.getQuestionId())) {
                testId = questionEntity.getQuestionId();
            }
            homeWorkPaperTestHistoryImgAdapter = new HomeWorkPaperTestHistoryImgAdapter(mContext,
                    questionEntity.getHomeWorkCorrectInfoEntityList(), questionEntity.getUserAnswerHistoryTime());
            homeWorkPaperTestHistoryImgAdapter.setHomeworkId(homeworkId);
            homeWorkPaperTestHistoryImgAdapter.setTestId(testId);
            // The third argument reverses the layout, so the adapter's first item is placed at the
            // bottom.
            rvCorrectInfo.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, true));
            rvCorrectInfo.setAdapter(homeWorkPaperTestHistoryImgAdapter);
        }
    }

    /**
     * 图片展示
     */
    private void getRightStatus() {
        // Status 0 handler. It starts the stem measurement, and only when photo taking is not
        // allowed it shows the record area without the history header, using the last record's
        // images. Its comma-separated imgUrl, for example "a.jpg,b.jpg", becomes two grid cells.
        initViewObserver();
        if (!questionEntity.isCanTakePhoto()) {
            rlWaitCorrectStatus.setVisibility(View.VISIBLE);
            tvHistoryAnswer.setVisibility(View.GONE);
            if (questionEntity.getHomeWorkCorrectInfoEntityList() != null && questionEntity.getHomeWorkCorrectInfoEntityList().size() > 0) {
                initSubmittedPicture(new ArrayList<String>(Arrays.asList(questionEntity.getHomeWorkCorrectInfoEntityList().get(questionEntity.getHomeWorkCorrectInfoEntityList().size() - 1).getImgUrl().split(","))));
            }
        }
    }

    /**
     * 已提交，展示图片
     */
    private void getCommitedStatus() {
        // Status 11 handler. It always measures the stem, hides the record area, and shows
        // homeworkUrl split on commas when that value is not blank according to
        // XesStringUtils.isSpace.
        initViewObserver();
        rlWaitCorrectStatus.setVisibility(View.GONE);
        if (!XesStringUtils.isSpace(questionEntity.getHomeworkUrl())) {
            initSubmittedPicture(new ArrayList<String>(Arrays.asList(questionEntity.getHomeworkUrl().split(","))));
        }
    }

    /**
     * 被退回，展示已提交图片
     */
    private void getRefusedStatus() {
        // Status 12 handler. The stem is measured only when photo taking is not allowed, but the
        // homeworkUrl images are shown whenever that value is not blank.
        if (!questionEntity.isCanTakePhoto()) {
            initViewObserver();
        }
        if (!XesStringUtils.isSpace(questionEntity.getHomeworkUrl())) {
            rlWaitCorrectStatus.setVisibility(View.GONE);
            initSubmittedPicture(new ArrayList<String>(Arrays.asList(questionEntity.getHomeworkUrl().split(","))));
        }
    }

    /**
     * 待批改
     */
    private void getWaitCorrect() {
        // Status 1 handler, active only when photo taking is not allowed. The last record fills
        // the latest grid, and the history list appears only with more than one record. For
        // example, with three records the third is shown as the latest and all three go to the
        // history adapter.
        if (!questionEntity.isCanTakePhoto()) {
            initViewObserver();
            rlWaitCorrectStatus.setVisibility(View.VISIBLE);
            if (questionEntity.getHomeWorkCorrectInfoEntityList() != null && questionEntity.getHomeWorkCorrectInfoEntityList().size() > 0) {
                initSubmittedPicture(new ArrayList<>(Arrays.asList(questionEntity.getHomeWorkCorrectInfoEntityList().get(questionEntity.getHomeWorkCorrectInfoEntityList().size() - 1).getImgUrl().split(","))));
            }
            if (questionEntity.getHomeWorkCorrectInfoEntityList() != null && questionEntity.getHomeWorkCorrectInfoEntityList().size() > 1) {
                tvHistoryAnswer.setVisibility(View.VISIBLE);
                vAnswerLine.setVisibility(View.VISIBLE);
                rvCorrectInfo.setVisibility(View.VISIBLE);
                initHistoryPicture();
            } else {
                tvHistoryAnswer.setVisibility(View.GONE);
                vAnswerLine.setVisibility(View.GONE);
                rvCorrectInfo.setVisibility(View.GONE);
            }
        }
    }

    /**
     * 减分
     */
    private void getReducingStatus() {
        // Status 2 handler, with the same rules as the status 1 handler, except that the answer
        // divider line is not touched and no views are hidden beyond the header.
        if (!questionEntity.isCanTakePhoto()) {
            initViewObserver();
            rlWaitCorrectStatus.setVisibility(View.VISIBLE);
            if (questionEntity.getHomeWorkCorrectInfoEntityList() != null && questionEntity.getHomeWorkCorrectInfoEntityList().size() > 0) {
                initSubmittedPicture(new ArrayList<String>(Arrays.asList(questionEntity.getHomeWorkCorrectInfoEntityList().get(questionEntity.getHomeWorkCorrectInfoEntityList().size() - 1).getImgUrl().split(","))));
            }
            if (questionEntity.getHomeWorkCorrectInfoEntityList() != null && questionEntity.getHomeWorkCorrectInfoEntityList().size() > 1) {
                tvHistoryAnswer.setVisibility(View.VISIBLE);
                rvCorrectInfo.setVisibility(View.VISIBLE);
                initHistoryPicture();
            } else {
                tvHistoryAnswer.setVisibility(View.GONE);
            }
        }
    }
    /**
     * 减分
     */
    private void getReduceStatus() {
        // Status 3 handler, with the same steps as the status 2 handler.
        if (!questionEntity.isCanTakePhoto()) {
            initViewObserver();
            rlWaitCorrectStatus.setVisibility(View.VISIBLE);
            if (questionEntity.getHomeWorkCorrectInfoEntityList() != null && questionEntity.getHomeWorkCorrectInfoEntityList().size() > 0) {
                initSubmittedPicture(new ArrayList<String>(Arrays.asList(questionEntity.getHomeWorkCorrectInfoEntityList().get(questionEntity.getHomeWorkCorrectInfoEntityList().size() - 1).getImgUrl().split(","))));
            }
            if (questionEntity.getHomeWorkCorrectInfoEntityList() != null && questionEntity.getHomeWorkCorrectInfoEntityList().size() > 1) {
                tvHistoryAnswer.setVisibility(View.VISIBLE);
                rvCorrectInfo.setVisibility(View.VISIBLE);
                initHistoryPicture();
            } else {
                tvHistoryAnswer.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Status 13 handler. Unlike statuses 1 to 3, the history list appears as soon as there is one
     * record, so a single submission shows up both as the latest and in the history.
     */
    private void getReducedRefuseStatus() {
        if (!questionEntity.isCanTakePhoto()) {
            initViewObserver();
            rlWaitCorrectStatus.setVisibility(View.VISIBLE);
            if (questionEntity.getHomeWorkCorrectInfoEntityList() != null && questionEntity.getHomeWorkCorrectInfoEntityList().size() > 0) {
                initSubmittedPicture(new ArrayList<String>(Arrays.asList(questionEntity.getHomeWorkCorrectInfoEntityList().get(questionEntity.getHomeWorkCorrectInfoEntityList().size() - 1).getImgUrl().split(","))));
            }
            if (questionEntity.getHomeWorkCorrectInfoEntityList() != null && questionEntity.getHomeWorkCorrectInfoEntityList().size() > 0) {
                tvHistoryAnswer.setVisibility(View.VISIBLE);
                rvCorrectInfo.setVisibility(View.VISIBLE);
                initHistoryPicture();
            } else {
                tvHistoryAnswer.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Name of the entry screen, passed to the constructor and checked at the end of initData.
     */
    private String source;

    @Override
    public void initListener() {
        // The fold icon toggles between the two stem states based on stemIsFolded.
        ivFolder.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (stemIsFolded) {
                    expandStem();
                } else {
                    foldStem();
                }
            }
        });


        vCapture.setOnClickListener(new OnUnDoubleClickListener() {
            @Override
            public void onUnDoubleClick(View v) {
                // mContext is cast to Activity here, so the pager must be built with an Activity
                // context.
                HomeWorkCaptureActivity.openCapture((Activity) mContext, publicParams, questionEntity.getQuestionId(), questionEntity.getId());
            }
        });
    }


    /**
     * Only foldStem and expandStem write this flag, and the click listener reads it.
     */
    private boolean stemIsFolded = false;

    /**
     * 展开题干
     */
    private void expandStem() {
        // If the stem has no layout params yet, new ones are created with the fold height and then
        // switched to WRAP_CONTENT, so the stem shows its full content.
        ViewGroup.LayoutParams params = linearLayout.getLayoutParams();
        if (params == null) {
            params = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, maxStemHeight);
        }
        params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        linearLayout.setLayoutParams(params);
        ivFolder.setImageResource(R.drawable.homeworkpapertest_task_packup_nor);
        stemIsFolded = false;
    }

    /**
     * 收起题干
     */
    private void foldStem() {
        // Fixes the stem at maxStemHeight. That value is 0 until the layout listener has run, so
        // folding earlier would collapse the stem to zero height.
        ViewGroup.LayoutParams params = linearLayout.getLayoutParams();
        if (params == null) {
            params = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, maxStemHeight);
        }
        params.height = maxStemHeight;
        linearLayout.setLayoutParams(params);
        ivFolder.setImageResource(R.drawable.homeworkpapertest_task_unfold_nor);
        stemIsFolded = true;
    }

    /**
     * 已作答，隐藏拍照答题布局
     */
    private void showPhotoImage() {
        // Status 10 handler, which only hides the answer area.
        llPhotoContent.setVisibility(View.GONE);
    }

    /**
     * 题干高度
     */
    private int stemHeight = 0;
    /**
     * Half of the usable screen height, computed in layoutListener; foldStem uses it as the folded
     * height.
     */
    private int maxStemHeight = 0;

    /**
     * 选择题或者填空题 显示作答结果
     */
    private void showUserAnswer() {
        // Type 1 loads a fill-blank map and type 2 a choice list, both looked up by plan id,
        // homework id and question id. The entity is marked as holding a local answer only when
        // the loaded data is non-empty; other types load nothing.
        switch (questionEntity.getType()) {
            case 1:
                fillUserAnswer = PaperTestObjectiveBll.getInstance(mContext).getFillUserAnswer(publicParams.getPlanId(), mHomeWorkId, questionEntity.getId());
                if (fillUserAnswer != null && fillUserAnswer.size() > 0) {
                    questionEntity.setUserFillBlankAnswer(fillUserAnswer);
                    questionEntity.setLocalAnswer(true);
                }
                break;
            case 2:
                selectUserAnswer = PaperTestObjectiveBll.getInstance(mContext).getSelectUserAnswer(publicParams.getPlanId(), mHomeWorkId, questionEntity.getId());
                if (selectUserAnswer != null && selectUserAnswer.size() > 0) {
                    questionEntity.setUserAnswer(selectUserAnswer);
                    questionEntity.setLocalAnswer(true);
                }
                break;
            default:
                break;
        }
    }

    /**
     * Appends the child and its root view, then sets the answer listener on every child again.
     * After n calls, each child holds the most recent listener, which behaves the same for all of
     * them.
     */
    public void addView(QuestionPager basePager) {
        questionPager.add(basePager);
        linearLayout.addView(basePager.getRootView());

        for (int i = 0; i < questionPager.size(); i++) {
            questionPager.get(i).setOnQuestionPageEvent(new QuestionPager.OnQuestionPageEvent() {

                @Override
                public void onAnswer(QuestionEntity questionEntity) {
                    // The questionEntity parameter belongs to the child, while the saved answer is
                    // stored under the combined question's id and copied onto the combined entity.
                    switch (questionEntity.getType()) {
                        case 1:
                            // For fill-blank answers, the next button is enabled when at least one
                            // blank has text. The answer is saved in either case.
                            if (isOnlyOneBlank(questionEntity)) {
                                mPaperTestAnswerActivity.changeBottomNext(true);
                                PaperTestObjectiveBll.getInstance(mContext).saveFillUserAnswer(publicParams.getPlanId(),mHomeWorkId,CombinationTopicPager.this.questionEntity.getId(), questionEntity.getUserFillBlankAnswer());
                                CombinationTopicPager.this.questionEntity.setUserFillBlankAnswer(questionEntity.getUserFillBlankAnswer());
                            } else {
                                mPaperTestAnswerActivity.changeBottomNext(false);
                                PaperTestObjectiveBll.getInstance(mContext).saveFillUserAnswer(publicParams.getPlanId(),mHomeWorkId,CombinationTopicPager.this.questionEntity.getId(), questionEntity.getUserFillBlankAnswer());
                                CombinationTopicPager.this.questionEntity.setUserFillBlankAnswer(questionEntity.getUserFillBlankAnswer());
                            }
                            break;
                        case 2:
                            // A non-empty list enables next and saves once for each non-blank
                            // entry. An empty list disables next and saves the empty list. A
                            // non-empty list with only blank entries changes nothing.
                            if (questionEntity.getUserAnswer().size() > 0) {
                                for (int i = 0; i < questionEntity.getUserAnswer().size(); i++) {
                                    if (!XesStringUtils.isSpace(questionEntity.getUserAnswer().get(i))) {
                                        mPaperTestAnswerActivity.changeBottomNext(true);
                                        PaperTestObjectiveBll.getInstance(mContext).saveSelectUserAnswer(publicParams.getPlanId(),mHomeWorkId,CombinationTopicPager.this.questionEntity.getId(), questionEntity.getUserAnswer());
                                        CombinationTopicPager.this.questionEntity.setUserAnswer(questionEntity.getUserAnswer());
                                    }
                                }
                            } else {
                                mPaperTestAnswerActivity.changeBottomNext(false);
                                PaperTestObjectiveBll.getInstance(mContext).saveSelectUserAnswer(publicParams.getPlanId(),mHomeWorkId,CombinationTopicPager.this.questionEntity.getId(), questionEntity.getUserAnswer());
                                CombinationTopicPager.this.questionEntity.setUserAnswer(questionEntity.getUserAnswer());
                            }
                            break;
                        // Type 4 always enables the next button.
                        case 4:
                            mPaperTestAnswerActivity.changeBottomNext(true);
                            break;
                        case 99:
                            // Checks the combined entity's own answers. The flag stays true when
                            // that list is null or empty and turns false at the first empty entry;
                            // for example, ["A", ""] disables next.
                            boolean isAnyOne = true;
                            if (CombinationTopicPager.this.questionEntity.getUserAnswer() != null && CombinationTopicPager.this.questionEntity.getUserAnswer().size() > 0) {
                                for (int i = 0; i < CombinationTopicPager.this.questionEntity.getUserAnswer().size(); i++) {
                                    if (TextUtils.isEmpty(CombinationTopicPager.this.questionEntity.getUserAnswer().get(i))) {
                                        isAnyOne = false;
                                        break;
                                    }
                                }
                            }
                            mPaperTestAnswerActivity.changeBottomNext(isAnyOne);
                            break;
                        default:
                    }
                }
            });
        }
    }

    /**
     * 判断填空题是否至少填了一个空
     *
     * @param questionEntity 题目对象
     * @return 是否有非空作答
     */
    private boolean isOnlyOneBlank(QuestionEntity questionEntity) {
        // Returns true at the first value that is not blank according to XesStringUtils.isSpace.
        // For example, {"1": " ", "2": "x"} gives true, and a null or empty map gives false.
        if (questionEntity.getUserFillBlankAnswer() != null && questionEntity.getUserFillBlankAnswer().size() > 0) {
            Iterator<Map.Entry<String, String>> entries = questionEntity.getUserFillBlankAnswer().entrySet().iterator();
            while (entries.hasNext()) {
                Map.Entry<String, String> entry = entries.next();
                if (!XesStringUtils.isSpace(entry.getValue())) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Runs on every page selection. initData does its work only the first time, while children are
     * notified and the load event is logged every time.
     */
    public void getQuestionOnPageSelect() {
        initData();
        for (int i = 0; i < questionPager.size(); i++) {
            questionPager.get(i).onPageSelect();
        }
        snoTraceLoadQuestionSuccess(questionEntity);
    }

    private void snoTraceLoadQuestionSuccess(QuestionEntity questionEntity) {
        Map<String, String> params = new HashMap<>();
        params.put("logtype", "loadSuccess");
        String componentId = "";
        // The component name depends on the is_correct flag and the type: "1" with type 4, "1"
        // with any other type, type 99, or anything else.
        if ("1".equals((questionEntity.getIs_correct()))) {
            componentId = questionEntity.getType() == 4 ? "QuizCorrectionVoice" : "QuizPhotograph";
        }else{
            componentId = questionEntity.getType() == 99 ? "QuizSpeech" : "QuizChoiceAndCompletion";
        }
        // Logs the load event through SnoUtils with the trace, work and plan ids and both question
        // ids; publicParams must not be null here.
        SnoUtils.homeworkLog(publicParams.getTraceId(), publicParams.getWorkId(), publicParams.getPlanId(), "1",
                componentId, questionEntity.getId(), questionEntity.getQuestionId(), "1", "", params);
    }


    private void slideBottom() {
        if (mSv != null) {
            // Posting to the main looper makes the scroll run after the layout pass already
            // queued, so the scroll view has its final height.
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    mSv.fullScroll(ScrollView.FOCUS_DOWN);
                }
            });
        }
    }

    /**
     * Forwards pause to each child in insertion order.
     */
    public void getOnPause() {
        for (int i = 0; i < questionPager.size(); i++) {
            questionPager.get(i).onPause();
        }
    }

    /**
     * Pauses each child, the same way getOnPause does.
     */
    public void getCancelVoice() {
        for (int i = 0; i < questionPager.size(); i++) {
            questionPager.get(i).onPause();
        }
    }

    //讲解视频初始化
    private void setExplanVideoData() {
        // Both video views are hidden when the list is null or empty.
        if (listExplanVideo == null || listExplanVideo.size() == 0) {
            tvVideoHint.setVisibility(View.GONE);
            rvVideo.setVisibility(View.GONE);
        } else {
            tvVideoHint.setVisibility(View.VISIBLE);
            rvVideo.setVisibility(View.VISIBLE);
        }
        // The adapter is created once with the current list, and later calls hand the list to
        // updateData.
        if (contentAdapter == null) {
            contentAdapter = new RCommonAdapter<>(mContext, listExplanVideo);
            // Every row uses ExplainVideoItem, registered under view type 1.
            contentAdapter.addItemViewDelegate(1, new ExplainVideoItem(mContext));

            rvVideo.setAdapter(contentAdapter);
            contentAdapter.setOnItemClickListener(new RCommonAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                    videoSelect(listExplanVideo.get(position));
                }

                @Override
                public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                    return false;
                }
            });
        } else {
            contentAdapter.updateData(listExplanVideo);
        }

    }
    private void videoSelect(ExplainVideoEntity explainVideoEntity) {
        // Opens the video player and then reports the click and a start log with the video path.
        // Any exception from these steps is printed and not passed on.
        try{
        AppAloneVideoActivity.openAppAloneVideoActivity(mContext, explainVideoEntity.getPath(), explainVideoEntity.getName(), true);
        if (publicParams == null) {
            // A null publicParams is replaced with a new instance whose fields are all empty, so
            // the reporting calls below have an object to read from.
            publicParams = new HomeworkPublicParams("", "", "", "", "", "");
        }
        XrsBury.clickBury(mContext.getResources().getString(R.string.click_03_64_001), publicParams.getClassId(), publicParams.getSubjectId(), publicParams.getCourseId(), publicParams.getPlanId());

        Map<String, String> params = new HashMap<>();
        params.put("logtype", "start");
        params.put("url", explainVideoEntity.getPath());
        SnoUtils.homeworkLog(publicParams.getTraceId(), publicParams.getWorkId(), publicParams.getPlanId(), "1",
                "QuizPlayVideo", questionEntity.getId(), questionEntity.getQuestionId(), "1", "", params);
    } catch (Exception e) {
        e.printStackTrace();
    }
    }

    /**
     * Hides only the photo grid; pathList and the saved URL are left as they are.
     */
    public void hideTakePicture() {
        llPictureAnswer.setVisibility(View.GONE);
    }

    /**
     * Photo paths in capture order. The grid, the saved URL string and the footer decision all
     * derive from this list.
     */
    List<String> pathList = new ArrayList<>();

    public void setTakePicture(final List<String> list) {
        // Photos are accepted only when is_correct is "1" and the type is not 4, the same case in
        // which initData offers capture.
        if (!"1".equals(questionEntity.getIs_correct()) || questionEntity.getType() == 4) {
            return;
        }
        // Keeps the caller's list object itself, so later adds and deletes on this page change
        // that list as well.
        pathList = list;
        setHomeWorkUrl();
        initAnsweringPicture();

    }

    public void addTakePicture(String path) {
        if (!"1".equals(questionEntity.getIs_correct()) || questionEntity.getType() == 4) {
            return;
        }
        // Appends one path, then saves the URL again and refreshes the grid.
        pathList.add(path);
        setHomeWorkUrl();
        initAnsweringPicture();
    }

    private void initAnsweringPicture() {
        // Re-checks the stem fold, because showing the photo grid changes how much room the stem
        // has.
        initViewObserver();
        llPictureAnswer.setVisibility(View.VISIBLE);
        if (pictureAnswerAdapter == null) {
            // Created on the first call only. Later calls pass pathList to setNewData.
            pictureAnswerAdapter = new PreviewImageAdapter(pathList);
            rvPictureAnswer.setLayoutManager(new GridLayoutManager(mContext, 3));
            // Lays the footer out as a grid cell, so the take-photo tile sits next to the photos.
            pictureAnswerAdapter.setFooterViewAsFlow(true);
            rvPictureAnswer.setAdapter(pictureAnswerAdapter);

            // Keeps no recycled views for view type 0, so cells of that type are created fresh
            // instead of reused.
            rvPictureAnswer.getRecycledViewPool().setMaxRecycledViews(0, 0);
            rvPictureAnswer.addItemDecoration(new SpaceItemDecoration(12));
            pictureAnswerAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
                @Override
                public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                    // The delete icon removes the photo at that position, refreshes the grid,
                    // saves the URL string again and updates the footer and capture entry.
                    if (view.getId() == R.id.item_homework_preview_image_sheet_close) {
                        pathList.remove(position);
                        pictureAnswerAdapter.notifyDataSetChanged();
                        setHomeWorkUrl();
                        changeTakePhotoButton();
                    }
                    // Tapping a photo reports the click and opens a gallery at that position,
                    // using pathList for both the normal and the original URLs.
                    if (view.getId() == R.id.item_homework_preview_image_sheet_iv) {
                        if (publicParams != null) {
                            XrsBury.clickBury(mContext.getResources().getString(R.string.click_03_65_029), publicParams.getClassId(), publicParams.getSubjectId(), publicParams.getCourseId(), publicParams.getPlanId());
                        } else {
                            XrsBury.clickBury(mContext.getResources().getString(R.string.click_03_65_029), "", "", "", "");
                        }
                        ImageGalleryEntity image = new ImageGalleryEntity();
                        image.setNormalImgUrls(pathList);
                        image.setOriginalImgUrls(pathList);
                        image.setCurrentPosition(position);
                        image.setType(ImageGalleryEntity.TYPE_IMAGE);
                        ImagePreviewActivity.startImagePreviewActivity(mContext, image);
                    }
                }
            });

        } else {
            pictureAnswerAdapter.setNewData(pathList);
        }
        // Runs after every change so the footer and capture entry match the current photo count.
        changeTakePhotoButton();
    }

    /**
     * Both branches use pictureAnswerAdapter, so this must run after initAnsweringPicture has
     * created it. With photos, the inflated tile is added as a footer while the count is under the
     * limit.
     */
    public void changeTakePhotoButton() {
        if (!pathList.isEmpty()) {
            if (vModifyAnswer == null) {
                vModifyAnswer = LayoutInflater.from(mContext).inflate(R.layout.item_homewrok_preview_image_sheet, null);
                ImageView ivContent = vModifyAnswer.findViewById(R.id.item_homework_preview_image_sheet_iv);
                ImageView ivDelete = vModifyAnswer.findViewById(R.id.item_homework_preview_image_sheet_close);
                LinearLayout llTakePhoto = vModifyAnswer.findViewById(R.id.ll_homework_preview_image_sheet_take_photo);
                llTakePhoto.setVisibility(View.VISIBLE);
                ivDelete.setVisibility(View.GONE);
                ivContent.setScaleType(ImageView.ScaleType.CENTER);
                ivContent.setBackgroundResource(R.drawable.bg_d6d6d6_12dp);
                vModifyAnswer.setOnClickListener(new OnUnDoubleClickListener() {
                    @Override
                    public void onUnDoubleClick(View v) {
                        // 跳转相机
                        HomeWorkCaptureActivity.openCapture((Activity) mPaperTestAnswerActivity, publicParams,
                                questionEntity.getQuestionId(), questionEntity.getId());
                    }
                });
            }
            // The limit is 10 unless the entity gives a positive maximum. For example, with a
            // maximum of 3, two photos show the footer and three remove it.
            int maxSize = 10;
            if (questionEntity.getMaxImage() > 0) {
                maxSize = questionEntity.getMaxImage();
            }
            if (pathList.size() < maxSize) {
                pictureAnswerAdapter.setFooterView(vModifyAnswer);
            } else {
                pictureAnswerAdapter.removeAllFooterView();
            }
            vgCapture.setVisibility(View.GONE);
        } else {
            // With no photos left, the host shows its capture tip, the capture entry comes back,
            // the grid and fold button are hidden, and the stem is expanded.
            mPaperTestAnswerActivity.showCaptureTip();
            vgCapture.setVisibility(View.VISIBLE);
            llPictureAnswer.setVisibility(View.GONE);
            llFolder.setVisibility(View.GONE);
            pictureAnswerAdapter.removeAllFooterView();
            expandStem();
        }

    }

    /**
     * Joins pathList with commas and no trailing separator, so ["a", "b", "c"] becomes "a,b,c".
     */
    public void setHomeWorkUrl() {
        StringBuilder url = new StringBuilder();
        for (int i = 0; i < pathList.size(); i++) {
            if (i == 0) {
                url.append(pathList.get(i));
            } else {
                url.append(",");
                url.append(pathList.get(i));
            }
        }
        questionEntity.setLocalImageUrl(url.toString());
        // Saved under the plan id and publicParams' work id together with the question id;
        // publicParams must not be null here.
        PaperTestObjectiveBll.getInstance(mContext).saveTakePhotoUrl(publicParams.getPlanId(), publicParams.getWorkId(), questionEntity.getId(), url.toString());
    }


    /**
     * One-shot listener that runs after the first layout pass. It records the stem's measured
     * height, folds the stem and shows the fold button when the stem is taller than maxStemHeight,
     * and then removes itself.
     */
    private ViewTreeObserver.OnGlobalLayoutListener layoutListener = new ViewTreeObserver.OnGlobalLayoutListener() {
        @Override
        public void onGlobalLayout() {
            stemHeight = linearLayout.getMeasuredHeight();
            // For example, with a 2340px screen at density 3 (108dp = 324px) and a 90px status
            // bar, maxStemHeight = (2340 - 324 - 90) / 2 = 963px; the result card case subtracts
            // 54px more, giving 909px.
            maxStemHeight = (XesScreenUtils.getScreenHeight() - XesDensityUtils.dp2px(108) - XesBarUtils.getStatusBarHeight(mContext)) / 2;
            if (formResultCard) {
                maxStemHeight -= XesDensityUtils.dp2px(18);
            }
            if (stemHeight > maxStemHeight) {
                foldStem();
                llFolder.setVisibility(View.VISIBLE);
            } else {
                llFolder.setVisibility(View.GONE);
            }
            mView.getViewTreeObserver().removeOnGlobalLayoutListener(layoutListener);
        }
    };

    /**
     * Once the stem has been measured, it folds again when the stem is taller and otherwise leaves
     * the fold button unchanged. Before measurement it registers the layout listener to do the
     * work later.
     */
    private void initViewObserver() {
        if (stemHeight != 0) {
            if (stemHeight > maxStemHeight) {
                foldStem();
                llFolder.setVisibility(View.VISIBLE);
            }
        } else {
            mView.getViewTreeObserver().addOnGlobalLayoutListener(layoutListener);
        }
    }

    @Override
    public void onDestroy() {
        // The base class is destroyed first, then each child pager in insertion order.
        super.onDestroy();
        if (questionPager != null) {
            for (QuestionPager pager : questionPager) {
                pager.onDestroy();
            }
        }
    }


}
