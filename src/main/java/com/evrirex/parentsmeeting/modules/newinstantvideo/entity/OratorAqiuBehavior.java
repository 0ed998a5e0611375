package com.evrirex.parentsmeeting.modules.newinstantvideo.entity;

/**
 * 小演说家的一条用户行为记录：行为 id 与取值
 */
public class OratorAqiuBehavior {
    private String behaviorId;
    private String value;

    public String getBehaviorId() {
        return behaviorId;
    }

    public void setBehaviorId(String behaviorId) {
        this.behaviorId = behaviorId;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }
}
