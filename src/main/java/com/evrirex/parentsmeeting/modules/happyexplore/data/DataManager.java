/*
 * Process-wide singleton that sends the module's HTTP requests through a single ApiHelper. Each
 * public method passes its request to ApiHelper with an anonymous HttpCallBack. That callback maps
 * the outcome onto the caller's callback: a Gson-parsed entity on success, -1 with a message on
 * transport failure, or the server status and error message on an error response. A parse failure
 * is still reported as success, carrying an empty entity. The static flags are shared by every
 * caller.
 */
package com.evrirex.parentsmeeting.modules.happyexplore.data;

import com.google.gson.Gson;
import com.evrirex.common.base.AbstractBusinessDataCallBack;
import com.evrirex.common.base.OnSimpleDataLoadCallback;
import com.evrirex.common.http.HttpCallBack;
import com.evrirex.common.http.ResponseEntity;
import com.evrirex.lib.framework.are.ContextManager;
import com.evrirex.parentsmeeting.modules.happyexplore.data.remote.ApiHelper;
import com.evrirex.parentsmeeting.modules.happyexplore.entity.DouYinShareExploreRequest;
import com.evrirex.parentsmeeting.modules.happyexplore.entity.ExploreBaseConfig;
import com.evrirex.parentsmeeting.modules.happyexplore.entity.ExploreRequest;
import com.evrirex.parentsmeeting.modules.happyexplore.entity.ExploreVideoEntity;
import com.evrirex.parentsmeeting.modules.happyexplore.entity.SubmitAnswerRequest;
import com.evrirex.parentsmeeting.modules.happyexplore.entity.SubmitAnswerResultEntity;
import com.evrirex.parentsmeeting.modules.happyexplore.util.GsonUtil;
import com.evrirex.ui.dataload.DataLoadEntity;

public class DataManager {

    public static int addRef;


    public static boolean isLiveNoticeShow = false;

    private ApiHelper mApiHelper;

    /**
     * volatile is what makes the double-checked locking in getInstance sound: another thread
     * cannot see a non-null reference to a partly built instance.
     */
    private static volatile DataManager INSTANCE = null;


    /**
     * ApiHelper is built once from ContextManager's context, so every request from this singleton
     * shares that helper.
     */
    private DataManager() {
        mApiHelper = new ApiHelper(ContextManager.getContext());
    }


    /**
     * The first null check avoids taking the lock once the instance exists; the second stops two
     * threads that both passed the first check from each creating an instance.
     */
    public static DataManager getInstance() {
        if (INSTANCE == null) {
            synchronized (DataManager.class) {
                if (INSTANCE == null) {
                    INSTANCE = new DataManager();
                }
            }
        }
        return INSTANCE;
    }


    /**
     * Re-serializes the response's JSON object to a string and parses it with the shared Gson; any
     * exception goes to the caller, and the callers here all catch it.
     */
    private <T> T fromJson(Class<T> classOfT, ResponseEntity responseEntity) {
        String jsonStr = responseEntity.getJsonObject().toString();
        Gson gson = GsonUtil.getGson();
        return gson.fromJson(jsonStr, classOfT);
    }


    /**
     * 提交答案
     *
     * @param submitAnswerRequest
     * @param abstractBusinessDataCallBack
     */
    public void submitAnswer(SubmitAnswerRequest submitAnswerRequest, final OnSimpleDataLoadCallback<SubmitAnswerResultEntity> abstractBusinessDataCallBack) {
        mApiHelper.submitAnswer(submitAnswerRequest, new HttpCallBack() {
            @Override
            public void onPmSuccess(ResponseEntity responseEntity) throws Exception {
                SubmitAnswerResultEntity parse;
                // When parsing fails the caller still gets onDataSucceed, with a freshly
                // constructed entity, so it cannot tell bad JSON from an empty answer by the
                // callback alone.
                try {
                    parse = fromJson(SubmitAnswerResultEntity.class, responseEntity);
                } catch (Exception e) {
                    e.printStackTrace();
                    parse = new SubmitAnswerResultEntity();
                }
                abstractBusinessDataCallBack.onDataSucceed(parse);
            }

            @Override
            public void onPmFailure(Throwable error, String msg) {
                super.onPmFailure(error, msg);
                // -1 marks a transport-level failure, keeping it apart from the server status
                // codes passed on by onPmError.
                abstractBusinessDataCallBack.onDataFailed(-1, msg);
            }

            @Override
            public void onPmError(ResponseEntity responseEntity) {
                super.onPmError(responseEntity);
                // Calls the callback unconditionally, so submitAnswer needs a non-null callback.
                abstractBusinessDataCallBack.onDataFailed(responseEntity.getmStatus(), responseEntity.getErrorMsg());
            }
        });
    }


