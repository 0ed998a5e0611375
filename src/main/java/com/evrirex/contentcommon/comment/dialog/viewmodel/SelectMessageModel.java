/*
 * Fetches recommended comments for one course and publishes the raw CommentList through its own
 * LiveData, with a separate true-only error flag; it uses neither base stream. Course id and
 * origin come from getArguments and feed the recommended, like and unlike calls and the launch of
 * CourseMessageActivity, so getArguments must run first. Each successful fetch also posts a
 * Message with what 200 and no payload on the default EventBus.
 */
package com.evrirex.contentcommon.comment.dialog.viewmodel;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;
import android.os.Message;

import androidx.lifecycle.MutableLiveData;

import com.evrirex.contentcommon.comment.dialog.entity.CommentList;
import com.evrirex.contentcommon.comment.dialog.entity.CommentRequest;
import com.evrirex.contentcommon.comment.dialog.ui.CourseMessageActivity;
import com.evrirex.contentcommon.comment.interfaceback.CtLiteracyFetchBack;

import org.greenrobot.eventbus.EventBus;

public class SelectMessageModel extends BaseViewModel {

    private CommentRequest mCommentListRequset = new CommentRequest();
    private MutableLiveData<CommentList> mCommentData = new MutableLiveData<>();
    /**
     * Only ever set to true; the failure text is not kept.
     */
    private MutableLiveData<Boolean> mErrorResponse = new MutableLiveData<>();

    public SelectMessageModel(Application application) {
        super(application);
    }

    public MutableLiveData<CommentList> getCommentData() {
        return mCommentData;
    }

    public MutableLiveData<Boolean> getErrorResponse() {
        return mErrorResponse;
    }

    public void getVMRecommended() {
        boardStore.getRecommended(mCommentListRequset.getOrigin(), mCommentListRequset.getCid(), new CtLiteracyFetchBack<CommentList>() {
            @Override
            public void onDataSuccess(CommentList data) {
                onCommentListSuccess(data);
            }

            @Override
            public void onFail(String failMsg) {
                onCommentListFailure(failMsg);
            }
        });
    }

    public void getVMLike(String mid) {
        mCommentListRequset.setMid(mid);
        boardStore.getDataLike(mCommentListRequset.getOrigin(), mCommentListRequset.getCid(), mCommentListRequset.getMid());
    }

    public void getVMUnlike(String mid) {
        mCommentListRequset.setMid(mid);
        boardStore.getDataUnlike(mCommentListRequset.getOrigin(), mCommentListRequset.getCid(), mCommentListRequset.getMid());
    }

    public void getArguments(Bundle bundle) {
        if (bundle != null) {
            mCommentListRequset.setCid(bundle.getString("course_id"));
            mCommentListRequset.setOrigin(bundle.getString("course_type"));
        }
    }

    public CommentRequest getCommentRequest() {
        return mCommentListRequset;
    }

    public void onCommentListSuccess(CommentList commentList) {
        // The bus post goes out before the data is published, and happens even when the list is
        // null, which is passed through unchanged.
        Message msg = Message.obtain();
        msg.what = 200;
        EventBus.getDefault().post(msg);
        mCommentData.setValue(commentList);
    }

    public void onCommentListFailure(String errorMessage) {
        mErrorResponse.setValue(true);
    }

    public void startCourseMesssageActivity(Activity activity, boolean showKeyboard) {
        // Forwards the stored cid and origin, which stay null if getArguments saw no bundle.
        CourseMessageActivity.start(activity, mCommentListRequset.getCid(), mCommentListRequset.getOrigin(), showKeyboard);
    }
}
