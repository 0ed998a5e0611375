/*
 * Models a catalogue page: cover and column text, subject and progress counts, icon and column
 * lists, plan and advert settings, and search filter options. The nested classes give the shape of
 * each list entry. ColumnList can hold its fetched resource list next to its loading flags, so a
 * column keeps its content and load state together.
 */
package com.garrora.publish.course.bean;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

/**
 * 目录列表 bean
 */
public class StudyContentListBean implements Serializable {
    public String bg_img;
    public String column_img;
    public String column_title;
    public String column_level;
    public String unionid;
    public Integer subject_id;
    public Integer brush_question;
    public Integer card_num;
    public Integer finish_num;  //完成题
    public String show_grade;
    public String show_semester;
    public String show_subject;
    public String jump_url;
    public List<Integer> grade_id;
    public List<IconList> icon_list;
    public List<ColumnList> column_list;
    public List<ConfigDataBean> Config;
    public LearnPlan learning_plan_icon;
    public StudyAdvBean adv_conf;
    public int adv_status;
    public int learning_plan_status;
    public SearchConf search_conf; //筛选条件

    public static class SearchConf{
        public List<String> volumes; //上册，下册等
        public String select_name; //默认展示的筛选项
        public int show_search; //是否展示搜索
    }
    /**
     * A second filter shape that pairs each volume id with its name and marks the default with
     * select_id, whereas SearchConf lists volume names only.
     */
    public static class SubVolumes{
        public List<Volumes> volumes;
        public String select_id; //默认展示的筛选项

        public static class Volumes{
            public String id;
            public String name;
        }
    }

    public static class LearnPlan implements Serializable {
        public String id;
        public String name;
        public String jump_url;
        public String icon;
        public String jump_type;
    }

    public static class IconList {
        public String id;
        public String name;
        public String icon;
        public int jump_type;
        /**
         * The annotation maps the JSON key jump_url onto jump_urlX, so code must read jump_urlX to
         * get that value.
         */
        @SerializedName("jump_url")
        public String jump_urlX;
    }

    public static class ColumnList implements Serializable {
        public String column_title;
        public String unionid;
        public int this_day_plan;
        public int this_week_plan;
        public Integer is_selected; //是否选中当前课程
        public int level = 0;
        public boolean showLoading;
        public int loadState;//参数 1，内容加载成功后不显示loading，0：强制加载,加载完成后，则不在加载
        /**
         * Has no default, so it stays null until a column's resources are assigned, and readers
         * must check it before use.
         */
        public StudyContentResourceListBean studyContentResourceListBean;
    }
}
