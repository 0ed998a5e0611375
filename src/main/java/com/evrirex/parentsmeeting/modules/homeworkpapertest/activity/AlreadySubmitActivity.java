/*
 * Hosts the screen for a homework that has already been submitted: it reads the launch extras into
 * public fields, shows AlreadySubmitFragment in the fragment container, and keeps the title bar in
 * step with the fragment stack. onCreate must run initBuddleParams before initData, because the
 * first fragment's arguments and the title come from the extras; initView must run before initData
 * and initListener, because both use titleView. While the activity lives, it is registered on the
 * default EventBus: two events close it, and a GradeIdEvent supplies the grade id used by the
 * reward-rule page. The entry put into HomeworkInterceptor's running map at start is removed in
 * onDestroy.
 */
package com.evrirex.parentsmeeting.modules.homeworkpapertest.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.synevex.bury.xrsbury.XrsBury;
import com.evrirex.common.business.UserBll;
import com.evrirex.lib.analytics.umsagent.UmsAgentManager;
import com.evrirex.lib.frameutils.screen.XesBarUtils;
import com.evrirex.parentsmeeting.modules.homeworkpapertest.HomeworkInterceptor;
import com.evrirex.parentsmeeting.modules.homeworkpapertest.R;
import com.evrirex.parentsmeeting.modules.homeworkpapertest.base.BaseHomeworkActivity;
import com.evrirex.parentsmeeting.modules.homeworkpapertest.base.BaseHomeworkFragment;
import com.evrirex.parentsmeeting.modules.homeworkpapertest.bussiness.PostLogControllerImp;
import com.evrirex.parentsmeeting.modules.homeworkpapertest.entity.HomeworkPublicParams;
import com.evrirex.parentsmeeting.modules.homeworkpapertest.event.QuestionEvent;
import com.evrirex.parentsmeeting.modules.homeworkpapertest.fragment.AlreadySubmitFragment;
import com.evrirex.parentsmeeting.modules.homeworkpapertest.fragment.GradeIdEvent;
import com.evrirex.parentsmeeting.modules.homeworkpapertest.fragment.RewardRuleFragment;
import com.evrirex.parentsmeeting.modules.homeworkpapertest.widget.HomeworkTitleView;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 已提交 已经报告
 *
 */

