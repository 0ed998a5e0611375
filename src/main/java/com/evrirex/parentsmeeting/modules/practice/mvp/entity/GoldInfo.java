package com.evrirex.parentsmeeting.modules.practice.mvp.entity;

import java.io.Serializable;

/**
 * 金币明细的一项：数量和说明
 */
public class GoldInfo implements Serializable {

    private String num;
    private String content;

    public String getNum() {
        return num;
    }

    public void setNum(String num) {
        this.num = num;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }
}
