/*
 * Gson-mapped chapter page data: header images and colours, subject, grade and semester display
 * flags, search settings, icons, teachers, child book tools, age settings and the column_list of
 * chapters. ColumnList also holds loadState, showLoading and an attached
 * MkBookChapterResourceListBean next to its parsed fields, so one object can carry both a chapter
 * and its loaded resources.
 */
package com.garrora.publish.monkeybook.main.bean;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class MkBookChapterBean implements Serializable {


    @SerializedName("column_title")
    public String column_title;
    @SerializedName("hbg_img")
    public String hbg_img;
    @SerializedName("column_img")
    public String column_img;
    @SerializedName("unionid")
    public String unionid;
    public int page_style;//页面风格
    public int speech_recognition_rate;//语音识别率
    public String child_listen_name;//儿童听读
    public List<Integer> grade_id;
    public String bg_img;
    /**
     * Boxed Integer fields such as need_difficult and subject_id stay null when the key is absent,
     * unlike the int fields, which default to 0.
     */
    public Integer need_difficult;
    public Integer subject_id;//科目id
    public SearchConf search_conf;
    @SerializedName("column_level")
    public String column_level;
    public String show_subject;
    public int column_cnt;
    /**
     * column_cnt is a separate value and is not derived from the size of column_list in this
     * class.
     */
    @SerializedName("column_list")
    public List<ColumnList> column_list;
    @SerializedName("icon_list")
    public List<IconList> icon_list;
    public String bg_color;
    public String show_semester;
    public String show_grade;
    @SerializedName("chapter_color_conf")
    public ColorConf chapter_color_conf;
    @SerializedName("teacher_list")
    public List<Teacher> teacher_list;

    @SerializedName("child_book_config")
    public List<ChildBookConfig> child_book_config;
    @SerializedName("brush_question")
    public Integer brush_question;
    @SerializedName("card_num")
    public Integer card_num;
    @SerializedName("finish_num")
    public Integer finish_num;


    @SerializedName("jump_url")
    public String jump_url;


    @SerializedName("xt_age_conf")
    public List<XtAgeConf> xt_age_conf;

    /**
     * Declared as non-static inner classes, unlike the static ones below, so instances created in
     * code need an enclosing MkBookChapterBean.
     */
    public class XtAgeConf {

        public int Age;
        public String Desc;
    }

    public class Teacher {


        public String teacher_img;
        public String teacher_name;
        public String teacher_desc;
        public String unionid;
    }


   public class ChildBookConfig {
        public String key;
        public String columnID;
        public String columnTitle;
        public String toolsName;
    }

    public static class ColorConf {
        public String book_title_color;
        public String chapter_return_button;//章节返回按钮
        public String difficulty_color;
        public String difficulty_select_color;
        public String difficulty_text_color;
        public String difficulty_text_select_color;
    }

    public static class IconList {

        /**
         * The JSON key jump_url fills jump_urlX here, separate from the outer jump_url field.
         */
        @SerializedName("jump_url")
        public String jump_urlX;
        public String id;
        public String name;
        public String icon;
        public int jump_type;
    }

    public static class SearchConf {

        public int show_search;
        public String select_name;
        /**
         * Here volumes is a list of plain strings, whereas SubVolumes pairs a select_id with
         * Volumes objects that have an id and a name.
         */
        public List<String> volumes;
    }

    public static class SubVolumes {


        public String select_id;
        public List<Volumes> volumes;

        public static class Volumes {
            public String id;
            public String name;
        }

    }

    /**
     * Serializable, as is the MkBookChapterResourceListBean it holds, so a whole column can go
     * through Java serialization.
     */
    public static   class ColumnList implements Serializable {

        public String column_img;
        /**
         * 难度
         */
        public String show_difficult;
        public String chapter_landingpage;
        public String chapter_landingpage_resource;
        public String learn_content;
        public String chapter_landingpage_url;
        public String module_bg_img;
        public String raz_cover_img;
        @SerializedName("column_title")
        public String column_title;

        public String unionid;
        public int difficult;//1 2 3 难度
        public String is_selected;//1 选中 0 未选中
        public String view_status;
        public int level = 0;//0 默认 1 勾 2 X

        public int xt_age_min;
        public int xt_age_max;


        public String typeBgImg;

        public String difficult_img;
        public List<String> labels;

        public int loadState; //是否加载过：0未加载，1加载中，2已加载，默认0

        public MkBookChapterResourceListBean studyContentResourceListBean;
        public boolean showLoading;

    }

}
