package com.evrirex.lib.contentbase.antiaddiction.entity;

/**
 * 家长可选的一项使用时长：显示名和时长值。
 */
public class SelectTimeBean {
    private String name;
    private int value;

    public SelectTimeBean(String name, int value) {
        this.name = name;
        this.value = value;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getValue() {
        return value;
    }

    public void setValue(int value) {
        this.value = value;
    }
}
