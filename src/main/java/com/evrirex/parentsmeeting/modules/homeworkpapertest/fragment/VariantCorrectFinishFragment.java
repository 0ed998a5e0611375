/*
 * Shows the result screen for a homework paper that has already been graded, and lets the student
 * move on from it. onViewCreated reads the fragment arguments into fields, registers with EventBus
 * and binds the views. onActivityCreated then renders from the passed-in HomeWorkPaperTestEntity
 * and attaches click listeners. Rendering covers rank, gold count, three five-icon score rows, the
 * bottom operator button and an answer-card grid. It also asks the presenter for an online-test
 * URL, which comes back through getShareUrlSuccess. Clicks open ranking, reward history, a teacher
 * voice-comment dialog, a re-answer screen or a browser page, and each is logged through
 * postLogController.
 */
package com.evrirex.parentsmeeting.modules.homeworkpapertest.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.evrirex.common.business.UserBll;
import com.evrirex.common.dialog.DialogProduct;
import com.evrirex.common.dialog.DialogProductController;
import com.evrirex.lib.analytics.umsagent.UmsAgentManager;
import com.evrirex.lib.frameutils.screen.XesDensityUtils;
import com.evrirex.lib.frameutils.screen.XesScreenUtils;
import com.evrirex.lib.frameutils.toast.XesToastUtils;
import com.evrirex.lib.xesrouter.route.EvriRexRouter;
import com.evrirex.parentsmeeting.modules.homeworkpapertest.R;
import com.evrirex.parentsmeeting.modules.homeworkpapertest.activity.HomeWorkPaperTestAnswerActivity;
import com.evrirex.parentsmeeting.modules.homeworkpapertest.activity.item.AnswerCardItem;
import com.evrirex.parentsmeeting.modules.homeworkpapertest.base.BaseHomeworkFragment;
import com.evrirex.parentsmeeting.modules.homeworkpapertest.bussiness.PaperTestObjectiveBll;
import com.evrirex.parentsmeeting.modules.homeworkpapertest.bussiness.PostLogControllerImp;
import com.evrirex.parentsmeeting.modules.homeworkpapertest.contract.CorrectFinishPaperFragmentContract;
import com.evrirex.parentsmeeting.modules.homeworkpapertest.dialog.MutiTeacherSpeakDialogBuilder;
import com.evrirex.parentsmeeting.modules.homeworkpapertest.entity.HomeWorkPaperTestEntity;
import com.evrirex.parentsmeeting.modules.homeworkpapertest.entity.HomeworkInfoEntity;
import com.evrirex.parentsmeeting.modules.homeworkpapertest.entity.TopRankingEntity;
import com.evrirex.parentsmeeting.modules.homeworkpapertest.event.QuestionEvent;
import com.evrirex.parentsmeeting.modules.homeworkpapertest.presenter.CorrectFinishPaperFragmentPresenter;
import com.evrirex.parentsmeeting.modules.homeworkpapertest.widget.entity.QuestionEntity;
import com.evrirex.ui.adapter.AdapterItemInterface;
import com.evrirex.ui.adapter.CommonAdapter;
import com.evrirex.ui.widget.AutohGridview;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Of the presenter contract callbacks, only getShareUrlSuccess has a body. The rest are empty, so
 * their results have no effect on this screen.
 */
@Deprecated
public class VariantCorrectFinishFragment extends BaseHomeworkFragment implements View.OnClickListener, PostLogControllerImp, CorrectFinishPaperFragmentContract.View {

