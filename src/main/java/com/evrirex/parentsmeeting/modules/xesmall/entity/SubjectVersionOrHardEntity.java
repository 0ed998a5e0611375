/*
 * Represents one selectable entry, named by mName, that can hold child entries of the same type in
 * lstVersion, forming a tree. As a Parcelable, each node writes its name, version id, alias and
 * selection byte, then writes its children recursively through the same CREATOR. subjectEntity is
 * not part of the parcel, so an object rebuilt from a parcel has it null.
 */
package com.evrirex.parentsmeeting.modules.xesmall.entity;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

public class SubjectVersionOrHardEntity implements Parcelable {
    private String mName;//纯科目名，用于展示

    private String mVersionId;
    private String alias;//真正科目名，含版本

    private MallSubjectEntity subjectEntity;//用于版本年级等级
    /**
     * Starts as an empty list for the public constructors. The Parcel constructor replaces it with
     * whatever createTypedArrayList returns.
     */
    private List<SubjectVersionOrHardEntity> lstVersion = new ArrayList<>();

    boolean isSelect;
    /**
     * Reads in the same order writeToParcel writes. The child list comes last and is rebuilt by
     * calling this same constructor for each child.
     */
    protected SubjectVersionOrHardEntity(Parcel in) {
        mName = in.readString();
        mVersionId = in.readString();
        alias = in.readString();
        isSelect = in.readByte() != 0;
        lstVersion = in.createTypedArrayList(CREATOR);
    }

    /**
     * mName and mVersionId have no setters, so outside a parcel these constructors are their only
     * source.
     */
    public SubjectVersionOrHardEntity(String mName) {
        this.mName = mName;
    }

    public SubjectVersionOrHardEntity(String mName, String versionId) {
        this.mName = mName;
        mVersionId = versionId;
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
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(mName);
        dest.writeString(mVersionId);
        dest.writeString(alias);
        dest.writeByte((byte) (isSelect ? 1 : 0));
        dest.writeTypedList(lstVersion);
    }

    @Override
    public int describeContents() {
        return 0;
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
}
