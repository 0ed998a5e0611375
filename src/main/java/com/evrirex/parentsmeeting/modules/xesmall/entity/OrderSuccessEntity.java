package com.evrirex.parentsmeeting.modules.xesmall.entity;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

/**
 * Result of a placed order, passed through a Parcel. Lists and nested entities are interleaved
 * with plain fields in the parcel order.
 */
public class OrderSuccessEntity implements Parcelable {
	private List<GiveTeacherInfoEntity> lstGiveTeacherInfo = new ArrayList<>();
	/**
	 * Public, unlike the other fields, so it can also be replaced directly without the setter.
	 */
	public ArrayList<CourseDetailEntity> lstLiveCourseList = new ArrayList<>();
	private String orderNum;
	private String orderPrice;
	private String payType;
	private int payStatus;
	private String addRoomTip;
	private String activityTip;
	private String activityUrl;
	private String activityImageUrl;
	private int activityType;
	private String counselorWeChatId;
	private String counselorName;
	private String weChatDesc;
	private String QQNum;
	private String webIdOrIPhoneKey;
	private String androidKey;
	private int isHaveQQ;
	private String qqGroupsDesc;
	// 课程id
	private String courseIds;
	private String coursePattern;
	private String grades;
	private String subjects;
	private String grouponId;
	private OrderDetailGrouponEntity grouponInfos;
	private String literacyListUrl;
	private String productId;
	private String timeCardTag;
	/**
	 * Package-private, unlike the other fields, so classes in this package can set it directly.
	 */
	PreSaleEntity preSaleEntity;
	private int orderType;
	private int productType;
	private String courseType;

	public String getCourseType() {
		return courseType;
	}

	public void setCourseType(String courseType) {
		this.courseType = courseType;
	}

	public String getProductId() {
		return productId;
	}

	public void setProductId(String productId) {
		this.productId = productId;
	}

	public String getTimeCardTag() {
		return timeCardTag;
	}

	public void setTimeCardTag(String timeCardTag) {
		this.timeCardTag = timeCardTag;
	}

	/**
	 * Needs both grouponInfos and its student infos to be non-null. An empty student list still
	 * counts as a groupon.
	 */
	public boolean isGroupon() {
		return grouponInfos != null && grouponInfos.getStuInfos() != null;
	}

	public OrderDetailGrouponEntity getGrouponInfos() {
		return grouponInfos;
	}

	public void setGrouponInfos(OrderDetailGrouponEntity grouponInfos) {
		this.grouponInfos = grouponInfos;
	}

	public String getOrderNum() {
		return orderNum;
	}

	public void setOrderNum(String orderNum) {
		this.orderNum = orderNum;
	}

	public String getOrderPrice() {
		return orderPrice;
	}

	public void setOrderPrice(String orderPrice) {
		this.orderPrice = orderPrice;
	}

	public String getPayType() {
		return payType;
	}

	public void setPayType(String payType) {
		this.payType = payType;
	}

	public List<GiveTeacherInfoEntity> getLstGiveTeacherInfo() {
		return lstGiveTeacherInfo;
	}

	public void setLstGiveTeacherInfo(List<GiveTeacherInfoEntity> lstGiveTeacherInfo) {
		this.lstGiveTeacherInfo = lstGiveTeacherInfo;
	}

	public ArrayList<CourseDetailEntity> getLstLiveCourseList() {
		return lstLiveCourseList;
	}

	public void setLstLiveCourseList(ArrayList<CourseDetailEntity> lstLiveCourseList) {
		this.lstLiveCourseList = lstLiveCourseList;
	}

	public String getAddRoomTip() {
		return addRoomTip;
	}

	public void setAddRoomTip(String addRoomTip) {
		this.addRoomTip = addRoomTip;
	}

	public String getActivityTip() {
		return activityTip;
	}

	public void setActivityTip(String activityTip) {
		this.activityTip = activityTip;
	}

