package com.evrirex.common.manager.entity;

/**
 * 家长守护可选的锁定时长：显示名与分钟数
 */
public class LockTimeBean {
    private String name;
    private int value;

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
