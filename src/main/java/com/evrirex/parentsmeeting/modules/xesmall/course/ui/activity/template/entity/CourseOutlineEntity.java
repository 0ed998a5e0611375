/*
 * Models a course outline section as parcelable data. It keeps two chapter lists, the real
 * chapters and a fuller list that also holds head and footer rows. Each chapter nests a status,
 * expandable sub-catalogue entries and their lesson hours. Every class here writes its fields to a
 * Parcel in a fixed order and reads them back in that same order through a protected Parcel
 * constructor called by its CREATOR. isHaveOutline reports whether any real chapter exists, and
 * CourseDetailMallEntity.initState uses that answer for its outline flag.
 */
package com.evrirex.parentsmeeting.modules.xesmall.course.ui.activity.template.entity;

import android.os.Parcel;
import android.os.Parcelable;

import com.evrirex.lib.frameutils.string.XesEmptyUtils;
import com.evrirex.parentsmeeting.modules.xesmall.course.ui.activity.template.base.TemplateEntity;

import java.util.List;
import java.util.Objects;

public class CourseOutlineEntity extends TemplateEntity implements Parcelable {

    /**
     * suYangCourseId and courseIdsOneFlag are public fields that writeToParcel never writes. An
     * entity rebuilt from a parcel therefore has them as null and false.
     */
    public String suYangCourseId; // 素养课程id
    public boolean courseIdsOneFlag;
    private List<OutlineChapterEntity> chapterList; // 真实章节列表
    private List<OutlineChapterEntity> totalChapterList; // 包含头尾类型的章节列表

    public List<OutlineChapterEntity> getChapterList() {
        return chapterList;
    }

    public void setChapterList(List<OutlineChapterEntity> chapterList) {
        this.chapterList = chapterList;
    }

    public List<OutlineChapterEntity> getTotalChapterList() {
        return totalChapterList;
    }

    public void setTotalChapterList(List<OutlineChapterEntity> totalChapterList) {
        this.totalChapterList = totalChapterList;
    }

    /**
     * Only chapterList counts here. A null or empty real list means no outline, even when
     * totalChapterList holds head or footer rows.
     */
    public boolean isHaveOutline() {
        return XesEmptyUtils.isNotEmpty(chapterList);
    }

    //************************************章节信息（0..1）***************************************//
    public static class OutlineChapterEntity implements Parcelable {
        /**
         * Named values for type. Nothing in this class checks that type actually holds one of
         * them.
         */
        public static final int HEAD_TYPE = 2;
        public static final int BODY_TYPE = 1;
        public static final int FOOTER_TYPE = 3;
        private int type; // 区分章节类型
        private String name; // 章节名称
        private String id; // 章节id
        private String serialNo; // 章节序号
        private String timeName; // 时间
        private String teacherName; // 讲师
        private ChapterStatusDesc statusDesc; // 课程状态
        private boolean isExpanded; //是否折叠子目录
        private List<SubCatalogueItem> subCatalogList; //子目录信息
        private int itemType;
        /**
         * Named values declared beside itemType. This class itself never reads or checks them.
         */
        public static final int COURSE_LIVE = 1;
        public static final int COURSE_RECORD = 2;
        private String clickBuryId; // 点击埋点id
        private String showBuryId; // 曝光埋点id

