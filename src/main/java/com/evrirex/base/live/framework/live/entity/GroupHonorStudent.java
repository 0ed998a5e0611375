/*
 * Holds one participant's entry in a group honor list: ids, several name fields, icons, counts of
 * gold, energy and cards, flags for me, my team and teacher, a medal, game honor details and
 * sticker settings. Identity rests on stuId alone, because hashCode and equals read no other
 * field, so two entries with the same id but different counts are equal in sets and maps, and
 * stuId 0 makes isRobot return true. The constructors log the hash, and setStuId reports the id,
 * hash and where tag to GoldLog, so setWhere must come before setStuId for the tag to reach that
 * record. Two display-name getters fall back through the name fields to a fixed default text.
 */
package com.evrirex.base.live.framework.live.entity;

import android.text.TextUtils;
import android.util.Log;

import com.evrirex.base.live.rtc.data.GoldLog;
import com.evrirex.lib.frameutils.string.XesStringUtils;

import java.util.ArrayList;

public class GroupHonorStudent {
    
    /**
     * Sole input to hashCode and equals; 0, the default, makes isRobot return true.
     */
    private int stuId;

    /**
     * 班级id
     */
    private int classId;
    private String groupId;
    /**
     * 头像
     */
    private String icon;
    /**
     * 真名
     */
    private String realName;
    private String stuName;
    /**
     * 头像地址
     */
    private String iconUrl;
    /**
     * 昵称
     */
    private String nickName;
    /**
     * 钻石数量
     */
    private int gold;
    /**
     * 能量数量
     */
    private int energy;
    /**
     * 点签卡数量
     */
    private int card;
    /**
     * 我
     */
    private boolean isMe;
    /**
     * 我的队员
     */
    private boolean isMyTeam = false;
    /**
     * 头像框
     */
    private int titleType;
    private int titleId;

    private String showRoleName;

    public String getShowRoleName() {
        return showRoleName;
    }

    public void setShowRoleName(String showRoleName) {
        this.showRoleName = showRoleName;
    }

    /**
     * 勋章
     */
    private MedalEntity medal;
    private String name;
    private boolean hasFace;
    
    private ArrayList<GameHonourDetail> gameHonourDetail;
    
    private String continueName;
    private int continueRights;
    
    private String enName;
    
    private int sort;
    
    private boolean isTeacher;
    
    private boolean look = true;
    
    private String roleType;
    
    /**
     * Caller-supplied tag, empty unless given, passed to the constructor log and to GoldLog in
     * setStuId.
     */
    private String where = "";
    
    public GroupHonorStudent() {
        // No field is set yet, so the logged hash is that of stuId 0 and is the same for every new
        // instance.
        Log.d("GroupHonorStudent", "GroupHonorStudent:hashCode="+hashCode());
    }
    
    public GroupHonorStudent(String where) {
        this.where = where;
        Log.d("GroupHonorStudent", "GroupHonorStudent:where="+where+",hashCode="+hashCode());
    }
    
    public String getRealName() {
        return realName;
    }
    
    public String getRoleType() {
        return roleType;
    }
    
    public void setRoleType(String roleType) {
        this.roleType = roleType;
    }
    
    public void setWhere(String where) {
        this.where = where;
    }
    
    public String getWhere() {
        return where;
    }
    
    public int getSort() {
        return sort;
    }
    
    public void setSort(int sort) {
        this.sort = sort;
    }
    
    public String getContinueName() {
        return continueName;
    }
    
    public void setContinueName(String continueName) {
        // Null or empty input is ignored, so an earlier non-empty name is kept and this setter can
        // never clear it.
        if (TextUtils.isEmpty(continueName)) {
            return;
        }
        this.continueName = continueName;
    }
    
    public int getContinueRights() {
        return continueRights;
    }
    
    public void setContinueRights(int continueRights) {
        this.continueRights = continueRights;
    }
    
    public boolean isMe() {
        return isMe;
    }
    
    public void setMe(boolean me) {
        isMe = me;
    }
    
    public boolean isMyTeam() {
        return isMyTeam;
    }
    
    public void setMyTeam(boolean myTeam) {
        isMyTeam = myTeam;
    }
    
    public boolean isTeacher() {
        return isTeacher;
    }
    
    public void setTeacher(boolean teacher) {
        isTeacher = teacher;
    }

