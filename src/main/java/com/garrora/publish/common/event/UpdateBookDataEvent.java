package com.garrora.publish.common.event;

import java.io.Serializable;

/**
 * Serializable event with one public unionid string, null until assigned.
 */
public class UpdateBookDataEvent implements Serializable {
    public String unionid;
}
