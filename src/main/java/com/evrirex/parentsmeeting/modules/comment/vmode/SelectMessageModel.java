/*
 * Loads the recommended comments for a course and handles like, unlike and navigation for them.
 * getArguments fills a shared CommentRequest, getVMRecommended sends it through DataRepository,
 * and the answer returns through the RecommendedCallBack methods. Success posts an EventBus
 * message and then publishes the CommentList, while failure sets a separate boolean LiveData
 * instead of the inherited error LiveData.
 */
package com.evrirex.parentsmeeting.modules.comment.vmode;

import android.app.Activity;
import android.app.Application;
import androidx.lifecycle.MutableLiveData;
import android.os.Bundle;
import android.os.Message;
import android.support.annotation.NonNull;

import com.evrirex.parentsmeeting.modules.comment.data.DataRepository;
import com.evrirex.parentsmeeting.modules.comment.datacallback.RecommendedCallBack;
import com.evrirex.contentcommon.comment.dialog.entity.CommentList;
import com.evrirex.contentcommon.comment.dialog.entity.CommentRequest;
import com.evrirex.parentsmeeting.modules.comment.ui.activity.CourseMessageActivity;

import org.greenrobot.eventbus.EventBus;

/**
 * 描述：精选消息ViewModel
 */

public class SelectMessageModel extends BaseViewModel implements RecommendedCallBack {
    private CommentRequest mCommentListRequset;
    private MutableLiveData<CommentList> mCommentData;
    /**
     * Set to true on failure; this class never writes the inherited loading or error LiveData.
     */
    private MutableLiveData<Boolean> mErrorResponse;

    public SelectMessageModel(@NonNull Application application) {
        super(application);
        mCommentListRequset = new CommentRequest();
        mCommentData = new MutableLiveData<>();
        mErrorResponse = new MutableLiveData<>();
    }

    /**
     * 获取推荐评论列表数据
     * @return mCommentData
     */
    public MutableLiveData<CommentList> getCommentData(){
        return mCommentData;
    }

    /**
     * 调用接口失败
     * @return mErrorResponse
     */
    public MutableLiveData<Boolean> getErrorResponse() {
        return mErrorResponse;
    }


    /**
     * 获取推荐评论列表
     */
    public void getVMRecommended() {
        DataRepository.getInstance().getRecommended(this, mCommentListRequset);
    }

    /**
     * 点赞
     * @param mid 评论id
     */
    public void getVMLike(String mid) {
        // The recommended request uses this same object, so the mid set here stays on it for later
        // calls.
        mCommentListRequset.setMid(mid);
        DataRepository.getInstance().getDataLike(mCommentListRequset);
    }

    /**
     * 取消点赞
     * @param mid 评论id
     */
    public void getVMUnlike(String mid) {
        mCommentListRequset.setMid(mid);
        DataRepository.getInstance().getDataUnlike(mCommentListRequset);
    }

    /**
     * 获取activity传入的值
     * @param mBundle
     */
    public void getArguments(Bundle mBundle) {
        if (mBundle != null) {
            // The course id and type set here are what both the recommended request and
            // startCourseMesssageActivity later use.
            mCommentListRequset.setCid(mBundle.getString("course_id"));
            mCommentListRequset.setOrigin(mBundle.getString("course_type"));
        }

    }

    /**
     * 获取CommentRequest的实体类
     * @return  mCommentListRequset
     */
    public CommentRequest getCommentRequest() {
        return mCommentListRequset;
    }

    @Override
    public void onCommentListSuccess(CommentList commentList) {
        Message message = Message.obtain();
        // Posted with what 200 and no payload, before the list reaches observers.
        message.what = 200;
        EventBus.getDefault().post(message);
        mCommentData.setValue(commentList);
    }

    @Override
    public void onCommentListFailure(String msg) {
        mErrorResponse.setValue(true);
    }

    /**
     * 传入参数跳转到留言详情
     * @param mActivity
     * @param showKeyboard 是否显示键盘的标志
     */
    public void startCourseMesssageActivity(Activity mActivity,boolean showKeyboard){
        // Passes the cid and origin the request holds at this moment, so getArguments has to run
        // first for them to be set.
        CourseMessageActivity.start(mActivity,mCommentListRequset.getCid(),mCommentListRequset.getOrigin(),showKeyboard);
    }
}
