package com.evrirex.parentsmeeting.modules.happyexplore.service;

import android.content.Context;
import android.content.Intent;

import com.evrirex.lib.framework.utils.AppMainHandler;
import com.evrirex.parentsmeeting.modules.happyexplore.ExploreUploadNoSubmitListener;
import com.evrirex.parentsmeeting.modules.happyexplore.entity.ImageBean;
import com.evrirex.parentsmeeting.modules.happyexplore.entity.SubmitAnswerRequest;

import java.util.ArrayList;

/**
 * 与 ExploreUploadService 一样上传图片、视频和封面并拼好答案，但不提交：
 * 拼好的请求经 {@link ExploreUploadNoSubmitListener#uploadNoSubmit} 交回页面（AI 测评完成后由页面提交）。
 */
public class ExploreUploadNoSubmitService extends ExploreUploadService {

    static ExploreUploadNoSubmitListener noSubmitListener;

    public ExploreUploadNoSubmitService() {
        super(ExploreUploadNoSubmitService.class.getSimpleName());
    }

    /** 进度和失败经 ExploreUploadService 的回调送出，所以同一个监听也设到那里 */
    public static void setExploreUploadListener(ExploreUploadNoSubmitListener listener) {
        noSubmitListener = listener;
        ExploreUploadService.setExploreUploadListener(listener);
    }

    public static void start(Context context, SubmitAnswerRequest request, ArrayList<ImageBean> list, String title, String des) {
        Intent intent = new Intent(context, ExploreUploadNoSubmitService.class);
        intent.putExtra(EXTRA_KEY_IMAGES_LIST, list);
        intent.putExtra(EXTRA_KEY_PARAM, request);
        intent.putExtra(EXTRA_KEY_TITLE, title);
        intent.putExtra(EXTRA_KEY_DES, des);
        context.startService(intent);
    }

    @Override
    protected void submitAnswers(final SubmitAnswerRequest request) {
        if (noSubmitListener != null) {
            AppMainHandler.post(new Runnable() {
                @Override
                public void run() {
                    noSubmitListener.uploadNoSubmit(request);
                }
            });
        }
    }
}
