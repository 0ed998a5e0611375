package com.evrirex.parentsmeeting.modules.studycenter.entity.middleschool.knowledgelist;

import java.util.List;

/**
 * The sections of a knowledge node: the diagnosis row (when there is one) and the videos.
 */
public class SubNodeListEntity {
    private EvaluationEntity evaluation;
    private List<ListEntity> list;

    public EvaluationEntity getEvaluation() {
        return evaluation;
    }

    public void setEvaluation(EvaluationEntity evaluation) {
        this.evaluation = evaluation;
    }

    public List<ListEntity> getList() {
        return list;
    }

    public void setList(List<ListEntity> list) {
        this.list = list;
    }
}
