/*
 * Reply carrying the stored keys together with the current storage use and the storage limit.
 */
package com.garrora.publish.monkeybook.web.jsbean;

import java.io.Serializable;
import java.util.List;

/**
 * 回调
 */
public class WareStorageCallback implements Serializable {

    private List<String> keys;//键

    /**
     * Sizes are kept as text and every getter returns its field raw, so an unset key list or size
     * reads as null.
     */
    private String currentSize;//当前存储容量

    private String limitSize;//存储限制


    public List<String> getKeys() {
        return keys;
    }

    public void setKeys(List<String> keys) {
        this.keys = keys;
    }


    public String getCurrentSize() {
        return currentSize;
    }

    public void setCurrentSize(String currentSize) {
        this.currentSize = currentSize;
    }

    public String getLimitSize() {
        return limitSize;
    }

    public void setLimitSize(String limitSize) {
        this.limitSize = limitSize;
    }
}
