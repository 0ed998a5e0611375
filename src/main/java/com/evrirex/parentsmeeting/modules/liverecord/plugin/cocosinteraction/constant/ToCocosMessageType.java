/*
 * Collects the string type names for messages sent to the game side. The constant's value, not its
 * Java name, is the text that goes out, so renaming a constant changes nothing sent, but editing a
 * value does.
 */
package com.evrirex.parentsmeeting.modules.liverecord.plugin.cocosinteraction.constant;

/**
 * 发送给game的消息类型
 */
public interface ToCocosMessageType {
    String GAME_INFO = "gameInfo";//发送信息
    String SETUP_INFO = "setupInfo";
    String PAGINATION = "pagination";//分页
    String SWITCH_QUESTiON = "switchQuestion";//切换题目

    String sendAppFrontBackCallback = "appFrontBackCallback";//发送游戏进入前后台回调消息
    String sendEvalProcessNotify = "evalProcessNotify";//发送OpenApi处理进度通知消息
    String sendEvalResultNotify = "evalResultNotify";//发送OpenApi评测结果通知消息
    String sendMicPermissionResponse = "micPermissionResponse";//发送麦克风权限获取回调消息
    String showMicDone = "showMicDone";//展示麦克好了

}
