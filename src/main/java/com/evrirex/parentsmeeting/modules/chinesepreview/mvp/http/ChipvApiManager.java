/*
 * Builds and sends the preview module's HTTP requests and starts resource downloads through one
 * shared instance. getInstance lazily creates that instance, which holds a single BaseHttpBusiness
 * tied to the application context. Every request method packs its arguments into an
 * HttpRequestParams body, adds the subType key only when the preview tag is non-empty, and posts
 * to one ChiApiUrl endpoint, leaving the response to the caller's HttpCallBack. downRes instead
 * creates a fresh DownLoader per call and relays its events to a ChipvDownloadListener. No request
 * state is kept between calls; each call builds new parameters.
 */
package com.evrirex.parentsmeeting.modules.chinesepreview.mvp.http;

import android.text.TextUtils;

import com.evrirex.common.base.BaseHttpBusiness;
import com.evrirex.common.business.UserBll;
import com.evrirex.common.http.HttpCallBack;
import com.evrirex.common.http.HttpRequestParams;
import com.evrirex.common.network.download.DownLoadInfo;
import com.evrirex.common.network.download.DownLoader;
import com.evrirex.common.network.download.DownloadListener;
import com.evrirex.lib.framework.are.ContextManager;
import com.evrirex.parentsmeeting.modules.chinesepreview.mvp.model.JuniorReqBody;
import com.evrirex.parentsmeeting.modules.chinesepreview.mvp.model.TopicSubmitData;

public class ChipvApiManager {
    /**
     * Volatile so that, under the double-checked locking in getInstance, a thread that reads a
     * non-null reference also sees a fully constructed instance.
     */
    private static volatile ChipvApiManager singleton;
    /**
     * Shared by every request method; assigned once in the private constructor and never replaced.
     */
    private BaseHttpBusiness httpBusiness;

    private ChipvApiManager() {
        // Built from the application context, which lives as long as this singleton does, unlike
        // an Activity context.
        httpBusiness = new BaseHttpBusiness(ContextManager.getApplication());
    }

    public static ChipvApiManager getInstance() {
        // Fast path that skips locking once the instance exists.
        if (singleton == null) {
            synchronized (ChipvApiManager.class) {
                // Checked again inside the lock because another thread may have created the
                // instance while this one waited, which would otherwise yield two instances.
                if (singleton == null) {
                    singleton = new ChipvApiManager();
                }
            }
        }
        return singleton;
    }


    /**
     * 1.  Get the file list
     *
     * @param uniquePreviewTag unique identification of service application
     * @param callback
     */
    public void getPreloadDocument(String uniquePreviewTag, HttpCallBack callback) {
        HttpRequestParams params = new HttpRequestParams();
        // A null or empty tag leaves this body with no parameters at all; a non-empty tag is sent
        // unchanged as subType. The same rule repeats in every request method below.
        if (!TextUtils.isEmpty(uniquePreviewTag)) {
            params.addBodyParam("subType", uniquePreviewTag);
        }
        httpBusiness.sendPost(ChiApiUrl.PRELOAD_DOCUMENT, params, callback);
    }

    /**
     * 2.1 Get resource data
     *
     * @param courseId         course number
     * @param taskId           task id
     * @param stuCouId         student class number
     * @param planId           plan id
     * @param uniquePreviewTag unique identification of service application
     * @param callback
     */
    public void getPreloadRes(String courseId, String taskId, String stuCouId, String planId, String uniquePreviewTag, HttpCallBack callback) {
        HttpRequestParams params = new HttpRequestParams();
        params.addBodyParam("taskId", taskId);
        // The student id is not passed in but read from the logged-in user's info at the moment of
        // the call.
        params.addBodyParam("stuId", UserBll.getInstance().getMyUserInfoEntity().getStuId());
        params.addBodyParam("stuCouId", stuCouId);
        // The argument named planId is sent under the key originPlanId, and no planId key is sent.
        params.addBodyParam("originPlanId", planId);
        params.addBodyParam("courseId", courseId);
        if (!TextUtils.isEmpty(uniquePreviewTag)) {
            params.addBodyParam("subType", uniquePreviewTag);
        }
        httpBusiness.sendPost(ChiApiUrl.PRELOAD, params, callback);
    }


    /**
     * 2.2 Get the progress of the current exercise
     *
     * @param type
     * @param stuCouId    student class number
     * @param catalogId
     * @param planId      schedule
     * @param magicId
     * @param callback
     */
    public void getTopicProgress(String type, String stuCouId, String catalogId, String planId, String magicId, String planOriginId, String uniquePreviewTag, HttpCallBack callback) {
        HttpRequestParams params = new HttpRequestParams();
        params.addBodyParam("type", type);
        params.addBodyParam("stuCouId", stuCouId);
        params.addBodyParam("catalogId", catalogId);
        params.addBodyParam("planId", planId);
        params.addBodyParam("magicId", magicId);
        // planOriginId goes out as originPlanId while planId keeps its own key, so both ids reach
        // the server separately.
        params.addBodyParam("originPlanId", planOriginId);
        if (!TextUtils.isEmpty(uniquePreviewTag)) {
            params.addBodyParam("subType", uniquePreviewTag);
        }
        httpBusiness.sendPost(ChiApiUrl.PROGRESS, params, callback);
    }


