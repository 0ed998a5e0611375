/*
 * Holds the parameters for joining chat rooms: nickname, live id, business id, room ids and a user
 * id and key pair. The constructor sets four fields; classId, alluser, psimId and psimKey keep
 * their initial values until a setter changes them. The psimId and psimKey getters never return an
 * empty value because each has a fallback.
 */
package com.evrirex.common.irc.chat;

import com.evrirex.lib.frameutils.string.XesStringUtils;

import java.util.List;

public class IrcInitEntity {
    private String nickname;
    private String liveId;
    private String businessId = "";
    private String classId = "";
    private List<String> roomIds;
    private boolean alluser = false;
    private String psimId = "avisitor";
    private String psimKey = "123456";

    /**
     * classId stays empty, alluser stays false, and psimId and psimKey keep their non-empty
     * initial values unless a setter is called.
     */
    public IrcInitEntity(String nickname, String liveId, String businessId, String appid, String appKey, List<String> roomIds) {
        this.nickname = nickname;
        this.liveId = liveId;
        this.roomIds = roomIds;
        this.businessId = businessId;
    }

    public List<String> getRoomIds() {
        return roomIds;
    }

    public void setRoomIds(List<String> roomIds) {
        this.roomIds = roomIds;
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public String getLiveId() {
        return liveId;
    }

    public void setLiveId(String liveId) {
        this.liveId = liveId;
    }

    public String getBusinessId() {
        return businessId;
    }

    public void setBusinessId(String businessId) {
        this.businessId = businessId;
    }

    public String getClassId() {
        return classId;
    }

    public void setClassId(String classId) {
        this.classId = classId;
    }

    public boolean isAlluser() {
        return alluser;
    }

    public void setAlluser(boolean alluser) {
        this.alluser = alluser;
    }

    public String getPsimId() {
        // Because the field starts non-empty, this fallback is reached only after setPsimId stored
        // null or an empty string; the fallback differs from the field's initial value.
        if (XesStringUtils.isEmpty(psimId)) {
            return "visitor";
        }
        return psimId;
    }

    public void setPsimId(String psimId) {
        this.psimId = psimId;
    }

    public String getPsimKey() {
        // Reached only after setPsimKey stored null or an empty string; it then returns the same
        // value the field starts with.
        if (XesStringUtils.isEmpty(psimKey)) {
            return "123456";
        }
        return psimKey;
    }

    public void setPsimKey(String psimKey) {
        this.psimKey = psimKey;
    }
}
