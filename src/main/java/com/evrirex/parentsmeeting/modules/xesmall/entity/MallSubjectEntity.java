/*
 * Represents one subject under a grade in the course mall, with its name, alias, class id,
 * selection flag, course list and grade. It is both Serializable and Parcelable, and the two paths
 * carry different fields. The parcel holds name, alias, classId, isSelect, the course list and the
 * grade, while Java serialization skips the transient version list and term. The version and
 * difficulty lists start empty, and their getters hand out the live lists, so a caller can fill
 * them in place.
 */
package com.evrirex.parentsmeeting.modules.xesmall.entity;

import android.os.Parcel;
import android.os.Parcelable;

import com.evrirex.common.business.grade.XesGradeEntity;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * com.evrirex.parentsmeeting.modules.xesmall.entity
 * 年级  科目实体类
 */
public class MallSubjectEntity implements Serializable, Parcelable {
    private String name;
    /**
     * Starts as an empty list, so a newly constructed subject never returns null here;
     * setCourseMallList or a parcel holding a null list can still make it null.
     */
    private List<CourseMallEntity> courseMallList = new ArrayList<>();
    private String alias;
    private XesGradeEntity gradeEntity;
    private String classId;
    private boolean isSelect;
    /**
     * Versions, difficulties and term of the subject, filled by the older mall list parser
     * (CourseListHttpResponseParser). Not parcelled; versions and term are not serialized.
     */
    private transient ArrayList<SubjectVersionOrHardEntity> mVersionEntities = new ArrayList<>();
    private List<DifficultEntity> listDifficult = new ArrayList<>();
    /**
     * Because this and mVersionEntities are transient and the class is Serializable, Java
     * deserialization skips their initializers, so both come back null.
     */
    private transient TermEntity termEntity;

    /**
     * Only name and classId are set here. classId has no setter, so it stays fixed after
     * construction.
     */
    public MallSubjectEntity(String name,String classid) {
        this.name = name;
        this.classId = classid;
    }

    /**
     * Returns the internal list itself, not a copy.
     */
    public ArrayList<SubjectVersionOrHardEntity> getVersionEntities() {
        return mVersionEntities;
    }

    public List<DifficultEntity> getListDifficult() {
        return listDifficult;
    }

    public TermEntity getTermEntity() {
        return termEntity;
    }

    public void setTermEntity(TermEntity termEntity) {
        this.termEntity = termEntity;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }

    public String getAlias() {
        return alias;
    }

    public void setAlias(String alias) {
        this.alias = alias;
    }

    public XesGradeEntity getGradeEntity() {
        return gradeEntity;
    }

    public void setGradeEntity(XesGradeEntity gradeEntity) {
        this.gradeEntity = gradeEntity;
    }

    public String getClassId() {
        return classId;
    }

    public List<CourseMallEntity> getCourseMallList() {
        return courseMallList;
    }

    public void setCourseMallList(List<CourseMallEntity> courseMallList) {
        this.courseMallList = courseMallList;
    }

    public boolean isSelect() {
        return isSelect;
    }

    public void setSelect(boolean select) {
        isSelect = select;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * GradeEntity parcels its subject list as a typed list of this class. Written and read in the
     * same order: name, alias, classId, isSelect, courseMallList, gradeEntity.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.name);
        dest.writeString(this.alias);
        dest.writeString(this.classId);
        dest.writeByte(this.isSelect ? (byte) 1 : (byte) 0);
        dest.writeTypedList(this.courseMallList);
        // Goes in through Java serialization rather than as a Parcelable, which requires
        // XesGradeEntity to be Serializable; the reader casts it back.
        dest.writeSerializable(this.gradeEntity);
    }

    /**
     * Field initializers run before this body, so an unparcelled subject has empty version and
     * difficulty lists and a null termEntity, since none of them is in the parcel.
     */
    protected MallSubjectEntity(Parcel in) {
        this.name = in.readString();
        this.alias = in.readString();
        this.classId = in.readString();
        this.isSelect = in.readByte() != 0;
        // Uses CourseMallEntity.CREATOR to rebuild each course, and returns null if writeTypedList
        // was given null.
        this.courseMallList = in.createTypedArrayList(CourseMallEntity.CREATOR);
        this.gradeEntity = (XesGradeEntity) in.readSerializable();
    }

    public static final Creator<MallSubjectEntity> CREATOR = new Creator<MallSubjectEntity>() {
        @Override
        public MallSubjectEntity createFromParcel(Parcel source) {
            return new MallSubjectEntity(source);
        }

        @Override
        public MallSubjectEntity[] newArray(int size) {
            return new MallSubjectEntity[size];
        }
    };
}
