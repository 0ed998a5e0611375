package com.evrirex.parentsmeeting.modules.newinstantvideo.entity;

import com.garrora.speechonline.online.OralEvaluationEntity;
import java.io.Serializable;
import java.util.ArrayList;

/**
 * 小演说家 AI 口语评测的配置：学科、题型、年级、题目、关键词与模型类型（"2" 为英语）
 */
public class AIOralSpeechEval implements Serializable {
    private String subject;
    private String type;
    private String grade;
    private String question;
    private ArrayList<OralEvaluationEntity> keyword;
    private String modelType;

    public String getSubject() {
        return subject;
    }

    public void setSubject(String subject) {
        this.subject = subject;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getGrade() {
        return grade;
    }

    public void setGrade(String grade) {
        this.grade = grade;
    }

    public String getQuestion() {
        return question;
    }

    public void setQuestion(String question) {
        this.question = question;
    }

    public ArrayList<OralEvaluationEntity> getKeyword() {
        return keyword;
    }

    public void setKeyword(ArrayList<OralEvaluationEntity> keyword) {
        this.keyword = keyword;
    }

    public String getModelType() {
        return modelType;
    }

    public void setModelType(String modelType) {
        this.modelType = modelType;
    }
}
