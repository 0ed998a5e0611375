/*
 * Shows the result screen of a submitted homework or test. It reads the fragment arguments into
 * fields and asks an AlreadySubmitFragmentContract presenter for the homework info; the
 * presenter's callbacks then fill a grid answer card, the correction and re-answer entries, the
 * share area and the rank list. Item clicks and the correction and re-answer buttons store the
 * chosen question list through PaperTestObjectiveBll.saveLargeBundleData and open
 * HomeWorkPaperTestAnswerActivity with the saved ids, while the reward entry opens
 * RewardHistoryFragment. The share area opens a dialog whose confirm asks the presenter to change
 * the share state, and the success callback flips the local flag and labels.
 */
package com.evrirex.parentsmeeting.modules.homeworkpapertest.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.synevex.bury.xrsbury.XrsBury;
import com.evrirex.common.business.UserBll;
import com.evrirex.lib.analytics.umsagent.UmsAgentManager;
import com.evrirex.lib.frameutils.screen.XesDensityUtils;
import com.evrirex.lib.frameutils.screen.XesScreenUtils;
import com.evrirex.lib.frameutils.toast.XesToastUtils;
import com.evrirex.lib.framework.utils.JsonUtil;
import com.evrirex.parentsmeeting.modules.homeworkpapertest.R;
import com.evrirex.parentsmeeting.modules.homeworkpapertest.activity.HomeWorkPaperTestAnswerActivity;
import com.evrirex.parentsmeeting.modules.homeworkpapertest.activity.item.AnswerCardItem;
import com.evrirex.parentsmeeting.modules.homeworkpapertest.activity.item.SubmitRankItem;
import com.evrirex.parentsmeeting.modules.homeworkpapertest.base.BaseHomeworkFragment;
import com.evrirex.parentsmeeting.modules.homeworkpapertest.bussiness.GoLiveViewHelper;
import com.evrirex.parentsmeeting.modules.homeworkpapertest.bussiness.PaperTestObjectiveBll;
import com.evrirex.parentsmeeting.modules.homeworkpapertest.bussiness.PostLogControllerImp;
import com.evrirex.parentsmeeting.modules.homeworkpapertest.constant.HomeworkConfig;
import com.evrirex.parentsmeeting.modules.homeworkpapertest.contract.AlreadySubmitFragmentContract;
import com.evrirex.parentsmeeting.modules.homeworkpapertest.customwidget.NotScrollableLayoutManager;
import com.evrirex.parentsmeeting.modules.homeworkpapertest.dialog.HomeWorkShareDialog;
import com.evrirex.parentsmeeting.modules.homeworkpapertest.entity.HomeworkInfoEntity;
import com.evrirex.parentsmeeting.modules.homeworkpapertest.entity.HomeworkPublicParams;
import com.evrirex.parentsmeeting.modules.homeworkpapertest.entity.TopRankingEntity;
import com.evrirex.parentsmeeting.modules.homeworkpapertest.event.QuestionEvent;
import com.evrirex.parentsmeeting.modules.homeworkpapertest.presenter.AlreadySubmitFragmentPresenter;
import com.evrirex.parentsmeeting.modules.homeworkpapertest.utils.PreGradeUtil;
import com.evrirex.parentsmeeting.modules.homeworkpapertest.widget.GoLiveView;
import com.evrirex.parentsmeeting.modules.homeworkpapertest.widget.entity.QuestionEntity;
import com.evrirex.parentsmeeting.modules.homeworkpapertest.widget.entity.TaskShareEnity;
import com.evrirex.ui.adapter.AdapterItemInterface;
import com.evrirex.ui.adapter.CommonAdapter;
import com.evrirex.ui.adapter.RCommonAdapter;
import com.evrirex.ui.dataload.DataLoadEntity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 已经提交Fragment
 */
