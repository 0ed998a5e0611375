package com.evrirex.parentsmeeting.modules.xesmall.home.http;

import android.content.Context;

import com.evrirex.common.base.BaseHttpBusiness;
import com.evrirex.common.http.HttpRequestParams;

/**
 * 商城首页相关接口的基类。地区与年级由 BaseHttpBusiness 放进请求头，这里只给每个请求一份新的参数。
 */
public class MallBaseHttpBusiness extends BaseHttpBusiness {

    public MallBaseHttpBusiness(Context context) {
        super(context);
    }

    /**
     * 每次调用返回一份新的请求参数，调用方在上面添加自己的参数
     */
    protected HttpRequestParams getHttpParameter() {
        return new HttpRequestParams();
    }
}
