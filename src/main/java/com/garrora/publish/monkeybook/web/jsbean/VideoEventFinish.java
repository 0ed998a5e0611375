/*
 * Script event for the end of a video, carrying an id and a label.
 */
package com.garrora.publish.monkeybook.web.jsbean;

import com.google.gson.annotations.SerializedName;
import com.garrora.publish.monkeybook.web.base.JsBaseEventBean;

/**
 * 视频播放状态变化bean
 */

public class VideoEventFinish extends JsBaseEventBean {

    /**
     * Gson reads and writes this field under the JSON key prase_label, not praseLabel.
     */
    @SerializedName("prase_label")
    private String praseLabel;

    private String id;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }


    public String getPraseLabel() {
        return praseLabel;
    }

    public void setPraseLabel(String praseLabel) {
        this.praseLabel = praseLabel;
    }

}
