package com.evrirex.parentsmeeting.modules.contentcenter.home.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

/**
 * One level of the grade list (for example primary or junior school) with the grades under it.
 */
public class GradeLevelBean implements Parcelable {
    private String name;
    private List<GradeBean> children;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public List<GradeBean> getChildren() {
        return children;
    }

    public void setChildren(List<GradeBean> children) {
        this.children = children;
    }

    public GradeLevelBean() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.name);
        dest.writeTypedList(this.children);
    }

    protected GradeLevelBean(Parcel in) {
        this.name = in.readString();
        this.children = in.createTypedArrayList(GradeBean.CREATOR);
    }

    public static final Parcelable.Creator<GradeLevelBean> CREATOR = new Parcelable.Creator<GradeLevelBean>() {
        @Override
        public GradeLevelBean createFromParcel(Parcel source) {
            return new GradeLevelBean(source);
        }

        @Override
        public GradeLevelBean[] newArray(int size) {
            return new GradeLevelBean[size];
        }
    };

    @Override
    public String toString() {
        return "GradeLevelBean{" +
                "name=" + name +
                ", children=" + children +
                '}';
    }
}