	public String getActivityUrl() {
		return activityUrl;
	}

	public void setActivityUrl(String activityUrl) {
		this.activityUrl = activityUrl;
	}

	public String getActivityImageUrl() {
		return activityImageUrl;
	}

	public void setActivityImageUrl(String activityImageUrl) {
		this.activityImageUrl = activityImageUrl;
	}

	public int getActivityType() {
		return activityType;
	}

	public void setActivityType(int activityType) {
		this.activityType = activityType;
	}

	public String getCounselorWeChatId() {
		return counselorWeChatId;
	}

	public void setCounselorWeChatId(String counselorWeChatId) {
		this.counselorWeChatId = counselorWeChatId;
	}

	public String getCounselorName() {
		return counselorName;
	}

	public void setCounselorName(String counselorName) {
		this.counselorName = counselorName;
	}

	public String getWeChatDesc() {
		return weChatDesc;
	}

	public void setWeChatDesc(String weChatDesc) {
		this.weChatDesc = weChatDesc;
	}

	public String getQQNum() {
		return QQNum;
	}

	public void setQQNum(String QQNum) {
		this.QQNum = QQNum;
	}

	public String getQqGroupsDesc() {
		return qqGroupsDesc;
	}

	public void setQqGroupsDesc(String qqGroupsDesc) {
		this.qqGroupsDesc = qqGroupsDesc;
	}

	public String getWebIdOrIPhoneKey() {
		return webIdOrIPhoneKey;
	}

	public void setWebIdOrIPhoneKey(String webIdOrIPhoneKey) {
		this.webIdOrIPhoneKey = webIdOrIPhoneKey;
	}

	public String getAndroidKey() {
		return androidKey;
	}

	public void setAndroidKey(String androidKey) {
		this.androidKey = androidKey;
	}

	public int getIsHaveQQ() {
		return isHaveQQ;
	}

	public void setIsHaveQQ(int isHaveQQ) {
		this.isHaveQQ = isHaveQQ;
	}

	public String getCourseIds() {
		return courseIds;
	}

	public void setCourseIds(String courseIds) {
		this.courseIds = courseIds;
	}

	public String getCoursePattern() {
		return coursePattern;
	}

	public void setCoursePattern(String coursePattern) {
		this.coursePattern = coursePattern;
	}

	public String getGrades() {
		return grades;
	}

	public void setGrades(String grades) {
		this.grades = grades;
	}

	public String getSubjects() {
		return subjects;
	}

	public void setSubjects(String subjects) {
		this.subjects = subjects;
	}

	/**
	 * Inclusive range check: 230 and 249 give true, 229 and 250 give false. The default 0 is never
	 * a times card.
	 */
	public boolean isTimesCard() {
		return productType >= 230 && productType <= 249;
	}

	public String getGrouponId() {
		return grouponId;
	}

	public void setGrouponId(String grouponId) {
		this.grouponId = grouponId;
	}

	public String getLiteracyListUrl() {
		return literacyListUrl;
	}

	public void setLiteracyListUrl(String literacyListUrl) {
		this.literacyListUrl = literacyListUrl;
	}

	public int getPayStatus() {
		return payStatus;
	}

	public void setPayStatus(int payStatus) {
		this.payStatus = payStatus;
	}

	public int getOrderType() {
		return orderType;
	}

	public void setOrderType(int orderType) {
		this.orderType = orderType;
	}

	public PreSaleEntity getPreSaleEntity() {
		return preSaleEntity;
	}

	public void setPreSaleEntity(PreSaleEntity preSaleEntity) {
		this.preSaleEntity = preSaleEntity;
	}

	public int getProductType() {
		return productType;
	}

	public void setProductType(int productType) {
		this.productType = productType;
	}

