/*
 * Builds form-encoded POST requests for homework features and sends them through one shared
 * BaseHttpBusiness, choosing the endpoint from HomeworkConfig. These features include
 * objective-question papers, sharing, multi-image submission, rewards, English word dictation,
 * study notes and check-ins. Callers get a single instance from getInstance and pass in an
 * HttpCallBack that receives the response; only getBackLiveInfo wraps its callback and parses the
 * JSON itself. The two upload methods first send a copy of their body parameters to the analytics
 * debug log through postLogController, then post. The class also resolves local directories and
 * paths for saving photos and downloads audio files.
 */
package com.evrirex.parentsmeeting.modules.homeworkpapertest.http;

import android.content.Context;
import android.text.TextUtils;

import com.evrirex.common.base.AbstractBusinessDataCallBack;
import com.evrirex.common.base.BaseHttpBusiness;
import com.evrirex.common.base.XrsCrashReport;
import com.evrirex.common.business.UserBll;
import com.evrirex.common.http.DownloadCallBack;
import com.evrirex.common.http.HttpCallBack;
import com.evrirex.common.http.HttpRequestParams;
import com.evrirex.common.http.ResponseEntity;
import com.evrirex.lib.analytics.umsagent.UmsAgentManager;
import com.evrirex.lib.framework.are.ContextManager;
import com.evrirex.lib.xespermission.XesPermission;
import com.evrirex.parentsmeeting.modules.homeworkpapertest.bussiness.PostLogControllerImp;
import com.evrirex.parentsmeeting.modules.homeworkpapertest.constant.HomeworkConfig;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;

import org.json.JSONObject;

/**
 * Description：客观题接口访问类
 */

public class HomeWorkApis implements PostLogControllerImp {
    /**
     * Lazily created single instance; every caller shares it and its HTTP manager.
     */
    private static HomeWorkApis mInstance;
    /**
     * Always the application context, so holding it in the static instance does not keep an
     * Activity alive.
     */
    private Context mContext;
    private BaseHttpBusiness mHttpManager;

    /**
     * The context argument is not used; the application context from ContextManager is taken
     * instead.
     */
    private HomeWorkApis(Context context) {
        mContext = ContextManager.getApplication();
        mHttpManager = new BaseHttpBusiness(mContext);
    }

    /**
     * The first call creates the instance, and later calls return it whatever context they pass.
     */
    public static HomeWorkApis getInstance(Context context) {
        if (mInstance == null) {
            mInstance = new HomeWorkApis(context);
        }
        return mInstance;
    }

    /**
     * 获取作业信息
     *
     * @param courseId        课程id
     * @param commitId        提交的Id
     * @param workId          作业id
     * @param homeworkStatus  状态
     * @param isTest
     * @param tokenId
     * @param requestCallBack
     */
    public void getHomeWorkObjectiveInfo(String courseId, String commitId, String workId,
                                         int homeworkStatus, int isTest, String tokenId, HttpCallBack requestCallBack) {
        HttpRequestParams params = new HttpRequestParams();
        params.addBodyParam("work_id", workId);
        // TextUtils.isEmpty covers both null and "", so a missing commit id is sent as "0".
        if (TextUtils.isEmpty(commitId)) {
            commitId = "0";
        }
        params.addBodyParam("commit_id", commitId);
        params.addBodyParam("status", String.valueOf(homeworkStatus));
        params.addBodyParam("unique_id", tokenId);
        params.addBodyParam("course_id", courseId);

        // Only when isTest equals the second entry of HomeworkConfig.TYPE_TEST is the exam variant
        // of the endpoint used; any other value posts to the regular objective-info endpoint.
        if (isTest == HomeworkConfig.TYPE_TEST[1]) {
            mHttpManager.sendPost(HomeworkConfig.URL_STUDENT_HOMEWORK_OBJECTIVE_EXAMINFO, params, requestCallBack);
        } else {
            mHttpManager.sendPost(HomeworkConfig.URL_STUDENT_HOMEWORK_OBJECTIVE_INFO, params, requestCallBack);
        }
    }


