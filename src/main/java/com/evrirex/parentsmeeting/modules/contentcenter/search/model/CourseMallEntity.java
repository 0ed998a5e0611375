/*
 * Holds one course entry as a mutable data object, carried between Android components through the
 * Parcel methods at the bottom. Most members are plain accessors over the fields. A few build
 * derived values instead: the gift card id choice, the satisfaction placeholder, the formatted
 * start/end date range and the price snippets rendered with Html.fromHtml. The Parcel constructor
 * and writeToParcel must read and write the same fields in the same order, and CREATOR connects
 * the two. The nested PromotionEntity classifies a promotion by its type and subtype codes.
 */
package com.evrirex.parentsmeeting.modules.contentcenter.search.model;

import com.evrirex.parentsmeeting.modules.xesmall.entity.ForeignVideoEntity;
import com.evrirex.parentsmeeting.modules.xesmall.entity.CourseServiceEntity;
import com.evrirex.parentsmeeting.modules.xesmall.entity.CouponModuleEntity;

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
 * No validation runs in any setter except the two cart-button text setters, so fields hold
 * whatever the caller or the Parcel supplies. Neither equals nor hashCode is overridden, so two
 * instances with the same fields are still different objects in collections.
 */
public class CourseMallEntity implements Parcelable {

    protected String subjectName;

    /**
     * Kept apart from id: both are parceled one after the other, and the class never links or
     * compares them.
     */
    private String courseID;

    /**
     * realPrice is a free-form string kept beside the int coursePrice; setting one never updates
     * the other, and the HTML price helpers read only the int fields.
     */
    public void setRealPrice(String realPrice) {
        this.realPrice = realPrice;
    }

    public String getRealPrice() {return realPrice;
    }
    protected String subjectFullName;
    protected String id;
    protected String groupID;
    protected String classID;
    protected String gradeId;
    protected int courseType;
    protected String courseName;
    protected String courseStartDate;
    protected String courseEndDate;
    protected String courseStartTime;
    protected String courseEndTime;
    protected int courseDifficulity;
    protected String courseSatisfaction;
    /**
     * Whole-number price read by getCoursePriceStr and getCoursePriceRMBHtml; the class never does
     * any decimal or unit conversion.
     */
    protected int coursePrice;
    protected String realPrice;
    /**
     * Read by two helpers: getCourseResalePriceRMBHtml shows it plainly and
     * getCourseOrignPriceRMBHtml shows it struck through.
     */
    protected int courseOrignPrice;
    protected String remainPeople;
    protected String numDesc;
    protected int resaleStatus;
    protected int showCounselorTeacher;
    protected String courseServiceName;
    /**
     * Starts at 1 only for objects built by a Java constructor; the Parcel constructor overwrites
     * it with the written value.
     */
    protected int chargeMode = 1;
    /**
     * Held as a string whose default is "0", not a number, so callers that do arithmetic on it
     * must parse it themselves.
     */
    protected String validday = "0";
    protected String saleCount;
    protected String previewUrl;
    protected int sectionCount;
    protected String term;
    protected int courseCount;

    /**
     * The three teacher lists start empty, but the setters accept null and the Parcel constructor
     * can also produce null, so their getters may return null.
     */
    protected ArrayList<CourseMallTeacherEntity> lstMainTeacher = new ArrayList<>();
    protected ArrayList<CourseMallTeacherEntity> lstCoachTeacher = new ArrayList<>();
    protected ArrayList<CourseMallTeacherEntity> lstForeignTeacher = new ArrayList<>();

    /**
     * Unlike the teacher lists, these two lists are guarded in their getters, which replace null
     * with a new empty list before returning it.
     */
    protected List<CourseServiceEntity> lstCourseService = new ArrayList<>();
    protected List<CourseServiceEntity> lstCourseServiceWithPrice = new ArrayList<>();

    private String adviceUrl;

    private String liveShowTime;

