package com.evrirex.parentsmeeting.modules.newinstantvideo.mvp.paramentity;

import com.evrirex.parentsmeeting.modules.newinstantvideo.entity.AIOralSpeechEval;
import com.evrirex.parentsmeeting.modules.newinstantvideo.entity.OrationCommentInfo;
import com.evrirex.parentsmeeting.modules.newinstantvideo.entity.OrationSyncInfo;
import com.evrirex.parentsmeeting.modules.newinstantvideo.entity.OratorPlayElementSwitch;

/**
 * 小演说家各页面共用的入口参数（由分发参数 JSON 解析，随 Intent 以 Serializable 传递）：学生、课程、场次、班级、学科、场景、录制方向、可录场次数，以及评测、同步、点评与播放控件的配置
 */
public class OratorParams extends MainParams {
    private String stuId;
    private String stuCouId;
    private String courseId;
    private String planId;
    private String originPlanId;
    private String classId;
    private String subjectId;
    private String gradeId;
    private String mid;
    private String sceneId;
    private String screenOrientation;
    private int maxPlanNum;
    private AIOralSpeechEval aiOralSpeechEval;
    private OrationSyncInfo syncInfo;
    private OrationCommentInfo commentInfo;
    private OratorPlayElementSwitch playElementSwitch;

    public String getStuId() {
        return stuId;
    }

    public void setStuId(String stuId) {
        this.stuId = stuId;
    }

    public String getStuCouId() {
        return stuCouId;
    }

    public void setStuCouId(String stuCouId) {
        this.stuCouId = stuCouId;
    }

    public String getCourseId() {
        return courseId;
    }

    public void setCourseId(String courseId) {
        this.courseId = courseId;
    }

    public String getPlanId() {
        return planId;
    }

    public void setPlanId(String planId) {
        this.planId = planId;
    }

    public String getOriginPlanId() {
        return originPlanId;
    }

    public void setOriginPlanId(String originPlanId) {
        this.originPlanId = originPlanId;
    }

    public String getClassId() {
        return classId;
    }

    public void setClassId(String classId) {
        this.classId = classId;
    }

    public String getSubjectId() {
        return subjectId;
    }

    public void setSubjectId(String subjectId) {
        this.subjectId = subjectId;
    }

    public String getGradeId() {
        return gradeId;
    }

    public void setGradeId(String gradeId) {
        this.gradeId = gradeId;
    }

    public String getMid() {
        return mid;
    }

    public void setMid(String mid) {
        this.mid = mid;
    }

    public String getSceneId() {
        return sceneId;
    }

    public void setSceneId(String sceneId) {
        this.sceneId = sceneId;
    }

    public String getScreenOrientation() {
        return screenOrientation;
    }

    public void setScreenOrientation(String screenOrientation) {
        this.screenOrientation = screenOrientation;
    }

    public int getMaxPlanNum() {
        return maxPlanNum;
    }

    public void setMaxPlanNum(int maxPlanNum) {
        this.maxPlanNum = maxPlanNum;
    }

    public AIOralSpeechEval getAiOralSpeechEval() {
        return aiOralSpeechEval;
    }

    public void setAiOralSpeechEval(AIOralSpeechEval aiOralSpeechEval) {
        this.aiOralSpeechEval = aiOralSpeechEval;
    }

    public OrationSyncInfo getSyncInfo() {
        return syncInfo;
    }

    public void setSyncInfo(OrationSyncInfo syncInfo) {
        this.syncInfo = syncInfo;
    }

    public OrationCommentInfo getCommentInfo() {
        return commentInfo;
    }

    public void setCommentInfo(OrationCommentInfo commentInfo) {
        this.commentInfo = commentInfo;
    }

    public OratorPlayElementSwitch getPlayElementSwitch() {
        return playElementSwitch;
    }

    public void setPlayElementSwitch(OratorPlayElementSwitch playElementSwitch) {
        this.playElementSwitch = playElementSwitch;
    }

    /**
     * 按学生与场次区分的本地缓存键（如页面提示是否已显示过）
     */
    public String getCacheKey() {
        return stuId + "_" + planId;
    }
}
