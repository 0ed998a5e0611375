package com.garrora.service.web.engine.api;

import android.view.View;

/**
 * Page events sent to the host. Only one callback is held per view, because setWebCallback
 * replaces the previous one.
 */
public interface WebCallback {
    /**
     * 开始加载
     */
    void onPageStarted();

    /**
     * 加载错误
     */
    void onPageLoadError(int errorCode, String description);

    /**
     * 加载完成
     */
    void onPageFinished();

    /**
     * 进度
     * @param newProgress  进度值
     */
    void onProgressChanged( int newProgress);

    /**
     * 文档标题
     * @param title  标题
     */
    void onReceivedTitle( String title,String url);

    /**
     * 全屏视频播放
     */
    void onShowCustomView(View view);

    /**
     * 退出全屏视频播放
     */
    void onHideCustomView();

}
