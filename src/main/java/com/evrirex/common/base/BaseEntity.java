package com.evrirex.common.base;

import org.xutils.db.annotation.Column;

import java.io.Serializable;

/**
 * 实体基类
 */
public class BaseEntity implements Serializable {
    /** 实体 id：数据库表的自增主键 */
    @Column(name = "id", isId = true)
    private int id;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }
}
