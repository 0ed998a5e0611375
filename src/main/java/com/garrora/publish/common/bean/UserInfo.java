/*
 * Base user profile holding ids, nickname, head, phone, gender and two tokens, serializable and
 * mapped by Gson where a key differs from the field name. Five of its string fields start as empty
 * strings and the rest as null, so callers see different empty values depending on the field.
 */
package com.garrora.publish.common.bean;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class UserInfo implements Serializable {
    /**
     * Starts as an empty string, which stays in place when the object is built through its
     * constructor and the JSON has no userid key.
     */
    private String userid = "";
    /**
     * Read from nickName or nickname, and exposed through getNickname and setNickname despite the
     * field's casing.
     */
    @SerializedName(value = "nickName", alternate = "nickname")
    private String nickName = "";
    private String head;

    public String getHead() {
        return head;
    }

    public void setHead(String head) {
        this.head = head;
    }

    /**
     * The tal_id and user_type keys map to camelCase fields, and both fields default to "".
     */
    @SerializedName("tal_id")
    private String talId = "";
    @SerializedName("user_type")
    private String userType = "";
    private String phone = "";
    private String gender;
    /**
     * bookToken and talToken carry no SerializedName and no default, so they stay null until set.
     */
    private String bookToken;
    private String talToken;

    public String getTalId() {
        return talId;
    }

    public void setTalId(String talId) {
        this.talId = talId;
    }

    public String getUserType() {
        return userType;
    }

    public void setUserType(String userType) {
        this.userType = userType;
    }

    public String getBookToken() {
        return bookToken;
    }

    public void setBookToken(String bookToken) {
        this.bookToken = bookToken;
    }

    public String getTalToken() {
        return talToken;
    }

    public void setTalToken(String talToken) {
        this.talToken = talToken;
    }


    public String getNickname() {
        return nickName;
    }

    public void setNickname(String nickname) {
        this.nickName = nickname;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }


    public String getGender() {
        return gender;
    }

    public void setGender(String gender) {
        this.gender = gender;
    }

    public String getUserid() {
        return userid;
    }

    public void setUserid(String userid) {
        this.userid = userid;
    }

    @Override
    public String toString() {
        return "UserInfo{" +
                "userid='" + userid + '\'' +
                ", nickname='" + nickName + '\'' +
                ", phone='" + phone + '\'' +
                ", gender='" + gender + '\'' +
                ", bookToken='" + bookToken + '\'' +
                ", talToken='" + talToken + '\'' +
                ", talId='" + talId + '\'' +
                '}';
    }
}
