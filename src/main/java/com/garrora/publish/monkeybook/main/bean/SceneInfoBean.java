/*
 * Learner reward summary: earned and total gold and experience, an avatar, a description, labels
 * and cards. card_style and dynamic_front_image keep their initial values of 1 and empty when the
 * JSON omits them.
 */
package com.garrora.publish.monkeybook.main.bean;

import java.util.ArrayList;

public class SceneInfoBean {

    public int learn_id;
    public String learn_avatar;
    public int gold_num;
    public int exp_num;
    public int total_exp;
    public int total_gold;
    public String desc;

    public ArrayList<Card> card_list;
    public ArrayList<Content> label;

    public static class Card {

        public String id;
        public String name;
        public String img;
        public int card_style = 1; //1:静态图标，2动态图标,
        public String dynamic_front_image = ""; //卡片动态翻页上层贴片图标

    }

    public static class Content {

        public String label;

    }

}
