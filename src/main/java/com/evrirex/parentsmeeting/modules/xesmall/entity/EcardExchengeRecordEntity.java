/*
 * Holds one record as plain values: identifiers, product name, type and price, status, creation
 * time, term and schooltime names, id strings, an int can_return, and two lists of teacher
 * entities. No method does more than store or return a value, so every rule about what the values
 * mean lies with the code that fills and reads them.
 */
package com.evrirex.parentsmeeting.modules.xesmall.entity;

import java.util.ArrayList;

public class EcardExchengeRecordEntity {
    private String id;
    private String stu_e_card_id;
    private String e_card_id;
    private String product_id;
    private String product_name;
    private String product_type;
    /**
     * Price and create_time are kept as strings, so any arithmetic or date comparison needs
     * parsing by the caller, and a null or malformed value reaches the caller unchanged.
     */
    private String price;
    private String parent_product_id;
    private String status;
    private String create_time;
    private String class_id;
    /**
     * The only numeric field, so an object with no setter calls holds 0 here while every string
     * field holds null.
     */
    private int can_return;
    /**
     * subject_ids and teacher_ids are each stored as a single string; nothing here splits or
     * checks them.
     */
    private String subject_ids;
    private String termName;
    private String teacher_ids;


    /**
     * Both lists start empty, so getTeachers and getCounselors return non-null until a setter
     * passes null. The setters keep the given list, and the getters hand out the live list, so
     * changes a caller makes show up here.
     */
    private ArrayList<CourseMallTeacherEntity> teachers = new ArrayList<>();
    private ArrayList<CourseMallTeacherEntity> counselors = new ArrayList<>();

    /**
     * 课程时间
     */
    private String schooltime_name;

    public String getSchooltime_name() {
        return schooltime_name;
    }

    public void setSchooltime_name(String schooltime_name) {
        this.schooltime_name = schooltime_name;
    }

    public ArrayList<CourseMallTeacherEntity> getTeachers() {
        return teachers;
    }

    public void setTeachers(ArrayList<CourseMallTeacherEntity> teachers) {
        this.teachers = teachers;
    }

    public ArrayList<CourseMallTeacherEntity> getCounselors() {
        return counselors;
    }

    public void setCounselors(ArrayList<CourseMallTeacherEntity> counselors) {
        this.counselors = counselors;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getStu_e_card_id() {
        return stu_e_card_id;
    }

    public void setStu_e_card_id(String stu_e_card_id) {
        this.stu_e_card_id = stu_e_card_id;
    }

    public String getE_card_id() {
        return e_card_id;
    }

    public void setE_card_id(String e_card_id) {
        this.e_card_id = e_card_id;
    }

    public String getProduct_id() {
        return product_id;
    }

    public void setProduct_id(String product_id) {
        this.product_id = product_id;
    }

    public String getProduct_name() {
        return product_name;
    }

    public void setProduct_name(String product_name) {
        this.product_name = product_name;
    }

    public String getProduct_type() {
        return product_type;
    }

    public void setProduct_type(String product_type) {
        this.product_type = product_type;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public String getParent_product_id() {
        return parent_product_id;
    }

    public void setParent_product_id(String parent_product_id) {
        this.parent_product_id = parent_product_id;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getCreate_time() {
        return create_time;
    }

    public void setCreate_time(String create_time) {
        this.create_time = create_time;
    }

    public String getClass_id() {
        return class_id;
    }

    public void setClass_id(String class_id) {
        this.class_id = class_id;
    }

    public int getCan_return() {
        return can_return;
    }

    public void setCan_return(int can_return) {
        this.can_return = can_return;
    }

    public String getSubject_ids() {
        return subject_ids;
    }

    public void setSubject_ids(String subject_ids) {
        this.subject_ids = subject_ids;
    }

    public String getTermName() {
        return termName;
    }

    public void setTermName(String termName) {
        this.termName = termName;
    }

    public String getTeacher_ids() {
        return teacher_ids;
    }

    public void setTeacher_ids(String teacher_ids) {
        this.teacher_ids = teacher_ids;
    }
}
