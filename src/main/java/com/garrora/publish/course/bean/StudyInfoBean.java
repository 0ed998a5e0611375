/*
 * Models a study home page: learning progress in learn_data, a paged book shelf in book_data, and
 * the URL of a bubble image. BookList is the base for each shelf entry, and its only constructor
 * takes a type. LearnData and BannerListData extend it, so a learning summary or a banner row can
 * sit in the same list as books. BoxList is a separate card shape that keeps its own type.
 */
package com.garrora.publish.course.bean;

import com.garrora.publish.common.bean.BannerBean;

import java.io.Serializable;
import java.util.List;

public class StudyInfoBean implements Serializable {
    public LearnData learn_data;
    public BookData book_data;
    public String show_img; //显示 ‘开始学习 XX天’ 的绿色气泡

    public static class BookData {
        public PageInfo page_info;
        public List<BookList> book_list;


        /**
         * count, page and max_page are boxed Integers that may be null, so unboxing them directly
         * can throw.
         */
        public static class PageInfo {
            public Integer count;

            /**
             * 当前页码
             */
            public Integer page;

            /**
             * 总页数
             */
            public Integer max_page;
        }

        /**
         * Every entry must be built with a type because the class has no no-argument constructor.
         * INTELLIGENT (1) and MIDDLE_MEN (0) name the two values.
         */
        public static class BookList implements Serializable {

            public static final int INTELLIGENT = 1;
            public static final int MIDDLE_MEN = 0;

            /**
             * Held as a string that defaults to "0", so compare it with equals rather than ==.
             */
            public String page_style = "0";

            /**
             * 课程CID
             */
            public String unionid;
            /**
             * 课程名字
             */
            public String column_title;
            public String show_grade;
            public String show_subject;
            public String show_semester;
            /**
             * yes:0/1
             */
            public String is_expire;
            /**
             * 用作去重
             */
            public String publish_status;
            public String learn_status;
            public String column_img;
            public String column_level;
            public String created_at;
            // 1:面 2:web3:音乐4:体系5:绑定7:外站
            public int source;
            //相关推荐
            public String recommendation;
            public String recommend_tag;

            public String bg_color;
            public String hbg_img;
            public String bg_img;
            public String intellect_type_msg;
            public int is_intellect;

            // 标记 是否选中
            public boolean isSelect;

            /**
             * The attached plan, task, feature and banner objects have no defaults, so they are
             * null until assigned.
             */
            public ShelfPlanBean shelfPlanBean;
            public ShelfTaskBean shelfTaskBean;
            // 顶部4个标签
            public List<TopFeatureBean> topFeatures;

            public List<BannerBean> bannerList;

            /**
             * Set by the constructor and changeable later with setType.
             */
            public int type;

            // 1 AI 助教 0 中间人
            public BookList(int type) {
                this.type = type;
            }

            public void setType(int type) {
                this.type = type;
            }
        }

        /**
         * Not derived from BookList; it keeps its own type field and setter. Its counts and expiry
         * time are strings, so arithmetic on them needs parsing first.
         */
        public static class BoxList {
            /** 课程Id */
            public String item_id;
            // 课程类型 课程 专栏
            public String item_type;
            // 课程slide
            public String unionid;
            // 课程Id
            public String id;
            // 课程名称
            public String column_title;
            //学年
            public String semester_id;
            //年级
            public String grade_id;
            // 年级
            public String show_grade;
            // 封面图
            public String column_img;
            // 题卡数量
            public String card_num;
            // 已完成的题卡数量
            public String finish_card_num;
            // 到期时间
            public String auth_expired_time;
            // 是否支持题卡  0不支持  1支持
            public String is_card;
            public String created_at;
            public List<LabelList> label_list;
            /* 运营标签 */
            public List<SkuLabel> sku_label;
            /** 点击的Jump Url */
            public String jump_url;
            public int type;

            /**
             * LabelList holds only a title, while SkuLabel adds a label_type.
             */
            static public class LabelList {
                public String label_title;
            }
            public static class SkuLabel {
                public String label_title;
                public String label_type;
            }

            public void setType(int type) {
                this.type = type;
            }

            public BoxList(int type) {
                this.type = type;
            }
        }
    }

    /**
     * Inherits every BookList field and adds duration as a Long and the other progress values as
     * strings, so one instance can stand in a shelf list as the learning summary entry.
     */
    public static class LearnData extends BookData.BookList implements Serializable {

        // 时长
        public Long duration;
        // 问题数
        public String question_num;
        // 剩余考点卡片数
        public String user_card_num;
        // 第几天
        public String learn_day;

        // 1 AI 助教 0 中间人
        public LearnData(int type) {
            super(type);
        }
    }



    public static class BannerListData extends BookData.BookList {

        public BannerListData(int type) {
            super(type);
        }

        /**
         * This field hides the inherited BookList.bannerList. Code that reads through a BookList
         * reference sees the inherited field, not this one.
         */
        public List<BannerBean> bannerList;
    }
}
