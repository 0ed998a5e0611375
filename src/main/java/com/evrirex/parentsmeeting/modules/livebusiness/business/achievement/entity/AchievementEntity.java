/*
 * Holds one snapshot of gold count and consecutive-correct state. The HTTP parser fills it from a
 * response, and each pager builds one from its current gold and label.
 */
package com.evrirex.parentsmeeting.modules.livebusiness.business.achievement.entity;

/**
 * <p>
 *     连对相关成就维护和显示的实体类
 */
public class AchievementEntity {
    /**
     * -1 means never set. The parser writes contiRights, effectLevel and rightLabel only when the
     * response has a contiRight object, and the pagers' getAchieveState leaves contiRights and
     * effectLevel at -1.
     */
    private int contiRights = -1;

    private int effectLevel = -1;

    /**
     * 连对标识
     */
    private int rightLabel = -1;

    private int gold;

    /**
     * 设置连对特效级别
     */
    public void setEffectLevel(int level){
        effectLevel = level;
    }

    /**
     * 获取当前连对特效级别
     */
    public int getEffectLevel(){
        return effectLevel;
    }

    public void setRightLabel(int rightLabel){
        this.rightLabel = rightLabel;
    }

    public int getRightLabel(){
        return rightLabel;
    }

    public void setContiRights(int contiRight){
        this.contiRights = contiRight;
    }

    public int getContiRights(){
        return this.contiRights;
    }

    public int getGold() {
        return gold;
    }

    public void setGold(int gold) {
        this.gold = gold;
    }

    @Override
    public String toString() {
        return "AchievementEntity{" +
                "gold=" + gold +
                ", contiRights=" + contiRights +
                ", effectLevel=" + effectLevel +
                ", rightLabel=" + rightLabel +
                '}';
    }
}
