/*
 * Sends a new comment for one course and reports the outcome as a WriteComment on one LiveData,
 * where failure is a fresh WriteComment with its fail flag set. It extends ViewModel directly and
 * builds its own BoardStore, so it has no base error stream. On success it posts a Message with
 * what 102 whose obj is the returned user and whose data Bundle holds that user as JSON under
 * "send_comment"; CommentListViewModel takes that message only when obj is a CommentInfo.
 */
package com.evrirex.contentcommon.comment.dialog.viewmodel;

import android.os.Bundle;
import android.os.Message;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.evrirex.common.base.BaseApplication;
import com.evrirex.common.util.GSONUtil;
import com.evrirex.contentcommon.comment.dialog.entity.CommentRequest;
import com.evrirex.contentcommon.comment.dialog.entity.WriteComment;
import com.evrirex.contentcommon.comment.dialog.store.BoardStore;
import com.evrirex.contentcommon.comment.interfaceback.CtLiteracyFetchBack;

import org.greenrobot.eventbus.EventBus;

public class WriteCommentViewModel extends ViewModel {
    protected BoardStore boardStore;
    private CommentRequest mCommentListRequset = new CommentRequest();
    /**
     * 加载状态
     */
    protected MutableLiveData<Boolean> mLoadLiveData = new MutableLiveData<>();
    private MutableLiveData<WriteComment> mWriteCommentLiveData = new MutableLiveData<>();

    public MutableLiveData<WriteComment> getWriteCommentLiveData() {
        return mWriteCommentLiveData;
    }

    public WriteCommentViewModel() {
        boardStore = new BoardStore(BaseApplication.getContext());
    }

    public void getVMWriteComment(String message) {
        mLoadLiveData.setValue(true);
        // The text is stored on the shared request and read back for the call, alongside the cid
        // and origin set by getArguments.
        mCommentListRequset.setMessage(message);
        boardStore.getDataWriteComment(mCommentListRequset.getOrigin(),
                mCommentListRequset.getCid(),
                mCommentListRequset.getMessage(),
                new CtLiteracyFetchBack<WriteComment>() {
                    @Override
                    public void onDataSuccess(WriteComment writeComment) {
                        onWriteCommentSuccess(writeComment);
                    }

                    @Override
                    public void onFail(String failMsg) {
                        onWriteCommentFailure(failMsg);
                    }
                });
    }

    public void getArguments(Bundle bundle) {
        if (bundle != null) {
            mCommentListRequset.setCid(bundle.getString("course_id"));
            mCommentListRequset.setOrigin(bundle.getString("course_type"));
        }
    }

    /**
     * 通知有新消息
     */
    public void onWriteCommentSuccess(WriteComment writeComment) {
        // A null body is routed to the failure path, so observers always receive a non-null
        // WriteComment.
        if (writeComment != null) {
            mLoadLiveData.setValue(false);
            mWriteCommentLiveData.setValue(writeComment);
            Message message = Message.obtain();
            message.what = 102;
            message.obj = writeComment.getUser();
            Bundle bundle = new Bundle();
            bundle.putString("send_comment", GSONUtil.toJson(writeComment.getUser()));
            message.setData(bundle);
            EventBus.getDefault().post(message);
        } else {
            onWriteCommentFailure("服务端返回为null");
        }

    }

    public void onWriteCommentFailure(String errorMessage) {
        // The error text is dropped; observers tell failure from success only by the fail flag,
        // and loading is closed on both paths.
        WriteComment writeComment = new WriteComment();
        writeComment.setFail(true);
        mLoadLiveData.setValue(false);
        mWriteCommentLiveData.setValue(writeComment);

    }

}