    private String gradeId;//年级ID
    private String courseId;//课程ID
    private String outlineId;//章节ID
    /**
     * Used for the online-test URL request, every outgoing bundle and map, and the log events.
     * nowPlanId goes only into the reject-list navigation map.
     */
    private String planId;//当前服务端planId  用于接口
    private String homeWorkId;//作业ID
    private String homeWorkName;//作业Name
    /**
     * renderOperator treats the values 6 and 4 specially. Every other value falls through to the
     * objectiveStatus switch.
     */
    private int homeWorkStatus;//作业状态
    /**
     * Read only when homeWorkStatus is neither 6 nor 4. In that case the operator area is visible
     * only for 1.
     */
    private int objectiveStatus;//客观题状态
    private CorrectFinishPaperFragmentPresenter mPresenter;
    /**
     * Comes from the "homeworkEntity" argument. initData and onClick dereference it without a null
     * check, so the arguments need to carry it.
     */
    private HomeWorkPaperTestEntity mHomeWorkEntity;//已批改的作业数据实体类
    private DialogProduct mDialog;//对话框
    /**
     * Replaced with a new builder on every showTeacherComment call. Both EventBus voice handlers
     * forward to whichever builder was created last.
     */
    private MutiTeacherSpeakDialogBuilder mDialogBuilder;//对话框的对象
    private String classId;//班级id
    private String stuCouId;//学生课程ID
    private String commitId;//提交ID
    /**
     * Taken from the arguments and used to pick the log string ids and fill outgoing bundles.
     * initData reads the entity's own multidimensional field instead.
     */
    private int multidimensional;
    private String mTokenId;//tokenId
    private int isTest;
    private String nowPlanId;//正在进行中的planId  用于接口

    //根据是否已批改然后显示对应的布局
    private ScrollView svContent;//滚动布局
    private FrameLayout flReCommit;//重新提交布局

    //UI控件
    private AutohGridview gvAnswerList;//答题卡列表
    private TextView tvRankingIndex;//排名
    private RelativeLayout rlRanking;//排名布局

    private TextView tvGoldNum;//金币数量
    private RelativeLayout rlGoldReward;//金币奖励
    private TextView tvKnowledge;//知识掌握
    private TextView tvWebTest;//去考试按钮
    private LinearLayout llKnowledge;//知识掌握布局
    private TextView tvTeacherComment;//老师点评文字
    private TextView tvOperator;//知识和重新提交底部共用控件
    private FrameLayout flOperator;//操作布局
    /**
     * Filled in initView in display order. renderScore selects index i when i is below the
     * entity's score for that row.
     */
    private List<ImageView> ivWorkStands = new ArrayList<>(5);//作业评分
    private ImageView ivWorkStand1;
    private ImageView ivWorkStand2;
    private ImageView ivWorkStand3;
    private ImageView ivWorkStand4;
    private ImageView ivWorkStand5;

    private List<ImageView> ivKnowledgeMasterys = new ArrayList<>(5);//知识掌握
    private ImageView ivKnowledgeMastery1;
    private ImageView ivKnowledgeMastery2;
    private ImageView ivKnowledgeMastery3;
    private ImageView ivKnowledgeMastery4;
    private ImageView ivKnowledgeMastery5;

    private List<ImageView> ivCommitSpeeds = new ArrayList<>(5);//答题速度
    private ImageView ivCommitSpeed1;
    private ImageView ivCommitSpeed2;
    private ImageView ivCommitSpeed3;
    private ImageView ivCommitSpeed4;
    private ImageView ivCommitSpeed5;

    /**
     * Updated only after the browser actually opens. Clicks within 1000 ms of that moment are
     * ignored, while clicks rejected for an empty URL leave it unchanged.
     */
    private long lastClickTestTime;//点击在线测试链接时间间隔变量
    /**
     * Stays null until getShareUrlSuccess delivers a value. While it is empty, clicking the test
     * button shows a toast instead of navigating.
     */
    private String onlineTestUrl;//在线测试链接

    /**
     * 日志动作,提交
     */
    private final int LOG_STATICS_EVENT_CORRECT = 1;
    /**
     * 日志动作,批语
     */
    private final int LOG_STATICS_EVENT_TEACHER_COMMENTS = 2;

    /**
     * 日志动作，金币奖励
     */
    private final int LOG_STATICS_EVENT_GOLD_REWARD = 3;
    /**
     * 日志动作,排行
     */
    private final int LOG_STATICS_EVENT_RANKING = 4;

    /**
     * 只针对修改错题的按钮
     */
    private long lastClickTime = 0;

    /**
     * 修改错题请求接口原始页面参数
     */
    private String originParam = "";

