package com.evrirex.parentsmeeting.modules.happyexplore;

import com.evrirex.parentsmeeting.modules.happyexplore.entity.SubmitAnswerResultEntity;

/**
 * 作品上传服务的回调：上传进度文字、提交成功的结果、失败原因
 */
public interface ExploreUploadListener {

    void uploadProcess(String process);

    void uploadSuccess(SubmitAnswerResultEntity submitAnswerResultEntity);

    void uploadFailed(String errorMsg);
}
