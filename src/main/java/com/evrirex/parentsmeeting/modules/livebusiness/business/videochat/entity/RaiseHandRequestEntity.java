package com.evrirex.parentsmeeting.modules.livebusiness.business.videochat.entity;

/**
 * Body of the raise-hand request: the interaction, the live (plan), its type, the teacher's stream
 * id and the class.
 */
public class RaiseHandRequestEntity {
    private final String interactId;
    private final int planId;
    private final int liveType;
    private final String psId;
    private final int classId;

    public RaiseHandRequestEntity(String interactId, int planId, int liveType, String psId, int classId) {
        this.interactId = interactId;
        this.planId = planId;
        this.liveType = liveType;
        this.psId = psId;
        this.classId = classId;
    }

    public String getInteractId() {
        return interactId;
    }

    public int getPlanId() {
        return planId;
    }

    public int getLiveType() {
        return liveType;
    }

    public String getPsId() {
        return psId;
    }

    public int getClassId() {
        return classId;
    }
}
