/*
 * Groups the data for one subject: its name, class id, alias and selection flag, plus version
 * options, a page of courses, difficulty options and a term. The three lists start as empty
 * ArrayLists. addVersion appends to the version list and returns this, so calls can chain. The
 * Parcel path writes and reads seven values in one order, so a copy rebuilt from a Parcel has
 * termEntity null.
 */
package com.evrirex.parentsmeeting.modules.contentcenter.search.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

public class MallSubjectEntity implements Parcelable {


    private String name;
    private String classId;

    /**
     * 别名类型
     */
    private String alias;
    /**
     * isSelect holds the selection flag; setSelect replaces it and it is parcelled as one byte.
     */
    private boolean isSelect;
    //小科目内部的版本
    private ArrayList<SubjectVersionOrHardEntity> mVersionEntities = new ArrayList<>();
    //分页数据源
    private List<CourseMallEntity> courseMallList = new ArrayList<>();
    //难度
    private List<DifficultEntity> listDifficult = new ArrayList<>();
    //学期
    private TermEntity termEntity;


    /**
     * This is the only public constructor, and it needs both name and classId. classId has no
     * setter, so it keeps this value.
     */
    public MallSubjectEntity(String name, String classId) {
        this.name = name;
        this.classId = classId;
    }

    /**
     * Field initializers have already run, so all three lists start empty. The first two are
     * replaced by createTypedArrayList, while listDifficult is filled in place by readList.
     */
    protected MallSubjectEntity(Parcel in) {
        this.name = in.readString();
        this.classId = in.readString();
        this.alias = in.readString();
        this.isSelect = in.readByte() != 0;
        this.mVersionEntities = in.createTypedArrayList(SubjectVersionOrHardEntity.CREATOR);
        this.courseMallList = in.createTypedArrayList(CourseMallEntity.CREATOR);
        // readList appends to the existing listDifficult, loading element classes with
        // DifficultEntity's class loader; this would throw if the list were null.
        in.readList(this.listDifficult, DifficultEntity.class.getClassLoader());
    }

    public static final Creator<MallSubjectEntity> CREATOR = new Creator<MallSubjectEntity>() {
        @Override
        public MallSubjectEntity createFromParcel(Parcel in) {
            return new MallSubjectEntity(in);
        }

        @Override
        public MallSubjectEntity[] newArray(int size) {
            return new MallSubjectEntity[size];
        }
    };

    public void setName(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }

    /**
     * Appends to whatever list is held. If setmVersionEntities stored null, this throws
     * NullPointerException.
     */
    public MallSubjectEntity addVersion(SubjectVersionOrHardEntity versionEntity) {

        mVersionEntities.add(versionEntity);
        return this;
    }

    /**
     * Replaces the list reference without copying and returns this for chaining.
     */
    public MallSubjectEntity setmVersionEntities(ArrayList<SubjectVersionOrHardEntity> mVersionEntities) {
        this.mVersionEntities = mVersionEntities;
        return this;
    }

    public ArrayList<SubjectVersionOrHardEntity> getVersionEntities() {
        return mVersionEntities;
    }

    public String getAlias() {
        return alias;
    }

    public void setAlias(String alias) {
        this.alias = alias;
    }

    public TermEntity getTermEntity() {
        return termEntity;
    }

    public void setTermEntity(TermEntity termEntity) {
        this.termEntity = termEntity;
    }


    public String getClassId() {
        return classId;
    }

    public List<CourseMallEntity> getCourseMallList() {
        return courseMallList;
    }

    /**
     * Stores the given list as is; a null list is parcelled as null and read back as null.
     */
    public void setCourseMallList(List<CourseMallEntity> courseMallList) {
        this.courseMallList = courseMallList;
    }

    public boolean isSelect() {
        return isSelect;
    }

    public void setSelect(boolean select) {
        isSelect = select;
    }


    public List<DifficultEntity> getListDifficult() {
        return listDifficult;
    }

    public void setListDifficult(List<DifficultEntity> listDifficult) {
        this.listDifficult = listDifficult;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Order must match the Parcel constructor: name, classId, alias, isSelect, versions, courses,
     * difficulties. The term is not parcelled: TermEntity is neither Parcelable nor Serializable.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.name);
        dest.writeString(this.classId);
        dest.writeString(this.alias);
        dest.writeByte(this.isSelect ? (byte) 1 : (byte) 0);
        dest.writeTypedList(this.mVersionEntities);
        dest.writeTypedList(this.courseMallList);
        // writeList writes each element with its type tag, unlike the typed lists above, so it
        // must pair with readList on the read side.
        dest.writeList(this.listDifficult);
    }
}
