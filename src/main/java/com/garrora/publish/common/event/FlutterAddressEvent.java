package com.garrora.publish.common.event;

import java.io.Serializable;

/**
 * Serializable event holding one address string; the no-argument constructor leaves the address
 * null.
 */
public class FlutterAddressEvent implements Serializable {
    public String address;

    public FlutterAddressEvent() {
    }

    public FlutterAddressEvent(String address) {
        this.address = address;
    }
}
