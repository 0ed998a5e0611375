/*
 * Carries the account's selected grade and its list of grade items between Android components
 * through Parcel. Both fields are written and read in the same order, selected grade first, and
 * either may be null.
 */
package com.evrirex.parentsmeeting.modules.contentcenter.home.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class AccountGradeBean implements Parcelable {

    private AccountSelectedGradeBean selectedGrade;
    private List<AccountGradeItemBean> gradeList;

    public AccountSelectedGradeBean getSelectedGrade() {
        return selectedGrade;
    }

    public void setSelectedGrade(AccountSelectedGradeBean selectedGrade) {
        this.selectedGrade = selectedGrade;
    }

    public List<AccountGradeItemBean> getGradeList() {
        return gradeList;
    }

    public void setGradeList(List<AccountGradeItemBean> gradeList) {
        this.gradeList = gradeList;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Write order must match the Parcel constructor: selected grade, then the typed list; a
        // null list is written as a marker and comes back as null.
        dest.writeParcelable(this.selectedGrade, flags);
        dest.writeTypedList(this.gradeList);
    }

    public AccountGradeBean() {
    }

    protected AccountGradeBean(Parcel in) {
        // The class loader of AccountSelectedGradeBean is passed so readParcelable can find that
        // class's CREATOR.
        this.selectedGrade = in.readParcelable(AccountSelectedGradeBean.class.getClassLoader());
        this.gradeList = in.createTypedArrayList(AccountGradeItemBean.CREATOR);
    }

    public static final Parcelable.Creator<AccountGradeBean> CREATOR = new Parcelable.Creator<AccountGradeBean>() {
        @Override
        public AccountGradeBean createFromParcel(Parcel source) {
            return new AccountGradeBean(source);
        }

        @Override
        public AccountGradeBean[] newArray(int size) {
            return new AccountGradeBean[size];
        }
    };

    @Override
    public String toString() {
        return "AccountGradeBean{" +
                "selectedGrade=" + selectedGrade +
                ", gradeList=" + gradeList +
                '}';
    }
}
