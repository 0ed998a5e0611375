package com.evrirex.parentsmeeting.modules.contentcenter.search.model.newhome;

import com.evrirex.parentsmeeting.module.advertmanager.entity.AdvertEntity;
import java.io.Serializable;

/**
 * Description : 运营位推荐属性（接口 attr.rec）
 */
public class AttrEntity implements Serializable {
    /** 实验标记 */
    private String exp_tag;
    /** 筛选包id（packageId） */
    private String siftId;
    /** 期数（count） */
    private String termnum;
    /** 筛选分子线键 */
    private String recMode;
    private String hrefContent;
    private String businessType;
    private String courseType;
    private String courseId;
    private String siftSubjectId;
    private String siftGradeId;
    private String siftTermId;
    private String difficultyInfo;
    /** 广告信息 */
    private AdvertEntity advertInfo;

    public String getExp_tag() {
        return exp_tag;
    }

    public void setExp_tag(String exp_tag) {
        this.exp_tag = exp_tag;
    }

    public String getSiftId() {
        return siftId;
    }

    public void setSiftId(String siftId) {
        this.siftId = siftId;
    }

    public String getTermnum() {
        return termnum;
    }

    public void setTermnum(String termnum) {
        this.termnum = termnum;
    }

    public String getRecMode() {
        return recMode;
    }

    public void setRecMode(String recMode) {
        this.recMode = recMode;
    }

    public String getHrefContent() {
        return hrefContent;
    }

    public void setHrefContent(String hrefContent) {
        this.hrefContent = hrefContent;
    }

    public String getBusinessType() {
        return businessType;
    }

    public void setBusinessType(String businessType) {
        this.businessType = businessType;
    }

    public String getCourseType() {
        return courseType;
    }

    public void setCourseType(String courseType) {
        this.courseType = courseType;
    }

    public String getCourseId() {
        return courseId;
    }

    public void setCourseId(String courseId) {
        this.courseId = courseId;
    }

    public String getSiftSubjectId() {
        return siftSubjectId;
    }

    public void setSiftSubjectId(String siftSubjectId) {
        this.siftSubjectId = siftSubjectId;
    }

    public String getSiftGradeId() {
        return siftGradeId;
    }

    public void setSiftGradeId(String siftGradeId) {
        this.siftGradeId = siftGradeId;
    }

    public String getSiftTermId() {
        return siftTermId;
    }

    public void setSiftTermId(String siftTermId) {
        this.siftTermId = siftTermId;
    }

    public String getDifficultyInfo() {
        return difficultyInfo;
    }

    public void setDifficultyInfo(String difficultyInfo) {
        this.difficultyInfo = difficultyInfo;
    }

    public AdvertEntity getAdvertInfo() {
        return advertInfo;
    }

    public void setAdvertInfo(AdvertEntity advertInfo) {
        this.advertInfo = advertInfo;
    }
}
