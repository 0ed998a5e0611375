/*
 * Holds a list of task entries. Each entry has progress, carrier, notice and status values, plus a
 * parent task that repeats those values without a parent of its own.
 */
package com.garrora.publish.course.bean;

/**
 * 作业
 */
public class VideoTaskInfoBean {
    /**
     * The nested class is named List, so java.util.List must be written out in full here to avoid
     * the name clash.
     */
    public java.util.List<List> list;

    public static class List {
        public String user_task_uuid;
        public Integer progress;
        public Integer progress_unit;
        public Integer carrier_type;
        public String carrier_id;
        public ParentTask parent_task;
        public Integer is_noticed;
        public Integer status;

        public static class ParentTask {
            public String user_task_uuid;
            public Integer progress;
            public Integer progress_unit;
            public Integer carrier_type;
            public String carrier_id;

            public Integer is_noticed;
            public Integer status;

        }
    }

}
