package com.evrirex.parentsmeeting.entity;

/**
 * 当前登录用户的信息，由 ShareDataManager 从本地存储读出、由 HttpResponseParser 按服务器返回填写。
 */
public class MyUserInfoEntity {
    /** 登录账号 */
    private String userName;
    /** 聊天服务用的账号（StringUtil.nameParser 转换后） */
    private String usernameParser;
    /** 登录密码 */
    private String password;
    /** 聊天服务的密码（登录返回的 sid） */
    private String openfirePwd;
    /** 昵称（可带关系后缀） */
    private String nickName;
    /** 不带关系后缀的昵称 */
    private String originalNickName;
    /** 地区名 */
    private String cityName;
    /** 年级名 */
    private String gradeName;
    /** 头像地址 */
    private String headImg;
    /** 身份（妈妈、爸爸…） */
    private String sex;
    /** 用户类型：1 学生，其他为老师 */
    private int userType;
    /** 经验值 */
    private String expnum;
    /** 升到下一级的经验值 */
    private String nextexp;
    /** 等级名 */
    private String levelname;
    /** 等级 */
    private String stulevel;
    /** 勋章（JSON 数组文本） */
    private String medal;
    /** 加密的学员 id */
    private String enstuId;
    /** 省份编码 */
    private String areaCode;
    /** 城市编码 */
    private String cityCode;
    /** 年级编码 */
    private String gradeCode;
    /** 年级提示：1、2 时完善资料页给出提示 */
    private int gradeTips;

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getUsernameParser() {
        return usernameParser;
    }

    public void setUsernameParser(String usernameParser) {
        this.usernameParser = usernameParser;
    }

    public String getPassword() {
        return password;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public String getOpenfirePwd() {
        return openfirePwd;
    }

    public void setOpenfirePwd(String openfirePwd) {
        this.openfirePwd = openfirePwd;
    }

    public String getNickName() {
        return nickName;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public String getOriginalNickName() {
        return originalNickName;
    }

    public void setOriginalNickName(String originalNickName) {
        this.originalNickName = originalNickName;
    }

    public String getCityName() {
        return cityName;
    }

    public void setCityName(String cityName) {
        this.cityName = cityName;
    }

    public String getGradeName() {
        return gradeName;
    }

    public void setGradeName(String gradeName) {
        this.gradeName = gradeName;
    }

    public String getHeadImg() {
        return headImg;
    }

    public void setHeadImg(String headImg) {
        this.headImg = headImg;
    }

    public String getSex() {
        return sex;
    }

    public void setSex(String sex) {
        this.sex = sex;
    }

    public int getUserType() {
        return userType;
    }

    public void setUserType(int userType) {
        this.userType = userType;
    }

    public String getExpnum() {
        return expnum;
    }

    public void setExpnum(String expnum) {
        this.expnum = expnum;
    }

    public String getNextexp() {
        return nextexp;
    }

    public void setNextexp(String nextexp) {
        this.nextexp = nextexp;
    }

    public String getLevelname() {
        return levelname;
    }

    public void setLevelname(String levelname) {
        this.levelname = levelname;
    }

    public String getStulevel() {
        return stulevel;
    }

    public void setStulevel(String stulevel) {
        this.stulevel = stulevel;
    }

    public String getMedal() {
        return medal;
    }

    public void setMedal(String medal) {
        this.medal = medal;
    }

    public String getEnstuId() {
        return enstuId;
    }

    public void setEnstuId(String enstuId) {
        this.enstuId = enstuId;
    }

    public String getAreaCode() {
        return areaCode;
    }

    public void setAreaCode(String areaCode) {
        this.areaCode = areaCode;
    }

    public String getCityCode() {
        return cityCode;
    }

    public void setCityCode(String cityCode) {
        this.cityCode = cityCode;
    }

    public String getGradeCode() {
        return gradeCode;
    }

    public void setGradeCode(String gradeCode) {
        this.gradeCode = gradeCode;
    }

    public int getGradeTips() {
        return gradeTips;
    }

    public void setGradeTips(int gradeTips) {
        this.gradeTips = gradeTips;
    }
}
