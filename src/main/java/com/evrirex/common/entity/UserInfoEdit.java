/*
 * Collects pending changes to a MyUserInfoEntity and applies them in one step. A caller gets an
 * editor from edit or the constructor, chains setters that each store a value and return the same
 * editor, then calls commit. commit copies the staged values onto the wrapped entity, skipping
 * fields left unset, and then hands the entity to UserBll's saveMyUserInfo. Nothing reaches the
 * entity before commit, so an editor that is never committed has no effect.
 */
package com.evrirex.common.entity;

import android.text.TextUtils;

import com.evrirex.common.business.UserBll;

/**
 * 修改用户信息的实体类
 */
public class UserInfoEdit {

    /**
     * Staged string values start as null; commit skips any that are null or empty (userTypeExt
     * aside), so this editor cannot blank out a string field on the entity.
     */
    private String userName;

    private String nickName;

    private String headImg;

    private String cityName;

    private String gradeName;

    private String schoolYear;

    private String areaCode;

    private String areaName;

    private String cityCode;

    private String gradeCode;

    private String enstuId;

    private String talToken;

    /**
     * Number and flag fields are boxed so that null can mean not set; their setters take
     * primitives, so once a setter has been called the field is non-null and commit applies it.
     */
    private Integer sex;

    private Integer isReading;

    private String stuId;

    private String mobile;

    private String sessionId;

    private String realName;

    private String englishName;

    private String isAnsweringQuestion;

    private String pushClientId;

    private Integer identityCode;

    private String identityName;

    private String talName;

    private String talStuNo;

    private Boolean talNameEditAble;

    private Integer code_type;

    private String userTypeExt;

    private String enPhone;

    /**
     * The entity that commit changes; it is package-private and may be null, in which case commit
     * does nothing at all.
     */
    MyUserInfoEntity myUserInfoEntity;

    /**
     * Keeps the reference it is given rather than a copy, so commit changes the caller's own
     * object.
     */
    public UserInfoEdit(MyUserInfoEntity myUserInfoEntity) {
        this.myUserInfoEntity = myUserInfoEntity;
    }

    /**
     * Static factory equivalent to the constructor, so a chain can start as
     * UserInfoEdit.edit(entity).setNickName(...) and end with commit().
     */
    public static UserInfoEdit edit(MyUserInfoEntity myUserInfoEntity) {
        return new UserInfoEdit(myUserInfoEntity);
    }

    /**
     * Each setter only stores its argument and returns this for chaining; calling one twice keeps
     * the last value.
     */
    public UserInfoEdit setUserName(String userName) {
        this.userName = userName;
        return this;
    }

    public UserInfoEdit setNickName(String nickName) {
        this.nickName = nickName;
        return this;
    }

    public UserInfoEdit setHeadImg(String headImg) {
        this.headImg = headImg;
        return this;
    }

    public UserInfoEdit setCityName(String cityName) {
        this.cityName = cityName;
        return this;
    }

    public UserInfoEdit setGradeName(String gradeName) {
        this.gradeName = gradeName;
        return this;
    }

    public UserInfoEdit setSchoolYear(String schoolYear) {
        this.schoolYear = schoolYear;
        return this;
    }

    public UserInfoEdit setAreaCode(String areaCode) {
        this.areaCode = areaCode;
        return this;
    }

    public UserInfoEdit setAreaName(String areaName) {
        this.areaName = areaName;
        return this;
    }

    public UserInfoEdit setCityCode(String cityCode) {
        this.cityCode = cityCode;
        return this;
    }

    public UserInfoEdit setGradeCode(String gradeCode) {
        this.gradeCode = gradeCode;
        return this;
    }

    public UserInfoEdit setEnstuId(String enstuId) {
        this.enstuId = enstuId;
        return this;
    }

    public UserInfoEdit setTalToken(String talToken) {
        this.talToken = talToken;
        return this;
    }

    /**
     * Autoboxes the int, so sex is applied on commit even when it matches the entity's current
     * value, unlike the string fields.
     */
    public UserInfoEdit setSex(int sex) {
        this.sex = sex;
        return this;
    }

    public UserInfoEdit setIsReading(int isReading) {
        this.isReading = isReading;
        return this;
    }

    public UserInfoEdit setStuId(String stuId) {
        this.stuId = stuId;
        return this;
    }

