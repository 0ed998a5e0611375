package com.evrirex.parentsmeeting.modules.livebusiness.group3v3.business.dividegroup.entity.pkresult;

import java.util.List;

/**
 * PK 结果里的一个小组：组 id、组名、组图标、小组能量和组员成绩。
 */
public class PkResultGroupInfo {
    private long groupId;
    private String groupName;
    private String groupIcon;
    private int energy;
    private List<PkResultGroupStudent> members;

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

    public String getGroupIcon() {
        return groupIcon;
    }

    public void setGroupIcon(String groupIcon) {
        this.groupIcon = groupIcon;
    }

    public int getEnergy() {
        return energy;
    }

    public void setEnergy(int energy) {
        this.energy = energy;
    }

    public List<PkResultGroupStudent> getMembers() {
        return members;
    }

    public void setMembers(List<PkResultGroupStudent> members) {
        this.members = members;
    }
}
