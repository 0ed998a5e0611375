/*
 * Drives the page shown after a homework's objective part has been corrected: it fetches the
 * corrected data, decides whether a correction button is shown, fetches an online test URL and
 * forwards the family's share choice. getObjectiveInfo parses the response into a
 * HomeWorkPaperTestEntity and runs checkWrong, which asks PaperTestObjectiveBll for a question
 * list and shows the button only when that list is non-empty. It then hands the entity to the
 * view. Fetch errors appear as toasts, while share results use their own view callbacks.
 * getRankList does nothing.
 */
package com.evrirex.parentsmeeting.modules.homeworkpapertest.presenter;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.evrirex.common.event.AppEvent;
import com.evrirex.common.http.HttpCallBack;
import com.evrirex.common.http.ResponseEntity;
import com.evrirex.parentsmeeting.modules.homeworkpapertest.bussiness.PaperTestObjectiveBll;
import com.evrirex.parentsmeeting.modules.homeworkpapertest.contract.CorrectFinishPaperFragmentContract;
import com.evrirex.parentsmeeting.modules.homeworkpapertest.entity.HomeWorkPaperTestEntity;
import com.evrirex.parentsmeeting.modules.homeworkpapertest.http.HomeWorkApis;
import com.evrirex.parentsmeeting.modules.homeworkpapertest.http.HomeWorkObjectiveHttpResponseParser;
import com.evrirex.parentsmeeting.modules.homeworkpapertest.widget.entity.QuestionEntity;
import com.evrirex.ui.dataload.DataLoadEntity;

import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONObject;

/**
 * 已批改完成页面
 *
 */
public class CorrectFinishPaperFragmentPresenter implements CorrectFinishPaperFragmentContract.Presenter {

    /**
     * Public and not final, so code outside this class can replace the view that every callback
     * uses.
     */
    public CorrectFinishPaperFragmentContract.View mView;

    public CorrectFinishPaperFragmentPresenter(CorrectFinishPaperFragmentContract.View view) {
        mView = view;
    }

    @Override
    public void getObjectiveInfo(final Context context, Map<String, Object> map, DataLoadEntity dataLoadEntity) {
        // The entity is posted as given rather than through beginLoading, and no closing loading
        // event is posted by this presenter.
        EventBus.getDefault().post(new AppEvent.OnDataLoadingEvent(dataLoadEntity));
        HomeWorkApis.getInstance(context).getHomeWorkObjectiveInfo(map, new HttpCallBack(dataLoadEntity) {
            @Override
            public void onPmSuccess(ResponseEntity responseEntity) throws Exception {
                HomeWorkPaperTestEntity homeWorkEntity = HomeWorkObjectiveHttpResponseParser.getInstance().parserHomeWorkCorrectedObjectiveInfo(responseEntity);
                // checkWrong runs before getObjectiveInfoSuccess, so the correction button's
                // visibility is set before the view gets the data.
                checkWrong(context, homeWorkEntity);
                mView.getObjectiveInfoSuccess(homeWorkEntity);
            }

            @Override
            public void onPmFailure(Throwable error, String msg) {
                mView.showToast(msg);
            }

            @Override
            public void onPmError(ResponseEntity responseEntity) {
                mView.showToast(responseEntity.getErrorMsg());
            }
        });

    }

    @Override
    public void getRankList(Context context, Map<String, Object> map, DataLoadEntity dataLoadEntity) {

    }

    @Override
    public void getOnlineTestUrl(Context context, String speedPlanId) {
        HomeWorkApis.getInstance(context).getOnlineTestUrl(speedPlanId, new HttpCallBack() {
            @Override
            public void onPmSuccess(ResponseEntity responseEntity) throws Exception {
                // Only a non-empty response with a non-empty fixedUrl reaches the view; an empty
                // fixedUrl ends silently, and a missing one makes getString throw JSONException
                // out of onPmSuccess.
                String str = responseEntity.getJsonObject().toString();
                if (str != null && !TextUtils.isEmpty(str)) {
                    JSONObject jsonObject = (JSONObject) responseEntity.getJsonObject();
                    if (jsonObject != null) {
                        String fixedUrl = jsonObject.getString("fixedUrl");
                        if (!TextUtils.isEmpty(fixedUrl)) {
                            mView.getShareUrlSuccess(fixedUrl);
                        }
                    }
                }
            }

            @Override
            public void onPmError(ResponseEntity responseEntity) {
                super.onPmError(responseEntity);
                mView.showToast(responseEntity.getErrorMsg());
            }

            @Override
            public void onPmFailure(Throwable error, String msg) {
                super.onPmFailure(error, msg);
                mView.showToast(msg);
            }
        });
    }

    @Override
    public void shareHomework(Context context, Bundle bundle, int isAgreeShare) {
        // A null Bundle returns without any request or view callback, so the view gets neither
        // success nor failure.
        if (bundle == null) {
            return;
        }
        String commitId = (String)bundle.get("commitId");
        String homeworkId = (String)bundle.get("homeworkId");
        int homeworkStatus = (int)bundle.get("homeworkStatus");
        int isTest = (int)bundle.get("isTest");
        String tokenId = (String)bundle.get("tokenId");
        String courseId = (String)bundle.get("courseId");
        // Otherwise it behaves like the share request on the submitted page: the same six Bundle
        // keys, no loading entity, and isAgreeShare passed through unchanged.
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

    private void checkWrong(Context context, HomeWorkPaperTestEntity homeWorkEntity) {
        // A null entity hides the button without asking PaperTestObjectiveBll for its list.
        if (homeWorkEntity == null) {
            mView.renderCorrectButton(View.GONE);
            return;
        }
        List<QuestionEntity> objpaperTestList = PaperTestObjectiveBll.getInstance(context)
                .getQuestionCorrectionList(homeWorkEntity.getQuestionEntityList());
        // A null or empty list from getQuestionCorrectionList hides the button; any entries at all
        // make it visible.
        if (objpaperTestList != null && objpaperTestList.size() > 0) {
            mView.renderCorrectButton(View.VISIBLE);
        } else {
            mView.renderCorrectButton(View.GONE);
        }
    }

}
