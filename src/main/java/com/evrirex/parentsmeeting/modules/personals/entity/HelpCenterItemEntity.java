package com.evrirex.parentsmeeting.modules.personals.entity;

import java.io.Serializable;

/**
 * 帮助中心的一项：id、名称、图标、链接和标识
 */
public class HelpCenterItemEntity implements Serializable {
    private int id;
    /**
     * 名称
     */
    private String name;
    /**
     * 图标
     */
    private String img;
    /**
     * 链接
     */
    private String link;
    /**
     * 标识
     */
    private String key;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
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

    public String getLink() {
        return link;
    }

    public void setLink(String link) {
        this.link = link;
    }

    public String getKey() {
        return key;
    }

    public void setKey(String key) {
        this.key = key;
    }
}
