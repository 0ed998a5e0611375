package com.evrirex.common.data;

/**
 * 入口上的红点/角标配置
 */
public class RedDotBean {
    /** 是否显示，1 显示 */
    private int show;
    /** 样式：红点或文字角标 */
    private int type;
    /** 角标文字 */
    private String text;
    /** 版本，点击后记录，版本变化时重新显示 */
    private int version;

    public int getShow() {
        return show;
    }

    public void setShow(int show) {
        this.show = show;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }

    public int getVersion() {
        return version;
    }

    public void setVersion(int version) {
        this.version = version;
    }
}
