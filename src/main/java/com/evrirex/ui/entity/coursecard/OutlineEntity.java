package com.evrirex.ui.entity.coursecard;

import java.io.Serializable;

/**
 * 大纲
 */
public class OutlineEntity implements Serializable {
    private int id;
    private String name;

    public void setId(int id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
