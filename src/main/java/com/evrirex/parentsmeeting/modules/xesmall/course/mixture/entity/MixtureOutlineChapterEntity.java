/*
 * Represents one row of a mixture course outline: chapter id, name, serial number, time, teacher,
 * two analytics ids, sub-catalog items, a type, a sub-title and a status. itemType selects a body,
 * head or footer row through the three constants. The class is Parcelable. The Parcel constructor
 * and writeToParcel handle the same eleven fields in the same order, and that order must stay
 * identical on both sides. statusDesc is not part of the parcel, so a copy rebuilt from a Parcel
 * has it null.
 */
package com.evrirex.parentsmeeting.modules.xesmall.course.mixture.entity;

import android.os.Parcel;
import android.os.Parcelable;

import com.evrirex.parentsmeeting.modules.xesmall.course.ui.activity.template.entity.CourseOutlineEntity;

import java.util.List;

public class MixtureOutlineChapterEntity implements Parcelable {


    /** 正常类型 */
    public static final int BODY_TYPE = 1;
    /** 头类型(大纲头) */
    public static final int HEAD_TYPE = 2;
    /** 尾巴(三个点) */
    public static final int FOOTER_TYPE = 3;
    /**
     * 条目类型：BODY_TYPE、HEAD_TYPE、FOOTER_TYPE
     * */
    private int itemType;
    /**
     * id章节ID
     * name 章节名称
     * teacherName老师
     * timeName 课时
     */

    private String name;
    private String id;
    private String serialNo;
    private String timeName;
    private String teacherName;
    /** 点击埋点 */
    private String clickBuryId;
    /** 展现埋点 */
    private String showBuryId;
    private List<CourseOutlineEntity.SubCatalogueItem> subCatalogList;
    /**
     * Kept apart from itemType. This field carries the content kind, while itemType picks the row
     * layout constant.
     */
    private int type; // 1-单元、2-节点、3-子考点
    private String subTitle; //上课时间
    /**
     * Left out of both writeToParcel and the Parcel constructor, so it is lost whenever the object
     * goes through a Parcel.
     */
    private MixtureStatusDescEntity statusDesc;//课程状态

    public MixtureOutlineChapterEntity() {
    }

    /**
     * Reads in exactly the order writeToParcel writes. Adding a field means inserting the read and
     * the write at the same position, or every later field gets the wrong value.
     */
    protected MixtureOutlineChapterEntity(Parcel in) {
        type = in.readInt();
        subTitle = in.readString();
        name = in.readString();
        id = in.readString();
        serialNo = in.readString();
        timeName = in.readString();
        teacherName = in.readString();
        itemType = in.readInt();
        clickBuryId = in.readString();
        showBuryId = in.readString();
        // A null list written by writeTypedList comes back as null here, not as an empty list.
        subCatalogList = in.createTypedArrayList(CourseOutlineEntity.SubCatalogueItem.CREATOR);
    }

    /**
     * Used by the Parcelable framework to rebuild instances and arrays.
     */
    public static final Creator<MixtureOutlineChapterEntity> CREATOR = new Creator<MixtureOutlineChapterEntity>() {
        @Override
        public MixtureOutlineChapterEntity createFromParcel(Parcel in) {
            return new MixtureOutlineChapterEntity(in);
        }

        @Override
        public MixtureOutlineChapterEntity[] newArray(int size) {
            return new MixtureOutlineChapterEntity[size];
        }
    };

    public int getType() {
        return this.type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getSerialNo() {
        return serialNo;
    }

    public void setSerialNo(String serialNo) {
        this.serialNo = serialNo;
    }

    public String getTimeName() {
        return timeName;
    }

    public void setTimeName(String timeName) {
        this.timeName = timeName;
    }

    public String getTeacherName() {
        return teacherName;
    }

    public void setTeacherName(String teacherName) {
        this.teacherName = teacherName;
    }

    public MixtureStatusDescEntity getStatusDesc() {
        return statusDesc;
    }

    public void setStatusDesc(MixtureStatusDescEntity statusDesc) {
        this.statusDesc = statusDesc;
    }

    public int getItemType() {
        return itemType;
    }

    public void setItemType(int itemType) {
        this.itemType = itemType;
    }

    public String getClickBuryId() {
        return clickBuryId;
    }

    public void setClickBuryId(String clickBuryId) {
        this.clickBuryId = clickBuryId;
    }

    public String getShowBuryId() {
        return showBuryId;
    }

    public void setShowBuryId(String showBuryId) {
        this.showBuryId = showBuryId;
    }

    public List<CourseOutlineEntity.SubCatalogueItem> getSubCatalogList() {
        return subCatalogList;
    }

    public void setSubCatalogList(List<CourseOutlineEntity.SubCatalogueItem> subCatalogList) {
        this.subCatalogList = subCatalogList;
    }

    public String getSubTitle() {
        return subTitle;
    }

    public void setSubTitle(String subTitle) {
        this.subTitle = subTitle;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(type);
        dest.writeString(subTitle);
        dest.writeString(name);
        dest.writeString(id);
        dest.writeString(serialNo);
        dest.writeString(timeName);
        dest.writeString(teacherName);
        dest.writeInt(itemType);
        dest.writeString(clickBuryId);
        dest.writeString(showBuryId);
        // Serializes each item through SubCatalogueItem's own Parcelable code. This is the
        // counterpart of createTypedArrayList with SubCatalogueItem.CREATOR in the constructor.
        dest.writeTypedList(subCatalogList);
    }
}
