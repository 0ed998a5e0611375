/*
 * Renders the result of a submitted homework paper: score stars, a grid of answer cards, a rank
 * list, the teacher's voice comment, a public-share toggle, an online test link and a button that
 * reopens the answer activity for questions to redo. onViewCreated reads the Bundle arguments into
 * fields and binds views, and only then does onActivityCreated build the presenter, run fillData
 * and attach click listeners, so fillData can rely on both. The presenter reports back through
 * contract callbacks such as getShareUrlSuccess and shareHomeworkInfoSuccess. EventBus events
 * close the page or forward voice playback state to the teacher-comment dialog, and all clicks
 * route through a single onClick that switches on the view id.
 */
package com.evrirex.parentsmeeting.modules.homeworkpapertest.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.synevex.bury.xrsbury.XrsBury;
import com.evrirex.common.business.UserBll;
import com.evrirex.common.util.BuryUtil;
import com.evrirex.lib.analytics.umsagent.UmsAgentManager;
import com.evrirex.lib.frameutils.screen.XesDensityUtils;
import com.evrirex.lib.frameutils.screen.XesScreenUtils;
import com.evrirex.lib.frameutils.string.XesStringUtils;
import com.evrirex.lib.frameutils.toast.XesToastUtils;
import com.evrirex.lib.framework.are.ContextManager;
import com.evrirex.lib.xesrouter.route.EvriRexRouter;
import com.evrirex.parentsmeeting.module.audio.AudioPlayer;
import com.evrirex.parentsmeeting.modules.homeworkpapertest.R;
import com.evrirex.parentsmeeting.modules.homeworkpapertest.activity.HomeWorkPaperTestAnswerActivity;
import com.evrirex.parentsmeeting.modules.homeworkpapertest.activity.item.AnswerCardItem;
import com.evrirex.parentsmeeting.modules.homeworkpapertest.activity.item.SubmitRankItem;
import com.evrirex.parentsmeeting.modules.homeworkpapertest.base.BaseHomeworkFragment;
import com.evrirex.parentsmeeting.modules.homeworkpapertest.bussiness.GoLiveViewHelper;
import com.evrirex.parentsmeeting.modules.homeworkpapertest.bussiness.PaperTestObjectVoiceBll;
import com.evrirex.parentsmeeting.modules.homeworkpapertest.bussiness.PaperTestObjectiveBll;
import com.evrirex.parentsmeeting.modules.homeworkpapertest.bussiness.PostLogControllerImp;
import com.evrirex.parentsmeeting.modules.homeworkpapertest.contract.CorrectFinishPaperFragmentContract;
import com.evrirex.parentsmeeting.modules.homeworkpapertest.dialog.HomeWorkShareDialog;
import com.evrirex.parentsmeeting.modules.homeworkpapertest.dialog.HomeWorkTeacherWordAlertDialog;
import com.evrirex.parentsmeeting.modules.homeworkpapertest.entity.HomeWorkPaperTestEntity;
import com.evrirex.parentsmeeting.modules.homeworkpapertest.entity.HomeworkInfoEntity;
import com.evrirex.parentsmeeting.modules.homeworkpapertest.entity.HomeworkPublicParams;
import com.evrirex.parentsmeeting.modules.homeworkpapertest.entity.TopRankingEntity;
import com.evrirex.parentsmeeting.modules.homeworkpapertest.event.QuestionEvent;
import com.evrirex.parentsmeeting.modules.homeworkpapertest.presenter.CorrectFinishPaperFragmentPresenter;
import com.evrirex.parentsmeeting.modules.homeworkpapertest.utils.PreGradeUtil;
import com.evrirex.parentsmeeting.modules.homeworkpapertest.widget.GoLiveView;
import com.evrirex.parentsmeeting.modules.homeworkpapertest.widget.entity.QuestionEntity;
import com.evrirex.parentsmeeting.modules.homeworkpapertest.widget.textview.span.QuestionAudioBusiness;
import com.evrirex.ui.adapter.AdapterItemInterface;
import com.evrirex.ui.adapter.CommonAdapter;
import com.evrirex.ui.adapter.RCommonAdapter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Acts as the view for CorrectFinishPaperFragmentContract, as the listener for the teacher-word
 * dialog's play and stop callbacks, and as the click handler for its own buttons. Most state is
 * read once from the arguments and then reused when building Bundles and maps for the screens it
 * opens.
 */
public class CorrectFinishPaperFragment extends BaseHomeworkFragment implements HomeWorkTeacherWordAlertDialog.OnDialogClickLinster, HomeWorkTeacherWordAlertDialog.OnStopVoiceLinster, View.OnClickListener, CorrectFinishPaperFragmentContract.View, PostLogControllerImp {
    /**
     * Dialog message used when the work is not yet shared; onClick picks this or CANCEL_SHARE from
     * isAgreeShare.
     */
    private static final String GO_SHARE = "当前作品未公开分享";
    private static final String CANCEL_SHARE = "当前作品已公开分享";

