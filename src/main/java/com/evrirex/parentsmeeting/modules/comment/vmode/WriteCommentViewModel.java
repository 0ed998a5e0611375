/*
 * Submits a new comment for a course and reports the outcome. getVMWriteComment turns loading on,
 * puts the text into the CommentRequest filled by getArguments and sends it through
 * DataRepository, which answers through onWriteCommentSuccess or onWriteCommentFailure. Both
 * outcomes turn loading off and publish a WriteComment, and success also broadcasts the new
 * comment's user on EventBus.
 */
package com.evrirex.parentsmeeting.modules.comment.vmode;

import android.app.Application;
import androidx.lifecycle.MutableLiveData;
import android.os.Bundle;
import android.os.Message;
import android.support.annotation.NonNull;

import com.evrirex.parentsmeeting.modules.comment.data.DataRepository;
import com.evrirex.parentsmeeting.modules.comment.datacallback.WriteCommentCallBack;
import com.evrirex.contentcommon.comment.dialog.entity.CommentRequest;
import com.evrirex.parentsmeeting.modules.comment.entity.WriteComment;
import com.evrirex.parentsmeeting.modules.comment.utils.GsonUtil;

import org.greenrobot.eventbus.EventBus;

/**
 * 描述：填写消息ViewModel层
 */

public class WriteCommentViewModel extends BaseViewModel implements WriteCommentCallBack{
    private CommentRequest mCommentListRequset;
    private MutableLiveData<WriteComment> mWriteCommentLiveData;
    public WriteCommentViewModel(@NonNull Application application) {
        super(application);
        mCommentListRequset = new CommentRequest();
        mWriteCommentLiveData = new MutableLiveData<>();
    }


    /**
     * 获取评论对象数据返回
     * @return mWriteCommentLiveData
     */
    public MutableLiveData<WriteComment> getWriteCommentLiveData() {
        return mWriteCommentLiveData;
    }
    /**
     * 提交评论
     *
     * @param message 评论内容
     */
    public void getVMWriteComment(String message) {
        mLoadLiveData.setValue(true);
        mCommentListRequset.setMessage(message);
        DataRepository.getInstance().getDataWriteComment(this,mCommentListRequset);
    }

    /**
     * 获取activity传入的值
     * @param mBundle
     */
    public void getArguments(Bundle mBundle) {
        if (mBundle != null) {
            mCommentListRequset.setCid(mBundle.getString("course_id"));
            mCommentListRequset.setOrigin(mBundle.getString("course_type"));
        }
    }

    @Override
    public void onWriteCommentSuccess(WriteComment writeComment) {
        // A null result is handled as a failure, so observers still get an answer and loading
        // still ends.
        if (writeComment != null) {
            mLoadLiveData.setValue(false);
            mWriteCommentLiveData.setValue(writeComment);
            Message message = Message.obtain();
            // CommentListViewModel listens for what 102 and inserts obj when it is a CommentInfo;
            // the same user also goes into the Bundle as JSON under send_comment.
            message.what = 102;
            message.obj = writeComment.getUser();
            Bundle bundle = new Bundle();
            bundle.putString("send_comment", GsonUtil.getGson().toJson(writeComment.getUser()));
            message.setData(bundle);
            EventBus.getDefault().post(message);
        }else {
            onWriteCommentFailure("服务端返回为null");
        }
    }

    @Override
    public void onWriteCommentFailure(String msg) {
        // A failure is reported as a new WriteComment with fail set, on the same LiveData as
        // success, so observers tell the two apart by that flag.
        WriteComment writeComment = new WriteComment();
        writeComment.setFail(true);
        mLoadLiveData.setValue(false);
        mWriteCommentLiveData.setValue(writeComment);
    }
}
