/*
 * Wraps a UserInfo so it is never null, passes its fields through, and chooses a display name. The
 * role is the one field that can be written back; setUserRole changes the wrapped object itself.
 */
package com.evrirex.base.live.framework.http.bean;

import com.evrirex.lib.frameutils.string.XesStringUtils;

public class UserInfoProxy {
    /**
     * Replaced by a default UserInfo when the constructor gets null, so the getters need no null
     * check.
     */
    private UserInfo userInfo;

    public UserInfoProxy(UserInfo userInfo) {
        if(userInfo == null){
            this.userInfo = new UserInfo();
        }else
            this.userInfo = userInfo;

    }

    public String getId() {
        return userInfo.getId();
    }

    public String getName() {
        return userInfo.getUserName();
    }

    public String getNickName() {
        return userInfo.getNickName();
    }

    public String getEnglishName() {
        return userInfo.getEnglishName();
    }

    public int getSex() {
        return userInfo.getSex();
    }

    public String getAvatar() {
        return userInfo.getAvatar();
    }

    public int getGoldNum() {
        return userInfo.getGoldNum();
    }

    public Psim getPsim() {
        return userInfo.getPsim();
    }

    public String getRealName() {
        return userInfo.getRealName();
    }

    public int getGradeId() {
        return userInfo.getGradeId();
    }

    public String getGradeName() {
        return userInfo.getGradeName();
    }

    /**
     * Reads the same role value that setUserRole writes.
     */
    public String getUerRole() {
        return userInfo.getRole();
    }

    public void setUserRole(String role) {
        userInfo.setRole(role);
    }

    /**
     * get userinfo's name
     */
    public String getShowName() {
        // Prefers the real name, then the nickname, then the user name; an empty real name and the
        // nickname "Tom" give "Tom". The user name is returned even when it is empty or null.
        if (!XesStringUtils.isEmpty(getRealName())) {
            return getRealName();
        } else if (!XesStringUtils.isEmpty(getNickName())) {
            return getNickName();
        } else {
            return getName();
        }
    }
}