    /**
     * 分享作业
     *
     * @param courseId
     * @param commitId
     * @param workId
     * @param homeworkStatus
     * @param isTest
     * @param tokenId
     * @param isAgreeShare
     * @param requestCallBack
     */
    public void shareHomeWorkObjectiveInfo(String courseId, String commitId, String workId, int homeworkStatus, int isTest, String tokenId, int isAgreeShare, HttpCallBack requestCallBack) {
        HttpRequestParams params = new HttpRequestParams();
        params.addBodyParam("work_id", workId);
        // A null or empty commit id becomes "0", matching getHomeWorkObjectiveInfo.
        if (TextUtils.isEmpty(commitId)) {
            commitId = "0";
        }
        params.addBodyParam("commit_id", commitId);
        params.addBodyParam("status", String.valueOf(homeworkStatus));
        params.addBodyParam("unique_id", tokenId);
        params.addBodyParam("course_id", courseId);
        // The share flag is sent as its decimal string, e.g. 1 becomes "1".
        params.addBodyParam("is_stu_agree_share", String.valueOf(isAgreeShare));
        mHttpManager.sendPost(HomeworkConfig.URL_SHARE_HOMEWORK, params, requestCallBack);
    }

    /**
     * 上传作业信息
     *
     * @param stu_cou_id      学生课程id
     * @param course_id       课程id
     * @param outline_id      课件id
     * @param plan_id         计划id
     * @param commit_id       提交id
     * @param work_id         作业id
     * @param message         作业信息
     * @param requestCallBack
     */
    public void uploadHomeWorkObjectiveInfo(String stu_cou_id, String course_id, String outline_id, String plan_id, String commit_id,
                                            String work_id, String message, String test_info, int isTest, String tokenId, String courseType, int isAgreeShare, HttpCallBack requestCallBack) {
        HttpRequestParams params = new HttpRequestParams();
        params.addBodyParam("unique_id", tokenId);
        params.addBodyParam("stu_cou_id", stu_cou_id);
        params.addBodyParam("course_id", course_id);
        params.addBodyParam("outline_id", outline_id);
        params.addBodyParam("plan_id", plan_id);
        // This check uses equals rather than TextUtils.isEmpty, so commit_id must not be null; an
        // empty value is replaced by "0".
        if (commit_id.equals("")) {
            commit_id = "0";
        }
        params.addBodyParam("commit_id", commit_id);
        params.addBodyParam("work_id", work_id);
        params.addBodyParam("message", message);
        // Raises the write and read timeout to 120 for this request, which can carry a large
        // message and test_info body.
        params.setWriteAndreadTimeOut(120);
        // answer_length is always sent as "0" whatever the message length.
        params.addBodyParam("answer_length", "0");
        params.addBodyParam("test_info", test_info);
        params.addBodyParam("is_stu_agree_share", String.valueOf(isAgreeShare));

        // isRecord is only added when courseType is exactly "1"; any other value, including null,
        // omits the key.
        if ("1".equals(courseType)) {
            params.addBodyParam("isRecord", courseType);
        }
        // The log receives a copy of the body parameters as a new HashMap, so the logged map is
        // separate from the one the request sends. Any exception from logging is reported to the
        // crash reporter and swallowed, so the upload still goes out.
        try {
            postLogController(1, new HashMap<>(params.getBodyParams()));
        } catch (Exception e) {
            XrsCrashReport.postCatchedException(e);
        }

        // The callback's url field is set to the chosen endpoint before sending; this method is
        // the only one here that does so.
        if (isTest == HomeworkConfig.TYPE_TEST[1]) {
            requestCallBack.url = HomeworkConfig.URL_STUDENT_UPLOAD_HOMEWORK_EXAMOBJECTIVE;
            mHttpManager.sendPost(HomeworkConfig.URL_STUDENT_UPLOAD_HOMEWORK_EXAMOBJECTIVE, params, requestCallBack);
        } else {
            requestCallBack.url = HomeworkConfig.URL_STUDENT_UPLOAD_HOMEWORK_OBJECTIVE;
            mHttpManager.sendPost(HomeworkConfig.URL_STUDENT_UPLOAD_HOMEWORK_OBJECTIVE, params, requestCallBack);
        }
    }

