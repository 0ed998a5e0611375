package com.garrora.publish.common.bean;

import java.io.Serializable;

/**
 * 卡片详情
 */
public class CardDetailBean implements Serializable {

    /** 卡片类型 */
    public String card_type;

    /** 卡片背景图 */
    public String star_img_url;

    /** 卡片名称 */
    public String card_name;

    /** 卡片简介 */
    public String card_introduce;

    /** 卡片排序 */
    public String card_sort;

    /** 卡管点 */
    public String column_unionid;

    /** 卡片最大集星数*/
    public String max_star;

    /** 卡片标题 */
    public String card_title;

    /** 点击查看详情的跳转地址 */
    public String jump_url;

    /** 卡片命名简写（如 phonics） */
    public String unionid;

    /** 用户获得的集星数 */
    public int user_card_star;
}
