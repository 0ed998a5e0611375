/*
 * Describes one group in an honor snapshot: its id, name, icon, a stored energy total, its student
 * list and a flag marking the local group.
 */
package com.evrirex.parentsmeeting.modules.livebusiness.group3v3.business.mainclass.entity;

import com.evrirex.base.live.framework.live.entity.GroupHonorStudent;
import java.util.List;

public class GroupHonorInfo3v3 {
    private long groupId;
    private String groupName;
    private String groupNameIcon;
    /**
     * Set on its own through setGroupEnergy; nothing here keeps it equal to the sum of the list's
     * student energies.
     */
    private int groupEnergy;
    private List<GroupHonorStudent> list;
    /**
     * Changed only through setMyGroup; GroupHonorGroups3v3 tells self from rival by which field
     * holds the object, not by this flag.
     */
    private boolean isMyGroup;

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

    /**
     * A group id of 0 marks a robot group, whereas GroupHonorGroups3v3.hasRobot tests the first
     * rival student's id against 0.
     */
    public boolean isRobot() {
        return groupId == 0;
    }

    /**
     * Builds the list text by appending each student's toString in turn, and leaves groupNameIcon
     * out.
     */
    @Override
    public String toString() {
        String listStr = "[";
        if (list != null) {
            for (GroupHonorStudent student : list) {
                listStr = listStr + "{" + student.toString() + "},";
            }
            listStr = listStr + "]";
        }
        return "GroupHonorInfo3v3{" +
                "groupId=" + groupId +
                ", groupName='" + groupName + '\'' +
                ", groupEnergy=" + groupEnergy +
                ", list=" + listStr +
                ", isMyGroup=" + isMyGroup +
                '}';
    }
}
