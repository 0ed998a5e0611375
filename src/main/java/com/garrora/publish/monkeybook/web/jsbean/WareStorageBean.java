package com.garrora.publish.monkeybook.web.jsbean;

import java.io.Serializable;

/**
 * 课件本地存储：key 与对应的数据
 */
public class WareStorageBean implements Serializable {
    public String key;
    public String data;
}
