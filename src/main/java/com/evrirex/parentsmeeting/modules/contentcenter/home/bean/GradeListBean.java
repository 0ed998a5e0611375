/*
 * Holds the grade picker data: title and tip texts, a show-info string, a default grade and the
 * grouped grade levels. The object crosses components through Parcel, and both the Parcel
 * constructor and readFromParcel read the six fields in the order writeToParcel writes them.
 */
package com.evrirex.parentsmeeting.modules.contentcenter.home.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class GradeListBean implements Parcelable {
    private GradeBean defaultGrade;
    private String gradeTitle;
    private String gradeTip;
    private String gradeTipHome;
    private String showInfo;
    /**
     * Grouped grade levels; each element is parceled with GradeLevelBean's own writer and CREATOR.
     */
    private List<GradeLevelBean> grades;

    public List<GradeLevelBean> getGrades() {
        return grades;
    }

    public void setGrades(List<GradeLevelBean> grades) {
        this.grades = grades;
    }

    public String getGradeTip() {
        return gradeTip;
    }

    public void setGradeTip(String gradeTip) {
        this.gradeTip = gradeTip;
    }

    public String getGradeTipHome() {
        return gradeTipHome;
    }

    public void setGradeTipHome(String gradeTipHome) {
        this.gradeTipHome = gradeTipHome;
    }

    public String getShowInfo() {
        return showInfo;
    }

    public void setShowInfo(String showInfo) {
        this.showInfo = showInfo;
    }

    public GradeListBean() {
    }

    @Override
    public String toString() {
        // Prints only the two tips and the grade list; gradeTitle, showInfo and defaultGrade are
        // left out.
        return "GradeListBean{" +
                "gradeTip=" + gradeTip +
                "gradeTipHome=" + gradeTipHome +
                "grades=" + grades +
                '}';
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.gradeTip);
        dest.writeString(this.gradeTipHome);
        dest.writeString(this.showInfo);
        // A null list is written as a length marker and read back as null by createTypedArrayList.
        dest.writeTypedList(this.grades);
        // writeValue records the object's type along with it, so defaultGrade may be null; the
        // reader casts the value back to GradeBean.
        dest.writeValue(this.defaultGrade);
        dest.writeString(this.gradeTitle);
    }

    /**
     * Overwrites these six fields from a parcel positioned at the start of this object's data.
     * Other fields keep their current values.
     */
    public void readFromParcel(Parcel source) {
        this.gradeTip = source.readString();
        this.gradeTipHome = source.readString();
        this.showInfo = source.readString();
        this.grades = source.createTypedArrayList(GradeLevelBean.CREATOR);
        // readValue needs GradeBean's class loader to resolve the parcelable class it recorded;
        // the cast assumes nothing else was written in that slot.
        this.defaultGrade = (GradeBean) source.readValue(GradeBean.class.getClassLoader());
        this.gradeTitle = source.readString();
    }

    /**
     * Same steps as readFromParcel, on a new object; keep both in step with writeToParcel.
     */
    protected GradeListBean(Parcel in) {
        this.gradeTip = in.readString();
        this.gradeTipHome = in.readString();
        this.showInfo = in.readString();
        this.grades = in.createTypedArrayList(GradeLevelBean.CREATOR);
        this.defaultGrade = (GradeBean) in.readValue(GradeBean.class.getClassLoader());
        this.gradeTitle = in.readString();
    }

    public static final Parcelable.Creator<GradeListBean> CREATOR = new Parcelable.Creator<GradeListBean>() {
        @Override
        public GradeListBean createFromParcel(Parcel source) {
            return new GradeListBean(source);
        }

        @Override
        public GradeListBean[] newArray(int size) {
            return new GradeListBean[size];
        }
    };

    public GradeBean getDefaultGrade() {
        return defaultGrade;
    }

    public void setDefaultGrade(GradeBean defaultGrade) {
        this.defaultGrade = defaultGrade;
    }

    public String getGradeTitle() {
        return gradeTitle;
    }

    public void setGradeTitle(String gradeTitle) {
        this.gradeTitle = gradeTitle;
    }
}
