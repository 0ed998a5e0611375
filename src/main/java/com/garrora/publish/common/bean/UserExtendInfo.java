/*
 * Extends the base user profile with grade, region, birthday, avatar, registration and tourist
 * data, mapped from snake_case JSON keys through SerializedName. String flags are turned into
 * booleans by helper methods that each compare against one fixed string, so a null or unexpected
 * value reads as false. toString adds these fields to the parent's output.
 */
package com.garrora.publish.common.bean;

import com.google.gson.annotations.SerializedName;

public class UserExtendInfo extends UserInfo {

    @SerializedName("grade_id")
    private String gradeId;
    @SerializedName("grade_name")
    private String gradeName;

    @SerializedName("city_name")
    private String cityName;
    @SerializedName("province_name")
    private String provinceName;
    @SerializedName("province_code")
    private String provinceCode;
    @SerializedName("city_code")
    private String cityCode;

    public String getBirthdayTime() {
        return birthdayTime;
    }

    public void setBirthdayTime(String birthdayTime) {
        this.birthdayTime = birthdayTime;
    }

    /**
     * The JSON key is birthday, while the field and its accessors use the name birthdayTime.
     */
    @SerializedName("birthday")
    private String birthdayTime;
    /**
     * Accepts avatarUrl or avatar_url on input and writes avatarUrl.
     */
    @SerializedName(value = "avatarUrl", alternate = {"avatar_url"})
    private String avatarUrl;


    /**
     * True only when touristStatus is exactly "0"; null, "1" or any other text gives false.
     */
    public boolean isTouristStatus() {
        return "0".equals(touristStatus);
    }

    public String getTouristStatus() {
        return touristStatus;
    }

    public void setTouristStatus(String touristStatus) {
        this.touristStatus = touristStatus;
    }

    /**
     * Carries no SerializedName, unlike its neighbours, so under Gson's default naming its JSON
     * key is the field name itself.
     */
    private String touristStatus;

    public String getAvatarUrl() {
        return avatarUrl;
    }

    /**
     * Returns the raw string; isBindCard() gives the parsed flag.
     */
    public String getIsBindCard() {
        return isBindCard;
    }

    public String getCityName() {
        return cityName;
    }

    public void setCityName(String cityName) {
        this.cityName = cityName;
    }

    public String getProvinceName() {
        return provinceName;
    }

    public void setProvinceName(String provinceName) {
        this.provinceName = provinceName;
    }

    /**
     * Read from is_bind_idcard; both the getter and isBindCard() work from this one string.
     */
    @SerializedName("is_bind_idcard")
    private String isBindCard;

    public void setIsBindCard(String isBindCard) {
        this.isBindCard = isBindCard;
    }

    public void setAvatarUrl(String avatarUrl) {
        this.avatarUrl = avatarUrl;
    }

    public String getGradeId() {
        return gradeId;
    }

    public void setGradeId(String gradeId) {
        this.gradeId = gradeId;
    }

    public String getGradeName() {
        return gradeName;
    }

    public void setGradeName(String gradeName) {
        this.gradeName = gradeName;
    }

    /**
     * True only for the exact string "1", so "0", null or "true" all give false.
     */
    public boolean isBindCard() {
        return "1".equals(isBindCard);
    }

    /**
     * These are primitive ints, so a missing is_register or register_source key leaves 0.
     */
    @SerializedName("is_register")
    private int isRegister;
    @SerializedName("register_source")
    private int registerSource;

    public int getIsRegister() {
        return isRegister;
    }

    public void setIsRegister(int isRegister) {
        this.isRegister = isRegister;
    }

    public int getRegisterSource() {
        return registerSource;
    }

    public void setRegisterSource(int registerSource) {
        this.registerSource = registerSource;
    }

    public String getProvinceCode() {
        return provinceCode;
    }

    public void setProvinceCode(String provinceCode) {
        this.provinceCode = provinceCode;
    }

    public String getCityCode() {
        return cityCode;
    }

    public void setCityCode(String cityCode) {
        this.cityCode = cityCode;
    }

    @Override
    public String toString() {
        return "UserExtendInfo{" + super.toString() +
                "gradeId=" + gradeId +
                ", gradeName='" + gradeName + '\'' +
                ", cityName='" + cityName + '\'' +
                ", provinceName='" + provinceName + '\'' +
                ", provinceCode='" + provinceCode + '\'' +
                ", cityCode='" + cityCode + '\'' +
                ", avatarUrl='" + avatarUrl + '\'' +
                ", isBindCard='" + isBindCard + '\'' +
                ", isRegister=" + isRegister +
                ", registerSource=" + registerSource +
                ", touristStatus='" + touristStatus + '\'' +
                "} " + super.toString();
    }
}
