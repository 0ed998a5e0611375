/*
 * Carries everything a course detail page shows, layered on top of the fields inherited from
 * CourseMallEntity, and moves it between Android components as a Parcel. The parcel constructor
 * and writeToParcel form one pair that must read and write the same fields in the same order, with
 * the superclass portion always first. A set of derived checks such as hasSummary(),
 * hasAudition(), hasOutlineChapter() and isShowGrouponProcess() turn a raw server flag and the
 * presence of content into a single yes or no for the view. Nested Parcelable types for prices,
 * sale status, group-buy steps, barrage items, service tips and a service dialog each write their
 * own fields in a fixed order and are embedded in the outer stream. A few fields are never written
 * to the parcel, so a copy rebuilt from a Parcel keeps their initializer values.
 */
package com.evrirex.parentsmeeting.modules.xesmall.entity;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.evrirex.lib.frameutils.string.XesEmptyUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Because this extends CourseMallEntity, several getters here (union course, satisfaction, resale
 * description, valid day, subject id) read or write inherited fields, and the parcel stream starts
 * with whatever the superclass writes in super.writeToParcel.
 */
public class CourseDetailEntity extends CourseMallEntity implements Parcelable {
    /**
     * Declared first but parceled late, right after isBannerTeacherImg; its slot in the stream
     * follows the write order, not the order of declaration.
     */
    protected String courseDeclareName;
    //视频默认图片
    private String videoDefaultImg;
    //课程状态
    private int courseStatus;
    //课程状态文字
    private String courseStatusText;
    //课程状态描述
    private String courseStatusDescription;
    //课程过期时间
    private String courseOutOfDate;
    //课程web用图片
    private String courseWebDetail;
    //课程web用图片url
    private String courseWebDetailUrl;
    //课程视频场景化详情
    private String videoWebPath;
    //课程内容
    private String courseContent;
    //期末考试url
    private String examUrl;
    //上课时间条描述
    private List<OnSaleInfo> lstOnSaleInfo = new ArrayList<>();
    //是否展示上课时间
    private int showSyllabusStatus;
    //上课时间文字
    private String syllabusDesc;
    //上课时长
    private String syllabusCourseDuration;
    //课程表班级数目
    private int syllabusCount;
    //选择班型
    private boolean isSelect;
    /**
     * Starts at 0; the parcel constructor overwrites it with the value read from the stream.
     */
    private int cartCourseType = 0;
    //分享链接
    private String shareUrl;
    //试听课webview
    private String auditionUrl;
    //续报时间
    private String continueReportTip;
    /**
     * Stored as a String with the default "0", so callers compare text, not numbers; a null
     * written to the parcel comes back as null, not "0".
     */
    private String isFree = "0";
    //直播课程 状态
    private int liveType;
    private String discountPeriod;

    //发货状态
    private String logisticsStatus;
    //老师描述
    private String teacherDescription;

    /**
     * Plain int carried through the parcel between teacherDescription and stuCourseId.
     */
    private int viewType;
    //订单的课程状态
    private int orderCourseStatus;
    //为关联课程id
    private String stuCourseId;
    //续报倒计时
    private long continueCountDownTime;
    //请求时间
    private int requestWaitTime;
    //是否能退课
    private boolean isCanReturnCourse;
    //续费状态
    private int continueStatus;
    //关联班次
    private String termName;
    //传参addid
    private String addId;
    //上课时间
    private String studyTime;
    //商品id
    private String productId;
    //是否显示重新签约入口
    private int isShowResign;
    //续报显示
    private String productTag;
    //签约链接
    private String foreignSchedulingUrl;
    //签约提示
    private String foreignSchedulingTips;
    private String gradingUrl;
    //商品是否退款
    private boolean hasReturn;
    //老师加课提示
    private String teacherJoinTips;
    //课程类别 6:直播课
    private int type;
    //课程类别描述
    private String typeDesc;
    //开班标记
    private int classBegins;
    //开班
    private String classBeginsDesc;
    //是否显示开班
    private int isShowclassBegins;
    /**
     * These five price-off and dialog values are parceled as four ints and one string in the order
     * declared here, between isShowclassBegins and the audition list.
     */
    private int priceOff;
    private int haveFreeCard;
    private int dialogType;
    private String dialogContent;
    private int priceoffRandomPrice;
    //试听课列表
    private List<CourseDetailAuditionEntity> courseAuditionEntities;
    //课程详情轮播图
    private List<CourseDetailBannerEntity> courseDetailBannerEntities;
    //是否预售
    private boolean isPreSale;
    //是否有试听
    private boolean hasAudition;
    //拼团规则
    private String grouponRule;
    //拼团流程
    private String grouponProcess;
    //拼团开始时间
    private String grouponStartTime;
    //拼团结束时间
    private String grouponEndTime;
    //拼团提示
    private String grouponDesc;
    //人数描述
    private String buyNumDesc;
    //是否考试合格
    private int isPassExam;
    /**
     * Raw flag only; hasSummary() below also requires at least one piece of summary content before
     * it reports true.
     */
    private boolean hasSummary;

    //是否显示有促销活动提示
    private int havePromotionAdvanceNotice;

    /**
     * Written with writeParcelable, so a null value survives the round trip as null.
     */
    private DiscountPriceDescEntity discountPriceDescEntity;

    private int isBannerTeacherImg;

    /**
     * checkType, isExpandUnionCourse and courseDetailEvaluationEntity are not in writeToParcel, so
     * an instance rebuilt from a Parcel has 0, false and null here.
     */
    private int checkType = 0;
    private boolean isExpandUnionCourse;
    private CourseDetailEvaluationEntity courseDetailEvaluationEntity;

    /**
     * Nested price values; see PriceEntity below for its own field order in the stream.
     */
    private PriceEntity priceEntity;

    /**
     * Its status code drives the sale checks defined on SaleStatusEntity, such as isUnable() and
     * isSignUpNow().
     */
    private SaleStatusEntity saleStatusEntity;
    //拼团流程
    private List<ProcessInfoEntity> processInfoEntities;

    /**
     * Both grouping objects are written with writeParcelable and read back using their own class
     * loaders, so each may be null after unparceling.
     */
    private CourseGroupingEntity groupingModule;

    private CourseGroupingTipsEntity groupCopy;

    /**
     * Background and color values kept as strings; all six are parceled in this order after
     * groupCopy.
     */
    private String topBg;
    private String serviceBg;
    private String cartColorLeft;
    private String cartColorRight;
    private String signColorLeft;
    private String signColorRight;

    //活动带
    private ActivityBeltEntity activityBeltEntity;

    private int buttonPromotionWithPrice;
    private String buttonPromotionText;

    /**
     * The empty initializer is replaced in the parcel constructor by createTypedArrayList, which
     * yields null when a null list was written.
     */
    private List<BarrageInfoEntity> lstBarrageInfo = new ArrayList<>();

