package com.garrora.ssw.lib.search.take.bean;

import java.io.Serializable;

/**
 * 拍搜入口的配置：拍照提示语及其显示时长（毫秒）、一次可拍的数量、历史记录入口的文字
 */
public class PsItemEntity implements Serializable {

    private int duration;
    private int num;
    private String tip;
    private String record_text;

    public int getDuration() {
        return duration;
    }

    public void setDuration(int duration) {
        this.duration = duration;
    }

    public int getNum() {
        return num;
    }

    public void setNum(int num) {
        this.num = num;
    }

    public String getTip() {
        return tip;
    }

    public void setTip(String tip) {
        this.tip = tip;
    }

    public String getRecord_text() {
        return record_text;
    }

    public void setRecord_text(String record_text) {
        this.record_text = record_text;
    }
}
