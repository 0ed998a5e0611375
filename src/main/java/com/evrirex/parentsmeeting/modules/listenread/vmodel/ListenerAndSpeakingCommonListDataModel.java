package com.evrirex.parentsmeeting.modules.listenread.vmodel;

import android.app.Application;

import com.evrirex.common.http.HttpCallBack;
import com.evrirex.common.http.HttpRequestParams;
import com.evrirex.parentsmeeting.modules.listenread.base.dataModel.LrLoadDataModel;

/**
 * 听说读试卷列表的数据层：列表分页由父类取；点开一份试卷时再 POST 取它的详情（作答或记录转述用）
 */
public class ListenerAndSpeakingCommonListDataModel extends LrLoadDataModel {

    public ListenerAndSpeakingCommonListDataModel(Application application) {
        super(application);
    }

    public void obtainItemDetailForAnswerOrWrite(String url, HttpRequestParams httpRequestParams, HttpCallBack callBack) {
        httpBusiness.sendPost(url, httpRequestParams, callBack);
    }
}
