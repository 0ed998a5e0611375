/*
 * Presenter for the schoolwork screen. It sends status and classwork-correction requests to
 * DataManager with itself as the callback, so results come back through its DataCallback methods.
 * It fetches homework questions directly through HomeWorkApis. Each success handler filters the
 * raw result before passing lists to the view: homework questions with status 1, and parse infos
 * with status "1", "12" or "13". A result that is empty after filtering is reported to the view as
 * a failure. A status failure falls back to a toast when no view is attached.
 */
package com.evrirex.parentsmeeting.modules.schoolwork.presenter;

import android.content.Context;

import com.evrirex.common.http.HttpCallBack;
import com.evrirex.common.http.ResponseEntity;
import com.evrirex.lib.framework.utils.XESToastUtils;
import com.evrirex.parentsmeeting.modules.homeworkpapertest.http.HomeWorkApis;
import com.evrirex.parentsmeeting.modules.homeworkpapertest.http.HomeWorkObjectiveHttpResponseParser;
import com.evrirex.parentsmeeting.modules.homeworkpapertest.widget.entity.QuestionEntity;
import com.evrirex.parentsmeeting.modules.practice.mvp.data.DataManager;
import com.evrirex.parentsmeeting.modules.practice.mvp.entity.CorrectRequest;
import com.evrirex.parentsmeeting.modules.practice.mvp.entity.CorrectResult;
import com.evrirex.parentsmeeting.modules.practice.mvp.entity.ParseInfo;
import com.evrirex.parentsmeeting.modules.studycenter.mvp.presenter.BasePresenter;
import com.evrirex.parentsmeeting.modules.schoolwork.contract.SchoolworkContract;
import com.evrirex.parentsmeeting.modules.schoolwork.entity.SchoolworkEntity;
import com.evrirex.parentsmeeting.modules.schoolwork.entity.SchoolworkStatusRequest;
import com.evrirex.parentsmeeting.share.business.practice.entity.TestInfo;
import com.evrirex.ui.dataload.DataLoadEntity;

import java.util.ArrayList;
import java.util.List;

public class SchoolworkPresenter extends BasePresenter<SchoolworkContract.ViewCallback> implements SchoolworkContract.DataCallback {

    /**
     * The presenter itself is the callback, so the outcome arrives in onSchoolworkStatusSuccess or
     * onSchoolworkStatusFailure below.
     */
    public void getSchoolworkStatus(SchoolworkStatusRequest requestDao,DataLoadEntity loadEntity) {
        DataManager.getInstance().getSchoolworkStatus(requestDao,this,loadEntity);
    }


    @Override
    public void getClassworkData(CorrectRequest request, DataLoadEntity loadEntity) {
        // The outcome arrives in onClassworkDataSuccess or onClassworkDataFailure below.
        DataManager.getInstance().getCorrectClasswork(request,this,loadEntity);
    }

    public void getHomeworkData(String homeworkId, String commitId, int status,int type,String tokenId,DataLoadEntity loadEntity) {
        // The attached view is cast to Context, so the view must be a Context such as an Activity.
        // Only the success path is overridden here, and loadEntity goes to HttpCallBack.
        HomeWorkApis.getInstance((Context) getView()).getHomeWorkObjectiveInfo("", commitId, homeworkId, status,type,tokenId,new HttpCallBack(loadEntity) {
            @Override
            public void onPmSuccess(ResponseEntity responseEntity) {
                List<QuestionEntity> questionList = HomeWorkObjectiveHttpResponseParser.getInstance().parserHomeWorkObjectiveInfo(responseEntity);

                // A null or empty parse result is reported with the same message used when no
                // question survives filtering.
                if (questionList == null || questionList.size() == 0) {
                    getView().onHomeworkDataFailure("出错了");
                    return;

                }

                List<QuestionEntity> selectedList = null;
                if (questionList.size() > 0) {
                    selectedList = new ArrayList<>();
                    for (int i = 0; i < questionList.size(); i++) {
                        // Only questions with status 1 are kept, and each one is made editable,
                        // photo-enabled and has its analysis hidden. For example, statuses [1, 3,
                        // 1] yield two questions.
                        if (questionList.get(i).getStatus() == 1) {
                            questionList.get(i).setEnableEdit(true);
                            questionList.get(i).setCanTakePhoto(true);
                            questionList.get(i).setAnalysisVisible(false);
                            selectedList.add(questionList.get(i));
                        }
                    }
                }

                if (selectedList != null && selectedList.size() != 0) {
                    getView().onHomeworkDataSuccess(selectedList);
                } else {
                    getView().onHomeworkDataFailure("出错了");
                }

            }
        });
    }

    @Override
    public void onSchoolworkStatusSuccess(List<SchoolworkEntity> statusEntities) {
        getView().onSchoolworkStatusSuccess(statusEntities);
    }

    @Override
    public void onSchoolworkStatusFailure(String err) {
        // When no view is attached the error is still shown as a toast instead of being dropped.
        if (!isViewAttached()) {
            XESToastUtils.showToast(err);
        } else {
            getView().onSchoolworkStatusFailure(err);
        }
    }

    @Override
    public void onClassworkDataSuccess(CorrectResult correctResult) {

        // A result of type 2 picks the first label; any other type, or a null result, picks the
        // second. The label is computed before the null check so that the null-result message can
        // use it.
        String text=correctResult != null && 2 == correctResult.getType()?"急救包":"课清";
        if (correctResult == null) {
            getView().onClassworkDataFailure("没有" + text + "错题数据");
            return;
        }

        List<List<TestInfo>> testInfos = null;
        // 只收集状态为 1、12、13 的解析结果
        if (correctResult.getParseInfo() != null && !correctResult.getParseInfo().isEmpty()) {
            testInfos = new ArrayList<>();
            List<ParseInfo> list = correctResult.getParseInfo();
            for (ParseInfo info : list) {
                // Statuses are compared as strings. For example, entries with "1", "5" and "13"
                // and non-null test info give two groups, one per kept entry.
                switch (info.getStatus()) {
                    case "1":
                    case "12":
                    case "13":
                        if (info.getTestInfo() != null) {
                            testInfos.add(info.getTestInfo());
                        }
                        break;
                }
            }
        }

        // Missing parse info, or no matching entry, ends in the same no-data message as a null
        // result.
        if (testInfos != null && testInfos.size() != 0) {
            getView().onClassworkDataSuccess(testInfos);
        } else {
            getView().onClassworkDataFailure("没有" + text + "错题数据");
        }
    }

    @Override
    public void onClassworkDataFailure(String err) {
        getView().onClassworkDataFailure(err);
    }
}
