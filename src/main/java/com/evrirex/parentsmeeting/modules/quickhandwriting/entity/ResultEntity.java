package com.evrirex.parentsmeeting.modules.quickhandwriting.entity;

import java.util.ArrayList;
import java.util.List;

/**
 * 一轮答题的提交内容（以 JSON 提交）：学生、年级、模式（game / train）、关卡、答对题数和每题作答
 */
public class ResultEntity {
    private String stuId;
    private String stuName;
    private String gradeId;
    private String flag;
    private String model;
    private String gameId;
    private int rightNum;
    private int isSubmit;
    private List<ResultQuestionEntity> testList = new ArrayList<>();

    public String getStuId() {
        return stuId;
    }

    public void setStuId(String stuId) {
        this.stuId = stuId;
    }

    public String getStuName() {
        return stuName;
    }

    public void setStuName(String stuName) {
        this.stuName = stuName;
    }

    public String getGradeId() {
        return gradeId;
    }

    public void setGradeId(String gradeId) {
        this.gradeId = gradeId;
    }

    public String getFlag() {
        return flag;
    }

    public void setFlag(String flag) {
        this.flag = flag;
    }

    public String getModel() {
        return model;
    }

    public void setModel(String model) {
        this.model = model;
    }

    public String getGameId() {
        return gameId;
    }

    public void setGameId(String gameId) {
        this.gameId = gameId;
    }

    public int getRightNum() {
        return rightNum;
    }

    public void setRightNum(int rightNum) {
        this.rightNum = rightNum;
    }

    public int getIsSubmit() {
        return isSubmit;
    }

    public void setIsSubmit(int isSubmit) {
        this.isSubmit = isSubmit;
    }

    public List<ResultQuestionEntity> getTestList() {
        return testList;
    }

    public void setTestList(List<ResultQuestionEntity> testList) {
        this.testList = testList;
    }
}
