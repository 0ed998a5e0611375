/*
 * Holds the data of one course detail as a Parcelable that extends CourseMallEntity, plus small
 * nested records for sale status, prices, activities and process steps, and a Serializable on-sale
 * pair. Values arrive through setters or the Parcel constructor and leave through getters or
 * writeToParcel. Both Parcel paths let the superclass handle its part first, then move this
 * class's fields in one fixed order, so the two sequences must stay in step. Several accessors
 * derive answers rather than return fields: status-code predicates, presence checks, a fallback
 * status description, a lazily created process list and a logistics label. The chapter lists, the
 * evaluation entity, the union-expand flag and checkType stay in memory only and are never written
 * to a Parcel.
 */
package com.evrirex.parentsmeeting.modules.contentcenter.search.model;

import com.evrirex.parentsmeeting.modules.xesmall.entity.ScheduleEntity;
import com.evrirex.parentsmeeting.modules.xesmall.entity.DiscountPriceDescEntity;
import com.evrirex.parentsmeeting.modules.xesmall.entity.CourseServiceEntity;
import com.evrirex.parentsmeeting.modules.xesmall.entity.CourseGroupingTipsEntity;
import com.evrirex.parentsmeeting.modules.xesmall.entity.CourseDetailEvaluationEntity;
import com.evrirex.parentsmeeting.modules.xesmall.entity.ChapterParentEntity;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.evrirex.lib.frameutils.string.XesEmptyUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 课程详情实体
 */

