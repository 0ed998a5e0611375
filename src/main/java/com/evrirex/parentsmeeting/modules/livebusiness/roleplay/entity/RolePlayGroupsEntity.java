package com.evrirex.parentsmeeting.modules.livebusiness.roleplay.entity;

/**
 * The role play group the student was put in.
 */
public class RolePlayGroupsEntity {
    private int groupId;

    public int getGroupId() {
        return groupId;
    }

    public void setGroupId(int groupId) {
        this.groupId = groupId;
    }

}
