/*
 * Submits the remote URLs of an uploaded work to the server through
 * OrationNetworkApi.submitVideoAddr and forwards the outcome to an optional TaskCallback. A
 * non-empty scene id selects a short request with three fields whose response is parsed as
 * OratorUploadResultEntity. Otherwise a long request built from plan, course, student and activity
 * fields returns a raw String. The two response types reach the caller through the two onSuccess
 * overloads, and both error paths end in onFailure with a message.
 */
package com.evrirex.parentsmeeting.modules.newinstantvideo.mvp.model.uploadmanager;

import android.content.Context;
import android.text.TextUtils;

import com.evrirex.common.http.ResponseEntity;
import com.evrirex.parentsmeeting.modules.newinstantvideo.entity.OratorUploadParam;
import com.evrirex.parentsmeeting.modules.newinstantvideo.entity.OratorUploadResultEntity;
import com.evrirex.parentsmeeting.modules.newinstantvideo.mvp.model.HttpCallback;
import com.evrirex.parentsmeeting.modules.newinstantvideo.mvp.model.OrationNetworkApi;

import java.util.HashMap;

public class OratorUploadUrlTask implements IUploadUrlTask {
    private TaskCallback callback;
    private Context context;

    public void setCallback(TaskCallback callback) {
        this.callback = callback;
    }

    public OratorUploadUrlTask(Context context) {
        this.context = context;
    }

    @Override
    public void upload(OratorUploadParam param) {

        // Scene branch: the first argument to submitVideoAddr is true here and false in the plan
        // branch, and the return after this call means the plan branch never runs.
        if (!TextUtils.isEmpty(param.getSceneId())) {
            HashMap<String, String> params = new HashMap<>();
            params.put("sceneId", param.getSceneId());
            // Here both URLs are put even when null or empty, unlike the plan branch, which leaves
            // empty ones out.
            params.put("imgUrl", param.getRemoteImgUrl());
            params.put("videoUrl", param.getRemoteVideoUrl());
            OrationNetworkApi.getInstance(context).submitVideoAddr(true, params, new HttpCallback<OratorUploadResultEntity>() {
                @Override
                public void onPmSuccess(OratorUploadResultEntity data) {
                    if (null != callback) {
                        // data is statically OratorUploadResultEntity, so this call resolves to
                        // onSuccess(Object) at compile time.
                        callback.onSuccess(data);
                    }
                }

                @Override
                public void onPmError(ResponseEntity responseEntity) {
                    if (null != callback) {
                        callback.onFailure(responseEntity.getErrorMsg());
                    }
                }

                @Override
                public void onPmFailure(Throwable error, String msg) {
                    if (null != callback) {
                        callback.onFailure(msg);
                    }
                }
            });
            return;
        }

        HashMap<String, String> params = new HashMap<>();
        params.put("plan_id", param.getPlanId());
        params.put("plan_name", param.getPlanName());
        params.put("plan_sort_id", param.getPlanSortId());
        params.put("course_id", param.getCourseId());
        params.put("stu_id", param.getStuId());
        params.put("class_id", param.getClassId());
        params.put("task_id", param.getTaskId());
        params.put("activity_id", param.getActivityId());
        params.put("activity_name", param.getActivityName());
        params.put("stu_course_id", param.getStuCourseId());
        params.put("orientation", param.getScreenOrientation());
        // A null or empty isSync is sent as "0", and any other value is passed through as is; for
        // example, "1" stays "1".
        params.put("isSync", TextUtils.isEmpty(param.getIsSync()) ? "0" : param.getIsSync());
        // Optional fields are sent only when non-empty, so a submission carrying only a video
        // omits img_url and voice_url entirely.
        if (!TextUtils.isEmpty(param.getRemoteImgUrl())){
            params.put("img_url", param.getRemoteImgUrl());
        }
        if (!TextUtils.isEmpty(param.getRemoteVideoUrl())){
            params.put("video_url", param.getRemoteVideoUrl());
        }
        if (!TextUtils.isEmpty(param.getRemoteAudioUrl())){
            params.put("voice_url", param.getRemoteAudioUrl());
        }
        if (!TextUtils.isEmpty(param.getAiResult())) {
            params.put("aiResult", param.getAiResult());
        }

        OrationNetworkApi.getInstance(context).submitVideoAddr(false, params, new HttpCallback<String>() {
            @Override
            public void onPmSuccess(String data) {
                if (null != callback) {
                    // A String response resolves to the onSuccess(String) overload.
                    callback.onSuccess(data);
                }
            }

            @Override
            public void onPmError(ResponseEntity responseEntity) {
                if (null != callback) {
                    callback.onFailure(responseEntity.getErrorMsg());
                }
            }

            @Override
            public void onPmFailure(Throwable error, String msg) {
                if (null != callback) {
                    callback.onFailure(msg);
                }
            }
        });
    }

    /**
     * Implementations must handle both success overloads, because which one fires depends on the
     * request branch taken in upload.
     */
    public interface TaskCallback{
        void onSuccess(String data);
        void onSuccess(Object data);
        void onFailure(String msg);
    }
}
