/*
 * Lists the questions of one objective homework, keeps a free-text message box and submits the
 * answers; tapping an item opens that question's answer screen. The list comes from one of three
 * sources: the saved-state cache file on recreation, a refresh event carrying an updated list, or
 * the one-shot large bundle data held by PaperTestObjectiveBll. Before leaving for a question,
 * onItemClick stores the list as large bundle data, and onSaveInstanceState writes it to a cache
 * file that initBundleParams reads back. Submission uses one of two uploads chosen by homework
 * status, refreshes other screens over EventBus and opens SubmitSuccessPageActivity.
 */
package com.evrirex.parentsmeeting.modules.homeworkpapertest.activity;

import android.graphics.Color;
import android.os.Bundle;
import android.os.IBinder;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.google.gson.Gson;
import com.jakewharton.rxbinding2.view.RxView;
import com.evrirex.common.base.AbstractBusinessDataCallBack;
import com.evrirex.common.base.XesBaseActivity;
import com.evrirex.common.event.AppEvent;
import com.evrirex.lib.analytics.umsagent.UmsAgentManager;
import com.evrirex.lib.frameutils.file.XesFileUtils;
import com.evrirex.lib.frameutils.screen.XesBarUtils;
import com.evrirex.lib.frameutils.screen.XesDensityUtils;
import com.evrirex.lib.frameutils.string.XesStringUtils;
import com.evrirex.lib.frameutils.toast.XesToastUtils;
import com.evrirex.lib.log.Loger;
import com.evrirex.lib.xespermission.XesPermission;
import com.evrirex.parentsmeeting.modules.homeworkpapertest.R;
import com.evrirex.parentsmeeting.modules.homeworkpapertest.adapter.IRecyclerAdapter;
import com.evrirex.parentsmeeting.modules.homeworkpapertest.adapter.MyAnswerAdapter;
import com.evrirex.parentsmeeting.modules.homeworkpapertest.bussiness.PaperTestObjectiveBll;
import com.evrirex.parentsmeeting.modules.homeworkpapertest.constant.HomeworkConfig;
import com.evrirex.parentsmeeting.modules.homeworkpapertest.entity.CorrectSubmitSuccessEntity;
import com.evrirex.parentsmeeting.modules.homeworkpapertest.entity.HomeworkInfoEntity;
import com.evrirex.parentsmeeting.modules.homeworkpapertest.entity.SubmitSuccessEntity;
import com.evrirex.parentsmeeting.modules.homeworkpapertest.entity.SubscribeEventEntity;
import com.evrirex.parentsmeeting.modules.homeworkpapertest.event.QuestionEvent;
import com.evrirex.parentsmeeting.modules.homeworkpapertest.http.HomeWorkApis;
import com.evrirex.parentsmeeting.modules.homeworkpapertest.widget.RecyclerViewDivider;
import com.evrirex.parentsmeeting.modules.homeworkpapertest.widget.entity.QuestionEntity;
import com.evrirex.ui.dataload.DataLoadEntity;

import io.reactivex.functions.Consumer;

import java.io.File;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 获取当前题目列表&修改答案
 */
@Deprecated
public class MyAnswerActivity extends XesBaseActivity implements IRecyclerAdapter.OnItemCLickListener {
    private static final String TAG = "MyAnswerActivity";
    private RecyclerView autohListview;
    private Button tvSubmit;
    private EditText editText;

    private DataLoadEntity mDataLoadEntityMain;
    /**
     * Never changed in the code shown, so both uploads send 0.
     */
    private int isAgreeShare = 0;
    private String mTokenId;
    private MyAnswerAdapter myAnswerAdapter;//适配器
    private String mHomeworkId;
    private String stuCourseId;
    private String outlineId;
    private String commitId;
    private String planId;
    private String courseId;
    /**
     * Selects the upload in submitControl and, on a first submission, decides hasReward; it is
     * also forwarded to the answer screen.
     */
    private int homeWorkStatus;
    private String homeworkName;
    /**
     * true--可提交
     * false--不可提交
     */
    private boolean commitFlag;
    /**
     * Index into mQuestionEntityList taken from the "currentItem" extra (default 0); the status of
     * that question decides whether the message box is shown.
     */
    private int mCurrentItem;
    private List<QuestionEntity> mQuestionEntityList;//答案列表
    /**
     * Non-null only after a restored cache file was parsed or a refresh event arrived; when set,
     * initData prefers it over the large bundle data.
     */
    private List<QuestionEntity> mRefreshQuestionEntityList;//刷新后答案列表
    private int isTest;

