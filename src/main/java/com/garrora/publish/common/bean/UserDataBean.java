/*
 * Holds a user's tokens and ids together with their extended profile, with Gson mapping the fields
 * whose JSON key differs from the field name.
 */
package com.garrora.publish.common.bean;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class UserDataBean implements Serializable {

    public String token;
    public String user_id;
    public String tal_id;
    public String user_type;
    public String phone_number;
    /**
     * Gson reads this from either bok_token or tor_token and writes it back as bok_token.
     */
    @SerializedName(value = "bok_token", alternate = "tor_token")
    public String bok_token;
    public String tal_token;
    public UserExtendInfo userInfo;

    /**
     * Filled from the JSON key con_sch_jyy rather than from the field name.
     */
    @SerializedName("con_sch_jyy")
    public UserJyyInfo userJyyInfo;


    /**
     * Package-private, so code outside this package cannot call new on it; Gson can still use it
     * reflectively.
     */
    UserDataBean() {
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }


    public UserExtendInfo getUserInfo() {
        return userInfo;
    }

    public void setUserInfo(UserExtendInfo userInfo) {
        this.userInfo = userInfo;
    }

    @Override
    public String toString() {
        return "UserDataBean{" +
                "bok_token='" + bok_token + '\'' +
                ", tal_token='" + tal_token + '\'' +
                ", userInfo=" + userInfo +
                "', user_id =" + user_id + '\'' +
                ", tal_id = " + tal_id + '\'' +
                ", user_type = " + user_type + '\'' +
                ", phone_number = " + phone_number + '\'' +
                '}';
    }
}
