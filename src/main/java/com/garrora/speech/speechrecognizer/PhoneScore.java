/*
 * Carries one word with its score, both kept as strings, and moves them across Android Parcels by
 * writing and reading the word first and the score second. The score becomes an int only when
 * getScore is called.
 */
package com.garrora.speech.speechrecognizer;

import android.os.Parcel;
import android.os.Parcelable;

public class PhoneScore implements Parcelable {

    private String word;
    private String score;

    public PhoneScore() {

    }

    public PhoneScore(String word, String score) {
        this.word = word;
        this.score = score;
    }

    public String getWord() {
        return word;
    }

    /**
     * Parses the stored text on each call. A null or non-numeric score such as "85.5" makes
     * parseInt throw, and the catch turns that into 0 instead of an exception.
     */
    public int getScore() {
        try {
            return Integer.parseInt(score);
        } catch (Exception e) {
            return 0;
        }
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeString(word);
        parcel.writeString(score);
    }

    // 重新从 Parcel中写出来顺序必须和写进去顺序一致
    private PhoneScore(Parcel in) {
        word = in.readString();
        score = in.readString();
    }

    // 实例化静态内部对象CREATOR实现接口Parcelable.Creator
    public static final Creator<PhoneScore> CREATOR = new Creator<PhoneScore>() {

        // 将Parcel对象反序列化为PhoneScore
        @Override
        public PhoneScore createFromParcel(Parcel source) {
            return new PhoneScore(source);
        }

        // 创建指定长度的原始对象数组
        @Override
        public PhoneScore[] newArray(int size) {
            return new PhoneScore[size];
        }

    };

    // 从parcel中读出对象
    public void readToParcel(Parcel in) {
        // Fills this existing instance in the same word-then-score order that writeToParcel uses,
        // unlike CREATOR, which builds a new object.
        word = in.readString();
        score = in.readString();
    }
}
