/*
 * Resource listing for one small column inside its big column, both identified by numeric id and
 * unionid; each SourceListX entry carries selection, view and lock state, ordering and its
 * StudyContentJumpBean resources.
 */
package com.garrora.publish.monkeybook.main.bean;

import com.garrora.publish.common.bean.StudyContentJumpBean;

import java.io.Serializable;
import java.util.ArrayList;

public class MkBookChapterResourceListBean implements Serializable {


    public String min_column_unionid;
    public String big_column_unionid;
    public int min_column_id;
    public int big_column_id;
    public ArrayList<SourceListX> source_list;

    /**
     * A non-static inner class: it keeps a reference to its enclosing bean and can be serialized
     * only because that bean is Serializable too.
     */
    public class SourceListX implements Serializable {

        public Integer is_selected;
        public boolean isSelect;
        public Integer view_status;
        public long updated_at;
        public boolean unlocked;//当前各个锁定状态的
        public int big_column_id;
        public String big_column_unionid;
        public int min_column_id;
        public String min_column_unionid;
        public String column_img;
        public String title;
        public int resource_id;
        public String type;
        public ArrayList<StudyContentJumpBean> resource_list;

        public int sort_num;
        public int is_end;
        public String learning_phase;//学习阶段描述
    }


}
