/*
 * Activity that lists the schoolwork items for one plan. It reads a JSON parameter from the
 * intent, asks the presenter for the status list, and turns each returned entity into a
 * SchoolworkItemView. Its public per-item methods either dispatch through SchoolworkDispatcherMgr
 * with a per-item copy of the JSON parameter, or fetch correction data and then open
 * PracticeActivity or the homework answer screen. mInitLoadEntity tracks the status list and
 * mNextLoadEntity tracks the follow-up fetches. EventBus events trigger a reload of the status
 * list.
 */
package com.evrirex.parentsmeeting.modules.schoolwork.ui;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Message;
import android.support.annotation.Nullable;
import android.widget.LinearLayout;

import com.alibaba.fastjson.JSON;
import com.tencent.smtt.sdk.TbsListener;
import com.evrirex.common.base.BaseBll;
import com.evrirex.common.business.UserBll;
import com.evrirex.common.event.AppEvent;
import com.evrirex.common.util.XrsBroswer;
import com.evrirex.lib.analytics.umsagent.UmsAgentManager;
import com.evrirex.lib.framework.are.ContextManager;
import com.evrirex.lib.framework.utils.BarUtils;
import com.evrirex.lib.log.Loger;
import com.evrirex.parentsmeeting.modules.homeworkpapertest.R;
import com.evrirex.parentsmeeting.modules.homeworkpapertest.activity.HomeWorkPaperTestAnswerActivity;
import com.evrirex.parentsmeeting.modules.homeworkpapertest.bussiness.PaperTestObjectiveBll;
import com.evrirex.parentsmeeting.modules.homeworkpapertest.entity.HomeworkInfoEntity;
import com.evrirex.parentsmeeting.modules.homeworkpapertest.widget.entity.QuestionEntity;
import com.evrirex.parentsmeeting.modules.practice.mvp.entity.CorrectRequest;
import com.evrirex.parentsmeeting.modules.studycenter.mvp.ui.MVPBaseActivity;
import com.evrirex.parentsmeeting.modules.practice.mvp.ui.PracticeActivity;
import com.evrirex.parentsmeeting.modules.studycenter.mvp.utils.GsonUtil;
import com.evrirex.parentsmeeting.modules.schoolwork.contract.SchoolworkContract;
import com.evrirex.parentsmeeting.modules.studycenter.mvp.entity.Action;
import com.evrirex.parentsmeeting.modules.studycenter.mvp.entity.JsonParamAction;
import com.evrirex.parentsmeeting.modules.schoolwork.entity.Schoolwork;
import com.evrirex.parentsmeeting.modules.schoolwork.entity.SchoolworkEntity;
import com.evrirex.parentsmeeting.modules.schoolwork.entity.SchoolworkStatusRequest;
import com.evrirex.parentsmeeting.modules.schoolwork.manager.SchoolworkDispatcherMgr;
import com.evrirex.parentsmeeting.modules.schoolwork.manager.SchoolworkStatusMgr;
import com.evrirex.parentsmeeting.modules.schoolwork.presenter.SchoolworkPresenter;
import com.evrirex.parentsmeeting.modules.schoolwork.widget.SchoolworkItemView;
import com.evrirex.parentsmeeting.share.business.practice.entity.TestInfo;
import com.evrirex.ui.dataload.DataLoadEntity;
import com.evrirex.ui.dataload.DataLoadManager;
import com.evrirex.ui.widget.AppTitleBar;

import java.io.Serializable;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * @ClassName SchoolworkActivity
 * @Description 随堂测
 */
