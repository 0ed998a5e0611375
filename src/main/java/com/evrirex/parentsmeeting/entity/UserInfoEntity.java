/*
 * Maps one user's profile onto a row of the user_info_entity table through xUtils annotations,
 * where each @Column name gives the database column for its field. The class carries only state:
 * every getter returns its field and every setter overwrites it, with no conversion, validation or
 * defaulting. Every column except bindstatus is a string, experience values included, so any
 * arithmetic or comparison on them needs parsing by the caller.
 */
package com.evrirex.parentsmeeting.entity;

import com.lidroid.xutils.db.annotation.Column;
import com.lidroid.xutils.db.annotation.Table;

// 个人信息
@Table(name = "user_info_entity")
public class UserInfoEntity extends EntityBase {
	// 用户ID
	@Column(column = "user_id")
	private String userId;
	// 昵称
	@Column(column = "nick_name")
	private String nickName;
	// 头像
	@Column(column = "head_img")
	private String headImg;
	// 地区名称
	@Column(column = "area_name")
	private String areaName;
	// 城市名称
	@Column(column = "city_name")
	private String cityName;
	// 年级名称
	@Column(column = "grade_name")
	private String gradeName;
	// 性别
	@Column(column = "sex")
	private String sex;
	// 用户类型
	@Column(column = "type")
	private String type;
	// 绑定状态
	@Column(column = "bindstatus")
	private int bindstatus;
	// 经验值
	@Column(column = "expnum")
	private String expnum;
	// 距离下一级所需经验值
	@Column(column = "nextexp")
	private String nextexp;
	@Column(column = "stulevel")
	private String stulevel;
	@Column(column = "levelname")
	private String levelname;
	@Column(column = "medal")
	private String medal;
	@Column(column = "baseabstract")
	private String baseabstract;
	@Column(column = "gradesubject")
	private String gradesubject;
	@Column(column = "abstracts")
	private String abstracts;
	@Column(column = "fansnum")
	private String fansnum;
	@Column(column = "satisfied")
	private String satisfied;
	@Column(column = "value")
	private String value;
	@Column(column = "remark")
	private String remark;

	public String getNickName() {
		return nickName;
	}

	public void setNickName(String nickName) {
		this.nickName = nickName;
	}

	public String getHeadImg() {
		return headImg;
	}

	public void setHeadImg(String headImg) {
		this.headImg = headImg;
	}

	public String getGradeName() {
		return gradeName;
	}

	public void setGradeName(String gradeName) {
		this.gradeName = gradeName;
	}

	public String getSex() {
		return sex;
	}

	public void setSex(String sex) {
		this.sex = sex;
	}

	public String getType() {
		return type;
	}

	public void setType(String type) {
		this.type = type;
	}

	/**
	 * bindstatus is the only int column; an instance that was never given a value reports 0.
	 */
	public int getBindstatus() {
		return bindstatus;
	}

	public void setBindstatus(int bindstatus) {
		this.bindstatus = bindstatus;
	}

	/**
	 * Returns the stored text as it is; to compare it with getNextexp, parse both first, since as
	 * strings "9" sorts after "10".
	 */
	public String getExpnum() {
		return expnum;
	}

	public void setExpnum(String expnum) {
		this.expnum = expnum;
	}

	public String getNextexp() {
		return nextexp;
	}

	public void setNextexp(String nextexp) {
		this.nextexp = nextexp;
	}

	public String getStulevel() {
		return stulevel;
	}

	public void setStulevel(String stulevel) {
		this.stulevel = stulevel;
	}

	public String getLevelname() {
		return levelname;
	}

	public void setLevelname(String levelname) {
		this.levelname = levelname;
	}

	public String getMedal() {
		return medal;
	}

	public void setMedal(String medal) {
		this.medal = medal;
	}

	public String getBaseabstract() {
		return baseabstract;
	}

	public void setBaseabstract(String baseabstract) {
		this.baseabstract = baseabstract;
	}

	public String getGradesubject() {
		return gradesubject;
	}

	public void setGradesubject(String gradesubject) {
		this.gradesubject = gradesubject;
	}

	public String getAbstracts() {
		return abstracts;
	}

	public void setAbstracts(String abstracts) {
		this.abstracts = abstracts;
	}

	public String getFansnum() {
		return fansnum;
	}

	public void setFansnum(String fansnum) {
		this.fansnum = fansnum;
	}

	public String getSatisfied() {
		return satisfied;
	}

	public void setSatisfied(String satisfied) {
		this.satisfied = satisfied;
	}

	public String getValue() {
		return value;
	}

	public void setValue(String value) {
		this.value = value;
	}

	public String getRemark() {
		return remark;
	}

	public void setRemark(String remark) {
		this.remark = remark;
	}

	public String getCityName() {
		return cityName;
	}

	public void setCityName(String cityName) {
		this.cityName = cityName;
	}

	public String getAreaName() {
		return areaName;
	}

	public void setAreaName(String areaName) {
		this.areaName = areaName;
	}

	public String getUserId() {
		return userId;
	}

	/**
	 * Nothing here checks or normalises the id; any string, null included, is stored as given.
	 */
	public void setUserId(String userId) {
		this.userId = userId;
	}

}