        public int getType() {
            return type;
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

        public ChapterStatusDesc getStatusDesc() {
            return statusDesc;
        }

        public void setStatusDesc(ChapterStatusDesc statusDesc) {
            this.statusDesc = statusDesc;
        }

        public boolean isExpanded() {
            return isExpanded;
        }

        public void setExpanded(boolean expanded) {
            isExpanded = expanded;
        }

        public List<SubCatalogueItem> getSubCatalogList() {
            return subCatalogList;
        }

        public void setSubCatalogList(List<SubCatalogueItem> subCatalogList) {
            this.subCatalogList = subCatalogList;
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

        public OutlineChapterEntity() {
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // Write order must match the Parcel constructor field by field, starting with
            // isExpanded stored as one byte, 1 or 0. A new field has to be added at the same
            // position on both sides, or every later field is read from the wrong bytes.
            dest.writeByte(this.isExpanded ? (byte) 1 : (byte) 0);
            dest.writeInt(this.type);
            dest.writeString(this.name);
            dest.writeString(this.id);
            dest.writeString(this.serialNo);
            dest.writeString(this.timeName);
            dest.writeString(this.teacherName);
            // writeParcelable also records the class name, so a null status comes back as null
            // after the round trip.
            dest.writeParcelable(this.statusDesc, flags);
            dest.writeInt(this.itemType);
            // writeTypedList writes a length first, negative for a null list. createTypedArrayList
            // on the read side turns that back into null or into a new list of SubCatalogueItem.
            dest.writeTypedList(this.subCatalogList);
            dest.writeString(this.clickBuryId);
            dest.writeString(this.showBuryId);
        }

        protected OutlineChapterEntity(Parcel in) {
            // Any non-zero byte reads as true, which mirrors the 1 or 0 written above.
            this.isExpanded = in.readByte() != 0;
            this.type = in.readInt();
            this.name = in.readString();
            this.id = in.readString();
            this.serialNo = in.readString();
            this.timeName = in.readString();
            this.teacherName = in.readString();
            // Passes ChapterStatusDesc's own class loader so the class named in the parcel can be
            // loaded.
            this.statusDesc = in.readParcelable(ChapterStatusDesc.class.getClassLoader());
            this.itemType = in.readInt();
            this.subCatalogList = in.createTypedArrayList(SubCatalogueItem.CREATOR);
            this.clickBuryId = in.readString();
            this.showBuryId = in.readString();
        }

        @Override
        public int describeContents() {
            // Returns 0 because none of the fields is a file descriptor.
            return 0;
        }

        /**
         * Android reads this static CREATOR field to rebuild chapters. That includes the chapters
         * inside the outer entity's typed lists, which are read with OutlineChapterEntity.CREATOR.
         */
        public static final Creator<OutlineChapterEntity> CREATOR = new Creator<OutlineChapterEntity>() {
            @Override
            public OutlineChapterEntity createFromParcel(Parcel source) {
                return new OutlineChapterEntity(source);
            }

            @Override
            public OutlineChapterEntity[] newArray(int size) {
                return new OutlineChapterEntity[size];
            }
        };
    }
    //************************************课程状态（0..1）***************************************//
    public static class ChapterStatusDesc implements Parcelable {

        private String id;
        private String name;
        private String textColor;

        public String getId() {
            return id;
        }

        public void setId(String id) {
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
        public void writeToParcel(Parcel dest, int flags) {
            // Writes three strings in the order id, name, textColor, and the Parcel constructor
            // reads them back in that same order.
            dest.writeString(this.id);
            dest.writeString(this.name);
            dest.writeString(this.textColor);
        }

        public ChapterStatusDesc() {
        }

        protected ChapterStatusDesc(Parcel in) {
            this.id = in.readString();
            this.name = in.readString();
            this.textColor = in.readString();
        }

        @Override
        public int describeContents() {
            return 0;
        }

        public static final Creator<ChapterStatusDesc> CREATOR = new Creator<ChapterStatusDesc>() {
            @Override
            public ChapterStatusDesc createFromParcel(Parcel source) {
                return new ChapterStatusDesc(source);
            }

            @Override
            public ChapterStatusDesc[] newArray(int size) {
                return new ChapterStatusDesc[size];
            }
        };
    }
    //************************************目录信息（0..1）***************************************//
    public static class SubCatalogueItem implements Parcelable{
        private String name;
        private List<SubCatalogueItemHour> list;

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public List<SubCatalogueItemHour> getList() {
            return list;
        }

        public void setList(List<SubCatalogueItemHour> list) {
            this.list = list;
        }

        @Override
        public boolean equals(Object o) {
            // Compares by value over name and the hour list. List.equals compares hours pairwise
            // with SubCatalogueItemHour.equals, so two items both named A with equal hour lists
            // are equal.
            if (this == o) return true;
            if (!(o instanceof SubCatalogueItem)) return false;
            SubCatalogueItem that = (SubCatalogueItem) o;
            return Objects.equals(name, that.name) && Objects.equals(list, that.list);
        }

        @Override
        public int hashCode() {
            // Hashes the same two fields that equals compares, so equal items give equal hash
            // codes.
            return Objects.hash(name, list);
        }

        public SubCatalogueItem() {
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // The name goes first, then the hour list with its length prefix, matching the read
            // order in the Parcel constructor.
            dest.writeString(this.name);
            dest.writeTypedList(this.list);
        }

        protected SubCatalogueItem(Parcel in) {
            this.name = in.readString();
            this.list = in.createTypedArrayList(SubCatalogueItemHour.CREATOR);
        }

        @Override
        public int describeContents() {
            return 0;
        }

        public static final Parcelable.Creator<SubCatalogueItem> CREATOR = new Parcelable.Creator<SubCatalogueItem>() {
            @Override
            public SubCatalogueItem createFromParcel(Parcel source) {
                return new SubCatalogueItem(source);
            }

            @Override
            public SubCatalogueItem[] newArray(int size) {
                return new SubCatalogueItem[size];
            }
        };
    }
    //************************************目录课时（0..1）***************************************//
    public static class SubCatalogueItemHour implements Parcelable {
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
            if (!(o instanceof SubCatalogueItemHour)) return false;
            SubCatalogueItemHour that = (SubCatalogueItemHour) o;
            // Compares isCore as an int, and name and time with the null-safe Objects.equals. Two
            // hours named Intro, with time 30 and isCore 1, are equal even when they are separate
            // objects.
            return isCore == that.isCore && Objects.equals(name, that.name) && Objects.equals(time, that.time);
        }

        @Override
        public int hashCode() {
            // Uses the same three fields as equals, which keeps hashCode consistent with it.
            return Objects.hash(name, time, isCore);
        }
        public SubCatalogueItemHour() {
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(this.name);
            dest.writeString(this.time);
            // isCore is written last as a plain int, and the constructor also reads it last.
            dest.writeInt(this.isCore);
        }

        protected SubCatalogueItemHour(Parcel in) {
            this.name = in.readString();
            this.time = in.readString();
            this.isCore = in.readInt();
        }

        @Override
        public int describeContents() {
            return 0;
        }

        public static final Parcelable.Creator<SubCatalogueItemHour> CREATOR = new Parcelable.Creator<SubCatalogueItemHour>() {
            @Override
            public SubCatalogueItemHour createFromParcel(Parcel source) {
                return new SubCatalogueItemHour(source);
            }

            @Override
            public SubCatalogueItemHour[] newArray(int size) {
                return new SubCatalogueItemHour[size];
            }
        };
    }
    //************************************parcelable实现***************************************//
    public CourseOutlineEntity() {
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // totalChapterList is written before chapterList, and the constructor reads them in that
        // order. Swapping either side would load each list into the other field.
        dest.writeTypedList(this.totalChapterList);
        dest.writeTypedList(this.chapterList);
    }

    protected CourseOutlineEntity(Parcel in) {
        this.totalChapterList = in.createTypedArrayList(OutlineChapterEntity.CREATOR);
        this.chapterList = in.createTypedArrayList(OutlineChapterEntity.CREATOR);
    }

    /**
     * Rebuilds the outer entity, but only its two chapter lists come back from the parcel.
     */
    public static final Parcelable.Creator<CourseOutlineEntity> CREATOR = new Parcelable.Creator<CourseOutlineEntity>() {
        @Override
        public CourseOutlineEntity createFromParcel(Parcel source) {
            return new CourseOutlineEntity(source);
        }

        @Override
        public CourseOutlineEntity[] newArray(int size) {
            return new CourseOutlineEntity[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }
}
