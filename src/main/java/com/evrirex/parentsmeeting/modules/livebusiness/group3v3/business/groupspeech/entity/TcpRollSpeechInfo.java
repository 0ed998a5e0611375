package com.evrirex.parentsmeeting.modules.livebusiness.group3v3.business.groupspeech.entity;

/**
 * Tcp message of the group speech roll: message type and the chosen student.
 */
public class TcpRollSpeechInfo {
    private int tcpMsgType;
    private int stuId;

    public int getTcpMsgType() {
        return tcpMsgType;
    }

    public void setTcpMsgType(int tcpMsgType) {
        this.tcpMsgType = tcpMsgType;
    }

    public int getStuId() {
        return stuId;
    }

    public void setStuId(int stuId) {
        this.stuId = stuId;
    }

}
