/*
 * Requests the grade list by posting only the base parameters from getHttpParameter to a fixed
 * URL, and hands the response to the caller's callback.
 */
package com.evrirex.parentsmeeting.modules.xesmall.home.http;

import android.content.Context;

import com.evrirex.common.http.HttpCallBack;

public class GradeListHttpManager extends MallBaseHttpBusiness {

    public GradeListHttpManager(Context context) {
        super(context);
    }


    /**
     * 获取年级列表
     */
    public void getGradeList(HttpCallBack httpCallBack) {
        sendPost("https://assembly.mall.example/base/grade", getHttpParameter(), httpCallBack);
    }

}
