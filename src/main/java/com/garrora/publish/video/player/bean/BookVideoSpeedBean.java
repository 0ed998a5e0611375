/*
 * A single playback-speed option with a short name, a list label, a numeric rate and a selection
 * flag, all set at construction and exposed through BookVpSpeedItemBean.
 */
package com.garrora.publish.video.player.bean;

import java.io.Serializable;

/**
 * 倍数
 */
public class BookVideoSpeedBean implements Serializable, BookVpSpeedItemBean {

    public String speedName;
    public String speedListName;
    public float speedValue;
    public boolean isSelect;


    public BookVideoSpeedBean(String speedName, String speedListName, float speedValue, boolean isSelect) {
        this.speedName = speedName;
        this.speedListName = speedListName;
        this.speedValue = speedValue;
        this.isSelect = isSelect;
    }

    @Override
    public String getSpeedName() {
        return speedName;
    }

    @Override
    public String getSpeedListName() {
        return speedListName;
    }

    @Override
    public float getSpeedValue() {
        return speedValue;
    }

    @Override
    public void setSelected(boolean isSelect) {
        // Selection is the only field the interface can change; the other values stay as
        // constructed unless the public fields are written directly.
        this.isSelect = isSelect;
    }

    @Override
    public boolean isSelected() {
        return isSelect;
    }
}
