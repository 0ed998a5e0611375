package com.garrora.publish.common.bean;

import java.io.Serializable;

/**
 * H5 选书时传来的参数
 */
public class JsSelectBookBean implements Serializable {
    private String sourceId;

    public String getSourceId() {
        return sourceId;
    }

    public void setSourceId(String sourceId) {
        this.sourceId = sourceId;
    }
}
