package com.evrirex.common.data;

/**
 * First list item of the push message that sets the user type; parsed with Gson.
 */
public class PushItemUserTypeBean {
    private String userType;

    public String getUserType() {
        return userType;
    }

    public void setUserType(String userType) {
        this.userType = userType;
    }

    @Override
    public String toString() {
        return "PushItemUserTypeBean{userType='" + userType + "'}";
    }
}
