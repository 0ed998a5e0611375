/*
 * Holds the data for a course refund screen: the courses being dropped, the refund amount as text,
 * a notice flag and notice text, the refund reasons and several display strings. getLstCourse
 * fills in an empty list when the field is null, so callers can iterate or add to it without a
 * null check. lstRefundReason starts as an empty list, but its getter has no guard, so it returns
 * null after setLstRefundReason(null). Both nested classes are inner (non-static) classes, so
 * creating one needs an enclosing instance, as in outer.new RefundReason().
 */
package com.evrirex.parentsmeeting.modules.xesmall.entity;

import java.util.ArrayList;
import java.util.List;

public class ReturnCourseOldEntity {
    /**
     * Null until set or until getLstCourse is first called; that getter stores the empty list it
     * creates here.
     */
    private List<ReturnCourse> lstCourse;
    /**
     * Kept as text; nothing in this class parses or checks it as a number.
     */
    private String returnMoney;
    /**
     * Only a stored flag; nothing in this class links it to refundExplainNotice.
     */
    private boolean isShowRefExpNotice;
    private String refundExplainNotice;
    // 退课原因
    private List<RefundReason> lstRefundReason = new ArrayList<>();
    /**
     * 提示文案
     */
    private String warning;
    /**
     * A single string; this class does no splitting or parsing of it.
     */
    private String dropIds;
    /**
     * 限制提交的弹窗提示文案
     */
    private String limitReason;
    /**
     * 服务协议
     */
    private String agreement;

    /**
     * 详情对应跳转地址
     */
    private String anotation;

    /**
     * Returns the same list instance on every call after the first, so items added through the
     * returned list stay in this entity. After setLstCourse(null), the next call makes and stores
     * a fresh empty list.
     */
    public List<ReturnCourse> getLstCourse() {
        if(lstCourse==null){
            lstCourse = new ArrayList<>();

        }
        return lstCourse;
    }

    public void setLstCourse(List<ReturnCourse> lstCourse) {
        this.lstCourse = lstCourse;
    }

    public String getReturnMoney() {
        return returnMoney;
    }

    public void setReturnMoney(String returnMoney) {
        this.returnMoney = returnMoney;
    }

    public boolean isShowRefExpNotice() {
        return isShowRefExpNotice;
    }

    public void setShowRefExpNotice(boolean showRefExpNotice) {
        isShowRefExpNotice = showRefExpNotice;
    }

    public String getRefundExplainNotice() {
        return refundExplainNotice;
    }

    public void setRefundExplainNotice(String refundExplainNotice) {
        this.refundExplainNotice = refundExplainNotice;
    }

    /**
     * No null guard here, unlike getLstCourse: this returns whatever the setter last stored,
     * including null.
     */
    public List<RefundReason> getLstRefundReason() {
        return lstRefundReason;
    }

    public String getDropIds() {
        return dropIds;
    }

    public void setDropIds(String dropIds) {
        this.dropIds = dropIds;
    }

    public String getLimitReason() {
        return limitReason;
    }

    public void setLimitReason(String limitReason) {
        this.limitReason = limitReason;
    }

    public void setLstRefundReason(List<RefundReason> lstRefundReason) {
        this.lstRefundReason = lstRefundReason;
    }

    public String getWarning() {
        return warning;
    }

    public void setWarning(String warning) {
        this.warning = warning;
    }

    public String getAnotation() {
        return anotation;
    }

    public void setAnotation(String anotation) {
        this.anotation = anotation;
    }

    public String getAgreement() {
        return agreement;
    }

    public void setAgreement(String agreement) {
        this.agreement = agreement;
    }

    /**
     * One selectable refund reason; isSelect defaults to false until setSelect(true) is called.
     */
    public class RefundReason {
        private String reasonId;
        private String reasonName;

        private boolean isSelect;

        public String getReasonId() {
            return reasonId;
        }

        public void setReasonId(String reasonId) {
            this.reasonId = reasonId;
        }

        public String getReasonName() {
            return reasonName;
        }

        public void setReasonName(String reasonName) {
            this.reasonName = reasonName;
        }

        public boolean isSelect() {
            return isSelect;
        }

        public void setSelect(boolean select) {
            isSelect = select;
        }
    }

    /**
     * One course in the refund request. Fields without a modifier are package-visible. Money
     * values use mixed types: price and returnMoney are strings, while materialPrice is an int.
     */
    public class ReturnCourse {
        /**
         * 课程id
         */
        String stuCouId;
        /**
         * 课程名称
         */
        String name;
        /**
         * 上课时间
         */
        String time;
        /**
         * 授课老师
         */
        String teacher;
        /**
         * 课程价格
         */
        String price;
        /**
         * 剩余节数
         */
        String leftChapter;
        /**
         * Defaults to 0 when never set.
         */
        int subjectId;
        /**
         * 预计退款金额
         */
        String returnMoney;
        /**
         * 物料价格
         */
        int materialPrice;

        /**
         * 该课程是否允许退款
         */
        private boolean refundable;
        /**
         * termId
         */
        private int termId;
        /**
         * 是否可以参与退课其他课程红包。
         */
        private boolean isReturnOthers;

        /**
         * An int, unlike the string price fields, so callers must convert when combining the two.
         */
        public int getMaterialPrice() {
            return materialPrice;
        }

        public void setMaterialPrice(int materialPrice) {
            this.materialPrice = materialPrice;
        }

        public int getTermId() {
            return termId;
        }

        public void setTermId(int termId) {
            this.termId = termId;
        }

        public int getSubjectId() {
            return subjectId;
        }

        public void setSubjectId(int subjectId) {
            this.subjectId = subjectId;
        }

        public String getStuCouId() {
            return stuCouId;
        }

        public void setStuCouId(String stuCouId) {
            this.stuCouId = stuCouId;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getTime() {
            return time;
        }

        public void setTime(String time) {
            this.time = time;
        }

        public String getTeacher() {
            return teacher;
        }

        public void setTeacher(String teacher) {
            this.teacher = teacher;
        }

        public String getPrice() {
            return price;
        }

        public void setPrice(String price) {
            this.price = price;
        }

        public String getLeftChapter() {
            return leftChapter;
        }

        public void setLeftChapter(String leftChapter) {
            this.leftChapter = leftChapter;
        }

        public String getReturnMoney() {
            return returnMoney;
        }

        public void setReturnMoney(String returnMoney) {
            this.returnMoney = returnMoney;
        }

        /**
         * Defaults to false, so a course counts as not refundable until setRefundable(true) is
         * called.
         */
        public boolean isRefundable() {
            return refundable;
        }

        public void setRefundable(boolean refundable) {
            this.refundable = refundable;
        }

        public boolean isReturnOthers() {
            return isReturnOthers;
        }

        public void setReturnOthers(boolean returnOthers) {
            isReturnOthers = returnOthers;
        }
    }
}
