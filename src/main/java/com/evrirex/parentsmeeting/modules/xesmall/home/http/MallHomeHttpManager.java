/*
 * Builds the POST requests for the mall home page. Each method starts from the parameter set that
 * the inherited getHttpParameter returns and adds its own body fields. It then passes those
 * parameters, a URL from MallHomeConfig and the caller's HttpCallBack to the inherited sendPost.
 * Nothing is returned or stored here, so every result reaches the caller only through that
 * callback.
 */
package com.evrirex.parentsmeeting.modules.xesmall.home.http;

import android.content.Context;
import android.text.TextUtils;

import com.evrirex.common.http.HttpCallBack;
import com.evrirex.common.http.HttpRequestParams;
import com.evrirex.parentsmeeting.modules.xesmall.home.MallHomeConfig;

public class MallHomeHttpManager extends MallBaseHttpBusiness {

    public MallHomeHttpManager(Context context) {
        super(context);
    }

    /**
     * Posts to a URL the caller supplies, with only the base parameters and no body fields of its
     * own.
     */
    public void getSchemeRequestInterface(String requestUrl, HttpCallBack httpCallBack) {

        HttpRequestParams httpRequestParams = getHttpParameter();

        sendPost(requestUrl, httpRequestParams, httpCallBack);

    }

    /**
     * 年级列表、当前年级与首页分类；gradeId 为空时不传
     */
    public void getAppHomeSift(String gradeId, String provinceId, HttpCallBack httpCallBack) {
        HttpRequestParams httpRequestParams = getHttpParameter();
        // TextUtils.isEmpty is true for both null and "", so in either case the request carries no
        // gradeId key at all rather than an empty one.
        if (!TextUtils.isEmpty(gradeId)) {
            httpRequestParams.addBodyParam("gradeId", gradeId);
        }
        // Unlike gradeId, provinceId is added whether or not it has a value.
        httpRequestParams.addBodyParam("provinceId", provinceId);
        sendPost(MallHomeConfig.URL_APP_HOME_SIFT, httpRequestParams, httpCallBack);
    }

    /**
     * 分类下的运营位，nextToken 为空时取第一页
     */
    public void getOperationMatrix(String guideId, String provinceId, String gradeId, String nextToken, HttpCallBack httpCallBack) {
        HttpRequestParams httpRequestParams = getHttpParameter();
        httpRequestParams.addBodyParam("guideId", guideId);
        httpRequestParams.addBodyParam("provinceId", provinceId);
        httpRequestParams.addBodyParam("gradeId", gradeId);
        // A null token is sent as an empty string, so the nextToken key is always present. Passing
        // null and passing "" both ask for the first page.
        httpRequestParams.addBodyParam("nextToken", nextToken == null ? "" : nextToken);
        sendPost(MallHomeConfig.URL_OPERATION_MATRIX, httpRequestParams, httpCallBack);
    }

    /**
     * 按逗号连接的 nextToken 取各运营位的最新数据
     */
    public void getOperationMeta(String provinceId, String gradeId, String nextTokens, HttpCallBack httpCallBack) {
        HttpRequestParams httpRequestParams = getHttpParameter();
        httpRequestParams.addBodyParam("provinceId", provinceId);
        httpRequestParams.addBodyParam("gradeId", gradeId);
        // The string is sent exactly as given, so the caller must join the tokens with commas
        // before calling.
        httpRequestParams.addBodyParam("nextTokens", nextTokens);
        sendPost(MallHomeConfig.URL_OPERATION_META, httpRequestParams, httpCallBack);
    }
}