    /**
     * 本地多图提交
     *
     * @param commit_id
     * @param work_id
     * @param test_info
     * @param isTest
     * @param tokenId
     * @param courseType
     * @param isAgreeShare
     * @param requestCallBack
     */
    public void uploadReduceHomeWorkObjectiveInfo(String commit_id, String work_id, String test_info, int isTest, String tokenId, String courseType, int isAgreeShare, HttpCallBack requestCallBack) {
        // Second-step multi-image submission: unlike uploadHomeWorkObjectiveInfo it sends only
        // ids, test_info and the share flag, and commit_id is passed through without defaulting to
        // "0".
        HttpRequestParams params = new HttpRequestParams();
        params.addBodyParam("unique_id", tokenId);
        params.addBodyParam("commit_id", commit_id);
        params.addBodyParam("work_id", work_id);
        params.addBodyParam("is_stu_agree_share", String.valueOf(isAgreeShare));
        params.setWriteAndreadTimeOut(120);
        params.addBodyParam("test_info", test_info);

        if ("1".equals(courseType)) {
            params.addBodyParam("isRecord", courseType);
        }
        try {
            // Logged under code 2 so postLogController records it with the reject event key rather
            // than the first-upload key.
            postLogController(2, new HashMap<>(params.getBodyParams()));
        } catch (Exception e) {
            XrsCrashReport.postCatchedException(e);
        }

        if (isTest == HomeworkConfig.TYPE_TEST[1]) {
            mHttpManager.sendPost(HomeworkConfig.URL_STUDENT_REDUCE_UPLOAD_HOMEWORK_EXAMOBJECTIVE, params, requestCallBack);
        } else {
            mHttpManager.sendPost(HomeworkConfig.URL_STUDENT_REDUCE_UPLOAD_HOMEWORK_OBJECTIVE, params, requestCallBack);
        }
    }

    /**
     * 修改学生上传的作业信息
     *
     * @param paramsMap
     * @param requestCallBack
     */
    public void getHomeWorkObjectiveInfo(Map<String, Object> paramsMap, HttpCallBack requestCallBack) {
        // The map must hold an Integer under "isTest": a missing key fails on unboxing and another
        // type fails the cast, before any request is built.
        int isTest = (int) paramsMap.get("isTest");
        HttpRequestParams params = new HttpRequestParams();
        // String.valueOf turns a missing key into the text "null", which is then sent as the value
        // rather than omitting the parameter.
        params.addBodyParam("unique_id", String.valueOf(paramsMap.get("tokenId")));
        params.addBodyParam("commit_id", String.valueOf(paramsMap.get("commitId")));
        params.addBodyParam("status", String.valueOf(paramsMap.get("homeworkStatus")));
        // The planType entry is sent under the isRecord key.
        params.addBodyParam("isRecord", String.valueOf(paramsMap.get("planType")));
        if (isTest == HomeworkConfig.TYPE_TEST[1]) {
            mHttpManager.sendPost(HomeworkConfig.URL_STUDENT_CORRECTED_UPLOAD_HOMEWORK_EXAMOBJECTIVE, params, requestCallBack);
        } else {
            mHttpManager.sendPost(HomeworkConfig.URL_STUDENT_CORRECTED_UPLOAD_HOMEWORK_OBJECTIVE, params, requestCallBack);
        }
    }

    /**
     * 获取打赏记录
     *
     * @param param
     * @param requestCallBack
     */

    public void getRewardHistory(Map<String, String> param, HttpCallBack requestCallBack) {
        // Every entry of the map is forwarded unchanged as a body parameter; an empty map sends a
        // POST with no body parameters.
        HttpRequestParams params = new HttpRequestParams();
        for (String key : param.keySet()) {
            params.addBodyParam(key, param.get(key));
        }
        mHttpManager.sendPost(HomeworkConfig.URL_REWARD_HISTORY_HOMEWORK, params, requestCallBack);
    }

    /**
     * 打赏规则说明
     */
    public void getRewardRule(String grade_id, boolean isMuti_dimension, HttpCallBack requestCallBack) {
        HttpRequestParams params = new HttpRequestParams();
        params.addBodyParam("grade_id", grade_id);
        // The flag only picks between two rule endpoints; the request body is the same grade_id in
        // both cases.
        if (isMuti_dimension) {
            mHttpManager.sendPost(HomeworkConfig.URL_REWARD_RULE_Muti_HOMEWORK, params, requestCallBack);
        } else {
            mHttpManager.sendPost(HomeworkConfig.URL_REWARD_RULE_HOMEWORK, params, requestCallBack);
        }
    }

    /**
     * 获取英语单元词听写
     */
    public void getEnglishWordTestInfo(String voicePaperId, String missionPaperId, String courseId, String chapterId, HttpCallBack requestCallBack) {
        HttpRequestParams params = new HttpRequestParams();
        // voicePaperId is optional and left out when null or empty, while the other ids are always
        // sent.
        if (!TextUtils.isEmpty(voicePaperId)) {
            params.addBodyParam("voicePaperId", voicePaperId);
        }
        params.addBodyParam("missionPaperId", missionPaperId);
        params.addBodyParam("courseId", courseId);
        params.addBodyParam("chapterId", chapterId);
        mHttpManager.sendPost(HomeworkConfig.URL_ENGLISH_WORD_TEST, params, requestCallBack);
    }

