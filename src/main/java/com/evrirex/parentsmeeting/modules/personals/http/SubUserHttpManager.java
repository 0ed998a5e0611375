/*
 * Builds and sends POST requests for managing a parent's child sub-users: create, edit, course
 * binding, avatar upload, course lists, review status, profile and grade list. Each method makes a
 * fresh HttpRequestParams, adds body fields, and hands it with the callback to sendPost or upload
 * from BaseHttpBusiness. Nothing is parsed here, and results reach the caller only through the
 * callback.
 */
package com.evrirex.parentsmeeting.modules.personals.http;

import android.content.Context;

import com.evrirex.common.base.BaseHttpBusiness;
import com.evrirex.common.http.HttpCallBack;
import com.evrirex.common.http.HttpRequestParams;
import com.evrirex.parentsmeeting.modules.personals.config.PersonalsConfig;
import com.evrirex.parentsmeeting.modules.personals.entity.account.RqBindCourseEntity;

import java.io.File;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class SubUserHttpManager extends BaseHttpBusiness {
    public SubUserHttpManager(Context context) {
        super(context);
    }

    /**
     * 孩子增加
     *
     * @param httpCallBack
     */
    public void addSubUsers(HashMap<String, Object> map, HttpCallBack httpCallBack) {
        HttpRequestParams httpRequestParams = new HttpRequestParams();
        // Every value is converted with String.valueOf, so an Integer 3 is sent as "3" and a null
        // value as "null".
        for (String key : map.keySet()) {
            httpRequestParams.addBodyParam(key, String.valueOf(map.get(key)));
        }
        sendPost(PersonalsConfig.URL_POST_SUBUSERS_CREATE, httpRequestParams, httpCallBack);
    }

    /**
     * 孩子修改
     *
     * @param subUserId    子用户ID
     * @param httpCallBack
     */
    public void editSubUsers(String subUserId, HashMap<String, Object> map, HttpCallBack httpCallBack) {
        HttpRequestParams httpRequestParams = new HttpRequestParams();
        // sub_user_id is added before the map's fields, which are copied the same way as in
        // addSubUsers.
        httpRequestParams.addBodyParam("sub_user_id", subUserId);
        for (String key : map.keySet()) {
            httpRequestParams.addBodyParam(key, String.valueOf(map.get(key)));
        }
        sendPost(PersonalsConfig.URL_POST_SUBUSERS_MODIFY, httpRequestParams, httpCallBack);
    }

    /**
     * 修改课程绑定
     *
     * @param rqBindCourseEntity
     * @param httpCallBack
     */
    public void editBindCourse(RqBindCourseEntity rqBindCourseEntity, HttpCallBack httpCallBack) {
        HttpRequestParams httpRequestParams = new HttpRequestParams();
        httpRequestParams.addBodyParam("user_id", rqBindCourseEntity.getUserId());
        httpRequestParams.addBodyParam("sub_user_id", rqBindCourseEntity.getSubUserId());
        httpRequestParams.addBodyParam("creator_id", rqBindCourseEntity.getCreatorId());
        // The bindings are sent as one "list" field holding a JSON array string, such as
        // [{"stu_cou_id":..,"course_id":..}]. If a put fails, the loop stops and the array built
        // so far is still sent.
        JSONArray jsonArray = new JSONArray();
        try {
            for (RqBindCourseEntity.BindCourseList bindCourseList : rqBindCourseEntity.getList()) {
                JSONObject jsonObject = new JSONObject();
                jsonObject.put("stu_cou_id", bindCourseList.getStuCouId());
                jsonObject.put("course_id", bindCourseList.getCourseId());
                jsonArray.put(jsonObject);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        httpRequestParams.addBodyParam("list", jsonArray.toString());
        sendPost(PersonalsConfig.URL_POST_SUBUSERS_BINDCOURSE, httpRequestParams, httpCallBack);
    }

    /**
     * 上传头像
     *
     * @param fileUrl
     * @param subUserId
     * @param httpCallBack
     */
    public void uploadSubUserAvatar(String fileUrl, String subUserId, HttpCallBack httpCallBack) {
        HttpRequestParams uploadVideoParams = new HttpRequestParams();
        uploadVideoParams.addBodyParam("sub_user_id", subUserId);
        // The avatar goes as a file parameter named "avatar" through upload rather than sendPost.
        // The last upload argument is passed as null.
        uploadVideoParams.addFileParam("avatar", new File(fileUrl));
        upload(PersonalsConfig.URL_POST_SUBUSERS_AVATAR, uploadVideoParams,
                httpCallBack, null);
    }

    /**
     * 获取家长绑定课程
     *
     * @param httpCallBack
     */
    public void getAccountInfo(HttpCallBack httpCallBack) {
        // The request carries no body fields of its own.
        HttpRequestParams httpRequestParams = new HttpRequestParams();
        sendPost(PersonalsConfig.URL_POST_SUBUSERS_COURSELIST, httpRequestParams, httpCallBack);
    }

    /**
     * 获取所有课程
     *
     * @param httpCallBack
     */
    public void getCourseList(HttpCallBack httpCallBack) {
        HttpRequestParams httpRequestParams = new HttpRequestParams();
        sendPost(PersonalsConfig.URL_POST_SUBUSERS_COURSELISTALL, httpRequestParams, httpCallBack);
    }

    /**
     * 获取审核状态
     *
     * @param subUserId    子用户ID
     * @param httpCallBack
     */
    public void getReviewStatus(String subUserId, int device, HttpCallBack httpCallBack) {
        HttpRequestParams httpRequestParams = new HttpRequestParams();
        httpRequestParams.addBodyParam("sub_user_id", subUserId);
        // device is sent as its decimal string, for example 2 becomes "2".
        httpRequestParams.addBodyParam("device", String.valueOf(device));
        sendPost(PersonalsConfig.URL_POST_SUBUSERS_REVIEWSTATUS, httpRequestParams, httpCallBack);
    }

    /**
     * 孩子资料
     *
     * @param subUserId    子用户id
     * @param httpCallBack
     */
    public void getSubInfo(String subUserId, HttpCallBack httpCallBack) {
        HttpRequestParams httpRequestParams = new HttpRequestParams();
        httpRequestParams.addBodyParam("sub_user_id", subUserId);
        sendPost(PersonalsConfig.URL_POST_SUBUSERS_INFO, httpRequestParams, httpCallBack);
    }

    public void getGradeList(String updateTime, boolean isNeedTime, HttpCallBack httpCallBack){
        HttpRequestParams httpRequestParams = new HttpRequestParams();
        // modify_time is only sent when isNeedTime is true; otherwise updateTime is ignored.
        if (isNeedTime) {
            httpRequestParams.addBodyParam("modify_time", updateTime);
        }
        sendPost(PersonalsConfig.URL_GET_GET_GRADE_LIST, httpRequestParams, httpCallBack);
    }
}
