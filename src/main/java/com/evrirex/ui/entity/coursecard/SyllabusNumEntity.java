package com.evrirex.ui.entity.coursecard;

import java.io.Serializable;

/**
 * 课次数
 */
public class SyllabusNumEntity implements Serializable {
    private String count;
    private String desc;
    private String prefix;
    private String suffix;

    public String getCount() {
        return count;
    }

    public void setCount(String count) {
        this.count = count;
    }

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public String getPrefix() {
        return prefix;
    }

    public void setPrefix(String prefix) {
        this.prefix = prefix;
    }

    public String getSuffix() {
        return suffix;
    }

    public void setSuffix(String suffix) {
        this.suffix = suffix;
    }
}