public class AlreadySubmitFragment extends BaseHomeworkFragment implements AlreadySubmitFragmentContract.View,
        AdapterView.OnItemClickListener, View.OnClickListener, PostLogControllerImp {

    /**
     * 分享中默认传过来的准备分享状态文案
     */
    private static final String GO_SHARE = "当前作品未公开分享";
    /**
     * 分享中默认传过来的取消已分享状态文案
     */
    private static final String CANCEL_SHARE = "当前作品已公开分享";


    /**
     * 已批改区域
     */
    private RelativeLayout rlAreadyCorrectLayout;

    /**
     * 改错
     */
    private FrameLayout flCorrect;
    /**
     * Its label reads "再次挑战" or "修改错题" depending on PreGradeUtil.isPreGrade(gradeId); clicks go
     * through onClick to the correction-list branch.
     */
    private TextView tvCorrect;

    /**
     * 重答
     */
    private TextView tvReAnswer;

    /**
     * 重新提交布局区域
     */
    private LinearLayout rlRecommitLayout;

    /**
     * 作业题目预览列表
     */
    private GridView gvQuestionOrder;

    /**
     * 作业被驳回原因
     */
    private TextView tv_rejectReason;

    /**
     * 作业题目
     */
    private TextView tvAnswerCardHomeworkTitle;
    /**
     * 测试分享所在父容器
     */
    private RelativeLayout rlTestShareParent;
    /**
     * 分享状态图标与文案
     */
    private ImageView ivTestShareState;
    /**
     * Set from isAgreeShare both in fillData and after a successful share toggle, so both places
     * must keep the same wording and icon pairing.
     */
    private TextView tvTestShareState;


    /**
     * 老师图标
     */
    private ImageView ivTeacherHolder;

    /**
     * 奖励历史记录入口
     */
    private RelativeLayout rlRewardEnter;


    /***分享dialog*/
    private HomeWorkShareDialog mShareDialog;

    /**
     * Load-state descriptor tied to the corrected-area layout, handed to the presenter together
     * with the arguments when homework info is requested.
     */
    private DataLoadEntity mDataLoadEntityMain;

    /**
     * Configured once the homework info arrives, through GoLiveViewHelper with the current plan
     * and student course ids.
     */
    private GoLiveView glvLive;

    /**
     * 排行榜模块
     */
    private RecyclerView rvRank;
    /**
     * Root of the rank module; getRankSuccess shows it only when at least one ranking entry
     * arrives and hides it otherwise.
     */
    private LinearLayout llRank;
    /**
     * 排行榜数据源
     */
    private RCommonAdapter<TopRankingEntity> rankRvAdapter;
    /**
     * The only item delegate of the rank adapter; it receives the student's own rank before each
     * data update so rows bind against the new value.
     */
    private SubmitRankItem submitRankItem;
    /**
     * Built in initData for the rank root layout with its own load-state settings.
     */
    private DataLoadEntity rankDataLoadEntity;


    /**
     * 已经提交的fragment，P层
     */
    private AlreadySubmitFragmentContract.Presenter mPresenter;

    /**
     * 老师图片
     */
    private String mTeacherImage;

    /**
     * 作业驳回原因
     */
    private String rejectReason;

    /**
     * 作业状态，1已提交并批改，2驳回
     */
    private int homeWorkStatus;

    /**
     * 是否测试
     */
    private int isTest;

    /**
     * The fragment arguments as received; reused unchanged as the request input for both
     * getHomeworkInfo and shareHomework.
     */
    private Bundle bundle;

    /**
     * 题目列表
     */
    private List<QuestionEntity> mQuestionEntityList;

    /**
     * 分享对象
     */
    private TaskShareEnity mTaskShareEnity;


    /**
     * 学生课程id
     */
    private String stuCouId;
    /**
     * 课程ID
     */
    private String courseId;
    /**
     * 大纲ID
     */
    private String outlineId;
    /**
     * 计划ID
     */
    private String planId;

    /**
     * 公用参数
     */
    private HomeworkPublicParams publicParams;

    /**
     * 学科id
     */
    private String subjectId;

    /**
     * 当前计划id
     */
    private String nowPlanId;
    /**
     * 作业id
     */
    private String mHomeWorkId;
    /**
     * 原计划id
     */
    private String originPlanId;

    /**
     * 目录id
     */
    private String catalogId;
    /**
     * 学期id
     */
    private String termId;


    /**
     * Drives the challenge-versus-review wording through PreGradeUtil and is forwarded on every
     * navigation.
     */
    private String gradeId;
    private String mHomeWorkName;
    /**
     * 客观题状态
     */
    private int objectiveStatus;
    /**
     * Read as an int argument (0 when absent) and passed through to answer-card items, the reward
     * history and the answer activity.
     */
    private int multidimensional;
    /**
     * 班级id
     */
    private String classId;

    /**
     * Forwarded to answer-card items, the reward history and the correction and re-answer flows.
     */
    private String mTokenId;

    /**
     * 是否同意分享，默认不同意
     */
    private int isAgreeShare = 0;

    /**
     * Shared across item clicks and button clicks; each navigation that fills it calls clear
     * first, so keys such as taskShareData from an earlier launch cannot leak into a later one
     * when mTaskShareEnity has since become null.
     */
    private Map<String, Object> params = new HashMap<>();
    /**
     * Timestamp of the last re-answer launch; starts at 0, so the first click always passes the
     * 2000 ms check.
     */
    private long lastClickTime = 0;
    /**
     * 统计事件对应常量
     */
    private final int LOG_STATICS_EVENT_CORRECT = 1;
    /**
     * The three LOG_STATICS constants are the only logType values postLogController acts on; any
     * other value is ignored.
     */
    private final int LOG_STATICS_EVENT_VIEW_ANSYS = 2;
    private final int LOG_STATICS_EVENT_GOLD = 3;
    /**
     * Screen height divided by 2000; a 2400 px tall display gives 1.2, a 1600 px one 0.8.
     */
    private float scale;
    /**
     * Submission id from the arguments, forwarded to every screen opened from here.
     */
    private String mCommitId;
    /**
     * Read with an explicit default, unlike the other string arguments, and forwarded to the
     * answer activity.
     */
    private String originParam;

    /**
     * Android needs a public no-argument constructor to recreate the fragment; all inputs arrive
     * through getArguments instead.
     */
    public AlreadySubmitFragment() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        return inflater.inflate(R.layout.fragment_already_submit, container, false);
    }


    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Paired with the unregister in onDestroy.
        EventBus.getDefault().register(this);
        // Must run before initView, which reads isTest to decide whether the reward entry is
        // visible.
        initBundleParams();
        initView(view);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Runs after onViewCreated, so every view field used by initData and initListener is
        // already bound.
        initData();
        initListener();

    }

    private void initView(View view) {
        rlAreadyCorrectLayout = view.findViewById(R.id.rl_activity_aready_submit_homework_papertest_answer);
        flCorrect = view.findViewById(R.id.fl_correct_already_submit_homework);
        tvCorrect = view.findViewById(R.id.tv_correct_already_submit_homework);
        tvReAnswer = view.findViewById(R.id.tv_reanswer_already_submit_homework);
        TextView tvSubmitTip = view.findViewById(R.id.tv_activity_aready_submit_homework_papertest_tip_one);
        rlRecommitLayout = view.findViewById(R.id.rl_recommit_bottom);
        gvQuestionOrder = view.findViewById(R.id.gv_aready_submit_question_order);
        tv_rejectReason = view.findViewById(R.id.tv_reject_reason_homeworkpapertest);
        tvAnswerCardHomeworkTitle = view.findViewById(R.id.tv_answer_card_homework_title);
        rlTestShareParent = view.findViewById(R.id.rl_test_share_parent);
        ivTestShareState = view.findViewById(R.id.iv_test_share_state);
        tvTestShareState = view.findViewById(R.id.tv_test_share_state);

        rlRewardEnter = view.findViewById(R.id.rl_reward_history_enter_homework);
        ivTeacherHolder = view.findViewById(R.id.iv_activity_aready_submit_homework_papertest_ok);
        //排行榜
        rvRank = (RecyclerView) view.findViewById(R.id.layout_homework_rank_rv);
        // The rank RecyclerView uses a single SubmitRankItem delegate over an initially empty
        // list; rows appear only after getRankSuccess calls updateData.
        rvRank.setHasFixedSize(true);
        llRank = view.findViewById(R.id.layout_homework_rank_root_ll);
        rvRank.setLayoutManager(new NotScrollableLayoutManager(mActivity));
        rankRvAdapter = new RCommonAdapter<>(mActivity, new ArrayList<TopRankingEntity>());
        submitRankItem = new SubmitRankItem();
        rankRvAdapter.addItemViewDelegate(submitRankItem);
        rvRank.setAdapter(rankRvAdapter);
        tvSubmitTip.setText("提交成功");
        // The reward history entry shows only when isTest equals the first
        // HomeworkConfig.TYPE_TEST value; any other value, including the 0 read for a missing
        // argument, hides it.
        int visiable = isTest == HomeworkConfig.TYPE_TEST[0]
                ? View.VISIBLE : View.GONE;
        rlRewardEnter.setVisibility(visiable);
        WindowManager wm = mActivity.getWindowManager();
        Display display = wm.getDefaultDisplay();
        // Only the height matters here; it feeds the scale field computed below.
        int heightPixels = display.getHeight();
        scale = heightPixels / 2000f;
        glvLive = (GoLiveView) view.findViewById(R.id.glv_go_live);
    }


    private void initData() {
        mPresenter = new AlreadySubmitFragmentPresenter(this);
        // Falls back to the fixed reject message when the "resetCommit" argument is null or empty.
        tv_rejectReason.setText(TextUtils.isEmpty(rejectReason) ? "答案需要重新上传，你有题目漏拍了" : rejectReason);
        // Status 1 shows the corrected area and hides the recommit area, 2 does the reverse; any
        // other value, including 0 for a missing argument, leaves both at their layout defaults.
        switch (homeWorkStatus) {
            case 1:
                rlAreadyCorrectLayout.setVisibility(View.VISIBLE); //已提交并批改
                rlRecommitLayout.setVisibility(View.GONE);
                break;
            case 2:  //驳回重做并重新提交
                rlAreadyCorrectLayout.setVisibility(View.GONE);
                rlRecommitLayout.setVisibility(View.VISIBLE);
                break;
            default:
                break;
        }
        mDataLoadEntityMain = new DataLoadEntity(R.id.rl_activity_aready_submit_homework_papertest_answer,
                1).setWebErrorTip(R.string.web_error_tip_homework)
                .setOverrideBackgroundColor();
        rankDataLoadEntity = new DataLoadEntity(R.id.layout_homework_rank_root_ll,
                2);
        // The request is asynchronous; results come back through getHomeworkInfoSuccess or
        // getHomeworkInfoFailure, which fill the rest of the screen.
        mPresenter.getHomeworkInfo(mActivity, mDataLoadEntityMain, bundle);
        if (tvCorrect != null) {
            // The three null checks guard views that may be absent from the inflated layout; each
            // label switches between challenge wording and review wording by the same PreGradeUtil
            // test.
            tvCorrect.setText(PreGradeUtil.isPreGrade(gradeId) ? "再次挑战" : "修改错题");
        }
        if (tvAnswerCardHomeworkTitle != null) {
            tvAnswerCardHomeworkTitle.setText(PreGradeUtil.isPreGrade(gradeId) ? "查看攻略" : "查看解析");
        }
        if (tvReAnswer != null) {
            tvReAnswer.setText(PreGradeUtil.isPreGrade(gradeId) ? "重新挑战" : "重新答题");
        }

    }

    private void initListener() {
        // All four click targets share onClick, which tells them apart by view id.
        tvCorrect.setOnClickListener(this);
        tvReAnswer.setOnClickListener(this);
        rlRewardEnter.setOnClickListener(this);
        rlTestShareParent.setOnClickListener(this);
    }


    @Override
    public void getHomeworkInfoSuccess(int goldNum, List<QuestionEntity> questionEntities, String gradeId,
                                       TaskShareEnity taskShareEnity) {
        // A null list leaves the screen unfilled and the previous fields untouched, but the grade
        // event below is still posted.
        if (questionEntities != null) {
            mQuestionEntityList = questionEntities;
            mTaskShareEnity = taskShareEnity;
            fillData();
        }
        // Posted on every success, including when the question list is null, so subscribers always
        // receive the grade id from the response.
        EventBus.getDefault().post(new GradeIdEvent(gradeId));
    }

    @Override
    public void getHomeworkInfoFailure(String errorMsg) {
        // The presenter's message is shown as given; unlike the share failure, no fallback text
        // replaces an empty one.
        XesToastUtils.showToast(errorMsg);
    }

    @Override
    public void getRankSuccess(String rank, int rankNum, String scoreMsg, List<TopRankingEntity> rankingEntities) {
        //展示列表内容
        if (rankingEntities != null && rankingEntities.size() > 0) {
            // The own rank is set on the delegate before updateData so the rebound rows see the
            // new value.
            submitRankItem.setMyRank(rankNum);
            llRank.setVisibility(View.VISIBLE);
            rankRvAdapter.updateData(rankingEntities);
        } else {
            llRank.setVisibility(View.GONE);
        }
    }


    @Override
    public void shareHomeworkInfoSuccess() {
        // Flips between 0 and 1 without reading the server result: 0 becomes 1 and 1 becomes 0, so
        // the local state assumes the request did what the dialog showed.
        isAgreeShare = isAgreeShare == 1 ? 0 : 1;
        if (mTaskShareEnity != null) {
            //更新对象值，后面跳转解析页面使用
            mTaskShareEnity.setIsStuAgreeShare(isAgreeShare);
        }
        tvTestShareState.setText(isAgreeShare == 1 ? "作品已公开" : "作品未公开");
        ivTestShareState.setImageResource(isAgreeShare == 1 ? R.drawable.studycenter_homeworkpapertest_shared : R.drawable.studycenter_homeworkpapertest_unshare);
        if (mShareDialog != null) {
            // Resets the dialog checkbox to unchecked after every successful change.
            mShareDialog.setSubmitCheckboxState(false);//更新dialog中状态
        }
        XesToastUtils.showToast(isAgreeShare == 1 ? "作品已公开" : "作品已取消公开");
    }

    @Override
    public void shareHomeworkInfoFailure(String errorMsg) {
        // Substitutes a network error message when the presenter passes null or an empty string.
        XesToastUtils.showToast(TextUtils.isEmpty(errorMsg) ? "网络异常，请检查网络后重试" : errorMsg);
    }


    private void initBundleParams() {
        // getArguments is expected to be non-null; every following read dereferences it.
        this.bundle = getArguments();
        stuCouId = bundle.getString("stuCourseId");
        courseId = bundle.getString("courseId");
        outlineId = bundle.getString("outlineId");
        planId = bundle.getString("planId");
        nowPlanId = bundle.getString("nowPlanId");
        mCommitId = bundle.getString("commitId");
        mHomeWorkId = bundle.getString("homeworkId");
        mHomeWorkName = bundle.getString("homeWorkName");
        mTeacherImage = bundle.getString("teacherImage");
        // getInt returns 0 for a missing key, which the status switch and the isTest check treat
        // as neither known value.
        homeWorkStatus = bundle.getInt("homeworkStatus");
        objectiveStatus = bundle.getInt("objective_status");
        rejectReason = bundle.getString("resetCommit");
        mTokenId = bundle.getString("tokenId");
        isTest = bundle.getInt("isTest");
        classId = bundle.getString("classId");
        multidimensional = bundle.getInt("multidimensional");
        originParam = bundle.getString("originParam", "");
        subjectId = bundle.getString("subjectId");
        // traceId is kept only inside publicParams; later code reads it back through getTraceId.
        String traceId = bundle.getString("traceId");
        originPlanId = bundle.getString("originPlanId");
        catalogId = bundle.getString("catalogId");
        termId = bundle.getString("termId");
        gradeId = bundle.getString("gradeId");
        // publicParams groups the ids sent with click tracking; the null checks on it elsewhere
        // keep tracking working with empty strings.
        publicParams = new HomeworkPublicParams(courseId, planId, classId, subjectId, mHomeWorkId, traceId);
    }


    /**
     * desc:<> 网络请求结束后填充页面数据
     */
    private void fillData() {
        // A rejected homework (status 2) hides the correction entry and shows the recommit area.
        if (homeWorkStatus == 2) {
            flCorrect.setVisibility(View.GONE);
            rlRecommitLayout.setVisibility(View.VISIBLE);
        } else {
            //客观题未全部正确时显示改错入口
            if (!objectiveQuestionAllCorrect()) {
                // This branch only ever makes the correction entry visible; when every objective
                // question is correct it keeps its layout visibility.
                flCorrect.setVisibility(View.VISIBLE);
            }
        }
        //任务支持分享时显示分享区域
        boolean supportTaskShare = mTaskShareEnity != null && mTaskShareEnity.getIsTaskSupportShare() == 1;
        if (supportTaskShare) {
            rlTestShareParent.setVisibility(View.VISIBLE);
            // Any value other than 1 from the entity is treated as not agreed, so isAgreeShare
            // stays strictly 0 or 1.
            isAgreeShare = mTaskShareEnity.getIsStuAgreeShare() == 1 ? 1 : 0;
            tvTestShareState.setText(isAgreeShare == 1 ? "作品已公开" : "作品未公开");
            ivTestShareState.setImageResource(isAgreeShare == 1 ? R.drawable.studycenter_homeworkpapertest_shared : R.drawable.studycenter_homeworkpapertest_unshare);
        } else {
            rlTestShareParent.setVisibility(View.GONE);
        }
        //去直播
        GoLiveViewHelper.setGoLiveView(mActivity, glvLive, nowPlanId, stuCouId, true);
        //获得列表项高宽数值
        gvQuestionOrder.setVisibility(View.VISIBLE);
        // Five cells per row after subtracting 74 dp of margins; a 1080 px width at density 3
        // gives (1080 - 222) / 5 = 171 px, integer division dropping the remainder.
        int itemHeight = (XesScreenUtils.getSuggestWidth(mActivity) - XesDensityUtils.dp2px(74)) / 5;
        CommonAdapter commonAdapter = new CommonAdapter<QuestionEntity>(mQuestionEntityList) {

            @Override
            public AdapterItemInterface<QuestionEntity> getItemView(Object type) {
                Bundle bundle = new Bundle();
                bundle.putString("teacherImage", mTeacherImage);
                bundle.putString("questionList", JsonUtil.objectToJson(mQuestionEntityList));
                bundle.putString("commitId", mCommitId);
                bundle.putString("homeworkId", mHomeWorkId);
                bundle.putString("homeWorkName", mHomeWorkName);
                bundle.putString("stuCourseId", stuCouId);
                bundle.putString("courseId", courseId);
                bundle.putString("outlineId", outlineId);
                bundle.putString("planId", planId);
                bundle.putInt("homeworkStatus", homeWorkStatus);
                bundle.putInt("isTest", isTest);
                bundle.putString("tokenId", mTokenId);
                bundle.putInt("multidimensional", multidimensional);
                bundle.putString("subjectId", publicParams == null ? "" : publicParams.getSubjectId());
                bundle.putString("traceId", publicParams != null ? publicParams.getTraceId() : "");
                bundle.putString("classId", classId);
                bundle.putString("subjectId", subjectId);
                bundle.putString("originPlanId", originPlanId);
                bundle.putString("catalogId", catalogId);
                bundle.putString("termId", termId);
                bundle.putString("gradeId", gradeId);
                bundle.putString("nowPlanId", nowPlanId);
                // Each AnswerCardItem receives the cell height computed above so all cells share
                // one size.
                bundle.putInt("itemHeight", itemHeight);
                AnswerCardItem answerCardItem = new AnswerCardItem(mActivity, bundle);
                return answerCardItem;
            }
        };
        gvQuestionOrder.setAdapter(commonAdapter);
        gvQuestionOrder.setOnItemClickListener(this);
    }

    /**
     * decs: <>判断客观题是否全部正确
     */
    private boolean objectiveQuestionAllCorrect() {
        // A null or empty list counts as all correct, so the correction entry stays hidden;
        // otherwise the first question with status 1 returns false, e.g. statuses 2, 1, 2 give
        // false.
        if (mQuestionEntityList != null && mQuestionEntityList.size() != 0) {
            for (QuestionEntity questionEntity : mQuestionEntityList) {
                if (questionEntity.getStatus() == 1) {
                    return false;
                }
            }
        }
        return true;
    }

    /**
     * decs: <>作业预览界面的图文列表点击事件
     */
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        if (publicParams != null) {
            XrsBury.clickBury(mActivity.getResources().getString(R.string.click_03_68_016),
                    publicParams.getClassId(), publicParams.getSubjectId(), publicParams.getCourseId(), publicParams.getPlanId());
        } else {
            XrsBury.clickBury(mActivity.getResources().getString(R.string.click_03_68_016),
                    "", "", "", "");
        }
        params.clear();
        params.put("teacherImage", mTeacherImage);
        // The question id string must parse as a decimal integer, otherwise parseInt throws before
        // the activity starts.
        params.put("currentQuestionId", Integer.parseInt(mQuestionEntityList.get(position).getQuestionId()));
        //传输数据查看
        PaperTestObjectiveBll.getInstance(mActivity).
                saveLargeBundleData(new HomeworkInfoEntity(courseId, planId, mHomeWorkId, JSON.toJSONString(mQuestionEntityList)));

        params.put("stuCourseId", stuCouId);
        params.put("courseId", courseId);
        params.put("outlineId", outlineId);
        params.put("planId", planId);
        params.put("commitId", mCommitId);
        params.put("homeworkId", mHomeWorkId);
        params.put("homeWorkName", mHomeWorkName);
        params.put("homeworkStatus", homeWorkStatus);
        // commitFlag and isReCommit are false here, opening the answer activity read-only from the
        // answer card, whereas the correction and re-answer paths set both to true.
        params.put("commitFlag", false);
        params.put("isTest", isTest);
        params.put("isReCommit", false);
        params.put("source", "AlreadySubmitActivity");
        params.put("originParam", originParam);
        params.put("FROM_RESULT_ANSWER_CARD", true);
        params.put("classId", classId);
        params.put("traceId", publicParams != null ? publicParams.getTraceId() : "");
        params.put("originPlanId", originPlanId);
        params.put("catalogId", catalogId);
        params.put("termId", termId);
        params.put("gradeId", gradeId);
        params.put("nowPlanId", nowPlanId);
        params.put("subjectId", subjectId);
        if (mTaskShareEnity != null) {
            // Share data is forwarded only when the homework info supplied it, so the receiving
            // activity sees no taskShareData key otherwise.
            params.put("taskShareData", JSON.toJSONString(mTaskShareEnity));
        }
        // The analytics event is logged before the launch, once per item click.
        postLogController(LOG_STATICS_EVENT_VIEW_ANSYS, null);
        HomeWorkPaperTestAnswerActivity.startActivity(mActivity, params);
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        // Balances the register made in onViewCreated.
        EventBus.getDefault().unregister(this);
    }

    /**
     * 获取题目列表事件，暂不处理
     */
    @Subscribe(threadMode = ThreadMode.POSTING)
    public void onGetQuestionListEvent(QuestionEvent.OnGetQuestionListEvent onGetQuestionListEvent) {

    }


    @Override
    public void onClick(View v) {
        // One handler serves all four click targets; ids not matched below do nothing.
        int id = v.getId();
        if (id == R.id.rl_reward_history_enter_homework) {
            if (publicParams != null) {
                XrsBury.clickBury(mActivity.getResources().getString(R.string.click_03_68_012),
                        publicParams.getClassId(), publicParams.getSubjectId(), publicParams.getCourseId(), publicParams.getPlanId());
            } else {
                XrsBury.clickBury(mActivity.getResources().getString(R.string.click_03_68_012),
                        "", "", "", "");
            }
            Bundle bundle = new Bundle();
            // The source is the class's simple name, unlike the string literals used by the
            // answer-activity launches.
            bundle.putString("source", AlreadySubmitFragment.class.getSimpleName());
            bundle.putString("commitId", mCommitId);
            bundle.putString("tokenId", mTokenId);
            bundle.putString("nowPlanId", nowPlanId);
            bundle.putString("gradeId", gradeId);
            bundle.putString("classId", classId);
            bundle.putString("subjectId", subjectId);
            bundle.putString("stuCourseId", stuCouId);
            bundle.putInt("multidimensional", multidimensional);
            postLogController(LOG_STATICS_EVENT_GOLD, null);
            // Pushes RewardHistoryFragment through the base fragment's navigation with the ids
            // gathered above.
            startFragment(fragment(RewardHistoryFragment.class, bundle));

        } else if (id == R.id.tv_correct_already_submit_homework) {
            if (publicParams != null) {
                XrsBury.clickBury(mActivity.getResources().getString(R.string.click_03_68_014),
                        publicParams.getClassId(), publicParams.getSubjectId(), publicParams.getCourseId(), publicParams.getPlanId());
            } else {
                XrsBury.clickBury(mActivity.getResources().getString(R.string.click_03_68_014),
                        "", "", "", "");
            }
            // Returns the subset to correct; when it is null nothing is launched and no event is
            // logged.
            List<QuestionEntity> correctionList = PaperTestObjectiveBll.getInstance(mActivity).getQuestionCorrectionList(mQuestionEntityList);
            if (correctionList != null) {
                // Clears the shared map even though this branch passes its values in a Bundle
                // instead.
                params.clear();//清理累积
                Bundle bundle = new Bundle();
                //传递老师图标
                bundle.putString("teacherImage", mTeacherImage);
                // Starting index 0 means the answer activity opens at the first question of the
                // saved correction list.
                bundle.putInt("currentQuestionId", 0);
                //传输数据查看
                PaperTestObjectiveBll.getInstance(mActivity).
                        saveLargeBundleData(new HomeworkInfoEntity(courseId, planId, mHomeWorkId, JSON.toJSONString(correctionList)));
                bundle.putString("stuCourseId", stuCouId);
                bundle.putString("classId", classId);
                bundle.putString("courseId", courseId);//courseId
                bundle.putString("outlineId", outlineId);//outlineId
                bundle.putString("planId", planId);//planId
                bundle.putString("commitId", mCommitId);//提交id
                bundle.putString("homeworkId", mHomeWorkId);//作业id
                bundle.putString("homeWorkName", mHomeWorkName);//作业名称
                bundle.putInt("homeworkStatus", homeWorkStatus);//提交状态
                bundle.putBoolean("commitFlag", true);
                bundle.putInt("isTest", isTest);//是否是测试
                bundle.putBoolean("isReCommit", true);
                bundle.putString("tokenId", mTokenId);//token
                bundle.putString("source", "AlreadySubmitActivity");
                bundle.putInt("multidimensional", multidimensional);
                bundle.putString("originParam", originParam);
                bundle.putString("traceId", publicParams != null ? publicParams.getTraceId() : "");
                bundle.putString("originPlanId", originPlanId);
                bundle.putString("catalogId", catalogId);
                bundle.putString("termId", termId);
                bundle.putString("gradeId", gradeId);
                bundle.putString("subjectId", subjectId);
                //补充共享
                if (mTaskShareEnity != null) {
                    bundle.putString("taskShareData", JSON.toJSONString(mTaskShareEnity));
                }
                postLogController(LOG_STATICS_EVENT_CORRECT, null);
                // Uses openHomeWorkPaperTestAnswerActivity with a Bundle, whereas the other two
                // launches use startActivity with the params map.
                HomeWorkPaperTestAnswerActivity.openHomeWorkPaperTestAnswerActivity(mActivity, bundle);
            }

        } else if (id == R.id.tv_reanswer_already_submit_homework) {
            // Without a loaded question list the re-answer click does nothing, not even the
            // analytics event.
            if (mQuestionEntityList != null) {
                UmsAgentManager.umsAgentCustomerBusiness(mActivity, mActivity.getResources().
                        getString(R.string.homeworkpapertest_1107005));
                // A null reject list skips the launch; the analytics event above has already been
                // sent.
                List<QuestionEntity> rejectList = PaperTestObjectiveBll.getInstance(mActivity).getQuestionRejectList(mQuestionEntityList);
                if (rejectList != null) {
                    params.clear();
                    params.put("teacherImage", mTeacherImage);
                    params.put("currentQuestionId", 0);
                    //传输数据查看
                    PaperTestObjectiveBll.getInstance(mActivity).
                            saveLargeBundleData(new HomeworkInfoEntity(courseId, planId, mHomeWorkId, JSON.toJSONString(rejectList)));
                    params.put("classId", classId);
                    params.put("stuCourseId", stuCouId);
                    params.put("courseId", courseId);
                    params.put("outlineId", outlineId);
                    params.put("planId", planId);
                    params.put("commitId", mCommitId);
                    params.put("homeworkId", mHomeWorkId);
                    params.put("homeWorkName", mHomeWorkName);
                    params.put("homeworkStatus", homeWorkStatus);
                    params.put("commitFlag", true);
                    params.put("isTest", isTest);
                    params.put("isReCommit", true);
                    params.put("tokenId", mTokenId);
                    params.put("source", "HomeWorkAreadySubmitPaperTestctivityRetry");
                    params.put("originParam", originParam);
                    params.put("traceId", publicParams.getTraceId());
                    params.put("originPlanId", originPlanId);
                    params.put("catalogId", catalogId);
                    params.put("termId", termId);
                    params.put("nowPlanId", nowPlanId);
                    params.put("gradeId", gradeId);
                    params.put("subjectId", subjectId);
                    //补充共享
                    if (mTaskShareEnity != null) {
                        params.put("taskShareData", JSON.toJSONString(mTaskShareEnity));
                    }
                    // Debounces launches: clicks at 0 ms and 1500 ms start one activity, and
                    // lastClickTime only moves when a launch happens; the data saved above is
                    // still rewritten on ignored clicks.
                    long current = System.currentTimeMillis();
                    if (current - lastClickTime > 2000) {
                        HomeWorkPaperTestAnswerActivity.startActivity(mActivity, params);
                        lastClickTime = current;
                    }
                }
            }

        } else if (id == R.id.rl_test_share_parent) {//需要弹窗展示分享弹框
            // The dialog and its confirm listener are created once and reused; later opens only
            // refresh its texts.
            if (mShareDialog == null) {
                mShareDialog = new HomeWorkShareDialog(getActivity(), getActivity().getApplication(), false, 1);
                mShareDialog.setAlertStyleState(true, true, true);
                mShareDialog.setCancelShowText("取消").setVerifyShowText("确定").setVerifyBtnListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (mPresenter != null) {
                            //按勾选框状态提交分享
                            mPresenter.shareHomework(mActivity, bundle, mShareDialog.getStuAgreeShareState());
                        }
                    }
                });
            }
            if (mTaskShareEnity != null) {
                //设置勾选框以及相关提示文案
                mShareDialog.setAgreemenInfo(isAgreeShare == 0, mTaskShareEnity.getAgreementDesc(),
                        mTaskShareEnity.getAgreementName(), mTaskShareEnity.getAgreementUrl());

            }
            //在此设置确认按钮文字以及对应文案。
            mShareDialog.setVerifyShowText(isAgreeShare == 1 ? "不公开" : "公开作品");
            // Picks CANCEL_SHARE when already shared and GO_SHARE otherwise, as the dialog's
            // status text.
            mShareDialog.initInfo(isAgreeShare == 1 ? CANCEL_SHARE : GO_SHARE, 1);
            mShareDialog.showDialog();

        }

    }

    @Override
    public void postLogController(int logType, Object content) {
        // Each of the three known types sends its own analytics event with the current student id
        // plus plan, course and class ids; the content argument is not read.
        switch (logType) {
            case LOG_STATICS_EVENT_CORRECT:
                UmsAgentManager.umsAgentCustomerBusiness(
                        mActivity,
                        mActivity.getString(R.string.homeworkpapertest_1108033),
                        UserBll.getInstance().getMyUserInfoEntity().getStuId(),
                        planId,
                        courseId,
                        classId);
                break;
            case LOG_STATICS_EVENT_VIEW_ANSYS:
                UmsAgentManager.umsAgentCustomerBusiness(
                        mActivity,
                        mActivity.getString(R.string.homeworkpapertest_1108034),
                        UserBll.getInstance().getMyUserInfoEntity().getStuId(),
                        planId,
                        courseId,
                        classId);
                break;
            case LOG_STATICS_EVENT_GOLD:
                UmsAgentManager.umsAgentCustomerBusiness(
                        mActivity,
                        mActivity.getString(R.string.homeworkpapertest_1108035),
                        UserBll.getInstance().getMyUserInfoEntity().getStuId(),
                        planId,
                        courseId,
                        classId);
                break;
            default:
                break;
        }
    }
}