    public int getStuId() {
        return stuId;
    }

    public void setStuId(int stuId) {
        this.stuId = stuId;
        // Runs after the assignment, so the hash is that of the new id; the where value is read
        // now, and a later setWhere does not reach this record.
        GoldLog.createStu(stuId, hashCode(), where);
    }

    public int getClassId() {
        return classId;
    }

    public void setClassId(int classId) {
        this.classId = classId;
    }

    public String getGroupId() {
        return groupId;
    }

    public void setGroupId(String groupId) {
        this.groupId = groupId;
    }

    public String getStuName() {
        return stuName;
    }

    /**
     * Prefers stuName, then enName, then the fixed default; realName is not consulted here, unlike
     * getStuShowName.
     */
    public String getShowStuName() {
        if (!XesStringUtils.isEmpty(stuName)) {
            return stuName;
        }else if (!XesStringUtils.isEmpty(enName)) {
            return enName;
        }else {
            return "网校学员";
        }
    }
    
    /**
     * Same chain with realName in front; e.g. realName empty, stuName "Tom" and enName "T" gives
     * "Tom", and all three empty gives the default.
     */
    public String getStuShowName() {
        if (!XesStringUtils.isEmpty(realName)) {
            return realName;
        }else if (!XesStringUtils.isEmpty(stuName)) {
            return stuName;
        }else if (!XesStringUtils.isEmpty(enName)) {
            return enName;
        }else {
            return "网校学员";
        }
    }
    
    public void setRealName(String realName) {
        this.realName = realName;
    }
    
    public void setStuName(String stuName) {
        this.stuName = stuName;
    }
    
    @Deprecated
    public String getEnName() {
        return enName;
    }
    
    public void setEnName(String enName) {
        this.enName = enName;
    }
    
    public String getIconUrl() {
        return iconUrl;
    }

    public void setIconUrl(String iconUrl) {
        this.iconUrl = iconUrl;
    }

    public String getNickName() {
        return nickName;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public int getGold() {
        return gold;
    }

    public void setGold(int gold) {
        this.gold = gold;
    }

    public int getEnergy() {
        return energy;
    }

    public void setEnergy(int energy) {
        this.energy = energy;
    }

    public int getCard() {
        return card;
    }

    public void setCard(int card) {
        this.card = card;
    }

    /**
     * Read from stuId, so an instance whose id was never set also reports true.
     */
    public boolean isRobot() {
        return stuId == 0;
    }

    public int getTitleType() {
        return titleType;
    }

    public void setTitleType(int titleType) {
        this.titleType = titleType;
    }

    public int getTitleId() {
        return titleId;
    }

    public void setTitleId(int titleId) {
        this.titleId = titleId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getIcon() {
        return icon;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public boolean isHasFace() {
        return hasFace;
    }

    public void setHasFace(boolean hasFace) {
        this.hasFace = hasFace;
    }

    public MedalEntity getMedal() {
        return medal;
    }

    public void setMedal(MedalEntity medal) {
        this.medal = medal;
    }
    
    public ArrayList<GameHonourDetail> getGameHonourDetail() {
        return gameHonourDetail;
    }
    
    public void setGameHonourDetail(ArrayList<GameHonourDetail> gameHonourDetail) {
        this.gameHonourDetail = gameHonourDetail;
    }
    
    /**
     * Hashes the decimal text of stuId, e.g. id 123 hashes as "123".hashCode(), which keeps equal
     * ids with equal hashes as equals requires.
     */
    @Override
    public int hashCode() {
        return String.valueOf(stuId).hashCode();
    }
    
    @Override
    public boolean equals(Object obj) {
        // Null and other types fail the instanceof check and give false.
        if (!(obj instanceof GroupHonorStudent)) {
            return false;
        }
        return (((GroupHonorStudent) obj).getStuId() == stuId);
    }
    
    @Override
    public String toString() {
        return "GroupHonorStudent{" + "stuId=" + stuId + ", stuName='" + stuName + '\'' + ", gold=" + gold + ", " +
                "energy=" + energy + ", isMe=" + isMe + '}';
    }
    
    private StickerConfig stickerConfig ;
    
    public StickerConfig getStickerConfig() {
        return stickerConfig;
    }
    
    public void setStickerConfig(StickerConfig stickerConfig) {
        this.stickerConfig = stickerConfig;
    }
}