    /**
     * 上传英语单元词听写信息
     *
     * @param type          记录类型, 1=离开记录，2=提交记录
     * @param courseId      课程id
     * @param chapterId     单元id
     * @param stuCouId      学生课程id
     * @param chapterName   单元名称
     * @param questionCount 总空数
     * @param paperId       试卷或者作业id
     * @param stuAnswer     作答详情
     * @param paperScore    作答分数
     * @param errorCount    作答错误的单词数
     */
    public void uploadEnglishWordTestInfo(int type, String courseId, String chapterId, String stuCouId, String chapterName, String questionCount, String paperId, String stuAnswer, String paperScore, int errorCount, HttpCallBack requestCallBack) {
        HttpRequestParams params = new HttpRequestParams();
        // Type 1 (leave record) sends only paperScore, type 2 (submit record) adds errorCount too,
        // and any other type sends neither.
        params.addBodyParam("type", String.valueOf(type));
        switch (type) {
            case 1:
                params.addBodyParam("paperScore", paperScore);
                break;
            case 2:
                params.addBodyParam("paperScore", paperScore);
                params.addBodyParam("errorCount", String.valueOf(errorCount));
                break;
            default:
                break;
        }
        params.addBodyParam("courseId", courseId);
        params.addBodyParam("chapterId", chapterId);
        params.addBodyParam("chapterName", chapterName);
        params.addBodyParam("questionCount", questionCount);
        params.addBodyParam("paperId", paperId);
        params.addBodyParam("stuCourseId", stuCouId);
        params.addBodyParam("stuAnswer", stuAnswer);
        mHttpManager.sendPost(HomeworkConfig.URL_ENGLISH_WORD_TEST_RECORD, params, requestCallBack);
    }

    public void getOnlineTestUrl(String planId, final HttpCallBack requestCallBack) {
        HttpRequestParams params = new HttpRequestParams();
        params.addBodyParam("plan_id", planId);
    }

    public void getDataInfo(String planId, String stuCouId, HttpCallBack requestCallBack) {
        HttpRequestParams params = new HttpRequestParams();
        // The student id comes from the logged-in user held by UserBll rather than from a
        // parameter.
        params.addBodyParam("stuId", UserBll.getInstance().getMyUserInfoEntity().getStuId());
        // The bracketed keys encode a one-element list of plans at index 0, each holding planId
        // and stuCouId.
        params.addBodyParam("stuCouPlan[0][planId]", planId);
        params.addBodyParam("stuCouPlan[0][stuCouId]", stuCouId);
        mHttpManager.sendPost(HomeworkConfig.URL_GET_DATA_INFO, params, requestCallBack);
    }

    /***
     * 下载音频
     *
     * @param webVoiceUrl  音频地址
     * @param localVoiceUrl
     * @param callBack
     */
    public Call download(String webVoiceUrl, String localVoiceUrl, DownloadCallBack callBack) {
        // Returns the OkHttp Call from the HTTP manager so the caller can keep or cancel the
        // download; progress and completion go to callBack.
        return mHttpManager.download(webVoiceUrl, localVoiceUrl, callBack);
    }

    /****
     * 获取classId
     * @param paramsMap
     * @param requestCallBack
     */
    public void getClassId(Map<String,Object> paramsMap,HttpCallBack requestCallBack){
        // Each value is converted with String.valueOf, so null values are sent as the text "null".
        HttpRequestParams params = new HttpRequestParams();
        for (String key : paramsMap.keySet()) {
            params.addBodyParam(key,String.valueOf(paramsMap.get(key)));
        }
        mHttpManager.sendPost(HomeworkConfig.URL_GET_CLASS_ID, params, requestCallBack);
    }

    /***
     * 获取学习笔记
     * @param paramsMap
     * @param requestCallBack
     */
    public void getStudyNote(Map<String,Object> paramsMap,HttpCallBack requestCallBack){
        HttpRequestParams params = new HttpRequestParams();
        for (String key : paramsMap.keySet()) {
            params.addBodyParam(key,String.valueOf(paramsMap.get(key)));
        }
        mHttpManager.sendPost(HomeworkConfig.URL_GET_STUDY_NOTE, params, requestCallBack);
    }

