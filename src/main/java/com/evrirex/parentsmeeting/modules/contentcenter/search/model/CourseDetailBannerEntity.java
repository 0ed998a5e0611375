/*
 * Describes one banner on a course detail page, which is either a video or an image, together with
 * course and group-buy flags, and serializes it through a Parcel. bannerType starts as
 * TYPE_BANNER_IMAGE, so an entity made with the empty constructor answers isImage() true until
 * setBannerType changes it. writeToParcel and the Parcel constructor walk the same twelve fields
 * in one fixed order. The boolean isGroupon travels as a single byte.
 */
package com.evrirex.parentsmeeting.modules.contentcenter.search.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Description: 课程详情banner实体
 */

public class CourseDetailBannerEntity implements Parcelable {

    //banner类型视频
    public static final int TYPE_BANNER_VIDEO = 1;

    //banner类型图片
    public static final int TYPE_BANNER_IMAGE = 2;

    /**
     * //背景高斯模糊url
     */
    private String background;

    /**
     * // 课程id
     */
    private String courseId;

    /**
     * //是否拼团 true1 false0
     */
    private boolean isGroupon;

    /**
     * 课程类型
     */
    private String courseType;

    /**
     * 1=直播 0=点播
     */
    private String isLive;

    /**
     * 拼团id
     */
    private String groupId;

    /**
     * 分类
     */
    private String category;

    /**
     * banner中是否存在老师图片
     */
    private int isBannerTeacherImg;

    /**
     * title
     */
    private String name;

    /**
     * videoUrl or imageUrl
     */
    private String url;

    /**
     * type
     */
    private int bannerType = TYPE_BANNER_IMAGE;

    /**
     * //背景高斯模糊url
     */
    private String backgroundUrl;


    /**
     * All strings start null, isGroupon false and isBannerTeacherImg 0, while bannerType keeps its
     * image default.
     */
    public CourseDetailBannerEntity() {
    }

    /**
     * Reads in exactly the write order. Note that category comes before groupId here and in
     * writeToParcel, unlike the declaration order, so both methods must keep that sequence.
     */
    protected CourseDetailBannerEntity(Parcel in) {
        this.name = in.readString();
        this.url = in.readString();
        this.bannerType = in.readInt();
        this.background = in.readString();
        this.courseId = in.readString();
        // Any nonzero byte becomes true, while writeToParcel only ever writes 1 or 0.
        this.isGroupon = in.readByte() != 0;
        this.courseType = in.readString();
        this.isLive = in.readString();
        this.category = in.readString();
        this.groupId = in.readString();
        // isBannerTeacherImg is a plain int flag read as given; no values are checked here.
        this.isBannerTeacherImg = in.readInt();
        this.backgroundUrl = in.readString();
    }

    public int getIsBannerTeacherImg() {
        return isBannerTeacherImg;
    }

    public void setIsBannerTeacherImg(int isBannerTeacherImg) {
        this.isBannerTeacherImg = isBannerTeacherImg;
    }

    public String getCourseType() {
        return courseType;
    }

    public void setCourseType(String courseType) {
        this.courseType = courseType;
    }

    public String getIsLive() {
        return isLive;
    }

    public void setIsLive(String isLive) {
        this.isLive = isLive;
    }

    public boolean isGroupon() {
        return isGroupon;
    }

    public void setGroupon(boolean groupon) {
        isGroupon = groupon;
    }

    public String getCourseId() {
        return courseId;
    }

    public void setCourseId(String courseId) {
        this.courseId = courseId;
    }

    public String getBackground() {
        return background;
    }

    public void setBackground(String background) {
        this.background = background;
    }

    public String getBackgroundUrl() {
        return backgroundUrl;
    }

    public void setBackgroundUrl(String backgroundUrl) {
        this.backgroundUrl = backgroundUrl;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public int getBannerType() {
        return bannerType;
    }

    public void setBannerType(int bannerType) {
        this.bannerType = bannerType;
    }

    /**
     * True only when bannerType is 1. Any other value, for example 0 or 3, makes both isVideo and
     * isImage return false.
     */
    public boolean isVideo() {
        return bannerType == TYPE_BANNER_VIDEO;
    }

    /**
     * True only for type 2, which is also the field's initial value.
     */
    public boolean isImage() {
        return bannerType == TYPE_BANNER_IMAGE;
    }

    public String getGroupId() {
        return groupId;
    }

    public void setGroupId(String groupId) {
        this.groupId = groupId;
    }

    public String getCategory() {
        return category;
    }

    public void setCategory(String category) {
        this.category = category;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Twelve writes; each one pairs with the read at the same position in the Parcel
        // constructor.
        dest.writeString(this.name);
        dest.writeString(this.url);
        dest.writeInt(this.bannerType);
        dest.writeString(this.background);
        dest.writeString(this.courseId);
        // The boolean is stored as one byte because it is read back with readByte and compared
        // against 0.
        dest.writeByte(this.isGroupon ? (byte) 1 : (byte) 0);
        dest.writeString(this.courseType);
        dest.writeString(this.isLive);
        // category is written before groupId to mirror the read side.
        dest.writeString(this.category);
        dest.writeString(this.groupId);
        dest.writeInt(this.isBannerTeacherImg);
        dest.writeString(this.backgroundUrl);
    }

    /**
     * The static CREATOR the framework uses to rebuild banners; newArray returns an array of
     * nulls.
     */
    public static final Parcelable.Creator<CourseDetailBannerEntity> CREATOR = new Parcelable.Creator<CourseDetailBannerEntity>() {


        @Override
        public CourseDetailBannerEntity createFromParcel(Parcel in) {
            return new CourseDetailBannerEntity(in);
        }

        @Override
        public CourseDetailBannerEntity[] newArray(int size) {
            return new CourseDetailBannerEntity[size];
        }
    };
}
