package com.evrirex.parentsmeeting.share.business.practice.entity;

import java.io.Serializable;
import java.util.List;

/**
 * 角色扮演题的角色与台词
 */
public class Roleplay implements Serializable {
    private String subject;
    /** 作答时长（分钟） */
    private String rolePlayTime;
    private List<Role> roles;
    private List<Speech> speeches;

    public String getSubject() {
        return subject;
    }

    public void setSubject(String subject) {
        this.subject = subject;
    }

    public String getRolePlayTime() {
        return rolePlayTime;
    }

    public void setRolePlayTime(String rolePlayTime) {
        this.rolePlayTime = rolePlayTime;
    }

    public List<Role> getRoles() {
        return roles;
    }

    public void setRoles(List<Role> roles) {
        this.roles = roles;
    }

    public List<Speech> getSpeeches() {
        return speeches;
    }

    public void setSpeeches(List<Speech> speeches) {
        this.speeches = speeches;
    }
}