public class CourseDetailEntity extends CourseMallEntity implements Parcelable {
    /**
     * Android calls this creator to rebuild instances. createFromParcel hands the Parcel to the
     * protected constructor, which reads back what writeToParcel wrote. newArray only allocates an
     * array of nulls.
     */
    public static final Creator<CourseDetailEntity> CREATOR = new Creator<CourseDetailEntity>() {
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
     * These two are the last Parcelable values of this class's section, after the process info
     * list. readParcelable returns null when null was written, so both may be null after
     * unparceling.
     */
    private CourseGroupingEntity groupingModule; //课程拼购模块信息
    private CourseGroupingTipsEntity groupCopy;  //我的拼购入口信息

    /**
     * This int flag travels through the Parcel between the discount description entity and the
     * service declaration name.
     */
    private int isBannerTeacherImg;
    /**
     * writeToParcel does not write this field, so an instance rebuilt from a Parcel has no
     * evaluation data and hasEvaluation returns false for it.
     */
    private CourseDetailEvaluationEntity courseDetailEvaluationEntity;
    /**
     * Like checkType below, this flag changes only through its setter and is not parceled, so
     * after unparceling both are back at false and 0.
     */
    private boolean isExpandUnionCourse;//记录联购商品详情是否展开
    private int checkType;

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
     * True only when an evaluation entity is set and XesEmptyUtils reports its list as not empty.
     * A null entity short-circuits before getList is called.
     */
    public boolean hasEvaluation() {
        return courseDetailEvaluationEntity != null && XesEmptyUtils.isNotEmpty(courseDetailEvaluationEntity.getList());
    }

    /**
     * The field initializers still run, so a new instance starts with empty declare, on-sale,
     * privilege, chapter and schedule lists and with isFree set to "0".
     */
    public CourseDetailEntity() {
    }

    /**
     * Must read exactly what writeToParcel writes: the superclass part first through super(in),
     * then each field in the same order and with the same width (int, long, byte, string, list or
     * Parcelable). Reading one value with the wrong method, or out of place, shifts every later
     * read and scrambles the object. Field initializers run after super(in) and before these
     * reads, so each value read here replaces its default.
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
        // createTypedArrayList returns null when writeTypedList was given null, so a list that was
        // null before parceling comes back null, not empty.
        lstCoursePrivilege = in.createTypedArrayList(CoursePrivilegeEntity.CREATOR);
        // readList adds into the list it is given instead of returning one, so a list must exist
        // before the call. The class loader lets the Serializable OnSaleInfo elements be resolved.
        lstOnSaleInfo=new ArrayList<>();
        in.readList(lstOnSaleInfo, OnSaleInfo.class.getClassLoader());
        lstSchedule = in.createTypedArrayList(ScheduleEntity.CREATOR);
        showSyllabusStatus = in.readInt();
        syllabusDesc = in.readString();
        syllabusCount = in.readInt();
        // Booleans are stored as one byte, 1 for true and 0 for false, and any nonzero byte reads
        // back as true.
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
        // This is the only long in the sequence and pairs with writeLong in writeToParcel. Reading
        // it as an int would misalign everything after it.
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
        // The audition and banner lists come back through their own CREATORs. These are the two
        // lists that hasAudition and hasDetailBanner inspect.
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
        // Nested single objects are read with their own class loader, and a null written by
        // writeParcelable comes back as null here.
        discountPriceDescEntity = in.readParcelable(DiscountPriceDescEntity.class.getClassLoader());
        isBannerTeacherImg = in.readInt();
        courseDeclareName = in.readString();
        lstDeclareInfos = in.createTypedArrayList(CourseServiceEntity.CREATOR);
        priceEntity = in.readParcelable(PriceEntity.class.getClassLoader());
        saleStatusEntity = in.readParcelable(SaleStatusEntity.class.getClassLoader());
        processInfoEntities = in.createTypedArrayList(ProcessInfoEntity.CREATOR);
        groupingModule = in.readParcelable(CourseGroupingEntity.class.getClassLoader());
        groupCopy = in.readParcelable(CourseGroupingTipsEntity.class.getClassLoader());
    }

    /**
     * Runs the superclass's no-argument constructor, then sets the inherited courseName and
     * courseType. Every other field keeps its initializer default.
     */
    public CourseDetailEntity(String courseName, int courseType) {
        super();
        this.courseName = courseName;
        this.courseType = courseType;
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

    /**
     * Wraps an integer sale status code and answers yes/no questions about it through fixed
     * comparisons on status. The description, tips, button text and button target travel with it
     * unchanged.
     */
    public static class SaleStatusEntity implements Parcelable {
        int status;

        String statusDesc;
        String tips;

        /**
         * isNoSignRight compares against this constant, while isUnable also counts 6 through a
         * literal, so a status of 6 answers true to both.
         */
        public static final int TYPE_NO_SIGN_RIGHT = 6;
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
         * True for every status below 5 and for 6, 8, 9 and 12. For example, 2 gives true (and
         * isUnStartForSale is also true), 5 gives false and matches isSignUpNow, 10 gives false
         * and matches isPreSaleEarnest, and negative codes count as unable.
         */
        public boolean isUnable() {
            return status < 5 || status == 6 || status == 8 || status == 9 || status == 12;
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
         * Groups 7, 16 and 17 as pre-exam states. A status of 16 also satisfies isPreExamAllTime,
         * so it answers true to both checks.
         */
        public boolean isPreExam() {
            return status == 7 || status == 16 || status == 17;
        }

        public boolean isSignUpNow() {
            return status == 5;
        }

        public boolean isNoSignRight() {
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

        /**
         * Returns 0 because none of the written fields is a file descriptor or other special
         * object.
         */
        @Override
        public int describeContents() {
            return 0;
        }

        /**
         * Writes status, description, tips, button text and button target in that order, and the
         * Parcel constructor below reads them back in the same order.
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

        /**
         * Mirrors writeToParcel, so a field added to one must be added at the same position in the
         * other.
         */
        protected SaleStatusEntity(Parcel in) {
            this.status = in.readInt();
            this.statusDesc = in.readString();
            this.tips = in.readString();
            this.tipBtnContent = in.readString();
            this.tipBtnGo = in.readString();
        }

        /**
         * Rebuilds a SaleStatusEntity through the protected constructor. The outer class reaches
         * it through readParcelable with this class's loader.
         */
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
     * Carries the original, current and group prices as plain ints, plus an optional note for the
     * original price. Nothing here converts or formats the integers.
     */
    public static class PriceEntity implements Parcelable {
        /*
         * 原价
         */
        int originalPrice;
        /**
         * 价格
         */
        int resale;

        /**
         * 拼团价格
         */
        int groupPrice;
        /**
         * 原价备注
         */
        String originalText;

        public PriceEntity() {
        }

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

        /**
         * Writes three ints and then one string, and the Parcel constructor reads them in the same
         * order, so inserting a field means changing both.
         */
        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeInt(this.originalPrice);
            dest.writeInt(this.resale);
            dest.writeInt(this.groupPrice);
            dest.writeString(this.originalText);
        }

        /**
         * Reads originalPrice, resale, groupPrice and originalText in the order writeToParcel
         * wrote them.
         */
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
     * Holds name and content text plus a highlight flag, parceled as two strings and a byte.
     */
    public static class ActivityEntity implements Parcelable {
        String name;
        String content;
        /**
         * 是否高亮
         */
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

        /**
         * Reads name, content and then the highlight byte, matching writeToParcel. Any nonzero
         * byte means highlighted.
         */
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

    private int cartCourseType = 0;//用作标记购物车中课程类型，之所以区分开，因为有多种类型
    /**
     * Stored as a String, not a number, starting at "0". The Parcel constructor overwrites it with
     * whatever string was written, including null.
     */
    private String isFree = "0";

    /**
     * 优惠
     */
    private int priceOff = 0;//根据连表中状态判断，0不显示，1领取优惠弹框，2限时提示弹框，3抽奖
    private int haveFreeCard = 0;//1: 可领取优惠
    private int dialogType = 0;//1：定折，2：抽奖
    private String dialogContent;//优惠文案
    private int priceoffRandomPrice = 0;//抽奖价格

    /**
     * Starts empty but can become null through the setter or through unparceling, so
     * getLstDeclareInfos may return null.
     */
    private List<CourseServiceEntity> lstDeclareInfos = new ArrayList<>();//服务保障实体
    protected String courseDeclareName;//服务保障描述

    private String videoDefaultImg; // 视频封面默认图片
    private int courseStatus; // "课程状态:1-非约课;2-开课中;3-已结课;4-未开课",
    private String courseStatusText; // "课程状态描述",
    private String courseStatusDescription; // "状态说明",
    private String courseOutOfDate; // "课程状态说明",
    private String courseWebDetail; // "图文详情详情",

    private String courseWebDetailUrl; // "图文详情详情",
    private String videoWebPath; // "视频在线播放地址",
    private String courseContent; // "课程详情",
    private String examUrl; // "考试调查url",

    private int showSyllabusStatus; // 1、显示底部课程导学；0、不显示
    private String syllabusDesc; // 底部课程导学描述，为空字符串表示没有
    private int syllabusCount; // 课程导学个数

    /**
     * Parceled with writeList and readList rather than the typed variants because OnSaleInfo is
     * Serializable, not Parcelable.
     */
    private List<OnSaleInfo> lstOnSaleInfo=new ArrayList<>();//课程私教信息多条描述
    private List<CoursePrivilegeEntity> lstCoursePrivilege = new ArrayList<>(); // 课程特权信息
    private String shareUrl; // 大分享icon小程序分享url
    private String continueReportTip; // 续费预报文案提示
    /**
     * These two lists have no initializer, so they are null until set or unparceled. hasAudition
     * and hasDetailBanner check for null before using them.
     */
    private List<CourseDetailAuditionEntity> courseAuditionEntities;
    private List<CourseDetailBannerEntity> courseDetailBannerEntities;
    /**
     * Nothing in this class computes this flag from saleStatusEntity. It is set directly or read
     * from the Parcel.
     */
    private boolean isPreSale;//预售，SaleStatusEntity 中等待开售也是包含在这个逻辑里面
    private boolean hasAudition;
    private String grouponRule; // 拼购规则入口
    private String grouponProcess; // 拼购流程入口
    private String grouponStartTime; // 开拼时间
    private String grouponEndTime; // 结拼时间
    private String grouponDesc; // 拼团文案描述
    private String buyNumDesc; // 已拼团人数

    private String teacherJoinTips; //老师提示
    private int isShowResign;// 是否显示swift提示
    private String productTag; //商品标签
    private int requestWaitTime;// 等待时间
    private String termName;// 期次名称
    private String addId;// 网校服务中购物车加购ID
    private String studyTime;// 课程最晚学习期限
    private String productId; // 商品的ID
    private boolean hasReturn; //  是否上次交费课程有跨期

    private String foreignSchedulingTips; //资料邮寄提示
    private String foreignSchedulingUrl;  //资料填写地址

    private String gradingUrl;  //毕业申请跳转地址
    private int isPassExam;//是否通过考试
    private boolean hasSummary;//是否显示详情

    private int havePromotionAdvanceNotice;//是否有升价

    /**
     * These nested objects are written with writeParcelable, and each may be null when nothing was
     * supplied.
     */
    private PriceEntity priceEntity;
    private SaleStatusEntity saleStatusEntity;
    private DiscountPriceDescEntity discountPriceDescEntity;

    /**
     * Null until set or unparceled. getProcessInfoEntities replaces null with an empty list on
     * first read.
     */
    private List<ProcessInfoEntity> processInfoEntities;

    public int getHavePromotionAdvanceNotice() {
        return havePromotionAdvanceNotice;
    }

    public void setHavePromotionAdvanceNotice(int havePromotionAdvanceNotice) {
        this.havePromotionAdvanceNotice = havePromotionAdvanceNotice;
    }

    public DiscountPriceDescEntity getDiscountPriceDescEntity() {
        return discountPriceDescEntity;
    }

    public void setDiscountPriceDescEntity(DiscountPriceDescEntity discountPriceDescEntity) {
        this.discountPriceDescEntity = discountPriceDescEntity;
    }

    /**
     * isLiveCourse treats 6 as live. In the Parcel this int travels between teacherJoinTips and
     * typeDesc.
     */
    private int type;
    private int liveType;
    private String discountPeriod; // 主要是直播课程是否正常优惠 0:正常社区5课程直播 1：自定义公开课直播 2:自定义九科直播
    private String logisticsStatus;
    private String teacherDescription;
    private int viewType;
    private String typeDesc;

    //订单中课程列表
    public class OrderCourseItemStatus {
        //订单课程自动审核并且支付成功
        public static final int ORDER_PAY_ENABLE = 1;
        //订单课程自动审核定后，需要审核通过之后才可以再次支付
        public static final int ORDER_PAY_UNENABLE = 2;
    }

    /**
     * 跨期相关的数据
     */
    private int orderCourseStatus;
    /**
     * Parceled as stuCourseId, orderCourseStatus and then continueCountDownTime. isCanReturnCourse
     * follows later as a byte, after requestWaitTime.
     */
    private String stuCourseId;
    /**
     * The only 64-bit field in this class's Parcel sequence.
     */
    private long continueCountDownTime;
    private boolean isCanReturnCourse;// 是否能申请项目返费跨期

    private boolean isSelect; //购物车中 是否选中本课程
    /**
     * Both chapter lists start empty and are not parceled, so an unparceled copy has them empty
     * again. hasOutlineChapter reads them.
     */
    private List<ChapterParentEntity> lstLiveChapter = new ArrayList<>();
    private List<ChapterParentEntity> lstRecordChapter = new ArrayList<>();
    /**
     * Parceled through ScheduleEntity's CREATOR. An empty list comes back empty and a null one
     * comes back null.
     */
    private List<ScheduleEntity> lstSchedule = new ArrayList<>();

    private String auditionUrl;

    private int continueStatus;

    /**
     * One step entry made of an int module type, text and a jump URL, parceled in that order.
     */
    public static class ProcessInfoEntity implements Parcelable {
        int type;  //隶属模块
        String content; //文案描述
        String url;  // 跳转地址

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

        /**
         * Reads type, content and url in the order writeToParcel wrote them.
         */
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
     * Only the value 6 counts. Other values, including 0 on a fresh instance, give false.
     */
    public boolean isLiveCourse() {
        return type == 6;//6直播
    }

    /**
     * isClassBegins and isShowclassBegins turn their ints into booleans by comparing with 1, so
     * any value other than 1 reads as false.
     */
    private int classBegins;//开班状态 0未开班 1已开班
    private String classBeginsDesc;
    private int isShowclassBegins;//是否显示开班状态 0：不显示，1：显示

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
     * 是否显示 0：不显示，1:显示
     */
    public boolean isShowclassBegins() {
        return isShowclassBegins == 1;
    }

    /**
     *  0:未开班
     */
    public boolean isClassBegins() {
        // Returns true only for 1. Both 0 and every other value give false.
        return classBegins == 1;
    }

    public void setIsShowclassBegins(int isShowclassBegins) {
        this.isShowclassBegins = isShowclassBegins;
    }

    public int getClassBegins() {
        return classBegins;
    }

    public void setClassBegins(int classBegins) {
        this.classBegins = classBegins;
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
     * Overrides the superclass accessor and works on the inherited unionCourse field. This class's
     * writeToParcel does not write that field.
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
     * Exposes the inherited validday field under a camel-cased name. The getter and setter share
     * that one field.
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

    public void setLstDeclareInfos(List<CourseServiceEntity> lstDeclareInfos) {
        this.lstDeclareInfos = lstDeclareInfos;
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
     * Works on the inherited courseSatisfaction field, and the override adds no logic.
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

    public List<CoursePrivilegeEntity> getLstCoursePrivilege() {
        return lstCoursePrivilege;
    }

    public void setLstCoursePrivilege(List<CoursePrivilegeEntity> lstCoursePrivilege) {
        this.lstCoursePrivilege = lstCoursePrivilege;
    }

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

    public List<ScheduleEntity> getLstSchedule() {
        return lstSchedule;
    }

    public void setLstSchedule(List<ScheduleEntity> lstSchedule) {
        this.lstSchedule = lstSchedule;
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

    /**
     * Returns the string flag as stored, "0" by default, with no parsing.
     */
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
     * Maps the string code to a label: "1", "2" and "3" give fixed texts, and anything else comes
     * back with an unknown prefix. A null code yields the prefix followed by "null", because
     * string concatenation prints null that way.
     */
    public String getLogisticsText() {
        if ("1".equals(logisticsStatus)) {
            return "未发货";
        } else if ("2".equals(logisticsStatus)) {
            return "部分发货";
        } else if ("3".equals(logisticsStatus)) {
            return "已发货";
        }
        return "未知:" + logisticsStatus;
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
     * Delegates to the superclass's getSubjectID, so both spellings read and write the same
     * inherited value.
     */
    public int getSubjectId() {
        return super.getSubjectID();
    }

    public void setSubjectId(int subjectId) {
        super.setSubjectID(subjectId);
    }

    public int getContinueStatus() {
        return continueStatus;
    }

    public void setContinueStatus(int continueStatus) {
        this.continueStatus = continueStatus;
    }

    /**
     * Passes straight through to the inherited resaleDesc field.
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
     * When the description is null or empty, falls back to courseStatusText and stores that
     * fallback in the field, so a later writeToParcel sends it too. If courseStatusText is also
     * null, the method returns null.
     */
    public String getCourseStatusDescription() {
        if (TextUtils.isEmpty(courseStatusDescription)) {
            courseStatusDescription = courseStatusText;
        }
        return courseStatusDescription;
    }

    public void setCourseStatusDescription(String courseStatusDescription) {
        this.courseStatusDescription = courseStatusDescription;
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
     * A plain title/value pair. Being Serializable lets it ride inside the Parcel through
     * writeList, which serializes each element.
     */
    public static class OnSaleInfo implements java.io.Serializable {
        public String saleTitle;
        public String saleValue;
    }

    public List<ProcessInfoEntity> getProcessInfoEntities() {
        // When no list is set, creates and keeps an empty one on first access, so additions to the
        // returned list stay on this object.
        if (processInfoEntities == null) {
            processInfoEntities = new ArrayList<>();
        }
        return processInfoEntities;
    }

    public void setProcessInfoEntities(List<ProcessInfoEntity> processInfoEntities) {
        this.processInfoEntities = processInfoEntities;
    }

    /**
     * Only the int 1 counts as passed, while the setter takes the raw int.
     */
    public boolean isPassExam() {
        return isPassExam == 1;
    }

    public void setIsPassExam(int isPassExam) {
        this.isPassExam = isPassExam;
    }

    public void setHasSummary(boolean hasSummary) {
        this.hasSummary = hasSummary;
    }

    /**
     * Needs the hasSummary flag plus at least one content source: the inherited
     * courseTimeTableUrl, the web detail text or URL, the audition URL, or the inherited
     * foreignAEInfo object. For example, the flag with only auditionUrl set to "x" gives true,
     * while the flag with all four strings empty and foreignAEInfo null gives false.
     */
    public boolean hasSummary() {
        return hasSummary && (!TextUtils.isEmpty(courseTimeTableUrl) || !TextUtils.isEmpty(courseWebDetail) || !TextUtils.isEmpty(courseWebDetailUrl) || !TextUtils.isEmpty(auditionUrl) || foreignAEInfo != null);
    }

    /**
     * True when either chapter list is non-null and non-empty. A null live list with one record
     * chapter still gives true.
     */
    public boolean hasOutlineChapter() {
        return !(lstLiveChapter == null || lstLiveChapter.isEmpty()) || !(lstRecordChapter == null || lstRecordChapter.isEmpty());
    }

    public String getBuyNumDesc() {
        return buyNumDesc;
    }

    public void setBuyNumDesc(String buyNumDesc) {
        this.buyNumDesc = buyNumDesc;
    }

    /**
     * Returns null when no price entity was set or a null was parceled.
     */
    public PriceEntity getPriceEntity() {

        return priceEntity;
    }

    public void setPriceEntity(PriceEntity priceEntity) {
        this.priceEntity = priceEntity;
    }

    /**
     * May return null in the same way. The status predicates live on the returned object, so a
     * null check comes before calling them.
     */
    public SaleStatusEntity getSaleStatusEntity() {
        return saleStatusEntity;
    }

    public void setSaleStatusEntity(SaleStatusEntity saleStatusEntity) {
        this.saleStatusEntity = saleStatusEntity;
    }

    /**
     * TextUtils.isEmpty treats null and "" alike, so both the rule and the process entries must be
     * non-empty strings for a true result.
     */
    public boolean isShowGrouponProcess() {
        return !TextUtils.isEmpty(grouponRule) && !TextUtils.isEmpty(grouponProcess);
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
     * Requires both the flag and at least one audition entity, so the flag alone with a null or
     * empty list gives false.
     */
    public boolean hasAudition() {
        return hasAudition && courseAuditionEntities != null && !courseAuditionEntities.isEmpty();
    }

    public void setHasAudition(boolean hasAudition) {
        this.hasAudition = hasAudition;
    }

    /**
     * Unlike hasAudition, there is no separate flag here, so a non-empty banner list is enough.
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

    public String getAddId(String addId) {
        return this.addId;
    }

    /**
     * Returns 0 because no file descriptor is written directly by this class.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes the superclass part first, then this class's fields in the exact order the Parcel
     * constructor reads them. Appending a new field at the end of both methods, after groupCopy,
     * keeps every existing position unchanged.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Must come first because the Parcel constructor starts with super(in). Swapping the order
        // would make the superclass read this class's values.
        super.writeToParcel(dest, flags);
        dest.writeString(this.videoDefaultImg);
        dest.writeInt(this.courseStatus);
        dest.writeString(this.courseStatusText);
        // Writes the raw field, not the getter result, so the status-text fallback is sent only if
        // getCourseStatusDescription has already run and stored it.
        dest.writeString(this.courseStatusDescription);
        dest.writeString(this.courseOutOfDate);
        dest.writeString(this.courseWebDetail);
        dest.writeString(this.courseWebDetailUrl);
        dest.writeString(this.videoWebPath);
        dest.writeString(this.courseContent);
        dest.writeString(this.examUrl);
        // writeTypedList writes a marker for a null list, which createTypedArrayList turns back
        // into null. An empty list comes back empty.
        dest.writeTypedList(this.lstCoursePrivilege);
        // writeList writes each OnSaleInfo as a generic value, using Java serialization because
        // the class is Serializable.
        dest.writeList(this.lstOnSaleInfo);
        dest.writeTypedList(this.lstSchedule);
        dest.writeInt(this.showSyllabusStatus);
        dest.writeString(this.syllabusDesc);
        dest.writeInt(this.syllabusCount);
        // Booleans go out as a single byte, 1 or 0, matching the != 0 checks in the constructor.
        dest.writeByte(this.isSelect ? (byte) 1 : (byte) 0);
        dest.writeInt(this.cartCourseType);
        dest.writeString(this.shareUrl);
        dest.writeString(this.auditionUrl);
        dest.writeString(this.continueReportTip);
        dest.writeString(this.isFree);
        dest.writeInt(this.liveType);
        dest.writeString(this.discountPeriod);
        dest.writeString(this.logisticsStatus);
        dest.writeString(this.teacherDescription);
        dest.writeInt(this.viewType);
        dest.writeString(this.stuCourseId);
        dest.writeInt(this.orderCourseStatus);
        // This long must stay paired with readLong at the same position in the constructor.
        dest.writeLong(this.continueCountDownTime);
        dest.writeInt(this.requestWaitTime);
        dest.writeByte(this.isCanReturnCourse ? (byte) 1 : (byte) 0);
        dest.writeInt(this.continueStatus);
        dest.writeString(this.termName);
        dest.writeString(this.addId);
        dest.writeString(this.studyTime);
        dest.writeString(this.productId);
        dest.writeInt(this.isShowResign);
        dest.writeString(this.productTag);
        dest.writeString(this.foreignSchedulingTips);
        dest.writeString(this.foreignSchedulingUrl);
        dest.writeString(this.gradingUrl);
        dest.writeByte(this.hasReturn ? (byte) 1 : (byte) 0);
        dest.writeString(this.teacherJoinTips);
        dest.writeInt(this.type);
        dest.writeString(this.typeDesc);
        dest.writeInt(this.classBegins);
        dest.writeString(this.classBeginsDesc);
        dest.writeInt(this.isShowclassBegins);
        dest.writeInt(this.priceOff);
        dest.writeInt(this.haveFreeCard);
        dest.writeInt(this.dialogType);
        dest.writeString(this.dialogContent);
        dest.writeInt(this.priceoffRandomPrice);
        dest.writeTypedList(this.courseAuditionEntities);
        dest.writeTypedList(this.courseDetailBannerEntities);
        dest.writeByte(this.isPreSale ? (byte) 1 : (byte) 0);
        dest.writeByte(this.hasAudition ? (byte) 1 : (byte) 0);
        dest.writeString(this.grouponRule);
        dest.writeString(this.grouponProcess);
        dest.writeString(this.grouponStartTime);
        dest.writeString(this.grouponEndTime);
        dest.writeString(this.grouponDesc);
        dest.writeString(this.buyNumDesc);
        dest.writeInt(this.isPassExam);
        dest.writeByte(this.hasSummary ? (byte) 1 : (byte) 0);
        dest.writeInt(this.havePromotionAdvanceNotice);
        // writeParcelable stores the object's class name before its data, which is why the
        // constructor passes a class loader when reading. A null object is written as null and
        // read back as null.
        dest.writeParcelable(this.discountPriceDescEntity, flags);
        dest.writeInt(this.isBannerTeacherImg);
        dest.writeString(this.courseDeclareName);
        dest.writeTypedList(this.lstDeclareInfos);
        dest.writeParcelable(this.priceEntity, flags);
        dest.writeParcelable(this.saleStatusEntity, flags);
        // If the list was never set, this writes null. The rebuilt object's getProcessInfoEntities
        // then replaces it with an empty list.
        dest.writeTypedList(this.processInfoEntities);
        dest.writeParcelable(this.groupingModule, flags);
        // The last value written, so reading groupCopy must remain the constructor's final read.
        dest.writeParcelable(this.groupCopy, flags);
    }
}
