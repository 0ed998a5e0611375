/*
 * Collects the inputs for starting an evaluation: text content, mp3 path, subject, lesson,
 * section, grade and scene timeout from the constructor, plus language type, the supportPhninfo
 * switch and the evaluation channel set afterwards. Unlike the other scene beans it does not
 * implement Serializable.
 */
package com.garrora.publish.monkeybook.assess.scene.bean;

import com.garrora.imonkey.mkai.assess.AssessConstants;

/**
 *
 * Description: 评测启动模型的参数
 */


public class SceneStartParameter {



    /**
     * Public and not set by the constructor, so it stays null until a caller assigns it directly.
     */
    public AssessConstants.LanguageType  languageType;
    private String content;
    private String mp3filePath;
    private String subjectType;
    private String lessonId;
    private String sectionId;
    //年级
    private String grade;
    private String sceneTimeout;
    /**
     * Not a constructor parameter, so it is false until setSupportPhninfo runs.
     */
    private boolean supportPhninfo;

    /**
     * Likewise 0 until setEvalChannel is called.
     */
    private int evalChannel;//评测引擎
    /**
     * All seven parameters are Strings, so passing two in the wrong order still compiles; the
     * order is content, mp3 path, subject type, lesson id, section id, grade, scene timeout.
     */
    public SceneStartParameter(String content, String mp3filePath, String subjectType,
                               String lessonId ,String sectionId, String grade,String sceneTimeout) {
        this.content = content;
        this.mp3filePath = mp3filePath;
        this.subjectType = subjectType;
        this.lessonId = lessonId;
        this.sectionId = sectionId;
        this.grade = grade;
        this.sceneTimeout = sceneTimeout;
    }

    public String getGrade() {
        return grade;
    }

    public void setGrade(String grade) {
        this.grade = grade;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getMp3filePath() {
        return mp3filePath;
    }

    public void setMp3filePath(String mp3filePath) {
        this.mp3filePath = mp3filePath;
    }

    public String getSubjectType() {
        return subjectType;
    }

    public void setSubjectType(String subjectType) {
        this.subjectType = subjectType;
    }

    public String getLessonId() {
        return lessonId;
    }

    public void setLessonId(String lessonId) {
        this.lessonId = lessonId;
    }

    public String getSectionId() {
        return sectionId;
    }

    public void setSectionId(String sectionId) {
        this.sectionId = sectionId;
    }

    public String getSceneTimeout() {
        return sceneTimeout;
    }

    public void setSceneTimeout(String sceneTimeout) {
        this.sceneTimeout = sceneTimeout;
    }

    public boolean isSupportPhninfo() {
        return supportPhninfo;
    }

    public void setSupportPhninfo(boolean supportPhninfo) {
        this.supportPhninfo = supportPhninfo;
    }

    public int getEvalChannel() {
        return evalChannel;
    }

    public void setEvalChannel(int evalChannel) {
        this.evalChannel = evalChannel;
    }
}
