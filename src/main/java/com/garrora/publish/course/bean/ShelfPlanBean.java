package com.garrora.publish.course.bean;

import java.util.ArrayList;

public class ShelfPlanBean {
    /**
     * Null when the response omits list.
     */
    public ArrayList<PlanBean> list;

    public String jump_url;			//我的计划对应的跳转地址

    public static class PlanBean{
        public String show_subject;		//学科
        public String show_grade;		//年级
        public String show_semester;	//学期
        public String book_title;		//书本名称
        /**
         * The status ints and plan_schedule_id read 0 when absent, which is the same value as "not
         * completed".
         */
        public int done_status;	        // 1-学习完成 0-未学习完成
        public int done_online_status;	// 1-线上学习完成 0-未学习完成
        public int done_offline_status;	// 1-线下学习完成 0-未学习完成

        public int plan_schedule_id;	//计划id

        public String start_date;		//计划开始时间
        public String end_date;		    //计划结束时间
        public String book_union_id;	//书本id
        public String chapter_title;	//章节标题
        public String chapter_union_id;	//章节id
    }
}
