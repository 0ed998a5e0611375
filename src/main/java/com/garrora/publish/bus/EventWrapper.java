package com.garrora.publish.bus;

/**
 * 事件的标识：分组、事件名、负载类型，以及是否跨进程。同一分组同一事件名是同一个通道。
 */
public class EventWrapper {
    public String group;
    public String event;
    public String type;
    public boolean multiProcess;

    public EventWrapper(String group, String event, String type, boolean multiProcess) {
        this.group = group;
        this.event = event;
        this.type = type;
        this.multiProcess = multiProcess;
    }

    /**
     * 通道的键：分组 + 事件名
     */
    public String getKey() {
        return group + "_" + event;
    }
}
