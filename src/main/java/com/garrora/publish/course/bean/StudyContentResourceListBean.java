/*
 * Carries the resource list for one catalogue column, which is identified by big and min column
 * ids and union ids. Each SourceListX entry repeats those column identifiers and adds a type, a
 * sort number, an update time and nested jump resources.
 */
package com.garrora.publish.course.bean;

import com.garrora.publish.common.bean.StudyContentJumpBean;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * 目录资源列表bean
 */
public class StudyContentResourceListBean implements Serializable {
    public int big_column_id;
    public int min_column_id;
    public String big_column_unionid;
    public String min_column_unionid;
    public ArrayList<SourceListX> source_list;

    /**
     * SourceListX is an inner, non-static class, so creating one with new needs an enclosing
     * StudyContentResourceListBean instance.
     */
    public class SourceListX implements Serializable {
        public String title;
        public String type;
        public String fid; // 能对于Subject是 0
        public int is_end; // 1 空的 0不空
        public Integer is_selected;
        public String videoUrl;
        public int video_type;
        public int resource_id;
        public String unionid;
        public int big_column_id;
        public int min_column_id;
        public String big_column_unionid;
        public String min_column_unionid;
        public ArrayList<StudyContentJumpBean> resource_list;
        public int sort_num;
        public long updated_at;
    }
}
