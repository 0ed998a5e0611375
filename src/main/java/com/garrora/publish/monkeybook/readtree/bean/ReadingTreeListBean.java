/*
 * Gson-mapped model for a reading tree listing: top-level settings plus nested types for the
 * learning-plan icon, icon entries, search settings, columns and volumes. Deserialization fills
 * the public fields directly. Only the @SerializedName field departs from name-for-name mapping.
 */
package com.garrora.publish.monkeybook.readtree.bean;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class ReadingTreeListBean implements Serializable {
    public String unionid;
    public String bg_img;
    public SearchConf search_conf;
    public List<RTreeConfigDataBean> Config;
    public LearnPlan learning_plan_icon;

    public int learning_plan_status;


    public String column_img;

    public int adv_status;

    public String column_desc;
    public String column_level;
    public String column_title;
    public String album_category;

    public String album_goods_url;

    public String show_grade;
    public String show_semester;
    public String show_subject;

    public RTreeAdvBean adv_conf;
    public String jump_url;


    /**
     * These boxed Integer fields stay null when their key is absent, whereas int fields default to
     * 0. Unboxing them without a null check throws NullPointerException.
     */
    public Integer brush_question;
    public Integer finish_num;
    public Integer card_num;


    public List<Integer> grade_id;
    public Integer subject_id;

    public List<IconList> icon_list;
    public List<ColumnList> column_list;

    public static class LearnPlan implements Serializable {
        public String id;
        public String name;
        public String icon;
        public String jump_type;
        public String jump_url;
    }

    public static class IconList {
        public String id;
        public String name;
        public String icon;
        public int jump_type;
        /**
         * Maps the JSON key jump_url onto jump_urlX, so renaming the field does not change the key
         * it reads.
         */
        @SerializedName("jump_url")
        public String jump_urlX;
    }

    public static class SearchConf {
        public int show_search;
        public String select_name;
        public List<String> volumes;
    }

    public static class ColumnList implements Serializable {
        public String column_img;

        /**
         * theme_id, like is_selected below, is boxed and may be null.
         */
        public Integer theme_id;

        public String theme;

        public String unionid;

        public String column_title;

        public String column_desc;

        public String show_difficult;

        public List<String> labels;

        public List<String> knowledge_point;

        public int difficult;

        public String word_num;

        public String learn_content;

        public List<String> ip_avatar_url;

        public String difficult_img;

        public Integer is_selected;

        public int chapter_landingpage;
        public String  chapter_landingpage_url;
        public String  chapter_landingpage_resource;

        public int view_status;

        public int theme_status;

        public int this_week_plan;
        public int this_day_plan;

        /**
         * level and expand start at 0 and false through their initializers, which Gson keeps
         * because it builds the object with the implicit no-arg constructor. JSON keys with the
         * same names would still overwrite them.
         */
        public int level=0;
        public boolean expand=false;
        public boolean showLoading;
        public int loadState;
    }

    public static class SubVolumes {
        public String select_id;
        public List<Volumes> volumes;

        public static class Volumes {
            public String name;
            public String id;
        }
    }


}
