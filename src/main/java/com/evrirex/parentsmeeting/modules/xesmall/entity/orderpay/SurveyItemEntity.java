package com.evrirex.parentsmeeting.modules.xesmall.entity.orderpay;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;
import java.util.List;

/**
 * 支付成功页问卷的一个选项（星级）
 */
public class SurveyItemEntity implements Parcelable, Serializable {

    /** 星级 */
    private int level;
    /** 星级文案 */
    private String text;
    /** 标签标题 */
    private String tagTitle;
    /** 标签 */
    private List<String> tags;
    /** 是否选中（本地） */
    private boolean checked;

    public int getLevel() {
        return level;
    }

    public void setLevel(int level) {
        this.level = level;
    }

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }

    public String getTagTitle() {
        return tagTitle;
    }

    public void setTagTitle(String tagTitle) {
        this.tagTitle = tagTitle;
    }

    public List<String> getTags() {
        return tags;
    }

    public void setTags(List<String> tags) {
        this.tags = tags;
    }

    public boolean isChecked() {
        return checked;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }

    public SurveyItemEntity() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.level);
        dest.writeString(this.text);
        dest.writeString(this.tagTitle);
        dest.writeStringList(this.tags);
        dest.writeByte(this.checked ? (byte) 1 : (byte) 0);
    }

    protected SurveyItemEntity(Parcel in) {
        this.level = in.readInt();
        this.text = in.readString();
        this.tagTitle = in.readString();
        this.tags = in.createStringArrayList();
        this.checked = in.readByte() != 0;
    }

    public static final Creator<SurveyItemEntity> CREATOR = new Creator<SurveyItemEntity>() {
        @Override
        public SurveyItemEntity createFromParcel(Parcel source) {
            return new SurveyItemEntity(source);
        }

        @Override
        public SurveyItemEntity[] newArray(int size) {
            return new SurveyItemEntity[size];
        }
    };
}
