/*
 * Holds a study-note record for one student and plan, with nested beans for the student's own
 * note, sharing state and a commit list. Every String getter turns a null field into "", and every
 * String setter stores "" in place of null, so callers never see a null String from these
 * accessors. Object-valued fields differ: the commit list and note URL list getters hand back a
 * fresh empty object when unset, while the note and share beans may come back as null. Lombok's
 * @Data adds toString, equals and hashCode, and skips any accessor already written here.
 */
package com.evrirex.parentsmeeting.modules.homeworkpapertest.entity;

import java.util.ArrayList;
import java.util.List;

import lombok.Data;

/**
 * 学习笔记接口实体
 */
@Data
public class StudyNoteEntity {

    private String catalogId;
    private String classId;
    private String day;
    /**
     * Counts and flags such as this one are kept as Strings, so callers parse them; an unset value
     * reads back as "", and Integer.parseInt("") throws NumberFormatException.
     */
    private String displayGold;
    private String excellentNum;
    private String goldMsg;
    private String goldNum;
    /**
     * Like the other numeric-looking fields, a missing value surfaces as "" rather than 0, so a
     * parse needs a guard for the empty case.
     */
    private String maxImgNum;
    /**
     * Unlike the String fields, this nested bean is not defaulted and may be null.
     */
    private MyNotesBean myNotes;
    private String planId;
    private String planName;
    private ShareInfoBean shareInfo;
    private String status;
    private String stuCouId;
    private String stuId;
    private String stuImg;
    private String stuName;
    private String teacherName;
    /**
     * Never null through its getter, but the field itself stays null until setCommitList is called
     * with a value.
     */
    private StudyNoteEntity.CommitListBean commitList;

    /**
     * When the field is null this builds a new CommitListBean on each call without storing it, so
     * changes made to the returned object are lost unless it is passed back through setCommitList.
     */
    public StudyNoteEntity.CommitListBean getCommitList() {
        return commitList == null ? new StudyNoteEntity.CommitListBean() : commitList;
    }

    /**
     * A null argument is stored as-is, which again makes getCommitList fall back to a fresh empty
     * bean.
     */
    public void setCommitList(StudyNoteEntity.CommitListBean commitList) {
        this.commitList = commitList;
    }

    /**
     * The same null-to-"" rule holds in each String getter below, so "" cannot tell "unset" apart
     * from "set to empty".
     */
    public String getCatalogId() {
        return catalogId == null ? "" : catalogId;
    }

    /**
     * Normalizing here too means the field holds "" after any setter call with null; it can only
     * still be null if it was never set.
     */
    public void setCatalogId(String catalogId) {
        this.catalogId = catalogId == null ? "" : catalogId;
    }

    public String getClassId() {
        return classId == null ? "" : classId;
    }

    public void setClassId(String classId) {
        this.classId = classId == null ? "" : classId;
    }

    public String getDay() {
        return day == null ? "" : day;
    }

    public void setDay(String day) {
        this.day = day == null ? "" : day;
    }

    public String getDisplayGold() {
        return displayGold == null ? "" : displayGold;
    }

    public void setDisplayGold(String displayGold) {
        this.displayGold = displayGold == null ? "" : displayGold;
    }

    public String getExcellentNum() {
        return excellentNum == null ? "" : excellentNum;
    }

    public void setExcellentNum(String excellentNum) {
        this.excellentNum = excellentNum == null ? "" : excellentNum;
    }

    public String getGoldMsg() {
        return goldMsg == null ? "" : goldMsg;
    }

    public void setGoldMsg(String goldMsg) {
        this.goldMsg = goldMsg == null ? "" : goldMsg;
    }

    public String getGoldNum() {
        return goldNum == null ? "" : goldNum;
    }

    public void setGoldNum(String goldNum) {
        this.goldNum = goldNum == null ? "" : goldNum;
    }

    public String getMaxImgNum() {
        return maxImgNum == null ? "" : maxImgNum;
    }

    public void setMaxImgNum(String maxImgNum) {
        this.maxImgNum = maxImgNum == null ? "" : maxImgNum;
    }

    /**
     * Returns the field directly, so callers must check for null before reading the note.
     */
    public MyNotesBean getMyNotes() {
        return myNotes;
    }

    public void setMyNotes(MyNotesBean myNotes) {
        this.myNotes = myNotes;
    }

    public String getPlanId() {
        return planId == null ? "" : planId;
    }

    public void setPlanId(String planId) {
        this.planId = planId == null ? "" : planId;
    }

    public String getPlanName() {
        return planName == null ? "" : planName;
    }

    public void setPlanName(String planName) {
        this.planName = planName == null ? "" : planName;
    }

