/*
 * Downloads a URL to a local file through xUtils, returning a handle that can cancel the request.
 */
package com.evrirex.parentsmeeting.modules.practice.mvp.widget.textview.span;

import android.content.Context;

import com.evrirex.common.http.CommonRequestCallBack;

import java.io.File;

import org.xutils.common.Callback;
import org.xutils.http.RequestParams;
import org.xutils.x;

public class QuestionHttpManager{
    protected Context mContext;

    /**
     * @param destFileDir 保存路径
     */
    public Callback.Cancelable downloadFile(String url, String destFileDir,CommonRequestCallBack<File> requestCallBack) {
        RequestParams params = new RequestParams(url);
        // destFileDir is used as the full target file path, not a directory.
        params.setSaveFilePath(destFileDir);
        return x.http().get(params,
                requestCallBack);
    }
}
