/*
 * Describes one downloadable video section. It is stored as a row of the xUtils "VideoSection"
 * table and is also written to and rebuilt from an Android Parcel. It adds course, chapter,
 * subject, term and size data on top of the state SegmentSet holds. The constructors build
 * uniqueIdentify from the course, chapter and section ids. The Parcel constructor and
 * writeToParcel each delegate to SegmentSet first and must then read and write this class's fields
 * in the same order. copy pulls the section fields from another VideoSection after the parent
 * copy. finish and vIsCourseOutOfDate are neither parcelled nor copied, so they keep the receiving
 * object's own values. vIsCourseOutOfDate has no @Column, so unlike the fields above it is not
 * mapped to a table column.
 */
package com.evrirex.parentsmeeting.modules.downLoad.entity;

import android.os.Parcel;

import org.xutils.db.annotation.Column;
import org.xutils.db.annotation.Table;

/**
 * 视频小节实体类
 */
@Table(name = "VideoSection")
public class VideoSection extends SegmentSet {
    private static String TAG = "VideoSectionParcel";
    /**
     * 课程教师信息
     */
    @Column(name = "vCourseTeacherData")
    public String vCourseTeacherData;
    /**
     * stuCouId
     */
    @Column(name = "stuCouId")
    public String stuCouId;
    /**
     * vCourseID
     */
    @Column(name = "vCourseID")
    public String vCourseID;
    /**
     * vCourseName
     */
    @Column(name = "vCourseName")
    public String vCourseName;
    /**
     * vSubjectID
     */
    @Column(name = "vSubjectID")
    public String vSubjectID;
    /**
     * vSubjectName
     */
    @Column(name = "vSubjectName")
    public String vSubjectName;
    /**
     * vTermID
     */
    @Column(name = "vTermID")
    public String vTermID;
    /**
     * 章节id vChapterID
     */
    @Column(name = "vChapterID")
    public String vChapterID;

    /**
     * 章节名称 vChapterName
     */
    @Column(name = "vChapterName")
    public String vChapterName;


    /**
     * 小节id vSectionID
     */
    @Column(name = "vSectionID")
    public String vSectionID;

    /**
     * 小节名称 vSectionName
     */
    @Column(name = "vSectionName")
    public String vSectionName;

    /**
     * 小节顺序标识
     */
    @Column(name = "vSectionOrder")
    public int vSectionOrder;

    /**
     * 小节大小
     */
    @Column(name = "vSectionSize")
    public long vSectionSize;

    @Column(name = "addition4", property = "")
    public String addition4;

    /**
     * addition5 课程类型
     */
    @Column(name = "addition5")
    public int addition5;

    @Column(name = "addition6")
    public byte addition6;

    /**
     * 计划模式
     */
    @Column(name = "planPattern")
    public int planPattern;
    /**
     * 过期时间
     */
    @Column(name = "expiredTime")
    public long expiredTime;
    /**
     * 是否下载完成
     */
    @Column(name = "finish")
    public byte finish = 0;
    /**
     * 暂用于标记当前课程是否过期
     */
    public byte vIsCourseOutOfDate = 0;

    public long getTotalSize() {
        return 0;
    }

    /**
     * Leaves every field of this class at its Java default (null or 0) except classname. finish
     * and vIsCourseOutOfDate start at 0 through their initializers.
     */
    public VideoSection() {
        super();
        // Each constructor writes this fully qualified name as a literal into the inherited
        // classname field. Moving or renaming the class leaves this string stale unless it is
        // edited in all three places.
        classname = "com.evrirex.parentsmeeting.modules.downLoad.entity.VideoSection";
    }

