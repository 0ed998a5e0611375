/*
 * Holds one grading error, made of a line index, text, a tip and an integer type, and is
 * Parcelable so it can travel inside MarkDataInfo's error list.
 */
package com.evrirex.parentsmeeting.modules.exercise.entity;

import android.os.Parcel;
import android.os.Parcelable;

public class MarkErrorInfo implements Parcelable {

    public int errorLine;

    public String errorText;

    public String errorTip;

    public int errorType; //错误类型

    public MarkErrorInfo() {
    }

    public int getErrorLine() {
        return errorLine;
    }

    public void setErrorLine(int errorLine) {
        this.errorLine = errorLine;
    }

    public String getErrorText() {
        return errorText;
    }

    public void setErrorText(String errorText) {
        this.errorText = errorText;
    }

    public String getErrorTip() {
        return errorTip;
    }

    public void setErrorTip(String errorTip) {
        this.errorTip = errorTip;
    }

    public int getErrorType() {
        return errorType;
    }

    public void setErrorType(int errorType) {
        this.errorType = errorType;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Fields are written as int, string, string, int, the order the Parcel constructor reads
        // them back.
        dest.writeInt(this.errorLine);
        dest.writeString(this.errorText);
        dest.writeString(this.errorTip);
        dest.writeInt(this.errorType);
    }

    protected MarkErrorInfo(Parcel in) {
        this.errorLine = in.readInt();
        this.errorText = in.readString();
        this.errorTip = in.readString();
        this.errorType = in.readInt();
    }

    public static final Creator<MarkErrorInfo> CREATOR = new Creator<MarkErrorInfo>() {
        @Override
        public MarkErrorInfo createFromParcel(Parcel source) {
            return new MarkErrorInfo(source);
        }

        @Override
        public MarkErrorInfo[] newArray(int size) {
            return new MarkErrorInfo[size];
        }
    };
}