    private boolean hasTutorTeacher;
    private String isFull;
    private String deadTime;
    private String courseSaleStatus;
    private String weekDay;
    private String secondTitle;
    private String groupName;
    private String articlePostDetail;
    private String timeSlot;
    private int hasForeignTeacher;
    private String chapterCount;
    
    /**
     * Union pricing is kept as plain ints with unionDiscount as text; the class does no sum or
     * difference between them.
     */
    protected int unionTotalPrice;
    protected int unionPrice;
    protected int discountPrice;
    protected String unionDiscount;
    private boolean isUnionCourse;
    protected CourseDetailEntity unionCourse;
    private int isUnionBuy;
    private String winterSpringDiscount;
    private String fiftyDiscountTitle;
    private String fiftyDiscountDescription;
    private String chineseChapterCount;
    private String foreignChapterCount;
    private String chineseClassTime;
    private String foreignClassTime;
    private int termType;
    private boolean isTermSpring;
    private boolean isTermSummer;
    private boolean isTermAutumn;
    private boolean isTermWinter;
    private boolean isTermAll;
    /**
     * Capitalised field name that its accessors use as it stands; it is parceled as a nested
     * Parcelable just after the term flags.
     */
    private CourseDetailEntity ContinueReportCourse;
    protected int subjectID;
    private List<String> lstGiveawayInfo = new ArrayList<>();

    private String termSift;
    private String difficultySift;
    private String suffix;//优惠标签
    protected String resaleDesc;//转卖价格名称
    private String termCountDesc;//班次说明
    private String unionDisableDesc;//联报点击文案
    private String advertImageUrl;
    private String advertAction;
    private String advertDescription;

    private String packageGradeId;//优惠班
    private String threeTitle;//优惠班标题

    protected String courseTimeTableUrl;//课表
    protected ForeignVideoEntity foreignAEInfo;//外教课信息

    private CourseGrouponInfoEntity grouponInfo;//拼团相关信息

    private RepurchaseEntity repurchase;//高段复购

    /**
     * getGiftCardId does not return this field; only getRawGiftCardId does, and this value is
     * otherwise used only by the Parcel round trip.
     */
    private String giftCardId;
    private String cardBranchId;//关联卡目标分部
    /**
     * Read by getGiftCardId as a comma-separated string, from which only the first element is
     * used.
     */
    private String useStugcardId;//学生办卡使用课程id
    private boolean isSelected;
    private int excTeacherCourse;// 是否是班转师课程 1 是 0 不是

    private String excTeacherUrl;// 选补师跳转地址
    private String backgroundUrl;// 背景图地址

    private PromotionEntity promotionEntity;
    protected String courseActivityName;//活动名称
    private List<CourseDetailEntity.ActivityEntity> activityEntities;//活动信息的列表，用于显示多个活动

    /**
     * Public and without accessors, yet it is still written and read in the Parcel like the
     * private fields.
     */
    public int canChange;

    private int bizCourseType;
    private int showCartButton;
    private int isMessageBoard;
    private String cartButtonPromotionText;
    private String cartButtonText;
    private List<OperationMatrixEntity> operateLocation;
    private CouponModuleEntity couponModule;
    private String presalelInfo ;//预售预约到课时间信息

    /**
     * The search-related fields form the last block in both Parcel methods, so a new field added
     * after them must also go last in both.
     */
    private int searchType;
    private List<String> searchRecommendKeywords;
    private String searchOpId;
    private String searchOpImgUrl;
    private String searchOpJumpUrl;

    public CourseMallEntity() {
    }

