package com.evrirex.common.entity;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 互动题的发布信息（题目 id、类型、答案、所在页等）
 */
public class ReleaseedInfos implements Parcelable {
    private String id;
    private String type;
    private String role;
    private String answer;
    private String estimatedTime;
    private String assess_ref;
    private String isVoice;
    private String totalScore;
    private int pageId;

    public ReleaseedInfos() {
    }

    protected ReleaseedInfos(Parcel in) {
        id = in.readString();
        type = in.readString();
        role = in.readString();
        answer = in.readString();
        estimatedTime = in.readString();
        assess_ref = in.readString();
        isVoice = in.readString();
        totalScore = in.readString();
        pageId = in.readInt();
    }

    public static final Creator<ReleaseedInfos> CREATOR = new Creator<ReleaseedInfos>() {
        @Override
        public ReleaseedInfos createFromParcel(Parcel in) {
            return new ReleaseedInfos(in);
        }

        @Override
        public ReleaseedInfos[] newArray(int size) {
            return new ReleaseedInfos[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(id);
        dest.writeString(type);
        dest.writeString(role);
        dest.writeString(answer);
        dest.writeString(estimatedTime);
        dest.writeString(assess_ref);
        dest.writeString(isVoice);
        dest.writeString(totalScore);
        dest.writeInt(pageId);
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getRole() {
        return role;
    }

    public void setRole(String role) {
        this.role = role;
    }

    public String getAnswer() {
        return answer;
    }

    public void setAnswer(String answer) {
        this.answer = answer;
    }

    public String getEstimatedTime() {
        return estimatedTime;
    }

    public void setEstimatedTime(String estimatedTime) {
        this.estimatedTime = estimatedTime;
    }

    public String getAssess_ref() {
        return assess_ref;
    }

    public void setAssess_ref(String assess_ref) {
        this.assess_ref = assess_ref;
    }

    public String getIsVoice() {
        return isVoice;
    }

    public void setIsVoice(String isVoice) {
        this.isVoice = isVoice;
    }

    public String getTotalScore() {
        return totalScore;
    }

    public void setTotalScore(String totalScore) {
        this.totalScore = totalScore;
    }

    public int getPageId() {
        return pageId;
    }

    public void setPageId(int pageId) {
        this.pageId = pageId;
    }
}
