/*
 * Holds one course's listing data for the mall screens as a mutable bean that is filled through
 * its setters and passed between Android components as a Parcelable. Most members are plain
 * accessors, but a few getters derive display values: a gift card id chosen by course type, an
 * order date range reformatted from two stored dates, a rating with placeholder text, and price
 * strings turned into styled Spanned text. The Parcel constructor and writeToParcel must handle
 * the same fields in the same order, and the CREATOR rebuilds instances through that constructor.
 * The nested PromotionEntity is a smaller Parcelable that classifies a promotion by its type and
 * subtype codes.
 */
package com.evrirex.parentsmeeting.modules.xesmall.entity;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.Html;
import android.text.Spanned;
import android.text.TextUtils;

import com.google.gson.annotations.Expose;
import com.evrirex.parentsmeeting.modules.xesmall.entity.list.RepurchaseEntity;
import com.evrirex.parentsmeeting.modules.xesmall.entity.newhome.OperationMatrixEntity;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;

/**
 * Parcelable course item; every value that should survive being passed in an Intent or Bundle must
 * be both written in writeToParcel and read back at the same position in the Parcel constructor.
 */
public class CourseMallEntity implements Parcelable {

    /**
     * Flag exposed through isGroup/setGroup; it sits alongside groupID and groupName but is set
     * independently of them.
     */
    private boolean isGroup;
    protected String subjectName;
    protected String subjectFullName;
    protected String id;
    protected String courseID;
    protected String groupID;
    protected String classID;
    /**
     * Compared with 6 in isCourseLive and getGiftCardId, so changing the meaning of that code
     * affects both the live check and the gift card choice.
     */
    protected int courseType;//课程类型
    protected String courseName;
    protected String gradeId;//年级ID
    protected String courseStartDate;
    /**
     * Shared by all instances; getOrderEffectiveDate parses the stored start and end dates with
     * this pattern, so stored dates must begin with a four-digit year, then month and day
     * separated by hyphens.
     */
    @Expose(deserialize = false, serialize = false)
    static SimpleDateFormat allDataFormat = new SimpleDateFormat("yyyy-MM-dd");
    /**
     * Output pattern for getOrderEffectiveDate: month and day only, with Chinese month and day
     * markers and no year.
     */
    @Expose(deserialize = false, serialize = false)
    static SimpleDateFormat orderDataFormat = new SimpleDateFormat("MM月dd日");
    protected String courseEndDate;
    protected String courseStartTime;
    protected String courseEndTime;
    protected int courseDifficulity;//难度
    protected String courseSatisfaction;//满意度
    protected int coursePrice;//课程价格
    protected String realPrice; //实际价格
    protected int courseOrignPrice;//原价
    protected String remainPeople;//剩余人数
    protected String numDesc;
    protected int resaleStatus;

    /**
     * Defaults to 1 for instances built by a constructor without a Parcel; the Parcel constructor
     * overwrites it with whatever value was written.
     */
    protected int chargeMode = 1;//计费模式
    /**
     * Kept as a string with a default of "0"; like chargeMode, the default applies only until a
     * setter or the Parcel constructor replaces it.
     */
    protected String validday = "0";

    /**
     * The three teacher lists start empty so a freshly constructed object returns non-null lists,
     * but their setters accept null and the Parcel constructor assigns whatever
     * createTypedArrayList returns.
     */
    protected ArrayList<CourseMallTeacherEntity> lstMainTeacher = new ArrayList<>();
    protected ArrayList<CourseMallTeacherEntity> lstCoachTeacher = new ArrayList<>();
    protected ArrayList<CourseMallTeacherEntity> lstForeignTeacher = new ArrayList<>();//外教

    /**
     * Both service lists start empty; their getters recreate an empty list when the field has
     * become null, so callers of getLstCourseService and getLstCourseServiceWithPrice never see
     * null.
     */
    protected List<CourseServiceEntity> lstCourseService = new ArrayList<>();
    /**
     * Has no setter; it is filled only by the Parcel constructor or by code that adds to the list
     * returned from getLstCourseServiceWithPrice.
     */
    protected List<CourseServiceEntity> lstCourseServiceWithPrice = new ArrayList<>();
    protected String saleCount;//销售数量
    protected String previewUrl;
    protected int sectionCount;//课节数
    protected String term;//学期
    protected int courseCount;//课次数
    private String adviceUrl;//微信浮标跳转网址
    private String liveShowTime;//显示精品介绍时间
    private boolean hasTutorTeacher;//是否有辅导老师
    /**
     * Kept as a raw string and returned unchanged by getIsFull, so callers decide how to interpret
     * it.
     */
    private String isFull;
    private String deadTime;//报名截止时间
    private String courseSaleStatus;//课程销售状态
    /**
     * 上课时间 星期
     */
    private String weekDay;
    private String groupName;
    private String secondTitle;
    private String articlePostDetail;
    private String timeSlot;//时间段
    private int hasForeignTeacher;//是否有外教，0，没有外教，1，有外教

    private String chapterCount;//章节数
    protected int unionTotalPrice;
    protected int unionPrice;
    protected int discountPrice;
    protected String unionDiscount;

    private boolean isUnionCourse;//是否是组合课
    protected CourseDetailEntity unionCourse;//组合课

    private int isUnionBuy;//是否组合购买课程：1是，0否

    private String winterSpringDiscount;//寒假、春假打折率

    private String fiftyDiscountTitle;
    private String fiftyDiscountDescription;
    private String chineseChapterCount;//秋季语文课时数
    private String foreignChapterCount;//秋季外语课时数
    private String chineseClassTime;//秋季语文单课时间
    private String foreignClassTime;//秋季外语单课时间

    /**
     * termType is an int code, while the five booleans below are separate flags with their own
     * setters; nothing in this class keeps them consistent with each other.
     */
    private int termType;//学期类型
    private boolean isTermSpring;
    private boolean isTermSummer;
    private boolean isTermAutumn;
    private boolean isTermWinter;
    private boolean isTermAll;

    /**
     * Field name starts with an upper-case letter; its getter and setter are
     * getContinueReportCourse and setContinueReportCourse, and it is parceled right after the term
     * flags.
     */
    private CourseDetailEntity ContinueReportCourse;
    protected int subjectID;
    /**
     * Starts empty; it is parceled with writeStringList and read back with createStringArrayList.
     */
    private List<String> lstGiveawayInfo = new ArrayList<>();

