/*
 * Wraps the BoardConfig comment endpoints as POST requests on BaseHttpBusiness: recommended
 * comments, a paged comment list, the send configuration, writing a comment, and like or unlike.
 * Each fetch method fills body params, sends, and on success parses the ResponseEntity with
 * CtGsonUtil into its entity before calling onDataSuccess. A JsonParseException, a transport
 * failure or a server-flagged error each end in onFail with a message string. Like and unlike take
 * no callback and leave their result handlers empty, so the caller never hears the outcome.
 */
package com.evrirex.contentcommon.comment.dialog.store;

import android.content.Context;

import com.google.gson.JsonParseException;
import com.google.gson.reflect.TypeToken;
import com.evrirex.common.base.BaseHttpBusiness;
import com.evrirex.common.http.HttpCallBack;
import com.evrirex.common.http.HttpRequestParams;
import com.evrirex.common.http.ResponseEntity;
import com.evrirex.contentcommon.comment.dialog.api.BoardConfig;
import com.evrirex.contentcommon.comment.dialog.entity.CommentList;
import com.evrirex.contentcommon.comment.dialog.entity.EvaluateSendConfig;
import com.evrirex.contentcommon.comment.dialog.entity.WriteComment;
import com.evrirex.contentcommon.comment.interfaceback.CtLiteracyFetchBack;
import com.evrirex.contentcommon.comment.utils.CtGsonUtil;
import com.evrirex.lib.log.LoggerFactory;
import com.evrirex.lib.log.logger.Logger;

import java.util.ArrayList;

public class BoardStore extends BaseHttpBusiness {
    private final Logger logger = LoggerFactory.getLogger("BoardStore");

    public BoardStore(Context context) {
        super(context);
    }

    /**
     * Posts origin and cid to the index endpoint and delivers a CommentList; callBack must be
     * non-null, since every handled path calls it.
     */
    public void getRecommended(String origin, String cid, final CtLiteracyFetchBack<CommentList> callBack) {
        String url = BoardConfig.ENDPOINT_EVALUATE_INDEX;
        HttpRequestParams httpRequestParams = new HttpRequestParams();
        httpRequestParams.addBodyParam("origin", origin);
        httpRequestParams.addBodyParam("cid", cid);
        // All six requests in this class pass false to HttpCallBack.
        sendPost(url, httpRequestParams, new HttpCallBack(false) {
            @Override
            public void onPmSuccess(ResponseEntity responseEntity) {
                try {
                    // Only JsonParseException is caught; any other exception from parsing or from
                    // onDataSuccess leaves this handler uncaught.
                    CommentList commentListEntity = CtGsonUtil.fromJson(CommentList.class, responseEntity);
                    callBack.onDataSuccess(commentListEntity);
                } catch (JsonParseException e) {
                    // Parse failures share the onFail channel with network errors, so the caller
                    // gets only a message and cannot tell them apart.
                    callBack.onFail(e.getMessage());
                }
            }

            // Transport-level failure: the url and exception are dropped and only errorMsg is
            // forwarded.
            @Override
            public void onFailure(String url, Exception ex, String errorMsg) {
                callBack.onFail(errorMsg);
            }

            @Override
            public void onPmFailure(Throwable error, String msg) {
                callBack.onFail(msg);
            }

            @Override
            public void onPmError(ResponseEntity responseEntity) {
                // The server answered but flagged an error; its own error message is forwarded.
                callBack.onFail(responseEntity.getErrorMsg());
            }
        });
    }

    /**
     * 点赞评论
     *
     * @param origin
     * @param cid
     * @param mid
     */
    public void getDataLike(String origin, String cid, String mid) {
        // Posts origin, cid and mid to the like endpoint; onFailure is not overridden here, so
        // HttpCallBack's own handling applies to transport failures.
        String url = BoardConfig.ENDPOINT_EVALUATE_LIKE;
        HttpRequestParams likeHttpParams = new HttpRequestParams();
        likeHttpParams.addBodyParam("origin", origin);
        likeHttpParams.addBodyParam("cid", cid);
        likeHttpParams.addBodyParam("mid", mid);
        sendPost(url, likeHttpParams, new HttpCallBack(false) {
            @Override
            public void onPmSuccess(ResponseEntity responseEntity) {
            }

            // Failure and error results are discarded, like the success result.
            @Override
            public void onPmFailure(Throwable error, String msg) {

            }

            @Override
            public void onPmError(ResponseEntity responseEntity) {
            }
        });
    }

    /**
     * Same three params and the same empty handlers as getDataLike, sent to the unlike endpoint.
     */
    public void getDataUnlike(String origin, String cid, String mid) {
        String url = BoardConfig.ENDPOINT_EVALUATE_UNLIKE;
        HttpRequestParams likeHttpParams = new HttpRequestParams();
        likeHttpParams.addBodyParam("origin", origin);
        likeHttpParams.addBodyParam("cid", cid);
        likeHttpParams.addBodyParam("mid", mid);
        sendPost(url, likeHttpParams, new HttpCallBack(false) {
            @Override
            public void onPmSuccess(ResponseEntity responseEntity) {
            }

            @Override
            public void onPmFailure(Throwable error, String msg) {
            }

            @Override
            public void onPmError(ResponseEntity responseEntity) {
            }
        });
    }

