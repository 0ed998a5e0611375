/*
 * Describes a gift card with its id, name, subtitle, price, grade, subject, term, end time, status
 * and a student card id, and turns a comma-separated grade id string into readable grade names.
 * Both constructors build a fixed 13-entry grade list first. setGradeId looks up names in that
 * list, so it must exist before any grade ids are set. Only four fields travel through a Parcel.
 */
package com.evrirex.parentsmeeting.modules.xesmall.entity;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import java.util.ArrayList;
import java.util.List;

public class ElectronicCardEntity implements Parcelable {
    /**
     * 礼品卡id
     */
    private String cardId;
    /**
     * 礼品卡名称
     */
    private String name;
    /**
     * 副标题
     */
    private String secondTitle;
    /**
     * 礼品卡价格
     */
    private String price;
    /**
     * 年级
     */
    private String gradeId;

    private String gradeName;
    /**
     * 年级集合
     */
    private List<String>  gradeList;

    public String getGradeId() {
        return gradeId;
    }

    public void setGradeId(String gradeId) {
        this.gradeId = gradeId;
        // A null or empty id leaves gradeName untouched, so an earlier computed name stays in
        // place.
        if(!TextUtils.isEmpty(gradeId)){
            StringBuilder sb = new StringBuilder();
            String[] gradeIds = gradeId.split(",");
            for(int i = 0;i<gradeIds.length;i++) {
                if(i == 0){
                    // Each id n maps to list position n - 1, so ids must be whole numbers from 1
                    // to 13 with no spaces; for example "1,3" becomes "学前班,二年级". Text that is not
                    // a number throws NumberFormatException, and an id of 0 or above 13 throws
                    // IndexOutOfBoundsException.
                    sb.append(gradeList.get(Integer.parseInt(gradeIds[i]) - 1));
                }else{
                    sb.append("," + gradeList.get(Integer.parseInt(gradeIds[i]) - 1));
                }
            }
            gradeName = sb.toString();
        }
    }

    /**
     * Null until setGradeId has been called with a non-empty value.
     */
    public String getGradeNames() {
        return gradeName;
    }

    public String getStuCardId() {
        return stuCardId;
    }

    public void setStuCardId(String stuCardId) {
        this.stuCardId = stuCardId;
    }

    private String stuCardId;

    public String getEndTime() {
        return endTime;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }

    /**
     * 结束时间
     */
    private String endTime;

    /**
     * 学期名称
     */
    private String termName;

    public String getTermName() {
        return termName;
    }

    public void setTermName(String termName) {
        this.termName = termName;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    private int status;

    /**
     * 学科
     */
    private String subjectId;

    public String getSubjectId() {
        return subjectId;
    }

    public void setSubjectId(String subjectId) {
        this.subjectId = subjectId;
    }

    public ElectronicCardEntity(){
        gradeList = getGrade();
    }

    /**
     * Rebuilds the grade list itself, since this path does not run the public constructor, then
     * reads cardId, name, secondTitle and price in the order writeToParcel writes them. Every
     * other field, including gradeId and gradeName, keeps its default after unparceling.
     */
    protected ElectronicCardEntity(Parcel in) {
        gradeList = getGrade();
        this.cardId = in.readString();
        this.name = in.readString();
        this.secondTitle = in.readString();
        this.price = in.readString();
    }

    public static final Creator<ElectronicCardEntity> CREATOR = new Creator<ElectronicCardEntity>() {
        @Override
        public ElectronicCardEntity createFromParcel(Parcel source) {
            return new ElectronicCardEntity(source);
        }

        @Override
        public ElectronicCardEntity[] newArray(int size) {
            return new ElectronicCardEntity[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    public String getCardId() {
        return cardId;
    }

    public void setCardId(String cardId) {
        this.cardId = cardId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public String getSecondTitle() {
        return secondTitle;
    }

    public void setSecondTitle(String secondTitle) {
        this.secondTitle = secondTitle;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.cardId);
        dest.writeString(this.name);
        dest.writeString(this.secondTitle);
        dest.writeString(this.price);
    }
    /**
     * Builds a new list on each call, from 学前班 at position 0 to 高三 at position 12. setGradeId
     * relies on this order, so inserting or removing an entry changes the name shown for every
     * grade id.
     */
    private List<String> getGrade(){
        List<String> gradeList = new ArrayList<>();
        gradeList.add("学前班");
        gradeList.add("一年级");
        gradeList.add("二年级");
        gradeList.add("三年级");
        gradeList.add("四年级");
        gradeList.add("五年级");
        gradeList.add("六年级");
        gradeList.add("初一");
        gradeList.add("初二");
        gradeList.add("初三");
        gradeList.add("高一");
        gradeList.add("高二");
        gradeList.add("高三");
        return gradeList;
    }
}
