/*
 * Represents one tracked event. The type codes are 0 for register, 1 for duration and 2 for
 * custom. Each factory stamps System.currentTimeMillis as the timestamp. All fields are final
 * except sent, which the manager sets after construction.
 */
package com.mivatro.sdk;

import java.io.Serializable;
import java.util.Map;

/**
 * 事件实体类
 */
public class EventRecord implements Serializable {
    private boolean sent = false;
    private final int type;
    private final String name;
    private final Long timestamp;
    private final Long value;
    private final Map<String, String> extras;

    /**
     * Leaves extras null, so register and duration records never carry extras.
     */
    private EventRecord(int type, String name, Long timestamp, Long value) {
        this(type, name, timestamp, value, null);
    }

    private EventRecord(int type, String name, Long timestamp, Long value, Map<String, String> extras) {
        this.type = type;
        this.name = name;
        this.timestamp = timestamp;
        this.value = value;
        this.extras = extras;
    }

    public static EventRecord newRegister() {
        // Uses the fixed name "$register" and the value 1L.
        return new EventRecord(0, "$register", System.currentTimeMillis(), 1L);
    }

    public static EventRecord newDuration(long duration) {
        // Has no name, so EventCache writes only the timestamp and duration.
        return new EventRecord(1, null, System.currentTimeMillis(), duration);
    }

    public static EventRecord newEvent(String name, long value, Map<String, String> extras) {
        return new EventRecord(2, name, System.currentTimeMillis(), value, extras);
    }

    public void setSent(boolean sent) {
        this.sent = sent;
    }

    public int getType() {
        return type;
    }

    public boolean isSent() {
        return sent;
    }

    public String getName() {
        return name;
    }

    public Long getTimestamp() {
        return timestamp;
    }

    public Long getValue() {
        return value;
    }

    public Map<String, String> getExtras() {
        return extras;
    }
}
