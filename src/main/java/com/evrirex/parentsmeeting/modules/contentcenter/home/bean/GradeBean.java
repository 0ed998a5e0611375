/*
 * Holds one grade entry with its ids, display name, order, level, division and a selected flag,
 * and copies all eleven fields through Parcel in one fixed order. The shouldJump text is kept as
 * sent, and isShouldJump turns it into a boolean.
 */
package com.evrirex.parentsmeeting.modules.contentcenter.home.bean;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

public class GradeBean implements Parcelable {

    private int id;
    private int lid;
    private String name;
    private int order;
    private String legoType;
    private int level;
    private int divisionId;
    private String divisionName;
    private int similarId;
    /**
     * UI state; written to the parcel as one byte, 1 for true and 0 for false.
     */
    private boolean selected;
    /**
     * Kept as a string; isShouldJump is the boolean view of it.
     */
    private String shouldJump;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getLid() {
        return lid;
    }

    public void setLid(int lid) {
        this.lid = lid;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getOrder() {
        return order;
    }

    public void setOrder(int order) {
        this.order = order;
    }

    public String getLegoType() {
        return legoType;
    }

    public void setLegoType(String legoType) {
        this.legoType = legoType;
    }

    public int getLevel() {
        return level;
    }

    public void setLevel(int level) {
        this.level = level;
    }

    public int getDivisionId() {
        return divisionId;
    }

    public void setDivisionId(int divisionId) {
        this.divisionId = divisionId;
    }

    public String getDivisionName() {
        return divisionName;
    }

    public void setDivisionName(String divisionName) {
        this.divisionName = divisionName;
    }

    public int getSimilarId() {
        return similarId;
    }

    public void setSimilarId(int similarId) {
        this.similarId = similarId;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    public String getShouldJump() {
        return shouldJump;
    }

    public void setShouldJump(String shouldJump) {
        this.shouldJump = shouldJump;
    }

    /**
     * True only when shouldJump is exactly "1"; null, "0", "true" or any other text gives false,
     * and TextUtils.equals accepts null without throwing.
     */
    public boolean isShouldJump() {
        return TextUtils.equals("1", shouldJump);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Eleven values in a fixed order; the Parcel constructor reads them back in exactly this
        // order, so adding, removing or moving a field here needs the same change there, or every
        // later field is read from the wrong position.
        dest.writeInt(this.id);
        dest.writeInt(this.lid);
        dest.writeString(this.name);
        dest.writeInt(this.order);
        dest.writeString(this.legoType);
        dest.writeInt(this.level);
        dest.writeInt(this.divisionId);
        dest.writeString(this.divisionName);
        dest.writeInt(this.similarId);
        // selected travels as a byte; the reader treats any non-zero byte as true.
        dest.writeByte(this.selected ? (byte) 1 : (byte) 0);
        dest.writeString(this.shouldJump);
    }

    public GradeBean() {
    }

    /**
     * Reads fields in writeToParcel's order; Parcel keeps no field names, only positions.
     */
    protected GradeBean(Parcel in) {
        this.id = in.readInt();
        this.lid = in.readInt();
        this.name = in.readString();
        this.order = in.readInt();
        this.legoType = in.readString();
        this.level = in.readInt();
        this.divisionId = in.readInt();
        this.divisionName = in.readString();
        this.similarId = in.readInt();
        this.selected = in.readByte() != 0;
        this.shouldJump = in.readString();
    }

    /**
     * Parcel looks this field up by name when rebuilding a GradeBean, for example the default
     * grade that GradeListBean reads with readValue.
     */
    public static final Parcelable.Creator<GradeBean> CREATOR = new Parcelable.Creator<GradeBean>() {
        @Override
        public GradeBean createFromParcel(Parcel source) {
            return new GradeBean(source);
        }

        @Override
        public GradeBean[] newArray(int size) {
            return new GradeBean[size];
        }
    };

    @Override
    public String toString() {
        return "ChildrenBean{" +
                "id=" + id +
                ", lid=" + lid +
                ", name='" + name + '\'' +
                ", order=" + order +
                ", legoType='" + legoType + '\'' +
                ", level=" + level +
                ", divisionId=" + divisionId +
                ", divisionName='" + divisionName + '\'' +
                ", similarId=" + similarId +
                ", selected=" + selected +
                ", shouldJump='" + shouldJump + '\'' +
                '}';
    }
}
