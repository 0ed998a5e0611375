package com.evrirex.parentsmeeting.modules.creative.videodetail.entity;

/**
 * Course block of the detail head.
 */
public class CtLiteracyCourseInfoEntity {
    private String id;
    private String name;
    private String subjectName;
    private String tips;
    private String playCount;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getSubjectName() {
        return subjectName;
    }

    public void setSubjectName(String subjectName) {
        this.subjectName = subjectName;
    }

    public String getTips() {
        return tips;
    }

    public void setTips(String tips) {
        this.tips = tips;
    }

    public String getPlayCount() {
        return playCount;
    }

    public void setPlayCount(String playCount) {
        this.playCount = playCount;
    }
    /** isBuy values */
    public static final int COURSE_TYPE_NOBUY = 0;
    public static final int COURSE_TYPE_BUY = 1;
    private String expireTips;
    private int isBuy = COURSE_TYPE_NOBUY;
    private boolean course;

    public String getExpireTips() {
        return expireTips;
    }

    public void setExpireTips(String expireTips) {
        this.expireTips = expireTips;
    }

    public int getIsBuy() {
        return isBuy;
    }

    public void setIsBuy(int isBuy) {
        this.isBuy = isBuy;
    }

    public boolean isCourse() {
        return course;
    }

    public void setCourse(boolean course) {
        this.course = course;
    }
}
