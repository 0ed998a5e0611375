package com.evrirex.parentsmeeting.share.business.practice.entity;

import java.io.Serializable;

/**
 * 角色扮演题的一个角色
 */
public class Role implements Serializable {
    /** 角色名 */
    private String role;
    /** 昵称 */
    private String name;
    /** 头像 */
    private String img;

    public String getRole() {
        return role;
    }

    public void setRole(String role) {
        this.role = role;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getImg() {
        return img;
    }

    public void setImg(String img) {
        this.img = img;
    }
}
