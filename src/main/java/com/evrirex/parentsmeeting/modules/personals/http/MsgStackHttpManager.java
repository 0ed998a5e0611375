package com.evrirex.parentsmeeting.modules.personals.http;

import android.content.Context;

import com.evrirex.common.base.BaseHttpBusiness;
import com.evrirex.common.http.HttpCallBack;
import com.evrirex.common.http.HttpRequestParams;
import com.evrirex.parentsmeeting.modules.personals.config.PersonalsConfig;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

/**
 * 消息中心（信鸽）相关网络请求
 */
public class MsgStackHttpManager extends BaseHttpBusiness {

    public MsgStackHttpManager(Context context) {
        super(context);
    }

    /**
     * 消息中心未读总数
     */
    public void getMsgStackCount(HttpCallBack httpCallBack) {
        sendPost(PersonalsConfig.URL_GET_MSG_STACK_COUNT, new HttpRequestParams(), httpCallBack);
    }

    /**
     * 会话列表
     */
    public void getMsgCollectList(int page, HttpCallBack httpCallBack) {
        HttpRequestParams params = new HttpRequestParams();
        params.addBodyParam("page", String.valueOf(page));
        sendPost(PersonalsConfig.URL_GET_MSG_COLLECT_LIST, params, httpCallBack);
    }

    /**
     * 通知、交易物流、活动、系统消息列表
     */
    public void getMsgStackList(int msgType, int page, HttpCallBack httpCallBack) {
        HttpRequestParams params = new HttpRequestParams();
        params.addBodyParam("type", String.valueOf(msgType));
        params.addBodyParam("page", String.valueOf(page));
        sendPost(PersonalsConfig.URL_GET_MSG_STACK_LIST, params, httpCallBack);
    }

    /**
     * 单条消息已读
     */
    public void postReadMsg(String msgId, HttpCallBack httpCallBack) {
        HttpRequestParams params = new HttpRequestParams();
        params.addBodyParam("msgId", msgId);
        sendPost(PersonalsConfig.URL_POST_MSG_ONE_READ, params, httpCallBack);
    }

    /**
     * 全部消息已读
     */
    public void clearAllUnReadNum(HttpCallBack httpCallBack) {
        sendPost(PersonalsConfig.URL_POST_MSG_READ, new HttpRequestParams(), httpCallBack);
    }

    /**
     * 清除当前会话未读数，msgId 为已读到的最新一条
     */
    public void reSetMsgReadNum(String sid, String msgId, HttpCallBack httpCallBack) {
        HttpRequestParams params = new HttpRequestParams();
        params.addBodyParam("sid", sid);
        params.addBodyParam("msgId", msgId);
        sendPost(PersonalsConfig.URL_POST_MSG_CLEAR_NUM, params, httpCallBack);
    }

    /**
     * 删除会话
     */
    public void clearGroupUnReadNum(String sid, HttpCallBack httpCallBack) {
        HttpRequestParams params = new HttpRequestParams();
        params.addBodyParam("sid", sid);
        sendPost(PersonalsConfig.URL_POST_MSG_CLEAR_GROUP_NUM, params, httpCallBack);
    }

    public void pinMsg(String sid, HttpCallBack httpCallBack) {
        HttpRequestParams params = new HttpRequestParams();
        params.addBodyParam("sid", sid);
        sendPost(PersonalsConfig.URL_POST_PIN_MSG, params, httpCallBack);
    }

    public void unPinMsg(String sid, HttpCallBack httpCallBack) {
        HttpRequestParams params = new HttpRequestParams();
        params.addBodyParam("sid", sid);
        sendPost(PersonalsConfig.URL_POST_UNPIN_MSG, params, httpCallBack);
    }

    /**
     * 会话内消息列表；没有 sid 时按对方用户查
     */
    public void getInteraction(String original, String sid, String type, String toUserId, int page, String lastId,
                               HttpCallBack httpCallBack) {
        HttpRequestParams params = new HttpRequestParams();
        params.addBodyParam("original", original);
        params.addBodyParam("page", String.valueOf(page));
        params.addBodyParam("lastId", lastId == null ? "" : lastId);
        if (sid == null || sid.length() == 0) {
            params.addBodyParam("toUserId", toUserId);
            sendPost(PersonalsConfig.URL_GET_MSG_INTERACTION_LIST_BY_USER, params, httpCallBack);
        } else {
            params.addBodyParam("sid", sid);
            params.addBodyParam("type", type);
            sendPost(PersonalsConfig.URL_GET_MSG_INTERACTION_LIST, params, httpCallBack);
        }
    }

    /**
     * 发送消息：文本、语音、链接、图片（图片带宽高）
     */
    public void sendInteractionMsg(String stuId, String sid, int msgType, String content, String voiceType,
                                   int voiceLength, String width, String height, HttpCallBack httpCallBack) {
        HttpRequestParams params = new HttpRequestParams();
        params.addBodyParam("stuId", stuId);
        params.addBodyParam("sid", sid);
        params.addBodyParam("msgType", String.valueOf(msgType));
        params.addBodyParam("content", content);
        params.addBodyParam("voiceType", voiceType);
        params.addBodyParam("voiceLength", String.valueOf(voiceLength));
        params.addBodyParam("width", width);
        params.addBodyParam("height", height);
        sendPost(PersonalsConfig.URL_SEND_MSG_INTERACTION, params, httpCallBack);
    }

    /**
     * 解析消息中的链接
     */
    public void parseMsgUrl(String msgId, String url, HttpCallBack httpCallBack) {
        HttpRequestParams params = new HttpRequestParams();
        params.addBodyParam("msgId", msgId);
        params.addBodyParam("url", url);
        sendPost(PersonalsConfig.URL_POST_MSG_PARSE_URL, params, httpCallBack);
    }

