package com.evrirex.parentsmeeting.modules.contentcenter.search.model.newhome;

import java.io.Serializable;

/**
 * Description : 运营位的“查看更多”入口
 */
public class ExploreEntity implements Serializable {
    /** 文案 */
    private String txt;
    /** 跳转地址 */
    private String href;
    /** 跳转类型 */
    private int type;

    public String getTxt() {
        return txt;
    }

    public void setTxt(String txt) {
        this.txt = txt;
    }

    public String getHref() {
        return href;
    }

    public void setHref(String href) {
        this.href = href;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }
}