    /**
     * None of these four lists, nor lstCoursePrivilege, is written to the parcel; an unparceled
     * copy keeps the empty lists from these initializers. lstDeclareInfos is parceled and is
     * replaced on read.
     */
    private List<ChapterParentEntity> lstLiveChapter = new ArrayList<>();
    private List<ChapterParentEntity> giveOutlineChapterList = new ArrayList<>();
    private List<ChapterParentEntity> lstRecordChapter = new ArrayList<>();
    private List<CourseServiceEntity> lstDeclareInfos = new ArrayList<>();
    /** 课程赠品（特权） */
    private List<CoursePrivilegeEntity> lstCoursePrivilege = new ArrayList<>();


    /**
     * The survey title and URL travel in the parcel after lstBarrageInfo.
     */
    private String surveyUrl;

    private String surveyTitle;

    /**
     * The last two fields in the stream; both are written with writeParcelable and may be null.
     */
    private ServiceTipsEntity serviceTipsEntity;

    private ServiceDialogEntity serviceDialogEntity;

    public String getSurveyUrl() {
        return surveyUrl;
    }

    public void setSurveyUrl(String surveyUrl) {
        this.surveyUrl = surveyUrl;
    }

    public String getSurveyTitle() {
        return surveyTitle;
    }

    public void setSurveyTitle(String surveyTitle) {
        this.surveyTitle = surveyTitle;
    }

    /**
     * Leaves every field at its initializer: empty lists where declared, "0" for isFree, and null
     * or zero elsewhere.
     */
    public CourseDetailEntity() {

    }

    /**
     * Reads the stream produced by writeToParcel; super(in) must consume the superclass portion
     * first, then each read here must match the write at the same position. Swapping two adjacent
     * string reads still parses but exchanges their values; a mismatched type shifts every later
     * read.
     */
    protected CourseDetailEntity(Parcel in) {
        super(in);
        videoDefaultImg = in.readString();
        courseStatus = in.readInt();
        courseStatusText = in.readString();
        courseStatusDescription = in.readString();
        courseOutOfDate = in.readString();
        courseWebDetail = in.readString();
        courseWebDetailUrl = in.readString();
        videoWebPath = in.readString();
        courseContent = in.readString();
        examUrl = in.readString();
        // readList adds into an existing list, so a fresh list is created first; items come back
        // through the class loader of OnSaleInfo, which is Serializable.
        lstOnSaleInfo = new ArrayList<>();
        in.readList(lstOnSaleInfo, OnSaleInfo.class.getClassLoader());
        showSyllabusStatus = in.readInt();
        syllabusDesc = in.readString();
        syllabusCount = in.readInt();
        // Booleans travel as one byte; any nonzero byte reads as true.
        isSelect = in.readByte() != 0;
        cartCourseType = in.readInt();
        shareUrl = in.readString();
        auditionUrl = in.readString();
        continueReportTip = in.readString();
        isFree = in.readString();
        liveType = in.readInt();
        discountPeriod = in.readString();
        logisticsStatus = in.readString();
        teacherDescription = in.readString();
        viewType = in.readInt();
        stuCourseId = in.readString();
        orderCourseStatus = in.readInt();
        continueCountDownTime = in.readLong();
        requestWaitTime = in.readInt();
        isCanReturnCourse = in.readByte() != 0;
        continueStatus = in.readInt();
        termName = in.readString();
        addId = in.readString();
        studyTime = in.readString();
        productId = in.readString();
        isShowResign = in.readInt();
        productTag = in.readString();
        // Tips before URL here, matching the write order at the other end even though the fields
        // are declared the other way round.
        foreignSchedulingTips = in.readString();
        foreignSchedulingUrl = in.readString();
        gradingUrl = in.readString();
        hasReturn = in.readByte() != 0;
        teacherJoinTips = in.readString();
        type = in.readInt();
        typeDesc = in.readString();
        classBegins = in.readInt();
        classBeginsDesc = in.readString();
        isShowclassBegins = in.readInt();
        priceOff = in.readInt();
        haveFreeCard = in.readInt();
        dialogType = in.readInt();
        dialogContent = in.readString();
        priceoffRandomPrice = in.readInt();
        // createTypedArrayList returns null when the writer stored a null list, which is why
        // hasAudition() and hasDetailBanner() test for null.
        courseAuditionEntities = in.createTypedArrayList(CourseDetailAuditionEntity.CREATOR);
        courseDetailBannerEntities = in.createTypedArrayList(CourseDetailBannerEntity.CREATOR);
        isPreSale = in.readByte() != 0;
        hasAudition = in.readByte() != 0;
        grouponRule = in.readString();
        grouponProcess = in.readString();
        grouponStartTime = in.readString();
        grouponEndTime = in.readString();
        grouponDesc = in.readString();
        buyNumDesc = in.readString();
        isPassExam = in.readInt();
        hasSummary = in.readByte() != 0;
        havePromotionAdvanceNotice = in.readInt();
        // readParcelable needs a class loader that can find the nested type's CREATOR; the same
        // pattern is used for every nested object below.
        discountPriceDescEntity = in.readParcelable(DiscountPriceDescEntity.class.getClassLoader());
        isBannerTeacherImg = in.readInt();
        // Position in the stream follows isBannerTeacherImg, matching writeToParcel.
        courseDeclareName = in.readString();
        lstDeclareInfos = in.createTypedArrayList(CourseServiceEntity.CREATOR);
        priceEntity = in.readParcelable(PriceEntity.class.getClassLoader());
        saleStatusEntity = in.readParcelable(SaleStatusEntity.class.getClassLoader());
        processInfoEntities = in.createTypedArrayList(ProcessInfoEntity.CREATOR);
        groupingModule = in.readParcelable(CourseGroupingEntity.class.getClassLoader());
        groupCopy = in.readParcelable(CourseGroupingTipsEntity.class.getClassLoader());
        topBg = in.readString();
        serviceBg = in.readString();
        cartColorLeft = in.readString();
        cartColorRight = in.readString();
        signColorLeft = in.readString();
        signColorRight = in.readString();
        lstBarrageInfo = in.createTypedArrayList(BarrageInfoEntity.CREATOR);
        surveyUrl = in.readString();
        surveyTitle = in.readString();
        // Read near the end rather than beside syllabusDesc, because that is where writeToParcel
        // puts it.
        syllabusCourseDuration = in.readString();
        serviceTipsEntity = in.readParcelable(ServiceTipsEntity.class.getClassLoader());
        serviceDialogEntity = in.readParcelable(ServiceDialogEntity.class.getClassLoader());
    }

    /**
     * Sets the inherited courseName and courseType; the type argument does not reach this class's
     * own type field, so new CourseDetailEntity("x", 6).isLiveCourse() returns false because type
     * stays 0.
     */
    public CourseDetailEntity(String courseName, int type) {
        this.courseName = courseName;
        this.courseType = type;
    }

