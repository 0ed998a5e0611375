package com.evrirex.parentsmeeting.modules.studycenter.entity.middleschool.planlist;

import java.util.List;

/**
 * The detail of a precision-learning plan (read with Gson; fetched again to refresh a card): its task groups.
 */
public class PlanDetailEntity {
    private List<CommonTaskEntity> commonTaskList;

    public List<CommonTaskEntity> getCommonTaskList() {
        return commonTaskList;
    }

    public void setCommonTaskList(List<CommonTaskEntity> commonTaskList) {
        this.commonTaskList = commonTaskList;
    }
}
