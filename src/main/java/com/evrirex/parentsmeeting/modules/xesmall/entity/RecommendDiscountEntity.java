package com.evrirex.parentsmeeting.modules.xesmall.entity;

import java.util.List;

/**
 * The recommended discount of a course (union sign-up): the main course, the expandable courses with
 * their union courses, the banner, the totals and the single-course dialog.
 */
public class RecommendDiscountEntity {

    private ExpandBanner expandBanner;
    private int expandCheckAll;
    private int expandCheckNum;
    private List<ExpandCourseItem> expandCourseItemList;
    private MainCourseEntity mainCourseEntity;
    private SingleCourseDialogEntity singleCourseDialogEntity;
    private String tips;
    private String totalPrice;
    private int totalPromotionPrice;
    private List<UnionCourseItem> unionCourseItemList;
    private String unionSubTitle;
    private String unionTitle;

    public ExpandBanner getExpandBanner() {
        return expandBanner;
    }

    public int getExpandCheckAll() {
        return expandCheckAll;
    }

    public List<ExpandCourseItem> getExpandCourseItemList() {
        return expandCourseItemList;
    }

    public MainCourseEntity getMainCourseEntity() {
        return mainCourseEntity;
    }

    public SingleCourseDialogEntity getSingleCourseDialogEntity() {
        return singleCourseDialogEntity;
    }

    public String getTips() {
        return tips;
    }

    public String getTotalPrice() {
        return totalPrice;
    }

    public int getTotalPromotionPrice() {
        return totalPromotionPrice;
    }

    public List<UnionCourseItem> getUnionCourseItemList() {
        return unionCourseItemList;
    }

    public String getUnionSubTitle() {
        return unionSubTitle;
    }

    public String getUnionTitle() {
        return unionTitle;
    }

    public void setExpandBanner(ExpandBanner expandBanner) {
        this.expandBanner = expandBanner;
    }

    public void setExpandCheckAll(int expandCheckAll) {
        this.expandCheckAll = expandCheckAll;
    }

    public void setExpandCheckNum(int expandCheckNum) {
        this.expandCheckNum = expandCheckNum;
    }

    public void setExpandCourseItemList(List<ExpandCourseItem> expandCourseItemList) {
        this.expandCourseItemList = expandCourseItemList;
    }

    public void setMainCourseEntity(MainCourseEntity mainCourseEntity) {
        this.mainCourseEntity = mainCourseEntity;
    }

    public void setSingleCourseDialogEntity(SingleCourseDialogEntity singleCourseDialogEntity) {
        this.singleCourseDialogEntity = singleCourseDialogEntity;
    }

    public void setTips(String tips) {
        this.tips = tips;
    }

    public void setTotalPrice(String totalPrice) {
        this.totalPrice = totalPrice;
    }

    public void setTotalPromotionPrice(int totalPromotionPrice) {
        this.totalPromotionPrice = totalPromotionPrice;
    }

    public void setUnionCourseItemList(List<UnionCourseItem> unionCourseItemList) {
        this.unionCourseItemList = unionCourseItemList;
    }

    public void setUnionSubTitle(String unionSubTitle) {
        this.unionSubTitle = unionSubTitle;
    }

    public void setUnionTitle(String unionTitle) {
        this.unionTitle = unionTitle;
    }

    /** Banner above the expandable courses: title and keywords. */
    public static class ExpandBanner {

        private List<String> keywordList;
        private String title;

        public List<String> getKeywordList() {
            return keywordList;
        }

        public String getTitle() {
            return title;
        }

        public void setKeywordList(List<String> keywordList) {
            this.keywordList = keywordList;
        }

        public void setTitle(String title) {
            this.title = title;
        }
    }

    /** A course that can be added, with its union courses. */
    public static class ExpandCourseItem {

        private int checked;
        private String classId;
        private String courseId;
        private String price;
        private String subject;
        private String term;
        private String title;
        private List<UnionCourseItem> unionCourseItemList;
        private boolean checkAll;

        public int getChecked() {
            return checked;
        }

        public String getClassId() {
            return classId;
        }

