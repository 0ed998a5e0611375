/*
 * Uploads the photos of a study note and then commits their web addresses for a habit task,
 * reporting the outcome to the contract view. uploadAndCommit hands the local file paths to
 * PaperTestObjectiveBll; when the upload succeeds, sortUrlByPath reorders the returned entries to
 * match the caller's path order and joins their URLs with commas, and commitNote sends that string
 * with the task ids from CaptureParams. A successful commit passes the url field of the response
 * to onCommitSuccess. Failures at either stage go to onCommitFailed with code 0. filterShareImage
 * is a separate list helper that uses no state.
 */
package com.evrirex.parentsmeeting.modules.homeworkpapertest.presenter;

import android.content.Context;

import com.evrirex.common.base.AbstractBusinessDataCallBack;
import com.evrirex.common.http.HttpCallBack;
import com.evrirex.common.http.ResponseEntity;
import com.evrirex.component.cloud.entity.CloudUploadEntity;
import com.evrirex.parentsmeeting.modules.homeworkpapertest.bussiness.PaperTestObjectiveBll;
import com.evrirex.parentsmeeting.modules.homeworkpapertest.contract.ClockStudyContract;
import com.evrirex.parentsmeeting.modules.homeworkpapertest.entity.CaptureParams;
import com.evrirex.parentsmeeting.modules.homeworkpapertest.http.HomeWorkApis;
import com.evrirex.ui.dataload.DataLoadEntity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;
import org.xutils.common.util.LogUtil;

public class ClockStudyPresenter implements ClockStudyContract.IPresenter {


    private final Context mContext;
    private final ClockStudyContract.IView iView;

    private String shareUrl;

    public ClockStudyPresenter(Context context, ClockStudyContract.IView iView) {
        mContext = context;
        this.iView = iView;
    }

    @Override
    public void commitNote(CaptureParams captureParams, String urls) {

        Map<String, Object> queryMap = new HashMap<>();

        queryMap.put("stu_id", captureParams.getStuId());
        queryMap.put("stu_cou_id", captureParams.getStuCouId());
        queryMap.put("course_id", captureParams.getCourseId());
        queryMap.put("img_url", urls);
        queryMap.put("habit_task_id", captureParams.getHabit_task_id());
        queryMap.put("item_id", captureParams.getItem_id());
        queryMap.put("creator_id", captureParams.getCreator_id());
        // In onPmSuccess the url field is read with getString, which throws JSONException when it
        // is absent; that exception leaves onPmSuccess, which declares throws Exception, and
        // onCommitSuccess is not called.
        HomeWorkApis.getInstance(mContext).commitClockStudy(queryMap, new HttpCallBack() {
            @Override
            public void onPmSuccess(ResponseEntity responseEntity) throws Exception {
                JSONObject jsonObject = (JSONObject) responseEntity.getJsonObject();
                String url = jsonObject.getString("url");

                // Each callback checks iView for null before using it, so no callback reaches a
                // view that was passed in as null.
                if (iView != null) {
                    iView.onCommitSuccess(url);
                }
            }

            @Override
            public void onPmFailure(Throwable error, String msg) {
                super.onPmFailure(error, msg);
                if (iView != null) {
                    // The code argument is always 0 here; the failure message is the only detail
                    // passed on.
                    iView.onCommitFailed(msg, 0);
                }
            }

            @Override
            public void onPmError(ResponseEntity responseEntity) {
                super.onPmError(responseEntity);
                if (iView != null) {
                    iView.onCommitFailed(responseEntity.getErrorMsg(), 0);
                }
            }
        });
    }

    public void uploadAndCommit(final CaptureParams captureParams, final List<String> filePathsList, DataLoadEntity dataLoadEntity) {

        PaperTestObjectiveBll.getInstance(mContext).uploadNoteImage(filePathsList, captureParams,
                dataLoadEntity, new AbstractBusinessDataCallBack() {
                    @Override
                    public void onDataSucess(Object... objData) {
                        // The upload callback's first argument is taken as the list of upload
                        // results; the cast is unchecked, so another type there would fail only
                        // when an element is read.
                        List<CloudUploadEntity> list = (List<CloudUploadEntity>) objData[0];
                        String str = sortUrlByPath(filePathsList, list);
                        commitNote(captureParams, str);
                    }

                    @Override
                    public void onDataFail(int errStatus, String failMsg) {
                        super.onDataFail(errStatus, failMsg);
                        if (iView != null) {
                            iView.onCommitFailed(failMsg, 0);
                        }
                    }

                    // Both onDataFail overloads report the message the same way; the extra code
                    // argument is discarded and 0 is sent instead.
                    @Override
                    public void onDataFail(int errStatus, String failMsg, int code) {
                        super.onDataFail(errStatus, failMsg, code);
                        if (iView != null) {
                            iView.onCommitFailed(failMsg, 0);
                        }
                    }
                });
    }

    /**
     * Orders uploaded URLs by the caller's path list, not by upload completion order. For paths
     * [a, b, c] with results returned as c, a, b, the output is "urlA,urlB,urlC". A path with no
     * matching result is skipped, and only the first matching result for each path is used.
     */
    private String sortUrlByPath(List<String> filePathsList, List<CloudUploadEntity> list) {
        StringBuilder stringBuilder = new StringBuilder();

        for (String str : filePathsList) {
            LogUtil.d("beforeSort : " + str);
            for (CloudUploadEntity cloudUploadEntity : list) {
                if (str.equals(cloudUploadEntity.getFilePath())) {
                    // Only the first appended URL goes in without a leading comma; every later one
                    // is preceded by a comma.
                    if (stringBuilder.toString().isEmpty()) {
                        stringBuilder.append(cloudUploadEntity.getHttpFilePath());
                        LogUtil.d("afterSort : " + cloudUploadEntity.getFilePath() + ", url : " + cloudUploadEntity.getHttpFilePath());
                        break;
                    }
                    stringBuilder.append(",");
                    stringBuilder.append(cloudUploadEntity.getHttpFilePath());
                    break;
                }
            }
        }

        LogUtil.d("afterSort : " + stringBuilder.toString() + ", shareUrl : " + shareUrl);


        return stringBuilder.toString();
    }

    /**
     * Returns a new list with the same order that drops every URL containing the text
     * StudyNoteShareImage; the input list is not changed.
     */
    public ArrayList<String> filterShareImage(List<String> imgUrls) {
        ArrayList<String> list = new ArrayList<>();
        for (String str : imgUrls) {
            if (!str.contains("StudyNoteShareImage")) {
                list.add(str);
            }
        }
        return list;
    }

}
