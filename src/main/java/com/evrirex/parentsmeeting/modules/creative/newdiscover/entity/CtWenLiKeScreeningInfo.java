/*
 * Screening data holding the grade list, read from the JSON key "gradeList", and curGradeIndex, an
 * index into that list that stays 0 when absent.
 */
package com.evrirex.parentsmeeting.modules.creative.newdiscover.entity;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class CtWenLiKeScreeningInfo {
    @SerializedName("gradeList")
    //年级
    public List<CtWenLiKeGradeInfo> ctWenLiKeGradeInfoList;
    //当前年级列表的下标
    public int curGradeIndex;

    public int getCurGradeIndex() {
        return curGradeIndex;
    }

    public List<CtWenLiKeGradeInfo> getCtWenLiKeGradeInfoList() {
        return ctWenLiKeGradeInfoList;
    }
}
