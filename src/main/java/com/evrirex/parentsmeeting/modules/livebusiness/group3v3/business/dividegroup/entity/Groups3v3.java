/*
 * Plain holder for one PK arrangement: the PK and group ids, the local and opposing groups, the
 * full group list, and a single-person flag. Setters store what they are given and check nothing.
 */
package com.evrirex.parentsmeeting.modules.livebusiness.group3v3.business.dividegroup.entity;

import java.util.List;

public class Groups3v3 {
    private long pkId;
    private long groupId;
    /**
     * Set separately from groups; nothing here keeps myGroup or opponentGroup in step with that
     * list.
     */
    private GroupInfo3v3 myGroup;
    private GroupInfo3v3 opponentGroup;

    /** 是否为单人模式 */
    private boolean singlePersonMode;

    /**
     * The list reference is stored and returned as is, so callers that change it also change this
     * object.
     */
    private List<GroupInfo3v3> groups;

    public boolean isSinglePersonMode() {
        return singlePersonMode;
    }

    public void setSinglePersonMode(boolean singlePersonMode) {
        this.singlePersonMode = singlePersonMode;
    }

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

    public GroupInfo3v3 getMyGroup() {
        return myGroup;
    }

    public void setMyGroup(GroupInfo3v3 myGroup) {
        this.myGroup = myGroup;
    }

    public GroupInfo3v3 getOpponentGroup() {
        return opponentGroup;
    }

    public void setOpponentGroup(GroupInfo3v3 opponentGroup) {
        this.opponentGroup = opponentGroup;
    }

    public List<GroupInfo3v3> getGroups() {
        return groups;
    }

    public void setGroups(List<GroupInfo3v3> groups) {
        this.groups = groups;
    }

}
