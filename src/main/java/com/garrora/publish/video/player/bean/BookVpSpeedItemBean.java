/*
 * Contract for one selectable playback speed: a short name, a list label, the rate value and a
 * selection flag.
 */
package com.garrora.publish.video.player.bean;

public interface BookVpSpeedItemBean {

    /**
     * 倍数名称
     */
    String getSpeedName();

    /**
     * 显示到列表的名称
     */
    String getSpeedListName();

    /**
     * 速率对应的值
     */
    float getSpeedValue();


    /**
     * 标记是否选中
     */
    void setSelected(boolean isSelect);

    boolean isSelected();
}
