/*
 * Backs the practice screen: it loads question groups, keeps one answer record per group inside a
 * SubmitAnswer and reports results to the view callback. getQuestionApi must run first, because it
 * fills mBegInfo, the submit fields, mStatus and the storage key that later calls use. Questions
 * come from the intent or from DataManager, and both paths end in onQuestionSuccess. Saved answers
 * are restored when their count matches, and the data travels to SubmitActivity and back through
 * ExtrasMgr extras.
 */
package com.evrirex.parentsmeeting.modules.practice.mvp.presenter;

import com.evrirex.parentsmeeting.modules.studycenter.mvp.presenter.BasePresenter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.evrirex.common.business.UserBll;
import com.evrirex.common.route.ReflexCenter;
import com.evrirex.parentsmeeting.modules.practice.mvp.contract.PracticeContract;
import com.evrirex.parentsmeeting.modules.practice.mvp.data.DataManager;
import com.evrirex.parentsmeeting.modules.practice.mvp.entity.BegInfo;
import com.evrirex.parentsmeeting.modules.practice.mvp.entity.KqInfo;
import com.evrirex.parentsmeeting.modules.practice.mvp.entity.QuestionRequest;
import com.evrirex.parentsmeeting.modules.practice.mvp.entity.SubmitAnswer;
import com.evrirex.parentsmeeting.modules.practice.mvp.manager.ExtrasMgr;
import com.evrirex.parentsmeeting.modules.practice.mvp.ui.SubmitActivity;
import com.evrirex.parentsmeeting.modules.practice.mvp.utils.ContextUtil;
import com.evrirex.parentsmeeting.modules.studycenter.mvp.utils.GsonUtil;
import com.evrirex.parentsmeeting.share.business.practice.entity.TestInfo;
import com.evrirex.parentsmeeting.share.business.practice.entity.TestRecord;
import com.evrirex.ui.dataload.DataLoadEntity;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class PracticePresenter extends BasePresenter implements PracticeContract.DataCallBack {
    private PracticeContract.ViewCallBack mViewCallBack;
    /**
     * Each outer entry is one question group; the record list in mSubmitAnswer follows the same
     * order, one record per group.
     */
    private List<List<TestInfo>> mTestData = new ArrayList<>();
    private SubmitAnswer mSubmitAnswer = new SubmitAnswer();
    private BegInfo mBegInfo;
    /**
     * Built as uniqueId + "_" + planId, e.g. "u7" and "p3" give "u7_p3". It names the saved answer
     * list in DataManager.
     */
    private String mSaveUserAnswerKey = "";
    private String mStatus;

    public PracticePresenter(PracticeContract.ViewCallBack viewCallBack) {
        if (viewCallBack == null) {
            throw new NullPointerException("viewCallBack is null");
        }
        mViewCallBack = viewCallBack;
    }

    /**
     * Reads the extras written by PracticeDispatcherMgr, so the names must stay in step. The
     * kqInfo extra must hold KqInfo JSON, because the parsed object is used without a null check.
     */
    public void getQuestionApi(Intent intent, DataLoadEntity loadEntity) {
        String planId = intent.getStringExtra("planid");
        String courseId = intent.getStringExtra("courseId");
        String outLineId = intent.getStringExtra("outlineId");
        String stuCourseId = intent.getStringExtra("stuCourseId");
        String chapterId = intent.getStringExtra("chatpterId");
        String kqInfo = intent.getStringExtra("kqInfo");
        // Questions passed in under EXTRAS_QUESTION_DATA are used as they are. A value that is not
        // a List is ignored, and an empty list leads to a fetch.
        Object object = intent.getSerializableExtra(ExtrasMgr.EXTRAS_QUESTION_DATA);
        List<List<TestInfo>> testInfos = new ArrayList<>();
        if (object instanceof List) {
            testInfos = (List<List<TestInfo>>) object;
        }

        KqInfo realKqInfo = GsonUtil.getGson().fromJson(kqInfo, KqInfo.class);

        mBegInfo = new BegInfo();
        mBegInfo.setChatpterId(chapterId);
        mBegInfo.setCourseId(courseId);
        mBegInfo.setStuCourseId(stuCourseId);

        QuestionRequest request = new QuestionRequest();
        request.setStuCourseId(stuCourseId);
        request.setUniqueId(realKqInfo.getUniqueId());
        request.setPlanId(planId);

        mStatus = realKqInfo.getRealStatus();

        // 给提交答案对象赋值
        mSubmitAnswer.setStuId(UserBll.getInstance().getMyUserInfoEntity().getStuId());
        mSubmitAnswer.setUniqueId(realKqInfo.getUniqueId());
        mSubmitAnswer.setCommitId(realKqInfo.getCommitId());
        mSubmitAnswer.setKejianId(realKqInfo.getKejianId());
        mSubmitAnswer.setCourseId(courseId);
        mSubmitAnswer.setPlanId(planId);
        mSubmitAnswer.setStuCouId(stuCourseId);
        mSubmitAnswer.setOutlineId(outLineId);

        mSaveUserAnswerKey = realKqInfo.getUniqueId() + "_" + planId;

        // 如果从列表页面传递过来的有题目，那么就不需要去获取数据了
        if (testInfos.size() > 0) {
            onQuestionSuccess(testInfos);
        } else {
            DataManager.getInstance().getQuestion(request, this);
        }
    }

    public List<List<TestInfo>> getQuestionData() {
        return mTestData;
    }

    @Override
    public void onQuestionSuccess(List<List<TestInfo>> data) {
        // Attaches saved or fresh records before telling the view, so the record list always has
        // one entry per group. Null or empty data is reported as a failure.
        if (data != null && !data.isEmpty()) {
            mTestData = data;
            mSubmitAnswer.setTestInfo(getRecord(mTestData));
            mViewCallBack.onQuestionSuccess(mTestData, mSubmitAnswer.getTestInfo());
        } else {
            mViewCallBack.onQuestionFailure("服务器返回数据为空");
        }
    }

    private List<TestRecord> getRecord(List<List<TestInfo>> questionData) {
        List<TestRecord> userAnswer = DataManager.getInstance().getUserAnswer(mSaveUserAnswerKey);
        if (userAnswer == null || userAnswer.isEmpty()) {
            return initRecord(questionData);
        } else {
            // Saved answers are reused only if there is one per group. For example, 5 groups with
            // 4 saved records start over with fresh records.
            if (userAnswer.size() != questionData.size()) {
                return initRecord(questionData);
            }
            return userAnswer;
        }
    }

    /**
     * One record per group, taken from its first item, so every group must be non-empty. A group
     * whose first item is null still gets a record with only its testId, so testIds stay 0..n-1 in
     * list order.
     */
    private List<TestRecord> initRecord(List<List<TestInfo>> questionData) {
        List<TestRecord> testRecords = new ArrayList<>(questionData.size());
        int index = 0;
        for (List<TestInfo> infos : questionData) {
            TestInfo testInfo = infos.get(0);
            TestRecord testRecord = new TestRecord();
            testRecord.setTestId(index);
            if (testInfo != null) {
                testRecord.setTestType(testInfo.getType());
                testRecord.setKqNum(testInfo.getKqNum());
                testRecord.setTestTitle(testInfo.getTestTitle());
            }
            testRecords.add(testRecord);
            index += 1;
        }
        return testRecords;
    }

    /**
     * Hands the current groups, answer object and storage key to SubmitActivity. The group list is
     * cast to Serializable.
     */
    public void startSumbitActivity(Activity activity) {
        SubmitActivity.start(activity, (Serializable) mTestData, mSubmitAnswer, mSaveUserAnswerKey);
    }

    /**
     * Returns the current groups and answers to the calling screen under the extra keys
     * getIntentData reads, then closes this screen.
     */
    public void callBackSumbitActivity(Activity activity) {
        Intent intent = new Intent();
        Serializable testData = (Serializable) mTestData;
        Serializable submitAnswer = mSubmitAnswer;
        intent.putExtra(ExtrasMgr.EXTRAS_QUESTION_DATA, testData);
        intent.putExtra(ExtrasMgr.EXTRAS_SUMBIT_DATA, submitAnswer);
        activity.setResult(Activity.RESULT_OK, intent);
        activity.finish();
    }

    public void setRecordData(List<TestRecord> list) {
        mSubmitAnswer.setTestInfo(list);
    }

    /**
     * Swaps in each incoming record where one with the same testId exists, using that testId as
     * the list index. This relies on initRecord making testId equal to position: an incoming
     * record with testId 2 replaces element 2.
     */
    public void updateRecordData(List<TestRecord> list) {
        for (TestRecord record1 : list) {
            for (TestRecord record2 : mSubmitAnswer.getTestInfo()) {
                if (record1.getTestId() == record2.getTestId()) {
                    mSubmitAnswer.getTestInfo().set(record1.getTestId(), record1);
                }
            }
        }
    }

    @Override
    public void onQuestionFailure(String message) {
        mViewCallBack.onQuestionFailure(message);
    }

    /**
     * Restores the key, groups and answers from a returned intent. It then sends the view the
     * group at EXTRAS_PRACTICE_MODIFY_POSITION and its record, each as a one-item list. The
     * position extra is required, since its default of -1 is not a valid index.
     */
    public void getIntentData(Intent data) {
        mSaveUserAnswerKey = data.getStringExtra(ExtrasMgr.EXTRAS_SAVE_USER_ANSWER_KEY);
        Object object = data.getSerializableExtra(ExtrasMgr.EXTRAS_QUESTION_DATA);
        if (object instanceof List) {
            mTestData = (List<List<TestInfo>>) object;
        }
        object = data.getSerializableExtra(ExtrasMgr.EXTRAS_SUMBIT_DATA);
        if (object instanceof SubmitAnswer) {
            mSubmitAnswer = (SubmitAnswer) object;
        }

        int position = data.getIntExtra(ExtrasMgr.EXTRAS_PRACTICE_MODIFY_POSITION, -1);

        List<List<TestInfo>> testData = new ArrayList<>();
        testData.add(mTestData.get(position));

        List<TestRecord> testRecord = new ArrayList<>();
        testRecord.add(mSubmitAnswer.getTestInfo().get(position));

        mViewCallBack.onModifySuccess(testData, testRecord);
    }

    /**
     * Uses the first item of the group at index: types "4", "101" and "103" return false, and any
     * other type returns true. A null type becomes "" because a switch on a null String throws
     * NullPointerException.
     */
    public boolean showRefresh(int index) {
        List<TestInfo> testInfos = mTestData.get(index);
        String type = testInfos.get(0).getType();
        if (type == null) {
            type = "";
        }
        switch (type) {
            case "4":
            case "101":
            case "103":
                return false;
        }
        return true;
    }

    /**
     * Persists the current records under mSaveUserAnswerKey; getRecord reads them back on the next
     * load with the same uniqueId and planId.
     */
    public void saveUserAnswer() {
        DataManager.getInstance().saveUserAnswer(mSaveUserAnswerKey, mSubmitAnswer.getTestInfo());
    }

    public String getStatus() {
        return mStatus;
    }

    /**
     * Calls StudyCenterEnter.enterLiveBack by reflection with the chapter, course and student
     * course ids. mBegInfo is set only in getQuestionApi, so that must have run first.
     */
    public void playBack() {
        ReflexCenter.invokeMethodWithParams("com.evrirex.parentsmeeting.modules.studycenter.StudyCenterEnter", "enterLiveBack",
                new Class<?>[]{Context.class, String.class, String.class, String.class},
                new Object[]{ContextUtil.getContext(), mBegInfo.getChatpterId(), mBegInfo.getCourseId(), mBegInfo.getStuCourseId()});
    }


}
