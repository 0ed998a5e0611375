/*
 * Describes a subject section header. type selects one of four header styles given by the TYPE_
 * constants, itemMsg carries the title, subtitle and selection list, jumpMsg holds the jump target
 * and columnId the column. The nested SubTitleBean extends TextBean with more-icon, suffix, day
 * and surplus-time strings. ItemMsg groups the header's content, and CourseSift is a simple id and
 * name pair. All members are plain getters and setters with no checks, and the tracking fields
 * come from BuryParameterBean.
 */
package com.evrirex.parentsmeeting.modules.contentcenter.template.subject.entity;

import com.evrirex.parentsmeeting.modules.contentcenter.template.common.BuryParameterBean;
import com.evrirex.parentsmeeting.modules.contentcenter.template.common.JumpMsgBean;
import com.evrirex.parentsmeeting.modules.contentcenter.template.common.TextBean;
import com.evrirex.parentsmeeting.modules.contentcenter.template.subject.seasoncourse.entity.SeasonCourseSyncSiftBean;

import java.util.List;

public class SubjectHeaderMsg extends BuryParameterBean {

    /**
     * 只有标题
     */
    public static final String TYPE_TITLE_ONLY = "0";

    /**
     * 双标题
     */
    public static final String TYPE_TITLE_SECOND_TITLE = "1";

    /**
     * 剩余时间
     */
    public static final String TYPE_TITLE_TIMER = "2";

    /**
     * 更多
     */
    public static final String TYPE_TITLE_MORE = "3";

    private ItemMsg itemMsg;
    private JumpMsgBean jumpMsg;
    /**
     * Holds one of the TYPE_ string constants "0" to "3". Because it is a String it must be
     * compared with equals, and any other value is stored without complaint.
     */
    private String type;
    private String columnId;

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

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getColumnId() {
        return columnId;
    }

    public void setColumnId(String columnId) {
        this.columnId = columnId;
    }

    /**
     * Adds four extra strings to the fields inherited from TextBean. Each starts null and is never
     * parsed here.
     */
    public static class SubTitleBean extends TextBean {

        private String showMoreIcon;
        private String suffix;
        private String day;
        private String surplusTime;

        public String getShowMoreIcon() {
            return showMoreIcon;
        }

        public void setShowMoreIcon(String showMoreIcon) {
            this.showMoreIcon = showMoreIcon;
        }

        public String getSurplusTime() {
            return surplusTime;
        }

        public void setSurplusTime(String surplusTime) {
            this.surplusTime = surplusTime;
        }

        public String getDay() {
            return day;
        }

        public void setDay(String day) {
            this.day = day;
        }

        public String getSuffix() {
            return suffix;
        }

        public void setSuffix(String suffix) {
            this.suffix = suffix;
        }
    }

    /**
     * Groups the header content. title, subTitle and sift are independent references, and any of
     * them may be null.
     */
    public static class ItemMsg {

        private TextBean title;
        private String siftName;
        private String lastUpdateTime;
        private SubTitleBean subTitle;
        /**
         * The setter stores the given list and the getter returns that same reference, so changes
         * made through either one are visible to every holder of the list.
         */
        private List<SeasonCourseSyncSiftBean> sift;

        public String getSiftName() {
            return siftName;
        }

        public void setSiftName(String siftName) {
            this.siftName = siftName;
        }

        public List<SeasonCourseSyncSiftBean> getSift() {
            return sift;
        }

        public void setSift(List<SeasonCourseSyncSiftBean> sift) {
            this.sift = sift;
        }

        public TextBean getTitle() {
            return title;
        }

        public void setTitle(TextBean title) {
            this.title = title;
        }

        public SubTitleBean getSubTitle() {
            return subTitle;
        }

        public void setSubTitle(SubTitleBean subTitle) {
            this.subTitle = subTitle;
        }

        public String getLastUpdateTime() {
            return lastUpdateTime;
        }

        public void setLastUpdateTime(String lastUpdateTime) {
            this.lastUpdateTime = lastUpdateTime;
        }
    }


    /**
     * Id and name pair, both kept as unchecked strings.
     */
    public static class CourseSift {
        private String id;
        private String name;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }
    }
}
