/*
 * Defines the native actions the web page can ask for through the JavaScript bridge: animations
 * and videos, payment, upload and album picking, course jumps, sharing, theme changes, back-event
 * subscription, dialogs, PDF download and AI teacher results. Each call reaches the implementer as
 * a parsed bean, a raw string or an untyped Object, and the methods without parameters act as
 * plain signals.
 */
package com.garrora.publish.common.web.callBackInterface;

import com.garrora.publish.common.bean.BookDsChangeActionBarBean;
import com.garrora.publish.common.bean.CommonShareBean;
import com.garrora.publish.common.bean.ShareBean;
import com.garrora.publish.common.bean.WebCallbackBean;
import com.garrora.publish.common.web.bean.PlayPagBean;
import com.garrora.publish.common.web.bean.ResourceBean;
import com.garrora.publish.common.web.bean.UploadResourceBean;
import com.garrora.publish.common.web.bean.WebJumpCourseBean;

public interface BridgeWebJsCallBack {

    /**
     * Receives the animation request as a PlayPagBean, whose string fields mostly default to
     * empty.
     */
    void playPag(PlayPagBean parameter);

    /**
     * Receives the payment-success notice as a raw string rather than a parsed bean.
     */
    void callNativePaymentSuccess(String parameter);

    /**
     * Takes three separate arguments, two strings and an integer action type, instead of a single
     * bean.
     */
    void callWxamp(String senderId, String senderValue, int actionType);

    // 上传图片视频等资源
    void uploadSource(UploadResourceBean parameter);

    // 取消上传图片视频等资源
    void cancelUpLoad();

    // 调用支付
    void callNativePay(int levelId, String orderInfo);

    // 调用h5返回
    void goBack();

    // 选择相册
    void openAlbum(ResourceBean parameter);

    // 跳转课程(原生)
    void jumpCourse(WebJumpCourseBean parameter);

    // 通知h5可以退出对应页面,比如盒子点亮页  fragmentActivity = BaseStatusFullScreenWebActivity
    void webCanFinish();

    // 跳转课程(cocos游戏解码传递)
    void enterDisneyClassRoomWithCocosJson(WebJumpCourseBean parameter);

    // js通知原生弹出分享
    void share(ShareBean parameter);

    // js通知原生弹出分享海报
    void sendSharePoster(Object parameter);

    //将url分享到微信
    void showWXShare(String parameter);

    // h5调 ds切换主题
    void changeTheme(BookDsChangeActionBarBean parameter);

    //注册订阅ds返回事件
    void subscribeBackEvent();

    //取消订阅ds返回事件
    void cancelSubscribeBackEvent();

    //播放视频
    void playVideo(WebCallbackBean parameter);

    //播放vip视频
    void playVipVideo(WebCallbackBean parameter);

    //隆重回来页面
    void showRazFinishAgainView();

    //隆重回来敏感词弹框
    void showRewakeDialog(String parameter);

    //ai_teacher批改结果
    void aiteacherCallback(Object parameter);

    /**
     * Takes a CommonShareBean, a different payload type from the ShareBean that share receives.
     */
    void commonShare(CommonShareBean parameter);

    //下载pdf
    void downloadPdf(String downLoadUrl);

    //带有check的二按钮警告框
    void showCommonTwoBtnDialog(String json);

    //带有check的单按钮警告框
    void showCommonOneBtnDialog(String json);

    //ai_teacher跳转
    void aiteacherJumpCallback(Object parameter);


}