    public List<ChapterParentEntity> getGiveOutlineChapterList() {
        return giveOutlineChapterList;
    }

    public void setGiveOutlineChapterList(List<ChapterParentEntity> giveOutlineChapterList) {
        this.giveOutlineChapterList = giveOutlineChapterList;
    }

    public List<BarrageInfoEntity> getLstBarrageInfo() {
        return lstBarrageInfo;
    }

    /**
     * Stores the given list as is; a null passed here is written as a null typed list and read
     * back as null.
     */
    public void setLstBarrageInfo(List<BarrageInfoEntity> lstBarrageInfo) {
        this.lstBarrageInfo = lstBarrageInfo;
    }

    public ServiceTipsEntity getServiceTipsEntity() {
        return serviceTipsEntity;
    }

    public void setServiceTipsEntity(ServiceTipsEntity serviceTipsEntity) {
        this.serviceTipsEntity = serviceTipsEntity;
    }

    public ServiceDialogEntity getServiceDialogEntity() {
        return serviceDialogEntity;
    }

    public void setServiceDialogEntity(ServiceDialogEntity serviceDialogEntity) {
        this.serviceDialogEntity = serviceDialogEntity;
    }

    /**
     * Returns the raw flag; hasAudition() also requires a non-empty audition list.
     */
    public boolean isHasAudition() {
        return hasAudition;
    }

    public int getIsPassExam() {
        return isPassExam;
    }

    /**
     * Returns the raw flag; hasSummary() additionally needs summary content to be present.
     */
    public boolean isHasSummary() {
        return hasSummary;
    }

    public String getTopBg() {
        return topBg;
    }

    public void setTopBg(String topBg) {
        this.topBg = topBg;
    }

    public String getServiceBg() {
        return serviceBg;
    }

    public void setServiceBg(String serviceBg) {
        this.serviceBg = serviceBg;
    }

    public String getCartColorLeft() {
        return cartColorLeft;
    }

    public void setCartColorLeft(String cartColorLeft) {
        this.cartColorLeft = cartColorLeft;
    }

    public String getCartColorRight() {
        return cartColorRight;
    }

    public void setCartColorRight(String cartColorRight) {
        this.cartColorRight = cartColorRight;
    }

    public String getSignColorLeft() {
        return signColorLeft;
    }

    public void setSignColorLeft(String signColorLeft) {
        this.signColorLeft = signColorLeft;
    }

    public String getSignColorRight() {
        return signColorRight;
    }

    public void setSignColorRight(String signColorRight) {
        this.signColorRight = signColorRight;
    }

    public ActivityBeltEntity getActivityBeltEntity() {
        return activityBeltEntity;
    }

    public void setActivityBeltEntity(ActivityBeltEntity activityBeltEntity) {
        this.activityBeltEntity = activityBeltEntity;
    }

    public int getButtonPromotionWithPrice() {
        return buttonPromotionWithPrice;
    }

    public void setButtonPromotionWithPrice(int buttonPromotionWithPrice) {
        this.buttonPromotionWithPrice = buttonPromotionWithPrice;
    }

    public String getButtonPromotionText() {
        return buttonPromotionText;
    }

    public void setButtonPromotionText(String buttonPromotionText) {
        this.buttonPromotionText = buttonPromotionText;
    }

    public CourseGroupingEntity getGroupingModule() {
        return groupingModule;
    }

    public void setGroupingModule(CourseGroupingEntity groupingModule) {
        this.groupingModule = groupingModule;
    }

    public CourseGroupingTipsEntity getGroupCopy() {
        return groupCopy;
    }

    public void setGroupCopy(CourseGroupingTipsEntity groupCopy) {
        this.groupCopy = groupCopy;
    }

    public int getIsBannerTeacherImg() {
        return isBannerTeacherImg;
    }

    public void setIsBannerTeacherImg(int isBannerTeacherImg) {
        this.isBannerTeacherImg = isBannerTeacherImg;
    }

    public int getCheckType() {
        return checkType;
    }

    public void setCheckType(int checkType) {
        this.checkType = checkType;
    }

    /**
     * Not parceled, so this state is lost when the entity is rebuilt from a Parcel.
     */
    public boolean isExpandUnionCourse() {
        return isExpandUnionCourse;
    }

    public void setExpandUnionCourse(boolean expandUnionCourse) {
        isExpandUnionCourse = expandUnionCourse;
    }


    public void setCourseDetailEvaluationEntity(CourseDetailEvaluationEntity courseDetailEvaluationEntity) {
        this.courseDetailEvaluationEntity = courseDetailEvaluationEntity;
    }

    public CourseDetailEvaluationEntity getCourseDetailEvaluationEntity() {
        return courseDetailEvaluationEntity;
    }

    /**
     * True only when an evaluation object exists and its list passes XesEmptyUtils.isNotEmpty; a
     * null evaluation gives false without touching the list.
     */
    public boolean hasEvaluation() {
        return courseDetailEvaluationEntity != null && XesEmptyUtils.isNotEmpty(courseDetailEvaluationEntity.getList());
    }

    /**
     * False only when both the live and the recorded chapter lists are null or empty; for example
     * an empty live list with one recorded chapter gives true. giveOutlineChapterList is not
     * consulted.
     */
    public boolean hasOutlineChapter() {
        boolean hasData = true;
        if ((lstLiveChapter == null || lstLiveChapter.isEmpty()) && (lstRecordChapter == null || lstRecordChapter.isEmpty())) {
            hasData = false;
        }
        return hasData;
    }

    /**
     * Needs the flag and at least one source: the inherited courseTimeTableUrl, courseWebDetail,
     * courseWebDetailUrl, auditionUrl, or a non-null inherited foreignAEInfo. TextUtils.isEmpty
     * treats null and "" alike, so a true flag with all four strings empty and foreignAEInfo null
     * gives false, and a false flag gives false whatever content exists.
     */
    public boolean hasSummary() {
        return hasSummary && (!TextUtils.isEmpty(courseTimeTableUrl) || !TextUtils.isEmpty(courseWebDetail)
                || !TextUtils.isEmpty(courseWebDetailUrl) || !TextUtils.isEmpty(auditionUrl)
                || foreignAEInfo != null);
    }

    public void setIsPassExam(int isPassExam) {
        this.isPassExam = isPassExam;
    }

    /**
     * Only the value 1 counts as passed; 0, 2 or any other value gives false.
     */
    public boolean isPassExam() {
        return isPassExam == 1;
    }

    public void setHasSummary(boolean hasSummary) {
        this.hasSummary = hasSummary;
    }

    public String getBuyNumDesc() {
        return buyNumDesc;
    }

    public void setBuyNumDesc(String buyNumDesc) {
        this.buyNumDesc = buyNumDesc;
    }

