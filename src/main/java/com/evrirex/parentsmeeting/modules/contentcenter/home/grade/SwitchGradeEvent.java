/*
 * Event that carries a GradeEntity and an int type telling receivers whether to refresh only the
 * grade's text or to switch the grade itself. A separate tourist flag rides along with it.
 * Instances come only from obtion, and the chainable setters fill the fields.
 */
package com.evrirex.parentsmeeting.modules.contentcenter.home.grade;

import com.evrirex.lib.framework.entity.BaseEvent;

/**
 * @ClassName: SwitchGradeEvent
 * @Description: 切换年级的事件
 */
public class SwitchGradeEvent extends BaseEvent {

    /**
     * 仅更新年级文本
     */
    public static final int TYPE_UPDATE_GRADE_TEXT = 1;
    /**
     * 更新年级
     */
    public static final int TYPE_UPDATE_GRADE = 2;

    private GradeEntity gradeEntity;
    private int type;

    private boolean isTouristShow;

    /**
     * Private, so code outside this class must go through obtion to create an event.
     */
    private SwitchGradeEvent() {
    }

    /**
     * Sets the grade and the type in one chained expression. The type is not checked against the
     * two constants, and isTouristShow stays false unless setTouristShow is called afterwards.
     */
    public static SwitchGradeEvent obtion(GradeEntity gradeEntity, int type) {
        return new SwitchGradeEvent().setGradeEntity(gradeEntity).setType(type);
    }

    public GradeEntity getGradeEntity() {
        return gradeEntity;
    }

    public SwitchGradeEvent setGradeEntity(GradeEntity gradeEntity) {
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

    public boolean isTouristShow() {
        return isTouristShow;
    }

    public void setTouristShow(boolean touristShow) {
        isTouristShow = touristShow;
    }
}
