/*
 * Holds one row of a course list as a plain serializable bean. A row carries course identity and
 * names, filter tags for term, subject, grade and difficulty, price, teachers, sale timing and
 * status, promotion and activity data, and outline details. The same type also carries advertising
 * rows, told apart by itemType, and a selection flag for the course-select page. Every method
 * reads or writes exactly one field. Values are whatever was last stored: null for any unset
 * reference field, and 0 or false for unset primitives.
 */
package com.evrirex.parentsmeeting.modules.xesmall.entity.list;

import com.evrirex.ui.entity.coursecard.ActivitiesEntity;
import com.evrirex.ui.entity.coursecard.PromotionEntity;
import com.evrirex.ui.entity.coursecard.SaleStausEntity;
import com.evrirex.ui.entity.coursecard.SyllabusNumEntity;
import com.evrirex.parentsmeeting.modules.xesmall.entity.ClassInfo;
import com.evrirex.ui.entity.coursecard.OutlineEntity;
import com.evrirex.ui.entity.coursecard.PriceEntity;
import com.evrirex.ui.entity.coursecard.TeacherEntity;
import com.evrirex.ui.entity.coursecard.OrderFilterItemEntity;

import java.io.Serializable;
import java.util.List;

/**
 * Implements Serializable without declaring serialVersionUID, so Java derives the version from the
 * class structure. Adding, removing or retyping a field changes that version, and instances
 * serialized before the change then fail to deserialize. Every non-transient field value must
 * itself be serializable when the object is written, or writing throws NotSerializableException.
 */
public class CourseListItemEntity implements Serializable {

	private String courseId;
	private String courseName;
	private String subName;
	/**
	 * terms, subjects and grades are lists, while difficulty is a single OrderFilterItemEntity.
	 * The setters store the given reference and the getters return it as is, so caller and item
	 * share the same list instances.
	 */
	private List<OrderFilterItemEntity> terms;
	private List<OrderFilterItemEntity> subjects;
	private List<OrderFilterItemEntity> grades;
	private OrderFilterItemEntity difficulty;
	/**
	 * totalPrice is kept as text alongside the structured price below; this class never derives
	 * one from the other.
	 */
	private String totalPrice;
	private PriceEntity price;
	private String courseType;
	private String category;
	private String schoolTimeName;
	/**
	 * isLiveCourse, isFull, excTeacherCourse, itemType and showHR are int flags rather than
	 * booleans, so an unset one reads 0. By the meanings noted on the fields, 0 means not full, a
	 * normal course row and a hidden HR.
	 */
	private int isLiveCourse;
	private ClassInfo classInfo;
	private List<TeacherEntity> chineseTeacher;
	private List<TeacherEntity> foreignTeacher;
	private List<OrderFilterItemEntity> saleLabel;
	private SyllabusNumEntity syllabusNum;
	private SaletimesEntity saletimes;
	private PromotionEntity promotion;
	private SaleStausEntity saleStatus;
	// 0不满员 1满员
	private int isFull;
	private int excTeacherCourse;
	private String imgUrl;
	private String jumpUrl;
	// 列表项目类型，0正常项目，1普通广告
	private int itemType;
	// 广告的类型，多个广告类型时，会有多个文案
	private String advertAction;
	// 广告文案
	private String advertDescription;
	// 选课页课程item是否checked
	private boolean isChecked;

	private int showHR;// 0:不显示，1:显示

	public int getShowHR() {
		return showHR;
	}

	public void setShowHR(int showHR) {
		this.showHR = showHR;
	}

	/**
	 * Boolean-style getter for the isChecked field. The field starts false, so an item stays
	 * unchecked until setChecked(true) is called.
	 */
	public boolean isChecked() {

		return isChecked;
	}

	/**
	 * The parameter is named checked, so the bare isChecked on the left already refers to the
	 * field and needs no this.
	 */
	public void setChecked(boolean checked) {
		isChecked = checked;
	}

	/**
	 * activities, outlineList, buyDesc, location and outLineScheme are declared among the
	 * accessors rather than with the other fields; their position has no effect on behaviour.
	 */
	private ActivitiesEntity activities;

	public String getCourseName() {
		return courseName;
	}

