/*
 * Describes the outcome and choices of a course adjustment: a type and status code with a message,
 * several notice texts, the current group, the candidate groups and the chosen one, conflicts, and
 * lists of time and period cards. The outer class and both nested classes are Serializable.
 * Accessors only store and return references, so the lists handed out by getters are the live
 * lists, not copies. AdjustGroupInfo is an inner class tied to an enclosing instance, while
 * TeacherEntity is static and stands alone.
 */
package com.evrirex.parentsmeeting.modules.studycenter.entity;

import com.evrirex.parentsmeeting.modules.studycenter.mvp.entity.Card;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class AdjustCourseEntity implements Serializable{


    /**
     * DIALOG_TYPE and SUCCESS_STATE both equal 1, and no method in this class compares either one
     * to type or status, so any such check is made by callers.
     */
    public static final int DIALOG_TYPE =1;


    public static final int SUCCESS_STATE = 1;

    private int type;
    private int status;
    private String msg;
    private String adjustNotice;
    private String adjustNotice1;
    private String adjustNotice2;
    private String adjustNotice3;
    private String quotaFullNotice;
    /**
     * Starts null, as do selectGroupInfo and conflict, while every list and oldGroupInfo is
     * created eagerly; callers must null-check these three objects but not the others, unless a
     * setter stored null.
     */
    private ConfirmCourseDialogEntity confirmCourseDialogEntity;
    /**
     * Created through the implicit enclosing this, so a freshly built AdjustCourseEntity has a
     * non-null old group whose fields are all zero, false, null or empty lists.
     */
    private AdjustGroupInfo oldGroupInfo = new AdjustGroupInfo();//组班信息
    private AdjustGroupInfo selectGroupInfo;//选择调整后组班信息
    /**
     * Candidate groups; each element's isSelected flag is separate from selectGroupInfo, and
     * nothing here keeps the two in step.
     */
    private List<AdjustGroupInfo> lstSelectGroupInfo = new ArrayList<>();
    private List<AdjustConflictEntity> conflict;
    private List<String> noticeList = new ArrayList<>();
    private List<Card> timeCardList = new ArrayList<>();//列出调整时间卡片
    private List<Card> periodCardList = new ArrayList<>();//列出调整时段卡片

    /**
     * Returns null until setConflict is called, unlike the list getters below, which start with an
     * empty list.
     */
    public List<AdjustConflictEntity> getConflict() {
        return conflict;
    }

    public void setConflict(List<AdjustConflictEntity> conflict) {
        this.conflict = conflict;
    }

    public ConfirmCourseDialogEntity getConfirmCourseDialogEntity() {
        return confirmCourseDialogEntity;
    }

    public String getAdjustNotice() {
        return adjustNotice;
    }

    public void setAdjustNotice(String adjustNotice) {
        this.adjustNotice = adjustNotice;
    }

    public String getAdjustNotice1() {
        return adjustNotice1;
    }

    public void setAdjustNotice1(String adjustNotice1) {
        this.adjustNotice1 = adjustNotice1;
    }

    public String getAdjustNotice2() {
        return adjustNotice2;
    }

    public void setAdjustNotice2(String adjustNotice2) {
        this.adjustNotice2 = adjustNotice2;
    }

    public String getAdjustNotice3() {
        return adjustNotice3;
    }

    public void setAdjustNotice3(String adjustNotice3) {
        this.adjustNotice3 = adjustNotice3;
    }

    public String getQuotaFullNotice() {
        return quotaFullNotice;
    }

    public int getType() {
        return type;
    }

    public int getStatus() {
        return status;
    }

    public String getMsg() {
        return msg;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public void setQuotaFullNotice(String quotaFullNotice) {
        this.quotaFullNotice = quotaFullNotice;
    }

    /**
     * Replaces the list reference outright, so passing null makes getTimeCardList return null
     * instead of the initial empty list.
     */
    public void setTimeCardList(List<Card> timeCardList) {
        this.timeCardList = timeCardList;
    }

    public void setPeriodCardList(List<Card> periodCardList) {
        this.periodCardList = periodCardList;
    }

    public void setConfirmCourseDialogEntity(ConfirmCourseDialogEntity confirmCourseDialogEntity) {
        this.confirmCourseDialogEntity = confirmCourseDialogEntity;
    }

    public List<Card> getTimeCardList() {
        return timeCardList;
    }

    public List<Card> getPeriodCardList() {
        return periodCardList;
    }

    public AdjustGroupInfo getOldGroupInfo() {
        return oldGroupInfo;
    }

    public void setOldGroupInfo(AdjustGroupInfo oldGroupInfo) {
        this.oldGroupInfo = oldGroupInfo;
    }

    /**
     * Returns the stored list itself, so adding or removing groups through it changes this
     * entity's state directly.
     */
    public List<AdjustGroupInfo> getLstSelectGroupInfo() {
        return lstSelectGroupInfo;
    }

    public void setLstSelectGroupInfo(List<AdjustGroupInfo> lstSelectGroupInfo) {
        this.lstSelectGroupInfo = lstSelectGroupInfo;
    }

    public AdjustGroupInfo getSelectGroupInfo() {
        return selectGroupInfo;
    }

    public void setSelectGroupInfo(AdjustGroupInfo selectGroupInfo) {
        this.selectGroupInfo = selectGroupInfo;
    }

    /**
     * Works like the card list setters: the default empty notice list is discarded, and null is
     * stored as given.
     */
    public void setNoticeList(List<String> noticeList) {
        this.noticeList = noticeList;
    }
    public List<String> getNoticeList() {
        return noticeList;
    }

    /**
     * Being non-static, each AdjustGroupInfo holds a reference to an AdjustCourseEntity. Code
     * outside must write outer.new AdjustGroupInfo(), and serializing a group also writes out that
     * enclosing entity and everything it references.
     */
    public class AdjustGroupInfo implements Serializable {

        /**
         * EMPTY_TYPE and VALID_STATUS both equal 1 and are not read anywhere in this class;
         * itemType and status are plain ints with no range check, so any value can be stored.
         */
        public static final int EMPTY_TYPE = 1;

        public static final int VALID_STATUS = 1;

        /** The course detail page; the answer's "courseUrl". */
        public String touchCourseDetailUrl;
        /**
         * itemType and status default to 0, which matches neither constant above, so a group built
         * without calling the setters equals neither one.
         */
        private int itemType;
        private int status;
        private int teacherListCount;
        private String groupID;
        private String groupName;
        private String classID;
        private String courseTime;
        private String teacher_names;
        private String planNum;
        private String subjectName;
        private String statusName;
        /**
         * The boolean fields keep the is prefix, so their accessors are isSelected()/setSelected
         * and isFull()/setFull.
         */
        private boolean isSelected;
        private boolean isFull;
        /**
         * The three teacher lists start empty, and their setters replace them by reference;
         * teacherListCount is a separate int and is never derived from these lists here.
         */
        private ArrayList<TeacherInfoEntity> teacherEntities = new ArrayList<>();
        private ArrayList<TeacherInfoEntity> foreignEntities = new ArrayList<>();
        private ArrayList<TeacherInfoEntity> counselorEntities = new ArrayList<>();

        public int getItemType() {
            return itemType;
        }

        public void setItemType(int itemType) {
            this.itemType = itemType;
        }

        public String getGroupID() {
            return groupID;
        }

        public void setGroupID(String groupID) {
            this.groupID = groupID;
        }

        public String getGroupName() {
            return groupName;
        }

        public void setGroupName(String groupName) {
            this.groupName = groupName;
        }

        public String getClassID() {
            return classID;
        }

        public void setClassID(String classID) {
            this.classID = classID;
        }

        public boolean isFull() {
            return isFull;
        }

        public boolean isSelected() {
            return isSelected;
        }

        public void setFull(boolean full) {
            isFull = full;
        }

        public void setCourseTime(String courseTime) {
            this.courseTime = courseTime;
        }

        public void setStatus(int status) {
            this.status = status;
        }

        public void setStatusName(String statusName) {
            this.statusName = statusName;
        }

        public void setSubjectName(String subjectName) {
            this.subjectName = subjectName;
        }

        public void setTeacherListCount(int teacherListCount) {
            this.teacherListCount = teacherListCount;
        }

        public void setPlanNum(String planNum) {
            this.planNum = planNum;
        }

        public int getTeacherListCount() {
            return teacherListCount;
        }

        public String getSubjectName() {
            return subjectName;
        }

        public int getStatus() {
            return status;
        }

        public String getStatusName() {
            return statusName;
        }

        public String getPlanNum() {
            return planNum;
        }

        public String getTeacher_names() {
            return teacher_names;
        }

        public void setTeacher_names(String teacher_names) {
            this.teacher_names = teacher_names;
        }

        public ArrayList<TeacherInfoEntity> getTeacherEntities() {
            return teacherEntities;
        }

        public void setTeacherEntities(ArrayList<TeacherInfoEntity> teacherEntities) {
            this.teacherEntities = teacherEntities;
        }

        public ArrayList<TeacherInfoEntity> getForeignEntities() {
            return foreignEntities;
        }

        public ArrayList<TeacherInfoEntity> getCounselorEntities() {
            return counselorEntities;
        }

        public void setCounselorEntities(ArrayList<TeacherInfoEntity> counselorEntities) {
            this.counselorEntities = counselorEntities;
        }

        public void setForeignEntities(ArrayList<TeacherInfoEntity> foreignEntities) {
            this.foreignEntities = foreignEntities;
        }

        public void setSelected(boolean selected) {
            isSelected = selected;
        }

        public String getCourseTime() {
            return courseTime;
        }
    }


    /**
     * Static, so it can be created without any AdjustCourseEntity and serializes on its own,
     * unlike AdjustGroupInfo.
     */
    public static class TeacherEntity implements Serializable {
        private String id;
        private String name;
        private String imgUrl;
        /**
         * Explicitly 0, the same value Java gives an int field by default.
         */
        private int identity = 0;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getImgUrl() {
            return imgUrl;
        }

        public void setImgUrl(String imgUrl) {
            this.imgUrl = imgUrl;
        }

        public int getIdentity() {
            return identity;
        }

        public void setIdentity(int identity) {
            this.identity = identity;
        }
    }


}
