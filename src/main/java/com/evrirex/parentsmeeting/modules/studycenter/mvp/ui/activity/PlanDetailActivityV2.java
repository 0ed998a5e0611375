/*
 * Shows one study plan's detail page as three task sections (in-class, exercise and other), each
 * of which launches a task module when tapped, plus optional first-use guide overlays. Parameters
 * come from the launching intent in parseIntent, go to PlanDetailPresenter, and return through
 * onPlanDetailSuccess or onPlanDetailFailure, which fill the views and end the loading state. The
 * presenter also owns the loaded plan data, which the click handlers read back through getPlanData
 * to build each module's JSON parameters. Flags set when a task is launched are read in onRestart
 * and onResume to decide what to refresh and whether to post a refresh message to the study
 * center.
 */
package com.evrirex.parentsmeeting.modules.studycenter.mvp.ui.activity;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;

import androidx.databinding.DataBindingUtil;

import com.synevex.bury.xrsbury.XrsBury;
import com.evrirex.common.business.GrowthSystemBll;
import com.evrirex.common.business.XesBusinessUtils;
import com.evrirex.common.msg.MsgCenterManager;
import com.evrirex.common.sharedata.ShareDataManager;
import com.evrirex.common.util.BuryUtil;
import com.evrirex.lib.frameutils.listener.OnUnDoubleClickListener;
import com.evrirex.lib.frameutils.os.XesDeviceInfoUtils;
import com.evrirex.parentsmeeting.modules.studycenter.R;
import com.evrirex.parentsmeeting.modules.studycenter.databinding.ActivityStudyCenterPlanDetailV2Binding;
import com.evrirex.parentsmeeting.modules.studycenter.mvp.adapter.JsonParamConverter;
import com.evrirex.parentsmeeting.modules.studycenter.mvp.contract.PlanDetailContract;
import com.evrirex.parentsmeeting.modules.studycenter.mvp.entity.JsonParamAction;
import com.evrirex.parentsmeeting.modules.studycenter.mvp.entity.PlanDetailInfo;
import com.evrirex.parentsmeeting.modules.studycenter.mvp.entity.StudyTask;
import com.evrirex.parentsmeeting.modules.studycenter.mvp.entity.Tasks;
import com.evrirex.parentsmeeting.modules.studycenter.mvp.manager.MoudleActionMgr;
import com.evrirex.parentsmeeting.modules.studycenter.mvp.presenter.PlanDetailPresenter;
import com.evrirex.parentsmeeting.modules.studycenter.mvp.ui.MVPBaseActivity;
import com.evrirex.parentsmeeting.modules.studycenter.mvp.ui.view.OtherTaskView;
import com.evrirex.parentsmeeting.modules.studycenter.mvp.ui.view.plan.OnTaskClickListener;
import com.evrirex.parentsmeeting.modules.studycenter.mvp.utils.ContextUtil;
import com.evrirex.parentsmeeting.modules.studycenter.mvp.utils.GsonUtil;
import com.evrirex.parentsmeeting.modules.studycenter.mvp.utils.RxViewUtils;
import com.evrirex.ui.dataload.DataLoadEntity;
import com.evrirex.ui.dataload.DataLoadManager;
import com.evrirex.ui.smartrefresh.api.RefreshLayout;
import com.evrirex.ui.smartrefresh.listener.OnRefreshListener;

import io.reactivex.functions.Consumer;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 学习计划详情--- 卡片学习(新)
 **/