    /**
     * 2.3 submit
     *
     * @param topicSubmitData
     * @param uniquePreviewTag
     * @param callback
     */
    public void submitTopic(TopicSubmitData topicSubmitData, String uniquePreviewTag, HttpCallBack callback) {
        HttpRequestParams params = new HttpRequestParams();
        // topicSubmitData must be non-null, since every getter is called on it. Its twelve fields
        // are each copied under a key matching the getter name.
        params.addBodyParam("stuCouId", topicSubmitData.getStuCouId());
        params.addBodyParam("planId", topicSubmitData.getPlanId());
        params.addBodyParam("catalogId", topicSubmitData.getCatalogId());
        params.addBodyParam("courseId", topicSubmitData.getCourseId());
        params.addBodyParam("testId", topicSubmitData.getTestId());
        params.addBodyParam("type", topicSubmitData.getType());
        params.addBodyParam("source", topicSubmitData.getSource());
        params.addBodyParam("step", topicSubmitData.getStep());
        params.addBodyParam("questionType", topicSubmitData.getQuestionType());
        params.addBodyParam("originPlanId", topicSubmitData.getOriginPlanId());
        params.addBodyParam("answer", topicSubmitData.getAnswer());
        params.addBodyParam("classId", topicSubmitData.getClassId());

        if (!TextUtils.isEmpty(uniquePreviewTag)) {
            params.addBodyParam("subType", uniquePreviewTag);
        }
        httpBusiness.sendPost(ChiApiUrl.SUBMIT, params, callback);
    }


    /**
     * 2.4 Get achievement
     *
     * @param stuCouId
     * @param planOriginId
     * @param catalogId
     * @param planId
     * @param planNum
     * @param callback
     */
    public void getStatistics(String stuCouId, String planOriginId, String catalogId, String planId, String planNum, String uniquePreviewTag, HttpCallBack callback) {
        HttpRequestParams params = new HttpRequestParams();
        params.addBodyParam("stuCouId", stuCouId);
        // Keys cross the argument names here: planOriginId is sent as planId and planId as
        // originPlanId. Callers must pass values in this parameter order, not by matching names to
        // keys.
        params.addBodyParam("planId", planOriginId);
        params.addBodyParam("catalogId", catalogId);
        params.addBodyParam("originPlanId", planId);
        params.addBodyParam("planNum", planNum);
        if (!TextUtils.isEmpty(uniquePreviewTag)) {
            params.addBodyParam("subType", uniquePreviewTag);
        }
        httpBusiness.sendPost(ChiApiUrl.RESULT, params, callback);
    }


    /**
     * 3 Release rewards
     *
     * @param stuCouId
     * @param planOriginId
     * @param catalogId
     * @param callback
     */
    public void releaseReward(String stuCouId, String planOriginId, String catalogId, String uniquePreviewTag, HttpCallBack callback) {
        HttpRequestParams params = new HttpRequestParams();
        params.addBodyParam("stuCouId", stuCouId);
        // planOriginId is sent under the key planId; this request carries no originPlanId key.
        params.addBodyParam("planId", planOriginId);
        params.addBodyParam("catalogId", catalogId);
        if (!TextUtils.isEmpty(uniquePreviewTag)) {
            params.addBodyParam("subType", uniquePreviewTag);
        }
        httpBusiness.sendPost(ChiApiUrl.RELEASE_REWARD, params, callback);
    }

    /**
     * 4 download resources
     *
     * @param downLoadUrl non empty  resource location
     * @param downLoadPath non empty  download directory
     * @param saveName  non empty  file name
     * @param md5 for verifying file integrity
     */
    public void downRes(String downLoadUrl, String downLoadPath,
                        String saveName, String md5, final ChipvDownloadListener chipvDownloadListener) {

        // Each call builds its own DownLoadInfo and DownLoader, so two downloads started here
        // share no loader state.
        DownLoadInfo downLoadInfo = DownLoadInfo.createFileInfo(downLoadUrl, downLoadPath, saveName, md5);
        // Declared final so the anonymous listener below can read this loader's error message when
        // a download fails.
        final DownLoader downLoader = new DownLoader(ContextManager.getContext(), downLoadInfo);
        // Adapter that forwards each DownloadListener event to chipvDownloadListener. That
        // listener must be non-null, because every callback dereferences it.
        DownloadListener downloadListener = new DownloadListener() {
            @Override
            public void onStart(String url) {
                chipvDownloadListener.onStart(url);
            }

            @Override
            public void onProgressChange(long fileSize, long downloadedSize) {
                chipvDownloadListener.onProgressChange(fileSize, downloadedSize);
            }

            @Override
            public void onSuccess(String fileUrl, String path) {
                chipvDownloadListener.onSuccess(fileUrl, path);
            }

            @Override
            public void onFail(int error) {
                // Pairs the numeric error code with the loader's own error message, which the
                // plain DownloadListener callback does not carry.
                chipvDownloadListener.onFail(error, downLoader.getDownloadResultErrorMessage());
            }

            @Override
            public void onFinish() {
                chipvDownloadListener.onFinish();
            }
        };
        // The download begins only here, after the adapter has been created and can receive every
        // event from the start.
        downLoader.start(downloadListener);
    }

