package com.evrirex.parentsmeeting.modules.livevideo.business;

import com.evrirex.parentsmeeting.modules.livevideo.entity.User;

import org.json.JSONObject;

/**
 * What the live room tells its chat: the chat connection's users and messages, and the teacher's
 * switches (mute, open chat, barrages, flowers, voice notices, mode).
 */
public interface RoomAction {
    void onUserList(String channel, User[] users);

    void onMessage(String target, String sender, String login, String hostname, String msg, String headimg);

    void onKick(String target, String sender, String login, String hostname, String msg, String headimg);

    void onPrivateMessage(boolean nocache, String target, String sender, String login, String hostname, String code);

    void onQuit(String sourceNick, String sourceLogin, String sourceHostname, String reason);

    /** the student was muted or unmuted */
    void onDisable(boolean isForbidden, boolean isAllday);

    /** another student was muted or unmuted */
    void onOtherDisable(String target, String nick, boolean disable);

    void onopenchat(boolean openchat, String teacherMode, boolean isplayback);

    void onOpenbarrage(boolean openBarrage, boolean isInitiative);

    void onOpenVoicebarrage(boolean openVoiceBarrage, boolean isInitiative);

    void onFDOpenbarrage(boolean fdkouquan, boolean openbarrage);

    void onTeacherModeChange(String lastMode, String mode, boolean isSubmitTestPaper, boolean aBoolean, boolean isplayback);

    void onOpenVoiceNotic(boolean open, String teacherNotice);

    void onSystemNotice(JSONObject ircMessage);
}
