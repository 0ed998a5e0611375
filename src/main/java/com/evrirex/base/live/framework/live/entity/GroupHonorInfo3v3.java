/*
 * Describes one team in a 3v3 match: id, name, name icon, energy total, whether it is the viewer's
 * group, and its student list. isRobot treats groupId 0 as a robot team. copy refreshes only the
 * student list, in place when a list already exists, so lists handed out earlier stay current.
 */
package com.evrirex.base.live.framework.live.entity;

import java.util.List;

public class GroupHonorInfo3v3 {


    private long groupId;
    private String groupName;
    private int groupEnergy;
    private List<GroupHonorStudent> list;
    private boolean isMyGroup;
    private String groupNameIcon;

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

    public List<GroupHonorStudent> getList() {
        return list;
    }

    public void setList(List<GroupHonorStudent> list) {
        this.list = list;
    }

    public boolean isMyGroup() {
        return isMyGroup;
    }

    public void setMyGroup(boolean myGroup) {
        isMyGroup = myGroup;
    }

    public String getGroupNameIcon() {
        return groupNameIcon;
    }

    public void setGroupNameIcon(String groupNameIcon) {
        this.groupNameIcon = groupNameIcon;
    }

    public int getGroupEnergy() {
        return groupEnergy;
    }

    public void setGroupEnergy(int groupEnergy) {
        this.groupEnergy = groupEnergy;
    }

    public boolean isRobot() {
        return groupId == 0;
    }

    /**
     * When no list is held, adopts the incoming list by reference. Otherwise it clears and refills
     * the existing list, so anyone already holding it, such as callers of getSelfList, sees the
     * new students. A null incoming list leaves the current one, and id, name, energy and flags
     * are not copied.
     */
    public void copy(GroupHonorInfo3v3 groupHonor) {
        List<GroupHonorStudent> list1 = groupHonor.list;
        if (list == null) {
            list = list1;
        } else {
            if (list1 != null) {
                list.clear();
                list.addAll(list1);
            }
        }
    }

    @Override
    public String toString() {
        // Builds the list part as "[{a},{b},]", keeping the trailing comma; groupNameIcon is not
        // included in the output.
        String list1 = "[";
        if (list != null) {
            for (GroupHonorStudent student : list) {
                list1 += "{" + student.toString() + "},";
            }
            list1 += "]";
        }
        return "GroupHonorInfo3v3{" +
                "groupId=" + groupId +
                ", groupName='" + groupName + '\'' +
                ", groupEnergy=" + groupEnergy +
                ", list=" + list1 +
                ", isMyGroup=" + isMyGroup +
                '}';
    }
}
