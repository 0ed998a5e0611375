/*
 * Public string fields hold the level, effort value and coin count awarded, with no accessors.
 */
package com.evrirex.parentsmeeting.modules.creative.literacyclass.entity;

public class CtLiteracyCourseStudyCompleteEntity {
    /**
     * 奖励的当前等级
     */
    public String curLevel;
    /**
     * 奖励的努力值
     */
    public String exp;
    /**
     * 奖励的投币数量
     */
    public String gold;
}
