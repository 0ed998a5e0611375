/*
 * Holds the score of one syllable (its text, a score and a tone value) and makes it Parcelable, so
 * lists of it can be carried inside ResultEntityDelegate. The Parcel constructor reads word, score
 * and tone in the same order that writeToParcel writes them. Changing one order without the other
 * shifts every later value.
 */
package com.garrora.speech.delegate;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * <p>功能 : 单个音节的评分</p >
 */
public class PhoneScoreDelegate implements Parcelable {
    private String word;
    private int score;
    private  int tone;

    protected PhoneScoreDelegate(Parcel in) {
        word = in.readString();
        score = in.readInt();
        tone=in.readInt();
    }

    public static final Creator<PhoneScoreDelegate> CREATOR = new Creator<PhoneScoreDelegate>() {
        @Override
        public PhoneScoreDelegate createFromParcel(Parcel in) {
            return new PhoneScoreDelegate(in);
        }

        @Override
        public PhoneScoreDelegate[] newArray(int size) {
            return new PhoneScoreDelegate[size];
        }
    };

    public PhoneScoreDelegate() {

    }

    /**
     * Leaves tone at 0, and that 0 is what such an instance writes to a Parcel and reads back.
     */
    public PhoneScoreDelegate(String word, int score) {
        this.word = word;
        this.score = score;
    }
    public PhoneScoreDelegate(String word, int score,int tone) {
        this.word = word;
        this.score = score;
        this.tone=tone;
    }
    public String getWord() {
        return word;
    }

    public int getScore() {
        return score;
    }

    public int getTone() {
        return tone;
    }

    public void setWord(String word) {
        this.word = word;
    }

    public void setScore(int score) {
        this.score = score;
    }

    public void setTone(int tone) {
        this.tone = tone;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(word);
        dest.writeInt(score);
        dest.writeInt(tone);
    }
}