public class PlanDetailActivityV2 extends MVPBaseActivity<PlanDetailContract.ViewCallBack, PlanDetailPresenter>
        implements PlanDetailContract.ViewCallBack, OnRefreshListener {

    private ActivityStudyCenterPlanDetailV2Binding mBinding;
    /**
     * True only between startLoading and the first stopLoading or webError, so results from a
     * pull-to-refresh leave the loading view untouched.
     */
    private boolean mLoading;
    private DataLoadEntity mDataLoadEntity;
    private GrowthSystemBll growthSystemBll;
    /**
     * Set when a task with code "2" is launched; the next onRestart shows a growth toast once and
     * clears it.
     */
    private boolean mRequestToast = false;
    /**
     * Set whenever a task module is started from this page; onRestart reads it to post a refresh
     * message instead of marking a plain return from background.
     */
    private boolean mSingleRefresh;
    /**
     * Set by onRestart when no task was launched; the following onResume then refreshes once more
     * and clears it.
     */
    private boolean mBack2Front;
    /**
     * Empty until the first successful load, so page-view tracking sent earlier carries an empty
     * courseId.
     */
    private String mCourseId = "";
    private String stuCould;
    private String planId;
    private String courseType;
    private String planName;
    private String planTitle;

    /**
     * 新增卡片学习引导视图
     */
    private View heFlGuide1;
    private View heTvGuide1Skip;
    private View heTvGuide1Next;
    private View heFlGuide2;
    private View heTvGuide2Next;
    private View heFlGuide;
    private View llGuide;
    private View iKnow;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (XesDeviceInfoUtils.isPad(this)) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        } else {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }
        XesBusinessUtils.setSteep(this, true);
        growthSystemBll = new GrowthSystemBll(this);
        // The guide views are looked up after the content view is set, because findViewById needs
        // the inflated layout.
        mBinding = DataBindingUtil.setContentView(PlanDetailActivityV2.this,
                R.layout.activity_study_center_plan_detail_v2);
        llGuide = findViewById(R.id.ll_card_new_guide_study);
        iKnow = findViewById(R.id.iv_card_new_guide_study);
        heFlGuide = findViewById(R.id.fl_card_happy_explore_guide_study);
        // onCreate and onNewIntent both go through initOthers, so a reused instance re-reads its
        // parameters and reloads.
        initOthers(getIntent());
        initClicks();
    }

    private void initClicks() {
        mBinding.pullRefresh.setOnRefreshListener(this);
        mBinding.pullRefresh.setEnableLoadMore(false);
        //是否在加载时禁止列表的操作
        mBinding.pullRefresh.setDisableContentWhenLoading(true);
        //是否在刷新时禁止列表的操作
        mBinding.pullRefresh.setDisableContentWhenRefresh(true);
        RxViewUtils.clicks(mBinding.rlBlack, new Consumer<Object>() {
            @Override
            public void accept(Object o) throws Exception {
                finish();
            }
        });
        // An empty listener still makes the overlay clickable, so taps on it are consumed instead
        // of reaching the list underneath.
        heFlGuide.setOnClickListener(new OnUnDoubleClickListener() {
            @Override
            public void onUnDoubleClick(View v) {

            }
        });
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        initOthers(intent);
    }

    private void initOthers(Intent intent) {
        parseIntent(intent);
        // The intent title is shown at once, before the network result; initCourseInfo applies the
        // same preference again later.
        if (!TextUtils.isEmpty(planTitle)) {
            mBinding.tvTask.setText(planTitle);
        }
        // The request is sent before the loading entity exists; startLoading then sets mLoading so
        // the later callback knows to hide the loading view.
        loadData();
        //数据加载控件
        initDataLoad();
        //开始加载数据
        startLoading();
    }


    private void parseIntent(Intent intent) {
        // A JSON extra takes priority; the separate string extras are read only when it is null or
        // empty.
        String json = intent.getStringExtra("extrakey_jsonparam");
        if (TextUtils.isEmpty(json)) {
            stuCould = intent.getStringExtra("stuCouId");
            planId = intent.getStringExtra("planId");
            courseType = intent.getStringExtra("code");
            planName = intent.getStringExtra("planName");
            planTitle = intent.getStringExtra("planDetailTitle");
        } else {
            try {
                JSONObject jsonObject = new JSONObject(json);
                // optString yields an empty string for missing keys, so fields become "" here
                // rather than null, unlike the plain-extra branch.
                stuCould = jsonObject.optString("stuCouId");
                planId = jsonObject.optString("planId");
                courseType = jsonObject.optString("code");
                planName = jsonObject.optString("planName");
                planTitle = jsonObject.optString("planDetailTitle");
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    private void loadData() {
        mPresenter.getPlanDetail(stuCould, planId, courseType);
    }

    /**
     * 初始化数据加载视图
     */
    private void initDataLoad() {
        // Binds the loading, success and error states to the rlLoading container; the second
        // argument is passed through unexplained.
        mDataLoadEntity = new DataLoadEntity(mBinding.rlLoading.getId(), 1);
        mDataLoadEntity.setOverrideBackgroundColor();
        mDataLoadEntity.setShowLoadingBackground(false);
    }

    @Override
    protected PlanDetailPresenter createPresenter() {
        return new PlanDetailPresenter(this);
    }

    @Override
    public void onPlanDetailSuccess(final PlanDetailInfo planDetailInfo) {
        stopLoading();
        finishPullRefresh();
        // The header is filled before the tasks null check, so title, date and teacher still show
        // when the plan has no tasks.
        initCourseInfo(planDetailInfo);
        mCourseId = planDetailInfo.getCourseId();
        Tasks tasks = planDetailInfo.getTasks();
        // Without tasks the three sections and the guides are never set up and keep their previous
        // state.
        if (tasks == null) {
            return;
        }
        //课中
        initClassRoomTaskView(planDetailInfo);
        //练习
        initExerciseInfo(planDetailInfo);
        //其他
        initOthersInfo(tasks.getOtherTask());
        //卡片学习引导（新）
        initCardNewGuideLogic(planDetailInfo);

    }

    //课中
    private void initClassRoomTaskView(final PlanDetailInfo planDetailInfo) {
        mBinding.classroomTaskView.setPlanDetailInfo(planDetailInfo);
        mBinding.classroomTaskView.setOnTaskClickListener(new OnTaskClickListener() {
            @Override
            public void onTaskItemClick(StudyTask task) {
                // Each tap rebuilds parameters from the presenter's current plan data, so it
                // reflects the latest refresh.
                startModule(setJsonParams(mPresenter.getPlanData()), task);
            }
        });
        mBinding.classroomTaskView.init();
    }

    //练习
    private void initExerciseInfo(PlanDetailInfo planDetailInfo) {
        mBinding.classroomExerciseView.setPlanDetailInfo(planDetailInfo);
        mBinding.classroomExerciseView.setOnTaskClickListener(new OnTaskClickListener() {
            @Override
            public void onTaskItemClick(StudyTask task) {
                startModule(setJsonParams(mPresenter.getPlanData()), task);
            }
        });
        mBinding.classroomExerciseView.init();
    }

    /**
     * 卡片新手引导(新)
     */
    private void initCardHappyExploreGuide() {
        heFlGuide1 = findViewById(R.id.fl_card_happy_explore_guide_study1);
        heTvGuide1Skip = findViewById(R.id.tv_card_happy_explore_guide_study1_skip);
        heTvGuide1Next = findViewById(R.id.tv_card_happy_explore_guide_study1_next);
        heFlGuide2 = findViewById(R.id.fl_card_happy_explore_guide_study2);
        heTvGuide2Next = findViewById(R.id.tv_card_happy_explore_guide_study2_next);
        // Defaults to true, so the guide shows until the user skips it or finishes its second
        // step; both paths store false.
        boolean isShow = ShareDataManager.getInstance().getBoolean("key_is_show_card_he_guide", true, 2);
        heFlGuide.setVisibility(isShow ? View.VISIBLE : View.GONE);
        heTvGuide1Skip.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ShareDataManager.getInstance().put("key_is_show_card_he_guide", false, 2);
                heFlGuide.setVisibility(View.GONE);
            }
        });
        // Moving to step two stores nothing, so leaving the page after this step shows the guide
        // again next time.
        heTvGuide1Next.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                heFlGuide1.setVisibility(View.GONE);
                heFlGuide2.setVisibility(View.VISIBLE);
            }
        });
        heTvGuide2Next.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ShareDataManager.getInstance().put("key_is_show_card_he_guide", false, 2);
                heFlGuide.setVisibility(View.GONE);
            }
        });
    }

    /**
     * 卡片新手引导（新）业务逻辑
     */
    private void initCardNewGuideLogic(PlanDetailInfo planDetailInfo) {
        // specialTask picks the guide: "1" selects the card guide, "2" the two-step explore guide,
        // and anything else, including null, hides both.
        boolean isNewGuide = "1".equals(planDetailInfo.getSpecialTask());
        boolean isHeGuide = "2".equals(planDetailInfo.getSpecialTask());
        if (isNewGuide) {
            // Any touch on the overlay, not just a tap on the button, dismisses it and stores the
            // flag; returning true consumes the event.
            llGuide.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    llGuide.setVisibility(View.GONE);
                    ShareDataManager.getInstance().put("key_is_show_card_new_guide", false, 2);
                    return true;
                }
            });
            boolean isShow = ShareDataManager.getInstance().getBoolean("key_is_show_card_new_guide", true, 2);
            llGuide.setVisibility(isShow ? View.VISIBLE : View.GONE);
            iKnow.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    llGuide.setVisibility(View.GONE);
                    ShareDataManager.getInstance().put("key_is_show_card_new_guide", false, 2);
                }
            });
        } else if (isHeGuide) {
            initCardHappyExploreGuide();
        } else {
            // Both overlays are hidden explicitly, since a refresh can change specialTask after a
            // guide was already shown.
            llGuide.setVisibility(View.GONE);
            heFlGuide.setVisibility(View.GONE);
        }
    }

    @Override
    public void finish() {
        // The caller always receives RESULT_OK, whether the page was left by the back button or
        // otherwise.
        setResult(RESULT_OK);
        super.finish();
        // Called after super.finish() so the exit slide-out-right animation replaces the default
        // transition.
        overridePendingTransition(0, R.anim.anim_activity_out_right);
    }

    private void initOthersInfo(List<StudyTask> otherTask) {
        mBinding.otherTaskView.setPlanData(mPresenter.getPlanData());
        mBinding.otherTaskView.setData(otherTask);
        mBinding.otherTaskView.setOnOtherTaskItemClickListener(new OtherTaskView.OnOtherTaskItemClickListener() {
            @Override
            public void onTaskItemClick(View finalView, StudyTask otherTask) {
                // Tasks with status "4" or "1" ignore taps; every other status launches the task
                // and marks a single refresh.
                String status = otherTask.getStatus();
                switch (status) {
                    case "4":
                        return;
                    case "1":
                        return;
                    default:
                        mSingleRefresh = true;
                        setClickListener(otherTask);
                        break;
                }
            }
        });
    }

    /**
     * Builds launch parameters from the presenter's plan data rather than the converter used by
     * startModule, then opens the task and logs the click.
     */
    private void setClickListener(StudyTask otherTask) {
        PlanDetailInfo detailInfo = mPresenter.getPlanData();
        JsonParamAction jsonParamAction = new JsonParamAction();
        jsonParamAction.setCourseId(detailInfo.getCourseId());
        jsonParamAction.setStuCouId(detailInfo.getStuCouId());
        jsonParamAction.setType(detailInfo.getType());
        jsonParamAction.setOutline(detailInfo.getOutline());
        jsonParamAction.setCourseName(detailInfo.getCourseName());
        // planName2 joins planNum and planName with no separator, e.g. "3" and "Fractions" give
        // "3Fractions".
        jsonParamAction.setPlanName(detailInfo.getPlanName());
        jsonParamAction.setPlanName2(detailInfo.getPlanNum() + detailInfo.getPlanName());
        jsonParamAction.setCode(otherTask.getCode());
        // Uses the course type from the intent, not from the loaded plan.
        jsonParamAction.setCourseType(courseType);
        jsonParamAction.setPlanId(detailInfo.getPlanId());
        jsonParamAction.setGradeId(detailInfo.getGradeId());
        jsonParamAction.setSubjectId(detailInfo.getSubjectId());
        jsonParamAction.setReferPage(referPage);
        // A "classpoint" target opens the note detail page with the intent's plan and
        // student-course ids; any other target goes through the generic action manager with the
        // JSON parameters.
        if ("classpoint".equals(otherTask.getAction().getTarget())) {
            MetadataDetailActivity.start(PlanDetailActivityV2.this, planId, stuCould, otherTask.getNoteType());
            jsonParamAction.setCourseType(otherTask.getNoteType());
        } else {
            MoudleActionMgr.start(otherTask.getAction(), PlanDetailActivityV2.this, GsonUtil.toJson(jsonParamAction));
        }
        // Records the click with the same event id as startModule, with no rstatus and the
        // intent's courseType.
        BuryUtil.click(R.string.click_03_91_002, jsonParamAction.getGradeId(),
                jsonParamAction.getSubjectId(), jsonParamAction.getCourseId(), jsonParamAction.getClassId(),
                jsonParamAction.getPlanId(), "",
                0, jsonParamAction.getCode(), "5", otherTask.getName(),
                jsonParamAction.getStatus(), courseType, "", otherTask.getButtonText(), "" + otherTask.getTaskType());
    }


    private void initCourseInfo(PlanDetailInfo detailInfo) {
        // The intent title wins; the server's planDetailTitle is used only when no title was
        // passed in, and if both are empty the current text stays.
        if (!TextUtils.isEmpty(planTitle)) {
            mBinding.tvTask.setText(planTitle);
        } else if (!TextUtils.isEmpty(detailInfo.getPlanDetailTitle())) {//卡片学习标题
            mBinding.tvTask.setText(detailInfo.getPlanDetailTitle());
        }
        setPlanName(detailInfo);
        // The date row is hidden only when both the day and the teacher name are empty.
        if (TextUtils.isEmpty(detailInfo.getDay()) && TextUtils.isEmpty(detailInfo.getTeacherName())) {
            mBinding.llPlandetailDate.setVisibility(View.GONE);
        } else {
            mBinding.llPlandetailDate.setVisibility(View.VISIBLE);
        }
        mBinding.tvPlandetailTip.setVisibility(TextUtils.isEmpty(detailInfo.getDay()) ? View.GONE : View.VISIBLE);
        mBinding.tvPlandetailTip.setText(detailInfo.getDay());
        if (!TextUtils.isEmpty(detailInfo.getTeacherName())) {
            // The dot drawable goes before the teacher name only when a day is also shown, so it
            // separates the two; with no day the name has no leading icon.
            mBinding.tvPlandetailTeacherName.setCompoundDrawablesWithIntrinsicBounds(TextUtils.isEmpty(detailInfo.getDay()
            ) ? 0 : R.drawable.shape_point, 0, 0, 0);
            mBinding.tvPlandetailTeacherName.setVisibility(View.VISIBLE);
            mBinding.tvPlandetailTeacherName.setText(detailInfo.getTeacherName());
        } else {
            mBinding.tvPlandetailTeacherName.setVisibility(View.GONE);
        }
    }


    private void setPlanName(PlanDetailInfo detailInfo) {
        // A plan name passed in the intent overrides the server's name and number entirely.
        if (!TextUtils.isEmpty(planName)) {
            mBinding.tvPlandetailTitle.setVisibility(View.VISIBLE);
            mBinding.tvPlandetailTitle.setText(planName);
            return;
        }
        if (!TextUtils.isEmpty(detailInfo.getPlanName())) {
            mBinding.tvPlandetailTitle.setVisibility(View.VISIBLE);
            if (TextUtils.isEmpty(detailInfo.getPlanNum())) {
                mBinding.tvPlandetailTitle.setText(detailInfo.getPlanName());
            } else {
                // Number and name are joined with a space, e.g. planNum "3" and planName
                // "Fractions" show "3 Fractions".
                mBinding.tvPlandetailTitle.setText(String.format("%s %s", detailInfo.getPlanNum(),
                        detailInfo.getPlanName()));
            }
        } else {
            mBinding.tvPlandetailTitle.setVisibility(View.GONE);
        }
    }

    /**
     * 请求页面跳转，服务器参数
     */
    private String setJsonParams(PlanDetailInfo planDetailBase) {
        // The converter maps plan data to a parameter object, which is serialized so startModule
        // can parse it back and add task fields.
        return GsonUtil.toJson(JsonParamConverter.convertToJsonParamForPlanDetail(planDetailBase));
    }

    /**
     * 跳转
     */
    private void startModule(String jsonParams, StudyTask studyTask) {
        // Set before the null check, so onRestart still takes the single-refresh path even if
        // parsing fails and nothing is launched.
        mSingleRefresh = true;
        if ("2".equals(studyTask.getCode())) {
            mRequestToast = true;
        }

        // Round-tripping through JSON yields a fresh JsonParamAction, so the task fields set below
        // never touch the presenter's plan data.
        JsonParamAction jsonParamAction = GsonUtil.fromJson(jsonParams, JsonParamAction.class);
        if (jsonParamAction == null) {
            return;
        }
        //根据APP业务再次填充数据
        jsonParamAction.setStatus(studyTask.getStatus());
        jsonParamAction.setRstatus(studyTask.getRstatus());
        jsonParamAction.setDataInfo(studyTask.getDataInfo());
        jsonParamAction.setMid(studyTask.getMid());
        jsonParamAction.setCode(studyTask.getCode());
        jsonParamAction.setPattern(studyTask.getPattern());
        jsonParamAction.setName(studyTask.getName());
        BuryUtil.click(R.string.click_03_91_002, jsonParamAction.getGradeId(),
                jsonParamAction.getSubjectId(), jsonParamAction.getCourseId(), jsonParamAction.getClassId(),
                jsonParamAction.getPlanId(), "",
                0, jsonParamAction.getCode(), "5", studyTask.getName(),
                jsonParamAction.getStatus(), courseType, jsonParamAction.getRstatus(), studyTask.getButtonText(), "" + studyTask.getTaskType());
        // The action and the JSON string are handed together to the action manager, which picks
        // the target module.
        MoudleActionMgr.start(studyTask.getAction(), this, GsonUtil.toJson(jsonParamAction));
    }

    private void finishPullRefresh() {
        mBinding.pullRefresh.finishRefresh();
    }

    @Override
    public void onPlanDetailFailure(String msg) {
        // webError only changes the loading view when the first load is still showing, so a failed
        // pull-to-refresh just ends the spinner.
        webError(msg);
        finishPullRefresh();
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        refreshData();
    }

    @Override
    protected Object getPvBuryParams() {

        // Page-view parameters are built as JSON text from courseId (empty before the first
        // success) and planId; on failure null is returned.
        JSONObject intent = new JSONObject();
        try {
            intent.put("courseId", mCourseId);
            intent.put("planId", planId);
            return intent.toString();
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Only true after onRestart ran without a task launch; onRestart has already refreshed
        // then, so this is a second refresh request.
        if (mBack2Front) {
            refreshData();
            mBack2Front = false;
        }
        // Starts page-view timing under this tag; onPause ends it under the same tag.
        XrsBury.pvStrByTag("pv_oldLessonDetail");
    }

    private void refreshData() {
        // Refreshes reuse the parameters the presenter received from getPlanDetail rather than
        // reading the intent again.
        mPresenter.refreshPlanDetail();
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        // Runs before onResume when the user comes back; the toast code is "9" only for course
        // type "9", else "8".
        if (mRequestToast) {
            if (growthSystemBll != null) {
                String toast = "9".equals(courseType) ? "9" : "8";
                growthSystemBll.toast(toast);
            }
            mRequestToast = false;
        }
        //单个任务刷新 并且 处于后台状态
        if (mSingleRefresh) {
            sendMsgRefreshData();
            mSingleRefresh = false;
            mBack2Front = false;
        } else {
            mBack2Front = true;
        }
        // This page refreshes on every restart, regardless of which branch ran above.
        refreshData();
    }

    @Override
    protected void onPause() {
        super.onPause();
        XrsBury.pvEndByTag("pv_oldLessonDetail", null);
    }

    @Override
    public void setPadOrientationIfNeed() {
        // 暂不指定pad横屏
    }

    @Override
    protected void onDestroy() {
        // The override above is empty, so this call has no effect before the base teardown.
        setPadOrientationIfNeed();
        super.onDestroy();
    }

    @Override
    public void startLoading() {
        if (mDataLoadEntity != null) {
            mLoading = true;
            // Shows the loading state only once initDataLoad has created the entity; before that
            // the call is skipped and mLoading stays false.
            DataLoadManager.newInstance().loadDataStyle(ContextUtil.getContext(), mBinding.rlLoading, mDataLoadEntity.beginLoading());
        }
    }


    @Override
    public void stopLoading() {
        // Requiring mLoading makes repeated success callbacks, such as from pull-to-refresh, leave
        // the loading container alone.
        if (mDataLoadEntity != null && mLoading) {
            mLoading = false;
            DataLoadManager.newInstance().loadDataStyle(ContextUtil.getContext(), mBinding.rlLoading, mDataLoadEntity.webDataSuccess());
        }
    }

    @Override
    public void webError(String errorMsg) {
        if (mDataLoadEntity != null && mLoading) {
            mLoading = false;
            // The retry action shows the loading state again before refreshing, so mLoading is
            // true when the next result arrives.
            mDataLoadEntity.setRunableRefresh(new Runnable() {
                @Override
                public void run() {
                    startLoading();
                    refreshData();
                }
            });
            DataLoadManager.newInstance().loadDataStyle(ContextUtil.getContext(), mBinding.rlLoading, mDataLoadEntity.webDataError(errorMsg));
        }
    }

    /**
     * 发送消息通知学习中心刷新数据
     */
    private void sendMsgRefreshData() {
        Message message = Message.obtain();
        // What 1000 means is up to the listeners on the "STUDYCENTER" channel; Message.obtain
        // reuses a pooled message.
        message.what = 1000;
        MsgCenterManager.getInstance().postMsg("STUDYCENTER", message);
    }

}