    public UserInfoEdit setMobile(String mobile) {
        this.mobile = mobile;
        return this;
    }

    public UserInfoEdit setSessionId(String sessionId) {
        this.sessionId = sessionId;
        return this;
    }

    public UserInfoEdit setRealName(String realName) {
        this.realName = realName;
        return this;
    }

    public UserInfoEdit setEnglishName(String englishName) {
        this.englishName = englishName;
        return this;
    }

    public UserInfoEdit setIsAnsweringQuestion(String isAnsweringQuestion) {
        this.isAnsweringQuestion = isAnsweringQuestion;
        return this;
    }

    public UserInfoEdit setPushClientId(String pushClientId) {
        this.pushClientId = pushClientId;
        return this;
    }

    public UserInfoEdit setIdentityCode(int identityCode) {
        this.identityCode = identityCode;
        return this;
    }

    public UserInfoEdit setIdentityName(String identityName) {
        this.identityName = identityName;
        return this;
    }

    public UserInfoEdit setTalName(String talName) {
        this.talName = talName;
        return this;
    }

    public UserInfoEdit setTalStuNo(String talStuNo) {
        this.talStuNo = talStuNo;
        return this;
    }

    /**
     * Storing the primitive into the boxed talNameEditAble marks it as set, so commit will apply
     * it whether it is true or false.
     */
    public UserInfoEdit setTalNameEditAble(boolean talNameEditable) {
        this.talNameEditAble = talNameEditable;
        return this;
    }

    public UserInfoEdit setCode_type(int code_type) {
        this.code_type = code_type;
        return this;
    }

    /**
     * Unlike the other strings, userTypeExt is applied on commit whenever it is non-null, so an
     * empty string here does overwrite the entity's value.
     */
    public UserInfoEdit setUserTypeExt(String userTypeExt) {
        this.userTypeExt = userTypeExt;
        return this;
    }

    public UserInfoEdit setEnPhone(String enPhone) {
        this.enPhone = enPhone;
        return this;
    }