        public String getCourseId() {
            return courseId;
        }

        public String getPrice() {
            return price;
        }

        public String getSubject() {
            return subject;
        }

        public String getTitle() {
            return title;
        }

        public boolean isCheckAll() {
            return checkAll;
        }

        public void setCheckAll(boolean checkAll) {
            this.checkAll = checkAll;
        }

        public void setChecked(int checked) {
            this.checked = checked;
        }

        public void setClassId(String classId) {
            this.classId = classId;
        }

        public void setCourseId(String courseId) {
            this.courseId = courseId;
        }

        public void setPrice(String price) {
            this.price = price;
        }

        public void setSubject(String subject) {
            this.subject = subject;
        }

        public void setTerm(String term) {
            this.term = term;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public void setUnionCourseItemList(List<UnionCourseItem> unionCourseItemList) {
            this.unionCourseItemList = unionCourseItemList;
        }
    }

    /** The course the discount starts from. */
    public static class MainCourseEntity {

        private String classId;
        private String courseId;
        private String gradeId;
        private String price;
        private String schoolTime;
        private String subject;
        private String teacherText;
        private String term;
        private String title;
        private String subjectId;

        public String getClassId() {
            return classId;
        }

        public String getGradeId() {
            return gradeId;
        }

        public String getPrice() {
            return price;
        }

        public String getSchoolTime() {
            return schoolTime;
        }

        public String getSubject() {
            return subject;
        }

        public String getSubjectId() {
            return subjectId;
        }

        public String getTeacherText() {
            return teacherText;
        }

        public String getTitle() {
            return title;
        }

        public void setClassId(String classId) {
            this.classId = classId;
        }

        public void setCourseId(String courseId) {
            this.courseId = courseId;
        }

        public void setGradeId(String gradeId) {
            this.gradeId = gradeId;
        }

        public void setPrice(String price) {
            this.price = price;
        }

        public void setSchoolTime(String schoolTime) {
            this.schoolTime = schoolTime;
        }

        public void setSubject(String subject) {
            this.subject = subject;
        }

        public void setTeacherText(String teacherText) {
            this.teacherText = teacherText;
        }

        public void setTerm(String term) {
            this.term = term;
        }

        public void setTitle(String title) {
            this.title = title;
        }
    }

    /** Dialog shown when only the main course is taken. */
    public static class SingleCourseDialogEntity {

        private String content;
        private String leftButtonText;
        private String rightButtonText;

        public String getContent() {
            return content;
        }

        public String getLeftButtonText() {
            return leftButtonText;
        }

        public String getRightButtonText() {
            return rightButtonText;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public void setLeftButtonText(String leftButtonText) {
            this.leftButtonText = leftButtonText;
        }

        public void setRightButtonText(String rightButtonText) {
            this.rightButtonText = rightButtonText;
        }
    }

    /** A union course of an expandable course; enabled only when that course is checked. */
    public static class UnionCourseItem {

        private int checked;
        private String classId;
        private String courseId;
        private boolean enable;
        private String price;
        private String subject;
        private String term;
        private String title;
        private String unionCourseId;

        public int getChecked() {
            return checked;
        }

        public String getClassId() {
            return classId;
        }

        public String getCourseId() {
            return courseId;
        }

        public String getPrice() {
            return price;
        }

        public String getSubject() {
            return subject;
        }

        public String getTitle() {
            return title;
        }

        public String getUnionCourseId() {
            return unionCourseId;
        }

        public boolean isEnable() {
            return enable;
        }

        public void setChecked(int checked) {
            this.checked = checked;
        }

        public void setClassId(String classId) {
            this.classId = classId;
        }

        public void setCourseId(String courseId) {
            this.courseId = courseId;
        }

        public void setEnable(boolean enable) {
            this.enable = enable;
        }

        public void setPrice(String price) {
            this.price = price;
        }

        public void setSubject(String subject) {
            this.subject = subject;
        }

        public void setTerm(String term) {
            this.term = term;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public void setUnionCourseId(String unionCourseId) {
            this.unionCourseId = unionCourseId;
        }
    }
}