    /**
     * No default is made here either; a missing share section yields null.
     */
    public ShareInfoBean getShareInfo() {
        return shareInfo;
    }

    public void setShareInfo(ShareInfoBean shareInfo) {
        this.shareInfo = shareInfo;
    }

    public String getStatus() {
        return status == null ? "" : status;
    }

    public void setStatus(String status) {
        this.status = status == null ? "" : status;
    }

    public String getStuCouId() {
        return stuCouId == null ? "" : stuCouId;
    }

    public void setStuCouId(String stuCouId) {
        this.stuCouId = stuCouId == null ? "" : stuCouId;
    }

    public String getStuId() {
        return stuId == null ? "" : stuId;
    }

    public void setStuId(String stuId) {
        this.stuId = stuId == null ? "" : stuId;
    }

    public String getStuImg() {
        return stuImg == null ? "" : stuImg;
    }

    public void setStuImg(String stuImg) {
        this.stuImg = stuImg == null ? "" : stuImg;
    }

    public String getStuName() {
        return stuName == null ? "" : stuName;
    }

    public void setStuName(String stuName) {
        this.stuName = stuName == null ? "" : stuName;
    }

    public String getTeacherName() {
        return teacherName == null ? "" : teacherName;
    }

    public void setTeacherName(String teacherName) {
        this.teacherName = teacherName == null ? "" : teacherName;
    }

    /**
     * The student's own submitted note, with its texts kept under the same null-to-"" rule as the
     * outer class.
     */
    @Data
    public static class MyNotesBean {

        private String commitTime;
        private String commitTips;
        private String description;
        private String noteTips;
        private String nowTime;
        /**
         * The one non-String field of the note, holding a list of note URLs.
         */
        private List<String> noteUrls;

        public String getCommitTime() {
            return commitTime == null ? "" : commitTime;
        }

        public void setCommitTime(String commitTime) {
            this.commitTime = commitTime == null ? "" : commitTime;
        }

        public String getCommitTips() {
            return commitTips == null ? "" : commitTips;
        }

        public void setCommitTips(String commitTips) {
            this.commitTips = commitTips == null ? "" : commitTips;
        }

        public String getDescription() {
            return description == null ? "" : description;
        }

        public void setDescription(String description) {
            this.description = description == null ? "" : description;
        }

        public String getNoteTips() {
            return noteTips == null ? "" : noteTips;
        }

        public void setNoteTips(String noteTips) {
            this.noteTips = noteTips == null ? "" : noteTips;
        }

        public String getNowTime() {
            return nowTime == null ? "" : nowTime;
        }

        public void setNowTime(String nowTime) {
            this.nowTime = nowTime == null ? "" : nowTime;
        }

        /**
         * An unset list yields a new ArrayList per call that is never stored, so adding to it has
         * no lasting effect; call setNoteUrls to keep entries.
         */
        public List<String> getNoteUrls() {
            return noteUrls == null ? new ArrayList<String>() : noteUrls;
        }

        /**
         * Stores null unchanged, unlike the String setters, leaving getNoteUrls to supply the
         * empty default.
         */
        public void setNoteUrls(List<String> noteUrls) {
            this.noteUrls = noteUrls;
        }
    }

    /**
     * Sharing state for the note, with every field a String under the null-to-"" rule.
     */
    @Data
    public static class ShareInfoBean {

        private String canShare;
        private String shared;
        private String sharedGold;
        private String sharedMsg;
        private String tips;

        public String getCanShare() {
            return canShare == null ? "" : canShare;
        }

        public void setCanShare(String canShare) {
            this.canShare = canShare == null ? "" : canShare;
        }

        public String getShared() {
            return shared == null ? "" : shared;
        }

        public void setShared(String shared) {
            this.shared = shared == null ? "" : shared;
        }

        public String getSharedGold() {
            return sharedGold == null ? "" : sharedGold;
        }

        public void setSharedGold(String sharedGold) {
            this.sharedGold = sharedGold == null ? "" : sharedGold;
        }

        public String getSharedMsg() {
            return sharedMsg == null ? "" : sharedMsg;
        }

        public void setSharedMsg(String sharedMsg) {
            this.sharedMsg = sharedMsg == null ? "" : sharedMsg;
        }

        public String getTips() {
            return tips == null ? "" : tips;
        }

        public void setTips(String tips) {
            this.tips = tips == null ? "" : tips;
        }
    }

    public static class CommitListBean {
        /**
         * Elements are untyped Objects, so callers must cast or inspect each entry themselves.
         */
        private List<Object> list;

        public List<Object> getList() {
            // As with the outer getCommitList, a null list yields a new unsaved empty list on each
            // call.
            return list == null ? new ArrayList<>() : list;
        }

        public void setList(List<Object> list) {
            this.list = list;
        }

    }
}