    /**
     * 5 request for share gold
     *
     * @param stuCouId
     * @param planId
     * @param originPlanId
     * @param catalogId
     * @param goldType
     * @param callback
     */
    public void getShareGold(String stuCouId, String planId, String originPlanId, String catalogId, String goldType, String uniquePreviewTag, HttpCallBack callback) {
        // Posts to the same ADD_GOLD endpoint as addGold, but takes each id as a separate argument
        // instead of from a JuniorReqBody.
        HttpRequestParams params = new HttpRequestParams();
        params.addBodyParam("stuCouId", stuCouId);
        params.addBodyParam("originPlanId", originPlanId);
        params.addBodyParam("planId", planId);
        params.addBodyParam("catalogId", catalogId);
        params.addBodyParam("goldType", goldType);
        if (!TextUtils.isEmpty(uniquePreviewTag)) {
            params.addBodyParam("subType", uniquePreviewTag);
        }
        httpBusiness.sendPost(ChiApiUrl.ADD_GOLD, params, callback);
    }

    /**
     * 6 Get junior prepare document
     *
     * @param requestBody
     * @param uniquePreviewTag
     * @param callBack
     */
    public void getJuniorPreparation(JuniorReqBody requestBody, String uniquePreviewTag, HttpCallBack callBack) {
        HttpRequestParams params = new HttpRequestParams();
        // requestBody must be non-null; only its stuCouId, taskId, catalogId and originPlanId are
        // sent, under matching keys.
        params.addBodyParam("stuCouId", requestBody.getStuCouId());
        params.addBodyParam("taskId", requestBody.getTaskId());
        params.addBodyParam("catalogId", requestBody.getCatalogId());
        params.addBodyParam("originPlanId", requestBody.getOriginPlanId());
        if (!TextUtils.isEmpty(uniquePreviewTag)) {
            params.addBodyParam("subType", uniquePreviewTag);
        }
        httpBusiness.sendPost(ChiApiUrl.PRELOAD_V3, params, callBack);
    }

    /**
     * 7 submit junior exercise results
     *
     * @param requestBody
     * @param answer
     * @param type
     * @param uniquePreviewTag
     * @param callBack
     */
    public void submitJuniorPreparation(JuniorReqBody requestBody, String answer, String type, String uniquePreviewTag, HttpCallBack callBack) {
        // Unlike submitTopic, this posts to SUBMIT_V3, takes answer and type as separate arguments
        // and reads the ids from the request body.
        HttpRequestParams params = new HttpRequestParams();
        params.addBodyParam("stuCouId", requestBody.getStuCouId());
        params.addBodyParam("courseId", requestBody.getCourseId());
        params.addBodyParam("catalogId", requestBody.getCatalogId());
        params.addBodyParam("originPlanId", requestBody.getOriginPlanId());
        params.addBodyParam("answer", answer);
        params.addBodyParam("type", type);
        params.addBodyParam("classId", requestBody.getClassId());
        if (!TextUtils.isEmpty(uniquePreviewTag)) {
            params.addBodyParam("subType", uniquePreviewTag);
        }
        httpBusiness.sendPost(ChiApiUrl.SUBMIT_V3, params, callBack);
    }


    /**
     * 8.submit junior watch results
     *
     * @param juniorReqBody
     * @param goldType
     * @param uniquePreviewTag
     * @param callBack
     */
    public void addGold(JuniorReqBody juniorReqBody, String goldType, String uniquePreviewTag, HttpCallBack callBack) {
        // Reads stuCouId, catalogId, originPlanId and planId from juniorReqBody, which must be
        // non-null; goldType is the only value passed on its own.
        HttpRequestParams params = new HttpRequestParams();
        params.addBodyParam("stuCouId", juniorReqBody.getStuCouId());
        params.addBodyParam("catalogId", juniorReqBody.getCatalogId());
        params.addBodyParam("originPlanId", juniorReqBody.getOriginPlanId());
        params.addBodyParam("planId", juniorReqBody.getPlanId());
        params.addBodyParam("goldType", goldType);
        if (!TextUtils.isEmpty(uniquePreviewTag)) {
            params.addBodyParam("subType", uniquePreviewTag);
        }
        httpBusiness.sendPost(ChiApiUrl.ADD_GOLD, params, callBack);
    }
}
