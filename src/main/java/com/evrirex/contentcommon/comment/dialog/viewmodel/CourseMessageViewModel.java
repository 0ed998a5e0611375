/*
 * Loads the comment send configuration list and carries the course request read from the starting
 * Intent. getVMCommentSendConfig opens the base loading state, and success publishes the list
 * before closing it, while failure only forwards the message to the base error stream, which
 * MVVMBaseFragment turns into its error state. The message count is held for callers and read by
 * nothing else in this class.
 */
package com.evrirex.contentcommon.comment.dialog.viewmodel;

import android.app.Application;
import android.content.Intent;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.evrirex.contentcommon.comment.dialog.entity.CommentRequest;
import com.evrirex.contentcommon.comment.dialog.entity.EvaluateSendConfig;
import com.evrirex.contentcommon.comment.interfaceback.CtLiteracyFetchBack;

import java.util.ArrayList;
import java.util.List;

public class CourseMessageViewModel extends BaseViewModel {

    private MutableLiveData<List<EvaluateSendConfig>> mSendConfigData = new MutableLiveData<>();

    private CommentRequest mCommentRequest = new CommentRequest();
    private int mMessageCount;

    public CourseMessageViewModel(Application application) {
        super(application);
    }

    public int getMessageCount() {
        return mMessageCount;
    }

    public void setMessageCount(int msgCount) {
        this.mMessageCount = msgCount;
    }

    public LiveData<List<EvaluateSendConfig>> getSendConfigLiveData() {
        return mSendConfigData;
    }

    public void getVMCommentSendConfig() {
        mLoadLiveData.setValue(true);
        // The config call takes no course arguments, so it does not depend on getIntent having
        // run.
        boardStore.getDataCommentSendConfig(new CtLiteracyFetchBack<ArrayList<EvaluateSendConfig>>() {
            @Override
            public void onDataSuccess(ArrayList<EvaluateSendConfig> evaluateSendConfigs) {
                onConfigSuccess(evaluateSendConfigs);
            }

            @Override
            public void onFail(String failMsg) {
                onConfigFailure(failMsg);
            }
        });
    }

    public void onConfigSuccess(List<EvaluateSendConfig> evaluateSendConfigs) {
        mSendConfigData.setValue(evaluateSendConfigs);
        mLoadLiveData.setValue(false);
    }

    public void onConfigFailure(String errorMessage) {
        mErrorLiveData.setValue(errorMessage);
    }

    public void getIntent(Intent intent) {
        if (intent != null) {
            mCommentRequest.setCid(intent.getStringExtra("course_id"));
            mCommentRequest.setOrigin(intent.getStringExtra("course_type"));
            // A missing extra leaves the keyboard flag false; missing course_id or course_type
            // extras become null.
            mCommentRequest.setShowKeyboard(intent.getBooleanExtra("show_keyboard", false));
        }
    }

    public CommentRequest getCommentRequest() {
        return mCommentRequest;
    }

}
