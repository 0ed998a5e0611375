/*
 * Holds what the page shown after a successful order needs: order number, price, pay type and
 * status, tips and activity links, counselor and QQ contact details, given teachers and courses,
 * groupon, presale and coupon data, routing and advert settings, and several course lists. A few
 * methods derive answers from these fields: whether the order is a groupon, whether the product
 * type falls in the times-card range, the first course's category and whether the advert shows.
 * The object is Parcelable. The first group of values goes through typed Parcel writes and the
 * rest through writeValue, and the parcel constructor reads every value back in exactly the order
 * writeToParcel writes it. The nested coupon types are Serializable so that writeValue can store
 * them.
 */
package com.evrirex.parentsmeeting.modules.xesmall.entity;

import android.os.Parcel;
import android.os.Parcelable;

import com.evrirex.parentsmeeting.modules.xesmall.entity.orderpay.OrderCounselorEntity;
import com.evrirex.parentsmeeting.modules.xesmall.entity.orderpay.OrderCourseEntity;
import com.evrirex.parentsmeeting.modules.xesmall.entity.orderpay.OrderGrouponInfoEntity;
import com.evrirex.parentsmeeting.modules.xesmall.entity.orderpay.OrderInfoEntity;
import com.evrirex.parentsmeeting.modules.xesmall.entity.orderpay.OrderQQGroupEntity;
import com.evrirex.parentsmeeting.modules.xesmall.entity.orderpay.OrderRenewPosterEntity;
import com.evrirex.parentsmeeting.modules.xesmall.entity.orderpay.OrderSuccessContentEntity;
import com.evrirex.ui.entity.coursecard.CourseListItemEntity;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class OrderSuccessEntity implements Parcelable {
	/**
	 * Starts as an empty list, but reading a parcel replaces it with whatever was written, null
	 * included.
	 */
	private List<GiveTeacherInfoEntity> lstGiveTeacherInfo = new ArrayList<>();
	/**
	 * Public as well as reachable through its getter and setter; starts empty and is parcelled as
	 * a typed list of CourseDetailEntity.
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
	/**
	 * Kept as an int rather than a boolean and passed through the parcel unchanged.
	 */
	private int isHaveQQ;
	private String qqGroupsDesc;
	// 课程id
	private String courseIds;
	private String coursePattern;
	private String grades;
	private String subjects;
	/**
	 * A plain id, held and parcelled apart from the two groupon objects.
	 */
	private String grouponId;
	/**
	 * The only field isGroupon looks at; parcelled with writeParcelable.
	 */
	private OrderDetailGrouponEntity grouponInfos;
	private String literacyListUrl;
	private String productId;
	private String timeCardTag;
	/**
	 * Package-private; parcelled with writeParcelable, so null survives as null.
	 */
	PreSaleEntity preSaleEntity;
	private int orderType;
	/**
	 * Checked by isTimesCard and parcelled with writeInt.
	 */
	private int productType;
	private String courseType;
	/**
	 * This field and every one declared after it are parcelled with writeValue and read back with
	 * readValue, unlike the typed writes used for the fields above.
	 */
	private OrderInfoEntity orderInfo;
	private List<OrderCourseEntity> courses;
	private CouponInfoEntity couponInfoEntity;
	private OrderCounselorEntity counselor;
	private OrderQQGroupEntity QQGroup;
	/**
	 * A different groupon type from grouponInfos; isGroupon does not read it.
	 */
	private OrderGrouponInfoEntity grouponInfo;
	private String giveCoursePrimaryText;
	private String giveCourseSecondaryText;
	private String changeTimeText;
	private String stuCourseId;
	private String promotionId;
	private String giveCourseType;
	private String giveCourseId;
	private List<CourseListItemEntity> courseList;
	/**
	 * routerTarget and showAd are ints, but writeValue boxes them to Integer and the reader
	 * unboxes them.
	 */
	private int routerTarget;
	private String routerPath;
	private int showAd;
	private OrderRenewPosterEntity orderRenewPosterEntity;
	private List<OrderSuccessContentEntity> courseServerInfo;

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
	 * True only when grouponInfos is set and its student info is non-null; a non-null but empty
	 * value still counts, and grouponId and grouponInfo play no part.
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

	/**
	 * Returns the live list, the same object as the public field.
	 */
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
	 * The range is inclusive: 230 and 249 give true, 229 and 250 give false, and the default 0
	 * gives false.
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

	public OrderInfoEntity getOrderInfo() {
		return orderInfo;
	}

	public void setOrderInfo(OrderInfoEntity orderInfo) {
		this.orderInfo = orderInfo;
	}

	public List<OrderCourseEntity> getCourses() {
		return courses;
	}

	public void setCourses(List<OrderCourseEntity> courses) {
		this.courses = courses;
	}

	public CouponInfoEntity getCouponInfoEntity() {
		return couponInfoEntity;
	}

	public void setCouponInfoEntity(CouponInfoEntity couponInfoEntity) {
		this.couponInfoEntity = couponInfoEntity;
	}

	public OrderCounselorEntity getCounselor() {
		return counselor;
	}

	public void setCounselor(OrderCounselorEntity counselor) {
		this.counselor = counselor;
	}

	public OrderQQGroupEntity getQQGroup() {
		return QQGroup;
	}

	public void setQQGroup(OrderQQGroupEntity QQGroup) {
		this.QQGroup = QQGroup;
	}

	public OrderGrouponInfoEntity getGrouponInfo() {
		return grouponInfo;
	}

	public void setGrouponInfo(OrderGrouponInfoEntity grouponInfo) {
		this.grouponInfo = grouponInfo;
	}

	public String getGiveCoursePrimaryText() {
		return giveCoursePrimaryText;
	}

	public void setGiveCoursePrimaryText(String giveCoursePrimaryText) {
		this.giveCoursePrimaryText = giveCoursePrimaryText;
	}

	public String getGiveCourseSecondaryText() {
		return giveCourseSecondaryText;
	}

	public void setGiveCourseSecondaryText(String giveCourseSecondaryText) {
		this.giveCourseSecondaryText = giveCourseSecondaryText;
	}

	public String getChangeTimeText() {
		return changeTimeText;
	}

	public void setChangeTimeText(String changeTimeText) {
		this.changeTimeText = changeTimeText;
	}

	public String getStuCourseId() {
		return stuCourseId;
	}

	public void setStuCourseId(String stuCourseId) {
		this.stuCourseId = stuCourseId;
	}

	public String getPromotionId() {
		return promotionId;
	}

	public void setPromotionId(String promotionId) {
		this.promotionId = promotionId;
	}

	public String getGiveCourseType() {
		return giveCourseType;
	}

	public void setGiveCourseType(String giveCourseType) {
		this.giveCourseType = giveCourseType;
	}

	public String getGiveCourseId() {
		return giveCourseId;
	}

	public void setGiveCourseId(String giveCourseId) {
		this.giveCourseId = giveCourseId;
	}

	public List<CourseListItemEntity> getCourseList() {
		return courseList;
	}

	public void setCourseList(List<CourseListItemEntity> courseList) {
		this.courseList = courseList;
	}

	public int getRouterTarget() {
		return routerTarget;
	}

	public void setRouterTarget(int routerTarget) {
		this.routerTarget = routerTarget;
	}

	public String getRouterPath() {
		return routerPath;
	}

	public void setRouterPath(String routerPath) {
		this.routerPath = routerPath;
	}

	public int getShowAd() {
		return showAd;
	}

	public void setShowAd(int showAd) {
		this.showAd = showAd;
	}

	public OrderRenewPosterEntity getOrderRenewPosterEntity() {
		return orderRenewPosterEntity;
	}

	public void setOrderRenewPosterEntity(OrderRenewPosterEntity orderRenewPosterEntity) {
		this.orderRenewPosterEntity = orderRenewPosterEntity;
	}

	public List<OrderSuccessContentEntity> getCourseServerInfo() {
		return courseServerInfo;
	}

	public void setCourseServerInfo(List<OrderSuccessContentEntity> courseServerInfo) {
		this.courseServerInfo = courseServerInfo;
	}

	/**
	 * The category of the first course bought (1: a combined course with a study plan), 0 when the
	 * order has no courses.
	 */
	public int getCategory() {
		// Only the first entry is looked at: courses [null, x] gives 0 even when x has a category.
		return courses == null || courses.isEmpty() || courses.get(0) == null ? 0 : courses.get(0).getCategory();
	}

	/**
	 * The server's "showAD" flag: 1 shows the advert on the success page.
	 */
	public boolean showAdvert() {
		// Any other value gives false, the default 0 included, and so does 2.
		return showAd == 1;
	}

	/**
	 * Coupons given with the order: a link to look at them and their items.
	 */
	public static class CouponInfoEntity implements Serializable {
		private String couponLinkUrl;
		/**
		 * The outer type is stored by Java serialization when the order is parcelled, so the list
		 * given here must be serializable too, as ArrayList is, and so must its items.
		 */
		private List<CouponItemEntity> couponItemList;

		public String getCouponLinkUrl() {
			return couponLinkUrl;
		}

		public void setCouponLinkUrl(String couponLinkUrl) {
			this.couponLinkUrl = couponLinkUrl;
		}

		public List<CouponItemEntity> getCouponItemList() {
			return couponItemList;
		}

		public void setCouponItemList(List<CouponItemEntity> couponItemList) {
			this.couponItemList = couponItemList;
		}
	}

	/**
	 * One line of the coupon block, a title and its text; it is Serializable because it sits in
	 * CouponInfoEntity's list, which is serialized along with it.
	 */
	public static class CouponItemEntity implements Serializable {
		private String title;
		private String content;

		public String getTitle() {
			return title;
		}

		public void setTitle(String title) {
			this.title = title;
		}

		public String getContent() {
			return content;
		}

		public void setContent(String content) {
			this.content = content;
		}
	}

	/**
	 * Leaves the two pre-made lists empty, every other object field null and every int 0.
	 */
	public OrderSuccessEntity() {
	}

	/**
	 * Returns 0: no value here needs special parcel handling such as file descriptors.
	 */
	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		// The parcel constructor reads these back in this exact order; moving one write without
		// its read shifts every value after it into the wrong field or type.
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
		// A null list is written as null, so the reader gets null back, not the empty list the
		// field started with.
		dest.writeTypedList(this.lstGiveTeacherInfo);
		dest.writeString(this.courseIds);
		dest.writeString(this.coursePattern);
		dest.writeString(this.grades);
		dest.writeString(this.subjects);
		dest.writeTypedList(this.lstLiveCourseList);
		// Writes the class name before the data, and null as null; the reader loads the class with
		// OrderDetailGrouponEntity's class loader.
		dest.writeParcelable(this.grouponInfos, flags);
		dest.writeString(this.literacyListUrl);
		dest.writeString(this.productId);
		dest.writeString(this.timeCardTag);
		// Same scheme as grouponInfos: class name, then data, with null kept as null.
		dest.writeParcelable(this.preSaleEntity, flags);
		dest.writeInt(this.orderType);
		dest.writeInt(this.productType);
		dest.writeString(this.grouponId);
		dest.writeString(this.courseType);
		// From here each value carries a type tag; writeValue accepts null, Strings, boxed
		// numbers, Parcelables, Serializables, Lists of such and a few other types, and throws for
		// anything else.
		dest.writeValue(this.orderInfo);
		// Each course is written with writeValue in turn, so every element must also be a type
		// writeValue can store.
		dest.writeValue(this.courses);
		// Goes through Java serialization, so the reader gets a separate copy of the coupon and
		// its items.
		dest.writeValue(this.couponInfoEntity);
		dest.writeValue(this.counselor);
		dest.writeValue(this.QQGroup);
		dest.writeValue(this.grouponInfo);
		// Strings written through writeValue carry a type tag as well, so they must be read back
		// with readValue rather than readString.
		dest.writeValue(this.giveCoursePrimaryText);
		dest.writeValue(this.giveCourseSecondaryText);
		dest.writeValue(this.changeTimeText);
		dest.writeValue(this.stuCourseId);
		dest.writeValue(this.promotionId);
		dest.writeValue(this.giveCourseType);
		dest.writeValue(this.giveCourseId);
		dest.writeValue(this.courseList);
		// Autoboxed to Integer; as a primitive it is never null, so the reader's cast and unboxing
		// always find a number.
		dest.writeValue(this.routerTarget);
		dest.writeValue(this.routerPath);
		dest.writeValue(this.showAd);
		dest.writeValue(this.orderRenewPosterEntity);
		dest.writeValue(this.courseServerInfo);
	}

	/**
	 * Reads in exactly the order writeToParcel writes: the typed reads come first, then the
	 * readValue block.
	 */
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
		// Replaces the initial empty list; a list written as null makes this null.
		this.lstGiveTeacherInfo = in.createTypedArrayList(GiveTeacherInfoEntity.CREATOR);
		this.courseIds = in.readString();
		this.coursePattern = in.readString();
		this.grades = in.readString();
		this.subjects = in.readString();
		this.lstLiveCourseList = in.createTypedArrayList(CourseDetailEntity.CREATOR);
		// Resolves the stored class with OrderDetailGrouponEntity's loader; null comes back as
		// null.
		this.grouponInfos = in.readParcelable(OrderDetailGrouponEntity.class.getClassLoader());
		this.literacyListUrl = in.readString();
		this.productId = in.readString();
		this.timeCardTag = in.readString();
		this.preSaleEntity = in.readParcelable(PreSaleEntity.class.getClassLoader());
		this.orderType = in.readInt();
		this.productType = in.readInt();
		this.grouponId = in.readString();
		this.courseType = in.readString();
		// Each readValue uses this class's loader to find the stored Parcelable or Serializable
		// class; the cast must match the type written at the same position, or a
		// ClassCastException follows.
		this.orderInfo = (OrderInfoEntity) in.readValue(getClass().getClassLoader());
		// An unchecked cast: the list holds whatever readValue rebuilt for each element.
		this.courses = (List<OrderCourseEntity>) in.readValue(getClass().getClassLoader());
		this.couponInfoEntity = (CouponInfoEntity) in.readValue(getClass().getClassLoader());
		this.counselor = (OrderCounselorEntity) in.readValue(getClass().getClassLoader());
		this.QQGroup = (OrderQQGroupEntity) in.readValue(getClass().getClassLoader());
		this.grouponInfo = (OrderGrouponInfoEntity) in.readValue(getClass().getClassLoader());
		this.giveCoursePrimaryText = (String) in.readValue(getClass().getClassLoader());
		this.giveCourseSecondaryText = (String) in.readValue(getClass().getClassLoader());
		this.changeTimeText = (String) in.readValue(getClass().getClassLoader());
		this.stuCourseId = (String) in.readValue(getClass().getClassLoader());
		this.promotionId = (String) in.readValue(getClass().getClassLoader());
		this.giveCourseType = (String) in.readValue(getClass().getClassLoader());
		this.giveCourseId = (String) in.readValue(getClass().getClassLoader());
		this.courseList = (List<CourseListItemEntity>) in.readValue(getClass().getClassLoader());
		// Unboxes the Integer written for routerTarget.
		this.routerTarget = (Integer) in.readValue(getClass().getClassLoader());
		this.routerPath = (String) in.readValue(getClass().getClassLoader());
		// Same for showAd, which showAdvert then compares with 1.
		this.showAd = (Integer) in.readValue(getClass().getClassLoader());
		this.orderRenewPosterEntity = (OrderRenewPosterEntity) in.readValue(getClass().getClassLoader());
		this.courseServerInfo = (List<OrderSuccessContentEntity>) in.readValue(getClass().getClassLoader());
	}

	/**
	 * Rebuilds the order from a parcel through the protected constructor.
	 */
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
