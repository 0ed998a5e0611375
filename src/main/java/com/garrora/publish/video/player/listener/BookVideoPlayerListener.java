package com.garrora.publish.video.player.listener;

import android.app.Dialog;

import com.garrora.publish.video.player.bean.BookVideoDialogBean;

import java.util.List;
import java.util.Map;

import kotlin.Unit;
import kotlin.jvm.functions.Function3;

import org.json.JSONObject;

/**
 * @类说明：tiku-teaching层使用底层已有方法
 */
public interface BookVideoPlayerListener {

    /**
     * 埋点事件
     *
     * @param eventId
     * @param data
     */
    void track(String eventId, JSONObject data);

    /**
     * 获取设备id
     *
     * @return
     */
    String getDeviceId();

    // 基础地址
    String getBaseUrl();

    // 请求头参数
    Map<String, String> getHeaderParams();

    /**
     *@desc : 根据域名拿到iplist
     */
    List<String> obtainIpListByHost(String host);

    /**
     *@desc : 获取学习地址
     */
    String getStudyUrl();

    /**
     * 创建双按钮dialog弹框
     *
     * @param bean
     * @return
     */
    Dialog createMsgTwoBtnDialog(final BookVideoDialogBean bean, final BookVideoDialogListener listener);

    /**
     * Unlike the dialog listener callbacks, this takes no dialog argument. The implementation
     * alone decides which dialog it closes, so it cannot tell apart several dialogs built with
     * createMsgTwoBtnDialog.
     */
    void dialogDismiss();

    /**
     *@desc : 获取视频解密信息
     * @param ipList ip列表
     * @param mainHost 加密的域名，有些情况是ip
     * @param url 播放地址
     * @param callBack 回调参数
     */
    void cloudCheck(String ipList, String mainHost, String url, Function3<Boolean, Boolean, Boolean, Unit> callBack);
}
