package com.garrora.publish.common.event;

import java.io.Serializable;

/**
 * 从 H5 进入收货地址页时携带的地址 id
 */
public class FlutterWebAddressEvent implements Serializable {
    public String address;

    public FlutterWebAddressEvent() {
    }

    public FlutterWebAddressEvent(String address) {
        this.address = address;
    }
}
