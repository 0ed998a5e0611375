package com.evrirex.parentsmeeting.modules.livevideo.enteampk.entity;

import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * The student's small group in the class: its id and members, and for a group with a virtual
 * student, that student and the data and videos it plays from.
 */
public class SubGroupEntity {
    private int groupId;
    /** Token of the group's call room. */
    private String token;
    private List<SubMemberEntity> groupList = new ArrayList<>();
    private SubMemberEntity virStuInfo;
    private JSONObject dataJson;
    private JSONObject videoJson;
    private JSONObject videoPathJson;

    public int getGroupId() {
        return groupId;
    }

    public void setGroupId(int groupId) {
        this.groupId = groupId;
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public List<SubMemberEntity> getGroupList() {
        return groupList;
    }

    public void setGroupList(List<SubMemberEntity> groupList) {
        this.groupList = groupList;
    }

    public SubMemberEntity getVirStuInfo() {
        return virStuInfo;
    }

    public void setVirStuInfo(SubMemberEntity virStuInfo) {
        this.virStuInfo = virStuInfo;
    }

    public JSONObject getDataJson() {
        return dataJson;
    }

    public void setDataJson(JSONObject dataJson) {
        this.dataJson = dataJson;
    }

    public JSONObject getVideoJson() {
        return videoJson;
    }

    public void setVideoJson(JSONObject videoJson) {
        this.videoJson = videoJson;
    }

    public JSONObject getVideoPathJson() {
        return videoPathJson;
    }

    public void setVideoPathJson(JSONObject videoPathJson) {
        this.videoPathJson = videoPathJson;
    }
}
