package com.evrirex.parentsmeeting.modules.newinstantvideo.entity;

import java.util.List;

/**
 * 成长档案：各讲的演说记录
 */
public class OratorOrationRecords {
    private List<OratorOrationRecord> speechList;

    public List<OratorOrationRecord> getSpeechList() {
        return speechList;
    }

    public void setSpeechList(List<OratorOrationRecord> speechList) {
        this.speechList = speechList;
    }
}
