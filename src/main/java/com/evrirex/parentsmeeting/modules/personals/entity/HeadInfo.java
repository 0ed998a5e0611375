/*
 * A Serializable avatar record with a path, a modify time, an int version, and small and large
 * image strings, each with a getter and a setter.
 */
package com.evrirex.parentsmeeting.modules.personals.entity;

import java.io.Serializable;

/**
 * No serialVersionUID is declared, so Java computes one from the class shape; adding or renaming
 * fields changes it and stops older serialized copies from loading.
 */
public class HeadInfo implements Serializable {
    //头像地址
    private String avatar_path;

    //修改时间
    private String modify_time;

    //头像版本
    private int avatar_version;

    /**
     * 小图
     */
    private String himg;

    /**
     * 大图
     */
    private String himgbig;

    public String getAvatar_path() {
        return avatar_path;
    }

    public void setAvatar_path(String avatar_path) {
        this.avatar_path = avatar_path;
    }

    public String getModify_time() {
        return modify_time;
    }

    public void setModify_time(String modify_time) {
        this.modify_time = modify_time;
    }

    /**
     * Returns 0 when the version was never set.
     */
    public int getAvatar_version() {
        return avatar_version;
    }

    public void setAvatar_version(int avatar_version) {
        this.avatar_version = avatar_version;
    }

    public String getHimg() {
        return himg;
    }

    public void setHimg(String himg) {
        this.himg = himg;
    }

    public String getHimgbig() {
        return himgbig;
    }

    public void setHimgbig(String himgbig) {
        this.himgbig = himgbig;
    }
}
