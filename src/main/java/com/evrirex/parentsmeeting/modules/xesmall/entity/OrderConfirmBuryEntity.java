package com.evrirex.parentsmeeting.modules.xesmall.entity;

import java.io.Serializable;

/**
 * Serializable without a declared serialVersionUID, so the runtime derives one from the class
 * shape. Adding or removing a field changes it.
 */
public class OrderConfirmBuryEntity implements Serializable{
	/** 复购id*/
	public String repurchase_id;
	/** 优惠券*/
	public String reduce_id;
	/** 课程id*/
	public String courseid;
	/** 课程类型*/
	public String coursetype;
	/** 年级id*/
	public String gradeid;
	/** 科目id*/
	public String subjectid;
	/** 老师id*/
	public String teacherid;
	/** 卡的id*/
	public String cardid;
	/** 原价*/
	public String originalpric;
	/** 价格*/
	public String price;
	public String union_id;
	/** 购买方式*/
	public String type;
	/** 活动类型*/
	public String promotiontypeid;
}
