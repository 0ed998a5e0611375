package com.evrirex.ui.entity.coursecard;

import com.evrirex.ui.entity.SearchCardEntity;

import java.io.Serializable;
import java.util.List;
import java.util.Map;

/**
 * 课程卡片数据
 */
public class CourseListItemEntity extends SearchCardEntity implements Serializable {
    private String category;
    private List<TeacherEntity> chineseTeacher;
    private ClassInfo classInfo;
    private ClassInfo classOptional;
    private Map<String,String> click;
    private String clickId;
    private String courseId;
    private List<String> courseLabels;
    private String courseName;
    private String courseType;
    private OrderFilterItemEntity difficulty;
    private int excTeacherCourse;
    private String firstSchoolTime;
    private List<TeacherEntity> foreignTeacher;
    private List<OrderFilterItemEntity> grades;
    private String imgUrl;
    private int isFull;
    private int itemType;
    private String jumpUrl;
    private List<LabelEntity> labelCart;
    private List<LabelEntity> labelList;
    private String outLineScheme;
    private List<OutlineEntity> outlineList;
    private PriceEntity price;
    private PromotionEntity promotion;
    private Map<String,String> publicObj;
    private SaleStausEntity saleStatus;
    private SaletimesEntity saletimes;
    private String schoolTimeName;
    private Map<String,String> show;
    private String showId;
    private String styleType;
    private String subName;
    private List<OrderFilterItemEntity> subjects;
    private SyllabusNumEntity syllabusNum;
    private TeacherCourseEntity teacherCourseEntity;
    private String totalPrice;
    private boolean checked;
    private ActivitiesEntity activities;
    private String buyDesc;
    private int isLiveCourse;
    private String location;
    private List<OrderFilterItemEntity> saleLabel;
    private int showHR;
    private List<OrderFilterItemEntity> terms;

    public String getCategory() {
        return category;
    }

    public void setCategory(String category) {
        this.category = category;
    }

    public List<TeacherEntity> getChineseTeacher() {
        return chineseTeacher;
    }

    public void setChineseTeacher(List<TeacherEntity> chineseTeacher) {
        this.chineseTeacher = chineseTeacher;
    }

    public ClassInfo getClassInfo() {
        return classInfo;
    }

    public void setClassInfo(ClassInfo classInfo) {
        this.classInfo = classInfo;
    }

    public ClassInfo getClassOptional() {
        return classOptional;
    }

    public Map<String,String> getClick() {
        return click;
    }

    public void setClick(Map<String,String> click) {
        this.click = click;
    }

    public String getClickId() {
        return clickId;
    }

    public void setClickId(String clickId) {
        this.clickId = clickId;
    }

    public String getCourseId() {
        return courseId;
    }

    public void setCourseId(String courseId) {
        this.courseId = courseId;
    }

    public List<String> getCourseLabels() {
        return courseLabels;
    }

    public void setCourseLabels(List<String> courseLabels) {
        this.courseLabels = courseLabels;
    }

    public String getCourseName() {
        return courseName;
    }

    public void setCourseName(String courseName) {
        this.courseName = courseName;
    }

    public String getCourseType() {
        return courseType;
    }

    public void setCourseType(String courseType) {
        this.courseType = courseType;
    }

    public OrderFilterItemEntity getDifficulty() {
        return difficulty;
    }

    public void setDifficulty(OrderFilterItemEntity difficulty) {
        this.difficulty = difficulty;
    }

    public int getExcTeacherCourse() {
        return excTeacherCourse;
    }

    public void setExcTeacherCourse(int excTeacherCourse) {
        this.excTeacherCourse = excTeacherCourse;
    }

    public String getFirstSchoolTime() {
        return firstSchoolTime;
    }

    public void setFirstSchoolTime(String firstSchoolTime) {
        this.firstSchoolTime = firstSchoolTime;
    }

    public List<TeacherEntity> getForeignTeacher() {
        return foreignTeacher;
    }

    public void setForeignTeacher(List<TeacherEntity> foreignTeacher) {
        this.foreignTeacher = foreignTeacher;
    }

    public List<OrderFilterItemEntity> getGrades() {
        return grades;
    }

    public void setGrades(List<OrderFilterItemEntity> grades) {
        this.grades = grades;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }

