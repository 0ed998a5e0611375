/*
 * Holds two option lists of the same item type, one for subjects and one for knowledge points.
 * Both are null until set, and the setters keep the caller's list rather than a copy.
 */
package com.evrirex.parentsmeeting.modules.xesmall.entity;

import com.evrirex.ui.entity.coursecard.OrderFilterItemEntity;

import java.util.List;

/**
 * 题目介绍 课程的 科目，知识点筛选择信息
 */
public class CourseThreeFilterEntity {

    private List<OrderFilterItemEntity> subjectList;
    private List<OrderFilterItemEntity> knowledgeList;

    public List<OrderFilterItemEntity> getSubjectList() {
        return subjectList;
    }

    public void setSubjectList(List<OrderFilterItemEntity> subjectList) {
        this.subjectList = subjectList;
    }

    public List<OrderFilterItemEntity> getKnowledgeList() {
        return knowledgeList;
    }

    public void setKnowledgeList(List<OrderFilterItemEntity> knowledgeList) {
        this.knowledgeList = knowledgeList;
    }
}
