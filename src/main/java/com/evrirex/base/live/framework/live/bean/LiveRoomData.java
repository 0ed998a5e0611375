/*
 * Holds seventeen private fields of course, chapter, room and URL details, each reached through a
 * getter and setter pair that stores and returns values as given, with no checks or defaults
 * beyond Java's own. Nothing in the class ties one field to another, so callers must keep related
 * ids consistent themselves.
 */
package com.evrirex.base.live.framework.live.bean;

public class LiveRoomData {
    /**
     * Starts at 0 until set; no constant in LivePatterns has the value 0, so an unset pattern
     * matches none of its predicates.
     */
    private int pattern;
    private String chapterLogicId;
    private String chapterName;
    private String chapterPag;
    /**
     * These three settings are kept as text rather than ints, so comparisons must use equals, and
     * an unset value is null.
     */
    private String liveRoomType;
    private String skinType;
    private String videomode;
    private String stuCouId;
    /**
     * Numeric ids such as bizId and subjectId default to 0, while string ids such as courseId and
     * planId default to null, so an unset check differs by type.
     */
    private int bizId;
    private String courseId;
    private String planId;
    /**
     * The accessors are isGame and setGame, so JavaBeans introspection sees a property named game
     * rather than isGame.
     */
    private boolean isGame;
    /**
     * Holds 0 until setEnterTime is called; no code in this class fills it.
     */
    private long enterTime;
    private String reportUrl;
    private String jumpUrl;
    private int subjectId;
    private String sectionLogicId;
    public boolean isGame() {
        return isGame;
    }

    public void setGame(boolean game) {
        isGame = game;
    }

    public String getPlanId() {
        return planId;
    }

    public void setPlanId(String planId) {
        this.planId = planId;
    }

    public String getCourseId() {
        return courseId;
    }

    public void setCourseId(String courseId) {
        this.courseId = courseId;
    }

    public int getBizId() {
        return bizId;
    }

    public void setBizId(int bizId) {
        this.bizId = bizId;
    }


    public String getStuCouId() {
        return stuCouId;
    }

    public void setStuCouId(String stuCouId) {
        this.stuCouId = stuCouId;
    }

    public String getVideomode() {
        return videomode;
    }

    public void setVideomode(String videomode) {
        this.videomode = videomode;
    }

    public String getLiveRoomType() {
        return liveRoomType;
    }

    public void setLiveRoomType(String liveRoomType) {
        this.liveRoomType = liveRoomType;
    }


    public long getEnterTime() {
        return enterTime;
    }

    public void setEnterTime(long enterTime) {
        this.enterTime = enterTime;
    }

    public int getPattern() {
        return pattern;
    }

    public void setPattern(int pattern) {
        this.pattern = pattern;
    }

    public String getChapterLogicId() {
        return chapterLogicId;
    }

    public void setChapterLogicId(String chapterLogicId) {
        this.chapterLogicId = chapterLogicId;
    }

    public String getChapterName() {
        return chapterName;
    }

    public void setChapterName(String chapterName) {
        this.chapterName = chapterName;
    }

    public String getChapterPag() {
        return chapterPag;
    }

    public void setChapterPag(String chapterPag) {
        this.chapterPag = chapterPag;
    }

    public String getReportUrl() {
        return reportUrl;
    }

    public void setReportUrl(String reportUrl) {
        this.reportUrl = reportUrl;
    }

    public String getJumpUrl() {
        return jumpUrl;
    }

    public void setJumpUrl(String jumpUrl) {
        this.jumpUrl = jumpUrl;
    }

    public int getSubjectId() {
        return subjectId;
    }

    public void setSubjectId(int subjectId) {
        this.subjectId = subjectId;
    }

    public String getSectionLogicId() {
        return sectionLogicId;
    }

    public void setSectionLogicId(String sectionLogicId) {
        this.sectionLogicId = sectionLogicId;
    }

    public String getSkinType() {
        return skinType;
    }

    public void setSkinType(String skinType) {
        this.skinType = skinType;
    }
}
