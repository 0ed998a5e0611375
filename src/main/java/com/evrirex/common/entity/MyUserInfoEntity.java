package com.evrirex.common.entity;

/**
 * 当前登录用户的信息，由 UserBll 缓存并保存到 sp
 */
public class MyUserInfoEntity implements Cloneable {
    public static final int ROLE_STUDENT = 1;
    public static final int ROLE_PARENT = 2;

    /** 学员 id */
    private String stuId;
    /** 加密的学员 id */
    private String enstuId;
    /** 登录名 */
    private String userName;
    /** 昵称 */
    private String nickName;
    /** 真实姓名 */
    private String realName;
    /** 英文名 */
    private String englishName;
    /** 性别 */
    private int sex;
    /** 头像地址 */
    private String headImg;
    /** 手机号 */
    private String mobile;
    private String sessionId;
    /** 用户类型 */
    private int userType;
    /** 用户类型拓展字段 */
    private String userTypeExt;
    /** 身份：1 学员，2 家长 */
    private int role;
    /** 年级 id */
    private String gradeCode;
    /** 年级名称 */
    private String gradeName;
    private int gradeTips;
    /** 学年 */
    private String schoolYear;
    /** 省份编码 */
    private String areaCode;
    /** 省份名称 */
    private String areaName;
    /** 城市编码 */
    private String cityCode;
    /** 城市名称 */
    private String cityName;
    private long versionNumber;
    /** 子账号类型 */
    private int childAccountType;
    /** 子账号名称 */
    private String childUserName;
    private int isReading;
    private String isAnsweringQuestion;
    /** 身份编码 */
    private int identityCode;
    /** 身份名称 */
    private String identityName;
    /** IM 账号 */
    private String psimId;
    /** IM 密码 */
    private String psimPwd;
    /** 是否限制聊天 */
    private int limitChat;
    private String psAppId;
    private String psAppClientKey;
    private String psAppTime;
    /** 学号 */
    private String talStuNo;
    private String talName;
    /** 学号名称是否可修改 */
    private boolean talNameEditAble;
    /** 是否已被踢下线 */
    private boolean hasKickout;
    private String talToken;
    private int code_type;

    public String getStuId() {
        return stuId;
    }

    public void setStuId(String stuId) {
        this.stuId = stuId;
    }

    /**
     * 已登录学生的 id；没有学生登录（id 为空）时为 null
     */
    public String getStuIdLogin() {
        return stuId == null || stuId.length() == 0 ? null : stuId;
    }

    public String getEnstuId() {
        return enstuId;
    }

