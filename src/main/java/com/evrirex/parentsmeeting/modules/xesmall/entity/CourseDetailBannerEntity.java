/*
 * Describes one slide of a course detail banner: whether it shows a video or an image, its URL and
 * name, the course it points to, and optional teacher data held in a nested TeacherTagEntity. The
 * whole object, including the nested tag entity, is flattened into an Android Parcel, and the
 * Parcel constructor reads fields back in the exact order writeToParcel wrote them. isVideo and
 * isImage are the only derived values, and both test bannerType.
 */
package com.evrirex.parentsmeeting.modules.xesmall.entity;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class CourseDetailBannerEntity implements Parcelable {

    /**
     * The two bannerType values that isVideo and isImage test for.
     */
    public static final int TYPE_BANNER_VIDEO = 1;
    public static final int TYPE_BANNER_IMAGE = 2;
    public static final int TEACHER_HEAD_STATUS = 1; //轮播banne 1是教师 0 是banne
    private String name;
    private String url;
    /**
     * Defaults to image, so a no-arg instance answers isImage() true until setBannerType changes
     * it.
     */
    private int bannerType = TYPE_BANNER_IMAGE;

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

    private String groupId;//group_id,不为空表示组合课
    private String category;//类型
    private String background;
    private String courseId;
    private boolean isGroupon;
    private String courseType;
    /**
     * A String, not a boolean, and parcelled as a string.
     */
    private String isLive;
    /**
     * An int, parcelled with writeInt; a new instance holds 0.
     */
    private int isBannerTeacherImg;   //轮播是否是教师
    private String backgroundUrl;//banner老师背景图
    private TeacherTagEntity teacherTagEntity;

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

    public CourseDetailBannerEntity() {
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
     * Exact int comparison: any bannerType other than 1 or 2, such as 0 passed to the setter,
     * makes isVideo and isImage both false.
     */
    public boolean isVideo() {
        return bannerType == TYPE_BANNER_VIDEO;
    }

    public boolean isImage() {
        return bannerType == TYPE_BANNER_IMAGE;
    }

    public TeacherTagEntity getTeacherTagEntity() {
        return teacherTagEntity;
    }

    public void setTeacherTagEntity(TeacherTagEntity teacherTagEntity) {
        this.teacherTagEntity = teacherTagEntity;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.name);
        dest.writeString(this.url);
        dest.writeInt(this.bannerType);
        dest.writeString(this.background);
        dest.writeString(this.courseId);
        dest.writeByte(this.isGroupon ? (byte) 1 : (byte) 0);
        dest.writeString(this.courseType);
        dest.writeString(this.isLive);
        dest.writeString(this.category);
        dest.writeString(this.groupId);
        dest.writeInt(this.isBannerTeacherImg);
        dest.writeString(this.backgroundUrl);
        dest.writeParcelable(this.teacherTagEntity, flags);
    }

    protected CourseDetailBannerEntity(Parcel in) {
        this.name = in.readString();
        this.url = in.readString();
        this.bannerType = in.readInt();
        this.background = in.readString();
        this.courseId = in.readString();
        this.isGroupon = in.readByte() != 0;
        this.courseType = in.readString();
        this.isLive = in.readString();
        this.category = in.readString();
        this.groupId = in.readString();
        this.isBannerTeacherImg = in.readInt();
        this.backgroundUrl = in.readString();
        // The TeacherTagEntity class loader lets readParcelable resolve the class name written for
        // the nested object and find its CREATOR.
        this.teacherTagEntity = in.readParcelable(TeacherTagEntity.class.getClassLoader());
    }

    public static final Creator<CourseDetailBannerEntity> CREATOR = new Creator<CourseDetailBannerEntity>() {
        @Override
        public CourseDetailBannerEntity createFromParcel(Parcel in) {
            return new CourseDetailBannerEntity(in);
        }

        @Override
        public CourseDetailBannerEntity[] newArray(int size) {
            return new CourseDetailBannerEntity[size];
        }
    };

    /**
     * A teacher's name and tag list, parcelled as a string followed by a string list.
     */
    public static class TeacherTagEntity implements Parcelable {
        private String name;//老师姓名
        private List<String> tagList;//tag列表
        /**
         * readParcelable in the outer class reaches this CREATOR by reflection, so it must stay
         * public, static and named CREATOR.
         */
        public static final Creator<TeacherTagEntity> CREATOR = new Creator<TeacherTagEntity>() {
            @Override
            public TeacherTagEntity createFromParcel(Parcel in) {
                return new TeacherTagEntity(in);
            }

            @Override
            public TeacherTagEntity[] newArray(int size) {
                return new TeacherTagEntity[size];
            }
        };

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public List<String> getTagList() {
            return tagList;
        }

        public void setTagList(List<String> tagList) {
            this.tagList = tagList;
        }

        public TeacherTagEntity() {
        }

        public TeacherTagEntity(Parcel in) {
            name = in.readString();
            // createStringArrayList rebuilds what writeStringList wrote, giving a new ArrayList,
            // or null when a null list was written.
            tagList = in.createStringArrayList();
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(this.name);
            dest.writeStringList(this.tagList);
        }
    }
}
