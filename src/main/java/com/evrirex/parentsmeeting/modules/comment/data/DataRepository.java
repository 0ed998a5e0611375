/*
 * A lazily created singleton that sends the comment module's requests through one ApiHelper and
 * turns each HTTP outcome into a call on a typed callback. Each method fixes its endpoint URL,
 * hands the request to ApiHelper with an anonymous HttpCallBack and maps three outcomes: success
 * parses the response with GsonUtil, while transport failure and server error report a message.
 * Every failure path also logs the URL followed by the message through LogDotUtil. The like and
 * unlike calls take no callback, so only their failures leave a trace.
 */
package com.evrirex.parentsmeeting.modules.comment.data;

import com.google.gson.JsonParseException;
import com.google.gson.reflect.TypeToken;
import com.evrirex.common.http.HttpCallBack;
import com.evrirex.common.http.ResponseEntity;
import com.evrirex.parentsmeeting.modules.comment.data.remote.ApiHelper;
import com.evrirex.parentsmeeting.modules.comment.datacallback.CommentListCallBack;
import com.evrirex.parentsmeeting.modules.comment.datacallback.EvaluateSendConfigCallBack;
import com.evrirex.parentsmeeting.modules.comment.datacallback.RecommendedCallBack;
import com.evrirex.parentsmeeting.modules.comment.datacallback.WriteCommentCallBack;
import com.evrirex.contentcommon.comment.dialog.entity.CommentList;
import com.evrirex.contentcommon.comment.dialog.entity.CommentRequest;
import com.evrirex.contentcommon.comment.dialog.entity.EvaluateSendConfig;
import com.evrirex.parentsmeeting.modules.comment.entity.WriteComment;
import com.evrirex.parentsmeeting.modules.comment.utils.ContextUtil;
import com.evrirex.parentsmeeting.modules.comment.utils.GsonUtil;
import com.evrirex.parentsmeeting.modules.comment.utils.LogDotUtil;

import java.lang.reflect.Type;
import java.util.ArrayList;

public class DataRepository {

    /**
     * volatile makes a fully built instance visible to other threads before they can see the
     * reference, and the double-checked lock in getInstance relies on this.
     */
    private static volatile DataRepository INSTANCE = null;

    private ApiHelper mApiHelper;

    /**
     * Private, so getInstance is the only way to build one; the ApiHelper is made once with the
     * module context and reused by every request.
     */
    private DataRepository() {
        mApiHelper = new ApiHelper(ContextUtil.getContext());
    }

    public static DataRepository getInstance() {
        // The first check skips locking once the instance exists; the second, inside the lock,
        // stops two threads that both saw null from building two instances.
        if (INSTANCE == null) {
            synchronized (DataRepository.class) {
                if (INSTANCE == null) {
                    INSTANCE = new DataRepository();
                }
            }
        }
        return INSTANCE;
    }

    /**
     * 获取留言配置
     */
    public void getDataCommentSendConfig(final EvaluateSendConfigCallBack callBack) {
        // A null callback fails here, before any request is sent, not later on the response path.
        if (callBack == null) {
            throw new NullPointerException("dataCallBack is null");
        }
        final String url = "https://api.school.example/ability/evaluate/sendConfig";
        mApiHelper.getApiCommnetSendConfig(url, new HttpCallBack() {
            @Override
            public void onPmSuccess(ResponseEntity responseEntity) throws Exception {
                ArrayList<EvaluateSendConfig> result = new ArrayList<>();
                // The anonymous TypeToken subclass captures ArrayList<EvaluateSendConfig> as a
                // Type, since a class literal cannot carry the element type.
                Type type = new TypeToken<ArrayList<EvaluateSendConfig>>() {
                }.getType();
                try {
                    // A JsonParseException reports failure and returns, so success is never called
                    // with the empty default list; other exceptions leave onPmSuccess, which
                    // declares throws Exception.
                    result = (ArrayList<EvaluateSendConfig>) GsonUtil.fromJson(type, responseEntity);
                } catch (JsonParseException e) {
                    callBack.onConfigFailure(e.getMessage());
                    LogDotUtil.performFail(url + e.getMessage());
                    e.printStackTrace();
                    return;
                }
                callBack.onConfigSuccess(result);
            }

            @Override
            public void onPmFailure(Throwable error, String msg) {
                LogDotUtil.performFail(url + msg);
                callBack.onConfigFailure(msg);
            }

            @Override
            public void onPmError(ResponseEntity responseEntity) {
                // Server errors report the response's own error message, which is logged straight
                // after the URL with no separator.
                LogDotUtil.performFail(url + responseEntity.getErrorMsg());
                callBack.onConfigFailure(responseEntity.getErrorMsg());
            }
        });
    }