    /**
     * Short form: vSubjectID, vSubjectName, vTermID, vSectionOrder, vSectionSize, planPattern and
     * expiredTime stay at their defaults. The course type passed in is stored in addition5.
     */
    public VideoSection(String vCourseTeacherData, String stuCouId,
                        String vCourseID, String vCourseName, String vChapterID,
                        String vChapterName, String vSectionID, String vSectionName, int courseType) {
        super();
        classname = "com.evrirex.parentsmeeting.modules.downLoad.entity.VideoSection";
        // Joins the three ids with hyphens. For example, course "c1", chapter "ch2" and section
        // "s3" give "c1-ch2-s3". A null id becomes the text "null" through string concatenation.
        this.uniqueIdentify = vCourseID + "-" + vChapterID + "-" + vSectionID;
        this.vCourseTeacherData = vCourseTeacherData;
        this.stuCouId = stuCouId;
        this.vCourseID = vCourseID;
        this.vCourseName = vCourseName;
        this.vChapterID = vChapterID;
        this.vChapterName = vChapterName;
        this.vSectionID = vSectionID;
        this.vSectionName = vSectionName;
        this.addition5 = courseType;
    }


    /**
     * Full form: sets everything except addition4, addition6 and planPattern. The parameter order
     * differs from the field order (vSectionOrder and addition5 come before the subject and term
     * values), so callers must match positions carefully.
     */
    public VideoSection(String vCourseTeacherData, String stuCouId,
                        String vCourseID, String vCourseName, String vChapterID,
                        String vChapterName, String vSectionID, String vSectionName, int vSectionOrder,
                        int addition5, String vSubjectID, String vSubjectName,
                        String vTermID, long vSectionSize, long expiredTime) {
        super();
        classname = "com.evrirex.parentsmeeting.modules.downLoad.entity.VideoSection";
        // Uses the same key format as the short constructor, so both constructors give equal
        // uniqueIdentify values for the same three ids.
        this.uniqueIdentify = vCourseID + "-" + vChapterID + "-" + vSectionID;
        this.vCourseTeacherData = vCourseTeacherData;
        this.stuCouId = stuCouId;
        this.vCourseID = vCourseID;
        this.vCourseName = vCourseName;
        this.vSubjectID = vSubjectID;
        this.vSubjectName = vSubjectName;
        this.vTermID = vTermID;
        this.vChapterID = vChapterID;
        this.vChapterName = vChapterName;
        this.vSectionID = vSectionID;
        this.vSectionName = vSectionName;
        this.vSectionOrder = vSectionOrder;
        this.vSectionSize = vSectionSize;
        this.addition5 = addition5;
        this.expiredTime = expiredTime;
    }

    /**
     * After super(in) consumes the parent's fields, this reads 19 values in exactly the order
     * writeToParcel writes them. A field added or removed here must be changed at the same
     * position there, or every later read is misaligned.
     */
    public VideoSection(Parcel in) {
        super(in);
        classname = "com.evrirex.parentsmeeting.modules.downLoad.entity.VideoSection";
        vCourseTeacherData = in.readString();
        stuCouId = in.readString();
        vCourseID = in.readString();
        vCourseName = in.readString();
        vSubjectID = in.readString();
        vSubjectName = in.readString();
        vTermID = in.readString();
        vChapterID = in.readString();
        vChapterName = in.readString();
        vSectionID = in.readString();
        vSectionName = in.readString();
        vSectionOrder = in.readInt();
        vSectionSize = in.readLong();
        // select is inherited but read here rather than inside super(in). It must stay between
        // vSectionSize and addition4 to match its slot in writeToParcel.
        select = in.readByte();
        addition4 = in.readString();
        addition5 = in.readInt();
        addition6 = in.readByte();
        planPattern = in.readInt();
        expiredTime = in.readLong();
    }

    /**
     * 是否为附加课程（课程id包含 ac）
     */
    public boolean isAdditionalCourse() {
        // Plain substring test on vCourseID: "ac12" gives true, "123" gives false. A null
        // vCourseID throws NullPointerException.
        return vCourseID.contains("ac");
    }

