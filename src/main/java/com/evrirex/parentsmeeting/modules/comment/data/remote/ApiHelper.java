/*
 * Sends the comment feature's POST requests through one BaseHttpBusiness instance. Each method
 * builds a fresh HttpRequestParams and copies the fields it needs from a CommentRequest into the
 * body. It then posts to the URL the caller passes in, and the outcome goes to the supplied
 * HttpCallBack. No request state is kept between calls, so the methods can be called in any order.
 */
package com.evrirex.parentsmeeting.modules.comment.data.remote;

import android.content.Context;

import com.evrirex.common.base.BaseHttpBusiness;
import com.evrirex.common.http.HttpCallBack;
import com.evrirex.common.http.HttpRequestParams;
import com.evrirex.contentcommon.comment.dialog.entity.CommentRequest;

/**
 * 评论网络请求模块
 */
public class ApiHelper {
    private Context mContext;
    /**
     * Created once in the constructor and reused for every request this helper sends.
     */
    private BaseHttpBusiness mHttpManager;

    public ApiHelper(Context context) {
        this.mContext = context;
        this.mHttpManager = new BaseHttpBusiness(context);
    }

    /**
     * 获取评论发送配置，不带参数
     */
    public void getApiCommnetSendConfig(String url, HttpCallBack httpCallBack) {
        // No body fields are added, so this posts an empty parameter set.
        HttpRequestParams httpRequestParams = new HttpRequestParams();
        mHttpManager.sendPost(url, httpRequestParams, httpCallBack);
    }

    public void getApiCommentList(String url, CommentRequest commentBean, HttpCallBack httpCallBack) {
        HttpRequestParams httpRequestParams = new HttpRequestParams();
        // The request object is dereferenced for each field, so a null commentBean throws
        // NullPointerException before anything is sent.
        httpRequestParams.addBodyParam("origin", commentBean.getOrigin());
        httpRequestParams.addBodyParam("cid", commentBean.getCid());
        // sortType, page and limit are passed through unchanged, with no range check here.
        httpRequestParams.addBodyParam("sortType", commentBean.getSortType());
        httpRequestParams.addBodyParam("page", commentBean.getPage());
        httpRequestParams.addBodyParam("limit", commentBean.getLimit());
        mHttpManager.sendPost(url, httpRequestParams, httpCallBack);
    }

    public void getApiWriteComment(String url, CommentRequest commentBean, HttpCallBack httpCallBack) {
        HttpRequestParams httpRequestParams = new HttpRequestParams();
        httpRequestParams.addBodyParam("origin", commentBean.getOrigin());
        httpRequestParams.addBodyParam("cid", commentBean.getCid());
        // The message is sent as given, with no length or empty-text check in this method.
        httpRequestParams.addBodyParam("message", commentBean.getMessage());
        mHttpManager.sendPost(url, httpRequestParams, httpCallBack);
    }

    public void getApiLike(String url, CommentRequest commentBean, HttpCallBack httpCallBack) {
        HttpRequestParams httpRequestParams = new HttpRequestParams();
        httpRequestParams.addBodyParam("origin", commentBean.getOrigin());
        httpRequestParams.addBodyParam("cid", commentBean.getCid());
        // mid names the single message being liked, alongside origin and cid.
        httpRequestParams.addBodyParam("mid", commentBean.getMid());
        mHttpManager.sendPost(url, httpRequestParams, httpCallBack);
    }

    public void getApiUnlike(String url, CommentRequest commentBean, HttpCallBack httpCallBack) {
        HttpRequestParams httpRequestParams = new HttpRequestParams();
        httpRequestParams.addBodyParam("origin", commentBean.getOrigin());
        httpRequestParams.addBodyParam("cid", commentBean.getCid());
        // The body matches getApiLike field for field, so only the URL passed in tells the two
        // requests apart.
        httpRequestParams.addBodyParam("mid", commentBean.getMid());
        mHttpManager.sendPost(url, httpRequestParams, httpCallBack);
    }

    public void getRecommended(String url, CommentRequest commentBean, HttpCallBack httpCallBack) {
        HttpRequestParams httpRequestParams = new HttpRequestParams();
        // Only origin and cid are sent, and any paging or sort values on the request are ignored.
        httpRequestParams.addBodyParam("origin", commentBean.getOrigin());
        httpRequestParams.addBodyParam("cid", commentBean.getCid());
        mHttpManager.sendPost(url, httpRequestParams, httpCallBack);
    }
}
