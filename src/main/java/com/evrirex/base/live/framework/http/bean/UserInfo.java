package com.evrirex.base.live.framework.http.bean;


/**
 * Student info (stuInfo) of the enter response.
 */
public class UserInfo {

    private String id;
    private String userName;
    private String nickName;
    private String englishName;
    private int sex;
    private String avatar;
    private int goldNum;
    /**
     * Credentials of the playback video service.
     */
    private Psim psim;
    private String realName;
    private int gradeId;
    private String gradeName;
    private String role;

    public String getId() {
        return id;
    }

    public String getUserName() {
        return userName;
    }

    public String getNickName() {
        return nickName;
    }

    public String getEnglishName() {
        return englishName;
    }

    public int getSex() {
        return sex;
    }

    public String getAvatar() {
        return avatar;
    }

    public int getGoldNum() {
        return goldNum;
    }

    public Psim getPsim() {
        return psim;
    }

    public String getRealName() {
        return realName;
    }

    public int getGradeId() {
        return gradeId;
    }

    public String getGradeName() {
        return gradeName;
    }

    public String getRole() {
        return role;
    }

    public void setRole(String role) {
        this.role = role;
    }
}