    /***
     * 获取回看信息
     * @param planId
     * @param stuCouId
     * @param requestCallBack
     */
    public void getBackLiveInfo(String planId, String stuCouId, final AbstractBusinessDataCallBack requestCallBack) {
        HttpRequestParams params = new HttpRequestParams();
        params.addBodyParam("plan_id", planId);
        params.addBodyParam("stu_cou_id", stuCouId);
        // Wraps the caller's AbstractBusinessDataCallBack: on success the response JSON is parsed
        // into a back-live entity and delivered through onDataSucess. Nothing is delivered when
        // requestCallBack is null.
        HttpCallBack liveCallBack = new HttpCallBack(false) {
            @Override
            public void onPmSuccess(ResponseEntity responseEntity) throws Exception {
                if (requestCallBack != null) {
                    requestCallBack.onDataSucess(HomeWorkObjectiveHttpResponseParser.
                            getInstance().parserBackLiveInfoEntity((JSONObject) responseEntity.getJsonObject()));
                }
            }
        };
        mHttpManager.sendPost(HomeworkConfig.URL_BACKLIVEINFO, params, liveCallBack);
    }

    /**
     * 提交学习笔记
     * @param paramsMap
     * @param requestCallBack
     */
    public void commitStudyNote(Map<String,Object> paramsMap,HttpCallBack requestCallBack){
        // Same key-by-key String.valueOf copying as getStudyNote, posted to the commit endpoint
        // instead.
        HttpRequestParams params = new HttpRequestParams();
        for (String key : paramsMap.keySet()) {
            params.addBodyParam(key,String.valueOf(paramsMap.get(key)));
        }
        mHttpManager.sendPost(HomeworkConfig.URL_COMMIT_STUDY_NOTE, params, requestCallBack);
    }

    /***
     * 打卡学习记录
     * @param paramsMap
     * @param requestCallBack
     */
    public void commitClockStudy(Map<String,Object> paramsMap,HttpCallBack requestCallBack){
        // Forwards every map entry as a string body parameter to the clock-in endpoint.
        HttpRequestParams params = new HttpRequestParams();
        for (String key : paramsMap.keySet()) {
            params.addBodyParam(key,String.valueOf(paramsMap.get(key)));
        }
        mHttpManager.sendPost(HomeworkConfig.URL_COMMIT_CLOCK_STUDY, params, requestCallBack);
    }

    /**
     * 获取拍照保存目录
     *
     * @return 以 /Android 开头的拍照目录
     */
    public String getTakePhotoSaveDir() {
        // getExternalFilesDir can return null when external storage is unavailable; that case
        // falls through to the permission check.
        File file = mContext.getExternalFilesDir("homework");
        boolean isExist = true;
        // Creates the directory only when it is missing; isExist then records whether mkdirs
        // succeeded.
        if (file != null && !file.exists() && !file.isDirectory()) {
            isExist = file.mkdirs();
        }
        if (isExist && file != null) {
            // Keeps the part of the absolute path after "/Android" and puts the prefix back, e.g.
            // "/storage/emulated/0/Android/data/app/files/homework" gives
            // "/Android/data/app/files/homework".
            String[] dirurl = file.getAbsolutePath().split("/Android");
            return "/Android" + dirurl[1];
        } else {
            // 没有sd卡读写权限时 提示弹窗
            XesPermission.checkPermission(mContext, new int[]{205});
        }
        // Null is returned after the permission prompt, so callers must handle a missing
        // directory.
        return null;
    }

    /**
     * Getter of 获取拍照保存的路径
     * @param fileName 文件名
     *
     * @return 拍照保存的路径
     */
    public String getTakePhotoSavePath(String fileName) {
        // Uses internal app storage, unlike getTakePhotoSaveDir, which uses external storage. The
        // result of mkdirs is ignored and the joined path is returned either way.
        String dirPath = mContext.getFilesDir().getAbsolutePath();
        File file = new File(dirPath);
       if(!file.exists() && !file.isDirectory()){
           file.mkdirs();
       }
        // For example, "a.jpg" gives the files directory path followed by the separator and
        // "a.jpg"; fileName is not checked or cleaned.
        return dirPath + File.separator + fileName;
    }

    /**
     * 上传作业向log打点{@link PostLogControllerImp#postLogController(int, Object)}
     *
     * @param what       消息
     * @param parameters 上传的参数
     */
    @Override
    public void postLogController(int what, Object parameters) {
        // Code 1 comes from uploadHomeWorkObjectiveInfo and code 2 from
        // uploadReduceHomeWorkObjectiveInfo. Other codes, and parameters that are not a Map, are
        // ignored without logging.
        switch (what) {
            //多图上传作业
            case 1:
                if (parameters instanceof Map) {
                    UmsAgentManager.umsAgentDebug(mContext, "homeworkpapertest_post_server_params", (Map) parameters);
                }
                break;
            //多图上传作业二次接口
            case 2:
                if (parameters instanceof Map) {
                    UmsAgentManager.umsAgentDebug(mContext, "homeworkpapertest_post_server_params_reject", (Map) parameters);
                }
                break;
        }
    }
}
