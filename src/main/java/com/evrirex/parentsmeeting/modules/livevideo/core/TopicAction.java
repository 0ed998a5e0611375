package com.evrirex.parentsmeeting.modules.livevideo.core;

import com.evrirex.parentsmeeting.modules.livevideo.entity.LiveTopic;

import org.json.JSONObject;

/**
 * 收到直播间 topic（教室状态）更新的业务。
 */
public interface TopicAction {

    void onTopic(LiveTopic liveTopic, JSONObject jsonObject, boolean modeChange);
}