    /**
     * attachToRoot is false because the fragment machinery adds the returned view to the container
     * itself.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_correct_finish_variant, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        // Arguments are read before the views are bound. Both must happen before
        // onActivityCreated, because initData uses the fields and the views.
        super.onViewCreated(view, savedInstanceState);
        initBundleParams();
        // Registered here and unregistered in onDestroy. Voice playback events arrive only between
        // those two calls.
        EventBus.getDefault().register(this);
        initView(view);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Data is rendered before listeners are attached, so no click can run against views that
        // are not yet populated.
        initData();
        initListener();
    }

    /**
     * @description 初始化bundle参数
     */
    private void initBundleParams() {
        // getArguments() is dereferenced directly, so the fragment must be created with arguments.
        // Missing string keys give null and missing int keys give 0.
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
        gradeId = bundle.getString("gradeId");
        mTokenId = bundle.getString("tokenId");
        isTest = bundle.getInt("isTest");
        classId = bundle.getString("classId");
        multidimensional = bundle.getInt("multidimensional");
        // A serializable entity, cast without a type check. It supplies every value shown on the
        // screen.
        mHomeWorkEntity = (HomeWorkPaperTestEntity) bundle.getSerializable("homeworkEntity");
        // Defaults to the empty string when absent. It is forwarded only in the reject-list
        // navigation map.
        originParam = bundle.getString("originParam", "");
    }

    /**
     * 实例化控件
     */
    private void initView(View v) {

        gvAnswerList = (AutohGridview) v.findViewById(R.id.rv_answer_status_list_variant_homework);
        tvRankingIndex = (TextView) v.findViewById(R.id.tv_ranking_index_variant_homework);
        rlRanking = (RelativeLayout) v.findViewById(R.id.rl_ranking_variant_homework);

        tvGoldNum = (TextView) v.findViewById(R.id.tv_gold_num_reward_variant_homework);
        rlGoldReward = (RelativeLayout) v.findViewById(R.id.rl_gold_reward_homework);
        tvKnowledge = (TextView) v.findViewById(R.id.tv_knowledge_mastery_variant_homework);
        llKnowledge = (LinearLayout) v.findViewById(R.id.ll_knowledge_mastery_variant_homework);
        tvTeacherComment = (TextView) v.findViewById(R.id.tv_teacher_comment_muti_homework);
        tvOperator = (TextView) v.findViewById(R.id.tv_operator_muti_homework);
        flOperator = (FrameLayout) v.findViewById(R.id.fl_operator_muti_homework);
        ivWorkStand1 = (ImageView) v.findViewById(R.id.iv_work_standard_1_homework);
        ivWorkStand2 = (ImageView) v.findViewById(R.id.iv_work_standard_2_homework);
        ivWorkStand3 = (ImageView) v.findViewById(R.id.iv_work_standard_3_homework);
        ivWorkStand4 = (ImageView) v.findViewById(R.id.iv_work_standard_4_homework);
        ivWorkStand5 = (ImageView) v.findViewById(R.id.iv_work_standard_5_homework);
        // The lists are cleared before refilling. If the view is created again, they then hold the
        // new five views rather than ten entries with stale ones.
        ivWorkStands.clear();
        ivWorkStands.add(ivWorkStand1);
        ivWorkStands.add(ivWorkStand2);
        ivWorkStands.add(ivWorkStand3);
        ivWorkStands.add(ivWorkStand4);
        ivWorkStands.add(ivWorkStand5);
        ivKnowledgeMastery1 = (ImageView) v.findViewById(R.id.iv_knowledge_mastery_1_homework);
        ivKnowledgeMastery2 = (ImageView) v.findViewById(R.id.iv_knowledge_mastery_2_homework);
        ivKnowledgeMastery3 = (ImageView) v.findViewById(R.id.iv_knowledge_mastery_3_homework);
        ivKnowledgeMastery4 = (ImageView) v.findViewById(R.id.iv_knowledge_mastery_4_homework);
        ivKnowledgeMastery5 = (ImageView) v.findViewById(R.id.iv_knowledge_mastery_5_homework);
        ivKnowledgeMasterys.clear();
        ivKnowledgeMasterys.add(ivKnowledgeMastery1);
        ivKnowledgeMasterys.add(ivKnowledgeMastery2);
        ivKnowledgeMasterys.add(ivKnowledgeMastery3);
        ivKnowledgeMasterys.add(ivKnowledgeMastery4);
        ivKnowledgeMasterys.add(ivKnowledgeMastery5);
        ivCommitSpeed1 = (ImageView) v.findViewById(R.id.iv_commit_speed_1_homework);
        ivCommitSpeed2 = (ImageView) v.findViewById(R.id.iv_commit_speed_2_homework);
        ivCommitSpeed3 = (ImageView) v.findViewById(R.id.iv_commit_speed_3_homework);
        ivCommitSpeed4 = (ImageView) v.findViewById(R.id.iv_commit_speed_4_homework);
        ivCommitSpeed5 = (ImageView) v.findViewById(R.id.iv_commit_speed_5_homework);
        ivCommitSpeeds.clear();
        ivCommitSpeeds.add(ivCommitSpeed1);
        ivCommitSpeeds.add(ivCommitSpeed2);
        ivCommitSpeeds.add(ivCommitSpeed3);
        ivCommitSpeeds.add(ivCommitSpeed4);
        ivCommitSpeeds.add(ivCommitSpeed5);
        flReCommit = (FrameLayout) v.findViewById(R.id.fl_re_commit_multi_homework);
        svContent = (ScrollView) v.findViewById(R.id.sv_content_finish_multi_homework);
        tvWebTest = (TextView) v.findViewById(R.id.tv_start_web_test_multi_homework);
    }

