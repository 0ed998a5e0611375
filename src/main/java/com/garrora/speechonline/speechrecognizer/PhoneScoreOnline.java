/*
 * Holds one scored item of recognition output, a word with a score and a tone, and makes it
 * Parcelable so it can cross process boundaries. writeToParcel and the Parcel constructor must
 * keep the same field order.
 */
package com.garrora.speechonline.speechrecognizer;

import android.os.Parcel;
import android.os.Parcelable;

public class PhoneScoreOnline implements Parcelable {
    private String word;
    private int score;
    private int tone;

    public PhoneScoreOnline() {
    }

    /**
     * Leaves tone at its default of 0.
     */
    public PhoneScoreOnline(String word, int score) {
        this.word = word;
        this.score = score;
    }

    public PhoneScoreOnline(String word, int score, int tone) {
        this.word = word;
        this.score = score;
        this.tone = tone;
    }

    /**
     * Reads word, score, tone in exactly the order writeToParcel writes them; reordering either
     * side corrupts every field read after the change.
     */
    protected PhoneScoreOnline(Parcel in) {
        word = in.readString();
        score = in.readInt();
        tone = in.readInt();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(word);
        dest.writeInt(score);
        dest.writeInt(tone);
    }

    @Override
    public int describeContents() {
        // 0 marks that the object holds no file descriptors.
        return 0;
    }

    /**
     * Used by Parcel readers and typed arrays to rebuild instances through the protected Parcel
     * constructor.
     */
    public static final Creator<PhoneScoreOnline> CREATOR = new Creator<PhoneScoreOnline>() {
        @Override
        public PhoneScoreOnline createFromParcel(Parcel in) {
            return new PhoneScoreOnline(in);
        }

        @Override
        public PhoneScoreOnline[] newArray(int size) {
            return new PhoneScoreOnline[size];
        }
    };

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
}
