/*
 * Video pause event with one text flag, isPause, that starts as an empty string rather than null.
 */
package com.garrora.publish.monkeybook.web.jsbean;

import com.garrora.publish.monkeybook.web.base.JsBaseEventBean;

/**
 * 视频播放状态变化bean
 */

public class VideoEventPause extends JsBaseEventBean {

    private String isPause = "";

    public String getIsPause() {
        return isPause;
    }

    public void setIsPause(String isPause) {
        this.isPause = isPause;
    }


}
