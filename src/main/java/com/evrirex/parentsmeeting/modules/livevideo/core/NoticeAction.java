package com.evrirex.parentsmeeting.modules.livevideo.core;

import org.json.JSONObject;

/**
 * 收到直播间 notice（教师指令）的业务：getNoticeFilter 给出关心的指令类型，onNotice 处理一条指令。
 */
public interface NoticeAction {

    int[] getNoticeFilter();

    void onNotice(String sourceNick, String target, JSONObject data, int type);
}
