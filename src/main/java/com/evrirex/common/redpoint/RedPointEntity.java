package com.evrirex.common.redpoint;

import java.util.ArrayList;
import java.util.List;

/**
 * 一个本地红点：自己的 id、父红点 id，以及当前亮着的子红点（含自己）的 id 列表
 */
public class RedPointEntity {
    private int redPointId;
    /** 父红点 id，0 为没有父红点 */
    private int parentRedPointId;
    /** 状态变化时是否发送 {@link RedPointEvent.OnRedPointChange} */
    private boolean broadcast;
    /** 数据版本 */
    private int version;
    /** 亮着的红点 id，非空时显示红点 */
    private List<String> redData = new ArrayList<>();

    public RedPointEntity() {
    }

    public RedPointEntity(int redPointId, int parentRedPointId, boolean broadcast) {
        this.redPointId = redPointId;
        this.parentRedPointId = parentRedPointId;
        this.broadcast = broadcast;
    }

    public int getRedPointId() {
        return redPointId;
    }

    public void setRedPointId(int redPointId) {
        this.redPointId = redPointId;
    }

    public int getParentRedPointId() {
        return parentRedPointId;
    }

    public void setParentRedPointId(int parentRedPointId) {
        this.parentRedPointId = parentRedPointId;
    }

    public boolean isBroadcast() {
        return broadcast;
    }

    public void setBroadcast(boolean broadcast) {
        this.broadcast = broadcast;
    }

    public int getVersion() {
        return version;
    }

    public void setVersion(int version) {
        this.version = version;
    }

    public List<String> getRedData() {
        return redData;
    }

    public void setRedData(List<String> redData) {
        this.redData = redData;
    }
}
