/*
 * Pairs a MiddleSchoolLoadAction with a PrecisionLearningPlanListEntity, plus a changedSize count;
 * it has the same shape as KnowledgeVideo but carries a plan list instead of a knowledge list.
 */
package com.evrirex.parentsmeeting.modules.studycenter.entity.middleschool.planlist;

import com.evrirex.parentsmeeting.modules.studycenter.constant.StudyCenterConstant;

public class PlanService {
    private StudyCenterConstant.MiddleSchoolLoadAction loadAction;
    private PrecisionLearningPlanListEntity listEntity;
    /**
     * The constructor does not set this, so it reads 0 until setChangedSize is called.
     */
    private int changedSize;

    /**
     * Stores both arguments as given, null included; no copy of the list entity is made.
     */
    public PlanService(StudyCenterConstant.MiddleSchoolLoadAction loadAction, PrecisionLearningPlanListEntity listEntity) {
        this.loadAction = loadAction;
        this.listEntity = listEntity;
    }

    public StudyCenterConstant.MiddleSchoolLoadAction getLoadAction() {
        return loadAction;
    }

    public void setLoadAction(StudyCenterConstant.MiddleSchoolLoadAction loadAction) {
        this.loadAction = loadAction;
    }

    public PrecisionLearningPlanListEntity getListEntity() {
        return listEntity;
    }

    public void setListEntity(PrecisionLearningPlanListEntity listEntity) {
        this.listEntity = listEntity;
    }

    public int getChangedSize() {
        return changedSize;
    }

    public void setChangedSize(int changedSize) {
        this.changedSize = changedSize;
    }
}
