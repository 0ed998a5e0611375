package com.evrirex.common.base;

import java.io.Serializable;

/**
 * 实体基类
 */
public class BaseEntity implements Serializable {
    /** 实体 id */
    private int id;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }
}