    /**
     * Starts from the launch extra, is overwritten by the upload response when one is present, and
     * is passed on to the success page.
     */
    private int multidimensional;
    private String originParam;

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        // initBundleParams runs before initData because initData needs the ids and any restored
        // list that it sets; the EventBus registration is undone in onDestroy.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_answer);
        XesBarUtils.setColor(this, Color.WHITE, 0);
        XesBarUtils.setLightStatusBar(this);
        EventBus.getDefault().register(this);
        initBundleParams(savedInstanceState);
        initView();
        initData();
        initEvent();
    }

    private void initView() {
        autohListview = findViewById(R.id.autolist_activity_my_answer);
        tvSubmit = findViewById(R.id.tv_activity_my_answer_submit);
        editText = findViewById(R.id.et_activity_my_answer_border);
        autohListview.setLayoutManager(new LinearLayoutManager(this));
        autohListview.addItemDecoration(new RecyclerViewDivider(this, LinearLayoutManager.VERTICAL, XesDensityUtils.dp2px(10), 0));
    }

    /**
     * Builds the adapter and the message box again on every call, both at creation and when a
     * refresh event arrives.
     */
    private void initData() {
        Map<String, String> cacheMap = new HashMap<>();
        mDataLoadEntityMain = new DataLoadEntity(this)
                .setWebErrorTip(R.string.web_error_tip_homework)
                .setLoadingTip(R.string.upload_loading_tip)
                .setOverrideBackgroundColor();
        //因为在中途会跳转到其他页面,所以这里需要保存列表
        if (mRefreshQuestionEntityList != null) {
            // The refreshed list replaces the current one, and the large bundle data is not
            // touched in this branch.
            mQuestionEntityList = mRefreshQuestionEntityList;
            cacheMap.put("mQuestionEntityList_mRefreshQuestionEntityList", new Gson().toJson(mQuestionEntityList));
        } else {
            // The large bundle data is looked up by course, plan and homework id;
            // removeLargeBundleData is called right after, whether or not anything was found.
            Object fileData = PaperTestObjectiveBll.getInstance(this).getLargeBundleData(new HomeworkInfoEntity(courseId, planId, mHomeworkId, ""));
            cacheMap.put("largeBundleData", new Gson().toJson(fileData));
            if (fileData != null) {
                HomeworkInfoEntity data = (HomeworkInfoEntity) fileData;
                if (!TextUtils.isEmpty(data.data)) {
                    mQuestionEntityList = JSON.parseArray(data.data, QuestionEntity.class);
                    cacheMap.put("mQuestionEntityList_json", new Gson().toJson(mQuestionEntityList));
                }
            }
            PaperTestObjectiveBll.getInstance(this).removeLargeBundleData();
        }
        // A new adapter is set on each call, so a refresh replaces every shown row rather than
        // merging.
        myAnswerAdapter = new MyAnswerAdapter(mHomeworkId,this);
        autohListview.setAdapter(myAnswerAdapter);
        myAnswerAdapter.addAll(mQuestionEntityList);
        myAnswerAdapter.notifyDataSetChanged();
        //留言自动保存，这里将保存的内容显示出来
        if (!XesStringUtils.isSpace(PaperTestObjectiveBll.getInstance(mContext).getUserMessage(mHomeworkId))) {
            // Reads back the message from the per-homework store that the text watcher in
            // initEvent writes to.
            editText.setText(PaperTestObjectiveBll.getInstance(mContext).getUserMessage(mHomeworkId));
        }
        // When the list is non-null, mCurrentItem must be a valid index, because get() is called
        // on it directly.
        if (mQuestionEntityList != null && mQuestionEntityList.get(mCurrentItem) != null) {
            // A current question with status 1 or 13 hides the message box, and any other status
            // shows it; a null list leaves the visibility as it was.
            if (mQuestionEntityList.get(mCurrentItem).getStatus() == 1 || mQuestionEntityList.get(mCurrentItem).getStatus() == 13) {
                editText.setVisibility(View.GONE);
            } else {
                editText.setVisibility(View.VISIBLE);
            }
        }

    }

    private void initEvent() {
        //提交按钮
        RxView.clicks(tvSubmit)
                .throttleFirst(1000, TimeUnit.MILLISECONDS)
                .subscribe(new Consumer<Object>() {
                    // throttleFirst passes only the first click in each 1000 ms window, so a quick
                    // double tap starts a single submission.
                    @Override
                    public void accept(Object o) {
                        Loger.i("homework_initEvent_tvSubmit.isEnabled()" + tvSubmit.isEnabled());
                        hideSoftInput(tvSubmit.getWindowToken());
                        UmsAgentManager.umsAgentCustomerBusiness(mContext, getResources().getString(R.string.homeworkpapertest_1107004));
                        submitControl();
                    }
                });

        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Every change saves the whole text under the homework id, so the message survives
                // leaving the page, and initData shows it again.
                PaperTestObjectiveBll.getInstance(mContext).saveUserMessage(mHomeworkId, editText.getText().toString());
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
    }

    private void hideSoftInput(IBinder token) {
        // A null token means the button has no window, so there is no keyboard to hide.
        if (token != null) {
            InputMethodManager im = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
            im.hideSoftInputFromWindow(token, InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        // Clearing the cache dir here removes the saved-state file written by onSaveInstanceState
        // once the activity is destroyed.
        PaperTestObjectiveBll.getInstance(this).clearHomeworkCacheDataDir();
    }

    /**
     * POSTING runs this handler on the poster's thread, and initData touches views, so the event
     * must be posted from the main thread.
     */
    @Subscribe(threadMode = ThreadMode.POSTING)
    public void OnCloseQuestionRefreshMyAnswerEvent(QuestionEvent.OnCloseQuestionRefreshMyAnswerEvent event) {
        // The event's list becomes the preferred source for initData, which then rebuilds the list
        // and the message box.
        mRefreshQuestionEntityList = event.getmQuestionEntityList();
        initData();
    }


    /**
     * 客观题提交作业
     */
    private void submitControl() {
        Loger.i("homework_submitControl_tvSubmit.isEnabled()" + tvSubmit.isEnabled());
        // Unless homeWorkStatus equals HOMEWORK_STATUS[1] or [3], the answers go through the
        // revision upload without the message text; for those two statuses the first-submission
        // upload also sends courseId, outlineId and the message.
        if (homeWorkStatus != HomeworkConfig.HOMEWORK_STATUS[1] && homeWorkStatus != HomeworkConfig.HOMEWORK_STATUS[3]) {
            PaperTestObjectiveBll.getInstance(mContext).uploadRevisalHomeWorkCorrectedObjectiveHttpManager(mDataLoadEntityMain, stuCourseId, planId, commitId,
                    mHomeworkId, mQuestionEntityList, isTest, mTokenId
                    , "", isAgreeShare
                    , new AbstractBusinessDataCallBack() {
                        @Override
                        public void onDataSucess(Object... objData) {
                            Loger.i("homework_submitControl_else_onDataSucess_tvSubmit.isEnabled()" + tvSubmit.isEnabled());
                            // In both uploads, success and failure alike re-enable the button and
                            // post the same webDataSuccess state.
                            tvSubmit.setEnabled(true);
                            postDataLoadEvent(mDataLoadEntityMain.webDataSuccess());
                            CorrectSubmitSuccessEntity correctSubmitSuccessEntity = null;
                            // Only a CorrectSubmitSuccessEntity as the first element supplies
                            // multidimensional; otherwise the launch value is kept and the entity
                            // stays null.
                            if (objData != null && objData[0] instanceof CorrectSubmitSuccessEntity) {
                                correctSubmitSuccessEntity = (CorrectSubmitSuccessEntity) objData[0];
                                multidimensional = correctSubmitSuccessEntity.multidimensional;
                            }
                            // TYPE_TEST[1] marks a test, which gets the exam refresh event, and
                            // every other value gets the general chapter refresh.
                            if (isTest == HomeworkConfig.TYPE_TEST[1]) {
                                //考试，单元测试刷新
                                EventBus.getDefault().post(new AppEvent.OnCourseChapterInfoExamRefreshEvent(stuCourseId, planId));
                            } else {
                                //课堂及离线刷新
                                EventBus.getDefault().post(new AppEvent.OnCourseChapterInfoRefreshEvent(stuCourseId, planId));
                            }
                            // This general refresh is posted whatever isTest is, so for a test
                            // both refresh events go out.
                            EventBus.getDefault().post(new AppEvent.OnCourseChapterInfoRefreshEvent(stuCourseId, planId));
                            // OnCloseQuestionPage is broadcast before finishing so that
                            // subscribers can close together with this page.
                            EventBus.getDefault().post(new QuestionEvent.OnCloseQuestionPage());
                            finish();
                            overridePendingTransition(R.anim.dialog_top_enter, R.anim.dialog_top_exit);
                            // hasReward is true only when a response entity exists and its
                            // gold_num is non-zero; for example, gold_num 0 or a missing entity
                            // both give false.
                            boolean hasReward = correctSubmitSuccessEntity == null || correctSubmitSuccessEntity.gold_num == 0 ? false : true;
                            Bundle bundle = new Bundle();
                            bundle.putInt("isTest", isTest);//开课或月考、单元测试：1
                            bundle.putString("homeWorkName", homeworkName);//标题文字
                            bundle.putString("commitId", commitId);//commitId
                            bundle.putString("tokenId", mTokenId);//用户tokenId
                            bundle.putBoolean("hasReward", hasReward);//是否拿过金币
                            bundle.putInt("multidimensional", multidimensional);
                            bundle.putString("originParam", originParam);
                            Log.e(TAG, "onDataSucess: " + originParam);

                            // The success page receives the bundle plus the raw response entity,
                            // which may be null.
                            SubmitSuccessPageActivity.startActivity(mContext, bundle, correctSubmitSuccessEntity);
                        }

                        @Override
                        public void onDataFail(int errStatus, String failMsg) {
                            Loger.i("homework_submitControl_else_onDataFail_tvSubmit.isEnabled()" + tvSubmit.isEnabled());
                            tvSubmit.setEnabled(true);
                            postDataLoadEvent(mDataLoadEntityMain.webDataSuccess());
                            // An empty failMsg shows no toast, so the user only gets the
                            // re-enabled button back.
                            if (!TextUtils.isEmpty(failMsg)) {
                                XesToastUtils.showToast(failMsg);
                            }
                        }
                    });
        } else {
            // First-submission path: unlike the revision upload, it sends courseId, outlineId and
            // the current message text.
            PaperTestObjectiveBll.getInstance(mContext).uploadHomeWorkObjectiveHttpManager(mDataLoadEntityMain, stuCourseId, courseId, outlineId,
                    planId, commitId,
                    mHomeworkId, editText.getText().toString(), mQuestionEntityList, isTest, mTokenId
                    , ""
                    , isAgreeShare
                    , new AbstractBusinessDataCallBack() {
                        @Override
                        public void onDataSucess(Object... objData) {
                            Loger.i("homework_submitControl_onDataSucess_tvSubmit.isEnabled()" + tvSubmit.isEnabled());
                            tvSubmit.setEnabled(true);
                            postDataLoadEvent(mDataLoadEntityMain.webDataSuccess());
                            SubmitSuccessEntity submitSuccessEntity = null;
                            if (objData != null && objData[0] instanceof SubmitSuccessEntity) {
                                submitSuccessEntity = (SubmitSuccessEntity) objData[0];
                                multidimensional = submitSuccessEntity.multidimensional;
                            }
                            if (isTest == HomeworkConfig.TYPE_TEST[1]) {
                                //考试，单元测试刷新
                                EventBus.getDefault().post(new AppEvent.OnCourseChapterInfoExamRefreshEvent(stuCourseId, planId));
                            } else {
                                //课堂及离线刷新
                                EventBus.getDefault().post(new AppEvent.OnCourseChapterInfoRefreshEvent(stuCourseId, planId));
                            }
                            // Deleting the photo save dir needs storage permission, so it runs
                            // only when the check passes; the deletion is posted to the UI thread.
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    // 205: storage permission group
                                    if (XesPermission.checkPermission(mContext, new int[]{205})) {
                                        XesFileUtils.deleteDir(HomeWorkApis.getInstance(mContext).getTakePhotoSaveDir());
                                    }
                                }
                            });
                            EventBus.getDefault().post(new QuestionEvent.OnCloseQuestionPage());
                            // Unlike the revision path, no custom transition is set after finish
                            // here.
                            finish();
                            Bundle bundle = new Bundle();
                            bundle.putInt("isTest", isTest);//开课或月考、单元测试：1
                            bundle.putString("homeWorkName", homeworkName);//标题文字
                            bundle.putString("commitId", commitId);//commitId
                            bundle.putString("tokenId", mTokenId);
                            // On a first submission, hasReward depends only on homeWorkStatus
                            // being 0, not on the response.
                            bundle.putBoolean("hasReward", homeWorkStatus == 0 ? true : false);
                            bundle.putInt("multidimensional", multidimensional);
                            bundle.putString("originParam", originParam);
                            Log.e(TAG, "onDataSucess: " + originParam);

                            SubmitSuccessPageActivity.startActivity(mContext, bundle, submitSuccessEntity);
                        }

                        @Override
                        public void onDataFail(int errStatus, String failMsg) {
                            Loger.i("homework_submitControl_onDataFail_tvSubmit.isEnabled()" + tvSubmit.isEnabled());
                            tvSubmit.setEnabled(true);
                            postDataLoadEvent(mDataLoadEntityMain.webDataSuccess());
                            if (!TextUtils.isEmpty(failMsg)) {
                                XesToastUtils.showToast(failMsg);
                            }
                        }
                    });
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void setSubmitEnable(SubscribeEventEntity event) {
        switch (event.event) {
            case "submit":
                break;
        }
    }

    /**
     * 解析传递过来的值
     */
    private void initBundleParams(Bundle bundle) {
        // Missing extras leave the string fields null and the ints and booleans at the defaults
        // given; a null extras bundle leaves every field at its Java default.
        Bundle arg = getIntent().getExtras();
        if (arg != null) {
            mHomeworkId = arg.getString("homeworkId");
            stuCourseId = arg.getString("stuCourseId");
            courseId = arg.getString("courseId");
            outlineId = arg.getString("outlineId");
            planId = arg.getString("planId");
            commitId = arg.getString("commitId");
            homeWorkStatus = arg.getInt("homeworkStatus", 0);
            commitFlag = arg.getBoolean("commitFlag", false);
            isTest = arg.getInt("isTest", 0);
            mCurrentItem = arg.getInt("currentItem", 0);
            mTokenId = arg.getString("tokenId");
            homeworkName = arg.getString("homeWorkName");
            // No default is given here, so an absent key yields 0.
            multidimensional = arg.getInt("multidimensional");
            originParam = arg.getString("originParam","");
            Log.e(TAG, "initBundleParams: "+originParam );
        }
        // bundle is the savedInstanceState, which is non-null only on recreation; only then is the
        // cache file from onSaveInstanceState read.
        if (bundle != null) {
            File file = new File(PaperTestObjectiveBll.getInstance(MyAnswerActivity.this).getHomeworkCacheDataPath(mHomeworkId));
            if (file.exists()) {
                String json = XesFileUtils.readFile2String(file, null);
                if (!TextUtils.isEmpty(json)) {
                    mRefreshQuestionEntityList = JSON.parseArray(json, QuestionEntity.class);
                }
                // The file and its dir are deleted after reading even when the JSON was empty, so
                // a restore happens at most once.
                XesFileUtils.deleteFile(file);
                XesFileUtils.deleteDir(PaperTestObjectiveBll.getInstance(MyAnswerActivity.this).getHomeworkCacheDataDir());
            }
        }
    }

    @Override
    public void onItemClick(int postion, View view) {
        //跳转做题页面前先保存列表
        Bundle bundle = new Bundle();
        // The extras mirror those initBundleParams reads, plus the tapped question's id and its
        // row position.
        bundle.putString("stuCourseId", stuCourseId);
        bundle.putString("courseId", courseId);
        bundle.putString("outlineId", outlineId);
        bundle.putString("planId", planId);
        bundle.putString("commitId", commitId);
        // Saving the list as large bundle data before leaving lets it be recovered through
        // getLargeBundleData, the source initData reads when no refreshed list is set.
        PaperTestObjectiveBll.getInstance(this).saveLargeBundleData(new HomeworkInfoEntity(courseId, planId, mHomeworkId, JSON.toJSONString(mQuestionEntityList)));
        // getQuestionId must return a decimal integer string, or Integer.parseInt throws
        // NumberFormatException.
        bundle.putInt("currentQuestionId", Integer.parseInt(myAnswerAdapter.getItem(postion).getQuestionId()));
        bundle.putString("homeworkId", mHomeworkId);
        bundle.putInt("homeworkStatus", homeWorkStatus);
        bundle.putBoolean("commitFlag", commitFlag);
        bundle.putInt("isTest", isTest);
        bundle.putBoolean("isMyAnswerFlag", true);
        bundle.putInt("isMyAnswerCurrent", postion);
        bundle.putString("source", TAG);
        bundle.putString("tokenId", mTokenId);
        bundle.putString("originParam", originParam);

        HomeWorkPaperTestAnswerActivity.openHomeWorkPaperTestAnswerActivity(mContext, bundle);
    }


    @Override
    protected void onSaveInstanceState(Bundle outState) {
        // The list is written as JSON to the per-homework cache path and replaces any earlier
        // file, since append is false; initBundleParams reads it back on recreation and onDestroy
        // removes the dir.
        super.onSaveInstanceState(outState);
        /*内存优化：在onSaveInstanceState，保存一些参数数据*/
        XesFileUtils.writeFileFromString(PaperTestObjectiveBll.getInstance(MyAnswerActivity.this).getHomeworkCacheDataPath(mHomeworkId)
                , JSON.toJSONString(mQuestionEntityList), false);
    }
}