    private String termSift;//学期筛选
    private String difficultySift;
    private String suffix;

    protected String resaleDesc;
    private String termCountDesc;
    private String unionDisableDesc;


    private String advertImageUrl;
    private String advertAction;
    private String advertDescription;
    private String packageGradeId;//素质拓展-套装课二级分类id

    private String threeTitle;//三级标题

    protected String courseTimeTableUrl;//课表地址

    private String presalelInfo;//悟空预约课程信息

    protected ForeignVideoEntity foreignAEInfo;//外教课信息

    private CourseGrouponInfoEntity grouponInfo;//拼团课信息

    private RepurchaseEntity repurchase;//复购信息


    public int getUnionTotalPrice() {
        return unionTotalPrice;
    }

    public void setUnionTotalPrice(int unionTotalPrice) {
        this.unionTotalPrice = unionTotalPrice;
    }

    public String getAdvertImageUrl() {
        return advertImageUrl;
    }

    public void setAdvertImageUrl(String advertImageUrl) {
        this.advertImageUrl = advertImageUrl;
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

    public String getPackageGradeId() {
        return packageGradeId;
    }

    public void setPackageGradeId(String packageGradeId) {
        this.packageGradeId = packageGradeId;
    }

    public String getThreeTitle() {
        return threeTitle;
    }

    public void setThreeTitle(String threeTitle) {
        this.threeTitle = threeTitle;
    }

    /**
     * Three gift card related ids: giftCardId is returned as is only by getRawGiftCardId, while
     * getGiftCardId picks between cardBranchId and the first entry of useStugcardId.
     */
    private String giftCardId;
    private String cardBranchId;
    private String useStugcardId;

    /**
     * Selection state kept on the item itself; it is included in the parcel, so a selected item
     * stays selected after being passed between components.
     */
    private boolean isSelected;

    private int excTeacherCourse;
    private String excTeacherUrl;
    private String backgroundUrl;

    private PromotionEntity promotionEntity;//促销信息
    protected String courseActivityName;
    private List<CourseDetailEntity.ActivityEntity> activityEntities;
    /**
     * Public field read and written directly, with no accessor; it is still parceled as an int.
     */
    public int canChange;      // 0-不能置换 1-可置换
    private int bizCourseType;
    private int showCartButton;
    private int isMessageBoard;
    private String cartButtonPromotionText;
    private String cartButtonText;

    public void setRealPrice(String realPrice) {
        this.realPrice = realPrice;
    }

    public String getRealPrice() {
        return realPrice;
    }

    private List<OperationMatrixEntity> operateLocation;//商品标签信息
    private CouponModuleEntity couponModule;//优惠券模块信息
    private int showCounselorTeacher;//是否显示班主任
    private int searchType;
    private int timeConflictState;//0=无冲突，1=冲突
    private String timeConflictText;//时间冲突提示文案
    private String   searchOpId;//推荐位id
    private String   searchOpImgUrl;//推荐位图片链接
    private String   searchOpJumpUrl;//推荐位跳转链接
    private List<String> searchRecommendKeywords;//推荐关键词


    public CouponModuleEntity getCouponModule() {
        return couponModule;
    }

    public void setCouponModule(CouponModuleEntity couponModule) {
        this.couponModule = couponModule;
    }

    public String getCartButtonPromotionText() {
        return cartButtonPromotionText;
    }

    public void setCartButtonPromotionText(String cartButtonPromotionText) {
        // The literal text "null" is ignored and the previous value stays; an actual null
        // reference is not caught by this check and is stored.
        if ("null".equals(cartButtonPromotionText)) {
            return;
        }
        this.cartButtonPromotionText = cartButtonPromotionText;
    }

    public String getCartButtonText() {
        return cartButtonText;
    }

    public void setCartButtonText(String cartButtonText) {
        // Same rule as setCartButtonPromotionText: the string "null" leaves the current text
        // unchanged, while any other value, including a real null, replaces it.
        if ("null".equals(cartButtonText)) {
            return;
        }
        this.cartButtonText = cartButtonText;
    }

    public int getShowCartButton() {
        return showCartButton;
    }

    public void setShowCartButton(int showCartButton) {
        this.showCartButton = showCartButton;
    }

    public int getIsMessageBoard() {
        return isMessageBoard;
    }

    public void setIsMessageBoard(int isMessageBoard) {
        this.isMessageBoard = isMessageBoard;
    }

    public int getBizCourseType() {
        return bizCourseType;
    }

    public void setBizCourseType(int bizCourseType) {
        this.bizCourseType = bizCourseType;
    }

    public List<CourseDetailEntity.ActivityEntity> getActivityEntities() {
        return activityEntities;
    }

    public void setActivityEntities(List<CourseDetailEntity.ActivityEntity> activityEntities) {
        this.activityEntities = activityEntities;
    }

    public String getCourseServiceName() {
        return courseServiceName;
    }

    public void setCourseServiceName(String courseServiceName) {
        this.courseServiceName = courseServiceName;
    }

    /**
     * Declared after its accessors but parceled between the foreign teacher list and the course
     * service list.
     */
    protected String courseServiceName;

    public String getCourseActivityName() {
        return courseActivityName;
    }

    public void setCourseActivityName(String courseActivityName) {
        this.courseActivityName = courseActivityName;
    }

    public int getExcTeacherCourse() {
        return excTeacherCourse;
    }

    /**
     * Only the value 1 counts as true; 0, 2 or any other code returns false, while
     * getExcTeacherCourse gives the raw code.
     */
    public boolean isExcTeacherCourse() {
        return 1 == excTeacherCourse;
    }

    public void setExcTeacherCourse(int excTeacherCourse) {
        this.excTeacherCourse = excTeacherCourse;
    }

    public String getExcTeacherUrl() {
        return excTeacherUrl;
    }

    public void setExcTeacherUrl(String excTeacherUrl) {
        this.excTeacherUrl = excTeacherUrl;
    }

    public String getBackgroundUrl() {
        return backgroundUrl;
    }

    public void setBackgroundUrl(String backgroundUrl) {
        this.backgroundUrl = backgroundUrl;
    }

    public boolean isSelected() {
        return isSelected;
    }

    public void setSelected(boolean selected) {
        isSelected = selected;
    }

    public String getGiftCardId() {
        // Starts from cardBranchId, which is the result for every course type other than 6.
        // Example: courseType 6 with useStugcardId "12,34" returns "12"; courseType 3 with the
        // same ids returns cardBranchId.
        String giftCardId = cardBranchId;
        if (courseType == 6) {
            if(useStugcardId != null) {
                // useStugcardId may hold several ids joined by commas; only the first is used, and
                // the rest are ignored here.
                String[] giftCardIds = useStugcardId.split(",");
                if(giftCardIds != null && giftCardIds.length > 0) {
                    giftCardId = giftCardIds[0];
                }
            }
        }
        return giftCardId;
    }

    /**
     * Returns the giftCardId field untouched, unlike getGiftCardId, which never reads that field.
     */
    public String getRawGiftCardId() {
        return giftCardId;
    }

    public void setGiftCardId(String giftCardId) {
        this.giftCardId = giftCardId;
    }

    public String getCardBranchId() {
        return cardBranchId;
    }

    public void setCardBranchId(String cardBranchId) {
        this.cardBranchId = cardBranchId;
    }

    public String getUseStugcardId() {
        return useStugcardId;
    }

    public void setUseStugcardId(String useStugcardId) {
        this.useStugcardId = useStugcardId;
    }

    public String getGradeId() {
        return gradeId;
    }

    public void setGradeId(String gradeId) {
        this.gradeId = gradeId;
    }

    public String getGroupID() {
        return groupID;
    }

    public void setGroupID(String groupID) {
        this.groupID = groupID;
    }

    public String getClassID() {
        return classID;
    }

    public void setClassID(String classID) {
        this.classID = classID;
    }

    /**
     * Uses the same courseType code 6 that switches getGiftCardId over to useStugcardId.
     */
    public boolean isCourseLive() {
        return courseType == 6;
    }

    public int getCourseType() {
        return courseType;
    }

    public void setCourseType(int courseType) {
        this.courseType = courseType;
    }

    public String getCourseStartDate() {
        return courseStartDate;
    }

    public void setCourseStartDate(String courseStartDate) {
        this.courseStartDate = courseStartDate;
    }

    public String getCourseEndDate() {
        return courseEndDate;
    }

    public void setCourseEndDate(String courseEndDate) {
        this.courseEndDate = courseEndDate;
    }

    public String getCourseStartTime() {
        return courseStartTime;
    }

    public void setCourseStartTime(String courseStartTime) {
        this.courseStartTime = courseStartTime;
    }

    public String getCourseEndTime() {
        return courseEndTime;
    }

    public void setCourseEndTime(String courseEndTime) {
        this.courseEndTime = courseEndTime;
    }

    /**
     * Builds a short date range for order display by parsing each stored date with allDataFormat
     * and reformatting it with orderDataFormat. If both dates are present the result is start, a
     * double dash, then end; if only one is present it is returned alone; if neither is, the
     * result is empty. A date that fails to parse sends control to the catch block, so the whole
     * method returns an empty string even if the other date was valid.
     */
    public String getOrderEffectiveDate() {
        try {
            String start = "";
            String end = "";
            // An empty or null date is skipped and leaves its part as an empty string instead of
            // being parsed.
            if (!TextUtils.isEmpty(courseStartDate)) {
                start = orderDataFormat.format(allDataFormat.parse(courseStartDate));
            }

            if (!TextUtils.isEmpty(courseEndDate)) {
                end = orderDataFormat.format(allDataFormat.parse(courseEndDate));
            }

            // The separator is added only when both parts are non-empty, so a single date never
            // gets a dangling dash.
            if (!TextUtils.isEmpty(start) && !TextUtils.isEmpty(end)) {
                return start + "——" + end;
            } else {
                // At most one of start and end is non-empty here, so concatenation yields that one
                // value, or an empty string when neither was set.
                return start + end;
            }
        } catch (ParseException e) {
            e.printStackTrace();
        }

        return "";
    }

    public String getSubjectFullName() {
        return subjectFullName;
    }

    public void setSubjectFullName(String subjectFullName) {
        this.subjectFullName = subjectFullName;
    }


    public String getSubjectName() {
        return subjectName;
    }

    public void setSubjectName(String subjectName) {
        this.subjectName = subjectName;
    }

    public String getCourseID() {
        return courseID;
    }

    public void setCourseID(String courseID) {
        this.courseID = courseID;
    }

    public void setCourseName(String courseName) {
        this.courseName = courseName;
    }

    public String getCourseSatisfaction() {
        // Only the exact strings "0" and "0.0" are shown as the "暂无" placeholder; "0.00" or " 0"
        // would be returned unchanged, and null is returned as null.
        if ("0".equals(courseSatisfaction) || "0.0".equals(courseSatisfaction)) {
            return "暂无";
        }
        return courseSatisfaction;
    }

    public void setCourseSatisfaction(String courseSatisfaction) {
        this.courseSatisfaction = courseSatisfaction;
    }

    /**
     * Converts the integer price to text by string concatenation, for example 199 becomes "199";
     * there is no formatting, currency sign or decimal part.
     */
    public String getCoursePriceStr() {
        return "" + coursePrice;
    }

    public int getCoursePrice() {
        return coursePrice;
    }

    public void setCoursePrice(int coursePrice) {
        this.coursePrice = coursePrice;
    }

    public int getCourseOrignPrice() {
        return courseOrignPrice;
    }

    public void setCourseOrignPrice(int courseOrignPrice) {
        this.courseOrignPrice = courseOrignPrice;
    }

    public boolean isGroup() {
        return isGroup;
    }

    public void setGroup(boolean group) {
        isGroup = group;
    }

    /**
     * Builds HTML with a small yen sign followed by the larger price number, both in the same
     * grey, and converts it with Html.fromHtml for use in a TextView. The number comes from
     * coursePrice, the current selling price.
     */
    public Spanned getCoursePriceRMBHtml() {
        String price = "<font style=\"font-size:22px\" color=\"#666666\" >¥</font>"
                + "<font style=\"font-size:32px\" color=\"#666666\" >" + coursePrice + "</font>";
        return Html.fromHtml(price);
    }

    /**
     * Despite the resale name, the number shown here is courseOrignPrice, not coursePrice or
     * realPrice, with the yen sign and number in the same size and a darker grey.
     */
    public Spanned getCourseResalePriceRMBHtml() {
        String courseResalePrice = "<font style=\"font-size:32px\" color=\"#333333\" >￥</font>"
                + "<font style=\"font-size:32px\" color=\"#333333\" >" + courseOrignPrice + "</font>";
        return Html.fromHtml(courseResalePrice);
    }

    /**
     * Wraps both the yen sign and courseOrignPrice in s tags so Html.fromHtml renders them with
     * strikethrough in light grey, for showing the original price next to a lower one.
     */
    public Spanned getCourseOrignPriceRMBHtml() {
        // The local variable shadows the field, so the price inside the markup has to be read
        // through this.courseOrignPrice.
        String courseOrignPrice = "<s><font style=\"font-size:26px\" color=\"#A0A0A0\" >¥</font></s>"
                + "<font style=\"font-size:26px\" color=\"#A0A0A0\" ><s>" + this.courseOrignPrice + "</s></font>";
        return Html.fromHtml(courseOrignPrice);
    }


    public ArrayList<CourseMallTeacherEntity> getLstMainTeacher() {
        return lstMainTeacher;
    }

    /**
     * Replaces the list reference instead of copying it, so later changes the caller makes to the
     * passed list show up in this entity.
     */
    public void setLstMainTeacher(ArrayList<CourseMallTeacherEntity> lstMainTeacher) {
        this.lstMainTeacher = lstMainTeacher;
    }

    public ArrayList<CourseMallTeacherEntity> getLstCoachTeacher() {
        return lstCoachTeacher;
    }

    public void setLstCoachTeacher(ArrayList<CourseMallTeacherEntity> lstCoachTeacher) {
        this.lstCoachTeacher = lstCoachTeacher;
    }

    public String getCourseName() {
        return courseName;
    }

    public int getCourseDifficulity() {
        return courseDifficulity;
    }

    public void setCourseDifficulity(int courseDifficulity) {
        this.courseDifficulity = courseDifficulity;
    }

    public String getRemainPeople() {
        return remainPeople;
    }

    public void setRemainPeople(String remainPeople) {
        this.remainPeople = remainPeople;
    }

    public String getNumDesc() {
        return numDesc;
    }

    public void setNumDesc(String numDesc) {
        this.numDesc = numDesc;
    }

    public int getShowCounselorTeacher() {
        return showCounselorTeacher;
    }

    public void setShowCounselorTeacher(int showCounselorTeacher) {
        this.showCounselorTeacher = showCounselorTeacher;
    }

    public int getResaleStatus() {
        return resaleStatus;
    }

    public void setResaleStatus(int resaleStatus) {
        this.resaleStatus = resaleStatus;
    }

    public int getChargeMode() {
        return chargeMode;
    }

    public void setChargeMode(int chargeMode) {
        this.chargeMode = chargeMode;
    }

    public String getValidday() {
        return validday;
    }

    public void setValidday(String validday) {
        this.validday = validday;
    }

    public String getSaleCount() {
        return saleCount;
    }

    public void setSaleCount(String saleCount) {
        this.saleCount = saleCount;
    }

    public String getPreviewUrl() {
        return previewUrl;
    }

    public void setPreviewUrl(String previewUrl) {
        this.previewUrl = previewUrl;
    }

    public int getSectionCount() {
        return sectionCount;
    }

    public void setSectionCount(int sectionCount) {
        this.sectionCount = sectionCount;
    }

    public String getTerm() {
        return term;
    }

    public void setTerm(String term) {
        this.term = term;
    }

    public int getCourseCount() {
        return courseCount;
    }

    public void setCourseCount(int courseCount) {
        this.courseCount = courseCount;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getAdviceUrl() {
        return adviceUrl;
    }

    public void setAdviceUrl(String adviceUrl) {
        this.adviceUrl = adviceUrl;
    }

    public String getLiveShowTime() {
        return liveShowTime;
    }

    public void setLiveShowTime(String liveShowTime) {
        this.liveShowTime = liveShowTime;
    }

    public String getIsFull() {
        return isFull;
    }

    public void setIsFull(String isFull) {
        this.isFull = isFull;
    }

    public String getDeadTime() {
        return deadTime;
    }

    public void setDeadTime(String deadTime) {
        this.deadTime = deadTime;
    }

    public String getCourseSaleStatus() {
        return courseSaleStatus;
    }

    public void setCourseSaleStatus(String courseSaleStatus) {
        this.courseSaleStatus = courseSaleStatus;
    }

    public String getWeekDay() {
        return weekDay;
    }

    public void setWeekDay(String weekDay) {
        this.weekDay = weekDay;
    }

    public String getSecondTitle() {
        return secondTitle;
    }

    public void setSecondTitle(String secondTitle) {
        this.secondTitle = secondTitle;
    }

    public String getGroupName() {
        return groupName;
    }

    public void setGroupName(String groupName) {
        this.groupName = groupName;
    }

    public String getArticlePostDetail() {
        return articlePostDetail;
    }

    public void setArticlePostDetail(String articlePostDetail) {
        this.articlePostDetail = articlePostDetail;
    }

    public boolean isHasTutorTeacher() {
        return hasTutorTeacher;
    }

    public void setHasTutorTeacher(boolean hasTutorTeacher) {
        this.hasTutorTeacher = hasTutorTeacher;
    }

    public String getTimeSlot() {
        return timeSlot;
    }

    public void setTimeSlot(String timeSlot) {
        this.timeSlot = timeSlot;
    }

    public ArrayList<CourseMallTeacherEntity> getLstForeignTeacher() {
        return lstForeignTeacher;
    }

    public void setLstForeignTeacher(ArrayList<CourseMallTeacherEntity> lstForeignTeacher) {
        this.lstForeignTeacher = lstForeignTeacher;
    }

    public int getHasForeignTeacher() {
        return hasForeignTeacher;
    }

    public void setHasForeignTeacher(int hasForeignTeacher) {
        this.hasForeignTeacher = hasForeignTeacher;
    }

    public String getChapterCount() {
        return chapterCount;
    }

    public void setChapterCount(String chapterCount) {
        this.chapterCount = chapterCount;
    }

    public int getUnionPrice() {
        return unionPrice;
    }

    public void setUnionPrice(int unionPrice) {
        this.unionPrice = unionPrice;
    }

    public int getDiscountPrice() {
        return discountPrice;
    }

    public void setDiscountPrice(int discountPrice) {
        this.discountPrice = discountPrice;
    }

    public String getUnionDiscount() {
        return unionDiscount;
    }

    public void setUnionDiscount(String unionDiscount) {
        this.unionDiscount = unionDiscount;
    }

    /**
     * Uses the get prefix for a boolean because the field is named isUnionCourse; isUnionBuy below
     * is a separate int flag with its own setter.
     */
    public boolean getIsUnionCourse() {
        return isUnionCourse;
    }

    public void setIsUnionCourse(boolean isUnionCourse) {
        this.isUnionCourse = isUnionCourse;
    }

    public CourseDetailEntity getUnionCourse() {
        return unionCourse;
    }

    public String getPresalelInfo() {
        return presalelInfo;
    }

    public void setPresalelInfo(String presalelInfo) {
        this.presalelInfo = presalelInfo;
    }

    public void setUnionCourse(CourseDetailEntity unionCourse) {
        this.unionCourse = unionCourse;
    }

    public int getIsUnionBuy() {
        return isUnionBuy;
    }

    public void setIsUnionBuy(int isUnionBuy) {
        this.isUnionBuy = isUnionBuy;
    }

    public String getWinterSpringDiscount() {
        return winterSpringDiscount;
    }

    public void setWinterSpringDiscount(String winterSpringDiscount) {
        this.winterSpringDiscount = winterSpringDiscount;
    }

    public String getChineseChapterCount() {
        return chineseChapterCount;
    }

    public void setChineseChapterCount(String chineseChapterCount) {
        this.chineseChapterCount = chineseChapterCount;
    }

    public String getForeignChapterCount() {
        return foreignChapterCount;
    }

    public void setForeignChapterCount(String foreignChapterCount) {
        this.foreignChapterCount = foreignChapterCount;
    }

    public String getChineseClassTime() {
        return chineseClassTime;
    }

    public void setChineseClassTime(String chineseClassTime) {
        this.chineseClassTime = chineseClassTime;
    }

    public String getForeignClassTime() {
        return foreignClassTime;
    }

    public void setForeignClassTime(String foreignClassTime) {
        this.foreignClassTime = foreignClassTime;
    }

    public int getTermType() {
        return termType;
    }

    public void setTermType(int termType) {
        this.termType = termType;
    }

    public CourseDetailEntity getContinueReportCourse() {
        return ContinueReportCourse;
    }

    public void setContinueReportCourse(CourseDetailEntity continueReportCourse) {
        ContinueReportCourse = continueReportCourse;
    }

    public String getFiftyDiscountDescription() {
        return fiftyDiscountDescription;
    }

    public void setFiftyDiscountDescription(String fiftyDiscountDescription) {
        this.fiftyDiscountDescription = fiftyDiscountDescription;
    }

    public String getFiftyDiscountTitle() {
        return fiftyDiscountTitle;
    }

    public void setFiftyDiscountTitle(String fiftyDiscountTitle) {
        this.fiftyDiscountTitle = fiftyDiscountTitle;
    }

    public boolean isTermSpring() {
        return isTermSpring;
    }

    public void setTermSpring(boolean termSpring) {
        isTermSpring = termSpring;
    }

    public boolean isTermSummer() {
        return isTermSummer;
    }

    public void setTermSummer(boolean termSummer) {
        isTermSummer = termSummer;
    }

    public boolean isTermAutumn() {
        return isTermAutumn;
    }

    public void setTermAutumn(boolean termAutumn) {
        isTermAutumn = termAutumn;
    }

    public boolean isTermWinter() {
        return isTermWinter;
    }

    public void setTermWinter(boolean termWinter) {
        isTermWinter = termWinter;
    }

    public boolean isTermAll() {
        return isTermAll;
    }

    public void setTermAll(boolean termAll) {
        isTermAll = termAll;
    }

    public int getSubjectID() {
        return subjectID;
    }

    public void setSubjectID(int subjectID) {
        this.subjectID = subjectID;
    }

    public List<String> getLstGiveawayInfo() {
        return lstGiveawayInfo;
    }

    public void setLstGiveawayInfo(List<String> lstGiveawayInfo) {
        this.lstGiveawayInfo = lstGiveawayInfo;
    }

    public String getTermSift() {
        return termSift;
    }

    public void setTermSift(String termSift) {
        this.termSift = termSift;
    }

    public String getDifficultySift() {
        return difficultySift;
    }

    public void setDifficultySift(String difficultySift) {
        this.difficultySift = difficultySift;
    }

    public String getSuffix() {
        return suffix;
    }

    public void setSuffix(String suffix) {
        this.suffix = suffix;
    }

    public String getResaleDesc() {
        return resaleDesc;
    }

    public void setResaleDesc(String resaleDesc) {
        this.resaleDesc = resaleDesc;
    }

    /**
     * No-argument constructor for code that fills the fields through setters; the field
     * initializers still set chargeMode to 1, validday to "0" and the list fields to empty lists.
     */
    public CourseMallEntity() {
    }

    /**
     * Sets only the name and type; every other field keeps its initializer value or the Java
     * default.
     */
    public CourseMallEntity(String courseName, int courseType) {
        this.courseName = courseName;
        this.courseType = courseType;
    }


    public String getTermCountDesc() {
        return termCountDesc;
    }

    public void setTermCountDesc(String termCountDesc) {
        this.termCountDesc = termCountDesc;
    }

    public String getUnionDisableDesc() {
        return unionDisableDesc;
    }

    public void setUnionDisableDesc(String unionDisableDesc) {
        this.unionDisableDesc = unionDisableDesc;
    }

    public String getCourseTimeTableUrl() {
        return courseTimeTableUrl;
    }

    public void setCourseTimeTableUrl(String courseTimeTableUrl) {
        this.courseTimeTableUrl = courseTimeTableUrl;
    }

    public ForeignVideoEntity getForeignAEInfo() {
        return foreignAEInfo;
    }

    public void setForeignAEInfo(ForeignVideoEntity foreignAEInfo) {
        this.foreignAEInfo = foreignAEInfo;
    }

    public CourseGrouponInfoEntity getGrouponInfo() {
        return grouponInfo;
    }

    public void setGrouponInfo(CourseGrouponInfoEntity grouponInfo) {
        this.grouponInfo = grouponInfo;
    }

    /**
     * Null-safe: a missing grouponInfo gives false, otherwise the answer comes from
     * grouponInfo.isGroupon().
     */
    public boolean isGroupon() {
        return grouponInfo != null && grouponInfo.isGroupon();
    }

    public RepurchaseEntity getRepurchase() {
        return repurchase;
    }

    public void setRepurchase(RepurchaseEntity repurchase) {
        this.repurchase = repurchase;
    }

    public List<CourseServiceEntity> getLstCourseService() {
        // The field can become null through setLstCourseService or after unparceling a list that
        // was written as null, so an empty list is created and stored on first access.
        if (lstCourseService == null) {
            lstCourseService = new ArrayList<>();
        }
        return this.lstCourseService;
    }

    /**
     * Same lazy repair as getLstCourseService, and the repaired list is stored, so items the
     * caller adds to the returned list stay in this entity.
     */
    public List<CourseServiceEntity> getLstCourseServiceWithPrice() {
        if (lstCourseServiceWithPrice == null) {
            lstCourseServiceWithPrice = new ArrayList<>();
        }
        return lstCourseServiceWithPrice;
    }


    /**
     * Accepts null; the next call to getLstCourseService replaces it with an empty list.
     */
    public void setLstCourseService(List<CourseServiceEntity> lstCourseService) {
        this.lstCourseService = lstCourseService;
    }


    public PromotionEntity getPromotionEntity() {
        return promotionEntity;
    }

    public void setPromotionEntity(PromotionEntity promotionEntity) {
        this.promotionEntity = promotionEntity;
    }

    public int getSearchType() {
        return searchType;
    }

    public void setSearchType(int searchType) {
        this.searchType = searchType;
    }

    public int getTimeConflictState() {
        return timeConflictState;
    }

    public void setTimeConflictState(int timeConflictState) {
        this.timeConflictState = timeConflictState;
    }

    public String getTimeConflictText() {
        return timeConflictText;
    }

    public void setTimeConflictText(String timeConflictText) {
        this.timeConflictText = timeConflictText;
    }

    public String getSearchOpId() {
        return searchOpId;
    }

    public void setSearchOpId(String searchOpId) {
        this.searchOpId = searchOpId;
    }

    public String getSearchOpImgUrl() {
        return searchOpImgUrl;
    }

    public void setSearchOpImgUrl(String searchOpImgUrl) {
        this.searchOpImgUrl = searchOpImgUrl;
    }

    public String getSearchOpJumpUrl() {
        return searchOpJumpUrl;
    }

    public void setSearchOpJumpUrl(String searchOpJumpUrl) {
        this.searchOpJumpUrl = searchOpJumpUrl;
    }

    public List<String> getSearchRecommendKeywords() {
        return searchRecommendKeywords;
    }

    public void setSearchRecommendKeywords(List<String> searchRecommendKeywords) {
        this.searchRecommendKeywords = searchRecommendKeywords;
    }


    public List<OperationMatrixEntity> getOperateLocation() {
        return operateLocation;
    }

    public void setOperateLocation(List<OperationMatrixEntity> operateLocation) {
        this.operateLocation = operateLocation;
    }

    /**
     * Rebuilds an instance from a Parcel written by writeToParcel. Each read must match the type
     * and position of the matching write; swapping two reads or adding a field on only one side
     * shifts every later value and corrupts the object or throws while reading.
     */
    protected CourseMallEntity(Parcel in) {
        subjectName = in.readString();
        subjectFullName = in.readString();
        id = in.readString();
        courseID = in.readString();
        groupID = in.readString();
        classID = in.readString();
        courseType = in.readInt();
        courseName = in.readString();
        gradeId = in.readString();
        courseStartDate = in.readString();
        courseEndDate = in.readString();
        courseStartTime = in.readString();
        courseEndTime = in.readString();
        courseDifficulity = in.readInt();
        courseSatisfaction = in.readString();
        coursePrice = in.readInt();
        realPrice = in.readString();
        courseOrignPrice = in.readInt();
        remainPeople = in.readString();
        numDesc = in.readString();
        resaleStatus = in.readInt();
        chargeMode = in.readInt();
        validday = in.readString();
        // Typed lists are rebuilt through each element type's CREATOR, so CourseMallTeacherEntity
        // and CourseServiceEntity must themselves be Parcelable.
        lstMainTeacher = in.createTypedArrayList(CourseMallTeacherEntity.CREATOR);
        lstCoachTeacher = in.createTypedArrayList(CourseMallTeacherEntity.CREATOR);
        lstForeignTeacher = in.createTypedArrayList(CourseMallTeacherEntity.CREATOR);
        courseServiceName = in.readString();
        lstCourseService = in.createTypedArrayList(CourseServiceEntity.CREATOR);
        lstCourseServiceWithPrice = in.createTypedArrayList(CourseServiceEntity.CREATOR);
        saleCount = in.readString();
        previewUrl = in.readString();
        sectionCount = in.readInt();
        term = in.readString();
        courseCount = in.readInt();
        adviceUrl = in.readString();
        liveShowTime = in.readString();
        // Booleans travel as one byte each: writeToParcel writes 1 for true and 0 for false, and
        // any non-zero byte is read back as true.
        hasTutorTeacher = in.readByte() != 0;
        isFull = in.readString();
        deadTime = in.readString();
        courseSaleStatus = in.readString();
        weekDay = in.readString();
        secondTitle = in.readString();
        groupName = in.readString();
        articlePostDetail = in.readString();
        timeSlot = in.readString();
        hasForeignTeacher = in.readInt();
        chapterCount = in.readString();
        unionTotalPrice = in.readInt();
        unionPrice = in.readInt();
        discountPrice = in.readInt();
        unionDiscount = in.readString();
        isUnionCourse = in.readByte() != 0;
        // Nested Parcelable values are read with their own class loader so the Parcel can resolve
        // the concrete class by name.
        unionCourse = in.readParcelable(CourseDetailEntity.class.getClassLoader());
        isUnionBuy = in.readInt();
        winterSpringDiscount = in.readString();
        fiftyDiscountTitle = in.readString();
        fiftyDiscountDescription = in.readString();
        chineseChapterCount = in.readString();
        foreignChapterCount = in.readString();
        chineseClassTime = in.readString();
        foreignClassTime = in.readString();
        termType = in.readInt();
        isTermSpring = in.readByte() != 0;
        isTermSummer = in.readByte() != 0;
        isTermAutumn = in.readByte() != 0;
        isTermWinter = in.readByte() != 0;
        isTermAll = in.readByte() != 0;
        ContinueReportCourse = in.readParcelable(CourseDetailEntity.class.getClassLoader());
        subjectID = in.readInt();
        lstGiveawayInfo = in.createStringArrayList();

        termSift = in.readString();
        difficultySift = in.readString();
        suffix = in.readString();

        resaleDesc = in.readString();
        termCountDesc = in.readString();
        unionDisableDesc = in.readString();
        advertImageUrl = in.readString();
        advertAction = in.readString();
        advertDescription = in.readString();
        packageGradeId = in.readString();
        threeTitle = in.readString();
        courseTimeTableUrl = in.readString();
        foreignAEInfo = in.readParcelable(ForeignVideoEntity.class.getClassLoader());
        grouponInfo = in.readParcelable(CourseGrouponInfoEntity.class.getClassLoader());
        // repurchase and couponModule are stored with Java serialization and cast back here, so
        // their classes must implement Serializable and keep a compatible form.
        repurchase = (RepurchaseEntity) in.readSerializable();
        giftCardId = in.readString();
        cardBranchId = in.readString();
        useStugcardId = in.readString();
        isSelected = in.readByte() != 0;
        excTeacherCourse = in.readInt();
        excTeacherUrl = in.readString();
        backgroundUrl = in.readString();
        promotionEntity = in.readParcelable(PromotionEntity.class.getClassLoader());
        courseActivityName = in.readString();
        activityEntities = in.createTypedArrayList(CourseDetailEntity.ActivityEntity.CREATOR);
        canChange = in.readInt();
        bizCourseType = in.readInt();
        showCartButton = in.readInt();
        isMessageBoard = in.readInt();
        cartButtonPromotionText = in.readString();
        cartButtonText = in.readString();
        // A fresh list is created and filled in place by readList, so after unparceling this field
        // holds a list rather than the reference that was written.
        operateLocation = new ArrayList<>();
        in.readList(operateLocation, OperationMatrixEntity.class.getClassLoader());
        // Read as a Serializable and cast to CouponModuleEntity, mirroring writeSerializable in
        // writeToParcel.
        couponModule = (CouponModuleEntity) in.readSerializable();
        showCounselorTeacher = in.readInt();
        presalelInfo = in.readString();
        searchType = in.readInt();
        searchRecommendKeywords = in.createStringArrayList();
        searchOpId = in.readString();
        searchOpImgUrl = in.readString();
        searchOpJumpUrl = in.readString();
        timeConflictState = in.readInt();
        timeConflictText = in.readString();
    }

    /**
     * Returns 0 because none of the written values carry file descriptors.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes the fields in the exact order the Parcel constructor reads them. Any new field has to
     * be added at the same position in both methods, and with the same Parcel call pair, such as
     * writeInt with readInt or writeTypedList with createTypedArrayList.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {

        dest.writeString(subjectName);
        dest.writeString(subjectFullName);
        dest.writeString(id);
        dest.writeString(courseID);
        dest.writeString(groupID);
        dest.writeString(classID);
        dest.writeInt(courseType);
        dest.writeString(courseName);
        dest.writeString(gradeId);
        dest.writeString(courseStartDate);
        dest.writeString(courseEndDate);
        dest.writeString(courseStartTime);
        dest.writeString(courseEndTime);
        dest.writeInt(courseDifficulity);
        dest.writeString(courseSatisfaction);
        dest.writeInt(coursePrice);
        dest.writeString(realPrice);
        dest.writeInt(courseOrignPrice);
        dest.writeString(remainPeople);
        dest.writeString(numDesc);
        dest.writeInt(resaleStatus);
        dest.writeInt(chargeMode);
        dest.writeString(validday);
        // writeTypedList writes each element through its own writeToParcel; the Parcel constructor
        // reads these lists back with createTypedArrayList and the matching CREATOR.
        dest.writeTypedList(lstMainTeacher);
        dest.writeTypedList(lstCoachTeacher);
        dest.writeTypedList(lstForeignTeacher);
        dest.writeString(courseServiceName);
        dest.writeTypedList(lstCourseService);
        dest.writeTypedList(lstCourseServiceWithPrice);
        dest.writeString(saleCount);
        dest.writeString(previewUrl);
        dest.writeInt(sectionCount);
        dest.writeString(term);
        dest.writeInt(courseCount);
        dest.writeString(adviceUrl);
        dest.writeString(liveShowTime);
        dest.writeByte(hasTutorTeacher ? (byte) 1 : (byte) 0);
        dest.writeString(isFull);
        dest.writeString(deadTime);
        dest.writeString(courseSaleStatus);
        dest.writeString(weekDay);
        dest.writeString(secondTitle);
        dest.writeString(groupName);
        dest.writeString(articlePostDetail);
        dest.writeString(timeSlot);
        dest.writeInt(hasForeignTeacher);
        dest.writeString(chapterCount);
        dest.writeInt(unionTotalPrice);
        dest.writeInt(unionPrice);
        dest.writeInt(discountPrice);
        dest.writeString(unionDiscount);
        dest.writeByte(isUnionCourse ? (byte) 1 : (byte) 0);
        // writeParcelable records the class name before the data, which is why the constructor
        // reads these values with readParcelable and a class loader.
        dest.writeParcelable(unionCourse, flags);
        dest.writeInt(isUnionBuy);
        dest.writeString(winterSpringDiscount);
        dest.writeString(fiftyDiscountTitle);
        dest.writeString(fiftyDiscountDescription);
        dest.writeString(chineseChapterCount);
        dest.writeString(foreignChapterCount);
        dest.writeString(chineseClassTime);
        dest.writeString(foreignClassTime);
        dest.writeInt(termType);
        dest.writeByte(isTermSpring ? (byte) 1 : (byte) 0);
        dest.writeByte(isTermSummer ? (byte) 1 : (byte) 0);
        dest.writeByte(isTermAutumn ? (byte) 1 : (byte) 0);
        dest.writeByte(isTermWinter ? (byte) 1 : (byte) 0);
        dest.writeByte(isTermAll ? (byte) 1 : (byte) 0);
        dest.writeParcelable(ContinueReportCourse, flags);
        dest.writeInt(subjectID);
        dest.writeStringList(lstGiveawayInfo);
        dest.writeString(termSift);
        dest.writeString(difficultySift);
        dest.writeString(suffix);

        dest.writeString(resaleDesc);
        dest.writeString(termCountDesc);
        dest.writeString(unionDisableDesc);
        dest.writeString(advertImageUrl);
        dest.writeString(advertAction);
        dest.writeString(advertDescription);
        dest.writeString(packageGradeId);
        dest.writeString(threeTitle);
        dest.writeString(courseTimeTableUrl);
        dest.writeParcelable(foreignAEInfo, flags);
        dest.writeParcelable(grouponInfo, flags);
        // Serialized rather than parceled; the constructor reads this value back with
        // readSerializable and casts it to RepurchaseEntity.
        dest.writeSerializable(repurchase);
        dest.writeString(giftCardId);
        dest.writeString(cardBranchId);
        dest.writeString(useStugcardId);
        dest.writeByte(isSelected ? (byte) 1 : (byte) 0);
        dest.writeInt(excTeacherCourse);
        dest.writeString(excTeacherUrl);
        dest.writeString(backgroundUrl);
        dest.writeParcelable(promotionEntity, flags);
        dest.writeString(courseActivityName);
        dest.writeTypedList(activityEntities);
        dest.writeInt(canChange);
        dest.writeInt(bizCourseType);
        dest.writeInt(showCartButton);
        dest.writeInt(isMessageBoard);
        dest.writeString(cartButtonPromotionText);
        dest.writeString(cartButtonText);
        // writeList writes each element with its own type tag, and the constructor reads them back
        // with readList into a new list using OperationMatrixEntity's class loader.
        dest.writeList(operateLocation);
        dest.writeSerializable(couponModule);
        dest.writeInt(showCounselorTeacher);
        dest.writeString(presalelInfo);
        dest.writeInt(searchType);
        dest.writeStringList(searchRecommendKeywords);
        dest.writeString(searchOpId);
        dest.writeString(searchOpImgUrl);
        dest.writeString(searchOpJumpUrl);
        dest.writeInt(timeConflictState);
        dest.writeString(timeConflictText);
    }

    /**
     * Factory the Android runtime uses to recreate CourseMallEntity objects and arrays from a
     * Parcel; it only delegates to the Parcel constructor.
     */
    public static final Creator<CourseMallEntity> CREATOR = new Creator<CourseMallEntity>() {
        @Override
        public CourseMallEntity createFromParcel(Parcel in) {
            return new CourseMallEntity(in);
        }

        @Override
        public CourseMallEntity[] newArray(int size) {
            return new CourseMallEntity[size];
        }
    };

    /**
     * Always returns 0 here.
     */
    public int getOrderType() {
        return 0;
    }

    //是否时间冲突 0-无冲突 1-冲突
    public static final int NO_TIME_CONFLICT = 0;
    /**
     * Values for timeConflictState; the class itself never compares the field with them.
     */
    public static final int TIME_CONFLICT = 1;

    /**
     * Promotion attached to a course, classified by integer codes. type picks the promotion kind,
     * and subtype refines a groupon promotion: isUnitBuy accepts either a unit-buy type or a
     * groupon whose subtype is the unit-buy code. It is parceled field by field in a fixed order.
     */
    public static class PromotionEntity implements Parcelable {

        public static final int TYPE_PROMOTION_UNIT_BUY = 3;  //分期购
        public static final int TYPE_PROMOTION_PRE_SALE = 12;  //预售
        public static final int TYPE_PROMOTION_GROUPON = 8;  //拼团
        /**
         * Fields are package-private with no initializers, so a default-constructed promotion has
         * type 0, which matches none of the three type constants and makes all the isX checks
         * false.
         */
        int type;
        int id;
        int subtype;
        int price;
        String desc;
        int deposit;
        String expandPrice;
        int priceOff;

        public int getDeposit() {
            return deposit;
        }

        public void setDeposit(int deposit) {
            this.deposit = deposit;
        }

        public String getExpandPrice() {
            return expandPrice;
        }

        public void setExpandPrice(String expandPrice) {
            this.expandPrice = expandPrice;
        }

        public int getType() {
            return type;
        }

        public void setType(int type) {
            this.type = type;
        }

        public int getSubtype() {
            return subtype;
        }

        public void setSubtype(int subtype) {
            this.subtype = subtype;
        }

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public int getPrice() {
            return price;
        }

        public void setPrice(int price) {
            this.price = price;
        }

        public String getDesc() {
            return desc;
        }

        public void setDesc(String desc) {
            this.desc = desc;
        }

        /**
         * True only for type 12; the subtype is not checked.
         */
        public boolean isPreSale() {
            return type == TYPE_PROMOTION_PRE_SALE;
        }

        public boolean isGroupOn() {
            return type == TYPE_PROMOTION_GROUPON;
        }

        public boolean isUnitBuy() {
            // Example: type 3 gives true; type 8 with subtype 3 gives true through the groupon
            // branch; type 12 with subtype 3 gives false because only a groupon type looks at the
            // subtype.
            return type == TYPE_PROMOTION_UNIT_BUY || (isGroupOn() && subtype == TYPE_PROMOTION_UNIT_BUY);
        }

        public int getPriceOff() {
            return priceOff;
        }

        public void setPriceOff(int priceOff) {
            this.priceOff = priceOff;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        /**
         * Order is type, id, subtype, price, desc, deposit, expandPrice, priceOff; the Parcel
         * constructor below must read the same sequence with the same int and string calls.
         */
        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeInt(this.type);
            dest.writeInt(this.id);
            dest.writeInt(this.subtype);
            dest.writeInt(this.price);
            dest.writeString(this.desc);
            dest.writeInt(this.deposit);
            dest.writeString(this.expandPrice);
            dest.writeInt(this.priceOff);
        }

        public PromotionEntity() {
        }

        /**
         * Reads the values in the order writeToParcel wrote them; changing one side without the
         * other shifts all later fields.
         */
        protected PromotionEntity(Parcel in) {
            this.type = in.readInt();
            this.id = in.readInt();
            this.subtype = in.readInt();
            this.price = in.readInt();
            this.desc = in.readString();
            this.deposit = in.readInt();
            this.expandPrice = in.readString();
            this.priceOff = in.readInt();
        }

        /**
         * Used when CourseMallEntity reads promotionEntity with readParcelable; it rebuilds each
         * promotion through the Parcel constructor.
         */
        public static final Creator<PromotionEntity> CREATOR = new Creator<PromotionEntity>() {
            @Override
            public PromotionEntity createFromParcel(Parcel source) {
                return new PromotionEntity(source);
            }

            @Override
            public PromotionEntity[] newArray(int size) {
                return new PromotionEntity[size];
            }
        };
    }
}
