package com.evrirex.parentsmeeting.modules.newinstantvideo.entity;

/**
 * 小演说家证书：标题、证书名称与说明、学生与用户名、年级、时间与获得的对联数
 */
public class OrationCertification {
    private String title;
    private String content;
    private String certificationName;
    private String stuName;
    private String userName;
    private String gradeName;
    private String time;
    private int coupletNum;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getCertificationName() {
        return certificationName;
    }

    public void setCertificationName(String certificationName) {
        this.certificationName = certificationName;
    }

    public String getStuName() {
        return stuName;
    }

    public void setStuName(String stuName) {
        this.stuName = stuName;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getGradeName() {
        return gradeName;
    }

    public void setGradeName(String gradeName) {
        this.gradeName = gradeName;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public int getCoupletNum() {
        return coupletNum;
    }

    public void setCoupletNum(int coupletNum) {
        this.coupletNum = coupletNum;
    }
}
