package com.garrora.publish.common.event;

import java.io.Serializable;

/**
 * Serializable event carrying one public URL string, given at construction.
 */
public class FlutterImageEvent implements Serializable {
    public String url;

    public FlutterImageEvent(String url) {
        this.url = url;
    }
}
