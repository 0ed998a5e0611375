/*
 * Holds one chapter of a course catalog: identifiers, display strings, numeric status fields, a
 * section list, optional sub-catalog groups and an isExpanded flag. The class and its nested
 * StatusDesc, SubCatalogList and SubCatalogItem implement both Serializable and Parcelable. Each
 * Parcelable pairs writeToParcel with a protected Parcel constructor that must read fields in
 * exactly the written order, plus a CREATOR that Android uses to rebuild instances. SubCatalogList
 * and SubCatalogItem define value equality, while ChapterEntity and StatusDesc keep identity
 * equality.
 */
package com.evrirex.parentsmeeting.modules.xesmall.entity;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

public class ChapterEntity implements Serializable, Parcelable {

    private String chapterId;
    private String chapterName;//	章名称
    private String chapterOutOfDate;//	章过期时间
    private String chapterTip;//	章节叹号提示语言
    /**
     * Raw status code; statusDesc carries a separate id, name and text colour for the same
     * chapter.
     */
    private int status;//状态id
    private StatusDesc statusDesc;
    private int chapterSort;
    private int courseType;
    /**
     * Set by setStatusText and carried through the parcel, but getStatusText never reads it.
     */
    private String statusText;//状态内容
    private String showName;
    private int itemType;
    private String teacherName;//老师名字
    private int showSyllabusStatus;
    /**
     * Starts empty, so callers get a list rather than null until a setter replaces it;
     * setLstSectionEntity can still store null.
     */
    private List<SectionEntity> lstSectionEntity = new ArrayList<>();//节信息
    private List<SubCatalogList> subCatalogList;
    /**
     * Written into the parcel, so a rebuilt chapter keeps the same flag value.
     */
    private boolean isExpanded;

    public boolean isExpanded() {
        return isExpanded;
    }

    public void setExpanded(boolean expanded) {
        isExpanded = expanded;
    }

    public List<SubCatalogList> getSubCatalogList() {
        return subCatalogList;
    }

    public void setSubCatalogList(List<SubCatalogList> subCatalogList) {
        this.subCatalogList = subCatalogList;
    }

    public String getChapterName() {
        return chapterName;
    }

    public void setChapterName(String chapterName) {
        this.chapterName = chapterName;
    }

    public String getChapterOutOfDate() {
        return chapterOutOfDate;
    }

    public void setChapterOutOfDate(String chapterOutOfDate) {
        this.chapterOutOfDate = chapterOutOfDate;
    }

    public String getChapterTip() {
        return chapterTip;
    }

