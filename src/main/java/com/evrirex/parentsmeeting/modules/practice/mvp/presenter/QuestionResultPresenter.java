/*
 * Loads and shows the correction result for a finished practice. The launch intent supplies the
 * ids and a JSON kqInfo, which is parsed and turned into a CorrectRequest. Status "8" skips the
 * network and shows only the award; any other status asks DataManager for the result, with this
 * presenter as the callback. onResultSuccess turns each ParseInfo into an answer-card entry with a
 * status code and collects the tests that can be practised again. The view reads those through the
 * getters, and startPractice relaunches PracticeActivity with the same extras plus the collected
 * tests, so it relies on a successful result having arrived first.
 */
package com.evrirex.parentsmeeting.modules.practice.mvp.presenter;

import com.evrirex.parentsmeeting.modules.studycenter.mvp.presenter.BasePresenter;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import com.evrirex.parentsmeeting.modules.practice.mvp.contract.QuestionResultContract;
import com.evrirex.parentsmeeting.modules.practice.mvp.data.DataManager;
import com.evrirex.parentsmeeting.modules.practice.mvp.entity.CorrectRequest;
import com.evrirex.parentsmeeting.modules.practice.mvp.entity.CorrectResult;
import com.evrirex.parentsmeeting.modules.practice.mvp.entity.ExtensionInfo;
import com.evrirex.parentsmeeting.modules.practice.mvp.entity.KqInfo;
import com.evrirex.parentsmeeting.modules.practice.mvp.entity.ParseInfo;
import com.evrirex.parentsmeeting.modules.practice.mvp.entity.QuestionRequest;
import com.evrirex.parentsmeeting.modules.practice.mvp.entity.QuestionResult;
import com.evrirex.parentsmeeting.modules.practice.mvp.ui.PracticeActivity;
import com.evrirex.parentsmeeting.modules.studycenter.mvp.utils.GsonUtil;
import com.evrirex.parentsmeeting.share.business.practice.entity.TestInfo;
import com.evrirex.ui.dataload.DataLoadEntity;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 答案解析
 */

public class QuestionResultPresenter extends BasePresenter implements QuestionResultContract.DataCallBack {
    // UI展示
    private QuestionResultContract.ViewCallBack mViewCallBack;
    // 答案解析数据
    private CorrectResult mCorrectResult;
    // 做题记录
    private List<ParseInfo> mParseInfoData = new ArrayList<>();
    // 答题卡
    private List<QuestionResult> mQuestionResult;
    // 再练一次的题目数据
    private List<List<TestInfo>> mTestData;
    // 标题
    private String mTitle;
    // 当前状态
    private KqInfo mKqInfo;
    // 请求参数
    private CorrectRequest mCorrectResultRequest;
    /**
     * These ids and mJsonInfo are only read back in startPractice, which passes them unchanged to
     * the next practice screen.
     */
    private String mPlanid;
    private String mCourseId;
    private String mStuCourseId;
    private String mOutlineId;
    /** json数据 */
    private String mJsonInfo;

    /**
     * Fields start as empty objects so the getters return non-null values before any result
     * arrives; a null view fails right away instead of at the first callback.
     */
    public QuestionResultPresenter(QuestionResultContract.ViewCallBack viewCallBack) {
        mCorrectResult = new CorrectResult();
        mKqInfo = new KqInfo();
        mQuestionResult = new ArrayList<>();
        mTestData = new ArrayList<>();

        mCorrectResultRequest = new CorrectRequest();
        if (viewCallBack == null) {
            throw new NullPointerException("viewCallBack is null");
        }
        mViewCallBack = viewCallBack;
    }

    /**
     * 获取结果
     */
    public void getCorrectResult(Intent intent, DataLoadEntity dataLoadEntity) {
        mPlanid = intent.getStringExtra("planid");
        mCourseId = intent.getStringExtra("courseId");
        mOutlineId = intent.getStringExtra("outlineId");
        mStuCourseId = intent.getStringExtra("stuCourseId");
        mJsonInfo = intent.getStringExtra("kqInfo");
        // mKqInfo is replaced by the parsed object, and every later step (request fields, the
        // status "8" check, onResultSuccess) reads the status from it.
        mKqInfo = GsonUtil.getGson().fromJson(mJsonInfo, KqInfo.class);

        new QuestionRequest();
        // The request is rebuilt on each call, so a status set earlier through the two-argument
        // getCorrectResultApi does not carry over.
        mCorrectResultRequest = new CorrectRequest();

        // 提交的状态
        mCorrectResultRequest.setStatus(mKqInfo.getRealStatus());
        mCorrectResultRequest.setCommitId(mKqInfo.getCommitId());
        mCorrectResultRequest.setUniqueId(mKqInfo.getUniqueId());
        // 扩展
        ExtensionInfo extensionInfo = mKqInfo.getExtensionInfo();
        if (extensionInfo != null) {
            // 标题
            mTitle = extensionInfo.getTitle();
        }
        // For status "8" the view gets a fresh CorrectResult holding only the award.
        // mCorrectResult, the answer card and the retry list keep whatever they held before, so
        // showPractice stays false on a first load.
        if ("8".equals(mKqInfo.getRealStatus())) {
            // 状态8不请求接口，直接展示奖励
            CorrectResult correctResult = new CorrectResult();
            if (extensionInfo != null) {
                correctResult.setAward(extensionInfo.getAward());
            }
            mViewCallBack.onResultSuccess(correctResult, "8");
        } else {
            getCorrectResultApi(dataLoadEntity);
        }
    }

