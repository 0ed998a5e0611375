package com.evrirex.parentsmeeting.modules.livebusiness.business.teampk.entity;

import java.util.List;

/**
 * 战队PK的分组：本场 pk id、我的组 id、全部战队；本地再标出我的队、对手队和我的队在列表中的位置。
 */
public class Groups {
    private long pkId;
    private long groupId;
    private List<GroupInfo> groups;
    private GroupInfo myGroup;
    private GroupInfo opponentGroup;
    private int index;

    public long getPkId() {
        return pkId;
    }

    public void setPkId(long pkId) {
        this.pkId = pkId;
    }

    public long getGroupId() {
        return groupId;
    }

    public void setGroupId(long groupId) {
        this.groupId = groupId;
    }

    public List<GroupInfo> getGroups() {
        return groups;
    }

    public void setGroups(List<GroupInfo> groups) {
        this.groups = groups;
    }

    public GroupInfo getMyGroup() {
        return myGroup;
    }

    public void setMyGroup(GroupInfo myGroup) {
        this.myGroup = myGroup;
    }

    public GroupInfo getOpponentGroup() {
        return opponentGroup;
    }

    public void setOpponentGroup(GroupInfo opponentGroup) {
        this.opponentGroup = opponentGroup;
    }

    public int getIndex() {
        return index;
    }

    public void setIndex(int index) {
        this.index = index;
    }
}
