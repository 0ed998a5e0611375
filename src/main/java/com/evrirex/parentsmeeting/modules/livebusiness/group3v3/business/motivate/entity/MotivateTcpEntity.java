package com.evrirex.parentsmeeting.modules.livebusiness.group3v3.business.motivate.entity;

/**
 * Tcp message of the 3v3 motivation (energy): who got energy, how much, and the totals.
 */
public class MotivateTcpEntity {
    private int tcpMsgType;
    private int stuId;
    private int groupId;
    private int energyType;
    private int incrEnergy;
    private int groupTotalEnergy;
    private int stuTotalEnergy;
    private boolean isRobot;
    private String uuid;

    public int getTcpMsgType() {
        return tcpMsgType;
    }

    public void setTcpMsgType(int tcpMsgType) {
        this.tcpMsgType = tcpMsgType;
    }

    public int getStuId() {
        return stuId;
    }

    public void setStuId(int stuId) {
        this.stuId = stuId;
    }

    public int getGroupId() {
        return groupId;
    }

    public void setGroupId(int groupId) {
        this.groupId = groupId;
    }

    public int getEnergyType() {
        return energyType;
    }

    public void setEnergyType(int energyType) {
        this.energyType = energyType;
    }

    public int getIncrEnergy() {
        return incrEnergy;
    }

    public void setIncrEnergy(int incrEnergy) {
        this.incrEnergy = incrEnergy;
    }

    public int getGroupTotalEnergy() {
        return groupTotalEnergy;
    }

    public void setGroupTotalEnergy(int groupTotalEnergy) {
        this.groupTotalEnergy = groupTotalEnergy;
    }

    public int getStuTotalEnergy() {
        return stuTotalEnergy;
    }

    public void setStuTotalEnergy(int stuTotalEnergy) {
        this.stuTotalEnergy = stuTotalEnergy;
    }

    public boolean isRobot() {
        return isRobot;
    }

    public void setRobot(boolean isRobot) {
        this.isRobot = isRobot;
    }

    public String getUuid() {
        return uuid;
    }

    public void setUuid(String uuid) {
        this.uuid = uuid;
    }

}
