/*
 * Carries the result of claiming a revival course: the unlocked item title, activation text,
 * image, whether to go to activation, unionid and a jump URL. One constructor sets them all, and
 * toString prints them.
 */
package com.garrora.publish.business.main.bean;

import java.io.Serializable;

/**
 * <p>复活课领取结果bean</p>
 */
public class RewakeResultBean implements Serializable {
    public String bind_item_title;//解锁item的title
    public String activation_title;//点击去激活 中间展示的内容
    public String image;

    /**
     * This is an int flag, unlike the String fields here, so toString prints it without quotes.
     */
    public int is_card;   //是否跳转激活
    public String unionid;
    public String jump_url;

    public RewakeResultBean(String bind_item_title, String activation_title, String image, int is_card, String unionid, String jump_url) {
        this.bind_item_title = bind_item_title;
        this.activation_title = activation_title;
        this.image = image;
        this.is_card = is_card;
        this.unionid = unionid;
        this.jump_url = jump_url;
    }

    @Override
    public String toString() {
        return "RewakeResultBean{" +
                "bind_item_title='" + bind_item_title + '\'' +
                ", activation_title='" + activation_title + '\'' +
                ", image='" + image + '\'' +
                ", is_card=" + is_card +
                ", unionid='" + unionid + '\'' +
                ", jump_url='" + jump_url + '\'' +
                '}';
    }
}
