/*
 * Sends the happy-explore network requests as JSON POSTs through one BaseHttpBusiness built from
 * the caller's Context. The first three methods pass a ready request object to a fixed ApiEndPoint
 * constant. The last two build the JSON body by hand from string ids parsed to integers and wrap
 * it in HttpRequestParams. Every method hands its HttpCallBack straight to the HTTP layer, so
 * results come back only through that callback.
 */
package com.evrirex.parentsmeeting.modules.happyexplore.data.remote;

import android.content.Context;

import com.evrirex.common.base.BaseHttpBusiness;
import com.evrirex.common.http.HttpCallBack;
import com.evrirex.common.http.HttpRequestParams;
import com.evrirex.parentsmeeting.modules.happyexplore.entity.DouYinShareExploreRequest;
import com.evrirex.parentsmeeting.modules.happyexplore.entity.ExploreRequest;
import com.evrirex.parentsmeeting.modules.happyexplore.entity.SubmitAnswerRequest;

import org.json.JSONObject;

public class ApiHelper {

    /**
     * Created once in the constructor and shared by every request method.
     */
    private BaseHttpBusiness mHttpManager;

    private Context mContext;

    public ApiHelper(Context context) {
        mContext = context;
        mHttpManager = new BaseHttpBusiness(context);
    }

    public void submitAnswer(SubmitAnswerRequest request, HttpCallBack httpCallBack) {
        mHttpManager.sendJsonPost(ApiEndPoint.ENDPOINT_STUDY_CENTER_EXPLORE_UPLOAD, request, httpCallBack);
    }

    public void douYinShare(DouYinShareExploreRequest request, HttpCallBack httpCallBack) {
        mHttpManager.sendJsonPost(ApiEndPoint.EXPLORE_DOUYIN_SHARE, request, httpCallBack);
    }

    public void getExploreInfoConfig(ExploreRequest request, HttpCallBack httpCallBack) {
        mHttpManager.sendJsonPost(ApiEndPoint.ENDPOINT_STUDY_CENTER_EXPLORE_BASE_CONFIG, request, httpCallBack);
    }

    public void getVideoInfoByCubeId(String courseId, String planId, String cubeId, final HttpCallBack httpCallBack) {
        HttpRequestParams httpRequestParams = new HttpRequestParams();
        JSONObject jsonObject = new JSONObject();
        // Keys are put in order, so a failed parse (null or non-numeric text) skips every key
        // after it and the request is still sent. For example, courseId "12" and planId "x" give
        // the body {"courseId":12}.
        try {
            jsonObject.put("courseId", Integer.parseInt(courseId));
            jsonObject.put("planId", Integer.parseInt(planId));
            jsonObject.put("cubeId", Integer.parseInt(cubeId));
        } catch (Exception e) {
            e.printStackTrace();
        }
        httpRequestParams.setJson(jsonObject.toString());
        mHttpManager.sendJsonPost(ApiEndPoint.URL_GET_VIDEO_INFO_BY_CUBE_ID, httpRequestParams, httpCallBack);
    }


    /**
     * 上报学生当前状态
     */
    public void reportExploreStuStatus(String courseId, String planId, String cubeId, int timeDuration, String stuCouId, final HttpCallBack httpCallBack) {
        HttpRequestParams httpRequestParams = new HttpRequestParams();
        JSONObject jsonObject = new JSONObject();
        // The same partial-body rule holds here. timeDuration is already an int and cannot fail,
        // and stuCouId is parsed last, so a bad stuCouId drops only that key.
        try {
            jsonObject.put("courseId", Integer.parseInt(courseId));
            jsonObject.put("planId", Integer.parseInt(planId));
            jsonObject.put("cubeId", Integer.parseInt(cubeId));
            jsonObject.put("timeDuration", timeDuration);
            jsonObject.put("stuCouId", Integer.parseInt(stuCouId));
        } catch (Exception e) {
            e.printStackTrace();
        }
        httpRequestParams.setJson(jsonObject.toString());
        mHttpManager.sendJsonPost(ApiEndPoint.URL_REPORT_EXPLORE_STU_STATUS, httpRequestParams, httpCallBack);
    }
}
