/*
 * Builds POST requests for the guide's server endpoints and hands each one to the inherited
 * sendPost with the caller's HttpCallBack, which receives the response. Every method except
 * requestTask adds stuId from UserBll, so getMyUserInfoEntity() must return a non-null entity when
 * those methods are called. Parameters go into the body under fixed names. Argument orders differ
 * between methods: deleteVideo and getVideoInfo take planId first, while commitResult takes
 * courseId first.
 */
package com.evrirex.parentsmeeting.modules.chineseyoungguide.http;

import android.content.Context;

import com.alibaba.fastjson.JSON;
import com.evrirex.common.base.BaseHttpBusiness;
import com.evrirex.common.business.UserBll;
import com.evrirex.common.http.HttpCallBack;
import com.evrirex.common.http.HttpRequestParams;
import com.evrirex.parentsmeeting.modules.chineseyoungguide.config.ChineseGuideConfig;
import com.evrirex.parentsmeeting.modules.chineseyoungguide.entity.ChineseGuideResultEntity;

public class ChineseGuideHttp extends BaseHttpBusiness {

    public ChineseGuideHttp(Context context) {
        super(context);
    }

    /**
     * Fetches the map for one student course. No planId or taskId is sent.
     */
    public void requestMap(String courseId, String stuCourseId, HttpCallBack callBack) {

        HttpRequestParams params = new HttpRequestParams();
        params.addBodyParam("stuId", UserBll.getInstance().getMyUserInfoEntity().getStuId());
        params.addBodyParam("courseId", courseId);
        params.addBodyParam("stuCourseId", stuCourseId);
        sendPost(ChineseGuideConfig.URL_GET_MAP, params, callBack);

    }

    /**
     * Posts the full set of identifiers (stuId, course, student course, plan and task) to
     * URL_UPDATE_SHARE.
     */
    public void requestShare(String courseId, String stuCourseId, String planId, String taskId, HttpCallBack
            httpCallBack) {
        HttpRequestParams params = new HttpRequestParams();
        params.addBodyParam("stuId", UserBll.getInstance().getMyUserInfoEntity().getStuId());
        params.addBodyParam("courseId", courseId);
        params.addBodyParam("stuCourseId", stuCourseId);
        params.addBodyParam("planId", planId);
        params.addBodyParam("taskId", taskId);
        sendPost(ChineseGuideConfig.URL_UPDATE_SHARE, params, httpCallBack);

    }

    /**
     * This is the only request without stuId: the task is looked up by taskId and courseId alone.
     */
    public void requestTask(String courseId, String taskId, HttpCallBack callBack) {
        HttpRequestParams params = new HttpRequestParams();
        params.addBodyParam("taskId", taskId);
        params.addBodyParam("courseId", courseId);
        sendPost(ChineseGuideConfig.URL_GET_TASK, params, callBack);

    }


    public void commitResult(String courseId, String planId, String stuCourseId, String taskId,
                             ChineseGuideResultEntity entity, HttpCallBack httpCallBack) {
        HttpRequestParams params = new HttpRequestParams();
        params.addBodyParam("stuId", UserBll.getInstance().getMyUserInfoEntity().getStuId());
        params.addBodyParam("courseId", courseId);
        params.addBodyParam("planId", planId);
        params.addBodyParam("stuCourseId", stuCourseId);
        params.addBodyParam("taskId", taskId);
        // fastjson serializes the entity into a single string field, so the server gets any nested
        // data as JSON text rather than as separate form fields.
        params.addBodyParam("result", JSON.toJSONString(entity));
        sendPost(ChineseGuideConfig.URL_COMMIT_VIDEO, params, httpCallBack);
    }

    /**
     * Sends the same body as getVideoInfo and differs only in the endpoint.
     */
    public void deleteVideo(String planId, String courseId, String stuCourseId, String taskId, HttpCallBack
            httpCallBack) {
        HttpRequestParams params = new HttpRequestParams();
        params.addBodyParam("stuId", UserBll.getInstance().getMyUserInfoEntity().getStuId());

        params.addBodyParam("courseId", courseId);
        params.addBodyParam("planId", planId);
        params.addBodyParam("stuCourseId", stuCourseId);
        params.addBodyParam("taskId", taskId);
        sendPost(ChineseGuideConfig.URL_DELETE_VIDEO, params, httpCallBack);

    }

    public void getVideoInfo(String planId, String courseId, String stuCourseId, String taskId, HttpCallBack
            httpCallBack) {
        HttpRequestParams params = new HttpRequestParams();
        params.addBodyParam("stuId", UserBll.getInstance().getMyUserInfoEntity().getStuId());

        params.addBodyParam("courseId", courseId);
        params.addBodyParam("planId", planId);
        params.addBodyParam("stuCourseId", stuCourseId);
        params.addBodyParam("taskId", taskId);
        sendPost(ChineseGuideConfig.URL_GET_VIDEO, params, httpCallBack);

    }
}
