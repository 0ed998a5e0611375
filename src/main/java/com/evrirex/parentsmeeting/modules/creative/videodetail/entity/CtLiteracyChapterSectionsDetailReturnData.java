package com.evrirex.parentsmeeting.modules.creative.videodetail.entity;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Sections of one chapter (plan): the plan id, the heartbeat interval and the section list under
 * the JSON key "list".
 */
public class CtLiteracyChapterSectionsDetailReturnData {
    public String id;
    public String name;
    public int hbTime;
    @SerializedName("list")
    public List<CtLiteracyPlanSectionItemEntity> chapterSectionItemEntityList;
    private String curPlanName;

    public String getCurPlanName() {
        return curPlanName;
    }

    public void setCurPlanName(String curPlanName) {
        this.curPlanName = curPlanName;
    }

    public List<CtLiteracyPlanSectionItemEntity> getChapterSectionItemEntityList() {
        return chapterSectionItemEntityList;
    }
}
