/*
 * Defines the callbacks a motivation component receives from the live room (teacher topics, mode
 * changes, notices, typed messages, pause and destroy), plus requests to flash a "+n" energy tip
 * beside a view.
 */
package com.evrirex.parentsmeeting.modules.livebusiness.group3v3.business.motivate.bll;

import android.view.View;

import com.evrirex.parentsmeeting.modules.livevideo.entity.LiveTopic;

import org.json.JSONObject;

public interface MotivateAction {

    /**
     * 老师推送的消息
     *
     * @param liveTopic
     */
    void onTopic(LiveTopic liveTopic, JSONObject jsonData, boolean savePlayBack);

    /**
     * 模式消息
     */
    void onModeChange(String mode, String stat, boolean load);

    void onPause();

    void onNotice(String init, String eventId, JSONObject jsonData, int mStartTime);

    /**
     * type and event together select the message kind; message is the raw payload text.
     */
    void onMessage(short type, int event, String message);

    void onDestroy();

    /**
     * 在view旁显示能量提示（"+type"），默认时长
     */
    void showEnergyTip(View view, int anchor, int type);

    /**
     * 在view旁显示能量提示（"+type"）
     */
    void showEnergyTip(View view, int anchor, int type, int duration);
}
