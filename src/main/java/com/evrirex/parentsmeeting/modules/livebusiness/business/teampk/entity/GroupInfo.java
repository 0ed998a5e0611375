package com.evrirex.parentsmeeting.modules.livebusiness.business.teampk.entity;

/**
 * 战队PK分组里的一个战队：组 id、队名、队标；本地再标出是否是我的队。
 */
public class GroupInfo {
    private long groupId;
    private String groupName;
    private String groupNameIcon;
    private boolean myGroup;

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

    public String getGroupNameIcon() {
        return groupNameIcon;
    }

    public void setGroupNameIcon(String groupNameIcon) {
        this.groupNameIcon = groupNameIcon;
    }

    public boolean isMyGroup() {
        return myGroup;
    }

    public void setMyGroup(boolean myGroup) {
        this.myGroup = myGroup;
    }
}