    /**
     * Both the rule and the process text must be non-empty; a rule with a "" or null process gives
     * false.
     */
    public boolean isShowGrouponProcess() {
        boolean showGroupon = false;
        if (!TextUtils.isEmpty(grouponRule) && !TextUtils.isEmpty(grouponProcess)) {
            showGroupon = true;
        }
        return showGroupon;
    }

    public String getTeacherJoinTips() {
        return teacherJoinTips;
    }

    public void setTeacherJoinTips(String teacherJoinTips) {
        this.teacherJoinTips = teacherJoinTips;
    }

    public String getGrouponRule() {
        return grouponRule;
    }

    public void setGrouponRule(String grouponRule) {
        this.grouponRule = grouponRule;
    }

    public String getGrouponProcess() {
        return grouponProcess;
    }

    public void setGrouponProcess(String grouponProcess) {
        this.grouponProcess = grouponProcess;
    }

    public String getGrouponStartTime() {
        return grouponStartTime;
    }

    public void setGrouponStartTime(String grouponStartTime) {
        this.grouponStartTime = grouponStartTime;
    }

    public String getGrouponEndTime() {
        return grouponEndTime;
    }

    public void setGrouponEndTime(String grouponEndTime) {
        this.grouponEndTime = grouponEndTime;
    }

    public String getGrouponDesc() {
        return grouponDesc;
    }

    public void setGrouponDesc(String grouponDesc) {
        this.grouponDesc = grouponDesc;
    }

    /**
     * Requires the flag and a non-null, non-empty audition list; a true flag with an empty list
     * gives false.
     */
    public boolean hasAudition() {
        return hasAudition && (courseAuditionEntities != null && !courseAuditionEntities.isEmpty());
    }

    public void setHasAudition(boolean hasAudition) {
        this.hasAudition = hasAudition;
    }

    /**
     * Depends only on the banner list, which can be null after unparceling, hence the null check.
     */
    public boolean hasDetailBanner() {
        return courseDetailBannerEntities != null && !courseDetailBannerEntities.isEmpty();
    }

    public List<CourseDetailBannerEntity> getCourseDetailBannerEntities() {
        return courseDetailBannerEntities;
    }

    public void setCourseDetailBannerEntities(List<CourseDetailBannerEntity> courseDetailBannerEntities) {
        this.courseDetailBannerEntities = courseDetailBannerEntities;
    }

    public List<CourseDetailAuditionEntity> getCourseAuditionEntities() {
        return courseAuditionEntities;
    }

    public void setCourseAuditionEntities(List<CourseDetailAuditionEntity> courseAuditionEntities) {
        this.courseAuditionEntities = courseAuditionEntities;
    }

    public boolean isPreSale() {
        return isPreSale;
    }

    public void setPreSale(boolean preSale) {
        isPreSale = preSale;
    }

    public int getClassBegins() {
        return classBegins;
    }

    public void setClassBegins(int classBegins) {
        this.classBegins = classBegins;
    }

    public String getClassBeginsDesc() {
        return classBeginsDesc;
    }

    public void setClassBeginsDesc(String classBeginsDesc) {
        this.classBeginsDesc = classBeginsDesc;
    }

    public int getIsShowclassBegins() {
        return isShowclassBegins;
    }

    /**
     * Only 1 means show; any other value, including 2, gives false.
     */
    public boolean isShowclassBegins() {
        return isShowclassBegins == 1;
    }

    /**
     * Same rule as isShowclassBegins(): the flag must equal 1 exactly.
     */
    public boolean isClassBegins() {
        return classBegins == 1;
    }

