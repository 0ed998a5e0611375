/*
 * Carries a grade entity and an int type, which the two constants below name as a text-only update
 * or a full grade update, plus a separate tourist flag.
 */
package com.evrirex.parentsmeeting.modules.xesmall.event;

import com.evrirex.common.business.grade.XesGradeEntity;
import com.evrirex.lib.framework.entity.BaseEvent;

/**
 * 选择年级
 */
public class SwitchGradeEvent extends BaseEvent {
    //仅仅年级显示更新
    public static final int TYPE_UPDATE_GRADE_TEXT = 1;
    //年级更新
    public static final int TYPE_UPDATE_GRADE = 2;

    private SwitchGradeEvent() {
    }
    private XesGradeEntity gradeEntity;

    private int type;

    /**
     * obtion chains the two setters but does not set isTouristShow, which stays false until
     * setTouristShow is called; that setter returns void, so it cannot be chained onto this call.
     */
    public static SwitchGradeEvent obtion(XesGradeEntity gradeEntity,int type){
        return new SwitchGradeEvent().setGradeEntity(gradeEntity).setType(type);
    }

    public XesGradeEntity getGradeEntity() {
        return gradeEntity;
    }

    public SwitchGradeEvent setGradeEntity(XesGradeEntity gradeEntity) {
        this.gradeEntity = gradeEntity;
        return this;
    }

    public int getType() {
        return type;
    }

    public SwitchGradeEvent setType(int type) {
        this.type = type;
        return this;
    }

    private boolean isTouristShow;

    public boolean isTouristShow() {
        return isTouristShow;
    }

    public void setTouristShow(boolean touristShow) {
        isTouristShow = touristShow;
    }
}