    private RelativeLayout rlTestShareParent;
    private ImageView ivTestShareState;
    private TextView tvTestShareState;
    private HomeWorkShareDialog mShareDialog;
    private ImageView ivScoreStart0;
    private ImageView ivScoreStart1;
    private ImageView ivScoreStart2;
    private ImageView ivScoreStart3;
    private ImageView ivScoreStart4;
    /**
     * The five star views in left-to-right order; fillData indexes 0..4, so the array must stay
     * exactly five long.
     */
    private ImageView[] ivScoreStartArr;

    /**
     * 课程id
     */
    private String courseId;
    /**
     * 大纲id
     */
    private String outlineId;
    /**
     * 学案id
     */
    private String planId;
    /**
     * 作答记录id
     */
    private String commitId;
    /**
     * 作业id
     */
    private String homeWorkId;
    /**
     * 作业名称
     */
    private String homeWorkName;
    /**
     * 作业状态
     */
    private int homeWorkStatus;

    /**
     * Read from the "objective_status" argument.
     */
    private int objectiveStatus;

    /**
     * 班级id
     */
    private String classId;

    /**
     * 年级id
     */
    private String gradeId;

    /**
     * 科目id
     */
    private String subjectId;
    /**
     * 学生课程id
     */
    private String stuCouId;

    /**
     * tokenId
     */
    private String mTokenId;
    /**
     * isTest
     */
    private int isTest;

    /**
     * 进入答题页所需参数
     */
    private Map<String, Object> params = new HashMap<>();

    /**
     * 下面是UI需要声明的空间
     */
    private GridView gvQuestionOrder;
    /**
     * 本次作业情况：
     * 排名，排名人数
     */
    private TextView tvRankNum;
    private TextView tvTeacherCommit;
    private TextView tvScoreMark;
    private NestedScrollView svContent;

    /**
     * Created in initData, so it stays null until onActivityCreated has run; the share dialog's
     * verify listener checks it before use.
     */
    private CorrectFinishPaperFragmentContract.Presenter mPresenter;

    /**
     * 客观题语音
     */
    private PaperTestObjectVoiceBll mHomeWorkObjectVoiceBll;

    /**
     * 金币奖励，排行榜
     */
    private RelativeLayout rlGoldReward;
    private RelativeLayout rlRank;
    /**
     * Time of the last launch from the reject-list branch of onClick, used for a 2000 ms guard
     * against double taps.
     */
    private long lastClickTime = 0;
    /**
     * Event codes understood by postLogController; any other value logs nothing.
     */
    private final int LOG_EVENT_GOLD_REWARD = 1;
    private final int LOG_EVENT_RANKING = 2;

    /**
     * 答卷数据
     */
    private HomeWorkPaperTestEntity mHomeWorkEntity;

    /**
     * 作业的截止状态
     */
    private int homeworkDeadLineStatus;

    /**
     * 在线测试h5 地址
     */
    private String onlineTestUrl;

    /**
     * 提交作业与重做作业
     */
    private FrameLayout flReCommit;
    private FrameLayout flOperator;
    private TextView tvOperator;

    private GoLiveView glvLive;

    private TextView tvWebTest;
    private TextView tvAnswerCardHomework;
    private TextView tvAnswerCardHomeworkTitle;
    /**
     * Time of the last successful online-test launch, used for a 1000 ms click guard.
     */
    private long lastClickTestTime = 0;

    /**
     * 班级排行
     */
    private SubmitRankItem submitRankItem;
    private RecyclerView rvRank;
    private LinearLayout llRank;
    private RCommonAdapter<TopRankingEntity> rankRvAdapter;

    /**
     * Plan id passed to the live-entry view and forwarded to every screen opened from here,
     * separately from planId.
     */
    private String nowPlanId;

    /**
     * 页面参数
     */
    private String originParam;

    /**
     * Recreated on every tap of the teacher comment; the voice events forward to it only while it
     * is showing.
     */
    private HomeWorkTeacherWordAlertDialog homeWorkTeacherWordAlertDialog;