    /**
     * 获取评论配置列表
     *
     * @param callBack
     */
    public void getDataCommentSendConfig(final CtLiteracyFetchBack<ArrayList<EvaluateSendConfig>> callBack) {
        // Sends an empty parameter set; the result depends only on the endpoint.
        String url = BoardConfig.ENDPOINT_EVALUATE_SEND_CONFIG;
        HttpRequestParams httpRequestParams = new HttpRequestParams();
        sendPost(url, httpRequestParams, new HttpCallBack(false) {
            @Override
            public void onPmSuccess(ResponseEntity responseEntity) {
                try {
                    // The TypeToken keeps the ArrayList element type that erasure would otherwise
                    // lose, so Gson builds EvaluateSendConfig objects rather than generic maps.
                    ArrayList<EvaluateSendConfig> list = (ArrayList<EvaluateSendConfig>) CtGsonUtil.fromJson(new TypeToken<ArrayList<EvaluateSendConfig>>() {
                    }.getType(), responseEntity);
                    callBack.onDataSuccess(list);
                } catch (JsonParseException e) {
                    callBack.onFail(e.getMessage());
                }
            }

            @Override
            public void onFailure(String url, Exception ex, String errorMsg) {
                callBack.onFail(errorMsg);
            }

            @Override
            public void onPmFailure(Throwable error, String msg) {
                callBack.onFail(msg);
            }

            @Override
            public void onPmError(ResponseEntity responseEntity) {
                callBack.onFail(responseEntity.getErrorMsg());
            }
        });
    }

    /**
     * 发表评论
     *
     * @param message
     * @param callBack
     */
    public void getDataWriteComment(String origin, String cid, String message, final CtLiteracyFetchBack<WriteComment> callBack) {
        // Posts origin, cid and the message text; the reply is parsed into WriteComment.
        String url = BoardConfig.ENDPOINT_EVALUATE_WRITE_MESSAGE;
        HttpRequestParams httpRequestParams = new HttpRequestParams();
        httpRequestParams.addBodyParam("origin", origin);
        httpRequestParams.addBodyParam("cid", cid);
        httpRequestParams.addBodyParam("message", message);
        sendPost(url, httpRequestParams, new HttpCallBack(false) {
            @Override
            public void onPmSuccess(ResponseEntity responseEntity) {
                try {
                    WriteComment commentResult = CtGsonUtil.fromJson(WriteComment.class, responseEntity);
                    callBack.onDataSuccess(commentResult);
                } catch (JsonParseException e) {
                    callBack.onFail(e.getMessage());
                }
            }

            @Override
            public void onFailure(String url, Exception ex, String errorMsg) {
                callBack.onFail(errorMsg);
            }

            @Override
            public void onPmFailure(Throwable error, String msg) {
                callBack.onFail(msg);
            }

            @Override
            public void onPmError(ResponseEntity responseEntity) {
                callBack.onFail(responseEntity.getErrorMsg());
            }
        });
    }

    /**
     * 评论列表
     *
     * @param cid      课程ID
     * @param sortType 排序方式
     * @param page     页码
     * @param limit    条目
     * @param callBack
     */
    public void getDataCommentList(String origin, String cid, String sortType, String page, String limit, final CtLiteracyFetchBack<CommentList> callBack) {
        // sortType, page and limit are passed through as strings unchanged, so any paging
        // arithmetic is up to the caller.
        String url = BoardConfig.ENDPOINT_EVALUATE_MSG_LIST;
        HttpRequestParams httpRequestParams = new HttpRequestParams();
        httpRequestParams.addBodyParam("origin", origin);
        httpRequestParams.addBodyParam("cid", cid);
        httpRequestParams.addBodyParam("sortType", sortType);
        httpRequestParams.addBodyParam("page", page);
        httpRequestParams.addBodyParam("limit", limit);
        sendPost(url, httpRequestParams, new HttpCallBack(false) {
            @Override
            public void onPmSuccess(ResponseEntity responseEntity) {
                try {
                    // Parsed into the same CommentList class as getRecommended, so both results
                    // have one shape.
                    CommentList commentListEntity = CtGsonUtil.fromJson(CommentList.class, responseEntity);
                    callBack.onDataSuccess(commentListEntity);
                } catch (JsonParseException e) {
                    callBack.onFail(e.getMessage());
                }
            }

            @Override
            public void onFailure(String url, Exception ex, String errorMsg) {
                callBack.onFail(errorMsg);
            }

            @Override
            public void onPmFailure(Throwable error, String msg) {
                callBack.onFail(msg);
            }

            @Override
            public void onPmError(ResponseEntity responseEntity) {
                // Same mapping as the other fetches: one success path and three paths that end in
                // onFail.
                callBack.onFail(responseEntity.getErrorMsg());
            }
        });
    }
}
