/*
 * Survey content block made of a question string, a list of SurveyItemEntity options and a
 * submitted flag, parceled after the base ints. The flag is stored as one byte, and the option
 * list goes through the untyped writeList/readList pair, which tags each element with its type.
 */
package com.evrirex.parentsmeeting.modules.xesmall.entity.orderpay.content;

import android.os.Parcel;

import com.evrirex.parentsmeeting.modules.xesmall.entity.orderpay.SurveyItemEntity;

import java.util.ArrayList;
import java.util.List;

public class ContentSurveyEntity extends BaseContentEntity {
    private String question;
    /**
     * Null does not survive a round trip: a null list is written with a negative count, and the
     * Parcel constructor pre-creates an empty ArrayList that readList leaves empty, so the reader
     * gets an empty list.
     */
    private List<SurveyItemEntity> levelList;
    //提交了不能再提交
    private boolean isSubmit;

    public String getQuestion() {
        return question;
    }

    public void setQuestion(String question) {
        this.question = question;
    }

    public List<SurveyItemEntity> getLevelList() {
        return levelList;
    }

    public void setLevelList(List<SurveyItemEntity> levelList) {
        this.levelList = levelList;
    }

    public boolean isSubmit() {
        return isSubmit;
    }

    public void setSubmit(boolean submit) {
        isSubmit = submit;
    }

    public ContentSurveyEntity() {
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeString(this.question);
        dest.writeList(this.levelList);
        // Writes 1 for true and 0 for false; the constructor treats any non-zero byte as true.
        dest.writeByte(this.isSubmit ? (byte) 1 : (byte) 0);
    }

    protected ContentSurveyEntity(Parcel in) {
        super(in);
        this.question = in.readString();
        this.levelList = new ArrayList();
        in.readList(this.levelList, SurveyItemEntity.class.getClassLoader());
        this.isSubmit = in.readByte() != 0;
    }

    public static final Creator<ContentSurveyEntity> CREATOR = new Creator<ContentSurveyEntity>() {
        @Override
        public ContentSurveyEntity createFromParcel(Parcel source) {
            return new ContentSurveyEntity(source);
        }

        @Override
        public ContentSurveyEntity[] newArray(int size) {
            return new ContentSurveyEntity[size];
        }
    };
}
