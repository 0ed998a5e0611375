/*
 * Wraps the practice module's network calls. Each request method copies fields from a request
 * object into body parameters and posts them through one shared HTTP client to a fixed endpoint,
 * passing the caller's callback straight through. uploadResource instead turns resources into
 * cloud upload entities, uploads them asynchronously, and maps the returned remote paths back into
 * UploadResource objects for the caller. The mDoubleCallBack flag lives on the instance: it is
 * reset at the start of every upload and set by the first success, so overlapping uploads on one
 * helper share it.
 */
package com.evrirex.parentsmeeting.modules.practice.mvp.data.network;

import android.content.Context;

import com.evrirex.common.base.BaseHttpBusiness;
import com.evrirex.common.business.UserBll;
import com.evrirex.common.http.HttpCallBack;
import com.evrirex.common.http.HttpRequestParams;
import com.evrirex.component.cloud.XesCloudUploadBusiness;
import com.evrirex.component.cloud.config.CloudDir;
import com.evrirex.component.cloud.entity.CloudUploadEntity;
import com.evrirex.component.cloud.entity.XesCloudResult;
import com.evrirex.component.cloud.listener.XesStsUploadListener;
import com.evrirex.parentsmeeting.modules.practice.mvp.contract.SubmitContract;
import com.evrirex.parentsmeeting.modules.practice.mvp.entity.CorrectRequest;
import com.evrirex.parentsmeeting.modules.practice.mvp.entity.QuestionRequest;
import com.evrirex.parentsmeeting.modules.practice.mvp.entity.SubmitAnswer;
import com.evrirex.parentsmeeting.modules.practice.mvp.entity.UploadResource;
import com.evrirex.parentsmeeting.modules.practice.mvp.utils.ExpectedPerformMonitor;
import com.evrirex.parentsmeeting.modules.studycenter.mvp.utils.GsonUtil;
import com.evrirex.parentsmeeting.modules.schoolwork.entity.SchoolworkStatusRequest;

import java.util.ArrayList;
import java.util.List;

public class ApiHelper {

    /**
     * Created once in the constructor from the given context and reused by every post.
     */
    private BaseHttpBusiness mHttpManager;

    /**
     * Kept so each upload can build its own cloud upload business object.
     */
    private Context mContext;
    /**
     * 防止上传成功回调被重复处理
     */
    private boolean mDoubleCallBack = false;

    public ApiHelper(Context context){
        this.mContext = context;
        mHttpManager = new BaseHttpBusiness(context);
    }

    //获取题目
    public void getQuestion(QuestionRequest request, HttpCallBack callBack) {
        // Keys are sent exactly as written: this endpoint uses snake_case while submit and
        // correction use camelCase, so keep each method's spelling when adding fields.
        HttpRequestParams params = new HttpRequestParams();
        // The student id comes from the logged-in user singleton, not from the request object.
        params.addBodyParam("stu_id", UserBll.getInstance().getMyUserInfoEntity().getStuId());
        params.addBodyParam("stu_cou_id", request.getStuCourseId());
        params.addBodyParam("plan_id", request.getPlanId());
        params.addBodyParam("unique_id", request.getUniqueId());
        mHttpManager.sendPost(ApiEndPoint.ENDPOINT_GET_QUESTION, params, callBack);
    }
    //提交题目
    public void siubmitAnswer(HttpCallBack callBack, SubmitAnswer answer) {
        // Fails fast before any parameter is built, so nothing is posted for a null answer.
        if(answer == null){
            throw new NullPointerException("answer is null");
        }
        HttpRequestParams params = new HttpRequestParams();
        params.addBodyParam("stuId", answer.getStuId());
        params.addBodyParam("uniqueId", answer.getUniqueId());
        params.addBodyParam("commitId", answer.getCommitId());
        params.addBodyParam("kejianId", answer.getKejianId());
        params.addBodyParam("stuCouId", answer.getStuCouId());
        params.addBodyParam("planId", answer.getPlanId());
        params.addBodyParam("courseId", answer.getCourseId());
        params.addBodyParam("outlineId", answer.getOutlineId());
        params.addBodyParam("message", answer.getMessage());
        // The whole test record list goes out as one JSON string field rather than as separate
        // parameters.
        params.addBodyParam("testInfo", GsonUtil.getGson().toJson(answer.getTestInfo()));
        mHttpManager.sendPost(ApiEndPoint.ENDPOINT_SUBMIT_QUESTION, params, callBack);
    }
    //获取作业结果
    public void getCorrectResult(HttpCallBack callBack, CorrectRequest request) {
        // Same fail-fast check as submission: a null request throws and nothing is posted.
        if(request == null){
            throw new NullPointerException("answer is null");
        }
        HttpRequestParams params = new HttpRequestParams();
        params.addBodyParam("uniqueId", request.getUniqueId());
        params.addBodyParam("commitId", request.getCommitId());
        // The request's status is sent under the key realStatus.
        params.addBodyParam("realStatus", request.getStatus());
        mHttpManager.sendPost(ApiEndPoint.ENDPOINT_GET_CORRECT_RESULT, params, callBack);
    }

