package com.garrora.publish.common.event;

import java.io.Serializable;

/**
 * Serializable event holding parent and child uuid strings, both null until set.
 */
public class VideoPlayFinishEvent implements Serializable {
    public String parent_uuid;
    public String child_uuid;
}
