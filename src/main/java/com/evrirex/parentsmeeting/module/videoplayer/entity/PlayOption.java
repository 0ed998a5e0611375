package com.evrirex.parentsmeeting.module.videoplayer.entity;

import java.io.Serializable;

/**
 * 交给播放内核的一项设置（setOption 的类别、名称与数值或文字值）。
 */
public class PlayOption implements Serializable {
    private final int category;
    private final String name;
    private final long value;
    private final String stringValue;

    public PlayOption(int category, String name, long value) {
        this.category = category;
        this.name = name;
        this.value = value;
        this.stringValue = String.valueOf(value);
    }

    public PlayOption(int category, String name, String stringValue) {
        this.category = category;
        this.name = name;
        this.value = 0;
        this.stringValue = stringValue;
    }

    public int getCategory() {
        return category;
    }

    public String getName() {
        return name;
    }

    public long getValue() {
        return value;
    }

    public String getStringValue() {
        return stringValue;
    }
}