    /**
     * An empty list still starts an upload with no entities. Results arrive through the upload
     * listener, and on success the caller gets one UploadResource per returned path, with mark
     * restored from the file id.
     */
    public void uploadResource(List<UploadResource> sourceList,
                               final SubmitContract.DataCallBack callBack){
        // Reset so this call's first success is delivered even if an earlier upload already set
        // the flag.
        mDoubleCallBack = false;
        // One monitor sample is taken before uploading, and a second one only when the first
        // success arrives.
        ExpectedPerformMonitor.get().collect();
        List<CloudUploadEntity> templeList = new ArrayList<>();
        for (UploadResource resource : sourceList){
            CloudUploadEntity templeEntity = new CloudUploadEntity();
            // Every file is placed in the same cloud directory.
            templeEntity.setCloudPath(CloudDir.LESSON_CLEAR);
            // The mark doubles as the file id, so each returned entity can be matched back to its
            // source through getFileId.
            templeEntity.setFileId(resource.getMark());
            templeEntity.setFilePath(resource.getUrl());
            // Only type 1 stays 1; any other value, for example 0 or 3, is uploaded as type 2.
            if(1 == resource.getType()){
                templeEntity.setType(1);
            } else{
                templeEntity.setType(2);
            }
            templeList.add(templeEntity);
        }
        XesCloudUploadBusiness uploadBusiness = new XesCloudUploadBusiness(mContext);
        uploadBusiness.asyncUpload(templeList, new XesStsUploadListener() {
            @Override
            public void onSuccess(XesCloudResult result) {
                // Any success callback after the first is dropped.
                if(mDoubleCallBack){
                    return;
                }
                mDoubleCallBack = true;
                List<UploadResource> resultList = new ArrayList<>();
                // The type is read from the returned entity, so a source of type 3 comes back as
                // 2.
                for(CloudUploadEntity entity : result.getHttpPathList()){
                    UploadResource resource = new UploadResource();
                    resource.setUrl(entity.getHttpFilePath());
                    resource.setMark(entity.getFileId());
                    resource.setType(entity.getType());
                    resultList.add(resource);
                }
                if(resultList == null){
                    callBack.onResourceFailure("onSuccess but data is null");
                    return;
                }
                ExpectedPerformMonitor.get().collect();
                callBack.onResourceSuccess(resultList);
            }

            @Override
            public void onProgress(XesCloudResult result, int percent) {
                //empty
            }

            @Override
            public void onError(XesCloudResult result) {
                // The error is forwarded with the library's message and does not set the flag, so
                // a later success would still be delivered.
                callBack.onResourceFailure(result.getErrorMsg());
            }
        });
    }
    //获取随堂作业状态
    public void getSchoolworkStatus(SchoolworkStatusRequest params, HttpCallBack httpCallBack){
        // Throws on null before building parameters; all three ids come from the request and are
        // posted to the schoolwork host.
        if(params == null){
            throw new NullPointerException("params is null");
        }
        HttpRequestParams httpParams = new HttpRequestParams();
        httpParams.addBodyParam("stu_id", params.getStuId());
        httpParams.addBodyParam("stu_cou_id", params.getStuCouId());
        httpParams.addBodyParam("plan_id", params.getPlanId());
        mHttpManager.sendPost(ApiEndPoint.ENDPOINT_GET_SCHOOLWORK_STATUS, httpParams, httpCallBack);
    }
}
