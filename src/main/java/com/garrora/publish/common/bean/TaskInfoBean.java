/*
 * Describes a task, its popup and its sub-tasks as plain public fields, with the nested
 * PopupDetail reused both at task level and inside each SubTask.
 */
package com.garrora.publish.common.bean;

import java.util.List;

public class TaskInfoBean {

    public String uuid;
    public String user_task_uuid;
    /**
     * Boxed Integer fields stay null when a value is absent, so readers must null-check before
     * unboxing.
     */
    public Integer status; // 任务状态
    public Integer progress; // 进度
    public Integer finish_status;       //字段     是否完成了任务
    public Integer is_noticed;
    public String carrier_id;// 任务载体 ID
    public Integer carrier_type; // 任务载体类型
    public Integer difficulty; // 任务难度
    public Integer progress_unit;

    public PopupDetail popup_detail;
    public CardDetailBean card_detail;
    public String reward_content;
    /**
     * A single sub-task and a list of them are carried side by side; nothing here keeps them in
     * step.
     */
    public SubTask sub_task;
    public List<SubTask> sub_tasks;

    public static class PopupDetail {
        public Integer popup_type;
        public String title;
        public String detail;
        public String popup_button_title;
        public String popup_button_jump_url;
        public String jump_url;
        public CardDetailBean card_detail;
    }

    public static class SubTask {
        public Integer progress;            // 字段    已完成的进度
        public Integer status;              // 字段    任务状态
        public String carrier_id;           // 字段    任务载体 ID
        public Integer carrier_type;        // 字段    任务载体类型
        public Integer progress_unit;       // 字段    进度单位
        public Integer difficulty;          // 字段    任务难度
        public Integer is_noticed;          // 字段    是否需要通知
        public String user_task_uuid;       // 字段    用户任务 ID
        /**
         * Unlike the task-level field, this one is a primitive int, so an absent value reads as 0
         * rather than null.
         */
        public int finish_status;  //字段     是否完成了任务
        public PopupDetail popup_detail;
    }
}
