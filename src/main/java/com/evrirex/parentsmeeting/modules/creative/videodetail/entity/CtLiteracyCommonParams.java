package com.evrirex.parentsmeeting.modules.creative.videodetail.entity;

import java.util.ArrayList;

/**
 * Common statistics parameters of the detail page.
 */
public class CtLiteracyCommonParams {
    private String origin;

    public String getOrigin() {
        return origin;
    }

    public void setOrigin(String origin) {
        this.origin = origin;
    }
    /** module names in the detail page's module list */
    public static final String courseInfoInfo = "courseInfo";
    public static final String courseRecommendInfo = "courseRecommend";
    public static final String moreExercisesInfo = "exercises";
    private ArrayList<ModuleInfo> modelInfos = new ArrayList<>();

    public ArrayList<ModuleInfo> getModelInfos() {
        return modelInfos;
    }

    public void setModelInfos(ArrayList<ModuleInfo> modelInfos) {
        this.modelInfos = modelInfos;
    }
}
