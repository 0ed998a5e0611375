/*
 * Level evaluation data: an audio_url plus level items, each with a name, ids, an image, a count,
 * a time and text made of groups of words, where each word carries a high_light value.
 */
package com.garrora.publish.monkeybook.main.bean;

import java.util.ArrayList;

public class RazEvaLevelBean {

    public String audio_url;
    public ArrayList<ItemBean> lists;

    public static class ItemBean {

        public String name;
        public boolean isSelect;
        public int level_id;
        public String courseware_union_id;
        public String level;
        public String image;
        public int nums;
        public ArrayList<TextBeans> text;

        public String time;
    }

    public static class TextBeans {
        public ArrayList<TextBean> lists;
    }
    public static class TextBean {

        public String words;
        public int high_light;
    }
}