    public void setEnstuId(String enstuId) {
        this.enstuId = enstuId;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getNickName() {
        return nickName;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public String getRealName() {
        return realName;
    }

    public void setRealName(String realName) {
        this.realName = realName;
    }

    public String getEnglishName() {
        return englishName;
    }

    public void setEnglishName(String englishName) {
        this.englishName = englishName;
    }

    /**
     * 聊天中显示的名字：真实姓名，其次英文名，再次昵称
     */
    public String getChatName() {
        if (realName != null && realName.length() > 0) {
            return realName;
        }
        if (englishName != null && englishName.length() > 0) {
            return englishName;
        }
        return nickName;
    }

    public int getSex() {
        return sex;
    }

    public void setSex(int sex) {
        this.sex = sex;
    }

    public String getHeadImg() {
        return headImg;
    }

    public void setHeadImg(String headImg) {
        this.headImg = headImg;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public String getSessionId() {
        return sessionId;
    }

    public void setSessionId(String sessionId) {
        this.sessionId = sessionId;
    }

    public int getUserType() {
        return userType;
    }

    public void setUserType(int userType) {
        this.userType = userType;
    }

    public String getUserTypeExt() {
        return userTypeExt;
    }

    public void setUserTypeExt(String userTypeExt) {
        this.userTypeExt = userTypeExt;
    }

    public int getRole() {
        return role;
    }

    public void setRole(int role) {
        this.role = role;
    }

    public String getGradeCode() {
        return gradeCode;
    }

    public void setGradeCode(String gradeCode) {
        this.gradeCode = gradeCode;
    }

    public String getGradeName() {
        return gradeName;
    }

    public void setGradeName(String gradeName) {
        this.gradeName = gradeName;
    }

    public int getGradeTips() {
        return gradeTips;
    }

    public void setGradeTips(int gradeTips) {
        this.gradeTips = gradeTips;
    }

    public String getSchoolYear() {
        return schoolYear;
    }

    public void setSchoolYear(String schoolYear) {
        this.schoolYear = schoolYear;
    }

    public String getAreaCode() {
        return areaCode;
    }

    public void setAreaCode(String areaCode) {
        this.areaCode = areaCode;
    }

    public String getAreaName() {
        return areaName;
    }

    public void setAreaName(String areaName) {
        this.areaName = areaName;
    }

    public String getCityCode() {
        return cityCode;
    }

    public void setCityCode(String cityCode) {
        this.cityCode = cityCode;
    }

    public String getCityName() {
        return cityName;
    }

    public void setCityName(String cityName) {
        this.cityName = cityName;
    }

    public long getVersionNumber() {
        return versionNumber;
    }

    public void setVersionNumber(long versionNumber) {
        this.versionNumber = versionNumber;
    }

    public int getChildAccountType() {
        return childAccountType;
    }

    public void setChildAccountType(int childAccountType) {
        this.childAccountType = childAccountType;
    }

    public String getChildUserName() {
        return childUserName;
    }

    public void setChildUserName(String childUserName) {
        this.childUserName = childUserName;
    }

    public int getIsReading() {
        return isReading;
    }

    public void setIsReading(int isReading) {
        this.isReading = isReading;
    }

    public String getIsAnsweringQuestion() {
        return isAnsweringQuestion;
    }

    public void setIsAnsweringQuestion(String isAnsweringQuestion) {
        this.isAnsweringQuestion = isAnsweringQuestion;
    }

    public int getIdentityCode() {
        return identityCode;
    }

    public void setIdentityCode(int identityCode) {
        this.identityCode = identityCode;
    }

    public String getIdentityName() {
        return identityName;
    }

    public void setIdentityName(String identityName) {
        this.identityName = identityName;
    }

    public String getPsimId() {
        return psimId;
    }

    public void setPsimId(String psimId) {
        this.psimId = psimId;
    }

    public String getPsimPwd() {
        return psimPwd;
    }

    public void setPsimPwd(String psimPwd) {
        this.psimPwd = psimPwd;
    }

    public int getLimitChat() {
        return limitChat;
    }

    public void setLimitChat(int limitChat) {
        this.limitChat = limitChat;
    }

    public String getPsAppId() {
        return psAppId;
    }

    public void setPsAppId(String psAppId) {
        this.psAppId = psAppId;
    }

    public String getPsAppClientKey() {
        return psAppClientKey;
    }

    public void setPsAppClientKey(String psAppClientKey) {
        this.psAppClientKey = psAppClientKey;
    }

    public String getPsAppTime() {
        return psAppTime;
    }

    public void setPsAppTime(String psAppTime) {
        this.psAppTime = psAppTime;
    }

    public String getTalStuNo() {
        return talStuNo;
    }

    public void setTalStuNo(String talStuNo) {
        this.talStuNo = talStuNo;
    }

    public String getTalName() {
        return talName;
    }

    public void setTalName(String talName) {
        this.talName = talName;
    }

    public boolean isTalNameEditAble() {
        return talNameEditAble;
    }

    public void setTalNameEditAble(boolean talNameEditAble) {
        this.talNameEditAble = talNameEditAble;
    }

    public String getTalToken() {
        return talToken;
    }

    public void setTalToken(String talToken) {
        this.talToken = talToken;
    }

    public int getCode_type() {
        return code_type;
    }

    public void setCode_type(int code_type) {
        this.code_type = code_type;
    }

    public boolean isHasKickout() {
        return hasKickout;
    }

    public void setHasKickout(boolean hasKickout) {
        this.hasKickout = hasKickout;
    }

    /**
     * 当前是否为家长身份
     */
    public boolean isParentRole() {
        return role == ROLE_PARENT;
    }

    /** 推送客户端 id */
    private String pushClientId;
    /** 加密的手机号 */
    private String enPhone;

    public String getPushClientId() {
        return pushClientId;
    }

    public void setPushClientId(String pushClientId) {
        this.pushClientId = pushClientId;
    }

    public String getEnPhone() {
        return enPhone;
    }

    public void setEnPhone(String enPhone) {
        this.enPhone = enPhone;
    }

    @Override
    public Object clone() throws CloneNotSupportedException {
        return super.clone();
    }
}