    /**
     * 抖音分享统计
     *
     * @param request
     * @param abstractBusinessDataCallBack
     */
    public void douYinShare(DouYinShareExploreRequest request, final OnSimpleDataLoadCallback<DouYinShareExploreRequest> abstractBusinessDataCallBack) {
        // All three handlers are empty, so the callback argument is never invoked and the outcome
        // of the share request is discarded.
        mApiHelper.douYinShare(request, new HttpCallBack() {
            @Override
            public void onPmSuccess(ResponseEntity responseEntity) throws Exception {
            }

            @Override
            public void onPmFailure(Throwable error, String msg) {
            }

            @Override
            public void onPmError(ResponseEntity responseEntity) {

            }
        });
    }


    /**
     * 拉取配置
     *
     * @param request
     * @param abstractBusinessDataCallBack
     */
    public void getExploreBaseConfig(ExploreRequest request, final OnSimpleDataLoadCallback<ExploreBaseConfig> abstractBusinessDataCallBack) {
        mApiHelper.getExploreInfoConfig(request, new HttpCallBack() {
            @Override
            public void onPmSuccess(ResponseEntity responseEntity) throws Exception {
                ExploreBaseConfig parse;
                try {
                    parse = fromJson(ExploreBaseConfig.class, responseEntity);
                } catch (Exception e) {
                    e.printStackTrace();
                    parse = new ExploreBaseConfig();
                }
                // Only this method checks the callback for null; it alone tolerates a null
                // callback, while the other methods would throw on one.
                if (abstractBusinessDataCallBack != null) {
                    abstractBusinessDataCallBack.onDataSucceed(parse);
                }
            }

            @Override
            public void onPmFailure(Throwable error, String msg) {
                super.onPmFailure(error, msg);
                if (abstractBusinessDataCallBack != null) {
                    abstractBusinessDataCallBack.onDataFailed(-1, msg);
                }
            }

            @Override
            public void onPmError(ResponseEntity responseEntity) {
                super.onPmError(responseEntity);
                if (abstractBusinessDataCallBack != null) {
                    abstractBusinessDataCallBack.onDataFailed(responseEntity.getmStatus(), responseEntity.getErrorMsg());
                }
            }
        });
    }


    /**
     * Uses AbstractBusinessDataCallBack, which reports through onDataSucess and onDataFail rather
     * than the OnSimpleDataLoadCallback methods; parse failures again yield an empty
     * ExploreVideoEntity.
     */
    public void getVideoInfoByCubeId(String courseId, String planId, String cubeId, final AbstractBusinessDataCallBack abstractBusinessDataCallBack) {
        mApiHelper.getVideoInfoByCubeId(courseId, planId, cubeId, new HttpCallBack() {
            @Override
            public void onPmSuccess(ResponseEntity responseEntity) throws Exception {
                ExploreVideoEntity parse;
                try {
                    parse = fromJson(ExploreVideoEntity.class, responseEntity);
                } catch (Exception e) {
                    e.printStackTrace();
                    parse = new ExploreVideoEntity();
                }
                abstractBusinessDataCallBack.onDataSucess(parse);
            }

            @Override
            public void onPmFailure(Throwable error, String msg) {
                super.onPmFailure(error, msg);
                abstractBusinessDataCallBack.onDataFail(-1, msg);
            }

            @Override
            public void onPmError(ResponseEntity responseEntity) {
                super.onPmError(responseEntity);
                abstractBusinessDataCallBack.onDataFail(responseEntity.getmStatus(), responseEntity.getErrorMsg());
            }
        });
    }



    /**
     * Unlike the other requests, this one passes dataLoadEntity and false to the HttpCallBack
     * constructor.
     */
    public void reportExploreStuStatus(String courseId, String couVideoId, String cubeId, int duration, String stuCouId, final AbstractBusinessDataCallBack abstractBusinessDataCallBack, DataLoadEntity dataLoadEntity) {
        mApiHelper.reportExploreStuStatus(courseId, couVideoId, cubeId, duration,stuCouId, new HttpCallBack(dataLoadEntity, false) {
            @Override
            public void onPmSuccess(ResponseEntity responseEntity) throws Exception {
                // The raw JSON object goes to the callback unparsed, leaving interpretation to the
                // caller.
                abstractBusinessDataCallBack.onDataSucess(responseEntity.getJsonObject());
            }

            @Override
            public void onPmFailure(Throwable error, String msg) {
                super.onPmFailure(error, msg);
                abstractBusinessDataCallBack.onDataFail(-1, msg);
            }

            @Override
            public void onPmError(ResponseEntity responseEntity) {
                super.onPmError(responseEntity);
                abstractBusinessDataCallBack.onDataFail(responseEntity.getmStatus(), responseEntity.getErrorMsg());
            }
        });
    }

}
