/*
 * Carries the parameters for loading an H5 courseware page (URLs, package identifiers, team,
 * student, class and test ids, and a live type) and moves them between Android components as a
 * Parcelable. writeToParcel and the Parcel constructor handle the same fields in the same fixed
 * order, with the two booleans packed as single bytes, and CREATOR rebuilds instances from that
 * stream. When the new-H5 flag is set, equals treats entities with the same package id and
 * released page info as equal; otherwise the identity check inherited from Object applies.
 */
package com.evrirex.common.entity;

import android.os.Parcel;
import android.os.Parcelable;

public class EnglishH5Entity implements Parcelable {
    private String dynamicurl;
    /**
     * Defaults to false; this flag alone decides which rule equals uses.
     */
    private boolean isNewEnglishH5 = false;
    private boolean artsNewH5Courseware;//是否为文综

    private String url;
    private String courseware_type;

    private String packageId;
    private String packageSource;
    private String packageAttr;
    private String releasedPageInfos;

    //小组长接口 需要传队id
    private String teamId;
    private String stuId;

    //互动提问h5课件需要的文科 视频学科的 学生课件id 和课程id
    private String stuCouId;

    private String classId;

    //是否是考试
    private String classTestId;

    private int liveType;
    public EnglishH5Entity() {
    }

    /**
     * Reads fields in exactly the order writeToParcel writes them; a Parcel carries no field
     * names, so adding, removing or reordering a field in one method without the other shifts
     * every later value.
     */
    protected EnglishH5Entity(Parcel in) {
        dynamicurl = in.readString();
        // Each boolean travels as one byte, and any non-zero byte reads back as true.
        artsNewH5Courseware = (in.readByte() != 0);
        isNewEnglishH5 = in.readByte() != 0;
        url = in.readString();
        courseware_type = in.readString();

        packageId = in.readString();
        packageSource = in.readString();
        packageAttr = in.readString();
        releasedPageInfos = in.readString();
        teamId = in.readString();
        stuCouId = in.readString();
        stuId = in.readString();
        classId = in.readString();
        classTestId = in.readString();

        // liveType is the last value in both methods and is the only int.
        liveType = in.readInt();
    }

    public static final Creator<EnglishH5Entity> CREATOR = new Creator<EnglishH5Entity>() {
        @Override
        public EnglishH5Entity createFromParcel(Parcel in) {
            return new EnglishH5Entity(in);
        }

        @Override
        public EnglishH5Entity[] newArray(int size) {
            return new EnglishH5Entity[size];
        }
    };

    @Override
    public boolean equals(Object obj) {
        // Only this object's flag is checked, so a flagged entity compared with an unflagged one
        // still uses the field comparison.
        if(isNewEnglishH5){
            if(obj instanceof EnglishH5Entity){
                EnglishH5Entity other = ((EnglishH5Entity) obj);
                // Prefixing with an empty string turns a null on this side into the text 'null'
                // instead of throwing; the other side's fields are passed as they are, and a null
                // there never matches.
                return ("" + packageId).equals(other.packageId) && ("" + releasedPageInfos).equals(other.releasedPageInfos);
            }
        }

        // Used for unflagged entities and for any argument that is not an EnglishH5Entity,
        // including null, which gives false.
        return super.equals(obj);
    }

    @Override
    public int hashCode(){
        return super.hashCode();
    }

    public String getDynamicurl() {
        return dynamicurl;
    }

    public void setDynamicurl(String dynamicurl) {
        this.dynamicurl = dynamicurl;
    }

    /**
     * Returns the primitive flag boxed; setNewEnglishH5 unboxes its argument, so passing null
     * there throws NullPointerException.
     */
    public Boolean getNewEnglishH5() {
        return isNewEnglishH5;
    }

    public void setNewEnglishH5(Boolean newEnglishH5) {
        isNewEnglishH5 = newEnglishH5;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getCourseware_type() {
        return courseware_type;
    }

    public void setCourseware_type(String courseware_type) {
        this.courseware_type = courseware_type;
    }

    public String getPackageId() {
        return packageId;
    }

    public void setPackageId(String packageId) {
        this.packageId = packageId;
    }

    public String getPackageSource() {
        return packageSource;
    }

    public void setPackageSource(String packageSource) {
        this.packageSource = packageSource;
    }

    public String getPackageAttr() {
        return packageAttr;
    }

    public void setPackageAttr(String packageAttr) {
        this.packageAttr = packageAttr;
    }

    public String getReleasedPageInfos() {
        return releasedPageInfos;
    }

    public void setReleasedPageInfos(String releasedPageInfos) {
        this.releasedPageInfos = releasedPageInfos;
    }

    public String getTeamId() {
        return teamId;
    }

    public void setTeamId(String teamId) {
        this.teamId = teamId;
    }

    public String getStuCouId() {
        return stuCouId;
    }

    public void setStuCouId(String stuCouId) {
        this.stuCouId = stuCouId;
    }

    public String getStuId() {
        return stuId;
    }

    public void setStuId(String stuId) {
        this.stuId = stuId;
    }

    public String getClassId() {
        return classId;
    }

    public void setClassId(String classId) {
        this.classId = classId;
    }

    public String getClassTestId() {
        return classTestId;
    }

    public void setClassTestId(String classTestId) {
        this.classTestId = classTestId;
    }

    public void setArtsNewH5Courseware(boolean artsNewH5Courseware) {
        this.artsNewH5Courseware = artsNewH5Courseware;
    }

    public boolean isArtsNewH5Courseware() {
        return artsNewH5Courseware;
    }

    public void setLiveType(int liveType) {
        this.liveType = liveType;
    }

    public int getLiveType() {
        return liveType;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(dynamicurl);
        dest.writeByte((byte) (artsNewH5Courseware ? 1 : 0));
        dest.writeByte((byte) (isNewEnglishH5 ? 1 : 0));
        dest.writeString(url);
        dest.writeString(courseware_type);

        dest.writeString(packageId);
        dest.writeString(packageSource);
        dest.writeString(packageAttr);
        dest.writeString(releasedPageInfos);
        dest.writeString(teamId);
        dest.writeString(stuCouId);
        dest.writeString(stuId);
        dest.writeString(classId);
        dest.writeString(classTestId);

        dest.writeInt(liveType);
    }
}
