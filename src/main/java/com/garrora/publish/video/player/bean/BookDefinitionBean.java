/*
 * Contract for one selectable definition entry: its display names, the value behind it, its list
 * position, and a selection flag.
 */
package com.garrora.publish.video.player.bean;

/**
 * 清晰度接口
 */
public interface BookDefinitionBean {
    /**
     * 清晰度名称
     */
    String getDefinitionName();
    /**
     * 清晰度列表名称
     */
    String getDefinitionListName();
    /**
     * 清晰度对应的值
     */
    String getDefinitionValue();

    /**
     * 清晰度列表-索引
     */
    int getIndex();

    /**
     * 标记是否选中
     */
    void setSelected(boolean isSelect);

    /**
     * Reads back the flag written by setSelected.
     */
    boolean isSelected();
}