    public void setChapterTip(String chapterTip) {
        this.chapterTip = chapterTip;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setStatusDesc(StatusDesc statusDesc) {
        this.statusDesc = statusDesc;
    }

    public StatusDesc getStatusDesc() {
        return statusDesc;
    }

    public String getChapterId() {
        return chapterId;
    }

    public void setChapterId(String chapterId) {
        this.chapterId = chapterId;
    }

    public void setChapterSort(int chapterSort) {
        this.chapterSort = chapterSort;
    }

    public int getChapterSort() {
        return chapterSort;
    }

    public int getCourseType() {
        return courseType;
    }

    public void setCourseType(int courseType) {
        this.courseType = courseType;
    }

    public String getStatusText() {
        // Returns statusDesc's name when it is non-empty, else null. The statusText field is
        // ignored, so after setStatusText("x") with no statusDesc this still returns null.
        if (statusDesc != null && !TextUtils.isEmpty(statusDesc.getName())) {
            return statusDesc.name;
        }
        return null;
    }

    public void setStatusText(String statusText) {
        this.statusText = statusText;
    }

    public List<SectionEntity> getLstSectionEntity() {
        return lstSectionEntity;
    }

    public void setLstSectionEntity(List<SectionEntity> lstSectionEntity) {
        this.lstSectionEntity = lstSectionEntity;
    }

    public String getShowName() {
        return showName;
    }

    public void setShowName(String showName) {
        this.showName = showName;
    }

    public int getItemType() {
        return itemType;
    }

    public void setItemType(int itemType) {
        this.itemType = itemType;
    }

    public String getTeacherName() {
        return teacherName;
    }

    public void setTeacherName(String teacherName) {
        this.teacherName = teacherName;
    }

    public int getShowSyllabusStatus() {
        return showSyllabusStatus;
    }

    public void setShowSyllabusStatus(int showSyllabusStatus) {
        this.showSyllabusStatus = showSyllabusStatus;
    }

    public ChapterEntity() {
    }

    /**
     * Reads in exactly the order writeToParcel writes: four strings, three ints, three strings,
     * the section list, two ints, the typed sub-catalog list, the expanded byte and statusDesc. A
     * field added on one side must go in the same position on the other, or every later read gets
     * the wrong data.
     */
    protected ChapterEntity(Parcel in) {
        this.chapterId = in.readString();
        this.chapterName = in.readString();
        this.chapterOutOfDate = in.readString();
        this.chapterTip = in.readString();
        this.status = in.readInt();
        this.chapterSort = in.readInt();
        this.courseType = in.readInt();
        this.statusText = in.readString();
        this.showName = in.readString();
        this.teacherName = in.readString();
        // A fresh list is filled by readList, which uses SectionEntity's class loader to rebuild
        // the elements written by writeList.
        this.lstSectionEntity = new ArrayList<SectionEntity>();
        in.readList(this.lstSectionEntity, SectionEntity.class.getClassLoader());
        this.itemType = in.readInt();
        this.showSyllabusStatus = in.readInt();
        // A null list written by writeTypedList comes back as null here, not as an empty list.
        this.subCatalogList = in.createTypedArrayList(SubCatalogList.CREATOR);
        // The boolean travels as one byte: 1 for true, 0 for false.
        this.isExpanded = in.readByte() != 0;
        // readParcelable gives null when writeParcelable was given null, so a chapter without
        // statusDesc survives the round trip.
        this.statusDesc = in.readParcelable(StatusDesc.class.getClassLoader());
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.chapterId);
        dest.writeString(this.chapterName);
        dest.writeString(this.chapterOutOfDate);
        dest.writeString(this.chapterTip);
        dest.writeInt(this.status);
        dest.writeInt(this.chapterSort);
        dest.writeInt(this.courseType);
        dest.writeString(this.statusText);
        dest.writeString(this.showName);
        dest.writeString(this.teacherName);
        // writeList tags each element with its type, so readList can rebuild it with the class
        // loader passed in the constructor.
        dest.writeList(this.lstSectionEntity);
        dest.writeInt(this.itemType);
        dest.writeInt(this.showSyllabusStatus);
        dest.writeTypedList(this.subCatalogList);
        dest.writeByte(this.isExpanded ? (byte) 1 : (byte) 0);
        dest.writeParcelable(this.statusDesc, flags);
    }

    @Override
    public int describeContents() {
        // Returns 0 because nothing written here is a file descriptor.
        return 0;
    }

    /**
     * Android calls createFromParcel to rebuild a ChapterEntity and newArray to allocate typed
     * arrays.
     */
    public static final Creator<ChapterEntity> CREATOR = new Creator<ChapterEntity>() {
        @Override
        public ChapterEntity createFromParcel(Parcel source) {
            return new ChapterEntity(source);
        }

        @Override
        public ChapterEntity[] newArray(int size) {
            return new ChapterEntity[size];
        }
    };

    /**
     * A named group of sub-catalog items, parceled as the name followed by a typed list of
     * SubCatalogItem.
     */
    public static class SubCatalogList implements Serializable, Parcelable {
        private String name;
        private List<SubCatalogItem> list;

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public List<SubCatalogItem> getList() {
            return list;
        }

        public void setList(List<SubCatalogItem> list) {
            this.list = list;
        }