    /**
     * Rebuilds an instance from a Parcel written by writeToParcel. Each read consumes the next
     * value in order, so every line here must match the write at the same position; one skipped or
     * swapped read shifts every later field and corrupts or breaks the rest of the read.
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
        // createTypedArrayList returns null when the list was written as null, so these fields can
        // lose their empty-list default after a round trip.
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
        // Booleans are written as a single byte of 1 or 0, and any nonzero byte is read back as
        // true.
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
        // Nested Parcelables need a class loader to find their CREATOR; a null written value comes
        // back as null.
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
        // Written with writeSerializable, so the object is rebuilt by Java serialization and must
        // be cast back to its type here.
        repurchase = (RepurchaseEntity) in.readSerializable();
        giftCardId = in.readString();
        cardBranchId = in.readString();
        useStugcardId = in.readString();
        isSelected = in.readByte() !=0;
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
        // readList fills an existing list instead of creating one, so a new list is allocated
        // first; this field is therefore never null after unparceling, even if it was null when
        // written.
        operateLocation = new ArrayList<>();
        in.readList(operateLocation,OperationMatrixEntity.class.getClassLoader());
        couponModule = (CouponModuleEntity) in.readSerializable();
        showCounselorTeacher = in.readInt();
        presalelInfo = in.readString();

        // Final block of reads; it must stay in step with the last five writes in writeToParcel.
        searchType = in.readInt();
        searchRecommendKeywords = in.createStringArrayList();
        searchOpId = in.readString();
        searchOpImgUrl = in.readString();
        searchOpJumpUrl = in.readString();
    }

    /**
     * Sets only the name and type; every other field keeps its Java default or its initialiser,
     * such as chargeMode 1 and empty teacher lists.
     */
    public CourseMallEntity(String courseName, int type) {
        this.courseName = courseName;
        this.courseType = type;
    }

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
        // The literal text "null" is dropped and the current value is left unchanged, while a real
        // null reference is stored.
        if ("null".equals(cartButtonPromotionText)) return;
        this.cartButtonPromotionText = cartButtonPromotionText;
    }

    public String getCartButtonText() {
        return cartButtonText;
    }

    public void setCartButtonText(String cartButtonText) {
        // Same guard as the promotion text: a "null" string is ignored, other values, null
        // included, replace the field.
        if ("null".equals(cartButtonText)) return;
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
     * Only the value 1 counts as true; 0 and any other code give false.
     */
    public boolean isExcTeacherCourse() {
        return 1 == excTeacherCourse ;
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

    /**
     * Returns cardBranchId by default. Only when courseType is 6 and useStugcardId is non-null
     * does it return the first comma-separated part of useStugcardId instead. For example, type 6
     * with "12,34" gives "12", while type 5 with the same string gives cardBranchId. The
     * giftCardId field itself is never consulted here.
     */
    public String getGiftCardId() {
        String id = cardBranchId;
        // Type 6 is the same value that isCourseLive tests; split on a string with no comma yields
        // a one-element array holding the whole string.
        if(courseType == 6 && this.useStugcardId != null) {
            String[] ids = this.useStugcardId.split(",");
            if (ids != null && ids.length > 0 ) {
                id = ids[0];
            }
        }
        return id;
    }

    /**
     * Returns the stored giftCardId unchanged, bypassing the selection rule in getGiftCardId.
     */
    public String getRawGiftCardId() { return giftCardId; }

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
     * Compares against the same literal 6 used in getGiftCardId, so changing the code in one place
     * needs the same change in the other.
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

    @Expose(deserialize = false, serialize = false)
    private SimpleDateFormat allDataFormat = new SimpleDateFormat("yyyy-MM-dd");
    /**
     * Output pattern for getOrderEffectiveDate: month and day with the Chinese month and day
     * suffixes, no year.
     */
    @Expose(deserialize = false, serialize = false)
    private SimpleDateFormat orderDataFormat = new SimpleDateFormat("MM月dd日");

    /**
     * 例子：<br>
     * 11月29日<br>
     * 11月29日——12月05日
     *
     * @return 返回订单的、开课的、周期的、时间、日期
     */
    public String getOrderEffectiveDate() {
        // Each non-empty date string is parsed with the yyyy-MM-dd pattern and reformatted to
        // month and day; a null or empty side becomes an empty string.
        try {
            String curs, cure;
            if (!TextUtils.isEmpty(courseStartDate)) {
                if (TextUtils.isEmpty(courseEndDate) || courseEndDate.equals(courseStartDate)) {
                    curs = orderDataFormat.format(allDataFormat.parse(courseStartDate));
                } else {
                    curs = orderDataFormat.format(allDataFormat.parse(courseStartDate));
                }
            } else {
                curs = "";
            }
            if (!TextUtils.isEmpty(courseEndDate)) {
                if (TextUtils.isEmpty(courseStartDate) || courseEndDate.equals(courseStartDate)) {
                    cure = orderDataFormat.format(allDataFormat.parse(courseEndDate));
                } else {
                    cure = orderDataFormat.format(allDataFormat.parse(courseEndDate));
                }
            } else {
                cure = "";
            }

            // The two parts are joined with a double dash only when both are non-empty, so start
            // and end both set give "start——end", even when they are equal, while a single set
            // side gives that side alone and neither gives an empty string.
            if (!TextUtils.isEmpty(curs) && !TextUtils.isEmpty(cure)) {
                return curs + "——" + cure;
            } else {
                return curs + cure;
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
        // A rating of exactly "0" or "0.0" is replaced with the fixed text 暂无; other strings,
        // including "0.00" and null, are returned unchanged.
        if ("0".equals(courseSatisfaction) || "0.0".equals(courseSatisfaction)) {
            return "暂无";
        }
        return courseSatisfaction;
    }

    public void setCourseSatisfaction(String courseSatisfaction) {
        this.courseSatisfaction = courseSatisfaction;
    }

    /**
     * Plain decimal conversion of the int price, for example 199 becomes "199", with no currency
     * sign or separators.
     */
    public String getCoursePriceStr() {
        return coursePrice + "";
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

    /**
     * Builds a grey styled currency sign followed by coursePrice; Html.fromHtml turns the font
     * tags into spans for a TextView.
     */
    public Spanned getCoursePriceRMBHtml() {
        return Html.fromHtml("<font style=\"font-size:22px\" color=\"#666666\" >\u00A5" + "</font>" + "<font style=\"font-size:32px\" color=\"#666666\" >" + coursePrice + "</font>");
    }

    /**
     * Uses courseOrignPrice, not coursePrice, and a full-width currency sign, both in the same
     * darker colour.
     */
    public Spanned getCourseResalePriceRMBHtml() {
        return Html.fromHtml("<font style=\"font-size:32px\" color=\"#333333\" >" + "\uFFE5" + "</font>" + "<font style=\"font-size:32px\" color=\"#333333\" >" + courseOrignPrice + "</font>");
    }

    /**
     * Wraps both the sign and courseOrignPrice in <s> tags so the rendered text is struck through.
     */
    public Spanned getCourseOrignPriceRMBHtml() {
        return Html.fromHtml("<s><font style=\"font-size:26px\" color=\"#A0A0A0\" >\u00A5" + "</font></s>" + "<font style=\"font-size:26px\" color=\"#A0A0A0\" ><s>" + courseOrignPrice + "</s></font>");
    }

    public ArrayList<CourseMallTeacherEntity> getLstMainTeacher() {
        return lstMainTeacher;
    }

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

    public String getNumDesc() { return numDesc; }

    public void setNumDesc(String numDesc) { this.numDesc = numDesc; }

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
     * Null-safe: with no groupon info the answer is false without calling into the nested object.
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
        // Lazily replaces a null list, which can come from the setter or from the Parcel
        // constructor, so callers can iterate without a null check.
        if (lstCourseService == null)
            lstCourseService = new ArrayList<>();
        return lstCourseService;
    }

    public List<CourseServiceEntity> getLstCourseServiceWithPrice() {
        // Same lazy fallback; no setter exists for this list, so besides the getter only the
        // Parcel constructor assigns it.
        if (lstCourseServiceWithPrice == null)
            lstCourseServiceWithPrice = new ArrayList<>();
        return lstCourseServiceWithPrice;
    }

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
     * Writes every parceled field in the fixed order the Parcel constructor reads them. Adding a
     * field means adding its write and its read at the same position in both methods.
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
        // writeTypedList accepts a null list and writes a marker that makes createTypedArrayList
        // return null on the reading side.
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
        dest.writeByte(this.hasTutorTeacher ? (byte) 1 : (byte) 0);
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
        // writeParcelable handles null by writing a null marker, which readParcelable turns back
        // into null.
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
        dest.writeParcelable(foreignAEInfo,flags);
        dest.writeParcelable(grouponInfo,flags);
        dest.writeSerializable(repurchase);
        dest.writeString(giftCardId);
        dest.writeString(cardBranchId);
        dest.writeString(useStugcardId);
        dest.writeByte(isSelected ? (byte) 1 : (byte) 0);
        dest.writeInt(excTeacherCourse);
        dest.writeString(excTeacherUrl);
        dest.writeString(backgroundUrl);
        dest.writeParcelable(promotionEntity,flags);
        dest.writeString(courseActivityName);
        dest.writeTypedList(activityEntities);
        dest.writeInt(canChange);
        dest.writeInt(bizCourseType);
        dest.writeInt(showCartButton);
        dest.writeInt(isMessageBoard);
        dest.writeString(cartButtonPromotionText);
        dest.writeString(cartButtonText);
        // writeList writes each element by its own type, which is why the reading side passes the
        // element class loader.
        dest.writeList(operateLocation);
        dest.writeSerializable(couponModule);
        dest.writeInt(showCounselorTeacher);
        dest.writeString(presalelInfo);

        dest.writeInt(searchType);
        dest.writeStringList(searchRecommendKeywords);
        dest.writeString(searchOpId);
        dest.writeString(searchOpImgUrl);
        dest.writeString(searchOpJumpUrl);
    }

    /**
     * 0 means no file descriptors are among the parceled contents.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Android looks up this static field by name to rebuild instances; newArray supports
     * unparceling arrays of this type.
     */
    public static final Creator<CourseMallEntity> CREATOR = new Creator<CourseMallEntity>() {
        @Override
        public CourseMallEntity createFromParcel(Parcel source) {
            return new CourseMallEntity(source);
        }

        @Override
        public CourseMallEntity[] newArray(int size) {
            return new CourseMallEntity[size];
        }
    };

    /**
     * Promotion details attached to a course, parceled on its own and embedded in the outer Parcel
     * with writeParcelable.
     */
    public static class PromotionEntity implements Parcelable{

        /**
         * Codes compared against type, and for unit buy also against subtype, by the is methods
         * below.
         */
        public static final int TYPE_PROMOTION_UNIT_BUY = 3;
        public static final int TYPE_PROMOTION_GROUPON = 8;
        public static final int TYPE_PROMOTION_PRE_SALE = 12;

        /**
         * Package-private fields, reachable directly from this package as well as through the
         * accessors.
         */
        int type;//营销类型
        int id;// 营销id
        int subtype;
        int price; //营销后价格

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
            return this.type == TYPE_PROMOTION_PRE_SALE;
        }
        /**
         * True only for type 8, whatever the subtype.
         */
        public boolean isGroupOn() {
            return this.type == TYPE_PROMOTION_GROUPON;
        }

        /**
         * True for type 3, or for a groupon whose subtype is 3. For example, type 8 with subtype 3
         * makes both isGroupOn and isUnitBuy true, while type 12 with subtype 3 gives false.
         */
        public boolean isUnitBuy() {
            return this.type == TYPE_PROMOTION_UNIT_BUY || (this.isGroupOn() && this.subtype == TYPE_PROMOTION_UNIT_BUY);
        }

        public int getPriceOff() {
            return priceOff;
        }

        public void setPriceOff(int priceOff) {
            this.priceOff = priceOff;
        }

        public PromotionEntity() {
        }

        /**
         * Writes the eight fields in a fixed order that the Parcel constructor below reads back in
         * the same order.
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

      /**
       * Reads the fields in the exact order writeToParcel wrote them; reordering either side alone
       * misassigns the ints and strings.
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

      @Override
        public int describeContents() {
            return 0;
        }

        /**
         * Lets readParcelable in the outer class and any other Parcel reader rebuild this type.
         */
        public static final Parcelable.Creator<PromotionEntity> CREATOR = new Parcelable.Creator<PromotionEntity>() {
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
