/*
 * Callback contract for the group-division logic: it receives notices, topic snapshots, socket
 * messages and mode changes, follows pause and destroy, and hands back the current group
 * arrangement as a Groups3v3.
 */
package com.evrirex.parentsmeeting.modules.livebusiness.group3v3.business.dividegroup.bll;

import com.evrirex.parentsmeeting.modules.livebusiness.group3v3.business.dividegroup.entity.Groups3v3;
import com.evrirex.parentsmeeting.modules.livevideo.entity.LiveTopic;

import org.json.JSONObject;

public interface DivideGroupAction {
    void onNotice(String sourceNick, String target, JSONObject data, int type);

    void onTopic(LiveTopic liveTopic, JSONObject jsonObject, boolean modeChange);

    void onMessage(short type, int operation, String msg);

    void onModeChange(String oldMode, String mode, boolean isPresent);

    void onPause();

    void onDestroy();

    /** 获取当前的组信息 */
    Groups3v3 getGroups();

}