    /**
     * 图片消息审核状态
     */
    public void getMsgVerifyStatus(String msgId, HttpCallBack httpCallBack) {
        HttpRequestParams params = new HttpRequestParams();
        params.addBodyParam("msgId", msgId);
        sendPost(PersonalsConfig.URL_GET_MSG_VERIFY_STATUS, params, httpCallBack);
    }

    public void userWithdrawMsg(String sid, String msgId, HttpCallBack httpCallBack) {
        HttpRequestParams params = new HttpRequestParams();
        params.addBodyParam("sid", sid);
        params.addBodyParam("msgId", msgId);
        sendPost(PersonalsConfig.URL_POST_MSG_WITHDRAW, params, httpCallBack);
    }

    /**
     * 录音卡片：学生录音发送
     */
    public void sendVoiceCardMsg(String sid, String msgId, String url, int duration, HttpCallBack httpCallBack) {
        HttpRequestParams params = new HttpRequestParams();
        params.addBodyParam("sid", sid);
        params.addBodyParam("msgId", msgId);
        params.addBodyParam("url", url);
        params.addBodyParam("duration", String.valueOf(duration));
        sendPost(PersonalsConfig.URL_POST_MSG_VOICE_SEND, params, httpCallBack);
    }

    /**
     * 录音卡片：播放老师资源（领取奖励）
     */
    public void userClickVoiceCardGift(String sid, String msgId, HttpCallBack httpCallBack) {
        HttpRequestParams params = new HttpRequestParams();
        params.addBodyParam("sid", sid);
        params.addBodyParam("msgId", msgId);
        sendPost(PersonalsConfig.URL_POST_MSG_VOICE_CARD_GIFT_PLAY, params, httpCallBack);
    }

    /**
     * 社区作品详情（与 CommentDataBll 同一接口，id 以 JSON 字符串发送）
     */
    public void getCommunityDetail(String id, HttpCallBack httpCallBack) {
        HttpRequestParams params = new HttpRequestParams();
        Map<String, String> param = new HashMap<>();
        param.put("id", id);
        params.setJson(new JSONObject(param).toString());
        sendJsonPost(PersonalsConfig.URL_COMMUNITY_WORK_DETAIL, params, httpCallBack);
    }

    /**
     * 社区消息列表（按页）
     */
    public void getCommunityMsgList(int page, HttpCallBack httpCallBack) {
        HttpRequestParams params = new HttpRequestParams();
        Map<String, String> param = new HashMap<>();
        param.put("page", String.valueOf(page));
        params.setJson(new JSONObject(param).toString());
        sendJsonPost(PersonalsConfig.URL_GET_COMMUNITY_MESSAGE, params, httpCallBack);
    }

    /**
     * 免打扰开关
     */
    public void msgStatusChange(String type, int status, HttpCallBack httpCallBack) {
        HttpRequestParams params = new HttpRequestParams();
        params.addBodyParam("type", type);
        params.addBodyParam("status", String.valueOf(status));
        sendPost(PersonalsConfig.URL_POST_MSG_CHANGE, params, httpCallBack);
    }

    /**
     * 免打扰列表
     */
    public void getMsgData(HttpCallBack httpCallBack) {
        sendPost(PersonalsConfig.URL_POST_MSG_LIST, new HttpRequestParams(), httpCallBack);
    }

    /**
     * 日历提醒列表
     */
    public void getCalendarData(HttpCallBack httpCallBack) {
        sendPost(PersonalsConfig.URL_POST_MSG_CALENDAR_LIST, new HttpRequestParams(), httpCallBack);
    }

    /**
     * 购物车数量（与 ShoppingCartHttpManager 相同，空参数 JSON 请求）
     */
    public void getCartCount(HttpCallBack httpCallBack) {
        sendJsonPost(PersonalsConfig.URL_SHOPPING_CART_COUNT, new HttpRequestParams(), httpCallBack);
    }

    public void getCollectNum(HttpCallBack httpCallBack) {
        sendPost(PersonalsConfig.URL_GET_COLLECT_NUM, new HttpRequestParams(), httpCallBack);
    }

    public void getMyAchieve(HttpCallBack httpCallBack) {
        sendPost(PersonalsConfig.URL_GET_MY_ACHIEVE, new HttpRequestParams(), httpCallBack);
    }

    /**
     * 卡包中快递包裹状态
     */
    public void getExpressState(HttpCallBack httpCallBack) {
        sendPost(PersonalsConfig.URL_POST_INQUERY_EXPRESS_STATE, new HttpRequestParams(), httpCallBack);
    }

    public void updateExpressRedDotState(HttpCallBack httpCallBack) {
        sendPost(PersonalsConfig.URL_POST_UPDATE_EXPRESS_RED_DOT_STATE, new HttpRequestParams(), httpCallBack);
    }

    /**
     * 消息设置：不接收的消息类型
     */
    public void getMsgSettingDisplay(HttpCallBack httpCallBack) {
        sendPost(PersonalsConfig.URL_GET_MSG_SETTING_DISPLAY, new HttpRequestParams(), httpCallBack);
    }

    /**
     * 消息设置：提交不接收的消息类型（逗号分隔，空串为全部接收）
     */
    public void postMsgSettingReject(String rejectList, HttpCallBack httpCallBack) {
        HttpRequestParams params = new HttpRequestParams();
        params.addBodyParam("rejectList", rejectList);
        sendPost(PersonalsConfig.URL_POST_MSG_SETTING_REJECT, params, httpCallBack);
    }
}
