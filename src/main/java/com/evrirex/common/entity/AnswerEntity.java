package com.evrirex.common.entity;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 视频题的一个空（或小题）的答案：所属题目 id、空的序号、正确答案
 */
public class AnswerEntity implements Parcelable {
    private String questionId;
    private String answerId;
    private String rightAnswer;
    private int vQuestionInvisiable;
    private int viewType;

    public AnswerEntity() {
    }

    protected AnswerEntity(Parcel in) {
        questionId = in.readString();
        answerId = in.readString();
        rightAnswer = in.readString();
        vQuestionInvisiable = in.readInt();
        viewType = in.readInt();
    }

    public static final Creator<AnswerEntity> CREATOR = new Creator<AnswerEntity>() {
        @Override
        public AnswerEntity createFromParcel(Parcel in) {
            return new AnswerEntity(in);
        }

        @Override
        public AnswerEntity[] newArray(int size) {
            return new AnswerEntity[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(questionId);
        dest.writeString(answerId);
        dest.writeString(rightAnswer);
        dest.writeInt(vQuestionInvisiable);
        dest.writeInt(viewType);
    }

    public String getQuestionId() {
        return questionId;
    }

    public void setQuestionId(String questionId) {
        this.questionId = questionId;
    }

    public String getAnswerId() {
        return answerId;
    }

    public void setAnswerId(String answerId) {
        this.answerId = answerId;
    }

    public String getRightAnswer() {
        return rightAnswer;
    }

    public void setRightAnswer(String rightAnswer) {
        this.rightAnswer = rightAnswer;
    }

    public int getvQuestionInvisiable() {
        return vQuestionInvisiable;
    }

    public void setvQuestionInvisiable(int vQuestionInvisiable) {
        this.vQuestionInvisiable = vQuestionInvisiable;
    }

    public int getViewType() {
        return viewType;
    }

    public void setViewType(int viewType) {
        this.viewType = viewType;
    }
}