    /**
     * 评论列表
     */
    public void getDataCommentList(final CommentListCallBack callBack, CommentRequest params) {
        // Same rules as the config request: a null callback is rejected, and the parse,
        // transport-failure and server-error paths each make exactly one callback call.
        if (callBack == null) {
            throw new NullPointerException("dataCallBack is null");
        }
        final String url = "https://api.school.example/ability/evaluate/msgList";
        mApiHelper.getApiCommentList(url, params, new HttpCallBack() {
            @Override
            public void onPmSuccess(ResponseEntity responseEntity) throws Exception {
                CommentList result = new CommentList();
                try {
                    // Parses the whole body as one CommentList; on a parse error the default
                    // object is dropped and only the failure callback runs.
                    result = GsonUtil.fromJson(CommentList.class, responseEntity);
                } catch (JsonParseException e) {
                    callBack.onCommentListFailure(e.getMessage());
                    LogDotUtil.performFail(url + e.getMessage());
                    e.printStackTrace();
                    return;
                }
                callBack.onCommentListSuccess(result);
            }

            @Override
            public void onPmFailure(Throwable error, String msg) {
                LogDotUtil.performFail(url + msg);
                callBack.onCommentListFailure(msg);
            }

            @Override
            public void onPmError(ResponseEntity responseEntity) {
                LogDotUtil.performFail(url + responseEntity.getErrorMsg());
                callBack.onCommentListFailure(responseEntity.getErrorMsg());
            }
        });
    }

    /**
     * 发表评论
     */
    public void getDataWriteComment(final WriteCommentCallBack callBack, CommentRequest params) {
        if (callBack == null) {
            throw new NullPointerException("dataCallBack is null");
        }
        final String url = "https://api.school.example/ability/evaluate/writeMessage";
        // Sends the new comment described by params; on success the parsed WriteComment goes to
        // the callback.
        mApiHelper.getApiWriteComment(url, params, new HttpCallBack() {
            @Override
            public void onPmSuccess(ResponseEntity responseEntity) throws Exception {
                WriteComment result = new WriteComment();
                try {
                    result = GsonUtil.fromJson(WriteComment.class, responseEntity);
                } catch (JsonParseException e) {
                    callBack.onWriteCommentFailure(e.getMessage());
                    LogDotUtil.performFail(url + e.getMessage());
                    e.printStackTrace();
                    return;
                }
                callBack.onWriteCommentSuccess(result);
            }

            @Override
            public void onPmFailure(Throwable error, String msg) {
                LogDotUtil.performFail(url + msg);
                callBack.onWriteCommentFailure(msg);
            }

            @Override
            public void onPmError(ResponseEntity responseEntity) {
                LogDotUtil.performFail(url + responseEntity.getErrorMsg());
                callBack.onWriteCommentFailure(responseEntity.getErrorMsg());
            }
        });
    }

    /**
     * 点赞评论
     */
    public void getDataLike(CommentRequest params) {
        // Nothing here reports the outcome to a caller: the success body is empty and failures are
        // only logged.
        final String url = "https://api.school.example/ability/evaluate/like";
        mApiHelper.getApiLike(url, params, new HttpCallBack() {
            @Override
            public void onPmSuccess(ResponseEntity responseEntity) throws Exception {

            }

            @Override
            public void onPmFailure(Throwable error, String msg) {
                LogDotUtil.performFail(url + msg);
            }

            @Override
            public void onPmError(ResponseEntity responseEntity) {
                LogDotUtil.performFail(url + responseEntity.getErrorMsg());
            }
        });
    }

    /**
     * 取消点赞
     */
    public void getDataUnlike(CommentRequest params) {
        // Mirrors getDataLike for the unlike endpoint, with the same log-only failure handling.
        final String url = "https://api.school.example/ability/evaluate/unlike";
        mApiHelper.getApiUnlike(url, params, new HttpCallBack() {
            @Override
            public void onPmSuccess(ResponseEntity responseEntity) throws Exception {

            }

            @Override
            public void onPmFailure(Throwable error, String msg) {
                LogDotUtil.performFail(url + msg);
            }

            @Override
            public void onPmError(ResponseEntity responseEntity) {
                LogDotUtil.performFail(url + responseEntity.getErrorMsg());
            }
        });
    }

    /**
     * 获取精彩推荐
     */
    public void getRecommended(final RecommendedCallBack callBack,
                               CommentRequest commentRequest) {
        if (callBack == null) {
            throw new NullPointerException("dataCallBack is null");
        }
        final String url = "https://api.school.example/ability/evaluate/index";
        // This is the only request here built with HttpCallBack(false); its results still arrive
        // through the comment-list callback methods, parsed as a CommentList.
        mApiHelper.getRecommended(url, commentRequest, new HttpCallBack(false) {

            @Override
            public void onPmFailure(Throwable error, String msg) {
                LogDotUtil.performFail(url + msg);
                callBack.onCommentListFailure(msg);
            }

            @Override
            public void onPmSuccess(ResponseEntity responseEntity) throws Exception {
                // Same parse handling as the comment list: a parse error reports failure and
                // returns before the success call.
                CommentList result = new CommentList();
                try {
                    result = GsonUtil.fromJson(CommentList.class, responseEntity);
                } catch (JsonParseException e) {
                    callBack.onCommentListFailure(e.getMessage());
                    LogDotUtil.performFail(url + e.getMessage());
                    e.printStackTrace();
                    return;
                }
                callBack.onCommentListSuccess(result);
            }

            @Override
            public void onPmError(ResponseEntity responseEntity) {
                LogDotUtil.performFail(url + responseEntity.getErrorMsg());
                callBack.onCommentListFailure(responseEntity.getErrorMsg());
            }
        });
    }
}
