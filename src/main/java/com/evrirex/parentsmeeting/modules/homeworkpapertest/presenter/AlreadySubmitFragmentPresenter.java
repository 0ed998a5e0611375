/*
 * Loads the result data for a submitted objective homework and forwards the family's share choice
 * to the server, reporting both outcomes to the contract view. getHomeworkInfo reads six keys from
 * the Bundle, posts a loading event, calls the objective-info API, then pulls questions, rank
 * data, a gold count and an optional share agreement out of that one response. It hands these to
 * the view in two calls and then posts a success event. shareHomework reads the same six keys and
 * reports only success or failure. The view passed to the constructor is the only state, and every
 * callback of both requests uses it.
 */
package com.evrirex.parentsmeeting.modules.homeworkpapertest.presenter;

import android.content.Context;
import android.os.Bundle;

import com.google.gson.JsonParseException;
import com.evrirex.common.event.AppEvent;
import com.evrirex.common.http.HttpCallBack;
import com.evrirex.common.http.ResponseEntity;
import com.evrirex.common.util.GsonUtils;
import com.evrirex.parentsmeeting.modules.homeworkpapertest.contract.AlreadySubmitFragmentContract;
import com.evrirex.parentsmeeting.modules.homeworkpapertest.entity.TopRankingEntity;
import com.evrirex.parentsmeeting.modules.homeworkpapertest.http.HomeWorkApis;
import com.evrirex.parentsmeeting.modules.homeworkpapertest.http.HomeWorkObjectiveHttpResponseParser;
import com.evrirex.parentsmeeting.modules.homeworkpapertest.widget.entity.QuestionEntity;
import com.evrirex.parentsmeeting.modules.homeworkpapertest.widget.entity.TaskShareEnity;
import com.evrirex.ui.dataload.DataLoadEntity;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 已提交完成页面
 *
 */
public class AlreadySubmitFragmentPresenter implements AlreadySubmitFragmentContract.Presenter {

    /**
     * Receives every result and failure message; it is called from inside the HTTP callbacks,
     * never directly by this class's callers.
     */
    private AlreadySubmitFragmentContract.View mView;

    public AlreadySubmitFragmentPresenter(AlreadySubmitFragmentContract.View view) {
        mView = view;
    }

    @Override
    public void getHomeworkInfo(Context context, final DataLoadEntity dataLoadEntity, Bundle bundle) {
        // The Bundle must hold all six keys, with homeworkStatus and isTest stored as Integer,
        // because the casts unbox them and a missing key would throw before any request is made.
        final String commitId = (String)bundle.get("commitId");
        String homeworkId = (String)bundle.get("homeworkId");
        int homeworkStatus = (int)bundle.get("homeworkStatus");
        int isTest = (int)bundle.get("isTest");
        String tokenId = (String)bundle.get("tokenId");
        String courseId = (String)bundle.get("courseId");
        // beginLoading is posted before the request so the page can show progress; the matching
        // webDataSuccess event is posted only at the end of onPmSuccess, so the failure paths post
        // no closing event here.
        EventBus.getDefault().post(new AppEvent.OnDataLoadingEvent(dataLoadEntity.beginLoading()));
        HomeWorkApis.getInstance(context).getHomeWorkObjectiveInfo(courseId, commitId, homeworkId, homeworkStatus, isTest, tokenId, new HttpCallBack(dataLoadEntity) {
            @Override
            public void onPmSuccess(ResponseEntity responseEntity) {
                String gradeId = "";
                List<QuestionEntity> objpaperTestList = HomeWorkObjectiveHttpResponseParser.getInstance().parserHomeWorkObjectiveInfo(responseEntity);
                JSONObject jsonData = (JSONObject) responseEntity.getJsonObject();
                int goldNum;
                String rank = "";
                int rankNum = 0;
                String scoreMsg = "";
                List<TopRankingEntity> topTenList = null;
                // optString and optInt return an empty string or 0 for absent fields, so a
                // response without rank data still reaches getRankSuccess with those defaults.
                try {
                    rank = jsonData.optString("rank");
                    rankNum = jsonData.optInt("rank_num");
                    scoreMsg = jsonData.optString("score_msg");
                    JSONArray topTenJsonArray = jsonData.optJSONArray("top_ten");
                    topTenList = HomeWorkObjectiveHttpResponseParser.getInstance().parseTopTenArray(topTenJsonArray);
                } catch (JsonParseException e) {
                    e.printStackTrace();
                }

                // gold_num is read with getInt, which throws JSONException when the field is
                // absent or not numeric; the catch turns that into 0 so the view always gets a
                // number.
                try {
                    goldNum = jsonData.getInt("gold_num");
                } catch (JSONException e) {
                    e.printStackTrace();
                    goldNum = 0;
                }
                //年级id
                if (objpaperTestList != null && !objpaperTestList.isEmpty()) {
                    QuestionEntity questionEntity = objpaperTestList.get(0);
                    if (questionEntity != null) {
                        gradeId = questionEntity.getGradeId();
                    }
                }

                // The share agreement is optional: it stays null when the key is absent, and any
                // exception while reading or converting it is caught, so the view still gets the
                // homework data.
                TaskShareEnity mTaskShareEnity = null;
                try {
                    JSONObject jsonObject = (JSONObject) responseEntity.getJsonObject();
                    if (jsonObject != null) {
                        if (jsonObject.has("share_agreement_info")) {
                            JSONObject shareObject = jsonObject.getJSONObject("share_agreement_info");
                            if (shareObject != null) {
                                mTaskShareEnity = GsonUtils.fromJson(shareObject.toString(), TaskShareEnity.class);
                            }
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // Homework info is delivered before rank info, and both before the loading success
                // event, so the view has its data when the loading state ends.
                mView.getHomeworkInfoSuccess(goldNum,objpaperTestList, gradeId,mTaskShareEnity);
                mView.getRankSuccess(rank, rankNum, scoreMsg, topTenList);
                EventBus.getDefault().post(new AppEvent.OnDataLoadingEvent(dataLoadEntity.webDataSuccess()));
            }
            @Override
            public void onPmFailure(Throwable error, String msg) {
                mView.getHomeworkInfoFailure(msg);
            }

            @Override
            public void onPmError(ResponseEntity responseEntity) {
                // The server-supplied error message is shown, while onPmFailure passes the
                // transport message instead.
                mView.getHomeworkInfoFailure(responseEntity.getErrorMsg());
            }
        });
    }

    @Override
    public void shareHomework(Context context, Bundle bundle, int isAgreeShare) {
        String commitId = (String)bundle.get("commitId");
        String homeworkId = (String)bundle.get("homeworkId");
        int homeworkStatus = (int)bundle.get("homeworkStatus");
        int isTest = (int)bundle.get("isTest");
        String tokenId = (String)bundle.get("tokenId");
        String courseId = (String)bundle.get("courseId");
        HomeWorkApis.getInstance(context).shareHomeWorkObjectiveInfo(courseId, commitId, homeworkId, homeworkStatus, isTest,
                tokenId, isAgreeShare, new HttpCallBack(false) {
            @Override
            public void onPmSuccess(ResponseEntity responseEntity) {
                mView.shareHomeworkInfoSuccess();
            }

            @Override
            public void onPmFailure(Throwable error, String msg) {
                mView.shareHomeworkInfoFailure(msg);
            }

            @Override
            public void onPmError(ResponseEntity responseEntity) {
                mView.shareHomeworkInfoFailure(responseEntity.getErrorMsg());
            }
        });
    }
}
