/*
 * Sends the form POST requests for a teacher's detail page: basic info, student evaluations,
 * dynamic posts and courses. Each call builds fresh body parameters and posts them to an endpoint
 * constant from TeacherConfig, with the reply going to the caller's callback.
 */
package com.evrirex.parentsmeeting.modules.xesmall.http;

import android.content.Context;

import com.evrirex.common.base.BaseHttpBusiness;
import com.evrirex.common.http.HttpCallBack;
import com.evrirex.common.http.HttpRequestParams;
import com.evrirex.parentsmeeting.modules.xesmall.config.TeacherConfig;

public class TeacherDetailHttpManager extends BaseHttpBusiness {


    public TeacherDetailHttpManager(Context mContext) {
        super(mContext);
    }


    public void getTeacherInfo(String teacher,HttpCallBack httpCallBack){
        HttpRequestParams httpRequestParams=new HttpRequestParams();
        // The id is sent under the key "teacher", whereas the other three calls use "teacherId".
        httpRequestParams.addBodyParam("teacher",teacher);
        sendPost(TeacherConfig.TEACHERINFO_URL,httpRequestParams,httpCallBack);
    }

    public void getTeacherEvaluate(int page, String id, String type, HttpCallBack httpCallBack){
        HttpRequestParams httpRequestParams=new HttpRequestParams();
        httpRequestParams.addBodyParam("teacherId",id);
        httpRequestParams.addBodyParam("type",type);
        // page is converted with String.valueOf, so 1 becomes "1"; type is passed through
        // unchanged.
        httpRequestParams.addBodyParam("page",String.valueOf(page));
        sendPost(TeacherConfig.TEACHER_DEAIL_EVALUATE_URL,httpRequestParams,httpCallBack);
    }

    public void getTeacherDynamic(String id,int page,HttpCallBack httpCallBack){
        HttpRequestParams httpRequestParams=new HttpRequestParams();
        httpRequestParams.addBodyParam("teacherId",id);
        httpRequestParams.addBodyParam("page",String.valueOf(page));
        sendPost(TeacherConfig.TEACHER_DUNAMIC,httpRequestParams,httpCallBack);
    }

    public void getTeacherCourse(String id,String page,HttpCallBack httpCallBack){
        HttpRequestParams httpRequestParams=new HttpRequestParams();
        httpRequestParams.addBodyParam("teacherId",id);
        // Unlike the evaluation and dynamic calls, this one takes page as a string and sends it as
        // is.
        httpRequestParams.addBodyParam("page",page);
        sendPost(TeacherConfig.TEACHER_COURSE,httpRequestParams,httpCallBack);
    }

}