	public void setCourseName(String courseName) {
		this.courseName = courseName;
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

	public List<OrderFilterItemEntity> getGrades() {
		return grades;
	}

	public void setGrades(List<OrderFilterItemEntity> grades) {
		this.grades = grades;
	}

	public List<OrderFilterItemEntity> getTerms() {
		return terms;
	}

	public void setTerms(List<OrderFilterItemEntity> terms) {
		this.terms = terms;
	}

	public OrderFilterItemEntity getDifficulty() {
		return difficulty;
	}

	public void setDifficulty(OrderFilterItemEntity difficulty) {
		this.difficulty = difficulty;
	}

	public PriceEntity getPrice() {
		return price;
	}

	public void setPrice(PriceEntity price) {
		this.price = price;
	}

	private List<OutlineEntity> outlineList;

	public String getCourseId() {
		return courseId;
	}

	public void setCourseId(String courseId) {
		this.courseId = courseId;
	}

	public String getCourseType() {
		return courseType;
	}

	public void setCourseType(String courseType) {
		this.courseType = courseType;
	}

	public String getTotalPrice() {
		return totalPrice;
	}

	public void setTotalPrice(String totalPrice) {
		this.totalPrice = totalPrice;
	}

	public String getCategory() {
		return category;
	}

	public void setCategory(String category) {
		this.category = category;
	}

	public List<OrderFilterItemEntity> getSaleLabel() {
		return saleLabel;
	}

	public void setSaleLabel(List<OrderFilterItemEntity> saleLabel) {
		this.saleLabel = saleLabel;
	}

	public SyllabusNumEntity getSyllabusNum() {
		return syllabusNum;
	}

	public void setSyllabusNum(SyllabusNumEntity syllabusNum) {
		this.syllabusNum = syllabusNum;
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

	public int getIsLiveCourse() {
		return isLiveCourse;
	}

	public void setIsLiveCourse(int isLiveCourse) {
		this.isLiveCourse = isLiveCourse;
	}

	public List<TeacherEntity> getChineseTeacher() {
		return chineseTeacher;
	}

	public void setChineseTeacher(List<TeacherEntity> chineseTeacher) {
		this.chineseTeacher = chineseTeacher;
	}

	public List<TeacherEntity> getForeignTeacher() {
		return foreignTeacher;
	}

	public void setForeignTeacher(List<TeacherEntity> foreignTeacher) {
		this.foreignTeacher = foreignTeacher;
	}

	public ClassInfo getClassInfo() {
		return classInfo;
	}

	public void setClassInfo(ClassInfo classInfo) {
		this.classInfo = classInfo;
	}

	public PromotionEntity getPromotion() {
		return promotion;
	}

	public void setPromotion(PromotionEntity promotion) {
		this.promotion = promotion;
	}

	public int getIsFull() {
		return isFull;
	}

	public void setIsFull(int isFull) {
		this.isFull = isFull;
	}

	public int getExcTeacherCourse() {
		return excTeacherCourse;
	}

	public void setExcTeacherCourse(int excTeacherCourse) {
		this.excTeacherCourse = excTeacherCourse;
	}

	public String getImgUrl() {
		return imgUrl;
	}

	public void setImgUrl(String imgUrl) {
		this.imgUrl = imgUrl;
	}

	public String getJumpUrl() {
		return jumpUrl;
	}

	public void setJumpUrl(String jumpUrl) {
		this.jumpUrl = jumpUrl;
	}

	public SaleStausEntity getSaleStatus() {
		return saleStatus;
	}

	public void setSaleStatus(SaleStausEntity saleStatus) {
		this.saleStatus = saleStatus;
	}

	public int getItemType() {
		return itemType;
	}

	public void setItemType(int itemType) {
		this.itemType = itemType;
	}

	public String getAdvertAction() {
		return advertAction;
	}

	public void setAdvertAction(String advertAction) {
		this.advertAction = advertAction;
	}

	public String getAdvertDescription() {
		return advertDescription;
	}

	public void setAdvertDescription(String advertDescription) {
		this.advertDescription = advertDescription;
	}

	public ActivitiesEntity getActivities() {
		return activities;
	}

	public void setActivities(ActivitiesEntity activities) {
		this.activities = activities;
	}

	public String getBuyDesc() {
		return buyDesc;
	}

	public void setBuyDesc(String buyDesc) {
		this.buyDesc = buyDesc;
	}

	private String buyDesc;
	private String location;

	public String getLocation() {
		return location;
	}

	public void setLocation(String location) {
		this.location = location;
	}

	public List<OutlineEntity> getOutlineList() {
		return outlineList;
	}

	public void setOutlineList(List<OutlineEntity> outlineList) {
		this.outlineList = outlineList;
	}

	private String outLineScheme;

	public String getOutLineScheme() {
		return outLineScheme;
	}

	public void setOutLineScheme(String outLineScheme) {
		this.outLineScheme = outLineScheme;
	}
}
