/*
 * Describes one selectable subject version or difficulty option. It has a name, a version id, an
 * alias, a selected flag, an optional MallSubjectEntity and a nested list of further options of
 * the same type. The nested list makes the type a tree. That tree travels through a Parcel
 * recursively, with each child written and read through this class's CREATOR.
 */
package com.evrirex.parentsmeeting.modules.contentcenter.search.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

public class SubjectVersionOrHardEntity implements Parcelable {


    /**
     * {"name":"全科","versionId":"4b23a3224ffe11eb89e6275b80f390f1","alias":"quanke"},
     */

    private String mName,mVersionId,alias;
    /**
     * Package-private, so code in the same package can change the selection directly as well as
     * through setSelect.
     */
    boolean isSelect;
    /**
     * Starts empty for the public constructors. The Parcel constructor replaces it with whatever
     * was written, which is null if a null list was parcelled.
     */
    private List<SubjectVersionOrHardEntity> lstVersion = new ArrayList<SubjectVersionOrHardEntity>();
    private MallSubjectEntity subjectEntity;

    /**
     * Reads in the same order writeToParcel writes. The selection flag is one byte, and any
     * nonzero value means selected.
     */
    protected SubjectVersionOrHardEntity(Parcel in) {
        mName = in.readString();
        mVersionId = in.readString();
        alias = in.readString();
        isSelect = in.readByte() != 0;
        lstVersion = in.createTypedArrayList(SubjectVersionOrHardEntity.CREATOR);
    }

    public static final Creator<SubjectVersionOrHardEntity> CREATOR = new Creator<SubjectVersionOrHardEntity>() {
        @Override
        public SubjectVersionOrHardEntity createFromParcel(Parcel in) {
            return new SubjectVersionOrHardEntity(in);
        }

        @Override
        public SubjectVersionOrHardEntity[] newArray(int size) {
            return new SubjectVersionOrHardEntity[size];
        }
    };

    /**
     * Leaves the version id, alias and subjectEntity null and the selection false.
     */
    public SubjectVersionOrHardEntity(String name) {
        mName = name;
    }

    public SubjectVersionOrHardEntity(String name, String versionId) {
        this.mName = name;
        this.mVersionId = versionId;
    }

    public String getName() {
        return mName;
    }

    public String getAlias() {
        return alias;
    }

    public void setAlias(String alias) {
        this.alias = alias;
    }

    public MallSubjectEntity getSubjectEntity() {
        return subjectEntity;
    }

    public void setSubjectEntity(MallSubjectEntity subjectEntity) {
        this.subjectEntity = subjectEntity;
    }

    public String getVersionId() {
        return mVersionId;
    }

    public List<SubjectVersionOrHardEntity> getLstVersion() {
        return lstVersion;
    }


    public boolean isSelect() {
        return isSelect;
    }

    public void setSelect(boolean select) {
        isSelect = select;
    }

    public void setLstVersion(List<SubjectVersionOrHardEntity> lstVersion) {
        this.lstVersion = lstVersion;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes the flag as a single byte. The children go through writeTypedList, which calls each
     * child's writeToParcel, so the whole nested list is written.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(mName);
        dest.writeString(mVersionId);
        dest.writeString(alias);
        dest.writeByte((byte) (isSelect ? 1 : 0));
        dest.writeTypedList(lstVersion);
    }
}
