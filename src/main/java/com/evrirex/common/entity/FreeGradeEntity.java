/*
 * Grade record with an id, a name and an alias that can travel between Android components as a
 * Parcelable.
 */
package com.evrirex.common.entity;

import android.os.Parcel;
import android.os.Parcelable;

public class FreeGradeEntity implements Parcelable {
    private String gradeId;
    private String name;
    private String alias;

    public FreeGradeEntity() {
    }

    /**
     * The first argument becomes name and the second becomes gradeId; alias stays null.
     */
    public FreeGradeEntity(String grade, String gradeId) {
        this.name = grade;
        this.gradeId = gradeId;
    }

    /**
     * Reads the fields in the same order that writeToParcel writes them, so the two must change
     * together.
     */
    protected FreeGradeEntity(Parcel in) {
        gradeId = in.readString();
        name = in.readString();
        alias = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(gradeId);
        dest.writeString(name);
        dest.writeString(alias);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Required by Parcelable to rebuild instances and arrays from a Parcel.
     */
    public static final Creator<FreeGradeEntity> CREATOR = new Creator<FreeGradeEntity>() {
        @Override
        public FreeGradeEntity createFromParcel(Parcel in) {
            return new FreeGradeEntity(in);
        }

        @Override
        public FreeGradeEntity[] newArray(int size) {
            return new FreeGradeEntity[size];
        }
    };

    public String getGradeId() {
        return gradeId;
    }

    public void setGradeId(String gradeId) {
        this.gradeId = gradeId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getAlias() {
        return alias;
    }

    public void setAlias(String alias) {
        this.alias = alias;
    }
}
