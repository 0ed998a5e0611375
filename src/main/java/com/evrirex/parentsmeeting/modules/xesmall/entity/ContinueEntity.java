/*
 * A mutable holder for one course offered for renewal, with plain getters and setters for its
 * fields. getRequestOrderCourseIds builds the course-and-class id string used in an order request,
 * reading from the entity passed to it rather than from this instance.
 */
package com.evrirex.parentsmeeting.modules.xesmall.entity;

import android.text.TextUtils;

import java.util.ArrayList;

/**
 * 名称 ContinueEntity
 *
 * @description 再报课程的item实体
 */
public class ContinueEntity {
    /**
     * The origin ids describe the course and class the item starts from. The cnt ids are what
     * getRequestOrderCourseIds sends.
     */
    private String originCourseId;

    private String originClassId;

    private String courseId;
    private String courseName;
    private String courseTime;
    private String subjectName;

    /**
     * Unlike the price and time fields, which are Strings, this is an int.
     */
    private int reqWaitTime;
    private String expandPrice;
    private String depositPrice;
    private String balanceStartTime;
    private String balanceEndTime;
    private String orderNum;
    private int saleType;
    private String cntCourseId;
    private String cntClassId;
    private int cntStatus;

    /**
     * Its field, haltSaleTime, is declared below these accessors.
     */
    public String getHaltSaleTime() {
        return haltSaleTime;
    }

    public void setHaltSaleTime(String haltSaleTime) {
        this.haltSaleTime = haltSaleTime;
    }

    private String haltSaleTime;
    // 课程标签
    private String label;
    private String classId;

    public int getProductType() {
        return productType;
    }

    public void setProductType(int productType) {
        this.productType = productType;
    }

    private int productType;

    private int subjectId;

    /**
     * Starts as an empty list, but setLstMainTeacher can replace it with any list, including null.
     */
    protected ArrayList<CourseMallTeacherEntity> lstMainTeacher = new ArrayList<>();

    public String getOriginCourseId() {
        return originCourseId;
    }

    public void setOriginCourseId(String originCourseId) {
        this.originCourseId = originCourseId;
    }

    public String getOriginClassId() {
        return originClassId;
    }

    public void setOriginClassId(String originClassId) {
        this.originClassId = originClassId;
    }

    public String getCourseId() {
        return courseId;
    }

    public void setCourseId(String courseId) {
        this.courseId = courseId;
    }

    public String getCourseName() {
        return courseName;
    }

    public void setCourseName(String courseName) {
        this.courseName = courseName;
    }

    public String getCourseTime() {
        return courseTime;
    }

    public void setCourseTime(String courseTime) {
        this.courseTime = courseTime;
    }

    public String getSubjectName() {
        return subjectName;
    }

    public void setSubjectName(String subjectName) {
        this.subjectName = subjectName;
    }

    public int getReqWaitTime() {
        return reqWaitTime;
    }

    public void setReqWaitTime(int reqWaitTime) {
        this.reqWaitTime = reqWaitTime;
    }

    public String getExpandPrice() {
        return expandPrice;
    }

    public void setExpandPrice(String expandPrice) {
        this.expandPrice = expandPrice;
    }

    public String getDepositPrice() {
        return depositPrice;
    }

    public void setDepositPrice(String depositPrice) {
        this.depositPrice = depositPrice;
    }

    public String getBalanceStartTime() {
        return balanceStartTime;
    }

    public void setBalanceStartTime(String balanceStartTime) {
        this.balanceStartTime = balanceStartTime;
    }

    public String getBalanceEndTime() {
        return balanceEndTime;
    }

    public void setBalanceEndTime(String balanceEndTime) {
        this.balanceEndTime = balanceEndTime;
    }

    public String getOrderNum() {
        return orderNum;
    }

    public void setOrderNum(String orderNum) {
        this.orderNum = orderNum;
    }

    public int getSaleType() {
        return saleType;
    }

    public void setSaleType(int saleType) {
        this.saleType = saleType;
    }

    public String getCntCourseId() {
        return cntCourseId;
    }

    public void setCntCourseId(String cntCourseId) {
        this.cntCourseId = cntCourseId;
    }

    public String getCntClassId() {
        return cntClassId;
    }

    public void setCntClassId(String cntClassId) {
        this.cntClassId = cntClassId;
    }

    public int getCntStatus() {
        return cntStatus;
    }

    public void setCntStatus(int cntStatus) {
        this.cntStatus = cntStatus;
    }

    public ArrayList<CourseMallTeacherEntity> getLstMainTeacher() {
        return lstMainTeacher;
    }

    public void setLstMainTeacher(ArrayList<CourseMallTeacherEntity> lstMainTeacher) {
        this.lstMainTeacher = lstMainTeacher;
    }

    public String getClassId() {
        return classId;
    }

    public void setClassId(String classId) {
        this.classId = classId;
    }

    public String getLabel() {
        return label;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public int getSubjectId() {
        return subjectId;
    }

    public void setSubjectId(int subjectId) {
        this.subjectId = subjectId;
    }

    /**
     * 获取出参的给接口需要的courseId&classId
     *
     * @param continueEntity
     * @return
     */
    public String getRequestOrderCourseIds(ContinueEntity continueEntity) {
        // Reads only the argument, not this instance. Course "101" with class "7" gives "101-7",
        // and an empty or null class id gives just "101". A null course id with class "7" gives
        // "null-7" through string concatenation.
        String courseIds = continueEntity.getCntCourseId();
        if (!TextUtils.isEmpty(continueEntity.getCntClassId())) {
            courseIds = courseIds + "-" + continueEntity.getCntClassId();
        }
        return courseIds;
    }
}
