/*
 * Plain holder for one pushed message: each field has a paired getter and setter, with no
 * validation or other logic.
 */
package com.evrirex.parentsmeeting.modules.livebusiness.business.dynamicnotice.entity;

public class MsgPushEntity {
    /**
     * Starts at -1, so a message whose type was never set can be told apart from type 0.
     */
    private int behaviorType = -1;
    /**
     * The string fields start empty rather than null, so getters return non-null values until a
     * setter stores null; no setter checks for null.
     */
    private String fromNickname = "";
    private String fromPsid = "";
    private String fromIrcId = "";
    private String liveId = "";
    private String ircRooms = "";
    private String ext = "";
    private String content = "";
    /**
     * Stays 0 until setTimestamp is called; this class does not fix its unit.
     */
    private long timestamp;

    public int getBehaviorType() {
        return behaviorType;
    }

    public void setBehaviorType(int behaviorType) {
        this.behaviorType = behaviorType;
    }

    public String getFromNickname() {
        return fromNickname;
    }

    public void setFromNickname(String fromNickname) {
        this.fromNickname = fromNickname;
    }

    public String getFromPsid() {
        return fromPsid;
    }

    public void setFromPsid(String fromPsid) {
        this.fromPsid = fromPsid;
    }

    public String getLiveId() {
        return liveId;
    }

    public void setLiveId(String liveId) {
        this.liveId = liveId;
    }

    public String getIrcRooms() {
        return ircRooms;
    }

    public void setIrcRooms(String ircRooms) {
        this.ircRooms = ircRooms;
    }

    public long getTimestamp() {
        return timestamp;
    }

    public void setTimestamp(long timestamp) {
        this.timestamp = timestamp;
    }

    public String getExt() {
        return ext;
    }

    public void setExt(String ext) {
        this.ext = ext;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getFromIrcId() {
        return fromIrcId;
    }

    public void setFromIrcId(String fromIrcId) {
        this.fromIrcId = fromIrcId;
    }
}