    public int getIsFull() {
        return isFull;
    }

    public void setIsFull(int isFull) {
        this.isFull = isFull;
    }

    public int getItemType() {
        return itemType;
    }

    public String getJumpUrl() {
        return jumpUrl;
    }

    public void setJumpUrl(String jumpUrl) {
        this.jumpUrl = jumpUrl;
    }

    public List<LabelEntity> getLabelCart() {
        return labelCart;
    }

    public void setLabelCart(List<LabelEntity> labelCart) {
        this.labelCart = labelCart;
    }

    public List<LabelEntity> getLabelList() {
        return labelList;
    }

    public void setLabelList(List<LabelEntity> labelList) {
        this.labelList = labelList;
    }

    public String getOutLineScheme() {
        return outLineScheme;
    }

    public void setOutLineScheme(String outLineScheme) {
        this.outLineScheme = outLineScheme;
    }

    public List<OutlineEntity> getOutlineList() {
        return outlineList;
    }

    public void setOutlineList(List<OutlineEntity> outlineList) {
        this.outlineList = outlineList;
    }

    public PriceEntity getPrice() {
        return price;
    }

    public void setPrice(PriceEntity price) {
        this.price = price;
    }

    public PromotionEntity getPromotion() {
        return promotion;
    }

    public void setPromotion(PromotionEntity promotion) {
        this.promotion = promotion;
    }

    public Map<String,String> getPublicObj() {
        return publicObj;
    }

    public void setPublicObj(Map<String,String> publicObj) {
        this.publicObj = publicObj;
    }

    public SaleStausEntity getSaleStatus() {
        return saleStatus;
    }

    public void setSaleStatus(SaleStausEntity saleStatus) {
        this.saleStatus = saleStatus;
    }

    public SaletimesEntity getSaletimes() {
        return saletimes;
    }

    public void setSaletimes(SaletimesEntity saletimes) {
        this.saletimes = saletimes;
    }

    public String getSchoolTimeName() {
        return schoolTimeName;
    }

    public void setSchoolTimeName(String schoolTimeName) {
        this.schoolTimeName = schoolTimeName;
    }

    public Map<String,String> getShow() {
        return show;
    }

    public void setShow(Map<String,String> show) {
        this.show = show;
    }

    public String getShowId() {
        return showId;
    }

    public void setShowId(String showId) {
        this.showId = showId;
    }

    public String getStyleType() {
        return styleType;
    }

    public void setStyleType(String styleType) {
        this.styleType = styleType;
    }

    public String getSubName() {
        return subName;
    }

    public void setSubName(String subName) {
        this.subName = subName;
    }

    public List<OrderFilterItemEntity> getSubjects() {
        return subjects;
    }

    public void setSubjects(List<OrderFilterItemEntity> subjects) {
        this.subjects = subjects;
    }

    public SyllabusNumEntity getSyllabusNum() {
        return syllabusNum;
    }

    public void setSyllabusNum(SyllabusNumEntity syllabusNum) {
        this.syllabusNum = syllabusNum;
    }

    public TeacherCourseEntity getTeacherCourseEntity() {
        return teacherCourseEntity;
    }

    public void setTeacherCourseEntity(TeacherCourseEntity teacherCourseEntity) {
        this.teacherCourseEntity = teacherCourseEntity;
    }

    public String getTotalPrice() {
        return totalPrice;
    }

    public void setTotalPrice(String totalPrice) {
        this.totalPrice = totalPrice;
    }

    public boolean isChecked() {
        return checked;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }

    public void setActivities(ActivitiesEntity activities) {
        this.activities = activities;
    }

    public void setBuyDesc(String buyDesc) {
        this.buyDesc = buyDesc;
    }

    public void setIsLiveCourse(int isLiveCourse) {
        this.isLiveCourse = isLiveCourse;
    }

    public void setLocation(String location) {
        this.location = location;
    }

    public void setSaleLabel(List<OrderFilterItemEntity> saleLabel) {
        this.saleLabel = saleLabel;
    }

    public void setShowHR(int showHR) {
        this.showHR = showHR;
    }

    public void setTerms(List<OrderFilterItemEntity> terms) {
        this.terms = terms;
    }
}
