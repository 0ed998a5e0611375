/*
 * Loads the comment send configuration for a course message page and keeps the course arguments
 * read from the launching Intent. getVMCommentSendConfig turns loading on and asks DataRepository,
 * which answers through onConfigSuccess or onConfigFailure. The message count is only stored and
 * read back by callers.
 */
package com.evrirex.parentsmeeting.modules.comment.vmode;

import android.app.Application;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import android.content.Intent;
import android.support.annotation.NonNull;

import com.evrirex.parentsmeeting.modules.comment.data.DataRepository;
import com.evrirex.parentsmeeting.modules.comment.datacallback.EvaluateSendConfigCallBack;
import com.evrirex.contentcommon.comment.dialog.entity.CommentRequest;
import com.evrirex.contentcommon.comment.dialog.entity.EvaluateSendConfig;

import java.util.List;

/**
 * 描述：处理课程消息的ViewModel层
 */
public class CourseMessageViewModel extends BaseViewModel implements EvaluateSendConfigCallBack {
    private CommentRequest mCommentRequest;
    private MutableLiveData<List<EvaluateSendConfig>> mSendConfigData;
    private int mMessageCount;

    public CourseMessageViewModel(@NonNull Application application) {
        super(application);
        mSendConfigData = new MutableLiveData<>();
        mCommentRequest = new CommentRequest();
    }

    public int getMessageCount() {
        return mMessageCount;
    }

    public void setMessageCount(int messageCount) {
        mMessageCount = messageCount;
    }

    /**
     * 获取课程评论配置
     *
     * @return LiveData<List < EvaluateSendConfig>> mSendConfigData
     */
    public LiveData<List<EvaluateSendConfig>> getSendConfigLiveData() {
        return mSendConfigData;
    }

    /**
     * 获取课程评论配置
     */
    public void getVMCommentSendConfig() {
        mLoadLiveData.setValue(true);
        // Only this callback is passed, so the stored CommentRequest takes no part in this
        // request.
        DataRepository.getInstance().getDataCommentSendConfig(this);
    }

    @Override
    public void onConfigSuccess(List<EvaluateSendConfig> commentList) {
        // The list is published before loading is switched off, so observers get the data first.
        mSendConfigData.setValue(commentList);
        mLoadLiveData.setValue(false);
    }

    /**
     * 获取传过来的参数
     *
     * @param intent intent
     */
    public void getIntent(Intent intent) {
        if (intent != null) {
            mCommentRequest.setCid(intent.getStringExtra("course_id"));
            mCommentRequest.setOrigin(intent.getStringExtra("course_type"));
            // A missing show_keyboard extra defaults to false; missing string extras leave null in
            // the request.
            mCommentRequest.setShowKeyboard(intent.getBooleanExtra("show_keyboard", false));

        }
    }

    /**
     * 获取 CommentRequest 对象
     *
     * @return mCommentRequest
     */
    public CommentRequest getCommentRequest() {
        return mCommentRequest;
    }

    @Override
    public void onConfigFailure(String msg) {
        // Only the error is published here; the loading flag keeps its last value.
        mErrorLiveData.setValue(msg);
    }

}