        @Override
        public boolean equals(Object o) {
            if (this == o) return true;
            if (!(o instanceof SubCatalogList)) return false;
            SubCatalogList that = (SubCatalogList) o;
            // Objects.equals handles null fields and compares the lists element by element using
            // SubCatalogItem.equals. hashCode uses the same two fields, so equal groups hash
            // alike.
            return Objects.equals(name, that.name) && Objects.equals(list, that.list);
        }

        @Override
        public int hashCode() {
            return Objects.hash(name, list);
        }

        public SubCatalogList() {
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(this.name);
            // Pairs with createTypedArrayList in the Parcel constructor through
            // SubCatalogItem.CREATOR; a null list stays null after the round trip.
            dest.writeTypedList(this.list);
        }

        protected SubCatalogList(Parcel in) {
            this.name = in.readString();
            this.list = in.createTypedArrayList(SubCatalogItem.CREATOR);
        }

        @Override
        public int describeContents() {
            return 0;
        }

        public static final Creator<SubCatalogList> CREATOR = new Creator<SubCatalogList>() {
            @Override
            public SubCatalogList createFromParcel(Parcel source) {
                return new SubCatalogList(source);
            }

            @Override
            public SubCatalogList[] newArray(int size) {
                return new SubCatalogList[size];
            }
        };
    }

    /**
     * A chapter's status label: an id, a display name and a colour string. It has no equals
     * override, so two instances compare by identity.
     */
    public static class StatusDesc implements Serializable, Parcelable {
        private int id;
        private String name;
        private String textColor;

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getTextColor() {
            return textColor;
        }

        public void setTextColor(String textColor) {
            this.textColor = textColor;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // The order id, name, textColor must match the reads in the Parcel constructor below.
            dest.writeInt(this.id);
            dest.writeString(this.name);
            dest.writeString(this.textColor);
        }

        public StatusDesc() {
        }

        protected StatusDesc(Parcel in) {
            this.id = in.readInt();
            this.name = in.readString();
            this.textColor = in.readString();
        }

        public static final Creator<StatusDesc> CREATOR = new Creator<StatusDesc>() {
            @Override
            public StatusDesc createFromParcel(Parcel source) {
                return new StatusDesc(source);
            }

            @Override
            public StatusDesc[] newArray(int size) {
                return new StatusDesc[size];
            }
        };
    }

    /**
     * One entry inside a sub-catalog group. isCore is an int compared in equals and hashed
     * together with name and time.
     */
    public static class SubCatalogItem implements Serializable, Parcelable {
        private String name;
        private String time;
        private int isCore;

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getTime() {
            return time;
        }

        public void setTime(String time) {
            this.time = time;
        }

        public int getIsCore() {
            return isCore;
        }

        public void setIsCore(int isCore) {
            this.isCore = isCore;
        }

        @Override
        public boolean equals(Object o) {
            if (this == o) return true;
            if (!(o instanceof SubCatalogItem)) return false;
            SubCatalogItem that = (SubCatalogItem) o;
            // Compares the primitive isCore first, then name and time null-safely; hashCode mixes
            // the same three fields.
            return isCore == that.isCore && Objects.equals(name, that.name) && Objects.equals(time, that.time);
        }

        @Override
        public int hashCode() {
            return Objects.hash(name, time, isCore);
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(this.name);
            dest.writeString(this.time);
            dest.writeInt(this.isCore);
        }

        public SubCatalogItem() {
        }

        /**
         * Reads name, time and isCore in the order writeToParcel wrote them.
         */
        protected SubCatalogItem(Parcel in) {
            this.name = in.readString();
            this.time = in.readString();
            this.isCore = in.readInt();
        }

        public static final Creator<SubCatalogItem> CREATOR = new Creator<SubCatalogItem>() {
            @Override
            public SubCatalogItem createFromParcel(Parcel source) {
                return new SubCatalogItem(source);
            }

            @Override
            public SubCatalogItem[] newArray(int size) {
                return new SubCatalogItem[size];
            }
        };
    }
}