    /**
     * 初始化数据
     */
    private void initData() {
        // The presenter receives this fragment as its view. It must exist before getOnlineTestUrl
        // is called at the end of this method.
        mPresenter = new CorrectFinishPaperFragmentPresenter(this);
        tvRankingIndex.setText(mHomeWorkEntity.rank);
        // When the entity's multidimensional is 1, the label becomes a two-line prompt and its
        // font drops to the 12 size. The same flag hides llKnowledge a few lines below.
        tvKnowledge.setText(mHomeWorkEntity.multidimensional == 1 ? "修改错题\n解锁知识掌握" : "知识掌握");
        if (mHomeWorkEntity.multidimensional == 1) {
            //文案过长做下处理
            tvKnowledge.setTextSize(TypedValue.COMPLEX_UNIT_PX, mActivity.getResources().getDimension(R.dimen.text_size_12));
        } else {
            tvKnowledge.setTextSize(TypedValue.COMPLEX_UNIT_PX, mActivity.getResources().getDimension(R.dimen.text_size_14));
        }
        // Appends the unit character to the gold count, e.g. a count of 20 is shown as "20枚".
        tvGoldNum.setText(String.format("%s枚", mHomeWorkEntity.getGoldNum()));
        llKnowledge.setVisibility(mHomeWorkEntity.multidimensional == 1 ? View.GONE : View.VISIBLE);

        // The teacher comment entry is shown only when the entity has a non-empty audio URL.
        // Otherwise the comment dialog cannot be reached from this screen.
        if (TextUtils.isEmpty(mHomeWorkEntity.getAudioUrl())) {
            tvTeacherComment.setVisibility(View.GONE);
        } else {
            tvTeacherComment.setVisibility(View.VISIBLE);
        }
        // Sets the selected state of the three icon rows, then chooses the operator label and
        // visible sections from the status fields.
        renderScore();
        renderOperator();
        //计算题目高度
        final int itemHeight = (XesScreenUtils.getSuggestWidth(mActivity) - XesDensityUtils.dp2px(74)) / 5;
        // The adapter binds the entity's question list. Every call to getItemView builds a fresh
        // bundle and a new AnswerCardItem from it.
        CommonAdapter<QuestionEntity> questionEntityList = new CommonAdapter<QuestionEntity>(mHomeWorkEntity.getQuestionEntityList()) {
            @Override
            public AdapterItemInterface<QuestionEntity> getItemView(Object type) {
                Bundle bundle = new Bundle();
                bundle.putString("teacherImage", mHomeWorkEntity.getTeacherImgUrl());
                // The whole question list is serialized to JSON for each item view, not just that
                // item's question.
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
                bundle.putInt("multidimensional", multidimensional);
                // A fixed trace id tells AnswerCardItem which screen created it.
                bundle.putString("traceId", "variantCorrect");
                bundle.putInt("itemHeight", itemHeight);
                return new AnswerCardItem(mActivity, bundle);
            }
        };
        gvAnswerList.setAdapter(questionEntityList);

        // Asynchronous request. The URL comes back through getShareUrlSuccess, which also makes
        // the test button visible.
        mPresenter.getOnlineTestUrl(mActivity, planId);
    }

