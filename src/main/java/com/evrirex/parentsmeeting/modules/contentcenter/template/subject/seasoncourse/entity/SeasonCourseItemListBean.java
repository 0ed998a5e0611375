package com.evrirex.parentsmeeting.modules.contentcenter.template.subject.seasoncourse.entity;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.evrirex.parentsmeeting.modules.contentcenter.template.common.BuryParameterBean;
import com.evrirex.parentsmeeting.modules.contentcenter.template.common.JumpMsgBean;

import java.io.Serializable;
import java.util.List;

/**
 * One row of the season course list: type 0 a course, type 1 the expand (showType 1) or collapse
 * (showType 2) footer made by the controller.
 */
public class SeasonCourseItemListBean extends BuryParameterBean implements MultiItemEntity {
    public int type;
    public int showType;
    private ItemMsg itemMsg;
    private JumpMsgBean jumpMsg;

    @Override
    public int getItemType() {
        return type;
    }

    public ItemMsg getItemMsg() {
        return itemMsg;
    }

    public void setItemMsg(ItemMsg itemMsg) {
        this.itemMsg = itemMsg;
    }

    public JumpMsgBean getJumpMsg() {
        return jumpMsg;
    }

    public void setJumpMsg(JumpMsgBean jumpMsg) {
        this.jumpMsg = jumpMsg;
    }

    /**
     * The course: icon, title, description and tags, read directly.
     */
    public static class ItemMsg implements Serializable {
        public String icon;
        public String title;
        public String description;
        public List<CourseTag> tags;
    }

    public static class CourseTag implements Serializable {
        public String text;
        public String textColor;
        public String bgColor;
    }
}
