/*
 * Pairs a MiddleSchoolLoadAction with a KnowledgeListEntity, plus a changedSize count, bundling
 * how a knowledge list was loaded with its data.
 */
package com.evrirex.parentsmeeting.modules.studycenter.entity.middleschool.knowledgelist;

import com.evrirex.parentsmeeting.modules.studycenter.constant.StudyCenterConstant;

public class KnowledgeVideo {
    private StudyCenterConstant.MiddleSchoolLoadAction loadAction;
    private KnowledgeListEntity listEntity;
    /**
     * Not set by the constructor, so it stays 0 until setChangedSize is called.
     */
    private int changedSize;

    /**
     * Both arguments are stored as given, null included.
     */
    public KnowledgeVideo(StudyCenterConstant.MiddleSchoolLoadAction loadAction, KnowledgeListEntity listEntity) {
        this.loadAction = loadAction;
        this.listEntity = listEntity;
    }

    public StudyCenterConstant.MiddleSchoolLoadAction getLoadAction() {
        return loadAction;
    }

    public void setLoadAction(StudyCenterConstant.MiddleSchoolLoadAction loadAction) {
        this.loadAction = loadAction;
    }

    public KnowledgeListEntity getListEntity() {
        return listEntity;
    }

    public void setListEntity(KnowledgeListEntity listEntity) {
        this.listEntity = listEntity;
    }

    public int getChangedSize() {
        return changedSize;
    }

    public void setChangedSize(int changedSize) {
        this.changedSize = changedSize;
    }
}
