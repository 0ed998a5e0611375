/*
 * Builds the POST requests for the morning-read endpoints. Each method creates a new
 * HttpRequestParams, adds its arguments as string body fields, and hands them to the inherited
 * sendPost with a URL constant from EnglishMorningReadConfig. The result reaches the caller's
 * HttpCallBack. Numeric arguments are turned into text with String.valueOf before they are added.
 * The class keeps no fields of its own beyond what the BaseHttpBusiness constructor receives, so
 * calls can be made in any order and each request is independent.
 */
package com.evrirex.parentsmeeting.modules.englishmorningread.http;

import android.content.Context;

import com.evrirex.common.base.BaseHttpBusiness;
import com.evrirex.common.http.HttpCallBack;
import com.evrirex.common.http.HttpRequestParams;
import com.evrirex.parentsmeeting.modules.englishmorningread.config.EngMorReadConstant;
import com.evrirex.parentsmeeting.modules.englishmorningread.config.EnglishMorningReadConfig;

/**
 * Description:读英语的网络请求管理类
 */

public class EnglishMorningReadHttpManager extends BaseHttpBusiness {


    /**
     * The Context is passed to BaseHttpBusiness, which performs the actual sending for every
     * method here.
     */
    public EnglishMorningReadHttpManager(Context context) {
        super(context);
    }

    /**
     * 首页信息获取
     *
     */
    public void getEnglishMorningReadInfo(String courseId,
                                          String planId, String stuId, String stuCouId,
                                          HttpCallBack requestCallBack) {

        // A new parameter object per call keeps one request's fields from leaking into another.
        // The body carries only courseId, planId and stuId.
        HttpRequestParams httpRequestParams = new HttpRequestParams();

        httpRequestParams.addBodyParam("courseId", courseId);
        httpRequestParams.addBodyParam("planId", planId);
        httpRequestParams.addBodyParam("stuId", stuId);

        sendPost(EnglishMorningReadConfig.URL_ENGLISH_MORNINGREAD_MAIN_INFO,
                httpRequestParams, requestCallBack);
    }

    /**
     * 首页背诵列表信息获取
     *
     * @param courseId
     * @param planId
     * @param stuId
     * @param classId
     * @param requestCallBack
     */
    public void getEnglishMorningReadRctListInfo(String courseId, String planId, String stuId, String classId, HttpCallBack requestCallBack) {

        HttpRequestParams httpRequestParams = new HttpRequestParams();

        httpRequestParams.addBodyParam("courseId", courseId);
        httpRequestParams.addBodyParam("planId", planId);
        httpRequestParams.addBodyParam("stuId", stuId);
        // The classId argument is sent under the key taskId, so the server reads this value as the
        // task id.
        httpRequestParams.addBodyParam("taskId", classId);

        sendPost(EnglishMorningReadConfig.URL_ENGLISH_MORNINGREAD_REC_LIST_INFO, httpRequestParams, requestCallBack);
    }

    /**
     * 请求晨读材料信息
     *
     */
    public void getEnglishMorningReadTaskDetail(String taskId,
                                                String stuCouId, String planId, String courseId,
                                                String teacherId, HttpCallBack requestCallBack) {

        HttpRequestParams httpRequestParams = new HttpRequestParams();

        // The body holds taskId, planId, courseId and teacherId.
        httpRequestParams.addBodyParam("taskId", taskId);
        httpRequestParams.addBodyParam("planId", planId);
        httpRequestParams.addBodyParam("courseId", courseId);
        httpRequestParams.addBodyParam("teacherId", teacherId);
        sendPost(EnglishMorningReadConfig.URL_ENGLISH_MORNINGREAD_TASK_DETAIL,
                httpRequestParams, requestCallBack);
    }

    /**
     * 任务结果
     *
     */
    public void getEnglishMorningReadTaskResult(boolean bShowHighReCond, String courseId,
                                                String planId, String stuId, String taskId,
                                                String stuCourseId, HttpCallBack requestCallBack) {

        HttpRequestParams httpRequestParams = new HttpRequestParams();

        httpRequestParams.addBodyParam("courseId", courseId);
        httpRequestParams.addBodyParam("planId", planId);
        httpRequestParams.addBodyParam("stuId", stuId);
        httpRequestParams.addBodyParam("taskId", taskId);
        httpRequestParams.addBodyParam("stuCouId", stuCourseId);
        // Both URLs receive the same five fields. Only the flag chooses the endpoint: for example,
        // bShowHighReCond true posts to the HIGHT_RECOND URL, and false posts to the plain
        // task-result URL.
        String url = EnglishMorningReadConfig.URL_ENGLISH_MORNINGREAD_TASK_RESULT;
        if (bShowHighReCond) {
            url = EnglishMorningReadConfig.URL_ENGLISH_MORNINGREAD_TASK_RESULT_HIGHT_RECOND;
        }
        sendPost(url, httpRequestParams, requestCallBack);
    }