    /**
     * Built in initBundleParams from the ids in the arguments and reused as the parameters for
     * every XrsBury call and several Bundles.
     */
    private HomeworkPublicParams publicParams;

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_correct_finish, container, false);
    }

    @Override
    public void onDestroyView() {
        if (publicParams == null) {
            XrsBury.pageEndBury(mActivity.getResources().getString(R.string.pv_03_68), "", "", "", "");
        } else {
            XrsBury.pageEndBury(mActivity.getResources().getString(R.string.pv_03_68), publicParams.getClassId(), publicParams.getSubjectId(), publicParams.getCourseId(), publicParams.getPlanId());
        }
        super.onDestroyView();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        EventBus.getDefault().register(this);
        initBundleParams();
        initView(view);
        if (publicParams == null) {
            XrsBury.pageStartBury(mActivity.getResources().getString(R.string.pv_03_68), "", "", "", "");
        } else {
            XrsBury.pageStartBury(mActivity.getResources().getString(R.string.pv_03_68), publicParams.getClassId(), publicParams.getSubjectId(), publicParams.getCourseId(), publicParams.getPlanId());
        }
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        initData();
        initListener();

    }

    /**
     * 从获取上个fragment传递过来的参数，设置数据
     */
    private void initBundleParams() {
        // Reads every id and status the page needs; getInt returns 0 for a missing key, so an
        // absent homeworkStatus falls through to the objective-question branches of fillData.
        Bundle bundle = getArguments();
        stuCouId = bundle.getString("stuCourseId");
        commitId = bundle.getString("commitId");
        courseId = bundle.getString("courseId");
        outlineId = bundle.getString("outlineId");
        planId = bundle.getString("planId");
        nowPlanId = bundle.getString("nowPlanId");
        homeWorkId = bundle.getString("homeworkId");
        homeWorkName = bundle.getString("homeWorkName");
        homeWorkStatus = bundle.getInt("homeworkStatus");
        objectiveStatus = bundle.getInt("objective_status");
        mTokenId = bundle.getString("tokenId");
        isTest = bundle.getInt("isTest");
        classId = bundle.getString("classId");
        gradeId = bundle.getString("gradeId");
        mHomeWorkEntity = (HomeWorkPaperTestEntity) bundle.getSerializable("homeworkEntity");
        originParam = bundle.getString("originParam", "");

        subjectId = bundle.getString("subjectId");
        String traceId = bundle.getString("traceId");
        // 数据统计平台公共参数
        publicParams = new HomeworkPublicParams(courseId, planId, classId, subjectId, homeWorkId, traceId);
        publicParams.setGradeId(gradeId);
    }

    private void initView(View view) {
        // Binds every view that fillData, onClick and the presenter callbacks later touch; none of
        // them check these for null, except flOperator in renderCorrectButton and the analysis
        // title in fillData.
        gvQuestionOrder = view.findViewById(R.id.gv_aready_submit_question_order);
        tvWebTest = view.findViewById(R.id.tv_start_web_test_homework);
        tvOperator = view.findViewById(R.id.tv_operator_finish_homework);
        flOperator = view.findViewById(R.id.fl_operator_finish_homework);
        tvTeacherCommit = view.findViewById(R.id.tv_teacher_comment_finish_homework);
        tvRankNum = view.findViewById(R.id.tv_rank_list_index_finish_homework);
        rlGoldReward = view.findViewById(R.id.rl_gold_reward_finish_homeowork);
        rlRank = view.findViewById(R.id.rl_rank_list_finish_homework);
        flReCommit = view.findViewById(R.id.fl_re_commit_finish_homework);
        tvAnswerCardHomework = view.findViewById(R.id.tv_answer_card_homework);
        tvAnswerCardHomeworkTitle = view.findViewById(R.id.tv_answer_card_homework_title);
        tvScoreMark = view.findViewById(R.id.tv_score_mark_finish_homework);
        svContent = view.findViewById(R.id.sv_content_finish_homework);
        rlTestShareParent = view.findViewById(R.id.rl_test_share_parent);
        ivTestShareState = view.findViewById(R.id.iv_test_share_state);
        tvTestShareState = view.findViewById(R.id.tv_test_share_state);
        ivScoreStart0 = view.findViewById(R.id.iv_score_star_0);
        ivScoreStart1 = view.findViewById(R.id.iv_score_star_1);
        ivScoreStart2 = view.findViewById(R.id.iv_score_star_2);
        ivScoreStart3 = view.findViewById(R.id.iv_score_star_3);
        ivScoreStart4 = view.findViewById(R.id.iv_score_star_4);
        ivScoreStartArr = new ImageView[]{ivScoreStart0, ivScoreStart1, ivScoreStart2, ivScoreStart3, ivScoreStart4};

        glvLive = view.findViewById(R.id.glv_go_live);

        rvRank = view.findViewById(R.id.layout_homework_rank_rv);
        // Fixed size lets the RecyclerView skip relayout when the adapter content changes.
        rvRank.setHasFixedSize(true);

        llRank = view.findViewById(R.id.layout_homework_rank_root_ll);

        rvRank.setLayoutManager(new LinearLayoutManager(mActivity));

        // Starts empty; rows arrive only through getRankSuccess, which hands the list to
        // updateData.
        rankRvAdapter = new RCommonAdapter<TopRankingEntity>(mActivity, new ArrayList<TopRankingEntity>());
        submitRankItem = new SubmitRankItem();
        rankRvAdapter.addItemViewDelegate(submitRankItem);
        rvRank.setAdapter(rankRvAdapter);
    }

    private void initData() {
        // 装载Presenter
        mPresenter = new CorrectFinishPaperFragmentPresenter(this);
        //语音播放类
        mHomeWorkObjectVoiceBll = new PaperTestObjectVoiceBll(getActivity(), 0);

        fillData();
        // Asks the presenter for the online test URL; the result comes back through
        // getShareUrlSuccess, which reveals tvWebTest.
        mPresenter.getOnlineTestUrl(mActivity, planId);

        // This map is passed as the second argument of postLogController, whose GOLD_REWARD case
        // builds its log from the student id, planId, courseId and classId.
        Map<String, Object> mActionGeneralLog = new HashMap<>(7);
        mActionGeneralLog.put("stu_id", UserBll.getInstance().getMyUserInfoEntity().getStuId());
        mActionGeneralLog.put("plan_id", planId);
        mActionGeneralLog.put("course_id", courseId);
        mActionGeneralLog.put("class_id", classId);

        postLogController(LOG_EVENT_GOLD_REWARD, mActionGeneralLog);

        // Sets up the live-entry view for nowPlanId and stuCouId; the callback only records a
        // click with the class, course, grade, plan and subject ids.
        GoLiveViewHelper.setGoLiveView(mActivity, glvLive, nowPlanId, stuCouId, true, new GoLiveViewHelper.OnGoLiveClickListener() {

            @Override
            public void onGoLiveClick() {
                Map<String, String> stringMap = new HashMap<>();
                stringMap.put("class_id", classId);
                stringMap.put("course_id", courseId);
                stringMap.put("grade_id", gradeId);
                stringMap.put("plan_id", nowPlanId);
                stringMap.put("subject_id", subjectId);
                BuryUtil.click4("click_03_68_018", stringMap);
            }
        });
    }

    /**
     * 初始化监听事件
     */
    private void initListener() {
        // Every listed view shares this fragment's onClick, which tells them apart by view id.
        tvWebTest.setOnClickListener(this);
        tvOperator.setOnClickListener(this);
        rlGoldReward.setOnClickListener(this);
        rlRank.setOnClickListener(this);
        tvTeacherCommit.setOnClickListener(this);
        rlTestShareParent.setOnClickListener(this);
    }

    /**
     * 播放作业总的语音
     */
    public void playTotalVoice() {
        // Stores a flag for homeWorkId through saveIsShowRedPoint(homeWorkId, true) before
        // starting playback.
        PaperTestObjectiveBll.getInstance(mActivity).saveIsShowRedPoint(homeWorkId, true);
        // playOrPause acts as a toggle on the homework's overall audio URL at index 0.
        mHomeWorkObjectVoiceBll.playOrPause(mHomeWorkEntity.getAudioUrl(), 0);
    }

    /**
     * 对数据进行填充渲染,针对进入答案卡页需要查看订正内容
     */
    private void fillData() {
        // Fills the page from mHomeWorkEntity in fixed steps: rank text, stars, share state,
        // teacher comment visibility, operator button by status, the answer-card grid and the rank
        // list.
        tvRankNum.setText(mHomeWorkEntity.rank);

        if (tvAnswerCardHomeworkTitle != null) {
            // Preschool grades get a different title for the answer-card section than other
            // grades.
            tvAnswerCardHomeworkTitle.setText(PreGradeUtil.isPreGrade(gradeId) ? "\u67e5\u770b\u653b\u7565" : "\u67e5\u770b\u89e3\u6790");
        }

        // 评分
        int score = mHomeWorkEntity.getHomeworkScore();
        // Maps the score to a top star index: 90 and above gives 4, 80–89 gives 3, 70–79 gives 2,
        // 60–69 gives 1, below 60 gives 0.
        int dayStarCount = score >= 90 ? 4 : (score >= 80 ? 3 : (score >= 70 ? 2 : (score >= 60 ? 1 : 0)));
        for (int i = 0; i < 5; i++) {
            // Lights stars 0..dayStarCount, so at least one star is always gold; a score of 85
            // gives index 3 and four gold stars, and a score of 50 gives one.
            if (i <= dayStarCount) {
                ivScoreStartArr[i].setImageResource(R.drawable.ic_score_star_gold);
            } else {
                ivScoreStartArr[i].setImageResource(R.drawable.ic_score_star_normal);
            }
        }

        // The share row appears only when the share entity exists and its support flag is exactly
        // 1; isAgreeShare is synced from the entity here and then flipped locally by
        // shareHomeworkInfoSuccess.
        if (mHomeWorkEntity.getTaskShareEnity() == null || mHomeWorkEntity.getTaskShareEnity().getIsTaskSupportShare() != 1) {
            rlTestShareParent.setVisibility(View.GONE);
        } else {
            rlTestShareParent.setVisibility(View.VISIBLE);
            if (mHomeWorkEntity.getTaskShareEnity().getIsStuAgreeShare() == 1 ) {
                isAgreeShare = 1;
            } else {
                isAgreeShare = 0;
            }
            // 是否已公开
            tvTestShareState.setText(isAgreeShare == 1 ? "作品已公开" : "作品未公开");
            ivTestShareState.setImageResource(isAgreeShare == 1 ? R.drawable.studycenter_homeworkpapertest_shared : R.drawable.studycenter_homeworkpapertest_unshare);
        }

        // The teacher-comment entry is shown only when the audio URL has non-whitespace content,
        // so playTotalVoice is reachable only with a URL present.
        if (!XesStringUtils.isSpace(mHomeWorkEntity.getAudioUrl())) {
            tvTeacherCommit.setVisibility(View.VISIBLE);
        } else {
            tvTeacherCommit.setVisibility(View.GONE);
        }
        // Status 6 always shows the operator button with a redo label; status 4 shows a correction
        // label unless homeworkDeadLineStatus is 3; any other status shows it only when some
        // question still has status 1.
        if (homeWorkStatus == 6) {
            svContent.setVisibility(View.VISIBLE);
            flReCommit.setVisibility(View.GONE);
            flOperator.setVisibility(View.VISIBLE);
            if (PreGradeUtil.isPreGrade(gradeId)) {
                tvOperator.setText("\u91cd\u65b0\u6311\u6218");
            } else {
                tvOperator.setText("重新答题");
            }
        } else if (homeWorkStatus == 4) {
            flReCommit.setVisibility(View.GONE);
            svContent.setVisibility(View.VISIBLE);
            if (homeworkDeadLineStatus != 3) {
                flOperator.setVisibility(View.VISIBLE);
                if (PreGradeUtil.isPreGrade(gradeId)) {
                    tvOperator.setText("\u518d\u6b21\u6311\u6218");
                } else {
                    tvOperator.setText(getString(R.string.correct_answer_homework));
                }
            }

        } else if (objectiveQuestionAllCorrect()) {

        } else {
            // 有需要订正的题目时显示操作按钮
            flOperator.setVisibility(View.VISIBLE);
            if (PreGradeUtil.isPreGrade(gradeId)) {
                tvOperator.setText("\u518d\u6b21\u6311\u6218");
            } else {
                tvOperator.setText(getString(R.string.correct_answer_homework));
            }
        }

        // Each grid cell is one fifth of the usable width after 74 dp of margins; for example a
        // width of 1080 px at density 3 gives (1080 - 222) / 5 = 171 px with integer division.
        final int itemHeight = (XesScreenUtils.getSuggestWidth(mActivity) - XesDensityUtils.dp2px(74)) / 5;
        CommonAdapter<QuestionEntity> mQuestionAdapter = new CommonAdapter<QuestionEntity>(mHomeWorkEntity.getQuestionEntityList()) {
            // Each AnswerCardItem gets a new Bundle carrying the full question list serialized as
            // JSON plus every id it needs, so items can open the answer page without calling back
            // into this fragment.
            @Override
            public AdapterItemInterface<QuestionEntity> getItemView(Object type) {
                Bundle bundle = new Bundle();
                bundle.putString("teacherImage", mHomeWorkEntity.getTeacherImgUrl());
                bundle.putString("questionList", JSON.toJSONString(mHomeWorkEntity.getQuestionEntityList()));
                bundle.putString("commitId", commitId);
                bundle.putString("homeworkId", homeWorkId);
                bundle.putString("homeWorkName", homeWorkName);
                bundle.putString("stuCourseId", stuCouId);
                bundle.putString("courseId", courseId);
                bundle.putString("outlineId", outlineId);
                bundle.putString("planId", planId);
                bundle.putInt("homeworkStatus", homeWorkStatus);
                bundle.putInt("isTest", isTest);
                bundle.putString("tokenId", mTokenId);
                bundle.putString("classId", classId);
                bundle.putInt("multidimensional", 0);
                bundle.putString("subjectId", publicParams == null ? "" : publicParams.getSubjectId());
                bundle.putString("traceId", publicParams == null ? "" : publicParams.getTraceId());
                bundle.putString("nowPlanId", nowPlanId);
                bundle.putInt("itemHeight", itemHeight);
                return new AnswerCardItem(CorrectFinishPaperFragment.this.mActivity, bundle);
            }
        };

        gvQuestionOrder.setAdapter(mQuestionAdapter);
        // 展示排行榜
        getRankSuccess(mHomeWorkEntity.rank, mHomeWorkEntity.rank_num, mHomeWorkEntity.score_msg, mHomeWorkEntity.getTopRankList());
    }

    /**
     * @return 没有状态为1（需订正）的题目时返回true，无题目时也返回true
     */
    private boolean objectiveQuestionAllCorrect () {

        // A null entity, a null list or an empty list all count as fully correct.
        if (mHomeWorkEntity == null || mHomeWorkEntity.getQuestionEntityList() == null || mHomeWorkEntity.getQuestionEntityList().size() == 0) {
            return true;
        }
        for (QuestionEntity questionEntity : mHomeWorkEntity.getQuestionEntityList()) {
            // One question with status 1 is enough to return false.
            if (1 == questionEntity.getStatus()) {
                return false;
            }
        }
        return true;
    }

    /**
     * POSTING delivers on the poster's thread; the handler only closes the page.
     */
    @Subscribe(threadMode = ThreadMode.POSTING)
    public void OnCloseQuestionPage(QuestionEvent.OnCloseQuestionPage event) {
        finish();
    }


    @Override
    public void onDestroy() {
        // Unregisters from EventBus, matching the register call in onViewCreated, and releases the
        // question audio player.
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        QuestionAudioBusiness.getInstance(ContextManager.getContext()).releasePlayVoice();
    }

    @Override
    public void onClick(View view) {

        // The operator button has two paths chosen by its current text: unless it equals one of
        // the two literal labels, the rejected questions are reopened behind a 2000 ms click
        // guard; otherwise the correction list is reopened without a guard.
        if (view.getId() == R.id.tv_operator_finish_homework) {
            // 按钮文字不是"再次挑战"、"修改错题"
            if (!"再次挑战".equals(tvOperator.getText().toString()) && !"修改错题".equals(tvOperator.getText().toString())) {
                UmsAgentManager.umsAgentCustomerBusiness(mActivity, mActivity.getResources().getString(R.string.homeworkpapertest_1107012));

                // Returns the questions to redo; an empty or null list means the tap does nothing.
                List<QuestionEntity> submitList = PaperTestObjectiveBll.getInstance(mActivity).getQuestionRejectList(mHomeWorkEntity.getQuestionEntityList());
                if (submitList != null && submitList.size() > 0) {
                    params.clear();
                    params.put("teacherImage", mHomeWorkEntity.getTeacherImgUrl());
                    // The JSON question list is saved through
                    // PaperTestObjectiveBll.saveLargeBundleData instead of being put into params,
                    // which carries only ids and flags.
                    PaperTestObjectiveBll.getInstance(mActivity)
                            .saveLargeBundleData(new HomeworkInfoEntity(courseId, planId, homeWorkId, JSON.toJSONString(submitList)));

                    params.put("stuCourseId", stuCouId);
                    params.put("courseId", courseId);
                    params.put("outlineId", outlineId);
                    params.put("planId", planId);
                    params.put("commitId", commitId);
                    params.put("homeworkId", homeWorkId);
                    params.put("homeWorkName", homeWorkName);
                    params.put("homeworkStatus", homeWorkStatus);
                    params.put("commitFlag", true);
                    params.put("isTest", isTest);
                    params.put("isReCommit", true);
                    params.put("tokenId", mTokenId);
                    params.put("source", "CorrectFinishActivity");
                    params.put("classId", classId);
                    params.put("originParam",originParam);
                    params.put("traceId", publicParams != null ? publicParams.getTraceId(): "");
                    params.put("gradeId", gradeId);
                    params.put("nowPlanId", nowPlanId);

                    if (mHomeWorkEntity.getTaskShareEnity() != null) {
                        params.put("taskShareData", JSON.toJSONString(mHomeWorkEntity.getTaskShareEnity()));
                    }

                    long currentTimeMillis = System.currentTimeMillis();

                    // Launches only when more than 2000 ms have passed since the last launch; a
                    // tap at 0 ms launches, at 1500 ms is ignored, and at 2500 ms launches again.
                    if (currentTimeMillis - lastClickTime > 2000) {
                        HomeWorkPaperTestAnswerActivity.startActivity(mActivity, params);
                        // The timestamp moves only on a real launch, so ignored taps do not extend
                        // the wait.
                        lastClickTime = currentTimeMillis;
                    }
                }

            } else {
                if (publicParams != null) {
                    XrsBury.clickBury(mActivity.getResources().getString(R.string.click_03_68_014), publicParams.getClassId(), publicParams.getSubjectId(), publicParams.getCourseId(), publicParams.getPlanId());
                } else {
                    XrsBury.clickBury(mActivity.getResources().getString(R.string.click_03_68_014), "", "", "", "");
                }

                // Same launch parameters as the branch above, but the question list comes from
                // getQuestionCorrectionList instead of the reject list.
                List<QuestionEntity> submitList = PaperTestObjectiveBll.getInstance(mActivity).getQuestionCorrectionList(mHomeWorkEntity.getQuestionEntityList());
                if (submitList != null && submitList.size() > 0) {
                    params.clear();
                    params.put("teacherImage", mHomeWorkEntity.getTeacherImgUrl());
                    PaperTestObjectiveBll.getInstance(mActivity)
                            .saveLargeBundleData(new HomeworkInfoEntity(courseId, planId, homeWorkId, JSON.toJSONString(submitList)));

                    params.put("stuCourseId", stuCouId);
                    params.put("courseId", courseId);
                    params.put("outlineId", outlineId);
                    params.put("planId", planId);
                    params.put("commitId", commitId);
                    params.put("homeworkId", homeWorkId);
                    params.put("homeWorkName", homeWorkName);
                    params.put("homeworkStatus", homeWorkStatus);
                    params.put("commitFlag", true);
                    params.put("isTest", isTest);
                    params.put("isReCommit", true);
                    params.put("tokenId", mTokenId);
                    params.put("source", "CorrectFinishActivity");
                    params.put("classId", classId);
                    params.put("originParam",originParam);
                    params.put("traceId", publicParams != null ? publicParams.getTraceId(): "");
                    params.put("gradeId", gradeId);
                    params.put("nowPlanId", nowPlanId);

                    if (mHomeWorkEntity.getTaskShareEnity() != null) {
                        params.put("taskShareData", JSON.toJSONString(mHomeWorkEntity.getTaskShareEnity()));
                    }

                    HomeWorkPaperTestAnswerActivity.startActivity(mActivity, params);
                }
            }

        } else if (view.getId() == R.id.rl_gold_reward_finish_homeowork) {
            if (publicParams != null) {
                XrsBury.clickBury(mActivity.getResources().getString(R.string.click_03_68_012), publicParams.getClassId(), publicParams.getSubjectId(), publicParams.getCourseId(), publicParams.getPlanId());
            } else {
                XrsBury.clickBury(mActivity.getResources().getString(R.string.click_03_68_012), "", "", "", "");
            }
            // Opens the reward history screen inside the same host, tagging the source with this
            // class's simple name.
            Bundle bundle = new Bundle();
            bundle.putString("source", CorrectFinishPaperFragment.class.getSimpleName());
            bundle.putString("commitId", commitId);
            bundle.putString("tokenId", mTokenId);
            bundle.putString("nowPlanId", nowPlanId);
            bundle.putString("gradeId", gradeId);
            bundle.putString("classId", classId);
            bundle.putString("subjectId", subjectId);
            bundle.putString("stuCourseId", stuCouId);
            startFragment(fragment(RewardHistoryFragment.class, bundle));

        } else if (view.getId() == R.id.tv_start_web_test_homework) {
            long currentClickTime = System.currentTimeMillis();
            // Taps within 1000 ms of the last successful launch are dropped.
            if (currentClickTime - lastClickTestTime < 1000) {
                return;
            }
            // Shows a toast when getShareUrlSuccess has not yet supplied a URL; lastClickTestTime
            // stays unchanged, so the next tap is not throttled.
            if (TextUtils.isEmpty(onlineTestUrl)) {
                XesToastUtils.showToast("\u8bd5\u9898\u8fd8\u5728\u8d76\u6765\u7684\u8def\u4e0a\uff0c\u6362\u4e2a\u8bb2\u6b21\u8bd5\u8bd5");
                return;
            }
            Bundle bundle = new Bundle();
            bundle.putBoolean("isH5Land", false);
            bundle.putString("url", onlineTestUrl);
            bundle.putInt("themeStyle", 1);
            // Opens the URL in the browser module in portrait mode with theme style 1.
            EvriRexRouter.startModule(mActivity, "/module/Browser", bundle);
            UmsAgentManager.umsAgentCustomerBusiness(mActivity, mActivity.getString(R.string.homeworkpapertest_1107016), courseId, UserBll.getInstance().getMyUserInfoEntity().getGradeCode(), "", planId, homeWorkId);
            lastClickTestTime = currentClickTime;
        } else if (view.getId() == R.id.rl_rank_list_finish_homework) {

            // Does nothing without a top-rank list; an empty but non-null list still opens the
            // rank screen.
            if (mHomeWorkEntity == null || mHomeWorkEntity.getTopRankList() == null) {
                return;
            }
            Bundle bundle = new Bundle();
            bundle.putString("rankList", JSON.toJSONString(mHomeWorkEntity.getTopRankList()));
            bundle.putInt("avrScore", mHomeWorkEntity.getHomeworkAverageScore());
            bundle.putInt("rankNum", mHomeWorkEntity.rank_num);
            bundle.putInt("multidimensional", 0);
            bundle.putString("classId", publicParams == null ? "" : publicParams.getClassId());
            bundle.putString("courseId", publicParams == null ? "" : publicParams.getCourseId());
            bundle.putString("planId", publicParams == null ? "" : publicParams.getPlanId());
            bundle.putString("subjectId", publicParams == null ? "" : publicParams.getSubjectId());

            if (publicParams != null) {
                XrsBury.clickBury(mActivity.getResources().getString(R.string.click_03_68_015), publicParams.getClassId(), publicParams.getSubjectId(), publicParams.getCourseId(), publicParams.getPlanId());
            } else {
                XrsBury.clickBury(mActivity.getResources().getString(R.string.click_03_68_015), "", "", "", "");
            }

            startFragment(fragment(ClassRankFragment.class, bundle));
        } else if (view.getId() == R.id.tv_teacher_comment_finish_homework) {

            UmsAgentManager.umsAgentCustomerBusiness(getActivity(), getActivity().getResources().getString(R.string.homeworkpapertest_1107011));

            if (mHomeWorkEntity != null && !TextUtils.isEmpty(mHomeWorkEntity.getHomeworkID())) {
                UmsAgentManager.umsAgentCustomerBusiness(getActivity(), getActivity().getResources().getString(R.string.homeworkpapertest_1108011), mHomeWorkEntity.getHomeworkID());
            }
            // Creates a new dialog on each tap and registers this fragment for its stop and click
            // callbacks; its play button reaches onclick below.
            homeWorkTeacherWordAlertDialog = new HomeWorkTeacherWordAlertDialog(mActivity, false);

            homeWorkTeacherWordAlertDialog.initInfo(mHomeWorkEntity).showDialog(false, false);
            homeWorkTeacherWordAlertDialog.setOnStopVoice(this);
            homeWorkTeacherWordAlertDialog.setOnDialogClick(this);
        } else if (view.getId() == R.id.rl_test_share_parent) {

            // Built once and reused; its verify listener sends the dialog's current agree state to
            // the presenter along with this fragment's original arguments.
            if (mShareDialog == null) {
                mShareDialog = new HomeWorkShareDialog(getActivity(), getActivity().getApplication(), false, 1);
                mShareDialog.setAlertStyleState(true, true, true);
                mShareDialog.setCancelShowText("取消").setVerifyShowText("确定");
                mShareDialog.setVerifyBtnListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (mPresenter != null) {
                            mPresenter.shareHomework(mActivity, getArguments(), mShareDialog.getStuAgreeShareState());
                        }
                    }
                });
            }
            if (mHomeWorkEntity.getTaskShareEnity() != null) {
                // The first argument is true while the work is not yet shared, passing the
                // agreement text from the share entity.
                mShareDialog.setAgreemenInfo((isAgreeShare == 0), mHomeWorkEntity.getTaskShareEnity().getAgreementDesc(), mHomeWorkEntity.getTaskShareEnity().getAgreementName(), mHomeWorkEntity.getTaskShareEnity().getAgreementUrl());
            }
            // The button label and message reflect the current state, so confirming asks the
            // presenter to invert it.
            mShareDialog.setVerifyShowText(isAgreeShare == 1 ? "不公开" : "公开作品");
            mShareDialog.initInfo(isAgreeShare == 1 ? CANCEL_SHARE : GO_SHARE, 1);
            mShareDialog.showDialog();
        }
    }

    @Override
    public void onclick() {
        if (publicParams != null) {
            XrsBury.clickBury(mActivity.getResources().getString(R.string.click_03_68_017), publicParams.getClassId(), publicParams.getSubjectId(), publicParams.getCourseId(), publicParams.getPlanId());
        } else {
            XrsBury.clickBury(mActivity.getResources().getString(R.string.click_03_68_017), "", "", "", "");
        }
        playTotalVoice();
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void OnVoicePlayStatusEvent(final QuestionEvent.OnVoicePlayStatusEvent event) {

        if (homeWorkTeacherWordAlertDialog != null && homeWorkTeacherWordAlertDialog.isDialogShow()) {
            homeWorkTeacherWordAlertDialog.onVoicePlayStatusEvent(event);

        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void OnVoicePlayingCurrentProgressEvent(QuestionEvent.OnVoicePlayingCurrentProgressEvent event) {

        if (homeWorkTeacherWordAlertDialog != null && homeWorkTeacherWordAlertDialog.isDialogShow()) {
            homeWorkTeacherWordAlertDialog.onVoicePlayingCurrentProgressEvent(event);
        }
    }


    @Override
    public void stopVoice() {
        if (AudioPlayer.isPlaying()) {
            AudioPlayer.stop();
            AudioPlayer.releaseAudioPlayer(ContextManager.getContext());
        }
        QuestionAudioBusiness.getInstance(ContextManager.getContext()).releasePlayVoice();
    }



    @Override
    public void getObjectiveInfoSuccess(HomeWorkPaperTestEntity homeWorkEntity) {

    }

    @Override
    public void getShareUrlSuccess(String url) {
        tvWebTest.setVisibility(View.VISIBLE);
        onlineTestUrl = url;
    }

    @Override
    public void renderCorrectButton(int visible) {
        if (flOperator != null) {
            flOperator.setVisibility(visible);
        }
    }

    @Override
    public void getRankSuccess(String rankText, int myRank, String t1, List<TopRankingEntity> topRankingEntities) {
        if (topRankingEntities != null && topRankingEntities.size() > 0) {
            llRank.setVisibility(View.VISIBLE);
            submitRankItem.setMyRank(myRank);
            rankRvAdapter.updateData(topRankingEntities);
        } else {
            llRank.setVisibility(View.GONE);
        }
    }

    /**
     * 1 when the work is currently public, otherwise 0; set from the share entity in fillData and
     * flipped on each successful share request.
     */
    private int isAgreeShare = 0;
    @Override
    public void shareHomeworkInfoSuccess() {
        isAgreeShare = isAgreeShare == 1 ? 0 : 1;
        if (mHomeWorkEntity.getTaskShareEnity() != null) {
            mHomeWorkEntity.getTaskShareEnity().setIsStuAgreeShare(isAgreeShare);
        }
        tvTestShareState.setText(isAgreeShare == 1 ? "作品已公开" : "作品未公开");
        ivTestShareState.setImageResource(isAgreeShare == 1 ? R.drawable.studycenter_homeworkpapertest_shared : R.drawable.studycenter_homeworkpapertest_unshare);
        if (mShareDialog != null) {
            mShareDialog.setSubmitCheckboxState(false);
        }
        XesToastUtils.showToast(isAgreeShare == 1 ? "作品已公开" : "作品已取消公开");
    }

    @Override
    public void shareHomeworkInfoFailure(String errorMsg) {
        XesToastUtils.showToast(TextUtils.isEmpty(errorMsg) ? "网络异常，请检查网络后重试" : errorMsg);
    }

    @Override
    public void showToast(String message) {
        XesToastUtils.showToast(message);
    }

    @Override
    public void postLogController(int logEventType, Object any) {
        switch (logEventType) {
            case LOG_EVENT_GOLD_REWARD:
                UmsAgentManager.umsAgentCustomerBusiness(mActivity, mActivity.getString(R.string.homeworkpapertest_1108012), UserBll.getInstance().getMyUserInfoEntity().getStuId(), planId, courseId, classId);
                break;
            case LOG_EVENT_RANKING:
                UmsAgentManager.umsAgentCustomerBusiness(mActivity, mActivity.getString(R.string.homeworkpapertest_1108013), UserBll.getInstance().getMyUserInfoEntity().getStuId(), planId, courseId, classId);
                break;
            default:
                break;
        }
    }
}
