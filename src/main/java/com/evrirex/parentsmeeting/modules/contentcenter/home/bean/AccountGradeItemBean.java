package com.evrirex.parentsmeeting.modules.contentcenter.home.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

/**
 * One level of the account's grade list with the grades under it.
 */
public class AccountGradeItemBean implements Parcelable {
    private List<AccountSelectedGradeBean> child;

    public List<AccountSelectedGradeBean> getChild() {
        return child;
    }

    public void setChild(List<AccountSelectedGradeBean> child) {
        this.child = child;
    }

    public AccountGradeItemBean() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeTypedList(this.child);
    }

    protected AccountGradeItemBean(Parcel in) {
        this.child = in.createTypedArrayList(AccountSelectedGradeBean.CREATOR);
    }

    public static final Parcelable.Creator<AccountGradeItemBean> CREATOR = new Parcelable.Creator<AccountGradeItemBean>() {
        @Override
        public AccountGradeItemBean createFromParcel(Parcel source) {
            return new AccountGradeItemBean(source);
        }

        @Override
        public AccountGradeItemBean[] newArray(int size) {
            return new AccountGradeItemBean[size];
        }
    };

    @Override
    public String toString() {
        return "AccountGradeItemBean{" +
                "child=" + child +
                '}';
    }
}