    /**
     * 上传听力任务时长
     *
     * @param requestCallBack
     */
    public void upLoadEnglishMorningReadListenDetail(String stuId,
                                                     String planId,  String taskId,
                                                     String courseId, long speakTime, HttpCallBack requestCallBack) {
        HttpRequestParams httpRequestParams = new HttpRequestParams();
        httpRequestParams.addBodyParam("stuId", stuId);
        httpRequestParams.addBodyParam("planId",  planId);
        httpRequestParams.addBodyParam("taskId", taskId);
        httpRequestParams.addBodyParam("courseId", courseId);
        // The long is sent as decimal text under the key time, so 1500 becomes "1500". The unit is
        // whatever the caller measured.
        httpRequestParams.addBodyParam("time", String.valueOf(speakTime));
        String url = EnglishMorningReadConfig.URL_UPLOAD_ENGLISH_MORNINGREAD_LISTEN_TASK;
        sendPost(url, httpRequestParams, requestCallBack);
        // The log line is written after sendPost is called, so it records what was handed off, not
        // whether the request succeeded.
        EngMorReadConstant.logger.i("sendPost [ requestUrl=" + url + ",requestParmas=" +
                "" + httpRequestParams.getBodyParams().toString() + " ]");
    }


    /**
     * 任务结果详情页提交答案
     *
     * @param requestCallBack
     */
    public void upLoadEnglishMorningReadTaskDetail(String planId, String courseId, String stuId,
                                                   String taskid, String stuCouId,int averageScore,long speakTime,String isSyncData, HttpCallBack requestCallBack) {
        HttpRequestParams httpRequestParams = new HttpRequestParams();
        httpRequestParams.addBodyParam("planId", planId);
        httpRequestParams.addBodyParam("courseId", courseId);
        httpRequestParams.addBodyParam("stuId", stuId);
        httpRequestParams.addBodyParam("taskId", taskid);
        // This endpoint names the student-course field stuCourseId, while the task-result request
        // names it stuCouId. Changing one key does not change the other.
        httpRequestParams.addBodyParam("stuCourseId", stuCouId);
        // The score and speakTime numbers are sent as plain text, so averageScore 85 becomes "85".
        httpRequestParams.addBodyParam("score", String.valueOf(averageScore));
        httpRequestParams.addBodyParam("speakTime", String.valueOf(speakTime));
        // Only speakTime is logged here, before the request is sent.
        EngMorReadConstant.logger.i("print_speakTime_all:"+speakTime);
        sendPost(EnglishMorningReadConfig.URL_UPLOAD_ENGLISH_MORNINGREAD_TASK, httpRequestParams, requestCallBack);
    }



    /**
     * 任务结果详情页提交答案
     *
     * @param requestCallBack
     */
    public void singleUpLoadEnglishMorningReadTaskDetail(String planId, String courseId, String stuId,
                                                   String taskid,String results,String audios, String stuCouId,HttpCallBack requestCallBack) {
        HttpRequestParams httpRequestParams = new HttpRequestParams();
        httpRequestParams.addBodyParam("planId", planId);
        httpRequestParams.addBodyParam("courseId", courseId);
        httpRequestParams.addBodyParam("stuId", stuId);
        httpRequestParams.addBodyParam("taskId", taskid);
        httpRequestParams.addBodyParam("results", results);
        // audioNum is always "1" here, whatever the audios string holds.
        httpRequestParams.addBodyParam("audioNum", String.valueOf(1));
        httpRequestParams.addBodyParam("audios", audios);
        httpRequestParams.addBodyParam("stuCourseId", stuCouId);
        sendPost(EnglishMorningReadConfig.URL_SINGLE_UPLOAD_ENGLISH_MORNINGREAD_TASK, httpRequestParams, requestCallBack);
    }

    /**
     * 任务结果详情页提交答案
     *
     * @param requestCallBack
     */
    public void AllUpLoadEnglishMorningReadTaskDetail(String planId, String courseId, String stuId,
                                                         String taskid,String results, String stuCouId,int averageScore,long speakTime,HttpCallBack requestCallBack) {
        HttpRequestParams httpRequestParams = new HttpRequestParams();
        httpRequestParams.addBodyParam("planId", planId);
        httpRequestParams.addBodyParam("courseId", courseId);
        httpRequestParams.addBodyParam("stuId", stuId);
        httpRequestParams.addBodyParam("taskId", taskid);
        httpRequestParams.addBodyParam("results", results);
        // This has the same fixed audioNum of "1" as the single upload. It adds score and
        // speakTime but sends no audios field.
        httpRequestParams.addBodyParam("audioNum", String.valueOf(1));
        httpRequestParams.addBodyParam("stuCourseId", stuCouId);
        httpRequestParams.addBodyParam("score", String.valueOf(averageScore));
        httpRequestParams.addBodyParam("speakTime", String.valueOf(speakTime));
        sendPost(EnglishMorningReadConfig.URL_ALL_UPLOAD_ENGLISH_MORNINGREAD_TASK, httpRequestParams, requestCallBack);
    }