    /**
     * @description 初始化监听器
     */
    private void initListener() {
        // The listener goes on tvOperator, not on flOperator. The operator area is only shown or
        // hidden, while the text view handles clicks.
        rlRanking.setOnClickListener(this);
        rlGoldReward.setOnClickListener(this);
        tvTeacherComment.setOnClickListener(this);
        tvOperator.setOnClickListener(this);
        tvWebTest.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Dispatches on view id. An id that matches none of the branches does nothing.
        int i = v.getId();
        if (i == R.id.rl_ranking_variant_homework) {
            Bundle bundle = new Bundle();
            // The top-rank list travels to ClassRankFragment as a JSON string, alongside the
            // average score, the multidimensional flag and the rank number.
            String rankList = JSON.toJSONString(mHomeWorkEntity.getTopRankList());
            bundle.putString("rankList", rankList);
            bundle.putInt("avrScore", mHomeWorkEntity.getHomeworkAverageScore());
            bundle.putInt("multidimensional", mHomeWorkEntity.multidimensional);
            bundle.putInt("rankNum", mHomeWorkEntity.rank_num);
            // The log event is sent before the fragment is started, so it is recorded even if
            // navigation fails.
            postLogController(LOG_STATICS_EVENT_RANKING, null);
            ClassRankFragment classRankFragment = fragment(ClassRankFragment.class, bundle);
            startFragment(classRankFragment);

        } else if (i == R.id.rl_gold_reward_homework) {
            Bundle bundle = new Bundle();
            // Tells RewardHistoryFragment which screen opened it, using this class's simple name.
            bundle.putString("source", VariantCorrectFinishFragment.class.getSimpleName());
            bundle.putString("commitId", commitId);
            bundle.putString("tokenId", mTokenId);
            RewardHistoryFragment rewardHistoryFragment = fragment(RewardHistoryFragment.class, bundle);
            postLogController(LOG_STATICS_EVENT_GOLD_REWARD, null);
            startFragment(rewardHistoryFragment);

        } else if (i == R.id.tv_teacher_comment_muti_homework) {//老师点评
            showTeacherComment();

        } else if (i == R.id.tv_operator_muti_homework) {//修改错题
            // The branch is chosen by comparing the label currently shown with the literal "修改错题".
            // Any other label, including one set by renderOperator from string resources, takes
            // the reject-list branch.
            if ("修改错题".equals(tvOperator.getText().toString())) {
                UmsAgentManager.umsAgentCustomerBusiness(mActivity, mActivity.getResources().getString(R.string.homeworkpapertest_1107010));
                //当批改完成所有题目正确时，不可点击
                List<QuestionEntity> questionEntities = PaperTestObjectiveBll.getInstance(mActivity).getQuestionCorrectionList(
                        mHomeWorkEntity.getQuestionEntityList());
                // If the correction list is null or empty, nothing happens apart from the
                // analytics event already sent.
                if (questionEntities != null && questionEntities.size() > 0) {
                    Bundle bundle = new Bundle();
                    bundle.putString("teacherImage", mHomeWorkEntity.getTeacherImgUrl());
                    // The filtered questions are stored through saveLargeBundleData, together with
                    // course, plan and homework ids, instead of being put into the bundle.
                    PaperTestObjectiveBll.getInstance(mActivity).saveLargeBundleData(new HomeworkInfoEntity(courseId, planId, homeWorkId, JSON.toJSONString(questionEntities)));
                    bundle.putString("stuCourseId", stuCouId);
                    bundle.putString("courseId", courseId);
                    bundle.putString("outlineId", outlineId);
                    bundle.putString("planId", planId);
                    bundle.putString("commitId", commitId);
                    bundle.putString("homeworkId", homeWorkId);
                    bundle.putString("homeWorkName", homeWorkName);
                    bundle.putInt("homeworkStatus", homeWorkStatus);
                    // commitFlag and isReCommit are both true here, and in the map of the other
                    // branch as well.
                    bundle.putBoolean("commitFlag", true);
                    bundle.putInt("isTest", isTest);
                    bundle.putBoolean("isReCommit", true);
                    bundle.putString("tokenId", mTokenId);
                    bundle.putString("classId", classId);
                    bundle.putString("source", "CorrectFinishActivity");
                    bundle.putInt("multidimensional", multidimensional);
                    if (mHomeWorkEntity.getTaskShareEnity() != null) {
                        bundle.putString("taskShareData", JSON.toJSONString(mHomeWorkEntity.getTaskShareEnity()));
                    }
                    postLogController(LOG_STATICS_EVENT_CORRECT, null);
                    // The host activity is finished right after the answer activity is launched,
                    // so going back does not return to this result screen.
                    HomeWorkPaperTestAnswerActivity.openHomeWorkPaperTestAnswerActivity(mActivity, bundle);
                    mActivity.finish();
                }
            } else {
                // Unlike the first branch, this one uses the reject list and a map-based start,
                // adds originParam and nowPlanId, and omits classId and multidimensional.
                UmsAgentManager.umsAgentCustomerBusiness(mActivity, mActivity.getResources().getString(R.string.homeworkpapertest_1107012));
                //当批改完成所有题目正确时，不可点击
                List<QuestionEntity> questionEntities = PaperTestObjectiveBll.getInstance(mActivity).getQuestionRejectList(
                        mHomeWorkEntity.getQuestionEntityList());
                if (questionEntities != null && questionEntities.size() > 0) {
                    Map<String, Object> intentMap = new HashMap<>();
                    intentMap.put("teacherImage", mHomeWorkEntity.getTeacherImgUrl());
                    PaperTestObjectiveBll.getInstance(mActivity).saveLargeBundleData(new HomeworkInfoEntity(courseId, planId, homeWorkId, JSON.toJSONString(questionEntities)));
                    intentMap.put("stuCourseId", stuCouId);
                    intentMap.put("courseId", courseId);
                    intentMap.put("outlineId", outlineId);
                    intentMap.put("planId", planId);
                    intentMap.put("commitId", commitId);
                    intentMap.put("homeworkId", homeWorkId);
                    intentMap.put("homeWorkName", homeWorkName);
                    intentMap.put("homeworkStatus", homeWorkStatus);
                    intentMap.put("commitFlag", true);
                    intentMap.put("isTest", isTest);
                    intentMap.put("isReCommit", true);
                    intentMap.put("tokenId", mTokenId);
                    intentMap.put("source", "CorrectFinishActivity");
                    intentMap.put("originParam", originParam);
                    intentMap.put("nowPlanId", nowPlanId);
                    if (mHomeWorkEntity.getTaskShareEnity() != null) {
                        intentMap.put("taskShareData", JSON.toJSONString(mHomeWorkEntity.getTaskShareEnity()));
                    }
                    long clickTimeStamp = System.currentTimeMillis();
                    // Two-second guard. For example, if the first launch happens at t = 0 ms, a
                    // click at 1500 ms is ignored and a click at 2100 ms launches again. The
                    // timestamp is stored only when a launch happens.
                    if (clickTimeStamp - lastClickTime > 2000) {
                        HomeWorkPaperTestAnswerActivity.startActivity(mActivity, intentMap);
                        lastClickTime = clickTimeStamp;
                        finish();
                    }
                }
            }

        } else if (i == R.id.tv_start_web_test_multi_homework) {//调到在线测试
            long mCurrentClickTime = System.currentTimeMillis();
            // Click-rate limit for the test button. With a last launch at t = 0, a click at 600 ms
            // returns here and a click at 1200 ms proceeds.
            if (mCurrentClickTime - lastClickTestTime < 1000) {
                return;
            }
            // The button only becomes visible once a URL has been delivered. This check still
            // catches an empty or null URL.
            if (TextUtils.isEmpty(onlineTestUrl)) {
                XesToastUtils.showToast(getString(R.string.test_is_preparing));
                return;
            }
            Bundle mBundle = new Bundle();
            mBundle.putBoolean("isH5Land", false);
            mBundle.putString("url", onlineTestUrl);
            mBundle.putInt("themeStyle", 1);
            // Opens the browser module in portrait mode (isH5Land false) with theme style 1 at the
            // online-test URL.
            EvriRexRouter.startModule(mActivity, "/module/Browser", mBundle);
            UmsAgentManager.umsAgentCustomerBusiness(mActivity, mActivity.getString
                    (R.string.homeworkpapertest_1107016), courseId,
                    UserBll.getInstance().getMyUserInfoEntity().getGradeCode(), "",
                    planId, homeWorkId);
            // Recorded after navigation and logging, so only a successful open starts a new
            // one-second window.
            lastClickTestTime = mCurrentClickTime;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // A dialog that is still showing is dismissed before the fragment goes away.
        if (mDialog != null && mDialog.isShowing()) {
            mDialog.dismiss();
        }
        // Matches the register call in onViewCreated.
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void postLogController(int logType, Object logEntity) {
        // Each log type picks one of two string ids depending on the multidimensional argument. A
        // type outside 1 to 4 logs nothing.
        switch (logType) {
            case LOG_STATICS_EVENT_CORRECT:
                UmsAgentManager.umsAgentCustomerBusiness(mActivity, mActivity.getString(multidimensional == 1 ? R.string.homeworkpapertest_1108015 : R.string.homeworkpapertest_1108027), UserBll.getInstance().getMyUserInfoEntity().getStuId(), planId, courseId, classId);
                break;
            case LOG_STATICS_EVENT_TEACHER_COMMENTS:
                UmsAgentManager.umsAgentCustomerBusiness(mActivity, mActivity.getString(multidimensional == 1 ? R.string.homeworkpapertest_1108016 : R.string.homeworkpapertest_1108028), UserBll.getInstance().getMyUserInfoEntity().getStuId(), planId, courseId, classId);
                break;
            case LOG_STATICS_EVENT_GOLD_REWARD:
                UmsAgentManager.umsAgentCustomerBusiness(mActivity, mActivity.getString(multidimensional == 1 ? R.string.homeworkpapertest_1108017 : R.string.homeworkpapertest_1108029), UserBll.getInstance().getMyUserInfoEntity().getStuId(), planId, courseId, classId);
                break;
            case LOG_STATICS_EVENT_RANKING:
                UmsAgentManager.umsAgentCustomerBusiness(mActivity, mActivity.getString(multidimensional == 1 ? R.string.homeworkpapertest_1108018 : R.string.homeworkpapertest_1108030), UserBll.getInstance().getMyUserInfoEntity().getStuId(), planId, courseId, classId);
                break;
        }
    }

    /**
     * The contract callbacks from here to getObjectiveInfoSuccess have empty bodies, so calls to
     * them change nothing on this screen.
     */
    @Override
    public void showToast(String msg) {

    }

    @Override
    public void shareHomeworkInfoSuccess() {

    }

    @Override
    public void shareHomeworkInfoFailure(String errorMsg) {

    }

    @Override
    public void renderCorrectButton(int status) {

    }

    @Override
    public void getRankSuccess(String rankIndex, int correctCount, String msg, List<TopRankingEntity> topRankList) {

    }

    @Override
    public void getObjectiveInfoSuccess(HomeWorkPaperTestEntity homeWorkEntity) {

    }

    /**
     * 展示老师作业点评
     */
    private void showTeacherComment() {
        // Sends a click event and then the teacher-comment log event. A third event follows only
        // when the entity has a non-empty homework id.
        UmsAgentManager.umsAgentCustomerBusiness(getActivity(), getActivity().getResources().getString(R.string.homeworkpapertest_1107011));
        postLogController(LOG_STATICS_EVENT_TEACHER_COMMENTS, null);
        if (mHomeWorkEntity != null && !TextUtils.isEmpty(mHomeWorkEntity.getHomeworkID())) {
            UmsAgentManager.umsAgentCustomerBusiness(mActivity, mActivity.getResources().getString(R.string.homeworkpapertest_1108011), mHomeWorkEntity.getHomeworkID());
        }
        // A new builder is created on every click and bound to the entity with a null click
        // listener. It then becomes the target of the voice events below.
        mDialogBuilder = (MutiTeacherSpeakDialogBuilder) new MutiTeacherSpeakDialogBuilder()
                .setData(mHomeWorkEntity).setClickListener(null);
        // The dialog is kept in mDialog so that onDestroy can dismiss it if it is still showing.
        mDialog = new DialogProductController()
                .construct(mActivity, mDialogBuilder);
    }

    /**
     * ThreadMode.MAIN delivers on the UI thread, so the builder can update dialog views directly
     * with playback progress.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void OnVoicePlayingCurrentProgressEvent(QuestionEvent.OnVoicePlayingCurrentProgressEvent event) {
        mDialogBuilder.playProgressEvent(event);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void OnVoicePlayStatusEvent(QuestionEvent.OnVoicePlayStatusEvent event) {
        // Forwards play or stop status changes to the current comment dialog builder.
        mDialogBuilder.playStatusEvent(event);
    }

    /**
     * @description 渲染底部的操作按钮
     */
    private void renderOperator() {
        // Statuses 6 and 4 set different operator labels, and both show the content scroll view
        // and hide the re-commit area. Other statuses leave those two views as the layout defines
        // them.
        if (homeWorkStatus == 6) {
            tvOperator.setText(getString(R.string.fresh_answer_homework));
            svContent.setVisibility(View.VISIBLE);
            flReCommit.setVisibility(View.GONE);
        } else if (homeWorkStatus == 4) {
            tvOperator.setText(getString(R.string.correct_answer_homework));
            flReCommit.setVisibility(View.GONE);
            svContent.setVisibility(View.VISIBLE);
        } else {
            // The operator area is visible only for objective status 1. Statuses 0, 2 and any
            // other value hide it.
            switch (objectiveStatus) {
                case 0:
                    flOperator.setVisibility(View.GONE);
                    break;
                case 1:
                    flOperator.setVisibility(View.VISIBLE);
                    break;
                case 2:
                    flOperator.setVisibility(View.GONE);
                    break;
                default:
                    flOperator.setVisibility(View.GONE);
                    break;
            }
        }
    }

    /**
     * @description 渲染分数
     */
    private void renderScore() {
        // Each row lights its first N icons, where N is the entity's score for that row. For
        // example, writing_criterion 3 selects indexes 0 to 2 and clears 3 and 4. A score of 5 or
        // more selects all five, and 0 or less selects none.
        for (int i = 0; i < ivWorkStands.size(); i++) {
            ivWorkStands.get(i).setSelected(i < mHomeWorkEntity.writing_criterion);
        }
        for (int i = 0; i < ivKnowledgeMasterys.size(); i++) {
            ivKnowledgeMasterys.get(i).setSelected(i < mHomeWorkEntity.knowledge_mastery);
        }
        for (int i = 0; i < ivCommitSpeeds.size(); i++) {
            ivCommitSpeeds.get(i).setSelected(i < mHomeWorkEntity.commit_speed);
        }
    }

    @Override
    public void getShareUrlSuccess(String url) {
        // The test button is hidden until this callback arrives. The URL is stored so the click
        // handler can open it.
        tvWebTest.setVisibility(View.VISIBLE);
        onlineTestUrl = url;
    }
}
