package com.evrirex.ui.entity.coursecard;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 课程活动列表
 */
public class ActivitiesEntity implements Serializable {
    private List<ActivityEntity> list;
    /** 一条活动：名称、内容、是否高亮 */
    public static class ActivityEntity implements Serializable {
        private String name;
        private String content;
        private boolean highlight;

        public void setName(String name) {
            this.name = name;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public void setHighlight(boolean highlight) {
            this.highlight = highlight;
        }
    }

    public void setList(List<ActivityEntity> list) {
        this.list = list;
    }
}
