/*
 * Starts an asynchronous xUtils HTTP GET that saves the response straight to the given local path,
 * reports through the supplied callback, and returns a handle that can cancel the download.
 */
package com.evrirex.parentsmeeting.modules.homeworkpapertest.widget.textview.span;

import android.content.Context;

import com.evrirex.common.http.CommonRequestCallBack;

import java.io.File;

import org.xutils.common.Callback;
import org.xutils.http.RequestParams;
import org.xutils.x;

/**
 * 题目相关请求
 */
public class QuestionHttpManager {

    protected Context mContext;

    public Callback.Cancelable downloadFile(String url, String local, CommonRequestCallBack<File> requestCallBack) {
        RequestParams params = new RequestParams(url);
        params.setSaveFilePath(local);
        return x.http().get(params, requestCallBack);
    }
}