    /**
     * 请求订正结果
     */
    public void getCorrectResultApi(DataLoadEntity dataLoadEntity) {
        DataManager.getInstance().getCorrectResult(mCorrectResultRequest, this, dataLoadEntity);
    }

    /**
     * The status set here stays on the stored request, so later calls to the one-argument overload
     * send it too until getCorrectResult rebuilds the request.
     */
    public void getCorrectResultApi(DataLoadEntity dataLoadEntity, String status) {
        mCorrectResultRequest.setStatus(status);
        DataManager.getInstance().getCorrectResult(mCorrectResultRequest, this, dataLoadEntity);
    }

    /**
     * 再练一次
     */
    public void startPractice(Activity activity) {
        Bundle bundle = new Bundle();
        bundle.putString("planid", mPlanid);
        bundle.putString("courseId", mCourseId);
        bundle.putString("outlineId", mOutlineId);
        bundle.putString("stuCourseId", mStuCourseId);
        bundle.putString("kqInfo", mJsonInfo);
        // Key "101" carries the retry tests; SubmitPresenter.getIntentData reads its question data
        // from the same key.
        bundle.putSerializable("101", (Serializable) mTestData);
        Intent intent = new Intent();
        intent.putExtras(bundle);
        intent.setClass(activity, PracticeActivity.class);
        activity.startActivity(intent);
    }

    /**
     * 获取最新的订正记录
     */
    public List<ParseInfo> getParseData() {
        return mParseInfoData;
    }

    @Override
    public void onResultSuccess(CorrectResult correctResult) {
        // A missing body or an empty status from kqInfo is reported to the view as a failure
        // instead of a result.
        if (correctResult == null || TextUtils.isEmpty(mKqInfo.getRealStatus())) {
            mViewCallBack.onResultFailure("服务器返回数据为null");
        } else {
            mCorrectResult = correctResult;
            int result;
            // The record list is stored before the emptiness check, so getParseData reflects the
            // latest response even when that response ends in onResultFailure.
            mParseInfoData = mCorrectResult.getParseInfo();
            if (mCorrectResult.getParseInfo() != null && !mCorrectResult.getParseInfo().isEmpty()) {
                // Both lists are cleared first so a repeated request rebuilds them instead of
                // appending duplicates.
                mQuestionResult.clear();
                mTestData.clear();
                for (ParseInfo parseInfo : mCorrectResult.getParseInfo()) {
                    QuestionResult questionResult = new QuestionResult();
                    questionResult.setUnique(parseInfo.getTestNum());
                    questionResult.setContent(parseInfo.getStatusName());
                    // Status "2" or "11" maps to 3, "1", "12" or "13" maps to 2 and makes the test
                    // eligible for retry, and anything else maps to 1. For example, statuses "1",
                    // "2", "5" give card codes 2, 3, 1, and one retry group if the first item has
                    // test info.
                    switch (parseInfo.getStatus()) {
                        case "2":
                        case "11":
                            result = 3;
                            break;
                        case "1":
                        case "12":
                        case "13":
                            result = 2;
                            // 这些题目可以再练一次
                            if (parseInfo.getTestInfo() != null) {
                                mTestData.add(parseInfo.getTestInfo());
                            }
                            break;
                        default:
                            result = 1;
                            break;
                    }
                    questionResult.setStatus(result);
                    mQuestionResult.add(questionResult);
                }
                mViewCallBack.onResultSuccess(mCorrectResult, mKqInfo.getRealStatus());
            } else {
                // A response with no records is treated as a failure with an empty message.
                mViewCallBack.onResultFailure("");
            }
        }

    }

    public CorrectResult getCorrectData() {
        return mCorrectResult;
    }

    /**
     * True only when at least one record with status "1", "12" or "13" carried test info in the
     * latest result.
     */
    public boolean showPractice() {
        return mTestData.size() > 0 ? true : false;
    }

    /**
     * 请求失败
     */
    @Override
    public void onResultFailure(String errorCode) {
        mViewCallBack.onResultFailure(errorCode);
    }

    /**
     * 获取答题卡数据
     */
    public List<QuestionResult> getQuestionResultData() {
        return mQuestionResult;
    }

    /**
     * 获取标题
     */
    public String getTitle() {
        return mTitle;
    }
}
