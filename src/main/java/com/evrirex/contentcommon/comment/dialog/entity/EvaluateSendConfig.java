package com.evrirex.contentcommon.comment.dialog.entity;

import java.io.Serializable;

/**
 * 留言页签配置
 */
public class EvaluateSendConfig implements Serializable {
    private String title;
    private String value;

    public String getTitle() {
        return title;
    }

    public String getValue() {
        return value;
    }
}
