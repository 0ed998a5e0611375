/*
 * Holds a pronunciation score for one piece of text, plus optional child entries for its syllables
 * and a list of its phonemes. This lets a sentence-level entry nest syllable-level entries of the
 * same type. Entries are passed between components as Parcelables. writeToParcel and the Parcel
 * constructor must keep the same field order.
 */
package com.garrora.speechonline.speechrecognizer;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class SyllableScoreEntity implements Parcelable {
    private String word;//音节  音节汉字
    private int score;//分数[0,100]
    private int totalScore;//总体分数[0,100]
    private List<SyllableScoreEntity> syllableScoreList;//句子中音节信息
    private List<String> phonemeList;//音素列表
    private boolean allSyllableStandard;//所有音节是否都标准

    public SyllableScoreEntity() {
    }

    /**
     * The overloaded constructors set only the fields they take. The rest stay 0, null or false.
     */
    public SyllableScoreEntity(String word, int score) {
        this.word = word;
        this.score = score;
    }

    public SyllableScoreEntity(String word, int score, int totalScore, List<SyllableScoreEntity> syllableScoreList) {
        this.word = word;
        this.score = score;
        this.totalScore = totalScore;
        this.syllableScoreList = syllableScoreList;
    }

    public SyllableScoreEntity(String word, int score, int totalScore, List<SyllableScoreEntity> syllableScoreList, List<String> phonemeList) {
        this.word = word;
        this.score = score;
        this.totalScore = totalScore;
        this.syllableScoreList = syllableScoreList;
        this.phonemeList = phonemeList;
    }

    public SyllableScoreEntity(String word, int score, List<SyllableScoreEntity> syllableScoreList) {
        this.word = word;
        this.score = score;
        this.syllableScoreList = syllableScoreList;
    }

    /**
     * Rebuilds nested children through their own CREATOR, following the order that writeToParcel
     * writes.
     */
    public SyllableScoreEntity(Parcel in) {
        word = in.readString();
        score = in.readInt();
        totalScore = in.readInt();
        // The class loader of this type lets each child element be rebuilt as a
        // SyllableScoreEntity. The result is always an ArrayList, and a null list written comes
        // back as null.
        syllableScoreList = in.readArrayList(SyllableScoreEntity.class.getClassLoader());
        phonemeList = in.readArrayList(String.class.getClassLoader());
        // The flag travels as an int, and only the value 1 reads back as true.
        allSyllableStandard = in.readInt() == 1;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(word);
        dest.writeInt(score);
        dest.writeInt(totalScore);
        // writeList tags each element with its type, so children are written recursively as
        // Parcelables.
        dest.writeList(syllableScoreList);
        dest.writeList(phonemeList);
        dest.writeInt(allSyllableStandard ? 1 : 0);
    }

    public static final Parcelable.Creator<SyllableScoreEntity> CREATOR = new Parcelable.Creator<SyllableScoreEntity>() {
        public SyllableScoreEntity createFromParcel(Parcel in) {
            return new SyllableScoreEntity(in);
        }

        public SyllableScoreEntity[] newArray(int size) {
            return new SyllableScoreEntity[size];
        }
    };


    public String getWord() {
        return word;
    }

    public void setWord(String word) {
        this.word = word;
    }

    public int getScore() {
        return score;
    }

    public void setScore(int score) {
        this.score = score;
    }

    public int getTotalScore() {
        return totalScore;
    }

    public void setTotalScore(int totalScore) {
        this.totalScore = totalScore;
    }

    public List<SyllableScoreEntity> getSyllableScoreList() {
        return syllableScoreList;
    }

    public void setSyllableScoreList(List<SyllableScoreEntity> syllableScoreList) {
        this.syllableScoreList = syllableScoreList;
    }

    public List<String> getPhonemeList() {
        return phonemeList;
    }

    public void setPhonemeList(List<String> phonemeList) {
        this.phonemeList = phonemeList;
    }

    public boolean isAllSyllableStandard() {
        return allSyllableStandard;
    }

    public void setAllSyllableStandard(boolean allSyllableStandard) {
        this.allSyllableStandard = allSyllableStandard;
    }
}