public class SchoolworkActivity extends MVPBaseActivity<SchoolworkContract.ViewCallback, SchoolworkPresenter>
        implements SchoolworkContract.ViewCallback, AppTitleBar.OnBackForActivityImpl {


    /**
     * The act value set on every Action this activity dispatches.
     */
    private final static String ACTION_TYPE_NATIVE = "1";
    private final static String ACTION_TYPE_WEB = "2";

    /**
     * Tag applied to each item view built in onSchoolworkStatusSuccess.
     */
    private static final String HOMEWORK = "HOMEWORK";
    private static final String CLASSWORK = "CLASSWORK";

    /**
     * Targets that choose the homework or the practice dispatch route.
     */
    private static final String TARGET_HOMEWORK = "homework";
    private static final String TARGET_PRACTICE = "practice";

    /**
     * Parsed once from the intent. It stays null when the extra is missing, which turns
     * getStatusInfo into a no-op.
     */
    private JsonParamAction mJsonParamAction;
    /**
     * The raw JSON is kept so that each dispatch parses its own copy, which it can modify without
     * changing mJsonParamAction.
     */
    private String mJsonParamStr;
    private Schoolwork mSchoolwork;

    private LinearLayout mRootLayout;

    /**
     * Loading and error state for the status list inside rl_root.
     */
    private DataLoadEntity mInitLoadEntity;
    /**
     * Loading and error state for the classwork or homework fetch started from an item.
     */
    private DataLoadEntity mNextLoadEntity;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        // getIntentData, called from initData, uses mInitLoadEntity, which initView creates, so
        // initView must have run before initData.
        setContentView(R.layout.activity_schoolwork);
        super.onCreate(savedInstanceState);
        // Sets the status bar to opaque white.
        BarUtils.setColor(this,0xffffffff);
        // Registration is needed for the two @Subscribe handlers and is undone in onDestroy.
        EventBus.getDefault().register(this);
        initData();
    }
    @Override
    protected void initView() {
        mRootLayout = findViewById(R.id.ll_root);

        mTitleBar = new AppTitleBar(this, "随堂测");
        mTitleBar.setOnBtnBackListener(this);
        mInitLoadEntity = new DataLoadEntity(R.id.rl_root, 1);
        mInitLoadEntity.setLoadingTip(R.string.schoolwork_loading);
        mNextLoadEntity = new DataLoadEntity(this);

    }

    /**
     * The intent must be parsed first, because getStatusInfo returns early without
     * mJsonParamAction.
     */
    protected void initData() {
        getIntentData();
        getStatusInfo();
    }

    @Override
    protected SchoolworkPresenter createPresenter() {
        return new SchoolworkPresenter();
    }

    @Override
    public void onBack() {
        finish();
    }

    private void getIntentData() {
        mJsonParamStr = getIntent().getStringExtra("extrakey_jsonparam");

        // A missing or empty extra shows an error in the list area and leaves mJsonParamAction
        // null.
        if (mJsonParamStr == null || "".equals(mJsonParamStr)) {
            DataLoadEntity errorLoadEntity = mInitLoadEntity.webDataError("数据异常");
            DataLoadManager.newInstance().loadDataStyle(this, errorLoadEntity);
            return;
        }

        mJsonParamAction = GsonUtil.getGson().fromJson(mJsonParamStr, JsonParamAction.class);


    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(Message message) {
        // On the main thread, a message with what 10001 reloads the status list; any other what
        // value is ignored.
        switch (message.what) {
            case 10001:

                getStatusInfo();
                break;
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(AppEvent.OnCourseChapterInfoRefreshEvent event) {
        getStatusInfo();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onSchoolworkStatusSuccess(List<SchoolworkEntity> schoolworkEntities) {
        postDataLoadEvent(mInitLoadEntity.webDataSuccess());
        // Old rows are cleared so that a reload triggered by an event does not append duplicates.
        mRootLayout.removeAllViews();
        postDataLoadEvent(mInitLoadEntity.webDataSuccess());
        // Adds one full-width, wrap-height item per entity, in list order, each configured by
        // SchoolworkStatusMgr from this activity and the entity.
        for (SchoolworkEntity classwork:schoolworkEntities){
            SchoolworkItemView chapterItem = new SchoolworkItemView(this);
            SchoolworkStatusMgr.setSchoolworkStatus(this, chapterItem, classwork, mContext);
            chapterItem.setTag(HOMEWORK);
            mRootLayout.addView(chapterItem, LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        }
    }

    @Override
    public void onSchoolworkStatusFailure(String err) {
        DataLoadEntity errorLoadEntity = mInitLoadEntity.webDataError(err);
        postDataLoadEvent(errorLoadEntity);
    }


    @Override
    public void onClassworkDataSuccess(List<List<TestInfo>> testList) {
        // The fetch loading state is cleared before navigating away.
        postDataLoadEvent(mNextLoadEntity.webDataSuccess());
        toCorrectClasswork(testList);
    }

    /**
     * The course ids come from the intent JSON and the classwork goes under "kqInfo" as JSON. The
     * test groups go under "101" through a Serializable cast, which holds for the presenter's
     * outer ArrayList, though its inner lists must also be serializable for the bundle to write
     * them.
     */
    private void toCorrectClasswork(List<List<TestInfo>> testList) {
        Bundle bundle = new Bundle();
        bundle.putString("planid", mJsonParamAction.getPlanId());
        bundle.putString("courseId", mJsonParamAction.getCourseId());
        bundle.putString("outLineId", mJsonParamAction.getOutline());
        bundle.putString("stuCourseId", mJsonParamAction.getStuCouId());
        bundle.putString("kqInfo",GsonUtil.getGson().toJson(mSchoolwork.getClasswork()));

        bundle.putSerializable("101", (Serializable) testList);
        Intent intent = new Intent();
        intent.putExtras(bundle);
        intent.setClass(this, PracticeActivity.class);
        startActivity(intent);
    }

    @Override
    public void onClassworkDataFailure(String err) {
        DataLoadEntity errorLoadEntity = mNextLoadEntity.webDataError(err);
        postDataLoadEvent(errorLoadEntity);
    }

    @Override
    public void onHomeworkDataSuccess(List<QuestionEntity> list) {
        postDataLoadEvent(mNextLoadEntity.webDataSuccess());
        toCorrectHomework(list);
    }

    private void toCorrectHomework(List<QuestionEntity> questionList) {
        Bundle bundle = new Bundle();
        // The question list is not placed in the bundle; it is saved as JSON with the course, plan
        // and work ids through PaperTestObjectiveBll, and the bundle carries only ids and flags.
        PaperTestObjectiveBll.getInstance(this).saveLargeBundleData(new HomeworkInfoEntity(mJsonParamAction.getCourseId(),mJsonParamAction.getPlanId(),""+mSchoolwork.getHomework().getWorkId(), JSON.toJSONString(questionList)));
        bundle.putString("teacherImage", "");
        bundle.putString("stuCourseId", mJsonParamAction.getStuCouId());
        bundle.putString("courseId",mJsonParamAction.getCourseId());
        bundle.putString("outlineId", mJsonParamAction.getOutline());
        bundle.putString("planId", mJsonParamAction.getPlanId());
        bundle.putString("commitId", mSchoolwork.getHomework().getCommitId());
        bundle.putString("homeworkId", ""+mSchoolwork.getHomework().getWorkId());
        bundle.putString("homeWorkName",mSchoolwork.getHomework().getName());
        bundle.putInt("homeworkStatus", mSchoolwork.getHomework().getStatus());
        // This path always opens the answer screen with both commit flags true and a fixed source
        // value.
        bundle.putBoolean("commitFlag", true);
        bundle.putBoolean("isReCommit", true);
        Loger.e("tester： isTest",""+mJsonParamAction.getIsTest());
        bundle.putInt("isTest",mJsonParamAction.getIsTest());
        bundle.putString("tokenId", mSchoolwork.getHomework().getUniqueId());
        bundle.putString("source", "CorrectFinishActivity");

        HomeWorkPaperTestAnswerActivity.openHomeWorkPaperTestAnswerActivity(this, bundle);

    }

    @Override
    public void onHomeworkDataFailure(String err) {

    }

    /**
     * Builds a homework Action in portrait orientation "0". A fresh copy of the intent JSON gets
     * the item's status, its serialized entity and its image compression value, then is
     * re-serialized for the dispatcher.
     */
    public void toHomework(SchoolworkEntity classwork) {

        Action actionResurce = new Action();
        actionResurce.setTarget(TARGET_HOMEWORK);
        actionResurce.setAct(ACTION_TYPE_NATIVE);
        actionResurce.setScreenOrientation("0");

        JsonParamAction homeworkParam = GsonUtil.getGson().fromJson(mJsonParamStr,JsonParamAction.class);
        homeworkParam.setRstatus(""+classwork.getStatus());
        homeworkParam.setDataInfo(GsonUtil.getGson().toJson(classwork));
        homeworkParam.setImgCompression(""+classwork.getImgCompression());
        SchoolworkDispatcherMgr.start(actionResurce,this,GsonUtil.getGson().toJson(homeworkParam));
    }


    public void toClasswork(SchoolworkEntity classwork) {
        android5X5Check(classwork);
    }

    /**
     * Below API 23 the X5 browser is initialized first. If init returns false, this method returns
     * without navigating, and practice opens only when onInstallFinish later runs. If init returns
     * true, or throws (the loading state is then cleared), execution falls through to
     * toPracticeClasswork; from API 23 up it goes there directly.
     */
    private void android5X5Check(SchoolworkEntity classwork) {
        // Declared final so the anonymous listener can update the same loading entity.
        final DataLoadEntity mDataLoadEntity = new DataLoadEntity(this);
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            try {
                boolean canUseTencentX5 = XrsBroswer.init(this, new TbsListener() {

                    @Override
                    public void onInstallFinish(int code) {
                        //这里隐藏进度条
                        UmsAgentManager.umsAgentDebug(ContextManager.getContext(), "LIVE_X5_LOG", "code:" + code);
                        // Clears the loading state before opening practice.
                        EventBus.getDefault().post(new AppEvent.OnDataLoadingEvent(mDataLoadEntity.webDataSuccess()));
                        toPracticeClasswork(classwork);

                    }

                    @Override
                    public void onDownloadProgress(int progress) {
                        // This is integer arithmetic: progress 60 gives 6000 / 120 = 50, so the
                        // tip shows 50%.
                        mDataLoadEntity.setProgressTip("下载中" + progress * 100 / 120 + "%");
                        mDataLoadEntity.beginLoading();
                        //加载loading
                        DataLoadManager.newInstance().loadDataStyle(SchoolworkActivity.this, mDataLoadEntity);
                        BaseBll.postDataLoadEvent(mDataLoadEntity);

                    }

                    @Override
                    public void onDownloadFinish(int code) {

                    }

                });
                UmsAgentManager.umsAgentDebug(ContextManager.getContext(), "LIVE_X5_LOG", "init:" + canUseTencentX5);
                if (!canUseTencentX5) {
                    return;
                }
            } catch (Exception e) {
                e.printStackTrace();
                //这里隐藏进度条
                EventBus.getDefault().post(new AppEvent.OnDataLoadingEvent(mDataLoadEntity.webDataSuccess()));
                UmsAgentManager.umsAgentDebug(ContextManager.getContext(), "LIVE_X5_LOG", "ex");
            }
        }
        toPracticeClasswork(classwork);
    }

    /**
     * Same as toHomework but with the practice target and without the image compression field.
     */
    private void toPracticeClasswork(SchoolworkEntity classwork){
        Action actionResurce = new Action();
        actionResurce.setTarget(TARGET_PRACTICE);
        actionResurce.setAct(ACTION_TYPE_NATIVE);
        actionResurce.setScreenOrientation("0");

        JsonParamAction  classworkParam = GsonUtil.getGson().fromJson(mJsonParamStr,JsonParamAction.class);
        classworkParam.setRstatus(""+classwork.getStatus());
        classworkParam.setDataInfo(GsonUtil.getGson().toJson(classwork));
        SchoolworkDispatcherMgr.start(actionResurce,this,GsonUtil.getGson().toJson(classworkParam));


    }

    /**
     * Does nothing when the intent parameter is missing. The request uses the origin plan id, not
     * getPlanId, and the student id of the logged-in user.
     */
    private void getStatusInfo() {
        if (mJsonParamAction == null) {
            return;
        }

        postDataLoadEvent(mInitLoadEntity.beginLoading());

        SchoolworkStatusRequest requestDao = new SchoolworkStatusRequest();
        requestDao.setStuId(UserBll.getInstance().getMyUserInfoEntity().getStuId());
        requestDao.setPlanId(mJsonParamAction.getOriginPlanId());
        requestDao.setStuCouId(mJsonParamAction.getStuCouId());

        mPresenter.getSchoolworkStatus(requestDao,mInitLoadEntity);
    }

    public void getClassworkData(SchoolworkEntity classwork) {

        postDataLoadEvent(mNextLoadEntity.beginLoading());

        CorrectRequest request = new CorrectRequest();
        // Ids and status are sent as strings, and the status comes from getRealStatus, whereas
        // getHomeworkData sends getStatus.
        request.setCommitId(""+classwork.getCommitId());
        request.setUniqueId(classwork.getUniqueId());
        request.setStatus(""+classwork.getRealStatus());
        request.setType(classwork.getType());
        mPresenter.getClassworkData(request,mNextLoadEntity);
    }

    public void getHomeworkData(SchoolworkEntity classwork) {
        postDataLoadEvent(mNextLoadEntity.beginLoading());
        // Sends type 0 and an empty token id; the result arrives in onHomeworkDataSuccess or
        // onHomeworkDataFailure.
        mPresenter.getHomeworkData(""+classwork.getWorkId(),classwork.getCommitId(),classwork.getStatus(),0,"",mNextLoadEntity);
    }




}
