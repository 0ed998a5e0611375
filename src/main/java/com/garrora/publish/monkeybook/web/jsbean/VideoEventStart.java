/*
 * Video start event with one text flag, isResume, that starts as an empty string rather than null
 * when unset.
 */
package com.garrora.publish.monkeybook.web.jsbean;

import com.garrora.publish.monkeybook.web.base.JsBaseEventBean;

/**
 * 视频播放状态变化bean
 */

public class VideoEventStart extends JsBaseEventBean {

    private String isResume = "";


    public String getIsResume() {
        return isResume;
    }

    public void setIsResume(String isResume) {
        this.isResume = isResume;
    }

}
