package com.garrora.publish.common.event;

import java.io.Serializable;

/**
 * Same two uuid fields as VideoPlayFinishEvent, but a separate type that receivers can tell apart.
 */
public class VideoPlayFinishInWebEvent implements Serializable {
    public String parent_uuid;
    public String child_uuid;
}
