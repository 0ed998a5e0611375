/*
 * Video seek event whose target time is a boxed Float, so it reads null when the payload leaves it
 * out.
 */
package com.garrora.publish.monkeybook.web.jsbean;

import com.garrora.publish.monkeybook.web.base.JsBaseEventBean;

/**
 * 视频播放状态变化bean
 */

public class VideoEventSeek extends JsBaseEventBean {

    private Float time;

    public Float getTime() {
        return time;
    }

    public void setTime(Float time) {
        this.time = time;
    }
}
