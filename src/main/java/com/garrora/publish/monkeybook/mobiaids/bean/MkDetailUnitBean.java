/*
 * Gson data classes for one lecture unit: titles, images, ids, color settings, icon shortcuts and
 * a chapter tree. ChapterInfo holds the top-level children, and each Child can hold its own child
 * list, so chapters nest to any depth. ExtendInfo carries counts, a description, images and read
 * values for a node.
 */
package com.garrora.publish.monkeybook.mobiaids.bean;

import com.google.gson.annotations.SerializedName;
import com.garrora.publish.monkeybook.main.bean.MkBookChapterResourceListBean;

import java.io.Serializable;
import java.util.ArrayList;

public class MkDetailUnitBean {

    /**
     * Integer fields stay null when the key is absent from the JSON, unlike the int fields, which
     * default to 0.
     */
    public Integer book_lecture_img_width;
    public Integer book_lecture_img_height;
    public String book_lecture_title;
    public String book_lecture_img;
    public String book_grade_title;
    public Integer book_lecture_id;
    public Integer book_grade_id;
    public String book_lecture_unionid;
    public String book_grade_unionid;
    public String bg_img;
    public String bg_color;
    public NodeColor node_color_conf;
    public String hbg_img;
    public String player_bg_img;
    public String audio_slide_img;
    public String audio_bg_img;
    public String audio_pag_img;
    public String audio_list_color;
    public int position;
    public RazUnitsExtend raz_units_extend;
    public ChapterInfo chapter_info;
    public String column_img;
    public ArrayList<MkBookChapterResourceListBean.SourceListX> source_list;
    public ArrayList<IconList> icon_list;

    public static class RazUnitsExtend {

        public String time_consumption;
        public boolean is_landscape;
        public String word_num;
        public String theme;
    }

    public static class ChapterInfo {

        public String column_img;
        public String union_id;
        public ArrayList<ChapterInfo.Child> child;
        public String title;
        public ArrayList<MkBookChapterResourceListBean.SourceListX> source_list;
        public ExtendInfo extend_info;


        /**
         * Child and ExtendInfo implement Serializable, while the enclosing classes do not.
         */
        public static class Child implements Serializable {
            public int view_status;

            public boolean isSelect;
            public String column_img;
            public String union_id;
            /**
             * This keeps 4 when the JSON omits the key, because Gson builds this class through its
             * no-argument constructor, which runs the field initializer.
             */
            public int column_content_type = 4;
            public String title;
            public ArrayList<MkBookChapterResourceListBean.SourceListX> source_list;
            public ArrayList<ChapterInfo.Child> child;
            public ExtendInfo extend_info;

        }

        public static class ExtendInfo implements Serializable {

            public Integer child_num;
            public Integer child_finish_num;

            public String desc;
            public String img;
            public String column_img;
            public Integer last_read;
            public Integer has_read;
        }
    }

    public static class NodeColor {

        public String node_text_color;
        public String node_list_color;
        public String node_list_select_color;
        public String knowledge_bg_color;
        public String knowledge_text_color;
        public String knowledge_fm_color;
    }

    public static class IconList {

        public int jump_type;
        public String id;
        /**
         * Gson reads and writes this field under the key jump_url, not under its Java name.
         */
        @SerializedName("jump_url")
        public String jump_urlX;
        public String name;
        public String icon;
    }
}
