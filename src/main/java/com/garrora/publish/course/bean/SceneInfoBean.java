package com.garrora.publish.course.bean;

import java.util.ArrayList;
import java.util.List;

public class SceneInfoBean {
    public String learn_avatar;// 头像上面标签
    public long exp_num;// 经验值
    public long total_exp;// 总经验值
    public long gold_num;// 金币
    public long total_gold;// 总金币
    public int video_prompt_status;// 视频冒泡 1-显示 0-不显示
    public boolean is_show;//老师在线状态
    public String desc;//老师文字
    public String[] label;//老师文字
    public ArrayList<Card> card_list;// 卡片

    public int learn_id;// 我是第几名

    /**
     * Gson matches field names exactly, so "Config" must keep its capital letter.
     */
    public List<ConfigDataBean> Config;

    public static class Card {
        /**
         * The codes are compared as strings "0"–"4", not ints.
         */
        public String id;// 卡片标识类型:0-会员商品卡 1-商品卡 2-会员优惠券卡 3-优惠券卡 4-任务完成卡
        public String name;
        public String img;
    }
}
