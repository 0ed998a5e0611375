package com.evrirex.parentsmeeting.modules.livevideo.message.business;

import com.evrirex.parentsmeeting.modules.livevideo.message.IRCState;

import java.util.ArrayList;
import java.util.Map;

/**
 * The chat's IRC state as the message pagers get it: the room's own, and each message it sent
 * goes to the SendMessageReg listeners (e.g. the chat interaction, which takes it as an answer).
 */
public class SendMessageIRCState implements IRCState, SendMessageReg {
    private final ArrayList<OnSendMsg> onSendMsgs = new ArrayList<>();
    private IRCState ircState;

    /** Wraps the room's state; null stays null. */
    public IRCState wrap(IRCState ircState) {
        this.ircState = ircState;
        return ircState == null ? null : this;
    }

    @Override
    public void addOnSendMsg(OnSendMsg onSendMsg) {
        onSendMsgs.add(onSendMsg);
    }

    private boolean sent(boolean sent, String msg) {
        if (sent) {
            for (OnSendMsg onSendMsg : new ArrayList<>(onSendMsgs)) {
                onSendMsg.onSendMsg(msg);
            }
        }
        return sent;
    }

    @Override
    public boolean sendMessage(String msg, String name) {
        return sent(ircState.sendMessage(msg, name), msg);
    }

    @Override
    public boolean sendMessage(String msg, String name, Map<String, String> extra) {
        return sent(ircState.sendMessage(msg, name, extra), msg);
    }

    @Override
    public String getMode() {
        return ircState.getMode();
    }

    @Override
    public String getLKNoticeMode() {
        return ircState.getLKNoticeMode();
    }

    @Override
    public boolean openchat() {
        return ircState.openchat();
    }

    @Override
    public boolean isDisable() {
        return ircState.isDisable();
    }

    @Override
    public boolean isHaveTeam() {
        return ircState.isHaveTeam();
    }
}
