package com.evrirex.ui.entity.coursecard;

import java.io.Serializable;

/**
 * 标签
 */
public class LabelEntity implements Serializable {
    private String content;
    private String preContent;
    private String type;

    public String getContent() {
        return content;
    }

    public String getPreContent() {
        return preContent;
    }

    public String getType() {
        return type;
    }
}
