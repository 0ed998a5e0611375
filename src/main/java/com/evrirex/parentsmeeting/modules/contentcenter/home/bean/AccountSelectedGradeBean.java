package com.evrirex.parentsmeeting.modules.contentcenter.home.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A grade the signed-in account can choose, with the school year it belongs to.
 */
public class AccountSelectedGradeBean implements Parcelable {
    private int id;
    private String name;
    private String ename;
    private String alias;
    private int school_year;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getEname() {
        return ename;
    }

    public void setEname(String ename) {
        this.ename = ename;
    }

    public String getAlias() {
        return alias;
    }

    public void setAlias(String alias) {
        this.alias = alias;
    }

    public int getSchool_year() {
        return school_year;
    }

    public void setSchool_year(int school_year) {
        this.school_year = school_year;
    }

    public AccountSelectedGradeBean() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.id);
        dest.writeString(this.name);
        dest.writeString(this.ename);
        dest.writeString(this.alias);
        dest.writeInt(this.school_year);
    }

    protected AccountSelectedGradeBean(Parcel in) {
        this.id = in.readInt();
        this.name = in.readString();
        this.ename = in.readString();
        this.alias = in.readString();
        this.school_year = in.readInt();
    }

    public static final Parcelable.Creator<AccountSelectedGradeBean> CREATOR = new Parcelable.Creator<AccountSelectedGradeBean>() {
        @Override
        public AccountSelectedGradeBean createFromParcel(Parcel source) {
            return new AccountSelectedGradeBean(source);
        }

        @Override
        public AccountSelectedGradeBean[] newArray(int size) {
            return new AccountSelectedGradeBean[size];
        }
    };

    @Override
    public String toString() {
        return "AccountSelectedGradeBean{" +
                "id=" + id +
                ", name=" + name +
                ", school_year=" + school_year +
                '}';
    }
}
