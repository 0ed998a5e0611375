package com.evrirex.contentcommon.entity;

import java.io.Serializable;

/**
 * 朗读评测后的评语
 */
public class ReadersRemarkEntity implements Serializable {
    private String remark;
    private int star;
    private String title;

    public String getRemark() {
        return remark;
    }

    public int getStar() {
        return star;
    }

    public String getTitle() {
        return title;
    }
}
