package com.evrirex.contentcommon.entity;

import java.io.Serializable;

/**
 * 一个答题学生
 */
public class AnswerStudentEntity implements Serializable {
    private String avatarImg;
    private String createTime;
    private String userName;

    public String getAvatarImg() {
        return avatarImg;
    }

    public String getCreateTime() {
        return createTime;
    }

    public String getUserName() {
        return userName;
    }
}
