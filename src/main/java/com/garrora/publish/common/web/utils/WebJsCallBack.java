/*
 * Lists the page-driven actions a web screen can react to: file choosing, sharing, dialogs,
 * payment, video and course jumps, theme changes, dot answering, AI teacher callbacks and load
 * state. Every method except callNativePay and callWxamp has an empty default body. An implementer
 * must supply those two and overrides only the others its screen handles. The file chooser
 * callbacks use the Tencent X5 ValueCallback and WebChromeClient types, not the platform WebView
 * ones.
 */
package com.garrora.publish.common.web.utils;

import android.net.Uri;

import com.garrora.publish.common.bean.BookDsChangeActionBarBean;
import com.garrora.publish.common.bean.CommonShareBean;
import com.garrora.publish.common.bean.ShareBean;
import com.garrora.publish.common.bean.WebCallbackBean;
import com.garrora.publish.common.web.bean.PlayPagBean;
import com.garrora.publish.common.web.bean.ResourceBean;
import com.garrora.publish.common.web.bean.WebJumpCourseBean;
import com.tencent.smtt.sdk.ValueCallback;
import com.tencent.smtt.sdk.WebChromeClient;

/**
 * Empty defaults mean that any event a screen does not override is silently ignored.
 */
public interface WebJsCallBack {

    /**
     * js filechoose调用
     */
    default void showFileChooserCallBack(ValueCallback<Uri[]> uploadMsgs, WebChromeClient.FileChooserParams fileChooserParams) {

    }

    /**
     * 调用android系统选择器
     */
    default void openFileChooserCallBack(ValueCallback<Uri> uploadMsg, String acceptType) {

    }
    /****************************以下为ds方案********************************/

    /**
     * pdf预览
     */
    default void downloadPdf(String url) {

    }

    /**
     * 显示微信分享
     */
    default void showWXShare(String url) {

    }


    /**
     * 显示通用view
     * @param content
     */
    default void showCommonOneBtnDialog(String content) {

    }

    /**
     * 显示通用view
     * title 标题 确认 取消
     * @param content
     */
    default void showCommonTwoBtnDialog(String content) {

    }

    /**
     * 补购
     *
     */
    default void getPreBuyedProductInfo() {

    }

    /**
     * 打开相册
     *
     */
    default void openAlbum(ResourceBean res) {

    }

    /**
     * 取消订阅返回事件
     */
    default void cancelSubscribeBackEvent() {

    }

    /**
     * 订阅返回事件
     */
    default void subscribeBackEvent() {

    }


    /**
     * 预留的通用分享
     */
    default void commonShare(CommonShareBean shareBean) {

    }


    /**
     * pag播放
     */
    default void playPag(PlayPagBean res) {

    }


    /**
     * 跳转课程
     */
    default void jumpCourse(WebJumpCourseBean res) {

    }

    /**
     * 分享
     */
    default void share(ShareBean shareBean) {

    }


    /**
     * 支付
     *
     * @param orderType
     * @param orderInfo
     */
    void callNativePay(int orderType, String orderInfo);

    /**
     * 支付成功
     */
    default void callNativePaymentSuccess(String jsonStr) {

    }

    /**
     * 修改actionbar
     *
     * @param js
     */
    default void changeTheme(BookDsChangeActionBarBean  js) {

    }

    /**
     * 播放视频
     *
     * @param webCallbackBean
     */
    default void playVideo(WebCallbackBean webCallbackBean) {

    }

    /**
     * 唤起小程序
     *
     * @param pageUrl
     * @param path
     * @param miniProgramType
     */
    void callWxamp(String pageUrl, String path, int miniProgramType);

    /**
     * 唤起重修弹框
     *
     * @param content
     */
    default void showRewakeDialog(String content) {

    }

    /**
     * Takes no data and does nothing unless overridden.
     */
    default void showRazFinishAgainView() {

    }


    /**
     * dot 准备完毕
     */
    default void dotWebReady() {

    }

    /**
     * dot 下发题目
     *
     * @param content
     */
    default void receiveDotAnswer(String content) {

    }

    /**
     * dot 重置时长
     */
    default void resetCountTime() {

    }

    /**
     * 关闭半屏页面
     *
     */
    default void closeHalfView() {

    }

    /**
     * 设置actionbar间距
     *
     * @param mClassify
     */
    default void makeActionBarPadding(String mClassify) {

    }

    /**
     * AI老师跳转回调
     * @param json
     */
    default void aiteacherJumpCallBack(Object json) {

    }

    /**
     * Receives the raw page object, like aiteacherJumpCallBack, so any parsing is up to the
     * implementer.
     */
    default void aiteacherCallBack(Object json) {

    }

    /**
     * CommonWebView 中
     * webview状态回调
     */
    default void loadFinish() {

    }

    /**
     * The failure counterpart of loadFinish. By default it does nothing.
     */
    default void loadFailed() {

    }

    /**
     * Does nothing by default, so a back request from the page has no effect unless the screen
     * overrides it.
     */
    default void goBack() {

    }
}
