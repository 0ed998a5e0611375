package com.evrirex.parentsmeeting.modules.happyexplore;

import com.evrirex.parentsmeeting.modules.happyexplore.entity.SubmitAnswerRequest;

/**
 * 只上传不提交的回调：文件都传完后把拼好答案的请求交回页面，由页面在测评结束后提交。
 */
public interface ExploreUploadNoSubmitListener extends ExploreUploadListener {

    void uploadNoSubmit(SubmitAnswerRequest submitAnswerRequest);
}