	public OrderSuccessEntity() {
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		// Every write must be matched by a read of the same type at the same position in the
		// Parcel constructor. A mismatch misreads all fields after it.
		dest.writeString(this.orderNum);
		dest.writeString(this.orderPrice);
		dest.writeString(this.payType);
		dest.writeInt(this.payStatus);
		dest.writeString(this.addRoomTip);
		dest.writeString(this.activityTip);
		dest.writeString(this.activityUrl);
		dest.writeString(this.activityImageUrl);
		dest.writeInt(this.activityType);
		dest.writeString(this.counselorWeChatId);
		dest.writeString(this.counselorName);
		dest.writeString(this.weChatDesc);
		dest.writeString(this.QQNum);
		dest.writeString(this.webIdOrIPhoneKey);
		dest.writeString(this.androidKey);
		dest.writeInt(this.isHaveQQ);
		dest.writeString(this.qqGroupsDesc);
		// Either list may have been set to null. writeTypedList stores that, and the read side
		// then returns null, not an empty list.
		dest.writeTypedList(this.lstGiveTeacherInfo);
		dest.writeString(this.courseIds);
		dest.writeString(this.coursePattern);
		dest.writeString(this.grades);
		dest.writeString(this.subjects);
		dest.writeTypedList(this.lstLiveCourseList);
		// writeParcelable accepts null and records the concrete class name, so the read side needs
		// a class loader that can resolve it.
		dest.writeParcelable(this.grouponInfos, flags);
		dest.writeString(this.literacyListUrl);
		dest.writeString(this.productId);
		dest.writeString(this.timeCardTag);
		dest.writeParcelable(this.preSaleEntity, flags);
		dest.writeInt(this.orderType);
		dest.writeInt(this.productType);
		// grouponId and courseType come last on both sides, so new fields can be appended after
		// them without moving earlier reads.
		dest.writeString(this.grouponId);
		dest.writeString(this.courseType);
	}

	protected OrderSuccessEntity(Parcel in) {
		this.orderNum = in.readString();
		this.orderPrice = in.readString();
		this.payType = in.readString();
		this.payStatus = in.readInt();
		this.addRoomTip = in.readString();
		this.activityTip = in.readString();
		this.activityUrl = in.readString();
		this.activityImageUrl = in.readString();
		this.activityType = in.readInt();
		this.counselorWeChatId = in.readString();
		this.counselorName = in.readString();
		this.weChatDesc = in.readString();
		this.QQNum = in.readString();
		this.webIdOrIPhoneKey = in.readString();
		this.androidKey = in.readString();
		this.isHaveQQ = in.readInt();
		this.qqGroupsDesc = in.readString();
		this.lstGiveTeacherInfo = in.createTypedArrayList(GiveTeacherInfoEntity.CREATOR);
		this.courseIds = in.readString();
		this.coursePattern = in.readString();
		this.grades = in.readString();
		this.subjects = in.readString();
		this.lstLiveCourseList = in.createTypedArrayList(CourseDetailEntity.CREATOR);
		// The class loader of OrderDetailGrouponEntity is passed so the class name written by
		// writeParcelable can be resolved. A null written value comes back as null.
		this.grouponInfos = in.readParcelable(OrderDetailGrouponEntity.class.getClassLoader());
		this.literacyListUrl = in.readString();
		this.productId = in.readString();
		this.timeCardTag = in.readString();
		this.preSaleEntity = in.readParcelable(PreSaleEntity.class.getClassLoader());
		this.orderType = in.readInt();
		this.productType = in.readInt();
		this.grouponId = in.readString();
		this.courseType = in.readString();
	}

	public static final Parcelable.Creator<OrderSuccessEntity> CREATOR = new Parcelable.Creator<OrderSuccessEntity>() {
		@Override
		public OrderSuccessEntity createFromParcel(Parcel source) {
			return new OrderSuccessEntity(source);
		}

		@Override
		public OrderSuccessEntity[] newArray(int size) {
			return new OrderSuccessEntity[size];
		}
	};
}