    @Override
    public void copy(SegmentSet target) {
        // The parent copy always runs first. If target is not a VideoSection, only the SegmentSet
        // state changes and every field below is left as it was.
        super.copy(target);
        if (target instanceof VideoSection) {
            vCourseTeacherData = ((VideoSection) target).vCourseTeacherData;
            stuCouId = ((VideoSection) target).stuCouId;
            vCourseID = ((VideoSection) target).vCourseID;
            vCourseName = ((VideoSection) target).vCourseName;
            vChapterID = ((VideoSection) target).vChapterID;
            vChapterName = ((VideoSection) target).vChapterName;
            vSectionID = ((VideoSection) target).vSectionID;
            vSectionName = ((VideoSection) target).vSectionName;
            vSubjectID = ((VideoSection) target).vSubjectID;
            vSubjectName = ((VideoSection) target).vSubjectName;
            vSectionOrder = ((VideoSection) target).vSectionOrder;
            vSectionSize = ((VideoSection) target).vSectionSize;
            vTermID = ((VideoSection) target).vTermID;
            addition4 = ((VideoSection) target).addition4;
            addition5 = ((VideoSection) target).addition5;
            addition6 = ((VideoSection) target).addition6;
            planPattern = ((VideoSection) target).planPattern;
            expiredTime = ((VideoSection) target).expiredTime;
        }
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The parent's data goes first so the Parcel constructor's super(in) can read it back
        // before the fields below.
        super.writeToParcel(dest, flags);
        dest.writeString(vCourseTeacherData);
        dest.writeString(stuCouId);
        dest.writeString(vCourseID);
        dest.writeString(vCourseName);
        dest.writeString(vSubjectID);
        dest.writeString(vSubjectName);
        dest.writeString(vTermID);
        dest.writeString(vChapterID);
        dest.writeString(vChapterName);
        dest.writeString(vSectionID);
        dest.writeString(vSectionName);
        dest.writeInt(vSectionOrder);
        dest.writeLong(vSectionSize);
        // Writes the inherited select field at the slot the Parcel constructor expects, after the
        // section size and before addition4.
        dest.writeByte(select);
        dest.writeString(addition4);
        dest.writeInt(addition5);
        dest.writeByte(addition6);
        dest.writeInt(planPattern);
        dest.writeLong(expiredTime);
    }

    @Override
    public String toString() {
        // Returns only the section name, which is null if it was never set, instead of Object's
        // default description.
        return vSectionName;
    }

    public String getvCourseTeacherData() {
        return vCourseTeacherData;
    }

    public String getvCourseID() {
        return vCourseID;
    }

    public String getvCourseName() {
        return vCourseName;
    }

    public String getvChapterID() {
        return vChapterID;
    }

    public void setvChapterID(String vChapterID) {
        this.vChapterID = vChapterID;
    }

    public byte getAddition6() {
        return addition6;
    }

    public void setAddition6(byte addition6) {
        this.addition6 = addition6;
    }

    public String getStuCouId() {
        return stuCouId;
    }

    public void setStuCouId(String stuCouId) {
        this.stuCouId = stuCouId;
    }

    public String getvSubjectName() {
        return vSubjectName;
    }

    public String getvSubjectID() {
        return vSubjectID;
    }

    public String getvTermID() {
        return vTermID;
    }

    /**
     * Widens the stored byte flag to int. No code in this class sets the flag to anything other
     * than its initial 0.
     */
    public int getvIsCourseOutOfDate() {
        return vIsCourseOutOfDate;
    }

    /**
     * Exposes the inherited downstate field under a getter name of this class.
     */
    public int getDownState() {
        return downstate;
    }

    public String getvChapterName() {
        return vChapterName;
    }

    public String getvSectionID() {
        return vSectionID;
    }

    public int getvSectionOrder() {
        return vSectionOrder;
    }

    /**
     * Returns the String field typed as CharSequence.
     */
    public CharSequence getvSectionName() {
        return vSectionName;
    }

    public int getAddition5() {
        return addition5;
    }

    public void setAddition5(int addition5) {
        this.addition5 = addition5;
    }

    public long getvSectionSize() {
        return vSectionSize;
    }

    public void setvSectionSize(long vSectionSize) {
        this.vSectionSize = vSectionSize;
    }

    public int getPlanPattern() {
        return planPattern;
    }

    public void setPlanPattern(int planPattern) {
        this.planPattern = planPattern;
    }

    public long getExpiredTime() {
        return expiredTime;
    }

    public void setExpiredTime(long expiredTime) {
        this.expiredTime = expiredTime;
    }
}
