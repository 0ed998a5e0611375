package com.evrirex.parentsmeeting.modules.livebusiness.group3v3.business.dividegroup.entity;

import java.util.List;

/**
 * 3v3 分组里的一个小组：组 id、组名、组员；本地再标出是否是我的组以及组里的我。
 */
public class GroupInfo3v3 {
    private long groupId;
    private String groupName;
    private List<GroupStudent> list;
    private boolean myGroup;
    private GroupStudent myGroupStudent;

    public long getGroupId() {
        return groupId;
    }

    public void setGroupId(long groupId) {
        this.groupId = groupId;
    }

    public String getGroupName() {
        return groupName;
    }

    public void setGroupName(String groupName) {
        this.groupName = groupName;
    }

    public List<GroupStudent> getList() {
        return list;
    }

    public void setList(List<GroupStudent> list) {
        this.list = list;
    }

    public boolean isMyGroup() {
        return myGroup;
    }

    public void setMyGroup(boolean myGroup) {
        this.myGroup = myGroup;
    }

    public GroupStudent getMyGroupStudent() {
        return myGroupStudent;
    }

    public void setMyGroupStudent(GroupStudent myGroupStudent) {
        this.myGroupStudent = myGroupStudent;
    }
}
