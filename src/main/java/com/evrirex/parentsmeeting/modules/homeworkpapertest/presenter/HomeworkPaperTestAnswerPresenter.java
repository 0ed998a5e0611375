/*
 * Loads the objective questions of a homework or test from the server and hands them to the answer
 * view after filling in answers the user saved locally. getHomeWorkObjectiveHttpManager reads the
 * request fields from the params map and starts the request. Its success callback parses the
 * question list plus two optional blocks, share info and photo thresholds, and then calls
 * setUserAnswer, which merges stored answers into each question before reporting success. An empty
 * question list, a request failure and an error response each end in their own view callback.
 */
package com.evrirex.parentsmeeting.modules.homeworkpapertest.presenter;

import android.content.Context;

import com.garrora.ailab.JudgClarity;
import com.garrora.ailab.PhotoThresholdConfig;
import com.evrirex.common.http.HttpCallBack;
import com.evrirex.common.http.ResponseEntity;
import com.evrirex.common.util.GsonUtils;
import com.evrirex.parentsmeeting.modules.homeworkpapertest.bussiness.PaperTestObjectiveBll;
import com.evrirex.parentsmeeting.modules.homeworkpapertest.contract.HomeworkPaperTestAnswerContract;
import com.evrirex.parentsmeeting.modules.homeworkpapertest.http.HomeWorkApis;
import com.evrirex.parentsmeeting.modules.homeworkpapertest.http.HomeWorkObjectiveHttpResponseParser;
import com.evrirex.parentsmeeting.modules.homeworkpapertest.widget.entity.QuestionEntity;
import com.evrirex.parentsmeeting.modules.homeworkpapertest.widget.entity.TaskShareEnity;
import com.evrirex.ui.dataload.DataLoadEntity;

import java.util.List;
import java.util.Map;

import org.json.JSONObject;

/**
 * 描述: 我的答案页presenter
 */

public class HomeworkPaperTestAnswerPresenter implements HomeworkPaperTestAnswerContract.Presenter {
    /**
     * Receives every outcome of the request; it is set once in the constructor.
     */
    private HomeworkPaperTestAnswerContract.View mView;

    public HomeworkPaperTestAnswerPresenter(HomeworkPaperTestAnswerContract.View view) {
        this.mView = view;
    }


    @Override
    public void getHomeWorkObjectiveHttpManager(final Context mContext, DataLoadEntity dataLoadEntity, Map<String, Object> params) {
//        获取数据
        final String mCommitId =  (String) params.get("commitId");
        final String mHomeWorkId=  (String) params.get("homeworkId");
        final String mPlanId=  (String) params.get("planId");
        // Casting to int unboxes the map value, so a missing homeworkStatus or isTest key throws
        // NullPointerException and a non-Integer value throws ClassCastException before any
        // request is made.
        final int homeworkStatus=  (int) params.get("homeworkStatus");
        final int isTest=  (int) params.get("isTest");
        final String tokenId=(String)params.get("tokenId");
        final String courseId=(String)params.get("courseId");
        HomeWorkApis.getInstance(mContext).getHomeWorkObjectiveInfo(courseId,mCommitId, mHomeWorkId, homeworkStatus, isTest,tokenId, new HttpCallBack(dataLoadEntity) {
            @Override
            public void onPmSuccess(ResponseEntity responseEntity) throws Exception {
                List<QuestionEntity> questionList = HomeWorkObjectiveHttpResponseParser.getInstance().parserHomeWorkObjectiveInfo(responseEntity);
                TaskShareEnity taskShareEnity = null;
                // The two optional blocks are parsed inside their own try, so a malformed share or
                // threshold block is only logged and the questions still reach the view;
                // taskShareEnity then stays null unless it was parsed before the exception.
                try {
                    if (responseEntity.getJsonObject() != null) {
                        JSONObject jsonObject = (JSONObject) responseEntity.getJsonObject();
                        if (jsonObject.has("share_agreement_info")) {
                             JSONObject shareobj = jsonObject.getJSONObject("share_agreement_info");
                            if (shareobj != null) {
                                taskShareEnity = GsonUtils.fromJson(shareobj.toString(), TaskShareEnity.class);
                            }

                        }
                        if (jsonObject.has("photo_threshold")) {
                            // The thresholds are stored through the static JudgClarity call, so
                            // this request also updates a setting held outside this presenter.
                            PhotoThresholdConfig photoThresholdConfig = GsonUtils.fromJson(jsonObject.getJSONObject("photo_threshold").toString(), PhotoThresholdConfig.class);
                            JudgClarity.savePhotoThresholdConfig(photoThresholdConfig);
                        }
                    }
                }catch (Exception e){
                    e.printStackTrace();
                }
                // Only a non-null, non-empty list goes on to the local-answer merge and success; a
                // null list or zero questions reports the empty state instead.
                if (questionList != null && questionList.size() > 0) {
                    setUserAnswer(mContext, mPlanId, mHomeWorkId, questionList, taskShareEnity);
                } else {
                    mView.getHomeWorkObjectiveHttpManagerEmpty();
                }
            }

            @Override
            public void onPmFailure(Throwable error, String msg) {
                // Failure and error both show the message first and then report the same failure
                // callback.
                mView.showToast(msg);
                mView.getHomeWorkObjectiveHttpManagerSuccessFailure();
            }

            @Override
            public void onPmError(ResponseEntity responseEntity) {
                mView.showToast(responseEntity.getErrorMsg());
                mView.getHomeWorkObjectiveHttpManagerSuccessFailure();
            }
        });
    }

    //设置自己的答案
    private void setUserAnswer(Context mContext, String mPlanId, String mHomeWorkId, List<QuestionEntity> questionEntityList
            , TaskShareEnity taskShareEnity) {
        // Entities are changed in place and the same list is passed to the view. Type 1 (fill in
        // the blank) takes a map of answers, type 2 (choice) takes a list, and any other type is
        // left as the server sent it. Stored answers are looked up by plan id, homework id and
        // question id.
        for (int i = 0; i < questionEntityList.size(); i++) {
            QuestionEntity questionEntity = questionEntityList.get(i);
            switch (questionEntity.getType()) {
                // 填空题
                case 1:
                    Map<String, String> entityMap = PaperTestObjectiveBll.getInstance(mContext).getFillUserAnswer(mPlanId, mHomeWorkId, questionEntity.getId());
                    // A null or empty lookup leaves the question untouched, with the local flag
                    // unset.
                    if (entityMap != null && entityMap.size() > 0) {
                        questionEntity.setUserFillBlankAnswer(entityMap);
                        questionEntity.setLocalAnswer(true);
                    }
                    break;
                // 选择题
                case 2:
                    List<String> stringList = PaperTestObjectiveBll.getInstance(mContext).getSelectUserAnswer(mPlanId, mHomeWorkId, questionEntity.getId());
                    if (stringList != null && stringList.size() > 0) {
                        questionEntity.setUserAnswer(stringList);
                        questionEntity.setLocalAnswer(true);
                    }
                    break;
            }
        }

        // Runs once after the loop, even when no question had a stored answer.
        mView.getHomeWorkObjectiveHttpManagerSuccess(questionEntityList, taskShareEnity);

    }
}