    public void setIsShowclassBegins(int isShowclassBegins) {
        this.isShowclassBegins = isShowclassBegins;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getTypeDesc() {
        return typeDesc;
    }

    public void setTypeDesc(String typeDesc) {
        this.typeDesc = typeDesc;
    }

    /**
     * Tests this class's own type field against 6, the value the field comment gives for live
     * courses; courseType from the superclass is not checked.
     */
    public boolean isLiveCourse() {
        return this.type == 6;
    }

    public boolean isHasReturn() {
        return hasReturn;
    }

    public void setHasReturn(boolean hasReturn) {
        this.hasReturn = hasReturn;
    }

    public String getGradingUrl() {
        return gradingUrl;
    }

    public void setGradingUrl(String gradingUrl) {
        this.gradingUrl = gradingUrl;
    }

    public int getIsShowResign() {
        return isShowResign;
    }

    public void setIsShowResign(int isShowResign) {
        this.isShowResign = isShowResign;
    }

    public String getProductTag() {
        return productTag;
    }

    public void setProductTag(String productTag) {
        this.productTag = productTag;
    }

    public int getRequestWaitTime() {
        return requestWaitTime;
    }

    public void setRequestWaitTime(int requestWaitTime) {
        this.requestWaitTime = requestWaitTime;
    }

    /**
     * Overrides the superclass accessor but keeps its inherited unionCourse field, typed as
     * CourseDetailEntity.
     */
    @Override
    public CourseDetailEntity getUnionCourse() {
        return unionCourse;
    }

    @Override
    public void setUnionCourse(CourseDetailEntity unionCourse) {
        this.unionCourse = unionCourse;
    }

    /**
     * Maps the camel-case name onto the inherited field spelled validday.
     */
    public String getValidDay() {
        return validday;
    }

    public void setValidDay(String validDay) {
        this.validday = validDay;
    }

    public String getProductId() {
        return productId;
    }

    public void setProductId(String productId) {
        this.productId = productId;
    }

    public void setAddId(String addId) {
        this.addId = addId;
    }

    public void setTermName(String termName) {
        this.termName = termName;
    }

    public String getTermName() {
        return termName;
    }

    public String getStudyTime() {
        return studyTime;
    }

    public void setStudyTime(String studyTime) {
        this.studyTime = studyTime;
    }


    public int getPriceOff() {
        return priceOff;
    }

    public void setPriceOff(int priceOff) {
        this.priceOff = priceOff;
    }

    public int getHaveFreeCard() {
        return haveFreeCard;
    }

    public void setHaveFreeCard(int haveFreeCard) {
        this.haveFreeCard = haveFreeCard;
    }

    public int getDialogType() {
        return dialogType;
    }

    public void setDialogType(int dialogType) {
        this.dialogType = dialogType;
    }

    public String getDialogContent() {
        return dialogContent;
    }

    public void setDialogContent(String dialogContent) {
        this.dialogContent = dialogContent;
    }

    public int getPriceoffRandomPrice() {
        return priceoffRandomPrice;
    }

    public void setPriceoffRandomPrice(int priceoffRandomPrice) {
        this.priceoffRandomPrice = priceoffRandomPrice;
    }

    /**
     * Stores the list as given; it is parceled as a typed list of CourseServiceEntity and replaced
     * on read.
     */
    public void setLstDeclareInfos(List<CourseServiceEntity> declareInfos) {
        this.lstDeclareInfos = declareInfos;
    }

    /**
     * Not written to the parcel; an unparceled copy has the empty list from the initializer.
     */
    public List<CoursePrivilegeEntity> getLstCoursePrivilege() {
        return lstCoursePrivilege;
    }

    public void setLstCoursePrivilege(List<CoursePrivilegeEntity> lstCoursePrivilege) {
        this.lstCoursePrivilege = lstCoursePrivilege;
    }

    public List<CourseServiceEntity> getLstDeclareInfos() {
        return lstDeclareInfos;
    }

    public String getCourseDeclareName() {
        return courseDeclareName;
    }

    public void setCourseDeclareName(String courseDeclareName) {
        this.courseDeclareName = courseDeclareName;
    }

    public String getVideoDefaultImg() {
        return videoDefaultImg;
    }

    public void setVideoDefaultImg(String videoDefaultImg) {
        this.videoDefaultImg = videoDefaultImg;
    }

    /**
     * Reads and writes the inherited courseSatisfaction field directly.
     */
    @Override
    public String getCourseSatisfaction() {
        return courseSatisfaction;
    }

    @Override
    public void setCourseSatisfaction(String courseSatisfaction) {
        this.courseSatisfaction = courseSatisfaction;
    }

    public int getCourseStatus() {
        return courseStatus;
    }

    public void setCourseStatus(int courseStatus) {
        this.courseStatus = courseStatus;
    }

    public String getCourseOutOfDate() {
        return courseOutOfDate;
    }

    public void setCourseOutOfDate(String courseOutOfDate) {
        this.courseOutOfDate = courseOutOfDate;
    }

    public String getCourseWebDetail() {
        return courseWebDetail;
    }

    public void setCourseWebDetail(String courseWebDetail) {
        this.courseWebDetail = courseWebDetail;
    }

    /**
     * May be replaced by any list, including null, through the setter; the parcel constructor
     * always supplies a fresh list.
     */
    public List<OnSaleInfo> getLstOnSaleInfo() {
        return lstOnSaleInfo;
    }

    public void setLstOnSaleInfo(List<OnSaleInfo> lstOnSaleInfo) {
        this.lstOnSaleInfo = lstOnSaleInfo;
    }

    public String getVideoWebPath() {
        return videoWebPath;
    }

    public void setVideoWebPath(String videoWebPath) {
        this.videoWebPath = videoWebPath;
    }

    public List<ChapterParentEntity> getLstLiveChapter() {
        return lstLiveChapter;
    }

    public void setLstLiveChapter(List<ChapterParentEntity> lstLiveChapter) {
        this.lstLiveChapter = lstLiveChapter;
    }


    public int getShowSyllabusStatus() {
        return showSyllabusStatus;
    }

    public void setShowSyllabusStatus(int showSyllabusStatus) {
        this.showSyllabusStatus = showSyllabusStatus;
    }

    public String getSyllabusDesc() {
        return syllabusDesc;
    }

    public void setSyllabusDesc(String syllabusDesc) {
        this.syllabusDesc = syllabusDesc;
    }

    public String getSyllabusCourseDuration() {
        return syllabusCourseDuration;
    }

    public void setSyllabusCourseDuration(String syllabusCourseDuration) {
        this.syllabusCourseDuration = syllabusCourseDuration;
    }

    public int getSyllabusCount() {
        return syllabusCount;
    }

    public void setSyllabusCount(int syllabusCount) {
        this.syllabusCount = syllabusCount;
    }

    public List<ChapterParentEntity> getLstRecordChapter() {
        return lstRecordChapter;
    }

    public void setLstRecordChapter(List<ChapterParentEntity> lstRecordChapter) {
        this.lstRecordChapter = lstRecordChapter;
    }

    public boolean isSelect() {
        return isSelect;
    }

    public void setSelect(boolean select) {
        isSelect = select;
    }

    public int getCartCourseType() {
        return cartCourseType;
    }

    public void setCartCourseType(int cartCourseType) {
        this.cartCourseType = cartCourseType;
    }

    public String getCourseContent() {
        return courseContent;
    }

    public void setCourseContent(String courseContent) {
        this.courseContent = courseContent;
    }

    public String getCourseStatusText() {
        return courseStatusText;
    }

    public void setCourseStatusText(String courseStatusText) {
        this.courseStatusText = courseStatusText;
    }

    public String getExamUrl() {
        return examUrl;
    }

    public void setExamUrl(String examUrl) {
        this.examUrl = examUrl;
    }

    public String getShareUrl() {
        return shareUrl;
    }

    public void setShareUrl(String shareUrl) {
        this.shareUrl = shareUrl;
    }

    public String getCourseWebDetailUrl() {
        return courseWebDetailUrl;
    }

    public void setCourseWebDetailUrl(String courseWebDetailUrl) {
        this.courseWebDetailUrl = courseWebDetailUrl;
    }

    public String getContinueReportTip() {
        return continueReportTip;
    }

    public void setContinueReportTip(String continueReportTip) {
        this.continueReportTip = continueReportTip;
    }

    public String getAuditionUrl() {
        return auditionUrl;
    }

    public void setAuditionUrl(String auditionUrl) {
        this.auditionUrl = auditionUrl;
    }

    public String getIsFree() {
        return isFree;
    }

    public void setIsFree(String isFree) {
        this.isFree = isFree;
    }

    public int getLiveType() {
        return liveType;
    }

    public void setLiveType(int liveType) {
        this.liveType = liveType;
    }

    public String getDiscountPeriod() {
        return discountPeriod;
    }

    public void setDiscountPeriod(String discountPeriod) {
        this.discountPeriod = discountPeriod;
    }

    public String getLogisticsStatus() {
        return logisticsStatus;
    }

    public void setLogisticsStatus(String logisticsStatus) {
        this.logisticsStatus = logisticsStatus;
    }

    /**
     * Compares from the literal side, so a null status does not throw and falls through to the
     * last branch. Codes "1", "2" and "3" map to fixed labels; anything else returns the unknown
     * prefix followed by the raw value, so null gives that prefix plus "null".
     */
    public String getLogisticsText() {
        if ("1".equals(logisticsStatus)) {
            return "未发货";
        } else if ("2".equals(logisticsStatus)) {
            return "部分发货";
        } else if ("3".equals(logisticsStatus)) {
            return "已发货";
        } else {
            return "未知:" + logisticsStatus;
        }
    }

    public String getTeacherDescription() {
        return teacherDescription;
    }

    public void setTeacherDescription(String teacherDescription) {
        this.teacherDescription = teacherDescription;
    }

    public int getViewType() {
        return viewType;
    }

    public void setViewType(int viewType) {
        this.viewType = viewType;
    }

    public int getOrderCourseStatus() {
        return orderCourseStatus;
    }

    public void setOrderCourseStatus(int orderCourseStatus) {
        this.orderCourseStatus = orderCourseStatus;
    }

    public String getStuCourseId() {
        return stuCourseId;
    }

    public void setStuCourseId(String stuCourseId) {
        this.stuCourseId = stuCourseId;
    }

    public long getContinueCountDownTime() {
        return continueCountDownTime;
    }

    public void setContinueCountDownTime(long continueCountDownTime) {
        this.continueCountDownTime = continueCountDownTime;
    }

    public boolean isCanReturnCourse() {
        return isCanReturnCourse;
    }

    public void setCanReturnCourse(boolean canReturnCourse) {
        isCanReturnCourse = canReturnCourse;
    }

    /**
     * Delegates to the inherited getSubjectID, so both spellings read and write one stored value.
     */
    public int getSubjectId() {
        return getSubjectID();
    }

    public void setSubjectId(int subjectId) {
        setSubjectID(subjectId);
    }

    public int getContinueStatus() {
        return continueStatus;
    }

    public void setContinueStatus(int continueStatus) {
        this.continueStatus = continueStatus;
    }

    /**
     * Reads and writes the inherited resaleDesc field directly.
     */
    @Override
    public String getResaleDesc() {
        return resaleDesc;
    }

    @Override
    public void setResaleDesc(String resaleDesc) {
        this.resaleDesc = resaleDesc;
    }

    /**
     * Has a side effect: when the description is null or empty, courseStatusText is copied into
     * the field and kept. With description "" and text "A", the call returns "A" and stores it, so
     * a later setCourseStatusText("B") leaves the description as "A", and writeToParcel sends "A".
     * If both are empty, the text value is returned.
     */
    public String getCourseStatusDescription() {
        if (TextUtils.isEmpty(courseStatusDescription)) {
            courseStatusDescription = this.courseStatusText;
        }
        return courseStatusDescription;
    }

    public void setCourseStatusDescription(String courseStatusDescription) {
        this.courseStatusDescription = courseStatusDescription;
    }

    /**
     * Returns the stored addId; the argument is not read.
     */
    public String getAddId(String addId) {
        return this.addId;
    }

    public String getAddId() {
        return addId;
    }

    public String getForeignSchedulingTips() {
        return foreignSchedulingTips;
    }

    public void setForeignSchedulingTips(String foreignSchedulingTips) {
        this.foreignSchedulingTips = foreignSchedulingTips;
    }

    public String getForeignSchedulingUrl() {
        return foreignSchedulingUrl;
    }

    public void setForeignSchedulingUrl(String foreignSchedulingUrl) {
        this.foreignSchedulingUrl = foreignSchedulingUrl;
    }

    /**
     * Creates and stores an empty list when the field is null, for example after unparceling a
     * null typed list, so items a caller adds to the returned list stay on this entity.
     */
    public List<ProcessInfoEntity> getProcessInfoEntities() {
        if (processInfoEntities == null) {
            processInfoEntities = new ArrayList<>();
        }
        return processInfoEntities;
    }

    public void setProcessInfoEntities(List<ProcessInfoEntity> processInfoEntities) {
        this.processInfoEntities = processInfoEntities;
    }

    public PriceEntity getPriceEntity() {
        return priceEntity;
    }

    public void setPriceEntity(PriceEntity priceEntity) {
        this.priceEntity = priceEntity;
    }

    public SaleStatusEntity getSaleStatusEntity() {
        return saleStatusEntity;
    }

    public void setSaleStatusEntity(SaleStatusEntity saleStatusEntity) {
        this.saleStatusEntity = saleStatusEntity;
    }

    public DiscountPriceDescEntity getDiscountPriceDescEntity() {
        return discountPriceDescEntity;
    }

    public void setDiscountPriceDescEntity(DiscountPriceDescEntity discountPriceDescEntity) {
        this.discountPriceDescEntity = discountPriceDescEntity;
    }

    public int getHavePromotionAdvanceNotice() {
        return havePromotionAdvanceNotice;
    }

    public void setHavePromotionAdvanceNotice(int havePromotionAdvanceNotice) {
        this.havePromotionAdvanceNotice = havePromotionAdvanceNotice;
    }

    /**
     * Writes the superclass portion first, then each field in the exact order the parcel
     * constructor reads. Chapter lists, the privilege list, the activity belt, both button
     * promotion fields, the evaluation, checkType and isExpandUnionCourse are not written. A field
     * added here must be read at the same position in the constructor.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeString(videoDefaultImg);
        dest.writeInt(courseStatus);
        dest.writeString(courseStatusText);
        dest.writeString(courseStatusDescription);
        dest.writeString(courseOutOfDate);
        dest.writeString(courseWebDetail);
        dest.writeString(courseWebDetailUrl);
        dest.writeString(videoWebPath);
        dest.writeString(courseContent);
        dest.writeString(examUrl);
        // writeList sends each element through writeValue, which handles OnSaleInfo as a
        // Serializable.
        dest.writeList(lstOnSaleInfo);
        dest.writeInt(showSyllabusStatus);
        dest.writeString(syllabusDesc);
        dest.writeInt(syllabusCount);
        // Booleans are written as 1 or 0 bytes to match the nonzero test on read.
        dest.writeByte(isSelect ? (byte) 1 : (byte) 0);
        dest.writeInt(cartCourseType);
        dest.writeString(shareUrl);
        dest.writeString(auditionUrl);
        dest.writeString(continueReportTip);
        dest.writeString(isFree);
        dest.writeInt(liveType);
        dest.writeString(discountPeriod);
        dest.writeString(logisticsStatus);
        dest.writeString(teacherDescription);
        dest.writeInt(viewType);
        dest.writeString(stuCourseId);
        dest.writeInt(orderCourseStatus);
        dest.writeLong(continueCountDownTime);
        dest.writeInt(requestWaitTime);
        dest.writeByte(isCanReturnCourse ? (byte) 1 : (byte) 0);
        dest.writeInt(continueStatus);
        dest.writeString(termName);
        dest.writeString(addId);
        dest.writeString(studyTime);
        dest.writeString(productId);
        dest.writeInt(isShowResign);
        dest.writeString(productTag);
        dest.writeString(foreignSchedulingTips);
        dest.writeString(foreignSchedulingUrl);
        dest.writeString(gradingUrl);
        dest.writeByte(hasReturn ? (byte) 1 : (byte) 0);
        dest.writeString(teacherJoinTips);
        dest.writeInt(type);
        dest.writeString(typeDesc);
        dest.writeInt(classBegins);
        dest.writeString(classBeginsDesc);
        dest.writeInt(isShowclassBegins);
        dest.writeInt(priceOff);
        dest.writeInt(haveFreeCard);
        dest.writeInt(dialogType);
        dest.writeString(dialogContent);
        dest.writeInt(priceoffRandomPrice);
        // writeTypedList writes a null marker for a null list, which createTypedArrayList turns
        // back into null.
        dest.writeTypedList(courseAuditionEntities);
        dest.writeTypedList(courseDetailBannerEntities);
        dest.writeByte(isPreSale ? (byte) 1 : (byte) 0);
        dest.writeByte(hasAudition ? (byte) 1 : (byte) 0);
        dest.writeString(grouponRule);
        dest.writeString(grouponProcess);
        dest.writeString(grouponStartTime);
        dest.writeString(grouponEndTime);
        dest.writeString(grouponDesc);
        dest.writeString(buyNumDesc);
        dest.writeInt(isPassExam);
        dest.writeByte(hasSummary ? (byte) 1 : (byte) 0);
        dest.writeInt(havePromotionAdvanceNotice);
        // writeParcelable records the object's class and contents, or a null marker, and passes
        // the flags down to the nested object.
        dest.writeParcelable(discountPriceDescEntity, flags);
        dest.writeInt(isBannerTeacherImg);
        dest.writeString(courseDeclareName);
        dest.writeTypedList(lstDeclareInfos);
        dest.writeParcelable(priceEntity, flags);
        dest.writeParcelable(saleStatusEntity, flags);
        dest.writeTypedList(processInfoEntities);
        dest.writeParcelable(groupingModule, flags);
        dest.writeParcelable(groupCopy, flags);
        dest.writeString(topBg);
        dest.writeString(serviceBg);
        dest.writeString(cartColorLeft);
        dest.writeString(cartColorRight);
        dest.writeString(signColorLeft);
        dest.writeString(signColorRight);
        dest.writeTypedList(lstBarrageInfo);
        dest.writeString(surveyUrl);
        dest.writeString(surveyTitle);
        dest.writeString(syllabusCourseDuration);
        dest.writeParcelable(serviceTipsEntity, flags);
        dest.writeParcelable(serviceDialogEntity, flags);
    }

    /**
     * 0 means no file descriptors are written into the parcel.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Android looks up this public static field by the name CREATOR to rebuild instances;
     * createFromParcel hands the Parcel to the protected constructor.
     */
    public static final Parcelable.Creator<CourseDetailEntity> CREATOR = new Parcelable.Creator<CourseDetailEntity>() {
        @Override
        public CourseDetailEntity createFromParcel(Parcel source) {
            return new CourseDetailEntity(source);
        }

        @Override
        public CourseDetailEntity[] newArray(int size) {
            return new CourseDetailEntity[size];
        }
    };

    /**
     * Inner, non-static holder for two order payment constants: 1 when payment is allowed and 2
     * when it is not.
     */
    public class OrderCourseItemStatus {
        //1，可以支付
        public static final int ORDER_PAY_ENABLE = 1;
        //2，不能支付
        public static final int ORDER_PAY_UNENABLE = 2;
    }

    /**
     * Serializable rather than Parcelable, which is why the outer class moves the list with
     * writeList and readList instead of typed lists; its two public fields are read and written
     * directly.
     */
    public static class OnSaleInfo implements java.io.Serializable {
        public String saleTitle;
        public String saleValue;
    }


    /**
     * Parcels name, content and the highlight flag in that order, with the flag as a single byte.
     */
    public static class ActivityEntity implements Parcelable {
        String name;
        String content;
        //字体是否高亮
        boolean highlight;

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public boolean isHighlight() {
            return highlight;
        }

        public void setHighlight(boolean highlight) {
            this.highlight = highlight;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(this.name);
            dest.writeString(this.content);
            dest.writeByte(this.highlight ? (byte) 1 : (byte) 0);
        }

        public ActivityEntity() {
        }

        protected ActivityEntity(Parcel in) {
            this.name = in.readString();
            this.content = in.readString();
            this.highlight = in.readByte() != 0;
        }

        public static final Creator<ActivityEntity> CREATOR = new Creator<ActivityEntity>() {
            @Override
            public ActivityEntity createFromParcel(Parcel source) {
                return new ActivityEntity(source);
            }

            @Override
            public ActivityEntity[] newArray(int size) {
                return new ActivityEntity[size];
            }
        };
    }

    /**
     * Prices are plain ints; the stream order is originalPrice, resale, groupPrice, then
     * originalText, and the parcel constructor reads them in that order.
     */
    public static class PriceEntity implements Parcelable {
        //原价
        int originalPrice;
        //续报
        int resale;
        //拼团基准价
        int groupPrice;
        //原价文本
        String originalText;


        public int getGroupPrice() {
            return groupPrice;
        }

        public void setGroupPrice(int groupPrice) {
            this.groupPrice = groupPrice;
        }

        public String getOriginalText() {
            return originalText;
        }

        public void setOriginalText(String originalText) {
            this.originalText = originalText;
        }

        public int getOriginalPrice() {
            return originalPrice;
        }

        public void setOriginalPrice(int originalPrice) {
            this.originalPrice = originalPrice;
        }

        public int getResale() {
            return resale;
        }

        public void setResale(int resale) {
            this.resale = resale;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeInt(this.originalPrice);
            dest.writeInt(this.resale);
            dest.writeInt(this.groupPrice);
            dest.writeString(this.originalText);
        }

        public PriceEntity() {
        }

        protected PriceEntity(Parcel in) {
            this.originalPrice = in.readInt();
            this.resale = in.readInt();
            this.groupPrice = in.readInt();
            this.originalText = in.readString();
        }

        public static final Creator<PriceEntity> CREATOR = new Creator<PriceEntity>() {
            @Override
            public PriceEntity createFromParcel(Parcel source) {
                return new PriceEntity(source);
            }

            @Override
            public PriceEntity[] newArray(int size) {
                return new PriceEntity[size];
            }
        };
    }

    /**
     * Each barrage item carries text and an avatar URL, parceled content first.
     */
    public static class BarrageInfoEntity implements Parcelable {
        private String content;
        private String avatarUrl;

        public String getAvatarUrl() {
            return avatarUrl;
        }

        public void setAvatarUrl(String avatarUrl) {
            this.avatarUrl = avatarUrl;
        }

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public BarrageInfoEntity() {
        }

        protected BarrageInfoEntity(Parcel in) {
            this.content = in.readString();
            this.avatarUrl = in.readString();
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(this.content);
            dest.writeString(this.avatarUrl);
        }

        public static final Creator<BarrageInfoEntity> CREATOR = new Creator<BarrageInfoEntity>() {
            @Override
            public BarrageInfoEntity createFromParcel(Parcel source) {
                return new BarrageInfoEntity(source);
            }

            @Override
            public BarrageInfoEntity[] newArray(int size) {
                return new BarrageInfoEntity[size];
            }
        };
    }

    /**
     * All of the checks below read the single status code; one code can satisfy several of them at
     * once.
     */
    public static class SaleStatusEntity implements Parcelable {
        public static final int TYPE_NO_SIGN_RIGHT = 6;//无权报名
        int status;
        String statusDesc;
        String tips;


        private String tipBtnContent;

        private String tipBtnGo;

        public int getStatus() {
            return status;
        }

        public void setStatus(int status) {
            this.status = status;
        }

        public String getStatusDesc() {
            return statusDesc;
        }

        public void setStatusDesc(String statusDesc) {
            this.statusDesc = statusDesc;
        }

        public String getTips() {
            return tips;
        }

        public void setTips(String tips) {
            this.tips = tips;
        }

        /**
         * True for any status below 5 and for 6, 8, 9 and 12. For example 3 and 12 give true,
         * while 5, 7 and 10 give false.
         */
        public boolean isUnable() {
            return status < 5 || status == 6 || status == 8 || status == 9
                    || status == 12;
        }

        public boolean isUnStartForSale() {
            return status == 2;
        }

        public boolean isPreSaleEarnest() {
            return status == 10;
        }

        public boolean isPreExamAllTime() {
            return status == 16;
        }

        /**
         * Covers 7, 16 and 17; status 16 also satisfies isPreExamAllTime().
         */
        public boolean isPreExam() {
            return status == 7 || status == 16 || status == 17;
        }

        //可以报名，报名进入中
        public boolean isSignUpNow() {
            return status == 5;
        }

        //无权报名
        public boolean isNoSignRight() {
            // Status 6 also makes isUnable() true, so callers that check isUnable() first never
            // reach a separate no-right branch.
            return status == TYPE_NO_SIGN_RIGHT;
        }

        public String getTipBtnContent() {
            return tipBtnContent;
        }

        public void setTipBtnContent(String tipBtnContent) {
            this.tipBtnContent = tipBtnContent;
        }

        public String getTipBtnGo() {
            return tipBtnGo;
        }

        public void setTipBtnGo(String tipBtnGo) {
            this.tipBtnGo = tipBtnGo;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        /**
         * Order is status, statusDesc, tips, tipBtnContent, tipBtnGo; the parcel constructor reads
         * in the same sequence.
         */
        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeInt(this.status);
            dest.writeString(this.statusDesc);
            dest.writeString(this.tips);
            dest.writeString(this.tipBtnContent);
            dest.writeString(this.tipBtnGo);
        }

        public SaleStatusEntity() {
        }

        protected SaleStatusEntity(Parcel in) {
            this.status = in.readInt();
            this.statusDesc = in.readString();
            this.tips = in.readString();
            this.tipBtnContent = in.readString();
            this.tipBtnGo = in.readString();
        }

        public static final Creator<SaleStatusEntity> CREATOR = new Creator<SaleStatusEntity>() {
            @Override
            public SaleStatusEntity createFromParcel(Parcel source) {
                return new SaleStatusEntity(source);
            }

            @Override
            public SaleStatusEntity[] newArray(int size) {
                return new SaleStatusEntity[size];
            }
        };
    }

    /**
     * One step of the group-buy process: a type code, display text and an optional URL, parceled
     * in that order.
     */
    public static class ProcessInfoEntity implements Parcelable {


        int type;
        String content;

        String url;

        public int getType() {
            return type;
        }

        public void setType(int type) {
            this.type = type;
        }

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public void setUrl(String url) {
            this.url = url;
        }

        public String getUrl() {
            return url;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeInt(this.type);
            dest.writeString(this.content);
            dest.writeString(this.url);
        }

        public ProcessInfoEntity() {
        }

        protected ProcessInfoEntity(Parcel in) {
            this.type = in.readInt();
            this.content = in.readString();
            this.url = in.readString();
        }

        public static final Creator<ProcessInfoEntity> CREATOR = new Creator<ProcessInfoEntity>() {
            @Override
            public ProcessInfoEntity createFromParcel(Parcel source) {
                return new ProcessInfoEntity(source);
            }

            @Override
            public ProcessInfoEntity[] newArray(int size) {
                return new ProcessInfoEntity[size];
            }
        };
    }


    /**
     * Parcels content first, although it is declared last, followed by the two ints; the parcel
     * constructor reads in that same order.
     */
    public static class ServiceTipsEntity implements Parcelable {
        private int minOpenTime;//最少点击时间
        private int maxShowTime;//最多显示时间
        private String content;

        public int getMinOpenTime() {
            return minOpenTime;
        }

        public void setMinOpenTime(int minOpenTime) {
            this.minOpenTime = minOpenTime;
        }

        public int getMaxShowTime() {
            return maxShowTime;
        }

        public void setMaxShowTime(int maxShowTime) {
            this.maxShowTime = maxShowTime;
        }

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel parcel, int i) {
            parcel.writeString(content);
            parcel.writeInt(minOpenTime);
            parcel.writeInt(maxShowTime);
        }

        /**
         * Public here, unlike the protected parcel constructors of the other nested types; the
         * read order must match writeToParcel above.
         */
        public ServiceTipsEntity(Parcel in) {
            content = in.readString();
            minOpenTime = in.readInt();
            maxShowTime = in.readInt();
        }

        public static final Creator<ServiceTipsEntity> CREATOR = new Creator<ServiceTipsEntity>() {
            @Override
            public ServiceTipsEntity createFromParcel(Parcel source) {
                return new ServiceTipsEntity(source);
            }

            @Override
            public ServiceTipsEntity[] newArray(int size) {
                return new ServiceTipsEntity[size];
            }
        };

        public ServiceTipsEntity() {
        }

    }

    /**
     * Wraps a list of CourseDialogEntity.PopInfoEntity items that is parceled as a typed list and
     * may come back null.
     */
    public static class ServiceDialogEntity implements Parcelable {
        private List<CourseDialogEntity.PopInfoEntity> itemList;

        public List<CourseDialogEntity.PopInfoEntity> getItemList() {
            return itemList;
        }

        public void setItemList(List<CourseDialogEntity.PopInfoEntity> itemList) {
            this.itemList = itemList;
        }

        public ServiceDialogEntity() {
        }

        /**
         * Rebuilds the list with the item type's CREATOR, pairing with writeTypedList in
         * writeToParcel.
         */
        public ServiceDialogEntity(Parcel in) {
            itemList = in.createTypedArrayList(CourseDialogEntity.PopInfoEntity.CREATOR);
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel parcel, int i) {
            parcel.writeTypedList(itemList);
        }

        public static final Creator<ServiceDialogEntity> CREATOR = new Creator<ServiceDialogEntity>() {
            @Override
            public ServiceDialogEntity createFromParcel(Parcel source) {
                return new ServiceDialogEntity(source);
            }

            @Override
            public ServiceDialogEntity[] newArray(int size) {
                return new ServiceDialogEntity[size];
            }
        };
    }
}
