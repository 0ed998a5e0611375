package com.evrirex.common.resident.entity;

/**
 * 常驻通知一种样式的布局：展开的大布局和收起的小布局
 */
public class ResidentMoudleEntity {
    public int bigLayoutId;
    public int smallLayoutId;

    public ResidentMoudleEntity(int bigLayoutId, int smallLayoutId) {
        this.bigLayoutId = bigLayoutId;
        this.smallLayoutId = smallLayoutId;
    }
}