public class AlreadySubmitActivity extends BaseHomeworkActivity implements PostLogControllerImp {
    public String mHomeWorkName;
    public String mTeacherImage;
    private Bundle bundle;
    public String courseId;
    public String outlineId;
    public String planId;
    public String mCommitId;
    public String mHomeWorkId = "";
    public String rejectReason;
    public String mTokenId;
    public String classId;
    public String subjectId;
    public String originPlanId;
    public String catalogId;
    public String termId;
    public String stuCouId;
    public String gradeId;
    private HomeworkTitleView titleView;
    /**事件领取的id*/
    private String eventGradeId;
    /**
     * Built only when the activity was started with extras; while null, the title-bar click
     * records its event with empty strings.
     */
    private HomeworkPublicParams publicParams;
    /***当前id*/
    public String nowPlanId;
    /**
     * The only log type postLogController records; any other type passed to it is ignored.
     */
    private final int LOG_STATICS_EVENT_REWARD_RULE = 1;
    
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registered here and unregistered in onDestroy, so the subscriber methods below fire only
        // while the activity exists.
        EventBus.getDefault().register(this);
        setContentView(R.layout.activity_aready_submit_homework_papertest_new);
        initBuddleParams();
        initView();
        initData();
        initListener();
        
    }
    
    @Override
    protected int fragmentLayoutId() {
        return R.id.fragment_content_main_homework;
    }
    
    @Override
    protected void onBackPressedNotice(List<BaseHomeworkFragment> tag) {
        // Called by the base class after a back press with the fragments that remain. Exactly two
        // means one page is stacked on the first fragment, so the reward title and right button
        // stay; any other count restores the homework name and hides the button.
        if (tag.size() == 2) {
            titleView.setTitle(getString(R.string.gold_reward_homework));
            titleView.setRight1Hide(View.VISIBLE);
        } else {
            titleView.setTitle(mHomeWorkName);
            titleView.setRight1Hide(View.GONE);
        }
    }
    
    private void initView() {
        XesBarUtils.setColor(AlreadySubmitActivity.this, Color.WHITE, 0);
        XesBarUtils.setLightStatusBar(AlreadySubmitActivity.this);
        titleView = findViewById(R.id.titleView_homework);
    }
    
    private void initData() {
        if (!TextUtils.isEmpty(mHomeWorkName)) {
            titleView.setTitle(mHomeWorkName);
        }
        // With no launch extras, an empty Bundle is created so the fragment still gets arguments.
        // Otherwise the extras bundle itself is reused as the arguments and passed on whole.
        if (bundle == null) {
            bundle = new Bundle();
        }
        // Writes back the gradeId read in initBuddleParams. For example, extras with gradeId "5"
        // reach the fragment as "5"; without extras the key is set to null.
        bundle.putString("gradeId", gradeId);
        startFragment(fragment(AlreadySubmitFragment.class, bundle));
    }
    
    private void initListener() {
        titleView.setRightClick(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // publicParams is non-null only when extras were present, so this branch supplies
                // class, subject, course and plan ids to the click event.
                if (publicParams != null) {
                    XrsBury.clickBury(mContext.getResources().getString(R.string.click_03_68_013),
                            publicParams.getClassId(), publicParams.getSubjectId(), publicParams.getCourseId(), publicParams.getPlanId());
                } else {
                    XrsBury.clickBury(mContext.getResources().getString(R.string.click_03_68_013), "", "", "", "");
                }
                Bundle bundle = new Bundle();
                // Uses the grade id received from GradeIdEvent, which may still be null if no
                // event has arrived yet.
                bundle.putString("gradeId", eventGradeId);
                bundle.putString("stuCourseId", stuCouId);
                bundle.putString("nowPlanId", nowPlanId);
                RewardRuleFragment fragment = fragment(RewardRuleFragment.class, bundle);
                startFragment(fragment);
                postLogController(LOG_STATICS_EVENT_REWARD_RULE, null);
                // An empty right-button text makes setTitleName hide the right button while the
                // reward-rule page is shown.
                setTitleName("奖励规则", "");
            }
        });
    }
    
    @Override
    protected void onStart() {
        super.onStart();
    }
    
    @Override
    protected void onResume() {
        super.onResume();
    }
    
    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        // Removes the entry keyed by this class's simple name that initBuddleParams added, so the
        // running map no longer lists this screen.
        HomeworkInterceptor.getRunningMap().remove(getClass().getSimpleName());
    }
    
    /**
     * 关闭页面
     *
     * @param event
     */
    @Subscribe(threadMode = ThreadMode.POSTING)
    public void OnCloseQuestionPage(QuestionEvent.OnCloseQuestionPage event) {
        finish();
    }
    
    @Subscribe(threadMode = ThreadMode.POSTING)
    public void OnUploadObjectHomeWorkEvent(QuestionEvent.OnUploadObjectHomeWorkEvent event) {
        finish();
    }
    
    @Subscribe(threadMode = ThreadMode.POSTING)
    public void OnGradeId(GradeIdEvent event) {
        // Stores the grade id for the next reward-rule page; the page already shown keeps the
        // arguments it was created with.
        eventGradeId = event.getGradeId();
    }
    
    public static void startActivity(Context context, Bundle b) {
        Intent intent = new Intent(context, AlreadySubmitActivity.class);
        // Every key in b becomes an intent extra; initBuddleParams later reads these same keys.
        intent.putExtras(b);
        context.startActivity(intent);
    }
    
    private void initBuddleParams() {
        bundle = getIntent().getExtras();
        if (bundle != null) {
            stuCouId = bundle.getString("stuCourseId");
            courseId = bundle.getString("courseId");
            outlineId = bundle.getString("outlineId");
            planId = bundle.getString("planId");
            mCommitId = bundle.getString("commitId");
            mHomeWorkId = bundle.getString("homeworkId");
            mHomeWorkName = bundle.getString("homeWorkName");
            mTeacherImage = bundle.getString("teacherImage");
            rejectReason = bundle.getString("resetCommit");
            mTokenId = bundle.getString("tokenId");
            classId = bundle.getString("classId");
            subjectId = bundle.getString("subjectId");
            // traceId is not kept as a field; it goes only into publicParams.
            String traceId = bundle.getString("traceId");
            originPlanId = bundle.getString("originPlanId");
            catalogId = bundle.getString("catalogId");
            termId = bundle.getString("termId");
            gradeId = bundle.getString("gradeId");
            nowPlanId = bundle.getString("nowPlanId");
            publicParams = new HomeworkPublicParams(courseId, planId, classId, subjectId, mHomeWorkId, traceId);
            publicParams.setGradeId(gradeId);
            // Keyed by this class's simple name, so a second instance overwrites the first
            // instance's planId in the map.
            HomeworkInterceptor.getRunningMap().put(getClass().getSimpleName(), planId);
        }
    }
    
    /***
     * 设置title名字
     * @param titleName
     * @param rightName
     */
    public void setTitleName(String titleName, String rightName) {
        // Does nothing before initView has assigned titleView. A non-empty rightName shows the
        // right button with that text; an empty or null rightName hides it.
        if (titleView != null) {
            titleView.setTitle(titleName);
            if (!TextUtils.isEmpty(rightName)) {
                titleView.setRight1Hide(View.VISIBLE);
                titleView.setRight1Text(rightName);
            } else {
                titleView.setRight1Hide(View.GONE);
            }
        }
    }
    
    /***
     * 日志记录
     * @param tyep  点击类型
     * @param content 点击的内容
     */
    @Override
    public void postLogController(int tyep, Object content) {
        if (tyep == LOG_STATICS_EVENT_REWARD_RULE) {
            // Records the event with the current student's id plus the planId, courseId and
            // classId taken from the extras.
            UmsAgentManager.umsAgentCustomerBusiness(this, getString(R.string.homeworkpapertest_1108036), UserBll.getInstance().getMyUserInfoEntity().getStuId(), planId, courseId, classId);
            
        }
    }
}