    /**
     * A string is copied only when it is non-empty and differs from the entity's current value
     * under TextUtils.equals; with the entity's nickName "Tom", staging "Tom" or "" leaves it
     * alone while "Ann" replaces it. Boxed fields are copied whenever non-null, without comparing.
     * Staged values are not cleared, so a second commit applies them again.
     */
    public void commit() {
        // With no entity there is nothing to update or save, so return before reaching UserBll.
        if (myUserInfoEntity == null) {
            return;
        }
        // TextUtils.isEmpty is true for both null and "", so an unset name is skipped; the equals
        // check avoids calling the setter when the value is unchanged.
        if (!(TextUtils.isEmpty(userName) || TextUtils.equals(userName, myUserInfoEntity.getUserName()))) {
            myUserInfoEntity.setUserName(userName);
        }
        if (!(TextUtils.isEmpty(nickName) || TextUtils.equals(nickName, myUserInfoEntity.getNickName()))) {
            myUserInfoEntity.setNickName(nickName);
        }
        if (!(TextUtils.isEmpty(headImg) || TextUtils.equals(headImg, myUserInfoEntity.getHeadImg()))) {
            myUserInfoEntity.setHeadImg(headImg);
        }
        if (!(TextUtils.isEmpty(cityName) || TextUtils.equals(cityName, myUserInfoEntity.getCityName()))) {
            myUserInfoEntity.setCityName(cityName);
        }
        if (!(TextUtils.isEmpty(gradeName) || TextUtils.equals(gradeName, myUserInfoEntity.getGradeName()))) {
            myUserInfoEntity.setGradeName(gradeName);
        }
        if (!(TextUtils.isEmpty(schoolYear) || TextUtils.equals(schoolYear, myUserInfoEntity.getSchoolYear()))) {
            myUserInfoEntity.setSchoolYear(schoolYear);
        }
        if (!(TextUtils.isEmpty(areaCode) || TextUtils.equals(areaCode, myUserInfoEntity.getAreaCode()))) {
            myUserInfoEntity.setAreaCode(areaCode);
        }
        if (!(TextUtils.isEmpty(areaName) || TextUtils.equals(areaName, myUserInfoEntity.getAreaName()))) {
            myUserInfoEntity.setAreaName(areaName);
        }
        if (!(TextUtils.isEmpty(cityCode) || TextUtils.equals(cityCode, myUserInfoEntity.getCityCode()))) {
            myUserInfoEntity.setCityCode(cityCode);
        }
        if (!(TextUtils.isEmpty(gradeCode) || TextUtils.equals(gradeCode, myUserInfoEntity.getGradeCode()))) {
            myUserInfoEntity.setGradeCode(gradeCode);
        }
        if (!(TextUtils.isEmpty(enstuId) || TextUtils.equals(enstuId, myUserInfoEntity.getEnstuId()))) {
            myUserInfoEntity.setEnstuId(enstuId);
        }
        if (!(TextUtils.isEmpty(talToken) || TextUtils.equals(talToken, myUserInfoEntity.getTalToken()))) {
            myUserInfoEntity.setTalToken(talToken);
        }
        // A boxed field is null only if its setter was never called; no equality check is made
        // before copying it.
        if (sex != null) {
            myUserInfoEntity.setSex(sex);
        }
        if (isReading != null) {
            myUserInfoEntity.setIsReading(isReading);
        }
        if (!(TextUtils.isEmpty(stuId) || TextUtils.equals(stuId, myUserInfoEntity.getStuId()))) {
            myUserInfoEntity.setStuId(stuId);
        }
        if (!(TextUtils.isEmpty(mobile) || TextUtils.equals(mobile, myUserInfoEntity.getMobile()))) {
            myUserInfoEntity.setMobile(mobile);
        }
        if (!(TextUtils.isEmpty(sessionId) || TextUtils.equals(sessionId, myUserInfoEntity.getSessionId()))) {
            myUserInfoEntity.setSessionId(sessionId);
        }
        if (!(TextUtils.isEmpty(realName) || TextUtils.equals(realName, myUserInfoEntity.getRealName()))) {
            myUserInfoEntity.setRealName(realName);
        }
        if (!(TextUtils.isEmpty(englishName) || TextUtils.equals(englishName, myUserInfoEntity.getEnglishName()))) {
            myUserInfoEntity.setEnglishName(englishName);
        }
        if (!(TextUtils.isEmpty(isAnsweringQuestion) || TextUtils.equals(isAnsweringQuestion, myUserInfoEntity.getIsAnsweringQuestion()))) {
            myUserInfoEntity.setIsAnsweringQuestion(isAnsweringQuestion);
        }
        if (!(TextUtils.isEmpty(pushClientId) || TextUtils.equals(pushClientId, myUserInfoEntity.getPushClientId()))) {
            myUserInfoEntity.setPushClientId(pushClientId);
        }
        if (identityCode != null) {
            myUserInfoEntity.setIdentityCode(identityCode);
        }
        if (!(TextUtils.isEmpty(identityName) || TextUtils.equals(identityName, myUserInfoEntity.getIdentityName()))) {
            myUserInfoEntity.setIdentityName(identityName);
        }
        if (!(TextUtils.isEmpty(talName) || TextUtils.equals(talName, myUserInfoEntity.getTalName()))) {
            myUserInfoEntity.setTalName(talName);
        }
        if (!(TextUtils.isEmpty(realName) || TextUtils.equals(realName, myUserInfoEntity.getRealName()))) {
            myUserInfoEntity.setRealName(realName);
        }
        if (!(TextUtils.isEmpty(talStuNo) || TextUtils.equals(talStuNo, myUserInfoEntity.getTalStuNo()))) {
            myUserInfoEntity.setTalStuNo(talStuNo);
        }
        if (talNameEditAble != null) {
            myUserInfoEntity.setTalNameEditAble(talNameEditAble);
        }
        if (code_type != null) {
            myUserInfoEntity.setCode_type(code_type);
        }
        // Null-only check: an empty userTypeExt passes and is written to the entity.
        if (userTypeExt != null) {
            myUserInfoEntity.setUserTypeExt(userTypeExt);
        }
        if (!(TextUtils.isEmpty(enPhone) || TextUtils.equals(enPhone, myUserInfoEntity.getEnPhone()))) {
            myUserInfoEntity.setEnPhone(enPhone);
        }
        // Runs even when no field changed, so every commit with a non-null entity hands it to
        // saveMyUserInfo.
        UserBll.getInstance().saveMyUserInfo(myUserInfoEntity);
    }
}