    /**
     * 提交背诵
     *
     * @param requestCallBack
     */
    public void UpLoadEnglishMorningReadTaskDetail(String stuId, String stuCouId,
                                                   String courseId, String planId, String taskId,
                                                   String textId, String result, HttpCallBack requestCallBack) {
        HttpRequestParams httpRequestParams = new HttpRequestParams();
        httpRequestParams.addBodyParam("stuId", stuId);
        httpRequestParams.addBodyParam("stuCourseId", stuCouId);
        httpRequestParams.addBodyParam("courseId", courseId);
        httpRequestParams.addBodyParam("planId", planId);
        httpRequestParams.addBodyParam("taskId", taskId);
        httpRequestParams.addBodyParam("textId", textId);
        httpRequestParams.addBodyParam("result", result);
        // The whole body is logged before sending, so the log shows the result payload even if the
        // request then fails.
        EngMorReadConstant.logger.i("背诵提交参数 =  results = " + httpRequestParams.getBodyParams());
        sendPost(EnglishMorningReadConfig.URL_UPLOAD_ENGLISH_MORNINGREAD_RCT_TASK, httpRequestParams, requestCallBack);
    }

    /**
     * 获取背诵帮助信息
     *
     * @param textId
     * @param httpCallBack
     */
    public void getEnglishMorningReadRctHelpInfo(String taskId, String textId, HttpCallBack httpCallBack) {
        HttpRequestParams httpRequestParams = new HttpRequestParams();
        httpRequestParams.addBodyParam("taskId", taskId);
        httpRequestParams.addBodyParam("textId", textId);
        // This request sends only taskId and textId and posts them to the recitation help
        // endpoint.
        sendPost(EnglishMorningReadConfig.URL_ENGLISH_MORNINGREAD_REC_HELP_INFO, httpRequestParams, httpCallBack);
    }

    /**
     * 获取听力帮助信息
     *
     * @param httpCallBack
     */
    public void getEnglishMorningReadHearHelpInfo(String taskId, HttpCallBack httpCallBack) {
        HttpRequestParams httpRequestParams = new HttpRequestParams();
        httpRequestParams.addBodyParam("taskId", taskId);
        // taskId is the only field in this request.
        sendPost(EnglishMorningReadConfig.URL_ENGLISH_MORNINGREAD_LISTEN_INFO, httpRequestParams, httpCallBack);
    }


    /**
     * 获取背诵结果
     *
     * @param requestCallBack
     */
    public void getEnglishMorningReadRct(String stuId,String courseId,String planId,
                                                   String taskId, String textId, HttpCallBack requestCallBack) {
        HttpRequestParams httpRequestParams = new HttpRequestParams();
        httpRequestParams.addBodyParam("stuId", stuId);
        httpRequestParams.addBodyParam("courseId", courseId);
        httpRequestParams.addBodyParam("planId", planId);
        httpRequestParams.addBodyParam("taskId", taskId);
        httpRequestParams.addBodyParam("textId", textId);
        // classId is always sent as "0", and the method has no argument to change it.
        httpRequestParams.addBodyParam("classId", "0");
        // The log lists the five values passed in, but not the fixed classId.
        EngMorReadConstant.logger.i("背诵结果页提交参数 stuId = " + stuId + " courseId = " + courseId + " planId = " + planId
                + " taskId = " + taskId + " textId = " + textId);
        sendPost(EnglishMorningReadConfig.URL_UPLOAD_ENGLISH_MORNINGREAD_RCT_RESULT, httpRequestParams, requestCallBack);
    }

    /**
     * 同步提交任务
     */
    public void syncSubmit(String courseId, String planId, String stuId, String taskId,
                           String stuCouId, String isSync, HttpCallBack requestCallBack) {
        // The body holds courseId, planId, stuId, taskId and, under the key stuCourseId, the
        // stuCouId argument.
        HttpRequestParams httpRequestParams = new HttpRequestParams();
        httpRequestParams.addBodyParam("courseId", courseId);
        httpRequestParams.addBodyParam("planId", planId);
        httpRequestParams.addBodyParam("stuId", stuId);
        httpRequestParams.addBodyParam("taskId", taskId);
        httpRequestParams.addBodyParam("stuCourseId", stuCouId);
        sendPost(EnglishMorningReadConfig.URL_ENGLISH_MORNINGREAD_SYNC_SUBMIT, httpRequestParams, requestCallBack);
    }
}
