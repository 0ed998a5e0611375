package com.evrirex.parentsmeeting.modules.xesmall.entity;

import java.io.Serializable;

/**
 * 课程详情 - 赠品（课程特权）：一条赠品的说明文字，由 CourseDetailGiveawayListItem 显示。
 */
public class CoursePrivilegeEntity implements Serializable {

    /** 赠品说明 */
    private String content;

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }
}
