package com.evrirex.parentsmeeting.modules.creative.videodetail.entity;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * One section of a chapter: its video address, play log and the questions under "testList".
 */
public class CtLiteracyPlanSectionItemEntity {
    public String id;
    public String name;
    public String _studyUrl;
    public String interactiveLog;
    @SerializedName("testList")
    public List<CtLiteracyVideoQuestionEntity> videoQuestionEntityList;

    public List<CtLiteracyVideoQuestionEntity> getVideoQuestionEntityList() {
        return videoQuestionEntityList;
    }
}
